/*
 * Holds the parsed form of a JSON reply listing housing records, filled by Gson, which sets each
 * field by reflection from the key named in its @SerializedName and never calls the getters or
 * setters. The top level carries a numeric result, a message, a return time and a query object.
 * The query object holds an employee number, a nested sql object and three lists; the two room
 * lists are declared with RoomBean, so every element of room_maintain_list and room_create_list
 * becomes a RoomBean. RoomCreateListBean repeats the RoomBean keys but reads id, room_room,
 * room_hall and room_type_id as int instead of String. No method here does more than read or write
 * one field, so any checking of values falls to the callers.
 */
package com.daldavia.secondary.bean.res;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Root object of the reply. A key absent from the JSON leaves its field at the Java default:
 * result stays 0, and msg, query and returnTime stay null. A chain such as
 * getQuery().getRoomMaintainList() therefore needs a null check at each step.
 */
public class HousingListRes {

    /**
     * Because result is a primitive int, Gson skips the assignment on a JSON null, so a null, an
     * absent key and a real 0 all read as 0 and can't be told apart. Gson also accepts a quoted
     * number here: "1" becomes 1. A non-numeric string such as "ok" makes the whole parse fail
     * with a JsonSyntaxException.
     */
    @SerializedName("result")
    private int result;
    /**
     * Kept as plain text exactly as sent; null when the key is absent or null.
     */
    @SerializedName("msg")
    private String msg;
    /**
     * The nested query object is parsed into QueryBean recursively by the same reflective rules,
     * so its own missing keys fall back to defaults in the same way.
     */
    @SerializedName("query")
    private QueryBean query;
    /**
     * returnTime stays raw text and no date parsing happens in this class, so whoever reads it
     * must check its format.
     */
    @SerializedName("returnTime")
    private String returnTime;

    public int getResult() {
        return result;
    }

    /**
     * Gson writes the field directly and does not call this setter, so a check added to any setter
     * in this file would not run on parsed data, only on values set by hand.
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
     * Returns the stored QueryBean itself, not a copy, so changes made through the returned object
     * show up in this reply.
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
     * Static, so Gson can construct it without an enclosing HousingListRes instance; the same
     * holds for the three classes nested inside it. It has no constructor of its own, so Gson uses
     * the implicit no-argument one and every field starts at its default before the JSON is
     * applied.
     */
    public static class QueryBean {

        /**
         * The nested sql object; null when the key is absent or set to null.
         */
        @SerializedName("sql")
        private SqlBean sql;
        /**
         * A primitive int like result: a missing key, a JSON null and an explicit 0 all give 0. A
         * fractional value such as 2.5 can't be stored in an int and makes the parse throw.
         */
        @SerializedName("employee")
        private int employee;
        /**
         * Gson takes the element type from this generic declaration, so every element of
         * room_maintain_list is built as a RoomBean; changing the type parameter changes how each
         * element is parsed. The list is null, not empty, when the key is absent, and a JSON null
         * element becomes a null entry in the list.
         */
        @SerializedName("room_maintain_list")
        private List<RoomBean> roomMaintainList;
        /**
         * Elements are also read as RoomBean, so they get RoomBean's field types, with String for
         * id, room_room, room_hall and room_type_id, not the int types declared in
         * RoomCreateListBean.
         */
        @SerializedName("room_create_list")
        private List<RoomBean> roomCreateList;
        /**
         * With an unbounded wildcard Gson has no element class to bind, so it fills the list with
         * its generic values: objects become string-keyed maps, arrays become lists and numbers
         * become Double by default. Code that reads this list must check and cast each element.
         */
        @SerializedName("room_status_list")
        private List<?> roomStatusList;

        public SqlBean getSql() {
            return sql;
        }

        public void setSql(SqlBean sql) {
            this.sql = sql;
        }

        public int getEmployee() {
            return employee;
        }

        public void setEmployee(int employee) {
            this.employee = employee;
        }

        /**
         * Returns the stored list reference itself, so adding or removing items through it edits
         * this bean's list; a null is returned when the key was absent.
         */
        public List<RoomBean> getRoomMaintainList() {
            return roomMaintainList;
        }

        /**
         * Replaces the reference outright; the previous list is not copied or merged.
         */
        public void setRoomMaintainList(List<RoomBean> roomMaintainList) {
            this.roomMaintainList = roomMaintainList;
        }

        public List<RoomBean> getRoomCreateList() {
            return roomCreateList;
        }

        public void setRoomCreateList(List<RoomBean> roomCreateList) {
            this.roomCreateList = roomCreateList;
        }

        /**
         * The returned elements are untyped; see the field for what Gson puts in them.
         */
        public List<?> getRoomStatusList() {
            return roomStatusList;
        }

        public void setRoomStatusList(List<?> roomStatusList) {
            this.roomStatusList = roomStatusList;
        }

        /**
         * Reads the sql object's four keys. Three start with m_ and one is Capacity with a capital
         * C; JSON keys match case-sensitively, so a lower-case capacity key would not bind and the
         * field would stay 0.
         */
        public static class SqlBean {

            /**
             * The key m_currentThread binds to currentThread; only the annotation string decides
             * the match, so renaming the Java field is safe while changing the annotation is not.
             */
            @SerializedName("m_currentThread")
            private int currentThread;
            @SerializedName("Capacity")
            private int capacity;
            @SerializedName("m_MaxCapacity")
            private int maxCapacity;
            /**
             * The one text field of SqlBean; null when absent.
             */
            @SerializedName("m_StringValue")
            private String stringValue;

