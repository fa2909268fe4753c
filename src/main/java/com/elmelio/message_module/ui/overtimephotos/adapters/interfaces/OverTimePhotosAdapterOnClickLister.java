/*
 * Callback that the row adapter uses to report a photo's check-box tap, with the cell index and
 * the row index.
 */
package com.elmelio.message_module.ui.overtimephotos.adapters.interfaces;

import com.elmelio.network_library.model.message.overtimephotos.OvertimeOrgPhotoItemBean;

public interface OverTimePhotosAdapterOnClickLister {

    void onItemCheckClick(OvertimeOrgPhotoItemBean bean, int p, int pp);

}
