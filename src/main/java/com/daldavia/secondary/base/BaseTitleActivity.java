/*
 * A base screen that puts each subclass's own layout under a shared title bar and switches between
 * that content, a no-data view and a no-network view. It also reports page start and end to Umeng
 * analytics and hides the soft keyboard when a touch lands outside the focused EditText. onCreate
 * styles the status bar, sets the base layout, registers the screen with ActivityManager and wires
 * the title buttons. It then inflates the subclass layout from getLayout() and only then calls
 * initView, so subclass views already exist there. The three show methods share contentView,
 * noDataView and noNetworkView, and the two placeholder views are inflated from their ViewStubs on
 * first use.
 */
package com.daldavia.secondary.base;

import android.annotation.SuppressLint;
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

import com.daldavia.mylibrary.dialog.LoadingDialogUtils;
import com.daldavia.mylibrary.toast.ToastUtils;
import com.daldavia.mylibrary.utils.ActivityManager;
import com.daldavia.secondary.R;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.umeng.analytics.MobclickAgent;

/**
 * Subclasses must supply getLayout, initView, onNoDataViewClick and onNoNetworkViewClick, and may
 * override titleLeftBack or titleRightClick to change what the title buttons do.
 */
public abstract class BaseTitleActivity extends RxAppCompatActivity {
    //基础主体布局
    private RelativeLayout rlBody;
    //标题文本
    private TextView tvBaseTitleName;
    //顶部标题右侧图片按钮
    private ImageView ivTitleRight;
    //顶部标题右侧文字按钮
    private TextView titleRightTv;
    //无数据布局
    private ViewStub noDataVS;
    //无数据布局
    private View noDataView;
    //无网络布局
    private ViewStub noNetworkVS;
    //无网络布局
    private View noNetworkView;
    //正常布局内容布局
    private View contentView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The light status bar flag needs API 23, hence the check. Translucent status is cleared
        // and system bar backgrounds are enabled so that setStatusBarColor takes effect, giving
        // dark icons on a white bar.
        if (Build.VERSION.SDK_INT >= 23) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            window.setStatusBarColor(Color.WHITE);
        }
        super.onCreate(savedInstanceState);
        // The superclass version is called so the base layout becomes the whole content; the
        // subclass layout is later added inside rlBody rather than replacing it.
        super.setContentView(R.layout.activity_base_title);
        ActivityManager.getAppManager().addActivity(this);
        rlBody = findViewById(R.id.rl_base_body);
        // Kept local because only its click listener is needed after setup.
        ImageView ivTitleLeft = findViewById(R.id.base_title_left_iv);
        ivTitleRight = findViewById(R.id.base_title_right_iv);
        titleRightTv = findViewById(R.id.base_title_right_tv);
        tvBaseTitleName = findViewById(R.id.base_title_name);
        noDataVS = findViewById(R.id.base_title_no_data_vs);
        noNetworkVS = findViewById(R.id.base_title_no_network_vs);
        ivTitleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                titleLeftBack();
            }
        });
        // The right icon and the right text both route to titleRightClick, so a subclass handles
        // either with one override.
        ivTitleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                titleRightClick();
            }
        });
        titleRightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                titleRightClick();
            }
        });
        // Order matters: the subclass layout must be attached before initView runs, or
        // findViewById calls made in initView would return null.
        initContentView(getLayout());
        initView(savedInstanceState);
    }

    /**
     * 获取Activity布局
     */
    public abstract int getLayout();

    public abstract void initView(Bundle savedInstanceState);

    @Override
    protected void onResume() {
        super.onResume();
        // The page name comes from getClassName, and each onPageStart here is paired with
        // onPageEnd in onPause under the same name.
        MobclickAgent.onPageStart(getClassName());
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
        // The loading dialog comes from a singleton, so it is dismissed when this screen is
        // destroyed. The screen is then removed from the ActivityManager it joined in onCreate.
        LoadingDialogUtils.getInstance().dismissLoadingDialog();
        ActivityManager.getAppManager().finishActivity(this);
    }

    public void initContentView(int layout) {
        // Inflating with a null parent drops the layout root's own params, so the params built
        // below decide size and position instead.
        contentView = this.getLayoutInflater().inflate(layout, null);
        //指定布局相对位置
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // Placing the content below the title layout keeps it from being drawn under the title bar
        // inside the RelativeLayout body.
        params.addRule(RelativeLayout.BELOW, R.id.rl_base_title_layout);
        // If rlBody is missing, contentView is still kept, so the show methods can toggle it even
        // though it is not attached.
        if (rlBody != null){
            rlBody.addView(contentView, params);
        }
    }


    public void showNoDataView() {
        // ViewStub.inflate works only once, so the null check keeps it to the first call; later
        // calls just reuse noDataView.
        if (noDataView == null) {
            noDataView = noDataVS.inflate();
            // Tapping the no-data area hands control to the subclass through onNoDataViewClick.
            noDataView.findViewById(R.id.no_data_ll).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onNoDataViewClick();
                }
            });
        }
        noDataView.setVisibility(View.VISIBLE);
        // The other two views are hidden only if they exist, so exactly one of the three is
        // visible afterwards.
        if (contentView != null)
            contentView.setVisibility(View.GONE);
        if (noNetworkView != null)
            noNetworkView.setVisibility(View.GONE);
    }

    /**
     * 系统消息弹窗
     */
    @SuppressLint("ShowToast")
    public void showToast(String msg) {
        // Null or empty messages are ignored. The system Toast is used when the app's
        // notifications are enabled; otherwise the message goes through ToastUtils.show.
        if (!TextUtils.isEmpty(msg)) {
            if (ToastUtils.isNotificationEnabled(getApplicationContext())) {
                Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
            } else {
                ToastUtils.show(msg);
            }
        }
    }

    public void showNoNetworkView() {
        // Mirrors showNoDataView: the stub is inflated on first use and its click area calls
        // onNoNetworkViewClick.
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
        if (contentView != null)
            contentView.setVisibility(View.GONE);
        if (noDataView != null)
            noDataView.setVisibility(View.GONE);
    }

    public void showContentView() {
        // Nothing is inflated here; only placeholders already created by the other show methods
        // are hidden.
        if (contentView != null)
            contentView.setVisibility(View.VISIBLE);
        if (noDataView != null)
            noDataView.setVisibility(View.GONE);
        if (noNetworkView != null)
            noNetworkView.setVisibility(View.GONE);
    }

    public abstract void onNoDataViewClick();

    public abstract void onNoNetworkViewClick();

    public void setTitleText(CharSequence text) {
        // Null-safe so subclasses can call it at any point after onCreate without checking.
        if (tvBaseTitleName != null)
            tvBaseTitleName.setText(text);
    }

    /**
     * 顶部右侧文字按钮
     */
    public void setTitleRightTv(String title) {
        if (titleRightTv != null) {
            // Showing the text button hides the icon button, and nothing in this class shows the
            // icon again afterwards.
            if (ivTitleRight != null)
                ivTitleRight.setVisibility(View.GONE);
            titleRightTv.setVisibility(View.VISIBLE);
            titleRightTv.setText(title);
        }
    }

    /**
     * 标题左侧返回按钮
     */
    public void titleLeftBack() {
        // The default back action just closes this screen; override to add a step before leaving.
        finish();
    }

    /**
     * 标题右侧按钮点击
     */
    public void titleRightClick() {

    }


    /**
     * 用于友盟统计使用
     */
    private String getClassName() {
        // Maps the concrete subclass's simple name to a readable page label for analytics. For
        // example, "MainActivity" gives "主页面", while an unlisted class such as "FooActivity" gets
        // no match and is reported as "FooActivity".
        String className = "";
        String simpleName = this.getClass().getSimpleName();
        // The match is on the exact simple name, so renaming a subclass changes its reported page
        // name to the raw class name.
        switch (simpleName) {
            case "GuideActivity":
                className = "引导页面";
                break;
            case "AdvertisingActivity":
                className = "广告页面";
                break;
            case "MainActivity":
                className = "主页面";
                break;
            case "PhoneLoginActivity":
                className = "手机验证码登录";
                break;
            case "AccountLoginActivity":
                className = "账号密码登录";
                break;
            case "RegisteredActivity":
                className = "注册页面";
                break;
            case "ForgotPasswordActivity":
                className = "忘记密码页面";
                break;
            case "SearchActivity":
                className = "搜索页面";
                break;
            case "SelectCityActivity":
                className = "选择城市页面";
                break;
            case "PersonalInformationActivity":
                className = "个人信息页面";
                break;
            case "SettingActivity":
                className = "设置页面";
                break;
            case "CommonProblemsActivity":
                className = "常见问题页面";
                break;
            case "CommonDetailsActivity":
                className = "常见问题详细页面";
                break;
            case "PushSettingActivity":
                className = "推送消息设置";
                break;
            case "ComplaintsAndAdviceActivity":
                className = "投诉及意见页面";
                break;
            case "PushMessageActivity":
                className = "消息页面";
                break;
            case "ModifyNicknameActivity":
                className = "修改昵称页面";
                break;
            case "CertificationActivity":
                className = "身份认证页面";
                break;
            case "MySecondaryActivity":
                className = "我的二手房";
                break;
            case "SellersWayActivity":
                className = "我要卖房 录入方式选择页面";
                break;
            case "ManuallyOneActivity":
                className = "我要卖房 面积和售价填写";
                break;
            case "RentalListActivity":
                className = "出租房列表页面";
                break;
            case "ManuallyTwoActivity":
                className = "我要卖房 房屋基本信息";
                break;
            case "HousePictureActivity":
                className = "我要卖房 房屋图片";
                break;
            case "HouseCertificationActivity":
                className = "我要卖房 房屋证件照";
                break;
            case "HouseEvaluationActivity":
                className = "我要卖房 房屋自评";
                break;
            case "SelectEstateActivity":
                className = "搜索小区页面";
                break;
            case "SecondaryActivity":
                className = "二手房首页列表";
                break;
            case "MyRentalActivity":
                className = "我的出租房";
                break;
            case "SecondaryDetailsActivity":
                className = "二手房详情";
                break;
            case "MyTradingListActivity":
                className = "我的交易列表页";
                break;
            case "TradingDetailsActivity":
                className = "交易记录详细";
                break;
            case "ChatActivity":
                className = "聊天记录详细";
                break;
            case "SetNoteActivity":
                className = "修改备注（IM）";
                break;
            case "CalculateActivity":
                className = "计算器页面";
                break;
            case "CalculateResultsActivity":
                className = "计算结果页面";
                break;
            case "AssessmentActivity":
                className = "房屋评估";
                break;
            case "AssessmentResultsActivity":
                className = "评估结果页面";
                break;
            case "RentalReleaseActivity":
                className = "出租房基本信息填写";
                break;
            case "SecondaryInformationActivity":
                className = "二手房的房源信息";
                break;
            case "FindVillageActivity":
                className = "找小区";
                break;
            case "MapFindRoomActivity":
                className = "地图找房";
                break;
            case "AllRoomListActivity":
                className = "全部房源和最新房源列表";
                break;
            case "NavigationActivity":
                className = "导航页面";
                break;
            case "RentalOneActivity":
                className = "发布出租 面积和租金填写";
                break;
            case "RentalPictureActivity":
                className = "出租房照片";
                break;
            case "RentalCertificationActivity":
                className = "出租房认证照片";
                break;
            case "RentalInformationActivity":
                className = "出租房的房源信息页面";
                break;
            case "VillageDetailsActivity":
                className = "小区详细";
                break;
            case "RentalDetailsActivity":
                className = "出租房详情";
                break;
            case "AgreementActivity":
                className = "协议页面";
                break;
            case "SurroundingActivity":
                className = "地图显示周边配套设施";
                break;
            case "BindingActivity":
                className = "三方绑定页面";
                break;
            case "ReportActivity":
                className = "举报页面";
                break;
            case "ServerActivity":
                className = "客服跟进页面";
                break;
            case "SecInformationActivity":
                className = "卖房须知页面";
                break;
            case "ContractActivity":
                className = "合同列表";
                break;
            case "TBSFileActivity":
                className = "合同列表预览";
                break;
            case "NewHouseListActivity":
                className = "新楼盘列表";
                break;
            case "NewHouseDetailsActivity":
                className = "新楼盘详细";
                break;
            case "NewHouseMessageActivity":
                className = "新楼盘更多介绍";
                break;
            case "NewHousePhotoActivity":
                className = "新楼盘相册";
                break;
            default:
                break;
        }

        // Falling back to the simple name means every screen reports some page name, even without
        // an entry above.
        return TextUtils.isEmpty(className) ? simpleName : className;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The check runs only on ACTION_DOWN, so a drag or lift does not hide the keyboard. The
        // event is always passed on below, so the touch still reaches its target.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            // A null focus view is not an EditText, so isShouldHideInput returns false and
            // getWindowToken is never called on null.
            if (isShouldHideInput(view, ev)) {
                hideSoftInput(view.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 是否需要隐藏软键盘
     */
    private boolean isShouldHideInput(View v, MotionEvent event) {
        // Returns true only when the focused view is an EditText and the touch lies outside its
        // on-screen bounds; touches on the field itself keep the keyboard open.
        if (v instanceof EditText) {
            int[] leftTop = {0, 0};
            // Window coordinates of the field's top-left corner are compared with the event's
            // coordinates, as received by the activity's dispatchTouchEvent.
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            // Example: a field at left 0, top 200, width 1080 and height 120 spans x 0 to 1080 and
            // y 200 to 320. A touch at y 400 falls outside, so the keyboard hides. A touch at x
            // 500, y 250 falls inside, so it stays. The comparisons are strict, so a touch exactly
            // on an edge counts as outside.
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // 不在 EditText 上则隐藏
            // 保留点击 EditText 的事件
            return !(event.getX() > left) || !(event.getX() < right)
                    || !(event.getY() > top) || !(event.getY() < bottom);
        }
        return false;
    }

    /**
     * 隐藏软键盘
     */
    private void hideSoftInput(IBinder token) {
        // A null token means the view has no window, so there is nothing to hide.
        if (token != null) {
            InputMethodManager im =
                    (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (im != null) {
                // HIDE_NOT_ALWAYS leaves the keyboard up if it was shown explicitly rather than
                // implicitly.
                im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }
}
