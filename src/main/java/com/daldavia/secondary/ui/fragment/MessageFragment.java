/*
 * Shows the IM conversation list through the Tencent UI kit's ConversationLayout. initView wires a
 * tap to open a chat, a long press to show a popup menu with pin or unpin and delete actions, and
 * registers a local broadcast receiver that reloads the list. refreshListData runs when the
 * fragment becomes visible and on each broadcast; the loadConversation callback posts its result
 * through a Handler, which installs it as the adapter's data provider. Opening a chat also cancels
 * the system notification whose id is the conversation id's hash.
 */
package com.daldavia.secondary.ui.fragment;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.daldavia.secondary.R;
import com.daldavia.secondary.base.BaseFragment;
import com.daldavia.secondary.ui.chat.ChatActivity;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.component.AudioPlayer;
import com.tencent.qcloud.tim.uikit.component.action.PopActionClickListener;
import com.tencent.qcloud.tim.uikit.component.action.PopDialogAdapter;
import com.tencent.qcloud.tim.uikit.component.action.PopMenuAction;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.interfaces.IConversationProvider;
import com.tencent.qcloud.tim.uikit.utils.PopWindowUtil;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述:消息中心
 */

public class MessageFragment extends BaseFragment {

    /**
     * Used as the popup's anchor view and to schedule the popup's automatic dismissal.
     */
    private View mBaseView;

    private ConversationLayout mConversationLayout;// 腾讯 UI

    /**
     * Shared by initPopMenuAction, which fills it, and showItemPopMenu, which relabels and shows
     * it; a menu row's index is its index in this list.
     */
    private List<PopMenuAction> mConversationPopActions = new ArrayList<>();

    private PopupWindow mConversationPopWindow;

    private ImListRefreshReceiver receiver;
    /**
     * Fetched lazily on the first cancelNotification call and reused afterwards.
     */
    private NotificationManager notificationManager;

    @Override
    public int initLayout() {

        return R.layout.fragment_message;
    }


