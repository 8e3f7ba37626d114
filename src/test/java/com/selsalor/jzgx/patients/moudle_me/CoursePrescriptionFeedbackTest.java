/*
 * Tests three flows reached through MeIntent routes, using Screens' row, count and text helpers
 * and MeScreens' photo helpers. A course record is made with a type, an uploaded photo and a
 * description, then checked in the list. After it is backdated two days in the store, it opens in
 * the detail screen instead. The account's prescriptions are listed with three statuses, and the
 * first opens as an electronic prescription whose expiry is two days ahead. Feedback is refused
 * when empty, then sent with a picture and found in the history and its detail.
 */
package com.selsalor.jzgx.patients.moudle_me;

import static com.selsalor.jzgx.patients.AppTestSupport.click;
import static com.selsalor.jzgx.patients.AppTestSupport.started;
import static com.selsalor.jzgx.patients.moudle_doctor.Screens.count;
import static com.selsalor.jzgx.patients.moudle_doctor.Screens.row;
import static com.selsalor.jzgx.patients.moudle_doctor.Screens.text;
import static com.selsalor.jzgx.patients.moudle_me.MeScreens.grantCameraAndStorage;
import static com.selsalor.jzgx.patients.moudle_me.MeScreens.pickPhotoAndUpload;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.selsalor.jzgx.patients.AppTestSupport;
import com.selsalor.jzgx.patients.common.route.module.MeIntent;
import com.selsalor.jzgx.patients.moudle_me.activity.AddCourseActivity;
import com.selsalor.jzgx.patients.moudle_me.activity.CourseDetailActivity;
import com.selsalor.jzgx.patients.moudle_me.activity.CourseRecordActivity;
import com.selsalor.jzgx.patients.moudle_me.activity.CourseTypeActivity;
import com.selsalor.jzgx.patients.moudle_me.activity.ElecPrescriptionActivity;
import com.selsalor.jzgx.patients.moudle_me.activity.FeedbackActivity;
import com.selsalor.jzgx.patients.moudle_me.activity.FeedbackDetailsActivity;
import com.selsalor.jzgx.patients.moudle_me.activity.FeedbackHistoryActivity;
import com.selsalor.jzgx.patients.moudle_me.activity.MinePrescribeActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Disease course records, prescriptions and feedback, as the user reaches them from the me tab.
 */
@RunWith(RobolectricTestRunner.class)
public class CoursePrescriptionFeedbackTest {
    /**
     * All three tests use this password, each with its own phone number.
     */
    private static final String PASSWORD = "abc12345";
    /**
     * One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000. The L suffix keeps the product
     * and its multiples in long.
     */
    private static final long DAY_MS = 24L * 60 * 60 * 1000;

    @Test
    public void aCourseRecordOfATypeWithAPictureIsListedAndShownInDetail() {
        String idAccount = AppTestSupport.login("13944440011", PASSWORD).getIdAccount();
        grantCameraAndStorage();
        MeIntent.openCourseRecordActivity();
        CourseRecordActivity records = started();
        click(records.findViewById(R.id.btnAdd));
        AddCourseActivity add = started();
        click(add.findViewById(R.id.llCourseType));
        CourseTypeActivity types = started();
        // Row 1 of the type list is the type that is then expected on the form.
        click(row(types.findViewById(R.id.rv_course_type), 1));
        // Reads through the decor view, the window's root, so views anywhere in the screen are
        // found.
        assertEquals("糖尿病", text(decor(add), R.id.tvCourseType));
        // The first tile of the photo list opens the choice popup.
        click(row(add.findViewById(R.id.rvCoursePhoto), 0).findViewById(R.id.aiv_pic));
        click(popup().findViewById(R.id.tv_select));
        // Returns after the gallery pick and upload, which the save below needs.
        pickPhotoAndUpload();
        ((EditText) add.findViewById(R.id.etConditionDesc)).setText("头晕三天，血压偏高");
        click(add.findViewById(R.id.btSave));
        // A successful save closes the form.
        assertTrue(add.isFinishing());

        RecyclerView list = records.findViewById(R.id.rv_course_record);
        // The record list, back on screen, holds the new record, and its inner list shows the one
        // photo.
        assertEquals(1, count(list));
        assertEquals("糖尿病", text(row(list, 0), R.id.tvType));
        assertEquals(1, count(row(list, 0).findViewById(R.id.child)));

        // A day later the record can no longer be changed: it opens in the detail screen.
        List<JsonObject> saved = AppTestSupport.backend().store.where("diseaseRecords",
                c -> idAccount.equals(c.get("idAccount").getAsString()));
        // Moves dtmCreate back 2 × 86,400,000 ms, past the one-day limit. Reopening the list
        // reloads it, so the tap then opens the detail screen.
        saved.get(0).addProperty("dtmCreate", System.currentTimeMillis() - 2 * DAY_MS);
        MeIntent.openCourseRecordActivity();
        records = started();
        click(row(records.findViewById(R.id.rv_course_record), 0));
        CourseDetailActivity detail = started();
        assertEquals("糖尿病", text(decor(detail), R.id.tvCourseType));
        assertEquals("头晕三天，血压偏高", text(decor(detail), R.id.tvConditionDesc));
        assertEquals(1, count(detail.findViewById(R.id.rvCoursePhoto)));
    }

