/*
 * Fetches want-to-buy requests page by page over HTTP into a list that backs the adapter, and
 * switches between the list, a no-data view and a no-network view. Pull-to-refresh, the retry
 * views and a returning publish screen reset page to 1. Load-more increments page first and
 * getList rolls it back on any failure, so page keeps naming the last page actually loaded. Every
 * handler must set page before calling getList, which reads it for the request and to choose
 * between replace and append.
 */
package com.daldavia.secondary.ui.secondary;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.daldavia.mylibrary.dialog.LoadingDialogUtils;
import com.daldavia.mylibrary.utils.CollectionUtils;
import com.daldavia.mylibrary.utils.MyTools;
import com.daldavia.mylibrary.utils.http.HTTPUtils;
import com.daldavia.secondary.R;
import com.daldavia.secondary.adapter.WantToBuyAdapter;
import com.daldavia.secondary.base.BaseActivity;
import com.daldavia.secondary.bean.res.WantListRes;
import com.daldavia.secondary.constant.MyUrl;
import com.daldavia.secondary.ui.login.AccountLoginActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 求购列表: paged want-to-buy requests; a row opens its details, the button publishes a request.
 */
public class WantToBuyListActivity extends BaseActivity implements AdapterView.OnItemClickListener,
        OnRefreshLoadMoreListener, View.OnClickListener {
    /**
     * Request and result code: ReleaseWantActivity answers 1102 after a publish or delete.
     */
    private static final int RELEASE_CODE = 1102;
    /**
     * Rows accumulated across pages and handed to the adapter after each load; onItemClick reads
     * from it by position.
     */
    private final List<WantListRes.QueryBean> list = new ArrayList<>();
    private WantToBuyAdapter adapter;
    private SmartRefreshLayout refreshLayout;
    /**
     * Page to request next, 1-based.
     */
    private int page = 1;

    @Override
    public int getLayout() {
        return R.layout.activity_want_to_buy_list;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setTitleText("求购");
        ListView listView = findViewById(R.id.want_list_lv);
        refreshLayout = findViewById(R.id.want_list_refresh_layout);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        listView.setAdapter(adapter = new WantToBuyAdapter(this));
        listView.setOnItemClickListener(this);
        findViewById(R.id.want_list_release_btn).setOnClickListener(this);
        // The first load shows the loading dialog, unlike pull gestures whose header already shows
        // progress.
        getList(true);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The bean travels as an intent extra, so QueryBean must be a type putExtra accepts.
        startActivity(new Intent(this, WantToBuyDetailsActivity.class).putExtra("bean", list.get(position)));
    }

    @Override
    public void onClick(View v) {
        // Publishing needs a login; a logged-out tap only opens the login screen.
        if (MyTools.isLogin()) {
            startActivityForResult(new Intent(this, ReleaseWantActivity.class), RELEASE_CODE);
        } else {
            startActivity(new Intent(this, AccountLoginActivity.class));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must match; a back press returns a different result code, so no reload
        // happens.
        if (requestCode == RELEASE_CODE && resultCode == RELEASE_CODE) {
            page = 1;
            getList(true);
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Example: after page 3 has loaded, this sets 4; a failed request puts it back to 3 so the
        // next swipe retries page 4.
        page++;
        getList(false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        getList(false);
    }

    @Override
    public void onNoNetworkViewClick() {
        page = 1;
        getList(true);
    }

    @Override
    public void onNoDataViewClick() {
        page = 1;
        getList(true);
    }

    /**
     * Page 1 replaces the list, later pages append. isShow shows the loading dialog.
     */
    private void getList(boolean isShow) {
        if (!MyTools.isNetworkConnected(this)) {
            // Undoes a load-more increment so the same page is asked for next time, while page 1
            // stays 1.
            if (page > 1) page--;
            showNoNetworkView();
            refreshLayout.setVisibility(View.GONE);
            return;
        }
        if (isShow) LoadingDialogUtils.getInstance().startLoadingDialog(this);
        HashMap<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        HTTPUtils.getInstance().get(this, MyUrl.WANT_LIST, params, new HTTPUtils.MyHttpCallback() {
            @Override
            public void onSuccessful(int code, String msg) {
                // Only code 1 counts as success; any other code rolls back the page and shows msg
                // as a toast.
                if (code == 1) {
                    WantListRes res = HTTPUtils.getGson().fromJson(msg, WantListRes.class);
                    // Page 1 clears first, so a refresh replaces the rows instead of appending
                    // duplicates.
                    if (page == 1) {
                        list.clear();
                        // An empty first page shows the no-data view, and the cleared list is
                        // still pushed to the adapter so stale rows disappear. An empty later page
                        // just adds nothing.
                        if (CollectionUtils.isEmpty(res.getQuery())) {
                            showNoDataView();
                            refreshLayout.setVisibility(View.GONE);
                            adapter.setList(list);
                            return;
                        }
                    }
                    // Any page with data hides both placeholder views and shows the list again.
                    hintNoDataAndNoNetwork();
                    refreshLayout.setVisibility(View.VISIBLE);
                    list.addAll(res.getQuery());
                    adapter.setList(list);
                } else {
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
                // The same callback serves refresh and load-more, so both indicators and the
                // dialog are ended whichever one started the request.
                LoadingDialogUtils.getInstance().dismissLoadingDialog();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
    }
}
