package com.daldavia.secondary.my_interface;

/**
 * Tap on a RecyclerView row.
 */
public interface RecyclerItemClickListener {

    void onItemClick(int position);
}
