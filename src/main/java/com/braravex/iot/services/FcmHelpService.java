/*
 * A bound-only service whose binder hands callers the live instance, so another service can call
 * startForeground and stopForeground on it; its lifecycle methods only log.
 */
package com.braravex.iot.services;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

public class FcmHelpService extends Service {

    private static final String TAG = "HelpService";

    @Override
    public IBinder onBind(Intent intent) {
        Log.e(TAG, "HelpService: onBind()");
        // A new binder is made per bind, and its getService returns this enclosing instance.
        return new LocalBinder();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e(TAG, "HelpService: onDestroy()");
    }

    public class LocalBinder extends Binder {
        public FcmHelpService getService() {
            return FcmHelpService.this;
        }
    }
}
