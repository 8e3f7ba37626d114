/*
 * Shows the user's saved addresses in a RecyclerView and loads them from AddressListModel.
 * initRecyclerView must run before getAddressList, because it creates the adapter that the success
 * callback fills. Tapping the edit icon opens the address editor for that entry with request code
 * 0x01. When enabled, tapping a row reports the entry to the view.
 */
package com.selsalor.jzgx.patients.moudle_me.presenter;

import androidx.recyclerview.widget.RecyclerView;

import com.selsalor.jzgx.patients.common.base.BaseActivity;
import com.selsalor.jzgx.patients.common.entity.AddressUpdateEntity;
import com.selsalor.jzgx.patients.common.http.reqHelper.HttpReqHelper;
import com.selsalor.jzgx.patients.common.http.reqHelper.callback.HttpReqCallback;
import com.selsalor.jzgx.patients.common.mvp.BasePresenter;
import com.selsalor.jzgx.patients.common.mvp.address.AddressListModel;
import com.selsalor.jzgx.patients.common.route.module.MeIntent;
import com.selsalor.jzgx.patients.common.utils.OneClickUtils;
import com.selsalor.jzgx.patients.common.utils.RecyclerViewUtils;
import com.selsalor.jzgx.patients.moudle_me.R;
import com.selsalor.jzgx.patients.moudle_me.adapter.AddressListAdapter;
import com.selsalor.jzgx.patients.moudle_me.view.IAddressListView;

import java.util.List;

public class AddressListPresenter extends BasePresenter<AddressListModel, IAddressListView> {

    private final AddressListModel addressListModel;
    private AddressListAdapter addressListAdapter;
    private IAddressListView iAddressView;
    private BaseActivity baseActivity;

    public AddressListPresenter(IAddressListView baseIView, BaseActivity baseActivity) {
        super(baseIView);
        this.iAddressView = baseIView;
        this.baseActivity = baseActivity;
        this.addressListModel = new AddressListModel();
    }

    /**
     * Sets up the list through RecyclerViewUtils with the gray color and dip1 dimension, then
     * wires the clicks. Row clicks are registered only when onItemClick is true; the edit-icon
     * click is always registered.
     */
    public void initRecyclerView(RecyclerView recyclerView, boolean onItemClick) {
        RecyclerViewUtils.initLinearV(baseActivity, recyclerView, R.color.COLOR_GRAY_F9F9F9, R.dimen.dip1);
        addressListAdapter = new AddressListAdapter();
        recyclerView.setAdapter(addressListAdapter);

        addressListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // When OneClickUtils.isFastClick reports a fast click, the tap is ignored.
            if(OneClickUtils.isFastClick()){
                return;
            }
            if (view.getId() == R.id.iv_update) {
                AddressUpdateEntity entity = (AddressUpdateEntity) addressListAdapter.getData().get(position);
                // The entity and false are passed to openAddressWriteActivityForCreateIntent. The
                // editor's result returns to the activity's onActivityResult under request code
                // 0x01.
                baseActivity.startActivityForResult(MeIntent.openAddressWriteActivityForCreateIntent(baseActivity, entity,false), 0x01);
            }
        });

        if (onItemClick) {
            addressListAdapter.setOnItemClickListener((adapter, view, position) -> {
                AddressUpdateEntity entity = (AddressUpdateEntity) addressListAdapter.getData().get(position);
                //onItemClick , 点击返回数据
                iAddressView.onItemClick(entity);
            });
        }
    }


    /**
     * Loads the list between showDelayCloseDialog and dismissDelayCloseDialog. A null result
     * leaves the adapter's current data in place, and a failure only closes the dialog.
     */
    public void getAddressList() {
        HttpReqHelper.reqHttpResBean(baseActivity, addressListModel.getAddressList(), new HttpReqCallback<List<AddressUpdateEntity>>() {
            @Override
            public void onStart() {
                super.onStart();
                baseActivity.showDelayCloseDialog();
            }

            @Override
            public void onSuccess(List<AddressUpdateEntity> totalEntity) {
                baseActivity.dismissDelayCloseDialog();
                if(totalEntity != null){
                    addressListAdapter.setNewData(totalEntity);
                }
            }

            @Override
            public void onFailure(String code, String msg, boolean refreshPage) {
                baseActivity.dismissDelayCloseDialog();
            }
        });
    }
}
