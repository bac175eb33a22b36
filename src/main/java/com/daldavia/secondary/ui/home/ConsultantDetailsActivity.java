/*
 * Shows one consultant's profile from a serialized bean passed under the "bean" extra, and lets
 * the user call that consultant. init styles the system bars, binds the views and hands the bean
 * to setData, which fills the texts, loads the avatar and shows up to five stars by level. The
 * phone and server views log an analytics event and call callCustomerService, which opens a
 * HintDialog that dials phoneNumber only inside the configured work hours.
 */
package com.daldavia.secondary.ui.home;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.daldavia.mylibrary.utils.DateTools;
import com.daldavia.mylibrary.utils.GetResourcesUtils;
import com.daldavia.mylibrary.utils.GlideApp;
import com.daldavia.mylibrary.utils.MyTools;
import com.daldavia.mylibrary.utils.SharedPreferencesUtil;
import com.daldavia.secondary.R;
import com.daldavia.secondary.base.BaseActivity;
import com.daldavia.secondary.bean.res.ConsultantListRes;
import com.daldavia.secondary.constant.MyConstant;
import com.daldavia.secondary.widget.dialog.HintDialog;
import com.gyf.immersionbar.ImmersionBar;
import com.umeng.analytics.MobclickAgent;

public class ConsultantDetailsActivity extends BaseActivity implements View.OnClickListener {

    private ImageView heardIv;
    private ImageView starIv1;
    private ImageView starIv2;
    private ImageView starIv3;
    private ImageView starIv4;
    private ImageView starIv5;
    private TextView nameTv;
    private TextView jobValueTv;
    private TextView timeTv;
    private TextView personNumberTv;
    private TextView dealNumberTv;
    private TextView companyTv;
    private TextView storesTv;
    private TextView primaryTv;
    private TextView mainAreaTv;
    private TextView addServerTv;

    /**
     * Set by setData from the bean; if the bean is null, it stays null and callCustomerService
     * receives null.
     */
    private String phoneNumber;

    /**
     * Non-null only while a dialog exists, because the dismiss listener clears it;
     * callCustomerService uses this to avoid opening a second dialog.
     */
    private HintDialog callPhone;

