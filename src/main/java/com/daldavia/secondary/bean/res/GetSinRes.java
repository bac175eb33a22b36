package com.daldavia.secondary.bean.res;

/**
 * Reply carrying an IM user signature.
 */
public class GetSinRes {

    private QueryBean query;

    public QueryBean getQuery() {
        return query;
    }

    /**
     * The signature.
     */
    public static class QueryBean {

        private String sig;

        public String getSig() {
            return sig;
        }
    }
}
