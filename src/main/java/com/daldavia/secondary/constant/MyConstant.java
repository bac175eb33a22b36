/*
 * Holds app-wide values: a default city with its id and coordinates, keys and result codes for
 * returning a selected city or estate, push and message channel ids, intent extra keys, an image
 * processing suffix, service contact text and a canned JSON list of consultants. Most are final
 * constants. Several are plain mutable statics, so any code can reassign them at runtime and a
 * read sees whatever was last assigned. Only SHARE_DEFAULT_URL depends on order, because it is
 * built from MyUrl.BASE_URL once, when this class is initialized.
 */
package com.daldavia.secondary.constant;

public class MyConstant {

    /**
     * 默认 城市
     */
    public static final String DEFAULT_CITY_NAME = "大连市";
    /**
     * The id is text, not a number, and the coordinates are decimal strings: longitude 121.621268
     * in DEFAULT_CITY_LO and latitude 38.919754 in DEFAULT_CITY_LA. Callers must parse them before
     * doing arithmetic.
     */
    public static final String DEFAULT_CITY_ID = "10";
    public static final String DEFAULT_CITY_LO = "121.621268";
    public static final String DEFAULT_CITY_LA = "38.919754";//经纬度

    /**
     * 城市选择回调
     */
    public static final String SELECT_CITY_RESULT_KEY_NAME = "SELECT_CITY_RESULT_KEY_NAME";
    public static final String SELECT_CITY_RESULT_KEY_ID = "SELECT_CITY_RESULT_KEY_ID";
    /**
     * The two result codes differ (198802 here, 198801 for the estate), so a receiving screen can
     * tell from the code alone which selection came back. The key constants name the extras that
     * hold the returned value.
     */
    public static final int SELECT_CITY_RESULT_CODE = 198802;
    public static final String SELECT_ESTATE_RESULT_KEY = "SELECT_ESTATE_BEAN";
    public static final int SELECT_ESTATE_RESULT_CODE = 198801;

    /**
     * 监控消息通道id
     */
    public static final String MESSAGE_CHANNEL_ID = "13";

    /**
     * 各厂商推送的buzid
     */
    public static final long MZ_PUSH_BUZID = 123321;
    /**
     * MZ_PUSH_BUZID and OPPO_PUSH_BUZID hold the same value, so this id alone does not tell those
     * two apart.
     */
    public static final long OPPO_PUSH_BUZID = 123321;
    public static final long XM_PUSH_BUZID = 5770;
    public static final long VIVO_PUSH_BUZID = 5920;
    public static final long HW_PUSH_BUZID = 5822;

    /**
     * IM
     */
    public static int IM_SDK_APP_ID = 0;//im appid

    /**
     * 找房相关
     */
    public static final String HOUSE_INFO = "houseInfo";
    public static final String HOUSE_PROBLEM = "house_problem";
    public static final String CHAT_INFO = "chatInfo";

    /**
     * 水印
     */
    public static String watermark = "?x-oss-process=image/resize,w_750/bright,5/contrast,-5/" +
            "sharpen,50/watermark,text_5Y-u5ZKa5Yqp5oi_,type_ZmFuZ3poZW5nc2h1c29uZw," +
            "color_f4f4f4,size_25,rotate_323,fill_1,shadow_36,t_15,x_26,y_26";

    /**
     * 去登陆
     */
    public static String GO_LOGIN_FROM;

