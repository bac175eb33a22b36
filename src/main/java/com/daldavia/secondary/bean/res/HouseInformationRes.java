/*
 * Holds a decoded reply whose query is a JSON array. Gson builds a List of QueryBean, one per
 * array element, inside the result, msg and returnTime envelope. Each QueryBean binds PascalCase
 * JSON keys (ID, InformationTitle, CrtUserID and the rest) through @SerializedName, so the
 * spelling of the Java fields does not affect decoding. The class is passive data with no checks.
 */
package com.daldavia.secondary.bean.res;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HouseInformationRes {

    @SerializedName("result")
    private int result;
    @SerializedName("msg")
    private String msg;
    @SerializedName("returnTime")
    private String returnTime;
    /**
     * Declared as a List, so the reply must send an array under query. A JSON object here makes
     * Gson decoding fail, and an absent key leaves the field null.
     */
    @SerializedName("query")
    private List<QueryBean> query;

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

    public static class QueryBean {

        /**
         * Gson matches keys case-sensitively, so the annotation must read ID exactly. A key id in
         * the reply would not fill this field, and it would stay 0.
         */
        @SerializedName("ID")
        private int ID;
        @SerializedName("InformationTitle")
        private String InformationTitle;
        /**
         * Only this field name starts lowercase, but Gson uses the annotation value, so it still
         * binds to InformationSubTitle like its neighbours.
         */
        @SerializedName("InformationSubTitle")
        private String informationSubTitle;
        @SerializedName("InformationPicUrl")
        private String InformationPicUrl;
        /**
         * InformationPubDate, CrtTime and UpdTime stay raw strings with no parsing.
         */
        @SerializedName("InformationPubDate")
        private String InformationPubDate;
        @SerializedName("InformationToUrl")
        private String InformationToUrl;
        /**
         * The user id fields are ints, so absent keys read as 0.
         */
        @SerializedName("CrtUserID")
        private int CrtUserID;
        @SerializedName("CrtTime")
        private String CrtTime;
        @SerializedName("UpdUserID")
        private int UpdUserID;
        @SerializedName("UpdTime")
        private String UpdTime;

        public String getInformationSubTitle() {
            return informationSubTitle;
        }

        public void setInformationSubTitle(String informationSubTitle) {
            this.informationSubTitle = informationSubTitle;
        }

        public int getID() {
            return ID;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public String getInformationTitle() {
            return InformationTitle;
        }

        public void setInformationTitle(String InformationTitle) {
            this.InformationTitle = InformationTitle;
        }

        public String getInformationPicUrl() {
            return InformationPicUrl;
        }

        public void setInformationPicUrl(String InformationPicUrl) {
            this.InformationPicUrl = InformationPicUrl;
        }

        public String getInformationPubDate() {
            return InformationPubDate;
        }

        public void setInformationPubDate(String InformationPubDate) {
            this.InformationPubDate = InformationPubDate;
        }

        public String getInformationToUrl() {
            return InformationToUrl;
        }

        public void setInformationToUrl(String InformationToUrl) {
            this.InformationToUrl = InformationToUrl;
        }

        public int getCrtUserID() {
            return CrtUserID;
        }

        public void setCrtUserID(int CrtUserID) {
            this.CrtUserID = CrtUserID;
        }

        public String getCrtTime() {
            return CrtTime;
        }

        public void setCrtTime(String CrtTime) {
            this.CrtTime = CrtTime;
        }

        public int getUpdUserID() {
            return UpdUserID;
        }

        public void setUpdUserID(int UpdUserID) {
            this.UpdUserID = UpdUserID;
        }

        public String getUpdTime() {
            return UpdTime;
        }

        public void setUpdTime(String UpdTime) {
            this.UpdTime = UpdTime;
        }
    }
}
