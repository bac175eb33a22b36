package com.daldavia.secondary.bean.res;

/**
 * Reply with the banner of the sell-your-home page.
 */
public class MfRes {

    private QueryBean query;

    public QueryBean getQuery() {
        return query;
    }

    /**
     * Picture and two lines of text.
     */
    public static class QueryBean {

        private String url;
        private String title1;
        private String title2;

        public String getUrl() {
            return url;
        }

        public String getTitle1() {
            return title1;
        }

        public String getTitle2() {
            return title2;
        }
    }
}
