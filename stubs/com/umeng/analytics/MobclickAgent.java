// Stand-in for Umeng analytics' MobclickAgent (com.umeng.umsdk:analytics 8.0.0 is served, but its
// classes are Java 6 bytecode without stack map frames: once Robolectric instruments them the JVM
// refuses them with a VerifyError). An analytics service can't be had here: the events are kept in
// this process only.
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class MobclickAgent {
    public enum PageMode {AUTO, MANUAL, LEGACY_AUTO, LEGACY_MANUAL}

    private static final List<String> events = Collections.synchronizedList(new ArrayList<>());
    private static PageMode pageMode = PageMode.AUTO;

    public static void onEvent(Context context, String eventId) {
        events.add(eventId);
    }

    public static void onEvent(Context context, String eventId, Map<String, String> attributes) {
        events.add(eventId + (attributes == null ? "" : attributes.toString()));
    }

    /**
     * The mode is only stored here, while in Umeng it switches how pages are tracked.
     */
    public static void setPageCollectionMode(PageMode mode) {
        pageMode = mode;
    }

    /** The process ends: what was not sent is dropped. */
    public static void onKillProcess(Context context) {
        events.clear();
    }
}
