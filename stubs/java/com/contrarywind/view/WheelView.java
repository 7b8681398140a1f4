// Stand-in for Android-PickerView's WheelView: draws the adapter's items around the centre one; a drag moves the selection and reports it.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

public class WheelView extends View {
    private static final int VISIBLE = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float itemHeight;
    private ArrayWheelAdapter adapter;
    private OnItemSelectedListener listener;
    private boolean cyclic;
    private int current;
    private float lastY, offset;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        itemHeight = 36 * density;
        paint.setTextSize(16 * density);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setAdapter(ArrayWheelAdapter adapter) {
        this.adapter = adapter;
        setCurrentItem(current);
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public int getCurrentItem() {
        return current;
    }

    /** Moves the selection without reporting it, like a program-made choice. */
    public void setCurrentItem(int index) {
        int count = adapter == null ? 0 : adapter.getItemsCount();
        current = count == 0 ? 0 : Math.max(0, Math.min(index, count - 1));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthSpec), resolveSize((int) (itemHeight * VISIBLE), heightSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = adapter == null ? 0 : adapter.getItemsCount();
        if (count == 0) return;
        float centre = getHeight() / 2f;
        float baseline = -(paint.ascent() + paint.descent()) / 2;
        // Items are drawn flat at one size, unlike the library, which scales the outer rows so the
        // wheel looks like a turning drum.
        for (int i = -VISIBLE / 2 - 1; i <= VISIBLE / 2 + 1; i++) {
            int index = current + i;
            if (cyclic) index = ((index % count) + count) % count;
            else if (index < 0 || index >= count) continue;
            float y = centre + i * itemHeight + offset;
            paint.setColor(Math.abs(y - centre) < itemHeight / 2 ? Color.BLACK : Color.GRAY);
            canvas.drawText(String.valueOf(adapter.getItem(index)), getWidth() / 2f, y + baseline, paint);
        }
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(0, centre - itemHeight / 2, getWidth(), centre - itemHeight / 2, paint);
        canvas.drawLine(0, centre + itemHeight / 2, getWidth(), centre + itemHeight / 2, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                offset += event.getY() - lastY;
                lastY = event.getY();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Release snaps to the nearest row at once, unlike the library, which lets a fling
                // keep scrolling before it settles.
                int steps = Math.round(-offset / itemHeight);
                offset = 0;
                select(current + steps);
                return true;
        }
        return false;
    }

    private void select(int index) {
        int count = adapter == null ? 0 : adapter.getItemsCount();
        if (count == 0) return;
        index = cyclic ? ((index % count) + count) % count : Math.max(0, Math.min(index, count - 1));
        boolean changed = index != current;
        current = index;
        invalidate();
        if (changed && listener != null) listener.onItemSelected(index);
    }
}
