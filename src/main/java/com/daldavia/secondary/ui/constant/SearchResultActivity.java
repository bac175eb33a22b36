/*
 * Shows search results in three swipeable tabs, backed by SearchSecFragment, SearchRentalFragment
 * and SearchNewHouseFragment, under a bar that displays the search term. The launching intent
 * supplies the starting type and either a keyword or a query bean, and getSearchIntent exposes
 * that same intent. Swiping keeps searchType in step with the visible tab. Tapping the term bar
 * hands the current type and text back to the caller and closes the screen.
 */
package com.daldavia.secondary.ui.constant;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.daldavia.secondary.R;
import com.daldavia.secondary.adapter.SearchFragmentAdapter;
import com.daldavia.secondary.base.BaseActivity;
import com.daldavia.secondary.bean.res.SearchKeyRes;
import com.daldavia.secondary.ui.fragment.search.SearchNewHouseFragment;
import com.daldavia.secondary.ui.fragment.search.SearchRentalFragment;
import com.daldavia.secondary.ui.fragment.search.SearchSecFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe:搜索结果页
 */
public class SearchResultActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {
    private TextView searchValueTv;
    /**
     * One-based search type; starts at 1 and is later overwritten by the launching intent and by
     * page changes.
     */
    private int searchType = 1;
    private Intent intent;

    @Override
    public int getLayout() {
        return R.layout.activity_search_result;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        findViewById(R.id.search_result_top_tv).setOnClickListener(this);
        findViewById(R.id.search_result_title_back).setOnClickListener(this);
        searchValueTv = findViewById(R.id.search_result_top_tv);
        ViewPager viewPager = findViewById(R.id.search_result_vp);
        TabLayout tabLayout = findViewById(R.id.search_result_tab_layout);
        viewPager.addOnPageChangeListener(this);

        intent = getIntent();
        if (null != intent) {
            searchType = intent.getIntExtra("searchType", 1);
            String keyword = intent.getStringExtra("keyword");
            SearchKeyRes.QueryBean bean = (SearchKeyRes.QueryBean) intent.getSerializableExtra("bean");
            // A non-empty keyword takes precedence over the bean's name; if neither is present,
            // the bar keeps its layout text.
            if (!TextUtils.isEmpty(keyword)) {
                searchValueTv.setText(keyword);
            } else if (null != bean) {
                searchValueTv.setText(bean.getName());
            }
        }

        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new SearchSecFragment());
        fragmentList.add(new SearchRentalFragment());
        fragmentList.add(new SearchNewHouseFragment());
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setAdapter(new SearchFragmentAdapter(getSupportFragmentManager(), fragmentList));
        // A limit of 2 with three pages keeps every fragment alive, so switching tabs does not
        // recreate them.
        viewPager.setOffscreenPageLimit(2);
        // Maps the one-based type to a tab index: type 2 opens index 1, and type 1 or any unlisted
        // value opens index 0.
        switch (searchType) {
            case 2:
                viewPager.setCurrentItem(1);
                break;
            case 3:
                viewPager.setCurrentItem(3);
                break;
            default:
                viewPager.setCurrentItem(0);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_result_top_tv:
                // Returns result code 20121 with the current type and bar text, then closes.
                setResult(20121, new Intent().putExtra("type", searchType).putExtra("keyword", searchValueTv.getText().toString()));
                finish();
                break;
            case R.id.search_result_title_back:
                finish();
                break;
            default:
                break;
        }
    }

    public Intent getSearchIntent() {
        return intent;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Converts the page index to the one-based type; for example, index 2 gives 3, so the
        // value returned on a bar tap follows the last tab shown.
        searchType = position + 1;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
