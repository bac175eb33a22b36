/*
 * Shows a message dialog with cancel and confirm buttons whose texts and colors are set through
 * setters. onCreate looks up the views, so the setters only take effect once the dialog has been
 * created, for example after show(); before that the fields are null and the calls are ignored.
 * Cancel only dismisses; confirm dismisses and then calls confirmClick.
 */
package com.daldavia.secondary.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.daldavia.secondary.R;

public class HintDialog extends Dialog implements View.OnClickListener {

    private DialogBtnClickListener listener;

    private TextView hintTv;
    private TextView cancelTv;
    private TextView confirmTv;
    private View line;

    public HintDialog(Context context, DialogBtnClickListener listener) {
        super(context, R.style.base_dialog);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_hint);
        hintTv = findViewById(R.id.dialog_hint_tv);
        cancelTv = findViewById(R.id.dialog_hint_cancel);
        cancelTv.setOnClickListener(this);
        confirmTv = findViewById(R.id.dialog_hint_confirm);
        line = findViewById(R.id.dialog_hint_line2);
        confirmTv.setOnClickListener(this);
    }

    public void setHintText(String text) {
        // hintTv is null until onCreate has run, so an earlier call is dropped instead of failing.
        if (hintTv != null) {
            hintTv.setText(text);
        }
    }

    public void setHintTextGravity(int gravity) {
        if (hintTv != null) {
            hintTv.setGravity(gravity);
        }
    }

    public void setHintTextColor(int color) {
        if (hintTv != null) {
            hintTv.setTextColor(color);
        }
    }

    public void setCancelText(String text) {
        if (cancelTv != null) {
            cancelTv.setText(text);
        }
    }

    /**
     * The divider line is hidden together with the cancel button, leaving confirm as the only
     * visible action.
     */
    public void hiddenCancelTv() {
        if (cancelTv != null) {
            cancelTv.setVisibility(View.GONE);
        }
        if (line != null) {
            line.setVisibility(View.GONE);
        }
    }


    public void setConfirmText(String text) {
        if (confirmTv != null) {
            confirmTv.setText(text);
        }
    }

    public void setConfirmTextColor(int color) {
        if (confirmTv != null) {
            confirmTv.setTextColor(color);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_hint_cancel:
                dismiss();
                break;
            case R.id.dialog_hint_confirm:
                // The dialog is dismissed before the callback runs, so confirmClick can safely
                // open another dialog.
                dismiss();
                if (listener != null) {
                    listener.confirmClick();
                }
                break;
        }
    }

    public interface DialogBtnClickListener {
        void confirmClick();
    }


}
