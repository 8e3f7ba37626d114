/*
 * Robolectric tests that drive the patient app's message tab against a local test backend. Each
 * test starts from a new login whose free text consultation with doctor E1001 has been created
 * through the order API, and then opens the home screen. The helpers reach a page of the message
 * tab, gather the visible texts of chat rows, compute a WCAG contrast ratio, and inject the
 * doctor's IM custom messages. Some tests read the backend's store directly: to find the order or
 * prescription ids that the injected cards carry, to add a station message, and to check that it
 * was marked read.
 */
package com.selsalor.jzgx.patients.moudle_msg;

import static com.selsalor.jzgx.patients.AppTestSupport.click;
import static com.selsalor.jzgx.patients.AppTestSupport.onTop;
import static com.selsalor.jzgx.patients.AppTestSupport.settle;
import static com.selsalor.jzgx.patients.AppTestSupport.started;
import static com.selsalor.jzgx.patients.moudle_order.OrderTestSupport.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.selsalor.jzgx.patients.AppTestSupport;
import com.selsalor.jzgx.patients.HomeActivity;
import com.selsalor.jzgx.patients.common.CommonApplication;
import com.selsalor.jzgx.patients.common.widget.navigation.CustomNavigationBar;
import com.selsalor.jzgx.patients.moudle_home.api.HomeApiServiceUtils;
import com.selsalor.jzgx.patients.moudle_login.bean.LoginBean;
import com.selsalor.jzgx.patients.moudle_me.activity.ElecPrescriptionActivity;
import com.selsalor.jzgx.patients.moudle_me.api.MeApiServiceUtils;
import com.selsalor.jzgx.patients.moudle_msg.activity.ChatActivity;
import com.selsalor.jzgx.patients.moudle_msg.activity.InquiryDetailsActivity;
import com.selsalor.jzgx.patients.moudle_msg.activity.MedicationMsgActivity;
import com.selsalor.jzgx.patients.moudle_msg.fragment.DocChatFragment;
import com.selsalor.jzgx.patients.moudle_msg.fragment.MessageCenterFragment;
import com.selsalor.jzgx.patients.moudle_msg.fragment.SysFragment;
import com.selsalor.jzgx.patients.moudle_msg.model.DocPatChatVo;
import com.selsalor.jzgx.patients.moudle_msg.api.MsgApiServiceUtils;
import com.tencent.imsdk.v2.IMCloud;
import com.tencent.imsdk.v2.V2TIMManager;
import com.velvoza.http.bean.ResBean;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import backend.Backend;
import backend.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The message tab's chats with doctors: sending, the doctor's cards, unread messages, the system messages. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    /**
     * IM identifier that injected messages are delivered from; its suffix matches the idEmp
     * "E1001" of the consultation order.
     */
    private static final String DOCTOR = "doctor_E1001";
    /**
     * Its count supplies the last digit of each phone number, so two logins in the same
     * millisecond still differ.
     */
    private static final AtomicInteger patients = new AtomicInteger();

    private Backend backend;
    private LoginBean user;
    private HomeActivity home;

    /** A new patient with a free text consultation of Dr 王建国, on the main screen. */
    @Before
    public void patientWithAConsultation() {
        // The backend is kept so that tests can query and change its store directly.
        backend = AppTestSupport.backend();
        IMCloud.reset();
        // "137" plus eight digits: the millisecond clock modulo 10,000,000 gives up to seven
        // digits, times ten frees the last digit for the counter. For example, clock ending
        // 1234567 and counter 3 give 12345673, so the phone is 13712345673; %08d pads shorter
        // values with zeros.
        user = AppTestSupport.login(String.format("137%08d", System.currentTimeMillis() % 10_000_000L * 10
                + patients.incrementAndGet() % 10), "chat2024");
        Map<String, Object> patient = new HashMap<>();
        patient.put("idPernMed", user.getIdPern());
        patient.put("nmPern", "李四");
        patient.put("nmSex", "男");
        patient.put("age", "56");
        Map<String, Object> form = new HashMap<>();
        form.put("mainChief", "头晕两周，早上血压偏高");
        form.put("nmDiagMaj", "高血压");
        form.put("fgMedHospital", "0");
        form.put("fgVoucher", 0);
        Map<String, Object> order = new HashMap<>();
        order.put("hiSysPernMedVO", patient);
        order.put("cdSvs", "netImgText");
        order.put("idEmp", "E1001");
        order.put("imgTextServiceDTO", form);
        order.put("totalFee", "0");
        order.put("cdAgreement", "A010");
        // The consultation is free (totalFee "0", no voucher); the server's message becomes the
        // failure text if creation fails.
        ResBean<?> made = HomeApiServiceUtils.createService().twOrderCreate(order).blockingFirst();
        assertTrue(made.getMsg(), made.isSuccess());
        // The home screen is built only after the order exists, and settle lets its pending work
        // finish, so the message tab can list the doctor.
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        settle();
    }

    /** The message tab, shown at one of its pages (0 the doctors, 1 the system messages); its list. */
    private RecyclerView messageTab(int page) {
        // Tab 1 of the navigation bar is the message tab.
        CustomNavigationBar bar = home.findViewById(R.id.navigationBar);
        click(bar.getTabList().get(1));
        MessageCenterFragment centre = fragment(home.getSupportFragmentManager().getFragments(), MessageCenterFragment.class);
        ViewPager pager = centre.getView().findViewById(R.id.vp_msg);
        // The page is selected and settled before the search below, so that its fragment has been
        // created and has a view.
        pager.setCurrentItem(page);
        settle();
        // Any page other than 0 is taken to be the system messages page.
        Class<? extends Fragment> shown = page == 0 ? DocChatFragment.class : SysFragment.class;
        Fragment list = fragment(centre.getChildFragmentManager().getFragments(), shown);
        return list.getView().findViewById(R.id.recyclerView);
    }

    /**
     * Returns the first fragment of the given type; if there is none, it fails the test with the
     * type's name.
     */
    private static <T> T fragment(Iterable<Fragment> fragments, Class<T> type) {
        for (Fragment fragment : fragments) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The chat with the doctor of the message tab's first row. */
    private ChatActivity openChat() {
        // The consultation from the setup must make Dr 王建国 the first row before the row is
        // clicked.
        RecyclerView doctors = messageTab(0);
        assertEquals("王建国", text(row(doctors, 0), R.id.tv_title));
        click(row(doctors, 0));
        return started();
    }

    /** The texts of the chat's message rows. */
    private static String messages(ChatActivity chat) {
        // Visits each adapter position through row(), which lays the list out 1080 px wide and at
        // most 5000 px tall; a position with no laid-out row fails with an AssertionError.
        RecyclerView list = chat.findViewById(R.id.tuikit_chat_message_layout);
        StringBuilder texts = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            collect(row(list, i), texts);
        }
        return texts.toString();
    }

    /**
     * Depth-first walk that appends each shown TextView's text followed by a newline; an EditText
     * counts, since it is a TextView, and other leaf views add nothing.
     */
    private static void collect(View view, StringBuilder texts) {
        if (view instanceof TextView && view.isShown()) {
            texts.append(((TextView) view).getText()).append('\n');
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                collect(((android.view.ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** The contrast ratio of two colours (WCAG), 1 to 21. */
    private static double contrast(int a, int b) {
        // Taking max over min makes the result independent of argument order: black against white
        // is (1 + 0.05) / (0 + 0.05) = 21, and a colour against itself is 1.
        double la = luminance(a), lb = luminance(b);
        return (Math.max(la, lb) + 0.05) / (Math.min(la, lb) + 0.05);
    }

    private static double luminance(int colour) {
        // Alpha is ignored; each channel is scaled to 0..1.
        double[] c = {Color.red(colour) / 255.0, Color.green(colour) / 255.0, Color.blue(colour) / 255.0};
        for (int i = 0; i < 3; i++) {
            // sRGB linearisation: a channel of 128 is 0.502, which becomes ((0.502 + 0.055) /
            // 1.055)^2.4 ≈ 0.216; small channels are divided by 12.92 instead.
            c[i] = c[i] <= 0.03928 ? c[i] / 12.92 : Math.pow((c[i] + 0.055) / 1.055, 2.4);
        }
        // The weights add up to 1, so a grey of 128 has luminance ≈ 0.216.
        return 0.2126 * c[0] + 0.7152 * c[1] + 0.0722 * c[2];
    }

    /** A message of the doctor's, as the IM cloud brings it to the patient. */
    private static void fromDoctor(String customJson) {
        // The JSON is sent as UTF-8 bytes of a custom message addressed to the logged-in patient's
        // IM identifier; settle lets the screens react before the test checks them.
        IMCloud.deliver(DOCTOR, CommonApplication.imUserIdentifier,
                V2TIMManager.getMessageManager().createCustomMessage(customJson.getBytes(StandardCharsets.UTF_8)));
        settle();
    }

    /** Native graphics: the bubble's pixels are read to tell that its text can be read. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aTextSentToTheDoctorOfTheMessageTabIsListedAndBecomesTheLastMessage() {
        ChatActivity chat = openChat();
        // The input bar has to be visible, or the text and send button below could not be used as
        // a patient would use them.
        View input = chat.findViewById(R.id.tuikit_chat_input_layout);
        assertEquals(View.VISIBLE, input.getVisibility());
        ((EditText) chat.findViewById(R.id.tuikit_input_text)).setText("医生您好，我早上血压有点高");
        click(chat.findViewById(R.id.tuikit_input_send));

        assertTrue(messages(chat), messages(chat).contains("医生您好，我早上血压有点高"));
        RecyclerView list = chat.findViewById(R.id.tuikit_chat_message_layout);
        // The last adapter row holds the message that was just sent.
        ViewGroup bubble = row(list, list.getAdapter().getItemCount() - 1).findViewById(R.id.tuikit_msg_content_fl);
        // The background is cast to a BitmapDrawable and sampled at its centre pixel, which native
        // graphics mode makes readable.
        Bitmap shape = ((BitmapDrawable) bubble.getBackground()).getBitmap();
        int textColour = ((TextView) bubble.getChildAt(0)).getCurrentTextColor();
        // 4.5 is the WCAG AA minimum contrast for normal text.
        assertTrue("the text stands out from its bubble", contrast(shape.getPixel(shape.getWidth() / 2, shape.getHeight() / 2), textColour) >= 4.5);
        // The doctor list is reached through the home screen, whose first row must now show the
        // sent text.
        assertEquals("医生您好，我早上血压有点高", text(row(messageTab(0), 0), R.id.tv_content));
        // The server keeps the chat: the doctor's row it answers shows the text as the last message.
        DocPatChatVo row = MsgApiServiceUtils.createService().getDocPatChatList().blockingFirst().getData().get(0);
        assertEquals("医生您好，我早上血压有点高", row.getContent());
    }

    @Test
    public void theDoctorsInquiryCardIsDrawnAndOpensTheConsultationDetails() {
        ChatActivity chat = openChat();
        // The chat is passed to onTop before the doctor's message arrives, whereas the unread test
        // passes the home screen.
        onTop(chat);
        // The idOrder of this account's performRecords entry, which the consultation order
        // produced.
        String idOrder = Store.text(backend.store.find("performRecords", "idAccount", user.getIdAccount()), "idOrder");
        fromDoctor("{\"msgId\":2002,\"name\":\"李四\",\"nmSex\":\"男\",\"age\":\"56\",\"complain\":\"头晕两周，早上血压偏高\","
                + "\"medDiag\":\"高血压\",\"idOrder\":\"" + idOrder + "\"}");

        RecyclerView list = chat.findViewById(R.id.tuikit_chat_message_layout);
        // The last row is the injected card; findViewById yields null when the row has no such
        // view, which the next line turns into a failure.
        View card = row(list, list.getAdapter().getItemCount() - 1).findViewById(R.id.tv_illnessDescribe);
        assertNotNull("the inquiry card is drawn", card);
        // The sex and age sit two parents above the description; the card joins them as "男 56岁".
        assertEquals("男 56岁", text((View) card.getParent().getParent(), R.id.tv_sexAge));
        View cardView = card.getRootView().findViewById(R.id.tv_illnessDescribe);
        // Climbs from the description to its nearest ancestor with a click listener, which is the
        // view that opens the details.
        while (!cardView.hasOnClickListeners()) {
            cardView = (View) cardView.getParent();
        }
        click(cardView);

        // The details screen has to show the name, diagnosis and complaint carried in the card's
        // JSON.
        InquiryDetailsActivity details = started();
        assertEquals("李四", text(details.getWindow().getDecorView(), R.id.tv_name));
        assertEquals("高血压", text(details.getWindow().getDecorView(), R.id.tv_confirmDisease));
        assertEquals("头晕两周，早上血压偏高", text(details.getWindow().getDecorView(), R.id.tv_illnessDescribe));
    }

    @Test
    public void theDoctorsPrescriptionCardOpensTheElectronicPrescription() {
        // The doctor's prescriptions are the patient's once the list is asked for.
        MeApiServiceUtils.createService().minePrescribe(new HashMap<>()).blockingFirst();
        // The first prescription of this account that is not yet bought (fgBuyMed "0") and whose
        // dtmExpiry, in milliseconds, is still in the future; get(0) fails if there is none.
        String presNo = Store.text(backend.store.where("prescriptions", p -> user.getIdAccount().equals(Store.text(p, "idAccount"))
                && "0".equals(Store.text(p, "fgBuyMed")) && p.get("dtmExpiry").getAsLong() > System.currentTimeMillis()).get(0), "presNo");
        ChatActivity chat = openChat();
        onTop(chat);
        // The card's presId carries that prescription's number.
        fromDoctor("{\"msgId\":3010,\"title\":\"处方\",\"content\":\"王建国医生为您开具了处方\",\"presId\":\"" + presNo + "\"}");

        RecyclerView list = chat.findViewById(R.id.tuikit_chat_message_layout);
        View card = row(list, list.getAdapter().getItemCount() - 1).findViewById(R.id.lyt_msg);
        assertNotNull("the prescription card is drawn", card);
        click(card);

        ElecPrescriptionActivity prescription = started();
        assertEquals("待购药", text(prescription.getWindow().getDecorView(), R.id.tv_status));
    }

    @Test
    public void aMessageWhileTheChatIsClosedRaisesTheUnreadCount() {
        // The doctor list is built before the message arrives, and the home screen is the one
        // passed to onTop, so no chat is open.
        RecyclerView doctors = messageTab(0);
        onTop(home);
        fromDoctor("{\"msgId\":3004,\"content\":\"医生已接诊|请描述您的病情\"}");

        View first = row(doctors, 0);
        // The row shows the content with its "|" removed.
        assertEquals("医生已接诊请描述您的病情", text(first, R.id.tv_content));
        assertEquals("1", text(first, R.id.tv_unread));
        CustomNavigationBar bar = home.findViewById(R.id.navigationBar);
        // The same count of 1 appears as the point on the message tab.
        assertEquals("1", text(bar.getTabList().get(1), R.id.tv_tab_msg_point));
    }

    @Test
    public void theMedicationMessagesAreListedAndMarkedRead() {
        JsonObject news = new JsonObject();
        // A station message of category 1008 for this account, unread (fgRead "0").
        news.addProperty("idMsg", backend.store.newId());
        news.addProperty("idAccount", user.getIdAccount());
        news.addProperty("cdMsgBizCa", "1008");
        news.addProperty("msgTitle", "用药提醒");
        news.addProperty("msgContent", "请按时服用苯磺酸氨氯地平片 5mg");
        news.addProperty("fgRead", "0");
        news.addProperty("dtmCrt", System.currentTimeMillis());
        // The add holds the backend's monitor, so it cannot interleave with other code that
        // synchronizes on the backend.
        synchronized (backend) {
            backend.store.add("stationNews", news);
        }
        RecyclerView kinds = messageTab(1);
        int position = 0;
        // Scans the system message kinds for the medication row; row() fails once the scan passes
        // the last row.
        while (!"用药信息".equals(text(row(kinds, position), R.id.tv_title))) {
            position++;
        }
        click(row(kinds, position));

        MedicationMsgActivity medication = started();
        View first = row(medication.findViewById(R.id.rv_medication), 0);
        assertEquals("用药提醒", text(first, R.id.tv_title));
        assertEquals("请按时服用苯磺酸氨氯地平片 5mg", text(first, R.id.tv_content));
        // Reads fgRead from the same JsonObject that was handed to store.add.
        assertEquals("1", Store.text(news, "fgRead"));
    }
}
