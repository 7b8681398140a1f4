/*
 * Custom-drawn toggle whose thumb position, process, slides between 0 and 1 over 200 ms when the
 * checked state changes while attached to a window, and jumps there otherwise. onDraw blends the
 * track from the off color to the on color by process, and places the white thumb at the matching
 * point. onMeasure defaults the size to 48 by 28 dp.
 */
package com.braravex.iot.widget;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.CompoundButton;

/**
 * 开关按钮: a tap toggles it and reports through OnCheckedChangeListener. The thumb slides to the
 * new state; getProcess() is the thumb position (0 off .. 1 on), so right after a toggle it still
 * shows the old state until the slide has run.
 */
public class SwitchButton extends CompoundButton {
    private static final int COLOR_OFF = 0xFFDDDDDD;
    private static final int COLOR_ON = 0xFF3CB154;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final ArgbEvaluator argb = new ArgbEvaluator();
    private ValueAnimator animator;
    private float process;

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        // Runs after the superclass constructor and the field setup, so the initial checked state
        // from the attributes shows without a slide.
        process = isChecked() ? 1 : 0;
    }

    public float getProcess() {
        return process;
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        if (paint == null) {
            return; //父类构造中调用, 尚未初始化
        }
        float target = checked ? 1 : 0;
        // Cancelling stops a running slide at its current value, so a quick second tap starts from
        // where the thumb is, not from an end.
        if (animator != null) {
            animator.cancel();
        }
        // Detached views and a thumb already at the target skip the animation and jump straight
        // there.
        if (!isAttachedToWindow() || process == target) {
            process = target;
            invalidate();
            return;
        }
        // Starts from the current value, e.g. a tap mid-slide at 0.4 back toward off runs from 0.4
        // to 0, still over 200 ms.
        animator = ValueAnimator.ofFloat(process, target).setDuration(200);
        animator.addUpdateListener(a -> {
            process = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float d = getResources().getDisplayMetrics().density;
        // resolveSize keeps the 48 by 28 dp default unless the parent spec is EXACTLY or a smaller
        // AT_MOST; e.g. at density 2 the default is 96 by 56 px.
        setMeasuredDimension(resolveSize((int) (48 * d), widthMeasureSpec), resolveSize((int) (28 * d), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight(), r = h / 2;
        // ArgbEvaluator blends each channel, so process 0.5 gives the color halfway between the
        // off and on colors.
        paint.setColor((Integer) argb.evaluate(process, COLOR_OFF, COLOR_ON));
        rect.set(0, 0, w, h);
        canvas.drawRoundRect(rect, r, r, paint);
        paint.setColor(0xFFFFFFFF);
        // The thumb center moves from r to w - r as process goes from 0 to 1, and its radius is 2
        // dp less than half the height; e.g. at 96 by 56 px with density 2, r is 28, the center
        // goes from 28 to 68, and the radius is 24.
        canvas.drawCircle(r + process * (w - h), r, r - 2 * getResources().getDisplayMetrics().density, paint);
    }
}
