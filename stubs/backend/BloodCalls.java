// Part of the backend stand-in (see Backend): blood pressure, blood sugar and glycated haemoglobin
// readings (HomeApiService) and the blood pressure reports (CommonApiService). Readings are kept
// per patient (idPern) in "bloodPressures" and "bloodSugars" (sdHealthrIndex 1 blood sugar, 2
// glycated haemoglobin); each is classified on saving with the bands the app's MeasureUtils uses.
// blood.json holds the reference lines of the trend charts and the report rights switch.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Predicate;

final class BloodCalls {
    static final String PRESSURES = "bloodPressures";
    static final String SUGARS = "bloodSugars";
    static final String REPORTS = "bloodPressureReports";
    /** Days of readings on one page of the blood pressure records. */
    private static final int DAYS_PER_PAGE = 7;
    /** Day time for the day and night averages: 06:00 to 21:59. */
    private static final int DAY_FROM = 6, NIGHT_FROM = 22;

    /** cdResult 0-6 as MeasureUtils.getEntryPressureResult names and describes them. */
    private static final String[] BP_LEVELS = {"数据异常", "偏低", "正常", "正常高值", "轻度高血压", "中度高血压", "重度高血压"};
    private static final String[] BP_ADVICE = {
            "您录入的血压数据异常。",
            "您的血压测量值偏低，建议均衡营养，坚持锻炼，改善体质。",
            "您的血压测量值正常，请继续保持当前的健康生活方式，并定期测量血压~",
            "您的血压测量值正常稍高，请采取健康的生活方式，合理饮食，减轻压力，加强锻炼，密切关注血压~",
            "您的血压测量值偏高，请戒烟戒酒，限制钠盐的摄入，加强锻炼，保持轻松愉快的心态。",
            "您的血压测量值过高，请严格调整作息，控制饮食。如有身体不适，请注意及时就诊。",
            "您的血压测量值严重偏高，请注意及时就诊配合治疗。"};
    /** Traffic light per cdResult: 1 green (normal), 2 yellow (low, high normal), 3 red (hypertension). */
    private static final int[] TRAFFIC_LIGHTS = {0, 2, 1, 2, 3, 3, 3};
    private static final String[] LIGHT_NAMES = {"", "绿色", "黄色", "红色"};
    /** Sugar cdResult -1..2 as MeasureUtils names them. */
    private static final String[] SUGAR_LEVELS = {"偏低", "正常", "偏高", "极高"};

    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final DateTimeFormatter DAY_ID = DateTimeFormatter.ofPattern("yyyyMMdd");

    private final Store store;
    private final JsonObject settings;

