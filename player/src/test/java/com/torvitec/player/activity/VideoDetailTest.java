package com.torvitec.player.activity;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.torvitec.player.App;
import com.torvitec.player.R;
import com.torvitec.player.WithBackend;
import com.torvitec.player.adapter.FragmentPagerAdapterCompat;
import com.torvitec.player.fragment.dialog.SleepDialog;
import com.torvitec.player.manager.AppInfoSPManager;
import com.torvitec.player.model.HistoryMovie;
import com.torvitec.player.model.MovieService;
import com.torvitec.player.player.TomatoVideoPlayer;
import com.torvitec.player.server.M3U8HttpServer;
import com.torvitec.player.util.IntentManager;
import com.torvitec.player.util.floatUtil.FloatWindow;
import com.torvitec.player.widget.FanqieCaptch;
import com.torvitec.player.widget.FloatPlayerView;

import backend.PlayerBackend;
import cn.jzvd.Jzvd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.util.Scanner;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The detail and playback jobs: VideoDetailActivity, opened as IntentManager opens it from a
 * title, with TomatoVideoPlayer over the GSY stand-in. The decision app is installed (the play
 * requests read it) and the app's local server runs on 8896, as MainActivity starts it.
 */
public class VideoDetailTest extends WithBackend {
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<VideoDetailActivity> controller;
    private VideoDetailActivity activity;
    private TomatoVideoPlayer player;

    @Before
    public void installAndStart() throws Exception {
        configure();
        new M3U8HttpServer().execute();
        App.freeAd = 0;
        for (HistoryMovie movie : MovieService.getInstance().getAllMovies()) {
            MovieService.getInstance().deleteMovies(movie);
        }
    }

    @After
    public void close() {
        ShadowLooper.idleMainLooper(); // ButterKnife takes taps again once the looper turns
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    /** Opens a title as a tap on it does; the window lays out before the server's answers are handled. */
    private void open(String videoId) throws Exception {
        IntentManager.start2VideoDetailActivity(app, videoId);
        controller = Robolectric.buildActivity(VideoDetailActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        activity = controller.get();
        player = activity.findViewById(R.id.videoplayer);
        ViewPager pager = activity.findViewById(R.id.vp_video_detail_ji);
        await(() -> pager.getAdapter() != null && player.getMUrl() != null);
    }

    /** Answers the data-use tip (no Wi-Fi under Robolectric) with "play on". */
    private void confirmDataUse() throws Exception {
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(this::playing);
    }

    /** Whether the picture moves on: the position goes forward over a second of the looper's clock. */
    private boolean playing() {
        long before = GSYVideoManager.instance().getCurrentPosition();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return GSYVideoManager.instance().getCurrentPosition() > before;
    }

    private String url() {
        return player.getCurrentPlayer().getMUrl();
    }

    /** Turns the player full screen, as its button does; returns the full-screen player. */
    private TomatoVideoPlayer fullScreen() {
        player.getFullscreenButton().performClick();
        ShadowLooper.idleMainLooper();
        return player.getCurrentPlayer();
    }

    /** The episode buttons of a line's page. */
    private RecyclerView episodes(int line) {
        return lines().getFragment(line).getView().findViewById(R.id.recycleView);
    }

    private FragmentPagerAdapterCompat lines() {
        return (FragmentPagerAdapterCompat) ((ViewPager) activity.findViewById(R.id.vp_video_detail_ji)).getAdapter();
    }

    private void tapLine(int line) {
        ViewGroup tabs = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.stl_video_detail_yuan)).getChildAt(0);
        tabs.getChildAt(line).performClick();
        ShadowLooper.idleMainLooper();
    }

