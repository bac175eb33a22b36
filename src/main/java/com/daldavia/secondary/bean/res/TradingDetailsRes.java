/*
 * Gson-mapped reply for a transaction's steps; each QueryBean holds the four strings of one step
 * as sent.
 */
package com.daldavia.secondary.bean.res;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply listing the steps of a transaction.
 */
public class TradingDetailsRes {

    /**
     * Null when the key "query" is missing.
     */
    private List<QueryBean> query;

    public List<QueryBean> getQuery() {
        return query;
    }

    /**
     * One step: when, what, who and their phone.
     */
    public static class QueryBean {

        /**
         * All four are plain strings, and a missing key leaves null. The date is kept as text and
         * not parsed here.
         */
        @SerializedName("flow_date")
        private String flowDate;
        @SerializedName("flow_content")
        private String flowContent;
        @SerializedName("create_user")
        private String createUser;
        @SerializedName("flow_tel")
        private String flowTel;

        public String getFlowDate() {
            return flowDate;
        }

        public String getFlowContent() {
            return flowContent;
        }

        public String getCreateUser() {
            return createUser;
        }

        public String getFlowTel() {
            return flowTel;
        }
    }
}
