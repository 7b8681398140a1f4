/*
 * Binds the views of the sight-detail screen to fields of a SightDetailActivity and routes clicks
 * on seven of them to its one onViewClicked(View) method. The constructor resolves each id against
 * a root view, type-checks it, assigns it to the activity and attaches a debounced listener to the
 * clickable ones, keeping those views privately. unbind() may run once: it nulls every activity
 * view field and then removes each stored listener.
 */
package com.braravex.iot.Activities.sight;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravex.iot.R;
import com.braravex.iot.widget.SwitchButton;

public class SightDetailActivity_ViewBinding implements Unbinder {
  /**
   * Null only after unbind(); that state is what makes a repeated unbind() throw.
   */
  private SightDetailActivity target;

  private View backAreaClickView;

  private View rightTextClickView;

  private View rightIconClickView;

  private View editNameClickView;

  private View timingBtnClickView;

  private View addExecutiveDeviceClickView;

  private View setExecuteContentClickView;

  /**
   * Uses the window's decor view as the search root, so this must run after the activity's content
   * layout is in place.
   */
  public SightDetailActivity_ViewBinding(SightDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Stops at the first id that is absent or of the wrong type; bindings already made before that
   * point are left in place.
   */
  public SightDetailActivity_ViewBinding(final SightDetailActivity target, View source) {
    this.target = target;

    target.leftIcon = Utils.findRequiredViewAsType(source, R.id.left_icon, "field 'leftIcon'", TextView.class);
    target.leftText = Utils.findRequiredViewAsType(source, R.id.left_text, "field 'leftText'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.back_area, "field 'backArea' and method 'onViewClicked'");
    target.backArea = Utils.castView(view, R.id.back_area, "field 'backArea'", LinearLayout.class);
    backAreaClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.middleTitle = Utils.findRequiredViewAsType(source, R.id.middle_title, "field 'middleTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_text, "field 'rightText' and method 'onViewClicked'");
    target.rightText = Utils.castView(view, R.id.right_text, "field 'rightText'", TextView.class);
    rightTextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_icon, "field 'rightIcon' and method 'onViewClicked'");
    target.rightIcon = Utils.castView(view, R.id.right_icon, "field 'rightIcon'", ImageView.class);
    rightIconClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.holeBase = Utils.findRequiredViewAsType(source, R.id.hole_base, "field 'holeBase'", RelativeLayout.class);
    // The name field is bound as an EditText without a listener, while the separate edit-name text
    // view next to it is the clickable one.
    target.sightName = Utils.findRequiredViewAsType(source, R.id.sight_name, "field 'sightName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.edit_name, "field 'editName' and method 'onViewClicked'");
    target.editName = Utils.castView(view, R.id.edit_name, "field 'editName'", TextView.class);
    editNameClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.timing_btn, "field 'timingBtn' and method 'onViewClicked'");
    // The custom switch gets its click routed to the shared handler like the plain views, so
    // onViewClicked sees it by its id.
    target.timingBtn = Utils.castView(view, R.id.timing_btn, "field 'timingBtn'", SwitchButton.class);
    timingBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    view = Utils.findRequiredView(source, R.id.add_executive_device, "field 'addExecutiveDevice' and method 'onViewClicked'");
    target.addExecutiveDevice = Utils.castView(view, R.id.add_executive_device, "field 'addExecutiveDevice'", ImageView.class);
    addExecutiveDeviceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The device list is only bound here; its adapter and layout manager are not set by this
    // class.
    target.selectedDevices = Utils.findRequiredViewAsType(source, R.id.selected_devices, "field 'selectedDevices'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.set_execute_content, "field 'setExecuteContent' and method 'onViewClicked'");
    // Clickable container typed as RelativeLayout; a different element type for this id in the
    // layout makes castView throw.
    target.setExecuteContent = Utils.castView(view, R.id.set_execute_content, "field 'setExecuteContent'", RelativeLayout.class);
    setExecuteContentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SightDetailActivity target = this.target;
    // A second call finds the field already null and throws instead of touching views that were
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears all fourteen activity view fields, including the ones that never had listeners.
    target.leftIcon = null;
    target.leftText = null;
    target.backArea = null;
    target.middleTitle = null;
    target.rightText = null;
    target.rightIcon = null;
    target.holeBase = null;
    target.sightName = null;
    target.editName = null;
    target.timingBtn = null;
    target.content = null;
    target.addExecutiveDevice = null;
    target.selectedDevices = null;
    target.setExecuteContent = null;

    // Detaching through the stored references removes the listeners that point back at the
    // activity, and each holder is then set to null.
    backAreaClickView.setOnClickListener(null);
    backAreaClickView = null;
    rightTextClickView.setOnClickListener(null);
    rightTextClickView = null;
    rightIconClickView.setOnClickListener(null);
    rightIconClickView = null;
    editNameClickView.setOnClickListener(null);
    editNameClickView = null;
    timingBtnClickView.setOnClickListener(null);
    timingBtnClickView = null;
    addExecutiveDeviceClickView.setOnClickListener(null);
    addExecutiveDeviceClickView = null;
    setExecuteContentClickView.setOnClickListener(null);
    setExecuteContentClickView = null;
  }
}
