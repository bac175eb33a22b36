/*
 * Base for activities in this package. onCreate styles the status bar, registers the activity with
 * ActivityManager, then calls setContentView(getLayout()) and init(savedInstanceState) in that
 * order, so subclasses can use their views inside init. The overridden setContentView finds the
 * shared title bar, back arrow and the two placeholder stubs, which the title, color and
 * placeholder helpers later act on. onResume and onPause report page start/end and resume/pause to
 * MobclickAgent under a label from a class-name table. Helpers cover local broadcasts, toasts and
 * the soft keyboard, which is hidden when a touch lands outside a focused EditText.
 */
package com.daldavia.secondary.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.ColorInt;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.daldavia.mylibrary.dialog.LoadingDialogUtils;
import com.daldavia.mylibrary.toast.ToastUtils;
import com.daldavia.mylibrary.utils.ActivityManager;
import com.daldavia.secondary.R;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.umeng.analytics.MobclickAgent;

/**
 * 类说明：创建BaseActivity类
 */

public abstract class BaseActivity extends RxAppCompatActivity {

    /**
     * Title text view found in setContentView. It stays null when the subclass layout has no view
     * with that id, which is why setTitleText checks it.
     */
    private TextView tvBaseTitleName;
    // 标题栏布局容器
    private RelativeLayout titleParent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // On API 23 and above the status bar is made white with dark icons, and this is done
        // before super.onCreate and before any content is set. FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
        // must be on and the translucent flag off for setStatusBarColor to take effect. Below API
        // 23 the default status bar is left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView()
                    .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            window.setStatusBarColor(Color.WHITE);
        }
        super.onCreate(savedInstanceState);
        // Registered here and passed to finishActivity in onDestroy, so the two calls form a pair
        // over the activity's life.
        ActivityManager.getAppManager().addActivity(this);
        // Goes through the overridden setContentView(int) below, so the title and placeholder
        // lookups are done before init runs.
        setContentView(getLayout());
        init(savedInstanceState);
    }

    /**
     * 设置内容的布局文件
     */
    public abstract int getLayout();

    /**
     * 初始化的方法
     */
    public abstract void init(Bundle savedInstanceState);

    /**
     * Stub for the no-data placeholder. When the layout lacks it this stays null and
     * showNoDataView does nothing.
     */
    private ViewStub noDataVS;
    /**
     * 无数据展示的View
     **/
    private View noDataView;

    private ViewStub noNetworkVS;
    /**
     * 无网络展示的View
     **/
    private View noNetworkView;

    /**
     * Only this int overload collects the title bar and stubs. A subclass that calls
     * setContentView(View) directly skips them, and the title and placeholder helpers then do
     * nothing.
     */
    @Override
    public void setContentView(int layoutId) {
        //将子Activity的布局填充到父布局中
        View view = getLayoutInflater().inflate(layoutId, null);
        titleParent = view.findViewById(R.id.ll_base_title);
        tvBaseTitleName = view.findViewById(R.id.my_base_title_name);
        ImageView ivLeft = view.findViewById(R.id.iv_base_title_left);
        noDataVS = view.findViewById(R.id.base_title_no_data_vs);
        noNetworkVS = view.findViewById(R.id.base_title_no_network_vs);

        // The back arrow is optional. When present it calls titleLeftBack, which subclasses may
        // override instead of finishing.
        if (ivLeft != null) {
            ivLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    titleLeftBack();
                }
            });
        }
        super.setContentView(view);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The same getClassName value goes to onPageStart here and to onPageEnd in onPause, so
        // each page start has a matching end under the same name.
        MobclickAgent.onPageStart(getClassName()); //统计屏幕名称
        //统计时长
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClassName());
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The loading dialog is a shared singleton, so destroying any activity dismisses whatever
        // dialog it currently holds, even one shown for another screen.
        LoadingDialogUtils.getInstance().dismissLoadingDialog();
        ActivityManager.getAppManager().finishActivity(this);
    }

    /**
     * Resolves the analytics page name. It uses the label from getClassNameToChinese when the
     * simple class name is in its table, and otherwise the simple name itself. For example,
     * MainActivity gets its table label, while an unlisted DemoActivity gets an empty lookup
     * result and is reported as "DemoActivity".
     */
    private String getClassName() {
        String className = getClass().getSimpleName();
        className = getClassNameToChinese(className);
        if (TextUtils.isEmpty(className)){
            className = getClass().getSimpleName();
        }
        return className;
    }
    /**
     * Exact, case-sensitive match on the simple class name. Any name that is not listed falls to
     * default and returns the empty string, which getClassName treats as no match.
     */
    private String getClassNameToChinese(String className){
        String classNameString = "";
        switch (className) {
            case "GuideActivity":
                classNameString = "引导页面";
                break;
            case "AdvertisingActivity":
                classNameString = "广告页面";
                break;
            case "MainActivity":
                classNameString = "主页面";
                break;
            case "PhoneLoginActivity":
                classNameString = "手机验证码登录";
                break;
            case "AccountLoginActivity":
                classNameString = "账号密码登录";
                break;
            case "RegisteredActivity":
                classNameString = "注册页面";
                break;
            case "ForgotPasswordActivity":
                classNameString = "忘记密码页面";
                break;
            case "SearchActivity":
                classNameString = "搜索页面";
                break;
            case "SelectCityActivity":
                classNameString = "选择城市页面";
                break;
            case "PersonalInformationActivity":
                classNameString = "个人信息页面";
                break;
            case "SettingActivity":
                classNameString = "设置页面";
                break;
            case "CommonProblemsActivity":
                classNameString = "常见问题页面";
                break;
            case "CommonDetailsActivity":
                classNameString = "常见问题详细页面";
                break;
            case "PushSettingActivity":
                classNameString = "推送消息设置";
                break;
            case "ComplaintsAndAdviceActivity":
                classNameString = "投诉及意见页面";
                break;
            case "PushMessageActivity":
                classNameString = "消息页面";
                break;
            case "ModifyNicknameActivity":
                classNameString = "修改昵称页面";
                break;
            case "CertificationActivity":
                classNameString = "身份认证页面";
                break;
            case "MySecondaryActivity":
                classNameString = "我的二手房";
                break;
            case "SellersWayActivity":
                classNameString = "我要卖房 录入方式选择页面";
                break;
            case "ManuallyOneActivity":
                classNameString = "我要卖房 面积和售价填写";
                break;
            case "RentalListActivity":
                classNameString = "出租房列表页面";
                break;
            case "ManuallyTwoActivity":
                classNameString = "我要卖房 房屋基本信息";
                break;
            case "HousePictureActivity":
                classNameString = "我要卖房 房屋图片";
                break;
            case "HouseCertificationActivity":
                classNameString = "我要卖房 房屋证件照";
                break;
            case "HouseEvaluationActivity":
                classNameString = "我要卖房 房屋自评";
                break;
            case "SelectEstateActivity":
                classNameString = "搜索小区页面";
                break;
            case "SecondaryActivity":
                classNameString = "二手房首页列表";
                break;
            case "MyRentalActivity":
                classNameString = "我的出租房";
                break;
            case "SecondaryDetailsActivity":
                classNameString = "二手房详情";
                break;
            case "MyTradingListActivity":
                classNameString = "我的交易列表页";
                break;
            case "TradingDetailsActivity":
                classNameString = "交易记录详细";
                break;
            case "ChatActivity":
                classNameString = "聊天记录详细";
                break;
            case "SetNoteActivity":
                classNameString = "修改备注（IM）";
                break;
            case "CalculateActivity":
                classNameString = "计算器页面";
                break;
            case "CalculateResultsActivity":
                classNameString = "计算结果页面";
                break;
            case "AssessmentActivity":
                classNameString = "房屋评估";
                break;
            case "AssessmentResultsActivity":
                classNameString = "评估结果页面";
                break;
            case "RentalReleaseActivity":
                classNameString = "出租房基本信息填写";
                break;
            case "SecondaryInformationActivity":
                classNameString = "二手房的房源信息";
                break;
            case "FindVillageActivity":
                classNameString = "找小区";
                break;
            case "MapFindRoomActivity":
                classNameString = "地图找房";
                break;
            case "AllRoomListActivity":
                classNameString = "全部房源和最新房源列表";
                break;
            case "NavigationActivity":
                classNameString = "导航页面";
                break;
            case "RentalOneActivity":
                classNameString = "发布出租 面积和租金填写";
                break;
            case "RentalPictureActivity":
                classNameString = "出租房照片";
                break;
            case "RentalCertificationActivity":
                classNameString = "出租房认证照片";
                break;
            case "RentalInformationActivity":
                classNameString = "出租房的房源信息页面";
                break;
            case "VillageDetailsActivity":
                classNameString = "小区详细";
                break;
            case "RentalDetailsActivity":
                classNameString = "出租房详情";
                break;
            case "AgreementActivity":
                classNameString = "协议页面";
                break;
            case "SurroundingActivity":
                classNameString = "地图显示周边配套设施";
                break;
            case "BindingActivity":
                classNameString = "三方绑定页面";
                break;
            case "ReportActivity":
                classNameString = "举报页面";
                break;
            case "ServerActivity":
                classNameString = "客服跟进页面";
                break;
            case "SecInformationActivity":
                classNameString = "卖房须知页面";
                break;
            case "ContractActivity":
                classNameString = "合同列表";
                break;
            case "TBSFileActivity":
                classNameString = "合同列表预览";
                break;
            case "NewHouseListActivity":
                classNameString = "新楼盘列表";
                break;
            case "NewHouseDetailsActivity":
                classNameString = "新楼盘详细";
                break;
            case "NewHouseMessageActivity":
                classNameString = "新楼盘更多介绍";
                break;
            case "NewHousePhotoActivity":
                classNameString = "新楼盘相册";
                break;
            default:
                break;
        }
        return classNameString;
    }

    /**
     * 发送本地广播
     */
    public void sendLocalBroadcast(Intent intent) {
        // Uses the application context so every activity reaches the same LocalBroadcastManager
        // instance; these broadcasts stay inside this process.
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
    }

    /**
     * 注册本地广播
     */
    public void registerLocalReceiver(BroadcastReceiver receiver, IntentFilter intentFilter) {
        // Receivers registered here must be removed through unregisterLocalReceiver, because the
        // manager is tied to the application context rather than to this activity.
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(receiver, intentFilter);
    }

    /**
     * 注销本地广播
     */
    public void unregisterLocalReceiver(BroadcastReceiver receiver) {
        // A null receiver is ignored, so the call does nothing when registration never happened.
        if (receiver != null) {
            LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(receiver);
        }
    }


    public void setTitleText(CharSequence text) {
        if (null != tvBaseTitleName) {
            tvBaseTitleName.setText(text);
        }
    }

    public void setTitleBgColor(@ColorInt int color) {
        if (null != titleParent) {
            titleParent.setBackgroundColor(color);
        }
    }

    /**
     * Default action of the title bar back arrow; override it to intercept leaving the screen.
     */
    public void titleLeftBack() {
        finish();
    }

    public void showToast(String content) {
        // Null or empty text shows nothing. When ToastUtils reports notifications as enabled a
        // plain Toast is used; otherwise the message goes through ToastUtils.show.
        if (!TextUtils.isEmpty(content)) {
            boolean isEnable = ToastUtils.isNotificationEnabled(getApplicationContext());
            if (isEnable) {
                Toast.makeText(this, content, Toast.LENGTH_SHORT).show();
            } else {
                ToastUtils.show(content);
            }
        }
    }

    /**
     * 展示无数据提示
     */
    public void showNoDataView() {
        // The stub is inflated at most once and the result is cached in noDataView, because a
        // ViewStub removes itself from the hierarchy on inflate and cannot be inflated again.
        // Showing this view hides the no-network view, so at most one placeholder is visible.
        // Clicks on no_data_ll reach onNoDataViewClick.
        if (noDataVS == null) {
            return;
        }
        if (noDataView == null) {
            noDataView = noDataVS.inflate();
            noDataView.findViewById(R.id.no_data_ll).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onNoDataViewClick();
                }
            });
        }
        noDataView.setVisibility(View.VISIBLE);

        if (noNetworkView != null) {
            noNetworkView.setVisibility(View.GONE);
        }
    }

    /**
     * 展示无网络提示
     */
    public void showNoNetworkView() {
        // Mirror of showNoDataView for the no-network stub: it inflates the stub only once, routes
        // clicks to onNoNetworkViewClick and hides the no-data view.
        if (noNetworkVS == null) {
            return;
        }
        if (noNetworkView == null) {
            noNetworkView = noNetworkVS.inflate();
            noNetworkView.findViewById(R.id.no_network_ll).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onNoNetworkViewClick();
                }
            });
        }
        noNetworkView.setVisibility(View.VISIBLE);

        if (noDataView != null) {
            noDataView.setVisibility(View.GONE);
        }
    }
    /**
     * 隐藏所有提示
     */
    public void hintNoDataAndNoNetwork() {
        // Only hides views that were already inflated; it never inflates a stub.
        if (noDataView != null) {
            noDataView.setVisibility(View.GONE);
        }
        if (noNetworkView != null) {
            noNetworkView.setVisibility(View.GONE);
        }

    }
    /**
     * Empty hook for taps on the no-data placeholder, such as a reload; subclasses override it.
     */
    public void onNoDataViewClick() {
    }

    public void onNoNetworkViewClick() {
    }
    /**
     * 拦截并处理点击事件
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Checked only on ACTION_DOWN, so the keyboard is hidden once per gesture. The event is
        // always passed to super afterwards, so the touched view still receives it, and focus
        // stays on the EditText.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {

                hideSoftInput(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 根据EditText所在坐标和用户点击的坐标相对比，来判断是否隐藏键盘
     */
    private boolean isShouldHideInput(View v, MotionEvent event) {
        // Compares the touch point with the rectangle of the focused EditText taken from
        // getLocationInWindow. Example: an EditText at left 100, top 200, 300 wide and 50 tall
        // covers x 100–400 and y 200–250. A touch at (150, 230) is inside and returns false, while
        // (150, 300) fails y < 250 and returns true. The comparisons are strict, so a touch
        // exactly on an edge counts as outside.
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(event.getX() > left) || !(event.getX() < right)
                    || !(event.getY() > top) || !(event.getY() < bottom);
        }
        // 焦点不是编辑框时不隐藏键盘
        return false;
    }


    public void hideSoftInput(IBinder token) {
        if (token != null) {
            // HIDE_NOT_ALWAYS leaves the keyboard open if it was shown with SHOW_FORCED.
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }

    }
}
