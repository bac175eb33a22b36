/*
 * Maps a JSON reply whose "query" holds a single object, not an array, onto one nested QueryBean,
 * with @SerializedName tying "result", "msg", "returnTime" and each settings key to a field. Every
 * QueryBean field is a string, so versions, URLs, status flags and dates come through as sent,
 * with no parsing or checks here. When Gson reads a reply it fills the fields itself, and the
 * accessors only read or replace them afterwards without depending on one another.
 */
package com.daldavia.secondary.bean.res;

import com.google.gson.annotations.SerializedName;

public class SystemRes {
    @SerializedName("result")
    private int result;
    @SerializedName("msg")
    private String msg;
    /**
     * One object rather than a list; null when the reply has no "query" key or gives null for it.
     */
    @SerializedName("query")
    private QueryBean query;
    @SerializedName("returnTime")
    private String returnTime;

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

    public QueryBean getQuery() {
        return query;
    }

    public void setQuery(QueryBean query) {
        this.query = query;
    }

    public String getReturnTime() {
        return returnTime;
    }

    public void setReturnTime(String returnTime) {
        this.returnTime = returnTime;
    }

    /**
     * Static, so it can be built without an enclosing SystemRes.
     */
    public static class QueryBean {
        @SerializedName("id")
        private String id;
        /**
         * Field names keep the "set" prefix of their JSON keys, so the accessors read getSetX and
         * setSetX; setSetApplyName, for example, is only the setter for setApplyName, not an
         * action.
         */
        @SerializedName("set_apply_name")
        private String setApplyName;
        /**
         * A string, so a JSON true or 1 here arrives as "true" or "1", and a missing key gives
         * null.
         */
        @SerializedName("set_adv_status")
        private String setAdvStatus;
        @SerializedName("set_startup_url")
        private String setStartupUrl;
        /**
         * Versions are strings, so compareTo orders them as text: "10" comes before "9".
         */
        @SerializedName("set_android_version")
        private String setAndroidVersion;
        @SerializedName("set_android_url")
        private String setAndroidUrl;
        @SerializedName("set_ios_version")
        private String setIosVersion;
        @SerializedName("set_ios_url")
        private String setIosUrl;
        /**
         * Dates are raw strings; nothing here parses them.
         */
        @SerializedName("create_date")
        private String createDate;
        @SerializedName("create_user")
        private String createUser;
        @SerializedName("set_adv_url")
        private String setAdvUrl;
        @SerializedName("set_apply_version")
        private String setApplyVersion;
        /**
         * No values are checked here, so readers must compare against the exact text the server
         * sends, and a missing key gives null, which must be handled before calling equals on it.
         */
        @SerializedName("set_force_update")
        private String setForceUpdate;
        @SerializedName("set_apply_desc")
        private String setApplyDesc;

        public String getSetForceUpdate() {
            return setForceUpdate;
        }

        public void setSetForceUpdate(String setForceUpdate) {
            this.setForceUpdate = setForceUpdate;
        }

        public String getSetApplyDesc() {
            return setApplyDesc;
        }

        public void setSetApplyDesc(String setApplyDesc) {
            this.setApplyDesc = setApplyDesc;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getSetAdvStatus() {
            return setAdvStatus;
        }

        public void setSetAdvStatus(String setAdvStatus) {
            this.setAdvStatus = setAdvStatus;
        }

        public String getSetApplyName() {
            return setApplyName;
        }

        public void setSetApplyName(String setApplyName) {
            this.setApplyName = setApplyName;
        }

        public String getSetApplyVersion() {
            return setApplyVersion;
        }

        public void setSetApplyVersion(String setApplyVersion) {
            this.setApplyVersion = setApplyVersion;
        }

        public String getSetAdvUrl() {
            return setAdvUrl;
        }

        public void setSetAdvUrl(String setAdvUrl) {
            this.setAdvUrl = setAdvUrl;
        }

        public String getSetStartupUrl() {
            return setStartupUrl;
        }

        public void setSetStartupUrl(String setStartupUrl) {
            this.setStartupUrl = setStartupUrl;
        }

        public String getSetAndroidVersion() {
            return setAndroidVersion;
        }

        public void setSetAndroidVersion(String setAndroidVersion) {
            this.setAndroidVersion = setAndroidVersion;
        }

        public String getSetAndroidUrl() {
            return setAndroidUrl;
        }

        public void setSetAndroidUrl(String setAndroidUrl) {
            this.setAndroidUrl = setAndroidUrl;
        }

        public String getSetIosVersion() {
            return setIosVersion;
        }

        public void setSetIosVersion(String setIosVersion) {
            this.setIosVersion = setIosVersion;
        }

        public String getSetIosUrl() {
            return setIosUrl;
        }

        public void setSetIosUrl(String setIosUrl) {
            this.setIosUrl = setIosUrl;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public String getCreateUser() {
            return createUser;
        }

        public void setCreateUser(String createUser) {
            this.createUser = createUser;
        }
    }
}
