/*
 * Lists device groups with each group's name and device count. In edit mode a delete icon replaces
 * the count. Taps on either view reach the host screen through child-click listeners, and setEdit
 * switches mode by rebinding every row.
 */
package com.braravex.iot.Activities.mine.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.braravex.iot.R;
import com.braravex.iot.beans.me.GroupManageBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class GroupManageAdapter extends BaseQuickAdapter<GroupManageBean, BaseViewHolder> {

    Context context;
    boolean isEdit = false;

    public GroupManageAdapter(int layoutResId, @Nullable List<GroupManageBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupManageBean item) {
        helper.setText(R.id.txtName, item.getGroupName());
        ImageView imageView = helper.getView(R.id.imgDelete);
        // The text is the size of the group's list followed by the devices string, so a list of 4
        // gives "4" plus that string.
        helper.setText(R.id.txtNum, item.getList().size() + context.getResources().getString(R.string.devices));
        TextView txtNum = helper.getView(R.id.txtNum);
        if (isEdit) {
            imageView.setVisibility(View.VISIBLE);
            txtNum.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.GONE);
            txtNum.setVisibility(View.VISIBLE);
        }
        // Both views are always registered, but only the one currently visible can be tapped.
        helper.addOnClickListener(R.id.txtNum);
        helper.addOnClickListener(R.id.imgDelete);
    }


    public void setEdit(boolean isEdit) {
        this.isEdit = isEdit;
        notifyDataSetChanged();
    }
}
