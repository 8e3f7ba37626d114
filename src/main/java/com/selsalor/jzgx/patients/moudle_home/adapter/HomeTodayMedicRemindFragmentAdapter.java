/*
 * Feeds a ViewPager from a list of fragments, and uses the time value of a parallel list of title
 * entities as each page title.
 */
package com.selsalor.jzgx.patients.moudle_home.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.selsalor.jzgx.patients.moudle_home.entity.HomeTodayMedicRemindTitleEntity;

import java.util.List;

/**
 * ViewPager适配器
 */

public class HomeTodayMedicRemindFragmentAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> fragments;
    private List<HomeTodayMedicRemindTitleEntity> titles;

    public HomeTodayMedicRemindFragmentAdapter(FragmentManager fm, List<Fragment> fragments, List<HomeTodayMedicRemindTitleEntity> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    /**
     * Replaces both lists without notifying the pager, so the caller has to call
     * notifyDataSetChanged afterwards. titles must have at least as many entries as fragments,
     * because getPageTitle indexes it by the same position.
     */
    public void setData(List<Fragment> fragments, List<HomeTodayMedicRemindTitleEntity> titles) {
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return null == fragments ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position).getTime();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    /**
     * Reporting every page as gone makes notifyDataSetChanged drop and recreate all pages, so a
     * new list from setData actually appears.
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
