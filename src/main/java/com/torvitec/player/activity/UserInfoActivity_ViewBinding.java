/*
 * Connects UserInfoActivity's annotated fields and click methods to views in its layout. The
 * constructor finds each id under the given root, casts it to the field's type and assigns it. It
 * also installs click listeners on the avatar and nickname rows that call onClickAvator and
 * onClickNickname. unbind reverses all of this by clearing every field and both listeners, and it
 * may run only once.
 */
package com.torvitec.player.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvitec.player.R;

public class UserInfoActivity_ViewBinding implements Unbinder {
  private UserInfoActivity target;

  /**
   * Avatar row view, kept so unbind can remove its click listener.
   */
  private View view7f080138;

  /**
   * Nickname row view, kept for the same reason.
   */
  private View view7f080157;

  /**
   * Uses the window's decor view as the root, so setContentView must already have run for the
   * lookups to find anything.
   */
  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: a missing id fails immediately with an error naming the field from
   * the description string.
   */
  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivRight2 = Utils.findRequiredViewAsType(source, R.id.iv_right2, "field 'ivRight2'", ImageView.class);
    target.ivArrorOne = Utils.findRequiredViewAsType(source, R.id.iv_arror_one, "field 'ivArrorOne'", ImageView.class);
    // The avatar row is both a bound field and a click target, so it is found once and used for
    // both.
    view = Utils.findRequiredView(source, R.id.layout_avator, "field 'layoutAvator' and method 'onClickAvator'");
    target.layoutAvator = Utils.castView(view, R.id.layout_avator, "field 'layoutAvator'", RelativeLayout.class);
    view7f080138 = view;
    // The debouncing listener ignores extra clicks that land before the first one has been
    // processed, so a double tap does not add the menu fragment twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAvator();
      }
    });
    target.ivArrorNicheng = Utils.findRequiredViewAsType(source, R.id.iv_arror_nicheng, "field 'ivArrorNicheng'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_nickname, "field 'layoutNickname' and method 'onClickNickname'");
    target.layoutNickname = Utils.castView(view, R.id.layout_nickname, "field 'layoutNickname'", RelativeLayout.class);
    view7f080157 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNickname();
      }
    });
    target.llUserinfoBackground = Utils.findRequiredViewAsType(source, R.id.ll_userinfo_background, "field 'llUserinfoBackground'", LinearLayout.class);
    target.tvUserinfoTouxiang = Utils.findRequiredViewAsType(source, R.id.tv_userinfo_touxiang, "field 'tvUserinfoTouxiang'", TextView.class);
    target.tvUserinfoNicheng = Utils.findRequiredViewAsType(source, R.id.tv_userinfo_nicheng, "field 'tvUserinfoNicheng'", TextView.class);
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.layoutHeader = Utils.findRequiredViewAsType(source, R.id.layout_header, "field 'layoutHeader'", RelativeLayout.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.ivAvator = Utils.findRequiredViewAsType(source, R.id.iv_avator, "field 'ivAvator'", ImageView.class);
  }

  /**
   * Throws if the bindings were already cleared. Afterwards the activity's view fields are null
   * and must not be touched.
   */
  @Override
  public void unbind() {
    UserInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLeft = null;
    target.ivRight = null;
    target.tvRight = null;
    target.ivRight2 = null;
    target.ivArrorOne = null;
    target.layoutAvator = null;
    target.ivArrorNicheng = null;
    target.layoutNickname = null;
    target.llUserinfoBackground = null;
    target.tvUserinfoTouxiang = null;
    target.tvUserinfoNicheng = null;
    target.ivLeft = null;
    target.tvTitle = null;
    target.layoutHeader = null;
    target.tvNickname = null;
    target.ivAvator = null;

    view7f080138.setOnClickListener(null);
    view7f080138 = null;
    view7f080157.setOnClickListener(null);
    view7f080157 = null;
  }
}
