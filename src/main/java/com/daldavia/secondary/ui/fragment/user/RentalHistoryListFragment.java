/*
 * Shows the user's rental records as a paged list grouped under date header rows, with
 * pull-to-refresh and load-more. The first request fires only the first time setUserVisibleHint
 * reports the fragment as visible, not when its views are built. Refresh, load-more and the
 * no-data and no-network placeholders all call getListGet, which fetches the current page and
 * appends rows to the shared list before passing the whole list to the adapter. Because grouping
 * compares each record with dateValue, page and dateValue are reset together on refresh.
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
import com.daldavia.secondary.adapter.RentalHistoryAdapter;
import com.daldavia.secondary.base.BaseFragment;
import com.daldavia.secondary.bean.res.RentalHistoryListRes;
import com.daldavia.secondary.my_interface.RecyclerItemClickListener;
import com.daldavia.secondary.ui.rental.RentalDetailsActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

//出租记录列表界面Fragment
public class RentalHistoryListFragment extends BaseFragment implements OnRefreshLoadMoreListener, RecyclerItemClickListener {

    RecyclerView recyclerView;
    private RentalHistoryAdapter adapter;

    /**
     * Holds header rows and record rows together in display order, so a clicked adapter position
     * indexes this list directly; it is cleared only when a page-1 response succeeds.
     */
    private List<RentalHistoryListRes.QueryBean> list = new ArrayList<>();
    /**
     * Page number sent to the server, starting at 1; it is raised before a load-more and lowered
     * again when that request fails, so a retry asks for the same page.
     */
    private int page = 1;
    /**
     * Date prefix (first 10 characters of createDate) of the last record appended; a record whose
     * prefix differs gets a header row first. It starts as null and is reset to "" on refresh, so
     * the first record of a fresh list always gets a header.
     */
    private String dateValue;
    /**
     * Guards the initial fetch so it happens only on the first visible hint.
     */
    private boolean isFirstToUser = true;
    private SmartRefreshLayout refreshLayout;

    @Override
    public int initLayout() {
        return R.layout.fragment_rental_history_list;
    }

    @Override
    public void initView(View inflate, Bundle savedInstanceState) {
        recyclerView = inflate.findViewById(R.id.rental_history_lv);
        refreshLayout = inflate.findViewById(R.id.rental_history_refresh_layout);
        refreshLayout.setOnRefreshLoadMoreListener(this);

        adapter = new RentalHistoryAdapter(activity);
        adapter.setListener(this);
        recyclerView.setLayoutManager(new StickyHeadersLinearLayoutManager<>(activity));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Loads with the loading dialog on the first visibility only; later visibility changes
        // keep the rows already loaded.
        if (isFirstToUser && isVisibleToUser) {
            getListGet(true);
            isFirstToUser = false;
        }
    }

    @Override
    public void onItemClick(int position) {
        // position counts the header rows built in getListGet as well, so it must line up with the
        // adapter's row order for the right record to open.
        startActivity(new Intent(activity, RentalDetailsActivity.class).putExtra("rentalId", list.get(position).getRoomId()));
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
        // Incrementing first makes the request ask for the next page; the failure branches undo
        // it.
        page++;
        getListGet(false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        // Clearing the last date makes the first record of the reloaded list get a header even if
        // its date matches the last one shown.
        dateValue = "";
        getListGet(false);
    }

    /**
     * 获取租房记录列表
     */
    private void getListGet(boolean isLoading) {
        // Offline: hides the list and shows the no-network view without making a request.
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

        HTTPUtils.getInstance().get(this, MyUrl.RENTAL_RECORD_LIST, map, new HTTPUtils.MyHttpCallback() {
            @Override
            public void onSuccessful(int code, String result) {
                // Code 1 is treated as success; any other code shows result as a message.
                if (code == 1) {
                    RentalHistoryListRes listRes = HTTPUtils.getGson().fromJson(result, RentalHistoryListRes.class);

                    // On page 1 the old rows are dropped; an empty first page switches to the
                    // no-data view and returns before the adapter is updated.
                    if (page == 1) {
                        list.clear();
                        if (listRes.getQuery() == null || listRes.getQuery().isEmpty()) {
                            refreshLayout.setVisibility(View.GONE);
                            showNoDataView();
                            return;
                        }
                    }
                    if (listRes.getQuery() != null && !listRes.getQuery().isEmpty()) {
                        for (RentalHistoryListRes.QueryBean bean : listRes.getQuery()) {
                            // Assumes createDate has at least 10 characters, otherwise substring
                            // throws. Example: three records where the first two share a day and
                            // the third is the next day produce header, record, record, header,
                            // record.
                            String substring = bean.getCreateDate().substring(0, 10);
                            if (!TextUtils.equals(substring, dateValue)) {
                                dateValue = substring;
                                // Synthetic header row: the date prefix is stored as roomTitle and
                                // type 1 marks the row as a header.
                                RentalHistoryListRes.QueryBean bean1 = new RentalHistoryListRes.QueryBean();
                                bean1.setRoomTitle(substring);
                                bean1.setType(1);
                                list.add(bean1);
                            }
                            list.add(bean);
                        }
                    }

                    hintNoDataAndNoNetwork();
                    refreshLayout.setVisibility(View.VISIBLE);
                    // Passes the whole accumulated list, not just the page that just arrived.
                    adapter.setList(list);
                } else {
                    // Undoes the load-more increment; page 1 is never lowered.
                    if (page > 1) {
                        page--;
                    }
                    showToast(result);
                }
            }

            @Override
            public void onError(int errorCode, String errorInfo) {
                if (page > 1) {
                    page--;
                }
                showToast(errorInfo);
            }

            @Override
            public void onFinished() {
                // Ends every kind of progress UI, whichever one started this request, so neither
                // the dialog nor a refresh or load-more indicator is left running.
                LoadingDialogUtils.getInstance().dismissLoadingDialog();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
    }
}
