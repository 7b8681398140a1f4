/*
 * Adapter for device setting rows. Each row has a name, an info text, and a right-side icon,
 * switch or red dot chosen by flags on the setting bean. The row named "Mute" is special: its mute
 * state picks between the switch and the icon. Optional color and icon overrides use -1 to mean no
 * override, and a flag starts the check animation on the icon.
 */
package com.braravex.iot.Views.adapters;

import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.braravex.iot.R;
import com.braravex.iot.beans.device.DeviceSettingBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 设备设置项列表适配器
 */
public class DeviceSettingAdapter extends BaseQuickAdapter<DeviceSettingBean, BaseViewHolder> {
    /**
     * Holds the animation for the last row that requested one; each such row loads its own
     * instance.
     */
    private Animation animation;

    public DeviceSettingAdapter(int layoutResId, List<DeviceSettingBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceSettingBean item) {
        if (item != null) {

            helper.setText(R.id.setting_item_info, item.getSettingInfo());
            helper.setText(R.id.setting_name, item.getSettingName());
            if (TextUtils.equals(item.getSettingName(), "Mute")) {

                if (item.isMute()) {

                    helper.getView(R.id.right_icon).setVisibility(View.GONE);
                    helper.getView(R.id.right_switch_btn).setVisibility(View.VISIBLE);

                } else {

                    helper.getView(R.id.right_switch_btn).setVisibility(View.GONE);
                    helper.getView(R.id.right_icon).setVisibility(View.VISIBLE);
                }
            }
            // A hidden icon becomes invisible but keeps its space. Otherwise, non-Mute rows show
            // the icon, while Mute rows keep the visibility chosen above.
            if (item.isHideRightIcon()) {

                helper.getView(R.id.right_icon).setVisibility(View.INVISIBLE);
            } else if (!TextUtils.equals(item.getSettingName(), "Mute")) {

                helper.getView(R.id.right_icon).setVisibility(View.VISIBLE);
            }
            // -1 marks "no override", in which case the info text color is left unchanged for this
            // row.
            if (item.getSettingInfoTextColor() != -1) {

                helper.setTextColor(R.id.setting_item_info, item.getSettingInfoTextColor());
            }
            if (item.getRightImgResource() != -1) {

                helper.setImageResource(R.id.right_icon, item.getRightImgResource());
            }
            if (item.isExecuteAnimation()) {

                animation = AnimationUtils.loadAnimation(mContext, R.anim.check_circle_animation);
                animation.setRepeatMode(Animation.RESTART);
                helper.getView(R.id.right_icon).setAnimation(animation);
            } else {

                // Needed because row views are reused; without this, a row could keep an animation
                // started for an earlier item.
                helper.getView(R.id.right_icon).clearAnimation();
            }

            if(item.isNeedShowRedPoint()){
                helper.getView(R.id.red_point).setVisibility(View.VISIBLE);
            }else{
                helper.getView(R.id.red_point).setVisibility(View.GONE);
            }
        }
    }
}
