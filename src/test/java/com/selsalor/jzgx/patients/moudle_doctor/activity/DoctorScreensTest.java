/*
 * Drives the doctor module's screens end to end under Robolectric: each test opens a screen
 * through DoctorIntent, taps its views with the shared click, tap and row helpers, and checks what
 * the screen, the toasts and the test backend then hold. Tests that need an account log in first,
 * and some change the backend's stored account or rights before a screen is opened, so the screen
 * reads the new state when it loads. Screens started for a result are built with
 * Screens.startedBy, and their results are fed back by hand. Hospital picks are heard on the
 * default EventBus through Picks, and the private helpers at the end find dialogs, accounts and
 * doctor names.
 */
package com.selsalor.jzgx.patients.moudle_doctor.activity;

import static com.selsalor.jzgx.patients.AppTestSupport.click;
import static com.selsalor.jzgx.patients.AppTestSupport.settle;
import static com.selsalor.jzgx.patients.AppTestSupport.started;
import static com.selsalor.jzgx.patients.moudle_doctor.Screens.count;
import static com.selsalor.jzgx.patients.moudle_doctor.Screens.row;
import static com.selsalor.jzgx.patients.moudle_doctor.Screens.startedBy;
import static com.selsalor.jzgx.patients.moudle_doctor.Screens.tap;
import static com.selsalor.jzgx.patients.moudle_doctor.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.exception.NoRouteFoundException;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.selsalor.jzgx.patients.AppTestSupport;
import com.selsalor.jzgx.patients.common.entity.DoctorAdviceEntity;
import com.selsalor.jzgx.patients.common.route.module.DoctorIntent;
import com.selsalor.jzgx.patients.common.utils.event.MessageEvent;
import com.selsalor.jzgx.patients.common.widget.CustomDropMenuTitle;
import com.selsalor.jzgx.patients.common.widget.dialog.LoveRecommendDialog;
import com.selsalor.jzgx.patients.moudle_doctor.R;
import com.selsalor.jzgx.patients.moudle_doctor.activity.doctor.DoctorAdviceNewActivity;
import com.selsalor.jzgx.patients.moudle_doctor.activity.doctor.DoctorInfoActivity;
import com.selsalor.jzgx.patients.moudle_doctor.activity.evaluate.WriteEvaluateActivity;
import com.selsalor.jzgx.patients.moudle_doctor.activity.evaluate.WriteEvaluateDetailActivity;
import com.selsalor.jzgx.patients.moudle_doctor.activity.evaluate.WriteEvaluateListActivity;
import com.selsalor.jzgx.patients.moudle_doctor.activity.evaluate.WriteEvaluateSuccessActivity;
import com.selsalor.jzgx.patients.moudle_doctor.activity.hospital.HospitalActivity;
import com.selsalor.jzgx.patients.moudle_doctor.activity.hospital.provinceCity.city.CityActivity;
import com.selsalor.jzgx.patients.moudle_doctor.activity.hospital.provinceCity.county.CountyActivity;
import com.selsalor.jzgx.patients.moudle_doctor.activity.hospital.provinceCity.province.ProvinceActivity;
import com.selsalor.jzgx.patients.moudle_doctor.activity.hospital.search.SearchHospitalActivity;
import com.selsalor.jzgx.patients.moudle_doctor.widget.ServicePackageOrderDialog;
import com.willy.ratingbar.ScaleRatingBar;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.DoctorCalls;

/**
 * Doctors, hospitals, service packages, rights and evaluations, as the user reaches them.
 */
@RunWith(RobolectricTestRunner.class)
public class DoctorScreensTest {
    /**
     * One password for every account these tests log in with; each test uses a different phone
     * number.
     */
    private static final String PASSWORD = "abc12345";
    /**
     * ARouter path of the order screen. routeTheOrderScreenIfItIsMissing maps it to OrderScreen
     * when no route exists, so the pay step can still start an activity, whose intent extras the
     * test then reads.
     */
    private static final String ORDER_SCREEN = "/module_order/profile/BaseOrderActivity";

