/*
 * Screen where a numeric lock passcode is entered, checked, and then either handed back or sent to
 * a lock. When the intent carries a DeviceUserDetailBean, confirming derives a new user id from
 * the bean's id and takes one of two paths. Appointed users go straight to the presenter. Other
 * users send the add-password command, wait under a countdown for a matching RxBus confirmation,
 * and then push the user name to the server. The fields currentCanReceiveMessage and
 * currentCreatUserId carry state between the click, the send callback, the RxBus event and the
 * HTTP result. Without a bean, the password is returned through IntentUtil instead.
 */
package com.braravex.iot.Activities.deviceset;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.braravex.iot.Activities.BaseActivity;
import com.braravex.iot.Interfaces.SendAddUserToLockCallBack;
import com.braravex.iot.R;
import com.braravex.iot.beans.device.DeviceUserDetailBean;
import com.braravex.iot.constants.EventIdConstant;
import com.braravex.iot.constants.UsedConstants;
import com.braravex.iot.presenters.DevicePresenter;
import com.braravex.iot.utils.IntentUtil;
import com.braravex.iot.utils.LogUtil;
import com.braravex.iot.utils.NameUtils;
import com.braravex.iot.utils.ToastUtils;
import com.braravex.iot.utils.rxbus.MsgEvent;
import com.braravex.iot.utils.rxbus.RxBusEventId;
import com.braravex.iot.utils.rxbus.RxBusWc;

public class SetNewPassword extends BaseActivity {

    @BindView(R.id.left_icon)
    TextView leftIcon;
    @BindView(R.id.left_text)
    TextView leftText;
    @BindView(R.id.back_area)
    LinearLayout backArea;
    @BindView(R.id.right_icon)
    ImageView rightIcon;
    @BindView(R.id.hole_base)
    RelativeLayout holeBase;
    @BindView(R.id.new_password)
    EditText newPassword;

    /**
     * Set in onCreate and released in onDestroy, so the bound views are cleared together with the
     * activity.
     */
    private Unbinder unbinder;

    private DevicePresenter devicePresenter;
    /**
     * Null when the intent has no serializable bean under IntentUtil's Param key; that null
     * decides between sending to the lock and handing the password back.
     */
    private DeviceUserDetailBean deviceUserBean;

