/*
 * Runs a one-to-one chat screen on the IM UI kit's ChatLayout, set up from the ChatInfo and the
 * optional CustomMessage in the fragment arguments. On creation it sends a friend request to the
 * chat partner. After that request succeeds, and on every resume, it reads the friend list to put
 * the partner's remark in the title. A local broadcast receiver, registered in onCreateView and
 * unregistered in onDestroy, sends the house-share message at most once after messages load. The
 * right title opens a popup for renaming the contact, requesting a call number, opening the linked
 * house's details or calling customer service, and onDestroy disposes the two HTTP subscriptions.
 */
package com.daldavia.secondary.ui.chat;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.daldavia.mylibrary.dialog.LoadingDialogUtils;
import com.daldavia.mylibrary.toast.ToastUtils;
import com.daldavia.mylibrary.utils.CollectionUtils;
import com.daldavia.mylibrary.utils.DateTools;
import com.daldavia.mylibrary.utils.MyTools;
import com.daldavia.mylibrary.utils.SharedPreferencesUtil;
import com.daldavia.mylibrary.utils.http.HTTPUtils;
import com.daldavia.secondary.R;
import com.daldavia.secondary.constant.MyUrl;
import com.daldavia.secondary.bean.res.BaseRes;
import com.daldavia.secondary.bean.res.RoomIdRes;
import com.daldavia.secondary.constant.MyConstant;
import com.daldavia.secondary.ui.chat.helper.ChatLayoutHelper;
import com.daldavia.secondary.ui.chat.helper.CustomMessage;
import com.daldavia.secondary.ui.houses.NewHouseDetailsActivity;
import com.daldavia.secondary.ui.houses.SpecialDetailsActivity;
import com.daldavia.secondary.ui.rental.RentalDetailsActivity;
import com.daldavia.secondary.ui.secondary.SecondaryDetailsActivity;
import com.daldavia.secondary.widget.dialog.CallPhoneDialog;
import com.daldavia.secondary.widget.dialog.HintDialog;
import com.google.gson.Gson;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.friendship.TIMFriend;
import com.tencent.imsdk.friendship.TIMFriendRequest;
import com.tencent.imsdk.friendship.TIMFriendResult;
import com.tencent.qcloud.tim.uikit.base.BaseFragment;
import com.tencent.qcloud.tim.uikit.base.ITitleBarLayout;
import com.tencent.qcloud.tim.uikit.component.AudioPlayer;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.HttpException;
import retrofit2.Response;

/**
 * 个人聊天
 */
public class PersonalChatFragment extends BaseFragment {

    /**
     * Set in onCreateView and then used by the friend callback, the receiver and onDestroy;
     * onDestroy calls exitChat on it without a null check, so onCreateView must have run.
     */
    private ChatLayout chatPanel;
    /**
     * The partner's id drives the friend request, the friend-list match, the call-number request,
     * the room lookup and the rename screen; its chat name is overwritten whenever a remark is
     * found or returned.
     */
    private ChatInfo mChatInfo;

    /**
     * Taken from chatPanel; its middle title is replaced by the partner's remark, and its right
     * title is the anchor for the action popup.
     */
    private TitleBarLayout mTitleBar;
    /**
     * Holds the subscription of the latest call-number request only; each new request overwrites
     * it, so onDestroy disposes just the most recent one.
     */
    private Disposable disposable;

    //客服电话
    private HintDialog callPhone;
    //房屋分享消息
    private CustomMessage customMessage;
    //广播接收器
    private ImLocalReceiver receiver;
    //是否已发送房屋消息
    private boolean isSend;
    //房屋id请求
    private Disposable roomDisposable;

