/*
 * Connects a SensitivitySetting to the twelve views of its layout and sends taps on back_area and
 * completeOrCancel to its onViewClicked. The constructor finds each view by id under a root view
 * and checks its type. It stores the views on the activity and installs debouncing listeners on
 * the two clickable ones. unbind nulls the fields and removes both listeners, and it may run only
 * once.
 */
package com.braravex.iot.Activities.deviceset;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravex.iot.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class SensitivitySetting_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second call is detected.
   */
  private SensitivitySetting target;

  /**
   * Kept only so unbind can remove the two listeners.
   */
  private View backAreaClick;
  private View completeOrCancelClick;

  public SensitivitySetting_ViewBinding(SensitivitySetting target) {
    // Binds against the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public SensitivitySetting_ViewBinding(final SensitivitySetting target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException if the id is missing or the view has
    // another type, so a mismatched layout fails at bind time.
    target.leftIcon = Utils.findRequiredViewAsType(source, R.id.left_icon, "field 'leftIcon'", TextView.class);
    target.leftText = Utils.findRequiredViewAsType(source, R.id.left_text, "field 'leftText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_area, "field 'backArea' and method 'onViewClicked'");
    target.backArea = Utils.castView(view, R.id.back_area, "field 'backArea'", LinearLayout.class);
    backAreaClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rightIcon = Utils.findRequiredViewAsType(source, R.id.right_icon, "field 'rightIcon'", ImageView.class);
    target.holeBase = Utils.findRequiredViewAsType(source, R.id.hole_base, "field 'holeBase'", RelativeLayout.class);
    target.showSetGif = Utils.findRequiredViewAsType(source, R.id.show_set_gif, "field 'showSetGif'", ImageView.class);
    target.noticeText = Utils.findRequiredViewAsType(source, R.id.notice_text, "field 'noticeText'", TextView.class);
    // The field countProgress is bound to the tinted_dynamic_progress id, so the field name and
    // the id differ here.
    target.countProgress = Utils.findRequiredViewAsType(source, R.id.tinted_dynamic_progress, "field 'countProgress'", MaterialProgressBar.class);
    target.waitState = Utils.findRequiredViewAsType(source, R.id.wait_state, "field 'waitState'", TextView.class);
    // This button is both a field, whose text the activity reads as its state, and a click target.
    view = Utils.findRequiredView(source, R.id.completeOrCancel, "field 'completeOrCancel' and method 'onViewClicked'");
    target.completeOrCancel = Utils.castView(view, R.id.completeOrCancel, "field 'completeOrCancel'", TextView.class);
    completeOrCancelClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.showCountText = Utils.findRequiredViewAsType(source, R.id.show_count_text, "field 'showCountText'", TextView.class);
    target.imgShowSuccessFail = Utils.findRequiredViewAsType(source, R.id.img_show_success_fail, "field 'imgShowSuccessFail'", ImageView.class);
  }

  @Override
  public void unbind() {
    SensitivitySetting target = this.target;
    // A second call throws because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftIcon = null;
    target.leftText = null;
    target.backArea = null;
    target.rightIcon = null;
    target.holeBase = null;
    target.showSetGif = null;
    target.noticeText = null;
    target.countProgress = null;
    target.waitState = null;
    target.completeOrCancel = null;
    target.showCountText = null;
    target.imgShowSuccessFail = null;

    // Removing the listeners drops their references to the activity before the holders are
    // cleared.
    backAreaClick.setOnClickListener(null);
    backAreaClick = null;
    completeOrCancelClick.setOnClickListener(null);
    completeOrCancelClick = null;
  }
}
