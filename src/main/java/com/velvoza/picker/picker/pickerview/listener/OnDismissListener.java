/*
 * Dismissal callback whose single argument is passed as a plain Object.
 */
package com.velvoza.picker.picker.pickerview.listener;

public interface OnDismissListener {
    void onDismiss(Object o);
}
