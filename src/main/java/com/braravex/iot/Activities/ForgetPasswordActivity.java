/*
 * Runs a forgot-password-by-email screen in two steps: requesting a code, then checking it.
 * Clicking the get-code view validates the address and calls checkEmailIsExist on the presenter,
 * and replies come back through the three HTTP callbacks, which branch on the event number. A
 * non-"false" reply for event 30013 requests the code. A "success" reply for 30014 starts a
 * 120-second countdown that keeps that view disabled. A non-"false" reply for 30024 opens
 * ReSetPasswordByEmail with the email and code and finishes this screen. The email and verifyCode
 * fields carry the entered values from the click to those callbacks.
 */
package com.braravex.iot.Activities;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braravex.iot.presenters.LoginPresenter;
import com.braravex.iot.utils.IntentUtil;
import com.braravex.iot.utils.LogUtil;
import com.braravex.iot.utils.NameUtils;
import com.braravex.iot.utils.ToastUtils;
import com.syvovio.clound.account.model.BaseMsg;
import com.syvovio.clound.account.model.BridgeTaskEvent;
import com.vondear.rxtools.RxActivityUtils;

/**
 * Relies on LoadWebBaseActivity for dialogUtils, mActivity, showMsg, dismissDialog, setStatus and
 * the HTTP callbacks; each override here calls super first.
 */
public class ForgetPasswordActivity extends LoadWebBaseActivity {
    @BindView(com.braravex.iot.R.id.verification_code)
    EditText verificationCode;
    @BindView(com.braravex.iot.R.id.get_erification_code)
    TextView getErificationCode;
    @BindView(com.braravex.iot.R.id.next)
    TextView next;
    @BindView(com.braravex.iot.R.id.email_adress_et)
    EditText emailAdressEt;

    private String verifyCodeCallBack;

    private LoginPresenter loginPresenter;

