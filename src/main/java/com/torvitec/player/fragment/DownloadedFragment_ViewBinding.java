/*
 * Butter Knife binding for DownloadedFragment: the constructor looks up both views in the inflated
 * root and assigns them to the fragment's fields, throwing if either id is absent or has another
 * type. unbind clears both fields and drops the target, so a second unbind throws
 * IllegalStateException.
 */
package com.torvitec.player.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvitec.player.R;

public class DownloadedFragment_ViewBinding implements Unbinder {
    private DownloadedFragment target;

    public DownloadedFragment_ViewBinding(DownloadedFragment target, View source) {
        this.target = target;

        target.rlDownloadedListTop = Utils.findRequiredViewAsType(source, R.id.rl_downloaded_list_top, "field 'rlDownloadedListTop'", RelativeLayout.class);
        target.rvMovie = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'rvMovie'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        DownloadedFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlDownloadedListTop = null;
        target.rvMovie = null;
    }
}
