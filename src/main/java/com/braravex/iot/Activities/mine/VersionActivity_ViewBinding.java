/*
 * Binds VersionActivity's annotated fields to views in its layout and wires back_area to the
 * no-argument onViewClicked. unbind clears those fields and the listener, and throws if called a
 * second time.
 */
package com.braravex.iot.Activities.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravex.iot.R;

public class VersionActivity_ViewBinding implements Unbinder {
  private VersionActivity target;

  private View view7f090091;

  public VersionActivity_ViewBinding(VersionActivity target) {
    // Searching the decor view covers the whole window, so this constructor needs the content view
    // to be set first.
    this(target, target.getWindow().getDecorView());
  }

  public VersionActivity_ViewBinding(final VersionActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field, when the id is absent or the view is of
    // another type.
    target.leftIcon = Utils.findRequiredViewAsType(source, R.id.left_icon, "field 'leftIcon'", TextView.class);
    target.leftText = Utils.findRequiredViewAsType(source, R.id.left_text, "field 'leftText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_area, "field 'backArea' and method 'onViewClicked'");
    target.backArea = Utils.castView(view, R.id.back_area, "field 'backArea'", LinearLayout.class);
    view7f090091 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view p0 is dropped because the target method takes no argument.
        target.onViewClicked();
      }
    });
    target.rightIcon = Utils.findRequiredViewAsType(source, R.id.right_icon, "field 'rightIcon'", ImageView.class);
    target.holeBase = Utils.findRequiredViewAsType(source, R.id.hole_base, "field 'holeBase'", RelativeLayout.class);
    target.versionCode = Utils.findRequiredViewAsType(source, R.id.version_code, "field 'versionCode'", TextView.class);
  }

  @Override
  public void unbind() {
    VersionActivity target = this.target;
    // Guards against a second unbind, since the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftIcon = null;
    target.leftText = null;
    target.backArea = null;
    target.rightIcon = null;
    target.holeBase = null;
    target.versionCode = null;

    // Removing the listener stops back_area from keeping a reference to the activity through the
    // anonymous class.
    view7f090091.setOnClickListener(null);
    view7f090091 = null;
  }
}
