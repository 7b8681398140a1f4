/*
 * Connects MsgSystemActivity to its layout: it looks up each annotated view by id, stores it in
 * the matching field, and sends clicks on the four clickable views to onViewClicked. The
 * constructor must run after the activity's content view is set, because the views are found under
 * the window's decor view. unbind clears the fields and click listeners so the views can be
 * released, and it may be called only once.
 */
package com.braravex.iot.Activities.msg;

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
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public class MsgSystemActivity_ViewBinding implements Unbinder {
  private MsgSystemActivity target;

  private View rightIconView;
  private View backAreaView;
  private View txtSelectView;
  private View txtDeleteView;

  public MsgSystemActivity_ViewBinding(MsgSystemActivity target) {
    // Uses the window's decor view as the root of the search, so the activity's content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MsgSystemActivity_ViewBinding(final MsgSystemActivity target, View source) {
    this.target = target;

    View view;
    target.leftText = Utils.findRequiredViewAsType(source, R.id.left_text, "field 'leftText'", TextView.class);
    // findRequiredView fails with an error naming the field and method when the id is absent from
    // the layout.
    view = Utils.findRequiredView(source, R.id.right_icon, "field 'rightIcon' and method 'onViewClicked'");
    target.rightIcon = Utils.castView(view, R.id.right_icon, "field 'rightIcon'", ImageView.class);
    rightIconView = view;
    // The debouncing listener ignores taps that follow too soon after one just handled, then
    // forwards the view to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    target.leftIcon = Utils.findRequiredViewAsType(source, R.id.left_icon, "field 'leftIcon'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_area, "field 'backArea' and method 'onViewClicked'");
    target.backArea = Utils.castView(view, R.id.back_area, "field 'backArea'", LinearLayout.class);
    backAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.holeBase = Utils.findRequiredViewAsType(source, R.id.hole_base, "field 'holeBase'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.txtSelect, "field 'txtSelect' and method 'onViewClicked'");
    target.txtSelect = Utils.castView(view, R.id.txtSelect, "field 'txtSelect'", TextView.class);
    txtSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtDelete, "field 'txtDelete' and method 'onViewClicked'");
    target.txtDelete = Utils.castView(view, R.id.txtDelete, "field 'txtDelete'", TextView.class);
    txtDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llEdit = Utils.findRequiredViewAsType(source, R.id.ll_edit, "field 'llEdit'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MsgSystemActivity target = this.target;
    // A second call throws, because the target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftText = null;
    target.rightIcon = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.leftIcon = null;
    target.backArea = null;
    target.holeBase = null;
    target.txtSelect = null;
    target.txtDelete = null;
    target.llEdit = null;

    // Listeners are detached as well, since each one holds a reference to the activity.
    rightIconView.setOnClickListener(null);
    rightIconView = null;
    backAreaView.setOnClickListener(null);
    backAreaView = null;
    txtSelectView.setOnClickListener(null);
    txtSelectView = null;
    txtDeleteView.setOnClickListener(null);
    txtDeleteView = null;
  }
}
