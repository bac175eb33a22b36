/*
 * Hosts five fragments in a ViewPager driven by a row of text tabs. A tab tap or a swipe changes
 * the page, and onPageSelected recolours the tabs, so both paths share one highlight. The tabIds
 * array and the fragment list must stay in the same order, because one index serves both. A local
 * logout broadcast jumps back to page 0, and showHintView runs the version check when called.
 */
package com.daldavia.secondary.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.daldavia.mylibrary.utils.MyTools;
import com.daldavia.mylibrary.utils.SharedPreferencesUtil;
import com.daldavia.mylibrary.utils.http.HTTPUtils;
import com.daldavia.secondary.R;
import com.daldavia.secondary.adapter.HomeFragmentAdapter;
import com.daldavia.secondary.base.BaseActivity;
import com.daldavia.secondary.bean.res.SystemRes;
import com.daldavia.secondary.constant.MyUrl;
import com.daldavia.secondary.ui.fragment.CollectionFragment;
import com.daldavia.secondary.ui.fragment.MeFragment;
import com.daldavia.secondary.ui.fragment.MessageFragment;
import com.daldavia.secondary.ui.fragment.NewHomeFragment;
import com.daldavia.secondary.ui.fragment.SigningFragment;
import com.daldavia.secondary.widget.dialog.UpdateDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The tab host: home, favourites, signing service, messages and "me". Logging out returns to the
 * home tab.
 */
public class MainActivity extends BaseActivity {
    /**
     * Index of SigningFragment in both the fragment list and tabIds; it must move if either order
     * changes.
     */
    private static final int SIGNING_TAB = 2;
    private final int[] tabIds = {R.id.main_tab_home, R.id.main_tab_collection, R.id.main_tab_signing, R.id.main_tab_message, R.id.main_tab_me};
    private ViewPager viewPager;

    /**
     * Registered in init after viewPager is assigned and removed in onDestroy, so it never sees a
     * null pager.
     */
    private final BroadcastReceiver logoutReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            viewPager.setCurrentItem(0, false);
        }
    };

    @Override
    public int getLayout() {
        return R.layout.activity_main;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        viewPager = findViewById(R.id.main_vp);
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new NewHomeFragment());
        fragments.add(new CollectionFragment());
        fragments.add(new SigningFragment());
        fragments.add(new MessageFragment());
        fragments.add(new MeFragment());
        // A limit equal to the page count keeps all four other fragments alive, so switching tabs
        // does not rebuild them.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(new HomeFragmentAdapter(getSupportFragmentManager(), fragments));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        for (int i = 0; i < tabIds.length; i++) {
            // Copied to a final local because the lambda cannot capture the changing loop
            // variable.
            final int position = i;
            // Switches without animation; the page listener still fires and recolours the tabs.
            findViewById(tabIds[i]).setOnClickListener(v -> viewPager.setCurrentItem(position, false));
        }
        // onPageSelected does not fire for the initial page, so the first highlight is set by
        // hand.
        selectTab(0);
        registerLocalReceiver(logoutReceiver, new IntentFilter("android.intent.action.MyBroadcastReceiver_LOGINOUT"));
    }

    /**
     * Each tab id must resolve to a TextView. The selected index gets the blue colour and every
     * other tab gets the default.
     */
    private void selectTab(int position) {
        for (int i = 0; i < tabIds.length; i++) {
            ((TextView) findViewById(tabIds[i])).setTextColor(ContextCompat.getColor(this, i == position ? R.color.color_dd_blue : R.color.default_text_color));
        }
    }

    /**
     * Opens the signing-service tab (the home page's one-click signing entry and its adverts).
     */
    public void goQY() {
        viewPager.setCurrentItem(SIGNING_TAB, false);
    }

    /**
     * Runs once the home page's advert is out of the way: checks for a newer version (a030), keeps
     * it for the settings page and offers the download.
     */
    public void showHintView() {
        HTTPUtils.getInstance().get(this, MyUrl.SYSTEM_INFO, new HashMap<>(), new HTTPUtils.MyHttpCallback() {
            @Override
            public void onSuccessful(int code, String data) {
                // A non-success code returns silently, as does the empty onError, so no dialog
                // appears.
                if (code != 1) return;
                SystemRes res = HTTPUtils.getGson().fromJson(data, SystemRes.class);
                SystemRes.QueryBean query = res.getQuery();
                // Skips when there is no download address or the server version is not higher,
                // comparing both as doubles. For example, server "12" against app "11" offers the
                // update, while "11" against "11" does not.
                if (query == null || TextUtils.isEmpty(query.getSetAndroidUrl())
                        || MyTools.stringToDouble(query.getSetAndroidVersion()) <= MyTools.stringToDouble(MyTools.getAppVersionCode(MainActivity.this))) {
                    return;
                }
                // Stored before the dialog is shown, so the settings page can still offer the same
                // update after the dialog is dismissed.
                SharedPreferencesUtil.setPrefBoolean("com.daldavia.secondary.constant.HAVE_NEW_VERSION_B", true);
                SharedPreferencesUtil.setPrefString("com.daldavia.secondary.constant.NEW_VERSION_URL", query.getSetAndroidUrl());
                SharedPreferencesUtil.setPrefString("com.daldavia.secondary.constant.NEW_VERSION_CODE", query.getSetAndroidVersion());
                SharedPreferencesUtil.setPrefString("com.daldavia.secondary.constant.NEW_VERSION_CONTENT", query.getSetApplyDesc());
                // The dialog's callback opens SettingActivity.
                UpdateDialog dialog = new UpdateDialog(MainActivity.this, () -> startActivity(
                        new Intent(MainActivity.this, com.daldavia.secondary.ui.personal.SettingActivity.class)), res);
                dialog.show();
                dialog.setContentText(query.getSetApplyDesc());
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in init.
        unregisterLocalReceiver(logoutReceiver);
        super.onDestroy();
    }
}
