/*
 * View callback for the submit-order screen, receiving the default address, or null when none is
 * found.
 */
package com.selsalor.jzgx.patients.moudle_order.view;

import com.selsalor.jzgx.patients.common.entity.AddressUpdateEntity;
import com.selsalor.jzgx.patients.common.mvp.IBaseView;

public interface ISubmitOrderView extends IBaseView {
    void updateAddressLayoutStatus(AddressUpdateEntity addressUpdateEntity);
}