    private String lockUserNickName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_new_password);
        // Binding must happen before init, because init reads leftText, rightIcon and the other
        // bound views.
        unbinder = ButterKnife.bind(this);

        init();
        // Subscribes this activity so RxBusCallBack receives the add-success and
        // duplicate-password events.
        registRxBus();
    }

    /**
     * 初始化方法
     */
    private void init() {
        setStatus(R.id.title);
        // Restricts the keypad to digits; the later checks test only length and pattern, not the
        // character set.
        newPassword.setInputType(InputType.TYPE_CLASS_NUMBER);

        devicePresenter = new DevicePresenter();
        deviceUserBean = (DeviceUserDetailBean) getIntent().getSerializableExtra(IntentUtil.getInStance().Param);
        if (deviceUserBean != null) {
            lockUserNickName = deviceUserBean.getUserName();
        }

        // No user name gives the generic set-passcode title, the name "0000" gives the lock_admin
        // string, and any other name is shown as is.
        if (TextUtils.isEmpty(lockUserNickName)) {
            leftText.setText(R.string.set_passcode);
        } else {
            if (TextUtils.equals(lockUserNickName, "0000")) {
                leftText.setText(getResources().getString(R.string.lock_admin));
            } else {
                leftText.setText(lockUserNickName);
            }
        }

        // The right icon serves as the confirm button handled in onViewClicked.
        rightIcon.setVisibility(View.VISIBLE);
        rightIcon.setImageResource(R.drawable.hook_icon_normal);
        holeBase.setBackgroundColor(ContextCompat.getColor(this, R.color.color_F0F0F0));
    }


    @OnClick({R.id.back_area, R.id.right_icon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_area:
                finish();
                break;
            case R.id.right_icon:
                //设置新密码
                String password = newPassword.getText().toString();

                // Checks run in order and each one stops at its first failure with a toast. Only a
                // non-empty value of 6 to 10 characters that is neither arithmetic nor pure
                // repetition reaches the lock.
                if (TextUtils.isEmpty(password)) {
                    ToastUtils.show(this, getResources().getString(R.string.password_is_empty));
                    return;
                }

                // Bounds are inclusive: 6 and 10 characters pass, while 5 and 11 fail.
                if (password.length() < 6 || password.length() > 10) {
                    ToastUtils.show(this, getResources().getString(R.string.password_must_be_six));
                    return;
                }

                //等差数列
                if (NameUtils.getInstance().isArithmetic(password)) {
                    ToastUtils.show(this, getResources().getString(R.string.lock_password));
                    return;
                }

                //只是重复的数字
                if (NameUtils.getInstance().isOnlyRepeat(password)) {
                    ToastUtils.show(this, getResources().getString(R.string.lock_password));
                    return;
                }

                if (deviceUserBean != null) {
                    // Characters 2 and 3 of the user id are parsed as a number, so the id must
                    // have at least four characters with digits there, or substring or parseInt
                    // throws.
                    String userId = deviceUserBean.getUserId().substring(2, 4);
                    int id;
                    // The number wraps within 1 to 5. For example, "0103" gives 3, so id is 4 and
                    // the new id is "0104"; "0105" gives 5, so id wraps to 1 and the new id is
                    // "0101". Because id stays one digit, the "0" pad keeps the suffix at two
                    // characters.
                    if (Integer.parseInt(userId) < 5) {
                        id = Integer.parseInt(userId) + 1;
                    } else {
                        id = 1;
                    }
                    currentCreatUserId = deviceUserBean.getUserId().substring(0, 2) + "0" + id;
                    if (deviceUserBean.isAppoint()) {
                        // Appointed users skip the countdown and the loading dialog; the presenter
                        // reports back through HttpRequestSuccess with
                        // LOCK_APPOINT_USER_ADD_PASSSWORD.
                        devicePresenter.addAppointUserPassword(currentCreatUserId, deviceUserBean.getDevid(), UsedConstants.selectedLinkerId, deviceUserBean.getUserName(), password,
                                Integer.parseInt(deviceUserBean.getPermission()), deviceUserBean.getExcute_times(),
                                deviceUserBean.getType(), this);

                    } else {
                        dialogUtils.showLoadingDialog();
                        // The countdown limits the wait for the lock's reply; if it runs out,
                        // timeOut clears the flag and reports failure.
                        startTimeCountDown();
                        devicePresenter.setMessageAddLockPassword("" + currentCreatUserId, deviceUserBean.getDevid(), password, UsedConstants.selectedLinkerId,
                                deviceUserBean.getPermission(), new SendAddUserToLockCallBack() {
                                    @Override
                                    public void SendSuccess() {
                                        LogUtil.getInstance().e("message", "发送添加密码的命令成功");
                                        // Only after a successful send can a
                                        // LockAddDeviceUserSuccess event trigger the server
                                        // update.
                                        currentCanReceiveMessage = true;
                                    }

                                    @Override
                                    public void SendFail(final String fail) {
                                        currentCanReceiveMessage = false;
                                        // Dialog and toast work is posted to the UI thread,
                                        // whichever thread runs the callback.
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                dismissDialog();
                                                ToastUtils.show(mActivity, fail);
                                            }
                                        });
                                    }
                                });
                    }
                    break;
                } else {
                    // Without a bean there is no lock to send to, so the password goes back
                    // through IntentUtil with SetLockUserInitialPasswordCode toward
                    // AddLockUserActivity.
                    IntentUtil.getInStance().startIntentSetResult(this, AddLockUserActivity.class, IntentUtil.getInStance().SetLockUserInitialPasswordCode, password);
                    break;
                }
            default:
                break;
        }
    }

    @Override
    public void timeOut(){
        super.timeOut();
        currentCanReceiveMessage = false;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissDialog();
                showMsg(getResources().getString(R.string.add_password_fail));
            }
        });
    }

    @Override
    public void HttpRequestSuccess(int evenId, Object object) {
        super.HttpRequestSuccess(evenId, object);
        switch (evenId) {
            // Reached after setLockUserName succeeds, which is the last step of the lock path;
            // AddPasswordSuccess is posted for other RxBus subscribers before this screen closes.
            case EventIdConstant.SET_LOCK_USER_NAME:
                //添加锁用户成功
                dismissDialog();
                RxBusWc.getInstance().post(new MsgEvent<>(RxBusEventId.AddPasswordSuccess, 1, "success"));
                ToastUtils.show(mActivity, getResources().getString(R.string.add_user_password));
                finish();
                break;
            case EventIdConstant.LOCK_APPOINT_USER_ADD_PASSSWORD:
                //添加锁用户成功
                RxBusWc.getInstance().post(new MsgEvent<>(RxBusEventId.AddPasswordSuccess, 1, "success"));
                ToastUtils.show(mActivity, getResources().getString(R.string.add_user_password));
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void HttpRequestFail(int evenId, String fail) {
        super.HttpRequestFail(evenId, fail);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissDialog();
                ToastUtils.show(mActivity, getResources().getString(R.string.add_password_fail));
            }
        });
    }

    /**
     * Set true only by SendSuccess, and cleared on send failure, on timeout or on first use, so
     * each successful send leads to at most one setLockUserName call.
     */
    private boolean currentCanReceiveMessage;
    /**
     * Built on each confirm and reused by setLockUserName, so the server record gets the same id
     * that was sent to the lock.
     */
    private String currentCreatUserId;

    @Override
    public void RxBusCallBack(MsgEvent msgEvent) {
        super.RxBusCallBack(msgEvent);
        switch (msgEvent.getRequest()) {
            case RxBusEventId.LockAddDeviceUserSuccess: {
                // Events for other devices are ignored by comparing the event message with this
                // bean's device id.
                if (deviceUserBean != null && TextUtils.equals(deviceUserBean.getDevid(), msgEvent.getMsg())) {
                    stopTimeCountDown();
                    //开始向服务器更新数据
                    if (deviceUserBean != null && currentCanReceiveMessage) {
                        currentCanReceiveMessage = false;
                        devicePresenter.setLockUserName("" + currentCreatUserId, deviceUserBean.getUserName(),
                                deviceUserBean.getDevid(), this, false);
                    }
                }
            }
            break;
            // The lock reported the passcode as a duplicate, so the countdown stops and a
            // create-failure message replaces the loading dialog.
            case RxBusEventId.PasswordDuplicate:{
                if (deviceUserBean != null && TextUtils.equals(deviceUserBean.getDevid(), msgEvent.getMsg())) {
                    LogUtil.getInstance().e("receive", "密码重复");
                    stopTimeCountDown();
                    dismissDialog();
                    showMsg(getResources().getString(R.string.create_password_fail));
                }
            }
            break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbinder is null only if onCreate did not reach the bind call.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
