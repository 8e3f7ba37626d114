/*
 * Drives the me module's screens under Robolectric against the test backend from AppTestSupport.
 * Each test logs a user in, walks the screens by clicking and typing, then checks what the views
 * show and, where it matters, what the backend's store holds. Screens the app starts are picked up
 * with started() or startedBy(). Results between screens are handed back by returnResult, because
 * the shadow framework does not deliver them by itself. settle() runs after asynchronous steps so
 * pending work has finished before views are read.
 */
package com.selsalor.jzgx.patients.moudle_me;

import static com.selsalor.jzgx.patients.AppTestSupport.click;
import static com.selsalor.jzgx.patients.AppTestSupport.settle;
import static com.selsalor.jzgx.patients.AppTestSupport.started;
import static com.selsalor.jzgx.patients.moudle_doctor.Screens.count;
import static com.selsalor.jzgx.patients.moudle_doctor.Screens.startedBy;
import static com.selsalor.jzgx.patients.moudle_doctor.Screens.row;
import static com.selsalor.jzgx.patients.moudle_doctor.Screens.text;
import static com.selsalor.jzgx.patients.moudle_me.MeScreens.grantCameraAndStorage;
import static com.selsalor.jzgx.patients.moudle_me.MeScreens.pickPhotoAndUpload;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.selsalor.jzgx.patients.AppTestSupport;
import com.selsalor.jzgx.patients.common.constant.Globe;
import com.selsalor.jzgx.patients.common.route.module.MeIntent;
import com.selsalor.jzgx.patients.common.route.module.DoctorIntent;
import com.selsalor.jzgx.patients.common.utils.GsonUtils;
import com.selsalor.jzgx.patients.common.utils.SharedPreferenceUtils;
import com.selsalor.jzgx.patients.moudle_me.activity.AddPatientActivity;
import com.selsalor.jzgx.patients.moudle_me.activity.AddressListActivity;
import com.selsalor.jzgx.patients.moudle_me.activity.AddressLocationActivity;
import com.selsalor.jzgx.patients.moudle_me.activity.AddressLocationSearchActivity;
import com.selsalor.jzgx.patients.moudle_me.activity.AddressWriteActivity;
import com.selsalor.jzgx.patients.moudle_me.activity.CheckReportActivity;
import com.selsalor.jzgx.patients.moudle_me.activity.CollectActivity;
import com.selsalor.jzgx.patients.moudle_me.entity.AddCourseRequestVo;
import com.selsalor.jzgx.patients.moudle_me.model.AddCourseModel;
import com.velvoza.http.bean.ResBean;
import com.velvoza.http.helper.RxPartMapUtils;

import java.util.Arrays;
import com.selsalor.jzgx.patients.moudle_me.activity.PatientListActivity;
import com.selsalor.jzgx.patients.moudle_me.activity.UserInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The me area as the user reaches it: the profile, patients, addresses, check reports and
 * collections.
 */
@RunWith(RobolectricTestRunner.class)
public class MeScreensTest {
    /**
     * One password for every login here; each test logs in with a different phone number.
     */
    private static final String PASSWORD = "abc12345";

