/*
 * Shows the details of one discounted listing whose id arrives in the "roomId" intent extra. init
 * starts the details request and a view-count report and listens for a local login broadcast. A
 * successful details response inflates the content stub once, binds the text fields and map, and
 * fills a banner whose images are reordered so images with file flag 8 come last, with two hint
 * tabs that jump between the two groups. The parsed response is kept in res and read later by the
 * call and chat handlers, so those only act after a load has succeeded. Calling and chatting need
 * a logged-in user, and a login that started here triggers a check for rooms waiting to be
 * claimed.
 */
package com.daldavia.secondary.ui.houses;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.daldavia.mylibrary.banner.Banner;
import com.daldavia.mylibrary.banner.Transformer;
import com.daldavia.mylibrary.banner.listener.OnBannerListener;
import com.daldavia.mylibrary.dialog.LoadingDialogUtils;
import com.daldavia.mylibrary.dialog.MStatusDialog;
import com.daldavia.mylibrary.utils.DateTools;
import com.daldavia.mylibrary.utils.GlideApp;
import com.daldavia.mylibrary.utils.MyTools;
import com.daldavia.mylibrary.utils.SharedPreferencesUtil;
import com.daldavia.mylibrary.utils.http.HTTPUtils;
import com.daldavia.secondary.R;
import com.daldavia.secondary.constant.MyUrl;
import com.daldavia.secondary.base.BaseActivity;
import com.daldavia.secondary.base.MyApp;
import com.daldavia.secondary.bean.res.BaseRes;
import com.daldavia.secondary.bean.res.ClaimRoomRes;
import com.daldavia.secondary.bean.res.SecDetailsRes;
import com.daldavia.secondary.bean.res.SecDetailsRes.QueryBean.RoomImgsBean;
import com.daldavia.secondary.constant.MyConstant;
import com.daldavia.secondary.ui.chat.ChatActivity;
import com.daldavia.secondary.ui.login.AccountLoginActivity;
import com.daldavia.secondary.ui.map.SurroundingActivity;
import com.daldavia.secondary.ui.personal.MySecondaryActivity;
import com.daldavia.secondary.widget.GlideImageEngine;
import com.daldavia.secondary.widget.SecDetailsGlideImageLoader;
import com.daldavia.secondary.widget.dialog.CallPhoneDialog;
import com.daldavia.secondary.widget.dialog.HintDialog;
import com.maning.imagebrowserlibrary.MNImageBrowser;
import com.maning.imagebrowserlibrary.listeners.OnLongClickListener;
import com.maning.imagebrowserlibrary.view.ListFragmentDialog;
import com.umeng.analytics.MobclickAgent;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 说明：特惠房源
 */
public class SpecialDetailsActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {

  /**
   * Placeholder for the main content, inflated once by initContentView after the first successful
   * load; all view fields below stay null until then.
   */
  private ViewStub contentStub;

  /**
   * 主内容部分VIew
   */
  private View contentView;
  private MapView mMapView;
  private ImageView userPhoto;
  private TextView danjiaTop, userName, jzmjTop, hxTopTv, secondaryTitleTv, secondaryLookTv, secondaryHxValue, secondaryCxValue,
    secondaryLcValue, secondaryNdValue, secondaryZxValue, roomPrice, vpHintHX, vpHintTP;
  private LinearLayout secondaryBqLl;
  private BaiduMap baiduMap;
  private double latitude, longitude;
  private SecDetailsRes res;
  private Banner banner;
  private String roomId;
  /**
   * Registered in init and unregistered in onDestroy, so it lives exactly as long as the activity.
   */
  private SecLoginReceiver receiver;
  /**
   * Full image URLs with the watermark suffix, kept in the same order as imgList so that a banner
   * position is also the index for the image browser.
   */
  private List<String> goList = new ArrayList<>();
  /**
   * Banner images with all file-flag-8 images moved to the end, rebuilt on every successful load.
   */
  private List<RoomImgsBean> imgList = new ArrayList<>();
  /**
   * Index in imgList of the first file-flag-8 image, or -1 when a load has found none; a value of
   * 0 (only such images) is treated like none by the tab logic.
   */
  int hxPosition = -1;

