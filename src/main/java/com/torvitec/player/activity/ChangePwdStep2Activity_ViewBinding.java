/*
 * Assigns the seven view fields of a ChangePwdStep2Activity and attaches debounced click
 * listeners: the code button calls onClickGetCode and the register button calls onClickRegister.
 * unbind clears the fields and detaches both listeners, and a second call throws.
 */
package com.torvitec.player.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvitec.player.R;

public class ChangePwdStep2Activity_ViewBinding implements Unbinder {
  private ChangePwdStep2Activity target;

  /**
   * Holds the register button, which has no field in the activity, so that unbind can still reach
   * it to remove its listener.
   */
  private View view2131296633;

  /**
   * Holds the code button, so that unbind can detach its listener after the activity's tvCode
   * field has been nulled.
   */
  private View view2131296829;

  public ChangePwdStep2Activity_ViewBinding(ChangePwdStep2Activity target) {
    // Uses the decor view as the search root, so any id in the content layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  public ChangePwdStep2Activity_ViewBinding(final ChangePwdStep2Activity target, View source) {
    this.target = target;

    View view;
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.layoutHeader = Utils.findRequiredViewAsType(source, R.id.layout_header, "field 'layoutHeader'", RelativeLayout.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    // One lookup serves two purposes: the view is cast into the tvCode field and also receives the
    // click listener. The cast throws if the id names a view that is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'onClickGetCode'");
    target.tvCode = Utils.castView(view, R.id.tv_code, "field 'tvCode'", TextView.class);
    view2131296829 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickGetCode();
      }
    });
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    // The register button is bound only for its click, so no cast or field assignment is needed.
    view = Utils.findRequiredView(source, R.id.btn_register, "method 'onClickRegister'");
    view2131296633 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRegister();
      }
    });
  }

  @Override
  public void unbind() {
    ChangePwdStep2Activity target = this.target;
    // The target is cleared before the fields, so a repeated unbind fails here instead of touching
    // views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;
    target.layoutHeader = null;
    target.tvPhone = null;
    target.tvCode = null;
    target.etCode = null;
    target.etPwd = null;

    // Listeners are detached through the saved views because the activity's own fields were nulled
    // just above.
    view2131296829.setOnClickListener(null);
    view2131296829 = null;
    view2131296633.setOnClickListener(null);
    view2131296633 = null;
  }
}
