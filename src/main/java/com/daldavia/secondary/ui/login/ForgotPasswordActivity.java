/*
 * Resets a password in two steps. `sendMsg` requests an SMS code for the entered phone number, and
 * `forgotPwdPost` submits the phone number, the code and the new password. `init` binds the views
 * and configures the countdown view, which starts a 60-second countdown after a code is sent
 * successfully. In both requests, the loading dialog is shown and hidden through the HTTP
 * callback's `onStart` and `onFinished`. A successful reset closes the screen.
 */
package com.daldavia.secondary.ui.login;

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
import com.daldavia.secondary.bean.req.ForgotPasswordReq;
import com.daldavia.secondary.bean.req.SendShortMsgReq;
import com.daldavia.secondary.bean.res.BaseRes;
import com.daldavia.secondary.widget.view.ClearEditText;

import java.util.concurrent.TimeUnit;

public class ForgotPasswordActivity extends BaseActivity implements View.OnClickListener {

    ClearEditText loginPhoneEt;
    EditText forgotPsdCodeEt;
    EditText forgotPsdPsdEt;
    CountDownTextView countDownTextView;

    /**
     * Created on first use and reused. Each submit overwrites the mobile, code and password fields
     * before posting.
     */
    private ForgotPasswordReq passwordReq;
    private SendShortMsgReq shortMsgReq;

    @Override
    public void init(Bundle savedInstanceState) {

        loginPhoneEt = findViewById(R.id.forgot_phone_et);
        forgotPsdCodeEt = findViewById(R.id.forgot_psd_code_et);
        forgotPsdPsdEt = findViewById(R.id.forgot_psd_psd_et);
        countDownTextView = findViewById(R.id.forgot_send_code);

        findViewById(R.id.forgot_psd_title_back).setOnClickListener(this);
        findViewById(R.id.forgot_psd_commit).setOnClickListener(this);


        // The countdown view shows its normal text until started, then the remaining seconds
        // followed by the suffix. It is not clickable while counting, so a second code cannot be
        // requested mid-countdown. The interval is one second, and plain seconds are shown instead
        // of formatted time.
        countDownTextView.setNormalText("获取验证码").setCountDownText("","s重新获取")
                .setCloseKeepCountDown(false).setCountDownClickable(false)
                .setShowFormatTime(false).setIntervalUnit(TimeUnit.SECONDS)
                .setOnCountDownFinishListener(new CountDownTextView.OnCountDownFinishListener() {
                    @Override
                    public void onFinish() {
                        countDownTextView.setText("重新获取");
                    }
                }).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendMsg();
            }
        });

    }

    @Override
    public int getLayout() {
        return R.layout.activity_forgot_psd;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.forgot_psd_title_back:
                finish();
                break;
            case R.id.forgot_psd_commit:
                forgotPwdPost();
                break;
        }
    }

    /**
     * Rejects an empty phone number or one that fails `MyTools.isPhoneNumber` with a toast and
     * sends nothing. Otherwise it posts the number, and only a `successNum` of 1 starts the
     * 60-second countdown.
     */
    private void sendMsg(){
        if (shortMsgReq == null){
            shortMsgReq = new SendShortMsgReq();
        }

        if (TextUtils.isEmpty(loginPhoneEt.getText())){
            showToast("请输入手机号");
            return;
        }else {
            if (MyTools.isPhoneNumber(loginPhoneEt.getText().toString())){
                shortMsgReq.setMobile(loginPhoneEt.getText().toString());
            }else {
                showToast("请输入正确手机号");
                return;
            }
        }

        HTTPUtils.getInstance().post(this, shortMsgReq,
                MyUrl.SEND_SHORT_MSG, new HTTPUtils.MyHttpCallback() {
                    @Override
                    public void onSuccessful(int successNum, String response) {
                        if (successNum == 1) {
                            BaseRes baseRes = HTTPUtils.getGson().fromJson(response, BaseRes.class);
                            showToast(baseRes.getMsg());
                            countDownTextView.startCountDown(60);
                        } else {
                            showToast(response);
                        }
                    }

                    @Override
                    public void onError(int errorNum, String msg) {
                        showToast(msg);
                    }

                    @Override
                    public void onStart() {
                        LoadingDialogUtils.getInstance().startLoadingDialog(ForgotPasswordActivity.this);
                    }

                    @Override
                    public void onFinished() {
                        LoadingDialogUtils.getInstance().dismissLoadingDialog();
                    }
                });
    }

    /**
     * Checks the phone number first, then the code, then the password, and stops at the first
     * failure. The code must be exactly 6 characters long. The password must be 6 to 20 characters
     * inclusive, so 5 characters is rejected while both 6 and 20 pass.
     */
    private void forgotPwdPost(){
        if (passwordReq == null){
            passwordReq = new ForgotPasswordReq();
        }

        if (TextUtils.isEmpty(loginPhoneEt.getText())){
            showToast("请输入手机号");
            return;
        }else {
            if (MyTools.isPhoneNumber(loginPhoneEt.getText().toString())){
                passwordReq.setMobile(loginPhoneEt.getText().toString());
            }else {
                showToast("请输入正确手机号");
                return;
            }
        }

        if (TextUtils.isEmpty(forgotPsdCodeEt.getText())){
            showToast("请输入验证码");
            return;
        }else {
            if (forgotPsdCodeEt.getText().length() == 6){
                passwordReq.setCode(forgotPsdCodeEt.getText().toString());
            }else {
                showToast("请输入正确的验证码");
                return;
            }
        }

        if (TextUtils.isEmpty(forgotPsdPsdEt.getText())){
            showToast("请输入密码");
            return;
        }else {
            if (forgotPsdPsdEt.getText().length() >= 6 && forgotPsdPsdEt.getText().length() <= 20){
                passwordReq.setPassword(forgotPsdPsdEt.getText().toString());
            }else {
                showToast("请输入6至20位密码");
                return;
            }
        }


        // The server response decides success: 1 shows its message and finishes the activity, and
        // any other value shows the raw response while the screen stays open for another attempt.
        HTTPUtils.getInstance().post(this, passwordReq,
                MyUrl.PWD_RESET, new HTTPUtils.MyHttpCallback() {
                    @Override
                    public void onSuccessful(int successNum, String response) {
                        if (successNum == 1) {
                            BaseRes baseRes = HTTPUtils.getGson().fromJson(response, BaseRes.class);
                            showToast(baseRes.getMsg());
                            finish();
                        } else {
                            showToast(response);
                        }
                    }

                    @Override
                    public void onError(int errorNum, String msg) {
                        showToast(msg);
                    }

                    // The dialog opens when the request starts and closes in `onFinished`, which
                    // covers both the success and the error outcomes.
                    @Override
                    public void onStart() {
                        LoadingDialogUtils.getInstance().startLoadingDialog(ForgotPasswordActivity.this);
                    }

                    @Override
                    public void onFinished() {
                        LoadingDialogUtils.getInstance().dismissLoadingDialog();
                    }
                });
    }
}
