/*
 * Binds the header views of a ChangePwdStep1Activity to its fields and routes clicks on the phone
 * layout to onClickPhone; unbind later undoes both. Construction has to happen after the
 * activity's layout is inflated, because each required lookup throws when its id is missing from
 * the view tree.
 */
package com.torvitec.player.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvitec.player.R;

public class ChangePwdStep1Activity_ViewBinding implements Unbinder {
  private ChangePwdStep1Activity target;

  /**
   * Holds the phone layout so that unbind can remove the click listener this binding attached to
   * it.
   */
  private View view2131296674;

  public ChangePwdStep1Activity_ViewBinding(ChangePwdStep1Activity target) {
    // The window's decor view is used as the root, so lookups search the whole activity hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  public ChangePwdStep1Activity_ViewBinding(final ChangePwdStep1Activity target, View source) {
    this.target = target;

    View view;
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.layoutHeader = Utils.findRequiredViewAsType(source, R.id.layout_header, "field 'layoutHeader'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_phone, "method 'onClickPhone'");
    view2131296674 = view;
    // The debouncing listener drops a repeat click that arrives while an earlier one is still
    // being handled, so a fast double tap calls onClickPhone once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPhone();
      }
    });
  }

  @Override
  public void unbind() {
    ChangePwdStep1Activity target = this.target;
    // A second unbind throws here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;
    target.layoutHeader = null;

    view2131296674.setOnClickListener(null);
    view2131296674 = null;
  }
}
