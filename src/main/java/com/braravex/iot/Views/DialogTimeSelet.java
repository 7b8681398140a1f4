/*
 * A dialog built from a themed layout holding two vertical wheel views and two text buttons.
 * onCreate only sets the content view. The annotated fields and the click method are filled in and
 * wired only if something binds this dialog with ButterKnife.
 */
package com.braravex.iot.Views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braravex.iot.R;
import com.vondear.rxtools.view.wheelhorizontal.WheelVerticalView;

public class DialogTimeSelet extends Dialog {
    @BindView(R.id.btn_fail)
    TextView btnFail;
    @BindView(R.id.btn_sure)
    TextView btnSure;
    @BindView(R.id.startTime)
    WheelVerticalView startTime;
    @BindView(R.id.endTime)
    WheelVerticalView endTime;


    /**
     * Takes only a theme and keeps no data or callback.
     */
    public DialogTimeSelet(Context context, int themeResId) {
        super(context, themeResId);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the layout but does not bind it here.
        setContentView(R.layout.adapter_dialog_select_time);
    }

    @OnClick({R.id.btn_fail, R.id.btn_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_fail:
                break;
            case R.id.btn_sure:
                break;
        }
    }
}
