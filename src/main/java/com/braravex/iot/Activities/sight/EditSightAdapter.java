/*
 * Fills each row of the scene-editing device list from an EditSightBean. A device marked lost
 * shows only a lost-device label. Otherwise the row shows its alarm on/off action, nickname and a
 * product icon. The isEdit flag, changed through setIsEdit, switches every row between edit mode
 * (delete button shown, action text green) and view mode.
 */
package com.braravex.iot.Activities.sight;

import android.content.Context;

import com.braravex.iot.R;
import com.braravex.iot.beans.sight.EditSightBean;
import com.braravex.iot.network.UrlConstant;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class EditSightAdapter extends BaseQuickAdapter<EditSightBean, BaseViewHolder> {
    Context mContext;
    /**
     * False until setIsEdit is called, so rows start in view mode.
     */
    boolean isEdit;


    public EditSightAdapter(int layoutResId, List<EditSightBean> data, Context context) {
        super(layoutResId, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, EditSightBean item) {
        // Registers the delete and on/off views for the adapter's child-click listener, so the
        // owner handles those taps by view id.
        helper.addOnClickListener(R.id.imgDelete);
        helper.addOnClickListener(R.id.txtOnOff);
        if (!item.isLost) {
            helper.setVisible(R.id.txtOnOff, true);
            helper.setVisible(R.id.txtStart, true);
            helper.setVisible(R.id.imgPic, true);

            // Operation names containing this text are shown as Alarm on; any other name shows
            // Alarm off.
            if (item.getMename().contains("打开")) {
                helper.setText(R.id.txtOnOff, "Alarm on");
            } else {
                helper.setText(R.id.txtOnOff, "Alarm off");
            }


            helper.setText(R.id.txtName, item.getNickName());

            // The product id is compared with four known sensor and lock ids. An unknown id sets
            // resource 0, which leaves the image empty.
            if (item.getProductId().equals(UrlConstant.DEV_PRODUCTID_AF_WY_SENSOR)) {
                helper.setImageResource(R.id.imgPic, R.mipmap.device_wy_sensor);
            } else if (item.getProductId().equals(UrlConstant.DEV_PRODUCTID_AF_MC_SENSOR)) {
                helper.setImageResource(R.id.imgPic, R.mipmap.device_mc_sensor);
            } else if (item.getProductId().equals(UrlConstant.DEV_PRODUCTID_AF_LOCL1)) {
                helper.setImageResource(R.id.imgPic, R.mipmap.device_locl_1);
            } else if (item.getProductId().equals(UrlConstant.DEV_PRODUCTID_AF_LOCL2)) {
                helper.setImageResource(R.id.imgPic, R.mipmap.device_locl_2);
            } else {
                helper.setImageResource(R.id.imgPic, 0);
            }
        } else {
            // setGone with false hides these views and removes their space, while setVisible above
            // shows them. Rows are recycled, so both branches must set the visibility or a lost
            // row's state would carry over to another item.
            helper.setGone(R.id.txtOnOff, false);
            helper.setGone(R.id.txtStart, false);
            helper.setGone(R.id.imgPic, false);
            helper.setText(R.id.txtName, R.string.show_device_lost);
        }

        // Both branches set the color and the delete visibility, for the same recycling reason.
        if (isEdit) {
            helper.setTextColor(R.id.txtOnOff, mContext.getResources().getColor(R.color.color_23AA42));
            helper.setGone(R.id.imgDelete, true);
        } else {
            helper.setGone(R.id.imgDelete, false);
            helper.setTextColor(R.id.txtOnOff, mContext.getResources().getColor(R.color.txt_333));
        }


    }

    public void setIsEdit(boolean isEdit) {
        this.isEdit = isEdit;
        // Redraws every row so the new mode takes effect on items already on screen.
        notifyDataSetChanged();
    }
}