    @Test
    public void aNewUsersProfileIsCreatedWithAnUploadedAvatar() {
        // loginNew is used so the account starts with no profile, which is what the checks on the
        // me tab below expect.
        String phone = "13944440001";
        AppTestSupport.loginNew(phone, PASSWORD);
        grantCameraAndStorage();
        // A user with no profile yet: the me tab shows the phone and opens the profile screen.
        View me = AppTestSupport.mainTab(3);
        assertEquals(View.VISIBLE, me.findViewById(R.id.ll_halfLogin).getVisibility());
        assertEquals(phone, text(me, R.id.tv_phone));
        click(me.findViewById(R.id.ll_halfLogin));
        // started() returns the activity the click launched; its text is read through the window's
        // decor view.
        UserInfoActivity info = started();
        ((EditText) info.findViewById(R.id.et_name)).setText("张晓红");
        ((EditText) info.findViewById(R.id.et_idCard)).setText("11010519491231002X");
        // Typing the ID number fills the birthday and the sex: its birth-date digits 19491231
        // become 1949-12-31, and the woman box is expected to be checked.
        assertEquals("1949-12-31", text(info.getWindow().getDecorView(), R.id.tv_bod));
        assertTrue(((CheckBox) info.findViewById(R.id.cb_woman)).isChecked());
        // pickFromWheel confirms the first wheel item; the screen shows it as 未婚 and the backend
        // later stores it as sdMari "10".
        click(info.findViewById(R.id.llMaritalStatus));
        pickFromWheel();
        assertEquals("未婚", text(info.getWindow().getDecorView(), R.id.tvMaritalStatus));

        // The head row opens a dialog with an album choice. That choice leads to the picture
        // selector that pickPhotoAndUpload drives, and pickPhotoAndUpload returns only after the
        // upload's progress dialog has closed, so saving below sees the avatar.
        click(info.findViewById(R.id.ll_head));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_album));
        pickPhotoAndUpload();
        // Confirming saves the profile; the asserts after it read the saved account straight from
        // the backend's store, looked up by phone.
        click(info.findViewById(R.id.tv_confirm));

        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(info.isFinishing());
        JsonObject account = AppTestSupport.backend().store.find("accounts", "phoneRg", phone);
        assertEquals("张晓红", account.get("nmPern").getAsString());
        assertEquals("10", account.get("sdMari").getAsString());
        // The avatar is the uploaded photo's address, under the backend's address plus qiniu/.
        assertTrue(account.get("avator").getAsString().startsWith(AppTestSupport.backend().address + "qiniu/"));
        // The person id the backend gave the account is also kept in shared preferences under
        // Globe.SP_IDPERN.
        assertEquals(account.get("idPern").getAsString(), SharedPreferenceUtils.getString(Globe.SP_IDPERN, ""));
        // settle lets the me tab refresh after the save before its logged-in row and name are
        // checked.
        settle();
        assertEquals(View.VISIBLE, me.findViewById(R.id.ll_isLogin).getVisibility());
        assertEquals("张晓红", text(me, R.id.tv_name));
    }

    @Test
    public void aPatientIsAddedOnceTheIdNumberIsAValidOne() {
        AppTestSupport.login("13944440002", PASSWORD);
        MeIntent.openPatientListActivity();
        PatientListActivity list = started();
        // The add button sits beside the patient list, not inside it, so child searches the list's
        // siblings for it.
        click(child(list.findViewById(R.id.rv_patients_list), R.id.tv_add));
        AddPatientActivity add = started();
        ((EditText) add.findViewById(R.id.et_name)).setText("李建国");
        ((EditText) add.findViewById(R.id.et_phone)).setText("13800138000");
        click(add.findViewById(R.id.ll_contact));
        // Row 2 of the contact dialog is the relation the patient row later shows as 父母.
        click(row(ShadowDialog.getLatestDialog().findViewById(R.id.rv_contact), 2));
        click(add.findViewById(R.id.llMaritalStatus));
        pickFromWheel();
        EditText card = add.findViewById(R.id.et_card);
        View save = add.findViewById(R.id.btn_save);

        // This number differs from the accepted one only in its 17th digit and is rejected: no
        // birthday is filled and save stays disabled.
        card.setText("110105194912310021");
        assertEquals("", text(add.getWindow().getDecorView(), R.id.et_birthday));
        assertFalse(save.isEnabled());

        // The accepted number fills the birthday and enables save.
        card.setText("110105194912310011");
        assertEquals("1949-12-31", text(add.getWindow().getDecorView(), R.id.et_birthday));
        assertTrue(save.isEnabled());
        click(save);
        assertTrue(add.isFinishing());
        RecyclerView patients = list.findViewById(R.id.rv_patients_list);
        // Closing the add screen leaves the list with the one new patient; its row joins name, sex
        // and age.
        assertEquals(1, patients.getAdapter().getItemCount());
        assertEquals("李建国 男 76岁", text(row(patients, 0), R.id.tv_name));
        assertEquals("父母", text(row(patients, 0), R.id.tvContact));
    }

    @Test
    public void anAddressIsAddedEditedAndDeletedWithItsPlacePickedNearbyAndBySearch() {
        AppTestSupport.login("13944440003", PASSWORD);
        Application app = RuntimeEnvironment.getApplication();
        // Location permissions plus a simulated GPS fix give the nearby-place screen a point to
        // find places around.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(39.9143);
        here.setLongitude(116.4107);
        here.setTime(System.currentTimeMillis());
        shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(here);
        // The list is built from the intent MeIntent makes and then settled so its first load has
        // finished before rows are counted.
        AddressListActivity list = Robolectric.buildActivity(AddressListActivity.class,
                MeIntent.openAddressListActivityForCreateIntent(app, false)).setup().get();
        settle();
        RecyclerView addresses = list.findViewById(R.id.recycler_view);

        click(list.findViewById(R.id.tv_create));
        // startedBy gets the screen the given activity started, so each step is followed from its
        // own caller.
        AddressWriteActivity write = startedBy(list, AddressWriteActivity.class);
        ((EditText) write.findViewById(R.id.et_name)).setText("王丽");
        ((EditText) write.findViewById(R.id.et_phone)).setText("13800138001");
        click(write.findViewById(R.id.iv_location));
        AddressLocationActivity nearby = startedBy(write, AddressLocationActivity.class);
        View first = row(nearby.findViewById(R.id.recycler_view), 0);
        assertEquals("王府井步行街", text(first, R.id.tv_title));
        click(first);
        // Clicking a place finishes the nearby screen; returnResult passes its result to the write
        // screen, whose address line then shows the picked place's area.
        returnResult(nearby, write);
        assertEquals("北京市北京市东城区东华门街道", text(write.getWindow().getDecorView(), R.id.tv_address));
        ((EditText) write.findViewById(R.id.et_house_num)).setText("3号楼201");
        click(write.findViewById(R.id.tv_save));
        // Saving finishes the write screen; the list row joins the area with the house number
        // typed above.
        returnResult(write, list);
        assertEquals(1, count(addresses));
        assertEquals("北京市北京市东城区东华门街道3号楼201", text(row(addresses, 0), R.id.tv_address));

        // The same address is edited, this time with the place taken from the search screen, so
        // two results go back in turn: search to nearby, then nearby to write.
        click(row(addresses, 0).findViewById(R.id.iv_update));
        write = startedBy(list, AddressWriteActivity.class);
        click(write.findViewById(R.id.iv_location));
        nearby = startedBy(write, AddressLocationActivity.class);
        click(nearby.findViewById(R.id.tv_search));
        AddressLocationSearchActivity search = startedBy(nearby, AddressLocationSearchActivity.class);
        ((EditText) search.findViewById(R.id.et_search)).setText("北京站");
        // settle lets the search for 北京站 answer before its first row is clicked.
        settle();
        click(row(search.findViewById(R.id.recycler_view), 0));
        returnResult(search, nearby);
        returnResult(nearby, write);
        click(write.findViewById(R.id.tv_save));
        returnResult(write, list);
        // The house number is kept while the area changes to the searched place's.
        assertEquals("北京市北京市东城区建国门街道3号楼201", text(row(addresses, 0), R.id.tv_address));

        click(row(addresses, 0).findViewById(R.id.iv_update));
        write = startedBy(list, AddressWriteActivity.class);
        // For an existing address the right title reads 删除; tapping it opens a confirm dialog, and
        // only confirming deletes.
        assertEquals("删除", text(write.getWindow().getDecorView(), R.id.tv_right));
        click(write.findViewById(R.id.rl_right));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        returnResult(write, list);
        assertEquals(0, count(addresses));
    }

    @Test
    public void checkReportsAreGroupedByVisitingDate() {
        AppTestSupport.login("13944440004", PASSWORD);
        // Pictures are addressed under the backend's qiniu/pub/ path, like uploaded ones.
        String pictures = AppTestSupport.backend().address + "qiniu/pub/";
        addCourse("2024-03-01", "01", pictures + "a.jpg", pictures + "b.jpg");
        addCourse("2024-05-20", "02", pictures + "c.jpg");
        addCourse("2024-06-02", "01");
        MeIntent.openCheckReportActivity();
        CheckReportActivity reports = started();
        RecyclerView list = reports.findViewById(R.id.mRecyclerView);
        // The test expects 5 rows: a date row for each of the two visits with pictures, plus one
        // row for each of their three pictures. The 2024-06-02 course, saved without pictures,
        // adds none.
        assertEquals(5, list.getAdapter().getItemCount());
        // The newest date comes first. Type 02 shows as 糖尿病 and type 01 as 高血压.
        assertEquals("2024-05-20", text(row(list, 0), R.id.tvType));
        assertEquals("糖尿病", text(row(list, 1), R.id.tvContent));
        assertEquals("2024-03-01", text(row(list, 2), R.id.tvType));
        assertEquals("高血压", text(row(list, 4), R.id.tvContent));
    }

    @Test
    public void eachKindOfCollectionIsListed() {
        AppTestSupport.login("13944440005", PASSWORD);
        // The right icon on the doctor's info page collects that doctor. Nothing else is
        // collected, so the article and goods tabs show their empty texts.
        DoctorIntent.openDoctorInfoActivity("E1003");
        click(started().findViewById(R.id.iv_right2));
        MeIntent.openCollectActivity();
        CollectActivity collect = started();
        ViewPager pager = collect.findViewById(R.id.view_pager);
        View doctors = tab(collect, 0).findViewById(R.id.recycler_view);
        assertEquals(1, count(doctors));
        assertEquals("陈志强", text(row(doctors, 0), R.id.tv_name));
        // A page's fragment view may not exist until the pager has selected it or a page beside
        // it, so each tab is selected and settled before it is read.
        pager.setCurrentItem(1);
        settle();
        assertEquals("暂无文章", emptyText(collect, 1));
        pager.setCurrentItem(2);
        settle();
        assertEquals("暂无商品", emptyText(collect, 2));
    }

    private static String emptyText(CollectActivity collect, int tab) {
        return text(tab(collect, tab), R.id.tv_empty);
    }

    /** The view of the collection tab at that position. */
    private static View tab(CollectActivity collect, int position) {
        ViewPager pager = collect.findViewById(R.id.view_pager);
        // Asks the pager's adapter for the fragment at that position and reads its view, which is
        // null until that page has been created.
        return ((Fragment) pager.getAdapter().instantiateItem(pager, position)).getView();
    }

    /** A course record with pictures, saved as the add-course screen saves it. */
    private static void addCourse(String date, String type, String... pictures) {
        // A course built the same way as on the add-course screen, with the visit date, disease
        // type and picture addresses given.
        AddCourseRequestVo course = new AddCourseRequestVo();
        course.setDtmVisiting(date);
        course.setSdTpDisease(type);
        course.setDescDisease("复查");
        course.setCasePictures(Arrays.asList(pictures));
        // fgAtch is 1 when at least one picture is given and 0 otherwise.
        course.setFgAtch(pictures.length > 0 ? 1 : 0);
        // blockingFirst waits for the call's answer, so the record exists before the report screen
        // loads. A failed save stops the test with the backend's message.
        ResBean<Integer> saved = new AddCourseModel().addCourse(
                RxPartMapUtils.toRequestBodyOfString(GsonUtils.getInstance().toJson(course))).blockingFirst();
        assertTrue(saved.getMsg(), saved.isSuccess());
    }

    /** Hands the result a finished screen set back to the screen that started it. */
    private static void returnResult(Activity finished, Activity caller) {
        // The screen must already be finishing; its result code and result intent are then read
        // from its shadow.
        assertTrue(finished.isFinishing());
        // The caller's shadow matches the given intent against the ones it started for a result,
        // so the finished screen's own intent finds the right request.
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
                shadowOf(finished).getResultIntent());
        // settle runs the caller's handling of the result before the test reads its views.
        settle();
    }

    /** The sibling of a list with that id (not a view of the list's empty view). */
    private static View child(View list, int id) {
        ViewGroup parent = (ViewGroup) list.getParent();
        // The first sibling with the id wins.
        for (int i = 0; i < parent.getChildCount(); i++) {
            if (parent.getChildAt(i).getId() == id) {
                return parent.getChildAt(i);
            }
        }
        // No such sibling fails the test with the id in the message.
        throw new AssertionError("no view " + id + " beside the list");
    }

    /** Confirms the wheel popup the screen opened at its first item. */
    private static void pickFromWheel() {
        // The wheel opens as a popup window, not a dialog, so it is found as the application's
        // latest popup. Confirming without scrolling takes its first item.
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_confirm));
    }
}