    BloodCalls(Backend backend) {
        store = backend.store;
        settings = backend.load("blood.json");
        backend.on("POST", "business/healthrecord/bloodpressure/pat/v2/create", this::savePressures);
        backend.on("GET", "business/healthrecord/bloodpressure/pat/sub/list",
                r -> slice(newestFirst(readings(PRESSURES, patient(r), x -> true)), r));
        backend.on("GET", "business/healthrecord/bloodpressure/pat/all/list", this::pressureRecords);
        backend.on("GET", "business/healthrecord/bloodpressure/pat/delete", this::deletePressure);
        backend.on("GET", "business/healthrecord/bloodpressure/pat/day/list", this::pressureDay);
        backend.on("GET", "business/healthrecord/bloodpressure/pat/avg/list", r -> {
            JsonArray points = new JsonArray();
            for (List<JsonObject> day : byDay(readings(PRESSURES, patient(r), inRange(r, "startDate", "endDate"))).values()) {
                JsonObject point = averagePressure(day);
                point.addProperty("idPern", Store.text(day.get(0), "idPern"));
                point.addProperty("dayId", dayId(day.get(0)));
                point.addProperty("date", dayStart(Store.text(day.get(0), "measureDate")));
                point.addProperty("countStatistics", day.size());
                point.addProperty("sdTpStatistics", r.param("tpStatistics"));
                point.add("bpBaseLineNum", settings.get("bpBaseLineNum"));
                points.add(point);
            }
            return Store.page(list(points), current(r), size(r));
        });
        backend.on("POST", "business/healthrecord/bloodsuger/pat/save", this::saveSugars);
        backend.on("GET", "business/healthrecord/bloodsuger/pat/journal/list",
                r -> Store.page(newestFirst(readings(SUGARS, patient(r), x -> true)), current(r), size(r)));
        backend.on("GET", "business/healthrecord/pat/healthrexamine/detail", r -> {
            List<JsonObject> sugars = newestFirst(readings(SUGARS, patient(r), x -> true));
            JsonObject sugar = first(sugars, 1), hemoglobin = first(sugars, 2);
            if (sugar == null && hemoglobin == null) {
                return null;
            }
            JsonObject latest = new JsonObject();
            latest.add("bloodSugerRecord", sugar);
            latest.add("hemoglobinRecord", hemoglobin);
            return latest;
        });
        backend.on("GET", "business/healthrecord/bloodsuger/pat/trend/list", r -> {
            String meal = r.require("sdTimeMeal", "请选择测量时段");
            String day = date(longParam(r, "queryTime"));
            JsonArray points = new JsonArray();
            for (JsonObject reading : readings(SUGARS, patient(r), x -> isSugar(x, meal) && day.equals(Store.text(x, "measureDate")))) {
                JsonObject point = reading.deepCopy();
                point.addProperty("dayId", dayId(reading));
                addSugarLines(point, meal);
                points.add(point);
            }
            return points;
        });
        backend.on("GET", "business/healthrecord/bloodsuger/pat/avg/list", r -> {
            String meal = r.require("sdTimeMeal", "请选择测量时段");
            Predicate<JsonObject> range = inRange(r, "startTime", "endTime");
            JsonArray points = new JsonArray();
            for (List<JsonObject> day : byDay(readings(SUGARS, patient(r), x -> isSugar(x, meal) && range.test(x))).values()) {
                double sum = 0;
                for (JsonObject reading : day) {
                    sum += reading.get("quanIndex").getAsDouble();
                }
                JsonObject point = new JsonObject();
                point.addProperty("idPern", Store.text(day.get(0), "idPern"));
                point.addProperty("dayId", dayId(day.get(0)));
                point.addProperty("measureDate", Store.text(day.get(0), "measureDate"));
                point.addProperty("sdTimeMeal", meal);
                point.addProperty("quanIndex", Math.round(sum / day.size() * 10) / 10.0);
                point.addProperty("unitHealthrIndex", Store.text(day.get(0), "unitHealthrIndex"));
                addSugarLines(point, meal);
                points.add(point);
            }
            return points;
        });
        backend.on("GET", "business/healthrecord/bloodpressure/report/create", this::createReport);
        backend.on("GET", "business/healthrecord/bloodpressure/report/list", r -> {
            String idPern = patient(r);
            List<JsonObject> reports = store.where(REPORTS, x -> idPern.equals(Store.text(x, "idPern")));
            reports.sort(Comparator.comparing((JsonObject x) -> Store.text(x, "dtmReport")).reversed());
            JsonObject answer = new JsonObject();
            answer.add("dhmtcPressureReportPages", Store.page(reports, current(r), size(r)));
            // No screen here sells the report right: the global switch of blood.json decides entry.
            answer.addProperty("dhmtcSvsetRights", 0);
            answer.addProperty("equityVerificationParam",
                    settings.getAsJsonObject("report").get("equityVerificationParam").getAsInt());
            answer.addProperty("isReportCreating", false);
            answer.addProperty("serviceDays", 0);
            return answer;
        });
    }

    // ---- blood pressure ----

