/*
 * Prompts the user about an app update, with two modes chosen by the optional SystemRes. When its
 * setForceUpdate is "1", the cancel button is hidden and update downloads the APK right here,
 * showing progress. Otherwise update closes the dialog and calls the listener. The dialog
 * registers itself as the download listener to drive the progress bar. It cannot be cancelled, so
 * leaving depends on the buttons.
 */
package com.daldavia.secondary.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.azhon.appupdate.config.UpdateConfiguration;
import com.azhon.appupdate.listener.OnDownloadListener;
import com.azhon.appupdate.manager.DownloadManager;
import com.daldavia.mylibrary.utils.MyTools;
import com.daldavia.mylibrary.widget.NumberProgressBar;
import com.daldavia.secondary.R;
import com.daldavia.secondary.bean.res.SystemRes;

import java.io.File;

public class UpdateDialog extends Dialog implements View.OnClickListener, OnDownloadListener {

    private UpdateClickListener listener;
    private NumberProgressBar progressBar;
    /**
     * Null when the two-argument constructor is used, which makes the dialog behave as a
     * non-forced update.
     */
    private SystemRes res;
    private TextView contentTv;

    public UpdateDialog(Context context, UpdateClickListener listener) {
        super(context, R.style.base_dialog);
        this.listener = listener;
    }

    public UpdateDialog(Context context, UpdateClickListener listener, SystemRes res) {
        super(context, R.style.base_dialog);
        this.listener = listener;
        this.res = res;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_update);

        TextView cancelBtn = (TextView)findViewById(R.id.dialog_update_cancel);
        cancelBtn.setOnClickListener(this);
        findViewById(R.id.dialog_update_update).setOnClickListener(this);

        contentTv = (TextView) findViewById(R.id.dialog_update_content_tv);

        setCancelable(false);
        progressBar = (NumberProgressBar)findViewById(R.id.dialog_update_progress);

        // Forced mode removes the only way to close the dialog from inside it, since it is also
        // not cancelable.
        if (res != null && TextUtils.equals("1", res.getQuery().getSetForceUpdate())){
            cancelBtn.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.dialog_update_cancel:
                dismiss();
                break;
            case R.id.dialog_update_update:
                // The same forced test as in onCreate, so hiding cancel and downloading in place
                // always go together.
                if (res != null && TextUtils.equals("1", res.getQuery().getSetForceUpdate())){ // 强制更新
                    downLoad(res.getQuery().getSetAndroidUrl(), res.getQuery().getSetAndroidVersion());
                }else { // 非强制更新
                    dismiss();
                    if (listener != null){
                        listener.confirmClick();
                    }
                }
                break;
        }
    }

    public interface UpdateClickListener{
        void confirmClick();
    }

    /**
     * contentTv is assigned in onCreate, so text set before the dialog is first shown is silently
     * dropped.
     */
    public void setContentText(String text){
        if (contentTv != null){
            contentTv.setText(text);
        }
    }


    private void downLoad(String downLoadUrl, String version){
        progressBar.setVisibility(View.VISIBLE);

        // Files go under the app's disk cache directory in an AppUpdate folder. mkdir creates only
        // that last folder.
        String path = MyTools.getDiskCacheDir(getContext().getApplicationContext()) + "/AppUpdate";
        File downLoadPathFile = new File(path);
        if (!downLoadPathFile.exists()){
            downLoadPathFile.mkdir();
        }
        // Resumable download, no notification or background toast, the install page opens when
        // done, and this dialog receives the progress callbacks.
        UpdateConfiguration configuration = new UpdateConfiguration()
                .setJumpInstallPage(true)
                .setDialogButtonTextColor(Color.WHITE)
                .setBreakpointDownload(true)
                .setShowNotification(false)
                .setShowBgdToast(false)
                .setOnDownloadListener(this)
                .setForcedUpgrade(false);
        DownloadManager manager = DownloadManager.getInstance(getContext().getApplicationContext());
        // The file name embeds the version: version "2.1.0" gives dingdong_2.1.0.apk.
        manager.setApkName("dingdong_" + version + ".apk")
                .setApkUrl(downLoadUrl)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setShowNewerToast(true)
                .setConfiguration(configuration)
                .setDownloadPath(path)
                .download();
    }

    @Override
    public void start() {

    }

    @Override
    public void downloading(int max, int progress) {
        // Max is reset on every callback, so the bar follows the total the manager reports. For
        // example, max 1000 and progress 250 fills a quarter.
        progressBar.setMax(max);
        progressBar.setProgress(progress);

    }

    @Override
    public void done(File apk) {

    }

    @Override
    public void error(Exception e) {

    }
}
