/*
 * Fills MainActivity's view fields from its layout, searched under the window decor view or a
 * given root view, and sends clicks on the set_all and set_sure text views to the activity's
 * onViewClicked. Only those two views get listeners; every other field is a plain typed lookup.
 * unbind undoes both parts, nulling the fields first and then detaching the two listeners, and
 * throws if it is called a second time.
 */
package com.braravex.iot.Activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravex.iot.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; its null check is what rejects a second unbind.
   */
  private MainActivity target;

  /**
   * Held so unbind can still reach the view to detach its listener after target.setAll has been
   * nulled.
   */
  private View setAllView;

  private View setSureView;

  public MainActivity_ViewBinding(MainActivity target) {
    // The content view must already be set, because any id missing from the decor view throws
    // during binding.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    // Each radio button must exist with this type, or binding throws with the quoted field
    // description.
    target.fragmentHome = Utils.findRequiredViewAsType(source, R.id.fragmentHome, "field 'fragmentHome'", RadioButton.class);
    target.fragmentMessage = Utils.findRequiredViewAsType(source, R.id.fragmentMessage, "field 'fragmentMessage'", RadioButton.class);
    target.fragmentSight = Utils.findRequiredViewAsType(source, R.id.fragmentSight, "field 'fragmentSight'", RadioButton.class);
    target.fragmentMe = Utils.findRequiredViewAsType(source, R.id.fragmentMe, "field 'fragmentMe'", RadioButton.class);
    target.menu = Utils.findRequiredViewAsType(source, R.id.menu, "field 'menu'", RadioGroup.class);
    target.fragmentLayout = Utils.findRequiredViewAsType(source, R.id.fragmentLayout, "field 'fragmentLayout'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.gateWayItems = Utils.findRequiredViewAsType(source, R.id.gate_way_items, "field 'gateWayItems'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.set_all, "field 'setAll' and method 'onViewClicked'");
    target.setAll = Utils.castView(view, R.id.set_all, "field 'setAll'", TextView.class);
    setAllView = view;
    // Both listeners forward to the same handler, so onViewClicked has to branch on the clicked
    // view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_sure, "field 'setSure' and method 'onViewClicked'");
    target.setSure = Utils.castView(view, R.id.set_sure, "field 'setSure'", TextView.class);
    setSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A missing view at any step throws and stops binding partway, leaving the fields assigned
    // before it set and the rest null.
    target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer, "field 'drawer'", DrawerLayout.class);
    target.linkerArea = Utils.findRequiredViewAsType(source, R.id.linker_area, "field 'linkerArea'", LinearLayout.class);
    target.groupTitle = Utils.findRequiredViewAsType(source, R.id.group_title, "field 'groupTitle'", TextView.class);
    target.groupItems = Utils.findRequiredViewAsType(source, R.id.group_items, "field 'groupItems'", RecyclerView.class);
    target.groupArea = Utils.findRequiredViewAsType(source, R.id.group_area, "field 'groupArea'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // Same single-use guard: a second call throws instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragmentHome = null;
    target.fragmentMessage = null;
    target.fragmentSight = null;
    target.fragmentMe = null;
    target.menu = null;
    target.fragmentLayout = null;
    target.title = null;
    target.gateWayItems = null;
    target.setAll = null;
    target.setSure = null;
    target.drawer = null;
    target.linkerArea = null;
    target.groupTitle = null;
    target.groupItems = null;
    target.groupArea = null;

    // The fields above are already null, so the private view references are the only way left to
    // clear these listeners.
    setAllView.setOnClickListener(null);
    setAllView = null;
    setSureView.setOnClickListener(null);
    setSureView = null;
  }
}
