/*
 * Links SightNewFragment's view fields to views in its inflated layout by id and routes clicks on
 * img_Yes to onViewClicked. unbind reverses this: it clears the fields and the listener so the
 * layout no longer refers to the fragment.
 */
package com.braravex.iot.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravex.iot.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class SightNewFragment_ViewBinding implements Unbinder {
  private SightNewFragment target;

  private View imgYesView;

  public SightNewFragment_ViewBinding(final SightNewFragment target, View source) {
    this.target = target;

    View view;
    // Kept in imgYesView so unbind can remove its click listener later.
    view = Utils.findRequiredView(source, R.id.img_Yes, "field 'imgYes' and method 'onViewClicked'");
    target.imgYes = Utils.castView(view, R.id.img_Yes, "field 'imgYes'", ImageView.class);
    imgYesView = view;
    // DebouncingOnClickListener drops rapid repeated clicks before forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // A missing view or a wrong type makes this lookup throw, so the layout must contain all six
    // ids.
    target.imgEdit = Utils.findRequiredViewAsType(source, R.id.img_edit, "field 'imgEdit'", ImageView.class);
    target.txtEditShow = Utils.findRequiredViewAsType(source, R.id.txtEditShow, "field 'txtEditShow'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SightNewFragment target = this.target;
    // The target is nulled before the fields are cleared, so a second unbind call throws instead
    // of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgYes = null;
    target.imgEdit = null;
    target.txtEditShow = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.ll = null;

    imgYesView.setOnClickListener(null);
    imgYesView = null;
  }
}
