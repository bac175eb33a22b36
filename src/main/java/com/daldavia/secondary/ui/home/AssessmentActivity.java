/*
 * A house valuation form: the user picks an estate and enters rooms, living rooms, bathrooms, area
 * and floor details. Choosing the estate opens SelectEstateActivity with the saved city id, and
 * the choice comes back through onActivityResult, where only its name is shown. The submit button
 * opens AssessmentResultsActivity without passing any of the entered values.
 */
package com.daldavia.secondary.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.daldavia.mylibrary.utils.SharedPreferencesUtil;
import com.daldavia.secondary.R;
import com.daldavia.secondary.base.BaseActivity;
import com.daldavia.secondary.bean.res.VillagesSearchRes;
import com.daldavia.secondary.constant.MyConstant;
import com.daldavia.secondary.ui.constant.SelectEstateActivity;

public class AssessmentActivity extends BaseActivity implements View.OnClickListener {

    EditText wsjEt, woshiEt, ketingEt, assessmentMjEt, assessmentLcEt, assessmentZcsEt;
    TextView assessmentNameTv, assessmentCxTv;
    /**
     * Request code that links the estate picker's result back to this screen in onActivityResult.
     */
    private final int SELECTED_DISTRICT_CODE = 2003;

    @Override
    public int getLayout() {
        return R.layout.activity_assessment;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setTitleText("房屋评估");
        wsjEt = findViewById(R.id.assessment_wsj_et);
        woshiEt = findViewById(R.id.assessment_woshi_et);
        ketingEt = findViewById(R.id.assessment_keting_et);
        assessmentMjEt = findViewById(R.id.assessment_mj_et);
        assessmentCxTv = findViewById(R.id.assessment_cx_tv);
        assessmentLcEt = findViewById(R.id.assessment_lc_et);
        assessmentZcsEt = findViewById(R.id.assessment_zcs_et);
        assessmentNameTv = findViewById(R.id.assessment_name_tv);

        findViewById(R.id.assessment_btn).setOnClickListener(this);
        findViewById(R.id.assessment_cx_ll).setOnClickListener(this);
        findViewById(R.id.assessment_name_ll).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.assessment_btn:
                startActivity(new Intent(this, AssessmentResultsActivity.class));
                break;
            case R.id.assessment_name_ll:
                Intent intent = new Intent(this, SelectEstateActivity.class);
                // Uses the stored city id, falling back to "10" when none has been saved.
                intent.putExtra("cityId", SharedPreferencesUtil.getPrefString("com.daldavia.secondary.constant.CITY_ID", "10"));
                startActivityForResult(intent, SELECTED_DISTRICT_CODE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All three checks matter: results from other requests or with a different result code
        // must not change the label, and data can be null.
        if (requestCode == SELECTED_DISTRICT_CODE && resultCode == MyConstant.SELECT_ESTATE_RESULT_CODE && data != null) {
            // The cast expects the picker to put a VillagesSearchRes.QueryBean under this key; if
            // the extra were missing, queryBean would be null and the next line would throw.
            VillagesSearchRes.QueryBean queryBean = (VillagesSearchRes.QueryBean) data.getSerializableExtra("SELECT_ESTATE_BEAN");
            assessmentNameTv.setText(queryBean.getVillage_name());
            Log.d("AssessmentActivity", "queryBean.getId():" + queryBean.getId());
        }
    }
}
