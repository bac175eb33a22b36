/*
 * Parsed from the JSON message reply; the list sits in query, and each element is one message.
 * After parsing, only the read state and the tick can change, through setMsgRead and setSelected.
 */
package com.daldavia.secondary.bean.res;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply listing the user's push messages.
 */
public class MessageListRes {

    private List<QueryBean> query;

    public List<QueryBean> getQuery() {
        return query;
    }

    /**
     * One message; msgRead is "1" once read. isSelected is the list's own tick.
     */
    public static class QueryBean {

        private String id;
        @SerializedName("msg_title")
        private String msgTitle;
        @SerializedName("msg_content")
        private String msgContent;
        /**
         * A string, so checks compare against "1" as text; setMsgRead lets the list change it
         * locally.
         */
        @SerializedName("msg_read")
        private String msgRead;
        @SerializedName("create_date")
        private String createDate;
        private boolean isSelected;

        public String getId() {
            return id;
        }

        public String getMsgTitle() {
            return msgTitle;
        }

        public String getMsgContent() {
            return msgContent;
        }

        public String getMsgRead() {
            return msgRead;
        }

        public void setMsgRead(String msgRead) {
            this.msgRead = msgRead;
        }

        public String getCreateDate() {
            return createDate;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean isSelected) {
            this.isSelected = isSelected;
        }
    }
}
