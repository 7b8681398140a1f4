/*
 * Binds HomeFragment's view fields and click handling to views found under a layout root, using
 * ButterKnife. The constructor looks up each required view by id, casts it to the field's type and
 * stores it on the target. Eight of those views also get a debouncing click listener that forwards
 * to target.onViewClicked, and they are kept in fields here. unbind reverses all of this once: it
 * clears the target's fields, detaches the listeners and drops every reference, after which the
 * binding cannot be reused.
 */
package com.braravex.iot.fragments;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravex.iot.R;
import com.braravex.iot.Views.MarqueeTextView;
import com.google.android.material.tabs.TabLayout;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to detect a second call.
   */
  private HomeFragment target;

  /**
   * These eight View fields exist only so unbind can remove the click listeners set on them; each
   * matches one clickable target field.
   */
  private View addDeviceView;

  private View sightOneView;

  private View sightTwoView;

  private View sightThreeView;

  private View sightFourView;

  private View addDeviceBottomView;

  private View openSlideView;

  private View circleAreaView;

  /**
   * source must contain every id below. Utils.findRequiredView throws IllegalStateException naming
   * the field when an id is missing, and castView throws when the view is not of the expected
   * class. A layout change that breaks this therefore fails at bind time rather than later.
   */
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // Clickable views are fetched with findRequiredView first, so the same View instance can be
    // cast into the target field, kept for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.add_device, "field 'addDevice' and method 'onViewClicked'");
    target.addDevice = Utils.castView(view, R.id.add_device, "field 'addDevice'", ImageView.class);
    addDeviceView = view;
    // DebouncingOnClickListener ignores a click that arrives before its posted reset has run, so
    // rapid repeated taps reach onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eight listeners share onViewClicked, which receives the tapped view and must tell
        // them apart itself, e.g. by p0.getId().
        target.onViewClicked(p0);
      }
    });
    // Non-clickable views use findRequiredViewAsType, which does the lookup and the cast in one
    // step and keeps no local reference.
    target.deviceStateIcon = Utils.findRequiredViewAsType(source, R.id.device_state_icon, "field 'deviceStateIcon'", ImageView.class);
    target.stateText = Utils.findRequiredViewAsType(source, R.id.state_text, "field 'stateText'", MarqueeTextView.class);
    target.sightText = Utils.findRequiredViewAsType(source, R.id.sight_text, "field 'sightText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sight_one, "field 'sightOne' and method 'onViewClicked'");
    target.sightOne = Utils.castView(view, R.id.sight_one, "field 'sightOne'", ImageView.class);
    sightOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.sightOneText = Utils.findRequiredViewAsType(source, R.id.sight_one_text, "field 'sightOneText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sight_two, "field 'sightTwo' and method 'onViewClicked'");
    target.sightTwo = Utils.castView(view, R.id.sight_two, "field 'sightTwo'", ImageView.class);
    sightTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.sightTwoText = Utils.findRequiredViewAsType(source, R.id.sight_two_text, "field 'sightTwoText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sight_three, "field 'sightThree' and method 'onViewClicked'");
    target.sightThree = Utils.castView(view, R.id.sight_three, "field 'sightThree'", ImageView.class);
    sightThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.sightThreeText = Utils.findRequiredViewAsType(source, R.id.sight_three_text, "field 'sightThreeText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sight_four, "field 'sightFour' and method 'onViewClicked'");
    target.sightFour = Utils.castView(view, R.id.sight_four, "field 'sightFour'", ImageView.class);
    sightFourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.sightFourText = Utils.findRequiredViewAsType(source, R.id.sight_four_text, "field 'sightFourText'", TextView.class);
    // The cast accepts the named class or a subclass, so the layout must use TabLayout here and
    // TwinklingRefreshLayout for refreshLayout below.
    target.groups = Utils.findRequiredViewAsType(source, R.id.groups, "field 'groups'", TabLayout.class);
    target.currentDeviceList = Utils.findRequiredViewAsType(source, R.id.current_device_list, "field 'currentDeviceList'", RecyclerView.class);
    target.sightThreeArea = Utils.findRequiredViewAsType(source, R.id.sight_three_area, "field 'sightThreeArea'", LinearLayout.class);
    target.sightFourArea = Utils.findRequiredViewAsType(source, R.id.sight_four_area, "field 'sightFourArea'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.add_device_bottom, "field 'addDeviceBottom' and method 'onViewClicked'");
    target.addDeviceBottom = Utils.castView(view, R.id.add_device_bottom, "field 'addDeviceBottom'", TextView.class);
    addDeviceBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.noticeArea = Utils.findRequiredViewAsType(source, R.id.notice_area, "field 'noticeArea'", LinearLayout.class);
    target.warningDevice = Utils.findRequiredViewAsType(source, R.id.warning_device, "field 'warningDevice'", TextView.class);
    target.stateCircleOne = Utils.findRequiredViewAsType(source, R.id.state_circle_one, "field 'stateCircleOne'", ImageView.class);
    target.stateCircleTwo = Utils.findRequiredViewAsType(source, R.id.state_circle_two, "field 'stateCircleTwo'", ImageView.class);
    target.groupText = Utils.findRequiredViewAsType(source, R.id.group_text, "field 'groupText'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.open_slide, "field 'openSlide' and method 'onViewClicked'");
    target.openSlide = Utils.castView(view, R.id.open_slide, "field 'openSlide'", FrameLayout.class);
    openSlideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.circle_area, "field 'circleArea' and method 'onViewClicked'");
    target.circleArea = Utils.castView(view, R.id.circle_area, "field 'circleArea'", FrameLayout.class);
    circleAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.selectShow = Utils.findRequiredViewAsType(source, R.id.select_show, "field 'selectShow'", TextView.class);
  }

  @Override
  public void unbind() {
    // target is copied to a local and the field cleared first, so a second unbind finds null and
    // throws instead of clearing twice.
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All 26 view fields on the fragment are nulled, so it holds no views after unbinding.
    target.addDevice = null;
    target.deviceStateIcon = null;
    target.stateText = null;
    target.sightText = null;
    target.sightOne = null;
    target.sightOneText = null;
    target.sightTwo = null;
    target.sightTwoText = null;
    target.sightThree = null;
    target.sightThreeText = null;
    target.sightFour = null;
    target.sightFourText = null;
    target.groups = null;
    target.currentDeviceList = null;
    target.sightThreeArea = null;
    target.sightFourArea = null;
    target.addDeviceBottom = null;
    target.noticeArea = null;
    target.warningDevice = null;
    target.stateCircleOne = null;
    target.stateCircleTwo = null;
    target.groupText = null;
    target.refreshLayout = null;
    target.openSlide = null;
    target.circleArea = null;
    target.selectShow = null;

    // Each anonymous listener captures target, so removing them lets the views and the fragment be
    // released independently. The stored View fields are needed here because the target's own
    // fields were nulled above.
    addDeviceView.setOnClickListener(null);
    addDeviceView = null;
    sightOneView.setOnClickListener(null);
    sightOneView = null;
    sightTwoView.setOnClickListener(null);
    sightTwoView = null;
    sightThreeView.setOnClickListener(null);
    sightThreeView = null;
    sightFourView.setOnClickListener(null);
    sightFourView = null;
    addDeviceBottomView.setOnClickListener(null);
    addDeviceBottomView = null;
    openSlideView.setOnClickListener(null);
    openSlideView = null;
    circleAreaView.setOnClickListener(null);
    circleAreaView = null;
  }
}
