/*
 * Connects an EditSightActivity to its layout. The constructor looks up each required view in the
 * source tree and stores it in the activity's fields. It also sends clicks on five views (right
 * icon, ll_2, add-device text, on/off image, back area) to the activity's single onViewClicked
 * handler. The one-argument constructor uses the window's decor view as the source, so it must run
 * after the activity's content view is set. unbind reverses this work once: it clears the
 * activity's fields, detaches the listeners and drops its own view references, and a second call
 * throws.
 */
package com.braravex.iot.Activities.sight;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravex.iot.R;

public class EditSightActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private EditSightActivity target;

  /**
   * Views kept only so unbind can remove the click listeners attached to them.
   */
  private View rightIconView;

  private View ll2View;

  private View txtAddDeviceView;

  private View imgOnOrOffView;

  private View backAreaView;

  public EditSightActivity_ViewBinding(EditSightActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditSightActivity_ViewBinding(final EditSightActivity target, View source) {
    this.target = target;

    // findRequiredView and its typed forms fail with an error naming the field when the id is
    // missing from the source tree or has another type, so a layout change shows up here rather
    // than as a null later.
    target.leftText = Utils.findRequiredViewAsType(source, R.id.left_text, "field 'leftText'", TextView.class);
    View rightIconFound = Utils.findRequiredView(source, R.id.right_icon, "field 'rightIcon' and method 'onViewClicked'");
    target.rightIcon = Utils.castView(rightIconFound, R.id.right_icon, "field 'rightIcon'", ImageView.class);
    rightIconView = rightIconFound;
    // DebouncingOnClickListener drops repeat clicks that arrive before it is re-enabled on the
    // next main-thread pass. All five views share one handler, so onViewClicked must tell them
    // apart by p0's id.
    rightIconFound.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etName1 = Utils.findRequiredViewAsType(source, R.id.etName1, "field 'etName1'", TextView.class);
    target.txtChangeName1 = Utils.findRequiredViewAsType(source, R.id.txtChangeName1, "field 'txtChangeName1'", TextView.class);
    target.ll1 = Utils.findRequiredViewAsType(source, R.id.ll_1, "field 'll1'", LinearLayout.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.txtChangeName = Utils.findRequiredViewAsType(source, R.id.txtChangeName, "field 'txtChangeName'", TextView.class);
    View ll2Found = Utils.findRequiredView(source, R.id.ll_2, "field 'll2' and method 'onViewClicked'");
    target.ll2 = Utils.castView(ll2Found, R.id.ll_2, "field 'll2'", LinearLayout.class);
    ll2View = ll2Found;
    ll2Found.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // line is looked up as a plain View, with no type cast.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    View txtAddDeviceFound = Utils.findRequiredView(source, R.id.txtAddDevice, "field 'txtAddDevice' and method 'onViewClicked'");
    target.txtAddDevice = Utils.castView(txtAddDeviceFound, R.id.txtAddDevice, "field 'txtAddDevice'", TextView.class);
    txtAddDeviceView = txtAddDeviceFound;
    txtAddDeviceFound.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    View imgOnOrOffFound = Utils.findRequiredView(source, R.id.imgOnOrOff, "field 'imgOnOrOff' and method 'onViewClicked'");
    target.imgOnOrOff = Utils.castView(imgOnOrOffFound, R.id.imgOnOrOff, "field 'imgOnOrOff'", ImageView.class);
    imgOnOrOffView = imgOnOrOffFound;
    imgOnOrOffFound.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    View view;
    // back_area is bound only for its click handler and is not stored on the activity, so
    // backAreaView is the only reference to it.
    view = Utils.findRequiredView(source, R.id.back_area, "method 'onViewClicked'");
    backAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EditSightActivity target = this.target;
    // Guards against a second unbind, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftText = null;
    target.rightIcon = null;
    target.etName1 = null;
    target.txtChangeName1 = null;
    target.ll1 = null;
    target.etName = null;
    target.txtChangeName = null;
    target.ll2 = null;
    target.line = null;
    target.recyclerView = null;
    target.txtAddDevice = null;
    target.imgOnOrOff = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which in turn
    // hold the activity.
    rightIconView.setOnClickListener(null);
    rightIconView = null;
    ll2View.setOnClickListener(null);
    ll2View = null;
    txtAddDeviceView.setOnClickListener(null);
    txtAddDeviceView = null;
    imgOnOrOffView.setOnClickListener(null);
    imgOnOrOffView = null;
    backAreaView.setOnClickListener(null);
    backAreaView = null;
  }
}
