/*
 * Binds the views of one screen's layout to fields of a SightContentOfExecutionActivity and routes
 * clicks on ten of those views to the activity's single onViewClicked(View) handler. The
 * constructor looks up each view by resource id, checks its type, stores it on the activity and,
 * for clickable views, keeps a private reference and attaches a debounced listener. unbind()
 * reverses this once: it clears the activity's view fields, then detaches every stored listener.
 * Because all clicks share one handler, onViewClicked must tell them apart by the clicked view's
 * id.
 */
package com.braravex.iot.Activities.sight;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravex.iot.R;

public class SightContentOfExecutionActivity_ViewBinding implements Unbinder {
  /**
   * Doubles as the bound flag: it is non-null from construction until unbind() runs, and a second
   * unbind() call is rejected because it is null.
   */
  private SightContentOfExecutionActivity target;

  /**
   * These View fields exist only so unbind() can reach the same objects and remove the listeners
   * attached in the constructor.
   */
  private View backAreaClickView;

  private View rightIconClickView;

  private View withdrawalClickView;

  private View deployDefenceClickView;

  private View cleanStartTimeClickView;

  private View startTimeAreaClickView;

  private View cleanEndTimeClickView;

  private View endTimeAreaClickView;

  private View repeatShowAreaClickView;

  private View repeatAreaClickView;

