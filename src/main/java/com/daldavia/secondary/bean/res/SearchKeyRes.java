/*
 * Parsed from the JSON suggestion reply. Each QueryBean is one match with read-only fields, and it
 * is Serializable, so it can be carried as a whole.
 */
package com.daldavia.secondary.bean.res;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Reply listing the areas, streets, estates and stations that match a search.
 */
public class SearchKeyRes {

    private List<QueryBean> query;

    public List<QueryBean> getQuery() {
        return query;
    }

    /**
     * One match: flag 1 area, 2 street, 3 estate, 4 station. The id fields not set for the
     * match are 0.
     */
    public static class QueryBean implements Serializable {

        /**
         * flag tells which id field is meaningful. For example, with flag 3, villageId holds the
         * estate while cQu, cJie and houseMetroParentId are 0.
         */
        private int flag;
        private String name;
        private String description;
        @SerializedName("room_count")
        private String roomCount;
        @SerializedName("c_qu")
        private int cQu;
        @SerializedName("c_jie")
        private int cJie;
        /**
         * villageId is an int here, but the list requests take village_id as a String, so it has
         * to be converted before being passed on.
         */
        @SerializedName("village_id")
        private int villageId;
        @SerializedName("house_metro_parent_id")
        private int houseMetroParentId;

        public int getFlag() {
            return flag;
        }

        public String getName() {
            return name;
        }

        public String getDescription() {
            return description;
        }

        public String getRoomCount() {
            return roomCount;
        }

        public int getCQu() {
            return cQu;
        }

        public int getCJie() {
            return cJie;
        }

        public int getVillageId() {
            return villageId;
        }

        public int getHouseMetroParentId() {
            return houseMetroParentId;
        }
    }
}
