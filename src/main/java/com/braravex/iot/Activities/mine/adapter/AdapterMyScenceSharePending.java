/*
 * Lists the share records of one scene, one row per record labelled with its semail value. Taps on
 * each row's delete icon are passed on to the host screen.
 */
package com.braravex.iot.Activities.mine.adapter;

import androidx.annotation.Nullable;

import com.braravex.iot.R;
import com.braravex.iot.beans.sight.scenceshare.ScenceListBeanForShareScence;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AdapterMyScenceSharePending extends BaseQuickAdapter<ScenceListBeanForShareScence.SceneListBean.ShareInfosBean, BaseViewHolder> {
    public AdapterMyScenceSharePending(int layoutResId, @Nullable List<ScenceListBeanForShareScence.SceneListBean.ShareInfosBean> shareInfosBeanList) {
        super(layoutResId, shareInfosBeanList);
    }

    @Override
    protected void convert(BaseViewHolder helper, ScenceListBeanForShareScence.SceneListBean.ShareInfosBean item) {
        helper.setText(R.id.shared_user_name,item.getSemail());
        // Taps on delete_icon arrive through the adapter's child-click listener together with this
        // row's position, not through the row click listener.
        helper.addOnClickListener(R.id.delete_icon);
    }
}
