package com.torvitec.player;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Lets TabHost and its TabSpec run their own code (robolectric.properties names both shadows):
 * Robolectric's default ShadowTabHost keeps the tabs without adding their indicator views to the
 * TabWidget, which MainActivity looks up by position.
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {

    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }
}
