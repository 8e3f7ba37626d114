// Part of the backend stand-in (see Backend): medicine orders and their delivery
// (MedOrderApiService, and CommonApiService's check of a prescription before buying and its
// detail). The prescriptions are the "me" area's ("prescriptions": idMedpres, presNo, idAccount, nmDiagMaj,
// dtmExpiry); that area issues them without their medicine lines, so the lines of its catalogue's
// prescriptions are here (medorder.json "prescribedMedicines", by diagnosis), with the pharmacies,
// the medicines they sell ("medicineChannels": price, stock, maker) and the medicines' leaflets
// ("medicineInfo"). A purchase plan is one pharmacy's offer for all of a prescription's medicines.
//
// A medicine order ("orders", cdSvs "netGyOrder") waits for payment (1), is paid (3: the pharmacy
// is to ship it, sdStateDelever 0), shipped (sdStateDelever 1, its parcels in "parcels"), and
// done (5) once the buyer confirms receipt (sdStateDelever 3). It is paid only through the pay
// screen's flow (OrderCalls). No screen of the app ships: the pharmacy does (ship); a parcel's
// tracks follow from the time it was sent.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class MedOrderCalls {
    static final String MEDICINE = "netGyOrder";
    private static final long HOUR = 3_600_000L;

    private final Store store;
    private final OrderCalls orders;

    MedOrderCalls(Backend backend, OrderCalls orders) {
        this.store = backend.store;
        this.orders = orders;
        backend.load("medorder.json");
        backend.on("GET", "business/phrmed/medord/paymedic/plan", this::plans);
        backend.on("GET", "business/phrmed/pat/med/pres/fgDis", this::checkPrescription);
        backend.on("GET", "business/phrmed/pres/url/detail", r -> {
            JsonObject answer = prescription(r, r.require("presId", "请选择处方")).deepCopy();
            answer.addProperty("fgValidity", expired(answer) ? 0 : 1);
            answer.addProperty("dtmPres", Store.text(answer, "dtmPres"));
            answer.addProperty("dtmExpiry", Store.text(answer, "dtmExpiry"));
            return answer;
        });
        backend.on("GET", "business/medicplan/medicplan/getById", r -> leaflet(r.require("cd", "请选择药品")));
        backend.on("POST", "business/order/gy/create", this::create);
        backend.on("GET", "business/app/order/gylist", this::list);
        backend.on("GET", "business/app/order/gylist/detail", r -> detail(orders.mine(r, r.require("idOrder", "请选择订单"))));
        backend.on("POST", "business/order/delever/the/goods", this::confirmReceipt);
        backend.on("POST", "business/order/delever/query", r -> {
            JsonArray answer = new JsonArray();
            for (JsonObject parcel : parcels(orders.mine(r, r.require("idOrder", "请选择订单")))) {
                JsonObject copy = parcel.deepCopy();
                copy.addProperty("context", tracks(parcel).get(0).getAsJsonObject().get("context").getAsString());
                answer.add(copy);
            }
            return answer;
        });
        backend.on("POST", "business/order/gy/create/wuliu/no", r -> {
            JsonObject parcel = store.find("parcels", "noLog", r.require("noLog", "请选择物流单"));
            if (parcel == null) {
                throw new Backend.Failure("0000000404", "物流单不存在");
            }
            orders.mine(r, Store.text(parcel, "idOrder"));
            JsonObject answer = new JsonObject();
            answer.add("expressDetail", tracks(parcel));
            return answer;
        });
    }

    /** The pharmacy ships a paid order: all its goods in one parcel, sent at the given time. */
    public static JsonObject ship(Backend backend, String idOrder, long dtmSend) {
        Store store = backend.store;
        JsonObject order = store.find("orders", "idOrder", idOrder);
        if (order == null || !"3".equals(Store.text(order, "sdStatusOrder")) || !"0".equals(Store.text(order, "sdStateDelever"))) {
            throw new IllegalStateException("only a paid order waiting for delivery is shipped: " + idOrder);
        }
        JsonObject pharmacy = store.find("pharmacies", "idPharmacy", Store.text(order, "idPharmacy"));
        JsonObject parcel = new JsonObject();
        parcel.addProperty("idLog", store.newId());
        parcel.add("idOrder", order.get("idOrder"));
        parcel.add("nmLog", pharmacy.get("nmLog"));
        parcel.addProperty("noLog", Store.text(pharmacy, "cdLog") + dtmSend + Store.text(parcel, "idLog"));
        parcel.addProperty("deleverState", 1);
        parcel.addProperty("dtmSend", dtmSend);
        parcel.add("nmPharmacy", pharmacy.get("nmPharmacy"));
        parcel.add("orderGoodListVO", order.get("orderGoodsBOS").deepCopy());
        parcel.addProperty("count", order.getAsJsonArray("orderGoodsBOS").size());
        store.add("parcels", parcel);
        order.addProperty("sdStateDelever", "1");
        return parcel;
    }

    private JsonObject prescription(Request r, String presNo) throws Backend.Failure {
        String idAccount = Store.text(r.user(), "idAccount");
        for (JsonObject p : store.where("prescriptions", p -> idAccount.equals(Store.text(p, "idAccount")))) {
            if (presNo.equals(Store.text(p, "presNo")) || presNo.equals(Store.text(p, "idMedpres"))) {
                return p;
            }
        }
        throw new Backend.Failure("0000000404", "处方不存在");
    }

    private static boolean expired(JsonObject prescription) {
        return prescription.get("dtmExpiry").getAsLong() <= System.currentTimeMillis();
    }

    private List<JsonObject> ordersOf(JsonObject prescription) {
        String id = Store.text(prescription, "idMedpres");
        return store.where("orders", o -> MEDICINE.equals(Store.text(o, "cdSvs")) && id.equals(Store.text(o, "idSvsetSpec")));
    }

    /**
     * Before buying: 1 the prescription may be bought (with the order already made for it, if
     * one waits or is under way), 2 it was bought, 0 it has expired.
     */
    private Object checkPrescription(Request r) throws Backend.Failure {
        JsonObject prescription = prescription(r, r.require("presNo", "请选择处方"));
        JsonObject answer = new JsonObject();
        for (JsonObject order : ordersOf(prescription)) {
            String state = Store.text(order, "sdStatusOrder");
            if ("5".equals(state)) {
                answer.addProperty("presFlagDis", 2);
                return answer;
            }
            if (OrderCalls.waiting(order) || "3".equals(state)) {
                answer.add("idOrder", order.get("idOrder"));
            }
        }
        answer.addProperty("presFlagDis", expired(prescription) ? 0 : 1);
        return answer;
    }

    /** The purchase plans of a prescription: each pharmacy that sells all its medicines. */
    private Object plans(Request r) throws Backend.Failure {
        String presNo = r.param("presNo") == null || r.param("presNo").isEmpty()
                ? r.require("idMedpres", "请选择处方") : r.param("presNo");
        JsonObject prescription = prescription(r, presNo);
        if (expired(prescription)) {
            throw new Backend.Failure("0000000400", "当前处方已失效");
        }
        JsonObject prescribed = store.find("prescribedMedicines", "nmDiagMaj", Store.text(prescription, "nmDiagMaj"));
        JsonArray plans = new JsonArray();
        if (prescribed == null) {
            return plans;
        }
        for (JsonObject pharmacy : store.all("pharmacies")) {
            JsonArray lines = new JsonArray();
            BigDecimal goods = BigDecimal.ZERO;
            for (JsonElement element : prescribed.getAsJsonArray("lines")) {
                JsonObject wanted = element.getAsJsonObject();
                JsonObject channel = channel(pharmacy, Store.text(wanted, "cdMedicine"));
                if (channel == null) {
                    lines = null;
                    break;
                }
                JsonObject info = store.find("medicineInfo", "cdMedicine", Store.text(channel, "cdMedicine"));
                int count = wanted.get("count").getAsInt();
                BigDecimal fee = new BigDecimal(Store.text(channel, "price")).multiply(BigDecimal.valueOf(count));
                goods = goods.add(fee);
                JsonObject line = new JsonObject();
                line.add("idMedicineChannel", channel.get("idMedicineChannel"));
                line.add("CDGoods", channel.get("cdMedicine"));
                line.add("drname", info.get("nmMedicine"));
                line.add("trname", channel.get("nmTrade"));
                line.add("standardDesc", info.get("mediSpec"));
                line.add("drunit", info.get("naPdunitSale"));
                line.add("orgName", channel.get("nmOrgFac"));
                line.add("icon", info.get("icon"));
                line.add("price", channel.get("price"));
                line.add("inventory", channel.get("inventory"));
                line.addProperty("count", count);
                line.add("dosage", wanted.get("dosage"));
                line.add("useDays", wanted.get("useDays"));
                line.addProperty("feePrice", money(fee));
                line.addProperty("ifDisappear", channel.get("inventory").getAsInt() < count ? "01" : "00");
                line.add("idMedpres", prescription.get("idMedpres"));
                lines.add(line);
            }
            if (lines == null) {
                continue;
            }
            BigDecimal freight = freight(pharmacy, goods);
            JsonObject plan = new JsonObject();
            plan.add("idMedpres", prescription.get("idMedpres"));
            plan.add("presNo", prescription.get("presNo"));
            plan.addProperty("cfee", money(freight));
            plan.addProperty("priceAll", money(goods.add(freight)));
            plan.add("payMedcinelDetailVos", lines);
            plans.add(plan);
        }
        return plans;
    }

    private JsonObject channel(JsonObject pharmacy, String cdMedicine) {
        for (JsonObject channel : store.where("medicineChannels", c -> Store.text(pharmacy, "idPharmacy").equals(Store.text(c, "idPharmacy")))) {
            if (cdMedicine.equals(Store.text(channel, "cdMedicine"))) {
                return channel;
            }
        }
        return null;
    }

    /** The pharmacy's freight, none from its free-delivery amount on. */
    private static BigDecimal freight(JsonObject pharmacy, BigDecimal goods) {
        return goods.compareTo(new BigDecimal(Store.text(pharmacy, "freeOver"))) >= 0
                ? BigDecimal.ZERO : new BigDecimal(Store.text(pharmacy, "freight"));
    }

    private static String money(BigDecimal amount) {
        return amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** A medicine's leaflet as one pharmacy sells it (cd: its idMedicineChannel). */
    private Object leaflet(String cd) throws Backend.Failure {
        JsonObject channel = store.find("medicineChannels", "idMedicineChannel", cd);
        if (channel == null) {
            throw new Backend.Failure("0000000404", "药品不存在");
        }
        JsonObject info = store.find("medicineInfo", "cdMedicine", Store.text(channel, "cdMedicine")).deepCopy();
        info.add("idMedicineChannel", channel.get("idMedicineChannel"));
        info.add("nmTrade", channel.get("nmTrade"));
        info.add("nmOrgFac", channel.get("nmOrgFac"));
        return info;
    }

    /**
     * An order for a plan: the goods priced again from the pharmacy, with enough stock, sent to
     * the address given.
     */
    private Object create(Request r) throws Backend.Failure {
        JsonObject account = r.user();
        JsonObject prescription = prescription(r, r.require("idSvsetSpec", "请选择处方"));
        if (expired(prescription)) {
            throw new Backend.Failure("0000000400", "当前处方已失效");
        }
        JsonObject body = r.object();
        JsonObject receive = body.has("dhmtcOrderReceiveVO") && body.get("dhmtcOrderReceiveVO").isJsonObject()
                ? body.getAsJsonObject("dhmtcOrderReceiveVO") : new JsonObject();
        if (Store.text(receive, "nmUsr") == null || Store.text(receive, "addrUsr") == null
                || Store.text(receive, "addrUsr").isEmpty()) {
            throw new Backend.Failure("0000000400", "请选择收货地址");
        }
        JsonArray lines = body.has("dhmtcOrderGoodsList") && body.get("dhmtcOrderGoodsList").isJsonArray()
                ? body.getAsJsonArray("dhmtcOrderGoodsList") : new JsonArray();
        if (lines.size() == 0) {
            throw new Backend.Failure("0000000400", "请选择药品");
        }
        String idOrder = store.newId();
        JsonArray goods = new JsonArray();
        BigDecimal goodsFee = BigDecimal.ZERO;
        JsonObject pharmacy = null;
        for (JsonElement element : lines) {
            JsonObject line = element.getAsJsonObject();
            JsonObject channel = store.find("medicineChannels", "idMedicineChannel", Store.text(line, "cdGoods"));
            if (channel == null) {
                throw new Backend.Failure("0000000404", "药品不存在");
            }
            pharmacy = store.find("pharmacies", "idPharmacy", Store.text(channel, "idPharmacy"));
            JsonObject info = store.find("medicineInfo", "cdMedicine", Store.text(channel, "cdMedicine"));
            int count = line.get("noGoods").getAsInt();
            if (channel.get("inventory").getAsInt() < count) {
                throw new Backend.Failure("0000000400", Store.text(info, "nmMedicine") + "库存不足，请选择其他方案");
            }
            BigDecimal fee = new BigDecimal(Store.text(channel, "price")).multiply(BigDecimal.valueOf(count));
            goodsFee = goodsFee.add(fee);
            JsonObject item = new JsonObject();
            item.addProperty("idOrderGoods", store.newId());
            item.addProperty("idOrder", idOrder);
            item.add("cdGoods", channel.get("idMedicineChannel"));
            item.add("nmSv", info.get("nmMedicine"));
            item.add("cdSpec", info.get("mediSpec"));
            item.add("cdUint", info.get("naPdunitSale"));
            item.add("nmOrgFac", channel.get("nmOrgFac"));
            item.add("goodIconUrl", info.get("icon"));
            item.addProperty("noGoods", count);
            item.add("uintPrice", channel.get("price"));
            item.addProperty("totalPrice", money(fee));
            goods.add(item);
        }
        BigDecimal freight = freight(pharmacy, goodsFee);
        long now = System.currentTimeMillis();
        JsonObject order = new JsonObject();
        order.addProperty("idOrder", idOrder);
        order.addProperty("noOrder", "GY" + now + idOrder);
        order.addProperty("nmOrder", "在线购药");
        order.addProperty("tpOrder", "gy");
        order.addProperty("cdSvs", MEDICINE);
        order.add("idSvsetSpec", prescription.get("idMedpres"));
        order.add("presNo", prescription.get("presNo"));
        order.add("idPharmacy", pharmacy.get("idPharmacy"));
        order.addProperty("idAccount", Store.text(account, "idAccount"));
        order.addProperty("goodsFee", money(goodsFee));
        order.addProperty("cfee", money(freight));
        order.addProperty("totalFee", money(goodsFee.add(freight)));
        order.addProperty("payFee", money(goodsFee.add(freight)));
        OrderCalls.state(order, "1", "待付款");
        order.addProperty("sdStateDelever", "0");
        order.addProperty("fgAccept", "0");
        order.addProperty("dtmOr", String.valueOf(now));
        order.addProperty("payOverTime", OrderCalls.PAY_WINDOW);
        JsonElement invoice = body.get("dhmtcOrderInvoiceVO");
        order.addProperty("invoiceTy", invoice != null && invoice.isJsonObject() ? 1 : 0);
        JsonObject address = new JsonObject();
        for (String field : new String[]{"nmUsr", "phoneUsr", "addrUsr", "postcode", "telUsr", "remark"}) {
            address.add(field, receive.get(field));
        }
        address.addProperty("idOrder", idOrder);
        order.add("orderReceiveBO", address);
        order.add("orderGoodsBOS", goods);
        store.add("orders", order);
        return order;
    }

    /** The caller's medicine orders, filtered by order states and delivery states (comma lists). */
    private Object list(Request r) throws Backend.Failure {
        String idAccount = Store.text(r.user(), "idAccount");
        String type = r.param("cdSvs") == null || r.param("cdSvs").isEmpty() ? MEDICINE : r.param("cdSvs");
        List<String> states = codes(r.param("orStatus"));
        List<String> deliveries = codes(r.param("deleverStatus"));
        List<JsonObject> found = store.where("orders", o -> idAccount.equals(Store.text(o, "idAccount"))
                && type.equals(Store.text(o, "cdSvs"))
                && (states == null || states.contains(Store.text(o, "sdStatusOrder")))
                && (deliveries == null || deliveries.contains(Store.text(o, "sdStateDelever"))));
        found.sort((a, b) -> Long.compare(Long.parseLong(Store.text(b, "dtmOr")), Long.parseLong(Store.text(a, "dtmOr"))));
        return Store.page(found, r.intParam("current", 1), r.intParam("size", 20));
    }

    private static List<String> codes(String list) {
        return list == null || list.isEmpty() ? null : Arrays.asList(list.split(","));
    }

    /** One order as its page shows it: times written out, its parcels counted, the latest track. */
    private Object detail(JsonObject order) {
        JsonObject detail = order.deepCopy();
        for (String field : new String[]{"dtmOr", "dtmPay", "dtmCancel", "dtmBackReq"}) {
            if (order.has(field)) {
                detail.addProperty(field, OrderCalls.time(Long.parseLong(Store.text(order, field))));
            }
        }
        List<JsonObject> parcels = parcels(order);
        detail.addProperty("idLogNo", parcels.size());
        if (!parcels.isEmpty()) {
            JsonObject first = parcels.get(0);
            detail.add("noLog", first.get("noLog"));
            detail.getAsJsonObject("orderReceiveBO").add("noLog", first.get("noLog"));
            detail.add("infoLogLatest", tracks(first).get(0).getAsJsonObject().get("context"));
        }
        return detail;
    }

    private List<JsonObject> parcels(JsonObject order) {
        return store.where("parcels", p -> Store.text(order, "idOrder").equals(Store.text(p, "idOrder")));
    }

    /** What has become of a parcel so far, newest first: picked up, on its way, out for delivery, received. */
    private static JsonArray tracks(JsonObject parcel) {
        long sent = parcel.get("dtmSend").getAsLong();
        Long received = parcel.has("dtmReceive") ? parcel.get("dtmReceive").getAsLong() : null;
        long until = received == null ? System.currentTimeMillis() : received;
        String carrier = Store.text(parcel, "nmLog");
        List<JsonObject> steps = new ArrayList<>();
        steps.add(track(sent, "【" + Store.text(parcel, "nmPharmacy") + "】已发货，包裹已由" + carrier + "揽收"));
        if (until >= sent + 2 * HOUR) {
            steps.add(track(sent + 2 * HOUR, "包裹已离开发货地，正在运往收货地"));
        }
        if (until >= sent + 20 * HOUR) {
            steps.add(track(sent + 20 * HOUR, "包裹已到达收货地，快递员正在派送"));
        }
        if (received != null) {
            steps.add(track(received, "包裹已签收，感谢使用" + carrier));
        }
        JsonArray answer = new JsonArray();
        for (int i = steps.size() - 1; i >= 0; i--) {
            answer.add(steps.get(i));
        }
        return answer;
    }

    private static JsonObject track(long time, String context) {
        JsonObject track = new JsonObject();
        track.addProperty("context", context);
        track.addProperty("receiptTime", OrderCalls.time(time));
        return track;
    }

    /** The buyer has the parcels of a shipped order: the order is done. */
    private Object confirmReceipt(Request r) throws Backend.Failure {
        JsonObject order = orders.mine(r, r.require("idOrder", "请选择订单"));
        if (!"3".equals(Store.text(order, "sdStatusOrder")) || !"1".equals(Store.text(order, "sdStateDelever"))) {
            throw new Backend.Failure("0000000400", "订单尚未发货，不能确认收货");
        }
        long now = System.currentTimeMillis();
        for (JsonObject parcel : parcels(order)) {
            parcel.addProperty("deleverState", 3);
            parcel.addProperty("dtmReceive", now);
        }
        order.addProperty("sdStateDelever", "3");
        OrderCalls.state(order, "5", "已完成");
        order.addProperty("dtmFinash", String.valueOf(now));
        return true;
    }

    /**
     * Before shipping an order can be cancelled: an unpaid one at once, a paid one with its refund
     * asked for. A shipped one goes through after-sales.
     */
    Object cancel(Request r, JsonObject order) throws Backend.Failure {
        String reason = r.param("desc") == null ? "" : r.param("desc");
        long now = System.currentTimeMillis();
        if (OrderCalls.waiting(order)) {
            OrderCalls.state(order, "6", "已取消");
        } else if ("3".equals(Store.text(order, "sdStatusOrder")) && "0".equals(Store.text(order, "sdStateDelever"))) {
            OrderCalls.state(order, "7", "已取消");
            order.addProperty("dtmBackReq", String.valueOf(now));
            order.add("feeBack", order.get("payFee"));
            order.addProperty("backReason", reason);
        } else if ("3".equals(Store.text(order, "sdStatusOrder"))) {
            throw new Backend.Failure("0000000400", "订单已发货，不能取消，如有问题请联系客服申请售后");
        } else {
            throw new Backend.Failure("0000000400", "当前订单不能取消");
        }
        order.addProperty("dtmCancel", String.valueOf(now));
        order.addProperty("desCancel", reason);
        order.add("sdOrderCancelReason", r.body == null ? null : r.object().get("refundReason"));
        order.addProperty("naSdOrderCancelReason", reason);
        return order;
    }
}
