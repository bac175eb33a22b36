/*
 * Displays the valuation result with light status-bar icons. It only binds its result views, and
 * tapping the top background closes the screen.
 */
package com.daldavia.secondary.ui.home;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.daldavia.secondary.R;
import com.daldavia.secondary.base.BaseActivity;
import com.gyf.immersionbar.ImmersionBar;

public class AssessmentResultsActivity extends BaseActivity implements View.OnClickListener {

    TextView resultsJunjia, resultsCankao, resultsVillageName, resultsVillagePrice;

    @Override
    public int getLayout() {
        return R.layout.activity_assessment_results;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // statusBarDarkFont(false) keeps the status-bar icons light so they show against the
        // page's top background.
        ImmersionBar.with(this).statusBarDarkFont(false).init();
        resultsJunjia = findViewById(R.id.results_junjia);
        resultsCankao = findViewById(R.id.results_cankao);
        resultsVillageName = findViewById(R.id.results_village_name);
        resultsVillagePrice = findViewById(R.id.results_village_price);
        findViewById(R.id.results_btn).setOnClickListener(this);
        findViewById(R.id.results_top_bg).setOnClickListener(this);

        //设置某个title栏跟随状态栏偏移
        ImmersionBar.setTitleBarMarginTop(this, findViewById(R.id.results_back));

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.results_top_bg:
                finish();
                break;
        }
    }

}
