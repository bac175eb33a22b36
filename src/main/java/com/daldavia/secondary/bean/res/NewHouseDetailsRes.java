/*
 * Holds one parsed server reply about a new-house listing: Gson reads the JSON into
 * NewHouseDetailsRes by matching each @SerializedName key to a field. The listing's own attributes
 * go into QueryBean. Its media entries become RoomImgsBean items, and the related lists (preset
 * messages, agents, apartments) plus a video link go into DataBean. No type here has logic beyond
 * plain getters and setters, so callers need no particular call order. Every value is exactly what
 * the JSON held, or the Java field default when a key is absent.
 */
package com.daldavia.secondary.bean.res;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Top-level reply: a result code, a message, the listing in query and the related lists in data.
 * There is no declared constructor, so Java supplies the no-arg one Gson instantiates through. Any
 * key missing from the JSON leaves its field at the Java default: 0 for int, null for objects.
 */
public class NewHouseDetailsRes {

    /**
     * Primitive int, so an absent "result" reads as 0, indistinguishable from a server-sent 0. A
     * non-numeric value such as "" makes Gson's parse throw instead of leaving 0.
     */
    @SerializedName("result")
    private int result;
    @SerializedName("msg")
    private String msg;
    /**
     * Null when the reply has no "query" object, so read getQuery() before touching any listing
     * field.
     */
    @SerializedName("query")
    private QueryBean query;
    /**
     * Null when "data" is absent, independently of query, so either half can be missing on its
     * own.
     */
    @SerializedName("data")
    private DataBean data;
    /**
     * Kept as the raw JSON text; nothing here parses it into a time value or checks its format.
     */
    @SerializedName("returnTime")
    private String returnTime;

    /**
     * All outer accessors just read or assign the field, with no validation, defaulting or
     * copying. A setter changes the object for every holder of the same reference.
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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getReturnTime() {
        return returnTime;
    }

    public void setReturnTime(String returnTime) {
        this.returnTime = returnTime;
    }

    /**
     * Listing attributes keyed exactly as the server names them, including odd spellings. The
     * annotation string is what Gson matches, so renaming a Java field is harmless to parsing but
     * changing the annotation is not. Java serialization writes every non-transient field, so
     * values placed in roomImgs and advsBeans must themselves be serializable for writing to
     * succeed. With no serialVersionUID declared, the JVM derives one from the class shape, and
     * adding or removing members stops earlier serialized forms from reading back.
     */
    public static class QueryBean implements Serializable {
        /**
         * Accessor placed above its field; declaration order has no effect on how Gson maps keys.
         */
        public String getEmployee() {
            return employee;
        }

        public void setEmployee(String employee) {
            this.employee = employee;
        }

        @SerializedName("employee")
        private String employee;
        /**
         * Primitive int, so a listing without "id" reads as 0 rather than null.
         */
        @SerializedName("id")
        private int id;
        @SerializedName("room_title")
        private String roomTitle;
        @SerializedName("room_img")
        private String roomImg;
        /**
         * The three prices are doubles: an absent key gives 0.0, and a JSON 12000 comes back from
         * the getter as 12000.0. Formatting for display is left to the callers.
         */
        @SerializedName("room_price")
        private double roomPrice;
        @SerializedName("room_m_price")
        private double roomMPrice;
        @SerializedName("room_around_price")
        private double roomAroundPrice;
        /**
         * Start and end times (room_end_time below) stay strings exactly as sent; no ordering or
         * date check happens here.
         */
        @SerializedName("room_start_time")
        private String roomStartTime;
        /**
         * Numeric area ids; the matching *_name strings are separate keys further down. Nothing
         * here keeps an id and its name consistent, so setting one does not update the other.
         */
        @SerializedName("area_province_id")
        private int areaProvinceId;
        @SerializedName("area_city_id")
        private int areaCityId;
        @SerializedName("area_district")
        private int areaDistrict;
        @SerializedName("area_street")
        private int areaStreet;
        /**
         * The Java name follows the key "room_addres" letter for letter; the key must match what
         * the server sends or the field stays null.
         */
        @SerializedName("room_addres")
        private String roomAddres;
        /**
         * Coordinates are strings, so callers parse them. Gson's string reader also accepts a bare
         * JSON number here and keeps it as its text, e.g. 120.15 becomes "120.15".
         */
        @SerializedName("room_longitude")
        private String roomLongitude;
        @SerializedName("room_latitude")
        private String roomLatitude;
        @SerializedName("room_end_time")
        private String roomEndTime;
        @SerializedName("room_layout")
        private String roomLayout;
        @SerializedName("room_discount")
        private String roomDiscount;
        @SerializedName("room_build_type")
        private String roomBuildType;
        @SerializedName("room_property_right")
        private String roomPropertyRight;
        /**
         * An int id and its display name arrive as two keys; an absent id reads as 0 while an
         * absent name reads as null.
         */
        @SerializedName("room_dictionary_renovation_id")
        private int roomDictionaryRenovationId;
        @SerializedName("room_dictionary_renovation_name")
        private String roomDictionaryRenovationName;
        @SerializedName("room_developer")
        private String roomDeveloper;
        @SerializedName("room_invest")
        private String roomInvest;
        /**
         * Ratios, areas and similar measures below are kept as text, so values like "35%" pass
         * through unchanged and no arithmetic is done on them here.
         */
        @SerializedName("room_plot_ratio")
        private String roomPlotRatio;
        @SerializedName("room_green_ratio")
        private String roomGreenRatio;
        @SerializedName("room_users")
        private String roomUsers;

