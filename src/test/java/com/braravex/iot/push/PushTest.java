/*
 * Robolectric tests of the Firebase Cloud Messaging side: StartActivity starting
 * MyFirebaseMessagingService in the foreground, the FcmHelpService and FcmJobService around it,
 * the token passed to onNewToken, and data messages turned into notifications. The @Before hook
 * creates the manifest's content providers first. service() registers the helper's binder before
 * creating the messaging service, message() builds the data bundle, background() sets the process
 * importance that ActivityManager reports, and shown() keeps only notifications on the push
 * channel, so the foreground one is left out. Each test reads notifications, started services or
 * saved intents from Robolectric shadows.
 */
package com.braravex.iot.push;

import static com.braravex.iot.support.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Bundle;
import android.os.Looper;
import android.os.Process;
import android.widget.TextView;

import com.braravex.iot.Activities.LoginActivity;
import com.braravex.iot.Activities.StartActivity;
import com.braravex.iot.Activities.msg.MsgListActivity;
import com.braravex.iot.Activities.msg.MsgSystemActivity;
import com.braravex.iot.R;
import com.braravex.iot.beans.device.DeviceFromServerBaseBean;
import com.braravex.iot.services.FcmHelpService;
import com.braravex.iot.services.FcmJobService;
import com.braravex.iot.services.MyFirebaseMessagingService;
import com.braravex.iot.support.CloudRunner;
import com.braravex.iot.utils.Constant;
import com.braravex.iot.utils.UserAccountUtil;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.net.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** FCM: the messaging service StartActivity starts, its token report, and data messages shown as notifications. */
@RunWith(CloudRunner.class)
public class PushTest {
    /**
     * The Application and NotificationManager used by all helpers; each test instance gets its own
     * references.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    /** The process starts the manifest's providers, Firebase's init provider among them. */
    @Before
    public void startProviders() throws Exception {
        grantPermissions();
        // Acquiring a client for each declared authority makes Robolectric create and attach that
        // provider before any service is built.
        for (ProviderInfo p : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers)
            app.getContentResolver().acquireContentProviderClient(p.authority);
    }

