/*
 * Opens equipment module pages by route path: device lists, blood pressure and blood sugar
 * binding, Bluetooth search, and help pages. Methods that take a ModuleBundle pass the caller's
 * bundle through unchanged, and the rest navigate with no extras. The routes use the
 * "/moudle_equipment" prefix, which must match the target pages' registered paths character for
 * character.
 */
package com.selsalor.jzgx.patients.common.route.module;

import com.velvoza.router.config.ModuleBundle;
import com.velvoza.router.router.ModuleRouter;

public class EquipmentIntent {

    //设备模块page路由
    //设备列表页面
    public static void openEquipmentListActivity() {
        ModuleRouter.newInstance("/moudle_equipment/profile/EquipmentListActivity")
                .navigation();
    }
    //我的设备页面
    public static void openMyEquipmentActivity() {
        ModuleRouter.newInstance("/moudle_equipment/profile/MyEquipmentActivity")
                .navigation();
    }

    //血压绑定页面
    public static void openBPBindingActivit(ModuleBundle bundle) {
        // The caller decides what the binding page receives; this method adds no keys of its own.
        // The blood sugar and Bluetooth openers below behave the same way.
        ModuleRouter.newInstance("/moudle_equipment/profile/BPBindingActivit")
                .withBundle(bundle)
                .navigation();
    }

    //血糖绑定页面
    public static void openBSBindingActivit(ModuleBundle bundle) {
        ModuleRouter.newInstance("/moudle_equipment/profile/BSBindingActivit")
                .withBundle(bundle)
                .navigation();
    }

    //蓝牙搜索页面
    public static void openBluetoothActivity(ModuleBundle bundle) {
        ModuleRouter.newInstance("/moudle_equipment/profile/BluetoothActivity")
                .withBundle(bundle)
                .navigation();
    }

    //欧姆龙蓝牙搜索页面
    public static void openBluetoothOmronActivity(ModuleBundle bundle) {
        ModuleRouter.newInstance("/moudle_equipment/profile/BluetoothOmronActivity")
                .withBundle(bundle)
                .navigation();
    }

    //常见问题页面
    public static void openEquipmentHelpActivity() {
        // The help pages here take no extras and open plainly.
        ModuleRouter.newInstance("/moudle_equipment/profile/EquipmentHelpActivity")
                .navigation();
    }

    //绑定相关指导页面
    public static void openBindHelpActivity() {
        ModuleRouter.newInstance("/moudle_equipment/profile/BindHelpActivity")
                .navigation();
    }

}