  @Override
  public void init(Bundle savedInstanceState) {
    // Only the stub is found here; the real views exist only after it is inflated on a successful
    // response.
    contentStub = findViewById(R.id.special_details_content_view);
    roomId = getIntent().getStringExtra("roomId");
    // The details request and the view-count report run independently; the count report has no
    // callback and does not affect the screen.
    getDetailsPost(roomId);
    getRoomWatchNumber(roomId);
    receiver = new SecLoginReceiver();
    registerLocalReceiver(receiver, new IntentFilter("android.intent.action.MyBroadcastReceiver_LOGIN_EVENT"));
  }

  @Override public int getLayout() {
    return R.layout.activity_special_details;
  }

  /**
   * Both retry views reload the same listing, using the id captured in init.
   */
  @Override public void onNoNetworkViewClick() {
    getDetailsPost(roomId);
  }

  @Override public void onNoDataViewClick() {
    getDetailsPost(roomId);
  }

  /**
   * The base class hides its placeholder views; the content view is shown again here once it has
   * been inflated, and is left alone before the first success.
   */
  @Override public void hintNoDataAndNoNetwork() {
    super.hintNoDataAndNoNetwork();
    if (contentView != null) {
      contentView.setVisibility(View.VISIBLE);
    }
  }

  @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

  }

  /**
   * Keeps the two hint tabs in step with swipes: with hxPosition 3 and five images, pages 3 and 4
   * highlight the tab for the flagged images and pages 0 to 2 highlight the photo tab.
   */
  @Override public void onPageSelected(int position) {
    // A position of -1 or 0 means there is no split to show, and the flagged-image tab is hidden
    // in that case, so nothing is recoloured.
    if (hxPosition > 0) {
      if (vpHintHX.getVisibility() == View.VISIBLE) {
        vpHintHX.setTextColor(position >= hxPosition ? Color.WHITE : Color.BLACK);
        vpHintTP.setTextColor(position >= hxPosition ? Color.BLACK : Color.WHITE);
        if (position >= hxPosition) {
          vpHintHX.setBackgroundResource(R.drawable.bg_room_price_hint_item);
          vpHintTP.setBackgroundColor(0);
        } else {
          vpHintTP.setBackgroundResource(R.drawable.bg_room_price_hint_item);
          vpHintHX.setBackgroundColor(0);
        }
      }
    }
  }

  @Override public void onPageScrollStateChanged(int state) {

  }

  @Override public void onClick(View v) {
    switch (v.getId()) {
      case R.id.special_call_phone:
        // The analytics event is sent before the null check, so a tap is counted even when the
        // details have not loaded yet.
        MobclickAgent.onEvent(getApplicationContext(), "ershoufang_tel",
          SharedPreferencesUtil.getPrefString("com.daldavia.burningrate.USER_TEL", MyConstant.SHARE_SDK_CUSTOM_VALUE));
        // res is only set by a successful details response; without it there is no listing id to
        // request a number for.
        if (res == null) {
          return;
        }
        if (MyTools.isLogin()) {
          getPhoneNumber(res.getQuery().getId() + "");
        } else {
          goLogin();
        }
        break;
      case R.id.special_title_left:
        finish();
        break;

      case R.id.special_map_view_bg:
        SurroundingActivity.goThis(SpecialDetailsActivity.this, latitude, longitude);
        break;
      case R.id.special_lft:
        goChat();
        MobclickAgent.onEvent(getApplicationContext(), "ershoufang_im",
          SharedPreferencesUtil.getPrefString("com.daldavia.burningrate.USER_TEL", MyConstant.SHARE_SDK_CUSTOM_VALUE));
        break;
      // Jumps straight to the first flagged image, mirroring the styling onPageSelected applies
      // for positions at or past hxPosition.
      case R.id.special_vp_hint_hx:
        vpHintHX.setTextColor(Color.WHITE);
        vpHintTP.setTextColor(Color.BLACK);
        vpHintHX.setBackgroundResource(R.drawable.bg_room_price_hint_item);
        vpHintTP.setBackgroundColor(0);
        banner.setCurrentItem(hxPosition);
        break;
      // The photo group always starts at index 0 because the non-flagged images are placed first.
      case R.id.special_vp_hint_tp:
        vpHintTP.setTextColor(Color.WHITE);
        vpHintHX.setTextColor(Color.BLACK);
        vpHintTP.setBackgroundResource(R.drawable.bg_room_price_hint_item);
        vpHintHX.setBackgroundColor(0);
        banner.setCurrentItem(0);
        break;
    }
  }

  private void goLogin() {
    // The marker lets SecLoginReceiver tell that this login started here, and only then runs the
    // claim check.
    MyConstant.GO_LOGIN_FROM = "SpecialDetailsActivity";
    startActivity(new Intent(this, AccountLoginActivity.class));
  }

  /**
   * 聊天
   */
  private void goChat() {
    // res is read without a null check here, so this path relies on the chat button only existing
    // after a successful load, which is when the stub is inflated.
    if (MyTools.isLogin()) {
      int memberId = res.getQuery().getMemberId();
      String memberTel = res.getQuery().getMemberTel();
      // Chat needs both a phone number and a positive member id for the publisher; otherwise the
      // user is pointed to the phone call instead.
      if (!TextUtils.isEmpty(memberTel) && memberId > 0) {
        // Compares the publisher's phone with the stored phone of the current user to stop a user
        // from chatting with themselves.
        if (TextUtils.equals(memberTel, SharedPreferencesUtil.getPrefString("com.daldavia.burningrate.USER_TEL", ""))) {
          showToast("该房源是您自己的!");
        } else {
          getUserAgent(memberTel);
        }
      } else {
        showToast("对方不在线，请拨打隐私电话");
      }
    } else {
      goLogin();
    }
  }

  /**
   * Sends an empty-parameter request first and opens the one-to-one chat only when it returns code
   * 1; any other code or an error shows the server message.
   */
  private void getUserAgent(final String memberTel) {
    LoadingDialogUtils.getInstance().startLoadingDialog(this);
    HTTPUtils.getInstance().get(this, MyUrl.MEMBER_AGENT, new HashMap<>(),
      new HTTPUtils.MyHttpCallback() {
        @Override public void onSuccessful(int code, String message) {
          LoadingDialogUtils.getInstance().dismissLoadingDialog();
          if (code == 1) {
            ChatActivity.startC2CChat(SpecialDetailsActivity.this,
              memberTel, TextUtils.isEmpty(res.getQuery().getRoomContacts()) ? "" : res.getQuery().getRoomContacts());
            // Recorded only after the chat has been opened, so a failed check does not log a
            // conversation.
            lftList(memberTel, roomId);
          } else {
            showToast(message);
          }
        }

        @Override public void onError(int code, String message) {
          LoadingDialogUtils.getInstance().dismissLoadingDialog();
          showToast(message);
        }
      });
  }

  /**
   * Reports the chat pairing to the server: user1 is the publisher's phone, user2 the current
   * user's stored phone, plus the listing id and a fixed house_type; no callback is given, so the
   * result is ignored.
   */
  private void lftList(String user1, String roomId) {
    Map<String, String> params = new HashMap<>();
    params.put("user1", user1);
    params.put("user2", SharedPreferencesUtil.getPrefString("com.daldavia.burningrate.USER_TEL", ""));
    params.put("house_id", roomId);
    params.put("house_type", "4");
    HTTPUtils.getInstance().post(this, params, MyUrl.HOUSE_LFT_LIST, null);
  }


  /**
   * The map view only exists after inflation, so each lifecycle forward is guarded against null.
   */
  @Override protected void onResume() {
    super.onResume();
    if (mMapView != null) {
      mMapView.onResume();
    }
  }

  @Override protected void onPause() {
    super.onPause();
    if (mMapView != null) {
      mMapView.onPause();
    }
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // Unregistered first so no login broadcast reaches a destroyed activity.
    unregisterLocalReceiver(receiver);
    if (mMapView != null) {
      mMapView.onDestroy();
      baiduMap.setMyLocationEnabled(false);
      // Clearing the field makes later onResume or onPause calls skip the map.
      mMapView = null;
    }
  }

  /**
   * 获取房源详情
   *
   * @param roomId 房源ID
   */
  private void getDetailsPost(String roomId) {
    // With no connection the no-network view is shown and no request is made; tapping it calls
    // this method again.
    if (!MyTools.isNetworkConnected(this)) {
      showNoNetworkView();
      return;
    }
    LoadingDialogUtils.getInstance().startLoadingDialog(this);
    Map<String, String> stringMap = new HashMap<>();
    stringMap.put("id", roomId);
    HTTPUtils.getInstance().get(this, MyUrl.CHEAP_HOUSE_DETAILS, stringMap, new HTTPUtils.MyHttpCallback() {
      @Override public void onSuccessful(int code, String message) {
        LoadingDialogUtils.getInstance().dismissLoadingDialog();
        if (code == 1) {
          // From here on res stays non-null, which the call and chat handlers depend on.
          res = HTTPUtils.getGson().fromJson(message, SecDetailsRes.class);
          hintNoDataAndNoNetwork();
          // Must run before setRoomData, because that method writes into views and the map that
          // only exist after the stub has been inflated and the map set up.
          initContentView();
          setRoomData(res);
          // Cleared on each success so a retry or reload does not add the same images twice.
          imgList.clear();
          List<RoomImgsBean> temp = new ArrayList<>();
          List<RoomImgsBean> normal = new ArrayList<>();
          List<RoomImgsBean> hx = new ArrayList<>();
          // The image list is preferred; when it is missing or empty the single room image becomes
          // a one-item list, and with neither the banner gets an empty list.
          if (res.getQuery().getRoomImgs() != null && !res.getQuery().getRoomImgs().isEmpty()) {
            temp.addAll(res.getQuery().getRoomImgs());
          } else if (!TextUtils.isEmpty(res.getQuery().getRoomImg())) {
            RoomImgsBean bean = new RoomImgsBean();
            bean.setFilePath(res.getQuery().getRoomImg());
            temp.add(bean);
          }
          goList.clear();
          for (int i = 0; i < temp.size(); i++) {
            RoomImgsBean bean = temp.get(i);
            // Images with file flag 8 go to their own group and are shown after all the others,
            // keeping their relative order within each group.
            if (bean.getFileFlag() == 8) {
              hx.add(bean);
            } else {
              normal.add(bean);
            }
          }
          // The split point is the number of non-flagged images: 3 photos and 2 flagged images
          // give hxPosition 3, while 0 photos and 2 flagged images give 0, which hides the tab.
          if (hx.size() > 0) {
            hxPosition = normal.size();
          }
          imgList.addAll(normal);
          imgList.addAll(hx);
          // goList follows the reordered imgList order, and every URL gets MyConstant.watermark
          // appended.
          for (RoomImgsBean bean : imgList) {
            goList.add(bean.getFilePath() + MyConstant.watermark);
          }
          // The banner is handed the reordered list, so its positions line up with both goList and
          // hxPosition.
          banner.setImages(imgList);
          banner.start();
          vpHintHX.setVisibility(hxPosition <= 0 ? View.GONE : View.VISIBLE);
        } else {
          showToast(message);
          // Any code other than 1 is treated as "no data" and the server message is shown as well.
          showNoDataView();
        }
      }

      @Override public void onError(int code, String message) {
        LoadingDialogUtils.getInstance().dismissLoadingDialog();
        showNoDataView();
        showToast(message);
      }
    });
  }

  /**
   * 拨打电话
   */
  private void getPhoneNumber(String id) {
    // Private numbers are only requested when DateTools reports the current time within
    // 7:00–22:00; outside that window a one-button hint dialog explains the limit instead.
    if (DateTools.isTimeRange("7:00", "22:00")) {
      Map<String, String> params = new HashMap<>();
      // The id sent is the listing id from res, not the room id from the intent.
      params.put("flag", "1");
      params.put("id", id);
      LoadingDialogUtils.getInstance().startLoadingDialog(this);
      HTTPUtils.getInstance().get(this, MyUrl.PERSONAL_CALL, params, new HTTPUtils.MyHttpCallback() {
        @Override public void onSuccessful(int code, String message) {
          LoadingDialogUtils.getInstance().dismissLoadingDialog();
          if (code == 1) {
            BaseRes res = HTTPUtils.getGson().fromJson(message, BaseRes.class);
            // The response's query field carries the number to dial; when it is empty no dialog is
            // shown and nothing else happens.
            if (!TextUtils.isEmpty(res.getQuery())) {
              CallPhoneDialog callDialog = new CallPhoneDialog(SpecialDetailsActivity.this, new CallPhoneDialog.DialogBtnClickListener() {
                @Override public void confirmClick() {
                  MyTools.callPhone(SpecialDetailsActivity.this, res.getQuery());
                }
              });
              // The dialog is shown before its texts are set, and the same number is passed to
              // callPhone on confirm.
              callDialog.show();
              callDialog.setHintText("隐私号码拨打，5分钟内有效 \n请说明是在青禾上看到的");
              callDialog.setPhoneText(res.getQuery());
            }
          } else {
            showToast(message);
          }
        }

        @Override public void onError(int code, String message) {
          LoadingDialogUtils.getInstance().dismissLoadingDialog();
          showToast(message);
        }
      });
    } else {
      HintDialog dialog = new HintDialog(this, null);
      dialog.show();
      dialog.hiddenCancelTv();
      dialog.setHintText("请在7:00-22:00内拨打隐私电话");
    }
  }

  /**
   * 获取房源被关注次数
   */
  private void getRoomWatchNumber(String roomId) {
    // Sends the listing id, a fixed flag and this device's id; no callback is passed, so failures
    // are silent.
    Map<String, String> params = new HashMap<>();
    params.put("id", roomId);
    params.put("flag", "3");
    params.put("uuid", MyTools.getDeviceId(this));
    HTTPUtils.getInstance().get(this, MyUrl.ROOM_WATCH_NUMBER, params, null);
  }

  /**
   * 绑定数据和UI
   */
  private void setRoomData(SecDetailsRes res) {
    // Fills every detail view from the response and finishes by moving the map to the estate's
    // coordinates.
    SecDetailsRes.QueryBean bean = res.getQuery();
    String roomTag = bean.getRoomTag();
    // INVISIBLE rather than GONE keeps the tag row's space in the layout when there are no tags.
    if (TextUtils.isEmpty(roomTag)) {
      //标签隐藏
      secondaryBqLl.setVisibility(View.INVISIBLE);
    } else {
      secondaryBqLl.setVisibility(View.VISIBLE);
      // Cleared first so a reload does not append a second set of tag views.
      secondaryBqLl.removeAllViews();
      // Tags arrive as one comma-separated string: "a,b" produces two rounded labels with a shared
      // layout params object.
      String[] tagList = roomTag.split(",");
      int padTB = getResources().getDimensionPixelOffset(R.dimen.dp_2);
      int padLR = getResources().getDimensionPixelOffset(R.dimen.dp_5);
      int textSize = getResources().getDimensionPixelOffset(R.dimen.dp_10);
      LinearLayout.LayoutParams linLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      linLp.leftMargin = padLR;
      linLp.rightMargin = padLR;
      for (String aTagList : tagList) {
        TextView text = new TextView(this);
        text.setText(aTagList);
        text.setGravity(Gravity.CENTER);
        text.setPadding(padLR, padTB, padLR, padTB);
        text.setTextColor(Color.parseColor("#FF7CADCB"));
        text.setBackgroundResource(R.drawable.bg_bq);
        // The size comes from a pixel dimension, so it is applied in raw pixels rather than sp.
        text.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        text.setLayoutParams(linLp);
        secondaryBqLl.addView(text);
      }
    }
    secondaryTitleTv.setText(bean.getRoomTitle());
    // Price is divided by 10000.0 and printed with %s: 1250000 shows as "125.0万".
    roomPrice.setText(String.format("%s万", bean.getRoomPrice() / 10000.0));
    String hx = bean.getRoomRoom() + "室" + bean.getRoomHall() + "厅";
    hxTopTv.setText(hx);
    jzmjTop.setText(String.format("%s㎡", bean.getRoomAcreage()));
    // Unit price is price over area truncated to an int, e.g. 1250000 over 100 gives "12500元"; an
    // area of 0 leaves it blank to avoid dividing by zero.
    String dj = bean.getRoomAcreage() == 0 ? "" : (int) (bean.getRoomPrice() / bean.getRoomAcreage()) + "元";
    danjiaTop.setText(dj);
    secondaryHxValue.setText(hx);
    secondaryCxValue.setText(bean.getRoomDictionaryOrientationName());
    // Floor and total floors are each optional: "5" and "18" give "5层/18顶", while only "18" gives
    // "/18顶".
    String lc = TextUtils.isEmpty(bean.getRoomFloor()) ? "" : bean.getRoomFloor() + "层";
    lc += TextUtils.isEmpty(bean.getRoomSumFloor()) ? "" : "/" + bean.getRoomSumFloor() + "顶";
    secondaryLcValue.setText(lc);
    secondaryCxValue.setText(bean.getRoomDictionaryOrientationName());
    SecDetailsRes.QueryBean.VillageBean village = bean.getVillage();
    // A missing build year shows the fixed "no information" text instead of an empty field.
    secondaryNdValue.setText(TextUtils.isEmpty(village.getVillageBuildingYear()) ? "暂无信息" : village.getVillageBuildingYear());
    secondaryZxValue.setText(bean.getRoomDictionaryRenovationName());
    userName.setText(bean.getRoomContacts());
    // No avatar URL leaves the layout's own image in place; a failed load falls back to the
    // default avatar.
    if (!TextUtils.isEmpty(bean.getMemberPhoto())) {
      GlideApp.with(this).load(bean.getMemberPhoto()).circleCrop().error(R.mipmap.ic_default_avatar).into(userPhoto);
    }
    secondaryLookTv.setText(bean.getRoomWatchNumber() + "人看过");
    // Empty coordinates fall back to "0.0" so Double.valueOf does not fail; such a listing is
    // centred at 0,0 on the map.
    Double villageLatitude = Double.valueOf(TextUtils.isEmpty(village.getVillageLatitude()) ? "0.0" : village.getVillageLatitude());
    Double villageLongitude = Double.valueOf(TextUtils.isEmpty(village.getVillageLongitude()) ? "0.0" : village.getVillageLongitude());
    chooseMyLocation(villageLatitude, villageLongitude, village.getVillageName());
  }

  /**
   * 初始化地图
   */
  private void initMap(MapView mMapView) {
    // Sets up a static preview: no zoom buttons, no compass and no gestures; tapping the overlay
    // view opens the full surrounding map instead.
    mMapView.showZoomControls(false);
    // Removes the child views at these indices; after the first removal later children shift down
    // by one, so the second call takes what was the fourth child.
    mMapView.removeViewAt(1);
    mMapView.removeViewAt(2);
    baiduMap = mMapView.getMap();
    // 开启定位图层
    baiduMap.setMyLocationEnabled(true);
    UiSettings mUiSettings = mMapView.getMap().getUiSettings();
    mUiSettings.setCompassEnabled(false);
    //屏蔽地图手势
    mUiSettings.setAllGesturesEnabled(false);
  }

  /**
   * 更新地图
   */
  private void chooseMyLocation(double latitude, double longitude, String villageName) {
    // Stored so the surrounding-map click opens at the same point shown here.
    this.latitude = latitude;
    this.longitude = longitude;
    // 定义Marker坐标点
    LatLng cenpt = new LatLng(latitude, longitude);
    // 构建Marker图标
    BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.mipmap.ic_pin_red);
    // Without a marker icon the method stops early, leaving the map with no marker, label or
    // camera move.
    if (bitmap == null) {
      return;
    }
    OverlayOptions option = new MarkerOptions().icon(bitmap).position(cenpt);
    // 在地图上添加Marker，并显示
    baiduMap.addOverlay(option);
    // A negative y offset of the icon's height places the label above the pin rather than over it.
    int height = -1 * bitmap.getBitmap().getHeight();
    // 创建InfoWindow展示的view
    Button button = new Button(getApplicationContext());
    button.setBackgroundResource(R.drawable.popup);
    button.setText(villageName);
    button.setTextColor(Color.BLACK);
    // 创建InfoWindow
    InfoWindow mInfoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(button), cenpt, height, null);
    // 显示InfoWindow
    baiduMap.showInfoWindow(mInfoWindow);
    // 改变地图状态
    MapStatus.Builder builder = new MapStatus.Builder();
    // The camera is animated to the marker at a fixed zoom of 14 each time data is bound.
    builder.target(cenpt).zoom(14.0f);
    baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
    bitmap.recycle();
  }

  /**
   * Runs on every login broadcast: it always refreshes the push device id, and only checks for
   * claimable rooms when goLogin in this activity set the marker.
   */
  private class SecLoginReceiver extends BroadcastReceiver {

    @Override public void onReceive(Context context, Intent intent) {
      ((MyApp) getApplication()).pushSet(PushServiceFactory.getCloudPushService().getDeviceId());
      if (TextUtils.equals("SpecialDetailsActivity", MyConstant.GO_LOGIN_FROM)) {
        getClaimRoom();
      }
    }
  }

  /**
   * 需要认领回调
   */
  private void getClaimRoom() {
    // Fetches the user's rooms and shows a non-cancelable dialog for the first one whose room flag
    // is "1"; the break keeps it to a single dialog, and errors are ignored.
    HTTPUtils.getInstance().get(this, MyUrl.PERSION_CLAIM_ROOM, new HashMap<>(), new HTTPUtils.MyHttpCallback() {
      @Override public void onSuccessful(int code, String message) {
        if (code == 1) {
          ClaimRoomRes res = HTTPUtils.getGson().fromJson(message, ClaimRoomRes.class);
          if (res.getQuery() != null && res.getQuery().size() > 0) {
            for (ClaimRoomRes.QueryBean bean : res.getQuery()) {
              if (TextUtils.equals(bean.getRoomFlag(), "1")) {
                HintDialog dialog = new HintDialog(SpecialDetailsActivity.this, new HintDialog.DialogBtnClickListener() {
                  @Override public void confirmClick() {
                    startActivity(new Intent(SpecialDetailsActivity.this, MySecondaryActivity.class));
                  }
                });
                dialog.show();
                // Made non-cancelable with the cancel text hidden, so confirming, which opens the
                // user's listings screen, is the only button.
                dialog.setCancelable(false);
                dialog.hiddenCancelTv();
                dialog.setHintText("您有一套" + bean.getRoomTitle() + "的房子待认领");
                dialog.setConfirmText("点击前往认领");
                dialog.setConfirmTextColor(ContextCompat.getColor(SpecialDetailsActivity.this, R.color.btn_bg));
                break;
              }
            }
          }
        }
      }

      @Override public void onError(int code, String message) {

      }
    });
  }

  /**
   * Runs on every successful load, but the null check limits inflation, view lookup, listener
   * setup and map setup to the first one, because a ViewStub can be inflated only once.
   */
  private void initContentView() {
    if (contentView == null) {
      contentView = contentStub.inflate();
      banner = findViewById(R.id.special_details_banner);
      vpHintTP = findViewById(R.id.special_vp_hint_tp);
      vpHintHX = findViewById(R.id.special_vp_hint_hx);
      jzmjTop = findViewById(R.id.special_jzmj_top);
      danjiaTop = findViewById(R.id.special_danjia_top);
      secondaryBqLl = findViewById(R.id.special_bq_ll);
      secondaryTitleTv = findViewById(R.id.special_title_tv);
      secondaryLookTv = findViewById(R.id.special_look_tv);
      secondaryHxValue = findViewById(R.id.special_hx_value);
      secondaryCxValue = findViewById(R.id.special_cx_value);
      secondaryLcValue = findViewById(R.id.special_lc_value);
      secondaryNdValue = findViewById(R.id.special_nd_value);
      hxTopTv = findViewById(R.id.special_hx_tv_top);
      secondaryZxValue = findViewById(R.id.special_zx_value);
      roomPrice = findViewById(R.id.special_room_price);
      mMapView = findViewById(R.id.special_map_view);
      userName = findViewById(R.id.special_user_name);
      userPhoto = findViewById(R.id.special_user_photo);
      findViewById(R.id.special_lft).setOnClickListener(this);
      findViewById(R.id.special_map_view_bg).setOnClickListener(this);
      findViewById(R.id.special_call_phone).setOnClickListener(this);
      findViewById(R.id.special_title_left).setOnClickListener(this);
      vpHintHX.setOnClickListener(this);
      vpHintTP.setOnClickListener(this);
      // Must run before any data is bound, as chooseMyLocation uses the baiduMap set here.
      initMap(mMapView);
      banner.setBannerStyle(2);
      // 加载图片
      banner.setImageLoader(new SecDetailsGlideImageLoader());
      // The activity itself receives page changes to keep the hint tabs highlighted correctly.
      banner.setOnPageChangeListener(this);
      // 设置banner动画效果
      banner.setBannerAnimation(Transformer.Default);
      // 关闭自动轮播
      banner.isAutoPlay(false);
      // 设置Banner点击事件
      banner.setOnBannerListener(new OnBannerListener() {
        @Override public void OnBannerClick(int position) {
          // goList is rebuilt in place on each load, and this listener reads the field, so it
          // always sees the current URLs for the clicked position.
          goPhotoView(banner, position, goList);
        }
      });
    }
  }

  /**
   * Opens the full-screen browser at the clicked index over the watermarked URLs, with a long
   * press on any image offering to save it.
   */
  private void goPhotoView(View v, int index, List<String> goList) {
    MNImageBrowser.with(this)
      //记录起始显示位置
      .setCurrentPosition(index)
      //指定图片加载引擎
      .setImageEngine(new GlideImageEngine())
      //图片数据源
      .setImageList(goList)
      //设置长按监听
      .setOnLongClickListener(new OnLongClickListener() {
        @Override
        public void onLongClick(final FragmentActivity activity, final ImageView imageView
          , final int position, final String url) {
          showListDialog(activity, imageView);
        }
      })
      //activity打开和退出的动画
      .setActivityOpenAnime(R.anim.mn_browser_enter_anim)
      .setActivityExitAnime(R.anim.mn_browser_exit_anim)
      //开始打开图片浏览器
      .show(v);
  }

  /**
   * 长按弹出保存图片的dialog
   */
  private void showListDialog(final FragmentActivity activity, ImageView imageView) {
    // Only list item 1 triggers a save; any other item just closes the list.
    ListFragmentDialog listFragmentDialog = new ListFragmentDialog(new ListFragmentDialog.OnItemClickListener() {
      @Override public void onClick(int position) {
        if (position == 1) {
          //权限申请
          AndPermission.with(SpecialDetailsActivity.this)
            .runtime()
            .permission("android.permission.WRITE_EXTERNAL_STORAGE")
            .onGranted(new Action<List<String>>() {
              @Override public void onAction(List<String> permissions) {
                //保存图片
                imageView.buildDrawingCache(true);
                imageView.buildDrawingCache();
                Bitmap imageBitmap = imageView.getDrawingCache();
                // insertImage returns null on failure, and a missing cache bitmap is mapped to
                // null too, so both cases end in the same failure dialog.
                String saved = imageBitmap == null ? null
                  : MediaStore.Images.Media.insertImage(getContentResolver(), imageBitmap, "", "");
                // Turns the cache off again after the copy so later drawing of the view is not
                // served from the cache.
                imageView.setDrawingCacheEnabled(false);
                MStatusDialog mStatusDialog = new MStatusDialog(activity);
                if (saved == null) {
                  mStatusDialog.show("保存失败", activity.getResources().getDrawable(R.drawable.icon_save_fail));
                  return;
                }
                mStatusDialog.show("保存成功", activity.getResources().getDrawable(R.drawable.icon_save_success));
              }
            })
            .onDenied(new Action<List<String>>() {
              @Override public void onAction(List<String> permissions) {
                MStatusDialog mStatusDialog = new MStatusDialog(activity);
                mStatusDialog.show("权限获取失败", activity.getResources().getDrawable(R.drawable.icon_save_fail));
              }
            })
            .start();
        }
      }
    });

    listFragmentDialog.show(activity.getSupportFragmentManager(), "");
  }
}
