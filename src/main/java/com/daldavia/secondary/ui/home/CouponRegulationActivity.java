/*
 * Shows a static coupon-rules screen: the layout supplies the content, and init only sets the
 * title.
 */
package com.daldavia.secondary.ui.home;

import android.os.Bundle;

import com.daldavia.secondary.R;
import com.daldavia.secondary.base.BaseActivity;

/**
 * Description: 券规则
 */
public class CouponRegulationActivity extends BaseActivity {

    @Override
    public int getLayout() {
        return R.layout.activity_coupon_regulation;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setTitleText("券规则");
    }
}
