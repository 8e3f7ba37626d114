/*
 * Drives a text consultation end to end under Robolectric. Before each test a fresh account is
 * logged in and a default family member is added, and the write form is opened through the home
 * route for one fixed doctor. The main test fills the form and picks a disease through the search
 * screen, feeding its result back by hand. It then uploads a gallery picture, submits, and checks
 * the stored consultation and order, the pay buttons on the order list and order detail, and the
 * history list. Screens started for a result are built from the recorded intent, because the
 * shadowed activity only records starts.
 */
package com.selsalor.jzgx.patients.moudle_home.twconsult;

import static com.selsalor.jzgx.patients.AppTestSupport.click;
import static com.selsalor.jzgx.patients.AppTestSupport.settle;
import static com.selsalor.jzgx.patients.AppTestSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.luck.picture.jzgx.PictureSelectorActivity;
import com.selsalor.jzgx.patients.AppTestSupport;
import com.selsalor.jzgx.patients.common.base.BaseUploadShowPicAdapter;
import com.selsalor.jzgx.patients.common.route.module.HomeIntent;
import com.selsalor.jzgx.patients.common.route.module.OrderIntent;
import com.selsalor.jzgx.patients.moudle_home.R;
import com.selsalor.jzgx.patients.moudle_home.screen.ScreeningScreensTest;
import com.selsalor.jzgx.patients.moudle_order.OrderTestSupport;
import com.selsalor.jzgx.patients.moudle_order.activity.OrderListActivity;
import com.selsalor.jzgx.patients.moudle_order.activity.PayOrderActivity;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import backend.Store;

/**
 * A text consultation with a doctor, as the doctor's page opens it: the form with the confirmed
 * disease and a picture uploaded to the (stand-in) Qiniu server, the order it makes, and the
 * history of consultations.
 */
@RunWith(RobolectricTestRunner.class)
public class TWConsultTest {
    /**
     * Incremented before each login so every test gets its own phone number: the first login uses
     * 13918040001, the second 13918040002.
     */
    private static int users;
    /**
     * The logged-in account's id, used to pick this account's consultations out of the store.
     */
    private String idAccount;

    @Before
    public void logIn() {
        // The counter is padded to four digits, so 1 becomes "0001" and the number keeps eleven
        // digits.
        idAccount = AppTestSupport.login("1391804" + String.format("%04d", ++users), "pwd123456").getIdAccount();
        // This member's name is what tv_people must start with once the form opens.
        ScreeningScreensTest.addDefaultMember("李梅");
    }

    @Test
    public void aConsultationWithAnUploadedPictureIsOrderedAndListedInTheHistory() throws Exception {
        WriteTWConsultNewActivity write = open();
        assertTrue(text(write, R.id.tv_people).startsWith("李梅"));
        ((EditText) write.findViewById(R.id.et_describe)).setText("头晕头痛两周，血压最高170/100");
        click(write.findViewById(R.id.cb_yes));

        // The confirmed disease, searched and picked.
        click(write.findViewById(R.id.ll_confirmed));
        // The disease search was only recorded as started for a result, so the test builds
        // ConfirmedActivity itself from that intent.
        ShadowActivity.IntentForResult opened = shadowOf(write).getNextStartedActivityForResult();
        ConfirmedActivity confirmed = Robolectric.buildActivity(ConfirmedActivity.class, opened.intent).setup().get();
        EditText search = confirmed.findViewById(R.id.et_input);
        search.setText("继发");
        // The search runs on the keyboard's search action rather than on typing. The settle
        // afterwards lets the answer fill the list before row 0 is read.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        RecyclerView diseases = confirmed.findViewById(R.id.rv_record);
        // Tapping the first match sets that screen's result, which the form then reads.
        click(diseases.findViewHolderForAdapterPosition(0).itemView);
        // Delivers the picked disease to the form as onActivityResult would. Without it,
        // tv_disease stays empty and the assertion below fails.
        shadowOf(write).receiveResult(opened.intent, shadowOf(confirmed).getResultCode(), shadowOf(confirmed).getResultIntent());
        assertEquals("继发性高血压", text(write, R.id.tv_disease));

        ((EditText) write.findViewById(R.id.et_med)).setText("氨氯地平 5mg");
        click(write.findViewById(R.id.cb_operation));
        // Returns only after the adapter holds exactly one upload URL, so the submission below
        // carries the picture.
        pickPicture(write);
        click(write.findViewById(R.id.cb_look));
        click(write.findViewById(R.id.tv_addConsult));

        // The order waits for payment; the form keeps the uploaded picture.
        List<JsonObject> kept = AppTestSupport.backend().store.where("consultations", c -> idAccount.equals(Store.text(c, "idAccount")));
        assertEquals(1, kept.size());
        // The pay screen is taken from the application's shadow rather than the form's, since the
        // start is recorded there.
        Intent pay = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PayOrderActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(Store.text(kept.get(0), "idOrder"), pay.getStringExtra("idOrder"));
        // The order that the pay screen is given has status "1" in the store, which this test
        // treats as awaiting payment.
        assertEquals("1", Store.text(AppTestSupport.backend().store.find("orders", "idOrder", pay.getStringExtra("idOrder")), "sdStatusOrder"));
        assertEquals("继发性高血压", Store.text(kept.get(0), "nmDiagMaj"));
        // One attachment entry, matching the single uploaded picture.
        assertEquals(1, kept.get(0).getAsJsonArray("diseaseAtch_style").size());

        // Paid later: 去支付 on the order list and on the order's detail opens its pay screen with the doctor.
        OrderIntent.openOrderListActivity(1);
        OrderListActivity orders = started();
        ViewPager pager = orders.findViewById(R.id.vp_order);
        // Page index 1 is where the test expects the unpaid order. The settle lets that page's
        // fragment build its list.
        pager.setCurrentItem(1);
        settle();
        // The page's fragment is reached through the pager adapter's getItem, and its list is read
        // from the fragment's view.
        RecyclerView waiting = ((OrderListActivity.OrderAdapter) pager.getAdapter()).getItem(1).getView().findViewById(R.id.rv_orderList);
        click(OrderTestSupport.row(waiting, 0).findViewById(R.id.tv_rightBtn));
        // The docName extra carries the doctor name passed in open(), so it shows that the pay
        // screen belongs to this order's doctor.
        assertEquals("王建国", AppTestSupport.nextStarted().getStringExtra("docName"));
        click(OrderTestSupport.row(waiting, 0));
        Activity details = started();
        // The detail screen's button is found through the decor view, the window's root, because
        // started() is only typed as Activity here.
        click(details.getWindow().getDecorView().findViewById(R.id.tv_rightBtn));
        assertEquals("王建国", AppTestSupport.nextStarted().getStringExtra("docName"));

        // The history, opened from a new form.
        write = open();
        click(write.findViewById(R.id.iv_right));
        ShadowActivity.IntentForResult history = shadowOf(write).getNextStartedActivityForResult();
        HistoryWriteActivity list = Robolectric.buildActivity(HistoryWriteActivity.class, history.intent).setup().get();
        // Lets the history request come back before the rows are read.
        settle();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // Row 0 shows the description typed at the start, which confirms that the consultation
        // stored above is the one listed.
        assertEquals("头晕头痛两周，血压最高170/100", text(rows.findViewHolderForAdapterPosition(0).itemView, R.id.tv_describe));
    }

