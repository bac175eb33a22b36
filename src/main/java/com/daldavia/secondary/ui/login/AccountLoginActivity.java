/*
 * Password and third-party login screen. loginPost validates the phone number and a 6 to 20
 * character password and posts them. On success it stores the token and profile fields in shared
 * preferences, broadcasts a login event and finishes. The social icons fetch platform info through
 * UMShareAPI and pass the id to loginForOpenid, which logs in the same way or, on code 2, offers
 * to open BindingActivity. The screen also listens for the login broadcast, so a login completed
 * on another screen closes it too. onDestroy releases the share API and unregisters the receiver.
 */
package com.daldavia.secondary.ui.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.daldavia.mylibrary.dialog.LoadingDialogUtils;
import com.daldavia.mylibrary.utils.MyTools;
import com.daldavia.mylibrary.utils.SharedPreferencesUtil;
import com.daldavia.mylibrary.utils.http.HTTPUtils;
import com.daldavia.secondary.R;
import com.daldavia.secondary.constant.MyUrl;
import com.daldavia.secondary.base.BaseActivity;
import com.daldavia.secondary.base.MyApp;
import com.daldavia.secondary.bean.req.LoginPwdReq;
import com.daldavia.secondary.bean.res.RegisteredRes;
import com.daldavia.secondary.widget.dialog.HintDialog;
import com.daldavia.secondary.widget.view.ClearEditText;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class AccountLoginActivity extends BaseActivity implements View.OnClickListener {
    private ClearEditText phoneEt;
    private EditText pwdEt;
    private ImageView qqIv;
    private ImageView wxIv;
    private AccReceiver receiver;
    /**
     * Created lazily on the first login tap and reused across attempts, with fields overwritten
     * each time.
     */
    private LoginPwdReq loginPwdReq;

    @Override
    public void init(Bundle savedInstanceState) {
        instantiationView();
        receiver = new AccReceiver();
        // Any local login-event broadcast, from this screen or another login screen, closes this
        // one.
        registerLocalReceiver(receiver, new IntentFilter("android.intent.action.MyBroadcastReceiver_LOGIN_EVENT"));
        // INVISIBLE rather than GONE keeps the icon's space, so the other icons hold their
        // positions when a client app is absent.
        qqIv.setVisibility(MyTools.isQQClientAvailable(this) ? View.VISIBLE : View.INVISIBLE);
        wxIv.setVisibility(MyTools.isWeixinAvilible(this) ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Ignores the intent contents; receiving the broadcast alone finishes the activity.
     */
    private class AccReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.account_login_title_back:
                finish();
                break;
            case R.id.account_login_registered:
                startActivity(new Intent(this, RegisteredActivity.class));
                break;
            case R.id.account_login_login_btn:
                loginPost();
                break;
            case R.id.login_phone:
                // Phone login replaces this screen, while registration and forgot-password open on
                // top and return here on back.
                startActivity(new Intent(this, PhoneLoginActivity.class));
                finish();
                break;
            case R.id.account_login_login_wx_iv:
                getUserInfo(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.account_login_login_wb_iv:
                getUserInfo(SHARE_MEDIA.SINA);
                break;
            case R.id.account_login_login_qq_iv:
                getUserInfo(SHARE_MEDIA.QQ);
                break;
            case R.id.login_password:
                startActivity(new Intent(this, ForgotPasswordActivity.class));
                break;
            default:
        }
    }

    private void loginPost() {
        if (loginPwdReq == null) {
            loginPwdReq = new LoginPwdReq();
        }
        // Checks run in order: empty phone, phone format, empty password, then length, and only
        // the first failure shows a toast. For example, a valid number with a 5-character password
        // shows the 6 to 20 message and sends nothing.
        if (TextUtils.isEmpty(phoneEt.getText())) {
            showToast("请输入手机号");
        } else if (MyTools.isPhoneNumber(phoneEt.getText().toString())) {
            // The mobile is set on the request before the password checks, so it is already filled
            // when a later check fails.
            loginPwdReq.setMobile(phoneEt.getText().toString());
            if (TextUtils.isEmpty(pwdEt.getText())) {
                showToast("请输入密码");
            } else if (pwdEt.getText().length() < 6 || pwdEt.getText().length() > 20) {
                showToast("请输入6至20位密码");
            } else {
                loginPwdReq.setPassword(pwdEt.getText().toString());
                // The loading dialog is dismissed in both callbacks before any other handling.
                LoadingDialogUtils.getInstance().startLoadingDialog(this);
                HTTPUtils.getInstance().post(this, loginPwdReq, MyUrl.LOGIN_PWD, new HTTPUtils.MyHttpCallback() {
                    @Override
                    public void onSuccessful(int code, String data) {
                        LoadingDialogUtils.getInstance().dismissLoadingDialog();
                        if (code == 1) {
                            // Token, name and phone are always overwritten from getQuery. Tag and
                            // sex are written only when non-empty, so previously stored values
                            // survive blank responses.
                            RegisteredRes resultsRes = HTTPUtils.getGson().fromJson(data, RegisteredRes.class);
                            SharedPreferencesUtil.setPrefString("com.daldavia.burningrate.USER_TOKEN", resultsRes.getQuery().getUToken());
                            SharedPreferencesUtil.setPrefString("com.daldavia.burningrate.USER_NAME", resultsRes.getQuery().getMemberName());
                            SharedPreferencesUtil.setPrefString("com.daldavia.burningrate.USER_TEL", resultsRes.getQuery().getMemberTel());
                            if (!TextUtils.isEmpty(resultsRes.getQuery().getMemberTag())) {
                                SharedPreferencesUtil.setPrefString("com.daldavia.burningrate.USER_TYPE", resultsRes.getQuery().getMemberTag());
                            }
                            if (!TextUtils.isEmpty(resultsRes.getQuery().getMemberSex())) {
                                SharedPreferencesUtil.setPrefString("com.daldavia.burningrate.USER_SEX", resultsRes.getQuery().getMemberSex());
                            }
                            // This broadcast also reaches this screen's own AccReceiver, which
                            // finishes it as well.
                            sendLocalBroadcast(new Intent("android.intent.action.MyBroadcastReceiver_LOGIN_EVENT"));
                            ((MyApp) getApplication()).getSin();
                            finish();
                        } else {
                            // For any code other than 1, the data string itself is shown as the
                            // message.
                            showToast(data);
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        showToast(msg);
                        LoadingDialogUtils.getInstance().dismissLoadingDialog();
                    }
                });
            }
        } else {
            showToast("请输入正确手机号");
        }
    }


    private void getUserInfo(SHARE_MEDIA userHead) {
        UMShareAPI mShareAPI = UMShareAPI.get(this);
        mShareAPI.getPlatformInfo(this, userHead, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                // openid is preferred over uid when both exist; if neither key is present, empty
                // strings are sent.
                String userId = "";
                String userName = "";
                if (map.containsKey("openid")) {
                    userId = map.get("openid");
                } else if (map.containsKey("uid")) {
                    userId = map.get("uid");
                }
                if (map.containsKey("name")) {
                    userName = map.get("name");
                }
                // The platform is turned into the flag sent to the server: QQ maps to 1, while
                // SINA and WEIXIN both map to 2.
                switch (share_media) {
                    case QQ:
                        loginForOpenid("1", userId, userName);
                        break;
                    case SINA:
                        loginForOpenid("2", userId, userName);
                        break;
                    case WEIXIN:
                        loginForOpenid("2", userId, userName);
                        break;
                    default:
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                Log.d("AccountLoginActivity", "share_media:" + share_media);
                Log.d("AccountLoginActivity", "i:" + i);
                Log.d("PhoneLoginActivity", "错误" + throwable.getMessage());
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                Log.d("PhoneLoginActivity", "用户已取消");
            }
        });
    }

    private void loginForOpenid(String flag, String openid, String userName) {
        // Only flag and openid are posted; userName is kept only to pass to the binding screen.
        Map<String, String> map = new HashMap<>();
        map.put("flag", flag);
        map.put("openid", openid);
        LoadingDialogUtils.getInstance().startLoadingDialog(this);
        HTTPUtils.getInstance().post(this, map, MyUrl.LOGIN_OPENID, new HTTPUtils.MyHttpCallback() {
            @Override
            public void onSuccessful(int code, String data) {
                LoadingDialogUtils.getInstance().dismissLoadingDialog();
                // Code 1 follows the same store, broadcast and finish path as password login, but
                // also toasts the server message.
                if (code == 1) {
                    RegisteredRes resultsRes = HTTPUtils.getGson().fromJson(data, RegisteredRes.class);
                    showToast(resultsRes.getMsg());
                    SharedPreferencesUtil.setPrefString("com.daldavia.burningrate.USER_TOKEN", resultsRes.getQuery().getUToken());
                    SharedPreferencesUtil.setPrefString("com.daldavia.burningrate.USER_NAME", resultsRes.getQuery().getMemberName());
                    SharedPreferencesUtil.setPrefString("com.daldavia.burningrate.USER_TEL", resultsRes.getQuery().getMemberTel());
                    if (!TextUtils.isEmpty(resultsRes.getQuery().getMemberTag())) {
                        SharedPreferencesUtil.setPrefString("com.daldavia.burningrate.USER_TYPE", resultsRes.getQuery().getMemberTag());
                    }
                    if (!TextUtils.isEmpty(resultsRes.getQuery().getMemberSex())) {
                        SharedPreferencesUtil.setPrefString("com.daldavia.burningrate.USER_SEX", resultsRes.getQuery().getMemberSex());
                    }
                    ((MyApp) getApplication()).getSin();
                    sendLocalBroadcast(new Intent("android.intent.action.MyBroadcastReceiver_LOGIN_EVENT"));
                    finish();
                } else if (code == 2) {
                    HintDialog hintDialog = new HintDialog(AccountLoginActivity.this, new HintDialog.DialogBtnClickListener() {
                        @Override
                        public void confirmClick() {
                            Intent intent = new Intent(AccountLoginActivity.this, BindingActivity.class);
                            intent.putExtra("openid", openid);
                            intent.putExtra("flag", flag);
                            intent.putExtra("name", userName);
                            startActivity(intent);
                        }
                    });
                    hintDialog.show();
                    hintDialog.setHintText("您还未绑定账号，是否去绑定？");
                    hintDialog.setConfirmText("去绑定");

                }
            }

            @Override
            public void onError(int code, String msg) {
                showToast(msg);
                LoadingDialogUtils.getInstance().dismissLoadingDialog();
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to UMShareAPI so it can complete the authorization started in
        // getUserInfo.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        UMShareAPI.get(this).release();
        // Pairs with the registration in init, so the receiver does not outlive the activity.
        unregisterLocalReceiver(receiver);
    }

    /**
     * Binds the fields and routes each clickable view to onClick; any id wired here needs a
     * matching case in the switch there.
     */
    private void instantiationView() {
        phoneEt = findViewById(R.id.account_login_phone_et);
        pwdEt = findViewById(R.id.account_login_code_et);
        qqIv = findViewById(R.id.account_login_login_qq_iv);
        wxIv = findViewById(R.id.account_login_login_wx_iv);
        findViewById(R.id.account_login_title_back).setOnClickListener(this);
        findViewById(R.id.account_login_registered).setOnClickListener(this);
        findViewById(R.id.account_login_login_btn).setOnClickListener(this);
        findViewById(R.id.login_phone).setOnClickListener(this);
        findViewById(R.id.login_password).setOnClickListener(this);
        findViewById(R.id.account_login_login_wx_iv).setOnClickListener(this);
        findViewById(R.id.account_login_login_wb_iv).setOnClickListener(this);
        findViewById(R.id.account_login_login_qq_iv).setOnClickListener(this);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_account_login;
    }
}
