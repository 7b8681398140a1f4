/*
 * Keeps one process-wide, lazily created list of activities. Callers register activities with
 * addActivity and drop them with removeActivity. Activities are closed by exact class or by simple
 * class name. Every method synchronizes on the single instance, so the list is only touched while
 * its lock is held.
 */
package com.braravex.iot.utils;

import android.app.Activity;

import com.braravex.iot.Activities.MainActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录当前存活的页面，按类或类名关闭页面
 */
public class ActivitiesManager {

    private static ActivitiesManager activitiesManager;
    private final List<Activity> activityList = new ArrayList<>();

    public static synchronized ActivitiesManager getAppManager() {
        if (activitiesManager == null) {
            activitiesManager = new ActivitiesManager();
        }
        return activitiesManager;
    }

    public synchronized void addActivity(Activity activity) {
        activityList.add(activity);
    }

    public synchronized void removeActivity(Activity activity) {
        activityList.remove(activity);
    }

    /**
     * 关闭该类的所有页面
     */
    public synchronized void finishActivity(Class<?> cls) {
        // Loops over a snapshot, so the list may change during finish without a
        // ConcurrentModificationException. equals matches the exact class only, not subclasses.
        for (Activity activity : new ArrayList<>(activityList)) {
            if (activity.getClass().equals(cls)) {
                activity.finish();
            }
        }
    }

    /**
     * 关闭类名(getSimpleName)在列表中的所有页面
     */
    public synchronized void finishActivities(List<String> simpleNames) {
        for (Activity activity : new ArrayList<>(activityList)) {
            if (simpleNames.contains(activity.getClass().getSimpleName())) {
                activity.finish();
            }
        }
    }

    /**
     * App已登录进入主页面(MainActivity仍存活)时为true
     */
    public synchronized boolean AppIsRunning() {
        for (Activity activity : activityList) {
            // A MainActivity that is already finishing does not count. The method therefore
            // returns false as soon as the last one starts finishing, even before it is removed
            // from the list.
            if (activity instanceof MainActivity && !activity.isFinishing()) {
                return true;
            }
        }
        return false;
    }
}
