/*
 * Holds the result of one village-detail request as Gson reads it from JSON, with each field bound
 * to the JSON key in its @SerializedName rather than to its Java name. The top level carries a
 * status code, a message, a return time and one query object. That query holds the village record,
 * three counters and a list of room entries. The village record in turn holds a list of picture
 * entries. Every class is a plain field-and-accessor holder with no logic, so any checking or
 * conversion of values happens in the code that reads these beans.
 */
package com.daldavia.secondary.bean.res;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Envelope for the village-detail reply; Gson fills it by reflection on the fields, so the getters
 * and setters play no part in parsing and exist only for callers.
 */
public class VillageDetailsRes {

    /**
     * One object, not a list. It stays null when the JSON has no "query" key or sets it to null,
     * so callers should check it before reading the village or the counters.
     */
    @SerializedName("query")
    private QueryBean query;
    /**
     * Kept as raw text exactly as sent; nothing here parses it into a time value.
     */
    @SerializedName("returnTime")
    private String returnTime;
    /**
     * A primitive int, so a missing or null "result" leaves 0, and 0 cannot be told apart from a
     * reply that really sent 0.
     */
    @SerializedName("result")
    private int result;
    /**
     * Free text from the reply; null when the key is absent.
     */
    @SerializedName("msg")
    private String msg;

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
     * Payload of the reply: the village record, three integer counters and the room list. It also
     * encloses the picture and room entry types, which is why VillageBean can name PicsBean
     * without qualifying it.
     */
    public static class QueryBean {
        @SerializedName("village")
        private VillageBean village;
        /**
         * Each of the three counters is an int read from its own key; any that the JSON leaves out
         * stays 0.
         */
        @SerializedName("sale_count")
        private int saleCount;
        @SerializedName("ok_count")
        private int okCount;
        @SerializedName("lease_count")
        private int leaseCount;
        /**
         * Null when the key is absent, which differs from an empty JSON array giving an empty
         * list, so loops over it need a null check first.
         */
        @SerializedName("hand_room_list")
        private List<HandRoomListBean> handRoomList;


        public VillageBean getVillage() {
            return village;
        }

        public void setVillage(VillageBean village) {
            this.village = village;
        }

        public int getSaleCount() {
            return saleCount;
        }

        public void setSaleCount(int saleCount) {
            this.saleCount = saleCount;
        }

        public int getOkCount() {
            return okCount;
        }

        public void setOkCount(int okCount) {
            this.okCount = okCount;
        }

        public int getLeaseCount() {
            return leaseCount;
        }

        public void setLeaseCount(int leaseCount) {
            this.leaseCount = leaseCount;
        }

        /**
         * Returns the stored list object itself, so changes a caller makes to it show up in this
         * bean.
         */
        public List<HandRoomListBean> getHandRoomList() {
            return handRoomList;
        }

        public void setHandRoomList(List<HandRoomListBean> handRoomList) {
            this.handRoomList = handRoomList;
        }

        /**
         * Village record. Fields mix int, double and String types key by key. Gson only converts a
         * value to the declared type, so it is the JSON value's form that must fit, not the field
         * name.
         */
        public static class VillageBean {
            @SerializedName("id")
            private int id;
            @SerializedName("village_name")
            private String villageName;
            @SerializedName("village_address")
            private String villageAddress;
            /**
             * The four area fields, province, city, district and street, are int codes; only the
             * street also has a readable name, in areaStreetName.
             */
            @SerializedName("area_province_id")
            private int areaProvinceId;
            @SerializedName("area_city_id")
            private int areaCityId;
            @SerializedName("area_district")
            private int areaDistrict;
            @SerializedName("area_street")
            private int areaStreet;
            @SerializedName("area_street_name")
            private String areaStreetName;
            @SerializedName("village_img")
            private String villageImg;
            /**
             * The only double in the record. The property price beside it is a String, so it
             * reaches callers as text rather than as a number.
             */
            @SerializedName("village_price")
            private double villagePrice;
            @SerializedName("village_property_price")
            private String villagePropertyPrice;
            /**
             * Longitude and latitude are both Strings. Code that needs numbers must parse them
             * itself and deal with null or non-numeric text.
             */
            @SerializedName("village_longitude")
            private String villageLongitude;
            @SerializedName("village_latitude")
            private String villageLatitude;
            /**
             * Building and house counts are int and default to 0 when absent, while the park count
             * below is a String and defaults to null.
             */
            @SerializedName("village_building_count")
            private int villageBuildingCount;
            @SerializedName("village_houses_count")
            private int villageHousesCount;
            @SerializedName("village_property")
            private String villageProperty;
            @SerializedName("village_developer")
            private String villageDeveloper;
            @SerializedName("village_building_year")
            private String villageBuildingYear;
            /**
             * Held as text, unlike the int counts above it, so a caller can't do arithmetic on it
             * without parsing.
             */
            @SerializedName("village_park_count")
            private String villageParkCount;
            @SerializedName("village_covered_area")
            private String villageCoveredArea;
            @SerializedName("village_plot_ratio")
            private String villagePlotRatio;
            /**
             * Status is an int; this class gives no meaning to its values and leaves any check of
             * them to callers.
             */
            @SerializedName("village_status")
            private int villageStatus;
            @SerializedName("create_date")
            private String createDate;
            @SerializedName("create_user")
            private String createUser;
            @SerializedName("house_metro_line_id")
            private int houseMetroLineId;
            @SerializedName("village_des")
            private String villageDes;
            /**
             * The Java name differs from the JSON key "pics"; the annotation alone links them, so
             * renaming the field is harmless but changing the string breaks the binding.
             */
            @SerializedName("pics")
            private List<PicsBean> picsList;
            @SerializedName("village_property_tel")
            private String villagePropertyTel;
            @SerializedName("village_green_ratio")
            private String villageGreenRatio;
            @SerializedName("village_gas_price")
            private String villageGasPrice;
            @SerializedName("village_park_price")
            private String villageParkPrice;
            @SerializedName("village_electric_type")
            private String villageElectricType;
            @SerializedName("village_water_type")
            private String villageWaterType;
            @SerializedName("village_heating_price")
            private String villageHeatingPrice;
            @SerializedName("village_heating_type")
            private String villageHeatingType;
            @SerializedName("village_build_type")
            private String villageBuildType;
            /**
             * Int room count; it has no link in code to the size of the room list in QueryBean.
             */
            @SerializedName("room_count")
            private int roomCount;

