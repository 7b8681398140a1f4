/*
 * Wires a HourMinuteOnlySelectDialog to its views. It fills the dialog's startHour, startMinute,
 * cancel and sure fields from the layout by id, and routes clicks on cancel and sure to the
 * dialog's onViewClicked. unbind clears those fields and listeners and may be called only once.
 */
package com.braravex.iot.Views.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravex.iot.R;
import com.wx.wheelview.widget.WheelView;

public class HourMinuteOnlySelectDialog_ViewBinding implements Unbinder {
  private HourMinuteOnlySelectDialog target;

  private View cancelClickView;
  private View sureClickView;

  public HourMinuteOnlySelectDialog_ViewBinding(HourMinuteOnlySelectDialog target) {
    // All lookups search below the window's decor view, so the dialog's content must be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  public HourMinuteOnlySelectDialog_ViewBinding(final HourMinuteOnlySelectDialog target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails with IllegalStateException, quoting the field description, when
    // the id is absent or the view is not a WheelView.
    target.startHour = Utils.findRequiredViewAsType(source, R.id.start_hour, "field 'startHour'", WheelView.class);
    target.startMinute = Utils.findRequiredViewAsType(source, R.id.start_minute, "field 'startMinute'", WheelView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onViewClicked'");
    target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", TextView.class);
    cancelClickView = view;
    // Debounced, so a second click that arrives before the listener re-enables itself is ignored
    // and onViewClicked runs once per tap.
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
    HourMinuteOnlySelectDialog target = this.target;
    // Guards against clearing twice: after the first call, target is null and any further call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.startHour = null;
    target.startMinute = null;
    target.cancel = null;
    target.sure = null;

    // Detaching the listeners means later taps on the stale views no longer reach the dialog.
    cancelClickView.setOnClickListener(null);
    cancelClickView = null;
    sureClickView.setOnClickListener(null);
    sureClickView = null;
  }
}
