/*
 * Binds one row of a scene's device list. It picks an icon from the device's product id, shows the
 * nickname, and either shows a delete button whose taps reach the adapter's child-click listener
 * or hides that button when isSharedScence is true.
 */
package com.braravex.iot.Activities.sight;

import android.text.TextUtils;
import android.view.View;

import com.braravex.iot.R;
import com.braravex.iot.beans.sight.DeviceListBean;
import com.braravex.iot.network.UrlConstant;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AddSightDeviceAdapter extends BaseQuickAdapter<DeviceListBean.ExecutablelistBean, BaseViewHolder> {

    private List<DeviceListBean.ExecutablelistBean> executablelistBeans;

    /**
     * Set once in the constructor; when true, every row hides its delete button and registers no
     * click on it.
     */
    boolean isSharedScence = false;
    public AddSightDeviceAdapter(int layoutResId, List<DeviceListBean.ExecutablelistBean> executablelistBeans,boolean isSharedScence) {
        super(layoutResId,executablelistBeans);
        this.executablelistBeans = executablelistBeans;
        this.isSharedScence = isSharedScence;
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceListBean.ExecutablelistBean item) {

        // An empty or unmatched product id sets no icon here, so the icon view is cleared first and
        // stays empty.
        helper.setImageResource(R.id.device_icon, 0);
        // Product ids are matched exactly against UrlConstant constants and two literal ids; the
        // first match wins and later branches are skipped.
        if (!TextUtils.isEmpty(item.getProductId())){
            if (item.getProductId().equals(UrlConstant.DEV_PRODUCTID_AF_WY_SENSOR)){
                helper.setImageResource(R.id.device_icon, R.mipmap.device_wy_sensor);
            } else if (item.getProductId().equals(UrlConstant.DEV_PRODUCTID_AF_MC_SENSOR)){
                helper.setImageResource(R.id.device_icon, R.drawable.gate_magnetism_home_icon);
            } else if (item.getProductId().equals(UrlConstant.DEV_PRODUCTID_AF_LOCL1)){
                helper.setImageResource(R.id.device_icon, R.mipmap.device_locl_1);
            } else if (item.getProductId().equals(UrlConstant.DEV_PRODUCTID_AF_LOCL2)){
                helper.setImageResource(R.id.device_icon, R.mipmap.device_locl_2);
            }else if (item.getProductId().equals("SMH01_SALM01-cNzKbG2B9f")){
                helper.setImageResource(R.id.device_icon, R.drawable.smoke_use_icon);
            }else if (item.getProductId().equals("SMH01_ALTOR1-ajY4L5BRgx")){
                helper.setImageResource(R.id.device_icon, R.drawable.infra_small);
            }
        }

        helper.setText(R.id.device_name,item.getNickName());

        // INVISIBLE rather than GONE keeps the button's space, so rows keep the same layout
        // whether or not deletion is allowed.
        if (isSharedScence) {
            helper.getView(R.id.delete_device).setVisibility(View.INVISIBLE);
        }else{
            helper.getView(R.id.delete_device).setVisibility(View.VISIBLE);
            // Taps on the delete button reach the OnItemChildClickListener set on this adapter,
            // together with the row position.
            helper.addOnClickListener(R.id.delete_device);
        }

    }

}
