/*
 * Data layer for the address list: creates the API service and returns its parameterless
 * observable of address entities for a presenter to subscribe to.
 */
package com.selsalor.jzgx.patients.common.mvp.address;

import com.velvoza.http.bean.ResBean;
import com.selsalor.jzgx.patients.common.entity.AddressUpdateEntity;
import com.selsalor.jzgx.patients.common.http.api.CommonApiServiceUtils;
import com.selsalor.jzgx.patients.common.mvp.IBaseModel;

import io.reactivex.Observable;

import java.util.List;

public class AddressListModel implements IBaseModel {

    public Observable<ResBean<List<AddressUpdateEntity>>> getAddressList() {
        return CommonApiServiceUtils.createService().getAddressList();
    }

}
