/*
 * Shows sights as checkable rows named by getSightName and forwards each checkbox change, with the
 * holder's position and new checked state, to the SlideMenuCheckCallBack set through
 * setCheckListener.
 */
package com.braravex.iot.Views.adapters;

import android.widget.CompoundButton;

import com.braravex.iot.Interfaces.SlideMenuCheckCallBack;
import com.braravex.iot.R;
import com.braravex.iot.beans.MainSightBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SightGroupListAdapter extends BaseQuickAdapter<MainSightBean, BaseViewHolder> {
    private SlideMenuCheckCallBack slideMenuCheckCallBack;
    public void setCheckListener(SlideMenuCheckCallBack slideMenuCheckCallBack) {
        this.slideMenuCheckCallBack = slideMenuCheckCallBack;

    }
    public SightGroupListAdapter(int layoutinfo, List<MainSightBean> list) {
        super(layoutinfo, list);
    }
    @Override
    protected void convert(final BaseViewHolder helper, final MainSightBean item) {
        // A null entry skips binding entirely.
        if(item != null) {
            // The checkbox reflects the bean's selected flag, so the caller must update that flag
            // for a change to survive rebinding.
            helper.setChecked(R.id.gatway_check, item.isSelected());
            helper.setText(R.id.gateway_name,item.getSightName());
            helper.setOnCheckedChangeListener(R.id.gatway_check, new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    // If no listener is registered, the toggle changes only the view.
                    if(slideMenuCheckCallBack != null)
                        slideMenuCheckCallBack.check(helper.getPosition(), b);
                }
            });

        }
    }
}
