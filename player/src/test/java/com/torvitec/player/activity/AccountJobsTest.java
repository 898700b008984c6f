package com.torvitec.player.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.torvitec.player.R;
import com.torvitec.player.Views;
import com.torvitec.player.WithBackend;
import com.torvitec.player.fragment.MainMyFragment;
import com.torvitec.player.manager.AppInfoSPManager;
import com.torvitec.player.model.HistoryMovie;
import com.torvitec.player.model.MovieService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import javax.imageio.ImageIO;

import backend.PlayerBackend;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The My tab, registering, the user's info, the settings, web pages and the account
 * screens, from the main screen as the app joins them, against the stand-in server. Pictures are
 * decoded for real (the avatar is compressed and checked as an image), so graphics are native.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccountJobsTest extends WithBackend {
    private static int phones;
    /** The screens open, the top one last; a screen started over another pauses it. */
    private final List<ActivityController<?>> open = new ArrayList<>();

    @Before
    public void signedOut() throws Exception {
        AppInfoSPManager.getInstance().init();
        configure();
    }

    @After
    public void closeScreens() {
        while (open.size() > 1) back();
        if (!open.isEmpty()) open.get(0).pause().stop().destroy();
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        if (!open.isEmpty()) open.get(open.size() - 1).pause();
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        open.add(c);
        ShadowLooper.idleMainLooper();
        return c.get();
    }

    /** Closes the top screen (finished, or left with Back); the one below gets its result, if any, and resumes. */
    private void back() {
        Activity done = open.remove(open.size() - 1).pause().stop().destroy().get();
        Activity below = open.get(open.size() - 1).get();
        if (shadowOf(done).getResultCode() != Activity.RESULT_CANCELED) {
            shadowOf(below).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        }
        open.get(open.size() - 1).resume();
        ShadowLooper.idleMainLooper();
    }

    /** The main screen on its My tab. */
    private MainActivity myTab() {
        MainActivity main = start(MainActivity.class, null);
        Views.tap(((TabHost) main.findViewById(android.R.id.tabhost)).getTabWidget().getChildAt(3));
        return main;
    }

    /** The My tab's view of that id (the other tabs hold views of the same ids). */
    private static View my(MainActivity main, int id) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MainMyFragment) return f.getView().findViewById(id);
        }
        throw new AssertionError("no My tab");
    }

    /** The next screen asked for, or null (each start is kept in both of Robolectric's queues). */
    private static Intent started(Activity from) {
        shadowOf(from).getNextStartedActivity();
        ShadowActivity.IntentForResult next = shadowOf(from).getNextStartedActivityForResult();
        return next == null ? null : next.intent;
    }

    /** Taps the view and starts the screen the tap asked for. */
    private Activity tap(Activity from, View view) throws ClassNotFoundException {
        Views.tap(view);
        Intent intent = started(from);
        return start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }

    private Activity tap(Activity from, int id) throws ClassNotFoundException {
        return tap(from, from.findViewById(id));
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** Requests a phone code on a code form (register, reset) and waits until it is sent. */
    private static String code(Activity form, String phone) throws Exception {
        Views.tap(form.findViewById(R.id.tv_code));
        await(() -> PlayerBackend.sentCode(phone) != null);
        return PlayerBackend.sentCode(phone);
    }

    /** Registers a new phone from the My tab, as a person would; back on the My tab, returns it. */
    private String register(MainActivity main) throws Exception {
        String phone = String.format("139%08d", 1700 + ++phones);
        Activity form = tap(main, my(main, R.id.tv_register));
        type(form, R.id.et_phone, phone);
        type(form, R.id.et_code, code(form, phone));
        type(form, R.id.et_pwd, "secret17");
        Views.tap(form.findViewById(R.id.btn_register));
        await(form::isFinishing);
        back();
        // the user's refresh that the My tab starts on its return has landed, so it can't sign the user in again later
        await(() -> phone.equals(AppInfoSPManager.getInstance().getUserPhone()));
        return phone;
    }

    /** A photo (noise, so it is well over Luban's 100 KB) written where a camera or album keeps it. */
    private static File photo(File file) throws Exception {
        BufferedImage image = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
        Random random = new Random(17);
        for (int x = 0; x < 300; x++) for (int y = 0; y < 300; y++) image.setRGB(x, y, random.nextInt());
        file.getParentFile().mkdirs();
        ImageIO.write(image, "png", file);
        return file;
    }

    @Test
    public void myTabSignedOutOffersSigningUpAndItsServices() throws Exception {
        MainActivity main = myTab();
        assertEquals(View.VISIBLE, my(main, R.id.layout_login).getVisibility());
        assertEquals(View.GONE, my(main, R.id.layout_info).getVisibility());
        assertEquals("登录后查看", text(my(main, R.id.tv_no_record)));

        Views.tap(my(main, R.id.tv_center_coin));
        assertNull("the sign-in screen has no route", started(main));
        assertTrue(tap(main, my(main, R.id.tv_register)) instanceof RegisterFirstActivity);
        back();
        assertTrue(tap(main, my(main, R.id.layout_service_feedback)) instanceof FeedbackActivity);
        back();
        assertTrue(tap(main, my(main, R.id.layout_service_screen)) instanceof ThrowScreenActivity);
    }

    @Test
    public void myTabSignedInShowsTheUserAndOpensEachItem() throws Exception {
        HistoryMovie watched = new HistoryMovie();
        watched.setVideoId("4");
        watched.setTitle("长安食肆");
        watched.setLastViewTime(System.currentTimeMillis());
        MovieService.getInstance().saveMovie(watched);
        MainActivity main = myTab();
        String phone = register(main);
        // what an exchange of coins for VIP leaves (ExchangeCenterActivity)
        AppInfoSPManager.getInstance().setCoin(130);
        AppInfoSPManager.getInstance().setUserVip(1);
        AppInfoSPManager.getInstance().setUserVipStart("2026-01-01");
        AppInfoSPManager.getInstance().setUserVipEnd("2026-01-08");
        assertTrue(tap(main, my(main, R.id.tv_center_coin)) instanceof WolongCoinActivity);
        back();

        assertEquals("用户" + phone.substring(7), text(my(main, R.id.tv_name)));
        assertEquals("肥波币：130", text(my(main, R.id.tv_coin_count)));
        assertEquals("VIP有效期：2026-01-01—2026-01-08", text(my(main, R.id.tv_vip)));
        RecyclerView history = (RecyclerView) my(main, R.id.view_play_list);
        assertEquals(View.VISIBLE, history.getVisibility());
        assertEquals("长安食肆", text(history.getChildAt(0).findViewById(R.id.tv_name)));
        MovieService.getInstance().deleteMovies(MovieService.getInstance().getMovie("4"));

        int[] items = {R.id.tv_name, R.id.iv_avator, R.id.iv_setting, R.id.iv_notice, R.id.tv_center_mission,
                R.id.tv_center_invite, R.id.tv_center_exchange, R.id.layout_favor, R.id.layout_record,
                R.id.layout_service_feedback, R.id.layout_service_screen};
        Class<?>[] screens = {UserInfoActivity.class, UserInfoActivity.class, SettingActivity.class,
                SystemMessageListActivity.class, MissionCenterActivity.class, InviteActivity.class,
                ExchangeCenterActivity.class, FavorListActivity.class, ViewHistoryListActivity.class,
                FeedbackActivity.class, ThrowScreenActivity.class};
        for (int i = 0; i < items.length; i++) {
            assertEquals(screens[i], tap(main, my(main, items[i])).getClass());
            back();
        }
        Views.tap(my(main, R.id.btn_sign));
        await(() -> "签到成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void registeringSignsInAndTheMyTabShowsTheUser() throws Exception {
        MainActivity main = myTab();
        String phone = register(main);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertTrue(AppInfoSPManager.getInstance().isLogined());
        assertEquals(phone, AppInfoSPManager.getInstance().getUserPhone());
        assertEquals(View.GONE, my(main, R.id.layout_login).getVisibility());
        assertEquals(View.VISIBLE, my(main, R.id.layout_info).getVisibility());
        await(() -> text(my(main, R.id.tv_name)).equals("用户" + phone.substring(7)));
    }

    @Test
    public void aWrongPhoneCodeIsRefused() throws Exception {
        MainActivity main = myTab();
        Activity form = tap(main, my(main, R.id.tv_register));
        type(form, R.id.et_phone, "13900001799");
        String code = code(form, "13900001799");
        type(form, R.id.et_pwd, "secret17");
        type(form, R.id.et_code, "123");
        Views.tap(form.findViewById(R.id.btn_register));
        assertEquals("请输入正确的验证码", ShadowToast.getTextOfLatestToast());

        type(form, R.id.et_code, code.equals("000000") ? "000001" : "000000");
        int toasts = ShadowToast.shownToastCount();
        Views.tap(form.findViewById(R.id.btn_register));
        await(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
        assertFalse(AppInfoSPManager.getInstance().isLogined());
    }

    @Test
    public void nicknameChangedOnItsScreenIsSavedByTheServer() throws Exception {
        MainActivity main = myTab();
        register(main);
        Activity info = tap(main, my(main, R.id.tv_name));
        Activity input = tap(info, R.id.layout_nickname);
        type(input, R.id.et_nickname, "番茄十七");
        Views.tap(input.findViewById(R.id.tv_right));
        assertTrue(input.isFinishing());
        back();
        await(() -> "番茄十七".equals(AppInfoSPManager.getInstance().getUsername()));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("番茄十七", text(info.findViewById(R.id.tv_nickname)));
        back();
        assertEquals("番茄十七", text(my(main, R.id.tv_name)));
    }

    @Test
    public void anEmptyNicknameIsRefused() throws Exception {
        Activity input = tap(start(UserInfoActivity.class, null), R.id.layout_nickname);
        type(input, R.id.et_nickname, "  ");
        Views.tap(input.findViewById(R.id.tv_right));
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(input.isFinishing());
    }

    /** The avatar menu's choice: the camera's or the album's request. */
    private static Intent choose(Activity info, int source) {
        Views.tap(info.findViewById(R.id.layout_avator));
        DialogFragment menu = (DialogFragment) ((FragmentActivity) info).getSupportFragmentManager()
                .findFragmentByTag("SelectPhotoMenuFragment");
        Views.tap(menu.getDialog().findViewById(source));
        return started(info);
    }

    @Test
    public void avatarFromCameraOrAlbumIsCompressedAndUploaded() throws Exception {
        // a device's storage: mounted, its public folders on it
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        MainActivity main = myTab();
        register(main);
        Activity info = tap(main, my(main, R.id.tv_name));

        Intent camera = choose(info, R.id.tv_camera);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.easy.decide.provider.fileprovider", output.getAuthority());
        // the camera app writes its photo where the provider's address points
        File shot = photo(new File(Environment.getExternalStorageDirectory(), "Pictures/camera/" + output.getLastPathSegment()));
        shadowOf(info).receiveResult(camera, Activity.RESULT_OK, null);
        await(() -> AppInfoSPManager.getInstance().getUserAvator() != null);
        String avatar = AppInfoSPManager.getInstance().getUserAvator();
        byte[] uploaded = new OkHttpClient().newCall(new Request.Builder().url(avatar).build()).execute().body().bytes();
        assertTrue("Luban's JPEG", (uploaded[0] & 0xff) == 0xff && (uploaded[1] & 0xff) == 0xd8 && uploaded.length < shot.length());

        Intent album = choose(info, R.id.tv_album);
        assertEquals(Intent.ACTION_PICK, album.getAction());
        File picked = photo(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "a.png"));
        shadowOf(info).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        await(() -> !avatar.equals(AppInfoSPManager.getInstance().getUserAvator()));
        // a photo picker's address, with no file path to read
        String fromFile = AppInfoSPManager.getInstance().getUserAvator();
        Uri content = Uri.parse("content://media/picker/0/1");
        shadowOf(info.getContentResolver()).registerInputStream(content, new FileInputStream(photo(new File(info.getCacheDir(), "b.png"))));
        shadowOf(info).receiveResult(choose(info, R.id.tv_album), Activity.RESULT_OK, new Intent().setData(content));
        await(() -> !fromFile.equals(AppInfoSPManager.getInstance().getUserAvator()));
        back();
        ImageView shown = (ImageView) my(main, R.id.iv_avator);
        await(() -> shown.getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void signingOutInTheSettingsClearsTheAccount() throws Exception {
        MainActivity main = myTab();
        register(main);
        Activity settings = tap(main, my(main, R.id.iv_setting));
        Views.tap(settings.findViewById(R.id.btn_logout));
        assertTrue(settings.isFinishing());
        assertFalse(AppInfoSPManager.getInstance().isLogined());
        assertNull(AppInfoSPManager.getInstance().getUsertoken());
        back();
        assertEquals(View.VISIBLE, my(main, R.id.layout_login).getVisibility());
        assertEquals(View.GONE, my(main, R.id.layout_info).getVisibility());
    }

    @Test
    public void theOfficialSiteOpensWithItsTitleAndAddress() throws Exception {
        MainActivity main = myTab();
        Activity site = tap(main, my(main, R.id.layout_service_download));
        assertEquals("官网", text(site.findViewById(R.id.tv_title)));
        assertEquals("https://official-site.example", shadowOf((WebView) site.findViewById(R.id.webview)).getLastLoadedUrl());
    }
}
