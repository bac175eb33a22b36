package com.daldavia.secondary.widget.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * GridView with full-width header and footer views that scroll with the items. Add them before
 * setAdapter. Each header or footer takes a whole row: its cell in the first column is stretched
 * over the row and the other cells are empty. numColumns must be a fixed count (not auto_fit).
 */
public class GridViewWithHeaderAndFooter extends GridView {

    private final List<View> headers = new ArrayList<>();
    private final List<View> footers = new ArrayList<>();
    /**
     * Set through setNumColumns from the GridView constructor, so it takes no initializer.
     */
    private int numColumns;

    public GridViewWithHeaderAndFooter(Context context) {
        super(context);
    }

    public GridViewWithHeaderAndFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addHeaderView(View view) {
        headers.add(new FullWidthLayout(view));
    }

    public void addFooterView(View view) {
        footers.add(new FullWidthLayout(view));
    }

    @Override
    public void setNumColumns(int numColumns) {
        this.numColumns = numColumns;
        super.setNumColumns(numColumns);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(headers.isEmpty() && footers.isEmpty() ? adapter : new WrapperAdapter(adapter));
    }

    /**
     * Measures its child over the whole row width instead of one column.
     */
    private class FullWidthLayout extends FrameLayout {

        FullWidthLayout(View child) {
            super(child.getContext());
            addView(child, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int columns = Math.max(1, numColumns);
            int width = getColumnWidth() * columns + getHorizontalSpacing() * (columns - 1);
            super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
        }
    }

    /**
     * Empty cell as tall as the cell before it in the same row, so the row keeps that height.
     */
    private static class PlaceholderView extends View {

        PlaceholderView(Context context) {
            super(context);
            setVisibility(INVISIBLE);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            ViewGroup parent = (ViewGroup) getParent();
            int index = parent == null ? -1 : parent.indexOfChild(this);
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
                    index > 0 ? parent.getChildAt(index - 1).getMeasuredHeight() : 0);
        }
    }

    /**
     * Lays out header rows, the items (last row padded with empty cells) and footer rows. Data
     * set observers go straight to the wrapped adapter, so its notifyDataSetChanged reaches the
     * grid.
     */
    private class WrapperAdapter extends BaseAdapter {

        private final ListAdapter adapter;

        WrapperAdapter(ListAdapter adapter) {
            this.adapter = adapter;
        }

        private int columns() {
            return Math.max(1, numColumns);
        }

        private int itemCells() {
            return (adapter.getCount() + columns() - 1) / columns() * columns();
        }

        /**
         * Position in the wrapped adapter, or -1 for a header, footer or empty cell.
         */
        private int itemPosition(int position) {
            int p = position - headers.size() * columns();
            return p >= 0 && p < adapter.getCount() ? p : -1;
        }

        @Override
        public int getCount() {
            return (headers.size() + footers.size()) * columns() + itemCells();
        }

        @Override
        public Object getItem(int position) {
            int p = itemPosition(position);
            return p < 0 ? null : adapter.getItem(p);
        }

        @Override
        public long getItemId(int position) {
            int p = itemPosition(position);
            return p < 0 ? -1 : adapter.getItemId(p);
        }

        @Override
        public boolean areAllItemsEnabled() {
            return false;
        }

        @Override
        public boolean isEnabled(int position) {
            int p = itemPosition(position);
            return p >= 0 && adapter.isEnabled(p);
        }

        @Override
        public int getViewTypeCount() {
            return adapter.getViewTypeCount();
        }

        @Override
        public int getItemViewType(int position) {
            int p = itemPosition(position);
            return p < 0 ? IGNORE_ITEM_VIEW_TYPE : adapter.getItemViewType(p);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int p = itemPosition(position);
            if (p >= 0) {
                return adapter.getView(p, convertView, parent);
            }
            int headerCells = headers.size() * columns();
            if (position % columns() != 0 || (position >= headerCells && position < headerCells + itemCells())) {
                return new PlaceholderView(parent.getContext());
            }
            return position < headerCells ? headers.get(position / columns())
                    : footers.get((position - headerCells - itemCells()) / columns());
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            adapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            adapter.unregisterDataSetObserver(observer);
        }
    }
}
