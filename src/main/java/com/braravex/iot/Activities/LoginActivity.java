/*
 * Handles sign-in in two ways: it checks an email address and a 6 to 16 character password typed
 * by the user, or it replays stored credentials after a fingerprint check. A chain of asynchronous
 * callbacks follows. The login reply gives a token, which starts MQTT, and the MQTT user id event
 * leads to a user detail request. That reply leads to a login report, and a successful report
 * posts bus event 7001. The bus subscriber set up in onCreate saves credentials and opens
 * MainActivity on 7001, or shows an error on 7002. A countdown started with MQTT is stopped when
 * the attempt ends, and timeOut reports a login timeout.
 */
package com.braravex.iot.Activities;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braravex.iot.Interfaces.CheckFingerPrintCallBack;
import com.braravex.iot.Interfaces.DialogClickListener;
import com.braravex.iot.Interfaces.DialogOnlyConfirmCallBack;
import com.braravex.iot.Interfaces.FingerprintVerificationCallBack;
import com.braravex.iot.Interfaces.MorePermissionCallBack;
import com.braravex.iot.R;
import com.braravex.iot.beans.RegisterSuccessBean;
import com.braravex.iot.constants.EventIdConstant;
import com.braravex.iot.presenters.LoginPresenter;
import com.braravex.iot.utils.GsonUtil;
import com.braravex.iot.utils.IntentUtil;
import com.braravex.iot.utils.LogUtil;
import com.braravex.iot.utils.NameUtils;
import com.braravex.iot.utils.PermissionUtil;
import com.braravex.iot.utils.PreferencesUtils;
import com.braravex.iot.utils.ToastUtils;
import com.braravex.iot.utils.UserAccountUtil;
import com.braravex.iot.utils.fingerprint.FingerprintManager;
import com.braravex.iot.utils.rxbus.RxBus;
import com.braravex.iot.utils.rxbus.RxBusEvent;
import com.syvovio.clound.account.model.BridgeTaskEvent;
import com.syvovio.clound.account.model.ErrorResponse;
import com.syvovio.clound.account.model.LoginResponse;
import com.syvovio.clound.account.model.UserDetialResponse;
import com.syvovio.ipp.chuser.init.CHInit;
import com.syvovio.ipp2.device.manager.IPPControlManager;
import com.syvovio.ipp2.device.manager.IPPEvent;
import com.vondear.rxtools.RxActivityUtils;

