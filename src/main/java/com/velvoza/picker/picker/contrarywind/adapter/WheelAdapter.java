package com.velvoza.picker.picker.contrarywind.adapter;

/**
 * The interface WheelAdapter.
 *
 * @param <T> the type of the item.
 */
public interface WheelAdapter<T> {
    /**
     * get the items size
     *
     * @return the size of the items.
     */
    int getItemsCount();

    /**
     * Gets an item.
     *
     * @param index the item position in data source.
     * @return the item at the given position.
     */
    T getItem(int index);

    /**
     * Gets index.
     *
     * @param o the item to look up
     * @return the index
     */
    int indexOf(T o);
}
