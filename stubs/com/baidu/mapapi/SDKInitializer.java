// Stand-in for Baidu Map SDKInitializer: keeps the application context the map stand-ins load resources from.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    private static Context context;

    public static void initialize(Context context) {
        SDKInitializer.context = context.getApplicationContext();
    }

    /** The context given to initialize. */
    public static Context getContext() {
        return context;
    }
}
