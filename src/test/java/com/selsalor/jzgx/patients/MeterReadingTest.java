package com.selsalor.jzgx.patients;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.ScanResult;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.selsalor.jzgx.patients.common.bluetooth.EquipmentVo;
import com.selsalor.jzgx.patients.common.db.SocketBluetoothManage;
import com.selsalor.jzgx.patients.common.http.HttpInterface;
import com.selsalor.jzgx.patients.common.utils.GsonUtils;
import com.selsalor.jzgx.patients.common.utils.SharedPreferenceUtils;
import com.selsalor.jzgx.patients.moudle_login.bean.LoginBean;

import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import backend.Backend;
import backend.Store;
import socketserver.BluetoothSocketServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothDevice;

/**
 * A bound Bluetooth meter seen from the home screen: the scan finds it, the app connects, the
 * meter indicates a Blood Pressure Measurement, and the reading goes to the Bluetooth socket
 * server, which files it with the backend. The meter is played through Robolectric's Bluetooth
 * shadows.
 */
@RunWith(RobolectricTestRunner.class)
public class MeterReadingTest {
    private static final String ADDRESS = "A4:C1:38:00:00:02";
    /**
     * These are the Bluetooth standard UUIDs for the Blood Pressure service (0x1810), its
     * Measurement characteristic (0x2A35) and the Client Characteristic Configuration descriptor
     * (0x2902).
     */
    private static final UUID BLOOD_PRESSURE = UUID.fromString("00001810-0000-1000-8000-00805f9b34fb");
    private static final UUID MEASUREMENT = UUID.fromString("00002a35-0000-1000-8000-00805f9b34fb");
    private static final UUID CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    /** The socket server the app sends to (the setting patients.socket.port). */
    private static final int SOCKET_PORT = HttpInterface.BLUETOOTH_SOCKET_PORT;

    /** Each test's own account, so that one test's readings are not another's. */
    private static int accounts;

    private Backend backend;
    private LoginBean user;
    private BluetoothDevice meter;

    @Before
    public void aBoundMeterNearby() {
        backend = AppTestSupport.backend();
        // Started before every test, and again after each one, since a test may stop it.
        BluetoothSocketServer.start(SOCKET_PORT, backend);
        // The counter lives for the JVM. The first test uses 13900006020 and the next 13900006021.
        user = AppTestSupport.login("1390000602" + accounts++, "abc12345");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);

