/*
 * Receives Firebase Cloud Messaging events, keeps the latest token in Constant.FcmToken, and turns
 * data-only pushes into tappable notifications. On creation, on Android O and later, it enters the
 * foreground and then binds FcmHelpService so the helper briefly takes over the same notification
 * id and removes that notification. Incoming data is read as body, devid and pushType. A
 * notification is shown only while the app is in the background, and its tap target depends on the
 * push type and on ActivitiesManager's running check. A token refresh triggers a login report
 * through LoginPresenter.
 */
package com.braravex.iot.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.braravex.iot.Activities.StartActivity;
import com.braravex.iot.Activities.msg.MsgListActivity;
import com.braravex.iot.Activities.msg.MsgSystemActivity;
import com.braravex.iot.Interfaces.NetWorkCallBack;
import com.braravex.iot.R;
import com.braravex.iot.beans.device.DeviceFromServerBaseBean;
import com.braravex.iot.constants.UsedConstants;
import com.braravex.iot.presenters.LoginPresenter;
import com.braravex.iot.utils.ActivitiesManager;
import com.braravex.iot.utils.CommonUtil;
import com.braravex.iot.utils.Constant;
import com.braravex.iot.utils.GsonUtil;
import com.braravex.iot.utils.LogUtil;
import com.braravex.iot.utils.UserAccountUtil;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.vondear.rxtools.RxAppUtils;

import java.util.List;

