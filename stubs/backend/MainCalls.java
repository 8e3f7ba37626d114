// Part of the backend stand-in (see Backend): the main screen's calls. The home tab (the home page
// user data with the IM login, banners, health articles, the latest blood pressure and sugar; today's
// medication reminders are MedicationCalls'), the message centre (the chats with doctors, the
// station news by kind, read and unread), the me tab's unpaid order count, the IM credentials and
// the update check.
//
// It reads what other areas store: "bloodPressures" and "bloodSugars" (the readings),
// "performRecords" (consultations: idPern or idAccount, idEmp, idOrder, fgAccept, sdActive,
// dtmAccept, equityProviderVO), "imMessages" (the chats, kept by MsgCalls), "doctors", "orders"
// (idAccount, sdStatusOrder), the profile on the account
// (nmPern, nmSex, age, avator, fgIdtstatus) and "stationNews" (idAccount, cdMsgBizCa, msgTitle,
// msgContent, fgRead, dtmCrt). main.json holds the service phone, the IM app, the banner
// configuration, the articles, the kinds of station news and the published versions.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class MainCalls {
    private static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** Order states that still wait for payment, as OrderListVo.isWait reads them. */
    private static final List<String> UNPAID = Arrays.asList("1", "2", "4");

    private final Store store;
    private final JsonObject data;

    MainCalls(Backend backend) {
        this.store = backend.store;
        this.data = backend.load("main.json");
        backend.on("GET", "business/patientmanage/homepage/detail", this::homePage);
        backend.on("GET", "business/empmanage/iminfo/detail", r -> imInfo(r.user()));
        backend.on("GET", "basedata/appconf/app/conf/simple/detail", this::appConf);
        backend.on("GET", "business/base/user/health/info", r -> Store.page(store.all("healthArticles"),
                Math.max(1, r.intParam("curPage", 1)), Math.max(1, r.intParam("pageSize", 10))).get("records"));
        backend.on("GET", "business/healthrecord/pat/detail", this::latestReadings);
        backend.on("GET", "business/srvequity/doctor/patient/interaction", this::doctorChats);
        backend.on("GET", "basedata/message/stationnews/all", this::newsByKind);
        backend.on("GET", "basedata/message/stationnews/count", r -> unread(news(r.user(), null)));
        backend.on("GET", "basedata/message/stationnews/list", this::newsList);
        backend.on("GET", "basedata/message/stationnews/all/update", this::readNews);
        backend.on("GET", "business/order/nopaid/count/detail", r -> {
            String idAccount = Store.text(r.user(), "idAccount");
            return store.where("orders", x -> idAccount.equals(Store.text(x, "idAccount"))
                    && UNPAID.contains(Store.text(x, "sdStatusOrder"))).size();
        });
        backend.on("GET", "basedata/appconf/app/ver/detail", this::checkUpdate);
    }

    // ---- home tab ----

    /** The service phone for anyone; with a login also the patient and the IM credentials. */
    private Object homePage(Request r) throws Backend.Failure {
        JsonObject answer = new JsonObject();
        answer.add("baseInfo", data.get("baseInfo"));
        if (r.token == null || r.token.isEmpty() || "baseInfo".equals(r.param("tag"))) {
            return answer;
        }
        JsonObject account = r.user();
        JsonObject pinfo = new JsonObject();
        pinfo.add("idPern", account.get("idPern"));
        pinfo.addProperty("nmPern", account.has("nmPern") ? Store.text(account, "nmPern") : Store.text(account, "nmAccount"));
        for (String field : new String[]{"nmSex", "age", "avator", "fgIdtstatus"}) {
            pinfo.add(field, account.get(field));
        }
        pinfo.addProperty("vipLever", 0);
        answer.add("pinfo", pinfo);
        JsonObject third = new JsonObject();
        third.add("imInfo", imInfo(account));
        answer.add("thirdInfo", third);
        return answer;
    }

    /** The account's IM user: "pat" + idAccount, signed with the IM app's key. */
    private JsonObject imInfo(JsonObject account) {
        JsonObject im = data.getAsJsonObject("im");
        String identifier = im.get("patientPrefix").getAsString() + Store.text(account, "idAccount");
        JsonObject info = new JsonObject();
        info.add("imAppId", im.get("imAppId"));
        info.addProperty("imUserIdentifier", identifier);
        info.addProperty("imUserSig", sha256(im.get("sigKey").getAsString() + identifier));
        return info;
    }

    /** The configuration of the asked modules ("banner", …) of the app, as one JSON text. */
    private Object appConf(Request r) throws Backend.Failure {
        String signApp = r.require("signApp", "缺少应用标识");
        String modules = r.require("signAppModules", "缺少配置模块");
        JsonObject conf = new JsonObject();
        for (String module : modules.split(",")) {
            for (JsonObject item : store.all("appConfs")) {
                if (signApp.equals(Store.text(item, "signApp")) && module.trim().equals(Store.text(item, "module"))) {
                    conf.add(module.trim(), item.get("conf"));
                }
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("conf", conf.toString());
        return answer;
    }

    /** The newest blood pressure and blood sugar of the caller's patient; null when there is none. */
    private Object latestReadings(Request r) throws Backend.Failure {
        String idPern = Store.text(r.user(), "idPern");
        JsonObject pressure = newest("bloodPressures", idPern, 0);
        JsonObject sugar = newest("bloodSugars", idPern, 1);
        if (pressure == null && sugar == null) {
            return null;
        }
        JsonObject answer = new JsonObject();
        if (pressure != null) {
            answer.add("healthrBloodPressureBO", pressure);
            answer.add("bloodPressureLevelCode", pressure.get("cdResult"));
            answer.add("bloodPressureLevelName", pressure.get("remind"));
            answer.add("bloodPressureTrafficLightCode", pressure.get("trafficLight"));
        }
        if (sugar != null) {
            answer.add("healthrExamineBO", sugar);
            answer.add("bloodSugarCdResult", sugar.get("cdResult"));
            answer.add("bloodSugarNaResult", sugar.get("nmResult"));
        }
        return answer;
    }

    /** The latest reading of a patient (sugars: of sdHealthrIndex 1, blood sugar); 0 takes any. */
    private JsonObject newest(String collection, String idPern, int sdHealthrIndex) {
        JsonObject found = null;
        for (JsonObject reading : store.where(collection, x -> idPern.equals(Store.text(x, "idPern")))) {
            if (sdHealthrIndex != 0 && !String.valueOf(sdHealthrIndex).equals(Store.text(reading, "sdHealthrIndex"))) {
                continue;
            }
            if (found == null || reading.get("measureTime").getAsLong() > found.get("measureTime").getAsLong()) {
                found = reading;
            }
        }
        return found;
    }

    // ---- message centre ----

    /** One row per doctor the caller has consulted, the latest consultation first. */
    private Object doctorChats(Request r) throws Backend.Failure {
        JsonObject account = r.user();
        String idPern = Store.text(account, "idPern"), idAccount = Store.text(account, "idAccount");
        List<JsonObject> records = store.where("performRecords", x -> idPern.equals(Store.text(x, "idPern"))
                || idAccount.equals(Store.text(x, "idAccount")));
        records.sort(Comparator.comparing((JsonObject x) -> String.valueOf(Store.text(x, "dtmAccept"))).reversed());
        Map<String, JsonObject> rows = new LinkedHashMap<>();
        for (JsonObject record : records) {
            JsonObject doctor = record.has("equityProviderVO") && record.get("equityProviderVO").isJsonObject()
                    ? record.getAsJsonObject("equityProviderVO") : new JsonObject();
            String idEmp = Store.text(record, "idEmp") != null ? Store.text(record, "idEmp") : Store.text(doctor, "idEmp");
            if (idEmp == null || rows.containsKey(idEmp)) {
                continue;
            }
            JsonObject known = store.find("doctors", "idEmp", idEmp);
            JsonObject row = new JsonObject();
            row.addProperty("idEmp", idEmp);
            for (String field : new String[]{"nmEmp", "avator", "naCdHospital", "naSdDept1", "naSdDept2", "naSdTitle"}) {
                row.addProperty(field, Store.text(doctor, field) != null ? Store.text(doctor, field)
                        : known == null ? null : Store.text(known, field));
            }
            row.addProperty("empIdentifier", Store.text(doctor, "imUserIdentifier") != null
                    ? Store.text(doctor, "imUserIdentifier") : known == null ? null : Store.text(known, "imUserIdentifier"));
            row.addProperty("idPern", idPern);
            row.addProperty("nmPern", Store.text(account, "nmAccount"));
            row.add("pernIdentifier", imInfo(account).get("imUserIdentifier"));
            row.addProperty("idOrder", Store.text(record, "idOrder"));
            row.addProperty("fgAccept", Store.text(record, "fgAccept"));
            row.addProperty("sdActive", Store.text(record, "sdActive"));
            // The last message of the chat, as the IM callback told it (MsgCalls), else the start.
            JsonObject last = null;
            for (JsonObject m : store.where("imMessages", x -> pair(x, Store.text(row, "empIdentifier"), Store.text(row, "pernIdentifier")))) {
                if (last == null || Long.parseLong(Store.text(m, "msgord")) > Long.parseLong(Store.text(last, "msgord"))) {
                    last = m;
                }
            }
            row.addProperty("time", last == null ? time(record.get("dtmAccept")) : Store.text(last, "time"));
            row.addProperty("content", last == null ? "[]" : Store.text(last, "content"));
            row.addProperty("unNumber", 0);
            rows.put(idEmp, row);
        }
        return new ArrayList<>(rows.values());
    }

    /** Whether a kept IM message is between the two users. */
    private static boolean pair(JsonObject message, String one, String other) {
        String from = Store.text(message, "fuid"), to = Store.text(message, "tuid");
        return from != null && to != null && (from.equals(one) && to.equals(other) || from.equals(other) && to.equals(one));
    }

    /** "yyyy-MM-dd HH:mm:ss" of a time in ms or already as text; null stays null. */
    private static String time(JsonElement value) {
        if (value == null || value.isJsonNull()) {
            return null;
        }
        String text = value.getAsString();
        return text.matches("\\d{9,}") ? Instant.ofEpochMilli(Long.parseLong(text)).atZone(ZoneId.systemDefault())
                .format(DATE_TIME) : text;
    }

    /** The caller's station news (of one kind, or all when kind is null), the newest first. */
    private List<JsonObject> news(JsonObject account, String kind) {
        String idAccount = Store.text(account, "idAccount");
        List<JsonObject> list = store.where("stationNews", x -> idAccount.equals(Store.text(x, "idAccount"))
                && (kind == null || kind.equals(Store.text(x, "cdMsgBizCa"))));
        list.sort(Comparator.comparingLong((JsonObject x) -> x.get("dtmCrt").getAsLong()).reversed());
        return list;
    }

    private static int unread(List<JsonObject> news) {
        int count = 0;
        for (JsonObject item : news) {
            if (!"1".equals(Store.text(item, "fgRead"))) {
                count++;
            }
        }
        return count;
    }

    /** Each kind with its newest message and its unread count, and the unread total. */
    private Object newsByKind(Request r) throws Backend.Failure {
        JsonObject account = r.user();
        JsonObject classifyUnRead = new JsonObject(), latestNews = new JsonObject();
        JsonArray kinds = new JsonArray();
        for (JsonObject kind : store.all("msgBizCas")) {
            String code = Store.text(kind, "cdMsgBizCa");
            List<JsonObject> news = news(account, code);
            JsonObject row = kind.deepCopy();
            classifyUnRead.addProperty(code, unread(news));
            if (!news.isEmpty()) {
                JsonObject latest = news.get(0);
                latestNews.add(code, latest);
                row.addProperty("lastMessage", Store.text(latest, "msgTitle"));
                row.addProperty("lastTime", time(latest.get("dtmCrt")));
            }
            row.addProperty("customNum", news.size());
            kinds.add(row);
        }
        JsonObject answer = new JsonObject();
        answer.add("classifyUnRead", classifyUnRead);
        answer.add("latestNews", latestNews);
        answer.addProperty("totalUnRead", unread(news(account, null)));
        answer.add("bizCaList", kinds);
        return answer;
    }

    /** A page of one kind's news; distinctUnRead true keeps the unread only. */
    private Object newsList(Request r) throws Backend.Failure {
        List<JsonObject> news = news(r.user(), r.require("cdMsgBizCa", "请选择消息类型"));
        if ("true".equals(r.param("distinctUnRead"))) {
            news.removeIf(x -> "1".equals(Store.text(x, "fgRead")));
        }
        return Store.page(news, Math.max(1, r.intParam("currentPage", 1)), Math.max(1, r.intParam("pageSize", 10)));
    }

    /** Marks the caller's news of a kind (all kinds without one) read; answers how many were unread. */
    private Object readNews(Request r) throws Backend.Failure {
        String kind = r.param("cdMsgBizCa");
        int count = 0;
        for (JsonObject item : news(r.user(), kind == null || kind.isEmpty() ? null : kind)) {
            if (!"1".equals(Store.text(item, "fgRead"))) {
                item.addProperty("fgRead", "1");
                count++;
            }
        }
        return count;
    }

    // ---- update ----

    /** The newest published version of the app for the platform; fgNewVersion 1 when it is above curVer. */
    private Object checkUpdate(Request r) throws Backend.Failure {
        String platform = r.require("sdPlat", "缺少平台");
        String signApp = r.param("signApp");
        int current = r.intParam("curVer", 0);
        JsonObject newest = null;
        for (JsonObject version : store.all("appVersions")) {
            if (!platform.equals(Store.text(version, "sdPlat"))
                    || signApp != null && !signApp.equals(Store.text(version, "signApp"))) {
                continue;
            }
            if (newest == null || version.get("ver").getAsInt() > newest.get("ver").getAsInt()) {
                newest = version;
            }
        }
        if (newest == null) {
            return null;
        }
        JsonObject answer = newest.deepCopy();
        answer.addProperty("fgNewVersion", newest.get("ver").getAsInt() > current ? 1 : 0);
        return answer;
    }

    private static String sha256(String text) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