        // Bound on the phone, as the pairing screen keeps it: its address and its model.
        EquipmentVo model = new EquipmentVo();
        model.nmSph = "鱼跃";
        model.typeSph = "YE650A";
        model.typeDevice = "1";
        model.linkTypeSph = "2";
        model.cdSph = ADDRESS;
        SharedPreferenceUtils.putBindingEquipments(ADDRESS, GsonUtils.getInstance().toJson(model));

        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        meter = ShadowBluetoothDevice.newInstance(ADDRESS);
        shadowOf(meter).setName("Yuwell BP-YE650A");
        // The scan reports the meter with an RSSI of -55.
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(new ScanResult(meter, null, -55, 0));
    }

    @After
    public void socketServerBack() {
        BluetoothSocketServer.start(SOCKET_PORT, backend);
    }

    @Test
    public void aReadingOfABoundMeterReachesTheSocketServerAndTheBackend() {
        openHome();

        BluetoothGatt gatt = connect(0);
        measure(gatt, 128, 82, 71, 30);

        // Both must hold: the backend filed the reading, and the app's local queue is empty.
        waitFor(() -> readings().size() == 1 && !SocketBluetoothManage.isHaveData());
        JsonObject reading = readings().get(0);
        assertEquals(128, reading.get("high").getAsInt());
        assertEquals(82, reading.get("low").getAsInt());
        assertEquals(71, reading.get("rate").getAsInt());
        assertEquals("2024-03-07", Store.text(reading, "measureDate"));
        assertEquals(user.getIdPern(), Store.text(reading, "idPern"));
    }

    @Test
    public void aReadingTakenWhileTheUploadFailsIsSentOnTheNextConnection() {
        // Stopped before the screen opens, so the first upload fails. The reading stays queued on
        // the phone, and the backend has none.
        BluetoothSocketServer.stop();
        openHome();

        BluetoothGatt first = connect(0);
        measure(first, 150, 95, 80, 10);
        waitFor(() -> SocketBluetoothManage.getAllList().size() == 1);
        assertTrue(readings().isEmpty());

        // The meter hangs up; the app looks out for it again and it comes back with a new reading.
        BluetoothSocketServer.start(SOCKET_PORT, backend);
        shadowOf(first).notifyDisconnection(ADDRESS);
        AppTestSupport.settle();
        BluetoothGatt second = connect(1);
        measure(second, 132, 84, 76, 40);

        waitFor(() -> readings().size() == 2 && !SocketBluetoothManage.isHaveData());
    }

    /** The main screen, as the app opens it after login; it starts looking for bound meters. */
    private static void openHome() {
        Robolectric.buildActivity(HomeActivity.class).setup();
        AppTestSupport.settle();
    }

    /** Answers the app's n-th connection as the meter does: its blood pressure service, then connected. */
    private BluetoothGatt connect(int n) {
        List<BluetoothGatt> gatts = shadowOf(meter).getBluetoothGatts();
        // Each reconnection adds a GATT, so the n-th call expects n + 1 of them.
        assertEquals("connections made to the meter", n + 1, gatts.size());
        BluetoothGatt gatt = gatts.get(n);
        BluetoothGattService service = new BluetoothGattService(BLOOD_PRESSURE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic measurement = new BluetoothGattCharacteristic(MEASUREMENT,
                BluetoothGattCharacteristic.PROPERTY_INDICATE, 0);
        measurement.addDescriptor(new BluetoothGattDescriptor(CONFIG,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(measurement);
        shadowOf(gatt).addDiscoverableService(service);
        // Lets the app turn on indications for the measurement.
        shadowOf(gatt).allowCharacteristicNotification(measurement);
        // Connection is reported last, after the service is in place, so discovery finds it.
        shadowOf(gatt).notifyConnection(ADDRESS);
        AppTestSupport.settle();
        return gatt;
    }

    /**
     * The meter indicates one Blood Pressure Measurement (0x2A35): flags (time stamp and pulse
     * present, mmHg), systolic, diastolic and mean pressure, the time 2024-03-07 09:05:ss, the pulse;
     * 16-bit values little-endian.
     */
    private static void measure(BluetoothGatt gatt, int systolic, int diastolic, int pulse, int second) {
        // Example: 128 and 82 give (128 + 164) / 3 = 97.
        int mean = (systolic + 2 * diastolic) / 3;
        // Each value is cast to one byte with a high byte of 0, so only values up to 255 come
        // through unchanged.
        byte[] value = {0x06, (byte) systolic, 0, (byte) diastolic, 0, (byte) mean, 0,
                (byte) 0xE8, 0x07, 3, 7, 9, 5, (byte) second, (byte) pulse, 0};
        BluetoothGattCharacteristic characteristic = gatt.getService(BLOOD_PRESSURE).getCharacteristic(MEASUREMENT);
        characteristic.setValue(value);
        // Delivered straight to the app's GATT callback, as an arriving indication would be.
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, characteristic, value);
        AppTestSupport.settle();
    }

    /** The caller's blood pressure readings the backend holds. */
    private List<JsonObject> readings() {
        // Read under the backend's lock, the one it answers under, so the store does not change
        // during the query.
        synchronized (backend) {
            return backend.store.where("bloodPressures", r -> user.getIdAccount().equals(Store.text(r, "idAccount")));
        }
    }

    /** The upload runs on its own thread: waits for it, letting the main looper run (at most ten seconds). */
    private static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            // Fails after ten seconds.
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // An interrupt fails the test.
                throw new AssertionError(e);
            }
        }
        // Runs the callbacks posted by the last step before the caller checks anything.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
