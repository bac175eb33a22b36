package com.daldavia.secondary.bean.req;

import com.daldavia.secondary.bean.ReqBase;

/**
 * Body entrusting a home for sale to the platform: where it is, its area, the asking price and
 * whom to ask for.
 */
public class ProxyReq extends ReqBase {

    private String cityId;
    private String villageId;
    private String villageName;
    private String roomAcreage;
    private String room_price;
    private String contactName;

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getVillageId() {
        return villageId;
    }

    public void setVillageId(String villageId) {
        this.villageId = villageId;
    }

    public void setVillageName(String villageName) {
        this.villageName = villageName;
    }

    public void setRoomAcreage(String roomAcreage) {
        this.roomAcreage = roomAcreage;
    }

    public void setRoom_price(String room_price) {
        this.room_price = room_price;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }
}
