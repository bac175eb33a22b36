/*
 * Holds a parsed reply to a rental-listing detail request as plain objects that Gson fills. The
 * top level carries a status code, a message, a return time, a QueryBean for the listing and a
 * DataBean for preset messages. QueryBean nests one VillageBean and a list of RoomImgsBean, and
 * DataBean nests a list of PresetMessagesBean, so the classes mirror the JSON tree. Gson writes
 * each private field by reflection, matching JSON keys through the @SerializedName strings, so the
 * setters only matter when code builds or changes an object by hand. No method computes anything:
 * every getter returns its field exactly as Gson or a setter left it.
 */
package com.daldavia.secondary.bean.res;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson creates this through the implicit no-argument constructor and then writes fields, so a key
 * missing from the JSON keeps its Java default. That default is 0 for result and null for msg,
 * query, returnTime and data. Callers therefore need to null-check query and data before reading
 * anything inside them.
 */
public class RentalDetailsRes {

    /**
     * The annotation string, not the Java field name, decides which JSON key is read. Renaming the
     * field changes nothing on the wire, but editing the string silently stops the value from
     * being filled. Because result is a primitive int, an absent key and an explicit 0 read back
     * the same. Gson also accepts a quoted number such as "1" as 1, while non-numeric text makes
     * parsing throw.
     */
    @SerializedName("result")
    private int result;
    @SerializedName("msg")
    private String msg;
    @SerializedName("query")
    private QueryBean query;
    /**
     * Kept as raw text. Nothing in these classes parses it into a time type, so whatever format
     * arrives passes through unchanged.
     */
    @SerializedName("returnTime")
    private String returnTime;
    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Stores the given reference without copying it, so the caller and this object share one
     * DataBean and later changes through either are visible to both.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Returns 0 both when the reply carried result 0 and when it had no result key at all, so this
     * value alone cannot tell the two apart.
     */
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
     * Declared static so Gson can construct it without an enclosing RentalDetailsRes. A non-static
     * inner class would need an outer instance that Gson cannot supply by itself. The field types
     * follow the JSON as sent, so several numeric-looking values such as floors, coordinates and
     * view counts arrive as strings rather than numbers.
     */
    public static class QueryBean {

