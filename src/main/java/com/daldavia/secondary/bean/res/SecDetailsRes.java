/*
 * Maps one JSON response onto plain Java objects that Gson fills by matching each @SerializedName
 * key to a field. The top level carries a numeric result, msg and returnTime texts, and two nested
 * objects. data holds a block of loan figures kept as text and a list of preset messages. query is
 * a wide record whose keys mostly start with room_; it nests a village object, a coordinate pair
 * and several lists of smaller records. Nothing here computes or validates, so values stay as
 * parsed until app code reads them. Two list element types also implement Parcelable, so they can
 * be written to and rebuilt from an Android Parcel.
 */
package com.daldavia.secondary.bean.res;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson creates this envelope through the implicit public no-argument constructor and then writes
 * each annotated field directly by reflection. The setters take no part in parsing, so changing
 * one does not change what is read. JSON keys with no matching annotated name are skipped.
 * Annotated keys missing from the JSON leave their field at its Java default.
 */
public class SecDetailsRes {

    /**
     * Stays null when the reply has no data key or sends it as JSON null, so reaching
     * getLoanCalculationBean or getPresetMessages through it needs a null check first.
     */
    @SerializedName("data")
    private DataBean data;
    /**
     * As a primitive, a missing result key reads as 0, so a reply that omits it cannot be told
     * apart from one that sends 0. Gson also accepts a quoted number here, turning "1" into 1. A
     * non-numeric string makes parsing fail with an exception instead.
     */
    @SerializedName("result")
    private int result;
    /**
     * Kept as text; a JSON number or boolean in this slot is turned into its string form by Gson,
     * so true becomes "true".
     */
    @SerializedName("msg")
    private String msg;
    /**
     * Null if the key is absent; when present, each of its primitive fields falls back to 0 on its
     * own for every key the server leaves out.
     */
    @SerializedName("query")
    private QueryBean query;
    /**
     * Not parsed into a date or a number; if the server sends a bare number such as 1500, the
     * field holds the text "1500".
     */
    @SerializedName("returnTime")
    private String returnTime;

    /**
     * Returns the same DataBean instance Gson built, not a copy, so changes made through it are
     * seen by every other holder of this response.
     */
    public DataBean getData() {
        return data;
    }

    /**
     * Gson does not call this while parsing. A value set here replaces the parsed one and is what
     * toJson writes back under the data key.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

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
     * Declared static, so instances need no enclosing SecDetailsRes and Gson can build them
     * through their implicit no-argument constructor.
     */
    public static class DataBean {

        /**
         * The Java name differs from the key: the value arrives under loan_calculation, and only
         * the annotation ties the two. Renaming the field keeps the mapping, but editing the
         * annotation string breaks it.
         */
        @SerializedName("loan_calculation")
        private LoanCalculationBean loanCalculationBean;
        /**
         * Gson builds a java.util.ArrayList for this List type. An empty JSON array gives an empty
         * list while a missing key gives null, so the two cases need separate handling.
         */
        @SerializedName("preset_messages")
        private List<PresetMessagesBean> presetMessages;

        /**
         * The getter name keeps the Bean suffix of the field, not the loan_calculation key.
         */
        public LoanCalculationBean getLoanCalculationBean() {
            return loanCalculationBean;
        }

        public void setLoanCalculationBean(LoanCalculationBean loanCalculationBean) {
            this.loanCalculationBean = loanCalculationBean;
        }

        /**
         * Hands out the stored list itself, so adding or removing elements through it changes this
         * bean's contents.
         */
        public List<PresetMessagesBean> getPresetMessages() {
            return presetMessages;
        }

        public void setPresetMessages(List<PresetMessagesBean> presetMessages) {
            this.presetMessages = presetMessages;
        }

        /**
         * All six amounts are Strings, so whatever text the server sends, including decimals or
         * extra characters, reaches the app untouched. Nothing here adds, rounds or converts them,
         * and a JSON number such as 3000.5 is kept as the text "3000.5".
         */
        public static class LoanCalculationBean {

            /**
             * desc is free text stored beside the amounts; no link between it and the figures is
             * enforced here.
             */
            @SerializedName("desc")
            private String desc;
            @SerializedName("deed_tax")
            private String deedTax;
            @SerializedName("individual_income_tax")
            private String individualIncomeTax;
            @SerializedName("down_payment")
            private String downPayment;
            @SerializedName("value_added_tax")
            private String valueAddedTax;
            @SerializedName("monthly_supply")
            private String monthlySupply;