        @SerializedName("room_storey_status")
        private String roomStoreyStatus;
        @SerializedName("room_land_area")
        private String roomLandArea;
        @SerializedName("room_build_area")
        private String roomBuildArea;
        /**
         * The Java field keeps the key's snake_case, and its accessors are
         * getRoom_build_area_range/setRoom_build_area_range. Callers depend on those accessor
         * names, not on the field name.
         */
        @SerializedName("room_build_area_range")
        private String room_build_area_range;
        @SerializedName("room_property")
        private String roomProperty;
        /**
         * Primitive type code paired with its name string; 0 when absent, and the codes are not
         * interpreted anywhere in this class.
         */
        @SerializedName("room_property_type")
        private int roomPropertyType;
        @SerializedName("room_property_type_name")
        private String roomPropertyTypeName;
        @SerializedName("room_property_price")
        private String roomPropertyPrice;
        @SerializedName("room_park_ratio")
        private String roomParkRatio;
        @SerializedName("room_advance")
        private String roomAdvance;
        @SerializedName("room_tag")
        private String roomTag;
        @SerializedName("room_speed")
        private String roomSpeed;
        /**
         * Audit fields are all strings here, whereas PresetMessagesBean stores its user fields as
         * ints under differently spelled keys.
         */
        @SerializedName("create_date")
        private String createDate;
        @SerializedName("create_user")
        private String createUser;
        @SerializedName("update_date")
        private String updateDate;
        @SerializedName("update_user")
        private String updateUser;
        /**
         * Primitive status code, 0 when the key is absent; no meaning is attached to its values in
         * this class.
         */
        @SerializedName("room_status")
        private int roomStatus;
        @SerializedName("area_province_name")
        private String areaProvinceName;
        @SerializedName("area_city_name")
        private String areaCityName;
        @SerializedName("area_district_name")
        private String areaDistrictName;
        @SerializedName("area_street_name")
        private String areaStreetName;
        /**
         * Read from "sale_status"; ApartmentsBean uses a different key, "sales_status", so the two
         * are filled independently.
         */
        @SerializedName("sale_status")
        private String saleStatus;
        @SerializedName("room_sale_addres")
        private String roomSaleAddres;
        /**
         * Two separate phone fields, this one and memberTel; nothing here picks which one is shown
         * or falls back between them.
         */
        @SerializedName("room_sales_tel")
        private String roomSalesTel;
        @SerializedName("member_tel")
        private String memberTel;
        /**
         * Null when "room_imgs" is absent but an empty list when the JSON holds [], so code
         * iterating it must handle both.
         */
        @SerializedName("room_imgs")
        private List<RoomImgsBean> roomImgs;
        @SerializedName("share_url")
        private String shareUrl;
        /**
         * Link and picture for the same item arrive as two keys and can be present independently
         * of each other.
         */
        @SerializedName("room_vr")
        private String roomVr;
        @SerializedName("room_vr_pic")
        private String roomVrPic;

