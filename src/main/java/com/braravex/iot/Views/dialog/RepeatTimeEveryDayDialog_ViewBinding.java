/*
 * Binds RepeatTimeEveryDayDialog's list and its cancel and confirm buttons. The constructor finds
 * each view in the source, writes it into the dialog's fields and sends both button clicks to
 * onViewClicked, which switches on the view id. unbind clears those fields and detaches the
 * listeners. The one-argument form takes the dialog window's decor view as the source, so the
 * window must exist before it runs.
 */
package com.braravex.iot.Views.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravex.iot.R;

public class RepeatTimeEveryDayDialog_ViewBinding implements Unbinder {
  private RepeatTimeEveryDayDialog target;

  private View cancelView;
  private View sureView;

  public RepeatTimeEveryDayDialog_ViewBinding(RepeatTimeEveryDayDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public RepeatTimeEveryDayDialog_ViewBinding(final RepeatTimeEveryDayDialog target, View source) {
    this.target = target;

    // The required lookups fail with an error naming the field if the layout lacks the id, so the
    // layout must contain all three ids.
    target.repeatItems = Utils.findRequiredViewAsType(source, R.id.repeat_items, "field 'repeatItems'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onViewClicked'");
    target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", TextView.class);
    cancelView = view;
    // The debouncing listener drops a click that arrives right after another, so a fast double tap
    // runs onViewClicked only once.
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
    RepeatTimeEveryDayDialog target = this.target;
    // Clearing target first makes any later unbind throw instead of running a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.repeatItems = null;
    target.cancel = null;
    target.sure = null;

    // The listeners are removed so the buttons no longer hold a reference to the dialog.
    cancelView.setOnClickListener(null);
    cancelView = null;
    sureView.setOnClickListener(null);
    sureView = null;
  }
}
