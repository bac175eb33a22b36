/*
 * Shows a list of sites fetched from the server for the device's current location, where each site
 * has a phone number and coordinates. Each time the page becomes visible, it requests one location
 * fix, stops the location client once that fix arrives, and posts the latitude, longitude and
 * stored city id. A successful reply replaces the shared list field and the adapter's data. Header
 * taps open the help screen, the map screen (which is handed that same list) or a customer-service
 * call dialog. Row taps reported by the adapter read that list to dial a site or start navigation.
 */
package com.daldavia.secondary.ui.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.daldavia.mylibrary.dialog.LoadingDialogUtils;
import com.daldavia.mylibrary.utils.DateTools;
import com.daldavia.mylibrary.utils.MyTools;
import com.daldavia.mylibrary.utils.SharedPreferencesUtil;
import com.daldavia.mylibrary.utils.http.HTTPUtils;
import com.daldavia.secondary.R;
import com.daldavia.secondary.constant.MyUrl;
import com.daldavia.secondary.adapter.SigningLvAdapter;
import com.daldavia.secondary.base.BaseFragment;
import com.daldavia.secondary.bean.req.SigningReq;
import com.daldavia.secondary.bean.res.SigningRes;
import com.daldavia.secondary.constant.MyConstant;
import com.daldavia.secondary.ui.constant.CommonProblemsActivity;
import com.daldavia.secondary.ui.map.NavigationActivity;
import com.daldavia.secondary.ui.map.SigningMapActivity;
import com.daldavia.secondary.utils.AddressUtil;
import com.daldavia.secondary.widget.dialog.HintDialog;
import com.gyf.immersionbar.ImmersionBar;

import java.io.Serializable;
import java.util.List;

public class SigningFragment extends BaseFragment implements View.OnClickListener, SigningLvAdapter.OnItemClickListener {
    private ListView listView;
    private SigningLvAdapter adapter;
    /**
     * One request object is reused for every call, and each run of getListPost overwrites its
     * coordinates and city id before posting.
     */
    private SigningReq signingReq = new SigningReq();
    /**
     * Holds the list from the last successful response and stays null until then; both the map
     * screen extra and onItemClick read it.
     */
    private List<SigningRes.QueryBean> list;
    /**
     * Non-null only while a dialog built by callCustomerService is alive, and the dismiss listener
     * clears it so the next tap can build a fresh one.
     */
    private HintDialog callPhone;
    /**
     * Lets getLocation show the loading dialog only on its first call, so later visibility changes
     * refresh quietly.
     */
    private boolean isFirst = true;

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        View statusView = view.findViewById(R.id.signing_title_parent);
        ImmersionBar.setTitleBarMarginTop(getActivity(), statusView);
        view.findViewById(R.id.signing_title_iv).setOnClickListener(this);
        View heardView = LayoutInflater.from(getContext()).inflate(R.layout.view_signing_heard, null);
        ImageView problemIv = heardView.findViewById(R.id.signing_heard_problem_iv);
        problemIv.setOnClickListener(this);
        heardView.findViewById(R.id.signing_heard_serves_click).setOnClickListener(this);
        heardView.findViewById(R.id.signing_heard_map).setOnClickListener(this);
        listView = view.findViewById(R.id.signing_list_view);
        adapter = new SigningLvAdapter(getContext());
        listView.setAdapter(adapter);
        // The header holds the help, service-call and map controls, and it scrolls with the list
        // as its first row.
        listView.addHeaderView(heardView);
        adapter.setListener(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Every time the page becomes visible a new location fix and list request start, so the
        // list is refreshed on each return to it.
        if (isVisibleToUser) {
            getLocation();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.signing_heard_problem_iv:
            case R.id.signing_title_iv:
                startActivity(new Intent(getContext(), CommonProblemsActivity.class));
                break;
            case R.id.signing_heard_serves_click:
                // 点击拨打客服电话
                callCustomerService();
                break;
            case R.id.signing_heard_map:
                // Hands over the current list cast to Serializable; before the first successful
                // response this value is null.
                startActivity(new Intent(activity, SigningMapActivity.class).putExtra("valueList", (Serializable) list));
                break;
        }
    }

