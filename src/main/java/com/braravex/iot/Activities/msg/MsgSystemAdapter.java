/*
 * Renders system message rows and tracks edit mode plus the ids of messages selected for deletion.
 * setEdit and selectAll change the selection and redraw every row. The listener on each row's
 * imgSelect toggles one id and reports the new state and position to an optional callback.
 */
package com.braravex.iot.Activities.msg;

import android.view.View;

import com.braravex.iot.Interfaces.SystemMessageSelectCallBack;
import com.braravex.iot.R;
import com.braravex.iot.beans.msg.SystemMessage;
import com.braravex.iot.utils.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * 系统消息行。分享邀请（reserver 为 "分享id-类型"）未处理时显示拒绝(one_btn)和同意(two_btn)，
 * 已处理时显示结果；编辑模式下 imgSelect 选择要删除的消息。
 */
public class MsgSystemAdapter extends BaseQuickAdapter<SystemMessage.MsglistBean, BaseViewHolder> {

    private boolean isEdit;
    /**
     * Message ids from getId; a set holds each id once. The selection survives rebinding and is
     * dropped only when edit mode ends or selectAll replaces it.
     */
    private Set<Integer> selectedIds = new HashSet<>();
    private SystemMessageSelectCallBack systemMessageSelectCallBack;

    public MsgSystemAdapter(int layoutResId, ArrayList<SystemMessage.MsglistBean> data) {
        super(layoutResId, data);
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
        if (!edit) {
            // Leaving edit mode drops the selection; entering edit mode keeps it.
            selectedIds.clear();
        }
        notifyDataSetChanged();
    }

    public void selectAll(boolean all) {
        // selectAll(false) just clears; selectAll(true) selects the id of every row in mData.
        selectedIds.clear();
        if (all) {
            for (SystemMessage.MsglistBean bean : mData) {
                selectedIds.add(bean.getId());
            }
        }
        notifyDataSetChanged();
    }

    public void setSystemMessageSelectCallBack(SystemMessageSelectCallBack systemMessageSelectCallBack) {
        this.systemMessageSelectCallBack = systemMessageSelectCallBack;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final SystemMessage.MsglistBean item) {
        // A null reserver or one without "-" marks an ordinary message, which shows its own type.
        boolean isInvite = item.getReserver() != null && item.getReserver().contains("-");
        helper.setText(R.id.txtType, isInvite ? mContext.getString(R.string.share_invitation) : item.getType());
        helper.setText(R.id.txtContent, item.getContent());
        // The time field must be numeric text, or parseLong throws.
        helper.setText(R.id.txtTime, TimeUtils.getTime(Long.parseLong(item.getTime())));
        // Refuse shows only for unhandled invites. The second button shows for every invite, as
        // agree or as the outcome.
        helper.setGone(R.id.one_btn, isInvite && item.getFlag() == 0);
        helper.setGone(R.id.two_btn, isInvite);
        if (item.getFlag() == 0) {
            helper.setText(R.id.one_btn, R.string.refuse);
            helper.setText(R.id.two_btn, R.string.agree);
            helper.addOnClickListener(R.id.one_btn);
            helper.addOnClickListener(R.id.two_btn);
        } else {
            // Example: flag 2 shows had_agreed; any other nonzero flag shows had_refused.
            helper.setText(R.id.two_btn, item.getFlag() == 2 ? R.string.had_agreed : R.string.had_refused);
            // Handled rows clear their listeners, so a recycled view keeps no click from an
            // unhandled row.
            helper.getView(R.id.one_btn).setOnClickListener(null);
            helper.getView(R.id.two_btn).setOnClickListener(null);
        }

        helper.setGone(R.id.imgSelect, isEdit);
        helper.setImageResource(R.id.imgSelect, selectedIds.contains(item.getId()) ? R.mipmap.msg_select_yes : R.mipmap.msg_select_no);
        helper.getView(R.id.imgSelect).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // remove returns true when the id was selected, so checked is the new state after
                // the toggle.
                boolean checked = !selectedIds.remove(item.getId());
                if (checked) {
                    selectedIds.add(item.getId());
                }
                // Position is read at click time, so it matches the row's current place in the
                // list.
                notifyItemChanged(helper.getAdapterPosition());
                if (systemMessageSelectCallBack != null) {
                    systemMessageSelectCallBack.itemChecked(checked, helper.getAdapterPosition());
                }
            }
        });
    }
}
