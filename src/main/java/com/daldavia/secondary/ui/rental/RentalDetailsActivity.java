/*
 * Shows one rental listing, loaded by the id in the "rentalId" extra, and lets the user chat with
 * or call its contact, report it, share it, browse its photos and open the surroundings map. init
 * registers a login broadcast receiver, starts getData and sends a fire-and-forget view count.
 * When getData succeeds, initContentView inflates the content stub once, and then setValue fills
 * the views, the map marker and the facility grid from the parsed response kept in res. The
 * content, no-data and no-network views come from three ViewStubs, and only one of them is shown
 * at a time. Actions that need a user first mark GO_LOGIN_FROM and open login; after login the
 * receiver uses that mark to check for rooms waiting to be claimed.
 */
package com.daldavia.secondary.ui.rental;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.daldavia.mylibrary.banner.Banner;
import com.daldavia.mylibrary.banner.Transformer;
import com.daldavia.mylibrary.banner.listener.OnBannerListener;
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
import com.daldavia.secondary.adapter.RentalDetailsAdapter;
import com.daldavia.secondary.base.BaseActivity;
import com.daldavia.secondary.base.MyApp;
import com.daldavia.secondary.bean.RentalDetailsBean;
import com.daldavia.secondary.bean.res.AdvsBean;
import com.daldavia.secondary.bean.res.BaseRes;
import com.daldavia.secondary.bean.res.ClaimRoomRes;
import com.daldavia.secondary.bean.res.RentalDetailsRes;
import com.daldavia.secondary.constant.MyConstant;
import com.daldavia.secondary.ui.chat.ChatActivity;
import com.daldavia.secondary.ui.chat.helper.CustomMessage;
import com.daldavia.secondary.ui.constant.AgreementActivity;
import com.daldavia.secondary.ui.constant.ReportActivity;
import com.daldavia.secondary.ui.login.AccountLoginActivity;
import com.daldavia.secondary.ui.map.SurroundingActivity;
import com.daldavia.secondary.ui.personal.MySecondaryActivity;
import com.daldavia.secondary.widget.AdvsGlideImageLoader;
import com.daldavia.secondary.widget.GlideImageEngine;
import com.daldavia.secondary.widget.RentalDetailsImageLoader;
import com.daldavia.secondary.widget.dialog.CallPhoneDialog;
import com.daldavia.secondary.widget.dialog.HintDialog;
import com.daldavia.secondary.widget.view.MyGridView;
import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.reflect.TypeToken;
import com.maning.imagebrowserlibrary.MNImageBrowser;
import com.maning.imagebrowserlibrary.listeners.OnLongClickListener;
import com.maning.imagebrowserlibrary.view.ListFragmentDialog;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * 租房详情界面
 */