        /**
         * Accessor declared before its field; the view count it returns is separate from
         * roomSeeCount, which has its own key and default.
         */
        public String getDisplaySeeNum() {
            return displaySeeNum;
        }

        public void setDisplaySeeNum(String displaySeeNum) {
            this.displaySeeNum = displaySeeNum;
        }

        @SerializedName("display_see_num")
        private String displaySeeNum;

        /**
         * Member name and photo come from separate keys and are each null when missing.
         */
        @SerializedName("member_name")
        private String memberName;

        public String getMemberName() {
            return memberName;
        }

        public void setMemberName(String memberName) {
            this.memberName = memberName;
        }

        public String getMemberPhoto() {
            return memberPhoto;
        }

        public void setMemberPhoto(String memberPhoto) {
            this.memberPhoto = memberPhoto;
        }

        @SerializedName("member_photo")
        private String memberPhoto;

        public List<AdvsBean> getAdvsBeans() {
            return advsBeans;
        }

        public void setAdvsBeans(List<AdvsBean> advsBeans) {
            this.advsBeans = advsBeans;
        }

        /**
         * Key "advs" maps to a Java name that differs from it, so a rename must keep the
         * annotation string "advs" unchanged.
         */
        @SerializedName("advs")
        private List<AdvsBean> advsBeans;

        public String getRoomVr() {
            return roomVr;
        }

        public void setRoomVr(String roomVr) {
            this.roomVr = roomVr;
        }

        public String getRoomVrPic() {
            return roomVrPic;
        }

        public void setRoomVrPic(String roomVrPic) {
            this.roomVrPic = roomVrPic;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }

        @SerializedName("room_profile")
        private String roomProfile;

        public String getRoomProfile() {
            return roomProfile;
        }

        public void setRoomProfile(String roomProfile) {
            this.roomProfile = roomProfile;
        }

        /**
         * Field and accessor names reproduce the key "room_zxxmdtxx" verbatim, as with room_zxzk
         * and room_price_description below.
         */
        @SerializedName("room_zxxmdtxx")
        private String room_zxxmdtxx;

        public String getRoom_price_description() {
            return room_price_description;
        }

        public void setRoom_price_description(String room_price_description) {
            this.room_price_description = room_price_description;
        }

        @SerializedName("room_price_description")
        private String room_price_description;

        public String getRoom_zxzk() {
            return room_zxzk;
        }

        public void setRoom_zxzk(String room_zxzk) {
            this.room_zxzk = room_zxzk;
        }

        @SerializedName("room_zxzk")
        private String room_zxzk;




        /**
         * Video link and its preview picture are independent keys, separate from
         * DataBean.videoUrl.
         */
        @SerializedName("room_video_pic")
        private String roomVideoPic;
        @SerializedName("room_video")
        private String roomVideo;

        /**
         * Gson creates QueryBean through the no-arg constructor, so this initializer runs before
         * fields are read. Tracing three replies: {} leaves "", {"room_see_count":null} replaces
         * it with null, and {"room_see_count":15} gives "15". The empty default therefore holds
         * only when the key is absent.
         */
        @SerializedName("room_see_count")
        private String roomSeeCount = "";

        public String getRoom_zxxmdtxx() {
            return room_zxxmdtxx;
        }

        public void setRoom_zxxmdtxx(String room_zxxmdtxx) {
            this.room_zxxmdtxx = room_zxxmdtxx;
        }


        public String getRoomVideoPic() {
            return roomVideoPic;
        }

        public void setRoomVideoPic(String roomVideoPic) {
            this.roomVideoPic = roomVideoPic;
        }

        public String getRoomVideo() {
            return roomVideo;
        }

        public void setRoomVideo(String roomVideo) {
            this.roomVideo = roomVideo;
        }

        public String getRoomSeeCount() {
            return roomSeeCount;
        }

        public void setRoomSeeCount(String roomSeeCount) {
            this.roomSeeCount = roomSeeCount;
        }

        public String getRoomSalesTel() {
            return roomSalesTel;
        }

        public void setRoomSalesTel(String roomSalesTel) {
            this.roomSalesTel = roomSalesTel;
        }

        public String getMemberTel() {
            return memberTel;
        }