            /**
             * The accessors follow a different order from the fields. Order matters to neither
             * Gson, which maps by key, nor callers, which read by name.
             */
            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public String getDownPayment() {
                return downPayment;
            }

            public void setDownPayment(String downPayment) {
                this.downPayment = downPayment;
            }

            public String getMonthlySupply() {
                return monthlySupply;
            }

            public void setMonthlySupply(String monthlySupply) {
                this.monthlySupply = monthlySupply;
            }

            public String getValueAddedTax() {
                return valueAddedTax;
            }

            public void setValueAddedTax(String valueAddedTax) {
                this.valueAddedTax = valueAddedTax;
            }

            public String getIndividualIncomeTax() {
                return individualIncomeTax;
            }

            public void setIndividualIncomeTax(String individualIncomeTax) {
                this.individualIncomeTax = individualIncomeTax;
            }

            public String getDeedTax() {
                return deedTax;
            }

            public void setDeedTax(String deedTax) {
                this.deedTax = deedTax;
            }
        }

        /**
         * Each element of the preset_messages array becomes one of these, and the list keeps the
         * order of the JSON array.
         */
        public static class PresetMessagesBean {

            /**
             * Numeric keys parse to int. A value above 2147483647, or one with a fractional part
             * such as 2.5, makes Gson throw rather than truncate.
             */
            @SerializedName("id")
            private int id;
            /**
             * The meaning of each type value is not defined in this class; it is stored as
             * received and reads 0 when the key is absent.
             */
            @SerializedName("type")
            private int type;
            @SerializedName("message")
            private String message;
            /**
             * The audit pairs mix types: createuser and updateuser are ints while createdate and
             * updatedate are Strings, so the dates keep the server's own text format.
             */
            @SerializedName("createuser")
            private int createuser;
            /**
             * Never parsed here, so no check is made that updatedate falls after createdate.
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

    /**
     * Declared static like the other nested beans. Most keys map to flat scalars, but village and
     * room_location nest single objects. room_imgs, state_list, room_agents, room_list,
     * room_input_users and advs nest arrays, each element parsed by its own class.
     */
    public static class QueryBean {

