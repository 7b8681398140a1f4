/*
 * Shows each selectable device operation as one row, labelled Alarm on when its name contains the
 * marker text and Alarm off otherwise; it keeps no state beyond the list passed to the base
 * adapter.
 */
package com.braravex.iot.Activities.sight;

import com.braravex.iot.R;
import com.braravex.iot.beans.sight.DeviceListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class OnOffAdapter extends BaseQuickAdapter<DeviceListBean.ExecutablelistBean.OperationListBean, BaseViewHolder> {


    public OnOffAdapter(int layoutResId, List<DeviceListBean.ExecutablelistBean.OperationListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceListBean.ExecutablelistBean.OperationListBean item) {
        if(item.getMename().contains("打开")) {
            helper.setText(R.id.txtName, "Alarm on");
        }else{
            helper.setText(R.id.txtName, "Alarm off");
        }
    }
}
