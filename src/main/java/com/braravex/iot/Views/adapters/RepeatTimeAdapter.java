/*
 * Shows repeat-time options with a green or gray tick taken from each bean's selected flag and the
 * option name, and reports taps on the tick image through the child-click listener.
 */
package com.braravex.iot.Views.adapters;

import android.content.Context;
import android.text.TextUtils;

import com.braravex.iot.R;
import com.braravex.iot.beans.sight.SightExecuteTimeBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class RepeatTimeAdapter extends BaseQuickAdapter<SightExecuteTimeBean, BaseViewHolder> {
    private Context context;
    private List<SightExecuteTimeBean> sightExecuteList;
    public RepeatTimeAdapter(int layoutinfo, List<SightExecuteTimeBean> list) {
        super(layoutinfo, list);
    }
    @Override
    protected void convert(final BaseViewHolder helper, SightExecuteTimeBean item) {
        if(item.isSelected())
            helper.setImageResource(R.id.time_select, R.drawable.tick_green);
        else helper.setImageResource(R.id.time_select, R.drawable.tick_gray);
        // An option named exactly "Custom" replaces the tick with an arrow icon whatever its
        // selection, because this check runs after the tick is set.
        if(TextUtils.equals(item.getExcuteTimeName(),"Custom"))
            helper.setImageResource(R.id.time_select, R.drawable.point_right);
        helper.setText(R.id.time_text,item.getExcuteTimeName());
        helper.addOnClickListener(R.id.time_select);
    }
}
