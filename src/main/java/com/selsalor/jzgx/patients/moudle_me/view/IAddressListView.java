/*
 * The address list passes a tapped AddressUpdateEntity to its screen through onItemClick.
 */
package com.selsalor.jzgx.patients.moudle_me.view;

import com.selsalor.jzgx.patients.common.entity.AddressUpdateEntity;
import com.selsalor.jzgx.patients.common.mvp.IBaseView;

public interface IAddressListView extends IBaseView {
    void onItemClick(AddressUpdateEntity entity);
}
