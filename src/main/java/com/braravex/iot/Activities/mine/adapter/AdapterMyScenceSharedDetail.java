/*
 * Shows the share records attached to a scene as rows labelled with each record's semail. Each row
 * has a delete icon whose taps are forwarded to the screen that owns the adapter.
 */
package com.braravex.iot.Activities.mine.adapter;

import androidx.annotation.Nullable;

import com.braravex.iot.R;
import com.braravex.iot.beans.sight.scenceshare.ScenceListBeanForShareScence;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AdapterMyScenceSharedDetail extends BaseQuickAdapter<ScenceListBeanForShareScence.SceneListBean.ShareInfosBean, BaseViewHolder> {
    public AdapterMyScenceSharedDetail(int layoutResId, @Nullable List<ScenceListBeanForShareScence.SceneListBean.ShareInfosBean> shareInfosBeanList) {
        super(layoutResId, shareInfosBeanList);
    }

    @Override
    protected void convert(BaseViewHolder helper, ScenceListBeanForShareScence.SceneListBean.ShareInfosBean item) {
        helper.setText(R.id.shared_user_name,item.getSemail());
        // Registering delete_icon as a child view means its tap carries the row position, which
        // the listener can use with getItem to find the record.
        helper.addOnClickListener(R.id.delete_icon);
    }
}
