/*
 * A ButterKnife binder for DialogPicAndText. It looks up the title, image and sure button by id,
 * assigns them to the dialog's fields, and routes sure-button clicks through a debouncing listener
 * to onViewClicked. unbind nulls the fields and removes the listener, and a second unbind throws.
 */
package com.braravex.iot.Views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravex.iot.R;

public class DialogPicAndText_ViewBinding implements Unbinder {
  private DialogPicAndText target;

  private View sureBtnView;

  public DialogPicAndText_ViewBinding(DialogPicAndText target) {
    // Binds against the decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public DialogPicAndText_ViewBinding(final DialogPicAndText target, View source) {
    this.target = target;

    target.dialogTitle = Utils.findRequiredViewAsType(source, R.id.dialog_title, "field 'dialogTitle'", TextView.class);
    target.dialogShowImage = Utils.findRequiredViewAsType(source, R.id.dialog_show_image, "field 'dialogShowImage'", ImageView.class);
    View view = Utils.findRequiredView(source, R.id.sure_btn, "field 'sureBtn' and method 'onViewClicked'");
    // The one view found for the sure button fills the field and is also kept for removing its
    // listener in unbind.
    target.sureBtn = Utils.castView(view, R.id.sure_btn, "field 'sureBtn'", TextView.class);
    sureBtnView = view;
    // Repeated taps in quick succession are ignored, so sureClick fires once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    DialogPicAndText target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogTitle = null;
    target.dialogShowImage = null;
    target.sureBtn = null;

    // Removing the listener stops a later click from reaching a dialog whose fields are already
    // null.
    sureBtnView.setOnClickListener(null);
    sureBtnView = null;
  }
}
