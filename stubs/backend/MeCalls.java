// Part of the backend stand-in (see Backend): the "me" area's calls (MeApiService, and of
// CommonApiService the address list, the patient list and the dictionaries). The profile lives on
// the caller's account (the "accounts" items AccountCalls creates), under the field names of
// UserInfoEntity. Patients of an account are "members", addresses "addresses", disease course
// records "diseaseRecords", feedback "feedback"; the check reports are the pictures of the course
// records, grouped by visiting date; the collected doctors are the caller's "attentions" (the
// doctors followed) among the "doctors". Catalogue data (me.json): the items of the dictionaries
// these screens ask for ("dictionary": {"cd", "cdSdca", "cdPar", "naSdca", "noSort"}) and the
// prescriptions (given to each account the first time it asks).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class MeCalls {
    /** The code the app answers with the phone-change offer: the ID number belongs to another account. */
    static final String ID_USED = "0105010026";
    static final String REFUSED = "0000000400";
    /** A patient may change a course record for a day after adding it. */
    static final long MODIFY_WINDOW_MS = 24L * 60 * 60 * 1000;
    private static final long DAY_MS = 24L * 60 * 60 * 1000;
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String ID_CHECK = "10X98765432";

    private static final String[] PROFILE = {"idPern", "nmPern", "idtno", "sdSex", "nmSex", "bod", "age", "comTele",
            "cdRegn", "addrProv", "addrCity", "addrCounty", "avator", "sdMari", "nmMari", "sdNation", "nmNation",
            "sdOccu", "nmOccu", "comContpern", "teleContpern", "idPerncont", "contVerNo", "verNo", "fgIdtstatus"};
    private static final String[] PATIENT = {"idPernMed", "idAccount", "nmPern", "idtno", "sdSex", "nmSex", "bod",
            "age", "comTele", "sdRelationSelf", "naSdRelationSelf", "fgDefault", "fgCertify", "sdMari", "nmMari",
            "sdNation", "nmNation", "sdOccu", "nmOccu", "comContpern", "teleContpern", "cdRegn", "addrProv",
            "addrCity", "addrCounty", "addrVerNo", "idPernaddr", "verNo"};
    /** What a patient's update may change (a change of phone or address is checked first). */
    private static final String[] PATIENT_EDIT = {"sdMari", "nmMari", "sdNation", "nmNation", "sdOccu", "nmOccu",
            "comContpern", "teleContpern"};
    private static final String[] ADDRESS = {"idAddr", "nmPern", "phone", "nmProvince", "nmCity", "nmCounty",
            "community", "address", "dcLat", "dcLng", "verNo", "fgDef"};
    private static final String[] COURSE = {"idDisease", "idRecord", "idPern", "nmRecord", "sdTpDisease",
            "naSdTpDisease", "dtmVisiting", "descDisease", "fgPrivacy", "fgAtch", "casePictures", "casePicturesStyle",
            "verNo"};
    private static final String[] PRESCRIPTION = {"idMedpres", "presNo", "nmPern", "nmEmp", "naSdTitle", "sdTitle",
            "nmTitle", "nmDept2", "nmDiagMaj", "dtmPres", "dtmExpiry", "fgBuyMed", "sdStatusPres", "urlPres"};

    private final Backend backend;
    private final Store store;

    MeCalls(Backend backend) {
        this.backend = backend;
        this.store = backend.store;
        backend.load("me.json");

        backend.on("POST", "basedata/dictionary/business/item/bathbycds/list", this::dictionaries);

        backend.on("GET", "business/patientmanage/patient/baseinfo/detail", r -> profile(r.user()));
        backend.on("POST", "business/patientmanage/new/edition/baseinfo/update", r -> saveProfile(r, false));
        backend.on("POST", "business/patientmanage/new/edition/baseinfo/create", r -> saveProfile(r, true));
        backend.on("POST", "business/patientmanage/baseinfo/phoneRg/replace/update", this::replacePhone);

        backend.on("GET", "basedata/usercenter/med/list", r -> patients(r.user()));
        backend.on("GET", "basedata/usercenter/med/detail", r -> patient(r.user(), patientOf(r)));
        backend.on("POST", "basedata/usercenter/new/edition/med/create", this::addPatient);
        backend.on("POST", "basedata/usercenter/new/edition/med/update", this::updatePatient);
        backend.on("GET", "basedata/usercenter/med/delete", r -> {
            JsonObject account = r.user();
            JsonObject member = patientOf(r);
            if (member == account) {
                throw new Backend.Failure(REFUSED, "本人信息不能删除");
            }
            store.all("members").remove(member);
            return 1;
        });

        backend.on("GET", "basedata/usercenter/sys/addr/query", r -> addresses(r.user()));
        backend.on("POST", "basedata/usercenter/sys/addr/create", r -> saveAddress(r, true));
        backend.on("POST", "basedata/usercenter/sys/addr/update", r -> saveAddress(r, false));
        backend.on("GET", "basedata/usercenter/sys/addr/delete", r -> {
            store.all("addresses").remove(addressOf(r.user(), r.require("idAddr", "缺少地址")));
            return 1;
        });

        backend.on("GET", "business/healthrecord/disease/rec/list", this::diseaseRecords);
        backend.on("POST", "business/healthrecord/disease/rec/create", r -> saveCourse(r, true));
        backend.on("POST", "business/healthrecord/disease/rec/update", r -> saveCourse(r, false));
        backend.on("GET", "business/healthrecord/disease/rec/delete", r -> {
            store.all("diseaseRecords").remove(courseOf(r.user(), r.require("idDisease", "缺少病程记录")));
            return 1;
        });

        backend.on("GET", "business/phrmed/pat/med/pres/list", this::prescriptions);
        backend.on("GET", "business/patientmanage/attention/list", this::attentions);

        backend.on("POST", "business/feedback/user/save", this::saveFeedback);
        backend.on("POST", "business/feedback/user/query", r -> {
            String idAccount = Store.text(r.user(), "idAccount");
            List<JsonObject> mine = store.where("feedback", f -> idAccount.equals(Store.text(f, "idAccount")));
            mine.sort(Comparator.comparingLong((JsonObject f) -> f.get("dtmCreate").getAsLong()).reversed());
            return Store.page(mine, r.intParam("pageIndex", 1), r.intParam("pageSize", 20));
        });
    }

    // ---- dictionaries ----

    /**
     * The items of each code asked for (a JSON array of codes), by code, in their order; an
     * unknown code has none.
     */
    private Object dictionaries(Request r) {
        Map<String, JsonArray> answer = new LinkedHashMap<>();
        JsonArray codes = r.body != null && r.body.isJsonArray() ? r.body.getAsJsonArray() : new JsonArray();
        for (JsonElement code : codes) {
            JsonArray items = new JsonArray();
            for (JsonObject item : dictionary(code.getAsString())) {
                JsonObject copy = item.deepCopy();
                copy.remove("cd");
                copy.remove("id");
                items.add(copy);
            }
            answer.put(code.getAsString(), items);
        }
        return answer;
    }

    private List<JsonObject> dictionary(String code) {
        List<JsonObject> items = store.where("dictionary", d -> code.equals(Store.text(d, "cd")));
        items.sort(Comparator.comparingInt(d -> d.get("noSort").getAsInt()));
        return items;
    }

    /** The name of a dictionary item, refused when the code is not one of the dictionary's. */
    private String dictionaryName(String dictionary, String code, String message) throws Backend.Failure {
        for (JsonObject item : dictionary(dictionary)) {
            if (item.get("cdSdca").getAsString().equals(code)) {
                return item.get("naSdca").getAsString();
            }
        }
        throw new Backend.Failure(REFUSED, message);
    }

    // ---- the profile ----

    private JsonObject profile(JsonObject account) {
        JsonObject profile = copy(account, PROFILE);
        if (!profile.has("comTele")) {
            profile.add("comTele", account.get("phoneRg"));
        }
        profile.addProperty("verNo", intOf(account, "verNo"));
        return profile;
    }

    /**
     * Saves the fields the app sends; name and ID number make the account real-named (the sex and
     * the birth date come from the ID number). Create is the same save for an account that has
     * no profile yet, needs both and gives the account its person id (idPern).
     */
    private Object saveProfile(Request r, boolean create) throws Backend.Failure {
        JsonObject account = r.user();
        JsonObject body = r.object();
        if (create && !(body.has("nmPern") && body.has("idtno"))) {
            throw new Backend.Failure(REFUSED, "请填写姓名和身份证号");
        }
        if (!create && body.has("verNo") && body.get("verNo").getAsInt() != intOf(account, "verNo")) {
            throw new Backend.Failure(REFUSED, "个人信息已被修改，请刷新后重试");
        }
        if (body.has("idtno")) {
            String idtno = body.get("idtno").getAsString().toUpperCase(Locale.ROOT);
            checkIdNumber(idtno);
            for (JsonObject other : store.all("accounts")) {
                if (other != account && idtno.equals(Store.text(other, "idtno"))) {
                    throw new Backend.Failure(ID_USED, "该身份证号已被其他账号使用");
                }
            }
            account.addProperty("idtno", idtno);
            setPerson(account, idtno);
        }
        for (String field : new String[]{"nmPern", "comTele", "cdRegn", "addrProv", "addrCity", "addrCounty", "avator",
                "sdMari", "nmMari", "sdNation", "nmNation", "sdOccu", "nmOccu", "comContpern", "teleContpern"}) {
            if (body.has(field) && !body.get(field).isJsonNull()) {
                account.add(field, body.get(field));
            }
        }
        if (body.has("comContpern") || body.has("teleContpern")) {
            if (!account.has("idPerncont")) {
                account.addProperty("idPerncont", store.newId());
            }
            account.addProperty("contVerNo", intOf(account, "contVerNo") + 1);
        }
        account.addProperty("verNo", intOf(account, "verNo") + 1);
        if (create && !account.has("idPern")) {
            account.addProperty("idPern", store.newId());
        }
        if (account.has("nmPern") && account.has("idtno")) {
            account.addProperty("fgIdtstatus", 2);
        }
        JsonObject saved = copy(account, "idPern", "nmPern", "idtno", "sdSex", "nmSex", "avator", "comTele",
                "comContpern", "teleContpern", "fgIdtstatus");
        if (account.has("bod")) {
            saved.addProperty("bod", String.valueOf(account.get("bod").getAsLong()));
        }
        return saved;
    }

    /**
     * The ID number is another account's: its login phone becomes the caller's, once the caller
     * proves it is that person (the SMS code sent to the old phone, or the name of the doctor in
     * charge on record); the caller's own, empty account goes. Answers the phone to log in with.
     */
    private Object replacePhone(Request r) throws Backend.Failure {
        JsonObject account = r.user();
        String idtno = r.require("idtNo", "请填写身份证号").toUpperCase(Locale.ROOT);
        String oldPhone = r.require("phoneRgOld", "请输入原手机号");
        JsonObject owner = null;
        for (JsonObject other : store.all("accounts")) {
            if (other != account && idtno.equals(Store.text(other, "idtno"))) {
                owner = other;
            }
        }
        if (owner == null || !oldPhone.equals(Store.text(owner, "phoneRg"))
                || !r.require("nmPern", "请填写姓名").equals(Store.text(owner, "nmPern"))) {
            throw new Backend.Failure(REFUSED, "原手机号与身份信息不符");
        }
        if (r.intParam("verifyType", 1) == 1) {
            String code = r.param("code");
            if (code == null || !code.equals(Backend.smsCode(oldPhone))) {
                throw new Backend.Failure("0105010046", "短信验证码错误");
            }
        } else if (!r.require("nmEmp", "请输入原主管医生姓名").equals(Store.text(owner, "nmEmpCharge"))) {
            throw new Backend.Failure(REFUSED, "原主管医生姓名不符");
        }
        String phone = Store.text(account, "phoneRg");
        store.all("accounts").remove(account);
        backend.sessions.remove(r.token);
        owner.addProperty("phoneRg", phone);
        owner.add("pwdHash", account.get("pwdHash"));
        return phone;
    }

    // ---- patients: the account's own person and its members ----

    private Object patients(JsonObject account) throws Backend.Failure {
        JsonArray list = new JsonArray();
        if (account.has("nmPern")) {
            list.add(listItem(patient(account, account)));
        }
        String idAccount = Store.text(account, "idAccount");
        for (JsonObject member : store.where("members", m -> idAccount.equals(Store.text(m, "idAccount")))) {
            list.add(listItem(patient(account, member)));
        }
        return list;
    }

    private static JsonObject listItem(JsonObject patient) {
        JsonObject item = copy(patient, "age", "bod", "comTele", "fgCertify", "fgDefault", "idAccount", "idPernMed",
                "naSdRelationSelf", "nmPern", "nmSex", "sdRelationSelf");
        item.add("idPern", patient.get("idPernMed"));
        return item;
    }

    /** A patient as PatientVo: a member, or the account's own person (relation "01"). */
    private JsonObject patient(JsonObject account, JsonObject person) throws Backend.Failure {
        JsonObject patient = copy(person, PATIENT);
        if (person == account) {
            patient.add("idPernMed", account.get("idPern"));
            patient.add("idAccount", account.get("idAccount"));
            patient.addProperty("sdRelationSelf", "01");
            patient.addProperty("fgCertify", intOf(account, "fgIdtstatus") == 2 ? 1 : 0);
            patient.addProperty("fgDefault", intOf(account, "fgDefault"));
            if (!patient.has("comTele")) {
                patient.add("comTele", account.get("phoneRg"));
            }
        }
        patient.addProperty("naSdRelationSelf", dictionaryName("sdRelationSelf",
                Store.text(patient, "sdRelationSelf"), "与本人关系有误"));
        if (patient.has("bod")) {
            patient.addProperty("bod", String.valueOf(patient.get("bod").getAsLong()));
        }
        patient.addProperty("verNo", intOf(person, "verNo"));
        return patient;
    }

    /** The patient named by idPernMed: the account's own person or one of its members. */
    private JsonObject patientOf(Request r) throws Backend.Failure {
        JsonObject account = r.user();
        String id = r.require("idPernMed", "缺少就诊人");
        if (id.equals(Store.text(account, "idPern"))) {
            return account;
        }
        JsonObject member = store.find("members", "idPernMed", id);
        if (member == null || !Store.text(account, "idAccount").equals(Store.text(member, "idAccount"))) {
            throw new Backend.Failure(REFUSED, "就诊人不存在");
        }
        return member;
    }

    private Object addPatient(Request r) throws Backend.Failure {
        JsonObject account = r.user();
        JsonObject body = r.object();
        String idtno = r.require("idtno", "请填写身份证号").toUpperCase(Locale.ROOT);
        checkIdNumber(idtno);
        String relation = r.require("sdRelationSelf", "请选择与本人关系");
        if ("01".equals(relation)) {
            throw new Backend.Failure(REFUSED, "本人无需添加为就诊人");
        }
        dictionaryName("sdRelationSelf", relation, "与本人关系有误");
        String idAccount = Store.text(account, "idAccount");
        if (idtno.equals(Store.text(account, "idtno")) || !store.where("members",
                m -> idAccount.equals(Store.text(m, "idAccount")) && idtno.equals(Store.text(m, "idtno"))).isEmpty()) {
            throw new Backend.Failure(REFUSED, "该就诊人已添加");
        }
        JsonObject member = new JsonObject();
        member.addProperty("idPernMed", store.newId());
        member.addProperty("idAccount", idAccount);
        member.addProperty("nmPern", r.require("nmPern", "请填写姓名"));
        member.addProperty("idtno", idtno);
        setPerson(member, idtno);
        member.addProperty("comTele", r.require("comTele", "请填写联系电话"));
        member.addProperty("sdRelationSelf", relation);
        member.addProperty("fgCertify", 0);
        member.addProperty("verNo", 1);
        for (String field : PATIENT_EDIT) {
            if (body.has(field) && !body.get(field).isJsonNull()) {
                member.add(field, body.get(field));
            }
        }
        setAddress(member, body);
        store.add("members", member);
        setDefault(account, member, r.intParam("fgDefault", 0));
        return patient(account, member);
    }

    private Object updatePatient(Request r) throws Backend.Failure {
        JsonObject account = r.user();
        JsonObject person = patientOf(r);
        JsonObject body = r.object();
        if (r.intParam("verNo", 0) != intOf(person, "verNo")) {
            throw new Backend.Failure(REFUSED, "就诊人信息已被修改，请刷新后重试");
        }
        if (person != account) {
            if (body.has("comTele")) {
                person.addProperty("comTele", r.require("comTele", "请填写联系电话"));
            }
            String relation = r.param("sdRelationSelf");
            if (relation != null && !relation.isEmpty()) {
                dictionaryName("sdRelationSelf", relation, "与本人关系有误");
                person.addProperty("sdRelationSelf", relation);
            }
        }
        for (String field : PATIENT_EDIT) {
            if (body.has(field) && !body.get(field).isJsonNull()) {
                person.add(field, body.get(field));
            }
        }
        setAddress(person, body);
        person.addProperty("verNo", intOf(person, "verNo") + 1);
        setDefault(account, person, r.intParam("fgDefault", 0));
        return patient(account, person);
    }

    /** Sex, birth date and age from an ID number. */
    private static void setPerson(JsonObject person, String idtno) {
        int sex = (idtno.charAt(16) - '0') % 2 == 1 ? 1 : 2;
        person.addProperty("sdSex", sex);
        person.addProperty("nmSex", sex == 1 ? "男" : "女");
        Date bod = birthDate(idtno);
        person.addProperty("bod", bod.getTime());
        Calendar birth = Calendar.getInstance();
        birth.setTime(bod);
        Calendar now = Calendar.getInstance();
        int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        if (now.get(Calendar.DAY_OF_YEAR) < birth.get(Calendar.DAY_OF_YEAR)) {
            age--;
        }
        person.addProperty("age", age);
    }

    /** The region of a person's address, when one is sent; its version counts the changes. */
    private void setAddress(JsonObject person, JsonObject body) {
        if (!body.has("cdRegn") || body.get("cdRegn").isJsonNull()) {
            return;
        }
        for (String field : new String[]{"cdRegn", "addrProv", "addrCity", "addrCounty"}) {
            if (body.has(field)) {
                person.add(field, body.get(field));
            }
        }
        if (!person.has("idPernaddr")) {
            person.addProperty("idPernaddr", store.newId());
        }
        person.addProperty("addrVerNo", intOf(person, "addrVerNo") + 1);
    }

    /** One default patient per account: making one the default clears it on the others. */
    private void setDefault(JsonObject account, JsonObject person, int fgDefault) {
        if (fgDefault == 1) {
            String idAccount = Store.text(account, "idAccount");
            account.addProperty("fgDefault", 0);
            for (JsonObject m : store.where("members", m -> idAccount.equals(Store.text(m, "idAccount")))) {
                m.addProperty("fgDefault", 0);
            }
        }
        person.addProperty("fgDefault", fgDefault);
    }

    // ---- delivery addresses ----

    private Object addresses(JsonObject account) {
        String idAccount = Store.text(account, "idAccount");
        List<JsonObject> mine = store.where("addresses", a -> idAccount.equals(Store.text(a, "idAccount")));
        mine.sort(Comparator.comparingInt((JsonObject a) -> a.get("fgDef").getAsInt()).reversed());
        JsonArray list = new JsonArray();
        for (JsonObject address : mine) {
            list.add(copy(address, ADDRESS));
        }
        return list;
    }

    private JsonObject addressOf(JsonObject account, String idAddr) throws Backend.Failure {
        JsonObject address = store.find("addresses", "idAddr", idAddr);
        if (address == null || !Store.text(account, "idAccount").equals(Store.text(address, "idAccount"))) {
            throw new Backend.Failure(REFUSED, "地址不存在");
        }
        return address;
    }

    /** Create takes every field; update only those sent, and the version the editor loaded. */
    private Object saveAddress(Request r, boolean create) throws Backend.Failure {
        JsonObject account = r.user();
        String idAccount = Store.text(account, "idAccount");
        JsonObject body = r.object();
        JsonObject address;
        if (create) {
            address = new JsonObject();
            address.addProperty("idAddr", store.newId());
            address.addProperty("idAccount", idAccount);
            address.addProperty("nmPern", r.require("nmPern", "请输入收货人姓名"));
            address.addProperty("phone", r.require("phone", "请输入收货人电话"));
            address.addProperty("nmProvince", r.require("nmProvince", "请选择收货地址"));
            address.addProperty("address", r.require("address", "请输入详细地址"));
            address.addProperty("verNo", "0");
        } else {
            address = addressOf(account, r.require("idAddr", "缺少地址"));
            if (body.has("verNo") && !Store.text(address, "verNo").equals(r.param("verNo"))) {
                throw new Backend.Failure(REFUSED, "地址已被修改，请刷新后重试");
            }
        }
        for (String field : new String[]{"nmPern", "phone", "nmProvince", "nmCity", "nmCounty", "community", "address",
                "dcLat", "dcLng"}) {
            String value = r.param(field);
            if (value != null && !value.isEmpty()) {
                address.addProperty(field, value);
            }
        }
        int fgDef = r.intParam("fgDef", create ? 0 : address.has("fgDef") ? address.get("fgDef").getAsInt() : 0);
        if (fgDef == 1) {
            for (JsonObject other : store.where("addresses", a -> idAccount.equals(Store.text(a, "idAccount")))) {
                other.addProperty("fgDef", 0);
            }
        }
        address.addProperty("fgDef", fgDef);
        if (create) {
            store.add("addresses", address);
        } else {
            address.addProperty("verNo", String.valueOf(Integer.parseInt(Store.text(address, "verNo")) + 1));
        }
        return copy(address, ADDRESS);
    }

    // ---- disease course records and the check reports drawn from them ----

    private List<JsonObject> coursesOf(JsonObject account) {
        String idAccount = Store.text(account, "idAccount");
        List<JsonObject> mine = store.where("diseaseRecords", c -> idAccount.equals(Store.text(c, "idAccount")));
        mine.sort(Comparator.comparingLong((JsonObject c) -> c.get("dtmVisiting").getAsLong())
                .thenComparingLong(c -> c.get("dtmCreate").getAsLong()).reversed());
        return mine;
    }

    /**
     * Paged (currentPage, pageSize): the course records as CourseVo. Without paging: the check
     * reports, each picture of a record under the record's visiting date, newest date first.
     */
    private Object diseaseRecords(Request r) throws Backend.Failure {
        JsonObject account = r.user();
        List<JsonObject> courses = coursesOf(account);
        if (r.param("currentPage") != null) {
            List<JsonObject> records = new ArrayList<>();
            long now = System.currentTimeMillis();
            for (JsonObject course : courses) {
                JsonObject record = copy(course, COURSE);
                record.addProperty("dtmVisiting", String.valueOf(course.get("dtmVisiting").getAsLong()));
                record.addProperty("fgModify", now - course.get("dtmCreate").getAsLong() < MODIFY_WINDOW_MS ? 1 : 0);
                records.add(record);
            }
            return Store.page(records, r.intParam("currentPage", 1), r.intParam("pageSize", 10));
        }
        Map<String, JsonArray> byDate = new LinkedHashMap<>();
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        for (JsonObject course : courses) {
            if (!course.has("casePicturesStyle")) {
                continue;
            }
            JsonArray tasks = byDate.computeIfAbsent(day.format(new Date(course.get("dtmVisiting").getAsLong())),
                    date -> new JsonArray());
            for (JsonElement style : course.getAsJsonArray("casePicturesStyle")) {
                JsonObject task = new JsonObject();
                task.add("idVisitRec", course.get("idDisease"));
                task.add("idPern", course.get("idPern"));
                task.add("nmPern", course.get("naSdTpDisease"));
                task.addProperty("nmSex", style.getAsString().split(",")[1]);
                tasks.add(task);
            }
        }
        JsonArray records = new JsonArray();
        for (Map.Entry<String, JsonArray> group : byDate.entrySet()) {
            JsonObject record = new JsonObject();
            record.addProperty("planningDate", group.getKey());
            record.add("legacyFollowUpTasks", group.getValue());
            records.add(record);
        }
        JsonObject answer = new JsonObject();
        answer.add("records", records);
        return answer;
    }

    private JsonObject courseOf(JsonObject account, String idDisease) throws Backend.Failure {
        JsonObject course = store.find("diseaseRecords", "idDisease", idDisease);
        if (course == null || !Store.text(account, "idAccount").equals(Store.text(course, "idAccount"))) {
            throw new Backend.Failure(REFUSED, "病程记录不存在");
        }
        return course;
    }

    private Object saveCourse(Request r, boolean create) throws Backend.Failure {
        JsonObject account = r.user();
        JsonObject body = r.object();
        JsonObject course;
        if (create) {
            course = new JsonObject();
            course.addProperty("idDisease", store.newId());
            course.add("idRecord", course.get("idDisease"));
            course.add("idAccount", account.get("idAccount"));
            course.add("idPern", account.get("idPern"));
            course.addProperty("nmRecord", r.param("nmRecord") != null ? r.param("nmRecord") : Store.text(account, "nmPern"));
            course.addProperty("dtmCreate", System.currentTimeMillis());
            course.addProperty("verNo", 0);
        } else {
            course = courseOf(account, r.require("idDisease", "缺少病程记录"));
            if (System.currentTimeMillis() - course.get("dtmCreate").getAsLong() >= MODIFY_WINDOW_MS) {
                throw new Backend.Failure(REFUSED, "该病程记录已超过可修改时间");
            }
            if (r.intParam("verNo", -1) != course.get("verNo").getAsInt()) {
                throw new Backend.Failure(REFUSED, "病程记录已被修改，请刷新后重试");
            }
            course.addProperty("verNo", course.get("verNo").getAsInt() + 1);
        }
        String description = r.require("descDisease", "请描述您的病情");
        if (description.length() > 800) {
            throw new Backend.Failure(REFUSED, "病情描述不能超过800字");
        }
        String type = r.require("sdTpDisease", "请选择病程类型");
        course.addProperty("naSdTpDisease", dictionaryName("SD_TP_DISEASE", type, "病程类型有误"));
        course.addProperty("sdTpDisease", type);
        long visiting = date(r.require("dtmVisiting", "请选择就诊日期"));
        if (visiting > System.currentTimeMillis()) {
            throw new Backend.Failure(REFUSED, "就诊日期不能晚于今天");
        }
        course.addProperty("dtmVisiting", visiting);
        course.addProperty("descDisease", description);
        course.addProperty("fgPrivacy", r.intParam("fgPrivacy", 0));
        course.remove("casePictures");
        course.remove("casePicturesStyle");
        JsonArray pictures = body.has("casePictures") ? body.getAsJsonArray("casePictures") : new JsonArray();
        if (pictures.size() > 0) {
            JsonArray styles = new JsonArray();
            for (JsonElement picture : pictures) {
                String url = picture.getAsString();
                // small, middle, big: Qiniu's image processing of the stored picture
                styles.add(url + "?imageView2/1/w/200/h/200," + url + "?imageView2/2/w/800," + url);
            }
            course.add("casePictures", pictures);
            course.add("casePicturesStyle", styles);
        }
        course.addProperty("fgAtch", pictures.size() > 0 ? 1 : 0);
        if (create) {
            store.add("diseaseRecords", course);
        }
        return 1;
    }

    // ---- prescriptions (given from the catalogue) and collected doctors ----

    /**
     * An account's prescriptions: the catalogue's, issued to the account the first time it asks
     * (dated that many days back, valid that many days), newest first; valid until they expire.
     */
    private Object prescriptions(Request r) throws Backend.Failure {
        JsonObject account = r.user();
        String idAccount = Store.text(account, "idAccount");
        if (!account.has("prescriptionsIssued")) {
            long now = System.currentTimeMillis();
            for (JsonObject template : store.all("prescriptionCatalogue")) {
                JsonObject prescription = copy(template, PRESCRIPTION);
                prescription.addProperty("idMedpres", store.newId());
                prescription.addProperty("presNo", "CF" + prescription.get("idMedpres").getAsString());
                prescription.addProperty("idAccount", idAccount);
                long issued = now - template.get("daysAgo").getAsLong() * DAY_MS;
                prescription.addProperty("dtmPres", issued);
                prescription.addProperty("dtmExpiry", issued + template.get("validDays").getAsLong() * DAY_MS);
                store.add("prescriptions", prescription);
            }
            account.addProperty("prescriptionsIssued", true);
        }
        long now = System.currentTimeMillis();
        List<JsonObject> records = new ArrayList<>();
        for (JsonObject prescription : store.where("prescriptions", p -> idAccount.equals(Store.text(p, "idAccount")))) {
            JsonObject record = copy(prescription, PRESCRIPTION);
            record.add("nmPern", account.has("nmPern") ? account.get("nmPern") : account.get("nmAccount"));
            record.addProperty("dtmPres", String.valueOf(prescription.get("dtmPres").getAsLong()));
            record.addProperty("dtmExpiry", String.valueOf(prescription.get("dtmExpiry").getAsLong()));
            record.addProperty("fgValidity", prescription.get("dtmExpiry").getAsLong() > now ? 1 : 0);
            records.add(record);
        }
        records.sort(Comparator.comparingLong((JsonObject p) -> Long.parseLong(Store.text(p, "dtmPres"))).reversed());
        return Store.page(records, r.intParam("currentPage", 1), r.intParam("pageSize", 10));
    }

    /**
     * The doctors (typeAttention 0) the caller follows: its "attentions" ({idPern, idAttentionRef,
     * typeAttention}, one while followed) joined with "doctors" by idEmp, filtered by keyWord.
     */
    private Object attentions(Request r) throws Backend.Failure {
        String idPern = Store.text(r.user(), "idPern");
        int type = r.intParam("typeAttention", 0);
        String keyWord = r.param("keyWord");
        List<JsonObject> doctors = new ArrayList<>();
        for (JsonObject attention : store.where("attentions", a -> idPern.equals(Store.text(a, "idPern"))
                && type == a.get("typeAttention").getAsInt())) {
            JsonObject doctor = store.find("doctors", "idEmp", Store.text(attention, "idAttentionRef"));
            if (doctor != null && (keyWord == null || keyWord.isEmpty() || matches(doctor, keyWord))) {
                doctors.add(doctor);
            }
        }
        return Store.page(doctors, r.intParam("currentPage", 1), r.intParam("pageSize", 20));
    }

    private static boolean matches(JsonObject doctor, String keyWord) {
        for (String field : new String[]{"nmEmp", "naCdHospital", "naSdDept2", "specSkl"}) {
            String value = Store.text(doctor, field);
            if (value != null && value.contains(keyWord)) {
                return true;
            }
        }
        return false;
    }

    // ---- feedback ----

    private Object saveFeedback(Request r) throws Backend.Failure {
        JsonObject account = r.user();
        JsonObject body = r.object();
        JsonObject feedback = new JsonObject();
        feedback.add("idAccount", account.get("idAccount"));
        feedback.add("idEmp", account.get("idPern"));
        feedback.addProperty("cdTpFeedback", r.intParam("cdTpFeedback", 1));
        feedback.addProperty("descFeedBack", r.require("descFeedBack", "请输入您的问题或建议"));
        feedback.add("casePictures", body.has("casePictures") ? body.get("casePictures") : new JsonArray());
        long now = System.currentTimeMillis();
        feedback.addProperty("dtmCreate", now);
        feedback.addProperty("parseTime", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(now)));
        feedback.addProperty("fgHandle", 0);
        store.add("feedback", feedback);
        return 1;
    }

    // ---- helpers ----

    /** An 18-digit resident ID number: region, a real birth date, and its check character. */
    static void checkIdNumber(String idtno) throws Backend.Failure {
        boolean valid = idtno.matches("[1-8]\\d{16}[\\dX]") && birthDate(idtno) != null
                && birthDate(idtno).getTime() < System.currentTimeMillis();
        if (valid) {
            int sum = 0;
            for (int i = 0; i < 17; i++) {
                sum += (idtno.charAt(i) - '0') * ID_WEIGHTS[i];
            }
            valid = idtno.charAt(17) == ID_CHECK.charAt(sum % 11);
        }
        if (!valid) {
            throw new Backend.Failure(REFUSED, "身份证号有误");
        }
    }

    private static Date birthDate(String idtno) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        format.setLenient(false);
        try {
            return format.parse(idtno.substring(6, 14));
        } catch (ParseException e) {
            return null;
        }
    }

    /** A day as the app writes it (yyyy-MM-dd; the date picker may leave out the zeros). */
    private static long date(String text) throws Backend.Failure {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-M-d", Locale.CHINA);
        format.setLenient(false);
        try {
            return format.parse(text).getTime();
        } catch (ParseException e) {
            throw new Backend.Failure(REFUSED, "日期有误");
        }
    }

    private static int intOf(JsonObject item, String field) {
        JsonElement value = item.get(field);
        return value == null || value.isJsonNull() ? 0 : value.getAsInt();
    }

    private static JsonObject copy(JsonObject from, String... fields) {
        JsonObject to = new JsonObject();
        for (String field : fields) {
            JsonElement value = from.get(field);
            if (value != null && !value.isJsonNull()) {
                to.add(field, value instanceof JsonPrimitive ? value : value.deepCopy());
            }
        }
        return to;
    }
}
