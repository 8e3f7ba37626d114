// Part of the backend stand-in (see Backend): the calls of the screening, text consultation and
// upload screens (HomeApiService, CommonApiService's upload tokens), and Qiniu's upload server,
// which can't be had either: it takes Qiniu's form upload (a multipart POST of token, key and file
// to the upload host, answered {"key","hash"} as Qiniu answers) and serves the kept files back
// under the domain the token call hands out. The screening questionnaire is an H5 page that can't
// be had: its submission (the answers, scored against the questionnaire of screen.json) is the
// call "business/patientmanage/screen/savescreenreport".
//
// It keeps "screenRecords", "consultations" (the forms, for the history), "qiniuFiles", and, with
// the other areas, "orders" (sdStatusOrder 1 unpaid, 3 paid) and "performRecords" (consultations
// in progress: idPern, idAccount, idEmp, idOrder, cdSv, fgAccept, sdActive, dtmAccept,
// equityProviderVO); it reads "doctors" (idEmp) and the held packages "rights" (idPern,
// idSvsetRights, dhmtcSvRightsVOList of idSvRights and noCount).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Registers the screening, consultation and upload handlers on the backend in its constructor, and
 * they share only the backend's store and the qiniu settings read from screen.json. An upload
 * token from barrel is signed with the secret key, and upload accepts a file only under a token
 * that passes the same signature and deadline check. The accepted file is kept Base64-encoded in
 * "qiniuFiles" by bucket and key. The consultation form then accepts a picture only if fileAt
 * finds it under this server's qiniu address, so pictures must be uploaded before the form is
 * sent.
 */
final class ScreenCalls {
    private static final int BLOCK = 4 * 1024 * 1024;
    private final Backend backend;
    private final JsonObject qiniu;

    ScreenCalls(Backend backend) {
        this.backend = backend;
        qiniu = backend.load("screen.json").getAsJsonObject("qiniu");

        // 初筛：完成人数、首页说明、问卷提交、历史报告
        backend.on("GET", "business/patientmanage/screen/queryscreenreportcountbyidemp", r -> {
            String type = r.require("typeScreen", "缺少筛查类型");
            Set<String> people = new HashSet<>();
            for (JsonObject record : backend.store.where("screenRecords", s -> type.equals(Store.text(s, "cdDynBizSd")))) {
                people.add(Store.text(record, "idPern"));
            }
            JsonObject vo = new JsonObject();
            vo.addProperty("typeScreen", type);
            vo.addProperty("countScreen", String.valueOf(people.size()));
            return vo;
        });
        backend.on("GET", "business/base/dyn/biz/sd/details", r -> {
            JsonObject item = backend.store.find("dynBizSd", "cdDynBizSd", r.require("cdDynBizSd", "缺少业务编码"));
            if (item == null) {
                throw new Backend.Failure("0000000404", "未找到该业务");
            }
            return item;
        });
        backend.on("POST", "business/patientmanage/screen/savescreenreport", this::saveScreening);
        backend.on("GET", "business/patientmanage/screen/queryscreenreportlist", this::screenHistory);

        // 图文咨询：确诊疾病、下单、历史咨询
        backend.on("GET", "basedata/dictionary/disease/list", r -> {
            String word = r.param("instr") == null ? "" : r.param("instr").trim().toLowerCase();
            List<JsonObject> found = backend.store.where("diseases", d -> Store.text(d, "nmDisease").contains(word)
                    || Store.text(d, "py").contains(word));
            return Store.page(found, r.intParam("current", 1), r.intParam("size", 10));
        });
        backend.on("POST", "business/order/img/create", this::createConsultation);
        backend.on("POST", "business/srvequity/performrecord/create", this::consultFromRights);
        backend.on("GET", "business/phrmed/netservice/history/list", r -> {
            String account = Store.text(r.user(), "idAccount");
            String cdSv = r.param("cdSv");
            List<JsonObject> mine = backend.store.where("consultations", c -> account.equals(Store.text(c, "idAccount"))
                    && (cdSv == null || cdSv.isEmpty() || cdSv.equals(Store.text(c, "cdSv"))));
            mine.sort(Comparator.comparingLong((JsonObject c) -> c.get("dtmCrt").getAsLong()).reversed());
            return Store.page(mine, r.intParam("currentPage", 1), r.intParam("pageSize", 10));
        });

        // 七牛：上传凭证、表单上传、取回文件
        backend.on("GET", "basedata/file/token/pub", r -> barrel(r, "pub"));
        backend.on("GET", "basedata/file/token/pri", r -> barrel(r, "pri"));
        backend.on("POST", "/", this::upload);
        // Files are served here without any download token, even those in the private bucket,
        // unlike Qiniu, where a private bucket's file is served only at a URL carrying an expiry
        // and a download token.
        backend.on("GET", "qiniu/*", r -> {
            String[] parts = r.path.split("/", 3);
            JsonObject file = parts.length < 3 ? null : file(parts[1], parts[2]);
            if (file == null) {
                return qiniuAnswer(404, "error", "file not found");
            }
            return new Backend.Plain(200, Store.text(file, "mimeType"), Base64.getDecoder().decode(Store.text(file, "data")));
        });
    }

