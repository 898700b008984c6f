/*
 * Connects MainMyFragmentOld to its layout: the constructor finds the avatar, name, description,
 * version and menu views under the given root, stores them in the fragment's fields, and attaches
 * click listeners that call onClickUserAvator and onClickUserName. unbind reverses this once,
 * clearing the fields and both listeners so the fragment no longer holds the views.
 */
package com.torvitec.player.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvitec.player.R;

public class MainMyFragmentOld_ViewBinding implements Unbinder {
  private MainMyFragmentOld target;

  /**
   * Keeps the avatar view so unbind can remove its listener; the name view is kept the same way
   * below.
   */
  private View view2131230964;

  private View view2131231430;

  public MainMyFragmentOld_ViewBinding(final MainMyFragmentOld target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, and the quoted text names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_avator, "field 'ivAvator' and method 'onClickUserAvator'");
    target.ivAvator = Utils.castView(view, R.id.iv_avator, "field 'ivAvator'", ImageView.class);
    view2131230964 = view;
    // DebouncingOnClickListener suppresses further clicks until the current one has been
    // processed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickUserAvator();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'onClickUserName'");
    target.tvName = Utils.castView(view, R.id.tv_name, "field 'tvName'", TextView.class);
    view2131231430 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickUserName();
      }
    });
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    target.rvMenu = Utils.findRequiredViewAsType(source, R.id.rv_menu, "field 'rvMenu'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MainMyFragmentOld target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvator = null;
    target.tvName = null;
    target.tvDesc = null;
    target.tvVersion = null;
    target.rvMenu = null;

    view2131230964.setOnClickListener(null);
    view2131230964 = null;
    view2131231430.setOnClickListener(null);
    view2131231430 = null;
  }
}
