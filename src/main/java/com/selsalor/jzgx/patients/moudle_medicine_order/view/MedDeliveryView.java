/*
 * Declares a delivery screen contract that adds nothing to the base view.
 */
package com.selsalor.jzgx.patients.moudle_medicine_order.view;

import com.selsalor.jzgx.patients.common.mvp.IBaseView;

public interface MedDeliveryView extends IBaseView {
}
