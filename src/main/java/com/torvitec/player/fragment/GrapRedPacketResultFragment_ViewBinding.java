/*
 * Looks up the money and tip text views by id into GrapRedPacketResultFragment's fields on
 * construction and clears them in unbind, which throws if it is called a second time.
 */
package com.torvitec.player.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvitec.player.R;

public class GrapRedPacketResultFragment_ViewBinding implements Unbinder {
  private GrapRedPacketResultFragment target;

  public GrapRedPacketResultFragment_ViewBinding(GrapRedPacketResultFragment target,
      View source) {
    this.target = target;

    // Both views are required; an absent id or a view that is not a TextView fails here.
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
  }

  @Override
  public void unbind() {
    GrapRedPacketResultFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMoney = null;
    target.tvTip = null;
  }
}
