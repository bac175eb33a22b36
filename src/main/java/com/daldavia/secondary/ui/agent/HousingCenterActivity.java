/*
 * A landing screen for housing management: it styles the system bars and offers a back button plus
 * two entries. Both entries open HousingListActivity and differ only in the "select_flag" extra,
 * "1" or "2", which the list uses to choose which room list to show.
 */
package com.daldavia.secondary.ui.agent;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.daldavia.secondary.R;
import com.daldavia.secondary.base.BaseActivity;
import com.gyf.immersionbar.ImmersionBar;

public class HousingCenterActivity extends BaseActivity implements View.OnClickListener {


    @Override
    public void init(Bundle savedInstanceState) {
        // Dark status-bar text and dark navigation icons on a white navigation bar; the title view
        // is then pushed below the status bar so it is not drawn under it.
        ImmersionBar.with(this).statusBarDarkFont(true).navigationBarDarkIcon(true).navigationBarColor(R.color.white).init();
        ImmersionBar.setTitleBarMarginTop(this, findViewById(R.id.housing_center_title_name));

        findViewById(R.id.housing_center_title_left).setOnClickListener(this);
        findViewById(R.id.housing_center_my_create_bg).setOnClickListener(this);
        findViewById(R.id.housing_center_my_maintain_bg).setOnClickListener(this);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_housing_center;
    }

    @Override
    public void onClick(View v) {
        // Only the three views registered in init reach this switch.
        switch (v.getId()) {
            case R.id.housing_center_title_left:
                finish();
                break;
            case R.id.housing_center_my_create_bg:
                startActivity(new Intent(this, HousingListActivity.class).putExtra("select_flag", "1"));
                break;
            case R.id.housing_center_my_maintain_bg:
                startActivity(new Intent(this, HousingListActivity.class).putExtra("select_flag", "2"));
                break;
            default:
                break;


        }
    }


}
