/*
 * Shows a bottom-anchored dialog with two lock rows. Tapping a row passes that row's fixed product
 * id string to the callback given to setListener. Views are bound in onCreate, unbound in onStop,
 * and bound again in onStart if a stop cleared them, so the view fields are null while the dialog
 * is stopped. Nothing is reported until a listener is set, and the dialog does not close itself
 * after a selection.
 */
package com.braravex.iot.Views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.braravex.iot.Interfaces.DoorLockSelectCallBack;
import com.braravex.iot.R;

public class DoorLockSelectDailog extends Dialog {
    private Unbinder unbinder;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.device_icon)
    ImageView deviceIcon;
    @BindView(R.id.device_name)
    TextView deviceName;
    @BindView(R.id.lock_one)
    RelativeLayout lockOne;
    @BindView(R.id.lock_icon_two)
    ImageView lockIconTwo;
    @BindView(R.id.lock_two)
    RelativeLayout lockTwo;

    /**
     * Null until setListener is called; taps before that are ignored rather than failing.
     */
    private DoorLockSelectCallBack doorLockSelectCallBack;

    public void setListener(DoorLockSelectCallBack doorLockSelectCallBack) {
        this.doorLockSelectCallBack = doorLockSelectCallBack;
    }

    public DoorLockSelectDailog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Handed to the callback unchanged when the first row is tapped; the second id serves the
     * second row the same way.
     */
    private String firstLockProductId = "SMH01_DBELL1-123jk892kk";
    private String secondLockProductId = "SMH01_DBELL1-jdskla88l2";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_door_lock);
        // The returned unbinder is kept so onStop can release the bindings and onStart can tell
        // whether it must bind again.
        unbinder = ButterKnife.bind(this);
    }


    /**
     * Both rows share this handler, and the clicked view's id picks which product id is sent.
     */
    @OnClick({R.id.lock_one, R.id.lock_two})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lock_one:
                if (doorLockSelectCallBack != null) {
                    doorLockSelectCallBack.SelectDoorLock(firstLockProductId);
                }
                break;
            case R.id.lock_two:
                if (doorLockSelectCallBack != null) {
                    doorLockSelectCallBack.SelectDoorLock(secondLockProductId);
                }
                break;
        }
    }

    @Override
    public void show() {
        super.show();
        // The attributes are changed after super.show() because the window is on screen by then.
        // Bottom gravity and wrap-content width keep the panel at the bottom edge at its natural
        // width.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(layoutParams);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStop nulls the unbinder, so a dialog shown again after a stop rebinds here. On the
        // first start, onCreate has already bound, so this is skipped.
        if (unbinder == null)
            unbinder = ButterKnife.bind(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The null check makes a second onStop harmless, because unbinding the same binding twice
        // throws IllegalStateException.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