        /**
         * This id belongs to the listing. VillageBean, RoomImgsBean and PresetMessagesBean each
         * read their own "id" key, and nothing here relates those values to one another.
         */
        @SerializedName("id")
        private int id;
        /**
         * Declared String, so a JSON number here is kept as its text, e.g. 120 becomes "120". A
         * caller that needs a number must parse it and handle a failure.
         */
        @SerializedName("display_see_num")
        private String displaySeeNum;
        @SerializedName("share_url")
        private String shareUrl;
        @SerializedName("lease_time_type")
        private String leaseTimeType;
        /**
         * Current floor and total floors are both strings, so they must be parsed before they are
         * compared. Compared as text, "9" sorts after "12".
         */
        @SerializedName("room_floor")
        private String roomFloor;
        @SerializedName("room_sum_floor")
        private String roomSumFloor;
        @SerializedName("room_elevator")
        private String roomElevator;
        @SerializedName("lease_see_type_name")
        private String leaseSeeTypeName;
        @SerializedName("room_live_type_name")
        private String roomLiveTypeName;
        @SerializedName("room_tag")
        private String roomTag;
        @SerializedName("member_id")
        private int memberId;
        @SerializedName("member_photo")
        private String memberPhoto;
        @SerializedName("member_tel")
        private String memberTel;
        /**
         * Status and flag codes stay raw ints with no mapping in this class. An absent key reads
         * as 0, the same as a real code of 0.
         */
        @SerializedName("room_status")
        private int roomStatus;
        @SerializedName("room_flag")
        private int roomFlag;
        @SerializedName("room_status_remark")
        private String roomStatusRemark;
        @SerializedName("room_grounding_status")
        private int roomGroundingStatus;
        @SerializedName("room_room")
        private int roomRoom;
        @SerializedName("room_hall")
        private int roomHall;
        @SerializedName("room_toilet")
        private int roomToilet;
        @SerializedName("room_balcony")
        private int roomBalcony;
        @SerializedName("village_id")
        private int villageId;
        /**
         * The same JSON key also appears inside VillageBean. The two fields are filled separately
         * from their own objects, and nothing here keeps them equal.
         */
        @SerializedName("area_city_id")
        private int areaCityId;
        @SerializedName("area_city_name")
        private String areaCityName;
        /**
         * Each dictionary entry arrives as an id plus a display name. The two are stored
         * independently and nothing checks that they match.
         */
        @SerializedName("room_dictionary_renovation_id")
        private int roomDictionaryRenovationId;
        @SerializedName("room_dictionary_renovation_name")
        private String roomDictionaryRenovationName;
        @SerializedName("room_dictionary_orientation_id")
        private int roomDictionaryOrientationId;
        @SerializedName("room_dictionary_orientation_name")
        private String roomDictionaryOrientationName;
        @SerializedName("room_pay_type")
        private String roomPayType;
        /**
         * Timestamps and user references in this group are plain strings with no parsing or
         * validation.
         */
        @SerializedName("create_date")
        private String createDate;
        @SerializedName("update_user")
        private String updateUser;
        /**
         * Declared double, so a JSON integer such as 1500 reads back as 1500.0, and a quoted
         * "1500" is accepted too. Display code that wants no trailing .0 must format it.
         */
        @SerializedName("room_price")
        private double roomPrice;
        @SerializedName("room_img")
        private String roomImg;
        /**
         * A second price field, read the same way as roomPrice. It is never derived from roomPrice
         * or checked against it.
         */
        @SerializedName("room_m_price")
        private double roomMPrice;
        @SerializedName("room_type")
        private int roomType;
        @SerializedName("room_title")
        private String roomTitle;
        @SerializedName("room_contacts")
        private String roomContacts;
        /**
         * A double like the prices, so a whole number from JSON reads back with a fractional part,
         * e.g. 80 as 80.0.
         */
        @SerializedName("room_acreage")
        private double roomAcreage;
        @SerializedName("room_lease_type")
        private int roomLeaseType;
        /**
         * The work and rest start and end values are four independent strings. No ordering between
         * start and end is enforced.
         */
        @SerializedName("room_work_start_date")
        private String roomWorkStartDate;
        @SerializedName("room_work_end_date")
        private String roomWorkEndDate;
        @SerializedName("room_rest_start_date")
        private String roomRestStartDate;
        @SerializedName("room_rest_end_date")
        private String roomRestEndDate;
        /**
         * Held as one string rather than a list, so any splitting into separate facilities is left
         * to the caller.
         */
        @SerializedName("room_facilities")
        private String roomFacilities;
        @SerializedName("room_des")
        private String roomDes;
        /**
         * Counters read as ints. A value that does not fit an int, or a fractional JSON number
         * such as 2.5, makes Gson fail the whole parse rather than truncate.
         */
        @SerializedName("room_collect")
        private int roomCollect;
        @SerializedName("room_watch_number")
        private int roomWatchNumber;
        @SerializedName("room_contacts_status")
        private int roomContactsStatus;
        @SerializedName("room_contacts_tel")
        private String roomContactsTel;
        /**
         * Null when the reply has no village object or sends null. Otherwise Gson builds a
         * VillageBean from the nested JSON object.
         */
        @SerializedName("village")
        private VillageBean village;
        /**
         * Gson fills a List field with an ArrayList of RoomImgsBean. An absent key leaves null
         * while an empty JSON array gives an empty list, so callers should handle both cases.
         */
        @SerializedName("room_imgs")
        private List<RoomImgsBean> roomImgs;
        @SerializedName("room_ask")
        private String roomAsk;
        /**
         * The Java name differs from the JSON key advs, and only the annotation binds them. Gson
         * takes the element type from the field's generic declaration.
         */
        @SerializedName("advs")
        private List<AdvsBean> advsBeans;

