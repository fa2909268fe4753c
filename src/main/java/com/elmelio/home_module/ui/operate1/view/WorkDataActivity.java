/*
 * Shows one vehicle's table for a period. initEventAndData draws the watermark and reads the
 * period. isStart then uses the runtime type of the "data" extra to choose the title, the vehicle
 * id and one of three presenter requests. showResult matches each answer by its method code: a
 * table answer is rebuilt into linTable, and a share answer opens ShareDialog. vbiId, startDate,
 * endDate and title are shared between the table request, onShare and the share dialog, so isStart
 * has to run before sharing to carry the vehicle id.
 */
package com.elmelio.home_module.ui.operate1.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.utils.share.ShareDialog;
import com.elmelio.common_library.utils.storage.Storage;
import com.elmelio.common_library.widgets.AutoToolbar;
import com.elmelio.common_library.widgets.watermark.WaterMarkDrawable;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.operate1.presenter.IOperateStateContract;
import com.elmelio.home_module.ui.operate1.presenter.OperateStatePresenter;
import com.elmelio.network_library.model.NoticeDataBean;
import com.elmelio.network_library.model.NoticeSingleListBean;
import com.elmelio.network_library.model.RunDataBean;
import com.elmelio.network_library.model.RunSingleListBean;
import com.elmelio.network_library.model.ShareBean;
import com.elmelio.network_library.model.WorkDataBean;
import com.elmelio.network_library.model.WorkSingleListBean;
import com.elmelio.network_library.model.login.LoginBean;
import com.elmelio.network_library.request.ApiUrls;

import java.io.Serializable;
import java.util.List;

import widget.ToastUtils;

/**
 * One vehicle's data table over a period: its alarms when opened with a NoticeDataBean, its
 * working records with a WorkDataBean, its running records with a RunDataBean ("data" extra,
 * with "startDate" and "endDate"). The share button asks for the table's share page.
 */
public class WorkDataActivity extends BaseMvpActivity<IOperateStateContract.Presenter> implements IOperateStateContract.View {
    AutoToolbar autoToolbar;
    TextView tvPlate;
    TextView tvModel;
    LinearLayout linTable;
    View waterMark;

