/*
 * Binds ForgetPasswordActivity's email and code inputs and three clickable views, routing every
 * click through a debounced listener to its onViewClicked; unbind nulls the fields, detaches the
 * listeners, and may run only once.
 */
package com.braravex.iot.Activities;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  private ForgetPasswordActivity target;

  private View viewBackArea;

  private View viewGetErificationCode;

  private View viewNext;

  /**
   * Searches the window's decor view, so the activity's content view must already be set.
   */
  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.emailAdressEt = Utils.findRequiredViewAsType(source, com.braravex.iot.R.id.email_adress_et, "field 'emailAdressEt'", EditText.class);
    target.verificationCode = Utils.findRequiredViewAsType(source, com.braravex.iot.R.id.verification_code, "field 'verificationCode'", EditText.class);
    view = Utils.findRequiredView(source, com.braravex.iot.R.id.get_erification_code, "field 'getErificationCode' and method 'onViewClicked'");
    target.getErificationCode = Utils.castView(view, com.braravex.iot.R.id.get_erification_code, "field 'getErificationCode'", TextView.class);
    viewGetErificationCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.braravex.iot.R.id.next, "field 'next' and method 'onViewClicked'");
    target.next = Utils.castView(view, com.braravex.iot.R.id.next, "field 'next'", TextView.class);
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // back_area is bound only for its click; no activity field receives it, so viewBackArea is the
    // only reference unbind can use to remove its listener.
    view = Utils.findRequiredView(source, com.braravex.iot.R.id.back_area, "method 'onViewClicked'");
    viewBackArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ForgetPasswordActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emailAdressEt = null;
    target.verificationCode = null;
    target.getErificationCode = null;
    target.next = null;

    // Detaching each listener drops the anonymous class holding target, so these views stop
    // referring to the activity.
    viewGetErificationCode.setOnClickListener(null);
    viewGetErificationCode = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
    viewBackArea.setOnClickListener(null);
    viewBackArea = null;
  }
}
