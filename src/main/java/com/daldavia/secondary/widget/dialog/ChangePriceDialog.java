/*
 * Builds its whole layout in code inside onCreate: a title, a row with the price field and the
 * unit label, and a row of two buttons. The confirm button checks the field with
 * Double.parseDouble. Only when that succeeds does it dismiss and hand the trimmed text to the
 * listener. The listener and the unit are fixed at construction.
 */
package com.daldavia.secondary.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.daldavia.secondary.R;

/**
 * Asks for a new price in the given unit ("元", "万元"). Confirm with a number dismisses and passes
 * the text as typed; an empty or non-numeric entry only shows a toast. Cancel only dismisses.
 */
public class ChangePriceDialog extends Dialog {

    private final DialogBtnClickListener listener;
    private final String unit;

    public ChangePriceDialog(Context context, DialogBtnClickListener listener, String unit) {
        super(context, R.style.base_dialog);
        this.listener = listener;
        // unit is shown as given beside the field, and no value is converted by it.
        this.unit = unit;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int pad = dp(16);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setMinimumWidth(dp(280));

        TextView title = text("修改价格", 17, Color.parseColor("#FF101D37"));
        title.setPadding(pad, pad, pad, 0);
        root.addView(title);

        LinearLayout inputRow = new LinearLayout(getContext());
        inputRow.setGravity(Gravity.CENTER_VERTICAL);
        inputRow.setPadding(pad, pad, pad, pad);
        final EditText priceEt = new EditText(getContext());
        priceEt.setHint("请输入价格");
        priceEt.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // Width 0 with weight 1 lets the field take all the width the unit label leaves over.
        inputRow.addView(priceEt, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        inputRow.addView(text(unit, 15, Color.parseColor("#FF101D37")));
        root.addView(inputRow);

        LinearLayout buttons = new LinearLayout(getContext());
        TextView cancel = text("取消", 16, Color.parseColor("#FF8D8D8D"));
        cancel.setOnClickListener(v -> dismiss());
        TextView confirm = text("确定", 16, ContextCompat.getColor(getContext(), R.color.color_dd_blue));
        confirm.setOnClickListener(v -> {
            // The parsed number is thrown away and the listener gets the trimmed string, so
            // "0012.50" arrives as "0012.50", not 12.5.
            String price = priceEt.getText().toString().trim();
            try {
                Double.parseDouble(price);
            } catch (NumberFormatException e) {
                Toast.makeText(getContext(), "请输入正确的价格", Toast.LENGTH_SHORT).show();
                return;
            }
            // Dismissal comes before the callback, and with a null listener a valid entry still
            // closes the dialog.
            dismiss();
            if (listener != null) {
                listener.confirmClick(price);
            }
        });
        // Equal weights split the row into two halves, each 48dp tall.
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, dp(48), 1));
        buttons.addView(confirm, new LinearLayout.LayoutParams(0, dp(48), 1));
        root.addView(buttons);
        setContentView(root);
    }

    private TextView text(String value, int sp, int color) {
        TextView tv = new TextView(getContext());
        tv.setText(value);
        tv.setGravity(Gravity.CENTER);
        // Sizes are in sp, so the labels follow the user's font scale.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        tv.setTextColor(color);
        return tv;
    }

    private int dp(int value) {
        // Converts dp to pixels and truncates: at density 2.75, 16dp gives 44 and 48dp gives 132.
        return (int) (value * getContext().getResources().getDisplayMetrics().density);
    }

    public interface DialogBtnClickListener {
        void confirmClick(String price);
    }
}
