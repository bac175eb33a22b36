/*
 * Holds every field of a listing for one room, to be mapped to JSON: description, schedule
 * strings, address parts, price and size, layout counts, dictionary ids with their display names,
 * image lists, contacts and status. Gson reads the fields directly, so the key is the
 * @SerializedName value or, where there is none, the plain field name. The accessors only store
 * and return values; nothing is checked or derived. By Gson's default, null values are dropped
 * from the output, while the int and double fields are always written.
 */
package com.daldavia.secondary.bean.req;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Unlike FindHouseReq, this class does not implement Serializable, so ObjectOutputStream cannot
 * write it.
 */
public class PushHandRoomReq {

    /**
     * The Java name and the JSON key differ here: the field room_brief is written and read under
     * room_des, so getRoom_brief and setRoom_brief work on the room_des value.
     */
    @SerializedName("room_des")
    private String room_brief;

    /**
     * These four fields have no annotation, so their keys are the field names as written. They are
     * free-form strings, and this class enforces no date or time format on them.
     */
    private String room_work_start_date;
    private String room_work_end_date;
    private String room_rest_start_date;
    private String room_rest_end_date;
    /**
     * The annotation repeats the field name, so the key is the same as it would be without it.
     */
    @SerializedName("room_dictionary_orientation_name")
    private String room_dictionary_orientation_name;

    /**
     * The ht, fc and sf pairs have Java names equal to their keys. Each is a string, and nothing
     * in this class parses or checks it.
     */
    @SerializedName("room_ht_s")
    private String room_ht_s;

    @SerializedName("room_ht_c")
    private String room_ht_c;
    @SerializedName("room_fc_s")
    private String room_fc_s;
    @SerializedName("room_fc_c")
    private String room_fc_c;

    @SerializedName("room_sf_p")
    private String room_sf_p;
    @SerializedName("room_sf_b")
    private String room_sf_b;

    /**
     * village_name and village_id are separate keys; setting one does not fill in the other.
     */
    @SerializedName("village_name")
    private String villageName;
    @SerializedName("village_id")
    private String villageId;
    /**
     * A double, so Gson writes a whole price such as 120 as 120.0 and an unset price as 0.0. A NaN
     * or infinite value makes Gson throw unless special floating-point values are enabled on the
     * Gson instance.
     */
    @SerializedName("room_price")
    private double roomPrice;
    /**
     * The acreage is a string, unlike the double price, so it is passed through as text without
     * any numeric check.
     */
    @SerializedName("room_acreage")
    private String roomAcreage;
    @SerializedName("room_title")
    private String roomTitle;
    /**
     * Each area's images go under a separate key. A null list is left out, while an empty list is
     * written as [].
     */
    @SerializedName("room_balcony_img")
    private List<String> roomBalconyImg;
    @SerializedName("room_hall_img")
    private List<String> roomHallImg;
    @SerializedName("room_kitchen_img")
    private List<String> roomKitchenImg;
    @SerializedName("room_toilet_img")
    private List<String> roomToiletImg;
    @SerializedName("room_room_img")
    private List<String> roomRoomImg;
    /**
     * These location parts are strings, so room_floor is never compared with room_sum_floor here.
     */
    @SerializedName("room_dong")
    private String roomDong;
    @SerializedName("room_danyuan")
    private String roomDanyuan;
    @SerializedName("room_floor")
    private String roomFloor;
    @SerializedName("room_sum_floor")
    private String roomSumFloor;
    @SerializedName("room_num")
    private String roomNum;