            /**
             * The accessor names carry an M prefix that the fields lack. Gson binds by field and
             * annotation, so renaming these methods has no effect on parsing, though it does
             * change callers.
             */
            public int getMMaxCapacity() {
                return maxCapacity;
            }

            public void setMMaxCapacity(int maxCapacity) {
                this.maxCapacity = maxCapacity;
            }

            public int getCapacity() {
                return capacity;
            }

            public void setCapacity(int capacity) {
                this.capacity = capacity;
            }

            public String getMStringValue() {
                return stringValue;
            }

            public void setMStringValue(String stringValue) {
                this.stringValue = stringValue;
            }

            /**
             * Like the other int fields, returns 0 when m_currentThread was missing or null.
             */
            public int getMCurrentThread() {
                return currentThread;
            }

            public void setMCurrentThread(int currentThread) {
                this.currentThread = currentThread;
            }
        }

        /**
         * One room record, the element type of both room lists in QueryBean. Ids, counts, flags
         * and status codes are ints, prices and area are doubles, and dates, phone numbers, layout
         * text and several size values stay as strings. Every int or double field reads as 0 when
         * its key is absent or null, and every String field reads as null.
         */
        public static class RoomBean {

            /**
             * Stored as String, so Gson accepts both "12" and a bare 12 here: a JSON number is
             * kept as its text. Compare ids with equals, not ==, when matching records from the
             * two lists.
             */
            @SerializedName("id")
            private String id;
            /**
             * member_id is an int while member_tel is text, so a phone number keeps any leading
             * zero or plus sign that an int would drop.
             */
            @SerializedName("member_id")
            private int memberId;
            @SerializedName("member_tel")
            private String memberTel;
            /**
             * A numeric status code with no meaning defined in this class. Because 0 is also what
             * a missing key gives, a real status 0 can't be told apart from an absent one.
             */
            @SerializedName("room_status")
            private int roomStatus;
            @SerializedName("room_flag")
            private int roomFlag;
            @SerializedName("room_grounding_status")
            private int roomGroundingStatus;
            @SerializedName("room_contacts")
            private String roomContacts;
            /**
             * room_contacts_tel is a String; it sits beside three backup numbers
             * (room_contacts_tel_b1 to b3) declared further down, each of which may be null on its
             * own.
             */
            @SerializedName("room_contacts_tel")
            private String roomContactsTel;
            @SerializedName("room_contacts_status")
            private int roomContactsStatus;
            @SerializedName("tel_status")
            private int telStatus;
            /**
             * Kept as raw text; no time parsing happens here.
             */
            @SerializedName("tel_time")
            private String telTime;
            @SerializedName("create_date")
            private String createDate;
            @SerializedName("create_user")
            private String createUser;
            /**
             * maintain_user is text, unlike member_id, so no numeric conversion is applied to it.
             */
            @SerializedName("maintain_user")
            private String maintainUser;
            @SerializedName("sale_status")
            private int saleStatus;
            @SerializedName("village_id")
            private int villageId;
            @SerializedName("create_user_name")
            private String createUserName;
            @SerializedName("create_user_tel")
            private String createUserTel;
            @SerializedName("recommend_status")
            private int recommendStatus;
            @SerializedName("update_date")
            private String updateDate;
            @SerializedName("update_user")
            private String updateUser;
            /**
             * room_floor is an int but room_sum_floor below is a String, so comparing a floor with
             * the total needs a parse first: for 5 and "18", Integer.parseInt("18") gives 18 and 5
             * <= 18 holds. A non-numeric or null total makes parseInt throw.
             */
            @SerializedName("room_floor")
            private int roomFloor;
            @SerializedName("room_sum_floor")
            private String roomSumFloor;
            @SerializedName("urgent_status")
            private int urgentStatus;
            /**
             * An int flag; a quoted value such as "1" still parses to 1, while "yes" makes the
             * whole reply fail to parse.
             */
            @SerializedName("room_qianyue")
            private int roomQianyue;
            @SerializedName("room_fc_c")
            private String roomFcC;
            @SerializedName("room_fc_s")
            private String roomFcS;
            @SerializedName("room_img")
            private String roomImg;
            @SerializedName("room_house_num")
            private String roomHouseNum;
            @SerializedName("figure_status")
            private int figureStatus;
            /**
             * room_room and room_hall are Strings here while room_toilet, room_balcony and
             * room_kitchen are ints. A label built by concatenation mixes text and numbers, and an
             * absent room_room appears as the four letters null in the result.
             */
            @SerializedName("room_room")
            private String roomRoom;
            @SerializedName("room_hall")
            private String roomHall;
            /**
             * An int count: 1 and 1.0 both parse to 1, but 1.5 can't be held in an int and Gson
             * throws for the whole reply.
             */
            @SerializedName("room_toilet")
            private int roomToilet;
            @SerializedName("room_balcony")
            private int roomBalcony;
            @SerializedName("area_city_id")
            private int areaCityId;
            @SerializedName("room_dictionary_renovation_id")
            private int roomDictionaryRenovationId;
            @SerializedName("room_dictionary_orientation_id")
            private int roomDictionaryOrientationId;
            @SerializedName("room_years")
            private int roomYears;
            /**
             * Prices are doubles, so 120.5 keeps its fraction and a quoted "120.5" is parsed the
             * same way. Binary doubles can show tiny rounding errors in sums, so round or format
             * them before display or equality checks.
             */
            @SerializedName("room_price")
            private double roomPrice;
            @SerializedName("room_m_price")
            private double roomMPrice;
            @SerializedName("room_type")
            private int roomType;
            @SerializedName("room_title")
            private String roomTitle;
            /**
             * A double like the prices; absent or null gives 0.0, which is indistinguishable from
             * a real zero area.
             */
            @SerializedName("room_acreage")
            private double roomAcreage;
            /**
             * room_dong, room_danyuan and room_num are all strings, so values like 3 and "3A" are
             * both kept as text with no numeric check.
             */
            @SerializedName("room_dong")
            private String roomDong;
            @SerializedName("room_danyuan")
            private String roomDanyuan;
            @SerializedName("room_num")
            private String roomNum;
            @SerializedName("room_daikuan")
            private int roomDaikuan;
            /**
             * A dictionary id stored as int; the text behind the id is not held in this class.
             */
            @SerializedName("room_dictionary_floor_id")
            private int roomDictionaryFloorId;
            @SerializedName("house_village_layout_id")
            private int houseVillageLayoutId;
            @SerializedName("room_des")
            private String roomDes;
            @SerializedName("room_sf_p")
            private String roomSfP;
            @SerializedName("room_sf_b")
            private String roomSfB;
            @SerializedName("room_ht_s")
            private String roomHtS;
            @SerializedName("room_ht_c")
            private String roomHtC;
            @SerializedName("room_floor_remarks")
            private String roomFloorRemarks;
            /**
             * Another dictionary id kept as an int; missing gives 0.
             */
            @SerializedName("room_dictionary_fyyt_id")
            private int roomDictionaryFyytId;
            @SerializedName("room_property_right")
            private int roomPropertyRight;
            /**
             * The four work and rest dates are kept as raw strings; no ordering between start and
             * end is checked here.
             */
            @SerializedName("room_work_start_date")
            private String roomWorkStartDate;
            @SerializedName("room_work_end_date")
            private String roomWorkEndDate;
            @SerializedName("room_rest_start_date")
            private String roomRestStartDate;
            @SerializedName("room_rest_end_date")
            private String roomRestEndDate;
            @SerializedName("room_watch_number")
            private int roomWatchNumber;
            /**
             * An int flag; records are kept in the list whatever its value, since no filtering
             * happens in this class.
             */
            @SerializedName("delete_flag")
            private int deleteFlag;

