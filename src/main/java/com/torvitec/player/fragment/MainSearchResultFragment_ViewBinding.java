/*
 * Connects the fragment's annotated view fields to the views of its inflated layout and wires the
 * feedback image's click to onViewClicked. The constructor looks up each required id in the source
 * view and stores the view in the fragment; unbind reverses this by clearing the fields and the
 * click listener, and may run only once.
 */
package com.torvitec.player.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvitec.player.R;
import com.torvitec.player.widget.RefreshRecyclerView;

public class MainSearchResultFragment_ViewBinding implements Unbinder {
  private MainSearchResultFragment target;

  /**
   * Kept so unbind can remove the click listener from the feedback image after the fragment's
   * fields are cleared.
   */
  private View view7f080126;

  @UiThread
  public MainSearchResultFragment_ViewBinding(final MainSearchResultFragment target, View source) {
    this.target = target;

    View view;
    target.searchTishi = Utils.findRequiredViewAsType(source, R.id.search_tishi, "field 'searchTishi'", TextView.class);
    target.rlMainSearchResult = Utils.findRequiredViewAsType(source, R.id.rl_main_search_result, "field 'rlMainSearchResult'", RelativeLayout.class);
    target.ivSearchResultNofound = Utils.findRequiredViewAsType(source, R.id.iv_search_result_nofound, "field 'ivSearchResultNofound'", ImageView.class);
    // Looked up as a plain View first because it both fills a field and receives the click
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_search_result_feedback, "field 'ivSearchResultFeedback' and method 'onViewClicked'");
    target.ivSearchResultFeedback = Utils.castView(view, R.id.iv_search_result_feedback, "field 'ivSearchResultFeedback'", ImageView.class);
    view7f080126 = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, so a quick double tap opens one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_search, "field 'recyclerView'", RefreshRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainSearchResultFragment target = this.target;
    // A second call throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchTishi = null;
    target.rlMainSearchResult = null;
    target.ivSearchResultNofound = null;
    target.ivSearchResultFeedback = null;
    target.recyclerView = null;

    view7f080126.setOnClickListener(null);
    view7f080126 = null;
  }
}
