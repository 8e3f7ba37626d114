/*
 * Top of the region picker: it shows provinces from ProvincePresenter, and its search box opens a
 * hospital search instead. Picks flow down through the city and county screens. When any screen
 * started from here returns result code 2001, this screen returns 2001 and closes, so a final
 * choice closes the whole chain.
 */
package com.selsalor.jzgx.patients.moudle_doctor.activity.hospital.provinceCity.province;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selsalor.jzgx.patients.common.base.BaseActivity;
import com.selsalor.jzgx.patients.common.route.module.DoctorIntent;
import com.selsalor.jzgx.patients.common.utils.RecyclerViewUtils;
import com.selsalor.jzgx.patients.moudle_doctor.R;

public class ProvinceActivity extends BaseActivity implements IProvinceView {

    private ProvincePresenter provincePresenter;
    private RecyclerView recycler_view;
    private FrameLayout fl_search;

    @Override
    public int getLayoutId() {
        return R.layout.activity_province;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setPageTitle("请选择省");
        fl_search = findViewById(R.id.fl_search);
        recycler_view = findViewById(R.id.recycler_view);
        RecyclerViewUtils.initLinearNotLineV(this,recycler_view);
        provincePresenter = new ProvincePresenter(this,this);
    }

    @Override
    public void setListener() {
        // The activity itself is the click listener, and onClick filters on the search view's id.
        fl_search.setOnClickListener(this);
    }

    @Override
    public void loadData() {
        // The data comes back through setProvinceData rather than as a return value.
        provincePresenter.getProvinceData();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.fl_search) {
            DoctorIntent.openSearchHospitalActivityForResult(this);
        }
    }

    @Override
    public void setProvinceData(BaseQuickAdapter adapter) {
        // The adapter arrives with its item click listener already set by the presenter.
        recycler_view.setAdapter(adapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == 2001){
            setResult(2001);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(null != provincePresenter){
            provincePresenter.onDetachedView();
        }
    }


}
