/*
 * Holds the addresses of the remote API as string constants, each built as BASE_URL, then the
 * "api/v1/" version segment, then one "<code>/<name>" path such as "a001/ding-send-short-msg". The
 * static initializers run in declaration order when the class first initializes, so BASE_URL gets
 * its value before any endpoint joins it. A field that used BASE_URL above its declaration would
 * be an illegal forward reference and would not compile. The constants are grouped loosely by
 * feature, not by their numeric codes.
 */
package com.daldavia.secondary.constant;

/**
 * BASE_URL and OSS_CALLBACK_URL are read from the system properties api.base.url and oss.url when
 * this class is first used, so every endpoint below is built at run time, not copied into callers.
 */
public class MyUrl {

    /**
     * Private and a compile-time constant, so its value is folded into each concatenation below.
     * It has no leading slash and ends with one, so the base must end with "/" and each path must
     * start without one.
     */
    private static final String VERSION = "api/v1/";

    /**
     * The property is read once, when the class initializes, and later changes to it have no
     * effect on any constant here. A value given through api.base.url must end with "/". A base of
     * "X" with no slash would produce "Xapi/v1/a001/ding-send-short-msg" for SEND_SHORT_MSG,
     * because the concatenation adds no separator.
     */
    public static final String BASE_URL = System.getProperty("api.base.url", "https://app-api.house-service.example/");                  //主地址
    /**
     * A compile-time constant, unlike the endpoint strings. The compiler copies it into every
     * class that reads it, so a change here needs those classes recompiled.
     */
    public static final String BUCKET_NAME = "prod-house";
    /**
     * Unlike BASE_URL, its default ends without a trailing slash, and nothing in this class
     * appends a path to it. Code that adds a path after it has to supply its own separator.
     */
    public static final String OSS_CALLBACK_URL = System.getProperty("oss.url", "http://prod-house.oss-cn-beijing.aliyuncs.com");

    /**
     * This is the first endpoint, and every constant below follows the same pattern. The code
     * segment (here a001) and the name segment after it are sent exactly as written, so renaming a
     * constant is local but editing its string changes the request address.
     */
    public static final String SEND_SHORT_MSG = BASE_URL+VERSION+"a001/ding-send-short-msg";             //a001 获取短信验证码
    public static final String REGISTER = BASE_URL+VERSION+"a002/member-register";                       //a002 注册
    public static final String LOGIN_CODE = BASE_URL+VERSION+"a003/member-logon-verify";                   //a003 短信验证码登录
    public static final String HOME_INDEX = BASE_URL+VERSION+"a031/home-index";                           //a031 首页接口

    /**
     * The codes in this block (a014 to a037) are not in sequence, and neither are the blocks. Look
     * up an endpoint by its code or path, not by its position in the file.
     */
    public static final String HAND_ROOM_COLLECT = BASE_URL+VERSION+"a014/hand-room-collect";           //a014 房间收藏接口
    public static final String SIGNING_ADDRESS = BASE_URL+VERSION+"a015/signing-address";               //a015 签约地址接口
    public static final String PERSONAL_COMPLAINS = BASE_URL+VERSION+"a038/personal-complains";               //a038 投诉
    public static final String PERSONAL_CALL = BASE_URL+VERSION+"a039/personal-call";               //a039 电话回调
    public static final String CITY_MATCHING = BASE_URL+VERSION+"a042/city-matching";               //a042 获取城市接口
    public static final String COLLECT_ROOM = BASE_URL+VERSION+"a041/personal-collect-room";               //a041我的收藏
    public static final String AUTHENTICATION = BASE_URL+VERSION+"a037/personal-authentication";               //a037个人认证

    /**
     * This group covers the lookups for cities, estates and listings.
     */
    public static final String CITY_LOCATION = BASE_URL+VERSION+"a005/city-location";                     //a005城市定位
    public static final String CITY_VILLAGE = BASE_URL+VERSION+"a006/city-village";                       //a006城市小区
    public static final String RENTAL_HOUSING = BASE_URL+VERSION+"a008/rental-housing";                   //a008分页出租房源
    public static final String VILLAGE_DETAILS = BASE_URL+VERSION+"a007/village-details";                 //a007小区信息
    public static final String RENTAL_DETAILS = BASE_URL+VERSION+"a009/rental-housing-details";           //a009出租房源详情
    public static final String HAND_ROOM = BASE_URL+VERSION+"a010/hand-room";                             //a010提交求租求购
    public static final String HAND_ROOM_LIST = BASE_URL+VERSION+"a011/hand-room-list";                   //a011房源列表
    public static final String HAND_ROOM_DETAILS = BASE_URL+VERSION+"a012/hand-room-details";             //a012房源详情
    public static final String ROOM_REPORT = BASE_URL+VERSION+"a013/hand-room-tip-offs";                  //a013房屋举报
    /**
     * The path after the code uses underscores, while most paths here use hyphens. Each path is
     * kept exactly as the server's route, so the naming style is not normalized.
     */
    public static final String HOME_ADV = BASE_URL+VERSION+"a108/house_homemenu_adv"; //广告列表


