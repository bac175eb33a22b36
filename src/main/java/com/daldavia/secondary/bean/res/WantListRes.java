/*
 * Binds a reply that carries a status code, a message and a list of message entries, with Gson
 * matching each field to the JSON key in its annotation. Each entry holds an id, a name, a phone
 * number, a description, a tag, a count, a title and a date. Unlike the near-identical WantRes,
 * this reply has no return time, and each entry implements Serializable.
 */
package com.daldavia.secondary.bean.res;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A field-only holder; Gson sets the fields directly, so the accessors serve callers only.
 */
public class WantListRes {

    /**
     * The list stays null when "query" is absent; an empty JSON array gives an empty list instead.
     */
    @SerializedName("query")
    private List<QueryBean> query;
    /**
     * A primitive int, so a missing "result" reads as 0.
     */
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

    public List<QueryBean> getQuery() {
        return query;
    }

    public void setQuery(List<QueryBean> query) {
        this.query = query;
    }

    /**
     * Serializable because every field is an int or a String, so default Java serialization can
     * write out a whole entry.
     */
    public static class QueryBean implements Serializable{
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
         * Count is held as a String, so it needs parsing before any arithmetic.
         */
        @SerializedName("want_count")
        private String wantCount;
        @SerializedName("want_title")
        private String wantTitle;
        /**
         * Raw date text, not parsed into a date type here.
         */
        @SerializedName("want_date")
        private String wantDate;

        public String getWantDate() {
            return wantDate;
        }

        public void setWantDate(String wantDate) {
            this.wantDate = wantDate;
        }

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
    }

}
