/*
 * Binds one row of the device picker: the device nickname is shown green with the on image when
 * the bean's isSelect flag is set, and grey with the off image otherwise.
 */
package com.braravex.iot.Activities.sight;

import android.content.Context;

import com.braravex.iot.R;
import com.braravex.iot.beans.sight.DeviceListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 选择设备
 */

public class DeviceSelcetPopAdapter extends BaseQuickAdapter<DeviceListBean.ExecutablelistBean, BaseViewHolder> {

    /**
     * Used only to resolve the colour resources in convert.
     */
    Context mContext;
    public DeviceSelcetPopAdapter(int layoutResId, List<DeviceListBean.ExecutablelistBean> data, Context context) {
        super(layoutResId, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceListBean.ExecutablelistBean item) {

        helper.setText(R.id.txtName,item.getNickName());
        // Both branches set the colour and the image, so a recycled row never keeps the previous
        // device's selected look.
        if (item.isSelect){
            helper.setTextColor(R.id.txtName,mContext.getResources().getColor(R.color.color_23AA42));
            helper.setImageResource(R.id.imgSelect,R.mipmap.sight_on);
        }else{
            helper.setTextColor(R.id.txtName,mContext.getResources().getColor(R.color.color_999));
            helper.setImageResource(R.id.imgSelect,R.mipmap.sight_off);
        }

    }

}
