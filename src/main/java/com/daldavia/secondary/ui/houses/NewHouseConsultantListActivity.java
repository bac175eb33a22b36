/*
 * Shows a paged, pull-to-refresh list of property consultants for the stored city, ten per page
 * from the server. init wires the refresh layout, adapter and item clicks, then loads page 1
 * behind a loading dialog. Refresh, load-more and the empty-view and no-network retries all go
 * through getListDate, which shares the page counter and the backing list with the adapter. Each
 * row offers a call button behind a working-hours dialog, a message button that opens a chat, and
 * a row tap that opens the consultant's detail screen.
 */
package com.daldavia.secondary.ui.houses;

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
import com.daldavia.secondary.ui.home.ConsultantDetailsActivity;
import com.daldavia.secondary.widget.dialog.HintDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NewHouseConsultantListActivity extends BaseActivity implements ConsultantListAdapter.ConsultantListListener, AdapterView.OnItemClickListener, OnRefreshLoadMoreListener {

    /**
     * The single backing list: after each successful response the adapter is given it through
     * setList, and click positions index into it, so it must match the rows the adapter shows.
     */
    private List<ConsultantListRes.QueryBean> list = new ArrayList<>();
    private ConsultantListAdapter adapter;
    /**
     * 1-based page number sent as "page"; a value of 1 means a fresh load that replaces the list
     * instead of appending to it.
     */
    private int page = 1;
    private SmartRefreshLayout refreshLayout;
    /**
     * Kept so that a call tap while the dialog is already showing does nothing; the dismiss
     * listener clears it.
     */
    private HintDialog callPhone;


    @Override
    public int getLayout() {
        return R.layout.activity_consultant_list;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setTitleText("房产顾问");
        ListView listView = ((ListView) findViewById(R.id.consultant_lv));
        refreshLayout = ((SmartRefreshLayout) findViewById(R.id.consultant_refresh_layout));
        refreshLayout.setOnRefreshLoadMoreListener(this);
        adapter = new ConsultantListAdapter(this);
        adapter.setListListener(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        getListDate(true);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Page advances before the request; a failed load-more steps it back.
        page++;
        getListDate(false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Restarts at page 1 and passes false, so no loading dialog is shown on top of the
        // pull-to-refresh.
        page = 1;
        getListDate(false);
    }

    @Override
    public void onNoDataViewClick() {
        // Retry from the empty view loads page 1 with the dialog, because the refresh layout was
        // hidden when that view appeared.
        page = 1;
        getListDate(true);

    }

    @Override
    public void onNoNetworkViewClick() {
        page = 1;
        getListDate(true);
    }


    private void getListDate(boolean isShowLoadingDialog) {
        // The network check runs only for page 1, where a missing connection swaps the whole list
        // area for the no-network view; later pages go straight to the request and rely on
        // onError.
        if (page == 1) {
            if (!MyTools.isNetworkConnected(this)) {
                showNoNetworkView();
                refreshLayout.setVisibility(View.GONE);
                return;
            }
        }
        if (isShowLoadingDialog) {
            LoadingDialogUtils.getInstance().startLoadingDialog(this);
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("page", page + "");
        // Falls back to city id "10" when no city has been stored.
        params.put("city_id", SharedPreferencesUtil.getPrefString("com.daldavia.secondary.constant.CITY_ID", "10"));
        HTTPUtils.getInstance().get(this, MyUrl.NEW_HOUSE_ASK_PERSON, params, new HTTPUtils.MyHttpCallback() {
            @Override
            public void onSuccessful(int code, String msg) {
                // Only code 1 counts as success; any other code is handled like an error, with the
                // page rolled back and msg shown as a toast.
                if (code == 1) {
                    ConsultantListRes res = HTTPUtils.getGson().fromJson(msg, ConsultantListRes.class);
                    if (page == 1) {
                        // Page 1 replaces the content, so the list is cleared first; on an empty
                        // result the adapter still gets the cleared list so old rows disappear.
                        list.clear();
                        if (CollectionUtils.isEmpty(res.getQuery())) {
                            showNoDataView();
                            refreshLayout.setVisibility(View.GONE);
                            adapter.setList(list);
                            return;
                        }
                        // A first page with fewer than 10 entries is taken as the last one.
                        // Load-more is switched on or off here when page 1 arrives; a short later
                        // page switches it off.
                        if (res.getQuery().size() < 10) {
                            refreshLayout.setEnableLoadMore(false);
                        } else {
                            refreshLayout.setEnableLoadMore(true);
                        }
                    } else if (CollectionUtils.isEmpty(res.getQuery()) || res.getQuery().size() < 10) {
                        refreshLayout.setEnableLoadMore(false);
                    }
                    hintNoDataAndNoNetwork();
                    refreshLayout.setVisibility(View.VISIBLE);
                    list.addAll(res.getQuery());
                    adapter.setList(list);
                } else {
                    // Only pages above 1 are rolled back: a failed load from 2 to 3 returns the
                    // counter to 2, so the next load-more asks for 3 again.
                    if (page > 1) {
                        page--;
                    }
                    showToast(msg);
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
                // Both refresh and load-more are finished whichever one started the request, so
                // this one callback closes any active indicator.
                LoadingDialogUtils.getInstance().dismissLoadingDialog();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
    }

    @Override
    public void onItemButtonClick(int actionType, int position) {
        // The adapter's position indexes the shared list directly.
        ConsultantListRes.QueryBean queryBean = list.get(position);
        if (actionType == 1) {//电话
            MobclickAgent.onEvent(getApplicationContext(), "consultlist_CallClick", SharedPreferencesUtil.getPrefString("com.daldavia.burningrate.USER_TEL", MyConstant.SHARE_SDK_CUSTOM_VALUE));
            callCustomerService(queryBean.getPhoneNumber());
        } else {//发消息
            // A null or empty name is passed to the chat as "".
            ChatActivity.startC2CChat(this, queryBean.getImId(), TextUtils.isEmpty(queryBean.getName()) ? "" : queryBean.getName());
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MobclickAgent.onEvent(getApplicationContext(), "consult_detail", SharedPreferencesUtil.getPrefString("com.daldavia.burningrate.USER_TEL", MyConstant.SHARE_SDK_CUSTOM_VALUE));
        startActivity(new Intent(this, ConsultantDetailsActivity.class).putExtra("bean", list.get(position)));
    }

    /**
     * 客服电话
     */
    private void callCustomerService(final String phone) {
        if (callPhone == null || !callPhone.isShowing()) {
            // WORK_TIME is split on "-" into start and end; with fewer than two parts no dialog
            // opens at all.
            String[] times = MyConstant.WORK_TIME.split("-");
            if (times.length < 2) {
                return;
            }
            // Working hours are checked once, when the dialog opens; confirm uses that result even
            // if the dialog stays open past the end of the range.
            final boolean isWorkTime = DateTools.isTimeRange(times[0], times[1]);
            callPhone = new HintDialog(this, new HintDialog.DialogBtnClickListener() {
                @Override
                public void confirmClick() {
                    if (isWorkTime) {
                        MyTools.callPhone(NewHouseConsultantListActivity.this, phone);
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
            if (isWorkTime) {
                callPhone.setHintText(phone);
                callPhone.setConfirmText("拨打");
            } else {
                // Outside working hours only the confirm button stays visible, and its click
                // places no call because isWorkTime is false.
                callPhone.hiddenCancelTv();
                String text = "请在工作时间内(" + MyConstant.WORK_TIME + ")拨打客服电话";
                callPhone.setHintText(text);
                callPhone.setConfirmText("确定");
            }
        }
    }
}
