/*
 * Keeps all of the overtime detail screen's behaviour and changes only where the detail comes
 * from: the OVERTIME_DETAILS endpoint, requested through the presenter's getOvertimeDetails.
 */
package com.elmelio.home_module.ui.attendance.view.overtime;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.network_library.request.ApiUrls;

/**
 * 加班详情（多组加班申请）：同加班详情，从 OVERTIME_DETAILS 取，显示其中最后一组。
 */
@Route(path = "/home/overtimeDetailsActivity")
public class OvertimeDetailsActivity extends OvertimeDetailActivity {

    @Override
    protected String detailUrl() {
        return ApiUrls.OVERTIME_DETAILS;
    }

    @Override
    protected void getDetail(HttpParams params) {
        mPresenter.getOvertimeDetails(params);
    }
}
