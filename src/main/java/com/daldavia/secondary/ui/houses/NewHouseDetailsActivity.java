/*
 * Shows one new-housing project, identified by the "houseId" extra. init requests the project
 * details and separately reports a view. The first successful reply inflates the stubbed content
 * once and fills a ListView header with media, price, tags, a map pin, floor plans, agents, ads
 * and preset questions. That reply also starts two follow-up requests: recommended new houses
 * paged into the list body, and nearby second-hand listings built into a header container. The
 * reply is kept in res and up to three agents in gwList. The click, chat and share handlers read
 * both, so most actions expect a reply to have arrived.
 */
package com.daldavia.secondary.ui.houses;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.daldavia.mylibrary.banner.Banner;
import com.daldavia.mylibrary.banner.Transformer;
import com.daldavia.mylibrary.banner.listener.OnBannerListener;
import com.daldavia.mylibrary.dialog.LoadingDialogUtils;
import com.daldavia.mylibrary.utils.CollectionUtils;
import com.daldavia.mylibrary.utils.DateTools;
import com.daldavia.mylibrary.utils.GlideApp;
import com.daldavia.mylibrary.utils.MyTools;
import com.daldavia.mylibrary.utils.SharedPreferencesUtil;
import com.daldavia.mylibrary.utils.http.HTTPUtils;
import com.daldavia.secondary.R;
import com.daldavia.secondary.constant.MyUrl;
import com.daldavia.secondary.adapter.NewHouseBannerAdapter;
import com.daldavia.secondary.adapter.NewHouseHxAdapter;
import com.daldavia.secondary.adapter.NewHouseListAdapter;
import com.daldavia.secondary.adapter.SecGwAdapter;
import com.daldavia.secondary.base.BaseMapActivity;
import com.daldavia.secondary.bean.res.AdvsBean;
import com.daldavia.secondary.bean.res.BaseRes;
import com.daldavia.secondary.bean.res.NewHouseDetailsRes;
import com.daldavia.secondary.bean.res.NewHouseListRes;
import com.daldavia.secondary.bean.res.SecDetailsRes;
import com.daldavia.secondary.bean.res.SecondaryListRes;
import com.daldavia.secondary.bean.res.UserInfoRes;
import com.daldavia.secondary.constant.MyConstant;
import com.daldavia.secondary.ui.rental.RentalDetailsActivity.CustomShareListener;
import com.daldavia.secondary.my_interface.NewHouseBannerClickListener;
import com.daldavia.secondary.my_interface.SecGwClickListener;
import com.daldavia.secondary.ui.chat.ChatActivity;
import com.daldavia.secondary.ui.chat.helper.CustomMessage;
import com.daldavia.secondary.ui.constant.AgreementActivity;
import com.daldavia.secondary.ui.login.AccountLoginActivity;
import com.daldavia.secondary.ui.map.NavigationActivity;
import com.daldavia.secondary.ui.map.SurroundingActivity;
import com.daldavia.secondary.ui.secondary.AllRoomListActivity;
import com.daldavia.secondary.ui.secondary.GwListActivity;
import com.daldavia.secondary.ui.secondary.SecondaryDetailsActivity;
import com.daldavia.secondary.utils.ImageUtils;
import com.daldavia.secondary.widget.AdvsGlideImageLoader;
import com.daldavia.secondary.widget.GlideImageEngine;
import com.daldavia.secondary.widget.dialog.CallPhoneDialog;
import com.daldavia.secondary.widget.dialog.HintDialog;
import com.daldavia.secondary.widget.view.MyListView;
import com.google.android.flexbox.FlexboxLayout;
import com.maning.imagebrowserlibrary.MNImageBrowser;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * One instance is the listener for view clicks, banner taps, refresh and load-more, list row taps,
 * agent row actions and floor-plan image taps. mMapView is not declared here, so it is a field
 * inherited from the base activity and is assigned in initContentView.
 */
public class NewHouseDetailsActivity extends BaseMapActivity implements View.OnClickListener, NewHouseBannerClickListener, OnRefreshLoadMoreListener, AdapterView.OnItemClickListener, SecGwClickListener, NewHouseHxAdapter.NewHouseHxListener {
    /**
     * 定义百度地图
     */
    private BaiduMap baiduMap;

    /**
     * 信息布局
     */
    private ViewStub contentStub;
    /**
     * Stays null until the ViewStub is inflated. initContentView uses it as a once-only guard, so
     * a refresh reuses the same views and listeners instead of inflating again.
     */
    private View contentView;
    /**
     * Assigned only inside initContentView. getData's failure paths can run before the first
     * successful load, which is why they check it for null.
     */
    private SmartRefreshLayout refreshLayout;

    /**
     * 顶部信息
     */
    private TextView gwHintTv, gwMoreTv, houseLookTv, fytjKeyTv, fyjjTv;
    private MyListView gwLv;
    private ViewPager bannerVp;
    private Banner advertisingBanner;
    private ImageView bannerDefaultIv;
    private TextView vpPagerTv, vrTv, videoTv, pictureTv;
    private TextView houseNameTv, houseAddressTv, textView, lpdtTv;
    private LinearLayout lpdtParent;
    private TextView housePriceTv, hintTv2, houseAroundPriceTv;
    private LinearLayout houseTagParent, cjwtParent, topSecLv, topSecParent;
    private TextView houseOpenTimeTv, houseAreaTv, houseRoomsTv;
    private FlexboxLayout cjwtLayout;
    private RecyclerView hxRecyclerView;
    private ImageView serverIv;
    private TextView serverNameTv;
    /**
     * The latest details reply, replaced on each successful getData and null before the first one.
     * Click handlers, goChat, the share callback and shardWeiXin all read it.
     */
    private NewHouseDetailsRes res;
    private NewHouseBannerAdapter bannerAdapter;

    /**
     * Holds at most the first three agents of the reply and is refilled in getData. Index 0 is the
     * preferred chat contact, and the project's member phone is used when the list is empty.
     * Positions reported by gwAdapter index into this list.
     */
    private List<SecDetailsRes.QueryBean.RoomAgentsBean> gwList = new ArrayList<>();

    /**
     * The project id from the launch intent. It is reused for every reload, chat card, lftList
     * record and mini-program share path.
     */
    private String homeId;

    //位置信息，默认坐标
    private double latitude = 38.919176;
    /**
     * Together with latitude, these are defaults until chooseMyLocation overwrites both from the
     * reply. The nearby-listing request and the navigation, surroundings and all-rooms screens
     * read these two fields.
     */
    private double longitude = 121.612429;

    /**
     * Set from the reply in getData and read by onBannerClick: vrUrl for VR items, videoUrl passed
     * on to the photo screen.
     */
    private String vrUrl;
    private String videoUrl;
    /**
     * count is the banner item total shown as "n/count" in the page indicator. page is the 1-based
     * page of the recommended list; load-more increments it and a failed page rolls it back.
     */
    private int count = 0, page = 1;

    /**
     * The last firstVisibleItem seen by the scroll listener. Starting at -1 makes the very first
     * onScroll call count as a change.
     */
    private int visibleItem = -1;

    /**
     * Backs the advertising banner; its click callback indexes this list by position, so it must
     * match the images handed to the banner.
     */
    private List<AdvsBean> advsList = new ArrayList<>();
    /**
     * Accumulates recommended houses across pages. Page 1 clears it, and onItemClick indexes it
     * after removing the header offset.
     */
    private List<NewHouseListRes.QueryBean> housList = new ArrayList<>();
    /**
     * Banner media in display order: the VR item, then the video item, then photos. Banner clicks,
     * page changes and the VR/video/photo tabs all index it by position.
     */
    private List<NewHouseDetailsRes.QueryBean.RoomImgsBean> imgList = new ArrayList<>();
    /**
     * 新房列表
     */
    private NewHouseListAdapter adapter;
    /**
     * Recreated on every successful load that has floor plans, and wired to this activity through
     * NewHouseHxListener.
     */
    private NewHouseHxAdapter hxAdapter;
    /**
     * Created once in initContentView. getData hands it gwList, and it calls back onGwListClick
     * with a type and a row position.
     */
    private SecGwAdapter gwAdapter;

    /**
     * 分享
     */
    private UMShareListener mShareListener;
    /**
     * Built once in initContentView, so it stays null until the first load. That is why
     * onConfigurationChanged checks it before closing the share board.
     */
    private ShareAction mShareAction;

