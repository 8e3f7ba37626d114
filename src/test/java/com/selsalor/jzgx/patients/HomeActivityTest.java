/*
 * Robolectric tests of the main screen that follow one pattern: put a user and their data in the
 * backend, open the main screen as the login route does, then inspect or tap its tabs.
 * AppTestSupport registers and logs the user in against the backend and stores the login state.
 * Some data is then saved through the app's own models; the rest is written straight into the
 * backend's store. The main screen is opened with MainIntent and built from the intent it started.
 * Tab pages are reached through the navigation bar's ViewPager adapter. The backend is started
 * once per JVM and shared, so each test uses its own phone number, and a record that would change
 * other tests is removed in a finally block.
 */
package com.selsalor.jzgx.patients;

import static com.selsalor.jzgx.patients.AppTestSupport.click;
import static com.selsalor.jzgx.patients.AppTestSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.selsalor.jzgx.patients.common.base.BaseWebViewActivity;
import com.selsalor.jzgx.patients.common.route.module.MainIntent;
import com.selsalor.jzgx.patients.common.utils.TimeUtils;
import com.selsalor.jzgx.patients.common.widget.navigation.CustomNavigationBar;
import com.selsalor.jzgx.patients.moudle_doctor.Screens;
import com.selsalor.jzgx.patients.moudle_doctor.activity.MedicationRemindActivity;
import com.selsalor.jzgx.patients.moudle_doctor.activity.MyDoctorActivity;
import com.selsalor.jzgx.patients.moudle_doctor.entity.SaveMedic;
import com.selsalor.jzgx.patients.moudle_doctor.model.SaveMedicModel;
import com.selsalor.jzgx.patients.moudle_home.adapter.HomeEduListAdapter;
import com.selsalor.jzgx.patients.moudle_home.bloodPressure.BloodPressureMonitoringActivity;
import com.selsalor.jzgx.patients.moudle_home.bloodSugar.BloodSugarEntryActivity;
import com.selsalor.jzgx.patients.moudle_home.entity.HomeGxyEduEntity;
import com.selsalor.jzgx.patients.moudle_home.home.HomeFragment3;
import com.selsalor.jzgx.patients.moudle_home.home.HomeModel;
import com.selsalor.jzgx.patients.moudle_home.home.HomeTodayMedicRemindFragment;
import com.selsalor.jzgx.patients.moudle_login.bean.LoginBean;
import com.selsalor.jzgx.patients.moudle_me.fragment.MeFragment;
import com.selsalor.jzgx.patients.moudle_me.model.UserInfoModel;
import com.selsalor.jzgx.patients.moudle_msg.fragment.MessageCenterFragment;
import com.selsalor.jzgx.patients.moudle_news.NewsFragment;
import com.tencent.imsdk.v2.IMCloud;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.velvoza.http.helper.RxPartMapUtils;

