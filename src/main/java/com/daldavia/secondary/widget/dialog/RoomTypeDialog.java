/*
 * Asks for a confirm-or-cancel choice in a dialog that cannot be cancelled. Cancel only closes it.
 * Confirm closes it and then notifies the optional listener, so the caller hears only about
 * confirmation.
 */
package com.daldavia.secondary.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.daldavia.secondary.R;

public class RoomTypeDialog extends Dialog {


    private RoomTypeCancelListener listener;

    public RoomTypeDialog(Context context, RoomTypeCancelListener listener) {
        super(context, R.style.base_dialog);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_room_type);

        // No callback fires here, so the caller cannot tell a cancel from the dialog never being
        // shown.
        findViewById(R.id.dialog_room_type_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.dialog_room_type_qd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null){
                    listener.onConfirm();
                }
            }
        });
        setCancelable(false);
    }

    /**
     * Called only from the confirm button, after dismiss.
     */
    public interface RoomTypeCancelListener{
        void onConfirm();
    }

}
