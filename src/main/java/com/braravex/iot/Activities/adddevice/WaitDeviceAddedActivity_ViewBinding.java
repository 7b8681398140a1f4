/*
 * Looks up each view the activity declares with @BindView and writes it into the matching field of
 * the activity. It also attaches click listeners that forward to the activity's five @OnClick
 * methods. Each clickable view is also kept in a field here, so unbind can detach its listener
 * after clearing the activity's fields. A binding can be cleared only once; a second unbind
 * throws.
 */
package com.braravex.iot.Activities.adddevice;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravex.iot.R;

public class WaitDeviceAddedActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so it also marks the binding as already cleared.
   */
  private WaitDeviceAddedActivity target;

  /**
   * Kept only so unbind can remove the listener set on this view.
   */
  private View viewBackArea;

  private View viewRightText;

  private View viewNextInstallInstruction;

  private View viewNextBluetoothBind;

  private View viewNextLinkerMifiBind;

  /**
   * Binds against the window's decor view, so ids are searched across all of the activity's
   * content.
   */
  public WaitDeviceAddedActivity_ViewBinding(WaitDeviceAddedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WaitDeviceAddedActivity_ViewBinding(final WaitDeviceAddedActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an error naming the field if the id is missing or the view
    // has another type; the quoted text is that description.
    target.leftIcon = Utils.findRequiredViewAsType(source, R.id.left_icon, "field 'leftIcon'", TextView.class);
    target.leftText = Utils.findRequiredViewAsType(source, R.id.left_text, "field 'leftText'", TextView.class);
    // Each view that has a click handler is fetched untyped first, so the same view can be cast,
    // stored and given a listener.
    view = Utils.findRequiredView(source, R.id.back_area, "field 'backArea' and method 'onViewClicked'");
    target.backArea = Utils.castView(view, R.id.back_area, "field 'backArea'", LinearLayout.class);
    viewBackArea = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread enables them
    // again, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.rightIcon = Utils.findRequiredViewAsType(source, R.id.right_icon, "field 'rightIcon'", ImageView.class);
    target.holeBase = Utils.findRequiredViewAsType(source, R.id.hole_base, "field 'holeBase'", RelativeLayout.class);
    target.noticeIcon = Utils.findRequiredViewAsType(source, R.id.notice_icon, "field 'noticeIcon'", ImageView.class);
    target.noticeInfo = Utils.findRequiredViewAsType(source, R.id.notice_info, "field 'noticeInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_text, "field 'rightText' and method 'onRightClicked'");
    target.rightText = Utils.castView(view, R.id.right_text, "field 'rightText'", TextView.class);
    viewRightText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRightClicked();
      }
    });
    target.addNoticeType = Utils.findRequiredViewAsType(source, R.id.add_notice_type, "field 'addNoticeType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.next_install_instruction, "field 'next_install_instruction' and method 'onNextInstallInstructionClicked'");
    target.next_install_instruction = Utils.castView(view, R.id.next_install_instruction, "field 'next_install_instruction'", TextView.class);
    viewNextInstallInstruction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextInstallInstructionClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.next_bluetooth_bind, "field 'next_bluetooth_bind' and method 'onNextBluetoothClicked'");
    target.next_bluetooth_bind = Utils.castView(view, R.id.next_bluetooth_bind, "field 'next_bluetooth_bind'", TextView.class);
    viewNextBluetoothBind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextBluetoothClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.next_linker_mifi_bind, "field 'next_linker_mifi_bind' and method 'onNextMifiClicked'");
    target.next_linker_mifi_bind = Utils.castView(view, R.id.next_linker_mifi_bind, "field 'next_linker_mifi_bind'", TextView.class);
    viewNextLinkerMifiBind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextMifiClicked();
      }
    });
  }

  @Override
  public void unbind() {
    WaitDeviceAddedActivity target = this.target;
    // A second call throws here, before it would reach the view fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftIcon = null;
    target.leftText = null;
    target.backArea = null;
    target.rightIcon = null;
    target.holeBase = null;
    target.noticeIcon = null;
    target.noticeInfo = null;
    target.rightText = null;
    target.addNoticeType = null;
    target.next_install_instruction = null;
    target.next_bluetooth_bind = null;
    target.next_linker_mifi_bind = null;

    // Each listener holds the activity through target, so it is removed from each clickable view.
    viewBackArea.setOnClickListener(null);
    viewBackArea = null;
    viewRightText.setOnClickListener(null);
    viewRightText = null;
    viewNextInstallInstruction.setOnClickListener(null);
    viewNextInstallInstruction = null;
    viewNextBluetoothBind.setOnClickListener(null);
    viewNextBluetoothBind = null;
    viewNextLinkerMifiBind.setOnClickListener(null);
    viewNextLinkerMifiBind = null;
  }
}
