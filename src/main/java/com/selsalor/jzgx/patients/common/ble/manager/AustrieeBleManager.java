/*
 * Drives one Bluetooth LE link at a time to a blood pressure meter from a process-wide singleton;
 * screens swap their callbacks in through setters and clear them with unRegister. checkPermission
 * leads to startScan once permissions, Bluetooth and location are all on, and scan results reach
 * ScanCallback deduplicated by address. The screen then calls startConnect, and connection and
 * discovery callbacks are moved to the main thread, where connect, service discovery and
 * notification setup follow in turn. The gatt field marks the current link, and connection and
 * discovery events from any other BluetoothGatt are dropped. Measurement values are copied and
 * posted as events, and a disconnect either reports a failed connect or restarts scanning.
 */
package com.selsalor.jzgx.patients.common.ble.manager;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.selsalor.jzgx.patients.common.CommonApplication;
import com.selsalor.jzgx.patients.common.ble.callback.BleActionListener;
import com.selsalor.jzgx.patients.common.ble.callback.ConnectCallback;
import com.selsalor.jzgx.patients.common.ble.callback.ScanCallback;
import com.selsalor.jzgx.patients.common.ble.enums.HciStatus;
import com.selsalor.jzgx.patients.common.ble.utils.BluetoothPeripheral;
import com.selsalor.jzgx.patients.common.ble.utils.Logger;
import com.selsalor.jzgx.patients.common.utils.BLEUtil;
import com.selsalor.jzgx.patients.common.utils.event.EventBusUtils;
import com.selsalor.jzgx.patients.common.utils.event.MessageEvent;
import com.velvoza.permission.PermissionUtil;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * 蓝牙血压计：搜索、连接、读取测量数据（Android 的 BluetoothLeScanner / BluetoothGatt）。
 * <p>
 * 只搜索模式（setOnlySearch(true)，绑定页）：搜索 10 秒，列出找到的设备；连接成功即为配对成功，随后断开。
 * 自动模式（setOnlySearch(false)，首页）：一直搜索，首页连接已绑定的血压计后订阅血压测量特征值，
 * 每条测量数据以事件 227（byte[]）发出；血压计传完断开后继续搜索。
 * 回调都在主线程。
 */
public class AustrieeBleManager {

    private static final String TAG = "AustrieeBleManager";

    /** 只搜索模式的搜索时长 */
    private static final long SCAN_PERIOD = 10_000;

    /** 蓝牙标准：血压服务、血压测量特征值、特征值配置描述符 */
    private static final UUID BLOOD_PRESSURE_SERVICE = UUID.fromString("00001810-0000-1000-8000-00805f9b34fb");
    private static final UUID BLOOD_PRESSURE_MEASUREMENT = UUID.fromString("00002a35-0000-1000-8000-00805f9b34fb");
    private static final UUID CLIENT_CHARACTERISTIC_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    /**
     * Kept for the life of the process; screens hand in and clear their callbacks rather than
     * owning a manager.
     */
    private static AustrieeBleManager instance;

    /**
     * Main-looper handler: connection and discovery events, the scan timeout and measurement
     * events are all posted through it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /** 本次搜索找到的设备，按地址去重 */
    private final Map<String, BluetoothPeripheral> found = new LinkedHashMap<>();

    /**
     * Application context taken in checkPermission, so the singleton keeps no activity;
     * startConnect falls back to the application instance when it is null.
     */
    private Context context;
    private BleActionListener bleActionListener;
    private ScanCallback scanCallback;
    private ConnectCallback connectCallback;
    /**
     * Decides both whether a scan is timed and what happens after service discovery.
     */
    private boolean onlySearch;
    /**
     * True from startScan until stopScan or a scan failure; results arriving while it is false are
     * dropped, which also ignores results that arrive after the timeout.
     */
    private boolean scanning;

    /**
     * Current link, or null; connection and discovery callbacks compare against it to ignore a
     * link already replaced or closed.
     */
    private BluetoothGatt gatt;
    private BluetoothPeripheral peripheral;
    /**
     * Set only after services are discovered, so a disconnect before that point counts as a failed
     * connect even if the link itself came up.
     */
    private boolean connected;

