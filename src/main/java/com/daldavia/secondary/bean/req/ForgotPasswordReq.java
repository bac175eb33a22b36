package com.daldavia.secondary.bean.req;

import com.daldavia.secondary.bean.ReqBase;

/**
 * Body of the password reset with an SMS code; registration sends the same fields.
 */
public class ForgotPasswordReq extends ReqBase {

    private String mobile;
    private String code;
    private String password;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
