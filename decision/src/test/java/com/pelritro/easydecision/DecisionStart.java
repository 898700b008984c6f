package com.pelritro.easydecision;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import launch.Launcher;

/** Starts the decision app: mvn -B -pl decision -am test -Dtest=DecisionStart */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DecisionStart {
    @Test
    public void start() throws Exception {
        Activity activity = Launcher.launch().get();
        Launcher.printAndSave(activity, "decision-start");
    }
}
