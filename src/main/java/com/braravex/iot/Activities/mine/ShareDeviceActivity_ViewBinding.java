/*
 * Connects the activity's view fields to views found by id under a root view, and routes taps on
 * the back area to onViewClicked through a debouncing listener. The one-argument constructor uses
 * the window's decor view as that root. unbind clears every field and the click listener, and may
 * run only once.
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

public class ShareDeviceActivity_ViewBinding implements Unbinder {
  private ShareDeviceActivity target;

  /**
   * Kept so unbind can still detach the click listener after the target reference has been
   * cleared.
   */
  private View backAreaView;

  public ShareDeviceActivity_ViewBinding(ShareDeviceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShareDeviceActivity_ViewBinding(final ShareDeviceActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing from the layout or the view has a different
    // type.
    target.leftIcon = Utils.findRequiredViewAsType(source, R.id.left_icon, "field 'leftIcon'", TextView.class);
    target.leftText = Utils.findRequiredViewAsType(source, R.id.left_text, "field 'leftText'", TextView.class);
    // Looked up once and used both for the field and for the click listener, so the lookup message
    // names both.
    View view = Utils.findRequiredView(source, R.id.back_area, "field 'backArea' and method 'onViewClicked'");
    target.backArea = Utils.castView(view, R.id.back_area, "field 'backArea'", LinearLayout.class);
    backAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.middleTitle = Utils.findRequiredViewAsType(source, R.id.middle_title, "field 'middleTitle'", TextView.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
    target.rightIcon = Utils.findRequiredViewAsType(source, R.id.right_icon, "field 'rightIcon'", ImageView.class);
    target.holeBase = Utils.findRequiredViewAsType(source, R.id.hole_base, "field 'holeBase'", RelativeLayout.class);
    target.showMyDevices = Utils.findRequiredViewAsType(source, R.id.show_my_devices, "field 'showMyDevices'", RecyclerView.class);
    target.devicesSharedForMe = Utils.findRequiredViewAsType(source, R.id.devices_shared_for_me, "field 'devicesSharedForMe'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ShareDeviceActivity target = this.target;
    // A second unbind throws instead of doing nothing, since target is set to null on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftIcon = null;
    target.leftText = null;
    target.backArea = null;
    target.middleTitle = null;
    target.rightText = null;
    target.rightIcon = null;
    target.holeBase = null;
    target.showMyDevices = null;
    target.devicesSharedForMe = null;

    backAreaView.setOnClickListener(null);
    backAreaView = null;
  }
}
