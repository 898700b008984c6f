package com.torvitec.player.fragment;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.torvitec.player.WithBackend;
import com.torvitec.player.activity.MainActivity;
import com.torvitec.player.bean.NewHomeMovieAlbum;
import com.torvitec.player.httprequest.RetrofitManager;
import com.torvitec.player.widget.RefreshRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import me.drakeet.multitype.MultiTypeAdapter;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home tab (MainIndexFragment, first page of MainActivity): its channel tabs, the recommend
 * page and the type pages, through the stand-in server. A gate in front of the server notes each
 * request that reaches it and can answer a path itself (an empty or failed answer).
 */
public class HomeTabTest extends WithBackend {
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private final Map<String, String> answers = new ConcurrentHashMap<>();
    private HttpServer gate;
    private MainActivity main;

    @Before
    public void openGate() throws Exception {
        int backend = Integer.parseInt(System.getProperty("http.proxyPort"));
        configure();
        gate = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        gate.createContext("/", ex -> pass(ex, backend));
        gate.start();
        System.setProperty("http.proxyPort", String.valueOf(gate.getAddress().getPort()));
        dropConnections();
    }

    @After
    public void closeGate() throws Exception {
        gate.stop(0);
        dropConnections();
    }

    private void pass(HttpExchange ex, int backend) throws IOException {
        URI uri = ex.getRequestURI();
        // The API's address has /wolong/ or not, as the config was when the client was first built.
        requests.add(URLDecoder.decode(uri.getRawPath().replaceFirst("^/wolong/", "/") + "?" + uri.getRawQuery(), "UTF-8"));
        byte[] body;
        int status = 200;
        String answer = answers.get(uri.getPath().replaceFirst("^/wolong/", "/"));
        if (answer != null) {
            body = answer.getBytes(StandardCharsets.UTF_8);
        } else {
            HttpURLConnection c = (HttpURLConnection) uri.toURL().openConnection(
                    new Proxy(Proxy.Type.HTTP, new InetSocketAddress("localhost", backend)));
            c.setRequestMethod(ex.getRequestMethod());
            for (String h : new String[]{"Content-Type", "Authorization"}) {
                if (ex.getRequestHeaders().containsKey(h)) c.setRequestProperty(h, ex.getRequestHeaders().getFirst(h));
            }
            byte[] sent = ex.getRequestBody().readAllBytes();
            if (sent.length > 0) {
                c.setDoOutput(true);
                c.getOutputStream().write(sent);
            }
            status = c.getResponseCode();
            InputStream in = status < 400 ? c.getInputStream() : c.getErrorStream();
            body = in == null ? new byte[0] : in.readAllBytes();
        }
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** The app's client keeps its connections to the last proxy: drop them so the next calls go to the one set now. */
    private static void dropConnections() throws Exception {
        RetrofitManager.getInstance();
        Field field = RetrofitManager.class.getDeclaredField("retrofit");
        field.setAccessible(true);
        ((OkHttpClient) ((Retrofit) field.get(null)).callFactory()).connectionPool().evictAll();
    }

    private MainIndexFragment openHome() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        return (MainIndexFragment) page(f -> f instanceof MainIndexFragment);
    }

