/*
 * Binds RegisterActivity's name inputs, root layout and next button to its fields, and routes
 * clicks on the next button and the back area to onViewClicked. The back area gets a listener but
 * no field, so unbind nulls four fields yet detaches two listeners.
 */
package com.braravex.iot.Activities;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravex.iot.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  private View nextBtnView;

  /**
   * The only reference to the back area, since the activity has no field for it; unbind needs it
   * to remove the listener.
   */
  private View backAreaView;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    target.holeBase = Utils.findRequiredViewAsType(source, R.id.hole_base, "field 'holeBase'", RelativeLayout.class);
    target.firstname = Utils.findRequiredViewAsType(source, R.id.firstname, "field 'firstname'", EditText.class);
    target.lastname = Utils.findRequiredViewAsType(source, R.id.lastname, "field 'lastname'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.next_btn, "field 'nextBtn' and method 'onViewClicked'");
    target.nextBtn = Utils.castView(view, R.id.next_btn, "field 'nextBtn'", TextView.class);
    nextBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A plain lookup with no cast, because only the click is bound for this view.
    view = Utils.findRequiredView(source, R.id.back_area, "method 'onViewClicked'");
    backAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // Single-use guard: a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.holeBase = null;
    target.firstname = null;
    target.lastname = null;
    target.nextBtn = null;

    // Both listeners are removed after the fields, through the privately held views.
    nextBtnView.setOnClickListener(null);
    nextBtnView = null;
    backAreaView.setOnClickListener(null);
    backAreaView = null;
  }
}