        public void setMemberTel(String memberTel) {
            this.memberTel = memberTel;
        }

        /**
         * Returns the stored list itself, so changing that list changes this bean; setRoomImgs
         * likewise keeps the caller's list rather than a copy.
         */
        public List<RoomImgsBean> getRoomImgs() {
            return roomImgs;
        }

        public void setRoomImgs(List<RoomImgsBean> roomImgs) {
            this.roomImgs = roomImgs;
        }

        public String getRoom_build_area_range() {
            return room_build_area_range;
        }

        public void setRoom_build_area_range(String room_build_area_range) {
            this.room_build_area_range = room_build_area_range;
        }

        public String getRoomSaleAddres() {
            return roomSaleAddres;
        }

        public void setRoomSaleAddres(String roomSaleAddres) {
            this.roomSaleAddres = roomSaleAddres;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getRoomTitle() {
            return roomTitle;
        }

        public void setRoomTitle(String roomTitle) {
            this.roomTitle = roomTitle;
        }

        public String getRoomImg() {
            return roomImg;
        }

        public void setRoomImg(String roomImg) {
            this.roomImg = roomImg;
        }


        public double getRoomPrice() {
            return roomPrice;
        }

        public void setRoomPrice(double roomPrice) {
            this.roomPrice = roomPrice;
        }

        public double getRoomMPrice() {
            return roomMPrice;
        }

        public void setRoomMPrice(double roomMPrice) {
            this.roomMPrice = roomMPrice;
        }

        public double getRoomAroundPrice() {
            return roomAroundPrice;
        }

        public void setRoomAroundPrice(double roomAroundPrice) {
            this.roomAroundPrice = roomAroundPrice;
        }

        public String getRoomStartTime() {
            return roomStartTime;
        }

        public void setRoomStartTime(String roomStartTime) {
            this.roomStartTime = roomStartTime;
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

        public String getRoomAddres() {
            return roomAddres;
        }

        public void setRoomAddres(String roomAddres) {
            this.roomAddres = roomAddres;
        }

        public String getRoomLongitude() {
            return roomLongitude;
        }

        public void setRoomLongitude(String roomLongitude) {
            this.roomLongitude = roomLongitude;
        }

        public String getRoomLatitude() {
            return roomLatitude;
        }

        public void setRoomLatitude(String roomLatitude) {
            this.roomLatitude = roomLatitude;
        }

        public String getSaleStatus() {
            return saleStatus;
        }

        public void setSaleStatus(String saleStatus) {
            this.saleStatus = saleStatus;
        }

        public String getRoomEndTime() {
            return roomEndTime;
        }

        public void setRoomEndTime(String roomEndTime) {
            this.roomEndTime = roomEndTime;
        }

        public String getRoomLayout() {
            return roomLayout;
        }

        public void setRoomLayout(String roomLayout) {
            this.roomLayout = roomLayout;
        }

        public String getRoomDiscount() {
            return roomDiscount;
        }

        public void setRoomDiscount(String roomDiscount) {
            this.roomDiscount = roomDiscount;
        }

        public String getRoomBuildType() {
            return roomBuildType;
        }

        public void setRoomBuildType(String roomBuildType) {
            this.roomBuildType = roomBuildType;
        }

        public String getRoomPropertyRight() {
            return roomPropertyRight;
        }

        public void setRoomPropertyRight(String roomPropertyRight) {
            this.roomPropertyRight = roomPropertyRight;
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

        public String getRoomDeveloper() {
            return roomDeveloper;
        }

        public void setRoomDeveloper(String roomDeveloper) {
            this.roomDeveloper = roomDeveloper;
        }

        public String getRoomInvest() {
            return roomInvest;
        }

        public void setRoomInvest(String roomInvest) {
            this.roomInvest = roomInvest;
        }

        public String getRoomPlotRatio() {
            return roomPlotRatio;
        }

        public void setRoomPlotRatio(String roomPlotRatio) {
            this.roomPlotRatio = roomPlotRatio;
        }

        public String getRoomGreenRatio() {
            return roomGreenRatio;
        }

        public void setRoomGreenRatio(String roomGreenRatio) {
            this.roomGreenRatio = roomGreenRatio;
        }

        public String getRoomUsers() {
            return roomUsers;
        }

        public void setRoomUsers(String roomUsers) {
            this.roomUsers = roomUsers;
        }

        public String getRoomStoreyStatus() {
            return roomStoreyStatus;
        }

        public void setRoomStoreyStatus(String roomStoreyStatus) {
            this.roomStoreyStatus = roomStoreyStatus;
        }

        public String getRoomLandArea() {
            return roomLandArea;
        }

        public void setRoomLandArea(String roomLandArea) {
            this.roomLandArea = roomLandArea;
        }

        public String getRoomBuildArea() {
            return roomBuildArea;
        }

        public void setRoomBuildArea(String roomBuildArea) {
            this.roomBuildArea = roomBuildArea;
        }

        public String getRoomProperty() {
            return roomProperty;
        }

        public void setRoomProperty(String roomProperty) {
            this.roomProperty = roomProperty;
        }

        public int getRoomPropertyType() {
            return roomPropertyType;
        }

        public void setRoomPropertyType(int roomPropertyType) {
            this.roomPropertyType = roomPropertyType;
        }

        public String getRoomPropertyTypeName() {
            return roomPropertyTypeName;
        }

        public void setRoomPropertyTypeName(String roomPropertyTypeName) {
            this.roomPropertyTypeName = roomPropertyTypeName;
        }

        public String getRoomPropertyPrice() {
            return roomPropertyPrice;
        }

        public void setRoomPropertyPrice(String roomPropertyPrice) {
            this.roomPropertyPrice = roomPropertyPrice;
        }

        public String getRoomParkRatio() {
            return roomParkRatio;
        }

        public void setRoomParkRatio(String roomParkRatio) {
            this.roomParkRatio = roomParkRatio;
        }

        public String getRoomAdvance() {
            return roomAdvance;
        }

        public void setRoomAdvance(String roomAdvance) {
            this.roomAdvance = roomAdvance;
        }

        public String getRoomTag() {
            return roomTag;
        }

        public void setRoomTag(String roomTag) {
            this.roomTag = roomTag;
        }

        public String getRoomSpeed() {
            return roomSpeed;
        }

        public void setRoomSpeed(String roomSpeed) {
            this.roomSpeed = roomSpeed;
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

        public int getRoomStatus() {
            return roomStatus;
        }

        public void setRoomStatus(int roomStatus) {
            this.roomStatus = roomStatus;
        }

        public String getAreaProvinceName() {
            return areaProvinceName;
        }

        public void setAreaProvinceName(String areaProvinceName) {
            this.areaProvinceName = areaProvinceName;
        }

        public String getAreaCityName() {
            return areaCityName;
        }

        public void setAreaCityName(String areaCityName) {
            this.areaCityName = areaCityName;
        }

        public String getAreaDistrictName() {
            return areaDistrictName;
        }

        public void setAreaDistrictName(String areaDistrictName) {
            this.areaDistrictName = areaDistrictName;
        }

        public String getAreaStreetName() {
            return areaStreetName;
        }

        public void setAreaStreetName(String areaStreetName) {
            this.areaStreetName = areaStreetName;
        }




        /**
         * One media entry of a listing, parsed from each element of "room_imgs". It implements
         * Serializable so it can be written along with its enclosing QueryBean.
         */
        public static class RoomImgsBean implements Serializable {

            @SerializedName("id")
            private int id;
            @SerializedName("file_path")
            private String filePath;
            /**
             * Separate from filePath and read from its own key, so an entry can carry either path,
             * both or neither.
             */
            @SerializedName("file_path_video_preview_pic")
            private String filePathVideoPreviewPic;
            @SerializedName("file_name")
            private String fileName;
            /**
             * Type and flag are primitive codes that read as 0 when absent; this class does not
             * branch on their values.
             */
            @SerializedName("file_type")
            private int fileType;
            @SerializedName("file_flag")
            private int fileFlag;

            public String getFilePathVideoPreviewPic() {
                return filePathVideoPreviewPic;
            }

            public void setFilePathVideoPreviewPic(String filePathVideoPreviewPic) {
                this.filePathVideoPreviewPic = filePathVideoPreviewPic;
            }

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

            public String getFileName() {
                return fileName;
            }

            public void setFileName(String fileName) {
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
     * Lists that accompany the listing. Unlike QueryBean, this class and its nested types do not
     * implement Serializable, so Java-serializing a DataBean throws NotSerializableException.
     */
    public static class DataBean {
        @SerializedName("preset_messages")
        private List<PresetMessagesBean> presetMessages;
        /**
         * Video link carried beside the lists, distinct from QueryBean.roomVideo, which comes from
         * a different key.
         */
        @SerializedName("video_url")
        private String videoUrl;
        /**
         * Each "agents" element is parsed with SecDetailsRes.QueryBean.RoomAgentsBean, so any
         * change to that class also changes what this reply accepts.
         */
        @SerializedName("agents")
        private List<SecDetailsRes.QueryBean.RoomAgentsBean> roomAgentsBeans;
        /**
         * Key "apartments" maps to apartmentsBeans; it is null when absent and an empty list for
         * [].
         */
        @SerializedName("apartments")
        private List<ApartmentsBean> apartmentsBeans;

        public List<PresetMessagesBean> getPresetMessages() {
            return presetMessages;
        }

        public void setPresetMessages(List<PresetMessagesBean> presetMessages) {
            this.presetMessages = presetMessages;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        /**
         * Returns the stored list without copying; callers share it with this bean.
         */
        public List<SecDetailsRes.QueryBean.RoomAgentsBean> getRoomAgentsBeans() {
            return roomAgentsBeans;
        }

        public void setRoomAgentsBeans(List<SecDetailsRes.QueryBean.RoomAgentsBean> roomAgentsBeans) {
            this.roomAgentsBeans = roomAgentsBeans;
        }

        public List<ApartmentsBean> getApartmentsBeans() {
            return apartmentsBeans;
        }

        public void setApartmentsBeans(List<ApartmentsBean> apartmentsBeans) {
            this.apartmentsBeans = apartmentsBeans;
        }

        /**
         * One entry from "preset_messages"; each value is taken as sent, with no filtering by
         * type.
         */
        public static class PresetMessagesBean {

            @SerializedName("id")
            private int id;
            /**
             * Primitive type code, 0 when absent; no values are interpreted here.
             */
            @SerializedName("type")
            private int type;
            @SerializedName("message")
            private String message;
            /**
             * User ids are ints under the keys "createuser" and "updateuser", unlike QueryBean's
             * string fields under "create_user" and "update_user". A non-numeric value here makes
             * parsing throw.
             */
            @SerializedName("createuser")
            private int createuser;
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

        /**
         * One apartment entry from "apartments"; it holds text fields plus an int id that reads as
         * 0 when absent.
         */
        public static class ApartmentsBean {

            @SerializedName("id")
            private int id;
            @SerializedName("file_path")
            private String filePath;
            @SerializedName("desc")
            private String desc;
            @SerializedName("direction")
            private String direction;
            /**
             * Money and area are strings here, unlike QueryBean's double prices, so any unit or
             * range text the server sends is kept intact.
             */
            @SerializedName("money")
            private String money;
            @SerializedName("area")
            private String area;
            /**
             * The only camelCase key in this reply, "roomsAndOffices"; it must match the JSON
             * exactly, including letter case.
             */
            @SerializedName("roomsAndOffices")
            private String roomsAndOffices;
            /**
             * Reads "sales_status", a different key from QueryBean's "sale_status".
             */
            @SerializedName("sales_status")
            private String salesStatus;

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getDirection() {
                return direction;
            }

            public void setDirection(String direction) {
                this.direction = direction;
            }

            public String getMoney() {
                return money;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public String getArea() {
                return area;
            }

            public void setArea(String area) {
                this.area = area;
            }

            public String getRoomsAndOffices() {
                return roomsAndOffices;
            }

            public void setRoomsAndOffices(String roomsAndOffices) {
                this.roomsAndOffices = roomsAndOffices;
            }

            public String getSalesStatus() {
                return salesStatus;
            }

            public void setSalesStatus(String salesStatus) {
                this.salesStatus = salesStatus;
            }

            /**
             * Returns the path exactly as sent; no URL is built or checked here.
             */
            public String getFilePath() {
                return filePath;
            }

            public void setFilePath(String filePath) {
                this.filePath = filePath;
            }
        }
    }
}
