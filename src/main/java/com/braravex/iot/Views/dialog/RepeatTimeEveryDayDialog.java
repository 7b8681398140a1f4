/*
 * Shows a full-screen dialog for picking the weekdays to repeat on and reports the choice as a
 * sorted, comma-separated string of day keys. onCreate builds seven day rows keyed "1" through "7"
 * and the list adapter. After that, setSelectedTimes can preload ticks from a saved string, item
 * taps toggle a row, and the confirm button sorts the chosen keys, joins them and passes the
 * result to the callback. The row beans and selectedTimes are updated together on every toggle, so
 * they must stay in step. Views are bound in onCreate, released in onStop and bound again in
 * onStart.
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

import com.braravex.iot.Interfaces.RepeatTimeCustomCallBack;
import com.braravex.iot.R;
import com.braravex.iot.Views.adapters.RepeatTimeAdapter;
import com.braravex.iot.beans.sight.SightExecuteTimeBean;
import com.braravex.iot.utils.LogUtil;
import com.braravex.iot.utils.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.vondear.rxtools.RxDeviceUtils;
import com.vondear.rxtools.RxRecyclerViewDivider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RepeatTimeEveryDayDialog extends Dialog {

    @BindView(R.id.repeat_items)
    RecyclerView repeatItems;
    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.sure)
    TextView sure;
    private Context context;
    /**
     * Day rows in display order, Monday first; the row at index i holds the key at allTimes index
     * i.
     */
    private List<SightExecuteTimeBean> secondExcuteTimeList = new ArrayList<>();
    /**
     * Integer keys of the ticked days, without duplicates. They stay in tap order until they are
     * sorted on confirm.
     */
    private List<Integer> selectedTimes = new ArrayList<>();
    /**
     * Day keys "1".."7" in the same order as the rows, used to map a key string to its row index.
     */
    private List<String> allTimes = new ArrayList<>();
    private Unbinder unbinder;
    private RepeatTimeAdapter repeatTimeAdapter;
    private RepeatTimeCustomCallBack repeatTimeCustomCallBack;
    private String selectedItems;

    public RepeatTimeEveryDayDialog(Context context, int themeResId, RepeatTimeCustomCallBack callBack) {
        super(context, themeResId);
        this.context = context;
        this.repeatTimeCustomCallBack = callBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_repeat_time_layout);
        unbinder = ButterKnife.bind(this);
        Window window = this.getWindow();
        // Stretches the dialog window to the full screen height and width that RxDeviceUtils
        // reports.
        WindowManager.LayoutParams attributes = window.getAttributes();
        int ScreenHeight = RxDeviceUtils.getScreenHeight(this.getContext());
        int ScreenWidth = RxDeviceUtils.getScreenWidth(this.getContext());
        attributes.height = ScreenHeight;
        attributes.width = ScreenWidth;
        window.setAttributes(attributes);
        initItemData();
        // Clears any selection so that a newly created dialog starts with no day chosen.
        selectedTimes.clear();
    }

    /**
     * Must run after onCreate, because it reads allTimes and repeatTimeAdapter, which are built
     * there. Each entry in times must be one of the keys "1".."7". For example, "3,1" splits to
     * ["3","1"], maps to rows 2 and 0, ticks Wednesday and Monday, and adds 3 and 1 to
     * selectedTimes. An empty or null string changes nothing.
     */
    public void setSelectedTimes(String times) {
        List<Integer> tempTimes = new ArrayList<>();
        if (!TextUtils.isEmpty(times)) {
            if (!times.contains(",")) {
                tempTimes.add(allTimes.indexOf(times));
            } else {
                String[] split = times.split(",");
                for (int i = 0; i < split.length; i++) {
                    tempTimes.add(allTimes.indexOf(split[i]));
                }
            }
            // Existing ticks are not cleared first, so a second call adds to the current
            // selection.
            for (int i = 0; i < tempTimes.size(); i++) {
                secondExcuteTimeList.get(tempTimes.get(i)).setSelected(true);
                int selectTime = Integer.parseInt(secondExcuteTimeList.get(tempTimes.get(i)).getExcuteTimeTime());
                if (!selectedTimes.contains(selectTime)) {
                    selectedTimes.add(selectTime);
                }
            }
            repeatTimeAdapter.setNewData(secondExcuteTimeList);
        }
    }

    /**
     * Rows are appended here without clearing the list first. The adapter is created only once;
     * later calls only refresh its data.
     */
    private void initItemData() {
        allTimes.clear();
        SightExecuteTimeBean monTimeBean = new SightExecuteTimeBean();
        monTimeBean.setExcuteTimeName(context.getResources().getString(R.string.mon));
        monTimeBean.setExcuteTimeTime("1");
        allTimes.add("1");
        SightExecuteTimeBean tuesTimeBean = new SightExecuteTimeBean();
        tuesTimeBean.setExcuteTimeName(context.getResources().getString(R.string.tue));
        tuesTimeBean.setExcuteTimeTime("2");
        allTimes.add("2");
        SightExecuteTimeBean wedTimeBean = new SightExecuteTimeBean();
        wedTimeBean.setExcuteTimeName(context.getResources().getString(R.string.wed));
        wedTimeBean.setExcuteTimeTime("3");
        allTimes.add("3");
        SightExecuteTimeBean thuTimeBean = new SightExecuteTimeBean();
        thuTimeBean.setExcuteTimeName(context.getResources().getString(R.string.thu));
        thuTimeBean.setExcuteTimeTime("4");
        allTimes.add("4");
        SightExecuteTimeBean friTimeBean = new SightExecuteTimeBean();
        friTimeBean.setExcuteTimeName(context.getResources().getString(R.string.fri));
        friTimeBean.setExcuteTimeTime("5");
        allTimes.add("5");
        SightExecuteTimeBean satTimeBean = new SightExecuteTimeBean();
        satTimeBean.setExcuteTimeName(context.getResources().getString(R.string.sat));
        satTimeBean.setExcuteTimeTime("6");
        allTimes.add("6");
        SightExecuteTimeBean sunTimeBean = new SightExecuteTimeBean();
        sunTimeBean.setExcuteTimeName(context.getResources().getString(R.string.sun));
        sunTimeBean.setExcuteTimeTime("7");
        allTimes.add("7");
        secondExcuteTimeList.add(monTimeBean);
        secondExcuteTimeList.add(tuesTimeBean);
        secondExcuteTimeList.add(wedTimeBean);
        secondExcuteTimeList.add(thuTimeBean);
        secondExcuteTimeList.add(friTimeBean);
        secondExcuteTimeList.add(satTimeBean);
        secondExcuteTimeList.add(sunTimeBean);
        if (repeatTimeAdapter == null) {
            repeatTimeAdapter = new RepeatTimeAdapter(R.layout.adapter_repeat_time, secondExcuteTimeList);
            LinearLayoutManager firstLinearLayoutManager = new LinearLayoutManager(context);
            firstLinearLayoutManager.setOrientation(RecyclerView.VERTICAL);
            repeatItems.setLayoutManager(firstLinearLayoutManager);
            repeatItems.addItemDecoration(new RxRecyclerViewDivider(0, 0, 3, 0));
            repeatItems.setAdapter(repeatTimeAdapter);
            // A tap on a row and a tap on a child view inside the row both toggle the same day.
            repeatTimeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    LogUtil.getInstance().e("position", "position:" + position);
                    resetSelections(position);

                }
            });
            repeatTimeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    resetSelections(position);
                }
            });
        } else {
            repeatTimeAdapter.setNewData(secondExcuteTimeList);
        }
    }

    /**
     * Flips the row's ticked flag, mirrors the change in selectedTimes, then redraws the whole
     * list.
     */
    private void resetSelections(int position) {
        int selectTime = Integer.parseInt(secondExcuteTimeList.get(position).getExcuteTimeTime());
        if (secondExcuteTimeList.get(position).isSelected()) {
            secondExcuteTimeList.get(position).setSelected(false);
            if (selectedTimes.contains(selectTime)) {
                // On a List<Integer>, remove(int) removes by position, so the key's index is
                // looked up first instead of passing the key itself.
                selectedTimes.remove(selectedTimes.indexOf(selectTime));
            }

        } else {
            secondExcuteTimeList.get(position).setSelected(true);
            if (!selectedTimes.contains(selectTime)) {
                selectedTimes.add(selectTime);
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
                // The dialog closes before the empty check, so confirming with no day ticked shows
                // the warning toast and closes without calling the callback.
                dismiss();
                if (selectedTimes.size() == 0) {
                    ToastUtils.show(context, context.getResources().getString(R.string.time_must));
                    return;
                }
                // Sorting makes the output independent of tap order: picking 5, then 1, then 3
                // gives "1,3,5".
                Collections.sort(selectedTimes);
                selectedItems = "";
                for (int i = 0; i < selectedTimes.size(); i++) {
                    // The first key goes in without a leading comma, and each later key is
                    // prefixed with ",".
                    if (TextUtils.isEmpty(selectedItems)) {
                        selectedItems = selectedItems + String.valueOf(selectedTimes.get(i));
                    } else {
                        selectedItems = selectedItems + "," + String.valueOf(selectedTimes.get(i));
                    }
                }
                repeatTimeCustomCallBack.timeSelect(selectedItems);
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Binds the views again after onStop released them, so a dialog that is shown again gets
        // its fields back.
        if (unbinder == null) {
            unbinder = ButterKnife.bind(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Unbinding nulls the view fields, and resetting unbinder to null lets onStart bind again.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
