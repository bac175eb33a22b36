/*
 * Runs the system settings screen: init fills in the cache size, a new-version marker, the version
 * name and the service number, and shows the logout button only when logged in. onClick routes
 * each row. Logging out is confirmed through a HintDialog, sends a local logout broadcast, logs
 * out of the Tencent IM SDK, then blanks the stored user fields and closes the screen. Clearing
 * the cache deletes files on an RxJava IO thread and keeps the Disposable so onDestroy can cancel
 * it. The update check in getVersion stores any newer version and shows an UpdateDialog.
 * Confirming that dialog asks for notification permission and then downloads the APK.
 */
package com.daldavia.secondary.ui.personal;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.azhon.appupdate.config.UpdateConfiguration;
import com.azhon.appupdate.manager.DownloadManager;
import com.daldavia.mylibrary.dialog.LoadingDialogUtils;
import com.daldavia.mylibrary.utils.DateTools;
import com.daldavia.mylibrary.utils.FileTools;
import com.daldavia.mylibrary.utils.MyTools;
import com.daldavia.mylibrary.utils.SharedPreferencesUtil;
import com.daldavia.mylibrary.utils.http.HTTPUtils;
import com.daldavia.secondary.R;
import com.daldavia.secondary.constant.MyUrl;
import com.daldavia.secondary.base.BaseActivity;
import com.daldavia.secondary.bean.res.SystemRes;
import com.daldavia.secondary.constant.MyConstant;
import com.daldavia.secondary.ui.constant.AgreementActivity;
import com.daldavia.secondary.widget.dialog.HintDialog;
import com.daldavia.secondary.widget.dialog.UpdateDialog;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;

