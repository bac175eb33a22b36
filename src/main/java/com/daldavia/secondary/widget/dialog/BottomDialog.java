/*
 * Builds a bottom sheet in code during onCreate: white rows inside a ScrollView, a separate cancel
 * row below, all on a grey background, with the window pinned to the bottom at full width. A row
 * tap dismisses the sheet and passes its position to onItemSelected, which subclasses override.
 * The default reports the row's label to the NavSelectListener set beforehand.
 */
package com.daldavia.secondary.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.List;

/**
 * Bottom sheet listing plain strings above a "取消" row. Tapping a row dismisses the sheet, then
 * reports that row. The list scrolls once it would pass half the screen height.
 */
public class BottomDialog extends Dialog {

    private final List<String> items;
    private NavSelectListener listener;

    public BottomDialog(Context context, int themeResId, List<String> items) {
        super(context, themeResId);
        this.items = items;
    }

    public void setListViewItemListener(NavSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Row height is 50 dp in pixels and is reused for the cancel row and the scroll height.
        int rowHeight = dp(50);
        LinearLayout list = new LinearLayout(getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < items.size(); i++) {
            // The loop index is copied into a final local so each click lambda captures its own
            // position.
            final int position = i;
            TextView row = row(items.get(i));
            row.setOnClickListener(v -> {
                // Dismissal starts before the listener runs, so any screen the listener opens is
                // not covered by the sheet.
                dismiss();
                onItemSelected(position);
            });
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight);
            // The gap shows the grey background as a divider line.
            lp.bottomMargin = 1;
            list.addView(row, lp);
        }
        ScrollView scrollView = new ScrollView(getContext());
        scrollView.addView(list);

        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.parseColor("#FFF2F2F2"));
        // Height is each row plus its 1 px gap, capped at half the screen. Example: at density 3 a
        // row is 150 px, 3 rows need 453 px, and a 1920 px screen caps at 960, so a seventh row
        // makes the list scroll.
        root.addView(scrollView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                Math.min(items.size() * (rowHeight + 1), getContext().getResources().getDisplayMetrics().heightPixels / 2)));
        TextView cancel = row("取消");
        cancel.setOnClickListener(v -> dismiss());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight);
        // The 8 dp top margin leaves a grey band between the list and cancel.
        lp.topMargin = dp(8);
        root.addView(cancel, lp);
        setContentView(root);

        Window window = getWindow();
        // getWindow can return null, so placement is applied only when a window exists.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Reports the picked row; runs after dismiss().
     */
    protected void onItemSelected(int position) {
        if (listener != null) {
            listener.onNavItemSelectListener(items.get(position));
        }
    }

    private TextView row(String text) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setTextColor(Color.parseColor("#FF333333"));
        tv.setBackgroundColor(Color.WHITE);
        return tv;
    }

    private int dp(int value) {
        // Truncates toward zero: 50 dp at density 2.75 is 137.5, giving 137 px.
        return (int) (value * getContext().getResources().getDisplayMetrics().density);
    }

    public interface NavSelectListener {
        void onNavItemSelectListener(String text);
    }
}
