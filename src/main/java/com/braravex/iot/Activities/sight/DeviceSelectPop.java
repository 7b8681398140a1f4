/*
 * Shows a popup listing devices the user can add to a scene. The constructors inflate the layout
 * through onCreateContentView, and then bindEvent wires up the list, its adapter and the dismiss
 * area. setData copies a caller's list into the popup's own list. A tap on a row that is not yet
 * selected reports its position to the registered callback, marks the row selected and closes the
 * popup. Selected rows ignore taps, so the same device cannot be picked twice while its flag stays
 * set.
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

/**
 * 设备列表
 */

public class DeviceSelectPop extends BasePopupWindow implements View.OnClickListener{

    private View popupView;
    RecyclerView recyclerView;
    DeviceSelcetPopAdapter adapter;
    List<DeviceListBean.ExecutablelistBean> data;
    Context context;

    public DeviceSelectPop(Context context) {
        super(context);
        bindEvent();
    }

    public DeviceSelectPop(Context context, int width, int height) {
        super(context, width, height);
        bindEvent();
    }

    //定制动画
    @Override
    protected Animation onCreateShowAnimation() {
        // Show animation moves the popup vertically from offset 1f to 0f over 500 ms; dismissing
        // reverses it in 200 ms.
        return getTranslateVerticalAnimation(1f, 0f, 500);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return getTranslateVerticalAnimation(0f, 1f, 200);
    }
    @Override
    public View onCreateContentView() {
        popupView = LayoutInflater.from(getContext()).inflate(R.layout.pop_select_device, null);
        // Kept for bindEvent, which builds the adapter and layout manager with it.
        context = getContext();
        return popupView;
    }
    private void bindEvent() {
        // Views are wired only when popupView is already set; otherwise recyclerView, data and
        // adapter stay null.
        if (popupView!=null){
            recyclerView = popupView.findViewById(R.id.recyclerView);
            popupView.findViewById(R.id.pop_sight_main_click_to_dismiss1).setOnClickListener(this);
            data = new ArrayList<>();
            adapter = new DeviceSelcetPopAdapter(R.layout.pop_select_device_item,data,context);
            recyclerView.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false));
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (!DeviceSelectPop.this.adapter.getItem(position).isSelect) {//未选中
                        // The callback gets the position before the row is marked selected.
                        // Because setData copies the same bean references, the flag set below is
                        // also seen in the caller's list.
                        if (callBack != null) {
                            callBack.onSureClick(position);
                        }
                        DeviceSelectPop.this.adapter.getItem(position).isSelect = true;
                        DeviceSelectPop.this.adapter.notifyItemChanged(position);
                        dismiss();
                    }
                }
            });
        }
    }

    /**
     * 设置自定义的标题
     */
    public void setPopupViewTitle(String title) {
        if (popupView != null) {
            TextView titleTv = popupView.findViewById(R.id.pop_sight_main_titleTv);
            titleTv.setText(title);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(id==R.id.pop_sight_main_click_to_dismiss1){
            dismiss();
        }
    }

     public void setData(List<DeviceListBean.ExecutablelistBean> data){
         // The list is cleared and refilled in place because the adapter was built on this same
         // list object.
         this.data.clear();
         this.data.addAll(data);
         adapter.notifyDataSetChanged();
         // An empty list hides the top area with INVISIBLE, keeping its space.
         if (data.size() == 0){
             if (popupView!=null){
                 View views = popupView.findViewById(R.id.top_area);
                 views.setVisibility(View.INVISIBLE);
             }
         } else {
             if (popupView!=null){
                 View views = popupView.findViewById(R.id.top_area);
                 views.setVisibility(View.VISIBLE);
             }
         }
    }

    /**
     * 设置弹窗的按钮的监听事件
     */
    public onBtnClickCallBack callBack;
    public void setPopupWindowSureClickListener(onBtnClickCallBack callBack) {
        this.callBack = callBack;
    }

    public interface onBtnClickCallBack{
        void onSureClick(int position);
    }

}
