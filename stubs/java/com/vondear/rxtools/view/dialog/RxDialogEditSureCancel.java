// Stand-in for RxTools' RxDialogEditSureCancel: title, a text field and sure and cancel buttons.
package com.vondear.rxtools.view.dialog;

import android.content.Context;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class RxDialogEditSureCancel extends RxDialog {
    private final TextView tvTitle, tvSure, tvCancel;
    private final EditText editText;

    public RxDialogEditSureCancel(Context context) {
        super(context);
        tvTitle = text(root, 18);
        editText = new EditText(context);
        root.addView(editText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        LinearLayout row = buttonRow();
        tvCancel = button(row, "Cancel");
        tvSure = button(row, "OK");
    }

    public TextView getTvTitle() {
        return tvTitle;
    }

    public EditText getEditText() {
        return editText;
    }

    public TextView getTvSure() {
        return tvSure;
    }

    public TextView getTvCancel() {
        return tvCancel;
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }
}
