/*
 * Sign-up screen. sendMsg checks the phone number and requests an SMS code, starting a
 * sixty-second countdown on success. registerPost checks the phone, code and password in turn and
 * posts them. Each uses one lazily built request object, whose fields are overwritten on every
 * valid attempt. The register button follows the agreement box. A successful registration writes
 * the token and user fields to SharedPreferences, calls MyApp.getSin, sends the login event and
 * finishes.
 */
package com.daldavia.secondary.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.daldavia.mylibrary.dialog.LoadingDialogUtils;
import com.daldavia.mylibrary.utils.MyTools;
import com.daldavia.mylibrary.utils.SharedPreferencesUtil;
import com.daldavia.mylibrary.utils.http.HTTPUtils;
import com.daldavia.mylibrary.widget.CountDownTextView;
import com.daldavia.secondary.R;
import com.daldavia.secondary.constant.MyUrl;
import com.daldavia.secondary.base.BaseActivity;
import com.daldavia.secondary.base.MyApp;
import com.daldavia.secondary.bean.req.ForgotPasswordReq;
import com.daldavia.secondary.bean.req.SendShortMsgReq;
import com.daldavia.secondary.bean.res.BaseRes;
import com.daldavia.secondary.bean.res.RegisteredRes;
import com.daldavia.secondary.widget.view.ClearEditText;

import java.util.concurrent.TimeUnit;

/**
 * Registers an account for a phone number after SMS code verification, then keeps the session
 * like a login and closes.
 */
