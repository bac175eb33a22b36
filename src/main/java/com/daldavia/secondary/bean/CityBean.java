package com.daldavia.secondary.bean;

import java.util.List;

/**
 * A row of the city picker. type 4 is the default city, 1 a letter header, 2 a grid of
 * RMCityBean chips and 3 a single city. The history is stored as this bean's JSON.
 */
public class CityBean {

    private int type;
    private String name;
    private String id;
    private String la;
    private String lo;
    private List<RMCityBean> citys;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLa() {
        return la;
    }

    public void setLa(String la) {
        this.la = la;
    }

    public String getLo() {
        return lo;
    }

    public void setLo(String lo) {
        this.lo = lo;
    }

    public List<RMCityBean> getCitys() {
        return citys;
    }

    public void setCitys(List<RMCityBean> citys) {
        this.citys = citys;
    }

    /**
     * One chip in a type 2 row (hot or recently chosen city).
     */
    public static class RMCityBean {

        private String id;
        private String rm_name;
        private String la;
        private String lo;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getRm_name() {
            return rm_name;
        }

        public void setRm_name(String rm_name) {
            this.rm_name = rm_name;
        }

        public String getLa() {
            return la;
        }

        public void setLa(String la) {
            this.la = la;
        }

        public String getLo() {
            return lo;
        }

        public void setLo(String lo) {
            this.lo = lo;
        }
    }
}
