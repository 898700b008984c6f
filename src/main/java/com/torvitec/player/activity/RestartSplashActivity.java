/*
 * Shows a splash advertisement and then closes itself. onCreate binds the views, creates the ad
 * SDK client and starts a permission check through RestartSplashActivityPermissionsDispatcher.
 * Once phone-state and storage permissions are held, showInit calls getConfig. getConfig reads the
 * splash-ad mode from the app config and does one of three things: finish at once, load an ad from
 * the app's own server with a counting skip label, or load an SDK splash ad into splashContainer.
 * The countdown Timer, the loaded ad and the recheck flag are fields shared by the callbacks that
 * run during that flow.
 */
package com.torvitec.player.activity;

import android.Manifest;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvitec.player.App;
import com.torvitec.player.R;
import com.torvitec.player.bean.Ad;
import com.torvitec.player.bean.ZhiZhangNgBean;
import com.torvitec.player.http.ApiResultCallBack;
import com.torvitec.player.http.HttpApiServiceProvider;
import com.torvitec.player.manager.AppInfoSPManager;
import com.torvitec.player.permission.PermissionGuardDialogUtil;
import com.torvitec.player.permission.bean.PermissionGroup;
import com.torvitec.player.util.IntentManager;
import com.torvitec.player.util.MyLog;
import com.torvitec.player.util.RxUtil;
import com.torvitec.player.util.UIUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

public class RestartSplashActivity extends BaseActivity {

    /**
     * Milliseconds the SDK may spend loading a splash ad before it calls onTimeout, which finishes
     * the activity.
     */
    private static final int AD_TIME_OUT = 4000;

    @BindView(R.id.splash_container)
    FrameLayout splashContainer;
    /**
     * Set by the never-ask-again dialog callback; onResume then reruns the permission check once
     * and clears it.
     */
    private boolean isNeedRecheckPermission = false;

    @BindView(R.id.layout_ad)
    FrameLayout layouAd;
    @BindView(R.id.iv_ad)
    ImageView ivAd;
    private ImageView ivImage;
    @BindView(R.id.tv_jump)
    TextView tvJump;
    private TTAdNative mTTAdNative;
    private ZhiZhangNgBean zhiZhangNgBean;

    private String mCodeId = "YOUR_SPLASH_CODE_ID";
    private boolean mIsExpress = false; //是否请求模板广告
    /**
     * First ad from the server response, read later by onClickAd and adClick; it stays null until
     * a non-empty response arrives.
     */
    private Ad ad;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Binding must follow setContentView so the annotated views exist; it fills
        // splashContainer, layouAd, ivAd and tvJump and wires the two click handlers.
        ButterKnife.bind(this);

        //创建TTAdNative对象,用于调用广告请求接口
        mTTAdNative = TTAdSdk.getAdManager().createAdNative(this);

        App.getInstance().initTTAdSdk();
        // Every route to an ad display goes through this check, because showInit is reached only
        // when the permissions are held.
        RestartSplashActivityPermissionsDispatcher.showInitWithPermissionCheck(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before rechecking so later resumes do not repeat the check unless
        // the settings callback sets it again.
        if (isNeedRecheckPermission) {
            isNeedRecheckPermission = false;
            RestartSplashActivityPermissionsDispatcher.showInitWithPermissionCheck(this);
        }
    }


