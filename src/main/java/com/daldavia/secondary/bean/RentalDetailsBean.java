package com.daldavia.secondary.bean;

import com.google.gson.annotations.SerializedName;

/**
 * A facility cell of the rental details: name, the two icons, and state 1 when the home has it.
 */
public class RentalDetailsBean {

    private String name;
    /**
     * room_facilities is written from InfrastructureBean, whose flag is the key "status" ("0"/"1").
     */
    @SerializedName("status")
    private int state;
    private int selectedPath;
    private int normalPath;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getSelectedPath() {
        return selectedPath;
    }

    public void setSelectedPath(int selectedPath) {
        this.selectedPath = selectedPath;
    }

    public int getNormalPath() {
        return normalPath;
    }

    public void setNormalPath(int normalPath) {
        this.normalPath = normalPath;
    }
}