    /** The answers of the questionnaire, scored: a suspect answer to any question marks the screening suspect. */
    private Object saveScreening(Request r) throws Backend.Failure {
        JsonObject account = r.user();
        JsonObject body = r.object();
        String type = r.param("cdDynBizSd") == null ? "302" : r.param("cdDynBizSd");
        String idPern = r.require("idPern", "请选择评估人");
        JsonObject answers = body.has("answers") && body.get("answers").isJsonObject() ? body.getAsJsonObject("answers") : new JsonObject();
        List<String> findings = new ArrayList<>();
        for (JsonObject question : backend.store.where("screenQuestions", q -> type.equals(Store.text(q, "typeScreen")))) {
            JsonElement answer = answers.get(Store.text(question, "idQuestion"));
            if (answer == null || answer.isJsonNull() || answer.getAsString().isEmpty()) {
                throw new Backend.Failure("0000000400", "请完成全部题目");
            }
            if (answer.getAsString().equals(Store.text(question, "suspectAnswer"))) {
                findings.add(Store.text(question, "finding"));
            }
        }
        long now = System.currentTimeMillis();
        JsonObject record = new JsonObject();
        record.addProperty("idScreenRecord", backend.store.newId());
        record.addProperty("idAccount", Store.text(account, "idAccount"));
        record.addProperty("phoneRg", Store.text(account, "phoneRg"));
        record.addProperty("idPern", idPern);
        record.addProperty("nmPern", r.param("nmPern") == null ? Store.text(account, "nmAccount") : r.param("nmPern"));
        record.addProperty("nmSex", r.param("nmSex"));
        record.addProperty("age", r.intParam("age", 0));
        record.addProperty("cdDynBizSd", type);
        record.addProperty("nmDynBizSd", "自测");
        record.addProperty("dtmScreen", String.valueOf(now));
        record.addProperty("dtmCrt", String.valueOf(now));
        record.addProperty("fgSuspect", findings.isEmpty() ? 0 : 1);
        record.addProperty("resultScreen", findings.isEmpty() ? "未发现继发性高血压相关表现"
                : "疑似继发性高血压（" + String.join("、", findings) + "），建议到医院进一步筛查");
        record.add("answers", answers);
        return backend.store.add("screenRecords", record);
    }

    /** The caller's screenings of the asked types between the two dates, newest first. */
    private Object screenHistory(Request r) throws Backend.Failure {
        String account = Store.text(r.user(), "idAccount");
        String types = r.param("typeScreenStr");
        List<String> wanted = types == null || types.isEmpty() ? null : Arrays.asList(types.split(","));
        long from = time(r.param("startDate"), Long.MIN_VALUE);
        long to = time(r.param("endDate"), Long.MAX_VALUE);
        List<JsonObject> found = backend.store.where("screenRecords", s -> account.equals(Store.text(s, "idAccount"))
                && (wanted == null || wanted.contains(Store.text(s, "cdDynBizSd")))
                && Long.parseLong(Store.text(s, "dtmScreen")) >= from && Long.parseLong(Store.text(s, "dtmScreen")) <= to);
        found.sort(Comparator.comparingLong((JsonObject s) -> Long.parseLong(Store.text(s, "dtmScreen"))).reversed());
        return Store.page(found, r.intParam("currentPage", 1), r.intParam("pageSize", 10));
    }