  /**
   * Searches the window's decor view, so the activity's layout must already be set; otherwise the
   * first required lookup fails.
   */
  public SightContentOfExecutionActivity_ViewBinding(SightContentOfExecutionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run top to bottom, and any missing id or wrong type throws at that point. Fields and
   * listeners assigned before the failure stay set, and no Unbinder is returned to undo them.
   */
  public SightContentOfExecutionActivity_ViewBinding(final SightContentOfExecutionActivity target,
      View source) {
    this.target = target;

    // Finds and casts in one step; the quoted description only feeds the exception message when
    // the id is absent or the view is not a TextView.
    target.leftIcon = Utils.findRequiredViewAsType(source, R.id.left_icon, "field 'leftIcon'", TextView.class);
    target.leftText = Utils.findRequiredViewAsType(source, R.id.left_text, "field 'leftText'", TextView.class);
    View view;
    // For clickable views, the untyped view is fetched first so the same object can be both cast
    // into the activity field and kept as the listener holder.
    view = Utils.findRequiredView(source, R.id.back_area, "field 'backArea' and method 'onViewClicked'");
    target.backArea = Utils.castView(view, R.id.back_area, "field 'backArea'", LinearLayout.class);
    backAreaClickView = view;
    // ButterKnife's debouncing listener drops further clicks, on this or any other debounced view,
    // until the main thread runs the re-enable it posts, so a rapid double tap reaches the handler
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this constructor calls the same method with the clicked view, so
        // adding a clickable id here also needs a matching branch in onViewClicked.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_icon, "field 'rightIcon' and method 'onViewClicked'");
    target.rightIcon = Utils.castView(view, R.id.right_icon, "field 'rightIcon'", ImageView.class);
    rightIconClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound for layout access only; no listener is attached, so taps on it do not reach
    // onViewClicked.
    target.holeBase = Utils.findRequiredViewAsType(source, R.id.hole_base, "field 'holeBase'", RelativeLayout.class);
    target.withdrawalText = Utils.findRequiredViewAsType(source, R.id.withdrawal_text, "field 'withdrawalText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.withdrawal, "field 'withdrawal' and method 'onViewClicked'");
    target.withdrawal = Utils.castView(view, R.id.withdrawal, "field 'withdrawal'", LinearLayout.class);
    withdrawalClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.deployDefenceText = Utils.findRequiredViewAsType(source, R.id.deploy_defence_text, "field 'deployDefenceText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.deploy_defence, "field 'deployDefence' and method 'onViewClicked'");
    target.deployDefence = Utils.castView(view, R.id.deploy_defence, "field 'deployDefence'", LinearLayout.class);
    deployDefenceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The start-time label and value are bound without listeners; the clickable parts are the
    // clear button and the surrounding area bound just after.
    target.startTime = Utils.findRequiredViewAsType(source, R.id.start_time, "field 'startTime'", TextView.class);
    target.startTimeText = Utils.findRequiredViewAsType(source, R.id.start_time_text, "field 'startTimeText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.clean_start_time, "field 'cleanStartTime' and method 'onViewClicked'");
    target.cleanStartTime = Utils.castView(view, R.id.clean_start_time, "field 'cleanStartTime'", LinearLayout.class);
    cleanStartTimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.start_time_area, "field 'startTimeArea' and method 'onViewClicked'");
    target.startTimeArea = Utils.castView(view, R.id.start_time_area, "field 'startTimeArea'", LinearLayout.class);
    startTimeAreaClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Mirrors the start-time group: two plain text views, then a clickable clear button and a
    // clickable area.
    target.endTime = Utils.findRequiredViewAsType(source, R.id.end_time, "field 'endTime'", TextView.class);
    target.endTimeText = Utils.findRequiredViewAsType(source, R.id.end_time_text, "field 'endTimeText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.clean_end_time, "field 'cleanEndTime' and method 'onViewClicked'");
    target.cleanEndTime = Utils.castView(view, R.id.clean_end_time, "field 'cleanEndTime'", LinearLayout.class);
    cleanEndTimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.end_time_area, "field 'endTimeArea' and method 'onViewClicked'");
    target.endTimeArea = Utils.castView(view, R.id.end_time_area, "field 'endTimeArea'", LinearLayout.class);
    endTimeAreaClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.repeatTimeText = Utils.findRequiredViewAsType(source, R.id.repeat_time_text, "field 'repeatTimeText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.repeat_show_area, "field 'repeatShowArea' and method 'onViewClicked'");
    target.repeatShowArea = Utils.castView(view, R.id.repeat_show_area, "field 'repeatShowArea'", LinearLayout.class);
    repeatShowAreaClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.repeat_area, "field 'repeatArea' and method 'onViewClicked'");
    // Unlike the other clickable containers here, this one is cast to RelativeLayout, so the
    // layout's element type for this id must match or castView throws.
    target.repeatArea = Utils.castView(view, R.id.repeat_area, "field 'repeatArea'", RelativeLayout.class);
    repeatAreaClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SightContentOfExecutionActivity target = this.target;
    // Makes unbind() single-use: the guard fires on any call after the first, since the field is
    // nulled before anything else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the loops below, so the binding no longer references the activity even though
    // the local copy is still used to null its fields.
    this.target = null;

    // Nulling the activity's fields lets the views be released with the activity, and any later
    // access to them throws NullPointerException.
    target.leftIcon = null;
    target.leftText = null;
    target.backArea = null;
    target.rightIcon = null;
    target.holeBase = null;
    target.withdrawalText = null;
    target.withdrawal = null;
    target.deployDefenceText = null;
    target.deployDefence = null;
    target.startTime = null;
    target.startTimeText = null;
    target.cleanStartTime = null;
    target.startTimeArea = null;
    target.endTime = null;
    target.endTimeText = null;
    target.cleanEndTime = null;
    target.endTimeArea = null;
    target.repeatTimeText = null;
    target.repeatShowArea = null;
    target.repeatArea = null;

    // Listeners are removed through the stored views rather than the activity fields, which were
    // just nulled; each holder is then dropped too.
    backAreaClickView.setOnClickListener(null);
    backAreaClickView = null;
    rightIconClickView.setOnClickListener(null);
    rightIconClickView = null;
    withdrawalClickView.setOnClickListener(null);
    withdrawalClickView = null;
    deployDefenceClickView.setOnClickListener(null);
    deployDefenceClickView = null;
    cleanStartTimeClickView.setOnClickListener(null);
    cleanStartTimeClickView = null;
    startTimeAreaClickView.setOnClickListener(null);
    startTimeAreaClickView = null;
    cleanEndTimeClickView.setOnClickListener(null);
    cleanEndTimeClickView = null;
    endTimeAreaClickView.setOnClickListener(null);
    endTimeAreaClickView = null;
    repeatShowAreaClickView.setOnClickListener(null);
    repeatShowAreaClickView = null;
    repeatAreaClickView.setOnClickListener(null);
    repeatAreaClickView = null;
  }
}