    private Fragment page(Predicate<Fragment> which) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (which.test(f)) return f;
        }
        return null;
    }

    private MainIndexTypeFragment typePage(int type) throws Exception {
        await(() -> page(f -> f instanceof MainIndexTypeFragment && f.getArguments().getInt("type") == type) != null);
        return (MainIndexTypeFragment) page(f -> f instanceof MainIndexTypeFragment && f.getArguments().getInt("type") == type);
    }

    /** The queries of the requests that reached the server under the API's address + start. */
    private List<String> asked(String start) {
        List<String> found = new ArrayList<>();
        for (String r : requests) if (r.startsWith("/" + start)) found.add(r.substring(r.indexOf('?') + 1));
        return found;
    }

    private static View find(View root, Predicate<View> which) {
        if (which.test(root)) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = find(((ViewGroup) root).getChildAt(i), which);
                if (v != null) return v;
            }
        }
        return null;
    }

    private static View text(View root, String text) {
        return find(root, v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()));
    }

    private static RecyclerView list(View root) {
        return (RecyclerView) find(root, v -> v instanceof RecyclerView);
    }

    private Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** What a pull far enough down starts (the frame's own animations never end on the test's still clock). */
    private static void pullToRefresh(RefreshRecyclerView list) throws Exception {
        Field field = RefreshRecyclerView.class.getDeclaredField("refreshListener");
        field.setAccessible(true);
        ((RefreshRecyclerView.OnRefreshListener) field.get(list)).onRefresh();
    }

    private static void idle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }

    @Test
    public void homeShowsTheServersChannelsWithTheRecommendPageFirst() throws Exception {
        MainIndexFragment home = openHome();
        await(() -> home.viewpagerChannel.getAdapter() != null);
        String[] titles = {"推荐", "电影", "电视剧", "综艺", "动漫", "纪录片"};
        assertEquals(titles.length, home.viewpagerChannel.getAdapter().getCount());
        for (String title : titles) assertTrue(title, text(home.tabChannel, title) != null);
        assertTrue(page(f -> String.valueOf(f.getTag()).endsWith(home.viewpagerChannel.getId() + ":0")) instanceof MainIndexRecommendFragment);
        for (int type = 1; type <= 5; type++) assertTrue(typePage(type).getArguments().getSerializable("channel") != null);

        text(home.tabChannel, "综艺").performClick();
        assertEquals(3, home.viewpagerChannel.getCurrentItem());
    }

    @Test
    public void recommendPageShowsBannersAndAlbumsThatOpenTheirScreens() throws Exception {
        openHome();
        await(() -> page(f -> f instanceof MainIndexRecommendFragment) != null);
        MainIndexRecommendFragment recommend = (MainIndexRecommendFragment) page(f -> f instanceof MainIndexRecommendFragment);
        RecyclerView rows = list(recommend.rvMovie);
        await(() -> rows.getAdapter().getItemCount() == 5 && text(rows, "铁拳行动") != null);
        assertEquals(1, asked("ad/banner?position=home&").size());
        List<String> albums = new ArrayList<>();
        for (Object item : ((MultiTypeAdapter) rows.getAdapter()).getItems()) {
            if (item instanceof NewHomeMovieAlbum) albums.add(((NewHomeMovieAlbum) item).getAlbumTitle());
        }
        assertEquals("[周末片单, 追剧专区, 合家欢, 热血动画]", albums.toString());

        // The banners turn by themselves, and each opens what its address names.
        ViewPager banners = (ViewPager) find(rows, v -> v instanceof ViewPager);
        int shown = banners.getCurrentItem();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals(shown + 1, banners.getCurrentItem());
        ((ViewGroup) text(banners, "星海迷航 独家上线").getParent()).getChildAt(0).performClick();
        assertEquals("3", started().getStringExtra("videoId"));
        ((ViewGroup) text(banners, "周末片单").getParent()).getChildAt(0).performClick();
        Intent album = started();
        assertEquals("com.torvitec.player.activity.ExplorerDetailActivity", album.getComponent().getClassName());
        assertEquals("1", album.getStringExtra("albumId"));

        text(rows, "铁拳行动").performClick();
        Intent detail = started();
        assertEquals("com.torvitec.player.activity.VideoDetailActivity", detail.getComponent().getClassName());
        assertEquals("1", detail.getStringExtra("videoId"));
        text(rows, "更多").performClick();
        Intent more = started();
        assertEquals("周末片单", more.getStringExtra("name"));
        assertEquals("1", more.getStringExtra("albumId"));
        assertTrue((more.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // Pull to refresh asks for the first page again and lists it anew.
        pullToRefresh(recommend.rvMovie);
        await(() -> asked("gae/video/home?").size() == 2);
        idle();
        assertTrue(asked("gae/video/home?").get(1).startsWith("ver=1.2.0&platform=android&page=0&"));
        assertEquals(5, rows.getAdapter().getItemCount());
    }

    @Test
    public void searchIconOpensSearch() throws Exception {
        openHome();
        await(() -> page(f -> f instanceof MainIndexRecommendFragment) != null);
        ((MainIndexRecommendFragment) page(f -> f instanceof MainIndexRecommendFragment)).ivIndexSearch.performClick();
        assertEquals("com.torvitec.player.activity.SearchActivity", started().getComponent().getClassName());
    }

    @Test
    public void typePageLoadsTheNextPageWhenScrolledToItsEnd() throws Exception {
        openHome();
        MainIndexTypeFragment docs = typePage(5);
        RecyclerView grid = list(docs.recyclerView);
        await(() -> grid.getAdapter().getItemCount() == 20);
        grid.scrollBy(0, 100000);
        await(() -> grid.getAdapter().getItemCount() == 21);
        assertEquals("[type=5&area=全部&year=全部&subtype=全部&page=0&size=20, type=5&area=全部&year=全部&subtype=全部&page=1&size=20]",
                asked("gae/video/list?type=5").toString());
    }

    @Test
    public void typePageFiltersReachTheServerAndRestartItsPaging() throws Exception {
        openHome();
        MainIndexTypeFragment docs = typePage(5);
        RecyclerView grid = list(docs.recyclerView);
        await(() -> grid.getAdapter().getItemCount() == 20);
        grid.scrollBy(0, 100000);
        await(() -> grid.getAdapter().getItemCount() == 21);

        text(docs.viewType, "自然").performClick();
        await(() -> grid.getAdapter().getItemCount() == 7);
        text(docs.viewArea, "英国").performClick();
        await(() -> grid.getAdapter().getItemCount() == 4);
        text(docs.viewYear, "2019").performClick();
        await(() -> grid.getAdapter().getItemCount() == 2);
        idle();
        assertTrue(text(grid, "深海微光") != null && text(grid, "雨林日记") != null);
        assertEquals("英国·自然·2019", docs.tvAllType.getText().toString());
        assertEquals("[type=5&area=全部&year=全部&subtype=自然&page=0&size=20, type=5&area=英国&year=全部&subtype=自然&page=0&size=20, "
                + "type=5&area=英国&year=2019&subtype=自然&page=0&size=20]", asked("gae/video/list?type=5").subList(2, 5).toString());
    }

    @Test
    public void pagingPastTheLastPageAsksNothingUntilTheListIsReloaded() throws Exception {
        openHome();
        MainIndexTypeFragment docs = typePage(5);
        RecyclerView grid = list(docs.recyclerView);
        await(() -> grid.getAdapter().getItemCount() == 20);
        grid.scrollBy(0, 100000);
        await(() -> grid.getAdapter().getItemCount() == 21);
        idle();
        grid.scrollBy(0, -300);
        grid.scrollBy(0, 100000);
        idle();
        assertEquals(2, asked("gae/video/list?type=5").size());

        pullToRefresh(docs.recyclerView);
        await(() -> asked("gae/video/list?type=5").size() == 3 && grid.getAdapter().getItemCount() == 20);
        grid.scrollToPosition(0);
        idle();
        grid.scrollBy(0, 100000);
        await(() -> grid.getAdapter().getItemCount() == 21);
        assertTrue(asked("gae/video/list?type=5").get(3).contains("&page=1&"));
    }

    @Test
    public void anEmptyChannelListLeavesTheHomeWithoutPages() throws Exception {
        answers.put("/gae/video/channels", "{\"code\":200,\"msg\":\"ok\",\"data\":[]}");
        MainIndexFragment home = openHome();
        await(() -> asked("gae/video/channels").size() == 1);
        idle();
        assertEquals(null, home.viewpagerChannel.getAdapter());
        assertEquals(0, ((ViewGroup) home.tabChannel.getChildAt(0)).getChildCount());
    }

    @Test
    public void aFailedLoadShowsTheServersMessageAndTheListReloadsLater() throws Exception {
        answers.put("/gae/video/list", "{\"code\":500,\"msg\":\"服务器繁忙\",\"data\":null}");
        openHome();
        MainIndexTypeFragment docs = typePage(5);
        await(() -> asked("gae/video/list?type=5").size() == 1);
        idle();
        assertEquals("服务器繁忙", ShadowToast.getTextOfLatestToast());
        assertEquals(0, list(docs.recyclerView).getAdapter().getItemCount());

        answers.clear();
        pullToRefresh(docs.recyclerView);
        await(() -> list(docs.recyclerView).getAdapter().getItemCount() == 20);
    }
}
