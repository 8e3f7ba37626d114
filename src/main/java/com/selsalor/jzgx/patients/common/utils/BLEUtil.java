/*
 * Reports Bluetooth and location availability, finds a bonded blood-pressure monitor among paired
 * devices by name, and builds hex time strings. isBindDrive(String) and getBindDrive share one
 * name-and-address rule. spellTime pads each date field to fixed hex widths and takes its trailing
 * weekday byte from getWeekday.
 */
package com.selsalor.jzgx.patients.common.utils;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.text.TextUtils;

import com.selsalor.jzgx.patients.common.CommonApplication;

import java.util.Calendar;
import java.util.Iterator;
import java.util.Set;

public class BLEUtil {



    //GPS是否开启
    public static boolean isGpsEnable(Context context){
        try {
            LocationManager lm = ((LocationManager)
                    context.getSystemService(Context.LOCATION_SERVICE));
            // Either provider being on counts as enabled; a SecurityException from the queries is
            // ignored and also yields true.
            boolean gps = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
            boolean network = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            if(!gps && !network) {
                return false;
            }
        } catch(SecurityException e) {}
        return true;
    }



    /**
     * 是否绑定血压计
     *
     * @return
     */
    public static boolean isBindDrive() {
        return isBindDrive("");
    }


    public static boolean isBindDrive(String mac) {
        // An empty mac makes the address test match every address, since contains("") is true.
        if (TextUtils.isEmpty(mac)) mac = "";
        Set<BluetoothDevice> devices = BluetoothAdapter.getDefaultAdapter().getBondedDevices();
        if (devices.size() > 0) {
            for (Iterator iter = devices.iterator(); iter.hasNext(); ) {
                BluetoothDevice bluetoothDevice = (BluetoothDevice) iter.next();
                // Two model names match on name alone; the third also needs its address to contain
                // mac. Devices with a null or empty name are skipped.
                String name = bluetoothDevice.getName();

                //匹配血压计名称
                if (!TextUtils.isEmpty(name)
                        && (name.contains("BLEsmart_00000116") ||
                        name.contains("HEM-9200T") ||
                        (name.contains("Yuwell BP-YE650A") && bluetoothDevice.getAddress().contains(mac)))) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Same rule as isBindDrive(String), returning the first match in the bonded set's iteration
     * order, or null when none matches.
     */
    public static BluetoothDevice getBindDrive(String mac) {
        if (TextUtils.isEmpty(mac)) mac = "";
        Set<BluetoothDevice> devices = BluetoothAdapter.getDefaultAdapter().getBondedDevices();
        if (devices.size() > 0) {
            for (Iterator iter = devices.iterator(); iter.hasNext(); ) {
                BluetoothDevice bluetoothDevice = (BluetoothDevice) iter.next();
                String name = bluetoothDevice.getName();

                //匹配血压计名称
                if (!TextUtils.isEmpty(name)
                        && (name.contains("BLEsmart_00000116") ||
                        name.contains("HEM-9200T") ||
                        (name.contains("Yuwell BP-YE650A") && bluetoothDevice.getAddress().contains(mac)))) {
                    return bluetoothDevice;
                }
            }
        }
        return null;
    }

    /**
     * 是否打开蓝牙
     *
     * @return
     */
    public static boolean isOpenBt() {
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (mBluetoothAdapter != null) {    //支持蓝牙
            if (mBluetoothAdapter.isEnabled()) {    //打开蓝牙
                return true;
            } else { //关闭蓝牙
                return false;
            }
        } else {//不支持蓝牙
            return false;
        }
    }

    /**
     * 手机是否支持蓝牙
     *
     * @return
     */
    public static boolean isSupportBle() {
        // 首先判断当前设备是否支持蓝牙功能
        if (!CommonApplication.getInstance().getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            return false;
        }
        // 如果当前设备支持蓝牙功能，那么就可以通过getSystemService()方法来去取得一个BluetoothAdapter的实例。
        final BluetoothManager bluetoothManager = (BluetoothManager) CommonApplication.getInstance().getSystemService(Context.BLUETOOTH_SERVICE);
        // Requires both the BLE system feature and a non-null adapter from BluetoothManager.
        if (bluetoothManager.getAdapter() == null) {
            return false;
        }
        return true;
    }

    public static int parseTime(String time, String prefix) {
        // Adding 256 gives time values 0–3839 exactly three hex digits, so prefix becomes the
        // higher fourth digit: time "5", prefix "a" gives 261, "105", "a105", 41221. Non-numeric
        // input throws NumberFormatException.
        return Integer.valueOf(prefix + Integer.toHexString(Integer.parseInt(time) + 256), 16);
    }

    //补0
    public static String spellTime() {
        // Returns "" when getNowTime gives empty text; otherwise 20 hex characters.
        String nowTime = DateUtils.getNowTime("yyyy-MM-dd-HH-mm-ss");
        String param = "";
        if (!TextUtils.isEmpty(nowTime)) {
            String[] s1 = nowTime.split("-");
            String year = Integer.toHexString(Integer.parseInt(s1[0]));
            String month = Integer.toHexString(Integer.parseInt(s1[1]));
            String day = Integer.toHexString(Integer.parseInt(s1[2]));

            String hour = Integer.toHexString(Integer.parseInt(s1[3]));
            String min = Integer.toHexString(Integer.parseInt(s1[4]));
            String sec = Integer.toHexString(Integer.parseInt(s1[5]));

            // A year with three hex digits is padded to four; other fields pad to two, e.g. month
            // 11 gives "b", then "0b".
            year = year.length() == 3 ? ("0" + year) : year;
            month = month.length() == 1 ? "0" + month : month;
            day = day.length() == 1 ? "0" + day : day;

            hour = hour.length() == 1 ? "0" + hour : hour;
            min = min.length() == 1 ? "0" + min : min;
            sec = sec.length() == 1 ? "0" + sec : sec;

            // 年份低字节在前
            param = year.substring(2, 4) +
                    year.substring(0, 2) +
                    month +
                    day +
                    hour +
                    min +
                    sec +
                    getWeekday() +
                    "0000";
        }
        return param;
    }

    private static String getWeekday() {
        String[] weekDays = {"07", "01", "02", "03", "04", "05", "06"};
        // DAY_OF_WEEK runs 1 (Sunday) to 7 (Saturday), so Sunday maps to "07" and Monday to "01";
        // the clamp keeps the index at least 0.
        int i = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1;
        if (i < 0) {
            i = 0;
        }
        return weekDays[i];
    }
}
