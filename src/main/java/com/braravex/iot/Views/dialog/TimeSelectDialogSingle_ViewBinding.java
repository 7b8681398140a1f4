/*
 * Connects TimeSelectDialogSingle's five wheel fields and two button fields to views found by id,
 * and routes both button clicks to the dialog's onViewClicked. The dialog's ButterKnife.bind
 * creates one instance and keeps it as its Unbinder; unbind then clears those fields and the click
 * listeners, and it may run only once.
 */
package com.braravex.iot.Views.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravex.iot.R;
import com.contrarywind.view.WheelView;

public class TimeSelectDialogSingle_ViewBinding implements Unbinder {
    private TimeSelectDialogSingle target;

    private View timeCancelView;
    private View timeSureView;

    public TimeSelectDialogSingle_ViewBinding(TimeSelectDialogSingle target) {
        // Views are looked up inside the dialog window's decor view, so the content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    public TimeSelectDialogSingle_ViewBinding(final TimeSelectDialogSingle target, View source) {
        this.target = target;

        // Required lookups: a missing id or a wrong view type makes ButterKnife throw, naming the
        // field in the message.
        target.startYear = Utils.findRequiredViewAsType(source, R.id.start_year, "field 'startYear'", WheelView.class);
        target.startMonth = Utils.findRequiredViewAsType(source, R.id.start_month, "field 'startMonth'", WheelView.class);
        target.startDay = Utils.findRequiredViewAsType(source, R.id.start_day, "field 'startDay'", WheelView.class);
        target.startHour = Utils.findRequiredViewAsType(source, R.id.start_hour, "field 'startHour'", WheelView.class);
        target.startMinute = Utils.findRequiredViewAsType(source, R.id.start_minute, "field 'startMinute'", WheelView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.time_cancel, "field 'timeCancel' and method 'onViewClicked'");
        target.timeCancel = Utils.castView(view, R.id.time_cancel, "field 'timeCancel'", TextView.class);
        timeCancelView = view;
        // The debouncing listener ignores further clicks until a re-enable task posted to the main
        // thread has run, then passes the clicked view to onViewClicked, whose id picks the
        // branch.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.time_sure, "field 'timeSure' and method 'onViewClicked'");
        target.timeSure = Utils.castView(view, R.id.time_sure, "field 'timeSure'", TextView.class);
        timeSureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

    }

    @Override
    public void unbind() {
        TimeSelectDialogSingle target = this.target;
        // Clearing target first makes a second unbind throw instead of passing silently.
        if (null == target) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.startYear = null;
        target.startMonth = null;
        target.startDay = null;
        target.startHour = null;
        target.startMinute = null;

        target.timeCancel = null;
        target.timeSure = null;

        // The listeners are removed so that the views no longer refer to the dialog.
        timeCancelView.setOnClickListener(null);
        timeCancelView = null;
        timeSureView.setOnClickListener(null);
        timeSureView = null;
    }
}
