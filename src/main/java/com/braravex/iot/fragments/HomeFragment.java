/*
 * Shows the home screen: a two-column grid of the user's devices, four scene shortcut buttons, and
 * a centre circle that switches between a normal and a warning animation. Device and scene lists
 * are fetched through DevicePresenter and SightPresenter, and the results come back into
 * HttpRequestSuccess. A device result goes through dealDeviceData, which caches the lists in
 * UserAccountUtil and sorts the rows, then fills the grid in one of three ways: filtered by the
 * selected gateways, filtered by the selected groups and scenes, or unfiltered. The first device
 * success requests the scene list, and the first scene response starts a hub version check. Both
 * version responses must arrive before any gateway update prompt is shown. Bus events and push
 * alarms, observed on the main thread, trigger reloads or the warning display, and every path
 * shares homeDeviceInfoBeanList as the adapter's backing list.
 */
package com.braravex.iot.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.braravex.iot.Activities.DeviceDetailActivity;
import com.braravex.iot.Activities.adddevice.AddDeviceTypeSelectActivity;
import com.braravex.iot.Activities.deviceset.GateWayDetailActivity;
import com.braravex.iot.Activities.msg.MsgListActivity;
import com.braravex.iot.Interfaces.DialogClickListener;
import com.braravex.iot.Interfaces.SendAddUserToLockCallBack;
import com.braravex.iot.R;
import com.braravex.iot.Views.EupopeanRefreshHeader;
import com.braravex.iot.Views.MarqueeTextView;
import com.braravex.iot.Views.adapters.HomeDeviceAdapter;
import com.braravex.iot.Views.layoutManager.FullyGridLayoutManager;
import com.braravex.iot.beans.HomeDeviceInfoBean;
import com.braravex.iot.beans.MainSightBean;
import com.braravex.iot.beans.alarm.PushAlarmMsgInfo;
import com.braravex.iot.beans.device.DeviceFromServerBaseBean;
import com.braravex.iot.beans.device.GateWayBean;
import com.braravex.iot.beans.device.HubVersion;
import com.braravex.iot.beans.result.SightBaseBean;
import com.braravex.iot.beans.sight.SightListBean;
import com.braravex.iot.constants.EventIdConstant;
import com.braravex.iot.constants.UsedConstants;
import com.braravex.iot.network.HttpUtils;
import com.braravex.iot.network.UrlConstant;
import com.braravex.iot.presenters.DevicePresenter;
import com.braravex.iot.presenters.SightPresenter;
import com.braravex.iot.utils.CommonUtil;
import com.braravex.iot.utils.GsonUtil;
import com.braravex.iot.utils.IntentUtil;
import com.braravex.iot.utils.LogUtil;
import com.braravex.iot.utils.PreferencesUtils;
import com.braravex.iot.utils.TimeUtils;
import com.braravex.iot.utils.UserAccountUtil;
import com.braravex.iot.utils.rxbus.MsgEvent;
import com.braravex.iot.utils.rxbus.RxBusEventId;
import com.braravex.iot.utils.rxbus.RxBusWc;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.vondear.rxtools.RxRecyclerViewDivider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主页
 */

public class HomeFragment extends BaseFragment {


    Unbinder unbinder;
    @BindView(R.id.sight_text)
    TextView sightText;
    @BindView(R.id.open_slide)
    FrameLayout openSlide;
    @BindView(R.id.sight_one)
    ImageView sightOne;
    @BindView(R.id.sight_two)
    ImageView sightTwo;
    @BindView(R.id.sight_three)
    ImageView sightThree;
    @BindView(R.id.sight_four)
    ImageView sightFour;
    @BindView(R.id.current_device_list)
    RecyclerView currentDeviceList;
    @BindView(R.id.state_circle_one)
    ImageView stateCircleOne;
    @BindView(R.id.state_circle_two)
    ImageView stateCircleTwo;
    @BindView(R.id.device_state_icon)
    ImageView deviceStateIcon;
    @BindView(R.id.state_text)
    MarqueeTextView stateText;
    @BindView(R.id.circle_area)
    FrameLayout circleArea;
    @BindView(R.id.add_device)
    ImageView addDevice;
    @BindView(R.id.add_device_bottom)
    TextView addDeviceBottom;
    @BindView(R.id.sight_one_text)
    TextView sightOneText;
    @BindView(R.id.sight_two_text)
    TextView sightTwoText;
    @BindView(R.id.sight_three_text)
    TextView sightThreeText;
    @BindView(R.id.sight_four_text)
    TextView sightFourText;
    @BindView(R.id.sight_three_area)
    LinearLayout sightThreeArea;
    @BindView(R.id.sight_four_area)
    LinearLayout sightFourArea;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout refreshLayout;


    /**
     * Created once, in the unfiltered branch of dealDeviceData; later loads only call setNewData
     * on it, and dealSelectedGroupList returns early while it is still null.
     */
    private HomeDeviceAdapter homeDeviceAdapter;
    /**
     * Rows shown in the grid; each deal method clears and refills this same instance and
     * sortDeviceList reorders it in place, so the item click handler can index it by adapter
     * position.
     */
    private List<HomeDeviceInfoBean> homeDeviceInfoBeanList = new ArrayList<>();
    /**
     * The normal pair rotates the two outer rings in init and circleNormalState; the warning pair
     * below replaces them in warningState.
     */
    private Animation animationOne;
    private Animation animationTwo;
    private Animation warningAnimationOne;
    private Animation warningAnimationTwo;
    @BindView(R.id.warning_device)
    TextView warningDevice;
    /**
     * Positions in secenList that the four scene buttons map to: sight_one to 0, sight_two to 1,
     * sight_three to 2, sight_four to 3.
     */
    private int onGuardIndex;
    private int offGuardIndex = 1;
    private int customeOneIndex = 2;
    /**
     * Holds the index of the scene button pressed last, set just before setSight runs.
     */
    private int excuteIndex;

    private int customTwoIndex = 3;

    private String warningDate;

    /**
     * Set true when bus event 109 delivers an alarm; tapping the circle clears it and restores the
     * normal display, and while it is false the tap does nothing.
     */
    private boolean isWarning;

    /**
     * Device id and nickname from the most recent alarm, used to open the message list when the
     * circle is tapped.
     */
    private String warningDeviceId;
    private String warningDeviceName;

    /**
     * Name of the scene whose highlight flag is 1 in the last scene list; circleNormalState writes
     * it into sightText.
     */
    private String runningSightName;

    @BindView(R.id.groups)
    TabLayout groups;

    @BindView(R.id.group_text)
    TextView groupText;
    @BindView(R.id.select_show)
    TextView selectShow;
    /**
     * Created lazily in dealDeviceData.
     */
    private List<String> groupList;
    @BindView(R.id.notice_area)
    LinearLayout noticeArea;
    private boolean hasSightRun;
    /**
     * Both are created in init; until then getAllDevice and getAllSight return without doing
     * anything.
     */
    private DevicePresenter devicePresenter;
    private SightPresenter sightPresenter;
    /**
     * Last scene list received with the success code; setSight indexes into it by button position.
     */
    private List<SightListBean.ScenelistBean> secenList;
    /**
     * Only the first successful device response chains a scene request; after that,
     * pull-to-refresh and bus events request scenes themselves.
     */
    private boolean needGetSight = true;
    /**
     * Gateway filter set by setGateWayIdList; when it is non-empty, dealDeviceData uses it in
     * preference to the group and scene filter.
     */
    private List<String> selectLinkerId = new ArrayList<>();
    public boolean isSelectLinker;

