package com.daldavia.secondary.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

/**
 * HintDialog that shows a phone number above the hint, with "呼叫" as its confirm button.
 * Like HintDialog, the setters take effect only after show().
 */
public class CallPhoneDialog extends HintDialog {

    private String hint = "";
    private String phone = "";

    public CallPhoneDialog(Context context, DialogBtnClickListener listener) {
        super(context, listener::confirmClick);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setConfirmText("呼叫");
    }

    @Override
    public void setHintText(String text) {
        hint = text;
        super.setHintText(TextUtils.isEmpty(phone) ? hint : phone + "\n" + hint);
    }

    public void setPhoneText(String text) {
        phone = text;
        setHintText(hint);
    }

    public interface DialogBtnClickListener {
        void confirmClick();
    }
}
