// Stand-in for RxTools' RxDialogSureCancel: logo, title, content and sure and cancel buttons.
package com.vondear.rxtools.view.dialog;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class RxDialogSureCancel extends RxDialog {
    private final ImageView ivLogo;
    private final TextView tvTitle, tvContent, tvSure, tvCancel;

    public RxDialogSureCancel(Context context) {
        super(context);
        ivLogo = logo();
        tvTitle = text(root, 18);
        tvContent = text(root, 15);
        LinearLayout row = buttonRow();
        tvCancel = button(row, "Cancel");
        tvSure = button(row, "OK");
    }

    public ImageView getIv_logo() {
        return ivLogo;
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

    public void setContent(String content) {
        tvContent.setText(content);
    }
}
