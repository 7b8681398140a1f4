/*
 * Shows the user's profile summary: an avatar, a name that may be split over two lines, and a
 * device count, all read from the UserAccountUtil singleton. onCreateView inflates the layout,
 * binds the views, fills them once through init, and then subscribes to the bus so that a MsgEvent
 * with a matching request code refreshes one of the three parts. Each tappable row sets the shared
 * UsedConstants.isNeedBackToMain flag to true before opening its activity. The view binding made
 * in onCreateView is released in onDestroyView, while the bus subscription is handed to the base
 * class through addRxDestroy.
 */
package com.braravex.iot.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.braravex.iot.Activities.mine.DeviceManageActivity;
import com.braravex.iot.Activities.mine.GroupManageActivity;
import com.braravex.iot.Activities.mine.HelpActivity;
import com.braravex.iot.Activities.mine.InviteFriendsActivitiy;
import com.braravex.iot.Activities.mine.MyInfoActivitiy;
import com.braravex.iot.Activities.mine.MySettingActivitiy;
import com.braravex.iot.Activities.mine.ShareDeviceActivity;
import com.braravex.iot.Activities.mine.senceshare.SecneShareActivity;
import com.braravex.iot.R;
import com.braravex.iot.constants.UsedConstants;
import com.braravex.iot.utils.IntentUtil;
import com.braravex.iot.utils.LoadImageUtil;
import com.braravex.iot.utils.NameUtils;
import com.braravex.iot.utils.UserAccountUtil;
import com.braravex.iot.utils.rxbus.MsgEvent;
import com.braravex.iot.utils.rxbus.RxBusWc;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.List;

public class MeFragment extends BaseFragment {

    @BindView(R.id.txtName)
    TextView txtName;
    @BindView(R.id.txtdevNum)
    TextView txtdevNum;
    @BindView(R.id.imgPhoto)
    CircleImageView imgPhoto;
    @BindView(R.id.txtPay)
    TextView txtPay;
    @BindView(R.id.help_set)
    RelativeLayout helpSet;
    @BindView(R.id.ll_invitat)
    LinearLayout llInvitat;
    @BindView(R.id.rl_group_manage)
    RelativeLayout rlGroupManage;
    @BindView(R.id.rl_device_manage)
    RelativeLayout rlDeviceManage;
    @BindView(R.id.share_device)
    RelativeLayout shareDevice;
    @BindView(R.id.rl_set)
    RelativeLayout rlSet;
    @BindView(R.id.share_sence)
    RelativeLayout shareSence;

