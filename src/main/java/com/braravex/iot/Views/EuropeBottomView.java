/*
 * Footer for pull-up loading that shows its status in one TextView. getView inflates the footer
 * and caches the text view that every other callback writes to, so getView must run before them. A
 * flag set through setIsShowNoMoreData decides whether release and finish show the no-more-data
 * text or the waiting and load-complete texts.
 */
package com.braravex.iot.Views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.braravex.iot.R;
import com.braravex.iot.utils.LogUtil;
import com.lcodecore.tkrefreshlayout.IBottomView;

public class EuropeBottomView implements IBottomView {
    private Context context;
    private TextView showInfo;
    private boolean isShowNoMoreData = false;

    public EuropeBottomView(Context context) {
        this.context = context;
    }


    @Override
    public View getView() {
        // Each call inflates a new view and replaces showInfo, so later callbacks write to the
        // most recently returned view.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_load_more_layout, null);
        showInfo = view.findViewById(R.id.show_load_more_info);
        return view;
    }

    @Override
    public void onPullingUp(float fraction, float maxBottomHeight, float bottomHeight) {
        LogUtil.getInstance().e("fraction", "onPullingUp-----fraction:" + fraction);
        showInfo.setText(context.getResources().getString(R.string.load_more));
    }

    @Override
    public void startAnim(float maxBottomHeight, float bottomHeight) {

    }

    @Override
    public void onPullReleasing(float fraction, float maxBottomHeight, float bottomHeight) {
        LogUtil.getInstance().e("fraction", "onPullReleasing-----fraction:" + fraction);
        // The flag is read at release time, so it must be set before the user lets go for the
        // no-more-data text to appear at that moment.
        if (isShowNoMoreData) {
            showInfo.setText(context.getResources().getString(R.string.no_more_data));
        } else {
            showInfo.setText(context.getResources().getString(R.string.wait) + "......");
        }

    }

    @Override
    public void onFinish() {
        isShowNoData(isShowNoMoreData);
    }

    @Override
    public void reset() {
        showInfo.setText(context.getResources().getString(R.string.load_more));
    }

    public void setIsShowNoMoreData(boolean isShowNoData) {
        isShowNoMoreData = isShowNoData;
    }

    /**
     * Sets the text from the argument alone, not from the stored flag; onFinish passes the flag
     * in.
     */
    public void isShowNoData(boolean isShowNoData){
        LogUtil.getInstance().e("info", "isShow:" + isShowNoData);
        if (isShowNoData) {
            showInfo.setText(context.getResources().getString(R.string.no_more_data));
        } else {
            showInfo.setText(context.getResources().getString(R.string.load_complete));
        }
    }
}