    @Test
    public void aDoctorIsFoundByFilterAndSortAndTheirPageOpens() {
        DoctorIntent.openDoctorAdviceNewActivity("");
        DoctorAdviceNewActivity advice = started();
        RecyclerView doctors = advice.findViewById(R.id.recycler_view);
        // Four doctors before any filter; choosing the first class tag below leaves three.
        assertEquals(4, count(doctors));
        CustomDropMenuTitle menu = advice.findViewById(R.id.dropDownMenuTitle2);

        // Tab 3 is the filter tab. Its text view's parent is clicked, and the popup it opens is
        // read as the application's latest popup window.
        click((View) menu.getTabTextView().get(3).getParent());
        View filter = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Row 0 of the filter list holds a flow layout of tags. The first tag is chosen and then
        // submitted, after which the tab shows that tag's text.
        TagFlowLayout classes = row(filter.findViewById(R.id.filter_recy), 0).findViewById(R.id.flow_layout);
        click(classes.getChildAt(0));
        click(filter.findViewById(R.id.tv_submit));
        assertEquals("三甲医院", menu.getTabTextView().get(3).getText().toString());
        assertEquals(3, count(doctors));

        click((View) menu.getTabTextView().get(2).getParent());
        View sort = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Row 2 of the sort popup reorders the list. Names are read from the adapter data, so the
        // order is checked without laying out every row.
        click(row(sort.findViewById(R.id.sort_recy), 2));
        assertEquals("[王建国, 周晓梅, 李秀兰]", names(doctors).toString());

        // Row 1 is the second doctor in the sorted order (王建国), and the info page's title must
        // show that name.
        click(row(doctors, 1));
        DoctorInfoActivity page = started();
        assertEquals("王建国", text(page.findViewById(R.id.ll_title_root), R.id.tv_title));
    }

    @Test
    public void followingADoctorMakesThemOneOfMyDoctorsUntilUnfollowed() {
        AppTestSupport.login("13922220001", PASSWORD);
        DoctorIntent.openDoctorInfoActivity("E1003");
        DoctorInfoActivity page = started();
        // iv_right2 toggles the follow state: this first click follows, and the same click later
        // unfollows.
        click(page.findViewById(R.id.iv_right2));
        assertEquals("您已成功关注该医生", ShadowToast.getTextOfLatestToast());

        DoctorIntent.openMyDoctorActivity();
        MyDoctorActivity mine = started();
        RecyclerView doctors = mine.findViewById(R.id.rv_docList);
        assertEquals("[陈志强]", names(doctors).toString());

        // The info page is still alive, so the second click unfollows. The already open my-doctors
        // list drops to zero without being reopened.
        click(page.findViewById(R.id.iv_right2));
        assertEquals("您已取消关注", ShadowToast.getTextOfLatestToast());
        assertEquals(0, count(doctors));
    }

    @Test
    public void aHospitalIsPickedByProvinceCityAndCountyAndBySearch() {
        // Registered before any screen opens, so it hears every pick event. The finally block
        // unregisters it, so a failed assertion cannot leave it on the default bus.
        Picks picks = new Picks();
        EventBus.getDefault().register(picks);
        try {
            DoctorIntent.openProvinceActivity();
            ProvinceActivity provinces = started();
            // Province row 1, then city row 0, then county row 1. Each screen is started for a
            // result by the one before it.
            click(row(provinces.findViewById(R.id.recycler_view), 1));
            CityActivity cities = startedBy(provinces, CityActivity.class);
            click(row(cities.findViewById(R.id.recycler_view), 0));
            CountyActivity counties = startedBy(cities, CountyActivity.class);
            click(row(counties.findViewById(R.id.recycler_view), 1));
            HospitalActivity hospitals = startedBy(counties, HospitalActivity.class);
            View first = row(hospitals.findViewById(R.id.recycler_view), 0);
            assertEquals("杭州市第一人民医院", text(first, R.id.tv_title));
            click(first);
            // A pick event carries the hospital code and name, joined by Picks into one string.
            assertEquals("H330106 杭州市第一人民医院", picks.last());
            // The hospital screen sets result code 2001. receiveResult hands that code to the
            // county screen by hand, and the county screen must then finish.
            assertEquals(2001, shadowOf(hospitals).getResultCode());
            shadowOf(counties).receiveResult(hospitals.getIntent(), 2001, null);
            assertTrue(counties.isFinishing());

            DoctorIntent.openProvinceActivity();
            ProvinceActivity again = started();
            click(again.findViewById(R.id.fl_search));
            SearchHospitalActivity search = startedBy(again, SearchHospitalActivity.class);
            EditText name = search.findViewById(R.id.et_search);
            name.setText("朝阳");
            // Acts as the keyboard's search key; settle lets the results load before row 0 is
            // read.
            name.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            settle();
            click(row(search.findViewById(R.id.recycler_view), 0));
            assertEquals("H110105 北京朝阳医院", picks.last());
        } finally {
            EventBus.getDefault().unregister(picks);
        }
    }

