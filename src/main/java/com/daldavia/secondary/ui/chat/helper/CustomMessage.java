/*
 * Plain bean for a house card. Gson writes its fields into the custom message's extra, and
 * ChatLayoutHelper reads them back with this same class, so the field names are the JSON keys.
 */
package com.daldavia.secondary.ui.chat.helper;

import java.io.Serializable;

/**
 * The house card sent as an IM custom message (as its Gson JSON) and passed to the chat in an
 * Intent. typeHouse is "1" new house, "2" second-hand, "3" rental.
 */
public class CustomMessage implements Serializable {

    private String typeHouse;
    private String houseId;
    private String showPicStr;
    private String titleLabelStr;
    private String priceLabelStr;
    private String tagLabelStr;

    public String getTypeHouse() {
        return typeHouse;
    }

    public void setTypeHouse(String typeHouse) {
        this.typeHouse = typeHouse;
    }

    public String getHouseId() {
        return houseId;
    }

    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }

    public String getShowPicStr() {
        return showPicStr;
    }

    public void setShowPicStr(String showPicStr) {
        this.showPicStr = showPicStr;
    }

    public String getTitleLabelStr() {
        return titleLabelStr;
    }

    public void setTitleLabelStr(String titleLabelStr) {
        this.titleLabelStr = titleLabelStr;
    }

    public String getPriceLabelStr() {
        return priceLabelStr;
    }

    public void setPriceLabelStr(String priceLabelStr) {
        this.priceLabelStr = priceLabelStr;
    }

    public String getTagLabelStr() {
        return tagLabelStr;
    }

    public void setTagLabelStr(String tagLabelStr) {
        this.tagLabelStr = tagLabelStr;
    }
}
