/*
 * Fills ChangeNameActivity's three view fields and sends clicks on back_area and next_btn to
 * onViewClicked. Those two views have no fields on the activity, so they are kept here only so
 * unbind can detach their listeners.
 */
package com.braravex.iot.Activities.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravex.iot.R;

public class ChangeNameActivity_ViewBinding implements Unbinder {
  private ChangeNameActivity target;

  private View backAreaView;
  private View nextBtnView;

  public ChangeNameActivity_ViewBinding(ChangeNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if its id is missing from source or has the wrong type.
   */
  public ChangeNameActivity_ViewBinding(final ChangeNameActivity target, View source) {
    this.target = target;

    target.leftText = Utils.findRequiredViewAsType(source, R.id.left_text, "field 'leftText'", TextView.class);
    target.firstname = Utils.findRequiredViewAsType(source, R.id.firstname, "field 'firstname'", EditText.class);
    target.lastname = Utils.findRequiredViewAsType(source, R.id.lastname, "field 'lastname'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.back_area, "method 'onViewClicked'");
    backAreaView = view;
    // Debouncing drops a click that closely follows another, so one tap on next_btn cannot send
    // two update requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.next_btn, "method 'onViewClicked'");
    nextBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChangeNameActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftText = null;
    target.firstname = null;
    target.lastname = null;

    backAreaView.setOnClickListener(null);
    backAreaView = null;
    nextBtnView.setOnClickListener(null);
    nextBtnView = null;
  }
}
