/*
 * Connects a VideoDetailActivity's view fields to the views in its layout, attaches click handlers
 * to some of them, and later undoes both. The constructor looks up each view by resource id under
 * a root view and assigns it to the matching activity field. For each clickable view it also keeps
 * the view in a private field and installs a DebouncingOnClickListener that forwards to an
 * activity method. unbind must run at most once after construction: it nulls the activity's
 * fields, removes each listener it installed and drops the kept views.
 */
package com.torvitec.player.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvitec.player.R;
import com.torvitec.player.player.TomatoVideoPlayer;
import com.torvitec.player.widget.SlidingImgLayout;

/**
 * Holds the bound activity plus one reference per view that got a click listener, so unbind can
 * detach exactly those listeners and no others.
 */
public class VideoDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value here is what makes a second unbind throw.
   */
  private VideoDetailActivity target;

  /**
   * Each click* field keeps a view whose listener was set in the constructor; they are read only
   * by unbind, which clears the listener and then the field.
   */
  private View clickLayoutBack;

  private View clickIvRight;

  private View clickIvPlayShare;

  private View clickTvBrief;

  private View clickTvDesc;

  private View clickIvFavor;

  private View clickIvDownload;

  private View clickIvShare;

  private View clickIvAd;

  private View clickTvMore;

  private View clickLayoutCommentTitle;

  private View clickIvChangeHe;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set;
   * otherwise the first required lookup throws because the id is not found.
   */
  public VideoDetailActivity_ViewBinding(VideoDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: Butter Knife's Utils throws if the id is absent under source or the
   * view is not of the requested class, and the quoted description names the field, and the method
   * if any, in that error. Binding stops at the first failure, leaving earlier fields assigned.
   */
  public VideoDetailActivity_ViewBinding(final VideoDetailActivity target, View source) {
    this.target = target;

    // Reused for each clickable view, because the untyped view is needed both for the typed cast
    // and for attaching the listener.
    View view;
    target.videoplayer = Utils.findRequiredViewAsType(source, R.id.videoplayer, "field 'videoplayer'", TomatoVideoPlayer.class);
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    // The lookup and the cast are separate steps here, unlike plain fields, so the raw view can
    // also be stored in clickLayoutBack and given a listener.
    view = Utils.findRequiredView(source, R.id.layout_back, "field 'layoutBack' and method 'onClickBack'");
    target.layoutBack = Utils.castView(view, R.id.layout_back, "field 'layoutBack'", LinearLayout.class);
    clickLayoutBack = view;
    // The debouncing listener drops a rapid repeat tap instead of calling the handler twice; the
    // clicked view argument is ignored and the handler takes no parameters.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onClickRight'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    clickIvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRight();
      }
    });
    // This share icon and ivShare, bound further down, both call onClickShare, so either one
    // triggers the same action.
    view = Utils.findRequiredView(source, R.id.iv_play_share, "field 'ivPlayShare' and method 'onClickShare'");
    target.ivPlayShare = Utils.castView(view, R.id.iv_play_share, "field 'ivPlayShare'", ImageView.class);
    clickIvPlayShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShare();
      }
    });
    target.layoutHeader = Utils.findRequiredViewAsType(source, R.id.layout_header, "field 'layoutHeader'", RelativeLayout.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // tvBrief and tvDesc both call onClickDesc, so tapping either text toggles or opens the same
    // description behaviour in the activity.
    view = Utils.findRequiredView(source, R.id.tv_brief, "field 'tvBrief' and method 'onClickDesc'");
    target.tvBrief = Utils.castView(view, R.id.tv_brief, "field 'tvBrief'", TextView.class);
    clickTvBrief = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDesc();
      }
    });
    target.tvPlaycount = Utils.findRequiredViewAsType(source, R.id.tv_playcount, "field 'tvPlaycount'", TextView.class);
    target.tvOther = Utils.findRequiredViewAsType(source, R.id.tv_other, "field 'tvOther'", TextView.class);
    target.tvSource = Utils.findRequiredViewAsType(source, R.id.tv_source, "field 'tvSource'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_desc, "field 'tvDesc' and method 'onClickDesc'");
    target.tvDesc = Utils.castView(view, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    clickTvDesc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDesc();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_favor, "field 'ivFavor' and method 'onClickFavor'");
    target.ivFavor = Utils.castView(view, R.id.iv_favor, "field 'ivFavor'", ImageView.class);
    clickIvFavor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFavor();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_download, "field 'ivDownload' and method 'onClickDownload'");
    target.ivDownload = Utils.castView(view, R.id.iv_download, "field 'ivDownload'", ImageView.class);
    clickIvDownload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDownload();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onClickShare'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    clickIvShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShare();
      }
    });
    target.tvFavor = Utils.findRequiredViewAsType(source, R.id.tv_favor, "field 'tvFavor'", TextView.class);
    target.tvDownload = Utils.findRequiredViewAsType(source, R.id.tv_download, "field 'tvDownload'", TextView.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_ad, "field 'ivAd' and method 'onClickAd'");
    target.ivAd = Utils.castView(view, R.id.iv_ad, "field 'ivAd'", ImageView.class);
    clickIvAd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAd();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // tvMore gets a listener that calls onClickItemMore, while tvTitle next to it is bound without
    // one.
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'onClickItemMore'");
    target.tvMore = Utils.castView(view, R.id.tv_more, "field 'tvMore'", TextView.class);
    clickTvMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickItemMore();
      }
    });
    target.vpVideoDetailJi = Utils.findRequiredViewAsType(source, R.id.vp_video_detail_ji, "field 'vpVideoDetailJi'", ViewPager.class);
    target.recycleViewJi = Utils.findRequiredViewAsType(source, R.id.recycleView_ji, "field 'recycleViewJi'", RecyclerView.class);
    target.layoutJi = Utils.findRequiredViewAsType(source, R.id.layout_ji, "field 'layoutJi'", LinearLayout.class);
    target.tvRecommend = Utils.findRequiredViewAsType(source, R.id.tv_recommend, "field 'tvRecommend'", TextView.class);
    target.ivRecommend = Utils.findRequiredViewAsType(source, R.id.iv_recommend, "field 'ivRecommend'", ImageView.class);
    target.recycleViewRecommend = Utils.findRequiredViewAsType(source, R.id.recycleView_recommend, "field 'recycleViewRecommend'", RecyclerView.class);
    // Bound as a plain View with no cast, so any view type with this id is accepted.
    target.viewRecommend = Utils.findRequiredView(source, R.id.view_recommend, "field 'viewRecommend'");
    target.layoutRecommend = Utils.findRequiredViewAsType(source, R.id.layout_recommend, "field 'layoutRecommend'", LinearLayout.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    target.ivComment = Utils.findRequiredViewAsType(source, R.id.iv_comment, "field 'ivComment'", ImageView.class);
    // The whole comment title layout is clickable, not just its text or icon, and forwards to
    // onClickComment.
    view = Utils.findRequiredView(source, R.id.layout_comment_title, "field 'layoutCommentTitle' and method 'onClickComment'");
    target.layoutCommentTitle = Utils.castView(view, R.id.layout_comment_title, "field 'layoutCommentTitle'", RelativeLayout.class);
    clickLayoutCommentTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickComment();
      }
    });
    target.recycleViewComment = Utils.findRequiredViewAsType(source, R.id.recycleView_comment, "field 'recycleViewComment'", RecyclerView.class);
    target.tvNoComment = Utils.findRequiredViewAsType(source, R.id.tv_no_comment, "field 'tvNoComment'", TextView.class);
    target.layoutComment = Utils.findRequiredViewAsType(source, R.id.layout_comment, "field 'layoutComment'", LinearLayout.class);
    target.ivRedpacket = Utils.findRequiredViewAsType(source, R.id.iv_redpacket, "field 'ivRedpacket'", ImageView.class);
    target.layoutRoot = Utils.findRequiredViewAsType(source, R.id.layout_root, "field 'layoutRoot'", LinearLayout.class);
    // ivChangeHe is the last clickable binding; stlVideoDetailYuan after it is a plain field.
    view = Utils.findRequiredView(source, R.id.iv_change_he, "field 'ivChangeHe' and method 'onClickChangeHe'");
    target.ivChangeHe = Utils.castView(view, R.id.iv_change_he, "field 'ivChangeHe'", ImageView.class);
    clickIvChangeHe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickChangeHe();
      }
    });
    target.stlVideoDetailYuan = Utils.findRequiredViewAsType(source, R.id.stl_video_detail_yuan, "field 'stlVideoDetailYuan'", SlidingImgLayout.class);
  }

  /**
   * Copies target to a local and clears the field before any other work, so a repeated call fails
   * fast at the null check instead of clearing twice.
   */
  @Override
  public void unbind() {
    VideoDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields means that after unbind any access to them from the activity
    // sees null, so callers must not touch these views once unbound.
    target.videoplayer = null;
    target.ivLeft = null;
    target.layoutBack = null;
    target.ivRight = null;
    target.ivPlayShare = null;
    target.layoutHeader = null;
    target.tvState = null;
    target.tvName = null;
    target.tvBrief = null;
    target.tvPlaycount = null;
    target.tvOther = null;
    target.tvSource = null;
    target.tvDesc = null;
    target.ivFavor = null;
    target.ivDownload = null;
    target.ivShare = null;
    target.tvFavor = null;
    target.tvDownload = null;
    target.tvShare = null;
    target.ivAd = null;
    target.tvTitle = null;
    target.tvMore = null;
    target.vpVideoDetailJi = null;
    target.recycleViewJi = null;
    target.layoutJi = null;
    target.tvRecommend = null;
    target.ivRecommend = null;
    target.recycleViewRecommend = null;
    target.viewRecommend = null;
    target.layoutRecommend = null;
    target.tvComment = null;
    target.ivComment = null;
    target.layoutCommentTitle = null;
    target.recycleViewComment = null;
    target.tvNoComment = null;
    target.layoutComment = null;
    target.ivRedpacket = null;
    target.layoutRoot = null;
    target.ivChangeHe = null;
    target.stlVideoDetailYuan = null;

    // Removing each listener matters because every anonymous listener captures target; if left in
    // place, the views would keep calling into the activity after unbind. Each click field is
    // nulled only after its listener is cleared.
    clickLayoutBack.setOnClickListener(null);
    clickLayoutBack = null;
    clickIvRight.setOnClickListener(null);
    clickIvRight = null;
    clickIvPlayShare.setOnClickListener(null);
    clickIvPlayShare = null;
    clickTvBrief.setOnClickListener(null);
    clickTvBrief = null;
    clickTvDesc.setOnClickListener(null);
    clickTvDesc = null;
    clickIvFavor.setOnClickListener(null);
    clickIvFavor = null;
    clickIvDownload.setOnClickListener(null);
    clickIvDownload = null;
    clickIvShare.setOnClickListener(null);
    clickIvShare = null;
    clickIvAd.setOnClickListener(null);
    clickIvAd = null;
    clickTvMore.setOnClickListener(null);
    clickTvMore = null;
    clickLayoutCommentTitle.setOnClickListener(null);
    clickLayoutCommentTitle = null;
    clickIvChangeHe.setOnClickListener(null);
    clickIvChangeHe = null;
  }
}
