/*
 * Shows a short toast from any thread: on the main thread it shows at once, otherwise the same
 * call is posted to the main looper.
 */
package com.braravex.iot.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * 短时Toast，可在任意线程调用
 */
public class ToastUtils {

    public static void show(Context context, int resId) {
        // Resolves the string resource on the calling thread, then takes the same thread check.
        show(context, context.getResources().getString(resId));
    }

    public static void show(final Context context, final String msg) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        } else {
            // Toast needs a thread with a Looper, so a Handler bound to the main looper moves the
            // call there.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
