/*
 * A full-screen dialog listing five repeat choices: once, every day, working days, weekend and
 * custom. Tapping a row marks only that row as selected, turns it into a day-number string in
 * selectInfo, and reports the index through the callback. Choosing custom (index 4) reports it and
 * closes the dialog at once. Confirming sends selectInfo through repeateTime, or shows a toast if
 * no string has been built yet.
 */
package com.braravex.iot.Views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.braravex.iot.Interfaces.RepeatTimeCallBack;
import com.braravex.iot.R;
import com.braravex.iot.Views.adapters.RepeatTimeAdapter;
import com.braravex.iot.beans.sight.SightExecuteTimeBean;
import com.braravex.iot.utils.LogUtil;
import com.braravex.iot.utils.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.vondear.rxtools.RxDeviceUtils;
import com.vondear.rxtools.RxRecyclerViewDivider;

import java.util.ArrayList;
import java.util.List;

public class RepeatTimeDialog extends Dialog {

    private Context context;

    @BindView(R.id.repeat_items)
    RecyclerView repeatItems;
    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.sure)
    TextView sure;

    private RepeatTimeCallBack repeatTimeCallBack;

    private Unbinder unbinder;

    private RepeatTimeAdapter repeatTimeAdapter;

    /**
     * "0" means once. Otherwise it holds comma-separated day numbers from 1 to 7. It stays null
     * until row 0–3 is chosen, and choosing custom leaves it unchanged.
     */
    private String selectInfo;

    private List<SightExecuteTimeBean> firstExcuteTimeList = new ArrayList<>();

    private List<SightExecuteTimeBean> secondExcuteTimeList = new ArrayList<>();


    /**
     * -1 means no row is preselected. Any other value must be 0–4, or firstExcuteTimeList.get
     * throws.
     */
    private int selectedIndex = -1;


    /**
     * The callback is used without a null check in currentSelect and on confirm, so it must not be
     * null.
     */
    public RepeatTimeDialog(Context context, int themeResId, int selectedIndex, RepeatTimeCallBack repeatTimeCallBack) {
        super(context, themeResId);
        this.context = context;
        this.repeatTimeCallBack = repeatTimeCallBack;
        this.selectedIndex = selectedIndex;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_repeat_time_layout);
        unbinder = ButterKnife.bind(this);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        lp.height = RxDeviceUtils.getScreenHeight(getContext());
        // Both dimensions are set to the screen size, so the dialog fills the screen.
        lp.width = RxDeviceUtils.getScreenWidth(getContext());
        dialogWindow.setAttributes(lp);
        initItemData();
    }


    private void initItemData() {

        SightExecuteTimeBean excuteTimeBean = new SightExecuteTimeBean();
        excuteTimeBean.setExcuteTimeName(context.getResources().getString(R.string.only_once));
        excuteTimeBean.setExcuteTimeTime("");

        SightExecuteTimeBean excuteTimeBeanTwo = new SightExecuteTimeBean();
        excuteTimeBeanTwo.setExcuteTimeName(context.getResources().getString(R.string.every_day));
        excuteTimeBeanTwo.setExcuteTimeTime("");

        SightExecuteTimeBean excuteTimeBeanThree = new SightExecuteTimeBean();
        excuteTimeBeanThree.setExcuteTimeName(context.getResources().getString(R.string.working_days));
        excuteTimeBeanThree.setExcuteTimeTime("");

        SightExecuteTimeBean excuteTimeBeanFour = new SightExecuteTimeBean();
        excuteTimeBeanFour.setExcuteTimeName(context.getResources().getString(R.string.weekend));
        excuteTimeBeanFour.setExcuteTimeTime("");

        SightExecuteTimeBean excuteTimeBeanFive = new SightExecuteTimeBean();
        excuteTimeBeanFive.setExcuteTimeName(context.getResources().getString(R.string.custom));
        excuteTimeBeanFive.setExcuteTimeTime("");

        // The order here defines the positions that constructResult and currentSelect check: 0
        // once, 1 every day, 2 working days, 3 weekend, 4 custom.
        firstExcuteTimeList.add(excuteTimeBean);
        firstExcuteTimeList.add(excuteTimeBeanTwo);
        firstExcuteTimeList.add(excuteTimeBeanThree);
        firstExcuteTimeList.add(excuteTimeBeanFour);
        firstExcuteTimeList.add(excuteTimeBeanFive);

        // Marking the row before the adapter is built means the first draw already shows it.
        // constructResult also fills selectInfo, so confirm works without a tap. With 4,
        // selectInfo stays null.
        if(selectedIndex != -1){
            firstExcuteTimeList.get(selectedIndex).setSelected(true);
            constructResult(selectedIndex);
        }

        if (null == repeatTimeAdapter) {

            repeatTimeAdapter = new RepeatTimeAdapter(R.layout.adapter_repeat_time, firstExcuteTimeList);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            repeatItems.setLayoutManager(layoutManager);
            repeatItems.addItemDecoration(new RxRecyclerViewDivider(
                    0, 0, 3, 0));



            repeatItems.setAdapter(repeatTimeAdapter);
            // Row clicks and child-view clicks run the same three steps. currentSelect runs last
            // because for custom it dismisses the dialog.
            repeatTimeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                    LogUtil.getInstance().e("position", "position:" + position);

                    resetSelections(position);
                    RepeatTimeDialog.this.constructResult(position);
                    RepeatTimeDialog.this.currentSelect(position);
                }
            });

            repeatTimeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    resetSelections(position);
                    RepeatTimeDialog.this.constructResult(position);
                    RepeatTimeDialog.this.currentSelect(position);
                }
            });
        } else {
            repeatTimeAdapter.setNewData(firstExcuteTimeList);
        }
    }

    /**
     * Maps a position to its day string. For example, position 2 gives "1,2,3,4,5" (Monday to
     * Friday, going by the row label). Position 4 or any other value leaves selectInfo unchanged.
     */
    public void constructResult(int pos) {
        if (pos == 0) {

            selectInfo = "0";

        } else if (pos == 1) {

            selectInfo = "1,2,3,4,5,6,7";

        } else if (pos == 2) {

            selectInfo = "1,2,3,4,5";

        } else if (pos == 3) {

            selectInfo = "6,7";

        }

    }

    public void currentSelect(int pos) {
        repeatTimeCallBack.selectIndex(pos);
        // Custom closes the dialog here, right after selectIndex, without calling repeateTime.
        if (pos == 4) {
            dismiss();
        }
    }


    /**
     * Leaves exactly one row selected, then redraws every row so the old highlight is cleared.
     */
    private void resetSelections(int selIndex) {
        for (int i = 0; i < firstExcuteTimeList.size(); i++) {
            if (i == selIndex) {
                firstExcuteTimeList.get(i).setSelected(true);
            } else {
                firstExcuteTimeList.get(i).setSelected(false);
            }
        }

        repeatTimeAdapter.notifyDataSetChanged();
    }


    @OnClick({R.id.cancel, R.id.sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                dismiss();
                break;
            case R.id.sure:
                // TextUtils.isEmpty is true for both null and "", so confirming before choosing
                // row 0–3 only shows the toast.
                if (TextUtils.isEmpty(selectInfo)) {
                    ToastUtils.show(context, context.getResources().getString(R.string.select_repeat_empty));
                } else {
                    repeatTimeCallBack.repeateTime(selectInfo);
                    dismiss();
                }
                break;
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Binds again only after onStop has cleared the views. On the first show, onCreate has
        // already bound them.
        if (null == unbinder) {
            unbinder = ButterKnife.bind(this);
        }
    }


    @Override
    protected void onStop() {
        super.onStop();
        if (null != unbinder) {
            // Clears the bound views and nulls unbinder, so a second onStop skips this and onStart
            // binds again.
            unbinder.unbind();
            unbinder = null;
        }
    }


}
