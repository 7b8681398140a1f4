/*
 * Lets the user change the name shown on the account. First and last name are checked in a fixed
 * order, joined with one space and sent as the real name with USER_MODIFY_USERINFO. When that
 * succeeds the local user name is updated, an RxBus event is posted and the login report is sent
 * again; the screen closes only when that report succeeds. One loading dialog spans both requests,
 * and a failure in either step dismisses it and shows change_name_fail. The name field is written
 * in changeName and read in the success callback, so it must keep the submitted value until then.
 */
package com.braravex.iot.Activities.mine;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braravex.iot.Activities.BaseActivity;
import com.braravex.iot.R;
import com.braravex.iot.constants.EventIdConstant;
import com.braravex.iot.presenters.LoginPresenter;
import com.braravex.iot.utils.NameUtils;
import com.braravex.iot.utils.UserAccountUtil;
import com.braravex.iot.utils.rxbus.MsgEvent;
import com.braravex.iot.utils.rxbus.RxBusWc;
import com.syvovio.clound.account.exception.IPPUserException;
import com.syvovio.clound.account.model.BridgeTaskEvent;
import com.syvovio.clound.account.model.UserInfo;
import com.syvovio.clound.account.service.UserAccountService;

public class ChangeNameActivity extends BaseActivity {



    @BindView(R.id.left_text)
    TextView leftText;

    @BindView(R.id.firstname)
    EditText firstname;
    @BindView(R.id.lastname)
    EditText lastname;

    /**
     * Last values read from the two inputs; changeName overwrites them on each tap.
     */
    private String firstName;
    private String lastName;

    private LoginPresenter loginPresenter;

    /**
     * Combined "first last" value, shared between the request and the success callback.
     */
    private String name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_name);
        ButterKnife.bind(this);

        init();
    }

    private void init() {
        setStatus(R.id.title);

        // Created here so it already exists when the update-success callback calls it.
        loginPresenter = new LoginPresenter();

        leftText.setText(getString(R.string.me_data));

        firstname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });





    }


    /**
     * next_btn runs validation and, if it passes, the update request.
     */
    @OnClick({R.id.back_area, R.id.next_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_area:
                finish();
                break;
            case R.id.next_btn:
                changeName();

                break;
        }
    }

    /**
     * Checks stop at the first failure, show its message and return: empty first name, first-name
     * content, empty last name, last-name content, then each length.
     */
    private void changeName() {
        firstName = firstname.getText().toString();

        if (TextUtils.isEmpty(firstName)) {
            showMsg(getString(R.string.user_register_first_name_null));
            return;
        }

        // A name fails if any of the three NameUtils checks rejects it; both names share one
        // message.
        if (NameUtils.getInstance().containsEmoji(firstName) || !NameUtils.getInstance().iscorrectName(firstName) || NameUtils.getInstance().isSpecialChar(firstName)) {
            showMsg(getString(R.string.user_register_all_name));
            return;
        }

        lastName = lastname.getText().toString();

        if (TextUtils.isEmpty(lastName)) {
            showMsg(getString(R.string.user_register_last_name_null));
            return;
        }

        if (NameUtils.getInstance().containsEmoji(lastName) || !NameUtils.getInstance().iscorrectName(lastName) || NameUtils.getInstance().isSpecialChar(lastName)) {
            showMsg(getString(R.string.user_register_all_name));
            return;
        }


        int firstNameLength = NameUtils.getInstance().chineseLength(firstName);

        // A value of 20 passes and 21 is rejected; the value comes from NameUtils.chineseLength,
        // not String.length.
        if (firstNameLength > 20) {
            showMsg(getString(R.string.first_name_is_too_long));
            return;
        }

        int lastNameLength = NameUtils.getInstance().chineseLength(lastName);

        if (lastNameLength > 20) {
            showMsg(getString(R.string.last_name_is_too_long));
            return;
        }

        // For example "Ann" and "Lee" give "Ann Lee".
        name = firstName + " " + lastName;

        change();

    }

    private void change() {

        // The dialog opens before the request and stays open through the login report; every
        // failure path dismisses it.
        dialogUtils.showLoadingDialog();

        UserInfo userInfo = new UserInfo();
        userInfo.setRealName(name);

        try {
            // The result comes back in the getHttp*CallBack overrides tagged USER_MODIFY_USERINFO.
            UserAccountService.getInstance().updateUserInfo( EventIdConstant.USER_MODIFY_USERINFO,"abc", userInfo, this);
        } catch (IPPUserException e) {
            e.printStackTrace();
            // A synchronous IPPUserException means no callback will come, so the dialog is closed
            // here.
            dialogUtils.dismissLoadingDialog();
            showMsg(getResources().getString(R.string.change_name_fail));
        }

    }


    @Override
    public void getHttpSuccessCallBack(BridgeTaskEvent taskEvent) {
        super.getHttpSuccessCallBack(taskEvent);

        if (taskEvent.getEvent() == EventIdConstant.USER_MODIFY_USERINFO) { // 返回修改名字信息
            //改变本地用户名字
            UserAccountUtil.getInstance().setUserName(name);
            RxBusWc.getInstance().post(new MsgEvent(110,1,"change name"));

            //重新上报登录信息
            loginPresenter.LoginReportNew(this);


        }


    }

    @Override
    public void getHttpFailCallBack(BridgeTaskEvent taskEvent) {
        super.getHttpFailCallBack(taskEvent);

        // A rejected update leaves the local name unchanged and keeps the screen open for another
        // try.
        if (taskEvent.getEvent() == EventIdConstant.USER_MODIFY_USERINFO) {
            showMsg(getResources().getString(R.string.change_name_fail));

            dialogUtils.dismissLoadingDialog();
        }

    }

    @Override
    public void getHttpErrorCallBack(BridgeTaskEvent taskEvent) {
        super.getHttpErrorCallBack(taskEvent);

        // Handled the same as a failure: the message is shown and the dialog closed.
        if (taskEvent.getEvent() == EventIdConstant.USER_MODIFY_USERINFO) {
            showMsg(getResources().getString(R.string.change_name_fail));

            dialogUtils.dismissLoadingDialog();

        }

    }

    @Override
    public void onSuccess(int evenId, Object object) {
        super.onSuccess(evenId, object);

        // Only here, after the login report succeeds, does the screen close.
        if (evenId == EventIdConstant.LOGIN_REPORT) {

            dialogUtils.dismissLoadingDialog();
            finish();

        }
    }

    @Override
    public void onFail(int evenId, String errorInf) {
        super.onFail(evenId, errorInf);

        // The new name is already stored locally at this point; only the error is shown and the
        // screen stays open.
        if (evenId == EventIdConstant.LOGIN_REPORT) {

            dialogUtils.dismissLoadingDialog();
            showMsg(getResources().getString(R.string.change_name_fail));

        }
    }
}
