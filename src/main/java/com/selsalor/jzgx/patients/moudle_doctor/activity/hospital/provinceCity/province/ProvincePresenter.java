/*
 * Loads provinces from ProvinceModel, wraps them in a RegionAdapter and hands that to the view. A
 * tap on a province opens its city list, or opens a hospital list by the province's code when the
 * province has no child regions.
 */
package com.selsalor.jzgx.patients.moudle_doctor.activity.hospital.provinceCity.province;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selsalor.jzgx.patients.common.bean.RegionEntity;
import com.selsalor.jzgx.patients.common.mvp.BasePresenter;
import com.selsalor.jzgx.patients.common.route.module.DoctorIntent;
import com.selsalor.jzgx.patients.moudle_doctor.adapter.RegionAdapter;

import java.util.ArrayList;
import java.util.List;

class ProvincePresenter extends BasePresenter implements BaseQuickAdapter.OnItemClickListener{


    private final IProvinceView iProvinceView;
    private final ProvinceModel provinceModel;
    private RegionAdapter provinceAdapter;
    private final ProvinceActivity context;

    public ProvincePresenter(IProvinceView iView, ProvinceActivity context){
        super(iView);
        this.iProvinceView = iView;
        this.context = context;
        this.provinceModel = new ProvinceModel();
    }

    public void getProvinceData(){
        List<RegionEntity> provinceData = provinceModel.getProvinceData(context);
        // A new adapter is made on each call, and onItemClick reads entries from whichever adapter
        // was made last.
        provinceAdapter = new RegionAdapter(provinceData);
        provinceAdapter.setOnItemClickListener(this);
        iProvinceView.setProvinceData(provinceAdapter);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        RegionEntity regionEntity = provinceAdapter.getData().get(position);
        ArrayList<RegionEntity> child = regionEntity.getChild();
        // Null or empty children both fall to the hospital branch, while a province with even one
        // child city still goes through the city screen.
        if(null != child && child.size() > 0) {
            DoctorIntent.openCityActivityForResult(child, context);
        }else{
            DoctorIntent.openHospitalActivityForResult(regionEntity.getCode(),context);
        }
    }
}
