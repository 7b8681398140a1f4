/*
 * Adapter for the list of lock users that sets each row's name, role icon, right-side icon and a
 * summary of the user's fingerprints and passcodes. A user whose data string starts with "000" is
 * shown as the lock administrator. Other users are shown by name: appointed users are split by
 * expiry and type, and the rest by manager status. setIsEdit shows a delete button on every row,
 * with its clicks reaching the adapter's child click listener, and getIsEdit reports the current
 * mode.
 */
package com.braravex.iot.Views.adapters;

import android.view.View;

import com.braravex.iot.R;
import com.braravex.iot.beans.device.DeviceUserBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class DeviceUserSetAdapter extends BaseQuickAdapter<DeviceUserBean, BaseViewHolder> {

    private boolean isEdit;

    public DeviceUserSetAdapter(int layoutResId, List<DeviceUserBean> deviceUserBeanList) {
        super(layoutResId, deviceUserBeanList);
    }

    public void setIsEdit(boolean isEdit){
        this.isEdit = isEdit;
        this.notifyDataSetChanged();
    }

    public boolean getIsEdit(){
        return this.isEdit;
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceUserBean item) {

        // With recycling off, row views are not reused for other users, so settings made in only
        // some branches, such as the invisible role icon on otc rows, stay on their own row.
        helper.setIsRecyclable(false);
        if (isEdit) {

            helper.getView(R.id.delete_user).setVisibility(View.VISIBLE);
        } else {

            helper.getView(R.id.delete_user).setVisibility(View.GONE);
        }

        helper.addOnClickListener(R.id.delete_user);
        // The administrator branch sets only the name and the role icon, leaving the right icon as
        // the layout defines it.
        if (item.getDatas().startsWith("000")) {

            helper.setText(R.id.setting_name, mContext.getResources().getString(R.string.lock_admin));
            helper.setImageResource(R.id.user_icon, R.drawable.lock_user_master);
        } else {

            helper.setText(R.id.setting_name, item.getUserName());
            if (item.isAppointUser()) {

                if (item.isAppointIsBeOverdue()) {

                    helper.setImageResource(R.id.right_icon, R.drawable.appoint_end_icon);
                } else {

                    helper.setImageResource(R.id.right_icon, R.drawable.appoint_start_icon);
                }
                // Appointed users of type 1 get the agenda icon; any other type gets the temporary
                // icon.
                if (item.getType() == 1) {

                    helper.setImageResource(R.id.user_icon, R.drawable.lock_user_agenda);
                } else {

                    helper.setImageResource(R.id.user_icon, R.drawable.lock_user_temporary);
                }
            } else {

                helper.setImageResource(R.id.right_icon, R.drawable.point_right);
                if (item.isManager()) {

                    helper.setImageResource(R.id.user_icon, R.drawable.lock_user_secondary);
                } else {

                    helper.setImageResource(R.id.user_icon, R.drawable.lock_user_nomal);
                }
            }
        }

        // Rows not marked otc get a summary built from both counts. Otc rows take the else branch,
        // which hides the role icon and always reports one passcode.
        if (!item.isOtc()) {

            // With both counts positive both counts are printed, e.g. 2 fingerprints
            // and 3 passcodes give "2" + fingerprint label + "," + "3" + passcode label.
            if (item.getPasswordCount() > 0 && item.getFingerprintCount() > 0) {

                helper.setText(R.id.setting_item_info, item.getFingerprintCount() + mContext.getResources().getString(R.string.user_fingerprint) + "," + item.getPasswordCount() + mContext.getResources().getString(R.string.user_passcode));
            } else if (item.getPasswordCount() > 0 && item.getFingerprintCount() == 0){
                // Single-kind summaries put a space after the count. For example, 3 passcodes and
                // 0 fingerprints give "3", a space, and the plural passcode label.
                helper.setText(R.id.setting_item_info, item.getPasswordCount() + " " + mContext.getResources().getString(R.string.user_passcodes));
            } else if (item.getPasswordCount() == 0 && item.getFingerprintCount() > 0){
                helper.setText(R.id.setting_item_info, item.getFingerprintCount() + " " + mContext.getResources().getString(R.string.user_fingerprint));
            } else if (item.getPasswordCount() == 0 && item.getFingerprintCount() == 0){
                helper.setText(R.id.setting_item_info, mContext.getResources().getString(R.string.user_none));
            }
        } else {

            helper.getView(R.id.user_icon).setVisibility(View.INVISIBLE);
            helper.setText(R.id.setting_item_info, "1" + mContext.getResources().getString(R.string.user_passcode));
        }
    }
}
