/*
 * Builds the bottom navigation bar the way the main screen configures it, with four tabs over four
 * blank fragments, and drives it by tapping tabs and setting unread counts. The tab listener
 * records each position where it keeps the tap, which it does only for the tab already shown.
 * Assertions then read the pager's current page, the tab title colours and the unread badge of the
 * second tab.
 */
package com.selsalor.jzgx.patients.common.widget.navigation;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.selsalor.jzgx.patients.common.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The main screen's bottom tabs as HomeActivity and HomeMainPresenter build them: a tapped tab
 * shows its page and turns selected unless the tab listener keeps the tap, and a tab shows the
 * unread count it is given.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomNavigationBarTest {

    /**
     * A fragment that needs no layout: its page is a bare View, enough for the pager to host it.
     */
    public static class Page extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return new View(inflater.getContext());
        }
    }

    @Test
    public void tappedTabShowsItsPageAndTheMessageTabShowsItsUnreadCount() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CustomNavigationBar bar = new CustomNavigationBar(activity);
        activity.setContentView(bar);
        List<Fragment> pages = new ArrayList<>();
        // One page per title; the titles, icon arrays and fragment list all have four entries.
        for (int i = 0; i < 4; i++) pages.add(new Page());
        List<Integer> kept = new ArrayList<>();
        bar.titleItems(new String[]{"首页", "消息", "资讯", "我的"})
                .normalIconItems(new int[]{R.drawable.icon_main_home_no, R.drawable.icon_main_message_no, R.drawable.icon_main_information_no, R.drawable.icon_main_mine_no})
                .selectIconItems(new int[]{R.drawable.icon_main_home_yes, R.drawable.icon_main_message_yes, R.drawable.icon_main_information_yes, R.drawable.icon_main_mine_yes})
                .fragmentList(pages)
                .fragmentManager(activity.getSupportFragmentManager())
                .addLayoutRule(1)
                .addLayoutBottom(100)
                .onTabClickListener((view, position) -> {
                    // As on the main screen: a tap on the current tab is kept by the listener.
                    boolean current = position == bar.getmViewPager().getCurrentItem();
                    // Returning true keeps the tap, so the bar does not switch pages for it.
                    if (current) kept.add(position);
                    return current;
                })
                .mode(0)
                .build();
        // Runs the work the build posted to the main thread before any tab is tapped.
        ShadowLooper.idleMainLooper();

        // The first tap moves from page 0 to 2 and the listener returns false; the second lands on
        // the current page, so it is kept and kept becomes [2].
        bar.getTabList().get(2).performClick();
        bar.getTabList().get(2).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(2, bar.getmViewPager().getCurrentItem());
        assertEquals(List.of(2), kept);
        int selected = activity.getResources().getColor(R.color.COLOR_BLUE_4A8EF4);
        int normal = activity.getResources().getColor(R.color.COLOR_GRAY_999999);
        // The selected tab's title takes the blue colour, while tab 0, selected before, goes back
        // to grey.
        assertEquals(selected, bar.getTextViewList().get(2).getCurrentTextColor());
        assertEquals(normal, bar.getTextViewList().get(0).getCurrentTextColor());

        bar.setMsgPointCount(1, 5);
        TextView point = bar.getTabList().get(1).findViewById(R.id.tv_tab_msg_point);
        assertEquals(View.VISIBLE, point.getVisibility());
        assertEquals("5", point.getText().toString());
        // Counts above 99 are capped: 120 shows as "99+".
        bar.setMsgPointCount(1, 120);
        assertEquals("99+", point.getText().toString());
        bar.clearMsgPoint(1);
        assertEquals(View.GONE, point.getVisibility());
    }
}
