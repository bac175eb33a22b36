/*
 * Binds a reply made of a status code, a message, a return time and a list of message entries,
 * each field matched to its JSON key through @SerializedName. Its entry type has the same keys as
 * the one in WantListRes plus "want_member_id", and it does not implement Serializable. All
 * members are plain fields and accessors with no checks, so missing keys leave ints at 0 and
 * Strings and lists at null.
 */
package com.daldavia.secondary.bean.res;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Differs from WantListRes by the added returnTime and by the member id in each entry.
 */
public class WantRes {

    /**
     * Null when "query" is absent, which is not the same as an empty list, so callers should check
     * before iterating.
     */
    @SerializedName("query")
    private List<QueryBean> query;
    /**
     * Kept as text as sent; nothing here parses it.
     */
    @SerializedName("returnTime")
    private String returnTime;
    @SerializedName("result")
    private int result;
    @SerializedName("msg")
    private String msg;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getReturnTime() {
        return returnTime;
    }

    public void setReturnTime(String returnTime) {
        this.returnTime = returnTime;
    }

    public List<QueryBean> getQuery() {
        return query;
    }

    public void setQuery(List<QueryBean> query) {
        this.query = query;
    }

    /**
     * Not Serializable, unlike WantListRes.QueryBean, so it can't go through Java serialization as
     * it stands.
     */
    public static class QueryBean {
        /**
         * want_name : 留言人名
         * want_tel : 手机号码
         * want_desc : 留言内容
         * want_title : 标题
         */

        @SerializedName("id")
        private int id;
        @SerializedName("want_name")
        private String wantName;
        @SerializedName("want_tel")
        private String wantTel;
        @SerializedName("want_desc")
        private String wantDesc;
        @SerializedName("want_tag")
        private String wantTag;
        /**
         * String count, so it must be parsed before it can be used as a number.
         */
        @SerializedName("want_count")
        private String wantCount;
        @SerializedName("want_title")
        private String wantTitle;
        @SerializedName("want_date")
        private String wantDate;
        /**
         * An int that defaults to 0 when absent, so 0 can't be told apart from a missing member
         * id.
         */
        @SerializedName("want_member_id")
        private int wantMemberId;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getWantName() {
            return wantName;
        }

        public void setWantName(String wantName) {
            this.wantName = wantName;
        }

        public String getWantTel() {
            return wantTel;
        }

        public void setWantTel(String wantTel) {
            this.wantTel = wantTel;
        }

        public String getWantDesc() {
            return wantDesc;
        }

        public void setWantDesc(String wantDesc) {
            this.wantDesc = wantDesc;
        }

        public String getWantTag() {
            return wantTag;
        }

        public void setWantTag(String wantTag) {
            this.wantTag = wantTag;
        }

        public String getWantCount() {
            return wantCount;
        }

        public void setWantCount(String wantCount) {
            this.wantCount = wantCount;
        }

        public String getWantTitle() {
            return wantTitle;
        }

        public void setWantTitle(String wantTitle) {
            this.wantTitle = wantTitle;
        }

        public String getWantDate() {
            return wantDate;
        }

        public void setWantDate(String wantDate) {
            this.wantDate = wantDate;
        }

        public int getWantMemberId() {
            return wantMemberId;
        }

        public void setWantMemberId(int wantMemberId) {
            this.wantMemberId = wantMemberId;
        }
    }
}