    @Override
    public void onItemClick(int type, int pos) {
        // pos indexes the list from the last successful response, so both branches depend on that
        // list having been loaded.
        SigningRes.QueryBean bean = list.get(pos);
        switch (type) {
            // Type 1 shows the site's phone field in a dialog; when that field holds the literal
            // 即将营业 marker instead of a number, the dialog keeps only the confirm button and
            // confirming dials nothing.
            case 1:
                String phoneNumber = bean.getSiteTel();
                HintDialog dialog = new HintDialog(activity, new HintDialog.DialogBtnClickListener() {
                    @Override
                    public void confirmClick() {
                        if (!TextUtils.equals("即将营业", phoneNumber)) {
                            MyTools.callPhone(activity, phoneNumber);
                        }
                    }
                });
                dialog.show();
                dialog.setHintText(phoneNumber);
                if (!TextUtils.equals("即将营业", phoneNumber)) {
                    dialog.setConfirmText("拨打");
                } else {
                    dialog.setConfirmText("确定");
                    dialog.hiddenCancelTv();
                }
                break;
            // Type 2 passes the site's latitude and longitude to the navigation screen under the
            // extra keys latitude and longitude.
            case 2:
                // 导航
                startActivity(new Intent(getContext(), NavigationActivity.class)
                        .putExtra("latitude", bean.getSiteLatitude()).putExtra("longitude", bean.getSiteLongitude()));
                break;
        }
    }

    /**
     * Client of the pending location request; null once its fix has been handled or the fragment
     * is destroyed.
     */
    LocationClient locationClient;

    private void getLocation() {
        if (isFirst) {
            LoadingDialogUtils.getInstance().startLoadingDialog(getContext());
            isFirst = false;
        }
        // Stops a request still pending from an earlier visibility change before a new client
        // replaces the field.
        if (locationClient != null) {
            locationClient.stop();
        }
        locationClient = AddressUtil.initLocationOption(activity, new AddressUtil.MyLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                // The client is stopped and cleared on the first fix it delivers, and that fix's
                // coordinates go straight into the list request.
                if (locationClient != null) {
                    locationClient.stop();
                    locationClient = null;
                }
                getListPost(bdLocation.getLatitude(), bdLocation.getLongitude());
            }
        });
    }

    private void getListPost(double latitude, double longitude) {
        signingReq.setLat(latitude);
        signingReq.setLng(longitude);
        // The city id is read from shared preferences under a fixed key and falls back to the
        // string 10 when none is stored.
        signingReq.setCity_id(SharedPreferencesUtil.getPrefString("com.daldavia.secondary.constant.CITY_ID", "10"));
        HTTPUtils.getInstance().post(this, signingReq, MyUrl.SIGNING_ADDRESS, new HTTPUtils.MyHttpCallback() {
            @Override
            public void onSuccessful(int code, String msg) {
                // The loading dialog is dismissed on every outcome, because getLocation may have
                // shown it on its first call.
                LoadingDialogUtils.getInstance().dismissLoadingDialog();
                // Only code 1 is parsed as data; for any other code the msg body is shown as a
                // toast and the list is left unchanged.
                if (code == 1) {
                    SigningRes data = HTTPUtils.getGson().fromJson(msg, SigningRes.class);
                    list = data.getQuery();
                    adapter.setList(list);
                    // The list view is made visible only after a successful load.
                    listView.setVisibility(View.VISIBLE);
                } else {
                    showToast(msg);
                }
            }

            @Override
            public void onError(int code, String msg) {
                LoadingDialogUtils.getInstance().dismissLoadingDialog();
                showToast(msg);
            }
        });
    }

    private void callCustomerService() {
        // Ignores repeated taps while a dialog from an earlier tap is still showing.
        if (callPhone != null && callPhone.isShowing()) {
            return;
        }
        // WORK_TIME is read as start and end separated by a hyphen; if splitting yields fewer than
        // two parts, no dialog appears at all.
        String[] workTime = MyConstant.WORK_TIME.split("-");
        if (workTime.length < 2) {
            return;
        }
        // Whether now falls within working hours is checked once, here, and that single result
        // drives both the dialog text and the confirm action.
        final boolean timeRange = DateTools.isTimeRange(workTime[0], workTime[1]);
        final String number = MyConstant.SERVER_TEL;
        callPhone = new HintDialog(activity, new HintDialog.DialogBtnClickListener() {
            @Override
            public void confirmClick() {
                if (timeRange) {
                    MyTools.callPhone(activity, number);
                }
            }
        });
        callPhone.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Clearing the field lets the guard at the top of this method pass on the next
                // tap.
                if (callPhone != null) {
                    callPhone = null;
                }
            }
        });
        callPhone.show();
        // Inside working hours the dialog shows the service number with a call button; outside
        // them it shows a notice with one confirm button that dials nothing.
        if (timeRange) {
            callPhone.setHintText(number);
            callPhone.setConfirmText("拨打");
        } else {
            callPhone.hiddenCancelTv();
            callPhone.setHintText("请在工作时间内拨打客服电话");
            callPhone.setConfirmText("确定");
        }
    }

    @Override
    public void onDestroy() {
        // Stops any location request still pending when the fragment is destroyed.
        if (locationClient != null) {
            locationClient.stop();
            locationClient = null;
        }
        super.onDestroy();
    }

    @Override
    public int initLayout() {
        return R.layout.fragment_signing;
    }
}
