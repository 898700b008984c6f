/*
 * Connects RestartSplashActivity's annotated fields to views found by id, and sends clicks on the
 * ad image and the skip label to onClickAd and onClickJump. The constructor fills the fields and
 * keeps the two clickable views for unbind. unbind nulls those fields and detaches the listeners;
 * a second call throws IllegalStateException.
 */
package com.torvitec.player.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvitec.player.R;

public class RestartSplashActivity_ViewBinding implements Unbinder {
  private RestartSplashActivity target;

  private View ivAdView;
  private View tvJumpView;

  @UiThread
  public RestartSplashActivity_ViewBinding(RestartSplashActivity target) {
    // Searches the window's decor view, so the layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RestartSplashActivity_ViewBinding(final RestartSplashActivity target, View source) {
    this.target = target;

    target.splashContainer = Utils.findRequiredViewAsType(source, R.id.splash_container, "field 'splashContainer'", FrameLayout.class);
    target.layouAd = Utils.findRequiredViewAsType(source, R.id.layout_ad, "field 'layouAd'", FrameLayout.class);
    View view;
    // findRequiredView throws if the id is absent; the description names the field and method in
    // that error.
    view = Utils.findRequiredView(source, R.id.iv_ad, "field 'ivAd' and method 'onClickAd'");
    target.ivAd = Utils.castView(view, R.id.iv_ad, "field 'ivAd'", ImageView.class);
    ivAdView = view;
    // The debouncing listener drops taps that come in quick succession, so a burst of taps leads
    // to a single onClickAd call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAd();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jump, "field 'tvJump' and method 'onClickJump'");
    target.tvJump = Utils.castView(view, R.id.tv_jump, "field 'tvJump'", TextView.class);
    tvJumpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickJump();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RestartSplashActivity target = this.target;
    // Clearing target first makes a repeat call fail here instead of touching views that are
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.splashContainer = null;
    target.layouAd = null;
    target.ivAd = null;
    target.tvJump = null;

    // Detaching the listeners stops the views from referring to the activity after unbind.
    ivAdView.setOnClickListener(null);
    ivAdView = null;
    tvJumpView.setOnClickListener(null);
    tvJumpView = null;
  }
}
