/*
 * Runs the first step of a property listing form, writing the chosen city, estate, property area
 * and expected price into a shared PushHandRoomReq taken from PushHandRoomUtil. In create mode it
 * seeds the city from saved preferences, registers a refresh receiver and moves on to
 * ManuallyTwoActivity. In modify mode it fills the fields from the request, and on save it sends
 * that same broadcast and finishes. City and estate come back through startActivityForResult, and
 * choosing a different city clears the chosen estate.
 */
package com.daldavia.secondary.ui.secondary;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.daldavia.mylibrary.utils.SharedPreferencesUtil;
import com.daldavia.secondary.R;
import com.daldavia.secondary.base.BaseActivity;
import com.daldavia.secondary.bean.req.PushHandRoomReq;
import com.daldavia.secondary.bean.res.VillagesSearchRes;
import com.daldavia.secondary.constant.MyConstant;
import com.daldavia.secondary.ui.constant.SelectCityActivity;
import com.daldavia.secondary.ui.constant.SelectEstateActivity;
import com.daldavia.secondary.utils.PushHandRoomUtil;

public class ManuallyOneActivity extends BaseActivity implements View.OnClickListener {

    private TextView cityNameTv;
    private TextView districtNameTv;
    private EditText cqmjEt;
    private EditText qwsjEt;

    /**
     * The two request codes let onActivityResult tell the city picker's result from the estate
     * picker's.
     */
    private final int SELECTED_CITY_CODE = 2002;
    private final int SELECTED_DISTRICT_CODE = 2003;

    /**
     * Must be non-empty before the estate picker opens; it is also compared with a newly picked
     * city id to decide whether the estate must be reset.
     */
    private String cityId;

    private PushHandRoomReq roomReq;

    /**
     * Decides the button label, whether the receiver is registered, and whether goToNext saves or
     * advances.
     */
    private boolean isModify;

