/*
 * Copies three .docx contract templates from the app assets into the app's disk files directory
 * when the screen is set up. A tap on one of the three rows opens TBSFileActivity, passing a
 * display title and that copy's path as the "titleName" and "filePath" extras.
 */
package com.daldavia.secondary.ui.personal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.daldavia.mylibrary.utils.AssetUtils;
import com.daldavia.mylibrary.utils.MyTools;
import com.daldavia.secondary.R;
import com.daldavia.secondary.base.BaseActivity;
import com.daldavia.secondary.ui.constant.TBSFileActivity;

/**
 * 合同下载
 */
public class ContractListActivity extends BaseActivity implements View.OnClickListener {
    /**
     * These paths are built once in init and read by onClick; qd, ht and gj pair with the
     * contract_qd, contract_ht and contract_gj rows.
     */
    private String qdPath, htPath, gjPath;

    @Override
    public int getLayout() {
        return R.layout.activity_contract;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setTitleText("合同下载");
        findViewById(R.id.contract_ht).setOnClickListener(this);
        findViewById(R.id.contract_qd).setOnClickListener(this);
        findViewById(R.id.contract_gj).setOnClickListener(this);
        qdPath = MyTools.getDiskFilesDir(this) + "/房屋租赁交接清单.docx";
        htPath = MyTools.getDiskFilesDir(this) + "/房屋租赁合同.docx";
        gjPath = MyTools.getDiskFilesDir(this) + "/公建租赁合同.docx";

        // The copies are requested on every init, before any row can be tapped, so each path
        // points at a file copied from the matching asset name.
        AssetUtils.copy(this, "房屋租赁交接清单.docx", qdPath);
        AssetUtils.copy(this, "房屋租赁合同.docx", htPath);
        AssetUtils.copy(this, "公建租赁合同.docx", gjPath);

    }

    @Override
    public void onClick(View v) {
        // There is no default branch: a click on any other view does nothing.
        switch (v.getId()) {
            case R.id.contract_qd:
                startActivity(new Intent(ContractListActivity.this, TBSFileActivity.class)
                        .putExtra("titleName", "房屋租赁交接清单")
                        .putExtra("filePath", qdPath));
                break;
            case R.id.contract_ht:
                startActivity(new Intent(ContractListActivity.this, TBSFileActivity.class)
                        .putExtra("titleName", "房屋租赁合同")
                        .putExtra("filePath", htPath));
                break;
            case R.id.contract_gj:
                startActivity(new Intent(ContractListActivity.this, TBSFileActivity.class)
                        .putExtra("titleName", "公建租赁合同")
                        .putExtra("filePath", gjPath));
                break;
        }
    }
}
