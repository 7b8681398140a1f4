/*
 * A ButterKnife binder for DialogSelectDevice. It looks up the title, list, sure and cancel views
 * by id and assigns them to the dialog's fields. Both buttons get debouncing listeners that call
 * the same onViewClicked(View), passing the clicked view so the dialog can branch on its id.
 * unbind clears all four fields and both listeners, and a second unbind throws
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

public class DialogSelectDevice_ViewBinding implements Unbinder {
  private DialogSelectDevice target;

  private View sureBtnView;

  private View cancelBtnView;

  public DialogSelectDevice_ViewBinding(DialogSelectDevice target) {
    // Searches the decor view, so the dialog's content view must already be set, as in its
    // onCreate.
    this(target, target.getWindow().getDecorView());
  }

  public DialogSelectDevice_ViewBinding(final DialogSelectDevice target, View source) {
    this.target = target;

    target.dialogTitle = Utils.findRequiredViewAsType(source, R.id.dialog_title, "field 'dialogTitle'", TextView.class);
    target.dialogContent = Utils.findRequiredViewAsType(source, R.id.dialog_content, "field 'dialogContent'", RecyclerView.class);
    // A missing id throws here instead of leaving the field null.
    View view = Utils.findRequiredView(source, R.id.sure_btn, "field 'sureBtn' and method 'onViewClicked'");
    target.sureBtn = Utils.castView(view, R.id.sure_btn, "field 'sureBtn'", TextView.class);
    sureBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so that onViewClicked can tell sure from cancel by id.
        target.onViewClicked(p0);
      }
    });
    // The same local variable is reused for the cancel button, but its listener goes to the
    // separate field kept for unbind.
    view = Utils.findRequiredView(source, R.id.cancel_btn, "field 'cancelBtn' and method 'onViewClicked'");
    target.cancelBtn = Utils.castView(view, R.id.cancel_btn, "field 'cancelBtn'", TextView.class);
    cancelBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DialogSelectDevice target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a second unbind hit the check above.
    this.target = null;

    target.dialogTitle = null;
    target.dialogContent = null;
    target.sureBtn = null;
    target.cancelBtn = null;

    // Both listeners are removed so that neither button can reach the emptied dialog fields.
    sureBtnView.setOnClickListener(null);
    sureBtnView = null;
    cancelBtnView.setOnClickListener(null);
    cancelBtnView = null;
  }
}
