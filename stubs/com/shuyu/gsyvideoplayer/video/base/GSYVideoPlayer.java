package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.R;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.utils.NetworkUtils;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

import java.io.File;
import java.util.Map;

/**
 * Stand-in for GSYVideoPlayer's player view (video.base.GSYVideoPlayer and the bases under it):
 * a FrameLayout that inflates its subclass's layout (getLayoutId()) and finds in it the views of
 * res/values/ids_gsy.xml. It keeps the state that its callers read: url and title from setUp,
 * the current state, position and duration (through GSYVideoManager, the shared engine, which
 * plays on the main looper's clock and decodes nothing, so nothing is drawn on the TextureView),
 * speed, full screen and orientation. Each change goes through setStateAndUi to the changeUiTo*
 * and updateStartImage members, and the engine's events to onPrepared, onSeekComplete,
 * onAutoCompletion, onCompletion and onError. Members that the subclass replaces outright are
 * abstract here; the standard controls are in StandardGSYVideoPlayer.
 */
public abstract class GSYVideoPlayer extends FrameLayout implements SeekBar.OnSeekBarChangeListener {
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPARING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_BUFFERING = 3;
    public static final int CURRENT_STATE_PAUSE = 4;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 5;
    public static final int CURRENT_STATE_ERROR = 6;

    protected int mCurrentState = CURRENT_STATE_NORMAL;
    protected String mUrl;
    protected String mOriginUrl;
    protected String mTitle;
    protected boolean mCache;
    protected File mCachePath;
    /** The kind of source the decoder is told to expect; no decoder runs here. */
    protected String mOverrideExtension;
    protected boolean mHadPlay;
    protected long mSeekOnStart = -1;
    /** The position at the last pause or seek (ms). */
    protected long mCurrentPosition;
    protected float mSpeed = 1f;
    /** The rotation of the picture; with no stream read, always 0. */
    protected int mRotate;

    protected boolean mIfCurrentIsFullscreen;
    protected boolean mNeedLockFull;
    protected boolean mLockCurScreen;
    protected boolean mNeedShowWifiTip = true;
    protected boolean mLockLand;
    protected boolean mOnlyRotateLand;
    protected boolean mShowFullAnimation = true;

    protected AudioManager mAudioManager;
    protected int mScreenWidth;
    protected int mScreenHeight;
    protected int mThreshold;
    protected float mSeekRatio = 1f;
    protected float mDownX;
    protected float mDownY;
    protected int mDownPosition;
    protected int mGestureDownVolume;
    protected int mSeekTimePosition;
    protected boolean mChangePosition;
    protected boolean mChangeVolume;
    protected boolean mBrightness;
    protected boolean mTouchingProgressBar;
    protected boolean mHadSeekTouch;
    /** Told of seeks and gestures when set; nothing in this app sets it. */
    protected VideoAllCallBack mVideoAllCallBack;

    protected View mStartButton;
    protected ImageView mBackButton;
    protected ImageView mFullscreenButton;
    protected TextView mTitleTextView;
    protected ViewGroup mTopContainer;
    protected ViewGroup mBottomContainer;
    protected SeekBar mProgressBar;
    protected TextView mCurrentTimeTextView;
    protected TextView mTotalTimeTextView;
    protected ProgressBar mBottomProgressBar;
    protected View mLoadingProgressBar;
    protected ViewGroup mThumbImageViewLayout;
    protected ImageView mLockScreen;
    protected ViewGroup mTextureViewGroup;
    protected TextureView mTextureView;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private GestureDetector mGestureDetector;
    private Surface mSurface;
    /** In a full-screen player: the player it stands for, and what to give back on leaving. */
    private GSYVideoPlayer mNormalPlayer;
    private boolean mHideActionBar;
    private boolean mHideStatusBar;
    private int mOrientationBefore;
    /** Set while a player takes its state back from the full-screen one. */
    private boolean mBackFromFull;

