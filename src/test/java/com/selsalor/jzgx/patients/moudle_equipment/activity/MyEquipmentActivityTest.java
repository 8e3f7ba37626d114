/*
 * Checks the three ways a meter enters or leaves my equipment, each test logging in with its own
 * phone. A meter bound by its printed code goes through the equipment list and the binding screen.
 * A Bluetooth meter is found by a shadowed LE scan, and its GATT connection is answered by the
 * test. A meter to unbind is first bound directly through the equipment API service. Outcomes are
 * read from my equipment's rv_record list: row finds a row by a text it shows, and meters reads
 * the adapter data.
 */
package com.selsalor.jzgx.patients.moudle_equipment.activity;

import static com.selsalor.jzgx.patients.AppTestSupport.click;
import static com.selsalor.jzgx.patients.AppTestSupport.settle;
import static com.selsalor.jzgx.patients.AppTestSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.ScanResult;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selsalor.jzgx.patients.AppTestSupport;
import com.selsalor.jzgx.patients.common.route.module.EquipmentIntent;
import com.selsalor.jzgx.patients.moudle_equipment.R;
import com.selsalor.jzgx.patients.moudle_equipment.api.EquipmentApiServiceUtils;
import com.selsalor.jzgx.patients.moudle_login.bean.LoginBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Binding meters and my equipment: a meter bound on the server by the code printed on it, a
 * Bluetooth meter bound on the phone by searching for it, and unbinding. The Bluetooth meter is
 * played through Robolectric's Bluetooth shadows.
 */
@RunWith(RobolectricTestRunner.class)
public class MyEquipmentActivityTest {

    @Test
    public void aMeterBoundByItsCodeIsInMyEquipment() {
        AppTestSupport.login("13900006001", "abc12345");

        // 选择设备 → the blood pressure meter for two users → its binding screen.
        EquipmentIntent.openEquipmentListActivity();
        // row matches the whole text exactly, including the two spaces, and throws if no laid-out
        // row shows it.
        click(row(started(), "脉搏波  WBP-202"));
        BPBindingActivity binding = started();
        ((EditText) binding.findViewById(R.id.et_number)).setText("WBP202100000001");
        settle();
        // No position is taken: the meter goes to one user whole (A+B).
        assertEquals(View.VISIBLE, binding.findViewById(R.id.ll_abFile).getVisibility());
        assertEquals("选择A+B档", ((TextView) binding.findViewById(R.id.tv_prompt1)).getText().toString());
        click(binding.findViewById(R.id.tv_binding));
        assertTrue(started() instanceof BindingSuccessfulActivity);

        EquipmentIntent.openMyEquipmentActivity();
        Activity mine = started();
        assertEquals(1, meters(mine).size());
        // Used as an assertion: row throws when no row shows the code.
        row(mine, "设备编码：WBP202100000001");
    }

    @Test
    public void aBluetoothMeterFoundBySearchIsBoundOnThePhone() {
        AppTestSupport.login("13900006003", "abc12345");
        // Location permissions are granted and the adapter is enabled before the pairing screen
        // opens, so its scan can run.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice meter = ShadowBluetoothDevice.newInstance("A4:C1:38:00:00:01");
        shadowOf(meter).setName("Yuwell BP-YE650A");
        // Queues the meter as an LE scan result with an RSSI of -50, returned when the screen
        // scans.
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(new ScanResult(meter, null, -50, 0));

        EquipmentIntent.openEquipmentListActivity();
        click(row(started(), "鱼跃  YE650A"));
        BluetoothActivity pairing = started();
        // tv_pair starts the search. The found meter is then listed under its advertised name and
        // clicked to connect.
        click(pairing.findViewById(R.id.tv_pair));
        click(row(pairing, "Yuwell BP-YE650A"));
        // The meter answers the connection.
        List<BluetoothGatt> gatts = shadowOf(meter).getBluetoothGatts();
        // Clicking the meter opened exactly one GATT connection.
        assertEquals(1, gatts.size());
        // The standard Bluetooth Blood Pressure service UUID is offered as the meter's primary
        // service.
        shadowOf(gatts.get(0)).addDiscoverableService(new BluetoothGattService(
                UUID.fromString("00001810-0000-1000-8000-00805f9b34fb"), BluetoothGattService.SERVICE_TYPE_PRIMARY));
        // Reports the connection as made; settle lets the screen's callbacks run before the toast
        // is read.
        shadowOf(gatts.get(0)).notifyConnection(meter.getAddress());
        settle();
        assertEquals("配对成功", ShadowToast.getTextOfLatestToast());
        assertTrue(pairing.isFinishing());

        EquipmentIntent.openMyEquipmentActivity();
        // The phone-bound meter is listed under its Bluetooth address as its code.
        row(started(), "设备编码：A4:C1:38:00:00:01");
    }

    @Test
    public void unbindingTakesTheMeterOutOfMyEquipment() {
        LoginBean user = AppTestSupport.login("13900006002", "abc12345");
        // Request fields for binding a meter to this person, sent straight to the service without
        // any screen.
        Map<String, String> meter = new HashMap<>();
        meter.put("cdSph", "GLU100200000001");
        meter.put("idPern", user.getIdPern());
        meter.put("idUserSphList", "sph004");
        meter.put("nmPosition", "0");
        // Checked, so a failed setup stops the test here rather than at the unbind step.
        assertTrue(EquipmentApiServiceUtils.createService().getBloodBinding(meter).blockingFirst().isSuccess());

        EquipmentIntent.openMyEquipmentActivity();
        Activity mine = started();
        // Clicking the row asks to unbind, and the dialog's tv_confirm goes ahead.
        click(row(mine, "设备编码：GLU100200000001"));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));

        assertEquals("解绑成功", ShadowToast.getTextOfLatestToast());
        // The open list is emptied in place, before the screen is opened again.
        assertTrue(meters(mine).isEmpty());
        // Opened again, the list comes from the server: still empty.
        EquipmentIntent.openMyEquipmentActivity();
        assertTrue(meters(started()).isEmpty());
    }

    /** The meters my equipment lists. */
    private static List<?> meters(Activity mine) {
        return ((BaseQuickAdapter<?, ?>) ((RecyclerView) mine.findViewById(R.id.rv_record)).getAdapter()).getData();
    }

    /** The row of the screen's list (rv_record) that shows the text. */
    private static View row(Activity screen, String text) {
        RecyclerView list = screen.findViewById(R.id.rv_record);
        // measure(0, 0) is UNSPECIFIED both ways, so the list sizes to its content. Laying it out
        // at 1080 by 1920 creates the rows, and only those laid-out children are searched.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    private static boolean shows(View view, String text) {
        // Depth-first: a TextView matches only on its whole text, and a ViewGroup matches if any
        // descendant does.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
