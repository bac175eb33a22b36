package com.daldavia.secondary.bean;

/**
 * One row of a bottom picker: the text shown and the value it stands for.
 */
public class BottomSelectedBean {

    private String name;
    private String id;

    public BottomSelectedBean() {
    }

    public BottomSelectedBean(String name, String id) {
        this.name = name;
        this.id = id;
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
}
