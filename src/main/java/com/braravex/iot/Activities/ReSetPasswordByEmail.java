/*
 * Screen where a user sets a new password after email verification: it reads the email and verify
 * code from the starting intent, validates the two typed passwords and asks LoginPresenter to
 * reset the password. The presenter answers through the three overridden getHttp callbacks, each
 * of which dismisses the loading dialog shown when the request started and reacts only to event
 * 30005. On success the user confirms a dialog, an RxBus event is posted and the app moves to
 * LoginActivity through skipActivityAndFinishAll.
 */
package com.braravex.iot.Activities;

import android.content.Intent;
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

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braravex.iot.Interfaces.DialogClickListener;
import com.braravex.iot.R;
import com.braravex.iot.presenters.LoginPresenter;
import com.braravex.iot.utils.CommonUtil;
import com.braravex.iot.utils.ToastUtils;
import com.braravex.iot.utils.rxbus.MsgEvent;
import com.braravex.iot.utils.rxbus.RxBusWc;
import com.syvovio.clound.account.model.BaseMsg;
import com.syvovio.clound.account.model.BridgeTaskEvent;
import com.vondear.rxtools.RxActivityUtils;

public class ReSetPasswordByEmail extends BaseActivity {
    @BindView(R.id.left_icon)
    TextView leftIcon;
    @BindView(R.id.left_text)
    TextView leftText;
    @BindView(R.id.back_area)
    LinearLayout backArea;
    @BindView(R.id.right_icon)
    ImageView rightIcon;
    @BindView(R.id.password)
    EditText password;
    @BindView(R.id.show_hide_password)
    CheckBox showHidePassword;
    @BindView(R.id.confirm_password)
    EditText confirmPassword;
    @BindView(R.id.confirm_show_hide_password)
    CheckBox confirmShowHidePassword;
    @BindView(R.id.reset)
    TextView reset;
    @BindView(R.id.hole_base)
    RelativeLayout holeBase;