    /**
     * Only the requests start here. The content views are inflated later, when the details reply
     * arrives, so no view field may be touched at this point.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        setTitleText("新房详细");
        contentStub = findViewById(R.id.house_details_content_view);


        // The id is read exactly as goThis stores it, under "houseId".
        homeId = getIntent().getStringExtra("houseId");

        // The details request and the watch-count report are independent. The count report has no
        // callback, so its outcome never affects the screen.
        getData(homeId);
        getRoomWatchNumber(homeId);
    }

    @Override
    public void onClick(View v) {
        // Most branches read res and the header views. Their listeners are only attached in
        // initContentView, after the first reply, so these clicks cannot arrive earlier.
        switch (v.getId()) {
            //标题返回
            case R.id.house_title_left:
                finish();
                break;
            //标题分享
            case R.id.house_title_share:
                // Opens the share board built in initContentView, centred and with circular item
                // backgrounds. The platform choice is then handled by the ShareBoardlistener set
                // there.
                ShareBoardConfig sonfig = new ShareBoardConfig();
                sonfig.setShareboardPostion(ShareBoardConfig.SHAREBOARD_POSITION_CENTER);
                sonfig.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_CIRCULAR);
                mShareAction.open(sonfig);
                break;

            //底部聊房淘
            case R.id.house_lft:
                // Logs an analytics event tagged with the stored user phone, or with
                // MyConstant.SHARE_SDK_CUSTOM_VALUE when no phone is stored. This happens before
                // the login check, so logged-out taps are counted too.
                MobclickAgent.onEvent(getApplicationContext(), "xinfang_im", SharedPreferencesUtil.getPrefString("com.daldavia.burningrate.USER_TEL", MyConstant.SHARE_SDK_CUSTOM_VALUE));
                // A logged-out user is sent to the login screen. For a logged-in user the contact
                // is resolved, checked, recorded and then the chat is opened.
                if (MyTools.isLogin()) {
                    String from = "";
                    String fromName = "";
                    // Contact choice: the first shown agent's mobile and name, or the project's
                    // member phone and name when there are no agents.
                    if (CollectionUtils.isEmpty(gwList)) {
                        from = res.getQuery().getMemberTel();
                        fromName = res.getQuery().getMemberName();
                    } else {
                        from = gwList.get(0).getMobile();
                        fromName = gwList.get(0).getName();
                    }
                    if (TextUtils.isEmpty(from)) {
                        showToast("对方不在线,请拨打售楼处电话");
                    } else {
                        // Chatting with yourself is refused by comparing against the logged-in
                        // user's stored phone. The empty default means an empty stored phone
                        // matches nothing here, because empty contacts were already stopped above.
                        if (TextUtils.equals(from, SharedPreferencesUtil.getPrefString("com.daldavia.burningrate.USER_TEL", ""))) {

                            showToast("该楼盘联系人是您自己!");
                            return;
                        } else if (res != null && res.getQuery() != null) {
                            lftList(from, homeId);
                            goChat(from, fromName, "");
                        }
                    }

                } else {
                    startActivity(new Intent(NewHouseDetailsActivity.this, AccountLoginActivity.class));
                }
                break;

            //详情里面Tag
            case R.id.secondary_vp_hint_vr:
                // The VR item is inserted first in imgList whenever the project has VR, so this
                // tab jumps to page 0. The highlight moves only when there is at least one item.
                if (imgList.size() > 0) {
                    bannerVp.setCurrentItem(0);
                    vrTv.setBackgroundResource(R.drawable.bg_room_price_hint_item);
                    videoTv.setBackgroundResource(0);
                    pictureTv.setBackgroundResource(0);
                    vrTv.setTextColor(Color.WHITE);
                    videoTv.setTextColor(Color.BLACK);
                    pictureTv.setTextColor(Color.BLACK);
                }
                break;
            case R.id.secondary_vp_hint_video:

                // Video sits at index 0 when there is no VR item and at index 1 when there is. The
                // two checks use the VR tab's visibility to choose the page. Example: VR and video
                // both present gives imgList [VR, video, photos...], so page 1 is shown.
                if (imgList.size() >= 1) {
                    if (vrTv.getVisibility() == View.GONE) {
                        bannerVp.setCurrentItem(0);

                        videoTv.setBackgroundResource(R.drawable.bg_room_price_hint_item);
                        vrTv.setBackgroundResource(0);
                        pictureTv.setBackgroundResource(0);
                        videoTv.setTextColor(Color.WHITE);
                        pictureTv.setTextColor(Color.BLACK);
                        vrTv.setTextColor(Color.BLACK);

                    }
                }
                // This second check handles the VR-visible case and needs at least two items,
                // because the video is then the second entry.
                if (imgList.size() > 1) {
                    if (vrTv.getVisibility() == View.VISIBLE) {
                        bannerVp.setCurrentItem(1);
                        videoTv.setBackgroundResource(R.drawable.bg_room_price_hint_item);
                        vrTv.setBackgroundResource(0);
                        pictureTv.setBackgroundResource(0);
                        videoTv.setTextColor(Color.WHITE);
                        pictureTv.setTextColor(Color.BLACK);
                        vrTv.setTextColor(Color.BLACK);
                    }
                }
                break;
            // The first photo's index equals the number of VR and video items ahead of it: 2 when
            // both tabs are visible, 1 when only one is. When neither tab is visible no page
            // change is made.
            case R.id.secondary_vp_hint_tp:
                if (imgList.size() > 2 && vrTv.getVisibility() == View.VISIBLE && videoTv.getVisibility() == View.VISIBLE) {
                    bannerVp.setCurrentItem(2);
                } else if (imgList.size() >= 2 && vrTv.getVisibility() == View.VISIBLE && videoTv.getVisibility() == View.GONE) {
                    bannerVp.setCurrentItem(1);
                } else if (imgList.size() >= 2 && vrTv.getVisibility() == View.GONE && videoTv.getVisibility() == View.VISIBLE) {
                    bannerVp.setCurrentItem(1);
                }
                // The photo tab is highlighted even when no page change happened above.
                videoTv.setBackgroundResource(0);
                vrTv.setBackgroundResource(0);
                pictureTv.setBackgroundResource(R.drawable.bg_room_price_hint_item);

                pictureTv.setTextColor(Color.WHITE);
                videoTv.setTextColor(Color.BLACK);
                vrTv.setTextColor(Color.BLACK);

                break;

            //点击置业顾问更多
            case R.id.new_house_gw_more:
                // Passes the full agent list from the reply, not only the three shown, as JSON. It
                // also passes a CustomMessage card describing this project, so the list screen can
                // open chats tied to the house.
                if (res != null
                        && res.getData() != null
                        && CollectionUtils.isNotEmpty(res.getData().getRoomAgentsBeans())) {

                    // The JSON is built with the shared HTTPUtils Gson, the same instance used to
                    // parse replies here.
                    String json = HTTPUtils.getGson().toJson(res.getData().getRoomAgentsBeans());
                    Intent intent = new Intent(this, GwListActivity.class);
                    CustomMessage customMessage;
                    if (res != null) {
                        customMessage = new CustomMessage();
                        customMessage.setHouseId(homeId);
                        customMessage.setShowPicStr(res.getQuery().getRoomImg());
                        // The unit price is formatted to two decimals under the Chinese locale,
                        // e.g. 15800.5 becomes "15800.50". A zero or negative price leaves the
                        // label empty.
                        String s = res.getQuery().getRoomMPrice() > 0 ? String.format(Locale.CHINA, "%.2f", res.getQuery().getRoomMPrice()) : "";
                        customMessage.setPriceLabelStr(s);
                        customMessage.setTitleLabelStr(res.getQuery().getRoomTitle());
                        customMessage.setTypeHouse("1");
                        customMessage.setTagLabelStr("新房");
                        intent.putExtra("bean", customMessage);
                    }
                    intent.putExtra("list", json);
                    intent.putExtra("isNewHouse", true);
                    startActivity(intent);

                }
                break;

            //点击  小区更多 周边出售房屋
            case R.id.house_details_sec_more:
                // Opens the all-rooms list in mode "6" around the current project. The coordinates
                // are sent as strings, unlike the double extras used for navigation.
                Intent intent = new Intent(this, AllRoomListActivity.class);
                intent.putExtra("flag", "6");
                intent.putExtra("latitude", String.valueOf(latitude));
                intent.putExtra("longitude", String.valueOf(longitude));
                startActivity(intent);

                break;

            //下部按钮点击
            case R.id.house_call_phone:
                // Dials the project's member phone. Without a reply or a number, an apology toast
                // is shown instead.
                if (res == null || TextUtils.isEmpty(res.getQuery().getMemberTel())) {
                    showToast("暂且无法联系，非常抱歉~");
                    return;
                }

                // "转" separates an extension. It is replaced with a comma, the dial-string pause
                // character, so "4001234转567" is passed as "4001234,567".
                if (res.getQuery().getMemberTel().contains("转")) {
                    MyTools.callPhone(this, res.getQuery().getMemberTel().replace("转", ","));
                } else {
                    MyTools.callPhone(this, res.getQuery().getMemberTel());
                }
                break;

            // Same dialing rules as the bottom call button, but it also records an analytics event
            // with the stored phone or the SDK constant.
            case R.id.house_details_call_slc:
                MobclickAgent.onEvent(getApplicationContext(), "xinfang_tel", SharedPreferencesUtil.getPrefString("com.daldavia.burningrate.USER_TEL", MyConstant.SHARE_SDK_CUSTOM_VALUE));
                if (res == null || TextUtils.isEmpty(res.getQuery().getMemberTel())) {
                    showToast("暂且无法联系，非常抱歉~");
                    return;
                }

                if (res.getQuery().getMemberTel().contains("转")) {
                    MyTools.callPhone(this, res.getQuery().getMemberTel().replace("转", ","));
                } else {
                    MyTools.callPhone(this, res.getQuery().getMemberTel());
                }
                break;

            //点击基本信息更多，查看全部参数
            case R.id.house_details_more_tv:
                // Hands the whole query object to the full-parameters screen under "bean".
                startActivity(new Intent(NewHouseDetailsActivity.this,NewHouseMessageActivity.class).putExtra("bean",res.getQuery()));
                break;

            // Both the consultant name and avatar open a chat. The contact rules match the bottom
            // chat button, but each failed check returns early instead of nesting.
            case R.id.house_details_server_tv:
            case R.id.house_details_server_iv:
                //咨询
                MobclickAgent.onEvent(getApplicationContext(), "xinfang_im", SharedPreferencesUtil.getPrefString("com.daldavia.burningrate.USER_TEL", MyConstant.SHARE_SDK_CUSTOM_VALUE));
                // Logged-out users go to login before any contact lookup, so res is not read in
                // that case.
                if (!MyTools.isLogin()) {
                    startActivity(new Intent(this, AccountLoginActivity.class));
                    return;
                }
                String phone;
                String memberName;
                if (CollectionUtils.isEmpty(gwList)) {
                    phone = res.getQuery().getMemberTel();
                    memberName = res.getQuery().getMemberName();
                } else {
                    phone = gwList.get(0).getMobile();
                    memberName = gwList.get(0).getName();
                }

                if (TextUtils.isEmpty(phone)) {
                    showToast("对方不在线,请拨打售楼处电话");
                    return;
                }
                if (TextUtils.equals(phone, SharedPreferencesUtil.getPrefString("com.daldavia.burningrate.USER_TEL", ""))) {
                    showToast("该楼盘联系人是您自己!");
                    return;
                }
                // Reached only after res.getQuery() was already used above for an empty agent
                // list; this guard covers the agent path before the house card is built.
                if (res == null || res.getQuery() == null)
                    return;

                lftList(phone, homeId);
                goChat(phone, memberName, "");

                break;

            // Navigation receives the coordinates as doubles, taken from the fields that
            // chooseMyLocation last set.
            case R.id.house_details_address_iv:
                startActivity(new Intent(this, NavigationActivity.class).
                        putExtra("latitude", latitude).putExtra("longitude", longitude));

                break;

            //点击出现周边
            case R.id.house_map_view_bg:
                // The surroundings screen is centred on the same current coordinates.
                SurroundingActivity.goThis(this, latitude, longitude);
                break;
        }
    }

    /**
     * 分享回调
     */

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The share SDK must receive results from the external platform apps, so every activity
        // result is forwarded to it after the default handling.
        super.onActivityResult(requestCode, resultCode, data);
        // UMShareAPI.get(this) returns the share SDK instance for this activity, which is released
        // again in onDestroy.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // An open share board is dismissed on rotation or any other configuration change.
        if (mShareAction != null) {
            mShareAction.close();
        }
    }

    @Override
    public void onBannerClick(int position) {
        // position indexes imgList, the same list bannerAdapter was given. VR items (flag 3) open
        // vrUrl in a web screen only when it is set. Every other item opens the photo screen with
        // the whole query and videoUrl.
        if (imgList.get(position).getFileFlag() == 3) {
            if (!TextUtils.isEmpty(vrUrl)) {
                AgreementActivity.goThisGG(this, "VR详情", vrUrl);
            }
        } else {
            // Video items (flag 1) also land here, so playback is left to the photo screen through
            // the videoUrl extra.
            startActivity(new Intent(NewHouseDetailsActivity.this, NewHousePhotoActivity.class).putExtra("bean", res.getQuery()).putExtra("videoUrl", videoUrl));
        }
    }


    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The next page is requested directly; on failure getNewHouseList steps page back so a
        // later load-more retries the same page.
        page++;
        getNewHouseList();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A pull to refresh reloads everything. Because page is reset to 1 first, the
        // getNewHouseList call made by getData clears housList before adding.
        page = 1;
        getData(homeId);
    }

    /**
     * 点击item
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // ListView positions count the header as position 0, so each row is shifted down by one to
        // index housList, for example position 3 is housList index 2. A tap on the header does
        // nothing.
        if (position > 0) {
            position--;
        } else {
            return;
        }
        goThis(this, String.valueOf(housList.get(position).getId()));
    }

    /**
     * 户型大图点击
     */
    @Override
    public void hxClick(String url) {
        // The single floor-plan URL is wrapped in a one-item list and opened at index 0.
        // hxRecyclerView serves as the anchor view for the browser's open animation.
        List<String> strings = new ArrayList<String>();
        strings.add(url);
        MNImageBrowser.with(this)
                .setCurrentPosition(0)
                .setImageEngine(new GlideImageEngine())
                .setImageList(strings)
                .setActivityOpenAnime(R.anim.mn_browser_enter_anim)
                .setActivityExitAnime(R.anim.mn_browser_exit_anim)
                .show(hxRecyclerView);
    }

    @Override
    public void onGwListClick(int type, int position) {
        //咨询置业顾问
        if (MyTools.isLogin()) {
            // position comes from gwAdapter and indexes gwList, which holds at most three agents.
            SecDetailsRes.QueryBean.RoomAgentsBean bean = gwList.get(position);
            //打电话
            if (type == 1) {
                // Type 1 calls through a privacy number looked up on the server, not the agent's
                // raw mobile.
                getPhoneNumberFromPhone(bean.getMobile());
            } else if (type == 2) {

                // Type 2 opens a chat. It needs both a non-empty mobile and a positive member id,
                // so an agent without an account gets an offline toast.
                int memberId = bean.getMemberId();
                String mobile = bean.getMobile();
                if (TextUtils.isEmpty(mobile) || memberId <= 0) {
                    showToast("对方不在线，请拨打电话");
                    return;
                } else {
                    if (TextUtils.equals(mobile, SharedPreferencesUtil.getPrefString("com.daldavia.burningrate.USER_TEL", ""))) {
                        showToast("是您自己!");
                        return;
                    }
                    lftList(mobile, homeId);
                    goChat(mobile, bean.getName(), "");
                }
            }
        } else {
            startActivity(new Intent(this, AccountLoginActivity.class));
        }
    }

    /**
     * 聊天
     *
     * @param phone      对方手机号
     * @param s          对方名称
     * @param customType 预设消息
     */


    private void goChat(String phone, String s, String customType) {
        // With a reply, opens a chat tied to a house card with the same fields as the agent-list
        // card. customType is passed on as the preset message, and an empty name falls back to
        // "置业顾问". Without a reply, a plain chat opens with an empty-name fallback.
        if (res != null) {
            CustomMessage customMessage = new CustomMessage();
            customMessage.setHouseId(homeId);
            customMessage.setShowPicStr(res.getQuery().getRoomImg());
            String price = res.getQuery().getRoomMPrice() > 0 ? String.format(Locale.CHINA, "%.2f", res.getQuery().getRoomMPrice()) : "";
            customMessage.setPriceLabelStr(price);
            customMessage.setTitleLabelStr(res.getQuery().getRoomTitle());
            customMessage.setTypeHouse("1");
            customMessage.setTagLabelStr("新房");
            // The card's price, title and image come from res.getQuery(), so a reply whose query
            // is null fails at the lines above.
            ChatActivity.startC2CChatBandHouseDetails(this, phone, TextUtils.isEmpty(s) ? "置业顾问" : s, customMessage, customType);

        } else {
            // This path sends no house card and no preset message.
            ChatActivity.startC2CChat(this, phone, TextUtils.isEmpty(s) ? "" : s);

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // baiduMap exists only after initContentView, so a screen closed before the first reply
        // skips turning off the location layer.
        if (baiduMap != null) {
            baiduMap.setMyLocationEnabled(false);
        }
        // Frees the share SDK resources held for this activity, pairing with the forwarding in
        // onActivityResult.
        UMShareAPI.get(this).release();
    }

    @Override
    public void onNoDataViewClick() {
        // Both the no-data and the no-network placeholders retry the same details request.
        getData(homeId);
    }

    @Override
    public void onNoNetworkViewClick() {
        getData(homeId);
    }

    /**
     * 获取打电话号码
     */

    private void getPhoneNumber(String id) {
        // The request is made only inside the 7:00–22:00 window, as checked by DateTools. Outside
        // it a hint dialog explains the calling hours.
        if (DateTools.isTimeRange("7:00", "22:00")) {
            HashMap<String, String> map = new HashMap<>();
            map.put("flag", "3");
            map.put("id", id);
            LoadingDialogUtils.getInstance().startLoadingDialog(this);
            // The server's query field carries the number to dial, and "转" is again turned into
            // the comma pause before MyTools.callPhone. An empty query dials nothing. A flag other
            // than 1 shows the raw result text as a toast.
            HTTPUtils.getInstance().get(this, MyUrl.PERSONAL_CALL, map, new HTTPUtils.MyHttpCallback() {
                @Override
                public void onSuccessful(int flag, String result) {
                    LoadingDialogUtils.getInstance().dismissLoadingDialog();
                    if (flag == 1) {
                        BaseRes baseRes = HTTPUtils.getGson().fromJson(result, BaseRes.class);

                        // The loading dialog is dismissed before parsing, so it closes whether or
                        // not a number came back.
                        if (!TextUtils.isEmpty(baseRes.getQuery())) {
                            if (baseRes.getQuery().contains("转")) {
                                String replace = baseRes.getQuery().replace("转", ",");
                                MyTools.callPhone(NewHouseDetailsActivity.this, replace);
                            } else {

                                MyTools.callPhone(NewHouseDetailsActivity.this, baseRes.getQuery());
                            }
                        }

                    } else {
                        showToast(result);
                    }
                }

                @Override
                public void onError(int flag, String error) {
                    LoadingDialogUtils.getInstance().dismissLoadingDialog();
                    showToast(error);
                }


            });
        } else {
            // The confirm action is empty: the dialog only informs.
            HintDialog dialog = new HintDialog(this, new HintDialog.DialogBtnClickListener() {
                @Override
                public void confirmClick() {

                }
            });
            dialog.show();
            // The cancel button is hidden after show, so the dialog offers a single button.
            dialog.hiddenCancelTv();
            dialog.setHintText("请在7:00-22:00内拨打隐私电话");
        }

    }

    private void initContentView() {
        // Runs on every successful getData but inflates and wires views only the first time. Later
        // calls return at once, and the header views keep their earlier listeners.
        if (contentView == null) {
            contentView = contentStub.inflate();

            // The list and refresh layout live in the inflated stub content, so these lookups only
            // work after inflate.
            ListView listView = findViewById(R.id.house_details_lv);

            refreshLayout = findViewById(R.id.house_details_refresh);


            // The header is inflated without a parent and added to the list, so it becomes
            // position 0. onItemClick skips that position for this reason.
            View headerView = LayoutInflater.from(this).inflate(R.layout.view_new_house_details_top, null);
            listView.setAdapter(adapter = new NewHouseListAdapter(this));
            listView.addHeaderView(headerView);
            refreshLayout.setOnRefreshLoadMoreListener(this);
            // When the header becomes the first visible row again, mMapView.onResume is called, so
            // the map inside the header resumes after scrolling back to the top. Only a change of
            // firstVisibleItem triggers this, not every scroll frame.
            listView.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {

                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    // Example: scrolling down changes firstVisibleItem from 0 to 1, which only
                    // updates visibleItem. Scrolling back to 0 calls onResume once.
                    if (visibleItem != firstVisibleItem) {
                        visibleItem = firstVisibleItem;
                        if (visibleItem == 0) {
                            //显示位置
                            if (mMapView != null)
                                mMapView.onResume();
                        }
                    }
                }
            });
            listView.setOnItemClickListener(this);


            // These views belong to the header, so they are looked up on headerView rather than on
            // the activity.
            textView = headerView.findViewById(R.id.new_house_hx_hint);
            cjwtLayout = headerView.findViewById(R.id.new_house_details_flexbox_layout);
            cjwtParent = headerView.findViewById(R.id.new_house_details_cjwt_parent);
            hxRecyclerView = headerView.findViewById(R.id.new_house_hx_rv);
            lpdtParent = headerView.findViewById(R.id.new_house_details_lpdt_parent);
            lpdtTv = headerView.findViewById(R.id.new_house_details_lpdt_tv);
            /**新房详情顶部数据*/
            bannerVp = headerView.findViewById(R.id.house_details_banner);
            bannerDefaultIv = headerView.findViewById(R.id.house_details_banner_default_iv);
            mMapView = headerView.findViewById(R.id.house_map_view);
            vpPagerTv = headerView.findViewById(R.id.house_details_vp_hint_page);
            vrTv = headerView.findViewById(R.id.secondary_vp_hint_vr);
            videoTv = headerView.findViewById(R.id.secondary_vp_hint_video);
            pictureTv = headerView.findViewById(R.id.secondary_vp_hint_tp);
            houseNameTv = headerView.findViewById(R.id.house_details_name);
            houseAddressTv = headerView.findViewById(R.id.house_details_address_value);
            housePriceTv = headerView.findViewById(R.id.house_details_price);
            hintTv2 = headerView.findViewById(R.id.house_details_zz_hint2);
            houseAroundPriceTv = headerView.findViewById(R.id.house_details_around_price);
            houseTagParent = headerView.findViewById(R.id.house_details_tag_ll);
            houseOpenTimeTv = headerView.findViewById(R.id.house_details_fp_value);
            houseAreaTv = headerView.findViewById(R.id.house_details_jm_value);
            houseRoomsTv = headerView.findViewById(R.id.house_details_hx_value);
            houseLookTv = headerView.findViewById(R.id.house_details_look_tv);
            /**更多信息**/
            fyjjTv = headerView.findViewById(R.id.house_fyjj_value);
            fytjKeyTv = headerView.findViewById(R.id.house_fyjj_key);
            topSecParent = headerView.findViewById(R.id.house_details_sec_parent);
            topSecLv = headerView.findViewById(R.id.house_details_top_lv);
            gwHintTv = headerView.findViewById(R.id.new_house_gw_tv);
            gwMoreTv = headerView.findViewById(R.id.new_house_gw_more);
            gwLv = headerView.findViewById(R.id.new_house_gw_lv);
            advertisingBanner = headerView.findViewById(R.id.new_house_details_advertising);
            headerView.findViewById(R.id.house_details_sec_more).setOnClickListener(this);
            headerView.findViewById(R.id.house_details_call_slc).setOnClickListener(this);
            // The consultant name and avatar sit outside the header in the activity layout, so
            // these lookups use the activity's findViewById.
            serverNameTv = findViewById(R.id.house_details_server_tv);
            serverIv = findViewById(R.id.house_details_server_iv);

            // The media tabs, the more link and the consultant views route to onClick. The
            // bottom-bar and title buttons follow.
            vrTv.setOnClickListener(this);
            videoTv.setOnClickListener(this);
            gwMoreTv.setOnClickListener(this);
            pictureTv.setOnClickListener(this);
            serverIv.setOnClickListener(this);
            serverNameTv.setOnClickListener(this);


            // These ids are searched on the activity, whose tree now includes the stub content, so
            // they need the inflate above to have happened.
            findViewById(R.id.house_lft).setOnClickListener(this);
            findViewById(R.id.house_call_phone).setOnClickListener(this);
            findViewById(R.id.house_title_left).setOnClickListener(this);
            findViewById(R.id.house_title_share).setOnClickListener(this);
            findViewById(R.id.house_map_view_bg).setOnClickListener(this);

            findViewById(R.id.house_details_more_tv).setOnClickListener(this);
            findViewById(R.id.house_details_server_iv).setOnClickListener(this);
            findViewById(R.id.house_details_address_iv).setOnClickListener(this);

            /**置业顾问**/
            gwLv.setAdapter(gwAdapter = new SecGwAdapter(this, this));

            /**周边房屋信息**/
            mMapView.showZoomControls(false);
            // Removes children of the map view by index. After the first removal the later
            // children shift down one, so index 2 here refers to the child that was originally at
            // index 3.
            mMapView.removeViewAt(1);
            mMapView.removeViewAt(2);

            // The location layer is switched on here and off again in onDestroy.
            baiduMap = mMapView.getMap();
            // 开启定位图层
            baiduMap.setMyLocationEnabled(true);
            // With the compass and every gesture disabled, the header map cannot be panned or
            // zoomed by the user and only shows the position set in chooseMyLocation.
            final UiSettings uiSettings = mMapView.getMap().getUiSettings();
            uiSettings.setCompassEnabled(false);
            uiSettings.setAllGesturesEnabled(false);   //禁止手势

            // The adapter calls back onBannerClick, and imgList is handed to it in getData after
            // each load.
            bannerAdapter = new NewHouseBannerAdapter(this, this);
            bannerVp.setAdapter(bannerAdapter);

            // Keeps the page indicator and the highlighted tab in step with swipes, not only with
            // tab clicks.
            bannerVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // Example: selecting page index 2 of 5 items shows "3/5". count is refreshed
                    // in getData before the adapter gets the new list.
                    String text = (position + 1) + "/" + count;
                    vpPagerTv.setText(text);

                    //判断选择的标签
                    if (imgList.size() > position) {
                        if (imgList.get(position).getFileFlag() == 1) {
                            videoTv.setBackgroundResource(R.drawable.bg_room_price_hint_item);
                            pictureTv.setBackgroundResource(0);
                            vrTv.setBackgroundResource(0);
                            videoTv.setTextColor(Color.WHITE);
                            pictureTv.setTextColor(Color.BLACK);
                            vrTv.setTextColor(Color.BLACK);
                        } else if (imgList.get(position).getFileFlag() == 3) {
                            vrTv.setBackgroundResource(R.drawable.bg_room_price_hint_item);
                            videoTv.setBackgroundResource(0);
                            pictureTv.setBackgroundResource(0);
                            vrTv.setTextColor(Color.WHITE);
                            videoTv.setTextColor(Color.BLACK);
                            pictureTv.setTextColor(Color.BLACK);
                        } else {
                            videoTv.setBackgroundResource(0);
                            vrTv.setBackgroundResource(0);
                            pictureTv.setBackgroundResource(R.drawable.bg_room_price_hint_item);
                            pictureTv.setTextColor(Color.WHITE);
                            videoTv.setTextColor(Color.BLACK);
                            vrTv.setTextColor(Color.BLACK);
                        }
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });


            // The share result listener comes from the rental details screen, so both screens
            // report share outcomes the same way.
            mShareListener = new CustomShareListener(this);
            //分享功能初始化
            mShareAction = new ShareAction(this);

            // The platforms offered depend on the installed clients: QQ and WeChat both give five
            // entries, only QQ gives SINA, QQ and QZONE, and only WeChat gives SINA, WEIXIN and
            // WEIXIN_CIRCLE. SINA is offered in every case.
            if (MyTools.isQQClientAvailable(this) && MyTools.isWeixinAvilible(this)) {
                mShareAction.setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE);
            } else if (MyTools.isQQClientAvailable(this)) {
                mShareAction.setDisplayList(SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE);
            } else if (MyTools.isWeixinAvilible(this)) {
                mShareAction.setDisplayList(SHARE_MEDIA.SINA, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE);
            } else {
                mShareAction.setDisplayList(SHARE_MEDIA.SINA);
            }
            // Nothing is shared until a reply with a query has arrived. WEIXIN goes through the
            // mini-program path in shardWeiXin, and every other platform shares a web link.
            mShareAction.setShareboardclickCallback(new ShareBoardlistener() {
                @Override
                public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                    // An empty share URL falls back to MyConstant.SHARE_DEFAULT_URL, and the title
                    // is the project title with a "(线上售楼处)" prefix.
                    if (res != null && res.getQuery() != null) {
                        String url;
                        if (TextUtils.isEmpty(res.getQuery().getShareUrl())) {
                            url = MyConstant.SHARE_DEFAULT_URL;
                        } else {
                            url = res.getQuery().getShareUrl();
                        }
                        String title = "(线上售楼处)" + res.getQuery().getRoomTitle();
                        // A logged-in user first reloads the profile so the share can carry the
                        // sharer's details. The employee flag "1" decides whether they are
                        // attached; otherwise an anonymous share is sent.
                        if (share_media == SHARE_MEDIA.WEIXIN) {
                            if (MyTools.isLogin()) {
                                getUserInfo(TextUtils.equals("1", res.getQuery().getEmployee()));
                            } else {
                                shardWeiXin("", "", "");

                            }
                        } else {
                            // The web share uses the launcher icon as thumbnail and a fixed
                            // description, and reports its outcome to mShareListener.
                            UMWeb web = new UMWeb(url);
                            web.setTitle(title);
                            web.setDescription("买卖双方直接对话\n没有中介费");

                            web.setThumb(new UMImage(NewHouseDetailsActivity.this, R.mipmap.ic_launcher));  //缩略图
                            new ShareAction(NewHouseDetailsActivity.this).withMedia(web).setPlatform(share_media).setCallback(mShareListener).share();
                        }
                    }
                }
            });

            //广告栏
            //设置banner样式
            advertisingBanner.setBannerStyle(0);
            //设置图片加载器
            advertisingBanner.setImageLoader(new AdvsGlideImageLoader());
            //设置banner动画效果
            advertisingBanner.setBannerAnimation(Transformer.Default);

            //设置自动轮播
            advertisingBanner.isAutoPlay(true);
            // position indexes advsList, which getData fills from the same list handed to
            // setImages. An ad with an empty link does nothing on tap.
            advertisingBanner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    AdvsBean advsBean = advsList.get(position);
                    if (!TextUtils.isEmpty(advsBean.getHrefLink())) {
                        AgreementActivity.goThisGG(NewHouseDetailsActivity.this, "", advsBean.getHrefLink());
                    }
                }
            });
        }
    }

    /**
     * 设置地图位置
     *
     * @param latitude  纬度
     * @param longitude 经度
     * @param roomTitle 标题
     */

    //设置我们自己的要定位的位置
    private void chooseMyLocation(double latitude, double longitude, String roomTitle) {
        // The fields are updated first, so the follow-up nearby-listing request and later
        // navigation taps use the project's coordinates. In getData, empty coordinates arrive here
        // as 0.
        this.latitude = latitude;
        this.longitude = longitude;

        // The marker and the info window share this one point, and the camera is also centred on
        // it.
        LatLng llA = new LatLng(latitude, longitude);

        BitmapDescriptor descriptor = BitmapDescriptorFactory.fromResource(R.mipmap.ic_pin_red);
        //地图标点情况
        OverlayOptions oA = new MarkerOptions().icon(descriptor).position(llA);
        baiduMap.addOverlay(oA); // 在图上添加A标
        // The info window is shifted up by the pin bitmap's height so the title label sits above
        // the pin. For example, a 60-px tall pin gives y = -60.
        int y = -(descriptor).getBitmap().getHeight();
        // 创建InfoWindow展示的view

        Button button = new Button(getApplicationContext());
        button.setBackgroundResource(R.drawable.popup);
        button.setText(roomTitle);
        button.setTextColor(Color.BLACK);
        // 创建InfoWindow
        InfoWindow mInfoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(button), llA, y, null);
        // 显示InfoWindow
        baiduMap.showInfoWindow(mInfoWindow);


        // Animates the camera to the project at zoom level 14. The marker bitmap is recycled
        // afterwards, once both the overlay and the offset have used it.
        MapStatus.Builder statusBuilder = new MapStatus.Builder();
        statusBuilder.target(llA).zoom(14);
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(statusBuilder.build()));


        // 回收图标资源
        descriptor.recycle();
    }

    /**
     * 看房
     *
     * @param phone1  来至
     * @param houseId id
     */
    private void lftList(String phone1, String houseId) {
        // Records a conversation between the other party (user1) and the logged-in user (user2)
        // for this house, with house_type "1". It is posted with a null callback, so its outcome
        // is ignored and the chat opens regardless.
        HashMap<String, String> param = new HashMap<>();
        param.put("user1", phone1);
        param.put("user2", SharedPreferencesUtil.getPrefString("com.daldavia.burningrate.USER_TEL", ""));
        param.put("house_id", houseId);
        param.put("house_type", "1");
        // Every chat entry point here calls this just before goChat.
        HTTPUtils.getInstance().post(this, param, MyUrl.HOUSE_LFT_LIST, null);
    }

    /**
     * 打电话
     */
    private void getPhoneNumberFromPhone(String mobile) {
        // A missing or badly formed mobile is rejected locally before any request is made.
        if (TextUtils.isEmpty(mobile) || !MyTools.isPhoneNumber(mobile)) {
            showToast("对方账号异常，请稍后再拨!");
            return;
        }
        // Asks the server for a privacy number for this mobile, using flag "13".
        HashMap<String, String> param = new HashMap<>();
        param.put("mobile", mobile);
        param.put("flag", "13");
        LoadingDialogUtils.getInstance().startLoadingDialog(this);
        // On success a dialog shows the returned number and dials it only on confirm. Any other
        // flag or an error shows the message text as a toast.
        HTTPUtils.getInstance().get(this, MyUrl.CALL_MOBILE, param, new HTTPUtils.MyHttpCallback() {
            @Override
            public void onSuccessful(int flag, String result) {
                LoadingDialogUtils.getInstance().dismissLoadingDialog();
                if (flag == 1) {
                    // This local res is the parsed BaseRes and hides the activity's res field
                    // inside the callback, so confirmClick dials the returned number.
                    BaseRes res = HTTPUtils.getGson().fromJson(result, BaseRes.class);
                    if (!TextUtils.isEmpty(res.getQuery())) {
                        CallPhoneDialog dialog = new CallPhoneDialog(NewHouseDetailsActivity.this, new CallPhoneDialog.DialogBtnClickListener() {
                            @Override
                            public void confirmClick() {
                                MyTools.callPhone(NewHouseDetailsActivity.this, res.getQuery());
                            }
                        });
                        dialog.show();
                        dialog.setHintText("隐私号码拨打，5分钟内有效 \n请说明是在本平台上看到的");
                        dialog.setPhoneText(res.getQuery());
                    }
                } else {
                    showToast(result);
                }
            }

            @Override
            public void onError(int flag, String error) {
                LoadingDialogUtils.getInstance().dismissLoadingDialog();
                showToast(error);
            }
        });
    }

    /**
     * 获取数据
     */
    private void getData(String id) {
        // Without a network the no-network view is shown and any pull-to-refresh spinner is
        // stopped. No request is made.
        if (!MyTools.isNetworkConnected(this)) {
            showNoNetworkView();
            if (refreshLayout != null) {
                refreshLayout.finishRefresh();
            }
            return;
        }

        // Only the project id is sent.
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        // The loading dialog is dismissed first in both callbacks, before any other handling.
        LoadingDialogUtils.getInstance().startLoadingDialog(this);
        HTTPUtils.getInstance().get(this, MyUrl.NEW_HOUSE_DETAILS, map, new HTTPUtils.MyHttpCallback() {
            @Override
            public void onSuccessful(int flag, String result) {
                LoadingDialogUtils.getInstance().dismissLoadingDialog();
                if (flag == 1) {

                    // Order matters here. The reply is stored before initContentView, and the
                    // views must exist before any header field below is set. getNewHouseList
                    // starts here so the list body loads with the header.
                    res = HTTPUtils.getGson().fromJson(result, NewHouseDetailsRes.class);
                    initContentView();
                    hintNoDataAndNoNetwork();
                    getNewHouseList();

                    /**楼盘详细**/
                    houseNameTv.setText(res.getQuery().getRoomTitle());

                    houseAddressTv.setText(res.getQuery().getRoomAddres());
                    // Visibility depends on getDisplaySeeNum, while the text comes from
                    // getRoomSeeCount. A non-empty count reads like "浏览120次".
                    houseLookTv.setVisibility(TextUtils.isEmpty(res.getQuery().getDisplaySeeNum()) ? View.GONE : View.VISIBLE);
                    String view = TextUtils.isEmpty(res.getQuery().getRoomSeeCount()) ? "" : "浏览" + res.getQuery().getRoomSeeCount() + "次";
                    houseLookTv.setText(view);

                    // A positive unit price is truncated to an integer and shown in red, e.g.
                    // 15800.6 becomes "15800元/㎡". Otherwise the price description is shown in red,
                    // and with neither, "售价待定" in black.
                    if (res.getQuery().getRoomMPrice() > 0) {
                        housePriceTv.setText((int) res.getQuery().getRoomMPrice() + "元/㎡");
                        housePriceTv.setTextColor(ContextCompat.getColor(NewHouseDetailsActivity.this, R.color.color_dd_red));
                    } else if (!TextUtils.isEmpty(res.getQuery().getRoom_price_description())) {
                        housePriceTv.setText(res.getQuery().getRoom_price_description());
                        housePriceTv.setTextColor(ContextCompat.getColor(NewHouseDetailsActivity.this, R.color.color_dd_red));

                    } else {
                        housePriceTv.setText("售价待定");
                        housePriceTv.setTextColor(ContextCompat.getColor(NewHouseDetailsActivity.this, R.color.black));
                    }

                    // The surrounding-price label and its hint are shown only for a positive
                    // value, truncated the same way.
                    if (res.getQuery().getRoomAroundPrice() > 0) {
                        hintTv2.setVisibility(View.VISIBLE);
                        houseAroundPriceTv.setText((int) res.getQuery().getRoomAroundPrice() + "元/㎡");
                    } else {
                        hintTv2.setVisibility(View.GONE);
                        houseAroundPriceTv.setText("");
                    }

                    // Keeps at most the first 10 characters of the start time.
                    String openTime = TextUtils.isEmpty(res.getQuery().getRoomStartTime()) ? "暂无数据" : res.getQuery().getRoomStartTime().substring(0, Math.min(10, res.getQuery().getRoomStartTime().length()));
                    // The profile label is hidden when the profile text is empty.
                    fytjKeyTv.setVisibility(TextUtils.isEmpty(res.getQuery().getRoomProfile()) ? View.GONE : View.VISIBLE);
                    fyjjTv.setText(TextUtils.isEmpty(res.getQuery().getRoomProfile()) ? "" : res.getQuery().getRoomProfile());
                    houseOpenTimeTv.setText(openTime);
                    houseAreaTv.setText(TextUtils.isEmpty(res.getQuery().getRoom_build_area_range()) ? "暂无数据" : res.getQuery().getRoom_build_area_range());
                    houseRoomsTv.setText(TextUtils.isEmpty(res.getQuery().getRoomLayout()) ? "暂无数据" : res.getQuery().getRoomLayout());


                    // Dimension values are turned into pixels once and shared by the status chip
                    // and every tag chip. The text size is applied in raw pixels.
                    int padding = getResources().getDimensionPixelOffset(R.dimen.dp_3);
                    int margin = getResources().getDimensionPixelOffset(R.dimen.dp_5);
                    int textSize = getResources().getDimensionPixelOffset(R.dimen.dp_11);
                    LinearLayout.LayoutParams tagParams = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
                    );

                    tagParams.leftMargin = margin;
                    tagParams.rightMargin = margin;

                    // Old chips are removed first, so a refresh does not stack a second row of
                    // tags.
                    houseTagParent.removeAllViews();
                    // The tags are a comma-separated string; String.split drops trailing empty
                    // pieces, and the loop below skips inner ones.
                    String[] tag = res.getQuery().getRoomTag().split(",");

                    //创建房屋状态textView
                    TextView tv = new TextView(NewHouseDetailsActivity.this);

                    // The status chip comes first. Status "2" is 在售 on green, "3" is 售罄 in grey on
                    // light grey, and any other value is 待售 on the default "#FD9684".
                    String color = "#FD9684";
                    if (TextUtils.equals("2", res.getQuery().getSaleStatus())) {
                        tv.setText("在售");
                        tv.setTextColor(Color.WHITE);
                        color = "#00E28B";
                    } else if (TextUtils.equals("3", res.getQuery().getSaleStatus())) {
                        tv.setText("售罄");
                        tv.setTextColor(Color.parseColor("#ff8d8d8d"));
                        color = "#e8e8e8";
                    } else {
                        tv.setText("待售");
                        tv.setTextColor(Color.WHITE);
                    }
                    tv.setGravity(Gravity.CENTER);
                    tv.setPadding(margin, padding, margin, padding);
                    tv.setBackgroundColor(Color.parseColor(color));
                    // White text is set again through the colour resource for every status except
                    // sold out, which keeps its grey text.
                    if (!TextUtils.equals("3", res.getQuery().getSaleStatus())) {
                        tv.setTextColor(ContextCompat.getColor(NewHouseDetailsActivity.this, R.color.white));
                    }
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                    tv.setLayoutParams(tagParams);
                    houseTagParent.addView(tv);

                    // Each non-empty tag becomes a grey chip after the status chip, e.g. "a,,b"
                    // gives chips "a" and "b".
                    for (String value : tag) {
                        if (!TextUtils.isEmpty(value)) {
                            TextView textView = new TextView(NewHouseDetailsActivity.this);
                            textView.setText(value);
                            textView.setGravity(Gravity.CENTER);
                            textView.setPadding(margin, padding, margin, padding);
                            textView.setBackgroundColor(Color.parseColor("#ffe8e8e8"));
                            textView.setTextColor(Color.parseColor("#ff8d8d8d"));
                            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                            textView.setLayoutParams(tagParams);
                            houseTagParent.addView(textView);
                        }
                    }


                    /**设置地图**/
                    double latitude, longitude;


                    // An empty coordinate becomes 0. A non-numeric string makes parseDouble throw
                    // NumberFormatException inside this callback.
                    if (TextUtils.isEmpty(res.getQuery().getRoomLatitude())) {
                        latitude = 0;
                    } else {
                        latitude = Double.parseDouble(res.getQuery().getRoomLatitude());
                    }

                    if (TextUtils.isEmpty(res.getQuery().getRoomLongitude())) {
                        longitude = 0;
                    } else {
                        longitude = Double.parseDouble(res.getQuery().getRoomLongitude());
                    }

                    // Runs before getSecHouseList below, so that request is centred on the reply's
                    // coordinates rather than the defaults.
                    chooseMyLocation(latitude, longitude, res.getQuery().getRoomTitle());

                    /**地图环绕出售列表**/
                    getSecHouseList();

                    /**房屋情况**/
                    //房屋图片
                    imgList.clear();
                    // The VR item is built from the VR cover image with flag 3 and always goes
                    // first. The VR tab is shown and highlighted.
                    if (!TextUtils.isEmpty(res.getQuery().getRoomVr())) {
                        NewHouseDetailsRes.QueryBean.RoomImgsBean bean = new NewHouseDetailsRes.QueryBean.RoomImgsBean();
                        bean.setFilePath(res.getQuery().getRoomVrPic());
                        bean.setFileFlag(3);
                        imgList.add(bean);

                        vrTv.setVisibility(View.VISIBLE);
                        vrTv.setBackgroundResource(R.drawable.bg_room_price_hint_item);
                        videoTv.setBackgroundResource(0);
                        pictureTv.setBackgroundResource(0);
                        vrTv.setTextColor(Color.WHITE);
                        videoTv.setTextColor(Color.BLACK);
                        pictureTv.setTextColor(Color.BLACK);
                    }
                    // The video item uses the video cover with flag 1 and follows the VR item. Its
                    // tab is highlighted only when there is no VR item.
                    if (!TextUtils.isEmpty(res.getQuery().getRoomVideo())) {
                        NewHouseDetailsRes.QueryBean.RoomImgsBean bean = new NewHouseDetailsRes.QueryBean.RoomImgsBean();
                        bean.setFilePath(res.getQuery().getRoomVideoPic());
                        bean.setFileFlag(1);
                        imgList.add(bean);

                        videoTv.setVisibility(View.VISIBLE);
                        // When a VR item exists, the VR highlight set above is kept.
                        if (TextUtils.isEmpty(res.getQuery().getRoomVr())) {
                            videoTv.setBackgroundResource(R.drawable.bg_room_price_hint_item);
                            pictureTv.setBackgroundResource(0);
                            videoTv.setTextColor(Color.WHITE);
                            pictureTv.setTextColor(Color.BLACK);
                        }
                    }
                    // Photos are regrouped by flag in the fixed order 12, 13, 8, 14, 15, and other
                    // flags are left out. Example: flags [8, 12, 99, 13] end up ordered 12, 13, 8,
                    // and the 99 item is dropped.
                    if (res.getQuery().getRoomImgs() != null && !res.getQuery().getRoomImgs().isEmpty()) {
                        List<NewHouseDetailsRes.QueryBean.RoomImgsBean> list12 = new ArrayList<>();
                        List<NewHouseDetailsRes.QueryBean.RoomImgsBean> list13 = new ArrayList<>();
                        List<NewHouseDetailsRes.QueryBean.RoomImgsBean> list8 = new ArrayList<>();
                        List<NewHouseDetailsRes.QueryBean.RoomImgsBean> list14 = new ArrayList<>();
                        List<NewHouseDetailsRes.QueryBean.RoomImgsBean> list15 = new ArrayList<>();
                        for (NewHouseDetailsRes.QueryBean.RoomImgsBean imgsBean : res.getQuery().getRoomImgs()) {
                            // MyConstant.watermark is appended to each photo path in the reply
                            // objects themselves. shardWeiXin later reads these paths from the
                            // same objects, so its thumbnail carries the suffix too.
                            imgsBean.setFilePath(imgsBean.getFilePath() + MyConstant.watermark);
                            switch (imgsBean.getFileFlag()) {
                                case 12:
                                    list12.add(imgsBean);
                                    break;
                                case 13:
                                    list13.add(imgsBean);
                                    break;
                                case 8:
                                    list8.add(imgsBean);
                                    break;

                                case 14:
                                    list14.add(imgsBean);
                                    break;

                                case 15:
                                    list15.add(imgsBean);
                                    break;


                            }
                        }
                        // Photos are appended after any VR and video items, which keeps the
                        // tab-to-page arithmetic in onClick valid.
                        imgList.addAll(list12);
                        imgList.addAll(list13);
                        imgList.addAll(list8);
                        imgList.addAll(list14);
                        imgList.addAll(list15);
                    } else {
                        // Without a gallery, the list thumbnail becomes the only photo, with flag
                        // 0, so the photo tab logic still applies.
                        if (!TextUtils.isEmpty(res.getQuery().getRoomImg())) {
                            NewHouseDetailsRes.QueryBean.RoomImgsBean thumbnailImg = new NewHouseDetailsRes.QueryBean.RoomImgsBean();
                            thumbnailImg.setFilePath(res.getQuery().getRoomImg());
                            thumbnailImg.setFileFlag(0);
                            imgList.add(thumbnailImg);
                        }
                    }


                    // The indicator starts at "1/count" and is hidden when there is no media. In
                    // that case the default image replaces the pager below.
                    count = imgList.size();
                    if (count > 0) {
                        vpPagerTv.setText("1/" + count);
                        vpPagerTv.setVisibility(View.VISIBLE);
                    } else {
                        vpPagerTv.setVisibility(View.GONE);
                    }
                    // videoUrl comes from the data part of the reply and vrUrl from the query
                    // part. Both are read later by onBannerClick.
                    videoUrl = res.getData().getVideoUrl();
                    vrUrl = res.getQuery().getRoomVr();
                    // The adapter gets the same list object that the tab and page handlers index.
                    bannerAdapter.setList(imgList);
                    bannerVp.setVisibility(CollectionUtils.isNotEmpty(imgList) ? View.VISIBLE : View.GONE);
                    bannerDefaultIv.setVisibility(CollectionUtils.isNotEmpty(imgList) ? View.GONE : View.VISIBLE);


                    /**户型介绍**/
                    if (CollectionUtils.isNotEmpty(res.getData().getApartmentsBeans())) {
                        // Floor plans scroll horizontally in a new adapter each load. The heading
                        // shows the count, e.g. four plans give "户型介绍（4）". An empty list hides
                        // both the heading and the list.
                        if (res.getData().getApartmentsBeans().size() > 0) {
                            //横向滑动
                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(NewHouseDetailsActivity.this);
                            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                            hxRecyclerView.setLayoutManager(linearLayoutManager);

                            // The image-tap listener is set after the list; the adapter calls back
                            // hxClick with one image URL.
                            hxAdapter = new NewHouseHxAdapter(NewHouseDetailsActivity.this);
                            hxRecyclerView.setAdapter(hxAdapter);
                            hxAdapter.setHxList(res.getData().getApartmentsBeans());
                            textView.setText("户型介绍（" + res.getData().getApartmentsBeans().size() + "）");
                            hxAdapter.setListener(NewHouseDetailsActivity.this);
                        }

                    } else {
                        textView.setVisibility(View.GONE);
                        hxRecyclerView.setVisibility(View.GONE);
                    }


                    /**置业顾问**/
                    gwList.clear();
                    if (CollectionUtils.isNotEmpty(res.getData().getRoomAgentsBeans())) {
                        // At most three agents are shown. With five in the reply, gwList holds the
                        // first three, and the more link hands all five to the next screen.
                        if (res.getData().getRoomAgentsBeans().size() > 3) {
                            gwList.add(res.getData().getRoomAgentsBeans().get(0));
                            gwList.add(res.getData().getRoomAgentsBeans().get(1));
                            gwList.add(res.getData().getRoomAgentsBeans().get(2));
                        } else {
                            gwList.addAll(res.getData().getRoomAgentsBeans());
                        }
                    }
                    // The more link appears only when three agents are shown, meaning the reply
                    // had three or more.
                    gwMoreTv.setVisibility(gwList.size() >= 3 ? View.VISIBLE : View.GONE);
                    gwHintTv.setVisibility(gwList.size() > 0 ? View.VISIBLE : View.GONE);
                    gwLv.setVisibility(gwList.size() > 0 ? View.VISIBLE : View.GONE);
                    gwAdapter.setList(gwList);

                    // The bottom consultant shows the first agent, or the project member when
                    // there are none. The name falls back to "置业顾问", and a failed photo load shows
                    // the default icon, cropped to a circle.
                    if (CollectionUtils.isEmpty(gwList)) {
                        serverNameTv.setText(TextUtils.isEmpty(res.getQuery().getMemberName()) ? "置业顾问" : res.getQuery().getMemberName());
                        GlideApp.with(NewHouseDetailsActivity.this).load(res.getQuery().getMemberPhoto())
                                .error(R.mipmap.ic_new_house_kf)
                                .circleCrop()
                                .into(serverIv);
                    } else {
                        SecDetailsRes.QueryBean.RoomAgentsBean bean = gwList.get(0);
                        serverNameTv.setText(TextUtils.isEmpty(bean.getName()) ? "置业顾问" : bean.getName());
                        GlideApp.with(NewHouseDetailsActivity.this).load(bean.getPhoto())
                                .error(R.mipmap.ic_new_house_kf)
                                .circleCrop()
                                .into(serverIv);

                    }

                    // advsList is replaced rather than appended, so banner click positions match
                    // the images just set. With no ads the banner is hidden.
                    if (res != null && res.getQuery() != null && CollectionUtils.isNotEmpty(res.getQuery().getAdvsBeans())) {
                        advsList.clear();
                        advsList.addAll(res.getQuery().getAdvsBeans());
                        advertisingBanner.setImages(advsList);
                        advertisingBanner.setVisibility(View.VISIBLE);
                        advertisingBanner.start();
                    } else {
                        advertisingBanner.setVisibility(View.GONE);
                    }

                    //常见问题
                    if (res.getData() != null) {
                        List<NewHouseDetailsRes.DataBean.PresetMessagesBean> list = res.getData().getPresetMessages();
                        if (CollectionUtils.isNotEmpty(list)) {
                            cjwtLayout.removeAllViews();
                            //设置每个Item的内边距
                            int paddingLR = getResources().getDimensionPixelOffset(R.dimen.dp_10);
                            int paddingTB = getResources().getDimensionPixelOffset(R.dimen.dp_5);
                            int textSizeCj = getResources().getDimensionPixelSize(R.dimen.dp_12);
                            // One layout-params object is shared by every chip, because all chips
                            // use the same wrap-content size.
                            ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            for (int i = 0; i < list.size(); i++) {
                                TextView cjwtTv = new TextView(NewHouseDetailsActivity.this);
                                cjwtTv.setPadding(paddingLR, paddingTB, paddingLR, paddingTB);
                                cjwtTv.setLayoutParams(params);
                                cjwtTv.setBackgroundResource(R.drawable.bg_cjwt_item);
                                cjwtTv.setText(list.get(i).getMessage());
                                cjwtTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeCj);
                                cjwtTv.setTextColor(ContextCompat.getColor(NewHouseDetailsActivity.this, R.color.color_dd_blue));
                                // The contact rules match the bottom chat button: the first agent
                                // or the project member, with offline and self checks, and login
                                // required.
                                cjwtTv.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        TextView textView = (TextView) v;
                                        MobclickAgent.onEvent(getApplicationContext(), "xinfang_im", SharedPreferencesUtil.getPrefString("com.daldavia.burningrate.USER_TEL", MyConstant.SHARE_SDK_CUSTOM_VALUE));
                                        if (MyTools.isLogin()) {
                                            String from = "";
                                            String fromName = "";
                                            if (CollectionUtils.isEmpty(gwList)) {
                                                from = res.getQuery().getMemberTel();
                                                fromName = res.getQuery().getMemberName();
                                            } else {
                                                SecDetailsRes.QueryBean.RoomAgentsBean bean = gwList.get(0);
                                                from = bean.getMobile();
                                                fromName = bean.getName();
                                            }
                                            if (TextUtils.isEmpty(from)) {
                                                showToast("对方不在线,请拨打售楼处电话");
                                            } else {
                                                if (TextUtils.equals(from, SharedPreferencesUtil.getPrefString("com.daldavia.burningrate.USER_TEL", ""))) {

                                                    showToast("该楼盘联系人是您自己!");
                                                    return;
                                                } else if (res != null && res.getQuery() != null) {
                                                    lftList(from, homeId);
                                                    // The tapped chip's text becomes goChat's
                                                    // customType, the message set up ahead in the chat.
                                                    goChat(from, fromName, textView.getText().toString());
                                                }
                                            }

                                        } else {
                                            startActivity(new Intent(NewHouseDetailsActivity.this, AccountLoginActivity.class));
                                        }
                                    }
                                });
                                cjwtLayout.addView(cjwtTv);
                            }
                        } else {
                            cjwtParent.setVisibility(View.GONE);
                        }
                    }

                    // The project news block is shown only when its text is non-empty; the text is
                    // set either way.
                    lpdtParent.setVisibility(TextUtils.isEmpty(res.getQuery().getRoom_zxxmdtxx()) ? View.GONE : View.VISIBLE);
                    lpdtTv.setText(res.getQuery().getRoom_zxxmdtxx());


                } else {
                    // A non-success flag shows the no-data view and the server text as a toast,
                    // and stops any refresh spinner.
                    showNoDataView();
                    showToast(result);
                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh();
                    }
                }
            }

            @Override
            public void onError(int flag, String error) {
                // A transport error is handled like a failed flag: toast, no-data view and the
                // spinner stopped.
                LoadingDialogUtils.getInstance().dismissLoadingDialog();

                showToast(error);
                showNoDataView();
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
            }
        });
    }


    /**
     * 获取新房列表
     */
    private void getNewHouseList() {
        // Requests recommended new houses for the stored city, with "10" when none is stored, and
        // sends the current page number.
        HashMap<String, String> param1 = new HashMap<>();
        param1.put("recommend", "1");
        param1.put("page", String.valueOf(page));
        param1.put("city_id", SharedPreferencesUtil.getPrefString("com.daldavia.secondary.constant.CITY_ID", "10"));

        // This posts the request. Its onFinished uses refreshLayout without a null check, so it is
        // only called after initContentView has run.
        HTTPUtils.getInstance().post(this, param1, MyUrl.NEW_HOUSE_LIST_NEW, new HTTPUtils.MyHttpCallback() {
            @Override
            public void onSuccessful(int flag, String result) {
                if (flag == 1) {
                    NewHouseListRes res = HTTPUtils.getGson().fromJson(result, NewHouseListRes.class);
                    // Page 1 replaces the list and later pages append, so a refresh does not
                    // duplicate rows.
                    if (page == 1) {
                        housList.clear();
                    }
                    housList.addAll(res.getQuery());
                    adapter.setHouseList(housList);
                } else {
                    // A failed page rolls page back, unless it is page 1, so the next load-more
                    // asks for the same page again.
                    if (page > 1)
                        page--;
                }
            }

            @Override
            public void onError(int flag, String error) {
                // Same rollback on a transport error, e.g. page 3 failing sets page back to 2.
                if (page > 1)
                    page--;
            }

            @Override
            public void onFinished() {
                // Both the load-more and refresh indicators are stopped whatever the outcome.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }
        });

    }

    /**
     * 获取二手房列表
     */

    private void getSecHouseList() {
        // Asks for second-hand listings around the current coordinates, using flag "5" and the
        // stored city.
        HashMap<String, String> param = new HashMap<>();
        param.put("longitude", String.valueOf(longitude));
        param.put("latitude", String.valueOf(latitude));
        param.put("flag", "5");
        param.put("city_id", SharedPreferencesUtil.getPrefString("com.daldavia.secondary.constant.CITY_ID", "10"));
        // The rows are built by hand into a LinearLayout in the header, not through an adapter.
        HTTPUtils.getInstance().post(this, param, MyUrl.HAND_ROOM_LIST, new HTTPUtils.MyHttpCallback() {
            @Override
            public void onSuccessful(int flag, String result) {
                if (flag == 1) {
                    SecondaryListRes res = HTTPUtils.getGson().fromJson(result, SecondaryListRes.class);
                    // Old rows are cleared only when new results exist, and the section is made
                    // visible then. An empty reply leaves earlier rows and the section's
                    // visibility as they were.
                    if (res != null && CollectionUtils.isNotEmpty(res.getQuery())) {
                        topSecLv.removeAllViews();
                        for (SecondaryListRes.QueryBean bean : res.getQuery()) {
                            // The row is inflated without a parent. Adding it to topSecLv first
                            // gives it layout params, whose height is then fixed to dp_110.
                            View view = LayoutInflater.from(NewHouseDetailsActivity.this).inflate(R.layout.item_collection_sec_list, null);
                            ImageView iv = view.findViewById(R.id.item_collection_iv);
                            ImageView iv_tag = view.findViewById(R.id.item_collection_iv_tag);
                            TextView title = view.findViewById(R.id.item_collection_name);
                            TextView introduction = view.findViewById(R.id.item_collection_introduction);
                            TextView totalPrice = view.findViewById(R.id.item_collection_total_price);
                            TextView unitPrice = view.findViewById(R.id.item_collection_unit_price);
                            TextView zx = view.findViewById(R.id.item_collection_zx);
                            ConstraintLayout parent = view.findViewById(R.id.item_collection_parent);
                            topSecLv.addView(view);
                            // getLayoutParams is non-null only because addView above attached the
                            // row.
                            ViewGroup.LayoutParams params = view.getLayoutParams();
                            params.height = getResources().getDimensionPixelOffset(R.dimen.dp_110);
                            view.setLayoutParams(params);
                            title.setText(bean.getRoomTitle());
                            // The total price is shown in units of ten thousand with one decimal,
                            // e.g. 1250000 gives "125.0万".
                            DecimalFormat df = new DecimalFormat("0.0");
                            totalPrice.setText(df.format(bean.getRoomPrice() / 10000.0) + "万");
                            try {
                                int price;
                                // The unit price is the total over the area, truncated, e.g.
                                // 1250000 over 100 gives "12500元/㎡". A zero area shows an empty
                                // label, and an exception from the division is caught and also
                                // leaves it empty.
                                price = (int) (bean.getRoomPrice() / bean.getRoomAcreage());
                                unitPrice.setText(bean.getRoomAcreage() == 0 ? "" : price + "元/㎡");
                            } catch (Exception e) {
                                e.printStackTrace();
                                unitPrice.setText("");
                            }
                            // The summary line joins rooms, halls, area, floor, orientation and
                            // estate with "|". Empty room or hall counts show as "0".
                            introduction.setText((TextUtils.isEmpty(bean.getRoomRoom()) ? "0" : bean.getRoomRoom()) + "室" + (TextUtils.isEmpty(bean.getRoomHall()) ? "0" : bean.getRoomHall()) + "厅|" + bean.getRoomAcreage() + "㎡|" + bean.getRoomFloorName() + "|" + bean.getRoomDictionaryOrientationName() + "|" + bean.getVillageName());
                            zx.setText(bean.getRoomDictionaryRenovationName());
                            iv_tag.setVisibility(View.VISIBLE);
                            // The tag icon is ic_list_tag_wt when the type id equals "1149", and
                            // ic_list_tag_zm for any other id.
                            iv_tag.setImageResource(TextUtils.equals("1149", bean.getRoomTypeId()) ? R.mipmap.ic_list_tag_wt : R.mipmap.ic_list_tag_zm);

                            parent.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Each row opens the second-hand detail screen with its own
                                    // listing id.
                                    startActivity(new Intent(NewHouseDetailsActivity.this, SecondaryDetailsActivity.class).putExtra("roomId", bean.getId()));
                                }
                            });
                            // The image is loaded last, after the row is attached and filled.
                            ImageUtils.loadingImageForList(NewHouseDetailsActivity.this, bean.getRoomImg(), iv);
                        }
                        topSecParent.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onError(int flag, String error) {
            }

            @Override
            public void onFinished() {
                // This also stops the refresh spinner, so a refresh ends when the later of this
                // request and getNewHouseList finishes.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }
        });
    }

    /**
     * 房源点击查看
     *
     * @param housId 房源ID
     */

    private void getRoomWatchNumber(String housId) {
        // Reports one view of this house with the device id as "uuid" and flag "3".
        HashMap<String, String> param = new HashMap<>();
        param.put("id", housId);
        param.put("flag", "3");
        String s = MyTools.getDeviceId(this);
        param.put("uuid", s);
        // Fire-and-forget: the null callback means its result is never read.
        HTTPUtils.getInstance().get(this, MyUrl.ROOM_WATCH_NUMBER, param, null);
    }


    /**
     * Launches this screen for one project. The id is stored under "houseId", the key init reads.
     */
    public static void goThis(Context context, String s) {
        Intent intent = new Intent(context, NewHouseDetailsActivity.class);
        intent.putExtra("houseId", s);
        context.startActivity(intent);
    }

    @Override
    public int getLayout() {
        // The layout must contain the house_details_content_view stub that init looks up.
        return R.layout.activity_new_house_details;
    }


    /**
     * Shares the project as a mini-program card. It reads res.getQuery(), so it needs a reply,
     * which the share board callback checks before reaching here.
     */
    private void shardWeiXin(String shareName, String header, String mobile) {
        String url;
        if (TextUtils.isEmpty(res.getQuery().getShareUrl())) {
            url = MyConstant.SHARE_DEFAULT_URL;
        } else {
            url = res.getQuery().getShareUrl();
        }
        String title = "(线上售楼处)" + res.getQuery().getRoomTitle();
        UMMin umMin = new UMMin(url);

        // The thumbnail prefers the list image, then the first gallery photo (whose path already
        // has the watermark suffix), then the launcher icon.
        if (TextUtils.isEmpty(res.getQuery().getRoomImg())) {
            if (CollectionUtils.isNotEmpty(res.getQuery().getRoomImgs())) {
                umMin.setThumb(new UMImage(this, res.getQuery().getRoomImgs().get(0).getFilePath()));
            } else {
                umMin.setThumb(new UMImage(this, R.mipmap.ic_launcher));
            }
        } else {
            umMin.setThumb(new UMImage(this, res.getQuery().getRoomImg()));
        }

        umMin.setTitle(title);
        umMin.setDescription("买卖双方直接对话\n没有中介费");
        // The page path carries the project id and the sharer's name, photo and phone. An
        // anonymous share sends them empty, e.g.
        // "?id=25&share_user_name=&share_user_pic=&share_user_tel=".
        umMin.setPath("/pages/dd_house_new_detail/dd_house_new_detail?id=" + homeId + "&share_user_name=" + shareName + "&share_user_pic=" + header + "&share_user_tel=" + mobile);
        umMin.setUserName("YOUR_MINI_PROGRAM_ID");
        // url serves as the card's web link. The outcome is reported to the same listener as the
        // other platforms.
        new ShareAction(NewHouseDetailsActivity.this).withMedia(umMin).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(mShareListener).share();
    }

    /**
     * 获取用户信息
     */
    private void getUserInfo(boolean isAgent) {
        // Reloads the logged-in user's profile just before a WeChat share, then shares.
        LoadingDialogUtils.getInstance().startLoadingDialog(this);
        HTTPUtils.getInstance().get(this, MyUrl.PERSONAL_CENTER, new HashMap<>(), new HTTPUtils.MyHttpCallback() {
            @Override
            public void onSuccessful(int flag, String result) {
                LoadingDialogUtils.getInstance().dismissLoadingDialog();
                if (flag == 1) {
                    UserInfoRes res = HTTPUtils.getGson().fromJson(result, UserInfoRes.class);
                    // This local res is the user reply and hides the activity's res field here. A
                    // reply without a member returns without sharing.
                    UserInfoRes.QueryBean.MemberBean userInfo = res.getQuery().getMember();
                    if (userInfo == null) {
                        return;
                    }
                    // The fresh profile overwrites the cached name, phone, type, sex, photo,
                    // certification and push flags. Certification is true whenever an ID number is
                    // present.
                    SharedPreferencesUtil.setPrefString("com.daldavia.burningrate.USER_NAME", userInfo.getMemberName());
                    SharedPreferencesUtil.setPrefString("com.daldavia.burningrate.USER_TEL", userInfo.getMemberTel());
                    SharedPreferencesUtil.setPrefString("com.daldavia.burningrate.USER_TYPE", userInfo.getMemberTag());
                    SharedPreferencesUtil.setPrefString("com.daldavia.burningrate.USER_SEX", userInfo.getMemberSex());
                    SharedPreferencesUtil.setPrefString("com.daldavia.burningrate.USER_PHOTO", userInfo.getMemberPhoto());
                    SharedPreferencesUtil.setPrefBoolean("com.daldavia.burningrate.USER_IS_CERTIFICATION", !TextUtils.isEmpty(userInfo.getMemberSfNum()));
                    SharedPreferencesUtil.setPrefBoolean("com.daldavia.secondary.constant.PUSH_PRICE_B", TextUtils.equals("1", userInfo.getMemberPushPrice()));
                    SharedPreferencesUtil.setPrefBoolean("com.daldavia.secondary.constant.PUSH_DEAL_B", TextUtils.equals("1", userInfo.getMemberPushDeal()));
                    SharedPreferencesUtil.setPrefBoolean("com.daldavia.secondary.constant.PUSH_GROUNDING_B", TextUtils.equals("1", userInfo.getMemberPushGrounding()));
                    // Sharer details are attached only for employee projects, as decided by the
                    // caller. Otherwise the card is anonymous.
                    if (isAgent) {
                        shardWeiXin(userInfo.getMemberTrueName(), userInfo.getMemberPhoto(), userInfo.getMemberTel());
                    } else {
                        shardWeiXin("", "", "");

                    }

                } else {
                    // A failed profile reply still shares, only anonymously.
                    shardWeiXin("", "", "");
                }
            }

            @Override
            public void onError(int flag, String error) {
                // A transport error likewise closes the dialog and shares anonymously, so the
                // user's share tap is not lost.
                LoadingDialogUtils.getInstance().dismissLoadingDialog();
                shardWeiXin("", "", "");
            }
        });

    }

}
