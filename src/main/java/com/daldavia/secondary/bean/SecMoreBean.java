/*
 * Plain holder for one group of the "more" filter, filled through setters and read back through
 * getters, with no validation.
 */
package com.daldavia.secondary.bean;

import com.daldavia.secondary.bean.res.PriceSelectBean;

import java.util.List;

/**
 * A group of the "more" filter: its title, its type and its options.
 */
public class SecMoreBean {

    private String name;
    private int type;
    /**
     * The list is kept by reference, so changes made through the caller's list show here too.
     */
    private List<PriceSelectBean> list;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<PriceSelectBean> getList() {
        return list;
    }

    public void setList(List<PriceSelectBean> list) {
        this.list = list;
    }
}
