package com.torvitec.player;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import launch.Launcher;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the player: mvn -B -pl player -am test -Dtest=PlayerStart -Dsurefire.failIfNoSpecifiedTests=false
 * The stand-in server is the JVM's HTTP proxy (WithBackend), and the splash screen's permissions
 * are granted, as a user would.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PlayerStart extends WithBackend {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);

        Launcher.launch();
        Intent[] main = new Intent[1];
        await(() -> {
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent().getClassName().equals("com.torvitec.player.activity.MainActivity")) {
                main[0] = next;
            }
            return main[0] != null;
        });
        Class<? extends Activity> mainActivity =
                Class.forName(main[0].getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(mainActivity, main[0]).setup().get();
        for (int i = 0; i < 100; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        Launcher.printAndSave(activity, "player-start");
    }
}