/**
 * 系统设置
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Kept as a field because deleteCacheFile resets its text once the files are removed.
     */
    private TextView settingCacheTv;

    @Override
    public void init(Bundle savedInstanceState) {
        setTitleText("系统设置");

        settingCacheTv = findViewById(R.id.setting_hc_tv);
        TextView logOut = findViewById(R.id.setting_log_out);
        View newVersion = findViewById(R.id.setting_gx_new_version);
        TextView versionNameTv = findViewById(R.id.setting_version_name_tv);
        TextView serviceTel = findViewById(R.id.me_service_telephone_tv);

        findViewById(R.id.setting_ts_ll).setOnClickListener(this);
        findViewById(R.id.setting_hc_ll).setOnClickListener(this);
        findViewById(R.id.setting_gx_ll).setOnClickListener(this);
        findViewById(R.id.setting_kf_ll).setOnClickListener(this);
        findViewById(R.id.setting_gy_ll).setOnClickListener(this);
        findViewById(R.id.setting_gz_ll).setOnClickListener(this);
        findViewById(R.id.setting_yszc_ll).setOnClickListener(this);
        findViewById(R.id.setting_fwtk_ll).setOnClickListener(this);

        logOut.setOnClickListener(this);

        // getVersion writes this flag when the server reports a newer version; when it is absent
        // it defaults to false and the marker stays hidden.
        if (SharedPreferencesUtil.getPrefBoolean("com.daldavia.secondary.constant.HAVE_NEW_VERSION_B", false)) {
            newVersion.setVisibility(View.VISIBLE);
        } else {
            newVersion.setVisibility(View.GONE);
        }

        // Sums file sizes under the disk cache directory once, at init; afterwards only
        // deleteCacheFile changes the label.
        long cacheSize = FileTools.getInstance().getFileSizes(new File(MyTools.getDiskCacheDir(this)));
        String size = FileTools.getInstance().formatFileSize(cacheSize);
        settingCacheTv.setText(size);

        // The button is GONE when MyTools.isLogin() is false, so setting_log_out clicks come only
        // from a logged-in session.
        logOut.setVisibility(MyTools.isLogin() ? View.VISIBLE : View.GONE);

        serviceTel.setText(MyConstant.SERVER_TEL);
        versionNameTv.setText("Version " + MyTools.getAppVersionName(this));
    }

    @Override
    public int getLayout() {
        return R.layout.activity_setting;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.setting_ts_ll:
                startActivity(new Intent(SettingActivity.this, PushSettingActivity.class));
                break;
            case R.id.setting_gx_ll:
                getVersion();
                break;
            case R.id.setting_kf_ll:
                callCustomerService();
                break;
            case R.id.setting_gy_ll:
                AgreementActivity.goThis(this, "关于我们", "3");
                break;
            case R.id.setting_gz_ll:
                AgreementActivity.goThis(this, "规则中心", "4");
                break;
            case R.id.setting_yszc_ll:
                AgreementActivity.goThis(this, "隐私政策", "1");
                break;
            case R.id.setting_fwtk_ll:
                AgreementActivity.goThis(this, "用户服务协议", "2");
                break;
            case R.id.setting_log_out:
                HintDialog hintDialog1 = new HintDialog(SettingActivity.this, new HintDialog.DialogBtnClickListener() {
                    @Override
                    public void confirmClick() {
                        // The loading dialog opens before the broadcast and the IM logout. Both IM
                        // callbacks close it and clear user data, so local logout finishes whether
                        // the IM logout succeeds or fails.
                        LoadingDialogUtils.getInstance().startLoadingDialog(SettingActivity.this, "正在退出...");
                        // Sent through LocalBroadcastManager, so only receivers registered inside
                        // this app for this action string get it.
                        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(new Intent("android.intent.action.MyBroadcastReceiver_LOGINOUT"));
                        TIMManager.getInstance().logout(new TIMCallBack() {
                            @Override
                            public void onError(int i, String s) {
                                LoadingDialogUtils.getInstance().dismissLoadingDialog();
                                clearUserMessage();
                            }

                            @Override
                            public void onSuccess() {
                                LoadingDialogUtils.getInstance().dismissLoadingDialog();
                                clearUserMessage();
                            }
                        });

                    }
                });
                hintDialog1.show();
                hintDialog1.setConfirmText("退出");
                hintDialog1.setHintText("是否退出登录?");
                break;
            case R.id.setting_hc_ll:
                HintDialog hintDialog = new HintDialog(SettingActivity.this, new HintDialog.DialogBtnClickListener() {
                    @Override
                    public void confirmClick() {
                        deleteCacheFile();
                    }
                });
                hintDialog.show();
                hintDialog.setHintText("是否清除缓存？");
                hintDialog.setConfirmText("是");
                hintDialog.setCancelText("否");
                break;
            default:
                break;
        }
    }

    //释放资源
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // disposable stays null if the cache was never cleared. Disposing stops a running
        // deletion's callback from touching the loading dialog or settingCacheTv after the screen
        // is gone.
        if (disposable != null) {
            disposable.dispose();
        }
    }

    //清除当前用户信息
    private void clearUserMessage() {
        // Blanks eight stored user fields with empty strings rather than removing the keys, then
        // closes this screen; it runs from an IM logout callback after the loading dialog is
        // closed.
        SharedPreferencesUtil.setPrefString("com.daldavia.burningrate.USER_TOKEN", "");
        SharedPreferencesUtil.setPrefString("com.daldavia.burningrate.USER_NAME", "");
        SharedPreferencesUtil.setPrefString("com.daldavia.burningrate.USER_TEL", "");
        SharedPreferencesUtil.setPrefString("com.daldavia.burningrate.USER_SEX", "");
        SharedPreferencesUtil.setPrefString("com.daldavia.burningrate.USER_TYPE", "");
        SharedPreferencesUtil.setPrefString("com.daldavia.burningrate.USER_PHOTO", "");
        SharedPreferencesUtil.setPrefString("com.daldavia.burningrate.USER_IM_SIN", "");
        SharedPreferencesUtil.setPrefString("com.daldavia.burningrate.USER_IM_ID", "");
        finish();
    }

    /**
     * Null until deleteCacheFile first runs; each later run replaces it.
     */
    private Disposable disposable;

    //清除缓存文件
    private void deleteCacheFile() {//正在清理中
        LoadingDialogUtils.getInstance().startLoadingDialog(SettingActivity.this, "清理中...");
        disposable = Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) {
                // subscribeOn(Schedulers.io()) keeps the deletion off the main thread; the empty
                // string emitted next only signals that it finished.
                FileTools.getInstance().deleteFolderFile(MyTools.getDiskCacheDir(SettingActivity.this), false);
                emitter.onNext("");
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
            @Override
            public void accept(String s) {
                LoadingDialogUtils.getInstance().dismissLoadingDialog();
                // Sets fixed text instead of measuring the directory again; the measured size is
                // shown the next time init runs.
                settingCacheTv.setText("0.0MB");
            }
        });
    }

