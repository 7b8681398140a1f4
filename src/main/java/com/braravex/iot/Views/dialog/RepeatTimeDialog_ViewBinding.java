/*
 * Binds RepeatTimeDialog's list and its two buttons and routes their clicks. The constructor looks
 * each view up in the source view, stores it in the target's fields and sends both button clicks
 * to the target's onViewClicked. unbind reverses all of this. The one-argument constructor uses
 * the dialog window's decor view as the source, so the window must exist when it runs.
 */
package com.braravex.iot.Views.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravex.iot.R;

public class RepeatTimeDialog_ViewBinding implements Unbinder {
  private RepeatTimeDialog target;

  private View cancelView;
  private View sureView;

  public RepeatTimeDialog_ViewBinding(RepeatTimeDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public RepeatTimeDialog_ViewBinding(final RepeatTimeDialog target, View source) {
    this.target = target;

    target.repeatItems = Utils.findRequiredViewAsType(source, R.id.repeat_items, "field 'repeatItems'", RecyclerView.class);
    View view;
    // Both buttons share one handler, so the target tells them apart by view id. The View is kept
    // so that unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onViewClicked'");
    target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", TextView.class);
    cancelView = view;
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
    RepeatTimeDialog target = this.target;
    // A second unbind fails here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.repeatItems = null;
    target.cancel = null;
    target.sure = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    sureView.setOnClickListener(null);
    sureView = null;
  }
}
