/*
 * Connects the gateway detail layout to GateWayDetailActivity. The constructor looks up each view
 * by id under a root view and stores it in the activity's matching field. It also routes clicks on
 * back_area, right_icon and imgEdit to onViewClicked. unbind reverses this by nulling those fields
 * and removing the three listeners, and it can run only once.
 */
package com.braravex.iot.Activities.deviceset;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravex.iot.R;

public class GateWayDetailActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind, which sets it to null so that a second unbind is detected.
     */
    private GateWayDetailActivity target;

    /**
     * The three click targets are kept so unbind can detach their listeners after the activity
     * fields are cleared.
     */
    private View backAreaViewRef;
    private View rightIconViewRef;
    private View imgEditViewRef;

    public GateWayDetailActivity_ViewBinding(GateWayDetailActivity target) {
        // Without an explicit root, views are searched under the activity window's decor view,
        // which contains the content set by setContentView.
        this(target, target.getWindow().getDecorView());
    }

    public GateWayDetailActivity_ViewBinding(final GateWayDetailActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws with a message naming the field when the id is missing or
        // the view has another type, so a layout mismatch fails at bind time.
        target.leftIcon = Utils.findRequiredViewAsType(source, R.id.left_icon, "field 'leftIcon'", TextView.class);
        target.leftText = Utils.findRequiredViewAsType(source, R.id.left_text, "field 'leftText'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.back_area, "field 'backArea' and method 'onViewClicked'");
        target.backArea = Utils.castView(view, R.id.back_area, "field 'backArea'", LinearLayout.class);
        backAreaViewRef = view;
        // DebouncingOnClickListener ignores further clicks until the main thread has handled the
        // first one, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.middleTitle = Utils.findRequiredViewAsType(source, R.id.middle_title, "field 'middleTitle'", TextView.class);
        target.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.right_icon, "field 'rightIcon' and method 'onViewClicked'");
        target.rightIcon = Utils.castView(view, R.id.right_icon, "field 'rightIcon'", ImageView.class);
        rightIconViewRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.holeBase = Utils.findRequiredViewAsType(source, R.id.hole_base, "field 'holeBase'", RelativeLayout.class);
        target.boundDevice = Utils.findRequiredViewAsType(source, R.id.bound_device, "field 'boundDevice'", RecyclerView.class);
        target.nodevice = Utils.findRequiredViewAsType(source, R.id.nodevice, "field 'nodevice'", ImageView.class);
        target.noDeviceNotice = Utils.findRequiredViewAsType(source, R.id.no_device_notice, "field 'noDeviceNotice'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.imgEdit, "field 'imgEdit' and method 'onViewClicked'");
        target.imgEdit = Utils.castView(view, R.id.imgEdit, "field 'imgEdit'", ImageView.class);
        imgEditViewRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.linkerPic = Utils.findRequiredViewAsType(source, R.id.linker_pic, "field 'linkerPic'", ImageView.class);
    }

    @Override
    public void unbind() {
        GateWayDetailActivity target = this.target;
        // A second unbind throws, because the first call has already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.leftIcon = null;
        target.leftText = null;
        target.backArea = null;
        target.middleTitle = null;
        target.rightText = null;
        target.rightIcon = null;
        target.holeBase = null;
        target.boundDevice = null;
        target.nodevice = null;
        target.noDeviceNotice = null;
        target.imgEdit = null;
        target.linkerPic = null;

        // Removing the listeners drops the references their anonymous classes hold to the
        // activity.
        backAreaViewRef.setOnClickListener(null);
        backAreaViewRef = null;
        rightIconViewRef.setOnClickListener(null);
        rightIconViewRef = null;
        imgEditViewRef.setOnClickListener(null);
        imgEditViewRef = null;
    }
}
