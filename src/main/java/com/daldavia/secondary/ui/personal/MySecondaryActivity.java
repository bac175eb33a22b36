/*
 * Hosts the user's second-hand house listings as two fragments in a ViewPager.
 * SecondaryReleaseFragment is page 0 and SecondaryShelvesFragment is page 1, with a tab title and
 * an underline for each. Title clicks call setCurrentItem, and onPageSelected keeps exactly one
 * title in the selected color with only its underline visible, whether the page changed by tap or
 * by swipe.
 */
package com.daldavia.secondary.ui.personal;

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
import com.daldavia.secondary.ui.fragment.secondary.SecondaryReleaseFragment;
import com.daldavia.secondary.ui.fragment.secondary.SecondaryShelvesFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的二手房
 */

public class MySecondaryActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {
    private ViewPager secondaryVp;
    /**
     * Fbz is the tab for page 0 and Yxj the tab for page 1; Line1 and Line2 are their underlines,
     * in the same order.
     */
    private TextView secondaryTitleFbz, secondaryTitleYxj;
    private View secondaryTitleLine1, secondaryTitleLine2;
    /**
     * The unselected color is parsed from a fixed ARGB string, and the selected one is read from
     * the color_dd_blue resource; both are ready before the listener is attached.
     */
    private int testColorNormal;
    private int testColorSelected;

    @Override
    public int getLayout() {
        return R.layout.activity_my_secondary;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setTitleText("我的二手房");

        secondaryTitleFbz = findViewById(R.id.secondary_title_fbz);
        secondaryTitleYxj = findViewById(R.id.secondary_title_yxj);
        secondaryTitleLine1 = findViewById(R.id.secondary_title_line1);
        secondaryTitleLine2 = findViewById(R.id.secondary_title_line2);

        secondaryVp = findViewById(R.id.secondary_vp);

        secondaryTitleFbz.setOnClickListener(this);
        secondaryTitleYxj.setOnClickListener(this);

        testColorNormal = Color.parseColor("#FF101D37");
        testColorSelected = ContextCompat.getColor(this, R.color.color_dd_blue);

        // The adapter pages follow this list order, and onClick and onPageSelected assume index 0
        // and 1 match it. Reordering the list without changing both switches would mislabel the
        // tabs.
        List<Fragment> list = new ArrayList<>();
        list.add(new SecondaryReleaseFragment());
        list.add(new SecondaryShelvesFragment());

        MySecondaryFragmentAdapter secondaryFragmentAdapter = new MySecondaryFragmentAdapter(getSupportFragmentManager(), list);
        secondaryVp.setAdapter(secondaryFragmentAdapter);
        // The listener is attached after the adapter and is not fired for the initial page, so the
        // layout must supply the starting tab state.
        secondaryVp.addOnPageChangeListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only requests a page change; the visual tab update happens in onPageSelected once the
        // pager reports it.
        switch (v.getId()) {
            case R.id.secondary_title_fbz:
                secondaryVp.setCurrentItem(0);
                break;
            case R.id.secondary_title_yxj:
                secondaryVp.setCurrentItem(1);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Each case sets both titles and both lines, so the result does not depend on which tab
        // was selected before. For example, moving from 0 to 1 turns Yxj blue, Fbz normal, hides
        // Line1 and shows Line2.
        switch (position) {
            case 0:
                secondaryTitleFbz.setTextColor(testColorSelected);
                secondaryTitleYxj.setTextColor(testColorNormal);
                secondaryTitleLine1.setVisibility(View.VISIBLE);
                secondaryTitleLine2.setVisibility(View.GONE);
                break;
            case 1:
                secondaryTitleFbz.setTextColor(testColorNormal);
                secondaryTitleYxj.setTextColor(testColorSelected);
                secondaryTitleLine1.setVisibility(View.GONE);
                secondaryTitleLine2.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