    /**
     * Set by countDown and cancelled in onDestroy, so ticks stop touching the button once the
     * screen is gone.
     */
    private CountDownTimer countDownTimer;
    /**
     * Both values are captured from the inputs at click time and read later by the callbacks, so
     * edits made after clicking do not change what is passed on.
     */
    private String email;
    private String verifyCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.braravex.iot.R.layout.activity_reset_password_by_email_get_code);
        // Must follow setContentView, because ButterKnife looks up the annotated views in the
        // layout just set.
        ButterKnife.bind(this);
        loginPresenter = new LoginPresenter();
        setStatus(com.braravex.iot.R.id.title_area);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        // The null check covers a screen closed before any countdown was started.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }

    @Override
    public void getHttpSuccessCallBack(BridgeTaskEvent bridgeTaskEvent) {
        super.getHttpSuccessCallBack(bridgeTaskEvent);
        // Data equal to the text "false" is the negative answer; any other text, including null,
        // is treated as positive, because TextUtils.equals(null, "false") is false.
        if (bridgeTaskEvent.getEvent() == 30013) {
            LogUtil.getInstance().e("value", "value:" + bridgeTaskEvent.getData());
            if (!TextUtils.equals((String) bridgeTaskEvent.getData(), "false")) {
                // Starts the next request without dismissing the loading dialog, so the dialog
                // stays up until a later callback closes it.
                loginPresenter.getEmailVeryfyCode(email, this);
            } else {
                dialogUtils.dismissLoadingDialog();
                ToastUtils.show(this, getResources().getString(com.braravex.iot.R.string.email_not_exist));
            }
        } else if (bridgeTaskEvent.getEvent() == 30024) {
            if (!TextUtils.equals((String) bridgeTaskEvent.getData(), "false")) {
                dialogUtils.dismissLoadingDialog();
                Bundle bundle = new Bundle();
                bundle.putString("email", email);
                bundle.putString("verifyCode", verifyCode);
                IntentUtil.getInStance().startIntent(this, ReSetPasswordByEmail.class, bundle);
                finish();
            } else {
                dialogUtils.dismissLoadingDialog();
                ToastUtils.show(this, getResources().getString(com.braravex.iot.R.string.verify_code_error));
            }
        } else if (bridgeTaskEvent.getEvent() == 30005) {
            LogUtil.getInstance().e("tag", "info:" + bridgeTaskEvent.getData().toString());
        } else if (bridgeTaskEvent.getEvent() == 30014) {
            BaseMsg baseMsg = (BaseMsg) bridgeTaskEvent.getData();
            // Only a BaseMsg whose message is exactly "success" starts the countdown; any other
            // message shows verify_code_error.
            if (baseMsg != null && !baseMsg.getRestult().getmsg().isEmpty()
                    && baseMsg.getRestult().getmsg().equals("success")) {
                LogUtil.getInstance().e("value", "value:" + bridgeTaskEvent.getData());
                dialogUtils.dismissLoadingDialog();
                // 120000 ms in 1000 ms steps: for about two minutes the view shows get_again with
                // the seconds left, then it returns to the get_verification_code text.
                countDown(getErificationCode, 120000, 1000, getResources().getString(com.braravex.iot.R.string.get_verification_code));
            } else {
                dialogUtils.dismissLoadingDialog();
                ToastUtils.show(this, getResources().getString(com.braravex.iot.R.string.verify_code_error));
            }
        }
    }

    @Override
    public void getHttpErrorCallBack(BridgeTaskEvent bridgeTaskEvent) {
        super.getHttpErrorCallBack(bridgeTaskEvent);
        dismissDialog();
        if (bridgeTaskEvent.getEvent() == 30013) {
            if (bridgeTaskEvent.getEvent() == 30013) {
                // A 30013 error whose data text contains this marker gets the network_error toast
                // and returns early; other 30013 errors show verify_code_error.
                if (bridgeTaskEvent.getData() != null && bridgeTaskEvent.getData() != null && bridgeTaskEvent.getData().toString().contains("无网络连接")) {
                    ToastUtils.show(mActivity, getResources().getString(com.braravex.iot.R.string.network_error));
                    return;
                }
                ToastUtils.show(mActivity, getResources().getString(com.braravex.iot.R.string.verify_code_error));
            } else if (bridgeTaskEvent.getEvent() == 30024) {
                ToastUtils.show(mActivity, getResources().getString(com.braravex.iot.R.string.verify_code_error));
            }
        } else if (bridgeTaskEvent.getEvent() == 30024) {
            ToastUtils.show(this, getResources().getString(com.braravex.iot.R.string.verify_code_error));
        } else if (bridgeTaskEvent.getEvent() == 30014) {
            showMsg(getResources().getString(com.braravex.iot.R.string.get_verifycode_failed));
        }
    }

    @Override
    public void getHttpFailCallBack(BridgeTaskEvent bridgeTaskEvent) {
        super.getHttpFailCallBack(bridgeTaskEvent);
        // Every failure dismisses the loading dialog first, so events without a branch below only
        // close the dialog.
        dialogUtils.dismissLoadingDialog();
        if (bridgeTaskEvent.getEvent() == 30013) {
            // A 30013 failure is reported as an unregistered account.
            ToastUtils.show(this, getResources().getString(com.braravex.iot.R.string.account_is_noregist));
        } else if (bridgeTaskEvent.getEvent() == 30024) {
            ToastUtils.show(this, getResources().getString(com.braravex.iot.R.string.verify_code_error));
        } else if (bridgeTaskEvent.getEvent() == 30014) {
            showMsg(getResources().getString(com.braravex.iot.R.string.get_verifycode_failed));
        }
    }

    @OnClick({com.braravex.iot.R.id.get_erification_code, com.braravex.iot.R.id.next,
            com.braravex.iot.R.id.back_area})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.braravex.iot.R.id.get_erification_code:
                // The email must be non-empty and pass NameUtils.isEmail; either failed check
                // returns before the loading dialog or any request.
                email = emailAdressEt.getText().toString();
                if (TextUtils.isEmpty(email)) {
                    com.braravex.iot.utils.ToastUtils.show(this, com.braravex.iot.R.string.account_is_empty);
                    return;
                } else if (!NameUtils.getInstance().isEmail(email)) {
                    showMsg(getString(com.braravex.iot.R.string.email_format_error));
                    return;
                }
                // Shown before the request so that the callbacks can dismiss it when a reply
                // arrives.
                dialogUtils.showLoadingDialog();
                loginPresenter.checkEmailIsExist(email, this);
                break;
            case com.braravex.iot.R.id.next:
                email = emailAdressEt.getText().toString();
                if (TextUtils.isEmpty(email)) {
                    com.braravex.iot.utils.ToastUtils.show(this, com.braravex.iot.R.string.account_is_empty);
                    return;
                }
                // The code must be exactly 6 characters and pass ismyNumeric; for example "12345"
                // fails the length test and shows verify_code_error without sending anything.
                verifyCode = verificationCode.getText().toString();
                if (TextUtils.isEmpty(verifyCode)) {
                    com.braravex.iot.utils.ToastUtils.show(this, com.braravex.iot.R.string.user_register_verification_code_null);
                    return;
                } else if (verifyCode.length() != 6
                        || !NameUtils.getInstance().ismyNumeric(verifyCode)) {
                    showMsg(getString(com.braravex.iot.R.string.verify_code_error));
                    return;
                }
                dialogUtils.showLoadingDialog();
                loginPresenter.checkVerifyCode(email,verifyCode, "email",this);
                break;
            case com.braravex.iot.R.id.back_area:
                // Back goes to LoginActivity and finishes this screen instead of simply popping
                // it.
                RxActivityUtils.skipActivityAndFinish(this, LoginActivity.class);
                break;
        }
    }

    /**
     * 倒计时，期间按钮不可点击，结束后恢复按钮
     */
    public void countDown(final TextView textView, long millisInFuture, long countDownInterval, final String hintText) {
        //设置不可点击
        textView.setEnabled(false);
        // Read once, so every tick uses the same prefix; with 119500 ms left the text is prefix +
        // "(119 S)", because the division truncates.
        String notice = getResources().getString(com.braravex.iot.R.string.get_again);
        textView.setTextColor(ContextCompat.getColor(mActivity, com.braravex.iot.R.color.gray));
        countDownTimer = new CountDownTimer(millisInFuture, countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                //每隔countDownInterval毫秒会回调一次onTick()方法
                //设置倒计时中的按钮外观
                textView.setText(notice + "(" + millisUntilFinished / 1000 + " S)");
            }

            @Override
            public void onFinish() {
                //倒计时完毕时被调用
                //重新设置按钮
                textView.setEnabled(true);
                // Restores the caller's hint text and the green colour, undoing the disabled grey
                // state set at the start.
                textView.setText(hintText);
                //重新设置按钮文字颜色
                textView.setTextColor(ContextCompat.getColor(mActivity, com.braravex.iot.R.color.color_23AA42));
            }
        }.start();
    }

}
