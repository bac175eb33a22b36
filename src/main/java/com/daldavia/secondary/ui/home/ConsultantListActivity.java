/*
 * Shows a paged list of consultants for the city stored in preferences, with pull-to-refresh and
 * load-more. init wires the adapter and refresh layout and loads page 1. Refresh, load-more and
 * the empty or no-network retry views all set the shared page counter and call getListDate, whose
 * callback replaces or appends to the shared list and hands it to the adapter. A row's buttons
 * either open a call dialog limited to working hours or start a chat, and tapping a row opens the
 * details screen with that row's bean.
 */
package com.daldavia.secondary.ui.home;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.daldavia.mylibrary.dialog.LoadingDialogUtils;
import com.daldavia.mylibrary.utils.CollectionUtils;
import com.daldavia.mylibrary.utils.DateTools;
import com.daldavia.mylibrary.utils.MyTools;
import com.daldavia.mylibrary.utils.SharedPreferencesUtil;
import com.daldavia.mylibrary.utils.http.HTTPUtils;
import com.daldavia.secondary.R;
import com.daldavia.secondary.constant.MyUrl;
import com.daldavia.secondary.adapter.ConsultantListAdapter;
import com.daldavia.secondary.base.BaseActivity;
import com.daldavia.secondary.bean.res.ConsultantListRes;
import com.daldavia.secondary.constant.MyConstant;
import com.daldavia.secondary.ui.chat.ChatActivity;
import com.daldavia.secondary.widget.dialog.HintDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Description: 手续顾问-列表
 */
public class ConsultantListActivity extends BaseActivity implements ConsultantListAdapter.ConsultantListListener, AdapterView.OnItemClickListener, OnRefreshLoadMoreListener {
    /**
     * Backing list shared with the adapter; page 1 responses replace it, later pages append, and
     * row positions index into it.
     */
    private final List<ConsultantListRes.QueryBean> list = new ArrayList<>();
    private ConsultantListAdapter adapter;
    private SmartRefreshLayout refreshLayout;
    /**
     * Next page to request, starting at 1; onLoadMore raises it before the request and a failed
     * later page lowers it again.
     */
    private int page = 1;
    /**
     * The call dialog currently open, or null; its dismiss listener clears it so the next call
     * builds a fresh one.
     */
    private HintDialog callPhone;

