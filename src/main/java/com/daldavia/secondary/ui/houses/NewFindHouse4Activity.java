/*
 * Final step of the house-finding form: it collects contact details and submits the whole
 * FindHouseReq. Logged-out users type a phone number and request a six-character code, which
 * starts a 60-second countdown after a successful send. Logged-in users see a masked copy of the
 * stored number and no code entry. Both network calls show a loading dialog and close it in every
 * callback, and they treat operationType 1 as success. A successful submit closes the three
 * earlier steps through ActivityManager, then opens NewHouseListActivity and finishes this screen.
 */
package com.daldavia.secondary.ui.houses;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.daldavia.mylibrary.dialog.LoadingDialogUtils;
import com.daldavia.mylibrary.utils.ActivityManager;
import com.daldavia.mylibrary.utils.MyTools;
import com.daldavia.mylibrary.utils.SharedPreferencesUtil;
import com.daldavia.mylibrary.utils.http.HTTPUtils;
import com.daldavia.mylibrary.widget.CountDownTextView;
import com.daldavia.secondary.R;
import com.daldavia.secondary.constant.MyUrl;
import com.daldavia.secondary.base.BaseActivity;
import com.daldavia.secondary.bean.req.FindHouseReq;
import com.daldavia.secondary.bean.req.SendShortMsgReq;
import com.daldavia.secondary.bean.res.BaseRes;
import com.gyf.immersionbar.ImmersionBar;

public class NewFindHouse4Activity extends BaseActivity implements View.OnClickListener {

    @Override
    public int getLayout() {
        return R.layout.activity_new_find_house4;
    }

    private EditText phoneEt;
    private EditText codeEt;
    private CountDownTextView countDownTextView;

    @Override
    public void init(Bundle savedInstanceState) {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarColor("#D5EBEB").navigationBarDarkIcon(true).navigationBarColor(R.color.white).init();

        phoneEt = findViewById(R.id.new_find_house_tel_et);
        codeEt = findViewById(R.id.new_find_house_code_et);
        View view1 = findViewById(R.id.new_find_house_line1);
        View view2 = findViewById(R.id.new_find_house_line2);
        View view3 = findViewById(R.id.new_find_house_line3);

        countDownTextView = findViewById(R.id.new_find_house_send_code);
        countDownTextView.setOnClickListener(this);
        findViewById(R.id.new_find_house4_title_left).setOnClickListener(this);
        findViewById(R.id.new_find_house_next4).setOnClickListener(this);

        // This is the request built by the earlier steps, passed under "findHouseReq"; onClick
        // adds phone and code to it before posting.
        findHouseReq = (FindHouseReq) getIntent().getSerializableExtra("findHouseReq");

        String stringExtra = SharedPreferencesUtil.getPrefString("com.daldavia.burningrate.USER_TEL", "");
        // Login state decides the layout. A logged-in user gets no code entry and a read-only
        // phone field, because the number comes from preferences.
        view1.setVisibility(MyTools.isLogin() ? View.GONE : View.VISIBLE);
        view2.setVisibility(MyTools.isLogin() ? View.GONE : View.VISIBLE);
        view3.setVisibility(MyTools.isLogin() ? View.GONE : View.VISIBLE);
        codeEt.setVisibility(MyTools.isLogin() ? View.GONE : View.VISIBLE);
        countDownTextView.setVisibility(MyTools.isLogin() ? View.GONE : View.VISIBLE);
        phoneEt.setEnabled(!MyTools.isLogin());
        // mask the middle digits of the stored phone number
        if (!TextUtils.isEmpty(stringExtra) && stringExtra.length() >= 11) {
            StringBuilder stringBuilder = new StringBuilder();

            stringExtra = stringBuilder.append(stringExtra.substring(0, 3))
                    .append("****")
                    .append(stringExtra.substring(7))
                    .toString();

            phoneEt.setText(stringExtra);
        } else phoneEt.setText(stringExtra);

    }

