package com.selsalor.jzgx.patients;

import static com.selsalor.jzgx.patients.AppTestSupport.click;
import static com.selsalor.jzgx.patients.AppTestSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.google.gson.Gson;
import com.selsalor.jzgx.patients.common.route.module.MainIntent;
import com.selsalor.jzgx.patients.common.utils.TimeUtils;
import com.selsalor.jzgx.patients.moudle_doctor.entity.SaveMedic;
import com.selsalor.jzgx.patients.moudle_doctor.model.SaveMedicModel;
import com.selsalor.jzgx.patients.moudle_home.adapter.HomeEduListAdapter;
import com.selsalor.jzgx.patients.moudle_home.entity.HomeGxyEduEntity;
import com.selsalor.jzgx.patients.moudle_home.home.HomeModel;
import com.selsalor.jzgx.patients.moudle_home.home.HomeTodayMedicRemindFragment;
import com.velvoza.http.helper.RxPartMapUtils;
import com.selsalor.jzgx.patients.common.widget.navigation.CustomNavigationBar;
import com.selsalor.jzgx.patients.moudle_home.home.HomeFragment3;
import com.selsalor.jzgx.patients.moudle_me.fragment.MeFragment;
import com.selsalor.jzgx.patients.moudle_msg.fragment.MessageCenterFragment;
import com.selsalor.jzgx.patients.moudle_news.NewsFragment;

import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The main screen after login and its four tabs: home, messages, news and me.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    private static final String PASSWORD = "abc12345";

    private HomeActivity open(String phone) {
        AppTestSupport.login(phone, PASSWORD);
        return openMain();
    }

    /** The main screen as the login opens it. */
    private static HomeActivity openMain() {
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
        for (int i = 3; i >= 0; i--) {
            click(bar.getTabList().get(i));
            assertEquals(i, pages.getCurrentItem());
            assertEquals(titles[i], ((TextView) bar.getTextViewList().get(i)).getText().toString());
            assertTrue(bar.getTabList().get(i).isSelected());
            Fragment page = page(home, i);
            assertTrue(screens[i].isInstance(page));
            assertTrue(page.isResumed() && page.getUserVisibleHint());
        }
    }

    @Test
    public void theHomeTabShowsTheReadingsBannersArticlesAndTodaysReminders() {
        String idPern = AppTestSupport.login("13922220002", PASSWORD).getIdPern();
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
        medic.setRtime("08:00,20:00");
        new SaveMedicModel().saveMedic(RxPartMapUtils.toRequestBodyOfString(
                new Gson().toJson(Collections.singletonList(medic)))).blockingFirst();

        HomeActivity home = openMain();
        View page = page(home, 0).getView();
        RecyclerView articles = page.findViewById(R.id.recycler_view_content);
        layOut(articles);
        assertEquals("135/85", text(page, R.id.home_fragment_text_press));
        assertEquals("72", text(page, R.id.home_fragment_text_rate));

        ConvenientBanner<?> banner = page.findViewById(R.id.convenientBanner);
        assertEquals(View.VISIBLE, banner.getVisibility());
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
    }

    private static Fragment page(HomeActivity home, int tab) {
        return ((FragmentPagerAdapter) bar(home).getmViewPager().getAdapter()).getItem(tab);
    }

    /** Lays a list out on a tall screen so its rows and header are attached. */
    private static void layOut(View list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
