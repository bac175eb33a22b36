/*
 * Shows a success or failure result with a message and a single button. The int type picks the
 * look: 2 shows the failure icon and a back label, and any other value shows the success icon and
 * a done label. Pressing the button dismisses the dialog and, if a listener was given, passes the
 * same type back to it.
 */
package com.daldavia.secondary.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.daldavia.secondary.R;

public class ResultDialog extends Dialog {

    /**
     * 2 means failure; every other value is treated as success.
     */
    private int type;
    private String hintValue;
    private ResultDialogBtnClickListener listener;

    public ResultDialog(Context context, ResultDialogBtnClickListener listener, int type, String hintValue) {
        super(context, R.style.base_dialog);
        this.listener = listener;
        this.type = type;
        this.hintValue = hintValue;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_result);

        TextView hintTv = (TextView) findViewById(R.id.dialog_result_tv);
        TextView confirmTv = (TextView) findViewById(R.id.dialog_result_btn);

        ImageView iconIv = (ImageView) findViewById(R.id.dialog_result_iv);
        iconIv.setImageResource(type == 2 ? R.mipmap.ic_defeated : R.mipmap.ic_succeed);

        hintTv.setText(hintValue);
        confirmTv.setText(type == 2 ? "返回" : "完成");
        // The listener receives the type it was built with, so one listener shared across dialogs
        // can tell a failure close from a success close.
        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null){
                    listener.confirmClick(type);
                }
            }
        });
    }


    public interface ResultDialogBtnClickListener{
        void confirmClick(int type);
    }

}
