/*
 * Gson-mapped reply for the second-hand home list: query holds one QueryBean per home, and
 * data.person holds the agent card. QueryBean also serves as the row model of the list adapters.
 * They set itemType and the agent fields on rows they add themselves, so parsed homes and added
 * rows share one type. Fields without @SerializedName take their JSON key from the field name, so
 * renaming one changes what is read.
 */
package com.daldavia.secondary.bean.res;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply listing second-hand homes, with the agent of the searched area in data when there is
 * one.
 */
public class SecondaryListRes {

    /**
     * A reply without the key "query" leaves this null rather than an empty list.
     */
    private List<QueryBean> query;
    /**
     * Null when the reply carries no data object.
     */
    @SerializedName("data")
    private DataBean dataBean;

    public List<QueryBean> getQuery() {
        return query;
    }

    public DataBean getDataBean() {
        return dataBean;
    }

    /**
     * Extra data beside the list.
     */
    public static class DataBean {

        /**
         * Null when data has no person, so a caller reaches the agent through two null checks:
         * getDataBean() and then getPersonBean().
         */
        @SerializedName("person")
        private PersonBean personBean;

        public PersonBean getPersonBean() {
            return personBean;
        }

        /**
         * The agent card.
         */
        public static class PersonBean {

            /**
             * These three have no annotation and are read under their own names as keys.
             */
            private String name;
            private String photo;
            private String mobile;
            @SerializedName("member_id")
            private String memberId;
            @SerializedName("role_id")
            private String roleId;
            @SerializedName("pid_name")
            private String pidName;
            @SerializedName("area_name")
            private String areaName;

            public String getName() {
                return name;
            }

            public String getPhoto() {
                return photo;
            }

            public String getMobile() {
                return mobile;
            }

            public String getMemberId() {
                return memberId;
            }

            public String getRoleId() {
                return roleId;
            }

            public String getPidName() {
                return pidName;
            }

            public String getAreaName() {
                return areaName;
            }
        }
    }

    /**
     * One home. itemType and the agent fields are filled by the lists for their extra rows, whose
     * title is empty (the adapters build every row's title text).
     */
    public static class QueryBean {

        private String id;
        /**
         * The empty default holds when the key is missing, because Gson builds the bean with its
         * no-argument constructor before filling fields. An explicit JSON null still sets it to
         * null. Rows made with new QueryBean() also start with it empty.
         */
        @SerializedName("room_title")
        private String roomTitle = "";
        /**
         * Primitive doubles, so a missing key leaves 0.0 rather than null.
         */
        @SerializedName("room_price")
        private double roomPrice;
        @SerializedName("room_acreage")
        private double roomAcreage;
        /**
         * Kept as strings exactly as sent; no number parsing happens in this bean.
         */
        @SerializedName("room_room")
        private String roomRoom;
        @SerializedName("room_hall")
        private String roomHall;
        @SerializedName("room_floor_name")
        private String roomFloorName;
        @SerializedName("room_sum_floor")
        private String roomSumFloor;
        @SerializedName("room_dictionary_orientation_name")
        private String roomDictionaryOrientationName;
        @SerializedName("room_dictionary_renovation_name")
        private String roomDictionaryRenovationName;
        @SerializedName("village_name")
        private String villageName;
        @SerializedName("room_img")
        private String roomImg;
        @SerializedName("room_tag")
        private String roomTag;
        @SerializedName("room_type_id")
        private String roomTypeId;
        @SerializedName("urgent_status")
        private String urgentStatus;
        @SerializedName("recommend_status")
        private String recommendStatus;
        /**
         * Read from the key "good"; a missing key leaves 0.
         */
        private int good;
        @SerializedName("create_date")
        private String createDate;
        /**
         * Read from a key "itemType" only if the reply has one. Otherwise parsed homes keep 0
         * until a list calls setItemType.
         */
        private int itemType;
        /**
         * These mirror PersonBean's fields and are set on a row by the lists. They stay null on
         * parsed homes unless the reply carries keys with these exact names.
         */
        private String agentName;
        private String agentPhoto;
        private String agentTel;
        private String agentMemberId;
        private String agentRoleId;
        private String agentPidName;
        private String agentAreaName;

        public String getId() {
            return id;
        }

        public String getRoomTitle() {
            return roomTitle;
        }

        public double getRoomPrice() {
            return roomPrice;
        }

        public double getRoomAcreage() {
            return roomAcreage;
        }

        public String getRoomRoom() {
            return roomRoom;
        }

        public String getRoomHall() {
            return roomHall;
        }

        public String getRoomFloorName() {
            return roomFloorName;
        }

        public String getRoomSumFloor() {
            return roomSumFloor;
        }

        public String getRoomDictionaryOrientationName() {
            return roomDictionaryOrientationName;
        }

        public String getRoomDictionaryRenovationName() {
            return roomDictionaryRenovationName;
        }

        public String getVillageName() {
            return villageName;
        }

        public String getRoomImg() {
            return roomImg;
        }

        public String getRoomTag() {
            return roomTag;
        }

        public String getRoomTypeId() {
            return roomTypeId;
        }

        public String getUrgentStatus() {
            return urgentStatus;
        }

        public String getRecommendStatus() {
            return recommendStatus;
        }

        public int getGood() {
            return good;
        }

        public String getCreateDate() {
            return createDate;
        }

        public int getItemType() {
            return itemType;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        public String getAgentName() {
            return agentName;
        }

        public void setAgentName(String agentName) {
            this.agentName = agentName;
        }

        public String getAgentPhoto() {
            return agentPhoto;
        }

        public void setAgentPhoto(String agentPhoto) {
            this.agentPhoto = agentPhoto;
        }

        public String getAgentTel() {
            return agentTel;
        }

        public void setAgentTel(String agentTel) {
            this.agentTel = agentTel;
        }

        public String getAgentMemberId() {
            return agentMemberId;
        }

        public void setAgentMemberId(String agentMemberId) {
            this.agentMemberId = agentMemberId;
        }

        public void setAgentRoleId(String agentRoleId) {
            this.agentRoleId = agentRoleId;
        }

        public String getAgentPidName() {
            return agentPidName;
        }

        public void setAgentPidName(String agentPidName) {
            this.agentPidName = agentPidName;
        }

        public String getAgentAreaName() {
            return agentAreaName;
        }

        public void setAgentAreaName(String agentAreaName) {
            this.agentAreaName = agentAreaName;
        }
    }
}
