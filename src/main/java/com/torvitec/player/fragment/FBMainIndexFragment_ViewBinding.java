/*
 * Binds FBMainIndexFragment's pager and root layout by id when constructed and nulls both fields
 * in unbind. A missing view or a wrong type fails in the constructor, and a second unbind throws.
 */
package com.torvitec.player.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvitec.player.R;
import com.torvitec.player.widget.MyNoScrollViewPager;

public class FBMainIndexFragment_ViewBinding implements Unbinder {
  private FBMainIndexFragment target;

  public FBMainIndexFragment_ViewBinding(FBMainIndexFragment target, View source) {
    this.target = target;

    // Cast to the custom no-scroll pager type that the fragment's banner touch handling relies on.
    target.viewpagerChannel = Utils.findRequiredViewAsType(source, R.id.viewpager_channel, "field 'viewpagerChannel'", MyNoScrollViewPager.class);
    target.llMainIndex = Utils.findRequiredViewAsType(source, R.id.ll_main_index, "field 'llMainIndex'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FBMainIndexFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpagerChannel = null;
    target.llMainIndex = null;
  }
}
