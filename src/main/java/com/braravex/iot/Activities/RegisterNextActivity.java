/*
 * Runs the second registration step: it reads email, verification code, password and confirmation
 * from the form, checks them locally, then sends requests through LoginPresenter and reacts to
 * each outcome in the three callback overrides from BaseActivity. A tap on the code button calls
 * checkEmailIsExist. The success branch for event 30013 then requests a code, and the branch for
 * 30014 starts a 120-second countdown on that button. The next button checks every field and calls
 * checkVerifyCode. Success event 30024 triggers registeByEmail, and 30002 sends the user name,
 * shows a confirm dialog, posts an RxBus event and opens LoginActivity. The email, password and
 * code fields are written by the click handler and read later by the callbacks, so they hold the
 * values from the latest click.
 */
package com.braravex.iot.Activities;

import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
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

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braravex.iot.Activities.mine.AboutUsActivity;
import com.braravex.iot.Interfaces.DialogClickListener;
import com.braravex.iot.R;
import com.braravex.iot.beans.RegisterSuccessBean;
import com.braravex.iot.presenters.LoginPresenter;
import com.braravex.iot.utils.CommonUtil;
import com.braravex.iot.utils.IntentUtil;
import com.braravex.iot.utils.LogUtil;
import com.braravex.iot.utils.NameUtils;
import com.braravex.iot.utils.ToastUtils;
import com.braravex.iot.utils.rxbus.MsgEvent;
import com.braravex.iot.utils.rxbus.RxBusEventId;
import com.braravex.iot.utils.rxbus.RxBusWc;
import com.syvovio.clound.account.model.BaseMsg;
import com.syvovio.clound.account.model.BridgeTaskEvent;
import com.syvovio.clound.account.model.ErrorResponse;
import com.syvovio.clound.account.model.LoginResponse;

/**
 * Form screen whose fields are filled by RegisterNextActivity_ViewBinding when ButterKnife.bind
 * runs in onCreate.
 */
public class RegisterNextActivity extends BaseActivity {


