/*
 * Shows a three-tab screen where a sliding tab strip drives a ViewPager holding three fragments
 * built in initView. The fragment list and the titles array go to the adapter together, so their
 * positions must stay aligned. loadData, setListener and onClick do nothing here.
 */
package com.selsalor.jzgx.patients.moudle_me.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.selsalor.jzgx.patients.common.base.BaseActivity;
import com.selsalor.jzgx.patients.moudle_me.R;
import com.selsalor.jzgx.patients.moudle_me.adapter.CollectFragmentAdapter;
import com.selsalor.jzgx.patients.moudle_me.fragment.collect.CollectCommodityFragment;
import com.selsalor.jzgx.patients.moudle_me.fragment.collect.CollectDoctorFragment;
import com.selsalor.jzgx.patients.moudle_me.fragment.collect.CollectEssayFragment;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * @描述 关注收藏
 */
public class CollectActivity extends BaseActivity {
    private SlidingTabLayout sliding_tabLayout;
    private ViewPager view_pager;
    private CollectFragmentAdapter collectFragmentAdapter;
    /**
     * Order must match the order fragments are added in initView: doctor, essay, commodity. Both
     * lists are handed to the adapter side by side.
     */
    private String[] titles = {"医生", "文章", "商品"};

    @Override
    public int getLayoutId() {
        return R.layout.activity_collect;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setPageTitle("关注收藏");
        bottomLineView.setVisibility(View.GONE);
        sliding_tabLayout = findViewById(R.id.sliding_tabLayout);
        view_pager = findViewById(R.id.view_pager);

        ArrayList<Fragment> fragmentArrayList = new ArrayList<>();
        fragmentArrayList.add(CollectDoctorFragment.getInstance());
        fragmentArrayList.add(CollectEssayFragment.getInstance());
        fragmentArrayList.add(CollectCommodityFragment.getInstance());
        collectFragmentAdapter = new CollectFragmentAdapter(getSupportFragmentManager(), fragmentArrayList, Arrays.asList(titles));
        view_pager.setAdapter(collectFragmentAdapter);
        // The tab strip builds its tabs from the pager's adapter, so the adapter has to be set on
        // the pager first.
        sliding_tabLayout.setViewPager(view_pager);
        // The limit equals the fragment count (3), so with three pages every page stays alive
        // while another is shown and none is torn down on swipe.
        view_pager.setOffscreenPageLimit(fragmentArrayList.size());  //预加载
        // Clicking a tab jumps straight to its page instead of smooth-scrolling through the pages
        // between.
        sliding_tabLayout.setSnapOnTabClick(true);
    }

    @Override
    public void loadData() {

    }

    @Override
    public void setListener() {

    }

    @Override
    public void onClick(View v) {

    }
}
