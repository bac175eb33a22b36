/*
 * Parsed from the JSON reply of common problems: query holds the list, and each QueryBean is one
 * read-only title with its content.
 */
package com.daldavia.secondary.bean.res;

import java.util.List;

/**
 * Reply listing the common problems.
 */
public class ProblemRes {

    private List<QueryBean> query;

    public List<QueryBean> getQuery() {
        return query;
    }

    /**
     * A question and its answer.
     */
    public static class QueryBean {

        private String page_title;
        /**
         * Content is returned as the raw string from the reply.
         */
        private String page_content;

        public String getPage_title() {
            return page_title;
        }

        public String getPage_content() {
            return page_content;
        }
    }
}
