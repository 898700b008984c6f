package com.torvitec.player.player;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Matrix;
import android.media.AudioManager;
import android.os.Handler;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.torvitec.player.App;
import com.torvitec.player.R;
import com.torvitec.player.activity.BaseActivity;
import com.torvitec.player.bean.Ad;
import com.torvitec.player.fragment.dialog.SleepDialog;
import com.torvitec.player.http.ApiResultCallBack;
import com.torvitec.player.http.HttpApiServiceProvider;
import com.torvitec.player.manager.AppInfoSPManager;
import com.torvitec.player.util.IntentManager;
import com.torvitec.player.util.MyLog;
import com.torvitec.player.util.RxUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.google.gson.JsonElement;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.model.VideoOptionModel;
import com.shuyu.gsyvideoplayer.player.IjkPlayerManager;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.utils.NetworkUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import moe.codeest.enviews.ENDownloadView;
import moe.codeest.enviews.ENPlayView;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager;

/**
 * Player view whose layout comes from getLayoutId and whose extra views are bound in init; the
 * UI-state overrides below keep those extra views in step with the library's show and clear
 * states.
 */
public class TomatoVideoPlayer extends StandardGSYVideoPlayer {

    /**
     * Kept from init; showWifiDialog uses it for the network availability check.
     */
    private Context mContext;
    private ImageView ivStartBottom;//底部播放暂停
    /**
     * Fast-forward and rewind buttons, each moving the position by 15000 ms and clamped to the
     * media bounds.
     */
    private ImageView ivFastForard;
    private ImageView ivFastRewind;
    /**
     * Image of the in-player ad; clicking it opens the ad URL and reports the click.
     */
    private ImageView ivPlayAd;//播放广告
    /**
     * Overlay holding the image ad and the skip label; it is shown while the countdown runs and
     * hidden on skip, on ad click, or when the countdown ends.
     */
    private FrameLayout layoutPlayAd;//播放广告
    /**
     * Skip label that shows the seconds left in recLen and skips the ad when clicked.
     */
    private TextView tvJump;//跳过广告

    /**
     * Host callbacks. The window, sleep, ratio, next and speed buttons, the timeout runnable and
     * onError call it without a null check, so it has to be set before those paths can run.
     */
    private OnShareClickListener onShareClickListener;
    private TextView mMoreScale;
    private TextView mSwitchSize;
    private TextView mChangeRotate;
    private TextView mChangeTransform;
    private TextView tvSpeed,tvPlayerTime;
    private TextView tvRatio, toastThreeSpeedTv, toastOtherSpeedTv;
    private GifImageView toastOtherSpeedIv;
    private ImageView ivSleep,tvWindow;
    private ImageView ivNext;
    private TextView tvSelectVideo;
    private ImageView mTv;
    private LinearLayout toastOtherSpeedLayout, llBottomControl;

    private RelativeLayout rlCpAd;
    /**
     * Layer that updateStartImage shows whenever the player is neither playing nor in error, and
     * that dismissCpAp hides on resume.
     */
    private RelativeLayout rlAd;
    /**
     * Recreated on every showSleepDialog call; dismissSleepDialog closes only the latest one.
     */
    private SleepDialog sleepDialog;
    /**
     * Built the first time the mobile-data prompt is needed and reused for later prompts, so its
     * buttons and message are set only once.
     */
    private AlertDialog alertDialog;
    private AlertDialog.Builder builder;

    // Handler used to execute mTimeOutRunnable
    protected Handler mainThreadHandler;
    /**
     * Countdown task for the image ad; startAd(Activity) cancels the old task before creating a
     * new one.
     */
    TimerTask task;
    /**
     * Daemon timer that drives the countdown. A cancelled java.util.Timer cannot schedule again,
     * which is why startAd(Activity) replaces it after cancelling.
     */
    private Timer timer = new Timer(true);
    /**
     * First ad returned by the server, cached so later image ads skip the network request.
     */
    private Ad playAd;
    private String videoId;



    /**
     * Selectable sources; setUp plays the entry at mSourcePosition, so the list must not be empty.
     */
    private List<SwitchVideoModel> mUrlList = new ArrayList<>();
    /**
     * Aspect-ratio mode 0 to 4, applied by resolveTypeUI: 0 adaptive, 1 stretch, 2 fill, 3 16:9, 4
     * 4:3.
     */
    private int mType = 0;
    /**
     * Mirror mode cycled by the transform button: 0 none, 1 left-right, 2 up-down;
     * resolveTransform turns it into a matrix.
     */
    private int mTransformSize = 0;
    private int mSourcePosition = 0;

    /**
     * Label shown on the switch-size view by resolveTypeUI; it is copied across fullscreen
     * changes.
     */
    private String mTypeText = "标准";
    /**
     * Index into the speed table in setSpeed; the default 2 maps to 1.0x.
     */
    int currentSpeedIndex = 2;
    /**
     * Speed the user chose. The long-press 3x mode does not overwrite it, so touch-up and
     * auto-completion can restore it.
     */
    float speed = 1.0f;
    /**
     * While true, every non-wifi start shows the prompt. Only the confirm button clears it, so
     * pressing cancel means the user is asked again next time.
     */
    private boolean isFirstWifi = true;//是否第一次提示wifi
    private int ratioPosition = 0;
    /**
     * Last ratio index passed to setRatio.
     */
    int currentRatioIndex = 0;
    /**
     * Only stored and carried between the inline and fullscreen instances in this class.
     */
    private boolean isDestroy = false;
    private boolean isPlayAd = false;
    /**
     * Arms sleep mode: the next auto-completion shows the sleep dialog instead of moving to the
     * next episode, and then clears the flag.
     */
    private boolean isSleep = false;
    /**
     * Makes the first startAd call show an ad even when the remote switch for repeat ads is off;
     * it is cleared after that call.
     */
    private boolean isFirstAd = true;


    /**
     * When set, the next startAd skips all ad logic and starts playback directly, clearing the
     * flag.
     */
    private boolean isErrorPlay = false;


