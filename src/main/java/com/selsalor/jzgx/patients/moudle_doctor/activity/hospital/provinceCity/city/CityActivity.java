/*
 * Shows a list of cities passed in through the launching Intent and lets the user pick one, while
 * CityPresenter builds the list and handles taps. When a screen opened from here ends with result
 * code 2001, this screen returns 2001 too and closes.
 */
package com.selsalor.jzgx.patients.moudle_doctor.activity.hospital.provinceCity.city;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.selsalor.jzgx.patients.common.base.BaseActivity;
import com.selsalor.jzgx.patients.common.bean.RegionEntity;
import com.selsalor.jzgx.patients.common.utils.RecyclerViewUtils;
import com.selsalor.jzgx.patients.moudle_doctor.R;

import java.util.ArrayList;

public class CityActivity extends BaseActivity implements ICityView {

    private RecyclerView recycler_view;
    private CityPresenter cityPresenter;
    /**
     * Package-private so the injector in this package can assign it from the Intent, and loadData
     * reads it.
     */
    ArrayList<RegionEntity> cityData;

    @Override
    public int getLayoutId() {
        return R.layout.activity_city;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setPageTitle("请选择市");
        recycler_view = findViewById(R.id.recycler_view);
        RecyclerViewUtils.initLinearNotLineV(this,recycler_view);
        cityPresenter = new CityPresenter(this,this);
    }

    @Override
    public void setListener() {

    }

    @Override
    public void loadData() {
        // Relies on initView having already created cityPresenter.
        cityPresenter.setAdapter(recycler_view,cityData);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code leaves this screen open so the user can choose again.
        if(resultCode == 2001){
            setResult(2001);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(null != cityPresenter){
            cityPresenter.onDetachedView();
        }
    }
}