    /**
     * Group filter as device ids, with the selected scenes beside it; both are replaced together
     * by setSelectedGroupList and read by dealSelectedGroupList.
     */
    private List<String> selectedDeviceId = new ArrayList<>();
    public  List<MainSightBean> selectedSceneBean = new ArrayList<>();

    /**
     * Makes sure the hub version request is sent only once in this fragment's life, after the
     * first scene response.
     */
    private boolean isGetHubVersion ;

    /**
     * Each flag marks that one of the two version responses has arrived; the update prompt waits
     * until both are true, and cancelling the update dialog resets both.
     */
    private boolean isGetOldLinkerHubVersion;
    private boolean isGetMIFIHubVersion;
    /**
     * Online hubs that need an update, split by whether they also need the extra low-version
     * notice; the first version response of a round clears both lists and the second one adds to
     * them.
     */
    List<GateWayBean> needUpdateHubs = new ArrayList<>();
    List<GateWayBean> needMoreNoticeUpdateHubs = new ArrayList<>();

    /**
     * Comma-joined names of at most three hubs, shown in the update dialog;
     * lowVersionNoticeContent does the same for the low-version dialog.
     */
    String noticeContent = "";

    String lowVersionNoticeContent = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views must be bound before init because init sets text and animations on bound views;
        // the bus subscription comes last, once the presenters exist.
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        unbinder = ButterKnife.bind(this, view);
        init();
        registRxBus();
        return view;
    }

    /**
     * Loads and starts the ring animations, creates the presenters, starts the first device load
     * with progress shown, and sets up pull-to-refresh.
     */
    private void init() {
        groupText.setVisibility(View.VISIBLE);
        stateText.setText(R.string.no_sight);
        animationOne = AnimationUtils.loadAnimation(getActivity(), R.anim.image_rotate_animation);
        animationTwo = AnimationUtils.loadAnimation(getActivity(), R.anim.image_rotate_animation_two);
        warningAnimationOne = AnimationUtils.loadAnimation(getActivity(), R.anim.image_rotate_warning_animation);
        warningAnimationTwo = AnimationUtils.loadAnimation(getActivity(), R.anim.image_rotate_warning_animation_two);
        // A linear interpolator with RESTART repeat mode makes each ring turn at a constant speed
        // and start again from its first angle on every cycle.
        if (animationOne != null && animationTwo != null) {
            LinearInterpolator interpolatorOne = new LinearInterpolator();
            animationOne.setInterpolator(interpolatorOne);
            LinearInterpolator interpolatorTwo = new LinearInterpolator();
            animationTwo.setInterpolator(interpolatorTwo);
            animationOne.setRepeatMode(Animation.RESTART);
            animationTwo.setRepeatMode(Animation.RESTART);
            LinearInterpolator interpolatorWarningOne = new LinearInterpolator();
            warningAnimationOne.setInterpolator(interpolatorWarningOne);
            LinearInterpolator interpolatorWarningTwo = new LinearInterpolator();
            warningAnimationTwo.setInterpolator(interpolatorWarningTwo);
            warningAnimationOne.setRepeatMode(Animation.RESTART);
            warningAnimationTwo.setRepeatMode(Animation.RESTART);
            stateCircleOne.setAnimation(animationOne);
            stateCircleOne.startAnimation(animationOne);
            stateCircleTwo.setAnimation(animationTwo);
            stateCircleTwo.startAnimation(animationTwo);
        }
        sightPresenter = new SightPresenter();
        devicePresenter = new DevicePresenter();
        // The first load shows progress; its success handler then requests the scenes once,
        // through needGetSight.
        getAllDevice(true);

        //设置是否启动越界回弹
        refreshLayout.setEnableOverScroll(false);
        //设置是否启用加载
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setEnableRefresh(true);
        //设置头
        refreshLayout.setHeaderView(new EupopeanRefreshHeader(getActivity()));
        // Pull-to-refresh reloads devices and scenes without a progress dialog; the spinner is
        // stopped in the device success handler or in HttpRequestFail.
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                getAllDevice(false);

                getAllSight(false);
            }
        });

    }

    /**
     * Passes this fragment as the callback, so the result arrives in HttpRequestSuccess or
     * HttpRequestFail under GET_ALL_SIGHT.
     */
    private void getAllSight(boolean isShowing) {
        if (sightPresenter != null) {
            sightPresenter.getAllSight(UserAccountUtil.getInstance().getUserId(), UserAccountUtil.getInstance().getUserToken(), this,isShowing);
        }
    }

    /**
     * Public so other screens can trigger a reload; the result arrives under
     * DeviceEvent.GetAllIPPDevice and is handled by dealDeviceData.
     */
    public void getAllDevice(boolean isShowing) {
        if (devicePresenter != null) {
            devicePresenter.getAllDeviceNew(UserAccountUtil.getInstance().getUserId(), UserAccountUtil.getInstance().getUserToken(), this,isShowing);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

    }


    @OnClick({R.id.add_device, R.id.open_slide, R.id.sight_one, R.id.sight_two, R.id.sight_three, R.id.sight_four, R.id.circle_area, R.id.add_device_bottom})
    public void onViewClicked(View view) {
        // Scene buttons map to a fixed index and run setSight; the two add buttons share one
        // branch; the circle area only reacts while a warning is shown.
        switch (view.getId()) {
            case R.id.sight_one:
                excuteIndex = onGuardIndex;
                setSight(excuteIndex);
                break;
            case R.id.sight_two:
                excuteIndex = offGuardIndex;
                setSight(excuteIndex);
                break;
            case R.id.sight_three:
                excuteIndex = customeOneIndex;
                setSight(excuteIndex);
                break;
            case R.id.sight_four:
                excuteIndex = customTwoIndex;
                setSight(excuteIndex);
                break;
            case R.id.open_slide:
                //打开侧边栏
                RxBusWc.getInstance().post(new MsgEvent(RxBusEventId.OpenSlide, 1, ""));
                break;
            case R.id.add_device:
            case R.id.add_device_bottom:
                //去添加设备
                UsedConstants.isNeedBackToMain = true;
                IntentUtil.getInStance().startIntent(getActivity(), AddDeviceTypeSelectActivity.class);
                break;
            case R.id.circle_area:
                if (isWarning) {
                    //进入消息列表，根据设备id和设备名称查询消息列表
                    isWarning = false;
                    circleNormalState();
                    // With no rows shown, the tap only resets the circle and no list opens.
                    if (homeDeviceInfoBeanList == null || homeDeviceInfoBeanList.size() == 0) {
                        break;
                    }
                    // The message list opens only if the alarm device is among the rows currently
                    // shown, which may be a filtered subset of all devices.
                    boolean hasFound = false;
                    for (int i = 0; i < homeDeviceInfoBeanList.size(); i++) {
                        if (TextUtils.equals(homeDeviceInfoBeanList.get(i).getDeviceId(), warningDeviceId)) {
                            hasFound = true;
                        }
                    }
                    if (hasFound) {
                        Bundle bundle = new Bundle();
                        // The alarm device's id and name are passed under the keys "dev" and
                        // "name".
                        bundle.putString("dev", warningDeviceId);
                        bundle.putString("name", warningDeviceName);
                        IntentUtil.getInStance().startIntent(mActiivty, MsgListActivity.class, bundle);
                    }
                }
                break;
        }
    }

    private void setSight(int exIndex) {
        // A button whose index is past the end of the list does nothing; for example, with 3
        // scenes, sight_four gives index 3, which is not less than 3, so the method returns.
        if (secenList == null || exIndex >= secenList.size()) {
            return;
        }
        // An onoff value of -1 shows the device-lost message instead of sending the request; any
        // other value sends the execute request.
        if (secenList.get(exIndex).getOnoff()!=-1){
            Map<String, String> params = new HashMap<>();
            params.put("sceneid", "" + secenList.get(exIndex).getId());
            params.put("userid", PreferencesUtils.getString(mActiivty, "userId"));
            params.put("token", PreferencesUtils.getString(mActiivty, "userToken"));
            // Sends the scene id with the user id and token from preferences; success posts bus
            // event 103, which this fragment handles by reloading the scenes.
            HttpUtils.getInstance().jsonRequest(UrlConstant.SIGHT_LIST_EXECUTE, params, EventIdConstant.SIGHT_LIST_EXECUTE,false, this);
        }else {
            showMsg(getString(R.string.show_device_lost));
        }

    }

    private void dealCenterShow(String runningSightName) {
        // Sets the state text to the no-scene string on both branches, then puts the given scene
        // name into sightText.
        if (hasSightRun) {
            stateText.setText(R.string.no_sight);
        } else {
            stateText.setText(R.string.no_sight);
        }
        sightText.setText(runningSightName);
    }

    /**
     * Looks up the alarm device's nickname in the cached device list from UserAccountUtil; an id
     * that is not in that list, or an empty cache, returns before either display changes.
     */
    public void dealWariningOrNormal(boolean isWarning, String deviceId, PushAlarmMsgInfo content) {
        boolean hasFound = false;
        String currentDeviceName = "";
        List<DeviceFromServerBaseBean.DevlistBean> dataList = UserAccountUtil.getInstance().getDevlistBeans();
        if (dataList != null && dataList.size() > 0) {
            for (int i = 0; i < dataList.size(); i++) {
                if (TextUtils.equals(deviceId, dataList.get(i).getDevid())) {
                    currentDeviceName = dataList.get(i).getNickname();
                    hasFound = true;
                    break;
                }
            }
        }
        if (!hasFound) {
            return;
        }
        if (isWarning) {
            //设备警告，出现设备名称，取设备警告时间显示最后更新时间
            warningDeviceId = deviceId;
            warningDeviceName = currentDeviceName;
            // uptime must be a numeric string; Long.parseLong throws NumberFormatException
            // otherwise, and that would propagate out of the bus handler.
            String date = TimeUtils.getTime(Long.parseLong(content.getUptime()), TimeUtils.HmFROMAT);
            warningState(currentDeviceName, content.getContent(), date);
        } else {
            circleNormalState();
        }
    }

    /**
     * Restores the normal icon, ring drawables and rotation, hides the warning device name and the
     * scene line, and leaves only the no-scene state text visible.
     */
    private void circleNormalState() {
        stateText.setText(R.string.no_sight);
        sightText.setText(runningSightName);
        warningDevice.setText("");
        warningDevice.setVisibility(View.GONE);
        deviceStateIcon.setImageResource(R.drawable.device_normal);
        stateCircleOne.setImageResource(R.drawable.circle_outside_one);
        stateCircleTwo.setImageResource(R.drawable.circle_outside_two);
        // setAnimation followed by startAnimation restarts the normal rotation from the beginning,
        // replacing the warning animation that may be attached.
        stateCircleOne.setAnimation(animationOne);
        stateCircleTwo.setAnimation(animationTwo);
        stateCircleOne.startAnimation(animationOne);
        stateCircleTwo.startAnimation(animationTwo);
        LogUtil.getInstance().e("kaishi", "开始正常动画");
        warningDevice.setVisibility(View.GONE);
        stateText.setVisibility(View.VISIBLE);
        sightText.setVisibility(View.GONE);
        stateText.setText(R.string.no_sight);
    }

    /**
     * Puts the warning icon and rings in place and shows three lines: the device name (12sp), the
     * alarm content (20sp) and the formatted alarm time (12sp).
     */
    private void warningState(String currentDeviceName, String content, String date) {
        stateText.setText(R.string.warning);
        sightText.setText(currentDeviceName);
        deviceStateIcon.setImageResource(R.drawable.device_warning);
        stateCircleOne.setImageResource(R.drawable.device_warning_circle_one);
        stateCircleTwo.setImageResource(R.drawable.device_warning_circle_two);
        stateCircleOne.setAnimation(warningAnimationOne);
        stateCircleTwo.setAnimation(warningAnimationTwo);
        stateCircleOne.startAnimation(warningAnimationOne);
        stateCircleTwo.startAnimation(warningAnimationTwo);
        LogUtil.getInstance().e("kaishi", "开始报警动画");
        warningDevice.setVisibility(View.VISIBLE);
        stateText.setVisibility(View.VISIBLE);
        sightText.setVisibility(View.VISIBLE);
        warningDevice.setText(currentDeviceName);
        stateText.setText(content);
        sightText.setText(date);
        warningDevice.setTextSize(12);
        stateText.setTextSize(20);
        sightText.setTextSize(12);
    }

    /**
     * Replaces the gateway filter only; the grid changes on the next dealDeviceData or
     * dealSelectDevice call.
     */
    public void setGateWayIdList(List<String> allGateWayIds) {
        selectLinkerId.clear();
        selectLinkerId.addAll(allGateWayIds);
    }


    /**
     * Rebuilds the rows from devices whose linker equals a selected gateway id, or from all
     * devices when no gateway is selected, then sorts them and refreshes the grid.
     */
    public void dealSelectDevice(List<DeviceFromServerBaseBean.DevlistBean> devlist) {
        homeDeviceInfoBeanList.clear();
        String selectName = "";
        for (DeviceFromServerBaseBean.DevlistBean dataBean : devlist) {
            if (selectLinkerId.size() > 0) {
                for (int j = 0; j < selectLinkerId.size(); j++) {
                    if (TextUtils.equals(selectLinkerId.get(j), dataBean.getLinker())) {
                        // A device whose own id equals the selected id is the gateway itself, and
                        // its nickname is added to the label. For example, with selection [L1,
                        // L2], gateway L1 "Hall" and gateway L2 "Garage", the label is
                        // "+Hall+Garage".
                        if (TextUtils.equals(selectLinkerId.get(j), dataBean.getDevid())) {
                            if (TextUtils.isEmpty(selectName)) {
                                selectName = "+" + dataBean.getNickname();
                            } else {
                                selectName = selectName + "+" + dataBean.getNickname();
                            }
                        }

                        // The inner loop does not stop at a match, so an id listed twice in
                        // selectLinkerId adds the same device twice.
                        HomeDeviceInfoBean homeDeviceInfoBean = new HomeDeviceInfoBean();
                        homeDeviceInfoBean.setDeviceId(dataBean.getDevid());
                        homeDeviceInfoBean.setDeviceName(dataBean.getNickname());
                        homeDeviceInfoBean.setDeviceProductId(dataBean.getProductid());
                        String deviceType = dataBean.getCategory();
                        homeDeviceInfoBean.setDeviceType(deviceType);
                        homeDeviceInfoBean.setOnlin(dataBean.getOnline() != 0);
                        homeDeviceInfoBean.setLinkerId(dataBean.getLinker());
                        homeDeviceInfoBean.setDeviceSn(dataBean.getSn());
                        homeDeviceInfoBean.setDeviceVersion(dataBean.getSwver());
                        homeDeviceInfoBean.setShareDevice(!TextUtils.isEmpty(dataBean.getEuShare()));
                        homeDeviceInfoBeanList.add(homeDeviceInfoBean);
                    }
                }
            } else {
                HomeDeviceInfoBean homeDeviceInfoBean = new HomeDeviceInfoBean();
                homeDeviceInfoBean.setDeviceId(dataBean.getDevid());
                homeDeviceInfoBean.setDeviceName(dataBean.getNickname());
                homeDeviceInfoBean.setDeviceProductId(dataBean.getProductid());
                String deviceType = dataBean.getCategory();
                homeDeviceInfoBean.setDeviceType(deviceType);
                homeDeviceInfoBean.setOnlin(dataBean.getOnline() != 0);
                homeDeviceInfoBean.setLinkerId(dataBean.getLinker());
                homeDeviceInfoBean.setDeviceSn(dataBean.getSn());
                homeDeviceInfoBean.setDeviceVersion(dataBean.getSwver());
                homeDeviceInfoBean.setShareDevice(!TextUtils.isEmpty(dataBean.getEuShare()));
                homeDeviceInfoBeanList.add(homeDeviceInfoBean);
            }
        }
        sortDeviceList();
        // The adapter receives the same list instance the click handler reads by position.
        homeDeviceAdapter.setNewData(homeDeviceInfoBeanList);
        LogUtil.getInstance().e("网关过滤刷新了数据：设备数量" + homeDeviceInfoBeanList.size());
        // The empty-state notice is shown only when no row passes the filter.
        if (homeDeviceInfoBeanList.size() > 0) {
            noticeArea.setVisibility(View.GONE);
        } else {
            noticeArea.setVisibility(View.VISIBLE);
        }
        selectShow.setText(selectName);
    }


    /**
     * Copies both selections into the fields; nothing is redrawn until dealSelectedGroupList or
     * dealDeviceData runs.
     */
    public void setSelectedGroupList(List<String> selectedGroupList,List<MainSightBean> selectedGroup) {
        selectedDeviceId.clear();
        selectedDeviceId.addAll(selectedGroupList);
        selectedSceneBean.clear();
        selectedSceneBean.addAll(selectedGroup);
    }

    public void dealSelectedGroupList(List<DeviceFromServerBaseBean.DevlistBean> devlist,List<MainSightBean> selectedSight) {
        // Does nothing until the adapter exists and both lists are non-null.
        if (devlist==null||homeDeviceAdapter==null||selectedSight==null){
            return;
        }
        // When no scene is selected but a gateway filter is active, the rows built by the gateway
        // filter are left in place.
        if (selectedSight.size()==0&&selectLinkerId.size()!=0){
            return;
        }
        homeDeviceInfoBeanList.clear();
        for (DeviceFromServerBaseBean.DevlistBean dataBean : devlist) {
            // With selected device ids, only matching devices are kept. With none, every device is
            // shown only if no scene is selected either, so a scene selection with no device ids
            // leaves the grid empty.
            if (selectedDeviceId.size() > 0) {
                for (int j = 0; j < selectedDeviceId.size(); j++) {
                    if (TextUtils.equals(selectedDeviceId.get(j), dataBean.getDevid())) {

                        HomeDeviceInfoBean homeDeviceInfoBean = new HomeDeviceInfoBean();
                        homeDeviceInfoBean.setDeviceId(dataBean.getDevid());
                        homeDeviceInfoBean.setDeviceName(dataBean.getNickname());
                        homeDeviceInfoBean.setDeviceProductId(dataBean.getProductid());
                        String deviceType = dataBean.getCategory();
                        homeDeviceInfoBean.setDeviceType(deviceType);
                        homeDeviceInfoBean.setOnlin(dataBean.getOnline() != 0);
                        homeDeviceInfoBean.setLinkerId(dataBean.getLinker());
                        homeDeviceInfoBean.setDeviceSn(dataBean.getSn());
                        homeDeviceInfoBean.setDeviceVersion(dataBean.getSwver());
                        homeDeviceInfoBean.setShareDevice(!TextUtils.isEmpty(dataBean.getEuShare()));
                        homeDeviceInfoBeanList.add(homeDeviceInfoBean);
                    }
                }
            } else {
                if (selectedSight.size()>0) {
                    continue;
                }
                HomeDeviceInfoBean homeDeviceInfoBean = new HomeDeviceInfoBean();
                homeDeviceInfoBean.setDeviceId(dataBean.getDevid());
                homeDeviceInfoBean.setDeviceName(dataBean.getNickname());
                homeDeviceInfoBean.setDeviceProductId(dataBean.getProductid());
                String deviceType = dataBean.getCategory();
                homeDeviceInfoBean.setDeviceType(deviceType);
                homeDeviceInfoBean.setOnlin(dataBean.getOnline() != 0);
                homeDeviceInfoBean.setLinkerId(dataBean.getLinker());
                homeDeviceInfoBean.setDeviceSn(dataBean.getSn());
                homeDeviceInfoBean.setDeviceVersion(dataBean.getSwver());
                homeDeviceInfoBean.setShareDevice(!TextUtils.isEmpty(dataBean.getEuShare()));
                homeDeviceInfoBeanList.add(homeDeviceInfoBean);
            }
        }

        // Builds the label from the scene names, each preceded by "+"; for example, scenes "Away"
        // and "Night" give "+Away+Night", and no scenes give an empty label.
        String tempShowSight = "";
        for (int i = 0; i < selectedSight.size(); i++) {
            if (TextUtils.isEmpty(tempShowSight)) {
                tempShowSight = "+"+selectedSight.get(i).getSightName();
            } else {
                tempShowSight = tempShowSight + "+" + selectedSight.get(i).getSightName();
            }
        }
        selectShow.setText(tempShowSight);

        sortDeviceList();
        homeDeviceAdapter.setNewData(homeDeviceInfoBeanList);
        LogUtil.getInstance().e("场景过滤刷新了数据：设备数量" + homeDeviceInfoBeanList.size());
        if (homeDeviceInfoBeanList.size() > 0) {
            noticeArea.setVisibility(View.GONE);
        } else {
            noticeArea.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A null list from the server leaves the rows untouched and only posts bus event 106, which is
     * also posted at the end of the normal path.
     */
    public void dealDeviceData(List<DeviceFromServerBaseBean.DevlistBean> deviceBeanFromSerVer) {
        if (deviceBeanFromSerVer==null){
            RxBusWc.getInstance().post(new MsgEvent(106, 1, "execute"));
            return;
        }
        if (homeDeviceInfoBeanList == null) {
            homeDeviceInfoBeanList = new ArrayList<>();
        } else {
            homeDeviceInfoBeanList.clear();
        }
        if (groupList == null) {
            groupList = new ArrayList<>();
        }
        if (selectedDeviceId == null) {
            selectedDeviceId = new ArrayList<>();
        }
        if (selectLinkerId == null) {
            selectLinkerId = new ArrayList<>();
        }
        // Devices are split into gateways (the two gateway product ids) and the rest; both lists,
        // together with the gateway ids, are stored in UserAccountUtil for use by other screens.
        List<DeviceFromServerBaseBean.DevlistBean> devlist = new ArrayList<>();
        List<String> devId = new ArrayList<>();
        List<GateWayBean> gateWayBeans = new ArrayList<>();
        if (deviceBeanFromSerVer.size() > 0) {
            UserAccountUtil.getInstance().setBindGateWay(true);
        } else {
            UserAccountUtil.getInstance().setBindGateWay(true);
        }
        UserAccountUtil.getInstance().setDevlistBeans(deviceBeanFromSerVer);
        // Every device, gateways included, also gets a row in the grid.
        for (DeviceFromServerBaseBean.DevlistBean dataBean : deviceBeanFromSerVer) {
            if (TextUtils.equals(dataBean.getProductid(), "SLIFE_GW0001-7406593c56")||TextUtils.equals(dataBean.getProductid(),"SLIFE_GW0001_EanbDKo7Re")) {
                devId.add(dataBean.getDevid());
                GateWayBean gateWayBean = new GateWayBean();
                gateWayBean.setLinkerId(dataBean.getLinker());
                gateWayBean.setProductID(dataBean.getProductid());
                gateWayBean.setLinkerName(dataBean.getNickname());
                gateWayBean.setSelected(false);
                // A gateway bean counts as online only when online is exactly 1, while rows treat
                // any non-zero value as online.
                gateWayBean.setOnlion(dataBean.getOnline() == 1);
                gateWayBean.setSversion(dataBean.getSwver());
                gateWayBeans.add(gateWayBean);
            } else {
                devlist.add(dataBean);
            }
            HomeDeviceInfoBean homeDeviceInfoBean = new HomeDeviceInfoBean();
            homeDeviceInfoBean.setDeviceId(dataBean.getDevid());
            homeDeviceInfoBean.setDeviceName(dataBean.getNickname());
            homeDeviceInfoBean.setDeviceProductId(dataBean.getProductid());
            String deviceType = dataBean.getCategory();
            homeDeviceInfoBean.setDeviceType(deviceType);
            homeDeviceInfoBean.setOnlin(dataBean.getOnline() != 0);
            homeDeviceInfoBean.setLinkerId(dataBean.getLinker());
            homeDeviceInfoBean.setDeviceSn(dataBean.getSn());
            homeDeviceInfoBean.setDeviceVersion(dataBean.getSwver());
            homeDeviceInfoBean.setShareDevice(!TextUtils.isEmpty(dataBean.getEuShare()));
            homeDeviceInfoBeanList.add(homeDeviceInfoBean);
        }

        UserAccountUtil.getInstance().setGateWayBeanList(gateWayBeans);
        LogUtil.getInstance().e("保存的网关数量:"+gateWayBeans.size());
        UserAccountUtil.getInstance().setGateWayDevidList(devId);
        UserAccountUtil.getInstance().setDevlistBeansNoGateWay(devlist);

        // Sorting happens here for the unfiltered branch; the two filter methods rebuild the list
        // and sort it again themselves.
        sortDeviceList();
        // The gateway filter takes precedence, then the group or scene filter; only with neither
        // are all rows shown and the adapter created.
        if (selectLinkerId.size() > 0) {
            dealSelectDevice(deviceBeanFromSerVer);
        } else if (selectedDeviceId.size() > 0 ||selectedSceneBean.size()>0) {
            dealSelectedGroupList(deviceBeanFromSerVer,selectedSceneBean);
        } else {
            if (homeDeviceAdapter == null) {
                homeDeviceAdapter = new HomeDeviceAdapter(R.layout.adapter_home_device, homeDeviceInfoBeanList);
                // Two columns, and canScrollVertically returns false with nested scrolling
                // disabled, so the grid never scrolls by itself and scrolling is left to the
                // layout around it.
                FullyGridLayoutManager fullyGridLayoutManager = new FullyGridLayoutManager(getActivity(), 2) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                };
                fullyGridLayoutManager.setOrientation(RecyclerView.VERTICAL);
                fullyGridLayoutManager.setSmoothScrollbarEnabled(true);
                currentDeviceList.setLayoutManager(fullyGridLayoutManager);
                currentDeviceList.setNestedScrollingEnabled(false);
                currentDeviceList.setHasFixedSize(true);
                currentDeviceList.setFocusable(false);
                RxRecyclerViewDivider lineItemDecoration = new RxRecyclerViewDivider(15, 15, 20, 0);
                currentDeviceList.addItemDecoration(lineItemDecoration);
                currentDeviceList.setAdapter(homeDeviceAdapter);
                homeDeviceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // position indexes homeDeviceInfoBeanList, which is the adapter's data
                        // after every setNewData call, so a click always reads the row on screen.
                        HomeDeviceInfoBean bean = homeDeviceInfoBeanList.get(position);
                        // Stores the tapped row's linker id globally and sets the back flag before
                        // opening a detail screen.
                        UsedConstants.selectedLinkerId = bean.getLinkerId();
                        UsedConstants.isNeedBackToMain = true;
                        // Gateways open the gateway detail screen with their software version;
                        // other devices open the device detail screen with battery level and share
                        // flag.
                        if (TextUtils.equals(bean.getDeviceProductId(), "SLIFE_GW0001-7406593c56")||TextUtils.equals(bean.getDeviceProductId(),"SLIFE_GW0001_EanbDKo7Re")) {
                            Bundle bundle = new Bundle();
                            bundle.putString("deviceId", homeDeviceInfoBeanList.get(position).getDeviceId());
                            bundle.putString("productId", homeDeviceInfoBeanList.get(position).getDeviceProductId());
                            bundle.putString("deviceName", homeDeviceInfoBeanList.get(position).getDeviceName());
                            bundle.putString("linkerId", homeDeviceInfoBeanList.get(position).getLinkerId());
                            bundle.putString("deviceSn", homeDeviceInfoBeanList.get(position).getDeviceSn());
                            bundle.putString("deviceVersion", homeDeviceInfoBeanList.get(position).getDeviceVersion());
                            IntentUtil.getInStance().startIntent(getActivity(), GateWayDetailActivity.class, bundle);
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("deviceId", homeDeviceInfoBeanList.get(position).getDeviceId());
                            bundle.putString("productId", homeDeviceInfoBeanList.get(position).getDeviceProductId());
                            bundle.putString("deviceName", homeDeviceInfoBeanList.get(position).getDeviceName());
                            bundle.putString("linkerId", homeDeviceInfoBeanList.get(position).getLinkerId());
                            bundle.putString("deviceSn", homeDeviceInfoBeanList.get(position).getDeviceSn());
                            bundle.putInt("battery", homeDeviceInfoBeanList.get(position).getPower());
                            bundle.putBoolean("isShareDevice",homeDeviceInfoBeanList.get(position).isShareDevice());
                            IntentUtil.getInStance().startIntent(getActivity(), DeviceDetailActivity.class, bundle);
                        }
                    }
                });

            } else {
                homeDeviceAdapter.setNewData(homeDeviceInfoBeanList);
                LogUtil.getInstance().e("未过滤情况刷新了：设备数量" + homeDeviceInfoBeanList.size());
            }

            if (homeDeviceInfoBeanList.size() > 0) {
                noticeArea.setVisibility(View.GONE);
            } else {
                noticeArea.setVisibility(View.VISIBLE);
            }
            selectShow.setText("");
            groupList.add(getResources().getString(R.string.device_text));
        }
        // Event 106 is posted after the rows are rebuilt, whichever display branch ran.
        RxBusWc.getInstance().post(new MsgEvent(106, 1, "execute"));

    }

    /**
     * Reorders the rows into three groups, gateways first, then the one product id kept second,
     * then everything else, keeping the original order inside each group. For example, [sensor A,
     * gateway B, product C, gateway D] becomes [B, D, C, A].
     */
    private void sortDeviceList() {
        if (homeDeviceInfoBeanList.size()>0) {
            List<HomeDeviceInfoBean> gateWays = new ArrayList<>();
            List<HomeDeviceInfoBean> smartSocks = new ArrayList<>();
            List<HomeDeviceInfoBean> others = new ArrayList<>();
            for (int i = 0; i < homeDeviceInfoBeanList.size(); i++) {
            if (TextUtils.equals(homeDeviceInfoBeanList.get(i).getDeviceProductId(), "SLIFE_GW0001-7406593c56")||TextUtils.equals(homeDeviceInfoBeanList.get(i).getDeviceProductId(),"SLIFE_GW0001_EanbDKo7Re")) {
                gateWays.add(homeDeviceInfoBeanList.get(i));
            } else if (TextUtils.equals(homeDeviceInfoBeanList.get(i).getDeviceProductId(), "SMH01_SOCK01-ecGkdgM0hE")) {
                smartSocks.add(homeDeviceInfoBeanList.get(i));
            } else {
                others.add(homeDeviceInfoBeanList.get(i));
            }
            }
            // The list is rebuilt in place rather than replaced, because the adapter and click
            // handler hold this instance.
            homeDeviceInfoBeanList.clear();
            homeDeviceInfoBeanList.addAll(0, gateWays);
            homeDeviceInfoBeanList.addAll(smartSocks);
            homeDeviceInfoBeanList.addAll(others);
        }
    }


    @Override
    public void registRxBus() {
        // Events are observed on the main thread, so handlers can update views directly; the
        // subscription is handed to addRxDestroy.
        addRxDestroy(RxBusWc.getInstance().register(MsgEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<MsgEvent>() {
            @Override
            public void accept(MsgEvent msgEvent) throws Exception {
                // Events that affect scenes reload only the scene list, events that affect devices
                // reload only the device list, and add, unbind and share-accept events reload
                // both.
                if (msgEvent.getRequest() == 103) {
                    getAllSight(false);
                } else if (msgEvent.getRequest() == 105) {
                    getAllDevice(false);
                    getAllSight(false);
                } else if (msgEvent.getRequest() == RxBusEventId.AddDeviceSuccess) {
                    LogUtil.getInstance().e("receive", "接收到添加门锁的消息");
                    getAllDevice(false);
                    getAllSight(false);
                } else if (msgEvent.getRequest() == RxBusEventId.RefreshDeviceName) {
                    getAllDevice(false);
                } else if (msgEvent.getRequest() == RxBusEventId.UnbindSuccess) {
                    getAllDevice(false);
                    getAllSight(false);
                } else if (msgEvent.getRequest() == 109) {
                    // Event 109 must carry a PushAlarmMsgInfo; the cast throws ClassCastException
                    // for any other payload, and a null payload is ignored.
                    PushAlarmMsgInfo pushAlarmMsgInfo = (PushAlarmMsgInfo) msgEvent.getData();
                    if (pushAlarmMsgInfo != null) {
                        isWarning = true;
                        dealWariningOrNormal(isWarning, pushAlarmMsgInfo.getDevid(), pushAlarmMsgInfo);
                    }
                } else if (msgEvent.getRequest() == RxBusEventId.ShowAllDeviceList) {
                    LogUtil.getInstance().e("收到要显示所有设备的消息");
                    // Re-runs dealDeviceData from the cached list without a network call; a null
                    // cache only posts event 106.
                    dealDeviceData(UserAccountUtil.getInstance().getDevlistBeans());
                } else if (msgEvent.getRequest() == RxBusEventId.DeviceOffline || msgEvent.getRequest() == RxBusEventId.DeviceOnline) {
                    dealDeviceOnlineOrOffLine();
                } else if (msgEvent.getRequest() == RxBusEventId.DeleteChildDevice) {
                    getAllDevice(false);
                } else if (msgEvent.getRequest() == RxBusEventId.CreatSight || msgEvent.getRequest() == RxBusEventId.ModifySight
                        || msgEvent.getRequest() == RxBusEventId.DeleteSight || msgEvent.getRequest() == RxBusEventId.sightChanged) {
                    getAllSight(false);
                } else if (msgEvent.getRequest() == RxBusEventId.DeleteDevice) {
                    getAllDevice(false);
                } else if (msgEvent.getRequest() == RxBusEventId.HubDetailDeleteDevice) {
                    getAllDevice(false);
                } else if (msgEvent.getRequest() == RxBusEventId.setSensitivitySuccess || msgEvent.getRequest() == RxBusEventId.DistanceSensorEvent) {
                    getAllDevice(false);
                } else if (msgEvent.getRequest() == RxBusEventId.DeleteSharedDevice) {
                    getAllDevice(false);
                } else if (msgEvent.getRequest() == RxBusEventId.AgreeOtherSharedDevice) {
                    getAllDevice(false);
                    getAllSight(false);
                } else if (msgEvent.getRequest() == RxBusEventId.CancelShareDevice) {
                    getAllDevice(false);
                } else if (msgEvent.getRequest() == RxBusEventId.BindDeviceSuccess) {
                    getAllDevice(false);
                } else if (msgEvent.getRequest() == RxBusEventId.DeleteScenceSharedForMe) {
                    getAllSight(false);
                } else if (msgEvent.getRequest() == RxBusEventId.AgreeOrDisAgree) {
                    getAllSight(false);
                }
            }
        }));
    }

    /**
     * Online and offline changes trigger a reload only while some rows are shown.
     */
    private void dealDeviceOnlineOrOffLine() {
        if (homeDeviceInfoBeanList != null && homeDeviceInfoBeanList.size() > 0) {
            getAllDevice(false);
        }
    }

    /**
     * Keeps only scenes whose masterid is null or empty for the side menu, stores them, and posts
     * GetSightComplete. A null or empty input stores an empty list and still posts.
     */
    private void dealtSightUsedBySlideMenu(List<SightListBean.ScenelistBean> secenList) {
        List<SightListBean.ScenelistBean> list = new ArrayList<>();
        if (secenList != null && secenList.size() > 0) {
            for (int i = 0; i < secenList.size(); i++) {
                if (TextUtils.isEmpty(secenList.get(i).getMasterid())) {
                    list.add(secenList.get(i));
                }
            }
        }
        UserAccountUtil.getInstance().setScenelistBeans(list);
        RxBusWc.getInstance().post(new MsgEvent(RxBusEventId.GetSightComplete, 1, "execute"));
    }

    private void dealSight(List<SightListBean.ScenelistBean> scenelist) {
        // The third and fourth buttons become INVISIBLE rather than GONE, so the layout keeps
        // their space. Four or more scenes show both, three hide the fourth, and two or fewer hide
        // both.
        sightThreeArea.setVisibility(View.VISIBLE);
        sightFourArea.setVisibility(View.VISIBLE);
        if (scenelist.size() < 4) {
            sightFourArea.setVisibility(View.INVISIBLE);
            if (scenelist.size() < 3) {
                sightThreeArea.setVisibility(View.INVISIBLE);
            }
        }
        sightThreeText.setText("");
        sightFourText.setText("");
        // The last scene with highlight flag 1 wins, so runningSightName holds that scene's name
        // when several are highlighted.
        for (int i = 0; i < scenelist.size(); i++) {
            SightListBean.ScenelistBean scenelistBean = scenelist.get(i);
            if (scenelistBean.getHightLight() == 1) {
                hasSightRun = true;
                runningSightName = scenelistBean.getName();
            }
        }

    }

    @Override
    public void HttpRequestSuccess(int requestCode, Object data) {
        super.HttpRequestSuccess(requestCode, data);
        // Responses are dispatched by request code. Each case parses only its own payload, and a
        // code that is not listed is ignored after the base class handles it.
        switch (requestCode) {
            case 70046:
                LogUtil.getInstance().e(data.toString());
                break;
            case EventIdConstant.SIGHT_LIST_EXECUTE:
                // A successful scene execution posts event 103, which this fragment answers by
                // reloading the scenes.
                RxBusWc.getInstance().post(new MsgEvent(103, 1, "execute"));
                break;
            case EventIdConstant.GET_ALL_SIGHT:
                //获取场景列表
                LogUtil.getInstance().e("info", "场景：成功");
                LogUtil.getInstance().e(data.toString());
                SightBaseBean sightBaseBean = GsonUtil.getInstance().getGson().fromJson(data.toString(), SightBaseBean.class);
                // The scene list, the side-menu list and the scene shortcut areas are updated only
                // when the response carries the success code.
                if (TextUtils.equals(sightBaseBean.getCode(), UrlConstant.requestSuccessCode)) {
                    secenList = sightBaseBean.getScenelist();
                    dealSight(secenList);
                    UserAccountUtil.getInstance().setScenelistAllBeans(sightBaseBean.getScenelist());
                    dealtSightUsedBySlideMenu(secenList);
                }
                // The version check starts after the first scene response, whether its code was
                // success or not, and is never requested again.
                if (!isGetHubVersion){
                    isGetHubVersion = true;
                    devicePresenter.getHubDeviceVersion(this, "");
                }
                break;
            case EventIdConstant.DeviceEvent.GetAllIPPDevice:
                LogUtil.getInstance().e("设备列表获取成功", "设备：成功");
                // With the views unbound, refreshLayout is null and the response is dropped.
                if (refreshLayout == null) {
                    break;
                }
                DeviceFromServerBaseBean deviceFromServerBaseBean = GsonUtil.getInstance().getGson().fromJson(data.toString(), DeviceFromServerBaseBean.class);
                if (TextUtils.equals(deviceFromServerBaseBean.getCode(), UrlConstant.requestSuccessCode)) {
                    dealDeviceData(deviceFromServerBaseBean.getDevlist());
                }
                // The spinner stops on every device response, including one without the success
                // code.
                refreshLayout.finishRefreshing();
                if (needGetSight) {
                    getAllSight(false);
                    needGetSight =false;
                }
                break;
            case EventIdConstant.GetHubVersion:
            case EventIdConstant.GetHubMIFIVersion:
                Log.e("version","获取的网关版本号数据返回:"+data.toString());
                    if (!TextUtils.isEmpty(data.toString())) {
                        List<GateWayBean> gateWayBeans ;
                        HubVersion hubVersion = null;
                        // The update lists are cleared only when neither version response has
                        // arrived yet, so the first response of a round starts fresh and the
                        // second adds to it.
                        if (!isGetOldLinkerHubVersion&&!isGetMIFIHubVersion){
                            needUpdateHubs.clear();
                            needMoreNoticeUpdateHubs.clear();
                        }
                        LogUtil.getInstance().e("aaa","aaa");
                        // The GetHubVersion body parses directly as HubVersion. The other body
                        // wraps it in a "data" object, and if that parse fails hubVersion stays
                        // null, but the MIFI flag has already been set, so the round still
                        // completes.
                        if (requestCode==EventIdConstant.GetHubVersion) {
                            hubVersion = GsonUtil.getInstance().getGson().fromJson(data.toString(), HubVersion.class);
                            UserAccountUtil.getInstance().setHubVersion(hubVersion);
                            gateWayBeans = UserAccountUtil.getInstance().getGateWayBeanListOnlyOldLinker();
                            isGetOldLinkerHubVersion = true;
                            LogUtil.getInstance().e("aaa","bbb");
                        }else {
                            gateWayBeans = UserAccountUtil.getInstance().getGateWayBeanListOnlyMIFILinker();
                            try {
                                isGetMIFIHubVersion=true;
                                JSONObject jsonObject = new JSONObject(data.toString());
                                hubVersion = GsonUtil.getInstance().getGson().fromJson(jsonObject.getJSONObject("data").toString(), HubVersion.class);
                                UserAccountUtil.getInstance().setHubMIFIVersion(hubVersion);
                            }catch (JSONException e){
                                LogUtil.getInstance().e("hubVersionMIFI",e.getMessage());
                            }
                        }
                        LogUtil.getInstance().e("aaa","ccc"+gateWayBeans.size());

                        // A hub is queued only if it is online and compareOnlinVersionAndLocal
                        // returns true for the server version against the hub's version. If that
                        // call also returns true for HubUpdateChangeVersion, the hub goes to the
                        // low-version list instead.
                        if (hubVersion!=null && hubVersion.getT()!=null){
                            if (gateWayBeans.size()>0){
                                for (int i = 0; i < gateWayBeans.size(); i++) {
                                    GateWayBean gateWayBean = gateWayBeans.get(i);
                                    if (CommonUtil.compareOnlinVersionAndLocal(hubVersion.getT().getSoftVersion(),gateWayBean.getSversion())&&gateWayBean.isOnlion()){
                                        if (CommonUtil.compareOnlinVersionAndLocal(UsedConstants.HubUpdateChangeVersion,gateWayBean.getSversion())){
                                            needMoreNoticeUpdateHubs.add(gateWayBean);
                                        }else {
                                            needUpdateHubs.add(gateWayBean);
                                        }
                                    }
                                }
                                Log.e("versiontt","isGetOldLinkerHubVersion="+isGetOldLinkerHubVersion+"  isGetMIFIHubVersion="+isGetMIFIHubVersion);
                                // Names at most the first three hubs, then appends and_so_on; for
                                // example, five hubs A to E give "A,B,C" followed by that string.
                                noticeContent = "";
                                for (int i = 0; i < needUpdateHubs.size(); i++) {
                                    if (i<3) {
                                        if (TextUtils.isEmpty(noticeContent)) {
                                            noticeContent = needUpdateHubs.get(i).getLinkerName();
                                        } else {
                                            noticeContent = noticeContent + "," + needUpdateHubs.get(i).getLinkerName();
                                        }
                                    }
                                }
                                if (needUpdateHubs.size()>3){
                                    noticeContent = noticeContent+getResources().getString(R.string.and_so_on);
                                }
                            }
                        }
                        Log.e("versionoo","isGetOldLinkerHubVersion="+isGetOldLinkerHubVersion+"  isGetMIFIHubVersion="+isGetMIFIHubVersion+" s:"+needUpdateHubs.size());
                        // Dialogs wait until both version responses have arrived. The low-version
                        // dialog comes first if needed, and confirming it opens the regular update
                        // dialog when regular updates also exist.
                        if (isGetMIFIHubVersion&&isGetOldLinkerHubVersion){
                            if (needMoreNoticeUpdateHubs.size()>0){
                                for (int i = 0; i < needMoreNoticeUpdateHubs.size(); i++) {
                                    if (i<3) {
                                        if (TextUtils.isEmpty(lowVersionNoticeContent)) {
                                            lowVersionNoticeContent = needMoreNoticeUpdateHubs.get(i).getLinkerName();
                                        } else {
                                            lowVersionNoticeContent = lowVersionNoticeContent + "," + needMoreNoticeUpdateHubs.get(i).getLinkerName();
                                        }
                                    }
                                }
                                if (needMoreNoticeUpdateHubs.size()>3){
                                    lowVersionNoticeContent = lowVersionNoticeContent+getResources().getString(R.string.and_so_on);
                                }
                                // Copies the current text into a local variable so the dialog
                                // callback uses the text built in this round.
                                String updateNotice = noticeContent;
                                dialogUtils.showConfirmDialog(getResources().getString(R.string.confirm_title), lowVersionNoticeContent+","+getResources().getString(R.string.low_hub_update_msg), new DialogClickListener() {
                                    @Override
                                    public void sure() {
                                        if (needUpdateHubs.size()>0){
                                            showHubUpdateDialog(updateNotice,needUpdateHubs);
                                        }
                                    }

                                    @Override
                                    public void cancel() {
                                        dialogUtils.dismissConfirmDialog();
                                    }
                                });
                            }else {
                                if (needUpdateHubs.size()>0){
                                    showHubUpdateDialog(noticeContent,needUpdateHubs);
                                }
                            }
                        }
                    }
                break;

        }
    }

    /**
     * Confirming sends a "linkerupdate" message to each listed hub on a background thread.
     * Cancelling resets both version flags, so the next pair of version responses rebuilds the
     * lists from scratch.
     */
    private void showHubUpdateDialog(String noticeContent1, List<GateWayBean> needUpdateHubs) {
        dialogUtils.showConfirmDialog(getResources().getString(R.string.confirm_title), noticeContent1+","+getResources().getString(R.string.have_update_msg), new DialogClickListener() {
            @Override
            public void sure() {
                showMsg(getResources().getString(R.string.start_update_hub));
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        for (int i = 0; i < needUpdateHubs.size(); i++) {
                            // Waits 300 ms between sends, with no wait before the first; for
                            // example, three hubs take about 600 ms of sleeping in total.
                            if (i!=0) {
                                try {
                                    Thread.sleep(300);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                            Map<String, Object> map = new HashMap<>();
                            map.put("method", "linkerupdate");
                            devicePresenter.sendMessageToLinker(GsonUtil.getInstance().ToJsonString(map), needUpdateHubs.get(i).getLinkerId(), new SendAddUserToLockCallBack() {
                                @Override
                                public void SendSuccess() {

                                }

                                @Override
                                public void SendFail(String msg) {
                                    // A failed send shows a message on the UI thread, and only
                                    // while the fragment is still attached to an activity.
                                    if (getActivity()!=null) {
                                        getActivity().runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                showMsg(getResources().getString(R.string.update_msg_send_fail));
                                            }
                                        });
                                    }
                                }
                            });
                        }
                    }
                }).start();
            }

            @Override
            public void cancel() {
                isGetOldLinkerHubVersion = false;
                isGetMIFIHubVersion= false;
                dialogUtils.dismissConfirmDialog();
            }
        });
    }


    @Override
    public void HttpRequestFail(int requestCode, String errorMsg) {
        super.HttpRequestFail(requestCode, errorMsg);
        // Failures are only logged; the refresh spinner is then stopped whatever the request code
        // was.
        switch (requestCode) {
            case 70046:
                LogUtil.getInstance().e(errorMsg);
                break;
            case EventIdConstant.GET_ALL_SIGHT:
                //获取场景列表
                LogUtil.getInstance().e("", "场景：失败");
                break;
            case EventIdConstant.DeviceEvent.GetAllIPPDevice:
                LogUtil.getInstance().e("", "设备：失败");
                break;
        }
        if (getActivity() !=null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // refreshLayout is null once the views are unbound, so the spinner call is
                    // skipped after onDestroyView.
                    if (refreshLayout != null) {
                        refreshLayout.finishRefreshing();
                    }
                }
            });
        }
    }

    @Override
    public void onCancel() {
        super.onCancel();
        // Stops the pull-to-refresh spinner when a request is cancelled.
        if (refreshLayout != null) {
            refreshLayout.finishRefreshing();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            // After unbinding, ButterKnife sets the bound view fields to null, which is why later
            // callbacks check refreshLayout before using it.
            unbinder.unbind();
        }
    }
}
