package com.elmelio.network_library.model.home;

import java.io.Serializable;

public class ToDoModuleBean implements Serializable {

    private String waitingDealCount;
    private String processList;

    public String getWaitingDealCount() {
        return waitingDealCount;
    }

    public String getProcessList() {
        return processList;
    }
}
