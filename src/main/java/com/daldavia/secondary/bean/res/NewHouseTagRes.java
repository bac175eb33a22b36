package com.daldavia.secondary.bean.res;

import java.util.List;

/**
 * Reply listing the tags a want-to-buy request may carry.
 */
public class NewHouseTagRes {

    private List<QueryBean> query;

    public List<QueryBean> getQuery() {
        return query;
    }

    /**
     * A tag; isSelected is the form's own tick.
     */
    public static class QueryBean {

        private String tag;
        private boolean isSelected;

        public String getTag() {
            return tag;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean isSelected) {
            this.isSelected = isSelected;
        }
    }
}