    /**
     * This group holds buy and sell intentions, login by password, password reset and the
     * personal-centre listings.
     */
    public static final String ORDER_BUY = BASE_URL+VERSION+"a023/personal-order-buy";                   //a023提交购房意向
    public static final String ORDER_SELL = BASE_URL+VERSION+"a024/personal-order-sell";                   //a024提交售房意向
    public static final String ORDER_DETAILS = BASE_URL+VERSION+"a025/personal-order-details";                   //a025意向详情
    public static final String LOGIN_PWD = BASE_URL+VERSION+"a018/member-logon-pwd";                   //a018 密码登录
    public static final String PWD_RESET = BASE_URL+VERSION+"a004/member-password-reset";                   //a004 密码重置
    public static final String PERSONAL_CENTER = BASE_URL+VERSION+"a020/personal-center";             //a020个人中心
    public static final String PERSONAL_ROOM = BASE_URL+VERSION+"a021/personal-room";                 //a021个人求售房源列表
    public static final String PERSONAL_LEASE = BASE_URL+VERSION+"a022/personal-lease";                  //a022 个人租售房源列表
    public static final String PERSONAL_AVATAR = BASE_URL+VERSION+"a026/personal-avatar";                   //a026个人头像
    public static final String PERSONAL_ROOM_PRICE_EDIT = BASE_URL+VERSION+"a027/personal-room-price-edit";                   //a027 快速调价售
    public static final String PUSH_HAND_ROOM = BASE_URL+VERSION+"a028/push-hand-room";                   //a028 重新发布房源

    /**
     * The listing-status, price-edit and messaging endpoints for the personal centre start here.
     */
    public static final String PERSONAL_LEASE_STATUS_EDIT = BASE_URL+VERSION+"a035/personal-lease-status-edit";                   //a035 上下架租赁房源
    public static final String PERSONAL_ROOM_STATUS_EDIT = BASE_URL+VERSION+"a036/personal-room-status-edit";                   //a036上下架出售房源
    public static final String MESSAGE_LIST = BASE_URL+VERSION+"a019/personal-message";                         //a019个人消息
    public static final String VILLAGE_SEARCH = BASE_URL+VERSION+"a029/village-search";                        //a029小区搜索
    public static final String SYSTEM_INFO = BASE_URL+VERSION+"a030/system-info";                               //a030系统消息
    public static final String PERSONAL_LEASE_PRICE_EDIT = BASE_URL+VERSION+"a033/personal-lease-price-edit";                   //a033 快速调价租
    /**
     * Its trailing comment matches that of PUSH_HAND_ROOM, but the path differs ("push-hand-lease"
     * against "push-hand-room") and so does the code (a032 against a028). These are two separate
     * endpoints.
     */
    public static final String HAND_LEASE = BASE_URL+VERSION+"a032/push-hand-lease";                              //a032 重新发布房源



