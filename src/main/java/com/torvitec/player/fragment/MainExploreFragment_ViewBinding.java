/*
 * Fills MainExploreFragment's root layout, refreshable list and progress bar from the inflated
 * view by id, and unbind nulls all three fields. Each lookup fails at once if its view is missing
 * or of another type, and unbinding twice throws.
 */
package com.torvitec.player.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvitec.player.R;
import com.torvitec.player.widget.RefreshRecyclerView;

public class MainExploreFragment_ViewBinding implements Unbinder {
  private MainExploreFragment target;

  public MainExploreFragment_ViewBinding(MainExploreFragment target, View source) {
    this.target = target;

    target.llMainExplore = Utils.findRequiredViewAsType(source, R.id.ll_main_explore, "field 'llMainExplore'", LinearLayout.class);
    // Cast to the custom refreshable list whose refresh and load-more listeners the fragment sets.
    target.rvMovie = Utils.findRequiredViewAsType(source, R.id.rv_movie, "field 'rvMovie'", RefreshRecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    MainExploreFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llMainExplore = null;
    target.rvMovie = null;
    target.progressBar = null;
  }
}
