/*
 * Shows the static selling-notes page from its layout under a fixed title. Its no-network and
 * no-data retry callbacks do nothing.
 */
package com.daldavia.secondary.ui.secondary;

import android.os.Bundle;

import com.daldavia.secondary.R;
import com.daldavia.secondary.base.BaseTitleActivity;

public class SecInformationActivity extends BaseTitleActivity{


    @Override
    public void initView(Bundle savedInstanceState) {
        setTitleText("售房须知");
    }

    @Override
    public int getLayout() {
        return R.layout.activity_information_sec;
    }

    @Override
    public void onNoNetworkViewClick() {

    }

    @Override
    public void onNoDataViewClick() {

    }
}
