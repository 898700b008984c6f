/*
 * Connects SelectVideoItemFragment1's view fields to the views of its inflated layout and routes
 * taps on the close icon to onClickItemMore. The constructor looks up each required view by id and
 * fails if one is missing or has the wrong type. unbind releases the fields and the listener, and
 * works once per binding.
 */
package com.torvitec.player.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvitec.player.R;

public class SelectVideoItemFragment1_ViewBinding implements Unbinder {
  private SelectVideoItemFragment1 target;

  /**
   * Kept so that unbind can detach the click listener from the close icon.
   */
  private View view7f0800f9;

  @UiThread
  public SelectVideoItemFragment1_ViewBinding(final SelectVideoItemFragment1 target, View source) {
    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClickItemMore'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    view7f0800f9 = view;
    // DebouncingOnClickListener ignores taps that arrive in quick succession, so a double tap
    // calls onClickItemMore once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickItemMore();
      }
    });
    target.flSelectVideoItem = Utils.findRequiredViewAsType(source, R.id.fl_select_video_item, "field 'flSelectVideoItem'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectVideoItemFragment1 target = this.target;
    // A second call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.recyclerView = null;
    target.ivClose = null;
    target.flSelectVideoItem = null;

    view7f0800f9.setOnClickListener(null);
    view7f0800f9 = null;
  }
}
