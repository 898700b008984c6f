/*
 * Bottom-sheet dialog that shows a video's episodes in a grid and queues them for download, either
 * one at a time or all in a chain. A tapped episode is routed by its source number to one of three
 * lookups: a direct fetch, a signed lookup through a Flutter method channel and an API, or a
 * cached catalog lookup. Each path ends in checkDataFormat, which follows nested m3u8 playlists,
 * and startDownload then hands a DownloadInfo to DownloadService. Download-all keeps its state in
 * startPos and isDownloadAll and advances through DownloadNextEvent events received in
 * onEventMainThread. Episodes already stored for the video are marked from the database at start
 * and again on RefreshDataEvent.
 */
package com.torvitec.player.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvitec.player.App;
import com.torvitec.player.R;
import com.torvitec.player.activity.DownloadService;
import com.torvitec.player.adapter.SelectVideoItemAdapterDownload;
import com.torvitec.player.bean.DownloadInfo;
import com.torvitec.player.bean.NGToekBean;
import com.torvitec.player.bean.NGVideoBean;
import com.torvitec.player.bean.ParsedVideoUrlList;
import com.torvitec.player.bean.SelectPosition;
import com.torvitec.player.bean.SendToFlutterBean;
import com.torvitec.player.bean.VideoDetail;
import com.torvitec.player.bean.VideoDetailPlay;
import com.torvitec.player.event.DownloadNextEvent;
import com.torvitec.player.event.MethodChannelPlugin;
import com.torvitec.player.event.RefreshDataEvent;
import com.torvitec.player.http.ApiResultCallBack;
import com.torvitec.player.http.Config;
import com.torvitec.player.http.HttpPlayServiceProvider;
import com.torvitec.player.manager.AppInfoSPManager;
import com.torvitec.player.model.DownloadMoviePlay;
import com.torvitec.player.model.DownloadMovieService;
import com.torvitec.player.util.AppUtil;
import com.torvitec.player.util.DisplayUtil;
import com.torvitec.player.util.IntentManager;
import com.torvitec.player.util.LoadingDialogUtil;
import com.torvitec.player.util.MyLog;
import com.torvitec.player.util.NgysUtils;
import com.torvitec.player.util.RxUtil;
import com.torvitec.player.util.ToastManager;
import com.torvitec.player.widget.SpacesItemRightBottomDecoration;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.M3U8Entity;
import com.arialyy.aria.core.task.DownloadTask;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import de.greenrobot.event.EventBus;

import io.flutter.plugin.common.MethodChannel;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 选集
 */

public class SelectVideoItemDownloadFragment extends BottomSheetDialogFragment implements SelectVideoItemAdapterDownload.OnButtonClickListener {

    /**
     * Serves two roles: it is the grid's column count (five episodes per row) and the
     * nested-playlist hop limit in checkDataFormat.
     */
    public static final int max_count = 5;

    @BindView(R.id.recycleView)
    RecyclerView recyclerView;
    @BindView(R.id.layout_select_density)
    LinearLayout layoutSelectDensity;

    private View view;
    private VideoDetail movie;
    private List<VideoDetailPlay> plays;
    /**
     * JSON text of plays, also stored on movie through setPlayJson.
     */
    private String jsonPlay;

    /**
     * Episode index highlighted when the sheet opens; getRealPlayUrl also sends it as the index,
     * whichever episode is being resolved.
     */
    private int selectPos;
    /**
     * Position of the most recent download request, copied into DownloadInfo; stays -1 until a
     * first episode is queued.
     */
    private int selectDownloadPos = -1;

    private BottomSheetBehavior<View> mBottomSheetBehavior;

    /**
     * Index of the episode the download-all chain is working on; onClickAll resets it to 0 and
     * each DownloadNextEvent advances it.
     */
    int startPos = 0;

