// Part of the backend stand-in (see Backend): the meters (EquipmentApiService). The models a
// patient can bind ("equipments") and the meters made of them ("meters", by the code printed on
// each) come from equipment.json. A binding ("equipmentBindings") ties a meter's code to the
// caller, the patient it measures and, on a meter for two users, its position A, B or A+B (A+B
// takes the whole meter).
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class EquipmentCalls {
    static final String MODELS = "equipments";
    static final String METERS = "meters";
    static final String BINDINGS = "equipmentBindings";
    /** The code the app answers with "该设备已被他人绑定". */
    static final String BOUND_BY_OTHERS = "0203010001";

    private final Store store;

    EquipmentCalls(Backend backend) {
        store = backend.store;
        backend.load("equipment.json");
        backend.on("GET", "business/equipment/list", this::models);
        backend.on("GET", "business/equipment/bind/list", this::bindings);
        backend.on("GET", "business/equipment/bindstatus/detail", this::status);
        backend.on("POST", "business/equipment/bind/create", this::bind);
        backend.on("GET", "business/equipment/bind/delete", this::unbind);
    }

    /** Every model; fgPatient "1" marks one the caller has bound a meter of. */
    private Object models(Request r) throws Backend.Failure {
        String account = Store.text(r.user(), "idAccount");
        List<JsonObject> models = new ArrayList<>();
        for (JsonObject model : store.all(MODELS)) {
            JsonObject copy = model.deepCopy();
            String id = Store.text(model, "idUserSphList");
            boolean bound = !store.where(BINDINGS, b -> account.equals(Store.text(b, "idAccount"))
                    && id.equals(Store.text(b, "idUserSphList"))).isEmpty();
            copy.addProperty("fgPatient", bound ? "1" : "0");
            models.add(copy);
        }
        return models;
    }

    /** The caller's bindings, each as its model with the binding's id, code and position. */
    private Object bindings(Request r) throws Backend.Failure {
        String account = Store.text(r.user(), "idAccount");
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject binding : store.where(BINDINGS, b -> account.equals(Store.text(b, "idAccount")))) {
            JsonObject model = store.find(MODELS, "idUserSphList", Store.text(binding, "idUserSphList"));
            JsonObject item = model == null ? new JsonObject() : model.deepCopy();
            item.remove("id");
            item.addProperty("idUserSph", Store.text(binding, "id"));
            for (String field : new String[]{"cdSph", "nmPosition", "idPern"}) {
                item.addProperty(field, Store.text(binding, field));
            }
            mine.add(item);
        }
        return mine;
    }

    /** Which positions of a meter are taken: "1" taken, "0" free. */
    private Object status(Request r) throws Backend.Failure {
        r.user();
        JsonObject meter = meter(r.require("cdSph", "请输入设备编码"), r.param("idUserSphList"));
        List<JsonObject> taken = store.where(BINDINGS, b -> Store.text(meter, "cdSph").equals(Store.text(b, "cdSph")));
        return Map.of("astatus", takenAt(taken, "A"), "bstatus", takenAt(taken, "B"), "abStatus", takenAt(taken, "A+B"));
    }

    private static String takenAt(List<JsonObject> bindings, String position) {
        for (JsonObject binding : bindings) {
            if (position.equals(Store.text(binding, "nmPosition"))) {
                return "1";
            }
        }
        return "0";
    }

    private Object bind(Request r) throws Backend.Failure {
        JsonObject user = r.user();
        String account = Store.text(user, "idAccount");
        JsonObject meter = meter(r.require("cdSph", "请输入设备编码"), r.param("idUserSphList"));
        JsonObject model = store.find(MODELS, "idUserSphList", Store.text(meter, "idUserSphList"));
        boolean positions = model != null && "02".equals(Store.text(model, "cdProcess"));
        String position = r.param("nmPosition");
        if (positions && !"A".equals(position) && !"B".equals(position) && !"A+B".equals(position)) {
            throw new Backend.Failure("0000000400", "请选择要绑定的档位");
        }
        if (!positions) {
            position = "0";
        }
        String code = Store.text(meter, "cdSph");
        for (JsonObject binding : store.where(BINDINGS, b -> code.equals(Store.text(b, "cdSph")))) {
            String held = Store.text(binding, "nmPosition");
            // A position clashes with itself and with A+B; a meter without positions has one user.
            if (!positions || held.equals(position) || "A+B".equals(held) || "A+B".equals(position)) {
                if (account.equals(Store.text(binding, "idAccount"))) {
                    throw new Backend.Failure("0203010003", "您已绑定该设备");
                }
                throw new Backend.Failure(BOUND_BY_OTHERS, "该设备已被他人绑定");
            }
        }
        String idPern = r.param("idPern");
        JsonObject binding = new JsonObject();
        binding.addProperty("idAccount", account);
        binding.addProperty("idPern", idPern == null || idPern.isEmpty() ? Store.text(user, "idPern") : idPern);
        binding.addProperty("cdSph", code);
        binding.addProperty("idUserSphList", Store.text(meter, "idUserSphList"));
        binding.addProperty("nmPosition", position);
        return Store.text(store.add(BINDINGS, binding), "id");
    }

    private Object unbind(Request r) throws Backend.Failure {
        String account = Store.text(r.user(), "idAccount");
        String id = r.require("idUserSph", "请选择要解绑的设备");
        JsonObject binding = store.find(BINDINGS, "id", id);
        if (binding == null || !account.equals(Store.text(binding, "idAccount"))) {
            throw new Backend.Failure("0203010004", "未找到该设备的绑定");
        }
        store.remove(BINDINGS, "id", id);
        return null;
    }

    /** The meter with this code, which must be of the chosen model when one is given. */
    private JsonObject meter(String code, String model) throws Backend.Failure {
        JsonObject meter = store.find(METERS, "cdSph", code.trim());
        if (meter == null) {
            throw new Backend.Failure("0203010002", "设备编码不存在，请核对后重新输入");
        }
        if (model != null && !model.isEmpty() && !model.equals(Store.text(meter, "idUserSphList"))) {
            throw new Backend.Failure("0203010002", "该设备编码不是所选型号的设备");
        }
        return meter;
    }
}
