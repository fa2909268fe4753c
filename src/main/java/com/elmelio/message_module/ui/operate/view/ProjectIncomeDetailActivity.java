/*
 * Reuses the add-income screen to show one stored income entry and lets the user change it or
 * delete it. It replaces the initial last-month request with a detail load by id, turns save into
 * an update that also carries the id, and adds a delete step behind a confirmation dialog. Each
 * reply arrives through showResult, keyed by the same method tag that was sent. A successful
 * update and a successful delete both end in the parent's done(), which posts the refresh event
 * and closes the screen.
 */
package com.elmelio.message_module.ui.operate.view;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.widgets.dialog.PubDialog;
import com.elmelio.common_library.widgets.interfaces.NoDoubleClickListener;
import com.elmelio.network_library.model.IcProjectReportBean;
import com.elmelio.network_library.request.ApiUrls;

import java.util.HashMap;
import java.util.Map;

/**
 * description: 项目收入详情：显示一条填报，可修改或删除
 */
public class ProjectIncomeDetailActivity extends ProjectIncomeAddActivity {
    /**
     * Filled from the "Id" extra by the ARouter inject call, which runs inside
     * super.initEventAndData(); stays null when the extra is absent.
     */
    public String id;

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        // Must come after the super call, because the parent hides this button for the add screen.
        deleteButton.setVisibility(View.VISIBLE);
        deleteButton.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                PubDialog dialog = new PubDialog(ProjectIncomeDetailActivity.this, false);
                dialog.setTitle("删除").setMessage("是否删除该条收入填报").setConfirm("确定")
                        .setConfirmCallback(() -> {
                            dialog.dismiss();
                            // The dialog is dismissed first, and then the presenter is asked to
                            // delete the entry by its id; the reply arrives under the
                            // "getIcProjectDelete" tag.
                            mPresenter.getIcProjectDelete(idParams(), "getIcProjectDelete");
                        }).setCancelCallback(dialog::dismiss);
                dialog.show();
            }
        });
    }

    /**
     * Builds the id-only intfParam request shared by the detail load and the delete; id passes
     * through StrUtil.getDefaultValue first, so a null id is not placed in the map as is.
     */
    private HttpParams idParams() {
        Map<String, String> map = new HashMap<>();
        map.put("id", StrUtil.getDefaultValue(id));
        HttpParams httpParams = new HttpParams(ApiUrls.REPORT_ECODE);
        httpParams.put("intfParam", JSON.toJSONString(map));
        return httpParams;
    }

    @Override
    protected void isStart() {
        // Replaces the parent's last-month request, so lastTextView is never filled on this
        // screen.
        mPresenter.getIcProjectReportDetail(idParams(), "getIcProjectReportDetail");
    }

    @Override
    protected void save(HttpParams httpParams, Map<String, String> map) {
        // Adds the id to the fields the parent already collected, so the update sends incomeCost,
        // remark, projectId, fillDate and id.
        map.put("id", StrUtil.getDefaultValue(id));
        httpParams.put("intfParam", JSON.toJSONString(map));
        mPresenter.getIcProjectUpdate(httpParams, "getIcProjectUpdate");
    }

    @Override
    public void showResult(Object data, String method) {
        if ("getIcProjectReportDetail".equals(method) && data instanceof IcProjectReportBean) {
            IcProjectReportBean bean = (IcProjectReportBean) data;
            // Overwrites the current month that initEventAndData set, so a later update keeps the
            // entry's own fillDate.
            monthTextView.setText(StrUtil.getDefaultValue(bean.getFillDate()));
            incomeEdit.setText(StrUtil.getDefaultValue(bean.getIncomeCost()));
            remarksEdit.setText(StrUtil.getDefaultValue(bean.getRemark()));
        } else if ("getIcProjectUpdate".equals(method) || "getIcProjectDelete".equals(method)) {
            // Both tags finish through done(); a reply for "getLastData" is never requested here.
            done();
        }
    }
}
