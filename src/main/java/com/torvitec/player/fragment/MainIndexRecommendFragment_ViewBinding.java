/*
 * Connects MainIndexRecommendFragment's five view fields to the views with matching ids, throwing
 * if one is missing or of the wrong type. The search icon also gets a ButterKnife click listener
 * that calls onViewClicked. The icon is kept in view7f08010a so that unbind can remove that
 * listener after setting the fields to null. A second unbind throws IllegalStateException.
 */
package com.torvitec.player.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvitec.player.R;
import com.torvitec.player.widget.RefreshRecyclerView;

public class MainIndexRecommendFragment_ViewBinding implements Unbinder {
  private MainIndexRecommendFragment target;

  private View view7f08010a;

  public MainIndexRecommendFragment_ViewBinding(final MainIndexRecommendFragment target,
      View source) {
    this.target = target;

    View view;
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    // The lookup message names both the field and the click method, since this one view serves
    // both.
    view = Utils.findRequiredView(source, R.id.iv_index_search, "field 'ivIndexSearch' and method 'onViewClicked'");
    target.ivIndexSearch = Utils.castView(view, R.id.iv_index_search, "field 'ivIndexSearch'", ImageView.class);
    view7f08010a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.llIndexHeader = Utils.findRequiredViewAsType(source, R.id.ll_index_header, "field 'llIndexHeader'", RelativeLayout.class);
    target.rvMovie = Utils.findRequiredViewAsType(source, R.id.rv_movie, "field 'rvMovie'", RefreshRecyclerView.class);
    target.llMainIndexRecommend = Utils.findRequiredViewAsType(source, R.id.ll_main_index_recommend, "field 'llMainIndexRecommend'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MainIndexRecommendFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLogo = null;
    target.ivIndexSearch = null;
    target.llIndexHeader = null;
    target.rvMovie = null;
    target.llMainIndexRecommend = null;

    // Detaching the listener stops the icon from calling onViewClicked on the fragment after
    // unbinding.
    view7f08010a.setOnClickListener(null);
    view7f08010a = null;
  }
}
