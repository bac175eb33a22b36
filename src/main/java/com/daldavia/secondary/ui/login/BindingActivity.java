/*
 * Binds a third-party account to a phone number. The account's openid, flag and name arrive as
 * Intent extras, and the phone number is confirmed with an SMS code. `init` looks up the views and
 * wires the listeners. The agreement checkbox decides whether the login button can be pressed. The
 * countdown view requests a code through `sendMsg`, and the login button submits the bind through
 * `codeLoginPost`. A successful bind stores the returned user fields in shared preferences,
 * broadcasts a login event and closes the screen.
 */
package com.daldavia.secondary.ui.login;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.daldavia.mylibrary.dialog.LoadingDialogUtils;
import com.daldavia.mylibrary.utils.MyTools;
import com.daldavia.mylibrary.utils.SharedPreferencesUtil;
import com.daldavia.mylibrary.utils.http.HTTPUtils;
import com.daldavia.mylibrary.widget.CountDownTextView;
import com.daldavia.secondary.R;
import com.daldavia.secondary.constant.MyUrl;
import com.daldavia.secondary.base.BaseActivity;
import com.daldavia.secondary.base.MyApp;
import com.daldavia.secondary.bean.req.BindingCodeReq;
import com.daldavia.secondary.bean.req.SendShortMsgReq;
import com.daldavia.secondary.bean.res.BaseRes;
import com.daldavia.secondary.bean.res.RegisteredRes;
import com.daldavia.secondary.ui.constant.AgreementActivity;
import com.daldavia.secondary.widget.view.ClearEditText;

/**
 * Handles both the agreement checkbox changes and the login/back button clicks itself, so the same
 * instance is registered as the listener in `instantiationView` and `init`.
 */
public class BindingActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {


    private CheckBox bindingCb;
    private ClearEditText loginPhoneEt;
    private EditText bindingCodeEt;
    private Button bindingLoginBtn;
    private TextView loginAgreementTv;
    /**
     * Request objects are created on first use and reused on later taps. Each submit overwrites
     * their fields before posting.
     */
    private BindingCodeReq bindingCodeReq;
    private SendShortMsgReq shortMsgReq;
    private CountDownTextView countDownTextView;

    /**
     * Values read from the launching Intent in `init` and copied unchanged into `bindingCodeReq`.
     * Any extra that was not supplied stays null.
     */
    private String flag;
    private String openid;
    private String userName;

