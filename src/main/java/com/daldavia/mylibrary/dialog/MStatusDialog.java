/*
 * Shows a message under an icon in a dark rounded box, built in code inside a Dialog, and
 * dismisses it after 1.5 seconds. Each call to show makes its own dialog, so calls made close
 * together stack up on screen.
 */
package com.daldavia.mylibrary.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daldavia.mylibrary.R;

/**
 * Short-lived status popup: an icon above a message, closing itself after 1.5 seconds.
 */
public class MStatusDialog {
    private final Context context;

    public MStatusDialog(Context context) {
        this.context = context;
    }

    public void show(String msg, Drawable icon) {
        float density = context.getResources().getDisplayMetrics().density;
        // The style comes from the library's resources and controls the dialog's window.
        final Dialog dialog = new Dialog(context, R.style.loading_dialog);
        final LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        int pad = (int) (20 * density);
        box.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xCC000000);
        bg.setCornerRadius(8 * density);
        box.setBackground(bg);
        ImageView iv = new ImageView(context);
        iv.setImageDrawable(icon);
        int size = (int) (40 * density);
        box.addView(iv, new LinearLayout.LayoutParams(size, size));
        TextView tv = new TextView(context);
        tv.setText(msg);
        tv.setTextColor(Color.WHITE);
        tv.setPadding(0, (int) (10 * density), 0, 0);
        box.addView(tv);
        dialog.setContentView(box);
        // The window can be null, so both window changes are guarded.
        if (dialog.getWindow() != null) {
            // A transparent window background leaves only the rounded box visible.
            dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
            // Zero dim keeps the screen behind the popup at full brightness.
            dialog.getWindow().setDimAmount(0f);
        }
        dialog.show();
        // The dismiss is posted on the box's own view, so it runs on the thread that handles that
        // view.
        box.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Skipped when the activity has gone and taken the window with it.
                if (box.isAttachedToWindow()) {
                    dialog.dismiss();
                }
            }
        }, 1500);
    }
}
