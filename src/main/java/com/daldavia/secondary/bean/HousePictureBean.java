package com.daldavia.secondary.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * One photo group of the picture step: its prompt, its type ("1".."6") and the chosen images.
 * selectedNumber is the index of the image picked as the cover.
 */
public class HousePictureBean {

    private String name;
    private String type;
    private List<String> path = new ArrayList<>();
    private int selectedNumber;

    public HousePictureBean(String name, String type) {
        this.name = name;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public List<String> getPath() {
        return path;
    }

    public void setPath(List<String> path) {
        this.path = path;
    }

    public int getSelectedNumber() {
        return selectedNumber;
    }

    public void setSelectedNumber(int selectedNumber) {
        this.selectedNumber = selectedNumber;
    }
}
