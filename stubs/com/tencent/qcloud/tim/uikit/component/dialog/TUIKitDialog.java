// Stand-in for TUIKit TUIKitDialog: a plain Dialog that subclasses fill and show.
package com.tencent.qcloud.tim.uikit.component.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;

public class TUIKitDialog {
    private final Context context;
    protected Dialog dialog;

    public TUIKitDialog(Context context) {
        this.context = context;
    }

    public TUIKitDialog builder() {
        dialog = new Dialog(context);
        return this;
    }

    public void setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
    }

    public void setCancelOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
    }

    /**
     * Width as a share of the screen width.
     */
    public void setDialogWidth(float width) {
        dialog.getWindow().setLayout((int) (context.getResources().getDisplayMetrics().widthPixels * width), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void show() {
        dialog.show();
    }
}