    /**
     * Returned by ButterKnife.bind in onCreateView and kept so that onDestroyView can clear the
     * bound fields and detach the click listeners.
     */
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_me, container, false);
        // Binding has to happen before init and initRxBus, because both write to bound views such
        // as txtdevNum and imgPhoto.
        unbinder = ButterKnife.bind(this, view);
        init();
        initRxBus();
        return view;
    }

    private void initRxBus() {

        // The subscription goes to addRxDestroy instead of being stored here. Delivery is moved to
        // the main thread because the handler writes to views.
        addRxDestroy(RxBusWc.getInstance().register(MsgEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<MsgEvent>() {
                    @Override
                    public void accept(MsgEvent msgEvent) throws Exception {
                        // 110: nickname changed, 111: header image changed, 106: device list changed
                        if (msgEvent.getRequest() == 110) {
                            String name = UserAccountUtil.getInstance().getUserName();
                            showUserName(name);
                        } else if (msgEvent.getRequest() == 111) {
                            String headerUrl = UserAccountUtil.getInstance().getUserHeaderUrl();
                            if (headerUrl.contains("http") || headerUrl.contains("https")) {
                                LoadImageUtil.getInstance().showImage(mActiivty, imgPhoto, headerUrl, R.mipmap.ic_mine, R.mipmap.ic_mine);
                            } else {
                                LoadImageUtil.getInstance().showImage(mActiivty, imgPhoto, "http://" + headerUrl, R.mipmap.ic_mine, R.mipmap.ic_mine);
                            }
                        } else if (msgEvent.getRequest() == 106) {
                            List devlistBeans = UserAccountUtil.getInstance().getDevlistBeans();
                            // More than one device uses the plural label. A size of 0 or 1 uses
                            // the singular label, and a null list is shown as 0 with the singular
                            // label. For example, 3 devices show 3 plus me_devices_num, and 1
                            // device shows 1 plus me_devices_num_one.
                            if (devlistBeans != null && devlistBeans.size() > 1) {
                                txtdevNum.setText(devlistBeans.size() + " " + getString(R.string.me_devices_num));
                            } else if (devlistBeans == null) {
                                txtdevNum.setText("0" + " " + getString(R.string.me_devices_num_one));
                            } else {
                                txtdevNum.setText(devlistBeans.size() + " " + getString(R.string.me_devices_num_one));
                            }
                        }
                    }
                }));

    }

    /**
     * Fills the avatar, the name and the device count once from the current account data. The bus
     * handler repeats the same rules for requests 111, 110 and 106.
     */
    private void init() {
        List devlistBeans = UserAccountUtil.getInstance().getDevlistBeans();
        String headerUrl = UserAccountUtil.getInstance().getUserHeaderUrl();
        // A null or empty header URL leaves imgPhoto as the layout defines it, and no image load
        // is started.
        if (!TextUtils.isEmpty(headerUrl)) {
            if (headerUrl.contains("http") || headerUrl.contains("https")) {
                LoadImageUtil.getInstance().showImage(mActiivty, imgPhoto, headerUrl, R.mipmap.ic_mine, R.mipmap.ic_mine);
            } else {
                LoadImageUtil.getInstance().showImage(mActiivty, imgPhoto, "http://" + headerUrl, R.mipmap.ic_mine, R.mipmap.ic_mine);
            }
        }

        showUserName(UserAccountUtil.getInstance().getUserName());

        if (devlistBeans != null) {
            if (devlistBeans.size() > 1) {
                txtdevNum.setText(devlistBeans.size() + " " + getString(R.string.me_devices_num));
            } else {
                txtdevNum.setText(devlistBeans.size() + " " + getString(R.string.me_devices_num_one));
            }
        } else {
            txtdevNum.setText("0" + " " + getString(R.string.me_devices_num_one));
        }

    }

    /**
     * A null or empty name leaves txtName unchanged. A name with a space is shown as its first two
     * space-separated words on separate lines, each passed through NameUtils.onlyShowMaxLength
     * with 9, and any later words are dropped. For example, Ann Lee Smith shows Ann above Lee.
     */
    private void showUserName(String name) {
        if (!TextUtils.isEmpty(name)) {
            if (name.contains(" ")) {
                String[] split = name.split(" ");
                // String.split never returns null, so the length check is what matters here. A
                // name whose only space is at the end, such as Ann followed by a space, splits
                // into one piece and is shown whole.
                if (split != null && split.length > 1) {
                    txtName.setText(NameUtils.onlyShowMaxLength(9, split[0]) + "\n" + NameUtils.onlyShowMaxLength(9, split[1]));
                } else {
                    txtName.setText(name);
                }
            } else {
                txtName.setText(name);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields and removes the click listeners. A second unbind on the same
        // binding throws, so it runs once per created view.
        unbinder.unbind();
    }


    /**
     * One handler serves all eight clickable views and chooses the target by view id. Every case
     * sets the shared isNeedBackToMain flag before IntentUtil starts its activity from mActiivty.
     */
    @OnClick({R.id.imgPhoto, R.id.help_set, R.id.ll_invitat, R.id.rl_group_manage, R.id.rl_device_manage, R.id.share_device, R.id.rl_set, R.id.share_sence})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgPhoto:
                UsedConstants.isNeedBackToMain = true;
                IntentUtil.getInStance().startIntent(mActiivty, MyInfoActivitiy.class);
                break;
            case R.id.help_set:
                UsedConstants.isNeedBackToMain = true;
                IntentUtil.getInStance().startIntent(mActiivty, HelpActivity.class);
                break;
            case R.id.ll_invitat:
                UsedConstants.isNeedBackToMain = true;
                IntentUtil.getInStance().startIntent(mActiivty, InviteFriendsActivitiy.class);
                break;
            case R.id.share_sence:
                UsedConstants.isNeedBackToMain = true;
                IntentUtil.getInStance().startIntent(mActiivty, SecneShareActivity.class);
                break;
            case R.id.rl_group_manage:
                UsedConstants.isNeedBackToMain = true;
                IntentUtil.getInStance().startIntent(mActiivty, GroupManageActivity.class);
                break;
            case R.id.rl_device_manage:
                UsedConstants.isNeedBackToMain = true;
                IntentUtil.getInStance().startIntent(mActiivty, DeviceManageActivity.class);
                break;
            case R.id.share_device:
                UsedConstants.isNeedBackToMain = true;
                IntentUtil.getInStance().startIntent(mActiivty, ShareDeviceActivity.class);
                break;
            case R.id.rl_set:
                UsedConstants.isNeedBackToMain = true;
                IntentUtil.getInStance().startIntent(mActiivty, MySettingActivitiy.class);
                break;
        }
    }
}
