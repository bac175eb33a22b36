/*
 * Lists second-hand house listings page by page in a pull-to-refresh list, filtered by the stored
 * city id and the text in the top search view. init wires the views, reads cached filter options
 * and stored coordinates, starts a location request that stops after its first fix, and loads page
 * 1 with a loading dialog. Refresh and load-more both go through getListPost, whose callback
 * shares the page counter and item list with them. Tapping either filter bar collapses the app
 * bar, and onOffsetChanged shows a toast once the collapse completes.
 */
package com.daldavia.secondary.ui.secondary;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.daldavia.mylibrary.dialog.LoadingDialogUtils;
import com.daldavia.mylibrary.utils.SharedPreferencesUtil;
import com.daldavia.mylibrary.utils.http.HTTPUtils;
import com.daldavia.secondary.R;
import com.daldavia.secondary.constant.MyUrl;
import com.daldavia.secondary.adapter.SecondaryRvAdapter;
import com.daldavia.secondary.base.BaseActivity;
import com.daldavia.secondary.bean.req.SecondaryListReq;
import com.daldavia.secondary.bean.res.ScreeningRes;
import com.daldavia.secondary.bean.res.SecondaryListRes;
import com.daldavia.secondary.constant.MyConstant;
import com.daldavia.secondary.utils.AddressUtil;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class SecondaryNewActivity extends BaseActivity implements OnRefreshLoadMoreListener, View.OnClickListener, AppBarLayout.OnOffsetChangedListener {

    private AppBarLayout mAppBarLayout;
    /**
     * Items from every loaded page, cleared when a page-1 response arrives.
     */
    private List<SecondaryListRes.QueryBean> list = new ArrayList<>();
    private SecondaryListReq listReq = new SecondaryListReq();
    /**
     * 1-based page of the current request; it is stepped back when a later page fails.
     */
    private int page = 1;
    private SmartRefreshLayout refreshLayout;
    private SecondaryRvAdapter adapter;
    private TextView secondaryTv;
    private ScreeningRes screeningRes;
    private String latitude;
    private String longitude;
    private LocationClient client;

    /**
     * Set by a filter tap and consumed the first time the app bar reaches full collapse, so the
     * toast appears once per tap.
     */
    private boolean needShow;
    @Override
    public void init(Bundle savedInstanceState) {
        RecyclerView secondaryRv = findViewById(R.id.secondary_rv);
        secondaryTv = findViewById(R.id.secondary_top_tv);
        refreshLayout = findViewById(R.id.sec_refreshLayout);
        mAppBarLayout = findViewById(R.id.appbar_layout);
        mAppBarLayout.addOnOffsetChangedListener(this);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        findViewById(R.id.secondary_lv_qu_ll).setOnClickListener(this);
        findViewById(R.id.secondary_lv_jg_ll).setOnClickListener(this);
        adapter = new SecondaryRvAdapter(this);
        secondaryRv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        secondaryRv.setAdapter(adapter);
        // Filter options parsed from JSON cached in preferences.
        screeningRes = HTTPUtils.getGson().fromJson(SharedPreferencesUtil.getPrefString("com.daldavia.secondary.constant.SYS_DB", ""), ScreeningRes.class);
        latitude = SharedPreferencesUtil.getPrefString("com.daldavia.secondary.constant.DW_USER_LA", "0.0");
        longitude = SharedPreferencesUtil.getPrefString("com.daldavia.secondary.constant.DW_USER_LO", "0.0");
        client = AddressUtil.initLocationOption(this, new AddressUtil.MyLocationListener() {
            @Override

            public void onReceiveLocation(BDLocation location) {
                super.onReceiveLocation(location);

                // The client is stopped on the first fix, so coordinates are taken only once.
                // Values that are not positive are stored as 0.
                if (client != null) {
                    client.stop();
                    client = null;
                }
                latitude = location.getLatitude() > 0 ? String.valueOf(location.getLatitude()) : "0";
                longitude = location.getLongitude() > 0 ? String.valueOf(location.getLongitude()) : "0";
            }
        });
        listReq.setCityId(SharedPreferencesUtil.getPrefString("com.daldavia.secondary.constant.CITY_ID", "10"));
        listReq.setFlag("0");
        getListPost(true);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_secondary_new;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Load-more advances the page before requesting, while refresh resets it to 1. Neither of
        // them shows the loading dialog.
        page++;
        getListPost(false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        getListPost(false);
    }

    private void getListPost(boolean showLoading) {
        if (showLoading) {
            LoadingDialogUtils.getInstance().startLoadingDialog(this);
        }
        listReq.setPage(page);
        listReq.setKeyword(secondaryTv.getText().toString());
        // The search analytics event is sent only for a first-page request that has a keyword,
        // tagged with the stored user phone or a shared default value.
        if (page == 1 && !TextUtils.isEmpty(secondaryTv.getText())) {
            MobclickAgent.onEvent(getApplicationContext(), "maifang_search", SharedPreferencesUtil.getPrefString("com.daldavia.burningrate.USER_TEL", MyConstant.SHARE_SDK_CUSTOM_VALUE));
        }
        HTTPUtils.getInstance().post(this, listReq, MyUrl.HAND_ROOM_LIST, new HTTPUtils.MyHttpCallback() {
            @Override
            public void onSuccessful(int i, String s) {
                if (i == 1) {
                    SecondaryListRes res = HTTPUtils.getGson().fromJson(s, SecondaryListRes.class);
                    // A first page replaces the list and decides whether load-more stays
                    // available: fewer than 10 items, for example 7, disables it. Later pages
                    // never change that setting.
                    if (page == 1) {
                        list.clear();
                        refreshLayout.setEnableLoadMore(res.getQuery() != null && res.getQuery().size() >= 10);
                    }
                    if (res.getQuery() != null) {
                        list.addAll(res.getQuery());
                    }
                    adapter.setList(list);
                } else {
                    // On failure a page above 1 is stepped back, so the next load-more asks for
                    // the same page again; for example, a failure on page 3 leaves page at 2.
                    if (page > 1) {
                        page--;
                    }
                    showToast(s);
                }
            }

            @Override
            public void onError(int i, String t) {
                if (page > 1) {
                    page--;
                }
                showToast(t);
            }

            @Override
            public void onFinished() {
                // Both finish calls and the dismiss run whichever gesture or path started the
                // request.
                LoadingDialogUtils.getInstance().dismissLoadingDialog();
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.secondary_lv_jg_ll:
                // Both filter bars collapse the app bar with animation and arm needShow.
                mAppBarLayout.setExpanded(false, true);
                needShow=true;
                break;
            case R.id.secondary_lv_qu_ll:
                mAppBarLayout.setExpanded(false, true);
                needShow=true;
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The location client is stopped here in case no fix arrived before the screen closed.
        if (client != null) {
            client.stop();
            client = null;
        }
        super.onDestroy();
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        // The offset is 0 when expanded and grows negative while collapsing. Full collapse is
        // reached when its magnitude hits the total scroll range, for example -300 with a range of
        // 300.
        if(Math.abs(i)>=appBarLayout.getTotalScrollRange()){
            if(needShow){
                Toast.makeText(this,"弹框",Toast.LENGTH_SHORT).show();
                needShow=false;
            }
        }
    }
}
