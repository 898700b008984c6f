/*
 * Launch screen that asks for phone and storage permissions, fetches a remote app configuration,
 * then either goes straight to the main screen or first shows a splash ad. Once the permission
 * flow reaches showInit, getConfig runs an OkHttp request whose callback stores the API and play
 * base URLs in AppInfoSPManager and on the App instance. It then picks a route from the config's
 * splashAd value: straight to main, a server-supplied image ad with a skip countdown, or an ad
 * loaded through TTAdNative. Every route ends in start2Main, which opens the main activity and
 * finishes this one. A successful config is cached so a later failed request can fall back to it,
 * and checkFirst sends a startup message to Flutter over a method channel.
 */
package com.torvitec.player.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvitec.player.App;
import com.torvitec.player.R;
import com.torvitec.player.bean.Ad;
import com.torvitec.player.bean.AppConfig;
import com.torvitec.player.bean.TrueNGTokenBean;
import com.torvitec.player.bean.ZhiZhangNgBean;
import com.torvitec.player.event.MethodChannelPlugin;
import com.torvitec.player.http.ApiResultCallBack;
import com.torvitec.player.http.Config;
import com.torvitec.player.http.HttpApiServiceProvider;
import com.torvitec.player.manager.AppInfoSPManager;
import com.torvitec.player.permission.PermissionGuardDialogUtil;
import com.torvitec.player.permission.bean.PermissionGroup;
import com.torvitec.player.util.IntentManager;
import com.torvitec.player.util.MyLog;
import com.torvitec.player.util.NgysUtils;
import com.torvitec.player.util.NumberUtil;
import com.torvitec.player.util.RxUtil;
import com.torvitec.player.util.UIUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonSyntaxException;

import io.flutter.plugin.common.MethodChannel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

/**
 * The four bound views are filled in by SplashActivity_ViewBinding when ButterKnife.bind runs in
 * onCreate. The ad, timer and countdown fields below are shared between the network callbacks, the
 * timer task and the click handlers.
 */
public class SplashActivity extends BaseActivity {

    /**
     * Holds the server image ad. It is made visible only for an ad of type 20 and is hidden when
     * no ad comes back.
     */
    @BindView(R.id.layout_ad)
    FrameLayout layouAd;
    @BindView(R.id.iv_ad)
    ImageView ivAd;
    /**
     * Receives the view of an ad loaded by the SDK in loadSplashAd.
     */
    @BindView(R.id.splash_container)
    FrameLayout splashContainer;
    /**
     * Skip label: task rewrites its text every second, and clicking it leaves the screen early.
     */
    @BindView(R.id.tv_jump)
    TextView tvJump;

    private ImageView ivImage;

    /**
     * Set by the never-ask-again dialog's settings callback. onResume clears it and runs the
     * permission check once more when the user comes back.
     */
    private boolean isNeedRecheckPermission = false;

    /**
     * Countdown in seconds that task lowers once per tick. Starting at 5, the label reads 4, 3, 2,
     * 1, 0, and on the sixth tick it reaches -1 and the screen is left.
     */
    private int recLen=5;
    /**
     * The only Timer here, scheduled at most once with task. A cancelled java.util.Timer cannot
     * schedule again, so skip, ad click and countdown end each cancel it for good.
     */
    Timer timer=new Timer();

    private TTAdNative mTTAdNative;
    /**
     * Timeout in milliseconds handed to loadSplashAd; if no ad arrives within it, the SDK calls
     * onTimeout, which goes to main.
     */
    private static final int AD_TIME_OUT = 4000;
    private boolean mIsExpress = false; //是否请求模板广告
    private String mCodeId = "YOUR_SPLASH_CODE_ID";

    /**
     * Filled only in onResponse by decrypting the config's ppEnc field, and then handed to App
     * together with the config.
     */
    private ZhiZhangNgBean zhiZhangNgBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the launcher sends a MAIN/LAUNCHER intent but this task already holds other
        // activities, the splash finishes at once. The user goes back to the running task instead
        // of restarting the whole startup flow.
        Intent intent = getIntent();
        if (!isTaskRoot()
                && intent != null
                && intent.hasCategory(Intent.CATEGORY_LAUNCHER)
                && null != intent.getAction()
                && intent.getAction().equals(Intent.ACTION_MAIN)) {
            finish();
            return;
        }

