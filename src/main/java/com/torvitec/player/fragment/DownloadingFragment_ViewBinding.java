/*
 * Connects a DownloadingFragment to its inflated layout: the constructor looks up four required
 * views by id, casts them into the fragment's fields and routes clicks on the count view to
 * onClickCount. unbind later clears those fields and that listener. The constructor has to run
 * before unbind, and unbind may run only once.
 */
package com.torvitec.player.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvitec.player.R;

public class DownloadingFragment_ViewBinding implements Unbinder {
  private DownloadingFragment target;

  /**
   * Kept apart from target.tvCount so that unbind can still remove the click listener after the
   * fragment's field has been nulled.
   */
  private View tvCountView;

  public DownloadingFragment_ViewBinding(final DownloadingFragment target, View source) {
    this.target = target;

    View view;
    target.llDownloadingListTop = Utils.findRequiredViewAsType(source, R.id.ll_downloading_list_top, "field 'llDownloadingListTop'", LinearLayout.class);
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_count, "field 'tvCount' and method 'onClickCount'");
    target.tvCount = Utils.castView(view, R.id.tv_count, "field 'tvCount'", TextView.class);
    tvCountView = view;
    // ButterKnife's debouncing listener filters repeated clicks before doClick forwards them to
    // the fragment's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickCount();
      }
    });
    target.rvMovie = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'rvMovie'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DownloadingFragment target = this.target;
    // A second call finds target already null and throws here, so each binding is undone at most
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llDownloadingListTop = null;
    target.tvStart = null;
    target.tvCount = null;
    target.rvMovie = null;

    tvCountView.setOnClickListener(null);
    tvCountView = null;
  }
}
