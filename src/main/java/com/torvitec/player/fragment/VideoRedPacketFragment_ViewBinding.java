/*
 * Wires a VideoRedPacketFragment to its layout. The constructor finds five views in the source
 * view and stores them in the fragment's fields, then makes the close view call onClickClose when
 * tapped. Every lookup is required, so a missing or wrongly typed view fails inside the
 * constructor. unbind() clears the fields and the close listener, and it can succeed only once.
 */
package com.torvitec.player.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvitec.player.R;

public class VideoRedPacketFragment_ViewBinding implements Unbinder {
  private VideoRedPacketFragment target;

  /**
   * Holds the close view so unbind() can remove its listener, since the fragment keeps no field
   * for that view.
   */
  private View view7f0900da;

  public VideoRedPacketFragment_ViewBinding(final VideoRedPacketFragment target, View source) {
    this.target = target;

    View view;
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.ivPacketBg = Utils.findRequiredViewAsType(source, R.id.iv_packet, "field 'ivPacketBg'", ImageView.class);
    target.layoutMoney = Utils.findRequiredViewAsType(source, R.id.layout_money, "field 'layoutMoney'", LinearLayout.class);
    target.tvYao = Utils.findRequiredViewAsType(source, R.id.tv_yao, "field 'tvYao'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClickClose'");
    view7f0900da = view;
    // ButterKnife's debouncing listener ignores a second tap that arrives before the first has
    // been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClose();
      }
    });
  }

  @Override
  public void unbind() {
    VideoRedPacketFragment target = this.target;
    // A null target means unbind() has already run, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMoney = null;
    target.tvTip = null;
    target.ivPacketBg = null;
    target.layoutMoney = null;
    target.tvYao = null;

    view7f0900da.setOnClickListener(null);
    view7f0900da = null;
  }
}
