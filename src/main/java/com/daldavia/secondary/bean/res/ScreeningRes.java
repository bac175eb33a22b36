/*
 * Maps one JSON reply onto Java objects with Gson. The top-level object carries a status number, a
 * message, a time string and a nested query object, and that query object holds twenty-eight lists
 * plus one string. Gson fills every field by reflection from the key named in its @SerializedName
 * annotation and never calls the setters, so the accessors only matter to code that reads or edits
 * the parsed tree afterwards. The nested classes come in three field shapes: a nine-key dictionary
 * record, a fifteen-key area record and a seven-key line record. Four of them also carry a local
 * selection flag.
 */
package com.daldavia.secondary.bean.res;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Passing the reply text and ScreeningRes.class to Gson's fromJson yields an instance whose four
 * fields come from the matching top-level keys. Keys the class does not declare are skipped.
 * Declared keys that are absent leave the Java default in place: 0 for result and null for the
 * rest. The class declares no constructor, so Gson uses the implicit no-argument one.
 */
public class ScreeningRes {

    /**
     * Filled from "result". A JSON null or a missing key leaves 0, so a parsed 0 and an absent
     * value look the same here. A quoted number such as "1" still parses to 1. A value of 1.5, or
     * one beyond the int range such as 3000000000, makes Gson throw a JsonSyntaxException, and the
     * whole parse fails. Nothing in this class interprets the number.
     */
    @SerializedName("result")
    private int result;
    /**
     * Stays null when the key is missing. A numeric or boolean value under this key is turned into
     * its text, so 200 arrives as "200".
     */
    @SerializedName("msg")
    private String msg;
    /**
     * Null whenever the reply carries no "query" object, so a chain such as getQuery().getC2()
     * needs a null check on its first step. If the value under this key is not an object, for
     * instance a plain string, the parse aborts with a JsonSyntaxException.
     */
    @SerializedName("query")
    private QueryBean query;
    /**
     * Kept exactly as the text that arrives. No date parsing or time-zone handling happens in this
     * class, so any comparison of two values must parse them first.
     */
    @SerializedName("returnTime")
    private String returnTime;

    public int getResult() {
        return result;
    }

    /**
     * Setters on ScreeningRes assign without checks. Gson writes fields directly by reflection and
     * never calls them, so logic added to a setter would not run for values parsed from JSON.
     */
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
     * Returns the held QueryBean itself, not a copy, so edits made through it are seen by every
     * other reader of this ScreeningRes.
     */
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
     * Holds the "query" object: one text value and twenty-eight lists, each under its own key. A
     * list is null when its key is absent and empty when the array is empty, so callers must
     * handle both cases. Gson picks each list's element class from the field's declared generic
     * type, so the type written here decides which nested bean the array's objects become. Any
     * value under one of these keys that is not an array makes the parse throw.
     */
    public static class QueryBean {
        /**
         * Elements become BuyPurposeBean objects, one of the four record classes that also carry a
         * local selection flag.
         */
        @SerializedName("buy_purpose")
        private List<BuyPurposeBean> buyPurpose;
        /**
         * The annotation value keeps the leading underscore of the reply's key, while the Java
         * name drops it. Renaming the Java field is harmless. The annotation text, however, must
         * match the key exactly, or Gson skips that key and this list stays null without any
         * error.
         */
        @SerializedName("_x_1")
        private List<X1Bean> x1;
        /**
         * Keys in this group are bound one to one by annotation. Declaration order plays no part
         * in matching, so these fields can be reordered without changing what gets parsed.
         */
        @SerializedName("_l_6")
        private List<L6Bean> l6;
        @SerializedName("_l_5")
        private List<L5Bean> l5;
        @SerializedName("_l_3")
        private List<L3Bean> l3;
        @SerializedName("_l_4")
        private List<L4Bean> l4;
        /**
         * The three two-digit _h_ keys are declared here, and h1 through h9 come further down.
         * Each still has its own element class, so an H10Bean is never interchangeable with an
         * H1Bean, even where the two have the same fields.
         */
        @SerializedName("_h_10")
        private List<H10Bean> h10;
        @SerializedName("_h_11")
        private List<H11Bean> h11;
        @SerializedName("_h_12")
        private List<H12Bean> h12;
        @SerializedName("_l_2")
        private List<L2Bean> l2;
        /**
         * The only member of QueryBean that is not a list. It holds the raw text and is null when
         * the key is missing.
         */
        @SerializedName("mean")
        private String mean;
        /**
         * The three _c_ lists use the fifteen-key area record instead of the dictionary record. Of
         * these, only the C3Bean and C4Bean element classes keep a selection flag.
         */
        @SerializedName("_c_2")
        private List<C2Bean> c2;
        @SerializedName("_c_3")
        private List<C3Bean> c3;
        @SerializedName("_c_4")
        private List<C4Bean> c4;
        /**
         * Declared with a wildcard, so Gson has no element class to aim at and builds its generic
         * representations instead. A JSON object becomes a map, a number becomes a Double and text
         * becomes a String. An element like {"id":3} therefore reads back as a map whose "id"
         * value is 3.0, not the int 3.
         */
        @SerializedName("_m_1")
        private List<?> m1;
        @SerializedName("_p_1")
        private List<P1Bean> p1;
        /**
         * The _t_ lists hold the seven-key line record, which has city_id and parent_id instead of
         * the dictionary keys. Their elements carry no selection flag.
         */
        @SerializedName("_t_1")
        private List<T1Bean> t1;
        @SerializedName("_t_2")
        private List<T2Bean> t2;
        @SerializedName("_p_2")
        private List<P2Bean> p2;
        /**
         * Of the nine single-digit _h_ element classes, only H1Bean keeps a selection flag; H2Bean
         * through H9Bean do not.
         */
        @SerializedName("_h_1")
        private List<H1Bean> h1;
        @SerializedName("_h_2")
        private List<H2Bean> h2;
        @SerializedName("_h_3")
        private List<H3Bean> h3;
        @SerializedName("_h_4")
        private List<H4Bean> h4;
        @SerializedName("_h_5")
        private List<H5Bean> h5;
        @SerializedName("_h_6")
        private List<H6Bean> h6;
        @SerializedName("_h_7")
        private List<H7Bean> h7;
        @SerializedName("_h_8")
        private List<H8Bean> h8;
        @SerializedName("_h_9")
        private List<H9Bean> h9;
        /**
         * Last of the list fields. Like the others, it is filled only when the reply spells the
         * key exactly as the annotation does; any other spelling leaves it null with no error.
         */
        @SerializedName("_l_1")
        private List<L1Bean> l1;

        /**
         * Each list getter in QueryBean hands back the stored reference. Sorting or removing
         * elements from the returned list therefore changes what the next caller of the same
         * getter sees. To keep the original order, copy first, for example with new
         * ArrayList<>(getBuyPurpose()). That copy throws a NullPointerException when the key was
         * absent, so check for null before copying.
         */
        public List<BuyPurposeBean> getBuyPurpose() {
            return buyPurpose;
        }

        /**
         * List setters replace the reference outright and accept null. A list passed in stays
         * shared with the caller, so later edits on either side show up in both.
         */
        public void setBuyPurpose(List<BuyPurposeBean> buyPurpose) {
            this.buyPurpose = buyPurpose;
        }

        public List<X1Bean> getX1() {
            return x1;
        }

        public void setX1(List<X1Bean> x1) {
            this.x1 = x1;
        }

        public List<L6Bean> getL6() {
            return l6;
        }

        public void setL6(List<L6Bean> l6) {
            this.l6 = l6;
        }

        public List<L5Bean> getL5() {
            return l5;
        }

        public void setL5(List<L5Bean> l5) {
            this.l5 = l5;
        }

        public List<L3Bean> getL3() {
            return l3;
        }

        public void setL3(List<L3Bean> l3) {
            this.l3 = l3;
        }

        public List<L4Bean> getL4() {
            return l4;
        }

        public void setL4(List<L4Bean> l4) {
            this.l4 = l4;
        }

        public List<H10Bean> getH10() {
            return h10;
        }

        public void setH10(List<H10Bean> h10) {
            this.h10 = h10;
        }

        public List<H11Bean> getH11() {
            return h11;
        }

        public void setH11(List<H11Bean> h11) {
            this.h11 = h11;
        }