    /**
     * 初始化View
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.chat_fragment_personal, container, false);
        // getArguments() must not be null and must hold "chatInfo", because mChatInfo.getId() is
        // used without checks below; "houseInfo" may be absent, leaving customMessage null so the
        // receiver never sends a house message.
        Bundle bundle = getArguments();
        mChatInfo = (ChatInfo) bundle.getSerializable("chatInfo");
        customMessage = (CustomMessage) bundle.getSerializable("houseInfo");
        chatPanel = view.findViewById(R.id.chat_panel);
        chatPanel.initDefault();
        //已封装实现类，若有更多自定义需求，可自行新增实现类
        ChatLayoutHelper helper = new ChatLayoutHelper(getActivity());
        helper.customizeChatLayout(chatPanel);
        chatPanel.setChatInfo(mChatInfo);

        mTitleBar = chatPanel.getTitleBar();
        mTitleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        mTitleBar.setRightIcon(R.mipmap.ic_im_more);
        // The icon is set and then hidden, so only the right text title is visible and clickable.
        mTitleBar.getRightIcon().setVisibility(View.GONE);
        //自行修改标题内容
        mTitleBar.setTitle("更多", ITitleBarLayout.POSITION.RIGHT);
        mTitleBar.getRightTitle().setTextColor(ContextCompat.getColor(getActivity(), R.color.color_dd_blue));
        mTitleBar.setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The right title view itself is the anchor, so the popup drops down from it.
                showTypeSelected(mTitleBar.getRightTitle());
            }
        });

        chatPanel.getMessageLayout().setOnItemClickListener(new MessageLayout.OnItemClickListener() {
            @Override
            public void onMessageLongClick(View view, int position, MessageInfo messageInfo) {
                //传给ui的position值需要减一
                chatPanel.getMessageLayout().showItemPopMenu(position - 1, messageInfo, view);
            }

            @Override
            public void onUserIconClick(View view, int position, MessageInfo messageInfo) {
                // Clicks that carry no message are ignored; otherwise the sender's id is handed to
                // the profile screen under the "content" extra.
                if (messageInfo == null) {
                    return;
                }
                Intent intent = new Intent(getActivity(), FriendProfileActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("content", messageInfo.getFromUser());
                getActivity().startActivity(intent);
            }
        });
        //添加好友为了聊天
        addFriend(mChatInfo.getId());

        // Must be registered after chatPanel exists, since onReceive sends through it; onDestroy
        // unregisters it using the same LocalBroadcastManager instance.
        receiver = new ImLocalReceiver();
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver, new IntentFilter("com.tencent.qcloud.tim.uikit.modules.chat.MESSAGE_LOAD"));

        return view;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 110 is the one the rename item uses in showTypeSelected; only result code
        // 1024 with data counts, and its "remark" extra becomes both the chat name and the middle
        // title.
        if (requestCode == 110 && resultCode == 1024 && data != null) {
            String remark = data.getStringExtra("remark");
            if (mChatInfo != null) {
                mChatInfo.setChatName(remark);
            }
            if (mTitleBar != null) {
                mTitleBar.setTitle(remark, ITitleBarLayout.POSITION.MIDDLE);
            }
        }
    }

    /**
     * 获取好友列表
     */
    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so a remark changed elsewhere shows up when the user comes back to
        // this screen.
        getFriendList();
    }

    /**
     * 添加好友
     *
     * @param identifier
     */
    private void addFriend(String identifier) {
        // The wording and source strings are fixed. Errors are ignored silently, so only a
        // successful request triggers the friend-list refresh and the message reload.
        TIMFriendRequest request = new TIMFriendRequest(identifier);
        request.setAddWording("it's me!");  //设置请求消息
        request.setAddSource("android");  //设置请求来源
        TIMFriendshipManager.getInstance().addFriend(request, new TIMValueCallBack<TIMFriendResult>() {
            @Override
            public void onError(int i, String s) {

            }

            @Override
            public void onSuccess(TIMFriendResult timFriendResult) {
                //成功添加好友
                getFriendList();

                if (null != chatPanel) {
                    //为了加载出来消息列表
                    chatPanel.loadChatMessages(null);
                }
            }
        });
    }

    /**
     * 获取好友列表
     */
    private void getFriendList() {
        // Errors are shown as a short toast with the SDK's code and description. On success, the
        // list is scanned for the entry whose identifier equals the partner's id.
        TIMFriendshipManager.getInstance().getFriendList(new TIMValueCallBack<List<TIMFriend>>() {
            @Override
            public void onError(int code, String desc) {
                ToastUtil.toastShortMessage("Error code = " + code + ", desc = " + desc);
            }

            @Override
            public void onSuccess(List<TIMFriend> friendList) {
                if (null != friendList && friendList.size() > 0 && null != mTitleBar && null != mChatInfo) {
                    for (TIMFriend timFriend : friendList) {
                        if (TextUtils.equals(timFriend.getIdentifier(), (mChatInfo.getId()))) {
                            // The first match always overwrites the chat name, even with an empty
                            // remark, but the title changes only when the remark is non-empty; the
                            // loop then returns, so later duplicates are never read.
                            mChatInfo.setChatName(timFriend.getRemark());
                            if (!TextUtils.isEmpty(timFriend.getRemark())) {
                                mTitleBar.setTitle(timFriend.getRemark(), ITitleBarLayout.POSITION.MIDDLE);
                            }
                            return;
                        }
                    }
                }
            }
        });
    }

    /**
     * 获取电话
     *
     * @param mobile
     */
    private void getPhoneNumber(String mobile) {
        // The partner's id is sent as "mobile" together with a fixed flag. The loading dialog
        // started here is closed in onComplete or onError.
        HashMap<String, String> stringMap = new HashMap<>();
        stringMap.put("mobile", mobile);
        stringMap.put("flag", "10");
        LoadingDialogUtils.getInstance().startLoadingDialog(getActivity());
        HTTPUtils.getInstance().getNoLife(MyUrl.CALL_MOBILE, stringMap, new Observer<ResponseBody>() {

            @Override
            public void onSubscribe(Disposable disposable) {
                PersonalChatFragment.this.disposable = disposable;
            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    // An OkHttp ResponseBody can be read only once, so the text is kept and parsed
                    // twice: first as a JSONObject for "result", then by Gson into BaseRes.
                    String json = value.string();
                    JSONObject jsonObject = new JSONObject(json);
                    // A missing "result" throws JSONException, which the catch below only prints,
                    // so the user then sees nothing.
                    int result = jsonObject.getInt("result");
                    if (result == 1) {
                        //请求数据
                        BaseRes baseRes = HTTPUtils.getGson().fromJson(json, BaseRes.class);
                        // With result 1 and a non-empty query, a dialog shows the returned number
                        // and dials it on confirm; an empty query shows nothing at all.
                        if (!TextUtils.isEmpty(baseRes.getQuery())) {
                            CallPhoneDialog callDialog = new CallPhoneDialog(getActivity(), new CallPhoneDialog.DialogBtnClickListener() {
                                @Override
                                public void confirmClick() {
                                    MyTools.callPhone(getActivity(), baseRes.getQuery());
                                }
                            });
                            callDialog.show();
                            callDialog.setHintText("隐私号码拨打，5分钟内有效 \n请说明是在青禾上看到的");
                            callDialog.setPhoneText(baseRes.getQuery());
                        }

                    } else {
                        String msg = jsonObject.getString("msg");
                        showToast(msg);
                    }
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                LoadingDialogUtils.getInstance().dismissLoadingDialog();
                String errorInfo = "内部错误";
                // For HTTP errors the toast text is the error body's "message" field. If that
                // field is missing, optString gives "", and showToast drops empty text, so nothing
                // is shown. If the body fails to parse, the generic text stays.
                if (e instanceof HttpException) {     //HTTP错误
                    Response response = ((HttpException) e).response();
                    // Without a response the method returns before any toast; the loading dialog
                    // was already dismissed above.
                    if (null == response) {
                        return;
                    }
                    ResponseBody body = response.errorBody();
                    String content = "内部错误";
                    if (null != body) {
                        JSONObject jsonObject;
                        try {
                            jsonObject = new JSONObject(body.string());
                            // 通过jsonObject.optString方法去访问不存在的key不会产生异常，如果这个key不存在则返回一个空值“”。
                            content = jsonObject.optString("message");
                        } catch (IOException | JSONException ioException) {
                            ioException.printStackTrace();
                        }
                    }
                    errorInfo = content;
                } else if (e instanceof ConnectException || e instanceof UnknownHostException) {  //连接错误
                    errorInfo = "请检查网络链接";
                }
                showToast(errorInfo);
            }

            @Override
            public void onComplete() {
                LoadingDialogUtils.getInstance().dismissLoadingDialog();
            }
        });
    }

    /**
     * 获取房屋id及类型以请求跳转
     */
    private void getRoomId() {
        // The lookup pairs the partner's id (user1) with the user's own phone from preferences
        // (user2, "" when unset) to find the house that links the two users.
        HashMap<String, String> stringMap = new HashMap<>();
        stringMap.put("user1", mChatInfo.getId());
        String phone = SharedPreferencesUtil.getPrefString("com.daldavia.burningrate.USER_TEL", "");
        stringMap.put("user2", phone);
        LoadingDialogUtils.getInstance().startLoadingDialog(getActivity());
        HTTPUtils.getInstance().getNoLife(MyUrl.HOUSE_LFT_LIST_SEARCH, stringMap, new Observer<ResponseBody>() {

            @Override
            public void onSubscribe(Disposable disposable) {
                roomDisposable = disposable;
            }

            @Override
            public void onNext(ResponseBody value) {
                try {
                    String json = value.string();
                    JSONObject jsonObject = new JSONObject(json);
                    int result = jsonObject.getInt("result");
                    if (result == 1) {
                        //请求数据
                        RoomIdRes roomIdRes = HTTPUtils.getGson().fromJson(json, RoomIdRes.class);
                        // Only the first entry is used. Its houseType selects the detail screen,
                        // and the id is passed as a string: for example, houseType 3 with houseId
                        // 57 opens RentalDetailsActivity with rentalId "57".
                        if (CollectionUtils.isNotEmpty(roomIdRes.getQuery())) {
                            RoomIdRes.QueryBean queryBean = roomIdRes.getQuery().get(0);
                            int houseType = queryBean.getHouseType();
                            // Types 1 to 4 each open a detail screen; any other type falls through
                            // the switch and does nothing, with no message.
                            switch (houseType) {
                                case 1:
                                    NewHouseDetailsActivity.goThis(getActivity(), String.valueOf(queryBean.getHouseId()));
                                    break;
                                case 2:
                                    startActivity(new Intent(getActivity(), SecondaryDetailsActivity.class)
                                            .putExtra("roomId", String.valueOf(queryBean.getHouseId())));
                                    break;
                                case 3:
                                    startActivity(new Intent(getActivity(), RentalDetailsActivity.class)
                                            .putExtra("rentalId", String.valueOf(queryBean.getHouseId())));
                                    break;
                                case 4:
                                    startActivity(new Intent(getActivity(), SpecialDetailsActivity.class)
                                            .putExtra("roomId", String.valueOf(queryBean.getHouseId())));
                                    break;
                            }
                        } else {
                            // An empty or missing list with result 1 shows the server's msg from
                            // the parsed response instead of navigating.
                            showToast(roomIdRes.getMsg());
                        }

                    } else {
                        String msg = jsonObject.getString("msg");
                        showToast(msg);
                    }
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                LoadingDialogUtils.getInstance().dismissLoadingDialog();
                String errorInfo = "内部错误";
                // Error handling matches getPhoneNumber: body "message" for HTTP errors, a network
                // hint for connection and DNS failures, and generic text otherwise.
                if (e instanceof HttpException) {     //HTTP错误
                    Response response = ((HttpException) e).response();
                    if (null == response) {
                        return;
                    }
                    ResponseBody body = response.errorBody();
                    String content = "内部错误";
                    if (null != body) {
                        JSONObject jsonObject;
                        try {
                            jsonObject = new JSONObject(body.string());
                            // 通过jsonObject.optString方法去访问不存在的key不会产生异常，如果这个key不存在则返回一个空值“”。
                            content = jsonObject.optString("message");
                        } catch (IOException | JSONException ioException) {
                            ioException.printStackTrace();
                        }
                    }
                    errorInfo = content;
                } else if (e instanceof ConnectException || e instanceof UnknownHostException) {  //连接错误
                    errorInfo = "请检查网络链接";
                }
                showToast(errorInfo);
            }

            @Override
            public void onComplete() {
                LoadingDialogUtils.getInstance().dismissLoadingDialog();
            }
        });
    }


    /**
     * 显示Toast
     *
     * @param value
     */
    public void showToast(String value) {
        // Null or empty text is dropped. The system Toast is used only when the app's
        // notifications are enabled, and ToastUtils is used otherwise or when the fragment is
        // detached.
        if (!TextUtils.isEmpty(value)) {
            Activity activity = getActivity();
            if (null != activity) {
                boolean notificationEnabled = ToastUtils.isNotificationEnabled(activity.getApplicationContext());
                if (notificationEnabled) {
                    Toast.makeText(activity, value, Toast.LENGTH_SHORT).show();
                } else {
                    ToastUtils.show(value);
                }
            } else {
                ToastUtils.show(value);
            }
        }
    }

    /**
     * 停止语音播放
     */
    @Override
    public void onPause() {
        super.onPause();
        // AudioPlayer is a shared singleton, so playback started in this chat is stopped whenever
        // the fragment pauses.
        AudioPlayer.getInstance().stopPlay();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing the subscriptions keeps their callbacks, which use getActivity() and the
        // loading dialog, from running after destruction.
        if (null != disposable) {
            disposable.dispose();
        }
        if (null != roomDisposable) {
            roomDisposable.dispose();
        }
        // Unregistering needs a Context, so it is skipped when the fragment is no longer attached.
        if (null != receiver && null != getActivity()) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
        }

        chatPanel.exitChat();
    }

    /**
     * 拨打客服电话
     */
    private void callCustomerService() {

        // A dialog that is still showing blocks a second one; the dismiss listener below clears
        // callPhone so the next call builds a fresh dialog.
        if (null != callPhone) {
            if (callPhone.isShowing()) {
                return;
            }
        }

        // WORK_TIME is split on "-" into a start and an end. A value with no hyphen gives one
        // part, and then no dialog appears at all.
        String[] split = MyConstant.WORK_TIME.split("-");
        if (split.length < 2) {
            return;
        }
        // The working-hours check runs once, when the dialog is built. The confirm button dials
        // only if the time was inside the range at that moment, even if it is pressed later.
        boolean timeRange = DateTools.isTimeRange(split[0], split[1]);

        final String number = MyConstant.SERVER_TEL;
        callPhone = new HintDialog(getActivity(), new HintDialog.DialogBtnClickListener() {
            @Override
            public void confirmClick() {
                if (timeRange) {
                    MyTools.callPhone(getActivity(), number);
                }
            }
        });
        callPhone.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (null != callPhone) {
                    callPhone = null;
                }
            }
        });
        callPhone.show();

        // Inside hours the dialog shows the number and a dial button. Outside hours the cancel
        // button is hidden, the text gives the working hours, and confirm does not dial.
        if (timeRange) {
            callPhone.setHintText(number);
            callPhone.setConfirmText("拨打");
        } else {
            callPhone.hiddenCancelTv();
            String text = "请在工作时间内(" + MyConstant.WORK_TIME + ")拨打客服电话";
            callPhone.setHintText(text);
            callPhone.setConfirmText("确定");
        }
    }

    /**
     * 展示点击顶部右边，弹窗列表
     */
    private void showTypeSelected(View anchorView) {
        // All popup sizes come from dimension resources. The popup opens below the anchor, moved
        // left by xOffset and down by yOffset.
        int width = getResources().getDimensionPixelOffset(R.dimen.dp_100);
        int xOffset = getResources().getDimensionPixelOffset(R.dimen.dp_40);
        int height = getResources().getDimensionPixelOffset(R.dimen.dp_160);
        int yOffset = getResources().getDimensionPixelOffset(R.dimen.dp_5);
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.view_popup_top, null);
        final PopupWindow popupWindow = new PopupWindow(inflate, width, height);
        //修改备注
        TextView itemChangeName = inflate.findViewById(R.id.item_change_name);
        //拨打电话
        TextView itemCallPhone = inflate.findViewById(R.id.item_call_phone);
        //跳转详情
        TextView itemToDetails = inflate.findViewById(R.id.item_to_details);
        //联系客服
        TextView itemCallServer = inflate.findViewById(R.id.item_call_server);


        // Each item starts its action and then dismisses the popup. Rename uses request code 110,
        // which onActivityResult matches.
        itemChangeName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SetNoteActivity.class)
                        .putExtra("chatId", mChatInfo.getId());
                startActivityForResult(intent, 110);
                popupWindow.dismiss();
            }
        });


        itemCallPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPhoneNumber(mChatInfo.getId());
                popupWindow.dismiss();
            }
        });

        itemToDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getRoomId();
                popupWindow.dismiss();
            }
        });

        itemCallServer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callCustomerService();
                popupWindow.dismiss();
            }
        });

        // The visible background is drawn by the inflated view, not by the window. Being focusable
        // and outside-touchable lets a touch outside the popup or the back key close it.
        inflate.setBackgroundResource(R.mipmap.bg_popup_right);
        popupWindow.setBackgroundDrawable(null);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.showAsDropDown(anchorView, -xOffset, yOffset);
    }

    /**
     * 接收自定义广播接收器
     */
    private class ImLocalReceiver extends BroadcastReceiver {
        /**
         * Fires on each message-load broadcast, but only until the first one that arrives while
         * customMessage exists. isSend is set then whether or not anything was sent, so the house
         * message goes out at most once per fragment. With no customMessage, every broadcast is
         * ignored.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d("ImLocalReceiver", "收到本地广播O(∩_∩)O哈哈~");
            if (!isSend && null != customMessage && null != intent) {
                String type = intent.getStringExtra("type");
                Log.d("ImLocalReceiver", "消息类型~" + type);
                //已有同类型房屋消息时不再发送
                if (TextUtils.isEmpty(type) || !type.contains(customMessage.getTypeHouse())) {
                    String json = new Gson().toJson(customMessage);
                    MessageInfo info = MessageInfoUtil.buildCustomMessage(json);
                    //消息发送
                    chatPanel.sendMessage(info, false);
                }
                isSend = true;
            }
        }
    }
}
