/*
 * Shows a new-house home screen: a banner header with four shortcut buttons above a paged list of
 * house entries. init builds the header, attaches the adapter, and starts the banner request and
 * the first list request, which run independently. The page field is shared by the pull gestures
 * and the list callbacks: refresh sets it to 1, load-more raises it, and a failed request lowers
 * it again. Rows gather in list, which feeds both the adapter and the item-click lookup.
 */
package com.daldavia.secondary.ui.houses;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.daldavia.mylibrary.banner.Banner;
import com.daldavia.mylibrary.banner.Transformer;
import com.daldavia.mylibrary.banner.listener.OnBannerListener;
import com.daldavia.mylibrary.dialog.LoadingDialogUtils;
import com.daldavia.mylibrary.utils.SharedPreferencesUtil;
import com.daldavia.mylibrary.utils.http.HTTPUtils;
import com.daldavia.secondary.R;
import com.daldavia.secondary.constant.MyUrl;
import com.daldavia.secondary.adapter.NewHouseListAdapter;
import com.daldavia.secondary.base.BaseActivity;
import com.daldavia.secondary.bean.res.HomeAdvRes;
import com.daldavia.secondary.bean.res.NewHouseListRes;
import com.daldavia.secondary.constant.MyConstant;
import com.daldavia.secondary.ui.constant.SearchActivity;
import com.daldavia.secondary.widget.NewHouseGlideImageLoader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewHouseMainActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, OnRefreshLoadMoreListener {

    /**
     * 1-based number of the list page most recently requested; it changes before each request so
     * the callbacks can tell a first page from an appended one.
     */
    private int page = 1;
    private TextView titleTv;
    private ImageView titleDeleteIv;
    private Banner banner;
    private SmartRefreshLayout refreshLayout;

    /**
     * All loaded rows in display order; page 1 replaces the contents and later pages append, and
     * onItemClick indexes into it.
     */
    private List<NewHouseListRes.QueryBean> list = new ArrayList<>();
    private NewHouseListAdapter adapter;
    /**
     * Last banner response, kept after the images are handed to the banner.
     */
    HomeAdvRes advRes;

    @Override
    public void init(Bundle savedInstanceState) {
        titleTv = (TextView) findViewById(R.id.new_house_main_et);
        ListView listView = (ListView) findViewById(R.id.new_house_main_lv);
        titleDeleteIv = (ImageView) findViewById(R.id.new_house_main_title_delete);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.new_house_main_refresh_layout);
        titleTv.setOnClickListener(this);
        titleDeleteIv.setOnClickListener(this);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        findViewById(R.id.new_house_main_title_back).setOnClickListener(this);
        // Inflated without a parent because the ListView owns it as a header; addHeaderView is
        // called before setAdapter, which older platform versions require.
        View headView = LayoutInflater.from(this).inflate(R.layout.view_new_house_main_top, null);
        banner = (Banner) headView.findViewById(R.id.new_house_main_banner);
        headView.findViewById(R.id.new_house_main_all).setOnClickListener(this);
        headView.findViewById(R.id.new_house_main_ask).setOnClickListener(this);
        headView.findViewById(R.id.new_house_main_sale).setOnClickListener(this);
        headView.findViewById(R.id.new_house_main_help).setOnClickListener(this);
        banner.setBannerStyle(1);//设置指示器
        banner.setImageLoader(new NewHouseGlideImageLoader());//设置图片加载器
        banner.setBannerAnimation(Transformer.Default);//设置图片动画效果
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
            }
        });
        banner.isAutoPlay(true);//设置自动轮播，默认为true
        banner.setDelayTime(3000);//设置轮播时间
        banner.setIndicatorGravity(6);//设置指示器位置（当banner模式中有指示器时）
        // Started here with no images; getBannerData supplies the images later and starts it
        // again.
        banner.start();//banner设置方法全部调用完毕时最后调用
        adapter = new NewHouseListAdapter(this);
        listView.addHeaderView(headView);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        // Only the initial list load shows the blocking dialog; the banner request runs alongside
        // it without one.
        getBannerData();
        getListData(true);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // the list has a header view, so item positions are shifted by one
        int realPosition = position - 1;
        // With the header at position 0, a tap on the header gives -1 and is ignored, and position
        // 1 maps to list index 0.
        if (realPosition < list.size() && realPosition >= 0) {
            NewHouseDetailsActivity.goThis(this, String.valueOf(list.get(realPosition).getId()));
        }
    }

    @Override
    public int getLayout() {
        return R.layout.activity_new_house_main;
    }

    @Override
    public void onClick(View v) {
        // One handler serves the title-bar views and the header buttons, told apart by view id.
        switch (v.getId()) {
            case R.id.new_house_main_all:
                startActivity(new Intent(NewHouseMainActivity.this, NewHouseListActivity.class));
                break;
            case R.id.new_house_main_ask:
                startActivity(new Intent(NewHouseMainActivity.this, NewHouseConsultantListActivity.class));
                break;
            case R.id.new_house_main_sale:
                showToast("暂未开放");
                break;
            case R.id.new_house_main_help:
                // Records an analytics event whose value is a stored preference, or the shared
                // constant when that preference is unset.
                MobclickAgent.onEvent(getApplicationContext(), "newhouse_helpmesearchHouse", SharedPreferencesUtil.getPrefString("com.daldavia.burningrate.USER_TEL", MyConstant.SHARE_SDK_CUSTOM_VALUE));
                startActivity(new Intent(NewHouseMainActivity.this, NewFindHouse1Activity.class));
                break;
            case R.id.new_house_main_title_delete:
                // Clears the search text and hides the clear icon together so they stay in step.
                titleTv.setText("");
                titleDeleteIv.setVisibility(View.GONE);
                break;
            case R.id.new_house_main_title_back:
                finish();
                break;
            case R.id.new_house_main_et:
                Intent intent = new Intent(this, SearchActivity.class);
                // The search screen reads these extras to choose its mode; 3 is passed through as
                // given.
                intent.putExtra("searchType", 3);
                intent.putExtra("isFromHome", true);
                startActivity(intent);
                break;
        }
    }

    /**
     * isNeedDialog is true only for the first load; refresh and load-more pass false because the
     * pull layout shows its own indicator.
     */
    private void getListData(boolean isNeedDialog) {
        if (isNeedDialog) {
            LoadingDialogUtils.getInstance().startLoadingDialog(this);
        }
        Map<String, String> params = new HashMap<>();
        // City comes from preferences, falling back to "10" when none is stored; the current page
        // goes with it.
        params.put("city_id", SharedPreferencesUtil.getPrefString("com.daldavia.secondary.constant.CITY_ID", "10"));
        params.put("page", String.valueOf(page));
        HTTPUtils.getInstance().post(this, params, MyUrl.NEW_HOUSE_LIST_NEW, new HTTPUtils.MyHttpCallback() {
            @Override
            public void onSuccessful(int state, String response) {
                // Only state 1 is parsed as data; for any other state the response text is shown
                // as a toast.
                if (state == 1) {
                    NewHouseListRes res = HTTPUtils.getGson().fromJson(response, NewHouseListRes.class);
                    // Clearing on page 1 lets a pull-to-refresh replace the rows instead of
                    // appending duplicates.
                    if (page == 1) {
                        list.clear();
                    }
                    list.addAll(res.getQuery());
                    hintNoDataAndNoNetwork();
                    adapter.setHouseList(list);
                } else {
                    // Undoes the increment from onLoadMore so the next pull asks for the same page
                    // again, e.g. a failed page 3 sets page back to 2 and the next pull requests 3
                    // once more; page never drops below 1.
                    if (page > 1) {
                        page--;
                    }
                    showToast(response);
                }
            }

            @Override
            public void onError(int state, String errorMsg) {
                if (page > 1) {
                    page--;
                }
                showToast(errorMsg);
            }

            @Override
            public void onFinished() {
                // Both indicators are finished because this one method serves both gestures, and
                // the dialog is dismissed whether or not it was shown.
                LoadingDialogUtils.getInstance().dismissLoadingDialog();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * Fetches banner images for the stored city with a GET; on a non-1 state or an error, the
     * banner keeps whatever images it already had.
     */
    private void getBannerData() {
        Map<String, String> params = new HashMap<>();
        params.put("city_id", SharedPreferencesUtil.getPrefString("com.daldavia.secondary.constant.CITY_ID", "10"));
        HTTPUtils.getInstance().get(this, MyUrl.NEW_HOUSE_ADV, params, new HTTPUtils.MyHttpCallback() {
            @Override
            public void onSuccessful(int state, String response) {
                if (state == 1) {
                    advRes = HTTPUtils.getGson().fromJson(response, HomeAdvRes.class);
                    banner.setImages(advRes.getQuery());
                    banner.start();//banner设置方法全部调用完毕时最后调用
                }
            }

            @Override
            public void onError(int state, String errorMsg) {

            }
        });
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Advanced before the request; the failure paths in getListData roll it back.
        page++;
        getListData(false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resetting to 1 makes a successful response clear the list before adding the new rows.
        page = 1;
        getListData(false);
    }
}
