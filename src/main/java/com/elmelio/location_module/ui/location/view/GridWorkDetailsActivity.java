/*
 * Shows the work details of one grid, whose id is injected from the launching intent.
 * initEventAndData injects gridId, styles the status bar, finds the views and attaches an empty
 * adapter. isStart then asks the presenter for the details using that id. showResult fills the
 * text views, colours the state label and loads the grid's static-entity list into the adapter.
 * gridId and the views are set only in initEventAndData, so it must run before isStart and
 * showResult.
 */
package com.elmelio.location_module.ui.location.view;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.BarUtils;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.common_library.utils.CollectionUtils;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.widgets.interfaces.NoDoubleClickListener;
import com.elmelio.location_module.R;
import com.elmelio.location_module.ui.location.adapters.GridWorkDetailsAdapter;
import com.elmelio.location_module.ui.location.presenter.ILocationContract;
import com.elmelio.location_module.ui.location.presenter.LocationPresenter;
import com.elmelio.location_module.ui.location.utils.LocationModuleUtils;
import com.elmelio.network_library.model.location.GetGridStaticEntityBean;
import com.elmelio.network_library.model.location.GetWorkGridDetailsBean;
import com.elmelio.network_library.request.ApiUrls;

import java.util.List;

/**
 * 网格工作详情
 */
public class GridWorkDetailsActivity extends BaseMvpActivity<ILocationContract.Presenter> implements ILocationContract.View {

    //由路由注入的网格id
    String gridId;

    private TextView gridNameTextView;
    private TextView gridAreaTextView;
    /**
     * The underscore-prefixed views are paired with the plain-named ones, and the pairs are made
     * visible only for area type "1".
     */
    private TextView _unilateralTextView;
    private TextView unilateralTextView;
    private TextView _lengthTextView;
    private TextView lengthTextView;
    private TextView regionNameTextView;
    private TextView gridHeadEmpNameTextView;
    private TextView zoneNameTextView;
    private TextView areaTypeNameTextView;
    private TextView userContactTextView;
    private TextView gridStateTextView;
    private RecyclerView gridRecyclerView;
    private GridWorkDetailsAdapter gridWorkDetailsAdapter;

    @Override
    protected ILocationContract.Presenter initPresenter() {
        // Supplies the LocationPresenter that isStart uses to request the details.
        return new LocationPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.location_ac_grid_work_details;
    }

    @Override
    protected View getStatusBarView() {
        return findViewById(R.id.autoToolbar);
    }

    @Override
    protected void initEventAndData() {
        // Injection fills gridId from the intent. It has to come before isStart sends the request,
        // or the id would be null.
        ARouter.getInstance().inject(this);

        BarUtils.setStatusBarColor(this, Color.WHITE);
        // Light mode is enabled with the white status bar so the bar's icons stay readable against
        // it.
        BarUtils.setStatusBarLightMode(this, true);

        gridNameTextView = (TextView) findViewById(R.id.gridNameTextView);
        gridAreaTextView = (TextView) findViewById(R.id.gridAreaTextView);
        _unilateralTextView = (TextView) findViewById(R.id._unilateralTextView);
        unilateralTextView = (TextView) findViewById(R.id.unilateralTextView);
        _lengthTextView = (TextView) findViewById(R.id._lengthTextView);
        lengthTextView = (TextView) findViewById(R.id.lengthTextView);
        regionNameTextView = (TextView) findViewById(R.id.regionNameTextView);
        gridHeadEmpNameTextView = (TextView) findViewById(R.id.gridHeadEmpNameTextView);
        zoneNameTextView = (TextView) findViewById(R.id.zoneNameTextView);
        areaTypeNameTextView = (TextView) findViewById(R.id.areaTypeNameTextView);
        userContactTextView = (TextView) findViewById(R.id.userContactTextView);
        gridStateTextView = (TextView) findViewById(R.id.gridStateTextView);

        gridRecyclerView = (RecyclerView) findViewById(R.id.gridRecyclerView);
        // The adapter starts empty, and only showResult ever gives it data.
        gridWorkDetailsAdapter = new GridWorkDetailsAdapter();
        gridRecyclerView.setAdapter(gridWorkDetailsAdapter);

    }

