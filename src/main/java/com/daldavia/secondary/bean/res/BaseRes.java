package com.daldavia.secondary.bean.res;

/**
 * Reply whose query is plain text (a privacy number or a note), or absent.
 */
public class BaseRes {

    private String msg;
    private String query;

    public String getMsg() {
        return msg;
    }

    public String getQuery() {
        return query;
    }
}
