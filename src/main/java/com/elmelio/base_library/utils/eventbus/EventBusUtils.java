/*
 * Wraps the default EventBus. register and unregister check the registration first, so a second
 * register of the same subscriber does not throw. Each post wraps its code in an event object: an
 * int code goes into AnyEventType and a String code into AnyEventTypes. A subscriber therefore
 * picks which kind it receives by the parameter type of its handler.
 */
package com.elmelio.base_library.utils.eventbus;

import org.greenrobot.eventbus.EventBus;

public class EventBusUtils {

    public static void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    public static boolean isRegister(Object subscriber) {
        return EventBus.getDefault().isRegistered(subscriber);
    }

    /**
     * Posts an AnyEventType with a null payload, so handlers must allow getAnyData to be null.
     */
    public static void post(int code) {
        EventBus.getDefault().post(new AnyEventType(code));
    }

    public static void post(int code, Object data) {
        EventBus.getDefault().post(new AnyEventType(code, data));
    }

    public static void post(String code) {
        EventBus.getDefault().post(new AnyEventTypes(code, null));
    }

    public static void post(String code, Object data) {
        EventBus.getDefault().post(new AnyEventTypes(code, data));
    }
}
