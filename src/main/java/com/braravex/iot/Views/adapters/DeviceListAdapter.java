/*
 * Adapter that shows each device bean as an icon and a name, both taken directly from the bean;
 * the icon is a drawable resource id.
 */
package com.braravex.iot.Views.adapters;

import com.braravex.iot.R;
import com.braravex.iot.beans.device.DeviceBaseBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class DeviceListAdapter extends BaseQuickAdapter<DeviceBaseBean, BaseViewHolder> {
    /**
     * Holds the same list reference that is passed to the base adapter.
     */
    private List<DeviceBaseBean> deviceBaseBeanList;

    public DeviceListAdapter(int layoutResId, List<DeviceBaseBean> data) {
        super(layoutResId, data);
        deviceBaseBeanList = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceBaseBean item) {
        DeviceBaseBean deviceBaseBean = item;
        helper.setImageResource(R.id.device_icon, deviceBaseBean.getDeviceIcon());
        helper.setText(R.id.device_name, deviceBaseBean.getDeviceName());
    }
}
