/*
 * Connects ConnectNoticeActivity's bound fields and its onViewClicked handler to the views in its
 * window, and later undoes that. The constructor looks up each id under a root view and casts it
 * to the field's type. For back_area and next_step it also keeps the view and installs a
 * debouncing listener that forwards to onViewClicked. ButterKnife.bind in the activity's onCreate
 * produces this object, and onDestroy calls unbind, which may run only once.
 */
package com.braravex.iot.Activities.connect;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravex.iot.R;

public class ConnectNoticeActivity_ViewBinding implements Unbinder {
  private ConnectNoticeActivity target;

  private View backAreaView;

  private View nextStepView;

  public ConnectNoticeActivity_ViewBinding(ConnectNoticeActivity target) {
    // Uses the window's decor view as the root so lookups cover the whole content layout, which
    // therefore must already be set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public ConnectNoticeActivity_ViewBinding(final ConnectNoticeActivity target, View source) {
    this.target = target;

    View view;
    // Fails with an error naming the quoted field if the id is absent from the layout or the view
    // has a different type.
    target.leftIcon = Utils.findRequiredViewAsType(source, R.id.left_icon, "field 'leftIcon'", TextView.class);
    target.leftText = Utils.findRequiredViewAsType(source, R.id.left_text, "field 'leftText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_area, "field 'backArea' and method 'onViewClicked'");
    target.backArea = Utils.castView(view, R.id.back_area, "field 'backArea'", LinearLayout.class);
    // Kept so unbind can still remove the listener after the target's fields have been nulled.
    backAreaView = view;
    // The debouncing listener ignores repeated clicks that arrive in quick succession, so a fast
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rightIcon = Utils.findRequiredViewAsType(source, R.id.right_icon, "field 'rightIcon'", ImageView.class);
    target.holeBase = Utils.findRequiredViewAsType(source, R.id.hole_base, "field 'holeBase'", RelativeLayout.class);
    target.noticeIcon = Utils.findRequiredViewAsType(source, R.id.notice_icon, "field 'noticeIcon'", ImageView.class);
    target.noticeInfo = Utils.findRequiredViewAsType(source, R.id.notice_info, "field 'noticeInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.next_step, "field 'nextStep' and method 'onViewClicked'");
    target.nextStep = Utils.castView(view, R.id.next_step, "field 'nextStep'", TextView.class);
    nextStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ConnectNoticeActivity target = this.target;
    // A second unbind fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftIcon = null;
    target.leftText = null;
    target.backArea = null;
    target.rightIcon = null;
    target.holeBase = null;
    target.noticeIcon = null;
    target.noticeInfo = null;
    target.nextStep = null;

    // Detaching the listeners drops their references to the activity, so the views no longer keep
    // it reachable.
    backAreaView.setOnClickListener(null);
    backAreaView = null;
    nextStepView.setOnClickListener(null);
    nextStepView = null;
  }
}
