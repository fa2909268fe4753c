package com.elmelio.base_library.utils.eventbus;

/** An EventBus event named by a string code, with an optional payload. */
public class AnyEventTypes {
    private final String eventCode;
    private final Object anyData;

    public AnyEventTypes(String eventCode, Object anyData) {
        this.eventCode = eventCode;
        this.anyData = anyData;
    }

    public String getEventCode() {
        return eventCode;
    }

    public Object getAnyData() {
        return anyData;
    }
}
