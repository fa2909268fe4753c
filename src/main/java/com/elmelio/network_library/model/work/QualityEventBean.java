package com.elmelio.network_library.model.work;

import java.io.Serializable;

public class QualityEventBean implements Serializable {

    private String eventStateName;
    private boolean createUserFlag;
    private String eventId;
    private String eventState;

    public String getEventStateName() {
        return eventStateName;
    }

    public boolean isCreateUserFlag() {
        return createUserFlag;
    }

    public String getEventId() {
        return eventId;
    }

    public String getEventState() {
        return eventState;
    }
}
