/*
 * Puts a city list into a RecyclerView and sends each tap to the next screen. A city with child
 * regions opens a county list, and any other city opens a hospital list for that city's code.
 */
package com.selsalor.jzgx.patients.moudle_doctor.activity.hospital.provinceCity.city;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selsalor.jzgx.patients.common.bean.RegionEntity;
import com.selsalor.jzgx.patients.common.mvp.BasePresenter;
import com.selsalor.jzgx.patients.common.route.module.DoctorIntent;
import com.selsalor.jzgx.patients.moudle_doctor.adapter.RegionAdapter;

import java.util.ArrayList;

class CityPresenter extends BasePresenter<CityModel, ICityView> implements BaseQuickAdapter.OnItemClickListener{


    private RegionAdapter cityAdapter;
    private ICityView iCityView;
    private CityActivity context;

    public CityPresenter(ICityView iView,CityActivity context) {
        super(iView);
        this.iCityView = iView;
        this.context = context;
    }

    /**
     * 设置适配器
     * @param cityData
     */
    public void setAdapter(RecyclerView recyclerView, ArrayList<RegionEntity> cityData) {
        // Kept in a field because onItemClick reads the tapped entry back from it.
        cityAdapter = new RegionAdapter(cityData);
        recyclerView.setAdapter(cityAdapter);
        cityAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the adapter's current data.
        RegionEntity regionEntity = cityAdapter.getData().get(position);
        ArrayList<RegionEntity> child = regionEntity.getChild();
        // Null and empty child lists both take the hospital branch, so a city with zero children
        // opens hospitals by its own code.
        if(null != child && child.size() > 0) {
            DoctorIntent.openCountryActivityForResult(child, context);
        }else{
            DoctorIntent.openHospitalActivityForResult(regionEntity.getCode(),context);
        }
    }
}