            public int getRoomCount() {
                return roomCount;
            }

            public void setRoomCount(int roomCount) {
                this.roomCount = roomCount;
            }

            public String getAreaStreetName() {
                return areaStreetName;
            }

            public void setAreaStreetName(String areaStreetName) {
                this.areaStreetName = areaStreetName;
            }

            /**
             * Hands back the list stored in the field, not a copy; it is null when "pics" was
             * missing.
             */
            public List<PicsBean> getPicsList() {
                return picsList;
            }

            /**
             * Stores the given list reference as is, with no copy and no null check.
             */
            public void setPicsList(List<PicsBean> picsList) {
                this.picsList = picsList;
            }

            public String getVillageAddress() {
                return villageAddress;
            }

            public void setVillageAddress(String villageAddress) {
                this.villageAddress = villageAddress;
            }

            public String getVillagePropertyTel() {
                return villagePropertyTel;
            }

            public void setVillagePropertyTel(String villagePropertyTel) {
                this.villagePropertyTel = villagePropertyTel;
            }

            public String getVillageGreenRatio() {
                return villageGreenRatio;
            }

            public void setVillageGreenRatio(String villageGreenRatio) {
                this.villageGreenRatio = villageGreenRatio;
            }

            public String getVillageGasPrice() {
                return villageGasPrice;
            }

            public void setVillageGasPrice(String villageGasPrice) {
                this.villageGasPrice = villageGasPrice;
            }

            public String getVillageParkPrice() {
                return villageParkPrice;
            }

