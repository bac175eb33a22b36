/*
 * Shows one purchase request passed in as the serializable "bean" extra, with nothing fetched to
 * display it. initData writes its date, title, text and poster name and turns the comma-separated
 * tag string into coloured labels inside the flexbox. The phone button first checks login, then
 * asks the server for a privacy number for the stored phoneNumber and offers to dial it from a
 * confirmation dialog. Without the extra the page stays blank.
 */
package com.daldavia.secondary.ui.secondary;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.daldavia.mylibrary.dialog.LoadingDialogUtils;
import com.daldavia.mylibrary.utils.MyTools;
import com.daldavia.mylibrary.utils.http.HTTPUtils;
import com.daldavia.secondary.R;
import com.daldavia.secondary.constant.MyUrl;
import com.daldavia.secondary.base.BaseActivity;
import com.daldavia.secondary.bean.res.BaseRes;
import com.daldavia.secondary.bean.res.WantListRes;
import com.daldavia.secondary.ui.login.AccountLoginActivity;
import com.daldavia.secondary.widget.dialog.CallPhoneDialog;
import com.google.android.flexbox.FlexboxLayout;
import com.gyf.immersionbar.ImmersionBar;

import java.util.HashMap;

public class WantToBuyDetailsActivity extends BaseActivity implements
        View.OnClickListener {

    private TextView titleNameTv, userNameTv, timeTv;
    private TextView contentTv;//文本内容
    private FlexboxLayout flexboxLayout;//标签兼容的父布局
    /**
     * Kept from initData for the phone request; it is null when no bean was passed.
     */
    private String phoneNumber;

    @Override
    public int getLayout() {
        return R.layout.activity_want_to_buy_details;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setTitleText("求购详情");
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.white)
                .init();
        // Pushes the title view down by the status bar height, since the immersive bar lets
        // content draw under the status bar.
        ImmersionBar.setTitleBarMarginTop(this, findViewById(R.id.want_details_title_name));

        timeTv = findViewById(R.id.want_details_user_time);
        contentTv = findViewById(R.id.want_details_content_tv);
        userNameTv = findViewById(R.id.want_details_user_name);
        titleNameTv = findViewById(R.id.want_details_content_title);
        flexboxLayout = findViewById(R.id.want_details_content_flex_box);

        findViewById(R.id.want_details_title_left).setOnClickListener(this);
        findViewById(R.id.want_details_user_phone_btn).setOnClickListener(this);

        WantListRes.QueryBean bean = (WantListRes.QueryBean) getIntent().getSerializableExtra("bean");
        if (bean != null) {
            initData(bean);
        }
    }

    private void initData(WantListRes.QueryBean bean) {
        if (!TextUtils.isEmpty(bean.getWantDate())) {
            // Only values of at least 10 characters are shown, cut to their first 10. Shorter
            // values leave the time view unset.
            if (bean.getWantDate().length() >= 10) {
                timeTv.setText(bean.getWantDate().substring(0, 10));
            }
        }
        titleNameTv.setText(bean.getWantTitle());
        contentTv.setText(bean.getWantDesc());
        userNameTv.setText(bean.getWantName());
        phoneNumber = bean.getWantTel();

        if (!TextUtils.isEmpty(bean.getWantTag())) {
            // split drops trailing empty strings, so "a,b," gives two tags while "a,,b" gives
            // three, one of them empty; a value made only of commas gives an empty array, which
            // the length check skips.
            String wats[] = bean.getWantTag().split(",");
            if (wats.length > 0) {
                // The sizes are read once, in pixels, outside the loop and shared by every tag.
                int pa = getResources().getDimensionPixelSize(R.dimen.dp_6);
                int pv = getResources().getDimensionPixelSize(R.dimen.dp_1);
                int ts = getResources().getDimensionPixelSize(R.dimen.dp_12);
                int mag = getResources().getDimensionPixelSize(R.dimen.dp_6);
                for (String s : wats) {
                    TextView textView = new TextView(this);
                    textView.setText(s);
                    textView.setTextColor(Color.WHITE);
                    textView.setBackgroundColor(ContextCompat.getColor(this, R.color.color_dd_blue));
                    // COMPLEX_UNIT_PX because ts is already in pixels; the default setTextSize
                    // unit would scale it a second time.
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ts);
                    textView.setPadding(pa, pv, pa, pv);

                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.leftMargin = mag;
                    params.rightMargin = mag;
                    // The vertical margins are four times the dp_1 pixel size, e.g. 3 px becomes
                    // 12 px.
                    params.topMargin = params.bottomMargin = pv << 2;
                    textView.setLayoutParams(params);
                    flexboxLayout.addView(textView);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.want_details_title_left://后退
                finish();
                break;
            case R.id.want_details_user_phone_btn://给用户打电话
                // Logged-out users are sent to the login screen instead and must tap again after
                // signing in.
                if(MyTools.isLogin()) {
                    getPhoneNumber(phoneNumber);
                }else {
                    startActivity(new Intent(this, AccountLoginActivity.class));
                }

                break;
        }
    }

    //请求隐私号码
    private void getPhoneNumber(String num) {
        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", num);
        map.put("flag", "15");
        LoadingDialogUtils.getInstance().startLoadingDialog(this);
        HTTPUtils.getInstance().get(this, MyUrl.CALL_MOBILE, map, new HTTPUtils.MyHttpCallback() {
            @Override
            public void onSuccessful(int code, String msg) {
                LoadingDialogUtils.getInstance().dismissLoadingDialog();
                // Only code 1 is parsed; query carries the number to dial, and an empty one shows
                // no dialog at all.
                if (code == 1) {
                    BaseRes res = HTTPUtils.getGson().fromJson(msg, BaseRes.class);
                    if(!TextUtils.isEmpty(res.getQuery())) {
                        CallPhoneDialog callPhoneDialog = new CallPhoneDialog(WantToBuyDetailsActivity.this,
                                new CallPhoneDialog.DialogBtnClickListener() {
                                    @Override
                                    public void confirmClick() {
                                        // Dials the number returned by the server, not the stored
                                        // phoneNumber.
                                        MyTools.callPhone(WantToBuyDetailsActivity.this, res.getQuery());
                                    }
                                });
                        callPhoneDialog.show();
                        callPhoneDialog.setHintText("隐私号码拨打，5分钟内有效 \n请说明是在优居上看到的");
                        callPhoneDialog.setPhoneText(res.getQuery());
                    }
                } else {
                    showToast(msg);
                }
            }

            @Override
            public void onError(int errNo, String msg) {
                LoadingDialogUtils.getInstance().dismissLoadingDialog();
                showToast(msg);
            }
        });
    }

}
