package com.daldavia.secondary.bean.res;

/**
 * A news article.
 */
public class NewsListRes {

    /**
     * The article body.
     */
    public static class DataBean {

        /**
         * A block of the body: type "image" is a picture url in data, any other type is text.
         */
        public static class ContentItemsBean {

            private String type;
            private String data;

            public String getType() {
                return type;
            }

            public String getData() {
                return data;
            }
        }
    }
}