//---------------------------------------------提示开启通知------------------------------------

    private void inspectionNotification(final String url, final String versionCode) {
        // Asks for notification permission before downloading. Both the granted and the denied
        // path call downLoad when url is non-empty, and an empty url ends the flow without a
        // message.
        AndPermission.with(this)
                .notification()
                .permission()
                .rationale(new Rationale<Void>() {
                    @Override
                    public void showRationale(Context context, Void data, final RequestExecutor executor) {
                        // The dialog cannot be cancelled, so the user must press one of its
                        // buttons: execute continues the permission request and cancel abandons
                        // it.
                        AlertDialog dialog = new AlertDialog.Builder(SettingActivity.this)
                                .setMessage("您还未开启通知权限，是否开启通知权限？")
                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        executor.cancel();
                                        dialog.dismiss();
                                    }
                                })
                                .setPositiveButton("去开启", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        executor.execute();
                                        dialog.dismiss();
                                    }
                                })
                                .create();
                        dialog.setCancelable(false);
                        dialog.show();
                    }
                })
                .onGranted(new Action<Void>() {
                    @Override
                    public void onAction(Void data) {
                        if (!TextUtils.isEmpty(url)) {
                            downLoad(url, versionCode);
                        }
                    }
                })
                .onDenied(new Action<Void>() {
                    @Override
                    public void onAction(Void data) {
                        if (!TextUtils.isEmpty(url)) {
                            downLoad(url, versionCode);
                        }
                    }
                })
                .start();
    }

