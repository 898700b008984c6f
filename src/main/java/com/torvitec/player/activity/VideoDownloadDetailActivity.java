/*
 * Plays an episode that is already downloaded, shows the video's title, cast, description and
 * suggested titles, and saves watch progress when the user leaves. onCreate reads the launch
 * extras, wires the player, then loads the detail either from the server or, offline, from the
 * stored download record; both routes reach setData, which starts local playback. Episode switches
 * from adapters, fragments and EventBus events update the shared selectPos, selectPlayUrl and
 * selectSource fields before playing. saveHistoryMovie reads those fields, and finish and
 * onNewIntent run it first. Sources numbered 100 or more are played through getRealPlayUrl, a
 * round trip through a Flutter method channel and an HTTP post, instead of by their URL.
 */
package com.torvitec.player.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jzvd.JZDataSource;
import cn.jzvd.JZUtils;

import com.torvitec.player.App;
import com.torvitec.player.server.M3U8HttpServer;
import com.torvitec.player.R;
import com.torvitec.player.adapter.SelectSpeedAdapter;
import com.torvitec.player.adapter.SelectVideoItemAdapterFullScreen;
import com.torvitec.player.adapter.SelectVideoItemAdapterPortrait;
import com.torvitec.player.adapter.VideoDetailCommentAdapter;
import com.torvitec.player.adapter.VideoDownloadDetailRecommendMovieAdapter;
import com.torvitec.player.adapter.VideoPlayAdapter1;
import com.torvitec.player.bean.HomeMovie;
import com.torvitec.player.bean.ParsedVideoUrlList;
import com.torvitec.player.bean.SendToFlutterBean;
import com.torvitec.player.bean.Speed;
import com.torvitec.player.bean.TvVideoDetailPlay;
import com.torvitec.player.bean.VideoDeitailSuggestResult;
import com.torvitec.player.bean.VideoDetail;
import com.torvitec.player.bean.VideoDetailComment;
import com.torvitec.player.bean.VideoDetailPlay;
import com.torvitec.player.event.MethodChannelPlugin;
import com.torvitec.player.event.RefreshDownloadedEvent;
import com.torvitec.player.event.RefreshHistoryEvent;
import com.torvitec.player.event.VideoPlayEvent1;
import com.torvitec.player.fragment.SelectVideoItemDownloadFragment;
import com.torvitec.player.fragment.SelectVideoItemFragment;
import com.torvitec.player.fragment.VideoDetailRecomendMoreFragment;
import com.torvitec.player.fragment.ViewVideoDetailFragment;
import com.torvitec.player.http.ApiResultCallBack;
import com.torvitec.player.http.Config;
import com.torvitec.player.http.HttpApiServiceProvider;
import com.torvitec.player.httprequest.HttpAPI;
import com.torvitec.player.httprequest.HttpRequestCallBack;
import com.torvitec.player.manager.AppInfoSPManager;
import com.torvitec.player.model.DownloadMovie;
import com.torvitec.player.model.DownloadMoviePlay;
import com.torvitec.player.model.DownloadMovieService;
import com.torvitec.player.model.HistoryMovie;
import com.torvitec.player.model.MovieService;
import com.torvitec.player.permission.PermissionGuardDialogUtil;
import com.torvitec.player.permission.bean.PermissionGroup;
import com.torvitec.player.player.SwitchVideoModel;
import com.torvitec.player.player.TomatoVideoPlayer;
import com.torvitec.player.util.AppUtil;
import com.torvitec.player.util.DateUtil;
import com.torvitec.player.util.DisplayUtil;
import com.torvitec.player.util.IntentManager;
import com.torvitec.player.util.MyLog;
import com.torvitec.player.util.RxUtil;
import com.torvitec.player.util.ToastManager;
import com.torvitec.player.util.floatUtil.FloatWindow;
import com.torvitec.player.widget.AbstractPopupWindow;
import com.torvitec.player.widget.FloatPlayerView;
import com.torvitec.player.widget.MyJzvdStd;
import com.torvitec.player.widget.MyPopupWindow;
import com.torvitec.player.widget.RecyclerHomeItemDecoration;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.player.IjkPlayerManager;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.umeng.socialize.bean.SHARE_MEDIA;

import de.greenrobot.event.EventBus;

import io.flutter.plugin.common.MethodChannel;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager;

