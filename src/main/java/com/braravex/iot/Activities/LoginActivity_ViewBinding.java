/*
 * Binds LoginActivity's layout views to its fields and sends clicks on the login button, the
 * forgot-password text and the register text to one handler, onViewClicked. The one-argument
 * constructor searches the activity window's decor view, and the two-argument one does the actual
 * lookups. Each clickable view is also kept privately, so unbind can detach its listener after the
 * activity fields are nulled. unbind can run only once per instance.
 */
package com.braravex.iot.Activities;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravex.iot.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; the null check in unbind is the only guard against a
   * second call.
   */
  private LoginActivity target;

  /**
   * Kept only so unbind can remove the click listener after target.loginBtn is already null.
   */
  private View loginBtnView;

  private View forgetPasswordView;

  private View registerAccountView;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Must run after setContentView, since the lookups search the decor view for the layout ids.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    // Throws if the id is absent or the view is not an EditText, so a layout mismatch fails at
    // bind time instead of later.
    target.account = Utils.findRequiredViewAsType(source, R.id.account, "field 'account'", EditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
    target.showHidePassword = Utils.findRequiredViewAsType(source, R.id.show_hide_password, "field 'showHidePassword'", CheckBox.class);
    View view;
    // The view is fetched untyped first so one instance serves as the typed field and as the
    // listener owner.
    view = Utils.findRequiredView(source, R.id.login_btn, "field 'loginBtn' and method 'onViewClicked'");
    target.loginBtn = Utils.castView(view, R.id.login_btn, "field 'loginBtn'", TextView.class);
    loginBtnView = view;
    // All three listeners call the same onViewClicked, which must tell them apart by view id; the
    // debouncing base drops a click that follows another in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forget_password, "field 'forgetPassword' and method 'onViewClicked'");
    target.forgetPassword = Utils.castView(view, R.id.forget_password, "field 'forgetPassword'", TextView.class);
    forgetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_account, "field 'registerAccount' and method 'onViewClicked'");
    target.registerAccount = Utils.castView(view, R.id.register_account, "field 'registerAccount'", TextView.class);
    registerAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A repeat call finds target null here and throws rather than touching fields that were
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.account = null;
    target.password = null;
    target.showHidePassword = null;
    target.loginBtn = null;
    target.forgetPassword = null;
    target.registerAccount = null;

    // Clearing the listeners drops the anonymous classes, which each hold the activity through the
    // captured final target.
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
    forgetPasswordView.setOnClickListener(null);
    forgetPasswordView = null;
    registerAccountView.setOnClickListener(null);
    registerAccountView = null;
  }
}