            @SerializedName("room_contacts_tel_b1")
            private String roomContactsTelB1;
            @SerializedName("room_contacts_tel_b2")
            private String roomContactsTelB2;
            @SerializedName("room_contacts_tel_b3")
            private String roomContactsTelB3;
            /**
             * room_tag is a single String; any splitting into separate tags is up to the reader.
             */
            @SerializedName("room_tag")
            private String roomTag;

            /**
             * Returns the id as text, e.g. "12" whether the JSON held 12 or "12".
             */
            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getMemberTel() {
                return memberTel;
            }

            public void setMemberTel(String memberTel) {
                this.memberTel = memberTel;
            }

            public int getRoomStatus() {
                return roomStatus;
            }

            public void setRoomStatus(int roomStatus) {
                this.roomStatus = roomStatus;
            }

            public int getRoomFlag() {
                return roomFlag;
            }

            public void setRoomFlag(int roomFlag) {
                this.roomFlag = roomFlag;
            }

            public int getMemberId() {
                return memberId;
            }

            public void setMemberId(int memberId) {
                this.memberId = memberId;
            }

            public int getRoomGroundingStatus() {
                return roomGroundingStatus;
            }

            public void setRoomGroundingStatus(int roomGroundingStatus) {
                this.roomGroundingStatus = roomGroundingStatus;
            }

            public String getRoomRoom() {
                return roomRoom;
            }

            public void setRoomRoom(String roomRoom) {
                this.roomRoom = roomRoom;
            }

            public String getRoomHall() {
                return roomHall;
            }

            public void setRoomHall(String roomHall) {
                this.roomHall = roomHall;
            }

            public int getRoomToilet() {
                return roomToilet;
            }

            public void setRoomToilet(int roomToilet) {
                this.roomToilet = roomToilet;
            }

            public int getRoomBalcony() {
                return roomBalcony;
            }

            public void setRoomBalcony(int roomBalcony) {
                this.roomBalcony = roomBalcony;
            }

            public int getVillageId() {
                return villageId;
            }

            public void setVillageId(int villageId) {
                this.villageId = villageId;
            }

            public int getAreaCityId() {
                return areaCityId;
            }

            public void setAreaCityId(int areaCityId) {
                this.areaCityId = areaCityId;
            }

            public int getRoomDictionaryRenovationId() {
                return roomDictionaryRenovationId;
            }

            public void setRoomDictionaryRenovationId(int roomDictionaryRenovationId) {
                this.roomDictionaryRenovationId = roomDictionaryRenovationId;
            }

            public int getRoomDictionaryOrientationId() {
                return roomDictionaryOrientationId;
            }

            public void setRoomDictionaryOrientationId(int roomDictionaryOrientationId) {
                this.roomDictionaryOrientationId = roomDictionaryOrientationId;
            }

            public int getRoomYears() {
                return roomYears;
            }

