/*
 * Follows a medicine order through its screens against the test backend. Before each test a buyer
 * with an address is set up and the 原发性高血压 prescription is found. orderThePlan then takes that
 * prescription's plan to checkout and keeps the order id from the pay screen; the list, detail,
 * cancel, receipt and delivery checks all open that order. States that would need a payment are
 * written into the backend's store directly. orderThePlan must run before detail() or
 * paidAndShipped(), which read the id it sets.
 */
package com.selsalor.jzgx.patients.moudle_medicine_order;

import static com.selsalor.jzgx.patients.AppTestSupport.click;
import static com.selsalor.jzgx.patients.AppTestSupport.settle;
import static com.selsalor.jzgx.patients.AppTestSupport.started;
import static com.selsalor.jzgx.patients.moudle_order.OrderTestSupport.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.selsalor.jzgx.patients.AppTestSupport;
import com.selsalor.jzgx.patients.common.route.module.MedOrderIntent;
import com.selsalor.jzgx.patients.moudle_medicine_order.activity.DeliveryDetailActivity;
import com.selsalor.jzgx.patients.moudle_medicine_order.activity.MedOrderConfirmActivity;
import com.selsalor.jzgx.patients.moudle_medicine_order.activity.MedOrderDetailActivity;
import com.selsalor.jzgx.patients.moudle_medicine_order.activity.MedOrderListActivity;
import com.selsalor.jzgx.patients.moudle_medicine_order.activity.MedPlanActivity;
import com.selsalor.jzgx.patients.moudle_medicine_order.activity.MedicineDetailActivity;
import com.selsalor.jzgx.patients.moudle_medicine_order.utils.MedOrderEnum;
import com.selsalor.jzgx.patients.moudle_medicine_order.widget.dialog.CancelOrderDialog;
import com.selsalor.jzgx.patients.moudle_medicine_order.widget.dialog.RefundRuleDialog;
import com.selsalor.jzgx.patients.moudle_me.api.MeApiServiceUtils;
import com.selsalor.jzgx.patients.moudle_me.entity.RecordsVo;
import com.selsalor.jzgx.patients.moudle_order.OrderTestSupport;
import com.selsalor.jzgx.patients.moudle_order.activity.PayOrderActivity;

import java.util.HashMap;
import java.util.Map;

import backend.Backend;
import backend.MedOrderCalls;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Medicine orders: from a prescription's purchase plan to the order, its detail, cancel, receipt, delivery. */
@RunWith(RobolectricTestRunner.class)
public class MedicineOrderTest {
    private Backend backend;
    /**
     * Stays null if no record on the first page has that diagnosis, and then orderThePlan cannot
     * open the plan.
     */
    private RecordsVo prescription;
    /**
     * Set by orderThePlan; read by paidAndShipped and detail.
     */
    private String idOrder;

    @Before
    public void buyerWithAPrescription() {
        backend = AppTestSupport.backend();
        // Sets up the buyer and the delivery address that the confirm and detail screens show.
        OrderTestSupport.buyerWithAddress();
        // Only the first page of ten prescriptions is searched; if several match, the last one
        // wins.
        Map<String, Object> page = new HashMap<>();
        page.put("currentPage", 1);
        page.put("pageSize", 10);
        for (RecordsVo record : MeApiServiceUtils.createService().minePrescribe(page).blockingFirst().getData().getRecords()) {
            if ("原发性高血压".equals(record.getNmDiagMaj())) {
                prescription = record;
            }
        }
    }

    /** Chooses the first purchase plan of the prescription and confirms it, up to the checkout. */
    private void orderThePlan() {
        MedOrderIntent.openBuyMedicinePlan(prescription.getPresNo(), prescription.getDtmExpiry(), prescription.getUrlPres());
        MedPlanActivity plans = started();
        // The plan lists two medicines totalling ¥92.80, written with the half-width yuan sign
        // here; the order list writes ￥.
        assertEquals(2, ((RecyclerView) plans.findViewById(R.id.mo_rv_medicine_play)).getAdapter().getItemCount());
        assertEquals("¥92.80", text(plans, R.id.mo_tv_total));
        click(plans.findViewById(R.id.mo_btn_buy));
        MedOrderConfirmActivity confirm = started();
        assertEquals("张三", text(confirm, R.id.mo_tv_deliveryName));
        click(confirm.findViewById(R.id.mo_btn_pay_now));
        PayOrderActivity pay = started();
        // The pay screen gets the new order's id as its idOrder extra; the test keeps it for the
        // later screens.
        idOrder = pay.getIntent().getStringExtra("idOrder");
    }

    /** Set up through the backend's store: the order paid (no pay way answers paid here), then shipped a day ago. */
    private void paidAndShipped() {
        JsonObject order = backend.store.find("orders", "idOrder", idOrder);
        // The order gets status code 3 without going through a payment.
        order.addProperty("sdStatusOrder", "3");
        // The ship time is one day back: 24 × 3,600,000 = 86,400,000 ms before now.
        MedOrderCalls.ship(backend, idOrder, System.currentTimeMillis() - 24 * 3_600_000L);
    }

