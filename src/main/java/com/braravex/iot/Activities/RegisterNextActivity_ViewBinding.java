/*
 * Connects RegisterNextActivity's fields and click handlers to its layout. The constructor looks
 * up each field's view by id in the source view, failing when it is missing or of the wrong type,
 * and gives four clickable views a debouncing listener that forwards to onViewClicked. unbind
 * clears every bound field and removes those listeners, and it can run only once per binding.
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

public class RegisterNextActivity_ViewBinding implements Unbinder {
  private RegisterNextActivity target;

  /**
   * Kept only so unbind can remove the click listeners from these four views.
   */
  private View viewGetErificationCode;
  private View viewNextBtn;
  private View viewBackArea;
  private View viewNoticeArea;

  public RegisterNextActivity_ViewBinding(RegisterNextActivity target) {
    // Uses the window's decor view as the lookup root, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterNextActivity_ViewBinding(final RegisterNextActivity target, View source) {
    this.target = target;

    View view;
    target.emailAdressEt = Utils.findRequiredViewAsType(source, R.id.email_adress_et, "field 'emailAdressEt'", EditText.class);
    target.verificationCodeEt = Utils.findRequiredViewAsType(source, R.id.verification_code, "field 'verificationCodeEt'", EditText.class);
    // Looked up as a plain View first because the same view is needed both for the typed field and
    // for the listener.
    view = Utils.findRequiredView(source, R.id.get_erification_code, "field 'getErificationCode' and method 'onViewClicked'");
    target.getErificationCode = Utils.castView(view, R.id.get_erification_code, "field 'getErificationCode'", TextView.class);
    viewGetErificationCode = view;
    // ButterKnife's debouncing listener filters repeated taps before calling the activity handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
    target.showHidePassword = Utils.findRequiredViewAsType(source, R.id.show_hide_password, "field 'showHidePassword'", CheckBox.class);
    target.invitationCode = Utils.findRequiredViewAsType(source, R.id.invitation_code, "field 'invitationCode'", EditText.class);
    target.notNecessary = Utils.findRequiredViewAsType(source, R.id.not_necessary, "field 'notNecessary'", TextView.class);
    view = Utils.findRequiredView(source, R.id.next_btn, "field 'nextBtn' and method 'onViewClicked'");
    target.nextBtn = Utils.castView(view, R.id.next_btn, "field 'nextBtn'", TextView.class);
    viewNextBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.confirmPassword = Utils.findRequiredViewAsType(source, R.id.confirm_password, "field 'confirmPassword'", EditText.class);
    target.showHideConfirmPassword = Utils.findRequiredViewAsType(source, R.id.show_hide_confirm_password, "field 'showHideConfirmPassword'", CheckBox.class);
    target.leftIcon = Utils.findRequiredViewAsType(source, R.id.left_icon, "field 'leftIcon'", TextView.class);
    target.leftText = Utils.findRequiredViewAsType(source, R.id.left_text, "field 'leftText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_area, "field 'backArea' and method 'onViewClicked'");
    target.backArea = Utils.castView(view, R.id.back_area, "field 'backArea'", LinearLayout.class);
    viewBackArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rightIcon = Utils.findRequiredViewAsType(source, R.id.right_icon, "field 'rightIcon'", ImageView.class);
    target.holeBase = Utils.findRequiredViewAsType(source, R.id.hole_base, "field 'holeBase'", RelativeLayout.class);
    target.checkRegister = Utils.findRequiredViewAsType(source, R.id.check_register, "field 'checkRegister'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.notice_area, "field 'noticeArea' and method 'onViewClicked'");
    target.noticeArea = Utils.castView(view, R.id.notice_area, "field 'noticeArea'", TextView.class);
    viewNoticeArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterNextActivity target = this.target;
    // A second unbind call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped first so the binding stops holding the activity.
    this.target = null;

    target.emailAdressEt = null;
    target.verificationCodeEt = null;
    target.getErificationCode = null;
    target.password = null;
    target.showHidePassword = null;
    target.invitationCode = null;
    target.notNecessary = null;
    target.nextBtn = null;
    target.confirmPassword = null;
    target.showHideConfirmPassword = null;
    target.leftIcon = null;
    target.leftText = null;
    target.backArea = null;
    target.rightIcon = null;
    target.holeBase = null;
    target.checkRegister = null;
    target.noticeArea = null;

    // Removing the listeners stops the views from calling back into the activity after unbind.
    viewGetErificationCode.setOnClickListener(null);
    viewGetErificationCode = null;
    viewNextBtn.setOnClickListener(null);
    viewNextBtn = null;
    viewBackArea.setOnClickListener(null);
    viewBackArea = null;
    viewNoticeArea.setOnClickListener(null);
    viewNoticeArea = null;
  }
}