        public List<H12Bean> getH12() {
            return h12;
        }

        public void setH12(List<H12Bean> h12) {
            this.h12 = h12;
        }

        public List<L2Bean> getL2() {
            return l2;
        }

        public void setL2(List<L2Bean> l2) {
            this.l2 = l2;
        }

        /**
         * Returns the raw text of "mean", or null; no trimming or parsing is applied.
         */
        public String getMean() {
            return mean;
        }

        public void setMean(String mean) {
            this.mean = mean;
        }

        public List<C2Bean> getC2() {
            return c2;
        }

        public void setC2(List<C2Bean> c2) {
            this.c2 = c2;
        }

        public List<C3Bean> getC3() {
            return c3;
        }

        public void setC3(List<C3Bean> c3) {
            this.c3 = c3;
        }

        public List<C4Bean> getC4() {
            return c4;
        }

        public void setC4(List<C4Bean> c4) {
            this.c4 = c4;
        }

        /**
         * Typed List<?>, so elements can only be read as Object, and nothing but null can be added
         * without a cast.
         */
        public List<?> getM1() {
            return m1;
        }

        /**
         * Accepts a list of any element type. Unlike the other setters, it gives no compile-time
         * check on what the elements are.
         */
        public void setM1(List<?> m1) {
            this.m1 = m1;
        }

        public List<P1Bean> getP1() {
            return p1;
        }

        public void setP1(List<P1Bean> p1) {
            this.p1 = p1;
        }

        public List<T1Bean> getT1() {
            return t1;
        }

        public void setT1(List<T1Bean> t1) {
            this.t1 = t1;
        }

        public List<T2Bean> getT2() {
            return t2;
        }

        public void setT2(List<T2Bean> t2) {
            this.t2 = t2;
        }

        public List<P2Bean> getP2() {
            return p2;
        }

        public void setP2(List<P2Bean> p2) {
            this.p2 = p2;
        }

        public List<H1Bean> getH1() {
            return h1;
        }

        public void setH1(List<H1Bean> h1) {
            this.h1 = h1;
        }

        public List<H2Bean> getH2() {
            return h2;
        }

        public void setH2(List<H2Bean> h2) {
            this.h2 = h2;
        }

        public List<H3Bean> getH3() {
            return h3;
        }

        public void setH3(List<H3Bean> h3) {
            this.h3 = h3;
        }

        public List<H4Bean> getH4() {
            return h4;
        }

        public void setH4(List<H4Bean> h4) {
            this.h4 = h4;
        }

        public List<H5Bean> getH5() {
            return h5;
        }

        public void setH5(List<H5Bean> h5) {
            this.h5 = h5;
        }

        public List<H6Bean> getH6() {
            return h6;
        }

        public void setH6(List<H6Bean> h6) {
            this.h6 = h6;
        }

        public List<H7Bean> getH7() {
            return h7;
        }

        public void setH7(List<H7Bean> h7) {
            this.h7 = h7;
        }

        public List<H8Bean> getH8() {
            return h8;
        }

        public void setH8(List<H8Bean> h8) {
            this.h8 = h8;
        }

        public List<H9Bean> getH9() {
            return h9;
        }

        public void setH9(List<H9Bean> h9) {
            this.h9 = h9;
        }

        public List<L1Bean> getL1() {
            return l1;
        }

        public void setL1(List<L1Bean> l1) {
            this.l1 = l1;
        }

        /**
         * Element of the "buy_purpose" array. It is built from the nine dictionary keys that
         * twenty-two of the nested classes share, plus a selection flag kept on the Java side. As
         * a separate static class, it cannot be stored in a List<X1Bean> or any other sibling
         * list, so moving data between shapes means copying field by field. Gson creates it
         * through the implicit no-argument constructor, which needs no enclosing QueryBean
         * instance.
         */
        public static class BuyPurposeBean {
            /**
             * An absent key or a JSON null leaves 0, which cannot then be told apart from an entry
             * whose id really is 0.
             */
            @SerializedName("id")
            private int id;
            @SerializedName("dic_name")
            private String dicName;
            /**
             * dic_start and dic_end are kept as the text that arrives. Nothing parses them or
             * checks how the two relate, so code that compares them must convert them itself.
             */
            @SerializedName("dic_start")
            private String dicStart;
            @SerializedName("dic_end")
            private String dicEnd;
            /**
             * Integer read straight from the reply. The class attaches no meaning to its values,
             * and a quoted "1" still parses to 1.
             */
            @SerializedName("dic_status")
            private int dicStatus;
            @SerializedName("create_date")
            private String createDate;
            @SerializedName("create_user")
            private String createUser;
            @SerializedName("dic_flag")
            private int dicFlag;
            /**
             * Nothing in this class sorts by this value, so a caller must sort, for example with
             * list.sort(Comparator.comparingInt(BuyPurposeBean::getOrderPx)). That puts entries
             * with order_px 2, 5 and 9 in that order. An entry missing the key reads as 0 and
             * lands before all three.
             */
            @SerializedName("order_px")
            private int orderPx;
            // Local selection state, not part of the response
            private boolean isSelected;

            /**
             * Gson handles this field like any other because it is neither transient nor excluded.
             * It would read a key named "isSelected" if the reply sent one, and it writes the
             * field when the bean is serialized. Otherwise each parsed element starts false. A
             * fresh parse produces new objects, so selections made on older ones do not carry
             * over.
             */
            public boolean isSelected() {
                return isSelected;
            }

