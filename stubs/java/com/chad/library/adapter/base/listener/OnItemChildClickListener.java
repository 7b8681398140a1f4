// Stand-in for BaseRecyclerViewAdapterHelper 2.x listener.OnItemChildClickListener: a touch listener that reports taps on a row's registered child views.
package com.chad.library.adapter.base.listener;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public abstract class OnItemChildClickListener implements RecyclerView.OnItemTouchListener {
    private float downX, downY;

    public abstract void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position);

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = e.getX();
            downY = e.getY();
        } else if (e.getActionMasked() == MotionEvent.ACTION_UP) {
            int slop = ViewConfiguration.get(rv.getContext()).getScaledTouchSlop();
            if (Math.abs(e.getX() - downX) <= slop && Math.abs(e.getY() - downY) <= slop) tap(rv, (int) e.getX(), (int) e.getY());
        }
        return false;
    }

    private void tap(RecyclerView rv, int x, int y) {
        View row = rv.findChildViewUnder(x, y);
        if (row == null || !(rv.getAdapter() instanceof BaseQuickAdapter)) return;
        RecyclerView.ViewHolder holder = rv.getChildViewHolder(row);
        if (!(holder instanceof BaseViewHolder)) return;
        BaseViewHolder helper = (BaseViewHolder) holder;
        BaseQuickAdapter adapter = (BaseQuickAdapter) rv.getAdapter();
        Rect rect = new Rect();
        for (int id : helper.getChildClickViewIds()) {
            View child = helper.getView(id);
            if (child == null || !child.isShown()) continue;
            child.getDrawingRect(rect);
            rv.offsetDescendantRectToMyCoords(child, rect);
            if (rect.contains(x, y)) {
                onSimpleItemChildClick(adapter, child, helper.getLayoutPosition() - adapter.getHeaderLayoutCount());
                return;
            }
        }
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