    /**
     * Int fields such as this one and room_type are always written, as 0 when unset, so in the
     * JSON an unset value cannot be told apart from a real 0.
     */
    @SerializedName("room_daikuan")
    private int roomDaikuan;
    @SerializedName("room_dictionary_orientation_id")
    private String roomDictionaryOrientationId;
    /**
     * room_type is an int, while room_type_id and room_type_name are separate string keys; setting
     * one does not update the others.
     */
    @SerializedName("room_type")
    private int roomType;
    /**
     * The layout counts are strings, not ints, so an unset count is left out rather than written
     * as 0.
     */
    @SerializedName("room_room")
    private String roomRoom;
    @SerializedName("room_hall")
    private String roomHall;
    @SerializedName("room_toilet")
    private String roomToilet;
    @SerializedName("room_kitchen")
    private String roomKitchen;
    @SerializedName("room_balcony")
    private String roomBalcony;

    /**
     * Has no annotation, so the key is code.
     */
    private String code;

    /**
     * Each dictionary id is paired with a name field under its own key, such as
     * room_dictionary_renovation_id with room_dictionary_renovation_name. The class keeps no link
     * between the two, so the caller must set both.
     */
    @SerializedName("room_dictionary_renovation_id")
    private String roomDictionaryRenovationId;

    /**
     * The Java name says Cqsj, but the JSON key is room_property_right; its paired name field uses
     * room_property_right_name.
     */
    @SerializedName("room_property_right")
    private String roomDictionaryCqsjId;

    @SerializedName("room_dictionary_fyyt_id")
    private String roomDictionaryFyytId;

    @SerializedName("room_tag")
    private List<String> roomTag;

    @SerializedName("room_dictionary_fyyt_name")
    private String roomDictionaryFyytName;


    @SerializedName("room_property_right_name")
    private String roomDictionaryCqsjName;

    /**
     * The one camelCase key in this class: with no annotation, Gson writes it as roomDaikuanName,
     * not room_daikuan_name.
     */
    private String roomDaikuanName;
    @SerializedName("room_dictionary_renovation_name")
    private String roomDictionaryRenovationName;

    @SerializedName("room_type_id")
    private String roomTypeId;

    public String getRoomTypeId() {
        return roomTypeId;
    }

