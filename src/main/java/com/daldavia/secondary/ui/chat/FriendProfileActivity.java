/*
 * Shows a chat contact's profile for the user id passed in the "content" extra: avatar, nickname,
 * remark and a pin-to-top switch. init wires the click handlers, then starts two independent
 * asynchronous queries, one for the user profile and one for the friend list. Both fill the same
 * ContactItemBean and each calls updateViews, so the screen is drawn by whichever reply comes
 * first and redrawn by the other. Editing the remark opens SetNoteActivity with request code 2014,
 * and onActivityResult writes the returned remark back to the view and the bean.
 */
package com.daldavia.secondary.ui.chat;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daldavia.mylibrary.widget.SwitchView;
import com.daldavia.secondary.R;
import com.daldavia.secondary.base.BaseActivity;
import com.daldavia.secondary.utils.ImageUtils;
import com.daldavia.secondary.widget.ImImageEngine;
import com.maning.imagebrowserlibrary.MNImageBrowser;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.friendship.TIMFriend;
import com.tencent.qcloud.tim.uikit.modules.contact.ContactItemBean;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class FriendProfileActivity extends BaseActivity {
    private ImageView imageView;
    private TextView name1, name2;
    private SwitchView switchView;
    private  LinearLayout bzParent,zdParent;
    /**
     * Set only by updateViews, so it stays null until one query replies; the click handlers and
     * onActivityResult all check for that.
     */
    private ContactItemBean mContactInfo;

    @Override
    public int getLayout() {
        return R.layout.activity_friend_profile;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setTitleText("详细资料");
        imageView=findViewById(R.id.friend_profile_iv);
        name1=findViewById(R.id.friend_profile_name1);
        name2=findViewById(R.id.friend_profile_name2);
        switchView=findViewById(R.id.friend_profile_zd);
        bzParent=findViewById(R.id.friend_profile_name_parent);
        zdParent=findViewById(R.id.friend_profile_zd_parent);

        // The user id this screen is about, used for both queries and for the pin state.
        final String id = getIntent().getStringExtra("content");
        bzParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mContactInfo == null) {
                    return;
                }
                Intent intent = new Intent(FriendProfileActivity.this, SetNoteActivity.class);
                intent.putExtra("chatId", mContactInfo.getId());
                // A friend gets the current remark prefilled; anyone else gets the nickname,
                // because a non-friend bean never has a remark set.
                intent.putExtra("remark", mContactInfo.isFriend() ? mContactInfo.getRemark(): mContactInfo.getNickname());
                // 2014 must match the code checked in onActivityResult, or the returned remark is
                // ignored.
                startActivityForResult(intent, 2014);
            }
        });

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mContactInfo != null) {
                    List<String> urlList = new ArrayList<>();
                    urlList.add(mContactInfo.getAvatarurl());
                    // The browser gets a one-item list holding only the avatar URL and opens at
                    // index 0.
                    goPhotoView(imageView, 0, urlList);
                }
            }
        });

        // The initial switch state comes from the stored pin flag for this id; each toggle then
        // updates both the switch and that flag.
        switchView.setOpened(ConversationManagerKit.getInstance().isTopConversation(id));
        switchView.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView switchView) {
                switchView.setOpened(true);
                ConversationManagerKit.getInstance().setConversationTop(id, true);
            }

            @Override
            public void toggleToOff(SwitchView switchView) {
                switchView.setOpened(false);
                ConversationManagerKit.getInstance().setConversationTop(id, false);
            }
        });


        List<String> ids = new ArrayList<>();
        ids.add(id);
        // Both callbacks share this one bean. It starts as a non-friend, so the remark and pin
        // rows stay hidden unless the friend list contains id.
        final ContactItemBean bean = new ContactItemBean();
        bean.setId(id);
        bean.setFriend(false);
        TIMFriendshipManager.getInstance().getUsersProfile(ids, false, new TIMValueCallBack<List<TIMUserProfile>>() {
            @Override
            public void onError(int code, String desc) {
                ToastUtil.toastShortMessage("Error code = " + code + ", desc = " + desc);
            }

            @Override
            public void onSuccess(List<TIMUserProfile> profiles) {
                // Only a reply with exactly one profile is used; an empty or larger list leaves
                // the bean unchanged and skips the redraw.
                if (profiles != null && profiles.size() == 1) {
                    TIMUserProfile profile = profiles.get(0);
                    bean.setNickname(profile.getNickName());
                    bean.setId(profile.getIdentifier());
                    bean.setAvatarurl(profile.getFaceUrl());
                    updateViews(bean);
                }
            }
        });

        TIMFriendshipManager.getInstance().getFriendList(new TIMValueCallBack<List<TIMFriend>>() {
            @Override
            public void onError(int code, String desc) {
                ToastUtil.toastShortMessage("Error code = " + code + ", desc = " + desc);
            }

            @Override
            public void onSuccess(List<TIMFriend> timFriends) {
                if (timFriends != null && timFriends.size() > 0) {
                    for (TIMFriend friend : timFriends) {
                        if (TextUtils.equals(friend.getIdentifier(), id)) {
                            bean.setFriend(true);
                            bean.setRemark(friend.getRemark());
                            // The profile query also sets the avatar, so whichever callback runs
                            // later sets the URL that remains.
                            bean.setAvatarurl(friend.getTimUserProfile().getFaceUrl());
                            break;
                        }
                    }
                }
                // This runs even when no friend matches or the list is empty, so the bean is shown
                // as a non-friend with whatever profile data has already arrived.
                updateViews(bean);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2014) {
            if (data != null) {
                String nickName = data.getStringExtra("remark");
                // An empty result keeps the old remark. The bean is updated too, so reopening the
                // editor prefills the new text.
                if (name2 != null && !TextUtils.isEmpty(nickName)) {
                    name2.setText(nickName);
                    if (mContactInfo != null) {
                        mContactInfo.setRemark(nickName);
                    }
                }
            }
        }
    }

    /**
     * Called from both query callbacks. Friend status shows or hides the remark and pin rows, and
     * name2 shows the remark for friends and the nickname otherwise.
     */
    private void updateViews(ContactItemBean bean) {
        mContactInfo = bean;
        bzParent.setVisibility(bean.isFriend() ? View.VISIBLE : View.GONE);
        zdParent.setVisibility(bean.isFriend() ? View.VISIBLE : View.GONE);

        // Falls back to the id when no nickname has arrived yet, for example when the friend list
        // replies before the profile query.
        name1.setText(TextUtils.isEmpty(bean.getNickname()) ? bean.getId() : bean.getNickname());
        name2.setText(bean.isFriend() ? bean.getRemark() : bean.getNickname());

        ImageUtils.loadingImageForList(this, bean.getAvatarurl(), imageView, R.drawable.default_user_icon);
    }

    private void goPhotoView(View view, int position, List<String> urlList) {
        // position selects which entry of urlList the browser shows first; view is passed to show
        // as the browser's opening view.
        MNImageBrowser.with(this)
                .setCurrentPosition(position)
                .setImageEngine(new ImImageEngine())
                .setImageList(urlList)
                .setActivityOpenAnime(R.anim.mn_browser_enter_anim)
                .setActivityExitAnime(R.anim.mn_browser_exit_anim)
                .show(view);
    }
}
