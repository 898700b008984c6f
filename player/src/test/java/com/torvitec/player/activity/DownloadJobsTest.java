package com.torvitec.player.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadEntity;
import com.arialyy.aria.core.inf.IEntity;
import com.arialyy.aria.core.queue.DTaskQueue;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.torvitec.player.R;
import com.torvitec.player.WithBackend;
import com.torvitec.player.manager.AppInfoSPManager;
import com.torvitec.player.model.DBManager;
import com.torvitec.player.model.DownloadMoviePlay;
import com.torvitec.player.model.DownloadMovieService;
import com.torvitec.player.util.ConstantConfig;
import com.torvitec.player.util.DownloadUtil;
import com.torvitec.player.util.IntentManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.Semaphore;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Downloads through Aria from the detail screen's download button, the download list,
 * offline play through the app's own server, and deletion. Every download is real: Aria fetches
 * the stand-in's playlist and its three segments into DownloadUtil.DOWNLOAD_DIR.
 */
public class DownloadJobsTest extends WithBackend {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<?>> screens = new ArrayList<>();
    private ServiceController<DownloadService> service;
    private Network network;

    /**
     * The network between the app and the stand-in server, as the JVM's HTTP proxy: while a kind of
     * request is held (paths ending so), each waits for a permit, so downloads stay where a test
     * wants them.
     */
    private static final class Network {
        final Semaphore permits = new Semaphore(0);
        volatile String held = "none";
        /** The hosts that requests carrying the user's token went to. */
        final Set<String> tokenHosts = ConcurrentHashMap.newKeySet();
        final HttpServer relay;

        Network(int backend) throws Exception {
            relay = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            relay.setExecutor(Executors.newCachedThreadPool());
            relay.createContext("/", ex -> forward(ex, backend));
            relay.start();
            System.setProperty("http.proxyPort", String.valueOf(relay.getAddress().getPort()));
        }

        private void forward(HttpExchange ex, int backend) throws java.io.IOException {
            if (ex.getRequestHeaders().containsKey("Authorization")) {
                tokenHosts.add(ex.getRequestURI().getHost());
            }
            if (ex.getRequestURI().getPath().endsWith(held)) {
                permits.acquireUninterruptibly();
            }
            HttpURLConnection c = (HttpURLConnection) ex.getRequestURI().toURL()
                    .openConnection(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("localhost", backend)));
            c.setRequestMethod(ex.getRequestMethod());
            ex.getRequestHeaders().forEach((name, values) -> c.setRequestProperty(name, values.get(0)));
            byte[] request = readAll(ex.getRequestBody());
            if (request.length > 0) {
                c.setDoOutput(true);
                c.getOutputStream().write(request);
            }
            byte[] body = readAll(c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream());
            ex.getResponseHeaders().set("Content-Type", String.valueOf(c.getContentType()));
            ex.sendResponseHeaders(c.getResponseCode(), body.length == 0 ? -1 : body.length);
            ex.getResponseBody().write(body);
            ex.close();
        }

