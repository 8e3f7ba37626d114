/*
 * Walks the medication plan screens as a user does, each test logging in with its own phone and
 * keeping that person's id in idPern. Only the first test builds a plan through the add screen,
 * with its medicine search and unit popup, and then checks the backend store through plans(). The
 * other tests save a plan straight through SaveMedicModel (savePlan), then open my plans or the
 * reminders screen and read their rows. Those tests go on to answer a dose, edit the plan, or stop
 * it and find it in the history.
 */
package com.selsalor.jzgx.patients.moudle_doctor.activity;

import static com.selsalor.jzgx.patients.AppTestSupport.click;
import static com.selsalor.jzgx.patients.AppTestSupport.settle;
import static com.selsalor.jzgx.patients.AppTestSupport.started;
import static com.selsalor.jzgx.patients.moudle_doctor.Screens.count;
import static com.selsalor.jzgx.patients.moudle_doctor.Screens.row;
import static com.selsalor.jzgx.patients.moudle_doctor.Screens.startedBy;
import static com.selsalor.jzgx.patients.moudle_doctor.Screens.tap;
import static com.selsalor.jzgx.patients.moudle_doctor.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.selsalor.jzgx.patients.AppTestSupport;
import com.selsalor.jzgx.patients.common.route.module.DoctorIntent;
import com.selsalor.jzgx.patients.moudle_doctor.R;
import com.selsalor.jzgx.patients.moudle_doctor.entity.SaveMedic;
import com.selsalor.jzgx.patients.moudle_doctor.model.SaveMedicModel;
import com.velvoza.http.helper.RxPartMapUtils;
import com.velvoza.router.config.ModuleBundle;

import java.time.Duration;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Medication plans and their reminders, as the user reaches them: a medicine is searched and a
 * plan added with its times and unit, the plan shows in my plans and its doses in the reminders, a
 * dose is answered, the plan is edited, stopped and found in the history.
 */
@RunWith(RobolectricTestRunner.class)
public class MedicationPlanTest {
    /**
     * Set by logIn. Every helper that opens a screen or reads plans uses it, so logIn must come
     * first: plans() calls idPern.equals and throws on null.
     */
    private String idPern;

    private void logIn(String phone) {
        idPern = AppTestSupport.login(phone, "abc12345").getIdPern();
    }

    @Test
    public void searchAMedicineAndAddAPlanWithTimesAndUnit() {
        logIn("13911110001");
        DoctorIntent.openAddMecidPlanActivity(idPern);
        AddMedicPlanActivity add = started();
        RecyclerView rows = add.findViewById(R.id.rv_medicplan);
        // Fills row 0 with the first medicine found by the search.
        pick(add, row(rows, 0), 0);
        assertEquals("硝苯地平控释片", text(row(rows, 0), R.id.tv_medicine_name));

        // No dose yet: the screen refuses to save.
        click(add.tvRight);
        assertEquals("请输入用药剂量", ShadowToast.getTextOfLatestToast());
        // A refused save stores nothing.
        assertTrue(plans().isEmpty());

        ((EditText) row(rows, 0).findViewById(R.id.et_medicine_amount)).setText("12");
        click(row(rows, 0).findViewById(R.id.ll_dosage));
        // Clicking the dosage opens a unit popup, read as the application's latest popup window.
        // Unit row 1 makes the row show 粒.
        PopupWindow units = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView unitList = units.getContentView().findViewById(com.selsalor.jzgx.patients.common.R.id.rvUnit);
        click(row(unitList, 1));
        assertEquals("粒", text(row(rows, 0), R.id.tv_units));
        // A digit deleted after the unit is picked: the plan takes the dose the field shows.
        ((EditText) row(rows, 0).findViewById(R.id.et_medicine_amount)).getText().delete(1, 2);
        // Adds a second time to the row, so the stored times become "08:00,12:00".
        click(row(rows, 0).findViewById(R.id.ll_add_time));
        // A second medicine, with its own dose: the first row keeps its dose.
        click(add.findViewById(R.id.tv_add_medic));
        pick(add, row(rows, 1), 1);
        ((EditText) row(rows, 1).findViewById(R.id.et_medicine_amount)).setText("2");
        assertEquals("1", text(row(rows, 0), R.id.et_medicine_amount));
        click(add.tvRight);

        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        assertTrue(add.isFinishing());
        // Two plans, one per row. Index 0 is the first row's medicine.
        List<JsonObject> plans = plans();
        assertEquals(2, plans.size());
        JsonObject plan = plans.get(0);
        assertEquals("硝苯地平控释片", plan.get("medicName").getAsString());
        assertEquals("MD0001", plan.get("sdMedic").getAsString());
        assertEquals("1", plan.get("howLong").getAsString());
        assertEquals("粒", plan.get("naMedicUnit").getAsString());
        assertEquals("08:00,12:00", plan.get("rtime").getAsString());
    }

    @Test
    public void thePlanShowsInMyPlansAndItsDosesInTheReminders() {
        logIn("13911110002");
        savePlan("缬沙坦胶囊", "MD0003", "08:00,20:00");

        MedicPlanActivity myPlans = openMyPlans();
        View plan = row(myPlans.findViewById(R.id.rv_medicplan), 0);
        assertEquals("缬沙坦胶囊", text(plan, R.id.tv_name));
        // howLong "1" with unit code "1", as savePlan sets them, shows as "1片/次".
        assertEquals("1片/次", text(plan, R.id.tv_dosage));
        assertEquals("08:00,20:00", text(plan, R.id.tv_medic_time));

        // One row per time. The later time, 20:00, is listed first.
        RecyclerView times = openReminders().findViewById(R.id.recyclerView);
        assertEquals(2, count(times));
        assertEquals("20:00", text(row(times, 0), R.id.tv_time));
        assertEquals("08:00", text(row(times, 1), R.id.tv_time));
        // Each time row holds its own inner list of doses; row lays out both lists before the
        // first dose's name is read.
        assertTrue(text(row(row(times, 1).findViewById(R.id.recyclerView), 0), R.id.tv_medication_name)
                .startsWith("缬沙坦胶囊 1片"));
    }

