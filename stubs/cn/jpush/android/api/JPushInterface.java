// Stand-in for JPush's JPushInterface: the JPush service can't be had here, so init, alias, tags
// and the registration id are kept on this device (SharedPreferences), with no network.
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class JPushInterface {
    private static final String TAG = "JPush";
    private static final String PREFS = "jpush_stand_in";
    private static final String KEY_REG_ID = "registration_id";
    private static final String KEY_ALIAS = "alias";
    private static final String KEY_TAGS = "tags";
    private static final String KEY_STOPPED = "stopped";

    private static boolean debug;

    public static void setDebugMode(boolean debugMode) {
        debug = debugMode;
    }

    /** Issues this device's registration id on the first init and keeps it. */
    public static void init(Context context) {
        SharedPreferences sp = prefs(context);
        if (!sp.contains(KEY_REG_ID)) {
            // The id is made here at once as a random value. JPush gets it from its server after
            // registering, so there it can still be empty just after init.
            sp.edit().putString(KEY_REG_ID, UUID.randomUUID().toString().replace("-", "")).apply();
        }
        log("init, registration id " + sp.getString(KEY_REG_ID, ""));
    }

    /** The registration id issued by init, or "" before init. */
    public static String getRegistrationID(Context context) {
        return prefs(context).getString(KEY_REG_ID, "");
    }

    public static boolean isPushStopped(Context context) {
        return prefs(context).getBoolean(KEY_STOPPED, false);
    }

    public static void resumePush(Context context) {
        prefs(context).edit().putBoolean(KEY_STOPPED, false).apply();
    }

    /**
     * Stored at once, and no result reaches a JPushMessageReceiver. JPush sets the alias on its
     * server and reports the outcome there.
     */
    public static void setAlias(Context context, int sequence, String alias) {
        prefs(context).edit().putString(KEY_ALIAS, alias).apply();
        log("setAlias " + sequence + " " + alias);
    }

    public static void deleteAlias(Context context, int sequence) {
        prefs(context).edit().remove(KEY_ALIAS).apply();
        log("deleteAlias " + sequence);
    }

    /** Replaces the tags bound to this device. */
    public static void setTags(Context context, int sequence, Set<String> tags) {
        prefs(context).edit().putStringSet(KEY_TAGS, new HashSet<>(tags)).apply();
        log("setTags " + sequence + " " + tags);
    }

    /** Removes these tags from the ones bound to this device. */
    public static void deleteTags(Context context, int sequence, Set<String> tags) {
        Set<String> kept = new HashSet<>(getTags(context));
        kept.removeAll(tags);
        prefs(context).edit().putStringSet(KEY_TAGS, kept).apply();
        log("deleteTags " + sequence + " " + tags);
    }

    /** Stand-in read-back of the alias kept for this device (null when none). */
    public static String getAlias(Context context) {
        return prefs(context).getString(KEY_ALIAS, null);
    }

    /** Stand-in read-back of the tags kept for this device. */
    public static Set<String> getTags(Context context) {
        return Collections.unmodifiableSet(prefs(context).getStringSet(KEY_TAGS, new HashSet<>()));
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static void log(String msg) {
        if (debug) {
            Log.d(TAG, msg);
        }
    }
}
