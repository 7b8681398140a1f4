/*
 * Fills CancellationActivity's view fields by id and sends clicks on the back area, the cancel
 * link and the cancellation button to its onViewClicked method. The one-argument constructor
 * searches the window's decor view, so the activity must have set its content view first. unbind
 * reverses every assignment and detaches the three listeners.
 */
package com.braravex.iot.Activities.mine;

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

public class CancellationActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private CancellationActivity target;

  /**
   * The three clickable views are also kept here so unbind can detach their listeners.
   */
  private View backAreaView;
  private View cancellationBtnView;
  private View cancelCancellationView;

  public CancellationActivity_ViewBinding(CancellationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CancellationActivity_ViewBinding(final CancellationActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has a different type; the
    // quoted text names the field in that error.
    target.leftIcon = Utils.findRequiredViewAsType(source, R.id.left_icon, "field 'leftIcon'", TextView.class);
    target.leftText = Utils.findRequiredViewAsType(source, R.id.left_text, "field 'leftText'", TextView.class);
    View view;
    // Found and cast in two steps because the same view is both a field and a click source.
    view = Utils.findRequiredView(source, R.id.back_area, "field 'backArea' and method 'onViewClicked'");
    target.backArea = Utils.castView(view, R.id.back_area, "field 'backArea'", LinearLayout.class);
    backAreaView = view;
    // DebouncingOnClickListener drops a click that closely follows another, so one tap cannot
    // start the cancellation flow twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.middleTitle = Utils.findRequiredViewAsType(source, R.id.middle_title, "field 'middleTitle'", TextView.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
    target.rightIcon = Utils.findRequiredViewAsType(source, R.id.right_icon, "field 'rightIcon'", ImageView.class);
    target.holeBase = Utils.findRequiredViewAsType(source, R.id.hole_base, "field 'holeBase'", RelativeLayout.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
    target.showHidePassword = Utils.findRequiredViewAsType(source, R.id.show_hide_password, "field 'showHidePassword'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.cancellation_btn, "field 'cancellationBtn' and method 'onViewClicked'");
    target.cancellationBtn = Utils.castView(view, R.id.cancellation_btn, "field 'cancellationBtn'", TextView.class);
    cancellationBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_cancellation, "field 'cancelCancellation' and method 'onViewClicked'");
    target.cancelCancellation = Utils.castView(view, R.id.cancel_cancellation, "field 'cancelCancellation'", TextView.class);
    cancelCancellationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CancellationActivity target = this.target;
    // Throws on a second call instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftIcon = null;
    target.leftText = null;
    target.backArea = null;
    target.middleTitle = null;
    target.rightText = null;
    target.rightIcon = null;
    target.holeBase = null;
    target.password = null;
    target.showHidePassword = null;
    target.cancellationBtn = null;
    target.cancelCancellation = null;

    // Detaching listeners stops the views from calling into an activity that is being destroyed.
    backAreaView.setOnClickListener(null);
    backAreaView = null;
    cancellationBtnView.setOnClickListener(null);
    cancellationBtnView = null;
    cancelCancellationView.setOnClickListener(null);
    cancelCancellationView = null;
  }
}
