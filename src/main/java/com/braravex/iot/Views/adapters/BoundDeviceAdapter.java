/*
 * Adapter for the user's bound devices that draws each row from a server device bean: an icon
 * chosen by product id, the nickname, and an online or offline label. An edit flag, set through
 * setEdit, swaps the online label for a delete button on every row. Clicks on that button reach
 * the item child click listener registered on the adapter.
 */
package com.braravex.iot.Views.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.braravex.iot.R;
import com.braravex.iot.beans.device.DeviceFromServerBaseBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 绑定用户的设备列表
 */
public class BoundDeviceAdapter extends BaseQuickAdapter<DeviceFromServerBaseBean.DevlistBean, BaseViewHolder> {
    /**
     * False by default, so rows start in normal mode with the online label shown.
     */
    private boolean edit;
    /**
     * Used only to resolve the two status text colors.
     */
    private Context context;

    public BoundDeviceAdapter(int layoutResId, List<DeviceFromServerBaseBean.DevlistBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceFromServerBaseBean.DevlistBean item) {
        // The icon is picked by exact product id; an id matching none of these clears the icon
        // view.
        if (TextUtils.equals(item.getProductid(), "SMH01_DBELL1-123jk892kk")) {

            helper.setImageResource(R.id.device_icon, R.drawable.lock1_small);
        } else if (TextUtils.equals(item.getProductid(), "SMH01_DBELL1-jdskla88l2")) {

            helper.setImageResource(R.id.device_icon, R.drawable.device_locl_2);
        } else if (TextUtils.equals(item.getProductid(), "SMH01_ALTOR1-8f427e332d")) {

            helper.setImageResource(R.id.device_icon, R.drawable.gate_magnetism_home_icon);
        } else if (TextUtils.equals(item.getProductid(), "CHW01_SENSOR-jdksa23i23")) {

            helper.setImageResource(R.id.device_icon, R.drawable.sensor_home_icon);
        } else if (TextUtils.equals(item.getProductid(), "SMH01_SOCK01-ecGkdgM0hE")) {

            helper.setImageResource(R.id.device_icon, R.drawable.repeater_big);
        } else if (TextUtils.equals(item.getProductid(), "SMH01_SALM01-cNzKbG2B9f")) {

            helper.setImageResource(R.id.device_icon, R.drawable.smoke_use_icon);
        } else if(TextUtils.equals(item.getProductid(), "SMH01_ALTOR1-ajY4L5BRgx")){

            helper.setImageResource(R.id.device_icon, R.drawable.infra_device_type);
        } else {
            helper.setImageResource(R.id.device_icon, 0);
        }

        helper.setText(R.id.device_name_item, item.getNickname());
        TextView textView = helper.getView(R.id.device_is_online);
        // Any nonzero value counts as online. For example, 1 or 2 gives the green online label,
        // and only 0 gives the red offline one.
        if (item.getOnline() != 0) {

            textView.setTextColor(ContextCompat.getColor(context, R.color.color_23AA42));
            textView.setText(R.string.device_online);
        } else {

            textView.setTextColor(ContextCompat.getColor(context, R.color.color_ef7b6c));
            textView.setText(R.string.device_off_line);
        }

        // setGone with true shows the view and with false hides it, so edit mode shows the delete
        // icon and hides the status label.
        if (edit) {
            helper.setGone(R.id.imgDelete, true);
            helper.setGone(R.id.device_is_online, false);
        } else {
            helper.setGone(R.id.imgDelete, false);
            helper.setGone(R.id.device_is_online, true);
        }
        // Registers the delete icon for the adapter's child click callback, which receives the row
        // position.
        helper.addOnClickListener(R.id.imgDelete);
    }

    public void setEdit(boolean edit) {
        // Rebinds every row so that the mode change reaches rows already on screen.
        this.edit = edit;
        notifyDataSetChanged();
    }
}