    /**
     * synchronized so that two threads calling it for the first time at once still share one
     * instance.
     */
    public static synchronized AustrieeBleManager getInstance() {
        if (instance == null) {
            instance = new AustrieeBleManager();
        }
        return instance;
    }

    public void setBleActionListener(BleActionListener bleActionListener) {
        this.bleActionListener = bleActionListener;
    }

    public void setScanCallback(ScanCallback scanCallback) {
        this.scanCallback = scanCallback;
    }

    public void setConnectCallback(ConnectCallback connectCallback) {
        this.connectCallback = connectCallback;
    }

    /**
     * true：只搜索（绑定页），false：首页自动连接已绑定的血压计并读取数据
     */
    public void setOnlySearch(boolean onlySearch) {
        this.onlySearch = onlySearch;
    }

    /**
     * 释放页面设置的回调，并断开连接
     */
    public void unRegister() {
        // Clearing these makes isNull true, the cue for the home screen to register its callbacks
        // again.
        scanCallback = null;
        connectCallback = null;
        bleActionListener = null;
        closeGatt();
    }

    /**
     * Once a screen has released the callbacks (unRegister), event 230 asks the home screen to
     * register its own again.
     */
    public boolean isNull() {
        // Only the scan and connect callbacks are tested; a missing action listener alone does not
        // post the event.
        boolean isNull = scanCallback == null || connectCallback == null;
        if (isNull) {
            EventBusUtils.post(new MessageEvent(230));
        }
        return isNull;
    }

    public boolean isBleEnable() {
        // getDefaultAdapter returns null on devices without Bluetooth, which counts as disabled.
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    /**
     * 欧姆龙血压计（名称规则同 BLEUtil）
     */
    public boolean isOmronBPM(String name) {
        // Substring match, so any name containing either marker counts; null or empty names never
        // do.
        return !TextUtils.isEmpty(name) && (name.contains("BLEsmart_00000116") || name.contains("HEM-9200T"));
    }

    /**
     * 申请定位（Android 12 起还有蓝牙）权限；蓝牙未开时请求打开蓝牙，定位未开时请求打开定位，都开着才开始搜索
     */
    public void checkPermission(FragmentActivity activity) {
        // Stores the application context rather than the activity, because the singleton outlives
        // the screen.
        context = activity.getApplicationContext();
        // Only one outcome runs per call: Bluetooth is checked before location, so with both off
        // the user is asked for Bluetooth first, and scanning starts only on a later call once
        // both are on.
        PermissionUtil.checkMultiple(activity, granted -> {
            if (!granted) {
                Logger.w(TAG, "permission refused");
                return;
            }
            if (!isBleEnable()) {
                if (bleActionListener != null) bleActionListener.openBle();
            } else if (!BLEUtil.isGpsEnable(activity)) {
                if (bleActionListener != null) bleActionListener.openGps();
            } else {
                startScan();
            }
        }, permissions(activity));
    }

    private static String[] permissions(Context context) {
        // Both the device and the app's target must be Android 12 or later to use the new
        // Bluetooth permissions; an app targeting an older version asks for location even on an
        // Android 12 device.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                && context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.S) {
            return new String[]{Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                    Manifest.permission.ACCESS_FINE_LOCATION};
        }
        // Before Android 12, scanning needs a location permission, so both location permissions
        // are asked for.
        return new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
    }

