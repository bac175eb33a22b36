package com.daldavia.secondary.bean.res;

import java.util.List;

/**
 * Reply listing the hot search words.
 */
public class HotRes {

    private List<QueryBean> query;

    public List<QueryBean> getQuery() {
        return query;
    }

    /**
     * A hot word; type 1 is for new houses, 2 second-hand, 3 rentals.
     */
    public static class QueryBean {

        private int type;
        private String keyword;

        public int getType() {
            return type;
        }

        public String getKeyword() {
            return keyword;
        }
    }
}
