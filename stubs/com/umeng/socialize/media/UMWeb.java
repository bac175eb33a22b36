// Stand-in for Umeng share UMWeb: a web page to share (link, title and text kept by BaseMediaObject).
package com.umeng.socialize.media;

public class UMWeb extends BaseMediaObject {

    public UMWeb(String url) {
        super(url);
    }
}
