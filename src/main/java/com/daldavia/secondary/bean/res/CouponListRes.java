/*
 * Parsed from the JSON coupon reply: query is the list, and each QueryBean is one coupon with
 * read-only fields. The class only holds values. Choosing between money and rate, and showing
 * claim state, rest with whoever reads them.
 */
package com.daldavia.secondary.bean.res;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply listing the discount coupons.
 */
public class CouponListRes {

    private List<QueryBean> query;

    public List<QueryBean> getQuery() {
        return query;
    }

    /**
     * One coupon. discountMoney is used when positive, else discountZhekou (e.g. "0.85");
     * discountType is "1".."3" and isHave tells whether the user has claimed it.
     */
    public static class QueryBean {

        private int id;
        @SerializedName("company_logo")
        private String companyLogo;
        /**
         * Start and end dates stay as the reply's strings; nothing here parses or compares them.
         */
        @SerializedName("discount_start_date")
        private String discountStartDate;
        @SerializedName("discount_end_date")
        private String discountEndDate;
        /**
         * An absent key parses to 0, which by the rule above selects the rate instead.
         */
        @SerializedName("discount_money")
        private int discountMoney;
        @SerializedName("discount_zhekou")
        private String discountZhekou;
        @SerializedName("discount_description")
        private String discountDescription;
        @SerializedName("discount_type")
        private String discountType;
        @SerializedName("discount_url")
        private String discountUrl;
        /**
         * Primitive boolean, so an absent key reads as false, meaning not claimed.
         */
        @SerializedName("is_have")
        private boolean isHave;

        public int getId() {
            return id;
        }

        public String getCompanyLogo() {
            return companyLogo;
        }

        public String getDiscountStartDate() {
            return discountStartDate;
        }

        public String getDiscountEndDate() {
            return discountEndDate;
        }

        public int getDiscountMoney() {
            return discountMoney;
        }

        public String getDiscountZhekou() {
            return discountZhekou;
        }

        public String getDiscountDescription() {
            return discountDescription;
        }

        public String getDiscountType() {
            return discountType;
        }

        public String getDiscountUrl() {
            return discountUrl;
        }

        public boolean isHave() {
            return isHave;
        }
    }
}
