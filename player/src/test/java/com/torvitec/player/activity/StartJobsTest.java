package com.torvitec.player.activity;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.content.pm.PackageInfo;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.torvitec.player.App;
import com.torvitec.player.R;
import com.torvitec.player.WithBackend;
import com.torvitec.player.fragment.FBMainIndexFragment;
import com.torvitec.player.fragment.MainExploreFragment;
import com.torvitec.player.fragment.MainIndexFragment;
import com.torvitec.player.fragment.MainMyFragment;
import com.torvitec.player.fragment.TipsDialogFragment;
import com.torvitec.player.manager.AppInfoSPManager;
import com.torvitec.player.permission.dialog.PermissionGuardNeverAskAgainDialog;
import com.torvitec.player.permission.dialog.PermissionGuardShowRationaleDialog;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import backend.PlayerBackend;
import launch.Launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.torvitec.player.Views.started;
import static com.torvitec.player.Views.tap;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start, from SplashActivity to MainActivity's four tabs, the upgrade check and the
 * look, each run from the screen the app reaches it from.
 */
public class StartJobsTest extends WithBackend {
    private static final String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void bindSettings() {
        AppInfoSPManager.getInstance().init();
    }

    private ActivityController<SplashActivity> launch() {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(SplashActivity.class, intent).setup();
    }

    private static void click(Dialog dialog, int id) {
        tap(dialog.findViewById(id));
    }

    /** Permissions granted, the config is fetched and kept, splashAd 0 goes straight on. */
    @Test
    public void launchFetchesConfigAndGoesToMain() throws Exception {
        shadowOf(app).grantPermissions(PERMISSIONS);
        SplashActivity splash = launch().get();
        started(MainActivity.class);
        await(splash::isFinishing); // the config answer starts the main screen and finishes on OkHttp's thread
        assertEquals(View.GONE, splash.layouAd.getVisibility());
        assertEquals("http://api.player.example/wolong/", AppInfoSPManager.getInstance().getApiDomain());
        assertTrue(AppInfoSPManager.getInstance().getMyConfig().contains("\"splashAd\":0"));
        assertEquals("http://ng.player.example", App.getInstance().getZhiZhangNgBean().getBase_url());
    }

    /** A config answer that can't be read goes on to the main screen. */
    @Test
    public void unreadableConfigGoesOnToMain() throws Exception {
        PlayerBackend.CONFIG.put("ppEnc", "?");
        shadowOf(app).grantPermissions(PERMISSIONS);
        SplashActivity splash = launch().get();
        started(MainActivity.class);
        await(splash::isFinishing);
    }

    /** splashAd 1: the server's splash ad counts down on the skip button, which goes on at once. */
    @Test
    public void serverSplashAdCountsDownAndSkips() throws Exception {
        PlayerBackend.CONFIG.put("splashAd", 1);
        shadowOf(app).grantPermissions(PERMISSIONS);
        SplashActivity splash = launch().get();
        await(() -> "跳过 4".equals(splash.tvJump.getText().toString()));
        assertEquals(View.VISIBLE, splash.layouAd.getVisibility());
        assertNull(shadowOf(app).getNextStartedActivity());
        tap(splash.tvJump);
        started(MainActivity.class);
        assertTrue(splash.isFinishing());
    }

    /** splashAd 2: the ad SDK has no ad, so the start goes on to the main screen. */
    @Test
    public void sdkSplashAdWithoutAdGoesOn() throws Exception {
        PlayerBackend.CONFIG.put("splashAd", 2);
        shadowOf(app).grantPermissions(PERMISSIONS);
        SplashActivity splash = launch().get();
        started(MainActivity.class);
        await(splash::isFinishing);
    }

