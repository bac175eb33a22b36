/*
 * Defines the action names for broadcasts sent within the app, one constant per event, such as
 * login, logout, a list refresh or a city value being obtained. Each value is
 * "android.intent.action.MyBroadcastReceiver_" followed by the constant's own name, whether it is
 * written as one literal or as two joined literals. A sender and its receiver match only when both
 * use the same string, so editing a value quietly breaks that pairing.
 */
package com.daldavia.secondary.constant;

/**
 * 描述：本地广播变量
 */
public class MyBroadcast {

    public static final String IM_LOGINOUT = "android.intent.action." +
            "MyBroadcastReceiver_IM_LOGINOUT";//im 登录用户被踢掉

    public static final String LOGINOUT = "android.intent.action." +
            "MyBroadcastReceiver_LOGINOUT";//用户退出登录

    public static final String LOGIN_EVENT = "android.intent.action." +
            "MyBroadcastReceiver_LOGIN_EVENT";//用户登录

    public static final String REFRESH_IM_LIST = "android.intent.action." +
            "MyBroadcastReceiver_REFRESH_IM_LIST";//刷新消息列表

    public static final String MY_SECONDARY_STATE_CHANGE = "android.intent.action." +
            "MyBroadcastReceiver_MY_SECONDARY_STATE_CHANGE";

    public static final String MY_RENTAL_STATE_CHANGE = "android.intent.action." +
            "MyBroadcastReceiver_MY_RENTAL_STATE_CHANGE";

    public static final String SEC_PICTURE_REFRESH = "android.intent.action." +
            "MyBroadcastReceiver_SEC_PICTURE_REFRESH";
    /**
     * This is written as a single literal but yields the same shape as the split ones above, so
     * both styles produce matching actions.
     */
    public static final String SEC_ONE_REFRESH = "android.intent.action.MyBroadcastReceiver_SEC_ONE_REFRESH";
    public static final String SEC_TWO_REFRESH = "android.intent.action.MyBroadcastReceiver_SEC_TWO_REFRESH";

    public static final String RENTAL_PICTURE_REFRESH = "android.intent.action." +
            "MyBroadcastReceiver_RENTAL_PICTURE_REFRESH";
    public static final String RENTAL_ONE_REFRESH = "android.intent.action.MyBroadcastReceiver_RENTAL_ONE_REFRESH";
    public static final String RENTAL_TWO_REFRESH = "android.intent.action.MyBroadcastReceiver_RENTAL_TWO_REFRESH";

    public static final String SEC_CERTIFICATION_REFRESH = "android.intent.action." +
            "MyBroadcastReceiver_SEC_CERTIFICATION_REFRESH";

    public static final String RENTAL_CERTIFICATION_REFRESH = "android.intent.action." +
            "MyBroadcastReceiver_RENTAL_CERTIFICATION_REFRESH";

    public static final String GET_CITY_VALUE= "android.intent.action." +
            "MyBroadcastReceiver_GET_CITY_VALUE";//获取到城市信息


}
