/*
 * Binds ControlActivity's header, playback status and remote-control views to its fields, and
 * attaches debounced click listeners to fourteen views across seven handler methods. Most controls
 * have two click targets, an icon and its surrounding layout, and both call the same handler.
 * unbind nulls all the view fields, then detaches each listener through the saved views. A second
 * unbind throws.
 */
package com.torvitec.player.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvitec.player.R;
import com.torvitec.player.widget.MarqueeTextviewNofocus;

public class ControlActivity_ViewBinding implements Unbinder {
  private ControlActivity target;

  /**
   * Each view field of this kind holds one click target. All fourteen are kept so that unbind can
   * remove exactly the listeners this binding attached, including those on layouts that have no
   * field in the activity.
   */
  private View view2131296643;

  private View view2131296401;

  private View view2131296791;

  private View view2131296792;

  private View view2131296547;

  private View view2131296607;

  private View view2131296605;

  private View view2131296603;

  private View view2131296270;

  private View view2131296269;

  private View view2131296268;

  private View view2131296267;

  private View view2131296487;

  private View view2131296485;

  public ControlActivity_ViewBinding(ControlActivity target) {
    // The decor view is the root for every lookup, so all ids must exist somewhere in the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  public ControlActivity_ViewBinding(final ControlActivity target, View source) {
    this.target = target;

    View view;
    // The left header icon is both a field and a click target that calls onClickFinish.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onClickFinish'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    view2131296643 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFinish();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.layoutHeader = Utils.findRequiredViewAsType(source, R.id.layout_header, "field 'layoutHeader'", RelativeLayout.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvMovieName = Utils.findRequiredViewAsType(source, R.id.tv_movie_name, "field 'tvMovieName'", MarqueeTextviewNofocus.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.layoutCenter = Utils.findRequiredViewAsType(source, R.id.layout_center, "field 'layoutCenter'", RelativeLayout.class);
    // The right header icon also calls onClickFinish, as does the change-device text below, so any
    // of these three views leads to the same handler.
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onClickFinish'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    view2131296401 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFinish();
      }
    });
    target.ivPlayIcon = Utils.findRequiredViewAsType(source, R.id.iv_play_icon, "field 'ivPlayIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_change_device, "field 'tvChangeDevice' and method 'onClickFinish'");
    target.tvChangeDevice = Utils.castView(view, R.id.tv_change_device, "field 'tvChangeDevice'", TextView.class);
    view2131296791 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFinish();
      }
    });
    // Only this view calls onClickSelectVideo.
    view = Utils.findRequiredView(source, R.id.tv_select_play, "field 'tvSelectPlay' and method 'onClickSelectVideo'");
    target.tvSelectPlay = Utils.castView(view, R.id.tv_select_play, "field 'tvSelectPlay'", TextView.class);
    view2131296792 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSelectVideo();
      }
    });
    target.llScreenTvBackground = Utils.findRequiredViewAsType(source, R.id.ll_screen_tv_background, "field 'llScreenTvBackground'", LinearLayout.class);
    target.llScreenTvTop = Utils.findRequiredViewAsType(source, R.id.ll_screen_tv_top, "field 'llScreenTvTop'", LinearLayout.class);
    // The play icon calls onClickPlayOrPause, and so does the ll_screen_tv_play layout bound
    // further down. Whichever of the two receives the tap, the activity gets the same call.
    view = Utils.findRequiredView(source, R.id.iv_screen_tv_play, "field 'ivScreenTvPlay' and method 'onClickPlayOrPause'");
    target.ivScreenTvPlay = Utils.castView(view, R.id.iv_screen_tv_play, "field 'ivScreenTvPlay'", ImageView.class);
    view2131296547 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPlayOrPause();
      }
    });
    // The time labels and seek bar are bound as fields only; no listener is attached here, so any
    // seek handling has to be set up by the activity itself.
    target.currentTime = Utils.findRequiredViewAsType(source, R.id.tv_screen_tv_left, "field 'currentTime'", TextView.class);
    target.totalTime = Utils.findRequiredViewAsType(source, R.id.tv_screen_tv_right, "field 'totalTime'", TextView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.sb_screen_tv, "field 'seekBar'", SeekBar.class);
    // Back and forward each have an icon here and a layout bound further down, and both views of a
    // pair route to the same handler.
    view = Utils.findRequiredView(source, R.id.iv_screen_tv_back, "field 'ivScreenTvBack' and method 'onClickPlayBack'");
    target.ivScreenTvBack = Utils.castView(view, R.id.iv_screen_tv_back, "field 'ivScreenTvBack'", ImageView.class);
    view2131296607 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPlayBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_screen_tv_go, "field 'ivScreenTvGo' and method 'onClickPlayGo'");
    target.ivScreenTvGo = Utils.castView(view, R.id.iv_screen_tv_go, "field 'ivScreenTvGo'", ImageView.class);
    view2131296605 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPlayGo();
      }
    });
    // The volume-up icon and the ll_screen_tv_voice_up layout both call onClickUpVoice, and the
    // volume-down pair calls onClickDownVoice the same way.
    view = Utils.findRequiredView(source, R.id.iv_screen_tv_voice_up, "field 'ivScreenTvVoiceUp' and method 'onClickUpVoice'");
    target.ivScreenTvVoiceUp = Utils.castView(view, R.id.iv_screen_tv_voice_up, "field 'ivScreenTvVoiceUp'", ImageView.class);
    view2131296603 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickUpVoice();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_screen_tv_voice_down, "field 'ivScreenTvVoiceDown' and method 'onClickDownVoice'");
    target.ivScreenTvVoiceDown = Utils.castView(view, R.id.iv_screen_tv_voice_down, "field 'ivScreenTvVoiceDown'", ImageView.class);
    view2131296270 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDownVoice();
      }
    });
    // The layout targets from here on have no activity field. Only the saved view fields can reach
    // them again, which unbind needs.
    view = Utils.findRequiredView(source, R.id.ll_screen_tv_play, "method 'onClickPlayOrPause'");
    view2131296269 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPlayOrPause();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_screen_tv_voice_up, "method 'onClickUpVoice'");
    view2131296268 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickUpVoice();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_screen_tv_voice_down, "method 'onClickDownVoice'");
    view2131296267 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDownVoice();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_screen_tv_go, "method 'onClickPlayGo'");
    view2131296487 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPlayGo();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_screen_tv_back, "method 'onClickPlayBack'");
    view2131296485 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPlayBack();
      }
    });
  }

  @Override
  public void unbind() {
    ControlActivity target = this.target;
    // The target reference is cleared first, which makes unbind callable only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All twenty-one view fields are nulled, so the activity must not touch them after unbind.
    target.ivLeft = null;
    target.tvTitle = null;
    target.layoutHeader = null;
    target.tvState = null;
    target.tvMovieName = null;
    target.tvTime = null;
    target.layoutCenter = null;
    target.ivRight = null;
    target.ivPlayIcon = null;
    target.tvChangeDevice = null;
    target.tvSelectPlay = null;
    target.llScreenTvBackground = null;
    target.llScreenTvTop = null;
    target.ivScreenTvPlay = null;
    target.currentTime = null;
    target.totalTime = null;
    target.seekBar = null;
    target.ivScreenTvBack = null;
    target.ivScreenTvGo = null;
    target.ivScreenTvVoiceUp = null;
    target.ivScreenTvVoiceDown = null;

    // Detaching each listener stops a late click from calling a handler on an activity whose view
    // fields are already null.
    view2131296643.setOnClickListener(null);
    view2131296643 = null;
    view2131296401.setOnClickListener(null);
    view2131296401 = null;
    view2131296791.setOnClickListener(null);
    view2131296791 = null;
    view2131296792.setOnClickListener(null);
    view2131296792 = null;
    view2131296547.setOnClickListener(null);
    view2131296547 = null;
    view2131296607.setOnClickListener(null);
    view2131296607 = null;
    view2131296605.setOnClickListener(null);
    view2131296605 = null;
    view2131296603.setOnClickListener(null);
    view2131296603 = null;
    view2131296270.setOnClickListener(null);
    view2131296270 = null;
    view2131296269.setOnClickListener(null);
    view2131296269 = null;
    view2131296268.setOnClickListener(null);
    view2131296268 = null;
    view2131296267.setOnClickListener(null);
    view2131296267 = null;
    view2131296487.setOnClickListener(null);
    view2131296487 = null;
    view2131296485.setOnClickListener(null);
    view2131296485 = null;
  }
}
