/*
 * Shows and stores push notification preferences through six SwitchView toggles, and this activity
 * listens to all six. init reads five stored flags into fields and onto the switches, and each
 * flag is true when nothing has been stored yet. It then sets the master switch from three of
 * those flags. The toggle callbacks write the matching preference key. When one of those three
 * flags changes, the activity also posts all three to the server and updates the master switch,
 * while the other two flags are only kept locally.
 */
package com.daldavia.secondary.ui.personal;

import android.os.Bundle;

import com.daldavia.mylibrary.utils.SharedPreferencesUtil;
import com.daldavia.mylibrary.utils.http.HTTPUtils;
import com.daldavia.mylibrary.widget.SwitchView;
import com.daldavia.secondary.R;
import com.daldavia.secondary.constant.MyUrl;
import com.daldavia.secondary.base.BaseActivity;

import java.util.HashMap;

/**
 * 推送设置
 */
public class PushSettingActivity extends BaseActivity implements SwitchView.OnStateChangedListener {
    /**
     * Master switch with no preference key of its own; setSwitch opens it when any of the three
     * grouped flags is true.
     */
    SwitchView pushSettingZ;
    SwitchView pushSettingSy;
    SwitchView pushSettingZd;
    SwitchView pushSettingTj;
    SwitchView pushSettingCj;
    SwitchView pushSettingTs;
    /**
     * isOpenSy and isOpenZd are read only in init, while isOpenTj, isOpenCj and isOpenTs feed
     * setSwitch and changeStatePost, so they must be set before either runs.
     */
    boolean isOpenSy;
    boolean isOpenZd;
    boolean isOpenTj;
    boolean isOpenCj;
    boolean isOpenTs;

    @Override
    public void init(Bundle savedInstanceState) {
        setTitleText("推送设置");
        pushSettingZ = findViewById(R.id.push_setting_z);
        pushSettingSy = findViewById(R.id.push_setting_sy);
        pushSettingZd = findViewById(R.id.push_setting_zd);
        pushSettingTj = findViewById(R.id.push_setting_tj);
        pushSettingCj = findViewById(R.id.push_setting_cj);
        pushSettingTs = findViewById(R.id.push_setting_ts);

        pushSettingZ.setOnStateChangedListener(this);
        pushSettingSy.setOnStateChangedListener(this);
        pushSettingZd.setOnStateChangedListener(this);
        pushSettingTj.setOnStateChangedListener(this);
        pushSettingCj.setOnStateChangedListener(this);
        pushSettingTs.setOnStateChangedListener(this);

        // Each flag defaults to true, so every category starts open until a toggle writes false.
        isOpenSy = SharedPreferencesUtil.getPrefBoolean("com.daldavia.secondary.constant.PUSH_SY_B", true);
        isOpenZd = SharedPreferencesUtil.getPrefBoolean("com.daldavia.secondary.constant.PUSH_ZD_B", true);
        isOpenTj = SharedPreferencesUtil.getPrefBoolean("com.daldavia.secondary.constant.PUSH_PRICE_B", true);
        isOpenCj = SharedPreferencesUtil.getPrefBoolean("com.daldavia.secondary.constant.PUSH_DEAL_B", true);
        isOpenTs = SharedPreferencesUtil.getPrefBoolean("com.daldavia.secondary.constant.PUSH_GROUNDING_B", true);


        pushSettingTj.setOpened(isOpenTj);
        pushSettingCj.setOpened(isOpenCj);
        pushSettingTs.setOpened(isOpenTs);
        pushSettingSy.setOpened(isOpenSy);
        pushSettingZd.setOpened(isOpenZd);

        // Runs after the fields are loaded so the master switch matches them; e.g. Tj false, Cj
        // false, Ts true gives an open master switch.
        setSwitch();
    }

    /**
     * Closes the master switch only when all three grouped flags are false; isOpenSy and isOpenZd
     * play no part.
     */
    private void setSwitch() {
        if (isOpenTj || isOpenCj || isOpenTs) {
            pushSettingZ.setOpened(true);
        } else {
            pushSettingZ.setOpened(false);
        }
    }

    @Override
    public int getLayout() {
        return R.layout.activity_push_setting;
    }

