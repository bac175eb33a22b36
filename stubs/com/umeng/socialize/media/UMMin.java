// Stand-in for Umeng share UMMin: a WeChat mini-program card to share (link, title and text kept by BaseMediaObject).
package com.umeng.socialize.media;

public class UMMin extends BaseMediaObject {

    public UMMin(String url) {
        super(url);
    }

    public void setPath(String path) {
    }

    public void setUserName(String userName) {
    }
}
