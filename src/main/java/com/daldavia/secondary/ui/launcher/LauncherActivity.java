/*
 * Startup screen that resets update flags, restores saved contact settings, seeds and refreshes a
 * stored sys-db config, then routes to the guide or main screen. Once the privacy policy is
 * accepted, or if it already was, a delayed message to mHandler calls the application's initUM and
 * then getPermissions. getPermissions prompts for runtime permissions at most once per calendar
 * day, starts the location service when allowed, and ends in openGuideOrMain. isStop pauses this
 * chain while the screen is stopped, and onResume restarts it.
 */
package com.daldavia.secondary.ui.launcher;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.daldavia.mylibrary.utils.DateTools;
import com.daldavia.mylibrary.utils.FileTools;
import com.daldavia.mylibrary.utils.MyTools;
import com.daldavia.mylibrary.utils.SharedPreferencesUtil;
import com.daldavia.mylibrary.utils.http.HTTPUtils;
import com.daldavia.secondary.R;
import com.daldavia.secondary.constant.MyUrl;
import com.daldavia.secondary.base.BaseActivity;
import com.daldavia.secondary.base.MyApp;
import com.daldavia.secondary.constant.MyConstant;
import com.daldavia.secondary.server.LocationServer;
import com.daldavia.secondary.ui.MainActivity;
import com.daldavia.secondary.widget.dialog.PrivacyDialog;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.yanzhenjie.permission.AndPermission;

import java.util.HashMap;

public class LauncherActivity extends BaseActivity {
    private final String[] permissions = {Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};


    /**
     * Set on first navigation, so the next screen is started and this one finished once even if
     * several callbacks reach openGuideOrMain.
     */
    private boolean isGo;
    /**
     * True from onStop until the next onResume; while set, the handler message and getPermissions
     * return early, and onResume restarts via getPermissions.
     */
    boolean isStop;
    /**
     * onResume resumes the flow only once consent exists, so stopping while the privacy dialog is
     * up does not skip it.
     */
    boolean isAgree;