    /**
     * True while a download-all chain runs: startDownload then posts the next step, and
     * checkDataFormat leaves the loading dialog open between episodes.
     */
    boolean isDownloadAll = false;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.rl_videoitem_download)
    RelativeLayout rlVideoitemDownload;
    @BindView(R.id.layout_header)
    RelativeLayout layoutHeader;
    @BindView(R.id.tv_videoitem_download_yihuancun)
    TextView tvVideoitemDownloadYihuancun;
    @BindView(R.id.layout_bottom)
    LinearLayout layoutBottom;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_space)
    TextView tvSpace;
    @BindView(R.id.tv_close)
    TextView tvClose;
    @BindView(R.id.view_videoitem_download_top)
    View viewVideoitemDownloadTop;
    /**
     * Stored download records of this video; initUI drops stale ones, and their getJishu values
     * mark which episode indexes count as downloaded.
     */
    private List<DownloadMoviePlay> dbDownloadMoviePlays;
    /**
     * Catalog fetched by getNgVideo on first use and reused for every later episode of that source
     * while the fragment lives.
     */
    private NGVideoBean ngVideoBean;
    private SelectVideoItemAdapterDownload adapter;
    /**
     * Handed only to the adapter.
     */
    private String nRealUrl;
    @BindView(R.id.view_videoitem_download_bottom)
    View viewVideoitemDownloadBottom;

    /**
     * Episodes queued during this sheet's life; tvCount shows its size after each queue, and
     * running updates their progress.
     */
    private List<VideoDetailPlay> downloadPlaysNew = new ArrayList<>();

    /**
     * Packs the arguments into a Bundle so they survive fragment recreation; handleIntent reads
     * them back under the same keys.
     */
    public static SelectVideoItemDownloadFragment newInstance(VideoDetail movie, int select, ArrayList<VideoDetailPlay> plays, String nRealUrl) {
        SelectVideoItemDownloadFragment fragment = new SelectVideoItemDownloadFragment();
        Bundle args = new Bundle();
        args.putInt("selectPos", select);
        args.putSerializable("plays", plays);
        args.putSerializable("movie", movie);
        args.putString("nRealUrl", nRealUrl);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Sets the dialog window's enter and exit animation, which needs the dialog that exists
        // once the activity is created.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.bottomDialogStyle;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the DownloadNextEvent and
        // RefreshDataEvent handlers receive events for the fragment's whole life.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // The sheet container fills the screen height.
            dialog.findViewById(R.id.design_bottom_sheet).getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        View view = getView();
        // Posted so it runs after layout, when the content view is attached to the sheet container
        // whose layout params carry the BottomSheetBehavior.
        view.post(new Runnable() {
            @Override
            public void run() {
                View parent = (View) view.getParent();
                CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) parent.getLayoutParams();
                CoordinatorLayout.Behavior behavior = params.getBehavior();
                mBottomSheetBehavior = (BottomSheetBehavior) behavior;
                // The sheet cannot be swiped away; it closes through tv_close or the download-list
                // button.
                mBottomSheetBehavior.setHideable(false);
                mBottomSheetBehavior.setBottomSheetCallback(mBottomSheetBehaviorCallback);

                WindowManager wm = getActivity().getWindowManager();
                Display display = wm.getDefaultDisplay();
                int screenHeight = DisplayUtil.getScreenHeight(getActivity());

                // A peek height equal to the screen height makes the collapsed state show the
                // whole sheet.
                mBottomSheetBehavior.setPeekHeight(screenHeight);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreateView.
        Aria.download(this).unRegister();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Works with the non-hideable setting in onStart to keep the sheet fully open.
     */
    private BottomSheetBehavior.BottomSheetCallback mBottomSheetBehaviorCallback = new BottomSheetBehavior.BottomSheetCallback() {

        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            // keep the sheet fully expanded instead of letting it be dragged
            if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {

        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_videoitem_download, container, false);
        // Views are bound before handleIntent and initUI because initUI writes to them;
        // handleIntent must come before initUI, which reads movie and plays.
        ButterKnife.bind(this, view);
        // Registers this fragment with Aria; the proxy classes then forward task and segment
        // callbacks to the handler methods below.
        Aria.download(this).register();
        handleIntent();
        initUI();
        return view;
    }

    private void handleIntent() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            selectPos = bundle.getInt("selectPos");
            plays = (List<VideoDetailPlay>) bundle.getSerializable("plays");
            movie = (VideoDetail) bundle.getSerializable("movie");
            nRealUrl = bundle.getString("nRealUrl");
            // The explicit list type makes Gson serialize every element as VideoDetailPlay; the
            // resulting JSON array text is stored on the movie.
            Type t = new TypeToken<List<VideoDetailPlay>>() {
            }.getType();
            Gson gson = new Gson();
            JsonElement jsonElement = gson.toJsonTree(plays, t);
            JsonArray jsonArray = jsonElement.getAsJsonArray();
            jsonPlay = jsonArray.toString();

            if (movie != null) {
                movie.setPlayJson(jsonPlay);
            }
        }
    }

    private void initUI() {
        layoutSelectDensity.setVisibility(View.GONE);
        MyLog.d("TEST-----initUI videoID:" + movie.getVideoId());
        //获取原来已下载的数据
        dbDownloadMoviePlays = DownloadMovieService.getInstance().getMovieDownloadPlays(movie.getVideoId());
        if (dbDownloadMoviePlays == null) {
            dbDownloadMoviePlays = new ArrayList<>();
        }

        // Drops records in state 2 that have no file path, or whose file is missing or empty, from
        // both the database and the list. The two checks split on whether the path is empty, so a
        // record is never removed twice.
        Iterator<DownloadMoviePlay> iterator = dbDownloadMoviePlays.iterator();
        while (iterator.hasNext()) {
            DownloadMoviePlay moviePlay = iterator.next();
            if (TextUtils.isEmpty(moviePlay.getFilePath()) && moviePlay.getDownloadState() == 2) {
                DownloadMovieService.getInstance().deleteDownloadMoviePlay(moviePlay);
                iterator.remove();

            }
            if (!TextUtils.isEmpty(moviePlay.getFilePath()) && moviePlay.getDownloadState() == 2) {
                String lastPath = moviePlay.getFilePath();
                File newFile = new File(lastPath);
                if (!newFile.exists() || newFile.length() <= 0) {
                    DownloadMovieService.getInstance().deleteDownloadMoviePlay(moviePlay);
                    iterator.remove();
                }
            }
        }
        MyLog.d("TEST---dbDownloadMoviePlays size:" + dbDownloadMoviePlays.size());

        // max_count columns, so 12 episodes fill two full rows and two cells of a third.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), max_count);
        recyclerView.setLayoutManager(layoutManager);

        SpacesItemRightBottomDecoration decoration = new SpacesItemRightBottomDecoration(DisplayUtil.dip2px(getActivity(), 10));
        recyclerView.addItemDecoration(decoration);

        // Marks episode i as downloaded when any stored record has getJishu equal to i, so the
        // numbering is 0-based: a record with value 2 marks the third item. Selection is cleared
        // on every item before the opening position is selected.
        for (int i = 0; i < plays.size(); i++) {
            VideoDetailPlay item = plays.get(i);
            item.setSelected(0);
            for (int j = 0; j < dbDownloadMoviePlays.size(); j++) {
                if (i == dbDownloadMoviePlays.get(j).getJishu()) { //已下载
                    plays.get(i).setDownload(1);
                }
            }
        }
        // selectPos must be a valid index into plays.
        plays.get(selectPos).setSelected(1);

        adapter = new SelectVideoItemAdapterDownload(getActivity(), plays, nRealUrl);
        adapter.setItemClickListener(this);
        recyclerView.setAdapter(adapter);

        // Starts with the stored record count; after the first queue it switches to the size of
        // downloadPlaysNew.
        tvCount.setText(String.valueOf(dbDownloadMoviePlays.size()));

        // The value of AppUtil.getAvailableSize() is inserted as the gigabyte figure between two
        // grey labels.
        String spaceHtml = "<font color='#999999'>剩余</font><font color='#FA414A'>&nbsp;" + AppUtil.getAvailableSize() + "&nbsp;G </font><font color='#999999'>可用</font>";
        Spanned space = Html.fromHtml(spaceHtml);
        tvSpace.setText(space);

        initThemeUi();

    }

    /**
     * Adapter callback for a single episode. It clears isDownloadAll, so startDownload posts no
     * next-step event for this request.
     */
    @Override
    public void onBtnClick(int selectPos, VideoDetailPlay item, String nRealUrl) {
        if (!AppUtil.isNetworkAvailable(getActivity())) {
            ToastManager.showToast("当前无网络链接");
            return;
        }
        isDownloadAll = false;
        MyLog.d("TEST------itemsource:" + item.getSource());
        selectDownloadPos = selectPos;
        downloadPlaysNew.add(item);
        tvCount.setText(String.valueOf(downloadPlaysNew.size()));
        String playUrl = item.getPlayUrl();
        String videoId = playUrl.substring(playUrl.indexOf("m3u8/ng") + 7);
        LoadingDialogUtil.showLoadingDialog(getActivity(), "正在加入下载任务");
        MyLog.d("TEST-----start-selectPos:" + selectPos + ";title:" + item.getTitle());
        // Carries this request's position through the asynchronous steps, along with the
        // encryption flag that checkDataFormat sets.
        SelectPosition selectPosition = new SelectPosition(selectPos);
        // Routing by source: below 100 the play URL is fetched as is, above 300 it goes through
        // getNgVideo, and 100 to 300 inclusive goes through getRealPlayUrl. For example, source
        // 300 takes the signed lookup and 301 takes the catalog lookup.
        if (item.getSource() < 100) {
            // Direct sources use the play URL as both url and realUrl, with no extra headers.
            checkDataFormat(selectPosition, playUrl, playUrl, item, null);
        } else if (item.getSource() > 300) {
            getNgVideo(selectPosition, playUrl, item);
        } else {
            getRealPlayUrl(selectPosition, item, item.getSource(), playUrl);
        }

    }

    /**
     * 是否能够下载所有
     */
    private boolean isEnableSelectAll() {
        // Returns true as soon as one episode is not marked downloaded; an empty list gives false.
        for (VideoDetailPlay playItem : plays) {
            if (playItem.getDownload() != 1) {
                return true;
            }
        }
        return false;
    }

    private long lastClickTime = 0;

    @OnClick(R.id.tv_all)
    public void onClickAll() {
        // A tap within 1000 ms of the last accepted one is rejected: at 800 ms a toast appears and
        // the timestamp is not updated.
        if (System.currentTimeMillis() - lastClickTime <= 1000) {
            ToastManager.showToast("您的手速太快了");
            return;
        }
        lastClickTime = System.currentTimeMillis();

        if (!AppUtil.isNetworkAvailable(getActivity())) {
            ToastManager.showToast("当前无网络链接");
            return;
        }
        if (!isEnableSelectAll()) {
            ToastManager.showToast("已经全部下载了");
            return;
        }

        startPos = 0;

        // plays is non-empty here, since isEnableSelectAll returned true.
        VideoDetailPlay item = plays.get(0);
        if (item == null) {
            return;
        }
        // An already downloaded first episode is skipped: the posted event goes to this registered
        // subscriber, whose handler moves startPos to 1.
        if (item.getDownload() == 1) {
            isDownloadAll = true;
            LoadingDialogUtil.showLoadingDialog(getActivity(), "正在加入下载任务");
            EventBus.getDefault().postSticky(new DownloadNextEvent());
            return;
        }
        isDownloadAll = true;
        selectDownloadPos = startPos;
        downloadPlaysNew.add(item);
        // Marked before its request finishes, so the grid shows it as taken right away.
        item.setDownload(1);
        adapter.notifyDataSetChanged();
        String playUrl = item.getPlayUrl();

        tvCount.setText(String.valueOf(downloadPlaysNew.size()));
        LoadingDialogUtil.showLoadingDialog(getActivity(), "正在加入下载任务");
        MyLog.d("TEST-----start-selectPos:" + startPos + ";title:" + item.getTitle());
        if (item.getSource() < 100) {
            checkDataFormat(new SelectPosition(startPos), playUrl, playUrl, item, null);
        } else if (item.getSource() > 300) {
            getNgVideo(new SelectPosition(startPos), playUrl, item);
        } else {
            getRealPlayUrl(new SelectPosition(startPos), item, item.getSource(), playUrl);
        }


    }

    @OnClick(R.id.tv_close)
    public void onClickItemMore() {
        // dismissAllowingStateLoss avoids the exception dismiss throws after the activity has
        // saved its state.
        dismissAllowingStateLoss();
    }

    @OnClick(R.id.tv_videoitem_download_yihuancun)
    public void onClick2DownloadList() {
        dismissAllowingStateLoss();
        IntentManager.start2MyDownloadActivity(getActivity());
    }


    /**
     * Only logs the task state and the M3U8 entity's file path, key path, method and IV.
     */
    void taskStart(DownloadTask task) {
        MyLog.d("TEST--haha---onTaskStart:" + task.isComplete() + ", state = " + task.getState());
        M3U8Entity m3U8Entity = task.getDownloadEntity().getM3U8Entity();
        MyLog.d("TEST--haha---onTaskStart:" + task.getDownloadEntity() + "entity filepath:" + m3U8Entity.getFilePath() + "entity keypath:" + m3U8Entity.keyPath + "entity method:" + m3U8Entity.method + "entity iv:" + m3U8Entity.iv);
    }

    protected void running(DownloadTask task) {
        MyLog.d("TEST-----running id:" + task.getEntity().getId() + ";percent:" + task.getPercent() + ";url:" + task.getKey());
        for (int i = 0; i < downloadPlaysNew.size(); i++) {
            VideoDetailPlay downloadingItem = downloadPlaysNew.get(i);
            // The key is compared with the movie's download URL, last set by startDownload, rather
            // than with the item; when it matches, every queued item receives the same percent.
            if (TextUtils.equals(task.getKey(), movie.getDownloadUrl())) {
                downloadingItem.setDownloadProgress(task.getPercent());
            }
        }
    }

    void taskResume(DownloadTask task) {
        MyLog.d("TEST-----taskResume:" + task.getPercent());
    }

    /**
     * The cancel, stop, fail, wait and pre-start callbacks are received but take no action.
     */
    void taskCancel(DownloadTask task) {
    }

    void taskStop(DownloadTask task) {
    }

    void taskFail(DownloadTask task, Exception e) {
    }

    void onWait(DownloadTask task) {
    }

    protected void onPre(DownloadTask task) {
    }

    void taskComplete(DownloadTask task) {
        MyLog.d("TEST-----taskComplete:" + task.getPercent());
    }

    /**
     * Segment callbacks from the M3U8 peer proxy take no action.
     */
    void onPeerStart(String peerPath, String speed, int peerIndex) {
    }

    void onPeerComplete(String peerPath, String speed, int peerIndex) {
    }

    void onPeerFail(String peerPath, String speed, int peerIndex) {
    }


    /**
     * Resolves a playable URL in three asynchronous steps. The Flutter sign method turns an
     * argument string into a request body and signature, the API returns data for that body, and
     * the Flutter url method turns that data into a ParsedVideoUrlList. The chosen URL and the
     * first item's headers then go to checkDataFormat, with url kept as the original play URL.
     */
    private void getRealPlayUrl(SelectPosition selectPos, VideoDetailPlay item, int sid, String url) {
        MethodChannelPlugin showDialogTest = MethodChannelPlugin.registerWith(getActivity(), App.flutterEngine.getDartExecutor().getBinaryMessenger());
        // Unix time in seconds; the same value is sent to Flutter in both calls and to the API as
        // its timestamp.
        long currentTimeMillis = System.currentTimeMillis() / 1000;
        String newUrl = item.getPlayUrl();


        SendToFlutterBean sendBean = new SendToFlutterBean();
        // The qualified this reads the fragment field, the episode selected when the sheet opened,
        // not the parameter of the same name.
        sendBean.setIndex("" + SelectVideoItemDownloadFragment.this.selectPos);
        sendBean.setUrl(item.getPlayUrl());
        sendBean.setSid("" + sid);
        sendBean.setVideoId("" + movie.getVideoId());
        Gson gson = new Gson();
        String sendBeanJson = gson.toJson(sendBean);

        String flutterArgs = null;
        try {
            // Pipe-separated fields in a fixed order, including an installed application's APK
            // path from the package lookup; if that package is not found, flutterArgs stays null.
            flutterArgs = newUrl + "|" + currentTimeMillis + "|1.2.0" + "|" + getActivity().getPackageManager().getApplicationInfo("com.easy.decide", 0).sourceDir + "|" + "123123|1456156|" + sendBeanJson + "|" + Config.getHttpPlay();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        showDialogTest.invokeMethod("sign", flutterArgs, new MethodChannel.Result() {

            @Override
            public void success(@Nullable Object o) {
                // result has the form "body|sign"
                String[] s = String.valueOf(o).split("\\|");
                Log.e("SelectVideoItemDownloadFragment", s[1]);
                Log.e("postbody", s[0]);
                String sign = s[1];
                String body = s[0];
                // The body is the first field of the sign result, sent as UTF-8 JSON.
                RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body);
                // Besides the body, the request carries the same seconds timestamp, the signature
                // and fixed client values.
                HttpPlayServiceProvider.getInstance().provideApiService().getRealPlayUrl("" + currentTimeMillis, sign, "1.2.0", "android", "feibo", requestBody).compose(RxUtil.netWorkSchedules()).subscribe(new ApiResultCallBack<String>() {
                    @Override
                    protected void onSuccess(String stData, String responseDes) {
                        Log.e("SelectVideoItemDownloadFragment", "" + stData);
                        MethodChannel.Result success = new MethodChannel.Result() {
                            @Override
                            public void success(@Nullable Object o1) {
                                // Parses the url method's result text into the list of candidate
                                // streams.
                                ParsedVideoUrlList parsedVideoUrlList = gson.fromJson(o1.toString(), ParsedVideoUrlList.class);
                                try {
                                    // A missing or empty list ends the attempt with a toast and
                                    // closes the dialog.
                                    if (parsedVideoUrlList == null || parsedVideoUrlList.getItems() == null || parsedVideoUrlList.getItems().size() <= 0) {
                                        ToastManager.showToast("获取视频失败");
                                        LoadingDialogUtil.dismissLoadingDialog(getActivity());
                                        return;
                                    }
                                    String realPlayUrl = "";
                                    List<ParsedVideoUrlList.VideoPlayItem> list = parsedVideoUrlList.getItems();
                                    MyLog.d("TEST----hahahahh");
                                    // Takes the first item with a non-empty media URL whose media
                                    // resolution, resolution or media name is FHD, SHD, HD or SD.
                                    // List order decides, not label rank: for items [SD, FHD] the
                                    // SD item is chosen. If none matches, realPlayUrl stays empty.
                                    for (ParsedVideoUrlList.VideoPlayItem videoPlayItem : list) {
                                        if (TextUtils.isEmpty(videoPlayItem.getMediaUrl())) {
                                            continue;
                                        }
                                        if (TextUtils.equals("FHD", videoPlayItem.getMediaResolution()) || TextUtils.equals("FHD", videoPlayItem.getResolution())|| TextUtils.equals("FHD", videoPlayItem.getMediaName())) {
                                            // Sources above 200 are wrapped in a request to port
                                            // 8896 on the device's local address, passing the
                                            // media URL and base host as query values; other
                                            // sources use the media URL directly.
                                            realPlayUrl = sid > 200 ? AppUtil.getLocalIpStr(getContext()) + ":8896/mdzzng?localip=" + AppUtil.getLocalIpStr(getContext()) + ":8896&url=" + videoPlayItem.getMediaUrl() + "&host=" + videoPlayItem.getBaseHost() : videoPlayItem.getMediaUrl();
                                            break;
                                        } else if (TextUtils.equals("SHD", videoPlayItem.getMediaResolution()) || TextUtils.equals("SHD", videoPlayItem.getResolution()) || TextUtils.equals("SHD", videoPlayItem.getMediaName())) {
                                            realPlayUrl = sid > 200 ? AppUtil.getLocalIpStr(getContext()) + ":8896/mdzzng?localip=" + AppUtil.getLocalIpStr(getContext()) + ":8896&url=" + videoPlayItem.getMediaUrl() + "&host=" + videoPlayItem.getBaseHost() : videoPlayItem.getMediaUrl();
                                            break;
                                        } else if (TextUtils.equals("HD", videoPlayItem.getMediaResolution()) || TextUtils.equals("HD", videoPlayItem.getResolution()) || TextUtils.equals("HD", videoPlayItem.getMediaName())) {
                                            realPlayUrl = sid > 200 ? AppUtil.getLocalIpStr(getContext()) + ":8896/mdzzng?localip=" + AppUtil.getLocalIpStr(getContext()) + ":8896&url=" + videoPlayItem.getMediaUrl() + "&host=" + videoPlayItem.getBaseHost() : videoPlayItem.getMediaUrl();
                                            break;
                                        } else if (TextUtils.equals("SD", videoPlayItem.getMediaResolution()) || TextUtils.equals("SD", videoPlayItem.getResolution()) || TextUtils.equals("SD", videoPlayItem.getMediaName())) {
                                            realPlayUrl = sid > 200 ? AppUtil.getLocalIpStr(getContext()) + ":8896/mdzzng?localip=" + AppUtil.getLocalIpStr(getContext()) + ":8896&url=" + videoPlayItem.getMediaUrl() + "&host=" + videoPlayItem.getBaseHost() : videoPlayItem.getMediaUrl();
                                            break;
                                        }
                                    }
                                    MyLog.d("TEST----realPlayUrl:" + realPlayUrl + ";source:" + sid);
                                    MyLog.d("TEST-----start2-selectPos:" + selectPos.position + ";title:" + item.getTitle());
                                    // Headers are taken only from the first item, even when
                                    // another item's URL was chosen.
                                    if (parsedVideoUrlList.getItems().get(0) != null && parsedVideoUrlList.getItems().get(0).getHeaders() != null) {
                                        Map<String, String> headers = new Gson().fromJson(parsedVideoUrlList.getItems().get(0).getHeaders().toString(), new TypeToken<Map<String, String>>() {
                                        }.getType());
                                        MyLog.d("TEST----headers 0:" + headers);
                                        if (headers != null) {
                                            checkDataFormat(selectPos, url, realPlayUrl, item, headers);
                                        } else {
                                            checkDataFormat(selectPos, url, realPlayUrl, item, null);
                                        }
                                    } else {
                                        checkDataFormat(selectPos, url, realPlayUrl, item, null);
                                    }
                                } catch (Exception e) {
                                    // Any exception while choosing the stream only closes the
                                    // dialog.
                                    e.printStackTrace();
                                    LoadingDialogUtil.dismissLoadingDialog(getActivity());
                                }

                            }

                            @Override
                            public void error(String s, @Nullable String s1, @Nullable Object o) {

                            }

                            @Override
                            public void notImplemented() {

                            }
                        };
                        // The fragment may have been detached while the request ran.
                        if (getActivity() == null) {
                            return;
                        }
                        // Flutter method channels must be invoked on the platform's main thread,
                        // so the second call is posted there.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                String newUrl = null;
                                try {
                                    newUrl = url + "|" + currentTimeMillis + "|1.2.0" + "|" + getActivity().getPackageManager().getApplicationInfo("com.easy.decide", 0).sourceDir + "|" + "asdfgfd|sdgfd" + "|" + stData;
                                } catch (PackageManager.NameNotFoundException e) {
                                    e.printStackTrace();
                                }
                                showDialogTest.invokeMethod("url", newUrl, success);
                            }
                        });
                    }

                    @Override
                    protected void onException(Throwable e) {
                        e.printStackTrace();
                        LoadingDialogUtil.dismissLoadingDialog(getActivity());
                        Toast.makeText(getActivity(), "数据有点问题，请稍后重试", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    protected void onFail(int code, String msg, String des) {
                        // Clearing the flag means a later single download is not treated as part
                        // of a chain.
                        isDownloadAll = false;
                        LoadingDialogUtil.dismissLoadingDialog(getActivity());
                        ToastManager.showToast("数据有点问题，请稍后重试");
                    }
                });
            }

            @Override
            public void error(String s, @Nullable String s1, @Nullable Object o) {

            }

            @Override
            public void notImplemented() {

            }
        });
    }

    /**
     * Number of nested playlists followed for the current request. checkDataFormat stops when it
     * reaches max_count, and both the limit branch and startDownload reset it to 0. One field
     * serves every request in flight.
     */
    public int count = 0;

    /**
     * Fetches an m3u8 and reads its first 10 lines. If a line starts with #EXT-X-STREAM-INF, the
     * line after it is taken as a nested playlist and checkDataFormat calls itself on that URL. If
     * a line starts with #EXT-X-KEY, the episode is flagged as encrypted. Otherwise the download
     * starts. After max_count nested playlists it resets the count, closes the dialog and returns.
     */
    public void checkDataFormat(SelectPosition selectPosition, String url, String realUrl, VideoDetailPlay itemData, Map<String, String> headers) {
        // Starting from 0, calls entering with count 0 to 4 fetch their URL; the entry after the
        // fifth nested hop sees 5 and returns without fetching.
        if (count >= max_count) {
            count = 0;
            LoadingDialogUtil.dismissLoadingDialog(getActivity());
            return;
        }
        // A new client per call, with a 60-second connect timeout and OkHttp's default read
        // timeout.
        OkHttpClient mOkHttpClient = new OkHttpClient.Builder().connectTimeout(60, TimeUnit.SECONDS)
                .build();
        MyLog.d("TEST--get url:" + realUrl);
        Request.Builder builder = new Request.Builder().url(realUrl).get();
        // Caller headers are added first, then the fixed client headers; addHeader appends, so a
        // name already present is sent twice.
        if (headers != null) {
            for (Map.Entry<String, String> item : headers.entrySet()) {
                builder.addHeader(item.getKey(), item.getValue());
            }
        }
        builder.addHeader("ver", "1.2.0");
        builder.addHeader("AppId", "video2018");
        builder.addHeader("platform", "Android");
        // The login token is sent only when the fetched URL has the same host as the original play
        // URL and that host is one of the app's own servers, so it does not go to other hosts.
        if (AppInfoSPManager.getInstance().isLogined() && isSameHost(url, realUrl) && Config.isServerUrl(realUrl)) {
            builder.addHeader("Authorization", "Bearer " + AppInfoSPManager.getInstance().getUsertoken());
        }
        Request request = builder.build();
        Call call = mOkHttpClient.newCall(request);
        // Callbacks run on an OkHttp background thread, so every UI change and the next step are
        // posted to the activity's main thread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastManager.showToast("数据验证失败,请稍后再试");
                            LoadingDialogUtil.dismissLoadingDialog(getActivity());
                        }
                    });
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    InputStream inputStream = response.body().byteStream();
                    BufferedReader in = new BufferedReader(new InputStreamReader(inputStream));
                    String fileContent;
                    int i = 0;
                    boolean isAnotherM3u8 = false;
                    String newRealPlayUrlSuffix = "";
                    // only the first lines are inspected to detect a master playlist or an encryption key
                    while ((fileContent = in.readLine()) != null) {
                        if (i >= 10) {
                            break;
                        }
                        MyLog.d("TEST-----line data:" + fileContent + ";isAnotherM3u8:" + isAnotherM3u8);
                        // The first non-empty line after the first #EXT-X-STREAM-INF is taken as
                        // the nested playlist; later stream entries are ignored.
                        if (isAnotherM3u8 && TextUtils.isEmpty(newRealPlayUrlSuffix)) {
                            newRealPlayUrlSuffix = fileContent;
                        }
                        if (fileContent.startsWith("#EXT-X-STREAM-INF")) {
                            isAnotherM3u8 = true;
                        }
                        if (fileContent.startsWith("#EXT-X-KEY")) {
                            // The flag lives on the SelectPosition and reaches DownloadInfo as
                            // isKeyMovie.
                            selectPosition.isKeyMovie = 1;
                        }
                        i++;
                    }
                    MyLog.d("TEST----isAnotherM3u8:" + isAnotherM3u8 + ";newRealPlayUrlSuffix:" + newRealPlayUrlSuffix);
                    if (isAnotherM3u8 && !TextUtils.isEmpty(newRealPlayUrlSuffix)) {
                        URL realUrlObj = new URL(realUrl);
                        MyLog.d("TEST---url protocol:" + realUrlObj.getProtocol() + ";host:" + realUrlObj.getHost() + ";content:");
                        StringBuffer newRealPlay = null;
                        if (itemData.getSource() == 103 || itemData.getSource() == 111 || itemData.getSource() == 303) {
                            newRealPlay = new StringBuffer(realUrl.substring(0, realUrl.lastIndexOf("/")));
                        } else {
                            newRealPlay = new StringBuffer(realUrlObj.getProtocol() + "://" + realUrlObj.getAuthority());
                        }
                        MyLog.d("newRealPlay:" + newRealPlay);
                        // A leading slash is kept; otherwise one is inserted, so the base never
                        // runs straight into the suffix.
                        if (newRealPlayUrlSuffix.startsWith("/")) {
                            newRealPlay.append(newRealPlayUrlSuffix);
                        } else {
                            newRealPlay.append("/" + newRealPlayUrlSuffix);
                        }
                        MyLog.d("newRealPlay1:" + newRealPlay);

                        if (getActivity() != null) {
                            StringBuffer finalNewRealPlay1 = newRealPlay;
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Incremented on the main thread just before the nested fetch.
                                    // The original url is passed on unchanged, so the token host
                                    // check still compares against the episode's play URL.
                                    count++;
                                    checkDataFormat(selectPosition, url, finalNewRealPlay1.toString(), itemData, headers);
                                }
                            });
                        }
                    } else {
                        if (getActivity() != null) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The final playlist URL becomes realUrl; url remains the
                                    // original play URL.
                                    startDownload(selectPosition, url, realUrl, itemData, headers);
                                }
                            });
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Runs after either branch. During download-all the dialog stays open between
                // episodes, and the DownloadNextEvent handler closes it at the end of the list.
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (!isDownloadAll) {
                                LoadingDialogUtil.dismissLoadingDialog(getActivity());
                            }
                        }
                    });
                }
            }
        });
    }


    private static boolean isSameHost(String first, String second) {
        if (first == null || second == null) {
            return false;
        }
        String firstHost = Uri.parse(first).getHost();
        String secondHost = Uri.parse(second).getHost();
        return firstHost != null && firstHost.equalsIgnoreCase(secondHost);
    }

    /**
     * Entered on the main thread from checkDataFormat. Records realUrl on the movie, which running
     * compares task keys against, and on the item, then starts DownloadService with the
     * DownloadInfo as an extra.
     */
    private synchronized void startDownload(SelectPosition selectPos, String url, String realUrl, VideoDetailPlay itemData, Map<String, String> headers) {
        count = 0;
        MyLog.d("TEST-----haha selectPosition:" + selectPos.position);
        MyLog.d("TEST----Aria开始下载咯，url是：" + realUrl);
        MyLog.d("TEST----Aria开始下载咯，headers是：" + headers);
        MyLog.d("TEST----selectDownloadPos：" + selectDownloadPos + ";movie.getTitle():" + movie.getTitle());
        MyLog.d("T:" + selectPos.position + ";title:" + itemData.getTitle());

        movie.setDownloadUrl(realUrl);
        itemData.setDownloadUrl(realUrl);
        // selectPos.position was fixed when this request began; selectDownloadPos is the field's
        // current value, which a later tap or chain step may already have changed.
        DownloadInfo downloadInfo = new DownloadInfo(movie, itemData, selectDownloadPos, selectPos.position, url, realUrl, selectPos.isKeyMovie, headers);
        MyLog.d("TEST---isDownloadAll:" + isDownloadAll);
        // Posted before the service starts, so the next episode's lookup begins without waiting
        // for this download.
        if (isDownloadAll) {
            EventBus.getDefault().post(new DownloadNextEvent());
        }

        Intent service = new Intent(getActivity(), DownloadService.class);
        service.putExtra("downloadInfo", downloadInfo);
        getActivity().startService(service);
    }

    /**
     * Runs one step of download-all. It advances startPos, and past the end it closes the dialog
     * and clears the flag. An episode already marked is skipped by posting another event; any
     * other episode is marked, queued and routed the same way as in onBtnClick. With 3 episodes,
     * startPos 2 becomes 3 and the chain ends.
     */
    public void onEventMainThread(DownloadNextEvent event) {

        MyLog.d("TEST---isDownloadAll2:" + isDownloadAll);
        startPos++;
        MyLog.d("TEST---isDownloadAll2 startPos:" + startPos + ";plays.size:" + plays.size());
        if (startPos >= plays.size()) {
            LoadingDialogUtil.dismissLoadingDialog(getActivity());
            isDownloadAll = false;
            return;
        }

        VideoDetailPlay item = plays.get(startPos);
        if (item == null) {
            return;
        }
        if (item.getDownload() == 1) {
            // Moves to the next index through another event rather than a loop.
            EventBus.getDefault().post(new DownloadNextEvent());
            return;
        }

        selectDownloadPos = startPos;
        downloadPlaysNew.add(item);
        item.setDownload(1);
        adapter.notifyDataSetChanged();
        String playUrl = item.getPlayUrl();

        tvCount.setText(String.valueOf(downloadPlaysNew.size()));
        MyLog.d("TEST-----DownloadNextEvent-startPos isDownloadAll2:" + startPos + ";title:" + item.getTitle() + ";source:" + item.getSource());
        if (item.getSource() < 100) {
            checkDataFormat(new SelectPosition(startPos), playUrl, playUrl, item, null);
        } else if (item.getSource() > 300) {
            getNgVideo(new SelectPosition(startPos), playUrl, item);
        } else {
            getRealPlayUrl(new SelectPosition(startPos), item, item.getSource(), playUrl);
        }
    }


    /**
     * Runs on a new thread, so UI work is posted back to the main thread, and checkDataFormat is
     * entered from this thread. On first use it fetches and decodes the catalog for the videoId
     * query value and caches it in ngVideoBean; a failure shows a toast and stops.
     */
    private void getNgVideo(SelectPosition selectPos, String url, VideoDetailPlay ngItem) {
        new Thread() {
            @Override
            public void run() {
                Uri uri = Uri.parse(url);
                if (ngVideoBean == null) {
                    try {
                        String result = NgysUtils.nanguaVideoRequest("" + uri.getQueryParameter("videoId").toString(), App.getInstance().getZhiZhangNgBean());
                        NGToekBean nGToekBean = new Gson().fromJson(result, NGToekBean.class);
                        String data = NgysUtils.decryptResponseKeyNew(nGToekBean.getData().getResponse_key());
                        ngVideoBean = new Gson().fromJson(data, NGVideoBean.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (ngVideoBean == null) {
                        if (getActivity() != null) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastManager.showToast("获取视频失败");
                                    LoadingDialogUtil.dismissLoadingDialog(getActivity());
                                }
                            });
                        }
                        return;
                    }
                }

                // The catalog entry at the episode's position gives its 720 board URL, or the 480
                // one when 720 is null; the result serves as both url and realUrl.
                String videoId = ngVideoBean.getList().get(selectPos.position).getBoard_720() != null ? ngVideoBean.getList().get(selectPos.position).getBoard_720() : ngVideoBean.getList().get(selectPos.position).getBoard_480();
                // The numeric videoId query value is stored on the item and on the movie; the item
                // also takes the movie's own video id.
                ngItem.setNgVideoId(Long.valueOf(uri.getQueryParameter("videoId")));
                movie.setNgVideoId(Long.valueOf(uri.getQueryParameter("videoId")));
                ngItem.setVideoId(movie.getVideoId());
                MyLog.d("TEST-------videoId" + videoId);
                checkDataFormat(selectPos, videoId, videoId, ngItem, null);
            }
        }.start();
    }

    /**
     * Rebuilds the download marks from the database. It clears every flag, then re-marks indexes
     * matching stored getJishu values, as initUI does but without removing stale records. Nothing
     * happens until the adapter exists.
     */
    public void onEventMainThread(RefreshDataEvent event) {
        MyLog.d("TEST-----event RefreshDataEvent:hahha");
        if (adapter != null) {
            MyLog.d("TEST-----onEventMainThread2222");
            for (int i = 0; i < plays.size(); i++) {
                VideoDetailPlay item = plays.get(i);
                item.setDownload(0);
            }
            dbDownloadMoviePlays = DownloadMovieService.getInstance().getMovieDownloadPlays(movie.getVideoId());
            for (int i = 0; i < plays.size(); i++) {
                VideoDetailPlay item = plays.get(i);
                item.setSelected(0);
                for (int j = 0; j < dbDownloadMoviePlays.size(); j++) {
                    if (i == dbDownloadMoviePlays.get(j).getJishu()) { //已下载
                        plays.get(i).setDownload(1);
                    }
                }
            }
            adapter.notifyDataSetChanged();

            // Shows the stored count, replacing the session queue count shown after taps.
            tvCount.setText(String.valueOf(dbDownloadMoviePlays.size()));
            // Same free-space text as initUI, with a different accent color.
            String spaceHtml = "<font color='#999999'>剩余</font><font color='#009BFE'>&nbsp;" + AppUtil.getAvailableSize() + "&nbsp;G </font><font color='#999999'>可用</font>";
            Spanned space = Html.fromHtml(spaceHtml);
            tvSpace.setText(space);
        }
    }

    private void initThemeUi() {
        // Theme 1 switches the sheet to black text on white and shows the two divider views; other
        // values keep the layout's own styling.
        if (App.theme == 1) {
            tvClose.setTextColor(Color.BLACK);
            tvTitle.setTextColor(Color.BLACK);
            tvAll.setTextColor(Color.BLACK);
            rlVideoitemDownload.setBackgroundColor(Color.WHITE);
            layoutHeader.setBackgroundColor(Color.WHITE);
            tvVideoitemDownloadYihuancun.setTextColor(Color.BLACK);
            layoutBottom.setBackgroundColor(Color.WHITE);
            viewVideoitemDownloadBottom.setVisibility(View.VISIBLE);
            viewVideoitemDownloadTop.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Does nothing; the density row it belongs to is hidden in initUI.
     */
    @OnClick(R.id.layout_select_density)
    public void onClickSelectDensity() {
    }
}
