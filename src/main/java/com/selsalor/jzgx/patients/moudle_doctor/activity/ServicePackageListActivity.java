/*
 * Lists service packages for the category code cdSvsca. The presenter owns the RecyclerView setup
 * and the list loading. loadData triggers the first fetch and logs an analytics event, and
 * onDestroy detaches the presenter.
 */
package com.selsalor.jzgx.patients.moudle_doctor.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.selsalor.jzgx.patients.common.base.BaseActivity;
import com.selsalor.jzgx.patients.common.utils.AppUtils;
import com.selsalor.jzgx.patients.moudle_doctor.R;
import com.selsalor.jzgx.patients.moudle_doctor.presenter.ServicePackagePresenter;
import com.selsalor.jzgx.patients.moudle_doctor.view.IServicePackageView;

public class ServicePackageListActivity extends BaseActivity implements IServicePackageView {
    // Injected from the intent extra "cdSvsca" by the ARouter syringe
    String cdSvsca;
    @Override
    public int getLayoutId() {
        return R.layout.activity_service_package_list;
    }

    @Override
    public void onClick(View v) {

    }


    private RecyclerView recycler_view;
    @Override
    public void initView(Bundle savedInstanceState) {
        setPageTitle("家庭血压管理服务包列表");
        recycler_view = findViewById(R.id.recycler_view);
        // cdSvsca is read here, so the injected extra must already be in place when initView runs.
        servicePackagePresenter = new ServicePackagePresenter(ServicePackageListActivity.this, this, cdSvsca);
        servicePackagePresenter.initRecyclerView(recycler_view);
    }

    @Override
    public void setListener() {

    }

    @Override
    public void loadData() {
        servicePackagePresenter.getServicePackageList(true);
        // The analytics event is logged on every loadData call, after the list request is started.
        AppUtils.mobclickAgent("hmtc_hzapp_19001");
    }
    private ServicePackagePresenter servicePackagePresenter;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is only created in initView, so this guard covers the case where it was
        // never assigned.
        if (servicePackagePresenter!=null){
            servicePackagePresenter.onDetachedView();
        }
    }
}