    @Override
    public int getLayout() {
        return R.layout.activity_launcher;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        ImmersionBar.with(this).fullScreen(true).hideBar(BarHide.FLAG_HIDE_STATUS_BAR).transparentNavigationBar().init();
        SharedPreferencesUtil.setPrefBoolean("com.daldavia.secondary.constant.HAVE_NEW_VERSION_B", false);
        SharedPreferencesUtil.setPrefString("com.daldavia.secondary.constant.NEW_VERSION_URL", "");

        // Saved values override the built-in defaults, which remain the fallback when nothing was
        // stored.
        MyConstant.SERVER_TEL = SharedPreferencesUtil.getPrefString("com.daldavia.secondary.constant.SERVER_TEL_MY_APP", MyConstant.SERVER_TEL);
        MyConstant.WORK_TIME = SharedPreferencesUtil.getPrefString("com.daldavia.secondary.constant.WORK_TIME_MY_APP", MyConstant.WORK_TIME);

        if (MyTools.isLogin()) {
            ((MyApp) getApplication()).getSin();
        }
        FileTools.getInstance().deleteFolderFile(MyTools.getDiskCacheDir(getApplicationContext()) + "/AppUpdate", false);

        // Seeds sys-db from the bundled default.json only when nothing is stored, so an earlier
        // fetched copy is kept; an empty asset result leaves it unset.
        if (TextUtils.isEmpty(SharedPreferencesUtil.getPrefString("com.daldavia.secondary.constant.SYS_DB", ""))) {
            String json = MyTools.getJson("default.json", this);
            if (!TextUtils.isEmpty(json)) {
                SharedPreferencesUtil.setPrefString("com.daldavia.secondary.constant.SYS_DB", json);
            }
        }
        // The fetch runs alongside the splash delay, and the stored copy is replaced only when the
        // response code is 1.
        getDataPost();
        //根据配置文件当中保存的是否同意隐私政策判断下一步跳转
        isAgree = SharedPreferencesUtil.getPrefBoolean("com.daldavia.secondary.constant.isAgree", false);
        if (!isAgree) {
            PrivacyDialog privacyDialog = new PrivacyDialog(this, new PrivacyDialog.PrivacyDialogBtnClickListener() {
                @Override
                public void confirmClick() {
                    SharedPreferencesUtil.setPrefBoolean("com.daldavia.secondary.constant.isAgree", true);
                    isAgree = true;
                    // Newly consenting users wait 500 ms, while returning users get the 2000 ms
                    // splash delay below.
                    mHandler.sendEmptyMessageDelayed(1, 500);
                }

                @Override
                public void cancelClick() {
                    finish();
                }
            });
            privacyDialog.show();
        } else {
            mHandler.sendEmptyMessageDelayed(1, 2000);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isStop && isAgree) {
            isStop = false;
            getPermissions();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        isStop = true;
    }

    @Override
    public void onBackPressed() {
        //启动页屏蔽返回键
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending delayed message so navigation cannot run after destruction.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * The message's what value is not checked. If the screen is stopped when it fires, nothing
     * runs; onResume later calls getPermissions directly without initUM.
     */
    private final Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            if (isStop) {
                return false;
            }
            ((MyApp) getApplication()).initUM();
            getPermissions();
            return false;
        }
    });

    /**
     * 拉取并缓存 sys-db 数据
     */
    private void getDataPost() {
        HashMap<String, String> getMap = new HashMap<>();
        getMap.put("version", "1.0");
        HTTPUtils.getInstance().get(this, MyUrl.SYS_DB, getMap, new HTTPUtils.MyHttpCallback() {
            @Override
            public void onSuccessful(int code, String data) {
                if (code == 1) {
                    SharedPreferencesUtil.setPrefString("com.daldavia.secondary.constant.SYS_DB", data);
                }
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
    }

    private void openGuideOrMain() {
        //首次安装进入引导页，否则进入首页
        if (!isGo) {
            isGo = true;
            // A missing flag reads as true, so a fresh install sees the guide once and the flag is
            // cleared right after.
            if (SharedPreferencesUtil.getPrefBoolean("firstInstallation", true)) {
                startActivity(new Intent(this, GuideActivity.class));
                SharedPreferencesUtil.setPrefBoolean("firstInstallation", false);
            } else {
                startActivity(new Intent(this, MainActivity.class));
            }
            finish();
        }
    }

    private void getPermissions() {
        if (isStop) {
            return;
        }

        // A yyyyMMdd string equal to the stored PERMISSION_DATE means the prompt was already shown
        // today, so only existing location permission is checked before moving on.
        String systemTime = DateTools.getSystemTime("yyyyMMdd");
        //一天只允许弹出一次权限框
        if (TextUtils.equals(systemTime, SharedPreferencesUtil.getPrefString("PERMISSION_DATE", ""))) {
            if (AndPermission.hasPermissions(this, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                startLocationService();
            }
            openGuideOrMain();
        } else {
            // The date is saved before requesting, so even a dismissed prompt counts for today.
            SharedPreferencesUtil.setPrefString("PERMISSION_DATE", systemTime);
            AndPermission.with(this).runtime().permission(permissions).
                    rationale((context, data, executor) -> executor.execute()).onGranted(permissions -> {
                for (String permission : permissions) {
                    if (TextUtils.equals(permission, Manifest.permission.ACCESS_COARSE_LOCATION) ||
                            TextUtils.equals(permission, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                        //已获得定位权限
                        startLocationService();
                        break;
                    }
                }
                //去登陆
                openGuideOrMain();
            }).onDenied(permissions -> {
                // The service starts when no location permission appears in the denied list;
                // navigation continues either way.
                boolean locationDenied = false;
                for (String permission : permissions) {
                    if (TextUtils.equals(permission, Manifest.permission.ACCESS_COARSE_LOCATION) ||
                            TextUtils.equals(permission, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                        locationDenied = true;
                        break;
                    }
                }
                if (!locationDenied) {
                    startLocationService();
                }
                //去登陆
                openGuideOrMain();
            }).start();
        }
    }

    /**
     * 启动定位服务
     */
    private void startLocationService() {
        // Start failures are printed and swallowed so startup navigation still proceeds.
        try {
            startService(new Intent(this, LocationServer.class));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
