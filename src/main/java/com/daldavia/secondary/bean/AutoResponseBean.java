/*
 * Holds one message exchange: a sender and a recipient account, a sync flag, a random value, a
 * timestamp and an ordered list of bodies. Each body is a type string plus a content object that
 * wraps text. Callers fill it through setters and read it back through getters, and nothing is
 * validated or computed.
 */
package com.daldavia.secondary.bean;

import java.util.List;

public class AutoResponseBean {

    private int SyncOtherMachine;
    private String From_Account;
    private String To_Account;
    private int MsgRandom;
    /**
     * Stored as an int, so it cannot hold any count above 2147483647, such as a count in
     * milliseconds.
     */
    private int MsgTimeStamp;
    private List<MsgBodyBean> MsgBody;

    public int getSyncOtherMachine() {
        return SyncOtherMachine;
    }

    public void setSyncOtherMachine(int SyncOtherMachine) {
        this.SyncOtherMachine = SyncOtherMachine;
    }

    public String getFrom_Account() {
        return From_Account;
    }

    public void setFrom_Account(String From_Account) {
        this.From_Account = From_Account;
    }

    public String getTo_Account() {
        return To_Account;
    }

    public void setTo_Account(String To_Account) {
        this.To_Account = To_Account;
    }

    public int getMsgRandom() {
        return MsgRandom;
    }

    public void setMsgRandom(int MsgRandom) {
        this.MsgRandom = MsgRandom;
    }

    public int getMsgTimeStamp() {
        return MsgTimeStamp;
    }

    public void setMsgTimeStamp(int MsgTimeStamp) {
        this.MsgTimeStamp = MsgTimeStamp;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to it changes this bean; it stays null
     * until setMsgBody is called.
     */
    public List<MsgBodyBean> getMsgBody() {
        return MsgBody;
    }

    public void setMsgBody(List<MsgBodyBean> MsgBody) {
        this.MsgBody = MsgBody;
    }

    public static class MsgBodyBean {

        private String MsgType;
        private MsgContentBean MsgContent;

        public String getMsgType() {
            return MsgType;
        }

        public void setMsgType(String MsgType) {
            this.MsgType = MsgType;
        }

        public MsgContentBean getMsgContent() {
            return MsgContent;
        }

        public void setMsgContent(MsgContentBean MsgContent) {
            this.MsgContent = MsgContent;
        }

        public static class MsgContentBean {

            private String Text;

            /**
             * This is the only constructor and it takes the text, so there is no no-arg
             * constructor. As a static nested class it needs no enclosing instance.
             */
            public MsgContentBean(String text) {
                Text = text;
            }

            public String getText() {
                return Text;
            }

            public void setText(String Text) {
                this.Text = Text;
            }
        }
    }
}
