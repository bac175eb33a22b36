package com.daldavia.secondary.bean.req;

import com.daldavia.secondary.bean.ReqBase;

/**
 * Body of the "my listings" pages: flag picks the tab, page is 1-based.
 */
public class MySecondaryReq extends ReqBase {

    private String flag;
    private int page;

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
