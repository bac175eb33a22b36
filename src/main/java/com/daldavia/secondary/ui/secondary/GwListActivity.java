/*
 * Lists the advisers passed in as a JSON extra and lets the user call or chat with one. init
 * parses the list into gwList and gives it to the adapter, which reports taps back through
 * onGwListClick with a type and a row position. Type 1 asks the server for a number to dial and
 * shows it in a confirm dialog; type 2 checks login and the adviser's details, calls a member
 * endpoint, then opens a one-to-one chat, attaching the passed CustomMessage when one was given.
 */
package com.daldavia.secondary.ui.secondary;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ListView;

import com.daldavia.mylibrary.dialog.LoadingDialogUtils;
import com.daldavia.mylibrary.utils.MyTools;
import com.daldavia.mylibrary.utils.SharedPreferencesUtil;
import com.daldavia.mylibrary.utils.http.HTTPUtils;
import com.daldavia.secondary.R;
import com.daldavia.secondary.constant.MyUrl;
import com.daldavia.secondary.adapter.SecGwAdapter;
import com.daldavia.secondary.base.BaseActivity;
import com.daldavia.secondary.bean.res.BaseRes;
import com.daldavia.secondary.bean.res.SecDetailsRes;
import com.daldavia.secondary.my_interface.SecGwClickListener;
import com.daldavia.secondary.ui.chat.ChatActivity;
import com.daldavia.secondary.ui.chat.helper.CustomMessage;
import com.daldavia.secondary.ui.login.AccountLoginActivity;
import com.daldavia.secondary.widget.dialog.CallPhoneDialog;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

/**
 * 顾问列表
 */

public class GwListActivity extends BaseActivity implements SecGwClickListener {
    /**
     * Parsed from the "list" extra and indexed by adapter position; stays null when that extra is
     * empty.
     */
    List<SecDetailsRes.QueryBean.RoomAgentsBean> gwList;
    CustomMessage customMessage;
    private boolean isNewHouse;//默认false  二手房
    @Override
    public void init(Bundle savedInstanceState) {
        setTitleText("顾问");
        ListView view = (ListView) findViewById(R.id.gw_list);
        SecGwAdapter adapter = new SecGwAdapter(this, this);
        view.setAdapter(adapter);

        String list = getIntent().getStringExtra("list");

        // Decides the "flag" sent when requesting a number: "13" when true, "14" otherwise.
        isNewHouse = getIntent().getBooleanExtra("isNewHouse",false);

        // Optional; when present the chat opens with it attached.
        customMessage = (CustomMessage) getIntent().getSerializableExtra("bean");

        if (!TextUtils.isEmpty(list)) {
            // TypeToken keeps the generic element type so Gson builds RoomAgentsBean objects
            // rather than maps.
            Type type = new TypeToken<List<SecDetailsRes.QueryBean.RoomAgentsBean>>() {}.getType();
            gwList = HTTPUtils.getGson().fromJson(list, type);
            adapter.setList(gwList);
        }
    }

    @Override
    public int getLayout() {
        return R.layout.activity_gw_list;
    }

    /**
     * Type 1 requests a number for the row's mobile. Type 2 needs login, a non-empty mobile and a
     * positive member id, and refuses when the mobile equals the logged-in user's stored phone.
     * Other types do nothing.
     */
    @Override
    public void onGwListClick(int type, int position) {
        SecDetailsRes.QueryBean.RoomAgentsBean roomAgentsBean = gwList.get(position);
        if (type == 1) {
            getPhoneNumberFromPhone(roomAgentsBean.getMobile());
        }
        if (type == 2) {
            if (MyTools.isLogin()) {
                int memberId = roomAgentsBean.getMemberId();
                String mobile = roomAgentsBean.getMobile();
                if (TextUtils.isEmpty(mobile) || memberId <= 0) {
                    showToast("对方不在线，请拨打电话");
                } else {
                    if (TextUtils.equals(mobile, SharedPreferencesUtil.getPrefString("com.daldavia.burningrate.USER_TEL", ""))) {
                        showToast("是您自己!");
                    } else {
                        getUserAgent(mobile, roomAgentsBean.getName());
                    }
                }
            } else {
                startActivity(new Intent(this, AccountLoginActivity.class));
            }
        }
    }

    /**
     * The member endpoint is called without parameters and only its result code is used: 1 opens
     * chat keyed by the adviser's phone, titled "置业顾问" when the name is empty and a message is
     * attached, or empty without one. Both callbacks dismiss the dialog.
     */
    private void getUserAgent(String memberTel, String name) {
        LoadingDialogUtils.getInstance().startLoadingDialog(this);
        HTTPUtils.getInstance().get(this, MyUrl.MEMBER_AGENT, new HashMap<>(), new HTTPUtils.MyHttpCallback() {
            @Override
            public void onSuccessful(int code, String msg) {
                LoadingDialogUtils.getInstance().dismissLoadingDialog();
                if (code == 1) {
                    if (customMessage != null) {
                        ChatActivity.startC2CChatBandHouseDetails(GwListActivity.this, memberTel, TextUtils.isEmpty(name) ? "置业顾问" : name,customMessage);
                    } else {
                        ChatActivity.startC2CChat(GwListActivity.this, memberTel, TextUtils.isEmpty(name) ? "" : name);
                    }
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

    /**
     * Only a non-empty mobile that passes the phone check is sent. The returned query string is
     * the number shown and dialed, and an empty one shows no dialog.
     */
    private void getPhoneNumberFromPhone(String mobile) {
        if (!TextUtils.isEmpty(mobile) && MyTools.isPhoneNumber(mobile)) {
            HashMap<String, String> map = new HashMap<>();
            map.put("mobile", mobile);
            map.put("flag", isNewHouse ? "13" : "14");

            LoadingDialogUtils.getInstance().startLoadingDialog(this);
            HTTPUtils.getInstance().get(this, MyUrl.CALL_MOBILE, map, new HTTPUtils.MyHttpCallback() {
                @Override
                public void onSuccessful(int code, String msg) {
                    LoadingDialogUtils.getInstance().dismissLoadingDialog();
                    if (code == 1) {
                        BaseRes baseRes = HTTPUtils.getGson().fromJson(msg, BaseRes.class);
                        if (!TextUtils.isEmpty(baseRes.getQuery())) {
                            CallPhoneDialog callPhoneDialog = new CallPhoneDialog(GwListActivity.this, new CallPhoneDialog.DialogBtnClickListener() {
                                @Override
                                public void confirmClick() {
                                    MyTools.callPhone(GwListActivity.this, baseRes.getQuery());
                                }
                            });
                            callPhoneDialog.show();
                            callPhoneDialog.setHintText("隐私号码拨打，5分钟内有效 \n请说明是在安居上看到的");
                            callPhoneDialog.setPhoneText(baseRes.getQuery());
                        }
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
        } else {
            showToast("对方账号异常，请稍后再拨!");
        }
    }
}
