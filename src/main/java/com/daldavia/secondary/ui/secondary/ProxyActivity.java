/*
 * Collects a property owner's request to list a home for sale and posts it to the entrust
 * endpoint. The request holds the chosen city and estate, the floor area, the asking price and a
 * contact name. init seeds the city and the shown phone number from shared preferences. The city
 * and estate pickers are opened for results and write their choices into the shared request object
 * roomReq. entrust checks the form fields, copies them into roomReq and sends it. Picking a
 * different city clears any estate chosen earlier, so the estate picker always works against the
 * current city.
 */
package com.daldavia.secondary.ui.secondary;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.daldavia.mylibrary.dialog.LoadingDialogUtils;
import com.daldavia.mylibrary.utils.SharedPreferencesUtil;
import com.daldavia.mylibrary.utils.http.HTTPUtils;
import com.daldavia.secondary.R;
import com.daldavia.secondary.constant.MyConstant;
import com.daldavia.secondary.constant.MyUrl;
import com.daldavia.secondary.base.BaseActivity;
import com.daldavia.secondary.bean.req.ProxyReq;
import com.daldavia.secondary.bean.res.BaseRes;
import com.daldavia.secondary.bean.res.VillagesSearchRes;
import com.daldavia.secondary.ui.constant.SelectCityActivity;
import com.daldavia.secondary.ui.constant.SelectEstateActivity;

/**
 * 房主委托
 */
public class ProxyActivity extends BaseActivity implements View.OnClickListener {
    private EditText nameEt,qwsjEt,cqmjEt;//称呼，期望售价，产权面积
    private TextView cityNameTv,districtNameTv,phoneTv;//城市名称，小区名称，电话
    /**
     * One request object is reused across picker results and the submit. City and estate fields
     * are written as the user picks them, while the text fields are copied in only when entrust
     * runs.
     */
    private ProxyReq roomReq = new ProxyReq();//委托房源请求实体类
    /**
     * Kept equal to roomReq's city. It is passed to the estate picker and compared with each city
     * result to tell whether the city really changed.
     */
    private String cityId;//城市ID

    /** 选择城市相关变量 */
    private final int SELECTED_CITY_CODE = 2022;

    /** 选择小区相关变量 */
    private final int SELECTED_DISTRICT_CODE = 2023;


    @Override
    public int getLayout() {
        return R.layout.activity_proxy;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setTitleText("房主委托");
        cityNameTv = findViewById(R.id.proxy_city_tv);
        districtNameTv = findViewById(R.id.proxy_xiaoqu_tv);
        cqmjEt = findViewById(R.id.proxy_cqmj_et);
        qwsjEt = findViewById(R.id.proxy_qwsj_et);
        nameEt = findViewById(R.id.proxy_name);
        phoneTv = findViewById(R.id.proxy_phone_tv);
        findViewById(R.id.proxy_commit).setOnClickListener(this);
        findViewById(R.id.proxy_select_city).setOnClickListener(this);
        findViewById(R.id.proxy_select_xiaoqu).setOnClickListener(this);
        // The city name, city id and phone fall back to fixed defaults when nothing was stored.
        // cityId and roomReq start from the same value, so a submit without opening the city
        // picker still carries a city.
        cityNameTv.setText(SharedPreferencesUtil.getPrefString("com.daldavia.secondary.constant.CITY_NAME","大连市"));
        phoneTv.setText(SharedPreferencesUtil.getPrefString("com.daldavia.burningrate.USER_TEL",""));
        cityId = SharedPreferencesUtil.getPrefString("com.daldavia.secondary.constant.CITY_ID","10");
        roomReq.setCityId(cityId);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.proxy_commit://提交
                entrust();
                break;

            case R.id.proxy_select_city://选择城市
                startActivityForResult(new Intent(this, SelectCityActivity.class), SELECTED_CITY_CODE);
                break;

            case R.id.proxy_select_xiaoqu://选择小区
                if (TextUtils.isEmpty(cityId)) {
                    showToast("请先选城市");
                    break;
                }
                Intent intent = new Intent(this, SelectEstateActivity.class);
                intent.putExtra("cityId", cityId);
                startActivityForResult(intent, SELECTED_DISTRICT_CODE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and the picker's own result code must match, and data must be
        // present. Any other outcome leaves the current selection as it was.
        if (requestCode == SELECTED_CITY_CODE && resultCode == MyConstant.SELECT_CITY_RESULT_CODE && data != null) {
            cityNameTv.setText(data.getStringExtra("SELECT_CITY_RESULT_KEY_NAME"));
            String cityId1 = data.getStringExtra("SELECT_CITY_RESULT_KEY_ID");

            // Choosing the same city again keeps the estate. A different city blanks the estate id
            // and label, so entrust rejects the submit until an estate in the new city is picked.
            if (!TextUtils.equals(cityId1, cityId)) {
                cityId = cityId1;
                roomReq.setCityId(cityId);
                roomReq.setVillageId("");
                districtNameTv.setText("");
            }
        }

        if (requestCode == SELECTED_DISTRICT_CODE && resultCode == MyConstant.SELECT_ESTATE_RESULT_CODE && data != null) {
            VillagesSearchRes.QueryBean districtBean = (VillagesSearchRes.QueryBean) data.getSerializableExtra("SELECT_ESTATE_BEAN");
            districtNameTv.setText(districtBean.getVillage_name());
            roomReq.setVillageId(String.valueOf(districtBean.getId()));
            roomReq.setVillageName(districtBean.getVillage_name());
        }
    }

    /**
     * 委托房源
     */
    private void entrust(){
        // Checks run in form order and stop at the first empty field, so only one toast shows at a
        // time. An empty village id means no estate was picked, or the one picked was cleared by a
        // city change.
        if(TextUtils.isEmpty(roomReq.getVillageId())){
            showToast("请先选择小区");
            return;
        }
        if(TextUtils.isEmpty(cqmjEt.getText())){
            showToast("请输入产权面积");
            return;
        }
        if(TextUtils.isEmpty(qwsjEt.getText())){
            showToast("请输入期望售价");
            return;
        }
        if(TextUtils.isEmpty(nameEt.getText())){
            showToast("请输入称呼");
            return;
        }
        // Price and area are sent as the raw typed text, with no numeric parsing.
        roomReq.setRoom_price(qwsjEt.getText().toString());
        roomReq.setRoomAcreage(cqmjEt.getText().toString());
        roomReq.setContactName(nameEt.getText().toString());

        LoadingDialogUtils.getInstance().startLoadingDialog(this);
        HTTPUtils.getInstance().post(this, roomReq, MyUrl.ENTRUST, new HTTPUtils.MyHttpCallback() {
            @Override
            public void onSuccessful(int code, String info) {
                LoadingDialogUtils.getInstance().dismissLoadingDialog();
                // Code 1 counts as success: the body is parsed as BaseRes, its message is shown
                // and the screen closes. Any other code shows the raw info string and keeps the
                // form open for another try.
                if(code == 1){
                    BaseRes res = HTTPUtils.getGson().fromJson(info,BaseRes.class);
                    showToast(res.getMsg());
                    finish();
                }else {
                    showToast(info);
                }
            }

            @Override
            public void onError(int code, String msg) {
                LoadingDialogUtils.getInstance().dismissLoadingDialog();
                showToast(msg);
            }
        });
    }

}
