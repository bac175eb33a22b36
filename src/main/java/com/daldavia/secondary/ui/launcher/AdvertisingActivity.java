/*
 * Supplies the advertising layout to the base activity and performs no setup of its own in init.
 */
package com.daldavia.secondary.ui.launcher;

import android.os.Bundle;

import com.daldavia.secondary.R;
import com.daldavia.secondary.base.BaseActivity;

public class AdvertisingActivity extends BaseActivity {

    @Override
    public int getLayout() {
        return R.layout.activity_advertising;
    }

    @Override
    public void init(Bundle savedInstanceState) {

    }
}
