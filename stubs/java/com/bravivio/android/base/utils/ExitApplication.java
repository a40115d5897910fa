// Stand-in for the framework's list of open screens (com.bravivio.android.base), which can't be had here.
package com.bravivio.android.base.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class ExitApplication {
    private static final List<Activity> activities = new ArrayList<>();

    public static void add(Activity activity) {
        activities.add(activity);
    }

    public static void remove(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Closes every open screen.
     */
    public static void exitApp() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }
}
