/*
 * Draws a single-line progress bar. setMax and setProgress store a value and invalidate, and
 * onDraw turns them into a whole percentage. It draws the reached line up to a point proportional
 * to that percentage, writes the label just after it, and draws the unreached line from past the
 * label to the right edge. Sizes are density-scaled once in the constructor, and the one Paint is
 * reused for lines and text by switching its colour before each draw.
 */
package com.daldavia.mylibrary.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Horizontal progress bar with the percentage written at the head of the reached part.
 */
public class NumberProgressBar extends View {
    private static final int REACHED_COLOR = 0xFF3498DB;
    private static final int UNREACHED_COLOR = 0xFFCCCCCC;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private int max = 100;
    private int progress;

    public NumberProgressBar(Context context) {
        this(context, null);
    }

    public NumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        // The 12 dp text size must be set before onDraw measures the label, because the label
        // width decides where both lines end.
        paint.setTextSize(12 * density);
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width follows the parent's spec. Height asks for 20 dp but gives way to an exact or
        // smaller at-most size through resolveSize.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (20 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Multiplying as a long avoids int overflow for large progress, and a max of zero or less
        // shows 0%. Example: progress 37 of max 200 gives 3700 / 200 = 18.
        int percent = max > 0 ? (int) (progress * 100L / max) : 0;
        String text = percent + "%";
        float gap = 4 * density;
        float textWidth = paint.measureText(text);
        float y = getHeight() / 2f;
        // Only the width left after the label and its two gaps is scaled, so the label still fits
        // at 100%. Example: width 400, label 30, gap 8, 50% gives (400 - 30 - 16) * 0.5 = 177.
        float reachedEnd = (getWidth() - textWidth - 2 * gap) * percent / 100f;
        paint.setStrokeWidth(2 * density);
        paint.setColor(REACHED_COLOR);
        canvas.drawLine(0, y, reachedEnd, y, paint);
        // Subtracting half of descent plus ascent centres the text vertically on y.
        canvas.drawText(text, reachedEnd + gap, y - (paint.descent() + paint.ascent()) / 2, paint);
        paint.setColor(UNREACHED_COLOR);
        // The unreached line starts after the label and both gaps, matching the space kept free in
        // reachedEnd.
        canvas.drawLine(reachedEnd + textWidth + 2 * gap, y, getWidth(), y, paint);
    }
}
