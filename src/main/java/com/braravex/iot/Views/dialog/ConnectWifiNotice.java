/*
 * Builds the whole dialog in code in onCreate: a centred title, a fixed explanation and a centred
 * confirm label stacked vertically, with no layout resource; tapping the confirm label dismisses
 * the dialog.
 */
package com.braravex.iot.Views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braravex.iot.R;

/**
 * 温馨提示: what the hub's Wi-Fi needs before connecting; the button closes it.
 */
public class ConnectWifiNotice extends Dialog {

    public ConnectWifiNotice(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        // 16dp in pixels, truncated to an int, e.g. 24 at density 1.5; used as the outer padding
        // and as the space above and below the text.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(context);
        title.setText(R.string.notice_dialog);
        title.setGravity(Gravity.CENTER);
        // setTextSize with a bare number is in sp, so the size follows the user's font scale.
        title.setTextSize(18);
        TextView content = new TextView(context);
        // A literal, not a string resource, so this text is not translated along with the title
        // and the button.
        content.setText("The hub supports 2.4 GHz Wi-Fi only. Choose your home 2.4 GHz network, enter its password and keep the phone close to the hub while it connects.");
        content.setPadding(0, pad, 0, pad);
        TextView sure = new TextView(context);
        sure.setText(R.string.sure);
        sure.setGravity(Gravity.CENTER);
        sure.setTextSize(16);
        sure.setOnClickListener(v -> dismiss());
        root.addView(title);
        root.addView(content);
        root.addView(sure);
        setContentView(root);
    }
}