        /**
         * Returns the stored list itself, so changes a caller makes to it are seen by every later
         * read.
         */
        public List<AdvsBean> getAdvsBeans() {
            return advsBeans;
        }

        /**
         * Keeps the caller's list reference rather than a copy.
         */
        public void setAdvsBeans(List<AdvsBean> advsBeans) {
            this.advsBeans = advsBeans;
        }

        public String getDisplaySeeNum() {
            return displaySeeNum;
        }

        public void setDisplaySeeNum(String displaySeeNum) {
            this.displaySeeNum = displaySeeNum;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }

        public String getRoomAsk() {
            return roomAsk;
        }

        public void setRoomAsk(String roomAsk) {
            this.roomAsk = roomAsk;
        }

        public String getMemberPhoto() {
            return memberPhoto;
        }

        public void setMemberPhoto(String memberPhoto) {
            this.memberPhoto = memberPhoto;
        }

        public String getLeaseTimeType() {
            return leaseTimeType;
        }

        public void setLeaseTimeType(String leaseTimeType) {
            this.leaseTimeType = leaseTimeType;
        }

        public String getRoomFloor() {
            return roomFloor;
        }

        public void setRoomFloor(String roomFloor) {
            this.roomFloor = roomFloor;
        }

        public String getRoomSumFloor() {
            return roomSumFloor;
        }

        public void setRoomSumFloor(String roomSumFloor) {
            this.roomSumFloor = roomSumFloor;
        }

        public String getRoomElevator() {
            return roomElevator;
        }

        public void setRoomElevator(String roomElevator) {
            this.roomElevator = roomElevator;
        }

        public String getLeaseSeeTypeName() {
            return leaseSeeTypeName;
        }

        public void setLeaseSeeTypeName(String leaseSeeTypeName) {
            this.leaseSeeTypeName = leaseSeeTypeName;
        }

        public String getRoomLiveTypeName() {
            return roomLiveTypeName;
        }

        public void setRoomLiveTypeName(String roomLiveTypeName) {
            this.roomLiveTypeName = roomLiveTypeName;
        }

        public String getRoomTag() {
            return roomTag;
        }

        public void setRoomTag(String roomTag) {
            this.roomTag = roomTag;
        }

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

        public String getRoomStatusRemark() {
            return roomStatusRemark;
        }

        public void setRoomStatusRemark(String roomStatusRemark) {
            this.roomStatusRemark = roomStatusRemark;
        }

        public int getRoomGroundingStatus() {
            return roomGroundingStatus;
        }

        public void setRoomGroundingStatus(int roomGroundingStatus) {
            this.roomGroundingStatus = roomGroundingStatus;
        }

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

        public String getAreaCityName() {
            return areaCityName;
        }

        public void setAreaCityName(String areaCityName) {
            this.areaCityName = areaCityName;
        }

        public int getRoomDictionaryRenovationId() {
            return roomDictionaryRenovationId;
        }

        public void setRoomDictionaryRenovationId(int roomDictionaryRenovationId) {
            this.roomDictionaryRenovationId = roomDictionaryRenovationId;
        }

        public String getRoomDictionaryRenovationName() {
            return roomDictionaryRenovationName;
        }

        public void setRoomDictionaryRenovationName(String roomDictionaryRenovationName) {
            this.roomDictionaryRenovationName = roomDictionaryRenovationName;
        }

        public int getRoomDictionaryOrientationId() {
            return roomDictionaryOrientationId;
        }

        public void setRoomDictionaryOrientationId(int roomDictionaryOrientationId) {
            this.roomDictionaryOrientationId = roomDictionaryOrientationId;
        }

        public String getRoomDictionaryOrientationName() {
            return roomDictionaryOrientationName;
        }

        public void setRoomDictionaryOrientationName(String roomDictionaryOrientationName) {
            this.roomDictionaryOrientationName = roomDictionaryOrientationName;
        }

