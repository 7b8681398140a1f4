/*
 * Connects MyInfoActivitiy to its layout: each bound field is looked up by id under a source view,
 * and the four clickable rows get debounced listeners that forward the clicked view to
 * onViewClicked. unbind undoes this once, clearing the fields and listeners; a second call throws.
 */
package com.braravex.iot.Activities.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravex.iot.R;

public class MyInfoActivitiy_ViewBinding implements Unbinder {
  private MyInfoActivitiy target;

  private View backAreaView;
  private View rlChangePswView;
  private View rlChangeNameView;
  private View rlChangePhoneView;

  public MyInfoActivitiy_ViewBinding(MyInfoActivitiy target) {
    // Searches from the window's decor view, so it must run after setContentView has inflated the
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public MyInfoActivitiy_ViewBinding(final MyInfoActivitiy target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type, naming the
    // field in its message.
    target.leftText = Utils.findRequiredViewAsType(source, R.id.left_text, "field 'leftText'", TextView.class);
    target.rightIcon = Utils.findRequiredViewAsType(source, R.id.right_icon, "field 'rightIcon'", ImageView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txtName, "field 'txtName'", TextView.class);
    target.txtEmial = Utils.findRequiredViewAsType(source, R.id.txtEmial, "field 'txtEmial'", TextView.class);
    target.txtPhone = Utils.findRequiredViewAsType(source, R.id.txtPhone, "field 'txtPhone'", TextView.class);
    target.imgPhoto = Utils.findRequiredViewAsType(source, R.id.imgPhoto, "field 'imgPhoto'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.back_area, "method 'onViewClicked'");
    // Kept so unbind can remove the listener later.
    backAreaView = view;
    // DebouncingOnClickListener lets one click through and ignores further clicks until the main
    // thread has run again, so a double tap does not open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_change_psw, "method 'onViewClicked'");
    rlChangePswView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_change_name, "method 'onViewClicked'");
    rlChangeNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_change_phone, "method 'onViewClicked'");
    rlChangePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulling target first makes any later call throw; removing the listeners stops the views from
   * calling into the finished activity.
   */
  @Override
  public void unbind() {
    MyInfoActivitiy target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftText = null;
    target.rightIcon = null;
    target.txtName = null;
    target.txtEmial = null;
    target.txtPhone = null;
    target.imgPhoto = null;

    backAreaView.setOnClickListener(null);
    backAreaView = null;
    rlChangePswView.setOnClickListener(null);
    rlChangePswView = null;
    rlChangeNameView.setOnClickListener(null);
    rlChangeNameView = null;
    rlChangePhoneView.setOnClickListener(null);
    rlChangePhoneView = null;
  }
}