    @Test
    public void aServicePackageIsRecommendedOpenedAndItsOrderStarted() throws Exception {
        String phone = "13922220003";
        AppTestSupport.login(phone, PASSWORD);
        // A package is ordered by someone who proved who they are (real name).
        account(phone).addProperty("fgIdtstatus", 2);
        // Logged in again after the stored account is changed, so the new session is made from the
        // changed status.
        AppTestSupport.login(phone, PASSWORD);
        routeTheOrderScreenIfItIsMissing();

        DoctorIntent.openServicePackageListActivity("caBpMgtSrv");
        ServicePackageListActivity packages = started();
        RecyclerView list = packages.findViewById(R.id.recycler_view);
        assertEquals(2, count(list));
        // tv_recommend in the first package's row opens a LoveRecommendDialog, found among the
        // screen's fragments.
        click(row(list, 0).findViewById(R.id.tv_recommend));
        View qrCode = shown(packages, LoveRecommendDialog.class).findViewById(R.id.iv_qrCode);
        // The QR image arrives later. Each pass sleeps 20 ms and settles so posted work can run,
        // giving up after 100 passes (about two seconds) and leaving the failure to the assertion
        // below.
        for (int i = 0; i < 100 && qrCode.getBackground() == null; i++) {
            Thread.sleep(20);
            settle();
        }
        assertNotNull("the recommendation shows its QR code", qrCode.getBackground());

        click(row(list, 0));
        ServicePackageDetailsActivity details = started();
        click(details.findViewById(R.id.tv_pay));
        View specs = shown(details, ServicePackageOrderDialog.class);
        ((CheckBox) specs.findViewById(R.id.cb_agree)).setChecked(true);
        click(specs.findViewById(R.id.tv_goPay));

        // The order screen's intent: the chosen spec and its discounted price travel as string
        // extras.
        Intent order = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("submitOrder", order.getStringExtra("showFragment"));
        assertEquals("PS1001", order.getStringExtra("idSvsetSpec"));
        assertEquals("99", order.getStringExtra("priceDiscount"));
    }

    @Test
    public void myRightsListThePackagesHeld() throws Exception {
        String phone = "13922220004";
        AppTestSupport.login(phone, PASSWORD);
        DoctorIntent.openMyRightsActivity(1);
        MyRightsActivity none = started();
        // With no package held, the empty-service placeholder is shown.
        assertEquals(View.VISIBLE, none.findViewById(R.id.llNullService).getVisibility());

        // A package bought: its order, once paid, gives the rights of its spec.
        DoctorCalls.grantRights(AppTestSupport.backend(), account(phone), "PK1001", "PS1001");
        // Reopened after the rights are granted, so the screen loads them fresh.
        DoctorIntent.openMyRightsActivity(1);
        MyRightsActivity rights = started();
        View held = row(rights.findViewById(R.id.rv_rights), 0);
        assertEquals("家庭血压管理服务包（月度版）", text(held, R.id.tv_name));
        assertEquals("进行中", text(held, R.id.tv_status));
        assertEquals("王建国", text(held, R.id.tv_doctor_name));
        // The held spec's rights show as three entries in the row's inner ListView.
        assertEquals(3, ((ListView) held.findViewById(R.id.rights_listview)).getAdapter().getCount());
    }

