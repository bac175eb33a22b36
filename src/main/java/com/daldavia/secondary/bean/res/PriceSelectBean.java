/*
 * Represents one price option in a selection list, with an id, display text, a selected flag and
 * start and end bounds. The bounds are stored as strings and are never compared or parsed here, so
 * any numeric use of them falls to the caller. The constructors differ only in which fields they
 * set. Any field left out stays at its default.
 */
package com.daldavia.secondary.bean.res;

/**
 * Description：价格选择Bean
 */

public class PriceSelectBean {
    /**
     * id
     */
    private int id;
    /**
     * 文本
     */
    private String value;
    /**
     * 是否选中
     */
    private boolean isSelected;
    /**
     * 最小值
     */
    private String dic_start;
    /**
     * 最大值
     */
    private String dic_end;

    public String getDic_start() {
        return dic_start;
    }

    public void setDic_start(String dic_start) {
        this.dic_start = dic_start;
    }

    public String getDic_end() {
        return dic_end;
    }

    public void setDic_end(String dic_end) {
        this.dic_end = dic_end;
    }

    public PriceSelectBean() {
    }

    /**
     * Leaves both bounds null and isSelected false, so an option built this way carries only its
     * text and id.
     */
    public PriceSelectBean(String value, int id) {
        this.value = value;
        this.id = id;
    }

    public PriceSelectBean(String value, int id, boolean isSelected, String dic_start, String dic_end) {
        this.value = value;
        this.id = id;
        this.isSelected = isSelected;
        this.dic_start = dic_start;
        this.dic_end = dic_end;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * The boolean field is named isSelected, but its accessors follow the JavaBean pattern for a
     * property named "selected".
     */
    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