        /** Lets every held and later request through. */
        void flow() {
            held = "none";
            permits.release(1000);
        }
    }

    private static byte[] readAll(InputStream in) throws java.io.IOException {
        return in == null ? new byte[0] : in.readAllBytes();
    }

    @Before
    public void setUp() throws Exception {
        int backend = Integer.getInteger("http.proxyPort");
        AppInfoSPManager.getInstance().init(); // this test's preferences: the saved count is the default
        configure();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // as on a device: Aria keeps its logs in the app's files
        network = new Network(backend);
        // no downloads and nothing watched yet (the detail would open the last line watched), as after
        // a fresh install: the database outlives a test in this JVM
        DBManager.getInstance().getDaoSession().getHistoryMovieDao().deleteAll();
        DBManager.getInstance().getDaoSession().getDownloadMovieDao().deleteAll();
        DBManager.getInstance().getDaoSession().getDownloadMoviePlayDao().deleteAll();
        // granted at install (INTERNET) and at the splash screen (storage), as on a device
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Leaves the screens and the service, so their Aria registrations don't reach the next test. */
    @After
    public void tearDown() {
        network.flow();
        Aria.download(DownloadJobsTest.class).stopAllTask();
        for (int i = screens.size() - 1; i >= 0; i--) {
            screens.get(i).pause().stop().destroy();
        }
        if (service != null) {
            service.destroy();
        }
        network.relay.stop(0);
    }

    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        screens.add(controller);
        return controller.get();
    }

    /** The title's detail screen, its download button tapped once its episodes are listed: the episode sheet. */
    private Fragment downloadSheet(String videoId) throws Exception {
        IntentManager.start2VideoDetailActivity(app, videoId); // as a tap on the title does
        VideoDetailActivity detail = open(VideoDetailActivity.class, shadowOf(app).getNextStartedActivity());
        until(() -> ((ViewPager) detail.findViewById(R.id.vp_video_detail_ji)).getAdapter() != null);
        detail.findViewById(R.id.iv_download).performClick();
        ShadowLooper.idleMainLooper();
        return detail.getSupportFragmentManager().findFragmentByTag("SelectVideoItemDownloadFragment");
    }

    /** The row at position of a list, laid out as on a tall screen. */
    private static View row(View page, int list, int position) {
        RecyclerView view = page.findViewById(list);
        view.measure(0, 0);
        view.layout(0, 0, 1080, 4000);
        return view.getChildAt(position);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Hands the next intent the screens sent to DownloadService to it, as the system would. */
    private void serveNext() throws Exception {
        Intent[] next = new Intent[1];
        until(() -> (next[0] = shadowOf(app).getNextStartedService()) != null);
        if (service == null) {
            service = Robolectric.buildService(DownloadService.class, next[0]).create();
        }
        service.withIntent(next[0]).startCommand(0, 1);
    }

    /** Taps an episode in its title's download sheet and waits until it is downloaded; returns the sheet. */
    private Fragment download(long videoId, int episode) throws Exception {
        Fragment sheet = downloadSheet(String.valueOf(videoId));
        row(sheet.getView(), R.id.recycleView, episode).findViewById(R.id.btn_ji).performClick();
        serveNext();
        until(() -> DownloadMovieService.getInstance().getDownloadMoviePlay(videoId, episode) != null);
        return sheet;
    }

    /** The sheet's link to the cached list: MyDownloadActivity. */
    private MyDownloadActivity myDownloads(Fragment sheet) {
        sheet.getView().findViewById(R.id.tv_videoitem_download_yihuancun).performClick();
        return open(MyDownloadActivity.class, shadowOf(app).getNextStartedActivity());
    }

    private static View page(MyDownloadActivity my, int index) {
        if (index == 1) {
            ViewGroup tabs = (ViewGroup) ((ViewGroup) my.findViewById(R.id.stl_download)).getChildAt(0);
            tabs.getChildAt(1).performClick();
            ShadowLooper.idleMainLooper();
        }
        return my.getSupportFragmentManager().getFragments().get(index).getView();
    }

    /**
     * WithBackend.await with a bound far above what a
     * download of the stand-in's playlist takes even on a slow machine.
     */
    private static void until(BooleanSupplier done) throws InterruptedException {
        await(done, 60, () -> "not done; downloads " + states());
    }

    private static File segments(DownloadMoviePlay play) {
        File index = new File(play.getFilePath());
        return new File(index.getParent(), "." + index.getName() + "_0");
    }

    @Test
    public void anEpisodeTappedInTheSheetIsDownloadedIntoTheAppsFiles() throws Exception {
        Fragment sheet = download(8, 1);
        DownloadMoviePlay play = DownloadMovieService.getInstance().getDownloadMoviePlay(8, 1);
        assertEquals(DownloadUtil.DOWNLOAD_DIR + DownloadUtil.DOWNLOAD_SUB_DIR + "8-1.m3u8", play.getFilePath());
        List<String> local = new ArrayList<>();
        for (String line : Files.readAllLines(new File(play.getFilePath()).toPath())) {
            if (!line.startsWith("#")) {
                local.add(line);
            }
        }
        File dir = segments(play);
        assertEquals(Arrays.asList(new File(dir, "0.ts").getPath(), new File(dir, "1.ts").getPath(),
                new File(dir, "2.ts").getPath()), local);
        for (String segment : local) {
            assertEquals(188 * 4, new File(segment).length());
        }
        assertEquals("1", text(sheet.getView(), R.id.tv_count));
        assertEquals(View.VISIBLE, row(sheet.getView(), R.id.recycleView, 1).findViewById(R.id.iv_download).getVisibility());
    }

    @Test
    public void downloadAllKeepsToTheLimitAndThenToTheCountPicked() throws Exception {
        open(MainActivity.class, new Intent(app, MainActivity.class)); // the app's start hands the saved count to Aria
        Fragment sheet = downloadSheet("5");
        sheet.getView().findViewById(R.id.tv_all).performClick();
        List<Intent> all = new ArrayList<>();
        until(() -> {
            for (Intent next; (next = shadowOf(app).getNextStartedService()) != null; ) {
                all.add(next);
            }
            return all.size() == 8;
        });
        network.held = ".m3u8"; // a slow network from here: each download waits for its playlist
        service = Robolectric.buildService(DownloadService.class, all.get(0)).create();
        for (Intent next : all) {
            service.withIntent(next).startCommand(0, 1);
            // one at a time, as the system hands them over: Aria's own thread that takes up waiting
            // records runs between two, and would take a record whose playlist part isn't written
            // yet for a plain file
            int handed = all.indexOf(next) + 1;
            until(() -> queued("/hls/5/") == handed && !ariaBusy());
        }
        // held downloads can't finish, so this state stays until the network flows
        until(() -> tasks("/hls/5/", IEntity.STATE_WAIT) == 8 - ConstantConfig.MAX_DOWNLOADD_NUM);
        assertEquals(ConstantConfig.MAX_DOWNLOADD_NUM, started("/hls/5/"));

        MyDownloadActivity my = myDownloads(sheet);
        View downloading = page(my, 0);
        assertEquals("同时下载个数 " + ConstantConfig.MAX_DOWNLOADD_NUM, text(downloading, R.id.tv_count));
        downloading.findViewById(R.id.tv_count).performClick();
        ShadowLooper.idleMainLooper();
        View picker = my.getSupportFragmentManager().findFragmentByTag("SelectVideoDownloadCountFragment").getView();
        assertEquals(ConstantConfig.MAX_DOWNLOADD_NUM, ((RecyclerView) picker.findViewById(R.id.recycleView)).getAdapter().getItemCount());
        row(picker, R.id.recycleView, 0).performClick();
        assertEquals("同时下载个数 1", text(downloading, R.id.tv_count));
        // Aria stops the two it no longer runs; the screen leaves them paused for the user to resume
        until(() -> tasks("/hls/5/", IEntity.STATE_STOP) == 2);
        assertEquals(1, started("/hls/5/"));
        network.flow();
        // a download held past Aria's read timeout on a slow machine may fail instead of finishing
        until(() -> {
            assertTrue(started("/hls/5/") <= 1);
            return started("/hls/5/") + tasks("/hls/5/", IEntity.STATE_WAIT) == 0
                    && DownloadMovieService.getInstance().getAllDownloadedMovies().size() + tasks("/hls/5/", IEntity.STATE_FAIL) == 6;
        });
        assertEquals(2, tasks("/hls/5/", IEntity.STATE_STOP));
    }

    /** This test's downloads (their address holds part) that Aria has in one of the states. */
    private static int tasks(String part, int... states) {
        int n = 0;
        for (DownloadEntity entity : unfinished(part)) {
            for (int state : states) {
                n += entity.getState() == state ? 1 : 0;
            }
        }
        return n;
    }

    /** This test's unfinished downloads that stand in Aria's queue, running or waiting there. */
    private static int queued(String part) {
        int n = 0;
        for (DownloadEntity entity : unfinished(part)) {
            n += DTaskQueue.getInstance().taskExists(entity.getKey()) ? 1 : 0;
        }
        return n;
    }

    /** The downloads whose address holds part that Aria has not finished. */
    private static List<DownloadEntity> unfinished(String part) {
        List<DownloadEntity> found = new ArrayList<>();
        List<DownloadEntity> entities = Aria.download(DownloadJobsTest.class).getAllNotCompleteTask();
        for (DownloadEntity entity : entities == null ? new ArrayList<DownloadEntity>() : entities) {
            if (entity.getUrl().contains(part)) {
                found.add(entity);
            }
        }
        return found;
    }

    /** Whether a thread is still in one of Aria's commands. */
    private static boolean ariaBusy() {
        for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
            for (StackTraceElement frame : stack) {
                if (frame.getClassName().startsWith("com.arialyy.aria.core.command.")) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Aria's tasks and the app's records, for a failure's message. */
    private static String states() {
        StringBuilder b = new StringBuilder();
        List<DownloadEntity> entities = Aria.download(DownloadJobsTest.class).getTaskList();
        for (DownloadEntity e : entities == null ? new ArrayList<DownloadEntity>() : entities) {
            b.append(e.getUrl().replace("http://cdn.player.example/hls/", "")).append('=').append(e.getState()).append(' ');
        }
        for (DownloadMoviePlay p : DownloadMovieService.getInstance().getMoviePlayDao().loadAll()) {
            b.append(p.getVideoId()).append('-').append(p.getJishu()).append(':').append(p.getDownloadState()).append(' ');
        }
        return b.toString();
    }

    /** Downloads under way: started and not yet finished, stopped or waiting for a free place. */
    private static int started(String part) {
        return tasks(part, IEntity.STATE_PRE, IEntity.STATE_POST_PRE, IEntity.STATE_RUNNING);
    }

    @Test
    public void theDownloadingTabShowsProgressPausesResumesAndHandsTheFinishedToTheDownloadedTab() throws Exception {
        AppInfoSPManager.getInstance().setUserId("17"); // signed in, as the login stores it
        AppInfoSPManager.getInstance().setUsertoken("token17");
        Fragment sheet = downloadSheet("9");
        row(sheet.getView(), R.id.recycleView, 0).findViewById(R.id.btn_ji).performClick();
        network.held = ".ts";
        serveNext();
        MyDownloadActivity my = myDownloads(sheet);
        View downloading = page(my, 0);

        network.permits.release(2);
        until(() -> ((ProgressBar) row(downloading, R.id.recycleView, 0).findViewById(R.id.progress_bar)).getProgress() == 66);
        assertEquals("正在下载", text(row(downloading, R.id.recycleView, 0), R.id.tv_download_state));
        row(downloading, R.id.recycleView, 0).performClick();
        serveNext();
        until(() -> text(row(downloading, R.id.recycleView, 0), R.id.tv_download_state).equals("已暂停"));

        network.flow();
        row(downloading, R.id.recycleView, 0).performClick();
        assertEquals("正在连接", text(row(downloading, R.id.recycleView, 0), R.id.tv_download_state));
        serveNext();
        until(() -> ((RecyclerView) downloading.findViewById(R.id.recycleView)).getAdapter().getItemCount() == 0);
        View downloaded = page(my, 1);
        assertEquals("今晚说点啥", text(row(downloaded, R.id.recycleView, 0), R.id.tv_name));
        assertEquals("共1集", text(row(downloaded, R.id.recycleView, 0), R.id.tv_progress));
        assertFalse(network.tokenHosts.contains("cdn.player.example")); // the user's token goes to the app's servers alone
    }

    @Test
    public void aDownloadedEpisodePlaysOfflineFromTheAppsLocalServer() throws Exception {
        Fragment sheet = download(10, 0);
        open(MainActivity.class, new Intent(app, MainActivity.class)); // the app's start starts its local server
        MyDownloadActivity my = myDownloads(sheet);
        View title = row(page(my, 1), R.id.recycleView, 0);
        title.findViewById(R.id.ll_new_moviewdownloaded).performClick();
        row(title, R.id.rv_newmoviewdoloaded, 0).performClick();

        Intent intent = shadowOf(app).getNextStartedActivity();
        String url = intent.getStringExtra("downloadPath");
        VideoDownloadDetailActivity player = open(VideoDownloadDetailActivity.class, intent);
        until(() -> player.videoPlayer.getCurrentPlayer().isInPlayingState());
        File index = new File(DownloadMovieService.getInstance().getDownloadMoviePlay(10, 0).getFilePath());
        assertEquals("http://127.0.0.1:8896" + index.getPath(), url);
        String playlist = new String(fetch(url), "UTF-8");
        assertEquals(new String(Files.readAllBytes(index.toPath()), "UTF-8"), playlist);
        for (String line : playlist.split("\r?\n")) {
            if (!line.startsWith("#")) {
                assertArrayEquals(Files.readAllBytes(new File(line).toPath()), fetch("http://127.0.0.1:8896" + line));
            }
        }
    }

    private static byte[] fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openConnection(Proxy.NO_PROXY).getInputStream()) {
            return readAll(in);
        }
    }

    @Test
    public void deletingInEitherTabRemovesTheRecordsAndTheFiles() throws Exception {
        Fragment sheet = download(6, 0);
        DownloadMoviePlay done = DownloadMovieService.getInstance().getDownloadMoviePlay(6, 0);
        network.held = ".ts";
        sheet = downloadSheet("6"); // opened again: the sheet takes one tap a second
        row(sheet.getView(), R.id.recycleView, 1).findViewById(R.id.btn_ji).performClick();
        serveNext();
        network.permits.release(1);
        until(() -> DownloadMovieService.getInstance().getAllDownloadingMovies().size() == 1
                && new File(segments(DownloadMovieService.getInstance().getAllDownloadingMovies().get(0)), "0.ts").exists());
        DownloadMoviePlay half = DownloadMovieService.getInstance().getAllDownloadingMovies().get(0);

        MyDownloadActivity my = myDownloads(sheet);
        View downloading = page(my, 0);
        my.findViewById(R.id.tv_edit).performClick();
        my.findViewById(R.id.tv_select_all).performClick();
        my.findViewById(R.id.tv_delete).performClick();
        until(() -> ((RecyclerView) downloading.findViewById(R.id.recycleView)).getAdapter().getItemCount() == 0);
        assertTrue(DownloadMovieService.getInstance().getAllDownloadingMovies().isEmpty());
        until(() -> !new File(half.getFilePath()).exists() && !segments(half).exists());
        assertTrue(new File(done.getFilePath()).exists() && segments(done).exists());

        View downloaded = page(my, 1);
        my.findViewById(R.id.tv_edit).performClick(); // 取消, then 编辑 again on this tab
        my.findViewById(R.id.tv_edit).performClick();
        my.findViewById(R.id.tv_select_all).performClick(); // 取消全选, then 全选 again
        my.findViewById(R.id.tv_select_all).performClick();
        my.findViewById(R.id.tv_delete).performClick();
        until(() -> ((RecyclerView) downloaded.findViewById(R.id.recycleView)).getAdapter().getItemCount() == 0);
        assertNull(DownloadMovieService.getInstance().getDownloadMovieInfo("6"));
        assertTrue(DownloadMovieService.getInstance().getMovieDownloadPlays(6).isEmpty());
        until(() -> !new File(done.getFilePath()).exists() && !segments(done).exists());
    }

    @Test
    public void aDownloadThatFailsIsReportedAndKeptInTheList() throws Exception {
        Fragment sheet = downloadSheet("11");
        row(sheet.getView(), R.id.recycleView, 0).findViewById(R.id.btn_ji).performClick();
        until(() -> shadowOf(app).peekNextStartedService() != null);
        ServerSocket nobody = new ServerSocket(0);
        nobody.close();
        System.setProperty("http.proxyPort", String.valueOf(nobody.getLocalPort())); // the network drops
        serveNext();

        until(() -> "海底小队第1集下载异常，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        List<DownloadMoviePlay> kept = DownloadMovieService.getInstance().getAllDownloadingMovies();
        assertEquals(1, kept.size());
        assertFalse(new File(kept.get(0).getFilePath()).exists());
    }
}
