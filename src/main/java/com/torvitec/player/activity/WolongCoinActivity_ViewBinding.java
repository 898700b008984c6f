/*
 * Connects WolongCoinActivity's annotated fields and its go button to views in the activity's
 * layout, and later disconnects them. The one-argument constructor looks the views up from the
 * window's decor view, and each required lookup throws if its id is absent. unbind clears the
 * activity fields and the button listener; a second call throws.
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
import com.torvitec.player.widget.RefreshRecyclerView;

public class WolongCoinActivity_ViewBinding implements Unbinder {
  private WolongCoinActivity target;

  /**
   * Keeps the go button so unbind can remove its listener.
   */
  private View view7f080064;

  public WolongCoinActivity_ViewBinding(WolongCoinActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WolongCoinActivity_ViewBinding(final WolongCoinActivity target, View source) {
    this.target = target;

    View view;
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.layoutHeader = Utils.findRequiredViewAsType(source, R.id.layout_header, "field 'layoutHeader'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.view_coin_list, "field 'recyclerView'", RefreshRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_go, "method 'onClickGo'");
    view7f080064 = view;
    // The debouncing listener ignores a repeated click that arrives while the previous one is
    // still pending, so a double tap does not run onClickGo twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickGo();
      }
    });
  }

  @Override
  public void unbind() {
    WolongCoinActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target here is what makes a later unbind call fail the null check above.
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;
    target.tvCount = null;
    target.layoutHeader = null;
    target.recyclerView = null;

    view7f080064.setOnClickListener(null);
    view7f080064 = null;
  }
}
