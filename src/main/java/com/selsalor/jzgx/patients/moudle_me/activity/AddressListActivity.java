/*
 * Shows the user's addresses in a recycler run by AddressListPresenter, with itemClickable passed
 * along, and lets a new address be created. Creating opens the address-write screen for a result;
 * a result of 3 for that request reloads the list. Choosing an item returns its
 * AddressUpdateEntity to the caller and closes the screen.
 */
package com.selsalor.jzgx.patients.moudle_me.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selsalor.jzgx.patients.common.base.BaseActivity;
import com.selsalor.jzgx.patients.common.entity.AddressUpdateEntity;
import com.selsalor.jzgx.patients.common.route.module.MeIntent;
import com.selsalor.jzgx.patients.common.utils.AppUtils;
import com.selsalor.jzgx.patients.common.utils.OneClickUtils;
import com.selsalor.jzgx.patients.moudle_me.R;
import com.selsalor.jzgx.patients.moudle_me.presenter.AddressListPresenter;
import com.selsalor.jzgx.patients.moudle_me.view.IAddressListView;

/**
 * 地址列表界面
 */
public class AddressListActivity extends BaseActivity implements IAddressListView {
    boolean itemClickable;

    private RecyclerView recycler_view;
    private TextView tv_create;

    private AddressListPresenter addressListPresenter;

    /**
     * Request code for the create screen; onActivityResult checks it before reloading.
     */
    public static final int UPDATE_ADDRESS_REQUEST_CODE = 0x0001;

    @Override
    public int getLayoutId() {
        AppUtils.mobclickAgent("hmtc_hzapp_90001");
        return R.layout.activity_address_list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setPageTitle("收货地址");
        bottomLineView.setVisibility(View.GONE);

        recycler_view = findViewById(R.id.recycler_view);
        tv_create = findViewById(R.id.tv_create);
    }

    @Override
    public void setListener() {
        tv_create.setOnClickListener(this);
    }

    @Override
    public void loadData() {
        addressListPresenter = new AddressListPresenter(this, this);
        addressListPresenter.initRecyclerView(recycler_view, itemClickable);
        addressListPresenter.getAddressList();
    }

    @Override
    public void onClick(View v) {
        int clickId = v.getId();
        if (OneClickUtils.isFastClick()) return;
        if (clickId == R.id.tv_create) {
            startActivityForResult(MeIntent.openAddressWriteActivityForCreateIntent(mContext, null, true), UPDATE_ADDRESS_REQUEST_CODE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // result code 3: an address was created or updated
        if (resultCode == 3 && requestCode == UPDATE_ADDRESS_REQUEST_CODE) {
            // Any other result code, such as a cancel, leaves the list as it is.
            addressListPresenter.getAddressList();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null if the activity is destroyed before loadData runs; otherwise it is detached from
        // this view.
        if (addressListPresenter != null) {
            addressListPresenter.onDetachedView();
        }
    }

    @Override
    public void onItemClick(AddressUpdateEntity clickEntity) {
        Intent intent = new Intent();
        // The caller reads the entity under the key addressUpdateEntity, together with result code
        // 2.
        intent.putExtra("addressUpdateEntity", clickEntity);
        setResult(2, intent);
        finish();
    }
}