    public static final String PROBLEM = BASE_URL+VERSION+"a034/signing-problem";                   //a034 常见问题接口
    public static final String SYS_DB = BASE_URL+VERSION+"a016/sys-db";                   //a016 小程序码 获取图片
    /**
     * The path contains "price-delete" even though the constant name says only delete. Callers use
     * the name, and the server sees only the string.
     */
    public static final String PERSONAL_ROOM_DELETE = BASE_URL+VERSION+"a043/personal-room-price-delete";       //a043 删除出售房源
    /**
     * This is the lease counterpart of PERSONAL_ROOM_DELETE, and its code is a045.
     */
    public static final String PERSONAL_LEASE_DELETE = BASE_URL+VERSION+"a045/personal-lease-price-delete";     //a045 删除出租房源
    public static final String MAP_CITY_LIST = BASE_URL+VERSION+"a046/map-city-list";       //a046获取全国地图小区列表
    public static final String MAP_VILLAGE_LIST = BASE_URL+VERSION+"a047/map-village-list";          //a047获取单个地图小区所有房源列表
    public static final String ROOM_WATCH_NUMBER = BASE_URL+VERSION+"a048/room-watch-number";                  //a048 出售房源被关注次数
    public static final String PERSONAL_ROOM_DETAILS = BASE_URL+VERSION+"a049/personal-room-details";          //a049 个人中心出售房源详情
    public static final String PERSONAL_ROOM_EDIT = BASE_URL+VERSION+"a050/personal-room-edit";            //a050 编辑出售房源
    public static final String PERSONAL_LEASE_DETAILS = BASE_URL+VERSION+"a051/personal-lease-details";            //a051 个人中心出租房源详情
    public static final String PERSONAL_LEASE_EDIT = BASE_URL+VERSION+"a052/personal-lease-edit";            //a052 编辑租赁房源
    /**
     * The next two constants follow one another: a053 is login by openid and a054 binds a phone
     * number to that openid.
     */
    public static final String LOGIN_OPENID = BASE_URL+VERSION+"a053/member-logon-openid";                            //a053 小程序auth登录
    public static final String BANDING_OPENID = BASE_URL+VERSION+"a054/member-openid-bangding";                            //a054 小程序auth绑定手机号
    public static final String BANDING_ROOM = BASE_URL+VERSION+"a056/house-room-bangding";                            //a056 列表绑定房源
    public static final String GET_USER_SIN = BASE_URL+VERSION+"a057/get-user-sig";                            //a057 获取腾讯usersign
    public static final String PERSONAL_INFORMATION_EDIT = BASE_URL+VERSION+"a059/personal-memeber-eidt";                            //a059 编辑个人信息
    /**
     * PUSH_SET and PUSH_SET_TOKEN have different codes (a058 and a060) and different paths, so one
     * cannot stand in for the other.
     */
    public static final String PUSH_SET = BASE_URL+VERSION+"a058/personal-pust-set";                            //a058 消息推送推送设置
    public static final String PUSH_SET_TOKEN = BASE_URL+VERSION+"a060/personal-push-set";                            //a060 提交消息推送推送设置
    public static final String MESSAGE_READ = BASE_URL+VERSION+"a061/personal-message-read";                            //a061 消息已读
    public static final String MESSAGE_DELETE = BASE_URL+VERSION+"a066/personal-message-delete";                            //a066删除消息
    public static final String RULE_DETAILS = BASE_URL+VERSION+"a062/rule-details";                            //a062 协议详情
    public static final String PERSION_CLAIM_ROOM = BASE_URL+VERSION+"a063/personal-claim-room";                            //a063 个人认领房源
    public static final String HOUSE_CONFIG = BASE_URL+VERSION+"a064/house-config";                            //a064 初始加载接口
    public static final String ENTRUST = BASE_URL+VERSION+"a065/personal-hand-entrust";                            //a065 委托接口

    public static final String MEMBER_AGENT = BASE_URL+VERSION+"a068/personal-member-agent";                            //a068个人中心 显示租售代理人
    /**
     * NEW_HOUSE_LIST (a069) and HAND_ROOM_LIST (a011) are distinct listing endpoints.
     * NEW_HOUSE_LIST_NEW (a119) and NEW_HOUSE_TOP (a114) are further variants.
     */
    public static final String NEW_HOUSE_LIST = BASE_URL+VERSION+"a069/hand-room-list-new";                              //a069房源列表
    public static final String NEW_HOUSE_DETAILS = BASE_URL+VERSION+"a070/room-new-details";                      //a070房源详情

    public static final String HOUSE_HAND_SEARCH = BASE_URL+VERSION+"a071/house-hand-search"; //a071房源搜索源列表

    public static final String CALL_MOBILE = BASE_URL+VERSION+"a067/personal-call-mobile";                              //a067 拨打电话
    /**
     * The trailing comment gives only the code. The path "hand-room-new-list-new-multi" is the
     * only description of this endpoint here.
     */
    public static final String NEW_HOUSE_LIST_NEW = BASE_URL+VERSION+"a119/hand-room-new-list-new-multi";                              //a119
    public static final String SEARCH_HOT = BASE_URL+VERSION+"a118/house-search-hot-new";//输入框下方热搜

