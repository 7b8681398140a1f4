/*
 * Binds SecneShareActivity's header widgets and its two RecyclerViews into the activity's fields.
 * Clicks on the back area go to the activity's no-argument onViewClicked, which finishes it. Each
 * view is looked up by id under the given root and cast to the expected type. unbind may run once:
 * it nulls the fields, detaches the listener and throws if called again.
 */
package com.braravex.iot.Activities.mine.senceshare;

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

public class SecneShareActivity_ViewBinding implements Unbinder {
  private SecneShareActivity target;

  /**
   * Kept so that unbind can detach the back-area listener; this is the only view given a listener
   * here.
   */
  private View backAreaView;

  public SecneShareActivity_ViewBinding(SecneShareActivity target) {
    // Without a root, lookups run against the decor view, so the content view must be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public SecneShareActivity_ViewBinding(final SecneShareActivity target, View source) {
    this.target = target;

    View view;
    target.leftIcon = Utils.findRequiredViewAsType(source, R.id.left_icon, "field 'leftIcon'", TextView.class);
    target.leftText = Utils.findRequiredViewAsType(source, R.id.left_text, "field 'leftText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_area, "field 'backArea' and method 'onViewClicked'");
    target.backArea = Utils.castView(view, R.id.back_area, "field 'backArea'", LinearLayout.class);
    backAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the no-argument onViewClicked, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
    target.middleTitle = Utils.findRequiredViewAsType(source, R.id.middle_title, "field 'middleTitle'", TextView.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
    target.rightIcon = Utils.findRequiredViewAsType(source, R.id.right_icon, "field 'rightIcon'", ImageView.class);
    target.holeBase = Utils.findRequiredViewAsType(source, R.id.hole_base, "field 'holeBase'", RelativeLayout.class);
    // The RecyclerViews are only looked up here; the activity attaches their layout managers and
    // adapters itself.
    target.showMyScenes = Utils.findRequiredViewAsType(source, R.id.show_my_scenes, "field 'showMyScenes'", RecyclerView.class);
    target.scenesSharedForMe = Utils.findRequiredViewAsType(source, R.id.scenes_shared_for_me, "field 'scenesSharedForMe'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SecneShareActivity target = this.target;
    // Guards against a second unbind, since target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftIcon = null;
    target.leftText = null;
    target.backArea = null;
    target.middleTitle = null;
    target.rightText = null;
    target.rightIcon = null;
    target.holeBase = null;
    target.showMyScenes = null;
    target.scenesSharedForMe = null;

    // Detaching the listener drops the anonymous class's reference to the activity.
    backAreaView.setOnClickListener(null);
    backAreaView = null;
  }
}
