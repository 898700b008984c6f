package com.torvitec.player.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.torvitec.player.R;
import com.torvitec.player.widget.RefreshRecyclerView;

public class MainIndexTypeFragment_ViewBinding implements Unbinder {
  private MainIndexTypeFragment target;

  private View tvConditionView;

  @UiThread
  public MainIndexTypeFragment_ViewBinding(final MainIndexTypeFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_movie, "field 'recyclerView'", RefreshRecyclerView.class);
    target.tvAllType = Utils.findRequiredViewAsType(source, R.id.tv_all_type, "field 'tvAllType'", TextView.class);
    target.layoutAppbar = Utils.findRequiredViewAsType(source, R.id.layout_appbar, "field 'layoutAppbar'", AppBarLayout.class);
    target.viewType = Utils.findRequiredViewAsType(source, R.id.scrollView_type, "field 'viewType'", RecyclerView.class);
    target.viewArea = Utils.findRequiredViewAsType(source, R.id.scrollView_area, "field 'viewArea'", RecyclerView.class);
    target.viewYear = Utils.findRequiredViewAsType(source, R.id.scrollView_year, "field 'viewYear'", RecyclerView.class);
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.rlAllType = Utils.findRequiredViewAsType(source, R.id.rl_all_type, "field 'rlAllType'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_condition, "field 'tvCondition' and method 'onClickTvCondition'");
    target.tvCondition = Utils.castView(view, R.id.tv_condition, "field 'tvCondition'", TextView.class);
    tvConditionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTvCondition();
      }
    });
    target.layoutHeader = Utils.findRequiredViewAsType(source, R.id.layout_header, "field 'layoutHeader'", LinearLayout.class);
    target.ivMainIndexTypeBackground = Utils.findRequiredViewAsType(source, R.id.iv_main_index_type_background, "field 'ivMainIndexTypeBackground'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainIndexTypeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvAllType = null;
    target.layoutAppbar = null;
    target.viewType = null;
    target.viewArea = null;
    target.viewYear = null;
    target.viewLine = null;
    target.rlAllType = null;
    target.tvCondition = null;
    target.layoutHeader = null;
    target.ivMainIndexTypeBackground = null;

    tvConditionView.setOnClickListener(null);
    tvConditionView = null;
  }
}