    private Object savePressures(Request r) throws Backend.Failure {
        JsonObject user = r.user();
        JsonArray answer = new JsonArray();
        for (JsonElement element : items(r)) {
            JsonObject in = element.getAsJsonObject();
            int high = intOf(in, "high"), low = intOf(in, "low");
            if (high <= 0 || low <= 0) {
                throw new Backend.Failure("0000000400", "请输入血压值");
            }
            JsonObject reading = newReading(in, user);
            reading.addProperty("high", high);
            reading.addProperty("low", low);
            reading.addProperty("rate", intOf(in, "rate"));
            if (Store.text(in, "gear") != null) {
                reading.addProperty("gear", Store.text(in, "gear"));
            }
            int level = classify(reading);
            store.add(PRESSURES, reading);
            reading.addProperty("idIndex", Store.text(reading, "id"));

            JsonObject entry = new JsonObject();
            JsonObject selected = option(level);
            selected.addProperty("alt", BP_ADVICE[level]);
            entry.add("selectObj", selected);
            JsonArray options = new JsonArray();
            for (int i = 1; i < BP_LEVELS.length; i++) {
                options.add(option(i));
            }
            entry.add("optionList", options);
            answer.add(entry);
        }
        return answer;
    }

    /**
     * Gives a reading its level (cdResult, trafficLight, remind) when it has none: one saved here
     * has it, one the Bluetooth sync server files gets it when first listed.
     */
    private static int classify(JsonObject reading) {
        if (!reading.has("cdResult")) {
            int level = pressureLevel(intOf(reading, "high"), intOf(reading, "low"));
            reading.addProperty("cdResult", level);
            reading.addProperty("trafficLight", TRAFFIC_LIGHTS[level]);
            reading.addProperty("remind", BP_LEVELS[level]);
        }
        return intOf(reading, "cdResult");
    }

    /** The bands of MeasureUtils.getMeasureResult: the worse of the two values decides. */
    static int pressureLevel(int systolic, int diastolic) {
        if (systolic >= 180 || diastolic >= 110) {
            return 6;
        } else if (systolic >= 160 || diastolic >= 100) {
            return 5;
        } else if (systolic >= 135 || diastolic >= 85) {
            return 4;
        } else if (systolic >= 120 || diastolic >= 80) {
            return 3;
        } else if (systolic >= 90 && diastolic >= 60) {
            return 2;
        }
        return 1;
    }

    private static JsonObject option(int level) {
        JsonObject option = new JsonObject();
        option.addProperty("levelCode", level);
        option.addProperty("levelName", BP_LEVELS[level]);
        option.addProperty("trafficLightCode", TRAFFIC_LIGHTS[level]);
        option.addProperty("trafficLightName", LIGHT_NAMES[TRAFFIC_LIGHTS[level]]);
        return option;
    }

    /** Days newest first, each with its readings and its whole-day, day-time and night averages. */
    private Object pressureRecords(Request r) throws Backend.Failure {
        String endDate = r.param("endDate");
        TreeMap<String, List<JsonObject>> days = new TreeMap<>(Comparator.reverseOrder());
        days.putAll(byDay(newestFirst(readings(PRESSURES, patient(r),
                x -> endDate == null || endDate.isEmpty() || Store.text(x, "measureDate").compareTo(endDate) < 0))));
        JsonArray list = new JsonArray();
        for (Map.Entry<String, List<JsonObject>> day : days.entrySet()) {
            if (list.size() == DAYS_PER_PAGE) {
                break;
            }
            JsonObject group = new JsonObject();
            group.addProperty("date", dayStart(day.getKey()));
            group.add("jsonAvg", averagePressure(day.getValue()));
            group.add("jsonDayAvg", averagePressure(filter(day.getValue(), BloodCalls::daytime)));
            group.add("jsonNightAvg", averagePressure(filter(day.getValue(), x -> !daytime(x))));
            JsonArray rows = new JsonArray();
            day.getValue().forEach(rows::add);
            group.add("list", rows);
            list.add(group);
        }
        JsonObject answer = new JsonObject();
        answer.add("list", list);
        answer.addProperty("fgMoreData", days.size() > DAYS_PER_PAGE);
        return answer;
    }

    private Object deletePressure(Request r) throws Backend.Failure {
        String idPern = patient(r);
        String idIndex = r.require("idIndex", "请选择血压记录");
        JsonObject reading = store.find(PRESSURES, "idIndex", idIndex);
        if (reading == null || !idPern.equals(Store.text(reading, "idPern"))) {
            return 0;
        }
        if (intOf(reading, "resourceScr") == 4) {
            throw new Backend.Failure("0000000400", "该血压记录不支持删除");
        }
        store.remove(PRESSURES, "idIndex", idIndex);
        return 1;
    }

