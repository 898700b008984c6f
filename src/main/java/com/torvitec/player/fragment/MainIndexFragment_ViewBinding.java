/*
 * Connects MainIndexFragment's three view fields to the views with matching ids in the inflated
 * layout. A view that is missing or of the wrong type makes findRequiredViewAsType throw. unbind
 * sets those fields to null and drops the target, and a second call throws IllegalStateException.
 */
package com.torvitec.player.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvitec.player.R;
import com.torvitec.player.widget.MyNoScrollViewPager;
import com.torvitec.player.widget.SlidingTabLayout;

public class MainIndexFragment_ViewBinding implements Unbinder {
  private MainIndexFragment target;

  public MainIndexFragment_ViewBinding(MainIndexFragment target, View source) {
    this.target = target;

    target.tabChannel = Utils.findRequiredViewAsType(source, R.id.tab_channel, "field 'tabChannel'", SlidingTabLayout.class);
    target.viewpagerChannel = Utils.findRequiredViewAsType(source, R.id.viewpager_channel, "field 'viewpagerChannel'", MyNoScrollViewPager.class);
    target.llMainIndex = Utils.findRequiredViewAsType(source, R.id.ll_main_index, "field 'llMainIndex'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MainIndexFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind fail the check above.
    this.target = null;

    target.tabChannel = null;
    target.viewpagerChannel = null;
    target.llMainIndex = null;
  }
}
