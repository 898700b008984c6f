/*
 * Drives playback of one episode on a DLNA renderer chosen before this screen opens, and shows a
 * remote control for it with play/pause, seek, skip, volume and episode choice. Episode data
 * arrives in intent extras plus a sticky TvVideoDetailPlay event. connect() or an episode event
 * turns the episode into a playable URL, either directly or through a Flutter method channel and
 * an HTTP request, and every path ends in play(). Each renderer call runs on a new thread and
 * posts its UI update back through runOnUiThread. A Handler loop polls the renderer position each
 * second to move the seek bar and, near the end, schedules the next episode; mPlaying, mPaused,
 * mMediaDuration and mStartAutoPlayed are shared by those threads and the click handlers.
 */
package com.torvitec.player.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvitec.player.App;
import com.torvitec.player.R;
import com.torvitec.player.bean.NGToekBean;
import com.torvitec.player.bean.NGVideoBean;
import com.torvitec.player.bean.ParsedVideoUrlList;
import com.torvitec.player.bean.SendToFlutterBean;
import com.torvitec.player.bean.TvVideoDetailPlay;
import com.torvitec.player.bean.VideoDetailPlay;
import com.torvitec.player.cyberlink.engine.DLNAContainer;
import com.torvitec.player.cyberlink.engine.MultiPointController;
import com.torvitec.player.cyberlink.inter.IController;
import com.torvitec.player.cyberlink.util.LogUtil;
import com.torvitec.player.event.MethodChannelPlugin;
import com.torvitec.player.event.TvVideoPlayer;
import com.torvitec.player.fragment.SelectVideoItemFragment1;
import com.torvitec.player.http.ApiResultCallBack;
import com.torvitec.player.http.Config;
import com.torvitec.player.http.HttpPlayServiceProvider;
import com.torvitec.player.util.AppUtil;
import com.torvitec.player.util.MyLog;
import com.torvitec.player.util.NgysUtils;
import com.torvitec.player.util.RxUtil;
import com.torvitec.player.util.ToastManager;
import com.torvitec.player.widget.MarqueeTextviewNofocus;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import de.greenrobot.event.EventBus;

import io.flutter.plugin.common.MethodChannel;

import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.cybergarage.upnp.Device;

public class ControlActivity extends BaseActivity {
    private static final String TAG = "ControlActivity";
    private static final String ZEROTIME = "00:00:00";

    /**
     * Delay in milliseconds before getMediaDuration asks the renderer again after an empty,
     * unsupported or non-positive duration.
     */
    private static final int RETRY_TIME = 1000;
    /**
     * Handler message codes: AUTO_INCREASING drives the one-second position poll and AUTO_PLAYING
     * fires the switch to the next episode.
     */
    private static final int AUTO_INCREASING = 8001;
    private static final int AUTO_PLAYING = 8002;

    /**
     * Reply the controller gives for queries the renderer does not support; position and duration
     * replies equal to it are ignored.
     */
    private static final String NOT_IMPLEMENTED = "NOT_IMPLEMENTED";

    /**
     * Elapsed time as HH:MM:SS; fastGoOrBack and the resume click parse this text back, so it also
     * serves as the resume position.
     */
    @BindView(R.id.tv_screen_tv_left)
    TextView currentTime;
    @BindView(R.id.tv_screen_tv_right)
    TextView totalTime;

    /**
     * Progress and max are whole seconds: max is set to mMediaDuration and progress comes from
     * getIntLength of the renderer's position string.
     */
    @BindView(R.id.sb_screen_tv)
    SeekBar seekBar;

    /**
     * The AUTO_INCREASING loop: each tick cancels pending ticks, polls the renderer position, then
     * queues a new tick one second later, so at most one tick is pending at a time. AUTO_PLAYING,
     * sent when the media ends, plays the next episode of the list, as the episode list does.
     */
    private Handler mHandler = new Handler() {
        // The Handler is built in a field initializer on the thread creating the activity, so its
        // messages run on the main thread and may touch views.
        @Override
        public void handleMessage(Message msg) {

            if (msg.what == AUTO_INCREASING) {
                stopAutoIncreasing();
                getPositionInfo();
                startAutoIncreasing();
            } else if (msg.what == AUTO_PLAYING && plays != null && selectPos + 1 < plays.size()) {
                // Builds the same event the episode picker sends, for the following index; if that
                // play has a non-negative downloadedJi, onEventMainThread uses it instead of
                // selectPos.
                TvVideoPlayer next = new TvVideoPlayer();
                next.selectPos = selectPos + 1;
                next.play = plays.get(next.selectPos);
                next.downloadedJi = next.play.getDownloadedJi();
                onEventMainThread(next);
            }

        }

    };

    /**
     * Set once in initView to a new MultiPointController; every renderer call goes through it
     * together with mDevice.
     */
    private IController mController;
    /**
     * Renderer read from the DLNAContainer singleton in initView.
     */
    private Device mDevice;
    /**
     * Media length in seconds; 0 until getMediaDuration parses a positive value, and it bounds
     * accepted positions, skips and the next-episode timing.
     */
    private int mMediaDuration;
    /**
     * True after a successful play or resume; with mPaused it decides whether the play button
     * pauses, resumes or reconnects.
     */
    private boolean mPlaying;
    /**
     * True only after the renderer confirms a pause; play() clears it, and while set the play
     * button resumes with goon.
     */
    private boolean mPaused;
    /**
     * Set once the next-episode message is queued for the current media so later polls in the
     * final seconds do not queue it again; getMediaDuration clears it when a new length arrives.
     */
    private boolean mStartAutoPlayed;
    /**
     * Set in onDestroy so the duration retry loop stops rescheduling itself.
     */
    private boolean mDestroyed;

    @BindView(R.id.iv_left)
    ImageView ivLeft;

    @BindView(R.id.iv_play_icon)
    ImageView ivPlayIcon;

    @BindView(R.id.iv_right)
    ImageView ivRight;

    @BindView(R.id.layout_header)
    RelativeLayout layoutHeader;

    @BindView(R.id.layout_center)
    RelativeLayout layoutCenter;

    @BindView(R.id.tv_state)
    TextView tvState;

    @BindView(R.id.tv_change_device)
    TextView tvChangeDevice;

    @BindView(R.id.tv_select_play)
    TextView tvSelectPlay;

