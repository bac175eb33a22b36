/*
 * Loads the details for the order id passed in the intent and shows them in a list. The screen
 * switches between BaseTitleActivity's no-network, no-data and content views. initView puts the id
 * into the request map and calls getData, and both retry clicks call getData again with the same
 * map.
 */
package com.daldavia.secondary.ui.personal;

import android.os.Bundle;
import android.widget.ListView;

import com.daldavia.mylibrary.dialog.LoadingDialogUtils;
import com.daldavia.mylibrary.utils.MyTools;
import com.daldavia.mylibrary.utils.http.HTTPUtils;
import com.daldavia.secondary.R;
import com.daldavia.secondary.constant.MyUrl;
import com.daldavia.secondary.adapter.TradingDetailsAdapter;
import com.daldavia.secondary.base.BaseTitleActivity;
import com.daldavia.secondary.bean.res.TradingDetailsRes;

import java.util.HashMap;

/**
 * 交易详情
 */
public class TradingDetailsActivity extends BaseTitleActivity {
    private TradingDetailsAdapter adapter;
    /**
     * Filled once in initView and reused by every getData call; if the intent has no id extra, the
     * map holds null for "id".
     */
    private HashMap<String, String> value = new HashMap<>();

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitleText("交易详情");

        ListView mListView = findViewById(R.id.trading_details_lv);
        adapter = new TradingDetailsAdapter(this);
        mListView.setAdapter(adapter);

        value.put("id", getIntent().getStringExtra("id"));
        getData();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_trading_details;
    }

    @Override
    public void onNoDataViewClick() {
        getData();
    }

    @Override
    public void onNoNetworkViewClick() {
        getData();
    }

    private void getData() {
        // Checked before the loading dialog opens, so when offline only the no-network view is
        // swapped in.
        if (!MyTools.isNetworkConnected(this)) {
            showNoNetworkView();
            return;
        }
        LoadingDialogUtils.getInstance().startLoadingDialog(this);
        HTTPUtils.getInstance().get(this, MyUrl.ORDER_DETAILS, value, new HTTPUtils.MyHttpCallback() {
            @Override
            public void onSuccessful(int reason, String message) {
                LoadingDialogUtils.getInstance().dismissLoadingDialog();
                // reason 1 is success: a null or empty query list shows the no-data view, and
                // otherwise the list goes to the adapter. Any other reason shows the server
                // message as a toast.
                if (reason == 1) {
                    final TradingDetailsRes res = HTTPUtils.getGson().fromJson(message, TradingDetailsRes.class);
                    if (res.getQuery() == null || res.getQuery().isEmpty()) {
                        showNoDataView();
                        return;
                    }
                    showContentView();
                    adapter.setList(res.getQuery());
                } else {
                    showToast(message);
                }
            }

            @Override
            public void onError(int error, String message) {
                LoadingDialogUtils.getInstance().dismissLoadingDialog();
                showToast(message);
            }
        });
    }

}
