// Part of the backend stand-in (see Backend): the chat's calls (MsgApiService) that no other area
// answers: the server's copy of the IM chat history, withdrawing a message from it, the state of a
// consultation, whether its pre-visit questionnaire is done, and a consultation's details.
//
// The server keeps the chat as Tencent IM's after-send callback tells it (IMCloud.addCallback):
// "imMessages" in the record form the app reads (ImMsgInfoVo: id, content as
// [{"MsgType","MsgContent"}], msgkey, msgord, msgtype, fuid, tuid, idorder, time). It reads
// "performRecords" and "consultations" (the forms the consultation calls keep) and
// "inquiryQuestionnaires" (cdCrt1, idAccount: the pre-visit questionnaires answered on their H5
// page, which can't be had here).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.imsdk.message.CustomElement;
import com.tencent.imsdk.message.ImageElement;
import com.tencent.imsdk.message.Message;
import com.tencent.imsdk.message.MessageBaseElement;
import com.tencent.imsdk.message.TextElement;
import com.tencent.imsdk.v2.IMCloud;

import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Comparator;
import java.util.List;

final class MsgCalls {
    private static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final Backend backend;
    private final Store store;

    MsgCalls(Backend backend) {
        this.backend = backend;
        this.store = backend.store;
        IMCloud.addCallback(this::keep);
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

    /** The after-send callback: one record per one-to-one message, in the order key the app pages by. */
    private void keep(Message m) {
        JsonArray content = new JsonArray();
        String idOrder = null;
        for (MessageBaseElement element : m.getMessageBaseElements()) {
            JsonObject item = new JsonObject();
            JsonObject body = new JsonObject();
            if (element instanceof TextElement) {
                item.addProperty("MsgType", "TIMTextElem");
                body.addProperty("Text", ((TextElement) element).getTextContent());
            } else if (element instanceof CustomElement) {
                String data = new String(((CustomElement) element).getData(), StandardCharsets.UTF_8);
                item.addProperty("MsgType", "TIMCustomElem");
                body.addProperty("Data", data);
                try {
                    JsonObject json = JsonParser.parseString(data).getAsJsonObject();
                    if (json.has("_idOrder")) {
                        idOrder = json.get("_idOrder").getAsString();
                    }
                } catch (RuntimeException notJson) {
                    // A custom element that is no JSON object carries no order.
                }
            } else if (element instanceof ImageElement) {
                item.addProperty("MsgType", "TIMImageElem");
                JsonArray images = new JsonArray();
                for (ImageElement.Image image : ((ImageElement) element).getImages()) {
                    JsonObject info = new JsonObject();
                    info.addProperty("Type", image.type);
                    info.addProperty("URL", image.url);
                    images.add(info);
                }
                body.add("ImageInfoArray", images);
            } else {
                continue;
            }
            item.add("MsgContent", body);
            content.add(item);
        }
        String seconds = String.valueOf(m.getClientTime());
        JsonObject record = new JsonObject();
        record.addProperty("id", m.getMsgID());
        record.addProperty("content", content.toString());
        record.addProperty("msgkey", m.getSeq() + "_" + m.getMsgID().split("-")[2] + "_" + seconds);
        record.addProperty("msgord", order(String.valueOf(m.getSeq()), seconds));
        record.addProperty("msgtype", content.size() == 0 ? "" : content.get(0).getAsJsonObject().get("MsgType").getAsString());
        record.addProperty("fuid", m.getSenderUserID());
        record.addProperty("tuid", m.getReceiverUserID());
        record.addProperty("idorder", idOrder);
        record.addProperty("time", Instant.ofEpochSecond(m.getClientTime()).atZone(ZoneId.systemDefault()).format(DATE_TIME));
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
