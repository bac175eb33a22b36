package com.daldavia.secondary.my_interface;

/**
 * The same row tap under the name AllSecRvAdapter uses.
 */
public interface RecyclerViewItemClickListener extends RecyclerItemClickListener {
}
