// Stand-in for Tencent IM v4 TIMMessage: one text message, or one custom message carrying a string (JSON) payload.
package com.tencent.imsdk;

public class TIMMessage {
    String sender;
    long time;
    private final boolean custom;
    private final String data;

    public TIMMessage(boolean custom, String data) {
        this.custom = custom;
        this.data = data;
    }

    /**
     * Set when the message is delivered.
     */
    public String getSender() {
        return sender;
    }

    public boolean isSelf() {
        return sender != null && sender.equals(TIMManager.getInstance().getLoginUser());
    }

    /**
     * Delivery time in seconds.
     */
    public long timestamp() {
        return time;
    }

    public boolean isCustom() {
        return custom;
    }

    /**
     * The text, or the custom payload.
     */
    public String getData() {
        return data;
    }
}
