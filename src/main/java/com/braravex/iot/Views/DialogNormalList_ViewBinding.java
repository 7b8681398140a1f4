/*
 * A ButterKnife binder for DialogNormalList. It finds the title, list and cancel views by id under
 * the dialog's decor view, writes them into the dialog's package-private fields, and sends cancel
 * clicks to onViewClicked. unbind clears those fields and the listener, and a second unbind throws
 * IllegalStateException.
 */
package com.braravex.iot.Views;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravex.iot.R;

public class DialogNormalList_ViewBinding implements Unbinder {
  private DialogNormalList target;

  private View cancelBtnView;

  public DialogNormalList_ViewBinding(DialogNormalList target) {
    // Searches the window's decor view, so the dialog must already have called setContentView, as
    // its onCreate does before binding.
    this(target, target.getWindow().getDecorView());
  }

  public DialogNormalList_ViewBinding(final DialogNormalList target, View source) {
    this.target = target;

    target.dialogTitle = Utils.findRequiredViewAsType(source, R.id.dialog_title, "field 'dialogTitle'", TextView.class);
    target.dialogContent = Utils.findRequiredViewAsType(source, R.id.dialog_content, "field 'dialogContent'", RecyclerView.class);
    // findRequiredView throws when the id is missing from the layout, instead of leaving the field
    // null.
    View view = Utils.findRequiredView(source, R.id.cancel_btn, "field 'cancelBtn' and method 'onViewClicked'");
    target.cancelBtn = Utils.castView(view, R.id.cancel_btn, "field 'cancelBtn'", TextView.class);
    cancelBtnView = view;
    // The debouncing listener ignores clicks that arrive in quick succession, so one burst of taps
    // cancels only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    DialogNormalList target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first is what makes a repeated unbind fail with the check above.
    this.target = null;

    target.dialogTitle = null;
    target.dialogContent = null;
    target.cancelBtn = null;

    cancelBtnView.setOnClickListener(null);
    cancelBtnView = null;
  }
}
