/*
 * Collects a phone number and a code in two text fields and hands both to a listener when the
 * commit button is pressed. The dialog does not dismiss itself. It passes itself to the listener,
 * which decides whether to close it, for example after checking the values.
 */
package com.daldavia.secondary.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.daldavia.secondary.R;

public class SellersDialog extends Dialog implements View.OnClickListener {

    private EditText codeEt;
    private EditText phoneNumberEt;
    private OnDialogClickListener listener;

    public SellersDialog(Context context, OnDialogClickListener listener) {
        super(context, R.style.base_dialog);
        this.listener = listener;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_sellers);

        codeEt = findViewById(R.id.dialog_sellers_code_et);
        phoneNumberEt = findViewById(R.id.dialog_sellers_phone_et);
        findViewById(R.id.dialog_sellers_commit).setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.dialog_sellers_commit) {
            if (listener != null) {
                // Phone comes before code, the reverse of the field lookup order in onCreate. The
                // raw text, possibly empty, is passed without checks. With no listener, commit
                // does nothing at all.
                listener.onCommit(this, phoneNumberEt.getText().toString(), codeEt.getText().toString());
            }
        }
    }

    public interface OnDialogClickListener {
        void onCommit(Dialog dialog, String phoneNumber, String code);
    }

}
