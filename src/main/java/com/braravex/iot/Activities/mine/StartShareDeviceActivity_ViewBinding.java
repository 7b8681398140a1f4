/*
 * Connects StartShareDeviceActivity to its layout: the constructor looks up each annotated view by
 * id, casts it and stores it in the activity's field. It also gives back_area and share click
 * listeners that call onViewClicked(View). The two clickable views are kept in view7f090091 and
 * view7f090364 so unbind can detach their listeners. unbind nulls every bound field and can run
 * only once.
 */
package com.braravex.iot.Activities.mine;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravex.iot.R;

public class StartShareDeviceActivity_ViewBinding implements Unbinder {
  private StartShareDeviceActivity target;

  private View view7f090091;

  private View view7f090364;

  /**
   * This form searches the whole window through its decor view, so it only works after
   * setContentView.
   */
  public StartShareDeviceActivity_ViewBinding(StartShareDeviceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StartShareDeviceActivity_ViewBinding(final StartShareDeviceActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field, if the id is missing or the view has another
    // type, instead of leaving a null field.
    target.leftIcon = Utils.findRequiredViewAsType(source, R.id.left_icon, "field 'leftIcon'", TextView.class);
    target.leftText = Utils.findRequiredViewAsType(source, R.id.left_text, "field 'leftText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_area, "field 'backArea' and method 'onViewClicked'");
    target.backArea = Utils.castView(view, R.id.back_area, "field 'backArea'", LinearLayout.class);
    view7f090091 = view;
    // The debounced listener passes the clicked view on, so onViewClicked can switch on its id to
    // tell back_area from share.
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
    target.otherAccount = Utils.findRequiredViewAsType(source, R.id.other_account, "field 'otherAccount'", EditText.class);
    target.showHideContacts = Utils.findRequiredViewAsType(source, R.id.show_hide_contacts, "field 'showHideContacts'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.share, "field 'share' and method 'onViewClicked'");
    target.share = Utils.castView(view, R.id.share, "field 'share'", TextView.class);
    view7f090364 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.inputEmailArea = Utils.findRequiredViewAsType(source, R.id.input_email_area, "field 'inputEmailArea'", LinearLayout.class);
    target.shareNotice = Utils.findRequiredViewAsType(source, R.id.share_notice, "field 'shareNotice'", TextView.class);
  }

  @Override
  public void unbind() {
    StartShareDeviceActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftIcon = null;
    target.leftText = null;
    target.backArea = null;
    target.middleTitle = null;
    target.rightText = null;
    target.rightIcon = null;
    target.holeBase = null;
    target.otherAccount = null;
    target.showHideContacts = null;
    target.share = null;
    target.inputEmailArea = null;
    target.shareNotice = null;

    // Listeners are removed so the views no longer hold the anonymous classes that reference the
    // activity.
    view7f090091.setOnClickListener(null);
    view7f090091 = null;
    view7f090364.setOnClickListener(null);
    view7f090364 = null;
  }
}
