/*
 * Lets the user edit the nickname received in the "nickname" intent extra and save it to the
 * server. Save is refused when the field is empty or unchanged. Otherwise changeNicknamePost sends
 * it as member_name, and on a code-1 reply it stores the new name in shared preferences, shows the
 * server message and closes.
 */
package com.daldavia.secondary.ui.personal;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.daldavia.mylibrary.dialog.LoadingDialogUtils;
import com.daldavia.mylibrary.utils.SharedPreferencesUtil;
import com.daldavia.mylibrary.utils.http.HTTPUtils;
import com.daldavia.secondary.R;
import com.daldavia.secondary.constant.MyUrl;
import com.daldavia.secondary.base.BaseActivity;
import com.daldavia.secondary.bean.res.BaseRes;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改昵称
 */
public class ModifyNicknameActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Holds the value passed in, which is used only to detect "no change". If the extra is missing
     * it is null, and TextUtils.equals(null, text) is false, so any non-empty text counts as
     * changed.
     */
    private String oldNickName;
    private EditText modifyNicknameEt;

    @Override
    public int getLayout() {
        return R.layout.activity_modify_nickname;
    }

    @Override
    public void init(Bundle savedInstanceState) {

        setTitleText("修改昵称");

        modifyNicknameEt = findViewById(R.id.modify_nickname_et);
        findViewById(R.id.modify_nickname_del).setOnClickListener(this);
        findViewById(R.id.modify_nickname_save).setOnClickListener(this);

        oldNickName = getIntent().getStringExtra("nickname");

        modifyNicknameEt.setText(oldNickName);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.modify_nickname_del:
                // The clear button only empties the field and saves nothing; a later save would
                // then hit the empty-name check.
                modifyNicknameEt.setText("");
                break;
            case R.id.modify_nickname_save:
                if (TextUtils.isEmpty(modifyNicknameEt.getText())) {
                    showToast("昵称不能为空");
                } else if (TextUtils.equals(oldNickName, modifyNicknameEt.getText().toString())) {
                    showToast("您还未对昵称进行修改");
                } else {
                    //修改昵称
                    changeNicknamePost(modifyNicknameEt.getText().toString());
                }
                break;
            default:
                break;
        }
    }

    /**
     * 修改昵称
     *
     * @param newNickname 要修改为的昵称
     */
    private void changeNicknamePost(final String newNickname) {
        Map<String, String> map = new HashMap<>();
        map.put("member_name", newNickname);
        LoadingDialogUtils.getInstance().startLoadingDialog(this);
        HTTPUtils.getInstance().post(this, map, MyUrl.PERSONAL_INFORMATION_EDIT, new HTTPUtils.MyHttpCallback() {
            @Override
            public void onSuccessful(int code, String msg) {
                // No onFinished is used here, so each callback closes the dialog itself; removing
                // either call would leave the dialog showing on that path.
                LoadingDialogUtils.getInstance().dismissLoadingDialog();
                if (code == 1) {
                    BaseRes res = HTTPUtils.getGson().fromJson(msg, BaseRes.class);
                    // The stored name is written only after the server confirms with code 1, so a
                    // failed save leaves the local copy unchanged.
                    SharedPreferencesUtil.setPrefString("com.daldavia.burningrate.USER_NAME", newNickname);
                    showToast(res.getMsg());
                    finish();
                } else {
                    showToast(msg);
                }
            }

            @Override
            public void onError(int code, String msg) {
                LoadingDialogUtils.getInstance().dismissLoadingDialog();
                showToast(msg);
            }
        });
    }
}
