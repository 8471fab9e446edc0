package com.example.healthycampus.until;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Keeps the app's open activities so that a flow can close some or all of them at once.
 */
public class ActivityStack {
    private static ActivityStack instance;
    private final List<Activity> activities = new ArrayList<>();

    public static synchronized ActivityStack getInstance() {
        if (instance == null) {
            instance = new ActivityStack();
        }
        return instance;
    }

    /**
     * Destroyed activities are dropped here, since nothing else removes them.
     */
    public void addActivity(Activity activity) {
        Iterator<Activity> iterator = activities.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().isDestroyed()) {
                iterator.remove();
            }
        }
        activities.add(activity);
    }

    /**
     * Finishes every open activity of exactly this class.
     */
    public void finishActivity(Class<?> cls) {
        Iterator<Activity> iterator = activities.iterator();
        while (iterator.hasNext()) {
            Activity activity = iterator.next();
            if (activity.getClass().equals(cls)) {
                activity.finish();
                iterator.remove();
            }
        }
    }

    public void finishAllActivity() {
        for (Activity activity : activities) {
            activity.finish();
        }
        activities.clear();
    }
}
