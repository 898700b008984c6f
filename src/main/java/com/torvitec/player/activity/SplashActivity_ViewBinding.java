/*
 * Connects SplashActivity's four views and two click handlers to the inflated layout and undoes
 * that in unbind. Required lookups make a missing or mistyped view fail at bind time. The
 * debouncing listeners drop rapid repeat taps, so onClickAd and onClickJump aren't run twice for
 * one quick double tap. The clickable views are kept in fields so unbind can remove their
 * listeners.
 */
package com.torvitec.player.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvitec.player.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  private View view7f0800ef;

  private View view7f0802ba;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    // With only the activity, the lookups search its window's decor view, which holds the content
    // set in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    View view;
    target.splashContainer = Utils.findRequiredViewAsType(source, R.id.splash_container, "field 'splashContainer'", FrameLayout.class);
    target.layouAd = Utils.findRequiredViewAsType(source, R.id.layout_ad, "field 'layouAd'", FrameLayout.class);
    // The view is looked up once and used both for the ivAd field and for the onClickAd listener.
    view = Utils.findRequiredView(source, R.id.iv_ad, "field 'ivAd' and method 'onClickAd'");
    target.ivAd = Utils.castView(view, R.id.iv_ad, "field 'ivAd'", ImageView.class);
    view7f0800ef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAd();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jump, "field 'tvJump' and method 'onClickJump'");
    target.tvJump = Utils.castView(view, R.id.tv_jump, "field 'tvJump'", TextView.class);
    view7f0802ba = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickJump();
      }
    });
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    // unbind may run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.splashContainer = null;
    target.layouAd = null;
    target.ivAd = null;
    target.tvJump = null;

    // Removing the listeners makes sure a later click can't reach the activity after unbinding.
    view7f0800ef.setOnClickListener(null);
    view7f0800ef = null;
    view7f0802ba.setOnClickListener(null);
    view7f0802ba = null;
  }
}
