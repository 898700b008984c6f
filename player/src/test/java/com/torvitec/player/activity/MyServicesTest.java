package com.torvitec.player.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.torvitec.player.R;
import com.torvitec.player.WithBackend;
import com.torvitec.player.http.HttpApiServiceProvider;
import com.torvitec.player.httprequest.HttpApiService;
import com.torvitec.player.manager.AppInfoSPManager;
import com.torvitec.player.model.DBManager;
import com.torvitec.player.model.HistoryMovie;
import com.torvitec.player.model.MovieService;
import com.torvitec.player.util.DateUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

import backend.PlayerBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.torvitec.player.Views.list;
import static com.torvitec.player.Views.tap;
import static org.robolectric.Shadows.shadowOf;

/**
 * Favourites, history, coins, missions, invitations, messages and feedback, each opened
 * from the My tab of a user signed in through the register screen.
 */
public class MyServicesTest extends WithBackend {
    private final Application app = RuntimeEnvironment.getApplication();
    private String phone;
    private View my;

    /** Registers a new phone through RegisterFirstActivity, then opens the My tab. */
    @Before
    public void signInAndOpenMyTab() throws Exception {
        AppInfoSPManager.getInstance().init();
        configure();
        RegisterFirstActivity register = Robolectric.buildActivity(RegisterFirstActivity.class).setup().get();
        phone = "139" + (10000000 + new Random().nextInt(90000000));
        register.etPhone.setText(phone);
        tap(register.tvCode);
        await(() -> PlayerBackend.sentCode(phone) != null);
        register.etCode.setText(PlayerBackend.sentCode(phone));
        register.etPwd.setText("secret1");
        tap(register.findViewById(R.id.btn_register));
        await(register::isFinishing);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.mTabHost.getTabWidget().getChildAt(3));
        my = main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":3").getView();
        shadowOf(app).clearNextStartedActivities();
        DBManager.getInstance().getDaoSession().getHistoryMovieDao().deleteAll();
    }

    private static HttpApiService api() {
        return HttpApiServiceProvider.getInstance().provideApiService();
    }

    /** Taps a view of the My tab and opens the screen it starts. */
    private <T extends Activity> T open(int id, Class<T> screen) {
        tap(my.findViewById(id));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /** The text of each row the list shows (a title, or a day header's), after a layout. */
    private static List<String> rows(RecyclerView list) {
        ShadowLooper.idleMainLooper();
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            for (int id : new int[]{R.id.tv_name, R.id.tv_title, R.id.tv_time}) {
                if (row.findViewById(id) != null) {
                    texts.add(((TextView) row.findViewById(id)).getText().toString());
                    break;
                }
            }
        }
        return texts;
    }

    private static View row(RecyclerView list, int position) {
        rows(list);
        return list.getLayoutManager().findViewByPosition(position);
    }

    private String startedVideo() {
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(VideoDetailActivity.class.getName(), next.getComponent().getClassName());
        return next.getStringExtra("videoId");
    }

    /** The server's favourites, edit mode, one selected and deleted, then a title opened. */
    @Test
    public void serverFavouritesEditDeleteAndOpen() throws Exception {
        for (long id : new long[]{1, 5, 8}) {
            api().favor(id).toBlocking().first();
        }
        FavorListActivity favor = open(R.id.layout_favor, FavorListActivity.class);
        RecyclerView list = list(favor.recyclerView);
        await(() -> rows(list).size() == 3);
        assertEquals("[周末去露营, 长安食肆, 铁拳行动]", rows(list).toString());
        tap(favor.tvRight);
        assertEquals(View.VISIBLE, favor.layoutDel.getVisibility());
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.cb_select).getVisibility());
        tap(row(list, 0));
        assertTrue(row(list, 0).findViewById(R.id.cb_select).isSelected());
        tap(favor.tvDel);
        await(() -> rows(list).size() == 2);
        assertEquals("取消收藏成功", ShadowToast.getTextOfLatestToast());
        assertEquals("[长安食肆, 铁拳行动]", rows(list).toString());
        assertEquals(2, api().favorList(0, 10).toBlocking().first().getData().getItems().size());
        tap(favor.tvRight);
        assertEquals(View.GONE, favor.layoutDel.getVisibility());
        tap(row(list, 0));
        assertEquals("5", startedVideo());
    }

    private static void watched(String videoId, String title, long secondsAgo) {
        HistoryMovie movie = new HistoryMovie();
        movie.setVideoId(videoId);
        movie.setTitle(title);
        movie.setViewTime(DateUtil.getFormatTime(new Date(System.currentTimeMillis() - secondsAgo * 1000)));
        MovieService.getInstance().saveMovie(movie);
    }

    /** The history by day from the My tab; edit mode deletes one title; a title opens. */
    @Test
    public void historyEditDeleteAndOpen() throws Exception {
        watched("4", "雨夜追凶", 3 * 86400);
        watched("10", "少年剑客", 1);
        watched("2", "快递小哥的奇妙一天", 0);
        ViewHistoryListActivity history = open(R.id.layout_record, ViewHistoryListActivity.class);
        RecyclerView list = history.findViewById(R.id.recycleView);
        assertEquals("[今天, 快递小哥的奇妙一天, 少年剑客, 七天内, 雨夜追凶]", rows(list).toString());
        tap(history.findViewById(R.id.tv_right));
        tap(row(list, 2));
        TextView del = history.findViewById(R.id.tv_del);
        assertEquals("删除(1)", del.getText().toString());
        tap(del);
        assertEquals("[今天, 快递小哥的奇妙一天, 七天内, 雨夜追凶]", rows(list).toString());
        assertNull(MovieService.getInstance().getMovie("10"));
        tap(history.findViewById(R.id.tv_right));
        tap(row(list, 3));
        assertEquals("4", startedVideo());
    }

    /** Select all then delete, in edit mode: the server's favourites (ids joined), the local ones and the history. */
    @Test
    public void deleteAllInEditMode() throws Exception {
        api().favor(3).toBlocking().first();
        api().favor(7).toBlocking().first();
        FavorListActivity favor = open(R.id.layout_favor, FavorListActivity.class);
        await(() -> rows(list(favor.recyclerView)).size() == 2);
        tap(favor.tvRight);
        tap(favor.tvAll);
        assertEquals("取消全选", favor.tvAll.getText().toString());
        tap(favor.tvDel);
        await(() -> rows(list(favor.recyclerView)).isEmpty());
        assertTrue(api().favorList(0, 10).toBlocking().first().getData().getItems().isEmpty());

        watched("4", "雨夜追凶", 0);
        watched("2", "快递小哥的奇妙一天", 9 * 86400);
        ViewHistoryListActivity history = open(R.id.layout_record, ViewHistoryListActivity.class);
        tap(history.findViewById(R.id.tv_right));
        tap(history.findViewById(R.id.tv_all));
        assertEquals("删除(2)", ((TextView) history.findViewById(R.id.tv_del)).getText().toString());
        tap(history.findViewById(R.id.tv_del));
        assertTrue(rows(history.findViewById(R.id.recycleView)).isEmpty());
        assertTrue(MovieService.getInstance().getAllMovies().isEmpty());
    }

    /** The balance and the coin log from the server; the log's next page comes at its end. */
    @Test
    public void coinBalanceAndLogPages() throws Exception {
        for (int i = 1; i <= 55; i++) {
            PlayerBackend.credit(phone, i, "任务" + i);
        }
        WolongCoinActivity coins = open(R.id.tv_center_coin, WolongCoinActivity.class);
        RecyclerView list = list(coins.recyclerView);
        await(() -> "1540".equals(coins.tvCount.getText().toString()));
        await(() -> list.getAdapter().getItemCount() == 50);
        assertEquals("55肥波币", ((TextView) row(list, 0).findViewById(R.id.tv_coin_count)).getText().toString());
        assertEquals("任务55", rows(list).get(0));
        list.scrollBy(0, 100000);
        await(() -> list.getAdapter().getItemCount() == 55);
        list.scrollBy(0, 100000);
        ShadowLooper.idleMainLooper();
        assertEquals(55, list.getAdapter().getItemCount());
    }

    private ExchangeCenterActivity exchange(int coin) throws Exception {
        PlayerBackend.credit(phone, coin, "签到");
        ExchangeCenterActivity exchange = open(R.id.tv_center_exchange, ExchangeCenterActivity.class);
        await(() -> exchange.viewExchangeList.getAdapter() != null);
        assertEquals(String.valueOf(coin), exchange.tvCoinCount.getText().toString());
        return exchange;
    }

    private static TextView button(RecyclerView list, int position) {
        return row(list, position).findViewById(R.id.btn_do);
    }

    /** What coins buy; an exchange takes the coins off the balance shown and keeps the VIP term. */
    @Test
    public void exchangeTakesCoinsOffTheBalance() throws Exception {
        ExchangeCenterActivity exchange = exchange(60);
        RecyclerView list = exchange.viewExchangeList;
        assertEquals("[7天会员, 30天会员]", rows(list).toString());
        assertEquals("去兑换", button(list, 0).getText().toString());
        assertEquals("余额不足", button(list, 1).getText().toString());
        tap(button(list, 0));
        await(() -> "10".equals(exchange.tvCoinCount.getText().toString()));
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
        assertEquals(10, AppInfoSPManager.getInstance().getCoin());
        assertEquals(1, AppInfoSPManager.getInstance().getUserVip());
        assertEquals(10, api().coinBalance().toBlocking().first().getData().getCoin());
    }

    /** Too few coins: the screen sends nothing; when the balance fell since the list came, the server refuses. */
    @Test
    public void exchangeRefusedForTooFewCoins() throws Exception {
        ExchangeCenterActivity exchange = exchange(60);
        RecyclerView list = exchange.viewExchangeList;
        int toasts = ShadowToast.shownToastCount();
        tap(button(list, 1));
        Thread.sleep(200);
        ShadowLooper.idleMainLooper();
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertEquals(60, api().coinBalance().toBlocking().first().getData().getCoin());
        api().buyVip("vip7").toBlocking().first();
        tap(button(list, 0));
        await(() -> "肥波币不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("60", exchange.tvCoinCount.getText().toString());
        assertEquals(10, api().coinBalance().toBlocking().first().getData().getCoin());
    }

    /** The mission centre lists the server's missions with their rewards; the invite page shows the user's code. */
    @Test
    public void missionsAndInviteCode() throws Exception {
        MissionCenterActivity missions = open(R.id.tv_center_mission, MissionCenterActivity.class);
        assertEquals("任务中心", ((TextView) missions.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView list = missions.findViewById(R.id.recycleView);
        await(() -> rows(list).size() == 2);
        assertEquals("[每日签到, 邀请好友]", rows(list).toString());
        assertEquals("+10肥波币/个", ((TextView) row(list, 0).findViewById(R.id.tv_coin_count)).getText().toString());
        String code = api().getUserInfo().toBlocking().first().getData().getInviteCode();
        await(() -> code.equals(AppInfoSPManager.getInstance().getInviteCode()));
        InviteActivity invite = open(R.id.tv_center_invite, InviteActivity.class);
        assertEquals(code, ((TextView) invite.findViewById(R.id.tv_invite_code)).getText().toString());
        assertTrue(((TextView) invite.findViewById(R.id.tv_desc)).getText().toString().contains(code));
    }

    /** The bell opens the app's notices. */
    @Test
    public void messagesListTheNotices() throws Exception {
        SystemMessageListActivity notices = open(R.id.iv_notice, SystemMessageListActivity.class);
        RecyclerView list = notices.findViewById(R.id.recycleView);
        await(() -> rows(list).size() == 2);
        assertEquals("[新片上线, 签到有礼]", rows(list).toString());
        assertEquals("每日签到领10肥波币。", ((TextView) row(list, 1).findViewById(R.id.tv_content)).getText().toString());
    }

    private FeedbackActivity feedback() {
        return open(R.id.layout_service_feedback, FeedbackActivity.class);
    }

    /** A question type, a text and a contact go to the server; the screen closes. */
    @Test
    public void feedbackReachesTheServer() throws Exception {
        int before = PlayerBackend.feedback().size();
        FeedbackActivity feedback = feedback();
        tap(row(feedback.recyclerView, 1));
        tap(row(feedback.recyclerView, 2));
        feedback.etContent.setText("第三集没有声音");
        feedback.etContact.setText(phone);
        tap(feedback.tvRight);
        await(feedback::isFinishing);
        assertEquals("反馈成功", ShadowToast.getTextOfLatestToast());
        JsonObject sent = PlayerBackend.feedback().get(before);
        assertEquals("播放问题,画面问题", sent.get("question").getAsString());
        assertEquals("第三集没有声音", sent.get("text").getAsString());
        assertEquals(AppInfoSPManager.getInstance().getUserId(), sent.get("userid").getAsString());
    }

    /** Nothing is sent without a question type, a text or a contact, each refused with its message. */
    @Test
    public void emptyFeedbackRefused() throws Exception {
        int before = PlayerBackend.feedback().size();
        FeedbackActivity feedback = feedback();
        tap(feedback.tvRight);
        assertEquals("请选择您遇到的问题", ShadowToast.getTextOfLatestToast());
        tap(row(feedback.recyclerView, 0));
        feedback.etContact.setText(phone);
        tap(feedback.tvRight);
        assertEquals("反馈内容不能为空", ShadowToast.getTextOfLatestToast());
        feedback.etContent.setText("希望加上倍速");
        feedback.etContact.setText("");
        tap(feedback.tvRight);
        assertEquals("联系方式不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());
        assertEquals(before, PlayerBackend.feedback().size());
    }
}