            /**
             * Changes this one object only. No other element in the list is cleared, so
             * single-choice behavior, if wanted, must be enforced by the caller.
             */
            public void setSelected(boolean selected) {
                isSelected = selected;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getDicName() {
                return dicName;
            }

            public void setDicName(String dicName) {
                this.dicName = dicName;
            }

            public String getDicStart() {
                return dicStart;
            }

            public void setDicStart(String dicStart) {
                this.dicStart = dicStart;
            }

            public String getDicEnd() {
                return dicEnd;
            }

            public void setDicEnd(String dicEnd) {
                this.dicEnd = dicEnd;
            }

            public int getDicStatus() {
                return dicStatus;
            }

            public void setDicStatus(int dicStatus) {
                this.dicStatus = dicStatus;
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

            public int getDicFlag() {
                return dicFlag;
            }

            public void setDicFlag(int dicFlag) {
                this.dicFlag = dicFlag;
            }

            public int getOrderPx() {
                return orderPx;
            }

            public void setOrderPx(int orderPx) {
                this.orderPx = orderPx;
            }

        }

        /**
         * Element class for the "_x_1" array. It has the same nine dictionary keys as
         * BuyPurposeBean but no selection flag, so any choice among these elements has to be
         * tracked outside the objects, for instance by id.
         */
        public static class X1Bean {
            @SerializedName("id")
            private int id;
            @SerializedName("dic_name")
            private String dicName;
            @SerializedName("dic_start")
            private String dicStart;
            @SerializedName("dic_end")
            private String dicEnd;
            /**
             * A JSON value of 1.5 here cannot fit an int. Gson then throws a JsonSyntaxException,
             * and the whole reply fails to parse, not just this element.
             */
            @SerializedName("dic_status")
            private int dicStatus;
            /**
             * Holds the raw text. A JSON number here becomes its digit string, so 12345 arrives as
             * "12345".
             */
            @SerializedName("create_date")
            private String createDate;
            @SerializedName("create_user")
            private String createUser;
            /**
             * Read as a plain int. A boolean true under this key also aborts the parse, because
             * Gson's int reading accepts only numbers and numeric strings.
             */
            @SerializedName("dic_flag")
            private int dicFlag;
            @SerializedName("order_px")
            private int orderPx;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getDicName() {
                return dicName;
            }

            public void setDicName(String dicName) {
                this.dicName = dicName;
            }

            public String getDicStart() {
                return dicStart;
            }

            public void setDicStart(String dicStart) {
                this.dicStart = dicStart;
            }

            public String getDicEnd() {
                return dicEnd;
            }

            public void setDicEnd(String dicEnd) {
                this.dicEnd = dicEnd;
            }

            public int getDicStatus() {
                return dicStatus;
            }

            public void setDicStatus(int dicStatus) {
                this.dicStatus = dicStatus;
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

            public int getDicFlag() {
                return dicFlag;
            }

            public void setDicFlag(int dicFlag) {
                this.dicFlag = dicFlag;
            }

            public int getOrderPx() {
                return orderPx;
            }

            public void setOrderPx(int orderPx) {
                this.orderPx = orderPx;
            }
        }

        /**
         * Element class for "_l_6". It is field for field identical to L5Bean, L3Bean and the
         * other dictionary-shaped classes, yet it is a distinct type. The classes share no
         * supertype but Object, so a helper meant for all of them must be written per class or
         * work through reflection.
         */
        public static class L6Bean {
            @SerializedName("id")
            private int id;
            @SerializedName("dic_name")
            private String dicName;
            @SerializedName("dic_start")
            private String dicStart;
            @SerializedName("dic_end")
            private String dicEnd;
            /**
             * Zero whether the reply sends 0, sends null or omits the key. The bean keeps no
             * record of which case happened.
             */
            @SerializedName("dic_status")
            private int dicStatus;
            @SerializedName("create_date")
            private String createDate;
            @SerializedName("create_user")
            private String createUser;
            @SerializedName("dic_flag")
            private int dicFlag;
            /**
             * An int with no range check, so negative values or duplicates across elements pass
             * through unchanged.
             */
            @SerializedName("order_px")
            private int orderPx;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getDicName() {
                return dicName;
            }

            public void setDicName(String dicName) {
                this.dicName = dicName;
            }

            public String getDicStart() {
                return dicStart;
            }

            public void setDicStart(String dicStart) {
                this.dicStart = dicStart;
            }

            public String getDicEnd() {
                return dicEnd;
            }

            public void setDicEnd(String dicEnd) {
                this.dicEnd = dicEnd;
            }

            public int getDicStatus() {
                return dicStatus;
            }

            public void setDicStatus(int dicStatus) {
                this.dicStatus = dicStatus;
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

            public int getDicFlag() {
                return dicFlag;
            }

            public void setDicFlag(int dicFlag) {
                this.dicFlag = dicFlag;
            }

            public int getOrderPx() {
                return orderPx;
            }

            public void setOrderPx(int orderPx) {
                this.orderPx = orderPx;
            }
        }

        /**
         * Element class for "_l_5", with the nine dictionary keys and no selection flag. A
         * List<L5Bean> and a List<L6Bean> cannot be swapped for each other, even though their
         * elements hold the same kinds of values.
         */
        public static class L5Bean {
            @SerializedName("id")
            private int id;
            /**
             * Null when absent, while an empty string stays empty, so code that shows or compares
             * it needs to handle both.
             */
            @SerializedName("dic_name")
            private String dicName;
            @SerializedName("dic_start")
            private String dicStart;
            @SerializedName("dic_end")
            private String dicEnd;
            @SerializedName("dic_status")
            private int dicStatus;
            @SerializedName("create_date")
            private String createDate;
            /**
             * Whatever text the reply carries under create_user, or null. A number under this key
             * is turned into its digits, so 42 arrives as "42".
             */
            @SerializedName("create_user")
            private String createUser;
            @SerializedName("dic_flag")
            private int dicFlag;
            @SerializedName("order_px")
            private int orderPx;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getDicName() {
                return dicName;
            }

            public void setDicName(String dicName) {
                this.dicName = dicName;
            }

            public String getDicStart() {
                return dicStart;
            }

            public void setDicStart(String dicStart) {
                this.dicStart = dicStart;
            }

            public String getDicEnd() {
                return dicEnd;
            }

            public void setDicEnd(String dicEnd) {
                this.dicEnd = dicEnd;
            }

            public int getDicStatus() {
                return dicStatus;
            }

            public void setDicStatus(int dicStatus) {
                this.dicStatus = dicStatus;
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

            public int getDicFlag() {
                return dicFlag;
            }

            public void setDicFlag(int dicFlag) {
                this.dicFlag = dicFlag;
            }

            public int getOrderPx() {
                return orderPx;
            }

            public void setOrderPx(int orderPx) {
                this.orderPx = orderPx;
            }
        }

        /**
         * Element class for "_l_3". Gson fills it by key, so an object with only
         * {"id":4,"dic_name":"x"} yields id 4 and name "x". The other four text fields stay null
         * and the other three numbers stay 0.
         */
        public static class L3Bean {
            @SerializedName("id")
            private int id;
            @SerializedName("dic_name")
            private String dicName;
            @SerializedName("dic_start")
            private String dicStart;
            @SerializedName("dic_end")
            private String dicEnd;
            @SerializedName("dic_status")
            private int dicStatus;
            /**
             * Stored as given. The bean keeps no parsed form, so a caller that needs the creation
             * time as a value must convert it on every use or cache the result itself.
             */
            @SerializedName("create_date")
            private String createDate;
            @SerializedName("create_user")
            private String createUser;
            @SerializedName("dic_flag")
            private int dicFlag;
            /**
             * Two elements with the same order_px are not told apart by anything here. A stable
             * sort such as List.sort keeps their original array order.
             */
            @SerializedName("order_px")
            private int orderPx;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getDicName() {
                return dicName;
            }

            public void setDicName(String dicName) {
                this.dicName = dicName;
            }

            public String getDicStart() {
                return dicStart;
            }

            public void setDicStart(String dicStart) {
                this.dicStart = dicStart;
            }

            public String getDicEnd() {
                return dicEnd;
            }

            public void setDicEnd(String dicEnd) {
                this.dicEnd = dicEnd;
            }

            public int getDicStatus() {
                return dicStatus;
            }

            public void setDicStatus(int dicStatus) {
                this.dicStatus = dicStatus;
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

            public int getDicFlag() {
                return dicFlag;
            }

            public void setDicFlag(int dicFlag) {
                this.dicFlag = dicFlag;
            }

            public int getOrderPx() {
                return orderPx;
            }

            public void setOrderPx(int orderPx) {
                this.orderPx = orderPx;
            }
        }

        /**
         * Element class for "_l_4", shaped like the other dictionary records. Keys missing from an
         * element keep their defaults, and unknown keys inside an element are skipped, so extra
         * keys added on the server side do not break parsing.
         */
        public static class L4Bean {
            @SerializedName("id")
            private int id;
            @SerializedName("dic_name")
            private String dicName;
            @SerializedName("dic_start")
            private String dicStart;
            /**
             * Kept as raw text. An empty string and a missing key end up different here: "" versus
             * null.
             */
            @SerializedName("dic_end")
            private String dicEnd;
            @SerializedName("dic_status")
            private int dicStatus;
            @SerializedName("create_date")
            private String createDate;
            @SerializedName("create_user")
            private String createUser;
            @SerializedName("dic_flag")
            private int dicFlag;
            @SerializedName("order_px")
            private int orderPx;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getDicName() {
                return dicName;
            }

            public void setDicName(String dicName) {
                this.dicName = dicName;
            }

            public String getDicStart() {
                return dicStart;
            }

            public void setDicStart(String dicStart) {
                this.dicStart = dicStart;
            }

            public String getDicEnd() {
                return dicEnd;
            }

            public void setDicEnd(String dicEnd) {
                this.dicEnd = dicEnd;
            }

            public int getDicStatus() {
                return dicStatus;
            }

            public void setDicStatus(int dicStatus) {
                this.dicStatus = dicStatus;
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

            public int getDicFlag() {
                return dicFlag;
            }

            public void setDicFlag(int dicFlag) {
                this.dicFlag = dicFlag;
            }

            public int getOrderPx() {
                return orderPx;
            }

            public void setOrderPx(int orderPx) {
                this.orderPx = orderPx;
            }
        }

        /**
         * Element class for "_h_10", with the same nine keys and no selection flag. None of the
         * nested record classes override equals or hashCode, so two elements with the same id are
         * still different objects to a HashSet or to List.contains.
         */
        public static class H10Bean {
            @SerializedName("id")
            private int id;
            @SerializedName("dic_name")
            private String dicName;
            @SerializedName("dic_start")
            private String dicStart;
            @SerializedName("dic_end")
            private String dicEnd;
            /**
             * Primitive int, so a JSON null under dic_status is skipped by Gson and leaves 0
             * rather than failing the parse.
             */
            @SerializedName("dic_status")
            private int dicStatus;
            @SerializedName("create_date")
            private String createDate;
            @SerializedName("create_user")
            private String createUser;
            @SerializedName("dic_flag")
            private int dicFlag;
            @SerializedName("order_px")
            private int orderPx;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getDicName() {
                return dicName;
            }

            public void setDicName(String dicName) {
                this.dicName = dicName;
            }

            public String getDicStart() {
                return dicStart;
            }

            public void setDicStart(String dicStart) {
                this.dicStart = dicStart;
            }

            public String getDicEnd() {
                return dicEnd;
            }

            public void setDicEnd(String dicEnd) {
                this.dicEnd = dicEnd;
            }

            public int getDicStatus() {
                return dicStatus;
            }

            public void setDicStatus(int dicStatus) {
                this.dicStatus = dicStatus;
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

            public int getDicFlag() {
                return dicFlag;
            }

            public void setDicFlag(int dicFlag) {
                this.dicFlag = dicFlag;
            }

            public int getOrderPx() {
                return orderPx;
            }

            public void setOrderPx(int orderPx) {
                this.orderPx = orderPx;
            }
        }

        /**
         * Element class for "_h_11". Because it is static, Gson can create it without any
         * QueryBean instance, and other code can build one with new
         * ScreeningRes.QueryBean.H11Bean() and fill it through the setters.
         */
        public static class H11Bean {
            @SerializedName("id")
            private int id;
            @SerializedName("dic_name")
            private String dicName;
            @SerializedName("dic_start")
            private String dicStart;
            /**
             * Whatever text sits under dic_end, or null. Nothing checks it against dicStart.
             */
            @SerializedName("dic_end")
            private String dicEnd;
            @SerializedName("dic_status")
            private int dicStatus;
            @SerializedName("create_date")
            private String createDate;
            @SerializedName("create_user")
            private String createUser;
            @SerializedName("dic_flag")
            private int dicFlag;
            @SerializedName("order_px")
            private int orderPx;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getDicName() {
                return dicName;
            }

            public void setDicName(String dicName) {
                this.dicName = dicName;
            }

            public String getDicStart() {
                return dicStart;
            }

            public void setDicStart(String dicStart) {
                this.dicStart = dicStart;
            }

            public String getDicEnd() {
                return dicEnd;
            }

            public void setDicEnd(String dicEnd) {
                this.dicEnd = dicEnd;
            }

            public int getDicStatus() {
                return dicStatus;
            }

            public void setDicStatus(int dicStatus) {
                this.dicStatus = dicStatus;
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

            public int getDicFlag() {
                return dicFlag;
            }

            public void setDicFlag(int dicFlag) {
                this.dicFlag = dicFlag;
            }

            public int getOrderPx() {
                return orderPx;
            }

            public void setOrderPx(int orderPx) {
                this.orderPx = orderPx;
            }
        }

        /**
         * Element class for "_h_12", the last of the two-digit _h_ group. Its fields match H10Bean
         * and H11Bean, but no shared parent holds them, so a change to the reply's dictionary keys
         * has to be repeated in each class.
         */
        public static class H12Bean {
            @SerializedName("id")
            private int id;
            @SerializedName("dic_name")
            private String dicName;
            @SerializedName("dic_start")
            private String dicStart;
            @SerializedName("dic_end")
            private String dicEnd;
            /**
             * Read as an int like the same key in the sibling classes. A value too large for int,
             * such as 3000000000, throws during parsing instead of wrapping around.
             */
            @SerializedName("dic_status")
            private int dicStatus;
            @SerializedName("create_date")
            private String createDate;
            @SerializedName("create_user")
            private String createUser;
            @SerializedName("dic_flag")
            private int dicFlag;
            @SerializedName("order_px")
            private int orderPx;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getDicName() {
                return dicName;
            }

            public void setDicName(String dicName) {
                this.dicName = dicName;
            }

            public String getDicStart() {
                return dicStart;
            }

            public void setDicStart(String dicStart) {
                this.dicStart = dicStart;
            }

            public String getDicEnd() {
                return dicEnd;
            }

            public void setDicEnd(String dicEnd) {
                this.dicEnd = dicEnd;
            }

            public int getDicStatus() {
                return dicStatus;
            }

            public void setDicStatus(int dicStatus) {
                this.dicStatus = dicStatus;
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

            public int getDicFlag() {
                return dicFlag;
            }

            public void setDicFlag(int dicFlag) {
                this.dicFlag = dicFlag;
            }

            public int getOrderPx() {
                return orderPx;
            }

            public void setOrderPx(int orderPx) {
                this.orderPx = orderPx;
            }
        }

        /**
         * Element class for "_l_2". An element given as JSON null inside the array becomes a null
         * entry in the list, so loops over getL2() that call getters on each entry can hit a null.
         */
        public static class L2Bean {
            @SerializedName("id")
            private int id;
            /**
             * Null when the key is missing or null in the reply. A non-text value such as true is
             * turned into "true".
             */
            @SerializedName("dic_name")
            private String dicName;
            @SerializedName("dic_start")
            private String dicStart;
            @SerializedName("dic_end")
            private String dicEnd;
            @SerializedName("dic_status")
            private int dicStatus;
            @SerializedName("create_date")
            private String createDate;
            @SerializedName("create_user")
            private String createUser;
            @SerializedName("dic_flag")
            private int dicFlag;
            /**
             * Unused inside the class; ordering by it is left to whoever reads the list.
             */
            @SerializedName("order_px")
            private int orderPx;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getDicName() {
                return dicName;
            }

            public void setDicName(String dicName) {
                this.dicName = dicName;
            }

            public String getDicStart() {
                return dicStart;
            }

            public void setDicStart(String dicStart) {
                this.dicStart = dicStart;
            }

            public String getDicEnd() {
                return dicEnd;
            }

            public void setDicEnd(String dicEnd) {
                this.dicEnd = dicEnd;
            }

            public int getDicStatus() {
                return dicStatus;
            }

            public void setDicStatus(int dicStatus) {
                this.dicStatus = dicStatus;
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

            public int getDicFlag() {
                return dicFlag;
            }

            public void setDicFlag(int dicFlag) {
                this.dicFlag = dicFlag;
            }

            public int getOrderPx() {
                return orderPx;
            }

            public void setOrderPx(int orderPx) {
                this.orderPx = orderPx;
            }
        }

        /**
         * Element class for "_c_2" and the first of the three area-shaped classes. Its fifteen
         * keys cover a name, a level, several status and ordering numbers, an initial, a code
         * string, creation data and three level ids. Unlike C3Bean and C4Bean, it has no selection
         * flag.
         */
        public static class C2Bean {
            @SerializedName("id")
            private int id;
            @SerializedName("area_name")
            private String areaName;
            /**
             * Read as an int. The class does not check that it agrees with levelOneId, levelTwoId
             * and levelThreeId, so any such consistency rests on the reply.
             */
            @SerializedName("area_level")
            private int areaLevel;
            /**
             * Bound to the key exactly as the annotation spells it. If the Java field is renamed,
             * the annotation text is what must stay unchanged for this value to keep arriving.
             */
            @SerializedName("area_prient_id")
            private int areaPrientId;
            /**
             * Same rule as the field above: the annotation must carry the reply's key character
             * for character. If the two ever differ, Gson silently leaves 0 here.
             */
            @SerializedName("arae_status")
            private int araeStatus;
            /**
             * Primitive int, so an absent key or null gives 0, the same as an explicit 0.
             */
            @SerializedName("area_hot")
            private int areaHot;
            /**
             * Held as text, so leading zeros in a value such as "0101" survive; converting it to
             * an int would drop them.
             */
            @SerializedName("area_baidu_code")
            private String areaBaiduCode;
            /**
             * Plain int; the class gives no meaning to particular values.
             */
            @SerializedName("area_open_status")
            private int areaOpenStatus;
            /**
             * Raw text of create_date, or null; no conversion happens here.
             */
            @SerializedName("create_date")
            private String createDate;
            /**
             * Text with no length or case check. Sorting or grouping by it is up to callers.
             */
            @SerializedName("area_initial")
            private String areaInitial;
            /**
             * Like the order numbers elsewhere, only stored here; the class never sorts by it.
             */
            @SerializedName("area_order")
            private int areaOrder;
            @SerializedName("create_user")
            private String createUser;
            /**
             * The three level ids are independent ints. An absent level reads as 0, like any other
             * missing number.
             */
            @SerializedName("level_one_id")
            private int levelOneId;
            @SerializedName("level_two_id")
            private int levelTwoId;
            @SerializedName("level_three_id")
            private int levelThreeId;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getAreaName() {
                return areaName;
            }

            public void setAreaName(String areaName) {
                this.areaName = areaName;
            }

            public int getAreaLevel() {
                return areaLevel;
            }

            public void setAreaLevel(int areaLevel) {
                this.areaLevel = areaLevel;
            }

            public int getAreaPrientId() {
                return areaPrientId;
            }

            public void setAreaPrientId(int areaPrientId) {
                this.areaPrientId = areaPrientId;
            }

            public int getAraeStatus() {
                return araeStatus;
            }

            public void setAraeStatus(int araeStatus) {
                this.araeStatus = araeStatus;
            }

            public int getAreaHot() {
                return areaHot;
            }

            public void setAreaHot(int areaHot) {
                this.areaHot = areaHot;
            }

            public String getAreaBaiduCode() {
                return areaBaiduCode;
            }

            public void setAreaBaiduCode(String areaBaiduCode) {
                this.areaBaiduCode = areaBaiduCode;
            }

            public int getAreaOpenStatus() {
                return areaOpenStatus;
            }

            public void setAreaOpenStatus(int areaOpenStatus) {
                this.areaOpenStatus = areaOpenStatus;
            }

            public String getCreateDate() {
                return createDate;
            }

            public void setCreateDate(String createDate) {
                this.createDate = createDate;
            }

            public String getAreaInitial() {
                return areaInitial;
            }

            public void setAreaInitial(String areaInitial) {
                this.areaInitial = areaInitial;
            }

            public int getAreaOrder() {
                return areaOrder;
            }

            public void setAreaOrder(int areaOrder) {
                this.areaOrder = areaOrder;
            }

            public String getCreateUser() {
                return createUser;
            }

            public void setCreateUser(String createUser) {
                this.createUser = createUser;
            }

            public int getLevelOneId() {
                return levelOneId;
            }

            public void setLevelOneId(int levelOneId) {
                this.levelOneId = levelOneId;
            }

            public int getLevelTwoId() {
                return levelTwoId;
            }

            public void setLevelTwoId(int levelTwoId) {
                this.levelTwoId = levelTwoId;
            }

            public int getLevelThreeId() {
                return levelThreeId;
            }

            public void setLevelThreeId(int levelThreeId) {
                this.levelThreeId = levelThreeId;
            }

        }

        /**
         * Element class for "_c_3": the same fifteen area keys as C2Bean plus the local selection
         * flag. A C2Bean therefore cannot be turned into a C3Bean by a cast; a copy through the
         * setters is required.
         */
        public static class C3Bean {
            @SerializedName("id")
            private int id;
            /**
             * Null when absent. Gson trims or normalizes nothing, so surrounding spaces in the
             * reply stay in the value.
             */
            @SerializedName("area_name")
            private String areaName;
            @SerializedName("area_level")
            private int areaLevel;
            @SerializedName("area_prient_id")
            private int areaPrientId;
            @SerializedName("arae_status")
            private int araeStatus;
            @SerializedName("area_hot")
            private int areaHot;
            @SerializedName("area_baidu_code")
            private String areaBaiduCode;
            @SerializedName("area_open_status")
            private int areaOpenStatus;
            @SerializedName("create_date")
            private String createDate;
            @SerializedName("area_initial")
            private String areaInitial;
            /**
             * Stored as received. Sorting a List<C3Bean> by it needs an explicit comparator such
             * as Comparator.comparingInt(C3Bean::getAreaOrder).
             */
            @SerializedName("area_order")
            private int areaOrder;
            @SerializedName("create_user")
            private String createUser;
            @SerializedName("level_one_id")
            private int levelOneId;
            @SerializedName("level_two_id")
            private int levelTwoId;
            @SerializedName("level_three_id")
            private int levelThreeId;
            // Local selection state, not part of the response
            private boolean isSelected;

            /**
             * Starts false for every element Gson builds, unless the reply itself carries an
             * "isSelected" key. The flag lives only in this object, so rebuilding the list from a
             * new reply leaves every element unselected again.
             */
            public boolean isSelected() {
                return isSelected;
            }

            /**
             * Affects this element alone. Marking one C3Bean does not unmark others, so any limit
             * on how many are chosen must be applied by the caller.
             */
            public void setSelected(boolean selected) {
                isSelected = selected;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getAreaName() {
                return areaName;
            }

            public void setAreaName(String areaName) {
                this.areaName = areaName;
            }

            public int getAreaLevel() {
                return areaLevel;
            }

            public void setAreaLevel(int areaLevel) {
                this.areaLevel = areaLevel;
            }

            public int getAreaPrientId() {
                return areaPrientId;
            }

            public void setAreaPrientId(int areaPrientId) {
                this.areaPrientId = areaPrientId;
            }

            public int getAraeStatus() {
                return araeStatus;
            }

            public void setAraeStatus(int araeStatus) {
                this.araeStatus = araeStatus;
            }

            public int getAreaHot() {
                return areaHot;
            }

            public void setAreaHot(int areaHot) {
                this.areaHot = areaHot;
            }

            public String getAreaBaiduCode() {
                return areaBaiduCode;
            }

            public void setAreaBaiduCode(String areaBaiduCode) {
                this.areaBaiduCode = areaBaiduCode;
            }

            public int getAreaOpenStatus() {
                return areaOpenStatus;
            }

            public void setAreaOpenStatus(int areaOpenStatus) {
                this.areaOpenStatus = areaOpenStatus;
            }

            public String getCreateDate() {
                return createDate;
            }

            public void setCreateDate(String createDate) {
                this.createDate = createDate;
            }

            public String getAreaInitial() {
                return areaInitial;
            }

            public void setAreaInitial(String areaInitial) {
                this.areaInitial = areaInitial;
            }

            public int getAreaOrder() {
                return areaOrder;
            }

            public void setAreaOrder(int areaOrder) {
                this.areaOrder = areaOrder;
            }

            public String getCreateUser() {
                return createUser;
            }

            public void setCreateUser(String createUser) {
                this.createUser = createUser;
            }

            public int getLevelOneId() {
                return levelOneId;
            }

            public void setLevelOneId(int levelOneId) {
                this.levelOneId = levelOneId;
            }

            public int getLevelTwoId() {
                return levelTwoId;
            }

            public void setLevelTwoId(int levelTwoId) {
                this.levelTwoId = levelTwoId;
            }

            public int getLevelThreeId() {
                return levelThreeId;
            }

            public void setLevelThreeId(int levelThreeId) {
                this.levelThreeId = levelThreeId;
            }
        }

        /**
         * Element class for "_c_4". Its fields match C3Bean, including the selection flag. The two
         * flags are separate, so selecting an area in one list does not mark an element with the
         * same id in the other.
         */
        public static class C4Bean {
            @SerializedName("id")
            private int id;
            /**
             * Same text handling as in the other area classes: null when the key is missing,
             * verbatim otherwise.
             */
            @SerializedName("area_name")
            private String areaName;
            @SerializedName("area_level")
            private int areaLevel;
            @SerializedName("area_prient_id")
            private int areaPrientId;
            @SerializedName("arae_status")
            private int araeStatus;
            @SerializedName("area_hot")
            private int areaHot;
            @SerializedName("area_baidu_code")
            private String areaBaiduCode;
            @SerializedName("area_open_status")
            private int areaOpenStatus;
            @SerializedName("create_date")
            private String createDate;
            @SerializedName("area_initial")
            private String areaInitial;
            @SerializedName("area_order")
            private int areaOrder;
            @SerializedName("create_user")
            private String createUser;
            @SerializedName("level_one_id")
            private int levelOneId;
            @SerializedName("level_two_id")
            private int levelTwoId;
            /**
             * Defaults to 0 like the other two level ids when the reply omits it.
             */
            @SerializedName("level_three_id")
            private int levelThreeId;
            // Local selection state, not part of the response
            private boolean isSelected;

            /**
             * When a bean is turned back into JSON with Gson, this flag is written as "isSelected"
             * next to the reply's keys, so a round trip carries the local choice along.
             */
            public boolean isSelected() {
                return isSelected;
            }

            public void setSelected(boolean selected) {
                isSelected = selected;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getAreaName() {
                return areaName;
            }

            public void setAreaName(String areaName) {
                this.areaName = areaName;
            }

            public int getAreaLevel() {
                return areaLevel;
            }

            public void setAreaLevel(int areaLevel) {
                this.areaLevel = areaLevel;
            }

            public int getAreaPrientId() {
                return areaPrientId;
            }

            public void setAreaPrientId(int areaPrientId) {
                this.areaPrientId = areaPrientId;
            }

            public int getAraeStatus() {
                return araeStatus;
            }

            public void setAraeStatus(int araeStatus) {
                this.araeStatus = araeStatus;
            }

            public int getAreaHot() {
                return areaHot;
            }

            public void setAreaHot(int areaHot) {
                this.areaHot = areaHot;
            }

            public String getAreaBaiduCode() {
                return areaBaiduCode;
            }

            public void setAreaBaiduCode(String areaBaiduCode) {
                this.areaBaiduCode = areaBaiduCode;
            }

            public int getAreaOpenStatus() {
                return areaOpenStatus;
            }

            public void setAreaOpenStatus(int areaOpenStatus) {
                this.areaOpenStatus = areaOpenStatus;
            }

            public String getCreateDate() {
                return createDate;
            }

            public void setCreateDate(String createDate) {
                this.createDate = createDate;
            }

            public String getAreaInitial() {
                return areaInitial;
            }

            public void setAreaInitial(String areaInitial) {
                this.areaInitial = areaInitial;
            }

            public int getAreaOrder() {
                return areaOrder;
            }

            public void setAreaOrder(int areaOrder) {
                this.areaOrder = areaOrder;
            }

            public String getCreateUser() {
                return createUser;
            }

            public void setCreateUser(String createUser) {
                this.createUser = createUser;
            }

            public int getLevelOneId() {
                return levelOneId;
            }

            public void setLevelOneId(int levelOneId) {
                this.levelOneId = levelOneId;
            }

            public int getLevelTwoId() {
                return levelTwoId;
            }

            public void setLevelTwoId(int levelTwoId) {
                this.levelTwoId = levelTwoId;
            }

            public int getLevelThreeId() {
                return levelThreeId;
            }

            public void setLevelThreeId(int levelThreeId) {
                this.levelThreeId = levelThreeId;
            }
        }

        /**
         * Element class for "_p_1", with nine dictionary keys and no selection flag. Every field
         * is mutable and the list is shared by reference, so editing an element through its
         * setters changes the data seen by every holder of the same QueryBean.
         */
        public static class P1Bean {
            @SerializedName("id")
            private int id;
            @SerializedName("dic_name")
            private String dicName;
            /**
             * Raw text of dic_start. As in every dictionary record, no parsing or range check is
             * applied.
             */
            @SerializedName("dic_start")
            private String dicStart;
            @SerializedName("dic_end")
            private String dicEnd;
            @SerializedName("dic_status")
            private int dicStatus;
            @SerializedName("create_date")
            private String createDate;
            @SerializedName("create_user")
            private String createUser;
            /**
             * An int; 0 both for an explicit 0 and for a missing key.
             */
            @SerializedName("dic_flag")
            private int dicFlag;
            @SerializedName("order_px")
            private int orderPx;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getDicName() {
                return dicName;
            }

            public void setDicName(String dicName) {
                this.dicName = dicName;
            }

            public String getDicStart() {
                return dicStart;
            }

            public void setDicStart(String dicStart) {
                this.dicStart = dicStart;
            }

            public String getDicEnd() {
                return dicEnd;
            }

            public void setDicEnd(String dicEnd) {
                this.dicEnd = dicEnd;
            }

            public int getDicStatus() {
                return dicStatus;
            }

            public void setDicStatus(int dicStatus) {
                this.dicStatus = dicStatus;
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

            public int getDicFlag() {
                return dicFlag;
            }

            public void setDicFlag(int dicFlag) {
                this.dicFlag = dicFlag;
            }

            public int getOrderPx() {
                return orderPx;
            }

            public void setOrderPx(int orderPx) {
                this.orderPx = orderPx;
            }

        }

        /**
         * Element class for "_t_1" and the first of the two seven-key line records: id, city id,
         * parent id, a line name, an order number and creation data. parentId is held only as a
         * number and no tree is built, so grouping elements by it, or by cityId, is left to
         * callers.
         */
        public static class T1Bean {
            @SerializedName("id")
            private int id;
            /**
             * An int read from city_id; an absent key or null gives 0.
             */
            @SerializedName("city_id")
            private int cityId;
            @SerializedName("parent_id")
            private int parentId;
            /**
             * Text under line_name, or null when absent.
             */
            @SerializedName("line_name")
            private String lineName;
            /**
             * The same ordering number as in the dictionary records, and just as unused within the
             * class.
             */
            @SerializedName("order_px")
            private int orderPx;
            @SerializedName("create_date")
            private String createDate;
            /**
             * Raw text; a numeric value is turned into its digits.
             */
            @SerializedName("create_user")
            private String createUser;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getCityId() {
                return cityId;
            }

            public void setCityId(int cityId) {
                this.cityId = cityId;
            }

            public int getParentId() {
                return parentId;
            }

            public void setParentId(int parentId) {
                this.parentId = parentId;
            }

            public String getLineName() {
                return lineName;
            }

            public void setLineName(String lineName) {
                this.lineName = lineName;
            }

            public int getOrderPx() {
                return orderPx;
            }

            public void setOrderPx(int orderPx) {
                this.orderPx = orderPx;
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

        /**
         * Element class for "_t_2", field for field the same as T1Bean. Neither class extends the
         * other, so lists of the two cannot be merged into one typed list without copying.
         */
        public static class T2Bean {
            @SerializedName("id")
            private int id;
            @SerializedName("city_id")
            private int cityId;
            /**
             * Primitive int, so a JSON null here is skipped and leaves 0.
             */
            @SerializedName("parent_id")
            private int parentId;
            /**
             * Kept verbatim, with no trimming or case change.
             */
            @SerializedName("line_name")
            private String lineName;
            @SerializedName("order_px")
            private int orderPx;
            @SerializedName("create_date")
            private String createDate;
            @SerializedName("create_user")
            private String createUser;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getCityId() {
                return cityId;
            }

            public void setCityId(int cityId) {
                this.cityId = cityId;
            }

            public int getParentId() {
                return parentId;
            }

            public void setParentId(int parentId) {
                this.parentId = parentId;
            }

            public String getLineName() {
                return lineName;
            }

            public void setLineName(String lineName) {
                this.lineName = lineName;
            }

            public int getOrderPx() {
                return orderPx;
            }

            public void setOrderPx(int orderPx) {
                this.orderPx = orderPx;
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

        /**
         * Element class for "_p_2", with the same nine dictionary keys as P1Bean. If the reply
         * sends an object instead of an array under "_p_2", Gson throws rather than wrapping the
         * object in a one-element list.
         */
        public static class P2Bean {
            @SerializedName("id")
            private int id;
            @SerializedName("dic_name")
            private String dicName;
            @SerializedName("dic_start")
            private String dicStart;
            @SerializedName("dic_end")
            private String dicEnd;
            @SerializedName("dic_status")
            private int dicStatus;
            /**
             * Text as received, or null when the key is absent.
             */
            @SerializedName("create_date")
            private String createDate;
            @SerializedName("create_user")
            private String createUser;
            @SerializedName("dic_flag")
            private int dicFlag;
            @SerializedName("order_px")
            private int orderPx;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getDicName() {
                return dicName;
            }

            public void setDicName(String dicName) {
                this.dicName = dicName;
            }

            public String getDicStart() {
                return dicStart;
            }

            public void setDicStart(String dicStart) {
                this.dicStart = dicStart;
            }

            public String getDicEnd() {
                return dicEnd;
            }

            public void setDicEnd(String dicEnd) {
                this.dicEnd = dicEnd;
            }

            public int getDicStatus() {
                return dicStatus;
            }

            public void setDicStatus(int dicStatus) {
                this.dicStatus = dicStatus;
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

            public int getDicFlag() {
                return dicFlag;
            }

            public void setDicFlag(int dicFlag) {
                this.dicFlag = dicFlag;
            }

            public int getOrderPx() {
                return orderPx;
            }

            public void setOrderPx(int orderPx) {
                this.orderPx = orderPx;
            }

        }

        /**
         * Element class for "_h_1": nine dictionary keys plus the selection flag. It is the only
         * class among H1Bean to H12Bean that keeps one.
         */
        public static class H1Bean {
            @SerializedName("id")
            private int id;
            @SerializedName("dic_name")
            private String dicName;
            /**
             * Raw text; an empty string and a missing key stay distinct as "" and null.
             */
            @SerializedName("dic_start")
            private String dicStart;
            @SerializedName("dic_end")
            private String dicEnd;
            @SerializedName("dic_status")
            private int dicStatus;
            @SerializedName("create_date")
            private String createDate;
            @SerializedName("create_user")
            private String createUser;
            @SerializedName("dic_flag")
            private int dicFlag;
            @SerializedName("order_px")
            private int orderPx;
            // Local selection state, not part of the response
            private boolean isSelected;

            /**
             * Gson reads and writes this field under the key "isSelected" like the others, since
             * nothing marks it transient. A reply without that key leaves it false.
             */
            public boolean isSelected() {
                return isSelected;
            }

            public void setSelected(boolean selected) {
                isSelected = selected;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getDicName() {
                return dicName;
            }

            public void setDicName(String dicName) {
                this.dicName = dicName;
            }

            public String getDicStart() {
                return dicStart;
            }

            public void setDicStart(String dicStart) {
                this.dicStart = dicStart;
            }

            public String getDicEnd() {
                return dicEnd;
            }

            public void setDicEnd(String dicEnd) {
                this.dicEnd = dicEnd;
            }

            public int getDicStatus() {
                return dicStatus;
            }

            public void setDicStatus(int dicStatus) {
                this.dicStatus = dicStatus;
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

            public int getDicFlag() {
                return dicFlag;
            }

            public void setDicFlag(int dicFlag) {
                this.dicFlag = dicFlag;
            }

            public int getOrderPx() {
                return orderPx;
            }

            public void setOrderPx(int orderPx) {
                this.orderPx = orderPx;
            }

        }

        /**
         * Element class for "_h_2". It has the same fields as H1Bean minus the selection flag, so
         * the two cannot share one list type without conversion.
         */
        public static class H2Bean {
            @SerializedName("id")
            private int id;
            @SerializedName("dic_name")
            private String dicName;
            @SerializedName("dic_start")
            private String dicStart;
            @SerializedName("dic_end")
            private String dicEnd;
            /**
             * A quoted number such as "3" parses to 3, while text like "a" makes the parse fail
             * with a JsonSyntaxException.
             */
            @SerializedName("dic_status")
            private int dicStatus;
            @SerializedName("create_date")
            private String createDate;
            @SerializedName("create_user")
            private String createUser;
            @SerializedName("dic_flag")
            private int dicFlag;
            @SerializedName("order_px")
            private int orderPx;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getDicName() {
                return dicName;
            }

            public void setDicName(String dicName) {
                this.dicName = dicName;
            }

            public String getDicStart() {
                return dicStart;
            }

            public void setDicStart(String dicStart) {
                this.dicStart = dicStart;
            }

            public String getDicEnd() {
                return dicEnd;
            }

            public void setDicEnd(String dicEnd) {
                this.dicEnd = dicEnd;
            }

            public int getDicStatus() {
                return dicStatus;
            }

            public void setDicStatus(int dicStatus) {
                this.dicStatus = dicStatus;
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

            public int getDicFlag() {
                return dicFlag;
            }

            public void setDicFlag(int dicFlag) {
                this.dicFlag = dicFlag;
            }

            public int getOrderPx() {
                return orderPx;
            }

            public void setOrderPx(int orderPx) {
                this.orderPx = orderPx;
            }

        }

        /**
         * Element class for "_h_3". A nested object inside an element, under a key this class does
         * not declare, is skipped whole, so extra structure sent by the server is dropped rather
         * than causing an error.
         */
        public static class H3Bean {
            @SerializedName("id")
            private int id;
            @SerializedName("dic_name")
            private String dicName;
            @SerializedName("dic_start")
            private String dicStart;
            @SerializedName("dic_end")
            private String dicEnd;
            @SerializedName("dic_status")
            private int dicStatus;
            /**
             * Stored as text; no date type is involved anywhere in this class.
             */
            @SerializedName("create_date")
            private String createDate;
            @SerializedName("create_user")
            private String createUser;
            @SerializedName("dic_flag")
            private int dicFlag;
            @SerializedName("order_px")
            private int orderPx;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getDicName() {
                return dicName;
            }

            public void setDicName(String dicName) {
                this.dicName = dicName;
            }

            public String getDicStart() {
                return dicStart;
            }

            public void setDicStart(String dicStart) {
                this.dicStart = dicStart;
            }

            public String getDicEnd() {
                return dicEnd;
            }

            public void setDicEnd(String dicEnd) {
                this.dicEnd = dicEnd;
            }

            public int getDicStatus() {
                return dicStatus;
            }

            public void setDicStatus(int dicStatus) {
                this.dicStatus = dicStatus;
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

            public int getDicFlag() {
                return dicFlag;
            }

            public void setDicFlag(int dicFlag) {
                this.dicFlag = dicFlag;
            }

            public int getOrderPx() {
                return orderPx;
            }

            public void setOrderPx(int orderPx) {
                this.orderPx = orderPx;
            }

        }

        /**
         * Element class for "_h_4". Like every dictionary record, it keeps dic_start and dic_end
         * as given, with no parsing.
         */
        public static class H4Bean {
            @SerializedName("id")
            private int id;
            @SerializedName("dic_name")
            private String dicName;
            @SerializedName("dic_start")
            private String dicStart;
            @SerializedName("dic_end")
            private String dicEnd;
            @SerializedName("dic_status")
            private int dicStatus;
            /**
             * Null when absent; otherwise the exact text sent.
             */
            @SerializedName("create_date")
            private String createDate;
            @SerializedName("create_user")
            private String createUser;
            @SerializedName("dic_flag")
            private int dicFlag;
            @SerializedName("order_px")
            private int orderPx;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getDicName() {
                return dicName;
            }

            public void setDicName(String dicName) {
                this.dicName = dicName;
            }

            public String getDicStart() {
                return dicStart;
            }

            public void setDicStart(String dicStart) {
                this.dicStart = dicStart;
            }

            public String getDicEnd() {
                return dicEnd;
            }

            public void setDicEnd(String dicEnd) {
                this.dicEnd = dicEnd;
            }

            public int getDicStatus() {
                return dicStatus;
            }

            public void setDicStatus(int dicStatus) {
                this.dicStatus = dicStatus;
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

            public int getDicFlag() {
                return dicFlag;
            }

            public void setDicFlag(int dicFlag) {
                this.dicFlag = dicFlag;
            }

            public int getOrderPx() {
                return orderPx;
            }

            public void setOrderPx(int orderPx) {
                this.orderPx = orderPx;
            }

        }

        /**
         * Element class for "_h_5". Every int field is a primitive, so a JSON null under id,
         * dic_status, dic_flag or order_px is skipped by Gson and leaves 0 rather than failing.
         */
        public static class H5Bean {
            @SerializedName("id")
            private int id;
            @SerializedName("dic_name")
            private String dicName;
            @SerializedName("dic_start")
            private String dicStart;
            @SerializedName("dic_end")
            private String dicEnd;
            /**
             * An int with no range limit beyond what Java's int allows.
             */
            @SerializedName("dic_status")
            private int dicStatus;
            @SerializedName("create_date")
            private String createDate;
            @SerializedName("create_user")
            private String createUser;
            @SerializedName("dic_flag")
            private int dicFlag;
            @SerializedName("order_px")
            private int orderPx;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getDicName() {
                return dicName;
            }

            public void setDicName(String dicName) {
                this.dicName = dicName;
            }

            public String getDicStart() {
                return dicStart;
            }

            public void setDicStart(String dicStart) {
                this.dicStart = dicStart;
            }

            public String getDicEnd() {
                return dicEnd;
            }

            public void setDicEnd(String dicEnd) {
                this.dicEnd = dicEnd;
            }

            public int getDicStatus() {
                return dicStatus;
            }

            public void setDicStatus(int dicStatus) {
                this.dicStatus = dicStatus;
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

            public int getDicFlag() {
                return dicFlag;
            }

            public void setDicFlag(int dicFlag) {
                this.dicFlag = dicFlag;
            }

            public int getOrderPx() {
                return orderPx;
            }

            public void setOrderPx(int orderPx) {
                this.orderPx = orderPx;
            }

        }

        /**
         * Element class for "_h_6". toString is not overridden, so logging an element prints only
         * the class name and a hash code, not the field values.
         */
        public static class H6Bean {
            @SerializedName("id")
            private int id;
            @SerializedName("dic_name")
            private String dicName;
            @SerializedName("dic_start")
            private String dicStart;
            @SerializedName("dic_end")
            private String dicEnd;
            @SerializedName("dic_status")
            private int dicStatus;
            @SerializedName("create_date")
            private String createDate;
            @SerializedName("create_user")
            private String createUser;
            @SerializedName("dic_flag")
            private int dicFlag;
            /**
             * Only stored; sorting the "_h_6" list by it needs an explicit comparator.
             */
            @SerializedName("order_px")
            private int orderPx;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getDicName() {
                return dicName;
            }

            public void setDicName(String dicName) {
                this.dicName = dicName;
            }

            public String getDicStart() {
                return dicStart;
            }

            public void setDicStart(String dicStart) {
                this.dicStart = dicStart;
            }

            public String getDicEnd() {
                return dicEnd;
            }

            public void setDicEnd(String dicEnd) {
                this.dicEnd = dicEnd;
            }

            public int getDicStatus() {
                return dicStatus;
            }

            public void setDicStatus(int dicStatus) {
                this.dicStatus = dicStatus;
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

            public int getDicFlag() {
                return dicFlag;
            }

            public void setDicFlag(int dicFlag) {
                this.dicFlag = dicFlag;
            }

            public int getOrderPx() {
                return orderPx;
            }

            public void setOrderPx(int orderPx) {
                this.orderPx = orderPx;
            }

        }

        /**
         * Element class for "_h_7". Its setters accept any value, including null text and negative
         * numbers, so the bean never rejects data a caller puts into it.
         */
        public static class H7Bean {
            @SerializedName("id")
            private int id;
            @SerializedName("dic_name")
            private String dicName;
            @SerializedName("dic_start")
            private String dicStart;
            @SerializedName("dic_end")
            private String dicEnd;
            /**
             * Primitive int defaulting to 0 when missing.
             */
            @SerializedName("dic_status")
            private int dicStatus;
            @SerializedName("create_date")
            private String createDate;
            @SerializedName("create_user")
            private String createUser;
            @SerializedName("dic_flag")
            private int dicFlag;
            @SerializedName("order_px")
            private int orderPx;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getDicName() {
                return dicName;
            }

            public void setDicName(String dicName) {
                this.dicName = dicName;
            }

            public String getDicStart() {
                return dicStart;
            }

            public void setDicStart(String dicStart) {
                this.dicStart = dicStart;
            }

            public String getDicEnd() {
                return dicEnd;
            }

            public void setDicEnd(String dicEnd) {
                this.dicEnd = dicEnd;
            }

            public int getDicStatus() {
                return dicStatus;
            }

            public void setDicStatus(int dicStatus) {
                this.dicStatus = dicStatus;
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

            public int getDicFlag() {
                return dicFlag;
            }

            public void setDicFlag(int dicFlag) {
                this.dicFlag = dicFlag;
            }

            public int getOrderPx() {
                return orderPx;
            }

            public void setOrderPx(int orderPx) {
                this.orderPx = orderPx;
            }

        }

        /**
         * Element class for "_h_8". Its nine fields map to the same keys as every other dictionary
         * record, so a change to one of those keys in the reply must be mirrored in each of the
         * twenty-two classes to keep them all filled.
         */
        public static class H8Bean {
            @SerializedName("id")
            private int id;
            @SerializedName("dic_name")
            private String dicName;
            @SerializedName("dic_start")
            private String dicStart;
            @SerializedName("dic_end")
            private String dicEnd;
            @SerializedName("dic_status")
            private int dicStatus;
            @SerializedName("create_date")
            private String createDate;
            @SerializedName("create_user")
            private String createUser;
            /**
             * Read as an int; a boolean here aborts the parse.
             */
            @SerializedName("dic_flag")
            private int dicFlag;
            @SerializedName("order_px")
            private int orderPx;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getDicName() {
                return dicName;
            }

            public void setDicName(String dicName) {
                this.dicName = dicName;
            }

            public String getDicStart() {
                return dicStart;
            }

            public void setDicStart(String dicStart) {
                this.dicStart = dicStart;
            }

            public String getDicEnd() {
                return dicEnd;
            }

            public void setDicEnd(String dicEnd) {
                this.dicEnd = dicEnd;
            }

            public int getDicStatus() {
                return dicStatus;
            }

            public void setDicStatus(int dicStatus) {
                this.dicStatus = dicStatus;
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

            public int getDicFlag() {
                return dicFlag;
            }

            public void setDicFlag(int dicFlag) {
                this.dicFlag = dicFlag;
            }

            public int getOrderPx() {
                return orderPx;
            }

            public void setOrderPx(int orderPx) {
                this.orderPx = orderPx;
            }

        }

        /**
         * Element class for "_h_9", the last of the single-digit _h_ group. Like its siblings, it
         * has no constructor of its own, so new H9Bean() yields zeros and nulls until the setters
         * run.
         */
        public static class H9Bean {
            @SerializedName("id")
            private int id;
            @SerializedName("dic_name")
            private String dicName;
            @SerializedName("dic_start")
            private String dicStart;
            @SerializedName("dic_end")
            private String dicEnd;
            @SerializedName("dic_status")
            private int dicStatus;
            /**
             * Raw text of create_date, or null.
             */
            @SerializedName("create_date")
            private String createDate;
            @SerializedName("create_user")
            private String createUser;
            @SerializedName("dic_flag")
            private int dicFlag;
            @SerializedName("order_px")
            private int orderPx;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getDicName() {
                return dicName;
            }

            public void setDicName(String dicName) {
                this.dicName = dicName;
            }

            public String getDicStart() {
                return dicStart;
            }

            public void setDicStart(String dicStart) {
                this.dicStart = dicStart;
            }

            public String getDicEnd() {
                return dicEnd;
            }

            public void setDicEnd(String dicEnd) {
                this.dicEnd = dicEnd;
            }

            public int getDicStatus() {
                return dicStatus;
            }

            public void setDicStatus(int dicStatus) {
                this.dicStatus = dicStatus;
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

            public int getDicFlag() {
                return dicFlag;
            }

            public void setDicFlag(int dicFlag) {
                this.dicFlag = dicFlag;
            }

            public int getOrderPx() {
                return orderPx;
            }

            public void setOrderPx(int orderPx) {
                this.orderPx = orderPx;
            }

        }

        /**
         * Element class for "_l_1" and the last nested class in QueryBean. It is shaped like
         * L2Bean through L6Bean and, like them, is filled only from the keys named in its
         * annotations.
         */
        public static class L1Bean {
            @SerializedName("id")
            private int id;
            @SerializedName("dic_name")
            private String dicName;
            @SerializedName("dic_start")
            private String dicStart;
            @SerializedName("dic_end")
            private String dicEnd;
            @SerializedName("dic_status")
            private int dicStatus;
            @SerializedName("create_date")
            private String createDate;
            @SerializedName("create_user")
            private String createUser;
            @SerializedName("dic_flag")
            private int dicFlag;
            /**
             * Stored as received; two elements may share a value, and nothing here breaks such
             * ties.
             */
            @SerializedName("order_px")
            private int orderPx;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getDicName() {
                return dicName;
            }

            public void setDicName(String dicName) {
                this.dicName = dicName;
            }

            public String getDicStart() {
                return dicStart;
            }

            public void setDicStart(String dicStart) {
                this.dicStart = dicStart;
            }

            public String getDicEnd() {
                return dicEnd;
            }

            public void setDicEnd(String dicEnd) {
                this.dicEnd = dicEnd;
            }

            public int getDicStatus() {
                return dicStatus;
            }

            public void setDicStatus(int dicStatus) {
                this.dicStatus = dicStatus;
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

            public int getDicFlag() {
                return dicFlag;
            }

            public void setDicFlag(int dicFlag) {
                this.dicFlag = dicFlag;
            }

            public int getOrderPx() {
                return orderPx;
            }

            public void setOrderPx(int orderPx) {
                this.orderPx = orderPx;
            }

        }
    }
}
