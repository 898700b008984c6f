/*
 * Binds the theme dialog's views by ID on construction and clears them in unbind. Each required
 * lookup throws if its ID is missing from the source view or has the wrong type. Both row layouts
 * get debounced click listeners that pass the clicked view to onViewClicked, which switches on its
 * ID. The row views are kept in private fields so unbind can detach their listeners.
 */
package com.torvitec.player.fragment.dialog;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvitec.player.R;

public class ChooseThemeDialogFragment_ViewBinding implements Unbinder {
  private ChooseThemeDialogFragment target;

  private View llChooseThemeBlackView;

  private View llChooseThemeWhiteView;

  public ChooseThemeDialogFragment_ViewBinding(final ChooseThemeDialogFragment target, View source) {
    this.target = target;

    View view;
    target.cbChooseThemeBlack = Utils.findRequiredViewAsType(source, R.id.cb_choose_theme_black, "field 'cbChooseThemeBlack'", CheckBox.class);
    // The view is looked up once and then cast, because it is both bound to a field and wired to
    // the click method.
    view = Utils.findRequiredView(source, R.id.ll_choose_theme_black, "field 'llChooseThemeBlack' and method 'onViewClicked'");
    target.llChooseThemeBlack = Utils.castView(view, R.id.ll_choose_theme_black, "field 'llChooseThemeBlack'", LinearLayout.class);
    llChooseThemeBlackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.cbChooseThemeWhite = Utils.findRequiredViewAsType(source, R.id.cb_choose_theme_white, "field 'cbChooseThemeWhite'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.ll_choose_theme_white, "field 'llChooseThemeWhite' and method 'onViewClicked'");
    target.llChooseThemeWhite = Utils.castView(view, R.id.ll_choose_theme_white, "field 'llChooseThemeWhite'", LinearLayout.class);
    llChooseThemeWhiteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llChooseThemeBackground = Utils.findRequiredViewAsType(source, R.id.ll_choose_theme_background, "field 'llChooseThemeBackground'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ChooseThemeDialogFragment target = this.target;
    // A second call to unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbChooseThemeBlack = null;
    target.llChooseThemeBlack = null;
    target.cbChooseThemeWhite = null;
    target.llChooseThemeWhite = null;
    target.llChooseThemeBackground = null;

    // The listeners are removed so the views no longer reach the fragment through the anonymous
    // listener.
    llChooseThemeBlackView.setOnClickListener(null);
    llChooseThemeBlackView = null;
    llChooseThemeWhiteView.setOnClickListener(null);
    llChooseThemeWhiteView = null;
  }
}
