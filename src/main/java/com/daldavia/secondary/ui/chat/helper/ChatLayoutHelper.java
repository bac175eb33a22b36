package com.daldavia.secondary.ui.chat.helper;

import android.content.Context;

import com.daldavia.mylibrary.utils.http.HTTPUtils;
import com.google.gson.JsonSyntaxException;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;

/**
 * Customises a chat screen: custom messages (listing cards) are drawn by CustomHelloTIMUIController.
 */
public class ChatLayoutHelper {
    /**
     * The screens pass themselves; drawing uses the card views' own context.
     */
    public ChatLayoutHelper(Context context) {
    }

    public void customizeChatLayout(ChatLayout layout) {
        layout.getMessageLayout().setOnCustomMessageDrawListener((parent, info) -> {
            CustomMessage data = null;
            try {
                data = HTTPUtils.getGson().fromJson((String) info.getExtra(), CustomMessage.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
            CustomHelloTIMUIController.onDraw(parent, data);
        });
    }
}
