/*
 * Connects the annotated fields of SceneShareDetailActivity to views in its layout, and routes
 * clicks on the back area and the share button to onViewClicked. The constructor looks up each id,
 * casts the view to the field's type and stores it on the activity. Later, unbind clears those
 * fields and the two click listeners, and it may be called only once.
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

public class SceneShareDetailActivity_ViewBinding implements Unbinder {
  private SceneShareDetailActivity target;

  private View backAreaView;
  private View shareView;

  public SceneShareDetailActivity_ViewBinding(SceneShareDetailActivity target) {
    // Uses the window's decor view as the root to search, so every id must be present in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public SceneShareDetailActivity_ViewBinding(final SceneShareDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails at bind time if the id is absent or the view has another type,
    // and the error message names the field.
    target.leftIcon = Utils.findRequiredViewAsType(source, R.id.left_icon, "field 'leftIcon'", TextView.class);
    target.leftText = Utils.findRequiredViewAsType(source, R.id.left_text, "field 'leftText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_area, "field 'backArea' and method 'onViewClicked'");
    target.backArea = Utils.castView(view, R.id.back_area, "field 'backArea'", LinearLayout.class);
    // Kept so that unbind can remove the listener.
    backAreaView = view;
    // ButterKnife's debouncing listener suppresses rapid repeat clicks, so a quick double tap
    // reaches onViewClicked only once.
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
    target.shareDeviceName = Utils.findRequiredViewAsType(source, R.id.share_device_name, "field 'shareDeviceName'", TextView.class);
    target.sceneSharedUsers = Utils.findRequiredViewAsType(source, R.id.scene_shared_users, "field 'sceneSharedUsers'", RecyclerView.class);
    target.waitSharedUsers = Utils.findRequiredViewAsType(source, R.id.wait_shared_users, "field 'waitSharedUsers'", RecyclerView.class);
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
    SceneShareDetailActivity target = this.target;
    // Clearing target first makes a second unbind throw, rather than writing to fields that were
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftIcon = null;
    target.leftText = null;
    target.backArea = null;
    target.middleTitle = null;
    target.rightText = null;
    target.rightIcon = null;
    target.holeBase = null;
    target.shareDeviceName = null;
    target.sceneSharedUsers = null;
    target.waitSharedUsers = null;
    target.share = null;

    // Removing the listeners stops later taps from calling into an activity whose views are now
    // null.
    backAreaView.setOnClickListener(null);
    backAreaView = null;
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
