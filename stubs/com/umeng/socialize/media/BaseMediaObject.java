// Stand-in for Umeng share's media base: keeps the link, title and text a share carries.
package com.umeng.socialize.media;

public abstract class BaseMediaObject {

    public final String url;
    public String title;
    public String description;

    protected BaseMediaObject(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setThumb(UMImage thumb) {
    }
}
