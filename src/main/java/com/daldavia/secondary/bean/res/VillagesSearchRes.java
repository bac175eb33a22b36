package com.daldavia.secondary.bean.res;

import java.io.Serializable;
import java.util.List;

/**
 * Reply listing the estates that match a name.
 */
public class VillagesSearchRes {

    private List<QueryBean> query;

    public List<QueryBean> getQuery() {
        return query;
    }

    /**
     * One estate; handed back from the estate picker in an Intent.
     */
    public static class QueryBean implements Serializable {

        private int id;
        private String village_name;
        private String village_addres;

        public int getId() {
            return id;
        }

        public String getVillage_name() {
            return village_name;
        }

        public String getVillage_addres() {
            return village_addres;
        }
    }
}
