/*
 * Robolectric tests of service-package orders, each run with a fresh backend and a new buyer who
 * has a default address. orderPackage loads a package's details, opens the order submit screen,
 * checks the default address, taps pay and keeps the new order's id from the pay screen's intent.
 * status() asks the server for that order's state, which the tests expect to be 1 while unpaid and
 * 3 once paid. The Alipay result is injected through PayTask's test hook and cleared after each
 * test, and WeChat's answer is delivered by building its callback activity directly. The list
 * checks select ViewPager tabs: 0 all, 1 awaiting payment, 2 the paid orders, 4 cancelled.
 */
package com.selsalor.jzgx.patients.moudle_order;

import static com.selsalor.jzgx.patients.AppTestSupport.click;
import static com.selsalor.jzgx.patients.AppTestSupport.settle;
import static com.selsalor.jzgx.patients.AppTestSupport.started;
import static com.selsalor.jzgx.patients.moudle_order.OrderTestSupport.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selsalor.jzgx.patients.AppTestSupport;
import com.selsalor.jzgx.patients.common.bean.ServicePackageDetailsEntity;
import com.selsalor.jzgx.patients.common.route.module.DoctorIntent;
import com.selsalor.jzgx.patients.common.route.module.OrderIntent;
import com.selsalor.jzgx.patients.moudle_doctor.activity.evaluate.WriteEvaluateActivity;
import com.selsalor.jzgx.patients.moudle_doctor.api.DoctorApiServiceUtils;
import com.selsalor.jzgx.patients.moudle_order.activity.OrderListActivity;
import com.selsalor.jzgx.patients.moudle_order.activity.PayOrderActivity;
import com.selsalor.jzgx.patients.moudle_order.api.OrderApiServiceUtils;
import com.selsalor.jzgx.patients.moudle_order.base.BaseOrderActivity;
import com.selsalor.jzgx.patients.moudle_order.bean.OrderListVo;
import com.selsalor.gilgamesh.patients.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Service-package orders: ordering from a package, paying, the result page, cancelling, details. */
@RunWith(RobolectricTestRunner.class)
public class ServiceOrderTest {
    /**
     * Set by orderPackage; status() and the details tests need an order to have been placed first.
     */
    private String idOrder;

    @Before
    public void buyer() {
        AppTestSupport.backend();
        OrderTestSupport.buyerWithAddress();
    }

    @After
    public void unpaid() {
        // The result status is set on the class itself, so a "9000" left by one test would
        // otherwise make the next test's payments succeed.
        PayTask.setResultStatusForTests(null);
    }

    /** Orders the quarterly spec (it holds a meter) as the package page does, up to the checkout. */
    private PayOrderActivity orderPackage() {
        // Package PK1001 at 269 with spec PS1002; the details test expects one good, 智能血压计, and a
        // total of ￥269.
        return orderPackage("PK1001", "269", "PS1002");
    }

    private PayOrderActivity orderPackage(String idSvs, String price, String idSvsetSpec) {
        ServicePackageDetailsEntity pkg = DoctorApiServiceUtils.createService().getServicePackageDetails(idSvs)
                .blockingFirst().getData();
        OrderIntent.openSubmitOrderActivity(pkg, price, idSvsetSpec, "", "", "", "", "", "");
        BaseOrderActivity submit = started();
        // The buyer's saved province, city, county and street, joined without separators.
        assertEquals("广东省深圳市南山区科技园一路8号", ((TextView) submit.findViewById(R.id.tv_address)).getText().toString());
        click(submit.findViewById(R.id.tv_pay));
        PayOrderActivity pay = started();
        // Every later status query uses the id that the submit screen passed to the pay screen.
        idOrder = pay.getIntent().getStringExtra("idOrder");
        return pay;
    }

    private void payWithAlipay(PayOrderActivity pay) {
        RecyclerView ways = pay.findViewById(R.id.rv_pay);
        // Row 1 of the pay ways is the one whose outcome PayTask decides; without this click the
        // default way goes to WeChat, as the WeChat test shows.
        click(row(ways, 1));
        click(pay.findViewById(R.id.tv_doPay));
    }

    private int status() {
        // The first argument is left empty; the order is found by idOrder alone.
        return OrderApiServiceUtils.createService().queryOrderStatus("", idOrder).blockingFirst().getData();
    }

