/*
 * Collects a loan amount, a loan term and an interest rate, then hands all three as strings to the
 * calculation results screen. The term and rate come from bottom-sheet pickers built from lists
 * filled in initView. Each pick sets the matching label and stores the option's value in dknx or
 * dkll. count checks the amount, term and rate in that order and stops with a toast at the first
 * one that is missing.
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

public class AccumulationFundFragment extends BaseFragment implements View.OnClickListener {
    private EditText dkzeEt;
    private TextView dknxTv;
    private TextView dkllTv;

    /**
     * Every id here is wired to onClick, which routes by id either to a picker or to count.
     */
    private int[] clickViewIds = new int[]{R.id.gjj_nx_ll, R.id.gjj_ll_ll, R.id.gjj_js_btn};
    private List<BottomSelectedBean> nxList = new ArrayList<>();
    private List<BottomSelectedBean> llList = new ArrayList<>();
    private String dknx, dkll;

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        dkzeEt = view.findViewById(R.id.gjj_je_et);
        dknxTv = view.findViewById(R.id.gjj_nx_tv);
        dkllTv = view.findViewById(R.id.gjj_ll_tv);
        for (int id : clickViewIds) {
            view.findViewById(id).setOnClickListener(this);
        }
        // Terms are added from 30 down to 1, so the first option is 30年 with the value 30.
        for (int i = 30; i > 0; i--) {
            nxList.add(new BottomSelectedBean(i + "年", "" + i));
        }
        // Each rate option pairs a label with its percent value as a string, and each raised rate
        // is the 3.25 base times the named factor, for example 3.25 × 1.10 = 3.575.
        llList.add(new BottomSelectedBean("基准利率" + "(3.25%)", "3.25"));
        llList.add(new BottomSelectedBean("基准利率上浮10%" + "(3.575%)", "3.575"));
        llList.add(new BottomSelectedBean("基准利率上浮15%" + "(3.7375%)", "3.7375"));
        llList.add(new BottomSelectedBean("基准利率上浮20%" + "(3.9%)", "3.9"));
        llList.add(new BottomSelectedBean("基准利率上浮25%" + "(4.0625%)", "4.0625"));
        llList.add(new BottomSelectedBean("基准利率上浮30%" + "(4.225%)", "4.225"));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.gjj_nx_ll:
                selectedValue(nxList, dknxTv, 1);
                break;
            case R.id.gjj_ll_ll:
                selectedValue(llList, dkllTv, 2);
                break;
            case R.id.gjj_js_btn:
                count();
                break;
        }
    }

    private void count() {
        if (TextUtils.isEmpty(dkzeEt.getText().toString())) {
            showToast("请输入公积金金额");
            return;
        }
        if (TextUtils.isEmpty(dknx)) {
            showToast("请选择贷款年限");
            return;
        }
        if (TextUtils.isEmpty(dkll)) {
            showToast("请选择公积金利率");
            return;
        }
        // The amount is passed exactly as typed, because this method only checks that it is
        // non-empty.
        CalculateResultsActivity.goThis(getContext(), dkzeEt.getText().toString(), dknx, dkll);
    }

    /**
     * type chooses where the picked value is stored, 1 for the term and 2 for the rate, while the
     * label always shows the picked name.
     */
    private void selectedValue(List<BottomSelectedBean> list, TextView showView, int type) {
        // With no attached activity the tap is ignored and no dialog opens.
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
                        dkll = value;
                        break;
                }
            }
        });
        beanDialog.show();
    }

    @Override
    public int initLayout() {
        return R.layout.fragment_accumulation_fund;
    }
}
