/*
 * Binds the Wi-Fi switch screen's views from its layout into fields of SwichWifiActivity. Clicks
 * on the back area and the next button go to the activity's onViewClicked, which receives the
 * clicked view so one handler can tell the two apart. The constructor looks up every view by id
 * and throws if any view is absent or of the wrong type. unbind must then be called once, when the
 * activity is torn down, to null the fields and detach the listeners.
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

public class SwichWifiActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so a null here marks the binding as already released and a second unbind
   * throws.
   */
  private SwichWifiActivity target;

  /**
   * Kept only so unbind can remove the listener set on it; the activity's backArea field holds the
   * same view.
   */
  private View backAreaView;

  private View nextBtnView;

  public SwichWifiActivity_ViewBinding(SwichWifiActivity target) {
    // Searches the whole window, so the activity's layout must already be set, or each required
    // lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public SwichWifiActivity_ViewBinding(final SwichWifiActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws IllegalStateException quoting the description string when the id is
    // absent, and also throws when the view has the wrong type, so a layout mismatch fails here
    // instead of surfacing later as a null field.
    target.leftIcon = Utils.findRequiredViewAsType(source, R.id.left_icon, "field 'leftIcon'", TextView.class);
    target.leftText = Utils.findRequiredViewAsType(source, R.id.left_text, "field 'leftText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_area, "field 'backArea' and method 'onViewClicked'");
    target.backArea = Utils.castView(view, R.id.back_area, "field 'backArea'", LinearLayout.class);
    backAreaView = view;
    // The debouncing listener ignores further clicks on any debounced view until a message it
    // posts to the main thread has run, so a quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rightIcon = Utils.findRequiredViewAsType(source, R.id.right_icon, "field 'rightIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.next_btn, "field 'nextBtn' and method 'onViewClicked'");
    target.nextBtn = Utils.castView(view, R.id.next_btn, "field 'nextBtn'", TextView.class);
    nextBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.holeBase = Utils.findRequiredViewAsType(source, R.id.hole_base, "field 'holeBase'", RelativeLayout.class);
    target.deviceHotspot = Utils.findRequiredViewAsType(source, R.id.device_hotspot, "field 'deviceHotspot'", RecyclerView.class);
    target.noticeInfo = Utils.findRequiredViewAsType(source, R.id.notice_info, "field 'noticeInfo'", TextView.class);
    target.noticeArea = Utils.findRequiredViewAsType(source, R.id.notice_area, "field 'noticeArea'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SwichWifiActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so a second call fails at the check above
    // instead of touching the views again.
    this.target = null;

    target.leftIcon = null;
    target.leftText = null;
    target.backArea = null;
    target.rightIcon = null;
    target.nextBtn = null;
    target.holeBase = null;
    target.deviceHotspot = null;
    target.noticeInfo = null;
    target.noticeArea = null;

    // Each anonymous listener captures target, so removing the listeners stops these views from
    // keeping the activity reachable.
    backAreaView.setOnClickListener(null);
    backAreaView = null;
    nextBtnView.setOnClickListener(null);
    nextBtnView = null;
  }
}
