/*
 * Runs a one-to-one chat screen built on the IM UI kit's ChatLayout, which may also carry a house
 * card and an optional question to send into the chat. The static start methods put a ChatInfo
 * and, optionally, a CustomMessage and a problem text into the intent. onCreate reads them back,
 * sets up the panel and title bar, sends a friend request to the peer and registers
 * ImLocalReceiver for the message-load broadcast. The receiver sends the card and the question
 * only on the first broadcast, tracked by isSend. The title bar's "more" popup leads to reporting,
 * remark editing (result read in onActivityResult), a phone lookup, a house-detail lookup and a
 * customer-service call. getUserSig hands a signature to messageHandler after a delay, and the
 * handler calls autoResponse.
 */
package com.daldavia.secondary.ui.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.daldavia.mylibrary.dialog.LoadingDialogUtils;
import com.daldavia.mylibrary.toast.ToastUtils;
import com.daldavia.mylibrary.utils.ActivityManager;
import com.daldavia.mylibrary.utils.CollectionUtils;
import com.daldavia.mylibrary.utils.DateTools;
import com.daldavia.mylibrary.utils.MyTools;
import com.daldavia.mylibrary.utils.SharedPreferencesUtil;
import com.daldavia.mylibrary.utils.http.HTTPUtils;
import com.daldavia.secondary.R;
import com.daldavia.secondary.constant.MyUrl;
import com.daldavia.secondary.bean.AutoResponseBean;
import com.daldavia.secondary.bean.res.BaseRes;
import com.daldavia.secondary.bean.res.GetSinRes;
import com.daldavia.secondary.bean.res.RoomIdRes;
import com.daldavia.secondary.constant.MyConstant;
import com.daldavia.secondary.ui.chat.helper.ChatLayoutHelper;
import com.daldavia.secondary.ui.chat.helper.CustomMessage;
import com.daldavia.secondary.ui.constant.ChatReportActivity;
import com.daldavia.secondary.ui.houses.NewHouseDetailsActivity;
import com.daldavia.secondary.ui.houses.SpecialDetailsActivity;
import com.daldavia.secondary.ui.rental.RentalDetailsActivity;
import com.daldavia.secondary.ui.secondary.SecondaryDetailsActivity;
import com.daldavia.secondary.widget.dialog.CallPhoneDialog;
import com.daldavia.secondary.widget.dialog.HintDialog;
import com.google.gson.Gson;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.friendship.TIMFriend;
import com.tencent.imsdk.friendship.TIMFriendRequest;
import com.tencent.imsdk.friendship.TIMFriendResult;
import com.tencent.qcloud.tim.uikit.base.ITitleBarLayout;
import com.tencent.qcloud.tim.uikit.component.AudioPlayer;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChatActivity extends RxAppCompatActivity {

    private ChatLayout chatPanel;
    private ChatInfo mChatInfo;
    private TitleBarLayout mTitleBar;
    /**
     * House card passed in as "houseInfo". It is null when the screen was opened through
     * startC2CChat, and then the receiver sends nothing at all, not even the problem text.
     */
    private CustomMessage customMessage;
    /**
     * Optional question text from "house_problem". The receiver sends it only inside the block
     * guarded by customMessage being non-null.
     */
    private String problem;
    /**
     * Becomes true after the first handled load broadcast, so the card and question go out at most
     * once for each activity instance.
     */
    private boolean isSend;
    private ImLocalReceiver receiver;

    /**
     * Customer-service dialog, non-null only while it is showing. Its dismiss listener resets it
     * to null, and callCustomerService uses that to avoid stacking a second dialog.
     */
    private HintDialog callPhone;
    /**
     * Handler bound to the thread that creates the activity. Each message's obj is turned into a
     * string and passed to autoResponse as the user signature. Returning false lets the Handler's
     * own handleMessage run too. onDestroy clears and nulls it, and getUserSig checks for null
     * before posting.
     */
    Handler messageHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            autoResponse(String.valueOf(msg.obj));
            return false;
        }
    });
    private String SdkAppid = "YOUR_SDK_APP_ID";
    private String Identifier = "im_operator";
    private String UserSig = "YOUR_USER_SIG";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate. On API 23 and above it gives the window a white status bar
        // with dark icons. The translucent flag must be cleared, and the draws-system-bar flag
        // set, for setStatusBarColor to take effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView()
                  .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            window.setStatusBarColor(Color.WHITE);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        // Registers the screen with the app-wide activity stack. onDestroy removes it again with
        // finishActivity.
        ActivityManager.getAppManager()
                       .addActivity(this);

        // The keys match those written by the static start methods. "houseInfo" and
        // "house_problem" are present only when one of the startC2CChatBandHouseDetails overloads
        // was used.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mChatInfo = (ChatInfo) bundle.getSerializable("chatInfo");
            customMessage = (CustomMessage) bundle.getSerializable("houseInfo");
            problem = bundle.getString("house_problem");
        }
        chatPanel = findViewById(R.id.chat_panel);
        // The kit defaults are applied first, then ChatLayoutHelper customizes the panel, and only
        // then is the conversation bound through setChatInfo.
        chatPanel.initDefault();
        ChatLayoutHelper helper = new ChatLayoutHelper(this);
        helper.customizeChatLayout(chatPanel);
        chatPanel.setChatInfo(mChatInfo);

        mTitleBar = chatPanel.getTitleBar();
        mTitleBar.setOnLeftClickListener(v -> finish());
        mTitleBar.setRightIcon(R.mipmap.ic_im_more);
        // The kit's right icon is hidden and replaced by the blue right-hand text "更多". Tapping it
        // opens the popup menu anchored under that text.
        mTitleBar.getRightIcon()
                 .setVisibility(View.GONE);
        mTitleBar.setTitle("更多", ITitleBarLayout.POSITION.RIGHT);
        mTitleBar.getRightTitle()
                 .setTextColor(ContextCompat.getColor(this, R.color.color_dd_blue));
        mTitleBar.setOnRightClickListener(v -> showTypeSelected(mTitleBar.getRightTitle()));

        chatPanel.getMessageLayout()
                 .setOnItemClickListener(new MessageLayout.OnItemClickListener() {
                     @Override
                     public void onMessageLongClick(View view, int position, MessageInfo info) {
                         // The adapter position is reduced by one before it reaches
                         // showItemPopMenu, so the index the menu receives is one less than the
                         // clicked position.
                         chatPanel.getMessageLayout()
                                  .showItemPopMenu(position - 1, info, view);
                     }

                     @Override
                     public void onUserIconClick(View view, int position, MessageInfo info) {
                         // Avatar taps with no message info are ignored. Otherwise the sender's id
                         // goes to FriendProfileActivity under the "content" extra.
                         if (info == null) {
                             return;
                         }
                         Intent intent = new Intent(ChatActivity.this, FriendProfileActivity.class);
                         intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                         intent.putExtra("content", info.getFromUser());
                         startActivity(intent);
                     }
                 });


        // A friend request to the peer is sent on every open. On success the remark title is
        // refreshed and the messages are reloaded. Failures are dropped silently in addFriend.
        addFriend(mChatInfo.getId());

        receiver = new ImLocalReceiver();
        // Listens on the process-local broadcast manager for the kit's message-load action, which
        // drives the one-time card send. The registration is undone in onDestroy.
        LocalBroadcastManager.getInstance(this)
                             .registerReceiver(receiver, new IntentFilter("com.tencent.qcloud.tim.uikit.modules.chat.MESSAGE_LOAD"));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 110 is the one used by the "change remark" menu item when it starts
        // SetNoteActivity. A result code of 1024 with a "remark" extra renames the chat and the
        // middle title.
        if (requestCode == 110 && resultCode == 1024) {
            if (data != null) {
                String chatName = data.getStringExtra("remark");
                if (mChatInfo != null) {
                    mChatInfo.setChatName(chatName);
                }
                if (mTitleBar != null) {
                    mTitleBar.setTitle(chatName, ITitleBarLayout.POSITION.MIDDLE);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the friend list on every resume, so a remark changed elsewhere shows up in the
        // title when the user returns.
        getFriendList();
    }


    /**
     * Builds a C2C ChatInfo from the peer id and display name. FLAG_ACTIVITY_NEW_TASK lets callers
     * start the screen from a non-activity context.
     */
    public static void startC2CChat(Context context, String identify, String chatName) {
        Intent intent = new Intent(context, ChatActivity.class);
        ChatInfo info = new ChatInfo();
        info.setType(TIMConversationType.C2C);
        info.setId(identify);
        info.setChatName(chatName);
        intent.putExtra("chatInfo", info);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 跳转私聊并绑定房源信息
     */
    public static void startC2CChatBandHouseDetails(Context context, String identify, String chatName, CustomMessage customMessage) {
        Intent intent = new Intent(context, ChatActivity.class);
        ChatInfo info = new ChatInfo();
        info.setType(TIMConversationType.C2C);
        info.setId(identify);
        info.setChatName(chatName);
        intent.putExtra("chatInfo", info);
        intent.putExtra("houseInfo", customMessage);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 跳转私聊并绑定房源信息和房源难点
     */
    public static void startC2CChatBandHouseDetails(Context context, String identify, String chatName, CustomMessage customMessage, String houseProblem) {
        Intent intent = new Intent(context, ChatActivity.class);
        ChatInfo info = new ChatInfo();
        info.setType(TIMConversationType.C2C);
        info.setId(identify);
        info.setChatName(chatName);
        intent.putExtra("chatInfo", info);
        intent.putExtra("houseInfo", customMessage);
        intent.putExtra("house_problem", houseProblem);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    @Override
    protected void onDestroy() {
        // The loading dialog is dismissed in case an HTTP call is still pending. Pending handler
        // messages are removed so a delayed auto-response is not delivered after destruction.
        // Nulling the handler makes a late getUserSig callback post nothing.
        super.onDestroy();
        LoadingDialogUtils.getInstance()
                          .dismissLoadingDialog();
        ActivityManager.getAppManager()
                       .finishActivity(this);
        if (receiver != null) {
            LocalBroadcastManager.getInstance(this)
                                 .unregisterReceiver(receiver);
        }
        if (chatPanel != null) {
            chatPanel.exitChat();
        }
        if (messageHandler != null) {
            messageHandler.removeCallbacksAndMessages(null);
            messageHandler = null;
        }
    }


    /**
     * Sends a friend request with a fixed greeting and source. Only success has an effect: it
     * re-reads the friend list for the remark and reloads the chat history from the start.
     */
    private void addFriend(String id) {
        TIMFriendRequest request = new TIMFriendRequest(id);
        request.setAddWording("it's me!");
        request.setAddSource("android");
        TIMFriendshipManager.getInstance()
                            .addFriend(request, new TIMValueCallBack<TIMFriendResult>() {
                                @Override
                                public void onError(int code, String desc) {

                                }

                                @Override
                                public void onSuccess(TIMFriendResult result) {
                                    getFriendList();
                                    if (chatPanel != null) {
                                        chatPanel.loadChatMessages(null);
                                    }
                                }
                            });
    }


    /**
     * Looks for the friend whose identifier equals the peer id and stops at the first match. The
     * chat name is always set to that friend's remark, but the middle title changes only when the
     * remark is non-empty. Errors are shown as a short toast.
     */
    private void getFriendList() {
        TIMFriendshipManager.getInstance()
                            .getFriendList(new TIMValueCallBack<List<TIMFriend>>() {
                                @Override
                                public void onError(int code, String desc) {
                                    ToastUtil.toastShortMessage("Error code = " + code + ", desc = " + desc);
                                }

                                @Override
                                public void onSuccess(List<TIMFriend> result) {
                                    // An empty or missing list, or a screen whose title bar or
                                    // chat info is not yet set, leaves the title unchanged.
                                    if (result == null || result.size() <= 0) {
                                        return;
                                    }
                                    if (mTitleBar == null || mChatInfo == null) {
                                        return;
                                    }

                                    for (TIMFriend friend : result) {
                                        if (TextUtils.equals(friend.getIdentifier(), mChatInfo.getId())) {
                                            mChatInfo.setChatName(friend.getRemark());
                                            if (!TextUtils.isEmpty(friend.getRemark())) {
                                                mTitleBar.setTitle(friend.getRemark(), ITitleBarLayout.POSITION.MIDDLE);
                                            }
                                            return;
                                        }
                                    }
                                }
                            });

    }

    /**
     * 房源电话接口
     */
    private void getPhoneNumber(String mobile) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("mobile", mobile);
        hashMap.put("flag", "10");
        LoadingDialogUtils.getInstance()
                          .startLoadingDialog(this);
        HTTPUtils.getInstance()
                 .get(ChatActivity.this, MyUrl.CALL_MOBILE, hashMap, new HTTPUtils.MyHttpCallback() {
                     @Override
                     public void onSuccessful(int state, String json) {
                         LoadingDialogUtils.getInstance()
                                           .dismissLoadingDialog();
                         if (state == 1) {
                             BaseRes res = HTTPUtils.getGson()
                                                    .fromJson(json, BaseRes.class);
                             // An empty number shows neither a dialog nor a toast.
                             if (!TextUtils.isEmpty(res.getQuery())) {
                                 CallPhoneDialog callPhoneDialog=new CallPhoneDialog(ChatActivity.this, new CallPhoneDialog.DialogBtnClickListener() {
                                     @Override
                                     public void confirmClick() {
                                         MyTools.callPhone(ChatActivity.this, res.getQuery());
                                     }

                                 });
                                 // The hint and phone texts are set after show(), the same order
                                 // that callCustomerService uses for HintDialog.
                                 callPhoneDialog.show();
                                 callPhoneDialog.setHintText("隐私号码拨打，5分钟内有效 \n请说明是在青禾上看到的");
                                 callPhoneDialog.setPhoneText(res.getQuery());

                             }
                         } else {
                             // For any state other than 1, the raw response body is shown as the
                             // toast text.
                             showToast(json);
                         }
                     }


                     @Override
                     public void onError(int state, String json) {
                         LoadingDialogUtils.getInstance()
                                           .dismissLoadingDialog();
                         showToast(json);
                     }
                 });
    }

    /**
     * 通过 用户双方的手机号 获取 房源ID 房源二级分类接口 并跳转到对应房源详情
     */
    private void getRoomId() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("user1", mChatInfo.getId());
        hashMap.put("user2", SharedPreferencesUtil.getPrefString("com.daldavia.burningrate.USER_TEL", ""));
        LoadingDialogUtils.getInstance()
                          .startLoadingDialog(this);
        HTTPUtils.getInstance()
                 .get(ChatActivity.this, MyUrl.HOUSE_LFT_LIST_SEARCH, hashMap, new HTTPUtils.MyHttpCallback() {
                     @Override
                     public void onSuccessful(int state, String json) {
                         LoadingDialogUtils.getInstance()
                                           .dismissLoadingDialog();
                         if (state == 1) {
                             RoomIdRes res = HTTPUtils.getGson()
                                                      .fromJson(json, RoomIdRes.class);
                             // Only the first entry of the result list is used. An empty list
                             // shows the server's msg field as a toast.
                             if (CollectionUtils.isNotEmpty(res.getQuery())) {
                                 RoomIdRes.QueryBean queryBean = res.getQuery()
                                                                    .get(0);
                                 switch (queryBean.getHouseType()) {
                                     case 1://新房
                                         NewHouseDetailsActivity.goThis(ChatActivity.this, String.valueOf(queryBean.getHouseId()));
                                         break;
                                     case 2://二手房
                                         startActivity(new Intent(ChatActivity.this, SecondaryDetailsActivity.class).putExtra("roomId", String.valueOf(queryBean.getHouseId())));
                                         break;
                                     case 3://租房
                                         startActivity(new Intent(ChatActivity.this, RentalDetailsActivity.class).putExtra("rentalId", String.valueOf(queryBean.getHouseId())));
                                         break;
                                     case 4://特价房
                                         startActivity(new Intent(ChatActivity.this, SpecialDetailsActivity.class).putExtra("roomId", String.valueOf(queryBean.getHouseId())));
                                         break;

                                 }
                             } else {
                                 showToast(res.getMsg());
                             }

                         } else {
                             showToast(json);
                         }
                     }


                     @Override
                     public void onError(int state, String json) {
                         LoadingDialogUtils.getInstance()
                                           .dismissLoadingDialog();
                         showToast(json);
                     }
                 });
    }

    /**
     * Empty messages are ignored. A system toast is used when the app's notifications are enabled,
     * and ToastUtils.show is the fallback when they are not.
     */
    public void showToast(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            if (ToastUtils.isNotificationEnabled(getApplicationContext())) {
                Toast.makeText(this, msg, Toast.LENGTH_SHORT)
                     .show();
            } else {
                ToastUtils.show(msg);
            }
        }
    }

    @Override
    public void onPause() {
        // Stops any voice message that is playing when the screen leaves the foreground.
        super.onPause();
        AudioPlayer.getInstance()
                   .stopPlay();
    }


    /**
     * Builds the dialog only when none is currently showing. WORK_TIME is split on "-", so a value
     * such as "09:00-18:00" gives a start of "09:00" and an end of "18:00". Fewer than two parts
     * returns without showing anything.
     */
    private void callCustomerService() {
        if (callPhone == null || !callPhone.isShowing()) {
            boolean inTime = false;
            String[] workTime = MyConstant.WORK_TIME.split("-");
            if (workTime.length < 2) {
                return;
            }
            inTime = DateTools.isTimeRange(workTime[0], workTime[1]);
            final String number = MyConstant.SERVER_TEL;
            // The flag is copied into a final local so the anonymous listener can capture it.
            // Outside working hours, confirming does not dial.
            final boolean finalInTime = inTime;
            callPhone = new HintDialog(ChatActivity.this, new HintDialog.DialogBtnClickListener() {
                @Override
                public void confirmClick() {
                    if (finalInTime) {
                        MyTools.callPhone(ChatActivity.this, number);
                    }
                }

            });
            // Clearing the field on dismiss lets the next tap build a fresh dialog with a newly
            // computed in-hours check.
            callPhone.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (callPhone != null) {
                        callPhone = null;
                    }
                }
            });
            callPhone.show();
            // Inside working hours the dialog shows the number with a "拨打" button. Otherwise the
            // cancel button is hidden and the dialog explains the working hours with a "确定"
            // button.
            if (finalInTime) {
                callPhone.setHintText(number);
                callPhone.setConfirmText("拨打");
            } else {
                callPhone.hiddenCancelTv();
                String s = "请在工作时间内(" + MyConstant.WORK_TIME + ")拨打客服电话";
                callPhone.setHintText(s);
                callPhone.setConfirmText("确定");
            }

        }
    }


    /**
     * 弹出更多菜单（5个item）
     */
    private void showTypeSelected(View view) {
        int width = getResources().getDimensionPixelOffset(R.dimen.dp_100);
        int offset = getResources().getDimensionPixelOffset(R.dimen.dp_40);
        int heigh = getResources().getDimensionPixelOffset(R.dimen.dp_200);
        int yOff =getResources().getDimensionPixelOffset(R.dimen.dp_5);
        View menuView = LayoutInflater.from(this)
                                      .inflate(R.layout.view_popup_top, null);
        PopupWindow pw = new PopupWindow(menuView, width, heigh);

        TextView itemReport = menuView.findViewById(R.id.item_jb);
        TextView itemChangeName = menuView.findViewById(R.id.item_change_name);
        TextView itemCallPhone = menuView.findViewById(R.id.item_call_phone);
        TextView itemToDetails = menuView.findViewById(R.id.item_to_details);
        TextView itemCallServer = menuView.findViewById(R.id.item_call_server);

        //举报
        itemReport.setOnClickListener(v -> {
            startActivity(new Intent(this, ChatReportActivity.class));
        });

        //修改备注
        itemChangeName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(ChatActivity.this, SetNoteActivity.class)
                        .putExtra("chatId", mChatInfo.getId()), 110);
                pw.dismiss();
            }
        });

        //拨打电话
        itemCallPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the peer id as the phone number for the lookup in getPhoneNumber.
                getPhoneNumber(mChatInfo.getId());
                pw.dismiss();
            }
        });

        //查看详情
        itemToDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getRoomId();
                pw.dismiss();
            }
        });

        //客服电话
        itemCallServer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callCustomerService();
                pw.dismiss();
            }
        });
        menuView.setBackgroundResource(R.mipmap.bg_popup_right);
        // With no background drawable plus outside-touchable and focusable, the popup closes on an
        // outside tap and takes key focus while it is shown.
        pw.setBackgroundDrawable(null);
        pw.setOutsideTouchable(true);
        pw.setOutsideTouchable(true);
        pw.setFocusable(true);
        pw.showAsDropDown(view, -offset, yOff);
    }


    /**
     * 获取用户签名，成功后延时发送自动回复
     */
    private void getUserSig() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("name", "im_operator");
        HTTPUtils.getInstance()
                 .get(ChatActivity.this, MyUrl.GET_USER_SIN, hashMap, new HTTPUtils.MyHttpCallback() {
                     @Override
                     public void onSuccessful(int state, String json) {
                         if (state == 1) {
                             GetSinRes res = HTTPUtils.getGson()
                                                      .fromJson(json, GetSinRes.class);
                             if (res != null && res.getQuery() != null && !TextUtils.isEmpty(res.getQuery().getSig())
                                     && messageHandler != null) {
                                 Message message = new Message();
                                 message.what = 1;
                                 message.obj = res.getQuery().getSig();
                                 messageHandler.sendMessageDelayed(message, 1500L);
                             }
                         }
                     }


                     @Override
                     public void onError(int state, String json) {

                     }
                 });
    }

    /**
     * 以对方身份给当前用户发送一条自动回复
     */
    private void autoResponse(String userSig) {
        AutoResponseBean responseBean = new AutoResponseBean();
        responseBean.setTo_Account(SharedPreferencesUtil.getPrefString("com.daldavia.burningrate.USER_TEL", ""));
        responseBean.setFrom_Account(mChatInfo != null ? mChatInfo.getId() : "");
        // SyncOtherMachine set to 1 asks the server to sync the message to the sender's other
        // devices. MsgRandom is a fixed value for every request.
        responseBean.setSyncOtherMachine(1);
        responseBean.setMsgRandom(7654321);
        responseBean.setMsgTimeStamp((int) System.currentTimeMillis());
        List<AutoResponseBean.MsgBodyBean> msgBody = new ArrayList<>();
        AutoResponseBean.MsgBodyBean bodyBean = new AutoResponseBean.MsgBodyBean();
        bodyBean.setMsgType("TIMTextElem");
        bodyBean.setMsgContent(new AutoResponseBean.MsgBodyBean.MsgContentBean("[自动回复] 您好，我现在有其他事情在忙，稍后回复您。着急的话可以拨打电话，非常抱歉！"));
        msgBody.add(bodyBean);
        responseBean.setMsgBody(msgBody);
        String url = "https://console.tim.qq.com/v4/openim/sendmsg?usersig=" + userSig
                + "&identifier=im_operator&sdkappid=YOUR_SDK_APP_ID&contenttype=json";
        HTTPUtils.getInstance()
                 .post(this, responseBean, url, null);
    }


    /**
     * Reacts to the kit's message-load broadcast. The intent carries the house ids already sent as
     * custom messages on the first page, one string each for new, second-hand and rental houses.
     */
    private class ImLocalReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d("ImLocalReceiver", "收到本地广播O(∩_∩)O哈哈~");
            // Only the first broadcast is handled, and only when a house card was passed in.
            if (!isSend && customMessage != null && intent != null) {
                String secHouseIds = intent.getStringExtra("secIds");//二手房房源ID集合
                String newHouseIds = intent.getStringExtra("newIds");//新房房源ID集合
                String rentalHouseIds = intent.getStringExtra("rentalIds");//出租房房源ID集合
                // The card's type chooses which id string to check: "1" new house, "2"
                // second-hand, "3" rental. Any other type sends no card, but the problem text and
                // the isSend flag are still handled below.
                String type = customMessage.getTypeHouse();
                Log.d("ImLocalReceiver", "准备发送的自定义消息类型" + type);
                Log.d("ImLocalReceiver", "在信息列表第一页发送过的自定义消息房源id集合（新房）" + newHouseIds);
                Log.d("ImLocalReceiver", "在信息列表第一页发送过的自定义消息房源id集合（二手房）" + secHouseIds);
                Log.d("ImLocalReceiver", "在信息列表第一页发送过的自定义消息房源id集合（出租房）" + rentalHouseIds);
                switch (type) {
                    case "1":
                        //新房
                        if (TextUtils.isEmpty(newHouseIds) || !newHouseIds.contains(customMessage.getHouseId())) {
                            // The whole card is serialized with Gson and sent as a custom message
                            // through the chat panel.
                            MessageInfo msgInfo = MessageInfoUtil.buildCustomMessage(new Gson().toJson(customMessage));
                            chatPanel.sendMessage(msgInfo, false);
                        }
                        break;
                    case "2":
                        //二手房
                        if (TextUtils.isEmpty(secHouseIds) || !secHouseIds.contains(customMessage.getHouseId())) {
                            MessageInfo msgInfo = MessageInfoUtil.buildCustomMessage(new Gson().toJson(customMessage));
                            chatPanel.sendMessage(msgInfo, false);
                        }
                        break;
                    case "3":
                        //出租房
                        if (TextUtils.isEmpty(rentalHouseIds) || !rentalHouseIds.contains(customMessage.getHouseId())) {
                            MessageInfo msgInfo = MessageInfoUtil.buildCustomMessage(new Gson().toJson(customMessage));
                            chatPanel.sendMessage(msgInfo, false);
                        }
                        break;
                }
                // The question is trimmed and sent as plain text whether or not the card was sent.
                if (!TextUtils.isEmpty(problem)) {
                    MessageInfo msgInfo = MessageInfoUtil.buildTextMessage(problem.trim());
                    chatPanel.sendMessage(msgInfo, false);
                }
                // Set even when nothing was sent, so later load broadcasts never retry.
                isSend = true;
            }
        }
    }


}
