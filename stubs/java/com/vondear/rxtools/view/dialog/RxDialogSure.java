// Stand-in for RxTools' RxDialogSure: logo, title, content and one sure button.
package com.vondear.rxtools.view.dialog;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

public class RxDialogSure extends RxDialog {
    private final ImageView ivLogo;
    private final TextView tvTitle, tvContent, tvSure;

    public RxDialogSure(Context context) {
        super(context);
        ivLogo = logo();
        tvTitle = text(root, 18);
        tvContent = text(root, 15);
        tvSure = button(buttonRow(), "OK");
    }

    public ImageView getIvLogo() {
        return ivLogo;
    }

    public TextView getTvContent() {
        return tvContent;
    }

    public TextView getTvSure() {
        return tvSure;
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setContent(String content) {
        tvContent.setText(content);
    }

    public void setSure(String sure) {
        tvSure.setText(sure);
    }
}