//--------------------------------------获取版本信息------------------------------

    private void getVersion() {
        // Sends an empty parameter map; only reason 1 is handled, and other reasons end with no
        // message.
        HTTPUtils.getInstance().get(this, MyUrl.SYSTEM_INFO, new HashMap<String, String>(), new HTTPUtils.MyHttpCallback() {
            @Override
            public void onSuccessful(int reason, String message) {
                if (reason == 1) {
                    final SystemRes res = HTTPUtils.getGson().fromJson(message, SystemRes.class);
                    // A response with no query object ends silently, with no toast.
                    if (res.getQuery() == null) return;

                    // Versions are compared as doubles; e.g. installed "12" and server "13"
                    // continues on, while server "12", or an empty download url, shows the
                    // up-to-date toast and stores nothing.
                    double oldVersionCode = MyTools.stringToDouble(MyTools.getAppVersionCode(SettingActivity.this));
                    double newVersionCode = MyTools.stringToDouble(res.getQuery().getSetAndroidVersion());
                    if (newVersionCode <= oldVersionCode || TextUtils.isEmpty(res.getQuery().getSetAndroidUrl())) {
                        showToast("当前已是最新版本！");
                        return;
                    }
                    // Stored before the dialog opens, so init shows the new-version marker on
                    // later visits even if this dialog is dismissed.
                    SharedPreferencesUtil.setPrefBoolean("com.daldavia.secondary.constant.HAVE_NEW_VERSION_B", true);
                    SharedPreferencesUtil.setPrefString("com.daldavia.secondary.constant.NEW_VERSION_URL", res.getQuery().getSetAndroidUrl());
                    SharedPreferencesUtil.setPrefString("com.daldavia.secondary.constant.NEW_VERSION_CODE", res.getQuery().getSetAndroidVersion());
                    SharedPreferencesUtil.setPrefString("com.daldavia.secondary.constant.NEW_VERSION_CONTENT", res.getQuery().getSetApplyDesc());
                    // A value of "1" takes the first branch; both branches build the dialog with
                    // the same confirm action, which passes the url and version string to
                    // inspectionNotification.
                    if (TextUtils.equals("1", res.getQuery().getSetForceUpdate())) {
                        UpdateDialog hintDialog1 = new UpdateDialog(SettingActivity.this, new UpdateDialog.UpdateClickListener() {
                            @Override
                            public void confirmClick() {
                                inspectionNotification(res.getQuery().getSetAndroidUrl(), res.getQuery().getSetAndroidVersion());
                            }
                        }, res);
                        hintDialog1.show();
                        hintDialog1.setContentText(res.getQuery().getSetApplyDesc());
                    } else {
                        UpdateDialog hintDialog1 = new UpdateDialog(SettingActivity.this, new UpdateDialog.UpdateClickListener() {
                            @Override
                            public void confirmClick() {
                                inspectionNotification(res.getQuery().getSetAndroidUrl(), res.getQuery().getSetAndroidVersion());
                            }
                        }, res);
                        hintDialog1.show();
                        hintDialog1.setContentText(res.getQuery().getSetApplyDesc());
                    }
                }
            }

            @Override
            public void onError(int error, String message) {
                showToast("检查更新失败，请稍后重试");
            }
        });
    }

    /**
     * Downloads into an AppUpdate folder under the disk cache directory; mkdir creates only that
     * last level and relies on the cache directory already being there.
     */
    private void downLoad(String apkUrl, String apkVersionCode) {
        String dir = MyTools.getDiskCacheDir(getApplicationContext()) + "/AppUpdate";
        File file = new File(dir);
        if (!file.exists()) {
            file.mkdir();
        }
        // Turns on resumable download, jumping to the install page when done and a progress
        // notification, while background-download toasts are off.
        UpdateConfiguration configuration = new UpdateConfiguration()
                .setJumpInstallPage(true)
                .setDialogButtonTextColor(Color.WHITE)
                .setBreakpointDownload(true)
                //显示下载中通知栏
                .setShowNotification(true)
                //不显示后台下载Toast
                .setShowBgdToast(false)
                //非强制更新
                .setForcedUpgrade(false);

        // Joins a fixed prefix with the server version string; e.g. version "13" gives
        // dingdong_13.apk, so each version gets its own file.
        String apkName = "dingdong" + "_" + apkVersionCode + ".apk";
        DownloadManager manager = DownloadManager.getInstance(this);
        manager.setApkName(apkName)
                .setApkUrl(apkUrl)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setShowNewerToast(true)
                .setConfiguration(configuration)
                .setDownloadPath(dir)
                .download();


    }

    //---------------------------------------------客服电话----------------------------------
    private HintDialog callPhone;

    /**
     * The guard skips building a second dialog while one is showing; onDismiss resets callPhone to
     * null, so the next tap builds a new dialog.
     */
    private void callCustomerService() {
        if (callPhone == null || !callPhone.isShowing()) {
            // WORK_TIME is split on "-" into start and end; a value like "A-B-C" uses only A and
            // B, and a value without "-" yields one part and returns with no dialog.
            String[] split = MyConstant.WORK_TIME.split("-");
            if (split.length < 2) return;
            // Computed once when the dialog is built, so dialing follows the time when the dialog
            // opened, not the time of confirm.
            final boolean isWork = DateTools.isTimeRange(split[0], split[1]);
            final String number = MyConstant.SERVER_TEL;
            callPhone = new HintDialog(this, new HintDialog.DialogBtnClickListener() {
                @Override
                public void confirmClick() {
                    if (isWork) {
                        MyTools.callPhone(SettingActivity.this, number);
                    }
                }
            });
            callPhone.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (callPhone != null) callPhone = null;
                }
            });

            callPhone.show();
            // Outside the range the cancel button is hidden and the text shows the working hours;
            // confirm does not dial, because the listener checks isWork.
            if (isWork) {
                callPhone.setHintText(number);
                callPhone.setConfirmText("拨打");
            } else {
                callPhone.hiddenCancelTv();
                String content = "请在工作时间内(" + MyConstant.WORK_TIME + ")拨打客服电话";
                callPhone.setHintText(content);
                callPhone.setConfirmText("确定");
            }
        }
    }


}