public class RentalDetailsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The stubs are inflated lazily. Each matching View field stays null until that state is first
     * shown, which is why every show and hide method null-checks them before changing visibility.
     */
    private ViewStub contentStub, noDataStub, noNetworkStub;
    private View contentView, noDataView, noNetworkView;
    private Banner banner, advertisingBanner;
    /**
     * Created in initContentView and bound to the facility grid; setValue hands it jiadianList
     * after marking which facilities the listing has.
     */
    private RentalDetailsAdapter adapter;
    private LinearLayout rentalBqLl, cjwtParent;
    private FlexboxLayout cjwtLayout;
    /**
     * Bound in initContentView. The names do not always match what setValue writes: rentalHxValue
     * gets the creation date, rentalZxValue the parking count, rentalCqnxValue the water type and
     * rentalDkValue the electricity type.
     */
    private TextView rentalTitleTv, rentalLookTv, rentalRoomPrice, rentalHxTvTop, rentalJzmjTop,
            rentalHxValue, rentalCxValue, rentalLcValue, rentalCqnxValue, rentalQunuanValue, rentalCsValue, rentalZxValue,
            rentalDkValue, rentalZqValue, rentalZkyqValue, rentalFyjjValue, secUserName, yhzpTv;
    private MapView mMapView;
    private BaiduMap baiduMap;
    /**
     * Taken from the intent once; the retry areas of the no-data and no-network views reuse it to
     * call getData again.
     */
    private String roomId;
    /**
     * Last successfully parsed detail response. It is null until getData succeeds, and the report,
     * share and chat paths branch on it.
     */
    private RentalDetailsRes res;
    private ShareAction mShareAction;
    private UMShareListener mShareListener;
    /**
     * Registered in init and unregistered in onDestroy, so it only receives while this screen
     * exists.
     */
    private RentalLoginReceiver receiver;
    /**
     * Set by chooseMyLocation and passed to the surroundings screen when the map preview is
     * tapped; they stay 0 when the listing has no village.
     */
    private double latitude, longitude;
    private ImageView userPhoto;
    /**
     * Fixed facility catalogue, built once in initContentView. setValue sets state 1 on entries
     * the listing has, and the grid adapter draws the selected or normal icon from that state.
     */
    private List<RentalDetailsBean> jiadianList = new ArrayList<>();
    /**
     * Watermarked image URLs for the full-screen browser, in the same order as imgList, so a
     * banner position indexes both lists.
     */
    private List<String> gplist = new ArrayList<>();
    /**
     * Backing list of the ad banner. Its click listener looks up the clicked ad by banner
     * position, so this list must match what was passed to setImages.
     */
    private List<AdvsBean> advsList = new ArrayList<>();
    /**
     * Gallery entries shown by the main banner, rebuilt on every successful load.
     */
    private List<RentalDetailsRes.QueryBean.RoomImgsBean> imgList = new ArrayList<>();

    @Override
    public int getLayout() {
        return R.layout.activity_rental_details;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Only the stub references exist at this point; the content views are created later, when
        // getData succeeds and initContentView inflates the content stub.
        contentStub = findViewById(R.id.rental_content_vs);
        noDataStub = findViewById(R.id.rental_details_no_data_vs);
        noNetworkStub = findViewById(R.id.rental_details_no_network_vs);
        receiver = new RentalLoginReceiver();
        // Listens on the application context's LocalBroadcastManager for this action string, so
        // only broadcasts sent inside the app reach it.
        LocalBroadcastManager.getInstance(this.getApplicationContext()).registerReceiver(receiver, new IntentFilter("android.intent.action.MyBroadcastReceiver_LOGIN_EVENT"));
        roomId = getIntent().getStringExtra("rentalId");
        // getData and the view-count report are sent one after the other without waiting; the
        // count does not depend on the details request.
        getData(roomId);
        getRoomWatchNumber(roomId);
    }

    @Override
    public void onClick(View v) {
        // Every listener bound in initContentView routes here. These ids only exist once the
        // content stub has been inflated.
        switch (v.getId()) {
            case R.id.rental_map_view_bg:
                //地图界面
                SurroundingActivity.goThis(RentalDetailsActivity.this, latitude, longitude);
                break;
            case R.id.rental_lft:
                //联系置业（IM聊天）
                MobclickAgent.onEvent(this.getApplicationContext(), "chuzufang_im", SharedPreferencesUtil.getPrefString("com.daldavia.burningrate.USER_TEL", MyConstant.SHARE_SDK_CUSTOM_VALUE));
                goChat("");
                break;
            case R.id.rental_call_phone:
                //一键拨打
                MobclickAgent.onEvent(this.getApplicationContext(), "chuzufang_tel", SharedPreferencesUtil.getPrefString("com.daldavia.burningrate.USER_TEL", MyConstant.SHARE_SDK_CUSTOM_VALUE));
                // An anonymous user is sent to login, which marks this screen as the origin, and
                // the call is not placed.
                if (!MyTools.isLogin()) {
                    goLogin();
                    return;
                }
                // Dials the listing's contact number as loaded into res by getData.
                MyTools.callPhone(this, res.getQuery().getRoomContactsTel());

                break;
            case R.id.rental_title_left:
                finish();
                break;
            case R.id.rental_title_report:
                //举报
                if (res != null) {
                    if (MyTools.isLogin()) {
                        ReportActivity.start(this, String.valueOf(res.getQuery().getId()), "2");
                    } else {
                        goLogin();
                    }
                }
                break;
            case R.id.rental_title_share:
                //分享好友
                if (res == null || res.getQuery().getRoomGroundingStatus() != 2) {
                    showToast("该房源还未上架");
                    return;
                }
                // The board lists the platforms chosen in initContentView; the actual share for a
                // chosen platform is built in the board's click callback there.
                ShareBoardConfig config = new ShareBoardConfig();
                config.setShareboardPostion(ShareBoardConfig.SHAREBOARD_POSITION_CENTER);
                config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_CIRCULAR);
                mShareAction.open(config);
                break;
        }
    }


    private void goLogin() {
        // Marks this screen as the login origin. RentalLoginReceiver compares against this value
        // to decide whether to query claimable rooms once the login broadcast arrives.
        MyConstant.GO_LOGIN_FROM = "RentalDetailsActivity";
        startActivity(new Intent(this, AccountLoginActivity.class));
    }

    /**
     * 置业顾问 携带 房源ID来聊天
     */
    private void goChat(String problem) {
        // problem is the preset question text from a chip, or an empty string when the chat starts
        // from the contact button.
        if (MyTools.isLogin()) {
            //找到置业顾问，开启聊天界面
            int memberId = res.getQuery().getMemberId();
            String memberTel = res.getQuery().getRoomContactsTel();
            // A missing contact phone or a non-positive member id means there is no chat target,
            // so the user is pointed to the phone call instead.
            if (TextUtils.isEmpty(memberTel) || memberId <= 0) {
                showToast("对方不在线，请拨打隐私电话");
                return;
            }

            // Comparing the contact phone with the logged-in user's stored phone stops users from
            // opening a chat about their own listing.
            if (TextUtils.equals(memberTel, SharedPreferencesUtil.getPrefString("com.daldavia.burningrate.USER_TEL", ""))) {
                showToast("该房源是您自己的!");
                return;
            }
            getUserAgent(memberTel, problem);
        } else {
            goLogin();
        }

    }

    /**
     * 获取置业顾问信息
     *
     * @param memberTel 对方手机号
     * @param problem   预设问题
     */
    private void getUserAgent(final String memberTel, final String problem) {
        // Sends an empty parameter map. Only the result code decides whether the chat opens; on
        // any other code the response body is shown as a toast.
        LoadingDialogUtils.getInstance().startLoadingDialog(this);
        HashMap<String, String> params = new HashMap<>();
        HTTPUtils.getInstance().get(this, MyUrl.MEMBER_AGENT, params, new HTTPUtils.MyHttpCallback() {
            @Override
            public void onSuccessful(int code, String response) {
                LoadingDialogUtils.getInstance().dismissLoadingDialog();
                if (code == 1) {
                    // Records the contact/user pairing for this house before the chat opens;
                    // lftList does not wait for or check that request.
                    lftList(memberTel, roomId);
                    if (res != null) {

                        // The card message carries the listing id, cover image, price, title,
                        // house type "3" and the rental tag, so the chat can show which house is
                        // being discussed.
                        CustomMessage message = new CustomMessage();
                        message.setHouseId(roomId);
                        message.setShowPicStr(res.getQuery().getRoomImg());
                        // Example: price 2500 becomes "2500.00", and a price of 0 or below gives
                        // an empty label. Locale.CHINA fixes the decimal point no matter what the
                        // device locale is.
                        message.setPriceLabelStr(res.getQuery().getRoomPrice() > 0 ? String.format(Locale.CHINA, "%.2f", res.getQuery().getRoomPrice()) : "");
                        message.setTitleLabelStr(res.getQuery().getRoomTitle());
                        message.setTypeHouse("3");
                        message.setTagLabelStr("出租");
                        //查看置业顾问是否是个人
                        ChatActivity.startC2CChatBandHouseDetails(RentalDetailsActivity.this,
                                memberTel, TextUtils.isEmpty(res.getQuery().getRoomContacts()) ? "置业顾问" : res.getQuery().getRoomContacts(),
                                message, problem);
                    } else {
                        // Without loaded details the chat opens with an empty title and no house
                        // card.
                        ChatActivity.startC2CChat(RentalDetailsActivity.this, memberTel, "");
                    }

                } else {
                    showToast(response);
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                LoadingDialogUtils.getInstance().dismissLoadingDialog();
                showToast(msg);
            }
        });
    }

    /**
     * Posts the contact phone as user1, the current user's stored phone as user2, the house id and
     * type "3". The null callback means the outcome is never observed.
     */
    private void lftList(String memberTel, String houseId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("user1", memberTel);
        params.put("user2", SharedPreferencesUtil.getPrefString("com.daldavia.burningrate.USER_TEL", ""));
        params.put("house_id", houseId);
        params.put("house_type", "3");
        HTTPUtils.getInstance().post(this, params, MyUrl.HOUSE_LFT_LIST, null);
    }


    //获取数据
    private void getData(String roomId) {
        // When offline, the retry view is shown and no loading dialog or request is started.
        if (!MyTools.isNetworkConnected(this)) {
            showNoNetworkView();
            return;
        }
        LoadingDialogUtils.getInstance().startLoadingDialog(this);
        HashMap<String, String> params = new HashMap<>();
        params.put("id", roomId);
        HTTPUtils.getInstance().get(this, MyUrl.RENTAL_DETAILS, params, new HTTPUtils.MyHttpCallback() {
            @Override
            public void onSuccessful(int code, String response) {
                LoadingDialogUtils.getInstance().dismissLoadingDialog();
                if (code == 1) {
                    // Stored in the field so that later clicks, chat and share all use the same
                    // loaded data.
                    res = HTTPUtils.getGson().fromJson(response, RentalDetailsRes.class);
                    // Order matters: initContentView must run before setValue, which writes to the
                    // views, the adapter, jiadianList and baiduMap that initContentView creates.
                    hintNoDataAndNoNetwork();
                    initContentView();
                    setValue(res);

                    // When the gallery array is missing or empty, a lone cover image becomes a
                    // one-item gallery. With neither, the banner gets an empty list.
                    imgList.clear();
                    if (res.getQuery().getRoomImgs() == null || res.getQuery().getRoomImgs().isEmpty()) {
                        if (!TextUtils.isEmpty(res.getQuery().getRoomImg())) {
                            RentalDetailsRes.QueryBean.RoomImgsBean roomImgsBean = new RentalDetailsRes.QueryBean.RoomImgsBean();
                            roomImgsBean.setFilePath(res.getQuery().getRoomImg());
                            imgList.add(roomImgsBean);
                        }
                    } else {
                        imgList.addAll(res.getQuery().getRoomImgs());
                    }
                    //带水印
                    if (imgList.size() > 0) {
                        for (RentalDetailsRes.QueryBean.RoomImgsBean bean : imgList) {
                            gplist.add(bean.getFilePath() + MyConstant.watermark);
                        }
                    }
                    banner.setImages(imgList);
                    banner.start();


                    // The ad banner is hidden when the listing carries no ads; otherwise advsList
                    // is replaced and the banner restarts with it.
                    if (null == res.getQuery() || !CollectionUtils.isNotEmpty(res.getQuery().getAdvsBeans())) {
                        advertisingBanner.setVisibility(View.GONE);
                    } else {
                        advsList.clear();
                        advsList.addAll(res.getQuery().getAdvsBeans());
                        advertisingBanner.setImages(advsList);
                        advertisingBanner.setVisibility(View.VISIBLE);
                        advertisingBanner.start();
                    }

                    // Preset questions become tappable chips in the flexbox. Tapping one calls
                    // goChat with that chip's text as the question. An empty list hides the whole
                    // section.
                    if (res.getData() != null) {
                        List<RentalDetailsRes.DataBean.PresetMessagesBean> cjwtList = res.getData().getPresetMessages();
                        if (CollectionUtils.isNotEmpty(cjwtList)) {
                            cjwtLayout.removeAllViews();
                            int paddingH = getResources().getDimensionPixelOffset(R.dimen.dp_10);
                            int paddingV = getResources().getDimensionPixelOffset(R.dimen.dp_5);
                            // Read as a pixel size, which is why setTextSize below uses
                            // COMPLEX_UNIT_PX instead of scaling it again.
                            float textSize = getResources().getDimensionPixelSize(R.dimen.dp_12);
                            ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            for (int i = 0; i < cjwtList.size(); i++) {
                                TextView textView = new TextView(RentalDetailsActivity.this);
                                textView.setPadding(paddingH, paddingV, paddingH, paddingV);
                                textView.setLayoutParams(layoutParams);
                                textView.setBackgroundResource(R.drawable.bg_cjwt_item);
                                textView.setText(cjwtList.get(i).getMessage());
                                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                                textView.setTextColor(ContextCompat.getColor(RentalDetailsActivity.this, R.color.color_dd_blue));
                                textView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        TextView textView1 = (TextView) v;
                                        goChat(textView1.getText().toString());
                                    }
                                });
                                cjwtLayout.addView(textView);
                            }
                        } else {
                            cjwtParent.setVisibility(View.GONE);
                        }
                    }

                } else {
                    // Any code other than 1 shows the no-data view with its retry area and toasts
                    // the response body.
                    showNoDataView();
                    showToast(response);
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                LoadingDialogUtils.getInstance().dismissLoadingDialog();
                showNoDataView();
                showToast(msg);
            }
        });

    }

    /**
     * 获取隐私电话
     *
     * @param roomId 房源ID
     */
    private void getPhoneNumber(String roomId) {
        // A privacy number is only requested between 7:00 and 22:00. Outside those hours a
        // one-button hint explains the time window and no request is made.
        if (DateTools.isTimeRange("7:00", "22:00")) {
            HashMap<String, String> params = new HashMap<>();
            params.put("flag", "2");
            params.put("id", roomId);
            LoadingDialogUtils.getInstance().startLoadingDialog(this);
            HTTPUtils.getInstance().get(this, MyUrl.PERSONAL_CALL, params, new HTTPUtils.MyHttpCallback() {
                @Override
                public void onSuccessful(int code, String response) {
                    LoadingDialogUtils.getInstance().dismissLoadingDialog();
                    if (code == 1) {
                        // This local res is a BaseRes that shadows the listing field. Its query
                        // string is the privacy number, and an empty one shows no dialog.
                        final BaseRes res = HTTPUtils.getGson().fromJson(response, BaseRes.class);
                        if (!TextUtils.isEmpty(res.getQuery())) {
                            CallPhoneDialog dialog = new CallPhoneDialog(RentalDetailsActivity.this, new CallPhoneDialog.DialogBtnClickListener() {
                                @Override
                                public void confirmClick() {
                                    // Confirming dials the privacy number returned by the server,
                                    // not the listing's contact phone.
                                    MyTools.callPhone(RentalDetailsActivity.this, res.getQuery());
                                }
                            });
                            dialog.show();
                            dialog.setHintText("隐私号码拨打，5分钟内有效 \n请说明是在青禾上看到的");
                            dialog.setPhoneText(res.getQuery());
                        }
                    } else {
                        showToast(response);
                    }
                }

                @Override
                public void onError(int errorCode, String msg) {
                    LoadingDialogUtils.getInstance().dismissLoadingDialog();
                    showToast(msg);
                }
            });
        } else {
            // The confirm callback is empty, so this dialog only shows the calling hours.
            HintDialog hintDialog = new HintDialog(RentalDetailsActivity.this, new HintDialog.DialogBtnClickListener() {
                @Override
                public void confirmClick() {

                }
            });
            hintDialog.show();
            hintDialog.hiddenCancelTv();
            hintDialog.setHintText("请在7:00-22:00内拨打隐私电话");
        }
    }

    /**
     * 上报看房次数
     */
    private void getRoomWatchNumber(String roomId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", roomId);
        params.put("flag", "2");
        // The device id goes along as uuid, so the view is reported whether or not anyone is
        // logged in; the null callback ignores the result.
        params.put("uuid", MyTools.getDeviceId(this));
        HTTPUtils.getInstance().get(this, MyUrl.ROOM_WATCH_NUMBER, params, null);
        // Browsing history is only recorded for a logged-in user.
        if (MyTools.isLogin()) {
            getRoomHistory(roomId);
        }
    }

    /**
     * 已登录时记录刚浏览的房子
     *
     * @param roomId 房源ID
     */
    private void getRoomHistory(String roomId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", roomId);
        params.put("flag", "2");
        HTTPUtils.getInstance().get(this, MyUrl.RECORD_ADD, params, null);
    }


    //获取个人认领房间信息
    private void getClaimRoom() {
        // Runs from the login receiver. Errors are ignored, and a successful response with no
        // rooms shows nothing.
        HTTPUtils.getInstance().get(this, MyUrl.PERSION_CLAIM_ROOM, new HashMap<String, String>(), new HTTPUtils.MyHttpCallback() {
            @Override
            public void onSuccessful(int code, String response) {
                if (code == 1) {
                    ClaimRoomRes res = HTTPUtils.getGson().fromJson(response, ClaimRoomRes.class);
                    if (res.getQuery() == null || res.getQuery().size() <= 0) {
                        return;
                    }
                    for (ClaimRoomRes.QueryBean bean : res.getQuery()) {
                        // Only the first room with roomFlag "1" produces a dialog, because break
                        // ends the loop. The dialog cannot be cancelled, and its only button opens
                        // MySecondaryActivity.
                        if (TextUtils.equals(bean.getRoomFlag(), "1")) {
                            HintDialog hintDialog = new HintDialog(RentalDetailsActivity.this, new HintDialog.DialogBtnClickListener() {
                                @Override
                                public void confirmClick() {
                                    startActivity(new Intent(RentalDetailsActivity.this, MySecondaryActivity.class));
                                }
                            });
                            hintDialog.show();
                            hintDialog.setCancelable(false);
                            hintDialog.hiddenCancelTv();
                            hintDialog.setHintText("您有一套" + bean.getRoomTitle() + "的房子待认领");
                            hintDialog.setConfirmText("点击前往认领");
                            hintDialog.setConfirmTextColor(ContextCompat.getColor(RentalDetailsActivity.this, R.color.btn_bg));
                            break;
                        }
                    }
                }
            }

            @Override
            public void onError(int errorCode, String msg) {

            }
        });
    }

    /**
     * Fills the inflated content from the response. It needs initContentView to have run first,
     * because it uses the views, the adapter, jiadianList and baiduMap created there.
     */
    private void setValue(RentalDetailsRes res) {
        RentalDetailsRes.QueryBean queryBean = res.getQuery();
        //标签
        String roomTag = queryBean.getRoomTag();
        // An empty tag string makes the row INVISIBLE, so it keeps its space in the layout instead
        // of collapsing.
        if (TextUtils.isEmpty(roomTag)) {
            rentalBqLl.setVisibility(View.INVISIBLE);
        } else {
            rentalBqLl.setVisibility(View.VISIBLE);
            rentalBqLl.removeAllViews();
            // Example: roomTag "A,B" gives two chips, A and B, each with dp_5 horizontal margins
            // and padding and dp_2 vertical padding.
            String[] bqArr = roomTag.split(",");
            int bqPaddingV = getResources().getDimensionPixelOffset(R.dimen.dp_2);
            int bqPaddingH = getResources().getDimensionPixelOffset(R.dimen.dp_5);
            int bqTextSize = getResources().getDimensionPixelOffset(R.dimen.dp_10);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.leftMargin = bqPaddingH;
            layoutParams.rightMargin = bqPaddingH;
            for (String bq : bqArr) {
                TextView textView = new TextView(RentalDetailsActivity.this);
                textView.setText(bq);
                textView.setGravity(Gravity.CENTER);
                textView.setPadding(bqPaddingH, bqPaddingV, bqPaddingH, bqPaddingV);
                textView.setTextColor(Color.parseColor("#FF7CADCB"));
                textView.setBackgroundResource(R.drawable.bg_bq);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, bqTextSize);
                textView.setLayoutParams(layoutParams);
                rentalBqLl.addView(textView);
            }
        }
        //标题
        rentalTitleTv.setText(queryBean.getRoomTitle());
        //浏览次数
        rentalLookTv.setText(queryBean.getRoomWatchNumber() + "人看过");
        // Visibility depends only on displaySeeNum being non-empty, not on the watch count itself.
        rentalLookTv.setVisibility(TextUtils.isEmpty(queryBean.getDisplaySeeNum()) ? View.GONE : View.VISIBLE);
        //价格
        rentalRoomPrice.setText(queryBean.getRoomPrice() + "元/月");
        //户型、建筑面积
        String huxingStr = queryBean.getRoomRoom() + "室" + queryBean.getRoomHall() + "厅";
        rentalHxTvTop.setText(huxingStr);
        rentalJzmjTop.setText(queryBean.getRoomAcreage() + "㎡");
        // Only the part of createDate before the first space is shown, so a date-time string keeps
        // just its date part.
        rentalHxValue.setText(TextUtils.isEmpty(queryBean.getCreateDate()) ? "" : queryBean.getCreateDate().split(" ")[0]);
        //车位 用水 用电 供暖
        if (queryBean.getVillage() != null) {
            MyTools.setTextViewValue(rentalZxValue, queryBean.getVillage().getVillageParkCount(), "暂无信息");
            MyTools.setTextViewValue(rentalCqnxValue, queryBean.getVillage().getVillageWaterType(), "暂无信息");
            MyTools.setTextViewValue(rentalDkValue, queryBean.getVillage().getVillageElectricType(), "暂无信息");
            MyTools.setTextViewValue(rentalQunuanValue, queryBean.getVillage().getVillageHeatingType(), "暂无信息");
            //定位小区
            chooseMyLocation(MyTools.stringToDouble(queryBean.getVillage().getVillageLatitude()), MyTools.stringToDouble(queryBean.getVillage().getVillageLongitude()), queryBean.getVillage().getVillageName());
        }
        //gridview所需的list
        List<RentalDetailsBean> selectedList = HTTPUtils.getGson().fromJson(res.getQuery().getRoomFacilities(), new TypeToken<List<RentalDetailsBean>>() {
        }.getType());
        // Each server entry with state 1 marks every catalogue entry with the same name, and names
        // not in the catalogue are ignored. Example: an entry named 冰箱 with state 1 lights up the
        // 冰箱 icon.
        for (RentalDetailsBean jiadianBean : selectedList == null ? new ArrayList<RentalDetailsBean>() : selectedList) {
            if (jiadianBean.getState() == 1) {
                for (RentalDetailsBean bean : jiadianList) {
                    if (TextUtils.equals(bean.getName(), jiadianBean.getName())) {
                        bean.setState(1);
                    }
                }
            }
        }
        adapter.setList(jiadianList);

        MyTools.setTextViewValue(rentalCxValue, queryBean.getLeaseSeeTypeName(), "暂无信息");
        // Only the value "1" shows 有; anything else, including null, shows 无.
        rentalLcValue.setText(TextUtils.equals("1", queryBean.getRoomElevator()) ? "有" : "无");
        //与楼层有关
        String sumFloor = TextUtils.isEmpty(queryBean.getRoomSumFloor()) ? "" : queryBean.getRoomSumFloor() + "层";
        String floor = queryBean.getRoomFloor();
        String lhct = "暂无信息";
        if (!TextUtils.isEmpty(floor) && !TextUtils.isEmpty(sumFloor)) {
            lhct = floor + "/" + sumFloor;
        } else if (TextUtils.isEmpty(floor) && !TextUtils.isEmpty(sumFloor)) {
            lhct = "共" + sumFloor;
        } else if (!TextUtils.isEmpty(floor) && TextUtils.isEmpty(sumFloor)) {
            lhct = floor + "层";
        }
        rentalCsValue.setText(lhct);

        //用户信息
        if (!TextUtils.isEmpty(queryBean.getMemberPhoto())) {
            // The photo is only loaded when a URL is present; a failed load falls back to the
            // default avatar, cropped to a circle.
            GlideApp.with(this).load(queryBean.getMemberPhoto()).circleCrop().error(R.mipmap.ic_default_avatar).into(userPhoto);
        }
        // Any leaseTimeType other than "1", including null, is shown as 年租.
        rentalZqValue.setText(TextUtils.equals(queryBean.getLeaseTimeType(), "1") ? "月租" : "年租");
        MyTools.setTextViewValue(rentalZkyqValue, queryBean.getRoomAsk(), "暂未添加租客要求");
        MyTools.setTextViewValue(yhzpTv, queryBean.getRoomDes(), "暂未添加房主自评");
        MyTools.setTextViewValue(rentalFyjjValue, queryBean.getVillage() == null ? null : queryBean.getVillage().getVillageDes(), "暂未添加房源简介");
        MyTools.setTextViewValue(secUserName, queryBean.getRoomContacts());
    }

    /**
     * Turns the map into a static preview: no zoom controls, compass or gestures. The full map
     * opens through the separate rental_map_view_bg click instead.
     */
    private void initMap(MapView mapView) {
        //不显示缩放控件
        mapView.showZoomControls(false);
        //不显示百度地图Logo
        mapView.removeViewAt(1);
        //不显示地图上比例尺
        mapView.removeViewAt(2);
        baiduMap = mapView.getMap();

        // Stays enabled until onDestroy switches it off.
        baiduMap.setMyLocationEnabled(true);
        //取消所有手势事件
        UiSettings uiSettings = mapView.getMap().getUiSettings();
        uiSettings.setCompassEnabled(false);
        uiSettings.setAllGesturesEnabled(false);
    }

    /**
     * 地图上标出小区位置
     */
    private void chooseMyLocation(double lat, double lng, String villageName) {
        latitude = lat;
        longitude = lng;
        //定义Maker坐标点
        LatLng point = new LatLng(lat, lng);

        //定位小区
        BitmapDescriptor ori = BitmapDescriptorFactory.fromResource(R.mipmap.ic_pin_red);
        OverlayOptions oriOverlay = new MarkerOptions().icon(ori).position(point);
        baiduMap.addOverlay(oriOverlay);
        // The negative bitmap height is used as the info window's y offset, which lifts the
        // village label above the pin icon.
        int mHeght = ori.getBitmap().getHeight() * -1;
        Button button = new Button(getApplicationContext());
        button.setBackgroundResource(R.drawable.popup);
        button.setText(villageName);
        button.setTextColor(Color.BLACK);
        // The Button is never added to a layout; it is only drawn into a bitmap for the info
        // window.
        InfoWindow mInfoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(button), point, mHeght, null);
        baiduMap.showInfoWindow(mInfoWindow);


        //设置地图显示范围
        MapStatus.Builder builder = new MapStatus.Builder();
        //设置缩放中心点；缩放比例；
        builder.target(point).zoom(14.0f);
        //给地图设置状态
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build
                ()));
        //释放资源
        ori.recycle();

    }


    //同步MapView生命周期
    @Override
    protected void onResume() {
        // mMapView is null until the content stub is inflated, so the map lifecycle calls are
        // skipped before the first successful load.
        super.onResume();
        if (mMapView != null) {
            mMapView.onResume();
        }
    }

    //同步MapView生命周期
    @Override
    protected void onPause() {
        super.onPause();
        if (mMapView != null) {
            mMapView.onPause();
        }
    }

    //同步MapView生命周期
    @Override
    protected void onDestroy() {
        // The receiver is unregistered here, matching its registration in init.
        super.onDestroy();
        if (receiver != null) {
            LocalBroadcastManager.getInstance(this.getApplicationContext()).unregisterReceiver(receiver);
        }
        if (mMapView != null) {
            mMapView.onDestroy();
            // baiduMap is set whenever mMapView is, because both are assigned in initContentView
            // through initMap.
            baiduMap.setMyLocationEnabled(false);
            mMapView = null;
        }
    }

    /**
     * 跳转到大图图片预览
     *
     * @param img   动画起始控件
     * @param index 当前位置
     * @param list  图片地址集合
     */
    private void goPhotoView(View img, int index, List<String> list) {
        // Opens the full-screen browser at index over list, animating from img; a long press on
        // any image offers the save dialog.
        MNImageBrowser.with(this)
                //当前位置
                .setCurrentPosition(index)
                //使用全局单例Glide操作
                .setImageEngine(new GlideImageEngine())
                //图片集合
                .setImageList(list)
                //长按监听
                .setOnLongClickListener(new OnLongClickListener() {
                    @Override
                    public void onLongClick(FragmentActivity activity, ImageView imageView, int position, String imageURL) {
                        showListDialog(activity, imageView);
                    }
                })
                //Activity打开动画
                .setActivityOpenAnime(R.anim.mn_browser_enter_anim)
                //Activity退出动画
                .setActivityExitAnime(R.anim.mn_browser_exit_anim)
                //开启
                .show(img);
    }

    private void showListDialog(final FragmentActivity activity, final ImageView imageView) {
        ListFragmentDialog listFragmentDialog = new ListFragmentDialog(new ListFragmentDialog.OnItemClickListener() {
            @Override
            public void onClick(int pos) {
                // Only item 1 of the list dialog is handled: it asks for storage permission and
                // saves the shown image once permission is granted.
                if (pos == 1) {
                    //需要动态权限申请
                    AndPermission.with(activity)
                            .runtime()
                            .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .onGranted(new Action<List<String>>() {
                                @Override
                                public void onAction(List<String> data) {
                                    //保存图片
                                    imageView.buildDrawingCache(true);
                                    imageView.buildDrawingCache();
                                    Bitmap bitmap = imageView.getDrawingCache();
                                    //保存到相册
                                    String url = bitmap == null ? null : MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, "", "");
                                    // The cache is turned off again after the bitmap has been
                                    // captured.
                                    imageView.setDrawingCacheEnabled(false);
                                    //提示保存成功
                                    MStatusDialog statusDialog = new MStatusDialog(activity);
                                    if (url == null) {
                                        statusDialog.show("保存失败", activity.getResources().getDrawable(R.drawable.icon_save_fail));
                                        return;
                                    }
                                    statusDialog.show("保存成功", activity.getResources().getDrawable(R.drawable.icon_save_success));
                                }
                            })
                            .onDenied(new Action<List<String>>() {
                                @Override
                                public void onAction(List<String> data) {
                                    MStatusDialog statusDialog = new MStatusDialog(activity);
                                    statusDialog.show("权限获取失败", activity.getResources().getDrawable(R.drawable.icon_save_fail));
                                }
                            })
                            .start();

                }
            }
        });
        listFragmentDialog.show(activity.getSupportFragmentManager(), "");
    }

    /**
     * Holds the activity through a WeakReference so the share SDK's callback does not keep the
     * screen alive; every toast uses whatever get() returns at callback time.
     */
    public static class CustomShareListener implements UMShareListener {

        private WeakReference<Activity> mActivity;

        public CustomShareListener(Activity activity) {
            mActivity = new WeakReference<>(activity);
        }


        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {

            // A favourite on that platform gets its own message. For the platforms listed below,
            // no success toast is shown.
            if (platform.name().equals("WEIXIN_FAVORITE")) {
                Toast.makeText(mActivity.get(), platform + " 收藏成功啦", Toast.LENGTH_SHORT).show();
            } else {
                if (platform != SHARE_MEDIA.MORE && platform != SHARE_MEDIA.SMS
                        && platform != SHARE_MEDIA.EMAIL
                        && platform != SHARE_MEDIA.FLICKR
                        && platform != SHARE_MEDIA.FOURSQUARE
                        && platform != SHARE_MEDIA.TUMBLR
                        && platform != SHARE_MEDIA.POCKET
                        && platform != SHARE_MEDIA.PINTEREST
                        && platform != SHARE_MEDIA.INSTAGRAM
                        && platform != SHARE_MEDIA.GOOGLEPLUS
                        && platform != SHARE_MEDIA.YNOTE
                        && platform != SHARE_MEDIA.EVERNOTE) {
                    Toast.makeText(mActivity.get(), platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
                }
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // Both messages are logged through String.valueOf, so a null message is written as
            // "null".
            Log.d("CustomShareListener", String.valueOf(t.getLocalizedMessage()));
            Log.d("CustomShareListener", String.valueOf(t.getMessage()));
            // Uses the same exclusion list as onResult, so those platforms show no failure toast
            // either.
            if (platform != SHARE_MEDIA.MORE && platform != SHARE_MEDIA.SMS && platform != SHARE_MEDIA.EMAIL && platform != SHARE_MEDIA.FLICKR && platform != SHARE_MEDIA.FOURSQUARE && platform != SHARE_MEDIA.TUMBLR && platform != SHARE_MEDIA.POCKET && platform != SHARE_MEDIA.PINTEREST && platform != SHARE_MEDIA.INSTAGRAM && platform != SHARE_MEDIA.GOOGLEPLUS && platform != SHARE_MEDIA.YNOTE && platform != SHARE_MEDIA.EVERNOTE) {
                Toast.makeText(mActivity.get(), platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
            }

        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            // Cancelling always shows a toast, whatever the platform.
            Toast.makeText(mActivity.get(), platform + " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * 从别的界面登录回来时接收并处理
     */
    private class RentalLoginReceiver extends BroadcastReceiver {
        /**
         * A non-static inner class, so it can reach getApplication and getClaimRoom. Each login
         * broadcast passes the push device id to MyApp.pushSet; the claim check only runs when
         * GO_LOGIN_FROM names this screen.
         */
        @Override
        public void onReceive(final Context context, Intent intent) {
            ((MyApp) getApplication()).pushSet(PushServiceFactory.getCloudPushService().getDeviceId());
            if (TextUtils.equals("RentalDetailsActivity", MyConstant.GO_LOGIN_FROM)) {
                getClaimRoom();
            }
        }
    }


    /**
     * 无数据界面
     **/
    @Override
    public void showNoDataView() {
        // A null stub means there is nothing to inflate. The view is inflated on the first call
        // only, and its retry area calls getData again with the same roomId.
        if (noDataStub == null) {
            return;
        }
        if (noDataView == null) {
            noDataView = noDataStub.inflate();
            View noDataLl = noDataView.findViewById(R.id.no_data_ll);
            noDataLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getData(roomId);
                }
            });

        }
        // Keeps exactly one state visible by hiding the no-network and content views, but only
        // those that already exist.
        noDataView.setVisibility(View.VISIBLE);
        if (noNetworkView != null) {
            noNetworkView.setVisibility(View.GONE);
        }
        if (contentView != null) {
            contentView.setVisibility(View.GONE);
        }

    }

    @Override
    public void showNoNetworkView() {
        // Same lazy inflate-once pattern as showNoDataView, using the no-network stub and its
        // retry area.
        if (noNetworkStub == null) {
            return;
        }
        if (noNetworkView == null) {
            noNetworkView = noNetworkStub.inflate();
            View noNetWorkLl = noNetworkView.findViewById(R.id.no_network_ll);
            noNetWorkLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getData(roomId);
                }
            });
        }
        noNetworkView.setVisibility(View.VISIBLE);
        if (noDataView != null) {
            noDataView.setVisibility(View.GONE);
        }
        if (contentView != null) {
            contentView.setVisibility(View.GONE);
        }
    }

    @Override
    public void hintNoDataAndNoNetwork() {
        // On the first success contentView is still null, so this call only hides the error views;
        // after a retry it also shows the existing content again.
        if (noDataView != null) {
            noDataView.setVisibility(View.GONE);
        }
        if (noNetworkView != null) {
            noNetworkView.setVisibility(View.GONE);
        }
        if (contentView != null) {
            contentView.setVisibility(View.VISIBLE);
        }
    }


    private void initContentView() {
        // The guard makes this whole setup run once: views, listeners, map, banners, share board
        // and the facility catalogue, so jiadianList does not grow on repeated loads.
        if (contentView == null) {
            contentView = contentStub.inflate();
            // Most views are looked up on the whole activity after inflation; the share and report
            // buttons are looked up inside contentView.
            banner = findViewById(R.id.rental_vp);
            cjwtLayout = findViewById(R.id.rental_details_flexbox_layout);
            cjwtParent = findViewById(R.id.rental_details_cjwt_parent);
            advertisingBanner = findViewById(R.id.rental_details_advertising);
            rentalBqLl = findViewById(R.id.rental_bq_ll);
            rentalTitleTv = findViewById(R.id.rental_title_tv);
            rentalLookTv = findViewById(R.id.rental_look_tv);
            rentalRoomPrice = findViewById(R.id.rental_room_price);
            rentalHxTvTop = findViewById(R.id.rental_hx_tv_top);
            rentalJzmjTop = findViewById(R.id.rental_jzmj_top);
            rentalHxValue = findViewById(R.id.rental_hx_value);
            rentalCxValue = findViewById(R.id.rental_cx_value);
            rentalLcValue = findViewById(R.id.rental_lc_value);
            rentalCqnxValue = findViewById(R.id.rental_cqnx_value);
            rentalQunuanValue = findViewById(R.id.rental_qunuan_value);
            rentalCsValue = findViewById(R.id.rental_cs_value);
            rentalZxValue = findViewById(R.id.rental_zx_value);
            rentalDkValue = findViewById(R.id.rental_dk_value);
            rentalZqValue = findViewById(R.id.rental_zq_value);
            MyGridView jdxxGv = findViewById(R.id.rental_jdxx_gv);
            rentalZkyqValue = findViewById(R.id.rental_zkyq_value);
            mMapView = findViewById(R.id.rental_map_view);
            rentalFyjjValue = findViewById(R.id.rental_fyjj_value);
            secUserName = findViewById(R.id.sec_user_name);
            userPhoto = findViewById(R.id.rental_user_photo);
            yhzpTv = findViewById(R.id.rental_yhzp_value);
            findViewById(R.id.rental_lft).setOnClickListener(this);
            findViewById(R.id.rental_call_phone).setOnClickListener(this);
            findViewById(R.id.rental_title_left).setOnClickListener(this);
            findViewById(R.id.rental_map_view_bg).setOnClickListener(this);
            contentView.findViewById(R.id.rental_title_share).setOnClickListener(this);
            contentView.findViewById(R.id.rental_title_report).setOnClickListener(this);
            // The adapter is created and assigned in the same expression, which setValue relies on
            // for setList.
            jdxxGv.setAdapter(adapter = new RentalDetailsAdapter(this));
            // Sets baiduMap before setValue calls chooseMyLocation to place the marker.
            initMap(mMapView);

            //设置图片轮播样式
            banner.setBannerStyle(2);
            //设置加载图片
            banner.setImageLoader(new RentalDetailsImageLoader());
            //设置图片轮播动画效果
            banner.setBannerAnimation(Transformer.Default);
            // The photo banner does not autoplay. A tap opens the browser over gplist at the same
            // position.
            banner.isAutoPlay(false);
            banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    goPhotoView(banner, position, gplist);
                }
            });

            banner.setIndicatorGravity(7);


            // One listener instance is reused for every share started from the board callback.
            mShareListener = new CustomShareListener(this);
            mShareAction = new ShareAction(this);
            // The board depends on installed clients: QQ and WEIXIN both give five platforms, QQ
            // alone gives three, WEIXIN alone gives three, and neither gives only SINA.
            if (MyTools.isQQClientAvailable(this) && MyTools.isWeixinAvilible(this)) {
                mShareAction.setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE,
                        SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE);
            } else if (MyTools.isQQClientAvailable(this)) {
                mShareAction.setDisplayList(SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE);
            } else if (MyTools.isWeixinAvilible(this)) {
                mShareAction.setDisplayList(SHARE_MEDIA.SINA, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE);
            } else {
                mShareAction.setDisplayList(SHARE_MEDIA.SINA);
            }
            mShareAction.setShareboardclickCallback(new ShareBoardlistener() {
                @Override
                public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                    String shareUrl;
                    // Falls back to MyConstant.SHARE_DEFAULT_URL when the details or their share
                    // URL are missing.
                    if (res != null && res.getQuery() != null && !TextUtils.isEmpty(res.getQuery().getShareUrl())) {
                        shareUrl = res.getQuery().getShareUrl();
                    } else {
                        shareUrl = MyConstant.SHARE_DEFAULT_URL;
                    }
                    String shareTitle;
                    if (res != null && res.getQuery() != null && res.getQuery().getVillage() != null) {
                        // Example: village V, acreage A and price 2500 give "(个人房源)V A㎡ 0.25万",
                        // because the price is divided by 10000.0 before being joined into the
                        // title.
                        shareTitle = "(个人房源)" + res.getQuery().getVillage().getVillageName()
                                + " "
                                + res.getQuery().getRoomAcreage() + "㎡"
                                + " " + res.getQuery().getRoomPrice() / 10000.0 + "万";
                    } else {
                        shareTitle = "(个人房源)";
                    }
                    UMWeb web = new UMWeb(shareUrl);
                    web.setTitle(shareTitle);//标题
                    web.setDescription("买卖双方直接对话\n没有中介费");//描述
                    UMImage image = new UMImage(RentalDetailsActivity.this, R.mipmap.ic_launcher);//本地文件
                    web.setThumb(image);  //缩略图
                    // A fresh ShareAction performs the share for the platform tapped on the board;
                    // mShareAction is only used to open the board.
                    new ShareAction(RentalDetailsActivity.this).withMedia(web)
                            .setPlatform(share_media)
                            .setCallback(mShareListener).share();
                }
            });

            // The catalogue is built in this order, which is the grid order. Names must equal
            // those in roomFacilities for setValue to mark them.
            RentalDetailsBean bean8 = new RentalDetailsBean();
            bean8.setSelectedPath(R.mipmap.ic_tv_selected);
            bean8.setNormalPath(R.mipmap.ic_tv_normal);
            bean8.setName("电视");
            jiadianList.add(bean8);

            RentalDetailsBean bean = new RentalDetailsBean();
            bean.setSelectedPath(R.mipmap.ic_bx_selected);
            bean.setNormalPath(R.mipmap.ic_bx_normal);
            bean.setName("冰箱");
            jiadianList.add(bean);


            RentalDetailsBean bean2 = new RentalDetailsBean();
            bean2.setSelectedPath(R.mipmap.ic_xyj_selected);
            bean2.setNormalPath(R.mipmap.ic_xyj_normal);
            bean2.setName("洗衣机");
            jiadianList.add(bean2);


            RentalDetailsBean bean3 = new RentalDetailsBean();
            bean3.setSelectedPath(R.mipmap.ic_kt_selected);
            bean3.setNormalPath(R.mipmap.ic_kt_normal);
            bean3.setName("空调");
            jiadianList.add(bean3);


            RentalDetailsBean bean4 = new RentalDetailsBean();
            bean4.setSelectedPath(R.mipmap.ic_rsq_selected);
            bean4.setNormalPath(R.mipmap.ic_rsq_normal);
            bean4.setName("热水器");
            jiadianList.add(bean4);


            RentalDetailsBean bean5 = new RentalDetailsBean();
            bean5.setSelectedPath(R.mipmap.ic_c_selected);
            bean5.setNormalPath(R.mipmap.ic_c_normal);
            bean5.setName("床");
            jiadianList.add(bean5);


            RentalDetailsBean bean6 = new RentalDetailsBean();
            bean6.setSelectedPath(R.mipmap.ic_nq_selected);
            bean6.setNormalPath(R.mipmap.ic_nq_normal);
            bean6.setName("暖气");
            jiadianList.add(bean6);


            RentalDetailsBean bean7 = new RentalDetailsBean();
            bean7.setSelectedPath(R.mipmap.ic_kd_selected);
            bean7.setNormalPath(R.mipmap.ic_kd_normal);
            bean7.setName("宽带");
            jiadianList.add(bean7);

            RentalDetailsBean bean9 = new RentalDetailsBean();
            bean9.setSelectedPath(R.mipmap.ic_yg_selected);
            bean9.setNormalPath(R.mipmap.ic_yg_normal);
            bean9.setName("衣柜");
            jiadianList.add(bean9);

            RentalDetailsBean trqBean = new RentalDetailsBean();
            trqBean.setSelectedPath(R.mipmap.ic_trq_selected);
            trqBean.setNormalPath(R.mipmap.ic_trq_normal);
            trqBean.setName("天然气");
            jiadianList.add(trqBean);

            advertisingBanner.setBannerStyle(0);
            advertisingBanner.setImageLoader(new AdvsGlideImageLoader());
            advertisingBanner.setBannerAnimation(Transformer.Default);
            // Unlike the photo banner, the ad banner plays automatically.
            advertisingBanner.isAutoPlay(true);
            advertisingBanner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    // The banner position indexes advsList. Only ads with a non-empty link open a
                    // page in AgreementActivity; others ignore the tap.
                    AdvsBean bean = advsList.get(position);
                    if (!TextUtils.isEmpty(bean.getHrefLink())) {
                        AgreementActivity.goThisGG(RentalDetailsActivity.this, "", bean.getHrefLink());
                    }

                }
            });

        }
    }
}
