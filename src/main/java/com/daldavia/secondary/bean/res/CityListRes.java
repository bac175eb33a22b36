/*
 * Holds the parsed reply of a city-list request as Gson reads it. A status code, a message and a
 * return time wrap one query object, and that object carries two lists of area records. The hot
 * list is flat and holds HotBean entries. The city list groups ListBean entries under CityBean
 * letter headings, so reaching one grouped area means going from query to city, then to a group's
 * list, then to an entry. Every JSON key is bound by @SerializedName, so a Java field can be
 * renamed freely, but each annotation string must match the server key exactly or that value stays
 * at its default.
 */
package com.daldavia.secondary.bean.res;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson fills this through reflection using the implicit no-argument constructor. Keys in the JSON
 * that match no annotation are ignored, and fields with no matching key keep Java defaults.
 */
public class CityListRes {
    /**
     * Defaults to 0 when the key is absent, because Gson leaves a primitive field with no matching
     * key untouched. A missing code therefore looks the same as a real 0.
     */
    @SerializedName("result")
    private int result;
    /**
     * Null when the key is absent or the JSON value is null.
     */
    @SerializedName("msg")
    private String msg;
    /**
     * Null when the server sends no query object, so callers must check it before calling getHot()
     * or getCity().
     */
    @SerializedName("query")
    private QueryBean query;
    /**
     * Kept as the raw server text; nothing here parses it into a date or time.
     */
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
     * Returns the same QueryBean instance Gson built rather than a copy, so changes made through
     * it change this response.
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
     * The accessors are written before the fields here. Gson binds by annotation key, not by
     * declaration order, so reordering members does not affect parsing.
     */
    public static class QueryBean {
        public List<HotBean> getHot() {
            return hot;
        }

        /**
         * Stores the list reference as given, with no copy. Passing null leaves getHot() returning
         * null.
         */
        public void setHot(List<HotBean> hot) {
            this.hot = hot;
        }

        public List<CityBean> getCity() {
            return city;
        }

        public void setCity(List<CityBean> city) {
            this.city = city;
        }

        /**
         * Null, not an empty list, when the key is missing. An empty JSON array gives an empty
         * list, so callers have to handle both cases.
         */
        @SerializedName("hot")
        private List<HotBean> hot;
        /**
         * Each element is one letter group. The list keeps the order the server sent, and nothing
         * here sorts it.
         */
        @SerializedName("city")
        private List<CityBean> city;

        /**
         * Reads the same seventeen keys as CityBean.ListBean but binds id as a String rather than
         * an int. Code that matches a hot entry against a grouped entry must convert one side
         * first: for example, the hot id "12" has to be compared with Integer.parseInt("12")
         * against the list id 12.
         */
        public static class HotBean {
            /**
             * Latitude and longitude are held as text. Turning them into numbers, for example with
             * Double.parseDouble, is left to callers and throws on null-free but non-numeric text
             * such as an empty string.
             */
            @SerializedName("area_latitude")
            private String areaLatitude;
            @SerializedName("area_longitude")
            private String areaLongitude;
            /**
             * Gson's String adapter also accepts a JSON number here, so a server value of 12
             * arrives as "12".
             */
            @SerializedName("id")
            private String id;
            @SerializedName("area_name")
            private String areaName;
            /**
             * Gson accepts either a JSON number or a numeric string for an int field, so both 3
             * and "3" give 3. Non-numeric text makes the whole response fail with
             * JsonSyntaxException.
             */
            @SerializedName("area_level")
            private int areaLevel;
            /**
             * Bound to the key spelled exactly "area_prient_id". The annotation has to keep that
             * spelling for the value to arrive.
             */
            @SerializedName("area_prient_id")
            private int areaPrientId;
            /**
             * Bound to the key spelled exactly "arae_status", with the same rule as the field
             * above.
             */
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
             * Defaults to 0 when absent, so every entry without this key ties at 0 if a list is
             * sorted by this value.
             */
            @SerializedName("area_order")
            private int areaOrder;
            @SerializedName("create_user")
            private String createUser;
            /**
             * Each of the three level ids defaults to 0 when its key is absent, so a missing id
             * cannot be told apart from a sent 0.
             */
            @SerializedName("level_one_id")
            private int levelOneId;
            @SerializedName("level_two_id")
            private int levelTwoId;
            @SerializedName("level_three_id")
            private int levelThreeId;

            /**
             * Each accessor here only reads or writes its field, with no checks or conversion. A
             * setter with null or any int simply stores it.
             */
            public String getAreaLatitude() {
                return areaLatitude;
            }

            public void setAreaLatitude(String areaLatitude) {
                this.areaLatitude = areaLatitude;
            }

            public String getAreaLongitude() {
                return areaLongitude;
            }

            public void setAreaLongitude(String areaLongitude) {
                this.areaLongitude = areaLongitude;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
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
         * One heading letter plus the areas listed under it. Nothing here checks that each entry's
         * areaInitial matches the group's letter.
         */
        public static class CityBean {
            /**
             * Held as the server's string, so it can have any length or be null.
             */
            @SerializedName("letter")
            private String letter;
            /**
             * Null when the key is missing. The entries keep the server's order.
             */
            @SerializedName("list")
            private List<ListBean> list;

            public String getLetter() {
                return letter;
            }

            public void setLetter(String letter) {
                this.letter = letter;
            }

            public List<ListBean> getList() {
                return list;
            }

            public void setList(List<ListBean> list) {
                this.list = list;
            }

            /**
             * Holds the same field set as HotBean except that id is an int, so the two classes
             * cannot share code that reads id without converting it.
             */
            public static class ListBean {
                @SerializedName("area_latitude")
                private String areaLatitude;
                @SerializedName("area_longitude")
                private String areaLongitude;
                /**
                 * A quoted numeric id such as "12" still parses to 12. A non-numeric string makes
                 * Gson throw JsonSyntaxException, and the whole CityListRes fails to parse.
                 */
                @SerializedName("id")
                private int id;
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
                @SerializedName("level_three_id")
                private int levelThreeId;

                /**
                 * The accessors start with longitude here and with latitude in HotBean. The order
                 * has no effect on Gson or on callers.
                 */
                public String getAreaLongitude() {
                    return areaLongitude;
                }

                public void setAreaLongitude(String areaLongitude) {
                    this.areaLongitude = areaLongitude;
                }

                public String getAreaLatitude() {
                    return areaLatitude;
                }

                public void setAreaLatitude(String areaLatitude) {
                    this.areaLatitude = areaLatitude;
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

                /**
                 * This is the last setter. Like the others, it stores the value with no range
                 * check, so negative or zero ids are accepted.
                 */
                public void setLevelThreeId(int levelThreeId) {
                    this.levelThreeId = levelThreeId;
                }
            }
        }
    }
}