    public TomatoVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);

    }

    public TomatoVideoPlayer(Context context) {
        super(context);

    }


    public TomatoVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * The superclass calls this while building the view. The layout is inflated by super.init, so
     * initView must run after it for findViewById to find the extra controls.
     */
    @Override
    protected void init(Context context) {
        super.init(context);
        mContext = context;

        initView();
    }

    /**
     * Refreshes the clock label. The "hh" pattern is a 12-hour clock, so 14:05 shows as 02:05.
     */
    public void updataPlayerTime() {
        CharSequence charSequence = DateFormat.format("hh:mm", System.currentTimeMillis());
        tvPlayerTime.setText(charSequence);
    }

    /**
     * Removes pending countdown ticks and the source timeout so neither fires on a view that has
     * left the window. The timer is dead after this, and startAd(Activity) creates a new one when
     * needed.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        timer.cancel();
        cancelTimeOutBuffer();
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getMUrl() {
        return mUrl;
    }

    private void initView() {
        // Created on the thread running init, which is the UI thread for a view, so the timeout
        // runnable runs on the main thread.
        mainThreadHandler = new Handler();
        //三倍速
        toastThreeSpeedTv = findViewById(R.id.toast_three_speed_tv);
        //其他非三倍速
        toastOtherSpeedTv = findViewById(R.id.toast_other_speed_tv);
        toastOtherSpeedLayout = findViewById(R.id.toast_other_speed_ll);
        toastOtherSpeedIv = findViewById(R.id.toast_other_speed_iv);
        //比例
        mMoreScale = (TextView) findViewById(R.id.moreScale);
        //切换清晰度
        mSwitchSize = (TextView) findViewById(R.id.switchSize);
        //旋转
        mChangeRotate = (TextView) findViewById(R.id.change_rotate);
        //镜像
        mChangeTransform = (TextView) findViewById(R.id.change_transform);
        //投屏
        mTv = (ImageView) findViewById(R.id.tv);

        //下一集
        ivNext = findViewById(R.id.next);
        //选集
        tvSelectVideo = findViewById(R.id.tv_select);
        //长宽比
        tvRatio = findViewById(R.id.tv_ratio);
        //倍速
        tvSpeed = findViewById(R.id.tv_speed);
        llBottomControl = findViewById(R.id.ll_bottom_control);
        ivStartBottom = findViewById(R.id.start_bottom);
        ivFastForard = findViewById(R.id.iv_video_fast_forward);
        ivFastRewind = findViewById(R.id.iv_video_fast_rewind);
        tvPlayerTime = findViewById(R.id.tv_player_time);
        //如果要切换到其他播放器，这个必须一定要改
        mOverrideExtension = "m3u8";
        ivStartBottom = findViewById(R.id.start_bottom);
        layoutPlayAd = findViewById(R.id.layout_play_ad);
        tvJump = findViewById(R.id.tv_jump);
        ivPlayAd = findViewById(R.id.iv_play_ad);
        ivSleep = findViewById(R.id.sleep);
        rlCpAd = findViewById(R.id.rl_cpad);
        rlAd = findViewById(R.id.rl_ad);



        // Sets the initial clock text with the same 12-hour format as updataPlayerTime.
        CharSequence charSequence = DateFormat.format("hh:mm", System.currentTimeMillis());
        tvPlayerTime.setText(charSequence);
        tvWindow = findViewById(R.id.window);
        tvWindow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onShareClickListener.onWindowClick();
            }
        });
        ivSleep.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onShareClickListener.onSleep();
            }
        });
        // Delegates to the central start button so both buttons share the library's start, pause
        // and resume logic.
        ivStartBottom.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mStartButton.performClick();
            }
        });
        // Jumps 15 s ahead but never past the end. With a duration of 100000 and a position of
        // 90000, the target 105000 exceeds the duration, so it seeks to 99999. mCurrentPosition is
        // updated at once so getCurrentPosition reports the target before the player catches up.
        ivFastForard.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                long duration = getDuration();
                //毫秒
                long currentPosition = getCurrentPositionWhenPlaying();
                currentPosition += 15000;
                if (duration > currentPosition) {
                    seekTo(currentPosition);
                    mCurrentPosition = currentPosition;
                } else {
                    seekTo(duration - 1);
                    mCurrentPosition = duration - 1;

                }

            }
        });
        // Jumps 15 s back with a floor of 1 ms. A position of 15000 gives 0, which is not above 0,
        // so it seeks to 1. A position of 40000 seeks to 25000.
        ivFastRewind.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //毫秒
                long currentPosition = getCurrentPositionWhenPlaying();
                currentPosition -= 15000;
                if (currentPosition > 0) {
                    seekTo(currentPosition);
                    mCurrentPosition = currentPosition;

                } else {
                    seekTo(1);
                    mCurrentPosition = 1;

                }
            }
        });
        ivStartBottom.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mStartButton.performClick();
            }
        });


        //点击切换比例
        tvRatio.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onShareClickListener.onRatioClick(ratioPosition);
            }
        });
        ivNext.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onShareClickListener.onNextMovie();
            }
        });


        //点击倍速按钮
        tvSpeed.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onShareClickListener.onSpeedClick(currentSpeedIndex);

            }
        });

        tvSelectVideo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("TomatoVideoPlayer","fjisodafij");
                if (onShareClickListener!=null){
                    onShareClickListener.onSelectPlayClick();
                }

            }
        });
        mTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onShareClickListener!=null){
                    onShareClickListener.onScreenTv();
                }
            }
        });
        //切换清晰度
        mSwitchSize.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                TomatoVideoPlayer.this.showSwitchDialog();
            }
        });

        // Rotates the video 90 degrees per click relative to the base rotation mRotate, wrapping
        // after three turns. With mRotate 0 the sequence is 0, 90, 180, 270, then 0 again. Clicks
        // are ignored until the video has played once.
        mChangeRotate.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mHadPlay) {
                    return;
                }
                //获取旋转的角度
                if (mTextureView.getRotation() - mRotate == 270) {

                    mTextureView.setRotation(mRotate);
                    mTextureView.requestLayout();
                } else {
                    mTextureView.setRotation(mTextureView.getRotation() + 90);
                    mTextureView.requestLayout();
                }

            }
        });

        // Cycles the mirror mode 0, 1, 2, 0 and reapplies it; ignored until the video has played
        // once.
        mChangeTransform.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mHadPlay) {
                    return;
                }
                if (mTransformSize == 0) {
                    mTransformSize = 1;
                } else if (mTransformSize == 1) {
                    mTransformSize = 2;
                } else if (mTransformSize == 2) {
                    mTransformSize = 0;
                }
                resolveTransform();
            }
        });
        // Skips the image ad: stops the countdown, hides the overlay, zeroes recLen and presses
        // the start button. Because the timer is cancelled here, a later ad must build a new one.
        tvJump.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                timer.cancel();
                layoutPlayAd.setVisibility(View.GONE);
                recLen = 0;
                getStartButton().performClick();
            }
        });
        // Opens the ad link only when the cached ad has a non-empty URL, then reports the click
        // and stops and hides the countdown. This handler does not press the start button.
        ivPlayAd.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (playAd != null && !TextUtils.isEmpty(playAd.getAdUrl())) {
                    IntentManager.start2OuterWebviewActivity(playAd.getAdUrl());
                    adClick(playAd.getId(), playAd.getAdType());
                    recLen = 0;
                    timer.cancel();
                    task.cancel();
                    layoutPlayAd.setVisibility(View.GONE);

                }
            }
        });
    }

    /**
     * If playback is not running, it restarts through whichever instance is on screen (fullscreen,
     * small window or this one). That restart also arms the source timeout. It hides the
     * pause-state ad layer before the library's resume.
     */
    @Override
    public void onVideoResume() {
        if (mCurrentState != CURRENT_STATE_PLAYING) {

            getCurrentPlayer().startPlayLogic();
        }
        dismissCpAp();
        super.onVideoResume();
    }

    /**
     * Stores the ratio index and label and applies it; resolveTypeUI does nothing until the video
     * has played once, so an early call only changes the label.
     */
    public void setRatio(int index) {
        currentRatioIndex = index;
        tvRatio.setText(getRatioFromIndex(index));
        mType = index;
        resolveTypeUI();
    }

    public void setIsDestroy(boolean isDestroy) {
        this.isDestroy = isDestroy;
    }

    @Override
    protected void touchDoubleUp() {
        super.touchDoubleUp();
    }


    @Override
    public void onCompletion() {
        super.onCompletion();
    }

    /**
     * With no network at all it starts playback without asking. Otherwise it asks once per
     * confirmation: confirm starts playback and stops further prompts, cancel leaves the prompt
     * armed. Any exception from show() is printed rather than thrown.
     */
    @Override
    protected void showWifiDialog() {
        if (!NetworkUtils.isAvailable(mContext)) {
            startPlayLogic();
            return;
        }
        if (isFirstWifi) {
            if (alertDialog == null) {
                builder = new AlertDialog.Builder(getActivityContext());
                String  message = getResources().getString(R.string.tips_not_wifi);
                builder.setMessage(message);
                builder.setPositiveButton(getResources().getString(R.string.tips_not_wifi_confirm), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        startPlayLogic();
                        isFirstWifi = false;
                    }
                });
                builder.setNegativeButton(getResources().getString(R.string.tips_not_wifi_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        isFirstWifi = true;
                    }
                });

                alertDialog = builder.create();
                try {
                    alertDialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    alertDialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


        } else {
            startPlayLogic();
        }

    }

    /**
     * Arms the source timeout before the library starts preparing, so a source that never reaches
     * onPrepared or onError still produces onSourceError.
     */
    @Override
    public void startPlayLogic() {
        startTimeOutBuffer();
        super.startPlayLogic();
    }

    /**
     * 开始超时缓冲
     */
    protected void startTimeOutBuffer() {
        cancelTimeOutBuffer();//清除一遍
        Debuger.printfError("myStartTimeOutBuffer");
        mainThreadHandler.postDelayed(mTimeOutRunnable, 10000);
    }

    /**
     * 取消超时缓冲
     */
    protected void cancelTimeOutBuffer() {
        Debuger.printfError("myCancelTimeOutBuffer");
        mainThreadHandler.removeCallbacks(mTimeOutRunnable);
    }

    /**
     * In landscape the screen dimensions are swapped so that width is always the horizontal span.
     * Seek example: a duration of 600000 ms, a swipe of 540 px over a width of 1080 and mSeekRatio
     * 1 give 600000*540/1080/1/8 = 37500 ms ahead of the down position, capped at the duration.
     */
    @Override
    protected void touchSurfaceMove(float deltaX, float deltaY, float y) {
        int curWidth = 0;
        int curHeight = 0;
        if (getActivityContext() != null) {
            curWidth = CommonUtil.getCurrentScreenLand((Activity) getActivityContext()) ? mScreenHeight : mScreenWidth;
            curHeight = CommonUtil.getCurrentScreenLand((Activity) getActivityContext()) ? mScreenWidth : mScreenHeight;
        }

        if (mChangePosition) {
            int dur = getDuration();
            int toPosition = (int) (mDownPosition + (dur * deltaX) / curWidth / mSeekRatio / 8);
            if (toPosition > dur) {
                toPosition = dur;
            }
            mSeekTimePosition = toPosition;
            String seekTimeStr = CommonUtil.stringForTime(mSeekTimePosition);
            String totalTimeStr = CommonUtil.stringForTime(dur);
            showProgressDialog(deltaX, seekTimeStr, mSeekTimePosition, totalTimeStr, dur);
        } else if (mChangeVolume) {
            // The Y delta is negated so swiping up raises the volume. A swipe over a third of the
            // height changes the volume by the full range: max 15, height 1080 and 360 px up give
            // deltaV 15.
            deltaY = -deltaY;
            int max = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            float deltaV = max * 3 * deltaY / curHeight;
            int modifyVolume = mGestureDownVolume + (int) deltaV;
            mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, modifyVolume, 0);
            int percent = (int) (mGestureDownVolume * 100 / max + deltaY * 3 * 100 / curHeight);
            showVolumeDialog(-deltaY, percent);
        } else if (mBrightness) {
            // Brightness changes only after the swipe passes mThreshold. Resetting mDownY to the
            // current y makes each further step relative to this point rather than to the first
            // touch.
            if (Math.abs(deltaY) > mThreshold) {
                float percent = (-deltaY / curHeight);
                onBrightnessSlide(percent);
                this.mDownY = y;
            }
        }
    }

    /**
     * Sets the highlight colour and the bar drawable before calling super, which builds the dialog
     * from these fields.
     */
    @Override
    protected void showProgressDialog(float deltaX, String seekTime, int seekTimePosition, String totalTime, int totalTimeDuration) {
        mDialogProgressHighLightColor = Color.parseColor("#FB8F33");
        //滑动屏幕中间fl显示/progress_dialog.xml
        mDialogProgressBarDrawable = getResources().getDrawable(R.drawable.progressbar_bg);
        super.showProgressDialog(deltaX, seekTime, seekTimePosition, totalTime, totalTimeDuration);


    }

    /**
     * Sets the volume bar drawable before super builds the dialog from it.
     */
    @Override
    protected void showVolumeDialog(float deltaY, int volumePercent) {
        mVolumeProgressDrawable = getResources().getDrawable(R.drawable.feibo_volume_dialog);
        super.showVolumeDialog(deltaY, volumePercent);
    }

    /**
     * Converts the percentage seek bar to a position and keeps it inside the media: progress 50 on
     * a 200000 ms video seeks to 100000, 100 becomes duration-1, and 0 becomes 1. Callbacks fire
     * first, then the seek runs only after the video has played once.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        mSeekOnStart = -1L;
        if (mVideoAllCallBack != null && isCurrentMediaListener()) {
            if (isIfCurrentIsFullscreen()) {
                Debuger.printfLog("onClickSeekbarFullscreen");
                mVideoAllCallBack.onClickSeekbarFullscreen(mOriginUrl, mTitle, this);
            } else {
                Debuger.printfLog("onClickSeekbar");
                mVideoAllCallBack.onClickSeekbar(mOriginUrl, mTitle, this);
            }
        }
        if ((getGSYVideoManager() != null) && (mHadPlay)) {
            try {
                int time = seekBar.getProgress() * getDuration() / 100;
                if (time >= getDuration()) {
                    time = getDuration() - 1;
                } else if (time == 0) {
                    time = 1;
                }
                mCurrentPosition = time;
                getGSYVideoManager().seekTo(mCurrentPosition);
            } catch (Exception e) {
                Debuger.printfWarning(e.toString());
            }
        }
        mHadSeekTouch = false;
    }

    /**
     * Every new touch clears the quick flag, so only a long press that follows can turn 3x mode
     * on.
     */
    @Override
    protected void touchSurfaceDown(float x, float y) {
        AppInfoSPManager.getInstance().setIsQuick(false);

        super.touchSurfaceDown(x, y);
    }

    /**
     * Enters 3x mode only while playing. If the chosen speed is already 3.0, only the text toast
     * is shown; otherwise the animated toast is shown. setSpeedPlaying changes the playback rate
     * without touching the speed field, so the user's choice can be restored.
     */
    @Override
    protected void touchLongPress(MotionEvent e) {
        super.touchLongPress(e);

        if (mCurrentState != CURRENT_STATE_PLAYING) {
            return;
        }
        AppInfoSPManager.getInstance().setIsQuick(true);
        if (getMySpeed() == 3) {
            toastThreeSpeedTv.setVisibility(VISIBLE);
            toastOtherSpeedLayout.setVisibility(GONE);
        } else {
            toastThreeSpeedTv.setVisibility(GONE);
            toastOtherSpeedLayout.setVisibility(VISIBLE);
            //加载三倍速动画
            try {
                GifDrawable gifDrawable = new GifDrawable(getResources(), R.drawable.icon_tomato_speed_3);
                toastOtherSpeedIv.setImageDrawable(gifDrawable);
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
        //设置播放速度为3
        setSpeedPlaying(3, false);
    }

    @Override
    protected void touchSurfaceUp() {
        // getMySpeed returns a float, so this call resolves to the inherited float setSpeed, not
        // the index-based overload here; it restores the chosen rate.
        if (AppInfoSPManager.getInstance().getisQuick()) {
            setSpeed(getMySpeed());
            //取消快进模式
            AppInfoSPManager.getInstance().setIsQuick(false);
        }
        toastThreeSpeedTv.setVisibility(GONE);
        toastOtherSpeedLayout.setVisibility(GONE);
        mSeekOnStart = -1L;
        if (mChangePosition) {
            int duration = getDuration();
            // Maps the gesture seek target to a percentage for the bottom bar. A zero duration is
            // replaced by 1 to avoid dividing by zero.
            int progress = mSeekTimePosition * 100 / (duration == 0 ? 1 : duration);
            //拖动时进度条改变
            if (mBottomProgressBar != null) {
                mBottomProgressBar.setProgress(progress);
            }
        }
        mTouchingProgressBar = false;
        dismissProgressDialog();
        dismissVolumeDialog();
        dismissBrightnessDialog();
        //如果在播放过程中
        if (mChangePosition && getGSYVideoManager() != null && (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE)) {

            try {
                // A target at or past the end is pulled back 100 ms, so on a 300000 ms video the
                // seek goes to 299900. The seek is applied only while playing or paused.
                if (mSeekTimePosition >= getDuration()) {
                    mSeekTimePosition = getDuration() - 100;
                }
                getGSYVideoManager().seekTo(mSeekTimePosition);
            } catch (Exception e) {
                e.printStackTrace();
            }
            int duration = getDuration();
            if (mSeekTimePosition > 0) {
                mCurrentPosition = mSeekTimePosition;
            }
            int progress = mSeekTimePosition * 100 / (duration == 0 ? 1 : duration);
            if (mProgressBar != null) {
                mProgressBar.setProgress(progress);
            }
            if (mVideoAllCallBack != null && isCurrentMediaListener()) {
                Debuger.printfLog("onTouchScreenSeekPosition");
                mVideoAllCallBack.onTouchScreenSeekPosition(mOriginUrl, mTitle, this);
            }
        } else if (mBrightness) {
            if (mVideoAllCallBack != null && isCurrentMediaListener()) {
                Debuger.printfLog("onTouchScreenSeekLight");
                mVideoAllCallBack.onTouchScreenSeekLight(mOriginUrl, mTitle, this);
            }
        } else if (mChangeVolume) {
            if (mVideoAllCallBack != null && isCurrentMediaListener()) {
                Debuger.printfLog("onTouchScreenSeekVolume");
                mVideoAllCallBack.onTouchScreenSeekVolume(mOriginUrl, mTitle, this);
            }
        }
    }

    @Override
    public void seekTo(long time) {
        super.seekTo(time);
    }

    /**
     * Toggles the screen lock. Locking also hides every widget; unlocking only swaps the icon and
     * leaves the widgets hidden until the next UI change.
     */
    @Override
    protected void lockTouchLogic() {

        if (mLockCurScreen) {
            mLockScreen.setImageResource(R.drawable.icon_new_unlock);
            mLockCurScreen = false;
        } else {
            mLockScreen.setImageResource(R.drawable.icon_new_lock);
            mLockCurScreen = true;
            hideAllWidget();
        }
    }

    /**
     * 设置封面图
     *
     */
    @SuppressWarnings("deprecation")
    public void setThumbImage(String url) {
        final ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        try {
            Glide.with(getContext())
                    .load(url)
                    .into(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showWifiDialog();
                }
            });
            setThumbImageView(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * For an ENPlayView it animates over 500 ms to the play shape only while playing. For an
     * ImageView the central and bottom buttons show pause while playing, the error icon on error,
     * and play otherwise; the ad layer is visible only in that last case.
     */
    @Override
    protected void updateStartImage() {
        if (mStartButton instanceof ENPlayView) {
            ENPlayView enPlayView = (ENPlayView) mStartButton;
            enPlayView.setDuration(500);
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                enPlayView.play();
            } else if (mCurrentState == CURRENT_STATE_ERROR) {
                enPlayView.pause();
            } else {
                enPlayView.pause();
            }
        } else if (mStartButton instanceof ImageView) {
            ImageView imageView = (ImageView) mStartButton;
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                imageView.setImageResource(R.drawable.my_click_pause_selector);
                ivStartBottom.setImageResource(R.drawable.my_click_pause_selector);
                rlAd.setVisibility(GONE);
            } else if (mCurrentState == CURRENT_STATE_ERROR) {
                imageView.setImageResource(R.drawable.video_click_error_selector);
                ivStartBottom.setImageResource(R.drawable.video_click_error_selector);
                rlAd.setVisibility(GONE);
            } else {
                imageView.setImageResource(R.drawable.my_click_play_selector);
                ivStartBottom.setImageResource(R.drawable.my_click_play_selector);
                rlAd.setVisibility(VISIBLE);
            }
        }
    }


    private void dismissCpAp() {
        rlAd.setVisibility(GONE);
    }


    /**
     * 设置倍速播放
     *
     */
    public void setSpeed(int index) {
        currentSpeedIndex = index;
        switch (index) {
            case 0:
                speed = 0.5f;
                break;
            case 1:
                speed = 0.75f;
                break;
            case 2:
                speed = 1.0f;
                break;
            case 3:
                speed = 1.5f;
                break;
            case 4:
                speed = 1.75f;
                break;
            case 5:
                speed = 2.0f;
                break;
            case 6:
                speed = 3.0f;
                break;
        }
        if (index == 2) {
            tvSpeed.setText("倍速");
        } else {
            tvSpeed.setText(speed + "X");
        }
        setSpeedPlaying(speed, false);
    }

    /**
     * Builds the label from the rate rather than the index; it is used after the rate is copied
     * into a fullscreen instance.
     */
    private void refreshSpeed() {
        if (speed == 1.0f) {
            tvSpeed.setText("倍速");
        } else {
            tvSpeed.setText(speed + "X");
        }
    }

    public float getMySpeed() {
        return speed;
    }

    /**
     * Checks in order: the error-retry flag, then the cool-down, then whether an ad is due. The
     * cool-down ends PlayAdTime minutes after the stored VideoAdTime in seconds, so a stamp of
     * 1000 s and 30 minutes block ads until 2800 s. Ad type 0 only counts, 1 shows the image ad,
     * and 2 shows a full-screen video ad. If no ad is due, it only presses start when not already
     * playing.
     */
    public void startAd(int sourcePosition, BaseActivity activity) {
        if (isErrorPlay){
            isErrorPlay =false;
            startPlayLogic();
        }
        else if(System.currentTimeMillis() / 1000 < AppInfoSPManager.getInstance().getVideoAdTime() + App.getInstance().getAppConfig().getPlayAdTime() * 60) {
            startPlayLogic();
        } else if (isFirstAd || App.getInstance().getAppConfig().getPlaySwitchAd() == 1) {
            int playAdType = App.getInstance().getAppConfig().getPlayAd();
            switch (playAdType) {
                case 0:
                    // Counts ads toward the cool-down. With PlayAdCount 3 the stored count goes
                    // 0→1→2, and on the third ad it is reset to 0 and the time is stamped, which
                    // starts a new cool-down.
                    if (AppInfoSPManager.getInstance().getVideoAdNumber() >= App.getInstance().getAppConfig().getPlayAdCount() - 1) {
                        AppInfoSPManager.getInstance().setVideoAdNumber(0);
                        AppInfoSPManager.getInstance().setVideoAdTime(System.currentTimeMillis() / 1000);
                    } else {
                        AppInfoSPManager.getInstance().setVideoAdNumber(AppInfoSPManager.getInstance().getVideoAdNumber() + 1);
                    }
                    getStartButton().performClick();
                    break;
                case 1:
                    startAd(activity);
                    break;
                case 2:
                    App.getInstance().showTTad(activity, new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                        @Override
                        public void onAdShow() {
                        }

                        @Override
                        public void onAdVideoBarClick() {
                        }

                        @Override
                        public void onAdClose() {
                            // Resumes the video when the full-screen ad closes, unless it is
                            // already playing.
                            if (mCurrentState != CURRENT_STATE_PLAYING) {
                                getStartButton().performClick();
                            }
                        }

                        @Override
                        public void onVideoComplete() {
                            // A finished ad video counts toward the cool-down with the same reset
                            // rule as type 0.
                            if (AppInfoSPManager.getInstance().getVideoAdNumber() >= App.getInstance().getAppConfig().getPlayAdCount() - 1) {
                                AppInfoSPManager.getInstance().setVideoAdNumber(0);
                                AppInfoSPManager.getInstance().setVideoAdTime(System.currentTimeMillis() / 1000);
                            } else {
                                AppInfoSPManager.getInstance().setVideoAdNumber(AppInfoSPManager.getInstance().getVideoAdNumber() + 1);
                            }

                        }

                        @Override
                        public void onSkippedVideo() {
                            // A skipped ad video also counts toward the cool-down.
                            if (AppInfoSPManager.getInstance().getVideoAdNumber() >= App.getInstance().getAppConfig().getPlayAdCount() - 1) {
                                AppInfoSPManager.getInstance().setVideoAdNumber(0);
                                AppInfoSPManager.getInstance().setVideoAdTime(System.currentTimeMillis() / 1000);
                            } else {
                                AppInfoSPManager.getInstance().setVideoAdNumber(AppInfoSPManager.getInstance().getVideoAdNumber() + 1);
                            }
                        }
                    });
                    break;
            }
            isFirstAd = false;
        } else {
            if (mCurrentState != CURRENT_STATE_PLAYING) {
                getStartButton().performClick();
            }
        }
    }

    /**
     * Seconds left on the image-ad countdown, shown in the skip label; it is reset to 5 each time
     * an ad is shown.
     */
    private int recLen = 5;

    /**
     * Shows the image ad with a countdown, fetching the ad only when none is cached. Each
     * one-second tick runs on the UI thread and decrements recLen. Starting from 5, the label
     * counts down 4, 3, 2, 1, 0, and the sixth tick drops recLen below zero, which hides the
     * overlay and starts playback.
     */
    private void startAd(Activity activity) {
        // Cancels any earlier countdown so only one task ticks at a time.
        if (task != null) {
            task.cancel();
        }
        task = new TimerTask() {
            @Override
            public void run() {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        recLen--;
                        tvJump.setText("跳过 " + recLen + " s");
                        if (recLen < 0) {
                            timer.cancel();
                            task.cancel();
                            layoutPlayAd.setVisibility(View.GONE);
                            if (mCurrentState != CURRENT_STATE_PLAYING) {
                                getStartButton().performClick();
                            }
                        }
                    }
                });
            }
        };
        if (playAd == null) {
            HttpApiServiceProvider.getInstance().provideApiService().adPlay("android", "1.2.0").compose(RxUtil.netWorkSchedules()).subscribe(new ApiResultCallBack<List<Ad>>() {

                @Override
                protected void onSuccess(List<Ad> body, String message) {
                    // Only a non-empty list with a non-null first entry shows an ad. Otherwise the
                    // overlay stays hidden and the video starts, so a bad response never blocks
                    // playback.
                    if (body != null && body.size() > 0 && body.get(0) != null) {
                        layoutPlayAd.setVisibility(View.VISIBLE);

                        playAd = body.get(0);
                        MyLog.d("TEST=====startPlayAdVideo:" + isPlayAd + ";playAd.getAdImgUrl():" + playAd.getAdImgUrl());
                        Glide.with(activity).load(playAd.getAdImgUrl()).listener(new RequestListener() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                                // Sets a very high loop count on GIF ads so the animation keeps
                                // running through the countdown. Returning false lets Glide put
                                // the image into the view as usual.
                                if (resource instanceof com.bumptech.glide.load.resource.gif.GifDrawable) {
                                    ((com.bumptech.glide.load.resource.gif.GifDrawable) resource).setLoopCount(99999);
                                }
                                return false;
                            }
                        }).into(ivPlayAd);
                        recLen = 5;
                        tvJump.setText("跳过 " + recLen + " s");
                        // The old timer may already be cancelled, and a cancelled Timer rejects
                        // new tasks, so a fresh one is created before the first tick is scheduled
                        // one second out.
                        timer.cancel();
                        timer = new Timer(true);
                        timer.schedule(task, 1000, 1000);
                    } else {
                        layoutPlayAd.setVisibility(View.GONE);
                        if (mCurrentState != CURRENT_STATE_PLAYING) {
                            getStartButton().performClick();
                        }
                    }
                }

                @Override
                protected void onException(Throwable e) {
                    if (mCurrentState != CURRENT_STATE_PLAYING) {
                        getStartButton().performClick();
                    }
                }

                @Override
                protected void onFail(int code, String message, List<Ad> result) {
                    if (mCurrentState != CURRENT_STATE_PLAYING) {
                        getStartButton().performClick();
                    }
                }
            });
        } else {
            // Cached-ad path: the same display and countdown as after a successful fetch, without
            // a request.
            layoutPlayAd.setVisibility(View.VISIBLE);
            Glide.with(activity).load(playAd.getAdImgUrl()).listener(new RequestListener() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                    if (resource instanceof com.bumptech.glide.load.resource.gif.GifDrawable) {
                        ((com.bumptech.glide.load.resource.gif.GifDrawable) resource).setLoopCount(99999);
                    }
                    return false;
                }
            }).into(ivPlayAd);
            recLen = 5;
            tvJump.setText("跳过 " + recLen + " s");
            timer.cancel();
            timer = new Timer(true);
            timer.schedule(task, 1000, 1000);
        }

    }

    /**
     * Reports an ad click; every outcome of the request is ignored, so the UI never waits on it.
     */
    private void adClick(long id, int adType) {
        HttpApiServiceProvider.getInstance().provideApiService().adClick(id, adType, "android", "1.2.0").compose(RxUtil.netWorkSchedules()).subscribe(new ApiResultCallBack<JsonElement>() {
            @Override
            protected void onSuccess(JsonElement body, String message) {

            }

            @Override
            protected void onException(Throwable e) {

            }

            @Override
            protected void onFail(int code, String message, JsonElement result) {

            }
        });
    }


    /**
     * Posted 10 s after startPlayLogic. If it runs, the source did not prepare in time, and the
     * host is told so it can switch sources.
     */
    private Runnable mTimeOutRunnable = new Runnable() {
        @Override
        public void run() {
            //回调开放超时事件,让用户更换源
            Debuger.printfError("触发 myStartTimeOutBuffer");
            onShareClickListener.onSourceError();
        }
    };


    public void setShareClickListener(OnShareClickListener listener) {
        onShareClickListener = listener;
    }

    /**
     * 获取当前的播放器，因为如果发生播放器切换这三个将为新的实例
     */
    @Override
    public TomatoVideoPlayer getCurrentPlayer() {
        if (getFullWindowPlayer() != null) {
            return getFullWindowPlayer();
        }
        if (getSmallWindowPlayer() != null) {
            return getSmallWindowPlayer();
        }
        return this;
    }

    public void setMySleep(boolean isSleep) {
        this.isSleep = isSleep;
    }

    /**
     * Returns the cached position, which the seek buttons, seek bar and gestures here update as
     * soon as they seek.
     */
    public long getCurrentPosition() {
        return mCurrentPosition;
    }

    public void setErrorPlay(boolean isErrorPlay) {
        this.isErrorPlay = isErrorPlay;
    }

    /**
     * Callbacks the host implements; the clicks and events wired in this class call onWindowClick,
     * onSleep, onRatioClick, onNextMovie, onSpeedClick, onSelectPlayClick, onScreenTv,
     * onSourceError, onAutoSleep and startPlay.
     */
    public interface OnShareClickListener {
        void onShareClick(int position);

        void onBack(boolean stopPlay);

        void onScreenTv();

        void onScreenChangge(int isFullScreen);


        void onRatioClick(int index);

        void onSelectPlayClick();

        void onSpeedClick(int currentIndex);

        void onSourceError();

        void onNextMovie();

        void onSleep();

        void onAutoSleep();

        void onWindowClick();

        void startPlay();
    }


    /**
     * The mirror matrix pivots on the view's width or height, so it is rebuilt whenever the
     * surface size changes.
     */
    @Override
    public void onSurfaceSizeChanged(Surface surface, int width, int height) {
        super.onSurfaceSizeChanged(surface, width, height);
        resolveTransform();

    }

    /**
     * Reapplies the base rotation and mirror mode to the new surface, so manual rotation clicks
     * reset to mRotate.
     */
    @Override
    public void onSurfaceAvailable(Surface surface) {
        super.onSurfaceAvailable(surface);
        resolveRotateUI();
        resolveTransform();

    }

    /**
     * Removes the pending timeout before reporting, so the error reaches the host once from this
     * path and not again ten seconds later.
     */
    @Override
    public void onError(int what, int extra) {
        super.onError(what, extra);
        cancelTimeOutBuffer();
        onShareClickListener.onSourceError();
    }

    /**
     * Leaves 3x mode first, because a long press may still be active when the video ends. If sleep
     * mode is armed, it shows the sleep dialog, disarms it and notifies the host; otherwise it
     * asks the host for the next episode.
     */
    @Override
    public void onAutoCompletion() {
        super.onAutoCompletion();
        if (AppInfoSPManager.getInstance().getisQuick()) {
            setSpeed(getMySpeed());
            //取消快进模式
            AppInfoSPManager.getInstance().setIsQuick(false);
        }
        toastThreeSpeedTv.setVisibility(GONE);
        toastOtherSpeedLayout.setVisibility(GONE);
        if (isSleep) {
            showSleepDialog();
            isSleep = false;
            if (onShareClickListener != null) {
                onShareClickListener.onAutoSleep();
            }
        } else {
            if (onShareClickListener != null) {
                onShareClickListener.onNextMovie();
            }
        }

    }

    public void showSleepDialog() {
        sleepDialog = new SleepDialog(getContext());
        sleepDialog.show();
    }

    public void dismissSleepDialog() {
        if (sleepDialog != null) {
            sleepDialog.dismiss();
        }
    }

    /**
     * Reaching the prepared state means the source loaded, so the pending source-error timeout is
     * removed.
     */
    @Override
    public void onPrepared() {
        super.onPrepared();
        cancelTimeOutBuffer();

    }

    /**
     * The cast button is always shown. Episode selection, speed, ratio, the bottom controls, sleep
     * and the clock appear only when the player is fullscreen and mNeedLockFull is set.
     */
    private void showFullView() {
        setViewShowState(mTv, VISIBLE);
        setViewShowState(tvSelectVideo, mIfCurrentIsFullscreen&&mNeedLockFull ? VISIBLE : GONE);
        setViewShowState(tvSpeed, mIfCurrentIsFullscreen&&mNeedLockFull ? VISIBLE : GONE);
        setViewShowState(tvRatio, mIfCurrentIsFullscreen&&mNeedLockFull ? VISIBLE : GONE);
        setViewShowState(llBottomControl, mIfCurrentIsFullscreen&&mNeedLockFull ? VISIBLE : GONE);
        setViewShowState(ivSleep, mIfCurrentIsFullscreen&&mNeedLockFull ? VISIBLE : GONE);
        setViewShowState(tvPlayerTime, mIfCurrentIsFullscreen&&mNeedLockFull? VISIBLE : GONE);
    }

    /**
     * Hides the extra controls but applies the fullscreen rule to the clock, so the clock stays on
     * screen in fullscreen while other widgets auto-hide.
     */
    private void clearFullView() {
        setViewShowState(mTv, GONE);
        setViewShowState(tvSelectVideo, GONE);
        setViewShowState(tvSpeed, GONE);
        setViewShowState(tvRatio, GONE);
        setViewShowState(llBottomControl, GONE);
        setViewShowState(ivSleep, GONE);
        setViewShowState(tvPlayerTime, mIfCurrentIsFullscreen&&mNeedLockFull? VISIBLE : GONE);
    }


    @Override
    protected void hideAllWidget() {
        clearFullView();
        Log.e("WoLongPlayer", "hideAllWidget");
        super.hideAllWidget();
    }

    /**
     * Also removes the source timeout when the UI returns to its normal state.
     */
    @Override
    protected void changeUiToNormal() {
        showFullView();
        Log.e("WoLongPlayer", "changeUiToNormal");
        cancelTimeOutBuffer();
        super.changeUiToNormal();
    }

    /**
     * Ignores null views, so controls missing from a layout are skipped. The central start button
     * is always hidden in fullscreen, and the bottom progress bar is hidden in every state
     * whatever visibility is requested.
     */
    @Override
    protected void setViewShowState(View view, int visibility) {
        if (view != null) {
            if (view == mStartButton) {
                if (mIfCurrentIsFullscreen) {
                    view.setVisibility(GONE);
                } else {
                    view.setVisibility(visibility);
                }
            } else if (view == mBottomProgressBar) {
                view.setVisibility(GONE);
            } else {
                view.setVisibility(visibility);
            }
        }
    }

    /**
     * Sets up the preparing state here instead of calling super. The loading view starts its
     * animation only from state 0, so repeated calls do not restart a running animation.
     */
    @Override
    protected void changeUiToPreparingShow() {
        showFullView();
        Log.e("WoLongPlayer", "changeUiToPreparingShow");
        setViewShowState(mTopContainer, VISIBLE);
        setViewShowState(mBottomContainer, VISIBLE);
        setViewShowState(mLoadingProgressBar, VISIBLE);
        setViewShowState(mThumbImageViewLayout, INVISIBLE);
        setViewShowState(mBottomProgressBar, INVISIBLE);
        setViewShowState(mLockScreen, GONE);
        if (mLoadingProgressBar instanceof ENDownloadView) {
            ENDownloadView enDownloadView = (ENDownloadView) mLoadingProgressBar;
            int currentState = enDownloadView.getCurrentState();
            if (currentState == 0) {
                enDownloadView.start();
            }
        }
    }


    @Override
    protected void changeUiToPlayingShow() {
        showFullView();
        Log.e("WoLongPlayer", "changeUiToPlayingShow");
        super.changeUiToPlayingShow();
    }

    @Override
    protected void changeUiToPauseShow() {
        showFullView();
        Log.e("WoLongPlayer", "changeUiToPauseShow");
        super.changeUiToPauseShow();

    }

    /**
     * Same approach as the preparing state, but the start button is also requested visible;
     * setViewShowState still hides it in fullscreen.
     */
    @Override
    protected void changeUiToPlayingBufferingShow() {
        showFullView();
        Log.e("WoLongPlayer", "changeUiToPlayingBufferingShow");
        setViewShowState(mTopContainer, VISIBLE);
        setViewShowState(mBottomContainer, VISIBLE);
        setViewShowState(mStartButton, VISIBLE);
        setViewShowState(mLoadingProgressBar, VISIBLE);
        setViewShowState(mThumbImageViewLayout, INVISIBLE);
        setViewShowState(mBottomProgressBar, INVISIBLE);
        setViewShowState(mLockScreen, GONE);

        if (mLoadingProgressBar instanceof ENDownloadView) {
            ENDownloadView enDownloadView = (ENDownloadView) mLoadingProgressBar;
            int currentState = enDownloadView.getCurrentState();
            if (currentState == 0) {
                enDownloadView.start();

            }
        }

    }


    @Override
    protected void changeUiToCompleteShow() {
        showFullView();
        Log.e("WoLongPlayer", "changeUiToCompleteShow");
        super.changeUiToCompleteShow();
    }

    @Override
    protected void changeUiToError() {
        // Hides the extra controls in the error state before the library's error UI is applied.
        clearFullView();
        Log.e("WoLongPlayer", "changeUiToError");
        super.changeUiToError();
    }

    @Override
    protected void changeUiToPrepareingClear() {
        clearFullView();
        Log.e("WoLongPlayer", "changeUiToPrepareingClear");
        super.changeUiToPrepareingClear();
    }

    @Override
    protected void changeUiToPlayingClear() {
        clearFullView();
        Log.e("WoLongPlayer", "changeUiToPlayingClear");
        super.changeUiToPlayingClear();
    }

    @Override
    protected void changeUiToPauseClear() {
        clearFullView();
        Log.e("WoLongPlayer", "changeUiToPauseClear");
        super.changeUiToPauseClear();

    }

    @Override
    protected void changeUiToPlayingBufferingClear() {
        clearFullView();
        Log.e("WoLongPlayer", "changeUiToPlayingBufferingClear");
        super.changeUiToPlayingBufferingClear();


    }

    @Override
    protected void changeUiToClear() {
        clearFullView();
        Log.e("WoLongPlayer", "changeUiToClear");
        super.changeUiToClear();
    }

    @Override
    protected void changeUiToCompleteClear() {
        clearFullView();
        Log.e("WoLongPlayer", "changeUiToCompleteClear");
        super.changeUiToCompleteClear();
    }


    /**
     * Builds a scale matrix on the texture view: case 0 is identity, case 1 flips x around the
     * horizontal centre (width 1080, pivot 540, so x 0 maps to 1080), and case 2 flips y around
     * the vertical centre. mTextureView must exist when this runs.
     */
    protected void resolveTransform() {

        switch (mTransformSize) {
            //旋转镜像
            case 0: {
                Matrix transform = new Matrix();
                transform.setScale(1.0f, 1.0f, mTextureView.getWidth() / 2, 0);
                mTextureView.setTransform(transform);
                mChangeTransform.setText("旋转镜像");
                mTextureView.invalidate();
            }
            break;
            //左右镜像
            case 1: {
                Matrix transform = new Matrix();
                transform.setScale(-1.0f, 1.0f, mTextureView.getWidth() / 2, 0);
                mTextureView.setTransform(transform);
                mChangeTransform.setText("左右镜像");
                mTextureView.invalidate();
            }
            break;
            //上下镜像
            case 2: {
                Matrix transform = new Matrix();
                transform.setScale(1.0f, -1.0f, 0, mTextureView.getHeight() / 2);
                mTextureView.setTransform(transform);
                mChangeTransform.setText("上下镜像");
                mTextureView.invalidate();
            }
            break;

        }
    }

    /**
     * Stores the list and sets up the entry at mSourcePosition on whichever instance is on screen;
     * an empty list or an out-of-range index throws.
     */
    public boolean setUp(List<SwitchVideoModel> url, boolean cacheWithPlay, String title) {
        mUrlList = url;
        return getCurrentPlayer().setUp(url.get(mSourcePosition).getUrl(), cacheWithPlay, title);
    }

    /**
     * 需要配置setPlayManager
     *
     * @param url          播放地址
     * @param cachePath     title
     * @param headers       headers
     */
    public boolean setUp(List<SwitchVideoModel> url, String cachePath, Map<String, String> headers) {
        mUrlList = url;
        if (headers.get("user-agent") != null) {
            PlayerFactory.setPlayManager(IjkPlayerManager.class);
            if (PlayerFactory.getPlayManager().getClass() == IjkPlayerManager.class) {
                List<VideoOptionModel> list = GSYVideoManager.instance().getOptionModelList();
                // 1 = ijk format option category
                list.add(new VideoOptionModel(1, "user_agent", headers.get("user-agent")));
                GSYVideoManager.instance().setOptionModelList(list);
                headers.remove("user-agent");
                MyLog.d("TEST----headers 3:" + headers);
            } else if (PlayerFactory.getPlayManager().getClass() == Exo2PlayerManager.class) {
                String agent = headers.get("user-agent");
                headers.remove("user-agent");
                headers.put("User-Agent", agent);
                MyLog.d("TEST----headers 4:" + headers);
            }
        }
        if (onShareClickListener != null) {
            onShareClickListener.startPlay();
        }
        return getCurrentPlayer().setUp(url.get(mSourcePosition).getUrl(), false, null, headers, cachePath);
    }

    /**
     * @param url url
     * @param title 标题
     */
    public boolean setUp(String url, String title) {
        Log.e("TomatoVideoPlayer", "fad" + isIfCurrentIsFullscreen());
        List<SwitchVideoModel> urlLis = new ArrayList<>();
        SwitchVideoModel model = new SwitchVideoModel("高清", url);
        urlLis.add(model);
        mUrlList = urlLis;
        if (onShareClickListener != null) {
            onShareClickListener.startPlay();
        }

        return setUp(mUrlList, false, title);

    }

    /**
     * Any exception, such as an empty list, is printed and reported as false instead of being
     * thrown.
     */
    public boolean setUp(List<SwitchVideoModel> url, boolean cacheWithPlay, File cachePath, String title) {
        mUrlList = url;
        try {
            return setUp(url.get(mSourcePosition).getUrl(), cacheWithPlay, cachePath, title);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 全屏
     */
    @Override
    public TomatoVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        TomatoVideoPlayer tomatoVideoPlayer = (TomatoVideoPlayer) super.startWindowFullscreen(context, actionBar, statusBar);
        tomatoVideoPlayer.mSourcePosition = mSourcePosition;
        tomatoVideoPlayer.mType = mType;
        tomatoVideoPlayer.mTransformSize = mTransformSize;
        tomatoVideoPlayer.mUrlList = mUrlList;
        tomatoVideoPlayer.mTypeText = mTypeText;
        tomatoVideoPlayer.isFirstWifi = isFirstWifi;
        tomatoVideoPlayer.currentSpeedIndex = currentSpeedIndex;
        tomatoVideoPlayer.speed = speed;
        tomatoVideoPlayer.isDestroy = isDestroy;
        tomatoVideoPlayer.isErrorPlay = isErrorPlay;
        tomatoVideoPlayer.refreshSpeed();

        tomatoVideoPlayer.setShareClickListener(onShareClickListener);
        tomatoVideoPlayer.showFullView();
        tomatoVideoPlayer.resolveTypeUI();
        return tomatoVideoPlayer;
    }

    /**
     * 退出全屏，主要用于返回键
     */
    @Override
    protected void resolveNormalVideoShow(View oldF, ViewGroup vp, GSYVideoPlayer gsyVideoPlayer) {
        super.resolveNormalVideoShow(oldF, vp, gsyVideoPlayer);
        if (gsyVideoPlayer != null) {
            TomatoVideoPlayer tomatoVideoPlayer = (TomatoVideoPlayer) gsyVideoPlayer;
            mSourcePosition = tomatoVideoPlayer.mSourcePosition;
            mType = tomatoVideoPlayer.mType;
            mTransformSize = tomatoVideoPlayer.mTransformSize;
            isDestroy = tomatoVideoPlayer.isDestroy;
            mTypeText = tomatoVideoPlayer.mTypeText;
            isFirstWifi = tomatoVideoPlayer.isFirstWifi;
            isErrorPlay = tomatoVideoPlayer.isErrorPlay;
            currentSpeedIndex = tomatoVideoPlayer.currentSpeedIndex;
            speed = tomatoVideoPlayer.speed;
            setUp(mUrlList, mCache, mCachePath, mTitle);
            onShareClickListener = tomatoVideoPlayer.onShareClickListener;
            resolveTypeUI();
        }
    }

    /**
     * 获取小窗口全屏的播放器
     *
     * @return
     */
    @Override
    @SuppressWarnings("ResourceType")
    public TomatoVideoPlayer getFullWindowPlayer() {

        View full = CommonUtil.scanForActivity(getContext()).findViewById(android.R.id.content);
        TomatoVideoPlayer sampleVideo = full.findViewById(getFullId());
        if (sampleVideo != null) {
            return sampleVideo;
        }
        return null;
    }

    /**
     * 获取小窗口的播放器
     *
     * @return
     */
    @Override
    @SuppressWarnings("ResourceType")
    public TomatoVideoPlayer getSmallWindowPlayer() {

        // Same lookup as getFullWindowPlayer, using the small-window id.
        View full = CommonUtil.scanForActivity(getContext()).findViewById(android.R.id.content);
        TomatoVideoPlayer sampleVideo = full.findViewById(getSmallId());
        if (sampleVideo != null) {
            return sampleVideo;
        }
        return null;
    }

    /**
     * Resets the view to the base rotation, discarding manual rotation clicks; it does nothing
     * before the first play.
     */
    private void resolveRotateUI() {
        if (!mHadPlay) {
            return;
        }
        mTextureView.setRotation(mRotate);
        mTextureView.requestLayout();
    }

    /**
     * Applies mType through GSYVideoType's static show type, which is not per instance. It then
     * re-measures the texture view and refreshes the ratio and switch-size labels. Before the
     * first play it returns without doing anything.
     */
    private void resolveTypeUI() {
        if (!mHadPlay) {
            return;
        }
        if (mType == 3) {
            tvRatio.setText("16:9");
            GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_16_9);
        } else if (mType == 4) {
            tvRatio.setText("4:3");
            GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_4_3);
        } else if (mType == 2) {
            tvRatio.setText("铺满");
            GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_FULL);
        } else if (mType == 1) {
            tvRatio.setText("拉伸");
            GSYVideoType.setShowType(GSYVideoType.SCREEN_MATCH_FULL);
        } else if (mType == 0) {
            tvRatio.setText("自适应");
            GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT);
        }
        changeTextureViewShowType();
        if (mTextureView != null) {
            mTextureView.requestLayout();
        }
        mSwitchSize.setText(mTypeText);
    }

    @Override
    public void onVideoPause() {
        super.onVideoPause();
    }

    private void showSwitchDialog() {
        if (!mHadPlay) {
            return;
        }

    }


    /**
     * Same index-to-label mapping as resolveTypeUI; other indexes leave the label blank.
     */
    private String getRatioFromIndex(int ratioIndex) {
        String ratio = "";
        if (ratioIndex == 0) {
            ratio = "自适应";
        } else if (ratioIndex == 1) {
            ratio = "拉伸";
        } else if (ratioIndex == 2) {
            ratio = "铺满";
        } else if (ratioIndex == 3) {
            ratio = "16:9";
        } else if (ratioIndex == 4) {
            ratio = "4:3";
        }
        return ratio;
    }

    /**
     * Layout inflated by the superclass; it must contain every id bound in initView.
     */
    @Override
    public int getLayoutId() {
        return R.layout.tomato_video;
    }

}
