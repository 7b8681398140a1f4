/*
 * Hosts four tab fragments in one container and a left drawer that filters the home fragment's
 * devices, either by gateway (linker) or by scene group. The drawer lists come from
 * UserAccountUtil, and RxBus events keep them current: request 106 refreshes gateways,
 * GetSightComplete rebuilds scene groups, ChangeSelection clears the other mode's picks, and
 * OpenSlide toggles the drawer. The isSelectLinker flag says which mode is active, and the
 * selectedLinkerId, selectedSceneBean and selectedDeviceId lists hold the current picks until
 * set_sure hands them to HomeFragment. On create it also compares the Google Play version with a
 * hard-coded local one and can offer an update.
 */
package com.braravex.iot.Activities;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braravex.iot.Interfaces.DialogClickListener;
import com.braravex.iot.Interfaces.SlideMenuCheckCallBack;
import com.braravex.iot.Interfaces.VersionCheckCallBack;
import com.braravex.iot.R;
import com.braravex.iot.Views.adapters.GateWayListAdapter;
import com.braravex.iot.Views.adapters.SightGroupListAdapter;
import com.braravex.iot.beans.MainSightBean;
import com.braravex.iot.beans.alarm.PushAlarmMsgInfo;
import com.braravex.iot.beans.device.DeviceFromServerBaseBean;
import com.braravex.iot.beans.device.GateWayBean;
import com.braravex.iot.beans.sight.SightListBean;
import com.braravex.iot.constants.UsedConstants;
import com.braravex.iot.fragments.HomeFragment;
import com.braravex.iot.fragments.MeFragment;
import com.braravex.iot.fragments.MessageFragment;
import com.braravex.iot.fragments.SightNewFragment;
import com.braravex.iot.utils.CommonUtil;
import com.braravex.iot.utils.GsonUtil;
import com.braravex.iot.utils.LogUtil;
import com.braravex.iot.utils.UserAccountUtil;
import com.braravex.iot.utils.VersionCheckFromGooglePlay;
import com.braravex.iot.utils.rxbus.MsgEvent;
import com.braravex.iot.utils.rxbus.RxBusEventId;
import com.braravex.iot.utils.rxbus.RxBusWc;
import com.syvovio.ipp2.device.manager.IPPEvent;
import com.vondear.rxtools.RxActivityUtils;
import com.vondear.rxtools.RxRecyclerViewDivider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity {

    @BindView(R.id.fragmentHome)
    RadioButton fragmentHome;
    @BindView(R.id.fragmentSight)
    RadioButton fragmentSight;
    @BindView(R.id.fragmentMessage)
    RadioButton fragmentMessage;
    @BindView(R.id.fragmentMe)
    RadioButton fragmentMe;
    @BindView(R.id.menu)
    RadioGroup menu;
    @BindView(R.id.fragmentLayout)
    LinearLayout fragmentLayout;

    @BindView(R.id.drawer)
    DrawerLayout drawer;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.gate_way_items)
    RecyclerView gateWayItems;
    @BindView(R.id.set_all)
    TextView setAll;
    @BindView(R.id.set_sure)
    TextView setSure;
    @BindView(R.id.linker_area)
    LinearLayout linkerArea;
    @BindView(R.id.group_area)
    LinearLayout groupArea;
    @BindView(R.id.group_items)
    RecyclerView groupItems;
    @BindView(R.id.group_title)
    TextView groupTitle;


    /**
     * Fragment now shown, passed to switchFragment as the outgoing one; it is null only for the
     * very first switch in initFragments.
     */
    private Fragment currentFragment;
    private HomeFragment homeFragment;
    private SightNewFragment sightFragment;
    private MessageFragment messageFragment;
    private MeFragment meFragment;
    private GateWayListAdapter gateWayListAdapter;


    /**
     * Gateways shown in the drawer. Adapter callbacks index into it by row position, so it must
     * stay in step with the adapter's data.
     */
    private List<GateWayBean> listGatway = new ArrayList<>();
    private List<DeviceFromServerBaseBean.DevlistBean> deviceBeanFromSerVerList = new ArrayList<>();
    /**
     * Linker IDs of the checked gateways. The check callback removes an ID before adding it, so
     * each ID appears at most once.
     */
    private List<String> selectedLinkerId = new ArrayList<>();


    private String devId, devProductid;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: views are bound first, old tagged fragments are removed before new ones
        // are added, and RxBus handlers that call homeFragment are registered only after
        // initFragments has created it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_new_layout);
        ButterKnife.bind(this);
        // Cleared here and in onNewIntent, so the flag reads false whenever this activity is
        // entered or brought back with a new intent.
        UsedConstants.isNeedBackToMain = false;
        // After a recreation the FragmentManager may still hold fragments tagged "0" to "3".
        // Removing them first keeps the fresh instances from being stacked over the old ones.
        removeAllFragment();
        initFragments();
        registRxBus();
        check();
        // Uses the home tab's status colour because home is the tab shown first.
        setStatus(R.color.color_F6F6F6, 0f, R.id.fragmentLayout);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        UsedConstants.isNeedBackToMain = false;
    }

    /**
     * Reads the "dev" and "name" extras of the launching intent and only logs them. Called from
     * onResume, so it logs again on every resume.
     */
    private void getData() {
        Intent intent = getIntent();
        if (intent != null) {
            String devId = intent.getStringExtra("dev");
            String devName = intent.getStringExtra("name");
            LogUtil.getInstance().e("devId", "devId:" + devId);
            LogUtil.getInstance().e("devName", "devName:" + devName);
        }
    }

    /**
     * Starts a Google Play version lookup. Only a non-empty success result can lead to the update
     * dialog; an empty version is logged and a failure is ignored.
     */
    private void check() {
        //检测Google Play上的版本
        VersionCheckFromGooglePlay versionCheckFromGooglePlay = new VersionCheckFromGooglePlay(new VersionCheckCallBack() {
            @Override
            public void getVersionSuccess(String version) {
                if (!TextUtils.isEmpty(version)) {
                    String onlineVersion = version;
                    // A "v" or "V" anywhere makes it drop the first character. For example
                    // "v1.13.0" becomes "1.13.0", which is then compared with the local "1.12.15".
                    if (version.contains("v") || version.contains("V")) {
                        onlineVersion = version.substring(1, version.length());
                    }
                    LogUtil.getInstance().e("version", "获取到的google play的版本号:" + version + "----当前app版本:1.12.15");
                    //判断是否需要升级
                    if (CommonUtil.compareOnlinVersionAndLocal(onlineVersion, "1.12.15")) {
                        showConfigUpdateDialog();
                    }
                } else {
                    LogUtil.getInstance().e("version", "获取错误");
                }
            }

            @Override
            public void getVersionFailed(String messageBack) {

            }
        });
        versionCheckFromGooglePlay.CheckCurrentVersion();
    }

    private void showConfigUpdateDialog() {
        // Posts to the UI thread so the dialog is built there, whatever thread delivered the
        // version callback.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dialogUtils.showConfirmDialog(getResources().getString(R.string.app_new_version_title),
                        getResources().getString(R.string.app_new_version_content),
                        new DialogClickListener() {
                            @Override
                            public void sure() {
                                // Opens the Play Store listing for this app's own package name
                                // through an ACTION_VIEW intent.
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + mActivity.getPackageName()));
                                startActivity(intent);
                            }

                            @Override
                            public void cancel() {

                            }
                        });
            }
        });
    }


    /**
     * Creates all four fragments once and reuses them for the activity's life. Tags are "0" home,
     * "1" message, "2" sight and "3" me. This is not the tab order, but it matches the 0 to 3 loop
     * in removeAllFragment.
     */
    private void initFragments() {
        homeFragment = new HomeFragment();
        messageFragment = new MessageFragment();
        sightFragment = new SightNewFragment();
        meFragment = new MeFragment();
        switchFragment(homeFragment, currentFragment, R.id.fragmentLayout, "" + 0);
        currentFragment = homeFragment;
        // The home radio is checked before the listener is set, so this initial check does not run
        // a second switch.
        fragmentHome.setChecked(true);
        menu.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.fragmentHome:
                        // The drawer can be opened only on the home tab. Every other tab locks it
                        // closed, since its filters apply to the home device list.
                        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                        // The identity check skips switching to the fragment already shown. The
                        // status colour is still applied on every tab change.
                        if (currentFragment != homeFragment) {
                            switchFragment(homeFragment, currentFragment, R.id.fragmentLayout, "" + 0);
                            currentFragment = homeFragment;
                        }
                        setStatus(R.color.color_F6F6F6, 0f, R.id.fragmentLayout);
                        break;
                    case R.id.fragmentSight:
                        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                        if (currentFragment != sightFragment) {
                            switchFragment(sightFragment, currentFragment, R.id.fragmentLayout, "" + 2);
                            currentFragment = sightFragment;
                        }
                        setStatus(R.color.color_F0F0F0, 0f, R.id.fragmentLayout);
                        break;
                    case R.id.fragmentMessage:
                        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

                        if (currentFragment != messageFragment) {
                            switchFragment(messageFragment, currentFragment, R.id.fragmentLayout, "" + 1);
                            currentFragment = messageFragment;
                        }
                        setStatus(R.color.color_F0F0F0, 0f, R.id.fragmentLayout);

                        break;
                    case R.id.fragmentMe:
                        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                        if (currentFragment != meFragment) {
                            switchFragment(meFragment, currentFragment, R.id.fragmentLayout, "" + 3);
                            currentFragment = meFragment;
                        }
                        setStatus(R.color.color_ffffff, 0f, R.id.fragmentLayout);
                        break;
                }
            }
        });
    }

    /**
     * Queues removal of any added fragment tagged "0" to "3" in one transaction. When nothing is
     * found it commits an empty transaction.
     */
    private void removeAllFragment() {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        for (int i = 0; i < 4; i++) {
            Fragment fragment = getFragmentManager().findFragmentByTag("" + i);
            if (fragment != null && fragment.isAdded()) {
                transaction.remove(fragment);
            }
        }
        transaction.commit();
    }

    /**
     * Toggles the left drawer. It is used by the OpenSlide event and by both drawer buttons, where
     * it closes an open drawer.
     */
    private void showOrHideDrawer() {
        if (drawer.isDrawerOpen(Gravity.LEFT)) {
            drawer.closeDrawer(Gravity.LEFT);
        } else {
            drawer.openDrawer(Gravity.LEFT);
        }
    }

    @Override
    public void handlerDeviceEvent(IPPEvent event) {
        super.handlerDeviceEvent(event);

    }

    @Override
    protected void onResume() {
        super.onResume();
        getData();
    }

    @Override
    public void registRxBus() {
        addRxDestroy(RxBusWc.getInstance().register(MsgEvent.class).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<MsgEvent>() {
                    @Override
                    public void accept(MsgEvent msgEvent) throws Exception {

                        // Request 106: when the stored gateway count differs from the shown one,
                        // the list is replaced and the gateway selection is dropped. When the
                        // counts match, only the names are refreshed.
                        if (msgEvent.getRequest() == 106) {
                            List<GateWayBean> listGat = UserAccountUtil.getInstance().getGateWayBeanList();
                            // Only sizes are compared. A change from 3 gateways to 3 different
                            // ones therefore takes the rename branch, which matches rows by
                            // linkerId.
                            if (listGat.size() != listGatway.size()) {//更新网关
                                LogUtil.getInstance().e("进到这里清除了选中的网关:listGat.size()=" + listGat.size() + "----listGatway.size():" + listGatway.size());

                                selectedLinkerId.clear();
                                listGatway = UserAccountUtil.getInstance().getGateWayBeanList();
                                // A null or empty list empties the adapter rows, matching the
                                // selection that was already cleared above.
                                if (listGatway != null && listGatway.size() > 0) {
                                    // The adapter, layout manager, divider and check callback are
                                    // set up once, on the first non-empty list. Later lists go
                                    // through setNewData.
                                    if (gateWayListAdapter == null) {
                                        gateWayListAdapter = new GateWayListAdapter(R.layout.adapter_gatway_item_layout, listGatway);
                                        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mActivity);
                                        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                                        gateWayItems.setLayoutManager(mLayoutManager);
                                        gateWayItems.addItemDecoration(new RxRecyclerViewDivider(0, 0, 3, 0));
                                        gateWayItems.setAdapter(gateWayListAdapter);
                                        gateWayListAdapter.setSlideMenuCheckCallBack(new SlideMenuCheckCallBack() {
                                            @Override
                                            public void check(int position, boolean check) {

                                                // The first gateway check after scene mode posts
                                                // ChangeSelection "true", whose handler clears the
                                                // scene picks. isSelectLinker starts true, so
                                                // nothing is posted until a scene has been checked.
                                                if (check) {
                                                    if (!isSelectLinker) {
                                                        //通知清除已选场景
                                                        RxBusWc.getInstance().post(new MsgEvent<>(RxBusEventId.ChangeSelection, 1, "true"));
                                                    }
                                                    isSelectLinker = true;
                                                }

                                                if (check) {
                                                    // Removing any existing copy before adding keeps one
                                                    // entry per linker. Checking the same row twice
                                                    // leaves a single ID.
                                                    if (selectedLinkerId.contains(listGatway.get(position).getLinkerId())) {
                                                        selectedLinkerId.remove(selectedLinkerId.indexOf(listGatway.get(position).getLinkerId()));
                                                    }


                                                    listGatway.get(position).setSelected(true);
                                                    selectedLinkerId.add(listGatway.get(position).getLinkerId());

                                                } else {
                                                    // An uncheck changes the row and the list only if
                                                    // its ID was recorded as selected.
                                                    if (selectedLinkerId.contains(listGatway.get(position).getLinkerId())) {
                                                        listGatway.get(position).setSelected(false);
                                                        selectedLinkerId.remove(selectedLinkerId.indexOf(listGatway.get(position).getLinkerId()));
                                                    }
                                                }
                                            }
                                        });
                                    } else {
                                        gateWayListAdapter.setNewData(listGatway);
                                    }

                                } else if (gateWayListAdapter != null) {
                                    gateWayListAdapter.setNewData(listGatway);
                                }
                            } else {//刷新当前的网关名称
                                if (listGatway != null) {
                                    // Copies the new linkerName onto every shown gateway whose
                                    // linkerId matches a stored one. Rows without a match keep
                                    // their old name.
                                    for (int k = 0; k < listGatway.size(); k++) {
                                        for (int i = 0; i < listGat.size(); i++) {
                                            if (TextUtils.equals(listGatway.get(k).getLinkerId(), listGat.get(i).getLinkerId())) {
                                                listGatway.get(k).setLinkerName(listGat.get(i).getLinkerName());
                                            }
                                        }
                                    }
                                    if (gateWayListAdapter != null) {
                                        gateWayListAdapter.setNewData(listGatway);
                                    }
                                }

                                // The same refresh also pushes the current scene list back into
                                // its adapter, if that adapter exists.
                                if (usedSceneBean != null && usedSceneBean.size() > 0) {
                                    if (sightGroupListAdapter != null) {
                                        sightGroupListAdapter.setNewData(usedSceneBean);
                                    }
                                }
                            }
                        } else if (msgEvent.getRequest() == RxBusEventId.OpenSlide) {
                            showOrHideDrawer();
                        } else if (msgEvent.getRequest() == RxBusEventId.GetSightComplete) {
                            //场景列表变化，刷新分组
                            dealShowGroups();
                            dealSceneDeviceChange();
                        } else if (msgEvent.getRequest() == RxBusEventId.ChangeSelection) {
                            // "true" comes from a gateway check and clears the scene picks. Any
                            // other message, as "false" from a scene check, clears the gateway
                            // picks.
                            boolean isFromLinker = TextUtils.equals("true", msgEvent.getmMsg());

                            resetSelectedLinkerOrGroup(isFromLinker);

                        }


                    }
                }));
    }


    /**
     * True means gateway mode, false means scene mode. It starts in gateway mode and is flipped by
     * the two check callbacks. set_sure and dealSceneDeviceChange read it to choose which filter
     * to apply.
     */
    private boolean isSelectLinker = true;
    private SightGroupListAdapter sightGroupListAdapter;
    private List<MainSightBean> usedSceneBean = new ArrayList<>();//场景列表（不包含分享的场景）
    /**
     * Union of the device IDs of the selected scenes, with no duplicates.
     */
    private List<String> selectedDeviceId = new ArrayList<>();//设备ID列表
    /**
     * Stays null until dealShowGroups first runs. Entries added by dealSelectedGroup are the same
     * objects held in usedSceneBean.
     */
    private List<MainSightBean> selectedSceneBean;//选择了场景列表（不包含被分享的场景）

    /**
     * Syncs the scene lists with the stored server list in two passes. The first drops scenes that
     * are gone, along with their picks. The second updates or adds the user's own unshared scenes
     * and then restores the selection flags and device IDs. After that the adapter is created or
     * refreshed, and HomeFragment gets the current picks.
     */
    private void dealShowGroups() {
        List<SightListBean.ScenelistBean> mList = UserAccountUtil.getInstance().getScenelistBeans();


        if (usedSceneBean == null) {
            usedSceneBean = new ArrayList<>();
        }
        if (selectedSceneBean == null) {
            selectedSceneBean = new ArrayList<>();
        }

        if (usedSceneBean.size() > 0) {
            for (int k = 0; k < usedSceneBean.size(); k++) {
                String sightId = usedSceneBean.get(k).getSightId();
                if (mList != null && mList.size() > 0) {
                    boolean hasSight = false;
                    for (int i = 0; i < mList.size(); i++) {
                        if (TextUtils.equals(sightId, mList.get(i).getId())) {
                            hasSight = true;
                        }
                    }
                    // After a removal, k is stepped back so the element shifted into slot k is not
                    // skipped. For [A,B,C] with B gone, B is removed at 1, k goes back to 0 and
                    // then to 1, so C is checked.
                    if (!hasSight) {
                        //我的场景列表移除
                        usedSceneBean.remove(k);
                        k--;

                        //已经选中的场景列表移除，
                        int findIndex = -1;
                        for (int a = 0; a < selectedSceneBean.size(); a++) {
                            if (TextUtils.equals(sightId, selectedSceneBean.get(a).getSightId())) {
                                findIndex = a;
                                break;
                            }
                        }
                        if (findIndex != -1) {
                            //同时移除其包含的设备ID
                            List<SightListBean.ScenelistBean.OperationlistBean> list = selectedSceneBean.get(findIndex).getOperateList();
                            if (list != null && list.size() > 0) {
                                for (int b = 0; b < list.size(); b++) {
                                    String devid = list.get(b).getDevid();
                                    if (selectedDeviceId.contains(devid)) {
                                        selectedDeviceId.remove(devid);
                                    }

                                }
                            }
                            selectedSceneBean.remove(findIndex);
                        }
                    }
                } else {
                    // An empty or null server list wipes all three lists and stops the loop, since
                    // nothing can match.
                    usedSceneBean.clear();
                    selectedSceneBean.clear();
                    selectedDeviceId.clear();
                    break;
                }

            }
        }


        if (mList != null && mList.size() > 0) {
            for (int i = 0; i < mList.size(); i++) {
                SightListBean.ScenelistBean mBean = mList.get(i);
                if (mBean.getOperationlist() != null) {
                    LogUtil.getInstance().e("sight", "主页刷新 sight name:" + mBean.getName() + "--操作列表：" + mBean.getOperationlist().size());
                } else {
                    LogUtil.getInstance().e("sight", "主页刷新 sight name:" + mBean.getName() + "--操作列表：" + 0);
                }
                //自己创建的情景列表
                if (TextUtils.isEmpty(mBean.getMasterid())) {
                    MainSightBean mainSightBean = new MainSightBean();
                    mainSightBean.setSightName(mBean.getName());
                    mainSightBean.setSelected(false);
                    mainSightBean.setSightId(mBean.getId());
                    mainSightBean.setOperateList(mBean.getOperationlist());

                    boolean hasSight = false;
                    //先检查列表中是否已经存在
                    for (int j = 0; j < usedSceneBean.size(); j++) {
                        if (TextUtils.equals(mBean.getId(), usedSceneBean.get(j).getSightId())) {
                            usedSceneBean.get(j).setOperateList(mBean.getOperationlist());
                            usedSceneBean.get(j).setSightName(mBean.getName());
                            hasSight = true;
                        }
                    }

                    // A new scene is added only when it is not a shared one.
                    if (!hasSight) {
                        if (!mBean.isShare()) {//自己分享的sight不能用
                            usedSceneBean.add(mainSightBean);
                        }
                    }
                }
            }


            //重置已经选择过得sight
            if (selectedSceneBean.size() > 0) {
                for (int j = 0; j < selectedSceneBean.size(); j++) {
                    String sightId = selectedSceneBean.get(j).getSightId();

                    for (int k = 0; k < usedSceneBean.size(); k++) {
                        if (TextUtils.equals(sightId, usedSceneBean.get(k).getSightId())) {
                            usedSceneBean.get(k).setSelected(selectedSceneBean.get(j).isSelected());
                        }
                    }

                    //单独重置设备列表
                    List<SightListBean.ScenelistBean.OperationlistBean> list = selectedSceneBean.get(j).getOperateList();
                    if (list != null && list.size() > 0) {
                        for (int k = 0; k < list.size(); k++) {
                            String devId = list.get(k).getDevid();
                            if (!selectedDeviceId.contains(devId)) {
                                selectedDeviceId.add(devId);
                            }
                        }
                    }
                }
            }

        } else {
            // Both scene lists are cleared when the server list is empty, even when usedSceneBean
            // was already empty and the first pass never ran.
            usedSceneBean.clear();
            selectedSceneBean.clear();
        }


        // The adapter is built once over usedSceneBean. Later rebuilds only pass the list again
        // through setNewData.
        if (sightGroupListAdapter == null) {
            sightGroupListAdapter = new SightGroupListAdapter(R.layout.adapter_gatway_item_layout, usedSceneBean);
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(mActivity);
            mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            groupItems.setLayoutManager(mLayoutManager);
            groupItems.addItemDecoration(new RxRecyclerViewDivider(0, 0, 3, 0));
            groupItems.setAdapter(sightGroupListAdapter);
            sightGroupListAdapter.setCheckListener(new SlideMenuCheckCallBack() {
                @Override
                public void check(int position, boolean isCheck) {
                    // Checking a scene while in gateway mode posts ChangeSelection "false" to
                    // clear the gateway picks, then switches to scene mode. Unchecking never
                    // changes the mode.
                    if (isCheck) {
                        if (isSelectLinker) {
                            //通知清除已选网关
                            RxBusWc.getInstance().post(new MsgEvent<>(RxBusEventId.ChangeSelection, 1, "false"));
                        }
                        isSelectLinker = false;
                    }

                    dealSelectedGroup(position, isCheck);
                }
            });
        } else {
            sightGroupListAdapter.setNewData(usedSceneBean);
        }

        // Passes the current picks to HomeFragment without re-filtering; the filtering is applied
        // in dealSceneDeviceChange or on set_sure.
        homeFragment.setSelectedGroupList(selectedDeviceId, selectedSceneBean);
    }

    /**
     * Rebuilds selectedDeviceId from the latest operation lists of the selected scenes. For
     * example S1 [d1,d2] and S2 [d2,d3] give [d1,d2,d3]. With no scene selected the list is left
     * as it was.
     */
    private void dealSceneDeviceChange() {
        if (selectedDeviceId != null && selectedSceneBean != null && selectedSceneBean.size() > 0) {
            selectedDeviceId.clear();
            for (int i = 0; i < selectedSceneBean.size(); i++) {
                List<SightListBean.ScenelistBean.OperationlistBean> operateListBeanList = selectedSceneBean.get(i).getOperateList();
                if (operateListBeanList != null && operateListBeanList.size() > 0) {
                    for (int k = 0; k < operateListBeanList.size(); k++) {
                        String devId = operateListBeanList.get(k).getDevid();
                        if (!selectedDeviceId.contains(devId)) {
                            selectedDeviceId.add(devId);
                        }
                    }
                }
            }
        }


        // The home fragment is put in scene mode only when this activity's isSelectLinker is false.
        if (!isSelectLinker) {
            homeFragment.isSelectLinker = false;
            homeFragment.setSelectedGroupList(selectedDeviceId, selectedSceneBean);
            // Applies the scene filter to the stored device list straight away, so a scene refresh
            // updates the home list without pressing set_sure.
            homeFragment.dealSelectedGroupList(UserAccountUtil.getInstance().getDevlistBeans(), selectedSceneBean);
        }
    }


    /**
     * 选择情景组
     */
    private void dealSelectedGroup(int position, boolean isCheck) {
        // A check adds the scene once and appends only its device IDs not already present. Nothing
        // is sent to HomeFragment here; set_sure applies the picks.
        if (isCheck) {
            if (!selectedSceneBean.contains(usedSceneBean.get(position))) {
                usedSceneBean.get(position).setSelected(true);
                selectedSceneBean.add(usedSceneBean.get(position));
            }

            List<SightListBean.ScenelistBean.OperationlistBean> mList = usedSceneBean.get(position).getOperateList();
            if (mList != null) {
                for (int i = 0; i < mList.size(); i++) {
                    if (!selectedDeviceId.contains(mList.get(i).getDevid())) {
                        selectedDeviceId.add(mList.get(i).getDevid());
                    }
                }
            }
        } else {
            if (selectedSceneBean.contains(usedSceneBean.get(position))) {
                usedSceneBean.get(position).setSelected(false);
                selectedSceneBean.remove(usedSceneBean.get(position));
            }

            // An uncheck rebuilds the IDs from the remaining scenes instead of removing this
            // scene's own IDs. With S1 [d1,d2] and S2 [d2], unchecking S1 leaves [d2] rather than
            // dropping d2.
            selectedDeviceId.clear();
            for (int j = 0; j < selectedSceneBean.size(); j++) {
                List<SightListBean.ScenelistBean.OperationlistBean> mList = selectedSceneBean.get(j).getOperateList();
                if (mList != null) {
                    for (int i = 0; i < mList.size(); i++) {
                        if (!selectedDeviceId.contains(mList.get(i).getDevid())) {
                            selectedDeviceId.add(mList.get(i).getDevid());
                        }
                    }
                }
            }

        }

        // Logs each selected device ID; no state changes here.
        for (int k = 0; k < selectedDeviceId.size(); k++) {
            LogUtil.getInstance().e("info", "选中的场景，所包含的设备ID：" + selectedDeviceId.get(k));
        }
    }

    /**
     * A true argument clears the scene picks and flags and updates HomeFragment and the scene
     * adapter. A false argument clears the gateway picks and flags, sends the empty ID list to
     * HomeFragment and refreshes the gateway adapter.
     */
    private void resetSelectedLinkerOrGroup(boolean isFromLinker) {
        if (isFromLinker) {//处理选择场景
            if (selectedDeviceId != null) {
                selectedDeviceId.clear();
            }

            if (selectedSceneBean != null) {
                selectedSceneBean.clear();
            }

            for (int i = 0; i < usedSceneBean.size(); i++) {
                usedSceneBean.get(i).setSelected(false);
            }
            homeFragment.setSelectedGroupList(selectedDeviceId, selectedSceneBean);
            if (sightGroupListAdapter != null) {
                sightGroupListAdapter.setNewData(usedSceneBean);
            }
        } else {
            if (selectedLinkerId != null) {
                selectedLinkerId.clear();
            }
            homeFragment.setGateWayIdList(selectedLinkerId);
            for (int i = 0; i < listGatway.size(); i++) {
                listGatway.get(i).setSelected(false);
            }
            if (gateWayListAdapter != null) {
                gateWayListAdapter.setNewData(listGatway);
            }
        }
    }


    @Override
    public void RxBusCallBack(MsgEvent busEvent) {
        super.RxBusCallBack(busEvent);
        // Requests 107 and 108 both reload devices through getAllDevice(false). Request 109
        // expects its data to be a PushAlarmMsgInfo and passes it with the stored device ID.
        switch (busEvent.getRequest()) {
            case 107:
            case 108:
                homeFragment.getAllDevice(false);
                break;
            case 109:
                PushAlarmMsgInfo pushAlarmMsgInfo = (PushAlarmMsgInfo) busEvent.getData();
                homeFragment.dealWariningOrNormal(true, UserAccountUtil.getInstance().getDevId(), pushAlarmMsgInfo);
                break;
        }
    }


    @OnClick({R.id.set_all, R.id.set_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Clears both gateway and scene picks and their row flags, sends empty filters to
            // HomeFragment, posts ShowAllDeviceList, then toggles the drawer. The lists are
            // changed in place, so notifyDataSetChanged is enough for the adapters.
            case R.id.set_all:
                selectedLinkerId.clear();
                for (int i = 0; i < listGatway.size(); i++) {
                    listGatway.get(i).setSelected(false);
                }

                if (gateWayListAdapter != null) {
                    gateWayListAdapter.notifyDataSetChanged();
                }

                selectedDeviceId.clear();
                selectedSceneBean.clear();
                homeFragment.setGateWayIdList(selectedLinkerId);
                for (int k = 0; k < usedSceneBean.size(); k++) {
                    usedSceneBean.get(k).setSelected(false);
                }

                if (sightGroupListAdapter != null) {
                    sightGroupListAdapter.notifyDataSetChanged();
                }
                homeFragment.setSelectedGroupList(selectedDeviceId, selectedSceneBean);
                RxBusWc.getInstance().post(new MsgEvent<>(RxBusEventId.ShowAllDeviceList, 1, "all"));

                showOrHideDrawer();
                break;
            // Applies only the active mode's selection and clears the other mode's list first, so
            // HomeFragment never gets both filters at once.
            case R.id.set_sure:
                if (isSelectLinker) {
                    if (selectedDeviceId != null) {
                        selectedDeviceId.clear();
                    }
                    homeFragment.isSelectLinker = true;
                    homeFragment.setGateWayIdList(selectedLinkerId);
                    homeFragment.dealSelectDevice(UserAccountUtil.getInstance().getDevlistBeans());
                } else {
                    if (selectedLinkerId != null) {
                        selectedLinkerId.clear();
                    }
                    homeFragment.isSelectLinker = false;
                    homeFragment.setSelectedGroupList(selectedDeviceId, selectedSceneBean);
                    homeFragment.dealSelectedGroupList(UserAccountUtil.getInstance().getDevlistBeans(), selectedSceneBean);
                }

                showOrHideDrawer();
                break;
        }
    }


    @Override
    public void HttpRequestSuccess(int evenTID, Object object) {
        // After the base handling, the response object is logged as JSON.
        super.HttpRequestSuccess(evenTID, object);
        LogUtil.getInstance().e("result", "result:" + GsonUtil.getInstance().ToJsonString(object));
    }

    @Override
    public void HttpRequestFail(int evenTID, String object) {
        super.HttpRequestFail(evenTID, object);
        LogUtil.getInstance().e("result", "fail:" + object);
    }

    /**
     * Back goes to RxActivityUtils.AppExit instead of the default handling; super is not called.
     */
    @Override
    public void onBackPressed() {
        RxActivityUtils.AppExit(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtil.getInstance().e("onDestroy", "主activity被回收");
    }
}
