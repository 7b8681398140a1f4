/*
 * List adapter that shows one share icon per row. The icon is chosen by the row's layout position
 * (0 to 4), not by the row's string item.
 */
package com.braravex.iot.Activities.mine;

import com.braravex.iot.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ShareAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ShareAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        int layoutPosition = helper.getLayoutPosition();

        // Positions above 4 set no image, so such a row keeps whatever image the layout or a
        // reused holder already had. Because the icons follow position, reordering the data does
        // not move them.
        switch (layoutPosition) {
            case 0:
                helper.setImageResource(R.id.imgPic, R.mipmap.share_1_facebook);
                break;
            case 1:
                helper.setImageResource(R.id.imgPic, R.mipmap.share_2_tiwwter);
                break;
            case 2:
                helper.setImageResource(R.id.imgPic, R.mipmap.share_3_google);
                break;
            case 3:
                helper.setImageResource(R.id.imgPic, R.mipmap.share_4_whatsapp);
                break;
            case 4:
                helper.setImageResource(R.id.imgPic, R.mipmap.share_5_wechat);
                break;
        }

    }
}
