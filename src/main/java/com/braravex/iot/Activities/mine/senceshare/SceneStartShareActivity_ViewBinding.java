/*
 * Binds the views of SceneStartShareActivity's layout to the activity's fields and wires its two
 * clickable controls. The constructor looks up each view by id under the given root and casts it
 * to the expected widget type. The back area and the share button get debouncing click listeners,
 * and both forward the clicked view to the activity's onViewClicked(View). unbind may run once: it
 * nulls every field, detaches both listeners and throws on a second call.
 */
package com.braravex.iot.Activities.mine.senceshare;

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

public class SceneStartShareActivity_ViewBinding implements Unbinder {
  private SceneStartShareActivity target;

  /**
   * Kept so that unbind can remove the listener set on the back area; shareView does the same for
   * the share button.
   */
  private View backAreaView;

  private View shareView;

  public SceneStartShareActivity_ViewBinding(SceneStartShareActivity target) {
    // With no root given, the lookup runs against the window's decor view, so the activity's
    // content view must already be set when this is constructed.
    this(target, target.getWindow().getDecorView());
  }

  public SceneStartShareActivity_ViewBinding(final SceneStartShareActivity target, View source) {
    this.target = target;

    View view;
    target.leftIcon = Utils.findRequiredViewAsType(source, R.id.left_icon, "field 'leftIcon'", TextView.class);
    target.leftText = Utils.findRequiredViewAsType(source, R.id.left_text, "field 'leftText'", TextView.class);
    // The view is fetched untyped first because the same instance both fills backArea and receives
    // the listener; a missing id throws, naming the field and the method in the message.
    view = Utils.findRequiredView(source, R.id.back_area, "field 'backArea' and method 'onViewClicked'");
    target.backArea = Utils.castView(view, R.id.back_area, "field 'backArea'", LinearLayout.class);
    backAreaView = view;
    // Both listeners pass the clicked view on, so the activity's single onViewClicked tells back
    // and share apart by the view's id.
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
    target.shareNotice = Utils.findRequiredViewAsType(source, R.id.share_notice, "field 'shareNotice'", TextView.class);
    target.otherAccount = Utils.findRequiredViewAsType(source, R.id.other_account, "field 'otherAccount'", EditText.class);
    target.showHideContacts = Utils.findRequiredViewAsType(source, R.id.show_hide_contacts, "field 'showHideContacts'", CheckBox.class);
    target.inputEmailArea = Utils.findRequiredViewAsType(source, R.id.input_email_area, "field 'inputEmailArea'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.share, "field 'share' and method 'onViewClicked'");
    target.share = Utils.castView(view, R.id.share, "field 'share'", TextView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SceneStartShareActivity target = this.target;
    // A second unbind throws instead of silently passing, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftIcon = null;
    target.leftText = null;
    target.backArea = null;
    target.middleTitle = null;
    target.rightText = null;
    target.rightIcon = null;
    target.holeBase = null;
    target.shareNotice = null;
    target.otherAccount = null;
    target.showHideContacts = null;
    target.inputEmailArea = null;
    target.share = null;

    // Removing the listeners drops the anonymous classes' reference to the activity held by these
    // views.
    backAreaView.setOnClickListener(null);
    backAreaView = null;
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
