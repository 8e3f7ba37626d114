/*
 * Callback receiving the three chosen option indices together with a View.
 */
package com.velvoza.picker.picker.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {

    void onOptionsSelect(int options1, int option2, int options3, View v);
}