        /**
         * An int here, while records inside room_list carry their id as a String, so comparing the
         * two needs a conversion.
         */
        @SerializedName("id")
        private int id;
        /**
         * 目前是否可联系
         */
        @SerializedName("room_contacts_status")
        private int roomContactsStatus;
        /**
         * Status and flag codes are plain ints taken as sent. This class gives no names to their
         * values and reads 0 for any that are missing.
         */
        @SerializedName("room_status")
        private int roomStatus;
        @SerializedName("room_flag")
        private int roomFlag;
        /**
         * memberId, memberTel and memberPhoto arrive as separate keys; nothing ties them together
         * beyond sitting in the same record.
         */
        @SerializedName("member_id")
        private int memberId;
        /**
         * 是否上架
         */
        @SerializedName("room_grounding_status")
        private int roomGroundingStatus;
        @SerializedName("room_contacts")
        private String roomContacts;
        /**
         * The _tel values stay text, so a quoted value keeps every character, including a leading
         * zero or a plus sign that a numeric field could not hold.
         */
        @SerializedName("room_contacts_tel")
        private String roomContactsTel;
        /**
         * Read independently of room_contacts_tel, so either can be null while the other is set.
         */
        @SerializedName("member_tel")
        private String memberTel;
        @SerializedName("room_img")
        private String roomImg;
        @SerializedName("room_title")
        private String roomTitle;
        @SerializedName("room_type")
        private int roomType;
        /**
         * These three doubles accept JSON integers as well as decimals, so 89 becomes 89.0. Gson
         * also parses quoted numbers such as "89.5", and a missing key reads as 0.0.
         */
        @SerializedName("room_acreage")
        private double roomAcreage;
        @SerializedName("room_price")
        private double roomPrice;
        @SerializedName("room_m_price")
        private double roomMPrice;
        /**
         * roomDong, roomDanyuan and roomNum are Strings, so values mixing digits and other
         * characters pass through unchanged.
         */
        @SerializedName("room_dong")
        private String roomDong;
        @SerializedName("room_danyuan")
        private String roomDanyuan;
        @SerializedName("room_num")
        private String roomNum;
        /**
         * The id and name pairs in this record, such as area_city_id with area_city_name, arrive
         * as separate keys. Each half is stored on its own, and neither is derived from the other.
         */
        @SerializedName("area_city_id")
        private int areaCityId;
        @SerializedName("area_city_name")
        private String areaCityName;
        /**
         * Same split as the city pair: roomYears is an int and roomYearsName a String, each read
         * from its own key.
         */
        @SerializedName("room_years")
        private int roomYears;
        /**
         * roomDaikuan is a String rather than a number, so no arithmetic can be done on it without
         * parsing.
         */
        @SerializedName("room_daikuan")
        private String roomDaikuan;
        @SerializedName("room_years_name")
        private String roomYearsName;
        /**
         * The four layout counts are ints that default to 0, so a reply that omits room_hall reads
         * the same as one that sends 0 for it.
         */
        @SerializedName("room_room")
        private int roomRoom;
        @SerializedName("room_hall")
        private int roomHall;
        @SerializedName("room_toilet")
        private int roomToilet;
        @SerializedName("room_balcony")
        private int roomBalcony;
        /**
         * Each room_dictionary_*_id key comes with a matching _name key. The two are kept side by
         * side rather than resolved from a table in this class.
         */
        @SerializedName("room_dictionary_fyyt_id")
        private int roomDictionaryFyytId;
        @SerializedName("room_dictionary_fyyt_name")
        private String roomDictionaryFyytName;
        @SerializedName("room_dictionary_renovation_id")
        private int roomDictionaryRenovationId;
        @SerializedName("room_dictionary_renovation_name")
        private String roomDictionaryRenovationName;
        @SerializedName("room_dictionary_orientation_id")
        private int roomDictionaryOrientationId;
        @SerializedName("room_dictionary_orientation_name")
        private String roomDictionaryOrientationName;
        /**
         * Same id and name split as the dictionary pairs, read from room_property_right and
         * room_property_right_name.
         */
        @SerializedName("room_property_right")
        private int roomPropertyRight;
        @SerializedName("room_property_right_name")
        private String roomPropertyRightName;
        /**
         * Floor values are Strings. roomFloorName is a separate key, not a formatted copy of
         * roomFloor. roomSumFloor is also text, so comparing floors needs parsing by the caller.
         */
        @SerializedName("room_floor")
        private String roomFloor;
        @SerializedName("room_floor_name")
        private String roomFloorName;
        @SerializedName("room_sum_floor")
        private String roomSumFloor;
        /**
         * Held as one String; nothing here splits it into parts.
         */
        @SerializedName("room_tag")
        private String roomTag;
        /**
         * Free text kept as sent, so any line breaks or markup in it reach the caller unchanged.
         */
        @SerializedName("room_des")
        private String roomDes;
        /**
         * The video and its preview picture arrive as two independent Strings, so either can be
         * null without the other.
         */
        @SerializedName("room_video")
        private String roomVideo;
        @SerializedName("room_video_pic")
        private String roomVideoPic;
        /**
         * Kept as a String while room_type is an int, so the two are not interchangeable without
         * conversion.
         */
        @SerializedName("room_type_id")
        private String roomTypeId;
        /**
         * Stored separately from village.id, and the class does not check that the two match.
         */
        @SerializedName("village_id")
        private int villageId;
        /**
         * layoutImage and houseVillageLayoutId arrive as separate keys, one a String and one an
         * int.
         */
        @SerializedName("layout_image")
        private String layoutImage;
        @SerializedName("house_village_layout_id")
        private int houseVillageLayoutId;
        /**
         * roomQianyue is an int read as sent, 0 when absent.
         */
        @SerializedName("room_qianyue")
        private int roomQianyue;
        /**
         * The four period bounds are Strings and never parsed into dates here, so the order
         * between a start and its end is not checked.
         */
        @SerializedName("room_rest_start_date")
        private String roomRestStartDate;
        @SerializedName("room_rest_end_date")
        private String roomRestEndDate;
        @SerializedName("room_work_start_date")
        private String roomWorkStartDate;
        @SerializedName("room_work_end_date")
        private String roomWorkEndDate;
        /**
         * Text, like roomNum, so its contents are not validated.
         */
        @SerializedName("room_house_num")
        private String roomHouseNum;

