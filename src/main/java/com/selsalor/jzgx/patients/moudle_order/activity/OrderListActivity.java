/*
 * Shows orders across five tabs: a horizontal RecyclerView title strip above a ViewPager of five
 * order list fragments, both in the same order. nowPosition chooses which title starts checked and
 * which page opens first. Tapping a title and swiping a page follow the same rule: clear every
 * isCheck flag, check the entry at that position, redraw the strip and move the pager, so the
 * strip and the pager stay in step. Through EventBus, an event of type 212 closes the activity.
 */
package com.selsalor.jzgx.patients.moudle_order.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selsalor.jzgx.patients.common.base.BaseActivity;
import com.selsalor.jzgx.patients.common.utils.AppUtils;
import com.selsalor.jzgx.patients.common.utils.RecyclerViewUtils;
import com.selsalor.jzgx.patients.common.utils.RxViewUtils;
import com.selsalor.jzgx.patients.common.utils.event.MessageEvent;
import com.selsalor.jzgx.patients.moudle_order.R;
import com.selsalor.jzgx.patients.moudle_order.bean.OrderListTitleVo;
import com.selsalor.jzgx.patients.moudle_order.fragment.AllOrderListFragment;
import com.selsalor.jzgx.patients.moudle_order.fragment.CancelOrderListFragment;
import com.selsalor.jzgx.patients.moudle_order.fragment.CompleteOrderListFragment;
import com.selsalor.jzgx.patients.moudle_order.fragment.PaymentOrderListFragment;
import com.selsalor.jzgx.patients.moudle_order.fragment.WaitOrderListFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderListActivity extends BaseActivity {

    private RecyclerView rv_title;
    private ViewPager vp_order;
    private OrderAdapter pagerAdapter;
    private ArrayList<Fragment> fragments;
    //开始fragment占位
    int nowPosition;
    private BaseQuickAdapter<OrderListTitleVo, BaseViewHolder> orderListTitleAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        AppUtils.mobclickAgent("hmtc_hzapp_70001");
        setPageTitle("问诊订单");
        rv_title = (RecyclerView) findViewById(R.id.rv_title);
        vp_order = (ViewPager) findViewById(R.id.vp_order);
        RecyclerViewUtils.initLinearH(mContext,rv_title);
        orderListTitleAdapter = new BaseQuickAdapter<OrderListTitleVo, BaseViewHolder>(R.layout.item_rv_title_order_list) {
            @Override
            protected void convert(BaseViewHolder helper, OrderListTitleVo item) {
                TextView tv_name = helper.getView(R.id.tv_name);
                View v_show = helper.getView(R.id.v_show);
                tv_name.setText(item.name);
                // A checked title gets blue text and a visible v_show marker. The others get dark
                // text, and v_show is set to INVISIBLE, which keeps its space so the row height
                // does not change.
                tv_name.setTextColor(mContext.getResources().getColor(item.isCheck ? R.color.COLOR_BLUE_59A9FF : R.color.COLOR_BLACK_333333));
                v_show.setVisibility(item.isCheck ? View.VISIBLE : View.INVISIBLE);
            }
        };
        // The order of these fragments must match getTitleList, because the same position index
        // selects both a title and a page.
        fragments = new ArrayList<>();
        fragments.add(new AllOrderListFragment());
        fragments.add(new WaitOrderListFragment());
        fragments.add(new PaymentOrderListFragment());
        fragments.add(new CompleteOrderListFragment());
        fragments.add(new CancelOrderListFragment());
        pagerAdapter = new OrderAdapter(getSupportFragmentManager(),fragments);
        vp_order.setAdapter(pagerAdapter);
        orderListTitleAdapter.setNewData(getTitleList());
        rv_title.setAdapter(orderListTitleAdapter);
        // For example, with nowPosition 2, getTitleList checks only the third title, and the pager
        // opens the third fragment.
        vp_order.setCurrentItem(nowPosition);
    }

    @Override
    public void setListener() {
        orderListTitleAdapter.setOnItemClickListener((adapter, view, position) -> {
            RxViewUtils.setOnClickListener(view,()->{
                OrderListTitleVo orderListTitleVo = orderListTitleAdapter.getData().get(position);
                // Tapping a title that is already checked does nothing: the page does not change
                // and no analytics event is sent.
                if (!orderListTitleVo.isCheck){
                    for (OrderListTitleVo data : orderListTitleAdapter.getData()) {
                        data.isCheck = false;
                    }
                    orderListTitleVo.isCheck = true;
                    orderListTitleAdapter.notifyDataSetChanged();
                    vp_order.setCurrentItem(position);
                    // Positions 1 to 4 each send their own analytics event. Position 0 sends none
                    // here, because initView already sends one when the screen opens.
                    if (position == 1){
                        AppUtils.mobclickAgent("hmtc_hzapp_70007");
                    }else if (position == 2){
                        AppUtils.mobclickAgent("hmtc_hzapp_70008");

                    }else if (position == 3){
                        AppUtils.mobclickAgent("hmtc_hzapp_70009");

                    }else if (position == 4){
                        AppUtils.mobclickAgent("hmtc_hzapp_70010");

                    }

                }
            });
        });
        vp_order.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
            @Override
            public void onPageSelected(int position) {
                // This mirrors the click handler. After a title tap has already checked the entry
                // and moved the pager, this callback finds the entry checked and skips the redraw.
                OrderListTitleVo orderListTitleVo = orderListTitleAdapter.getData().get(position);
                if (!orderListTitleVo.isCheck){
                    for (OrderListTitleVo data : orderListTitleAdapter.getData()) {
                        data.isCheck = false;
                    }
                    orderListTitleVo.isCheck = true;
                    orderListTitleAdapter.notifyDataSetChanged();
                    vp_order.setCurrentItem(position);
                }
            }
            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * The list is built fixed-size with Arrays.asList, so entries can be toggled but not added or
     * removed. Exactly one entry is checked when nowPosition is between 0 and 4, and none is
     * checked otherwise.
     */
    private List<OrderListTitleVo> getTitleList(){
        return Arrays.asList(
                new OrderListTitleVo("全部订单", nowPosition == 0),
                new OrderListTitleVo("待付款", nowPosition == 1),
                new OrderListTitleVo("进行中", nowPosition == 2),
                new OrderListTitleVo("已完成", nowPosition == 3),
                new OrderListTitleVo("已取消", nowPosition == 4)
        );
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    protected boolean eventBusEnable() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(MessageEvent messageEvent) {
        // Type 212 finishes the activity, and every other event type is ignored.
        switch (messageEvent.getType()) {
            case 212:
                finish();
                break;
             default:
        }
    }

    /**
     * Serves the prebuilt fragment instances from the shared list, so the pager never creates
     * fragments itself.
     */
    public static class OrderAdapter extends FragmentStatePagerAdapter {
        private ArrayList<Fragment> fragments;

        public OrderAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
            // BEHAVIOR_SET_USER_VISIBLE_HINT makes the pager report visibility changes through
            // setUserVisibleHint on each fragment.
            super(fm,BEHAVIOR_SET_USER_VISIBLE_HINT);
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

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE makes every notifyDataSetChanged on this adapter treat all
            // pages as removed and rebuild them.
            return POSITION_NONE;
        }
    }

    @Override
    public void loadData() {
    }
}