    private MedOrderDetailActivity detail() {
        MedOrderIntent.openMedOrderDetail(idOrder);
        return started();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static int size(RecyclerView list) {
        // Counts the adapter's data items; getItemCount can differ from this when the adapter also
        // shows a header, footer or empty view.
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    @Test
    public void aConfirmedPlanIsListedByItsState() {
        orderThePlan();
        MedOrderIntent.openMedOrderList(1);
        MedOrderListActivity list = started();
        // Tab 1 holds the unpaid new order; tab 2 has none.
        RecyclerView waiting = page(list, 1);
        assertEquals(1, size(waiting));
        assertEquals("待付款", text(row(waiting, 0), R.id.tv_state));
        assertEquals("￥92.80", text(row(waiting, 0), R.id.tv_price));
        assertEquals(0, size(page(list, 2)));
    }

    private RecyclerView page(MedOrderListActivity list, int tab) {
        ViewPager pager = list.findViewById(R.id.mo_vp_order);
        // Selecting the tab and settling creates that page and runs its load before its fragment's
        // list is read.
        pager.setCurrentItem(tab);
        settle();
        return ((MedOrderListActivity.OrderAdapter) pager.getAdapter()).getItem(tab).getView().findViewById(R.id.mo_rv_order_list);
    }

    @Test
    public void theDetailShowsTheOrdersMedicinesAndOpensThem() {
        orderThePlan();
        MedOrderDetailActivity detail = detail();
        assertEquals("待付款", text(detail, R.id.mo_tv_states));
        assertEquals("广东省深圳市南山区科技园一路8号", text(detail, R.id.mo_tv_deliveryAddress));
        // The phone is shown masked, its middle four digits replaced by stars.
        assertEquals("138****8000", text(detail, R.id.mo_tv_deliveryPhone));
        RecyclerView medicines = detail.findViewById(R.id.mo_rv_orderGoods);
        assertEquals(2, size(medicines));
        assertEquals("×2盒", text(row(medicines, 0), R.id.mo_tv_unit));
        // Tapping a medicine row opens its leaflet, whose first two rows carry the names asserted
        // below.
        click(row(medicines, 0));
        MedicineDetailActivity medicine = started();
        RecyclerView leaflet = medicine.findViewById(R.id.mo_rv_medicine_detail);
        assertEquals("拜新同", text(row(leaflet, 0), R.id.mo_tv_detail));
        assertEquals("硝苯地平控释片", text(row(leaflet, 1), R.id.mo_tv_detail));
    }

    @Test
    public void cancellingAfterTheRefundRulesLeavesTheOrderCancelled() {
        orderThePlan();
        MedOrderDetailActivity detail = detail();
        click(detail.findViewById(R.id.mo_btn_return_rules));
        Dialog rules = ShadowDialog.getLatestDialog();
        assertTrue(rules instanceof RefundRuleDialog && rules.isShowing());
        // The refund rules dialog is closed before the cancel button behind it is clicked.
        click(rules.findViewById(R.id.mo_iv_close));
        click(detail.findViewById(R.id.mo_tv_leftBtn));
        Dialog reasons = ShadowDialog.getLatestDialog();
        assertTrue(reasons instanceof CancelOrderDialog);
        // Reason row 1 is the text later shown as the cancel reason.
        click(row(reasons.findViewById(R.id.mo_rv_record), 1));
        click(reasons.findViewById(R.id.mo_btn_confirm));
        assertEquals("已取消", text(detail, R.id.mo_tv_states));
        assertEquals("价格有点贵", text(detail, R.id.mo_tv_cancel_reason));
    }

    @Test
    public void confirmingReceiptOfADeliveredOrderCompletesIt() {
        orderThePlan();
        paidAndShipped();
        MedOrderDetailActivity detail = detail();
        // The paid and shipped order reads 待收货; confirming receipt changes it to 已完成 on the same
        // screen.
        assertEquals("待收货", text(detail, R.id.mo_tv_states));
        click(detail.findViewById(R.id.mo_tv_confirm));
        assertEquals("已完成", text(detail, R.id.mo_tv_states));

        // The me tab's 已完成 opens the list on its done page.
        click(AppTestSupport.mainTab(3).findViewById(R.id.ll_med_complete));
        MedOrderListActivity list = started();
        // PageType.DONE also serves as the pager index of the done page.
        assertEquals(MedOrderEnum.PageType.DONE, ((ViewPager) list.findViewById(R.id.mo_vp_order)).getCurrentItem());
        assertEquals("已完成", text(row(page(list, MedOrderEnum.PageType.DONE), 0), R.id.tv_state));
    }

    @Test
    public void aShippedOrdersDeliveryShowsItsTracks() {
        orderThePlan();
        paidAndShipped();
        MedOrderDetailActivity detail = detail();
        // The detail shows the latest track as its state line; the delivery screen lists three
        // tracks, this one first and the pickup last.
        assertEquals("包裹已到达收货地，快递员正在派送", text(detail, R.id.tv_statesExplain));
        click(detail.findViewById(R.id.ll_content));
        DeliveryDetailActivity delivery = started();
        RecyclerView tracks = delivery.findViewById(R.id.mo_rv_delivery_detail);
        assertEquals(3, size(tracks));
        assertEquals("包裹已到达收货地，快递员正在派送", text(row(tracks, 0), R.id.mo_tv_state));
        assertTrue(text(row(tracks, 2), R.id.mo_tv_state).contains("已由顺丰速运揽收"));
    }
}
