package com.daldavia.mylibrary.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

/**
 * Verification-code button that counts down one interval unit at a time, showing
 * prefix + remaining + suffix, and gets its normal text back when the count ends.
 */
public class CountDownTextView extends TextView {
    private String normalText;
    private String prefix = "";
    private String suffix = "s";
    private boolean countDownClickable;
    private boolean showFormatTime;
    private TimeUnit intervalUnit = TimeUnit.SECONDS;
    private OnCountDownFinishListener finishListener;
    private long remaining;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (remaining <= 0) {
                finish();
                return;
            }
            setText(prefix + format(remaining) + suffix);
            remaining--;
            postDelayed(this, intervalUnit.toMillis(1));
        }
    };

    public CountDownTextView(Context context) {
        super(context);
    }

    public CountDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Text shown before and after counting; also shown at once.
     */
    public CountDownTextView setNormalText(String normalText) {
        this.normalText = normalText;
        setText(normalText);
        return this;
    }

    public CountDownTextView setCountDownText(String prefix, String suffix) {
        this.prefix = prefix;
        this.suffix = suffix;
        return this;
    }

    /**
     * Keeping the count across closing the screen is not supported: whatever keep says, the
     * count stops when the view leaves the window.
     */
    public CountDownTextView setCloseKeepCountDown(boolean keep) {
        return this;
    }

    /**
     * Whether taps still register while counting (default false).
     */
    public CountDownTextView setCountDownClickable(boolean clickable) {
        this.countDownClickable = clickable;
        return this;
    }

    /**
     * True shows the remaining time as mm:ss instead of a plain number.
     */
    public CountDownTextView setShowFormatTime(boolean showFormatTime) {
        this.showFormatTime = showFormatTime;
        return this;
    }

    /**
     * Unit of the time given to startCountDown (seconds by default).
     */
    public CountDownTextView setIntervalUnit(TimeUnit unit) {
        this.intervalUnit = unit;
        return this;
    }

    public CountDownTextView setOnCountDownFinishListener(OnCountDownFinishListener listener) {
        this.finishListener = listener;
        return this;
    }

    /**
     * Counts down from time (in the interval unit) to 1, then finishes.
     */
    public void startCountDown(long time) {
        if (normalText == null) {
            normalText = getText().toString();
        }
        removeCallbacks(tick);
        remaining = time;
        setClickable(countDownClickable);
        tick.run();
    }

    private String format(long value) {
        if (!showFormatTime) {
            return String.valueOf(value);
        }
        long seconds = intervalUnit.toSeconds(value);
        return String.format("%02d:%02d", seconds / 60, seconds % 60);
    }

    private void finish() {
        setText(normalText);
        setClickable(true);
        if (finishListener != null) {
            finishListener.onFinish();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }

    public interface OnCountDownFinishListener {
        void onFinish();
    }
}
