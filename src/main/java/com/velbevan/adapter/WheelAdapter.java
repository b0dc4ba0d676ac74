package com.velbevan.adapter;

/**
 * Wheel adapter.
 */
public interface WheelAdapter<T> {
    
    /**
     * @param index
     *            the item index
     * @return the wheel item
     */
    T getItem(int index);
    
    /**
     * @return the items count
     */
    int getItemsCount();
}