            public void setRoomYears(int roomYears) {
                this.roomYears = roomYears;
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

            public String getUpdateDate() {
                return updateDate;
            }

            public void setUpdateDate(String updateDate) {
                this.updateDate = updateDate;
            }

            public String getUpdateUser() {
                return updateUser;
            }

            public void setUpdateUser(String updateUser) {
                this.updateUser = updateUser;
            }

            public double getRoomPrice() {
                return roomPrice;
            }

            public void setRoomPrice(double roomPrice) {
                this.roomPrice = roomPrice;
            }

            public String getRoomImg() {
                return roomImg;
            }

            public void setRoomImg(String roomImg) {
                this.roomImg = roomImg;
            }

            public double getRoomMPrice() {
                return roomMPrice;
            }

            public void setRoomMPrice(double roomMPrice) {
                this.roomMPrice = roomMPrice;
            }

            public int getRoomType() {
                return roomType;
            }

            public void setRoomType(int roomType) {
                this.roomType = roomType;
            }

            public String getRoomTitle() {
                return roomTitle;
            }

            public void setRoomTitle(String roomTitle) {
                this.roomTitle = roomTitle;
            }

            public String getRoomContacts() {
                return roomContacts;
            }

            public void setRoomContacts(String roomContacts) {
                this.roomContacts = roomContacts;
            }

            public double getRoomAcreage() {
                return roomAcreage;
            }

            public void setRoomAcreage(double roomAcreage) {
                this.roomAcreage = roomAcreage;
            }

            public String getRoomDong() {
                return roomDong;
            }

            public void setRoomDong(String roomDong) {
                this.roomDong = roomDong;
            }

            public String getRoomDanyuan() {
                return roomDanyuan;
            }

            public void setRoomDanyuan(String roomDanyuan) {
                this.roomDanyuan = roomDanyuan;
            }

            public int getRoomFloor() {
                return roomFloor;
            }

            public void setRoomFloor(int roomFloor) {
                this.roomFloor = roomFloor;
            }

            public String getRoomSumFloor() {
                return roomSumFloor;
            }

            public void setRoomSumFloor(String roomSumFloor) {
                this.roomSumFloor = roomSumFloor;
            }

            public String getRoomNum() {
                return roomNum;
            }

            public void setRoomNum(String roomNum) {
                this.roomNum = roomNum;
            }

            public int getRoomDaikuan() {
                return roomDaikuan;
            }

            public void setRoomDaikuan(int roomDaikuan) {
                this.roomDaikuan = roomDaikuan;
            }

            public int getHouseVillageLayoutId() {
                return houseVillageLayoutId;
            }

            public void setHouseVillageLayoutId(int houseVillageLayoutId) {
                this.houseVillageLayoutId = houseVillageLayoutId;
            }

            public String getRoomDes() {
                return roomDes;
            }

            public void setRoomDes(String roomDes) {
                this.roomDes = roomDes;
            }

            public int getRoomContactsStatus() {
                return roomContactsStatus;
            }

            public void setRoomContactsStatus(int roomContactsStatus) {
                this.roomContactsStatus = roomContactsStatus;
            }

            public String getRoomContactsTel() {
                return roomContactsTel;
            }

            public void setRoomContactsTel(String roomContactsTel) {
                this.roomContactsTel = roomContactsTel;
            }

            public String getRoomTag() {
                return roomTag;
            }

            public void setRoomTag(String roomTag) {
                this.roomTag = roomTag;
            }

            public int getRoomQianyue() {
                return roomQianyue;
            }

            public void setRoomQianyue(int roomQianyue) {
                this.roomQianyue = roomQianyue;
            }

            public String getRoomHouseNum() {
                return roomHouseNum;
            }

            public void setRoomHouseNum(String roomHouseNum) {
                this.roomHouseNum = roomHouseNum;
            }

            /**
             * Returns 0 when room_kitchen was absent or null, the same as an explicit 0.
             */
            public int getRoomKitchen() {
                return roomKitchen;
            }

            public void setRoomKitchen(int roomKitchen) {
                this.roomKitchen = roomKitchen;
            }

            /**
             * Declared among the accessors rather than with the other fields; Gson collects every
             * declared field whatever its position, so this one parses the same as those above.
             */
            @SerializedName("room_kitchen")
            private int roomKitchen;

            public String getRoomWorkStartDate() {
                return roomWorkStartDate;
            }

            public void setRoomWorkStartDate(String roomWorkStartDate) {
                this.roomWorkStartDate = roomWorkStartDate;
            }

            public String getRoomWorkEndDate() {
                return roomWorkEndDate;
            }

            public void setRoomWorkEndDate(String roomWorkEndDate) {
                this.roomWorkEndDate = roomWorkEndDate;
            }

            public String getRoomRestStartDate() {
                return roomRestStartDate;
            }

            public void setRoomRestStartDate(String roomRestStartDate) {
                this.roomRestStartDate = roomRestStartDate;
            }

            public String getRoomRestEndDate() {
                return roomRestEndDate;
            }

            public void setRoomRestEndDate(String roomRestEndDate) {
                this.roomRestEndDate = roomRestEndDate;
            }

            public int getDeleteFlag() {
                return deleteFlag;
            }

            public void setDeleteFlag(int deleteFlag) {
                this.deleteFlag = deleteFlag;
            }

            public int getRoomPropertyRight() {
                return roomPropertyRight;
            }

            public void setRoomPropertyRight(int roomPropertyRight) {
                this.roomPropertyRight = roomPropertyRight;
            }

            public int getRoomDictionaryFyytId() {
                return roomDictionaryFyytId;
            }

            public void setRoomDictionaryFyytId(int roomDictionaryFyytId) {
                this.roomDictionaryFyytId = roomDictionaryFyytId;
            }

            public String getRoomSfP() {
                return roomSfP;
            }

            public void setRoomSfP(String roomSfP) {
                this.roomSfP = roomSfP;
            }

            public String getRoomSfB() {
                return roomSfB;
            }

            public void setRoomSfB(String roomSfB) {
                this.roomSfB = roomSfB;
            }

            public String getRoomFcS() {
                return roomFcS;
            }

            public void setRoomFcS(String roomFcS) {
                this.roomFcS = roomFcS;
            }

            public String getRoomFcC() {
                return roomFcC;
            }

            public void setRoomFcC(String roomFcC) {
                this.roomFcC = roomFcC;
            }

            public String getRoomHtS() {
                return roomHtS;
            }

            public void setRoomHtS(String roomHtS) {
                this.roomHtS = roomHtS;
            }

            public String getRoomHtC() {
                return roomHtC;
            }

            public void setRoomHtC(String roomHtC) {
                this.roomHtC = roomHtC;
            }

            public int getRoomWatchNumber() {
                return roomWatchNumber;
            }

            public void setRoomWatchNumber(int roomWatchNumber) {
                this.roomWatchNumber = roomWatchNumber;
            }

            public int getRoomDictionaryFloorId() {
                return roomDictionaryFloorId;
            }

            public void setRoomDictionaryFloorId(int roomDictionaryFloorId) {
                this.roomDictionaryFloorId = roomDictionaryFloorId;
            }

            public String getRoomFloorRemarks() {
                return roomFloorRemarks;
            }

            public void setRoomFloorRemarks(String roomFloorRemarks) {
                this.roomFloorRemarks = roomFloorRemarks;
            }

            public String getMaintainUser() {
                return maintainUser;
            }

            public void setMaintainUser(String maintainUser) {
                this.maintainUser = maintainUser;
            }

            public int getSaleStatus() {
                return saleStatus;
            }

            public void setSaleStatus(int saleStatus) {
                this.saleStatus = saleStatus;
            }

            public int getFigureStatus() {
                return figureStatus;
            }

            public void setFigureStatus(int figureStatus) {
                this.figureStatus = figureStatus;
            }

            public int getRecommendStatus() {
                return recommendStatus;
            }

            public void setRecommendStatus(int recommendStatus) {
                this.recommendStatus = recommendStatus;
            }

            public int getTelStatus() {
                return telStatus;
            }

            public void setTelStatus(int telStatus) {
                this.telStatus = telStatus;
            }

            public String getTelTime() {
                return telTime;
            }

            public void setTelTime(String telTime) {
                this.telTime = telTime;
            }

            public int getUrgentStatus() {
                return urgentStatus;
            }

            public void setUrgentStatus(int urgentStatus) {
                this.urgentStatus = urgentStatus;
            }

            public String getCreateUserName() {
                return createUserName;
            }

            public void setCreateUserName(String createUserName) {
                this.createUserName = createUserName;
            }

            /**
             * Read as an int even though it pairs with room_grounding_status; a non-numeric string
             * under this key makes Gson throw JsonSyntaxException for the whole reply.
             */
            @SerializedName("room_grounding_status_zh")
            private int roomGroundingStatusZh;

            public int getRoomGroundingStatusZh() {
                return roomGroundingStatusZh;
            }

            public void setRoomGroundingStatusZh(int roomGroundingStatusZh) {
                this.roomGroundingStatusZh = roomGroundingStatusZh;
            }

            /**
             * A String here, so any JSON value under room_type_id, numeric or not, is kept as
             * text; RoomCreateListBean declares the same key as int.
             */
            @SerializedName("room_type_id")
            private String roomTypeId;

            public String getRoomTypeId() {
                return roomTypeId;
            }

            public void setRoomTypeId(String roomTypeId) {
                this.roomTypeId = roomTypeId;
            }

            public String getCreateUserTel() {
                return createUserTel;
            }

            public void setCreateUserTel(String createUserTel) {
                this.createUserTel = createUserTel;
            }

            /**
             * The three backup numbers are separate fields, each null on its own when its key is
             * missing.
             */
            public String getRoomContactsTelB1() {
                return roomContactsTelB1;
            }

            public void setRoomContactsTelB1(String roomContactsTelB1) {
                this.roomContactsTelB1 = roomContactsTelB1;
            }

            public String getRoomContactsTelB2() {
                return roomContactsTelB2;
            }

            public void setRoomContactsTelB2(String roomContactsTelB2) {
                this.roomContactsTelB2 = roomContactsTelB2;
            }

            public String getRoomContactsTelB3() {
                return roomContactsTelB3;
            }

            public void setRoomContactsTelB3(String roomContactsTelB3) {
                this.roomContactsTelB3 = roomContactsTelB3;
            }
        }