    @Override
    public int getLayout() {
        return R.layout.activity_consultant_list;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setTitleText("手续顾问");
        ListView listView = findViewById(R.id.consultant_lv);
        refreshLayout = findViewById(R.id.consultant_refresh_layout);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        adapter = new ConsultantListAdapter(this);
        adapter.setListListener(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        // The first load shows the blocking loading dialog; the pull handlers pass false instead.
        getListDate(true);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The counter moves before the request so that the next page is asked for; on failure the
        // callback steps it back.
        page++;
        getListDate(false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        getListDate(false);
    }

    @Override
    public void onNoNetworkViewClick() {
        // Retry views restart from page 1 with the loading dialog.
        page = 1;
        getListDate(true);
    }

    @Override
    public void onNoDataViewClick() {
        page = 1;
        getListDate(true);
    }

    private void getListDate(boolean isShow) {
        // Only page 1 is blocked offline: it swaps in the no-network view and sends no request. A
        // later page is still requested, and its failure is handled in onError.
        if (page == 1 && !MyTools.isNetworkConnected(this)) {
            showNoNetworkView();
            refreshLayout.setVisibility(View.GONE);
            return;
        }
        if (isShow) LoadingDialogUtils.getInstance().startLoadingDialog(this);
        // Captures the page this request asked for, since page may change while the request is in
        // flight.
        final int requestPage = page;
        HashMap<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        // The city comes from preferences and defaults to "10" when none is stored.
        params.put("city_id", SharedPreferencesUtil.getPrefString("com.daldavia.secondary.constant.CITY_ID", "10"));
        HTTPUtils.getInstance().get(this, MyUrl.HOUSE_ASK_PERSON, params, new HTTPUtils.MyHttpCallback() {
            @Override
            public void onSuccessful(int code, String msg) {
                if (code == 1) {
                    ConsultantListRes res = HTTPUtils.getGson().fromJson(msg, ConsultantListRes.class);
                    // A first-page response replaces the list; an empty one shows the no-data
                    // view, hides the list and gives the adapter the cleared list.
                    if (page == 1) {
                        list.clear();
                        if (CollectionUtils.isEmpty(res.getQuery())) {
                            showNoDataView();
                            refreshLayout.setVisibility(View.GONE);
                            adapter.setList(list);
                            return;
                        }
                        // Load more stays on only if the first page is full: 10 or more items keep
                        // it on, 7 turn it off. A short later page turns it off too.
                        refreshLayout.setEnableLoadMore(!(res.getQuery().size() < 10));
                    } else if (CollectionUtils.isEmpty(res.getQuery()) || res.getQuery().size() < 10) {
                        refreshLayout.setEnableLoadMore(false);
                    }
                    // Any data reaching here hides the empty and offline views and shows the list
                    // again.
                    hintNoDataAndNoNetwork();
                    refreshLayout.setVisibility(View.VISIBLE);
                    // A null query on a later page appends nothing but still refreshes the
                    // adapter.
                    if (res.getQuery() != null) list.addAll(res.getQuery());
                    adapter.setList(list);
                } else {
                    // Rolls back only a failed later page that is still current: if page 3 fails
                    // while page is still 3, it becomes 2 and the next load-more asks for 3 again;
                    // if a refresh has reset page to 1 meanwhile, it stays 1.
                    if (requestPage > 1 && page == requestPage) page--;
                    showToast(msg);
                }
            }

            @Override
            public void onError(int code, String msg) {
                if (requestPage > 1 && page == requestPage) page--;
                showToast(msg);
            }

            @Override
            public void onFinished() {
                // Runs after either outcome, closing the loading dialog and both pull indicators,
                // whichever one was started.
                LoadingDialogUtils.getInstance().dismissLoadingDialog();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
    }

    @Override
    public void onItemButtonClick(int type, int pos) {
        ConsultantListRes.QueryBean bean = list.get(pos);
        // Type 1 is the call button; any other type opens a one-to-one chat with the consultant's
        // IM id, passing an empty name when the name is null or empty.
        if (type == 1) {
            MobclickAgent.onEvent(getApplicationContext(), "consultlist_CallClick", SharedPreferencesUtil.getPrefString("com.daldavia.burningrate.USER_TEL", MyConstant.SHARE_SDK_CUSTOM_VALUE));
            callCustomerService(bean.getPhoneNumber());
        } else {
            ChatActivity.startC2CChat(this, bean.getImId(), TextUtils.isEmpty(bean.getName()) ? "" : bean.getName());
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MobclickAgent.onEvent(getApplicationContext(), "consult_detail", SharedPreferencesUtil.getPrefString("com.daldavia.burningrate.USER_TEL", MyConstant.SHARE_SDK_CUSTOM_VALUE));
        // The row's bean travels as the "bean" extra, so QueryBean must be Parcelable or
        // Serializable for this putExtra overload.
        startActivity(new Intent(this, ConsultantDetailsActivity.class).putExtra("bean", list.get(position)));

    }

    private void callCustomerService(String number) {
        // Does nothing while a call dialog is already showing, so repeated taps open only one
        // dialog.
        if (callPhone == null || !callPhone.isShowing()) {
            // The working-hours constant is split on "-" into a start and an end; with fewer than
            // two parts no dialog opens.
            String[] timeSplit = MyConstant.WORK_TIME.split("-");
            if (timeSplit.length < 2) return;
            // Whether now falls in that range is fixed when the dialog is built and read later by
            // the confirm handler.
            boolean show = DateTools.isTimeRange(timeSplit[0], timeSplit[1]);
            callPhone = new HintDialog(this, new HintDialog.DialogBtnClickListener() {
                @Override
                public void confirmClick() {
                    if (show) {
                        MyTools.callPhone(ConsultantListActivity.this, number);
                    }
                }
            });
            callPhone.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (callPhone != null) {
                        callPhone = null;
                    }
                }
            });
            callPhone.show();
            // Within hours the dialog shows the number with a dial button; outside them the cancel
            // option is hidden and the hint names the working hours, and confirming does not dial.
            if (show) {
                callPhone.setHintText(number);
                callPhone.setConfirmText("拨打");
            } else {
                callPhone.hiddenCancelTv();
                String text = "请在工作时间内(" + MyConstant.WORK_TIME + ")拨打客服电话";
                callPhone.setHintText(text);
                callPhone.setConfirmText("确定");
            }
        }
    }
}
