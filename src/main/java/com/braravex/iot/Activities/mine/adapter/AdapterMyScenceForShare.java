/*
 * Binds each scene the user owns to a sharing-list row. Every bind sets the scene name and a fixed
 * icon, shows the share-state text and arrow, and hides the cancel button. It then writes how many
 * users the scene is shared with.
 */
package com.braravex.iot.Activities.mine.adapter;

import android.view.View;

import androidx.annotation.Nullable;

import com.braravex.iot.R;
import com.braravex.iot.beans.sight.scenceshare.ScenceListBeanForShareScence;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AdapterMyScenceForShare extends BaseQuickAdapter<ScenceListBeanForShareScence.SceneListBean, BaseViewHolder> {
    public AdapterMyScenceForShare(int layoutResId, @Nullable List<ScenceListBeanForShareScence.SceneListBean> scenceList) {
        super(layoutResId, scenceList);

    }

    @Override
    protected void convert(BaseViewHolder helper, ScenceListBeanForShareScence.SceneListBean item) {
        helper.setText(R.id.device_name,item.getSceneName());
        helper.setImageResource(R.id.device_image,R.mipmap.sight_comment_off);
        helper.getView(R.id.share_state).setVisibility(View.VISIBLE);
        helper.getView(R.id.right_icon).setVisibility(View.VISIBLE);
        helper.getView(R.id.cancel_shared).setVisibility(View.GONE);

        // A count of zero shows the not-shared string. Any other count is converted to text and
        // placed into the share_device_count format, so a num of 3 fills that format's placeholder
        // with "3".
        if(item.getNum()==0){
            helper.setText(R.id.share_state,R.string.not_share);
        }else{
            helper.setText(R.id.share_state,String.format(mContext.getResources().getString(R.string.share_device_count),""+item.getNum()));
        }
    }
}
