/*
 * Wraps a rows list of AuditUserBean entries, returned as stored and null until assigned from
 * outside.
 */
package com.elmelio.network_library.model.home;

import com.elmelio.network_library.model.AuditUserBean;
import java.io.Serializable;
import java.util.List;

public class GetAcceptVehTransferListBean implements Serializable {

    private List<AuditUserBean> rows;

    public List<AuditUserBean> getRows() {
        return rows;
    }
}
