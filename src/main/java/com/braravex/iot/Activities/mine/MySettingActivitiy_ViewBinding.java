/*
 * Binds MySettingActivitiy's views and click handling in ButterKnife's binding form. The
 * constructor looks up each id under the source view, writes the view into the activity's field,
 * and routes clicks on seven views to onViewClicked. Each clickable view is also kept here, so
 * unbind can detach its listener and null every reference, and unbind may run only once. The
 * one-argument constructor uses the window's decor view as the lookup root.
 */
package com.braravex.iot.Activities.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravex.iot.R;
import com.braravex.iot.widget.SwitchButton;

public class MySettingActivitiy_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind; a null value afterward marks the binding as cleared.
     */
    private MySettingActivitiy target;

    /**
     * These clickable views are kept only so that unbind can remove their listeners.
     */
    private View backAreaClick;
    private View rlClearClick;
    private View rlAboutUsClick;
    private View showVersionClick;
    private View txtLogoutClick;
    private View cancellationClick;
    private View messageSetClick;

    public MySettingActivitiy_ViewBinding(MySettingActivitiy target) {
        // The decor view is the root of the whole window, so any id in the content layout is found
        // under it.
        this(target, target.getWindow().getDecorView());
    }

    public MySettingActivitiy_ViewBinding(final MySettingActivitiy target, View source) {
        this.target = target;

        // findRequiredView and findRequiredViewAsType throw when the id is absent or the view has
        // the wrong type, quoting the field name, so a layout mismatch shows up at bind time.
        target.leftText = Utils.findRequiredViewAsType(source, R.id.left_text, "field 'leftText'", TextView.class);
        target.rightIcon = Utils.findRequiredViewAsType(source, R.id.right_icon, "field 'rightIcon'", ImageView.class);
        target.swTouchId = Utils.findRequiredViewAsType(source, R.id.sw_touchId, "field 'swTouchId'", SwitchButton.class);
        target.viewTouchId = Utils.findRequiredView(source, R.id.view_touchId, "field 'viewTouchId'");
        target.rlTouchId = Utils.findRequiredViewAsType(source, R.id.rl_touchId, "field 'rlTouchId'", RelativeLayout.class);
        target.leftIcon = Utils.findRequiredViewAsType(source, R.id.left_icon, "field 'leftIcon'", TextView.class);

        // For a view that is both a field and a click target, the view is looked up once, cast
        // into the field, and then given the listener.
        View view = Utils.findRequiredView(source, R.id.back_area, "field 'backArea' and method 'onViewClicked'");
        target.backArea = Utils.castView(view, R.id.back_area, "field 'backArea'", LinearLayout.class);

        backAreaClick = view;
        // DebouncingOnClickListener drops a second click that arrives before the first has been
        // handled, so a quick double tap does not, for example, start logout twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.holeBase = Utils.findRequiredViewAsType(source, R.id.hole_base, "field 'holeBase'", RelativeLayout.class);
        target.img2 = Utils.findRequiredViewAsType(source, R.id.img2, "field 'img2'", ImageView.class);

        view = Utils.findRequiredView(source, R.id.rl_clear, "field 'rlClear' and method 'onViewClicked'");
        target.rlClear = Utils.castView(view, R.id.rl_clear, "field 'rlClear'", RelativeLayout.class);
        rlClearClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });


        view = Utils.findRequiredView(source, R.id.rl_about_us, "field 'rlAboutUs' and method 'onViewClicked'");
        target.rlAboutUs = Utils.castView(view, R.id.rl_about_us, "field 'rlAboutUs'", RelativeLayout.class);
        rlAboutUsClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.show_version, "field 'showVersion' and method 'onViewClicked'");
        target.showVersion = Utils.castView(view, R.id.show_version, "field 'showVersion'", RelativeLayout.class);

        showVersionClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.txtLogout, "field 'txtLogout' and method 'onViewClicked'");
        target.txtLogout = Utils.castView(view, R.id.txtLogout, "field 'txtLogout'", TextView.class);
        txtLogoutClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.versionName = Utils.findRequiredViewAsType(source, R.id.version_name, "field 'versionName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.cancellation, "field 'cancellation' and method 'onViewClicked'");
        target.cancellation = Utils.castView(view, R.id.cancellation, "field 'cancellation'", RelativeLayout.class);
        cancellationClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // message_set has no field in the activity, so it is looked up only for its click
        // listener, and unbind has no activity field to clear for it.
        view = Utils.findRequiredView(source, R.id.message_set, "method 'onViewClicked'");
        messageSetClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        MySettingActivitiy target = this.target;
        // A second unbind call throws instead of acting on views that were already cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.leftText = null;
        target.rightIcon = null;
        target.swTouchId = null;
        target.viewTouchId = null;
        target.rlTouchId = null;
        target.leftIcon = null;
        target.backArea = null;
        target.holeBase = null;
        target.img2 = null;
        target.rlClear = null;
        target.rlAboutUs = null;
        target.showVersion = null;
        target.txtLogout = null;
        target.versionName = null;
        target.cancellation = null;

        // The listeners are removed so the views no longer reach the activity through the
        // anonymous listener classes.
        backAreaClick.setOnClickListener(null);
        backAreaClick = null;
        rlClearClick.setOnClickListener(null);
        rlClearClick = null;
        rlAboutUsClick.setOnClickListener(null);
        rlAboutUsClick = null;
        showVersionClick.setOnClickListener(null);
        showVersionClick = null;
        txtLogoutClick.setOnClickListener(null);
        txtLogoutClick = null;
        cancellationClick.setOnClickListener(null);
        cancellationClick = null;
        messageSetClick.setOnClickListener(null);
        messageSetClick = null;
    }

}