import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The main screen after login and its four tabs: home, messages, news and me.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    /**
     * Every account these tests register and log in with uses this one password.
     */
    private static final String PASSWORD = "abc12345";

    /**
     * AppTestSupport.login registers the phone if needed and stores the login state, so the main
     * screen opens as a logged-in user's.
     */
    private HomeActivity open(String phone) {
        AppTestSupport.login(phone, PASSWORD);
        return openMain();
    }

    /** The main screen as the login opens it. */
    private static HomeActivity openMain() {
        // openMainActivity only starts an intent; started() picks it up (skipping permission
        // requests), builds the activity through setup() and settles, and fails if nothing was
        // started.
        MainIntent.openMainActivity();
        return started();
    }

    private static CustomNavigationBar bar(HomeActivity home) {
        return home.findViewById(R.id.navigationBar);
    }

    @Test
    public void fourTabsAndEachShowsItsPage() {
        HomeActivity home = open("13922220001");
        CustomNavigationBar bar = bar(home);
        ViewPager pages = bar.getmViewPager();
        Class<?>[] screens = {HomeFragment3.class, MessageCenterFragment.class, NewsFragment.class, MeFragment.class};
        String[] titles = {"首页", "消息", "资讯", "我的"};
        assertEquals(4, bar.getTabList().size());
        // Going from the last tab down to the first means each click selects a tab other than the
        // one the previous click chose.
        for (int i = 3; i >= 0; i--) {
            click(bar.getTabList().get(i));
            assertEquals(i, pages.getCurrentItem());
            assertEquals(titles[i], ((TextView) bar.getTextViewList().get(i)).getText().toString());
            assertTrue(bar.getTabList().get(i).isSelected());
            Fragment page = page(home, i);
            assertTrue(screens[i].isInstance(page));
            // The page must be resumed and marked visible by the pager, not just created by the
            // adapter.
            assertTrue(page.isResumed() && page.getUserVisibleHint());
        }
    }

    @Test
    public void theHomeTabShowsTheReadingsBannersArticlesAndTodaysReminders() {
        // login gives the account a person id if it has none, so the reading and the medication
        // below can name it.
        String idPern = AppTestSupport.login("13922220002", PASSWORD).getIdPern();
        // Real-named, so that the readings' cards open their screens.
        realNamed("13922220002", "110108196801012239");
        // The reading is saved before the screen opens, so the home tab finds it on its first
        // load; it is dated today with the app's own date format.
        Map<String, String> reading = new HashMap<>();
        reading.put("idPern", idPern);
        reading.put("high", "135");
        reading.put("low", "85");
        reading.put("rate", "72");
        reading.put("resourceScr", "1");
        reading.put("measureDate", TimeUtils.YMDFormat.format(new Date()));
        reading.put("measureTime", "07:30");
        assertTrue(HomeModel.saveBloodPressure(reading).blockingFirst().isSuccess());
        SaveMedic medic = new SaveMedic();
        medic.setIdPern(idPern);
        medic.setMedicName("缬沙坦胶囊");
        medic.setSdMedic("MD0003");
        medic.setHowLong("1");
        medic.setMedicUnit("1");
        // Two reminder times give two reminder pages: "08:00,20:00" gives pages titled "08:00" and
        // "20:00", which the assertions below check.
        medic.setRtime("08:00,20:00");
        new SaveMedicModel().saveMedic(RxPartMapUtils.toRequestBodyOfString(
                new Gson().toJson(Collections.singletonList(medic)))).blockingFirst();

        // openMain is enough here because realNamed has already stored the login.
        HomeActivity home = openMain();
        View page = page(home, 0).getView();
        RecyclerView articles = page.findViewById(R.id.recycler_view_content);
        // Without a measure and layout, the RecyclerView attaches no rows, and the adapter's rows
        // cannot be read.
        layOut(articles);
        assertEquals("135/85", text(page, R.id.home_fragment_text_press));
        assertEquals("72", text(page, R.id.home_fragment_text_rate));

        ConvenientBanner<?> banner = page.findViewById(R.id.convenientBanner);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // This test adds neither the three banner pages nor the four articles, so both come from
        // the data the backend already holds.
        assertEquals(3, banner.getViewPager().getAdapter().getCount());

        List<HomeGxyEduEntity> shown = ((HomeEduListAdapter) articles.getAdapter()).getData();
        assertEquals(4, shown.size());
        assertEquals("高血压患者如何正确测量血压", shown.get(0).getTitle());

        ViewPager reminders = page.findViewById(R.id.view_pager);
        assertEquals(View.VISIBLE, reminders.getVisibility());
        assertEquals(2, reminders.getAdapter().getCount());
        assertEquals("08:00", reminders.getAdapter().getPageTitle(0).toString());
        HomeTodayMedicRemindFragment first = (HomeTodayMedicRemindFragment) ((FragmentStatePagerAdapter) reminders.getAdapter()).getItem(0);
        assertEquals("缬沙坦胶囊", first.getData().get(0).getMedicName());

        // The readings' cards open their screens: the pressure's monitoring (a reading is kept),
        // the sugar's entry (none is).
        while (nextScreen() != null) {
            // what opening the main screen started
        }
        // The loop above takes every screen that opening the main screen started, so each
        // nextScreen() after a tap returns only the screen that tap started.
        click(page.findViewById(R.id.home_layout_bloodpress));
        assertEquals(BloodPressureMonitoringActivity.class.getName(), nextScreen().getComponent().getClassName());
        click(page.findViewById(R.id.home_layout_glucose));
        assertEquals(BloodSugarEntryActivity.class.getName(), nextScreen().getComponent().getClassName());
    }

    @Test
    public void theMessageTabShowsChatsAndSystemMessagesWithUnreadAndANewMessageRaisesTheCount() {
        // IMCloud is reset so that conversations and messages from earlier tests in the JVM do not
        // add to this test's counts.
        IMCloud.reset();
        LoginBean user = AppTestSupport.login("13922220003", PASSWORD);
        Store store = AppTestSupport.backend().store;
        // An accepted, active consultation with employee E1001 is what puts a chat in the list;
        // the message delivered later comes from "doctor_E1001", the same employee.
        JsonObject consultation = new JsonObject();
        consultation.addProperty("idPern", user.getIdPern());
        consultation.addProperty("idEmp", "E1001");
        consultation.addProperty("idOrder", "OD9001");
        consultation.addProperty("fgAccept", "1");
        consultation.addProperty("sdActive", "1");
        consultation.addProperty("dtmAccept", String.valueOf(System.currentTimeMillis()));
        store.add("performRecords", consultation);
        // Two unread messages (kinds 1002 and 1008, fgRead "0") and one read one give the tab
        // badge its "2"; kind 1008 then has one unread.
        news(store, user, "1002", "系统维护通知", "0");
        news(store, user, "1008", "请按时服用缬沙坦胶囊", "0");
        // Yesterday's, so the reminder above is the kind's newest even when the clock ticks between them.
        news(store, user, "1008", "昨日用药已完成", "1").addProperty("dtmCrt", System.currentTimeMillis() - 86_400_000L);

        HomeActivity home = openMain();
        TextView tabCount = bar(home).getTabList().get(1).findViewById(R.id.tv_tab_msg_point);
        // The badge is read before the tab is clicked, so it comes from the main screen's own
        // fetch.
        assertEquals("2", tabCount.getText().toString());
        click(bar(home).getTabList().get(1));
        ViewPager lists = page(home, 1).getView().findViewById(R.id.vp_msg);
        SlidingTabLayout tabs = page(home, 1).getView().findViewById(R.id.tab_msg);
        RecyclerView chats = ((FragmentPagerAdapter) lists.getAdapter()).getItem(0).getView().findViewById(R.id.recyclerView);
        layOut(chats);
        assertEquals("王建国", text(chats.getChildAt(0), R.id.tv_title));
        assertEquals(View.GONE, chats.getChildAt(0).findViewById(R.id.tv_unread).getVisibility());
        // Tab 1 of the message page is the system messages' tab; its badge matches the two unread
        // messages.
        assertEquals("2", tabs.getMsgView(1).getText().toString());

        // The second list's page loads its data only after it has been selected and settled.
        tabs.setCurrentTab(1);
        AppTestSupport.settle();
        RecyclerView kinds = ((FragmentPagerAdapter) lists.getAdapter()).getItem(1).getView().findViewById(R.id.recyclerView);
        layOut(kinds);
        assertEquals(5, kinds.getAdapter().getItemCount());
        View medication = kinds.getChildAt(3);
        assertEquals("用药信息", text(medication, R.id.tv_title));
        assertEquals("请按时服用缬沙坦胶囊", text(medication, R.id.tv_content));
        assertEquals("1", text(medication, R.id.tv_unread));

        // The system has to report the main screen as the top of the app's task before the message
        // arrives, which Robolectric does not do on its own.
        AppTestSupport.onTop(home);
        V2TIMMessage message = V2TIMManager.getMessageManager().createTextMessage("今天血压量了吗？");
        // The new chat message adds one unread: the tab badge goes from 2 to 3, and the chats'
        // badge reads 1.
        IMCloud.deliver("doctor_E1001", "pat" + user.getIdAccount(), message);
        AppTestSupport.settle();
        assertEquals("3", tabCount.getText().toString());
        assertEquals("1", tabs.getMsgView(0).getText().toString());
        // The chat rows are laid out again so the updated first row shows the new content and
        // unread count.
        layOut(chats);
        assertEquals("今天血压量了吗？", text(chats.getChildAt(0), R.id.tv_content));
        assertEquals("1", text(chats.getChildAt(0), R.id.tv_unread));
    }

    @Test
    public void theNewsTabLoadsItsPageAndOpensALinkOnItsOwnScreen() {
        HomeActivity home = open("13922220005");
        click(bar(home).getTabList().get(2));
        WebView web = page(home, 2).getView().findViewById(R.id.webview);
        assertEquals("https://cdn.health-portal.example/twListnew/index.html", shadowOf(web).getLastLoadedUrl());

        // Calling the WebViewClient directly acts as a tapped link; the assertions below check
        // that the app starts a screen of its own for it.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://cdn.health-portal.example/news/1.html");
        BaseWebViewActivity article = started();
        assertEquals("https://cdn.health-portal.example/news/1.html", article.getIntent().getStringExtra("web_url"));
        assertEquals("资讯", article.getIntent().getStringExtra("title"));
    }

    @Test
    public void theMeTabShowsTheUserAndAMenuEntryOpensItsScreen() {
        realNamed("13922220006", "110108196503142211");

        HomeActivity home = openMain();
        click(bar(home).getTabList().get(3));
        View me = page(home, 3).getView();
        assertEquals(View.VISIBLE, me.findViewById(R.id.ll_isLogin).getVisibility());
        assertEquals("张建华", text(me, R.id.tv_name));
        // The pattern accepts any number of years, so the assertion does not change as the date
        // moves on.
        assertTrue(text(me, R.id.tv_sexAge).matches("男 \\d+岁"));

        RecyclerView menu = me.findViewById(R.id.recycler_menu);
        assertEquals("我的医生", text(Screens.row(menu, 0), R.id.tv_name));
        Screens.tap(menu, 0);
        assertTrue(started() instanceof MyDoctorActivity);
    }

    /**
     * Each push is handled both when the screen is created with its extras and when newIntent
     * delivers it to the running screen.
     */
    @Test
    public void aTappedPushOpensItsScreen() {
        realNamed("13922220007", "11010819720815031X");
        Application app = RuntimeEnvironment.getApplication();
        Intent medicine = new Intent(app, HomeActivity.class).putExtra("cdMsg", "1002001");
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class, medicine).setup();
        // Settling lets the navigation that the push causes run before the started intent is read.
        AppTestSupport.settle();
        assertEquals(MedicationRemindActivity.class.getName(), nextScreen().getComponent().getClassName());

        home.newIntent(new Intent(app, HomeActivity.class).putExtra("cdMsg", "1002017"));
        assertEquals(BloodPressureMonitoringActivity.class.getName(), nextScreen().getComponent().getClassName());

        // For this code, idBiz is passed on as the report's id, and the screen gets its title from
        // the app.
        home.newIntent(new Intent(app, HomeActivity.class).putExtra("cdMsg", "100608").putExtra("idBiz", "SR42"));
        Intent report = nextScreen();
        assertEquals(BaseWebViewActivity.class.getName(), report.getComponent().getClassName());
        assertEquals("SR42", report.getStringExtra("idPressureReport"));
        assertEquals("继发性高血压初筛报告", report.getStringExtra("title"));

        home.newIntent(new Intent(app, HomeActivity.class).putExtra("cdMsg", "1006001"));
        // Code 1006001 starts no screen; nextScreen() settles first, so a late start would still
        // be seen.
        assertNull(nextScreen());
    }

    @Test
    public void theUpdateCheckOffersANewerVersion() {
        Store store = AppTestSupport.backend().store;
        // deepCopy keeps the record already in the store unchanged while the copy gets the new
        // version's fields.
        JsonObject published = store.all("appVersions").get(0).deepCopy();
        published.addProperty("idPublish", "pub-209");
        published.addProperty("ver", 209);
        published.addProperty("nmVer", "2.0.9");
        published.addProperty("sizePkg", "20480000");
        published.addProperty("url", "https://cdn.portal-assets.example/app/patients-2.0.9.apk");
        published.addProperty("des", "修复已知问题");
        store.add("appVersions", published);
        try {
            open("13922220008");
            AlertDialog offer = null;
            // The exact class check leaves out dialogs that subclass AlertDialog; if more than one
            // dialog matches, the last one wins.
            for (Dialog shown : ShadowDialog.getShownDialogs()) {
                if (shown.isShowing() && shown.getClass() == AlertDialog.class) {
                    offer = (AlertDialog) shown;
                }
            }
            assertEquals("发现新版本 2.0.9", shadowOf(offer).getTitle().toString());
            assertEquals("修复已知问题", shadowOf(offer).getMessage().toString());
        } finally {
            // The backend is shared across the JVM, so a newer version left behind would show the
            // offer in later tests too.
            store.remove("appVersions", "idPublish", "pub-209");
        }
    }

    private void realNamed(String phone, String idtno) {
        // Logging in first stores the session that the profile update below is sent with.
        AppTestSupport.login(phone, PASSWORD);
        Map<String, Object> profile = new HashMap<>();
        // Setting the name and the ID number is what makes the user real-named for the screens
        // these tests check.
        profile.put("nmPern", "张建华");
        profile.put("idtno", idtno);
        assertTrue(UserInfoModel.updateUserInfo(profile).blockingFirst().isSuccess());
    }

    /** The screen the app started last, not yet created (the system's permission request is none). */
    private static Intent nextScreen() {
        // Settling first lets any navigation that is posted or waiting on background work start
        // before the queue is read.
        AppTestSupport.settle();
        return AppTestSupport.nextStarted();
    }

    /** A station message the backend keeps for the user (no screen of the app writes them). */
    private static JsonObject news(Store store, LoginBean user, String kind, String title, String read) {
        JsonObject news = new JsonObject();
        news.addProperty("idAccount", user.getIdAccount());
        news.addProperty("cdMsgBizCa", kind);
        news.addProperty("msgTitle", title);
        news.addProperty("msgContent", title);
        news.addProperty("fgRead", read);
        // Milliseconds since the epoch, which the same-kind check relies on: the newest dtmCrt is
        // the one shown.
        news.addProperty("dtmCrt", System.currentTimeMillis());
        store.add("stationNews", news);
        return news;
    }

    private static Fragment page(HomeActivity home, int tab) {
        // getItem is taken to return the page fragment the pager holds, so its view is the page on
        // screen.
        return ((FragmentPagerAdapter) bar(home).getmViewPager().getAdapter()).getItem(tab);
    }

    /** Lays a list out on a tall screen so its rows and header are attached. */
    private static void layOut(View list) {
        // Exact specs of 1080 by 8000 pixels give the list enough height to attach all of its rows
        // and its header; measure must come before layout.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
    }

    /**
     * The view at the id is taken to be a TextView; its text is returned as a String.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
