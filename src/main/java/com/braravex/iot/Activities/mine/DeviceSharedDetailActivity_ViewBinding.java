/*
 * Binds DeviceSharedDetailActivity's views for ButterKnife. It looks up each view by id under a
 * root view, assigns it to the activity's package-private field, and routes clicks on back_area
 * and share to onViewClicked. unbind reverses this by setting every field to null and detaching
 * both listeners.
 */
package com.braravex.iot.Activities.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravex.iot.R;

public class DeviceSharedDetailActivity_ViewBinding implements Unbinder {
  private DeviceSharedDetailActivity target;

  private View backAreaView;
  private View shareView;

  public DeviceSharedDetailActivity_ViewBinding(DeviceSharedDetailActivity target) {
    // Uses the window's decor view as the root, so it can only find views after setContentView has
    // run.
    this(target, target.getWindow().getDecorView());
  }

  public DeviceSharedDetailActivity_ViewBinding(final DeviceSharedDetailActivity target,
      View source) {
    this.target = target;

    target.leftIcon = Utils.findRequiredViewAsType(source, R.id.left_icon, "field 'leftIcon'", TextView.class);
    target.leftText = Utils.findRequiredViewAsType(source, R.id.left_text, "field 'leftText'", TextView.class);
    View view;
    // findRequiredView throws if the id is absent. The description string is used in that error
    // message.
    view = Utils.findRequiredView(source, R.id.back_area, "field 'backArea' and method 'onViewClicked'");
    target.backArea = Utils.castView(view, R.id.back_area, "field 'backArea'", LinearLayout.class);
    // The view is kept so unbind can detach its listener after the activity's field has been set
    // to null.
    backAreaView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before the previous click has been
    // handled, so a double tap will not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.middleTitle = Utils.findRequiredViewAsType(source, R.id.middle_title, "field 'middleTitle'", TextView.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
    target.rightIcon = Utils.findRequiredViewAsType(source, R.id.right_icon, "field 'rightIcon'", ImageView.class);
    target.holeBase = Utils.findRequiredViewAsType(source, R.id.hole_base, "field 'holeBase'", RelativeLayout.class);
    target.shareDeviceName = Utils.findRequiredViewAsType(source, R.id.share_device_name, "field 'shareDeviceName'", TextView.class);
    target.deviceSharedUsers = Utils.findRequiredViewAsType(source, R.id.device_shared_users, "field 'deviceSharedUsers'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.share, "field 'share' and method 'onViewClicked'");
    target.share = Utils.castView(view, R.id.share, "field 'share'", TextView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.waitSharedUsers = Utils.findRequiredViewAsType(source, R.id.wait_shared_users, "field 'waitSharedUsers'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DeviceSharedDetailActivity target = this.target;
    // A second unbind call throws instead of running twice, because target is set to null on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftIcon = null;
    target.leftText = null;
    target.backArea = null;
    target.middleTitle = null;
    target.rightText = null;
    target.rightIcon = null;
    target.holeBase = null;
    target.shareDeviceName = null;
    target.deviceSharedUsers = null;
    target.share = null;
    target.waitSharedUsers = null;

    // Detaching the listeners drops their reference to the activity, so the views no longer keep
    // it alive.
    backAreaView.setOnClickListener(null);
    backAreaView = null;
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
