// Stand-in for RxTools' RxActivityUtils: the stack of open activities and the start-and-finish helpers the screens call.
package com.vondear.rxtools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Process;

import java.util.Stack;

public class RxActivityUtils {
    private static final Stack<Activity> activityStack = new Stack<>();

    public static void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    /** The most recently opened activity still on the stack. */
    public static Activity currentActivity() {
        return activityStack.isEmpty() ? null : activityStack.lastElement();
    }

    public static void finishActivity(Activity activity) {
        activityStack.remove(activity);
        if (!activity.isFinishing()) activity.finish();
    }

    private static void finishAllActivity() {
        while (!activityStack.isEmpty()) finishActivity(activityStack.lastElement());
    }

    public static void skipActivity(Context context, Class<?> goal) {
        skipActivity(context, goal, null);
    }

    private static void skipActivity(Context context, Class<?> goal, Bundle bundle) {
        Intent intent = new Intent(context, goal);
        if (bundle != null) intent.putExtras(bundle);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void skipActivityAndFinish(Context context, Class<?> goal) {
        skipActivity(context, goal);
        if (context instanceof Activity) finishActivity((Activity) context);
    }

    public static void skipActivityAndFinishAll(Context context, Class<?> goal) {
        skipActivityAndFinishAll(context, goal, null);
    }

    public static void skipActivityAndFinishAll(Context context, Class<?> goal, Bundle bundle) {
        skipActivity(context, goal, bundle);
        finishAllActivity();
    }

    /** Finishes every activity and ends the process. */
    public static void AppExit(Context context) {
        finishAllActivity();
        Process.killProcess(Process.myPid());
    }
}
