/*
 * Opens the order module's payment, result, list and submit screens by route path, and can also
 * create the submit-order fragment for embedding. Several methods target BaseOrderActivity,
 * differing mainly in the showFragment string they send (OrderDetails, PayResult or submitOrder).
 * The PayResult ones also set a fixed shopType string. The payment methods all target
 * PayOrderActivity but send different key sets. Every method navigates immediately except
 * createSubmitOrderFragment, which returns the instance.
 */
package com.selsalor.jzgx.patients.common.route.module;

import androidx.fragment.app.Fragment;

import com.velvoza.router.config.ModuleBundle;
import com.velvoza.router.router.ModuleRouter;
import com.selsalor.jzgx.patients.common.bean.ServicePackageDetailsEntity;

public class OrderIntent {
    /**
     * 订单详情
     *
     * @param dnNoorder 订单Id
     */
    public static void openOrderDetailsActivity(String dnNoorder) {
        ModuleBundle bundle = new ModuleBundle();
        bundle.put("showFragment", "OrderDetails");
        // The parameter dnNoorder is sent under the key idOrder, the same key every
        // BaseOrderActivity caller in this class uses for the order.
        bundle.put("idOrder", dnNoorder);
        openBaseOrderActivity(bundle);
    }


    /**
     * 支付成功
     *
     * @param idNoorder 订单id
     */
    public static void openOrderPaySuccessActivity(String idNoorder, String idEmp, String nmEmp, String empIdentifier,
                                                   String jobTitle, String naCdHospital, String docAvator) {
        ModuleBundle bundle = new ModuleBundle();
        bundle.put("showFragment", "PayResult");
        bundle.put("idOrder", idNoorder);
        bundle.put("idEmp", idEmp);
        bundle.put("nmEmp", nmEmp);
        bundle.put("empIdentifier", empIdentifier);
        bundle.put("jobTitle", jobTitle);
        bundle.put("naCdHospital", naCdHospital);
        bundle.put("docAvator", docAvator);
        // shopType netImgText is fixed for this overload, and the doctor fields beside it are sent
        // only here, not by the single-argument pay-success overload.
        bundle.put("shopType", "netImgText");
        openBaseOrderActivity(bundle);
    }

    /**
     * 支付成功
     *
     * @param idNoorder 订单id
     */
    public static void openOrderPaySuccessActivity(String idNoorder) {
        ModuleBundle bundle = new ModuleBundle();
        bundle.put("showFragment", "PayResult");
        bundle.put("idOrder", idNoorder);
        // This overload uses the same showFragment as the doctor overload but with shopType
        // filialPiety and no doctor fields, so the result screen gets only the order id and type.
        bundle.put("shopType", "filialPiety");
        openBaseOrderActivity(bundle);
    }

    public static void openMedPaySuccessActivity(String idNoorder) {
        ModuleBundle bundle = new ModuleBundle();
        bundle.put("showFragment", "PayResult");
        bundle.put("idOrder", idNoorder);
        // This differs from the single-argument openOrderPaySuccessActivity only in its shopType
        // value, netGyOrder.
        bundle.put("shopType", "netGyOrder");
        openBaseOrderActivity(bundle);
    }

    /**
     * The order detail and pay-success methods share this helper; openSubmitOrderActivity builds
     * the same route inline instead.
     */
    private static void openBaseOrderActivity(ModuleBundle bundle) {
        ModuleRouter.newInstance("/module_order/profile/BaseOrderActivity").withBundle(bundle).navigation();
    }

    /**
     * 图文问诊支付 || 电话问诊支付Activity
     *
     * @param idOrder       订单Id
     * @param noOrder       订单编号
     * @param isWho         电话问诊还是图文问诊
     * @param money         支付费用
     * @param docName       医生名称
     * @param idEmp         医生Id
     * @param empIdentifier 医生标识
     * @param job           医生职称
     * @param hospital      医生所属院区
     * @param docAvator     医生头像
     */
    public static void openTWPayOrderActivity(String idOrder, String noOrder, String isWho, String money,
                                              String docName, String idEmp, String empIdentifier, String job,
                                              String hospital, String docAvator) {
        ModuleBundle bundle = new ModuleBundle();
        bundle.put("idOrder", idOrder);
        bundle.put("noOrder", noOrder);
        bundle.put("isWho", isWho);
        bundle.put("money", money);
        bundle.put("docName", docName);
        bundle.put("idEmp", idEmp);
        bundle.put("empIdentifier", empIdentifier);
        // job and hospital are sent under jobTitle and naCdHospital, the same key names the doctor
        // pay-success overload uses, not names matching these parameters.
        bundle.put("jobTitle", job);
        bundle.put("naCdHospital", hospital);
        bundle.put("docAvator", docAvator);
        ModuleRouter.newInstance("/module_order/profile/PayOrderActivity").withBundle(bundle).navigation();
    }


