/*
 * Displays a plain list of strings, one per row, placing each item unchanged in the user_email
 * text view.
 */
package com.braravex.iot.Views.adapters;

import com.braravex.iot.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PopTopContactsAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public PopTopContactsAdapter(int layoutinfo, List<String> list) {
        super(layoutinfo, list);
    }

    @Override
    protected void convert(final BaseViewHolder helper, String item) {
        helper.setText(R.id.user_email,item);
    }
}
