/*
 * Shows one string per row. Each row has a view with id R.id.view that stays visible on every row,
 * except the first row after setViewBg is called.
 */
package com.braravex.iot.Activities.mine.adapter;

import androidx.annotation.Nullable;

import com.braravex.iot.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PhoneAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    boolean viewBgShown;

    public PhoneAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }




    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.txtName,item);


        // setGone with false hides the view, so it is hidden only at position 0 and only when
        // viewBgShown is set.
        if(helper.getLayoutPosition()==0) {
            if(viewBgShown) {
                helper.setGone(R.id.view, false);
            }else {
                helper.setGone(R.id.view, true);
            }
        } else {
            helper.setGone(R.id.view, true);
        }
    }

    public void setViewBg() {
        viewBgShown = true;
        notifyDataSetChanged();
    }
}