    private void startScan() {
        BluetoothLeScanner scanner = scanner();
        // The home screen asks for a scan on every visible callback; while it is connected to a
        // meter it does not look again (the meter is not advertising): the scan resumes when the
        // meter hangs up.
        if (scanner == null || (!onlySearch && gatt != null)) {
            return;
        }
        // Ends any scan in progress and cancels a pending timeout, so the platform callback is
        // registered only once and an old timeout cannot cut the new scan short.
        stopScan();
        // Cleared for each scan, so a device seen in the previous round is reported again.
        found.clear();
        scanning = true;
        // Reported before the platform scan starts, so it always comes before the first result.
        if (scanCallback != null) scanCallback.onScanStarted();
        // Low-latency mode finds devices fastest at the cost of battery.
        ScanSettings settings = new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build();
        // No filters: every advertising device is reported, and picking meters out of them is up
        // to the ScanCallback.
        scanner.startScan(null, settings, leScanCallback);
        // In auto mode no timeout is set: the scan runs until stopScan is called or the platform
        // reports a failure.
        if (onlySearch) {
            handler.postDelayed(scanTimeout, SCAN_PERIOD);
        }
    }

    public void stopScan() {
        // Removed even when no scan is running, so a pending timeout cannot report onScanFinished
        // afterwards.
        handler.removeCallbacks(scanTimeout);
        if (!scanning) {
            return;
        }
        scanning = false;
        // With Bluetooth off the platform has ended the scan already.
        BluetoothLeScanner scanner = scanner();
        if (scanner != null) {
            scanner.stopScan(leScanCallback);
        }
    }

