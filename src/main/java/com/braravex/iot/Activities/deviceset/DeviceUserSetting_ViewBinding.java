/*
 * Connects the user settings layout to DeviceUserSetting. Nine views found under a root view are
 * written into the activity's fields. Three of them, the back area and the right-hand text and
 * icon, forward clicks to the activity's onViewClicked. Those three are also kept here so unbind
 * can remove their listeners; unbind then nulls all nine activity fields and may run only once.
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

public class DeviceUserSetting_ViewBinding implements Unbinder {
  private DeviceUserSetting target;

  private View view7f090091;

  private View view7f090309;

  private View view7f090303;

  /**
   * Uses the window's decor view as the search root, so the content view must already be in place
   * before this runs.
   */
  public DeviceUserSetting_ViewBinding(DeviceUserSetting target) {
    this(target, target.getWindow().getDecorView());
  }

  public DeviceUserSetting_ViewBinding(final DeviceUserSetting target, View source) {
    this.target = target;

    View view;
    target.leftIcon = Utils.findRequiredViewAsType(source, R.id.left_icon, "field 'leftIcon'", TextView.class);
    target.leftText = Utils.findRequiredViewAsType(source, R.id.left_text, "field 'leftText'", TextView.class);
    // Fetched untyped and then cast, so one instance serves both the activity field and the stored
    // reference used when unbinding.
    view = Utils.findRequiredView(source, R.id.back_area, "field 'backArea' and method 'onViewClicked'");
    target.backArea = Utils.castView(view, R.id.back_area, "field 'backArea'", LinearLayout.class);
    view7f090091 = view;
    // The listener holds the constructor's target parameter, not this.target, which is why unbind
    // must clear it explicitly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.middleTitle = Utils.findRequiredViewAsType(source, R.id.middle_title, "field 'middleTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_text, "field 'rightText' and method 'onViewClicked'");
    target.rightText = Utils.castView(view, R.id.right_text, "field 'rightText'", TextView.class);
    view7f090309 = view;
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
    // These three views have no click handling, so only their activity fields are set and nothing
    // is stored for them here.
    target.holeBase = Utils.findRequiredViewAsType(source, R.id.hole_base, "field 'holeBase'", RelativeLayout.class);
    target.userManage = Utils.findRequiredViewAsType(source, R.id.user_manage, "field 'userManage'", RecyclerView.class);
    target.titleDown = Utils.findRequiredViewAsType(source, R.id.title_down, "field 'titleDown'", TextView.class);
  }

  @Override
  public void unbind() {
    DeviceUserSetting target = this.target;
    // A null target means unbind already ran, so a second call fails here rather than silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftIcon = null;
    target.leftText = null;
    target.backArea = null;
    target.middleTitle = null;
    target.rightText = null;
    target.rightIcon = null;
    target.holeBase = null;
    target.userManage = null;
    target.titleDown = null;

    // Removing the listeners ends the views' references back to the activity.
    view7f090091.setOnClickListener(null);
    view7f090091 = null;
    view7f090309.setOnClickListener(null);
    view7f090309 = null;
    view7f090303.setOnClickListener(null);
    view7f090303 = null;
  }
}