    @Override
    protected void isStart() {
        // gridId goes out exactly as injected, which means null when the intent had no "gridId"
        // extra.
        mPresenter.getWorkGridDetails(gridId, ApiUrls.GET_WORK_GRID_DETAILS);
    }

    @Override
    public void showResult(Object result, String method) {
        // Only a details response whose result is a GetWorkGridDetailsBean is applied. Any other
        // method tag or result type is ignored.
        if (TextUtils.equals(method, ApiUrls.GET_WORK_GRID_DETAILS)) {
            if (result instanceof GetWorkGridDetailsBean) {
                GetWorkGridDetailsBean bean = (GetWorkGridDetailsBean) result;
                // Matches GridDetailsModuleActivity: only area type "1" reveals the unilateral and
                // length rows, and they are never hidden here.
                if (TextUtils.equals(bean.getAreaType(), "1")) {
                    unilateralTextView.setVisibility(View.VISIBLE);
                    _unilateralTextView.setVisibility(View.VISIBLE);
                    lengthTextView.setVisibility(View.VISIBLE);
                    _lengthTextView.setVisibility(View.VISIBLE);
                }
                gridNameTextView.setText(StrUtil.getDefaultValue(bean.getGridName()));
                gridAreaTextView.setText(StrUtil.combinationStr(StrUtil.getDefaultValue(bean.getGridArea()), "m\u00b2"));
                unilateralTextView.setText(StrUtil.getDefaultValue(bean.getGridEdgeTypeName()));
                lengthTextView.setText(StrUtil.getDefaultValue(bean.getRoadLength()));
                regionNameTextView.setText(StrUtil.getDefaultValue(bean.getRegionName()));
                gridHeadEmpNameTextView.setText(StrUtil.getDefaultValue(bean.getGridHeadEmpName()));
                zoneNameTextView.setText(StrUtil.getDefaultValue(bean.getZoneName()));
                areaTypeNameTextView.setText(StrUtil.getDefaultValue(bean.getAreaTypeName()));
                // Declared final so the click listener dials the same number that is displayed.
                final String userContact=StrUtil.getDefaultValue(bean.getUserContact());
                userContactTextView.setText(userContact);
                userContactTextView.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View view) {
                        LocationModuleUtils.callPhone(userContact);
                    }
                });

                //按工作状态设置颜色和背景
                gridStateTextView.setText(StrUtil.getDefaultValue(bean.getWorkFlagName()));
                final String workFlag = bean.getWorkFlag();
                // Flags "1", "2" and "3" pick the state colours. Any other value, including null,
                // keeps the layout's default styling.
                if (TextUtils.equals(workFlag, "1")) {
                    gridStateTextView.setTextColor(ContextCompat.getColor(this, R.color.base_color_52c41a));
                    gridStateTextView.setBackgroundResource(R.drawable.common_bg_f6ffed_stroke_b7eb8f_3_radius_12);
                } else if (TextUtils.equals(workFlag, "2")) {
                    gridStateTextView.setTextColor(ContextCompat.getColor(this, R.color.base_color_FF8F06));
                    gridStateTextView.setBackgroundResource(R.drawable.common_bg_ffe9cd_stroke_ff8f06_3_radius_12);
                } else if (TextUtils.equals(workFlag, "3")) {
                    gridStateTextView.setTextColor(ContextCompat.getColor(this, R.color.base_color_FF5306));
                    gridStateTextView.setBackgroundResource(R.drawable.common_bg_ffdccd_stroke_ff5306_3_radius_12);
                }


                List<GetGridStaticEntityBean> gridStaticEntityList = bean.getGridStaticEntityList();
                // A null or empty list skips setNewData, so the adapter keeps its earlier
                // contents, which are empty on the first load.
                if (CollectionUtils.isNotEmpty(gridStaticEntityList)) {
                    gridWorkDetailsAdapter.setNewData(gridStaticEntityList);
                }

            }
        }
    }

    @Override
    public void showResult(Object o) {

    }

    /**
     * Errors are not shown to the user, so a failed details request leaves the views in their
     * initial layout state.
     */
    @Override
    public void showError(String message) {

    }
}
