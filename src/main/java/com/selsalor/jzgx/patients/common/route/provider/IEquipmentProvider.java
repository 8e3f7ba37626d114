/*
 * Lists string path keys for the equipment binding screens, all under the moudle_equipment profile
 * segment. It extends IFragmentProvider, so implementers also take on whatever that interface
 * declares.
 */
package com.selsalor.jzgx.patients.common.route.provider;

import com.selsalor.jzgx.patients.common.route.provider.base.IFragmentProvider;

/**
 * @Description: 设备绑定Provider key
 */
public interface IEquipmentProvider extends IFragmentProvider{
    String PATIENT_MY_EQUIPMENT_ACTIVITY = "/moudle_equipment/profile/MyEquipmentActivity";
    String PATIENT_EQUIPMENT_LIST_ACTIVITY = "/moudle_equipment/profile/EquipmentListActivity";
    String PATIENT_BIND_HELP_ACTIVITY = "/moudle_equipment/profile/BindHelpActivity";
    /**
     * The generic and Omron Bluetooth screens get distinct paths, so each needs its own key.
     */
    String PATIENT_BLUETOOTH_ACTIVITY = "/moudle_equipment/profile/BluetoothActivity";
    String PATIENT_BLUETOOTH_OMRON_ACTIVITY = "/moudle_equipment/profile/BluetoothOmronActivity";
    String PATIENT_BP_BINDING_ACTIVITY = "/moudle_equipment/profile/BPBindingActivit";
    String PATIENT_BS_BINDING_ACTIVITY = "/moudle_equipment/profile/BSBindingActivit";
    String PATIENT_EQUIPMENT_HELP_ACTIVITY = "/moudle_equipment/profile/EquipmentHelpActivity";
}
