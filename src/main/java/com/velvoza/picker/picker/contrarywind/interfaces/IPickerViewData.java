package com.velvoza.picker.picker.contrarywind.interfaces;

/**
 * Get PickerView display content
 */

public interface IPickerViewData {

    /**
     * Returns the label a picker wheel shows for this data item.
     */
    String getPickerViewText();
}
