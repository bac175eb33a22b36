/*
 * Shows a paged list of trades from either the sell or buy order endpoint, chosen by the "title"
 * extra. One page counter is shared by refresh, load-more, the retry views and the HTTP callback.
 * Refresh resets it to 1, load-more increments it, and a failed load-more steps it back so the
 * next try asks for the same page. Page 1 replaces the rows, later pages append to them, and
 * tapping a row opens TradingDetailsActivity with that row's id.
 */
package com.daldavia.secondary.ui.personal;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.daldavia.mylibrary.dialog.LoadingDialogUtils;
import com.daldavia.mylibrary.utils.MyTools;
import com.daldavia.mylibrary.utils.http.HTTPUtils;
import com.daldavia.secondary.R;
import com.daldavia.secondary.constant.MyUrl;
import com.daldavia.secondary.adapter.MyTradingLvAdapter;
import com.daldavia.secondary.base.BaseTitleActivity;
import com.daldavia.secondary.bean.res.MyTradingRes;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 交易
 */
public class MyTradingListActivity extends BaseTitleActivity implements AdapterView.OnItemClickListener, OnRefreshLoadMoreListener {
    private MyTradingLvAdapter adapter;
    /**
     * A 1-based page number sent as the "page" query value; only the callbacks step it back after
     * a failure.
     */
    private int page = 1;
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * Holds every loaded row in order and is handed to the adapter after each load; onItemClick
     * indexes it by list position.
     */
    private List<MyTradingRes.QueryBean> list = new ArrayList<>();
    private String baseUrl;


    /**
     * Both retry views are shown only while page is 1, so reloading without resetting page fetches
     * the first page again.
     */
    @Override
    public void onNoDataViewClick() {
        getList(true);
    }

    @Override
    public void onNoNetworkViewClick() {
        getList(true);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        String title = getIntent().getStringExtra("title");
        setTitleText(title);
        // Only an exact match with the sell-trade title picks ORDER_SELL; any other title,
        // including null, uses ORDER_BUY.
        baseUrl = TextUtils.equals(title, "卖房交易")
                ? MyUrl.ORDER_SELL
                : MyUrl.ORDER_BUY;

        ListView listView = findViewById(R.id.my_trading_lv);
        smartRefreshLayout = findViewById(R.id.my_trading_srl);
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableLoadMore(true);
        // Load-more is off while the rows do not fill the screen, so a short first page cannot
        // trigger a request for page 2.
        smartRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        smartRefreshLayout.setOnRefreshLoadMoreListener(this);
        adapter = new MyTradingLvAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        // The first load shows the loading dialog; later pulls pass false and rely on the refresh
        // layout's own indicator.
        getList(true);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_my_trading_list;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        startActivity(new Intent(this,TradingDetailsActivity.class)
                .putExtra("id",list.get(position).getId())
        );
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        page++;
        getList(false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        getList(false);
    }

    private void getList(boolean showDialog) {
        // The no-network view replaces the list only for a first-page load; a later page goes
        // straight to the request, and a failure there rolls the page back.
        if (page == 1 && !MyTools.isNetworkConnected(this)) {
            showNoNetworkView();
            return;
        }
        if (showDialog) {
            LoadingDialogUtils.getInstance().startLoadingDialog(this);
        }
        Map<String, String> map = new HashMap<>();
        map.put("page", page + "");
        HTTPUtils.getInstance().get(this, baseUrl, map, new HTTPUtils.MyHttpCallback() {
            @Override
            public void onSuccessful(int code, String msg) {
                if (code == 1) {
                    MyTradingRes res = HTTPUtils.getGson().fromJson(msg, MyTradingRes.class);
                    // A first-page reply clears the old rows before adding new ones. If page 1
                    // comes back null or empty, the no-data view is shown with an empty adapter.
                    // If page 3 comes back empty, nothing is appended and the content stays.
                    if (page == 1) {
                        list.clear();
                        if (res.getQuery() == null || res.getQuery().isEmpty()) {
                            showNoDataView();
                            adapter.setList(list);
                            return;
                        }
                    }
                    showContentView();
                    if (res.getQuery() != null) {
                        list.addAll(res.getQuery());
                    }
                    adapter.setList(list);
                } else {
                    // Example: a load-more for page 2 that fails sets page back to 1, so the next
                    // load-more asks for page 2 again instead of skipping it.
                    if (page > 1) {
                        page--;
                    }
                    showToast(msg);
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (page > 1) {
                    page--;
                }
                showToast(msg);
            }

            @Override
            public void onFinished() {
                // Ends both the load-more and refresh indicators whichever gesture started the
                // request, and closes the dialog even when none was opened.
                LoadingDialogUtils.getInstance().dismissLoadingDialog();
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
            }
        });
    }
}