    private static long time(String date, long fallback) {
        if (date == null || date.isEmpty()) {
            return fallback;
        }
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(date).getTime();
        } catch (ParseException e) {
            return fallback;
        }
    }

    /**
     * A paid text consultation with a doctor (the doctor's page): the form is kept and an order for
     * the service is made; a free one is paid at once and the consultation starts.
     */
    private Object createConsultation(Request r) throws Backend.Failure {
        JsonObject account = r.user();
        JsonObject patient = r.object().has("hiSysPernMedVO") && r.object().get("hiSysPernMedVO").isJsonObject()
                ? r.object().getAsJsonObject("hiSysPernMedVO") : new JsonObject();
        JsonObject form = consultationForm(r, patient);
        String fee = r.param("totalFee") == null ? "0" : r.param("totalFee");
        boolean free;
        try {
            free = Double.parseDouble(fee) == 0;
        } catch (NumberFormatException e) {
            throw new Backend.Failure("0000000400", "费用不正确");
        }
        // A free consultation starts now, with the doctor; a paid one when its order is paid.
        JsonObject doctor = free ? doctor(r.param("idEmp")) : null;
        long now = System.currentTimeMillis();
        JsonObject order = new JsonObject();
        order.addProperty("idOrder", backend.store.newId());
        order.addProperty("noOrder", "TW" + now);
        order.addProperty("nmOrder", "图文咨询");
        order.addProperty("tpOrder", "img");
        order.addProperty("cdSvs", r.param("cdSvs"));
        order.addProperty("idSvs", r.param("idSvs"));
        order.addProperty("idSvsetSpec", r.param("idSvsetSpec"));
        order.addProperty("idEmp", r.param("idEmp"));
        order.addProperty("idAccount", Store.text(account, "idAccount"));
        order.addProperty("totalFee", fee);
        order.addProperty("payFee", fee);
        // The app's order states: 1 waits for payment, 3 is paid.
        order.addProperty("sdStatusOrder", free ? "3" : "1");
        order.addProperty("naSdStatusOrder", free ? "已支付" : "待支付");
        order.addProperty("fgAccept", "0");
        order.addProperty("dtmOr", String.valueOf(now));
        order.addProperty("dtmCrt", String.valueOf(now));
        if (free) {
            order.addProperty("dtmPay", String.valueOf(now));
        }
        OrderCalls.provide(order, backend.store.find("doctors", "idEmp", r.param("idEmp")));
        backend.store.add("orders", order);
        keep(account, form, r.param("cdSvs"), r.param("idEmp"), Store.text(order, "idOrder"));
        if (free) {
            perform(account, doctor, r.param("cdSvs"), Store.text(order, "idOrder"));
        }
        return order;
    }

    /**
     * A text consultation taken from a held service package (its right is used once): the form is
     * kept and the consultation with the package's doctor starts.
     */
    private Object consultFromRights(Request r) throws Backend.Failure {
        JsonObject account = r.user();
        String idSvsetRights = r.require("idSvsetRights", "请选择服务权益");
        String idSvRights = r.require("idSvRights", "请选择服务权益");
        JsonObject held = null;
        for (JsonObject h : backend.store.where("rights", h -> idSvsetRights.equals(Store.text(h, "idSvsetRights")))) {
            if (Store.text(account, "idPern").equals(Store.text(h, "idPern"))) {
                held = h;
            }
        }
        JsonObject right = null;
        if (held != null && held.has("dhmtcSvRightsVOList")) {
            for (JsonElement element : held.getAsJsonArray("dhmtcSvRightsVOList")) {
                if (idSvRights.equals(Store.text(element.getAsJsonObject(), "idSvRights"))) {
                    right = element.getAsJsonObject();
                }
            }
        }
        if (right == null) {
            throw new Backend.Failure("0000000404", "服务权益不存在");
        }
        if (right.get("noCount").getAsInt() <= 0) {
            throw new Backend.Failure("0000000400", "该服务次数已用完");
        }
        JsonObject form = r.object().has("imgTextServiceDTO") && r.object().get("imgTextServiceDTO").isJsonObject()
                ? r.object().getAsJsonObject("imgTextServiceDTO") : new JsonObject();
        JsonObject patient = form.has("patientListVo") && form.get("patientListVo").isJsonObject()
                ? form.getAsJsonObject("patientListVo") : new JsonObject();
        form = consultationForm(r, patient);
        JsonObject doctor = doctor(r.param("idEmp"));
        right.addProperty("noCount", right.get("noCount").getAsInt() - 1);
        String cdSv = r.param("cdSv");
        keep(account, form, cdSv, r.param("idEmp"), null);
        JsonObject record = perform(account, doctor, cdSv, null);
        record.addProperty("idSvRights", idSvRights);
        record.addProperty("idSvsetRights", idSvsetRights);
        record.addProperty("idSvsetSpec", r.param("idSvsetSpec"));
        record.add("nmSv", right.get("nmSv"));
        JsonObject pern = new JsonObject();
        for (String field : new String[]{"idPernMed", "nmPern", "nmSex", "age", "comTele"}) {
            pern.add(field, form.get(field));
        }
        record.add("hiSysPernMedVO", pern);
        return record;
    }

    /**
     * The consultation form (imgTextServiceDTO) checked as the server takes it: a patient, a
     * description, the consent, and pictures that are files uploaded here.
     */
    private JsonObject consultationForm(Request r, JsonObject patient) throws Backend.Failure {
        JsonObject body = r.object();
        if (!body.has("imgTextServiceDTO") || !body.get("imgTextServiceDTO").isJsonObject()) {
            throw new Backend.Failure("0000000400", "请填写咨询内容");
        }
        JsonObject form = body.getAsJsonObject("imgTextServiceDTO").deepCopy();
        if (Store.text(patient, "idPernMed") == null) {
            throw new Backend.Failure("0000000400", "请选择就诊人");
        }
        String chief = Store.text(form, "mainChief");
        if (chief == null || chief.trim().isEmpty()) {
            throw new Backend.Failure("0000000400", "请输入病情描述");
        }
        if (r.param("cdAgreement") == null) {
            throw new Backend.Failure("0000000400", "请同意患者知情同意书");
        }
        JsonArray shown = new JsonArray();
        if (form.has("diseaseAtch") && form.get("diseaseAtch").isJsonArray()) {
            for (JsonElement url : form.getAsJsonArray("diseaseAtch")) {
                if (fileAt(url.getAsString()) == null) {
                    throw new Backend.Failure("0000000400", "图片未上传成功，请重新上传");
                }
                shown.add(url.getAsString());
            }
        }
        // What only the phone knows (its picture paths, its labels) is not kept.
        form.remove("localPic");
        form.remove("patientListVo");
        form.remove("people");
        form.add("diseaseAtch_style", shown);
        for (String field : new String[]{"idPernMed", "nmPern", "nmSex", "age", "comTele", "sdRelationSelf"}) {
            if (patient.has(field)) {
                form.addProperty(field, Store.text(patient, field));
            }
        }
        return form;
    }

    /** Keeps a consultation form for the caller's history of a service (cdSv). */
    private void keep(JsonObject account, JsonObject form, String cdSv, String idEmp, String idOrder) {
        form.addProperty("idAccount", Store.text(account, "idAccount"));
        form.addProperty("cdSv", cdSv);
        form.addProperty("idEmp", idEmp);
        form.addProperty("idOrder", idOrder);
        form.addProperty("dtmCrt", System.currentTimeMillis());
        backend.store.add("consultations", form);
    }

    private JsonObject doctor(String idEmp) throws Backend.Failure {
        JsonObject doctor = idEmp == null ? null : backend.store.find("doctors", "idEmp", idEmp);
        if (doctor == null) {
            throw new Backend.Failure("0000000404", "医生不存在");
        }
        return doctor;
    }

    /** A consultation in progress with a doctor ("performRecords"), waiting for the doctor to accept it. */
    private JsonObject perform(JsonObject account, JsonObject doctor, String cdSv, String idOrder) {
        long now = System.currentTimeMillis();
        JsonObject provider = new JsonObject();
        for (String field : new String[]{"idEmp", "nmEmp", "avator", "imUserIdentifier", "naSdTitle", "sdTitle",
                "naSdDept2", "sdDept2", "cdHospital", "naCdHospital"}) {
            provider.add(field, doctor.get(field));
        }
        JsonObject record = new JsonObject();
        record.addProperty("idPerform", backend.store.newId());
        record.addProperty("idPern", Store.text(account, "idPern"));
        record.addProperty("idAccount", Store.text(account, "idAccount"));
        record.addProperty("idEmp", Store.text(doctor, "idEmp"));
        record.addProperty("idOrder", idOrder);
        record.addProperty("cdSv", cdSv);
        record.addProperty("fgAccept", "0");
        record.addProperty("sdActive", "0");
        record.addProperty("dtmAccept", String.valueOf(now));
        record.add("equityProviderVO", provider);
        return backend.store.add("performRecords", record);
    }

    /** An upload token for the public or private bucket, good for the configured time. */
    private Object barrel(Request r, String type) throws Backend.Failure {
        r.user();
        String bucket = qiniu.getAsJsonObject("buckets").get(type).getAsString();
        long now = System.currentTimeMillis();
        long expire = qiniu.get("expire").getAsLong();
        JsonObject policy = new JsonObject();
        policy.addProperty("scope", bucket);
        policy.addProperty("deadline", now / 1000 + expire);
        String encoded = base64(policy.toString().getBytes(StandardCharsets.UTF_8));
        JsonObject vo = new JsonObject();
        vo.addProperty("type", type);
        vo.addProperty("domain", backend.address + "qiniu/" + bucket);
        vo.addProperty("token", qiniu.get("accessKey").getAsString() + ":" + sign(encoded) + ":" + encoded);
        vo.addProperty("createTime", now);
        vo.addProperty("expire", expire);
        return vo;
    }

    /** Qiniu's form upload: the token must be one this server signed and not past its deadline. */
    private Object upload(Request r) {
        Map<String, Part> form = multipart(r);
        Part token = form.get("token");
        Part file = form.get("file");
        if (token == null || file == null) {
            return qiniuAnswer(400, "error", "token and file are required");
        }
        String[] parts = token.text().split(":");
        JsonObject policy;
        try {
            if (parts.length != 3 || !parts[0].equals(qiniu.get("accessKey").getAsString()) || !parts[1].equals(sign(parts[2]))) {
                return qiniuAnswer(401, "error", "bad token");
            }
            policy = com.google.gson.JsonParser.parseString(
                    new String(Base64.getUrlDecoder().decode(parts[2]), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (RuntimeException e) {
            return qiniuAnswer(401, "error", "bad token");
        }
        // Only the scope and deadline of the put policy are honoured; other policy fields, such as
        // returnBody or fsizeLimit, are ignored here, unlike Qiniu, which applies them to the
        // upload and its answer.
        if (policy.get("deadline").getAsLong() < System.currentTimeMillis() / 1000) {
            return qiniuAnswer(401, "error", "expired token");
        }
        String scope = policy.get("scope").getAsString();
        String bucket = scope.contains(":") ? scope.substring(0, scope.indexOf(':')) : scope;
        String hash = etag(file.data);
        String key = form.containsKey("key") ? form.get("key").text() : hash;
        if (scope.contains(":") && !scope.substring(scope.indexOf(':') + 1).equals(key)) {
            return qiniuAnswer(403, "error", "key doesn't match with scope");
        }
        // An existing key is always refused with 614 here, even when the scope names that key,
        // unlike Qiniu, where a scope of the form bucket:key allows the upload to overwrite that
        // file.
        if (file(bucket, key) != null) {
            return qiniuAnswer(614, "error", "file exists");
        }
        JsonObject stored = new JsonObject();
        stored.addProperty("bucket", bucket);
        stored.addProperty("key", key);
        stored.addProperty("hash", hash);
        stored.addProperty("mimeType", file.type == null ? "application/octet-stream" : file.type);
        stored.addProperty("fsize", file.data.length);
        stored.addProperty("data", Base64.getEncoder().encodeToString(file.data));
        backend.store.add("qiniuFiles", stored);
        JsonObject answer = new JsonObject();
        answer.addProperty("key", key);
        answer.addProperty("hash", hash);
        return new Backend.Plain(200, "application/json", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    private Backend.Plain qiniuAnswer(int status, String field, String value) {
        JsonObject answer = new JsonObject();
        answer.addProperty(field, value);
        return new Backend.Plain(status, "application/json", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    private JsonObject file(String bucket, String key) {
        for (JsonObject file : backend.store.all("qiniuFiles")) {
            if (bucket.equals(Store.text(file, "bucket")) && key.equals(Store.text(file, "key"))) {
                return file;
            }
        }
        return null;
    }

    /** The kept file an address of this server names (domain/key), or null. */
    private JsonObject fileAt(String url) {
        String prefix = backend.address + "qiniu/";
        if (url == null || !url.startsWith(prefix)) {
            return null;
        }
        String[] parts = url.substring(prefix.length()).split("/", 2);
        return parts.length < 2 ? null : file(parts[0], parts[1]);
    }

    private String sign(String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(qiniu.get("secretKey").getAsString().getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            return base64(mac.doFinal(data.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String base64(byte[] data) {
        return Base64.getUrlEncoder().encodeToString(data);
    }

    /** Qiniu's file hash: the SHA-1 of the file (of its 4 MB blocks' SHA-1s when larger), marked and in URL-safe Base64. */
    static String etag(byte[] data) {
        try {
            MessageDigest sha1 = MessageDigest.getInstance("SHA-1");
            byte[] digest;
            byte mark;
            if (data.length <= BLOCK) {
                digest = sha1.digest(data);
                mark = 0x16;
            } else {
                for (int from = 0; from < data.length; from += BLOCK) {
                    sha1.update(MessageDigest.getInstance("SHA-1").digest(Arrays.copyOfRange(data, from, Math.min(data.length, from + BLOCK))));
                }
                digest = sha1.digest();
                mark = (byte) 0x96;
            }
            byte[] tagged = new byte[digest.length + 1];
            tagged[0] = mark;
            System.arraycopy(digest, 0, tagged, 1, digest.length);
            return base64(tagged);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** One field of a multipart form: its bytes and, for a file, its type. */
    private static final class Part {
        final String type;
        final byte[] data;

        Part(String type, byte[] data) {
            this.type = type;
            this.data = data;
        }

        String text() {
            return new String(data, StandardCharsets.UTF_8);
        }
    }

    /** The fields of a multipart/form-data body, by name. */
    private static Map<String, Part> multipart(Request r) {
        Map<String, Part> fields = new HashMap<>();
        String type = r.contentType == null ? "" : r.contentType;
        int at = type.indexOf("boundary=");
        if (at < 0) {
            return fields;
        }
        String boundary = "--" + type.substring(at + "boundary=".length()).split(";")[0].replace("\"", "").trim();
        // ISO-8859-1 keeps one char per byte, so positions in the text are positions in the body.
        String body = new String(r.raw, StandardCharsets.ISO_8859_1);
        int start = body.indexOf(boundary);
        while (start >= 0) {
            int headersFrom = start + boundary.length();
            if (body.startsWith("--", headersFrom)) {
                break;
            }
            headersFrom += 2;
            int headersTo = body.indexOf("\r\n\r\n", headersFrom);
            int next = body.indexOf("\r\n" + boundary, headersTo);
            if (headersTo < 0 || next < 0) {
                break;
            }
            String name = null;
            String partType = null;
            for (String header : body.substring(headersFrom, headersTo).split("\r\n")) {
                String lower = header.toLowerCase();
                if (lower.startsWith("content-disposition:")) {
                    int n = header.indexOf("name=\"");
                    name = n < 0 ? null : header.substring(n + 6, header.indexOf('"', n + 6));
                } else if (lower.startsWith("content-type:")) {
                    partType = header.substring("content-type:".length()).trim();
                }
            }
            if (name != null) {
                fields.put(name, new Part(partType, Arrays.copyOfRange(r.raw, headersTo + 4, next)));
            }
            start = next + 2;
        }
        return fields;
    }
}
