package com.torvitec.player.fragment;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.torvitec.player.R;
import com.torvitec.player.WithBackend;
import com.torvitec.player.activity.ExplorerDetailActivity;
import com.torvitec.player.activity.MainActivity;
import com.torvitec.player.activity.VideoDetailActivity;
import com.torvitec.player.bean.NewHomeMovieAlbum;
import com.torvitec.player.bean.VideoChannel;
import com.torvitec.player.httprequest.RetrofitManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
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
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import me.drakeet.multitype.MultiTypeAdapter;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

import static com.torvitec.player.Views.find;
import static com.torvitec.player.Views.list;
import static com.torvitec.player.Views.pullToRefresh;
import static com.torvitec.player.Views.started;
import static com.torvitec.player.Views.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The jobs of MainActivity's 首页 tab (FBMainIndexFragment: the recommend feed) and 频道 tab
 * (MainIndexFragment: the type pages). A gate in front of the stand-in server notes each request
 * and can answer a path itself (an empty or failed answer).
 */
public class HomeTabTest extends WithBackend {
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private final Map<String, String> answers = new ConcurrentHashMap<>();
    private HttpServer gate;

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
        String path = uri.getPath().replaceFirst("^/wolong/", "/");
        requests.add(URLDecoder.decode(path + "?" + uri.getRawQuery(), "UTF-8"));
        String answer = answers.get(path);
        byte[] body = answer == null ? null : answer.getBytes(StandardCharsets.UTF_8);
        int status = 200;
        if (body == null) {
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

    /** The app's client keeps its connections to the last proxy: drop them. */
    private static void dropConnections() throws Exception {
        RetrofitManager.getInstance();
        Field field = RetrofitManager.class.getDeclaredField("retrofit");
        field.setAccessible(true);
        ((OkHttpClient) ((Retrofit) field.get(null)).callFactory()).connectionPool().evictAll();
    }

    /** Starts the main screen, taps its tab and returns the page the tab shows. */
    private static Fragment tab(int index) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabHost) main.findViewById(android.R.id.tabhost)).getTabWidget().getChildAt(index).performClick();
        ShadowLooper.idleMainLooper();
        return shown(main.getSupportFragmentManager(), main.findViewById(R.id.view_pager));
    }

    /** The page a FragmentPagerAdapter shows in pager, by the adapter's tag. */
    private static Fragment shown(FragmentManager manager, View pager) {
        return manager.findFragmentByTag("android:switcher:" + pager.getId() + ":" + ((ViewPager) pager).getCurrentItem());
    }

    /** The 首页 tab's one page, titled 首页: the recommend feed. */
    private static MainIndexRecommendFragment recommend() {
        FBMainIndexFragment home = (FBMainIndexFragment) tab(0);
        assertEquals("1 首页", home.viewpagerChannel.getAdapter().getCount() + " " + home.viewpagerChannel.getAdapter().getPageTitle(0));
        return (MainIndexRecommendFragment) shown(home.getParentFragmentManager(), home.viewpagerChannel);
    }

    private MainIndexFragment channels() throws Exception {
        MainIndexFragment channels = (MainIndexFragment) tab(1);
        await(() -> channels.viewpagerChannel.getAdapter() != null);
        return channels;
    }

    /** Taps a channel's tab on the 频道 tab and returns its page. */
    private static MainIndexTypeFragment open(MainIndexFragment channels, String title) {
        text(channels.tabChannel, title).performClick();
        ShadowLooper.idleMainLooper();
        return (MainIndexTypeFragment) shown(channels.getChildFragmentManager(), channels.viewpagerChannel);
    }

    /** The 纪录片 page, scrolled to its end: its 21 titles come in two pages. */
    private MainIndexTypeFragment pagedDocumentaries() throws Exception {
        MainIndexTypeFragment docs = open(channels(), "纪录片");
        RecyclerView grid = list(docs.recyclerView);
        await(() -> grid.getAdapter().getItemCount() == 20);
        grid.scrollBy(0, 100000);
        await(() -> grid.getAdapter().getItemCount() == 21);
        return docs;
    }

    /** The queries of the requests that reached the server, by path start. */
    private List<String> asked(String start) {
        return requests.stream().filter(r -> r.startsWith("/" + start)).map(r -> r.substring(r.indexOf('?') + 1)).collect(Collectors.toList());
    }

    private static void idle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }

    /** The recommend feed, from the 首页 tab. */
    @Test
    public void homeTabShowsTheRecommendFeedWhoseItemsOpenTheirScreens() throws Exception {
        MainIndexRecommendFragment recommend = recommend();
        RecyclerView rows = list(recommend.rvMovie);
        await(() -> rows.getAdapter().getItemCount() == 5 && text(rows, "铁拳行动") != null);
        assertEquals(1, asked("ad/banner?position=home&").size());
        assertEquals("[周末片单, 追剧专区, 合家欢, 热血动画]", ((MultiTypeAdapter) rows.getAdapter()).getItems().subList(1, 5)
                .stream().map(a -> ((NewHomeMovieAlbum) a).getAlbumTitle()).collect(Collectors.toList()).toString());

        // The banners turn by themselves, and each opens what its address names.
        ViewPager banners = (ViewPager) find(rows, v -> v instanceof ViewPager);
        int shown = banners.getCurrentItem();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals(shown + 1, banners.getCurrentItem());
        ((ViewGroup) text(banners, "星海迷航 独家上线").getParent()).getChildAt(0).performClick();
        assertEquals("3", started(VideoDetailActivity.class).getStringExtra("videoId"));
        ((ViewGroup) text(banners, "周末片单").getParent()).getChildAt(0).performClick();
        assertEquals("1", started(ExplorerDetailActivity.class).getStringExtra("albumId"));

        text(rows, "铁拳行动").performClick();
        assertEquals("1", started(VideoDetailActivity.class).getStringExtra("videoId"));
        text(rows, "更多").performClick();
        Intent more = started(ExplorerDetailActivity.class);
        assertEquals("周末片单 1", more.getStringExtra("name") + " " + more.getStringExtra("albumId"));

        // Pull to refresh asks for the first page again and lists it anew.
        pullToRefresh(recommend.rvMovie);
        await(() -> asked("gae/video/home?").size() == 2);
        idle();
        assertTrue(asked("gae/video/home?").get(1).startsWith("ver=1.2.0&platform=android&page=0&"));
        assertEquals(5, rows.getAdapter().getItemCount());
    }

    /** The 频道 tab; the recommend channel (id 0) is the 首页 tab's. */
    @Test
    public void channelsTabShowsATypePagePerChannelButTheRecommendOne() throws Exception {
        MainIndexFragment channels = channels();
        String[] titles = {"电影", "电视剧", "综艺", "动漫", "纪录片"};
        assertEquals(titles.length, channels.viewpagerChannel.getAdapter().getCount());
        for (int i = 0; i < titles.length; i++) {
            VideoChannel channel = (VideoChannel) open(channels, titles[i]).getArguments().getSerializable("channel");
            assertEquals(i + ":" + titles[i], channels.viewpagerChannel.getCurrentItem() + ":" + channel.getTitle());
        }
    }

    /** On a 频道 page: filters ask for the first page with their values; paging for the next. */
    @Test
    public void typePageFiltersAndPagingReachTheServer() throws Exception {
        MainIndexTypeFragment docs = pagedDocumentaries();
        RecyclerView grid = list(docs.recyclerView);

        text(docs.viewType, "自然").performClick();
        await(() -> grid.getAdapter().getItemCount() == 7);
        text(docs.viewArea, "英国").performClick();
        await(() -> grid.getAdapter().getItemCount() == 4);
        text(docs.viewYear, "2019").performClick();
        await(() -> grid.getAdapter().getItemCount() == 2);
        idle();
        assertTrue(text(grid, "深海微光") != null && text(grid, "雨林日记") != null);
        assertEquals("英国·自然·2019", docs.tvAllType.getText().toString());
        assertEquals("[type=5&area=全部&year=全部&subtype=全部&page=0&size=20, type=5&area=全部&year=全部&subtype=全部&page=1&size=20, "
                + "type=5&area=全部&year=全部&subtype=自然&page=0&size=20, type=5&area=英国&year=全部&subtype=自然&page=0&size=20, "
                + "type=5&area=英国&year=2019&subtype=自然&page=0&size=20]", asked("gae/video/list?type=5").toString());
    }

    @Test
    public void pagingPastTheLastPageAsksNothingUntilTheListIsReloaded() throws Exception {
        MainIndexTypeFragment docs = pagedDocumentaries();
        RecyclerView grid = list(docs.recyclerView);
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
    public void anEmptyChannelListLeavesTheChannelsTabWithoutPages() throws Exception {
        answers.put("/gae/video/channels", "{\"code\":200,\"msg\":\"ok\",\"data\":[]}");
        MainIndexFragment channels = (MainIndexFragment) tab(1);
        await(() -> asked("gae/video/channels").size() == 1);
        idle();
        assertEquals(null, channels.viewpagerChannel.getAdapter());
        assertEquals(0, ((ViewGroup) channels.tabChannel.getChildAt(0)).getChildCount());
    }

    @Test
    public void aFailedLoadShowsTheServersMessageAndTheListReloadsLater() throws Exception {
        answers.put("/gae/video/list", "{\"code\":500,\"msg\":\"服务器繁忙\",\"data\":null}");
        MainIndexTypeFragment docs = open(channels(), "纪录片");
        await(() -> asked("gae/video/list?type=5").size() == 1);
        idle();
        assertEquals("服务器繁忙", ShadowToast.getTextOfLatestToast());
        assertEquals(0, list(docs.recyclerView).getAdapter().getItemCount());

        answers.clear();
        pullToRefresh(docs.recyclerView);
        await(() -> list(docs.recyclerView).getAdapter().getItemCount() == 20);
    }
}
