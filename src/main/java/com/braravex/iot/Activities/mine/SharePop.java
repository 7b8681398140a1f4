/*
 * Popup listing text labels in a four-column grid; tapping a label reports its position to the
 * registered callback and closes the popup. onCreateContentView inflates the layout and stores the
 * context. bindEvent, run from each constructor, wires the grid, the adapter over the data list
 * and the dismiss area, but only if the content view already exists. setData replaces the list
 * contents in place so the adapter shows them.
 */
package com.braravex.iot.Activities.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.braravex.iot.R;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class SharePop extends BasePopupWindow implements View.OnClickListener{
    private View popupView;
    Context context;
    List<String> data;
    ShareAdapter adapter;
    RecyclerView recyclerView;

    public SharePop(Context context) {
        super(context);
        bindEvent();
    }

    public SharePop(Context context, int width, int height) {
        super(context, width, height);
        bindEvent();
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Moves vertically from offset 1 to 0 over 500 ms on show; dismissal runs the reverse over
        // 200 ms.
        return getTranslateVerticalAnimation(1f, 0f, 500);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return getTranslateVerticalAnimation(0f, 1f, 200);
    }

    @Override
    public View onCreateContentView() {
        popupView = LayoutInflater.from(getContext()).inflate(R.layout.pop_select_device, null);
        context=this.getContext();
        return popupView;
    }

    private void bindEvent() {
        if (popupView != null) {
            recyclerView=popupView.findViewById(R.id.recyclerView);
            popupView.findViewById(R.id.pop_sight_main_click_to_dismiss1).setOnClickListener(this);
            data=new ArrayList<>();
            adapter=new ShareAdapter(R.layout.pop_share_item,data);
            recyclerView.setLayoutManager(new GridLayoutManager(context,4));
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Without a registered callback a tap neither reports the position nor closes
                    // the popup.
                    if (callBack != null) {
                        callBack.onSureClick(position);
                        dismiss();
                    }

                }
            });

        }


    }

    /**
     * 设置popupView标题
     */
    public void setPopupViewTitle(String title) {
        // Does nothing if the content view was never created.
        if (popupView != null) {
            TextView textTitle = popupView.findViewById(R.id.pop_sight_main_titleTv);
            textTitle.setText(title);
        }
    }

    @Override
    public void onClick(View v) {
        //关闭popupWindow
        if (v.getId() == R.id.pop_sight_main_click_to_dismiss1) {
            dismiss();
        }
    }

    public void setData(List<String> list)
    {
        // Clears and refills the same list the adapter holds instead of replacing it, so
        // notifyDataSetChanged shows the new labels.
        data.clear();
        data.addAll(list);
        adapter.notifyDataSetChanged();

    }

    /**
     * 点击确定
     */
    public interface onBtnClickCallBack {
        void onSureClick(int position);
    }

    /**
     * Receives the tapped label's position; set through setPopupWindowSureClickListener.
     */
    public onBtnClickCallBack callBack;

    public void setPopupWindowSureClickListener(onBtnClickCallBack callBack) {
        this.callBack = callBack;
    }
}
