/*
 * Shows the user's rental listings fetched with flag "2" as a paged pull-to-refresh list, where
 * each row can be put back on the shelf, deleted or opened for details. The first load waits until
 * the page is first shown, and afterwards getListData posts req for the current page and replaces
 * or appends to list the same way the release page does. Putting a listing back first checks the
 * member-agent endpoint, then confirms, then sends status "1" and broadcasts
 * MY_RENTAL_STATE_CHANGE, and MySecStateReceiver reloads page 1 here whenever that broadcast
 * arrives. Deleting removes the row locally without broadcasting.
 */
package com.daldavia.secondary.ui.fragment.rental;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.daldavia.mylibrary.dialog.LoadingDialogUtils;
import com.daldavia.mylibrary.utils.MyTools;
import com.daldavia.mylibrary.utils.http.HTTPUtils;
import com.daldavia.secondary.R;
import com.daldavia.secondary.constant.MyUrl;
import com.daldavia.secondary.adapter.MyRentalLvAdapter;
import com.daldavia.secondary.base.BaseFragment;
import com.daldavia.secondary.bean.req.MySecondaryReq;
import com.daldavia.secondary.bean.res.BaseRes;
import com.daldavia.secondary.bean.res.MyRentalRes;
import com.daldavia.secondary.ui.rental.RentalDetailsActivity;
import com.daldavia.secondary.widget.dialog.HintDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RentalShelvesFragment extends BaseFragment implements OnRefreshLoadMoreListener, MyRentalLvAdapter.RentalItemClickListener, AdapterView.OnItemClickListener {
    private int page = 1;
    private MyRentalLvAdapter adapter;
    private SmartRefreshLayout refreshLayout;
    private MySecondaryReq req = new MySecondaryReq();
    private List<MyRentalRes.QueryBean> list = new ArrayList<>();
    /**
     * True until the page has been shown once; setUserVisibleHint uses it to run the deferred
     * first load a single time.
     */
    private boolean isFirstToUser = true;
    private MySecStateReceiver receiver;

    @Override
    public int initLayout() {
        return R.layout.fragment_secondary_shelves;
    }

    @Override
    public void initView(View contentView, Bundle savedInstanceState) {
        ListView listView = contentView.findViewById(R.id.shelves_lv);
        refreshLayout = contentView.findViewById(R.id.shelves_refresh);

        refreshLayout.setOnRefreshLoadMoreListener(this);

        if (activity != null) {
            if (receiver != null) activity.unregisterReceiver(receiver);
            receiver = new MySecStateReceiver();
            activity.registerReceiver(receiver, new IntentFilter("android.intent.action.MyBroadcastReceiver_MY_RENTAL_STATE_CHANGE"));
        }

        // Built with 2, while the release page passes 1 for its rows.
        adapter = new MyRentalLvAdapter(getContext(), 2);
        adapter.setListener(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        // No load is started here; the first request waits for setUserVisibleHint.
        req.setFlag("2");
    }

    // Loads the list only the first time this page becomes visible
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isFirstToUser && isVisibleToUser) {
            getListData(true);
            // Cleared after the first visible call, so swiping back to this page later does not
            // reload it; later reloads come from pulls, retries or the broadcast.
            isFirstToUser = false;
        }
    }

    @Override
    public void onNoDataViewClick() {
        // Reset here because the no-data view can follow a later page's deletions, whereas the
        // no-network view is only shown when page is already 1.
        page = 1;
        getListData(true);
    }

    @Override
    public void onNoNetworkViewClick() {
        getListData(true);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        page++;
        getListData(false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        getListData(false);
    }

    @Override
    public void onBottomRightClick(int tag) {
        // The bean is captured before the dialog opens, so a reload before confirmation cannot
        // shift which listing is deleted.
        MyRentalRes.QueryBean bean = list.get(tag);
        if (activity != null) {
            HintDialog dialog = new HintDialog(activity, new HintDialog.DialogBtnClickListener() {
                @Override
                public void confirmClick() {
                    deleteGet(bean);
                }
            });
            dialog.show();
            dialog.setHintText("删除后不可恢复！");
        }
    }

    @Override
    public void onBottomLeftClick(int tag) {
        MyRentalRes.QueryBean bean = list.get(tag);
        // The shelve flow starts with the agent request; no confirmation is shown until that
        // request returns code 1.
        getUserAgent(bean);
    }

    /**
     * The loading dialog covers only the agent request and is closed in both callbacks before the
     * confirm dialog can appear. Any code other than 1 shows data as a toast and stops the flow.
     */
    private void getUserAgent(MyRentalRes.QueryBean bean) {
        LoadingDialogUtils.getInstance().startLoadingDialog(activity);
        // No query parameters are sent; only the returned code is checked.
        HTTPUtils.getInstance().get(this, MyUrl.MEMBER_AGENT, new HashMap<String, String>(), new HTTPUtils.MyHttpCallback() {
            @Override
            public void onSuccessful(int code, String data) {
                LoadingDialogUtils.getInstance().dismissLoadingDialog();
                if (code == 1) {
                    HintDialog dialog = new HintDialog(activity, new HintDialog.DialogBtnClickListener() {
                        @Override
                        public void confirmClick() {
                            changeStateGet(bean);
                        }
                    });
                    dialog.show();
                    dialog.setHintText("确认要上架该房源么？");
                } else {
                    showToast(data);
                }
            }

            @Override
            public void onError(int code, String msg) {
                LoadingDialogUtils.getInstance().dismissLoadingDialog();
                showToast(msg);
            }
        });
    }

    @Override
    public void onBjClick(int tag) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in initView.
        if (activity != null && receiver != null) {
            activity.unregisterReceiver(receiver);
        }
    }

    private void getListData(boolean showD) {
        // As on the release page, the offline placeholder is reached only for page 1, so load-more
        // requests go out regardless.
        if (page == 1 && !MyTools.isNetworkConnected(getContext())) {
            showNoNetworkView();
            refreshLayout.setVisibility(View.GONE);
        } else {
            if (showD) {
                LoadingDialogUtils.getInstance().startLoadingDialog(activity);
            }
            final int reqPage = page;
            req.setPage(page);
            HTTPUtils.getInstance().post(this, req, MyUrl.PERSONAL_LEASE, new HTTPUtils.MyHttpCallback() {
                @Override
                public void onSuccessful(int code, String data) {
                    if (code == 1) {
                        // The stale check runs before parsing, so a dropped response is never
                        // deserialised.
                        if (reqPage > page) {
                            return;
                        }
                        MyRentalRes res = HTTPUtils.getGson().fromJson(data, MyRentalRes.class);
                        if (reqPage == 1) {
                            list.clear();
                            if (res.getQuery() == null || res.getQuery().isEmpty()) {
                                showNoDataView();
                                refreshLayout.setVisibility(View.GONE);
                                adapter.setList(list);
                                return;
                            }
                        }
                        refreshLayout.setVisibility(View.VISIBLE);
                        hintNoDataAndNoNetwork();
                        if (res.getQuery() != null) {
                            list.addAll(res.getQuery());
                        }

                        adapter.setList(list);
                    } else {
                        // Roll back only if this request is still the latest. If page 2 fails
                        // while page is 2, page drops to 1. If a page-3 request fails after a
                        // refresh reset page to 1, then 3 != 1 and page stays 1.
                        if (reqPage > 1 && reqPage == page) {
                            page--;
                        }
                        showToast(data);
                    }
                }

                @Override
                public void onError(int code, String msg) {
                    if (reqPage > 1 && reqPage == page) {
                        page--;
                    }
                    showToast(msg);
                }

                @Override
                public void onFinished() {
                    LoadingDialogUtils.getInstance().dismissLoadingDialog();
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();
                }
            });
        }
    }

    /**
     * Status "1" is sent to put the listing back; the broadcast then reloads page 1 on every page
     * whose receiver is registered, this one included.
     */
    private void changeStateGet(MyRentalRes.QueryBean bean) {
        Map<String, String> map = new HashMap<>();
        map.put("id", bean.getId() + "");
        map.put("status", "1");
        LoadingDialogUtils.getInstance().startLoadingDialog(activity);
        HTTPUtils.getInstance().get(this, MyUrl.PERSONAL_LEASE_STATUS_EDIT, map, new HTTPUtils.MyHttpCallback() {
            @Override
            public void onSuccessful(int code, String data) {
                LoadingDialogUtils.getInstance().dismissLoadingDialog();
                if (code == 1) {
                    BaseRes res = HTTPUtils.getGson().fromJson(data, BaseRes.class);
                    showToast(res.getMsg());

                    // The row is removed at once, before the broadcast-triggered reload replaces
                    // the list.
                    list.remove(bean);
                    adapter.notifyDataSetChanged();
                    if (activity != null) {
                        activity.sendBroadcast(new Intent("android.intent.action.MyBroadcastReceiver_MY_RENTAL_STATE_CHANGE"));
                    }
                } else {
                    showToast(data);
                }
            }

            @Override
            public void onError(int code, String msg) {
                LoadingDialogUtils.getInstance().dismissLoadingDialog();
                showToast(msg);
            }
        });
    }

    /**
     * The loading dialog opens before the request and is closed in both callbacks. A successful
     * delete sends no broadcast, so only this page's list changes.
     */
    private void deleteGet(MyRentalRes.QueryBean bean) {
        Map<String, String> map = new HashMap<>();
        map.put("id", bean.getId() + "");
        LoadingDialogUtils.getInstance().startLoadingDialog(activity);
        HTTPUtils.getInstance().get(this, MyUrl.PERSONAL_LEASE_DELETE, map, new HTTPUtils.MyHttpCallback() {
            @Override
            public void onSuccessful(int code, String data) {
                LoadingDialogUtils.getInstance().dismissLoadingDialog();
                if (code == 1) {
                    BaseRes res = HTTPUtils.getGson().fromJson(data, BaseRes.class);
                    showToast(res.getMsg());

                    list.remove(bean);
                    adapter.notifyDataSetChanged();
                    // Once the last row is deleted, the no-data view is shown without a new
                    // request.
                    if(list.size()==0){
                        showNoDataView();
                    }
                } else {
                    showToast(data);
                }
            }

            @Override
            public void onError(int code, String msg) {
                LoadingDialogUtils.getInstance().dismissLoadingDialog();
                showToast(msg);
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // A rental's details, as on the release page.
        startActivity(new Intent(getContext(), RentalDetailsActivity.class).putExtra("rentalId", list.get(position).getId() + ""));
    }

    class MySecStateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            page = 1;
            getListData(false);
        }
    }
}
