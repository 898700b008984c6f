/*
 * Binds ViewFavorListActivity's thirteen annotated fields to views in its layout and attaches
 * debounced click listeners that call onClickDel, onClickRight and onClickAll. Each clickable view
 * is also kept in a private field so unbind can detach its listener. unbind nulls the activity's
 * fields and can run only once.
 */
package com.torvitec.player.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvitec.player.R;

public class ViewFavorListActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private ViewFavorListActivity target;

  /**
   * The three clickable views, kept only so unbind can remove their listeners.
   */
  private View tvDelView;

  private View tvRightView;

  private View tvAllView;

  public ViewFavorListActivity_ViewBinding(ViewFavorListActivity target) {
    // The window's decor view is the search root, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id or a view of the wrong type makes Utils throw IllegalStateException naming the
   * quoted field, and no later field is bound.
   */
  public ViewFavorListActivity_ViewBinding(final ViewFavorListActivity target, View source) {
    this.target = target;

    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.ivRight2 = Utils.findRequiredViewAsType(source, R.id.iv_right2, "field 'ivRight2'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_del, "field 'tvDel' and method 'onClickDel'");
    target.tvDel = Utils.castView(view, R.id.tv_del, "field 'tvDel'", TextView.class);
    tvDelView = view;
    // Clicks are debounced, so a quick double tap on delete normally starts the background delete
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDel();
      }
    });
    target.rlHistoryList = Utils.findRequiredViewAsType(source, R.id.rl_history_list, "field 'rlHistoryList'", RelativeLayout.class);
    target.llViewHistoryListBottom = Utils.findRequiredViewAsType(source, R.id.ll_view_history_list_bottom, "field 'llViewHistoryListBottom'", LinearLayout.class);
    // ivLeft's click handler is set in the activity's initUI, not here; only three views get
    // listeners from this class.
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClickRight'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRight();
      }
    });
    target.layoutHeader = Utils.findRequiredViewAsType(source, R.id.layout_header, "field 'layoutHeader'", RelativeLayout.class);
    target.rvMovie = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'rvMovie'", RecyclerView.class);
    target.layoutDel = Utils.findRequiredViewAsType(source, R.id.layout_del, "field 'layoutDel'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'tvAll' and method 'onClickAll'");
    target.tvAll = Utils.castView(view, R.id.tv_all, "field 'tvAll'", TextView.class);
    tvAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAll();
      }
    });
  }

  @Override
  public void unbind() {
    ViewFavorListActivity target = this.target;
    // A second unbind throws because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivRight = null;
    target.ivRight2 = null;
    target.tvDel = null;
    target.rlHistoryList = null;
    target.llViewHistoryListBottom = null;
    target.ivLeft = null;
    target.tvLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.layoutHeader = null;
    target.rvMovie = null;
    target.layoutDel = null;
    target.tvAll = null;

    // Each listener captures the activity, so removing it stops the views from keeping the
    // activity alive.
    tvDelView.setOnClickListener(null);
    tvDelView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    tvAllView.setOnClickListener(null);
    tvAllView = null;
  }
}
