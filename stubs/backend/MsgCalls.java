// Part of the backend stand-in (see Backend): the chat's calls (MsgApiService) that no other area
// answers: the server's copy of the IM chat history, withdrawing a message from it, the state of a
// consultation, whether its pre-visit questionnaire is done, and a consultation's details.
//
// The server keeps the chat as Tencent IM's after-send callback tells it (IMCloud.CALLBACK):
// "imMessages" in the record form the app reads (ImMsgInfoVo: id, content as
// [{"MsgType","MsgContent"}], msgkey, msgord, msgtype, fuid, tuid, idorder, time). It reads
// "performRecords" and "consultations" (the forms the consultation calls keep) and
// "inquiryQuestionnaires" (cdCrt1, idAccount: the pre-visit questionnaires answered on their H5
// page, which can't be had here).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.imsdk.v2.IMCloud;

import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Comparator;
import java.util.List;
import java.util.function.Consumer;

final class MsgCalls {
    private static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final Backend backend;
    private final Store store;

    MsgCalls(Backend backend) {
        this.backend = backend;
        this.store = backend.store;
        System.getProperties().put(IMCloud.CALLBACK, (Consumer<String>) this::keep);
        backend.on("GET", "basedata/message/im/chat/history/list", this::history);
        backend.on("GET", "basedata/message/im/record/delete", r -> {
            r.user();
            if (!store.remove("imMessages", "msgkey", r.require("msgKey", "请选择消息"))) {
                throw new Backend.Failure("0000000404", "消息不存在");
            }
            return null;
        });
        backend.on("GET", "business/srvequity/performrecord/state", r -> {
            JsonObject record = consultation(r, "idOrder");
            JsonObject state = new JsonObject();
            state.add("sdActive", record.get("sdActive"));
            state.add("fgAccept", record.get("fgAccept"));
            return state;
        });
        backend.on("POST", "business/phrmed/que/user/if/confirm", r -> {
            String idAccount = Store.text(r.user(), "idAccount");
            String order = r.require("cdCrt1", "请选择订单");
            return !store.where("inquiryQuestionnaires", q -> order.equals(Store.text(q, "cdCrt1"))
                    && idAccount.equals(Store.text(q, "idAccount"))).isEmpty();
        });
        backend.on("GET", "business/srvequity/consulting/information/detail", this::consultDetail);
    }

    /** The IM app's after-send callback: one record per one-to-one message, in the order key the app pages by. */
    private void keep(String callback) {
        JsonObject m = JsonParser.parseString(callback).getAsJsonObject();
        JsonArray content = m.getAsJsonArray("MsgBody");
        String idOrder = null;
        for (JsonElement element : content) {
            JsonObject item = element.getAsJsonObject();
            if ("TIMCustomElem".equals(Store.text(item, "MsgType"))) {
                try {
                    JsonObject data = JsonParser.parseString(Store.text(item.getAsJsonObject("MsgContent"), "Data")).getAsJsonObject();
                    if (data.has("_idOrder")) {
                        idOrder = data.get("_idOrder").getAsString();
                    }
                } catch (RuntimeException notAnObject) {
                    // A custom element that is no JSON object carries no order.
                }
            }
        }
        String seq = Store.text(m, "MsgSeq"), seconds = Store.text(m, "MsgTime");
        JsonObject record = new JsonObject();
        record.addProperty("id", Store.text(m, "MsgId"));
        record.addProperty("content", content.toString());
        record.addProperty("msgkey", seq + "_" + Store.text(m, "MsgRandom") + "_" + seconds);
        record.addProperty("msgord", order(seq, seconds));
        record.addProperty("msgtype", content.size() == 0 ? "" : Store.text(content.get(0).getAsJsonObject(), "MsgType"));
        record.addProperty("fuid", Store.text(m, "From_Account"));
        record.addProperty("tuid", Store.text(m, "To_Account"));
        record.addProperty("idorder", idOrder);
        record.addProperty("time", Instant.ofEpochSecond(Long.parseLong(seconds)).atZone(ZoneId.systemDefault()).format(DATE_TIME));
        synchronized (backend) {
            store.add("imMessages", record);
        }
    }

    /** The time in seconds followed by the sequence padded to 8 digits, 18 digits at most. */
    private static String order(String seq, String seconds) {
        StringBuilder key = new StringBuilder(seconds).append(seq);
        for (int i = seq.length(); i < 8; i++) {
            key.append('0');
        }
        return key.length() > 18 ? key.substring(0, 18) : key.toString();
    }

    /** The newest msgSize messages between the doctor and the patient, before msgSeq when given. */
    private Object history(Request r) throws Backend.Failure {
        r.user();
        String doctor = r.require("docImUid", "请选择医生");
        String patient = r.require("pernImUid", "缺少患者");
        String before = r.param("msgSeq");
        List<JsonObject> messages = store.where("imMessages", x -> {
            String from = Store.text(x, "fuid"), to = Store.text(x, "tuid");
            return (doctor.equals(from) && patient.equals(to) || patient.equals(from) && doctor.equals(to))
                    && (before == null || Long.parseLong(Store.text(x, "msgord")) < Long.parseLong(before));
        });
        messages.sort(Comparator.comparingLong((JsonObject x) -> Long.parseLong(Store.text(x, "msgord"))).reversed());
        int size = Math.max(1, r.intParam("msgSize", 20));
        return messages.subList(0, Math.min(size, messages.size()));
    }

    /** The caller's consultation named by a parameter (its idPerform or its order). */
    private JsonObject consultation(Request r, String param) throws Backend.Failure {
        String id = r.require(param, "请选择咨询");
        String idAccount = Store.text(r.user(), "idAccount");
        for (JsonObject record : store.all("performRecords")) {
            if (idAccount.equals(Store.text(record, "idAccount"))
                    && (id.equals(Store.text(record, "idPerform")) || id.equals(Store.text(record, "idOrder")))) {
                return record;
            }
        }
        throw new Backend.Failure("0000000404", "咨询不存在");
    }

    /** The consultation's form as the patient filled it, with its state. */
    private Object consultDetail(Request r) throws Backend.Failure {
        JsonObject record = consultation(r, "idPerform");
        String idOrder = Store.text(record, "idOrder");
        JsonObject form = null;
        for (JsonObject item : store.where("consultations", c -> Store.text(record, "idAccount").equals(Store.text(c, "idAccount"))
                && (idOrder != null ? idOrder.equals(Store.text(c, "idOrder")) : Store.text(record, "idEmp").equals(Store.text(c, "idEmp"))))) {
            form = item;
        }
        JsonObject vo = new JsonObject();
        if (form != null) {
            for (String field : new String[]{"nmPern", "nmSex", "age", "nmHospital", "noSp", "noDp", "cdDiagMaj", "nmDiagMaj",
                    "jsonHospital", "fgVoucher", "fgMedHospital", "sdLastMed", "naSdLastMed"}) {
                vo.add(field, form.get(field));
            }
            vo.add("descOrSub", form.get("mainChief"));
            vo.add("diseaseAtch", form.get("diseaseAtch_style"));
        }
        for (String field : new String[]{"idPerform", "fgAccept", "sdActive", "cdSv", "nmSv"}) {
            vo.add(field, record.get(field));
        }
        return vo;
    }
}
