/*
 * Lets the user change the remark shown for one chat contact, prefilled from the extras that
 * goThis writes. The save button hands the field text to changeValue, which rejects empty or
 * unchanged input and then chains two asynchronous IM calls: add the contact as a friend, then,
 * only if that succeeds, write the remark. On full success it broadcasts a list refresh, returns
 * the new remark and closes.
 */
package com.daldavia.secondary.ui.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.daldavia.mylibrary.dialog.LoadingDialogUtils;
import com.daldavia.secondary.R;
import com.daldavia.secondary.base.BaseActivity;
import com.daldavia.secondary.widget.view.ClearEditText;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.friendship.TIMFriendRequest;
import com.tencent.imsdk.friendship.TIMFriendResult;

import java.util.HashMap;

public class SetNoteActivity extends BaseActivity {

    private ClearEditText nameET;

    private String chatId;
    /**
     * Remark passed in at launch; it both prefills the field and is compared against, so a save
     * that leaves the text unchanged is refused.
     */
    private String oldRemark;

    @Override
    public void init(Bundle savedInstanceState) {
        setTitleText("修改备注");
        chatId = getIntent().getStringExtra("chatId");
        oldRemark = getIntent().getStringExtra("remark");
        nameET = findViewById(R.id.set_note_et);
        nameET.setText(oldRemark);
        findViewById(R.id.sec_note_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeValue(nameET.getText().toString());
            }
        });
    }

    @Override
    public int getLayout() {
        return R.layout.activity_set_note;
    }

    /**
     * Uses startActivity, so the result set on success reaches a caller only if it launched this
     * screen for a result some other way.
     */
    public static void goThis(Context context, String chatId,String remark) {
        Intent intent = new Intent(context, SetNoteActivity.class);
        intent.putExtra("chatId", chatId);
        intent.putExtra("remark", remark);
        context.startActivity(intent);
    }

    private void changeValue(final String value) {
        if (TextUtils.isEmpty(value)) {
            showToast("请输入昵称");
            return;
        }

        // The empty check above runs first, so a null oldRemark can never match here and any
        // non-empty text is accepted.
        if (TextUtils.equals(oldRemark, value)) {
            showToast("请输入新的昵称");
            return;
        }

        // The dialog opened here is dismissed in each error callback and in the final success
        // callback, so it does not stay on screen after either call finishes.
        LoadingDialogUtils.getInstance().startLoadingDialog(this);

        // The friend relation is requested first; the remark is set once it succeeds
        TIMFriendRequest request = new TIMFriendRequest(chatId);
        request.setAddWording("it's me!");
        request.setAddSource("android");

        TIMFriendshipManager.getInstance().addFriend(request, new TIMValueCallBack<TIMFriendResult>() {
            @Override
            public void onError(int code, String desc) {
                showToast("修改备注失败");
                LoadingDialogUtils.getInstance().dismissLoadingDialog();
            }

            @Override
            public void onSuccess(TIMFriendResult timFriendResult) {
                HashMap<String, Object> profileParams = new HashMap<>();
                // The remark is written as a single profile key for the same chatId that the add
                // request was made for.
                profileParams.put("Tag_SNS_IM_Remark", value);

                TIMFriendshipManager.getInstance().modifyFriend(chatId,profileParams,new TIMCallBack(){
                    @Override
                    public void onError(int code, String desc) {
                        showToast("修改备注失败");
                        LoadingDialogUtils.getInstance().dismissLoadingDialog();
                    }

                    @Override
                    public void onSuccess() {
                        LoadingDialogUtils.getInstance().dismissLoadingDialog();
                        sendLocalBroadcast(new Intent("android.intent.action.MyBroadcastReceiver_REFRESH_IM_LIST"));
                        showToast("修改备注成功");
                        // Result code 1024, with the new text in the "remark" extra, lets a caller
                        // that started this screen for a result read the updated value.
                        setResult(1024,new Intent().putExtra("remark",value));
                        finish();
                    }
                });
            }
        });
    }
}
