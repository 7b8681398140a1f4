/*
 * Shows gateways as checkable rows and forwards each checkbox change, with the row position and
 * new checked state, to an optional SlideMenuCheckCallBack. The adapter keeps no selection of its
 * own, so the caller must update the bean's selected flag for a check to survive rebinding.
 */
package com.braravex.iot.Views.adapters;

import android.widget.CompoundButton;

import com.braravex.iot.Interfaces.SlideMenuCheckCallBack;
import com.braravex.iot.R;
import com.braravex.iot.beans.device.GateWayBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class GateWayListAdapter extends BaseQuickAdapter<GateWayBean, BaseViewHolder> {
    private SlideMenuCheckCallBack slideMenuCheckCallBack;
    public void setSlideMenuCheckCallBack(SlideMenuCheckCallBack slideMenuCheckCallBack) {
        this.slideMenuCheckCallBack = slideMenuCheckCallBack;

    }
    public GateWayListAdapter(int layoutinfo, List<GateWayBean> list) {
        super(layoutinfo, list);
    }
    @Override
    protected void convert(final BaseViewHolder helper, final GateWayBean item) {
        if (item != null) {
            // The checkbox state comes from the bean each time a row is bound.
            helper.setChecked(R.id.gatway_check, item.isSelected());
            helper.setText(R.id.gateway_name,item.getLinkerName());
            helper.setOnCheckedChangeListener(R.id.gatway_check, new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    // With no callback registered, a change only toggles the view.
                    if(slideMenuCheckCallBack != null)
                        slideMenuCheckCallBack.check(helper.getPosition(), b);
                }
            });
        }
    }
}
