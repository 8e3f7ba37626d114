// Part of the backend stand-in (see Backend): medicines, medication plans and reminders
// (DoctorApiService, and the same reminder calls in HomeApiService). Medicines and the dose units
// come from medication.json. Plans are kept per person in "medicPlans" as the app's MedicPlanBean
// (stopped plans have dtmEdt > 0); the doses due are derived from the plans' times day by day, and
// the answered ones ("taken" 1 or "not taken" 2) are kept in "medicTakes". A dose is named
// <idMedicRemind>_<yyyyMMdd>_<HHmm>.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TreeSet;

final class MedicationCalls {
    /** A page of reminders is whole days, back in time, until it holds this many doses. */
    private static final int PAGE_DOSES = 10;

    private final Store store;

    MedicationCalls(Backend backend) {
        this.store = backend.store;
        backend.load("medication.json");
        backend.on("GET", "business/medicplan/medicine/v1/list", r -> {
            String words = r.param("instr") == null ? "" : r.param("instr").trim();
            return Store.page(store.where("medicines", m -> String.valueOf(Store.text(m, "nmMedicine")).contains(words)),
                    r.intParam("currentPage", 1), r.intParam("pageSize", 20));
        });
        backend.on("POST", "business/medicplan/remind/save", this::save);
        backend.on("GET", "business/medicplan/remind/all/list", this::plans);
        backend.on("POST", "business/medicplan/remind/update", this::update);
        backend.on("POST", "business/medicplan/remind/display", r -> {
            JsonObject plan = plan(r);
            if (plan.get("dtmEdt").getAsLong() > 0) {
                throw new Backend.Failure("0000000400", "该用药计划已停止");
            }
            plan.addProperty("dtmEdt", System.currentTimeMillis());
            plan.addProperty("rnote", r.param("rnote"));
            return changed(plan);
        });
        backend.on("POST", "business/medicplan/remind/delete", r -> {
            store.all("medicPlans").remove(plan(r));
            return null;
        });
        backend.on("GET", "business/medicplan/record/home", this::reminders);
        backend.on("POST", "business/medicplan/record/upstatus", this::answer);
    }

    /** Saves the plans of the body (an array of SaveMedic), all or none. */
    private Object save(Request r) throws Backend.Failure {
        JsonObject me = r.user();
        if (r.body == null || !r.body.isJsonArray() || r.body.getAsJsonArray().size() == 0) {
            throw new Backend.Failure("0000000400", "请添加药品");
        }
        List<JsonObject> plans = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (JsonElement element : r.body.getAsJsonArray()) {
            JsonObject saved = element.getAsJsonObject();
            if (Store.text(saved, "medicName") == null || Store.text(saved, "medicName").trim().isEmpty()) {
                throw new Backend.Failure("0000000400", "请选择药品");
            }
            JsonObject plan = new JsonObject();
            plan.addProperty("idMedicRemind", store.newId());
            String idPern = Store.text(saved, "idPern");
            plan.addProperty("idPern", idPern == null || idPern.isEmpty() ? Store.text(me, "idPern") : idPern);
            plan.add("idEmp", saved.get("idEmp"));
            plan.add("medicName", saved.get("medicName"));
            plan.add("sdMedic", saved.get("sdMedic"));
            plan.addProperty("dtmCrt", now);
            plan.addProperty("dtmStart", now);
            plan.addProperty("dtmEdt", 0);
            plan.addProperty("verNo", 0);
            plan.addProperty("fgAllowUpdate", 1);
            plan.addProperty("repeatTime", false);
            dose(plan, Store.text(saved, "howLong"), Store.text(saved, "medicUnit"), Store.text(saved, "rtime"));
            plans.add(plan);
        }
        for (JsonObject plan : plans) {
            store.add("medicPlans", plan);
        }
        return null;
    }

    /** A person's plans (idPern, else the caller's): in force (fgDis "0") or stopped ("1", last stopped first). */
    private Object plans(Request r) throws Backend.Failure {
        String idPern = person(r);
        boolean stopped = "1".equals(r.param("fgDis"));
        List<JsonObject> found = store.where("medicPlans", p -> idPern.equals(Store.text(p, "idPern"))
                && (p.get("dtmEdt").getAsLong() > 0) == stopped);
        if (stopped) {
            found.sort((a, b) -> Long.compare(b.get("dtmEdt").getAsLong(), a.get("dtmEdt").getAsLong()));
        }
        JsonObject answer = new JsonObject();
        JsonArray records = new JsonArray();
        found.forEach(records::add);
        answer.add("recordList", records);
        return answer;
    }

    /** Changes the dose, unit and times of a plan (an EditMedic). */
    private Object update(Request r) throws Backend.Failure {
        JsonObject plan = plan(r);
        if (plan.get("dtmEdt").getAsLong() > 0) {
            throw new Backend.Failure("0000000400", "该用药计划已停止");
        }
        dose(plan, r.param("howLong"), r.param("medicUnit"), r.param("rtime"));
        return changed(plan);
    }

