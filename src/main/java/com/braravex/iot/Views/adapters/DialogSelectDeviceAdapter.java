/*
 * Binds each DeviceSelectBean to a list row showing its name and group, and marks selected entries
 * with a colored name and a visible check icon. The selection flag is read from the bean, so
 * callers change it there and refresh the adapter to update rows.
 */
package com.braravex.iot.Views.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.braravex.iot.R;
import com.braravex.iot.beans.DeviceSelectBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class DialogSelectDeviceAdapter extends BaseQuickAdapter<DeviceSelectBean, BaseViewHolder> {
    private Context context;
    private List<DeviceSelectBean> deviceSelectBeanList;
    public DialogSelectDeviceAdapter(Context context,int layoutinfo, List<DeviceSelectBean> list) {
        super(layoutinfo, list);
        this.context = context;
        this.deviceSelectBeanList = list;
    }


    @Override
    protected void convert(final BaseViewHolder helper, DeviceSelectBean item) {
        helper.setText(R.id.device_name,item.getDeviceName());
        // An empty or null group falls back to a fixed placeholder label instead of leaving the
        // field blank.
        if(TextUtils.isEmpty(item.getDeviceGroup()))
            helper.setText(R.id.device_group, "未分组");
        else
            helper.setText(R.id.device_group,item.getDeviceGroup());
        if (item.isSelected()) {
            helper.setTextColor(R.id.device_name, ContextCompat.getColor(context,R.color.color_3CB154));
            helper.getView(R.id.selected_icon).setVisibility(View.VISIBLE);
        }else{
            helper.setTextColor(R.id.device_name, ContextCompat.getColor(context,R.color.color_746D6D));
            // INVISIBLE rather than GONE keeps the icon's space, so the row layout does not shift
            // between the two states.
            helper.getView(R.id.selected_icon).setVisibility(View.INVISIBLE);
        }
    }
}
