/*
 * Shows two browsing-history lists, one per page of a ViewPager, under a pair of title tabs.
 * Tapping a tab moves the pager, and each page change, whether by tap or by swipe, recolours the
 * tabs and shows the underline beneath the selected one; the scroll callbacks are left empty.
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
import com.daldavia.secondary.ui.fragment.user.RentalHistoryListFragment;
import com.daldavia.secondary.ui.fragment.user.SecHistoryListFragment;

import java.util.ArrayList;
import java.util.List;

public class BrowsingHistoryListActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {

    private TextView titleSecTv;
    private TextView titleRentalTv;
    private View titleLine1;
    private View titleLine2;
    private ViewPager secondaryVp;
    /**
     * Text colours for the unselected and selected tab, filled in init before any page change can
     * read them.
     */
    private int testColorNormal;
    private int testColorSelected;

    @Override
    public int getLayout() {
        return R.layout.activity_browsing_history_list;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setTitleText("浏览记录");
        titleSecTv = findViewById(R.id.browsing_history_title_sec);
        titleRentalTv = findViewById(R.id.browsing_history_title_rental);
        titleLine1 = findViewById(R.id.browsing_history_title_line1);
        titleLine2 = findViewById(R.id.browsing_history_title_line2);
        secondaryVp = findViewById(R.id.browsing_history_vp);

        titleSecTv.setOnClickListener(this);
        titleRentalTv.setOnClickListener(this);

        testColorNormal = Color.parseColor("#FF101D37");
        testColorSelected = ContextCompat.getColor(this, R.color.color_dd_blue);

        // List order fixes the page indices: 0 is SecHistoryListFragment, paired with titleSecTv
        // and titleLine1, and 1 is RentalHistoryListFragment, paired with titleRentalTv and
        // titleLine2; onClick and onPageSelected rely on this order.
        List<Fragment> mFragments = new ArrayList<>();
        mFragments.add(new SecHistoryListFragment());
        mFragments.add(new RentalHistoryListFragment());
        MySecondaryFragmentAdapter secondaryFragmentAdapter = new MySecondaryFragmentAdapter(getSupportFragmentManager(), mFragments);
        secondaryVp.setAdapter(secondaryFragmentAdapter);
        // The listener is added after the adapter, so the highlight shown for the first page comes
        // from the layout's own settings until the first page change.
        secondaryVp.addOnPageChangeListener(this);
    }

    @Override
    public void onClick(View v) {
        // Moving the pager here also fires onPageSelected, which updates the tab styling.
        switch (v.getId()) {
            case R.id.browsing_history_title_rental:
                secondaryVp.setCurrentItem(1);
                break;
            case R.id.browsing_history_title_sec:
                secondaryVp.setCurrentItem(0);
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Only positions 0 and 1 exist; each case sets both tabs and both lines, so no earlier
        // styling survives a change.
        switch (position) {
            case 0:
                titleSecTv.setTextColor(testColorSelected);
                titleRentalTv.setTextColor(testColorNormal);
                titleLine1.setVisibility(View.VISIBLE);
                titleLine2.setVisibility(View.GONE);
                break;
            case 1:
                titleSecTv.setTextColor(testColorNormal);
                titleRentalTv.setTextColor(testColorSelected);
                titleLine1.setVisibility(View.GONE);
                titleLine2.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

}
