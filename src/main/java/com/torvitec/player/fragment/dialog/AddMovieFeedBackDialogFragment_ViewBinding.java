/*
 * Binds eight views of AddMovieFeedBackDialogFragment from the source view and sends taps on both
 * the captcha view and the feedback view to the same onViewClicked(View), which tells them apart
 * by id. Each click view is also kept in a field of its own so unbind() can detach its listener.
 * unbind() nulls the eight fields and both listeners. It clears target first, so calling it twice
 * throws.
 */
package com.torvitec.player.fragment.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvitec.player.R;

public class AddMovieFeedBackDialogFragment_ViewBinding implements Unbinder {
  private AddMovieFeedBackDialogFragment target;

  /**
   * The captcha view, kept only so its listener can be removed in unbind().
   */
  private View view7f0900d2;

  /**
   * The feedback view, kept for the same reason.
   */
  private View view7f0900d8;

  public AddMovieFeedBackDialogFragment_ViewBinding(final AddMovieFeedBackDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // Found once as a plain View and then cast for the field. The message names both the field and
    // the method, so a missing view reports both uses.
    view = Utils.findRequiredView(source, R.id.iv_captch, "field 'ivCaptch' and method 'onViewClicked'");
    target.ivCaptch = Utils.castView(view, R.id.iv_captch, "field 'ivCaptch'", ImageView.class);
    view7f0900d2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes on the tapped view, whose id decides the branch taken in onViewClicked.
        target.onViewClicked(p0);
      }
    });
    target.etMoviewFeedbackMoviename = Utils.findRequiredViewAsType(source, R.id.et_moview_feedback_moviename, "field 'etMoviewFeedbackMoviename'", EditText.class);
    target.etMoviewFeedbackCode = Utils.findRequiredViewAsType(source, R.id.et_moview_feedback_code, "field 'etMoviewFeedbackCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_feedback, "field 'ivFeedback' and method 'onViewClicked'");
    target.ivFeedback = Utils.castView(view, R.id.iv_feedback, "field 'ivFeedback'", ImageView.class);
    view7f0900d8 = view;
    // ButterKnife shares its debounce state across all such listeners, so of two taps in the same
    // frame on the captcha and feedback views, only the first reaches onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llMovieFeedbackBackground = Utils.findRequiredViewAsType(source, R.id.ll_movie_feedback_background, "field 'llMovieFeedbackBackground'", LinearLayout.class);
    target.tvMovieFeedbackPianyuan = Utils.findRequiredViewAsType(source, R.id.tv_movie_feedback_pianyuan, "field 'tvMovieFeedbackPianyuan'", TextView.class);
    target.tvMovieFeedbackYanzhengma = Utils.findRequiredViewAsType(source, R.id.tv_movie_feedback_yanzhengma, "field 'tvMovieFeedbackYanzhengma'", TextView.class);
    target.tvMovieFeedbackYanzhengmacuowu = Utils.findRequiredViewAsType(source, R.id.tv_movie_feedback_yanzhengmacuowu, "field 'tvMovieFeedbackYanzhengmacuowu'", TextView.class);
  }

  @Override
  public void unbind() {
    AddMovieFeedBackDialogFragment target = this.target;
    // A null target means unbind() already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCaptch = null;
    target.etMoviewFeedbackMoviename = null;
    target.etMoviewFeedbackCode = null;
    target.ivFeedback = null;
    target.llMovieFeedbackBackground = null;
    target.tvMovieFeedbackPianyuan = null;
    target.tvMovieFeedbackYanzhengma = null;
    target.tvMovieFeedbackYanzhengmacuowu = null;

    // Removing both listeners drops the views' references to the fragment they captured.
    view7f0900d2.setOnClickListener(null);
    view7f0900d2 = null;
    view7f0900d8.setOnClickListener(null);
    view7f0900d8 = null;
  }
}