    @Test
    public void aDoseIsMarkedTaken() {
        logIn("13911110003");
        savePlan("厄贝沙坦片", "MD0004", "08:00");

        RecyclerView doses = row(openReminders().findViewById(R.id.recyclerView), 0).findViewById(R.id.recyclerView);
        // tv_ok answers the dose as taken.
        click(row(doses, 0).findViewById(R.id.tv_ok));

        assertEquals("用药提醒反馈成功", ShadowToast.getTextOfLatestToast());
        // The reminders are reopened to read the answered state; the dose row then hides its
        // action buttons.
        doses = row(openReminders().findViewById(R.id.recyclerView), 0).findViewById(R.id.recyclerView);
        assertEquals("已确认服药", text(row(doses, 0), R.id.tv_result));
        assertEquals(View.GONE, row(doses, 0).findViewById(R.id.ll_action).getVisibility());
    }

    @Test
    public void thePlanIsEdited() {
        logIn("13911110004");
        savePlan("氢氯噻嗪片", "MD0006", "08:00");
        MedicPlanActivity myPlans = openMyPlans();
        // tvModify opens the edit screen for that plan.
        click(row(myPlans.findViewById(R.id.rv_medicplan), 0).findViewById(R.id.tvModify));

        EditMedicPlanActivity edit = started();
        assertEquals("氢氯噻嗪片", text(edit.contentView, R.id.tv_medicine_name));
        ((EditText) edit.findViewById(R.id.et_medicine_amount)).setText("2");
        click(edit.findViewById(R.id.ll_add_time));
        click(edit.findViewById(R.id.tv_save));

        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // The my-plans screen opened before the edit shows the new dose and the added 12:00
        // without being reopened.
        View plan = row(myPlans.findViewById(R.id.rv_medicplan), 0);
        assertEquals("2片/次", text(plan, R.id.tv_dosage));
        assertEquals("08:00,12:00", text(plan, R.id.tv_medic_time));
    }

    @Test
    public void theStoppedPlanIsInTheHistory() {
        logIn("13911110005");
        savePlan("阿司匹林肠溶片", "MD0007", "08:00");
        MedicPlanActivity myPlans = openMyPlans();
        click(row(myPlans.findViewById(R.id.rv_medicplan), 0).findViewById(R.id.tv_stop_plan));
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The stop button asks first; tv_confirm comes from the common module's R.
        click(confirm.findViewById(com.selsalor.jzgx.patients.common.R.id.tv_confirm));

        assertEquals("已停药，可在历史计划中查看", ShadowToast.getTextOfLatestToast());
        // With its only plan stopped, my plans shows the empty placeholder.
        assertEquals(View.VISIBLE, myPlans.findViewById(R.id.iv_null_data).getVisibility());
        // The title bar's right area opens the history screen.
        click(myPlans.rightRootLayout);
        MedicHistoryPlanActivity history = started();
        View stopped = row(history.findViewById(R.id.rv_medicplan), 0);
        assertEquals("阿司匹林肠溶片", text(stopped, R.id.tv_name));
        assertTrue(text(stopped, R.id.tv_stop_time).length() > 0);
    }

    // ---- the way there

    /** Searches "地平" from a row's medicine name and picks the found medicine at the index. */
    private static void pick(AddMedicPlanActivity add, View row, int index) {
        // The row's medicine name opens the search screen for a result.
        click(row.findViewById(R.id.tv_medicine_name));
        SearchMedicActivity search = startedBy(add, SearchMedicActivity.class);
        ((EditText) search.findViewById(R.id.et_search_medic)).setText("地平");
        // Advances the main looper clock by 600 ms, so any delayed work posted when the text
        // changed runs before the results are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        settle();
        RecyclerView found = search.findViewById(R.id.rv_search_medic);
        // "地平" finds two medicines. The index picks one, and the search screen finishes, handing
        // it back to the add screen.
        assertEquals(2, count(found));
        tap(found, index);
        assertTrue(search.isFinishing());
    }

    private MedicPlanActivity openMyPlans() {
        // My plans is opened for the logged-in person through a bundle keyed idPern.
        ModuleBundle bundle = new ModuleBundle();
        bundle.put("idPern", idPern);
        DoctorIntent.openMecidPlanActivity(bundle);
        return started();
    }

    private MedicationRemindActivity openReminders() {
        DoctorIntent.openMedicationRemindActivity();
        return started();
    }

    /** A plan of one tablet a time, saved as the add-plan screen saves it. */
    private void savePlan(String name, String code, String times) {
        // Builds one SaveMedic and serializes it as a JSON list of one. blockingFirst waits for
        // the response, so the plan exists before any screen opens.
        SaveMedic medic = new SaveMedic();
        medic.setIdPern(idPern);
        medic.setMedicName(name);
        medic.setSdMedic(code);
        medic.setHowLong("1");
        medic.setMedicUnit("1");
        medic.setRtime(times);
        new SaveMedicModel().saveMedic(RxPartMapUtils.toRequestBodyOfString(
                new Gson().toJson(Collections.singletonList(medic)))).blockingFirst();
    }

    private List<JsonObject> plans() {
        // Plans of the medicPlans collection whose idPern matches; a stored plan without idPern
        // would throw.
        return AppTestSupport.backend().store.where("medicPlans", p -> idPern.equals(p.get("idPern").getAsString()));
    }
}
