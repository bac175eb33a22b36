/*
 * Carries a city id and a search keyword on top of the ReqBase fields, both Strings stored as
 * given with no checks.
 */
package com.daldavia.secondary.bean.req;

import com.daldavia.secondary.bean.ReqBase;

public class VillagesSearchReq extends ReqBase {

    private String city_id;
    private String keyword;

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

}