    /**
     * Created once in init and used on each valid reset click; this activity is passed as the
     * callback for the result.
     */
    private LoginPresenter loginPresenter;
    /**
     * Both come from the launching intent's extras under the keys "email" and "verifyCode" and go
     * unchanged into the reset request; getString leaves them null if a key is absent.
     */
    private String email;
    private String verifyCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password_by_email);
        // Binding must follow setContentView so the annotated fields are filled before init
        // touches them.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        setStatus(R.id.title_area);
        holeBase.setBackgroundColor(ContextCompat.getColor(this, R.color.color_ffffff));
        loginPresenter = new LoginPresenter();
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            email = bundle.getString("email");
            verifyCode = bundle.getString("verifyCode");
        }

        // The left icon becomes the close drawable and the left label is hidden; INVISIBLE still
        // keeps its space in the layout.
        leftIcon.setBackgroundResource(R.drawable.close);
        leftText.setVisibility(View.INVISIBLE);

        // Checked shows the password as plain text and unchecked masks it; after each swap the
        // cursor is put at the end of the text so typing continues there.
        showHidePassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    password.setSelection(password.getText().length());
                }else{
                    password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    password.setSelection(password.getText().length());
                }
            }
        });
        // Same toggle for the confirm field, except the cursor move is skipped while the field is
        // empty.
        confirmShowHidePassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    confirmPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    if(!TextUtils.isEmpty(confirmPassword.getText())){
                        confirmPassword.setSelection(confirmPassword.getText().length());
                    }
                }else{
                    confirmPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    if(!TextUtils.isEmpty(confirmPassword.getText())){
                        confirmPassword.setSelection(confirmPassword.getText().length());
                    }
                }
            }
        });

    }

    @OnClick({R.id.back_area, R.id.reset})
    public void onViewClicked(View view) {
        int i = view.getId();
        if (i == R.id.back_area) {
            // Back goes to LoginActivity and finishes this screen, rather than only popping it off
            // the stack.
            RxActivityUtils.skipActivityAndFinish(ReSetPasswordByEmail.this, LoginActivity.class);
        } else if (i == R.id.reset) {
            String password1 = password.getText().toString();
            String confirmPassword1 = confirmPassword.getText().toString();

            // Checks stop at the first failure with one message, in this order: empty password,
            // length, CommonUtil requirement, empty confirmation, confirmation length, mismatch.
            // For example "abc12" (5 characters) fails the length check, so the requirement check
            // never runs.
            if (TextUtils.isEmpty(password1)) {
                ToastUtils.show(this, getResources().getString(R.string.new_password_empty));
                return;
            }
            // Limits are inclusive: 6 and 16 characters pass, 5 and 17 fail.
            if (password1.length() > 16 || password1.length() < 6) {
                showMsg(getString(R.string.password_is_error));
                return;
            }
            if (!CommonUtil.isMatchRequrement(password1)) {
                ToastUtils.show(this, R.string.password_requirement);
                return;
            }
            if (TextUtils.isEmpty(confirmPassword1)) {
                ToastUtils.show(this, getResources().getString(R.string.confirm_password_enpty));
                return;
            }
            // The confirmation gets only the length check; if it equals the password it has
            // already met the requirement checked above.
            if (confirmPassword1.length() > 16 || confirmPassword1.length() < 6) {
                showMsg(getString(R.string.password_is_error));
                return;
            }

            // TextUtils.equals compares contents, so two strings with the same characters match
            // even when they are separate objects.
            if (!TextUtils.equals(password1, confirmPassword1)) {
                ToastUtils.show(this, getResources().getString(R.string.confirm_password_equals));
                return;
            }
            // The dialog stays up until one of the three callbacks below dismisses it.
            dialogUtils.showLoadingDialog();
            loginPresenter.resetPassword(email, verifyCode, password1, this);
        }
    }

    @Override
    public void getHttpSuccessCallBack(BridgeTaskEvent bridgeTaskEvent) {
        dialogUtils.dismissLoadingDialog();
        // Responses for any other event only dismiss the dialog.
        if (bridgeTaskEvent.getEvent() == 30005) {
            BaseMsg baseMsg = (BaseMsg) bridgeTaskEvent.getData();
            // Success needs a non-null message whose result msg is exactly "success"; any other
            // text, including an empty one, shows the failure toast.
            if (baseMsg != null && !baseMsg.getRestult().getmsg().isEmpty() && baseMsg.getRestult().getmsg().equals("success")) {
                // The toast and the confirm dialog both show the success text, and navigation
                // waits for the user's confirm press.
                ToastUtils.show(this, getResources().getString(R.string.reset_password_success));
                dialogUtils.showOnlyConfirmDialog(getResources().getString(R.string.notice),getResources().getString(R.string.reset_password_success), new DialogClickListener() {
                    @Override
                    public void sure() {
                        // Posts event 106 with value 1 and "execute" on the shared bus before
                        // moving to LoginActivity.
                        RxBusWc.getInstance().post(new MsgEvent<>(106, 1, "execute"));
                        RxActivityUtils.skipActivityAndFinishAll(ReSetPasswordByEmail.this, LoginActivity.class);
                    }

                    // Cancel does nothing, so the user stays on this screen.
                    @Override
                    public void cancel() {

                    }
                });
            } else {
                ToastUtils.show(this, getResources().getString(R.string.reset_password_fail));
            }
        }
    }

    @Override
    public void getHttpFailCallBack(BridgeTaskEvent bridgeTaskEvent) {
        // The fail and error callbacks behave the same: close the dialog and, for event 30005,
        // show the reset-failed toast.
        dialogUtils.dismissLoadingDialog();
        if (bridgeTaskEvent.getEvent() == 30005) {
            ToastUtils.show(this, getResources().getString(R.string.reset_password_fail));
        }
    }

    @Override
    public void getHttpErrorCallBack(BridgeTaskEvent bridgeTaskEvent) {
        dialogUtils.dismissLoadingDialog();
        if (bridgeTaskEvent.getEvent() == 30005) {
            ToastUtils.show(this, getResources().getString(R.string.reset_password_fail));
        }
    }
}
