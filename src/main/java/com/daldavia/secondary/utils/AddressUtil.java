package com.daldavia.secondary.utils;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.daldavia.mylibrary.utils.SharedPreferencesUtil;
import com.daldavia.secondary.constant.MySp;

/**
 * Baidu location helper.
 */
public class AddressUtil {

    /**
     * Starts a one-shot location request (bd09ll coordinates, with the city resolved) and returns
     * the started client, so the caller can stop it.
     */
    public static LocationClient initLocationOption(Context context, MyLocationListener listener) {
        LocationClient client = new LocationClient(context.getApplicationContext());
        LocationClientOption option = new LocationClientOption();
        option.setCoorType("bd09ll");
        option.setScanSpan(0);
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        client.setLocOption(option);
        client.registerLocationListener(listener);
        client.start();
        return client;
    }

    /**
     * Base listener: keeps a valid fix as the user's position (sp DW_USER_LA / DW_USER_LO), which
     * the list screens read before their own fix arrives. Subclasses call super first.
     */
    public static class MyLocationListener extends BDAbstractLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location != null && location.getLatitude() > 0 && location.getLongitude() > 0) {
                SharedPreferencesUtil.setPrefString(MySp.DW_USER_LA, String.valueOf(location.getLatitude()));
                SharedPreferencesUtil.setPrefString(MySp.DW_USER_LO, String.valueOf(location.getLongitude()));
            }
        }
    }
}