    @Override
    public void toggleToOn(SwitchView view) {
        // Sets the visual state first, then the case for the switch's id handles storage; an id
        // with no case does nothing more.
        view.setOpened(true);
        switch (view.getId()) {
            case R.id.push_setting_sy:
                SharedPreferencesUtil.setPrefBoolean("com.daldavia.secondary.constant.PUSH_SY_B", true);
                break;
            // Turning the master on only re-enables the three grouped switches; it does not reopen
            // them, write preferences or post, so they stay closed until each is toggled.
            case R.id.push_setting_z:
                pushSettingTj.setEnabled(true);
                pushSettingCj.setEnabled(true);
                pushSettingTs.setEnabled(true);
                break;
            case R.id.push_setting_zd:
                SharedPreferencesUtil.setPrefBoolean("com.daldavia.secondary.constant.PUSH_ZD_B", true);
                break;
            case R.id.push_setting_tj:
                // The field is set before changeStatePost so the posted map carries the new value,
                // and before setSwitch so the master switch follows it.
                isOpenTj = true;
                SharedPreferencesUtil.setPrefBoolean("com.daldavia.secondary.constant.PUSH_PRICE_B", true);
                changeStatePost();
                setSwitch();
                break;
            case R.id.push_setting_cj:
                isOpenCj = true;
                SharedPreferencesUtil.setPrefBoolean("com.daldavia.secondary.constant.PUSH_DEAL_B", true);
                changeStatePost();
                setSwitch();
                break;
            case R.id.push_setting_ts:
                isOpenTs = true;
                SharedPreferencesUtil.setPrefBoolean("com.daldavia.secondary.constant.PUSH_GROUNDING_B", true);
                changeStatePost();
                setSwitch();
                break;
        }
    }

    @Override
    public void toggleToOff(SwitchView view) {
        view.setOpened(false);
        switch (view.getId()) {
            case R.id.push_setting_sy:
                SharedPreferencesUtil.setPrefBoolean("com.daldavia.secondary.constant.PUSH_SY_B", false);
                break;
            // Closes and disables the three grouped switches, clears their fields and keys, and
            // posts once with all three as "2"; offAll has already closed the master, so setSwitch
            // is not called.
            case R.id.push_setting_z:
                offAll();
                isOpenTj = false;
                isOpenCj = false;
                isOpenTs = false;
                SharedPreferencesUtil.setPrefBoolean("com.daldavia.secondary.constant.PUSH_PRICE_B", false);
                SharedPreferencesUtil.setPrefBoolean("com.daldavia.secondary.constant.PUSH_DEAL_B", false);
                SharedPreferencesUtil.setPrefBoolean("com.daldavia.secondary.constant.PUSH_GROUNDING_B", false);
                changeStatePost();
                break;
            case R.id.push_setting_zd:
                SharedPreferencesUtil.setPrefBoolean("com.daldavia.secondary.constant.PUSH_ZD_B", false);
                break;
            case R.id.push_setting_tj:
                isOpenTj = false;
                SharedPreferencesUtil.setPrefBoolean("com.daldavia.secondary.constant.PUSH_PRICE_B", false);
                changeStatePost();
                setSwitch();
                break;
            case R.id.push_setting_cj:
                isOpenCj = false;
                SharedPreferencesUtil.setPrefBoolean("com.daldavia.secondary.constant.PUSH_DEAL_B", false);
                changeStatePost();
                setSwitch();
                break;
            case R.id.push_setting_ts:
                isOpenTs = false;
                SharedPreferencesUtil.setPrefBoolean("com.daldavia.secondary.constant.PUSH_GROUNDING_B", false);
                changeStatePost();
                setSwitch();
                break;
        }
    }

    /**
     * The three switches disabled here are enabled again only when the master is turned on in
     * toggleToOn.
     */
    private void offAll() {
        pushSettingZ.setOpened(false);
        pushSettingTj.setOpened(false);
        pushSettingCj.setOpened(false);
        pushSettingTs.setOpened(false);
        pushSettingTj.setEnabled(false);
        pushSettingCj.setEnabled(false);
        pushSettingTs.setEnabled(false);
    }

    /**
     * Sends the three grouped flags as "1" for open and "2" for closed; e.g. Tj true, Cj false, Ts
     * true posts member_push_price=1, member_push_deal=2, member_push_grounding=1. Both callbacks
     * are empty, and the keys are already written before the request goes out.
     */
    private void changeStatePost() {
        HashMap<String, String> map = new HashMap<>();
        map.put("member_push_price", isOpenTj ? "1" : "2");
        map.put("member_push_deal", isOpenCj ? "1" : "2");
        map.put("member_push_grounding", isOpenTs ? "1" : "2");
        HTTPUtils.getInstance().post(this, map, MyUrl.PUSH_SET, new HTTPUtils.MyHttpCallback() {
            @Override
            public void onSuccessful(int reason, String message) {

            }

            @Override
            public void onError(int error, String message) {

            }
        });
    }

}
