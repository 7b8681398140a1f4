/*
 * Connects DeviceManageActivity's view fields and click handling to the inflated layout, and
 * undoes this on unbind. The constructor looks up each required view by id, casting where a field
 * needs a specific type. It routes clicks on the back area, right icon, delete and select views to
 * onViewClicked. The click views are kept so unbind can remove their listeners later.
 */
package com.braravex.iot.Activities.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravex.iot.R;

public class DeviceManageActivity_ViewBinding implements Unbinder {
  private DeviceManageActivity target;

  private View backAreaClick;
  private View yesGrayClick;
  private View txtDeleteClick;
  private View txtSelectClick;

  /**
   * Uses the window's decor view as the root, so it must run after setContentView.
   * ButterKnife.bind(this) in onCreate reaches this constructor.
   */
  public DeviceManageActivity_ViewBinding(DeviceManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DeviceManageActivity_ViewBinding(final DeviceManageActivity target, View source) {
    this.target = target;

    View view;
    target.leftText = Utils.findRequiredViewAsType(source, R.id.left_text, "field \'leftText\'", TextView.class);
    // The right icon is both a field and a click source, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.right_icon, "field \'rightIcon\' and method \'onViewClicked\'");
    target.rightIcon = Utils.castView(view, R.id.right_icon, "field \'rightIcon\'", ImageView.class);
    yesGrayClick = view;
    // DebouncingOnClickListener ignores further clicks until the previous one has been dispatched,
    // which keeps rapid taps from firing onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field \'recyclerView\'", RecyclerView.class);
    target.llEdit = Utils.findRequiredViewAsType(source, R.id.ll_edit, "field \'llEdit\'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.back_area, "method \'onViewClicked\'");
    backAreaClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtDelete, "method \'onViewClicked\'");
    txtDeleteClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtSelect, "method \'onViewClicked\'");
    txtSelectClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DeviceManageActivity target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftText = null;
    target.rightIcon = null;
    target.recyclerView = null;
    target.llEdit = null;

    // Removing the listeners stops clicks from reaching the activity after unbinding.
    yesGrayClick.setOnClickListener(null);
    yesGrayClick = null;
    backAreaClick.setOnClickListener(null);
    backAreaClick = null;
    txtDeleteClick.setOnClickListener(null);
    txtDeleteClick = null;
    txtSelectClick.setOnClickListener(null);
    txtSelectClick = null;
  }
}
