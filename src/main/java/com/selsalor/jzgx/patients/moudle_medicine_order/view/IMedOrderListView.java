/*
 * Declares the order-list screen contract: the presenter hands over the pager adapter and gets the
 * ViewPager back, supplies the title adapter, and selects a page by position.
 */
package com.selsalor.jzgx.patients.moudle_medicine_order.view;

import androidx.viewpager.widget.ViewPager;

import com.selsalor.jzgx.patients.common.mvp.IBaseView;
import com.selsalor.jzgx.patients.moudle_medicine_order.activity.MedOrderListActivity;
import com.selsalor.jzgx.patients.moudle_medicine_order.adapter.MedOrderListTitleAdapter;

public interface IMedOrderListView extends IBaseView {
    ViewPager initViewPageAdapter(MedOrderListActivity.OrderAdapter adapter);

    void initTitleAdapter(MedOrderListTitleAdapter adapter);

    void setViewPage(int selectPosition);
}