    /** The list page at a tab, shown, and its list. */
    private RecyclerView page(OrderListActivity list, int tab) {
        ViewPager pager = list.findViewById(R.id.vp_order);
        pager.setCurrentItem(tab);
        settle();
        // The page fragment is taken from the pager's adapter at the tab's index, and then its
        // order list.
        Fragment page = ((OrderListActivity.OrderAdapter) pager.getAdapter()).getItem(tab);
        return page.getView().findViewById(R.id.rv_orderList);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void anOrderedPackageWaitsForPaymentInTheLists() {
        orderPackage();
        OrderIntent.openOrderListActivity(1);
        OrderListActivity list = started();
        RecyclerView waiting = page(list, 1);
        // A new buyer has only this one order, so the waiting tab holds exactly one row.
        assertEquals(1, ((BaseQuickAdapter<?, ?>) waiting.getAdapter()).getData().size());
        assertEquals("家庭血压管理服务包（季度版）", text(row(waiting, 0), R.id.tv_orderName));
        assertEquals("待付款", text(row(waiting, 0), R.id.tv_state));
        assertEquals("待付款", text(row(page(list, 0), 0), R.id.tv_state));
        // Tab 2 stays empty while the order is unpaid.
        assertEquals(0, ((BaseQuickAdapter<?, ?>) page(list, 2).getAdapter()).getData().size());
    }

    @Test
    public void aPackageWithoutGoodsIsOrderedToo() {
        // Package PK1002 at 199 with spec PS1003 still reaches the pay screen, and the order
        // starts unpaid.
        orderPackage("PK1002", "199", "PS1003");
        assertEquals(1, status());
    }

    @Test
    public void alipayAnswersUnpaidAndTheOrderStaysUnpaid() {
        // No result status is set here, so Alipay answers with a failure.
        PayOrderActivity pay = orderPackage();
        payWithAlipay(pay);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        // After the failure the pay button is enabled again, so the patient can retry.
        assertTrue(pay.findViewById(R.id.tv_doPay).isEnabled());
        assertEquals(1, status());
    }

    @Test
    public void aPaymentAlipayAnswersPaidMakesTheOrderPaidAndShowsTheResult() {
        // "9000" is Alipay's result status for a successful payment.
        PayTask.setResultStatusForTests("9000");
        payWithAlipay(orderPackage());
        // The pay screen asks for the order's state a second after Alipay answered.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        settle();
        BaseOrderActivity result = started();
        assertEquals("支付成功", ((TextView) result.findViewById(R.id.tv_title1)).getText().toString());
        assertEquals("查看订单详情", ((TextView) result.findViewById(R.id.tv_examine)).getText().toString());
        // The query made a second after Alipay's answer finds the order paid (3).
        assertEquals(3, status());
    }

    @Test
    public void weChatPaysCallbackWithSuccessMakesThePayScreenAskForTheOrdersState() {
        PayOrderActivity pay = orderPackage();
        // No pay way is chosen, so the default one goes to WeChat.
        click(pay.findViewById(R.id.tv_doPay));
        // WeChat is not installed: the pay request can't be handed to it.
        assertEquals("调起微信失败", ShadowToast.getTextOfLatestToast());
        // The callback screen is built directly and given a response with errCode 0, WeChat's
        // success code, then finishes.
        WXPayEntryActivity callback = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        PayResp success = new PayResp();
        success.errCode = 0;
        callback.onResp(success);
        assertTrue(callback.isFinishing());
        // The same one-second delay as with Alipay passes before the state is queried.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        settle();
        // A dialog still showing after the delay means the state query is in progress.
        Dialog querying = ShadowDialog.getLatestDialog();
        assertTrue(querying != null && querying.isShowing());
        // WeChat took no money: the order is still unpaid.
        assertEquals(1, status());
    }

    @Test
    public void aPaidOrderCancelledWithAReasonIsListedUnderCancelled() {
        PayTask.setResultStatusForTests("9000");
        payWithAlipay(orderPackage());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        settle();
        // Takes the payment result screen off the started activities, so the next started()
        // returns the order list.
        started();
        OrderIntent.openOrderListActivity(2);
        OrderListActivity list = started();
        // Tab 2 now holds the paid order; its cancel button opens the reasons dialog.
        click(row(page(list, 2), 0).findViewById(R.id.tv_cancelOrder));
        Dialog reasons = ShadowDialog.getLatestDialog();
        // Reason row 1 is picked, and a free text reason is typed as well.
        click(row(reasons.findViewById(R.id.rv_record), 1));
        ((EditText) reasons.findViewById(R.id.et_other)).setText("买错了规格");
        click(reasons.findViewById(R.id.tv_confirm));
        // After confirming, the order leaves tab 2 and appears under tab 4 as refunding.
        assertEquals(0, ((BaseQuickAdapter<?, ?>) page(list, 2).getAdapter()).getData().size());
        RecyclerView cancelled = page(list, 4);
        assertEquals("退款中", text(row(cancelled, 0), R.id.tv_state));
        OrderIntent.openOrderDetailsActivity(idOrder);
        BaseOrderActivity details = started();
        assertEquals("费用将在1~3个工作日退回您的支付账户", text(details.getWindow().getDecorView(), R.id.tv_statesExplain));
    }

    /** The chat's evaluation of a consultation posts row 0; the order lists behind it leave their rows. */
    @Test
    public void anEvaluationFromTheChatMarksNoOrderOfTheListsAsCommented() {
        orderPackage();
        OrderIntent.openOrderListActivity(1);
        // The waiting tab's list is kept so its first row can be checked after the evaluation
        // closes.
        RecyclerView waiting = page(started(), 1);
        DoctorIntent.openWriteEvaluateActivity("E1002", "", "李秀兰", "内分泌科", "副主任医师", "北京协和医院",
                "perform", "TW0001", "1", 0, null);
        WriteEvaluateActivity write = started();
        // The submit button's id comes from the doctor module's R.
        click(write.findViewById(com.selsalor.jzgx.patients.moudle_doctor.R.id.tv_submit));
        assertTrue(write.isFinishing());
        // The first waiting order's commentResultVO stays null, so its row does not show it as
        // commented.
        assertNull(((OrderListVo) ((BaseQuickAdapter<?, ?>) waiting.getAdapter()).getData().get(0)).commentResultVO);
    }

    @Test
    public void anOrderOfTheListOpensItsDetails() {
        orderPackage();
        // Tab 0 lists every order, including the new one.
        OrderIntent.openOrderListActivity(0);
        OrderListActivity list = started();
        click(row(page(list, 0), 0));
        BaseOrderActivity details = started();
        View screen = details.getWindow().getDecorView();
        assertEquals("订单详情", text(screen, R.id.tv_title1));
        assertEquals("待付款", text(screen, R.id.tv_states));
        assertEquals("家庭血压管理服务包（季度版）", text(screen, R.id.tv_orderType));
        assertEquals("智能血压计", text(row(screen.findViewById(R.id.rv_orderGoods), 0), R.id.tv_goodsName));
        // The total is the price that orderPackage passed.
        assertEquals("订单总额：￥269", text(screen, R.id.tv_payAllMoney));
    }
}
