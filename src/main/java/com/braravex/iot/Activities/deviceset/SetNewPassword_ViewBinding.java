/*
 * Connects SetNewPassword's fields to the views with matching ids in a source view. It routes
 * clicks on the back area and the confirm icon to onViewClicked through debouncing listeners.
 * unbind undoes both steps, and the two click views are kept in fields so their listeners can be
 * removed there.
 */
package com.braravex.iot.Activities.deviceset;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravex.iot.R;

public class SetNewPassword_ViewBinding implements Unbinder {
  private SetNewPassword target;

  private View view7f090091;

  private View view7f090303;

  public SetNewPassword_ViewBinding(SetNewPassword target) {
    // Uses the window's decor view as the source, so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  public SetNewPassword_ViewBinding(final SetNewPassword target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if an id is missing or the view has the wrong type, naming the field
    // in the message.
    target.leftIcon = Utils.findRequiredViewAsType(source, R.id.left_icon, "field 'leftIcon'", TextView.class);
    target.leftText = Utils.findRequiredViewAsType(source, R.id.left_text, "field 'leftText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_area, "field 'backArea' and method 'onViewClicked'");
    target.backArea = Utils.castView(view, R.id.back_area, "field 'backArea'", LinearLayout.class);
    view7f090091 = view;
    // The debouncing listener drops rapid repeat taps before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_icon, "field 'rightIcon' and method 'onViewClicked'");
    target.rightIcon = Utils.castView(view, R.id.right_icon, "field 'rightIcon'", ImageView.class);
    view7f090303 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.holeBase = Utils.findRequiredViewAsType(source, R.id.hole_base, "field 'holeBase'", RelativeLayout.class);
    target.newPassword = Utils.findRequiredViewAsType(source, R.id.new_password, "field 'newPassword'", EditText.class);
  }

  @Override
  public void unbind() {
    SetNewPassword target = this.target;
    // A second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftIcon = null;
    target.leftText = null;
    target.backArea = null;
    target.rightIcon = null;
    target.holeBase = null;
    target.newPassword = null;

    // Removing the listeners drops the views' references back to the activity through the
    // anonymous listeners.
    view7f090091.setOnClickListener(null);
    view7f090091 = null;
    view7f090303.setOnClickListener(null);
    view7f090303 = null;
  }
}
