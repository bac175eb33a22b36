/*
 * Phone-number login screen that signs a user in with an SMS code or through QQ, WeChat or Sina
 * accounts via the UMeng share SDK. init wires the views, and the agreement checkbox gates the
 * login button. The countdown label requests a code, and the login button posts phone plus code.
 * Social logins fetch platform info and post its openid with a platform flag. Every successful
 * login stores the token and profile in shared preferences, broadcasts the login event and
 * finishes. The PhoneReceiver registered in init, and unregistered in onDestroy, also finishes
 * this screen on that same event.
 */
package com.daldavia.secondary.ui.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.daldavia.secondary.bean.req.LoginCodeReq;
import com.daldavia.secondary.bean.req.SendShortMsgReq;
import com.daldavia.secondary.bean.res.BaseRes;
import com.daldavia.secondary.bean.res.RegisteredRes;
import com.daldavia.secondary.ui.constant.AgreementActivity;
import com.daldavia.secondary.widget.dialog.HintDialog;
import com.daldavia.secondary.widget.view.ClearEditText;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class PhoneLoginActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {

    private ClearEditText loginPhoneEt;
    private EditText loginCodeEt;
    private CheckBox loginCb;
    private Button loginBtn;
    private CountDownTextView countDownTextView;
    private TextView mTextView;
    private ImageView wxIv, qqIv;

    /**
     * Request objects are created lazily on first use and then reused, so a later call overwrites
     * only the fields it sets again.
     */
    private SendShortMsgReq shortMsgReq;
    private LoginCodeReq loginCodeReq;

    /**
     * Kept as a field so onDestroy can unregister the exact instance that init registered.
     */
    private PhoneReceiver receiver;

    /**
     * Closes the screen when any login event broadcast arrives. That includes the ones this
     * activity sends itself after a successful login.
     */
    private class PhoneReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Views must be bound before setTextView and the listener setup below, because both
        // dereference the fields that instantiationView assigns.
        instantiationView();
        setTextView();
        loginCb.setOnCheckedChangeListener(this);

        receiver = new PhoneReceiver();
        // The action string must match the one passed to sendLocalBroadcast in codeLoginPost and
        // loginForOpenid, or PhoneReceiver will not fire.
        registerLocalReceiver(receiver, new IntentFilter("android.intent.action.MyBroadcastReceiver_LOGIN_EVENT"));

        // The QQ and WeChat buttons are hidden when their client apps are not installed. INVISIBLE
        // rather than GONE keeps their layout space. The Sina button is always shown.
        qqIv.setVisibility(MyTools.isQQClientAvailable(this) ? View.VISIBLE : View.INVISIBLE);
        wxIv.setVisibility(MyTools.isWeixinAvilible(this) ? View.VISIBLE : View.INVISIBLE);

        // When the countdown ends, the label switches to the retry text. Tapping the label calls
        // sendMsg, which only restarts the countdown after the server accepts the request.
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

    /**
     * Finds every view used later and routes the login, social, back and account-login clicks to
     * this activity's onClick.
     */
    private void instantiationView() {
        loginPhoneEt = (ClearEditText) findViewById(R.id.login_phone_et);
        loginCodeEt = (EditText) findViewById(R.id.login_code_et);
        loginCb = (CheckBox) findViewById(R.id.login_cb);
        mTextView = (TextView) findViewById(R.id.login_agreement_tv);
        loginBtn = (Button) findViewById(R.id.login_login_btn);
        countDownTextView = (CountDownTextView) findViewById(R.id.login_send_code);
        wxIv = (ImageView) findViewById(R.id.login_login_wx_iv);
        qqIv = (ImageView) findViewById(R.id.login_login_qq_iv);
        loginBtn.setOnClickListener(this);
        wxIv.setOnClickListener(this);
        qqIv.setOnClickListener(this);
        findViewById(R.id.login_title_back).setOnClickListener(this);
        findViewById(R.id.login_login_wb_iv).setOnClickListener(this);
        findViewById(R.id.login_account).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id. The three social buttons differ only in the SHARE_MEDIA value
        // passed to getUserInfo.
        switch (v.getId()) {
            case R.id.login_title_back:
                finish();
                break;
            case R.id.login_account:
                // Switching to account login finishes this screen, so Back from that screen does
                // not return here.
                startActivity(new Intent(this, AccountLoginActivity.class));
                finish();
                break;
            case R.id.login_login_btn:
                codeLoginPost();
                break;
            case R.id.login_login_qq_iv:
                getUserInfo(SHARE_MEDIA.QQ);
                break;
            case R.id.login_login_wx_iv:
                getUserInfo(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.login_login_wb_iv:
                getUserInfo(SHARE_MEDIA.SINA);
                break;
        }
    }

    /**
     * Makes the two bracketed titles in the agreement sentence tappable. Each opens
     * AgreementActivity with its own title and type code: "1" for the privacy policy and "2" for
     * the service agreement.
     */
    private void setTextView() {
        SpannableStringBuilder style = new SpannableStringBuilder("注册/登录即代表同意《叮咚隐私政策》及《叮咚用户服务协议》");
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#808080"));
        // Counting characters, the bracketed first title runs from index 10 through 17, so end 18
        // is exclusive. The second title runs from 19 through 28, which is why that span ends at
        // 29, the string's length.
        style.setSpan(colorSpan, 10, 18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                AgreementActivity.goThis(PhoneLoginActivity.this, "隐私政策", "1");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Draws each link in the app's blue without the default underline.
                ds.setUnderlineText(false);
                ds.setColor(ContextCompat.getColor(PhoneLoginActivity.this, R.color.color_dd_blue));
            }
        }, 10, 18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                AgreementActivity.goThis(PhoneLoginActivity.this, "用户服务协议", "2");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(ContextCompat.getColor(PhoneLoginActivity.this, R.color.color_dd_blue));
            }
        }, 19, 29, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is needed for ClickableSpan taps to reach onClick. The transparent
        // highlight stops the pressed link from flashing a background colour.
        mTextView.setMovementMethod(LinkMovementMethod.getInstance());
        mTextView.setText(style);
        mTextView.setHighlightColor(getResources().getColor(android.R.color.transparent));
    }

    @Override
    public int getLayout() {
        return R.layout.activity_phone_login;
    }


    /**
     * Validates the phone number and posts it to the SMS endpoint. An empty field or a number that
     * MyTools.isPhoneNumber rejects shows a toast and sends nothing.
     */
    private void sendMsg() {
        if (shortMsgReq == null)
            shortMsgReq = new SendShortMsgReq();
        if (TextUtils.isEmpty(loginPhoneEt.getText())) {
            showToast("请输入手机号");
            return;
        }
        if (MyTools.isPhoneNumber(loginPhoneEt.getText().toString())) {
            shortMsgReq.setMobile(loginPhoneEt.getText().toString());
        } else {
            showToast("请输入正确手机号");
            return;
        }
        shortMsgReq.setMobile(loginPhoneEt.getText().toString());
        // The loading dialog opened here is closed in onFinished, which runs after either the
        // success or the error callback.
        LoadingDialogUtils.getInstance().startLoadingDialog(this);
        HTTPUtils.getInstance().post(this, shortMsgReq, MyUrl.SEND_SHORT_MSG, new HTTPUtils.MyHttpCallback() {

            @Override
            public void onSuccessful(int code, String data) {
                // A server code of 1 means success. The body is parsed as BaseRes for its message,
                // and the 60-second countdown starts. Any other code shows the raw data string as
                // a toast.
                if (code == 1) {
                    BaseRes baseRes = HTTPUtils.getGson().fromJson(data, BaseRes.class);
                    showToast(baseRes.getMsg());
                    countDownTextView.startCountDown(60L);
                } else {
                    showToast(data);
                }
            }

            @Override
            public void onError(int code, String exception) {
                showToast(exception);
            }

            @Override
            public void onFinished() {
                LoadingDialogUtils.getInstance().dismissLoadingDialog();
            }
        });
    }

    /**
     * Checks run in order: phone not empty, phone format valid, code not empty, code exactly 6
     * characters. Only then is the request posted. For example, the code "12345" passes the empty
     * check but fails the length check and shows the invalid-code toast.
     */
    private void codeLoginPost() {
        if (loginCodeReq == null)
            loginCodeReq = new LoginCodeReq();
        if (TextUtils.isEmpty(loginPhoneEt.getText())) {
            showToast("请输入手机号");
            return;
        }
        if (MyTools.isPhoneNumber(loginPhoneEt.getText().toString())) {
            loginCodeReq.setMobile(loginPhoneEt.getText().toString());
        } else {
            showToast("请输入正确手机号");
            return;
        }
        if (TextUtils.isEmpty(loginCodeEt.getText())) {
            showToast("请输入验证码");
            return;
        }
        if (loginCodeEt.getText().length() == 6) {
            loginCodeReq.setCode(loginCodeEt.getText().toString());
        } else {
            showToast("请输入正确的验证码");
            return;
        }
        LoadingDialogUtils.getInstance().startLoadingDialog(this);
        HTTPUtils.getInstance().post(this, loginCodeReq, MyUrl.LOGIN_CODE, new HTTPUtils.MyHttpCallback() {

            @Override
            public void onSuccessful(int code, String data) {
                // On code 1, the token, name and phone are always written. Tag and sex are written
                // only when non-empty, so a blank value leaves any previously stored value in
                // place. Then the login event is broadcast and the screen closes.
                if (code == 1) {
                    RegisteredRes registeredRes = HTTPUtils.getGson().fromJson(data, RegisteredRes.class);
                    showToast(registeredRes.getMsg());
                    SharedPreferencesUtil.setPrefString("com.daldavia.burningrate.USER_TOKEN", registeredRes.getQuery().getUToken());
                    SharedPreferencesUtil.setPrefString("com.daldavia.burningrate.USER_NAME", registeredRes.getQuery().getMemberName());
                    SharedPreferencesUtil.setPrefString("com.daldavia.burningrate.USER_TEL", registeredRes.getQuery().getMemberTel());
                    if (!TextUtils.isEmpty(registeredRes.getQuery().getMemberTag()))
                        SharedPreferencesUtil.setPrefString("com.daldavia.burningrate.USER_TYPE", registeredRes.getQuery().getMemberTag());
                    if (!TextUtils.isEmpty(registeredRes.getQuery().getMemberSex()))
                        SharedPreferencesUtil.setPrefString("com.daldavia.burningrate.USER_SEX", registeredRes.getQuery().getMemberSex());
                    ((MyApp) getApplication()).getSin();
                    sendLocalBroadcast(new Intent("android.intent.action.MyBroadcastReceiver_LOGIN_EVENT"));
                    finish();
                } else {
                    showToast(data);
                }
            }

            @Override
            public void onError(int code, String exception) {
                showToast(exception);
            }

            @Override
            public void onFinished() {
                LoadingDialogUtils.getInstance().dismissLoadingDialog();
            }
        });
    }

    /**
     * 授权。如果授权成功，则获取用户信息
     *
     * @param platform 平台名称
     */
    private void getUserInfo(SHARE_MEDIA platform) {
        // Asks UMeng for the user's profile on the chosen platform. This starts the platform's
        // authorization flow, whose result comes back through onActivityResult.
        UMShareAPI.get(this).getPlatformInfo(this, platform, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                String openid;
                // The id comes from the "openid" key, falling back to "uid" and then to an empty
                // string. The empty string is still passed to loginForOpenid.
                if (data.containsKey("openid")) {
                    openid = data.get("openid");
                } else if (data.containsKey("uid")) {
                    openid = data.get("uid");
                } else {
                    openid = "";
                }
                String name;
                if (data.containsKey("name")) {
                    name = data.get("name");
                } else {
                    name = "";
                }
                // QQ sends flag "1", while WEIXIN and SINA both send flag "2". Any other platform
                // is ignored.
                switch (platform) {
                    case QQ:
                        loginForOpenid("1", openid, name);
                        break;
                    case WEIXIN:
                        loginForOpenid("2", openid, name);
                        break;
                    case SINA:
                        loginForOpenid("2", openid, name);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                Log.d("PhoneLoginActivity", "错误" + t.getMessage());
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                Log.d("PhoneLoginActivity", "用户已取消");
            }
        });
    }

    /**
     * Posts the platform flag and openid to the openid-login endpoint. The name is not part of the
     * request and is kept only for the binding screen.
     */
    private void loginForOpenid(final String flag, final String openid, final String name) {
        Map<String, String> map = new HashMap<>();
        map.put("flag", flag);
        map.put("openid", openid);

        LoadingDialogUtils.getInstance().startLoadingDialog(this);
        HTTPUtils.getInstance().post(this, map, MyUrl.LOGIN_OPENID, new HTTPUtils.MyHttpCallback() {

            @Override
            public void onSuccessful(int code, String data) {
                // Code 1 follows the same storage, broadcast and finish steps as codeLoginPost.
                // Code 2 opens the binding dialog. Any other code shows nothing beyond closing the
                // loading dialog.
                if (code == 1) {
                    RegisteredRes  registeredRes = HTTPUtils.getGson().fromJson(data, RegisteredRes.class);
                    showToast(registeredRes.getMsg());
                    SharedPreferencesUtil.setPrefString("com.daldavia.burningrate.USER_TOKEN", registeredRes.getQuery().getUToken());
                    SharedPreferencesUtil.setPrefString("com.daldavia.burningrate.USER_NAME", registeredRes.getQuery().getMemberName());
                    SharedPreferencesUtil.setPrefString("com.daldavia.burningrate.USER_TEL", registeredRes.getQuery().getMemberTel());
                    if (!TextUtils.isEmpty(registeredRes.getQuery().getMemberTag()))
                        SharedPreferencesUtil.setPrefString("com.daldavia.burningrate.USER_TYPE", registeredRes.getQuery().getMemberTag());
                    if (!TextUtils.isEmpty(registeredRes.getQuery().getMemberSex()))
                        SharedPreferencesUtil.setPrefString("com.daldavia.burningrate.USER_SEX", registeredRes.getQuery().getMemberSex());
                    ((MyApp) getApplication()).getSin();
                    sendLocalBroadcast(new Intent("android.intent.action.MyBroadcastReceiver_LOGIN_EVENT"));
                    finish();
                } else if (code == 2) {
                    // account not yet bound: offer to go to the binding screen
                    HintDialog dialog = new HintDialog(PhoneLoginActivity.this, new HintDialog.DialogBtnClickListener() {
                        @Override
                        public void confirmClick() {
                            // Passes the same flag, openid and name to BindingActivity. This
                            // screen stays open underneath it.
                            Intent intent = new Intent(PhoneLoginActivity.this, BindingActivity.class);
                            intent.putExtra("openid", openid);
                            intent.putExtra("flag", flag);
                            intent.putExtra("name", name);
                            startActivity(intent);
                        }
                    });
                    dialog.show();
                    dialog.setHintText("您还未绑定账号，是否去绑定？");
                    dialog.setConfirmText("去绑定");
                }
            }

            @Override
            public void onError(int code, String exception) {
                showToast(exception);
            }

            @Override
            public void onFinished() {
                LoadingDialogUtils.getInstance().dismissLoadingDialog();
            }
        });
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The login button is enabled and shown blue only while the agreement box is checked.
        // Before the first change, it keeps whatever state the layout gives it.
        if (loginCb == buttonView) {
            loginBtn.setEnabled(isChecked);
            loginBtn.setBackgroundResource(isChecked ? R.drawable.bg_btn_blue : R.drawable.bg_btn_gray);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /** attention to this below ,must add this**/
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases UMeng's hold on this activity and removes the receiver that init registered, so
        // neither outlives the screen.
        UMShareAPI.get(this).release();
        unregisterLocalReceiver(receiver);

    }
}
