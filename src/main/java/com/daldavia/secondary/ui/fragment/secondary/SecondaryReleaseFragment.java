/*
 * Shows the user's listings fetched with request flag "1" in a paged pull-to-refresh list, loading
 * page 1 as soon as initView runs. Refresh, load-more, broadcasts and edit results all set the
 * shared page counter and then call getListPost, which drops any response for a page that was
 * abandoned while it was in flight. The item buttons open confirmation or price dialogs, and each
 * confirmed dialog sends a GET request. A successful claim, unclaim or price change reloads page
 * 1. A successful take-down removes the row and broadcasts the state-change action, which makes
 * every receiver registered for it reload, including this fragment's own.
 */
package com.daldavia.secondary.ui.fragment.secondary;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.daldavia.mylibrary.dialog.LoadingDialogUtils;
import com.daldavia.mylibrary.utils.CollectionUtils;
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
import com.daldavia.secondary.ui.secondary.SecondaryInformationActivity;
import com.daldavia.secondary.widget.dialog.ChangePriceDialog;
import com.daldavia.secondary.widget.dialog.HintDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SecondaryReleaseFragment extends BaseFragment implements OnRefreshLoadMoreListener,
        MySecondaryLvAdapter.SecondaryItemClickListener, AdapterView.OnItemClickListener {
    private MySecondaryLvAdapter adapter;
    /**
     * Reused for every list request: the flag is set once in initView, and only the page number
     * changes before each post.
     */
    private MySecondaryReq req = new MySecondaryReq();
    private SmartRefreshLayout refreshLayout;
    /**
     * Backing list handed to the adapter; the positions passed to the click callbacks index
     * straight into it, so it must stay in step with what the adapter shows.
     */
    private List<MySecondaryListRes.QueryBean> list = new ArrayList<>();
    /**
     * 1-based number of the page requested most recently; load-more raises it before the request,
     * and getListPost lowers it again if that request fails.
     */
    private int page = 1;
    private MySecStateReceiver receiver;
    /**
     * Request code for the edit screen; onActivityResult reloads only when this code comes back
     * with result code 10020.
     */
    private final int EDIT_CODE = 10010;

    @Override
    public void initView(View inflate, Bundle savedInstanceState) {
        ListView lv = inflate.findViewById(R.id.release_lv);
        refreshLayout = inflate.findViewById(R.id.release_refresh);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        // If initView runs again while a receiver is still registered, the old receiver is
        // unregistered first, so the activity never holds two receivers that would both reload the
        // list on one broadcast.
        if (null != activity) {
            if (receiver != null) activity.unregisterReceiver(receiver);
            receiver = new MySecStateReceiver();
            activity.registerReceiver(receiver, new IntentFilter("android.intent.action.MyBroadcastReceiver_MY_SECONDARY_STATE_CHANGE"));
        }
        adapter = new MySecondaryLvAdapter(getContext(), 1);
        lv.setAdapter(adapter);
        adapter.setListener(this);
        lv.setOnItemClickListener(this);
        // The flag must be set before the first getListPost, because the request object is posted
        // as it stands.
        req.setFlag("1");
        getListPost(true);
    }

    /**
     * 条目被点击
     *
     * @param position
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The details screen gets the id as a String, while onBjLeftClick passes the unconverted
        // getId() value to the edit screen.
        startActivity(new Intent(getContext(), SecondaryDetailsActivity.class)
                .putExtra("roomId", list.get(position).getId() + ""));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result from the edit screen leaves the list as it is; a match restarts from
        // page 1 with the loading dialog.
        if (requestCode == EDIT_CODE && resultCode == 10020) {
            page = 1;
            getListPost(true);
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page is advanced before the request so that getListPost asks for the next page; for
        // example, after page 2 has loaded this requests page 3 and rolls back to 2 on failure.
        page++;
        getListPost(false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // No loading dialog is shown here; the refresh layout's own indicator is closed in
        // onFinished.
        page = 1;
        getListPost(false);
    }

    /**
     * 右边按钮点击：认领房源或修改价格
     */
    @Override
    public void onBottomRightClick(int position) {
        MySecondaryListRes.QueryBean bean = list.get(position);
        if (null != activity) {
            // 认领房源
            if (TextUtils.equals(bean.getRoomFlag(), "1")) {
                HintDialog dialog = new HintDialog(activity, new HintDialog.DialogBtnClickListener() {
                    @Override
                    public void confirmClick() {
                        bandingGet(bean.getId() + "", "1");
                    }
                });
                dialog.show();
                dialog.setHintText("确认要认领该房源么？");
            } else {
                ChangePriceDialog dialog = new ChangePriceDialog(activity, new ChangePriceDialog.DialogBtnClickListener() {
                    @Override
                    public void confirmClick(String text) {
                        // The dialog takes the price in units of 10,000, so an entry of "1.5"
                        // becomes 15000.0 and is sent as the string "15000.0". Text that is not a
                        // number makes Double.valueOf throw a NumberFormatException before any
                        // request is sent.
                        double doubleValue = Double.valueOf(text) * 10000;
                        changePriceGet(bean, doubleValue + "");
                    }
                }, "万元");
                dialog.show();
            }
        }
    }

    /**
     * 左边按钮点击：取消认领或下架
     *
     * @param position
     */
    @Override
    public void onBottomLeftClick(int position) {
        MySecondaryListRes.QueryBean bean = list.get(position);
        if (null == activity) return;
        // 取消认领房源
        if (TextUtils.equals(bean.getRoomFlag(), "1")) {
            HintDialog dialog = new HintDialog(activity, new HintDialog.DialogBtnClickListener() {
                @Override
                public void confirmClick() {
                    bandingGet(bean.getId() + "", "2");
                }
            });
            dialog.show();
            dialog.setHintText("确认取消认领该房源么？");
        } else {
            HintDialog dialog = new HintDialog(activity, new HintDialog.DialogBtnClickListener() {
                @Override
                public void confirmClick() {
                    changeStateGet(bean);
                }
            });
            dialog.show();
            dialog.setHintText("确认要下架该房源么？");
        }
    }

    /**
     * 编辑被点击
     *
     * @param position
     */
    @Override
    public void onBjLeftClick(int position) {
        Intent intent = new Intent(getContext(), SecondaryInformationActivity.class);
        intent.putExtra("roomId", list.get(position).getId());
        // The edit screen is started for a result so that onActivityResult can reload the list
        // when it reports a change.
        startActivityForResult(intent, EDIT_CODE);
    }

    @Override
    public void onNoDataViewClick() {
        // The page is not reset here; the no-data and no-network views appear only after a page-1
        // attempt, so page is normally still 1.
        getListPost(true);
    }

    @Override
    public void onNoNetworkViewClick() {
        getListPost(true);
    }

    /**
     * 下架
     */
    private void changeStateGet(MySecondaryListRes.QueryBean bean) {
        // Sends status "2" for the row's id; this is the only request here that removes a row
        // locally instead of reloading.
        Map<String, String> urlArgs = new HashMap<>();
        urlArgs.put("id", bean.getId() + "");
        urlArgs.put("status", "2");
        LoadingDialogUtils.getInstance().startLoadingDialog(activity);
        HTTPUtils.getInstance().get(this, MyUrl.PERSONAL_ROOM_STATUS_EDIT, urlArgs, new HTTPUtils.MyHttpCallback() {
            @Override
            public void onSuccessful(int code, String result) {
                LoadingDialogUtils.getInstance().dismissLoadingDialog();
                if (code == 1) {
                    BaseRes baseRes = HTTPUtils.getGson().fromJson(result, BaseRes.class);
                    showToast(baseRes.getMsg());
                    // The row is removed at once for immediate feedback, and the broadcast that
                    // follows also makes this fragment's own receiver reload from page 1.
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
     * 修改价格
     */
    private void changePriceGet(MySecondaryListRes.QueryBean bean, String price) {
        Map<String, String> urlArgs = new HashMap<>();
        urlArgs.put("id", bean.getId() + "");
        urlArgs.put("price", price);
        LoadingDialogUtils.getInstance().startLoadingDialog(activity);
        HTTPUtils.getInstance().get(this, MyUrl.PERSONAL_ROOM_PRICE_EDIT, urlArgs, new HTTPUtils.MyHttpCallback() {
            @Override
            public void onSuccessful(int code, String result) {
                LoadingDialogUtils.getInstance().dismissLoadingDialog();
                if (code == 1) {
                    BaseRes baseRes = HTTPUtils.getGson().fromJson(result, BaseRes.class);
                    showToast(baseRes.getMsg());
                    // After a price change the whole list is reloaded from page 1, so the row
                    // shows the value the server now holds.
                    page = 1;
                    getListPost(true);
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
     * 认领或取消认领房源
     */
    private void bandingGet(String id, String flag) {
        Map<String, String> urlArgs = new HashMap<>();
        urlArgs.put("id", id);
        urlArgs.put("flag", flag);
        LoadingDialogUtils.getInstance().startLoadingDialog(activity);
        HTTPUtils.getInstance().get(this, MyUrl.BANDING_ROOM, urlArgs, new HTTPUtils.MyHttpCallback() {
            @Override
            public void onSuccessful(int code, String result) {
                LoadingDialogUtils.getInstance().dismissLoadingDialog();
                if (code == 1) {
                    BaseRes baseRes = HTTPUtils.getGson().fromJson(result, BaseRes.class);
                    showToast(baseRes.getMsg());
                    // A claim or unclaim can change the row's roomFlag and its buttons, so the
                    // list is rebuilt from page 1 rather than patched.
                    page = 1;
                    getListPost(true);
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
        // The connectivity check is made only for page 1; a load-more without a network goes ahead
        // and is rolled back through onError.
        if (page == 1 && !MyTools.isNetworkConnected(getContext())) {
            showNoNetworkView();
            refreshLayout.setVisibility(View.GONE);
            return;
        }
        // Captures the page number this request is for, because page can change before the
        // callback runs.
        final int reqPage = page;
        req.setPage(page);
        if (isShow)
            LoadingDialogUtils.getInstance().startLoadingDialog(getContext());
        HTTPUtils.getInstance().post(this, req, MyUrl.PERSONAL_ROOM, new HTTPUtils.MyHttpCallback() {
            @Override
            public void onSuccessful(int code, String result) {
                if (code == 1) {
                    MySecondaryListRes res = HTTPUtils.getGson().fromJson(result, MySecondaryListRes.class);
                    // Drops a response whose page is higher than the current counter; for example,
                    // if load-more asked for page 3 and a refresh then reset page to 1, the page-3
                    // rows are not appended to the fresh list.
                    if (reqPage > page) {
                        return;
                    }
                    // A page-1 response replaces the list; if it is empty, the no-data view takes
                    // the place of the list, and the adapter still gets the cleared list so no old
                    // rows remain.
                    if (reqPage == 1) {
                        list.clear();
                        if (CollectionUtils.isEmpty(res.getQuery())) {
                            showNoDataView();
                            refreshLayout.setVisibility(View.GONE);
                            adapter.setList(list);
                            return;
                        }
                    } else {
                        // An empty later page only shows a toast; page keeps the value that was
                        // requested.
                        if (CollectionUtils.isEmpty(res.getQuery()))
                            showToast("没有更多数据");
                    }
                    refreshLayout.setVisibility(View.VISIBLE);
                    hintNoDataAndNoNetwork();
                    // The server may return a null query list, so it is guarded before being
                    // appended.
                    if (res.getQuery() != null)
                        list.addAll(res.getQuery());
                    adapter.setList(list);
                } else {
                    // Rolls the failed page back so the next load-more asks for the same page
                    // again; page 1 is never lowered.
                    if (page > 1) page--;
                    showToast(result);
                }
            }

            @Override
            public void onError(int code, String result) {
                if (page > 1) page--;
                showToast(result);
            }

            @Override
            public void onFinished() {
                // Runs after success or error, closing the loading dialog and both refresh
                // indicators, whichever of them started this request.
                LoadingDialogUtils.getInstance().dismissLoadingDialog();
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }
        });
    }

    /**
     * Reloads from page 1 without a dialog whenever the state-change broadcast arrives, including
     * the one this fragment sends after a take-down.
     */
    class MySecStateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            page = 1;
            getListPost(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in initView so the activity does not keep calling into a
        // destroyed fragment.
        if (null != activity && receiver != null)
            activity.unregisterReceiver(receiver);
    }

    @Override
    public int initLayout() {
        return R.layout.fragment_secondary_release;
    }
}
