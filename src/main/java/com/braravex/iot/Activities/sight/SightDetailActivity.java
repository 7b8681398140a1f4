/*
 * Lets the user build a new scene or edit an existing one by giving it a name, picking executable
 * devices and setting an execution content and timing switch, then sends it to the server.
 * onCreate binds views, reads the optional scene passed in the intent (its presence switches on
 * edit mode), requests the device list and sets up the selected-device list. The device-list
 * response fills the pool of devices and, in edit mode, preselects the scene's devices. Saving
 * turns the chosen devices into an operation list, filtered by the scene's command, and posts it
 * through SightPresenter as a create or update request. Success responses post an RxBus event and
 * close the screen.
 */
package com.braravex.iot.Activities.sight;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.braravex.iot.Activities.BaseActivity;
import com.braravex.iot.Activities.MainActivity;
import com.braravex.iot.Interfaces.DialogClickListener;
import com.braravex.iot.R;
import com.braravex.iot.beans.sight.DeleteSightBean;
import com.braravex.iot.beans.sight.DeviceListBean;
import com.braravex.iot.beans.sight.SightContentBean;
import com.braravex.iot.beans.sight.SightCreateBean;
import com.braravex.iot.beans.sight.SightCreateBeanWithoutIsExecute;
import com.braravex.iot.beans.sight.SightListBean;
import com.braravex.iot.beans.sight.SightModifyBean;
import com.braravex.iot.beans.sight.SightModifyBeanWithoutIsExecute;
import com.braravex.iot.constants.EventIdConstant;
import com.braravex.iot.constants.UsedConstants;
import com.braravex.iot.network.HttpUtils;
import com.braravex.iot.network.UrlConstant;
import com.braravex.iot.presenters.SightPresenter;
import com.braravex.iot.utils.GsonUtil;
import com.braravex.iot.utils.IntentUtil;
import com.braravex.iot.utils.LogUtil;
import com.braravex.iot.utils.NameUtils;
import com.braravex.iot.utils.PreferencesUtils;
import com.braravex.iot.utils.TimeUtils;
import com.braravex.iot.utils.ToastUtils;
import com.braravex.iot.utils.UserAccountUtil;
import com.braravex.iot.utils.rxbus.MsgEvent;
import com.braravex.iot.utils.rxbus.RxBusEventId;
import com.braravex.iot.utils.rxbus.RxBusWc;
import com.braravex.iot.widget.SwitchButton;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.luck.picture.lib.tools.ScreenUtils;
import com.vondear.rxtools.RxRecyclerViewDivider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Screen state lives in the fields below; the device lists, the content bean and the edit flag are
 * read again when the user saves, so they must stay in step with what the list and switch show.
 */
public class SightDetailActivity extends BaseActivity {

    @BindView(R.id.back_area)
    LinearLayout backArea;
    @BindView(R.id.left_icon)
    TextView leftIcon;
    @BindView(R.id.left_text)
    TextView leftText;
    @BindView(R.id.middle_title)
    TextView middleTitle;
    @BindView(R.id.right_icon)
    ImageView rightIcon;
    @BindView(R.id.right_text)
    TextView rightText;
    @BindView(R.id.hole_base)
    RelativeLayout holeBase;
    @BindView(R.id.sight_name)
    EditText sightName;
    @BindView(R.id.edit_name)
    TextView editName;
    @BindView(R.id.timing_btn)
    SwitchButton timingBtn;
    @BindView(R.id.set_execute_content)
    RelativeLayout setExecuteContent;
    @BindView(R.id.selected_devices)
    RecyclerView selectedDevices;
    @BindView(R.id.add_executive_device)
    ImageView addExecutiveDevice;
    @BindView(R.id.content)
    TextView content;

    private Unbinder unbinder;

    /**
     * Pool of executable devices from the latest device-list response, after entries without
     * operations and the two excluded product ids are dropped; its isSelect flags mark which ones
     * are also in AddSightdata.
     */
    private List<DeviceListBean.ExecutablelistBean> data = new ArrayList<>();
    /**
     * Devices chosen for this scene, shown by the adapter and turned into the operation list on
     * save; an empty list blocks saving.
     */
    private List<DeviceListBean.ExecutablelistBean> AddSightdata = new ArrayList<>();
    private AddSightDeviceAdapter addSightDeviceAdapter;
    /**
     * Created on first use and reused on later opens of the device picker.
     */
    private DeviceSelectPop deviceSelcetPop;
    /**
     * Execution content (command, clocks, repeat, time zone, once flags) that is passed to and
     * returned from SightContentOfExecutionActivity and read when building the request.
     */
    private SightContentBean sightContentBean;
    /**
     * True only when a scene came in through the intent; chooses the update path over the create
     * path in creatNewSightBean.
     */
    private boolean isEdit;
    /**
     * Scene being edited, or null when creating; also read when the device list arrives and when
     * the timer event replies.
     */
    private SightListBean.ScenelistBean sceneBean;
    private SightPresenter sightPresenter = new SightPresenter();


