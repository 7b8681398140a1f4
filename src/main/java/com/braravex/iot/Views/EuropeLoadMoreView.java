/*
 * Supplies the load-more footer for the quick adapter library: a layout plus the ids of its
 * loading, failed and finished views, which the library switches between by load status. Because
 * isLoadEndGone returns false, the finished view stays visible instead of being hidden.
 */
package com.braravex.iot.Views;

import com.braravex.iot.R;
import com.chad.library.adapter.base.loadmore.LoadMoreView;

public class EuropeLoadMoreView extends LoadMoreView {
    /**
     * 返回Item的布局id
     *
     * @return int 当前布局id
     */
    @Override
    public int getLayoutId() {
        return R.layout.load_more_layout;
    }

    /**
     * 返回load more 的view的id
     */
    @Override
    protected int getLoadingViewId() {
        return R.id.loading;
    }

    /**
     * 返回加载失败的view的id
     */
    @Override
    protected int getLoadFailViewId() {
        return R.id.load_fail;
    }

    /**
     * 返回加载完成的view的id
     */
    @Override
    protected int getLoadEndViewId() {
        return R.id.load_complete;
    }

    /**
     * 返回加载完成时是否需要隐藏
     */
    @Override
    public boolean isLoadEndGone() {
        return false;
    }
}
