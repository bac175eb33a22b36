/*
 * Carries the phone number and SMS code for code login, each set by the caller and serialised
 * under its field name.
 */
package com.daldavia.secondary.bean.req;

import com.daldavia.secondary.bean.ReqBase;

/**
 * Body of the SMS-code login.
 */
public class LoginCodeReq extends ReqBase {

    private String mobile;
    private String code;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