import java.util.Date;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.account)
    EditText account;
    @BindView(R.id.password)
    EditText password;
    @BindView(R.id.show_hide_password)
    CheckBox showHidePassword;
    @BindView(R.id.forget_password)
    TextView forgetPassword;
    @BindView(R.id.login_btn)
    TextView loginBtn;
    @BindView(R.id.register_account)
    TextView registerAccount;

    /**
     * startLogin sends userAccount and currentPassword; they are filled from the register bean,
     * then from preferences in init, and from the text fields on a login click.
     */
    private String userAccount;//用户账号
    private String currentPassword;//当前用户密码
    private LoginPresenter loginPresenter;
    /**
     * True when the starting intent carries logout=true; init then blanks the stored account and
     * password.
     */
    private boolean isFromLoginOut;
    /**
     * Whether fingerprint login is enabled in stored settings; a register bean in the intent
     * forces it false.
     */
    private boolean isUserFingerPrint;

    //权限
    private String[] needPermissions = new String[]{
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACCESS_WIFI_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Starts true so the first onResume requests permissions; it is set true again after sending
     * the user to app settings, so the check repeats on return.
     */
    private boolean isNeedCheckPermission = true;
    /**
     * Only grantFailPermissions with an empty list sets this true; until then every button click
     * is ignored and permissions are requested again.
     */
    private boolean isHasAllPermissions = false;

    /**
     * openId and token come only from a register bean; init goes straight to MQTT only when both
     * are non-empty.
     */
    private String openId;
    private String token;
    private boolean isGetMqttUserId = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_layout);
        PermissionUtil.getInstance().initRxPermission(this);
        ButterKnife.bind(this);
        getData();
        getRegisterInfo();
        init();
        setStatus();
        // Events 7001 and 7002 are among those this activity posts itself at the end of its login
        // chain.
        subscription = RxBus.getInstance().getObservable(RxBusEvent.class)
                .subscribe(new Subscriber<RxBusEvent>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.getInstance().e("", "onError" + e.getMessage());
                    }

                    @Override
                    public void onNext(RxBusEvent rxBusEvent) {
                        final int envenCode = rxBusEvent.getEnvenCode();
                        switch (envenCode) {
                            case 7001:
                                dismissDialog();
                                // Credentials are written to preferences only after the whole
                                // chain succeeds; init reads these same keys on the next start to
                                // offer fingerprint login.
                                PreferencesUtils.putString(LoginActivity.this, "userAccount", userAccount);
                                PreferencesUtils.putString(LoginActivity.this, "userPassword", currentPassword);
                                RxActivityUtils.skipActivityAndFinishAll(LoginActivity.this, MainActivity.class);
                                break;
                            case 7002:
                                dismissDialog();
                                // The event value carries the message text, set by whichever step
                                // failed.
                                ToastUtils.show(LoginActivity.this, rxBusEvent.getValue().toString());
                                break;
                            case 7016:
                                // 7016 clears only the saved password, which keeps init from
                                // offering fingerprint login next time; 7017 clears the account as
                                // well.
                                PreferencesUtils.putString(mActivity, "userPassword", "");
                                break;
                            case 7017:
                                PreferencesUtils.putString(mActivity, "userPassword", "");
                                PreferencesUtils.putString(mActivity, "userAccount", "");
                                break;
                            default:
                                break;
                        }
                    }
                });
    }


    private void getData() {
        // Missing extras leave isFromLoginOut false.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            isFromLoginOut = bundle.getBoolean("logout");
        }
        isUserFingerPrint = UserAccountUtil.getInstance().getTouchId();

    }

    private void getRegisterInfo() {
        // Runs before init, which reloads userAccount and currentPassword from preferences unless
        // the logout flag is set, so only openId, token and the forced fingerprint flag are
        // certain to survive from the bean.
        RegisterSuccessBean registerSuccessBean = (RegisterSuccessBean) getIntent().getSerializableExtra(IntentUtil.getInStance().Param);
        if (registerSuccessBean != null) {
            userAccount = registerSuccessBean.getUserAccount();
            currentPassword = registerSuccessBean.getUserPassword();
            openId = registerSuccessBean.getOpenId();
            token = registerSuccessBean.getToken();
            isUserFingerPrint = false;
        }
    }


    private void init() {
        PermissionUtil.getInstance().initRxPermission(this);
        loginPresenter = new LoginPresenter();
        // Toggling switches between plain and masked text, and the cursor is put back at the end
        // of the text after each switch.
        showHidePassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    //选择状态显示明文--设置为可见的密码
                    password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    password.setSelection(password.getText().length());
                } else {
                    //默认状态显示密码--设置文本 要一起写才能起作用
                    password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    password.setSelection(password.getText().length());
                }
            }
        });
        if (isFromLoginOut) {
            //获取最后一次登陆的账号
            account.setText(UserAccountUtil.getInstance().getUserAccount());
            //密码做空处理
            password.setText("");
            PreferencesUtils.putString(this, "userAccount", "");
            PreferencesUtils.putString(this, "userPassword", "");
        } else {
            // Example of a normal start: with a saved password and fingerprint off, the password
            // is dropped and only the account is shown, so the nested check fails and nothing else
            // happens; with fingerprint on and no register token, both fields are filled and the
            // fingerprint prompt opens.
            userAccount = PreferencesUtils.getString(this, "userAccount");
            currentPassword = PreferencesUtils.getString(this, "userPassword");
            if (!TextUtils.isEmpty(currentPassword)) {
                if (!isUserFingerPrint) {
                    currentPassword = "";
                    account.setText(userAccount);
                }
                if (!TextUtils.isEmpty(userAccount) && !TextUtils.isEmpty(currentPassword)) {
                    // openId and token exist only when getRegisterInfo found a bean; this path
                    // skips the login request and starts MQTT with the bean's token.
                    if (!TextUtils.isEmpty(openId) && !TextUtils.isEmpty(token)) {
                        dialogUtils.showLoadingDialog();
                        StartMqtt(token);
                    } else {
                        account.setText(userAccount);
                        password.setText(currentPassword);
                        showWaitFingerPrint();
                    }
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing the flag before the request stops later resumes, such as returning from the
        // system permission dialog, from asking again.
        if (isNeedCheckPermission) {
            isNeedCheckPermission = false;
            checkNeedPermissions();
        }
    }

    //动态申请权限
    private void checkNeedPermissions() {
        PermissionUtil.getInstance().requestPermissions(needPermissions, new MorePermissionCallBack() {
            @Override
            public void grantComplete() {
                LogUtil.getInstance().e("shouquan", "授权动作完成");
            }

            @Override
            public void grantFailPermissions(List<String> failurePermissions) {
                LogUtil.getInstance().e("shouquan", "未授权的个数：" + failurePermissions);
                // A null list counts as missing permissions; only an empty list marks all of them
                // granted.
                if (failurePermissions != null && failurePermissions.size() == 0) {
                    isHasAllPermissions = true;
                } else {
                    isHasAllPermissions = false;
                }
            }

            @Override
            public void grantFailNotNotice(List<String> failPermissions) {
                LogUtil.getInstance().e("permission", "有点了不再询问的权限：" + failPermissions.size());
                if (failPermissions != null && failPermissions.size() > 0) {
                    isHasAllPermissions = false;
                    String permissionTxt = "";
                    String permissionName = "";
                    // Builds a comma-separated label list; ACCESS_WIFI_STATE and any other
                    // permission map to an empty label, so [READ_PHONE_STATE, ACCESS_WIFI_STATE]
                    // yields "PhoneState,".
                    for (int i = 0; i < failPermissions.size(); i++) {
                        if (TextUtils.equals(failPermissions.get(i), Manifest.permission.READ_PHONE_STATE)) {
                            permissionName = "PhoneState";
                        } else if (TextUtils.equals(failPermissions.get(i), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            permissionName = "StorageState";
                        } else {
                            permissionName = "";
                        }
                        if (i == 0) {
                            permissionTxt = permissionName;
                        } else {
                            permissionTxt = permissionTxt + "," + permissionName;
                        }
                    }
                    //提示开启权限
                    dialogUtils.showConfirmDialog(
                            getResources().getString(R.string.notice_dialog),
                            getResources().getString(R.string.need_permission) + permissionTxt,
                            new DialogClickListener() {
                                @Override
                                public void sure() {
                                    //去开启权限，进入本APP的权限管理界面
                                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    // Opens this app's system settings page; the flag is raised
                                    // only if the activity started, so onResume checks again when
                                    // the user comes back.
                                    intent.setData(Uri.fromParts("package", getPackageName(), null));
                                    try {
                                        startActivity(intent);
                                        isNeedCheckPermission = true;
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void cancel() {
                                }
                            }
                    );
                }
            }
        });
    }

    //提示准备指纹验证
    public void showWaitFingerPrint() {
        // The dialog's button stops fingerprint verification and empties the password field;
        // currentPassword itself keeps the stored value.
        dialogUtils.showSureOnlyDialog(getResources().getString(R.string.waiting), R.drawable.fingerprint_icon, new DialogOnlyConfirmCallBack() {
            @Override
            public void sureClick() {
                FingerprintManager.getInstance().cancelVerification();
                dialogUtils.dimissOnlySureDialog();
                password.setText("");
            }
        });
        // Only supportFingerPrint goes on to verification; the other three outcomes show a reason
        // and close the waiting dialog, leaving manual login.
        FingerprintManager.getInstance().hasFingerprint(this, new CheckFingerPrintCallBack() {
            @Override
            public void supportFingerPrint() {
                startFingerprint();
            }

            @Override
            public void notEntryFingerPrint() {
                ToastUtils.show(LoginActivity.this, getResources().getString(R.string.not_has_fingerprint));
                dialogUtils.dimissOnlySureDialog();
            }

            @Override
            public void notSupportFingerPrint() {
                ToastUtils.show(LoginActivity.this, getResources().getString(R.string.not_support_fingerprint));
                dialogUtils.dimissOnlySureDialog();
            }

            @Override
            public void hasNoFingerPrintAuthority() {
                ToastUtils.show(LoginActivity.this, getResources().getString(R.string.fingerprint_permission));
                dialogUtils.dimissOnlySureDialog();
            }
        });
    }

    private void startFingerprint() {
        // On success startLogin sends the stored account and password already held in userAccount
        // and currentPassword; a failed match only shows a toast and keeps the dialog open for
        // another try, and VerificationError does nothing.
        FingerprintManager.getInstance().startFingerprint(new FingerprintVerificationCallBack() {
            @Override
            public void VerificationSuccess() {
                FingerprintManager.getInstance().cancelVerification();
                dialogUtils.dimissOnlySureDialog();
                startLogin();
            }

            @Override
            public void VerificationFail() {
                ToastUtils.show(LoginActivity.this, getResources().getString(R.string.fingerprint_verification_fail));
            }

            @Override
            public void VerificationError() {
            }
        });
    }

    @OnClick({R.id.login_btn, R.id.forget_password, R.id.register_account})
    public void onViewClicked(View view) {
        // The permission check guards all three buttons, including register and forgot password.
        if (!isHasAllPermissions) {
            checkNeedPermissions();
            return;
        }
        switch (view.getId()) {
            case R.id.register_account:
                IntentUtil.getInStance().startIntent(this, RegisterActivity.class);
                break;
            case R.id.login_btn:
                userAccount = account.getText().toString();
                if (TextUtils.isEmpty(userAccount)) {
                    ToastUtils.show(this, R.string.account_is_empty);
                    return;
                }
                if (!NameUtils.getInstance().isEmail(userAccount)) {
                    showMsg(getString(R.string.email_format_error));
                    return;
                }
                currentPassword = password.getText().toString();
                if (TextUtils.isEmpty(currentPassword)) {
                    ToastUtils.show(this, R.string.password_is_empty);
                    return;
                }
                // Accepted lengths are 6 through 16 inclusive: a 5-character password is rejected
                // and a 16-character one passes.
                if (currentPassword.length() > 16 || currentPassword.length() < 6) {
                    showMsg(getString(R.string.password_is_error));
                    return;
                }
                startLogin();
                break;
            case R.id.forget_password:
                IntentUtil.getInStance().startIntent(this, ForgetPasswordActivity.class);
                break;
            default:
                break;
        }
    }

    private void startLogin() {
        // The loading dialog stays up until a later callback dismisses it; the request runs on a
        // new thread so the UI thread does not wait on it.
        dialogUtils.showLoadingDialog();
        new Thread(new Runnable() {
            @Override
            public void run() {
                LogUtil.getInstance().e("login", "开始登陆流程");
                loginPresenter.loginChUserCenter(
                        userAccount, currentPassword, getMac(), getDeviceId_2(), LoginActivity.this);
            }
        }).start();
    }

    //开始启动mqtt
    private void StartMqtt(final String token) {
        // The countdown runs while MQTT connects, and timeOut fires if nothing stops it first; a
        // NullPointerException from StartMqtt becomes a 7002 event, so the bus handler dismisses
        // the dialog and shows the userid_null message.
        startTimeCountDown(60);
        new Thread(new Runnable() {
            @Override
            public void run() {
                LogUtil.getInstance().e("开始开始启动mqtt");
                try {
                    IPPControlManager.getInstance().StartMqtt(userAccount, token);
                } catch (NullPointerException e) {
                    stopTimeCountDown();
                    RxBusEvent rxBusEvent = new RxBusEvent();
                    rxBusEvent.setEnvenCode(7002);
                    rxBusEvent.setValue(getResources().getString(R.string.userid_null));
                    RxBus.getInstance().send(rxBusEvent);
                }
            }
        }).start();
    }

    //获取网络请求成功回调
    @Override
    public void getHttpSuccessCallBack(BridgeTaskEvent bridgeTaskEvent) {
        switch (bridgeTaskEvent.getEvent()) {
            case EventIdConstant.USER_LOGIN:
                LoginResponse loginResponse = (LoginResponse) bridgeTaskEvent.getData();
                // A reply with no token counts as a failure even though it arrived on the success
                // path.
                if (loginResponse == null || TextUtils.isEmpty(loginResponse.gettoken())) {
                    dismissDialog();
                    Log.d("", "用户云登陆失败");
                    showMsg(getString(R.string.login_user_failed));
                    return;
                }
                // Account, password, token and openId are cached in UserAccountUtil before MQTT
                // starts; the token passed on is read back from that cache.
                CHInit.getInstance().setXmppReconnectTime(3);
                LogUtil.getInstance().e("login", "登陆长虹用户中心返回token--时间:" + new Date().getTime());
                UserAccountUtil.getInstance().saveUserAccountAndPassword(userAccount, currentPassword);
                UserAccountUtil.getInstance().saveUserToken(loginResponse.gettoken());
                UserAccountUtil.getInstance().setUserOpenId(loginResponse.getopenId());
                StartMqtt(UserAccountUtil.getInstance().getUserToken());

                break;
            case EventIdConstant.USER_GET_USER_DETIAL_INFO:
                UserDetialResponse userDetialResponse = (UserDetialResponse) bridgeTaskEvent.getData();
                LogUtil.getInstance().e("user ", "user info:" + GsonUtil.getInstance().ToJsonString(userDetialResponse));
                // The detail info is stored before the login report, the last request in the
                // chain; its result arrives in onSuccess or onFail with code LOGIN_REPORT.
                UserAccountUtil.getInstance().saveUserDetailInfo(userDetialResponse);
                //上报登陆信息
                loginPresenter.LoginReportNew(this);
                break;
            default:
                break;
        }
    }

    //获取网络请求失败回调
    @Override
    public void getHttpFailCallBack(BridgeTaskEvent bridgeTaskEvent) {
        // The cast expects failure data to be an ErrorResponse; the switch runs on the UI thread
        // because it touches dialogs and toasts.
        final ErrorResponse errorResponse = (ErrorResponse) bridgeTaskEvent.getData();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                switch (bridgeTaskEvent.getEvent()) {
                    case EventIdConstant.USER_LOGIN:
                        dismissDialog();
                        // Compares the server's info text exactly with two fixed messages and maps
                        // them to the wrong-password and unregistered-account strings; any other
                        // text gets the generic failure.
                        if (errorResponse.getInfo().equals("密码错误")) {
                            showMsg(getString(R.string.password_is_error));
                        } else if (errorResponse.getInfo().equals("账号不存在")) {
                            showMsg(getString(R.string.account_is_noregist));
                        } else {
                            showMsg(getResources().getString(R.string.login_fail));
                        }
                        break;
                    case EventIdConstant.USER_GET_USER_DETIAL_INFO:
                        dismissDialog();
                        ToastUtils.show(LoginActivity.this, errorResponse.getInfo());
                        break;
                    default:
                        break;
                }
            }
        });

    }

    //获取网络请求异常回调
    @Override
    public void getHttpErrorCallBack(final BridgeTaskEvent bridgeTaskEvent) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                stopTimeCountDown();
                dismissDialog();
                // Null data gives the generic failure, data equal to the fixed no-network text
                // gives network_fail, and any other data only dismisses the dialog.
                if (bridgeTaskEvent.getData() == null) {
                    ToastUtils.show(LoginActivity.this, getResources().getString(R.string.login_fail));
                } else if (bridgeTaskEvent.getData().equals("无网络连接")) {
                    showMsg(getString(R.string.network_fail));
                }
            }
        });

    }

    //登陆上报成功
    @Override
    public void onSuccess(int code, Object value) {
        super.onSuccess(code, value);
        // A successful report ends the chain: it stops the countdown and posts 7001 instead of
        // navigating here, so saving credentials and switching screens stay in the bus handler.
        if (code == EventIdConstant.LOGIN_REPORT) {
            stopTimeCountDown();
            LogUtil.getInstance().e("上报成功");
            RxBusEvent rxBusEvent = new RxBusEvent();
            rxBusEvent.setEnvenCode(7001);
            rxBusEvent.setValue(getResources().getString(R.string.login_success));
            RxBus.getInstance().send(rxBusEvent);
        }

    }

    //登陆上报失败
    @Override
    public void onFail(int code, String value) {
        super.onFail(code, value);
        // A failed report ends the attempt without posting a bus event, so the saved preferences
        // stay unchanged.
        if (code == EventIdConstant.LOGIN_REPORT) {
            stopTimeCountDown();
            showMsg(getResources().getString(R.string.login_fail));
            dismissDialog();
        }
    }

    //处理mqtt回调的值
    @Override
    public void handlerDeviceEvent(IPPEvent event) {
        super.handlerDeviceEvent(event);
        RxBusEvent rxBusEvent = new RxBusEvent();
        switch (event.getEventId()) {
            // Event 4194305 carries the MQTT user id as data; a null or whitespace-only id ends
            // the attempt with a 7002 event, while a valid id is kept in memory and storage and
            // leads to the user detail request.
            case 4194305:
                String userId = (String) event.getData();
                LogUtil.getInstance().e("login", "mqtt返回用户id:" + userId);
                if (userId == null || TextUtils.isEmpty(userId.trim())) {
                    stopTimeCountDown();
                    rxBusEvent.setEnvenCode(7002);
                    rxBusEvent.setValue(getResources().getString(R.string.userid_null));
                    ToastUtils.show(LoginActivity.this, getResources().getString(R.string.userid_null));
                    RxBus.getInstance().send(rxBusEvent);
                } else {
                    UserAccountUtil.getInstance().setUserId(userId);
                    UserAccountUtil.getInstance().saveUserId(userId);
                    isGetMqttUserId = true;
                    loginPresenter.getUserDetailInfo(this);
                }
                break;
            case 4194306:
                //保存一个特殊值,表示获取userId失败
                UserAccountUtil.getInstance().setUserId("userid_failed");
                // The sentinel above is set only in memory, while the success case also saves the
                // id; the failure then goes out as 7002.
                rxBusEvent.setEnvenCode(7002);
                rxBusEvent.setValue(getResources().getString(R.string.userid_error));
                RxBus.getInstance().send(rxBusEvent);
                stopTimeCountDown();
                break;
            default:
                break;
        }
    }


    @Override
    public void timeOut() {
        super.timeOut();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Dismissing and the timeout toast are posted to the UI thread, and both are
                // skipped if dialogUtils is null.
                if (dialogUtils != null) {
                    dismissDialog();
                    ToastUtils.show(mActivity, getResources().getString(R.string.login_time_out));
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back exits the application through RxActivityUtils.AppExit instead of only closing this
        // screen.
        RxActivityUtils.AppExit(this);
    }

    /**
     * Declared here but assigned in onCreate; onDestroy releases it so bus events stop reaching
     * this activity.
     */
    private Subscription subscription;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }
}
