/*
 * Connects a DoorLockSelectDailog's view fields to views found under a source view, and sends
 * clicks on either lock row to the dialog's onViewClicked. unbind undoes all of it. It clears the
 * dialog's fields and the row click listeners, and it may run only once per binding. The required
 * lookups fail when a view is missing or has the wrong type, so the layout must hold every id
 * listed here.
 */
package com.braravex.iot.Views.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravex.iot.R;

public class DoorLockSelectDailog_ViewBinding implements Unbinder {
    private DoorLockSelectDailog target;

    /**
     * The clickable rows are kept here so unbind can detach their listeners after the dialog's own
     * fields are nulled.
     */
    private View lockOneClickable;
    private View lockTwoClickable;

    public DoorLockSelectDailog_ViewBinding(DoorLockSelectDailog target) {
        // Uses the window's decor view as the search root, so this must run after setContentView
        // has filled it, as the dialog's onCreate does.
        this(target, target.getWindow().getDecorView());
    }

    public DoorLockSelectDailog_ViewBinding(final DoorLockSelectDailog target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.deviceIcon = Utils.findRequiredViewAsType(source, R.id.device_icon, "field 'deviceIcon'", ImageView.class);
        target.deviceName = Utils.findRequiredViewAsType(source, R.id.device_name, "field 'deviceName'", TextView.class);
        View view;
        // A single lookup serves both the lockOne field and its click handler, and the description
        // names both for the failure message.
        view = Utils.findRequiredView(source, R.id.lock_one, "field 'lockOne' and method 'onViewClicked'");
        target.lockOne = Utils.castView(view, R.id.lock_one, "field 'lockOne'", RelativeLayout.class);
        lockOneClickable = view;
        // The debouncing listener suppresses a further click that arrives before the current one
        // has been handled, so one quick double tap sends a single selection.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.lockIconTwo = Utils.findRequiredViewAsType(source, R.id.lock_icon_two, "field 'lockIconTwo'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.lock_two, "field 'lockTwo' and method 'onViewClicked'");
        target.lockTwo = Utils.castView(view, R.id.lock_two, "field 'lockTwo'", RelativeLayout.class);
        lockTwoClickable = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        DoorLockSelectDailog target = this.target;
        // Clearing target first makes any later call throw here, instead of touching views that
        // are already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.deviceIcon = null;
        target.deviceName = null;
        target.lockOne = null;
        target.lockIconTwo = null;
        target.lockTwo = null;

        // Removing the listeners drops the anonymous classes' references to the dialog.
        lockOneClickable.setOnClickListener(null);
        lockOneClickable = null;
        lockTwoClickable.setOnClickListener(null);
        lockTwoClickable = null;
    }
}
