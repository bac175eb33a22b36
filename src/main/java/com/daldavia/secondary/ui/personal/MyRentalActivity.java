/*
 * Shows two rental fragments in a ViewPager, RentalReleaseFragment at page 0 and
 * RentalShelvesFragment at page 1, under two tab titles. Tapping a title only moves the pager. The
 * page-change callback then recolors the titles and shows the selected tab's underline, so taps
 * and swipes both update the tabs through onPageSelected.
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
import com.daldavia.secondary.ui.fragment.rental.RentalReleaseFragment;
import com.daldavia.secondary.ui.fragment.rental.RentalShelvesFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的出租房
 */

public class MyRentalActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {
    /**
     * saleTv is the tab for page 0 and soldTv the tab for page 1; line1 and line2 are their
     * underlines, in the same order.
     */
    private TextView saleTv, soldTv;
    private View line1, line2;
    private ViewPager rentalVp;
    /**
     * Both colors are set in init before any page change can fire: the normal one from a fixed
     * ARGB string, the selected one from a color resource.
     */
    private int testColorNormal;
    private int testColorSelected;

    @Override
    public int getLayout() {
        return R.layout.activity_my_rental;
    }

    @Override
    public void init(Bundle savedInstanceState) {

        setTitleText("我的出租房");

        saleTv = findViewById(R.id.rental_title_fbz);
        soldTv = findViewById(R.id.rental_title_yxj);
        line1 = findViewById(R.id.rental_title_line1);
        line2 = findViewById(R.id.rental_title_line2);

        rentalVp = findViewById(R.id.rental_vp);

        saleTv.setOnClickListener(this);
        soldTv.setOnClickListener(this);

        testColorNormal = Color.parseColor("#FF101D37");
        testColorSelected = ContextCompat.getColor(this, R.color.color_dd_blue);

        // The order of this list fixes the page indices that onClick and onPageSelected use. A new
        // page needs a case in both methods.
        List<Fragment> list = new ArrayList<>();
        list.add(new RentalReleaseFragment());
        list.add(new RentalShelvesFragment());

        MySecondaryFragmentAdapter rentalFragmentAdapter = new MySecondaryFragmentAdapter(getSupportFragmentManager(), list);
        rentalVp.setAdapter(rentalFragmentAdapter);
        // onPageSelected is not called for the starting page, so the tabs' first look comes from
        // the layout until the page first changes.
        rentalVp.addOnPageChangeListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rental_title_fbz:
                rentalVp.setCurrentItem(0);
                break;
            case R.id.rental_title_yxj:
                rentalVp.setCurrentItem(1);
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
        // Positions other than 0 and 1 leave the tab colors and underlines untouched.
        switch (position) {
            case 0:
                saleTv.setTextColor(testColorSelected);
                soldTv.setTextColor(testColorNormal);
                line1.setVisibility(View.VISIBLE);
                line2.setVisibility(View.GONE);
                break;
            case 1:
                soldTv.setTextColor(testColorSelected);
                saleTv.setTextColor(testColorNormal);
                line1.setVisibility(View.GONE);
                line2.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
