package com.daldavia.secondary.my_interface;

/**
 * Tap on an agent row's buttons: type 1 is call, 2 is message.
 */
public interface SecGwClickListener {

    void onGwListClick(int type, int position);
}
