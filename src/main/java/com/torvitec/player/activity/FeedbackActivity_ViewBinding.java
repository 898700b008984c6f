package com.torvitec.player.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvitec.player.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  private View viewTvRight;

  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recyclerView'", RecyclerView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.etContact = Utils.findRequiredViewAsType(source, R.id.et_contact, "field 'etContact'", EditText.class);
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClickSubmit'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    viewTvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSubmit();
      }
    });
    target.ivRight2 = Utils.findRequiredViewAsType(source, R.id.iv_right2, "field 'ivRight2'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llFeedbackBackground = Utils.findRequiredViewAsType(source, R.id.ll_feedback_background, "field 'llFeedbackBackground'", LinearLayout.class);
    target.tvFeedbackWenti = Utils.findRequiredViewAsType(source, R.id.tv_feedback_wenti, "field 'tvFeedbackWenti'", TextView.class);
    target.tvFeedbackTishi = Utils.findRequiredViewAsType(source, R.id.tv_feedback_tishi, "field 'tvFeedbackTishi'", TextView.class);
    target.tvFeedbackNeirong = Utils.findRequiredViewAsType(source, R.id.tv_feedback_neirong, "field 'tvFeedbackNeirong'", TextView.class);
    target.layoutHeader = Utils.findRequiredViewAsType(source, R.id.layout_header, "field 'layoutHeader'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    FeedbackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.etContent = null;
    target.etContact = null;
    target.ivLeft = null;
    target.ivRight = null;
    target.tvLeft = null;
    target.tvRight = null;
    target.ivRight2 = null;
    target.tvTitle = null;
    target.llFeedbackBackground = null;
    target.tvFeedbackWenti = null;
    target.tvFeedbackTishi = null;
    target.tvFeedbackNeirong = null;
    target.layoutHeader = null;

    viewTvRight.setOnClickListener(null);
    viewTvRight = null;
  }
}
