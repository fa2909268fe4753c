/*
 * Shows one quality area's details, looked up by the "id" extra, and offers edit and delete
 * actions. initEventAndData reads the id and wires both buttons, and isStart loads the record
 * through the presenter. The presenter answers through showResult, which fills the fields or
 * closes the screen according to the tag. Edit forwards the list screen's extras plus the loaded
 * bean and edtTag true to PatrolAreaAddActivity. A confirmed delete sends the id and, on success,
 * posts -1229 so PatrolAreaActivity reloads, then finishes.
 */
package com.elmelio.home_module.ui.patrolarea.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.common_library.widgets.dialog.PubDialog;
import com.elmelio.home_module.R;
import com.elmelio.home_module.R2;
import com.elmelio.home_module.ui.patrolarea.presenter.IPatrolareaPresenter;
import com.elmelio.home_module.ui.patrolarea.presenter.PatrolareaPresenter;
import com.elmelio.network_library.model.work.QualityAreaInfoBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PatrolAreaDetailActivity extends BaseMvpActivity<IPatrolareaPresenter.Presenter> implements IPatrolareaPresenter.View {
    @BindView(R2.id.tv_project)
    TextView tvProject;//所属项目
    @BindView(R2.id.tv_areas)
    TextView tvAreas;//区域集
    @BindView(R2.id.tv_area_type)
    TextView tvAreaType;//区域类别
    @BindView(R2.id.tv_place_type)
    TextView tvPlaceType;//场所类型
    @BindView(R2.id.tv_name)
    TextView tvName;//人员集
    @BindView(R2.id.tv_names)
    TextView tvNames;//责任人
    @BindView(R2.id.edt_area_name)
    EditText edtAreaName;//区域名称
    @BindView(R2.id.et_remark)
    EditText etRemark;//地址详情
    /**
     * Defaults to an empty string, so a missing extra still sends a string id rather than null.
     */
    private String mId = "";
    /**
     * Stays null until the selectQualityAreaInfo result arrives. Until then, the edit button omits
     * the "bean" extra.
     */
    private QualityAreaInfoBean areaInfoBean;

    @Override
    protected IPatrolareaPresenter.Presenter initPresenter() {
        return new PatrolareaPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_patrol_area_detail;
    }

    @Override
    protected View getStatusBarView() {
        return findViewById(R.id.autoToolbar);
    }

    @Override
    protected void isStart() {
        getInfo();
    }

    @Override
    protected void initEventAndData() {
        // Guards against a null Intent or an Intent without extras. In that case mId keeps its
        // empty default.
        if (getIntent() != null && getIntent().getExtras() != null) {
            mId = getIntent().getExtras().getString("id", "");
        }
        findViewById(R.id.tv_edt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // Reads the extras again at click time. Strings default to an empty string, and
                // evaluateGroupList may be null if it was never passed.
                if (getIntent() != null && getIntent().getExtras() != null) {
                    String id = getIntent().getExtras().getString("id", "");
                    String mLat = getIntent().getExtras().getString("mLat", "");
                    String mLon = getIntent().getExtras().getString("mLon", "");
                    String evaluateGroupId = getIntent().getExtras().getString("evaluateGroupId", "");
                    ArrayList evaluateGroupList = (ArrayList) getIntent().getExtras().getSerializable("evaluateGroupList");
                    bundle.putString("id", id);
                    bundle.putString("mLat", mLat);
                    bundle.putString("mLon", mLon);
                    bundle.putString("evaluateGroupId", evaluateGroupId);
                    bundle.putSerializable("evaluateGroupList", evaluateGroupList);
                }
                if (areaInfoBean != null) bundle.putSerializable("bean", areaInfoBean);
                // edtTag true is always set here, so PatrolAreaAddActivity is opened for editing.
                bundle.putBoolean("edtTag", true);
                readyGo(PatrolAreaAddActivity.class, bundle);
            }
        });
        findViewById(R.id.submitTextView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PubDialog dialog = new PubDialog(PatrolAreaDetailActivity.this);
                dialog.show();
                dialog.setTitle("温馨提示");
                dialog.setMessage("确定是否删除");
                dialog.setConfirmCallback(new PubDialog.PubDialogCallback() {
                    @Override
                    public void onConfirmListener() {
                        // The delete request is sent only from the confirm callback, so closing
                        // the dialog any other way deletes nothing.
                        getDel();
                    }
                });
            }
        });
    }

    //删除
    private void getDel() {
        HashMap<String, Object> deleteQualityAreaInfoMap = new HashMap<String, Object>();
        List<String> ids = new ArrayList<>();
        // The request takes a list even for one area. For example, an id A gives {"ids": ["A"]}.
        ids.add(mId);
        deleteQualityAreaInfoMap.put("ids", ids);
        mPresenter.deleteQualityAreaInfo(deleteQualityAreaInfoMap, "deleteQualityAreaInfo");
    }

    //详情
    private void getInfo() {
        HashMap<String, Object> selectQualityAreaInfoMap = new HashMap<>();
        selectQualityAreaInfoMap.put("id", mId);
        mPresenter.selectQualityAreaInfo(selectQualityAreaInfoMap, "selectQualityAreaInfo");
    }

    @Override
    public void showResult(Object result) {

    }

    @Override
    public void showResult(Object result, String tag) {
        if (StringUtils.equals(tag, "deleteQualityAreaInfo")) {
            // -1229 is the code PatrolAreaActivity.onEvent listens for to reload its list. It is
            // posted before finish so the list is updated when it shows again.
            EventBusUtils.post(-1229);//发送更新列表
            finish();
        } else if (StringUtils.equals(tag, "selectQualityAreaInfo")) {
            areaInfoBean = (QualityAreaInfoBean) result;
            // Each null or empty field is shown as an empty string.
            tvProject.setText(TextUtils.isEmpty(areaInfoBean.getProjectName()) ? "" : areaInfoBean.getProjectName());
            edtAreaName.setText(TextUtils.isEmpty(areaInfoBean.getAreasName()) ? "" : areaInfoBean.getAreasName());
            tvAreas.setText(TextUtils.isEmpty(areaInfoBean.getLocalName()) ? "" : areaInfoBean.getLocalName());
            tvAreaType.setText(TextUtils.isEmpty(areaInfoBean.getQualityAreaKindName()) ? "" : areaInfoBean.getQualityAreaKindName());
            tvPlaceType.setText(TextUtils.isEmpty(areaInfoBean.getEvaluateTypeName()) ? "" : areaInfoBean.getEvaluateTypeName());
            String usersName = "";
            // Joins the staff names with "、" and then drops the trailing separator. For example,
            // names A and B build "A、B、", and the substring gives "A、B". A null or empty list
            // shows an empty string.
            if (!ObjectUtils.isEmpty(areaInfoBean.getEmpList()) && areaInfoBean.getEmpList().size() > 0) {
                for (QualityAreaInfoBean.EmpListBean bean : areaInfoBean.getEmpList()) {
                    usersName += bean.getRealName() + "、";
                }
                if (usersName.length() > 0) {
                    tvName.setText(usersName.substring(0, usersName.length() - 1));
                } else {
                    tvName.setText(usersName);
                }
            } else {
                tvName.setText("");
            }
            tvNames.setText(TextUtils.isEmpty(areaInfoBean.getEventHandlerName()) ? "" : areaInfoBean.getEventHandlerName());
            etRemark.setText(!TextUtils.isEmpty(areaInfoBean.getAreaAddress()) ? areaInfoBean.getAreaAddress() : "");
        }
    }

    @Override
    public void showError(String anException) {

    }
}
