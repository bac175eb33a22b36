/*
 * Parsed from the JSON reply of a login or binding. msg is the server text, and query holds the
 * user, or is null if the reply has none.
 */
package com.daldavia.secondary.bean.res;

import com.google.gson.annotations.SerializedName;

/**
 * Reply to a login or binding: the user and the token for later calls.
 */
public class RegisteredRes {

    private String msg;
    private QueryBean query;

    public String getMsg() {
        return msg;
    }

    public QueryBean getQuery() {
        return query;
    }

    /**
     * The signed-in user.
     */
    public static class QueryBean {

        /**
         * u_token is kept as sent; this class does not store it anywhere for later calls.
         */
        @SerializedName("u_token")
        private String uToken;
        @SerializedName("member_name")
        private String memberName;
        @SerializedName("member_tel")
        private String memberTel;
        @SerializedName("member_tag")
        private String memberTag;
        /**
         * Sex and tag arrive as strings and are not checked here against any set of values.
         */
        @SerializedName("member_sex")
        private String memberSex;

        public String getUToken() {
            return uToken;
        }

        public String getMemberName() {
            return memberName;
        }

        public String getMemberTel() {
            return memberTel;
        }

        public String getMemberTag() {
            return memberTag;
        }

        public String getMemberSex() {
            return memberSex;
        }
    }
}
