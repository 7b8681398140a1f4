/*
 * Binds the device detail screen's views into the fields of a DeviceDetailActivity and wires five
 * of them to its single onViewClicked handler. The constructor looks up each view by resource id
 * in the given root, checks its type and assigns it to the activity. Each clickable view also gets
 * a debounced listener, and this binder keeps a reference to that view. unbind may run once;
 * afterwards the activity's bound fields are null and those five listeners are detached.
 */
package com.braravex.iot.Activities;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DeviceDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here is how a second unbind call is detected.
   */
  private DeviceDetailActivity target;

  /**
   * This field and the next four hold the clickable views, so unbind can detach their listeners
   * after the activity's typed fields are cleared.
   */
  private View viewBackArea;

  private View viewControlBtn;

  private View viewMoreMessage;

  private View viewRightIcon;

  private View viewCloseNormallyModeBtn;

  /**
   * Uses the window's decor view as the search root, so the activity must already have set its
   * content view; otherwise the required lookups throw.
   */
  public DeviceDetailActivity_ViewBinding(DeviceDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DeviceDetailActivity_ViewBinding(final DeviceDetailActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found untyped, cast into the activity field, stored in
    // this binder, then given a listener.
    View view;
    // findRequiredViewAsType throws if the id is absent under source or the view is not a
    // TextView; the quoted text only names the field in that error.
    target.leftIcon = Utils.findRequiredViewAsType(source, com.braravex.iot.R.id.left_icon, "field 'leftIcon'", TextView.class);
    target.leftText = Utils.findRequiredViewAsType(source, com.braravex.iot.R.id.left_text, "field 'leftText'", TextView.class);
    // The description names both the field and the handler, so a missing view reports which
    // binding failed.
    view = Utils.findRequiredView(source, com.braravex.iot.R.id.back_area, "field 'backArea' and method 'onViewClicked'");
    target.backArea = Utils.castView(view, com.braravex.iot.R.id.back_area, "field 'backArea'", LinearLayout.class);
    viewBackArea = view;
    // Every listener forwards to the same onViewClicked, which must tell the views apart by id;
    // the debouncing base class drops a click that arrives right after another.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.middleTitle = Utils.findRequiredViewAsType(source, com.braravex.iot.R.id.middle_title, "field 'middleTitle'", TextView.class);
    target.rightText = Utils.findRequiredViewAsType(source, com.braravex.iot.R.id.right_text, "field 'rightText'", TextView.class);
    view = Utils.findRequiredView(source, com.braravex.iot.R.id.right_icon, "field 'rightIcon' and method 'onViewClicked'");
    target.rightIcon = Utils.castView(view, com.braravex.iot.R.id.right_icon, "field 'rightIcon'", ImageView.class);
    viewRightIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.holeBase = Utils.findRequiredViewAsType(source, com.braravex.iot.R.id.hole_base, "field 'holeBase'", RelativeLayout.class);
    target.deviceIcon = Utils.findRequiredViewAsType(source, com.braravex.iot.R.id.device_icon, "field 'deviceIcon'", ImageView.class);
    target.deviceState = Utils.findRequiredViewAsType(source, com.braravex.iot.R.id.device_state, "field 'deviceState'", TextView.class);
    view = Utils.findRequiredView(source, com.braravex.iot.R.id.controlBtn, "field 'controlBtn' and method 'onViewClicked'");
    target.controlBtn = Utils.castView(view, com.braravex.iot.R.id.controlBtn, "field 'controlBtn'", TextView.class);
    viewControlBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.warningList = Utils.findRequiredViewAsType(source, com.braravex.iot.R.id.warning_list, "field 'warningList'", RecyclerView.class);
    target.powerProgress = Utils.findRequiredViewAsType(source, com.braravex.iot.R.id.power_progress, "field 'powerProgress'", ProgressBar.class);
    view = Utils.findRequiredView(source, com.braravex.iot.R.id.more_message, "field 'moreMessage' and method 'onViewClicked'");
    target.moreMessage = Utils.castView(view, com.braravex.iot.R.id.more_message, "field 'moreMessage'", ImageView.class);
    viewMoreMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.battery = Utils.findRequiredViewAsType(source, com.braravex.iot.R.id.battery, "field 'battery'", TextView.class);
    target.powerArea = Utils.findRequiredViewAsType(source, com.braravex.iot.R.id.power_area, "field 'powerArea'", LinearLayout.class);
    target.normallyOpenMode = Utils.findRequiredViewAsType(source, com.braravex.iot.R.id.normally_open_mode, "field 'normallyOpenMode'", TextView.class);
    view = Utils.findRequiredView(source, com.braravex.iot.R.id.close_normally_mode_btn, "field 'closeNormallyModeBtn' and method 'onViewClicked'");
    target.closeNormallyModeBtn = Utils.castView(view, com.braravex.iot.R.id.close_normally_mode_btn, "field 'closeNormallyModeBtn'", TextView.class);
    viewCloseNormallyModeBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.normallyOpenModeArea = Utils.findRequiredViewAsType(source, com.braravex.iot.R.id.normally_open_mode_area, "field 'normallyOpenModeArea'", FrameLayout.class);
    target.messageArea = Utils.findRequiredViewAsType(source, com.braravex.iot.R.id.message_area, "field 'messageArea'", LinearLayout.class);
    target.batteryIcon = Utils.findRequiredViewAsType(source, com.braravex.iot.R.id.battery_icon, "field 'batteryIcon'", ImageView.class);
    // The lock, unlock and ready views from here on are bound as fields only; no listener is set
    // on them here, and unbind only nulls them.
    target.m1LockFunction = Utils.findRequiredViewAsType(source, com.braravex.iot.R.id.m1_lock_function, "field 'm1LockFunction'", LinearLayout.class);
    target.btnLock = Utils.findRequiredViewAsType(source, com.braravex.iot.R.id.btn_lock, "field 'btnLock'", TextView.class);
    target.btnUnlock = Utils.findRequiredViewAsType(source, com.braravex.iot.R.id.btn_unlock, "field 'btnUnlock'", TextView.class);
    target.btnLockReady = Utils.findRequiredViewAsType(source, com.braravex.iot.R.id.btn_lock_ready, "field 'btnLockReady'", TextView.class);
  }

  /**
   * Clears in a fixed order: the target reference first, so a repeated call throws, then every
   * bound field, then the stored listeners.
   */
  @Override
  public void unbind() {
    DeviceDetailActivity target = this.target;
    // A second call therefore fails with this exception instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's view fields read as null, so activity code that uses them must
    // not run after unbind.
    target.leftIcon = null;
    target.leftText = null;
    target.backArea = null;
    target.middleTitle = null;
    target.rightText = null;
    target.rightIcon = null;
    target.holeBase = null;
    target.deviceIcon = null;
    target.deviceState = null;
    target.controlBtn = null;
    target.warningList = null;
    target.powerProgress = null;
    target.moreMessage = null;
    target.battery = null;
    target.powerArea = null;
    target.normallyOpenMode = null;
    target.closeNormallyModeBtn = null;
    target.normallyOpenModeArea = null;
    target.messageArea = null;
    target.batteryIcon = null;
    target.m1LockFunction = null;
    target.btnLock = null;
    target.btnUnlock = null;
    target.btnLockReady = null;

    // Removing each listener drops the anonymous class that captures target, so these views no
    // longer refer to the activity.
    viewBackArea.setOnClickListener(null);
    viewBackArea = null;
    viewRightIcon.setOnClickListener(null);
    viewRightIcon = null;
    viewControlBtn.setOnClickListener(null);
    viewControlBtn = null;
    viewMoreMessage.setOnClickListener(null);
    viewMoreMessage = null;
    viewCloseNormallyModeBtn.setOnClickListener(null);
    viewCloseNormallyModeBtn = null;
  }
}
