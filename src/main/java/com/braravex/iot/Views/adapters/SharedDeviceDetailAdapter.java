/*
 * Lists the users a device is shared with, showing each user name and routing taps on the delete
 * icon to the adapter's child-click listener so the screen can act on that row's position.
 */
package com.braravex.iot.Views.adapters;

import android.content.Context;

import com.braravex.iot.R;
import com.braravex.iot.beans.device.DeviceSharedInfoBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SharedDeviceDetailAdapter extends BaseQuickAdapter<DeviceSharedInfoBean, BaseViewHolder> {
    private Context context;
    public SharedDeviceDetailAdapter(int layoutinfo,List<DeviceSharedInfoBean> list,Context cx) {
        super(layoutinfo,list);
        this.context = cx;
    }

    @Override
    protected void convert(final BaseViewHolder helper, DeviceSharedInfoBean item) {
        helper.setText(R.id.shared_user_name,item.getUserName());
        helper.addOnClickListener(R.id.delete_icon);
    }
}
