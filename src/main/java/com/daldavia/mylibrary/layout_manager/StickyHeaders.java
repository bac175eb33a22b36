package com.daldavia.mylibrary.layout_manager;

import android.view.View;

/**
 * Implemented by an adapter used with StickyHeadersLinearLayoutManager to say which positions
 * are headers that stay pinned at the top.
 */
public interface StickyHeaders {
    boolean isStickyHeader(int position);

    /**
     * Optional: styles the header view while it is pinned and undoes that when it is released.
     */
    interface ViewSetup {
        void setupStickyHeaderView(View stickyHeader);

        void teardownStickyHeaderView(View stickyHeader);
    }
}
