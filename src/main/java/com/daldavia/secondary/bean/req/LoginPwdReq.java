/*
 * Carries the phone number and password for password login, filled by its two setters and
 * serialised with the field names as keys.
 */
package com.daldavia.secondary.bean.req;

import com.daldavia.secondary.bean.ReqBase;

/**
 * Body of the password login.
 */
public class LoginPwdReq extends ReqBase {

    private String mobile;
    private String password;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
