package com.selsalor.jzgx.patients.common.widget.navigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.selsalor.jzgx.patients.common.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The main screen's bottom tabs over a pager of their fragments. Each tab has a title and an icon
 * (normal and selected), a second title/icon pair in the same place that the caller may show
 * instead (hidden at first), and an unread count. A bar above the pages tells when the network is
 * down. Configured through the chained setters, then build().
 */
public class CustomNavigationBar extends LinearLayout {

    /**
     * Empty defaults let build() run without the setters and make no tabs.
     */
    private String[] titleItems = new String[0];
    private int[] normalIconItems = new int[0];
    private int[] selectIconItems = new int[0];
    private List<Fragment> fragmentList = new ArrayList<>();
    private FragmentManager fragmentManager;
    private OnTabClickListener onTabClickListener;

    private final ViewPager mViewPager;
    private final TextView tvNetErr;
    private final LinearLayout llTab;
    private final List<View> tabList = new ArrayList<>();
    private final List<ImageView> imageViewList = new ArrayList<>();
    private final List<TextView> textViewList = new ArrayList<>();
    private final List<ImageView> imageViewList2 = new ArrayList<>();
    private final List<TextView> textViewList2 = new ArrayList<>();
    private final List<TextView> msgPointList = new ArrayList<>();

    public CustomNavigationBar(Context context) {
        this(context, null);
    }

    public CustomNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.layout_custom_navigation_bar, this);
        mViewPager = findViewById(R.id.vp_navigation);
        tvNetErr = findViewById(R.id.tv_net_err);
        llTab = findViewById(R.id.ll_navigation_tab);
    }

    /**
     * The array is stored as passed, so later changes to it show up in select.
     */
    public CustomNavigationBar titleItems(String[] titleItems) {
        this.titleItems = titleItems;
        return this;
    }

    public CustomNavigationBar normalIconItems(int[] normalIconItems) {
        this.normalIconItems = normalIconItems;
        return this;
    }

    public CustomNavigationBar selectIconItems(int[] selectIconItems) {
        this.selectIconItems = selectIconItems;
        return this;
    }

    public CustomNavigationBar fragmentList(List<Fragment> fragmentList) {
        this.fragmentList = fragmentList;
        return this;
    }

    public CustomNavigationBar fragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        return this;
    }

    /**
     * Places the centre add button, which only the add-button mode has; the app builds mode 0
     * (tabs only), where this changes nothing. So do addLayoutBottom and mode.
     */
    public CustomNavigationBar addLayoutRule(int addLayoutRule) {
        return this;
    }

    public CustomNavigationBar addLayoutBottom(int addLayoutBottom) {
        return this;
    }

    public CustomNavigationBar onTabClickListener(OnTabClickListener onTabClickListener) {
        this.onTabClickListener = onTabClickListener;
        return this;
    }

    public CustomNavigationBar mode(int mode) {
        return this;
    }

    /**
     * Makes one tab per title and the pages of the fragments (kept alive), and selects tab 0.
     */
    public void build() {
        // Everything built by a previous build() is cleared so the lists and tabs stay
        // index-aligned.
        llTab.removeAllViews();
        tabList.clear();
        imageViewList.clear();
        textViewList.clear();
        imageViewList2.clear();
        textViewList2.clear();
        msgPointList.clear();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < titleItems.length; i++) {
            View tab = inflater.inflate(R.layout.item_custom_navigation_tab, llTab, false);
            // With width 0 and weight 1, the tabs share the bar's width equally.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
            tab.setLayoutParams(params);
            TextView title = tab.findViewById(R.id.tv_tab_title);
            title.setText(titleItems[i]);
            tabList.add(tab);
            imageViewList.add(tab.findViewById(R.id.iv_tab_icon));
            textViewList.add(title);
            imageViewList2.add(tab.findViewById(R.id.iv_tab_icon2));
            textViewList2.add(tab.findViewById(R.id.tv_tab_title2));
            msgPointList.add(tab.findViewById(R.id.tv_tab_msg_point));
            // Tabs follow titleItems and pages follow fragmentList. The two should have the same
            // length, or a tab will point at a page that does not exist.
            final int position = i;
            tab.setOnClickListener(v -> {
                // A listener answering true keeps the click to itself.
                if (onTabClickListener != null && onTabClickListener.onTabClickEvent(v, position)) {
                    return;
                }
                // Selecting the tab also moves the pager, which calls onPageSelected. That call
                // only restyles the tabs, because the current item already matches.
                select(position, false);
            });
            llTab.addView(tab);
        }
        // Keeps every page alive. ViewPager treats limits below 1 as 1.
        mViewPager.setOffscreenPageLimit(Math.max(1, fragmentList.size()));
        // With this behaviour, fragments learn that they became visible through
        // setUserVisibleHint.
        mViewPager.setAdapter(new FragmentPagerAdapter(fragmentManager, FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return fragmentList.get(position);
            }

            @Override
            public int getCount() {
                return fragmentList.size();
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position, false);
            }
        });
        // The pager already shows page 0 here, so this only styles the tabs.
        select(0, false);
    }

    /**
     * Marks the tab at position as selected (icon and title colour) and shows its page.
     *
     * @param smoothScroll whether the pager slides to the page when it is not showing it yet
     */
    public void select(int position, boolean smoothScroll) {
        for (int i = 0; i < tabList.size(); i++) {
            boolean selected = i == position;
            int[] icons = selected ? selectIconItems : normalIconItems;
            // Icon arrays shorter than the titles leave the remaining tabs' icons as inflated.
            if (i < icons.length) {
                imageViewList.get(i).setImageResource(icons[i]);
            }
            textViewList.get(i).setTextColor(ContextCompat.getColor(getContext(),
                    selected ? R.color.COLOR_BLUE_4A8EF4 : R.color.COLOR_GRAY_999999));
            tabList.get(i).setSelected(selected);
        }
        // This guard stops select and onPageSelected from calling each other in a loop.
        if (mViewPager.getCurrentItem() != position) {
            mViewPager.setCurrentItem(position, smoothScroll);
        }
    }

    public void selectTab(int position) {
        select(position, false);
    }

    /**
     * Shows count on the tab at index (99+ above 99); 0 or less hides it.
     */
    public void setMsgPointCount(int index, int count) {
        // The index must be below the number of built tabs; get throws otherwise, including before
        // build().
        TextView point = msgPointList.get(index);
        if (count <= 0) {
            point.setVisibility(View.GONE);
        } else {
            point.setVisibility(View.VISIBLE);
            point.setText(count > 99 ? "99+" : String.valueOf(count));
        }
    }

    public void clearMsgPoint(int index) {
        setMsgPointCount(index, 0);
    }

    public void showNetErr(boolean show) {
        tvNetErr.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * These getters return the live lists that build() fills and clears, not copies.
     */
    public ViewPager getmViewPager() {
        return mViewPager;
    }

    public List<View> getTabList() {
        return tabList;
    }

    public List<ImageView> getImageViewList() {
        return imageViewList;
    }

    public List<TextView> getTextViewList() {
        return textViewList;
    }

    /**
     * The second icon and title are hidden at first; callers toggle them through these lists.
     */
    public List<ImageView> getImageViewList2() {
        return imageViewList2;
    }

    public List<TextView> getTextViewList2() {
        return textViewList2;
    }

    public interface OnTabClickListener {
        /**
         * @return true when the click is handled and the tab should not change
         */
        boolean onTabClickEvent(View view, int position);
    }
}
