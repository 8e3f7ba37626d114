/*
 * Shows the first-run guide screen as a pager of full-screen images. loadData inflates one page
 * per icon from ProjectConfig and hands the pages to a ViewPager. Only the last page's image is
 * clickable. Tapping it clears the first-launch flag, opens the main screen and closes the guide,
 * so the guide is skipped on later starts.
 */
package com.selsalor.jzgx.patients.moudle_loading;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.selsalor.jzgx.patients.common.constant.ProjectConfig;
import com.selsalor.jzgx.patients.common.route.module.MainIntent;
import com.selsalor.jzgx.patients.common.utils.OneClickUtils;
import com.selsalor.jzgx.patients.common.utils.SharedPreferenceUtils;
import com.selsalor.jzgx.patients.common.utils.StatuBarUtils;
import com.selsalor.jzgx.patients.moudle_loading.adapter.LeadViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页
 */
public class GuideActivity extends FragmentActivity implements View.OnClickListener {

    private ViewPager mViewPager;
    private LeadViewPagerAdapter mAdapter;
    /**
     * Holds one inflated page per guide icon, in display order, built once in loadData.
     */
    private List<View> dataList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loading_activity_guide);
        StatuBarUtils.hideStatusBar(this);
        mViewPager = findViewById(R.id.vp_guide);

        setListener();
        loadData();
    }

    private void setListener() {

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    private void loadData() {
        LayoutInflater lf = LayoutInflater.from(GuideActivity.this);

        Integer[] icons = ProjectConfig.getLesseeGuideIcon();
        for (int i = 0; i < icons.length; i++) {
            View view = lf.inflate(R.layout.loading_guide_01_layout, null);
            ImageView contentImg = view.findViewById(R.id.iv_guide);

            contentImg.setImageResource(icons[i]);
            // Only the final page gets the click listener, so the user must page to the end to
            // leave the guide; with an empty icon array, no page is clickable.
            if (i == icons.length - 1) {
                contentImg.setOnClickListener(this);
            }
            dataList.add(view);
        }

        mAdapter = new LeadViewPagerAdapter(dataList);
        mViewPager.setAdapter(mAdapter);

    }

    @Override
    public void onClick(View v) {
        // Rapid repeat taps are ignored so the main screen is not opened twice.
        if (OneClickUtils.isFastClick()) {
            return;
        }
        if (v.getId() == R.id.iv_guide) {
            SharedPreferenceUtils.putIsFist(false);
            MainIntent.openMainActivity();
            finish();
        }
    }
}
