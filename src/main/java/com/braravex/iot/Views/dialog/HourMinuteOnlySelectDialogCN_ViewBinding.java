/*
 * Wires HourMinuteOnlySelectDialogCN to its layout. The constructor finds the two wheels and the
 * cancel and sure text views by id, stores them in the dialog's fields, and sends clicks on cancel
 * and sure to onViewClicked. ButterKnife.bind(dialog) creates this object, and unbind reverses
 * every step once.
 */
package com.braravex.iot.Views.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravex.iot.R;
import com.wx.wheelview.widget.WheelView;

public class HourMinuteOnlySelectDialogCN_ViewBinding implements Unbinder {
  private HourMinuteOnlySelectDialogCN target;

  private View cancelClickView;
  private View sureClickView;

  public HourMinuteOnlySelectDialogCN_ViewBinding(HourMinuteOnlySelectDialogCN target) {
    // Uses the dialog window's decor view as the root for every id lookup, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  public HourMinuteOnlySelectDialogCN_ViewBinding(final HourMinuteOnlySelectDialogCN target,
      View source) {
    this.target = target;

    // Throws IllegalStateException, naming the quoted field, if the id is not found or the view
    // has a different type.
    target.startHour = Utils.findRequiredViewAsType(source, R.id.start_hour, "field 'startHour'", WheelView.class);
    target.startMinute = Utils.findRequiredViewAsType(source, R.id.start_minute, "field 'startMinute'", WheelView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onViewClicked'");
    target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", TextView.class);
    cancelClickView = view;
    // The debouncing listener drops a repeat click that arrives before its re-enable post runs, so
    // a fast double tap on sure calls onViewClicked once.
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
    HourMinuteOnlySelectDialogCN target = this.target;
    // A second unbind throws; the dialog's onStop avoids this by nulling its unbinder after the
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.startHour = null;
    target.startMinute = null;
    target.cancel = null;
    target.sure = null;

    // Removing the listeners stops the views from calling back into the dialog after the bindings
    // are cleared.
    cancelClickView.setOnClickListener(null);
    cancelClickView = null;
    sureClickView.setOnClickListener(null);
    sureClickView = null;
  }
}
