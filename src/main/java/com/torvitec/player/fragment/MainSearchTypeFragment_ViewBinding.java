/*
 * Fills the fragment's background layout and list fields from its inflated view, and clears them
 * again in unbind. Both ids are required, and a second unbind call throws because target is
 * cleared on the first.
 */
package com.torvitec.player.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvitec.player.R;

public class MainSearchTypeFragment_ViewBinding implements Unbinder {
  private MainSearchTypeFragment target;

  @UiThread
  public MainSearchTypeFragment_ViewBinding(MainSearchTypeFragment target, View source) {
    this.target = target;

    // Fails if the layout lacks the id or the view found there is not a RelativeLayout.
    target.llSearchTypeBackground = Utils.findRequiredViewAsType(source, R.id.ll_search_type_background, "field 'llSearchTypeBackground'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_search, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainSearchTypeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llSearchTypeBackground = null;
    target.recyclerView = null;
  }
}
