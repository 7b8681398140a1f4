/*
 * Connects AddDeviceTypeSelectActivity's annotated fields to views found under a source view, by
 * ButterKnife lookups that fail when a required id is absent. The back area is also given a
 * debounced click listener that calls onViewClicked. unbind nulls every bound field and removes
 * that listener. It may run only once per binding.
 */
package com.braravex.iot.Activities.adddevice;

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

public class AddDeviceTypeSelectActivity_ViewBinding implements Unbinder {
  private AddDeviceTypeSelectActivity target;

  private View backAreaView;

  /**
   * Searches from the window's decor view, so the content layout must already be set, as onCreate
   * does before ButterKnife.bind.
   */
  public AddDeviceTypeSelectActivity_ViewBinding(AddDeviceTypeSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddDeviceTypeSelectActivity_ViewBinding(final AddDeviceTypeSelectActivity target,
      View source) {
    this.target = target;

    View view;
    target.leftIcon = Utils.findRequiredViewAsType(source, R.id.left_icon, "field 'leftIcon'", TextView.class);
    target.leftText = Utils.findRequiredViewAsType(source, R.id.left_text, "field 'leftText'", TextView.class);
    // The back area is looked up once as a plain View, so the same reference can be cast into the
    // field and kept for removing its listener later.
    view = Utils.findRequiredView(source, R.id.back_area, "field 'backArea' and method 'onViewClicked'");
    target.backArea = Utils.castView(view, R.id.back_area, "field 'backArea'", LinearLayout.class);
    backAreaView = view;
    // The debouncing listener ignores rapid repeat taps, so onViewClicked does not start
    // MainActivity twice from one burst of clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.rightIcon = Utils.findRequiredViewAsType(source, R.id.right_icon, "field 'rightIcon'", ImageView.class);
    target.holeBase = Utils.findRequiredViewAsType(source, R.id.hole_base, "field 'holeBase'", RelativeLayout.class);
    target.deviceList = Utils.findRequiredViewAsType(source, R.id.device_list, "field 'deviceList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AddDeviceTypeSelectActivity target = this.target;
    // A null target means unbind already ran; calling it again throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftIcon = null;
    target.leftText = null;
    target.backArea = null;
    target.rightIcon = null;
    target.holeBase = null;
    target.deviceList = null;

    // Removing the listener drops the anonymous class's reference to the activity held by the
    // view.
    backAreaView.setOnClickListener(null);
    backAreaView = null;
  }
}
