/*
 * Shows the user's listings fetched with request flag "2" in a paged pull-to-refresh list, loading
 * them only the first time the fragment becomes visible. Paging works through a shared page
 * counter: refresh and broadcasts reset it to 1, load-more raises it, and getListPost discards
 * responses for pages that were abandoned and rolls the counter back on failure. The left button
 * first calls the member-agent endpoint, and only when that returns code 1 does it ask for
 * confirmation and send status "1". A successful status change removes the row and broadcasts the
 * state-change action, so every registered list reloads. The right button deletes a row after
 * confirmation and removes it locally without any broadcast.
 */
package com.daldavia.secondary.ui.fragment.secondary;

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
import com.daldavia.secondary.adapter.MySecondaryLvAdapter;
import com.daldavia.secondary.base.BaseFragment;
import com.daldavia.secondary.bean.req.MySecondaryReq;
import com.daldavia.secondary.bean.res.BaseRes;
import com.daldavia.secondary.bean.res.MySecondaryListRes;
import com.daldavia.secondary.ui.secondary.SecondaryDetailsActivity;
import com.daldavia.secondary.widget.dialog.HintDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SecondaryShelvesFragment extends BaseFragment implements OnRefreshLoadMoreListener,
        MySecondaryLvAdapter.SecondaryItemClickListener, AdapterView.OnItemClickListener {
    /**
     * Reused for every list request: the flag is set once in initView, and only the page number
     * changes per request.
     */
    private MySecondaryReq req = new MySecondaryReq();
    private SmartRefreshLayout refreshLayout;
    private int page = 1;
    private MySecondaryLvAdapter adapter;
    /**
     * Backing list for the adapter; the click callbacks use their positions to index into it.
     */
    private List<MySecondaryListRes.QueryBean> list = new ArrayList<>();
    /**
     * Ensures the automatic first load happens once; later loads come from pull gestures, retry
     * views or broadcasts.
     */
    private boolean isFirstToUser = true;
    private MySecStateReceiver receiver;

    @Override
    public void initView(View inflate, Bundle savedInstanceState) {
        ListView lv = inflate.findViewById(R.id.shelves_lv);
        refreshLayout = inflate.findViewById(R.id.shelves_refresh);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        if (null != activity) {
            // An earlier receiver is unregistered before a new one is registered, so a repeated
            // initView never leaves two receivers that would each reload the list.
            if (receiver != null) activity.unregisterReceiver(receiver);
            receiver = new MySecStateReceiver();
            activity.registerReceiver(receiver, new IntentFilter("android.intent.action.MyBroadcastReceiver_MY_SECONDARY_STATE_CHANGE"));
        }
        adapter = new MySecondaryLvAdapter(getContext(), 2);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(this);
        adapter.setListener(this);
        // Unlike the release list, initView does not load anything; the first request waits for
        // setUserVisibleHint.
        req.setFlag("2");
    }


    /**
     * 首次对用户可见时加载列表数据
     *
     * @param isVisibleToUser
     */

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Loads with the dialog on the first call that reports the fragment as visible, then
        // clears the flag so switching back to this tab does not reload.
        if (isFirstToUser && isVisibleToUser) {
            getListPost(true);
            isFirstToUser = false;
        }
    }

    @Override
    public void onNoDataViewClick() {
        // Resets page to 1 before retrying, so the retry always starts the list from the
        // beginning.
        page = 1;
        getListPost(true);
    }

    @Override
    public void onNoNetworkViewClick() {
        // Retries with whatever page value is current; the no-network view is shown only for
        // page-1 attempts.
        getListPost(true);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Advanced before the request; for example, after page 2 this asks for page 3 and
        // getListPost rolls it back to 2 if that fails.
        page++;
        getListPost(false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        getListPost(false);
    }

    /**
     * 右边按钮点击（删除）
     *
     * @param position
     */
    @Override
    public void onBottomRightClick(int position) {
        MySecondaryListRes.QueryBean bean = list.get(position);
        if (null != activity) {
            // Deletion goes through a confirmation dialog warning that it cannot be undone; only
            // the confirm button sends the request.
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
    public void onBjLeftClick(int position) {

    }

    @Override
    public void onBottomLeftClick(int position) {
        // No confirmation is shown yet; getUserAgent must succeed first.
        getUserAgent(list.get(position));
    }

    /**
     * 上架（获取当前用户代理）
     *
     * @param bean
     */
    private void getUserAgent(final MySecondaryListRes.QueryBean bean) {
        LoadingDialogUtils.getInstance().startLoadingDialog(activity);
        // Only the response code is checked; the body is not parsed, and any code other than 1 is
        // shown as a toast without a dialog.
        HTTPUtils.getInstance().get(this, MyUrl.MEMBER_AGENT, new HashMap<>(), new HTTPUtils.MyHttpCallback() {
            @Override
            public void onSuccessful(int code, String result) {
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
                    showToast(result);
                }
            }

            @Override
            public void onError(int code, String result) {
                LoadingDialogUtils.getInstance().dismissLoadingDialog();
                showToast(result);
            }
        });
    }

    /**
     * 获取列表数据
     *
     * @param isShow
     */
    private void getListPost(boolean isShow) {
        // The connectivity check is made only for page 1; later pages go ahead and rely on onError
        // to roll back.
        if (page == 1 && !MyTools.isNetworkConnected(getContext())) {
            showNoNetworkView();
            refreshLayout.setVisibility(View.GONE);
            return;
        }
        // Remembers which page this request is for, because refresh or a rollback can change page
        // before the response arrives.
        final int reqPage = page;
        req.setPage(page);
        if (isShow)
            LoadingDialogUtils.getInstance().startLoadingDialog(getContext());
        HTTPUtils.getInstance().post(this, req, MyUrl.PERSONAL_ROOM, new HTTPUtils.MyHttpCallback() {
            @Override
            public void onSuccessful(int code, String result) {
                if (code == 1) {
                    MySecondaryListRes res = HTTPUtils.getGson().fromJson(result, MySecondaryListRes.class);
                    // Discards responses for a page above the current counter; for example, page 3
                    // requested and then a refresh resetting to 1 means the page-3 rows are not
                    // added.
                    if (reqPage > page) {
                        return;
                    }
                    // Page 1 replaces the list; an empty or null result shows the no-data view and
                    // passes the cleared list to the adapter.
                    if (reqPage == 1) {
                        list.clear();
                        if (null == res.getQuery() || res.getQuery().isEmpty()) {
                            showNoDataView();
                            refreshLayout.setVisibility(View.GONE);
                            adapter.setList(list);
                            return;
                        }
                    } else {
                        // An empty later page only shows a toast and keeps the requested page
                        // number.
                        if (null == res.getQuery() || res.getQuery().size() == 0)
                            showToast("没有更多数据");
                    }
                    refreshLayout.setVisibility(View.VISIBLE);
                    hintNoDataAndNoNetwork();
                    if (null != res.getQuery())
                        list.addAll(res.getQuery());
                    adapter.setList(list);
                } else {
                    // A failed page is rolled back so the next load-more retries it; page never
                    // drops below 1.
                    if (page > 1)
                        page--;
                    showToast(result);
                }
            }

            @Override
            public void onError(int code, String result) {
                if (page > 1)
                    page--;
                showToast(result);
            }

            @Override
            public void onFinished() {
                // Runs after either outcome, closing the loading dialog and both refresh
                // indicators.
                LoadingDialogUtils.getInstance().dismissLoadingDialog();
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }
        });
    }

    /**
     * 上架
     */
    private void changeStateGet(MySecondaryListRes.QueryBean bean) {
        Map<String, String> urlArgs = new HashMap<>();
        urlArgs.put("id", bean.getId() + "");
        // Sends status "1"; on success the row is removed locally and the broadcast makes every
        // registered list reload from page 1, this one included.
        urlArgs.put("status", "1");
        LoadingDialogUtils.getInstance().startLoadingDialog(activity);
        HTTPUtils.getInstance().get(this, MyUrl.PERSONAL_ROOM_STATUS_EDIT, urlArgs, new HTTPUtils.MyHttpCallback() {
            @Override
            public void onSuccessful(int code, String result) {
                LoadingDialogUtils.getInstance().dismissLoadingDialog();
                if (code == 1) {
                    BaseRes baseRes = HTTPUtils.getGson().fromJson(result, BaseRes.class);
                    showToast(baseRes.getMsg());
                    list.remove(bean);
                    adapter.notifyDataSetChanged();
                    if (null != activity)
                        activity.sendBroadcast(new Intent("android.intent.action.MyBroadcastReceiver_MY_SECONDARY_STATE_CHANGE"));
                } else {
                    showToast(result);
                }
            }

            @Override
            public void onError(int code, String result) {
                LoadingDialogUtils.getInstance().dismissLoadingDialog();
                showToast(result);
            }
        });
    }

    /**
     * 删除
     */
    private void deleteGet(MySecondaryListRes.QueryBean bean) {
        // Deletion removes the row only from this list and sends no broadcast, so other lists are
        // not reloaded.
        Map<String, String> urlArgs = new HashMap<>();
        urlArgs.put("id", bean.getId() + "");
        LoadingDialogUtils.getInstance().startLoadingDialog(activity);
        HTTPUtils.getInstance().get(this, MyUrl.PERSONAL_ROOM_DELETE, urlArgs, new HTTPUtils.MyHttpCallback() {
            @Override
            public void onSuccessful(int code, String result) {
                LoadingDialogUtils.getInstance().dismissLoadingDialog();
                if (code == 1) {
                    BaseRes baseRes = HTTPUtils.getGson().fromJson(result, BaseRes.class);
                    showToast(baseRes.getMsg());
                    list.remove(bean);
                    adapter.notifyDataSetChanged();
                    // When the last row is deleted, the no-data view is shown directly instead of
                    // reloading.
                    if (list.size() == 0) {
                        showNoDataView();
                    }
                } else {
                    showToast(result);
                }
            }

            @Override
            public void onError(int code, String result) {
                LoadingDialogUtils.getInstance().dismissLoadingDialog();
                showToast(result);
            }
        });
    }

    class MySecStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Each state-change broadcast restarts this list from page 1 without a loading dialog.
            page = 1;
            getListPost(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView so the activity stops delivering broadcasts to
        // this fragment once it is destroyed.
        if (null != activity && receiver != null)
            activity.unregisterReceiver(receiver);
    }

    /**
     * 条目被点击
     *
     * @param position
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Opens the details screen with the row's id passed as a String extra.
        startActivity(new Intent(getContext(), SecondaryDetailsActivity.class)
                .putExtra("roomId", list.get(position).getId() + ""));
    }

    @Override
    public int initLayout() {
        return R.layout.fragment_secondary_shelves;
    }
}