    @BindView(R.id.email_adress_et)
    EditText emailAdressEt;
    @BindView(R.id.verification_code)
    EditText verificationCodeEt;
    @BindView(R.id.get_erification_code)
    TextView getErificationCode;
    @BindView(R.id.password)
    EditText password;
    @BindView(R.id.show_hide_password)
    CheckBox showHidePassword;
    @BindView(R.id.invitation_code)
    EditText invitationCode;
    @BindView(R.id.not_necessary)
    TextView notNecessary;
    @BindView(R.id.next_btn)
    TextView nextBtn;
    @BindView(R.id.confirm_password)
    EditText confirmPassword;
    @BindView(R.id.show_hide_confirm_password)
    CheckBox showHideConfirmPassword;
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
    @BindView(R.id.check_register)
    CheckBox checkRegister;
    /**
     * Created in onCreate only when the intent supplied a non-empty name; every request in this
     * screen goes through it.
     */
    private LoginPresenter loginPresenter;
    @BindView(R.id.notice_area)
    TextView noticeArea;
    /**
     * User name passed in by the previous screen and sent with UpdateUserName once registration
     * succeeds.
     */
    private String name;
    /**
     * Set from the email field on each code or next click and reused by the callbacks for the
     * follow-up requests and the success bean.
     */
    private String email;
    /**
     * Password as validated on the last next click, used by registeByEmail and handed to
     * LoginActivity in the bean.
     */
    private String emailPassword;
    /**
     * Code as validated on the last next click, reused when event 30024 triggers registeByEmail.
     */
    private String verificationCode;
    /**
     * Kept so onDestroy can stop a running countdown; replaced each time a new code is sent.
     */
    private CountDownTimer countDownTimer;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_next_layout);
        // Binding must follow setContentView so the bound views exist before any field below is
        // used.
        ButterKnife.bind(this);
        setStatus(R.id.title);
        // Reads the string extra stored under IntentUtil's Param key.
        name = getIntent().getStringExtra(IntentUtil.getInStance().Param);
        // Sets the underline flag on the notice link text, which opens AboutUsActivity when
        // tapped.
        noticeArea.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // With no name, setup stops here, so neither the presenter nor the two show/hide listeners
        // are created.
        if(TextUtils.isEmpty(name)){
            return;
        }
        loginPresenter = new LoginPresenter();
        showHidePassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked means plain text and unchecked means masked; the confirm field below
                // uses the same rule.
                if(isChecked){
                    //选择状态 显示明文--设置为可见的密码
                    password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    // Moves the cursor to the end of the text after the display mode changes.
                    password.setSelection(password.getText().length());
                }else{
                    //默认状态 隐藏密码
                    password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    password.setSelection(password.getText().length());
                }
            }
        });
        showHideConfirmPassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    //选择状态 显示明文--设置为可见的密码
                    confirmPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    confirmPassword.setSelection(confirmPassword.getText().length());
                }else{
                    //默认状态 隐藏密码
                    confirmPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    confirmPassword.setSelection(confirmPassword.getText().length());
                }
            }
        });
    }



    @Override
    public void getHttpSuccessCallBack(BridgeTaskEvent bridgeTaskEvent) {
        super.getHttpSuccessCallBack(bridgeTaskEvent);
        // Any data other than the exact string "false" counts as an existing email, including
        // null, because TextUtils.equals(null, "false") is false.
        if (bridgeTaskEvent.getEvent() == 30013) {
            LogUtil.getInstance().e("value","value:"+bridgeTaskEvent.getData());
            if(!TextUtils.equals((String) bridgeTaskEvent.getData(),"false")){
                dialogUtils.dismissLoadingDialog();
                ToastUtils.show(this,getResources().getString(R.string.email_exist));
                return;
            }
            // The loading dialog opened by the click stays up here and is shown again while the
            // code request runs.
            loginPresenter.getEmailVeryfyCode(email,this);
            dialogUtils.showLoadingDialog();
        }else if (bridgeTaskEvent.getEvent() == 30014) {
            LogUtil.getInstance().e("value","value:"+bridgeTaskEvent.getData());
            BaseMsg baseMsg = (BaseMsg) bridgeTaskEvent.getData();
            dialogUtils.dismissLoadingDialog();
            // Only result code 200 starts the countdown: 120000 ms total with a 1000 ms tick, so
            // the button label counts down from about 119 seconds.
            if(baseMsg.getRestult().code == 200){
                countDown(getErificationCode,120000,1000,getResources().getString(R.string.get_verification_code));
                ToastUtils.show(this,getResources().getString(R.string.get_verifycode_success));
                return;
            }
            showMsg(getString(R.string.get_verifycode_fail));
        } else if (bridgeTaskEvent.getEvent() == 30024) {
            // Uses the email, password and code kept from the last next click, which passed every
            // local check before checkVerifyCode was sent.
            loginPresenter.registeByEmail(email,emailPassword,verificationCode,RegisterNextActivity.this);
            dialogUtils.showLoadingDialog();
        }else if(bridgeTaskEvent.getEvent() == 30002){
            dialogUtils.dismissLoadingDialog();
            LogUtil.getInstance().e("success","");
            // Sends the name from the intent before the login response is read.
            loginPresenter.UpdateUserName(name,this);
            LoginResponse loginResponse = (LoginResponse) bridgeTaskEvent.getData();
            // Registration counts as failed unless the response exists and both openId and token
            // are non-empty.
            if(loginResponse == null || TextUtils.isEmpty(loginResponse.getopenId()) || TextUtils.isEmpty(loginResponse.gettoken())){
                ToastUtils.show(this,getResources().getString(R.string.register_fail));
                return;
            }
            // Carries the new account's credentials and session values to LoginActivity as the
            // intent payload.
            RegisterSuccessBean bean = new RegisterSuccessBean();
            bean.setUserAccount(email);
            bean.setUserPassword(emailPassword);
            bean.setOpenId(loginResponse.getopenId());
            bean.setToken(loginResponse.gettoken());
            dialogUtils.showOnlyConfirmDialog(getResources().getString(R.string.notice), getResources().getString(R.string.registe_success), new DialogClickListener() {
                @Override
                public void sure() {
                    // Posts the RegistedNewAccount event before LoginActivity starts and before
                    // this screen finishes.
                    RxBusWc.getInstance().post(new MsgEvent<>(RxBusEventId.RegistedNewAccount,1,"execute"));
                    IntentUtil.getInStance().startIntent(RegisterNextActivity.this,LoginActivity.class,bean);
                    finish();
                }

                @Override
                public void cancel() {
                }
            });

        }


    }



    @Override
    public void getHttpErrorCallBack(final BridgeTaskEvent bridgeTaskEvent) {
        super.getHttpErrorCallBack(bridgeTaskEvent);
        // The dialog and toast calls below run on the UI thread through runOnUiThread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dialogUtils.dismissLoadingDialog();
                if (bridgeTaskEvent.getEvent() == 30013) {
                   // When the error text contains the fixed marker string, a network error toast
                   // is shown; any other 30013 error shows the verify-code error.
                   if(bridgeTaskEvent.getData()!=null && bridgeTaskEvent.getData()!= null && bridgeTaskEvent.getData().toString().contains("无网络连接")){
                       ToastUtils.show(mActivity,getResources().getString(R.string.network_error));
                       return;
                   }
                    ToastUtils.show(mActivity,getResources().getString(R.string.verify_code_error));
                }else if (bridgeTaskEvent.getEvent() == 30024) {
                    ToastUtils.show(mActivity,getResources().getString(R.string.verify_code_error));
                }

            }
        });

    }




    /**
     * Handles failed replies per event; each one first closes the loading dialog opened by the
     * request.
     */
    @Override
    public void getHttpFailCallBack(BridgeTaskEvent bridgeTaskEvent) {
        super.getHttpFailCallBack(bridgeTaskEvent);
        dialogUtils.dismissLoadingDialog();
        if (bridgeTaskEvent.getEvent() == 30013) {
           ToastUtils.show(this,getResources().getString(R.string.email_exist));
        }else if (bridgeTaskEvent.getEvent() == 30014) {
            ToastUtils.show(this,getResources().getString(R.string.get_verifycode_fail));
        }else if(bridgeTaskEvent.getEvent() == 30002){
            ErrorResponse response = (ErrorResponse) bridgeTaskEvent.getData();
            // An error info containing the fixed code-error marker shows the verification-code
            // message; any other info shows a generic register failure.
            if(response.getInfo().contains("验证码错误")){
                showMsg(getString(R.string.verification_code_error));
                return;
            }
            ToastUtils.show(this,getResources().getString(R.string.register_fail));
        } else if (bridgeTaskEvent.getEvent() == 30024) {
            ToastUtils.show(this,getResources().getString(R.string.verify_code_error));
        }
    }




    /**
     * One handler for the four clickable views; the generated binding forwards their clicks here.
     */
    @OnClick({R.id.back_area, R.id.next_btn, R.id.get_erification_code,R.id.notice_area})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_area:
                finish();
                break;
            case R.id.notice_area:
                IntentUtil.getInStance().startIntent(this,AboutUsActivity.class);
                break;
            case R.id.get_erification_code:
                //再次向服务器获取验证码
                email = emailAdressEt.getText().toString();
                if (TextUtils.isEmpty(email)) {
                    ToastUtils.show(this, R.string.input_email_account);
                    return;
                }else if (!NameUtils.getInstance().isEmail(email)) {
                    showMsg(getString(R.string.email_format_error));
                    return;
                }
                // Shown before the existence check and only closed by the callbacks, so every
                // outcome must dismiss it.
                dialogUtils.showLoadingDialog();
                loginPresenter.checkEmailIsExist(email,this);
                break;
            case R.id.next_btn:
                email = emailAdressEt.getText().toString();
                if (TextUtils.isEmpty(email)) {
                    ToastUtils.show(this, R.string.input_email_account);
                    return;
                }else if (!NameUtils.getInstance().isEmail(email)) {
                    showMsg(getString(R.string.email_format_error));
                    return;
                }
                // Checks run in order (email, code, password, confirmation, match, agreement) and
                // stop at the first failure with its own message.
                verificationCode = verificationCodeEt.getText().toString();
                if (TextUtils.isEmpty(verificationCode)) {
                    ToastUtils.show(this, R.string.user_register_verification_code_null);
                    return;
                }else if(verificationCode.length() < 6 || !NameUtils.getInstance().ismyNumeric(verificationCode)){
                    showMsg(getString(R.string.verify_code_error));
                    return;
                }
                emailPassword = password.getText().toString();
                if (TextUtils.isEmpty(emailPassword)) {
                    ToastUtils.show(this, R.string.user_register_email_password_null);
                    return;
                }else if(!CommonUtil.isMatchRequrement(emailPassword)){
                    ToastUtils.show(this,R.string.password_requirement);
                    return;
                }else if(emailPassword.length() > 16 || emailPassword.length() < 6) {
                    showMsg(getString(R.string.password_requirement));
                    return;
                }
                // The confirmation gets the same checks as the password before the two are
                // compared.
                String emailConfirmPassword = this.confirmPassword.getText().toString();
                if(TextUtils.isEmpty(emailConfirmPassword)){
                    ToastUtils.show(this, R.string.user_register_email_confirm_password_null);
                    return;
                }else if(!CommonUtil.isMatchRequrement(emailConfirmPassword)){
                    ToastUtils.show(this,R.string.password_requirement);
                    return;
                }else if(emailConfirmPassword.length() > 16 || emailConfirmPassword.length() < 6) {
                    showMsg(getString(R.string.password_error));
                    return;
                }
                // Compared only after both passed their own checks, so a mismatch is reported
                // last.
                if(!TextUtils.equals(emailPassword,emailConfirmPassword)){
                    showMsg(getString(R.string.password_equal_confirm_password));
                    return;
                }
                // Registration cannot continue until the agreement checkbox is ticked.
                if(!checkRegister.isChecked()){
                    showMsg(getString(R.string.not_agree_privacy));
                    return;
                }
                dialogUtils.showLoadingDialog();
                // Only the code is checked here; the account is created once event 30024 reaches
                // the success callback.
                loginPresenter.checkVerifyCode(email,verificationCode,"email",this);
                break;
        }
    }


    /**
     * 实现类似微信验证码功能的倒计时控件
     *
     * @param viewObtainCode “获取验证码”的view（TextView、Button等）
     * @param waitTime       倒计时的总时间（ms）
     * @param interval       倒计时的时间间隔（ms）
     */
    public void countDown(final TextView viewObtainCode, final long waitTime, long interval, final String notice) {
        /* 将获取验证码的View全部设置为不可用，并显示倒计时 */
        viewObtainCode.setEnabled(false);
        // Gray marks the button as disabled for the length of the countdown.
        viewObtainCode.setTextColor(ContextCompat.getColor(this,R.color.gray));
        // Loaded once so each tick only concatenates text.
        final String gettAgain = getResources().getString(R.string.get_again);
        /* 重写CountDownTimer中的两个方法 */
        countDownTimer = new CountDownTimer(waitTime, interval) {
            @Override
            public void onTick(long l) {
                // l is the remaining time in ms; integer division drops the fraction, so 119500 ms
                // shows as 119 S.
                viewObtainCode.setText( gettAgain +"(" + (l / 1000) + " S)");
            }

            @Override
            public void onFinish() {
                /* 倒计时结束将触发的动作,此处我将“获取验证码”的View重新设置为默认的可用状态 */
                viewObtainCode.setEnabled(true);
                viewObtainCode.setText(notice);
                // Restores the enabled color; the label goes back to the notice text given by the
                // caller.
                viewObtainCode.setTextColor(ContextCompat.getColor(mActivity,R.color.color_23AA42));
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        // Stops the timer so no tick or finish callback updates the views after the screen is
        // destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }
}
