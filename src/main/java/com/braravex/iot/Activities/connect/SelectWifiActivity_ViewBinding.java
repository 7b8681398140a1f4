/*
 * Binds the views of SelectWifiActivity's layout to the activity's fields and routes clicks from
 * three of them to one handler. The constructor looks up each view by id under a root view, stores
 * it on the activity, and attaches click listeners to the back area, next step and connect notice
 * views. It keeps those three views so unbind can later clear the activity's fields and detach the
 * listeners, which may be done only once.
 */
package com.braravex.iot.Activities.connect;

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

public class SelectWifiActivity_ViewBinding implements Unbinder {
  private SelectWifiActivity target;

  private View backAreaView;

  private View nextStepView;

  private View showConnectNoticeView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set or the required lookups fail.
   */
  public SelectWifiActivity_ViewBinding(SelectWifiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectWifiActivity_ViewBinding(final SelectWifiActivity target, View source) {
    this.target = target;

    View view;
    target.leftIcon = Utils.findRequiredViewAsType(source, R.id.left_icon, "field 'leftIcon'", TextView.class);
    target.leftText = Utils.findRequiredViewAsType(source, R.id.left_text, "field 'leftText'", TextView.class);
    // ButterKnife's required lookup throws if the id is absent, and the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.back_area, "field 'backArea' and method 'onViewClicked'");
    target.backArea = Utils.castView(view, R.id.back_area, "field 'backArea'", LinearLayout.class);
    backAreaView = view;
    // The debouncing listener suppresses rapid repeat clicks; all three views share onViewClicked,
    // which must tell them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rightIcon = Utils.findRequiredViewAsType(source, R.id.right_icon, "field 'rightIcon'", ImageView.class);
    target.noticeInfo = Utils.findRequiredViewAsType(source, R.id.notice_info, "field 'noticeInfo'", TextView.class);
    target.wifiList = Utils.findRequiredViewAsType(source, R.id.wifi_list, "field 'wifiList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.next_step, "field 'nextStep' and method 'onViewClicked'");
    target.nextStep = Utils.castView(view, R.id.next_step, "field 'nextStep'", TextView.class);
    nextStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.holeBase = Utils.findRequiredViewAsType(source, R.id.hole_base, "field 'holeBase'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.show_connect_notice, "field 'showConnectNotice' and method 'onViewClicked'");
    target.showConnectNotice = Utils.castView(view, R.id.show_connect_notice, "field 'showConnectNotice'", TextView.class);
    showConnectNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SelectWifiActivity target = this.target;
    // Clearing target on the first call makes any second unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftIcon = null;
    target.leftText = null;
    target.backArea = null;
    target.rightIcon = null;
    target.noticeInfo = null;
    target.wifiList = null;
    target.nextStep = null;
    target.holeBase = null;
    target.showConnectNotice = null;

    // Detaching the listeners stops these views keeping the activity reachable through the
    // anonymous listeners that capture it.
    backAreaView.setOnClickListener(null);
    backAreaView = null;
    nextStepView.setOnClickListener(null);
    nextStepView = null;
    showConnectNoticeView.setOnClickListener(null);
    showConnectNoticeView = null;
  }
}
