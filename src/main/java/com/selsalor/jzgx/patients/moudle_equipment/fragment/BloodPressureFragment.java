/*
 * Lists devices of link type "2" and routes a tapped item by connection kind. Bluetooth devices
 * open a Bluetooth screen chosen by brand flag, and all other devices open the blood-pressure
 * binding screen with the bundle.
 */
package com.selsalor.jzgx.patients.moudle_equipment.fragment;

import com.velvoza.router.config.ModuleBundle;
import com.selsalor.jzgx.patients.common.bluetooth.EquipmentVo;
import com.selsalor.jzgx.patients.common.route.module.EquipmentIntent;

public class BloodPressureFragment extends BaseBloodFragment {

    @Override
    protected void setOnItemClickListener(EquipmentVo equipmentVo, ModuleBundle bundle) {
        if (equipmentVo.isBluetooth()) {
            // The two brand checks are independent, so a Bluetooth device matching neither flag
            // opens nothing.
            if (equipmentVo.isDiving()) {
                bundle.put("equipmentVo", equipmentVo);
                EquipmentIntent.openBluetoothActivity(bundle);
            }
            if (equipmentVo.isOmron()) {
                bundle.put("equipmentVo", equipmentVo);
                EquipmentIntent.openBluetoothOmronActivity(bundle);
            }
        } else {
            EquipmentIntent.openBPBindingActivit(bundle);
        }
    }

    @Override
    protected String getType() {
        return "2";
    }
}
