/*
 * Renders linked devices as rows with an icon chosen from the product id, the nickname, and a
 * delete button whose taps go to the adapter's child-click listener.
 */
package com.braravex.iot.Views.adapters;

import com.braravex.iot.R;
import com.braravex.iot.beans.device.DeviceBeanFromSerVer;
import com.braravex.iot.utils.CommonUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class EquipmentLinkageAdapter extends BaseQuickAdapter<DeviceBeanFromSerVer, BaseViewHolder> {

    public EquipmentLinkageAdapter(int layoutinfo, List<DeviceBeanFromSerVer> list) {
        super(layoutinfo, list);
    }
    @Override
    protected void convert(final BaseViewHolder helper, DeviceBeanFromSerVer item) {
        //itemView style
        helper.setImageResource(R.id.device_icon, CommonUtil.getDeviceImageByLocationAndType(2, item.getProductid()));
        helper.setText(R.id.device_name, item.getNickname());
        // Registering the delete view lets the screen handle removal by row position.
        helper.addOnClickListener(R.id.delete);
    }
}