    @BindView(R.id.tv_time)
    TextView tvTime;

    @BindView(R.id.iv_screen_tv_voice_down)
    ImageView ivScreenTvVoiceDown;

    @BindView(R.id.iv_screen_tv_voice_up)
    ImageView ivScreenTvVoiceUp;

    @BindView(R.id.iv_screen_tv_go)
    ImageView ivScreenTvGo;

    @BindView(R.id.iv_screen_tv_back)
    ImageView ivScreenTvBack;

    @BindView(R.id.iv_screen_tv_play)
    ImageView ivScreenTvPlay;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.ll_screen_tv_background)
    LinearLayout llScreenTvBackground;

    @BindView(R.id.ll_screen_tv_top)
    LinearLayout llScreenTvTop;

    /**
     * Scrolling title with the show name and episode number; it is reinitialised with the window
     * manager each time its text changes.
     */
    @BindView(R.id.tv_movie_name)
    MarqueeTextviewNofocus tvMovieName;

    private String mscreentvType;



    /**
     * Zero-based index of the current episode in plays; the number on screen is selectPos + 1.
     */
    private int selectPos = 0;
    private long currentposition;
    private long duration;
    private boolean isPause = false;
    /**
     * Local volume level, starting at 10, that the volume buttons send to the renderer; the
     * renderer's own value is never written into it.
     */
    private int vVoice = 10;
    /**
     * Source code of the show as a decimal string; connect() parses it, and values below 100 mean
     * the URL is pushed unchanged.
     */
    private String source;
    private String title;
    /**
     * URL from the intent; connect() plays or resolves it, and getNgVideo reads its videoId query
     * parameter.
     */
    private String url;
    private String currentDeviceName;
    private View view;


    /**
     * Views must be bound before initView uses them, and the intent must be read first because
     * connect() needs title, source, url and plays.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_control);
        ButterKnife.bind(this);
        // Registration lets onEventMainThread receive TvVideoPlayer events posted by the episode
        // picker.
        EventBus.getDefault().register(this);
        hanldeIntent();
        initView();
    }


    /**
     * Episode list of the show, taken from the sticky event in hanldeIntent and handed back to the
     * picker; the resolvers read the element at selectPos.
     */
    private List<VideoDetailPlay> plays;
    /**
     * Decrypted episode list for sources above 300, fetched once by getNgVideo and reused for
     * later episodes.
     */
    private NGVideoBean ngVideoBean;

    /**
     * With no extras every field keeps its default: strings stay null, selectPos stays 0 and plays
     * stays null.
     */
    private void hanldeIntent() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            currentDeviceName = bundle.getString("currentDeviceName");
            url = bundle.getString("url");
            title = bundle.getString("title");
            source = bundle.getString("source");
            selectPos = bundle.getInt("selectPos");
            // The episode list travels as a sticky event, not an extra; sticky events persist
            // until removed, so it is removed right after reading.
            TvVideoDetailPlay tvVideoDetailPlay = EventBus.getDefault().getStickyEvent(TvVideoDetailPlay.class);
            plays = tvVideoDetailPlay.getPlays();
            EventBus.getDefault().removeStickyEvent(tvVideoDetailPlay);
        }
    }

    /**
     * Each time the screen becomes visible the renderer volume is queried; the value is only
     * logged.
     */
    @Override
    protected void onStart() {
        super.onStart();
        updateVoice();
    }

    /**
     * Unregisters from EventBus, sets mDestroyed to end duration retries and asks the renderer to
     * stop playback.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        mDestroyed = true;
        stop();
    }

    /**
     * Only theme 1 changes anything here: every icon, background and text colour is switched to
     * its white variant, while other themes keep the layout defaults.
     */
    private void initThemeUi() {

        if (App.theme == 1) {
            ivLeft.setImageDrawable(getResources().getDrawable(R.drawable.icon_white_theme_up_push));
            ivRight.setImageDrawable(getResources().getDrawable(R.drawable.icon_white_theme_turn_off));
            ivPlayIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_white_theme_playing));
            Drawable changTv=getResources().getDrawable(R.drawable.icon_white_theme_change_tv);
            changTv.setBounds(0, 0, changTv.getMinimumWidth(), changTv.getMinimumHeight());
            tvChangeDevice.setCompoundDrawables(null,changTv,null,null);
            Drawable selectJi=getResources().getDrawable(R.drawable.icon_white_theme_select_ji);
            selectJi.setBounds(0,0,selectJi.getMinimumWidth(),selectJi.getMinimumHeight());
            tvSelectPlay.setCompoundDrawables(null,selectJi,null,null);
            layoutCenter.setBackground(getResources().getDrawable(R.drawable.icon_white_theme_background));
            llScreenTvBackground.setBackgroundColor(getResources().getColor(R.color.white));
            tvState.setTextColor(getResources().getColor(R.color.black));
            tvChangeDevice.setTextColor(getResources().getColor(R.color.black));
            tvSelectPlay.setTextColor(getResources().getColor(R.color.black));
            tvTitle.setTextColor(getResources().getColor(R.color.black));
            llScreenTvTop.setBackground(getResources().getDrawable(R.drawable.bg_white_theme_top));
            tvMovieName.setTextColor(getResources().getColor(R.color.black));
            ivScreenTvVoiceDown.setBackgroundResource(R.drawable.icon_white_theme_voice_down);
            ivScreenTvVoiceUp.setBackgroundResource(R.drawable.icon_white_theme_voice_up);
            ivScreenTvGo.setBackgroundResource(R.drawable.icon_white_theme_fast_forward);
            ivScreenTvBack.setBackgroundResource(R.drawable.icon_white_theme_rewind);
            ivScreenTvPlay.setBackgroundResource(R.drawable.icon_white_theme_stop);
            currentTime.setTextColor(getResources().getColor(R.color.black));
            totalTime.setTextColor(getResources().getColor(R.color.black));
            seekBar.setProgressDrawable(getResources().getDrawable(R.drawable.my_bottom_seek_progress_white));

        }
    }

    /**
     * Fills the header, creates the controller, reads the device, wires the seek bar and then
     * starts the first push through connect().
     */
    private void initView() {
        tvTitle.setText(currentDeviceName);
        tvTitle.setTextColor(getResources().getColor(R.color.white));
        initThemeUi();
        setController(new MultiPointController());
        mDevice = DLNAContainer.getInstance().getSelectedDevice();
        // Without a controller or a selected device nothing can be sent, so the user sees a
        // failure toast and the activity is finished.
        if (mController == null || mDevice == null) {
            Toast.makeText(getApplicationContext(), "播放失败", Toast.LENGTH_SHORT).show();
            LogUtil.d(TAG, "控制器或设备无法连接");
            finish();
        }
        seekBar.setProgress(0);
        // Dragging stops the poll so it does not move the thumb under the finger; releasing seeks
        // the renderer to the chosen second.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                startAutoIncreasing();
                // Progress is seconds, e.g. 125 is sent to seek as 00:02:05.
                int value = seekBar.getProgress();
                seek(secToTime(value));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                stopAutoIncreasing();

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int value, boolean arg2) {
                // Runs for user drags and for setProgress from polling, seeking and skipping, so
                // the elapsed label always follows the bar.
                currentTime.setText(secToTime(value));
                // Queues another poll a second later; each tick clears pending ticks before
                // queueing its own.
                startAutoIncreasing();

            }
        });
        connect();
    }


    /**
     * Shows the episode title and starts playback of the intent's URL; the play button also calls
     * it when the screen is neither playing nor paused.
     */
    private void connect() {
        tvState.setVisibility(View.GONE);
        tvMovieName.setVisibility(View.VISIBLE);
        // E.g. title Foo with selectPos 2 shows Foo  第3集.
        String movieTitle = title + "  第" + (selectPos + 1) + "集";
        tvMovieName.setText(movieTitle);
        tvMovieName.init(getWindowManager());
        tvMovieName.setScrollDirection(1);
        tvMovieName.setScrollMode(2);
        // source must parse as an int; below 100 the URL is pushed as is, any other value goes
        // through getRealPlayUrl.
        if (Integer.parseInt(source) < 100) {
            startPushVideo(url, null);
        } else {
            getRealPlayUrl(url, title, Integer.parseInt(source));
        }

    }

    /**
     * Resolves a playable URL in a chain: the Flutter method sign builds the request, the HTTP API
     * answers, the Flutter method url turns that answer into a stream list, and one stream is
     * pushed. url is the intent or episode URL, sid the source code; movieTitle is not read.
     */
    private void getRealPlayUrl(final String url, final String movieTitle, final int sid) {
        // A URL on a 192.168 LAN address is pushed without resolution.
        if (url.contains("http://192.168")) {
            startPushVideo(url, null);
        } else {
            // Binds a method channel on the shared Flutter engine; both calls below go through
            // this one plugin instance.
            final MethodChannelPlugin methodChannelPlugin = MethodChannelPlugin.registerWith(this, App.flutterEngine.getDartExecutor().getBinaryMessenger());
            // Time in whole seconds, used in both channel inputs and as the POST's timestamp
            // argument, so all three carry the same value.
            final long timeMillis = System.currentTimeMillis() / 1000;
            SendToFlutterBean sendToFlutterBean = new SendToFlutterBean();
            // Episode description sent inside the signing input: index, play URL, source and video
            // id of the element at selectPos, all as strings.
            sendToFlutterBean.setIndex("" + selectPos);
            sendToFlutterBean.setUrl(plays.get(selectPos).getPlayUrl());
            sendToFlutterBean.setSid("" + sid);
            sendToFlutterBean.setVideoId("" + plays.get(selectPos).getVideoId());
            Gson gson = new Gson();
            String sendToFlutter = gson.toJson(sendToFlutterBean);
            String signSource = null;
            try {
                // Joins, with |, the episode URL, the timestamp, a version string, the APK path of
                // another installed package, two fixed strings, the episode JSON and the
                // configured play host.
                signSource = plays.get(selectPos).getPlayUrl() +
                        "|" + (timeMillis) + "|1.2.0|" + this.getPackageManager().getApplicationInfo("com.easy.decide", 0).sourceDir +
                        "|" + "xcbnbvc" + "|" + "sdfg" + "|" + sendToFlutter + "|" + Config.getHttpPlay();


            } catch (PackageManager.NameNotFoundException e) {
                // If that package is not installed the exception is only logged and signSource is
                // sent as null.
                e.printStackTrace();
            }
            methodChannelPlugin.invokeMethod("sign", signSource,
                    new MethodChannel.Result() {
                        @Override
                        public void success(Object result) {
                            // The sign reply is read as body|sign: part 0 becomes the JSON POST
                            // body and part 1 the sign argument.
                            String[] split = String.valueOf(result).split("\\|");
                            Log.e(TAG, split[1]);
                            Log.e("postbody", split[0]);
                            String sign = split[1];
                            String postBody = split[0];
                            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), postBody);
                            // The POST carries the same timestamp, the sign, a version and two
                            // fixed strings, and is composed with RxUtil.netWorkSchedules before
                            // subscribing.
                            HttpPlayServiceProvider.getInstance().provideApiService()
                                    .getRealPlayUrl("" + timeMillis, sign, "1.2.0", "android", "feibo", body)
                                    .compose(RxUtil.netWorkSchedules())
                                    .subscribe(new ApiResultCallBack<String>() {
                                        @Override
                                        protected void onSuccess(final String stData, String msg) {
                                            Log.e(TAG, "" + stData);
                                            // stData, the raw API answer, is not parsed here; it
                                            // goes back to Flutter in the url call below, and
                                            // result1 handles that reply.
                                            final MethodChannel.Result result1 = new MethodChannel.Result() {
                                                @Override
                                                public void success(Object result) {
                                                    // The url reply is JSON for ParsedVideoUrlList; a
                                                    // null list or one without items shows the failure
                                                    // toast.
                                                    ParsedVideoUrlList videoList = gson.fromJson(result.toString(), ParsedVideoUrlList.class);
                                                    try {
                                                        if (videoList != null && videoList.getItems() != null && videoList.getItems().size() > 0) {
                                                        String playUrlSD = "";
                                                        String playUrlHD = "";
                                                        String playUrlSHD = "";
                                                        String playUrl = "";
                                                        // Walks items in order, skips those without a media
                                                        // URL and stops at the first labelled SD, HD or SHD,
                                                        // so at most one of the three variables is filled;
                                                        // e.g. items [LD, HD] leave only playUrlHD set.
                                                        for (ParsedVideoUrlList.VideoPlayItem item : videoList.getItems()) {
                                                            if (TextUtils.isEmpty(item.getMediaUrl())) {
                                                                continue;
                                                            }
                                                            if (TextUtils.equals("SD", item.getResolution())) {
                                                                playUrlSD = item.getMediaUrl();
                                                                break;
                                                            } else if (TextUtils.equals("HD", item.getResolution())) {
                                                                playUrlHD = item.getMediaUrl();
                                                                break;
                                                            } else if (TextUtils.equals("SHD", item.getResolution())) {
                                                                playUrlSHD = item.getMediaUrl();
                                                                break;
                                                            }
                                                        }
                                                        // With one variable filled this picks it; if no item
                                                        // matched, playUrlSD is still empty and an empty URL
                                                        // is pushed.
                                                        if (!TextUtils.isEmpty(playUrlHD)) {
                                                            playUrl = playUrlHD;
                                                        } else if (!TextUtils.isEmpty(playUrlSHD)) {
                                                            playUrl = playUrlSHD;
                                                        } else {
                                                            playUrl = playUrlSD;
                                                        }
                                                        // Headers come from the first item even when another
                                                        // item gave the URL; parsing them into a map checks
                                                        // them, a parse error lands in the catch below, and
                                                        // play receives their toString form.
                                                        if (videoList.getItems().get(0) != null && videoList.getItems().get(0).getHeaders() != null) {
                                                            Gson gson = new Gson();
                                                            Map<String, String> headers = gson.fromJson(videoList.getItems().get(0).getHeaders().toString(), new TypeToken<Map<String, String>>() {
                                                            }.getType());
                                                            MyLog.d("TEST----headers 0:" + headers);
                                                            if (headers != null) {
                                                                startPushVideo(playUrl, videoList.getItems().get(0).getHeaders().toString());
                                                            } else {
                                                                startPushVideo(playUrl, null);
                                                            }

                                                        } else {
                                                            startPushVideo(playUrl, null);
                                                        }
                                                    } else {
                                                        ToastManager.showToast("获取视频数据失败");
                                                    }
                                                    } catch (Exception e) {
                                                        // Any exception while choosing the stream is logged
                                                        // and nothing is pushed.
                                                        e.printStackTrace();
                                                    }




                                                }

                                                // Errors from the url call are ignored, leaving the
                                                // screen as it was.
                                                @Override
                                                public void error(String errorCode, String errorMessage, Object errorDetails) {

                                                }

                                                @Override
                                                public void notImplemented() {

                                                }
                                            };
                                            // The second channel call is made on the UI thread;
                                            // its reply goes to result1.
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    String s = null;
                                                    try {
                                                        // The url call input joins with | the URL passed to
                                                        // this method, the same timestamp and version, the
                                                        // APK path, two fixed strings and stData.
                                                        s = url +
                                                                "|" + (timeMillis) + "|1.2.0|" + ControlActivity.this.getPackageManager().getApplicationInfo("com.easy.decide", 0).sourceDir +
                                                                "|" + "sdfgdsf" + "|" + "sdfhdfg" + "|" + stData;
                                                    } catch (PackageManager.NameNotFoundException e) {
                                                        e.printStackTrace();
                                                    }
                                                    methodChannelPlugin.invokeMethod("url", s, result1);
                                                }
                                            });

                                        }

                                        // Network errors are only logged and API failures ignored;
                                        // the user gets no message for either.
                                        @Override
                                        protected void onException(Throwable e) {
                                            e.printStackTrace();
                                        }

                                        @Override
                                        protected void onFail(int code, String msg, String msg2) {

                                        }
                                    });
                        }

                        // A failed or unimplemented sign call ends the chain silently.
                        @Override
                        public void error(String errorCode, String errorMessage, Object errorDetails) {

                        }

                        @Override
                        public void notImplemented() {

                        }
                    });
        }

    }


    /**
     * Plays episode selectPos for sources above 300 on a worker thread; the first call fetches and
     * decrypts the whole episode list into ngVideoBean and later calls reuse it.
     */
    private void getNgVideo(final String myUrl, final int selectPos) {
        new Thread() {
            @Override
            public void run() {
                if (ngVideoBean == null) {
                    Log.e(TAG, myUrl + "fsadf");
                    // The video id is the videoId query parameter of myUrl, which callers pass as
                    // the intent URL.
                    String urls = Uri.parse(myUrl).getQueryParameter("videoId").toString();
                    // Request and decrypt helpers of NgysUtils; the decrypted text is JSON for
                    // NGVideoBean.
                    String s = NgysUtils.nanguaVideoRequest(urls, App.getInstance().getZhiZhangNgBean());
                    NGToekBean ngToekBean = new Gson().fromJson(s, NGToekBean.class);
                    String videoJson = NgysUtils.decryptResponseKeyNew(ngToekBean.getData().getResponse_key());
                    ngVideoBean = new Gson().fromJson(videoJson, NGVideoBean.class);
                }
                String playUrl = "";
                // Prefers the 720 variant of the chosen episode and falls back to 480 when it is
                // null.
                if (ngVideoBean.getList().get(selectPos).getBoard_720() != null) {
                    playUrl = ngVideoBean.getList().get(selectPos).getBoard_720();
                } else {
                    playUrl = ngVideoBean.getList().get(selectPos).getBoard_480();
                }

                // play() touches views, so the push is posted to the UI thread.
                final String pushUrl = playUrl;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        startPushVideo(pushUrl, null);
                    }
                });


            }
        }.start();
    }

    /**
     * Single entry point for every resolver; header is the raw header JSON string or null.
     */
    private void startPushVideo(String playUrl, String header) {
        play(playUrl, header);
    }

    private void setController(IController controller) {
        mController = controller;

    }


    // play video
    private synchronized void play(final String path, final String headers) {
        // synchronized covers only this setup, since the renderer call runs on a new thread. Times
        // reset to zero, the start icon shows and both timers are cancelled so an old poll or
        // next-episode message cannot act on the new media.
        mPaused = false;

        showPlay(true);
        setCurrentTime("00:00:00");
        setTotalTime("00:00:00");
        // Activity title set to the stream path.
        setTitle(path);
        stopAutoIncreasing();
        stopAutoPlaying();

        new Thread() {
            public void run() {
                // Blocking network call to the renderer, hence the worker thread; headers may be
                // null.
                final boolean isSuccess = mController.play(mDevice, path, headers);
                if (isSuccess) {
                    LogUtil.d(TAG, "play success");
                } else {
                    LogUtil.d(TAG, "play failed..");
                }

                // play ui
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LogUtil.d(TAG, "play success and start to get media duration");
                        // On failure mPlaying keeps its earlier value and the start icon stays;
                        // the duration query runs either way and retries each second until it gets
                        // a positive length.
                        if (isSuccess)
                            mPlaying = true;
                        showPlay(!isSuccess);
                        getMediaDuration();

                    }
                });
            }
        }.start();
    }

    /**
     * Cancels polling and the next-episode timer, shows the start icon at once, then asks the
     * renderer to pause on a worker thread.
     */
    private synchronized void pause() {
        stopAutoIncreasing();
        stopAutoPlaying();

        showPlay(true);

        new Thread() {
            public void run() {
                final boolean isSuccess = mController.pause(mDevice);

                // pause ui
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Success keeps the start icon and records the paused state so the next
                        // press resumes; failure puts back the playing icon and restarts polling.
                        showPlay(isSuccess);
                        if (isSuccess) {
                            mPaused = true;
                            mPlaying = false;
                            mHandler.removeMessages(AUTO_PLAYING);
                        } else {
                            startAutoIncreasing();
                        }

                    }
                });
            }
        }.start();

    }

    /**
     * Resumes at position, the HH:MM:SS text of the elapsed label; mPlaying is written from the
     * worker thread before the UI update.
     */
    private synchronized void goon(final String position) {
        new Thread() {
            public void run() {
                final boolean isSuccess = mController.goon(mDevice, position);
                if (isSuccess) {
                    mPlaying = true;
                    LogUtil.d(TAG, "Go on to play success");
                } else {
                    mPlaying = false;
                    LogUtil.d(TAG, "Go on to play failed.");
                }

                // go on to play ui
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Success shows the playing icon and restarts polling; failure shows the
                        // start icon.
                        showPlay(!isSuccess);
                        if (isSuccess) {
                            startAutoIncreasing();
                        }

                    }
                });
            }
        }.start();
    }

    // The Time format should match the following : HOURS ":" MINUTES ":"
    // SECONDS (e.g. 00:35:18)
    private synchronized void seek(final String target) {
        // On success the bar jumps to the target in seconds, e.g. 00:01:40 gives 100. Afterwards
        // polling resumes only if mPlaying, so seeking while paused leaves the bar still.
        new Thread() {
            public void run() {
                boolean isSuccess = mController.seek(mDevice, target);
                if (isSuccess) {
                    LogUtil.d(TAG, "seek success");
                    int value = getIntLength(target);
                    seekBar.setProgress(value);
                } else {
                    LogUtil.d(TAG, "seek failed..");
                }

                // seek ui
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mPlaying) {
                            startAutoIncreasing();
                        } else {
                            stopAutoIncreasing();
                        }

                    }
                });
            }
        }.start();
    }

    /**
     * Asks the renderer for its position; empty, unsupported, negative or beyond-length values are
     * dropped, so the bar never passes mMediaDuration.
     */
    private synchronized void getPositionInfo() {
        new Thread() {
            public void run() {
                final String Duration = mController.getPositionInfo(mDevice);
                LogUtil.d(TAG, "Get position info and the value is " + Duration);

                if (!TextUtils.isEmpty(Duration) && !NOT_IMPLEMENTED.equals(Duration)) {
                    final int currentPosition = getIntLength(Duration);
                    // While mMediaDuration is still 0, any positive position is above it, so the
                    // bar does not move before the length is known.
                    if (currentPosition < 0 || currentPosition > mMediaDuration) {
                        return;
                    }
                    seekBar.setProgress(getIntLength(Duration));
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // near the end of the media, schedule auto play of the next video once
                            if (currentPosition >= mMediaDuration - 3 && mMediaDuration > 0) {
                                if (mStartAutoPlayed) {
                                    return;
                                }

                                mStartAutoPlayed = true;
                                LogUtil.d(TAG, "start auto play next video");
                                stopAutoPlaying();
                                // The delay is the time left: length 1800 at position 1798 queues
                                // the next episode in 2000 ms.
                                startAutoPlaying((mMediaDuration - currentPosition) * 1000);
                            }

                        }
                    });
                }
            }
        }.start();
    }

    /**
     * Reads the length string, stores its seconds in mMediaDuration from the worker thread, then
     * checks it on the UI thread.
     */
    private synchronized void getMediaDuration() {
        new Thread() {
            public void run() {
                // run network
                final String mediaDuration = mController.getMediaDuration(mDevice);
                mMediaDuration = getIntLength(mediaDuration);
                LogUtil.d(TAG, "Get media duration and the value is " + mMediaDuration);

                // get media duration ui
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Retries every RETRY_TIME ms (1 s) until the renderer reports a positive
                        // duration or the activity is destroyed.
                        if (mDestroyed) {
                            return;
                        }
                        if (TextUtils.isEmpty(mediaDuration) || NOT_IMPLEMENTED.equals(mediaDuration)
                                || mMediaDuration <= 0) {
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    LogUtil.e(TAG, "Get media duration failed, retry later." + "Duration:"
                                            + mediaDuration + "intLength:" + mMediaDuration);
                                    getMediaDuration();
                                }
                            }, RETRY_TIME);
                            return;
                        }
                        // Shows the renderer's own string, e.g. 00:45:10, and sets the bar max to
                        // its seconds, 2710.
                        totalTime.setText(mediaDuration);
                        seekBar.setMax(mMediaDuration);
                        // The new media's end plays the next episode again.
                        mStartAutoPlayed = false;

                    }
                });
            }
        }.start();
    }

    /**
     * Cancels both timers, then asks the renderer to stop; the start icon shows only if the stop
     * succeeded.
     */
    private synchronized void stop() {
        stopAutoPlaying();
        stopAutoIncreasing();
        new Thread() {
            public void run() {
                boolean isSuccess = mController.stop(mDevice);
                // stop ui
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showPlay(isSuccess);

                    }
                });
            }
        }.start();
    }

    /**
     * Queries the renderer's transport state and only logs it.
     */
    private synchronized void getTransportState() {
        new Thread() {
            public void run() {
                final String transportState = mController.getTransportState(mDevice);
                LogUtil.d(TAG, "Get transportState :" + transportState);
            }
        }.start();
    }

    /**
     * Reads the renderer's maximum volume and only logs whether it is positive.
     */
    private synchronized void getMaxVolumn() {
        new Thread() {
            public void run() {
                int MaxVolumeValue = mController.getMaxVolumeValue(mDevice);
                if (MaxVolumeValue <= 0) {
                    LogUtil.d(TAG, "get max volumn value failed..");
                } else {
                    LogUtil.d(TAG, "get max volumn value success, the value is " + MaxVolumeValue);
                }
            };
        }.start();
    }

    /**
     * Reads the renderer's current volume, where -1 means failure; the value is only logged and
     * vVoice is left unchanged.
     */
    private void updateVoice() {
        new Thread() {
            public void run() {
                int currentVoice = mController.getVoice(mDevice);
                if (currentVoice == -1) {
                    LogUtil.d(TAG, "get current voice failed");
                } else {
                    LogUtil.d(TAG, "get current voice success");
                }
            };
        }.start();
    }

    /**
     * Sends an absolute volume level on a worker thread; the result is not checked.
     */
    private synchronized void setVoice(final int voice) {
        new Thread() {
            public void run() {
                mController.setVoice(mDevice, voice);
            }
        }.start();
    }

    /**
     * Queries the renderer volume and discards the value.
     */
    private synchronized void getVoice() {
        new Thread() {
            public void run() {

                mController.getVoice(mDevice);
            }
        }.start();
    }

    // fast go 30s or back 30s
    private synchronized void fastGoOrBack(boolean isGo) {
        // Polling stops so it cannot overwrite the bar before the seek; seek restarts it when
        // playing.
        stopAutoIncreasing();
        String currentTimeStr = currentTime.getText().toString();
        // Works from the elapsed label: 00:01:10 is 70, forward gives 100 capped at
        // mMediaDuration, and back from 20 gives -10 raised to 0.
        int length = getIntLength(currentTimeStr);

        if (isGo) {
            length += 30;
            // While the length is still 0, a forward skip is capped to 0.
            if (length > mMediaDuration) {
                length = mMediaDuration;
            }
        } else {
            length -= 30;
            if (length < 0) {
                length = 0;
            }
        }
        seekBar.setProgress(length);
        seek(secToTime(length));

    }

    private void setCurrentTime(String time) {
        currentTime.setText(time);
    }

    private void setTotalTime(String time) {
        totalTime.setText(time);
    }

    /**
     * sendEmptyMessageDelayed does not merge duplicates, so repeated calls can queue several
     * ticks; the first to run removes the rest.
     */
    private void startAutoIncreasing() {
        mHandler.sendEmptyMessageDelayed(AUTO_INCREASING, 1000);

    }

    private void stopAutoIncreasing() {
        mHandler.removeMessages(AUTO_INCREASING);
    }

    /**
     * time is in milliseconds.
     */
    private void startAutoPlaying(long time) {
        mHandler.sendEmptyMessageDelayed(AUTO_PLAYING, time);
    }

    private void stopAutoPlaying() {
        mHandler.removeMessages(AUTO_PLAYING);
    }

    /**
     * true shows the start icon, false the icon used while playing; themes other than 0 and 1
     * leave the button unchanged.
     */
    private void showPlay(boolean show) {
        if (App.theme == 0) {
            if (show) {
                ivScreenTvPlay.setBackgroundResource(R.drawable.icon_start);
            } else {
                ivScreenTvPlay.setBackgroundResource(R.drawable.icon_tv_center);
            }
        } else if (App.theme == 1) {
            if (show) {
                ivScreenTvPlay.setBackgroundResource(R.drawable.icon_white_theme_start);
            } else {
                ivScreenTvPlay.setBackgroundResource(R.drawable.icon_white_theme_stop);
            }

        }

    }

    /**
     * Seconds to HH:MM:SS. Zero or less gives 00:00:00, 150 gives 00:02:30, 3725 gives 01:02:05
     * (62 minutes split into 1 hour and 2 minutes, 5 seconds left), and 100 hours or more gives
     * 99:59:59.
     */
    public static String secToTime(int time) {
        String hour = "00";
        String minute = "00";
        String second = "00";
        if (time <= 0)
            return "00:00:00";
        else {
            int minuteTemp = time / 60;
            if (minuteTemp < 60) {
                second = unitFormat(time % 60);
                minute = unitFormat(minuteTemp);
            } else {
                int hourTemp = minuteTemp / 60;
                if (hourTemp > 99)
                    return "99:59:59";
                int minuteRest = minuteTemp % 60;
                hour = unitFormat(hourTemp);
                minute = unitFormat(minuteRest);
                second = unitFormat(time - hourTemp * 3600 - minuteRest * 60);
            }
        }
        return hour + ":" + minute + ":" + second;
    }

    /**
     * Two-digit field: 0 to 9 gain a leading zero, 10 to 60 pass as they are, and anything else
     * becomes 00.
     */
    public static String unitFormat(int i) {
        String rtStr = null;
        if (i >= 0 && i < 10)
            rtStr = "0" + Integer.toString(i);
        else if (i >= 10 && i <= 60)
            rtStr = "" + i;
        else
            rtStr = "00";
        return rtStr;
    }

    // convert 00:35:50 to 2150s
    private int getIntLength(String Duration) {
        // Accepts HH:MM:SS or MM:SS, e.g. 05:10 is 310; any other part count gives 0. A
        // non-numeric part stops parsing and returns the sum so far, e.g. 01:xx:05 gives 3600.
        int intLength = 0;
        if (TextUtils.isEmpty(Duration)) {
            return 0;
        }
        String[] split = Duration.split(":");
        try {
            if (split.length == 3) {
                intLength = intLength + 60 * 60 * Integer.parseInt(split[0]);
                intLength += (60 * Integer.parseInt(split[1]));
                intLength += Integer.parseInt(split[2]);

            } else if (split.length == 2) {
                intLength = intLength + 60 * Integer.parseInt(split[0]);
                intLength += Integer.parseInt(split[1]);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return intLength;
    }

    /**
     * The icon set in this handler shows at once; the async result then replaces it through
     * showPlay.
     */
    @OnClick({R.id.iv_screen_tv_play, R.id.iv_play_icon})
    public void onClickPlayOrPause() {
        // Playing pauses, paused resumes from the elapsed label, and any other state runs
        // connect() for the intent's episode.
        if (App.theme == 0) {
            if (mPlaying) {
                pause();
                ivScreenTvPlay.setBackgroundResource(R.drawable.icon_tv_center);
            } else if (mPaused) {
                goon(currentTime.getText().toString().trim());
                ivScreenTvPlay.setBackgroundResource(R.drawable.icon_start);
            } else {
                connect();
            }

        } else if (App.theme == 1) {
            if (mPlaying) {
                pause();
                ivScreenTvPlay.setBackgroundResource(R.drawable.icon_white_theme_stop);
            } else if (mPaused) {
                goon(currentTime.getText().toString().trim());
                ivScreenTvPlay.setBackgroundResource(R.drawable.icon_white_theme_start);
            } else {
                connect();
            }

        }
    }

    @OnClick({R.id.iv_screen_tv_voice_up, R.id.iv_right})
    public void onClickUpVoice() {
        // Sends the current level, then increments: from 10 the renderer gets 10 and vVoice
        // becomes 11.
        setVoice(vVoice++);
    }

    @OnClick({R.id.iv_screen_tv_voice_down, R.id.iv_left})
    public void onClickDownVoice() {
        // Decrements first, then sends 0 once the new level is 1 or less: from 10 it sends 9, from
        // 2 it drops to 1 and sends 0.
        vVoice--;
        if (vVoice - 1 <= 0) {
            setVoice(0);
        } else {
            setVoice(vVoice);
        }
    }

    @OnClick({R.id.iv_screen_tv_go, R.id.iv_screen_tv_alone_go})
    public void onClickPlayGo() {
        fastGoOrBack(true);
    }

    @OnClick({R.id.iv_screen_tv_back, R.id.iv_screen_tv_alone_back})
    public void onClickPlayBack() {
        fastGoOrBack(false);
    }

    /**
     * Changing device, the state label and the left arrow all close the screen; onDestroy then
     * stops the renderer.
     */
    @OnClick({R.id.tv_change_device, R.id.tv_state, R.id.iv_screen_tv_left})
    public void onClickFinish() {
        finish();
    }

    /**
     * Posts the episode list as a sticky event, as this screen received it, and adds the picker
     * fragment for the current index without a view container; commitAllowingStateLoss lets the
     * add run even after state is saved.
     */
    @OnClick(R.id.tv_select_play)
    public void onClickSelectVideo() {
        TvVideoDetailPlay tvVideoDetailPlay = new TvVideoDetailPlay();
        tvVideoDetailPlay.setPlays(plays);
        EventBus.getDefault().postSticky(tvVideoDetailPlay);
        SelectVideoItemFragment1 selectVideoItemFragment = SelectVideoItemFragment1.newInstance(selectPos);
        MyLog.d("selectPos:" + selectPos);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(selectVideoItemFragment, "SelectVideoItemFragment");
        transaction.commitAllowingStateLoss();

    }

    /**
     * Handles an episode choice from the picker or the end-of-media timer; EventBus delivers
     * methods named onEventMainThread on the main thread, and the handler calls this one directly.
     */
    public void onEventMainThread(TvVideoPlayer tvVideoPlayer) {
        if (tvVideoPlayer != null) {
            VideoDetailPlay play = tvVideoPlayer.play;
            //下载的 某一集
            if (tvVideoPlayer.downloadedJi >= 0) {
                // A non-negative downloadedJi becomes the new index ahead of the event's
                // selectPos.
                selectPos = tvVideoPlayer.downloadedJi;
                MyLog.d("TEST---source:" + play.getSource() + ";selectPos:" + selectPos);
                MyLog.d(title + "  第" + (selectPos + 1) + "集");
                tvMovieName.setText(title+ "  第" + (selectPos + 1) + "集" );
                tvMovieName.init(getWindowManager());
                tvMovieName.setScrollDirection(1);
                tvMovieName.setScrollMode(2);
                // Routing by source: below 100 push as is, 201 to 299 through getNRealPlayUrl,
                // above 300 through getNgVideo with the intent URL, and 100 to 200 or exactly 300
                // through getRealPlayUrl.
                if (play.getSource() < 100) {
                    startPushVideo(play.getPlayUrl(), null);
                } else if (play.getSource() > 200 && play.getSource() < 300) {
                    getNRealPlayUrl(play.getPlayUrl(), play.getTitle(), play.getSource());
                } else if (play.getSource() > 300) {
                    getNgVideo(url, selectPos);
                } else {
                    getRealPlayUrl(play.getPlayUrl(), play.getTitle(), play.getSource());
                }

            } else {
                // Otherwise the event's own selectPos is the new index, and the same routing
                // follows.
                selectPos = tvVideoPlayer.selectPos;
                MyLog.d("TEST---source:" + play.getSource() + ";selectPos:" + selectPos);
                MyLog.d(title + "  第" + (selectPos + 1) + "集");
                tvMovieName.setText(title + "  第" + (selectPos + 1) + "集");
                tvMovieName.init(getWindowManager());
                tvMovieName.setScrollDirection(1);
                tvMovieName.setScrollMode(2);
                if (play.getSource() < 100) {
                    startPushVideo(play.getPlayUrl(), null);
                } else if (play.getSource() > 200 && play.getSource() < 300) {
                    getNRealPlayUrl(play.getPlayUrl(), play.getTitle(), play.getSource());
                } else if (play.getSource() > 300) {
                    getNgVideo(url, selectPos);
                } else {
                    getRealPlayUrl(play.getPlayUrl(), play.getTitle(), play.getSource());
                }
            }
            // The bar resets to 0 with max 0 until the new play's duration query sets the length.
            seekBar.setProgress(0);
            seekBar.setMax(0);
        }
    }

    /**
     * Same sign, POST and url chain as getRealPlayUrl, without the LAN shortcut, and with each
     * chosen stream rewritten to an address on this device at port 8896.
     */
    private void getNRealPlayUrl(final String url, final String movieTitle, final int sid) {
        final MethodChannelPlugin methodChannelPlugin = MethodChannelPlugin.registerWith(this, App.flutterEngine.getDartExecutor().getBinaryMessenger());
        final long timeMillis = System.currentTimeMillis() / 1000;
        SendToFlutterBean sendToFlutterBean = new SendToFlutterBean();
        sendToFlutterBean.setIndex("" + selectPos);
        sendToFlutterBean.setUrl(plays.get(selectPos).getPlayUrl());
        sendToFlutterBean.setSid("" + sid);
        sendToFlutterBean.setVideoId("" + plays.get(selectPos).getVideoId());
        Gson gson = new Gson();
        String sendToFlutter = gson.toJson(sendToFlutterBean);
        String signSource;
        try {
            signSource = plays.get(selectPos).getPlayUrl() +
                    "|" + (timeMillis) + "|1.2.0|" + this.getPackageManager().getApplicationInfo("com.easy.decide", 0).sourceDir +
                    "|" + "xcbnbvc" + "|" + "sdfg" + "|" + sendToFlutter + "|" + Config.getHttpPlay();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            signSource = null;
        }

        methodChannelPlugin.invokeMethod("sign", signSource,
                new MethodChannel.Result() {
                    @Override
                    public void success(Object result) {
                        String[] split = String.valueOf(result).split("\\|");
                        Log.e(TAG, split[1]);
                        Log.e("postbody", split[0]);
                        String sign = split[1];
                        String postBody = split[0];
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), postBody);
                        HttpPlayServiceProvider.getInstance().provideApiService()
                                .getRealPlayUrl("" + timeMillis, sign, "1.2.0", "android", "feibo", body)
                                .compose(RxUtil.netWorkSchedules())
                                .subscribe(new ApiResultCallBack<String>() {
                                    @Override
                                    protected void onSuccess(final String stData, String msg) {
                                        Log.e(TAG, "" + stData);
                                        final MethodChannel.Result result1 = new MethodChannel.Result() {
                                            @Override
                                            public void success(Object result) {

                                                ParsedVideoUrlList videoList = gson.fromJson(result.toString(), ParsedVideoUrlList.class);
                                                try {
                                                    if (videoList != null && videoList.getItems() != null && videoList.getItems().size() > 0) {
                                                        String playUrlSD = "";
                                                        String playUrlHD = "";
                                                        String playUrlSHD = "";
                                                        String playUrl = "";
                                                        for (ParsedVideoUrlList.VideoPlayItem item : videoList.getItems()) {
                                                            if (TextUtils.isEmpty(item.getMediaUrl())) {
                                                                continue;
                                                            }
                                                            String mediaUrl = item.getMediaUrl();
                                                            // Keeps what follows the marker m3u8/ng, 7
                                                            // characters long: for .../m3u8/ng/a/b.m3u8 the path
                                                            // is /a/b.m3u8.
                                                            String mediaPath = mediaUrl.substring(mediaUrl.indexOf("m3u8/ng") + 7);

                                                            if (TextUtils.equals("SD", item.getResolution())) {
                                                                // The pushed URL is this device's local IP on port
                                                                // 8896, with the local address, the item's base host
                                                                // plus path, and the base host as query parameters,
                                                                // so the renderer requests that port.
                                                                playUrlSD = AppUtil.getLocalIpStr(App.getContext()) + ":8896/mdzzng?localip=" + AppUtil.getLocalIpStr(App.getContext()) + ":8896&url=" + item.getBaseHost() + mediaPath + "&host=" + item.getBaseHost();
                                                                break;
                                                            } else if (TextUtils.equals("HD", item.getResolution())) {
                                                                playUrlHD = AppUtil.getLocalIpStr(App.getContext()) +":8896/mdzzng?localip=" + AppUtil.getLocalIpStr(App.getContext()) + ":8896&url=" + item.getBaseHost() + mediaPath + "&host=" + item.getBaseHost();
                                                                break;
                                                            } else if (TextUtils.equals("SHD", item.getResolution())) {
                                                                playUrlSHD = AppUtil.getLocalIpStr(App.getContext()) + ":8896/mdzzng?localip=" + AppUtil.getLocalIpStr(App.getContext()) + ":8896&url=" + item.getBaseHost() + mediaPath + "&host=" + item.getBaseHost();
                                                                break;
                                                            }
                                                        }
                                                        if (!TextUtils.isEmpty(playUrlHD)) {
                                                            playUrl = playUrlHD;
                                                        } else if (!TextUtils.isEmpty(playUrlSHD)) {
                                                            playUrl = playUrlSHD;
                                                        } else {
                                                            playUrl = playUrlSD;
                                                        }
                                                        if (videoList.getItems().get(0) != null && videoList.getItems().get(0).getHeaders() != null) {
                                                            Gson gson = new Gson();
                                                            Map<String, String> headers = gson.fromJson(videoList.getItems().get(0).getHeaders().toString(), new TypeToken<Map<String, String>>() {
                                                            }.getType());
                                                            MyLog.d("TEST----headers 0:" + headers);
                                                            if (headers != null) {
                                                                startPushVideo(playUrl, videoList.getItems().get(0).getHeaders().toString());
                                                            } else {
                                                                startPushVideo(playUrl, null);
                                                            }

                                                        } else {
                                                            startPushVideo(playUrl, null);
                                                        }
                                                    } else {
                                                        ToastManager.showToast("获取视频数据失败");
                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }

                                            @Override
                                            public void error(String errorCode, String errorMessage, Object errorDetails) {

                                            }

                                            @Override
                                            public void notImplemented() {

                                            }
                                        };

                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                String s = null;
                                                try {
                                                    s = url + "|" + (timeMillis) + "|1.2.0|" + ControlActivity.this.getPackageManager().getApplicationInfo("com.easy.decide", 0).sourceDir +
                                                            "|" + "sdfgdsf" + "|" + "sdfhdfg" + "|" + stData;
                                                } catch (PackageManager.NameNotFoundException e) {
                                                    e.printStackTrace();
                                                }
                                                // The url call input has the same layout as in
                                                // getRealPlayUrl; the reply goes to result1.
                                                methodChannelPlugin.invokeMethod("url", s, result1);
                                            }
                                        });
                                    }

                                    @Override
                                    protected void onException(Throwable e) {
                                        e.printStackTrace();
                                    }

                                    @Override
                                    protected void onFail(int code, String msg, String msg2) {

                                    }
                                });


                    }

                    @Override
                    public void error(String errorCode, String errorMessage, Object errorDetails) {

                    }

                    @Override
                    public void notImplemented() {

                    }
                });
    }
}