            public void setVillageParkPrice(String villageParkPrice) {
                this.villageParkPrice = villageParkPrice;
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

            public String getVillageHeatingPrice() {
                return villageHeatingPrice;
            }

            public void setVillageHeatingPrice(String villageHeatingPrice) {
                this.villageHeatingPrice = villageHeatingPrice;
            }

            public String getVillageHeatingType() {
                return villageHeatingType;
            }

            public void setVillageHeatingType(String villageHeatingType) {
                this.villageHeatingType = villageHeatingType;
            }

            /**
             * Accessor pair for the trade-type field, which is declared further down the class;
             * Java allows the forward use and Gson binds by annotation, so the field's position
             * doesn't matter.
             */
            public String getVillageTradeType() {
                return villageTradeType;
            }

            public void setVillageTradeType(String villageTradeType) {
                this.villageTradeType = villageTradeType;
            }

            public String getVillageBuildType() {
                return villageBuildType;
            }

            public void setVillageBuildType(String villageBuildType) {
                this.villageBuildType = villageBuildType;
            }

            /**
             * Declared after its accessors but bound the same way as every other field, to the
             * "village_trade_type" key.
             */
            @SerializedName("village_trade_type")
            private String villageTradeType;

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

            /**
             * Returns 0.0 when the reply had no village_price, which a caller cannot tell apart
             * from a price that really was zero.
             */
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

            public String getVillageParkCount() {
                return villageParkCount;
            }

            public void setVillageParkCount(String villageParkCount) {
                this.villageParkCount = villageParkCount;
            }

            public String getVillageCoveredArea() {
                return villageCoveredArea;
            }

            public void setVillageCoveredArea(String villageCoveredArea) {
                this.villageCoveredArea = villageCoveredArea;
            }

            public String getVillagePlotRatio() {
                return villagePlotRatio;
            }

            public void setVillagePlotRatio(String villagePlotRatio) {
                this.villagePlotRatio = villagePlotRatio;
            }

            public int getVillageStatus() {
                return villageStatus;
            }

            public void setVillageStatus(int villageStatus) {
                this.villageStatus = villageStatus;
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
        }

        /**
         * One picture record, used by VillageBean's list. The class is nested in QueryBean, not in
         * VillageBean, though only VillageBean refers to it here.
         */
        public static class PicsBean {
            @SerializedName("id")
            private int id;
            /**
             * Int id of the record this picture is tied to; no code here checks it against the
             * village id.
             */
            @SerializedName("relation_id")
            private int relationId;
            /**
             * The file name fields and the path are Strings copied as sent; nothing here joins the
             * path and name into a full location.
             */
            @SerializedName("file_original")
            private String fileOriginal;
            @SerializedName("file_name")
            private String fileName;
            @SerializedName("file_path")
            private String filePath;
            @SerializedName("file_ext")
            private String fileExt;
            /**
             * An int, so a size beyond the int range in the JSON could not be read into it.
             */
            @SerializedName("file_size")
            private int fileSize;
            @SerializedName("file_oss_id")
            private String fileOssId;
            /**
             * File type and file flag are int codes that this class gives no meaning to.
             */
            @SerializedName("file_type")
            private int fileType;
            @SerializedName("file_flag")
            private int fileFlag;
            /**
             * The create and update pairs are raw Strings, like returnTime, so no date parsing
             * happens here.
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
             * Int read from "file_leixing"; it is a separate key from "file_type", and the two are
             * filled independently.
             */
            @SerializedName("file_leixing")
            private int fileLeixing;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getRelationId() {
                return relationId;
            }

            public void setRelationId(int relationId) {
                this.relationId = relationId;
            }

            public String getFileOriginal() {
                return fileOriginal;
            }

            public void setFileOriginal(String fileOriginal) {
                this.fileOriginal = fileOriginal;
            }

            public String getFileName() {
                return fileName;
            }

            public void setFileName(String fileName) {
                this.fileName = fileName;
            }

            public String getFilePath() {
                return filePath;
            }

            public void setFilePath(String filePath) {
                this.filePath = filePath;
            }

            public String getFileExt() {
                return fileExt;
            }

            public void setFileExt(String fileExt) {
                this.fileExt = fileExt;
            }

            public int getFileSize() {
                return fileSize;
            }

            public void setFileSize(int fileSize) {
                this.fileSize = fileSize;
            }

            public String getFileOssId() {
                return fileOssId;
            }

            public void setFileOssId(String fileOssId) {
                this.fileOssId = fileOssId;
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

            public int getFileLeixing() {
                return fileLeixing;
            }

            public void setFileLeixing(int fileLeixing) {
                this.fileLeixing = fileLeixing;
            }
        }

        /**
         * One entry of QueryBean's room list. It carries its own village name and room figures, so
         * each entry can be shown without the VillageBean.
         */
        public static class HandRoomListBean {
            @SerializedName("id")
            private int id;
            /**
             * A String even though the entry's own id is an int, so the two ids can't be compared
             * without conversion.
             */
            @SerializedName("room_type_id")
            private String roomTypeId;
            @SerializedName("room_title")
            private String roomTitle;
            @SerializedName("room_img")
            private String roomImg;
            @SerializedName("village_name")
            private String villageName;
            /**
             * Area and price are doubles and default to 0.0 when absent.
             */
            @SerializedName("room_acreage")
            private double roomAcreage;
            @SerializedName("room_price")
            private double roomPrice;
            /**
             * Room, hall, toilet and balcony counts are ints, each 0 when the JSON leaves it out.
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
             * Renovation and orientation come as ready-made text names rather than codes, so no
             * lookup is needed to show them.
             */
            @SerializedName("room_dictionary_renovation_name")
            private String roomDictionaryRenovationName;
            @SerializedName("room_dictionary_orientation_name")
            private String roomDictionaryOrientationName;

            public String getRoomTypeId() {
                return roomTypeId;
            }

            public void setRoomTypeId(String roomTypeId) {
                this.roomTypeId = roomTypeId;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getRoomImg() {
                return roomImg;
            }

            public void setRoomImg(String roomImg) {
                this.roomImg = roomImg;
            }

            public String getRoomTitle() {
                return roomTitle;
            }

            public void setRoomTitle(String roomTitle) {
                this.roomTitle = roomTitle;
            }

            /**
             * Returns the double as stored; any rounding or unit for display is left to the
             * caller.
             */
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
        }
    }
}
