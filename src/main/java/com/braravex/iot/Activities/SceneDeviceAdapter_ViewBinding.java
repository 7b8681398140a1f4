/*
 * Looks up the adapter's two annotated headline views under a given root view, and clears them
 * again in unbind, which throws IllegalStateException on a second call. Both lookups are required.
 * The root must contain sceneHeadlineStatus as a TextView and sceneHeadlineBtn as an ImageButton,
 * or construction throws.
 */
package com.braravex.iot.Activities;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braravex.iot.R;

public class SceneDeviceAdapter_ViewBinding implements Unbinder {
  private SceneDeviceAdapter target;

  public SceneDeviceAdapter_ViewBinding(SceneDeviceAdapter target, View source) {
    this.target = target;

    target.sceneHeadlineStatus = Utils.findRequiredViewAsType(source, R.id.sceneHeadlineStatus, "field 'sceneHeadlineStatus'", TextView.class);
    target.sceneHeadlineBtn = Utils.findRequiredViewAsType(source, R.id.sceneHeadlineBtn, "field 'sceneHeadlineBtn'", ImageButton.class);
  }

  @Override
  public void unbind() {
    SceneDeviceAdapter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sceneHeadlineStatus = null;
    target.sceneHeadlineBtn = null;
  }
}
