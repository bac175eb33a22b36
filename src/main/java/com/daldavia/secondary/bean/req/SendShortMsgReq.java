/*
 * Holds a phone number for a ReqBase request and pairs it with a digest that is recomputed every
 * time the number is set.
 */
package com.daldavia.secondary.bean.req;

import com.daldavia.mylibrary.utils.DateTools;
import com.daldavia.mylibrary.utils.MyTools;
import com.daldavia.secondary.bean.ReqBase;

public class SendShortMsgReq extends ReqBase {

    private String mobile;
    private String mobile_aes;

    public String getMobile_aes() {
        return mobile_aes;
    }

    /**
     * A later call to setMobile overwrites the value stored here, so set the number first if this
     * value must be kept.
     */
    public void setMobile_aes(String mobile_aes) {
        this.mobile_aes = mobile_aes;
    }

    // Also derives mobile_aes as a digest of the number and the current hour
    public void setMobile(String mobile) {
        this.mobile = mobile;
        this.mobile_aes = MyTools.hexDigest((mobile + "-" + DateTools.getSystemTime("yyyy-MM-dd HH")).getBytes());
    }

    public String getMobile() {
        return mobile;
    }
}
