/*
 * Exercises the screening screens under Robolectric. The home activity shows the user's default
 * member, its screen button opens the questionnaire web page for that member, and the history
 * lists a report once one is stored. The questionnaire's submission is sent directly over HTTP to
 * AppTestSupport.backend().address with the user's token, in place of the page. addDefaultMember
 * creates the person through the app's own API service.
 */
package com.selsalor.jzgx.patients.moudle_home.screen;

import static com.selsalor.jzgx.patients.AppTestSupport.click;
import static com.selsalor.jzgx.patients.AppTestSupport.settle;
import static com.selsalor.jzgx.patients.AppTestSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.selsalor.jzgx.patients.AppTestSupport;
import com.selsalor.jzgx.patients.common.base.BaseWebViewActivity;
import com.selsalor.jzgx.patients.common.route.module.HomeIntent;
import com.selsalor.jzgx.patients.moudle_home.R;
import com.selsalor.jzgx.patients.moudle_home.adapter.ScreenHistoryReportAdapter;
import com.selsalor.jzgx.patients.moudle_login.bean.LoginBean;
import com.selsalor.jzgx.patients.moudle_me.api.MeApiServiceUtils;
import com.velvoza.http.helper.RxPartMapUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import backend.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The screening as the home tab opens it: its page with the count and the person to assess, the
 * H5 questionnaire (played at its submission), the history of reports and the video.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreeningScreensTest {
    /**
     * Counts logins across the per-test instances so each test gets its own phone number.
     */
    private static int users;
    private LoginBean user;

    @Before
    public void logIn() {
        user = AppTestSupport.login("1391802" + String.format("%04d", ++users), "pwd123456");
    }

    @Test
    public void aScreeningOfTheChosenPersonIsListedInTheHistory() throws Exception {
        addDefaultMember("李梅");
        HomeIntent.openScreeningHomeActivity();
        ScreeningHomeActivity home = started();
        // The person to assess is the default member just added.
        assertEquals("李梅", text(home, R.id.tvDoctor));

        click(home.findViewById(R.id.btnScreen));
        BaseWebViewActivity questionnaire = started();
        // The questionnaire opens as a web page, with its URL and the member to assess passed as
        // intent extras.
        assertTrue(questionnaire.getIntent().getStringExtra("web_url").contains("questionnaire/index.html"));
        // The H5 page submits the answers for the person it was opened for, with the user's token.
        String member = questionnaire.getIntent().getStringExtra("idPern");
        // The member handed to the page belongs to the logged-in account in the backend's members
        // collection.
        assertEquals(Store.text(AppTestSupport.backend().store.find("members", "idPernMed", member), "idAccount"), user.getIdAccount());
        // The answers go as a JSON object, and this set, with only q1 answered yes, yields the
        // content text checked in the history below.
        submitQuestionnaire(member, "{\"q1\":\"是\",\"q2\":\"否\",\"q3\":\"否\",\"q4\":\"否\",\"q5\":\"否\",\"q6\":\"否\"}");

        click(home.findViewById(R.id.tvHistoryReport));
        ScreenHistoryReportActivity history = started();
        RecyclerView rows = history.findViewById(R.id.rvHistoryReport);
        // Exactly one report exists, for the submitted member, and it is marked as screened.
        assertEquals(1, ((ScreenHistoryReportAdapter) rows.getAdapter()).getData().size());
        View row = rows.getChildAt(0);
        assertEquals("李梅", text(row, R.id.tvName));
        assertEquals("疑似继发性高血压（发病年龄早），建议到医院进一步筛查", text(row, R.id.tvContent));
        assertEquals(View.VISIBLE, row.findViewById(R.id.ivScreened).getVisibility());
    }

    @Test
    public void theVideoPlaysItsUrl() {
        HomeIntent.openScreeningHomeActivity();
        ScreeningHomeActivity home = started();
        click(home.findViewById(R.id.rlPlayVideo));
        PlayVideoActivity player = started();
        VideoView video = player.findViewById(R.id.videoView);
        // The player loads the configured video path and is playing as soon as it opens.
        assertEquals("https://cdn.vendor.example/media/screening/intro.m3u8", shadowOf(video).getVideoPath());
        assertTrue(video.isPlaying());
    }

    @Test
    public void withNoOneToScreenYetTheScreeningButtonOpensNothing() {
        // Logs in through loginNew under a prefix of its own, and no member is added for this
        // account, so there is no one to screen.
        AppTestSupport.loginNew("1391803" + String.format("%04d", users), "pwd123456");
        HomeIntent.openScreeningHomeActivity();
        ScreeningHomeActivity home = started();
        click(home.findViewById(R.id.rlPlayVideo));
        PlayVideoActivity player = started();
        click(player.findViewById(R.id.btnScreen));
        // The button starts no activity at all.
        assertNull(AppTestSupport.nextStarted());
    }

    /** Adds a family member as the user's default patient, through the app's call. */
    public static void addDefaultMember(String name) {
        Map<String, String> member = new HashMap<>();
        member.put("nmPern", name);
        member.put("idtno", "11010519491231002X");
        member.put("comTele", "13800000000");
        member.put("sdRelationSelf", "04");
        // fgDefault 1 makes this the default member the screening page shows.
        member.put("fgDefault", "1");
        assertTrue(MeApiServiceUtils.createService().addPatient(RxPartMapUtils.toRequestBody(member)).blockingFirst().isSuccess());
    }

    private void submitQuestionnaire(String idPern, String answers) throws Exception {
        String body = "{\"idPern\":\"" + idPern + "\",\"cdDynBizSd\":\"302\",\"nmPern\":\"李梅\",\"answers\":" + answers + "}";
        Request request = new Request.Builder()
                .url(AppTestSupport.backend().address + "business/patientmanage/screen/savescreenreport")
                .header("token", "{\"token\":\"" + user.getToken() + "\"}")
                .post(RequestBody.create(body, MediaType.get("application/json")))
                .build();
        // execute runs synchronously and closing releases the response; settle then runs whatever
        // the app posted in the meantime.
        new OkHttpClient().newCall(request).execute().close();
        settle();
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
