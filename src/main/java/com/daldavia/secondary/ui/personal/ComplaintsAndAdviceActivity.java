/*
 * Collects a complaint or suggestion, a phone number and an SMS verification code, and posts them
 * to the complaints endpoint. The send-code button posts only the phone number to the
 * short-message endpoint, and on a code-1 reply it starts a 60-second countdown on that button.
 * Both requests open the shared loading dialog before posting and close it in their onFinished
 * callback.
 */
package com.daldavia.secondary.ui.personal;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.daldavia.mylibrary.dialog.LoadingDialogUtils;
import com.daldavia.mylibrary.utils.MyTools;
import com.daldavia.mylibrary.utils.http.HTTPUtils;
import com.daldavia.mylibrary.widget.CountDownTextView;
import com.daldavia.secondary.R;
import com.daldavia.secondary.constant.MyUrl;
import com.daldavia.secondary.base.BaseActivity;
import com.daldavia.secondary.bean.req.SendShortMsgReq;
import com.daldavia.secondary.bean.res.BaseRes;

import java.util.HashMap;
import java.util.Map;

/**
 * 投诉建议
 */
public class ComplaintsAndAdviceActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Holds the complaint text, which commit sends as "content"; PhoneEt and codeET supply
     * "mobile" and "code".
     */
    EditText complaintsEt;
    EditText PhoneEt;
    EditText codeET;
    CountDownTextView countDownTextView;

    @Override
    public int getLayout() {
        return R.layout.activity_complaints;
    }

    /**
     * Binds the four views and sends clicks from both the submit view and the countdown view to
     * this activity's onClick.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        setTitleText("投诉建议");
        complaintsEt = findViewById(R.id.complaints_et);
        PhoneEt = findViewById(R.id.complaints_phone_et);
        codeET = findViewById(R.id.complaints_code_et);
        countDownTextView = findViewById(R.id.complaints_send_code);
        findViewById(R.id.complaints_comment).setOnClickListener(this);
        countDownTextView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.complaints_comment:
                commit();
                break;
            case R.id.complaints_send_code:
                sendMsg();
                break;
            default:
                break;
        }
    }

    /**
     * Checks the fields in a fixed order: text, phone, then code. The first failing check shows
     * its toast and returns, so only one message appears per tap. For example, an empty complaint
     * with a bad phone number shows only the complaint prompt, and no request is sent.
     */
    private void commit() {
        if (TextUtils.isEmpty(complaintsEt.getText())) {
            showToast("请填写您的宝贵意见或建议后提交");
            return;
        }
        if (!MyTools.isPhoneNumber(PhoneEt.getText().toString())) {
            showToast("请输入手机号");
            return;
        }
        // The code is only checked for being non-empty; whether it matches the SMS is left to the
        // server's reply.
        if (TextUtils.isEmpty(codeET.getText().toString())) {
            showToast("请输入验证码");
            return;
        }
        LoadingDialogUtils.getInstance().startLoadingDialog(this);
        Map<String, String> map = new HashMap<>();
        map.put("content", complaintsEt.getText().toString());
        map.put("mobile", PhoneEt.getText().toString());
        map.put("code", codeET.getText().toString());
        HTTPUtils.getInstance().post(this, map, MyUrl.PERSONAL_COMPLAINS, new HTTPUtils.MyHttpCallback() {
            @Override
            public void onSuccessful(int code, String msg) {
                // A code of 1 means the body is BaseRes JSON, so its message is shown and the
                // screen closes; any other code shows the raw msg string and keeps the form
                // filled.
                if (code == 1) {
                    BaseRes res = HTTPUtils.getGson().fromJson(msg, BaseRes.class);
                    showToast(res.getMsg());
                    finish();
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
            }
        });
    }

    private void sendMsg() {
        SendShortMsgReq req = new SendShortMsgReq();

        // The same phone check as commit, so a code can only be requested for a number that
        // MyTools.isPhoneNumber accepts.
        if (!MyTools.isPhoneNumber(PhoneEt.getText().toString())) {
            showToast("请输入手机号");
            return;
        }
        req.setMobile(PhoneEt.getText().toString());
        LoadingDialogUtils.getInstance().startLoadingDialog(this);
        HTTPUtils.getInstance().post(this, req, MyUrl.SEND_SHORT_MSG, new HTTPUtils.MyHttpCallback() {
            @Override
            public void onSuccessful(int ret, String msg) {
                if (ret == 1) {
                    BaseRes res = HTTPUtils.getGson().fromJson(msg, BaseRes.class);
                    showToast(res.getMsg());
                    // The countdown starts only after a code-1 reply, so a failed send leaves the
                    // button as it was for another try.
                    countDownTextView.startCountDown(60L);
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
            }
        });
    }
}
