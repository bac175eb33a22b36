package com.daldavia.secondary.bean.req;

import com.daldavia.secondary.bean.ReqBase;

import java.util.List;

/**
 * Body naming the messages to mark read or to delete.
 */
public class MessageReadReq extends ReqBase {

    private List<String> id;

    public void setId(List<String> id) {
        this.id = id;
    }
}