    @Override
    public void init(Bundle bundle) {
        ((TextView) findViewById(R.id.consultant_details_title_name)).setText("顾问介绍");
        // Requests dark status-bar text and dark navigation icons on a white navigation bar; the
        // next call offsets the title view below the status bar.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.white)
                .init();
        ImmersionBar.setTitleBarMarginTop(this, findViewById(R.id.consultant_details_title));
        heardIv = findViewById(R.id.consultant_details_title_iv);
        starIv1 = findViewById(R.id.consultant_details_star1);
        starIv2 = findViewById(R.id.consultant_details_star2);
        starIv3 = findViewById(R.id.consultant_details_star3);
        starIv4 = findViewById(R.id.consultant_details_star4);
        starIv5 = findViewById(R.id.consultant_details_star5);

        nameTv = findViewById(R.id.consultant_details_name);
        jobValueTv = findViewById(R.id.consultant_details_jop_value);
        timeTv = findViewById(R.id.consultant_details_time);
        personNumberTv = findViewById(R.id.consultant_details_person_number);
        dealNumberTv = findViewById(R.id.consultant_details_deal_number);
        companyTv = findViewById(R.id.consultant_details_company_tv);
        storesTv = findViewById(R.id.consultant_details_stores_tv);
        primaryTv = findViewById(R.id.consultant_details_primary_tv);
        mainAreaTv = findViewById(R.id.consultant_details_main_area_tv);
        addServerTv = findViewById(R.id.consultant_details_add_server_tv);

        findViewById(R.id.consultant_details_im).setOnClickListener(this);
        findViewById(R.id.consultant_details_left).setOnClickListener(this);
        findViewById(R.id.consultant_details_phone).setOnClickListener(this);
        findViewById(R.id.consultant_details_server_iv).setOnClickListener(this);
        findViewById(R.id.consultant_details_server_tv).setOnClickListener(this);

        ConsultantListRes.QueryBean bean = (ConsultantListRes.QueryBean) getIntent().getSerializableExtra("bean");
        setData(bean);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_consultant_details;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.consultant_details_left:
                finish();
                break;
            case R.id.consultant_details_phone:
            case R.id.consultant_details_server_iv:
            case R.id.consultant_details_server_tv:
                // The event label is the stored user phone preference, or
                // MyConstant.SHARE_SDK_CUSTOM_VALUE when none is stored.
                MobclickAgent.onEvent(getApplicationContext(), "consultdetail_CallClick", SharedPreferencesUtil.getPrefString("com.daldavia.burningrate.USER_TEL", MyConstant.SHARE_SDK_CUSTOM_VALUE));
                callCustomerService(phoneNumber);
                break;
            case R.id.consultant_details_im:
                showToast("在线沟通");
                break;
        }
    }

    private void setData(ConsultantListRes.QueryBean bean) {
        // With a null bean, every view keeps its layout contents and no star visibility is
        // changed.
        if (bean == null)
            return;
        phoneNumber = bean.getPhoneNumber();
        nameTv.setText(bean.getName());
        jobValueTv.setText(bean.getJop());
        timeTv.setText(bean.getServerAge());
        personNumberTv.setText(bean.getServer());
        personNumberTv.setText(bean.getServer());
        dealNumberTv.setText(bean.getNumberProcess());
        companyTv.setText(bean.getServerCompany());
        storesTv.setText(bean.getContractedStores());
        primaryTv.setText(bean.getPrimaryArea());
        mainAreaTv.setText(bean.getMainArea());
        addServerTv.setText(bean.getAddServer());
        String image = bean.getImage();
        // An empty value gives the default avatar, and a value starting with "http" is loaded as a
        // URL. Anything else is treated as a mipmap name and resolved by GetResourcesUtils. Both
        // Glide loads fall back to the default avatar on error and crop to a circle.
        if (TextUtils.isEmpty(image)) {
            heardIv.setImageResource(R.mipmap.ic_default_avatar);
        } else {
            if (image.startsWith("http")) {
                GlideApp.with(this).load(image).error(R.mipmap.ic_default_avatar).circleCrop().into(heardIv);
            } else {
                int mipmapId = GetResourcesUtils.getMipmapId(this, image);
                GlideApp.with(this).load(mipmapId).error(R.mipmap.ic_default_avatar).circleCrop().into(heardIv);
            }
        }

        // Stars fill from the first: level 3 shows stars 1 to 3 and hides 4 and 5, and a level of
        // 0 or less hides all five.
        starIv1.setVisibility(bean.getLevel() >= 1 ? View.VISIBLE : View.GONE);
        starIv2.setVisibility(bean.getLevel() >= 2 ? View.VISIBLE : View.GONE);
        starIv3.setVisibility(bean.getLevel() >= 3 ? View.VISIBLE : View.GONE);
        starIv4.setVisibility(bean.getLevel() >= 4 ? View.VISIBLE : View.GONE);
        starIv5.setVisibility(bean.getLevel() >= 5 ? View.VISIBLE : View.GONE);
    }

    /**
     * 联系客服
     */
    private void callCustomerService(String phoneNumber) {
        if (callPhone == null || !callPhone.isShowing()) {
            // WORK_TIME is split on "-" into a start and an end; with fewer than two parts the
            // method returns and no dialog appears.
            String[] strings = MyConstant.WORK_TIME.split("-");
            if (strings.length < 2) {
                return;
            }
            // Work hours are checked once, when the dialog is built, and confirmClick uses this
            // captured value rather than checking again.
            boolean timeRange = DateTools.isTimeRange(strings[0], strings[1]);
            callPhone = new HintDialog(this, new HintDialog.DialogBtnClickListener() {
                @Override
                public void confirmClick() {
                    if (timeRange)
                        MyTools.callPhone(ConsultantDetailsActivity.this, phoneNumber);
                }
            });
            callPhone.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (callPhone != null)
                        callPhone = null;
                }
            });
            callPhone.show();
            // Inside work hours the dialog shows the number with a 拨打 button. Outside them, cancel
            // is hidden and confirming does not dial, because timeRange is false.
            if (timeRange) {
                callPhone.setHintText(phoneNumber);
                callPhone.setConfirmText("拨打");
            } else {
                callPhone.hiddenCancelTv();
                String s = "请在工作时间内(" + MyConstant.WORK_TIME + ")拨打客服电话";
                callPhone.setHintText(s);
                callPhone.setConfirmText("确定");
            }
        }
    }
}