        /**
         * 展示浏览次数
         */
        @SerializedName("room_watch_number")
        private int roomWatchNumber;
        /**
         * An int counter read as sent; a missing key reads as 0.
         */
        @SerializedName("room_collect")
        private int roomCollect;
        /**
         * Each element holds one file record, and the list keeps the array order from the reply.
         */
        @SerializedName("room_imgs")
        private List<RoomImgsBean> roomImgs;
        /**
         * One nested object rather than an array. When absent it is null and village-level fields
         * such as the name are unavailable, even though villageId may still be set.
         */
        @SerializedName("village")
        private VillageBean village;
        /**
         * 房源分享地址
         */
        @SerializedName("share_url")
        private String shareUrl;
        /**
         * Elements are StateListBean, one of the two Parcelable element types here, so each can be
         * written to a Parcel on its own.
         */
        @SerializedName("state_list")
        private List<StateListBean> stateList;
        /**
         * Plain int taken as sent, 0 when absent.
         */
        @SerializedName("good")
        private int good;
        /**
         * A single String, kept separate from the structured list under room_agents.
         */
        @SerializedName("employee")
        private String employee;
        /**
         * The field name differs from the room_agents key. Its elements implement Parcelable,
         * unlike those of room_input_users.
         */
        @SerializedName("room_agents")
        private List<RoomAgentsBean> roomAgentsBeans;
        /**
         * Holds the coordinates as doubles, whereas VillageBean keeps its longitude and latitude
         * as Strings. No conversion links the two.
         */
        @SerializedName("room_location")
        private RoomLocationBean roomLocation;
        /**
         * Elements use the slimmer RoomListBean, which repeats several keys of this record but is
         * a separate class, so a field added here does not appear there.
         */
        @SerializedName("room_list")
        private List<RoomListBean> roomList;
        /**
         * A String kept as sent and not checked for format.
         */
        @SerializedName("member_photo")
        private String memberPhoto;
        /**
         * A String, while room_watch_number above is an int; both are read independently and never
         * reconciled.
         */
        @SerializedName("display_see_num")
        private String displaySeeNum;
        /**
         * Same six keys per element as room_agents, but a different class without Parcelable
         * support.
         */
        @SerializedName("room_input_users")
        private List<RoomInputUsersBean> roomInputUsers;
        /**
         * Elements are parsed by AdvsBean's own annotated fields; the list is null when the key is
         * absent.
         */
        @SerializedName("advs")
        private List<AdvsBean> advsBeans;

        /**
         * Returns the raw employee text, or null when the key was absent.
         */
        public String getEmployee() {
            return employee;
        }

        public void setEmployee(String employee) {
            this.employee = employee;
        }

        public String getRoomVideo() {
            return roomVideo;
        }

        public void setRoomVideo(String roomVideo) {
            this.roomVideo = roomVideo;
        }

        public String getRoomVideoPic() {
            return roomVideoPic;
        }

        public void setRoomVideoPic(String roomVideoPic) {
            this.roomVideoPic = roomVideoPic;
        }

        /**
         * The getter keeps the Beans suffix of the field name even though the key is advs.
         */
        public List<AdvsBean> getAdvsBeans() {
            return advsBeans;
        }

        public void setAdvsBeans(List<AdvsBean> advsBeans) {
            this.advsBeans = advsBeans;
        }

        public String getDisplaySeeNum() {
            return displaySeeNum;
        }

        public void setDisplaySeeNum(String displaySeeNum) {
            this.displaySeeNum = displaySeeNum;
        }

        public int getGood() {
            return good;
        }

        public void setGood(int good) {
            this.good = good;
        }

        public String getRoomFloorName() {
            return roomFloorName;
        }

        public void setRoomFloorName(String roomFloorName) {
            this.roomFloorName = roomFloorName;
        }

        public String getRoomTypeId() {
            return roomTypeId;
        }

        public void setRoomTypeId(String roomTypeId) {
            this.roomTypeId = roomTypeId;
        }

        public List<RoomInputUsersBean> getRoomInputUsers() {
            return roomInputUsers;
        }

        public void setRoomInputUsers(List<RoomInputUsersBean> roomInputUsers) {
            this.roomInputUsers = roomInputUsers;
        }

