/*
 * Shows the user's rental listings fetched with flag "1" as a paged pull-to-refresh list, where
 * each row can be edited, repriced, taken off the shelf or opened for details. Every load goes
 * through getListData, which posts req for the current page and either replaces list (page 1) or
 * appends to it. The page field is shared by refresh, load-more, the broadcast receiver and the
 * edit and price callbacks, which reset it to 1 before reloading. A successful state change sends
 * the MY_RENTAL_STATE_CHANGE broadcast, and MySecStateReceiver reloads page 1 whenever that
 * broadcast arrives, including the one this fragment sends itself.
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
import com.daldavia.secondary.ui.rental.RentalInformationActivity;
import com.daldavia.secondary.widget.dialog.ChangePriceDialog;
import com.daldavia.secondary.widget.dialog.HintDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RentalReleaseFragment extends BaseFragment implements OnRefreshLoadMoreListener, MyRentalLvAdapter.RentalItemClickListener, AdapterView.OnItemClickListener {
    /**
     * Next page to request, starting at 1; load-more raises it before the request and a failed
     * request steps it back down.
     */
    private int page = 1;
    private MyRentalLvAdapter adapter;
    private SmartRefreshLayout refreshLayout;
    /**
     * Request body reused for every load: flag is set once in initView, and page is overwritten on
     * each call to getListData.
     */
    private MySecondaryReq req = new MySecondaryReq();
    /**
     * Rows shown by the adapter; row callbacks use their tag as an index into this list. It is
     * cleared only when a page-1 response succeeds, and later pages are appended.
     */
    private List<MyRentalRes.QueryBean> list = new ArrayList<>();
    private MySecStateReceiver receiver;
    /**
     * Request code for the edit screen; onActivityResult reloads only when this code comes back
     * together with result code 10020.
     */
    private final int EDIT_CODE = 10010;

    @Override
    public int initLayout() {
        return R.layout.fragment_secondary_release;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        ListView listView = view.findViewById(R.id.release_lv);
        refreshLayout = view.findViewById(R.id.release_refresh);

        refreshLayout.setOnRefreshLoadMoreListener(this);

        if (activity != null) {
            // If initView runs again on this instance, the earlier receiver is unregistered first
            // so that only one stays registered and each broadcast triggers one reload.
            if (receiver != null) activity.unregisterReceiver(receiver);
            receiver = new MySecStateReceiver();
            activity.registerReceiver(receiver, new IntentFilter("android.intent.action.MyBroadcastReceiver_MY_RENTAL_STATE_CHANGE"));
        }


        adapter = new MyRentalLvAdapter(getContext(), 1);
        adapter.setListener(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        req.setFlag("1");
        // Only this first load and the placeholder retries pass true to show the blocking loading
        // dialog; refresh and load-more pass false because the refresh layout already shows its
        // own header or footer.
        getListData(true);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == EDIT_CODE && resultCode == 10020) {
            // Reset before reloading so the response replaces the list instead of being appended
            // after the stale rows.
            page = 1;
            getListData(true);
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // If this request fails, the callback steps page back: page 2 fails, page returns to 1,
        // and the next pull asks for page 2 again.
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
        // The bean is captured at click time, so the dialog still acts on this listing even if a
        // reload changes the row positions before the user confirms.
        MyRentalRes.QueryBean bean = list.get(tag);
        if (activity != null) {
            ChangePriceDialog dialog = new ChangePriceDialog(activity, new ChangePriceDialog.DialogBtnClickListener() {
                @Override
                public void confirmClick(String str) {
                    // The text entered in the dialog is sent unchanged as the price parameter.
                    changePriceGet(bean, str);
                }
            }, "元");
            dialog.show();
        }
    }

    @Override
    public void onBottomLeftClick(int tag) {
        MyRentalRes.QueryBean bean = list.get(tag);
        if (activity != null) {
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

    @Override
    public void onBjClick(int tag) {
        Intent intent = new Intent(getContext(), RentalInformationActivity.class);
        intent.putExtra("roomId", list.get(tag).getId());
        // The edit screen's result comes back through onActivityResult, matched by EDIT_CODE.
        startActivityForResult(intent, EDIT_CODE);
    }


    @Override
    public void onNoDataViewClick() {
        getListData(true);
    }

    @Override
    public void onNoNetworkViewClick() {
        getListData(true);
    }

    private void getListData(boolean showD) {
        // The offline check runs only for page 1; a load-more while offline still sends the
        // request and relies on onError to roll page back.
        if (page == 1 && !MyTools.isNetworkConnected(getContext())) {
            showNoNetworkView();
            refreshLayout.setVisibility(View.GONE);
        } else {
            if (showD) {
                LoadingDialogUtils.getInstance().startLoadingDialog(activity);
            }
            // This snapshot lets the callback tell whether a newer load has moved page since this
            // request was sent.
            final int reqPage = page;
            req.setPage(page);
            HTTPUtils.getInstance().post(this, req, MyUrl.PERSONAL_LEASE, new HTTPUtils.MyHttpCallback() {
                @Override
                public void onSuccessful(int code, String data) {
                    if (code == 1) {
                        MyRentalRes res = HTTPUtils.getGson().fromJson(data, MyRentalRes.class);
                        // A response for a page beyond the current one is stale. For example, page
                        // 3 is in flight, a refresh sets page to 1, and the page-3 reply arrives:
                        // 3 > 1, so it is dropped.
                        if (reqPage > page) {
                            return;
                        }
                        if (reqPage == 1) {
                            list.clear();
                            // On an empty first page, the empty list is still handed to the
                            // adapter so that rows from the previous load disappear behind the
                            // no-data view.
                            if (res.getQuery() == null || res.getQuery().isEmpty()) {
                                showNoDataView();
                                refreshLayout.setVisibility(View.GONE);
                                adapter.setList(list);
                                return;
                            }
                        }
                        // Any successful non-empty or later page restores the list and hides both
                        // placeholders; a later page with a null query appends nothing.
                        refreshLayout.setVisibility(View.VISIBLE);
                        hintNoDataAndNoNetwork();
                        if (res.getQuery() != null) {
                            list.addAll(res.getQuery());
                        }

                        adapter.setList(list);
                    } else {
                        if (page > 1) {
                            page--;
                        }
                        showToast(data);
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
                    // Both the refresh and load-more states are ended, because nothing records
                    // which gesture started this load.
                    LoadingDialogUtils.getInstance().dismissLoadingDialog();
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();
                }
            });
        }
    }

    /**
     * Status "2" is sent for the take-down action. On success, the captured bean is removed
     * locally and the broadcast then makes every registered list, this one included, reload page
     * 1.
     */
    private void changeStateGet(MyRentalRes.QueryBean bean) {
        Map<String, String> map = new HashMap<>();
        map.put("id", bean.getId() + "");
        map.put("status", "2");
        HTTPUtils.getInstance().get(this, MyUrl.PERSONAL_LEASE_STATUS_EDIT, map, new HTTPUtils.MyHttpCallback() {
            @Override
            public void onSuccessful(int code, String data) {
                if (code == 1) {
                    BaseRes res = HTTPUtils.getGson().fromJson(data, BaseRes.class);
                    showToast(res.getMsg());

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
                showToast(msg);
            }

            @Override
            public void onStart() {
                LoadingDialogUtils.getInstance().startLoadingDialog(activity);
            }

            @Override
            public void onFinished() {
                LoadingDialogUtils.getInstance().dismissLoadingDialog();
            }
        });
    }

    private void changePriceGet(MyRentalRes.QueryBean bean, String str) {
        Map<String, String> map = new HashMap<>();
        map.put("id", bean.getId() + "");
        map.put("price", str);
        HTTPUtils.getInstance().get(this, MyUrl.PERSONAL_LEASE_PRICE_EDIT, map, new HTTPUtils.MyHttpCallback() {
            @Override
            public void onSuccessful(int code, String data) {
                // This callback has no onFinished, so the loading dialog is dismissed in both the
                // success and error paths.
                LoadingDialogUtils.getInstance().dismissLoadingDialog();
                if (code == 1) {
                    BaseRes res = HTTPUtils.getGson().fromJson(data, BaseRes.class);
                    showToast(res.getMsg());
                    // A changed price is shown by reloading from page 1 rather than by editing the
                    // row in place.
                    page = 1;
                    getListData(true);
                } else {
                    showToast(data);
                }
            }

            @Override
            public void onError(int code, String msg) {
                LoadingDialogUtils.getInstance().dismissLoadingDialog();
                showToast(msg);
            }

            @Override
            public void onStart() {
                LoadingDialogUtils.getInstance().startLoadingDialog(activity);
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The id is sent as a string under rentalId, while the edit screen receives it unconverted
        // under roomId.
        Intent intent = new Intent(activity, RentalDetailsActivity.class).putExtra("rentalId", list.get(position).getId() + "");
        startActivity(intent);
    }

    /**
     * As an inner class, the receiver resets the enclosing fragment's page and reloads it without
     * the loading dialog.
     */
    class MySecStateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            page = 1;
            getListData(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Mirrors the registration in initView so the activity keeps no receiver that points at a
        // destroyed fragment.
        if (activity != null && receiver != null) {
            activity.unregisterReceiver(receiver);
        }
    }
}
