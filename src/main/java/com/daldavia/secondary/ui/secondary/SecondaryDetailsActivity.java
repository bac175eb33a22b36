/*
 * Shows the details of one second-hand listing, identified by the "roomId" extra, and handles the
 * actions a viewer can take on it. init sends the detail request and records the view. The first
 * successful page-0 response inflates the content stub once (initContentView) and then fills it
 * (setRoomData). Later load-more pages only append recommended listings. The field res holds the
 * latest parsed response, and the call, chat, share, report and agent-list handlers all read from
 * it. The banner uses three pieces of shared state: imgList, goList and hxPosition. Together they
 * keep the video, image and floor-plan tabs in step with the pager pages and with the full-screen
 * image browser.
 */
package com.daldavia.secondary.ui.secondary;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.daldavia.mylibrary.banner.Banner;
import com.daldavia.mylibrary.banner.Transformer;
import com.daldavia.mylibrary.dialog.LoadingDialogUtils;
import com.daldavia.mylibrary.dialog.MStatusDialog;
import com.daldavia.mylibrary.utils.CollectionUtils;
import com.daldavia.mylibrary.utils.DateTools;
import com.daldavia.mylibrary.utils.GlideApp;
import com.daldavia.mylibrary.utils.MyTools;
import com.daldavia.mylibrary.utils.SharedPreferencesUtil;
import com.daldavia.mylibrary.utils.http.HTTPUtils;
import com.daldavia.secondary.R;
import com.daldavia.secondary.constant.MyUrl;
import com.daldavia.secondary.adapter.NewSecBannerAdapter;
import com.daldavia.secondary.adapter.SecDetailsTJFYAdapter;
import com.daldavia.secondary.adapter.SecGwAdapter;
import com.daldavia.secondary.adapter.ServiceAdapter;
import com.daldavia.secondary.base.BaseMapActivity;
import com.daldavia.secondary.base.MyApp;
import com.daldavia.secondary.bean.res.AdvsBean;
import com.daldavia.secondary.bean.res.BaseRes;
import com.daldavia.secondary.bean.res.ClaimRoomRes;
import com.daldavia.secondary.bean.res.SecDetailsRes;
import com.daldavia.secondary.bean.res.UserInfoRes;
import com.daldavia.secondary.constant.MyConstant;
import com.daldavia.secondary.ui.rental.RentalDetailsActivity.CustomShareListener;
import com.daldavia.secondary.my_interface.NewHouseBannerClickListener;
import com.daldavia.secondary.my_interface.SecGwClickListener;
import com.daldavia.secondary.ui.chat.ChatActivity;
import com.daldavia.secondary.ui.chat.helper.CustomMessage;
import com.daldavia.secondary.ui.constant.AgreementActivity;
import com.daldavia.secondary.ui.constant.ReportActivity;
import com.daldavia.secondary.ui.login.AccountLoginActivity;
import com.daldavia.secondary.ui.map.SurroundingActivity;
import com.daldavia.secondary.ui.personal.MySecondaryActivity;
import com.daldavia.secondary.widget.AdvsGlideImageLoader;
import com.daldavia.secondary.widget.GlideImageEngine;
import com.daldavia.secondary.widget.dialog.CallPhoneDialog;
import com.daldavia.secondary.widget.dialog.HintDialog;
import com.daldavia.secondary.widget.view.MyListView;
import com.google.android.flexbox.FlexboxLayout;
import com.maning.imagebrowserlibrary.MNImageBrowser;
import com.maning.imagebrowserlibrary.view.ListFragmentDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.component.video.VideoViewActivity;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.yanzhenjie.permission.AndPermission;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * 个人房源详情
 */
public class SecondaryDetailsActivity extends BaseMapActivity implements ViewPager.OnPageChangeListener, View.OnClickListener, OnLoadMoreListener, SecGwClickListener, NewHouseBannerClickListener {
    /**
     * count is the number of banner items behind the "n/count" pager label. page and isRonly are
     * sent with every detail request, and page 0 marks the first load. visibleItem remembers the
     * list's first visible row so that onScroll only reacts to changes. vpHintBgSelected is the
     * background of the selected banner tab, and setRoomData swaps it for the listing's colour
     * scheme.
     */
    private int count = 0, page = 0, isRonly = 0, visibleItem = -1, vpHintBgSelected = R.drawable.bg_room_price_hint_item;
    private ViewPager bannerVp;
    private SmartRefreshLayout refreshLayout;
    private ImageView bannerDefaultIv, secondaryXqIv, titleCollectionIv, userPhoto;
    private LinearLayout secondaryBqLl, flagParent, cjwtParent, fdjsParent;
    private TextView ccjjTv, vpHintSP, vpHintTP, vpHintHX, secondaryTitleTv, secondaryLookTv, roomPrice, hintTv1, hintTv2,
            hintTv3, secondaryHxValue, secondaryCxValue, secondaryLcValue, secondaryNdValue, secondaryZxValue, cqValueTv,
            secondaryDkValue, secondaryZpKey, secondaryZpValue, secondaryXqTv, secondaryXqCqTv, secondaryXqZsTv, callPhoneTv,
            kfMoreTv, gwMoreTv, gwTitleTv, jzmjTop, lftTv, danjiaTop, fdjsHintTv, fdjsSfTv, fdjsYgTv, hxTopTv, vpPagerTv,
            userName, tjfyTV;
    private ImageView flagIv;
    private ViewStub contentStub;
    private View contentView, gwLine;
    private FlexboxLayout cjwtLayout;
    private BaiduMap baiduMap;
    private Banner advertisingBanner;

    private NewSecBannerAdapter bannerAdapter;
    private ServiceAdapter kfAdapter;
    private SecGwAdapter gwAdapter;
    private SecDetailsTJFYAdapter tjfyAdapter;
    /**
     * goList holds the full-screen browser URLs, each with the watermark suffix, in banner order
     * and without the video. imgList holds the banner order: the video (if any), then
     * non-floor-plan images, then floor plans.
     */
    List<String> goList = new ArrayList<>();
    List<SecDetailsRes.QueryBean.RoomImgsBean> imgList = new ArrayList<>();
    /**
     * Holds the recommended listings from every page loaded so far. It is cleared only when a
     * page-0 response arrives, and item clicks index into it.
     */
    List<SecDetailsRes.QueryBean.RoomListBean> tjfyList = new ArrayList<>();
    /**
     * Holds at most three agents, taken from the first response. onGwListClick and the "more" link
     * read from it by adapter position.
     */
    List<SecDetailsRes.QueryBean.RoomAgentsBean> gwList = new ArrayList<>();
    /**
     * Backs the advertising banner. Its click listener indexes this list with the banner position,
     * so it must match the images passed to setImages.
     */
    List<AdvsBean> advsList = new ArrayList<>();
    private String roomId;
    /**
     * The contact avatar URL chosen in setRoomData. It keeps its previous value when no contact
     * branch sets it.
     */
    String photoUrl = "";
    /**
     * Set by chooseMyLocation and passed to SurroundingActivity when the map is tapped. It is 0
     * when the village has no coordinate string.
     */
    private double latitude;
    private double longitude;
    /**
     * The index, within the banner images excluding the video, of the first floor plan (file flag
     * 8). For example, 5 ordinary images and 2 floor plans give 5. It stays -1 until a listing
     * with floor plans arrives.
     */
    int hxPosition = -1;
    private SecLoginReceiver receiver;
    /**
     * Mirrors the server's favourite state. setRoomData sets it from getRoomCollect, and it flips
     * after every successful toggle.
     */
    private boolean isCollect;
    /**
     * Replaced by each successful detail response, including load-more pages. Click handlers
     * therefore read the most recent page's query.
     */
    private SecDetailsRes res;
    /**
     * Created in initContentView, so it is null until the first response has been shown.
     */
    private ShareAction mShareAction;
    private UMShareListener mShareListener;

    @Override
    public void init(Bundle savedInstanceState) {
        contentStub = findViewById(R.id.sec_details_content_view);
        roomId = getIntent().getStringExtra("roomId");
        getDetailsPost(roomId, true);
        getRoomWatchNumber(roomId);

        receiver = new SecLoginReceiver();
        registerLocalReceiver(receiver, new IntentFilter("android.intent.action.MyBroadcastReceiver_LOGIN_EVENT"));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards the result to the share SDK so the library can deliver share callbacks that
        // come back from external client apps.
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Closes any open share board when the configuration changes. The null check is needed
        // because the share action exists only after the content view is built.
        super.onConfigurationChanged(newConfig);
        if (null != mShareAction) {
            mShareAction.close();
        }
    }

    @Override
    public int getLayout() {
        return R.layout.activity_secondary_yx_details;
    }

    @Override
    public void onNoNetworkViewClick() {
        getDetailsPost(roomId, true);
    }

    @Override
    public void onNoDataViewClick() {
        getDetailsPost(roomId, true);
    }

