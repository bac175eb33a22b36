/*
 * Shows a dialog with a title, a message, and cancel and confirm buttons, all set through setters
 * after creation. onCreate looks up the views, so the setters only take effect once the dialog has
 * been created; before that the fields are null and the calls are skipped. Cancel only dismisses;
 * confirm dismisses and then notifies the listener, if one was given.
 */
package com.daldavia.secondary.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.daldavia.secondary.R;

public class HintHaveTitleDialog extends Dialog implements View.OnClickListener {

    private DialogBtnClickListener listener;

    private TextView titleTv;
    private TextView hintTv;
    private TextView cancelTv;
    private TextView confirmTv;
    private View line;

    public HintHaveTitleDialog(Context context, DialogBtnClickListener listener) {
        super(context, R.style.base_dialog);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_hint_title);
        titleTv = findViewById(R.id.dialog_hint_title_tv);
        line = findViewById(R.id.dialog_hint_title_line2);

        hintTv = findViewById(R.id.dialog_hint_title_content_tv);
        cancelTv = findViewById(R.id.dialog_hint_title_cancel);
        confirmTv = findViewById(R.id.dialog_hint_title_confirm);

        cancelTv.setOnClickListener(this);
        confirmTv.setOnClickListener(this);
    }

    public void setTitleText(String text) {
        // titleTv is assigned only in onCreate, so the check skips calls made before the dialog is
        // created.
        if (titleTv != null) {
            titleTv.setText(text);
        }
    }

    public void setHintText(String text) {
        if (hintTv != null) {
            hintTv.setText(text);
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


    public void setConfirmText(String text) {
        if (confirmTv != null) {
            confirmTv.setText(text);
        }
    }

    public interface DialogBtnClickListener {
        void confirmClick();
    }

    /**
     * Unlike the setters, this has no null check, so it needs onCreate to have run first.
     */
    private void hiddenCancel() {
        line.setVisibility(View.GONE);
        cancelTv.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_hint_title_cancel:
                dismiss();
                break;
            case R.id.dialog_hint_title_confirm:
                // The dialog is dismissed first, then the listener is told about the confirm.
                dismiss();
                if (listener != null)
                    listener.confirmClick();
                break;
        }
    }
}
