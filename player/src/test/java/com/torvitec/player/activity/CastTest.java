package com.torvitec.player.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.torvitec.player.R;
import com.torvitec.player.Views;
import com.torvitec.player.WithBackend;
import com.torvitec.player.cyberlink.engine.DLNAContainer;
import com.torvitec.player.cyberlink.service.DLNAService;
import com.torvitec.player.model.HistoryMovie;
import com.torvitec.player.model.MovieService;
import com.torvitec.player.util.IntentManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStreamReader;
import java.io.BufferedReader;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Casting to the stand-in TV (WithBackend's renderer): from the detail's cast button and the My
 * tab's cast entry, through the device search and the control screen.
 */
public class CastTest extends WithBackend {
    private static final String EPISODE_1 = "http://cdn.player.example/hls/5/1/index.m3u8";
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void configureAndGrant() throws Exception {
        configure();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.RECORD_AUDIO);
    }

    /** Shows the screen started last; answers from other threads wait until its window is laid out, as on a device. */
    private <T extends Activity> ActivityController<T> next(Class<T> screen) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        synchronized (Looper.getMainLooper().getQueue()) {
            return Robolectric.buildActivity(screen, intent).setup();
        }
    }

    /**
     * Opens 长安食肆 (two lines: direct HLS, and 101 through the play service) as the home screen
     * does, last watched on the given line and episode (index), waits for the episode, taps the
     * detail's cast button and runs the search.
     */
    private SearchTVActivity detailCastButton(int source, int episode) throws Exception {
        MovieService.getInstance().saveMovie(new HistoryMovie(null, "5", "长安食肆", null, null, episode, 0, 0, source, null, null));
        IntentManager.start2VideoDetailActivity(app, "5");
        VideoDetailActivity detail = next(VideoDetailActivity.class).get();
        await(() -> ((TextView) detail.findViewById(R.id.title)).length() > 0);
        detail.findViewById(R.id.iv_right).performClick();
        return search(next(SearchTVActivity02.class).get());
    }

    /** Opens the My tab of the main screen and taps its cast entry, then runs the search. */
    private SearchTVActivity myTabCastEntry() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabHost) main.findViewById(android.R.id.tabhost)).getTabWidget().getChildAt(3).performClick();
        ShadowLooper.idleMainLooper();
        main.findViewById(R.id.layout_service_screen).performClick();
        return search(next(ThrowScreenActivity.class).get());
    }

    /** Runs the DLNAService the screens started, as the system would (Robolectric doesn't). */
    private SearchTVActivity search(SearchTVActivity screen) throws Exception {
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
            Robolectric.buildService(DLNAService.class, i).create().startCommand(0, 1);
        }
        return screen;
    }

    private static View item(RecyclerView list, int position, int id) throws Exception {
        await(() -> list.getAdapter().getItemCount() > position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /** Taps a view of the screen and lets the main looper run (ButterKnife takes one tap per turn of it). */
    private static void tap(Activity screen, int id) {
        Views.tap(screen.findViewById(id));
    }

    /** No request thread of the control screen runs. */
    private static boolean sent() {
        return Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.getClass().getEnclosingClass() == ControlActivity.class);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Picks the TV in the search list: the control screen it opens, once the TV plays and the screen shows the length. */
    private ActivityController<ControlActivity> pickTV(SearchTVActivity search) throws Exception {
        TextView name = (TextView) item(search.findViewById(R.id.recycleView), 0, R.id.tv_name);
        assertEquals("选择投屏设备", text(search, R.id.tv_state));
        assertEquals("客厅的电视", name.getText().toString());
        name.performClick();
        ActivityController<ControlActivity> control = next(ControlActivity.class);
        await(() -> renderer.getTransportState().equals("PLAYING")
                && text(control.get(), R.id.tv_screen_tv_right).equals("00:00:06"));
        return control;
    }

    @Test
    public void detailCastButtonPlaysTheEpisodeOnTheChosenTV() throws Exception {
        ControlActivity control = pickTV(detailCastButton(1, 0)).get();
        assertEquals(EPISODE_1, renderer.getTransportURI());
        assertEquals("客厅的电视", text(control, R.id.tv_title));
        assertEquals("长安食肆  第1集", text(control, R.id.tv_movie_name));
    }

    @Test
    public void myTabCastEntryOpensTheCastScreenForTheChosenTV() throws Exception {
        SearchTVActivity search = myTabCastEntry();
        item(search.findViewById(R.id.recycleView), 0, R.id.tv_name).performClick();
        next(ScreenTVActivity.class);
        assertEquals(renderer, DLNAContainer.getInstance().getSelectedDevice());
    }

    @Test
    public void controlsDriveTheTVAndThePositionFollowsIt() throws Exception {
        ActivityController<ControlActivity> controller = pickTV(detailCastButton(1, 0));
        ControlActivity control = controller.get();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        await(() -> text(control, R.id.tv_screen_tv_left).equals("00:00:02"));

        tap(control, R.id.iv_screen_tv_play);
        // the screen takes the next tap as "go on" once the pause's answer has reached it
        await(() -> renderer.getTransportState().equals("PAUSED_PLAYBACK") && ReflectionHelpers.<Boolean>getField(control, "mPaused"));
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        tap(control, R.id.iv_screen_tv_play);
        await(() -> renderer.getTransportState().equals("PLAYING"));
        assertEquals(2, renderer.getPosition() / 1000);

        tap(control, R.id.iv_screen_tv_back);
        await(() -> renderer.getPosition() < 1000);

        tap(control, R.id.iv_screen_tv_voice_down);
        await(() -> renderer.getVolume() == 9);
        tap(control, R.id.iv_screen_tv_voice_up);
        await(CastTest::sent); // each tap's value goes on a thread of its own
        tap(control, R.id.iv_screen_tv_voice_up);
        await(() -> renderer.getVolume() == 10);

        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        tap(control, R.id.tv_change_device);
        controller.pause().stop().destroy();
        await(() -> renderer.getTransportState().equals("STOPPED") && renderer.getPosition() == 0);
    }

    @Test
    public void episodeListSwitchesTheEpisodeOnTheTV() throws Exception {
        ControlActivity control = pickTV(detailCastButton(1, 0)).get();
        tap(control, R.id.tv_select_play);
        ShadowLooper.idleMainLooper();
        DialogFragment sheet = (DialogFragment) control.getSupportFragmentManager().findFragmentByTag("SelectVideoItemFragment");
        item(sheet.getView().findViewById(R.id.recycleView), 2, R.id.btn_ji).performClick();
        await(() -> renderer.getTransportURI().equals("http://cdn.player.example/hls/5/3/index.m3u8")
                && renderer.getTransportState().equals("PLAYING"));
        assertEquals("长安食肆  第3集", text(control, R.id.tv_movie_name));
    }

    @Test
    public void theNextEpisodeStartsWhenTheOneOnTheTVEnds() throws Exception {
        ControlActivity control = pickTV(detailCastButton(1, 0)).get();
        for (int second = 0; second < 10 && !renderer.getTransportURI().endsWith("/5/2/index.m3u8"); second++) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            await(CastTest::sent);
        }
        await(() -> renderer.getTransportURI().equals("http://cdn.player.example/hls/5/2/index.m3u8")
                && renderer.getTransportState().equals("PLAYING"));
        assertEquals("长安食肆  第2集", text(control, R.id.tv_movie_name));
    }

    @Test
    public void playServiceLineIsResolvedBeforeItIsCast() throws Exception {
        pickTV(detailCastButton(101, 1));
        assertEquals("http://cdn.player.example/hls/5/2/index.m3u8", renderer.getTransportURI());
    }

    @Test
    public void withNoTVTheSearchSaysSoUntilOneTurnsOn() throws Exception {
        renderer.stop();
        SearchTVActivity search = myTabCastEntry();
        assertEquals("未发现可投屏的设备", text(search, R.id.tv_state));
        assertEquals(0, ((RecyclerView) search.findViewById(R.id.recycleView)).getAdapter().getItemCount());
        renderer.start();
        await(() -> text(search, R.id.tv_state).equals("选择投屏设备"));
    }

    @Test
    public void playThatTheTVCannotFetchFailsAndATapPlaysAgain() throws Exception {
        View tv = item(detailCastButton(1, 0).findViewById(R.id.recycleView), 0, R.id.tv_name);
        String proxy = System.getProperty("http.proxyPort");
        ControlActivity control;
        try (ServerSocket unreachable = new ServerSocket(0)) {
            unreachable.setSoTimeout(10000);
            System.setProperty("http.proxyPort", String.valueOf(unreachable.getLocalPort()));
            tv.performClick();
            control = next(ControlActivity.class).get();
            answer502(unreachable, EPISODE_1);
        } finally {
            System.setProperty("http.proxyPort", proxy);
        }
        // the screen logs this once it has the TV's answer, whatever it was
        await(() -> ShadowLog.getLogsForTag("ControlActivity").stream().anyMatch(l -> l.msg.startsWith("play success and start")));
        assertEquals("NO_MEDIA_PRESENT", renderer.getTransportState());
        assertEquals(R.drawable.icon_start, shadowOf(control.findViewById(R.id.iv_screen_tv_play).getBackground()).getCreatedFromResId());
        tap(control, R.id.iv_screen_tv_play);
        await(() -> renderer.getTransportState().equals("PLAYING") && renderer.getTransportURI().equals(EPISODE_1));
    }

    /** Answers 502, as a proxy that can't reach the host, to each request until the one for the address. */
    private static void answer502(ServerSocket proxy, String address) throws Exception {
        for (boolean wanted = false; !wanted; ) {
            try (Socket s = proxy.accept()) {
                wanted = new BufferedReader(new InputStreamReader(s.getInputStream())).readLine().contains(address);
                OutputStream out = s.getOutputStream();
                out.write("HTTP/1.1 502 Bad Gateway\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".getBytes());
            }
        }
    }
}
