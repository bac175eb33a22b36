/*
 * Shows the user's collected rooms in a paged pull-to-refresh list, opens a room's details on tap,
 * and removes it from the collection on long-press after a confirm dialog. page and list are
 * shared by all requests. page goes back to 1 on becoming visible, refresh, retry taps and after a
 * removal, and goes up by one on load-more. A page-1 reply replaces the list and later pages
 * append to it; a failed later page rolls page back. Content, no-data and no-network views are
 * switched by the show methods, and the last two are inflated from ViewStubs on first use.
 */
package com.daldavia.secondary.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.ListView;

import com.daldavia.mylibrary.dialog.LoadingDialogUtils;
import com.daldavia.mylibrary.utils.CollectionUtils;
import com.daldavia.mylibrary.utils.MyTools;
import com.daldavia.mylibrary.utils.http.HTTPUtils;
import com.daldavia.secondary.R;
import com.daldavia.secondary.constant.MyUrl;
import com.daldavia.secondary.adapter.CollectionLvAdapter;
import com.daldavia.secondary.base.BaseFragment;
import com.daldavia.secondary.bean.res.BaseRes;
import com.daldavia.secondary.bean.res.CollectingRoomRes;
import com.daldavia.secondary.ui.secondary.SecondaryDetailsActivity;
import com.daldavia.secondary.widget.dialog.HintDialog;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CollectionFragment extends BaseFragment implements OnRefreshLoadMoreListener,
        AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

    private SmartRefreshLayout refreshLayout;
    private ViewStub noDataVS;
    private ViewStub noNetworkVS;
    private ListView listView;
    private CollectionLvAdapter adapter;
    /**
     * Same instance the adapter shows; the click handlers index into it by position.
     */
    private List<CollectingRoomRes.QueryBean> list = new ArrayList<>();
    /**
     * Page number sent as the "page" query parameter, starting at 1.
     */
    private int page = 1;
    private View noNetworkView;
    private View noDataView;

    @Override
    public int initLayout() {
        return R.layout.fragment_collection;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        ImmersionBar.setTitleBarMarginTop(getActivity(), view.findViewById(R.id.collection_title));
        listView = view.findViewById(R.id.collection_list_view);
        refreshLayout = view.findViewById(R.id.collection_srl);
        noDataVS = view.findViewById(R.id.collection_no_data_vs);
        noNetworkVS = view.findViewById(R.id.collection_no_network_vs);
        // Reset so the show methods inflate from this view's stubs and do not reuse views from an
        // earlier hierarchy.
        noDataView = null;
        noNetworkView = null;
        refreshLayout.setOnRefreshLoadMoreListener(this);
        adapter = new CollectionLvAdapter(getContext());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        listView.setOnItemLongClickListener(this);
        // The adapter gets the shared list before any data arrives.
        adapter.setList(list);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the fragment becomes visible the first page is reloaded with a dialog.
        if (isVisibleToUser) {
            page = 1;
            getListGet(true);
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Incremented before the request; the callbacks step it back if the request fails.
        page++;
        getListGet(false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        // No dialog here; the refresh header already shows progress.
        getListGet(false);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        startActivity(new Intent(getContext(), SecondaryDetailsActivity.class)
                .putExtra("roomId", list.get(position).getRoomId() + ""));
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // The room id is captured now, so the confirm acts on the room that was pressed even if
        // the list reloads meanwhile.
        String roomId = list.get(position).getRoomId() + "";
        HintDialog hintDialog = new HintDialog(activity, new HintDialog.DialogBtnClickListener() {
            @Override
            public void confirmClick() {
                getCollectPost(roomId);
            }
        });
        hintDialog.show();
        hintDialog.setHintText("确认取消收藏？");
        // Returning true consumes the long press, so onItemClick does not also fire.
        return true;
    }

    private void getListGet(boolean showLoading) {
        if (!MyTools.isNetworkConnected(getContext())) {
            showNoNetworkView();
            return;
        }
        if (showLoading)
            LoadingDialogUtils.getInstance().startLoadingDialog(getContext());
        Map<String, String> params = new HashMap<>();
        params.put("page", page + "");
        HTTPUtils.getInstance().get(this, MyUrl.COLLECT_ROOM, params, new HTTPUtils.MyHttpCallback() {
            @Override
            public void onSuccessful(int result_code, String response) {
                if (result_code == 1) {
                    CollectingRoomRes collectingRoomRes = HTTPUtils.getGson().fromJson(response, CollectingRoomRes.class);
                    // Only page 1 clears the list; an empty first page shows the no-data view and
                    // returns before the content view is shown.
                    if (page == 1) {
                        list.clear();
                        if (CollectionUtils.isEmpty(collectingRoomRes.getQuery())) {
                            showNoDataView();
                            return;
                        }
                    }
                    showContentView();
                    list.addAll(collectingRoomRes.getQuery());
                    adapter.setList(list);
                } else {
                    // Steps back so the next load-more asks for the same page again: a failed page
                    // 3 leaves page at 2.
                    if (page > 1) page--;
                    showToast(response);
                }
            }

            @Override
            public void onError(int error, String errMsg) {
                if (page > 1) page--;
                showToast(errMsg);
            }

            @Override
            public void onFinished() {
                // Closes the dialog and stops both the refresh header and the load-more footer,
                // whichever one was running.
                LoadingDialogUtils.getInstance().dismissLoadingDialog();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
    }

    private void getCollectPost(String roomId) {
        Map<String, String> params = new HashMap<>();
        params.put("id", roomId);
        params.put("flag", "1");
        LoadingDialogUtils.getInstance().startLoadingDialog(activity);
        HTTPUtils.getInstance().get(this, MyUrl.HAND_ROOM_COLLECT, params, new HTTPUtils.MyHttpCallback() {
            @Override
            public void onSuccessful(int result_code, String response) {
                LoadingDialogUtils.getInstance().dismissLoadingDialog();
                if (result_code == 1) {
                    BaseRes baseRes = HTTPUtils.getGson().fromJson(response, BaseRes.class);
                    showToast(baseRes.getMsg());
                    // Reloads from the first page so the removed room drops out of the list.
                    page = 1;
                    getListGet(true);
                } else {
                    showToast(response);
                }
            }

            @Override
            public void onError(int error, String errMsg) {
                LoadingDialogUtils.getInstance().dismissLoadingDialog();
                showToast(errMsg);
            }
        });
    }

    @Override
    public void showNoDataView() {
        // A ViewStub can be inflated only once (a second inflate throws), so the inflated view is
        // cached and reused.
        if (noDataView == null) {
            noDataView = noDataVS.inflate();
            noDataView.findViewById(R.id.no_data_ll).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The retry tap reloads from page 1 with a dialog.
                    page = 1;
                    getListGet(true);
                }
            });
        }
        noDataView.setVisibility(View.VISIBLE);
        if (refreshLayout != null) refreshLayout.setVisibility(View.GONE);
        if (noNetworkView != null) noNetworkView.setVisibility(View.GONE);
    }

    @Override
    public void showNoNetworkView() {
        if (noNetworkView == null) {
            noNetworkView = noNetworkVS.inflate();
            noNetworkView.findViewById(R.id.no_network_ll).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    page = 1;
                    getListGet(true);
                }
            });
        }
        noNetworkView.setVisibility(View.VISIBLE);
        if (refreshLayout != null) refreshLayout.setVisibility(View.GONE);
        if (noDataView != null) noDataView.setVisibility(View.GONE);
    }

    /**
     * Shows the list and hides whichever empty or offline view has been inflated.
     */
    public void showContentView() {
        if (refreshLayout != null) refreshLayout.setVisibility(View.VISIBLE);
        if (noDataView != null) noDataView.setVisibility(View.GONE);
        if (noNetworkView != null) noNetworkView.setVisibility(View.GONE);
    }
}
