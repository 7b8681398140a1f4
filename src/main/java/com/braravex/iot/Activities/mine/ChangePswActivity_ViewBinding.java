/*
 * Connects ChangePswActivity to its layout: it assigns each annotated view field from the source
 * view and sends clicks on the back area and the submit text to onViewClicked. unbind reverses
 * this and can run only once per instance.
 */
package com.braravex.iot.Activities.mine;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravex.iot.R;

public class ChangePswActivity_ViewBinding implements Unbinder {
  private ChangePswActivity target;

  private View backAreaView;

  private View txtChangeView;

  /**
   * Uses the window's decor view as the search root, so the content view must already be set.
   */
  public ChangePswActivity_ViewBinding(ChangePswActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup fails if the id is missing or has the wrong type, and the description string names
   * the field or method in that failure.
   */
  public ChangePswActivity_ViewBinding(final ChangePswActivity target, View source) {
    this.target = target;

    View view;
    target.leftText = Utils.findRequiredViewAsType(source, R.id.left_text, "field 'leftText'", TextView.class);
    target.rightIcon = Utils.findRequiredViewAsType(source, R.id.right_icon, "field 'rightIcon'", ImageView.class);
    target.holeBase = Utils.findRequiredViewAsType(source, R.id.hole_base, "field 'holeBase'", RelativeLayout.class);
    target.etCurrent = Utils.findRequiredViewAsType(source, R.id.et_current, "field 'etCurrent'", EditText.class);
    target.cbCurrent = Utils.findRequiredViewAsType(source, R.id.cb_current, "field 'cbCurrent'", CheckBox.class);
    target.etNew1 = Utils.findRequiredViewAsType(source, R.id.et_new_1, "field 'etNew1'", EditText.class);
    target.cbNew1 = Utils.findRequiredViewAsType(source, R.id.cb_new_1, "field 'cbNew1'", CheckBox.class);
    target.etNew2 = Utils.findRequiredViewAsType(source, R.id.et_new_2, "field 'etNew2'", EditText.class);
    target.cbNew2 = Utils.findRequiredViewAsType(source, R.id.cb_new_2, "field 'cbNew2'", CheckBox.class);
    // Both click targets share onViewClicked, which tells them apart by view id.
    // DebouncingOnClickListener drops a click that arrives right after another one.
    view = Utils.findRequiredView(source, R.id.back_area, "method 'onViewClicked'");
    // The views are kept so that unbind can remove their listeners later.
    backAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtChange, "method 'onViewClicked'");
    txtChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChangePswActivity target = this.target;
    // Clearing target marks this binding as used, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftText = null;
    target.rightIcon = null;
    target.holeBase = null;
    target.etCurrent = null;
    target.cbCurrent = null;
    target.etNew1 = null;
    target.cbNew1 = null;
    target.etNew2 = null;
    target.cbNew2 = null;

    // Removing the listeners stops the anonymous classes, which hold the activity, from keeping it
    // reachable through these views.
    backAreaView.setOnClickListener(null);
    backAreaView = null;
    txtChangeView.setOnClickListener(null);
    txtChangeView = null;
  }
}
