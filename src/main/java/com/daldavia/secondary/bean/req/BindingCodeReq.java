package com.daldavia.secondary.bean.req;

import com.daldavia.secondary.bean.ReqBase;

/**
 * Body binding a QQ/WeChat/Weibo openid (flag) to a phone number checked by an SMS code.
 */
public class BindingCodeReq extends ReqBase {

    private String mobile;
    private String code;
    private String flag;
    private String openid;
    private String name;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public void setName(String name) {
        this.name = name;
    }
}
