/*
 * Callback receiving the index of a selected wheel item.
 */
package com.velvoza.picker.picker.contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
