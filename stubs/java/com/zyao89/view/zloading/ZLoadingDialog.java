// Stand-in for ZLoading's ZLoadingDialog: a borderless dialog with a spinning indicator in the loading colour.
package com.zyao89.view.zloading;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;

public class ZLoadingDialog extends Dialog {
    private final ProgressBar progress;

    public ZLoadingDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        progress = new ProgressBar(context);
        progress.setIndeterminate(true);
        setContentView(progress);
        if (getWindow() != null) getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /** Every type is drawn as the same indeterminate spinner. */
    public ZLoadingDialog setLoadingBuilder(Z_TYPE type) {
        return this;
    }

    public ZLoadingDialog setLoadingColor(int color) {
        progress.setIndeterminateTintList(ColorStateList.valueOf(color));
        return this;
    }
}
