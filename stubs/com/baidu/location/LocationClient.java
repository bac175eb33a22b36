// Stand-in for Baidu Location LocationClient: reports the configured position to its listeners on the main thread.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Gives no real fix. Each report is the position read from system properties, posted on the main
 * thread after start. It repeats every scan span of 1000 ms or more until stop.
 */
public class LocationClient {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void start() {
        if (!started) {
            started = true;
            handler.post(this::report);
        }
    }

    public void stop() {
        started = false;
        handler.removeCallbacksAndMessages(null);
    }

    private void report() {
        BDLocation location = new BDLocation(option.needAddress);
        for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
            if (started) {
                listener.onReceiveLocation(location);
            }
        }
        if (started && option.scanSpan >= 1000) {
            handler.postDelayed(this::report, option.scanSpan);
        } else {
            started = false;
        }
    }
}
