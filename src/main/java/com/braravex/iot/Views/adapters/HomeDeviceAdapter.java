/*
 * Builds home-screen device rows: an icon picked by exact product id, the device name, and a
 * status dot that is red when offline and green when online.
 */
package com.braravex.iot.Views.adapters;

import android.text.TextUtils;

import com.braravex.iot.R;
import com.braravex.iot.beans.HomeDeviceInfoBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Holds no state of its own beyond the list passed to the base adapter.
 */
public class HomeDeviceAdapter extends BaseQuickAdapter<HomeDeviceInfoBean, BaseViewHolder> {

    public HomeDeviceAdapter(int layoutinfo, List<HomeDeviceInfoBean> list) {
        super(layoutinfo, list);
    }
    /**
     * The chain compares the same product id against each literal in order and the first match
     * wins; a new device type needs its own branch before the final fallback, whose resource 0
     * also removes an image left by a previously bound item.
     */
    @Override
    protected void convert(final BaseViewHolder helper, HomeDeviceInfoBean item) {
        // Product IDs must match exactly. A null or unlisted ID clears the image.
        if(TextUtils.equals(item.getDeviceProductId(), "CHW01_SENSOR-jdksa23i23"))
            helper.setImageResource(R.id.device_icon, R.drawable.sensor_home_icon);
        else if(TextUtils.equals(item.getDeviceProductId(), "SMH01_DBELL1-123jk892kk"))
            helper.setImageResource(R.id.device_icon, R.drawable.lock1_small);
        else if(TextUtils.equals(item.getDeviceProductId(),"SMH01_DBELL1-jdskla88l2"))
            helper.setImageResource(R.id.device_icon, R.drawable.lock2_small);
        else if(TextUtils.equals(item.getDeviceProductId(),"SMH01_ALTOR1-8f427e332d"))
            helper.setImageResource(R.id.device_icon, R.drawable.gate_magnetism_home_icon);
        else if(TextUtils.equals(item.getDeviceProductId(), "SLIFE_GW0001-7406593c56"))
            helper.setImageResource(R.id.device_icon, R.drawable.gateway_open);
        else if(TextUtils.equals(item.getDeviceProductId(),"SLIFE_GW0001_EanbDKo7Re"))
            helper.setImageResource(R.id.device_icon, R.drawable.linker_mifi_small_icon);
        else if(TextUtils.equals(item.getDeviceProductId(),"SMH01_SOCK01-ecGkdgM0hE"))
            helper.setImageResource(R.id.device_icon, R.drawable.repeater_small);
        else if(TextUtils.equals(item.getDeviceProductId(),"SMH01_ALTOR1-ajY4L5BRgx"))
            helper.setImageResource(R.id.device_icon, R.drawable.infra_small);
        else if(TextUtils.equals(item.getDeviceProductId(),"SMH01_SALM01-cNzKbG2B9f"))
            helper.setImageResource(R.id.device_icon, R.drawable.smoke_use_icon);
        else
            helper.setImageResource(R.id.device_icon, 0);
        // The name is set for every row whichever icon branch matched.
        helper.setText(R.id.device_name, item.getDeviceName());
        // Offline rows get the red circle shape and online rows the green one, so the dot is reset
        // on every bind of a reused row.
        if(!item.isOnlin())
            helper.getView(R.id.warn_state).setBackgroundResource(R.drawable.circle_red_shape);
        else
            helper.getView(R.id.warn_state).setBackgroundResource(R.drawable.circle_green_shape);
    }
}
