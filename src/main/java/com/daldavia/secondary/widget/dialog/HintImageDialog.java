/*
 * Shows a one-image popup built from the first entry of an advertisement list, and routes the user
 * to another screen when the image is tapped. The constructor keeps that entry and keeps the host
 * if the context is a MainActivity. onCreate loads the picture with Glide and wires the image tap
 * and the close view. If there is no entry or no MainActivity, a tap only closes the dialog.
 * Otherwise it logs a Umeng event, then opens the entry's web address if it has one, or else picks
 * a screen by the entry's numeric type, and closes. Back presses and outside taps do not close it.
 */
package com.daldavia.secondary.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.daldavia.mylibrary.utils.CollectionUtils;
import com.daldavia.mylibrary.utils.GlideApp;
import com.daldavia.mylibrary.utils.MyTools;
import com.daldavia.mylibrary.utils.SharedPreferencesUtil;
import com.daldavia.secondary.R;
import com.daldavia.secondary.bean.res.HomeAdvRes;
import com.daldavia.secondary.constant.MyConstant;
import com.daldavia.secondary.ui.MainActivity;
import com.daldavia.secondary.ui.constant.AgreementActivity;
import com.daldavia.secondary.ui.home.NewsListActivity;
import com.daldavia.secondary.ui.houses.NewHouseDetailsActivity;
import com.daldavia.secondary.ui.houses.NewHouseListActivity;
import com.daldavia.secondary.ui.houses.NewHouseMainActivity;
import com.daldavia.secondary.ui.houses.SpecialDetailsActivity;
import com.daldavia.secondary.ui.login.AccountLoginActivity;
import com.daldavia.secondary.ui.map.MapFindRoomActivity;
import com.daldavia.secondary.ui.rental.RentalDetailsActivity;
import com.daldavia.secondary.ui.rental.RentalListActivity;
import com.daldavia.secondary.ui.rental.RentalOneActivity;
import com.daldavia.secondary.ui.secondary.AllRoomListActivity;
import com.daldavia.secondary.ui.secondary.FindVillageActivity;
import com.daldavia.secondary.ui.secondary.SecondaryActivity;
import com.daldavia.secondary.ui.secondary.SecondaryDetailsActivity;
import com.daldavia.secondary.ui.secondary.SellersWayActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class HintImageDialog extends Dialog {

    /**
     * First entry of the list passed to the constructor, or null when that list is null or empty.
     * When it is null the bundled loading picture is shown and a tap only dismisses.
     */
    private HomeAdvRes.QueryBean bean;
    /**
     * Set only when the constructing context is a MainActivity. Every navigation branch starts
     * activities from it, and type 14 calls its goQY, so a tap without it just closes the dialog.
     */
    private MainActivity activity;

    public HintImageDialog(Context context, List<HomeAdvRes.QueryBean> data) {
        super(context, R.style.base_dialog);
        // Only index 0 is used: a list of three ads shows the first one and ignores the other two.
        if (CollectionUtils.isNotEmpty(data)){
            bean = data.get(0);
        }
        if (context instanceof MainActivity){
            activity = (MainActivity) context;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_hint_image);

        ImageView imageView = findViewById(R.id.dialog_image_view_pager);
        // Both arms are cast to Object so the conditional has one type: the Integer resource id
        // when there is no entry, otherwise the URL string. Placeholder and error use the same
        // picture, so the loading image stays in view while the URL loads or if it fails.
        GlideApp.with(getContext()).load(bean == null ? (Object) Integer.valueOf(R.mipmap.ic_home_dialog_loading) : (Object) bean.getAdvImgUrl())
                .placeholder(R.mipmap.ic_home_dialog_loading)
                .error(R.mipmap.ic_home_dialog_loading).into(imageView);
        // Tap handler. The checks on bean and activity come first because every branch below
        // dereferences both.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean == null){
                    dismiss();
                }else {
                    if (activity == null){
                        dismiss();
                    }else {
                        // This event fires on each tap that reaches routing. The user phone is
                        // read from shared preferences, with MyConstant.SHARE_SDK_CUSTOM_VALUE as
                        // the fallback. Some branches below log a second, more specific event.
                        MobclickAgent.onEvent(activity.getApplicationContext(), "home_adverseWindow",SharedPreferencesUtil.getPrefString("com.daldavia.burningrate.USER_TEL", MyConstant.SHARE_SDK_CUSTOM_VALUE));
                        // A non-empty advHouseUrl takes priority over the type. For example, an
                        // entry with a URL and type 1 opens the web page, not the new-house
                        // details.
                        if (!TextUtils.isEmpty(bean.getAdvHouseUrl())){
                            AgreementActivity.goThisGG(activity, bean.getAdvName(), bean.getAdvHouseUrl());
                        }else if (bean.getAdvHouseType() == 1){ // 新房
                            NewHouseDetailsActivity.goThis(activity, String.valueOf(bean.getAdvHouseId()));
                        }else if (bean.getAdvHouseType() == 2){ // 二手房
                            activity.startActivity(new Intent(activity, SecondaryDetailsActivity.class).putExtra("roomId", String.valueOf(bean.getAdvHouseId())));
                        }else if (bean.getAdvHouseType() == 3){ // 租房
                            activity.startActivity(new Intent(activity, RentalDetailsActivity.class).putExtra("rentalId",String.valueOf(bean.getAdvHouseId())));
                        }else if (bean.getAdvHouseType() == 4){ // 特价房
                            activity.startActivity(new Intent(activity, SpecialDetailsActivity.class).putExtra("roomId",String.valueOf(bean.getAdvHouseId())));
                        }else if (bean.getAdvHouseType() == 5){ // 新房主页
                            activity.startActivity(new Intent(activity, NewHouseMainActivity.class));
                        }else if (bean.getAdvHouseType() == 6){ // 新房列表
                            activity.startActivity(new Intent(activity, NewHouseListActivity.class));
                        }else if (bean.getAdvHouseType() == 10){ //卖二手房
                            // For types 10 and 11 the screen is started first and the specific
                            // event is logged afterwards.
                            activity.startActivity(new Intent(activity, SellersWayActivity.class));
                            MobclickAgent.onEvent(activity.getApplicationContext(), "home_sellhouse",SharedPreferencesUtil.getPrefString("com.daldavia.burningrate.USER_TEL", MyConstant.SHARE_SDK_CUSTOM_VALUE));
                        }else if (bean.getAdvHouseType() == 11){ // 买二手房
                            activity.startActivity(new Intent(activity, SecondaryActivity.class));
                            MobclickAgent.onEvent(activity.getApplicationContext(), "home_buyhouse",SharedPreferencesUtil.getPrefString("com.daldavia.burningrate.USER_TEL", MyConstant.SHARE_SDK_CUSTOM_VALUE));
                        }else if (bean.getAdvHouseType() == 12){ // 出租
                            // Type 12 logs before checking login. A logged-out user gets the login
                            // screen instead of RentalOneActivity, and the shared static
                            // GO_LOGIN_FROM is set to "MainActivity" just before that.
                            MobclickAgent.onEvent(activity.getApplicationContext(), "home_chuzu",SharedPreferencesUtil.getPrefString("com.daldavia.burningrate.USER_TEL", MyConstant.SHARE_SDK_CUSTOM_VALUE));
                            if (MyTools.isLogin()){
                                activity.startActivity(new Intent(activity, RentalOneActivity.class));
                            }else {
                                MyConstant.GO_LOGIN_FROM = "MainActivity";
                                activity.startActivity(new Intent(activity, AccountLoginActivity.class));
                            }
                        }else if (bean.getAdvHouseType() == 13){ // 租房列表
                            MobclickAgent.onEvent(activity.getApplicationContext(), "home_zufang",SharedPreferencesUtil.getPrefString("com.daldavia.burningrate.USER_TEL", MyConstant.SHARE_SDK_CUSTOM_VALUE));
                            activity.startActivity(new Intent(activity, RentalListActivity.class));
                        }else if (bean.getAdvHouseType() == 14){
                            // Type 14 hands off entirely to MainActivity.goQY and logs no specific
                            // event here.
                            activity.goQY();
                        }else if (bean.getAdvHouseType() == 15){
                            MobclickAgent.onEvent(activity.getApplicationContext(), "home_meizhuang",SharedPreferencesUtil.getPrefString("com.daldavia.burningrate.USER_TEL", MyConstant.SHARE_SDK_CUSTOM_VALUE));
                            // AllRoomListActivity serves several types through its "flag" extra:
                            // type 15 sends "7", 18 sends "2", 20 sends "0" and 21 sends "1".
                            activity.startActivity(new Intent(activity, AllRoomListActivity.class).putExtra("flag","7"));
                        }else if (bean.getAdvHouseType() == 16){
                            MobclickAgent.onEvent(activity.getApplicationContext(), "home_news",SharedPreferencesUtil.getPrefString("com.daldavia.burningrate.USER_TEL", MyConstant.SHARE_SDK_CUSTOM_VALUE));
                            activity.startActivity(new Intent(activity, NewsListActivity.class));
                        }else if (bean.getAdvHouseType() == 17){ // 找小区
                            MobclickAgent.onEvent(activity.getApplicationContext(), "home_searchXiaoqu",SharedPreferencesUtil.getPrefString("com.daldavia.burningrate.USER_TEL", MyConstant.SHARE_SDK_CUSTOM_VALUE));
                            activity.startActivity(new Intent(activity, FindVillageActivity.class));
                        }else if (bean.getAdvHouseType() == 18){ // 近地铁
                            MobclickAgent.onEvent(activity.getApplicationContext(), "home_jinditie",SharedPreferencesUtil.getPrefString("com.daldavia.burningrate.USER_TEL", MyConstant.SHARE_SDK_CUSTOM_VALUE));
                            activity.startActivity(new Intent(activity, AllRoomListActivity.class).putExtra("flag","2"));
                        }else if (bean.getAdvHouseType() == 19){ // 地图找房
                            MobclickAgent.onEvent(activity.getApplicationContext(), "home_maphouse",SharedPreferencesUtil.getPrefString("com.daldavia.burningrate.USER_TEL", MyConstant.SHARE_SDK_CUSTOM_VALUE));
                            activity.startActivity(new Intent(activity, MapFindRoomActivity.class));
                        }else if (bean.getAdvHouseType() == 20){ // 全部
                            MobclickAgent.onEvent(activity.getApplicationContext(), "home_allHouse",SharedPreferencesUtil.getPrefString("com.daldavia.burningrate.USER_TEL", MyConstant.SHARE_SDK_CUSTOM_VALUE));
                            activity.startActivity(new Intent(activity, AllRoomListActivity.class).putExtra("flag","0"));
                        }else if (bean.getAdvHouseType() == 21){ // 新上
                            MobclickAgent.onEvent(activity.getApplicationContext(), "maifang_xinshang",SharedPreferencesUtil.getPrefString("com.daldavia.burningrate.USER_TEL", MyConstant.SHARE_SDK_CUSTOM_VALUE));
                            activity.startActivity(new Intent(activity, AllRoomListActivity.class).putExtra("flag","1"));
                        }
                        // Reached after any branch, so every routed tap closes the popup whether
                        // or not a screen was opened.
                        dismiss();
                    }
                }
            }
        });

        // With cancel disabled, the image and the close view are the in-dialog ways out.
        setCancelable(false);
        findViewById(R.id.hint_iv_d).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }


}
