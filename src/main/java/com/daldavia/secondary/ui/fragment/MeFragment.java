/*
 * Shows the personal-center screen: a header with login state, name and avatar, plus a fixed set
 * of menu rows that open other screens or dial the service number. initView routes every clickable
 * view to the single onClick switch, where several rows go through goActivity, which opens the
 * target only when MyTools.isLogin is true and otherwise falls back to goLogin. Whenever the
 * fragment becomes visible, getUserInfo first draws the header from SharedPreferences and then
 * requests PERSONAL_CENTER. A reply with result code 1 refreshes the header and unread badge,
 * writes the member fields back under the same preference keys, and pushes name and photo to the
 * IM profile.
 */
package com.daldavia.secondary.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.daldavia.mylibrary.utils.GlideApp;
import com.daldavia.mylibrary.utils.MyTools;
import com.daldavia.mylibrary.utils.SharedPreferencesUtil;
import com.daldavia.mylibrary.utils.http.HTTPUtils;
import com.daldavia.secondary.R;
import com.daldavia.secondary.constant.MyUrl;
import com.daldavia.secondary.base.BaseFragment;
import com.daldavia.secondary.bean.res.UserInfoRes;
import com.daldavia.secondary.constant.MyConstant;
import com.daldavia.secondary.ui.login.AccountLoginActivity;
import com.daldavia.secondary.ui.personal.BrowsingHistoryListActivity;
import com.daldavia.secondary.ui.personal.ComplaintsAndAdviceActivity;
import com.daldavia.secondary.ui.personal.ContractListActivity;
import com.daldavia.secondary.ui.personal.MyRentalActivity;
import com.daldavia.secondary.ui.personal.MySecondaryActivity;
import com.daldavia.secondary.ui.personal.MyTradingListActivity;
import com.daldavia.secondary.ui.personal.PersonalInformationActivity;
import com.daldavia.secondary.ui.personal.PushMessageActivity;
import com.daldavia.secondary.ui.personal.SettingActivity;
import com.daldavia.secondary.ui.rental.RentalListActivity;
import com.daldavia.secondary.ui.rental.RentalOneActivity;
import com.daldavia.secondary.ui.secondary.SecondaryActivity;
import com.daldavia.secondary.ui.secondary.SellersWayActivity;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMFriendshipManager;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * 功能描述:个人中心
 */
