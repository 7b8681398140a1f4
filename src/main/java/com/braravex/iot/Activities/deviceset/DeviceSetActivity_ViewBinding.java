/*
 * Binds the device settings screen's views into DeviceSetActivity and routes two clicks to
 * different no-argument methods: the back area calls onViewClicked and the delete button calls
 * onClicked. Neither handler receives the view, so each one serves exactly one control. The
 * recycler of settings items and the device name text are only looked up. unbind clears them along
 * with both listeners.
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

public class DeviceSetActivity_ViewBinding implements Unbinder {
  /**
   * Stays non-null until unbind, which relies on it to reject a second call.
   */
  private DeviceSetActivity target;

  private View backAreaView;

  private View deleteDeviceView;

  /**
   * Relies on the activity's content view already being set, since the lookups run against the
   * window's decor view.
   */
  public DeviceSetActivity_ViewBinding(DeviceSetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DeviceSetActivity_ViewBinding(final DeviceSetActivity target, View source) {
    this.target = target;

    View view;
    target.leftIcon = Utils.findRequiredViewAsType(source, R.id.left_icon, "field 'leftIcon'", TextView.class);
    target.leftText = Utils.findRequiredViewAsType(source, R.id.left_text, "field 'leftText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_area, "field 'backArea' and method 'onViewClicked'");
    target.backArea = Utils.castView(view, R.id.back_area, "field 'backArea'", LinearLayout.class);
    backAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view p0 is ignored here, unlike in the connect screens' bindings, so
        // onViewClicked takes no arguments and cannot tell callers apart.
        target.onViewClicked();
      }
    });
    target.rightIcon = Utils.findRequiredViewAsType(source, R.id.right_icon, "field 'rightIcon'", ImageView.class);
    target.holeBase = Utils.findRequiredViewAsType(source, R.id.hole_base, "field 'holeBase'", RelativeLayout.class);
    target.setItems = Utils.findRequiredViewAsType(source, R.id.set_items, "field 'setItems'", RecyclerView.class);
    // The description names onClicked, and that text is what the thrown error reports if the
    // delete button is absent from the layout.
    view = Utils.findRequiredView(source, R.id.delete_device, "field 'deleteDevice' and method 'onClicked'");
    target.deleteDevice = Utils.castView(view, R.id.delete_device, "field 'deleteDevice'", TextView.class);
    deleteDeviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked();
      }
    });
    // setDeviceName is a TextView bound without a listener, even though its name suggests an
    // action.
    target.setDeviceName = Utils.findRequiredViewAsType(source, R.id.set_device_name, "field 'setDeviceName'", TextView.class);
  }

  @Override
  public void unbind() {
    DeviceSetActivity target = this.target;
    // Throws on a second call, because the target reference is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftIcon = null;
    target.leftText = null;
    target.backArea = null;
    target.rightIcon = null;
    target.holeBase = null;
    target.setItems = null;
    target.deleteDevice = null;
    target.setDeviceName = null;

    // Removing the listeners breaks the link from these views back to the activity, which both
    // listeners captured.
    backAreaView.setOnClickListener(null);
    backAreaView = null;
    deleteDeviceView.setOnClickListener(null);
    deleteDeviceView = null;
  }
}