        /**
         * Carries the same JSON keys as RoomBean, but id, room_room, room_hall and room_type_id
         * are ints. Gson therefore needs a bare or quoted number for them: "2" parses to 2, while
         * "2A" throws JsonSyntaxException, where RoomBean would simply keep "2A" as text. Static
         * for the same reason as the other nested classes.
         */
        public static class RoomCreateListBean {

            /**
             * An int id, so 0 stands for both a missing key and an id of 0.
             */
            @SerializedName("id")
            private int id;
            @SerializedName("member_id")
            private int memberId;
            @SerializedName("member_tel")
            private String memberTel;
            @SerializedName("room_status")
            private int roomStatus;
            @SerializedName("room_flag")
            private int roomFlag;
            @SerializedName("room_grounding_status")
            private int roomGroundingStatus;
            @SerializedName("room_contacts")
            private String roomContacts;
            @SerializedName("room_contacts_tel")
            private String roomContactsTel;
            @SerializedName("room_contacts_status")
            private int roomContactsStatus;
            @SerializedName("tel_status")
            private int telStatus;
            @SerializedName("tel_time")
            private String telTime;
            @SerializedName("create_date")
            private String createDate;
            @SerializedName("create_user")
            private String createUser;
            @SerializedName("maintain_user")
            private String maintainUser;
            @SerializedName("sale_status")
            private int saleStatus;
            @SerializedName("village_id")
            private int villageId;
            @SerializedName("create_user_name")
            private String createUserName;
            @SerializedName("create_user_tel")
            private String createUserTel;
            @SerializedName("recommend_status")
            private int recommendStatus;
            @SerializedName("update_date")
            private String updateDate;
            @SerializedName("update_user")
            private String updateUser;
            @SerializedName("room_floor")
            private int roomFloor;
            @SerializedName("room_sum_floor")
            private String roomSumFloor;
            @SerializedName("urgent_status")
            private int urgentStatus;
            @SerializedName("room_qianyue")
            private int roomQianyue;
            @SerializedName("room_fc_c")
            private String roomFcC;
            @SerializedName("room_fc_s")
            private String roomFcS;
            @SerializedName("room_img")
            private String roomImg;
            @SerializedName("room_house_num")
            private String roomHouseNum;
            @SerializedName("figure_status")
            private int figureStatus;
            /**
             * room_room and room_hall are ints in this class, so counts can be added directly; for
             * 3 rooms and 2 halls, getRoomRoom() + getRoomHall() gives 5 with no parsing.
             */
            @SerializedName("room_room")
            private int roomRoom;
            @SerializedName("room_hall")
            private int roomHall;
            @SerializedName("room_toilet")
            private int roomToilet;
            @SerializedName("room_balcony")
            private int roomBalcony;
            @SerializedName("area_city_id")
            private int areaCityId;
            @SerializedName("room_dictionary_renovation_id")
            private int roomDictionaryRenovationId;
            @SerializedName("room_dictionary_orientation_id")
            private int roomDictionaryOrientationId;
            @SerializedName("room_years")
            private int roomYears;
            /**
             * Same double rules as in RoomBean: fractions kept, absent or null gives 0.0.
             */
            @SerializedName("room_price")
            private double roomPrice;
            @SerializedName("room_m_price")
            private double roomMPrice;
            @SerializedName("room_type")
            private int roomType;
            @SerializedName("room_title")
            private String roomTitle;
            @SerializedName("room_acreage")
            private double roomAcreage;
            @SerializedName("room_dong")
            private String roomDong;
            @SerializedName("room_danyuan")
            private String roomDanyuan;
            @SerializedName("room_num")
            private String roomNum;
            @SerializedName("room_daikuan")
            private int roomDaikuan;
            @SerializedName("room_dictionary_floor_id")
            private int roomDictionaryFloorId;
            @SerializedName("house_village_layout_id")
            private int houseVillageLayoutId;
            @SerializedName("room_des")
            private String roomDes;
            @SerializedName("room_sf_p")
            private String roomSfP;
            @SerializedName("room_sf_b")
            private String roomSfB;
            @SerializedName("room_ht_s")
            private String roomHtS;
            @SerializedName("room_ht_c")
            private String roomHtC;
            @SerializedName("room_floor_remarks")
            private String roomFloorRemarks;
            @SerializedName("room_dictionary_fyyt_id")
            private int roomDictionaryFyytId;
            @SerializedName("room_property_right")
            private int roomPropertyRight;
            @SerializedName("room_work_start_date")
            private String roomWorkStartDate;
            @SerializedName("room_work_end_date")
            private String roomWorkEndDate;
            @SerializedName("room_rest_start_date")
            private String roomRestStartDate;
            @SerializedName("room_rest_end_date")
            private String roomRestEndDate;
            @SerializedName("room_watch_number")
            private int roomWatchNumber;
            /**
             * Unlike RoomBean, this class lists every field, room_kitchen included, before its
             * accessors; the order has no effect on parsing.
             */
            @SerializedName("delete_flag")
            private int deleteFlag;
            @SerializedName("room_contacts_tel_b1")
            private String roomContactsTelB1;
            @SerializedName("room_contacts_tel_b2")
            private String roomContactsTelB2;
            @SerializedName("room_contacts_tel_b3")
            private String roomContactsTelB3;
            @SerializedName("room_tag")
            private String roomTag;
            @SerializedName("room_kitchen")
            private int roomKitchen;
            @SerializedName("room_grounding_status_zh")
            private int roomGroundingStatusZh;
            /**
             * An int here, unlike RoomBean's String, so a value such as 7 is stored as the number
             * 7 and compared with ==.
             */
            @SerializedName("room_type_id")
            private int roomTypeId;

