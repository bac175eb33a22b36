// Stand-in for TUIKit MessageInfoUtil: builds unsent text and custom messages.
package com.tencent.qcloud.tim.uikit.modules.message;

import com.tencent.imsdk.TIMMessage;

public class MessageInfoUtil {
    public static MessageInfo buildTextMessage(String text) {
        return new MessageInfo(new TIMMessage(false, text));
    }

    public static MessageInfo buildCustomMessage(String data) {
        return new MessageInfo(new TIMMessage(true, data));
    }
}
