/*
 * Saves and deletes a single address for the address edit screen. saveAddressMsg chooses the
 * create or update call on AddressWriteModel by the isCreate flag and runs either one through the
 * same callback. Both methods show and hide the activity's progress dialog, and on success they
 * tell the view through onUpdateSuccess.
 */
package com.selsalor.jzgx.patients.moudle_me.presenter;

import android.text.TextUtils;

import com.selsalor.jzgx.patients.common.base.BaseActivity;
import com.selsalor.jzgx.patients.common.entity.AddressUpdateEntity;
import com.selsalor.jzgx.patients.common.http.reqHelper.HttpReqHelper;
import com.selsalor.jzgx.patients.common.http.reqHelper.callback.HttpReqCallback;
import com.selsalor.jzgx.patients.common.mvp.BasePresenter;
import com.selsalor.jzgx.patients.moudle_me.model.AddressWriteModel;
import com.selsalor.jzgx.patients.moudle_me.view.IAddressWriteView;

import io.reactivex.Observable;

public class AddressWritePresenter extends BasePresenter<AddressWriteModel, IAddressWriteView> {

    private final AddressWriteModel addressWriteModel;
    private IAddressWriteView iAddressWriteView;
    private BaseActivity baseActivity;

    public AddressWritePresenter(IAddressWriteView baseIView, BaseActivity baseActivity) {
        super(baseIView);
        this.iAddressWriteView = baseIView;
        this.baseActivity = baseActivity;
        this.addressWriteModel = new AddressWriteModel();
    }


    /**
     * Passes every field to the model in the same order on both paths; only isCreate decides
     * between createAddress and updateAddress. The success toast depends on whether idPernaddr is
     * empty, not on isCreate: the save text for an empty id, the edit text otherwise.
     */
    public void saveAddressMsg(String comPern, String comTele, String regnCdProv,
                               String regnCdCity, String regnCdCounty, String nmRegn, String idPernaddr, String comAdd,
                               String longitude, String latitude, String addFlag, String addDefault, String changeReason, boolean isCreate) {

        // Declared as a raw Observable so that either model call fits one variable and one
        // callback.
        Observable observable;
        if (isCreate) { // 新增地址
            observable = addressWriteModel.createAddress(comPern, comTele, regnCdProv,
                    regnCdCity, regnCdCounty, nmRegn, idPernaddr, comAdd,
                    longitude, latitude, addFlag, addDefault, changeReason);
        } else { // 修改地址
            observable = addressWriteModel.updateAddress(comPern, comTele, regnCdProv,
                    regnCdCity, regnCdCounty, nmRegn, idPernaddr, comAdd,
                    longitude, latitude,  addFlag, addDefault, changeReason);
        }
        HttpReqHelper.reqHttpResBean(baseActivity, observable, new HttpReqCallback<AddressUpdateEntity>() {

            @Override
            public void onStart() {
                super.onStart();
                baseActivity.showDialog();
            }

            @Override
            public void onSuccess(AddressUpdateEntity totalEntity) {
                baseActivity.dismissDialog();
                baseActivity.showToast(TextUtils.isEmpty(idPernaddr) ? "保存成功" : "修改成功");
                iAddressWriteView.onUpdateSuccess();
            }

            // On failure only the progress dialog is closed; neither a toast nor the view callback
            // is triggered.
            @Override
            public void onFailure(String code, String msg, boolean refreshPage) {
                baseActivity.dismissDialog();
            }
        });
    }

    /**
     * Deletes by idPernaddr. A null Integer result closes the dialog with no toast and no view
     * callback. Any non-null value counts as success, including 0.
     */
    public void deleteAddress(String idPernaddr) {
        HttpReqHelper.reqHttpResBean(baseActivity, addressWriteModel.deleteAddress(idPernaddr), new HttpReqCallback<Integer>() {
            @Override
            public void onStart() {
                super.onStart();
                baseActivity.showDialog();
            }

            @Override
            public void onSuccess(Integer delResult) {
                baseActivity.dismissDialog();
                if (delResult != null) {
                    baseActivity.showToast("删除成功");
                    iAddressWriteView.onUpdateSuccess();
                }
            }

            @Override
            public void onFailure(String code, String msg, boolean refreshPage) {
                baseActivity.dismissDialog();

            }
        });
    }
}
