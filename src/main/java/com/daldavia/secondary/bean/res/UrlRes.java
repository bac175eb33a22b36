package com.daldavia.secondary.bean.res;

import com.google.gson.annotations.SerializedName;

/**
 * Reply with the title and address of a rules page.
 */
public class UrlRes {

    private QueryBean query;

    public QueryBean getQuery() {
        return query;
    }

    /**
     * The page.
     */
    public static class QueryBean {

        @SerializedName("page_title")
        private String pageTitle;
        private String url;

        public String getPageTitle() {
            return pageTitle;
        }

        public String getUrl() {
            return url;
        }
    }
}
