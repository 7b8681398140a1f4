/*
 * Connects HourMinuteSwitchSelectDialog to its layout. It finds each view by id, casts it to the
 * field's type, assigns it to the dialog's fields, and sends clicks on cancel and sure to
 * onViewClicked. unbind later clears the fields and the listeners.
 */
package com.braravex.iot.Views.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravex.iot.R;
import com.braravex.iot.widget.SwitchButton;
import com.wx.wheelview.widget.WheelView;

public class HourMinuteSwitchSelectDialog_ViewBinding implements Unbinder {
  private HourMinuteSwitchSelectDialog target;

  private View cancelView;
  private View sureView;

  public HourMinuteSwitchSelectDialog_ViewBinding(HourMinuteSwitchSelectDialog target) {
    // Searches the window's decor view, so the dialog's content view must already be set, as it is
    // after setContentView in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  public HourMinuteSwitchSelectDialog_ViewBinding(final HourMinuteSwitchSelectDialog target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing or the view has a different type, so the
    // layout must contain every one of these ids.
    target.dateSwitch = Utils.findRequiredViewAsType(source, R.id.date_switch, "field 'dateSwitch'", SwitchButton.class);
    target.startHour = Utils.findRequiredViewAsType(source, R.id.start_hour, "field 'startHour'", WheelView.class);
    target.startMinute = Utils.findRequiredViewAsType(source, R.id.start_minute, "field 'startMinute'", WheelView.class);
    target.endHour = Utils.findRequiredViewAsType(source, R.id.end_hour, "field 'endHour'", WheelView.class);
    target.endMinute = Utils.findRequiredViewAsType(source, R.id.end_minute, "field 'endMinute'", WheelView.class);
    view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onViewClicked'");
    target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", TextView.class);
    cancelView = view;
    // A debouncing listener ignores clicks that arrive right after one it has handled, so a fast
    // double tap on sure does not confirm twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sure, "field 'sure' and method 'onViewClicked'");
    target.sure = Utils.castView(view, R.id.sure, "field 'sure'", TextView.class);
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HourMinuteSwitchSelectDialog target = this.target;
    // A second unbind fails here. The dialog avoids this by nulling its unbinder after unbinding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dateSwitch = null;
    target.startHour = null;
    target.startMinute = null;
    target.endHour = null;
    target.endMinute = null;
    target.cancel = null;
    target.sure = null;

    // The click listeners are removed so the views stop holding a reference back to the dialog.
    cancelView.setOnClickListener(null);
    cancelView = null;
    sureView.setOnClickListener(null);
    sureView = null;
  }
}
