/*
 * Adapts BottomDialog to BottomSelectedBean rows. The superclass draws a label list built from the
 * beans' names in order, so row i corresponds to beans.get(i). The override maps the tapped
 * position back to its bean and reports both name and id.
 */
package com.daldavia.secondary.widget.dialog;

import android.content.Context;

import com.daldavia.secondary.R;
import com.daldavia.secondary.bean.BottomSelectedBean;

import java.util.ArrayList;
import java.util.List;

/**
 * BottomDialog over BottomSelectedBean rows: shows each name and reports the picked name and id.
 */
public class BottomBeanDialog extends BottomDialog {

    private final List<BottomSelectedBean> beans;
    private NavSelectBeanListener beanListener;

    public BottomBeanDialog(Context context, List<BottomSelectedBean> beans) {
        // Names are built in a static helper because fields cannot be assigned before the super
        // call.
        super(context, R.style.BottomDialogNew, names(beans));
        this.beans = beans;
    }

    private static List<String> names(List<BottomSelectedBean> beans) {
        List<String> names = new ArrayList<>();
        for (BottomSelectedBean bean : beans) {
            names.add(bean.getName());
        }
        return names;
    }

    /**
     * onItemSelected here never calls super, so only this bean listener fires; a string listener
     * set through the inherited overload is ignored.
     */
    public void setListViewItemListener(NavSelectBeanListener listener) {
        this.beanListener = listener;
    }

    @Override
    protected void onItemSelected(int position) {
        if (beanListener != null) {
            beanListener.onNavItemSelectListener(beans.get(position).getName(), beans.get(position).getId());
        }
    }

    public interface NavSelectBeanListener {
        void onNavItemSelectListener(String message, String id);
    }
}