    @Override
    public void init(Bundle savedInstanceState) {
        // Must run first, because every field used below, including `bindingCb` and
        // `countDownTextView`, is assigned there.
        instantiationView();
        bindingCb.setOnCheckedChangeListener(this);

        setTextView();

        // These extras are read once here. `codeLoginPost` later sends whatever they hold,
        // including null for a missing key.
        openid = getIntent().getStringExtra("openid");
        flag = getIntent().getStringExtra("flag");
        userName = getIntent().getStringExtra("name");

        // Once the countdown ends, the label is replaced with the retry text. Tapping the view at
        // any time calls `sendMsg`, which validates the phone number before any request goes out.
        countDownTextView.setOnCountDownFinishListener(new CountDownTextView.OnCountDownFinishListener() {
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
        return R.layout.activity_binding;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.binding_login_btn://登录
                codeLoginPost();
                break;
            case R.id.binding_title_back:
                finish();
                break;
        }
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the agreement checkbox toggles the login button. Checking it enables the button
        // with the blue background, and unchecking disables it with the gray one.
        if (bindingCb == buttonView){
            bindingLoginBtn.setEnabled(isChecked);
            bindingLoginBtn.setBackgroundResource(isChecked ? R.drawable.bg_btn_blue : R.drawable.bg_btn_gray);
        }
    }

    /**
     * Builds the agreement sentence with two tappable titles. Offsets 10–18 cover the first
     * bracketed title, including both brackets (end exclusive), and 19–29 cover the second title
     * through the end of the 29-character string. Editing the literal means recomputing these
     * offsets, or the links and color will land on the wrong characters.
     */
    private void setTextView(){
        SpannableStringBuilder builder = new SpannableStringBuilder("注册/登录即代表同意《叮咚隐私政策》及《叮咚用户服务协议》");
        ForegroundColorSpan blackSpan = new ForegroundColorSpan(Color.parseColor("#808080"));
        builder.setSpan(blackSpan, 10, 18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                AgreementActivity.goThis(BindingActivity.this,"隐私政策","1");
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false); //去掉下划线
                ds.setColor(ContextCompat.getColor(BindingActivity.this, R.color.color_dd_blue));  //设置文字颜色
            }
        };
        // The gray span set just before covers the same range, but this span's `updateDrawState`
        // sets the blue color, so the first title shows blue and without an underline.
        builder.setSpan(clickableSpan1, 10, 18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                AgreementActivity.goThis(BindingActivity.this,"用户服务协议","2");
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false); //去掉下划线
                ds.setColor(ContextCompat.getColor(BindingActivity.this, R.color.color_dd_blue));  //设置文字颜色
            }
        };
        builder.setSpan(clickableSpan2, 19, 29, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Without `LinkMovementMethod`, the `ClickableSpan`s would draw but never receive taps.
        // The transparent highlight hides the selection flash a tap would otherwise leave behind.
        loginAgreementTv.setMovementMethod(LinkMovementMethod.getInstance());
        loginAgreementTv.setText(builder);
        loginAgreementTv.setHighlightColor(getResources().getColor(android.R.color.transparent));
    }

    private void instantiationView(){
        bindingCb = findViewById(R.id.binding_cb);
        loginPhoneEt = findViewById(R.id.binding_phone_et);
        bindingCodeEt = findViewById(R.id.binding_code_et);
        bindingLoginBtn = findViewById(R.id.binding_login_btn);
        loginAgreementTv = findViewById(R.id.login_agreement_tv);
        countDownTextView = findViewById(R.id.binding_send_code);

        bindingLoginBtn.setOnClickListener(this);
        findViewById(R.id.binding_title_back).setOnClickListener(this);
    }

    /**
     * Validates in a fixed order and stops at the first failure with a toast: phone present, phone
     * format, code present, then code of exactly 6 characters. A 5- or 7-character code is
     * rejected before any request is made.
     */
    private void codeLoginPost(){
        if (bindingCodeReq == null){
            bindingCodeReq = new BindingCodeReq();
        }

        if (TextUtils.isEmpty(loginPhoneEt.getText())){
            showToast("请输入手机号");
            return;
        }else {
            if (MyTools.isPhoneNumber(loginPhoneEt.getText().toString())){
                bindingCodeReq.setMobile(loginPhoneEt.getText().toString());
            }else {
                showToast("请输入正确手机号");
                return;
            }
        }

        if (TextUtils.isEmpty(bindingCodeEt.getText())){
            showToast("请输入验证码");
            return;
        }else {
            if (bindingCodeEt.getText().length() == 6){
                bindingCodeReq.setCode( bindingCodeEt.getText().toString());
            }else {
                showToast("请输入正确的验证码");
                return;
            }
        }

        bindingCodeReq.setFlag(flag);
        bindingCodeReq.setOpenid(openid);
        bindingCodeReq.setName(userName);

        // The loading dialog is opened here and closed in both `onSuccessful` and `onError`, since
        // this callback does not override `onFinished`.
        LoadingDialogUtils.getInstance().startLoadingDialog(this);

        HTTPUtils.getInstance().post(this, bindingCodeReq,
                MyUrl.BANDING_OPENID, new HTTPUtils.MyHttpCallback() {
                    @Override
                    public void onSuccessful(int successNum, String response) {
                        LoadingDialogUtils.getInstance().dismissLoadingDialog();
                        // Only `successNum == 1` is treated as success. Any other value shows the
                        // raw response text as the toast.
                        if (successNum == 1) {
                            RegisteredRes registeredRes = HTTPUtils.getGson().fromJson(response, RegisteredRes.class);
                            showToast(registeredRes.getMsg());

                            SharedPreferencesUtil.setPrefString("com.daldavia.burningrate.USER_TOKEN",registeredRes.getQuery().getUToken());
                            SharedPreferencesUtil.setPrefString("com.daldavia.burningrate.USER_NAME",registeredRes.getQuery().getMemberName());
                            SharedPreferencesUtil.setPrefString("com.daldavia.burningrate.USER_TEL",registeredRes.getQuery().getMemberTel());

                            // Type and sex are written only when the server returns a non-empty
                            // value, so an empty field leaves any previously stored value in
                            // place.
                            if (!TextUtils.isEmpty(registeredRes.getQuery().getMemberTag())){
                                SharedPreferencesUtil.setPrefString("com.daldavia.burningrate.USER_TYPE",registeredRes.getQuery().getMemberTag());
                            }
                            if (!TextUtils.isEmpty(registeredRes.getQuery().getMemberSex())){
                                SharedPreferencesUtil.setPrefString("com.daldavia.burningrate.USER_SEX",registeredRes.getQuery().getMemberSex());
                            }

                            //发送登录广播
                            sendLocalBroadcast(new Intent("android.intent.action.MyBroadcastReceiver_LOGIN_EVENT"));

                            ((MyApp)getApplication()).getSin();

                            // Runs after the preferences are written and the login broadcast is
                            // sent, so the storage and the notification both happen before the
                            // screen closes.
                            finish();
                        } else {
                            showToast(response);
                        }
                    }

                    @Override
                    public void onError(int errorNum, String msg) {
                        LoadingDialogUtils.getInstance().dismissLoadingDialog();
                        showToast(msg);
                    }

                });
    }

    /**
     * Applies the same phone checks as `codeLoginPost`. A 60-second countdown starts only after
     * the server reports success, so a failed send leaves the view immediately tappable.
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

        shortMsgReq.setMobile(loginPhoneEt.getText().toString());

        LoadingDialogUtils.getInstance().startLoadingDialog(this);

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

                    // Closes the dialog that was opened before the post, through the `onFinished`
                    // callback rather than in each branch.
                    @Override
                    public void onFinished() {
                        LoadingDialogUtils.getInstance().dismissLoadingDialog();
                    }
                });
    }

}
