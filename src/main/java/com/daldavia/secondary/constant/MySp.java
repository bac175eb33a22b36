/*
 * Defines the key names under which the app stores settings as preferences: new-version details,
 * service text, push notification switches, several search and city histories, the chosen city, a
 * second DW-prefixed set of city and user coordinates, and home dialog flags. Every key is the
 * package name plus a dot and a suffix, which keeps these keys distinct within a shared
 * preferences file. The key text, not the constant's name, is what gets persisted. Editing a value
 * makes data saved under the old text unreachable, while renaming a constant does not.
 */
package com.daldavia.secondary.constant;

/**
 * 描述：SharedPreferences 键，含推送通知 开关
 */
public class MySp {

    public static final String NEW_VERSION_CODE= "com.daldavia.secondary.constant." +
            "NEW_VERSION_CODE";//新版本versionCode

    public static final String NEW_VERSION_CONTENT= "com.daldavia.secondary.constant." +
            "NEW_VERSION_CONTENT";//新版本 更新日志

    public static final String NEW_VERSION_TIME= "com.daldavia.secondary.constant." +
            "NEW_VERSION_TIME";//新版本 更新日期

    public static final String NEW_VERSION_URL= "com.daldavia.secondary.constant." +
            "NEW_VERSION_URL";//新版本 下载地址

    public static final String HAVE_NEW_VERSION_B= "com.daldavia.secondary.constant." +
            "HAVE_NEW_VERSION_B";//是否有新版本


    /**
     * The stored suffix is WORK_TIME_MY_APP, and likewise SERVER_TEL_MY_APP below, so these keys
     * differ from the constant names.
     */
    public static final String WORK_TIME= "com.daldavia.secondary.constant." +
            "WORK_TIME_MY_APP";//营业时间
    public static final String SERVER_TEL = "com.daldavia.secondary.constant." +
            "SERVER_TEL_MY_APP";//售后电话

    public static final String PUSH_ZD_B= "com.daldavia.secondary.constant." +
            "PUSH_ZD_B";//有人给你顶贴，推送通知 开关

    public static final String PUSH_PRICE_B= "com.daldavia.secondary.constant." +
            "PUSH_PRICE_B";//收藏的贴被降价，推送通知 开关

    public static final String PUSH_DEAL_B= "com.daldavia.secondary.constant." +
            "PUSH_DEAL_B";//收藏的贴成交，推送通知 开关

    public static final String PUSH_SY_B= "com.daldavia.secondary.constant." +
            "PUSH_SY_B";

    public static final String PUSH_GROUNDING_B= "com.daldavia.secondary.constant." +
            "PUSH_GROUNDING_B";

    public static final String SEARCH_HISTORY= "com.daldavia.secondary.constant." +
            "SEARCH_HISTORY";//搜索历史

    public static final String SEARCH_HISTORY_NEW = "com.daldavia.secondary.constant." +
            "SEARCH_HISTORY_NEW";//搜索历史 按照城市展示

    public static final String SEARCH_HISTORY_RENTAL = "com.daldavia.secondary.constant." +
            "SEARCH_HISTORY_RENTAL";//租房搜索历史

    public static final String VILLAGE_HISTORY= "com.daldavia.secondary.constant." +
            "VILLAGE_HISTORY";//小区搜索历史 按照城市展示

    public static final String CITY_HISTORY= "com.daldavia.secondary.constant." +
            "CITY_HISTORY";//城市搜索历史

    public static final String CITY_NAME= "com.daldavia.secondary.constant." +
            "CITY_NAME";

    public static final String CITY_ID= "com.daldavia.secondary.constant." +
            "CITY_ID";

    public static final String CITY_LA= "com.daldavia.secondary.constant." +
            "CITY_LA";

    /**
     * The stored text ends in CITY_L0 with a digit zero, as does DW_CITY_LO's, while DW_USER_LO
     * ends with the letter O. Reads and writes must keep using these constants rather than
     * retyping the key.
     */
    public static final String CITY_LO= "com.daldavia.secondary.constant." +
            "CITY_L0";

    /**
     * This set runs parallel to the CITY_* keys but carries the DW_ prefix, so the two sets of
     * name, id and coordinates are stored separately and one never overwrites the other.
     */
    public static final String DW_CITY_NAME= "com.daldavia.secondary.constant." +
            "DW_CITY_NAME";

    public static final String DW_CITY_ID= "com.daldavia.secondary.constant." +
            "DW_CITY_ID";

    public static final String DW_CITY_LA= "com.daldavia.secondary.constant." +
            "DW_CITY_LA";

    public static final String DW_CITY_LO= "com.daldavia.secondary.constant." +
            "DW_CITY_L0";

    public static final String DW_USER_LA= "com.daldavia.secondary.constant." +
            "DW_USER_LA";

    public static final String DW_USER_LO= "com.daldavia.secondary.constant." +
            "DW_USER_LO";

    public static final String HOME_DB = "com.daldavia.secondary.constant.HOME_DB";//首页是否弹窗

    public static final String HOME_DB_NEW = "com.daldavia.secondary.constant.HOME_DB_NEW";//首页是否弹窗 会员展示

    public static final String SWAP_ICON = "com.daldavia.secondary.constant.SWAP_ICON";//更换app icon

    public static final String SYS_DB = "com.daldavia.secondary.constant.SYS_DB";//我的 是否为系统弹窗 展示过

    public static final String isAgree = "com.daldavia.secondary.constant.isAgree";//隐私政策
}
