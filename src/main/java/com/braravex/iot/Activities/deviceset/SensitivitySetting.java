/*
 * Runs a screen that asks a device to take a sensitivity value and then waits for the device to
 * confirm it. The intent supplies the device, the wanted value and a linkerId. Tapping the action
 * button while it shows the "set" text starts a background thread that sends a displacementSet
 * message every two seconds, and starts a countdown whose ticks update a number and a progress
 * bar. Sending stops on a send failure, a timeout, leaving the screen, or an RxBus
 * DistanceSensorEvent for this device that reports "ff" or the wanted value. The isNeedSendMessage
 * flag is shared between the UI thread and the sending thread.
 */
package com.braravex.iot.Activities.deviceset;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.braravex.iot.Activities.BaseActivity;
import com.braravex.iot.Interfaces.SendAddUserToLockCallBack;
import com.braravex.iot.R;
import com.braravex.iot.beans.device.DeviceFromServerBaseBean;
import com.braravex.iot.beans.device.SensitivityUploadBean;
import com.braravex.iot.presenters.DevicePresenter;
import com.braravex.iot.utils.Constant;
import com.braravex.iot.utils.GsonUtil;
import com.braravex.iot.utils.LoadImageUtil;
import com.braravex.iot.utils.LogUtil;
import com.braravex.iot.utils.rxbus.MsgEvent;
import com.braravex.iot.utils.rxbus.RxBusEventId;
import com.braravex.iot.utils.rxbus.RxBusWc;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class SensitivitySetting extends BaseActivity {
  @BindView(R.id.left_icon) TextView leftIcon;
  @BindView(R.id.left_text) TextView leftText;
  @BindView(R.id.back_area) LinearLayout backArea;
  @BindView(R.id.right_icon) ImageView rightIcon;
  @BindView(R.id.hole_base) RelativeLayout holeBase;
  @BindView(R.id.show_set_gif) ImageView showSetGif;
  @BindView(R.id.notice_text) TextView noticeText;
  @BindView(R.id.tinted_dynamic_progress) MaterialProgressBar countProgress;
  @BindView(R.id.wait_state) TextView waitState;
  @BindView(R.id.completeOrCancel) TextView completeOrCancel;
  @BindView(R.id.show_count_text) TextView showCountText;
  @BindView(R.id.img_show_success_fail) ImageView imgShowSuccessFail;
  private Unbinder unbinder;
  private DevicePresenter devicePresenter;
  private String linkerId;
  private DeviceFromServerBaseBean.DevlistBean currentDeviceBean;
  /**
   * The wanted sensitivity, taken from the intent with Constant.sensitivityHigh as the default,
   * and compared against each value the device reports.
   */
  private int setValue;
  /**
   * Loop condition of the sending thread; setting it false on any path ends the loop after the
   * current two-second sleep.
   */
  private boolean isNeedSendMessage = true;
  private boolean isSetSuccess;
  /**
   * Ensures the server report and the success event happen once, even if the device confirms
   * several times.
   */
  private boolean isSendCommondToServer = false;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_sensitivity_setting);
    // Must follow setContentView, because the binding looks the views up in the window's decor
    // view.
    unbinder = ButterKnife.bind(this);
    devicePresenter = new DevicePresenter();
    // Starts with a full bar and 20 shown; this matches timeCutDownCount at restNumber 500, where
    // 500/500*100 gives 100 and 100/100*20 gives 20.
    countProgress.setProgress(100);
    showCountText.setText("20");
    init();
    // Starts idle with the button showing the set text; onViewClicked reads that text to decide
    // whether to start sending.
    setWaitSendCommondState();
    registRxBus();
    LoadImageUtil.getInstance().showGifImage(SensitivitySetting.this, R.drawable.sensitivity, showSetGif);
  }

  private void init() {
    setStatus(R.id.allView);
    Intent intent = getIntent();
    // Later code calls getDevid on this bean without a null check, so the "device" extra must be
    // present.
    currentDeviceBean = (DeviceFromServerBaseBean.DevlistBean) intent.getSerializableExtra("device");
    setValue = intent.getIntExtra("sensitivity", Constant.sensitivityHigh);
    linkerId = intent.getStringExtra("linkerId");
  }

  /**
   * Each call starts a new thread; setWaitState hides the button first, which prevents a second
   * thread during a run.
   */
  private void SendCommondInterval() {
    new Thread(new Runnable() {
      @Override public void run() {
        // The countdown starts once per run, before the first send.
        startTimeCountDown(50, 500);
        // Sends at once and then every 2000 ms; a confirmation that arrives 5 s after the start
        // follows three sends, at 0, 2 and 4 s.
        while (isNeedSendMessage) {
          startSetSensitivity();
          try {
            Thread.sleep(2000);
          } catch (InterruptedException e) {
            e.printStackTrace();
          }
        }
      }
    }).start();
  }

  /**
   * Builds the message as a map of method, deviceId, sensitivity and the current epoch
   * milliseconds, serializes it to JSON and sends it through linkerId.
   */
  private void startSetSensitivity() {
    Long time = new Date().getTime();
    Map<String, Object> sensitivityMap = new HashMap<>();
    sensitivityMap.put("method", "displacementSet");
    sensitivityMap.put("deviceId", currentDeviceBean.getDevid());
    sensitivityMap.put("sensitivity", setValue);
    sensitivityMap.put("time", time);
    LogUtil.getInstance().e("info", "开始设置灵敏度 value是:" + setValue);
    devicePresenter.setMessageToLock(GsonUtil.getInstance().ToJsonString(sensitivityMap), linkerId, new SendAddUserToLockCallBack() {
      // A failed send stops the countdown and the loop and shows the failure state.
      @Override public void SendFail(String fail) {
        stopTimeCountDown();
        isNeedSendMessage = false;
        setFail();
      }

      // Does nothing, because success is judged only from the device's reported value in
      // RxBusCallBack.
      @Override public void SendSuccess() {

      }
    });
  }

  /**
   * Scales restNumber against 500, the same figure given to startTimeCountDown; at 250 the
   * progress is 50 and the count is 10, and at 499 the progress truncates to 99 and the count to
   * 19.
   */
  @Override public void timeCutDownCount(int restNumber) {
    int progressCount = (int) ((restNumber / 500.0f) * 100);
    int count = (int) ((progressCount / 100.0f) * 20);
    updateCutDownText(count);
    countProgress.setProgress(progressCount);
  }

  /**
   * Posts the text change to the UI thread, so callers on any thread can use it.
   */
  private void updateCutDownText(final int restNumber) {
    runOnUiThread(new Runnable() {
      @Override public void run() {
        showCountText.setText(restNumber + "");
      }
    });
  }

  /**
   * Failure state: hides the countdown, shows the fail image and message, and relabels the button
   * "back", so its next tap finishes the activity.
   */
  private void setFail() {
    stopTimeCountDown();
    runOnUiThread(new Runnable() {
      @Override public void run() {
        showCountText.setVisibility(View.GONE);
        countProgress.setVisibility(View.GONE);
        imgShowSuccessFail.setVisibility(View.VISIBLE);
        imgShowSuccessFail.setImageResource(R.drawable.set_fail);
        waitState.setVisibility(View.VISIBLE);
        waitState.setText(R.string.smoke_check_fail);
        completeOrCancel.setVisibility(View.VISIBLE);
        completeOrCancel.setText(getResources().getString(R.string.back));
      }
    });
  }

  /**
   * Success state: the same layout with the success image and text and a "complete" label; the
   * next tap also finishes.
   */
  private void setSuccess() {
    stopTimeCountDown();
    runOnUiThread(new Runnable() {
      @Override public void run() {
        showCountText.setVisibility(View.GONE);
        countProgress.setVisibility(View.GONE);
        imgShowSuccessFail.setVisibility(View.VISIBLE);
        imgShowSuccessFail.setImageResource(R.drawable.set_success);
        waitState.setVisibility(View.VISIBLE);
        waitState.setText(R.string.set_success);
        completeOrCancel.setVisibility(View.VISIBLE);
        completeOrCancel.setText(getResources().getString(R.string.complete));
      }
    });
  }

  /**
   * Idle state: only the button is shown, with the set text that onViewClicked checks.
   */
  private void setWaitSendCommondState() {
    showCountText.setVisibility(View.GONE);
    countProgress.setVisibility(View.GONE);
    imgShowSuccessFail.setVisibility(View.INVISIBLE);
    imgShowSuccessFail.setImageResource(R.drawable.set_success);
    waitState.setVisibility(View.INVISIBLE);
    waitState.setText(R.string.set_success);
    completeOrCancel.setVisibility(View.VISIBLE);
    completeOrCancel.setText(getResources().getString(R.string.set));
  }

  /**
   * Sending state: shows the countdown and hides the button until a result state shows it again.
   */
  private void setWaitState() {
    showCountText.setVisibility(View.VISIBLE);
    countProgress.setVisibility(View.VISIBLE);
    imgShowSuccessFail.setVisibility(View.INVISIBLE);
    imgShowSuccessFail.setImageResource(R.drawable.set_success);
    waitState.setVisibility(View.INVISIBLE);
    waitState.setText(R.string.set_success);
    completeOrCancel.setVisibility(View.INVISIBLE);
  }

  /**
   * Stops further sends once the countdown runs out and shows the failure state.
   */
  @Override public void timeOut() {
    super.timeOut();
    setFail();
    isNeedSendMessage = false;
  }

  /**
   * Back stops the countdown and sending before it closes; the action button either starts a run
   * or, after a result, closes the screen.
   */
  @OnClick({ R.id.back_area, R.id.completeOrCancel }) public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.back_area:
        stopTimeCountDown();
        isNeedSendMessage = false;
        finish();
        break;
      case R.id.completeOrCancel:
        // Uses the button's text as the state, so the set string and the label set in
        // setWaitSendCommondState must stay the same.
        if (TextUtils.equals(completeOrCancel.getText().toString(), getResources().getString(R.string.set))) {
          setWaitState();
          SendCommondInterval();
        } else {//此时是SUCCESS OR FAIL
          if (isSetSuccess) {
            finish();
          } else {
            finish();
          }
        }
        break;
    }
  }

  /**
   * Reacts only to DistanceSensorEvent messages whose extra info equals this device's id; events
   * for other devices return early.
   */
  @Override public void RxBusCallBack(MsgEvent msgEvent) {
    super.RxBusCallBack(msgEvent);
    if (msgEvent.getRequest() == RxBusEventId.DistanceSensorEvent) {
      if (!TextUtils.equals(currentDeviceBean.getDevid(), msgEvent.getExtraInfo())) {
        return;
      }
      final String message = msgEvent.getmMsg();
      Log.e("s", "");
      // "ff" from the device means the setting failed.
      if (TextUtils.equals(message, "ff")) {
        stopTimeCountDown();
        isNeedSendMessage = false;
        setFail();
      } else {
        // Any other message is parsed as a number, and a message that is not numeric makes
        // Float.valueOf throw NumberFormatException; a value that differs from setValue is
        // ignored, and sending continues.
        float currentSetSensitivity = Float.valueOf(message);
        if (currentSetSensitivity == setValue) {
          stopTimeCountDown();
          isNeedSendMessage = false;
          setSuccess();
          // The first matching confirmation reports the value to the server as a command-0 status
          // for this device and product id; the server's reply is not checked.
          if (!isSendCommondToServer) {
            isSendCommondToServer = true;
            SensitivityUploadBean sensitivityUploadBean = new SensitivityUploadBean();
            SensitivityUploadBean.StatusBean statusBean = new SensitivityUploadBean.StatusBean();
            sensitivityUploadBean.setCommand(0);
            sensitivityUploadBean.setDevid(currentDeviceBean.getDevid());
            sensitivityUploadBean.setProductid("CHW01_SENSOR-jdksa23i23");
            LogUtil.getInstance().e("上报的灵敏度:" + message);
            // The reported value is the device's own message, not setValue.
            statusBean.setDevsensitivity(Integer.valueOf(message));
            sensitivityUploadBean.setStatus(statusBean);
            devicePresenter.sendMessageToServer(GsonUtil.getInstance().ToJsonString(sensitivityUploadBean), linkerId, new SendAddUserToLockCallBack() {
              @Override public void SendFail(String fail) {

              }

              @Override public void SendSuccess() {

              }
            });
            // Posts setSensitivitySuccess so that other listeners on the bus learn the new value
            // was applied.
            RxBusWc.getInstance().post(new MsgEvent<>(RxBusEventId.setSensitivitySuccess, 1, "success"));
          }
        }
      }
    }
  }

  /**
   * Stops the loop and the countdown before the default back handling closes the screen.
   */
  @Override public void onBackPressed() {
    isNeedSendMessage = false;
    stopTimeCountDown();
    super.onBackPressed();
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    if (unbinder != null) {
      // Clears the view fields and click listeners set by the binding.
      unbinder.unbind();
    }
  }
}
