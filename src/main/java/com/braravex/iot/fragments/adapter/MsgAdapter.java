package com.braravex.iot.fragments.adapter;

import android.text.TextUtils;

import com.braravex.iot.R;
import com.braravex.iot.beans.msg.MsgItemEntity;
import com.braravex.iot.network.UrlConstant;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Binds one message row: the name, an icon chosen by product id, and a count badge.
 */
public class MsgAdapter extends BaseQuickAdapter<MsgItemEntity, BaseViewHolder> {
    public MsgAdapter(int layoutResId, List<MsgItemEntity> datas) {
        super(layoutResId, datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, MsgItemEntity item) {
        helper.setText(R.id.txtName,item.getName());
        // An empty or unlisted product id leaves imgPic cleared.
        helper.setImageResource(R.id.imgPic, 0);
        if (!TextUtils.isEmpty(item.getProductId())){
            if (item.getProductId().equals(UrlConstant.DEV_PRODUCTID_AF_WY_SENSOR)){
                helper.setImageResource(R.id.imgPic,R.mipmap.device_wy_sensor);
            }else if (item.getProductId().equals(UrlConstant.DEV_PRODUCTID_AF_MC_SENSOR)){
                helper.setImageResource(R.id.imgPic,R.drawable.gate_magnetism_home_icon);
            }else if (item.getProductId().equals(UrlConstant.DEV_PRODUCTID_AF_LOCL1)){
                helper.setImageResource(R.id.imgPic,R.mipmap.device_locl_1);
            }else if (item.getProductId().equals(UrlConstant.DEV_PRODUCTID_AF_LOCL2)){
                helper.setImageResource(R.id.imgPic,R.mipmap.device_locl_2);
            }else if (item.getProductId().equals(UrlConstant.DEV_PRODUCTID_PRODUCTID_RWPEATER)){
                helper.setImageResource(R.id.imgPic,R.mipmap.linker_message_icon);
            }else if (item.getProductId().equals(UrlConstant.DEV_PRODUCTID_AF_LINKER)){
                helper.setImageResource(R.id.imgPic,R.drawable.linker_icon);
            }
            else if(item.getProductId().equals("SLIFE_GW0001_EanbDKo7Re")){
                helper.setImageResource(R.id.imgPic,R.drawable.linker_mifi_small_icon);
            }else if (item.getProductId().equals("SMH01_ALTOR1-ajY4L5BRgx")){
                helper.setImageResource(R.id.imgPic,R.drawable.infra_device_type);
            }else if(item.getProductId().equals("SMH01_SALM01-cNzKbG2B9f")){
                helper.setImageResource(R.id.imgPic,R.drawable.smoke_use_icon);
            }

        }

        // Zero or negative counts hide the badge. The badge text is still written below.
        if (item.getCount()<=0){
            helper.setVisible(R.id.txtCont,false);
        }else {
            helper.setVisible(R.id.txtCont,true);
        }
        // Counts over 99 are capped in the label. For example, 150 shows "99+" and 42 shows "42".
        if (item.getCount()>99){
            helper.setText(R.id.txtCont,"99+");
        }else {
            helper.setText(R.id.txtCont,""+item.getCount());
        }
    }
}
