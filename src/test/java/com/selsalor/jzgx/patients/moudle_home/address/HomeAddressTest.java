/*
 * Drives the home tab's address round trip in Robolectric. It logs in, opens the main activity,
 * opens the address picker for a result, picks a province and a city, and hands the result back to
 * the main activity. It then checks that the doctor list opened from the home tab is filtered to
 * that city. row() finds list rows by the RegionEntity name the adapter holds.
 */
package com.selsalor.jzgx.patients.moudle_home.address;

import static com.selsalor.jzgx.patients.AppTestSupport.click;
import static com.selsalor.jzgx.patients.AppTestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selsalor.jzgx.patients.AppTestSupport;
import com.selsalor.jzgx.patients.HomeActivity;
import com.selsalor.jzgx.patients.common.bean.RegionEntity;
import com.selsalor.jzgx.patients.common.entity.DoctorAdviceEntity;
import com.selsalor.jzgx.patients.common.route.module.MainIntent;
import com.selsalor.jzgx.patients.moudle_doctor.activity.doctor.DoctorAdviceNewActivity;
import com.selsalor.jzgx.patients.moudle_home.R;
import com.selsalor.jzgx.patients.moudle_home.home.HomeFragment3;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * The home tab's city: picked on the address screen, shown back on the home tab, and the doctors
 * it opens are that city's.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeAddressTest {

    @Test
    public void aPickedCityBecomesTheHomeAddress() {
        AppTestSupport.login("13918030001", "pwd123456");
        MainIntent.openMainActivity();
        HomeActivity main = AppTestSupport.started();
        HomeFragment3 home = null;
        // If several HomeFragment3 instances are attached, the last one found is used; if there
        // are none, home stays null and the lookup below fails.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HomeFragment3) {
                home = (HomeFragment3) fragment;
            }
        }
        TextView address = home.getView().findViewById(R.id.tv_address);

        click(address);
        // The click only records the start request on the main activity's shadow, so the picker
        // has to be built from that recorded intent to run at all.
        ShadowActivity.IntentForResult opened = shadowOf(main).getNextStartedActivityForResult();
        HomeAddressActivity picker = Robolectric.buildActivity(HomeAddressActivity.class, opened.intent).setup().get();
        settle();
        // The picker's current-location line repeats whatever the home tab showed before picking.
        assertEquals("当前位置：" + address.getText(), ((TextView) picker.findViewById(R.id.tv_location)).getText().toString());
        RecyclerView provinces = picker.findViewById(R.id.rv_province);
        RecyclerView cities = picker.findViewById(R.id.rv_city);
        click(row(provinces, "浙江省"));
        click(row(cities, "杭州市"));

        assertEquals(HomeAddressActivity.ADDRESS_SELECT_RESULT_CODE, shadowOf(picker).getResultCode());
        // Activities built separately by Robolectric are not linked, so the picker's result code
        // and intent are delivered to the main activity by hand. settle then lets the home tab
        // update its address text.
        shadowOf(main).receiveResult(opened.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        settle();
        assertEquals("杭州市", address.getText().toString());

        click(home.getView().findViewById(R.id.iv_find_advice));
        DoctorAdviceNewActivity doctors = AppTestSupport.started();
        List<?> shown = ((BaseQuickAdapter<?, ?>) ((RecyclerView) doctors.findViewById(R.id.recycler_view)).getAdapter()).getData();
        // Exactly one doctor comes back for the picked city.
        assertEquals(1, shown.size());
        assertEquals("陈志强", ((DoctorAdviceEntity.RecordsBean) shown.get(0)).getNmEmp());
    }

    /** The row of a list showing the given text, scrolled into view. */
    private static View row(RecyclerView list, String text) {
        List<?> data = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        for (int i = 0; i < data.size(); i++) {
            if (text.equals(((RegionEntity) data.get(i)).getName())) {
                // Scrolling and settling first lays the row out, because
                // findViewHolderForAdapterPosition returns null for a position with no attached
                // view.
                list.scrollToPosition(i);
                settle();
                return list.findViewHolderForAdapterPosition(i).itemView;
            }
        }
        throw new AssertionError("no row " + text);
    }
}
