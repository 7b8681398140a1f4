/*
 * Slides up a confirmation popup built from the pop_sure_delete layout. setPopupViewContent sets
 * its message. The confirm button calls the registered callback with 1 and closes the popup, while
 * the dismiss area closes it with no callback. The content view is inflated in
 * onCreateContentView, and bindEvent wires it at the end of each constructor.
 */
package com.braravex.iot.Activities.sight;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.braravex.iot.R;

import razerdp.basepopup.BasePopupWindow;

public class OnSurePop extends BasePopupWindow implements View.OnClickListener {
    private View popupView;
    public onBtnClickCallBack callBack;

    Context context;


    public OnSurePop(Context context) {
        super(context);
        bindEvent();
    }

    public OnSurePop(Context context, int width, int height) {
        super(context, width, height);
        bindEvent();
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return getTranslateVerticalAnimation(1, 0, 500);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return getTranslateVerticalAnimation(0, 1, 200);
    }


    @Override
    public View onCreateContentView() {
        popupView = LayoutInflater.from(getContext()).inflate(R.layout.pop_sure_delete, null);
        context = getContext();
        return popupView;
    }


    private void bindEvent() {
        if (popupView != null) {

            popupView.findViewById(R.id.pop_sight_main_click_to_dismiss1).setOnClickListener(this);

            // Confirm closes the popup only when a callback is registered. The argument is always
            // 1, so it carries nothing beyond the confirmation itself.
            popupView.findViewById(R.id.pop_sight_main_click_to_sure).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callBack != null) {
                        callBack.onSureClick(1);
                        dismiss();
                    }
                }
            });

        }
    }


    public void setPopupViewContent(String content) {
        // Ignored until the content view exists.
        if (popupView != null) {
            TextView title = popupView.findViewById(R.id.pop_content);
            title.setText(content);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the dismiss area uses this listener; the confirm button has its own.
        if (v.getId() == R.id.pop_sight_main_click_to_dismiss1) {
            dismiss();
        }

    }


    public void setPopupWindowSureClickListener(onBtnClickCallBack callBack) {
        this.callBack = callBack;
    }


    public interface onBtnClickCallBack {
        void onSureClick(int postion);
    }
}