    private BluetoothLeScanner scanner() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // Null while Bluetooth is off; startScan and stopScan both treat null as nothing to do.
        return adapter != null && adapter.isEnabled() ? adapter.getBluetoothLeScanner() : null;
    }

    /**
     * Fires SCAN_PERIOD after an only-search start and reports the number of distinct devices: 3
     * addresses seen gives 3, however many adverts arrived.
     */
    private final Runnable scanTimeout = () -> {
        stopScan();
        if (scanCallback != null) scanCallback.onScanFinished(found.size());
    };

    private final android.bluetooth.le.ScanCallback leScanCallback = new android.bluetooth.le.ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            BluetoothDevice device = result.getDevice();
            // A device advertises many times, but only its first advert in a scan is reported,
            // keyed by its address.
            if (!scanning || found.containsKey(device.getAddress())) {
                return;
            }
            // The name comes from the advertisement itself and is null when the advert carries
            // none.
            String name = result.getScanRecord() != null ? result.getScanRecord().getDeviceName() : null;
            BluetoothPeripheral bluetoothPeripheral = new BluetoothPeripheral(device, name);
            found.put(device.getAddress(), bluetoothPeripheral);
            if (scanCallback != null) scanCallback.onScanning(bluetoothPeripheral);
        }

        @Override
        public void onScanFailed(int errorCode) {
            // A failed scan ends the round like a timeout, reporting the count so far, in either
            // mode; nothing retries the scan here.
            Logger.e(TAG, "scan failed: " + errorCode);
            handler.removeCallbacks(scanTimeout);
            scanning = false;
            if (scanCallback != null) scanCallback.onScanFinished(found.size());
        }
    };

    /**
     * 连接设备；之前的连接先断开
     */
    public void startConnect(BluetoothPeripheral bluetoothPeripheral) {
        // Closing first keeps at most one link; later callbacks from the old gatt no longer match
        // the field and are ignored.
        closeGatt();
        peripheral = bluetoothPeripheral;
        // Reset so that a drop during this attempt reads as a failed connect.
        connected = false;
        if (connectCallback != null) connectCallback.onStartConnect();
        Context appContext = context != null ? context : CommonApplication.getInstance();
        BluetoothDevice device = bluetoothPeripheral.getDevice();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // TRANSPORT_LE forces a Low Energy link on dual-mode devices (API 23 and later);
            // autoConnect false makes a direct attempt rather than waiting in the background for
            // the device.
            gatt = device.connectGatt(appContext, false, gattCallback, BluetoothDevice.TRANSPORT_LE);
        } else {
            gatt = device.connectGatt(appContext, false, gattCallback);
        }
    }

    private void closeGatt() {
        if (gatt != null) {
            // disconnect then close; once closed, this BluetoothGatt delivers no more callbacks,
            // so a link closed here never produces onConnectFail.
            gatt.disconnect();
            gatt.close();
            gatt = null;
        }
    }

    /**
     * 系统在蓝牙线程回调，这里都转到主线程，按到达顺序处理
     */
    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            // Called on a Bluetooth thread; only the arguments are captured, and the work runs on
            // the main thread.
            handler.post(() -> connectionStateChanged(g, status, newState));
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            handler.post(() -> servicesDiscovered(g, status));
        }

        @Override
        public void onCharacteristicChanged(@NonNull BluetoothGatt g, @NonNull BluetoothGattCharacteristic characteristic,
                                            @NonNull byte[] value) {
            // Android 13 and later pass the value separately from the characteristic.
            measurement(characteristic, value);
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic) {
            // Before Android 13 the value travels in the characteristic.
            measurement(characteristic, characteristic.getValue());
        }
    };

    private void connectionStateChanged(BluetoothGatt g, int status, int newState) {
        // Each connectGatt returns a new object, so an identity check is enough to drop events
        // from a replaced or closed link.
        if (g != gatt) {
            return;
        }
        // A CONNECTED state with a non-success status matches neither branch and is ignored.
        if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED) {
            // The link is not usable until services are known; success is reported only after
            // discovery.
            g.discoverServices();
        } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
            BluetoothPeripheral lost = peripheral;
            boolean wasConnected = connected;
            closeGatt();
            if (!wasConnected) {
                Logger.w(TAG, "connect failed: " + status);
                // Unlisted codes map to UNKNOWN_STATUS_CODE: status 8 gives CONNECTION_TIMEOUT,
                // 133 gives ERROR.
                if (connectCallback != null) connectCallback.onConnectFail(lost, HciStatus.fromValue(status));
            } else if (!onlySearch && scanCallback != null) {
                // The meter hangs up once its readings are sent: look out for the next measurement.
                startScan();
            }
        }
    }

    private void servicesDiscovered(BluetoothGatt g, int status) {
        if (g != gatt) {
            return;
        }
        // A failed discovery tears the link down; the disconnect event that follows finds
        // connected still false and reports onConnectFail.
        if (status != BluetoothGatt.GATT_SUCCESS) {
            g.disconnect();
            return;
        }
        // Set before the callback, so any later disconnect is treated as the meter hanging up, not
        // as a failure.
        connected = true;
        if (connectCallback != null) connectCallback.onConnectSuccess(peripheral);
        if (onlySearch) {
            // Binding only needs the address; the home screen connects again for readings.
            closeGatt();
            return;
        }
        // A device without the standard service or characteristic stays connected but never sends
        // readings.
        BluetoothGattService service = g.getService(BLOOD_PRESSURE_SERVICE);
        BluetoothGattCharacteristic characteristic = service == null ? null : service.getCharacteristic(BLOOD_PRESSURE_MEASUREMENT);
        if (characteristic == null) {
            Logger.w(TAG, "no blood pressure measurement on " + peripheral.getAddress());
            return;
        }
        // Enables delivery on this side only; the meter starts sending once the configuration
        // descriptor below is written.
        g.setCharacteristicNotification(characteristic, true);
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CLIENT_CHARACTERISTIC_CONFIG);
        if (descriptor != null) {
            // Blood pressure measurements are indicated; a meter that only notifies gets notifications.
            descriptor.setValue((characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_INDICATE) != 0
                    ? BluetoothGattDescriptor.ENABLE_INDICATION_VALUE : BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            // Starts an asynchronous write; nothing here waits for it to complete.
            g.writeDescriptor(descriptor);
        }
    }

    private void measurement(BluetoothGattCharacteristic characteristic, byte[] value) {
        // Only blood pressure measurement values are forwarded, and a null value is dropped.
        if (!BLOOD_PRESSURE_MEASUREMENT.equals(characteristic.getUuid()) || value == null) {
            return;
        }
        // Copied because this runs on a Bluetooth thread, and the buffer can be reused by the next
        // notification before the main thread reads it.
        final byte[] data = value.clone();
        // Posted behind the connect success, which tells the home screen which meter this is.
        handler.post(() -> EventBusUtils.post(new MessageEvent(227, data)));
    }
}
