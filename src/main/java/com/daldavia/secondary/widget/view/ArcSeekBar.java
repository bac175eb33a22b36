package com.daldavia.secondary.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.daldavia.secondary.R;

/**
 * Seek bar drawn as the upper half of a circle: the minimum sits at the left end, the maximum at
 * the right end. Dragging the thumb along the arc changes the progress.
 */
public class ArcSeekBar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final float stroke;
    private final int progressColor;
    private int minValue;
    private int maxValue = 100;
    private int progress;
    private boolean tracking;
    private float cx, cy, radius;
    private OnProgressChangeListener listener;

    public ArcSeekBar(Context context) {
        this(context, null);
    }

    public ArcSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        stroke = 8 * getResources().getDisplayMetrics().density;
        progressColor = ContextCompat.getColor(context, R.color.color_dd_blue);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setOnProgressChangeListener(OnProgressChangeListener listener) {
        this.listener = listener;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        if (progress < minValue || progress > maxValue) {
            changeProgress(progress, false);
        }
        invalidate();
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
        if (progress < minValue || progress > maxValue) {
            changeProgress(progress, false);
        }
        invalidate();
    }

    /**
     * Clamped to [min, max]. Always reports to the listener, with isUser false.
     */
    public void setProgress(int progress) {
        changeProgress(progress, false);
    }

    private void changeProgress(int value, boolean isUser) {
        progress = Math.max(minValue, Math.min(maxValue, value));
        invalidate();
        if (listener != null) {
            listener.onProgressChanged(this, progress, isUser);
        }
    }

    /**
     * Fraction of the arc the progress covers, 0 at the left end and 1 at the right end.
     */
    private float fraction() {
        return maxValue > minValue ? (float) (progress - minValue) / (maxValue - minValue) : 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The thumb radius (stroke) is kept free on every side.
        float w = getWidth() - getPaddingLeft() - getPaddingRight() - 2 * stroke;
        float h = getHeight() - getPaddingTop() - getPaddingBottom() - 2 * stroke;
        radius = Math.max(0, Math.min(w / 2, h));
        cx = getPaddingLeft() + stroke + w / 2;
        cy = getPaddingTop() + stroke + radius;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        float sweep = 180 * fraction();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.parseColor("#FFE8E8E8"));
        canvas.drawArc(oval, 180, 180, false, paint);
        paint.setColor(progressColor);
        canvas.drawArc(oval, 180, sweep, false, paint);
        double angle = Math.toRadians(180 + sweep);
        float tx = cx + (float) (radius * Math.cos(angle));
        float ty = cy + (float) (radius * Math.sin(angle));
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(tx, ty, stroke, paint);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(tx, ty, stroke / 2, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float dx = event.getX() - cx;
        float dy = event.getY() - cy;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Only a touch near the arc starts tracking.
                double d = Math.hypot(dx, dy);
                if (dy > stroke * 2 || Math.abs(d - radius) > stroke * 3) {
                    return false;
                }
                tracking = true;
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) {
                    listener.onStartTrackingTouch(this);
                }
                // Falls through: the touch point itself sets the progress.
            case MotionEvent.ACTION_MOVE:
                if (tracking) {
                    // Above the centre the angle runs from -180 (left end) to 0 (right end);
                    // below it the touch snaps to the nearer end.
                    float f = dy < 0 ? (float) ((Math.toDegrees(Math.atan2(dy, dx)) + 180) / 180) : (dx < 0 ? 0 : 1);
                    int value = minValue + Math.round(f * (maxValue - minValue));
                    if (value != progress) {
                        changeProgress(value, true);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (tracking) {
                    tracking = false;
                    if (listener != null) {
                        listener.onStopTrackingTouch(this);
                    }
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    public interface OnProgressChangeListener {
        void onProgressChanged(ArcSeekBar seekBar, int progress, boolean isUser);

        void onStartTrackingTouch(ArcSeekBar seekBar);

        void onStopTrackingTouch(ArcSeekBar seekBar);
    }
}
