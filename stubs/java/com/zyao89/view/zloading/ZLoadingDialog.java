// Stand-in for ZLoading's ZLoadingDialog: a borderless dialog with a spinning indicator in the loading colour
// and an optional hint text below it.
package com.zyao89.view.zloading;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class ZLoadingDialog extends Dialog {
    private final ProgressBar progress;
    private final TextView hint;

    public ZLoadingDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        progress = new ProgressBar(context);
        progress.setIndeterminate(true);
        hint = new TextView(context);
        hint.setVisibility(View.GONE);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        content.addView(progress);
        content.addView(hint);
        setContentView(content);
        if (getWindow() != null) getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /** Every type is drawn as the same indeterminate spinner. */
    public ZLoadingDialog setLoadingBuilder(Z_TYPE type) {
        // The type is ignored and the dialog is only handed back for chaining; ZLoading builds the
        // animation that the type names.
        return this;
    }

    public ZLoadingDialog setLoadingColor(int color) {
        progress.setIndeterminateTintList(ColorStateList.valueOf(color));
        return this;
    }

    public ZLoadingDialog setHintText(String text) {
        hint.setText(text);
        hint.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        return this;
    }

    public ZLoadingDialog setHintTextColor(int color) {
        hint.setTextColor(color);
        return this;
    }

    public ZLoadingDialog setHintTextSize(float size) {
        hint.setTextSize(size);
        return this;
    }
}
