/*
 * Closes the signed-in account after the user re-enters the password, in two server steps. First
 * it asks DevicePresenter to unbind every device in the cached device list, and only when that
 * reports CleanAllDevice success does it send the account cancellation request. Both requests
 * start on new background threads. Account-service results come back through the getHttp*CallBack
 * overrides, which post RxBus events; RxBusCallBack then dismisses the loading dialog, shows a
 * message, and on success opens LoginActivity while finishing all other activities. The loading
 * dialog shown before step one stays up across both steps until a failure or success path
 * dismisses it.
 */
package com.braravex.iot.Activities.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.braravex.iot.Activities.BaseActivity;
import com.braravex.iot.Activities.LoginActivity;
import com.braravex.iot.R;
import com.braravex.iot.beans.device.DeviceFromServerBaseBean;
import com.braravex.iot.constants.EventIdConstant;
import com.braravex.iot.presenters.DevicePresenter;
import com.braravex.iot.utils.GsonUtil;
import com.braravex.iot.utils.LogUtil;
import com.braravex.iot.utils.UserAccountUtil;
import com.braravex.iot.utils.rxbus.MsgEvent;
import com.braravex.iot.utils.rxbus.RxBusEventId;
import com.braravex.iot.utils.rxbus.RxBusWc;
import com.syvovio.clound.account.exception.IPPUserException;
import com.syvovio.clound.account.model.BridgeTaskEvent;
import com.syvovio.clound.account.service.UserAccountService;
import com.vondear.rxtools.RxActivityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen state is only the bound views plus the presenter; the progress of the two-step flow is
 * carried by which callback fires next.
 */
public class CancellationActivity extends BaseActivity {