    /**
     * The readings of one day, oldest first, with the reference lines. The day chart shows a
     * point's dayId as its label as it comes: here it is the reading's time of day (HH:mm).
     */
    private Object pressureDay(Request r) throws Backend.Failure {
        String day = date(longParam(r, "startDate"));
        JsonArray points = new JsonArray();
        for (JsonObject reading : readings(PRESSURES, patient(r), x -> day.equals(Store.text(x, "measureDate")))) {
            JsonObject point = reading.deepCopy();
            point.addProperty("dayId", Instant.ofEpochMilli(time(reading)).atZone(ZoneId.systemDefault())
                    .toLocalTime().format(DateTimeFormatter.ofPattern("HH:mm")));
            point.addProperty("date", dayStart(day));
            point.add("bpBaseLineNum", settings.get("bpBaseLineNum"));
            points.add(point);
        }
        return slice(list(points), r);
    }

    /** Rounded averages of readings, classified; null when there are none. */
    private static JsonObject averagePressure(List<JsonObject> readings) {
        if (readings.isEmpty()) {
            return null;
        }
        double high = 0, low = 0, rate = 0;
        for (JsonObject reading : readings) {
            high += intOf(reading, "high");
            low += intOf(reading, "low");
            rate += intOf(reading, "rate");
        }
        int h = (int) Math.round(high / readings.size()), l = (int) Math.round(low / readings.size());
        int level = pressureLevel(h, l);
        JsonObject average = new JsonObject();
        average.addProperty("high", h);
        average.addProperty("low", l);
        average.addProperty("rate", (int) Math.round(rate / readings.size()));
        average.addProperty("cdResult", level);
        average.addProperty("trafficLight", TRAFFIC_LIGHTS[level]);
        average.addProperty("remind", BP_LEVELS[level]);
        return average;
    }

    private static boolean daytime(JsonObject reading) {
        int hour = Instant.ofEpochMilli(time(reading)).atZone(ZoneId.systemDefault()).getHour();
        return hour >= DAY_FROM && hour < NIGHT_FROM;
    }

