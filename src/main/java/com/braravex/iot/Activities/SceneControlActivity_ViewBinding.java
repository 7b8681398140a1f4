/*
 * Connects SceneControlActivity's annotated view fields to views found under a root view, and
 * clears them again. The one-argument constructor searches the activity window's decor view; the
 * two-argument one searches any root it is given. Every lookup is required: a missing id, or a
 * view of another type, makes Utils throw with the quoted field name in its message. unbind nulls
 * the same ten fields and the stored target, so a second call throws IllegalStateException.
 */
package com.braravex.iot.Activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravex.iot.R;

public class SceneControlActivity_ViewBinding implements Unbinder {
  private SceneControlActivity target;

  public SceneControlActivity_ViewBinding(SceneControlActivity target) {
    // The decor view holds the content only after setContentView. SceneControlActivity.onCreate
    // sets the layout before binding, so the ids can be found.
    this(target, target.getWindow().getDecorView());
  }

  public SceneControlActivity_ViewBinding(SceneControlActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.sceneDeviceRecycler, "field 'recyclerView'", RecyclerView.class);
    target.backTitle = Utils.findRequiredViewAsType(source, R.id.backTitle, "field 'backTitle'", TextView.class);
    target.titleRightBtn = Utils.findRequiredViewAsType(source, R.id.titleRightBtn, "field 'titleRightBtn'", ImageButton.class);
    target.sceneHeadlineEdit = Utils.findRequiredViewAsType(source, R.id.sceneHeadlineEdit, "field 'sceneHeadlineEdit'", EditText.class);
    target.sceneHeadlineStatus = Utils.findRequiredViewAsType(source, R.id.sceneHeadlineStatus, "field 'sceneHeadlineStatus'", TextView.class);
    target.sceneHeadlineBtn = Utils.findRequiredViewAsType(source, R.id.sceneHeadlineBtn, "field 'sceneHeadlineBtn'", ImageButton.class);
    target.sceneHeadlineTip = Utils.findRequiredViewAsType(source, R.id.sceneHeadlineTip, "field 'sceneHeadlineTip'", TextView.class);
    target.addDeviceBtn = Utils.findRequiredViewAsType(source, R.id.addDeviceBtn, "field 'addDeviceBtn'", Button.class);
    target.sceneHeadline = Utils.findRequiredViewAsType(source, R.id.sceneHeadline, "field 'sceneHeadline'", LinearLayout.class);
    // The underline only needs to be a plain View, so no type is checked for it.
    target.sceneHeadlineEditLine = Utils.findRequiredView(source, R.id.sceneHeadlineEditLine, "field 'sceneHeadlineEditLine'");
  }

  @Override
  public void unbind() {
    SceneControlActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.backTitle = null;
    target.titleRightBtn = null;
    target.sceneHeadlineEdit = null;
    target.sceneHeadlineStatus = null;
    target.sceneHeadlineBtn = null;
    target.sceneHeadlineTip = null;
    target.addDeviceBtn = null;
    target.sceneHeadline = null;
    target.sceneHeadlineEditLine = null;
  }
}
