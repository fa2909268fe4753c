/*
 * Pairs a waiting count, kept as a String, with a list of process entries; the count and the list
 * size are separate values.
 */
package com.elmelio.network_library.model.home;

import com.elmelio.network_library.model.ProcessCenterListBean;
import java.io.Serializable;
import java.util.List;

public class ToDoModuleBean implements Serializable {

    private String waitingDealCount;
    private List<ProcessCenterListBean> processList;

    public String getWaitingDealCount() {
        return waitingDealCount;
    }

    public List<ProcessCenterListBean> getProcessList() {
        return processList;
    }
}
