/*
 * Lets a logged-in user choose between two ways of selling a home. On start it fetches an image
 * and two button titles from the server and registers a local receiver for the login event.
 * Tapping either button while logged out records this screen as the login origin and opens the
 * login screen. When the login broadcast later arrives, the receiver sends the push device id. If
 * the login started here, it also asks the server for homes waiting to be claimed. The receiver
 * lives from init until onDestroy.
 */
package com.daldavia.secondary.ui.secondary;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.daldavia.mylibrary.utils.GlideApp;
import com.daldavia.mylibrary.utils.MyTools;
import com.daldavia.mylibrary.utils.http.HTTPUtils;
import com.daldavia.secondary.R;
import com.daldavia.secondary.constant.MyUrl;
import com.daldavia.secondary.base.BaseActivity;
import com.daldavia.secondary.base.MyApp;
import com.daldavia.secondary.bean.res.ClaimRoomRes;
import com.daldavia.secondary.bean.res.MfRes;
import com.daldavia.secondary.constant.MyConstant;
import com.daldavia.secondary.ui.login.AccountLoginActivity;
import com.daldavia.secondary.ui.personal.MySecondaryActivity;
import com.daldavia.secondary.widget.dialog.HintDialog;
import com.daldavia.secondary.widget.dialog.RoomTypeDialog;

import java.util.HashMap;
import java.util.Iterator;

/**
 * @desc 我要卖房
 */
public class SellersWayActivity extends BaseActivity implements View.OnClickListener {

    private TextView xzTV;
    private ImageView imageView;
    private Button wtBtn;
    private Button zmBtn;
    private SellersLoginReceiver receiver;

    @Override
    public int getLayout() {
        return R.layout.activity_sellers_way;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setTitleText("我要卖房");
        xzTV = findViewById(R.id.sellers_xz);
        imageView = findViewById(R.id.sellers_image);
        wtBtn = findViewById(R.id.sellers_kf);
        zmBtn = findViewById(R.id.sellers_zj);
        xzTV.setOnClickListener(this);
        // Underlines the text so the document link reads as a link.
        xzTV.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        wtBtn.setOnClickListener(this);
        zmBtn.setOnClickListener(this);
        receiver = new SellersLoginReceiver();
        // The action string must match the one sent after a successful login, or the post-login
        // claim check never runs.
        registerLocalReceiver(receiver, new IntentFilter("android.intent.action.MyBroadcastReceiver_LOGIN_EVENT"));
        getValue();
    }

    @Override
    public void onClick(View v) {
        // The document link is handled before the login check, so it works without an account.
        if (v == xzTV) {
            //卖房资料
            startActivity(new Intent(this, SecInformationActivity.class));
            return;
        }
        if (!MyTools.isLogin()) {
            // Marks this screen as the login origin; the receiver compares it to decide whether to
            // fetch homes waiting to be claimed.
            MyConstant.GO_LOGIN_FROM = "SellersWayActivity";
            startActivity(new Intent(this, AccountLoginActivity.class));
            return;
        }
        switch (v.getId()) {
            case R.id.sellers_kf: {
                // Both buttons first show the room type dialog and only continue when it is
                // confirmed.
                new RoomTypeDialog(this, new RoomTypeDialog.RoomTypeCancelListener() {
                    @Override
                    public void onConfirm() {
                        startActivity(new Intent(SellersWayActivity.this, ProxyActivity.class));
                    }
                }).show();
                break;
            }
            case R.id.sellers_zj: {
                new RoomTypeDialog(this, new RoomTypeDialog.RoomTypeCancelListener() {
                    @Override
                    public void onConfirm() {
                        // Passes the fixed room_type_id "1148" to the manual entry flow.
                        startActivity(new Intent(SellersWayActivity.this, ManuallyOneActivity.class)
                                .putExtra("room_type_id", "1148"));
                    }
                }).show();
                break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in init so the receiver does not outlive the activity.
        unregisterLocalReceiver(receiver);
    }

    private void getValue() {
        HashMap<String, String> map = new HashMap<>();
        // Sends a GET with no parameters; errors are ignored, so the buttons keep whatever text
        // the layout gives them.
        HTTPUtils.getInstance().get(this, MyUrl.MF_PIC, map, new HTTPUtils.MyHttpCallback() {
            @Override
            public void onError(int code, String msg) {
            }

            @Override
            public void onSuccessful(int code, String msg) {
                // Only result code 1 is treated as success and parsed into MfRes.
                if (code == 1) {
                    MfRes mfRes = HTTPUtils.getGson().fromJson(msg, MfRes.class);
                    // Cross-fades the image in over 200 ms and shows the loading drawable if the
                    // load fails.
                    GlideApp.with(SellersWayActivity.this).load(mfRes.getQuery().getUrl())
                            .transition(DrawableTransitionOptions.withCrossFade(200))
                            .error(R.drawable.bg_image_loading)
                            .into(imageView);
                    wtBtn.setText(mfRes.getQuery().getTitle1());
                    zmBtn.setText(mfRes.getQuery().getTitle2());
                }
            }
        });
    }

    /**
     * Runs on every login broadcast while this activity is alive, not only on logins started from
     * here.
     */
    private class SellersLoginReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            //登陆之后的额外操作
            MyApp application = (MyApp) getApplication();
            application.pushSet(PushServiceFactory.getCloudPushService().getDeviceId());
            if (TextUtils.equals("SellersWayActivity", MyConstant.GO_LOGIN_FROM)) {
                getClaimRoom();
            }
        }
    }

    /**
     * Looks for a home the user can claim and, if one is found, sends them to their secondary
     * listings.
     */
    private void getClaimRoom() {
        HashMap<String, String> map = new HashMap<>();
        HTTPUtils.getInstance().get(this, MyUrl.PERSION_CLAIM_ROOM, map, new HTTPUtils.MyHttpCallback() {
            @Override
            public void onError(int code, String msg) {
            }

            @Override
            public void onSuccessful(int code, String msg) {
                if (code == 1) {
                    ClaimRoomRes claimRoomRes = HTTPUtils.getGson().fromJson(msg, ClaimRoomRes.class);

                    // A null or empty list shows nothing.
                    if (claimRoomRes.getQuery() != null && claimRoomRes.getQuery().size() > 0) {
                        for (ClaimRoomRes.QueryBean queryBean : claimRoomRes.getQuery()) {
                            // The first entry with roomFlag "1" wins; the break after showing its
                            // dialog keeps it to a single dialog even when several homes match.
                            if (TextUtils.equals(queryBean.getRoomFlag(), "1")) {
                                HintDialog hintDialog = new HintDialog(SellersWayActivity.this, new HintDialog.DialogBtnClickListener() {
                                    @Override
                                    public void confirmClick() {
                                        startActivity(new Intent(SellersWayActivity.this, MySecondaryActivity.class));
                                    }
                                });
                                hintDialog.show();
                                // The dialog cannot be dismissed by back or outside touch, and its
                                // cancel option is hidden, so confirming is the only way out.
                                hintDialog.setCancelable(false);
                                hintDialog.hiddenCancelTv();
                                hintDialog.setHintText("您有一套" + queryBean.getRoomTitle() + "的房子待认领");
                                hintDialog.setConfirmText("点击前往认领");
                                hintDialog.setConfirmTextColor(ContextCompat.getColor(SellersWayActivity.this, R.color.btn_bg));
                                break;
                            }
                        }
                    }
                }
            }
        });
    }
}
