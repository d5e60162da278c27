package com.elnonex.blink.spacenavigation;

/**
 * Callbacks of the SpaceNavigationView. itemIndex counts the added items from 0, left to right.
 */
public interface SpaceOnClickListener {

    void onCentreButtonClick();

    void onItemClick(int itemIndex, String itemName);

    void onItemReselected(int itemIndex, String itemName);
}