    /**
     * A complete JSON document kept as a string. It has result 1, a message, and a query array of
     * five consultant objects with ids 6001, 6002, 6003, 6005 and 6008. Each object has the same
     * field set, including the key spelled jop, and all of them have im_id "123". The embedded
     * newlines and indentation sit between tokens, so a JSON parser ignores them. The field names
     * must match whatever model the string is parsed into. The field is not final, so it can be
     * replaced at runtime.
     */
    public static String valueConsultantList = "{\"result\":1,\n" +
            "\"msg\":\"请求成功\",\n" +
            "\"query\":[{\"id\":6001,\n          " +
            "\"name\":\"张三\",\n          " +
            "\"image\":\"ic_avatar_xw\",\n          " +
            "\"level\":5,\n          \"jop\":\"签约顾问\",\n          " +
            "\"scope\":\"全大连市\",\n          " +
            "\"server\":\"110人\",\n          " +
            "\"im_id\":\"123\",\n          " +
            "\"phone_number\":\"13800000001\",\n          " +
            "\"server_age\":\"4年\",\n          " +
            "\"number_process\":\"80\",\n          " +
            "\"server_company\":\"示例房产服务有限公司\",\n          " +
            "\"contracted_stores\":\"示例路1号\",\n          " +
            "\"primary_area\":\"大连市各大商圈\",\n          " +
            "\"main_area\":\"全大连市\",\n          " +
            "\"add_server\":\"二手房买卖\"\n      },{ " +
            "\"id\":6002,\n          \"name\":\"李四\",\n          " +
            "\"image\":\"ic_avatar_zll\",\n          " +
            "\"level\":5,\n          \"jop\":\"手续顾问\",\n          " +
            "\"scope\":\"全大连市\",\n          \"server\":\"90人\",\n          " +
            "\"im_id\":\"123\",\n          \"phone_number\":\"13800000002\",\n          " +
            "\"server_age\":\"4年\",\n          \"number_process\":\"60\",\n          " +
            "\"server_company\":\"示例房产服务有限公司\",\n          " +
            "\"contracted_stores\":\"示例路1号\",\n          \"primary_area\":\"大连市各大商圈\",\n          " +
            "\"main_area\":\"全大连市\",\n          " +
            "\"add_server\":\"二手房买卖\"\n      },{\"id\":6003,\n          " +
            "\"name\":\"王五\",\n          " +
            "\"image\":\"ic_avatar_yx\",\n          " +
            "\"level\":5,\n          " +
            "\"jop\":\"手续顾问\",\n          " +
            "\"scope\":\"全大连市\",\n          " +
            "\"server\":\"90人\",\n          " +
            "\"im_id\":\"123\",\n          " +
            "\"phone_number\":\"13800000003\",\n           " +
            "\"server_age\":\"4年\",\n          \"number_process\":\"55\",\n          " +
            "\"server_company\":\"示例房产服务有限公司\",\n          " +
            "\"contracted_stores\":\"示例路1号\",\n          " +
            "\"primary_area\":\"大连市各大商圈\",\n          " +
            "\"main_area\":\"全大连市\",\n          " +
            "\"add_server\":\"二手房买卖\"\n      },{\"id\":6005,\n          " +
            "\"name\":\"赵六\",\n          \"image\":\"ic_avatar_jj\",\n          " +
            "\"level\":5,\n          " +
            "\"jop\":\"助单专员\",\n          " +
            "\"scope\":\"西岗区\",\n          " +
            "\"server\":\"58人\",\n          " +
            "\"im_id\":\"123\",\n          " +
            "\"phone_number\":\"13800000004\",\n           " +
            "\"server_age\":\"2年\",\n          \"number_process\":\"35\",\n          " +
            "\"server_company\":\"示例房产服务有限公司\",\n          " +
            "\"contracted_stores\":\"示例路1号\",\n          " +
            "\"primary_area\":\"西岗区各大商圈\",\n          " +
            "\"main_area\":\"西岗区\",\n          " +
            "\"add_server\":\"二手房买卖\"\n      },\n" +
            "         {\"id\":6008,\n          " +
            "\"name\":\"钱七\",\n          " +
            "\"image\":\"ic_avatar_zz\",\n          " +
            "\"level\":5,\n          " +
            "\"jop\":\"助单专员\",\n          " +
            "\"scope\":\"高新园区\",\n          " +
            "\"server\":\"70人\",\n          " +
            "\"im_id\":\"123\",\n          " +
            "\"phone_number\":\"13800000005\",\n           " +
            "\"server_age\":\"3年\",\n          \"number_process\":\"58\",\n          " +
            "\"server_company\":\"示例房产服务有限公司\",\n          " +
            "\"contracted_stores\":\"示例路1号\",\n          " +
            "\"primary_area\":\"高新园区各大商圈\",\n          " +
            "\"main_area\":\"高新园区\",\n          " +
            "\"add_server\":\"二手房买卖\"\n      }\n      ],\n" +
            "\"returnTime\":\"2019-07-26 11:30:19\"\n}";

    /**
     * Mutable display text for a service phone number and working hours. MySp has constants with
     * these same names, but those hold preference key names, not values.
     */
    public static String SERVER_TEL = "400-000-0000";
    public static String WORK_TIME = "8:30-21:00";

    public static String SHARE_SDK_CUSTOM_VALUE = "666";

    /**
     * The two parts are joined with no separator, so the URL is well formed only if BASE_URL ends
     * with a slash. The value is computed once at class initialization and is not rebuilt if
     * BASE_URL later changes.
     */
    public static String SHARE_DEFAULT_URL = MyUrl.BASE_URL + "WebView/rule_details?id=5";


}