    /**
     * These start as "", so requests built before isStart or without a matching extra send empty
     * values rather than null.
     */
    private String vbiId = "";
    private String startDate = "";
    private String endDate = "";
    private String title = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_work_data;
    }

    @Override
    protected View getStatusBarView() {
        return findViewById(R.id.auto_toolbar);
    }

    @Override
    protected IOperateStateContract.Presenter initPresenter() {
        return new OperateStatePresenter();
    }

    @Override
    protected void initEventAndData() {
        // getLoginInfo must return a bean here, because its getters are called without a null
        // check.
        LoginBean loginBean = Storage.getInstance().getLoginInfo();
        String mark = "智慧城服";
        if (!StringUtils.isEmpty(loginBean.getEmployerName())) {
            mark += loginBean.getEmployerName();
        } else if (!StringUtils.isEmpty(loginBean.getNickName())) {
            mark += loginBean.getNickName();
        }
        // The watermark is the fixed prefix plus the employer name, or the nick name when the
        // employer name is empty, or the bare prefix when both are empty.
        waterMark.setBackground(new WaterMarkDrawable(mark));
        // The dates come from the extras of the launching intent and are passed through
        // StrUtil.getDefaultValue before use.
        if (getIntent() != null && getIntent().getExtras() != null) {
            startDate = StrUtil.getDefaultValue(getIntent().getExtras().getString("startDate"));
            endDate = StrUtil.getDefaultValue(getIntent().getExtras().getString("endDate"));
        }
    }

    @Override
    protected void isStart() {
        // The first matching instanceof check decides which table is requested. A null or
        // unmatched extra leaves the title unset, sends no request and keeps vbiId as "".
        Serializable data = getIntent() == null ? null : getIntent().getSerializableExtra("data");
        if (data instanceof NoticeDataBean) {
            vbiId = ((NoticeDataBean) data).getVbiId();
            title = "报警数据";
            autoToolbar.setTitle(title);
            mPresenter.singleVehicleAlarmList(params(ApiUrls.SINGLE_VEHICLE_ALARM_LIST));
        } else if (data instanceof WorkDataBean) {
            vbiId = ((WorkDataBean) data).getVbiId();
            title = "作业数据";
            autoToolbar.setTitle(title);
            mPresenter.singleVehicleDutyList(params(ApiUrls.SINGLE_VEHICLE_DUTY_LIST));
        } else if (data instanceof RunDataBean) {
            vbiId = ((RunDataBean) data).getVbiId();
            title = "运行数据";
            autoToolbar.setTitle(title);
            mPresenter.singleVehicleOperationList(params(ApiUrls.SINGLE_VEHICLE_OPERATION_LIST));
        }
    }

    /**
     * Each of the three table requests carries the same three keys: the vehicle id and the period
     * bounds, added to the HttpParams built for the given url.
     */
    private HttpParams params(String url) {
        HttpParams params = new HttpParams(url);
        params.put("vbiId", vbiId);
        params.put("startDate", startDate);
        params.put("endDate", endDate);
        return params;
    }

    /**
     * Share uses urlType "2" with the same vehicle and period as the table. The answer comes back
     * through showResult under codeGetSharePageUrl.
     */
    void onShare() {
        HttpParams params = new HttpParams(ApiUrls.SHARE_PAGE_URL);
        params.put("urlType", "2");
        params.put("vbiId", vbiId);
        params.put("startDate", startDate);
        params.put("endDate", endDate);
        mPresenter.getSharePageUrl(params);
    }

    /**
     * Header, then one row a record; each cell a text of equal width.
     */
    private void showTable(String plate, String model, List<String> titles, List<List<String>> rows) {
        tvPlate.setText(StrUtil.getDefaultValue(plate));
        tvModel.setText(StrUtil.getDefaultValue(model));
        // Old rows are removed first, so a repeated answer replaces the table instead of appending
        // to it. A null header or null row list is skipped, leaving the table empty apart from
        // plate and model.
        linTable.removeAllViews();
        if (titles != null) {
            addRow(titles);
        }
        if (rows != null) {
            for (List<String> row : rows) {
                addRow(row);
            }
        }
    }

    /**
     * The list passed in must not be null, since it is iterated directly. Each null cell goes
     * through StrUtil.getDefaultValue.
     */
    private void addRow(List<String> cells) {
        LinearLayout line = new LinearLayout(this);
        line.setOrientation(LinearLayout.HORIZONTAL);
        for (String cell : cells) {
            TextView textView = new TextView(this);
            textView.setText(StrUtil.getDefaultValue(cell));
            // A width of 0 with weight 1 gives every cell an equal share of the row, so a row of
            // four cells gives each a quarter of the width.
            line.addView(textView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        linTable.addView(line);
    }

    /**
     * Answers arrive only through the two-argument form below, so this one does nothing.
     */
    @Override
    public void showResult(Object data) {
    }

    @Override
    public void showResult(Object data, String method) {
        // A null answer is dropped before any cast, so the table and share dialog stay as they
        // were.
        if (data == null) {
            return;
        }
        // The method code picks the cast, so a code paired with the wrong bean type throws
        // ClassCastException.
        if (TextUtils.equals(method, OperateStatePresenter.codeSingleVehicleAlarmList)) {
            NoticeSingleListBean bean = (NoticeSingleListBean) data;
            showTable(bean.getVbiLicense(), bean.getVtiName(), bean.getTitles(), bean.getRows());
        } else if (TextUtils.equals(method, OperateStatePresenter.codeSingleVehicleDutyList)) {
            WorkSingleListBean bean = (WorkSingleListBean) data;
            showTable(bean.getVbiLicense(), bean.getVtiName(), bean.getTitles(), bean.getRows());
        } else if (TextUtils.equals(method, OperateStatePresenter.codeSingleVehicleOperationList)) {
            RunSingleListBean bean = (RunSingleListBean) data;
            showTable(bean.getVbiLicense(), bean.getVtiName(), bean.getTitles(), bean.getRows());
        } else if (TextUtils.equals(method, OperateStatePresenter.codeGetSharePageUrl)) {
            ShareBean shareBean = (ShareBean) data;
            // An empty share link toasts and stops without opening the dialog.
            if (StringUtils.isEmpty(shareBean.getHtmlUrl())) {
                ToastUtils.show("获取分享链接失败!");
                return;
            }
            // The dialog title joins the shown plate and the table title, e.g. plate "A123" with
            // "作业数据" gives "A123作业数据". The subtitle is startDate, "~", then endDate.
            new ShareDialog(this, tvPlate.getText() + title, startDate + "~" + endDate, shareBean.getHtmlUrl()).show();
        }
    }

    /**
     * Errors get no handling in this activity.
     */
    @Override
    public void showError(String errorMsg) {
    }
}
