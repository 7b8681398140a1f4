/*
 * Connects an M1LockUserSetActivity to the views of its layout and sends taps on fourteen of those
 * views to its one onViewClicked method. The constructor finds each view by id under a root view
 * and checks its type. It stores sixteen of the views in the activity's fields, and for each
 * clickable view it keeps a private reference and installs a debouncing listener. unbind undoes
 * this in two passes: it nulls the activity's fields, then removes every listener. It may run only
 * once per binding.
 */
package com.braravex.iot.Activities.deviceset;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravex.iot.R;
import com.braravex.iot.widget.SwitchButton;

/**
 * Holds the activity only until unbind, so an activity that has been unbound keeps no link to this
 * object.
 */
public class M1LockUserSetActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null and uses a null value to detect a second call.
   */
  private M1LockUserSetActivity target;

  /**
   * Each field ending in Click keeps a view that got a listener, only so that unbind can remove
   * that listener later; the two valid-time rows are held only here and never on the activity.
   */
  private View leftIconClick;
  private View backAreaClick;
  private View rightSwitchBtnClick;
  private View weekDay1Click;
  private View weekDay2Click;
  private View weekDay3Click;
  private View weekDay4Click;
  private View weekDay5Click;
  private View weekDay6Click;
  private View weekDay7Click;
  private View m1CircleTimeFromClick;
  private View m1CircleTimeToClick;
  private View m1ValidStartTimeRowClick;
  private View m1ValidEndTimeRowClick;

  /**
   * Binds against the window's decor view, so the activity must have set its content view before
   * this runs or every lookup fails.
   */
  public M1LockUserSetActivity_ViewBinding(M1LockUserSetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in a fixed order, and the first id missing from source stops binding with an
   * exception, leaving later fields unset.
   */
  public M1LockUserSetActivity_ViewBinding(final M1LockUserSetActivity target, View source) {
    this.target = target;

    // Reused for each view that needs both a field assignment and a listener.
    View view;
    // findRequiredView throws IllegalStateException naming this description when the id is absent,
    // so a layout missing the id fails at bind time rather than later with a null field.
    view = Utils.findRequiredView(source, R.id.left_icon, "field 'leftIcon' and method 'onViewClicked'");
    // castView checks that the found view is a TextView and throws with the field name if the
    // layout uses another type.
    target.leftIcon = Utils.castView(view, R.id.left_icon, "field 'leftIcon'", TextView.class);
    leftIconClick = view;
    // DebouncingOnClickListener ignores further clicks until its re-enable step, posted to the
    // view, has run, so a quick double tap calls onViewClicked once; the handler must tell views
    // apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_area, "field 'backArea' and method 'onViewClicked'");
    target.backArea = Utils.castView(view, R.id.back_area, "field 'backArea'", LinearLayout.class);
    backAreaClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These four text views only display times, so they get a typed lookup and no listener.
    target.tvM1ValidStartTimeRow = Utils.findRequiredViewAsType(source, R.id.tv_m1_valid_start_time, "field 'tvM1ValidStartTimeRow'", TextView.class);
    target.tvM1ValidEndTimeRow = Utils.findRequiredViewAsType(source, R.id.tv_m1_valid_end_time, "field 'tvM1ValidEndTimeRow'", TextView.class);
    target.tvM1CircleTimeFrom = Utils.findRequiredViewAsType(source, R.id.tv_m1_circle_time_from, "field 'tvM1CircleTimeFrom'", TextView.class);
    target.tvM1CircleTimeTo = Utils.findRequiredViewAsType(source, R.id.tv_m1_circle_time_to, "field 'tvM1CircleTimeTo'", TextView.class);
    // The switch's click also goes to onViewClicked rather than to a separate change handler.
    view = Utils.findRequiredView(source, R.id.right_switch_btn, "field 'rightSwitchBtn' and method 'onViewClicked'");
    target.rightSwitchBtn = Utils.castView(view, R.id.right_switch_btn, "field 'rightSwitchBtn'", SwitchButton.class);
    rightSwitchBtnClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The seven week-day check boxes are bound the same way, each as a field plus a click target
    // with its own holder for unbind.
    view = Utils.findRequiredView(source, R.id.week_day_1, "field 'weekDay1' and method 'onViewClicked'");
    target.weekDay1 = Utils.castView(view, R.id.week_day_1, "field 'weekDay1'", CheckBox.class);
    weekDay1Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.week_day_2, "field 'weekDay2' and method 'onViewClicked'");
    target.weekDay2 = Utils.castView(view, R.id.week_day_2, "field 'weekDay2'", CheckBox.class);
    weekDay2Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.week_day_3, "field 'weekDay3' and method 'onViewClicked'");
    target.weekDay3 = Utils.castView(view, R.id.week_day_3, "field 'weekDay3'", CheckBox.class);
    weekDay3Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.week_day_4, "field 'weekDay4' and method 'onViewClicked'");
    target.weekDay4 = Utils.castView(view, R.id.week_day_4, "field 'weekDay4'", CheckBox.class);
    weekDay4Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.week_day_5, "field 'weekDay5' and method 'onViewClicked'");
    target.weekDay5 = Utils.castView(view, R.id.week_day_5, "field 'weekDay5'", CheckBox.class);
    weekDay5Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.week_day_6, "field 'weekDay6' and method 'onViewClicked'");
    target.weekDay6 = Utils.castView(view, R.id.week_day_6, "field 'weekDay6'", CheckBox.class);
    weekDay6Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.week_day_7, "field 'weekDay7' and method 'onViewClicked'");
    target.weekDay7 = Utils.castView(view, R.id.week_day_7, "field 'weekDay7'", CheckBox.class);
    weekDay7Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two repeat-time rows are RelativeLayouts, stored as fields and also wired as click
    // targets.
    view = Utils.findRequiredView(source, R.id.m1_circle_time_from, "field 'm1CircleTimeFrom' and method 'onViewClicked'");
    target.m1CircleTimeFrom = Utils.castView(view, R.id.m1_circle_time_from, "field 'm1CircleTimeFrom'", RelativeLayout.class);
    m1CircleTimeFromClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m1_circle_time_to, "field 'm1CircleTimeTo' and method 'onViewClicked'");
    target.m1CircleTimeTo = Utils.castView(view, R.id.m1_circle_time_to, "field 'm1CircleTimeTo'", RelativeLayout.class);
    m1CircleTimeToClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The valid start and end rows are click targets only; their descriptions name no field, so
    // the activity cannot reach them directly.
    view = Utils.findRequiredView(source, R.id.m1_valid_start_time_row, "method 'onViewClicked'");
    m1ValidStartTimeRowClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m1_valid_end_time_row, "method 'onViewClicked'");
    m1ValidEndTimeRowClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    M1LockUserSetActivity target = this.target;
    // A second call throws because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields lets the view tree be freed even if the activity object
    // lives on.
    target.leftIcon = null;
    target.backArea = null;
    target.tvM1ValidStartTimeRow = null;
    target.tvM1ValidEndTimeRow = null;
    target.tvM1CircleTimeFrom = null;
    target.tvM1CircleTimeTo = null;
    target.rightSwitchBtn = null;
    target.weekDay1 = null;
    target.weekDay2 = null;
    target.weekDay3 = null;
    target.weekDay4 = null;
    target.weekDay5 = null;
    target.weekDay6 = null;
    target.weekDay7 = null;
    target.m1CircleTimeFrom = null;
    target.m1CircleTimeTo = null;

    // Removing each listener drops the anonymous class's reference to the activity; the holder
    // field is then cleared too.
    leftIconClick.setOnClickListener(null);
    leftIconClick = null;
    backAreaClick.setOnClickListener(null);
    backAreaClick = null;
    rightSwitchBtnClick.setOnClickListener(null);
    rightSwitchBtnClick = null;
    weekDay1Click.setOnClickListener(null);
    weekDay1Click = null;
    weekDay2Click.setOnClickListener(null);
    weekDay2Click = null;
    weekDay3Click.setOnClickListener(null);
    weekDay3Click = null;
    weekDay4Click.setOnClickListener(null);
    weekDay4Click = null;
    weekDay5Click.setOnClickListener(null);
    weekDay5Click = null;
    weekDay6Click.setOnClickListener(null);
    weekDay6Click = null;
    weekDay7Click.setOnClickListener(null);
    weekDay7Click = null;
    m1CircleTimeFromClick.setOnClickListener(null);
    m1CircleTimeFromClick = null;
    m1CircleTimeToClick.setOnClickListener(null);
    m1CircleTimeToClick = null;
    m1ValidStartTimeRowClick.setOnClickListener(null);
    m1ValidStartTimeRowClick = null;
    m1ValidEndTimeRowClick.setOnClickListener(null);
    m1ValidEndTimeRowClick = null;
  }
}
