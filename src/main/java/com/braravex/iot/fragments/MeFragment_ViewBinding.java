/*
 * Connects MeFragment's annotated fields and its click handler to the views of an inflated layout.
 * The constructor looks up each id in the source view, casts the view to the field's type and
 * stores it on the target. For the eight clickable ids it also keeps the view in a private field
 * and installs a DebouncingOnClickListener that forwards to onViewClicked. unbind reverses this
 * work: it nulls the target's fields, removes each stored listener and drops its own references,
 * and a second call throws because target is already null.
 */
package com.braravex.iot.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravex.iot.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MeFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind; a null value marks the bindings as already
   * released.
   */
  private MeFragment target;

  /**
   * These fields hold the clickable views so unbind can still reach them and remove their
   * listeners after the target's own fields are nulled.
   */
  private View imgPhotoClickView;
  private View helpSetClickView;
  private View llInvitatClickView;
  private View rlGroupManageClickView;
  private View rlDeviceManageClickView;
  private View shareDeviceClickView;
  private View rlSetClickView;
  private View shareSenceClickView;

  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has a different type; the
    // string names the field in that error message.
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txtName, "field 'txtName'", TextView.class);
    target.txtdevNum = Utils.findRequiredViewAsType(source, R.id.txtdevNum, "field 'txtdevNum'", TextView.class);
    // A view that fills a field and also takes clicks is first found untyped, so one reference can
    // be cast into the field, kept for unbind, and given a listener.
    view = Utils.findRequiredView(source, R.id.imgPhoto, "field 'imgPhoto' and method 'onViewClicked'");
    target.imgPhoto = Utils.castView(view, R.id.imgPhoto, "field 'imgPhoto'", CircleImageView.class);
    imgPhotoClickView = view;
    // The debouncing listener ignores clicks that come in quick succession, so a double tap opens
    // one activity. The clicked view is passed on, which lets onViewClicked switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.help_set, "field 'helpSet' and method 'onViewClicked'");
    target.helpSet = Utils.castView(view, R.id.help_set, "field 'helpSet'", RelativeLayout.class);
    helpSetClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // txtPay is bound but has no click handler, so it is looked up and cast directly without
    // keeping a separate reference.
    target.txtPay = Utils.findRequiredViewAsType(source, R.id.txtPay, "field 'txtPay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_invitat, "field 'llInvitat' and method 'onViewClicked'");
    target.llInvitat = Utils.castView(view, R.id.ll_invitat, "field 'llInvitat'", LinearLayout.class);
    llInvitatClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_group_manage, "field 'rlGroupManage' and method 'onViewClicked'");
    target.rlGroupManage = Utils.castView(view, R.id.rl_group_manage, "field 'rlGroupManage'", RelativeLayout.class);
    rlGroupManageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_device_manage, "field 'rlDeviceManage' and method 'onViewClicked'");
    target.rlDeviceManage = Utils.castView(view, R.id.rl_device_manage, "field 'rlDeviceManage'", RelativeLayout.class);
    rlDeviceManageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_device, "field 'shareDevice' and method 'onViewClicked'");
    target.shareDevice = Utils.castView(view, R.id.share_device, "field 'shareDevice'", RelativeLayout.class);
    shareDeviceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_set, "field 'rlSet' and method 'onViewClicked'");
    target.rlSet = Utils.castView(view, R.id.rl_set, "field 'rlSet'", RelativeLayout.class);
    rlSetClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_sence, "field 'shareSence' and method 'onViewClicked'");
    target.shareSence = Utils.castView(view, R.id.share_sence, "field 'shareSence'", RelativeLayout.class);
    shareSenceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local so its fields can still be cleared after this.target is set
    // to null.
    MeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtName = null;
    target.txtdevNum = null;
    target.imgPhoto = null;
    target.helpSet = null;
    target.txtPay = null;
    target.llInvitat = null;
    target.rlGroupManage = null;
    target.rlDeviceManage = null;
    target.shareDevice = null;
    target.rlSet = null;
    target.shareSence = null;

    // Listeners are removed through the stored views, not through the target's fields, which were
    // nulled just above.
    imgPhotoClickView.setOnClickListener(null);
    imgPhotoClickView = null;
    helpSetClickView.setOnClickListener(null);
    helpSetClickView = null;
    llInvitatClickView.setOnClickListener(null);
    llInvitatClickView = null;
    rlGroupManageClickView.setOnClickListener(null);
    rlGroupManageClickView = null;
    rlDeviceManageClickView.setOnClickListener(null);
    rlDeviceManageClickView = null;
    shareDeviceClickView.setOnClickListener(null);
    shareDeviceClickView = null;
    rlSetClickView.setOnClickListener(null);
    rlSetClickView = null;
    shareSenceClickView.setOnClickListener(null);
    shareSenceClickView = null;
  }
}
