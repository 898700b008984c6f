/*
 * Wires FavorListActivity's annotated fields to views found by id under a root view, and routes
 * clicks on tv_right, tv_all and tv_del to its handler methods. The constructor fills every field
 * in one pass. unbind reverses it by nulling those fields and detaching the three click listeners
 * kept for that purpose. ButterKnife.bind(activity) locates this class by its name.
 */
package com.torvitec.player.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvitec.player.R;
import com.torvitec.player.widget.RefreshRecyclerView;

public class FavorListActivity_ViewBinding implements Unbinder {
  private FavorListActivity target;

  private View viewTvRight;

  private View viewTvAll;

  private View viewTvDel;

  public FavorListActivity_ViewBinding(FavorListActivity target) {
    // Uses the window's decor view as the root, so the whole activity content is searched.
    this(target, target.getWindow().getDecorView());
  }

  public FavorListActivity_ViewBinding(final FavorListActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception if the id is missing or the view has another type.
    // The quoted text names the field in that exception's message.
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClickRight'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    viewTvRight = view;
    // The debouncing listener drops rapid repeated clicks before the handler is called.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRight();
      }
    });
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.ivRight2 = Utils.findRequiredViewAsType(source, R.id.iv_right2, "field 'ivRight2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'tvAll' and method 'onViewClicked'");
    target.tvAll = Utils.castView(view, R.id.tv_all, "field 'tvAll'", TextView.class);
    viewTvAll = view;
    // tv_all and tv_del share onViewClicked and pass the clicked view, which lets the handler
    // switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_del, "field 'tvDel' and method 'onViewClicked'");
    target.tvDel = Utils.castView(view, R.id.tv_del, "field 'tvDel'", TextView.class);
    viewTvDel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutDel = Utils.findRequiredViewAsType(source, R.id.layout_del, "field 'layoutDel'", LinearLayout.class);
    target.rlFavorListTop = Utils.findRequiredViewAsType(source, R.id.rl_favor_list_top, "field 'rlFavorListTop'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.layoutHeader = Utils.findRequiredViewAsType(source, R.id.layout_header, "field 'layoutHeader'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recyclerView'", RefreshRecyclerView.class);
  }

  @Override
  public void unbind() {
    FavorListActivity target = this.target;
    // A second call throws, because the first call cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.ivRight = null;
    target.tvRight = null;
    target.tvLeft = null;
    target.ivRight2 = null;
    target.tvAll = null;
    target.tvDel = null;
    target.layoutDel = null;
    target.rlFavorListTop = null;
    target.tvTitle = null;
    target.layoutHeader = null;
    target.recyclerView = null;

    // The clickable views are kept in their own fields because the target's fields are already
    // null at this point.
    viewTvRight.setOnClickListener(null);
    viewTvRight = null;
    viewTvAll.setOnClickListener(null);
    viewTvAll = null;
    viewTvDel.setOnClickListener(null);
    viewTvDel = null;
  }
}
