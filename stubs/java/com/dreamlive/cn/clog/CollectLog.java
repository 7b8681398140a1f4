// Stand-in for CollectLog: writes the stack trace of an uncaught crash to a file in the app's files dir, then lets the previous handler run.
package com.dreamlive.cn.clog;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;

public class CollectLog {
    private static CollectLog instance;

    public static CollectLog getInstance() {
        if (instance == null) {
            instance = new CollectLog();
        }
        return instance;
    }

    public void init(Context context) {
        final File dir = new File(context.getFilesDir(), "crash");
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable e) {
                dir.mkdirs();
                try (PrintWriter out = new PrintWriter(new FileWriter(new File(dir, "crash_" + System.currentTimeMillis() + ".log")))) {
                    e.printStackTrace(out);
                } catch (Exception ignored) {
                }
                if (previous != null) previous.uncaughtException(thread, e);
            }
        });
    }
}
