/*
 * Gives screens that extend it a shared base: on create and resume it connects the screen to the
 * app's dialog, HTTP, activity-stack and device-event services, and it turns incoming
 * device-platform events into RxBus messages. onResume registers the activity as the IPP event
 * listener. handlerDeviceEvent then parses each report's JSON by serviceid and product id and
 * posts MsgEvents, while online and offline id lists update the cached device list in place.
 * Network results, countdown ticks, RxBus events and crop results reach subclasses through empty
 * or logging hooks they override. Countdowns run on background threads that share timeCount and
 * countGeneration, and onStop and onResume work through UsedConstants.fromBackNeedUploadInfo to
 * send one login report after the app returns from the background.
 */
package com.braravex.iot.Activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;

import androidx.core.content.ContextCompat;

import com.braravex.iot.Interfaces.NetWorkCallBack;
import com.braravex.iot.Interfaces.SendAddUserToLockCallBack;
import com.braravex.iot.R;
import com.braravex.iot.application.EuropeApplication;
import com.braravex.iot.beans.alarm.PushAlarmMsgInfo;
import com.braravex.iot.beans.device.BWLock;
import com.braravex.iot.beans.device.DeviceFromServerBaseBean;
import com.braravex.iot.beans.device.GateWayBean;
import com.braravex.iot.beans.device.LinkerDeviceVersion;
import com.braravex.iot.beans.sight.SightListBean;
import com.braravex.iot.constants.EventIdConstant;
import com.braravex.iot.constants.UsedConstants;
import com.braravex.iot.network.HttpUtils;
import com.braravex.iot.presenters.DevicePresenter;
import com.braravex.iot.presenters.LoginPresenter;
import com.braravex.iot.utils.CommonUtil;
import com.braravex.iot.utils.ContextUtils;
import com.braravex.iot.utils.DialogUtils;
import com.braravex.iot.utils.GsonUtil;
import com.braravex.iot.utils.LanguageUtil;
import com.braravex.iot.utils.LogUtil;
import com.braravex.iot.utils.StatusBarUtil;
import com.braravex.iot.utils.ToastUtils;
import com.braravex.iot.utils.UserAccountUtil;
import com.braravex.iot.utils.rxbus.MsgEvent;
import com.braravex.iot.utils.rxbus.RxBusEventId;
import com.braravex.iot.utils.rxbus.RxBusWc;
import com.syvovio.clound.account.exception.IPPUserException;
import com.syvovio.clound.account.intf.ICHBaseHttpCallBack;
import com.syvovio.clound.account.model.BridgeTaskEvent;
import com.syvovio.clound.account.service.UserAccountService;
import com.syvovio.ipp2.device.manager.IPPEvent;
import com.syvovio.ipp2.device.manager.IPPEventListener;
import com.syvovio.ipp2.device.manager.IPPStatus;
import com.gyf.immersionbar.ImmersionBar;
import com.vondear.rxtools.RxActivityUtils;
import com.vondear.rxtools.RxAppUtils;
import com.vondear.rxtools.RxPhotoUtils;
import com.vondear.rxtools.view.dialog.RxDialogSure;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 所有页面的基类
 */