    @Override
    public void onClick(View v) {

        // These checks are independent ifs, but each registered view matches only one of them.
        if (v.getId() == R.id.new_find_house4_title_left) {
            finish();
        }

        if (v.getId() == R.id.new_find_house_next4) {
            if (!MyTools.isLogin()) {
                // Checks run in this order: a valid phone number, a non-empty code, then a code of
                // exactly six characters. Each failure shows a toast and stops the submit.
                if (!MyTools.isPhoneNumber(phoneEt.getText().toString())) {
                    showToast("请输入手机号");
                    return;
                }

                if (TextUtils.isEmpty(codeEt.getText())) {
                    showToast("请输入验证码");
                    return;
                }

                if (codeEt.getText().length() != 6) {
                    showToast("请输入正确的验证码");
                    return;
                }
                findHouseReq.setCode(codeEt.getText().toString());
                findHouseReq.setPhone(phoneEt.getText().toString());
            } else {
                // A logged-in user's phone is read again from preferences rather than from the
                // field, because the field holds the masked text. The code is sent as an empty
                // string.
                findHouseReq.setPhone(SharedPreferencesUtil.getPrefString("com.daldavia.burningrate.USER_TEL", ""));
                findHouseReq.setCode("");

            }
            helpFind();

        }

        if (countDownTextView == v) {
            sendMsg();
        }
    }

    private FindHouseReq findHouseReq;

    private void sendMsg() {
        // The code request needs a valid number too; the request body carries only the mobile
        // field.
        if (!MyTools.isPhoneNumber(phoneEt.getText().toString())) {
            showToast("请输入手机号");
            return;
        }
        SendShortMsgReq sendShortMsgReq = new SendShortMsgReq();
        sendShortMsgReq.setMobile(phoneEt.getText().toString());
        LoadingDialogUtils.getInstance().startLoadingDialog(this);
        HTTPUtils.getInstance().post(this, sendShortMsgReq, MyUrl.SEND_SHORT_MSG, new HTTPUtils.MyHttpCallback() {
            @Override
            public void onSuccessful(int operationType, String response) {
                LoadingDialogUtils.getInstance().dismissLoadingDialog();
                // Any operationType other than 1 counts as a failed send. The raw response is
                // shown and the countdown does not start.
                if (operationType == 1) {
                    BaseRes baseRes = HTTPUtils.getGson().fromJson(response, BaseRes.class);
                    showToast(baseRes.getMsg());
                    // The countdown runs for 60 seconds and only starts after a send the server
                    // reports as successful.
                    countDownTextView.startCountDown(60L);
                } else {
                    showToast(response);
                }
            }

            @Override
            public void onError(int errorCode, String o) {
                LoadingDialogUtils.getInstance().dismissLoadingDialog();
                showToast(o);
            }
        });

    }

    private void helpFind() {
        LoadingDialogUtils.getInstance().startLoadingDialog(this);
        // The whole accumulated request is posted, including the budget, room, location, area,
        // purpose, requirement, phone and code values.
        HTTPUtils.getInstance().post(this, findHouseReq, MyUrl.HOUSE_HELP_FIND, new HTTPUtils.MyHttpCallback() {
            @Override
            public void onSuccessful(int operationType, String response) {
                LoadingDialogUtils.getInstance().dismissLoadingDialog();
                if (operationType == 1) {
                    BaseRes baseRes = HTTPUtils.getGson().fromJson(response, BaseRes.class);
                    showToast(baseRes.getMsg());
                    // The earlier steps are closed so that pressing back from the house list does
                    // not return into the form. This activity then finishes itself after starting
                    // the list.
                    ActivityManager.getAppManager().finishActivity(NewFindHouse1Activity.class);
                    ActivityManager.getAppManager().finishActivity(NewFindHouse2Activity.class);
                    ActivityManager.getAppManager().finishActivity(NewFindHouse3Activity.class);
                    startActivity(new Intent(NewFindHouse4Activity.this, NewHouseListActivity.class));
                    finish();
                } else {
                    // On a reply that is not a success the user stays on this screen with the
                    // entered values kept, so the submit can be retried.
                    showToast(response);
                }
            }

            @Override
            public void onError(int errorCode, String o) {
                LoadingDialogUtils.getInstance().dismissLoadingDialog();
                showToast(o);

            }
        });
    }
}
