/*
 * Slides up a bottom popup listing device operations for the user to pick. onCreateContentView
 * inflates the layout. bindEvent, run at the end of each constructor, then finds the list and the
 * dismiss area and sets up an OnOffAdapter over the shared data list. Callers fill the list with
 * setData and register one or both callbacks. Each registered callback is told about a tapped row
 * (callBack by position, callBack1 by name and method), and the popup then closes.
 */
package com.braravex.iot.Activities.sight;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.braravex.iot.R;
import com.braravex.iot.beans.sight.DeviceListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class OnOffPop extends BasePopupWindow implements View.OnClickListener {
    private View popupView;
    public onBtnClickCallBack callBack;
    public onBtnClickCallBack1 callBack1;

    Context context;
    RecyclerView recyclerView;
    /**
     * Backing list owned by the adapter; setData replaces its contents in place so the adapter
     * keeps the same reference.
     */
    List<DeviceListBean.ExecutablelistBean.OperationListBean> data;
    OnOffAdapter adapter;


    public OnOffPop(Context context) {
        super(context);
        bindEvent();
    }

    public OnOffPop(Context context, int width, int height) {
        super(context, width, height);
        bindEvent();
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Moves from offset 1 to 0 over 500 ms when shown; dismissal reverses the motion in 200
        // ms.
        return getTranslateVerticalAnimation(1, 0, 500);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return getTranslateVerticalAnimation(0, 1, 200);
    }


    @Override
    public View onCreateContentView() {
        popupView = LayoutInflater.from(getContext()).inflate(R.layout.pop_select_device, null);
        // Context is stored here because bindEvent uses it for the layout manager.
        context = getContext();
        return popupView;
    }


    private void bindEvent() {
        // Wiring happens only when the content view already exists; if it does not, data and
        // adapter stay null and setData cannot be used.
        if (popupView != null) {
            recyclerView = popupView.findViewById(R.id.recyclerView);
            popupView.findViewById(R.id.pop_sight_main_click_to_dismiss1).setOnClickListener(this);

            data = new ArrayList<>();
            adapter = new OnOffAdapter(R.layout.pop_on_off_item, data);

            recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            recyclerView.setAdapter(adapter);

            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter baseAdapter, View view, int i) {
                    // The two callbacks are checked separately, so with both set a tap fires each,
                    // and with neither set the tap does nothing and the popup stays open.
                    if (callBack != null) {
                        callBack.onSureClick(i);
                        dismiss();
                    }
                    if (callBack1 != null) {
                        callBack1.onSureClick(adapter.getItem(i).getMename(), adapter.getItem(i).getMethod());
                        dismiss();
                    }


                }
            });
        }
    }


    public void setPopupViewTitle(String content) {
        // Does nothing before the content view is inflated.
        if (popupView != null) {
            TextView title = popupView.findViewById(R.id.pop_sight_main_titleTv);
            title.setText(content);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.pop_sight_main_click_to_dismiss1) {
            dismiss();
        }

    }

    /**
     * Replaces the shown rows with list's elements. list must be non-null, and passing the popup's
     * own data list would leave it empty because it is cleared first.
     */
    public void setData(List<DeviceListBean.ExecutablelistBean.OperationListBean> list) {
        data.clear();
        data.addAll(list);
        adapter.notifyDataSetChanged();
    }

    public void setPopupWindowSureClickListener(onBtnClickCallBack callBack) {
        this.callBack = callBack;
    }

    public void setPopupWindowSureClickListener1(onBtnClickCallBack1 callBack) {
        this.callBack1 = callBack;
    }

    public interface onBtnClickCallBack {
        void onSureClick(int postion);
    }

    public interface onBtnClickCallBack1 {
        void onSureClick(String name, String method);
    }

}
