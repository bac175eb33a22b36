package com.daldavia.secondary.bean.res;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * An advert shown on a details screen: its picture and the page it opens.
 */
public class AdvsBean implements Serializable {

    @SerializedName("pic_link")
    private String picLink;
    @SerializedName("href_link")
    private String hrefLink;

    public String getPicLink() {
        return picLink;
    }

    public String getHrefLink() {
        return hrefLink;
    }
}
