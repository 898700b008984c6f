/*
 * Fills SelectVideoItemFragment's tvName, recyclerView, ivClose and flSelectVideoItem from its
 * layout and sends close-icon taps to onClickItemMore. Each lookup requires the view to exist with
 * the expected type. unbind reverses the work by nulling the fields and removing the listener, and
 * throws if called twice.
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

public class SelectVideoItemFragment_ViewBinding implements Unbinder {
  private SelectVideoItemFragment target;

  /**
   * Reference to the close icon, held only so unbind can remove its listener.
   */
  private View view7f0800f9;

  @UiThread
  public SelectVideoItemFragment_ViewBinding(final SelectVideoItemFragment target, View source) {
    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClickItemMore'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    view7f0800f9 = view;
    // Debounced, so repeated rapid taps on the close icon reach the fragment once.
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
    SelectVideoItemFragment target = this.target;
    // target doubles as the "still bound" flag; null means unbind already ran.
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
