/*
 * Shows a privacy page in a WebView inside a dialog that cannot be cancelled, and reports which of
 * its two buttons was pressed. The page comes from MyUrl.BASE_URL plus a fixed path and id query.
 * Each button dismisses first, then calls the listener given to the constructor.
 */
package com.daldavia.secondary.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.webkit.WebView;

import com.daldavia.secondary.R;
import com.daldavia.secondary.constant.MyUrl;

public class PrivacyDialog extends Dialog {

    PrivacyDialogBtnClickListener listener;
    WebView webView;

    public PrivacyDialog(Context context, PrivacyDialogBtnClickListener listener) {
        super(context, R.style.base_dialog);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_privacy);

        // Back and outside taps are disabled, so the decision has to come through one of the two
        // buttons.
        setCancelable(false);

        webView = findViewById(R.id.dialog_wb);
        webView.loadUrl(MyUrl.BASE_URL + "WebView/rule_details?id=9");

        findViewById(R.id.dialog_hint_cancel).setOnClickListener(view -> {
            dismiss();
            listener.cancelClick();
        });
        findViewById(R.id.dialog_hint_confirm).setOnClickListener(view -> {
            dismiss();
            listener.confirmClick();
        });
    }

    /**
     * Each method is called after the dialog has already been dismissed.
     */
    public interface PrivacyDialogBtnClickListener{
        void cancelClick();
        void confirmClick();
    }
}