public class MeFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Every id here must exist in the fragment_me layout, because the result of findViewById is
     * dereferenced in initView and a missing view throws NullPointerException; every id also needs
     * a case in onClick, or its click reaches default and does nothing.
     */
    private final int[] ids = {R.id.me_xx_ll //消息列表

            , R.id.me_esf_ll //我的二手房

            , R.id.me_wyzf_ll //我要找房

            , R.id.me_wymf_ll //我要卖房

            , R.id.me_tsjy_ll //投诉及建议

            , R.id.me_wdzf_ll //我的租房

            , R.id.me_kfdh_rl //客服电话

            , R.id.me_wycz_ll //我要出租

            , R.id.me_xtsz_ll //系统设置

            , R.id.me_fxhy_ll //分享好友

            , R.id.me_jy_by_ll //买房交易

            , R.id.me_jy_mai_ll //卖房交易
            , R.id.me_wymf_buy_ll //买房
            , R.id.me_ht_ll//合同
            , R.id.me_lljl_ll};//浏览记录


    /**
     * Shown only while logged in; clicking it, like the name and avatar, opens
     * PersonalInformationActivity.
     */
    private TextView meHintTv;
    private TextView messageCount;//消息数量
    private TextView mePhoneTv;//用户名
    private TextView meToLogin;//去登录
    private ImageView meAvatarIv;//头像

    @Override
    public int initLayout() {
        return R.layout.fragment_me;
    }


    @Override
    public void initView(View view, Bundle savedInstanceState) {

        meHintTv = view.findViewById(R.id.me_fragment_hint_tv);
        messageCount = view.findViewById(R.id.me_message_count);
        mePhoneTv = view.findViewById(R.id.me_fragment_phone_tv);

        meToLogin = view.findViewById(R.id.me_fragment_to_login);
        meAvatarIv = view.findViewById(R.id.me_fragment_avatar_iv);

        meHintTv.setOnClickListener(this);
        mePhoneTv.setOnClickListener(this);

        meAvatarIv.setOnClickListener(this);
        meToLogin.setOnClickListener(this);

        for (int id : ids) {
            view.findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A resumed fragment whose visibility hint is false does not fetch; setUserVisibleHint
        // covers it becoming visible later without another onResume, so both paths can fire and
        // send two requests.
        if (getUserVisibleHint()) {
            getUserInfo();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            getUserInfo();//获取登录者信息
        }
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.me_xx_ll:
                goActivity(PushMessageActivity.class);
                break;
            case R.id.me_esf_ll:
                // The Umeng event is tagged with the cached phone number, or
                // SHARE_SDK_CUSTOM_VALUE when none is stored.
                MobclickAgent.onEvent(activity.getApplicationContext(), "mine_ershoufang", SharedPreferencesUtil.getPrefString("com.daldavia.burningrate.USER_TEL", MyConstant.SHARE_SDK_CUSTOM_VALUE));
                goActivity(MySecondaryActivity.class);

                break;
            case R.id.me_wyzf_ll:
                // Opens without any login check, unlike the rows routed through goActivity.
                startActivity(new Intent(getContext(), RentalListActivity.class));

                break;
            case R.id.me_wymf_ll:
                goActivity(SellersWayActivity.class);

                break;
            case R.id.me_tsjy_ll:
                goActivity(ComplaintsAndAdviceActivity.class);

                break;
            case R.id.me_wdzf_ll:
                MobclickAgent.onEvent(activity.getApplicationContext(), "mine_chuzufang", SharedPreferencesUtil.getPrefString("com.daldavia.burningrate.USER_TEL", MyConstant.SHARE_SDK_CUSTOM_VALUE));
                goActivity(MyRentalActivity.class);

                break;
            case R.id.me_kfdh_rl:
                MyTools.callPhone(activity, MyConstant.SERVER_TEL);

                break;
            case R.id.me_wycz_ll:
                goActivity(RentalOneActivity.class);

                break;
            case R.id.me_xtsz_ll:
                startActivity(new Intent(getContext(), SettingActivity.class));

                break;
            // Avatar, name and hint all fall through to the same case, so each opens
            // PersonalInformationActivity behind the login check.
            case R.id.me_fragment_avatar_iv:

            case R.id.me_fragment_phone_tv:
            case R.id.me_fragment_hint_tv:
                goActivity(PersonalInformationActivity.class);

                break;
            case R.id.me_jy_by_ll://买房交易
                // The login check is written inline here because the Intent carries an extra; the
                // same MyTradingListActivity serves both trade lists and only the "title" extra
                // tells them apart.
                if (MyTools.isLogin()) {
                    startActivity(new Intent(getContext(), MyTradingListActivity.class).putExtra("title", "买房交易"));
                } else {
                    goLogin();
                }


                break;
            case R.id.me_jy_mai_ll://卖房交易
                if (MyTools.isLogin()) {
                    startActivity(new Intent(getContext(), MyTradingListActivity.class).putExtra("title", "卖房交易"));
                } else {
                    goLogin();
                }

                break;
            case R.id.me_fragment_to_login:
                goLogin();

                break;
            case R.id.me_wymf_buy_ll://我要买房

                startActivity(new Intent(getContext(), SecondaryActivity.class));

                break;
            case R.id.me_ht_ll://我的合同

                this.startActivity(new Intent(getContext(), ContractListActivity.class));

                break;
            case R.id.me_lljl_ll://浏览记录

                // The analytics event is sent only for logged-in users, before the history screen
                // opens.
                if (MyTools.isLogin()) {
                    MobclickAgent.onEvent(activity.getApplicationContext(), "Mine_BrowseRecords",
                            SharedPreferencesUtil.getPrefString("com.daldavia.burningrate.USER_TEL",
                                    MyConstant.SHARE_SDK_CUSTOM_VALUE));

                    startActivity(new Intent(getContext(), BrowsingHistoryListActivity.class));
                } else {
                    goLogin();
                }


                break;

            default:
                break;
        }

    }

    /**
     * 已登录则打开页面，否则去登录
     */
    private void goActivity(Class<?> cls) {

        // The login state is read at click time, so a login finished elsewhere takes effect
        // without refreshing this fragment.
        if (MyTools.isLogin()) {
            startActivity(new Intent(getContext(), cls));
        } else {
            goLogin();
        }
    }

    private void goLogin() {
        // Writes a static, app-wide origin marker in MyConstant before the login activity starts;
        // each call overwrites whatever value was there before.
        MyConstant.GO_LOGIN_FROM = "MainActivity";
        startActivity(new Intent(getContext(), AccountLoginActivity.class));

    }


    /**
     * 获取用户信息
     */
    private void getUserInfo() {
        // The three visibility calls each re-read MyTools.isLogin; logged in shows name and hint
        // and hides the login prompt, logged out does the reverse.
        meToLogin.setVisibility(MyTools.isLogin()?View.GONE:View.VISIBLE);
        mePhoneTv.setVisibility(MyTools.isLogin()?View.VISIBLE:View.GONE);
        meHintTv.setVisibility(MyTools.isLogin() ? View.VISIBLE : View.GONE);
        // The cached name is shown at once so the header is not blank while the request runs; an
        // empty string is shown when nothing is cached.
        mePhoneTv.setText(SharedPreferencesUtil.getPrefString("com.daldavia.burningrate.USER_NAME", ""));

        // The avatar URL is stored under USER_PHOTO by onSuccessful. The default image is used when
        // logged out or when nothing is stored.
        String memberPhoto = SharedPreferencesUtil.getPrefString("com.daldavia.burningrate.USER_PHOTO", "");
         GlideApp.with(this)
                 .load(MyTools.isLogin() &&!TextUtils.isEmpty(memberPhoto) ? memberPhoto : R.mipmap.ic_default_avatar)
                 .error(R.mipmap.ic_default_avatar).circleCrop()
                 .into(meAvatarIv);

        // No query parameters are sent.
        Map<String, String> bodyParams = new HashMap<>();
        HTTPUtils.getInstance().get(this, MyUrl.PERSONAL_CENTER, bodyParams, new HTTPUtils.MyHttpCallback() {
            @Override
            public void onSuccessful(int resultCode, String resultMsg) {
                // Only result code 1 is handled; any other code leaves the header with the cached
                // values drawn above.
                if (resultCode == 1) {
                    UserInfoRes userInfo = HTTPUtils.getGson().fromJson(resultMsg, UserInfoRes.class);
                    UserInfoRes.QueryBean.MemberBean member = userInfo.getQuery().getMember();
                    // With no member object the method returns before touching the badge or
                    // preferences, so the cached values stay as they were.
                    if (member == null) return;
                    int msgCount = userInfo.getQuery().getMsgCount();

                    messageCount.setVisibility(msgCount > 0 ? View.VISIBLE : View.GONE);
                    // The badge caps at 99: a count of 150 shows "99+", 99 shows "99", and 0 or
                    // less hides the badge.
                    messageCount.setText(msgCount > 99 ? "99+" : String.valueOf(msgCount));
                    MyTools.setTextViewValue(mePhoneTv, member.getMemberName());

                    GlideApp.with(MeFragment.this).load(member.getMemberPhoto()).error(R.mipmap.ic_default_avatar).circleCrop().into(meAvatarIv);

                    // These keys are the cache the next getUserInfo reads; USER_TEL also tags the
                    // Umeng events in onClick.
                    SharedPreferencesUtil.setPrefString("com.daldavia.burningrate.USER_NAME", member.getMemberName());
                    SharedPreferencesUtil.setPrefString("com.daldavia.burningrate.USER_TEL", member.getMemberTel());
                    SharedPreferencesUtil.setPrefString("com.daldavia.burningrate.USER_TYPE", member.getMemberTag());
                    SharedPreferencesUtil.setPrefString("com.daldavia.burningrate.USER_SEX", member.getMemberSex());
                    // The photo URL is what getUserInfo reads as the avatar.
                    SharedPreferencesUtil.setPrefString("com.daldavia.burningrate.USER_PHOTO", member.getMemberPhoto());
                    // The user counts as certified when the ID-number field is non-empty.
                    SharedPreferencesUtil.setPrefBoolean("com.daldavia.burningrate.USER_IS_CERTIFICATION", !TextUtils.isEmpty(member.getMemberSfNum()));
                    // Each push flag becomes true only for the exact string "1"; "0", null or any
                    // other value stores false.
                    SharedPreferencesUtil.setPrefBoolean("com.daldavia.secondary.constant.PUSH_PRICE_B", TextUtils.equals("1",member.getMemberPushPrice()));
                    SharedPreferencesUtil.setPrefBoolean("com.daldavia.secondary.constant.PUSH_DEAL_B", TextUtils.equals("1",member.getMemberPushDeal()));
                    SharedPreferencesUtil.setPrefBoolean("com.daldavia.secondary.constant.PUSH_GROUNDING_B", TextUtils.equals("1",member.getMemberPushGrounding()));

                    updateImProfile(member.getMemberPhoto(), member.getMemberName());
                }
            }

            // Errors are ignored, so a failed request leaves the header as drawn from the cache.
            @Override
            public void onError(int errorCode, String resultMsg) {

            }
        });
    }


    /**
     * 简单的修改IM用户设置
     */
    private void updateImProfile(String photo,String nikeName){

        // Tag_Profile_IM_Nick and Tag_Profile_IM_Image are the IM SDK's profile field keys for
        // nickname and avatar.
        HashMap<String, Object> modifyParam = new HashMap<>();
        modifyParam.put("Tag_Profile_IM_Nick", nikeName);
        modifyParam.put("Tag_Profile_IM_Image", photo);

        TIMFriendshipManager.getInstance().modifySelfProfile(modifyParam, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                // A failed profile update is only logged with its code; nothing is retried.
                Log.d("MeFragment", "code:" + code);
            }

            @Override
            public void onSuccess() {

            }
        });
    }

}
