/*
 * Holds the details of one rental room listing as a Gson-mapped bean. Calling code reads and
 * writes the values through getters and setters that store and return them as given, with no
 * checks or conversion, while Gson reflects on the fields directly. Where a field carries
 * @SerializedName, that key is used in JSON, and several keys differ from the Java names, so the
 * same value goes by two names. Most values, prices included, are Strings; id and
 * roomContactsStatus are ints; roomImg is one String while the other image fields and room_tag are
 * lists.
 */
package com.daldavia.secondary.bean.req;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PushRentalRoomReq {

    /**
     * Written to JSON as area_city_id, so a search for the key will not find the getter or setter,
     * which use cityId.
     */
    @SerializedName("area_city_id")
    private String cityId;
    @SerializedName("area_city_name")
    private String cityName;

    /**
     * villageName and village_id are separate values; village_id is declared further down and is
     * reached only through getVillageId and setVillageId.
     */
    @SerializedName("village_name")
    private String villageName;
    /**
     * This annotation repeats the field name, so the key is the same as without it under Gson's
     * default naming; it stays fixed even if a different field naming policy is set on the Gson
     * instance.
     */
    @SerializedName("room_title")
    private String room_title;
    @SerializedName("room_price")
    private String room_price;
    @SerializedName("room_m_price")
    private String room_m_price;
    @SerializedName("room_acreage")
    private String room_acreage;

    /**
     * Serialized under room_des, not room_brief; getRoom_brief and setRoom_brief reach this value.
     */
    @SerializedName("room_des")
    private String room_brief;
    @SerializedName("room_type")
    private String room_type;
    @SerializedName("room_type_name")
    private String room_type_name;
    /**
     * Fields with no annotation, such as this one, are keyed by their own Java names under Gson's
     * default naming, so room_room is written as room_room.
     */
    private String room_room;
    private String room_hall;
    private String room_toilet;
    private String room_balcony;
    @SerializedName("room_dictionary_renovation_id")
    private String room_dictionary_renovation_id;
    @SerializedName("room_dictionary_renovation_name")
    private String room_dictionary_renovation_name;
    private String room_kitchen;
    private String room_floor;
    private String room_sum_floor;

    /**
     * The lease time pair has no annotation, so both fields keep their Java names as keys.
     */
    private String lease_time_type;
    private String lease_time_type_name;
    private String room_elevator;
    @SerializedName("room_live_type")
    private String room_live_type;
    /**
     * The key keeps the _type part (room_live_type_name) that the field name drops, so JSON and
     * Java names differ here.
     */
    @SerializedName("room_live_type_name")
    private String room_live_name;
    @SerializedName("lease_see_type")
    private String lease_see_type;
    /**
     * As with room_live_name, the JSON key is lease_see_type_name while the Java field is
     * lease_see_name.
     */
    @SerializedName("lease_see_type_name")
    private String lease_see_name;

    @SerializedName("room_contacts_tel")
    private String roomContactsTel;
    /**
     * A primitive int, so an unset status reads as 0 and is still written to JSON, unlike a null
     * String field, which Gson's default settings leave out.
     */
    @SerializedName("room_contacts_status")
    private int roomContactsStatus;
    /**
     * Unannotated while room_pay_type below is annotated, yet both end up keyed by their own names
     * because that annotation repeats the field name.
     */
    private String room_pay_type_name;
    @SerializedName("room_pay_type")
    private String room_pay_type;

    @SerializedName("room_dictionary_orientation_id")
    private String room_dictionary_orientation_id;
    @SerializedName("room_dictionary_orientation_name")
    private String room_dictionary_orientation_name;
    @SerializedName("room_facilities")
    private String room_facilities;
    /**
     * A single String under room_img, unlike the per-area image fields that follow, which are
     * lists.
     */
    @SerializedName("room_img")
    private String roomImg;
    /**
     * The list fields keep the reference passed to their setter, and the getters return that same
     * list, so changes made through either side show up in this object.
     */
    private List<String> room_room_img;
    private List<String> room_hall_img;
    private List<String> room_toilet_img;
    private List<String> room_balcony_img;
    @SerializedName("room_layout_img")
    private List<String> roomLayoutImg;

    private String room_lease_type;
    @SerializedName("room_fc_s")
    private String room_fc_s;
    @SerializedName("room_sf_p")
    private String room_sf_p;
    @SerializedName("village_id")
    private String village_id;
    private String room_ask;
    private String room_contacts;
    private String member_tel;
    private String code;
    /**
     * Defaults to 0 when never set, and Gson writes that 0 rather than omitting the key.
     */
    private int id;
    private List<String> room_tag;
    private String room_grounding_status;

    /**
     * Declared apart from the other room image lists but handled the same way: stored and returned
     * by reference, and left out of default Gson output while null.
     */
    private List<String> room_kitchen_img;

    public String getRoom_sf_p() {
        return room_sf_p;
    }

    public void setRoom_sf_p(String room_sf_p) {
        this.room_sf_p = room_sf_p;
    }

    public String getRoom_fc_s() {
        return room_fc_s;
    }

    public void setRoom_fc_s(String room_fc_s) {
        this.room_fc_s = room_fc_s;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getRoom_ask() {
        return room_ask;
    }

    public void setRoom_ask(String room_ask) {
        this.room_ask = room_ask;
    }

    public String getRoom_grounding_status() {
        return room_grounding_status;
    }

    public void setRoom_grounding_status(String room_grounding_status) {
        this.room_grounding_status = room_grounding_status;
    }

    public String getRoom_type_name() {
        return room_type_name;
    }

    public void setRoom_type_name(String room_type_name) {
        this.room_type_name = room_type_name;
    }

    public String getLease_time_type_name() {
        return lease_time_type_name;
    }

    public void setLease_time_type_name(String lease_time_type_name) {
        this.lease_time_type_name = lease_time_type_name;
    }

    /**
     * Returns 0 if setId was never called, since the field is a primitive.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public List<String> getRoom_tag() {
        return room_tag;
    }

    /**
     * A null argument is stored as is, and Gson's default settings then omit room_tag from the
     * output.
     */
    public void setRoom_tag(List<String> room_tag) {
        this.room_tag = room_tag;
    }

    /**
     * Returns the list stored by setRoomLayoutImg, or null if none was set; in JSON this value is
     * under room_layout_img.
     */
    public List<String> getRoomLayoutImg() {
        return roomLayoutImg;
    }

    public void setRoomLayoutImg(List<String> roomLayoutImg) {
        this.roomLayoutImg = roomLayoutImg;
    }

    public String getRoom_kitchen() {
        return room_kitchen;
    }

    public void setRoom_kitchen(String room_kitchen) {
        this.room_kitchen = room_kitchen;
    }

    public String getRoom_floor() {
        return room_floor;
    }

    public void setRoom_floor(String room_floor) {
        this.room_floor = room_floor;
    }

    public String getRoom_sum_floor() {
        return room_sum_floor;
    }

    public void setRoom_sum_floor(String room_sum_floor) {
        this.room_sum_floor = room_sum_floor;
    }

    public String getLease_time_type() {
        return lease_time_type;
    }

    public void setLease_time_type(String lease_time_type) {
        this.lease_time_type = lease_time_type;
    }

    public String getRoom_elevator() {
        return room_elevator;
    }

    public void setRoom_elevator(String room_elevator) {
        this.room_elevator = room_elevator;
    }

    public String getRoom_live_type() {
        return room_live_type;
    }

    public void setRoom_live_type(String room_live_type) {
        this.room_live_type = room_live_type;
    }

    /**
     * Backs the room_live_type_name key, not a room_live_name key.
     */
    public String getRoom_live_name() {
        return room_live_name;
    }

    public void setRoom_live_name(String room_live_name) {
        this.room_live_name = room_live_name;
    }

    public String getLease_see_type() {
        return lease_see_type;
    }

    public void setLease_see_type(String lease_see_type) {
        this.lease_see_type = lease_see_type;
    }

    /**
     * Backs the lease_see_type_name key.
     */
    public String getLease_see_name() {
        return lease_see_name;
    }

    public void setLease_see_name(String lease_see_name) {
        this.lease_see_name = lease_see_name;
    }

    public String getRoomContactsTel() {
        return roomContactsTel;
    }

    public void setRoomContactsTel(String roomContactsTel) {
        this.roomContactsTel = roomContactsTel;
    }

    /**
     * Returns 0 when no status was set or read from JSON.
     */
    public int getRoomContactsStatus() {
        return roomContactsStatus;
    }

    public void setRoomContactsStatus(int roomContactsStatus) {
        this.roomContactsStatus = roomContactsStatus;
    }

    public String getRoom_pay_type_name() {
        return room_pay_type_name;
    }

    public void setRoom_pay_type_name(String room_pay_type_name) {
        this.room_pay_type_name = room_pay_type_name;
    }

    public String getRoom_dictionary_orientation_name() {
        return room_dictionary_orientation_name;
    }

    public void setRoom_dictionary_orientation_name(String room_dictionary_orientation_name) {
        this.room_dictionary_orientation_name = room_dictionary_orientation_name;
    }

    public String getRoom_dictionary_renovation_name() {
        return room_dictionary_renovation_name;
    }

    public void setRoom_dictionary_renovation_name(String room_dictionary_renovation_name) {
        this.room_dictionary_renovation_name = room_dictionary_renovation_name;
    }

    public String getVillageName() {
        return villageName;
    }

    public void setVillageName(String villageName) {
        this.villageName = villageName;
    }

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

    /**
     * Named in camel case although the field is village_id; tools that derive property names from
     * accessors see villageId, while Gson uses the village_id key.
     */
    public String getVillageId() {
        return village_id;
    }

    public void setVillageId(String villageId) {
        this.village_id = villageId;
    }

    public String getRoom_title() {
        return room_title;
    }

    public void setRoom_title(String room_title) {
        this.room_title = room_title;
    }

    public String getRoom_price() {
        return room_price;
    }

    public void setRoom_price(String room_price) {
        this.room_price = room_price;
    }

    public String getRoom_m_price() {
        return room_m_price;
    }

    public void setRoom_m_price(String room_m_price) {
        this.room_m_price = room_m_price;
    }

    public String getRoom_acreage() {
        return room_acreage;
    }

    public void setRoom_acreage(String room_acreage) {
        this.room_acreage = room_acreage;
    }

    public String getRoom_pay_type() {
        return room_pay_type;
    }

    public void setRoom_pay_type(String room_pay_type) {
        this.room_pay_type = room_pay_type;
    }

    public String getRoom_dictionary_orientation_id() {
        return room_dictionary_orientation_id;
    }

    public void setRoom_dictionary_orientation_id(String room_dictionary_orientation_id) {
        this.room_dictionary_orientation_id = room_dictionary_orientation_id;
    }

    public String getRoom_type() {
        return room_type;
    }

    public void setRoom_type(String room_type) {
        this.room_type = room_type;
    }

    public String getRoom_room() {
        return room_room;
    }

    public void setRoom_room(String room_room) {
        this.room_room = room_room;
    }

    public String getRoom_hall() {
        return room_hall;
    }

    public void setRoom_hall(String room_hall) {
        this.room_hall = room_hall;
    }

    public String getRoom_toilet() {
        return room_toilet;
    }

    public void setRoom_toilet(String room_toilet) {
        this.room_toilet = room_toilet;
    }

    public String getRoom_balcony() {
        return room_balcony;
    }

    public void setRoom_balcony(String room_balcony) {
        this.room_balcony = room_balcony;
    }

    public String getRoom_dictionary_renovation_id() {
        return room_dictionary_renovation_id;
    }

    public void setRoom_dictionary_renovation_id(String room_dictionary_renovation_id) {
        this.room_dictionary_renovation_id = room_dictionary_renovation_id;
    }

    public String getMember_tel() {
        return member_tel;
    }

    public void setMember_tel(String member_tel) {
        this.member_tel = member_tel;
    }

    public String getRoom_contacts() {
        return room_contacts;
    }

    public void setRoom_contacts(String room_contacts) {
        this.room_contacts = room_contacts;
    }

    public String getRoom_lease_type() {
        return room_lease_type;
    }

    public void setRoom_lease_type(String room_lease_type) {
        this.room_lease_type = room_lease_type;
    }

    public String getRoom_facilities() {
        return room_facilities;
    }

    public void setRoom_facilities(String room_facilities) {
        this.room_facilities = room_facilities;
    }

    /**
     * Returns the value that JSON carries under room_des.
     */
    public String getRoom_brief() {
        return room_brief;
    }

    public void setRoom_brief(String room_brief) {
        this.room_brief = room_brief;
    }

    /**
     * Returns the single room_img String; layout images come from getRoomLayoutImg instead.
     */
    public String getRoomImg() {
        return roomImg;
    }

    public void setRoomImg(String roomImg) {
        this.roomImg = roomImg;
    }

    public List<String> getRoom_room_img() {
        return room_room_img;
    }

    public void setRoom_room_img(List<String> room_room_img) {
        this.room_room_img = room_room_img;
    }

    public List<String> getRoom_hall_img() {
        return room_hall_img;
    }

    public void setRoom_hall_img(List<String> room_hall_img) {
        this.room_hall_img = room_hall_img;
    }

    public List<String> getRoom_toilet_img() {
        return room_toilet_img;
    }

    public void setRoom_toilet_img(List<String> room_toilet_img) {
        this.room_toilet_img = room_toilet_img;
    }

    public List<String> getRoom_balcony_img() {
        return room_balcony_img;
    }

    public void setRoom_balcony_img(List<String> room_balcony_img) {
        this.room_balcony_img = room_balcony_img;
    }

    public List<String> getRoom_kitchen_img() {
        return room_kitchen_img;
    }

    /**
     * Same reference handling as the other list setters; passing null removes room_kitchen_img
     * from default Gson output.
     */
    public void setRoom_kitchen_img(List<String> room_kitchen_img) {
        this.room_kitchen_img = room_kitchen_img;
    }
}
