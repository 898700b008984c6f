package com.torvitec.player.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The player's live screens, in the order they were created (BaseActivity adds and removes them).
 */
public class ActivityManager {
    private static final ActivityManager instance = new ActivityManager();
    private final List<Activity> activityList = new ArrayList<>();

    public static ActivityManager getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activityList.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityList.remove(activity);
    }

    /** A copy, so callers may finish screens while walking it. */
    public List<Activity> getActivityList() {
        return new ArrayList<>(activityList);
    }
}
