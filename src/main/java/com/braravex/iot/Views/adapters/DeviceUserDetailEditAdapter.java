/*
 * Adapter for a lock user's credential rows, each showing a fingerprint or a passcode with its
 * creation date and description. setIsEdit toggles a delete button on every row, and its clicks go
 * to the adapter's child click listener. A passcode's creation time is either an integer
 * timestamp, which is formatted as a date, or a text value whose first space-separated part is
 * shown.
 */
package com.braravex.iot.Views.adapters;

import android.view.View;

import com.braravex.iot.R;
import com.braravex.iot.beans.device.DeviceUserDetailBean;
import com.braravex.iot.utils.CommonUtil;
import com.braravex.iot.utils.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class DeviceUserDetailEditAdapter extends BaseQuickAdapter<DeviceUserDetailBean, BaseViewHolder> {

    private boolean isEdit;

    public DeviceUserDetailEditAdapter(int layoutResId, List<DeviceUserDetailBean> data) {
        super(layoutResId, data);
    }

    public void setIsEdit(boolean isEdit) {
        this.isEdit = isEdit;
        this.notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceUserDetailBean item) {
        if (isEdit) {

            helper.getView(R.id.delete_item).setVisibility(View.VISIBLE);
        } else {

            helper.getView(R.id.delete_item).setVisibility(View.GONE);
        }

        helper.addOnClickListener(R.id.delete_item);
        // Info type 1 is drawn as a fingerprint; any other value is drawn as a passcode.
        if (item.getInfoType() == 1) {

            helper.setImageResource(R.id.item_type, R.drawable.fingerprint_icon);
            // Keeps only the text before the first space, so a value of the form date, space, time
            // shows just the date part before the create label.
            helper.setText(R.id.right_info, item.getFingerprintCreatTime().split(" ")[0] + " " + mContext.getResources().getString(R.string.create));
        } else {

            helper.setImageResource(R.id.item_type, R.drawable.password_icon);
            if (CommonUtil.isInteger(item.getPasswordCreatTime())) {

                // A numeric value is treated as a timestamp and formatted with the date-only
                // pattern.
                String passwordCreatedTime = TimeUtils.getTime(Long.decode(item.getPasswordCreatTime()), TimeUtils.DATE_FORMAT_DATE);
                helper.setText(R.id.right_info, passwordCreatedTime + " " + mContext.getResources().getString(R.string.create));
            } else {

                String[] strings = item.getPasswordCreatTime().split(" ");
                if (strings != null && strings.length > 0) {

                    String passwordCreatedTime = strings[0];
                    helper.setText(R.id.right_info, passwordCreatedTime + " " + mContext.getResources().getString(R.string.create));
                }
            }
        }
        helper.setText(R.id.info, item.getDescription());
    }
}
