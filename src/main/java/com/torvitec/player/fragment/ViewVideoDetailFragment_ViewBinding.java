/*
 * Binds the annotated fields of ViewVideoDetailFragment to views found in the source view, and
 * sends taps on the close view to onClickItemMore. Every lookup is required, so a missing or
 * wrongly typed view throws in the constructor and names the field involved. unbind() nulls every
 * bound field and removes the close listener. It clears target first, so a second call throws.
 */
package com.torvitec.player.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvitec.player.R;

public class ViewVideoDetailFragment_ViewBinding implements Unbinder {
  private ViewVideoDetailFragment target;

  private View view7f0900da;

  public ViewVideoDetailFragment_ViewBinding(final ViewVideoDetailFragment target, View source) {
    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.tvOther = Utils.findRequiredViewAsType(source, R.id.tv_other, "field 'tvOther'", TextView.class);
    target.tvPlaycount = Utils.findRequiredViewAsType(source, R.id.tv_playcount, "field 'tvPlaycount'", TextView.class);
    target.tvActor = Utils.findRequiredViewAsType(source, R.id.tv_actor, "field 'tvActor'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.layoutScroll = Utils.findRequiredViewAsType(source, R.id.layout_scroll, "field 'layoutScroll'", NestedScrollView.class);
    // The close view is both a field and a click target, so it is found once as a plain View. It
    // is then cast for the field, and the uncast reference is kept for unbind().
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClickItemMore'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    view7f0900da = view;
    // The debouncing listener drops a repeat tap that arrives before the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickItemMore();
      }
    });
    target.tvJianjie = Utils.findRequiredViewAsType(source, R.id.tv_jianjie, "field 'tvJianjie'", TextView.class);
    target.flViewVideoDetailBackground = Utils.findRequiredViewAsType(source, R.id.fl_view_video_detail_background, "field 'flViewVideoDetailBackground'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    ViewVideoDetailFragment target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvScore = null;
    target.tvOther = null;
    target.tvPlaycount = null;
    target.tvActor = null;
    target.tvDesc = null;
    target.layoutScroll = null;
    target.ivClose = null;
    target.tvJianjie = null;
    target.flViewVideoDetailBackground = null;

    // Removing the listener drops the view's reference to the fragment that the listener captured.
    view7f0900da.setOnClickListener(null);
    view7f0900da = null;
  }
}
