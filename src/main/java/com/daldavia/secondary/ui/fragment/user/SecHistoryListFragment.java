/*
 * Lists second-hand house records in pages, grouped under date header rows, with pull-to-refresh,
 * load-more and retry from the empty or offline placeholders. Unlike a fragment that waits to
 * become visible, it requests page 1 with the loading dialog as soon as initView has set up the
 * views. Every entry point goes through getListGet, which appends the fetched records to list,
 * inserting a header row whenever the date prefix changes, and passes the whole list to the
 * adapter. page and dateValue form the shared paging state and are reset together on refresh.
 */
package com.daldavia.secondary.ui.fragment.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.daldavia.mylibrary.dialog.LoadingDialogUtils;
import com.daldavia.mylibrary.layout_manager.StickyHeadersLinearLayoutManager;
import com.daldavia.mylibrary.utils.MyTools;
import com.daldavia.mylibrary.utils.http.HTTPUtils;
import com.daldavia.secondary.R;
import com.daldavia.secondary.constant.MyUrl;
import com.daldavia.secondary.adapter.SecHistoryAdapter;
import com.daldavia.secondary.base.BaseFragment;
import com.daldavia.secondary.bean.res.SecHistoryListRes;
import com.daldavia.secondary.my_interface.RecyclerItemClickListener;
import com.daldavia.secondary.ui.secondary.SecondaryDetailsActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

//二手房记录列表界面Fragment
public class SecHistoryListFragment extends BaseFragment implements OnRefreshLoadMoreListener, RecyclerItemClickListener {

    RecyclerView recyclerView;
    private SecHistoryAdapter adapter;

    /**
     * Mixed header and record rows in display order; onItemClick indexes it with adapter
     * positions.
     */
    private List<SecHistoryListRes.QueryBean> list = new ArrayList<>();
    private int page = 1;
    /**
     * Date prefix of the last appended record; it is null before the first load and "" after a
     * refresh, so the next record always gets a header.
     */
    private String dateValue;
    private SmartRefreshLayout refreshLayout;

    @Override
    public int initLayout() {
        return R.layout.fragment_sec_history_list;
    }

    @Override
    public void initView(View inflate, Bundle savedInstanceState) {
        recyclerView = inflate.findViewById(R.id.sec_history_lv);
        refreshLayout = inflate.findViewById(R.id.sec_history_refresh_layout);
        refreshLayout.setOnRefreshLoadMoreListener(this);

        adapter = new SecHistoryAdapter(activity);
        adapter.setListener(this);
        recyclerView.setLayoutManager(new StickyHeadersLinearLayoutManager<>(activity));
        recyclerView.setAdapter(adapter);

        // Runs only after the refresh layout and adapter exist, because getListGet uses both.
        getListGet(true);
    }

    @Override
    public void onItemClick(int position) {
        // The position includes header rows, so it only matches a record when list and the adapter
        // hold the same row order.
        startActivity(new Intent(activity, SecondaryDetailsActivity.class).putExtra("roomId", list.get(position).getRoomId()));
    }

    @Override
    public void onNoDataViewClick() {
        getListGet(true);
    }

    @Override
    public void onNoNetworkViewClick() {
        getListGet(true);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page is raised before the request; a failed request lowers it again so the next
        // swipe retries that page.
        page++;
        getListGet(false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        // Without this reset, a reloaded list starting on the same day as the last row shown would
        // lose its first header.
        dateValue = "";
        getListGet(false);
    }

    /**
     * 获取二手房记录
     */
    private void getListGet(boolean isLoading) {
        // No network: shows the offline view and skips the request entirely.
        if (!MyTools.isNetworkConnected(getContext())) {
            showNoNetworkView();
            refreshLayout.setVisibility(View.GONE);
            return;
        }
        if (isLoading) {
            LoadingDialogUtils.getInstance().startLoadingDialog(getContext());
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(page));

        HTTPUtils.getInstance().get(this, MyUrl.SEC_RECORD_LIST, map, new HTTPUtils.MyHttpCallback() {
            @Override
            public void onSuccessful(int code, String result) {
                if (code == 1) {
                    SecHistoryListRes listRes = HTTPUtils.getGson().fromJson(result, SecHistoryListRes.class);

                    // A successful page 1 replaces the old rows; if it is empty, the no-data view
                    // is shown and the adapter keeps its previous rows.
                    if (page == 1) {
                        list.clear();
                        if (listRes.getQuery() == null || listRes.getQuery().isEmpty()) {
                            refreshLayout.setVisibility(View.GONE);
                            showNoDataView();
                            return;
                        }
                    }
                    if (listRes.getQuery() != null && !listRes.getQuery().isEmpty()) {
                        for (SecHistoryListRes.QueryBean bean : listRes.getQuery()) {
                            // Takes the first 10 characters as the grouping key, so createDate
                            // must have at least that length. Consecutive records with the same
                            // key share one header.
                            String substring = bean.getCreateDate().substring(0, 10);
                            if (!TextUtils.equals(substring, dateValue)) {
                                dateValue = substring;
                                // Header row: roomTitle carries the date prefix and type 1
                                // distinguishes it from a record.
                                SecHistoryListRes.QueryBean bean1 = new SecHistoryListRes.QueryBean();
                                bean1.setRoomTitle(substring);
                                bean1.setType(1);
                                list.add(bean1);
                            }
                            list.add(bean);
                        }
                    }

                    hintNoDataAndNoNetwork();
                    refreshLayout.setVisibility(View.VISIBLE);
                    adapter.setList(list);
                } else {
                    // Keeps page at the last page that loaded successfully.
                    if (page > 1) page--;
                    showToast(result);
                }
            }

            @Override
            public void onError(int errorCode, String errorInfo) {
                if (page > 1) page--;
                showToast(errorInfo);
            }

            @Override
            public void onFinished() {
                // Clears the dialog and both refresh indicators, because any of them may have
                // started this request.
                LoadingDialogUtils.getInstance().dismissLoadingDialog();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
    }
}
