// Stand-in for RxTools' RxDialog: base of the dialogs here, a white column of views built in code whose buttons close it by default.
package com.vondear.rxtools.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class RxDialog extends Dialog {
    protected final LinearLayout root;

    public RxDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(dp(16), dp(16), dp(16), dp(8));
        setContentView(root, new ViewGroup.LayoutParams(dp(280), ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    protected int dp(int value) {
        return (int) (value * getContext().getResources().getDisplayMetrics().density);
    }

    protected ImageView logo() {
        ImageView logo = new ImageView(getContext());
        logo.setImageResource(getContext().getApplicationInfo().icon);
        root.addView(logo, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));
        return logo;
    }

    protected TextView text(ViewGroup parent, float sp) {
        TextView text = new TextView(getContext());
        text.setTextSize(sp);
        text.setTextColor(Color.BLACK);
        text.setGravity(Gravity.CENTER);
        text.setPadding(0, dp(8), 0, dp(8));
        parent.addView(text, parent == root ? new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                : new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return text;
    }

    /** A row of buttons along the bottom. */
    protected LinearLayout buttonRow() {
        LinearLayout row = new LinearLayout(getContext());
        root.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return row;
    }

    protected TextView button(ViewGroup parent, String label) {
        TextView button = text(parent, 16);
        button.setText(label);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return button;
    }
}
