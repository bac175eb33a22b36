/*
 * Collects the first page of a rental listing: the city, estate, two numeric text fields and a
 * payment method, all written into a PushRentalRoomReq taken from the PushRentalRoomUtil
 * singleton. City and estate come back from picker activities through onActivityResult, and the
 * payment method comes from a bottom dialog built from cached screening data. In new-listing mode
 * the screen registers a receiver and sets a default city. In modify mode it fills its fields from
 * the request and its button saves. Saving broadcasts a refresh, so a new-mode instance of this
 * screen reloads its fields from the request.
 */
package com.daldavia.secondary.ui.rental;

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

import com.daldavia.mylibrary.utils.MyTools;
import com.daldavia.mylibrary.utils.SharedPreferencesUtil;
import com.daldavia.mylibrary.utils.http.HTTPUtils;
import com.daldavia.secondary.R;
import com.daldavia.secondary.base.BaseActivity;
import com.daldavia.secondary.bean.BottomSelectedBean;
import com.daldavia.secondary.bean.req.PushRentalRoomReq;
import com.daldavia.secondary.bean.res.ScreeningRes;
import com.daldavia.secondary.bean.res.VillagesSearchRes;
import com.daldavia.secondary.constant.MyConstant;
import com.daldavia.secondary.ui.constant.SelectCityActivity;
import com.daldavia.secondary.ui.constant.SelectEstateActivity;
import com.daldavia.secondary.utils.PushRentalRoomUtil;
import com.daldavia.secondary.widget.dialog.BottomBeanDialog;

import java.util.ArrayList;
import java.util.List;

public class RentalOneActivity extends BaseActivity implements View.OnClickListener {
    private TextView cityTv;
    private TextView xqTv;
    private EditText cqmjEt;
    private EditText qwzjEt;
    private TextView fkTv;
    private String cityId;
    private RentalRefreshReceiver receiver;
    /**
     * Request codes for the two pickers; onActivityResult accepts a result only when it also gets
     * the matching MyConstant result code.
     */
    private final int SELECTED_CITY_CODE = 2002;
    private final int SELECTED_DISTRICT_CODE = 2003;
    /**
     * Payment options for the bottom dialog, rebuilt in init from the L2 entries of the cached
     * screening data, with each numeric id stored as a string.
     */
    private List<BottomSelectedBean> fkList = new ArrayList<>();
    /**
     * Choices go into this request object, not into intent extras, so RentalReleaseActivity gets
     * nothing through the intent.
     */
    private PushRentalRoomReq roomReq;
    private boolean isModify;

    @Override
    public int getLayout() {
        return R.layout.activity_rental_one;
    }

