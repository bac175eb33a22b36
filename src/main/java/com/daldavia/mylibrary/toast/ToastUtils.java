package com.daldavia.mylibrary.toast;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;

import com.daldavia.mylibrary.utils.ActivityManager;

/**
 * Toast that still shows when the app's notifications are turned off: the message is laid over
 * the front activity's window for two seconds instead of going through the system toast.
 */
public final class ToastUtils {

    private ToastUtils() {
    }

    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * Shows text near the bottom of the front activity; does nothing when no activity is open.
     */
    public static void show(String text) {
        Activity activity = ActivityManager.getAppManager().currentActivity();
        if (activity == null) {
            return;
        }
        float density = activity.getResources().getDisplayMetrics().density;
        final ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        final TextView view = new TextView(activity);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setTextSize(14);
        int padH = (int) (16 * density), padV = (int) (10 * density);
        view.setPadding(padH, padV, padH, padV);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xCC000000);
        bg.setCornerRadius(6 * density);
        view.setBackground(bg);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        lp.bottomMargin = (int) (80 * density);
        decor.addView(view, lp);
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                decor.removeView(view);
            }
        }, 2000);
    }
}
