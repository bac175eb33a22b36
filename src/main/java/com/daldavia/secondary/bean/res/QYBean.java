/*
 * A mutable holder for one dropdown option, set through a constructor or setters. No field carries
 * a JSON annotation.
 */
package com.daldavia.secondary.bean.res;

/**
 * A choosable area, street, metro line or station of the filter dropdowns.
 */
public class QYBean {

    private int id;
    private String name;
    private boolean isSelected;

    public QYBean() {
    }

    /**
     * Builds an option from the name and the tick alone; id stays 0 until setId is called.
     */
    public QYBean(String name, boolean isSelected) {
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

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}
