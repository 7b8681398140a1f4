/*
 * Lets the owner share a scene with another account by email. The scene id comes from the launch
 * intent. The email can be typed, or picked from a popup of addresses used before, which a
 * checkbox opens and closes. On share, the address is checked locally, saved to history, checked
 * for registration through LoginPresenter, and only then sent to SightPresenter. A successful
 * share posts SharedScenceSuccess on the bus, which the detail screen uses to reload, and then
 * closes this screen.
 */
package com.braravex.iot.Activities.mine.senceshare;

import android.os.Bundle;
import android.text.TextUtils;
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

import com.braravex.iot.Activities.BaseActivity;
import com.braravex.iot.Interfaces.ContactPopClickCallBack;
import com.braravex.iot.R;
import com.braravex.iot.Views.popwindows.TopContactsPop;
import com.braravex.iot.constants.EventIdConstant;
import com.braravex.iot.presenters.LoginPresenter;
import com.braravex.iot.presenters.SightPresenter;
import com.braravex.iot.utils.CommonUtil;
import com.braravex.iot.utils.IntentUtil;
import com.braravex.iot.utils.LogUtil;
import com.braravex.iot.utils.UserAccountUtil;
import com.braravex.iot.utils.rxbus.MsgEvent;
import com.braravex.iot.utils.rxbus.RxBusEventId;
import com.braravex.iot.utils.rxbus.RxBusWc;
import com.syvovio.clound.account.intf.ICHBaseHttpCallBack;
import com.syvovio.clound.account.model.BridgeTaskEvent;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class SceneStartShareActivity extends BaseActivity {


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
    @BindView(R.id.input_email_area)
    LinearLayout inputEmailArea;
    @BindView(R.id.other_account)
    EditText otherAccount;
    @BindView(R.id.show_hide_contacts)
    CheckBox showHideContacts;
    @BindView(R.id.share_notice)
    TextView shareNotice;
    @BindView(R.id.share)
    TextView share;


    private LoginPresenter loginPresenter;
    private SightPresenter sightPresenter;
    /**
     * Address for the share in progress, read inside the existence-check callback.
     */
    private String inputUserEmail;
    /**
     * Id of the scene to share, passed as the intent extra by the detail screen.
     */
    private String scenceId;
    private TopContactsPop topContactsPop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activty_start_share_scene);
        setStatus(R.color.color_F0F0F0, 0, R.id.title);
        ButterKnife.bind(this);
        loginPresenter = new LoginPresenter();
        sightPresenter = new SightPresenter();
        getIntentData();
        initView();

    }



    private void getIntentData() {
        scenceId = getIntent().getStringExtra(IntentUtil.getInStance().Param);

        shareNotice.setText(getResources().getString(R.string.share_scence_notice));
    }


    private void initView() {
        // The checkbox state drives the popup: checking it shows the popup, and unchecking it
        // dismisses the popup.
        showHideContacts.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                showOrHidePop(isChecked);
            }
        });

    }

    /**
     * Showing builds a new popup each time, and hiding dismisses and drops it. The popup's own
     * dismiss listener unchecks the box, which runs the hide branch and keeps the box and the
     * popup in step.
     */
    private void showOrHidePop(boolean isShow)
    {
        if(isShow){
            topContactsPop = new TopContactsPop(mActivity);
            topContactsPop.setBackground(R.color.transparent);
            topContactsPop.setType(TopContactsPop.typeShareScence);
            topContactsPop.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    showHideContacts.setChecked(false);
                }
            });
            topContactsPop.setContactPopClickCallBack(new ContactPopClickCallBack() {
                @Override
                public void itemClick(String contactEmail) {
                    otherAccount.setText(contactEmail);
                    otherAccount.setSelection(contactEmail.length());
                }
            });
            // History of addresses shared to, keyed by the current user. Entries are added in
            // onViewClicked before each share request.
            List<String> contacts = CommonUtil.getSharedScenceIdHistory(UserAccountUtil.getInstance().getUserId());


            // With no history, unchecking the box runs the hide branch, which dismisses the popup
            // that was never shown.
            if (contacts.size() == 0) {

                showMsg(getResources().getString(R.string.no_more_contacts));
                showHideContacts.setChecked(false);
                return;
            }
            // Caps the popup at six rows' height so that longer histories scroll. The dimension is
            // cast to int before the multiply, so a row of 100.5 px gives 100 × 6 = 600 px.
            if (contacts.size() > 6) {
                topContactsPop.setHeight((int) getResources().getDimension(R.dimen.px_100) * 6);
            }
            showHideContacts.setButtonDrawable(R.drawable.drop_up);
            // Matches the popup's width to the input row it drops from.
            topContactsPop.setWidth(inputEmailArea.getWidth());
            topContactsPop.showPopupWindow(inputEmailArea);
        }else{
            showHideContacts.setButtonDrawable(R.drawable.drop_down);
            topContactsPop.dismiss();
            topContactsPop = null;
        }
    }


    @OnClick({R.id.back_area, R.id.share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_area:
                finish();
                break;
            case R.id.share:
                String inputEmailText = otherAccount.getText().toString();

                // The empty test runs on the untrimmed text. Input of only spaces passes here, is
                // trimmed to an empty string, and is then judged by the format check.
                if (TextUtils.isEmpty(inputEmailText)) {
                    showMsg(getResources().getString(R.string.input_account));
                    return;
                }
                inputEmailText = inputEmailText.trim();

                if (!CommonUtil.isEmailAddress(inputEmailText)) {
                    String errMsg = getResources().getString(R.string.email_format_error);
                    showMsg(errMsg);
                    return;
                }
                // The address is added to history as soon as it passes the format check, before
                // the server confirms that the account exists.
                CommonUtil.saveShareScenceUser(UserAccountUtil.getInstance().getUserId(),inputEmailText);
                final String fInputEmailText = inputEmailText;
                inputUserEmail = fInputEmailText;
                // Every path below dismisses this dialog: failure or network error in the
                // callback, an unregistered account, or the share's own success or failure in
                // onSuccess and onFail.
                showLoadingDialog();
                loginPresenter.checkEmailIsExist(fInputEmailText, new ICHBaseHttpCallBack() {
                    @Override
                    public void getHttpSuccessCallBack(BridgeTaskEvent bridgeTaskEvent) {
                        LogUtil.getInstance().e("检测账号："+bridgeTaskEvent.getData().toString());

                        // The check returns its result as data whose string form is compared with
                        // the literal true. Any other value counts as not registered.
                        if(TextUtils.equals("true",bridgeTaskEvent.getData().toString())){
                            sightPresenter.shareMyScence(inputUserEmail,scenceId,SceneStartShareActivity.this,true);
                        }else{
                            dismissDialog();
                            showMsg(getResources().getString(R.string.email_not_registed));
                        }
                    }

                    @Override
                    public void getHttpFailCallBack(BridgeTaskEvent bridgeTaskEvent) {
                        dismissDialog();
                        showMsg(bridgeTaskEvent.getData().toString());
                    }

                    @Override
                    public void getHttpErrorCallBack(BridgeTaskEvent bridgeTaskEvent) {
                        dismissDialog();
                        showMsg(getResources().getString(R.string.network_error));
                    }
                });
                break;

        }
    }

    @Override
    public void onSuccess(int evenId, Object object) {
        super.onSuccess(evenId, object);
        switch (evenId) {
            case EventIdConstant.SHARE_MY_SCENCE:
                dismissDialog();
                showMsg(getResources().getString(R.string.device_shared_successfully));
                // Tells SceneShareDetailActivity to reload its shared-user lists before this
                // screen closes.
                RxBusWc.getInstance().post(new MsgEvent(RxBusEventId.SharedScenceSuccess, 1, "success"));
                finish();
                break;
        }
    }

    @Override
    public void onFail(int evenId, String errorInf) {
        super.onFail(evenId, errorInf);
        switch (evenId) {
            case EventIdConstant.SHARE_MY_SCENCE:
                dismissDialog();
                showMsg(errorInf);
                break;
        }
    }

}
