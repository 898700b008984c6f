/*
 * Binds TipsDialogFragment's quit and message text views from its layout and sends quit taps to
 * onClick. Both views must exist with the expected type. unbind clears both fields and the
 * listener, and throws if called a second time.
 */
package com.torvitec.player.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvitec.player.R;

public class TipsDialogFragment_ViewBinding implements Unbinder {
  private TipsDialogFragment target;

  /**
   * Holds the quit view so its listener can be removed in unbind.
   */
  private View view7f0802fb;

  @UiThread
  public TipsDialogFragment_ViewBinding(final TipsDialogFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_tips_quit, "field 'tvTipsQuit' and method 'onClick'");
    target.tvTipsQuit = Utils.castView(view, R.id.tv_tips_quit, "field 'tvTipsQuit'", TextView.class);
    view7f0802fb = view;
    // Debounced, so rapid repeated taps on quit reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick();
      }
    });
    target.tvTipsDesc = Utils.findRequiredViewAsType(source, R.id.tv_tips_desc, "field 'tvTipsDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TipsDialogFragment target = this.target;
    // Clearing target on the first call is what makes a second call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTipsQuit = null;
    target.tvTipsDesc = null;

    view7f0802fb.setOnClickListener(null);
    view7f0802fb = null;
  }
}