    public void setRoomTypeId(String roomTypeId) {
        this.roomTypeId = roomTypeId;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * An int, so a request built without setId still sends id 0.
     */
    @SerializedName("id")
    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Stored as a string, so whatever status value is set is sent as text.
     */
    @SerializedName("room_grounding_status")
    private String roomGroundingStatus;

    public String getRoomGroundingStatus() {
        return roomGroundingStatus;
    }

    public void setRoomGroundingStatus(String roomGroundingStatus) {
        this.roomGroundingStatus = roomGroundingStatus;
    }

    public String getRoom_sf_p() {
        return room_sf_p;
    }

    public void setRoom_sf_p(String room_sf_p) {
        this.room_sf_p = room_sf_p;
    }

    public String getRoom_sf_b() {
        return room_sf_b;
    }

    public void setRoom_sf_b(String room_sf_b) {
        this.room_sf_b = room_sf_b;
    }

    public String getRoom_fc_s() {
        return room_fc_s;
    }

    public void setRoom_fc_s(String room_fc_s) {
        this.room_fc_s = room_fc_s;
    }

    public String getRoom_fc_c() {
        return room_fc_c;
    }

    public void setRoom_fc_c(String room_fc_c) {
        this.room_fc_c = room_fc_c;
    }

    public String getRoom_ht_s() {
        return room_ht_s;
    }

    public void setRoom_ht_s(String room_ht_s) {
        this.room_ht_s = room_ht_s;
    }

    public String getRoom_ht_c() {
        return room_ht_c;
    }

    public void setRoom_ht_c(String room_ht_c) {
        this.room_ht_c = room_ht_c;
    }

    /**
     * The layout images are a list, like the per-area image lists, while room_img is a single
     * string.
     */
    @SerializedName("room_layout_img")
    private List<String> roomLayoutImg;

    public List<String> getRoomLayoutImg() {
        return roomLayoutImg;
    }

    public void setRoomLayoutImg(List<String> roomLayoutImg) {
        this.roomLayoutImg = roomLayoutImg;
    }

    public String getRoomDictionaryCqsjName() {
        return roomDictionaryCqsjName;
    }

    public void setRoomDictionaryCqsjName(String roomDictionaryCqsjName) {
        this.roomDictionaryCqsjName = roomDictionaryCqsjName;
    }

    public String getRoomDictionaryFyytName() {
        return roomDictionaryFyytName;
    }

    public void setRoomDictionaryFyytName(String roomDictionaryFyytName) {
        this.roomDictionaryFyytName = roomDictionaryFyytName;
    }

    /**
     * room_tag is a list of strings. getRoomTag returns the stored list itself, so changes made
     * through it alter this request.
     */
    public List<String> getRoomTag() {
        return roomTag;
    }

    public void setRoomTag(List<String> roomTag) {
        this.roomTag = roomTag;
    }

    public String getRoomDictionaryFyytId() {
        return roomDictionaryFyytId;
    }

    public void setRoomDictionaryFyytId(String roomDictionaryFyytId) {
        this.roomDictionaryFyytId = roomDictionaryFyytId;
    }

    public String getRoomDictionaryCqsjId() {
        return roomDictionaryCqsjId;
    }

    public void setRoomDictionaryCqsjId(String roomDictionaryCqsjId) {
        this.roomDictionaryCqsjId = roomDictionaryCqsjId;
    }

    public String getRoomDaikuanName() {
        return roomDaikuanName;
    }

    public void setRoomDaikuanName(String roomDaikuanName) {
        this.roomDaikuanName = roomDaikuanName;
    }

    public String getRoomDictionaryRenovationName() {
        return roomDictionaryRenovationName;
    }

    public void setRoomDictionaryRenovationName(String roomDictionaryRenovationName) {
        this.roomDictionaryRenovationName = roomDictionaryRenovationName;
    }

    @SerializedName("room_type_name")
    private String roomTypeName;



    public String getRoomTypeName() {
        return roomTypeName;
    }

    public void setRoomTypeName(String roomTypeName) {
        this.roomTypeName = roomTypeName;
    }

    /**
     * The Java names cityId and cityName map to area_city_id and area_city_name, not to the
     * city_id key used in the other request beans.
     */
    @SerializedName("area_city_id")
    private String cityId;

    @SerializedName("area_city_name")
    private String cityName;

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getRoom_work_start_date() {
        return room_work_start_date;
    }

    public void setRoom_work_start_date(String room_work_start_date) {
        this.room_work_start_date = room_work_start_date;
    }

    public String getRoom_work_end_date() {
        return room_work_end_date;
    }

    public void setRoom_work_end_date(String room_work_end_date) {
        this.room_work_end_date = room_work_end_date;
    }

    public String getRoom_rest_start_date() {
        return room_rest_start_date;
    }

    public void setRoom_rest_start_date(String room_rest_start_date) {
        this.room_rest_start_date = room_rest_start_date;
    }

    public String getRoom_rest_end_date() {
        return room_rest_end_date;
    }

    public void setRoom_rest_end_date(String room_rest_end_date) {
        this.room_rest_end_date = room_rest_end_date;
    }

    public String getRoom_brief() {
        return room_brief;
    }

    public void setRoom_brief(String room_brief) {
        this.room_brief = room_brief;
    }

    public String getRoom_dictionary_orientation_name() {
        return room_dictionary_orientation_name;
    }

    public void setRoom_dictionary_orientation_name(String room_dictionary_orientation_name) {
        this.room_dictionary_orientation_name = room_dictionary_orientation_name;
    }

    public String getVillageName() {
        return villageName;
    }

    public void setVillageName(String villageName) {
        this.villageName = villageName;
    }

    public String getVillageId() {
        return villageId;
    }

    public void setVillageId(String villageId) {
        this.villageId = villageId;
    }

    public double getRoomPrice() {
        return roomPrice;
    }

    public void setRoomPrice(double roomPrice) {
        this.roomPrice = roomPrice;
    }

    public String getRoomAcreage() {
        return roomAcreage;
    }

    public void setRoomAcreage(String roomAcreage) {
        this.roomAcreage = roomAcreage;
    }

    public String getRoomTitle() {
        return roomTitle;
    }

    public void setRoomTitle(String roomTitle) {
        this.roomTitle = roomTitle;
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

    public int getRoomDaikuan() {
        return roomDaikuan;
    }

    public void setRoomDaikuan(int roomDaikuan) {
        this.roomDaikuan = roomDaikuan;
    }

    public String getRoomDictionaryOrientationId() {
        return roomDictionaryOrientationId;
    }

    public void setRoomDictionaryOrientationId(String roomDictionaryOrientationId) {
        this.roomDictionaryOrientationId = roomDictionaryOrientationId;
    }

    public int getRoomType() {
        return roomType;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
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

    public String getRoomToilet() {
        return roomToilet;
    }

    public void setRoomToilet(String roomToilet) {
        this.roomToilet = roomToilet;
    }

    public String getRoomKitchen() {
        return roomKitchen;
    }

    public void setRoomKitchen(String roomKitchen) {
        this.roomKitchen = roomKitchen;
    }

    public String getRoomBalcony() {
        return roomBalcony;
    }

    public void setRoomBalcony(String roomBalcony) {
        this.roomBalcony = roomBalcony;
    }

    public String getRoomDictionaryRenovationId() {
        return roomDictionaryRenovationId;
    }

    public void setRoomDictionaryRenovationId(String roomDictionaryRenovationId) {
        this.roomDictionaryRenovationId = roomDictionaryRenovationId;
    }

    public List<String> getRoomRoomImg() {
        return roomRoomImg;
    }

    public void setRoomRoomImg(List<String> roomRoomImg) {
        this.roomRoomImg = roomRoomImg;
    }

    public List<String> getRoomHallImg() {
        return roomHallImg;
    }

    public void setRoomHallImg(List<String> roomHallImg) {
        this.roomHallImg = roomHallImg;
    }

    public List<String> getRoomToiletImg() {
        return roomToiletImg;
    }

    public void setRoomToiletImg(List<String> roomToiletImg) {
        this.roomToiletImg = roomToiletImg;
    }

    public List<String> getRoomBalconyImg() {
        return roomBalconyImg;
    }

    public void setRoomBalconyImg(List<String> roomBalconyImg) {
        this.roomBalconyImg = roomBalconyImg;
    }

    public List<String> getRoomKitchenImg() {
        return roomKitchenImg;
    }

    public void setRoomKitchenImg(List<String> roomKitchenImg) {
        this.roomKitchenImg = roomKitchenImg;
    }

    /**
     * member_tel and room_contacts_tel are separate keys; setting one does not copy it into the
     * other.
     */
    @SerializedName("member_tel")
    private String memberTel;
    @SerializedName("room_contacts")
    private String roomContacts;
    /**
     * An int, so it is always written and is 0 when unset, unlike the string contact fields beside
     * it, which are dropped when null.
     */
    @SerializedName("room_contacts_status")
    private int roomContactsStatus;
    @SerializedName("room_contacts_tel")
    private String roomContactsTel;
    /**
     * A single string, not a list like the other image fields.
     */
    @SerializedName("room_img")
    private String roomImg;

    public String getMemberTel() {
        return memberTel;
    }

    public void setMemberTel(String memberTel) {
        this.memberTel = memberTel;
    }

    public String getRoomContacts() {
        return roomContacts;
    }

    public void setRoomContacts(String roomContacts) {
        this.roomContacts = roomContacts;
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

    public String getRoomImg() {
        return roomImg;
    }

    public void setRoomImg(String roomImg) {
        this.roomImg = roomImg;
    }
}