    /** The system creates the service (and binds its helper as it asks). */
    private MyFirebaseMessagingService service(Intent intent) {
        // The helper is created and its onBind binder registered under its component first, so a
        // bindService from the messaging service connects to it.
        FcmHelpService help = Robolectric.buildService(FcmHelpService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, FcmHelpService.class), help.onBind(null));
        // Only onCreate runs; the intent may be null when a test does not come through
        // StartActivity.
        MyFirebaseMessagingService s = Robolectric.buildService(MyFirebaseMessagingService.class, intent).create().get();
        // Runs main-looper work queued during create, such as service connection callbacks.
        shadowOf(Looper.getMainLooper()).idle();
        return s;
    }

    private static RemoteMessage message(String type, String devid, String body) {
        Bundle b = new Bundle();
        b.putString("from", "1234567890");
        // pushType, devid and body are the data keys these tests vary.
        b.putString("pushType", type);
        b.putString("devid", devid);
        b.putString("body", body);
        return new RemoteMessage(b);
    }

    /** The person leaves the app (home key) or comes back to it. */
    private void background(boolean back) {
        ActivityManager.RunningAppProcessInfo p = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), Process.myPid(), null);
        // true marks the process cached, i.e. in the background, and false marks it foreground;
        // setProcesses replaces the whole list with this one entry.
        p.importance = back ? ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED : ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(p));
    }

    /** Notifications on the push channel, oldest first. */
    private List<Notification> shown() {
        List<Notification> list = new ArrayList<>();
        for (Notification n : shadowOf(nm).getAllNotifications())
            if (app.getString(R.string.default_notification_channel_id).equals(n.getChannelId())) list.add(n);
        return list;
    }

    private static Intent target(Notification n) {
        // The shadow returns the intent saved in the notification's PendingIntent, which is what a
        // tap would start.
        return shadowOf(n.contentIntent).getSavedIntent();
    }

    @Test
    public void startRunsTheMessagingServiceInTheForeground() throws Exception {
        StartActivity start = open(StartActivity.class);
        // Idles so StartActivity's queued work runs before the started services are read.
        idle(1100);
        Intent intent = shadowOf(app).getNextStartedService();
        assertEquals(MyFirebaseMessagingService.class.getName(), intent.getComponent().getClassName());
        MyFirebaseMessagingService s = service(intent);
        // The service runs in the foreground on the "test" channel, which is created with high
        // importance.
        assertEquals("test", shadowOf(s).getLastForegroundNotification().getChannelId());
        assertEquals(NotificationManager.IMPORTANCE_HIGH, nm.getNotificationChannel("test").getImportance());
        follow(start, LoginActivity.class);
        // Moving on to LoginActivity starts FcmHelpService and leaves one connection unbound.
        assertEquals(FcmHelpService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals(1, shadowOf(app).getUnboundServiceConnections().size());

        FcmJobService job = Robolectric.buildService(FcmJobService.class).create().get();
        // onStartJob returns false, ending the job at once, and starts the messaging service;
        // onStopJob stops that same service.
        assertFalse(job.onStartJob(null));
        assertEquals(MyFirebaseMessagingService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        job.onStopJob(null);
        assertEquals(MyFirebaseMessagingService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void newTokenIsStoredAndReported() throws Exception {
        String email = registerNew();
        login(email, PASSWORD);
        // nanoTime makes the token new on each run, so the cloud check cannot match an earlier
        // one.
        String token = "fcm-" + System.nanoTime();
        service(null).onNewToken(token);
        // The static Constant.FcmToken holds the token at once, while the cloud copy arrives
        // asynchronously and is polled.
        assertEquals(token, Constant.FcmToken);
        waitUntil(() -> token.equals(cloud().fcmToken(email)));
    }

    @Test
    public void dataMessagesInTheBackgroundOpenTheirScreens() throws Exception {
        String email = registerNew();
        String hub = cloud().bindHub(email, "SLIFE_GW0001-7406593c56");
        login(email, PASSWORD);
        // the stored list is a singleton that an earlier test may have filled: wait for the one that holds this user's hub
        waitUntil(() -> {
            List<DeviceFromServerBaseBean.DevlistBean> stored = UserAccountUtil.getInstance().getDevlistBeans();
            if (stored != null) for (DeviceFromServerBaseBean.DevlistBean b : stored) if (hub.equals(b.getDevid())) return true;
            return false;
        });
        // The first stored entry must be the hub, since it is the account's only device.
        DeviceFromServerBaseBean.DevlistBean bean = UserAccountUtil.getInstance().getDevlistBeans().get(0);
        assertEquals(hub, bean.getDevid());
        MyFirebaseMessagingService s = service(null);
        background(true);
        // Two pushes arrive in the background: a devPush for the hub and a sysPush with no device.
        s.onMessageReceived(message("devPush", hub, "Hub offline"));
        s.onMessageReceived(message("sysPush", "", "New share"));
        List<Notification> list = shown();
        assertEquals(2, list.size());
        // The devPush was received first, so index 0 holds it.
        Notification dev = list.get(0);
        assertEquals(app.getString(R.string.app_name), dev.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Hub offline", dev.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(R.drawable.notice_icon, dev.getSmallIcon().getResId());
        // Opening the tap intent shows the device's messages: the hub id rides in the "dev" extra
        // and the header shows the cached nickname.
        MsgListActivity msgs = open(MsgListActivity.class, target(dev));
        assertEquals(hub, msgs.getIntent().getStringExtra("dev"));
        assertEquals(bean.getNickname(), ((TextView) msgs.findViewById(R.id.txtNameDevice)).getText().toString());
        // A sysPush leads to MsgSystemActivity instead, and opening it must not fail.
        assertEquals(MsgSystemActivity.class.getName(), target(list.get(1)).getComponent().getClassName());
        open(MsgSystemActivity.class, target(list.get(1)));
    }

    @Test
    public void onlyDataMessagesInTheBackgroundAreShown() throws Exception {
        LoginActivity login = open(LoginActivity.class);
        MyFirebaseMessagingService s = service(null);
        // With the login screen open and no background() call yet, a data message shows nothing.
        s.onMessageReceived(message("devPush", "D1", "in front"));
        assertEquals(0, shown().size());
        background(true);
        Bundle withNotification = new Bundle();
        // gcm.n.e set to "1" marks a message with a notification part; even in the background
        // nothing is added on the push channel for it.
        withNotification.putString("gcm.n.e", "1");
        withNotification.putString("gcm.n.body", "shown by the system");
        s.onMessageReceived(new RemoteMessage(withNotification));
        assertEquals(0, shown().size());
        // back on the login screen leaves the app: every type then opens it from its start screen, in a new task
        login.onBackPressed();
        // Both a devPush and an unrecognised type now target StartActivity.
        s.onMessageReceived(message("devPush", "D1", "first"));
        s.onMessageReceived(message("other", "", "second"));
        List<Notification> list = shown();
        assertEquals(2, list.size());
        for (Notification n : list) {
            assertEquals(StartActivity.class.getName(), target(n).getComponent().getClassName());
            // assertEquals on the whole flags value means NEW_TASK is the only flag set.
            assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, target(n).getFlags());
        }
    }
}
