/*
 * Binds a county list to a RecyclerView and opens a hospital list for the tapped county's code.
 * Unlike the city and province steps, it never looks at child regions.
 */
package com.selsalor.jzgx.patients.moudle_doctor.activity.hospital.provinceCity.county;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selsalor.jzgx.patients.common.bean.RegionEntity;
import com.selsalor.jzgx.patients.common.mvp.BasePresenter;
import com.selsalor.jzgx.patients.common.route.module.DoctorIntent;
import com.selsalor.jzgx.patients.moudle_doctor.adapter.RegionAdapter;

import java.util.ArrayList;

public class CountyPresenter extends BasePresenter<CountyModel, ICountyView> implements BaseQuickAdapter.OnItemClickListener {


    private RegionAdapter cityAdapter;
    private ICountyView iCountyView;
    private CountyActivity context;

    public CountyPresenter(ICountyView iView,CountyActivity context) {
        super(iView);
        this.iCountyView = iView;
        this.context = context;
    }

    public void setAdapter(RecyclerView recyclerView, ArrayList<RegionEntity> countyData) {
        // onItemClick reads tapped entries back from this adapter, so setAdapter must run before
        // any tap.
        cityAdapter = new RegionAdapter(countyData);
        recyclerView.setAdapter(cityAdapter);
        cityAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        RegionEntity regionEntity = cityAdapter.getData().get(position);
        // The tapped entry's code is the only value passed on.
        DoctorIntent.openHospitalActivityForResult(regionEntity.getCode(), context);
    }
}
