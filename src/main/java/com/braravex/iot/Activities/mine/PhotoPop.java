/*
 * Popup window that lists strings in a vertical RecyclerView, reports the tapped row's index to a
 * registered callback, and then closes. The content view is inflated in onCreateContentView.
 * bindEvent then finds the list and the dismiss area in it and creates the adapter, so setData
 * works only after that wiring has run. The caller pushes in the title, the data and the callback
 * after construction.
 */
package com.braravex.iot.Activities.mine;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.braravex.iot.Activities.mine.adapter.PhoneAdapter;
import com.braravex.iot.R;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class PhotoPop extends BasePopupWindow implements View.OnClickListener {
    Context context;
    RecyclerView recyclerView;

    PhoneAdapter adapter;
    List<String> data;
    /**
     * This field has no initializer, so a value assigned to it during the superclass constructor
     * is not overwritten when this class's fields are initialised.
     */
    private View popupView;

    public interface onBtnClickCallBack {
        void onSureClick(int position);
    }

    public onBtnClickCallBack callBack;

    public PhotoPop(Context context) {
        super(context);
        // bindEvent wires things only if popupView is already set when super returns; otherwise
        // recyclerView, data and adapter stay null.
        bindEvent();
    }


    public PhotoPop(Context context, int width, int height) {
        super(context, width, height);
        bindEvent();
    }


    @Override
    protected Animation onCreateShowAnimation() {
        // Show and dismiss use the same vertical translate with the start and end arguments
        // swapped. Showing uses the longer duration (500) and dismissing the shorter one (200).
        return getTranslateVerticalAnimation(1, 0, 500);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return getTranslateVerticalAnimation(0, 1, 200);
    }

    @Override
    public View onCreateContentView() {

        popupView =
                LayoutInflater.from(getContext()).inflate(R.layout.pop_select_device, null);

        // context is set here, and bindEvent later passes it to the layout manager.
        context = getContext();
        return popupView;
    }

    private void bindEvent() {
        if (null != popupView) {
            recyclerView = popupView.findViewById(R.id.recyclerView);
            popupView.findViewById(R.id.pop_sight_main_click_to_dismiss1).setOnClickListener(this);

            data = new ArrayList<>();
            adapter = new PhoneAdapter(R.layout.pop_on_off_item, data);
            recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
            recyclerView.setAdapter(adapter);
            // With no callback registered, a row tap is ignored and the popup stays open.
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                    if (callBack != null) {
                        callBack.onSureClick(position);
                        dismiss();
                    }
                }
            });
        }
    }

    public void setPopupViewTitle(String title) {
        if (null == popupView) {
            return;
        }
        // A null or empty title hides the title view instead of showing a blank line.
        if (!TextUtils.isEmpty(title)) {
            popupView.findViewById(R.id.pop_sight_main_titleTv).setVisibility(View.VISIBLE);
            ((TextView) popupView.findViewById(R.id.pop_sight_main_titleTv)).setText(title);
        } else {
            popupView.findViewById(R.id.pop_sight_main_titleTv).setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.pop_sight_main_click_to_dismiss1) {

            dismiss();

        }
    }


    /**
     * The list is replaced in place: the adapter holds this same list object, so clearing it,
     * refilling it and then notifying redraws every row.
     */
    public void setData(List<String> operationList) {
        data.clear();
        data.addAll(operationList);
        adapter.setViewBg();
        adapter.notifyDataSetChanged();
    }

    public void setPopupWindowSureClickListener(onBtnClickCallBack clickListener) {
        this.callBack = clickListener;
    }
}