    //  VR
    public static final String MF_PIC = BASE_URL+VERSION+"a120/house-maifang-pic-list"; ///VR请求地址
    //房源信息
    public static final String HOUSE_INFORMATION = BASE_URL+VERSION+"a122/house-information"; //房源信息
    /**
     * HOUSE_LFT_LIST (a123) and HOUSE_LFT_LIST_SEARCH (a124) form a pair: the list view and the
     * map search over the same data.
     */
    public static final String HOUSE_LFT_LIST = BASE_URL+VERSION+"a123/house-lft-list";//在出售列表展示列表
    public static final String HOUSE_ASK_PERSON = BASE_URL+VERSION+"a107/house_ask_person";//房源委托
    public static final String NEW_HOUSE_ADV = BASE_URL+VERSION+"a109/house_newhouse_adv";//广告列表
    public static final String HOUSE_LFT_LIST_SEARCH = BASE_URL+VERSION+"a124/house-lft-list-search";//在出售地图找房
    public static final String MY_MAINTAIN_LIST = BASE_URL+VERSION+"a126/my-matain-list";//我的维修列表
    /**
     * Its code (a114) lies below a115 on the next line, which again shows that the order of
     * declarations does not follow the codes.
     */
    public static final String NEW_HOUSE_TOP = BASE_URL+VERSION+"a114/hand-room-new-list-new-top";//二手房顶部精选
    public static final String NEW_HOUSE_ASK_PERSON = BASE_URL+VERSION+"a115/house_ask_person_new";//房源委托 二手房
    /**
     * This belongs with the want-to-buy/want-to-rent constants that follow, namely list a101, add
     * a102, tags a110, edit a112 and search a113. It sits above their heading comments.
     */
    public static final String DELETE_WANT = BASE_URL+VERSION+"a111/hand_want_list_del";
    //想买想租列表
    public static final String WANT_LIST = BASE_URL+VERSION+"a101/hand_want_list";
    //搜索想买想租
    public static final String QUERY_WANT = BASE_URL+VERSION+"a113/hand_want_list_search";
    //添加想买想租
    public static final String ADD_WANT = BASE_URL+VERSION+"a102/hand_want_list_add";
    //想买想租标签
    public static final String WANT_TAGS = BASE_URL+VERSION+"a110/house_want_tags";
    //修改想买想租
    public static final String EDIT_WANT = BASE_URL+VERSION+"a112/hand_want_list_edit";
    //房源委托记录
    public static final String RECORD_ADD = BASE_URL+VERSION+"a103/hand-room-record-add";
    /**
     * This has no comment of its own. Like RECORD_ADD above, its path holds "hand-room-record",
     * and it ends in "-lease" where SEC_RECORD_LIST has no suffix.
     */
    public static final String RENTAL_RECORD_LIST = BASE_URL+VERSION+"a104/personal-hand-room-record-lease";
    public static final String SEC_RECORD_LIST = BASE_URL+VERSION+"a105/personal-hand-room-record";

//    便宜房
public static final String CHEAP_HOUSE_LIST = BASE_URL+VERSION+"a116/hand-room-cheap-list";//便宜房列表
    /**
     * This is the detail endpoint for the cheap-house list declared just above. Its code is a117
     * and the list's code is a116.
     */
    public static final String CHEAP_HOUSE_DETAILS = BASE_URL+VERSION+"a117/hand-room-cheap-details"; //便宜房详情

    /**
     * The trailing comment marks this as the endpoint that submits data.
     */
    public static final String HOUSE_HELP_FIND = BASE_URL+VERSION+"a133/house-help-find"; //帮找房(提交数据)

    /**
     * Its path spells "handroom" as one word, while other paths use "hand-room". Only the exact
     * string is sent, so the two forms are not interchangeable.
     */
    public static final String  CHECK_REPEAT = BASE_URL+VERSION+"a140/handroom-check-repeat";   //基本信息检测
//团购
    public static final String DISCOUNT_LIST = BASE_URL+VERSION+"a142/get-discount-list";
    /**
     * This is the click counterpart (a143) of DISCOUNT_LIST (a142) under the group-buy heading.
     * Both follow the same base-plus-version pattern as every other endpoint here.
     */
    public static final String DISCOUNT_CLICK= BASE_URL+VERSION+"a143/click-discount"; // 优惠抢购点击事件

//    管理员城市列表
public static final String GET_ADMIN_CITY_LIST = BASE_URL+VERSION+"a240/get-admin-city-list";
}
