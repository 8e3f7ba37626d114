package com.selsalor.jzgx.patients;

import static com.selsalor.jzgx.patients.AppTestSupport.click;
import static com.selsalor.jzgx.patients.AppTestSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.selsalor.jzgx.patients.common.route.module.MainIntent;
import com.selsalor.jzgx.patients.common.widget.navigation.CustomNavigationBar;
import com.selsalor.jzgx.patients.moudle_home.home.HomeFragment3;
import com.selsalor.jzgx.patients.moudle_me.fragment.MeFragment;
import com.selsalor.jzgx.patients.moudle_msg.fragment.MessageCenterFragment;
import com.selsalor.jzgx.patients.moudle_news.NewsFragment;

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
            Fragment page = ((androidx.fragment.app.FragmentPagerAdapter) pages.getAdapter()).getItem(i);
            assertTrue(screens[i].isInstance(page));
            assertTrue(page.isResumed() && page.getUserVisibleHint());
        }
    }
}
