/*
 * Runs a password-change screen with three password fields, each paired with a checkbox that shows
 * or hides its text, plus back and submit buttons. Submitting runs checkdata, which validates the
 * input and only then calls changePsd to send the request through UserAccountService, with this
 * activity as the listener. The result comes back through one of three BaseActivity callbacks, and
 * each one acts only on event 30005, the id sent with the request. The loading dialog opened
 * before the request is closed in whichever callback runs, or in the catch block if the call
 * throws straight away.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braravex.iot.Activities.BaseActivity;
import com.braravex.iot.R;
import com.braravex.iot.utils.CommonUtil;
import com.braravex.iot.utils.GsonUtil;
import com.braravex.iot.utils.ToastUtils;
import com.braravex.iot.utils.UserAccountUtil;
import com.syvovio.clound.account.exception.IPPUserException;
import com.syvovio.clound.account.model.BridgeTaskEvent;
import com.syvovio.clound.account.service.UserAccountService;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangePswActivity extends BaseActivity {

    /**
     * These views are injected by ButterKnife.bind in onCreate and stay null until then.
     */
    @BindView(R.id.left_text)
    TextView leftText;
    @BindView(R.id.right_icon)
    ImageView rightIcon;
    @BindView(R.id.hole_base)
    RelativeLayout holeBase;
    @BindView(R.id.et_current)
    EditText etCurrent;
    @BindView(R.id.cb_current)
    CheckBox cbCurrent;
    @BindView(R.id.et_new_1)
    EditText etNew1;
    @BindView(R.id.cb_new_1)
    CheckBox cbNew1;
    @BindView(R.id.et_new_2)
    EditText etNew2;
    @BindView(R.id.cb_new_2)
    CheckBox cbNew2;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_psw);
        // Binding needs the layout set first so the annotated views can be found, and init must
        // run after it because it uses those fields.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        setStatus(R.id.title);
        leftText.setText(getString(R.string.me_person_info));
        rightIcon.setVisibility(View.GONE);
        holeBase.setBackgroundColor(getResources().getColor(R.color.white));
        //设置密码可见,不可见
        cbCurrent.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // HideReturnsTransformationMethod shows the text plainly and
                // PasswordTransformationMethod masks it. Moving the selection to the text length
                // keeps the cursor at the end after the switch. The other two listeners repeat
                // this for the new-password fields.
                if (isChecked) {
                    etCurrent.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    etCurrent.setSelection(etCurrent.getText().length());
                } else {
                    etCurrent.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    etCurrent.setSelection(etCurrent.getText().length());
                }
            }
        });
        //设置密码可见,不可见
        cbNew1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {
                    etNew1.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    etNew1.setSelection(etNew1.getText().length());
                } else {
                    etNew1.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    etNew1.setSelection(etNew1.getText().length());
                }
            }
        });
        //设置密码可见,不可见
        cbNew2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {
                    etNew2.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    etNew2.setSelection(etNew2.getText().length());
                } else {
                    etNew2.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    etNew2.setSelection(etNew2.getText().length());
                }
            }
        });
    }

    /**
     * The binding routes both the back area and the submit text here; any other id falls through
     * and does nothing.
     */
    @OnClick({R.id.back_area, R.id.txtChange})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_area:
                finish();
                break;
            case R.id.txtChange:
                checkdata();
                break;
        }
    }

    /**
     * Checks run in order and stop at the first failure, which shows a message. Each trimmed value
     * must be 6 to 16 characters long: "abc12" (5) and a 17-character value fail, and an empty
     * field fails too. After that the two new values must match, and then the first one must pass
     * CommonUtil.isMatchRequrement.
     */
    private void checkdata() {
        String strCur = etCurrent.getText().toString().trim();
        if (TextUtils.isEmpty(strCur) || strCur.length() > 16 || strCur.length() < 6) {
            showMsg(getString(R.string.psd_current_empty) + "," + getString(R.string.psd_geshi));
            return;
        }
        String strnew1 = etNew1.getText().toString().trim();
        if (TextUtils.isEmpty(strnew1) || strnew1.length() > 16 || strnew1.length() < 6) {
            showMsg(getString(R.string.psd_new_empty) + "," + getString(R.string.psd_geshi));
            return;
        }
        String strnew2 = etNew2.getText().toString().trim();
        if (TextUtils.isEmpty(strnew2) || strnew2.length() > 16 || strnew2.length() < 6) {
            showMsg(getString(R.string.psd_new_empty) + "," + getString(R.string.psd_geshi));
            return;
        }
        // This is reached only after all three lengths are valid, so a mismatch message is never
        // shown for an input that is also too short.
        if (!etNew1.getText().toString().trim().equals(etNew2.getText().toString().trim())) {
            showMsg(getString(R.string.psd_same));
            return;
        }
        // Only strnew1 is tested because it is already known to equal strnew2.
        if (!CommonUtil.isMatchRequrement(strnew1)) {
            ToastUtils.show(this,R.string.password_requirement);
            return;
        }
        //修改密码
        changePsd();
    }

    /**
     * The event id 30005 tags this request, and the callbacks below use it to pick out its result;
     * the current and new passwords are read again from the fields here.
     */
    private void changePsd() {
        dialogUtils.showLoadingDialog();
        try {
            UserAccountService.getInstance().updatePassword(30005, etCurrent.getText().toString().trim(), etNew1.getText().toString().trim(), "", this);
        } catch (IPPUserException e) {
            e.printStackTrace();
            dismissDialog();
            showMsg(getResources().getString(R.string.network_error));
        }
    }

    @Override
    public void getHttpSuccessCallBack(BridgeTaskEvent taskEvent) {
        super.getHttpSuccessCallBack(taskEvent);
        if (taskEvent.getEvent() == 30005) {
            UserAccountUtil.getInstance().saveUserAccountAndPassword(UserAccountUtil.getInstance().getUserAccount(), etNew1.getText().toString().trim());
            showMsg(getResources().getString(R.string.change_success));
            dialogUtils.dismissLoadingDialog();
            finish();
        }

    }

    @Override
    public void getHttpFailCallBack(BridgeTaskEvent taskEvent) {
        super.getHttpFailCallBack(taskEvent);
        if (taskEvent.getEvent() == 30005) {
            dialogUtils.dismissLoadingDialog();
            String json = GsonUtil.getInstance().ToJsonString(taskEvent.getData());
            try {
                if (!TextUtils.isEmpty(json)) {
                    JSONObject jsonObject = new JSONObject(json);
                    if (TextUtils.equals(jsonObject.optString("des"), "密码不正确"))
                        showMsg(getResources().getString(R.string.old_password_error));
                    else
                        showMsg(jsonObject.optString("des"));
                } else showMsg(getResources().getString(R.string.change_fail));
            } catch (JSONException e) {
                e.printStackTrace();
                showMsg(getResources().getString(R.string.change_fail));
            }
        }
    }

    @Override
    public void getHttpErrorCallBack(BridgeTaskEvent taskEvent) {
        super.getHttpErrorCallBack(taskEvent);
        if (taskEvent.getEvent() == 30005) {
            dialogUtils.dismissLoadingDialog();
            showMsg(getResources().getString(R.string.change_fail));
        }
    }
}
