/*
 * Lists devices of link type "3" and opens the blood-sugar binding screen for any tapped item,
 * passing the bundle that carries the selected EquipmentVo.
 */
package com.selsalor.jzgx.patients.moudle_equipment.fragment;

import com.velvoza.router.config.ModuleBundle;
import com.selsalor.jzgx.patients.common.bluetooth.EquipmentVo;
import com.selsalor.jzgx.patients.common.route.module.EquipmentIntent;

public class BloodSugarFragment extends BaseBloodFragment {

    @Override
    protected void setOnItemClickListener(EquipmentVo equipmentVo, ModuleBundle bundle) {
        EquipmentIntent.openBSBindingActivit(bundle);
    }

    @Override
    protected String getType() {
        return "3";
    }
}
