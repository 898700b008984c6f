package com.shuyu.gsyvideoplayer.video;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

/**
 * Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer: the standard controls over the player
 * view. The controls follow each state; a tap on the picture shows or hides them, and while
 * playing they hide by themselves after 2.5 s. Small dialogs show the seek time, the volume and
 * the brightness while a drag changes them.
 */
public abstract class StandardGSYVideoPlayer extends GSYVideoPlayer {
    private static final int HIDE_CONTROLS_DELAY = 2500;

    protected int mDialogProgressHighLightColor = Color.WHITE;
    protected Drawable mDialogProgressBarDrawable;
    protected Drawable mVolumeProgressDrawable;

    private Hud mProgressHud;
    private Hud mVolumeHud;
    private Hud mBrightnessHud;

    private final Runnable mHideControls = new Runnable() {
        @Override
        public void run() {
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                changeUiToPlayingClear();
            }
        }
    };

    public StandardGSYVideoPlayer(Context context) {
        super(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StandardGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    /** Sets the controls; the lock shows with the top controls, in full screen when wanted. */
    private void showControls(int top, int bottom, int start, int loading, int thumb, int bottomProgress) {
        setViewShowState(mTopContainer, top);
        setViewShowState(mBottomContainer, bottom);
        setViewShowState(mStartButton, start);
        setViewShowState(mLoadingProgressBar, loading);
        setViewShowState(mThumbImageViewLayout, thumb);
        setViewShowState(mBottomProgressBar, bottomProgress);
        setViewShowState(mLockScreen, top == VISIBLE && mIfCurrentIsFullscreen && mNeedLockFull ? VISIBLE : GONE);
    }

    @Override
    protected void changeUiToNormal() {
        showControls(VISIBLE, VISIBLE, VISIBLE, INVISIBLE, VISIBLE, INVISIBLE);
    }

    @Override
    protected void changeUiToPlayingShow() {
        showControls(VISIBLE, VISIBLE, VISIBLE, INVISIBLE, INVISIBLE, INVISIBLE);
        removeCallbacks(mHideControls);
        postDelayed(mHideControls, HIDE_CONTROLS_DELAY);
    }

    @Override
    protected void changeUiToPauseShow() {
        showControls(VISIBLE, VISIBLE, VISIBLE, INVISIBLE, INVISIBLE, INVISIBLE);
    }

    @Override
    protected void changeUiToCompleteShow() {
        showControls(VISIBLE, VISIBLE, VISIBLE, INVISIBLE, VISIBLE, INVISIBLE);
    }

    @Override
    protected void changeUiToError() {
        showControls(INVISIBLE, INVISIBLE, VISIBLE, INVISIBLE, INVISIBLE, INVISIBLE);
    }

    protected void changeUiToPrepareingClear() {
        showControls(INVISIBLE, INVISIBLE, INVISIBLE, VISIBLE, INVISIBLE, INVISIBLE);
    }

    protected void changeUiToPlayingClear() {
        showControls(INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, VISIBLE);
    }

    protected void changeUiToPauseClear() {
        showControls(INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, VISIBLE);
    }

    protected void changeUiToPlayingBufferingClear() {
        showControls(INVISIBLE, INVISIBLE, INVISIBLE, VISIBLE, INVISIBLE, VISIBLE);
    }

    protected void changeUiToCompleteClear() {
        showControls(INVISIBLE, INVISIBLE, VISIBLE, INVISIBLE, VISIBLE, VISIBLE);
    }

    protected void changeUiToClear() {
        showControls(INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE);
    }

    /** Hides the controls, leaving the lock and the small progress bar. */
    protected void hideAllWidget() {
        setViewShowState(mTopContainer, INVISIBLE);
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(mBottomProgressBar, VISIBLE);
    }

    @Override
    protected void onClickUiToggle() {
        if (mIfCurrentIsFullscreen && mLockCurScreen && mNeedLockFull) {
            setViewShowState(mLockScreen, mLockScreen.getVisibility() == VISIBLE ? GONE : VISIBLE);
            return;
        }
        boolean shown = mBottomContainer.getVisibility() == VISIBLE;
        switch (mCurrentState) {
            case CURRENT_STATE_PREPARING:
                if (shown) {
                    changeUiToPrepareingClear();
                } else {
                    changeUiToPreparingShow();
                }
                break;
            case CURRENT_STATE_PLAYING:
                if (shown) {
                    changeUiToPlayingClear();
                } else {
                    changeUiToPlayingShow();
                }
                break;
            case CURRENT_STATE_BUFFERING:
                if (shown) {
                    changeUiToPlayingBufferingClear();
                } else {
                    changeUiToPlayingBufferingShow();
                }
                break;
            case CURRENT_STATE_PAUSE:
                if (shown) {
                    changeUiToPauseClear();
                } else {
                    changeUiToPauseShow();
                }
                break;
            case CURRENT_STATE_AUTO_COMPLETE:
                if (shown) {
                    changeUiToCompleteClear();
                } else {
                    changeUiToCompleteShow();
                }
                break;
            case CURRENT_STATE_ERROR:
                changeUiToError();
                break;
            default:
                if (shown) {
                    changeUiToClear();
                } else {
                    changeUiToNormal();
                }
                break;
        }
    }

    /** deltaX > 0 seeks forward. The seek part of the time is drawn in mDialogProgressHighLightColor. */
    protected void showProgressDialog(float deltaX, String seekTime, int seekTimePosition, String totalTime, int totalTimeDuration) {
        if (mProgressHud == null) {
            mProgressHud = new Hud();
        }
        String direction = deltaX > 0 ? ">> " : "<< ";
        SpannableString text = new SpannableString(direction + seekTime + " / " + totalTime);
        text.setSpan(new ForegroundColorSpan(mDialogProgressHighLightColor), 0,
                direction.length() + seekTime.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        int percent = totalTimeDuration > 0 ? (int) (seekTimePosition * 100L / totalTimeDuration) : 0;
        mProgressHud.show(text, percent, mDialogProgressBarDrawable);
    }

    protected void dismissProgressDialog() {
        if (mProgressHud != null) {
            mProgressHud.dismiss();
        }
    }

    /** deltaY > 0 raises the volume. */
    protected void showVolumeDialog(float deltaY, int volumePercent) {
        if (mVolumeHud == null) {
            mVolumeHud = new Hud();
        }
        mVolumeHud.show((deltaY > 0 ? "+ " : "- ") + volumePercent + "%", volumePercent, mVolumeProgressDrawable);
    }

    protected void dismissVolumeDialog() {
        if (mVolumeHud != null) {
            mVolumeHud.dismiss();
        }
    }

    /** Changes the window's brightness by percent (of full), from the system's at first. */
    protected void onBrightnessSlide(float percent) {
        Window window = CommonUtil.scanForActivity(getContext()).getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        float brightness = params.screenBrightness >= 0 ? params.screenBrightness
                : Settings.System.getInt(getContext().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 128) / 255f;
        params.screenBrightness = Math.max(0.01f, Math.min(1f, brightness + percent));
        window.setAttributes(params);
        if (mBrightnessHud == null) {
            mBrightnessHud = new Hud();
        }
        int shown = (int) (params.screenBrightness * 100);
        mBrightnessHud.show(shown + "%", shown, null);
    }

    protected void dismissBrightnessDialog() {
        if (mBrightnessHud != null) {
            mBrightnessHud.dismiss();
        }
    }

    /** A small dialog with a line of text over a progress bar, letting touches through. */
    private final class Hud {
        private final Dialog dialog;
        private final TextView label;
        private final ProgressBar bar;

        Hud() {
            Context context = getActivityContext();
            int padding = (int) (12 * getResources().getDisplayMetrics().density);
            label = new TextView(context);
            label.setTextColor(Color.WHITE);
            label.setGravity(Gravity.CENTER);
            bar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
            LinearLayout box = new LinearLayout(context);
            box.setOrientation(LinearLayout.VERTICAL);
            box.setPadding(padding, padding, padding, padding);
            box.setBackgroundColor(0xCC000000);
            box.addView(label);
            box.addView(bar, new LinearLayout.LayoutParams(padding * 14, ViewGroup.LayoutParams.WRAP_CONTENT));
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(box);
            Window window = dialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }

        void show(CharSequence text, int percent, Drawable drawable) {
            label.setText(text);
            if (drawable != null) {
                bar.setProgressDrawable(drawable);
            }
            bar.setProgress(percent);
            if (!dialog.isShowing()) {
                dialog.show();
            }
        }

        void dismiss() {
            dialog.dismiss();
        }
    }
}
