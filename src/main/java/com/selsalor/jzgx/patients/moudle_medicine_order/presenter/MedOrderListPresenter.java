/*
 * Builds five order-list fragments, created with indices 0 to 4, when constructed, then connects a
 * title strip and a ViewPager so each follows the other. A title click moves the pager, and a page
 * change marks that title as selected. initTitleAdapter has to run before any page change reaches
 * initViewPageAdapter's listener, because that listener uses the title adapter.
 */
package com.selsalor.jzgx.patients.moudle_medicine_order.presenter;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.selsalor.jzgx.patients.common.base.BaseActivity;
import com.selsalor.jzgx.patients.common.mvp.BasePresenter;
import com.selsalor.jzgx.patients.moudle_medicine_order.activity.MedOrderListActivity;
import com.selsalor.jzgx.patients.moudle_medicine_order.adapter.MedOrderListTitleAdapter;
import com.selsalor.jzgx.patients.moudle_medicine_order.fragment.MedOrderListFragment;
import com.selsalor.jzgx.patients.moudle_medicine_order.model.MedOrderListModel;
import com.selsalor.jzgx.patients.moudle_medicine_order.utils.MedOrderEnum;
import com.selsalor.jzgx.patients.moudle_medicine_order.view.IMedOrderListView;

import java.util.ArrayList;

public class MedOrderListPresenter extends BasePresenter<MedOrderListModel, IMedOrderListView> {

    private BaseActivity mBaseActivity;
    /**
     * Initial selected title index passed to the title adapter; 0 selects the first tab.
     */
    private int defaultSelectIndex = 0;
    private ArrayList<Fragment> mFragments;
    private MedOrderListTitleAdapter mOrderListTitleAdapter;
    private MedOrderListActivity.OrderAdapter mOrderAdapter;

    public MedOrderListPresenter(IMedOrderListView iView,BaseActivity baseActivity) {
        super(iView);
        this.mBaseActivity = baseActivity;
        // Fragments are built here so the list exists before initViewPageAdapter hands it to the
        // pager adapter.
        initFragments();
    }

    public void initTitleAdapter() {
        mOrderListTitleAdapter = new MedOrderListTitleAdapter(mBaseActivity, defaultSelectIndex, MedOrderEnum.titles);
        mOrderListTitleAdapter.setCallback(new MedOrderListTitleAdapter.Callback() {
            @Override
            public void clickItem(int postion) {
                mView.setViewPage(postion);
            }
        });
        mView.initTitleAdapter(mOrderListTitleAdapter);
    }

    public void initViewPageAdapter() {
        // Pages are managed by the activity's support fragment manager, not a child manager.
        mOrderAdapter = new MedOrderListActivity.OrderAdapter(mBaseActivity.getSupportFragmentManager(), mFragments);
        // The view returns the pager it set the adapter on, and the listener is attached to that
        // pager.
        mView.initViewPageAdapter(mOrderAdapter).addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Only page selection matters here; the scroll callbacks are left empty.
                mOrderListTitleAdapter.setSelectedIndex(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    private void initFragments() {
        mFragments = new ArrayList<>();
        // The fragment at list position i is created with index i, so page position and index
        // match.
        MedOrderListFragment orderListFragment0 = MedOrderListFragment.newInstance(0);
        MedOrderListFragment orderListFragment1 = MedOrderListFragment.newInstance(1);
        MedOrderListFragment orderListFragment2 = MedOrderListFragment.newInstance(2);
        MedOrderListFragment orderListFragment3 = MedOrderListFragment.newInstance(3);
        MedOrderListFragment orderListFragment4 = MedOrderListFragment.newInstance(4);
        mFragments.add(orderListFragment0);
        mFragments.add(orderListFragment1);
        mFragments.add(orderListFragment2);
        mFragments.add(orderListFragment3);
        mFragments.add(orderListFragment4);
    }

}
