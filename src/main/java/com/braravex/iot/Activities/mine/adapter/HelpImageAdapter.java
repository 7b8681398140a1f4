/*
 * Shows help images, setting each row's image from the value returned by its bean's getIamgePath.
 */
package com.braravex.iot.Activities.mine.adapter;

import androidx.annotation.Nullable;

import com.braravex.iot.R;
import com.braravex.iot.beans.me.HelpInfoBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class HelpImageAdapter extends BaseQuickAdapter<HelpInfoBean, BaseViewHolder> {

    List<HelpInfoBean> helpInfoBeanList;
    public HelpImageAdapter(int layoutResId, @Nullable List<HelpInfoBean> helpInfoBeanList) {
        super(layoutResId, helpInfoBeanList);
    }

    @Override
    protected void convert(BaseViewHolder helper, HelpInfoBean item) {
        // That value is passed straight through as a drawable resource id.
        helper.setImageResource(R.id.show_image,item.getIamgePath());
    }
}