            /**
             * Returns the int id; 0 when the key was missing or null.
             */
            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getMemberTel() {
                return memberTel;
            }

            public void setMemberTel(String memberTel) {
                this.memberTel = memberTel;
            }

            public int getRoomStatus() {
                return roomStatus;
            }

            public void setRoomStatus(int roomStatus) {
                this.roomStatus = roomStatus;
            }

            public int getRoomFlag() {
                return roomFlag;
            }

            public void setRoomFlag(int roomFlag) {
                this.roomFlag = roomFlag;
            }

            public int getMemberId() {
                return memberId;
            }

            public void setMemberId(int memberId) {
                this.memberId = memberId;
            }

            public int getRoomGroundingStatus() {
                return roomGroundingStatus;
            }

            public void setRoomGroundingStatus(int roomGroundingStatus) {
                this.roomGroundingStatus = roomGroundingStatus;
            }

            /**
             * Returns 0 both for a missing key and for a real count of zero.
             */
            public int getRoomRoom() {
                return roomRoom;
            }

            public void setRoomRoom(int roomRoom) {
                this.roomRoom = roomRoom;
            }

            public int getRoomHall() {
                return roomHall;
            }

            public void setRoomHall(int roomHall) {
                this.roomHall = roomHall;
            }

            public int getRoomToilet() {
                return roomToilet;
            }

            public void setRoomToilet(int roomToilet) {
                this.roomToilet = roomToilet;
            }

            public int getRoomBalcony() {
                return roomBalcony;
            }

            public void setRoomBalcony(int roomBalcony) {
                this.roomBalcony = roomBalcony;
            }

