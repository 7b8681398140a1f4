/*
 * Splash screen that opens LoginActivity and finishes itself three seconds after it is created.
 * onCreate first drops a duplicate launcher start when this activity is not the root of its task.
 * It then sets the layout, starts the countdown thread, sets the status bar colour and starts
 * MyFirebaseMessagingService. On Android 8.0 and up, the service is started in the foreground
 * after a one-second delay. getIntentInfo handles starts that carry extras: with a user id, a
 * non-empty dev extra and the app not running, it opens MsgListActivity with dev and name; every
 * other case falls back to the countdown.
 */
package com.braravex.iot.Activities;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.braravex.iot.Activities.msg.MsgListActivity;
import com.braravex.iot.R;
import com.braravex.iot.application.EuropeApplication;
import com.braravex.iot.services.MyFirebaseMessagingService;
import com.braravex.iot.utils.ActivitiesManager;
import com.braravex.iot.utils.CommonUtil;
import com.braravex.iot.utils.IntentUtil;
import com.braravex.iot.utils.LogUtil;

public class StartActivity extends BaseActivity {

    /**
     * Seconds counted so far. The countdown thread increments it, and navigation fires when it
     * reaches 3.
     */
    private int count = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /**
         *  如果本 Activity 不是 task 中的根 Activity，且是从桌面图标启动的，则结束本 Activity
         */
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            if (intent != null) {
                String action = intent.getAction();
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                    // Returning before setContentView skips the countdown and the service start
                    // for this duplicate instance.
                    finish();
                    return;
                }
            }
        }
        setContentView(R.layout.activity_start_layout);
        startTimeCutDown();
        CommonUtil.setStatusBarColor(StartActivity.this, R.color.color_2D2F34);
        //-----------------------------------------------打开推送----------------------------------------------------
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {  // Android 8.0 及以上
            //延迟一秒再以前台方式启动 Service
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The Handler uses the main looper, so this runs on the UI thread 1000 ms
                    // after being posted.
                    startForegroundService(new Intent(StartActivity.this, MyFirebaseMessagingService.class));
                }
            }, 1000);
        } else {  // Android 7.1 及以下
            startService(new Intent(this, MyFirebaseMessagingService.class));
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * 获得启动的携带数据的intent
     */
    private void getIntentInfo(){
        Intent intent = getIntent();
        if(intent != null){
            // No extras means a plain icon launch, which goes straight to the countdown.
            if(intent.getExtras() == null){
                LogUtil.getInstance().e("intent","点击图标启动");
                startTimeCutDown();
            }else{
                LogUtil.getInstance().e("intent","点击notification启动：userId:"+ EuropeApplication.mIPPControlManager.userID);
                if(TextUtils.isEmpty(EuropeApplication.mIPPControlManager.userID)){
                    /**
                     *  没有用户 ID 时，倒计时后跳转至 LoginActivity
                     */
                    startTimeCutDown();
                }else{
                    String FCMDev = intent.getStringExtra("dev");
                    String FCMDevName = intent.getStringExtra("name");
                    if(TextUtils.isEmpty(FCMDev)){
                        startTimeCutDown();
                    }else{
                        // While the app is already running, the countdown runs instead of opening
                        // the message list directly.
                        if(ActivitiesManager.getAppManager().AppIsRunning()){
                            startTimeCutDown();
                        }else{
                            Bundle bundle = new Bundle();
                            bundle.putString("dev",FCMDev);
                            bundle.putString("name",FCMDevName);
                            IntentUtil.getInStance().startIntent(this, MsgListActivity.class,bundle);
                            finish();
                        }
                    }
                }
            }
        }
    }
    private void startTimeCutDown(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Trace: three 1000 ms sleeps take count from 0 to 1, 2 and 3, and on the third
                // pass LoginActivity opens and the loop exits. An interrupt skips that pass's
                // increment, so the loop simply sleeps again.
                while (count<3){
                    try {
                        Thread.sleep(1000);
                        count++;
                        if(count == 3){
                            Intent intent1 = new Intent();
                            intent1.setClass(StartActivity.this, LoginActivity.class);
                            startActivity(intent1);
                            // Finishing after the start removes the splash from the back stack, so
                            // Back from login does not return here.
                            finish();
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }
}
