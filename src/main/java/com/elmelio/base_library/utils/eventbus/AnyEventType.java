package com.elmelio.base_library.utils.eventbus;

/** An EventBus event: a numeric code with an optional payload. */
public class AnyEventType {
    private final int eventCode;
    private final Object anyData;

    public AnyEventType(int eventCode) {
        this(eventCode, null);
    }

    public AnyEventType(int eventCode, Object anyData) {
        this.eventCode = eventCode;
        this.anyData = anyData;
    }

    public int getEventCode() {
        return eventCode;
    }

    public Object getAnyData() {
        return anyData;
    }
}
