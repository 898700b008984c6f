/*
 * Wires the views of VideoDownloadDetailActivity's layout into its fields, routes eight clickable
 * views to its click handlers, and undoes all of it on unbind. The constructor looks up each view
 * by resource id under a root view and stores it in the matching activity field. For the clickable
 * ones it also keeps the raw view in a private field and attaches a debouncing listener that calls
 * the activity method. unbind clears the activity fields, detaches those listeners and drops the
 * stored views, and it may run only once per binding instance.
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
import com.torvitec.player.player.TomatoVideoPlayer;

public class VideoDownloadDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, and that is how a repeated unbind is
   * detected.
   */
  private VideoDownloadDetailActivity target;

  /**
   * Raw clickable views are kept only so unbind can remove their listeners; the other views need
   * no such record because nothing is attached to them.
   */
  private View layoutBackView;

  private View ivPlayShareView;

  private View tvBriefView;

  private View ivFavorView;

  private View ivDownloadView;

  private View tvShareView;

  private View tvDescView;

  private View tvMoreView;

  public VideoDownloadDetailActivity_ViewBinding(VideoDownloadDetailActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in the order written; the first id that is absent from source, or found with a
   * different type, makes ButterKnife's Utils throw IllegalStateException naming the quoted field,
   * and every later field stays unset.
   */
  public VideoDownloadDetailActivity_ViewBinding(final VideoDownloadDetailActivity target,
      View source) {
    this.target = target;

    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    View view;
    // Clickable views take two steps, a plain lookup then a cast, because the uncast View is also
    // stored for unbind; the description string names both the field and the handler for the error
    // message.
    view = Utils.findRequiredView(source, R.id.layout_back, "field 'layoutBack' and method 'onClickBack'");
    target.layoutBack = Utils.castView(view, R.id.layout_back, "field 'layoutBack'", LinearLayout.class);
    layoutBackView = view;
    // ButterKnife's DebouncingOnClickListener ignores clicks until it re-enables itself through a
    // posted runnable, so a rapid double tap normally calls onClickBack only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The anonymous listener captures target, so it keeps the activity reachable until unbind
        // removes it.
        target.onClickBack();
      }
    });
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    // iv_play_share and tv_share both call onClickShare, so either view triggers the same handler.
    view = Utils.findRequiredView(source, R.id.iv_play_share, "field 'ivPlayShare' and method 'onClickShare'");
    target.ivPlayShare = Utils.castView(view, R.id.iv_play_share, "field 'ivPlayShare'", ImageView.class);
    ivPlayShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShare();
      }
    });
    target.layoutHeader = Utils.findRequiredViewAsType(source, R.id.layout_header, "field 'layoutHeader'", RelativeLayout.class);
    // tv_brief and tv_desc both route to onClickDesc.
    view = Utils.findRequiredView(source, R.id.tv_brief, "field 'tvBrief' and method 'onClickDesc'");
    target.tvBrief = Utils.castView(view, R.id.tv_brief, "field 'tvBrief'", TextView.class);
    tvBriefView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDesc();
      }
    });
    target.tvOther = Utils.findRequiredViewAsType(source, R.id.tv_other, "field 'tvOther'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_favor, "field 'ivFavor' and method 'onClickFavor'");
    target.ivFavor = Utils.castView(view, R.id.iv_favor, "field 'ivFavor'", ImageView.class);
    ivFavorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFavor();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_download, "field 'ivDownload' and method 'onClickDownload'");
    target.ivDownload = Utils.castView(view, R.id.iv_download, "field 'ivDownload'", ImageView.class);
    ivDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDownload();
      }
    });
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'onClickShare'");
    target.tvShare = Utils.castView(view, R.id.tv_share, "field 'tvShare'", TextView.class);
    tvShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShare();
      }
    });
    target.ivAd = Utils.findRequiredViewAsType(source, R.id.iv_ad, "field 'ivAd'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // viewRecommend is bound as a plain View with no cast, so any view type at that id is
    // accepted.
    target.viewRecommend = Utils.findRequiredView(source, R.id.view_recommend, "field 'viewRecommend'");
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    target.ivComment = Utils.findRequiredViewAsType(source, R.id.iv_comment, "field 'ivComment'", ImageView.class);
    target.layoutCommentTitle = Utils.findRequiredViewAsType(source, R.id.layout_comment_title, "field 'layoutCommentTitle'", RelativeLayout.class);
    target.recycleViewComment = Utils.findRequiredViewAsType(source, R.id.recycleView_comment, "field 'recycleViewComment'", RecyclerView.class);
    target.tvNoComment = Utils.findRequiredViewAsType(source, R.id.tv_no_comment, "field 'tvNoComment'", TextView.class);
    target.layoutComment = Utils.findRequiredViewAsType(source, R.id.layout_comment, "field 'layoutComment'", LinearLayout.class);
    target.ivRedpacket = Utils.findRequiredViewAsType(source, R.id.iv_redpacket, "field 'ivRedpacket'", ImageView.class);
    target.layoutRoot = Utils.findRequiredViewAsType(source, R.id.layout_root, "field 'layoutRoot'", LinearLayout.class);
    // videoplayer must be a TomatoVideoPlayer or a subclass of it; any other type fails the cast
    // check.
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.videoplayer, "field 'videoPlayer'", TomatoVideoPlayer.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPlayCount = Utils.findRequiredViewAsType(source, R.id.tv_playcount, "field 'tvPlayCount'", TextView.class);
    target.tvSource = Utils.findRequiredViewAsType(source, R.id.tv_source, "field 'tvSource'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_desc, "field 'tvDesc' and method 'onClickDesc'");
    target.tvDesc = Utils.castView(view, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    tvDescView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDesc();
      }
    });
    target.tvDownload = Utils.findRequiredViewAsType(source, R.id.tv_download, "field 'tvDownload'", TextView.class);
    target.tvFavor = Utils.findRequiredViewAsType(source, R.id.tv_favor, "field 'tvFavor'", TextView.class);
    // tv_more is the only view wired to onClickItemMore.
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'onClickItemMore'");
    target.tvMore = Utils.castView(view, R.id.tv_more, "field 'tvMore'", TextView.class);
    tvMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickItemMore();
      }
    });
    target.layoutRecommend = Utils.findRequiredViewAsType(source, R.id.layout_recommend, "field 'layoutRecommend'", LinearLayout.class);
    target.tvRecommend = Utils.findRequiredViewAsType(source, R.id.tv_recommend, "field 'tvRecommend'", TextView.class);
    target.ivRecommend = Utils.findRequiredViewAsType(source, R.id.iv_recommend, "field 'ivRecommend'", ImageView.class);
    target.recyclerViewJi = Utils.findRequiredViewAsType(source, R.id.recycleView_ji, "field 'recyclerViewJi'", RecyclerView.class);
    target.layoutJi = Utils.findRequiredViewAsType(source, R.id.layout_ji, "field 'layoutJi'", LinearLayout.class);
    target.recyclerViewRecommend = Utils.findRequiredViewAsType(source, R.id.recycleView_recommend, "field 'recyclerViewRecommend'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // Reading target into a local before the null check lets the field be cleared first while the
    // local is still used to reset the activity's fields.
    VideoDownloadDetailActivity target = this.target;
    // A second unbind on the same instance finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields lets the views be collected even while the activity object
    // lives on; any access to them after this point sees null.
    target.ivLeft = null;
    target.layoutBack = null;
    target.ivRight = null;
    target.ivPlayShare = null;
    target.layoutHeader = null;
    target.tvBrief = null;
    target.tvOther = null;
    target.ivFavor = null;
    target.ivDownload = null;
    target.ivShare = null;
    target.tvShare = null;
    target.ivAd = null;
    target.tvTitle = null;
    target.viewRecommend = null;
    target.tvComment = null;
    target.ivComment = null;
    target.layoutCommentTitle = null;
    target.recycleViewComment = null;
    target.tvNoComment = null;
    target.layoutComment = null;
    target.ivRedpacket = null;
    target.layoutRoot = null;
    target.videoPlayer = null;
    target.tvState = null;
    target.tvName = null;
    target.tvPlayCount = null;
    target.tvSource = null;
    target.tvDesc = null;
    target.tvDownload = null;
    target.tvFavor = null;
    target.tvMore = null;
    target.layoutRecommend = null;
    target.tvRecommend = null;
    target.ivRecommend = null;
    target.recyclerViewJi = null;
    target.layoutJi = null;
    target.recyclerViewRecommend = null;

    // Removing each listener drops the activity reference it captured, so the views no longer hold
    // the activity once unbound.
    layoutBackView.setOnClickListener(null);
    layoutBackView = null;
    ivPlayShareView.setOnClickListener(null);
    ivPlayShareView = null;
    tvBriefView.setOnClickListener(null);
    tvBriefView = null;
    ivFavorView.setOnClickListener(null);
    ivFavorView = null;
    ivDownloadView.setOnClickListener(null);
    ivDownloadView = null;
    tvShareView.setOnClickListener(null);
    tvShareView = null;
    tvDescView.setOnClickListener(null);
    tvDescView = null;
    tvMoreView.setOnClickListener(null);
    tvMoreView = null;
  }
}