    /**
     * The order matters: initData must run before initAdapter because the adapter's read-only flag
     * depends on isEdit and sceneBean, both set there.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sight_detail);
        unbinder = ButterKnife.bind(this);
        // Keeps the soft keyboard closed on entry even though the name field is editable.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        initView();
        initData();
        getDeviceList();
        initAdapter();
    }

    /**
     * Reads the scene from the intent and fills sightContentBean and the header, name and switch
     * from it; with no scene the screen is in create mode.
     */
    private void initData() {
        sceneBean = (SightListBean.ScenelistBean) getIntent().getSerializableExtra(IntentUtil.getInStance().Param);

        // sightContentBean is still null when onCreate calls this, so a fresh bean with the deploy
        // command is made; in edit mode the command is then replaced by the scene's own.
        if (sightContentBean == null) {
            sightContentBean = new SightContentBean();
            sightContentBean.setCommand(getResources().getString(R.string.deploy_troops_for_defence_chinese));
        }


        // Edit mode: the scene's timing, repeat, clocks and command are copied into
        // sightContentBean so the content screen and the save step start from the stored values.
        if (sceneBean != null) { //该 bean 有值
            isEdit = true;
            rightText.setVisibility(View.VISIBLE);
            sightName.setText(sceneBean.getName());
            // Timer status 1 turns the switch on; any other value leaves it off.
            if (sceneBean.getTimerStatus() == 1) {
                timingBtn.setChecked(true);
            } else {
                timingBtn.setChecked(false);
            }


            sightContentBean.setShareScence(sceneBean.isShare());
            sightContentBean.setTimeZone(sceneBean.getTimeZone()); //时区
            sightContentBean.setRepeat(sceneBean.getRepeat()); //重复
            sightContentBean.setEndClock(sceneBean.getEndClock());
            sightContentBean.setClock(sceneBean.getClock());

            sightContentBean.setCommand(sceneBean.getCommand());

            // Maps the stored once-flag: empty gives isexecuted 0 and onlyOnce false; "2" gives
            // isexecuted 2 and onlyOnce false; any other numeric text such as "1" gives onlyOnce
            // true with that number. Text that is not a number makes parseInt throw
            // NumberFormatException.
            if (TextUtils.isEmpty(sceneBean.getIsexecuted())) {
                sightContentBean.setIsexecuted(0);
                sightContentBean.setOnlyOnce(false);
            } else {
                if (TextUtils.equals("2", sceneBean.getIsexecuted())) {
                    sightContentBean.setOnlyOnce(false);
                } else {
                    sightContentBean.setOnlyOnce(true);
                }
                sightContentBean.setIsexecuted(Integer.parseInt(sceneBean.getIsexecuted()));
            }

            // A clock that is empty, "0" or the literal text "null" counts as no time set, so the
            // label shows the not-set text; any other clock clears the label.
            if (TextUtils.isEmpty(sceneBean.getClock()) || TextUtils.equals("0", sceneBean.getClock()) || TextUtils.equals("null", sceneBean.getClock())) {
                content.setText(getResources().getString(R.string.not_set));
            } else {
                content.setText("");
            }
            // Only informs the user; the screen still opens and the device list can still be
            // filled.
            if (sceneBean.getOperationlist() == null || sceneBean.getOperationlist().size() == 0) {
                showMsg(getResources().getString(R.string.no_device_for_scene));
            }

            // Shared scenes are view only: save and delete are hidden, the name and device picker
            // are disabled and the timing switch is hidden.
            if (sceneBean.isShare()) {
                rightIcon.setVisibility(View.INVISIBLE);
                rightText.setVisibility(View.INVISIBLE);
                addExecutiveDevice.setEnabled(false);
                sightName.setEnabled(false);
                addExecutiveDevice.setVisibility(View.INVISIBLE);
                timingBtn.setVisibility(View.INVISIBLE);
            }
        } else {//创建新的朝向
            // A new scene has nothing to delete, so the delete control set visible in initView is
            // hidden again.
            rightText.setVisibility(View.INVISIBLE);
        }

        timingBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            }
        });

    }

    /**
     * Sets up the title bar; both right-side controls start visible and initData hides the ones
     * that do not apply to the current mode.
     */
    private void initView() {
        setStatus(R.id.title);
        editName.setEnabled(false);//禁用
        rightIcon.setVisibility(View.VISIBLE);
        rightText.setVisibility(View.VISIBLE);
        leftIcon.setBackgroundResource(R.drawable.new_left_back);
        leftText.setTextColor(ContextCompat.getColor(mActivity, R.color.color_979BB6));
        rightText.setBackgroundResource(R.drawable.sight_delete);//右边按钮的图片
        rightIcon.setImageResource(R.drawable.hook_icon_normal);//右边的勾
    }


    /**
     * One handler for all bound clicks, dispatched by view id.
     */
    @OnClick({R.id.back_area, R.id.right_icon, R.id.right_text, R.id.set_execute_content, R.id.timing_btn, R.id.add_executive_device, R.id.content})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_area:

                // UsedConstants.isNeedBackToMain is a shared static flag; when set, MainActivity
                // is started before this screen finishes. onBackPressed does the same.
                if (UsedConstants.isNeedBackToMain) {
                    IntentUtil.getInStance().startIntent(SightDetailActivity.this, MainActivity.class);
                }
                finish();
                break;
            case R.id.right_icon:

                // Save checks run in order and stop at the first failure: empty or blank name,
                // name longer than 12 by NameUtils.chineseLength, then no device chosen. Only then
                // is the request built.
                String newString = sightName.getText().toString();
                if (TextUtils.isEmpty(newString)) {
                    showMsg(getResources().getString(R.string.must_input_scene_name));
                    return;
                } else {
                    // Catches names made only of spaces, which pass the empty check: "   " trims
                    // to length 0 and is rejected.
                    if (newString.trim().length() == 0) {
                        showMsg(getResources().getString(R.string.must_input_scene_name));
                        return;
                    }
                }
                if (NameUtils.getInstance().chineseLength(newString) > 12) {
                    showMsg(getResources().getString(R.string.group_name_limit));
                    return;
                }
                // At least one device must be picked, though the operation filter in
                // creatNewSightBean may still leave the sent operation list empty.
                if (AddSightdata.size() == 0) {
                    showMsg(getResources().getString(R.string.must_select_device));
                    return;
                }

                creatNewSightBean();

                break;
            case R.id.right_text:
                // Deleting needs a confirmation; only the sure button sends the delete request.
                dialogUtils.showConfirmDialog(getResources().getString(R.string.notice), getResources().getString(R.string.delete_sight_or_not), getResources().getString(R.string.delete_btn_name), new DialogClickListener() {

                    @Override
                    public void sure() {
                        deleteSight();
                    }

                    @Override
                    public void cancel() {

                    }
                });
                break;
            case R.id.set_execute_content:

                // Request code 1 is matched in onActivityResult, which replaces sightContentBean
                // with the edited copy sent back.
                IntentUtil.getInStance().startIntentForResult(SightDetailActivity.this, SightContentOfExecutionActivity.class, 1, sightContentBean);

                break;
            case R.id.timing_btn:
                // When a non-shared scene's switch is turned on with no clock (empty or "0"), it
                // is turned back off and the user is asked to set a time first. Turning it off is
                // never blocked.
                if (!sightContentBean.isShareScence()) {

                    if (timingBtn.isChecked()) {
                        if (sightContentBean != null && (TextUtils.isEmpty(sightContentBean.getClock()) || TextUtils.equals("0", sightContentBean.getClock()))) {
                            timingBtn.setChecked(false);
                            ToastUtils.show(mActivity, getResources().getString(R.string.please_set_time_at_first));
                        }
                    }

                }
                break;
            case R.id.add_executive_device:

                // Opens the picker over the pool in data.
                showDeviceSeletePop();

                break;
            default:
                break;
        }
    }

    /***
     * 得到设备列表
     */
    private void getDeviceList() {
        // The device list request carries the user id and token stored in preferences; the reply
        // arrives in HttpRequestSuccess under SIGHT_DEVICE_LIST.
        Map params = new HashMap<String, String>();
        params.put("userid", PreferencesUtils.getString(mActivity, "userId"));
        params.put("token", PreferencesUtils.getString(mActivity, "userToken"));
        HttpUtils.getInstance().jsonRequest(UrlConstant.SIGHT_DEVICE_LIST, params, EventIdConstant.SIGHT_DEVICE_LIST, false, SightDetailActivity.this, false);
    }

    /**
     * Sends only the user credentials and the scene id; on success HttpRequestSuccess posts a
     * DeleteSight event and finishes. Only reachable in edit mode, since the delete control is
     * hidden when creating.
     */
    private void deleteSight() {
        DeleteSightBean deleteSightBean = new DeleteSightBean();
        deleteSightBean.setUserid(UserAccountUtil.getInstance().getUserId());
        deleteSightBean.setToken(UserAccountUtil.getInstance().getUserToken());

        DeleteSightBean.SceneBean newBean = new DeleteSightBean.SceneBean();
        newBean.setId(sceneBean.getId());
        deleteSightBean.setScene(newBean);
        sightPresenter.deleteSight(GsonUtil.getInstance().ToJsonString(deleteSightBean), SightDetailActivity.this, true);
    }

    /**
     * Fills the full-screen picker with the current pool and, on confirm, marks the picked pool
     * entry selected and appends it to AddSightdata, then refreshes the list.
     */
    private void showDeviceSeletePop() {
        // Hides the keyboard before the picker is shown.
        hideSoftInput();
        if (deviceSelcetPop == null) {
            deviceSelcetPop = new DeviceSelectPop(mActivity);
        }
        deviceSelcetPop.setPopupViewTitle(getString(R.string.pop_add_device));
        deviceSelcetPop.setData(data);
        // The popup is sized to the whole screen each time it opens.
        deviceSelcetPop.setHeight(ScreenUtils.getScreenHeight(mActivity));
        deviceSelcetPop.setWidth(ScreenUtils.getScreenWidth(mActivity));
        deviceSelcetPop.showPopupWindow();
        deviceSelcetPop.setPopupWindowSureClickListener(new DeviceSelectPop.onBtnClickCallBack() {
            @Override
            public void onSureClick(int position) {
                // position indexes the pool in data, and the same object is shared by both lists,
                // so the isSelect flag is seen in both.
                data.get(position).isSelect = true;
                AddSightdata.add(data.get(position));
                addSightDeviceAdapter.notifyDataSetChanged();
            }
        });

    }


    /**
     * Builds the adapter once over AddSightdata; later calls only refresh it. Shared scenes get an
     * adapter in read-only mode, new scenes never do.
     */
    private void initAdapter() {
        if (addSightDeviceAdapter == null) {
            if (isEdit) {
                addSightDeviceAdapter = new AddSightDeviceAdapter(R.layout.adapter_added_device_list, AddSightdata, sceneBean.isShare());
            } else {
                addSightDeviceAdapter = new AddSightDeviceAdapter(R.layout.adapter_added_device_list, AddSightdata, false);
            }
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);//这里有两项，水平与纵向。
            selectedDevices.setLayoutManager(linearLayoutManager);
            // Adds a transparent 5-unit gap below each row as spacing.
            selectedDevices.addItemDecoration(new RxRecyclerViewDivider(0, 0, 5, Color.TRANSPARENT));
            selectedDevices.setAdapter(addSightDeviceAdapter);
            addSightDeviceAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    dialogUtils.showConfirmDialog(getResources().getString(R.string.notice), getResources().getString(R.string.delete_sight_or_not), getResources().getString(R.string.delete_btn_name), new DialogClickListener() {
                        @Override
                        public void sure() {
                            // The removed item is looked up in the pool by indexOf, which relies
                            // on the entry being the same object (or equal to one) in data, so its
                            // isSelect flag can be cleared before removal.
                            int listNum = data.indexOf(AddSightdata.get(position));

                            data.get(listNum).isSelect = false;
                            // Removes by the row position captured when the child view was
                            // clicked.
                            AddSightdata.remove(position);
                            addSightDeviceAdapter.notifyDataSetChanged();
                        }

                        @Override
                        public void cancel() {

                        }
                    });


                }
            });
        } else {
            addSightDeviceAdapter.notifyDataSetChanged();
        }


    }


    /***
     * 创建或修改朝向
     *
     */
    public void creatNewSightBean() {
        // Create path: validates the clocks, works out sceneType and timing flag, then builds
        // either the once request or the repeating request depending on isexecuted.
        if (!isEdit) {
//未编辑 创建新的
            String startTime = sightContentBean.getClock();
            String stopTime = sightContentBean.getEndClock();
            // A start and end time must be given together: start "08:00:00" with no end asks for
            // an end time, and an end with no start asks for a start time; neither set passes.
            if (!TextUtils.isEmpty(startTime) || !TextUtils.isEmpty(stopTime)) {  //指定时间

                if (TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(stopTime)) {
                    showMsg(getResources().getString(R.string.must_input_start_time));
                    return;
                } else {
                    if (!TextUtils.isEmpty(startTime) && TextUtils.isEmpty(stopTime)) {
                        showMsg(getResources().getString(R.string.must_input_end_time));
                        return;
                    }
                }
            }
            // sceneType is 1 when neither clock is set and 0 otherwise.
            int sceneType = 0;
            if (TextUtils.isEmpty(startTime) && TextUtils.isEmpty(stopTime)) {//无时间设定 默认一次build
                sceneType = 1;
            } else {
                sceneType = 0;
            }
            SightCreateBeanWithoutIsExecute sightCreateBeanWithoutIsExecute = new SightCreateBeanWithoutIsExecute();
            SightCreateBean sightCreateBean = new SightCreateBean();
            // The timing switch is sent as text, 1 for on and 0 for off.
            int timingFlag = 0;//是否定时执行
            if (timingBtn.isChecked()) {
                timingFlag = 1;
            } else {
                timingFlag = 0;
            }
            //执行一次
            if (sightContentBean.getIsexecuted() == 0) {
                // Once branch, taken when isexecuted is 0: builds SightCreateBean with only the
                // user id, on/off 1, recommend "0" and allor "or", then sends isexecuted "0".
                sightCreateBean.setUserid(UserAccountUtil.getInstance().getUserId());

                SightCreateBean.SceneBean newSceneBean = new SightCreateBean.SceneBean();
                newSceneBean.setClock(sightContentBean.getClock());
                newSceneBean.setCommand(sightContentBean.getCommand());
                newSceneBean.setEndClock(sightContentBean.getEndClock());
                newSceneBean.setName(sightName.getText().toString());
                newSceneBean.setOnoff(1);
                newSceneBean.setRecommend("0");//这里都默认给0
                newSceneBean.setSceneType(sceneType);
                newSceneBean.setTimeZone(sightContentBean.getTimeZone());
                newSceneBean.setTimerStatus(timingFlag + "");
                newSceneBean.setAllor("or");

                // With no clock the repeat is empty; otherwise a single day number is derived from
                // TimeUtils.getDayOfWeek() minus one, with 0 mapped to 7: a value of 1 gives "7",
                // a value of 4 gives "3".
                if (TextUtils.isEmpty(sightContentBean.getClock())) { //没设置时间
                    newSceneBean.setRepeat("");
                } else {
                    if ((TimeUtils.getDayOfWeek() - 1) == 0) {
                        newSceneBean.setRepeat("7");
                    } else {
                        newSceneBean.setRepeat((TimeUtils.getDayOfWeek() - 1) + "");
                    }
                }
                List<SightCreateBean.SceneBean.OperationlistBean> operationlistBeanList = new ArrayList<>();
                // Each chosen device contributes one entry per kept operation, carrying its devid,
                // linkerid and productid with the operation's name and method.
                for (int m = 0; m < AddSightdata.size(); m++) {
                    DeviceListBean.ExecutablelistBean executablelistBean = AddSightdata.get(m);
                    List<DeviceListBean.ExecutablelistBean.OperationListBean> OperationListBeans = executablelistBean.getOperationList();

                    for (int n = 0; n < OperationListBeans.size(); n++) {
                        DeviceListBean.ExecutablelistBean.OperationListBean opBean = OperationListBeans.get(n);
                        // Operations are filtered by the scene's command: when it equals the
                        // withdrawal string, operations whose name contains "打开" are skipped; for
                        // any other command, those whose name contains "关闭" are skipped. A device
                        // whose operations match neither text keeps all of them. The same filter
                        // is used in all four request builders.
                        if (TextUtils.equals(sightContentBean.getCommand(), getResources().getString(R.string.withdrawal_chinese))) {//撤防的朝向
                            if (opBean.getMename().contains("打开")) {//排除掉打开的操作
                                continue;
                            }
                        } else {//布防的朝向
                            if (opBean.getMename().contains("关闭")) {//排除掉关闭的操作
                                continue;
                            }
                        }
                        SightCreateBean.SceneBean.OperationlistBean newOperationlistBean = new SightCreateBean.SceneBean.OperationlistBean();
                        newOperationlistBean.setDevid(executablelistBean.getDevid());
                        newOperationlistBean.setLinkerid(executablelistBean.getLinkerid());
                        newOperationlistBean.setMename(opBean.getMename());
                        newOperationlistBean.setMethod(opBean.getMethod());
                        newOperationlistBean.setProductid(executablelistBean.getProductId());

                        operationlistBeanList.add(newOperationlistBean);
                    }
                }
                newSceneBean.setOperationlist(operationlistBeanList);
                newSceneBean.setIsexecuted("0");//是否执行一次的参数

                sightCreateBean.setScene(newSceneBean);
                LogUtil.getInstance().e("sight", "创建 sight的数据：" + GsonUtil.getInstance().ToJsonString(sightCreateBean));
                // The reply arrives as CREAT_SIGHT in HttpRequestSuccess, which posts a CreatSight
                // event and closes the screen.
                sightPresenter.createSight(GsonUtil.getInstance().ToJsonString(sightCreateBean), SightDetailActivity.this, true);

            } else {//执行多次的edit

                // Repeating branch, for any non-zero isexecuted: the same fields as the once
                // branch but through the bean type without the isexecuted field.
                sightCreateBeanWithoutIsExecute.setUserid(UserAccountUtil.getInstance().getUserId());

                SightCreateBeanWithoutIsExecute.SceneBean newNoExeSceneBean = new SightCreateBeanWithoutIsExecute.SceneBean();
                newNoExeSceneBean.setClock(sightContentBean.getClock());
                newNoExeSceneBean.setCommand(sightContentBean.getCommand());
                newNoExeSceneBean.setEndClock(sightContentBean.getEndClock());
                newNoExeSceneBean.setName(sightName.getText().toString());
                newNoExeSceneBean.setOnoff(1);

                newNoExeSceneBean.setRecommend("0");//这里都默认给0
                newNoExeSceneBean.setSceneType(sceneType);
                newNoExeSceneBean.setTimeZone(sightContentBean.getTimeZone());
                newNoExeSceneBean.setTimerStatus(timingFlag + "");
                newNoExeSceneBean.setAllor("or");

                // Only the working-days, every-day and weekend labels are expanded to day lists
                // here. Any other repeat value is sent as it stands.
                if (TextUtils.equals(sightContentBean.getRepeat(), getResources().getString(R.string.working_days))) {
                    // Example: a repeat equal to the working-days label becomes "1,2,3,4,5"; the
                    // every-day label becomes "1,2,3,4,5,6,7"; the weekend label becomes "6,7".
                    newNoExeSceneBean.setRepeat("1,2,3,4,5");
                } else if (TextUtils.equals(sightContentBean.getRepeat(), getResources().getString(R.string.every_day))) {
                    newNoExeSceneBean.setRepeat("1,2,3,4,5,6,7");
                } else if (TextUtils.equals(sightContentBean.getRepeat(), getResources().getString(R.string.weekend))) {
                    newNoExeSceneBean.setRepeat("6,7");
                } else {
                    newNoExeSceneBean.setRepeat(sightContentBean.getRepeat());
                }

                // Same filter and per-device expansion as in the once branch, into the repeating
                // bean's operation type.
                List<SightCreateBeanWithoutIsExecute.SceneBean.OperationlistBean> operationlistBeanList = new ArrayList<>();
                for (int m = 0; m < AddSightdata.size(); m++) {
                    DeviceListBean.ExecutablelistBean executablelistBean = AddSightdata.get(m);
                    List<DeviceListBean.ExecutablelistBean.OperationListBean> OperationListBeans = executablelistBean.getOperationList();

                    for (int n = 0; n < OperationListBeans.size(); n++) {
                        DeviceListBean.ExecutablelistBean.OperationListBean opBean = OperationListBeans.get(n);
                        if (TextUtils.equals(sightContentBean.getCommand(), getResources().getString(R.string.withdrawal_chinese))) {

                            if (opBean.getMename().contains("打开")) {//排除掉打开的操作
                                continue;
                            }
                        } else {

                            if (opBean.getMename().contains("关闭")) {//排除掉关闭的操作
                                continue;
                            }
                        }
                        SightCreateBeanWithoutIsExecute.SceneBean.OperationlistBean newNoExeOperationlistBean = new SightCreateBeanWithoutIsExecute.SceneBean.OperationlistBean();
                        newNoExeOperationlistBean.setDevid(executablelistBean.getDevid());
                        newNoExeOperationlistBean.setLinkerid(executablelistBean.getLinkerid());
                        newNoExeOperationlistBean.setMename(opBean.getMename());
                        newNoExeOperationlistBean.setMethod(opBean.getMethod());
                        newNoExeOperationlistBean.setProductid(executablelistBean.getProductId());

                        operationlistBeanList.add(newNoExeOperationlistBean);
                    }
                }
                newNoExeSceneBean.setOperationlist(operationlistBeanList);
                sightCreateBeanWithoutIsExecute.setScene(newNoExeSceneBean);
                LogUtil.getInstance().e("sight", "创建 sight的数据：" + GsonUtil.getInstance().ToJsonString(sightCreateBeanWithoutIsExecute));
                sightPresenter.createSight(GsonUtil.getInstance().ToJsonString(sightCreateBeanWithoutIsExecute), SightDetailActivity.this, true);

            }


        } else {//修改
            sceneBean.getSceneType();
            SightModifyBean sightModifyBean = new SightModifyBean();
            SightModifyBeanWithoutIsExecute sightModifyBeanWithoutIsExecute = new SightModifyBeanWithoutIsExecute();

            // Full scene list held by UserAccountUtil, searched below for a scene whose masterid
            // points at the one being edited.
            List<SightListBean.ScenelistBean> scenelistBeans = UserAccountUtil.getInstance().getScenelistAllBeans();

            int timingFlag = 0;
            // Unlike the create path, the update beans take the timing flag as a number.
            if (timingBtn.isChecked()) {
                timingFlag = 1;
            } else {
                timingFlag = 0;
            }

            String newStartTime = sightContentBean.getClock();
            String newStopTime = sightContentBean.getEndClock();

            // Same start/end pairing rule as the create path.
            if (!TextUtils.isEmpty(newStartTime) || !TextUtils.isEmpty(newStopTime)) {  //指定时间

                if (TextUtils.isEmpty(newStartTime) && !TextUtils.isEmpty(newStopTime)) {
                    showMsg(getResources().getString(R.string.must_input_start_time));
                    return;
                } else {
                    if (!TextUtils.isEmpty(newStartTime) && TextUtils.isEmpty(newStopTime)) {
                        showMsg(getResources().getString(R.string.must_input_end_time));
                        return;
                    }
                }
            }
            int sceneType1 = 0;
            // Here sceneType is also 1 when both clocks are the text "0", which is how the stored
            // scene can mark no time.
            if ((TextUtils.isEmpty(newStartTime) && TextUtils.isEmpty(newStopTime)) || (TextUtils.equals(newStartTime, "0") && TextUtils.equals(newStopTime, "0"))) {//无时间设定 默认一次build
                sceneType1 = 1;
            } else {
                sceneType1 = 0;
            }
            //执行一次的edit
            if (sightContentBean.isOnlyOnce()) {
                // Once branch of the update, chosen by onlyOnce (isexecuted not empty and not "2")
                // rather than by the isexecuted number used on the create path; sends user id and
                // token.
                sightModifyBean.setUserid(UserAccountUtil.getInstance().getUserId());
                sightModifyBean.setToken(UserAccountUtil.getInstance().getUserToken());

                //创建一次性策略和创建循环重复策略的id取值是不同的
                SightModifyBean.SceneBean newSceneBean = new SightModifyBean.SceneBean();

                // When the command changed, id and masterid are taken from a scene in the full
                // list whose masterid equals this scene's id; no break here, so the last such
                // scene wins. If none matches, both stay unset. An unchanged command sends this
                // scene's own id with an empty masterid.
                if (!TextUtils.equals(sceneBean.getCommand(), sightContentBean.getCommand())) {//执行内容发生了改变
                    for (int m = 0; m < scenelistBeans.size(); m++) {
                        SightListBean.ScenelistBean sceneBean = scenelistBeans.get(m);
                        if (TextUtils.equals(this.sceneBean.getId(), sceneBean.getMasterid())) {//找到

                            newSceneBean.setMasterid(sceneBean.getMasterid());
                            newSceneBean.setId(sceneBean.getId());
                        }
                    }
                } else {
                    newSceneBean.setMasterid("");
                    newSceneBean.setId(this.sceneBean.getId());
                }


                newSceneBean.setClock(sightContentBean.getClock());
                newSceneBean.setCommand(sightContentBean.getCommand());
                newSceneBean.setEndClock(sightContentBean.getEndClock());
                newSceneBean.setName(sightName.getText().toString());
                newSceneBean.setOnoff(1);
                newSceneBean.setRecommend("0");//这里都默认给0
                newSceneBean.setSceneType(sceneType1);
                newSceneBean.setTimeZone(sightContentBean.getTimeZone());
                newSceneBean.setTimerStatus(timingFlag);
                newSceneBean.setAllor("or");

                // The update once branch always derives the repeat from the current day, even with
                // no clock set; the same minus-one, 0-to-7 mapping as on the create path.
                if ((TimeUtils.getDayOfWeek() - 1) == 0) {
                    newSceneBean.setRepeat("7");
                } else {
                    newSceneBean.setRepeat((TimeUtils.getDayOfWeek() - 1) + "");
                }


                List<SightModifyBean.SceneBean.OperationlistBean> operationlistBeanList = new ArrayList<>();

                for (int m = 0; m < AddSightdata.size(); m++) {
                    DeviceListBean.ExecutablelistBean executablelistBean = AddSightdata.get(m);
                    List<DeviceListBean.ExecutablelistBean.OperationListBean> OperationListBeans = executablelistBean.getOperationList();
                    for (int n = 0; n < OperationListBeans.size(); n++) {
                        DeviceListBean.ExecutablelistBean.OperationListBean opBean = OperationListBeans.get(n);
                        if (TextUtils.equals(sightContentBean.getCommand(), getResources().getString(R.string.withdrawal_chinese))) {

                            if (opBean.getMename().contains("打开")) {//排除掉打开的操作
                                continue;
                            }
                        } else {

                            if (opBean.getMename().contains("关闭")) {//排除掉关闭的操作
                                continue;
                            }
                        }
                        SightModifyBean.SceneBean.OperationlistBean newOperationlistBean = new SightModifyBean.SceneBean.OperationlistBean();
                        newOperationlistBean.setDevid(executablelistBean.getDevid());
                        newOperationlistBean.setLinkerid(executablelistBean.getLinkerid());
                        newOperationlistBean.setMename(opBean.getMename());
                        newOperationlistBean.setMethod(opBean.getMethod());
                        newOperationlistBean.setProductid(executablelistBean.getProductId());

                        operationlistBeanList.add(newOperationlistBean);
                    }
                }
                newSceneBean.setOperationlist(operationlistBeanList);
                // Sent as the number 0 here, while the create path sends the text "0".
                newSceneBean.setIsexecuted(0);//是否执行一次的参数

                sightModifyBean.setScene(newSceneBean);
                LogUtil.getInstance().e("sight", "修改 sight的数据：" + GsonUtil.getInstance().ToJsonString(newSceneBean));
                // Only the scene part is logged, but the whole request with credentials is sent;
                // the reply arrives as MODIFY_SIGHT.
                sightPresenter.updateSightInfo(GsonUtil.getInstance().ToJsonString(sightModifyBean), SightDetailActivity.this, true);

            } else {//执行多次的edit

                // Repeating branch of the update, taken when onlyOnce is false.
                sightModifyBeanWithoutIsExecute.setUserid(UserAccountUtil.getInstance().getUserId());
                sightModifyBeanWithoutIsExecute.setToken(UserAccountUtil.getInstance().getUserToken());

                //创建重复多次策略和创建单次性策略的id取值是不同的
                SightModifyBeanWithoutIsExecute.SceneBean newSceneBean = new SightModifyBeanWithoutIsExecute.SceneBean();

                // Same id lookup as the once branch, except the loop stops at the first matching
                // scene.
                if (!TextUtils.equals(sceneBean.getCommand(), sightContentBean.getCommand())) {//执行内容发生了改变
                    for (int m = 0; m < scenelistBeans.size(); m++) {
                        SightListBean.ScenelistBean sceneBean = scenelistBeans.get(m);
                        if (TextUtils.equals(this.sceneBean.getId(), sceneBean.getMasterid())) {//找到

                            newSceneBean.setMasterid(sceneBean.getMasterid());
                            newSceneBean.setId(sceneBean.getId());
                            break;
                        }
                    }
                } else {
                    newSceneBean.setMasterid("");
                    newSceneBean.setId(this.sceneBean.getId());
                }

                newSceneBean.setClock(sightContentBean.getClock());
                newSceneBean.setCommand(sightContentBean.getCommand());
                newSceneBean.setEndClock(sightContentBean.getEndClock());
                newSceneBean.setName(sightName.getText().toString());
                newSceneBean.setOnoff(1);

                newSceneBean.setRecommend("0");//这里都默认给0
                newSceneBean.setSceneType(sceneType1);
                newSceneBean.setTimeZone(sightContentBean.getTimeZone());
                newSceneBean.setTimerStatus(timingFlag);
                newSceneBean.setAllor("or");

                // Same mapping of the three repeat labels to day lists; other values pass through
                // as they are.
                if (TextUtils.equals(sightContentBean.getRepeat(), getResources().getString(R.string.working_days))) {
                    newSceneBean.setRepeat("1,2,3,4,5");
                } else if (TextUtils.equals(sightContentBean.getRepeat(), getResources().getString(R.string.every_day))) {
                    newSceneBean.setRepeat("1,2,3,4,5,6,7");
                } else if (TextUtils.equals(sightContentBean.getRepeat(), getResources().getString(R.string.weekend))) {
                    newSceneBean.setRepeat("6,7");
                } else {
                    newSceneBean.setRepeat(sightContentBean.getRepeat());
                }


                List<SightModifyBeanWithoutIsExecute.SceneBean.OperationlistBean> operationlistBeanList = new ArrayList<>();

                for (int m = 0; m < AddSightdata.size(); m++) {
                    DeviceListBean.ExecutablelistBean executablelistBean = AddSightdata.get(m);
                    List<DeviceListBean.ExecutablelistBean.OperationListBean> OperationListBeans = executablelistBean.getOperationList();
                    for (int n = 0; n < OperationListBeans.size(); n++) {
                        DeviceListBean.ExecutablelistBean.OperationListBean opBean = OperationListBeans.get(n);
                        if (TextUtils.equals(sightContentBean.getCommand(), getResources().getString(R.string.withdrawal_chinese))) {
                            if (opBean.getMename().contains("打开")) {//排除掉打开的操作
                                continue;
                            }
                        } else {
                            if (opBean.getMename().contains("关闭")) {//排除掉关闭的操作
                                continue;
                            }
                        }

                        SightModifyBeanWithoutIsExecute.SceneBean.OperationlistBean newOperationlistBean = new SightModifyBeanWithoutIsExecute.SceneBean.OperationlistBean();
                        newOperationlistBean.setDevid(executablelistBean.getDevid());
                        newOperationlistBean.setLinkerid(executablelistBean.getLinkerid());
                        newOperationlistBean.setMename(opBean.getMename());
                        newOperationlistBean.setMethod(opBean.getMethod());
                        newOperationlistBean.setProductid(executablelistBean.getProductId());

                        operationlistBeanList.add(newOperationlistBean);
                    }
                }
                // The operation list is rebuilt from the currently chosen devices, so devices
                // removed on this screen are dropped from the stored scene.
                newSceneBean.setOperationlist(operationlistBeanList);

                sightModifyBeanWithoutIsExecute.setScene(newSceneBean);
                LogUtil.getInstance().e("sight", "修改 sight的数据：" + GsonUtil.getInstance().ToJsonString(newSceneBean));
                sightPresenter.updateSightInfo(GsonUtil.getInstance().ToJsonString(sightModifyBeanWithoutIsExecute), SightDetailActivity.this, true);
            }
        }
    }


    /**
     * Handles replies by event id: the device list fills the pool and edit selections,
     * create/delete/modify post an RxBus event and finish, and 30029 flips the stored timer
     * status.
     */
    @Override
    public void HttpRequestSuccess(int evenId, Object object) {
        super.HttpRequestSuccess(evenId, object);
        switch (evenId) {
            case EventIdConstant.SIGHT_DEVICE_LIST:

                Gson gson = new Gson();
                // The object is expected to be the raw JSON string of the response.
                DeviceListBean deviceListBean = gson.fromJson((String) object, DeviceListBean.class);
                List<DeviceListBean.ExecutablelistBean> executablelist = deviceListBean.getExecutablelist();
                //去掉
                data.clear();
                // Rebuilds the pool from scratch, skipping devices with no operations and devices
                // whose product id equals either of the two excluded UrlConstant ids.
                // getProductId() is dereferenced, so a null product id on an entry with operations
                // would throw.
                for (int i = 0; i < executablelist.size(); i++) {
                    if (executablelist.get(i).getOperationList() == null || executablelist.get(i).getOperationList().size() == 0) {
                        continue;
                    } else {
                        if (executablelist.get(i).getProductId().equals(UrlConstant.DEV_PRODUCTID_AF_LINKER) || executablelist.get(i).getProductId().equals(UrlConstant.DEV_PRODUCTID_PRODUCTID_RWPEATER)) {
                            continue;
                        } else {
                            data.add(executablelist.get(i));
                        }
                    }
                }

                //全部获取到了，可以进行原有数据赋值
                if (sceneBean != null) {
                    //得到场景数据,为编辑模式
                    List<SightListBean.ScenelistBean.OperationlistBean> operationlistBeans = sceneBean.getOperationlist();
                    // A missing operation list is treated as empty, so no device is preselected.
                    if (operationlistBeans == null) {
                        operationlistBeans = new ArrayList<>();
                    }

                    // For an editable scene, each stored operation's devid is matched against the
                    // pool and the matching pool entry is selected and added to AddSightdata.
                    if (!sceneBean.isShare()) {//不是共享的朝向

                        for (int i = 0; i < operationlistBeans.size(); i++) {
                            String devId = operationlistBeans.get(i).getDevid();  //获取朝向中所有的devId

                            for (int j = 0; j < data.size(); j++) {//遍历data内涵的所有executable Devices,一样则添加进去
                                if (TextUtils.equals(devId, data.get(j).getDevid())) {
                                    // A scene often holds several operations on one device; the
                                    // contains check adds each pool entry only once. Example:
                                    // operations on devices A, A, B give two chosen devices.
                                    if (!AddSightdata.contains(data.get(j))) {//避免获取的 executable Devices 重复添加
                                        AddSightdata.add(data.get(j));
                                        data.get(j).isSelect = true;
                                    }

                                }
                            }
                        }
                    } else {//共享的朝向
                        // A shared scene's devices may not be in this user's pool, so they are
                        // rebuilt from the scene itself with only devid, product id and nickname;
                        // they carry no operation list, and saving is hidden for shared scenes.
                        AddSightdata.clear();
                        List<DeviceListBean.ExecutablelistBean> executablelistBeans = new ArrayList<>();
                        for (SightListBean.ScenelistBean.OperationlistBean item : operationlistBeans) {
                            DeviceListBean.ExecutablelistBean executablelistBean = new DeviceListBean.ExecutablelistBean();
                            executablelistBean.setDevid(item.getDevid());
                            executablelistBean.setProductId(item.getProductid());
                            executablelistBean.setNickName(item.getDevNickName());
                            executablelistBeans.add(executablelistBean);
                        }
                        AddSightdata.addAll(executablelistBeans);
                    }

                    // Hands AddSightdata to the adapter and refreshes the list.
                    addSightDeviceAdapter.setNewData(AddSightdata);
                }

                break;
            case EventIdConstant.CREAT_SIGHT:
                showMsg(getString(R.string.show_success_add));
                // Posting these events lets other screens listening on RxBusWc reload their scene
                // lists before this one closes.
                RxBusWc.getInstance().post(new MsgEvent(RxBusEventId.CreatSight, 1, "add"));
                finish();
                break;
            case EventIdConstant.DELETE_SIGHT:
                showMsg(getString(R.string.delete_sight_success));
                RxBusWc.getInstance().post(new MsgEvent(RxBusEventId.DeleteSight, 1, "delete"));
                finish();
                break;
            // Event 30029 succeeded: the stored timer status is flipped between 0 and 1 and the
            // switch follows it.
            case 30029:

                if (sceneBean.getTimerStatus() == 0) {
                    timingBtn.setChecked(true);
                    sceneBean.setTimerStatus(1);
                } else {
                    timingBtn.setChecked(false);
                    sceneBean.setTimerStatus(0);
                }
                break;
            case EventIdConstant.MODIFY_SIGHT:
                showMsg(getString(R.string.show_sucess_edit));
                RxBusWc.getInstance().post(new MsgEvent(RxBusEventId.ModifySight, 1, "modify"));
                finish();
                break;
            default:
                break;

        }
    }

    /**
     * Request failures: for event 30029 the switch is set back to match the stored timer status,
     * then for every event the loading dialog is dismissed and the server message is shown.
     */
    @Override
    public void HttpRequestFail(int evenId, final String message) {
        super.HttpRequestFail(evenId, message);
        // Status 0 forces the switch off and any other status forces it on, undoing the user's
        // change.
        if (evenId == 30029) {

            if (sceneBean.getTimerStatus() == 0) {
                timingBtn.setChecked(false);

            } else {
                timingBtn.setChecked(true);
            }

        }
        // Posted to the UI thread so the dialog and toast are handled there.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissDialog();
                ToastUtils.show(mActivity, message);
            }
        });
    }

    /**
     * Takes back the content bean edited in SightContentOfExecutionActivity under request code 1;
     * a null intent or bean keeps the current one.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The returned bean fully replaces sightContentBean, so clocks, command and repeat all
        // come from the content screen.
        if (requestCode == 1 && data != null) {
            SightContentBean sightContentBean = (SightContentBean) data.getSerializableExtra(IntentUtil.getInStance().Param);
            if (sightContentBean != null) {
                this.sightContentBean = sightContentBean;
                if (!TextUtils.isEmpty(sightContentBean.getCommand())) {
                    content.setText("");
                    if (!TextUtils.isEmpty(this.sightContentBean.getClock())) {
                        // Clocks without seconds get ":00" appended: "08:30" splits into 2 parts
                        // and becomes "08:30:00", while "08:30:00" has 3 parts and stays. The end
                        // clock is padded only when a start clock is set.
                        if (!TextUtils.isEmpty(this.sightContentBean.getClock()) && this.sightContentBean.getClock().split(":").length < 3) {
                            this.sightContentBean.setClock(this.sightContentBean.getClock() + ":" + "00");
                        }
                        if (!TextUtils.isEmpty(this.sightContentBean.getEndClock()) && this.sightContentBean.getEndClock().split(":").length < 3) {
                            this.sightContentBean.setEndClock(this.sightContentBean.getEndClock() + ":" + "00");
                        }

                    }
                } else {
                    // An empty command means nothing was set, so the not-set label is shown again.
                    content.setText(getResources().getString(R.string.not_set));
                }

            }
        }
    }

    /**
     * Same behaviour as the back button in the title bar.
     */
    @Override
    public void onBackPressed() {
        if (UsedConstants.isNeedBackToMain) {
            IntentUtil.getInStance().startIntent(SightDetailActivity.this, MainActivity.class);
        }
        finish();
    }

    /**
     * Releases the ButterKnife view bindings made in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
