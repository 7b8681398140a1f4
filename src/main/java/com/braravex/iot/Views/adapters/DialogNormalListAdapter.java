/*
 * Binds each string of the list to the TextView with id tv in the given row layout, so any layout
 * passed in must contain that id.
 */
package com.braravex.iot.Views.adapters;

import com.braravex.iot.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * One text row per item of DialogNormalList.
 */
public class DialogNormalListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public DialogNormalListAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv, item);
    }
}