    /** A denial asks again through the rationale dialog: cancel asks to confirm quitting, open asks the system. */
    @Test
    public void deniedPermissionsAskAgainThroughGuardDialog() throws Exception {
        SplashActivity splash = launch().get();
        assertEquals(PERMISSIONS.length, shadowOf(splash).getLastRequestedPermission().requestedPermissions.length);
        for (String permission : PERMISSIONS) {
            shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(permission, true);
        }
        splash.onRequestPermissionsResult(1, PERMISSIONS, new int[]{-1, -1, -1});
        Dialog guard = ShadowDialog.getLatestDialog();
        assertTrue(guard instanceof PermissionGuardShowRationaleDialog);
        click(guard, R.id.iv_cancel);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertFalse(guard.isShowing());
        click(confirm, R.id.btn_cancel);
        assertTrue(guard.isShowing());
        Object asked = shadowOf(splash).getLastRequestedPermission();
        click(guard, R.id.btn_open);
        assertNotSame(asked, shadowOf(splash).getLastRequestedPermission());
        shadowOf(app).grantPermissions(PERMISSIONS);
        splash.onRequestPermissionsResult(1, PERMISSIONS, new int[]{0, 0, 0});
        started(MainActivity.class);

        shadowOf(app).denyPermissions(PERMISSIONS);
        SplashActivity quitting = launch().get();
        Dialog again = ShadowDialog.getLatestDialog();
        assertNotSame(guard, again);
        click(again, R.id.iv_cancel);
        click(ShadowDialog.getLatestDialog(), R.id.btn_ok);
        assertTrue(quitting.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** Never ask again: the dialog opens the app's settings, and the return checks the permissions again. */
    @Test
    public void neverAskAgainOpensSettingsAndChecksOnReturn() throws Exception {
        ActivityController<SplashActivity> controller = launch();
        controller.get().onRequestPermissionsResult(1, PERMISSIONS, new int[]{-1, -1, -1});
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PermissionGuardNeverAskAgainDialog);
        click(dialog, R.id.btn_open);
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
        shadowOf(app).grantPermissions(PERMISSIONS);
        controller.pause().resume();
        started(MainActivity.class);
    }

    /** With no config server the stored config is used; with none stored the start goes on all the same. */
    @Test
    public void noServerFallsBackToStoredConfig() throws Exception {
        shadowOf(app).grantPermissions(PERMISSIONS);
        System.setProperty("http.proxyPort", "1");
        launch();
        started(MainActivity.class);
        AppInfoSPManager.getInstance().setMyConfig("{\"apiUrl\":\"http://stored.example/api\",\"playUrl\":\"http://stored.example/play\",\"splashAd\":0}");
        launch();
        started(MainActivity.class);
        assertEquals("http://stored.example/api/", AppInfoSPManager.getInstance().getApiDomain());
        assertEquals("http://stored.example/api", App.getInstance().getAppConfig().getApiUrl());
    }

    private MainActivity openMain() throws Exception {
        configure();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> main.getSupportFragmentManager().findFragmentByTag("V2UpgradeDialogFragment") != null);
        return main;
    }

