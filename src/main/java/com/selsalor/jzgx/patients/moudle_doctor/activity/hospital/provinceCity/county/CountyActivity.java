/*
 * Shows the county list passed in through the launching Intent, while CountyPresenter fills the
 * RecyclerView and opens a hospital list for the tapped county. When that screen ends with result
 * code 2001, this one returns 2001 too and closes.
 */
package com.selsalor.jzgx.patients.moudle_doctor.activity.hospital.provinceCity.county;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.selsalor.jzgx.patients.common.base.BaseActivity;
import com.selsalor.jzgx.patients.common.bean.RegionEntity;
import com.selsalor.jzgx.patients.common.utils.RecyclerViewUtils;
import com.selsalor.jzgx.patients.moudle_doctor.R;

import java.util.ArrayList;

public class CountyActivity extends BaseActivity implements ICountyView{

    private RecyclerView recycler_view;
    private CountyPresenter countyPresenter;
    /**
     * Package-private so the same-package injector can set it from the Intent extra, and loadData
     * hands it to the presenter.
     */
    ArrayList<RegionEntity> countyData;

    @Override
    public int getLayoutId() {
        return R.layout.activity_county;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setPageTitle("请选择区县");
        recycler_view = findViewById(R.id.recycler_view);
        RecyclerViewUtils.initLinearNotLineV(this,recycler_view);
        countyPresenter = new CountyPresenter(this,this);
    }

    @Override
    public void setListener() {

    }

    @Override
    public void loadData() {
        // Needs countyPresenter from initView, so initView must run first.
        countyPresenter.setAdapter(recycler_view,countyData);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code keeps this list open for another choice.
        if(resultCode == 2001){
            setResult(2001);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(null != countyPresenter){
            countyPresenter.onDetachedView();
        }
    }
}
