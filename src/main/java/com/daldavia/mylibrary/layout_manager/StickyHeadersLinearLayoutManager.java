/*
 * Pins the header of the section at the top of the list. The manager adds an item decoration when
 * it is attached and removes it when detached, and the decoration's onDrawOver calls drawHeader
 * after the rows are drawn. drawHeader walks back from the first visible row to the nearest
 * header, builds and binds a holder for it, and caches that holder by position. The item-change
 * callbacks clear the cached position so the header is rebuilt. Nothing is drawn unless the
 * adapter implements StickyHeaders.
 */
package com.daldavia.mylibrary.layout_manager;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Vertical LinearLayoutManager that draws the header of the section at the top of the list over
 * the rows, pushed up by the next header as it arrives. The pinned copy is drawn only; taps go
 * to the rows beneath it.
 */
public class StickyHeadersLinearLayoutManager<T extends RecyclerView.Adapter & StickyHeaders> extends LinearLayoutManager {
    /**
     * Created and bound by the adapter outside the recycler. It is never added to the RecyclerView
     * and is only used for drawing.
     */
    private RecyclerView.ViewHolder header;
    /**
     * The position the cached header is bound to. NO_POSITION makes the next draw rebuild it.
     */
    private int headerPosition = RecyclerView.NO_POSITION;

    private final RecyclerView.ItemDecoration decoration = new RecyclerView.ItemDecoration() {
        @Override
        public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
            drawHeader(c, parent);
        }
    };

    public StickyHeadersLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        view.addItemDecoration(decoration);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        // Removing on detach keeps a re-attached view from ending up with two decorations.
        view.removeItemDecoration(decoration);
        super.onDetachedFromWindow(view, recycler);
    }

    @Override
    public void onItemsChanged(RecyclerView recyclerView) {
        // After notifyDataSetChanged the pinned header is bound again on the next draw.
        headerPosition = RecyclerView.NO_POSITION;
    }

    @Override
    public void onItemsUpdated(RecyclerView recyclerView, int positionStart, int itemCount) {
        super.onItemsUpdated(recyclerView, positionStart, itemCount);
        // A change to the pinned header's item binds it again on the next draw.
        if (headerPosition >= positionStart && headerPosition < positionStart + itemCount) {
            headerPosition = RecyclerView.NO_POSITION;
        }
    }

    @SuppressWarnings("unchecked")
    private void drawHeader(Canvas c, RecyclerView parent) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        int first = findFirstVisibleItemPosition();
        if (!(adapter instanceof StickyHeaders) || first == RecyclerView.NO_POSITION) {
            return;
        }
        StickyHeaders sticky = (StickyHeaders) adapter;
        int position = first;
        // For example, with the first visible row at 7 and headers at 0 and 5, this stops at 5.
        // Reaching -1 means no header lies at or above, so nothing is pinned.
        while (position >= 0 && !sticky.isStickyHeader(position)) {
            position--;
        }
        if (position < 0) {
            return;
        }
        // The header is rebuilt only when the section changes or after it was invalidated. The old
        // view is torn down first.
        if (position != headerPosition || header == null) {
            if (header != null && adapter instanceof StickyHeaders.ViewSetup) {
                ((StickyHeaders.ViewSetup) adapter).teardownStickyHeaderView(header.itemView);
            }
            header = adapter.createViewHolder(parent, adapter.getItemViewType(position));
            adapter.bindViewHolder(header, position);
            View v = header.itemView;
            // The width is forced to the list's inner width. The height is unspecified, so the
            // header takes its natural height.
            v.measure(View.MeasureSpec.makeMeasureSpec(parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            // The header is laid out at the origin, and the canvas translation places it later.
            v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
            if (adapter instanceof StickyHeaders.ViewSetup) {
                ((StickyHeaders.ViewSetup) adapter).setupStickyHeaderView(v);
            }
            headerPosition = position;
        }
        View v = header.itemView;
        float top = parent.getPaddingTop();
        // If the next header has come within one header height of the top, the pinned header is
        // pushed up by the overlap. For example, with height 40, no padding and the next header's
        // top at 25, top becomes min(0, 25-40) = -15.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int p = getPosition(child);
            if (p > position && sticky.isStickyHeader(p) && child.getTop() < top + v.getHeight()) {
                top = Math.min(top, child.getTop() - v.getHeight());
                break;
            }
        }
        c.save();
        // The left padding lines the header up with the rows.
        c.translate(parent.getPaddingLeft(), top);
        v.draw(c);
        c.restore();
    }
}
