/*
 * Wires HourMinuteSelectDailog to its layout. The constructor looks up four wheels and the cancel
 * and sure text views by id, assigns them to the dialog's fields, and forwards clicks on cancel
 * and sure to onViewClicked. ButterKnife.bind(dialog) creates this object. unbind nulls those
 * fields and removes the listeners, and it is allowed only once per binding.
 */
package com.braravex.iot.Views.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravex.iot.R;
import com.wx.wheelview.widget.WheelView;

public class HourMinuteSelectDailog_ViewBinding implements Unbinder {
  private HourMinuteSelectDailog target;

  private View cancelClickView;
  private View sureClickView;

  public HourMinuteSelectDailog_ViewBinding(HourMinuteSelectDailog target) {
    // Searches ids under the dialog window's decor view, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public HourMinuteSelectDailog_ViewBinding(final HourMinuteSelectDailog target, View source) {
    this.target = target;

    target.startHour = Utils.findRequiredViewAsType(source, R.id.start_hour, "field 'startHour'", WheelView.class);
    target.startMinute = Utils.findRequiredViewAsType(source, R.id.start_minute, "field 'startMinute'", WheelView.class);
    // Each required lookup throws IllegalStateException, naming the field, if the layout lacks the
    // id or the view is not a WheelView.
    target.endHour = Utils.findRequiredViewAsType(source, R.id.end_hour, "field 'endHour'", WheelView.class);
    target.endMinute = Utils.findRequiredViewAsType(source, R.id.end_minute, "field 'endMinute'", WheelView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onViewClicked'");
    target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", TextView.class);
    cancelClickView = view;
    // The debouncing listener ignores a repeat click that arrives before it re-enables itself, so
    // one rapid double tap triggers onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sure, "field 'sure' and method 'onViewClicked'");
    target.sure = Utils.castView(view, R.id.sure, "field 'sure'", TextView.class);
    sureClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HourMinuteSelectDailog target = this.target;
    // Throws on a second call. The dialog avoids this by setting its unbinder to null right after
    // unbinding in onStop.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.startHour = null;
    target.startMinute = null;
    target.endHour = null;
    target.endMinute = null;
    target.cancel = null;
    target.sure = null;

    // Removes both click listeners so the cancel and sure views no longer hold a path back into
    // the dialog.
    cancelClickView.setOnClickListener(null);
    cancelClickView = null;
    sureClickView.setOnClickListener(null);
    sureClickView = null;
  }
}
