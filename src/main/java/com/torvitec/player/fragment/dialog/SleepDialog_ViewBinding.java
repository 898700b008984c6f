/*
 * Binds SleepDialog's root layout and makes a tap on it call onViewClicked through a debounced
 * listener; unbind clears the field and the listener and rejects a second call.
 */
package com.torvitec.player.fragment.dialog;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvitec.player.R;

public class SleepDialog_ViewBinding implements Unbinder {
  private SleepDialog target;

  private View rlDialogSleepView;

  public SleepDialog_ViewBinding(SleepDialog target) {
    // The one-argument form searches the dialog's decor view, so the content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public SleepDialog_ViewBinding(final SleepDialog target, View source) {
    this.target = target;

    View view;
    // Found once and then cast, because the same view is both a field and a click source.
    view = Utils.findRequiredView(source, R.id.rl_dialog_sleep, "field 'rlDialogSleep' and method 'onViewClicked'");
    target.rlDialogSleep = Utils.castView(view, R.id.rl_dialog_sleep, "field 'rlDialogSleep'", RelativeLayout.class);
    rlDialogSleepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SleepDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlDialogSleep = null;

    rlDialogSleepView.setOnClickListener(null);
    rlDialogSleepView = null;
  }
}