    @Test
    public void anEvaluationWithTagsOfAnotherRatingIsRefusedThenOneIsWrittenAndRead() {
        AppTestSupport.login("13922220005", PASSWORD);
        DoctorIntent.openWriteEvaluateActivity("E1002", "", "李秀兰", "内分泌科", "副主任医师", "北京协和医院",
                "order", "NO2026121401", "1", 0, "图文咨询");
        WriteEvaluateActivity write = started();
        // The screen opens with the top rating, so the first tag is chosen while the stars are at
        // full.
        assertEquals("非常满意", text(write.contentView, R.id.tv_star_result));
        TagFlowLayout tags = write.findViewById(R.id.flow_layout);
        click(tags.getChildAt(0));
        ScaleRatingBar stars = write.findViewById(R.id.scaleRatingBar);

        // Tapping one pixel inside the left padding, halfway down, sets the lowest rating. The tag
        // chosen earlier no longer fits it, so submit is refused.
        tap(stars, stars.getPaddingLeft() + 1, stars.getHeight() / 2f);
        assertEquals("非常不满意", text(write.contentView, R.id.tv_star_result));
        click(write.findViewById(R.id.tv_submit));
        assertEquals("评价标签与所选星级不符", ShadowToast.getTextOfLatestToast());

        // Tapping one pixel from the right edge sets the top rating again, which matches the
        // chosen tag, so the submit after it goes through.
        tap(stars, stars.getWidth() - 1, stars.getHeight() / 2f);
        ((EditText) write.findViewById(R.id.et_desc)).setText("讲解很耐心");
        click(write.findViewById(R.id.tv_submit));
        assertTrue(write.isFinishing());
        WriteEvaluateSuccessActivity success = started();
        click(success.findViewById(R.id.tv_look));
        WriteEvaluateDetailActivity detail = started();
        assertEquals("非常满意", text(detail.contentView, R.id.tv_star_result));
        assertEquals("讲解很耐心", text(detail.contentView, R.id.tv_desc));
        // The detail screen shows the tag chosen earlier as its first tag view.
        assertEquals("医术精湛", text(((TagFlowLayout) detail.findViewById(R.id.flow_layout)).getChildAt(0), R.id.tv_tag));

        DoctorIntent.openWriteEvaluateListActivity("E1002", 0);
        WriteEvaluateListActivity all = started();
        // Row 1 of the doctor's evaluation list holds the text just written.
        assertEquals("讲解很耐心", text(row(all.findViewById(R.id.recycler_view), 1), R.id.tv_evaluate));
    }

    // ---- the way there

    /** The hospitals picked, as the screens that asked for one hear of them. */
    public static class Picks {
        /**
         * Picks in the order they were heard. last() returns null when none arrived, so
         * assertEquals fails with null rather than throwing.
         */
        private final List<String> picked = new ArrayList<>();

        @Subscribe
        public void onPicked(MessageEvent event) {
            // Only type 1002 events count. Message 0 and message 1 are joined by a space, e.g.
            // "H330106" and "杭州市第一人民医院" give "H330106 杭州市第一人民医院".
            if (event.getType() == 1002) {
                picked.add(event.getMessages()[0] + " " + event.getMessages()[1]);
            }
        }

        String last() {
            return picked.isEmpty() ? null : picked.get(picked.size() - 1);
        }
    }

    /** Stands for the order screen while the orders' screens are not in the build. */
    public static class OrderScreen extends Activity {
    }

    private static void routeTheOrderScreenIfItIsMissing() throws Exception {
        try {
            // completion throws NoRouteFoundException when no route is known for the path. The
            // catch then adds a module_order group that maps the path to OrderScreen as an
            // activity.
            LogisticsCenter.completion(ARouter.getInstance().build(ORDER_SCREEN));
        } catch (NoRouteFoundException missing) {
            LogisticsCenter.addRouteGroupDynamic("module_order", atlas -> atlas.put(ORDER_SCREEN,
                    RouteMeta.build(RouteType.ACTIVITY, OrderScreen.class, ORDER_SCREEN, "module_order", null, -1, Integer.MIN_VALUE)));
        }
    }

    /** The view of the dialog (fragment) of a kind a screen shows. */
    private static View shown(FragmentActivity screen, Class<? extends Fragment> dialog) {
        // Returns the view of the first fragment of the given class. If none is found, the
        // AssertionError fails the test and names the dialog.
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (dialog.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no " + dialog.getSimpleName() + " shown");
    }

    private static JsonObject account(String phone) {
        // Finds the account in the backend store's accounts by its phoneRg field. Callers change
        // the returned object or pass it to DoctorCalls.
        return AppTestSupport.backend().store.find("accounts", "phoneRg", phone);
    }

    private static List<String> names(RecyclerView doctors) {
        List<String> names = new ArrayList<>();
        // Each data item is cast to a doctor record, so a list holding other items throws
        // ClassCastException.
        for (Object record : ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) doctors.getAdapter()).getData()) {
            names.add(((DoctorAdviceEntity.RecordsBean) record).getNmEmp());
        }
        return names;
    }
}
