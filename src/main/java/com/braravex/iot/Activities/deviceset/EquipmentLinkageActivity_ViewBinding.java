/*
 * Connects the equipment linkage layout to EquipmentLinkageActivity. Ten views under a root view
 * are assigned to the activity's fields. The back area and the add-device view also get listeners
 * that forward clicks to onViewClicked. Those two views are held here so unbind can detach them;
 * unbind then nulls every bound field and may be called only once.
 */
package com.braravex.iot.Activities.deviceset;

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

public class EquipmentLinkageActivity_ViewBinding implements Unbinder {
  private EquipmentLinkageActivity target;

  private View view7f090091;

  private View view7f090074;

  /**
   * Searches the window's decor view, which holds the layout's views only after the content view
   * has been set.
   */
  public EquipmentLinkageActivity_ViewBinding(EquipmentLinkageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EquipmentLinkageActivity_ViewBinding(final EquipmentLinkageActivity target, View source) {
    this.target = target;

    View view;
    target.leftIcon = Utils.findRequiredViewAsType(source, R.id.left_icon, "field 'leftIcon'", TextView.class);
    target.leftText = Utils.findRequiredViewAsType(source, R.id.left_text, "field 'leftText'", TextView.class);
    // Looked up untyped so the same object can be cast into backArea and also stored for
    // unbinding.
    view = Utils.findRequiredView(source, R.id.back_area, "field 'backArea' and method 'onViewClicked'");
    target.backArea = Utils.castView(view, R.id.back_area, "field 'backArea'", LinearLayout.class);
    view7f090091 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.middleTitle = Utils.findRequiredViewAsType(source, R.id.middle_title, "field 'middleTitle'", TextView.class);
    // rightText and rightIcon are bound here without listeners, so clicks on them reach no handler
    // from this binding.
    target.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
    target.rightIcon = Utils.findRequiredViewAsType(source, R.id.right_icon, "field 'rightIcon'", ImageView.class);
    target.holeBase = Utils.findRequiredViewAsType(source, R.id.hole_base, "field 'holeBase'", RelativeLayout.class);
    target.setDeviceName = Utils.findRequiredViewAsType(source, R.id.set_device_name, "field 'setDeviceName'", TextView.class);
    target.equipmentDevices = Utils.findRequiredViewAsType(source, R.id.equipment_devices, "field 'equipmentDevices'", RecyclerView.class);
    // If add_device is missing or is not a TextView, this throws during construction, and the
    // message names the field and the method.
    view = Utils.findRequiredView(source, R.id.add_device, "field 'addDevice' and method 'onViewClicked'");
    target.addDevice = Utils.castView(view, R.id.add_device, "field 'addDevice'", TextView.class);
    view7f090074 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EquipmentLinkageActivity target = this.target;
    // The local copy lets the fields be cleared after this.target is nulled; a second call finds
    // null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftIcon = null;
    target.leftText = null;
    target.backArea = null;
    target.middleTitle = null;
    target.rightText = null;
    target.rightIcon = null;
    target.holeBase = null;
    target.setDeviceName = null;
    target.equipmentDevices = null;
    target.addDevice = null;

    // Clearing the listeners removes the references these views hold back to the activity.
    view7f090091.setOnClickListener(null);
    view7f090091 = null;
    view7f090074.setOnClickListener(null);
    view7f090074 = null;
  }
}
