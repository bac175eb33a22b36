/*
 * Shows a TUIKitDialog as a system overlay window so that it can appear above other apps. The
 * constructor builds the dialog, then sets the window type: TYPE_APPLICATION_OVERLAY on API 26 and
 * later, TYPE_SYSTEM_ALERT before that. It also makes the dialog non-cancelable and 75% wide. On
 * API 23 and later, showSystemDialog shows the dialog only when overlay permission is granted.
 * Otherwise it sends the user to the settings screen.
 */
package com.daldavia.secondary.ui.chat.helper;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.view.WindowManager;

import com.tencent.qcloud.tim.uikit.component.dialog.TUIKitDialog;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

public class TRTCDialog extends TUIKitDialog {

    private Context mContext;
    public TRTCDialog(Context context) {
        super(context);
        mContext = context;
        builder();

        //设置系统权限弹窗
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        if (Build.VERSION.SDK_INT >= 26) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        dialog.getWindow().setAttributes(layoutParams);

        this.setCancelable(false);
        this.setCancelOutside(false);
        this.setDialogWidth(0.75f);
    }

    /**
     * Returns true only when this call showed the dialog. It returns false when permission is
     * missing or the dialog is already showing.
     */
    public boolean  showSystemDialog() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(mContext)) {
                ToastUtil.toastLongMessage("请打开设置“允许显示在其他应用的上层”选项");
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                // This flag is needed because mContext may not be an Activity, and starting an
                // activity from a non-Activity context requires a new task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
                return false;
            } else {
                if (!dialog.isShowing()) {
                    super.show();
                    return true;
                }
            }
        } else {
            if (!dialog.isShowing()) {
                super.show();
                return true;
            }
        }
        return false;
    }
}
