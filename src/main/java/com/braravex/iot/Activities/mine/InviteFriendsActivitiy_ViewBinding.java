/*
 * Wires the invite screen's back area and share button to InviteFriendsActivitiy.onViewClicked
 * without binding any fields; the activity's ButterKnife.bind call creates it. Each view is kept
 * so unbind can clear its click listener, and unbind may run only once.
 */
package com.braravex.iot.Activities.mine;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravex.iot.R;

public class InviteFriendsActivitiy_ViewBinding implements Unbinder {
  private InviteFriendsActivitiy target;

  private View backAreaView;

  private View txtShareView;

  public InviteFriendsActivitiy_ViewBinding(InviteFriendsActivitiy target) {
    this(target, target.getWindow().getDecorView());
  }

  public InviteFriendsActivitiy_ViewBinding(final InviteFriendsActivitiy target, View source) {
    this.target = target;

    View view;
    // The quoted text names the target method in the error thrown when the id is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.back_area, "method 'onViewClicked'");
    backAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the clicked view on, so the activity can tell the two buttons apart by id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtShare, "method 'onViewClicked'");
    txtShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    InviteFriendsActivitiy target = this.target;
    // Guards against a second unbind, which would otherwise dereference views already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    backAreaView.setOnClickListener(null);
    backAreaView = null;
    txtShareView.setOnClickListener(null);
    txtShareView = null;
  }
}