    @Test
    public void aConsultationWithoutADescriptionIsRefused() {
        WriteTWConsultNewActivity write = open();
        // cb_look is ticked as in the first test, while the description is left empty.
        click(write.findViewById(R.id.cb_look));
        click(write.findViewById(R.id.tv_addConsult));

        // The refusal is shown only as a toast.
        assertEquals("请输入病情描述", ShadowToast.getTextOfLatestToast());
        // Nothing reaches the store when the form is refused.
        assertTrue(AppTestSupport.backend().store.where("consultations", c -> idAccount.equals(Store.text(c, "idAccount"))).isEmpty());
    }

    private static WriteTWConsultNewActivity open() {
        // Opens the form for one fixed doctor and service. The name 王建国 is what the pay screens
        // must later carry as docName.
        HomeIntent.openWriteTWConsultNewActivityFromTw("E1001", "SP1001", "netImgText", "SV1001", "50",
                "王建国", "高血压", "主任医师", "北京朝阳医院", "", false);
        // Returns the activity that the route just launched.
        return started();
    }

    /** A picture from the gallery through the add tile and the photo picker, then its upload. */
    private static void pickPicture(WriteTWConsultNewActivity write) throws Exception {
        // The permissions are granted up front so that no permission request comes between the tap
        // and the choice popup.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        RecyclerView pictures = write.findViewById(R.id.rv_pic);
        // While no picture is chosen, position 0 of rv_pic is the add tile.
        click(pictures.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.aiv_pic));
        PopupWindow choice = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // tv_select picks the gallery in the popup.
        click(choice.getContentView().findViewById(R.id.tv_select));

        Intent selector = shadowOf(write).getNextStartedActivity();
        // The picker is built from the recorded intent, and on creation it starts the gallery for
        // a result.
        PictureSelectorActivity picker = Robolectric.buildActivity(PictureSelectorActivity.class, selector).setup().get();
        ShadowActivity.IntentForResult gallery = shadowOf(picker).getNextStartedActivityForResult();
        Uri photo = Uri.parse("content://com.example.gallery/photo/7");
        // Registers bytes behind the content Uri so the picker can open and read it. The bytes are
        // arbitrary text, not a real image.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(photo,
                new ByteArrayInputStream("bytes of a small photo".getBytes(StandardCharsets.UTF_8)));
        // The gallery answer returns the photo's Uri as the intent data.
        shadowOf(picker).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(photo));
        BaseUploadShowPicAdapter adapter = (BaseUploadShowPicAdapter) pictures.getAdapter();
        // The upload finishes off the main thread. The loop polls every 50 ms up to 200 times,
        // about ten seconds, and settles each time so that completion callbacks run.
        for (int i = 0; i < 200 && adapter.getUploadUrl().isEmpty(); i++) {
            Thread.sleep(50);
            settle();
        }
        // Exactly one URL means that the one picture was uploaded once.
        assertEquals(1, adapter.getUploadUrl().size());
    }

    /**
     * Reads a TextView's text from an activity's views.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Reads a TextView's text from a view such as a RecyclerView row.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
