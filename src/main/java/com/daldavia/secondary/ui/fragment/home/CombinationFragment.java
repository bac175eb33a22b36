/*
 * Gathers two loan parts, named sd and gjj here, each with a typed amount plus a term and a rate
 * picked from bottom dialogs, and passes them as strings to CalculateResultsActivity.goThisZH.
 * initView fills one term list that both term rows share, plus a rate list for each part. A row
 * tap goes through onClick to selectedValue, whose dialog callback stores the picked value in one
 * of four String fields chosen by a type code. The button runs count, which stops at the first
 * missing input.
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

/**
 * 组合贷款计算器
 */
public class CombinationFragment extends BaseFragment implements View.OnClickListener {
    private TextView gjjnxTv, gjjllTv, sdnxTv, sdllTv;
    private EditText gjjEt, sdEt;
    /**
     * Each id here gets this fragment as its click listener in initView. onClick needs a case for
     * each of them, and the four row ids map to type codes 2 to 5.
     */
    private int[] clickViewIds  = new int[]{
            R.id.zh_gjj_nx_ll,
            R.id.zh_gjj_ll_ll,
            R.id.zh_sd_nx_ll,
            R.id.zh_sd_ll_ll,
            R.id.zh_btn
    };

    @Override
    public int initLayout() {
        return R.layout.fragment_combination;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        gjjnxTv = view.findViewById(R.id.zh_gjj_nx_tv);
        gjjllTv = view.findViewById(R.id.zh_gjj_ll_tv);
        sdnxTv = view.findViewById(R.id.zh_sd_nx_tv);
        sdllTv = view.findViewById(R.id.zh_sd_ll_tv);

        gjjEt = view.findViewById(R.id.zh_gjj_et);
        sdEt = view.findViewById(R.id.zh_sd_et);

        for (int i : clickViewIds) {
            view.findViewById(i).setOnClickListener(this);
        }

        // Terms run from 30 down to 1, so the dialog lists "30年" first. Each bean's value is the
        // bare number, such as "30", and that is what the term fields store.
        for (int i=30;i>0;i--) nxList.add(new BottomSelectedBean(i+"年",i+""));

        // Each label shows its rate, and the value is that rate as a plain percentage string.
        // Every step is a multiple of the first rate, for example 3.25 × 1.10 = 3.575 and 3.25 ×
        // 1.30 = 4.225.
        gjjllList.add(new BottomSelectedBean("基准利率(3.25%)","3.25"));
        gjjllList.add(new BottomSelectedBean("基准利率上浮10%(3.575%)","3.575"));
        gjjllList.add(new BottomSelectedBean("基准利率上浮15%(3.7375%)","3.7375"));
        gjjllList.add(new BottomSelectedBean("基准利率上浮20%(3.9%)","3.9"));
        gjjllList.add(new BottomSelectedBean("基准利率上浮25%(4.0625%)","4.0625"));
        gjjllList.add(new BottomSelectedBean("基准利率上浮30%(4.225%)","4.225"));

        // This list is built around 4.9 in steps of 5% (0.245 each): it starts at 4.9 × 0.9 = 4.41
        // and ends at 4.9 × 1.40 = 6.86.
        sdllList.add(new BottomSelectedBean("基准利率9折(4.41%)","4.41"));
        sdllList.add(new BottomSelectedBean("基准利率95折(4.655%)","4.655"));
        sdllList.add(new BottomSelectedBean("基准利率(4.9%)","4.9"));
        sdllList.add(new BottomSelectedBean("基准利率上浮5%(5.145%)","5.145"));
        sdllList.add(new BottomSelectedBean("基准利率上浮10%(5.39%)","5.39"));
        sdllList.add(new BottomSelectedBean("基准利率上浮15%(5.635%)","5.635"));
        sdllList.add(new BottomSelectedBean("基准利率上浮20%(5.88%)","5.88"));
        sdllList.add(new BottomSelectedBean("基准利率上浮25%(6.125%)","6.125"));
        sdllList.add(new BottomSelectedBean("基准利率上浮30%(6.37%)","6.37"));
        sdllList.add(new BottomSelectedBean("基准利率上浮35%(6.615%)","6.615"));
        sdllList.add(new BottomSelectedBean("基准利率上浮40%(6.86%)","6.86"));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.zh_gjj_nx_ll:
                selectedValue(nxList,gjjnxTv,2);
                break;
            case R.id.zh_gjj_ll_ll:
                selectedValue(gjjllList,gjjllTv,3);
                break;
            case R.id.zh_sd_nx_ll:
                selectedValue(nxList,sdnxTv,4);
                break;
            case R.id.zh_sd_ll_ll:
                selectedValue(sdllList,sdllTv,5);
                break;
            case R.id.zh_btn:
                count();
                break;
            default:
        }
    }

    private void count(){
        // The checks run in a fixed order and only the first gap is reported. The selection fields
        // stay null until a choice is made, and TextUtils.isEmpty treats null as empty, so an
        // untouched row is caught here.
        if (TextUtils.isEmpty(sdEt.getText().toString())){
            showToast("请输入商贷金额");
            return;
        }

        if (TextUtils.isEmpty(sdnx)){
            showToast("请选择商贷年限");
            return;
        }

        if (TextUtils.isEmpty(sdll)){
            showToast("请选择商贷利率");
            return;
        }

        if (TextUtils.isEmpty(gjjEt.getText().toString())){
            showToast("请输入公积金金额");
            return;
        }

        if (TextUtils.isEmpty(gjjnx)){
            showToast("请选择公积金年限");
            return;
        }

        if (TextUtils.isEmpty(gjjll)){
            showToast("请选择公积金利率");
            return;
        }

        // The amounts go through as the raw text that was typed; this class does no parsing or
        // range check.
        CalculateResultsActivity.goThisZH(getContext(),
                sdEt.getText().toString(),sdnx,sdll,
                gjjEt.getText().toString(),gjjnx,gjjll);
    }





    /**
     * Field initializers run while the object is being constructed, so these lists exist before
     * initView fills them, even though they are declared below the methods.
     */
    private List<BottomSelectedBean>nxList = new ArrayList<>();
    private List<BottomSelectedBean>gjjllList = new ArrayList<>();
    private List<BottomSelectedBean>sdllList = new ArrayList<>();

    private String gjjnx,gjjll,sdnx,sdll;

    private void selectedValue(List<BottomSelectedBean>list,final TextView showView,final int type){
        if (activity==null)return;
        BottomBeanDialog dialog = new BottomBeanDialog(activity, list);
        dialog.setListViewItemListener(new BottomBeanDialog.NavSelectBeanListener() {
            @Override
            public void onNavItemSelectListener(String content, String value) {
                // The label goes to the row's TextView and the value goes to a field. A type
                // outside 2 to 5 would update only the label.
                showView.setText(content);
                switch (type){
                    case 2:
                        gjjnx = value;
                        break;
                    case 3:
                        gjjll = value;
                        break;
                    case 4:
                        sdnx = value;
                        break;
                    case 5:
                        sdll = value;
                        break;
                }
            }
        });
        dialog.show();
    }
}
