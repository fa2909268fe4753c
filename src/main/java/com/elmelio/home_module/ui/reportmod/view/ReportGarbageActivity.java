/*
 * Collects a garbage report. Taps on the spot, category and type rows ask the presenter for lists
 * tagged with a code, and showResult(Object, String) turns each returned list into a bottom
 * picker; the choice is kept in facility, category or garbageType. The submit button checks that a
 * facility and a category are chosen, sends their ids with the typed text, and sets submitting.
 * Answers that carry no code arrive in showResult(Object), which reads submitting to tell a submit
 * answer from the equipment-start answer; showError clears the flag.
 */
package com.elmelio.home_module.ui.reportmod.view;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import widget.ToastUtils;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.utils.storage.Storage;
import com.elmelio.common_library.widgets.dialog.CommonBottomChooseDialog;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.reportmod.presenter.IReportModContract;
import com.elmelio.home_module.ui.reportmod.presenter.ReportModPresenter;
import com.elmelio.network_library.model.facility.FacilityInfoBean;
import com.elmelio.network_library.model.garbage.SelectCollectionTypeBean;
import com.elmelio.network_library.model.garbage.SelectGarbageTypeBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 垃圾上报: the reporter, the collection point (facilities found by the name typed in et_input),
 * the collection category and garbage type picked from the server's lists, the small-equipment
 * start command (lin_car) and the submit (btn_add).
 */
public class ReportGarbageActivity extends BaseMvpActivity<IReportModContract.Presenter> implements IReportModContract.View {

    TextView tvName;
    TextView tvSpot;
    TextView tvCar;
    TextView tvType;
    TextView tvCategory;
    TextView tvAddress;
    RecyclerView rvPhoto;
    TextView tvCtype;
    LinearLayout linEventName;
    EditText etInput;
    LinearLayout linCategory;
    TextView tvPoint;

    /**
     * The code is sent with each list request and comes back to showResult(Object, String), where
     * it picks the bean type to cast to and the picker to show.
     */
    private static final String CODE_SPOT = "spot";
    private static final String CODE_CATEGORY = "category";
    private static final String CODE_TYPE = "type";

    private FacilityInfoBean facility;
    private SelectCollectionTypeBean category;
    private SelectGarbageTypeBean garbageType;
    /**
     * True while the answer awaited through showResult(Object) is the submit's, false for the
     * start command's.
     */
    private boolean submitting;

    @Override
    protected int getLayoutId() {
        return R.layout.home_ac_report_garbage;
    }

    @Override
    protected View getStatusBarView() {
        return findViewById(R.id.auto_toolbar);
    }

    @Override
    protected IReportModContract.Presenter initPresenter() {
        return new ReportModPresenter();
    }

    @Override
    protected void initEventAndData() {
        tvName.setText(Storage.getInstance().getLoginInfo().getEmployerName());
    }

    @Override
    protected void isStart() {

    }

    public void onViewClicked(View view) {
        // Drops taps that NoDoubleClickUtils reports as repeats, so one tap does not start two
        // requests.
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        int id = view.getId();
        if (id == R.id.lin_spot) {
            Map<String, Object> params = new HashMap<>();
            // The text typed in etInput filters facilities by name; the same text is sent later as
            // the remark on submit.
            params.put("facilityName", etInput.getText().toString());
            mPresenter.queryFacilitys(params, CODE_SPOT);
        } else if (id == R.id.lin_category) {
            mPresenter.selectCollectionTypeList(CODE_CATEGORY);
        } else if (id == R.id.lin_type) {
            mPresenter.selectGarbageTypeList(CODE_TYPE);
        } else if (id == R.id.lin_car) {
            // While a submit is pending, the start command is ignored, so its answer cannot be
            // mistaken for the submit's in showResult(Object).
            if (submitting) {
                return;
            }
            mPresenter.smallEqptStart();
        } else if (id == R.id.btn_add) {
            // A collection point and a category are required; the garbage type is optional.
            if (facility == null) {
                ToastUtils.show("请选择收集点");
                return;
            }
            if (category == null) {
                ToastUtils.show("请选择回收类型");
                return;
            }
            Map<String, Object> params = new HashMap<>();
            params.put("facilityId", facility.getId());
            params.put("collectionTypeId", category.getId());
            // If no garbage type is picked, an empty string is sent in its place.
            params.put("garbageTypeId", garbageType == null ? "" : garbageType.getId());
            params.put("remark", etInput.getText().toString());
            // Set just before the request so that showResult(Object) treats the reply as the
            // submit's.
            submitting = true;
            mPresenter.addGarbageCollection(params);
        }
    }

    private void choose(String title, List<String> names, CommonBottomChooseDialog.OnItemClickLister lister) {
        // An empty list shows a "no data" toast instead of an empty dialog.
        if (names.isEmpty()) {
            ToastUtils.show("暂无数据");
            return;
        }
        CommonBottomChooseDialog dialog = new CommonBottomChooseDialog(this);
        dialog.show();
        dialog.setTitle(title);
        dialog.setList(names);
        dialog.setOnItemClickLister(lister);
    }

    @Override
    public void showResult(Object result, String code) {
        // For a known code, a result that is not a List, null included, is treated as an empty
        // list, so choose() shows the no-data toast.
        List<?> list = result instanceof List ? (List<?>) result : new ArrayList<>();
        List<String> names = new ArrayList<>();
        if (CODE_SPOT.equals(code)) {
            // names keeps the order of list, so the picker position indexes straight back into
            // list; picking position 1 selects list.get(1).
            for (Object o : list) names.add(((FacilityInfoBean) o).getFacilityName());
            choose("收集点", names, position -> {
                facility = (FacilityInfoBean) list.get(position);
                tvSpot.setText(facility.getFacilityName());
                tvPoint.setText(facility.getFacilityCode());
                tvAddress.setText(facility.getPositionAddress());
            });
        } else if (CODE_CATEGORY.equals(code)) {
            for (Object o : list) names.add(((SelectCollectionTypeBean) o).getName());
            choose("回收类型", names, position -> {
                category = (SelectCollectionTypeBean) list.get(position);
                tvCategory.setText(category.getName());
            });
        } else if (CODE_TYPE.equals(code)) {
            for (Object o : list) names.add(((SelectGarbageTypeBean) o).getName());
            choose("垃圾类型", names, position -> {
                garbageType = (SelectGarbageTypeBean) list.get(position);
                tvType.setText(garbageType.getName());
            });
        }
    }

    @Override
    public void showResult(Object result) {
        // submitting is left true after success because the activity finishes.
        if (submitting) {
            ToastUtils.show("上报成功");
            finish();
        } else {
            ToastUtils.show("设备已启动");
        }
    }

    @Override
    public void showError(String msg) {
        // Clears the flag so the user can retry the submit or use the start command again.
        submitting = false;
        if (!StringUtils.isEmpty(msg)) {
            ToastUtils.show(msg);
        }
    }
}
