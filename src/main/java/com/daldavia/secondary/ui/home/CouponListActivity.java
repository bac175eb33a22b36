/*
 * Lists coupons in pages, filtered by one of three type tabs, with pull-to-refresh and load-more.
 * The tab handler, pull handlers and retry views set the shared page and type fields and call
 * getListData, whose callback replaces or appends to the shared list and passes it with the
 * current type to the adapter. Tapping a row opens the coupon's URL through AgreementActivity. A
 * row's receive button sends a claim through click, which reloads the first page when it succeeds.
 */
package com.daldavia.secondary.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.daldavia.mylibrary.dialog.LoadingDialogUtils;
import com.daldavia.mylibrary.utils.MyTools;
import com.daldavia.mylibrary.utils.http.HTTPUtils;
import com.daldavia.secondary.R;
import com.daldavia.secondary.constant.MyUrl;
import com.daldavia.secondary.adapter.CouponListAdapter;
import com.daldavia.secondary.base.BaseActivity;
import com.daldavia.secondary.bean.res.BaseRes;
import com.daldavia.secondary.bean.res.CouponListRes;
import com.daldavia.secondary.ui.constant.AgreementActivity;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Description: 券列表
 */
public class CouponListActivity extends BaseActivity implements OnRefreshLoadMoreListener, View.OnClickListener, CouponListAdapter.CouponReceiveListener {
    /**
     * Backing list for the adapter; row positions from the list view and from the adapter's
     * receive callback both index into it.
     */
    private final List<CouponListRes.QueryBean> list = new ArrayList<>();
    private SmartRefreshLayout refreshLayout;
    /**
     * Next page to request; starts at 1 and is reset to 1 by a tab change, a pull refresh or a
     * successful claim.
     */
    private int page = 1;
    private CouponListAdapter adapter;
    /**
     * Type filter sent with each list request: 0 until a tab is tapped, then 2, 3 or 1 for the
     * first, second and third tab.
     */
    private int type = 0;
    private ImageView typeIv1, typeIv2, typeIv3;

    @Override
    public int getLayout() {
        return R.layout.activity_coupon_list;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor("#FF4B2C").init();
        typeIv1 = findViewById(R.id.coupon_list_type1);
        typeIv2 = findViewById(R.id.coupon_list_type2);
        typeIv3 = findViewById(R.id.coupon_list_type3);
        typeIv1.setOnClickListener(this);
        typeIv2.setOnClickListener(this);
        typeIv3.setOnClickListener(this);
        findViewById(R.id.title_right_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(CouponListActivity.this, CouponRegulationActivity.class));
            }
        });
        adapter = new CouponListAdapter(this);
        ListView listView = findViewById(R.id.coupon_list_lv);
        listView.setAdapter(adapter);
        adapter.setListener(this);
        refreshLayout = findViewById(R.id.coupon_list_refresh);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The title argument is empty; only the coupon's discount URL is passed.
                AgreementActivity.goThisGG(CouponListActivity.this, "", list.get(position).getDiscountUrl());
            }
        });
        getListData(true);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Each branch sets the filter and lights the tapped tab's icon while setting the other two
        // back to their normal icons.
        if (id == R.id.coupon_list_type1) {
            type = 2;
            typeIv1.setImageResource(R.mipmap.ic_type1);
            typeIv2.setImageResource(R.mipmap.ic_type2_normal);
            typeIv3.setImageResource(R.mipmap.ic_type3_normal);
        } else if (id == R.id.coupon_list_type2) {
            type = 3;
            typeIv1.setImageResource(R.mipmap.ic_type1_normal);
            typeIv2.setImageResource(R.mipmap.ic_type2);
            typeIv3.setImageResource(R.mipmap.ic_type3_normal);
        } else if (id == R.id.coupon_list_type3) {
            type = 1;
            typeIv1.setImageResource(R.mipmap.ic_type1_normal);
            typeIv2.setImageResource(R.mipmap.ic_type2_normal);
            typeIv3.setImageResource(R.mipmap.ic_type3);
        }
        // Switching tabs restarts from page 1 with the loading dialog, so the list holds only the
        // new type's coupons.
        page = 1;
        getListData(true);
    }

    @Override
    public void onReceive(int position) {
        // Claims the coupon in that row by its id.
        click(list.get(position).getId());
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Raised before the request; a failed request steps it back.
        page++;
        getListData(false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        getListData(false);
    }


    @Override
    public void onNoDataViewClick() {
        // The retry views keep the current page and type, without resetting page.
        getListData(true);
    }

    @Override
    public void onNoNetworkViewClick() {
        getListData(true);
    }

    private void getListData(boolean isShow) {
        // Offline, page 1 shows the no-network view, hides the list and sends nothing; later pages
        // are still requested.
        if (page == 1 && !MyTools.isNetworkConnected(this)) {
            showNoNetworkView();
            refreshLayout.setVisibility(View.GONE);
            return;
        }
        if (isShow) LoadingDialogUtils.getInstance().startLoadingDialog(this);
        // The values here are Integers and go out by post; "my" is always 0.
        HashMap<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("type", type);
        params.put("my", 0);
        HTTPUtils.getInstance().post(this, params, MyUrl.DISCOUNT_LIST, new HTTPUtils.MyHttpCallback() {
            @Override
            public void onSuccessful(int code, String msg) {
                if (code == 1) {
                    CouponListRes res = HTTPUtils.getGson().fromJson(msg, CouponListRes.class);
                    // A first-page response clears the list; if it has no coupons, the no-data
                    // view replaces the list and the adapter gets the empty list.
                    if (page == 1) {
                        list.clear();
                        if (res.getQuery() == null || res.getQuery().isEmpty()) {
                            showNoDataView();
                            refreshLayout.setVisibility(View.GONE);
                            adapter.setList(list, type);
                            return;
                        }
                    }
                    refreshLayout.setVisibility(View.VISIBLE);
                    hintNoDataAndNoNetwork();
                    // Later pages append whatever they hold, including nothing.
                    if (res.getQuery() != null) list.addAll(res.getQuery());
                    adapter.setList(list, type);
                } else {
                    // A failed later page steps the counter back, so page 3 failing returns it to
                    // 2 and the next load-more asks for 3 again.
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
                // Closes the loading dialog and whichever pull indicator was active, on success or
                // failure.
                LoadingDialogUtils.getInstance().dismissLoadingDialog();
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }
        });

    }

    private void click(int id) {
        LoadingDialogUtils.getInstance().startLoadingDialog(this);
        HashMap<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(id));
        HTTPUtils.getInstance().get(this, MyUrl.DISCOUNT_CLICK, params, new HTTPUtils.MyHttpCallback() {
            // Set only when the claim returns code 1; read once the request has finished.
            private boolean reload;

            @Override
            public void onSuccessful(int code, String msg) {
                if (code == 1) {
                    BaseRes res = HTTPUtils.getGson().fromJson(msg, BaseRes.class);
                    // On success the toast shows the message parsed from the body; a code other
                    // than 1 shows the raw msg instead.
                    showToast(res.getMsg());
                    reload = true;
                } else {
                    showToast(msg);
                }
            }

            @Override
            public void onError(int code, String msg) {
                showToast(msg);
            }

            @Override
            public void onFinished() {
                LoadingDialogUtils.getInstance().dismissLoadingDialog();
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // The reload starts from onFinished, after the claim's loading dialog has been
                // dismissed, and fetches the first page of the current type with its own loading
                // dialog.
                if (reload) {
                    page = 1;
                    getListData(true);
                }
            }
        });
    }
}
