/*
 * Paged list of market news. The first load and the retry views show a loading dialog,
 * pull-to-refresh resets to page 1, and load-more asks for the next page. Every reply goes through
 * getListData, which replaces the shared list on page 1, appends on later pages and hands the same
 * list to the adapter. That keeps adapter positions matching list indexes for item taps.
 */
package com.daldavia.secondary.ui.home;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.daldavia.mylibrary.dialog.LoadingDialogUtils;
import com.daldavia.mylibrary.utils.MyTools;
import com.daldavia.mylibrary.utils.http.HTTPUtils;
import com.daldavia.secondary.R;
import com.daldavia.secondary.adapter.NewsListAdapter;
import com.daldavia.secondary.base.BaseActivity;
import com.daldavia.secondary.bean.res.HouseInformationRes;
import com.daldavia.secondary.constant.MyUrl;
import com.daldavia.secondary.ui.constant.AgreementActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Description: 新市场资讯-列表. A row opens its InformationToUrl page.
 */
public class NewsListActivity extends BaseActivity implements AdapterView.OnItemClickListener, OnRefreshLoadMoreListener {
    /**
     * Owned here and passed to the adapter by reference on every load; onItemClick indexes into it
     * directly.
     */
    private final List<HouseInformationRes.QueryBean> list = new ArrayList<>();
    private NewsListAdapter adapter;
    private SmartRefreshLayout refreshLayout;
    /**
     * One-based page; load more increments it, refresh and the retry views reset it to 1.
     */
    private int page = 1;

    @Override
    public int getLayout() {
        return R.layout.activity_news_list;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setTitleText("新市场资讯");
        ListView listView = findViewById(R.id.news_list_lv);
        refreshLayout = findViewById(R.id.news_list_refresh);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        listView.setAdapter(adapter = new NewsListAdapter(this));
        listView.setOnItemClickListener(this);
        getListData(true);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        HouseInformationRes.QueryBean bean = list.get(position);
        AgreementActivity.goThisGG(this, bean.getInformationTitle(), bean.getInformationToUrl());
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Advanced before the request; the callback rolls it back if the page fails.
        page++;
        getListData(false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        getListData(false);
    }

    @Override
    public void onNoDataViewClick() {
        page = 1;
        getListData(true);
    }

    @Override
    public void onNoNetworkViewClick() {
        page = 1;
        getListData(true);
    }

    /**
     * isShow shows the loading dialog. Page 1 replaces the list and later pages append.
     */
    private void getListData(boolean isShow) {
        // Only page 1 checks the network first. A load-more without network still sends the
        // request and falls to onError.
        if (page == 1 && !MyTools.isNetworkConnected(this)) {
            showNoNetworkView();
            refreshLayout.setVisibility(View.GONE);
            return;
        }
        // Pull gestures have their own indicator, so only the first load and the retry views pass
        // true.
        if (isShow) LoadingDialogUtils.getInstance().startLoadingDialog(this);
        HashMap<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        HTTPUtils.getInstance().get(this, MyUrl.HOUSE_INFORMATION, params, new HTTPUtils.MyHttpCallback() {
            @Override
            public void onSuccessful(int code, String msg) {
                if (code == 1) {
                    HouseInformationRes res = HTTPUtils.getGson().fromJson(msg, HouseInformationRes.class);
                    // Page 1 clears the list before adding, so a refresh replaces rows rather than
                    // duplicating them. An empty first page shows the no-data view instead of the
                    // list.
                    if (page == 1) {
                        list.clear();
                        if (res.getQuery() == null || res.getQuery().isEmpty()) {
                            showNoDataView();
                            refreshLayout.setVisibility(View.GONE);
                            adapter.setList(list);
                            return;
                        }
                    }
                    hintNoDataAndNoNetwork();
                    refreshLayout.setVisibility(View.VISIBLE);
                    // A later page with no items adds nothing and leaves the list as it was.
                    if (res.getQuery() != null) list.addAll(res.getQuery());
                    adapter.setList(list);
                } else {
                    // Rolls back a load-more: if page 3 fails, page returns to 2 and the next
                    // load-more asks for 3 again. Page never drops below 1.
                    if (page > 1) page--;
                    showToast(msg);
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (page > 1) page--;
                showToast(msg);
            }

            @Override
            public void onFinished() {
                // Runs after both success and failure and closes all three indicators, whichever
                // one was showing.
                LoadingDialogUtils.getInstance().dismissLoadingDialog();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
    }
}
