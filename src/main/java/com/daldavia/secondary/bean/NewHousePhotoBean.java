package com.daldavia.secondary.bean;

/**
 * An entry of the new-house album: a section title or a photo (by type), its path and state.
 */
public class NewHousePhotoBean {

    private int type;
    private String name;
    private String path;
    private int state;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