        setContentView(R.layout.activity_splash);
        // Binding must follow setContentView so the views exist. The ad client is created before
        // the permission check because a granted check can lead straight to loadSplashAd.
        ButterKnife.bind(this);
        mTTAdNative = TTAdSdk.getAdManager().createAdNative(this);
        // If all three permissions are already held, this calls showInit directly. Otherwise it
        // starts the rationale or request flow, which calls showInit later once they are granted.
        SplashActivityPermissionsDispatcher.showInitWithPermissionCheck(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only true after the user was sent to system settings, so an ordinary resume doesn't
        // start a second config request.
        if(isNeedRecheckPermission)
        {
            isNeedRecheckPermission = false;
            SplashActivityPermissionsDispatcher.showInitWithPermissionCheck(this);
        }
    }

    /**
     * Fetches the app configuration and decides the splash route. Both branches of the callback
     * end by navigating or starting an ad, except where noted below.
     */
    private void getConfig()
    {
        OkHttpClient client = new OkHttpClient();
        String url = "http://config.example//feibo/config/feibo?ver=1.2.0&platform=android&app=feiboAndroid";
        MyLog.d("config："
                + "url = " + url);

        final Request request = new Request.Builder()
                .url(url)
                .get()
                .addHeader("ver", "1.2.0")
                .addHeader("AppId", "YOUR_APP_ID")
                .addHeader("platform", "Android").build();

        // enqueue is asynchronous, and OkHttp runs both callbacks on a worker thread, not the main
        // thread. That is why the SDK ad load below is posted with runOnUiThread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network failure falls back to the config JSON cached by the last successful
                // response; with no cache it goes straight to main. This branch doesn't apply the
                // splash-ad interval check that onResponse uses.
                try {
                    if (AppInfoSPManager.getInstance().getMyConfig() != null){
                        // A malformed cached string throws JsonSyntaxException, which the catch
                        // below only logs. An empty apiUrl leaves the screen without starting any
                        // route.
                        AppConfig appConfig = new Gson().fromJson(AppInfoSPManager.getInstance().getMyConfig(), AppConfig.class);
                        if(!TextUtils.isEmpty(appConfig.getApiUrl()))
                        {
                            // Both base URLs are stored with a trailing slash appended to the
                            // configured value.
                            AppInfoSPManager.getInstance().setApiDomain(appConfig.getApiUrl() + "/");
                            AppInfoSPManager.getInstance().setApiPlay(appConfig.getPlayUrl() + "/");


                            App app = (App)getApplication();
                            app.setAppConfig(appConfig);
                            // zhiZhangNgBean is only assigned in onResponse, so on this path it
                            // holds whatever an earlier response in this activity set.
                            app.setZhiZhangNgBean(zhiZhangNgBean);

                            int splashAd = appConfig.getSplashAd();
                            // 0 goes to main, 1 shows the server image ad, 2 loads the SDK splash
                            // ad, and any other value starts none of these.
                            switch (splashAd) {
                                case 0:
                                    start2Main();
                                    break;
                                case 1:
                                    getSplashAd();
                                    break;
                                case 2:
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            loadSplashAd();
                                        }
                                    });
                                    break;
                            }
                            // The reply from Flutter is ignored; all three result callbacks are
                            // empty.
                            checkFirst(new MethodChannel.Result() {
                                @Override
                                public void success(Object result) {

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
                    else{
                        start2Main();
                    }
                } catch (JsonSyntaxException e1) {
                    e1.printStackTrace();
                }
                dismissLoadingDialog();

                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // string() reads and consumes the whole body, so the result is read once and kept
                // in result.
                dismissLoadingDialog();
                String result = response.body().string();
                MyLog.d("config："
                        + "response = " + result );

                try {
                    JSONObject responseObject = new JSONObject(result);
                    int code = responseObject.optInt("code");
                    MyLog.d("config："
                            + "code = " + code);
                    // Only code 200 with a data object and a non-empty apiUrl counts as a usable
                    // config. Every other shape, and any exception thrown while handling it, goes
                    // straight to main.
                    if (code == 200)
                    {
                        JSONObject data = responseObject.optJSONObject("data");
                        if(data != null)
                        {
                            AppConfig appConfig = new Gson().fromJson(data.toString(), AppConfig.class);
                            if(!TextUtils.isEmpty(appConfig.getApiUrl()))
                            {
                                // Decrypting and parsing ppEnc happens before anything is cached.
                                // If it throws, the catch below goes to main and the previous
                                // cache stays in place.
                                zhiZhangNgBean = new Gson().fromJson(NgysUtils.decryptAppConfig(appConfig.getPpEnc()), ZhiZhangNgBean.class);

                                // The raw data JSON is saved so onFailure can reuse it on a later
                                // launch.
                                AppInfoSPManager.getInstance().setMyConfig(data.toString());
                                AppInfoSPManager.getInstance().setApiDomain(appConfig.getApiUrl() + "/");
                                AppInfoSPManager.getInstance().setApiPlay(appConfig.getPlayUrl() + "/");

                                MyLog.d("TEST----baseurl:" + AppInfoSPManager.getInstance().getApiDomain());
                                App app = (App)getApplication();
                                app.setAppConfig(appConfig);
                                app.setZhiZhangNgBean(zhiZhangNgBean);

                                // Skip the splash ad while still within the configured interval (minutes) since the last one
                                if((System.currentTimeMillis()/1000) < (AppInfoSPManager.getInstance().getSplashAdTime() + (appConfig.getSplashAdTime() * 60)))
                                {
                                    start2Main();
                                }
                                else{
                                    // The stored value is in epoch seconds and the config interval
                                    // is in minutes. For example, with a stored 1000 and an
                                    // interval of 10, the threshold is 1600: at 1500 the ad is
                                    // skipped, while at 1700 the value 1700 is saved here and a
                                    // route is chosen.
                                    AppInfoSPManager.getInstance().setSplashAdTime(System.currentTimeMillis()/1000);
                                    int splashAd = appConfig.getSplashAd();
                                    switch (splashAd) {
                                        case 0:
                                            start2Main();
                                            break;
                                        case 1:
                                            getSplashAd();
                                            break;
                                        case 2:
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    loadSplashAd();
                                                }
                                            });
                                            break;
                                    }
                                }

                                checkFirst(new MethodChannel.Result() {
                                    @Override
                                    public void success(Object result) {

                                    }

                                    @Override
                                    public void error(String errorCode, String errorMessage, Object errorDetails) {

                                    }

                                    @Override
                                    public void notImplemented() {

                                    }
                                });
                            }
                            else
                            {
                                start2Main();
                            }
                        }
                        else
                        {
                            start2Main();
                        }
                    }
                    else
                    {
                        start2Main();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    start2Main();
                }
            }
        });
    }

    private void getNgToken() throws JSONException {

        com.alibaba.fastjson.JSONObject bodyParams = new com.alibaba.fastjson.JSONObject();
        String token = NumberUtil.genRandomNum(40).toString();
        bodyParams.put("new_key", token);
        bodyParams.put("phone_type",zhiZhangNgBean.getPhone_type());
        bodyParams.put("old_key", NumberUtil.genRandomNum(24).toString());

        String url = zhiZhangNgBean.getBase_url() + "/App/User/newLogin";
        String result = NgysUtils.nanguaRequest(url, bodyParams, zhiZhangNgBean);
        TrueNGTokenBean ngTokenBean = new Gson().fromJson(result,TrueNGTokenBean.class);
        AppInfoSPManager.getInstance().setNGToken(ngTokenBean.getToken());
        AppInfoSPManager.getInstance().setNGTokenId(ngTokenBean.getToken_id());
        Log.e("SplashActivity", "newLogin response received");
    }

    private Ad ad;
    /**
     * Asks the ad API for splash ads and uses only the first entry. A null or empty list, a
     * failure or an exception all go to main, so the splash never waits without a route.
     */
    private void getSplashAd() {

        HttpApiServiceProvider.getInstance().provideApiService()
                .adSplash("android",
                        "1.2.0")
                .compose(RxUtil.netWorkSchedules())
                .subscribe(new ApiResultCallBack<List<Ad>>() {

                    @Override
                    protected void onSuccess(List<Ad> data, String msg) {
                        MyLog.d("TEST-----getSplashAd:"+data);
                        if(data != null && data.size() > 0 && data.get(0) != null){
                            ad = data.get(0);
                            // Only type 20 is shown as an image with a countdown; any other type
                            // goes straight to main.
                            if(ad.getAdType() == 20){
                                layouAd.setVisibility(View.VISIBLE);
                                Glide.with(SplashActivity.this).load(data.get(0).getAdImgUrl()).listener(new RequestListener<Drawable>() {
                                    @Override
                                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                        // A GIF loops 99999 times so it keeps playing through the
                                        // countdown. Returning false from both callbacks lets
                                        // Glide go on and set the result into ivAd itself.
                                        if (resource instanceof GifDrawable) {
                                            ((GifDrawable)resource).setLoopCount(99999);
                                        }
                                        return false;
                                    }
                                }).into(ivAd);
                                // First tick after one second, then one tick per second, driving
                                // the countdown in task.
                                timer.schedule(task, 1000, 1000);
                            } else {
                                start2Main();
                            }
                        }else {
                            layouAd.setVisibility(View.GONE);
                            start2Main();
                        }
                    }

                    @Override
                    protected void onFail(int errorCode, String error, List<Ad> data) {
                        start2Main();
                    }

                    @Override
                    protected void onException(Throwable e) {
                        e.printStackTrace();
                        start2Main();
                    }
                });
    }

    /**
     * Runs on the Timer's own thread, so the label update and navigation are posted to the UI
     * thread, where views may be touched.
     */
    TimerTask task = new TimerTask() {
        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    recLen--;
                    tvJump.setText("跳过 " +recLen);
                    // Ending at -1 rather than 0 gives the full five visible seconds before
                    // leaving.
                    if(recLen<0){
                        timer.cancel();
                        tvJump.setVisibility(View.GONE);
                        start2Main();
                    }
                }
            });
        }
    };

    /**
     * Common exit of every route: it opens the main activity and finishes the splash so Back does
     * not return to it.
     */
    private void start2Main() {
        IntentManager.start2MainActivity(SplashActivity.this);
        finish();
    }

    @OnClick(R.id.tv_jump)
    public void onClickJump() {
        // Cancelling first stops a pending tick from calling start2Main again after this click.
        timer.cancel();
        start2Main();
    }


    @OnClick(R.id.iv_ad)
    public void onClickAd() {
        // A click does nothing unless the ad has a URL. The URL is stored in AppInfoSPManager
        // before leaving, and the click is reported afterwards because the ad field stays set.
        if(ad != null && !TextUtils.isEmpty(ad.getAdUrl())){
            AppInfoSPManager.getInstance().setAdUrl(ad.getAdUrl());
            timer.cancel();
            start2Main();
            adClick();
        }
    }

    /**
     * Reports the click with the ad's id and type; the result is ignored on every outcome.
     */
    private void adClick() {

        HttpApiServiceProvider.getInstance().provideApiService()
                .adClick(ad.getId(),
                        ad.getAdType(),
                        "android",
                        "1.2.0")
                .compose(RxUtil.netWorkSchedules())
                .subscribe(new ApiResultCallBack<JsonElement>() {

                    @Override
                    protected void onSuccess(JsonElement data, String msg) {


                    }

                    @Override
                    protected void onFail(int errorCode, String error, JsonElement data) {

                    }

                    @Override
                    protected void onException(Throwable e) {

                    }
                });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Hands the result to the dispatcher, which matches the request code and routes to
        // showInit, onInitDenied or onInitNeverAskAgain.
        SplashActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Reached only when all three permissions are granted; it starts the config request.
     */
    void showInit(){
            getConfig();
    }

    void showRationaleForInit(final PermissionRequest request) {
        // The rationale dialog lists only the groups still missing and gets the request so it can
        // proceed or cancel.
        List<PermissionGroup> permissionGroupList = new ArrayList<>();

        if(!PermissionUtils.hasSelfPermissions(this, Manifest.permission.READ_PHONE_STATE)) {
            permissionGroupList.add(new PermissionGroup(
                    R.drawable.icon_permission_phone,
                    getResources().getString(R.string.str_permission_phone),
                    getResources().getString(R.string.str_permission_phone_desc)));
        }
        // Storage counts as missing if either the read or the write permission is absent.
        if(!PermissionUtils.hasSelfPermissions(this,  Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            permissionGroupList.add(new PermissionGroup(
                    R.drawable.icon_permission_storage,
                    getResources().getString(R.string.str_permission_storage),
                    getResources().getString(R.string.str_permission_storage_desc)));
        }

        PermissionGuardDialogUtil.showRationaleDialogCancelQuitApp(this, request, permissionGroupList);
    }

    void onInitDenied(){
        // A denial asks again straight away, so the flow repeats until the permissions are granted
        // or the user picks never ask again.
        SplashActivityPermissionsDispatcher.showInitWithPermissionCheck(this);
    }

    void onInitNeverAskAgain() {
        List<PermissionGroup> permissionGroupList = new ArrayList<>();
        if(!PermissionUtils.hasSelfPermissions(this, Manifest.permission.READ_PHONE_STATE)) {
            permissionGroupList.add(new PermissionGroup(
                    R.drawable.icon_permission_phone,
                    getResources().getString(R.string.str_permission_phone),
                    getResources().getString(R.string.str_permission_phone_desc)));
        }
        if(!PermissionUtils.hasSelfPermissions(this,  Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            permissionGroupList.add(new PermissionGroup(
                    R.drawable.icon_permission_storage,
                    getResources().getString(R.string.str_permission_storage),
                    getResources().getString(R.string.str_permission_storage_desc)));
        }
        // The callback only raises the flag; the recheck happens in onResume when the user returns
        // from settings.
        PermissionGuardDialogUtil.showNeverAskAgainDialogCancelQuitApp(SplashActivity.this, permissionGroupList, new PermissionGuardDialogUtil.OpenSettingCallback() {
            @Override
            public void callback() {
                isNeedRecheckPermission = true;
            }
        });
    }

    private void loadSplashAd(){

        AdSlot adSlot = null;
        // The express branch also sizes the ad from the screen width in dp and the height reported
        // by UIUtils.
        if (mIsExpress) {

            float expressViewWidth = UIUtils.getScreenWidthDp(this);
            float expressViewHeight = UIUtils.getHeight(this);
            adSlot = new AdSlot.Builder()
                    .setCodeId(mCodeId)
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(1080, 1920)
                    .setExpressViewAcceptedSize(expressViewWidth,expressViewHeight)
                    .build();

        }else{
            adSlot = new AdSlot.Builder()
                    .setCodeId(mCodeId)
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(1080, 1920)
                    .build();
        }

        // Runs on the UI thread, as getConfig posts it there. Errors, the timeout, a skip and the
        // end of the ad's time each call start2Main.
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d("", String.valueOf(message));
                start2Main();
            }

            @Override
            public void onTimeout() {
                start2Main();
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                Log.d("", "开屏广告请求成功");
                // A null ad returns without navigating.
                if (ad == null) {
                    return;
                }
                //获取SplashView
                View view = ad.getSplashView();
                // The view is attached only while the activity is alive and the container is
                // bound; otherwise the app moves on to main.
                if (view != null && splashContainer != null && !SplashActivity.this.isFinishing()) {

                    // Clearing first makes sure only one splash view is shown in the container.
                    splashContainer.removeAllViews();
                    //把SplashView 添加到ViewGroup中
                    splashContainer.addView(view);
                } else {
                    start2Main();
                }
                //设置SplashView的交互监听器
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        Log.d("", "onAdClicked");
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        Log.d("", "onAdShow");
                    }

                    @Override
                    public void onAdSkip() {
                        Log.d("", "onAdSkip");
                        start2Main();
                    }

                    @Override
                    public void onAdTimeOver() {
                        Log.d("", "onAdTimeOver");
                        start2Main();
                    }
                });
                //如果是下载类型的广告，可以监听下载状态及进度
                if (ad.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                    ad.setDownloadListener(new TTAppDownloadListener() {
                        // Flips to true on the first progress callback and then stays true.
                        boolean hasShow = false;
                        @Override
                        public void onIdle() {

                        }

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                            if (!hasShow) {
                                hasShow = true;
                            }
                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {
                        }
                    });
                }
            }
        }, AD_TIME_OUT);
    }

    /**
     * Builds a pipe-separated message and sends it to Flutter as the firstOpen method on the UI
     * thread. The seven fields are "url", the current epoch seconds, "1.2.0", the install path of
     * the com.easy.decide package, two fixed fields and Config.getHttpPlay().
     */
    private void checkFirst(MethodChannel.Result result) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    String data = "url|"+System.currentTimeMillis()/1000
                            +"|"+ "1.2.0"+"|"
                            +getPackageManager().getApplicationInfo("com.easy.decide",0).sourceDir+"|"
                            +"fsadf|cxbcvx|"
                            + Config.getHttpPlay();
                    // The plugin is registered anew on each call with the binary messenger of the
                    // static App.flutterEngine.
                    MethodChannelPlugin channelPlugin = MethodChannelPlugin.registerWith(SplashActivity.this,App.flutterEngine.getDartExecutor().getBinaryMessenger());
                    channelPlugin.invokeMethod("firstOpen",data,
                            result);
                } catch (PackageManager.NameNotFoundException e) {
                    // If that package is not installed, the exception is only logged, nothing is
                    // sent and result is never called.
                    e.printStackTrace();
                }
            }
        });
    }
}