            public int getVillageId() {
                return villageId;
            }

            public void setVillageId(int villageId) {
                this.villageId = villageId;
            }

            public int getAreaCityId() {
                return areaCityId;
            }

            public void setAreaCityId(int areaCityId) {
                this.areaCityId = areaCityId;
            }

            public int getRoomDictionaryRenovationId() {
                return roomDictionaryRenovationId;
            }

            public void setRoomDictionaryRenovationId(int roomDictionaryRenovationId) {
                this.roomDictionaryRenovationId = roomDictionaryRenovationId;
            }

            public int getRoomDictionaryOrientationId() {
                return roomDictionaryOrientationId;
            }

            public void setRoomDictionaryOrientationId(int roomDictionaryOrientationId) {
                this.roomDictionaryOrientationId = roomDictionaryOrientationId;
            }

            public int getRoomYears() {
                return roomYears;
            }

            public void setRoomYears(int roomYears) {
                this.roomYears = roomYears;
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

            public String getUpdateDate() {
                return updateDate;
            }

            public void setUpdateDate(String updateDate) {
                this.updateDate = updateDate;
            }

            public String getUpdateUser() {
                return updateUser;
            }

            public void setUpdateUser(String updateUser) {
                this.updateUser = updateUser;
            }

            /**
             * Returns the double price as parsed; a quoted number arrives here already converted.
             */
            public double getRoomPrice() {
                return roomPrice;
            }

            public void setRoomPrice(double roomPrice) {
                this.roomPrice = roomPrice;
            }

            public String getRoomImg() {
                return roomImg;
            }

            public void setRoomImg(String roomImg) {
                this.roomImg = roomImg;
            }

            public double getRoomMPrice() {
                return roomMPrice;
            }

            public void setRoomMPrice(double roomMPrice) {
                this.roomMPrice = roomMPrice;
            }

            public int getRoomType() {
                return roomType;
            }

            public void setRoomType(int roomType) {
                this.roomType = roomType;
            }

            public String getRoomTitle() {
                return roomTitle;
            }

            public void setRoomTitle(String roomTitle) {
                this.roomTitle = roomTitle;
            }

            public String getRoomContacts() {
                return roomContacts;
            }

            public void setRoomContacts(String roomContacts) {
                this.roomContacts = roomContacts;
            }

            public double getRoomAcreage() {
                return roomAcreage;
            }

            public void setRoomAcreage(double roomAcreage) {
                this.roomAcreage = roomAcreage;
            }

            public String getRoomDong() {
                return roomDong;
            }

            public void setRoomDong(String roomDong) {
                this.roomDong = roomDong;
            }

            public String getRoomDanyuan() {
                return roomDanyuan;
            }

            public void setRoomDanyuan(String roomDanyuan) {
                this.roomDanyuan = roomDanyuan;
            }

            public int getRoomFloor() {
                return roomFloor;
            }

            public void setRoomFloor(int roomFloor) {
                this.roomFloor = roomFloor;
            }

            /**
             * Still a String in this class even though room_floor is an int; parse it before any
             * numeric comparison.
             */
            public String getRoomSumFloor() {
                return roomSumFloor;
            }

            public void setRoomSumFloor(String roomSumFloor) {
                this.roomSumFloor = roomSumFloor;
            }

            public String getRoomNum() {
                return roomNum;
            }

            public void setRoomNum(String roomNum) {
                this.roomNum = roomNum;
            }

            public int getRoomDaikuan() {
                return roomDaikuan;
            }

            public void setRoomDaikuan(int roomDaikuan) {
                this.roomDaikuan = roomDaikuan;
            }

            public int getHouseVillageLayoutId() {
                return houseVillageLayoutId;
            }

            public void setHouseVillageLayoutId(int houseVillageLayoutId) {
                this.houseVillageLayoutId = houseVillageLayoutId;
            }

            public String getRoomDes() {
                return roomDes;
            }

            public void setRoomDes(String roomDes) {
                this.roomDes = roomDes;
            }

            public int getRoomContactsStatus() {
                return roomContactsStatus;
            }

            public void setRoomContactsStatus(int roomContactsStatus) {
                this.roomContactsStatus = roomContactsStatus;
            }

            public String getRoomContactsTel() {
                return roomContactsTel;
            }

            public void setRoomContactsTel(String roomContactsTel) {
                this.roomContactsTel = roomContactsTel;
            }

            public String getRoomTag() {
                return roomTag;
            }

            public void setRoomTag(String roomTag) {
                this.roomTag = roomTag;
            }

            public int getRoomQianyue() {
                return roomQianyue;
            }

            public void setRoomQianyue(int roomQianyue) {
                this.roomQianyue = roomQianyue;
            }

            public String getRoomHouseNum() {
                return roomHouseNum;
            }

            public void setRoomHouseNum(String roomHouseNum) {
                this.roomHouseNum = roomHouseNum;
            }

            /**
             * Returns 0 when room_kitchen was absent or null.
             */
            public int getRoomKitchen() {
                return roomKitchen;
            }

            public void setRoomKitchen(int roomKitchen) {
                this.roomKitchen = roomKitchen;
            }

            public String getRoomWorkStartDate() {
                return roomWorkStartDate;
            }

            public void setRoomWorkStartDate(String roomWorkStartDate) {
                this.roomWorkStartDate = roomWorkStartDate;
            }

            public String getRoomWorkEndDate() {
                return roomWorkEndDate;
            }

            public void setRoomWorkEndDate(String roomWorkEndDate) {
                this.roomWorkEndDate = roomWorkEndDate;
            }

            public String getRoomRestStartDate() {
                return roomRestStartDate;
            }

            public void setRoomRestStartDate(String roomRestStartDate) {
                this.roomRestStartDate = roomRestStartDate;
            }

            public String getRoomRestEndDate() {
                return roomRestEndDate;
            }

            public void setRoomRestEndDate(String roomRestEndDate) {
                this.roomRestEndDate = roomRestEndDate;
            }

            /**
             * An int flag read as in RoomBean; nothing here acts on its value.
             */
            public int getDeleteFlag() {
                return deleteFlag;
            }

            public void setDeleteFlag(int deleteFlag) {
                this.deleteFlag = deleteFlag;
            }

            public int getRoomPropertyRight() {
                return roomPropertyRight;
            }

            public void setRoomPropertyRight(int roomPropertyRight) {
                this.roomPropertyRight = roomPropertyRight;
            }

            public int getRoomDictionaryFyytId() {
                return roomDictionaryFyytId;
            }

            public void setRoomDictionaryFyytId(int roomDictionaryFyytId) {
                this.roomDictionaryFyytId = roomDictionaryFyytId;
            }

            public String getRoomSfP() {
                return roomSfP;
            }

            public void setRoomSfP(String roomSfP) {
                this.roomSfP = roomSfP;
            }

            public String getRoomSfB() {
                return roomSfB;
            }

            public void setRoomSfB(String roomSfB) {
                this.roomSfB = roomSfB;
            }

            public String getRoomFcS() {
                return roomFcS;
            }

            public void setRoomFcS(String roomFcS) {
                this.roomFcS = roomFcS;
            }

            public String getRoomFcC() {
                return roomFcC;
            }

            public void setRoomFcC(String roomFcC) {
                this.roomFcC = roomFcC;
            }

            public String getRoomHtS() {
                return roomHtS;
            }

            public void setRoomHtS(String roomHtS) {
                this.roomHtS = roomHtS;
            }

            public String getRoomHtC() {
                return roomHtC;
            }

            public void setRoomHtC(String roomHtC) {
                this.roomHtC = roomHtC;
            }

            public int getRoomWatchNumber() {
                return roomWatchNumber;
            }

            public void setRoomWatchNumber(int roomWatchNumber) {
                this.roomWatchNumber = roomWatchNumber;
            }

            public int getRoomDictionaryFloorId() {
                return roomDictionaryFloorId;
            }

            public void setRoomDictionaryFloorId(int roomDictionaryFloorId) {
                this.roomDictionaryFloorId = roomDictionaryFloorId;
            }

            public String getRoomFloorRemarks() {
                return roomFloorRemarks;
            }

            public void setRoomFloorRemarks(String roomFloorRemarks) {
                this.roomFloorRemarks = roomFloorRemarks;
            }

            public String getMaintainUser() {
                return maintainUser;
            }

            public void setMaintainUser(String maintainUser) {
                this.maintainUser = maintainUser;
            }

            public int getSaleStatus() {
                return saleStatus;
            }

            public void setSaleStatus(int saleStatus) {
                this.saleStatus = saleStatus;
            }

            public int getFigureStatus() {
                return figureStatus;
            }

            public void setFigureStatus(int figureStatus) {
                this.figureStatus = figureStatus;
            }

            public int getRecommendStatus() {
                return recommendStatus;
            }

            public void setRecommendStatus(int recommendStatus) {
                this.recommendStatus = recommendStatus;
            }

            public int getTelStatus() {
                return telStatus;
            }

            public void setTelStatus(int telStatus) {
                this.telStatus = telStatus;
            }

            public String getTelTime() {
                return telTime;
            }

            public void setTelTime(String telTime) {
                this.telTime = telTime;
            }

            public int getUrgentStatus() {
                return urgentStatus;
            }

            public void setUrgentStatus(int urgentStatus) {
                this.urgentStatus = urgentStatus;
            }

            public String getCreateUserName() {
                return createUserName;
            }

            public void setCreateUserName(String createUserName) {
                this.createUserName = createUserName;
            }

            /**
             * An int, so a text value under room_grounding_status_zh fails the whole parse, as in
             * RoomBean.
             */
            public int getRoomGroundingStatusZh() {
                return roomGroundingStatusZh;
            }

            public void setRoomGroundingStatusZh(int roomGroundingStatusZh) {
                this.roomGroundingStatusZh = roomGroundingStatusZh;
            }

            /**
             * Returns the int type id; 0 when the key was absent or null.
             */
            public int getRoomTypeId() {
                return roomTypeId;
            }

            public void setRoomTypeId(int roomTypeId) {
                this.roomTypeId = roomTypeId;
            }

            public String getCreateUserTel() {
                return createUserTel;
            }

            public void setCreateUserTel(String createUserTel) {
                this.createUserTel = createUserTel;
            }

            /**
             * The backup numbers here mirror RoomBean's: separate Strings, each null when its key
             * is missing.
             */
            public String getRoomContactsTelB1() {
                return roomContactsTelB1;
            }

            public void setRoomContactsTelB1(String roomContactsTelB1) {
                this.roomContactsTelB1 = roomContactsTelB1;
            }

            public String getRoomContactsTelB2() {
                return roomContactsTelB2;
            }

            public void setRoomContactsTelB2(String roomContactsTelB2) {
                this.roomContactsTelB2 = roomContactsTelB2;
            }

            public String getRoomContactsTelB3() {
                return roomContactsTelB3;
            }

            /**
             * The last setter, like every other here, stores the reference as given without
             * copying or checking it.
             */
            public void setRoomContactsTelB3(String roomContactsTelB3) {
                this.roomContactsTelB3 = roomContactsTelB3;
            }
        }
    }
}
