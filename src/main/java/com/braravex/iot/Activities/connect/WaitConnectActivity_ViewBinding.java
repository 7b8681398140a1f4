/*
 * Binds the waiting-for-connection screen's views into fields of WaitConnectActivity. Clicks on
 * the back area and the step text go to the activity's onViewClicked, with the clicked view as the
 * argument. The lookups happen once in the constructor and fail fast when a view is absent or has
 * the wrong type. unbind reverses the binding and may run only once.
 */
package com.braravex.iot.Activities.connect;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravex.iot.R;

public class WaitConnectActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses it as its guard.
   */
  private WaitConnectActivity target;

  private View backAreaView;

  private View stepTextView;

  public WaitConnectActivity_ViewBinding(WaitConnectActivity target) {
    // Uses the decor view as the search root, so it must run after the activity's content view is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public WaitConnectActivity_ViewBinding(final WaitConnectActivity target, View source) {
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
        target.onViewClicked(p0);
      }
    });
    target.rightIcon = Utils.findRequiredViewAsType(source, R.id.right_icon, "field 'rightIcon'", ImageView.class);
    // The step text is a plain TextView but still gets a click listener, so onViewClicked must
    // handle its id as well as back_area.
    view = Utils.findRequiredView(source, R.id.step_text, "field 'stepText' and method 'onViewClicked'");
    target.stepText = Utils.castView(view, R.id.step_text, "field 'stepText'", TextView.class);
    stepTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.noticeInfo = Utils.findRequiredViewAsType(source, R.id.notice_info, "field 'noticeInfo'", TextView.class);
    // showImage and noticeInfo are only looked up and get no listener.
    target.showImage = Utils.findRequiredViewAsType(source, R.id.show_image, "field 'showImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    WaitConnectActivity target = this.target;
    // Throws on a repeat call because the first call nulls this.target on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftIcon = null;
    target.leftText = null;
    target.backArea = null;
    target.rightIcon = null;
    target.stepText = null;
    target.noticeInfo = null;
    target.showImage = null;

    // Detaching the listeners drops their reference to the activity, which they captured in the
    // constructor.
    backAreaView.setOnClickListener(null);
    backAreaView = null;
    stepTextView.setOnClickListener(null);
    stepTextView = null;
  }
}