    @Override
    public int getLayout() {
        return R.layout.activity_manually_one;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setTitleText("发布房源");
        // The request object is shared, so edits here are what later steps and other instances of
        // this screen read.
        roomReq = PushHandRoomUtil.getInstance().getReq();
        cityNameTv = (TextView) findViewById(R.id.manually_one_city_tv);
        districtNameTv = (TextView) findViewById(R.id.manually_one_xiaoqu_tv);
        cqmjEt = (EditText) findViewById(R.id.manually_one_cqmj_et);
        qwsjEt = (EditText) findViewById(R.id.manually_one_qwsj_et);

        Button btn = (Button) findViewById(R.id.manually_one_next);
        btn.setOnClickListener(this);
        findViewById(R.id.manually_one_select_city).setOnClickListener(this);
        findViewById(R.id.manually_one_select_xiaoqu).setOnClickListener(this);

        isModify = getIntent().getBooleanExtra("isModify", false);
        btn.setText(isModify ? "保存" : "下一步");
        if (isModify) {
            initDefaultValue();
        } else {
            // The receiver is registered only in create mode, so a modify-mode instance that saves
            // can refresh this one through it.
            receiver = new SecOneRefreshReceiver();
            registerReceiver(receiver, new IntentFilter("android.intent.action.MyBroadcastReceiver_SEC_ONE_REFRESH"));

            cityNameTv.setText(SharedPreferencesUtil.getPrefString("com.daldavia.secondary.constant.CITY_NAME", "大连市"));
            // The default id "10" is paired with the default city name used on the lines around
            // it.
            cityId = SharedPreferencesUtil.getPrefString("com.daldavia.secondary.constant.CITY_ID", "10");
            roomReq.setCityName(SharedPreferencesUtil.getPrefString("com.daldavia.secondary.constant.CITY_NAME", "大连市"));
            roomReq.setCityId(cityId);
            districtNameTv.setText(roomReq.getVillageName());
            cqmjEt.setText(roomReq.getRoomAcreage());
            // Price is stored in base units and shown in ten-thousands, e.g. 1500000 is shown as
            // "150.0".
            if (roomReq.getRoomPrice() > 0) {
                double price = roomReq.getRoomPrice() / 10000.0;
                qwsjEt.setText(String.format("%s", price));
            }
            String roomTypeId = getIntent().getStringExtra("room_type_id");
            roomReq.setRoomTypeId(roomTypeId);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and the picker's result code must match, and data must be present.
        if (requestCode == SELECTED_CITY_CODE && resultCode == MyConstant.SELECT_CITY_RESULT_CODE
                && data != null) {
            cityNameTv.setText(data.getStringExtra("SELECT_CITY_RESULT_KEY_NAME"));
            String id = data.getStringExtra("SELECT_CITY_RESULT_KEY_ID");
            // TextUtils.equals accepts nulls, so a first pick with no previous id still counts as
            // a change.
            if (!TextUtils.equals(id, cityId)) {
                // 如果两次选中的城市不一样，则要重新选择小区
                cityId = id;
                roomReq.setCityName(data.getStringExtra("SELECT_CITY_RESULT_KEY_NAME"));
                roomReq.setCityId(cityId);

                roomReq.setVillageId("");
                roomReq.setVillageName("");
                districtNameTv.setText("");
            }
        }
        // The picked estate's numeric id is turned into a string to fit the request's string
        // field.
        if (requestCode == SELECTED_DISTRICT_CODE && resultCode == MyConstant.SELECT_ESTATE_RESULT_CODE
                && data != null) {
            VillagesSearchRes.QueryBean bean = (VillagesSearchRes.QueryBean) data.getSerializableExtra("SELECT_ESTATE_BEAN");
            districtNameTv.setText(bean.getVillage_name());
            roomReq.setVillageId(bean.getId() + "");
            roomReq.setVillageName(bean.getVillage_name());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.manually_one_next:
                goToNext();
                break;
            case R.id.manually_one_select_city:
                startActivityForResult(new Intent(this, SelectCityActivity.class),
                        SELECTED_CITY_CODE);
                break;
            case R.id.manually_one_select_xiaoqu:
                // The estate picker is filtered by city, so it cannot open without a city id.
                if (TextUtils.isEmpty(cityId)) {
                    showToast("请先选城市");
                    return;
                }
                Intent intent = new Intent(this, SelectEstateActivity.class);
                intent.putExtra("cityId", cityId);
                startActivityForResult(intent, SELECTED_DISTRICT_CODE);
                break;
        }
    }

    private SecOneRefreshReceiver receiver;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // In modify mode no receiver was registered, so this check skips unregistering.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }

    private class SecOneRefreshReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Reloads the fields from the shared request after another instance has saved into it.
            initDefaultValue();
        }

    }

    private void goToNext() {
        // Checks run in order (estate, area, price), and the first failure shows a toast and
        // stops.
        if (TextUtils.isEmpty(roomReq.getVillageId())) { // 小区id
            showToast("请先选择小区");
            return;
        }
        if (TextUtils.isEmpty(cqmjEt.getText())) {
            showToast("请输入产权面积");
            return;
        }
        if (TextUtils.isEmpty(qwsjEt.getText())) {
            showToast("请输入期望售价");
            return;
        }

        double parsePrice;
        try {
            // Input is in ten-thousands, e.g. "150" becomes 1500000.0; input that cannot be
            // parsed, such as ".", shows the same toast as an empty field.
            parsePrice = Double.valueOf(qwsjEt.getText().toString()) * 10000.0;
        } catch (NumberFormatException e) {
            showToast("请输入期望售价");
            return;
        }
        roomReq.setRoomPrice(parsePrice);

        roomReq.setRoomAcreage(cqmjEt.getText().toString());

        // When modifying, the broadcast updates the create-mode screen from the shared request
        // before this one closes.
        if (isModify) {
            sendBroadcast(new Intent("android.intent.action.MyBroadcastReceiver_SEC_ONE_REFRESH"));
            finish();
        } else {
            startActivity(new Intent(this, ManuallyTwoActivity.class));
        }
    }

    /**
     * Copies the request back into the fields; the price field is only overwritten when the stored
     * price is positive, so a zero price leaves the current text.
     */
    private void initDefaultValue() {
        if (roomReq == null) {
            return;
        }
        cityId = roomReq.getCityId();
        cityNameTv.setText(roomReq.getCityName());
        districtNameTv.setText(roomReq.getVillageName());
        cqmjEt.setText(roomReq.getRoomAcreage());
        if (roomReq.getRoomPrice() > 0) {
            double price = roomReq.getRoomPrice() / 10000.0;
            qwsjEt.setText(String.format("%s", price));
        }
    }
}