    /**
     * The caller's doses by day, newest first, each day's times latest first. fgToday "0": today
     * only; else whole days back from the day before srTime (or from today) until a page is full.
     */
    private Object reminders(Request r) throws Backend.Failure {
        String idPern = Store.text(r.user(), "idPern");
        List<JsonObject> plans = store.where("medicPlans", p -> idPern.equals(Store.text(p, "idPern")));
        Calendar day = Calendar.getInstance();
        String from = r.param("srTime");
        if (from != null && !from.isEmpty()) {
            try {
                day.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(from));
            } catch (java.text.ParseException e) {
                throw new Backend.Failure("0000000400", "日期格式错误");
            }
            day.add(Calendar.DAY_OF_MONTH, -1);
        }
        long first = Long.MAX_VALUE;
        boolean inForce = false;
        for (JsonObject plan : plans) {
            first = Math.min(first, plan.get("dtmStart").getAsLong());
            inForce |= plan.get("dtmEdt").getAsLong() == 0;
        }
        JsonArray days = new JsonArray();
        int doses = 0;
        boolean todayOnly = "0".equals(r.param("fgToday"));
        while (!plans.isEmpty() && !before(day, first) && doses < PAGE_DOSES) {
            JsonObject date = day(plans, day);
            if (date != null) {
                days.add(date);
                for (JsonElement time : date.getAsJsonArray("list")) {
                    doses += time.getAsJsonObject().getAsJsonArray("list").size();
                }
            }
            if (todayOnly) {
                break;
            }
            day.add(Calendar.DAY_OF_MONTH, -1);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("fgMedicPlan", inForce ? 1 : 0);
        answer.addProperty("newTime", System.currentTimeMillis());
        answer.add("list", days);
        return answer;
    }

    /** Answers a dose: status 1 taken, 2 not taken; 1 when done. */
    private Object answer(Request r) throws Backend.Failure {
        JsonObject me = r.user();
        String id = r.require("idMedicRecord", "请选择用药提醒");
        String status = r.require("status", "请选择是否服药");
        if (!"1".equals(status) && !"2".equals(status)) {
            throw new Backend.Failure("0000000400", "请选择是否服药");
        }
        String[] parts = id.split("_");
        JsonObject plan = parts.length == 3 ? store.find("medicPlans", "idMedicRemind", parts[0]) : null;
        Calendar day = Calendar.getInstance();
        String time = parts.length == 3 && parts[2].length() == 4 ? parts[2].substring(0, 2) + ":" + parts[2].substring(2) : null;
        try {
            day.setTime(new SimpleDateFormat("yyyyMMdd", Locale.CHINA).parse(parts.length == 3 ? parts[1] : ""));
        } catch (java.text.ParseException e) {
            plan = null;
        }
        if (plan == null || !Store.text(me, "idPern").equals(Store.text(plan, "idPern")) || !times(plan, day).contains(time)) {
            throw new Backend.Failure("0000000404", "用药提醒不存在");
        }
        JsonObject take = store.find("medicTakes", "idMedicRecord", id);
        String verNo = take == null ? "0" : Store.text(take, "verNo");
        if (!verNo.equals(r.param("verNo"))) {
            throw new Backend.Failure("0000000409", "提醒已更新，请刷新后重试");
        }
        if (take == null) {
            take = new JsonObject();
            take.addProperty("idMedicRecord", id);
            take.addProperty("idMedicRemind", Store.text(plan, "idMedicRemind"));
            take.addProperty("idPern", Store.text(plan, "idPern"));
            take.addProperty("date", parts[1]);
            take.addProperty("time", time);
            store.add("medicTakes", take);
        }
        take.addProperty("status", Integer.parseInt(status));
        take.addProperty("verNo", String.valueOf(Integer.parseInt(verNo) + 1));
        take.addProperty("dtmEdt", System.currentTimeMillis());
        return 1;
    }

    /** One day of doses ({date, list: [{date: "HH:mm", list: [dose]}]}), or null when none is due. */
    private JsonObject day(List<JsonObject> plans, Calendar day) {
        String key = new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(day.getTime());
        TreeSet<String> allTimes = new TreeSet<>();
        for (JsonObject plan : plans) {
            allTimes.addAll(times(plan, day));
        }
        if (allTimes.isEmpty()) {
            return null;
        }
        JsonArray slots = new JsonArray();
        for (String time : allTimes.descendingSet()) {
            JsonArray doses = new JsonArray();
            for (JsonObject plan : plans) {
                if (!times(plan, day).contains(time)) {
                    continue;
                }
                String id = Store.text(plan, "idMedicRemind") + "_" + key + "_" + time.replace(":", "");
                JsonObject take = store.find("medicTakes", "idMedicRecord", id);
                JsonObject dose = new JsonObject();
                dose.addProperty("idMedicRecord", id);
                dose.addProperty("verNo", take == null ? "0" : Store.text(take, "verNo"));
                dose.add("medicName", plan.get("medicName"));
                dose.add("howLong", plan.get("howLong"));
                dose.add("naMedicUnit", plan.get("naMedicUnit"));
                dose.addProperty("status", take == null ? 0 : take.get("status").getAsInt());
                doses.add(dose);
            }
            JsonObject slot = new JsonObject();
            slot.addProperty("date", time);
            slot.add("list", doses);
            slots.add(slot);
        }
        JsonObject date = new JsonObject();
        date.addProperty("date", new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(day.getTime()));
        date.add("list", slots);
        return date;
    }

