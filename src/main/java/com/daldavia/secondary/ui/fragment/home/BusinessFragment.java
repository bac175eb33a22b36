/*
 * Collects a loan amount, a loan term and a commercial rate, then opens the calculation results
 * screen with them as strings. initView fills the term and rate option lists, and tapping a row
 * opens a bottom-sheet picker over the matching list. A pick shows its name in the row's label and
 * stores its value in dknx or sdll, and those two fields are what count later passes on. count
 * validates the amount, term and rate in that order and shows a toast for the first gap.
 */
package com.daldavia.secondary.ui.fragment.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.daldavia.secondary.R;
import com.daldavia.secondary.base.BaseFragment;
import com.daldavia.secondary.bean.BottomSelectedBean;
import com.daldavia.secondary.ui.home.CalculateResultsActivity;
import com.daldavia.secondary.widget.dialog.BottomBeanDialog;

import java.util.ArrayList;
import java.util.List;

public class BusinessFragment extends BaseFragment implements View.OnClickListener {
    private EditText dkzeEt;
    private TextView dknxTv, dkllTv;

    /**
     * Each id is routed in onClick, two to pickers and one to the calculation.
     */
    private int[] clickViewIds = new int[]{R.id.business_dknx_ll, R.id.business_dkll_ll, R.id.business_btn};
    private List<BottomSelectedBean> nxList = new ArrayList<>();
    private List<BottomSelectedBean> llList = new ArrayList<>();
    private String dknx, sdll;

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        dkzeEt = view.findViewById(R.id.business_dkze_et);
        dknxTv = view.findViewById(R.id.business_dknx_tv);
        dkllTv = view.findViewById(R.id.business_dkll_tv);
        for (int id : clickViewIds) {
            view.findViewById(id).setOnClickListener(this);
        }
        // Options are added from 30 down to 1, so the picker lists the longest term first; each
        // value is the year count as a string.
        for (int i = 30; i > 0; i--) {
            nxList.add(new BottomSelectedBean(i + "年", "" + i));
        }
        // Rates span 0.9 to 1.4 times the 4.9 base in steps of 0.05: 4.9 × 0.9 = 4.41 at the low
        // end and 4.9 × 1.4 = 6.86 at the top.
        llList.add(new BottomSelectedBean("基准利率9折" + "(4.41%)", "4.41"));
        llList.add(new BottomSelectedBean("基准利率95折" + "(4.655%)", "4.655"));
        llList.add(new BottomSelectedBean("基准利率" + "(4.9%)", "4.9"));
        llList.add(new BottomSelectedBean("基准利率上浮5%" + "(5.145%)", "5.145"));
        llList.add(new BottomSelectedBean("基准利率上浮10%" + "(5.39%)", "5.39"));
        llList.add(new BottomSelectedBean("基准利率上浮15%" + "(5.635%)", "5.635"));
        llList.add(new BottomSelectedBean("基准利率上浮20%" + "(5.88%)", "5.88"));
        llList.add(new BottomSelectedBean("基准利率上浮25%" + "(6.125%)", "6.125"));
        llList.add(new BottomSelectedBean("基准利率上浮30%" + "(6.37%)", "6.37"));
        llList.add(new BottomSelectedBean("基准利率上浮35%" + "(6.615%)", "6.615"));
        llList.add(new BottomSelectedBean("基准利率上浮40%" + "(6.86%)", "6.86"));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.business_dknx_ll:
                selectedValue(nxList, dknxTv, 1);
                break;
            case R.id.business_dkll_ll:
                selectedValue(llList, dkllTv, 2);
                break;
            case R.id.business_btn:
                count();
                break;
        }
    }

    private void count() {
        if (TextUtils.isEmpty(dkzeEt.getText().toString())) {
            showToast("请输入贷款金额");
            return;
        }
        if (TextUtils.isEmpty(dknx)) {
            showToast("请选择贷款年限");
            return;
        }
        if (TextUtils.isEmpty(sdll)) {
            showToast("请选择商贷利率");
            return;
        }
        // The rate passed on is sdll rather than the label text, so the label and the passed value
        // stay in step only through selectedValue.
        CalculateResultsActivity.goThis(getContext(), dkzeEt.getText().toString(), dknx, sdll);
    }

    /**
     * type 1 stores the picked value in dknx and type 2 in sdll, and the passed TextView always
     * shows the picked name.
     */
    private void selectedValue(List<BottomSelectedBean> list, TextView showView, int type) {
        // With no attached activity the tap is ignored.
        if (activity == null) {
            return;
        }
        BottomBeanDialog beanDialog = new BottomBeanDialog(activity, list);
        beanDialog.setListViewItemListener(new BottomBeanDialog.NavSelectBeanListener() {
            @Override
            public void onNavItemSelectListener(String name, String value) {
                showView.setText(name);
                switch (type) {
                    case 1:
                        dknx = value;
                        break;
                    case 2:
                        sdll = value;
                        break;
                }
            }
        });
        beanDialog.show();
    }

    @Override
    public int initLayout() {
        return R.layout.fragment_business;
    }
}
