/*
 * Connects the user detail screen's layout to DeviceUserDetailActivity. The constructor looks up
 * twenty views under a root view and stores each one in a field of the activity. Eight of those
 * views also get a click listener, and every one of those listeners forwards to the activity's
 * single onViewClicked method. The eight clickable views are kept in this object's own fields so
 * that unbind can detach their listeners later. unbind may run only once; afterwards the
 * activity's bound fields are all null and no bound view calls back into the activity.
 */
package com.braravex.iot.Activities.deviceset;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravex.iot.R;

public class DeviceUserDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets this to null, and that null is how a second
   * unbind call is detected.
   */
  private DeviceUserDetailActivity target;

  /**
   * The clickable views are kept here only so unbind can remove their listeners; the activity's
   * own fields for them are nulled separately.
   */
  private View view7f090091;

  private View view7f090309;

  private View view7f090303;

  private View view7f090148;

  private View view7f090146;

  private View view7f090406;

  private View view7f0900fb;

  private View view7f09007b;

  /**
   * Searches from the window's decor view, so the activity must already have its content view set,
   * or every required lookup fails.
   */
  public DeviceUserDetailActivity_ViewBinding(DeviceUserDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DeviceUserDetailActivity_ViewBinding(final DeviceUserDetailActivity target, View source) {
    this.target = target;

    // Reused for each clickable view. The view is found untyped first so the same instance can be
    // cast into the activity field and also stored here for unbinding.
    View view;
    // Each findRequiredViewAsType call throws if the id is absent under source or the view is not
    // of the given class. The quoted text names the field in that error message.
    target.leftIcon = Utils.findRequiredViewAsType(source, R.id.left_icon, "field 'leftIcon'", TextView.class);
    target.leftText = Utils.findRequiredViewAsType(source, R.id.left_text, "field 'leftText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_area, "field 'backArea' and method 'onViewClicked'");
    target.backArea = Utils.castView(view, R.id.back_area, "field 'backArea'", LinearLayout.class);
    view7f090091 = view;
    // The listeners capture the constructor's target parameter rather than this.target, so nulling
    // this.target alone would not stop callbacks; unbind clears the listeners for that reason.
    // Rapid repeated clicks are filtered by the debouncing base class.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.middleTitle = Utils.findRequiredViewAsType(source, R.id.middle_title, "field 'middleTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_text, "field 'rightText' and method 'onViewClicked'");
    target.rightText = Utils.castView(view, R.id.right_text, "field 'rightText'", TextView.class);
    view7f090309 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_icon, "field 'rightIcon' and method 'onViewClicked'");
    target.rightIcon = Utils.castView(view, R.id.right_icon, "field 'rightIcon'", ImageView.class);
    view7f090303 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.holeBase = Utils.findRequiredViewAsType(source, R.id.hole_base, "field 'holeBase'", RelativeLayout.class);
    target.editUserName = Utils.findRequiredViewAsType(source, R.id.edit_user_name, "field 'editUserName'", EditText.class);
    target.editArea = Utils.findRequiredViewAsType(source, R.id.edit_area, "field 'editArea'", FrameLayout.class);
    target.showUserName = Utils.findRequiredViewAsType(source, R.id.show_user_name, "field 'showUserName'", TextView.class);
    target.showArea = Utils.findRequiredViewAsType(source, R.id.show_area, "field 'showArea'", FrameLayout.class);
    target.userDetailInfo = Utils.findRequiredViewAsType(source, R.id.user_detail_info, "field 'userDetailInfo'", RecyclerView.class);
    target.showUserAuthority = Utils.findRequiredViewAsType(source, R.id.show_user_authority, "field 'showUserAuthority'", TextView.class);
    target.timeShow = Utils.findRequiredViewAsType(source, R.id.time_show, "field 'timeShow'", TextView.class);
    // All eight listeners call the same onViewClicked, so the activity tells them apart by id. For
    // example, a tap on effectTime arrives as onViewClicked with that view, whose getId() is
    // R.id.effect_time.
    view = Utils.findRequiredView(source, R.id.effect_time, "field 'effectTime' and method 'onViewClicked'");
    target.effectTime = Utils.castView(view, R.id.effect_time, "field 'effectTime'", RelativeLayout.class);
    view7f090148 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.dateTime = Utils.findRequiredViewAsType(source, R.id.date_time, "field 'dateTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.effect_date, "field 'effectDate' and method 'onViewClicked'");
    target.effectDate = Utils.castView(view, R.id.effect_date, "field 'effectDate'", RelativeLayout.class);
    view7f090146 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two CheckBoxes get a plain click listener rather than a checked-change listener. A
    // CheckBox toggles inside its own click handling before listeners run, so its checked state
    // has already flipped when onViewClicked runs.
    view = Utils.findRequiredView(source, R.id.time_select, "field 'timeSelect' and method 'onViewClicked'");
    target.timeSelect = Utils.castView(view, R.id.time_select, "field 'timeSelect'", CheckBox.class);
    view7f090406 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.date_select, "field 'dateSelect' and method 'onViewClicked'");
    target.dateSelect = Utils.castView(view, R.id.date_select, "field 'dateSelect'", CheckBox.class);
    view7f0900fb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.after_edite_share_password, "field 'afterEditeSharePassword' and method 'onViewClicked'");
    target.afterEditeSharePassword = Utils.castView(view, R.id.after_edite_share_password, "field 'afterEditeSharePassword'", LinearLayout.class);
    view7f09007b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies the field to a local so the views can still be cleared after this.target is nulled.
    // Nulling it first makes a repeat call throw instead of touching a released activity.
    DeviceUserDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftIcon = null;
    target.leftText = null;
    target.backArea = null;
    target.middleTitle = null;
    target.rightText = null;
    target.rightIcon = null;
    target.holeBase = null;
    target.editUserName = null;
    target.editArea = null;
    target.showUserName = null;
    target.showArea = null;
    target.userDetailInfo = null;
    target.showUserAuthority = null;
    target.timeShow = null;
    target.effectTime = null;
    target.dateTime = null;
    target.effectDate = null;
    target.timeSelect = null;
    target.dateSelect = null;
    target.afterEditeSharePassword = null;

    // Detaching each listener drops that view's reference to the activity, and the stored view is
    // then released too.
    view7f090091.setOnClickListener(null);
    view7f090091 = null;
    view7f090309.setOnClickListener(null);
    view7f090309 = null;
    view7f090303.setOnClickListener(null);
    view7f090303 = null;
    view7f090148.setOnClickListener(null);
    view7f090148 = null;
    view7f090146.setOnClickListener(null);
    view7f090146 = null;
    view7f090406.setOnClickListener(null);
    view7f090406 = null;
    view7f0900fb.setOnClickListener(null);
    view7f0900fb = null;
    view7f09007b.setOnClickListener(null);
    view7f09007b = null;
  }
}
