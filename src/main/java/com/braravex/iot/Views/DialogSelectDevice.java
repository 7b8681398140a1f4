/*
 * A bottom-anchored multi-select dialog over a caller-supplied list of DeviceSelectBean. A tap
 * toggles the bean's selected flag and adds it to or removes it from userSelected. Confirm
 * dismisses the dialog and then passes userSelected to the callback. Cancel clears the selection,
 * reports selectCancel and then dismisses. Each show() clears userSelected and unsets every bean's
 * flag, so no selection carries over between showings, and the caller's beans are changed in
 * place.
 */
package com.braravex.iot.Views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braravex.iot.Interfaces.DialogSelectDeviceCallBack;
import com.braravex.iot.R;
import com.braravex.iot.Views.adapters.DialogSelectDeviceAdapter;
import com.braravex.iot.beans.DeviceSelectBean;
import com.braravex.iot.utils.LogUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.vondear.rxtools.RxRecyclerViewDivider;

import java.util.ArrayList;
import java.util.List;

public class DialogSelectDevice extends Dialog {
    private Context context;
    @BindView(R.id.dialog_title)
    TextView dialogTitle;
    @BindView(R.id.dialog_content)
    RecyclerView dialogContent;
    @BindView(R.id.sure_btn)
    TextView sureBtn;
    @BindView(R.id.cancel_btn)
    TextView cancelBtn;
    /**
     * The caller's list, kept by reference. The selected flags on its beans are written directly.
     */
    private List<DeviceSelectBean> deviceSelectBeanList;
    /**
     * The running selection in tap order. This same list object goes to deviceSureSelected, so a
     * later show() empties it even if the callback kept the reference.
     */
    private List<DeviceSelectBean> userSelected = new ArrayList<>();
    private DialogSelectDeviceCallBack dialogSelectDeviceCallBack;
    private DialogSelectDeviceAdapter dialogSelectDeviceAdapter;


    public DialogSelectDevice(Context context, int themeResId, List<DeviceSelectBean> beans, DialogSelectDeviceCallBack listener) {
        super(context, themeResId);
        this.context = context;
        this.deviceSelectBeanList = beans;
        dialogSelectDeviceCallBack = listener;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.adapter_dialog_select_device);
        ButterKnife.bind(this);
        initAdapter();
    }

    private void initAdapter() {
        // Created once from the constructor list and reused if onCreate runs again.
        if (dialogSelectDeviceAdapter == null) {
            dialogSelectDeviceAdapter = new DialogSelectDeviceAdapter(context, R.layout.adapter_dialog_select_device_item, deviceSelectBeanList);
        }
        /*
          判断实际列表的长度是否是大于五行,如果大于五行则固定高度为500,让列表滚动
         */
        if (deviceSelectBeanList.size() > 5) {
            // The cast assumes the RecyclerView's parent in this layout is a LinearLayout. The
            // size check runs only at creation, so a list that grows later does not get the fixed
            // height.
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) dialogContent.getLayoutParams(); //取控件dialogContent当前的布局参数
            linearParams.height = 500;// 当控件的高强制设成500象素
            dialogContent.setLayoutParams(linearParams); //使设置好的布局参数应用到控件dialogContent
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        dialogContent.setLayoutManager(layoutManager);
        RxRecyclerViewDivider divider = new RxRecyclerViewDivider(0, 0, 5, 0);
        dialogContent.addItemDecoration(divider);
        dialogSelectDeviceAdapter.openLoadAnimation(3);
        dialogSelectDeviceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                LogUtil.getInstance().e("item", "onItemChildClick: " + position);
                DeviceSelectBean bean = deviceSelectBeanList.get(position);
                // Toggle: tapping an unselected bean flags it and appends it, and tapping it again
                // unflags it and removes it again.
                if (bean.isSelected()) {
                    bean.setSelected(false);

                    // contains and remove match with equals.
                    if (userSelected.contains(bean)) {
                        userSelected.remove(bean);
                    }
                } else {
                    // There is no contains check before adding. Duplicates are avoided only
                    // because the flag and the list change together, and show() resets both.
                    userSelected.add(bean);

                    bean.setSelected(true);
                }
                // A full refresh redraws every row so the changed flag shows.
                dialogSelectDeviceAdapter.notifyDataSetChanged();
            }
        });
        dialogContent.setAdapter(dialogSelectDeviceAdapter);


    }


    public void setTitle(String title) {
        dialogTitle.setText(title);
    }

    @OnClick({R.id.sure_btn, R.id.cancel_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sure_btn:
                // Confirm dismisses before reporting, while cancel reports first and dismisses
                // after.
                dismiss();
                if (dialogSelectDeviceCallBack != null) {
                    dialogSelectDeviceCallBack.deviceSureSelected(userSelected);
                }
                break;
            case R.id.cancel_btn:
                // The list is emptied before selectCancel, so on cancel the selection is already
                // gone.
                userSelected.clear();
                if (dialogSelectDeviceCallBack != null) {
                    dialogSelectDeviceCallBack.selectCancel();
                }
                dismiss();
                break;
        }
    }


    private void reset() {
        // Unsets every bean in the caller's list, not only those in userSelected.
        for (DeviceSelectBean s : deviceSelectBeanList) {
            s.setSelected(false);
        }
        dialogSelectDeviceAdapter.notifyDataSetChanged();
    }

    @Override
    public void show() {
        // super.show() comes first because it runs onCreate on the first showing, which creates
        // the adapter that reset() notifies.
        super.show();
        //重置selected
        if (userSelected != null && userSelected.size() > 0) {
            userSelected.clear();
        }
        reset();
        //设置dialog的位置在底部
        Window window = getWindow();
        // The layout parameters are changed after the dialog is shown and reapplied to the window
        // on every show.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;   // 底部
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;   // 宽度持平
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Ten pixels of horizontal padding on each side of the full-width window.
        getWindow().getDecorView().setPadding(10, 0, 10, 0);
        getWindow().setAttributes(lp);

    }
}
