/*
 * Connects MoreWarningMessage to its layout. It finds the more_message image and the warning_list
 * RecyclerView by id, assigns them to the dialog's fields, and sends taps on the image to
 * onViewClicked. unbind clears both fields and the listener.
 */
package com.braravex.iot.Views.dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravex.iot.R;

public class MoreWarningMessage_ViewBinding implements Unbinder {
  private MoreWarningMessage target;

  private View moreMessageView;

  public MoreWarningMessage_ViewBinding(MoreWarningMessage target) {
    this(target, target.getWindow().getDecorView());
  }

  public MoreWarningMessage_ViewBinding(final MoreWarningMessage target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing. castView also throws if the view is not an
    // ImageView.
    view = Utils.findRequiredView(source, R.id.more_message, "field 'moreMessage' and method 'onViewClicked'");
    target.moreMessage = Utils.castView(view, R.id.more_message, "field 'moreMessage'", ImageView.class);
    moreMessageView = view;
    // A debouncing listener ignores a second tap that comes right after the first, so one dismiss
    // runs per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.warningList = Utils.findRequiredViewAsType(source, R.id.warning_list, "field 'warningList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MoreWarningMessage target = this.target;
    // A second unbind throws, which is why MoreWarningMessage sets its unbinder to null after
    // unbinding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moreMessage = null;
    target.warningList = null;

    // The listener is removed so the image no longer points back to the dialog.
    moreMessageView.setOnClickListener(null);
    moreMessageView = null;
  }
}