    private void getConfig() {
        // Saves the current time in whole seconds before any mode is chosen, e.g. 12,345 ms is
        // stored as 12.
        AppInfoSPManager.getInstance().setSplashAdTime(System.currentTimeMillis() / 1000L);
        // Mode 0 skips ads, 1 uses the app server's ad and 2 uses the SDK splash ad; any other
        // value matches no case and leaves the activity open.
        switch (App.getInstance().getAppConfig().getSplashAd()) {
            case 0:
                finish();
                break;
            case 1:
                // The view change is posted to the main thread whichever path called getConfig,
                // while the server request starts right away.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        layouAd.setVisibility(View.VISIBLE);
                    }
                });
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

    private void getSplashAd() {
        HttpApiServiceProvider.getInstance().provideApiService().adSplash("android", "1.2.0")
                .compose(RxUtil.netWorkSchedules())
                .subscribe(new ApiResultCallBack<List<Ad>>() {
                    @Override
                    protected void onSuccess(List<Ad> data, String msg) {
                        MyLog.d("TEST-----getSplashAd:" + data);
                        // An empty list or a null first element counts as no ad: the ad layout is
                        // hidden and the splash closes.
                        if (data == null || data.size() <= 0 || data.get(0) == null) {
                            layouAd.setVisibility(View.GONE);
                            finish();
                        } else {
                            ad = data.get(0);
                            // Only type 20 is displayed as an image; for any other type neither
                            // the image nor the countdown starts.
                            if (ad.getAdType() == 20) {
                                layouAd.setVisibility(View.VISIBLE);
                                Glide.with(RestartSplashActivity.this).load(data.get(0).getAdImgUrl()).listener(new RequestListener() {
                                    @Override
                                    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                                        // Returning false leaves failure handling to Glide, and
                                        // the countdown below still starts because it does not
                                        // wait for the image.
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(Object resource, Object model, Target target, DataSource
                                            dataSource, boolean isFirstResource) {
                                        // GIFs get a very high loop count so the animation keeps
                                        // running through the countdown; returning false lets
                                        // Glide put the resource into ivAd as usual.
                                        if (resource instanceof GifDrawable) {
                                            GifDrawable drawable = (GifDrawable) resource;
                                            drawable.setLoopCount(99999);
                                        }
                                        return false;
                                    }
                                }).into(ivAd);
                                // First tick after one second, then one every second; see task for
                                // what each tick does.
                                timer.schedule(task, 1000, 1000);
                            }
                        }


                    }

                    @Override
                    protected void onFail(int code, String msg, List<Ad> data) {
                        // A failed request closes the splash without showing any ad.
                        finish();
                    }


                    @Override
                    protected void onException(Throwable e) {
                        e.printStackTrace();
                        // An exception is printed and the splash closes, just as on failure.
                        finish();
                    }
                });
    }

    /**
     * Opens the main screen and finishes, so this splash is removed from the back stack.
     */
    private void start2Main() {
        IntentManager.start2MainActivity(this);
        finish();
    }

    /**
     * Seconds shown on the skip label, lowered by one on each timer tick.
     */
    private int recLen = 5;
    /**
     * One Timer is shared by the countdown and the skip button; once it is cancelled it cannot
     * schedule again.
     */
    Timer timer = new Timer();
    /**
     * Runs on the Timer thread, so it posts its work to the UI thread. With recLen at 5, the ticks
     * at 1 to 5 s show 4 down to 0. The tick at 6 s takes recLen to -1, cancels the timer, hides
     * the label and finishes.
     */
    TimerTask task = new TimerTask() {
        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    recLen--;
                    tvJump.setText("跳过 " + recLen);
                    if (recLen < 0) {
                        timer.cancel();
                        tvJump.setVisibility(View.GONE);
                        finish();
                    }
                }
            });
        }
    };

    @OnClick(R.id.tv_jump)
    public void onClickJump() {
        // The countdown is cancelled so its ticks stop before the activity closes.
        timer.cancel();
        finish();

    }

    @OnClick(R.id.iv_ad)
    public void onClickAd() {
        // Taps are ignored before an ad has loaded or when the ad has no link; otherwise the link
        // is opened, stored and reported.
        if (ad != null && !android.text.TextUtils.isEmpty(ad.getAdUrl())) {
            IntentManager.start2OuterWebviewActivity(ad.getAdUrl());
            AppInfoSPManager.getInstance().setAdUrl(ad.getAdUrl());
            adClick();
        }
    }

    private void adClick() {
        // Reports the click with the ad's id and type; all three callbacks are empty, so the
        // result never changes the screen.
        HttpApiServiceProvider.getInstance().provideApiService().adClick(ad.getId(), ad.getAdType(), "android", "1.2.0")
                .compose(RxUtil.netWorkSchedules())
                .subscribe(new ApiResultCallBack<JsonElement>() {
                    @Override
                    protected void onSuccess(JsonElement data, String msg) {

                    }

                    @Override
                    protected void onFail(int code, String msg, JsonElement data) {

                    }

                    @Override
                    protected void onException(Throwable e) {

                    }
                });
    }

    /********************************************** 权限 ***************************************************/
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Hands the results to the dispatcher, which picks showInit, onInitDenied or
        // onInitNeverAskAgain.
        RestartSplashActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Called by the dispatcher only after all requested permissions are granted.
     */
    void showInit() {
        getConfig();
    }

    /**
     * Lists only the groups still missing, phone and storage, so the dialog explains just those;
     * the request object lets the dialog proceed or cancel.
     */
    void showRationaleForInit(PermissionRequest request) {
        List<PermissionGroup> permissionGroups = new ArrayList<>();
        if (!PermissionUtils.hasSelfPermissions(this, Manifest.permission.READ_PHONE_STATE)) {
            permissionGroups.add(new PermissionGroup(R.drawable.icon_permission_phone, getResources().getString(R.string.str_permission_phone), getResources().getString(R.string.str_permission_phone_desc)));
        }
        if (!PermissionUtils.hasSelfPermissions(this, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            permissionGroups.add(new PermissionGroup(R.drawable.icon_permission_storage, getResources().getString(R.string.str_permission_storage), getResources().getString(R.string.str_permission_storage_desc)));
        }
        PermissionGuardDialogUtil.showRationaleDialogCancelQuitApp(this, request, permissionGroups);
    }

    void onInitDenied() {
        // A denial restarts the check at once, so the activity keeps asking until the permissions
        // are granted.
        RestartSplashActivityPermissionsDispatcher.showInitWithPermissionCheck(this);
    }

    void onInitNeverAskAgain() {
        // Builds the same list of missing groups as the rationale dialog. This dialog's callback
        // sets isNeedRecheckPermission so that the next onResume runs the check again.
        List<PermissionGroup> permissionGroups = new ArrayList<>();
        if (!PermissionUtils.hasSelfPermissions(this, Manifest.permission.READ_PHONE_STATE)) {
            permissionGroups.add(new PermissionGroup(R.drawable.icon_permission_phone, getResources().getString(R.string.str_permission_phone), getResources().getString(R.string.str_permission_phone_desc)));
        }
        if (!PermissionUtils.hasSelfPermissions(this, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            permissionGroups.add(new PermissionGroup(R.drawable.icon_permission_storage, getResources().getString(R.string.str_permission_storage), getResources().getString(R.string.str_permission_storage_desc)));
        }
        PermissionGuardDialogUtil.showNeverAskAgainDialogCancelQuitApp(this, permissionGroups, new PermissionGuardDialogUtil.OpenSettingCallback() {
            @Override
            public void callback() {
                isNeedRecheckPermission = true;
            }
        });
    }

    /**
     * 加载开屏广告
     */
    private void loadSplashAd() {


        //创建开屏广告请求参数AdSlot,具体参数含义参考文档
        AdSlot adSlot = null;
        // A template ad also needs the expected view width and height. Both branches ask for
        // 1080x1920 images and deep-link support.
        if (mIsExpress) {
            //个性化模板广告需要传入期望广告view的宽、高
            float expressViewWidth = UIUtils.getScreenWidthDp(this);
            float expressViewHeight = UIUtils.getHeight(this);
            adSlot = new AdSlot.Builder()
                    .setCodeId(mCodeId)
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(1080, 1920)
                    .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
                    .build();
        } else {
            adSlot = new AdSlot.Builder()
                    .setCodeId(mCodeId)
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(1080, 1920)
                    .build();
        }
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                // Load errors close the splash, and the message is only logged.
                Log.d("", String.valueOf(message));
                finish();
            }

            @Override
            public void onTimeout() {
                // Called when no ad arrives within AD_TIME_OUT.
                finish();

            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                Log.d("", "开屏广告请求成功");
                // A null ad returns here without finishing the activity.
                if (ad == null) {
                    return;
                }
                //获取SplashView
                View view = ad.getSplashView();
                // The ad view is added only while the container is bound and the activity is not
                // finishing, otherwise the splash closes; removeAllViews leaves this ad view as
                // the container's only child.
                if (view != null && splashContainer != null && !RestartSplashActivity.this.isFinishing()) {
                    splashContainer.removeAllViews();
                    //把SplashView 添加到ViewGroup中
                    splashContainer.addView(view);
                } else {
                    finish();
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
                        // Both a skip and the end of the ad's own timer close the splash, while
                        // clicks and shows are only logged.
                        finish();

                    }

                    @Override
                    public void onAdTimeOver() {
                        Log.d("", "onAdTimeOver");
                        finish();
                    }
                });
                // 4: download-type ad
                if (ad.getInteractionType() == 4) {
                    // Download progress is tracked only by hasShow, which the first active
                    // callback sets.
                    ad.setDownloadListener(new TTAppDownloadListener() {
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

}
