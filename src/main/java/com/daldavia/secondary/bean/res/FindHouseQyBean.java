package com.daldavia.secondary.bean.res;

/**
 * A choosable area, street, metro line or station of the find-home dialog. type 1 is the first
 * level (area or line), any other the second (street or station); realName is the summary text.
 */
public class FindHouseQyBean {

    private int id;
    private String name;
    private String realName;
    private int type;
    private boolean isSelected;

    public FindHouseQyBean() {
    }

    public FindHouseQyBean(String name, boolean isSelected) {
        this.name = name;
        this.isSelected = isSelected;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}
