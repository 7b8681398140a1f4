// Stand-in for BaseRecyclerViewAdapterHelper 2.x LoadMoreView: the layout and view ids of a load-more footer.
package com.chad.library.adapter.base.loadmore;

public abstract class LoadMoreView {
    public abstract int getLayoutId();

    protected abstract int getLoadingViewId();

    protected abstract int getLoadFailViewId();

    protected abstract int getLoadEndViewId();

    public abstract boolean isLoadEndGone();
}
