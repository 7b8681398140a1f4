/*
 * Lets the signed-in user share one device, passed in through the launching intent, with another
 * account by email. The user types an address or picks one from a popup of earlier share targets.
 * Pressing share validates the text, records it in that history, and asks LoginPresenter whether
 * the address is registered. Only when the answer is "true" does it call
 * DevicePresenter.ShareDevice. A loading dialog spans both calls and is closed by a failed check
 * or by the ShareDevice result in onSuccess or onFail; a successful share broadcasts an RxBus
 * event and closes the screen.
 */
package com.braravex.iot.Activities.mine;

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
import butterknife.Unbinder;

import com.braravex.iot.Activities.BaseActivity;
import com.braravex.iot.Interfaces.ContactPopClickCallBack;
import com.braravex.iot.R;
import com.braravex.iot.Views.popwindows.TopContactsPop;
import com.braravex.iot.beans.device.MyDeviceForShareBean;
import com.braravex.iot.constants.EventIdConstant;
import com.braravex.iot.presenters.DevicePresenter;
import com.braravex.iot.presenters.LoginPresenter;
import com.braravex.iot.utils.CommonUtil;
import com.braravex.iot.utils.IntentUtil;
import com.braravex.iot.utils.LogUtil;
import com.braravex.iot.utils.UserAccountUtil;
import com.braravex.iot.utils.rxbus.MsgEvent;
import com.braravex.iot.utils.rxbus.RxBusEventId;
import com.braravex.iot.utils.rxbus.RxBusWc;
import com.syvovio.clound.account.intf.ICHBaseHttpCallBack;
import com.syvovio.clound.account.model.BridgeTaskEvent;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class StartShareDeviceActivity extends BaseActivity {
    @BindView(R.id.back_area)
    LinearLayout backArea;
    @BindView(R.id.other_account)
    EditText otherAccount;
    @BindView(R.id.show_hide_contacts)
    CheckBox showHideContacts;
    @BindView(R.id.share)
    TextView share;
    @BindView(R.id.input_email_area)
    LinearLayout inputEmailArea;
    @BindView(R.id.share_notice)
    TextView shareNotice;
    /**
     * Returned by ButterKnife.bind in onCreate and released in onDestroy.
     */
    private Unbinder unbinder;
    /**
     * Set only while the contacts popup exists: created when the checkbox is checked, dismissed
     * and set to null when it is unchecked.
     */
    private TopContactsPop topContactsPop;
    private DevicePresenter devicePresenter;
    private LoginPresenter loginPresenter;
    /**
     * Device being shared, read from the intent in initData; it supplies the product id for the
     * notice and the linker and device ids for ShareDevice.
     */
    private MyDeviceForShareBean myDeviceForShareBean;
    /**
     * Trimmed, format-checked address kept in a field so the asynchronous existence-check callback
     * can put it in the share list.
     */
    private String inputUserEmail;
    @BindView(R.id.left_icon)
    TextView leftIcon;
    @BindView(R.id.left_text)
    TextView leftText;
    @BindView(R.id.middle_title)
    TextView middleTitle;
    @BindView(R.id.right_text)
    TextView rightText;
    @BindView(R.id.right_icon)
    ImageView rightIcon;
    @BindView(R.id.hole_base)
    RelativeLayout holeBase;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start_share_activity_layout);
        setStatus(R.color.color_F0F0F0, 0, R.id.title);
        // Binding must follow setContentView because the views are looked up in the layout just
        // set; initView and initData then rely on the bound fields.
        unbinder = ButterKnife.bind(this);
        devicePresenter = new DevicePresenter();
        loginPresenter = new LoginPresenter();
        initView();
        initData();
    }

    /**
     * 初始化view
     */
    private void initView() {
        // 显示或隐藏联系人列表
        showHideContacts.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                showOrHidePop(isChecked);
            }
        });
    }

    /**
     * 初始化 数据
     */
    private void initData() {
        // Reads the device as a Serializable extra; since this runs from onCreate, the bean is set
        // before any click can happen.
        myDeviceForShareBean = (MyDeviceForShareBean) getIntent().getSerializableExtra(IntentUtil.getInStance().Param);
        shareNotice.setText(CommonUtil.getShareNoticeInfo(myDeviceForShareBean.getProductId()));
    }

    /**
     * 显示或隐藏联系人列表
     */
    private void showOrHidePop(boolean show) {
        if (show) {
            topContactsPop = new TopContactsPop(mActivity);
            topContactsPop.setBackground(R.color.transparent);
            topContactsPop.setType(TopContactsPop.typeShareDevice);
            // Closing the popup any other way unchecks the box, which through the listener runs
            // the hide branch and clears topContactsPop.
            topContactsPop.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    showHideContacts.setChecked(false);
                }
            });
            topContactsPop.setContactPopClickCallBack(new ContactPopClickCallBack() {
                @Override
                public void itemClick(String content) {
                    // Puts the picked contact into the input and moves the cursor after its last
                    // character.
                    otherAccount.setText(content);
                    otherAccount.setSelection(content.length());
                }
            });

            // History is looked up by the current user's id.
            List<String> sharedUserHistory=CommonUtil.getSharedIdHistory(UserAccountUtil.getInstance().getUserId());
            // With no history the popup is never shown; unchecking the box runs the hide branch,
            // which dismisses and drops the just-created popup and resets the arrow.
            if (sharedUserHistory.size()==0){
                showMsg(getResources().getString(R.string.no_more_contacts));
                showHideContacts.setChecked(false);
                return;
            }
            // Above six entries the height is capped at six px_100 rows, while six or fewer keep
            // the popup's own height; the cast truncates before the multiply, so a dimension of
            // 100.5 gives 600.
            if (sharedUserHistory.size()>6){
                topContactsPop.setHeight((int) getResources().getDimension(R.dimen.px_100)*6);
            }
            showHideContacts.setButtonDrawable(R.drawable.drop_up);
            // Matches the popup width to the input row and anchors the popup to it.
            topContactsPop.setWidth(inputEmailArea.getWidth());
            topContactsPop.showPopupWindow(inputEmailArea);
        } else {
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
                // Emptiness is checked on the raw text, so whitespace-only input such as "  "
                // passes here, trims to "" and then fails the email-format check.
                String inputsold = otherAccount.getText().toString();
                if (TextUtils.isEmpty(inputsold)) {
                    showMsg(getResources().getString(R.string.input_account));
                    return;
                }

                inputsold = inputsold.trim();

                if (!CommonUtil.isEmailAddress(inputsold)) {
                    showMsg(getResources().getString(R.string.email_format_error));
                    return;
                }

                // The address enters the share history as soon as its format is valid, before the
                // server check, so it appears in later popups whatever the server replies.
                CommonUtil.saveShareDeviceUser(UserAccountUtil.getInstance().getUserId(),inputsold);
                inputUserEmail = inputsold;

                // The dialog stays open across the check and the share call; the failure branches
                // below and onSuccess or onFail close it.
                showLoadingDialog();

                loginPresenter.checkEmailIsExist(inputsold, new ICHBaseHttpCallBack() {
                    @Override
                    public void getHttpSuccessCallBack(BridgeTaskEvent bridgeTaskEvent) {
                        LogUtil.getInstance().e("检测账号：" + bridgeTaskEvent.getData().toString());
                        // The answer's data is compared as a string with "true"; any other value,
                        // such as "false", is reported as an unregistered address.
                        if (TextUtils.equals("true",bridgeTaskEvent.getData().toString())){
                            if (myDeviceForShareBean != null) {
                                List<String> emailList = new ArrayList<>();
                                emailList.add(inputUserEmail);
                                // Shares with a one-address list and passes the activity itself;
                                // the ShareDevice outcome is handled in onSuccess and onFail
                                // below.
                                devicePresenter.ShareDevice(1, myDeviceForShareBean.getLinkerId(), myDeviceForShareBean.getDeviceId(), emailList, false, StartShareDeviceActivity.this);
                            }
                        }else {
                            dismissDialog();
                            showMsg(getResources().getString(R.string.email_not_registed));
                        }
                    }

                    @Override
                    public void getHttpFailCallBack(BridgeTaskEvent bridgeTaskEvent) {
                        dismissDialog();
                        // Shows the server's own message taken from the failed event's data.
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
    public void onSuccess(int eventId, Object object) {
        super.onSuccess(eventId, object);
        switch (eventId) {
            // Only the ShareDevice event is handled here; other event ids go only to the base
            // class.
            case EventIdConstant.DeviceEvent.ShareDevice:
                dismissDialog();
                showMsg(getResources().getString(R.string.device_shared_successfully));
                // Broadcasts ShareDeviceSuccess on RxBusWc before finishing, so screens subscribed
                // to that id learn of the share.
                RxBusWc.getInstance().post(new MsgEvent<>(RxBusEventId.ShareDeviceSuccess, 1, "success"));
                finish();
                break;
        }
    }

    @Override
    public void onFail(int eventId, String error) {
        super.onFail(eventId, error);
        switch (eventId) {
            case EventIdConstant.DeviceEvent.ShareDevice:
                dismissDialog();
                // Shows the error text and keeps the screen open so the user can try again.
                showMsg(error);
                break;
        }
    }

    @Override
    public void onCancel() {
        super.onCancel();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the bound view fields and the click listeners set on back_area and share.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
