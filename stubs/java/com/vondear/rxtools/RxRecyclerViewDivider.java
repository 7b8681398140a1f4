// Stand-in for RxTools' RxRecyclerViewDivider: spaces rows apart and, with a colour, paints the gap below each row.
package com.vondear.rxtools;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RxRecyclerViewDivider extends RecyclerView.ItemDecoration {
    private final int left, right, space;
    private final Paint paint = new Paint();

    /** A plain gap of space pixels under each row. */
    public RxRecyclerViewDivider(int space) {
        this(0, 0, space, 0);
    }

    /** A gap of space pixels under each row, inset left and right, painted in color unless it is 0 (transparent). */
    public RxRecyclerViewDivider(int left, int right, int space, int color) {
        this.left = left;
        this.right = right;
        this.space = space;
        paint.setColor(color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, space);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (paint.getColor() == 0 || space == 0) return;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            float top = child.getBottom() + child.getTranslationY();
            c.drawRect(parent.getPaddingLeft() + left, top, parent.getWidth() - parent.getPaddingRight() - right, top + space, paint);
        }
    }
}
