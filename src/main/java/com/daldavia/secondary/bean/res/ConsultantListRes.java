/*
 * Parsed from the JSON reply to a consultant request. query holds the list, and each element is
 * one consultant whose fields are exposed through getters only. @SerializedName maps the
 * snake_case keys onto camelCase fields, and the remaining fields keep their JSON names. QueryBean
 * is Serializable, so a single consultant can be handed on as a whole, while the outer reply is
 * not Serializable.
 */
package com.daldavia.secondary.bean.res;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Reply listing the transaction or new-house consultants.
 */
public class ConsultantListRes {

    /**
     * Stays null when the reply carries no query key.
     */
    private List<QueryBean> query;

    public List<QueryBean> getQuery() {
        return query;
    }

    /**
     * One consultant; passed between screens in an Intent.
     */
    public static class QueryBean implements Serializable {

        private String name;
        private String image;
        /**
         * level is the only numeric field. Every other value, including serverAge and
         * numberProcess, arrives as text and is handed out unparsed.
         */
        private int level;
        private String jop;
        private String scope;
        private String server;
        /**
         * imId and phoneNumber are returned as received, and nothing here checks their format.
         */
        @SerializedName("im_id")
        private String imId;
        @SerializedName("phone_number")
        private String phoneNumber;
        @SerializedName("server_age")
        private String serverAge;
        @SerializedName("number_process")
        private String numberProcess;
        @SerializedName("server_company")
        private String serverCompany;
        @SerializedName("contracted_stores")
        private String contractedStores;
        @SerializedName("primary_area")
        private String primaryArea;
        @SerializedName("main_area")
        private String mainArea;
        @SerializedName("add_server")
        private String addServer;

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }

        public int getLevel() {
            return level;
        }

        public String getJop() {
            return jop;
        }

        public String getScope() {
            return scope;
        }

        public String getServer() {
            return server;
        }

        public String getImId() {
            return imId;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public String getServerAge() {
            return serverAge;
        }

        public String getNumberProcess() {
            return numberProcess;
        }

        public String getServerCompany() {
            return serverCompany;
        }

        public String getContractedStores() {
            return contractedStores;
        }

        public String getPrimaryArea() {
            return primaryArea;
        }

        public String getMainArea() {
            return mainArea;
        }

        public String getAddServer() {
            return addServer;
        }
    }
}