        public String getRoomPayType() {
            return roomPayType;
        }

        public void setRoomPayType(String roomPayType) {
            this.roomPayType = roomPayType;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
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

        public int getRoomLeaseType() {
            return roomLeaseType;
        }

        public void setRoomLeaseType(int roomLeaseType) {
            this.roomLeaseType = roomLeaseType;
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

        public String getRoomFacilities() {
            return roomFacilities;
        }

        public void setRoomFacilities(String roomFacilities) {
            this.roomFacilities = roomFacilities;
        }

        public String getRoomDes() {
            return roomDes;
        }

        public void setRoomDes(String roomDes) {
            this.roomDes = roomDes;
        }

        public int getRoomCollect() {
            return roomCollect;
        }

        public void setRoomCollect(int roomCollect) {
            this.roomCollect = roomCollect;
        }

        public int getRoomWatchNumber() {
            return roomWatchNumber;
        }

        public void setRoomWatchNumber(int roomWatchNumber) {
            this.roomWatchNumber = roomWatchNumber;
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

        public VillageBean getVillage() {
            return village;
        }

        public void setVillage(VillageBean village) {
            this.village = village;
        }

        /**
         * Returns the live list, so callers that only read it should not modify it.
         */
        public List<RoomImgsBean> getRoomImgs() {
            return roomImgs;
        }

        public void setRoomImgs(List<RoomImgsBean> roomImgs) {
            this.roomImgs = roomImgs;
        }

        /**
         * Static nested like its siblings, so Gson can construct it on its own. Its fields again
         * follow the JSON's own types: some prices and counts are numbers and others are strings.
         */
        public static class VillageBean {

            @SerializedName("id")
            private int id;
            @SerializedName("village_name")
            private String villageName;
            @SerializedName("area_province_id")
            private int areaProvinceId;
            @SerializedName("area_city_id")
            private int areaCityId;
            @SerializedName("area_district")
            private int areaDistrict;
            @SerializedName("area_street")
            private int areaStreet;
            @SerializedName("village_img")
            private String villageImg;
            /**
             * villagePrice is a double while villagePropertyPrice is a String, so the second must
             * be parsed before the two can be compared or combined.
             */
            @SerializedName("village_price")
            private double villagePrice;
            @SerializedName("village_property_price")
            private String villagePropertyPrice;
            /**
             * Coordinates are strings. A JSON number is accepted and kept as its text, e.g. 116.40
             * stays "116.40", so map code must call Double.parseDouble and cope with null or
             * malformed values.
             */
            @SerializedName("village_longitude")
            private String villageLongitude;
            @SerializedName("village_latitude")
            private String villageLatitude;
            /**
             * Building and house counts are ints that default to 0 when missing.
             */
            @SerializedName("village_building_count")
            private int villageBuildingCount;
            @SerializedName("village_houses_count")
            private int villageHousesCount;
            @SerializedName("village_property")
            private String villageProperty;
            @SerializedName("village_developer")
            private String villageDeveloper;
            /**
             * The year is text, so no numeric range is enforced here.
             */
            @SerializedName("village_building_year")
            private String villageBuildingYear;
            @SerializedName("village_status")
            private int villageStatus;
            /**
             * Both metro ids are ints, and 0 is what a missing key produces, so a 0 may mean
             * either a real id or no data.
             */
            @SerializedName("house_metro_parent_id")
            private int houseMetroParentId;
            @SerializedName("house_metro_line_id")
            private int houseMetroLineId;
            @SerializedName("village_des")
            private String villageDes;
            /**
             * The heating, electric, water and parking fields are free text, copied as received
             * with no mapping to fixed values.
             */
            @SerializedName("village_heating_type")
            private String villageHeatingType;
            @SerializedName("village_electric_type")
            private String villageElectricType;
            @SerializedName("village_water_type")
            private String villageWaterType;
            @SerializedName("village_park_count")
            private String villageParkCount;
            /**
             * An int like the other counts. A quoted numeric string is accepted, but any other
             * text fails the parse.
             */
            @SerializedName("sale_count")
            private int saleCount;

            public String getVillageHeatingType() {
                return villageHeatingType;
            }

            public void setVillageHeatingType(String villageHeatingType) {
                this.villageHeatingType = villageHeatingType;
            }

            public String getVillageElectricType() {
                return villageElectricType;
            }

            public void setVillageElectricType(String villageElectricType) {
                this.villageElectricType = villageElectricType;
            }

            public String getVillageWaterType() {
                return villageWaterType;
            }

            public void setVillageWaterType(String villageWaterType) {
                this.villageWaterType = villageWaterType;
            }

            public String getVillageParkCount() {
                return villageParkCount;
            }

            public void setVillageParkCount(String villageParkCount) {
                this.villageParkCount = villageParkCount;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getVillageName() {
                return villageName;
            }

            public void setVillageName(String villageName) {
                this.villageName = villageName;
            }

            public int getAreaProvinceId() {
                return areaProvinceId;
            }

            public void setAreaProvinceId(int areaProvinceId) {
                this.areaProvinceId = areaProvinceId;
            }

            public int getAreaCityId() {
                return areaCityId;
            }

            public void setAreaCityId(int areaCityId) {
                this.areaCityId = areaCityId;
            }

            public int getAreaDistrict() {
                return areaDistrict;
            }

            public void setAreaDistrict(int areaDistrict) {
                this.areaDistrict = areaDistrict;
            }

            public int getAreaStreet() {
                return areaStreet;
            }

            public void setAreaStreet(int areaStreet) {
                this.areaStreet = areaStreet;
            }

            public String getVillageImg() {
                return villageImg;
            }

            public void setVillageImg(String villageImg) {
                this.villageImg = villageImg;
            }

            public double getVillagePrice() {
                return villagePrice;
            }

            public void setVillagePrice(double villagePrice) {
                this.villagePrice = villagePrice;
            }

            public String getVillagePropertyPrice() {
                return villagePropertyPrice;
            }

            public void setVillagePropertyPrice(String villagePropertyPrice) {
                this.villagePropertyPrice = villagePropertyPrice;
            }

            public String getVillageLongitude() {
                return villageLongitude;
            }

            public void setVillageLongitude(String villageLongitude) {
                this.villageLongitude = villageLongitude;
            }

            public String getVillageLatitude() {
                return villageLatitude;
            }

            public void setVillageLatitude(String villageLatitude) {
                this.villageLatitude = villageLatitude;
            }

            public int getVillageBuildingCount() {
                return villageBuildingCount;
            }

            public void setVillageBuildingCount(int villageBuildingCount) {
                this.villageBuildingCount = villageBuildingCount;
            }

            public int getVillageHousesCount() {
                return villageHousesCount;
            }

            public void setVillageHousesCount(int villageHousesCount) {
                this.villageHousesCount = villageHousesCount;
            }

            public String getVillageProperty() {
                return villageProperty;
            }

            public void setVillageProperty(String villageProperty) {
                this.villageProperty = villageProperty;
            }

            public String getVillageDeveloper() {
                return villageDeveloper;
            }

            public void setVillageDeveloper(String villageDeveloper) {
                this.villageDeveloper = villageDeveloper;
            }

            public String getVillageBuildingYear() {
                return villageBuildingYear;
            }

            public void setVillageBuildingYear(String villageBuildingYear) {
                this.villageBuildingYear = villageBuildingYear;
            }

            public int getVillageStatus() {
                return villageStatus;
            }

            public void setVillageStatus(int villageStatus) {
                this.villageStatus = villageStatus;
            }

            public int getHouseMetroParentId() {
                return houseMetroParentId;
            }

            public void setHouseMetroParentId(int houseMetroParentId) {
                this.houseMetroParentId = houseMetroParentId;
            }

            public int getHouseMetroLineId() {
                return houseMetroLineId;
            }

            public void setHouseMetroLineId(int houseMetroLineId) {
                this.houseMetroLineId = houseMetroLineId;
            }

            public String getVillageDes() {
                return villageDes;
            }

            public void setVillageDes(String villageDes) {
                this.villageDes = villageDes;
            }

            public int getSaleCount() {
                return saleCount;
            }

            public void setSaleCount(int saleCount) {
                this.saleCount = saleCount;
            }
        }

        /**
         * One element of the room_imgs array. filePath holds the location text as sent, and
         * nothing here adds a host or prefix.
         */
        public static class RoomImgsBean {

            @SerializedName("id")
            private int id;
            @SerializedName("file_path")
            private String filePath;
            /**
             * Typed Object, so Gson chooses the Java type from the JSON value. A string gives
             * String, any number gives Double (e.g. 3 becomes 3.0), true gives Boolean, an object
             * gives a map, an array gives a list, and null stays null. Callers must check the
             * runtime type before casting.
             */
            @SerializedName("file_name")
            private Object fileName;
            /**
             * Type and flag codes are raw ints with no mapping here. A missing key reads as 0.
             */
            @SerializedName("file_type")
            private int fileType;
            @SerializedName("file_flag")
            private int fileFlag;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getFilePath() {
                return filePath;
            }

            public void setFilePath(String filePath) {
                this.filePath = filePath;
            }

            /**
             * Returns whatever runtime type Gson produced for file_name, so a cast to String can
             * fail when the server sends a number or an object.
             */
            public Object getFileName() {
                return fileName;
            }

            public void setFileName(Object fileName) {
                this.fileName = fileName;
            }

            public int getFileType() {
                return fileType;
            }

            public void setFileType(int fileType) {
                this.fileType = fileType;
            }

            public int getFileFlag() {
                return fileFlag;
            }

            public void setFileFlag(int fileFlag) {
                this.fileFlag = fileFlag;
            }
        }
    }

    /**
     * Wraps only the preset message list. With no data key the top-level data is null, and with
     * data present but no preset_messages key this list is null.
     */
    public static class DataBean {
        @SerializedName("preset_messages")
        private List<PresetMessagesBean> presetMessages;

        public List<PresetMessagesBean> getPresetMessages() {
            return presetMessages;
        }

        public void setPresetMessages(List<PresetMessagesBean> presetMessages) {
            this.presetMessages = presetMessages;
        }

        /**
         * One preset message record: a numeric type, the message text, numeric creator and updater
         * ids, and text timestamps.
         */
        public static class PresetMessagesBean {

            @SerializedName("id")
            private int id;
            @SerializedName("type")
            private int type;
            @SerializedName("message")
            private String message;
            /**
             * The creator and updater here are ints, while QueryBean keeps update_user as a
             * String. Code that moves a user reference between the two must convert it.
             */
            @SerializedName("createuser")
            private int createuser;
            /**
             * Dates stay as the strings sent. Sorting entries by creation requires parsing them
             * first unless the server's format happens to sort correctly as text.
             */
            @SerializedName("createdate")
            private String createdate;
            @SerializedName("updateuser")
            private int updateuser;
            @SerializedName("updatedate")
            private String updatedate;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            /**
             * Returns the text as sent. It is null when the entry had no message key or carried
             * JSON null.
             */
            public String getMessage() {
                return message;
            }

            public void setMessage(String message) {
                this.message = message;
            }

            public int getCreateuser() {
                return createuser;
            }

            public void setCreateuser(int createuser) {
                this.createuser = createuser;
            }

            public String getCreatedate() {
                return createdate;
            }

            public void setCreatedate(String createdate) {
                this.createdate = createdate;
            }

            public int getUpdateuser() {
                return updateuser;
            }

            public void setUpdateuser(int updateuser) {
                this.updateuser = updateuser;
            }

            public String getUpdatedate() {
                return updatedate;
            }

            public void setUpdatedate(String updatedate) {
                this.updatedate = updatedate;
            }
        }
    }
}
