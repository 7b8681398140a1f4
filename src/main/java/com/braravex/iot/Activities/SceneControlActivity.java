/*
 * Shows one scene's device list and header, and switches the screen between a view mode and an
 * edit mode. onCreate inflates the layout and binds the view fields through ButterKnife. It then
 * fills sceneDeviceList with four sample devices and hands that same list to a SceneDeviceAdapter,
 * so a delete confirmed in the adapter changes the activity's list too. One onClick sorts out
 * every tap by view id. The title right button flips isEdit and tells the adapter to show or hide
 * delete icons, the headline button flips isActive and its status text, and headline taps open the
 * keyboard only while editing.
 */
package com.braravex.iot.Activities;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braravex.iot.R;

import java.util.ArrayList;
import java.util.List;

public class SceneControlActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "SceneControlActivity";

    @BindView(R.id.sceneDeviceRecycler)
    RecyclerView recyclerView;
    @BindView(R.id.backTitle)
    TextView backTitle;
    @BindView(R.id.titleRightBtn)
    ImageButton titleRightBtn;
    @BindView(R.id.sceneHeadlineEdit)
    EditText sceneHeadlineEdit;
    @BindView(R.id.sceneHeadlineStatus)
    TextView sceneHeadlineStatus;
    @BindView(R.id.sceneHeadlineBtn)
    ImageButton sceneHeadlineBtn;
    @BindView(R.id.sceneHeadlineTip)
    TextView sceneHeadlineTip;
    @BindView(R.id.addDeviceBtn)
    Button addDeviceBtn;
    @BindView(R.id.sceneHeadline)
    LinearLayout sceneHeadline;
    @BindView(R.id.sceneHeadlineEditLine)
    View sceneHeadlineEditLine;

    /**
     * Edit-mode flag, false at start. It gates headline editing in onClick and is passed to the
     * adapter through changeShowDelIcon each time it flips.
     */
    private boolean isEdit = false;
    /**
     * Starts true, so the first headline-button tap switches the scene to stopped, with the
     * scene_off icon.
     */
    private boolean isActive = true;    //场景开关 true打开
    /**
     * Owned here but shared by reference with mAdapter, which removes entries from it when the
     * user confirms a delete.
     */
    private List<SceneDevice> sceneDeviceList = new ArrayList<>();
    private SceneDeviceAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scene_control);
        // Binding must run after setContentView and before any annotated field is used; until then
        // those fields are null.
        ButterKnife.bind(this);

        // The list is filled before the adapter is built, so the first layout pass already shows
        // all four devices.
        initSceneDevices();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        mAdapter = new SceneDeviceAdapter(sceneDeviceList);
        recyclerView.setAdapter(mAdapter);

        // All six views share this activity as their listener, and onClick tells them apart by id.
        backTitle.setOnClickListener(this);
        titleRightBtn.setOnClickListener(this);
        sceneHeadline.setOnClickListener(this);
        sceneHeadlineEdit.setOnClickListener(this);
        sceneHeadlineTip.setOnClickListener(this);
        sceneHeadlineBtn.setOnClickListener(this);
    }

    /**
     * 初始化场景中的设备数据
     */
    private void initSceneDevices() {
        SceneDevice device1 = new SceneDevice(R.drawable.lock1_small, "智能门锁1", "执行", "开启报警");
        sceneDeviceList.add(device1);
        SceneDevice device2 = new SceneDevice(R.drawable.sensor_small, "位移传感器1", "执行", "开启报警");
        sceneDeviceList.add(device2);
        SceneDevice device3 = new SceneDevice(R.drawable.sensor_small, "位移传感器2", "执行", "开启报警");
        sceneDeviceList.add(device3);
        SceneDevice device4 = new SceneDevice(R.drawable.sensor_small, "位移传感器3", "执行", "开启报警");
        sceneDeviceList.add(device4);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.backTitle:
                finish();
                break;
            case R.id.sceneHeadline:
            case R.id.sceneHeadlineEdit:
            case R.id.sceneHeadlineTip:
                // Outside edit mode these taps do nothing, so the headline stays read-only. The
                // EditText is enabled here, on the first tap in edit mode, and disabled again when
                // edit mode ends.
                if (isEdit){
                    sceneHeadlineEdit.setEnabled(true);
                    showKeyboard(sceneHeadlineEdit);
                }
                break;
            case R.id.sceneHeadlineBtn:
                isActive = !isActive;
                if(isActive){
                    sceneHeadlineBtn.setBackgroundResource(R.drawable.scene_on);
                    sceneHeadlineStatus.setText("已启动");
                }else{
                    sceneHeadlineBtn.setBackgroundResource(R.drawable.scene_off);
                    sceneHeadlineStatus.setText("已停止");
                }
                break;
            case R.id.titleRightBtn:
                // Each tap toggles the mode. Entering edit mode shows the confirm icon, the
                // underline, the tip and the add button, and hides the status and switch. Leaving
                // edit mode restores the view-mode set.
                isEdit = !isEdit;
                mAdapter.changeShowDelIcon(isEdit);
                if(isEdit){
                    titleRightBtn.setBackgroundResource(R.drawable.btn_confirm_icon_selector);
                    sceneHeadlineEditLine.setVisibility(View.VISIBLE);
                    sceneHeadlineStatus.setVisibility(View.GONE);
                    sceneHeadlineBtn.setVisibility(View.GONE);
                    sceneHeadlineTip.setVisibility(View.VISIBLE);
                    addDeviceBtn.setVisibility(View.VISIBLE);
                }else {
                    titleRightBtn.setBackgroundResource(R.drawable.btn_edit_icon_selector);
                    sceneHeadlineEdit.setEnabled(false);
                    // INVISIBLE rather than GONE keeps the underline's space, so the headline does
                    // not shift between modes.
                    sceneHeadlineEditLine.setVisibility(View.INVISIBLE);
                    sceneHeadlineStatus.setVisibility(View.VISIBLE);
                    sceneHeadlineBtn.setVisibility(View.VISIBLE);
                    sceneHeadlineTip.setVisibility(View.GONE);
                    addDeviceBtn.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 弹出键盘
     * @param editText 获取输入焦点的输入框
     */
    private void showKeyboard(EditText editText) {
        // The soft keyboard attaches to the focused view, so focus is requested before asking the
        // input method to show.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        //显示软键盘
        imm.showSoftInput(editText, 0);
    }

    /**
     * 当场景为空时调用
     */
    public void itemShowEmpty() {
        // Only the text and icon change here. isActive is left as it was, so the next
        // headline-button tap still toggles from the earlier state.
        sceneHeadlineStatus.setText("没有设备");
        sceneHeadlineBtn.setBackgroundResource(R.drawable.scene_off);
    }
}
