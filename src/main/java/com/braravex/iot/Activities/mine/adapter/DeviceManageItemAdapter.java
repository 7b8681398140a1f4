/*
 * Binds each child device of a group to a row showing its nickname and an icon picked by product
 * id. The row also has a select icon whose visibility follows the edit flag and whose image
 * follows the device's isSlect field. The group adapter creates one of these per bind, passes its
 * edit flag through setEdit and toggles isSlect from its own click listener.
 */
package com.braravex.iot.Activities.mine.adapter;

import android.content.Context;

import androidx.annotation.Nullable;

import com.braravex.iot.R;
import com.braravex.iot.beans.me.DeviceGroupBean;
import com.braravex.iot.network.UrlConstant;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class DeviceManageItemAdapter extends BaseQuickAdapter<DeviceGroupBean.DeviceGroupBeanChild, BaseViewHolder> {


    Context mContext;
    boolean isEdit;

    public DeviceManageItemAdapter(int layoutResId, @Nullable List<DeviceGroupBean.DeviceGroupBeanChild> data, Context mContext) {
        super(layoutResId, data);
        this.mContext = mContext;
    }

    /**
     * productid must not be null. A productid matching none of the four constants clears imgPic.
     */
    @Override
    protected void convert(BaseViewHolder helper, DeviceGroupBean.DeviceGroupBeanChild item) {
        //设备姓名
        helper.setText(R.id.txtName, item.nickname);
        //图片
        if (item.productid.equals(UrlConstant.DEV_PRODUCTID_AF_WY_SENSOR)) {
            // The four product ids are tested in order, and the first match picks the icon.
            helper.setImageResource(R.id.imgPic, R.mipmap.device_wy_sensor);
        } else if (item.productid.equals(UrlConstant.DEV_PRODUCTID_AF_MC_SENSOR)) {
            helper.setImageResource(R.id.imgPic, R.mipmap.device_mc_sensor);
        } else if (item.productid.equals(UrlConstant.DEV_PRODUCTID_AF_LOCL1)) {
            //智能锁
            helper.setImageResource(R.id.imgPic, R.mipmap.device_locl_1);
        } else if (item.productid.equals(UrlConstant.DEV_PRODUCTID_AF_LOCL2)) {
            //智能锁
            helper.setImageResource(R.id.imgPic, R.mipmap.device_locl_2);
        } else {
            helper.setImageResource(R.id.imgPic, 0);
        }
        //编辑状态
        if (isEdit) {
            // The select image is set even while the icon is hidden, so it is already correct when
            // edit mode turns on.
            helper.setGone(R.id.imgSelect, true);
        } else {
            helper.setGone(R.id.imgSelect, false);
        }
        //选择状态
        if (item.isSlect) {
            helper.setImageResource(R.id.imgSelect, R.mipmap.msg_select_yes);
        } else {
            helper.setImageResource(R.id.imgSelect, R.mipmap.msg_select_no);
        }
    }

    /**
     * Stores the flag and rebinds every row so all select icons appear or vanish together.
     */
    public void setEdit(boolean isEdit) {
        this.isEdit = isEdit;
        notifyDataSetChanged();
    }


}
