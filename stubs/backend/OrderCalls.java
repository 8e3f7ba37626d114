// Part of the backend stand-in (see Backend): orders and payment (OrderApiService), for the
// service-package orders made here and for the other areas' orders in the same "orders"
// collection (text consultations, medicine orders). An order's sdStatusOrder is the app's code:
// 1 waits for payment, 3 paid, 6 cancelled, 7 refund asked for. Service-package orders are of the
// app's type "filialPiety"; their package and spec come from the doctor area's "packages", their
// doctor from its "doctors".
//
// Payment: the unified order call makes the pay parameters for the chosen channel and keeps them
// on the order; the app hands them to the pay SDK and, when the SDK answers paid, only asks the
// order's status. What makes an order paid is the payment provider's word to this server, as
// Alipay gives it: the Alipay order string names this server's notify_url, and Alipay (the PayTask
// stand-in, which answers unpaid unless a test set it to paid) posts a paid trade there. WeChat
// Pay's server can't be had and WeChat is not installed here: a WeChat trade is never paid. An
// order becomes paid in no other way. A paid package order grants its rights
// (DoctorCalls.grantRights); a paid text consultation starts (a "performRecords" item, as the
// consultation calls make them); a cancelled paid one gives them back and asks for the refund.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

final class OrderCalls {
    static final String PACKAGE_ORDER = "filialPiety";
    static final String CONSULTATION = "netImgText";
    static final String ALIPAY = "ALIPAY_MOBILE";
    static final String WECHAT = "WX_APP";
    /** How long an order waits for its payment (ms), as the app counts down from dtmOr. */
    static final String PAY_WINDOW = "1800000";
    private static final String ALIPAY_APP_ID = "2021000000000001";
    private static final String ALIPAY_NOTIFY = "business/order/pay/alipay/notify";
    private static final String WECHAT_MCH_ID = "1600000001";

    private final Backend backend;
    private final Store store;
    private final MedOrderCalls medicine;

    OrderCalls(Backend backend) {
        this.backend = backend;
        this.store = backend.store;
        this.medicine = new MedOrderCalls(backend, this);
        backend.on("POST", "business/order/srvpkg/create", this::createPackageOrder);
        backend.on("GET", "business/app/order/list", this::list);
        backend.on("GET", "business/order/detail", r -> mine(r, r.require("idOrder", "请选择订单")));
        backend.on("POST", "business/order/unified/create", this::unifiedOrder);
        backend.on("GET", "business/order/status/query", r -> {
            JsonObject order = mine(r, r.require("idOrder", "请选择订单"));
            return waiting(order) ? 1 : Integer.parseInt(Store.text(order, "sdStatusOrder"));
        });
        backend.on("POST", ALIPAY_NOTIFY, this::alipayNotify);
        // The medicine orders are cancelled through the same call.
        backend.on("POST", "business/order/cancel/update", r -> {
            JsonObject order = mine(r, r.require("idOrder", "请选择订单"));
            return MedOrderCalls.MEDICINE.equals(Store.text(order, "cdSvs")) ? medicine.cancel(r, order) : cancel(r, order);
        });
        backend.on("GET", "business/srvequity/performrecord/order/list", r -> {
            JsonObject order = mine(r, r.require("idOrder", "请选择订单"));
            JsonObject record = store.find("performRecords", "idOrder", Store.text(order, "idOrder"));
            if (record == null) {
                throw new Backend.Failure("0000000404", "该订单暂无服务记录");
            }
            return record;
        });
    }

    /** An order of the caller, else refused. */
    JsonObject mine(Request r, String idOrder) throws Backend.Failure {
        JsonObject order = store.find("orders", "idOrder", idOrder);
        if (order == null || !Store.text(r.user(), "idAccount").equals(Store.text(order, "idAccount"))) {
            throw new Backend.Failure("0000000404", "订单不存在");
        }
        return order;
    }

    static boolean waiting(JsonObject order) {
        return Arrays.asList("1", "2", "4").contains(Store.text(order, "sdStatusOrder"));
    }

    static void state(JsonObject order, String code, String name) {
        order.addProperty("sdStatusOrder", code);
        order.addProperty("naSdStatusOrder", name);
    }

    /** The order lists and shows its doctor (when there is one) as its provider. */
    static void provide(JsonObject order, JsonObject doctor) {
        if (doctor != null) {
            JsonObject provider = new JsonObject();
            for (String field : new String[]{"idEmp", "nmEmp", "avator", "naCdHospital", "naSdDept2", "naSdTitle",
                    "imUserIdentifier"}) {
                provider.add(field, doctor.get(field));
            }
            order.add("orderProviderBaseInfo", provider);
        }
    }