    private static Fragment page(MainActivity main, int index) {
        return main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + index);
    }

    private static void swipe(View view) {
        long t = SystemClock.uptimeMillis();
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, view.getWidth() - 10, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, view.getWidth() - 10 - i * view.getWidth() / 12f, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, 10, y, 0));
    }

    /** Four tabs, switched by tapping a tab only; a second back press leaves. */
    @Test
    public void mainTabsSwitchByTapAndBackTwiceLeaves() throws Exception {
        MainActivity main = openMain();
        assertNull(main.getSupportFragmentManager().findFragmentByTag("signIn"));
        Class<?>[] pages = {FBMainIndexFragment.class, MainIndexFragment.class, MainExploreFragment.class, MainMyFragment.class};
        String[] labels = {"首页", "频道", "发现", "我的"};
        String[] texts = {"星海迷航 独家上线", "动作", "追剧专区", "签到"};
        for (int i = 3; i >= 0; i--) {
            View tab = main.mTabHost.getTabWidget().getChildAt(i);
            assertEquals(labels[i], ((TextView) tab.findViewById(R.id.text_view)).getText().toString());
            tap(tab);
            assertEquals(i, main.mViewPager.getCurrentItem());
            assertTrue(pages[i].isInstance(page(main, i)));
            String shows = texts[i];
            await(() -> Launcher.shownTexts(main).contains(shows));
        }
        swipe(main.mViewPager);
        assertEquals(0, main.mViewPager.getCurrentItem());

        main.onBackPressed();
        assertEquals(main.getString(R.string.exit_app), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    /** The config's splash text opens the tips dialog over the main screen (an empty one does not: above). */
    @Test
    public void tipsDialogShowsConfigText() throws Exception {
        PlayerBackend.CONFIG.put("splashDesc", "今晚八点更新");
        MainActivity main = openMain();
        TipsDialogFragment tips = (TipsDialogFragment) main.getSupportFragmentManager().findFragmentByTag("signIn");
        assertEquals("今晚八点更新", ((TextView) tips.getView().findViewById(R.id.tv_tips_desc)).getText().toString());
        tap(tips.getView().findViewById(R.id.tv_tips_quit));
        await(() -> main.getSupportFragmentManager().findFragmentByTag("signIn") == null);
    }

    /** A newer version opens the upgrade dialog; its button downloads and hands the file to the installer. */
    @Test
    public void upgradeDownloadsAndHandsToInstaller() throws Exception {
        MainActivity main = openMain();
        View upgrade = main.getSupportFragmentManager().findFragmentByTag("V2UpgradeDialogFragment").getView();
        assertEquals("v1.3.0", ((TextView) upgrade.findViewById(R.id.tv_version)).getText().toString());
        ProgressBar bar = upgrade.findViewById(R.id.pb_updata);
        shadowOf(app).clearNextStartedActivities();
        tap(bar);
        Intent[] install = new Intent[1];
        await(() -> (install[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(100, bar.getProgress());
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        assertTrue(new File(app.getCacheDir(), "upgrade.apk").isFile());
    }

    /** The check sends the installed version: the same or a higher one (1.10.0 > 1.3.0) opens nothing. */
    @Test
    public void upgradeCheckComparesVersions() throws Exception {
        PackageInfo player = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
        for (String version : new String[]{"1.3.0", "1.10.0"}) {
            player.versionName = version;
            shadowOf(app.getPackageManager()).installPackage(player);
            configure();
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            await(() -> Launcher.shownTexts(main).contains("星海迷航 独家上线"));
            assertNull(version, main.getSupportFragmentManager().findFragmentByTag("V2UpgradeDialogFragment"));
        }
    }

    /** Choosing the day look in the settings sets App.theme, and the open main screen repaints. */
    @Test
    public void themeChoiceRepaintsOpenScreens() throws Exception {
        AppInfoSPManager.getInstance().setUserId("1");
        MainActivity main = openMain();
        tap(main.mTabHost.getTabWidget().getChildAt(3));
        tap(page(main, 3).getView().findViewById(R.id.iv_setting));
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, started(SettingActivity.class)).setup().get();
        tap(settings.findViewById(R.id.layout_theme));
        await(() -> settings.getSupportFragmentManager().findFragmentByTag("ChooseThemeDialogFragment") != null);
        tap(settings.getSupportFragmentManager().findFragmentByTag("ChooseThemeDialogFragment").getView()
                .findViewById(R.id.ll_choose_theme_white));
        assertEquals(1, App.theme);
        assertEquals(Color.WHITE, color(main.mTabHost.getTabWidget().getChildAt(0).findViewById(R.id.rl_tab_content)));
        assertEquals(Color.WHITE, color(page(main, 0).getView().findViewById(R.id.ll_main_index)));
        assertEquals(Color.WHITE, color(page(main, 1).getView().findViewById(R.id.ll_main_index)));
        assertEquals(1, app.getSharedPreferences("theme_preferences", 0).getInt("theme", 0));
    }

    private static int color(View view) {
        return ((ColorDrawable) view.getBackground()).getColor();
    }
}