    private Object createReport(Request r) throws Backend.Failure {
        JsonObject user = r.user();
        String idPern = patient(r);
        int tpReport = r.intParam("tpReport", 0);
        int days = tpReport == 3 ? 30 : 7;
        LocalDate end = LocalDate.now(), start = end.minusDays(days - 1);
        String from = start.format(DATE), to = end.format(DATE);
        List<JsonObject> readings = readings(PRESSURES, idPern, x -> Store.text(x, "measureDate").compareTo(from) >= 0
                && Store.text(x, "measureDate").compareTo(to) <= 0);
        if (readings.isEmpty()) {
            throw new Backend.Failure("0000000400", "近" + days + "天没有血压记录，无法生成报告");
        }
        JsonObject summary = averagePressure(readings);
        summary.addProperty("count", readings.size());
        JsonObject report = new JsonObject();
        report.addProperty("idPern", idPern);
        report.addProperty("idEmp", r.param("idEmp"));
        report.addProperty("nmPern", Store.text(user, "nmAccount"));
        report.addProperty("tpReport", tpReport);
        report.addProperty("earePeriod", from + "至" + to);
        report.addProperty("dtmReport", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        report.addProperty("dtmCrt", Store.text(report, "dtmReport"));
        report.addProperty("content", summary.toString());
        store.add(REPORTS, report);
        report.addProperty("idPressureReport", Store.text(report, "id"));
        return report;
    }

    // ---- blood sugar and glycated haemoglobin ----

    private Object saveSugars(Request r) throws Backend.Failure {
        JsonObject user = r.user();
        int saved = 0;
        for (JsonElement element : items(r)) {
            JsonObject in = element.getAsJsonObject();
            String value = Store.text(in, "quanIndex");
            if (value == null || value.trim().isEmpty()) {
                throw new Backend.Failure("0000000400", "请输入血糖值");
            }
            float quanIndex = Float.parseFloat(value.trim());
            int index = intOf(in, "sdHealthrIndex") == 2 ? 2 : 1;
            JsonObject reading = newReading(in, user);
            reading.addProperty("quanIndex", quanIndex);
            reading.addProperty("sdHealthrIndex", index);
            int level;
            if (index == 1) {
                String meal = "6".equals(Store.text(in, "sdTimeMeal")) ? "6" : "7";
                reading.addProperty("naSdHealthrIndex", "血糖");
                reading.addProperty("sdTimeMeal", meal);
                reading.addProperty("naSdTimeMeal", "6".equals(meal) ? "餐前" : "餐后");
                reading.addProperty("unitHealthrIndex", "mmol/L");
                JsonObject lines = settings.getAsJsonObject("sugarBaseLines").getAsJsonObject(meal);
                level = sugarLevel(quanIndex, lines.get("bloodSugarLowIndex").getAsFloat(),
                        lines.get("bloodSugarMidIndex").getAsFloat(), lines.get("bloodSugarHighIndex").getAsFloat());
            } else {
                reading.addProperty("naSdHealthrIndex", "糖化血红蛋白");
                reading.addProperty("unitHealthrIndex", "%");
                // The bands of MeasureUtils.getSugarProteinArrow.
                level = sugarLevel(quanIndex, 3.9f, 6.1f, 7.0f);
            }
            reading.addProperty("cdResult", level);
            reading.addProperty("nmResult", SUGAR_LEVELS[level + 1]);
            store.add(SUGARS, reading);
            reading.addProperty("idIndex", Store.text(reading, "id"));
            saved++;
        }
        return saved;
    }

    /** As MeasureUtils.setSugarData: at most low is -1, up to normal 0, up to high 1, above 2. */
    static int sugarLevel(float value, float low, float normal, float high) {
        return value <= low ? -1 : value <= normal ? 0 : value <= high ? 1 : 2;
    }

    private static boolean isSugar(JsonObject reading, String meal) {
        return intOf(reading, "sdHealthrIndex") == 1 && meal.equals(Store.text(reading, "sdTimeMeal"));
    }

    private static JsonObject first(List<JsonObject> sugars, int index) {
        for (JsonObject reading : sugars) {
            if (intOf(reading, "sdHealthrIndex") == index) {
                return reading;
            }
        }
        return null;
    }

    private void addSugarLines(JsonObject point, String meal) {
        for (Map.Entry<String, JsonElement> line : settings.getAsJsonObject("sugarBaseLines").getAsJsonObject(meal).entrySet()) {
            point.add(line.getKey(), line.getValue());
        }
    }

    // ---- shared ----

    /** The patient asked for, else the caller's own; a login is required either way. */
    private static String patient(Request r) throws Backend.Failure {
        JsonObject user = r.user();
        String idPern = r.param("idPern");
        return idPern == null || idPern.isEmpty() ? Store.text(user, "idPern") : idPern;
    }

    /** A new reading of the caller's (or the named) patient, at the time the request gives. */
    private static JsonObject newReading(JsonObject in, JsonObject user) throws Backend.Failure {
        JsonObject reading = new JsonObject();
        String idPern = Store.text(in, "idPern");
        reading.addProperty("idPern", idPern == null || idPern.isEmpty() ? Store.text(user, "idPern") : idPern);
        reading.addProperty("idAccount", Store.text(user, "idAccount"));
        reading.addProperty("resourceScr", in.has("resourceScr") ? intOf(in, "resourceScr") : 1);
        long time = measureTime(in);
        reading.addProperty("measureDate", date(time));
        reading.addProperty("measureTime", time);
        return reading;
    }

    /** measureDate (yyyy-MM-dd) with measureTime (HH:mm or HH:mm:ss), or measureTime in epoch ms. */
    private static long measureTime(JsonObject in) throws Backend.Failure {
        String date = Store.text(in, "measureDate"), time = Store.text(in, "measureTime");
        try {
            if (time != null && time.matches("\\d{9,}")) {
                return Long.parseLong(time);
            }
            if (date != null && time != null) {
                return LocalDateTime.of(LocalDate.parse(date.trim()), LocalTime.parse(time.trim()))
                        .atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
            }
        } catch (RuntimeException e) {
            // refused below
        }
        throw new Backend.Failure("0000000400", "请选择测量时间");
    }

    private static JsonArray items(Request r) {
        if (r.body != null && r.body.isJsonArray()) {
            return r.body.getAsJsonArray();
        }
        JsonArray one = new JsonArray();
        one.add(r.object());
        return one;
    }

    /** A patient's readings, oldest first. */
    private List<JsonObject> readings(String collection, String idPern, Predicate<JsonObject> test) {
        List<JsonObject> found = store.where(collection, x -> idPern.equals(Store.text(x, "idPern")) && test.test(x));
        if (PRESSURES.equals(collection)) {
            found.forEach(BloodCalls::classify);
        }
        found.sort(Comparator.comparingLong(BloodCalls::time));
        return found;
    }

    private static List<JsonObject> newestFirst(List<JsonObject> readings) {
        List<JsonObject> sorted = new ArrayList<>(readings);
        sorted.sort(Comparator.comparingLong(BloodCalls::time).reversed());
        return sorted;
    }

    /** Readings by measureDate, in date order, each day's readings in the order given. */
    private static TreeMap<String, List<JsonObject>> byDay(List<JsonObject> readings) {
        TreeMap<String, List<JsonObject>> days = new TreeMap<>();
        for (JsonObject reading : readings) {
            days.computeIfAbsent(Store.text(reading, "measureDate"), d -> new ArrayList<>()).add(reading);
        }
        return days;
    }

    /**
     * The period of a week or month statistic (tpStatistics 2 or 3) in epoch ms, as the trend
     * screens send it: a week from its Monday to its Sunday, a month from its first day up to the
     * first day of the next.
     */
    private static Predicate<JsonObject> inRange(Request r, String startName, String endName) throws Backend.Failure {
        String from = date(longParam(r, startName)), to = date(longParam(r, endName));
        boolean endExcluded = "3".equals(r.param("tpStatistics"));
        return x -> {
            String day = Store.text(x, "measureDate");
            return day.compareTo(from) >= 0 && (endExcluded ? day.compareTo(to) < 0 : day.compareTo(to) <= 0);
        };
    }

    private static List<JsonObject> filter(List<JsonObject> readings, Predicate<JsonObject> test) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject reading : readings) {
            if (test.test(reading)) {
                found.add(reading);
            }
        }
        return found;
    }

    private static List<JsonObject> list(JsonArray array) {
        List<JsonObject> items = new ArrayList<>();
        array.forEach(item -> items.add(item.getAsJsonObject()));
        return items;
    }

    /** One page (currentPage, pageSize) of a list, as a bare list. */
    private static JsonElement slice(List<JsonObject> items, Request r) {
        return Store.page(items, current(r), size(r)).get("records");
    }

    private static int current(Request r) {
        return Math.max(1, r.intParam("currentPage", 1));
    }

    private static int size(Request r) {
        return Math.max(1, r.intParam("pageSize", 10));
    }

    private static long longParam(Request r, String name) throws Backend.Failure {
        try {
            return Long.parseLong(r.require(name, "请选择日期"));
        } catch (NumberFormatException e) {
            throw new Backend.Failure("0000000400", "日期错误");
        }
    }

    private static int intOf(JsonObject item, String field) {
        String value = Store.text(item, field);
        try {
            return value == null || value.trim().isEmpty() ? 0 : (int) Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static long time(JsonObject reading) {
        return reading.get("measureTime").getAsLong();
    }

    private static String date(long time) {
        return Instant.ofEpochMilli(time).atZone(ZoneId.systemDefault()).toLocalDate().format(DATE);
    }

    private static String dayId(JsonObject reading) {
        return LocalDate.parse(Store.text(reading, "measureDate")).format(DAY_ID);
    }

    private static long dayStart(String date) {
        return LocalDate.parse(date).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }
}
