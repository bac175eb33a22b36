/*
 * Holds the process-wide application object. onCreate initialises preferences, the HTTP client,
 * the map, IM and push SDKs, and a notification channel on Android O and later. An IM message
 * listener posts a notification per message and then broadcasts a local refresh of the IM list.
 * getSin and pushSet are requests not tied to a screen, and both read replies through
 * BodyObserver.
 */
package com.daldavia.secondary.base;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Build;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.baidu.mapapi.SDKInitializer;
import com.daldavia.mylibrary.utils.NotificationUtil;
import com.daldavia.mylibrary.utils.SharedPreferencesUtil;
import com.daldavia.mylibrary.utils.http.HTTPUtils;
import com.daldavia.secondary.R;
import com.daldavia.secondary.bean.res.GetSinRes;
import com.daldavia.secondary.constant.MyConstant;
import com.daldavia.secondary.constant.MyUrl;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMManager;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.umeng.commonsdk.UMConfigure;

import java.util.HashMap;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import okhttp3.ResponseBody;

/**
 * Application: sets up preferences, the HTTP client, the map, IM and push SDKs, and turns incoming
 * IM messages into notifications and a refresh of the message list.
 */
public class MyApp extends Application {
    /**
     * This is set in onCreate, so instance() returns null before the application is created.
     */
    private static MyApp instance;

    public static MyApp instance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // getSin reads and writes preferences through SharedPreferencesUtil, so it needs this init
        // to have run first.
        SharedPreferencesUtil.init(this);
        HTTPUtils.getInstance().init(MyUrl.BASE_URL, false);
        SDKInitializer.initialize(this);
        TUIKit.init(this);
        PushServiceFactory.init(this);
        // Notification channels exist only from API 26, so older versions skip creating one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getSystemService(NotificationManager.class).createNotificationChannel(new NotificationChannel(
                    MyConstant.MESSAGE_CHANNEL_ID, "消息", NotificationManager.IMPORTANCE_DEFAULT));
        }
        TIMManager.getInstance().addMessageListener(msgs -> {
            for (TIMMessage msg : msgs) {
                // Custom messages show a fixed label instead of their data. The notification id
                // comes from the sender's hashCode, so all messages from one sender share one id.
                NotificationUtil.getInstance().createNotification(this, msg.getSender(), msg.isCustom() ? "[房源]" : msg.getData(),
                        R.mipmap.ic_launcher, MyConstant.MESSAGE_CHANNEL_ID, null, msg.getSender().hashCode());
            }
            // One broadcast is sent per batch, after all its notifications, to tell any registered
            // receiver to reload the IM list.
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("android.intent.action.MyBroadcastReceiver_REFRESH_IM_LIST"));
            return false;
        });
    }

    /**
     * Initialises analytics; called once the user has accepted the privacy policy.
     */
    public void initUM() {
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "official", UMConfigure.DEVICE_TYPE_PHONE, "");
    }

    /**
     * Fetches the logged-in user's IM signature (a057), stores the IM identity, which is the user's
     * phone, and logs in to IM with it.
     */
    public void getSin() {
        HTTPUtils.getInstance().getNoLife(MyUrl.GET_USER_SIN, new HashMap<>(), new BodyObserver() {
            @Override
            void onBody(String body) {
                GetSinRes res = HTTPUtils.getGson().fromJson(body, GetSinRes.class);
                // A reply without query stops here, leaving the stored IM id and signature
                // unchanged and skipping login.
                if (res.getQuery() == null) return;
                // The IM id is copied from the stored phone number, so both keys hold the same
                // value after this runs.
                String id = SharedPreferencesUtil.getPrefString("com.daldavia.burningrate.USER_TEL", "");
                SharedPreferencesUtil.setPrefString("com.daldavia.burningrate.USER_IM_ID", id);
                SharedPreferencesUtil.setPrefString("com.daldavia.burningrate.USER_IM_SIN", res.getQuery().getSig());
                // Login uses the freshly fetched signature. On success it sends the same refresh
                // broadcast as the message listener. onError does nothing, so the stored id and
                // signature remain even if login fails.
                TUIKit.login(id, res.getQuery().getSig(), new IUIKitCallBack() {
                    @Override
                    public void onSuccess(Object data) {
                        LocalBroadcastManager.getInstance(MyApp.this).sendBroadcast(new Intent("android.intent.action.MyBroadcastReceiver_REFRESH_IM_LIST"));
                    }

                    @Override
                    public void onError(String module, int errCode, String errMsg) {
                    }
                });
            }
        });
    }

    /**
     * Binds this device's push id to the logged-in user (a060), so pushes reach this device.
     */
    public void pushSet(String deviceId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("device_id", deviceId);
        map.put("device_type", "android");
        // The body is discarded because onBody is empty, so no result of this request is visible
        // to the caller.
        HTTPUtils.getInstance().postNoLife(MyUrl.PUSH_SET_TOKEN, map, new BodyObserver() {
            @Override
            void onBody(String body) {
            }
        });
    }

    /**
     * Reads a response that is not tied to a screen; only result 1 reaches onBody.
     */
    abstract static class BodyObserver implements Observer<ResponseBody> {
        abstract void onBody(String body);

        @Override
        public void onSubscribe(Disposable d) {
        }

        @Override
        public void onNext(ResponseBody responseBody) {
            try {
                // string() reads the whole body, which cannot be read a second time.
                String body = responseBody.string();
                // A body that is not JSON is dropped, and so is one whose result is missing
                // (optInt gives 0) or is not 1. Parse errors are caught and only printed.
                if (new org.json.JSONObject(body).optInt("result") == 1) onBody(body);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(Throwable e) {
        }

        @Override
        public void onComplete() {
        }
    }
}
