/*
 * Posts a notification, then plays a short vibration and the default notification sound, through
 * one process-wide instance. The first getInstance call fixes the context, and its notification,
 * vibrator and audio services are looked up once and reused by every later call. Each
 * setNotification call makes sure the channel exists on API 26 and above, has the private helper
 * build the notification with its tap intent, and posts it under the given tag and id. Only then
 * does it give the vibration and sound feedback.
 */
package com.selsalor.jzgx.patients.common.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Vibrator;

import androidx.core.app.NotificationCompat;

public class NotificationUtils {

    private static volatile NotificationUtils singleton;

    private final AudioManager audioManager;
    private final Vibrator vibrator;
    private Context mContext;
    private NotificationManager manager;


    private NotificationUtils(Context context) {
        mContext = context;
        manager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        vibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
        audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * Double-checked locking on the volatile field lets only one instance be built; a context
     * passed on later calls is ignored.
     */
    public static NotificationUtils getInstance(Context context) {
        if (singleton == null) {
            synchronized (NotificationUtils.class) {
                if (singleton == null) {
                    singleton = new NotificationUtils(context);
                }
            }
        }
        return singleton;
    }


    /**
     * 创建通知(主)
     *
     * @param tag      当前通知的唯一标识
     * @param id       当前通知的 ID，每次有所变化的通知请传入一个新 ID
     * @param title    当前通知的标题
     * @param msg      当前通知的内容
     * @param intent   安卓接收到通知后跳转的 Intent
     */
    public void setNotification(String tag, int id, String title, String msg, Intent intent) {
        // The package name is the channel id, so calling createNotificationChannel again on each
        // post reuses one channel rather than adding another.
        String mid = mContext.getPackageName();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // All notifications share one channel named after the app. The title is shown as the
            // notification title.
            String channelName = mContext.getPackageManager()
                    .getApplicationLabel(mContext.getApplicationInfo()).toString();
            final NotificationChannel channel = new NotificationChannel(mid, channelName, NotificationManager.IMPORTANCE_DEFAULT);
            manager.createNotificationChannel(channel);
        }
        final NotificationCompat.Builder builder = generateBaseFullIntentBuilder(intent, msg, mid);
        // Replaces the app-label title that the helper set.
        builder.setContentTitle(title);

        // Posting again with the same tag and id replaces the earlier notification instead of
        // adding a second one.
        manager.notify(tag, id, builder.build());

        //震动、声音通知
        try {
            //震动
            if (vibrator != null) {
                // Waits 0 ms, vibrates 180 ms, pauses 80 ms, then vibrates 120 ms; repeat index -1
                // plays the pattern once.
                vibrator.vibrate(new long[]{0, 180, 80, 120}, -1);
            }

            if (audioManager == null) {
                return;
            }
            // In silent mode the vibration has already run, but no sound is played.
            if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_SILENT) {
                return;
            }
            Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            final Ringtone ringtone = RingtoneManager.getRingtone(mContext, notification);
            final String brand = Build.MANUFACTURER;
            ringtone.play();
            // On Samsung devices a background thread stops the ringtone after three seconds if it
            // is still playing.
            if (brand != null && brand.toLowerCase().contains("samsung")) {
                new Thread() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(1000 * 3);
                            if (ringtone.isPlaying()) {
                                ringtone.stop();
                            }
                        } catch (Exception ignored) {
                        }
                    }
                }.start();
            }
        } catch (Exception e) {
            // Failures in vibration or sound are only logged; the notification was already posted.
            e.printStackTrace();
        }
    }


    /**
     * Builds a notification on the given channel with the app label as title and the message as
     * text and ticker; tapping opens the intent and dismisses it.
     */
    private NotificationCompat.Builder generateBaseFullIntentBuilder(Intent intent, String msg, String channelId) {
        ApplicationInfo applicationInfo = mContext.getApplicationInfo();
        String applicationName = mContext.getPackageManager()
                .getApplicationLabel(applicationInfo).toString();
        // Each call uses its own request code, so every notification keeps its own PendingIntent
        // and extras.
        final PendingIntent pendingIntent = PendingIntent.getActivity(mContext, (int) System.currentTimeMillis(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext, channelId)
                .setSmallIcon(mContext.getApplicationInfo().icon)
                .setContentTitle(applicationName)
                .setTicker(msg)
                .setContentText(msg)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        return builder;
    }

}
