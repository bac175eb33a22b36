/*
 * Maps a JSON reply onto three nested levels. The outer object carries "result", "msg",
 * "returnTime" and a single "query" object. That object becomes a QueryBean holding a "member"
 * object, an "employee" string and a "msg_count" number, and the member object becomes a
 * MemberBean with profile, login, identity, account-link and notification fields. When Gson reads
 * the reply it fills every level through @SerializedName, so a missing key leaves its field at
 * null or 0 and reading member values needs a null check on each level. The accessors only read or
 * replace single fields and share nothing across instances.
 */
package com.daldavia.secondary.bean.res;

import com.google.gson.annotations.SerializedName;

public class UserInfoRes {
    @SerializedName("result")
    private int result;
    @SerializedName("msg")
    private String msg;
    /**
     * One object, not a list; null when "query" is absent or null in the reply.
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

    /**
     * Returns the stored QueryBean itself, so setting fields on it changes this reply too.
     */
    public QueryBean getQuery() {
        return query;
    }

    /**
     * Stores the given reference as it is, so the caller and this reply then share one QueryBean.
     */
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
     * Static, so it and MemberBean can be created without an enclosing instance.
     */
    public static class QueryBean {
        /**
         * Parsed into the nested MemberBean; a JSON string or array under "member" makes parsing
         * fail, because an object is needed.
         */
        @SerializedName("member")
        private MemberBean member;
        /**
         * Declared as a String, so a number or boolean here arrives as its text, while a JSON
         * object or array under "employee" makes parsing fail.
         */
        @SerializedName("employee")
        private String employee;

        /**
         * An int; with no "msg_count" key it stays 0, the same as a reply reporting zero, and a
         * value beyond the int range such as 3000000000 makes parsing fail.
         */
        @SerializedName("msg_count")
        private int msgCount;

        public String getEmployee() {
            return employee;
        }

        public void setEmployee(String employee) {
            this.employee = employee;
        }

        public MemberBean getMember() {
            return member;
        }

        public void setMember(MemberBean member) {
            this.member = member;
        }

        public int getMsgCount() {
            return msgCount;
        }

        public void setMsgCount(int msgCount) {
            this.msgCount = msgCount;
        }

        /**
         * Static nested type for the "member" object; its accessors follow a different order from
         * the field list, so find a getter and setter pair by name rather than by position.
         */
        public static class MemberBean {
            /**
             * An int, unlike the string ids in RentalListRes and SystemRes; a non-numeric "id"
             * makes parsing fail, and a missing one leaves 0.
             */
            @SerializedName("id")
            private int id;
            @SerializedName("member_name")
            private String memberName;
            /**
             * The phone, date and _ip values are stored as the raw strings sent; nothing here
             * checks their format.
             */
            @SerializedName("member_tel")
            private String memberTel;
            /**
             * memberPreLoginDate and memberLogonDate come from separate keys and are never
             * compared or updated here; each holds only what the reply sent.
             */
            @SerializedName("member_pre_login_date")
            private String memberPreLoginDate;
            @SerializedName("member_logon_date")
            private String memberLogonDate;
            @SerializedName("member_create_date")
            private String memberCreateDate;
            @SerializedName("member_sex")
            private String memberSex;
            @SerializedName("member_logon_ip")
            private String memberLogonIp;
            @SerializedName("member_reg_ip")
            private String memberRegIp;
            @SerializedName("member_remark")
            private String memberRemark;
            @SerializedName("member_tag")
            private String memberTag;
            /**
             * createDate is read from "create_date", a different key from "member_create_date"
             * above, so the two can differ and neither fills the other.
             */
            @SerializedName("create_date")
            private String createDate;
            @SerializedName("member_house_address")
            private String memberHouseAddress;
            @SerializedName("member_company_address")
            private String memberCompanyAddress;
            @SerializedName("member_identity_card")
            private String memberIdentityCard;
            @SerializedName("member_password")
            private String memberPassword;
            /**
             * memberSfP, memberSfB, memberSfNum and memberSfStatus take their JSON keys exactly;
             * the accessors add no checks, so any value sent, including an empty string, is kept.
             */
            @SerializedName("member_sf_p")
            private String memberSfP;
            @SerializedName("member_sf_b")
            private String memberSfB;
            @SerializedName("member_true_name")
            private String memberTrueName;
            @SerializedName("member_sf_num")
            private String memberSfNum;
            @SerializedName("member_sf_status")
            private String memberSfStatus;
            /**
             * The three openid strings are independent; any of them can be null on its own, and
             * nothing here links them to id or to each other.
             */
            @SerializedName("member_qq_openid")
            private String memberQqOpenid;
            @SerializedName("member_wx_openid")
            private String memberWxOpenid;
            @SerializedName("member_wb_opneid")
            private String memberWbOpneid;
            /**
             * An int; a missing "member_logon_count" leaves 0.
             */
            @SerializedName("member_logon_count")
            private int memberLogonCount;
            /**
             * The three push settings are strings as sent; nothing here maps them to booleans, so
             * comparisons must use the server's exact text.
             */
            @SerializedName("member_push_price")
            private String memberPushPrice;
            @SerializedName("member_push_deal")
            private String memberPushDeal;
            @SerializedName("member_push_grounding")
            private String memberPushGrounding;
            /**
             * Kept as the string sent; nothing here loads or checks it.
             */
            @SerializedName("member_photo")
            private String memberPhoto;

