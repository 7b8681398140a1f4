/*
 * Shows device groups as header rows, each holding a nested list of its child devices, with an
 * edit mode for picking devices. setEdit stores the flag and rebinds every row. convert then
 * redraws the header, builds a new DeviceManageItemAdapter over the group's dataChild list and
 * hands it the same flag. Selection lives only in the beans' isSlect fields, which header and
 * child rows both read and write.
 */
package com.braravex.iot.Activities.mine.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.braravex.iot.R;
import com.braravex.iot.beans.me.DeviceGroupBean;
import com.braravex.iot.widget.ExpandRecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class DeviceManageAdapter extends BaseQuickAdapter<DeviceGroupBean, BaseViewHolder> {

    Context mContext;
    /**
     * Read on every bind; change it through setEdit so all rows are redrawn.
     */
    boolean isEdit;


    public DeviceManageAdapter(int layoutResId, @Nullable List<DeviceGroupBean> data, Context mContext) {
        super(layoutResId, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, final DeviceGroupBean item) {
        helper.addOnClickListener(R.id.imgSelect);
        helper.addOnClickListener(R.id.imgDownUp);
        helper.addOnClickListener(R.id.imgSelect);
        //设备数量
        helper.setText(R.id.txtDeviceNum, item.dataChild.size() + mContext.getResources().getString(R.string.devices));
        //网关姓名
        helper.setText(R.id.txtName, item.nickname);
        helper.setImageResource(R.id.imgPic, R.mipmap.ic_gateway);
        //状态
        if (isEdit) {
            // setGone shows a view when passed true, so edit mode shows the select icon and hides
            // the device count and arrow, and normal mode does the reverse.
            helper.setGone(R.id.imgSelect, true);
            helper.setGone(R.id.txtDeviceNum, false);
            helper.setGone(R.id.imgDownUp, false);
        } else {
            helper.setGone(R.id.imgSelect, false);
            helper.setGone(R.id.txtDeviceNum, true);
            helper.setGone(R.id.imgDownUp, true);
        }
        // This writes into the bean, so a group edited once stays expanded after edit mode ends.
        if(isEdit){
            item.isUpDown =true;
        }
        if (item.isUpDown) {
            helper.setGone(R.id.recyclerViewItem, true);
            helper.setImageResource(R.id.imgDownUp, R.mipmap.ic_up);

        } else {
            helper.setGone(R.id.recyclerViewItem, false);
            helper.setImageResource(R.id.imgDownUp, R.mipmap.ic_down);

        }

        ExpandRecyclerView recyclerView = helper.getView(R.id.recyclerViewItem);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        List<DeviceGroupBean.DeviceGroupBeanChild> datas = item.dataChild;
        // A selected group forces every child's isSlect to true; an unselected group leaves its
        // children's flags unchanged.
        if (item.isSlect) {
            helper.setImageResource(R.id.imgSelect, R.mipmap.msg_select_yes);
            for (int i = 0; i < datas.size(); i++) {
                datas.get(i).isSlect = true;
            }
        } else {
            helper.setImageResource(R.id.imgSelect, R.mipmap.msg_select_no);
        }

        // A fresh child adapter is made on each bind, so child state survives rebinds only through
        // the beans.
        final DeviceManageItemAdapter itemAdapter = new DeviceManageItemAdapter(R.layout.activity_device_manage_item_child, datas, mContext);
        recyclerView.setAdapter(itemAdapter);
        itemAdapter.setEdit(isEdit);
        //item 点击事件
        itemAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Child taps are ignored outside edit mode, or when the whole group is selected,
                // because that selection already forced every child on.
                if (item.isSlect || !isEdit){
                    return;
                }
                if (itemAdapter.getItem(position).isSlect) {
                    itemAdapter.getItem(position).isSlect = false;
                } else {
                    itemAdapter.getItem(position).isSlect = true;
                }
                itemAdapter.notifyItemChanged(position);
            }
        });


    }

    public void setEdit(boolean isEdit) {
        this.isEdit = isEdit;
        notifyDataSetChanged();
    }
}