    private final Runnable mProgressTick = new Runnable() {
        @Override
        public void run() {
            showProgress();
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                mHandler.postDelayed(this, 1000);
            }
        }
    };

    public GSYVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public GSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /** fullFlag: this is the full-screen player that startWindowFullscreen makes. */
    public GSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context);
        mIfCurrentIsFullscreen = fullFlag;
        init(context);
    }

    public abstract int getLayoutId();

    public abstract GSYVideoPlayer getCurrentPlayer();

    public abstract GSYVideoPlayer getFullWindowPlayer();

    public abstract GSYVideoPlayer getSmallWindowPlayer();

    /** Asks before playing over a network other than wifi. */
    protected abstract void showWifiDialog();

    protected abstract void touchSurfaceMove(float deltaX, float deltaY, float y);

    protected abstract void touchSurfaceUp();

    protected abstract void lockTouchLogic();

    protected abstract void updateStartImage();

    protected abstract void setViewShowState(View view, int visibility);

    /** A tap on the picture: shows or hides the controls. */
    protected abstract void onClickUiToggle();

    protected abstract void changeUiToNormal();

    protected abstract void changeUiToPreparingShow();

    protected abstract void changeUiToPlayingShow();

    protected abstract void changeUiToPlayingBufferingShow();

    protected abstract void changeUiToPauseShow();

    protected abstract void changeUiToCompleteShow();

    protected abstract void changeUiToError();

    protected void init(Context context) {
        inflate(context, getLayoutId(), this);
        mStartButton = findViewById(R.id.start);
        mBackButton = findViewById(R.id.back);
        mFullscreenButton = findViewById(R.id.fullscreen);
        mTitleTextView = findViewById(R.id.title);
        mTopContainer = findViewById(R.id.layout_top);
        mBottomContainer = findViewById(R.id.layout_bottom);
        mProgressBar = findViewById(R.id.progress);
        mCurrentTimeTextView = findViewById(R.id.current);
        mTotalTimeTextView = findViewById(R.id.total);
        mBottomProgressBar = findViewById(R.id.bottom_progressbar);
        mLoadingProgressBar = findViewById(R.id.loading);
        mThumbImageViewLayout = findViewById(R.id.thumb);
        mLockScreen = findViewById(R.id.lock_screen);
        mTextureViewGroup = findViewById(R.id.surface_container);

        mTextureView = new TextureView(context);
        mTextureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
                mSurface = new Surface(texture);
                onSurfaceAvailable(mSurface);
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
                onSurfaceSizeChanged(mSurface, width, height);
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
                mSurface.release();
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture texture) {
            }
        });
        mTextureViewGroup.addView(mTextureView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));

        mStartButton.setOnClickListener(v -> clickStartIcon());
        mFullscreenButton.setOnClickListener(v -> {
            if (mIfCurrentIsFullscreen) {
                clearFullscreenLayout();
            } else {
                startWindowFullscreen(getContext(), true, true);
            }
        });
        mBackButton.setOnClickListener(v -> {
            if (mIfCurrentIsFullscreen) {
                clearFullscreenLayout();
            }
        });
        mLockScreen.setOnClickListener(v -> lockTouchLogic());
        mProgressBar.setOnSeekBarChangeListener(this);

        mAudioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        mScreenWidth = metrics.widthPixels;
        mScreenHeight = metrics.heightPixels;
        mThreshold = ViewConfiguration.get(context).getScaledTouchSlop();
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                onClickUiToggle();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (!mLockCurScreen) {
                    touchDoubleUp();
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (!mLockCurScreen) {
                    touchLongPress(e);
                }
            }
        });
    }

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        return setUp(url, cacheWithPlay, null, null, title);
    }

    public boolean setUp(String url, boolean cacheWithPlay, File cachePath, String title) {
        return setUp(url, cacheWithPlay, cachePath, null, title);
    }

    /**
     * Sets the source up, in the first state; a playback of this player stops. The headers go
     * with the requests for the stream, and no stream is read here. Returns false when nothing
     * changes: the player taking its state back from full screen keeps playing its source.
     */
    public boolean setUp(String url, boolean cacheWithPlay, File cachePath, Map<String, String> mapHeadData, String title) {
        if (mBackFromFull && TextUtils.equals(url, mOriginUrl)) {
            return false;
        }
        if (isCurrentMediaListener()) {
            GSYVideoManager.instance().release();
        }
        mOriginUrl = url;
        mUrl = url;
        mCache = cacheWithPlay;
        mCachePath = cachePath;
        mTitle = title;
        mHadPlay = false;
        mTitleTextView.setText(title);
        setStateAndUi(CURRENT_STATE_NORMAL);
        return true;
    }

    /** Prepares the source in the shared engine; another player's playback stops. */
    public void startPlayLogic() {
        GSYVideoManager manager = GSYVideoManager.instance();
        GSYVideoPlayer previous = manager.listener();
        if (previous != null && previous != this) {
            manager.release();
            previous.onCompletion();
        }
        manager.setListener(this);
        manager.prepare(mUrl, mSpeed);
        setStateAndUi(CURRENT_STATE_PREPARING);
    }

    private void clickStartIcon() {
        switch (mCurrentState) {
            case CURRENT_STATE_PLAYING:
            case CURRENT_STATE_BUFFERING:
                pausePlayback();
                break;
            case CURRENT_STATE_PAUSE:
                resumePlayback();
                break;
            case CURRENT_STATE_NORMAL:
            case CURRENT_STATE_ERROR:
            case CURRENT_STATE_AUTO_COMPLETE:
                if (TextUtils.isEmpty(mUrl)) {
                    return;
                }
                if (mNeedShowWifiTip && mUrl.startsWith("http") && !NetworkUtils.isWifiConnected(getContext())) {
                    showWifiDialog();
                } else {
                    startPlayLogic();
                }
                break;
            default:
                // preparing: the start is under way
                break;
        }
    }

    private void pausePlayback() {
        GSYVideoManager manager = GSYVideoManager.instance();
        manager.pause();
        mCurrentPosition = manager.getCurrentPosition();
        setStateAndUi(CURRENT_STATE_PAUSE);
    }

    private void resumePlayback() {
        GSYVideoManager.instance().start();
        setStateAndUi(CURRENT_STATE_PLAYING);
    }

    public void onVideoPause() {
        if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_BUFFERING) {
            pausePlayback();
        }
    }

    public void onVideoResume() {
        if (mCurrentState == CURRENT_STATE_PAUSE) {
            resumePlayback();
        }
    }

    /** The engine has the source ready: it plays, from the seek-on-start position if one is set. */
    public void onPrepared() {
        if (mCurrentState != CURRENT_STATE_PREPARING) {
            return;
        }
        GSYVideoManager manager = GSYVideoManager.instance();
        mHadPlay = true;
        manager.start();
        if (mSeekOnStart > 0) {
            manager.seekTo(mSeekOnStart);
            mSeekOnStart = -1;
        }
        setStateAndUi(CURRENT_STATE_PLAYING);
    }

    public void onSeekComplete() {
        if (mCurrentState == CURRENT_STATE_BUFFERING) {
            setStateAndUi(CURRENT_STATE_PLAYING);
        }
    }

    /** The source played to its end. */
    public void onAutoCompletion() {
        setStateAndUi(CURRENT_STATE_AUTO_COMPLETE);
    }

    /** The playback was stopped from outside. */
    public void onCompletion() {
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    public void onError(int what, int extra) {
        GSYVideoManager.instance().release();
        setStateAndUi(CURRENT_STATE_ERROR);
    }

    /** A surface to draw on; no video is decoded, so nothing is drawn. */
    public void onSurfaceAvailable(Surface surface) {
    }

    public void onSurfaceSizeChanged(Surface surface, int width, int height) {
    }

    /** Moves the playing or paused source to time (ms); while playing, it buffers till there. */
    public void seekTo(long time) {
        if (!isCurrentMediaListener() || !(mCurrentState == CURRENT_STATE_PLAYING
                || mCurrentState == CURRENT_STATE_BUFFERING || mCurrentState == CURRENT_STATE_PAUSE)) {
            return;
        }
        GSYVideoManager.instance().seekTo(time);
        if (mCurrentState != CURRENT_STATE_PAUSE) {
            setStateAndUi(CURRENT_STATE_BUFFERING);
        }
    }

    public long getCurrentPositionWhenPlaying() {
        if (isCurrentMediaListener() && (mCurrentState == CURRENT_STATE_PLAYING
                || mCurrentState == CURRENT_STATE_BUFFERING || mCurrentState == CURRENT_STATE_PAUSE)) {
            return GSYVideoManager.instance().getCurrentPosition();
        }
        return 0;
    }

    public int getDuration() {
        return isCurrentMediaListener() ? (int) GSYVideoManager.instance().getDuration() : 0;
    }

    public void setSpeed(float speed) {
        setSpeedPlaying(speed, false);
    }

    /** soundTouch keeps the pitch in a player that makes sound; this one makes none. */
    public void setSpeedPlaying(float speed, boolean soundTouch) {
        mSpeed = speed;
        if (isCurrentMediaListener()) {
            GSYVideoManager.instance().setSpeed(speed);
        }
    }

    public float getSpeed() {
        return mSpeed;
    }

    public void setSeekOnStart(long seekOnStart) {
        mSeekOnStart = seekOnStart;
    }

    public boolean isInPlayingState() {
        return mCurrentState == CURRENT_STATE_PREPARING || mCurrentState == CURRENT_STATE_PLAYING
                || mCurrentState == CURRENT_STATE_BUFFERING || mCurrentState == CURRENT_STATE_PAUSE;
    }

    public boolean isIfCurrentIsFullscreen() {
        return mIfCurrentIsFullscreen;
    }

    protected boolean isCurrentMediaListener() {
        return GSYVideoManager.instance().listener() == this;
    }

    public GSYVideoManager getGSYVideoManager() {
        return GSYVideoManager.instance();
    }

    /** Stops the playback if it is this player's. */
    public void release() {
        if (isCurrentMediaListener()) {
            GSYVideoManager.releaseAllVideos();
        }
    }

    protected void setStateAndUi(int state) {
        mCurrentState = state;
        mHandler.removeCallbacks(mProgressTick);
        setKeepScreenOn(state == CURRENT_STATE_PLAYING);
        switch (state) {
            case CURRENT_STATE_NORMAL:
                changeUiToNormal();
                break;
            case CURRENT_STATE_PREPARING:
                changeUiToPreparingShow();
                break;
            case CURRENT_STATE_PLAYING:
                changeUiToPlayingShow();
                mHandler.post(mProgressTick);
                break;
            case CURRENT_STATE_BUFFERING:
                changeUiToPlayingBufferingShow();
                break;
            case CURRENT_STATE_PAUSE:
                changeUiToPauseShow();
                showProgress();
                break;
            case CURRENT_STATE_AUTO_COMPLETE:
                changeUiToCompleteShow();
                break;
            default:
                changeUiToError();
                break;
        }
        updateStartImage();
    }

    private void showProgress() {
        int duration = getDuration();
        long position = getCurrentPositionWhenPlaying();
        if (duration > 0 && !mTouchingProgressBar && !mHadSeekTouch) {
            int percent = (int) (position * 100 / duration);
            mProgressBar.setProgress(percent);
            mBottomProgressBar.setProgress(percent);
        }
        mCurrentTimeTextView.setText(CommonUtil.stringForTime((int) position));
        mTotalTimeTextView.setText(CommonUtil.stringForTime(duration));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mGestureDetector.onTouchEvent(event);
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchSurfaceDown(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                if (mLockCurScreen) {
                    break;
                }
                float deltaX = x - mDownX;
                float deltaY = y - mDownY;
                if (!mChangePosition && !mChangeVolume && !mBrightness) {
                    if (Math.abs(deltaX) > mThreshold && Math.abs(deltaX) >= Math.abs(deltaY) && getDuration() > 0) {
                        mChangePosition = true;
                        mTouchingProgressBar = true;
                    } else if (Math.abs(deltaY) > mThreshold) {
                        mBrightness = mDownX < getWidth() / 2f;
                        mChangeVolume = !mBrightness;
                    }
                }
                if (mChangePosition || mChangeVolume || mBrightness) {
                    touchSurfaceMove(deltaX, deltaY, y);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touchSurfaceUp();
                break;
            default:
                break;
        }
        return true;
    }

    protected void touchSurfaceDown(float x, float y) {
        mDownX = x;
        mDownY = y;
        mChangePosition = false;
        mChangeVolume = false;
        mBrightness = false;
        mDownPosition = (int) getCurrentPositionWhenPlaying();
        mGestureDownVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    /** A long press does nothing of its own; subclasses add to it. */
    protected void touchLongPress(MotionEvent e) {
    }

    /** A double tap plays or pauses. */
    protected void touchDoubleUp() {
        if (mHadPlay) {
            clickStartIcon();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        mHadSeekTouch = true;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            mCurrentTimeTextView.setText(CommonUtil.stringForTime(progress * getDuration() / 100));
        }
    }

    /** Fits the TextureView to GSYVideoType's show type; with no picture size known, only 16:9 and 4:3 differ from filling the player. */
    protected void changeTextureViewShowType() {
        int type = GSYVideoType.getShowType();
        int width = mTextureViewGroup.getWidth();
        int height = mTextureViewGroup.getHeight();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        if ((type == GSYVideoType.SCREEN_TYPE_16_9 || type == GSYVideoType.SCREEN_TYPE_4_3) && width > 0 && height > 0) {
            float ratio = type == GSYVideoType.SCREEN_TYPE_16_9 ? 16f / 9f : 4f / 3f;
            params.width = Math.min(width, (int) (height * ratio));
            params.height = (int) (params.width / ratio);
        }
        mTextureView.setLayoutParams(params);
    }

    public void setThumbImageView(View view) {
        mThumbImageViewLayout.removeAllViews();
        mThumbImageViewLayout.addView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public View getStartButton() {
        return mStartButton;
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }

    public ImageView getBackButton() {
        return mBackButton;
    }

    public Context getActivityContext() {
        return CommonUtil.scanForActivity(getContext());
    }

    public int getFullId() {
        return R.id.full_id;
    }

    public int getSmallId() {
        return R.id.small_id;
    }

    public void setNeedShowWifiTip(boolean needShowWifiTip) {
        mNeedShowWifiTip = needShowWifiTip;
    }

    /** Full screen shows a lock for the controls. */
    public void setNeedLockFull(boolean needLockFull) {
        mNeedLockFull = needLockFull;
    }

    /** Full screen turns the screen to landscape. */
    public void setLockLand(boolean lockLand) {
        mLockLand = lockLand;
    }

    /** With setLockLand: landscape one way up only, not either way up. */
    public void setOnlyRotateLand(boolean onlyRotateLand) {
        mOnlyRotateLand = onlyRotateLand;
    }

    /** Full screen fades in. */
    public void setShowFullAnimation(boolean showFullAnimation) {
        mShowFullAnimation = showFullAnimation;
    }

    /**
     * Shows the playback in a new player of this class over the whole activity, made with its
     * (Context, Boolean) constructor, which takes over the state and the playback. actionBar and
     * statusBar hide those bars meanwhile.
     */
    public GSYVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        Activity activity = CommonUtil.scanForActivity(context);
        GSYVideoPlayer full;
        try {
            full = getClass().getConstructor(Context.class, Boolean.class).newInstance(activity, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(getClass() + " needs a (Context, Boolean) constructor", e);
        }
        full.setId(getFullId());
        full.mNormalPlayer = this;
        full.mHideActionBar = actionBar;
        full.mHideStatusBar = statusBar;
        full.mOrientationBefore = activity.getRequestedOrientation();
        showBars(activity, actionBar, statusBar, false);
        if (mLockLand) {
            activity.setRequestedOrientation(mOnlyRotateLand
                    ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
        copyState(this, full);
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(full, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (mShowFullAnimation) {
            full.setAlpha(0f);
            full.animate().alpha(1f).setDuration(300);
        }
        mHandler.removeCallbacks(mProgressTick);
        if (isCurrentMediaListener()) {
            GSYVideoManager.instance().setListener(full);
        }
        full.setStateAndUi(full.mCurrentState);
        return full;
    }

    /** Called on the full-screen player: leaves full screen, handing the playback back. */
    public void clearFullscreenLayout() {
        Activity activity = CommonUtil.scanForActivity(getContext());
        mHandler.removeCallbacks(mProgressTick);
        showBars(activity, mHideActionBar, mHideStatusBar, true);
        if (mLockLand) {
            activity.setRequestedOrientation(mOrientationBefore);
        }
        mNormalPlayer.mBackFromFull = true;
        mNormalPlayer.resolveNormalVideoShow(this, (ViewGroup) activity.findViewById(android.R.id.content), this);
        mNormalPlayer.mBackFromFull = false;
    }

    /** Takes back the state and the playback of gsyVideoPlayer (oldF, now removed from vp). */
    protected void resolveNormalVideoShow(View oldF, ViewGroup vp, GSYVideoPlayer gsyVideoPlayer) {
        if (oldF != null) {
            vp.removeView(oldF);
        }
        if (gsyVideoPlayer != null) {
            copyState(gsyVideoPlayer, this);
            if (gsyVideoPlayer.isCurrentMediaListener()) {
                GSYVideoManager.instance().setListener(this);
            }
        }
        setStateAndUi(mCurrentState);
    }

    private static void copyState(GSYVideoPlayer from, GSYVideoPlayer to) {
        to.mUrl = from.mUrl;
        to.mOriginUrl = from.mOriginUrl;
        to.mTitle = from.mTitle;
        to.mCache = from.mCache;
        to.mCachePath = from.mCachePath;
        to.mOverrideExtension = from.mOverrideExtension;
        to.mCurrentState = from.mCurrentState;
        to.mHadPlay = from.mHadPlay;
        to.mSeekOnStart = from.mSeekOnStart;
        to.mCurrentPosition = from.mCurrentPosition;
        to.mSpeed = from.mSpeed;
        to.mNeedLockFull = from.mNeedLockFull;
        to.mNeedShowWifiTip = from.mNeedShowWifiTip;
        to.mLockLand = from.mLockLand;
        to.mOnlyRotateLand = from.mOnlyRotateLand;
        to.mShowFullAnimation = from.mShowFullAnimation;
        to.mTitleTextView.setText(from.mTitle);
    }

    private static void showBars(Activity activity, boolean actionBar, boolean statusBar, boolean show) {
        if (actionBar && activity instanceof AppCompatActivity) {
            ActionBar bar = ((AppCompatActivity) activity).getSupportActionBar();
            if (bar != null && show) {
                bar.show();
            } else if (bar != null) {
                bar.hide();
            }
        }
        if (statusBar && show) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else if (statusBar) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * Follows a turn of the screen: landscape shows the playback in full screen, portrait leaves
     * it. The turn itself comes from the system here, not from orientationUtils.
     */
    public void onConfigurationChanged(Activity activity, Configuration newConfig, OrientationUtils orientationUtils,
                                       boolean hideActionBar, boolean hideStatusBar) {
        boolean landscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        if (landscape && getFullWindowPlayer() == null) {
            startWindowFullscreen(activity, hideActionBar, hideStatusBar);
        } else if (!landscape && getFullWindowPlayer() != null) {
            GSYVideoManager.backFromWindowFull(activity);
        }
    }
}
