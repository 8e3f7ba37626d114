/*
 * Shows medicine orders as a horizontal RecyclerView of titles above a ViewPager of fragments.
 * loadData builds MedOrderListPresenter with this activity as its view and calls its
 * initTitleAdapter and initViewPageAdapter. The matching IMedOrderListView callbacks here attach a
 * title adapter to the RecyclerView and an OrderAdapter to the pager. The pager then opens at the
 * index from the "position" extra.
 */
package com.selsalor.jzgx.patients.moudle_medicine_order.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.selsalor.jzgx.patients.common.base.BaseActivity;
import com.selsalor.jzgx.patients.moudle_medicine_order.R;
import com.selsalor.jzgx.patients.moudle_medicine_order.adapter.MedOrderListTitleAdapter;
import com.selsalor.jzgx.patients.moudle_medicine_order.presenter.MedOrderListPresenter;
import com.selsalor.jzgx.patients.moudle_medicine_order.view.IMedOrderListView;

import java.util.ArrayList;

/**
 * 药品订单列表
 */
public class MedOrderListActivity extends BaseActivity implements IMedOrderListView {

    /**
     * Pager adapter over a list of already built fragments. The list is held by reference, so the
     * page count follows later changes the caller makes to it.
     */
    public static class OrderAdapter extends FragmentStatePagerAdapter {
        private ArrayList<Fragment> fragments;

        public OrderAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
            // BEHAVIOR_SET_USER_VISIBLE_HINT keeps the style in which pages learn of their
            // visibility through setUserVisibleHint calls.
            super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        /**
         * Returning POSITION_NONE for every page makes notifyDataSetChanged rebuild all pages
         * instead of keeping existing ones at their indexes.
         */
        @Override
        public int getItemPosition(Object object) {
            //这个方法用来告诉ViewPager当前数据已经改变
            return PagerAdapter.POSITION_NONE;
        }
    }

    /**
     * Starting page index, set from the "position" extra by the ARouter injector. If the extra is
     * absent it stays 0, unless something set it earlier.
     */
    int position;

    private MedOrderListPresenter mPresenter;
    private RecyclerView moRvTitle;
    private ViewPager moVpOrder;

    @Override
    public int getLayoutId() {
        return R.layout.mo_activity_med_order_list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setPageTitle("购药订单");
        moRvTitle = (RecyclerView) findViewById(R.id.mo_rv_title);
        moVpOrder = (ViewPager) findViewById(R.id.mo_vp_order);

        initTitleView();
    }

    @Override
    public void setListener() {

    }

    @Override
    public void loadData() {

        mPresenter = new MedOrderListPresenter(this, this);
        mPresenter.initTitleAdapter();
        mPresenter.initViewPageAdapter();

        // This runs after the presenter setup because ViewPager ignores setCurrentItem while it
        // has no adapter or no pages. An out-of-range index is clamped, so position 5 with three
        // pages opens page 2.
        moVpOrder.setCurrentItem(position);

    }

    @Override
    public void onClick(View v) {

    }

    /**
     * 初始化标题列表
     */
    private void initTitleView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        moRvTitle.setLayoutManager(layoutManager);
    }

    @Override
    public void setViewPage(int position) {
        moVpOrder.setCurrentItem(position);
    }

    @Override
    public void initTitleAdapter(MedOrderListTitleAdapter adapter) {
        moRvTitle.setAdapter(adapter);
    }

    @Override
    public ViewPager initViewPageAdapter(OrderAdapter adapter) {
        moVpOrder.setAdapter(adapter);
        // The offscreen limit equals the page count, so each fragment stays alive once created.
        // With four pages the limit is 4, which covers every neighbour; a count of 0 falls back to
        // ViewPager's minimum of 1.
        moVpOrder.setOffscreenPageLimit(adapter.getCount());
        return moVpOrder;

    }
}
