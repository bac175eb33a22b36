// Stand-in for TUIKit MessageInfo: a message as the chat UI shows it, wrapping a TIMMessage.
package com.tencent.qcloud.tim.uikit.modules.message;

import com.tencent.imsdk.TIMMessage;

public class MessageInfo {
    private final TIMMessage timMessage;

    public MessageInfo(TIMMessage timMessage) {
        this.timMessage = timMessage;
    }

    public TIMMessage getTIMMessage() {
        return timMessage;
    }

    public String getFromUser() {
        return timMessage.getSender();
    }

    public boolean isSelf() {
        return timMessage.isSelf();
    }

    /**
     * The text of a text message, the payload (JSON string) of a custom one.
     */
    public Object getExtra() {
        return timMessage.getData();
    }
}
