/*
 * Connects MainMyFragment to its layout. The constructor finds each required view under the root
 * passed in, casts it to the field's type and assigns it, and for clickable views installs a
 * listener that calls the matching fragment method. Two views, layout_record_content and
 * layout_favor, are bound only for clicks and get no field, and both layout_record and
 * layout_record_content call onClickRecord, so either area starts the same action. Each clickable
 * view is also kept in its own private field so unbind can detach its listener; unbind may run
 * only once, and afterwards all the fragment's bound view fields are null.
 */
package com.torvitec.player.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvitec.player.R;

public class MainMyFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses that to detect a second call.
   */
  private MainMyFragment target;

  /**
   * Each private View field here keeps one clickable view so unbind can remove its listener; views
   * bound as fields only, such as the avatar, are not kept.
   */
  private View view2131230995;

  private View view2131231017;

  private View view2131231421;

  private View view2131231451;

  private View view2131230830;

  private View view2131231371;

  private View view2131231374;

  private View view2131231372;

  private View view2131231373;

  private View view2131231069;

  private View view2131231080;

  private View view2131231081;

  private View view2131231079;

  private View view2131231078;

  private View view2131231050;

  private View view2131231070;

  /**
   * source must be the inflated root; the first required id missing from it throws, and any fields
   * assigned before that point stay assigned.
   */
  public MainMyFragment_ViewBinding(final MainMyFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView locates the view and castView then checks its class, so a layout widget of
    // the wrong type throws with the quoted field name.
    view = Utils.findRequiredView(source, R.id.iv_notice, "field 'ivNotice' and method 'onClickNotice'");
    target.ivNotice = Utils.castView(view, R.id.iv_notice, "field 'ivNotice'", ImageView.class);
    view2131230995 = view;
    // DebouncingOnClickListener suppresses further clicks until the current one has been
    // processed, so a double tap calls onClickNotice once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNotice();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_setting, "field 'ivSetting' and method 'onClickSetting'");
    target.ivSetting = Utils.castView(view, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
    view2131231017 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSetting();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onClickLogin'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    view2131231421 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onClickRegister'");
    target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
    view2131231451 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRegister();
      }
    });
    // The avatar is bound as a field only; no listener is attached, so this binding gives it no
    // click behaviour.
    target.ivAvator = Utils.findRequiredViewAsType(source, R.id.iv_avator, "field 'ivAvator'", ImageView.class);
    // btn_sign is cast to Button, so the layout must declare a Button or subclass under this id.
    view = Utils.findRequiredView(source, R.id.btn_sign, "field 'btnSign' and method 'onClickSign'");
    target.btnSign = Utils.castView(view, R.id.btn_sign, "field 'btnSign'", Button.class);
    view2131230830 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSign();
      }
    });
    // The coin, mission, exchange and invite entries each call their own handler; the invite
    // handler is named onClickIvite and must keep that spelling in the fragment.
    view = Utils.findRequiredView(source, R.id.tv_center_coin, "field 'tvCoin' and method 'onClickCoin'");
    target.tvCoin = Utils.castView(view, R.id.tv_center_coin, "field 'tvCoin'", TextView.class);
    view2131231371 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCoin();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_center_mission, "field 'tvMission' and method 'onClickMission'");
    target.tvMission = Utils.castView(view, R.id.tv_center_mission, "field 'tvMission'", TextView.class);
    view2131231374 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMission();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_center_exchange, "field 'tvExchange' and method 'onClickExchange'");
    target.tvExchange = Utils.castView(view, R.id.tv_center_exchange, "field 'tvExchange'", TextView.class);
    view2131231372 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickExchange();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_center_invite, "field 'tvInvite' and method 'onClickIvite'");
    target.tvInvite = Utils.castView(view, R.id.tv_center_invite, "field 'tvInvite'", TextView.class);
    view2131231373 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickIvite();
      }
    });
    // layout_record is cast to RelativeLayout while the service entries below are LinearLayouts;
    // changing a container type in the layout needs the matching field type changed too.
    view = Utils.findRequiredView(source, R.id.layout_record, "field 'layoutRecord' and method 'onClickRecord'");
    target.layoutRecord = Utils.castView(view, R.id.layout_record, "field 'layoutRecord'", RelativeLayout.class);
    view2131231069 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRecord();
      }
    });
    // The record list and its empty-record text are fields only and get no listener.
    target.viewRecordList = Utils.findRequiredViewAsType(source, R.id.view_play_list, "field 'viewRecordList'", RecyclerView.class);
    target.tvNoRecord = Utils.findRequiredViewAsType(source, R.id.tv_no_record, "field 'tvNoRecord'", TextView.class);
    // The four service entries (QQ, screen, feedback, download) are LinearLayouts, each with its
    // own handler.
    view = Utils.findRequiredView(source, R.id.layout_service_qq, "field 'layoutQQ' and method 'onClickQQ'");
    target.layoutQQ = Utils.castView(view, R.id.layout_service_qq, "field 'layoutQQ'", LinearLayout.class);
    view2131231080 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickQQ();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_service_screen, "field 'layoutScreen' and method 'onClickScreen'");
    target.layoutScreen = Utils.castView(view, R.id.layout_service_screen, "field 'layoutScreen'", LinearLayout.class);
    view2131231081 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickScreen();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_service_feedback, "field 'layoutFeedback' and method 'onClickFeedback'");
    target.layoutFeedback = Utils.castView(view, R.id.layout_service_feedback, "field 'layoutFeedback'", LinearLayout.class);
    view2131231079 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFeedback();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_service_download, "field 'layoutDownload' and method 'onClickDownload'");
    target.layoutDownload = Utils.castView(view, R.id.layout_service_download, "field 'layoutDownload'", LinearLayout.class);
    view2131231078 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDownload();
      }
    });
    // These containers and labels are fields only, with no listeners and no private View field
    // kept for unbind.
    target.layoutLogin = Utils.findRequiredViewAsType(source, R.id.layout_login, "field 'layoutLogin'", LinearLayout.class);
    target.layoutInfo = Utils.findRequiredViewAsType(source, R.id.layout_info, "field 'layoutInfo'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCoinCount = Utils.findRequiredViewAsType(source, R.id.tv_coin_count, "field 'tvCoinCount'", TextView.class);
    target.tvVip = Utils.findRequiredViewAsType(source, R.id.tv_vip, "field 'tvVip'", TextView.class);
    // Bound for its click only: no fragment field receives this view, and it calls the same
    // onClickRecord as layout_record.
    view = Utils.findRequiredView(source, R.id.layout_record_content, "method 'onClickRecord'");
    view2131231070 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRecord();
      }
    });
    // Also click-only; onClickFavor has no matching field on the fragment.
    view = Utils.findRequiredView(source, R.id.layout_favor, "method 'onClickFavor'");
    view2131231050 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFavor();
      }
    });
  }

  @Override
  public void unbind() {
    MainMyFragment target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is nulled, including those without listeners, so the fragment stops
    // referencing the old view tree.
    target.ivNotice = null;
    target.ivSetting = null;
    target.tvLogin = null;
    target.tvRegister = null;
    target.ivAvator = null;
    target.btnSign = null;
    target.tvCoin = null;
    target.tvMission = null;
    target.tvExchange = null;
    target.tvInvite = null;
    target.layoutRecord = null;
    target.viewRecordList = null;
    target.tvNoRecord = null;
    target.layoutQQ = null;
    target.layoutScreen = null;
    target.layoutFeedback = null;
    target.layoutDownload = null;
    target.layoutLogin = null;
    target.layoutInfo = null;
    target.tvName = null;
    target.tvCoinCount = null;
    target.tvVip = null;

    // Removing each listener drops the anonymous listener's reference to the fragment; the two
    // record areas share a handler but are cleared separately.
    view2131230995.setOnClickListener(null);
    view2131230995 = null;
    view2131231017.setOnClickListener(null);
    view2131231017 = null;
    view2131231421.setOnClickListener(null);
    view2131231421 = null;
    view2131231451.setOnClickListener(null);
    view2131231451 = null;
    view2131230830.setOnClickListener(null);
    view2131230830 = null;
    view2131231371.setOnClickListener(null);
    view2131231371 = null;
    view2131231374.setOnClickListener(null);
    view2131231374 = null;
    view2131231372.setOnClickListener(null);
    view2131231372 = null;
    view2131231373.setOnClickListener(null);
    view2131231373 = null;
    view2131231069.setOnClickListener(null);
    view2131231069 = null;
    view2131231080.setOnClickListener(null);
    view2131231080 = null;
    view2131231081.setOnClickListener(null);
    view2131231081 = null;
    view2131231079.setOnClickListener(null);
    view2131231079 = null;
    view2131231078.setOnClickListener(null);
    view2131231078 = null;
    view2131231070.setOnClickListener(null);
    view2131231070 = null;
    view2131231050.setOnClickListener(null);
    view2131231050 = null;
  }
}