    @Override
    public void init(Bundle savedInstanceState) {

        setTitleText("发布房源");

        cityTv = findViewById(R.id.rental_one_city_tv);
        xqTv = findViewById(R.id.rental_one_xiaoqu_tv);
        cqmjEt = findViewById(R.id.rental_one_cqmj_et);
        qwzjEt = findViewById(R.id.rental_one_qwsj_et);
        fkTv = findViewById(R.id.rental_one_fk_tv);
        Button nextBtn = findViewById(R.id.rental_one_next);

        findViewById(R.id.rental_one_select_city).setOnClickListener(this);
        findViewById(R.id.rental_one_select_xiaoqu).setOnClickListener(this);
        findViewById(R.id.rental_one_next).setOnClickListener(this);
        findViewById(R.id.rental_one_fk_ll).setOnClickListener(this);

        // Must be read before the isModify branch, because both the default-city path and
        // initDefaultValue use it.
        roomReq = PushRentalRoomUtil.getInstance().getReq();
        isModify = getIntent().getBooleanExtra("isModify", false);
        nextBtn.setText(isModify ? "保存" : "下一步");

        // Expects screening data to have been stored as JSON under this preference key earlier;
        // its query L2 list supplies the payment options.
        ScreeningRes resBean = HTTPUtils.getGson().fromJson(SharedPreferencesUtil.getPrefString("com.daldavia.secondary.constant.SYS_DB", ""), ScreeningRes.class);
        // Clearing first keeps the option list from growing if init runs again on the same
        // instance.
        fkList.clear();
        for (ScreeningRes.QueryBean.L2Bean data : resBean.getQuery().getL2()) {
            BottomSelectedBean bean = new BottomSelectedBean();
            bean.setName(data.getDicName());
            bean.setId(data.getId() + "");
            fkList.add(bean);
        }

        // New-listing mode sets cityId and the request from the stored city, so the estate picker
        // works at once without choosing a city.
        if (!isModify) {
            receiver = new RentalRefreshReceiver();
            IntentFilter filter = new IntentFilter("android.intent.action.MyBroadcastReceiver_RENTAL_ONE_REFRESH");
            registerReceiver(receiver, filter);

            cityTv.setText(SharedPreferencesUtil.getPrefString("com.daldavia.secondary.constant.CITY_NAME", "大连市"));
            cityId = SharedPreferencesUtil.getPrefString("com.daldavia.secondary.constant.CITY_ID", "10");

            roomReq.setCityName(SharedPreferencesUtil.getPrefString("com.daldavia.secondary.constant.CITY_NAME", "大连市"));
            roomReq.setCityId(cityId);
        } else {
            initDefaultValue();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null intent, for example from backing out of a picker, leaves every field unchanged.
        if (data == null) return;
        // The label is always updated, but the request changes only when the id differs; choosing
        // the current city again keeps the chosen estate.
        if (requestCode == SELECTED_CITY_CODE && resultCode == MyConstant.SELECT_CITY_RESULT_CODE) {
            cityTv.setText(data.getStringExtra("SELECT_CITY_RESULT_KEY_NAME"));
            String id = data.getStringExtra("SELECT_CITY_RESULT_KEY_ID");

            // a different city invalidates the selected estate
            if (!TextUtils.equals(id, cityId)) {
                cityId = id;
                roomReq.setCityName(data.getStringExtra("SELECT_CITY_RESULT_KEY_NAME"));
                roomReq.setCityId(cityId);
                roomReq.setVillageId("");
                roomReq.setVillageName("");
                xqTv.setText("");
            }
        }
        if (requestCode == SELECTED_DISTRICT_CODE && resultCode == MyConstant.SELECT_ESTATE_RESULT_CODE) {
            // The estate's numeric id is stored as a string, so goToNext can test it with
            // TextUtils.isEmpty.
            VillagesSearchRes.QueryBean bean = (VillagesSearchRes.QueryBean) data.getSerializableExtra("SELECT_ESTATE_BEAN");
            xqTv.setText(bean.getVillage_name());
            roomReq.setVillageId(bean.getId() + "");
            roomReq.setVillageName(bean.getVillage_name());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only new-listing mode registers the receiver; unregistering one that was never
        // registered would throw IllegalArgumentException.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rental_one_select_city:
                Intent intent = new Intent(this, SelectCityActivity.class);
                startActivityForResult(intent, SELECTED_CITY_CODE);
                break;
            case R.id.rental_one_select_xiaoqu:
                // The estate picker is given cityId, so a city has to be known first.
                if (TextUtils.isEmpty(cityId)) {
                    showToast("请先选城市");
                    return;
                }
                Intent intent1 = new Intent(this, SelectEstateActivity.class);
                intent1.putExtra("cityId", cityId);
                startActivityForResult(intent1, SELECTED_DISTRICT_CODE);
                break;
            case R.id.rental_one_fk_ll:
                selectedValue(fkList, fkTv);
                break;
            case R.id.rental_one_next:
                goToNext();
                break;
            default:
                break;
        }
    }

    /**
     * Checks run in screen order, and the first failure shows a toast and stops. Only after every
     * check passes are the two text fields copied into the request. The payment check reads the
     * request, not fkTv, because the dialog writes the id there directly.
     */
    private void goToNext() {
        if (TextUtils.isEmpty(roomReq.getVillageId())) {
            showToast("请先选择小区");
            return;
        }
        // isEmpty checks length only, so a field holding just a space passes.
        if (TextUtils.isEmpty(cqmjEt.getText())) {
            showToast("请输入产权面积");
            return;
        }
        if (TextUtils.isEmpty(qwzjEt.getText())) {
            showToast("请输入期望租价");
            return;
        }
        if (TextUtils.isEmpty(roomReq.getRoom_pay_type())) {
            showToast("请选择付款方式");
            return;
        }
        roomReq.setRoom_price(qwzjEt.getText().toString());
        roomReq.setRoom_acreage(cqmjEt.getText().toString());
        if (isModify) {
            // Tells the new-listing instance, if one is running, to reload from the request before
            // this screen closes.
            sendBroadcast(new Intent("android.intent.action.MyBroadcastReceiver_RENTAL_ONE_REFRESH"));
            finish();
        } else {
            // This screen is not finished, so going back from the next step returns here with the
            // values still entered.
            Intent intent = new Intent(this, RentalReleaseActivity.class);
            startActivity(intent);
        }
    }

    private void selectedValue(List<BottomSelectedBean> list, final TextView showView) {
        BottomBeanDialog dialog = new BottomBeanDialog(this, list);
        dialog.setListViewItemListener(new BottomBeanDialog.NavSelectBeanListener() {
            @Override
            public void onNavItemSelectListener(String data, String id) {
                showView.setText(data);
                // Both the id and the display name are stored, so initDefaultValue can restore the
                // label later.
                roomReq.setRoom_pay_type(id);
                roomReq.setRoom_pay_type_name(data);
            }
        });
        dialog.show();
    }

    private void initDefaultValue() {
        if (roomReq != null) {
            // Restoring cityId is what lets the estate picker open in modify mode.
            cityId = roomReq.getCityId();
            MyTools.setTextViewValue(cityTv, roomReq.getCityName());
            MyTools.setTextViewValue(fkTv, roomReq.getRoom_pay_type_name());
            MyTools.setTextViewValue(xqTv, roomReq.getVillageName());
            MyTools.setTextViewValue(cqmjEt, roomReq.getRoom_acreage());
            MyTools.setTextViewValue(qwzjEt, roomReq.getRoom_price());
        }
    }

    /**
     * Registered only in new-listing mode; it reloads every field from the request when a modify
     * screen broadcasts that it has saved.
     */
    private class RentalRefreshReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            initDefaultValue();
        }
    }
}
