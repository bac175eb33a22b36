package com.daldavia.secondary.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.daldavia.secondary.R;

/**
 * Donut chart of a loan's total repayment: the interest share in orange, starting at 12 o'clock
 * and running clockwise, the principal share in blue.
 */
public class RingView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final int principalColor;
    private double total;
    private double interest;

    public RingView(Context context) {
        this(context, null);
    }

    public RingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        principalColor = ContextCompat.getColor(context, R.color.color_dd_blue);
    }

    /**
     * total is the whole repayment and interest the part of it that is interest. A total that is
     * not positive (or NaN) draws a plain principal ring.
     */
    public void setValue(double total, double interest) {
        this.total = total;
        this.interest = interest;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom());
        float stroke = size / 8;
        float r = (size - stroke) / 2;
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        oval.set(cx - r, cy - r, cx + r, cy + r);
        paint.setStrokeWidth(stroke);
        float sweep = total > 0 ? (float) (360 * Math.max(0, Math.min(interest, total)) / total) : 0;
        paint.setColor(principalColor);
        canvas.drawArc(oval, -90 + sweep, 360 - sweep, false, paint);
        paint.setColor(Color.parseColor("#FFFF9A3C"));
        canvas.drawArc(oval, -90, sweep, false, paint);
    }
}
