// Stand-in for WheelView (com.wx.wheelview): draws wheelSize rows of its data around the selected one; a drag or setSelection picks an item and reports it.
package com.wx.wheelview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.wx.wheelview.adapter.ArrayWheelAdapter;

import java.util.List;

public class WheelView<T> extends View {
    public enum Skin {Common, Holo, None}

    public static class WheelViewStyle {
        public int selectedTextColor = Color.BLACK;
        /** In sp. */
        public int selectedTextSize = 16;
    }

    public interface OnWheelItemSelectedListener<T> {
        void onItemSelected(int position, T t);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float itemHeight;
    private ArrayWheelAdapter<T> adapter;
    private OnWheelItemSelectedListener<T> listener;
    private WheelViewStyle style = new WheelViewStyle();
    private Skin skin = Skin.None;
    private int wheelSize = 3, current;
    private boolean loop;
    private float lastY, offset;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemHeight = 40 * getResources().getDisplayMetrics().density;
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setWheelSize(int wheelSize) {
        // Any size is taken here, even ones; WheelView itself throws when the wheel size is not
        // odd.
        this.wheelSize = wheelSize;
        requestLayout();
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
        invalidate();
    }

    public void setSkin(Skin skin) {
        this.skin = skin;
        invalidate();
    }

    public WheelViewStyle getStyle() {
        return style;
    }

    public void setStyle(WheelViewStyle style) {
        this.style = style;
        invalidate();
    }

    public void setWheelAdapter(ArrayWheelAdapter<T> adapter) {
        this.adapter = adapter;
        invalidate();
    }

    public void setWheelData(List<T> data) {
        adapter.setData(data);
        current = 0;
        invalidate();
    }

    public void setOnWheelItemSelectedListener(OnWheelItemSelectedListener<T> listener) {
        this.listener = listener;
    }

    /** An index outside the data is ignored. */
    public void setSelection(int selection) {
        if (count() == 0 || selection < 0 || selection >= count()) return;
        current = selection;
        invalidate();
        if (listener != null) listener.onItemSelected(current, adapter.getItem(current));
    }

    private int count() {
        return adapter == null ? 0 : adapter.getCount();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthSpec), resolveSize((int) (itemHeight * wheelSize), heightSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = count();
        if (count == 0) return;
        float scaled = getResources().getDisplayMetrics().scaledDensity;
        float centre = getHeight() / 2f;
        for (int i = -wheelSize / 2 - 1; i <= wheelSize / 2 + 1; i++) {
            int index = current + i;
            if (loop) index = ((index % count) + count) % count;
            else if (index < 0 || index >= count) continue;
            float y = centre + i * itemHeight + offset;
            boolean selected = Math.abs(y - centre) < itemHeight / 2;
            paint.setColor(selected ? style.selectedTextColor : Color.GRAY);
            paint.setTextSize((selected ? style.selectedTextSize : 16) * scaled);
            canvas.drawText(String.valueOf(adapter.getItem(index)), getWidth() / 2f, y - (paint.ascent() + paint.descent()) / 2, paint);
        }
        // Common and Holo both get the same two lines around the middle row here, while the
        // library draws the two skins differently.
        if (skin != Skin.None) {
            paint.setColor(Color.LTGRAY);
            canvas.drawLine(0, centre - itemHeight / 2, getWidth(), centre - itemHeight / 2, paint);
            canvas.drawLine(0, centre + itemHeight / 2, getWidth(), centre + itemHeight / 2, paint);
        }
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
                int count = count(), index = current + Math.round(-offset / itemHeight);
                offset = 0;
                if (count == 0) return true;
                index = loop ? ((index % count) + count) % count : Math.max(0, Math.min(index, count - 1));
                if (index != current) setSelection(index);
                else invalidate();
                return true;
        }
        return false;
    }
}
