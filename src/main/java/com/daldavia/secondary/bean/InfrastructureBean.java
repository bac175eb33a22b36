package com.daldavia.secondary.bean;

/**
 * A facility or tag chip of the listing forms; status is "1" when chosen, "0" when not. The
 * facility list is sent as this bean's JSON in room_facilities.
 */
public class InfrastructureBean {

    private String id;
    private String name;
    private String status;

    public InfrastructureBean() {
    }

    public InfrastructureBean(String name, String status) {
        this.name = name;
        this.status = status;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
