/*
 * Wires the add-lock-user form into AddLockUserActivity. Thirty-two view fields are filled from
 * the layout, and nine of those views forward clicks, together with the clicked view, to the
 * single onViewClicked method, which must branch on the view id. The form includes a name field,
 * role radio groups, password and date rows, time and date check boxes, a switch, and M1 role,
 * unlock-method and validity controls. The binding only looks these views up and never reads or
 * changes their state. The constructor must run once the layout is in place, and unbind, called
 * once, releases every field and listener.
 */
package com.braravex.iot.Activities.deviceset;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravex.iot.R;
import com.braravex.iot.widget.SwitchButton;

public class AddLockUserActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled in unbind; the null marks the binding as spent.
   */
  private AddLockUserActivity target;

  /**
   * Each of the nine View fields that follow keeps a clickable view so unbind can remove its
   * listener. Views that take no clicks are held only by the activity.
   */
  private View backAreaView;

  private View rightIconView;

  private View setPasswordTakeoffTimeView;

  private View setPasswordView;

  private View setWorkingDateView;

  private View timeSelectView;

  private View dateSelectView;

  private View sharePasswordAreaView;

  private View m1ValidTimeButtonView;

  public AddLockUserActivity_ViewBinding(AddLockUserActivity target) {
    // Takes the window's decor view as the root, so all 32 ids must resolve in the layout already
    // set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  public AddLockUserActivity_ViewBinding(final AddLockUserActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the quoted field when the id is
    // absent, and also throws on a type mismatch, so a layout change surfaces here rather than as
    // a later null.
    target.leftIcon = Utils.findRequiredViewAsType(source, R.id.left_icon, "field 'leftIcon'", TextView.class);
    target.leftText = Utils.findRequiredViewAsType(source, R.id.left_text, "field 'leftText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_area, "field 'backArea' and method 'onViewClicked'");
    target.backArea = Utils.castView(view, R.id.back_area, "field 'backArea'", LinearLayout.class);
    backAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Unlike the right icon on the other screens, this one is clickable. It is therefore fetched
    // as a plain view first and cast afterwards, so the same view can be stored in the field and
    // also given a listener.
    view = Utils.findRequiredView(source, R.id.right_icon, "field 'rightIcon' and method 'onViewClicked'");
    target.rightIcon = Utils.castView(view, R.id.right_icon, "field 'rightIcon'", ImageView.class);
    rightIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.holeBase = Utils.findRequiredViewAsType(source, R.id.hole_base, "field 'holeBase'", RelativeLayout.class);
    target.editUserName = Utils.findRequiredViewAsType(source, R.id.edit_user_name, "field 'editUserName'", EditText.class);
    target.editArea = Utils.findRequiredViewAsType(source, R.id.edit_area, "field 'editArea'", FrameLayout.class);
    target.roleManager = Utils.findRequiredViewAsType(source, R.id.role_manager, "field 'roleManager'", RadioButton.class);
    target.roleOrdinary = Utils.findRequiredViewAsType(source, R.id.role_ordinary, "field 'roleOrdinary'", RadioButton.class);
    target.roleSelectGroup = Utils.findRequiredViewAsType(source, R.id.role_select_group, "field 'roleSelectGroup'", RadioGroup.class);
    target.showPasswordTime = Utils.findRequiredViewAsType(source, R.id.show_password_time, "field 'showPasswordTime'", TextView.class);
    // The takeoff-time row takes clicks, while showPasswordTime, fetched just above, only displays
    // a value. The same pairing of display text and clickable row repeats for the initial password
    // and the working date.
    view = Utils.findRequiredView(source, R.id.set_password_takeoff_time, "field 'setPasswordTakeoffTime' and method 'onViewClicked'");
    target.setPasswordTakeoffTime = Utils.castView(view, R.id.set_password_takeoff_time, "field 'setPasswordTakeoffTime'", RelativeLayout.class);
    setPasswordTakeoffTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.showInitPassword = Utils.findRequiredViewAsType(source, R.id.show_init_password, "field 'showInitPassword'", TextView.class);
    view = Utils.findRequiredView(source, R.id.set_password, "field 'setPassword' and method 'onViewClicked'");
    target.setPassword = Utils.castView(view, R.id.set_password, "field 'setPassword'", RelativeLayout.class);
    setPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.showDate = Utils.findRequiredViewAsType(source, R.id.show_date, "field 'showDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.set_working_date, "field 'setWorkingDate' and method 'onViewClicked'");
    target.setWorkingDate = Utils.castView(view, R.id.set_working_date, "field 'setWorkingDate'", RelativeLayout.class);
    setWorkingDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // timeSelect and dateSelect are check boxes with click listeners. A check box toggles itself
    // before its listener runs, so onViewClicked sees the new checked state. A repeat click
    // dropped by the debouncer still toggles the box; only the handler call is skipped.
    view = Utils.findRequiredView(source, R.id.time_select, "field 'timeSelect' and method 'onViewClicked'");
    target.timeSelect = Utils.castView(view, R.id.time_select, "field 'timeSelect'", CheckBox.class);
    timeSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.date_select, "field 'dateSelect' and method 'onViewClicked'");
    target.dateSelect = Utils.castView(view, R.id.date_select, "field 'dateSelect'", CheckBox.class);
    dateSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.selectUserRole = Utils.findRequiredViewAsType(source, R.id.select_user_role, "field 'selectUserRole'", RelativeLayout.class);
    target.fingerArea = Utils.findRequiredViewAsType(source, R.id.finger_area, "field 'fingerArea'", RelativeLayout.class);
    // The custom switch gets no listener here, so any reaction to it has to be set up by the
    // activity itself.
    target.rightSwitchBtn = Utils.findRequiredViewAsType(source, R.id.right_switch_btn, "field 'rightSwitchBtn'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.share_password_area, "field 'sharePasswordArea' and method 'onViewClicked'");
    target.sharePasswordArea = Utils.castView(view, R.id.share_password_area, "field 'sharePasswordArea'", LinearLayout.class);
    sharePasswordAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The M1 role and unlock-method radio buttons and groups are bound without listeners. Reading
    // a selection is left to the activity.
    target.m1otcUser = Utils.findRequiredViewAsType(source, R.id.m1_otc_user, "field 'm1otcUser'", RadioButton.class);
    target.regularUser = Utils.findRequiredViewAsType(source, R.id.regular_user, "field 'regularUser'", RadioButton.class);
    target.roleSelectGroupM1 = Utils.findRequiredViewAsType(source, R.id.role_select_group_m1, "field 'roleSelectGroupM1'", RadioGroup.class);
    target.m1UnlockSolutionKeypad = Utils.findRequiredViewAsType(source, R.id.m1_unlock_solution_keypad, "field 'm1UnlockSolutionKeypad'", RadioButton.class);
    target.m1UnlockSolutionCellphone = Utils.findRequiredViewAsType(source, R.id.m1_unlock_solution_cellphone, "field 'm1UnlockSolutionCellphone'", RadioButton.class);
    target.m1UnlockSolution = Utils.findRequiredViewAsType(source, R.id.m1_unlock_solution, "field 'm1UnlockSolution'", RadioGroup.class);
    // The validity check box has no listener of its own; only the m1_valid_time_button row below
    // forwards clicks.
    target.m1ValidTime = Utils.findRequiredViewAsType(source, R.id.m1_valid_time, "field 'm1ValidTime'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.m1_valid_time_button, "field 'm1ValidTimeButton' and method 'onViewClicked'");
    target.m1ValidTimeButton = Utils.castView(view, R.id.m1_valid_time_button, "field 'm1ValidTimeButton'", RelativeLayout.class);
    m1ValidTimeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.roleSelectGroupM1Row = Utils.findRequiredViewAsType(source, R.id.role_select_group_m1_row, "field 'roleSelectGroupM1Row'", RelativeLayout.class);
    target.m1UnlockSolutionRow = Utils.findRequiredViewAsType(source, R.id.m1_unlock_solution_row, "field 'm1UnlockSolutionRow'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AddLockUserActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared first, so a repeated unbind fails at the check above and never
    // reaches the field assignments.
    this.target = null;

    // Nulling all 32 fields releases the views held by the activity. After this, activity code
    // that touches any of them gets a NullPointerException.
    target.leftIcon = null;
    target.leftText = null;
    target.backArea = null;
    target.rightIcon = null;
    target.holeBase = null;
    target.editUserName = null;
    target.editArea = null;
    target.roleManager = null;
    target.roleOrdinary = null;
    target.roleSelectGroup = null;
    target.showPasswordTime = null;
    target.setPasswordTakeoffTime = null;
    target.showInitPassword = null;
    target.setPassword = null;
    target.showDate = null;
    target.setWorkingDate = null;
    target.timeSelect = null;
    target.dateSelect = null;
    target.selectUserRole = null;
    target.fingerArea = null;
    target.rightSwitchBtn = null;
    target.sharePasswordArea = null;
    target.m1otcUser = null;
    target.regularUser = null;
    target.roleSelectGroupM1 = null;
    target.m1UnlockSolutionKeypad = null;
    target.m1UnlockSolutionCellphone = null;
    target.m1UnlockSolution = null;
    target.m1ValidTime = null;
    target.m1ValidTimeButton = null;
    target.roleSelectGroupM1Row = null;
    target.m1UnlockSolutionRow = null;

    // Each listener's inner class holds the activity through the final target parameter, so the
    // listener is removed before the view reference is dropped. All nine clickable views are
    // cleared this way.
    backAreaView.setOnClickListener(null);
    backAreaView = null;
    rightIconView.setOnClickListener(null);
    rightIconView = null;
    setPasswordTakeoffTimeView.setOnClickListener(null);
    setPasswordTakeoffTimeView = null;
    setPasswordView.setOnClickListener(null);
    setPasswordView = null;
    setWorkingDateView.setOnClickListener(null);
    setWorkingDateView = null;
    timeSelectView.setOnClickListener(null);
    timeSelectView = null;
    dateSelectView.setOnClickListener(null);
    dateSelectView = null;
    sharePasswordAreaView.setOnClickListener(null);
    sharePasswordAreaView = null;
    m1ValidTimeButtonView.setOnClickListener(null);
    m1ValidTimeButtonView = null;
  }
}