    @Override
    public void hintNoDataAndNoNetwork() {
        super.hintNoDataAndNoNetwork();
        if (null != contentView)
            contentView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onGwListClick(int type, int position) {
        if (MyTools.isLogin()) {
            SecDetailsRes.QueryBean.RoomAgentsBean bean = gwList.get(position);
            if (type == 1) {
                //电话
                getPhoneNumberFromPhone(bean.getMobile());
            } else if (type == 2) {
                //聊天
                String toId = bean.getMobile();
                int toUserId = bean.getMemberId();
                if (!TextUtils.isEmpty(toId) && toUserId > 0) {
                    if (TextUtils.equals(toId, SharedPreferencesUtil.getPrefString("com.daldavia.burningrate.USER_TEL", ""))) {
                        showToast("是您自己!");
                    } else {
                        getUserAgent(toId, bean.getName(), "");
                    }
                } else {
                    showToast("对方不在线，请拨打电话");
                }
            }
        } else {
            goLogin();
        }
    }

    @Override
    public void onClick(View v) {
        String phone;
        int id = v.getId();
        if (id == R.id.secondary_title_left) {
            //返回
            finish();
        } else if (id == R.id.secondary_lft) {
            //im
            goChat("");
            MobclickAgent.onEvent(getApplicationContext(), "ershoufang_im", SharedPreferencesUtil.getPrefString("com.daldavia.burningrate.USER_TEL", MyConstant.SHARE_SDK_CUSTOM_VALUE));
        } else if (id == R.id.secondary_map_view_bg) {
            SurroundingActivity.goThis(this, latitude, longitude);
        } else if (id == R.id.secondary_call_phone) {
            //拨打电话
            MobclickAgent.onEvent(getApplicationContext(), "ershoufang_tel", SharedPreferencesUtil.getPrefString("com.daldavia.burningrate.USER_TEL", MyConstant.SHARE_SDK_CUSTOM_VALUE));
            // Before the first response there is no listing to pick a number from, so the tap only
            // logs the analytics event.
            if (null == res) return;
            if (MyTools.isLogin()) {
                //非大连地区直接拨打
                String cityName = SharedPreferencesUtil.getPrefString("com.daldavia.secondary.constant.CITY_NAME", "大连市");
                if (!TextUtils.isEmpty(cityName) && !cityName.contains("大连")) {
                    // For the 1149 room type, which the code labels 委托, the number comes from the
                    // first input user's mobile. If that is empty or there are no input users, it
                    // comes from the first agent's mobile. If neither yields a number, it stays
                    // "". Other listings use the member phone.
                    if (TextUtils.equals(res.getQuery().getRoomTypeId(), "1149")) {
                        //委托房源
                        phone = "";
                        if (CollectionUtils.isNotEmpty(res.getQuery().getRoomInputUsers())) {
                            SecDetailsRes.QueryBean.RoomInputUsersBean bean = res.getQuery().getRoomInputUsers().get(0);
                            if (!TextUtils.isEmpty(bean.getMobile())) {
                                phone = bean.getMobile();
                            } else {
                                //判断是否有管理人
                                if (CollectionUtils.isNotEmpty(res.getQuery().getRoomAgentsBeans())) {
                                    SecDetailsRes.QueryBean.RoomAgentsBean bean1 = res.getQuery().getRoomAgentsBeans().get(0);
                                    if (!TextUtils.isEmpty(bean1.getMobile())) {
                                        phone = bean1.getMobile();
                                    }
                                }
                            }
                        } else {
                            //判断是否有管理人
                            if (CollectionUtils.isNotEmpty(res.getQuery().getRoomAgentsBeans())) {
                                SecDetailsRes.QueryBean.RoomAgentsBean bean1 = res.getQuery().getRoomAgentsBeans().get(0);
                                if (!TextUtils.isEmpty(bean1.getMobile())) {
                                    phone = bean1.getMobile();
                                }
                            }
                        }
                    } else {
                        //个人房源
                        phone = res.getQuery().getMemberTel();
                    }
                    MyTools.callPhone(this, phone);
                } else {
                    // Same lookup order as the direct branch, but phone starts as null. It is
                    // passed to getPhoneNumberFromPhone only when a non-empty number is found.
                    // Other listings request a privacy number by listing id instead.
                    if (TextUtils.equals(res.getQuery().getRoomTypeId(), "1149")) {
                        //委托房源
                        phone = null;
                        if (CollectionUtils.isNotEmpty(res.getQuery().getRoomInputUsers())) {
                            SecDetailsRes.QueryBean.RoomInputUsersBean bean = res.getQuery().getRoomInputUsers().get(0);
                            if (!TextUtils.isEmpty(bean.getMobile())) {
                                phone = bean.getMobile();
                            } else {
                                //判断是否有管理人
                                if (CollectionUtils.isNotEmpty(res.getQuery().getRoomAgentsBeans())) {
                                    SecDetailsRes.QueryBean.RoomAgentsBean bean1 = res.getQuery().getRoomAgentsBeans().get(0);
                                    if (!TextUtils.isEmpty(bean1.getMobile())) {
                                        phone = bean1.getMobile();
                                    }
                                }
                            }
                        } else {
                            //判断是否有管理人
                            if (CollectionUtils.isNotEmpty(res.getQuery().getRoomAgentsBeans())) {
                                SecDetailsRes.QueryBean.RoomAgentsBean bean1 = res.getQuery().getRoomAgentsBeans().get(0);
                                if (!TextUtils.isEmpty(bean1.getMobile())) {
                                    phone = bean1.getMobile();
                                }
                            }
                        }
                        if (!TextUtils.isEmpty(phone))
                            getPhoneNumberFromPhone(phone);
                    } else {
                        //个人房源
                        getPhoneNumber(String.valueOf(res.getQuery().getId()));
                    }
                }
            } else {
                goLogin();
            }
        } else if (id == R.id.secondary_title_collection) {
            //收藏
            if (MyTools.isLogin())
                getCollectPost(roomId);
            else
                goLogin();
        } else if (id == R.id.secondary_title_report) {
            //举报
            if (null == res) return;
            // Opens the report screen with the listing id and type "1", but only for a signed-in
            // user.
            if (MyTools.isLogin())
                ReportActivity.start(this, String.valueOf(res.getQuery().getId()), "1");
            else
                goLogin();
        } else if (id == R.id.secondary_title_share) {
            //分享
            if (res != null && res.getQuery().getRoomGroundingStatus() == 2) {
                // Reached only when the grounding status is 2; any other status shows the
                // not-listed toast. A non-null res means initContentView has already run, so
                // mShareAction is set. The platforms on the board were chosen there.
                ShareBoardConfig config = new ShareBoardConfig();
                config.setShareboardPostion(ShareBoardConfig.SHAREBOARD_POSITION_CENTER);
                config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_CIRCULAR);
                mShareAction.open(config);
            } else {
                showToast("该房源还未上架");
            }
        } else if (id == R.id.secondary_vp_hint_sp) {
            //视频
            vpHintTP.setTextColor(Color.BLACK);
            // The video always sits at page 0, so the video tab highlights itself, clears the
            // other two tabs and jumps there.
            vpHintHX.setTextColor(Color.BLACK);
            vpHintSP.setBackgroundResource(vpHintBgSelected);
            vpHintHX.setBackgroundColor(Color.TRANSPARENT);
            vpHintSP.setTextColor(Color.WHITE);
            vpHintTP.setBackgroundColor(Color.TRANSPARENT);
            bannerVp.setCurrentItem(0);
        } else if (id == R.id.secondary_vp_hint_tp) {
            //图片
            vpHintTP.setTextColor(Color.WHITE);
            vpHintHX.setTextColor(Color.BLACK);
            // The first ordinary image is page 1 when the video tab is visible, because the video
            // takes page 0. Without a video it is page 0.
            vpHintTP.setBackgroundResource(vpHintBgSelected);
            vpHintHX.setBackgroundColor(Color.TRANSPARENT);
            vpHintSP.setTextColor(Color.BLACK);
            vpHintSP.setBackgroundColor(Color.TRANSPARENT);
            bannerVp.setCurrentItem(vpHintSP.getVisibility() == View.VISIBLE ? 1 : 0);
        } else if (id == R.id.secondary_vp_hint_hx) {
            //户型
            vpHintHX.setTextColor(Color.WHITE);
            // The floor-plan tab jumps to hxPosition, shifted by one when a video leads the
            // banner. For example, a video, 4 images and 2 floor plans give hxPosition 4, so the
            // pager moves to page 5.
            vpHintTP.setTextColor(Color.BLACK);
            vpHintHX.setBackgroundResource(vpHintBgSelected);
            vpHintTP.setBackgroundColor(Color.TRANSPARENT);
            vpHintSP.setTextColor(Color.BLACK);
            vpHintSP.setBackgroundColor(Color.TRANSPARENT);
            bannerVp.setCurrentItem(vpHintSP.getVisibility() == View.VISIBLE ? hxPosition + 1 : hxPosition);
        } else if (id == R.id.secondary_xq_chick) {
            //小区
            if (null != res && null != res.getQuery() && null != res.getQuery().getVillage()) {
                // Opens the village page with the village id. The tap is ignored until a response
                // with a village has arrived.
                Intent intent1 = new Intent(this, VillageDetailsActivity.class);
                intent1.putExtra("villageID", res.getQuery().getVillage().getId());
                startActivity(intent1);
            }
        } else if (id == R.id.secondary_kf_more) {
            //客服
            if (null == res) return;
            // The banner shows at most three service entries, but the complete state list is
            // serialized to JSON for ServerActivity.
            String kfListJson = HTTPUtils.getGson().toJson(res.getQuery().getStateList());
            Intent intent = new Intent(this, ServerActivity.class);
            intent.putExtra("list", kfListJson);
            startActivity(intent);
        } else if (id == R.id.secondary_gw_more) {
            //顾问
            if (gwList.size() > 0) {
                // Passes the truncated gwList as JSON. When a response exists, it also passes a
                // house card whose price is formatted to two decimals (1.5 becomes "1.50") or left
                // empty when not positive. The tag is 委托 for the 1149 type and 直卖 otherwise.
                String gwListJson = HTTPUtils.getGson().toJson(gwList);
                Intent intent = new Intent(this, GwListActivity.class);
                if (res != null) {
                    CustomMessage customMessage = new CustomMessage();
                    customMessage.setHouseId(roomId);
                    customMessage.setShowPicStr(res.getQuery().getRoomImg());
                    customMessage.setPriceLabelStr(res.getQuery().getRoomMPrice() > 0 ? String.format(Locale.CHINA, "%.2f", res.getQuery().getRoomMPrice()) : "");
                    customMessage.setTitleLabelStr(res.getQuery().getRoomTitle());
                    customMessage.setTypeHouse("2");
                    customMessage.setTagLabelStr(TextUtils.equals("1149", res.getQuery().getRoomTypeId()) ? "委托" : "直卖");
                    intent.putExtra("bean", customMessage);
                }
                intent.putExtra("list", gwListJson);
                startActivity(intent);
            }
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Without a network, the spinner is stopped and the placeholder is shown without advancing
        // page. Otherwise isRonly becomes 1 and the next page is requested without a loading
        // dialog.
        if (!MyTools.isNetworkConnected(this)) {
            refreshLayout.finishLoadMore();
            showNoNetworkView();
            return;
        }
        isRonly = 1;
        page += 1;
        getDetailsPost(roomId, false);
    }

    private void goLogin() {
        // Marks this screen as the origin of the login. The login receiver runs the claim check
        // only when this marker matches.
        MyConstant.GO_LOGIN_FROM = "SecondaryDetailsActivity";
        startActivity(new Intent(this, AccountLoginActivity.class));
    }

    /**
     * 发起聊天
     */
    private void goChat(String problem) {
        // The listing member's id, phone and contact name are the defaults. For the 1149 type they
        // are replaced by the first input user with a mobile, else by the first agent with a
        // mobile; if neither exists, the defaults stay. The method is reached only from views that
        // exist after a response, so res is set.
        if (MyTools.isLogin()) {
            //判断联系的是管理人还是业务员
            int memberId = res.getQuery().getMemberId();
            String toId = res.getQuery().getMemberTel();
            String toName = res.getQuery().getRoomContacts();
            if (TextUtils.equals(res.getQuery().getRoomTypeId(), "1149")) {
                //委托房源
                if (CollectionUtils.isNotEmpty(res.getQuery().getRoomInputUsers())) {
                    SecDetailsRes.QueryBean.RoomInputUsersBean bean = res.getQuery().getRoomInputUsers().get(0);
                    if (!TextUtils.isEmpty(bean.getMobile())) {
                        memberId = bean.getMemberId();
                        toId = bean.getMobile();
                        toName = bean.getName();
                    } else {
                        //判断是否有管理人
                        if (CollectionUtils.isNotEmpty(res.getQuery().getRoomAgentsBeans())) {
                            SecDetailsRes.QueryBean.RoomAgentsBean bean1 = res.getQuery().getRoomAgentsBeans().get(0);
                            if (!TextUtils.isEmpty(bean1.getMobile())) {
                                memberId = bean1.getMemberId();
                                toId = bean1.getMobile();
                                toName = bean1.getName();
                            }
                        }
                    }
                } else {
                    //判断是否有管理人
                    if (CollectionUtils.isNotEmpty(res.getQuery().getRoomAgentsBeans())) {
                        SecDetailsRes.QueryBean.RoomAgentsBean bean1 = res.getQuery().getRoomAgentsBeans().get(0);
                        if (!TextUtils.isEmpty(bean1.getMobile())) {
                            memberId = bean1.getMemberId();
                            toId = bean1.getMobile();
                            toName = bean1.getName();
                        }
                    }
                }
            }
            // Chat needs a phone and a positive member id. It is refused when the target phone
            // equals the stored phone of the signed-in user.
            if (!TextUtils.isEmpty(toId) && memberId > 0) {
                if (TextUtils.equals(toId, SharedPreferencesUtil.getPrefString("com.daldavia.burningrate.USER_TEL", ""))) {
                    showToast("该房源是您自己的!");
                } else {
                    getUserAgent(toId, toName, problem);
                }
            } else {
                showToast("对方不在线，请拨打隐私电话");
            }
        } else {
            goLogin();
        }
    }

    /**
     * 判断是否可与管理人聊天
     */
    private void getUserAgent(final String toId, String toName, String problem) {
        // Asks the server whether chatting is allowed. Code 1 records the pair through lftList and
        // opens chat. When res exists, the chat carries a house card and the name falls back to
        // "置业顾问". Any other code shows the returned data as a toast. problem becomes the first
        // question passed to the chat.
        LoadingDialogUtils.getInstance().startLoadingDialog(this);
        HTTPUtils.getInstance().get(this, MyUrl.MEMBER_AGENT, new HashMap<String, String>(), new HTTPUtils.MyHttpCallback() {
            @Override
            public void onSuccessful(int code, String data) {
                LoadingDialogUtils.getInstance().dismissLoadingDialog();
                if (code == 1) {
                    //可以聊天
                    lftList(toId, roomId);
                    if (res != null) {
                        CustomMessage customMessage = new CustomMessage();
                        customMessage.setHouseId(roomId);
                        customMessage.setShowPicStr(res.getQuery().getRoomImg());
                        customMessage.setPriceLabelStr(res.getQuery().getRoomMPrice() > 0 ? String.format(Locale.CHINA, "%.2f", res.getQuery().getRoomMPrice()) : "");
                        customMessage.setTitleLabelStr(res.getQuery().getRoomTitle());
                        customMessage.setTypeHouse("2");
                        customMessage.setTagLabelStr(TextUtils.equals("1149", res.getQuery().getRoomTypeId()) ? "委托" : "直卖");
                        ChatActivity.startC2CChatBandHouseDetails(SecondaryDetailsActivity.this, toId, TextUtils.isEmpty(toName) ? "置业顾问" : toName, customMessage, problem);
                    } else {
                        ChatActivity.startC2CChat(SecondaryDetailsActivity.this, toId, TextUtils.isEmpty(toName) ? "" : toName);
                    }
                } else {
                    showToast(data);
                }
            }

            @Override
            public void onError(int error, String errorMsg) {
                LoadingDialogUtils.getInstance().dismissLoadingDialog();
                showToast(errorMsg);
            }
        });
    }

    /**
     * 聊天统计
     */
    private void lftList(String toId, String houseId) {
        // Posts the two phones, the house id and house type "2" without a callback, so any failure
        // is silent. "2" is the same type value used in the chat house card.
        HashMap<String, String> map = new HashMap<>();
        map.put("user1", toId);
        map.put("user2", SharedPreferencesUtil.getPrefString("com.daldavia.burningrate.USER_TEL", ""));
        map.put("house_id", houseId);
        map.put("house_type", "2");
        HTTPUtils.getInstance().post(this, map, MyUrl.HOUSE_LFT_LIST, null);
    }

    /**
     * 加载网络数据详情
     */
    private void getDetailsPost(String id, boolean isLoading) {
        // Without a network it only shows the placeholder, and no request is sent.
        if (!MyTools.isNetworkConnected(this)) {
            showNoNetworkView();
            return;
        }
        if (isLoading)
            LoadingDialogUtils.getInstance().startLoadingDialog(this);
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("isRonly", String.valueOf(isRonly));
        map.put("page", String.valueOf(page));
        HTTPUtils.getInstance().get(this, MyUrl.HAND_ROOM_DETAILS, map, new HTTPUtils.MyHttpCallback() {
            @Override
            public void onSuccessful(int code, String data) {
                LoadingDialogUtils.getInstance().dismissLoadingDialog();
                if (code == 1) {
                    // Overwrites the shared res on every success, whether the page is first or
                    // later.
                    res = HTTPUtils.getGson().fromJson(data, SecDetailsRes.class);
                    // Only the first page resets the recommended list, hides the placeholders,
                    // inflates the content once and binds the listing. Later pages skip this, so
                    // the header keeps the first page's values.
                    if (page == 0) {
                        tjfyList.clear();
                        hintNoDataAndNoNetwork();
                        initContentView();
                        setRoomData(res);
                        tjfyTV.setVisibility(CollectionUtils.isNotEmpty(res.getQuery().getRoomList()) ? View.VISIBLE : View.GONE);
                    }
                    // Every page appends its recommended listings, and the adapter then receives
                    // the whole accumulated list.
                    tjfyList.addAll(res.getQuery().getRoomList());
                    tjfyAdapter.setList(tjfyList);
                } else {
                    // A failure on a later page keeps the shown content and only shows a toast. A
                    // failure on the first page switches to the no-data view.
                    if (page == 0) {
                        showNoDataView();
                    }
                    showToast(data);
                }
                // refreshLayout is null until the content stub has been inflated.
                if (null != refreshLayout)
                    refreshLayout.finishLoadMore();
            }

            @Override
            public void onError(int error, String errorMsg) {
                LoadingDialogUtils.getInstance().dismissLoadingDialog();
                if (null != refreshLayout)
                    refreshLayout.finishLoadMore();
                if (page == 0) {
                    showNoDataView();
                }
                showToast(errorMsg);
            }
        });
    }

    /**
     * 获取隐私号码
     */
    private void getPhoneNumber(String houseId) {
        // Privacy numbers are requested only within 7:00–22:00 as judged by DateTools. Outside
        // that window, a single-button hint dialog explains the calling hours.
        if (DateTools.isTimeRange("7:00", "22:00")) {
            HashMap<String, String> map = new HashMap<>();
            map.put("flag", "1");
            map.put("id", houseId);
            LoadingDialogUtils.getInstance().startLoadingDialog(this);
            HTTPUtils.getInstance().get(this, MyUrl.PERSONAL_CALL, map, new HTTPUtils.MyHttpCallback() {
                @Override
                public void onSuccessful(int code, String data) {
                    LoadingDialogUtils.getInstance().dismissLoadingDialog();
                    if (code == 1) {
                        // A non-empty query string is the privacy number. The dialog shows it and
                        // dials it when confirmed. This local res shadows the activity's response
                        // field.
                        BaseRes res = HTTPUtils.getGson().fromJson(data, BaseRes.class);
                        if (!TextUtils.isEmpty(res.getQuery())) {
                            CallPhoneDialog callPhoneDialog = new CallPhoneDialog(SecondaryDetailsActivity.this, () -> MyTools.callPhone(SecondaryDetailsActivity.this, res.getQuery()));
                            callPhoneDialog.show();
                            callPhoneDialog.setHintText("隐私号码拨打，5分钟内有效 \n请说明是在安居上看到的");
                            callPhoneDialog.setPhoneText(res.getQuery());
                        }
                    } else {
                        showToast(data);
                    }
                }

                @Override
                public void onError(int error, String errorMsg) {
                    LoadingDialogUtils.getInstance().dismissLoadingDialog();
                    showToast(errorMsg);
                }
            });
        } else {
            HintDialog hintDialog = new HintDialog(this, null);
            hintDialog.show();
            hintDialog.hiddenCancelTv();
            hintDialog.setHintText("请在7:00-22:00内拨打隐私电话");
        }
    }

    /**
     * 根据手机号获取隐私号码
     */
    private void getPhoneNumberFromPhone(String mobile) {
        // Only a non-empty string that passes the phone-number check is sent, with flag "14".
        // Anything else shows the account-error toast.
        if (!TextUtils.isEmpty(mobile) && MyTools.isPhoneNumber(mobile)) {
            HashMap<String, String> map = new HashMap<>();
            map.put("mobile", mobile);
            map.put("flag", "14");
            LoadingDialogUtils.getInstance().startLoadingDialog(this);
            HTTPUtils.getInstance().get(this, MyUrl.CALL_MOBILE, map, new HTTPUtils.MyHttpCallback() {
                @Override
                public void onSuccessful(int code, String data) {
                    LoadingDialogUtils.getInstance().dismissLoadingDialog();
                    if (code == 1) {
                        BaseRes res = HTTPUtils.getGson().fromJson(data, BaseRes.class);
                        if (!TextUtils.isEmpty(res.getQuery())) {
                            CallPhoneDialog callPhoneDialog = new CallPhoneDialog(SecondaryDetailsActivity.this, () -> MyTools.callPhone(SecondaryDetailsActivity.this, res.getQuery()));
                            callPhoneDialog.show();
                            callPhoneDialog.setHintText("隐私号码拨打，5分钟内有效 \n请说明是在安居上看到的");
                            callPhoneDialog.setPhoneText(res.getQuery());
                        }
                    } else {
                        showToast(data);
                    }
                }

                @Override
                public void onError(int error, String errorMsg) {
                    LoadingDialogUtils.getInstance().dismissLoadingDialog();
                    showToast(errorMsg);
                }
            });
        } else {
            showToast("对方账号异常，请稍后再拨!");
        }
    }

    /**
     * 房源收藏
     */
    private void getCollectPost(String id) {
        // The same request is used for both adding and removing a favourite. The result is shown
        // as the server's message.
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("flag", "1");
        LoadingDialogUtils.getInstance().startLoadingDialog(this);
        HTTPUtils.getInstance().get(this, MyUrl.HAND_ROOM_COLLECT, map, new HTTPUtils.MyHttpCallback() {
            @Override
            public void onSuccessful(int code, String data) {
                LoadingDialogUtils.getInstance().dismissLoadingDialog();
                if (code == 1) {
                    BaseRes res = HTTPUtils.getGson().fromJson(data, BaseRes.class);
                    showToast(res.getMsg());
                    // The icon is chosen from the old state before the flag flips. A listing that
                    // was favourited (true) gets the plain icon, and isCollect then becomes false.
                    titleCollectionIv.setImageResource(isCollect ? R.mipmap.ic_title_collection : R.mipmap.ic_title_collection2);
                    isCollect = !isCollect;
                } else {
                    showToast(data);
                }
            }

            @Override
            public void onError(int error, String errorMsg) {
                LoadingDialogUtils.getInstance().dismissLoadingDialog();
                showToast(errorMsg);
            }
        });
    }

    /**
     * 记录房源看盘人数
     */
    private void getRoomWatchNumber(String houseId) {
        // Sends the listing id and device id without a callback. A browsing-history record is
        // added only when the user is signed in.
        HashMap<String, String> map = new HashMap<>();
        map.put("id", houseId);
        map.put("flag", "1");
        map.put("uuid", MyTools.getDeviceId(this));
        HTTPUtils.getInstance().get(this, MyUrl.ROOM_WATCH_NUMBER, map, null);
        //登录后记录浏览历史
        if (MyTools.isLogin())
            getRoomHistory(houseId);
    }

    /**
     * 房源浏览历史
     */
    private void getRoomHistory(String houseId) {
        // Fire-and-forget request, called only for signed-in users.
        HashMap<String, String> map = new HashMap<>();
        map.put("id", houseId);
        map.put("flag", "1");
        HTTPUtils.getInstance().get(this, MyUrl.RECORD_ADD, map, null);
    }

    /**
     * 填充房源数据
     */
    private void setRoomData(SecDetailsRes res) {
        // Binds the first response into the header, and runs only for page 0. The views it writes
        // all come from initContentView, which must run first.
        SecDetailsRes.QueryBean bean = res.getQuery();
        //房源标签
        String bqStr = bean.getRoomTag();
        // An empty tag string hides the row with INVISIBLE, which keeps its space. Otherwise the
        // old chips are removed and each comma-separated tag becomes its own chip.
        if (TextUtils.isEmpty(bqStr)) {
            secondaryBqLl.setVisibility(View.INVISIBLE);
        } else {
            secondaryBqLl.setVisibility(View.VISIBLE);
            secondaryBqLl.removeAllViews();
            String[] bqStrs = bqStr.split(",");
            int h = getResources().getDimensionPixelOffset(R.dimen.dp_2);
            int w = getResources().getDimensionPixelOffset(R.dimen.dp_5);
            int textS = getResources().getDimensionPixelOffset(R.dimen.dp_10);
            // -2 is WRAP_CONTENT. One params object with 5dp side margins is shared by every chip.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
            layoutParams.leftMargin = w;
            layoutParams.rightMargin = w;
            for (String s : bqStrs) {
                TextView textView = new TextView(this);
                textView.setText(s);
                textView.setGravity(Gravity.CENTER);
                textView.setPadding(w, h, w, h);
                textView.setTextColor(Color.parseColor("#FF7CADCB"));
                textView.setBackgroundResource(R.drawable.bg_bq);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textS);
                textView.setLayoutParams(layoutParams);
                secondaryBqLl.addView(textView);
            }
        }
        // Picks the colour scheme. A positive good value gives the red scheme. Otherwise the 1149
        // type gets green and every other listing gets blue. vpHintBgSelected follows the scheme,
        // so later tab changes use the same colour.
        if (bean.getGood() > 0) {
            flagIv.setImageResource(R.mipmap.ic_sec_yxfy_img);
            flagParent.setBackgroundResource(R.drawable.bg_sec_details_red);
            callPhoneTv.setBackgroundResource(R.drawable.bg_btn_red_5dp);
            lftTv.setBackgroundResource(R.drawable.bg_border_red_5dp);
            lftTv.setTextColor(Color.parseColor("#DF2F2A"));
            vpHintBgSelected = R.drawable.bg_room_red_hint_item;
            hintTv1.setText("店长推荐");
            hintTv2.setText("多重严选");
            hintTv3.setText("品质好房");
        } else {
            if (TextUtils.equals("1149", bean.getRoomTypeId())) {
                flagIv.setImageResource(R.mipmap.ic_sec_wtfy_img);
                flagParent.setBackgroundResource(R.drawable.bg_sec_details_green);
                callPhoneTv.setBackgroundResource(R.drawable.bg_btn_green_5dp);
                lftTv.setTextColor(Color.parseColor("#04C957"));
                lftTv.setBackgroundResource(R.drawable.bg_border_green_5dp);
                vpHintBgSelected = R.drawable.bg_room_green_hint_item;
                hintTv1.setText("真实在售");
                hintTv2.setText("实拍照片");
            } else {
                flagIv.setImageResource(R.mipmap.ic_sec_zmfy_img);
                flagParent.setBackgroundResource(R.drawable.bg_sec_details_blue);
                callPhoneTv.setBackgroundResource(R.drawable.bg_btn_blue_5dp);
                lftTv.setBackgroundResource(R.drawable.bg_border_blue_5dp);
                lftTv.setTextColor(Color.parseColor("#3171F5"));
                vpHintBgSelected = R.drawable.bg_room_price_hint_item;
                hintTv1.setText("房主直卖");
                hintTv2.setText("真实房源");
            }
            // Both non-red schemes share this third badge text. The red branch sets its own.
            hintTv3.setText("签约无忧");
        }
        // Starts with the image tab selected. The video block below re-selects the video tab when
        // there is a video.
        vpHintTP.setTextColor(Color.WHITE);
        vpHintHX.setTextColor(Color.BLACK);
        vpHintTP.setBackgroundResource(vpHintBgSelected);
        vpHintHX.setBackgroundColor(Color.TRANSPARENT);
        secondaryTitleTv.setText(bean.getRoomTitle());
        // The price is divided by 10000 and printed through %s. For example, 1250000 becomes
        // "125.0万".
        roomPrice.setText(String.format("%s万", bean.getRoomPrice() / 10000d));
        String hx = bean.getRoomRoom() + "室" + bean.getRoomHall() + "厅";
        hxTopTv.setText(hx);
        //建筑面积
        jzmjTop.setText(String.format("%s㎡", bean.getRoomAcreage()));
        //单价
        double d = (bean.getRoomPrice() / bean.getRoomAcreage());
        danjiaTop.setText(bean.getRoomAcreage() == 0 ? "" : (int) d + "元");
        secondaryHxValue.setText(hx);
        secondaryCxValue.setText(bean.getRoomDictionaryOrientationName());
        String cityName = SharedPreferencesUtil.getPrefString("com.daldavia.secondary.constant.CITY_NAME", "大连市");
        // Cities containing "榆树" show the raw floor; others show the floor name. "/N顶" is appended
        // when the total floor count is set, so floor "6" with total "18" shows "6/18顶".
        String lc = (!TextUtils.isEmpty(cityName) && cityName.contains("榆树") ? bean.getRoomFloor() : bean.getRoomFloorName()) + (TextUtils.isEmpty(bean.getRoomSumFloor()) ? "" : "/" + bean.getRoomSumFloor() + "顶");
        secondaryLcValue.setText(lc);
        secondaryCxValue.setText(bean.getRoomDictionaryOrientationName());
        SecDetailsRes.QueryBean.VillageBean villageBean = bean.getVillage();
        // The build year falls back to "暂无信息" both here and in the village card below.
        secondaryNdValue.setText(TextUtils.isEmpty(villageBean.getVillageBuildingYear()) ? "暂无信息" : villageBean.getVillageBuildingYear());
        secondaryZxValue.setText(bean.getRoomDictionaryRenovationName());
        if (TextUtils.isEmpty(bean.getRoomYearsName())) {
            cqValueTv.setText("暂无信息");
        } else {
            cqValueTv.setText(bean.getRoomYearsName());
        }
        if (TextUtils.isEmpty(bean.getRoomHouseNum())) {
            secondaryDkValue.setText("暂无信息");
        } else {
            secondaryDkValue.setText(bean.getRoomHouseNum());
        }
        if (TextUtils.equals(bean.getRoomTypeId(), "1149")) {
            secondaryZpKey.setText("房源描述");
            MyTools.setTextViewValue(secondaryZpValue, bean.getRoomDes(), "暂无房源描述");
        } else {
            secondaryZpKey.setText("房主自评");
            MyTools.setTextViewValue(secondaryZpValue, bean.getRoomDes(), "暂无房主自评");
        }
        secondaryXqTv.setText(villageBean.getVillageName());
        // The village price is truncated to an int before display.
        int villagePrice = (int) villageBean.getVillagePrice();
        ccjjTv.setText(String.valueOf(villagePrice));
        secondaryXqZsTv.setText(String.format("在售房源：%s套", villageBean.getSaleCount()));
        secondaryXqCqTv.setText(String.format("建造年代：%s", TextUtils.isEmpty(villageBean.getVillageBuildingYear()) ? "暂无信息" : villageBean.getVillageBuildingYear()));
        // For the 1149 type the card uses the first input user when that user has a mobile, else
        // the first agent. If neither exists, the name and photoUrl keep their earlier values.
        // Other listings show "房主：" plus the contact name and the member photo.
        if (TextUtils.equals(bean.getRoomTypeId(), "1149")) {
            if (CollectionUtils.isNotEmpty(bean.getRoomInputUsers()) && !TextUtils.isEmpty(bean.getRoomInputUsers().get(0).getMobile())) {
                SecDetailsRes.QueryBean.RoomInputUsersBean user = bean.getRoomInputUsers().get(0);
                userName.setText(user.getName());
                photoUrl = user.getPhoto();
            } else {
                //判断是否有管理人
                if (CollectionUtils.isNotEmpty(bean.getRoomAgentsBeans())) {
                    SecDetailsRes.QueryBean.RoomAgentsBean user = bean.getRoomAgentsBeans().get(0);
                    userName.setText(user.getName());
                    photoUrl = user.getPhoto();
                }
            }
        } else {
            userName.setText(String.format("房主：%s", bean.getRoomContacts()));
            photoUrl = bean.getMemberPhoto();
        }
        // Loads the chosen avatar cropped to a circle. An empty URL or a failed load shows the
        // default avatar.
        GlideApp.with(this).load(!TextUtils.isEmpty(photoUrl) ? photoUrl : R.mipmap.ic_default_avatar)
                .circleCrop().error(R.mipmap.ic_default_avatar).into(userPhoto);
        // A collect value of 1 means the listing is already a favourite.
        isCollect = bean.getRoomCollect() == 1;
        titleCollectionIv.setImageResource(isCollect ? R.mipmap.ic_title_collection2 : R.mipmap.ic_title_collection);
        secondaryLookTv.setText(bean.getRoomWatchNumber() + "人看过");
        // The count text is always set, but it is visible only when the display flag string is
        // non-empty.
        secondaryLookTv.setVisibility(TextUtils.isEmpty(bean.getDisplaySeeNum()) ? View.GONE : View.VISIBLE);
        // Empty coordinate strings become 0 before parsing. The village name labels the map
        // marker.
        chooseMyLocation(Double.parseDouble(TextUtils.isEmpty(villageBean.getVillageLatitude()) ? "0" : villageBean.getVillageLatitude()), Double.parseDouble(TextUtils.isEmpty(villageBean.getVillageLongitude()) ? "0" : villageBean.getVillageLongitude()), villageBean.getVillageName());
        //客服
        List<SecDetailsRes.QueryBean.StateListBean> kfList = new ArrayList<>();
        // Shows at most the first three service entries. With none, a placeholder entry is shown
        // and the "more" link is left as it was.
        if (bean.getStateList().size() > 3) {
            kfList.add(bean.getStateList().get(0));
            kfList.add(bean.getStateList().get(1));
            kfList.add(bean.getStateList().get(2));
        } else {
            kfList.addAll(bean.getStateList());
        }
        if (kfList.size() > 0) {
            kfMoreTv.setVisibility(View.VISIBLE);
        } else {
            SecDetailsRes.QueryBean.StateListBean kfBean = new SecDetailsRes.QueryBean.StateListBean();
            kfBean.setCreateCate("客服暂未更新");
            kfBean.setStateContent("");
            kfList.add(kfBean);
        }
        if (!TextUtils.isEmpty(villageBean.getVillageImg()))
            GlideApp.with(this).load(villageBean.getVillageImg()).error(R.mipmap.ic_list_default).into(secondaryXqIv);
        kfAdapter.setList(kfList);
        //顾问
        gwList.clear();
        // Keeps the first three agents. The "more" link appears when three are kept, which
        // includes a listing with exactly three.
        if (res.getQuery().getRoomAgentsBeans().size() > 3) {
            gwList.add(bean.getRoomAgentsBeans().get(0));
            gwList.add(bean.getRoomAgentsBeans().get(1));
            gwList.add(bean.getRoomAgentsBeans().get(2));
        } else {
            gwList.addAll(bean.getRoomAgentsBeans());
        }
        gwMoreTv.setVisibility(gwList.size() >= 3 ? View.VISIBLE : View.GONE);
        gwTitleTv.setVisibility(gwList.size() > 0 ? View.VISIBLE : View.GONE);
        gwLine.setVisibility(gwList.size() > 0 ? View.VISIBLE : View.GONE);
        gwAdapter.setList(gwList);
        //房源图片
        imgList.clear();
        List<SecDetailsRes.QueryBean.RoomImgsBean> roomImgs = new ArrayList<>();
        List<SecDetailsRes.QueryBean.RoomImgsBean> noHXImgsList = new ArrayList<>();
        List<SecDetailsRes.QueryBean.RoomImgsBean> HXImgsList = new ArrayList<>();
        // Falls back to the single cover image when the image list is empty. With neither, the
        // banner stays empty and the default image shows.
        if (CollectionUtils.isEmpty(bean.getRoomImgs())) {
            if (!TextUtils.isEmpty(bean.getRoomImg())) {
                SecDetailsRes.QueryBean.RoomImgsBean imgsBean = new SecDetailsRes.QueryBean.RoomImgsBean();
                imgsBean.setFilePath(bean.getRoomImg());
                roomImgs.add(imgsBean);
            }
        } else {
            roomImgs.addAll(bean.getRoomImgs());
        }
        goList.clear();
        //视频
        if (!TextUtils.isEmpty(res.getQuery().getRoomVideo())) {
            SecDetailsRes.QueryBean.RoomImgsBean videoBean = new SecDetailsRes.QueryBean.RoomImgsBean();
            videoBean.setFilePath(res.getQuery().getRoomVideoPic());
            videoBean.setFileFlag(1);
            imgList.add(videoBean);
            vpHintSP.setVisibility(View.VISIBLE);
            vpHintSP.setBackgroundResource(vpHintBgSelected);
            vpHintHX.setBackgroundResource(Color.TRANSPARENT);
            vpHintHX.setTextColor(Color.BLACK);
            vpHintTP.setTextColor(Color.BLACK);
            vpHintTP.setBackgroundResource(Color.TRANSPARENT);
            vpHintSP.setTextColor(Color.WHITE);
        }
        for (int i = 0; i < roomImgs.size(); i++) {
            SecDetailsRes.QueryBean.RoomImgsBean imgsBean = roomImgs.get(i);
            // Flag 8 items go to the floor-plan group and all others to the image group. This
            // keeps floor plans last in both the banner and goList.
            if (imgsBean.getFileFlag() == 8) {
                HXImgsList.add(imgsBean);
            } else {
                noHXImgsList.add(imgsBean);
            }
        }
        // hxPosition is only assigned when floor plans exist, so a listing without them keeps the
        // previous value.
        if (HXImgsList.size() > 0)
            hxPosition = noHXImgsList.size();
        imgList.addAll(noHXImgsList);
        imgList.addAll(HXImgsList);
        // goList appends the watermark suffix to each path in the same order as the images in
        // imgList, skipping the video.
        for (SecDetailsRes.QueryBean.RoomImgsBean imgsBean : noHXImgsList)
            goList.add(imgsBean.getFilePath() + MyConstant.watermark);
        for (SecDetailsRes.QueryBean.RoomImgsBean imgsBean : HXImgsList)
            goList.add(imgsBean.getFilePath() + MyConstant.watermark);

        // count includes the video item, so the pager label reads, for example, "1/7" for a video
        // plus six images.
        count = imgList.size();
        if (count > 0) {
            vpPagerTv.setText("1/" + count);
            vpPagerTv.setVisibility(View.VISIBLE);
        } else {
            vpPagerTv.setVisibility(View.GONE);
        }
        bannerAdapter.setList(imgList);
        bannerVp.setVisibility(CollectionUtils.isNotEmpty(imgList) ? View.VISIBLE : View.INVISIBLE);
        bannerDefaultIv.setVisibility(CollectionUtils.isNotEmpty(imgList) ? View.GONE : View.VISIBLE);
        // The floor-plan tab shows only when hxPosition is positive. With floor plans but no
        // ordinary images, hxPosition is 0 and the tab stays hidden.
        vpHintHX.setVisibility(hxPosition > 0 ? View.VISIBLE : View.GONE);

        //广告
        if (res.getQuery() != null && CollectionUtils.isNotEmpty(res.getQuery().getAdvsBeans())) {
            advsList.clear();
            advsList.addAll(res.getQuery().getAdvsBeans());
            advertisingBanner.setImages(advsList);
            advertisingBanner.setVisibility(View.VISIBLE);
            advertisingBanner.start();
        } else {
            advertisingBanner.setVisibility(View.GONE);
        }
        if (res.getData() != null) {
            // Each preset question becomes a chip, and tapping it starts a chat with its text as
            // the question. An empty list hides the section. A missing data object leaves the
            // section untouched.
            List<SecDetailsRes.DataBean.PresetMessagesBean> cjwtList = res.getData().getPresetMessages();
            if (CollectionUtils.isNotEmpty(cjwtList)) {
                cjwtLayout.removeAllViews();
                int padding = getResources().getDimensionPixelOffset(R.dimen.dp_10);
                int padding2 = getResources().getDimensionPixelOffset(R.dimen.dp_5);
                float textSize = getResources().getDimensionPixelSize(R.dimen.dp_12);
                ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(-2, -2);
                for (int i = 0; i < cjwtList.size(); i++) {
                    TextView textView = new TextView(this);
                    textView.setPadding(padding, padding2, padding, padding2);
                    textView.setLayoutParams(params);
                    textView.setBackgroundResource(R.drawable.bg_cjwt_item);
                    textView.setText(cjwtList.get(i).getMessage());
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                    textView.setTextColor(ContextCompat.getColor(this, R.color.color_dd_blue));
                    textView.setOnClickListener(v -> goChat(((TextView) v).getText().toString()));
                    cjwtLayout.addView(textView);
                }
            } else {
                cjwtParent.setVisibility(View.GONE);
            }
        }
        // The loan section shows the server's description, down payment and monthly payment text
        // as given, and hides when there is no loan object.
        if (res.getData() != null && res.getData().getLoanCalculationBean() != null) {
            //房贷计算
            fdjsParent.setVisibility(View.VISIBLE);
            SecDetailsRes.DataBean.LoanCalculationBean loanCalculationBean = res.getData().getLoanCalculationBean();
            fdjsHintTv.setText(loanCalculationBean.getDesc());
            fdjsSfTv.setText(loanCalculationBean.getDownPayment());
            fdjsYgTv.setText(loanCalculationBean.getMonthlySupply());
        } else {
            fdjsParent.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化地图
     */
    private void initMap(MapView mapView) {
        //隐藏地图放大缩小控件
        mapView.showZoomControls(false);
        //隐藏百度logo
        mapView.removeViewAt(1);
        //隐藏比例尺
        mapView.removeViewAt(2);
        // The map is a static preview with gestures and the compass off. Taps reach the overlay
        // view, which opens SurroundingActivity.
        baiduMap = mapView.getMap();
        //开启定位图层
        baiduMap.setMyLocationEnabled(true);
        //获取地图UI控制器，用于控制设置地图属性
        UiSettings settings = mapView.getMap().getUiSettings();
        //关闭指南针
        settings.setCompassEnabled(false);
        //禁用所有手势
        settings.setAllGesturesEnabled(false);
    }


    /**
     * 加载对应小区坐标点
     */
    private void chooseMyLocation(double lat, double lg, String name) {
        // Stores the coordinates for the surroundings screen, adds a marker and shows the village
        // name in a window above it. The map is centered at zoom 14.
        latitude = lat;
        longitude = lg;
        LatLng latLng = new LatLng(lat, lg);
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory
                .fromResource(R.mipmap.ic_pin_red);
        if (bitmapDescriptor == null) return;
        //添加marker
        MarkerOptions options = new MarkerOptions().icon(bitmapDescriptor).position(latLng);
        baiduMap.addOverlay(options);
        //信息窗口位于marker上方
        int y = -1 * bitmapDescriptor.getBitmap().getHeight();
        Button button = new Button(getApplicationContext());
        button.setBackgroundResource(R.drawable.popup);
        button.setText(name);
        button.setTextColor(Color.BLACK);
        //将视图转换bitmapDescriptor
        InfoWindow window = new InfoWindow(BitmapDescriptorFactory.fromView(button), latLng, y, null);
        baiduMap.showInfoWindow(window);
        MapStatus.Builder builder = new MapStatus.Builder();
        //设置中心点和缩放的级别
        builder.target(latLng).zoom(14);
        //改变地图状态
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        //bitmap回收
        bitmapDescriptor.recycle();
    }

    @Override
    public void onPageSelected(int position) {
        if (hxPosition > 0 && vpHintHX.getVisibility() == View.VISIBLE) {
            vpHintHX.setTextColor(position >= hxPosition ? Color.WHITE : Color.BLACK);
            vpHintTP.setTextColor(position >= hxPosition ? Color.BLACK : Color.WHITE);
            vpHintHX.setBackgroundResource(position >= hxPosition ? vpHintBgSelected : Color.TRANSPARENT);
            vpHintTP.setBackgroundResource(position < hxPosition ? vpHintBgSelected : Color.TRANSPARENT);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected void onDestroy() {
        // Unregisters the login receiver from init. The location layer is turned off only if the
        // map was set up. The share SDK is released.
        super.onDestroy();
        unregisterLocalReceiver(receiver);
        //关闭定位图层
        if (null != baiduMap)
            baiduMap.setMyLocationEnabled(false);
        UMShareAPI.get(this).release();
    }

    private void getClaimRoom() {
        // Looks for a listing the user can claim. The first entry whose room flag is "1" opens a
        // non-cancelable dialog leading to MySecondaryActivity, and the break keeps it to one
        // dialog. Errors are ignored.
        HTTPUtils.getInstance().get(this, MyUrl.PERSION_CLAIM_ROOM, new HashMap<>(), new HTTPUtils.MyHttpCallback() {
            @Override
            public void onSuccessful(int code, String data) {
                if (code == 1) {
                    ClaimRoomRes res = HTTPUtils.getGson().fromJson(data, ClaimRoomRes.class);
                    if (CollectionUtils.isNotEmpty(res.getQuery())) {
                        for (ClaimRoomRes.QueryBean bean : res.getQuery()) {
                            if (TextUtils.equals(bean.getRoomFlag(), "1")) {
                                HintDialog hintDialog = new HintDialog(SecondaryDetailsActivity.this, () -> startActivity(new Intent(SecondaryDetailsActivity.this, MySecondaryActivity.class)));
                                hintDialog.show();
                                hintDialog.setCancelable(false);
                                hintDialog.hiddenCancelTv();
                                hintDialog.setHintText("您有一套" + bean.getRoomTitle() + "的房子待认领");
                                hintDialog.setConfirmText("点击前往认领");
                                hintDialog.setConfirmTextColor(ContextCompat.getColor(SecondaryDetailsActivity.this, R.color.btn_bg));
                                break;
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(int error, String errorMsg) {

            }
        });
    }

    private void initContentView() {
        // Runs once, guarded by contentView. It inflates the stub, finds the views, wires the
        // listeners and creates the adapters and the share action that setRoomData and onClick
        // depend on.
        if (null == contentView) {
            contentView = contentStub.inflate();
            userName = findViewById(R.id.sec_user_name);
            userPhoto = findViewById(R.id.secondary_user_photo);
            ListView listView = findViewById(R.id.secondary_details_more_lv);
            lftTv = findViewById(R.id.secondary_lft);
            callPhoneTv = findViewById(R.id.secondary_call_phone);
            titleCollectionIv = findViewById(R.id.secondary_title_collection);
            refreshLayout = findViewById(R.id.secondary_details_refresh_layout);
            refreshLayout.setOnLoadMoreListener(this);
            lftTv.setOnClickListener(this);
            callPhoneTv.setOnClickListener(this);
            findViewById(R.id.secondary_title_left).setOnClickListener(this);
            findViewById(R.id.secondary_title_report).setOnClickListener(this);
            findViewById(R.id.secondary_title_share).setOnClickListener(this);
            View headView = LayoutInflater.from(this).inflate(R.layout.view_sec_yx_details_top, null);
            bannerVp = headView.findViewById(R.id.secondary_details_banner);
            bannerDefaultIv = headView.findViewById(R.id.secondary_details_banner_default_iv);
            vpPagerTv = headView.findViewById(R.id.secondary_details_vp_hint_page);
            cjwtLayout = headView.findViewById(R.id.sec_details_flexbox_layout);
            cjwtParent = headView.findViewById(R.id.sec_details_cjwt_parent);
            advertisingBanner = headView.findViewById(R.id.sec_house_details_advertising);
            hintTv1 = headView.findViewById(R.id.secondary_flag_hint_tv1);
            hintTv2 = headView.findViewById(R.id.secondary_flag_hint_tv2);
            hintTv3 = headView.findViewById(R.id.secondary_flag_hint_tv3);
            vpHintSP = headView.findViewById(R.id.secondary_vp_hint_sp);
            vpHintTP = headView.findViewById(R.id.secondary_vp_hint_tp);
            vpHintHX = headView.findViewById(R.id.secondary_vp_hint_hx);
            jzmjTop = headView.findViewById(R.id.sec_jzmj_top);
            danjiaTop = headView.findViewById(R.id.sec_danjia_top);
            secondaryBqLl = headView.findViewById(R.id.secondary_bq_ll);
            secondaryTitleTv = headView.findViewById(R.id.secondary_title_tv);
            flagIv = headView.findViewById(R.id.secondary_flag_iv);
            flagParent = headView.findViewById(R.id.secondary_look_flag_parent);
            secondaryLookTv = headView.findViewById(R.id.secondary_look_tv);
            secondaryHxValue = headView.findViewById(R.id.secondary_hx_value);
            secondaryCxValue = headView.findViewById(R.id.secondary_cx_value);
            secondaryLcValue = headView.findViewById(R.id.secondary_lc_value);
            secondaryNdValue = headView.findViewById(R.id.secondary_nd_value);
            hxTopTv = headView.findViewById(R.id.secondary_hx_tv_top);
            secondaryZxValue = headView.findViewById(R.id.secondary_zx_value);
            cqValueTv = headView.findViewById(R.id.secondary_cq_value);
            secondaryDkValue = headView.findViewById(R.id.secondary_dk_value);
            roomPrice = headView.findViewById(R.id.sec_room_price);
            secondaryZpKey = headView.findViewById(R.id.secondary_zp_tv);
            secondaryZpValue = headView.findViewById(R.id.secondary_zp_value);
            secondaryXqTv = headView.findViewById(R.id.secondary_xq_tv);
            secondaryXqIv = headView.findViewById(R.id.secondary_xq_iv);
            secondaryXqZsTv = headView.findViewById(R.id.secondary_xq_zs_tv);
            secondaryXqCqTv = headView.findViewById(R.id.secondary_xq_cq_tv);
            fdjsParent = headView.findViewById(R.id.secondary_fdjs_parent);
            fdjsHintTv = headView.findViewById(R.id.secondary_fdjs_hint);
            fdjsSfTv = headView.findViewById(R.id.secondary_fdjs_sf);
            fdjsYgTv = headView.findViewById(R.id.secondary_fdjs_yg);
            // mMapView is inherited from the base map activity. It must be found here before
            // initMap and the scroll listener use it.
            mMapView = headView.findViewById(R.id.secondary_map_view);
            ccjjTv = headView.findViewById(R.id.secondary_ccjj_tv);
            kfMoreTv = headView.findViewById(R.id.secondary_kf_more);
            gwMoreTv = headView.findViewById(R.id.secondary_gw_more);
            gwTitleTv = headView.findViewById(R.id.secondary_gw_tv);
            gwLine = headView.findViewById(R.id.secondary_lin8);
            MyListView kfLv = headView.findViewById(R.id.secondary_kf_lv);
            MyListView gwLv = headView.findViewById(R.id.secondary_gw_lv);
            tjfyTV = headView.findViewById(R.id.secondary_details_zp_tv);
            headView.findViewById(R.id.secondary_map_view_bg).setOnClickListener(this);
            headView.findViewById(R.id.secondary_xq_chick).setOnClickListener(this);
            titleCollectionIv.setOnClickListener(this);
            vpHintHX.setOnClickListener(this);
            vpHintSP.setOnClickListener(this);
            vpHintTP.setOnClickListener(this);
            kfMoreTv.setOnClickListener(this);
            gwMoreTv.setOnClickListener(this);
            // The header is added before the adapter is set, so list positions include it. That is
            // why the item click subtracts one.
            listView.addHeaderView(headView);
            tjfyAdapter = new SecDetailsTJFYAdapter(this);
            listView.setAdapter(tjfyAdapter);
            listView.setOnItemClickListener((parent, view, position, id) -> {
                //减去头部
                position = position - 1;
                // After removing the header offset, the click is bounds-checked against tjfyList.
                // The chosen listing then opens in a new instance of this screen.
                if (position >= 0 && position < tjfyList.size()) {
                    Intent intent = new Intent(this, SecondaryDetailsActivity.class);
                    intent.putExtra("roomId", tjfyList.get(position).getId());
                    startActivity(intent);
                }
            });
            listView.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {

                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    // Acts only when the first visible row changes. Scrolling back to the header
                    // resumes the map view.
                    if (SecondaryDetailsActivity.this.visibleItem == firstVisibleItem) {
                        return;
                    }

                    SecondaryDetailsActivity.this.visibleItem = firstVisibleItem;

                    if (SecondaryDetailsActivity.this.visibleItem == 0) {
                        if (null != SecondaryDetailsActivity.this.mMapView) {
                            SecondaryDetailsActivity.this.mMapView.onResume();
                        }
                    }
                }
            });
            initMap(mMapView);
            bannerAdapter = new NewSecBannerAdapter(this, this);
            bannerVp.setAdapter(bannerAdapter);
            bannerVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Updates the "position/count" label, then highlights the tab that matches the
                    // item's flag: 1 for video, 8 for floor plan, anything else for image.
                    String str = (position + 1) + "/" + count;
                    vpPagerTv.setText(str);
                    if (imgList.size() > position) {
                        if (imgList.get(position).getFileFlag() == 1) {
                            vpHintSP.setBackgroundResource(vpHintBgSelected);
                            vpHintSP.setTextColor(Color.WHITE);
                            vpHintTP.setBackgroundResource(Color.TRANSPARENT);
                            vpHintHX.setBackgroundResource(Color.TRANSPARENT);
                            vpHintTP.setTextColor(Color.BLACK);
                            vpHintHX.setTextColor(Color.BLACK);
                        } else if (imgList.get(position).getFileFlag() == 8) {
                            vpHintHX.setBackgroundResource(vpHintBgSelected);
                            vpHintSP.setBackgroundResource(Color.TRANSPARENT);
                            vpHintTP.setBackgroundResource(Color.TRANSPARENT);
                            vpHintHX.setTextColor(Color.WHITE);
                            vpHintSP.setTextColor(Color.BLACK);
                            vpHintTP.setTextColor(Color.BLACK);
                        } else {
                            vpHintSP.setBackgroundResource(Color.TRANSPARENT);
                            vpHintHX.setBackgroundResource(Color.TRANSPARENT);
                            vpHintTP.setBackgroundResource(vpHintBgSelected);
                            vpHintTP.setTextColor(Color.WHITE);
                            vpHintSP.setTextColor(Color.BLACK);
                            vpHintHX.setTextColor(Color.BLACK);
                        }
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            advertisingBanner.setBannerStyle(0);
            advertisingBanner.setImageLoader(new AdvsGlideImageLoader());
            advertisingBanner.setBannerAnimation(Transformer.Default);
            advertisingBanner.isAutoPlay(true);
            advertisingBanner.setOnBannerListener(position -> {
                // Opens the advert link in AgreementActivity only when it is non-empty.
                AdvsBean advsBean = advsList.get(position);
                if (!TextUtils.isEmpty(advsBean.getHrefLink())) {
                    AgreementActivity.goThisGG(SecondaryDetailsActivity.this, "", advsBean.getHrefLink());
                }
            });
            //客服
            kfAdapter = new ServiceAdapter(this, R.layout.item_server_lv);
            kfLv.setAdapter(kfAdapter);
            //顾问
            gwAdapter = new SecGwAdapter(this, this);
            gwLv.setAdapter(gwAdapter);

            mShareListener = new CustomShareListener(this);
            mShareAction = new ShareAction(this);
            // Sina is always offered. The WeChat and QQ entries are added only when their client
            // apps are installed.
            if (MyTools.isQQClientAvailable(this) && MyTools.isWeixinAvilible(this)) {
                mShareAction.setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE);
            } else if (MyTools.isQQClientAvailable(this)) {
                mShareAction.setDisplayList(SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE);
            } else if (MyTools.isWeixinAvilible(this)) {
                mShareAction.setDisplayList(SHARE_MEDIA.SINA, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE);
            } else {
                mShareAction.setDisplayList(SHARE_MEDIA.SINA);
            }
            mShareAction.setShareboardclickCallback((snsPlatform, share_media) -> {
                // Builds a title from the village name, the area and the price in 万. For example,
                // 89.5 and 1250000 give "(个人房源)<village> 89.5㎡ 125.0万", and the 1149 type gets
                // "(委托安居)" instead. WeChat shares a mini program; every other platform shares a
                // web link with the launcher icon.
                if (res != null && res.getQuery() != null) {
                    String shareUrl = TextUtils.isEmpty(res.getQuery().getShareUrl()) ? MyConstant.SHARE_DEFAULT_URL : res.getQuery().getShareUrl();
                    String shardTitle;
                    SecDetailsRes.QueryBean.VillageBean villageBean = res.getQuery().getVillage();
                    if (villageBean == null) {
                        shardTitle = "(个人房源)";
                    } else {
                        String villageName = res.getQuery().getVillage().getVillageName();
                        double roomAcreage = res.getQuery().getRoomAcreage();
                        double roomPrice = res.getQuery().getRoomPrice();
                        //1149 -- 委托
                        shardTitle = TextUtils.equals(res.getQuery().getRoomTypeId(), "1149") ? "(委托安居)" + villageName + " " + roomAcreage + "㎡ " + ((double) roomPrice / 10000) + "万" : "(个人房源)" + villageName + " " + roomAcreage + "㎡ " + ((double) roomPrice / 10000) + "万";
                    }
                    if (share_media == SHARE_MEDIA.WEIXIN) {
                        if (MyTools.isLogin()) {
                            //加盟经纪分享
                            boolean isFromEmployee = TextUtils.equals("1", res.getQuery().getEmployee());
                            getUserInfo(isFromEmployee);
                        } else {
                            shardWeiXin("", "", "");
                        }
                    } else {
                        UMWeb web = new UMWeb(shareUrl);
                        web.setTitle(shardTitle);
                        web.setDescription("买卖双方直接对话\n没有中介费");
                        web.setThumb(new UMImage(SecondaryDetailsActivity.this, R.mipmap.ic_launcher));
                        new ShareAction(SecondaryDetailsActivity.this).withMedia(web)
                                .setPlatform(share_media)
                                .setCallback(mShareListener)
                                .share();
                    }
                }
            });
        }
    }

    /**
     * 微信小程序
     */
    private void shardWeiXin(String memberTrueName, String memberPhoto, String memberTel) {
        // Repeats the share title logic and needs res to be set. The thumbnail falls back from the
        // cover image to the first listing image and then to the launcher icon.
        String shareUrl = TextUtils.isEmpty(res.getQuery().getShareUrl()) ? MyConstant.SHARE_DEFAULT_URL : res.getQuery().getShareUrl();
        String shardTitle;
        SecDetailsRes.QueryBean.VillageBean villageBean = res.getQuery().getVillage();
        if (villageBean == null) {
            shardTitle = "(个人房源)";
        } else {
            String villageName = res.getQuery().getVillage().getVillageName();
            double roomAcreage = res.getQuery().getRoomAcreage();
            double roomPrice = res.getQuery().getRoomPrice();
            //1149 -- 委托
            shardTitle = TextUtils.equals(res.getQuery().getRoomTypeId(), "1149") ? "(委托安居)" + villageName + " " + roomAcreage + "㎡ " + ((double) roomPrice / 10000) + "万" : "(个人房源)" + villageName + " " + roomAcreage + "㎡ " + ((double) roomPrice / 10000) + "万";
        }
        UMMin umMin = new UMMin(shareUrl);
        if (TextUtils.isEmpty(res.getQuery().getRoomImg())) {
            if (CollectionUtils.isNotEmpty(res.getQuery().getRoomImgs())) {
                String bannerUrl = res.getQuery().getRoomImgs().get(0).getFilePath();
                umMin.setThumb(new UMImage(SecondaryDetailsActivity.this, bannerUrl));
            } else {
                umMin.setThumb(new UMImage(SecondaryDetailsActivity.this, R.mipmap.ic_launcher));
            }
        } else {
            umMin.setThumb(new UMImage(SecondaryDetailsActivity.this, res.getQuery().getRoomImg()));
        }
        umMin.setTitle(shardTitle);
        //描述
        umMin.setDescription("买卖双方直接对话\n没有中介费");
        //小程序页面路径
        umMin.setPath("/pages/dd_house_detail/dd_house_detail?id=" + roomId + "&share_user_name=" + memberTrueName + "&share_user_pic=" + memberPhoto + "&share_user_tel=" + memberTel);
        //小程序原始id
        umMin.setUserName("YOUR_MINI_PROGRAM_ID");
        new ShareAction(SecondaryDetailsActivity.this).withMedia(umMin)
                .setPlatform(SHARE_MEDIA.WEIXIN)
                .setCallback(mShareListener)
                .share();
    }

    /**
     * 获取个人信息
     */
    private void getUserInfo(boolean isFromEmployee) {
        // Refreshes the stored profile preferences before sharing. A null member returns without
        // sharing. A failed request or code still shares, but with empty sharer fields.
        LoadingDialogUtils.getInstance().startLoadingDialog(this);
        HTTPUtils.getInstance().get(this, MyUrl.PERSONAL_CENTER, new HashMap<>(), new HTTPUtils.MyHttpCallback() {
            @Override
            public void onSuccessful(int code, String data) {
                LoadingDialogUtils.getInstance().dismissLoadingDialog();
                if (code == 1) {
                    UserInfoRes userInfoRes = HTTPUtils.getGson().fromJson(data, UserInfoRes.class);
                    UserInfoRes.QueryBean.MemberBean bean = userInfoRes.getQuery().getMember();
                    if (null == bean) return;
                    //保存当前用户信息
                    SharedPreferencesUtil.setPrefString("com.daldavia.burningrate.USER_NAME", bean.getMemberName());
                    SharedPreferencesUtil.setPrefString("com.daldavia.burningrate.USER_TEL", bean.getMemberTel());
                    SharedPreferencesUtil.setPrefString("com.daldavia.burningrate.USER_TYPE", bean.getMemberTag());
                    SharedPreferencesUtil.setPrefString("com.daldavia.burningrate.USER_SEX", bean.getMemberSex());
                    SharedPreferencesUtil.setPrefString("com.daldavia.burningrate.USER_PHOTO", bean.getMemberPhoto());
                    SharedPreferencesUtil.setPrefBoolean("com.daldavia.burningrate.USER_IS_CERTIFICATION", !TextUtils.isEmpty(bean.getMemberSfNum()));
                    SharedPreferencesUtil.setPrefBoolean("com.daldavia.secondary.constant.PUSH_PRICE_B", TextUtils.equals("1", bean.getMemberPushPrice()));
                    SharedPreferencesUtil.setPrefBoolean("com.daldavia.secondary.constant.PUSH_DEAL_B", TextUtils.equals("1", bean.getMemberPushDeal()));
                    SharedPreferencesUtil.setPrefBoolean("com.daldavia.secondary.constant.PUSH_GROUNDING_B", TextUtils.equals("1", bean.getMemberPushGrounding()));
                    if (isFromEmployee) {
                        //加盟经纪分享
                        shardWeiXin(bean.getMemberTrueName(), bean.getMemberPhoto(), bean.getMemberTel());
                    } else {
                        shardWeiXin("", "", "");
                    }
                } else {
                    shardWeiXin("", "", "");
                }
            }

            @Override
            public void onError(int error, String errorMsg) {
                LoadingDialogUtils.getInstance().dismissLoadingDialog();
                shardWeiXin("", "", "");
            }
        });
    }

    private void goPhotoView(View view, int index, List<String> mPhotoList) {
        // Opens the full-screen browser at index over the watermarked URLs. A long press offers
        // the save dialog.
        MNImageBrowser.with(this)
                .setCurrentPosition(index)//设置默认展示第几个
                .setImageEngine(new GlideImageEngine())//设置图片加载引擎
                .setImageList(mPhotoList)//设置图片地址集合
                .setOnLongClickListener((activity, imageView, position, sourceImageUrl) -> showListDialog(activity, imageView))
                .setActivityOpenAnime(R.anim.mn_browser_enter_anim)//设置打开动画
                .setActivityExitAnime(R.anim.mn_browser_exit_anim)//设置关闭动画
                .show(view);
    }

    private void showListDialog(FragmentActivity activity, ImageView imageView) {
        // Only option 1 saves the image. It asks for storage permission, reads the view's drawing
        // cache and inserts it into MediaStore. A null result reports failure.
        ListFragmentDialog listFragmentDialog = new ListFragmentDialog((position) -> {
            if (position == 1) {
                Drawable finalSuccessDrawable = activity.getResources().getDrawable(R.drawable.icon_save_success);
                Drawable finalErrorDrawable = activity.getResources().getDrawable(R.drawable.icon_save_fail);
                //保存图片
                AndPermission.with(this)
                        .runtime()
                        .permission("android.permission.WRITE_EXTERNAL_STORAGE")
                        .onGranted(permissions -> {
                            imageView.buildDrawingCache(true);
                            imageView.buildDrawingCache();
                            Bitmap save = imageView.getDrawingCache();
                            String url = save == null ? null : MediaStore.Images.Media.insertImage(getContentResolver(), save, "", "");
                            imageView.setDrawingCacheEnabled(false);
                            new MStatusDialog(activity).show(url == null ? "保存失败" : "保存成功", url == null ? finalErrorDrawable : finalSuccessDrawable);
                        })
                        .onDenied(permissions -> new MStatusDialog(activity).show("权限获取失败", finalErrorDrawable))
                        .start();
            }
        });
        listFragmentDialog.show(activity.getSupportFragmentManager(), "");
    }

    @Override
    public void onBannerClick(int position) {
        if (vpHintSP.getVisibility() == View.VISIBLE) {
            if (position == 0) {
                if (res != null && res.getQuery() != null && !TextUtils.isEmpty(res.getQuery().getRoomVideo())) {
                    String path = res.getQuery().getRoomVideo();
                    Context context = TUIKit.getAppContext();
                    Intent intent = new Intent(context, VideoViewActivity.class);
                    intent.putExtra("camera_image_path", res.getQuery().getRoomVideoPic());
                    intent.putExtra("camera_video_path", Uri.parse(path));
                    // The activity is started from the chat kit's application context, so it needs
                    // FLAG_ACTIVITY_NEW_TASK.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            } else {
                goPhotoView(bannerVp, position - 1, goList);
            }
        } else {
            goPhotoView(bannerVp, position, goList);
        }
    }

    /**
     * 登录成功广播
     */
    private class SecLoginReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // After any login, the push device id is passed to MyApp.pushSet. The claim check runs
            // only when this screen started the login.
            MyApp myApp = (MyApp) getApplication();
            myApp.pushSet(PushServiceFactory.getCloudPushService().getDeviceId());
            if (TextUtils.equals("SecondaryDetailsActivity", MyConstant.GO_LOGIN_FROM)) {
                getClaimRoom();
            }
        }
    }
}