    @Test
    public void myPrescriptionsAreListedAndOneOpensAsTheElectronicPrescription() {
        AppTestSupport.login("13944440012", PASSWORD);
        MeIntent.openMinePrescribeActivity();
        MinePrescribeActivity mine = started();
        RecyclerView list = mine.findViewById(R.id.rv_history);
        // The account's three prescriptions are listed in this order, one row per status.
        assertEquals(3, count(list));
        assertEquals("未购药", text(row(list, 0), R.id.tv_status));
        assertEquals("已购药", text(row(list, 1), R.id.tv_status));
        assertEquals("已失效", text(row(list, 2), R.id.tv_status));

        click(row(list, 0).findViewById(R.id.rl_prescribe_status));
        ElecPrescriptionActivity prescription = started();
        // The detail screen words the status of the first row differently from the list.
        assertEquals("待购药", text(decor(prescription), R.id.tv_status));
        // The expected expiry is today plus two days, formatted yyyy-MM-dd in the China locale.
        String expiry = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(System.currentTimeMillis() + 2 * DAY_MS));
        assertEquals(expiry, text(decor(prescription), R.id.tv_final_date));
    }

    @Test
    public void feedbackWithAPictureIsSentAndSeenInTheHistoryAndItsDetail() {
        AppTestSupport.login("13944440013", PASSWORD);
        grantCameraAndStorage();
        MeIntent.openFeedbackActivity();
        FeedbackActivity feedback = started();
        // Submitting with no text is refused with a toast.
        click(feedback.findViewById(R.id.tv_submit));
        assertEquals("请输入您的问题或建议", ShadowToast.getTextOfLatestToast());

        // The first cell of recycler_view is the image tile that opens the choice popup.
        click(row(feedback.findViewById(R.id.recycler_view), 0).findViewById(R.id.iv_image));
        click(popup().findViewById(R.id.tv_select));
        pickPhotoAndUpload();
        ((EditText) feedback.findViewById(R.id.et_content)).setText("血压数据同步有点慢");
        click(feedback.findViewById(R.id.tv_submit));
        // The thank-you toast shows that the feedback was accepted.
        assertEquals("感谢您的建议，我们会及时处理", ShadowToast.getTextOfLatestToast());

        click(feedback.findViewById(R.id.tv_history));
        FeedbackHistoryActivity history = started();
        RecyclerView list = history.findViewById(R.id.recycler_view);
        assertEquals(1, count(list));
        assertEquals("血压数据同步有点慢", text(row(list, 0), R.id.tv_content));
        click(row(list, 0));
        FeedbackDetailsActivity detail = started();
        assertEquals("血压数据同步有点慢", text(decor(detail), R.id.tv_content));
        // The image section is shown because the feedback carries one picture, and its list holds
        // that one.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_img_parent).getVisibility());
        assertEquals(1, ((RecyclerView) detail.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }

    /**
     * Gives the window's root view so that lookups cover the whole screen.
     */
    private static View decor(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /**
     * Gives the content of the most recently shown popup, which is the photo choice here.
     */
    private static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }
}
