// Part of the backend stand-in (see Backend): doctors, hospitals, service packages, rights and
// evaluations (DoctorApiService, and the same calls in HomeApiService), and the dictionaries
// (CommonApiService.getDictionaryData). Doctors, hospitals, packages with the rights each spec
// grants, and the dictionary items come from doctor.json; follows, rights held and evaluations
// are what the app saved. Other data files may add dictionary items: {"cd": "<code>", "cdSdca",
// "cdPar", "naSdca", "noSort", "ctr1"…} in their "dictionary" collection.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class DoctorCalls {
    /** The code the app shows as "already followed". */
    static final String ALREADY_FOLLOWED = "0213000002";
    /** A doctor the caller follows is one of "my doctors" of this type (0 charge, 1 service). */
    static final int FOLLOWED = 2;

    private final Backend backend;
    private final Store store;

    DoctorCalls(Backend backend) {
        this.backend = backend;
        this.store = backend.store;
        backend.load("doctor.json");
        backend.on("POST", "basedata/dictionary/business/item/bathbycds/list", this::dictionary);
        backend.on("POST", "business/empmanage/expertinfo/list", this::experts);
        backend.on("POST", "business/empmanage/mydoctor/list", this::myDoctors);
        backend.on("GET", "business/empmanage/doctor/detail", this::doctorDetail);
        backend.on("POST", "business/patientmanage/attention/update", this::follow);
        backend.on("POST", "business/patientmanage/relations/active/delete", this::cancelReport);
        backend.on("GET", "business/order/imgtext/check/detail", this::checkConsult);
        backend.on("GET", "basedata/dictionary/hospital/querybycdregn", r -> {
            String region = r.require("cdRegn", "请选择地区");
            return hospitals(r, h -> regionOf(h, region));
        });
        backend.on("GET", "basedata/dictionary/hospital/queryhospitalbyname", r -> {
            String name = r.require("name", "请输入医院名称");
            return hospitals(r, h -> contains(Store.text(h, "nmHospital"), name));
        });
        backend.on("GET", "business/srvpkg/svs/reco/list", this::packages);
        backend.on("GET", "business/srvpkg/svs/reco/detail", r -> {
            JsonObject pkg = store.find("packages", "idSvs", r.require("idSvs", "请选择服务包"));
            if (pkg == null) {
                throw new Backend.Failure("0000000404", "服务包不存在");
            }
            return pkg;
        });
        backend.on("GET", "business/srvequity/list", this::myRights);
        backend.on("GET", "business/srvequity/performrecord/inprogress/list", this::rightInProgress);
        backend.on("POST", "business/comment/comment/submit", this::submitComment);
        backend.on("GET", "business/comment/comment/info/list", this::comments);
        backend.on("GET", "business/comment/comment/detail", r -> {
            JsonObject comment = store.find("comments", "idComm", r.require("idComm", "请选择评价"));
            if (comment == null) {
                throw new Backend.Failure("0000000404", "评价不存在");
            }
            return comment;
        });
    }

    /**
     * The rights a paid package spec grants its buyer: one held package (MyRightsVo) with the
     * rights (services, not goods) of the spec, counted from its start. The order calls give them
     * when an order is paid.
     */
    public static JsonObject grantRights(Backend backend, JsonObject account, String idSvs, String idSvsetSpec)
            throws Backend.Failure {
        Store store = backend.store;
        JsonObject pkg = store.find("packages", "idSvs", idSvs);
        JsonObject spec = pkg == null ? null : find(pkg.getAsJsonArray("dhmtcSvsSpecVOList"), "idSvsetSpec", idSvsetSpec);
        if (spec == null) {
            throw new Backend.Failure("0000000404", "服务包规格不存在");
        }
        long start = System.currentTimeMillis();
        JsonObject held = new JsonObject();
        held.addProperty("idPern", Store.text(account, "idPern"));
        held.addProperty("idSvsetRights", store.newId());
        held.addProperty("idSvsetSpec", idSvsetSpec);
        held.addProperty("sdTpSvset", Store.text(pkg, "cdSvs"));
        held.addProperty("nmSpec", Store.text(pkg, "nmSvs") + "（" + Store.text(spec, "nmSpec") + "）");
        int days = spec.get("serviceDays").getAsInt();
        held.addProperty("serviceDays", days);
        held.addProperty("dtmStart", String.valueOf(start));
        held.addProperty("dtmEnd", String.valueOf(start + days * 86_400_000L));
        held.addProperty("fgActive", 2);
        JsonObject holder = new JsonObject();
        holder.addProperty("idPern", Store.text(account, "idPern"));
        holder.addProperty("nmPern", Store.text(account, "nmAccount"));
        held.add("equityHolderVO", holder);
        JsonObject doctor = store.find("doctors", "idEmp", Store.text(pkg, "idEmp"));
        if (doctor != null) {
            JsonObject provider = new JsonObject();
            for (String field : new String[]{"idEmp", "nmEmp", "avator", "cdHospital", "naCdHospital", "sdTitle",
                    "naSdTitle", "naSdDept2", "imUserIdentifier"}) {
                provider.add(field, doctor.get(field));
            }
            held.add("equityProviderVO", provider);
        }
        JsonArray rights = new JsonArray();
        for (JsonElement element : spec.getAsJsonArray("dhmtcSvSetVOList")) {
            JsonObject service = element.getAsJsonObject();
            if (service.get("fgGoods").getAsInt() == 1) {
                continue;
            }
            JsonObject right = new JsonObject();
            right.addProperty("idSvRights", store.newId());
            right.addProperty("idSvs", idSvs);
            for (String field : new String[]{"cdSv", "nmSv", "goodIconUrl"}) {
                right.add(field, service.get(field));
            }
            right.add("des", service.get("desc"));
            right.add("noTotal", service.get("noCount"));
            right.add("noCount", service.get("noCount"));
            rights.add(right);
        }
        held.add("dhmtcSvRightsVOList", rights);
        return store.add("rights", held);
    }

    /** {"<code>": [items ordered by noSort], …} for the codes of the body (a JSON array). */
    private Object dictionary(Request r) throws Backend.Failure {
        if (r.body == null || !r.body.isJsonArray()) {
            throw new Backend.Failure("0000000400", "请选择字典");
        }
        Map<String, List<JsonObject>> answer = new LinkedHashMap<>();
        for (JsonElement cd : r.body.getAsJsonArray()) {
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject item : store.where("dictionary", i -> cd.getAsString().equals(Store.text(i, "cd")))) {
                JsonObject copy = item.deepCopy();
                copy.remove("cd");
                copy.remove("id");
                items.add(copy);
            }
            items.sort(Comparator.comparingInt(i -> i.has("noSort") ? i.get("noSort").getAsInt() : 0));
            answer.put(cd.getAsString(), items);
        }
        return answer;
    }

    /** The doctors' list: filters by region, department, title, class, service, keyword; sorts as asked. */
    private Object experts(Request r) {
        JsonObject me = caller(r);
        List<String> titles = split(r.param("sdTitle"));
        List<String> services = split(r.param("cdSv"));
        String keyWord = r.param("keyWord");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject doctor : store.all("doctors")) {
            if (!same(doctor, "cdProvince", r.param("cdProvince")) || !same(doctor, "cdCity", r.param("cdCity"))
                    || !same(doctor, "cdRegn", r.param("cdRegn")) || !same(doctor, "cdCity", r.param("location"))
                    || !same(doctor, "sdDept", r.param("sdDept")) || !same(doctor, "sdDepart", r.param("sdDepart"))
                    || !same(doctor, "sdHospitalCls", r.param("sdHospitalCls")) || !same(doctor, "makePres", r.param("makePres"))
                    || (!titles.isEmpty() && !titles.contains(Store.text(doctor, "sdTitle")))
                    || (!services.isEmpty() && !offersAny(doctor, services))) {
                continue;
            }
            if (keyWord != null && !keyWord.isEmpty() && !contains(Store.text(doctor, "nmEmp"), keyWord)
                    && !contains(Store.text(doctor, "naCdHospital"), keyWord)
                    && !contains(Store.text(doctor, "naSdDept2"), keyWord)
                    && !contains(Store.text(doctor, "specSkl"), keyWord)) {
                continue;
            }
            found.add(record(doctor, me));
        }
        JsonObject order = r.param("orderBy") == null ? null : store.where("dictionary", i ->
                "sdOrderEmp".equals(Store.text(i, "cd")) && r.param("orderBy").equals(Store.text(i, "cdSdca")))
                .stream().findFirst().orElse(null);
        String field = order == null ? null : Store.text(order, "ctr2");
        if (field != null) {
            Comparator<JsonObject> by = Comparator.comparingDouble(d -> sortValue(d, field));
            found.sort("1".equals(r.param("orderAsc")) ? by : by.reversed());
        }
        return Store.page(found, r.intParam("currentPage", 1), r.intParam("pageSize", 20));
    }

    /** The caller's doctors (charge and service doctors first, then those followed), of the types asked. */
    private Object myDoctors(Request r) throws Backend.Failure {
        JsonObject me = r.user();
        JsonArray types = r.object().getAsJsonArray("doctorType");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject doctor : store.all("doctors")) {
            int type = relation(me, Store.text(doctor, "idEmp"));
            if (type >= 0 && (types == null || types.contains(new JsonPrimitive(type)))) {
                found.add(record(doctor, me));
            }
        }
        found.sort(Comparator.comparingInt(d -> d.get("typeEmp").getAsInt()));
        return Store.page(found, r.intParam("currentPage", 1), r.intParam("pageSize", 10));
    }

    private Object doctorDetail(Request r) throws Backend.Failure {
        JsonObject doctor = doctor(r.require("idEmp", "请选择医生"));
        JsonObject me = caller(r);
        JsonObject detail = doctor.deepCopy();
        detail.addProperty("fgAttention", me != null && followed(me, Store.text(doctor, "idEmp")) != null ? 1 : 0);
        detail.addProperty("typeEmp", relation(me, Store.text(doctor, "idEmp")));
        return detail;
    }

    /** Follows (fgAttention "1") or unfollows ("0") a doctor (idAttentionRef). */
    private Object follow(Request r) throws Backend.Failure {
        JsonObject me = r.user();
        String idEmp = Store.text(doctor(r.require("idAttentionRef", "请选择医生")), "idEmp");
        boolean follow = "1".equals(r.require("fgAttention", "请选择关注或取消"));
        JsonObject held = followed(me, idEmp);
        if (follow && held != null) {
            throw new Backend.Failure(ALREADY_FOLLOWED, "您已关注该医生");
        }
        if (!follow && held == null) {
            throw new Backend.Failure("0213000003", "您未关注该医生");
        }
        JsonObject answer = new JsonObject();
        if (follow) {
            answer.addProperty("idPern", Store.text(me, "idPern"));
            answer.addProperty("idAttentionRef", idEmp);
            answer.addProperty("typeAttention", r.intParam("typeAttention", 0));
            answer.addProperty("dtmCrt", String.valueOf(System.currentTimeMillis()));
            store.add("attentions", answer);
        } else {
            store.all("attentions").remove(held);
            answer = held.deepCopy();
        }
        answer.addProperty("fgAttention", follow ? 1 : 0);
        return answer;
    }

    /** Ends the caller's report to their charge doctor. */
    private Object cancelReport(Request r) throws Backend.Failure {
        JsonObject me = r.user();
        List<JsonObject> reports = store.where("doctorRelations", rel ->
                Store.text(me, "idPern").equals(Store.text(rel, "idPern")) && "0".equals(Store.text(rel, "typeEmp")));
        if (reports.isEmpty()) {
            throw new Backend.Failure("0000000400", "您没有报到的医生");
        }
        store.all("doctorRelations").removeAll(reports);
        JsonObject report = reports.get(0);
        report.addProperty("dtmEdt", String.valueOf(System.currentTimeMillis()));
        return report;
    }

    /** Whether a picture-and-text consultation may start: 1 with the consultation in progress, else 0. */
    private Object checkConsult(Request r) throws Backend.Failure {
        JsonObject me = r.user();
        JsonObject inProgress = performing(me, "netImgText", Store.text(doctor(r.require("idEmp", "请选择医生")), "idEmp"));
        JsonObject answer = new JsonObject();
        answer.addProperty("checkCode", inProgress == null ? 0 : 1);
        answer.add("dhmtcPerformRecordVO", inProgress);
        return answer;
    }

    private Object hospitals(Request r, Predicate<JsonObject> test) {
        return Store.page(store.where("hospitals", test), r.intParam("currentPage", 1), r.intParam("pageSize", 10));
    }

    private Object packages(Request r) {
        String category = r.param("cdSvsca");
        List<JsonObject> found = store.where("packages", p -> category == null || category.equals(Store.text(p, "cdSvsca")));
        return Store.page(found, r.intParam("currentPage", 1), r.intParam("pageSize", 10));
    }

    /** The packages held by a person (idPern, else the caller), newest first. */
    private Object myRights(Request r) throws Backend.Failure {
        JsonObject me = r.user();
        String idPern = r.param("idPern") == null ? Store.text(me, "idPern") : r.param("idPern");
        List<JsonObject> held = store.where("rights", h -> idPern.equals(Store.text(h, "idPern")));
        List<JsonObject> newestFirst = new ArrayList<>();
        for (int i = held.size() - 1; i >= 0; i--) {
            newestFirst.add(held.get(i));
        }
        return newestFirst;
    }

    /** The caller's consultation in progress for a service (cdSv) with a doctor (idEmp); null for none. */
    private Object rightInProgress(Request r) throws Backend.Failure {
        return performing(r.user(), r.require("cdSv", "请选择服务"), r.require("idEmp", "请选择医生"));
    }

    /**
     * Saves an evaluation: a rating among the star levels of the dictionary, tags of that level only,
     * one evaluation per thing evaluated (sdCommType + idCommRef).
     */
    private Object submitComment(Request r) throws Backend.Failure {
        JsonObject me = r.user();
        JsonObject doctor = doctor(r.require("idEmp", "请选择医生"));
        String stars = r.param("nmStai");
        JsonObject level = stars == null ? null : store.where("dictionary", i -> "starRating".equals(Store.text(i, "cd"))
                && "0".equals(Store.text(i, "cdPar")) && stars.equals(Store.text(i, "cdSdca"))).stream().findFirst().orElse(null);
        if (level == null) {
            throw new Backend.Failure("0000000400", "请选择评价星级");
        }
        JsonArray tags = r.object().has("commCons") ? r.object().getAsJsonArray("commCons") : new JsonArray();
        for (JsonElement tag : tags) {
            String code = Store.text(tag.getAsJsonObject(), "cdLabel");
            if (store.where("dictionary", i -> "starRating".equals(Store.text(i, "cd")) && stars.equals(Store.text(i, "cdPar"))
                    && code != null && code.equals(Store.text(i, "cdSdca"))).isEmpty()) {
                throw new Backend.Failure("0000000400", "评价标签与所选星级不符");
            }
        }
        String ref = r.require("idCommRef", "请选择评价的服务");
        String type = r.param("sdCommType");
        if (!store.where("comments", c -> Store.text(me, "idPern").equals(Store.text(c, "idPern"))
                && ref.equals(Store.text(c, "idCommRef")) && String.valueOf(type).equals(String.valueOf(Store.text(c, "sdCommType")))).isEmpty()) {
            throw new Backend.Failure("0000000400", "您已评价过该服务");
        }
        JsonObject comment = new JsonObject();
        comment.addProperty("idComm", store.newId());
        comment.addProperty("idPern", Store.text(me, "idPern"));
        comment.addProperty("idEmp", Store.text(doctor, "idEmp"));
        comment.addProperty("idCommRef", ref);
        comment.addProperty("sdCommType", type);
        comment.addProperty("nmCommRef", r.param("nmCommRef"));
        comment.addProperty("commDes", r.param("commDes"));
        comment.addProperty("nmSati", stars);
        comment.addProperty("satisfiedText", Store.text(level, "ctr1"));
        comment.add("commCons", tags);
        comment.addProperty("nmUsr", Store.text(me, "nmAccount"));
        comment.addProperty("avator", "");
        comment.addProperty("dtmCrt", System.currentTimeMillis());
        store.add("comments", comment);
        JsonObject answer = new JsonObject();
        answer.addProperty("idComm", Store.text(comment, "idComm"));
        return answer;
    }

    /**
     * A doctor's evaluations, newest first, with their count, the share rated 4 stars or more (in
     * %) and the tags given most.
     */
    private Object comments(Request r) throws Backend.Failure {
        String idEmp = Store.text(doctor(r.require("idEmp", "请选择医生")), "idEmp");
        List<JsonObject> found = new ArrayList<>();
        Map<String, JsonObject> tags = new LinkedHashMap<>();
        Map<String, Integer> tagCounts = new LinkedHashMap<>();
        int praised = 0;
        List<JsonObject> all = store.where("comments", c -> idEmp.equals(Store.text(c, "idEmp")));
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject comment = all.get(i);
            found.add(comment);
            if (Integer.parseInt(Store.text(comment, "nmSati")) >= 4) {
                praised++;
            }
            for (JsonElement tag : comment.getAsJsonArray("commCons")) {
                String code = Store.text(tag.getAsJsonObject(), "cdLabel");
                tags.putIfAbsent(code, tag.getAsJsonObject());
                tagCounts.merge(code, 1, Integer::sum);
            }
        }
        JsonArray commCons = new JsonArray();
        tags.keySet().stream().sorted(Comparator.comparing(code -> -tagCounts.get(code)))
                .forEach(code -> commCons.add(tags.get(code)));
        JsonObject answer = new JsonObject();
        answer.add("pageContent", Store.page(found, r.intParam("pageNumber", 1), r.intParam("pageSize", 20)));
        answer.addProperty("praiseRate", found.isEmpty() ? 0 : praised * 100 / found.size());
        answer.add("commCons", commCons);
        answer.addProperty("evaluateCount", String.valueOf(found.size()));
        return answer;
    }

    /** A doctor as a row of the lists (DoctorAdviceEntity.RecordsBean). */
    private JsonObject record(JsonObject doctor, JsonObject me) {
        JsonObject record = doctor.deepCopy();
        record.add("avatarUrl", doctor.get("avator"));
        record.add("naSdDept", doctor.get("naSdDept2"));
        record.add("sdCdHospital", doctor.get("cdHospital"));
        record.addProperty("typeEmp", relation(me, Store.text(doctor, "idEmp")));
        return record;
    }

    /** The caller's relation to a doctor: 0 charge, 1 service, 2 followed, -1 none. */
    private int relation(JsonObject me, String idEmp) {
        if (me == null) {
            return -1;
        }
        for (JsonObject rel : store.all("doctorRelations")) {
            if (Store.text(me, "idPern").equals(Store.text(rel, "idPern")) && idEmp.equals(Store.text(rel, "idEmp"))) {
                return rel.get("typeEmp").getAsInt();
            }
        }
        return followed(me, idEmp) != null ? FOLLOWED : -1;
    }

    private JsonObject followed(JsonObject me, String idEmp) {
        for (JsonObject held : store.all("attentions")) {
            if (Store.text(me, "idPern").equals(Store.text(held, "idPern")) && idEmp.equals(Store.text(held, "idAttentionRef"))) {
                return held;
            }
        }
        return null;
    }

    /**
     * The caller's consultation in progress (a ProcessingRightsVo the consultation calls keep in
     * "performRecords", with the caller's idPern; sdActive "0" while it lasts).
     */
    private JsonObject performing(JsonObject me, String cdSv, String idEmp) {
        for (JsonObject record : store.all("performRecords")) {
            JsonObject provider = record.getAsJsonObject("equityProviderVO");
            if (Store.text(me, "idPern").equals(Store.text(record, "idPern")) && cdSv.equals(Store.text(record, "cdSv"))
                    && "0".equals(Store.text(record, "sdActive")) && provider != null && idEmp.equals(Store.text(provider, "idEmp"))) {
                return record;
            }
        }
        return null;
    }

    private JsonObject doctor(String idEmp) throws Backend.Failure {
        JsonObject doctor = store.find("doctors", "idEmp", idEmp);
        if (doctor == null) {
            throw new Backend.Failure("0000000404", "医生不存在");
        }
        return doctor;
    }

    private static JsonObject caller(Request r) {
        try {
            return r.user();
        } catch (Backend.Failure notLoggedIn) {
            return null;
        }
    }

    /** A hospital in a region: its province, city or district code. */
    private static boolean regionOf(JsonObject hospital, String code) {
        return (code.equals(Store.text(hospital, "cdRegn")) || code.equals(Store.text(hospital, "cdCity"))
                || code.equals(Store.text(hospital, "cdProvince")));
    }

    private static boolean offersAny(JsonObject doctor, List<String> services) {
        for (JsonElement service : doctor.getAsJsonArray("serviceConfigVOList")) {
            if (services.contains(Store.text(service.getAsJsonObject(), "cdSv"))) {
                return true;
            }
        }
        return false;
    }

    /** The number a sort field reads ("98%", "15分钟", "1260"); price is the lowest of the doctor's services. */
    private static double sortValue(JsonObject doctor, String field) {
        if ("price".equals(field)) {
            double lowest = Double.MAX_VALUE;
            for (JsonElement service : doctor.getAsJsonArray("serviceConfigVOList")) {
                for (JsonElement spec : service.getAsJsonObject().getAsJsonArray("dhmtcSvsSpecVOList")) {
                    lowest = Math.min(lowest, Double.parseDouble(Store.text(spec.getAsJsonObject(), "priceDiscount")));
                }
            }
            return lowest;
        }
        Matcher number = Pattern.compile("[0-9.]+").matcher(String.valueOf(Store.text(doctor, field)));
        return number.find() ? Double.parseDouble(number.group()) : 0;
    }

    private static boolean same(JsonObject item, String field, String wanted) {
        return wanted == null || wanted.isEmpty() || wanted.equals(Store.text(item, field));
    }

    private static boolean contains(String text, String part) {
        return text != null && text.contains(part.trim());
    }

    private static List<String> split(String list) {
        List<String> parts = new ArrayList<>();
        if (list != null) {
            for (String part : list.split(",")) {
                if (!part.trim().isEmpty()) {
                    parts.add(part.trim());
                }
            }
        }
        return parts;
    }

    private static JsonObject find(JsonArray items, String field, String value) {
        for (JsonElement item : items) {
            if (value != null && value.equals(Store.text(item.getAsJsonObject(), field))) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }
}
