/*
 * Declares the callbacks a presenter uses to push order-confirmation state onto the screen: the
 * goods list adapter, the delivery type code and name, the address, and the freight and total
 * amount as strings.
 */
package com.selsalor.jzgx.patients.moudle_medicine_order.view;

import com.selsalor.jzgx.patients.common.entity.AddressUpdateEntity;
import com.selsalor.jzgx.patients.common.mvp.IBaseView;
import com.selsalor.jzgx.patients.moudle_medicine_order.adapter.MedConfirmAdapter;

public interface IMedOrderConfirmView extends IBaseView {
    void updateGoodsList(MedConfirmAdapter adapter);

    void updateDeliveryType(String deliveryType, String deliveryTypeName);

    void updateAddress(AddressUpdateEntity addressEntity);

    void updateFreight(String freight);

    void updateTotalAmount(String totalAmount);
}
