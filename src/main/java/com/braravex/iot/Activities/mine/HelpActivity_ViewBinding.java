/*
 * Connects HelpActivity's annotated fields to the views in its layout and wires the back area's
 * click to onViewClicked. ButterKnife.bind(this) in the activity creates it, and unbind reverses
 * it. The constructor fills each field by resource id. unbind clears those fields and the one
 * click listener, after which the activity must not use them.
 */
package com.braravex.iot.Activities.mine;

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

public class HelpActivity_ViewBinding implements Unbinder {
  private HelpActivity target;

  private View backAreaView;

  public HelpActivity_ViewBinding(HelpActivity target) {
    // The one-argument form searches the whole window, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public HelpActivity_ViewBinding(final HelpActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the layout or the view has another
    // class; the quoted text names the field in that error.
    target.leftIcon = Utils.findRequiredViewAsType(source, R.id.left_icon, "field 'leftIcon'", TextView.class);
    target.leftText = Utils.findRequiredViewAsType(source, R.id.left_text, "field 'leftText'", TextView.class);
    // back_area is both a field and a click target. It is fetched once, cast for the field, and
    // kept in backAreaView so unbind can remove its listener.
    View view = Utils.findRequiredView(source, R.id.back_area, "field 'backArea' and method 'onViewClicked'");
    target.backArea = Utils.castView(view, R.id.back_area, "field 'backArea'", LinearLayout.class);
    backAreaView = view;
    // DebouncingOnClickListener drops clicks that follow each other too quickly, so a fast double
    // tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.middleTitle = Utils.findRequiredViewAsType(source, R.id.middle_title, "field 'middleTitle'", TextView.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
    target.rightIcon = Utils.findRequiredViewAsType(source, R.id.right_icon, "field 'rightIcon'", ImageView.class);
    target.holeBase = Utils.findRequiredViewAsType(source, R.id.hole_base, "field 'holeBase'", RelativeLayout.class);
    target.helpImgs = Utils.findRequiredViewAsType(source, R.id.help_imgs, "field 'helpImgs'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HelpActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftIcon = null;
    target.leftText = null;
    target.backArea = null;
    target.middleTitle = null;
    target.rightText = null;
    target.rightIcon = null;
    target.holeBase = null;
    target.helpImgs = null;

    backAreaView.setOnClickListener(null);
    backAreaView = null;
  }
}
