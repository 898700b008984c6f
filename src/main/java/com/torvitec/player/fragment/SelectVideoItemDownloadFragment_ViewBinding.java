package com.torvitec.player.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvitec.player.R;

public class SelectVideoItemDownloadFragment_ViewBinding implements Unbinder {
  private SelectVideoItemDownloadFragment target;

  private View viewLayoutSelectDensity;

  private View viewTvAll;

  private View viewTvVideoitemDownloadYihuancun;

  private View viewTvClose;

  @UiThread
  public SelectVideoItemDownloadFragment_ViewBinding(final SelectVideoItemDownloadFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.layout_select_density, "field 'layoutSelectDensity' and method 'onClickSelectDensity'");
    target.layoutSelectDensity = Utils.castView(view, R.id.layout_select_density, "field 'layoutSelectDensity'", LinearLayout.class);
    viewLayoutSelectDensity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSelectDensity();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'tvAll' and method 'onClickAll'");
    target.tvAll = Utils.castView(view, R.id.tv_all, "field 'tvAll'", TextView.class);
    viewTvAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAll();
      }
    });
    target.rlVideoitemDownload = Utils.findRequiredViewAsType(source, R.id.rl_videoitem_download, "field 'rlVideoitemDownload'", RelativeLayout.class);
    target.layoutHeader = Utils.findRequiredViewAsType(source, R.id.layout_header, "field 'layoutHeader'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_videoitem_download_yihuancun, "field 'tvVideoitemDownloadYihuancun' and method 'onClick2DownloadList'");
    target.tvVideoitemDownloadYihuancun = Utils.castView(view, R.id.tv_videoitem_download_yihuancun, "field 'tvVideoitemDownloadYihuancun'", TextView.class);
    viewTvVideoitemDownloadYihuancun = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick2DownloadList();
      }
    });
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layoutBottom'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvSpace = Utils.findRequiredViewAsType(source, R.id.tv_space, "field 'tvSpace'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_close, "field 'tvClose' and method 'onClickItemMore'");
    target.tvClose = Utils.castView(view, R.id.tv_close, "field 'tvClose'", TextView.class);
    viewTvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickItemMore();
      }
    });
    target.viewVideoitemDownloadTop = Utils.findRequiredView(source, R.id.view_videoitem_download_top, "field 'viewVideoitemDownloadTop'");
    target.viewVideoitemDownloadBottom = Utils.findRequiredView(source, R.id.view_videoitem_download_bottom, "field 'viewVideoitemDownloadBottom'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectVideoItemDownloadFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.layoutSelectDensity = null;
    target.tvAll = null;
    target.rlVideoitemDownload = null;
    target.layoutHeader = null;
    target.tvVideoitemDownloadYihuancun = null;
    target.layoutBottom = null;
    target.tvTitle = null;
    target.tvCount = null;
    target.tvSpace = null;
    target.tvClose = null;
    target.viewVideoitemDownloadTop = null;
    target.viewVideoitemDownloadBottom = null;

    viewLayoutSelectDensity.setOnClickListener(null);
    viewLayoutSelectDensity = null;
    viewTvAll.setOnClickListener(null);
    viewTvAll = null;
    viewTvVideoitemDownloadYihuancun.setOnClickListener(null);
    viewTvVideoitemDownloadYihuancun = null;
    viewTvClose.setOnClickListener(null);
    viewTvClose = null;
  }
}