    private void tapEpisode(RecyclerView list, int position) {
        list.scrollToPosition(position);
        ShadowLooper.idleMainLooper();
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.btn_ji).performClick();
        ShadowLooper.idleMainLooper();
    }

    private View popup() {
        PopupWindow window = shadowOf(app).getLatestPopupWindow();
        return window.getContentView();
    }

    @Test
    public void detailLoadsAndEveryEpisodePickerSelectsTheFirstAndTheLast() throws Exception {
        open("5");
        assertEquals("长安食肆", ((TextView) activity.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("简介：长安城里一家小饭馆的人来人往。", ((TextView) activity.findViewById(R.id.tv_desc)).getText().toString());
        assertEquals("长安食肆/8集", ((TextView) activity.findViewById(R.id.tv_playcount)).getText().toString());
        assertEquals(3, lines().getCount());
        assertEquals(8, episodes(0).getAdapter().getItemCount());
        assertEquals("http://cdn.player.example/hls/5/1/index.m3u8", url());
        activity.findViewById(R.id.tv_desc).performClick();
        ShadowLooper.idleMainLooper();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("ViewVideoDetailFragment"));

        tapEpisode(episodes(0), 7);
        assertEquals("http://cdn.player.example/hls/5/8/index.m3u8", url());
        assertEquals("长安食肆 第8集", ((TextView) player.findViewById(R.id.title)).getText().toString());

        activity.findViewById(R.id.tv_more).performClick();
        ShadowLooper.idleMainLooper();
        DialogFragment sheet = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("SelectVideoItemFragment");
        tapEpisode(sheet.getView().findViewById(R.id.recycleView), 0);
        assertEquals("http://cdn.player.example/hls/5/1/index.m3u8", url());

        fullScreen().findViewById(R.id.tv_select).performClick();
        tapEpisode(popup().findViewById(R.id.recycleView), 7);
        assertTrue(player.getCurrentPlayer().isIfCurrentIsFullscreen());
        assertEquals("http://cdn.player.example/hls/5/8/index.m3u8", url());
    }

    @Test
    public void playGoesFromSignThroughThePlayServiceToTheLocalProxy() throws Exception {
        open("5");
        confirmDataUse();
        player.getCurrentPlayer().getStartButton().performClick();
        assertFalse(playing());
        player.getCurrentPlayer().getStartButton().performClick();
        assertTrue(playing());
        player.findViewById(R.id.iv_video_fast_forward).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(GSYVideoManager.instance().getCurrentPosition() >= 15000);

        player.findViewById(R.id.next).performClick();
        await(this::playing);
        assertEquals("http://cdn.player.example/hls/5/2/index.m3u8", url());

        tapLine(2);
        tapEpisode(episodes(2), 0);
        await(() -> url().contains(":8896/"));
        await(this::playing);
        assertEquals("http://127.0.0.1:8896/mdzzng?localip=http://127.0.0.1:8896"
                + "&url=http://cdn.player.example/hls/5/1/index.m3u8&host=http://cdn.player.example", url());
        HttpURLConnection local = (HttpURLConnection) new URL(url()).openConnection();
        String playlist = new Scanner(local.getInputStream(), "UTF-8").useDelimiter("\\A").next();
        assertTrue(playlist, playlist.contains("http://127.0.0.1:8896/mdzzng?localip=http://127.0.0.1:8896&url=http://cdn.player.example/hls/5/1/0.ts"));
    }

    @Test
    public void aFailedAddressIsReportedAndTheNextPlaySkipsTheAd() throws Exception {
        AppInfoSPManager.getInstance().setVideoAdTime(0L);
        open("6");
        assertTrue("the ad before play was counted", AppInfoSPManager.getInstance().getVideoAdTime() > 0);
        tapLine(1);
        tapEpisode(episodes(1), 3);
        await(() -> "播放视频失败，已反馈后台".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(ShadowToast.showedToast("获取视频失败"));
        assertEquals(3, App.freeAd);

        AppInfoSPManager.getInstance().setVideoAdTime(0L);
        tapEpisode(episodes(1), 2);
        await(() -> url().equals("http://cdn.player.example/hls/6/3/index.m3u8"));
        assertEquals(2, App.freeAd);
        assertEquals(0L, (long) AppInfoSPManager.getInstance().getVideoAdTime());
    }

    @Test
    public void aFailedPlayRequestMovesToTheNextLine() throws Exception {
        open("5");
        tapLine(1);
        int closed;
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        AppInfoSPManager.getInstance().setApiPlay("http://127.0.0.1:" + closed + "/"); // the play service is down
        tapEpisode(episodes(1), 2);
        await(() -> ShadowToast.showedToast("播放失败自动换源中，请稍后"));
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.vp_video_detail_ji)).getCurrentItem());
    }

    @Test
    public void speedAndRatioPickersSetThePlayer() throws Exception {
        open("5");
        confirmDataUse();
        TomatoVideoPlayer full = fullScreen();
        full.findViewById(R.id.tv_speed).performClick();
        tapItem(popup().findViewById(R.id.recycleView), 5);
        assertEquals(2.0f, full.getSpeed(), 0f);
        assertEquals("2.0X", ((TextView) full.findViewById(R.id.tv_speed)).getText().toString());

        full.findViewById(R.id.tv_ratio).performClick();
        tapItem(popup().findViewById(R.id.recycleView), 3);
        assertEquals(GSYVideoType.SCREEN_TYPE_16_9, GSYVideoType.getShowType());
    }

    @Test
    public void theSleepTimerStopsPlaybackWhenItsTimeRunsOut() throws Exception {
        open("5");
        confirmDataUse();
        fullScreen().findViewById(R.id.sleep).performClick();
        tapItem(popup().findViewById(R.id.recycleView), 2);
        ShadowLooper.idleMainLooper(29, TimeUnit.MINUTES);
        assertTrue(playing());
        ShadowLooper.idleMainLooper(1, TimeUnit.MINUTES);
        assertFalse(playing());
        assertTrue(ShadowDialog.getLatestDialog() instanceof SleepDialog && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_dialog_sleep).performClick();

        player.getCurrentPlayer().getStartButton().performClick();
        player.getCurrentPlayer().findViewById(R.id.sleep).performClick();
        tapItem(popup().findViewById(R.id.recycleView), 1);
        String episode = url();
        ShadowLooper.idleMainLooper(10, TimeUnit.MINUTES);
        assertEquals("playing to the episode's end stops there", episode, url());
        assertFalse(playing());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void favouriteIsKeptInTheLocalFavourites() throws Exception {
        open("5");
        activity.findViewById(R.id.iv_favor).performClick();
        await(() -> "已添加到喜欢".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("长安食肆", MovieService.getInstance().getFavorById("5").getTitle());
        activity.findViewById(R.id.iv_favor).performClick();
        await(() -> "已取消喜欢".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(MovieService.getInstance().getFavorMovie("5"));
    }

    @Test
    public void watchingRecordsTheEpisodeAndPositionAndReopeningResumesThere() throws Exception {
        open("5");
        confirmDataUse();
        tapEpisode(episodes(0), 2);
        await(this::playing);
        ShadowLooper.idleMainLooper(2, TimeUnit.MINUTES);
        controller.pause().stop();
        await(() -> MovieService.getInstance().getMovie("5") != null);
        HistoryMovie watched = MovieService.getInstance().getMovie("5");
        assertEquals(2, watched.getLastViewJi());
        assertTrue(watched.getLastViewTime() >= 120000 && watched.getLastViewTime() < 130000);
        controller.destroy();

        open("5");
        assertEquals("http://cdn.player.example/hls/5/3/index.m3u8", url());
        confirmDataUse();
        assertTrue(GSYVideoManager.instance().getCurrentPosition() >= watched.getLastViewTime());
    }

    @Test
    public void recommendationsLoadAndOpenTheirDetailAndTheCommentSheetOpens() throws Exception {
        open("5");
        RecyclerView recommended = activity.findViewById(R.id.recycleView_recommend);
        await(() -> recommended.getAdapter() != null);
        assertEquals(2, recommended.getAdapter().getItemCount());

        activity.findViewById(R.id.layout_comment_title).performClick();
        ShadowLooper.idleMainLooper();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("VideoDetailCommentMoreFragment"));

        recommended.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_img).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(VideoDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("6", next.getStringExtra("videoId"));
        await(activity::isFinishing);
    }

    @Test
    public void shareOpensTheChooser() throws Exception {
        open("5");
        activity.findViewById(R.id.iv_share).performClick();
        ShadowLooper.idleMainLooper();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
    }

    @Test
    public void theFloatPlayerCarriesThePlayingTitleOn() throws Exception {
        open("5");
        confirmDataUse();
        String playing = url();
        player.findViewById(R.id.window).performClick();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(activity).getNextStartedActivity().getAction());

        ShadowSettings.setCanDrawOverlays(true);
        player.findViewById(R.id.window).performClick();
        await(activity::isFinishing);
        ShadowWindowManagerImpl windows = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        View shown = windows.getViews().get(windows.getViews().size() - 1);
        assertTrue(((ViewGroup) shown).getChildAt(0) instanceof FloatPlayerView);
        Jzvd floating = (Jzvd) ((ViewGroup) ((ViewGroup) shown).getChildAt(0)).getChildAt(0);
        assertEquals("长安食肆", floating.jzDataSource.title);
        assertEquals(playing, floating.jzDataSource.getCurrentUrl().toString());
        FloatWindow.destroy();
        Jzvd.releaseAllVideos();
    }

    @Test
    public void movieFeedbackIsSentAndAWrongCodeIsRefused() throws Exception {
        ActivityController<SearchActivity> screen = Robolectric.buildActivity(SearchActivity.class).setup();
        SearchActivity search = screen.get();
        ((TextView) search.findViewById(R.id.et_search)).setText("不存在的片子");
        search.findViewById(R.id.tv_search).performClick();
        await(() -> search.findViewById(R.id.iv_search_result_feedback).isShown());
        search.findViewById(R.id.iv_search_result_feedback).performClick();
        ShadowLooper.idleMainLooper();
        DialogFragment dialog = (DialogFragment) search.getSupportFragmentManager().findFragmentByTag("movie_feedback");
        View form = dialog.getView();
        ((TextView) form.findViewById(R.id.et_moview_feedback_code)).setText("");
        form.findViewById(R.id.iv_feedback).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(form.findViewById(R.id.tv_movie_feedback_yanzhengmacuowu).isShown());
        ((TextView) form.findViewById(R.id.et_moview_feedback_code)).setText(FanqieCaptch.getInstance().getCode());
        // the user leaves the app at once, and the server answers after the dialog has closed itself
        synchronized (ReflectionHelpers.<Object>getStaticField(PlayerBackend.class, "backend")) {
            form.findViewById(R.id.iv_feedback).performClick();
            screen.pause().saveInstanceState(new Bundle()).stop();
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            assertFalse(dialog.isAdded());
        }
        await(() -> "反馈成功,请10分钟后再来搜索".equals(ShadowToast.getTextOfLatestToast()));
    }

    private void tapItem(RecyclerView list, int position) {
        ShadowLooper.idleMainLooper();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        ShadowLooper.idleMainLooper();
    }
}
