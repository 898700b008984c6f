package com.torvitec.player;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.torvitec.player.activity.MainActivity;
import com.torvitec.player.widget.RefreshRecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.function.Predicate;

import static org.robolectric.Shadows.shadowOf;

/** What the screen tests share: finding views and lists, tapping, pulling, following starts. */
public final class Views {
    private Views() {
    }

    public static View find(View root, Predicate<View> which) {
        if (which.test(root)) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = find(((ViewGroup) root).getChildAt(i), which);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** The list a screen shows: the first RecyclerView under root (a RefreshRecyclerView holds one inside). */
    public static RecyclerView list(View root) {
        return (RecyclerView) find(root, v -> v instanceof RecyclerView);
    }

    /** The first text view that shows this text, or null. */
    public static TextView text(View root, String text) {
        return (TextView) find(root, v -> v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText()));
    }

    /** A tap, then the main looper runs: ButterKnife's clicks stay off until it has. */
    public static void tap(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Waits for the app to start an activity of this class, then builds it from that intent. */
    public static <T extends Activity> T follow(Class<T> activity) throws InterruptedException {
        return Robolectric.buildActivity(activity, started(activity)).setup().get();
    }

    /** Waits for the app to start an activity of this class and returns the intent. */
    public static Intent started(Class<?> activity) throws InterruptedException {
        Intent[] found = new Intent[1];
        WithBackend.await(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null && next.getComponent().getClassName().equals(activity.getName())) {
                found[0] = next;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The main screen, configured as the splash screen leaves it, on the tab at this index. */
    public static Fragment mainTab(int index) throws Exception {
        WithBackend.configure();
        FragmentActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(((TabHost) main.findViewById(android.R.id.tabhost)).getTabWidget().getChildAt(index));
        return main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + index);
    }

    /** What a pull far enough down starts (the frame's own animation doesn't end on the test's still clock). */
    public static void pullToRefresh(RefreshRecyclerView list) throws Exception {
        Field field = RefreshRecyclerView.class.getDeclaredField("refreshListener");
        field.setAccessible(true);
        ((RefreshRecyclerView.OnRefreshListener) field.get(list)).onRefresh();
    }

    /** Lets the screens lay out what has arrived. */
    public static void idle() {
        ShadowLooper.idleMainLooper();
    }
}