public class VideoDownloadDetailActivity extends BaseActivity implements VideoPlayAdapter1.OnButtonClickListener, VideoDetailCommentAdapter.OnContentClickListener,
        TomatoVideoPlayer.OnShareClickListener, View.OnClickListener, SelectVideoItemAdapterPortrait.OnButtonClickListener, SelectVideoItemAdapterFullScreen.OnButtonClickListener, SelectSpeedAdapter.OnSpeedClickListener {

    /**
     * Registered in onCreate on the app's shared Flutter engine; getRealPlayUrl makes its "sign"
     * and "url" calls through it, so it must exist before any source of 100 or more is played.
     */
    MethodChannelPlugin methodChannelPlugin;
    /**
     * Collects screen modes from onScreenChangge as "mode-" pairs, e.g. modes 1 then 0 give
     * "1-0-". It is only logged in onBack and is reset when a new movie or the next episode
     * starts.
     */
    StringBuffer stringBuffer = new StringBuffer("");

    /**
     * Directory part of the last path given to createLocalHttpUrl, including the trailing slash;
     * that method is the only writer in this class.
     */
    public String filesDir = null;
    /**
     * Source id of the loaded detail, set in setData and overwritten by
     * onBtnClick(VideoDetailPlay, int); showInit passes it on as a string.
     */
    private int source;
    SelectSpeedAdapter sleepAdapter;
    SelectSpeedAdapter ratioAdapter;
    /**
     * The sleep and ratio popups are built on first use in onSleep and onRatioClick and shown
     * again with showRight afterwards, so their adapters keep the selected row between openings.
     */
    MyPopupWindow sleepWindow;
    MyPopupWindow ratioWindow;
    /**
     * Row labels of the sleep popup. A running countdown rewrites rows 2 to 4 with the remaining
     * time every second, and cancelling or finishing the timer restores the fixed labels.
     */
    ArrayList<Speed> sleep;

    /**
     * Source of the episode now playing, written into the history record. Values below 100 play
     * their URL directly; the others go through getRealPlayUrl.
     */
    private int selectSource;

    /**
     * The views below are bound by ButterKnife.bind in onCreate right after setContentView, so
     * they are null before that call.
     */
    @BindView(R.id.videoplayer)
    TomatoVideoPlayer videoPlayer;

    @BindView(R.id.recycleView_comment)
    RecyclerView recycleViewComment;

    @BindView(R.id.tv_comment)
    TextView tvComment;

    @BindView(R.id.recycleView_ji)
    RecyclerView recyclerViewJi;

    @BindView(R.id.recycleView_recommend)
    RecyclerView recyclerViewRecommend;

    @BindView(R.id.tv_desc)
    TextView tvDesc;

    @BindView(R.id.view_recommend)
    View viewRecommend;

    @BindView(R.id.iv_favor)
    ImageView ivFavor;

    @BindView(R.id.tv_favor)
    TextView tvFavor;

    @BindView(R.id.iv_download)
    ImageView ivDownload;

    @BindView(R.id.tv_download)
    TextView tvDownload;

    @BindView(R.id.tv_share)
    TextView tvShare;

    @BindView(R.id.iv_share)
    ImageView ivShare;

    @BindView(R.id.iv_ad)
    ImageView ivAd;

    @BindView(R.id.iv_comment)
    ImageView ivComment;

    @BindView(R.id.iv_recommend)
    ImageView ivRecommend;

    @BindView(R.id.iv_redpacket)
    ImageView ivRedpacket;

    @BindView(R.id.iv_right)
    ImageView ivRight;

    @BindView(R.id.tv_more)
    TextView tvMore;

    @BindView(R.id.layout_back)
    LinearLayout layoutBack;

    @BindView(R.id.layout_comment)
    LinearLayout layoutComment;

    @BindView(R.id.layout_comment_title)
    RelativeLayout layoutCommentTitle;

    @BindView(R.id.layout_header)
    RelativeLayout layoutHeader;

    @BindView(R.id.layout_ji)
    LinearLayout layoutJi;

    @BindView(R.id.layout_recommend)
    LinearLayout layoutRecommend;

    @BindView(R.id.tv_name)
    TextView tvName;

    @BindView(R.id.tv_source)
    TextView tvSource;

    @BindView(R.id.tv_no_comment)
    TextView tvNoComment;

    @BindView(R.id.tv_playcount)
    TextView tvPlayCount;

    @BindView(R.id.tv_other)
    TextView tvOther;

    @BindView(R.id.tv_brief)
    TextView tvBrief;

    @BindView(R.id.tv_recommend)
    TextView tvRecommend;

    @BindView(R.id.iv_left)
    ImageView ivLeft;

    @BindView(R.id.tv_state)
    TextView tvState;

    @BindView(R.id.iv_play_share)
    ImageView ivPlayShare;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.layout_root)
    LinearLayout layoutRoot;

    /**
     * Id from the intent extras. getMovie, initFavorState and favor parse it with Long.parseLong,
     * so it must be numeric for those calls, which would otherwise throw NumberFormatException.
     */
    private String videoId;

    private String videoImg;

    private float money;

    /**
     * Starts as the intent's title; setData replaces it with the detail title plus an episode
     * suffix, e.g. "Name 第3集" for selectPos 2. The episode-switch handlers append their suffix to
     * this already suffixed value.
     */
    private String title;
    /**
     * Detail title without the episode suffix, handed to the TV screen flow in showInit.
     */
    private String noJiTitle;
    private String videoName;
    SelectSpeedAdapter selectSpeedAdapter;

    /**
     * Detail on screen, set by setData or, offline, built from the download record.
     * startPlayLocalMovie, onNextMovie, saveHistoryMovie and onWindowClick read it without a null
     * check, so they rely on a detail having loaded.
     */
    private VideoDetail videoDetailData;
    /**
     * onClickDownload and onClickItemMore return early while this is null.
     */
    private VideoPlayAdapter1 playAdapter;
    /**
     * Favourite flag shown by the heart icon; set from the favorState reply and changed by favor
     * and cancelFavor only on server success.
     */
    private boolean isFavor;

    /**
     * Speed popup, built on the first onSpeedClick(int) and reshown with showRight on later calls.
     */
    MyPopupWindow speedWindow = null;


    /**
     * Zero-based episode index from the intent; titles show it plus one. It selects the download
     * record and decides whether the history's resume point applies.
     */
    private int jishu;
    private String downloadPath;
    private String currentMovieUrl;
    private String currentMovieTitle;
    /**
     * Zero-based index of the episode playing; it drives the titles, the next-episode search and
     * the saved history.
     */
    private int selectPos;
    /**
     * URL or path of the current episode. finish and saveHistoryMovie save history only while it
     * is non-empty.
     */
    private String selectPlayUrl;

    private MyPopupWindow popupWindow;

    /**
     * Resume offset in milliseconds taken from history in startPlayLocalMovie. startPlay applies
     * it once and then sets it to -1.
     */
    private long lastViewTime;

    /**
     * Sleep timer. A new choice cancels the old one first, so at most one runs, and onDestroy
     * cancels it.
     */
    private CountDownTimer countDownTimer;

    private int lastAbcSize = 0;
    Bitmap shareImg = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The setup order matters: views are bound before any use, EventBus registers before
        // events can reach onEventMainThread, handleIntent fills videoId before initUI checks it,
        // and getMovie runs last because it needs both videoId and the bound views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_download_detail);
        ButterKnife.bind(this);


        EventBus.getDefault().register(this);

        // Picks the IJK engine for the player; onSourceError switches to the Exo engine for its
        // one retry after repairing a playlist.
        PlayerFactory.setPlayManager(IjkPlayerManager.class);
        // The channel is bound to the app-wide Flutter engine's messenger, so getRealPlayUrl works
        // only once App.flutterEngine has been created.
        methodChannelPlugin = MethodChannelPlugin.registerWith(VideoDownloadDetailActivity.this, App.flutterEngine.getDartExecutor().getBinaryMessenger());

        MyJzvdStd.setVideoImageDisplayType(0);


        videoPlayer.setNeedShowWifiTip(false);
        // initPath runs only here, not in startNewMovie, because the picture folder does not
        // depend on the intent.
        handleIntent();
        initPath();
        initUI();
        initFavorState();
        getMovie();
    }

    /**
     * When the activity is reused for another title, progress of the current one is saved first
     * and the new movie starts from the save callback. The save emits one value and never
     * completes, so onNext (or onError if the save throws) triggers the restart; with an empty
     * selectPlayUrl no callback fires and startNewMovie is not reached.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        saveHistoryMovie(new SaveMovieCallback() {
            @Override
            public void onNext(HistoryMovie historyMovie) {
                startNewMovie(intent);
            }

            @Override
            public void onCompleted() {
                startNewMovie(intent);
            }

            @Override
            public void onError() {
                startNewMovie(intent);
            }
        });
    }

    /**
     * Repeats onCreate's per-movie steps for the new intent and skips registration and initPath,
     * which carry over. The screen-mode log is cleared so it covers only the new movie.
     */
    private void startNewMovie(Intent intent) {
        setIntent(intent);
        stringBuffer = new StringBuffer();
        handleIntent();
        initUI();
        initFavorState();
        getMovie();
    }

    /**
     * Download record of the episode playing; saveHistoryMovie writes position, duration and
     * percent back into it.
     */
    private DownloadMoviePlay currentDownloadMoviePlay;
    /**
     * All downloaded episodes of this video, read at the end of getMovie whether or not the
     * network is up. onNextMovie walks it in list order and showInit reads its first entry.
     */
    private List<DownloadMoviePlay> downloadMoviePlays;

    /**
     * Closes any sleep dialog a finished timer left open, then resumes the GSY player that onPause
     * paused.
     */
    @Override
    protected void onResume() {
        super.onResume();
        videoPlayer.dismissSleepDialog();
        GSYVideoManager.onResume();
    }

    /**
     * Reads the launch extras. Without extras only a toast is shown and the fields keep their
     * earlier values, which matters when onNewIntent reuses the activity.
     */
    private void handleIntent() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            videoId = bundle.getString("videoId");
            downloadPath = bundle.getString("downloadPath");
            title = bundle.getString("title");
            // getInt returns 0 when the extra is absent, so a missing episode index means the
            // first episode.
            jishu = bundle.getInt("jishu");
            selectPos = jishu;

        } else {
            showToast("数据错误");
        }

        // The icon is drawn from the current isFavor before initFavorState asks the server, so on
        // a new intent it first shows the previous title's state.
        if (isFavor) {
            Glide.with(this).load(getResources().getDrawable(R.drawable.icon_xihuan_true)).into(ivFavor);
        } else {
            Glide.with(this).load(getResources().getDrawable(R.drawable.icon_like)).into(ivFavor);
        }
        Log.e("VideoDownloadDetailActivity", "handleintent");

    }

    /**
     * Static, so every instance shares it; initPath recomputes it on each onCreate.
     */
    private static String rootPath;

    /**
     * Builds Tomato/Picture/ under external storage when it is mounted, otherwise under the app's
     * internal files folder, and creates the folders if they are missing. The mkdirs result is not
     * checked and any exception is only printed.
     */
    private void initPath() {
        try {
            if (Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED)) {
                rootPath = Environment.getExternalStorageDirectory() + File.separator + "Tomato" + File.separator + "Picture" + File.separator;
            } else {
                rootPath = getFilesDir() + File.separator + "Tomato" + File.separator + "Picture" + File.separator;
            }

            File file = new File(rootPath);
            if (!file.exists()) {
                file.mkdirs();
            }

            Log.e("VideoDownloadDetailActivity", "initPath");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the player to landscape-only, locked fullscreen without animation and wires its back
     * and fullscreen buttons. An empty videoId stops here with a toast, so none of the listeners
     * are attached in that case.
     */
    private void initUI() {
        Log.e("VideoDownloadDetailActivity", "initUI");

        if (TextUtils.isEmpty(videoId)) {
            showToast("数据错误");
            return;
        }

        tvDownload.setVisibility(View.GONE);

        videoPlayer.setNeedShowWifiTip(false);
        videoPlayer.setShareClickListener(this);
        videoPlayer.setOnlyRotateLand(true);
        videoPlayer.setLockLand(true);

        videoPlayer.setShowFullAnimation(false);
        videoPlayer.setNeedLockFull(true);

        // Entering fullscreen also destroys any floating player window, so only this player
        // remains on screen.
        videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                videoPlayer.startWindowFullscreen(VideoDownloadDetailActivity.this, false, true);
                FloatWindow.destroy();
            }
        });

        // The player's back button goes through onBackPressed, which leaves fullscreen first
        // instead of closing.
        videoPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        initThemeUi();
    }

    /**
     * Online, fetches the detail from the server and, on success, fills the screen and asks for
     * suggestions. Offline, it rebuilds a VideoDetail from the stored download record so the
     * episode can still play. Both routes end in setData, which starts playback.
     */
    private void getMovie() {
        Log.e("VideoDownloadDetailActivity", "getmovie");
        if (AppUtil.isNetworkAvailable(this)) {
            showLoadingDialog();
            // The id is parsed to a long here; the request runs on the schedulers RxUtil supplies
            // and the callbacks below close the loading dialog on every outcome.
            HttpApiServiceProvider.getInstance().provideApiService().getMovie(Long.parseLong(videoId)).compose(RxUtil.netWorkSchedules()).subscribe(new ApiResultCallBack<VideoDetail>() {


                @Override
                protected void onSuccess(VideoDetail data, String description) {
                    dismissLoadingDialog();
                    Log.e("VideoDownloadDetailActivity", "getmoviesuccess");
                    // A null detail on success leaves the screen blank and no playback starts.
                    if (data != null) {
                        setData(data);
                        getVideoSuggest();
                    }
                }

                @Override
                protected void onFail(int code, String description, VideoDetail data) {
                    dismissLoadingDialog();
                    showToast(description);
                }

                @Override
                protected void onException(Throwable e) {
                    e.printStackTrace();
                    dismissLoadingDialog();
                }
            });
        } else {
            // The offline detail is copied field by field from the download record; without such a
            // record nothing is shown and nothing plays.
            DownloadMovie downloadMovie = DownloadMovieService.getInstance().getDownloadMovieInfo(videoId);
            if (downloadMovie != null) {
                videoDetailData = new VideoDetail();
                videoDetailData.setVideoId(downloadMovie.getVideoId());
                videoDetailData.setImgUrl(downloadMovie.getImgUrl());
                videoDetailData.setActor(downloadMovie.getActor());
                videoDetailData.setArea(downloadMovie.getArea());
                videoDetailData.setYear(downloadMovie.getYear());
                videoDetailData.setDirector(downloadMovie.getDirector());
                videoDetailData.setTitle(downloadMovie.getTitle());
                videoDetailData.setType(downloadMovie.getType());
                videoDetailData.setIntroduction(downloadMovie.getIntroduction());
                videoDetailData.setCategory(downloadMovie.getCategory());
                videoDetailData.setUpdateText(downloadMovie.getUpdateText());
                videoDetailData.setPlayJson(downloadMovie.getPlayJson());
                if (videoDetailData != null) {
                    setData(videoDetailData);
                    getVideoSuggest();
                    Log.e("VideoDownloadDetailActivity", "getMovie");
                }
            }
        }

        // Runs once the request has been issued, before its reply, in both the online and the
        // offline case.
        downloadMoviePlays = DownloadMovieService.getInstance().getDownloadMoviePlays(videoId);
    }


    /**
     * Stores the detail, fills the header texts and starts local playback. The title uses episode
     * selectPos + 1, e.g. selectPos 0 gives "<title> 第1集". The hot-play badge is styled and then
     * hidden.
     */
    private void setData(VideoDetail data) {
        if (data == null) return;
        videoName = data.getTitle();
        videoImg = data.getImgUrl();
        source = data.getSource();
        videoDetailData = data;

        tvState.setText("热播");
        tvState.setBackground(getResources().getDrawable(R.drawable.bg_flag_rebo));
        tvState.setVisibility(View.GONE);

        title = data.getTitle() + " 第" + (selectPos + 1) + "集";
        noJiTitle = data.getTitle();
        MyLog.d("TEST----title:" + title);
        tvPlayCount.setText(data.getTitle());
        tvName.setText(title);
        tvSource.setText("演员" + data.getActor());
        tvDesc.setText("简介：" + data.getIntroduction());

        // Playback starts here, so every successful detail load, online or offline, plays the
        // downloaded file at downloadPath.
        startPlayLocalMovie();
    }


    /**
     * Plays the file at downloadPath when a download record exists for this video and episode
     * jishu, otherwise shows a toast asking to retry or download again. The resume point is taken
     * from history only when the last viewed episode equals jishu: history on episode 3 while
     * opening episode 2 starts at zero. The seek itself happens later in startPlay.
     */
    private void startPlayLocalMovie() {
        HistoryMovie historyMovie = MovieService.getInstance().getMovie(String.valueOf(videoDetailData.getVideoId()));
        MyLog.d("TEST---videoId:" + videoDetailData.getVideoId() + ";Jishu:" + jishu);
        currentDownloadMoviePlay = DownloadMovieService.getInstance().getDownloadMoviePlay(videoDetailData.getVideoId(), jishu);
        if (currentDownloadMoviePlay != null) {
            selectPos = jishu;
            selectPlayUrl = downloadPath;
            selectSource = source;
            if (historyMovie != null && historyMovie.getLastViewJi() == jishu) {
                lastViewTime = historyMovie.getLastViewTime();
            }
            MyLog.d("TEST-----real downloadPath;" + downloadPath);

            // getCurrentPlayer targets whichever player is active, the inline one or the
            // fullscreen one.
            videoPlayer.getCurrentPlayer().setUp(downloadPath, title);
            // Clicking the start button begins playback through the player's own start path,
            // including its startPlay callback.
            videoPlayer.getCurrentPlayer().getStartButton().performClick();

        } else {
            ToastManager.showToast("数据错误，请重试或者重新下载视频");
        }

    }

    /**
     * Runs only for logged-in users with network; a "favorite" value of 1 means favourite and any
     * other value means not. The icon and isFavor change together.
     */
    private void initFavorState() {
        if (!AppInfoSPManager.getInstance().isLogined()) {
            return;
        }
        if (!AppUtil.isNetworkAvailable(this)) {
            ToastManager.showToast("当前无网络");
            return;
        }
        HttpApiServiceProvider.getInstance().provideApiService().favorState(Long.parseLong(videoId)).compose(RxUtil.netWorkSchedules()).subscribe(new ApiResultCallBack<JsonElement>() {


            @Override
            protected void onSuccess(JsonElement data, String description) {
                dismissLoadingDialog();
                if (data != null) {
                    int state = data.getAsJsonObject().get("favorite").getAsInt();
                    if (state == 1) {

                        isFavor = true;
                        Glide.with(VideoDownloadDetailActivity.this).load(getResources().getDrawable(R.drawable.icon_xihuan_true)).into(ivFavor);
                    } else {
                        isFavor = false;
                        Glide.with(VideoDownloadDetailActivity.this).load(getResources().getDrawable(R.drawable.icon_like)).into(ivFavor);

                    }
                }
            }

            @Override
            protected void onFail(int code, String description, JsonElement data) {
                dismissLoadingDialog();
                showToast(description);
            }

            @Override
            protected void onException(Throwable e) {
                e.printStackTrace();
                dismissLoadingDialog();
            }
        });
    }

    private void getVideoSuggest() {
        // Asks for suggestions with a fixed version and platform. Only a non-empty list is shown;
        // failures show the server's description.
        HttpApiServiceProvider.getInstance().provideApiService().videoSuggest(videoId, "1.2.0", "android").compose(RxUtil.netWorkSchedules())
                .subscribe(new ApiResultCallBack<VideoDeitailSuggestResult>() {


                    @Override
                    protected void onSuccess(VideoDeitailSuggestResult data, String description) {
                        dismissLoadingDialog();
                        if (data != null && data.getItems() != null && data.getItems().size() > 0) {
                            setVideoSuggest(data.getItems());
                        }
                    }

                    @Override
                    protected void onFail(int code, String description, VideoDeitailSuggestResult data) {
                        dismissLoadingDialog();
                        showToast(description);
                    }

                    @Override
                    protected void onException(Throwable e) {
                        e.printStackTrace();
                        dismissLoadingDialog();
                    }
                });
    }

    /**
     * Shows suggestions in a three-column grid. With more than six, an arrow appears and tapping
     * the header opens the full list in a fragment; with six or fewer the header click is cleared.
     * An empty or null list hides the section.
     */
    private void setVideoSuggest(List<HomeMovie> movies) {
        if (movies != null && movies.size() > 0) {
            layoutRecommend.setVisibility(View.VISIBLE);
            recyclerViewRecommend.setVisibility(View.VISIBLE);
            if (movies.size() > 6) {
                ivRecommend.setVisibility(View.VISIBLE);
                layoutRecommend.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // newInstance takes an ArrayList, so movies is cast; any other List type
                        // throws ClassCastException here.
                        VideoDetailRecomendMoreFragment fragment = VideoDetailRecomendMoreFragment.newInstance((ArrayList<HomeMovie>) movies);
                        final FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                        ft.add(fragment, "VideoDetailRecomendMoreFragment");
                        // commitAllowingStateLoss lets the dialog open even after the activity
                        // state was saved, at the price of not restoring it later.
                        ft.commitAllowingStateLoss();
                    }
                });
            } else {
                ivRecommend.setVisibility(View.GONE);
                layoutRecommend.setOnClickListener(null);
            }
            GridLayoutManager gridLayoutManager1 = new GridLayoutManager(this, 3);
            RecyclerHomeItemDecoration itemDecoration1 = new RecyclerHomeItemDecoration(DisplayUtil.dip2px(this, 2),
                    DisplayUtil.dip2px(this, 1), 3);
            recyclerViewRecommend.addItemDecoration(itemDecoration1);
            recyclerViewRecommend.setLayoutManager(gridLayoutManager1);
            VideoDownloadDetailRecommendMovieAdapter downloadDetailRecommendMovieAdapter = new VideoDownloadDetailRecommendMovieAdapter(this, movies);
            recyclerViewRecommend.setAdapter(downloadDetailRecommendMovieAdapter);
        } else {
            layoutRecommend.setVisibility(View.GONE);
            recyclerViewRecommend.setVisibility(View.GONE);
        }
    }


    /**
     * Resolves the stream without a resume offset.
     */
    private void getRealPlayUrl(final String originPlayUrl, String title) {
        getRealPlayUrl(originPlayUrl, title, 0);
    }


    /**
     * Turns a source URL into a playable stream in two round trips. The Flutter "sign" call
     * returns "body|signature", which is posted to the play endpoint; the reply then goes to the
     * Flutter "url" call, whose JSON lists candidate streams. The first usable item is set up,
     * with headers from the first item when present, and started.
     */
    private void getRealPlayUrl(final String originPlayUrl, final String title, long lastViewTime) {
        final String url = originPlayUrl;
        // Seconds since the epoch; the same value goes into the sign arguments, the POST and the
        // url arguments.
        final long timestamp = System.currentTimeMillis() / 1000;

        // Payload turned into JSON and appended to the sign arguments; index, source and video id
        // are all sent as strings.
        final SendToFlutterBean sendToFlutterBean = new SendToFlutterBean();
        sendToFlutterBean.setIndex(selectPos + "");
        sendToFlutterBean.setUrl(url);
        sendToFlutterBean.setSid(selectSource + "");
        sendToFlutterBean.setVideoId(videoId);

        Gson gson = new Gson();
        final String res = gson.toJson(sendToFlutterBean);
        String flutterArgs = null;
        try {
            // One "|"-joined string: URL, timestamp, version, the APK path of another installed
            // package, two fixed tokens, the JSON payload and Config's play host. If that package
            // is not installed the lookup throws, flutterArgs stays null and null is sent.
            flutterArgs = url + "|" + timestamp + "|1.2.0|" + getPackageManager().getApplicationInfo("com.wolong.resource", 0).sourceDir + "|bvdf|ewrwer|" + res + "|" + Config.getHttpPlay();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        MethodChannel.Result fluterSignCback = new MethodChannel.Result() {
            @Override
            public void success(Object o) {
                String s = String.valueOf(o);

                // The result must contain "|"; arr[0] is the body and arr[1] the signature, and a
                // result without "|" makes arr[1] throw.
                String[] arr = s.split("\\|");

                Log.e("VideoDownloadDetailActivity", arr[1]);
                Log.e("postbody", arr[0]);
                final String ss = arr[1];
                final String bodt = arr[0];


                Map<String, String> params = new HashMap<>();
                params.put("body", bodt);

                // Posts the signed body; signature and timestamp go to HttpAPI as separate
                // arguments. Each callback wraps its UI work in runOnUiThread before touching the
                // dialog.
                HttpAPI.getInstance().playVideoPost("?ver=1.2.0&platform=android&appkey=YOUR_APP_KEY", params, ParsedVideoUrlList.class, ss + "", (timestamp + ""), new HttpRequestCallBack<String>() {
                    @Override
                    public void onFailure(int errorNo, String strMsg) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissLoadingDialog();
                            }
                        });
                    }

                    @Override
                    public void onSuccess(final String s, String extraInfo) {
                        Log.e("VideoDownloadDetailActivity", s + "");
                        // The second channel call turns the raw POST reply into JSON that Gson
                        // maps to ParsedVideoUrlList.
                        MethodChannel.Result flutterUrlCback = new MethodChannel.Result() {
                            @Override
                            public void success(Object o) {
                                ParsedVideoUrlList data = gson.fromJson(o.toString(), ParsedVideoUrlList.class);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        dismissLoadingDialog();
                                        try {
                                            if (data != null && data.getItems() != null && data.getItems().size() > 0) {
                                                String realPlayUrl = "";
                                                List<ParsedVideoUrlList.VideoPlayItem> items = data.getItems();
                                                MyLog.d("TEST----hahahahh");
                                                // Items are checked in list order, and the first one
                                                // with a non-empty URL whose media resolution,
                                                // resolution or name is FHD, SHD, HD or SD wins. So
                                                // order decides, not quality: with items [SD, FHD]
                                                // the SD one plays. If none match, realPlayUrl stays
                                                // "" and that empty URL is set up.
                                                for (ParsedVideoUrlList.VideoPlayItem urlList : items) {
                                                    if (TextUtils.isEmpty(urlList.getMediaUrl())) {
                                                        continue;
                                                    }
                                                    if (TextUtils.equals("FHD", urlList.getMediaResolution()) || TextUtils.equals("FHD", urlList.getResolution()) || TextUtils.equals("FHD", urlList.getMediaName())) {
                                                        realPlayUrl = urlList.getMediaUrl();
                                                        break;
                                                    }
                                                    if (TextUtils.equals("SHD", urlList.getMediaResolution()) || TextUtils.equals("SHD", urlList.getResolution()) || TextUtils.equals("SHD", urlList.getMediaName())) {
                                                        realPlayUrl = urlList.getMediaUrl();
                                                        break;
                                                    }
                                                    if (TextUtils.equals("HD", urlList.getMediaResolution()) || TextUtils.equals("HD", urlList.getResolution()) || TextUtils.equals("HD", urlList.getMediaName())) {
                                                        realPlayUrl = urlList.getMediaUrl();
                                                        break;
                                                    }
                                                    if (TextUtils.equals("SD", urlList.getMediaResolution()) || TextUtils.equals("SD", urlList.getResolution()) || TextUtils.equals("SD", urlList.getMediaName())) {
                                                        realPlayUrl = urlList.getMediaUrl();
                                                        break;
                                                    }
                                                }
                                                MyLog.d("TEST----realPlayUrl:" + realPlayUrl + ";source:" + source);
                                                // Headers always come from the first item even when
                                                // a later item was chosen; their string form is
                                                // parsed back into a string map.
                                                if (data.getItems().get(0) != null && data.getItems().get(0).getHeaders() != null) {
                                                    Gson gson = new Gson();
                                                    Map<String, String> headers = gson.fromJson(data.getItems().get(0).getHeaders().toString(), new TypeToken<Map<String, String>>() {
                                                    }.getType());
                                                    MyLog.d("TEST----headers 0:" + headers);
                                                    if (headers != null) {
                                                        LinkedHashMap<String, String> map = new LinkedHashMap<>();

                                                        App.getProxy(VideoDownloadDetailActivity.this).getProxyUrl(realPlayUrl);


                                                        map.put("高清", realPlayUrl);
                                                        JZDataSource jzDataSource = new JZDataSource(map, title);
                                                        jzDataSource.looping = true;
                                                        jzDataSource.currentUrlIndex = 0;
                                                        jzDataSource.headerMap.putAll(headers);
                                                        MyLog.d("TEST----headers 1:" + headers);


                                                        // The player gets a one-entry quality list so the
                                                        // parsed headers travel with the URL.
                                                        SwitchVideoModel switchVideoModel = new SwitchVideoModel("高清", realPlayUrl);
                                                        List<SwitchVideoModel> urlList = new ArrayList<>();
                                                        urlList.add(switchVideoModel);
                                                        videoPlayer.getCurrentPlayer().setUp(urlList, title, headers);
                                                    } else {
                                                        videoPlayer.getCurrentPlayer().setUp(realPlayUrl, title);
                                                    }

                                                } else {
                                                    videoPlayer.getCurrentPlayer().setUp(realPlayUrl, title);
                                                }
                                                // Recorded before starting so currentMovieUrl and
                                                // currentMovieTitle match what plays.
                                                setCurrentMovieInfo(realPlayUrl, title);
                                                videoPlayer.getCurrentPlayer().getStartButton().performClick();
                                            } else {
                                                showToast("获取视频失败");
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                            }

                            @Override
                            public void error(String s, String s1, Object o) {

                            }

                            @Override
                            public void notImplemented() {

                            }
                        };
                        // The second Flutter call is posted to the main thread, where Flutter
                        // requires platform channel calls to be made.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                String flutterArgs = null;
                                try {
                                    // Same layout as the sign arguments, with other fixed tokens
                                    // and the raw POST reply in place of the payload and host.
                                    flutterArgs = url + "|" + timestamp + "|1.2.0|" + getPackageManager().getApplicationInfo("com.wolong.resource", 0).sourceDir + "|asdf|bcxvb|" + s;
                                } catch (PackageManager.NameNotFoundException e) {
                                    e.printStackTrace();
                                }
                                methodChannelPlugin.invokeMethod("url", flutterArgs, flutterUrlCback);
                            }
                        });


                    }

                    @Override
                    public void onException(Exception e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                e.printStackTrace();
                                dismissLoadingDialog();
                            }
                        });
                    }
                });

            }

            @Override
            public void error(String s, String s1, Object o) {

            }

            @Override
            public void notImplemented() {

            }
        };

        // Starts the chain; everything above runs from this call's result.
        methodChannelPlugin.invokeMethod("sign", flutterArgs, fluterSignCback);

    }

    //收藏
    private void favor() {
        // Needs network; isFavor and the icon change only after the server confirms, so a failed
        // call leaves both as they were.
        if (!AppUtil.isNetworkAvailable(this)) {
            ToastManager.showToast("当前无网络");
            return;
        }
        HttpApiServiceProvider.getInstance().provideApiService().favor(Long.parseLong(videoId)).compose(RxUtil.netWorkSchedules()).subscribe(new ApiResultCallBack<JsonElement>() {


            @Override
            protected void onSuccess(JsonElement data, String description) {
                dismissLoadingDialog();
                isFavor = true;
                Glide.with(VideoDownloadDetailActivity.this).load(getResources().getDrawable(R.drawable.icon_xihuan_true)).into(ivFavor);
            }

            @Override
            protected void onFail(int code, String description, JsonElement data) {
                dismissLoadingDialog();
                showToast(description);
            }

            @Override
            protected void onException(Throwable e) {
                e.printStackTrace();
                dismissLoadingDialog();
            }
        });
    }

    //取消收藏
    private void cancelFavor() {

        // Here the id is sent as a string, while favor parses it to a long; the icon goes back to
        // the plain heart only on success.
        if (!AppUtil.isNetworkAvailable(this)) {
            ToastManager.showToast("当前无网络");
            return;
        }
        HttpApiServiceProvider.getInstance().provideApiService().cancelFavor(videoId).compose(RxUtil.netWorkSchedules()).subscribe(new ApiResultCallBack<JsonElement>() {


            @Override
            protected void onSuccess(JsonElement data, String description) {
                dismissLoadingDialog();
                isFavor = false;
                Glide.with(VideoDownloadDetailActivity.this).load(getResources().getDrawable(R.drawable.icon_like)).into(ivFavor);
            }

            @Override
            protected void onFail(int code, String description, JsonElement data) {
                dismissLoadingDialog();
                showToast(description);
            }

            @Override
            protected void onException(Throwable e) {
                e.printStackTrace();
                dismissLoadingDialog();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Leaves fullscreen first when the player is in it, and only otherwise closes the screen
        // through finish; exceptions from either step are printed and swallowed.
        try {
            if (GSYVideoManager.backFromWindowFull(this)) {
                return;
            }
            super.onBackPressed();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the shared GSY player; onPause already runs on the main thread, so the runnable
        // runs at once.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GSYVideoManager.onPause();
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Dismisses the popup so it does not stay attached while the screen is stopped.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels the sleep timer so it cannot fire after destruction, unregisters from EventBus
        // as a pair to onCreate, and releases all GSY players; errors here are dropped.
        super.onDestroy();
        try {
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            EventBus.getDefault().unregister(this);
            GSYVideoManager.releaseAllVideos();
        } catch (Exception e) {

        }
    }

    /**
     * Portrait-list episode click: stores the selection, then setItem decides between direct and
     * resolved playback.
     */
    @Override
    public void onBtnClick(int pos, VideoDetailPlay item) {
        MyLog.d("TEST-----selectPos-0:" + pos);
        selectPos = pos;
        selectPlayUrl = item.getPlayUrl();
        selectSource = item.getSource();
        setItem(item);
    }

    /**
     * Fullscreen-list episode click. Sources below 100 play their URL directly, others go through
     * getRealPlayUrl. The suffix is added to title, which setData already suffixed, e.g. "Name 第1集
     * 第3集" for pos 2.
     */
    @Override
    public void onBtnClickFullScreen(VideoDetailPlay item, int pos) {
        MyLog.d("TEST-----selectPos-onBtnClickFullScreen:" + pos);
        selectPos = pos;
        selectPlayUrl = item.getPlayUrl();
        selectSource = item.getSource();
        if (item.getSource() < 100) {
            videoPlayer.getCurrentPlayer().setUp(item.getPlayUrl(), title + " 第" + (pos + 1) + "集");
            setCurrentMovieInfo(item.getPlayUrl(), title + " 第" + (pos + 1) + "集");
            videoPlayer.getCurrentPlayer().getStartButton().performClick();
        } else {
            MyLog.d("TEST----onBtnClick getPlayUrl():" + item.getPlayUrl());


            getRealPlayUrl(item.getPlayUrl(), title + " 第" + (pos + 1) + "集");
        }
    }

    /**
     * Uses this class's finish, so history is saved before closing.
     */
    @OnClick(R.id.layout_back)
    @Override
    public void onClickBack() {
        finish();
    }

    /**
     * Opens the full description in a fragment; videoDetailData is passed as it is, which is null
     * before the detail loads.
     */
    @OnClick({R.id.tv_brief, R.id.tv_desc})
    public void onClickDesc() {
        ViewVideoDetailFragment fragment = ViewVideoDetailFragment.newInstance(videoDetailData);
        final FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(fragment, "ViewVideoDetailFragment");
        ft.commitAllowingStateLoss();
    }

    /**
     * Logged-in users toggle according to isFavor; other users are sent to the login screen.
     */
    @OnClick(R.id.layout_favor)
    public void onClickFavor() {
        if (AppInfoSPManager.getInstance().isLogined()) {
            if (isFavor) {
                cancelFavor();
            } else {
                favor();
            }
        } else {
            IntentManager.start2LoginActivity(this);
        }
    }


    /**
     * Opens the download picker with the current episode preselected; it needs a login and a play
     * adapter.
     */
    @OnClick(R.id.layout_download)
    public void onClickDownload() {
        if (AppInfoSPManager.getInstance().isLogined()) {
            if (playAdapter == null) return;

            SelectVideoItemDownloadFragment fragment = SelectVideoItemDownloadFragment.newInstance(videoDetailData, selectPos, (ArrayList<VideoDetailPlay>) playAdapter.getPlays(), "");
            final FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.add(fragment, "SelectVideoItemDownloadFragment");
            ft.commitAllowingStateLoss();
        } else {
            IntentManager.start2LoginActivity(this);
        }
    }

    @OnClick({R.id.iv_play_share, R.id.tv_share})
    public void onClickShare() {
        // Shares a bundled drawable as an image stream with ACTION_SEND limited to one app
        // package; without a loaded title only a toast appears.
        if (!TextUtils.isEmpty(videoName)) {
            Uri uri = Uri.parse("android.resource://" + this.getApplicationContext().getPackageName() + "/" + R.drawable.share);
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.setPackage("com.tencent.mm");
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.setType("image/*");
            startActivity(Intent.createChooser(intent, "分享到"));
        } else {
            ToastManager.showToast("没有获取到视频信息");
        }
    }

    @OnClick(R.id.layout_item_more)
    public void onClickItemMore() {
        // Opens the episode picker with the current episode marked; it needs the play adapter.
        if (playAdapter == null) return;

        SelectVideoItemFragment fragment = SelectVideoItemFragment.newInstance(selectPos, (ArrayList<VideoDetailPlay>) playAdapter.getPlays(), title + " 第" + (selectPos + 1) + "集");
        final FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(fragment, "SelectVideoItemFragment");
        ft.commitAllowingStateLoss();
    }

    /**
     * EventBus calls onEventMainThread methods on the main thread, so the player can be driven
     * directly here. The same direct-or-resolved rule applies: below 100 the URL plays as is.
     */
    public void onEventMainThread(VideoPlayEvent1 event) {
        MyLog.d("TEST-----selectPos-1:" + event.selectPos);
        if (event != null) {
            VideoDetailPlay play = event.play;

            selectPos = event.selectPos;
            selectPlayUrl = play.getPlayUrl();
            selectSource = play.getSource();
            if (play.getSource() < 100) {
                videoPlayer.getCurrentPlayer().setUp(play.getPlayUrl(), title + " 第" + (selectPos + 1) + "集");
                setCurrentMovieInfo(play.getPlayUrl(), title + " 第" + (selectPos + 1) + "集");
                videoPlayer.getCurrentPlayer().getStartButton().performClick();
            } else {

                getRealPlayUrl(play.getPlayUrl(), title + " 第" + (selectPos + 1) + "集");
            }
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Hands permission results to VideoDownloadDetailActivityPermissionsDispatcher, which owns
        // the permission flow for showInit.
        VideoDownloadDetailActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }


    /**
     * Starts casting to a TV. It posts a sticky TvVideoDetailPlay holding one entry for the local
     * download, so the next screen can still read it after it starts, then opens the TV search
     * screen with path, bare title, source and episode. downloadMoviePlays must be non-empty
     * because index 0 is read.
     */
    void showInit() {
        ArrayList<VideoDetailPlay> mainSelectPlays = new ArrayList<>();
        VideoDetailPlay videoDetailPlay = new VideoDetailPlay();
        videoDetailPlay.setVideoId(downloadMoviePlays.get(0).getVideoId());
        videoDetailPlay.setId(-188L);
        videoDetailPlay.setDownloadUrl(downloadPath);
        videoDetailPlay.setSource(0);
        mainSelectPlays.add(videoDetailPlay);


        TvVideoDetailPlay play = new TvVideoDetailPlay();
        play.setPlays(mainSelectPlays);
        EventBus.getDefault().postSticky(play);

        IntentManager.start2SearchTVActivity02(VideoDownloadDetailActivity.this, downloadPath, noJiTitle, String.valueOf(source), selectPos);
    }

    /**
     * Lists only the permissions still missing, microphone and location, each as an icon, title
     * and description group, and gives the pending request to the rationale dialog.
     */
    void showRationaleForInit(PermissionRequest request) {
        List<PermissionGroup> group = new ArrayList<>();
        if (!PermissionUtils.hasSelfPermissions(this, Manifest.permission.RECORD_AUDIO)) {
            group.add(new PermissionGroup(R.drawable.icon_permission_mp, getResources().getString(R.string.str_permission_mp), getResources().getString(R.string.str_permission_mp_desc)));
        }
        if (!PermissionUtils.hasSelfPermissions(this, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            group.add(new PermissionGroup(R.drawable.icon_permission_loc, getResources().getString(R.string.str_permission_loc), getResources().getString(R.string.str_permission_loc_desc)));
        }
        PermissionGuardDialogUtil.showRationaleDialog(VideoDownloadDetailActivity.this, request, group);
    }

    /**
     * Asks again through the dispatcher, so a denial leads straight to a new request.
     */
    void onInitDenied() {
        VideoDownloadDetailActivityPermissionsDispatcher.showInitWithPermissionCheck(this);
    }

    /**
     * Builds the same missing-permission list as the rationale but shows the never-ask-again
     * dialog, which gets no request to resume.
     */
    void onInitNeverAskAgain() {
        List<PermissionGroup> group = new ArrayList<>();
        if (!PermissionUtils.hasSelfPermissions(this, Manifest.permission.RECORD_AUDIO)) {
            group.add(new PermissionGroup(R.drawable.icon_permission_mp, getResources().getString(R.string.str_permission_mp), getResources().getString(R.string.str_permission_mp_desc)));
        }
        if (!PermissionUtils.hasSelfPermissions(this, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            group.add(new PermissionGroup(R.drawable.icon_permission_loc, getResources().getString(R.string.str_permission_loc), getResources().getString(R.string.str_permission_loc_desc)));
        }
        PermissionGuardDialogUtil.showNeverAskAgainDialog(VideoDownloadDetailActivity.this, group);

    }

    /**
     * Keeps the URL and title most recently set up on the player.
     */
    private void setCurrentMovieInfo(String url, String title) {
        this.currentMovieTitle = title;
        this.currentMovieUrl = url;
    }

    @Override
    public void onShareClick(int isClick) {
        // 0 shares at once; any other value opens a right-hand panel whose two buttons call
        // onClick, which starts the share.
        if (isClick == 0) {
            onClickShare();
        } else {
            MyPopupWindow shareWindow = new MyPopupWindow(this);
            shareWindow.inflaterLayoutRight(R.layout.window_play_share, R.id.layout_root, DisplayUtil.dip2px(this, 150),
                    DisplayUtil.getScreenHeight(this), 0, new MyPopupWindow.CallbackListener() {
                        @Override
                        public void callback() {

                        }
                    }, new AbstractPopupWindow.DismissCallbackListener() {
                        @Override
                        public void dismissCallback() {

                        }
                    });
            // Both buttons use this activity as their click listener, so onClick tells them apart
            // by view id.
            TextView tv_share_wx = (TextView) shareWindow.view.findViewById(R.id.tv_share_wx);
            TextView tv_share_wxc = (TextView) shareWindow.view.findViewById(R.id.tv_share_wxc);

            tv_share_wx.setOnClickListener(this);
            tv_share_wxc.setOnClickListener(this);
        }

    }

    @Override
    public void onScreenTv() {

        // Casting goes through the permission dispatcher rather than calling showInit directly.
        VideoDownloadDetailActivityPermissionsDispatcher.showInitWithPermissionCheck(this);
    }


    /**
     * Plays the downloaded episode that follows the current one in downloadMoviePlays order,
     * served by the local HTTP server. With episodes [0, 2, 5] and selectPos 2, position 1 matches
     * and episode 5 plays; at episode 5 a toast says there is no next one. If no jishu matches,
     * position 0 is assumed, so selectPos 9 would play episode 2.
     */
    @Override
    public void onNextMovie() {
        if (downloadMoviePlays == null || downloadMoviePlays.size() == 0) {
            ToastManager.showToast("本地视频没有下一集了");
            return;
        }
        stringBuffer = new StringBuffer();

        MyLog.d("TEST---currentjishu:" + selectPos);
        int currentPosition = 0;
        for (int i = 0; i < downloadMoviePlays.size(); i++) {
            if (downloadMoviePlays.get(i).getJishu() == selectPos) {
                currentPosition = i;
                break;
            }
        }
        MyLog.d("TEST---currentPosition:" + currentPosition);
        // Only a later entry in the list counts; the list is never wrapped around.
        if (currentPosition < downloadMoviePlays.size() - 1) {
            DownloadMoviePlay downloadMoviePlay = downloadMoviePlays.get(currentPosition + 1);
            currentDownloadMoviePlay = downloadMoviePlay;
            selectPos = downloadMoviePlay.getJishu();
            selectPlayUrl = downloadMoviePlay.getFilePath();
            selectSource = downloadMoviePlay.getSource();
            title = videoDetailData.getTitle() + " 第" + (selectPos + 1) + "集";
            ToastManager.showToast(title);
            selectPlayUrl = downloadPath = createLocalHttpUrl(downloadMoviePlay.getFilePath());
            MyLog.d("TEST----33333:" + downloadPath);
            videoPlayer.getCurrentPlayer().setUp(downloadPath, title);
            videoPlayer.getCurrentPlayer().getStartButton().performClick();
        } else {
            ToastManager.showToast("本地视频没有下一集了");
        }

    }

    public String createLocalHttpUrl(String localFilePath) {
        String path = null;
        Uri uri = Uri.parse(localFilePath);
        if (uri.getScheme() != null) {
            path = uri.toString();
        } else {
            path = uri.getPath();
        }

        if (path != null) {
            filesDir = path.substring(0, path.lastIndexOf("/") + 1);
            AppUtil.getLocalIpStr(this);
            // The path is appended right after the port, so it must start with "/" to give a
            // well-formed URL.
            return String.format("http://127.0.0.1:%d%s", M3U8HttpServer.PORT, path);
        }
        return null;
    }

    @Override
    public void onSelectPlayClick() {
        // Downloaded episodes cannot be picked from the player; the button only shows a toast.
        ToastManager.showToast("本地缓存视频无法选集");
    }

    /**
     * The first call builds the popup with seven rates, indexes 0 to 6, and marks position as
     * selected. Later calls only reshow it at a third of the screen width, so their position
     * argument is not used.
     */
    @Override
    public void onSpeedClick(int position) {

        if (speedWindow == null) {
            speedWindow = new MyPopupWindow(this);
            speedWindow.inflaterLayoutLeft(R.layout.window_play_select_speed, R.id.layout_root, DisplayUtil.getScreenWidth(this),
                    DisplayUtil.getScreenHeight(this), 0, new MyPopupWindow.CallbackListener() {
                        @Override
                        public void callback() {

                        }
                    }, new AbstractPopupWindow.DismissCallbackListener() {
                        @Override
                        public void dismissCallback() {

                        }
                    });
            RecyclerView recycleView = (RecyclerView) speedWindow.view.findViewById(R.id.recycleView);
            TextView tv_name = (TextView) speedWindow.view.findViewById(R.id.tv_name);
            tv_name.setText("画面");
            recycleView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));

            ArrayList<Speed> list = new ArrayList<>();
            // The index, not the label, reaches setSpeed in onSpeedClick(Speed): picking "1.5X"
            // sends 3.
            list.add(new Speed(0, "0.5X"));
            list.add(new Speed(1, "0.75X"));
            list.add(new Speed(2, "1.0X"));
            list.add(new Speed(3, "1.5X"));
            list.add(new Speed(4, "1.75X"));
            list.add(new Speed(5, "2.0X"));
            list.add(new Speed(6, "3.0X"));

            selectSpeedAdapter = new SelectSpeedAdapter(this, list, position);
            selectSpeedAdapter.setItemClickListener(this);
            recycleView.setAdapter(selectSpeedAdapter);

            RelativeLayout layout_root2 = (RelativeLayout) speedWindow.view.findViewById(R.id.layout_select);
            layout_root2.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    if (speedWindow != null) {
                        speedWindow.dismiss();
                    }
                }
            });
        } else {
            speedWindow.showRight(R.layout.window_play_select_speed, R.id.layout_root, DisplayUtil.getScreenWidth(this) / 3,
                    DisplayUtil.getScreenHeight(this), 0, new MyPopupWindow.CallbackListener() {
                        @Override
                        public void callback() {

                        }
                    }, new AbstractPopupWindow.DismissCallbackListener() {
                        @Override
                        public void dismissCallback() {

                        }
                    });
        }


    }

    @Override
    public void onSpeedClick(Speed speed) {
        if (speedWindow != null) {
            speedWindow.dismiss();
        }
        try {
            if (videoPlayer != null) {
                videoPlayer.getCurrentPlayer().setSpeed(speed.getPosition());
                selectSpeedAdapter.setCurrendPos(speed.getPosition());
                selectSpeedAdapter.notifyDataSetChanged();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBack(boolean isFromQiutBtn) {
        MyLog.d("TEST1----onBack:" + stringBuffer.toString());
        if (!isFromQiutBtn) {
            finish();
        }


    }

    @Override
    public void onClick(View view) {
        // Ids of the two share-panel buttons built in onShareClick: the first starts share type 0,
        // the second type 1.
        switch (view.getId()) {
            case R.id.tv_share_wx:
                startShare(0);
                break;
            case R.id.tv_share_wxc:
                startShare(1);
                break;
        }
    }

    private void startShare(int type) {
        // Sends a bundled drawable as an image through ACTION_SEND limited to one app package and
        // shown in a chooser.
        SHARE_MEDIA share_media = SHARE_MEDIA.WEIXIN;
        if (type == 0) {
            share_media = SHARE_MEDIA.WEIXIN;
        } else {
            share_media = SHARE_MEDIA.WEIXIN_CIRCLE;
        }


        Uri uri = Uri.parse("android.resource://" + this.getApplicationContext().getPackageName() + "/" + R.drawable.fanqiehuai2);
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.setPackage("com.tencent.mm");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.setType("image/*");
        startActivity(Intent.createChooser(intent, "分享到"));
    }

    @Override
    public void onBtnClick(VideoDetailPlay play, int pos) {

        MyLog.d("TEST---onBtnClick --pos:" + pos);
        MyLog.d("TEST---onBtnClick --000:" + play.getSource());
        this.selectPos = pos;
        selectPlayUrl = play.getPlayUrl();
        selectSource = play.getSource();
        source = play.getSource();
        if (play.getSource() < 100) {
            videoPlayer.getCurrentPlayer().setUp(play.getPlayUrl(), title + " 第" + (pos + 1) + "集");
            setCurrentMovieInfo(play.getPlayUrl(), title + " 第" + (pos + 1) + "集");
            videoPlayer.getCurrentPlayer().getStartButton().performClick();
        } else {
            MyLog.d("TEST----onBtnClick getPlayUrl():" + play.getPlayUrl());
            getRealPlayUrl(play.getPlayUrl(), title + " 第" + (pos + 1) + "集");
        }
    }

    @Override
    public void onSourceError() {
        MyLog.d("TEST-----real downloadPath;" + downloadPath + ";flag:" + (downloadPath.contains("127.0.0.1") ? true : false));
        if (downloadPath.contains("127.0.0.1") && !isRepair) {
            MyLog.d("TEST---hahahddddd");
            isRepair = true;
            showLoadingDialog("播放失败,正在尝试修复");
            Observable.create(new Observable.OnSubscribe<Integer>() {
                @Override
                public void call(Subscriber<? super Integer> subscriber) {
                    Uri uri = Uri.parse(downloadPath);
                    String path = uri.getPath();
                    MyLog.d("TEST---path:" + path);
                    try {
                        File mm3uFile = new File(path);
                        // The new text goes into a sibling file named path plus ".m3u8"; the
                        // original is then deleted and the copy renamed into its place.
                        File tempFile = new File(path + ".m3u8");
                        if (!tempFile.exists()) {
                            tempFile.createNewFile();
                        }

                        // rewrite the playlist without the ",IV=null" attribute on key lines
                        BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(mm3uFile)));
                        FileOutputStream fos = new FileOutputStream(tempFile);
                        String line;
                        while ((line = br.readLine()) != null) {
                            if (line.startsWith("#EXT-X-KEY")) {
                                line = line.replace(",IV=null", "");
                            }
                            MyLog.d("TEST----line:" + line);
                            // Lines are joined with CRLF and written as UTF-8, whatever line
                            // endings the original had.
                            line = line + "\r\n";
                            fos.write(line.getBytes(Charset.forName("UTF-8")));
                        }
                        fos.flush();
                        br.close();
                        fos.close();
                        mm3uFile.delete();
                        tempFile.renameTo(new File(path));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Emits even after an exception, so the replay happens whether or not the
                    // rewrite worked; onCompleted is never sent.
                    subscriber.onNext(0);

                }
            }).subscribeOn(Schedulers.from(Executors.newSingleThreadExecutor())).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Integer>() {
                @Override
                public void onCompleted() {
                    dismissLoadingDialog();
                }

                @Override
                public void onError(Throwable throwable) {
                    throwable.printStackTrace();
                    dismissLoadingDialog();
                }

                @Override
                public void onNext(Integer integer) {
                    dismissLoadingDialog();
                    // A global engine switch: players created after this use Exo until something
                    // sets the engine again.
                    PlayerFactory.setPlayManager(Exo2PlayerManager.class);
                    videoPlayer.getCurrentPlayer().onVideoResume();
                    videoPlayer.getCurrentPlayer().setUp(downloadPath, title);
                    videoPlayer.getCurrentPlayer().getStartButton().performClick();
                }
            });

        }
    }

    private void setItem(VideoDetailPlay item) {
        // Direct play below source 100 keeps title unchanged, while the resolved path adds the
        // episode suffix.
        if (item.getSource() < 100) {
            videoPlayer.getCurrentPlayer().setUp(item.getPlayUrl(), title);
            setCurrentMovieInfo(item.getPlayUrl(), title);
            videoPlayer.getCurrentPlayer().getStartButton().performClick();
        } else {
            MyLog.d("TEST----onBtnClick getPlayUrl():" + item.getPlayUrl());
            getRealPlayUrl(item.getPlayUrl(), title + " 第" + (selectPos + 1) + "集");
        }
    }

    @Override
    public void onScreenChangge(int modle) {
        // Appends each mode with a dash, e.g. "1-0-"; it is only logged.
        stringBuffer.append(modle + "-");
    }

    @Override
    public void finish() {
        MyLog.d("TEST---this.selectPlayUrl:" + selectPlayUrl);
        if (!TextUtils.isEmpty(selectPlayUrl)) {
            saveHistoryMovie(new SaveMovieCallback() {
                @Override
                public void onNext(HistoryMovie historyMovie) {
                    EventBus.getDefault().post(new RefreshHistoryEvent(historyMovie));
                    EventBus.getDefault().post(new RefreshDownloadedEvent());
                    VideoDownloadDetailActivity.super.finish();
                }

                @Override
                public void onCompleted() {
                    VideoDownloadDetailActivity.super.finish();
                }

                @Override
                public void onError() {
                    VideoDownloadDetailActivity.super.finish();
                }
            });

        } else {
            super.finish();
        }

    }


    @Override
    public void startPlay() {
        MyLog.d("TEST-----startPlay method lastViewTime:" + lastViewTime);
        if (videoPlayer != null && videoPlayer.getGSYVideoManager() != null && lastViewTime > 0) {
            try {
                MyLog.d("TEST-----seekToHistory:" + lastViewTime);
                videoPlayer.getCurrentPlayer().setSeekOnStart(lastViewTime);
                lastViewTime = -1;
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onRatioClick(int currentPos) {
        if (ratioWindow == null) {
            ratioWindow = new MyPopupWindow(this);
            ratioWindow.inflaterLayoutRight(R.layout.window_play_select_speed, R.id.layout_root, DisplayUtil.getScreenWidth(this),
                    DisplayUtil.getScreenHeight(this), 0, new MyPopupWindow.CallbackListener() {
                        @Override
                        public void callback() {

                        }
                    }, new AbstractPopupWindow.DismissCallbackListener() {
                        @Override
                        public void dismissCallback() {

                        }
                    });

            RecyclerView recycleView = (RecyclerView) ratioWindow.view.findViewById(R.id.recycleView);
            RelativeLayout layout_select = (RelativeLayout) ratioWindow.view.findViewById(R.id.layout_select);
            layout_select.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ratioWindow.dismiss();

                }
            });
            recycleView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));

            ArrayList<Speed> list = new ArrayList<>();
            list.add(new Speed(0, "自适应"));
            list.add(new Speed(1, "拉伸"));
            list.add(new Speed(2, "铺满"));
            list.add(new Speed(3, "16:9"));
            list.add(new Speed(4, "4:3"));

            ratioAdapter = new SelectSpeedAdapter(this, list, currentPos);
            ratioAdapter.setItemClickListener(new SelectSpeedAdapter.OnSpeedClickListener() {
                @Override
                public void onSpeedClick(Speed speed) {
                    videoPlayer.getCurrentPlayer().setRatio(speed.getPosition());

                    ratioAdapter.setCurrendPos(speed.getPosition());
                    ratioAdapter.notifyDataSetChanged();
                    if (ratioWindow != null) {
                        ratioWindow.dismiss();
                    }
                }
            });
            recycleView.setAdapter(ratioAdapter);
        } else {
            ratioWindow.showRight(R.layout.window_play_select_speed, R.id.layout_root, DisplayUtil.getScreenWidth(this) / 3,
                    DisplayUtil.getScreenHeight(this), 0, new MyPopupWindow.CallbackListener() {
                        @Override
                        public void callback() {

                        }
                    }, new AbstractPopupWindow.DismissCallbackListener() {
                        @Override
                        public void dismissCallback() {

                        }
                    });
        }

    }

    @Override
    public void onSleep() {
        if (sleepWindow == null) {
            sleepWindow = new MyPopupWindow(this);
            sleepWindow.inflaterLayoutRight(R.layout.window_play_select_speed, R.id.layout_root, DisplayUtil.getScreenWidth(this),
                    DisplayUtil.getScreenHeight(this), 0, new MyPopupWindow.CallbackListener() {
                        @Override
                        public void callback() {

                        }
                    }, new AbstractPopupWindow.DismissCallbackListener() {
                        @Override
                        public void dismissCallback() {

                        }
                    });

            RelativeLayout layout_select = (RelativeLayout) sleepWindow.view.findViewById(R.id.layout_select);
            TextView tv_name = (TextView) sleepWindow.view.findViewById(R.id.tv_name);
            tv_name.setText("定时关闭");
            layout_select.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    sleepWindow.dismiss();
                }
            });
            RecyclerView recycleView = (RecyclerView) sleepWindow.view.findViewById(R.id.recycleView);
            recycleView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));

            sleep = new ArrayList<>();

            sleep = new ArrayList<>();
            sleep.add(new Speed(0, "不开启"));
            sleep.add(new Speed(1, "播完本集"));
            sleep.add(new Speed(2, "30分钟"));
            sleep.add(new Speed(3, "60分钟"));
            sleep.add(new Speed(4, "90分钟"));
            sleepAdapter = new SelectSpeedAdapter(this, sleep, 0);
            sleepAdapter.setItemClickListener(new SelectSpeedAdapter.OnSpeedClickListener() {
                @Override
                public void onSpeedClick(Speed speed) {
                    try {
                        if (videoPlayer != null) {
                            // Cancelling before a new choice keeps at most one timer alive and
                            // restores the countdown labels.
                            if (countDownTimer != null) {
                                countDownTimer.cancel();
                                sleep.set(2, new Speed(2, "30分钟"));
                                sleep.set(3, new Speed(3, "60分钟"));
                                sleep.set(4, new Speed(4, "90分钟"));
                                sleepAdapter.notifyDataSetChanged();
                            }
                            switch (speed.getPosition()) {
                                case 0:
                                    videoPlayer.getCurrentPlayer().setMySleep(false);
                                    break;
                                case 1:
                                    videoPlayer.getCurrentPlayer().setMySleep(true);
                                    break;
                                case 2:
                                    // 30 × 60 × 1000 = 1,800,000 ms, with a tick every 1000 ms.
                                    countDownTimer = new CountDownTimer(30 * 60 * 1000 * 1, 1000) {
                                        @Override
                                        public void onTick(long l) {
                                            // l is the remaining time in ms; the cast comes before
                                            // the division, which works because 90 minutes in ms
                                            // fits an int. 1,799,000 gives 1799 s, shown by
                                            // changeTime as "0:29:59".
                                            sleep.set(2, new Speed(2, changeTime((int) l / 1000)));
                                            sleepAdapter.notifyItemChanged(2);
                                        }

                                        @Override
                                        public void onFinish() {
                                            videoPlayer.showSleepDialog();
                                            sleep.set(2, new Speed(2, "30分钟"));
                                            sleep.set(3, new Speed(3, "60分钟"));
                                            sleep.set(4, new Speed(4, "90分钟"));
                                            // Clicking start while playing pauses the video; when
                                            // it is already paused the click is skipped so it does
                                            // not resume.
                                            if (videoPlayer.isInPlayingState()) {
                                                videoPlayer.getCurrentPlayer().getStartButton().performClick();
                                            }
                                            sleepAdapter.setCurrendPos(0);
                                            sleepAdapter.notifyDataSetChanged();
                                            countDownTimer.cancel();
                                        }
                                    };
                                    countDownTimer.start();
                                    break;
                                case 3:
                                    // 60 × 60 × 1000 = 3,600,000 ms; same flow as the 30-minute
                                    // case with row 3.
                                    countDownTimer = new CountDownTimer(60 * 60 * 1000 * 1, 1000) {
                                        @Override
                                        public void onTick(long l) {
                                            sleep.set(3, new Speed(3, changeTime((int) l / 1000)));
                                            sleepAdapter.notifyItemChanged(3);
                                        }

                                        @Override
                                        public void onFinish() {
                                            videoPlayer.showSleepDialog();

                                            sleep.set(2, new Speed(2, "30分钟"));
                                            sleep.set(3, new Speed(3, "60分钟"));
                                            sleep.set(4, new Speed(4, "90分钟"));
                                            if (videoPlayer.isInPlayingState()) {
                                                videoPlayer.getCurrentPlayer().getStartButton().performClick();
                                            }
                                            sleepAdapter.setCurrendPos(0);
                                            sleepAdapter.notifyDataSetChanged();
                                            countDownTimer.cancel();
                                        }
                                    };
                                    countDownTimer.start();
                                    break;
                                case 4:
                                    // 90 × 60 × 1000 = 5,400,000 ms; same flow with row 4.
                                    countDownTimer = new CountDownTimer(90 * 60 * 1000 * 1, 1000) {
                                        @Override
                                        public void onTick(long l) {
                                            sleep.set(4, new Speed(4, changeTime((int) l / 1000)));
                                            sleepAdapter.notifyItemChanged(4);
                                        }

                                        @Override
                                        public void onFinish() {
                                            videoPlayer.showSleepDialog();
                                            sleep.set(2, new Speed(2, "30分钟"));
                                            sleep.set(3, new Speed(3, "60分钟"));
                                            sleep.set(4, new Speed(4, "90分钟"));
                                            if (videoPlayer.isInPlayingState()) {
                                                videoPlayer.getCurrentPlayer().getStartButton().performClick();
                                            }
                                            sleepAdapter.setCurrendPos(0);
                                            sleepAdapter.notifyDataSetChanged();
                                            countDownTimer.cancel();
                                        }
                                    };
                                    countDownTimer.start();
                                    break;
                            }
                        }
                    } catch (Exception e) {

                    }

                    // Runs after the switch even if it threw, so the highlight always moves to the
                    // picked row.
                    sleepAdapter.setCurrendPos(speed.getPosition());
                    sleepAdapter.notifyDataSetChanged();
                    if (sleepWindow != null) {
                        sleepWindow.dismiss();
                    }
                }
            });
            recycleView.setAdapter(sleepAdapter);
        } else {
            sleepWindow.showRight(R.layout.window_play_select_speed, R.id.layout_root, DisplayUtil.getScreenWidth(this) / 3,
                    DisplayUtil.getScreenHeight(this), 0, new MyPopupWindow.CallbackListener() {
                        @Override
                        public void callback() {

                        }
                    }, new AbstractPopupWindow.DismissCallbackListener() {
                        @Override
                        public void dismissCallback() {

                        }
                    });
        }
    }

    /**
     * Makes the playlist repair in onSourceError run at most once per activity instance.
     */
    private boolean isRepair = false;


    /**
     * Formats seconds as h:m:s with no zero padding: 3725 gives "1:2:5" and 60 gives "0:1:0".
     */
    public String changeTime(int time) {
        int hour, minute, second;
        hour = 0;
        minute = 0;
        second = 0;
        if (time <= 3600) {
            hour = time / 3600;
            minute = ((time % 3600) / 60);
            second = ((time % 3600) % 60);
            if (second == 0) {
                second = 0;
            }
        } else {
            hour = time / 3600;
            minute = ((time % 3600) / 60);
            second = ((time % 3600) % 60);
            if (second == 0) {
                second = 0;
            }
        }
        return hour + ":" + minute + ":" + second;
    }

    @Override
    public void onAutoSleep() {
        sleep.set(2, new Speed(2, "30分钟"));
        sleep.set(3, new Speed(3, "60分钟"));
        sleep.set(4, new Speed(4, "90分钟"));
        if (sleepAdapter != null) {
            sleepAdapter.setCurrendPos(0);
            sleepAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onWindowClick() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(this)) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
                startActivity(intent);
            } else {
                videoPlayer.getCurrentPlayer().onVideoPause();
                HistoryMovie historyMovie = new HistoryMovie();
                historyMovie.setVideoId(videoId);

                historyMovie.setTitle(videoDetailData.getTitle());
                historyMovie.setImgUrl(videoDetailData.getImgUrl());
                historyMovie.setViewTime(DateUtil.getFormatTime(new Date()));
                historyMovie.setUserId(AppInfoSPManager.getInstance().getUserId());
                historyMovie.setLastViewJi(selectPos);
                MyLog.d("TEST---ji:" + selectPos);
                historyMovie.setLastPlayUrl(selectPlayUrl);
                historyMovie.setSource(selectSource);
                // Position and total time are recorded only once the player reports a duration;
                // before that the record has no progress.
                if (videoPlayer != null && videoPlayer.getGSYVideoManager() != null && videoPlayer.getGSYVideoManager().getDuration() != 0) {
                    if (videoPlayer != null && videoPlayer.getGSYVideoManager() != null) {
                        MyLog.d("TEST--currentposion:" + videoPlayer.getGSYVideoManager().getCurrentPosition());
                        MyLog.d("TEST--currentposion:" + JZUtils.stringForTime(videoPlayer.getGSYVideoManager().getCurrentPosition()));
                        historyMovie.setLastViewTime(videoPlayer.getGSYVideoManager().getCurrentPosition());
                        historyMovie.setTotalTime(videoPlayer.getGSYVideoManager().getDuration());

                        MyLog.d("TEST---dbmovie.setLastViewTime:" + historyMovie.getLastViewTime());


                    }
                }
                if (videoPlayer.isIfCurrentIsFullscreen()) {
                    videoPlayer.startWindowFullscreen(this, false, true);
                }
                FloatWindow.destroy();

                FloatPlayerView view = new FloatPlayerView(VideoDownloadDetailActivity.this, historyMovie, null, videoPlayer.getMUrl(), videoPlayer.getSpeed());
                // Built on the application context, so the window is not tied to this activity,
                // which finishes right after.
                FloatWindow
                        .with(getApplicationContext())
                        .setView(view)
                        .setWidth(0, 0.6f)                               //设置控件宽高
                        .setHeight(0, 0.4f)
                        .setX(0, 0.8f)                                   //设置控件初始位置
                        .setY(1, 0.3f)
                        .setMoveType(2)
                        .setFilter(false)
                        .setMoveStyle(500, new BounceInterpolator())
                        .build();

                FloatWindow.get().show();

                // finish saves history again through saveHistoryMovie on its way out.
                finish();


            }
        }

    }

    /**
     * On a single-use background thread, builds a HistoryMovie for the selected episode. When the
     * player knows a duration, it adds position and duration and writes them, with a percentage,
     * into the current download record; then it saves the history and emits it. Callbacks run on
     * the main thread. With an empty selectPlayUrl nothing runs and no callback fires.
     */
    private void saveHistoryMovie(SaveMovieCallback callback) {
        if (!TextUtils.isEmpty(selectPlayUrl)) {
            Observable.create(new Observable.OnSubscribe<HistoryMovie>() {
                @Override
                public void call(Subscriber<? super HistoryMovie> subscriber) {
                    HistoryMovie historyMovie = new HistoryMovie();
                    historyMovie.setVideoId(videoId);
                    historyMovie.setTitle(videoDetailData.getTitle());
                    historyMovie.setImgUrl(videoDetailData.getImgUrl());
                    historyMovie.setViewTime(DateUtil.getFormatTime(new Date()));
                    historyMovie.setUserId(AppInfoSPManager.getInstance().getUserId());
                    historyMovie.setLastViewJi(selectPos);
                    MyLog.d("TEST---ji:" + selectPos);
                    historyMovie.setLastPlayUrl(selectPlayUrl);
                    historyMovie.setSource(selectSource);
                    if (videoPlayer != null && videoPlayer.getGSYVideoManager() != null && videoPlayer.getGSYVideoManager().getDuration() != 0 && videoPlayer != null && videoPlayer.getGSYVideoManager() != null) {
                        MyLog.d("TEST--currentposion:" + videoPlayer.getGSYVideoManager().getCurrentPosition());
                        MyLog.d("TEST--currentposion:" + JZUtils.stringForTime(videoPlayer.getGSYVideoManager().getCurrentPosition()));
                        historyMovie.setLastViewTime(videoPlayer.getGSYVideoManager().getCurrentPosition());
                        historyMovie.setTotalTime(videoPlayer.getGSYVideoManager().getDuration());

                        MyLog.d("TEST---dbmovie.setLastViewTime:" + historyMovie.getLastViewTime());

                        // Any failure while updating the download record, such as a null
                        // currentDownloadMoviePlay, is printed and the history is still saved.
                        try {
                            currentDownloadMoviePlay.setLastViewTime(videoPlayer.getGSYVideoManager().getCurrentPosition());
                            currentDownloadMoviePlay.setVideoTotalTime(videoPlayer.getGSYVideoManager().getDuration());
                            // Float division avoids integer truncation: 1,800,000 of 3,600,000 ms
                            // gives 0.5, stored below as 50.
                            float viewProgressProgress = (videoPlayer.getGSYVideoManager().getCurrentPosition() / (float) videoPlayer.getGSYVideoManager().getDuration());
                            MyLog.d("TEST--viewProgressProgress:" + viewProgressProgress);
                            int viewProgress = (int) (viewProgressProgress * 100);
                            MyLog.d("TEST--viewProgress:" + viewProgress);

                            currentDownloadMoviePlay.setLastViewProgress(viewProgress);


                            MyLog.d("TEST--currentDownloadMoviePlay getLastViewTime:" + currentDownloadMoviePlay.getLastViewTime());
                            MyLog.d("TEST--currentDownloadMoviePlay getVideoTotalTime:" + currentDownloadMoviePlay.getVideoTotalTime());
                            MyLog.d("TEST--currentDownloadMoviePlay getLastViewProgress:" + currentDownloadMoviePlay.getLastViewProgress());

                            DownloadMovieService.getInstance().updateDownloadMovieState(currentDownloadMoviePlay);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    }
                    MovieService.getInstance().saveMovie(historyMovie);
                    // Only onNext is emitted, never onCompleted, so callers get onNext or, if
                    // something above throws, onError.
                    subscriber.onNext(historyMovie);
                }
            }).subscribeOn(Schedulers.from(Executors.newSingleThreadExecutor())).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<HistoryMovie>() {
                @Override
                public void onCompleted() {
                    if (callback != null) {
                        callback.onCompleted();
                    }
                }

                @Override
                public void onError(Throwable throwable) {
                    if (callback != null) {
                        callback.onError();
                    }
                }

                @Override
                public void onNext(HistoryMovie historyMovie) {
                    if (callback != null) {
                        callback.onNext(historyMovie);
                    }
                }
            });
        }
    }

    /**
     * Main-thread result of saveHistoryMovie. The callers continue the same way from all three
     * methods, except that finish posts its refresh events only from onNext.
     */
    private interface SaveMovieCallback {
        void onNext(HistoryMovie history);

        void onCompleted();

        void onError();


    }

    /**
     * Comment clicks do nothing on this screen.
     */
    @Override
    public void onContentClick(VideoDetailComment comment) {


    }

    public void initThemeUi() {

        if (App.theme != 0) {
            if (App.theme == 1) {
                layoutRoot.setBackgroundColor(getResources().getColor(R.color.white));
                tvName.setTextColor(getResources().getColor(R.color.black));
                tvDesc.setTextColor(Color.parseColor("#888796"));
                ivFavor.setImageDrawable(getResources().getDrawable(R.drawable.icon_white_theme_like));
                tvBrief.setTextColor(Color.parseColor("#888796"));

                tvTitle.setTextColor(Color.parseColor("#000000"));
                tvRecommend.setTextColor(Color.parseColor("#000000"));
            }
        }
    }

}
