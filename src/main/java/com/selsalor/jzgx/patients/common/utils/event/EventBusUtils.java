/*
 * Wraps the default EventBus so that registering and unregistering are checked first and never
 * done twice.
 */
package com.selsalor.jzgx.patients.common.utils.event;

import org.greenrobot.eventbus.EventBus;

/**
 * EventBus 的注册、注销和发送
 */
public class EventBusUtils {

    /** Registering twice (a view created again) does nothing. */
    public static void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    /**
     * A subscriber that is not registered is skipped, so repeated teardown calls throw nothing.
     */
    public static void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }
}