    static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(millis));
    }

    /** An order for one spec of a package, priced and filled from the catalogue. */
    private Object createPackageOrder(Request r) throws Backend.Failure {
        JsonObject account = r.user();
        JsonObject pkg = store.find("packages", "idSvs", r.require("idSvs", "请选择服务包"));
        JsonObject spec = null;
        if (pkg != null) {
            for (JsonElement element : pkg.getAsJsonArray("dhmtcSvsSpecVOList")) {
                if (element.getAsJsonObject().get("idSvsetSpec").getAsString().equals(r.param("idSvsetSpec"))) {
                    spec = element.getAsJsonObject();
                }
            }
        }
        if (spec == null) {
            throw new Backend.Failure("0000000404", "未查询到当前服务包规格");
        }
        JsonObject body = r.object();
        JsonObject receive = body.has("dhmtcOrderReceiveVO") && body.get("dhmtcOrderReceiveVO").isJsonObject()
                ? body.getAsJsonObject("dhmtcOrderReceiveVO") : null;
        JsonArray goods = new JsonArray();
        for (JsonElement element : spec.getAsJsonArray("dhmtcSvSetVOList")) {
            JsonObject service = element.getAsJsonObject();
            if (service.get("fgGoods").getAsInt() == 1) {
                JsonObject line = new JsonObject();
                line.add("cdGoods", service.get("cdSv"));
                line.add("nmSv", service.get("nmSv"));
                line.add("descOrderGoods", service.get("desc"));
                line.add("goodIconUrl", service.get("goodIconUrl"));
                line.addProperty("noGoods", String.valueOf(service.get("noCount").getAsInt()));
                line.add("uintPrice", service.get("svPrice"));
                line.addProperty("totalPrice", String.valueOf(Double.parseDouble(service.get("svPrice").getAsString())
                        * service.get("noCount").getAsInt()));
                goods.add(line);
            }
        }
        if (goods.size() > 0 && (receive == null || Store.text(receive, "addrUsr") == null
                || Store.text(receive, "addrUsr").isEmpty())) {
            throw new Backend.Failure("0000000400", "请填写收货地址");
        }
        long now = System.currentTimeMillis();
        String fee = Store.text(spec, "priceDiscount");
        JsonObject order = new JsonObject();
        order.addProperty("idOrder", store.newId());
        order.addProperty("noOrder", "SP" + new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date(now))
                + Store.text(order, "idOrder"));
        order.addProperty("tpOrder", "srvpkg");
        order.addProperty("cdSvs", PACKAGE_ORDER);
        order.add("idSvs", pkg.get("idSvs"));
        order.add("idSvsetSpec", spec.get("idSvsetSpec"));
        order.add("nmSvs", pkg.get("nmSvs"));
        order.addProperty("nmOrder", Store.text(pkg, "nmSvs") + "（" + Store.text(spec, "nmSpec") + "）");
        order.add("goodIconUrl", pkg.get("goodIconUrl"));
        order.add("idEmp", pkg.get("idEmp"));
        order.addProperty("idAccount", Store.text(account, "idAccount"));
        order.addProperty("idPern", Store.text(account, "idPern"));
        order.addProperty("totalFee", fee);
        order.addProperty("payFee", fee);
        state(order, "1", "待付款");
        order.addProperty("fgAccept", "0");
        order.addProperty("dtmOr", String.valueOf(now));
        order.addProperty("dtmCrt", String.valueOf(now));
        order.addProperty("payOverTime", PAY_WINDOW);
        order.addProperty("fgDelever", goods.size() > 0 ? "1" : "0");
        order.addProperty("numGoods", String.valueOf(goods.size()));
        order.add("dhmtcOrderGoodsList", goods);
        order.add("dhmtcOrderReceiveVO", receive);
        order.add("dhmtcOrderDeleverVOList", new JsonArray());
        provide(order, store.find("doctors", "idEmp", Store.text(pkg, "idEmp")));
        store.add("orders", order);
        // A free spec needs no payment: the app goes to the paid page at once.
        if (Double.parseDouble(fee) == 0) {
            paid(account, order, null);
        }
        return order;
    }

    /** The caller's orders of one or more states (orStatus "1,2,4"; empty for all), newest first. */
    private Object list(Request r) throws Backend.Failure {
        String idAccount = Store.text(r.user(), "idAccount");
        String states = r.param("orStatus");
        List<String> wanted = states == null || states.isEmpty() ? null : Arrays.asList(states.split(","));
        List<JsonObject> found = store.where("orders", o -> idAccount.equals(Store.text(o, "idAccount"))
                && !MedOrderCalls.MEDICINE.equals(Store.text(o, "cdSvs"))
                && (wanted == null || wanted.contains(Store.text(o, "sdStatusOrder"))));
        found.sort((a, b) -> Long.compare(Long.parseLong(Store.text(b, "dtmOr")), Long.parseLong(Store.text(a, "dtmOr"))));
        return Store.page(found, r.intParam("current", 1), r.intParam("size", 20));
    }

    /** The pay parameters of an unpaid order for the channel chosen, kept with the order. */
    private Object unifiedOrder(Request r) throws Backend.Failure {
        JsonObject order = mine(r, r.require("idOrder", "请选择订单"));
        if (!waiting(order)) {
            throw new Backend.Failure("0000000400", "当前订单无需支付");
        }
        String channel = r.require("payChannel", "请选择支付方式");
        long now = System.currentTimeMillis();
        String payParams;
        if (ALIPAY.equals(channel)) {
            JsonObject content = new JsonObject();
            content.add("out_trade_no", order.get("noOrder"));
            content.add("total_amount", order.get("payFee"));
            content.add("subject", order.get("nmOrder"));
            content.addProperty("product_code", "QUICK_MSECURITY_PAY");
            String notifyUrl = backend.address + ALIPAY_NOTIFY;
            String unsigned = "app_id=" + ALIPAY_APP_ID + "&biz_content=" + content + "&charset=utf-8"
                    + "&method=alipay.trade.app.pay&notify_url=" + notifyUrl + "&timestamp=" + time(now) + "&version=1.0";
            // The sign here is an MD5 of the unencoded parameters, and no sign_type is sent.
            // Alipay instead signs the order string with the merchant's RSA or RSA2 key.
            payParams = "app_id=" + ALIPAY_APP_ID + "&biz_content=" + encode(content.toString()) + "&charset=utf-8"
                    + "&method=alipay.trade.app.pay&notify_url=" + encode(notifyUrl) + "&timestamp=" + encode(time(now))
                    + "&version=1.0&sign=" + Backend.md5(unsigned);
        } else if (WECHAT.equals(channel)) {
            JsonObject params = new JsonObject();
            params.addProperty("appid", r.param("appid"));
            params.addProperty("partnerid", WECHAT_MCH_ID);
            params.addProperty("prepayid", "wx" + now + Store.text(order, "idOrder"));
            params.addProperty("package", "Sign=WXPay");
            params.addProperty("noncestr", Backend.random(16));
            params.addProperty("timestamp", String.valueOf(now / 1000));
            // The sign is an MD5 of the JSON text. WeChat Pay's is an MD5 of the sorted key=value
            // pairs joined with the merchant key, in upper case.
            params.addProperty("sign", Backend.md5(params.toString()));
            payParams = params.toString();
        } else {
            throw new Backend.Failure("0000000400", "不支持的支付方式");
        }
        order.addProperty("payChannel", channel);
        order.addProperty("payParams", payParams);
        JsonObject answer = new JsonObject();
        answer.addProperty("payParams", payParams);
        return answer;
    }

    private static String encode(String text) {
        return URLEncoder.encode(text, StandardCharsets.UTF_8);
    }

    /**
     * Alipay's notice of a paid trade (trade_status TRADE_SUCCESS): it must be a trade this server
     * made, for its amount; the order becomes paid. Alipay is answered "success".
     */
    private Object alipayNotify(Request r) throws Backend.Failure {
        JsonObject order = store.find("orders", "noOrder", r.require("out_trade_no", "缺少订单号"));
        // The notice is matched only by trade number, app_id, channel and amount, and its
        // signature is not checked. Alipay's notifications carry a signature that the merchant
        // verifies with Alipay's public key.
        if (order == null || !ALIPAY.equals(Store.text(order, "payChannel")) || !ALIPAY_APP_ID.equals(r.param("app_id"))
                || !Store.text(order, "payFee").equals(r.param("total_amount"))) {
            throw new Backend.Failure("0000000400", "交易不存在");
        }
        if ("TRADE_SUCCESS".equals(r.param("trade_status")) && waiting(order)) {
            paid(store.find("accounts", "idAccount", Store.text(order, "idAccount")), order, ALIPAY);
        }
        return "success";
    }

    /** The order is paid: what it was bought for starts. */
    void paid(JsonObject account, JsonObject order, String channel) throws Backend.Failure {
        long now = System.currentTimeMillis();
        state(order, "3", "已付款");
        order.addProperty("sdStatusPay", "20");
        order.addProperty("dtmPay", String.valueOf(now));
        order.addProperty("sdTypePay", channel == null ? "0" : ALIPAY.equals(channel) ? "2" : "1");
        order.addProperty("naSdTypePay", channel == null ? "无需支付" : ALIPAY.equals(channel) ? "支付宝" : "微信");
        String type = Store.text(order, "cdSvs");
        if (PACKAGE_ORDER.equals(type)) {
            JsonObject held = DoctorCalls.grantRights(backend, account, Store.text(order, "idSvs"),
                    Store.text(order, "idSvsetSpec"));
            order.add("idSvsetRights", held.get("idSvsetRights"));
            if ("1".equals(Store.text(order, "fgDelever"))) {
                order.addProperty("sdStateDelever", "0");
                order.addProperty("naSdStateDelever", "待发货");
            }
        } else if (CONSULTATION.equals(type)) {
            JsonObject doctor = store.find("doctors", "idEmp", Store.text(order, "idEmp"));
            JsonObject provider = new JsonObject();
            for (String field : new String[]{"idEmp", "nmEmp", "avator", "imUserIdentifier", "naSdTitle", "sdTitle",
                    "naSdDept2", "sdDept2", "cdHospital", "naCdHospital"}) {
                provider.add(field, doctor == null ? null : doctor.get(field));
            }
            JsonObject record = new JsonObject();
            record.addProperty("idPerform", store.newId());
            record.add("idPern", account.get("idPern"));
            record.add("idAccount", account.get("idAccount"));
            record.add("idEmp", order.get("idEmp"));
            record.add("idOrder", order.get("idOrder"));
            record.add("cdSv", order.get("cdSvs"));
            record.addProperty("fgAccept", "0");
            record.addProperty("sdActive", "0");
            record.addProperty("dtmAccept", String.valueOf(now));
            record.add("equityProviderVO", provider);
            store.add("performRecords", record);
        } else if (MedOrderCalls.MEDICINE.equals(type)) {
            order.addProperty("sdStateDelever", "0");
        }
    }

    /**
     * An unpaid order is cancelled; a paid one the doctor has not taken yet is cancelled with its
     * reason, what it bought is given back and the refund asked for.
     */
    private Object cancel(Request r, JsonObject order) throws Backend.Failure {
        String reason = r.param("refundReason") == null ? "" : r.param("refundReason");
        long now = System.currentTimeMillis();
        if (waiting(order)) {
            state(order, "6", "已取消");
            order.addProperty("sdOrderCancelReason", "0");
        } else if ("3".equals(Store.text(order, "sdStatusOrder")) && !"1".equals(Store.text(order, "fgAccept"))) {
            state(order, "7", "退款中");
            order.addProperty("sdOrderCancelReason", "1");
            order.addProperty("dtmBackReq", String.valueOf(now));
            order.add("feeBack", order.get("payFee"));
            order.add("payFeeBack", order.get("payFee"));
            order.addProperty("naSdBackReason", reason);
            store.remove("rights", "idSvsetRights", Store.text(order, "idSvsetRights"));
            JsonObject record = store.find("performRecords", "idOrder", Store.text(order, "idOrder"));
            if (record != null) {
                record.addProperty("sdActive", "2");
            }
        } else if ("3".equals(Store.text(order, "sdStatusOrder"))) {
            throw new Backend.Failure("0000000400", "医生已接诊，订单不能取消");
        } else {
            throw new Backend.Failure("0000000400", "当前订单不能取消");
        }
        order.addProperty("naSdOrderCancelReason", reason);
        order.addProperty("dtmCancel", String.valueOf(now));
        JsonObject answer = new JsonObject();
        answer.add("idOrder", order.get("idOrder"));
        answer.add("idEmp", order.get("idEmp"));
        answer.add("fgAccept", order.get("fgAccept"));
        answer.addProperty("sdActive", "2");
        answer.add("sdFailCancel", order.get("sdOrderCancelReason"));
        answer.addProperty("descFailCancel", reason);
        return answer;
    }
}
