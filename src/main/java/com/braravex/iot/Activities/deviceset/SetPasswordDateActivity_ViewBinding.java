/*
 * Binds SetPasswordDateActivity's view fields to the views with matching ids under a source view.
 * Clicks on the back area, the right icon and the edit button go to the activity's onViewClicked.
 * The one-argument constructor uses the window's decor view as the source. Each lookup is
 * required, so a missing id or a view of the wrong type throws while binding. unbind clears every
 * field and listener and may run only once.
 */
package com.braravex.iot.Activities.deviceset;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravex.iot.R;
import com.braravex.iot.Views.calender.domain.CompactCalendarView;

public class SetPasswordDateActivity_ViewBinding implements Unbinder {
    /**
     * Set to null in unbind; that null marks the bindings as cleared.
     */
    private SetPasswordDateActivity target;

    /**
     * The clickable views are kept here so unbind can remove their listeners after the target's
     * fields are nulled.
     */
    private View backAreaView;
    private View rightIconView;
    private View btnEditView;

    public SetPasswordDateActivity_ViewBinding(SetPasswordDateActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SetPasswordDateActivity_ViewBinding(final SetPasswordDateActivity target, View source) {
        this.target = target;

        View view;
        // The description string appears in the exception message if the view is missing or has
        // the wrong type.
        view = Utils.findRequiredView(source, R.id.back_area, "field 'backArea' and method 'onViewClicked'");
        target.backArea = Utils.castView(view, R.id.back_area, "field 'backArea'", LinearLayout.class);
        backAreaView = view;
        // The debouncing listener lets a burst of rapid taps reach onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Plain fields use a combined lookup and type check, with no listener.
        target.middleTitle = Utils.findRequiredViewAsType(source, R.id.middle_title, "field 'middleTitle'", TextView.class);
        target.holeBase = Utils.findRequiredViewAsType(source, R.id.hole_base, "field 'holeBase'", RelativeLayout.class);
        target.leftIcon = Utils.findRequiredViewAsType(source, R.id.left_icon, "field 'leftIcon'", TextView.class);
        target.leftText = Utils.findRequiredViewAsType(source, R.id.left_text, "field 'leftText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.right_icon, "field 'rightIcon' and method 'onViewClicked'");
        target.rightIcon = Utils.castView(view, R.id.right_icon, "field 'rightIcon'", ImageView.class);
        rightIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
        target.yaerAndMonth = Utils.findRequiredViewAsType(source, R.id.yaer_and_month, "field 'yaerAndMonth'", TextView.class);
        target.compactcalendarView = Utils.findRequiredViewAsType(source, R.id.compactcalendar_view, "field 'compactcalendarView'", CompactCalendarView.class);
        target.editArea = Utils.findRequiredViewAsType(source, R.id.edit_area, "field 'editArea'", FrameLayout.class);
        target.effectState = Utils.findRequiredViewAsType(source, R.id.effect_state, "field 'effectState'", TextView.class);
        target.effectTime = Utils.findRequiredViewAsType(source, R.id.effect_time, "field 'effectTime'", TextView.class);
        target.showTimeState = Utils.findRequiredViewAsType(source, R.id.show_time_state, "field 'showTimeState'", LinearLayout.class);
        target.noticeSelectedDate = Utils.findRequiredViewAsType(source, R.id.notice_selected_date, "field 'noticeSelectedDate'", TextView.class);
        // Edit button: bound to a field and routed to onViewClicked like the other two clickable
        // views.
        view = Utils.findRequiredView(source, R.id.btn_edit, "field 'btnEdit' and method 'onViewClicked'");
        target.btnEdit = Utils.castView(view, R.id.btn_edit, "field 'btnEdit'", TextView.class);
        btnEditView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.editAllArea = Utils.findRequiredViewAsType(source, R.id.edit_all_area, "field 'editAllArea'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        SetPasswordDateActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the guard above trips on any later call.
        this.target = null;

        target.backArea = null;
        target.middleTitle = null;
        target.holeBase = null;
        target.leftIcon = null;
        target.leftText = null;
        target.rightIcon = null;
        target.rightText = null;
        target.yaerAndMonth = null;
        target.compactcalendarView = null;
        target.editArea = null;
        target.effectState = null;
        target.effectTime = null;
        target.showTimeState = null;
        target.noticeSelectedDate = null;
        target.btnEdit = null;
        target.editAllArea = null;

        // Removing the listeners stops the views from holding a reference to the activity through
        // them.
        backAreaView.setOnClickListener(null);
        backAreaView = null;
        rightIconView.setOnClickListener(null);
        rightIconView = null;
        btnEditView.setOnClickListener(null);
        btnEditView = null;
    }
}
