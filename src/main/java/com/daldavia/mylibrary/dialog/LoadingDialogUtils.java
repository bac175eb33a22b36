/*
 * Keeps one process-wide loading dialog: each start call first dismisses the dialog it still
 * holds, builds a new LoadingDialog on the given context, makes it non-cancelable and shows it,
 * and dismissLoadingDialog tears it down; loadingIsShow tracks these calls for
 * loadingDialogIsShow.
 */
package com.daldavia.mylibrary.dialog;

import android.content.Context;

/**
 *
 * LoadingDialog 的工具类，使用时，只需要调用其方法即可使用,就不用在每个Activity中添加对话框
 */
public class LoadingDialogUtils {

    private static final LoadingDialogUtils ourInstance = new LoadingDialogUtils();

    /**
     * Replaced on each start and set to null on dismiss.
     */
    private LoadingDialog baseDialog;//对话框
    private boolean loadingIsShow = false;//指示进度条是否显示

    private LoadingDialogUtils() {
    }

    public static LoadingDialogUtils getInstance() {
        return ourInstance;
    }


    /**
     * 开始等待，设置对话框不可响应取消事件
     *
     * @param context 上下文
     */
    public void startLoadingDialog(Context context) {
        // A null context makes the call do nothing, leaving the current dialog and flag as they
        // were.
        if (context != null) {
            dismissLoadingDialog();
            baseDialog = new LoadingDialog(context);
            baseDialog.setCancelable(false);
            baseDialog.setCanceledOnTouchOutside(false);
            loadingIsShow = true;
            baseDialog.show();

        }
    }

    /**
     * 开始等待，设置对话框不可响应取消事件
     *
     * @param context 上下文
     * @param hint    对话框内显示的文字
     */
    public void startLoadingDialog(Context context, String hint) {
        if (context != null) {
            dismissLoadingDialog();
            baseDialog = new LoadingDialog(context);
            baseDialog.setCancelable(false);
            baseDialog.setCanceledOnTouchOutside(false);
            loadingIsShow = true;
            baseDialog.show();
            // Set after show() because the hint view only exists once onCreate has run.
            baseDialog.setHintTvValue(hint);

        }
    }

    /**
     * 隐藏对话框并释放资源
     */
    public void dismissLoadingDialog() {
        // Only a dialog that is still showing is cleared; otherwise the reference and flag stay
        // unchanged.
        if (baseDialog != null && baseDialog.isShowing()) {
            baseDialog.dismiss();
            baseDialog.cancel();
            baseDialog = null;
            loadingIsShow = false;
        }
    }

    public boolean loadingDialogIsShow() {
        return loadingIsShow;
    }

}