import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";
    /**
     * Channel used only for the foreground notification, kept apart from the message channel read
     * from resources.
     */
    private String CHANNEL_ID = "test";
    private String CHANNEL_NAME = "testName";
    /**
     * Cached foreground notification, built once and posted by both this service and the helper,
     * so both show identical content.
     */
    private Notification allUseNotification;
    /**
     * The process id is reused as the foreground notification id for this service and for
     * FcmHelpService, and that shared id is what lets the helper remove the notification.
     */
    private final int PID = android.os.Process.myPid();
    /**
     * First id for message notifications and their PendingIntent request codes; it grows after
     * each one, so messages get 2, 3, 4 and don't replace each other.
     */
    private int notifyId = 2;
    private LoginPresenter loginPresenter;
    private MyFirebaseMessagingService.CoverServiceConnection mConnection;

    @Override
    public void onCreate() {
        super.onCreate();
        setForeground();
        LogUtil.getInstance().e(TAG, "token is " + FirebaseInstanceId.getInstance().getInstanceId());
        // Asynchronous token fetch; on failure only a warning is logged and Constant.FcmToken
        // keeps its previous value.
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnCompleteListener(task -> {
                    if (!task.isSuccessful()) {
                        Log.w(TAG, "getInstanceId failed", task.getException());
                        return;
                    }
                    // Get new Instance ID token
                    String token = task.getResult().getToken();
                    // The assignment inside the log call both stores the token and logs it.
                    Log.d(TAG, Constant.FcmToken = token);
                });
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        LogUtil.getInstance().e("firebase", "onMessageReceived:" + remoteMessage.getNotification());
        try {
            // Only messages without a notification payload are shown here; the data map is
            // serialized to JSON and read back with optString, which gives an empty string for any
            // missing key.
            if (remoteMessage.getNotification() == null) {
                LogUtil.getInstance().e("firebase", "onMessageReceived:" + GsonUtil.getInstance().ToJsonString(remoteMessage.getData()));
                String data = GsonUtil.getInstance().ToJsonString(remoteMessage.getData());
                if (!TextUtils.isEmpty(data)) {
                    JSONObject mark8000 = new JSONObject(data);
                    String Message = mark8000.optString("body");
                    String devid = mark8000.optString("devid");
                    String type = mark8000.optString("pushType");
                    sendNotification(Message, devid, type);
                }
            }
            // Logging only; it runs for every message with data, including ones already handled
            // above.
            if (remoteMessage.getData().size() > 0) {
                Log.d(TAG, "Message data payload: " + remoteMessage.getData());
            }

        } catch (Exception e) {
            LogUtil.getInstance().e(TAG, "parse remoteMessage fail");
        }
    }

    @Override
    public void onNewToken(String token) {
        Log.d(TAG, "Refreshed token: " + token);
        Constant.FcmToken = token;
        sendRegistrationToServer(token);
    }

    /**
     * Handle time allotted to BroadcastReceivers.
     */
    private void handleNow() {
        Log.d(TAG, "Short lived task is done.");
    }

    /**
     * Reports the login to the server after the FCM token changed.
     *
     * @param token The new token.
     */

    private void sendRegistrationToServer(String token) {
        // The presenter is created once and reused; the report's callbacks are empty, so success
        // and failure both go unnoticed here.
        if (loginPresenter == null) loginPresenter = new LoginPresenter();
        loginPresenter.LoginReport(new NetWorkCallBack() {
            @Override
            public void onSuccess(int evenId, Object response) {

            }

            @Override
            public void onFail(int evenId, String error) {

            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Shows a notification for the received FCM message while the app is in the background.
     *
     * @param messageBody FCM message body received.
     */
    private void sendNotification(String messageBody, String devid, String type) {
        LogUtil.getInstance().e("notification", "接收到消息:" + messageBody);
        // Nothing is posted while the app is in the foreground; only the log above records the
        // message.
        if (RxAppUtils.isAppBackground(this)) {
            showNotification(messageBody, devid, type);
        }
    }

    private void showNotification(String messageBody, String devid, String type) {
        Intent intent = null;
        boolean isRunning = ActivitiesManager.getAppManager().AppIsRunning();
        // For example, type PushTypeDeviceMessage with devid "d1" opens MsgListActivity with
        // dev="d1" and name set to the nickname of the first matching device, or "" if none
        // matches. PushTypeSystemMessage opens MsgSystemActivity, and any other type, or an app
        // that isn't running, opens StartActivity in a new task.
        if (isRunning) {
            if (TextUtils.equals(type, UsedConstants.PushTypeDeviceMessage)) {
                intent = new Intent(this, MsgListActivity.class);
                intent.putExtra("dev", devid);
                List<DeviceFromServerBaseBean.DevlistBean> list = UserAccountUtil.getInstance().getDevlistBeans();
                String name = "";
                if (list != null && list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        if (TextUtils.equals(devid, list.get(i).getDevid())) {
                            name = list.get(i).getNickname();
                            break;
                        }
                    }
                }
                intent.putExtra("name", name);
            } else if (TextUtils.equals(type, UsedConstants.PushTypeSystemMessage)) {
                intent = new Intent(this, MsgSystemActivity.class);
            } else {
                intent = new Intent(this, StartActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
        } else {
            intent = new Intent(this, StartActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // Using notifyId as the request code gives each notification its own PendingIntent, so
        // FLAG_UPDATE_CURRENT doesn't overwrite the extras of an earlier notification that is
        // still visible.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, notifyId, intent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);

        String channelId = getString(R.string.default_notification_channel_id);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, channelId)
                        .setSmallIcon(R.drawable.notice_icon)
                        .setContentTitle(getResources().getString(R.string.app_name))
                        .setContentText(messageBody)
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setDefaults(Notification.DEFAULT_SOUND)
                        .setContentIntent(pendingIntent);
        NotificationCompat.BigTextStyle mBigTextStyle = new NotificationCompat.BigTextStyle();
        mBigTextStyle.setBigContentTitle(getResources().getString(R.string.app_name))
                .bigText(messageBody);
        notificationBuilder.setStyle(mBigTextStyle);
        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId,
                    "Channel human readable title",
                    NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }
        notificationManager.notify(notifyId, notificationBuilder.build());
        notifyId++;
        // Vibration runs for every shown notification, on top of the notification's default sound.
        CommonUtil.startVibrate(this);
    }


    /**
     * BIND_AUTO_CREATE creates FcmHelpService if needed; the real work happens in
     * CoverServiceConnection once the binder arrives.
     */
    private void cancelForegroundNotification() {
        if (mConnection == null) {
            mConnection = new MyFirebaseMessagingService.CoverServiceConnection();
        }
        bindService(new Intent(this, FcmHelpService.class), mConnection, Service.BIND_AUTO_CREATE);
    }

    /**
     * On O and later the channel and notification are built once and cached in allUseNotification.
     * Below O it returns null, but both callers reach it only on O or later.
     */
    private Notification getUseNotification() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (allUseNotification == null) {
                NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME,
                        NotificationManager.IMPORTANCE_HIGH);
                NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                manager.createNotificationChannel(channel);
                Notification.Builder builder = new Notification.Builder(getApplicationContext(), CHANNEL_ID)
                        .setSmallIcon(R.drawable.ic_laucher_euro);
                allUseNotification = builder.build();
            }
            return allUseNotification;
        } else {
            return null;
        }
    }

    /**
     * Below O nothing happens. On O and later the service posts the shared notification under id
     * PID, then binds the helper to remove it.
     */
    public void setForeground() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Notification notification = getUseNotification();
            startForeground(PID, notification);
            cancelForegroundNotification();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private class CoverServiceConnection implements ServiceConnection {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.e(TAG, "ForegroundService: onServiceConnected");

            // The cast relies on FcmHelpService.onBind returning a LocalBinder.
            FcmHelpService coverService = ((FcmHelpService.LocalBinder) service).getService();
            // The helper posts the same notification under the same id PID. Its stopForeground
            // with STOP_FOREGROUND_REMOVE then removes the notification with that id, while this
            // service is not taken out of the foreground.
            coverService.startForeground(PID, getUseNotification());
            // 关键CoverService以及当前Service通知
            coverService.stopForeground(Service.STOP_FOREGROUND_REMOVE);
            // Unbinding at once leaves the helper with no clients, so the system destroys it;
            // clearing mConnection makes the next call build a fresh connection.
            unbindService(mConnection);
            mConnection = null;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.d(TAG, "ForegroundService: onServiceDisconnected");
        }
    }
}
