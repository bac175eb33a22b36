/*
 * A loan calculator that shows three calculator fragments in a ViewPager under a row of three tab
 * labels. Pages are ordered commercial, provident fund, combination, and onClick maps each label
 * to that page index. The tab highlight changes only in onPageSelected, so swiping and tapping
 * update the underline and the label colours the same way.
 */
package com.daldavia.secondary.ui.home;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.daldavia.secondary.R;
import com.daldavia.secondary.adapter.MySecondaryFragmentAdapter;
import com.daldavia.secondary.base.BaseActivity;
import com.daldavia.secondary.ui.fragment.home.AccumulationFundFragment;
import com.daldavia.secondary.ui.fragment.home.BusinessFragment;
import com.daldavia.secondary.ui.fragment.home.CombinationFragment;

import java.util.ArrayList;
import java.util.List;

public class CalculateActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {

    private ViewPager calculateVp;
    private TextView calculateGjjTv, calculateSyTv, calculateZhTv;
    private View gjjLine, syLine, zhLine;

    /**
     * Label colours for unselected and selected tabs, resolved once in init and reused on every
     * page change.
     */
    private int testColorNormal, testColorSelected;

    @Override
    public int getLayout() {
        return R.layout.activity_calculate;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setTitleText("贷款计算器");
        calculateGjjTv = findViewById(R.id.calculate_gjj_tv);
        calculateSyTv = findViewById(R.id.calculate_sy_tv);
        calculateZhTv = findViewById(R.id.calculate_zh_tv);
        calculateVp = findViewById(R.id.calculate_vp);
        gjjLine = findViewById(R.id.calculate_gjj_line);
        syLine = findViewById(R.id.calculate_sy_line);
        zhLine = findViewById(R.id.calculate_zh_line);

        calculateGjjTv.setOnClickListener(this);
        calculateSyTv.setOnClickListener(this);
        calculateZhTv.setOnClickListener(this);

        testColorNormal = Color.parseColor("#FF101D37");
        testColorSelected = ContextCompat.getColor(this, R.color.color_dd_blue);
        // Called last, because initData attaches the page listener that uses the views and colours
        // set above.
        initData();
    }

    @Override
    public void onClick(View v) {
        //页面顺序：0 商业贷款，1 公积金贷款，2 组合贷款
        switch (v.getId()) {
            case R.id.calculate_gjj_tv:
                // The provident-fund label maps to page 1, not 0, because the commercial page
                // comes first.
                calculateVp.setCurrentItem(1);
                break;
            case R.id.calculate_sy_tv:
                calculateVp.setCurrentItem(0);
                break;
            case R.id.calculate_zh_tv:
                calculateVp.setCurrentItem(2);
                break;
        }
    }

    private void initData() {
        List<Fragment> list = new ArrayList<>();
        list.add(new BusinessFragment());
        list.add(new AccumulationFundFragment());
        list.add(new CombinationFragment());
        // The order of list sets the page indices used in onClick and onPageSelected.
        calculateVp.setAdapter(new MySecondaryFragmentAdapter(getSupportFragmentManager(), list));
        calculateVp.addOnPageChangeListener(this);
        // With three pages, a limit of 3 keeps all fragments alive, so values entered in one
        // calculator stay there when the user switches pages.
        calculateVp.setOffscreenPageLimit(3);
    }

    /**
     * Required by the listener interface; no work is needed while scrolling.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Each case shows exactly one underline and colours exactly one label. The listener is
        // added after the adapter, so this is not called for the initial page 0, and the starting
        // highlight has to come from the layout.
        switch (position) {
            case 0:
                gjjLine.setVisibility(View.GONE);
                syLine.setVisibility(View.VISIBLE);
                zhLine.setVisibility(View.GONE);
                calculateGjjTv.setTextColor(testColorNormal);
                calculateSyTv.setTextColor(testColorSelected);
                calculateZhTv.setTextColor(testColorNormal);
                break;
            case 1:
                gjjLine.setVisibility(View.VISIBLE);
                syLine.setVisibility(View.GONE);
                zhLine.setVisibility(View.GONE);
                calculateGjjTv.setTextColor(testColorSelected);
                calculateSyTv.setTextColor(testColorNormal);
                calculateZhTv.setTextColor(testColorNormal);
                break;
            case 2:
                gjjLine.setVisibility(View.GONE);
                syLine.setVisibility(View.GONE);
                zhLine.setVisibility(View.VISIBLE);
                calculateGjjTv.setTextColor(testColorNormal);
                calculateSyTv.setTextColor(testColorNormal);
                calculateZhTv.setTextColor(testColorSelected);
                break;
        }
    }

    /**
     * Required by the interface and left empty; scroll-state changes do not affect the tabs.
     */
    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
