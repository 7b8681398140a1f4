/*
 * Lists scenes that other users have shared with the current user. Each row shows the scene name
 * and a fixed icon, hides the share-state text and arrow, and shows only a cancel button whose
 * taps go to the host screen.
 */
package com.braravex.iot.Activities.mine.adapter;

import android.view.View;

import androidx.annotation.Nullable;

import com.braravex.iot.R;
import com.braravex.iot.beans.sight.scenceshare.ScenceListBeanForShareScence;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AdapterScenceSharedToMe extends BaseQuickAdapter<ScenceListBeanForShareScence.SceneListBean, BaseViewHolder> {
    public AdapterScenceSharedToMe(int layoutResId, @Nullable List<ScenceListBeanForShareScence.SceneListBean> scenceList) {
        super(layoutResId, scenceList);

    }

    @Override
    protected void convert(BaseViewHolder helper, ScenceListBeanForShareScence.SceneListBean item) {
        helper.setText(R.id.device_name,item.getSceneName());
        helper.setImageResource(R.id.device_image,R.mipmap.sight_comment_off);
        // All three visibilities are set on every bind because a recycled row keeps whatever
        // visibility its previous item left.
        helper.getView(R.id.share_state).setVisibility(View.GONE);
        helper.getView(R.id.right_icon).setVisibility(View.GONE);
        helper.getView(R.id.cancel_shared).setVisibility(View.VISIBLE);
        // cancel_shared taps come back through the child-click listener with the row position.
        helper.addOnClickListener(R.id.cancel_shared);
    }
}