            public String getMemberPushPrice() {
                return memberPushPrice;
            }

            public void setMemberPushPrice(String memberPushPrice) {
                this.memberPushPrice = memberPushPrice;
            }

            public String getMemberPushDeal() {
                return memberPushDeal;
            }

            public void setMemberPushDeal(String memberPushDeal) {
                this.memberPushDeal = memberPushDeal;
            }

            public String getMemberPushGrounding() {
                return memberPushGrounding;
            }

            public void setMemberPushGrounding(String memberPushGrounding) {
                this.memberPushGrounding = memberPushGrounding;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getMemberName() {
                return memberName;
            }

            public void setMemberName(String memberName) {
                this.memberName = memberName;
            }

            public String getMemberTel() {
                return memberTel;
            }

            public void setMemberTel(String memberTel) {
                this.memberTel = memberTel;
            }

            public String getMemberPreLoginDate() {
                return memberPreLoginDate;
            }

            public void setMemberPreLoginDate(String memberPreLoginDate) {
                this.memberPreLoginDate = memberPreLoginDate;
            }

            public String getMemberLogonDate() {
                return memberLogonDate;
            }

            public void setMemberLogonDate(String memberLogonDate) {
                this.memberLogonDate = memberLogonDate;
            }

            public String getMemberCreateDate() {
                return memberCreateDate;
            }

            public void setMemberCreateDate(String memberCreateDate) {
                this.memberCreateDate = memberCreateDate;
            }

            public String getMemberSex() {
                return memberSex;
            }

            public void setMemberSex(String memberSex) {
                this.memberSex = memberSex;
            }

            public String getMemberLogonIp() {
                return memberLogonIp;
            }

            public void setMemberLogonIp(String memberLogonIp) {
                this.memberLogonIp = memberLogonIp;
            }

            public String getMemberRegIp() {
                return memberRegIp;
            }

            public void setMemberRegIp(String memberRegIp) {
                this.memberRegIp = memberRegIp;
            }

            public String getMemberRemark() {
                return memberRemark;
            }

            public void setMemberRemark(String memberRemark) {
                this.memberRemark = memberRemark;
            }

            public String getMemberTag() {
                return memberTag;
            }

            public void setMemberTag(String memberTag) {
                this.memberTag = memberTag;
            }

            public String getCreateDate() {
                return createDate;
            }

            public void setCreateDate(String createDate) {
                this.createDate = createDate;
            }

            public String getMemberHouseAddress() {
                return memberHouseAddress;
            }

            public void setMemberHouseAddress(String memberHouseAddress) {
                this.memberHouseAddress = memberHouseAddress;
            }

            public String getMemberCompanyAddress() {
                return memberCompanyAddress;
            }

            public void setMemberCompanyAddress(String memberCompanyAddress) {
                this.memberCompanyAddress = memberCompanyAddress;
            }

            public String getMemberIdentityCard() {
                return memberIdentityCard;
            }

            public void setMemberIdentityCard(String memberIdentityCard) {
                this.memberIdentityCard = memberIdentityCard;
            }

            public String getMemberPassword() {
                return memberPassword;
            }

            public void setMemberPassword(String memberPassword) {
                this.memberPassword = memberPassword;
            }

            public String getMemberSfP() {
                return memberSfP;
            }

            public void setMemberSfP(String memberSfP) {
                this.memberSfP = memberSfP;
            }

            public String getMemberSfB() {
                return memberSfB;
            }

            public void setMemberSfB(String memberSfB) {
                this.memberSfB = memberSfB;
            }

            public String getMemberTrueName() {
                return memberTrueName;
            }

            public void setMemberTrueName(String memberTrueName) {
                this.memberTrueName = memberTrueName;
            }

            public String getMemberSfNum() {
                return memberSfNum;
            }

            public void setMemberSfNum(String memberSfNum) {
                this.memberSfNum = memberSfNum;
            }

            public String getMemberSfStatus() {
                return memberSfStatus;
            }

            public void setMemberSfStatus(String memberSfStatus) {
                this.memberSfStatus = memberSfStatus;
            }

            public String getMemberQqOpenid() {
                return memberQqOpenid;
            }

            public void setMemberQqOpenid(String memberQqOpenid) {
                this.memberQqOpenid = memberQqOpenid;
            }

            public String getMemberWxOpenid() {
                return memberWxOpenid;
            }

            public void setMemberWxOpenid(String memberWxOpenid) {
                this.memberWxOpenid = memberWxOpenid;
            }

            public String getMemberWbOpneid() {
                return memberWbOpneid;
            }

            public void setMemberWbOpneid(String memberWbOpneid) {
                this.memberWbOpneid = memberWbOpneid;
            }

            public String getMemberPhoto() {
                return memberPhoto;
            }

            public void setMemberPhoto(String memberPhoto) {
                this.memberPhoto = memberPhoto;
            }

            public int getMemberLogonCount() {
                return memberLogonCount;
            }

            public void setMemberLogonCount(int memberLogonCount) {
                this.memberLogonCount = memberLogonCount;
            }
        }
    }
}
