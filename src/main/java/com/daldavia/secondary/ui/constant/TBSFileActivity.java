/*
 * Shows a local file, named by the "filePath" extra, in a TBSFileView under a title taken from
 * "titleName", and shares it through the system share sheet. The viewer is stopped and released in
 * onDestroy.
 */
package com.daldavia.secondary.ui.constant;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.daldavia.mylibrary.utils.share.Share2;
import com.daldavia.secondary.R;
import com.daldavia.secondary.base.BaseActivity;
import com.daldavia.secondary.widget.view.TBSFileView;
import com.tencent.qcloud.tim.uikit.utils.FileUtil;

import java.io.File;

public class TBSFileActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code handed to the share builder; onActivityResult only logs what comes back.
     */
    private static final int REQUEST_SHARE_FILE_CODE = 120;
    private TBSFileView readerView;
    private String filePath;

    @Override
    public int getLayout() {
        return R.layout.activity_tbs_file;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        readerView = findViewById(R.id.contract_wb);
        filePath = getIntent().getStringExtra("filePath");
        findViewById(R.id.tbs_title_back).setOnClickListener(this);
        findViewById(R.id.tbs_title_right).setOnClickListener(this);
        ((TextView)findViewById(R.id.tbs_title_tv)).setText(getIntent().getStringExtra("titleName"));
        // filePath must be non-null here, since new File(null) throws NullPointerException.
        File pdfFile = new File(filePath);
        if (pdfFile.exists()) {
            // A missing file shows a toast and leaves the viewer empty.
            readerView.displayFile(pdfFile);
        } else {
            showToast("文件读取错误");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("DemoActivity", "requestCode=" + requestCode + " resultCode=" + resultCode);
    }

    @Override
    protected void onDestroy() {
        // Stops the display and drops the reference before the base class teardown; the null check
        // keeps this to a single call.
        if (readerView != null) {
            readerView.onStopDisplay();
            readerView = null;
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tbs_title_back:
                finish();
                break;
            case R.id.tbs_title_right:
                new Share2.Builder(this)
                        .setContentType("*/*")
                        .setShareFileUri(FileUtil.getUriFromPath(filePath))
                        .setTitle("Share File")
                        .setOnActivityResult(REQUEST_SHARE_FILE_CODE)
                        .build()
                        .shareBySystem();
                break;
        }
    }
}