public class BaseActivity extends BaseRxActivity implements
        NetWorkCallBack, ICHBaseHttpCallBack, IPPEventListener {
    /**
     * Replaced in both onCreate and onResume and handed to HttpUtils each time, so the HTTP
     * layer's loading dialog belongs to whichever activity was most recently created or resumed;
     * showLoadingDialog and dismissDialog skip it when it is null.
     */
    public DialogUtils dialogUtils;
    /**
     * Set to this in onCreate and used as the context for toasts, the status bar and navigation,
     * so it is null until onCreate has run.
     */
    public Context mActivity;
    /**
     * Volatile because countdown worker threads decrement it while the UI thread may reset it; the
     * value -1 from stopTimeCountDown ends a loop without firing timeOut.
     */
    private volatile int timeCount = 20;
    /**
     * Each start bumps this, and its worker thread keeps the value it started with; a thread whose
     * copy no longer matches leaves its loop and never calls timeOut.
     */
    private volatile int countGeneration;
    /**
     * These four fields are overwritten by handlerDeviceEvent as reports arrive instead of being
     * kept per device, so they hold whatever the latest report that set them carried.
     */
    private int serviceid;//上报消息类型
    private String devProductid; //设备产品id
    private String linkerId;     //报警设备id
    private String devId;        //设备id


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        // The activity is published to ContextUtils and pushed onto the RxActivityUtils stack
        // here; showDeviceAlreadyBinded reads the top of that stack and onDestroy removes this
        // entry again.
        ContextUtils.getInstance().setContext(this);
        RxActivityUtils.addActivity(this);
        // Created before a subclass's own onCreate code continues, so HttpUtils already has a
        // dialog for any request issued there.
        dialogUtils = DialogUtils.getInstance(this);//初始化弹框
        //设置网络请求弹框
        HttpUtils.getInstance().setDialogUtils(dialogUtils);
        //语言改变检测
        LanguageUtil.isLanguageChanged(this, StartActivity.class);
    }

    /**
     * 设置有图片有状态栏
     */
    public void setStatus(int color, float alpha) {
        // On API levels below Lollipop none of these setStatus variants changes anything; on newer
        // levels the status bar gets the given colour and alpha with dark icons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ImmersionBar.with(this)
                    .statusBarColor(color)
                    .statusBarAlpha(alpha)
                    .statusBarDarkFont(true).init();
        }
    }

    /**
     * 设置有图片有状态栏
     */
    public void setStatus(int color, float alpha, int view) {
        // view is an id passed to titleBarMarginTop, which gives that view a top margin so it sits
        // below the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ImmersionBar.with(this)
                    .statusBarColor(color)
                    .statusBarAlpha(alpha)
                    .titleBarMarginTop(view)
                    .statusBarDarkFont(true).init();
        }
    }

    /**
     * 设置状态栏为全透明
     */
    public void setStatus() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Uses a transparent status bar so content drawn behind it shows through, again with
            // dark icons.
            ImmersionBar.with(this)
                    .statusBarColorTransform(R.color.transparent)
                    .statusBarDarkFont(true)
                    .init();
        }

    }

    /**
     * 设置状态栏为全透明
     */
    public void setStatus(int view) {
        // Transparent bar as in the no-argument variant, with the view whose id is given pushed
        // down below the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ImmersionBar.with(this)
                    .statusBarColorTransform(R.color.transparent)
                    .statusBarDarkFont(true)
                    .titleBarMarginTop(view).init();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Taken again on resume because another activity may have replaced the shared dialog in
        // HttpUtils while this one was hidden.
        dialogUtils = DialogUtils.getInstance(this);//初始化弹框
        //设置网络请求弹框
        HttpUtils.getInstance().setDialogUtils(dialogUtils);
        // From now on device events go to this activity's handlerDeviceEvent, so the screen that
        // resumed most recently does the event parsing.
        EuropeApplication.mIPPControlManager.setIPPEventListener(this);
        // onStop sets this flag when the whole app goes to the background. It is cleared before
        // the checks, so only the first activity that resumes sends the report.
        if (UsedConstants.fromBackNeedUploadInfo) {
            UsedConstants.fromBackNeedUploadInfo = false;
            String activityName = this.getClass().getSimpleName();
            //不是第一次进入 不是loginactivity页面 是已登录状态
            if (!TextUtils.isEmpty(UserAccountUtil.getInstance().getUserId()) && !TextUtils.equals(activityName, "LoginActivity")) {
                // The report's result is ignored; all three callbacks of the anonymous
                // NetWorkCallBack are empty.
                new LoginPresenter().LoginReportNew(new NetWorkCallBack() {
                    @Override
                    public void onSuccess(int evenId, Object object) {

                    }

                    @Override
                    public void onFail(int evenId, String errorInf) {

                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }
        }
    }

    /**
     * 设置沉浸式字体
     */
    public void setTranslucentColor() {
        // Unlike setStatus this goes through StatusBarUtil with no API-level check, and casting
        // mActivity needs onCreate to have run.
        StatusBarUtil.setColor((Activity) mActivity, R.color.color_ffffff);
    }


    /**
     * 注册事件
     */
    public void registRxBus() {
        // Subscribes to every MsgEvent posted on RxBusWc, delivered on the main thread, and hands
        // the subscription to addRxDestroy from BaseRxActivity. Nothing in this class calls it, so
        // a subclass must call it to receive RxBusCallBack. Because handlerDeviceEvent posts
        // MsgEvents, a registered activity also receives the events it posts itself.
        addRxDestroy(
                RxBusWc.getInstance()
                        .register(MsgEvent.class)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<MsgEvent>() {
                            @Override
                            public void accept(MsgEvent MsgEvent) throws Exception {
                                // Forwards to the RxBusCallBack hook, which is empty here and
                                // meant to be overridden.
                                RxBusCallBack(MsgEvent);
                            }
                        })
        );
    }

    /**
     * rxbus 回调
     *
     * @param msgEvent
     */
    public void RxBusCallBack(MsgEvent msgEvent) {

    }

    /**
     * 开启倒计时
     */
    public void startTimeCountDown() {
        // All three countdown variants share timeCount. Starting a new one ends any countdown
        // thread still running. Callbacks run on the worker thread, not the UI
        // thread, so overrides must post UI work themselves.
        final int generation = ++countGeneration;
        // Worked example with the default 20: the first tick reports 19 at once, then one tick
        // follows each second down to 0, and timeOut fires after the sleep that follows tick 0,
        // about 20 seconds after the start.
        timeCount = 20;
        // Each call starts a new thread. Older threads are not joined; they leave their loop at
        // the next check once countGeneration has moved on.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Both conditions are checked on every pass, so either a newer start (generation
                // mismatch) or stopTimeCountDown (timeCount -1) ends the loop.
                while (generation == countGeneration && timeCount > 0) {
                    // The decrement comes before the callback, so callers see values from count-1
                    // down to 0, never the starting value.
                    timeCount--;
                    /*回调接口*/
                    timeCutDownCount(timeCount);
                    // An interrupt during the sleep is only logged and the loop carries on, so
                    // that tick simply ends early.
                    try {
                        Thread.sleep(1000);
                        LogUtil.getInstance().e("-----", "正在计时：" + timeCount);
                        // Checked again after the sleep so that a countdown replaced or stopped
                        // during its last sleep does not call timeOut.
                        if (generation == countGeneration && timeCount == 0) {
                            timeOut();
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();

    }

    /**
     * 开启倒计时
     */
    public void startTimeCountDown(int sleepTime, int count) {
        // Same loop with a caller-chosen tick length in milliseconds and no tick logging. Example:
        // count 3 and sleepTime 500 give callbacks 2, 1 and 0 at about 0, 500 and 1000 ms, and
        // timeOut at about 1500 ms. A count of 0 or less skips the loop, so neither hook runs.
        final int generation = ++countGeneration;
        timeCount = count;
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (generation == countGeneration && timeCount > 0) {
                    timeCount--;
                    /*回调接口*/
                    timeCutDownCount(timeCount);
                    try {
                        Thread.sleep(sleepTime);
                        if (generation == countGeneration && timeCount == 0) {
                            timeOut();
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    /**
     * 开启倒计时
     */
    public void startTimeCountDown(int times) {
        // Same as the default variant, with one-second ticks starting from times. For example,
        // times 5 reports 4 through 0 and reaches timeOut after about five seconds.
        final int generation = ++countGeneration;
        timeCount = times;
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (generation == countGeneration && timeCount > 0) {
                    timeCount--;
                    /*回调接口*/
                    timeCutDownCount(timeCount);
                    try {
                        Thread.sleep(1000);
                        LogUtil.getInstance().e("-----", "正在计时：" + timeCount);
                        if (generation == countGeneration && timeCount == 0) {
                            timeOut();
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    /**
     * 停止倒计时
     */
    public void stopTimeCountDown() {
        // Setting -1 fails both the loop test and the timeCount == 0 test, so running threads stop
        // without timeOut. countGeneration is left alone, and a later start resets timeCount
        // itself.
        timeCount = -1;
    }

    /**
     * 倒计时时间点回调
     *
     * @param restNumber
     */
    public void timeCutDownCount(int restNumber) {

    }

    /**
     * 倒计时结束 回调
     */
    public void timeOut() {

    }

    /**
     * 调用页面中的js方法
     */
    public void SendInfoToJs(WebView webView, String callBackName, String jsonObject) {
        // jsonObject is placed into the script as written, so it must be a valid JavaScript
        // expression. For example, callBackName onResult with {"a":1} loads
        // javascript:onResult({"a":1}).
        webView.loadUrl("javascript:" + callBackName + "(" + jsonObject + ")");
    }

    /*打开系统相册或相机 获得图片地址后回调*/
    public void getCropImagePath(String path) {
        // Default crop-result hook that only logs the path; onActivityResult calls it once a crop
        // finishes, and subclasses override it to use the image.
        LogUtil.getInstance().e("path", "path:" + path);
    }

    /**
     * 网络请求回调
     *
     * @param evenId
     * @param object
     */
    @Override
    public void onSuccess(int evenId, Object object) {
        // The three NetWorkCallBack methods only forward to the Http* hooks below, so subclasses
        // override those hooks instead of the interface methods.
        HttpRequestSuccess(evenId, object);
    }

    /**
     * 网络请求回调
     *
     * @param evenId
     * @param errorInf
     */
    @Override
    public void onFail(int evenId, String errorInf) {
        // Failure text from the request goes to HttpRequestFail unchanged.
        HttpRequestFail(evenId, errorInf);
    }

    /**
     * 网络请求回调
     */
    @Override
    public void onCancel() {
        // Cancellation goes to HttpCancel, which does nothing by default.
        HttpCancel();
    }


    /**
     * 网络请求回调
     *
     * @param eventId
     * @param object
     */
    public void HttpRequestSuccess(int eventId, Object object) {

    }

    /**
     * 网络请求回调
     *
     * @param evenId
     * @param message
     */
    public void HttpRequestFail(int evenId, String message) {

    }

    /**
     * 网络请求回调
     */
    public void HttpCancel() {
    }

    /**
     * Account-service callbacks. Only event 30004 is acted on, which is the id LogOut and
     * LogOutMqttConflect pass to logout; every other event only writes an empty log line.
     */
    @Override
    public void getHttpSuccessCallBack(BridgeTaskEvent bridgeTaskEvent) {
        LogUtil.getInstance().e("", "");
        if (bridgeTaskEvent.getEvent() == 30004)
            dismissDialog();
    }

    @Override
    public void getHttpFailCallBack(BridgeTaskEvent bridgeTaskEvent) {
        LogUtil.getInstance().e("", "");
        // On failure of event 30004 the toast and dialog dismissal are posted to the UI thread
        // with runOnUiThread; the blank line does not end the if, so the call is still its body.
        if (bridgeTaskEvent.getEvent() == 30004)

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showMsg(getResources().getString(R.string.logout_fail));
                    dialogUtils.dismissLoadingDialog();
                }
            });
    }

    @Override
    public void getHttpErrorCallBack(BridgeTaskEvent bridgeTaskEvent) {
        LogUtil.getInstance().e("", "");
        // Error results for 30004 get the same logout_fail toast and dismissal as failures.
        if (bridgeTaskEvent.getEvent() == 30004)
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showMsg(getResources().getString(R.string.logout_fail));
                    dialogUtils.dismissLoadingDialog();
                }
            });
    }


    @Override
    public void handlerDeviceEvent(IPPEvent ippEvent) {

        // Dispatches on the event id. Both online/offline id pairs go to dealDeviceUpAndDown, the
        // data report case parses JSON, and other ids are ignored.
        switch (ippEvent.getEventId()) {
            case 1048577:      //设备上线
                dealDeviceUpAndDown(ippEvent, true);
                break;
            case 1048578:      //设备下线
                dealDeviceUpAndDown(ippEvent, false);
                break;
            case 1048581:      //登陆冲突
                LogUtil.getInstance().e("sceneDisable", "登陆冲突");
                // A login conflict shows a toast and then forces a logout that also clears the
                // stored user id and token.
                showMsg(getString(R.string.login_double));
                LogOutMqttConflect();
                break;
            case 1048582:      //设备数据上报
                try {
                    // The event data is raw bytes, decoded with the platform default charset into
                    // a JSON object. A parse error or a missing required key throws JSONException,
                    // which the catch at the end of the case takes, so the rest of that report is
                    // skipped.
                    byte[] ds = (byte[]) ippEvent.getData();
                    String json_string = new String(ds);
                    JSONObject jsonObject = new JSONObject(json_string);
                    LogUtil.getInstance().e("ipp", "ipp数据上报:" + jsonObject.toString());
                    // serviceid is required; a report without it is dropped through the
                    // JSONException catch.
                    serviceid = jsonObject.getInt("serviceid");
                    // Prefers the lowercase devid key and falls back to devId; optString gives an
                    // empty string when a key is absent.
                    if (TextUtils.isEmpty(jsonObject.optString("devid"))) {
                        devId = jsonObject.optString("devId");
                    } else {
                        devId = jsonObject.optString("devid");
                    }

                    // serviceid 0 and 1 are only logged. Values 2, 3 and 4 are handled by separate
                    // if blocks below, and any other value does nothing more.
                    if (serviceid == 0) {
                        LogUtil.getInstance().e("ipp", "设备上线消息:" + jsonObject.toString());
                    } else if (serviceid == 1) {
                        LogUtil.getInstance().e("ipp", "设备下线消息:" + jsonObject.toString());
                    }
                    if (serviceid == 2) {
                        IPPStatus ippStatus = null;
                        // For serviceid 2, productid and the lowercase devid key are both required
                        // by getString; a report carrying only devId throws here and is dropped.
                        devProductid = jsonObject.getString("productid");
                        devId = jsonObject.getString("devid");
                        try {
                            if (jsonObject.has("status")) {
                                JSONObject jsonObject2 = jsonObject.getJSONObject("status");
                                if (jsonObject2.has("devstate")) {
                                    ippStatus = new IPPStatus();
                                    ippStatus.setDeviceid(jsonObject.getString("devid"));
                                    ippStatus.setProductid(devProductid);
                                    ippStatus.setStatus(jsonObject.getString("status"));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Chooses handling by product id. Ids not listed match no case and post
                        // nothing, and the first case only logs.
                        switch (devProductid) {
                            case "SMH01_ALTOR1-8f427e332d": //门窗报警器

                                LogUtil.getInstance().e("door", "门窗数据上报");
                                break;
                            case "SMH01_ALTOR1-ajY4L5BRgx": //红外传感器
                                /*产品id
                                 * 红外传感器：SMH01_ALTOR1-ajY4L5BRgx
                                 * 门窗报警器：SMH01_ALTOR1-8f427e332d*/
                                Integer devmethod_red = jsonObject.getJSONObject("status").getInt("devmethod");
                                Integer devstate_red = jsonObject.getJSONObject("status").getInt("devstate");
                                MsgEvent msgEvent_red = new MsgEvent(devProductid);
                                msgEvent_red.setExtraInfo(devId);
                                msgEvent_red.setmMsg(String.valueOf(devstate_red));
                                // Example: status {"devmethod":2,"devstate":1} posts
                                // InfraRedPetFiltering with message "1".
                                switch (devmethod_red) {
                                    case 1:
                                        msgEvent_red.setRequest(RxBusEventId.InfraRedPowerState);
                                        RxBusWc.getInstance().post(msgEvent_red);
                                        break;
                                    case 2:
                                        msgEvent_red.setRequest(RxBusEventId.InfraRedPetFiltering);
                                        RxBusWc.getInstance().post(msgEvent_red);
                                        break;
                                }
                                LogUtil.getInstance().e("door", "红外传感器数据上报");
                                break;
                            case "SMH01_SALM01-cNzKbG2B9f":  //烟雾传感器
                                // Smoke reports work the same way: devmethod 0 to 5 each map to
                                // their own request id with devstate as the message, and any other
                                // value posts nothing.
                                Integer devmethod = jsonObject.getJSONObject("status").getInt("devmethod");
                                Integer devstate = jsonObject.getJSONObject("status").getInt("devstate");
                                MsgEvent msgEvent_fire = new MsgEvent(devProductid);
                                msgEvent_fire.setExtraInfo(devId);
                                msgEvent_fire.setmMsg(String.valueOf(devstate));
                                switch (devmethod) {
                                    case 0:
                                        msgEvent_fire.setRequest(RxBusEventId.SmokeWarnning);
                                        RxBusWc.getInstance().post(msgEvent_fire);
                                        break;
                                    case 1:
                                        msgEvent_fire.setRequest(RxBusEventId.SmokeSelfCheck);
                                        RxBusWc.getInstance().post(msgEvent_fire);
                                        break;
                                    case 2:
                                        msgEvent_fire.setRequest(RxBusEventId.SmokeSelfCheckResult);
                                        RxBusWc.getInstance().post(msgEvent_fire);
                                        break;
                                    case 3:
                                        msgEvent_fire.setRequest(RxBusEventId.SmokePower);
                                        RxBusWc.getInstance().post(msgEvent_fire);
                                        break;
                                    case 4:
                                        msgEvent_fire.setRequest(RxBusEventId.SmokeDissvolume);
                                        RxBusWc.getInstance().post(msgEvent_fire);
                                        break;
                                    case 5:
                                        msgEvent_fire.setRequest(RxBusEventId.SmokeState);
                                        RxBusWc.getInstance().post(msgEvent_fire);
                                        break;
                                }
                                LogUtil.getInstance().e("door", "烟雾传感器数据上报");
                                break;
                            case "CHW01_SENSOR-jdksa23i23": //距离传感器
                                // Distance reports pass the devsensitivity string through
                                // unchanged as the message.
                                String sensitivity = jsonObject.getJSONObject("status").getString("devsensitivity");
                                LogUtil.getInstance().e("door", "距离传感器数据上报");
                                MsgEvent msgEvent = new MsgEvent(devProductid);
                                msgEvent.setmMsg(sensitivity);
                                msgEvent.setRequest(RxBusEventId.DistanceSensorEvent);
                                msgEvent.setExtraInfo(devId);
                                RxBusWc.getInstance().post(msgEvent);
                                break;
                            case "SMH01_DBELL1-123jk892kk":
                            case "SMH01_DBELL1-jdskla88l2":             //门锁上报数据
                                // Both lock product ids share this branch. The whole report is
                                // mapped by Gson onto BWLock and devstate is compared with the
                                // codes below, most of them posting MsgEvent(request, 1, devId); a
                                // code with no match posts nothing.
                                BWLock bwLock = GsonUtil.getInstance().getGson().fromJson(jsonObject.toString(), BWLock.class);
                                if (bwLock.getStatus().getDevstate() == 0x21) {
                                    RxBusWc.getInstance().post(new MsgEvent(RxBusEventId.LockAddDeviceUserSuccess, 1, devId));
                                } else if (bwLock.getStatus().getDevstate() == 0x35) {//门锁已删除用户id
                                    // Codes 0x35 and 0x27 both post DeleteLockPasswordSuccess, so
                                    // subscribers receive the same event for either.
                                    RxBusWc.getInstance().post(new MsgEvent(RxBusEventId.DeleteLockPasswordSuccess, 1, devId));
                                    LogUtil.getInstance().e("lock State", "锁上报删除用户");
                                } else if (bwLock.getStatus().getDevstate() == 0x2c) {//锁用户不存在
                                    RxBusWc.getInstance().post(new MsgEvent(RxBusEventId.DeleteLockPasswordUserNotExist, 1, devId));
                                    LogUtil.getInstance().e("lock State", "删除锁用户  锁用户不存在");
                                } else if (bwLock.getStatus().getDevstate() == 0x27) {//删除密码用户成功
                                    RxBusWc.getInstance().post(new MsgEvent(RxBusEventId.DeleteLockPasswordSuccess, 1, devId));
                                    LogUtil.getInstance().e("lock State", "删除密码用户成功");
                                } else if (bwLock.getStatus().getDevstate() == 0x31) {//门锁布防，就是关闭常开模式
                                    RxBusWc.getInstance().post(new MsgEvent(RxBusEventId.CloseNormalOpenMode, 1, devId));
                                    LogUtil.getInstance().e("lock State", "门锁布防，就是关闭常开模式");
                                } else if (bwLock.getStatus().getDevstate() == 0x2a) {//密码重复
                                    RxBusWc.getInstance().post(new MsgEvent(RxBusEventId.PasswordDuplicate, 1, devId));
                                    LogUtil.getInstance().e("lock State", "密码重复");
                                } else if (bwLock.getStatus().getDevstate() == 0x2b) {//用户id已存在
                                    RxBusWc.getInstance().post(new MsgEvent(RxBusEventId.LockUserIdExist, 1, devId));
                                    LogUtil.getInstance().e("lock State", "用户id已存在");
                                } else if (bwLock.getStatus().getDevstate() == 0x39) {
                                    //修改预约用户时间成功
                                    RxBusWc.getInstance().post(new MsgEvent(RxBusEventId.ChangeAppointmentUserTimeSuccess, 1, devId));
                                    LogUtil.getInstance().e("lock State", "修改预约用户时间成功");
                                } else if (bwLock.getStatus().getDevstate() == 0x40) {
                                    //修改预约用户时间失败
                                    RxBusWc.getInstance().post(new MsgEvent(RxBusEventId.ChangeAppointmentUserTimeFail, 1, devId));
                                    LogUtil.getInstance().e("lock State", "修改预约用户时间失败");
                                } else if (bwLock.getStatus().getDevstate() == 0x3a) {
                                    //将预约用户置为无效成功
                                    RxBusWc.getInstance().post(new MsgEvent(7069, 1, devId));
                                    LogUtil.getInstance().e("lock State", "将预约用户置为无效成功");
                                } else if (bwLock.getStatus().getDevstate() == 0xfd) {//剩余电量上报
                                    // A power report yields two events from the same devpower
                                    // field: the value from getRealPower as LockPower, and the
                                    // flag from getIsOpenNormal as OpenModeStatues. The first
                                    // takes productid and devid from the parsed BWLock, the second
                                    // from the fields set earlier.
                                    MsgEvent msgEvent2 = new MsgEvent(bwLock.getProductid());
                                    msgEvent2.setRequest(RxBusEventId.LockPower);
                                    msgEvent2.setmMsg("" + CommonUtil.getRealPower(bwLock.getStatus().getDevpower()));
                                    msgEvent2.setExtraInfo(bwLock.getDevid());
                                    RxBusWc.getInstance().post(msgEvent2);
                                    boolean isOpenNormal = CommonUtil.getIsOpenNormal(bwLock.getStatus().getDevpower());
                                    LogUtil.getInstance().e("mode", "常开模式是否打开:" + isOpenNormal);
//                                   单独发送消息表明是否是常开模式
                                    MsgEvent msgEvent3 = new MsgEvent(devProductid);
                                    msgEvent3.setRequest(RxBusEventId.OpenModeStatues);
                                    msgEvent3.setExtraInfo(devId);
                                    // The message is the text "true" or "false".
                                    msgEvent3.setmMsg(String.valueOf(isOpenNormal));
                                    RxBusWc.getInstance().post(msgEvent3);

                                }
                                break;
                            case "SLIFE_GW0001-7406593c56":     //网关

                                LogUtil.getInstance().e("linker", "linker数据上报");
                                // Gateway reports: linker_update 1 shows the success toast and
                                // posts HubGotNewVersion with linker_version as the message; any
                                // other value only shows the failure toast.
                                LinkerDeviceVersion linkerDeviceVersion = GsonUtil.getInstance().getGson().
                                        fromJson(jsonObject.toString(), LinkerDeviceVersion.class);
                                if (linkerDeviceVersion != null) {
                                    if (linkerDeviceVersion.getStatus().getLinker_update() == 1) {
                                        showMsg(getResources().getString(R.string.linker_update_success));
                                        MsgEvent msgEvent2 = new MsgEvent(devProductid);
                                        msgEvent2.setmMsg(String.valueOf(linkerDeviceVersion.getStatus().getLinker_version()));
                                        msgEvent2.setRequest(RxBusEventId.HubGotNewVersion);
                                        msgEvent2.setExtraInfo(devId);
                                        RxBusWc.getInstance().post(msgEvent2);
                                    } else
                                        showMsg(getResources().getString(R.string.linker_update_fail));
                                }

                                break;
                        }

                    }

                    if (serviceid == 3) {  //场景表示mqtt返回
                        // serviceid 3 requires status.msg and status.code. The code switch and the
                        // msg switch run one after the other and independently, so one report can
                        // post both a sightChanged event and a msg event.
                        String msg = jsonObject.getJSONObject("status").getString("msg");
                        int code = jsonObject.getJSONObject("status").getInt("code");
                        switch (code) {
                            case 110017:  //  切换到共享楼盘id有场景的场景id
                                // For 110017, sightChanged is posted only when sceneid is
                                // non-empty and matches a cached scene marked as shared; an empty
                                // id or an empty or null cache posts nothing.
                                String sceneid = jsonObject.getJSONObject("status").optString("sceneid");
                                List<SightListBean.ScenelistBean> scenelistBeanList = UserAccountUtil.getInstance().getScenelistAllBeans();
                                if (scenelistBeanList != null && scenelistBeanList.size() > 0)
                                    if (!TextUtils.isEmpty(sceneid))
                                        for (SightListBean.ScenelistBean scenelistBean : scenelistBeanList)
                                            if (TextUtils.equals(scenelistBean.getId(), sceneid) && scenelistBean.isShare()) {
                                                RxBusWc.getInstance().post(new MsgEvent(RxBusEventId.sightChanged, 1, "execute"));
                                                // This break leaves the for loop, not the switch, so
                                                // at most one sightChanged is posted even if several
                                                // cached scenes match.
                                                break;

                                            }

                                break;
                            case 110018:  //  切换到的共享楼盘没有场景
                                RxBusWc.getInstance().post(new MsgEvent(RxBusEventId.sightChanged, 1, "execute"));
                                break;
                        }
                        int type = -1;
                        // The msg text is first turned into a type number and the second switch
                        // acts on it. "setswitch" becomes 3, which has no action, and unknown text
                        // stays -1 and is ignored. Example: "lockOpen" gives 4, which posts
                        // OpenLock.
                        switch (msg) {
                            case "sceneDisable":
                                type = 0;
                                break;
                            case "devicealarm":
                                type = 1;
                                break;
                            case "alarmMessage":
                                type = 2;
                                break;
                            case "setswitch":
                                type = 3;
                                break;
                            case "lockOpen":
                                type = 4;
                                break;
                            case "userChangeNotice":
                                type = 5;
                                break;
                            case "systemMsg":
                                type = 6;
                                break;
                            case "getDevlist":    // 设备列表发生变化
                                type = 7;
                                break;
                        }
                        switch (type) {
                            case 0:
                                LogUtil.getInstance().e("sceneDisable", "场景数据");
                                break;
                            case 1:
                                // devicealarm needs status.alarm with content, devid, id and
                                // uptime. linkerId comes from the top-level devid, the alarm's own
                                // devid is stored in UserAccountUtil, and the PushAlarmMsgInfo is
                                // posted under request 109.
                                linkerId = jsonObject.getString("devid");
                                PushAlarmMsgInfo pushAlarmMsgInfo = new PushAlarmMsgInfo();
                                pushAlarmMsgInfo.setContent(jsonObject.getJSONObject("status").getJSONObject("alarm").getString("content"));
                                pushAlarmMsgInfo.setDevid(jsonObject.getJSONObject("status").getJSONObject("alarm").getString("devid"));
                                pushAlarmMsgInfo.setId(jsonObject.getJSONObject("status").getJSONObject("alarm").getString("id"));
                                pushAlarmMsgInfo.setUptime(jsonObject.getJSONObject("status").getJSONObject("alarm").getString("uptime"));
                                String content = pushAlarmMsgInfo.getContent();
                                UserAccountUtil.getInstance().setDevId(pushAlarmMsgInfo.getDevid());
                                MsgEvent alarmMessageEvent = new MsgEvent(pushAlarmMsgInfo);
                                alarmMessageEvent.setRequest(109);
                                RxBusWc.getInstance().post(alarmMessageEvent);
                                break;
                            case 2:
                                // alarmMessage also uses request 109 but carries the text
                                // "success" instead of a PushAlarmMsgInfo, so the two cases share
                                // one request id with different payload types.
                                RxBusWc.getInstance().post(new MsgEvent(109, 1, "success"));
                                break;
                            case 4:
                                LogUtil.getInstance().e("message", "mqtt 开锁消息发送");
                                RxBusWc.getInstance().post(new MsgEvent(RxBusEventId.OpenLock, 1, "execute"));
                                break;
                            case 5:
                                RxBusWc.getInstance().post(new MsgEvent(RxBusEventId.UserChangeNotice, 1, "execute"));
                                break;
                            case 6:
                                RxBusWc.getInstance().post(new MsgEvent(RxBusEventId.SystemMessageChange, 1, "execute"));
                                break;
                            case 7:
                                // getDevlist, marked as a device-list change, is posted as
                                // CancelShareDevice.
                                RxBusWc.getInstance().post(new MsgEvent(RxBusEventId.CancelShareDevice, 1, "execute"));
                                break;
                        }
                    }
                    if (serviceid == 4) {  //网关返回信息
                        // Gateway messages for serviceid 4 are mapped from status.msg the same
                        // way. masteradd and masterdelete share one branch, and unknown text is
                        // ignored.
                        String msg = jsonObject.getJSONObject("status").getString("msg");
                        int type = -1;
                        switch (msg) {
                            case "masteradd":
                                type = 0;
                                break;
                            case "masterdelete":
                                type = 1;
                                break;
                            case "unbind":
                                type = 2;
                                break;
                            case "unrelation":
                                type = 3;
                                break;
                            case "alreadybind":
                                type = 4;
                                break;
                        }
                        switch (type) {
                            case 0:
                            case 1:
                                // code is read as text. "10008" may show a toast and then posts
                                // AddDeviceSuccess, "10007" posts AddDeviceSuccess without a
                                // toast, and other codes post nothing.
                                String codeString = jsonObject.getJSONObject("status").getString("code");
                                if (codeString != null) {
                                    int type1 = -1;
                                    switch (codeString) {
                                        case "10008":
                                            type1 = 0;
                                            break;
                                        case "10007":
                                            type1 = 1;
                                            break;
                                    }
                                    switch (type1) {
                                        case 0:
                                            String nickName = jsonObject.getJSONObject("status").optString("nickName");
                                            String newMaster = jsonObject.getJSONObject("status").optString("newmaster");
                                            // Example: newmaster "L1" with cached gateways L1 and
                                            // L2 shows "nickName" plus addition_completed; if L1
                                            // were not cached, no toast appears but
                                            // AddDeviceSuccess is still posted.
                                            boolean isinGetwayList = false;
                                            List<GateWayBean> gateWayBeans = UserAccountUtil.getInstance().getGateWayBeanList();
                                            if (gateWayBeans != null && gateWayBeans.size() > 0) {
                                                for (int i = 0; i < gateWayBeans.size(); i++) {
                                                    if (TextUtils.equals(newMaster, gateWayBeans.get(i).getLinkerId())) {
                                                        isinGetwayList = true;
                                                    }
                                                }
                                            }
                                            if (isinGetwayList)
                                                showMsg(nickName + " " + getResources().getString(R.string.addition_completed));
                                            RxBusWc.getInstance().post(new MsgEvent(RxBusEventId.AddDeviceSuccess, 1, "success"));
                                            break;
                                        case 1:
                                            RxBusWc.getInstance().post(new MsgEvent(RxBusEventId.AddDeviceSuccess, 1, "success"));
                                            break;
                                    }
                                }
                                break;
                            case 2:
                                RxBusWc.getInstance().post(new MsgEvent(RxBusEventId.UnbindSuccess, 1, "success"));
                                break;
                            case 3:
                                RxBusWc.getInstance().post(new MsgEvent(RxBusEventId.DeleteChildDevice, 1, "success"));
                                break;
                            case 4:
                                LogUtil.getInstance().e("alreadybind", "设备已绑定");
                                // alreadybind shows a dialog directly instead of posting an RxBus
                                // event.
                                showDeviceAlreadyBinded();
                                break;


                        }

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
            case 1114115:      //设备上线
                dealDeviceUpAndDown(ippEvent, true);
                break;
            case 1114116:      //设备下线
                dealDeviceUpAndDown(ippEvent, false);
                break;
            default:
                break;
        }
    }

    private void showDeviceAlreadyBinded() {
        // The dialog is built on the top activity of the RxActivityUtils stack, which may be
        // another screen than this one, so it appears over whatever screen is current.
        final RxDialogSure rxDialogSureCancel = new RxDialogSure(RxActivityUtils.currentActivity());
        rxDialogSureCancel.getIvLogo().setVisibility(View.GONE);
        rxDialogSureCancel.setTitle(getResources().getString(R.string.title_error));//设置标题
        rxDialogSureCancel.setContent(getResources().getString(R.string.device_has_binded));//设置内容
        rxDialogSureCancel.setSure(getResources().getString(R.string.sure));
        rxDialogSureCancel.getTvSure().setTextColor(ContextCompat.getColor(this, R.color.color_0B0C0B));
        rxDialogSureCancel.getTvSure().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The sure button only dismisses the dialog; no other action follows.
                rxDialogSureCancel.dismiss();
            }
        });
        rxDialogSureCancel.show();
    }

    private void dealDeviceUpAndDown(IPPEvent ippEventListDown, boolean isOnLine) {
        try {
            // The event data is turned into JSON with Gson and read as an array of device id
            // strings; data that is not an array throws JSONException and nothing changes.
            JSONArray jsonArray = new JSONArray(GsonUtil.getInstance().ToJsonString(ippEventListDown.getData())); //设备id 列表
            List<DeviceFromServerBaseBean.DevlistBean> devlistBeans = UserAccountUtil.getInstance().getDevlistBeans();
            List<String> changedDevIds = new ArrayList<>();
            // With no cached device list nothing is changed or posted. Matching cached beans have
            // their online flag changed in place, so other readers of the UserAccountUtil list see
            // the new state.
            if (devlistBeans != null) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    String devid = jsonArray.getString(i);
                    for (int t = 0; t < devlistBeans.size(); t++) {
                        if (TextUtils.equals(devid, devlistBeans.get(t).getDevid())) {
                            // changedDevIds removes duplicates. An id repeated in the array is handled
                            // once, and if the cache holds two entries with the same id, only the
                            // first one is updated.
                            if (!changedDevIds.contains(devid)) {
                                changedDevIds.add(devid);
                                if (isOnLine)
                                    devlistBeans.get(t).setOnline(1);
                                else
                                    devlistBeans.get(t).setOnline(0);
                            }
                        }
                    }
                }
                // Example: ids ["d1","d9"] with only d1 cached set d1's flag and post one event
                // carrying ["d1"]; if no id matches, no event is posted.
                if (changedDevIds.size() > 0) {
                    MsgEvent msgEvent = new MsgEvent(changedDevIds); //设备列表上下线
                    if (isOnLine)
                        msgEvent.setRequest(RxBusEventId.DeviceOnline);
                    else
                        msgEvent.setRequest(RxBusEventId.DeviceOffline);
                    RxBusWc.getInstance().post(msgEvent);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 打开系统相册或相机 获取到图片
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as a cancelled pick or crop, is ignored for every
        // request code.
        if (resultCode != Activity.RESULT_OK) return;
        switch (requestCode) {
            /*拍照*/
            case EventIdConstant.FromCameraCode:
                // After the camera, the crop starts on the URI RxPhotoUtils stored when it
                // launched the camera; if that URI is null nothing happens.
                if (RxPhotoUtils.imageUriFromCamera != null) {
                    RxPhotoUtils.cropImage(this, RxPhotoUtils.imageUriFromCamera);
                }
                break;
            /*相册*/
            case EventIdConstant.FromPictureCode:

                if (data != null) {
                    // The gallery URI is resolved to a file path, and cropping starts only if that
                    // file exists; otherwise a toast is shown.
                    Uri uri = data.getData();
                    String realFilePath = RxPhotoUtils.getRealFilePath(this, uri);
                    File file = new File(realFilePath);
                    if (file.exists()) {
                        /*剪切图片*/
                        RxPhotoUtils.cropImage(BaseActivity.this, Uri.fromFile(file));
                    } else {
                        ToastUtils.show(this, "未找到图片");
                    }
                }
                break;
            /*图片剪切完成*/
            case EventIdConstant.FromCropCode:
                // When cropping finishes, the absolute path of RxPhotoUtils.cropImageUri is passed
                // to the getCropImagePath hook.
                String cropImagePath = RxPhotoUtils.getImageAbsolutePath(this, RxPhotoUtils.cropImageUri);
                getCropImagePath(cropImagePath);
                break;
            default:
                break;
        }
    }

    /**
     * 切换fragment
     */
    public void switchFragment(Fragment targetFragment, Fragment currentFragment, int fragmentLocation, String index) {
        // Uses the platform android.app fragment manager with index as the tag. A target not yet
        // added is added into fragmentLocation after hiding the current one, if any; an added
        // target is shown after hiding the current one. Nothing is removed, so hidden fragments
        // keep their state, and commit schedules the transaction.
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        if (!targetFragment.isAdded()) {
            if (currentFragment != null) {
                ft.hide(currentFragment);
            }
            ft.add(fragmentLocation, targetFragment, index);
        } else {
            ft.hide(currentFragment)
                    .show(targetFragment);
        }
        ft.commit();
    }


    /**
     * 获取设备id
     */
    @SuppressLint("HardwareIds")
    protected String getDeviceId_2() {
        // From Q on this returns ANDROID_ID. Below Q, from M on, it returns "" without
        // READ_PHONE_STATE; otherwise it uses getImei on O and later or getDeviceId earlier when
        // getDeviceId is non-null, and ANDROID_ID when it is null.
        String deviceId = "";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        } else {
            TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) !=
                        PackageManager.PERMISSION_GRANTED) {
                    return "";
                }
            }
            if (telephonyManager.getDeviceId() != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    deviceId = telephonyManager.getImei();
                } else {
                    deviceId = telephonyManager.getDeviceId();
                }
            } else {
                deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
            }
        }
        LogUtil.getInstance().e("deviceId", deviceId);
        return deviceId;
    }

    /**
     * 获取设备mac
     */
    protected String getMac() {
        // Returns null when there is no WifiManager or no connection info; otherwise it returns
        // whatever getMacAddress reports.
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = (wifiManager == null) ? null : wifiManager.getConnectionInfo();
        return (wifiInfo != null) ? wifiInfo.getMacAddress() : null;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // After super, the cleanup closes the loading dialog, ends the countdown, hides the
        // keyboard and removes this activity from the RxActivityUtils stack.
        super.onDestroy();
        dismissDialog();
        // Without this the worker thread would keep calling timeCutDownCount and timeOut on this
        // activity after it is destroyed.
        stopTimeCountDown();
        hideSoftInput();
        RxActivityUtils.finishActivity(this);
    }


    /**
     * 隐藏键盘
     */
    public void hideSoftInput() {
        // peekDecorView returns null when no decor view exists yet, and then nothing is done;
        // otherwise the view takes focus and the keyboard is hidden from its window.
        View view = getWindow().peekDecorView();
        InputMethodManager inputMethodManager = (InputMethodManager) getApplicationContext().
                getSystemService(Context.INPUT_METHOD_SERVICE);
        if (view != null) {
            view.requestFocus();
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }


    /**
     * 显示键盘
     */
    public void showSoftInput() {
        // new Handler() posts to the calling thread's looper, and the 100 ms delay lets the screen
        // settle before the keyboard toggles.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) getApplicationContext().
                        getSystemService(Context.INPUT_METHOD_SERVICE);
                // toggleSoftInput switches state, so calling this while the keyboard is already
                // shown hides it.
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, 100);
    }


    public void showMsg(String msg) {
        // Toasts use mActivity, so this needs onCreate to have run.
        ToastUtils.show(mActivity, msg);
    }


    /***
     * 退出登录
     */

    public void LogOut() {

        // Stops the countdown and requests logout with this activity as callback, so the result
        // comes back to getHttp*CallBack as event 30004. Then, without waiting for that result, it
        // finishes all activities and opens LoginActivity with logout=true. An IPPUserException
        // from logout skips the navigation.
        try {
            stopTimeCountDown();
            UserAccountService.getInstance().logout(30004, "", this);
            Bundle bundle = new Bundle();
            bundle.putBoolean("logout", true);
            RxActivityUtils.skipActivityAndFinishAll(mActivity, LoginActivity.class, bundle);
        } catch (IPPUserException ippUserException) {
            ippUserException.printStackTrace();
        }

    }

    /***
     * 退出登录(mqtt冲突下线)
     */

    public void LogOutMqttConflect() {

        try {
            stopTimeCountDown();
            // Same steps as LogOut, plus clearing the saved user id, the in-memory user id and the
            // token, so onResume's check for a logged-in user finds an empty id.
            UserAccountService.getInstance().logout(30004, "", this);
            // 清除手机注册信息
            UserAccountUtil.getInstance().saveUserId("");
            UserAccountUtil.getInstance().setUserId("");
            UserAccountUtil.getInstance().saveUserToken("");
            Bundle bundle = new Bundle();
            bundle.putBoolean("logout", true);
            RxActivityUtils.skipActivityAndFinishAll(mActivity, LoginActivity.class, bundle);
        } catch (IPPUserException ippUserException) {
            ippUserException.printStackTrace();
        }

    }

    /**
     * Both dialog helpers do nothing while dialogUtils is null.
     */
    public void showLoadingDialog() {
        if (dialogUtils != null) {
            dialogUtils.showLoadingDialog();
        }
    }

    public void dismissDialog() {
        if (dialogUtils != null) {
            dialogUtils.dismissLoadingDialog();
        }
    }

    /**
     * 查询锁用户绑定情况
     *
     * @param deviceSn
     * @param linkerId
     * @param devicePresenter
     */
    public void queryLockUser(String deviceSn, String linkerId, DevicePresenter devicePresenter) {
        // Builds a command with method htlLockSearch, the lock's deviceId and userId "FFFF",
        // serialises the map with Gson and sends it through devicePresenter to the given linkerId;
        // the send outcome is ignored because both callbacks are empty.
        Map<String, String> command = new HashMap<>();
        command.put("method", "htlLockSearch");
        command.put("deviceId", deviceSn);
        command.put("userId","FFFF");
        String json = GsonUtil.getInstance().ToJsonString(command);
        devicePresenter.setMessageToLock(json, linkerId, new SendAddUserToLockCallBack() {
            @Override
            public void SendSuccess() {

            }

            @Override
            public void SendFail(String failMsg) {

            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The flag is set only when the whole app has gone to the background, not when moving
        // between its own screens, so the next onResume sends one login report.
        if (RxAppUtils.isAppBackground(this)) {
            LogUtil.getInstance().e("程序退到后台,需要记录标识位");
            UsedConstants.fromBackNeedUploadInfo = true;
        }
    }
}
