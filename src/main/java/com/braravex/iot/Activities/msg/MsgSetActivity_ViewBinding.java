/*
 * Wires MsgSetActivity's three view fields and two click targets for ButterKnife, and clears them
 * in unbind. The switch and the back area forward their clicks to onViewClicked through debouncing
 * listeners.
 */
package com.braravex.iot.Activities.msg;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravex.iot.R;
import com.braravex.iot.widget.SwitchButton;

public class MsgSetActivity_ViewBinding implements Unbinder {
    private MsgSetActivity target;

    private View swMsgDevView;
    private View backAreaView;

    /**
     * Looks the views up under the window's decor view.
     */
    public MsgSetActivity_ViewBinding(MsgSetActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MsgSetActivity_ViewBinding(final MsgSetActivity target, View source) {
        this.target = target;

        View view;
        target.leftText = Utils.findRequiredViewAsType(source, R.id.left_text, "field 'leftText'", TextView.class);
        target.rightIcon = Utils.findRequiredViewAsType(source, R.id.right_icon, "field 'rightIcon'", ImageView.class);
        // The switch is both a field and a click source, and this listener is the only path to
        // onViewClicked, which writes the setting.
        view = Utils.findRequiredView(source, R.id.sw_msg_dev, "field 'swMsgDev' and method 'onViewClicked'");
        target.swMsgDev = Utils.castView(view, R.id.sw_msg_dev, "field 'swMsgDev'", SwitchButton.class);
        swMsgDevView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // back_area has no field; only its listener and the kept view reference exist.
        view = Utils.findRequiredView(source, R.id.back_area, "method 'onViewClicked'");
        backAreaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MsgSetActivity target = this.target;
        // Throws on a second call, because target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.leftText = null;
        target.rightIcon = null;
        target.swMsgDev = null;

        // Removes the listeners so these views no longer call the activity after unbind.
        swMsgDevView.setOnClickListener(null);
        swMsgDevView = null;
        backAreaView.setOnClickListener(null);
        backAreaView = null;
    }
}
