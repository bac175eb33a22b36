/*
 * Inflates activity_decorate_list and sets nothing up in init, so the screen shows the layout as
 * it is.
 */
package com.daldavia.secondary.ui.decorate;

import android.os.Bundle;

import com.daldavia.secondary.R;
import com.daldavia.secondary.base.BaseActivity;

public class DecorateListActivity extends BaseActivity {

    @Override
    public int getLayout() {
        return R.layout.activity_decorate_list;
    }

    @Override
    public void init(Bundle savedInstanceState) {
    }
}