    @BindView(R.id.left_icon)
    TextView leftIcon;
    @BindView(R.id.left_text)
    TextView leftText;
    @BindView(R.id.back_area)
    LinearLayout backArea;
    @BindView(R.id.middle_title)
    TextView middleTitle;
    @BindView(R.id.right_text)
    TextView rightText;
    @BindView(R.id.right_icon)
    ImageView rightIcon;
    @BindView(R.id.hole_base)
    RelativeLayout holeBase;
    @BindView(R.id.password)
    EditText password;
    @BindView(R.id.show_hide_password)
    CheckBox showHidePassword;
    @BindView(R.id.cancellation_btn)
    TextView cancellationBtn;
    @BindView(R.id.cancel_cancellation)
    TextView cancelCancellation;
    /**
     * Returned by ButterKnife.bind and kept so onDestroy can clear the view fields and click
     * listeners.
     */
    private Unbinder unbinder;
    /**
     * Created in onCreate before any click can happen, because the background thread in
     * cancelAllDevices uses it.
     */
    private DevicePresenter devicePresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancellation_layout);
        unbinder = ButterKnife.bind(this);
        devicePresenter = new DevicePresenter();
        initView();

        // RxBusCallBack below handles the events posted from the background threads and HTTP
        // callbacks.
        registRxBus();
    }

    private void initView() {
        setStatus(R.id.title);
        //设置密码可见隐藏
        showHidePassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Re-applying a transformation method can move the caret, so both branches put it
                // back after the last character.
                if (isChecked) {
                    //显示密码
                    password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    //光标移动的最后
                    password.setSelection(password.getText().length());
                } else {
                    //隐藏密码
                    password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    //光标移动到最后
                    password.setSelection(password.getText().length());
                }
            }
        });
    }

    /**
     * Back and the cancel link both just close the screen; only the cancellation button starts a
     * server request, and only after the password matches.
     */
    @OnClick({R.id.back_area, R.id.cancel_cancellation, R.id.cancellation_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_area:
                finish();
                break;
            case R.id.cancel_cancellation:
                finish();
                break;
            case R.id.cancellation_btn:
                if (checkPassword()) {
                    //注销账号之前要解除关联设备
                    cancelAllDevices();

                } else {
                    showMsg(getResources().getString(R.string.input_password_error));
                }
                break;
        }
    }

    /**
     * 检测用户输入的密码是否正确
     */
    private boolean checkPassword() {
        // TextUtils.equals is true when both strings are equal or both are null; the input text is
        // never null, so a null stored password always fails the check.
        if (TextUtils.equals(password.getText().toString(), UserAccountUtil.getInstance().getUserPassword())) {
            return true;
        }
        return false;
    }

    /**
     * Shows the loading dialog on the calling thread, then builds the id list off the main thread;
     * the dialog is dismissed later by HttpRequestFail or RxBusCallBack.
     */
    private void cancelAllDevices() {
        dialogUtils.showLoadingDialog();
        //申请移除所有已经绑定的设备
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<DeviceFromServerBaseBean.DevlistBean> devlistBeans = UserAccountUtil.getInstance().getDevlistBeans();
                List<String> devids = new ArrayList<>();
                // A null or empty cached list still leads to the call below, just with an empty id
                // list.
                if (devlistBeans != null && devlistBeans.size() > 0) {
                    for (int i = 0; i < devlistBeans.size(); i++) {
                        // Copies ids in list order, e.g. devices with ids "A" and "B" give ["A",
                        // "B"].
                        devids.add(devlistBeans.get(i).getDevid());
                    }
                }
                // The activity is passed as the callback, so the outcome arrives in
                // HttpRequestSuccess or HttpRequestFail with CleanAllDevice.
                devicePresenter.cleanUserAllDevice(devids, CancellationActivity.this);
            }
        }).start();
    }

    /**
     * 账号注销申请
     */
    private void cancellation() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The real result arrives later in the getHttp*CallBack overrides tagged
                    // USER_CANCEL.
                    UserAccountService.getInstance().cancellation(EventIdConstant.USER_CANCEL, CancellationActivity.this);
                } catch (IPPUserException e) {
                    e.printStackTrace();
                    // Posting NetWorkError makes RxBusCallBack dismiss the dialog and show the
                    // network message on its side.
                    RxBusWc.getInstance().post(new MsgEvent(RxBusEventId.NetWorkError, 1, "success"));
                }
            }
        }).start();
    }

    @Override
    public void getHttpSuccessCallBack(BridgeTaskEvent taskEvent) {
        super.getHttpSuccessCallBack(taskEvent);
        // Only USER_CANCEL is handled; UI work is left to RxBusCallBack through the posted event.
        if (taskEvent.getEvent() == EventIdConstant.USER_CANCEL) {
            LogUtil.getInstance().e("info", "注销成功");
            RxBusWc.getInstance().post(new MsgEvent(RxBusEventId.CancellationSuccess, 1, "success"));
        }
    }

    @Override
    public void getHttpFailCallBack(BridgeTaskEvent taskEvent) {
        super.getHttpFailCallBack(taskEvent);
        if (taskEvent.getEvent() == EventIdConstant.USER_CANCEL) {
            // Logs the serialized error payload before reporting the failure.
            LogUtil.getInstance().e("info", "注销失败" + GsonUtil.getInstance().ToJsonString(taskEvent.getData()));
            RxBusWc.getInstance().post(new MsgEvent(RxBusEventId.CancellationFail, 1, "fail"));
        }
    }

    @Override
    public void getHttpErrorCallBack(BridgeTaskEvent taskEvent) {
        super.getHttpErrorCallBack(taskEvent);
        if (taskEvent.getEvent() == EventIdConstant.USER_CANCEL) {
            RxBusWc.getInstance().post(new MsgEvent(RxBusEventId.NetWorkError, 1, "success"));
        }
    }

    @Override
    public void HttpRequestSuccess(int evenId, Object object) {
        super.HttpRequestSuccess(evenId, object);
        // This is the link between the two steps: account cancellation is requested only after
        // every device unbind has succeeded.
        if (evenId == EventIdConstant.CleanAllDevice) {
            //设备解绑完成后申请注销账号
            cancellation();
        }
    }

    @Override
    public void HttpRequestFail(int evenId, String errorInf) {
        super.HttpRequestFail(evenId, errorInf);
        // The dialog and message are touched inside runOnUiThread so they run on the main thread
        // whatever thread delivered the failure.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (evenId == EventIdConstant.CleanAllDevice) {
                    // A failed unbind ends the flow here; the account request is never sent.
                    dismissDialog();
                    showMsg(getResources().getString(R.string.cancellation_fail));
                }
            }
        });
    }

    @Override
    public void RxBusCallBack(MsgEvent msg) {
        super.RxBusCallBack(msg);
        // Every handled branch dismisses the loading dialog first; the null check covers a dialog
        // helper that was never created.
        switch (msg.getRequest()) {
            case RxBusEventId.NetWorkError:
                if (dialogUtils != null) {
                    dialogUtils.dismissLoadingDialog();
                }
                showMsg(getResources().getString(R.string.net_error_json_parse));
                break;
            case RxBusEventId.CancellationFail:
                if (dialogUtils != null) {
                    dialogUtils.dismissLoadingDialog();
                }
                showMsg(getResources().getString(R.string.cancellation_fail));
                break;
            case RxBusEventId.CancellationSuccess:
                if (dialogUtils != null) {
                    dialogUtils.dismissLoadingDialog();
                }
                showMsg(getResources().getString(R.string.cancellation_success));
                // Finishes every open activity and starts LoginActivity, so nothing can return to
                // screens of the closed account.
                RxActivityUtils.skipActivityAndFinishAll(this, LoginActivity.class);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers an onCreate that did not get as far as binding.
        if (unbinder != null) {
            this.unbinder.unbind();
        }
    }
}
