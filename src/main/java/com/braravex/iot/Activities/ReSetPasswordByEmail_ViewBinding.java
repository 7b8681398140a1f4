/*
 * Fills ReSetPasswordByEmail's annotated view fields from the activity layout and wires the back
 * area and the reset button to onViewClicked through debouncing click listeners. ButterKnife.bind
 * in onCreate builds this instance, so the fields are set before init reads them. unbind nulls the
 * ten fields, detaches the two listeners and refuses to run twice.
 */
package com.braravex.iot.Activities;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravex.iot.R;

public class ReSetPasswordByEmail_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; the null check there is what stops a second unbind.
   */
  private ReSetPasswordByEmail target;

  /**
   * Both view references exist only so unbind can clear their listeners after the matching fields
   * are nulled.
   */
  private View backAreaView;

  private View resetView;

  public ReSetPasswordByEmail_ViewBinding(ReSetPasswordByEmail target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing or wrongly typed view throws with the quoted description and leaves every field
   * after it unset.
   */
  public ReSetPasswordByEmail_ViewBinding(final ReSetPasswordByEmail target, View source) {
    this.target = target;

    target.leftIcon = Utils.findRequiredViewAsType(source, R.id.left_icon, "field 'leftIcon'", TextView.class);
    target.leftText = Utils.findRequiredViewAsType(source, R.id.left_text, "field 'leftText'", TextView.class);
    View view;
    // back_area is fetched untyped so one instance can be cast for the backArea field and also
    // take the listener.
    view = Utils.findRequiredView(source, R.id.back_area, "field 'backArea' and method 'onViewClicked'");
    target.backArea = Utils.castView(view, R.id.back_area, "field 'backArea'", LinearLayout.class);
    backAreaView = view;
    // Debouncing drops a second tap that arrives in quick succession, so a fast double tap on back
    // navigates once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rightIcon = Utils.findRequiredViewAsType(source, R.id.right_icon, "field 'rightIcon'", ImageView.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
    target.showHidePassword = Utils.findRequiredViewAsType(source, R.id.show_hide_password, "field 'showHidePassword'", CheckBox.class);
    target.confirmPassword = Utils.findRequiredViewAsType(source, R.id.confirm_password, "field 'confirmPassword'", EditText.class);
    target.confirmShowHidePassword = Utils.findRequiredViewAsType(source, R.id.confirm_show_hide_password, "field 'confirmShowHidePassword'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.reset, "field 'reset' and method 'onViewClicked'");
    target.reset = Utils.castView(view, R.id.reset, "field 'reset'", TextView.class);
    resetView = view;
    // The same filtering applies to reset, so a quick double tap sends at most one reset request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.holeBase = Utils.findRequiredViewAsType(source, R.id.hole_base, "field 'holeBase'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ReSetPasswordByEmail target = this.target;
    // A repeat call throws here before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftIcon = null;
    target.leftText = null;
    target.backArea = null;
    target.rightIcon = null;
    target.password = null;
    target.showHidePassword = null;
    target.confirmPassword = null;
    target.confirmShowHidePassword = null;
    target.reset = null;
    target.holeBase = null;

    // Done after the fields are nulled, through the privately held views.
    backAreaView.setOnClickListener(null);
    backAreaView = null;
    resetView.setOnClickListener(null);
    resetView = null;
  }
}