    @Override
    public void initView(View view, Bundle savedInstanceState) {
        mBaseView = view;

        mConversationLayout = view.findViewById(R.id.session_panel);
        // Pushes the layout below the status bar with a top margin.
        ImmersionBar.setTitleBarMarginTop(activity,mConversationLayout);

        mConversationLayout.initDefault();

        mConversationLayout.getConversationList().setOnItemClickListener(new ConversationListLayout.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, ConversationInfo messageInfo) {
                startChatActivity(messageInfo);
            }
        });

        mConversationLayout.getConversationList().setOnItemLongClickListener(new ConversationListLayout.OnItemLongClickListener() {
            @Override
            public void OnItemLongClick(View view, int postion, ConversationInfo messageInfo) {
                startPopShow(view, postion, messageInfo);
            }
        });

        initPopMenuAction();
        // If initView runs again on the same instance, the old receiver is removed first so only
        // one stays registered.
        if (receiver != null) {
            LocalBroadcastManager.getInstance(activity.getApplicationContext()).unregisterReceiver(receiver);
        }
        receiver = new ImListRefreshReceiver();
        // Registered through the application context's LocalBroadcastManager, the same one
        // onDestroy uses to unregister it.
        LocalBroadcastManager.getInstance(activity.getApplicationContext()).registerReceiver(receiver, new IntentFilter("android.intent.action.MyBroadcastReceiver_REFRESH_IM_LIST")); // 监听收信息操作
    }


    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint()) {
            refreshListData();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            refreshListData();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops any voice message still playing when the screen is paused.
        AudioPlayer.getInstance().stopPlay();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (receiver != null) {
            LocalBroadcastManager.getInstance(activity.getApplicationContext()).unregisterReceiver(receiver);
        }
    }

    private void refreshListData() {
        // Visibility callbacks can arrive before initView has bound the layout; in that case there
        // is nothing to refresh yet.
        if (mConversationLayout == null) {
            return;
        }

        ConversationManagerKit.getInstance().loadConversation(new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                // The handler installs obj whatever the what value is.
                Message message = new Message();
                message.what = 1;
                message.obj = data;
                handler.sendMessage(message);

            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                ToastUtil.toastLongMessage("加载消息失败");
            }
        });

    }

    /**
     * The no-Looper constructor binds this Handler to the Looper of the thread that creates the
     * fragment, so setDataProvider runs there, whichever thread the load callback ran on.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {

            if (mConversationLayout == null) {
                return false;
            }

            // Replacing the data provider is how a fresh conversation list reaches the adapter;
            // returning false lets the message go on to normal handling.
            mConversationLayout.getConversationList().getAdapter().setDataProvider((IConversationProvider) message.obj);

            return false;
        }
    });


    /**
     * Builds two actions: index 0 pins the conversation and index 1 deletes it; each listener gets
     * the conversation's list position and its ConversationInfo.
     */
    private void initPopMenuAction() {
        List<PopMenuAction> conversationPopActions = new ArrayList<>();
        PopMenuAction action = new PopMenuAction();
        action.setActionName(getResources().getString(R.string.chat_top));
        action.setActionClickListener(new PopActionClickListener() {
            @Override
            public void onActionClick(int position, Object data) {
                mConversationLayout.setConversationTop(position, (ConversationInfo) data);

            }
        });
        conversationPopActions.add(action);
        action = new PopMenuAction();
        action.setActionClickListener(new PopActionClickListener() {
            @Override
            public void onActionClick(int position, Object data) {
                mConversationLayout.deleteConversation(position, (ConversationInfo) data);
            }
        });
        action.setActionName(getResources().getString(R.string.chat_delete));
        conversationPopActions.add(action);

        // Clearing and refilling keeps the same list object, so a second initView replaces the
        // actions instead of doubling them.
        mConversationPopActions.clear();
        mConversationPopActions.addAll(conversationPopActions);
    }


    private void showItemPopMenu(final int position, final ConversationInfo messageInfo, float x, float y) {
        // Without actions there is no menu to show.
        if (mConversationPopActions == null || mConversationPopActions.size() == 0) {
            return;
        }
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_menu_layout, null);
        final ListView popListView = contentView.findViewById(R.id.pop_menu_list);
        popListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int postion, long id) {
                // postion is the tapped menu row, while position is the conversation row that the
                // chosen action receives.
                PopMenuAction action = mConversationPopActions.get(postion);
                if (action.getActionClickListener() != null) {
                    action.getActionClickListener().onActionClick(position, messageInfo);
                }
                mConversationPopWindow.dismiss();
            }
        });
        for (int i = 0; i < mConversationPopActions.size(); ++i) {
            PopMenuAction action = mConversationPopActions.get(i);
            // The pin label is swapped in place by comparing text: for a pinned conversation
            // chat_top becomes quit_chat_top, and a later long press on an unpinned one swaps it
            // back.
            if (messageInfo.isTop()) {
                if (action.getActionName().equals(getResources().getString(R.string.chat_top))) {
                    action.setActionName(getResources().getString(R.string.quit_chat_top));
                }
            } else {
                if (action.getActionName().equals(getResources().getString(R.string.quit_chat_top))) {
                    action.setActionName(getResources().getString(R.string.chat_top));
                }
            }
        }
        PopDialogAdapter dialogAdapter = new PopDialogAdapter();
        popListView.setAdapter(dialogAdapter);
        dialogAdapter.setDataSource(mConversationPopActions);
        // x and y come from the pressed item view's coordinates, as computed in startPopShow.
        mConversationPopWindow = PopWindowUtil.popupWindow(contentView, mBaseView, (int) x, (int) y);
        // Closes the popup automatically after 10000 ms, that is 10 seconds, if it was not
        // dismissed by a tap.
        mBaseView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mConversationPopWindow.dismiss();
            }
        }, 10000);
    }

    private class ImListRefreshReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            refreshListData();
            return;
        }
    }


    private void startPopShow(View view, int position, ConversationInfo messageInfo) {
        // The menu opens at the item's left edge and vertical middle: an item at y 200 with height
        // 120 gives y 260.
        showItemPopMenu(position, messageInfo, view.getX(), view.getY() + view.getHeight() / 2.0F);
    }


    private void startChatActivity(ConversationInfo info) {
        ChatInfo chatInfo = new ChatInfo();
        // Group conversations open as group chats and all others as one-to-one C2C chats.
        chatInfo.setType(info.isGroup() ? TIMConversationType.Group : TIMConversationType.C2C);
        chatInfo.setId(info.getId());
        chatInfo.setChatName(info.getTitle());

        Intent intent = new Intent(getContext(), ChatActivity.class);
        // The chat screen receives the ChatInfo under the "chatInfo" key.
        intent.putExtra("chatInfo", chatInfo);
        startActivity(intent);

        // Clears the notification MyApp posted under this conversation id's hash.
        cancelNotification(info.getId().hashCode());
    }


    /**
     * 取消通知
     */
    private void cancelNotification(int id) {

        // While the fragment is detached getActivity returns null, so the manager stays null and
        // nothing is cancelled.
        if (notificationManager == null) {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                notificationManager = (NotificationManager) activity.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
            }
        }

        if (notificationManager != null){
            notificationManager.cancel(id);
        }
    }
}
