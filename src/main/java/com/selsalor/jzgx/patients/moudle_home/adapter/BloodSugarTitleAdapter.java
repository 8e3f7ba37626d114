package com.selsalor.jzgx.patients.moudle_home.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.selsalor.jzgx.patients.moudle_home.bloodSugar.fragment.BaseSugarFragment;

import java.util.List;

/**
 * 血糖监控顶部的页：血糖、糖化血红蛋白。The pages keep their fragments, so the screen can fill them
 * with the latest values at any time.
 */
public class BloodSugarTitleAdapter extends FragmentPagerAdapter {
    private final List<BaseSugarFragment> fragments;

    /**
     * Page i is fragments[i]. getItem returns these same instances, so the caller's references are
     * the ones shown and can be updated.
     */
    public BloodSugarTitleAdapter(FragmentManager fm, List<BaseSugarFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
