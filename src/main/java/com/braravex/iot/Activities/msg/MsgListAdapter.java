/*
 * Binds one message bean to a list row: an optional nickname header, content coloured by message
 * type, a formatted time and a select mark. The activity sets isEdit through setEdit, and that
 * flag decides whether the mark shows. The mark's image follows the bean's isSelect field, which
 * the activity toggles.
 */
package com.braravex.iot.Activities.msg;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.braravex.iot.R;
import com.braravex.iot.beans.msg.MsgListEntity;
import com.braravex.iot.utils.NameUtils;
import com.braravex.iot.utils.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MsgListAdapter extends BaseQuickAdapter<MsgListEntity.MsglistBean, BaseViewHolder> {

    /**
     * Used only to resolve colour resources in convert.
     */
    Context mContext;
    boolean isEdit;

    public MsgListAdapter(int layoutResId, List<MsgListEntity.MsglistBean> data, Context context) {
        super(layoutResId, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MsgListEntity.MsglistBean item) {
        TextView txtType = helper.getView(R.id.txtType);
        // Both branches set visibility, size and boldness because rows are reused; without this,
        // one row's style would carry over to the next.
        if (TextUtils.isEmpty(item.getNickName())) {
            txtType.setVisibility(View.GONE);
            txtType.setTextSize(14);
            txtType.getPaint().setFakeBoldText(false);
        }else {
            txtType.setVisibility(View.VISIBLE);
            // The nickname goes through NameUtils.onlyShowMaxLength with a limit of 9.
            txtType.setText(NameUtils.onlyShowMaxLength(9, item.getNickName()));
            txtType.setTextSize(16);
            txtType.getPaint().setFakeBoldText(true);
        }

        // getType() must be non-null, and only the exact string "alarm" gives the red content
        // colour.
        if (item.getType().equals("alarm")) {
            helper.setTextColor(R.id.txtContent, mContext.getResources().getColor(R.color.color_EC1212));
        } else {
            helper.setTextColor(R.id.txtContent, mContext.getResources().getColor(R.color.txt_333));
        }
        helper.setText(R.id.txtContent, item.getContent());
        // getTime() must hold a decimal long, or parseLong throws NumberFormatException.
        helper.setText(R.id.txtTime, TimeUtils.getTime(Long.parseLong(item.getTime())));

        if (isEdit) {
            // setGone(id, true) makes the mark visible here, so it shows only in edit mode.
            helper.setGone(R.id.imgSelect, true);
        } else {
            helper.setGone(R.id.imgSelect, false);
        }
        // Registers the mark with the activity's child-click listener, which toggles isSelect.
        helper.addOnClickListener(R.id.imgSelect);

        if (item.isSelect) {
            helper.setImageResource(R.id.imgSelect, R.mipmap.msg_select_yes);
        } else {
            helper.setImageResource(R.id.imgSelect, R.mipmap.msg_select_no);
        }

    }

    /**
     * Redraws every row so the marks appear or hide at once.
     */
    public void setEdit(boolean edit) {
        isEdit = edit;
        notifyDataSetChanged();
    }
}
