/*
 * A started service that makes one location client on its first start. The client's listener stops
 * the client after the first location result and sends its city code to CITY_MATCHING. A
 * successful match is broadcast to this app's own package only. Every path out, whether no
 * location, no city code, a parse failure or a network error, ends in stopSelf.
 */
package com.daldavia.secondary.server;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.daldavia.mylibrary.utils.http.HTTPUtils;
import com.daldavia.secondary.bean.res.GetCityRes;
import com.daldavia.secondary.constant.MyUrl;
import com.daldavia.secondary.utils.AddressUtil;

import java.util.HashMap;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import okhttp3.ResponseBody;

/**
 * Locates the user once, matches the located city to the app's city list (a042) and broadcasts
 * the result to the home pages, then stops.
 */
public class LocationServer extends Service {
    /**
     * Created once per service instance, so a later start while the service lives reuses it
     * instead of adding a second listener.
     */
    private LocationClient client;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (client == null) {
            client = AddressUtil.initLocationOption(this, new AddressUtil.MyLocationListener() {
                @Override
                public void onReceiveLocation(BDLocation location) {
                    super.onReceiveLocation(location);
                    // Stopped on the first callback, so each start uses only one location result.
                    client.stop();
                    // With no location or no city code, the service ends without a request or a
                    // broadcast.
                    if (location == null || location.getCityCode() == null) {
                        stopSelf();
                        return;
                    }
                    matchCity(location.getCityCode());
                }
            });
        }
        // Not sticky: if the system kills the service, it is not restarted, and the lookup simply
        // produces no broadcast.
        return START_NOT_STICKY;
    }

    private void matchCity(String code) {
        HashMap<String, String> map = new HashMap<>();
        map.put("code", code);
        HTTPUtils.getInstance().getNoLife(MyUrl.CITY_MATCHING, map, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                // Reading the body and parsing can both throw on bad input. An empty body parses
                // to null and fails at getResult(), which is caught here as well, so the service
                // still stops.
                try {
                    String body = responseBody.string();
                    GetCityRes res = HTTPUtils.getGson().fromJson(body, GetCityRes.class);
                    if (res.getResult() == 1 && res.getQuery() != null) {
                        // HomeFragment reads the name and id, NewHomeFragment the whole answer.
                        sendBroadcast(new Intent("android.intent.action.MyBroadcastReceiver_GET_CITY_VALUE")
                                .setPackage(getPackageName())
                                .putExtra("cityMessage", body)
                                .putExtra("cityName", res.getQuery().getAreaName())
                                .putExtra("cityId", res.getQuery().getId()));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Stops on every outcome of onNext. onComplete does nothing, so this call and
                // onError's are the only exits after the request.
                stopSelf();
            }

            @Override
            public void onError(Throwable e) {
                stopSelf();
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound.
        return null;
    }
}
