/*
 * Binds the time-selection dialog's views and click handling. The constructor looks up two
 * vertical wheels and two text buttons in the dialog's view tree, stores them in the dialog's
 * fields, and routes clicks from both buttons to the dialog's single onViewClicked handler. unbind
 * reverses this by nulling the fields and detaching both listeners, and it can run only once per
 * binding.
 */
package com.braravex.iot.Views;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravex.iot.R;
import com.vondear.rxtools.view.wheelhorizontal.WheelVerticalView;

public class DialogTimeSelet_ViewBinding implements Unbinder {
  private DialogTimeSelet target;

  private View sureView;
  private View failView;

  /**
   * Uses the dialog window's decor view as the search root, so the dialog's layout must be set
   * before binding or the required lookups fail.
   */
  public DialogTimeSelet_ViewBinding(DialogTimeSelet target) {
    this(target, target.getWindow().getDecorView());
  }

  public DialogTimeSelet_ViewBinding(final DialogTimeSelet target, View source) {
    this.target = target;

    target.startTime = Utils.findRequiredViewAsType(source, R.id.startTime, "field 'startTime'", WheelVerticalView.class);
    target.endTime = Utils.findRequiredViewAsType(source, R.id.endTime, "field 'endTime'", WheelVerticalView.class);
    // The same view is kept both as the typed button field and in sureView, so that unbind can
    // later remove the listener installed here.
    View view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onViewClicked'");
    target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", TextView.class);
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_fail, "field 'btnFail' and method 'onViewClicked'");
    target.btnFail = Utils.castView(view, R.id.btn_fail, "field 'btnFail'", TextView.class);
    failView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DialogTimeSelet target = this.target;
    // Clearing target first makes a second unbind call fail here instead of touching fields that
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.startTime = null;
    target.endTime = null;
    target.btnSure = null;
    target.btnFail = null;

    sureView.setOnClickListener(null);
    sureView = null;
    failView.setOnClickListener(null);
    failView = null;
  }
}
