/*
 * Shows a non-cancelable loading dialog with an optional hint: the constructor applies the
 * loading_dialog style, onCreate inflates the layout, finds the hint view and makes the window
 * transparent, and setHintTvValue fills the hint text.
 */
package com.daldavia.mylibrary.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.daldavia.mylibrary.R;

/**
 *
 * 加载中对话框
 */

public class LoadingDialog extends Dialog {

    /**
     * Bound in onCreate, so it stays null until the dialog is first shown.
     */
    private TextView hintTv;

    //这个可以主动调用
    LoadingDialog(Context context) {
        super(context, R.style.loading_dialog);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.view_loading_dialog);
        hintTv = (TextView) findViewById(R.id.loading_hint_tv);

        Window window = getWindow();
        //透明状态栏
        if (window != null) {
            // Translucent status bar
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // Translucent navigation bar
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.setBackgroundDrawableResource(R.color.transparent);
            // Zero dim keeps the screen behind the dialog at full brightness.
            window.setDimAmount(0f);
            window.getDecorView().setPadding(0, 0, 0, 0);
        }
        setCanceledOnTouchOutside(false);
    }



    /**
     * 设置显示的文字
     *
     * @param hint 内容
     */
    void setHintTvValue(String hint) {
        // Must run after show(), because hintTv is only set in onCreate; a null or empty hint
        // shows empty text.
        hintTv.setText(TextUtils.isEmpty(hint) ? "" : hint);
    }

}