    /**
     * 在线付支付Activity
     *
     * @param idOrder  订单Id
     * @param noOrder  订单编号
     * @param isWho    电话问诊还是图文问诊
     * @param money    支付费用
     * @param docName  医生名称
     * @param typeName （专病名称）
     */
    public static void openPayOrderActivity(String idOrder, String noOrder, String isWho, String money,
                                            String docName, String typeName, int payType) {
        ModuleBundle bundle = new ModuleBundle();
        bundle.put("idOrder", idOrder);
        bundle.put("noOrder", noOrder);
        bundle.put("isWho", isWho);
        bundle.put("money", money);
        bundle.put("docName", docName);
        bundle.put("typeName", typeName);
        // payType is the only addition over the six-argument overload, whose callers send no
        // payType key at all to the payment screen.
        bundle.put("payType", payType);
        ModuleRouter.newInstance("/module_order/profile/PayOrderActivity").withBundle(bundle).navigation();
    }

    public static void openPayOrderActivity(String idOrder, String noOrder, String isWho, String money,
                                            String docName, String typeName) {
        // This builds the same key set as the seven-argument overload minus payType, and it
        // targets the same route.
        ModuleBundle bundle = new ModuleBundle();
        bundle.put("idOrder", idOrder);
        bundle.put("noOrder", noOrder);
        bundle.put("isWho", isWho);
        bundle.put("money", money);
        bundle.put("docName", docName);
        bundle.put("typeName", typeName);
        ModuleRouter.newInstance("/module_order/profile/PayOrderActivity").withBundle(bundle).navigation();
    }


    /**
     * 订单列表
     *
     * @param nowPosition 初始选中的位置
     */
    public static void openOrderListActivity(int nowPosition) {
        ModuleBundle bundle = new ModuleBundle();
        bundle.put("nowPosition", nowPosition);
        ModuleRouter.newInstance("/module_order/profile/OrderListActivity").withBundle(bundle).navigation();
    }

    /**
     * 订单列表
     */
    public static void openOrderListActivity() {
        ModuleBundle bundle = new ModuleBundle();
        // This is equivalent to openOrderListActivity(0), so nowPosition is always present in the
        // bundle.
        bundle.put("nowPosition", 0);
        ModuleRouter.newInstance("/module_order/profile/OrderListActivity").withBundle(bundle).navigation();
    }

    /**
     * 提交订单 ,创建提交订单碎片
     *
     * @param entity       详情
     * @param priceDiscount 折后价格
     * @param idSvsetSpec  服务计划Id
     * @param idEmp        医生Id
     * @param doctorName   医生名称
     * @param title        医生职称
     * @param headerUrl    医生头像地址
     * @param dept         医生科室
     * @param hospital     院区
     */
    public static Fragment createSubmitOrderFragment(ServicePackageDetailsEntity entity, String priceDiscount, String idSvsetSpec,
                                                     String idEmp, String doctorName, String title, String headerUrl,
                                                     String dept, String hospital) {
        ModuleBundle bundle = new ModuleBundle();
        // The entity goes under goodsDetails, not a key matching the parameter name, and
        // openSubmitOrderActivity uses this same key set.
        bundle.put("goodsDetails", entity);
        bundle.put("priceDiscount", priceDiscount);
        bundle.put("idSvsetSpec", idSvsetSpec);
        bundle.put("idEmp", idEmp);
        bundle.put("headerUrl", headerUrl);
        bundle.put("doctorName", doctorName);
        bundle.put("title", title);
        bundle.put("dept", dept);
        bundle.put("hospital", hospital);

        // Returns a new fragment for the caller to place, and nothing here shows it; the cast
        // requires the route to produce an androidx Fragment.
        return (Fragment) ModuleRouter.newInstance("/module_order/profile/SubmitOrderFragment").withBundle(bundle).navigation();
    }
    /**
     * 提交订单 ,创建提交订单Activity
     *
     * @param entity       详情
     * @param priceDiscount 折后价格
     * @param idSvsetSpec  服务计划Id
     * @param idEmp        医生Id
     * @param doctorName   医生名称
     * @param title        医生职称
     * @param headerUrl    医生头像地址
     * @param dept         医生科室
     * @param hospital     院区
     */
    public static void openSubmitOrderActivity(ServicePackageDetailsEntity entity, String priceDiscount, String idSvsetSpec,
                                               String idEmp, String doctorName, String title, String headerUrl,
                                               String dept, String hospital) {
        ModuleBundle bundle = new ModuleBundle();
        // These are the same keys as createSubmitOrderFragment plus showFragment submitOrder,
        // sending the same data to BaseOrderActivity instead of returning a fragment.
        bundle.put("showFragment", "submitOrder");
        bundle.put("goodsDetails", entity);
        bundle.put("priceDiscount", priceDiscount);
        bundle.put("idSvsetSpec", idSvsetSpec);
        bundle.put("idEmp", idEmp);
        bundle.put("headerUrl", headerUrl);
        bundle.put("doctorName", doctorName);
        bundle.put("title", title);
        bundle.put("dept", dept);
        bundle.put("hospital", hospital);
        ModuleRouter.newInstance("/module_order/profile/BaseOrderActivity").withBundle(bundle).navigation();
    }

}
