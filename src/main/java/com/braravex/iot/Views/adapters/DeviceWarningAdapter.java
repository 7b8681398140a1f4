/*
 * Adapter for device alarm messages that fills each row's text and time, then styles its
 * right-hand area by message type 1 to 5. Type 1 hides the right area. Types 2 to 5 show it and
 * hide its icon background. Types 3 and 4 set a low-power or unknown-type icon, and type 5 shows
 * the message author in bold with a highlight color. setContext must be called before a type 5 row
 * binds, because that color is looked up with the stored context.
 */
package com.braravex.iot.Views.adapters;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.braravex.iot.R;
import com.braravex.iot.beans.DeviceWarningInfoBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 设备告警信息
 */
public class DeviceWarningAdapter extends BaseQuickAdapter<DeviceWarningInfoBean, BaseViewHolder> {

    /**
     * Set separately from the constructor; only the type 5 branch reads it.
     */
    private Context context;

    public DeviceWarningAdapter(int layoutResId, List<DeviceWarningInfoBean> deviceWarningInfoBeanList) {
        super(layoutResId, deviceWarningInfoBeanList);
    }

    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceWarningInfoBean item) {
        // Without reuse, the visibility and icon changes made for one message type are never
        // carried over into a row for another type.
        helper.setIsRecyclable(false);//禁用复用
        helper.setText(R.id.message_content, item.getWarningMsg());
        helper.setText(R.id.message_time, item.getWarningTime());
        if (item.getMessageType() == 1) {

            helper.getView(R.id.message_right).setVisibility(View.GONE);
        } else if (item.getMessageType() == 2) {

            helper.getView(R.id.message_right).setVisibility(View.VISIBLE);
            helper.getView(R.id.message_icon_background).setVisibility(View.INVISIBLE);
            // Type 2 checks for "deleted" before "add", so a text containing both takes the first
            // branch.
            if (item.getWarningMsg().contains("deleted")) {

                helper.setText(R.id.message_icon_content, "");
            } else if (item.getWarningMsg().contains("add")) {

                helper.setText(R.id.message_icon_content, "");
            }
        } else if (item.getMessageType() == 3) {

            helper.setText(R.id.message_icon_content, "");
            helper.getView(R.id.message_right).setVisibility(View.VISIBLE);
            helper.getView(R.id.message_icon_background).setVisibility(View.INVISIBLE);
            helper.getView(R.id.message_icon).setBackgroundResource(R.drawable.low_power_icon);

        } else if (item.getMessageType() == 4) {

            helper.setText(R.id.message_icon_content, "");
            helper.getView(R.id.message_right).setVisibility(View.VISIBLE);
            helper.getView(R.id.message_icon_background).setVisibility(View.INVISIBLE);
            helper.getView(R.id.message_icon).setBackgroundResource(R.drawable.none_type_icon);

        } else if (item.getMessageType() == 5) {

            helper.getView(R.id.message_right).setVisibility(View.VISIBLE);
            helper.getView(R.id.message_icon_background).setVisibility(View.INVISIBLE);
            TextView user = helper.getView(R.id.message_icon_content);
            user.setTextColor(ContextCompat.getColor(context, R.color.color_FF7452));
            // A bare number here is in scaled pixels, so the author text is 16sp.
            user.setTextSize(16);
            user.getPaint().setFakeBoldText(true);

            String messageAuthor = item.getMessageAuthor();
            if (messageAuthor != null) {

                // An author longer than 9 characters is cut to its first 9 plus "...", so a
                // 12-character name shows 9 characters and the dots. A null author leaves the text
                // unchanged.
                if (messageAuthor.length() > 9) {

                    helper.setText(R.id.message_icon_content, messageAuthor.substring(0, 9) + "...");
                } else {

                    helper.setText(R.id.message_icon_content, item.getMessageAuthor());
                }
            }
        }
    }
}
