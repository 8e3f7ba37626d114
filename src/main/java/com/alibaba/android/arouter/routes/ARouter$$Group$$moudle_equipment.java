/*
 * Registers the device pairing and Bluetooth screens of the moudle_equipment group. loadInto
 * writes eight entries into the router's map, and BindHelpActivity appears under two of those
 * paths. Only the two Bluetooth screens declare extras, and both take equipmentVo as type 9, a
 * Serializable object.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.selsalor.jzgx.patients.moudle_equipment.activity.BPBindingActivity;
import com.selsalor.jzgx.patients.moudle_equipment.activity.BSBindingActivity;
import com.selsalor.jzgx.patients.moudle_equipment.activity.BindHelpActivity;
import com.selsalor.jzgx.patients.moudle_equipment.activity.BluetoothActivity;
import com.selsalor.jzgx.patients.moudle_equipment.activity.BluetoothOmronActivity;
import com.selsalor.jzgx.patients.moudle_equipment.activity.EquipmentListActivity;
import com.selsalor.jzgx.patients.moudle_equipment.activity.MyEquipmentActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$moudle_equipment implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // These two keys end in BPBindingActivit and BSBindingActivit, which differ from the class
    // names. Map lookups compare strings exactly, so callers must use the keys character for
    // character.
    atlas.put("/moudle_equipment/profile/BPBindingActivit", RouteMeta.build(RouteType.ACTIVITY, BPBindingActivity.class, "/moudle_equipment/profile/bpbindingactivit", "moudle_equipment", null, -1, -2147483648));
    atlas.put("/moudle_equipment/profile/BSBindingActivit", RouteMeta.build(RouteType.ACTIVITY, BSBindingActivity.class, "/moudle_equipment/profile/bsbindingactivit", "moudle_equipment", null, -1, -2147483648));
    atlas.put("/moudle_equipment/profile/BindHelpActivity", RouteMeta.build(RouteType.ACTIVITY, BindHelpActivity.class, "/moudle_equipment/profile/bindhelpactivity", "moudle_equipment", null, -1, -2147483648));
    // equipmentVo is the only extra, typed 9, so the device to connect is passed as a Serializable
    // object.
    atlas.put("/moudle_equipment/profile/BluetoothActivity", RouteMeta.build(RouteType.ACTIVITY, BluetoothActivity.class, "/moudle_equipment/profile/bluetoothactivity", "moudle_equipment", new HashMap<String, Integer>() {{put("equipmentVo", 9); }}, -1, -2147483648));
    // Besides the same equipmentVo, the Omron screen takes sourceData and sourceFrom, both typed 8
    // as Strings.
    atlas.put("/moudle_equipment/profile/BluetoothOmronActivity", RouteMeta.build(RouteType.ACTIVITY, BluetoothOmronActivity.class, "/moudle_equipment/profile/bluetoothomronactivity", "moudle_equipment", new HashMap<String, Integer>() {{put("equipmentVo", 9); put("sourceData", 8); put("sourceFrom", 8); }}, -1, -2147483648));
    // The help screen for devices that cannot be paired is BindHelpActivity, the screen the Omron
    // page opens for the same links.
    atlas.put("/moudle_equipment/profile/EquipmentHelpActivity", RouteMeta.build(RouteType.ACTIVITY, BindHelpActivity.class, "/moudle_equipment/profile/equipmenthelpactivity", "moudle_equipment", null, -1, -2147483648));
    // The list and my-equipment screens declare no typed extras.
    atlas.put("/moudle_equipment/profile/EquipmentListActivity", RouteMeta.build(RouteType.ACTIVITY, EquipmentListActivity.class, "/moudle_equipment/profile/equipmentlistactivity", "moudle_equipment", null, -1, -2147483648));
    atlas.put("/moudle_equipment/profile/MyEquipmentActivity", RouteMeta.build(RouteType.ACTIVITY, MyEquipmentActivity.class, "/moudle_equipment/profile/myequipmentactivity", "moudle_equipment", null, -1, -2147483648));
  }
}
