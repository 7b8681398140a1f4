/*
 * Displays each sensitivity level string as the text of one row's level view, with no selection or
 * click handling of its own.
 */
package com.braravex.iot.Views.adapters;

import com.braravex.iot.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SensitivitySetAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public SensitivitySetAdapter(int layoutinfo, List<String> list) {
        super(layoutinfo, list);
    }
    @Override
    protected void convert(final BaseViewHolder helper, String item) {
        helper.setText(R.id.level,item);
    }
}
