/*
 * Lists devices for the sharing screen, separating the user's own devices, which show how many
 * people they are shared with and a forward arrow, from devices shared to the user, which show a
 * cancel button wired to the child-click listener instead.
 */
package com.braravex.iot.Views.adapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.braravex.iot.R;
import com.braravex.iot.beans.device.MyDeviceForShareBean;
import com.braravex.iot.utils.CommonUtil;
import com.braravex.iot.utils.LoadImageUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MyShareDeviceAdapter extends BaseQuickAdapter<MyDeviceForShareBean, BaseViewHolder> {
    private Context context;
    public MyShareDeviceAdapter(int layoutinfo, List<MyDeviceForShareBean> list,Context cx) {
        super(layoutinfo, list);
        this.context = cx;
    }
    @Override
    protected void convert(final BaseViewHolder helper, MyDeviceForShareBean item) {
        LoadImageUtil.getInstance().showImage(context, (ImageView) helper.getView(R.id.device_image), CommonUtil.getDeviceImageByLocationAndType(4,item.getProductId()));
        helper.setText(R.id.device_name, item.getDeviceName());
        if(item.isMyDevice()){
            helper.getView(R.id.share_state).setVisibility(View.VISIBLE);
            helper.getView(R.id.right_icon).setVisibility(View.VISIBLE);
            helper.getView(R.id.cancel_shared).setVisibility(View.GONE);
            // A count of zero shows the not-shared string; otherwise the count is turned into a
            // String and placed into the share_device_count format, so a count of 3 is inserted as
            // "3".
            if(item.getSharedCount() == 0)
                helper.setText(R.id.share_state,R.string.not_share);
            else
                helper.setText(R.id.share_state,String.format(context.getResources().getString(R.string.share_device_count),""+item.getSharedCount()));
        }else{
            // Both branches set the visibility of all three views, so a recycled row never keeps
            // the other kind's controls.
            helper.getView(R.id.cancel_shared).setVisibility(View.VISIBLE);
            helper.getView(R.id.share_state).setVisibility(View.GONE);
            helper.getView(R.id.right_icon).setVisibility(View.GONE);
            helper.addOnClickListener(R.id.cancel_shared);
        }
    }
}