public class RegisteredActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Package-private and bound in init, so they are null until init runs.
     */
    ClearEditText phoneEt;
    EditText codeEt;
    EditText psdEt;
    Button commitBtn;
    CountDownTextView countDownTextView;

    /**
     * Built on first use and then reused, so each field is overwritten on every valid submit
     * rather than reset.
     */
    private ForgotPasswordReq registerReq;
    private SendShortMsgReq shortMsgReq;

    @Override
    public void init(Bundle savedInstanceState) {

        phoneEt = findViewById(R.id.registered_phone_et);
        codeEt = findViewById(R.id.registered_code_et);
        psdEt = findViewById(R.id.registered_psd_et);
        commitBtn = findViewById(R.id.registered_commit);
        countDownTextView = findViewById(R.id.registered_send_code);

        findViewById(R.id.registered_title_back).setOnClickListener(this);
        // Only the agreement box below changes this button's enabled state.
        commitBtn.setOnClickListener(this);
        ((CheckBox) findViewById(R.id.registered_cb)).setOnCheckedChangeListener(this);

        // Same countdown as the password reset: sixty seconds, then the retry text.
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
                // Every tap goes through sendMsg's checks. The countdown starts only after the
                // server accepts the request.
                sendMsg();
            }
        });

    }

    @Override
    public int getLayout() {
        return R.layout.activity_registered;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.registered_title_back:
                finish();
                break;
            case R.id.registered_commit:
                registerPost();
                break;
        }
    }

    /**
     * The agreement box enables the register button, as on the phone login screen.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The background swaps with the state, so a disabled button also looks disabled.
        commitBtn.setEnabled(isChecked);
        commitBtn.setBackgroundResource(isChecked ? R.drawable.bg_btn_blue : R.drawable.bg_btn_gray);
    }

    /**
     * Validates the phone number, then asks for a code and starts the countdown on success.
     */
    private void sendMsg(){
        if (shortMsgReq == null){
            shortMsgReq = new SendShortMsgReq();
        }

        // Empty and malformed numbers stop here with different toasts and send no request. The
        // number is stored only once MyTools.isPhoneNumber accepts it.
        if (TextUtils.isEmpty(phoneEt.getText())){
            showToast("请输入手机号");
            return;
        }else {
            if (MyTools.isPhoneNumber(phoneEt.getText().toString())){
                shortMsgReq.setMobile(phoneEt.getText().toString());
            }else {
                showToast("请输入正确手机号");
                return;
            }
        }

        HTTPUtils.getInstance().post(this, shortMsgReq,
                MyUrl.SEND_SHORT_MSG, new HTTPUtils.MyHttpCallback() {
                    @Override
                    public void onSuccessful(int successNum, String response) {
                        // A code other than 1 shows the response text itself as the toast and
                        // leaves the countdown idle, so the user can tap again at once.
                        if (successNum == 1) {
                            BaseRes baseRes = HTTPUtils.getGson().fromJson(response, BaseRes.class);
                            showToast(baseRes.getMsg());
                            // Sixty ticks at the seconds unit set in init, which makes one minute.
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
                        LoadingDialogUtils.getInstance().startLoadingDialog(RegisteredActivity.this);
                    }

                    @Override
                    public void onFinished() {
                        LoadingDialogUtils.getInstance().dismissLoadingDialog();
                    }
                });
    }

    /**
     * Validation runs phone, code, password in that order, as on the password reset screen. On
     * success the user is stored like a login and the login event is sent.
     */
    private void registerPost(){
        if (registerReq == null){
            registerReq = new ForgotPasswordReq();
        }

        // Repeats sendMsg's phone check, because the field can be edited after the code was sent.
        if (TextUtils.isEmpty(phoneEt.getText())){
            showToast("请输入手机号");
            return;
        }else {
            if (MyTools.isPhoneNumber(phoneEt.getText().toString())){
                registerReq.setMobile(phoneEt.getText().toString());
            }else {
                showToast("请输入正确手机号");
                return;
            }
        }

        // The code must be exactly 6 characters: 5 or 7 are rejected before any request.
        if (TextUtils.isEmpty(codeEt.getText())){
            showToast("请输入验证码");
            return;
        }else {
            if (codeEt.getText().length() == 6){
                registerReq.setCode(codeEt.getText().toString());
            }else {
                showToast("请输入正确的验证码");
                return;
            }
        }

        if (TextUtils.isEmpty(psdEt.getText())){
            showToast("请输入密码");
            return;
        }else {
            // Inclusive bounds: 6 and 20 characters pass, while 5 and 21 fail.
            if (psdEt.getText().length() >= 6 && psdEt.getText().length() <= 20){
                registerReq.setPassword(psdEt.getText().toString());
            }else {
                showToast("请输入6至20位密码");
                return;
            }
        }

        HTTPUtils.getInstance().post(this, registerReq,
                MyUrl.REGISTER, new HTTPUtils.MyHttpCallback() {
                    @Override
                    public void onSuccessful(int successNum, String response) {
                        if (successNum == 1) {
                            RegisteredRes registeredRes = HTTPUtils.getGson().fromJson(response, RegisteredRes.class);
                            showToast(registeredRes.getMsg());
                            // Token, name and phone are written on every success, even when empty.
                            SharedPreferencesUtil.setPrefString("com.daldavia.burningrate.USER_TOKEN", registeredRes.getQuery().getUToken());
                            SharedPreferencesUtil.setPrefString("com.daldavia.burningrate.USER_NAME", registeredRes.getQuery().getMemberName());
                            SharedPreferencesUtil.setPrefString("com.daldavia.burningrate.USER_TEL", registeredRes.getQuery().getMemberTel());
                            // Tag and sex are written only when non-empty, so an empty value
                            // leaves any earlier stored value in place.
                            if (!TextUtils.isEmpty(registeredRes.getQuery().getMemberTag()))
                                SharedPreferencesUtil.setPrefString("com.daldavia.burningrate.USER_TYPE", registeredRes.getQuery().getMemberTag());
                            if (!TextUtils.isEmpty(registeredRes.getQuery().getMemberSex()))
                                SharedPreferencesUtil.setPrefString("com.daldavia.burningrate.USER_SEX", registeredRes.getQuery().getMemberSex());
                            ((MyApp) getApplication()).getSin();
                            // Also closes the login screens that listen for this event.
                            sendLocalBroadcast(new Intent("android.intent.action.MyBroadcastReceiver_LOGIN_EVENT"));
                            // Finishes only on success; a failure keeps the form filled for
                            // another try.
                            finish();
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
                        LoadingDialogUtils.getInstance().startLoadingDialog(RegisteredActivity.this);
                    }

                    @Override
                    public void onFinished() {
                        LoadingDialogUtils.getInstance().dismissLoadingDialog();
                    }
                });
    }
}
