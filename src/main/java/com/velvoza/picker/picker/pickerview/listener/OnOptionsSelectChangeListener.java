/*
 * Callback receiving the three option indices when the selection changes.
 */
package com.velvoza.picker.picker.pickerview.listener;

public interface OnOptionsSelectChangeListener {

    void onOptionsSelectChanged(int options1, int option2, int options3);
}
