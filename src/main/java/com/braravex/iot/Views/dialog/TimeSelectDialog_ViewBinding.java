/*
 * Binds a TimeSelectDialog to its layout: ten wheels, five under start_* ids and five under end_*
 * ids, plus cancel and confirm buttons whose clicks both go to the dialog's onViewClicked. It is
 * set up once from the dialog's decor view and torn down once by unbind, which nulls every bound
 * field and removes both click listeners.
 */
package com.braravex.iot.Views.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravex.iot.R;
import com.contrarywind.view.WheelView;

public class TimeSelectDialog_ViewBinding implements Unbinder {
    private TimeSelectDialog target;

    private View timeCancelView;
    private View timeSureView;

    public TimeSelectDialog_ViewBinding(TimeSelectDialog target) {
        // The dialog's content view must be set before this runs, because every lookup searches
        // its decor view.
        this(target, target.getWindow().getDecorView());
    }

    public TimeSelectDialog_ViewBinding(final TimeSelectDialog target, View source) {
        this.target = target;

        target.startYear = Utils.findRequiredViewAsType(source, R.id.start_year, "field 'startYear'", WheelView.class);
        target.startMonth = Utils.findRequiredViewAsType(source, R.id.start_month, "field 'startMonth'", WheelView.class);
        target.startDay = Utils.findRequiredViewAsType(source, R.id.start_day, "field 'startDay'", WheelView.class);
        target.startHour = Utils.findRequiredViewAsType(source, R.id.start_hour, "field 'startHour'", WheelView.class);
        target.startMinute = Utils.findRequiredViewAsType(source, R.id.start_minute, "field 'startMinute'", WheelView.class);
        // The end wheels are bound the same way; each of these ids must exist in the dialog's
        // layout, or binding throws and names the field.
        target.endYear = Utils.findRequiredViewAsType(source, R.id.end_year, "field 'endYear'", WheelView.class);
        target.endMonth = Utils.findRequiredViewAsType(source, R.id.end_month, "field 'endMonth'", WheelView.class);
        target.endDay = Utils.findRequiredViewAsType(source, R.id.end_day, "field 'endDay'", WheelView.class);
        target.endHour = Utils.findRequiredViewAsType(source, R.id.end_hour, "field 'endHour'", WheelView.class);
        target.endMinute = Utils.findRequiredViewAsType(source, R.id.end_minute, "field 'endMinute'", WheelView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.time_cancel, "field 'timeCancel' and method 'onViewClicked'");
        target.timeCancel = Utils.castView(view, R.id.time_cancel, "field 'timeCancel'", TextView.class);
        timeCancelView = view;
        // Both buttons get the same click routing; onViewClicked tells them apart by view id, and
        // repeated clicks are dropped until the main thread re-enables clicking.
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
        TimeSelectDialog target = this.target;
        // target is cleared before the fields, so a repeated unbind fails fast with
        // IllegalStateException.
        if (null == target) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.startYear = null;
        target.startMonth = null;
        target.startDay = null;
        target.startHour = null;
        target.startMinute = null;
        target.endYear = null;
        target.endMonth = null;
        target.endDay = null;
        target.endHour = null;
        target.endMinute = null;

        target.timeCancel = null;
        target.timeSure = null;

        // The listeners are removed last, and then the view references are dropped too.
        timeCancelView.setOnClickListener(null);
        timeCancelView = null;
        timeSureView.setOnClickListener(null);
        timeSureView = null;
    }
}
