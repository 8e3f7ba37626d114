/*
 * Opens the medicine-order module's screens, each by its own fixed route, after packing the
 * caller's values into a ModuleBundle under named keys. Every method navigates immediately and
 * returns nothing, so no result comes back through these calls. Some key names recur across routes
 * and must keep the same spelling wherever they are read: dtmExpiry and urlPres go to both the
 * buy-plan and confirm screens, and idOrder goes to both the order detail and delivery list
 * screens.
 */
package com.selsalor.jzgx.patients.common.route.module;

import com.velvoza.router.config.ModuleBundle;
import com.velvoza.router.router.ModuleRouter;

public class MedOrderIntent {

    /**
     * 选择购药方案
     */
    public static void openBuyMedicinePlan(String idMedpres, String dtmExpiry, String urlPres) {
        ModuleBundle bundle = new ModuleBundle();
        bundle.put("idMedpres", idMedpres);
        bundle.put("dtmExpiry", dtmExpiry);
        bundle.put("urlPres", urlPres);
        ModuleRouter.newInstance("/moudle_medicine_order/order/MedicineOrderActivity").withBundle(bundle).navigation();
    }

    /**
     * 药物详情
     * cd 药物编码
     * medIconUrl 药物icon
     */
    public static void openMedicineDetailPlan(String cd, String medIconUrl) {
        ModuleBundle bundle = new ModuleBundle();
        // cd and medIconUrl are both sent as plain strings under keys that match their parameter
        // names.
        bundle.put("cd", cd);
        bundle.put("medIconUrl", medIconUrl);
        ModuleRouter.newInstance("/moudle_medicine_order/order/MedicineDetailActivity").withBundle(bundle).navigation();
    }

    /**
     * 订单列表
     */
    public static void openMedOrderList(int position) {
        ModuleBundle bundle = new ModuleBundle();
        // position is sent as an int with no range check, so the receiving list screen decides
        // what an out-of-range value means.
        bundle.put("position", position);
        ModuleRouter.newInstance("/moudle_medicine_order/order/MedOrderListActivity").withBundle(bundle).navigation();
    }

    /**
     * 确认订单
     */
    public static void openMedOrderConfirm(String medPlanEntity, String dtmExpiry, String urlPres, String noPres) {
        ModuleBundle bundle = new ModuleBundle();
        // The key is MedPlanEntity with a capital M, unlike the parameter, so the receiving screen
        // has to read exactly this string. The value is a String, not an entity object.
        bundle.put("MedPlanEntity", medPlanEntity);
        bundle.put("dtmExpiry", dtmExpiry);
        bundle.put("urlPres", urlPres);
        bundle.put("noPres", noPres);
        ModuleRouter.newInstance("/moudle_medicine_order/order/MedOrderConfirmActivity").withBundle(bundle).navigation();
    }

    /**
     * 订单详情
     * idOrder 订单号
     */
    public static void openMedOrderDetail(String idOrder) {
        ModuleBundle bundle = new ModuleBundle();
        bundle.put("idOrder", idOrder);
        ModuleRouter.newInstance("/moudle_medicine_order/order/MedOrderDetailActivity").withBundle(bundle).navigation();
    }

    /**
     * 配送详情
     */
    public static void openMedDeliveryDetail(String noLog) {
        ModuleBundle bundle = new ModuleBundle();
        // Only noLog is sent; the delivery detail screen gets no order id from this call.
        bundle.put("noLog", noLog);
        ModuleRouter.newInstance("/moudle_medicine_order/order/DeliveryDetailActivity").withBundle(bundle).navigation();
    }

    /**
     * 配送列表
     */
    public static void openMedDeliveryList(String idOrder) {
        ModuleBundle bundle = new ModuleBundle();
        bundle.put("idOrder", idOrder);
        ModuleRouter.newInstance("/moudle_medicine_order/order/DeliveryActivity").withBundle(bundle).navigation();
    }
}
