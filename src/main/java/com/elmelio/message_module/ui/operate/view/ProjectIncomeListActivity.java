/*
 * Shows a list of project income reports for the ids passed in the launching intent's extras, and
 * expands a tapped row while collapsing the one expanded before. initEventAndData reads the ids,
 * wires the views and adapter, and prepares an empty-state view whose click sends the request
 * again through isStart. isStart sends the ids as JSON to the presenter under the tag
 * "getProjectReportList". showResult with that tag either fills the list and the fill-date header,
 * or hides the header and shows the empty view. exPosition remembers the last row chosen through
 * setPositionEx, which the click handler compares against.
 */
package com.elmelio.message_module.ui.operate.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.utils.CollectionUtils;
import com.elmelio.common_library.widgets.interfaces.NoDoubleClickListener;
import com.elmelio.message_module.R;
import com.elmelio.message_module.ui.operate.adapters.ProjectIncomeListAdapter;
import com.elmelio.message_module.ui.operate.presenter.IOperatingContract;
import com.elmelio.message_module.ui.operate.presenter.OperatingPresenter;
import com.elmelio.network_library.model.IcProjectReportBean;
import com.elmelio.network_library.request.ApiUrls;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import widget.ToastUtils;
public class ProjectIncomeListActivity extends BaseMvpActivity<IOperatingContract.Presenter>
        implements IOperatingContract.View {

    private TextView dateTextView;
    private LinearLayout topLinearLayout;
    private ProjectIncomeListAdapter projectIncomeListAdapter;
    private RecyclerView recyclerView;
    private View emptyView;

    /**
     * Stays null when the intent has no extras or no "ids" entry, which the emptiness check below
     * then catches.
     */
    private List<String> ids = null;

    @Override
    protected int getLayoutId() {
        return R.layout.message_ac_project_income_list;
    }

    @Override
    protected View getStatusBarView() {
        return findViewById(R.id.auto_toolbar);
    }

    @Override
    protected void initEventAndData() {
        ARouter.getInstance().inject(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            ids = bundle.getStringArrayList("ids");
        }
        // A missing or empty id list shows a toast and closes the screen, since the request needs
        // at least one id.
        if (CollectionUtils.isEmpty(ids)) {
            ToastUtils.show("ids为空");
            finish();
        }
        dateTextView = findViewById(R.id.dateTextView);
        topLinearLayout = findViewById(R.id.topLinearLayout);
        projectIncomeListAdapter = new ProjectIncomeListAdapter();
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setAdapter(projectIncomeListAdapter);

        projectIncomeListAdapter.setOnItemClickListener(new MyBaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(MyBaseQuickAdapter adapter, View view, int position) {
                // Tapping the row last chosen through setPositionEx flips only its own flag, so it
                // can collapse and reopen: tap row 2 to expand it, tap 2 again to collapse it, and
                // a third tap expands it again while exPosition stays 2.
                if (exPosition == position) {
                    IcProjectReportBean item = projectIncomeListAdapter.getItem(position);
                    item.setEx(!item.isEx());
                    projectIncomeListAdapter.notifyItemChanged(position);
                } else {
                    setPositionEx(position);
                }
            }
        });
        // Inflated against the list's parent for layout params but not attached; it is handed to
        // the adapter only when a response comes back empty.
        emptyView = getLayoutInflater().inflate(R.layout.common_view_empty_for_aty,
                (ViewGroup) recyclerView.getParent(), false);
        emptyView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                isStart();
            }
        });

    }

    @Override
    protected void isStart() {
        // The request carries one parameter, "intfParam", holding the map serialized as JSON, so
        // ids ["a","b"] are sent as {"ids":["a","b"]}.
        Map<String, Object> param = new HashMap<>();
        param.put("ids", ids);
        HttpParams httpParams = new HttpParams(ApiUrls.PROJECT_REPORT_LIST);
        httpParams.put("intfParam", com.alibaba.fastjson.JSON.toJSONString(param));
        // This tag must match the one showResult checks, or the response is ignored.
        mPresenter.getProjectReportList(httpParams, "getProjectReportList");
    }

    /**
     * -1 means no row has been chosen through setPositionEx yet, so the first tap on any row, even
     * row 0, goes through setPositionEx.
     */
    private int exPosition = -1;

    /**
     * Clears the flag on every item while noting the last one that had it set, then sets the
     * chosen row and redraws only the rows that changed; position must be inside the adapter's
     * data. Example: row 1 expanded, tap row 3, so oldPosition is 1 and rows 1 and 3 are redrawn.
     */
    public void setPositionEx(int position) {
        this.exPosition = position;
        List<IcProjectReportBean> data = projectIncomeListAdapter.getData();
        int oldPosition = -1;
        for (int i = 0; i < data.size(); i++) {
            IcProjectReportBean item = data.get(i);
            if (item.isEx()) {
                oldPosition = i;
            }
            item.setEx(false);
        }
        data.get(position).setEx(true);

        // -1 means no row was expanded, so only the new row needs redrawing.
        if (oldPosition != -1) {
            projectIncomeListAdapter.notifyItemChanged(oldPosition);
        }
        projectIncomeListAdapter.notifyItemChanged(position);
    }

    @Override
    public void showError(String message) {

    }

    @Override
    public void showResult(Object result) {

    }

    @Override
    public void showResult(Object result, String view) {
        // The cast assumes the presenter delivers a list of IcProjectReportBean for this tag.
        if (TextUtils.equals(view, "getProjectReportList")) {
            List<IcProjectReportBean> list = (List<IcProjectReportBean>) result;
            if (CollectionUtils.isNotEmpty(list)) {
                topLinearLayout.setVisibility(View.VISIBLE);
                projectIncomeListAdapter.setNewData(list);
                // The header shows only the first item's fill date.
                String fillDate = list.get(0).getFillDate();
                dateTextView.setText("填报时间：" + fillDate);
            } else {
                topLinearLayout.setVisibility(View.GONE);
                // Clearing the data is what lets the adapter show the empty view; its texts and
                // image are set again on each empty response.
                projectIncomeListAdapter.setNewData(null);
                projectIncomeListAdapter.setEmptyView(emptyView);
                ((TextView) emptyView.findViewById(R.id.tv_info)).setText(this.getResources().getString(R.string.base_emptview_msg));
                ((TextView) emptyView.findViewById(R.id.tv_content)).setText(this.getResources().getString(R.string.base_emptview_msgs));
                ((ImageView) emptyView.findViewById(R.id.iv_empty)).setImageResource(R.mipmap.base_empty_failure_ico2);
                emptyView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected IOperatingContract.Presenter initPresenter() {
        return new OperatingPresenter();
    }
}
