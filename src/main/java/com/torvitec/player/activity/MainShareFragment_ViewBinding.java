/*
 * Connects MainShareFragment to its layout. Three views are found by id and stored in the
 * fragment's fields, and five clickable views get listeners that call the matching @OnClick
 * method. Each clickable view is also kept here so that unbind can remove its listener. A missing
 * id, or a typed field whose view has another class, makes the constructor throw.
 */
package com.torvitec.player.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvitec.player.R;

public class MainShareFragment_ViewBinding implements Unbinder {
  private MainShareFragment target;

  private View copyCodeView;
  private View shareWxView;
  private View shareWxcView;
  private View saveView;
  private View copyLinkView;

  @UiThread
  public MainShareFragment_ViewBinding(final MainShareFragment target, View source) {
    this.target = target;

    View view;
    target.tvInviteCode = Utils.findRequiredViewAsType(source, R.id.tv_invite_code, "field 'tvInviteCode'", TextView.class);
    target.layoutInviteCode = Utils.findRequiredViewAsType(source, R.id.layout_invite_code, "field 'layoutInviteCode'", LinearLayout.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_copy_code, "method 'onClickCopyCode'");
    copyCodeView = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so a quick double
    // tap cannot start two copies, saves or shares.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCopyCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_wx, "method 'onClickShareWX'");
    shareWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShareWX();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_wxc, "method 'onClickShareWXC'");
    shareWxcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShareWXC();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onClickSaveQr'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSaveQr();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_copy_link, "method 'onClickCopyLink'");
    copyLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCopyLink();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainShareFragment target = this.target;
    // unbind may run only once: the first call clears target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvInviteCode = null;
    target.layoutInviteCode = null;
    target.tvDesc = null;

    // Removing each listener drops its reference to the fragment, so the views no longer keep the
    // fragment reachable after unbinding.
    copyCodeView.setOnClickListener(null);
    copyCodeView = null;
    shareWxView.setOnClickListener(null);
    shareWxView = null;
    shareWxcView.setOnClickListener(null);
    shareWxcView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    copyLinkView.setOnClickListener(null);
    copyLinkView = null;
  }
}
