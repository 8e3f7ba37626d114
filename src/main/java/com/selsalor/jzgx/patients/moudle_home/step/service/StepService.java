/*
 * Turns the running total from the device step-counter sensor into today's step count by storing a
 * base total for the day in SharedPreferences and reporting total minus base. onCreate restores a
 * count saved for today and registers for sensor events; onSensorChanged recomputes the count,
 * saves day, base and steps, and passes the count to the single registered callback. Bound clients
 * reach the service through StepBinder to read getStepCount or set the callback; START_STICKY asks
 * the system to restart the service after it is killed.
 */
package com.selsalor.jzgx.patients.moudle_home.step.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Binder;
import android.os.IBinder;

import com.selsalor.jzgx.patients.common.utils.DateUtils;

/**
 * 计步服务：用系统的计步传感器（开机以来的总步数）算出今天走的步数
 */
public class StepService extends Service implements SensorEventListener {
    private static final String SP_NAME = "gxy_step";
    private final StepBinder binder = new StepBinder();
    private SensorManager sensorManager;
    private SharedPreferences sp;
    /**
     * Today's steps; stays 0 until the first sensor event unless onCreate found a count saved
     * under today's date.
     */
    private int stepCount;
    /**
     * Only one callback is held, so registering again replaces the previous one.
     */
    private StepCallback callback;

    @Override
    public void onCreate() {
        super.onCreate();
        sp = getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        // 同一天内服务重启时先显示已记下的步数
        if (today().equals(sp.getString("day", ""))) {
            stepCount = sp.getInt("steps", 0);
        }
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        Sensor sensor = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
        // Devices without a step-counter sensor get no events, and the count stays at whatever
        // onCreate restored.
        if (sensor != null) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // 传感器给的是开机以来的总步数：记下今天开始时的总数，差值就是今天的步数。
        // 换了一天，或总数比记下的还小（重启过手机），就从当前总数减去已走的步数重新起算。
        int total = (int) event.values[0];
        String day = today();
        // -1 means no base has been saved yet.
        int base = sp.getInt("base", -1);
        if (!day.equals(sp.getString("day", ""))) {
            // Example: on a new day with total 12000, base becomes 12000 and the count 0; a later
            // reading of 12350 gives 350.
            stepCount = 0;
            base = total;
        } else if (base < 0 || total < base) {
            // Example: 500 steps saved, then a reboot makes the total read 30 while the base is
            // 9000; base becomes 30 - 500 = -470 and the count stays 30 + 470 = 500.
            base = total - stepCount;
        }
        stepCount = total - base;
        // Written on every event with apply(), which saves in the background, so a restart on the
        // same day resumes from these values.
        sp.edit().putString("day", day).putInt("base", base).putInt("steps", stepCount).apply();
        if (callback != null) {
            callback.onStepChanged(stepCount);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
    }

    public int getStepCount() {
        return stepCount;
    }

    /**
     * 注册步数变化的回调
     */
    public void registerCallback(StepCallback callback) {
        this.callback = callback;
    }

    private static String today() {
        // Compared as text against the saved day, so any change in this string counts as a new
        // day.
        return DateUtils.formatDateByFormat(new java.util.Date(), "yyyy-MM-dd");
    }

    public class StepBinder extends Binder {
        public StepService getService() {
            return StepService.this;
        }
    }

    public interface StepCallback {
        void onStepChanged(int stepCount);
    }
}
