/*
 * Shows a customer-service follow-up history passed in as a JSON string extra named "list". The
 * extra is parsed with Gson into the adapter's list. When the extra is missing or empty, the list
 * stays empty.
 */
package com.daldavia.secondary.ui.secondary;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ListView;

import com.daldavia.mylibrary.utils.http.HTTPUtils;
import com.daldavia.secondary.R;
import com.daldavia.secondary.adapter.ServiceAdapter;
import com.daldavia.secondary.base.BaseActivity;
import com.daldavia.secondary.bean.res.SecDetailsRes;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

/**
 * @desc 服务跟进
 */
public class ServerActivity extends BaseActivity {
    @Override
    public int getLayout() {
        return R.layout.activity_server;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setTitleText("客服跟进");
        ListView listView = findViewById(R.id.server_lv);
        ServiceAdapter serviceAdapter = new ServiceAdapter(this,R.layout.item_server_activity_lv);
        listView.setAdapter(serviceAdapter);

        String list = getIntent().getStringExtra("list");
        if (!TextUtils.isEmpty(list)) {
            // A TypeToken keeps the generic element type so Gson builds StateListBean objects
            // rather than untyped maps.
            Type type = new TypeToken<List<SecDetailsRes.QueryBean.StateListBean>>() {
            }.getType();
            serviceAdapter.setList(HTTPUtils.getGson().<List<SecDetailsRes.QueryBean.StateListBean>>fromJson(list, type));
        }
    }


}
