/*
 * Binds FakeAppFragment's description and link views, throwing if either required ID is absent,
 * and gives the link a debounced click listener that calls onViewClicked. unbind clears the fields
 * and the listener and throws if called a second time.
 */
package com.torvitec.player.fragment.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvitec.player.R;

public class FakeAppFragment_ViewBinding implements Unbinder {
  private FakeAppFragment target;

  private View tvFakeUrlView;

  public FakeAppFragment_ViewBinding(final FakeAppFragment target, View source) {
    this.target = target;

    View view;
    target.tvFakeDesc = Utils.findRequiredViewAsType(source, R.id.tv_fake_desc, "field 'tvFakeDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_fake_url, "field 'tvFakeUrl' and method 'onViewClicked'");
    target.tvFakeUrl = Utils.castView(view, R.id.tv_fake_url, "field 'tvFakeUrl'", TextView.class);
    // Kept so unbind can remove the listener after the fragment's field has been nulled.
    tvFakeUrlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    FakeAppFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFakeDesc = null;
    target.tvFakeUrl = null;

    tvFakeUrlView.setOnClickListener(null);
    tvFakeUrlView = null;
  }
}