    /**
     * The times a plan is due on a day: its times while it runs (from the day it started to the
     * day it stopped), and the times of doses already answered that day.
     */
    private Set<String> times(JsonObject plan, Calendar day) {
        Set<String> times = new LinkedHashSet<>();
        long stopped = plan.get("dtmEdt").getAsLong();
        Calendar end = Calendar.getInstance();
        if (stopped > 0) {
            end.setTimeInMillis(stopped);
        }
        if (!before(day, plan.get("dtmStart").getAsLong()) && !after(day, end)) {
            for (String time : Store.text(plan, "rtime").split(",")) {
                times.add(time.trim());
            }
        }
        String key = new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(day.getTime());
        for (JsonObject take : store.where("medicTakes", t -> Store.text(plan, "idMedicRemind").equals(Store.text(t, "idMedicRemind"))
                && key.equals(Store.text(t, "date")))) {
            times.add(Store.text(take, "time"));
        }
        return times;
    }

    /** Sets a plan's dose (a positive number), unit (with its name from DC_DDUNIT_LIST) and times (HH:mm, different). */
    private void dose(JsonObject plan, String howLong, String unit, String rtime) throws Backend.Failure {
        try {
            if (howLong == null || Double.parseDouble(howLong) <= 0) {
                throw new NumberFormatException();
            }
        } catch (NumberFormatException e) {
            throw new Backend.Failure("0000000400", "请输入每次用量");
        }
        String code = unit == null || unit.isEmpty() ? "1" : unit;
        JsonObject name = store.where("dictionary", i -> "DC_DDUNIT_LIST".equals(Store.text(i, "cd"))
                && code.equals(Store.text(i, "cdSdca"))).stream().findFirst().orElse(null);
        if (name == null) {
            throw new Backend.Failure("0000000400", "请选择用量单位");
        }
        Set<String> times = new TreeSet<>();
        JsonArray timeList = new JsonArray();
        for (String time : rtime == null ? new String[0] : rtime.split(",")) {
            if (time.trim().isEmpty()) {
                continue;
            }
            if (!time.trim().matches("([01][0-9]|2[0-3]):[0-5][0-9]")) {
                throw new Backend.Failure("0000000400", "服药时间格式错误");
            }
            if (!times.add(time.trim())) {
                throw new Backend.Failure("0000000400", "服药时间重复");
            }
            JsonObject medicTime = new JsonObject();
            medicTime.addProperty("time", time.trim());
            timeList.add(medicTime);
        }
        if (times.isEmpty()) {
            throw new Backend.Failure("0000000400", "请设置服药时间");
        }
        plan.addProperty("howLong", howLong);
        plan.addProperty("medicUnit", code);
        plan.add("naMedicUnit", name.get("naSdca"));
        plan.addProperty("rtime", String.join(",", times));
        plan.add("times", timeList);
    }

    /** The plan a change names (idMedicRemind), of the caller, at the version the app read (verNo). */
    private JsonObject plan(Request r) throws Backend.Failure {
        JsonObject me = r.user();
        JsonObject plan = store.find("medicPlans", "idMedicRemind", r.require("idMedicRemind", "请选择用药计划"));
        if (plan == null || !Store.text(me, "idPern").equals(Store.text(plan, "idPern"))) {
            throw new Backend.Failure("0000000404", "用药计划不存在");
        }
        if (plan.get("fgAllowUpdate").getAsInt() != 1) {
            throw new Backend.Failure("0000000403", "医生制定的用药计划不能修改");
        }
        if (!Store.text(plan, "verNo").equals(r.param("verNo"))) {
            throw new Backend.Failure("0000000409", "用药计划已更新，请刷新后重试");
        }
        return plan;
    }

    private static Object changed(JsonObject plan) {
        plan.addProperty("verNo", plan.get("verNo").getAsInt() + 1);
        return null;
    }

    private static String person(Request r) throws Backend.Failure {
        String mine = Store.text(r.user(), "idPern");
        String idPern = r.param("idPern");
        return idPern == null || idPern.isEmpty() ? mine : idPern;
    }

    /** Whether a day is before the day of a moment. */
    private static boolean before(Calendar day, long moment) {
        Calendar start = Calendar.getInstance();
        start.setTimeInMillis(moment);
        return after(start, day);
    }

    /** Whether a day is after another's day. */
    private static boolean after(Calendar day, Calendar other) {
        SimpleDateFormat key = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        return key.format(day.getTime()).compareTo(key.format(other.getTime())) > 0;
    }
}
