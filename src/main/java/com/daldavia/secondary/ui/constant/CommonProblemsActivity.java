/*
 * Loads the list of common questions from the server and shows it; tapping an item opens
 * CommonDetailsActivity with that item's content. initData runs on start and again from the
 * no-data and no-network retry views. Its successful result replaces problemsBeanList, which the
 * adapter displays and the click handler indexes.
 */
package com.daldavia.secondary.ui.constant;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.daldavia.mylibrary.dialog.LoadingDialogUtils;
import com.daldavia.mylibrary.utils.MyTools;
import com.daldavia.mylibrary.utils.http.HTTPUtils;
import com.daldavia.secondary.R;
import com.daldavia.secondary.constant.MyUrl;
import com.daldavia.secondary.adapter.CommonProblemsLvAdapter;
import com.daldavia.secondary.base.BaseTitleActivity;
import com.daldavia.secondary.bean.res.ProblemRes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommonProblemsActivity extends BaseTitleActivity implements AdapterView.OnItemClickListener {
    private CommonProblemsLvAdapter adapter;
    private List<ProblemRes.QueryBean> problemsBeanList = new ArrayList<>();

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitleText("常见问题");
        ListView listView = (ListView)findViewById(R.id.common_problems_lv);
        listView.setOnItemClickListener(this);
        adapter = new CommonProblemsLvAdapter(this);
        listView.setAdapter(adapter);
        initData();
    }

    @Override
    public void onNoDataViewClick() {
        initData();
    }

    @Override
    public void onNoNetworkViewClick() {
        initData();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_common_problems;
    }

    private void initData() {
        if (!MyTools.isNetworkConnected(this)) {
            showNoNetworkView();
            return;
        }
        LoadingDialogUtils.getInstance().startLoadingDialog(CommonProblemsActivity.this);
        Map<String, String> params = new HashMap<>();
        HTTPUtils.getInstance().get(CommonProblemsActivity.this, MyUrl.PROBLEM, params, new HTTPUtils.MyHttpCallback() {
            @Override
            public void onSuccessful(int state, String msg) {
                LoadingDialogUtils.getInstance().dismissLoadingDialog();
                if (state == 1) {
                    ProblemRes fenceRes = HTTPUtils.getGson().fromJson(msg, ProblemRes.class);
                    // A null or empty query shows the no-data view and leaves any previously
                    // loaded list in place.
                    if (fenceRes.getQuery() == null || fenceRes.getQuery().isEmpty()) {
                        showNoDataView();
                        return;
                    }
                    // Clearing before addAll makes a retry replace the list instead of appending
                    // duplicates.
                    problemsBeanList.clear();
                    problemsBeanList.addAll(fenceRes.getQuery());
                    adapter.setList(problemsBeanList);

                } else {
                    // A state other than 1 toasts msg and leaves the list unchanged.
                    showToast(msg);
                }
            }

            @Override
            public void onError(int error, String msg) {
                LoadingDialogUtils.getInstance().dismissLoadingDialog();
                showToast(msg);
            }
        });

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // This list view gets no header, so position indexes problemsBeanList directly; the item's
        // page_content becomes the "value" that CommonDetailsActivity displays.
        startActivity(new Intent(CommonProblemsActivity.this,CommonDetailsActivity.class).putExtra("value",problemsBeanList.get(position).getPage_content()));
    }

}