        /**
         * Returns the stored list of Parcelable agents; the getter name follows the field, not the
         * room_agents key.
         */
        public List<RoomAgentsBean> getRoomAgentsBeans() {
            return roomAgentsBeans;
        }

        public void setRoomAgentsBeans(List<RoomAgentsBean> roomAgentsBeans) {
            this.roomAgentsBeans = roomAgentsBeans;
        }

        public List<RoomListBean> getRoomList() {
            return roomList;
        }

        public void setRoomList(List<RoomListBean> roomList) {
            this.roomList = roomList;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }

        public String getMemberPhoto() {
            return memberPhoto;
        }

        public void setMemberPhoto(String memberPhoto) {
            this.memberPhoto = memberPhoto;
        }

        /**
         * Returns the stored list, so edits through it change this record's state entries.
         */
        public List<StateListBean> getStateList() {
            return stateList;
        }

        public void setStateList(List<StateListBean> stateList) {
            this.stateList = stateList;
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

        public int getRoomYears() {
            return roomYears;
        }

        public void setRoomYears(int roomYears) {
            this.roomYears = roomYears;
        }

        public String getRoomYearsName() {
            return roomYearsName;
        }

        public void setRoomYearsName(String roomYearsName) {
            this.roomYearsName = roomYearsName;
        }

        /**
         * Returns 0.0 when room_price was absent, the same as an explicit zero.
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

        /**
         * Like getRoomPrice, returns 0.0 both for a missing key and for an explicit zero.
         */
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

        /**
         * Reads roomTypeName, whose field is declared just below, among the accessors.
         */
        public String getRoomTypeName() {
            return roomTypeName;
        }

        public void setRoomTypeName(String roomTypeName) {
            this.roomTypeName = roomTypeName;
        }

        /**
         * Declared after its accessors, which Java allows inside a class body. Gson maps it by
         * annotation, so its position has no effect.
         */
        @SerializedName("room_type_name")
        private String roomTypeName;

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

        public String getRoomNum() {
            return roomNum;
        }

        public void setRoomNum(String roomNum) {
            this.roomNum = roomNum;
        }

        public String getRoomDaikuan() {
            return roomDaikuan;
        }

        public void setRoomDaikuan(String roomDaikuan) {
            this.roomDaikuan = roomDaikuan;
        }

        /**
         * Returns 0 when room_collect was absent.
         */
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

        public int getHouseVillageLayoutId() {
            return houseVillageLayoutId;
        }

        public void setHouseVillageLayoutId(int houseVillageLayoutId) {
            this.houseVillageLayoutId = houseVillageLayoutId;
        }

        public String getLayoutImage() {
            return layoutImage;
        }

        public void setLayoutImage(String layoutImage) {
            this.layoutImage = layoutImage;
        }

        public String getRoomDes() {
            return roomDes;
        }

        public void setRoomDes(String roomDes) {
            this.roomDes = roomDes;
        }

        /**
         * Returns 0 when the key was absent, so a caller cannot tell a missing status from a sent
         * 0.
         */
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

        public int getRoomDictionaryFyytId() {
            return roomDictionaryFyytId;
        }

        public void setRoomDictionaryFyytId(int roomDictionaryFyytId) {
            this.roomDictionaryFyytId = roomDictionaryFyytId;
        }

        public String getRoomDictionaryFyytName() {
            return roomDictionaryFyytName;
        }

        public void setRoomDictionaryFyytName(String roomDictionaryFyytName) {
            this.roomDictionaryFyytName = roomDictionaryFyytName;
        }

        public int getRoomPropertyRight() {
            return roomPropertyRight;
        }

        public void setRoomPropertyRight(int roomPropertyRight) {
            this.roomPropertyRight = roomPropertyRight;
        }

        public String getRoomPropertyRightName() {
            return roomPropertyRightName;
        }

        public void setRoomPropertyRightName(String roomPropertyRightName) {
            this.roomPropertyRightName = roomPropertyRightName;
        }

        /**
         * May return null when room_location was missing from the reply.
         */
        public RoomLocationBean getRoomLocation() {
            return roomLocation;
        }

        public void setRoomLocation(RoomLocationBean roomLocation) {
            this.roomLocation = roomLocation;
        }

        /**
         * May return null when the village key was missing, even if villageId is non-zero.
         */
        public VillageBean getVillage() {
            return village;
        }

        public void setVillage(VillageBean village) {
            this.village = village;
        }

        /**
         * Returns the stored list, not a copy.
         */
        public List<RoomImgsBean> getRoomImgs() {
            return roomImgs;
        }

        public void setRoomImgs(List<RoomImgsBean> roomImgs) {
            this.roomImgs = roomImgs;
        }

        /**
         * Element type for room_list. It repeats several of QueryBean's keys with the same names,
         * but the two classes share no code, so each needs its own change when a key is added.
         */
        public static class RoomListBean {

            /**
             * A String here, unlike the int id of the enclosing record.
             */
            @SerializedName("id")
            private String id;
            @SerializedName("room_type_id")
            private String roomTypeId;
            @SerializedName("room_title")
            private String roomTitle;
            @SerializedName("room_acreage")
            private double roomAcreage;
            /**
             * The village name is flattened into this record, whereas the parent record nests a
             * whole VillageBean.
             */
            @SerializedName("village_name")
            private String villageName;
            @SerializedName("room_price")
            private double roomPrice;
            @SerializedName("room_room")
            private int roomRoom;
            @SerializedName("room_hall")
            private int roomHall;
            @SerializedName("room_toilet")
            private int roomToilet;
            @SerializedName("room_balcony")
            private int roomBalcony;
            /**
             * Parsed like the parent's room_m_price: integers become doubles, and a missing key
             * gives 0.0.
             */
            @SerializedName("room_m_price")
            private double roomMPrice;
            @SerializedName("room_dictionary_renovation_name")
            private String roomDictionaryRenovationName;
            @SerializedName("room_dictionary_orientation_name")
            private String roomDictionaryOrientationName;
            @SerializedName("room_img")
            private String roomImg;

            public String getRoomTypeId() {
                return roomTypeId;
            }

            public void setRoomTypeId(String roomTypeId) {
                this.roomTypeId = roomTypeId;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getRoomTitle() {
                return roomTitle;
            }

            public void setRoomTitle(String roomTitle) {
                this.roomTitle = roomTitle;
            }

            public double getRoomAcreage() {
                return roomAcreage;
            }

            public void setRoomAcreage(double roomAcreage) {
                this.roomAcreage = roomAcreage;
            }

            public String getVillageName() {
                return villageName;
            }

            public void setVillageName(String villageName) {
                this.villageName = villageName;
            }

            public double getRoomPrice() {
                return roomPrice;
            }

            public void setRoomPrice(double roomPrice) {
                this.roomPrice = roomPrice;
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

            public double getRoomMPrice() {
                return roomMPrice;
            }

            public void setRoomMPrice(double roomMPrice) {
                this.roomMPrice = roomMPrice;
            }

            public String getRoomDictionaryRenovationName() {
                return roomDictionaryRenovationName;
            }

            public void setRoomDictionaryRenovationName(String roomDictionaryRenovationName) {
                this.roomDictionaryRenovationName = roomDictionaryRenovationName;
            }

            public String getRoomDictionaryOrientationName() {
                return roomDictionaryOrientationName;
            }

            public void setRoomDictionaryOrientationName(String roomDictionaryOrientationName) {
                this.roomDictionaryOrientationName = roomDictionaryOrientationName;
            }

            public String getRoomImg() {
                return roomImg;
            }

            public void setRoomImg(String roomImg) {
                this.roomImg = roomImg;
            }
        }

        /**
         * Carries the same six keys as RoomAgentsBean but is a separate class without Parcelable,
         * so moving one into the other means copying field by field.
         */
        public static class RoomInputUsersBean {

            /**
             * Declared first here but last in RoomAgentsBean; field order does not affect Gson.
             */
            @SerializedName("desc")
            private String desc;
            @SerializedName("id")
            private int id;
            @SerializedName("name")
            private String name;
            @SerializedName("mobile")
            private String mobile;
            @SerializedName("photo")
            private String photo;
            @SerializedName("member_id")
            private int memberId;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getPhoto() {
                return photo;
            }

            public void setPhoto(String photo) {
                this.photo = photo;
            }

            public int getMemberId() {
                return memberId;
            }

            public void setMemberId(int memberId) {
                this.memberId = memberId;
            }

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }
        }

        /**
         * Besides Gson parsing, instances can be flattened into a Parcel and rebuilt through
         * CREATOR. With no no-argument constructor, Gson creates instances without running any
         * constructor and then fills the fields by reflection.
         */
        public static class RoomAgentsBean implements Parcelable {

            /**
             * The parcel layout follows writeToParcel, not this declaration order, though here the
             * two happen to match.
             */
            @SerializedName("id")
            private int id;
            @SerializedName("name")
            private String name;
            @SerializedName("mobile")
            private String mobile;
            @SerializedName("photo")
            private String photo;
            @SerializedName("member_id")
            private int memberId;
            @SerializedName("desc")
            private String desc;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getPhoto() {
                return photo;
            }

            public void setPhoto(String photo) {
                this.photo = photo;
            }

            public int getMemberId() {
                return memberId;
            }

            public void setMemberId(int memberId) {
                this.memberId = memberId;
            }

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            /**
             * Returns 0 because no special objects such as file descriptors are written into the
             * parcel.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes the six fields in a fixed order: id, name, mobile, photo, memberId, desc. The
             * Parcel constructor must read them back in exactly this order and with the same
             * types.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // The ints use writeInt, so a reader must use readInt at the same positions.
                dest.writeInt(this.id);
                // writeString accepts null, so a missing name reads back as null rather than as an
                // empty string.
                dest.writeString(this.name);
                dest.writeString(this.mobile);
                dest.writeString(this.photo);
                dest.writeInt(this.memberId);
                dest.writeString(this.desc);
            }

            /**
             * Reads fields in the order writeToParcel wrote them. Reading mobile before name, for
             * example, would swap those two values, and reading an int where a string was written
             * would shift every later field.
             */
            protected RoomAgentsBean(Parcel in) {
                // The first read must be readInt, matching the first writeInt.
                this.id = in.readInt();
                this.name = in.readString();
                this.mobile = in.readString();
                this.photo = in.readString();
                // Fifth position, matching the fifth write, so any new field must be added at the
                // same position on both sides.
                this.memberId = in.readInt();
                this.desc = in.readString();
            }

            /**
             * Android finds this public static final field named CREATOR by reflection when it
             * reads a RoomAgentsBean out of a Parcel.
             */
            public static final Parcelable.Creator<RoomAgentsBean> CREATOR = new Parcelable.Creator<RoomAgentsBean>() {
                // Delegates to the Parcel constructor, which holds all of the read-order rules.
                @Override
                public RoomAgentsBean createFromParcel(Parcel source) {
                    return new RoomAgentsBean(source);
                }

                // Returns an array of the requested length filled with nulls, for use when a
                // Parcel reads an array of this type.
                @Override
                public RoomAgentsBean[] newArray(int size) {
                    return new RoomAgentsBean[size];
                }
            };
        }

        /**
         * Parcelable in the same way as RoomAgentsBean, with a two-field layout of stateContent
         * then createCate.
         */
        public static class StateListBean implements Parcelable {

            @SerializedName("state_content")
            private String stateContent;
            /**
             * The field is named createCate but holds the create_date key; the accessors follow
             * the field name.
             */
            @SerializedName("create_date")
            private String createCate;

            public String getStateContent() {
                return stateContent;
            }

            public void setStateContent(String stateContent) {
                this.stateContent = stateContent;
            }

            /**
             * Returns the create_date text exactly as sent, never parsed.
             */
            public String getCreateCate() {
                return createCate;
            }

            public void setCreateCate(String createCate) {
                this.createCate = createCate;
            }

            /**
             * Returns 0 because only two strings are written, with no file descriptors.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes stateContent first and createCate second, and the Parcel constructor reads
             * them back in that same order.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.stateContent);
                dest.writeString(this.createCate);
            }

            /**
             * Needed because declaring the Parcel constructor removes Java's implicit no-argument
             * one; this keeps new StateListBean() available and lets Gson construct instances
             * normally.
             */
            public StateListBean() {
            }

            /**
             * Reads the two strings in write order; swapping the reads would swap the content and
             * the date.
             */
            protected StateListBean(Parcel in) {
                this.stateContent = in.readString();
                this.createCate = in.readString();
            }

            /**
             * The CREATOR field Android looks up by name when rebuilding a StateListBean from a
             * Parcel.
             */
            public static final Parcelable.Creator<StateListBean> CREATOR = new Parcelable.Creator<StateListBean>() {
                @Override
                public StateListBean createFromParcel(Parcel source) {
                    return new StateListBean(source);
                }

                @Override
                public StateListBean[] newArray(int size) {
                    return new StateListBean[size];
                }
            };
        }

        /**
         * Element type for room_imgs; each instance holds one file entry.
         */
        public static class RoomImgsBean {

            @SerializedName("id")
            private int id;
            @SerializedName("file_path")
            private String filePath;
            /**
             * Typed as Object, so Gson picks the Java type from the JSON value: a string gives
             * String, a number gives Double (7 becomes 7.0), true gives Boolean, an object gives a
             * map, an array gives a list, and null gives null.
             */
            @SerializedName("file_name")
            private Object fileName;
            /**
             * fileType and fileFlag are ints taken as sent, 0 when absent; this class does not
             * define their values.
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
             * Callers must check the runtime type before casting, since the same key may yield a
             * String in one reply and a Double in another.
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

        /**
         * Nested single object under the village key. It repeats area_city_id, which is not
         * checked against QueryBean's own areaCityId.
         */
        public static class VillageBean {

            @SerializedName("id")
            private int id;
            @SerializedName("area_province_id")
            private int areaProvinceId;
            @SerializedName("area_city_id")
            private int areaCityId;
            /**
             * areaDistrict and areaStreet are ints, with no companion name fields in this class.
             */
            @SerializedName("area_district")
            private int areaDistrict;
            @SerializedName("area_street")
            private int areaStreet;
            @SerializedName("village_status")
            private int villageStatus;
            @SerializedName("village_name")
            private String villageName;
            /**
             * villagePrice is a double, while villagePropertyPrice is a String, so only the former
             * can be used in arithmetic without parsing.
             */
            @SerializedName("village_price")
            private double villagePrice;
            @SerializedName("village_property_price")
            private String villagePropertyPrice;
            @SerializedName("village_developer")
            private String villageDeveloper;
            @SerializedName("village_property")
            private String villageProperty;
            /**
             * The coordinates are Strings here, unlike the doubles in RoomLocationBean, so using
             * them numerically needs parsing and handling of a null or malformed value.
             */
            @SerializedName("village_longitude")
            private String villageLongitude;
            @SerializedName("village_latitude")
            private String villageLatitude;
            /**
             * The two metro ids are ints that read 0 when absent.
             */
            @SerializedName("house_metro_parent_id")
            private int houseMetroParentId;
            @SerializedName("house_metro_line_id")
            private int houseMetroLineId;
            @SerializedName("village_img")
            private String villageImg;
            @SerializedName("village_des")
            private String villageDes;
            /**
             * Both counts are ints defaulting to 0, so a missing count reads the same as zero.
             */
            @SerializedName("village_houses_count")
            private int villageHousesCount;
            @SerializedName("village_building_count")
            private int villageBuildingCount;
            /**
             * Kept as text rather than an int, so a value such as a range or a word passes through
             * as sent.
             */
            @SerializedName("village_building_year")
            private String villageBuildingYear;
            /**
             * The field is named saleCount but is filled from the room_count key; only the
             * annotation links them.
             */
            @SerializedName("room_count")
            private int saleCount;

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

            /**
             * Returns the value parsed from room_count, or 0 when that key was absent.
             */
            public int getSaleCount() {
                return saleCount;
            }

            public void setSaleCount(int saleCount) {
                this.saleCount = saleCount;
            }
        }

        /**
         * Holds two doubles under capitalized keys. Gson matches keys case-sensitively, so a reply
         * sending lowercase latitude or longitude would leave both at 0.0.
         */
        public static class RoomLocationBean {

            /**
             * The field itself is capitalized to mirror the key, but the annotation alone decides
             * the mapping.
             */
            @SerializedName("Latitude")
            private double Latitude;
            @SerializedName("Longitude")
            private double Longitude;

            /**
             * Returns 0.0 both for a missing key and for a real zero value.
             */
            public double getLatitude() {
                return Latitude;
            }

            /**
             * The parameter is lowercase and the field uppercase, and Java names are
             * case-sensitive, so the assignment reaches the field without needing this.
             */
            public void setLatitude(double latitude) {
                Latitude = latitude;
            }

            public double getLongitude() {
                return Longitude;
            }

            public void setLongitude(double longitude) {
                Longitude = longitude;
            }
        }
    }
}
