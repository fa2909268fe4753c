/*
 * Shows a centred, full-width selection dialog that lists items of many bean types, with a row
 * adapter that turns each item into one line of text, plus an optional search box and confirm
 * button. Callers set the title, hint, search text, visibility flags, mode and listeners. Values
 * set before onCreate are stored in fields and applied when the views are built, while setters
 * called later also update the views directly. In single-choice mode a tap records selectPosition,
 * highlights that row, notifies the item listener and dismisses. In multiple-choice mode a tap
 * toggles the checked flag on the bean types that carry one and keeps the dialog open. Search
 * edits go to an OnSearchListener, and no filtering happens inside the dialog itself.
 */
package com.elmelio.common_library.widgets.dialog.select;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import common.view.helper.ImmersiveHelper;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.common_library.R;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.network_library.model.AccidentReasonBean;
import com.elmelio.network_library.model.AlarmRecordHandleTypeBean;
import com.elmelio.network_library.model.ApproverListBean;
import com.elmelio.network_library.model.AreaBean;
import com.elmelio.network_library.model.AreasListBean;
import com.elmelio.network_library.model.AuditUserBean;
import com.elmelio.network_library.model.CarModelBean;
import com.elmelio.network_library.model.CarSmallTypeBean;
import com.elmelio.network_library.model.CarTypeBean;
import com.elmelio.network_library.model.ClothesSizeBean;
import com.elmelio.network_library.model.DriveLevelBean;
import com.elmelio.network_library.model.DriverAllVehListBean;
import com.elmelio.network_library.model.DriversBean;
import com.elmelio.network_library.model.EntryContractBodyBean;
import com.elmelio.network_library.model.EntryContractNoBean;
import com.elmelio.network_library.model.EntryContractTypeBean;
import com.elmelio.network_library.model.FeedbackBean;
import com.elmelio.network_library.model.FeedbackHandleTypeListBean;
import com.elmelio.network_library.model.InsuranceTypeBean;
import com.elmelio.network_library.model.IpBean;
import com.elmelio.network_library.model.LcPhoneBean;
import com.elmelio.network_library.model.MaintFacilityListBean;
import com.elmelio.network_library.model.OvertimeTypeBean;
import com.elmelio.network_library.model.ProjectOrgListBean;
import com.elmelio.network_library.model.QualityCheckListBean;
import com.elmelio.network_library.model.RegisterLogListBean;
import com.elmelio.network_library.model.RegisterStatusSecondBean;
import com.elmelio.network_library.model.SafeSelfCheckGetAddrBean;
import com.elmelio.network_library.model.ShoeSizeBean;
import com.elmelio.network_library.model.SubsystemBean;
import com.elmelio.network_library.model.attendances.NormalRegisterDetailViewBean;
import com.elmelio.network_library.model.common.CarHouseSysDicBean;
import com.elmelio.network_library.model.common.SysDicListInfoBean;
import com.elmelio.network_library.model.contacts.DictListBean;
import com.elmelio.network_library.model.equip.AreaToBean;
import com.elmelio.network_library.model.equip.DictNameBean;
import com.elmelio.network_library.model.equip.PersonBean;
import com.elmelio.network_library.model.equip.QueryBeforeBean;
import com.elmelio.network_library.model.facility.FacilityInfoBean;
import com.elmelio.network_library.model.facility.FacilityTypeBean;
import com.elmelio.network_library.model.home.GetApproveListBean;
import com.elmelio.network_library.model.manage.CarInfoBean;
import com.elmelio.network_library.model.manage.ManufactorListBean;
import com.elmelio.network_library.model.manage.SupplierInfoListBean;
import com.elmelio.network_library.model.message.ReportMsgMethodBean;
import com.elmelio.network_library.model.navigation.DriverVehListBean;
import com.elmelio.network_library.model.people.PeopleInfoBean;
import com.elmelio.network_library.model.people.PeopleJobBean;
import com.elmelio.network_library.model.people.PeopleProjectBean;
import com.elmelio.network_library.model.people.PeopleRoleBean;
import com.elmelio.network_library.model.safe.GetContractLockContrastBean;
import com.elmelio.network_library.model.seal.SealContentBean;
import com.elmelio.network_library.model.seal.SealContentTypeBean;
import com.elmelio.network_library.model.seal.SealTypeBean;
import com.elmelio.network_library.model.seal.WfRoleMemberBean;
import com.elmelio.network_library.model.team.CarGroupBean;
import com.elmelio.network_library.model.work.ProjectAuditorEmpBean;
import com.elmelio.network_library.model.work.QualityAreaBean;
import com.elmelio.network_library.model.work.QualityAreaKindSelectorBean;
import com.elmelio.network_library.model.work.QualityEvaluateTypeBean;
import com.elmelio.network_library.model.work.QualityEventPriorityBean;
import com.elmelio.network_library.model.work.QualityEventTransferListBean;
import com.elmelio.network_library.model.work.QualityEventTypeBean;
import com.elmelio.network_library.model.work.QualityLocalListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * T is left unconstrained; convert decides what each row shows through instanceof checks, so only
 * the types it tests for get text set on their row.
 */
public class MySelectDialog<T> extends Dialog {

    /**
     * Raw-typed adapter built by initAdapter during onCreate and null until then, which is why
     * setData, setSelectPosition and the other setters check it before calling setNewData or
     * notify.
     */
    private MyBaseQuickAdapter adapter;
    /**
     * Kept for the layout managers built in initAdapter and setGridLayout, and for the host
     * class-name checks that enlarge text.
     */
    private Context context;
    private EditText etSearch;
    private boolean isShowSearch;
    /**
     * The dialog holds the caller's reference, not a copy, so changes a caller makes to this list
     * appear only once the adapter is notified or setData is called.
     */
    private List<T> list;
    private LinearLayout linCleanInput;
    private LinearLayout linSearch;
    /**
     * Read when a row is bound and when it is clicked, not when the dialog is built. Single-choice
     * selects one row and dismisses; multiple-choice toggles checked flags and stays open.
     */
    private boolean multipleChoice;
    private OnItemClickListener onItemClickListener;
    public OnSearchListener onSearchListener;
    private RecyclerView rvList;
    private boolean showConfirm;
    private TextView titleTextView;
    /**
     * Public so callers can reach the confirm view, but its own click handler only dismisses the
     * dialog.
     */
    public TextView tvConfirm;
    /**
     * Title, hint and search text are buffered here so that values set before onCreate can be
     * applied once the views exist.
     */
    private String titleText;
    private String hintText = "";
    private String textSearch = "";
    /**
     * true picks the common_adapter_multiple_select row layout and false picks
     * common_adapter_multiple_selects; it is only set by the constructor.
     */
    private boolean layoutTag = true;

    public MySelectDialog(Context context) {
        super(context, R.style.common_dialogstyle);
        this.context = context;
        if (this.list == null) {
            this.list = new ArrayList<>();
        }
    }

    /**
     * Same as the one-argument constructor but also chooses the row layout. The list starts empty,
     * so the dialog can be shown before setData is called.
     */
    public MySelectDialog(Context context, boolean layoutTag) {
        super(context, R.style.common_dialogstyle);
        this.context = context;
        this.layoutTag = layoutTag;
        if (this.list == null) {
            this.list = new ArrayList<>();
        }
    }

    /**
     * Needs rvList, so onCreate calls it after initView. It installs a vertical list, which
     * setGridLayout may later replace.
     */
    private void initAdapter() {
        this.rvList.setLayoutManager(new LinearLayoutManager(this.context));

        int layout = this.layoutTag ? R.layout.common_adapter_multiple_select : R.layout.common_adapter_multiple_selects;

        // The adapter is handed this.list itself, so setData swaps the data through setNewData
        // instead of building a new adapter.
        adapter = new MyBaseQuickAdapter<T, MyBaseViewHolder>(layout, this.list) {
            @Override
            protected void convert(MyBaseViewHolder helper, T item) {
                TextView text = (TextView) helper.getView(R.id.tv_text);
                // Each row is first reset to white because view holders are recycled. Without
                // this, a row reused for another item would keep an earlier highlight.
                text.setBackgroundColor(Color.parseColor("#ffffff"));
                // In single-choice mode the row whose layout position equals selectPosition is
                // highlighted; with selectPosition 2, only the third row turns blue. With -1 no
                // row matches.
                if (!MySelectDialog.this.multipleChoice && MySelectDialog.this.selectPosition == helper.getLayoutPosition()) {
                    text.setBackgroundColor(Color.parseColor("#3370FF"));
                }
                // Branches are tried top to bottom and only the first match runs, so the order of
                // these checks decides which getter labels an item.
                if (item instanceof String) {
                    text.setText(item.toString());
                } else if (item instanceof PeopleProjectBean) {
                    text.setText(((PeopleProjectBean) item).getProjectName());
                } else if (item instanceof CarGroupBean) {
                    CarGroupBean bean = (CarGroupBean) item;
                    text.setText(bean.getVehGroupName());
                    // Multiple-choice highlight comes from the bean's own checked flag.
                    if (MySelectDialog.this.multipleChoice && bean.isChecked()) {
                        text.setBackgroundColor(Color.parseColor("#3370FF"));
                    }
                } else if (item instanceof CarTypeBean.VehClassListBean) {
                    text.setText(((CarTypeBean.VehClassListBean) item).getVehClass());
                } else if (item instanceof AreaBean) {
                    text.setText(((AreaBean) item).getName());
                } else if (item instanceof PeopleRoleBean) {
                    text.setText(((PeopleRoleBean) item).getRoleName());
                } else if (item instanceof PeopleJobBean) {
                    text.setText(((PeopleJobBean) item).getEmpWorkName());
                } else if (item instanceof PeopleInfoBean) {
                    PeopleInfoBean peopleInfoBean = (PeopleInfoBean) item;
                    text.setText(peopleInfoBean.getEmpName());
                    if (MySelectDialog.this.multipleChoice && peopleInfoBean.isChecked()) {
                        text.setBackgroundColor(Color.parseColor("#3370FF"));
                    }
                } else if (item instanceof AlarmRecordHandleTypeBean) {
                    text.setText(((AlarmRecordHandleTypeBean) item).getSdDesc());
                } else if (item instanceof AccidentReasonBean) {
                    text.setText(((AccidentReasonBean) item).getSdDesc());
                } else if (item instanceof FacilityTypeBean) {
                    text.setText(((FacilityTypeBean) item).getFacilityTypeName());
                } else if (item instanceof FeedbackBean) {
                    text.setText(((FeedbackBean) item).getFeedbackTypeName());
                } else if (item instanceof SubsystemBean) {
                    text.setText(((SubsystemBean) item).getSubsystemName());
                } else if (item instanceof CarSmallTypeBean) {
                    text.setText(((CarSmallTypeBean) item).getVehSecondClassName());
                } else if (item instanceof CarModelBean) {
                    text.setText(((CarModelBean) item).getVtiName());
                } else if (item instanceof DriversBean) {
                    DriversBean bean = (DriversBean) item;
                    // Name and phone are joined by a full-width space; a null phone would appear
                    // as the text "null", because string concatenation turns null into that text.
                    text.setText(bean.getEmpName() + "　" + bean.getPhoneNum());
                } else if (item instanceof InsuranceTypeBean) {
                    text.setText(((InsuranceTypeBean) item).getSdDesc());
                } else if (item instanceof ProjectOrgListBean) {
                    text.setText(((ProjectOrgListBean) item).getOrgName());
                } else if (item instanceof RegisterLogListBean) {
                    text.setText(((RegisterLogListBean) item).getEmployeeName());
                } else if (item instanceof NormalRegisterDetailViewBean.EmployeeListBean) {
                    text.setText(((NormalRegisterDetailViewBean.EmployeeListBean) item).getRealName());
                } else if (item instanceof OvertimeTypeBean) {
                    text.setText(((OvertimeTypeBean) item).getOvertimeTypeName());
                } else if (item instanceof ApproverListBean) {
                    text.setText(((ApproverListBean) item).getHandlerEmpName());
                } else if (item instanceof RegisterStatusSecondBean) {
                    text.setText(((RegisterStatusSecondBean) item).getSdDesc());
                } else if (item instanceof AuditUserBean) {
                    text.setText(((AuditUserBean) item).getRealName());
                } else if (item instanceof DriveLevelBean) {
                    text.setText(((DriveLevelBean) item).getDriveName());
                } else if (item instanceof EntryContractNoBean) {
                    text.setText(((EntryContractNoBean) item).getContractNo());
                } else if (item instanceof EntryContractBodyBean) {
                    text.setText(((EntryContractBodyBean) item).getSdDesc());
                } else if (item instanceof EntryContractTypeBean) {
                    text.setText(((EntryContractTypeBean) item).getSdDesc());
                } else if (item instanceof MaintFacilityListBean) {
                    MaintFacilityListBean facilityListBean = (MaintFacilityListBean) item;
                    // A label is built from the manufacturing number and the licence. With "M1"
                    // and "L2" it reads "M1(L2)", with only one of them it shows that one, and
                    // with neither it clears the text.
                    if (!StringUtils.isEmpty(facilityListBean.getManufacturingNo())
                            && !StringUtils.isEmpty(facilityListBean.getVbiLicense())) {
                        text.setText(facilityListBean.getManufacturingNo() + "(" + facilityListBean.getVbiLicense() + ")");
                    } else if (!StringUtils.isEmpty(facilityListBean.getManufacturingNo())) {
                        text.setText(facilityListBean.getManufacturingNo());
                    } else if (!StringUtils.isEmpty(facilityListBean.getVbiLicense())) {
                        text.setText(facilityListBean.getVbiLicense());
                    } else {
                        text.setText("");
                    }
                } else if (item instanceof CarInfoBean) {
                    // Same rule as the facility branch above, using the project inner number and
                    // the vehicle licence: "P7" and "L2" give "P7(L2)".
                    CarInfoBean model = (CarInfoBean) item;
                    if (!StringUtils.isEmpty(model.getProjectInnerNo())
                            && !StringUtils.isEmpty(model.getVehLicense())) {
                        text.setText(model.getProjectInnerNo() + "(" + model.getVehLicense() + ")");
                    } else if (!StringUtils.isEmpty(model.getProjectInnerNo())) {
                        text.setText(model.getProjectInnerNo());
                    } else if (!StringUtils.isEmpty(model.getVehLicense())) {
                        text.setText(model.getVehLicense());
                    } else {
                        text.setText("");
                    }
                } else if (item instanceof DriverVehListBean) {
                    DriverVehListBean model = (DriverVehListBean) item;
                    if (!StringUtils.isEmpty(model.getProjectInnerNo())
                            && !StringUtils.isEmpty(model.getVehLicense())) {
                        text.setText(model.getProjectInnerNo() + "(" + model.getVehLicense() + ")");
                    } else if (!StringUtils.isEmpty(model.getProjectInnerNo())) {
                        text.setText(model.getProjectInnerNo());
                    } else if (!StringUtils.isEmpty(model.getVehLicense())) {
                        text.setText(model.getVehLicense());
                    } else {
                        text.setText("");
                    }
                    // The host is recognised by its simple class name, so renaming that activity
                    // silently loses the 20 sp text size. setTextSize(float) is in scaled pixels.
                    if ("AddOilDriverActivity3".equals(MySelectDialog.this.context.getClass().getSimpleName())) {
                        text.setTextSize(20.0f);
                    }
                } else if (item instanceof DriverAllVehListBean) {
                    DriverAllVehListBean model = (DriverAllVehListBean) item;
                    if (!StringUtils.isEmpty(model.getProjectInnerNo())
                            && !StringUtils.isEmpty(model.getVehLicense())) {
                        text.setText(model.getProjectInnerNo() + "(" + model.getVehLicense() + ")");
                    } else if (!StringUtils.isEmpty(model.getProjectInnerNo())) {
                        text.setText(model.getProjectInnerNo());
                    } else if (!StringUtils.isEmpty(model.getVehLicense())) {
                        text.setText(model.getVehLicense());
                    } else {
                        text.setText("");
                    }
                    if ("AddOilDriverActivity3".equals(MySelectDialog.this.context.getClass().getSimpleName())) {
                        text.setTextSize(20.0f);
                    }
                } else if (item instanceof SealTypeBean) {
                    SealTypeBean bean = (SealTypeBean) item;
                    // Empty or null descriptions show as an empty row rather than whatever text
                    // the recycled view held.
                    text.setText(StringUtils.isEmpty(bean.getSdDesc()) ? "" : bean.getSdDesc());
                } else if (item instanceof SealContentBean) {
                    SealContentBean bean = (SealContentBean) item;
                    text.setText(StringUtils.isEmpty(bean.getName()) ? "" : bean.getName());
                } else if (item instanceof SealContentTypeBean) {
                    SealContentTypeBean bean = (SealContentTypeBean) item;
                    text.setText(StringUtils.isEmpty(bean.getName()) ? "" : bean.getName());
                } else if (item instanceof ManufactorListBean.RowsBean) {
                    ManufactorListBean.RowsBean bean = (ManufactorListBean.RowsBean) item;
                    text.setText(StringUtils.isEmpty(bean.getName()) ? "" : bean.getName());
                } else if (item instanceof WfRoleMemberBean) {
                    WfRoleMemberBean bean = (WfRoleMemberBean) item;
                    // The conditional covers the whole concatenation. An empty real name gives ""
                    // whatever the role, and real name "A" with role "B" gives "A-B".
                    text.setText(StringUtils.isEmpty(bean.getRealName()) ? "" : bean.getRealName() + "-" + bean.getRoleName());
                } else if (item instanceof com.elmelio.network_library.model.location.footprint.QuerySurveyMapDetailPageBean) {
                    text.setText(StrUtil.getDefaultValue(((com.elmelio.network_library.model.location.footprint.QuerySurveyMapDetailPageBean) item).getCategoryStyleName()));
                } else if (item instanceof com.elmelio.network_library.model.location.footprint.QuerySurveyMapMainPageBean) {
                    text.setText(StrUtil.getDefaultValue(((com.elmelio.network_library.model.location.footprint.QuerySurveyMapMainPageBean) item).getCategoryName()));
                } else if (item instanceof com.elmelio.network_library.model.location.footprint.GetSurveyMapGroupBean) {
                    com.elmelio.network_library.model.location.footprint.GetSurveyMapGroupBean bean = (com.elmelio.network_library.model.location.footprint.GetSurveyMapGroupBean) item;
                    text.setText(StrUtil.getDefaultValue(bean.getGroupName()));
                    // Like the car-group and people branches, the highlight in multiple-choice
                    // mode comes from the bean's checked flag, which the click handler toggles.
                    if (MySelectDialog.this.multipleChoice && bean.isChecked()) {
                        text.setBackgroundColor(Color.parseColor("#3370FF"));
                    }
                } else if (item instanceof IpBean) {
                    text.setText(StrUtil.getDefaultValue(((IpBean) item).getName()));
                } else if (item instanceof com.elmelio.network_library.model.equip.QueryBeforeBean.DatasBean) {
                    text.setText(StrUtil.getDefaultValue(((com.elmelio.network_library.model.equip.QueryBeforeBean.DatasBean) item).getName()));
                } else if (item instanceof com.elmelio.network_library.model.equip.AreaBean.DatasBean) {
                    text.setText(StrUtil.getDefaultValue(((com.elmelio.network_library.model.equip.AreaBean.DatasBean) item).getDictname()));
                } else if (item instanceof DictNameBean.DatasBean) {
                    text.setText(StrUtil.getDefaultValue(((DictNameBean.DatasBean) item).getDictname()));
                } else if (item instanceof AreaToBean.FgssBean) {
                    text.setText(StrUtil.getDefaultValue(((AreaToBean.FgssBean) item).getOrgname()));
                } else if (item instanceof PersonBean.PersonsBean) {
                    text.setText(StrUtil.getDefaultValue(((PersonBean.PersonsBean) item).getName()));
                } else if (item instanceof QueryBeforeBean.DatasBean) {
                    text.setText(StrUtil.getDefaultValue(((QueryBeforeBean.DatasBean) item).getName()));
                } else if (item instanceof QualityEvaluateTypeBean) {
                    text.setText(StrUtil.getDefaultValue(((QualityEvaluateTypeBean) item).getEvaluateTypeName()));
                } else if (item instanceof QualityLocalListBean) {
                    text.setText(StrUtil.getDefaultValue(((QualityLocalListBean) item).getLocalName()));
                } else if (item instanceof QualityCheckListBean) {
                    text.setText(StrUtil.getDefaultValue(((QualityCheckListBean) item).getCheckName()));
                } else if (item instanceof ClothesSizeBean) {
                    //衣服尺码
                    text.setText(StrUtil.getDefaultValue(((ClothesSizeBean) item).getClothesSizeName()));
                } else if (item instanceof ShoeSizeBean) {
                    //鞋子尺码
                    final ShoeSizeBean bean = (ShoeSizeBean) item;
                    // Shoe sizes are centred in their row; the ReportMsgMethodBean branch below
                    // does the same.
                    text.setGravity(Gravity.CENTER);
                    text.setText(StrUtil.getDefaultValue(bean.getShoeSizeName()));
                } else if (item instanceof ReportMsgMethodBean) {
                    final ReportMsgMethodBean bean = (ReportMsgMethodBean) item;
                    text.setGravity(Gravity.CENTER);
                    text.setText(StrUtil.getDefaultValue(bean.getOrgName()));
                } else if (item instanceof DriverVehListBean) {
                    final DriverVehListBean bean = (DriverVehListBean) item;
                    text.setGravity(Gravity.CENTER);
                    text.setText(StrUtil.getDefaultValue(bean.getVehLicense()));
                } else if (item instanceof QualityAreaKindSelectorBean) {
                    text.setText(StrUtil.getDefaultValue(((QualityAreaKindSelectorBean) item).getQualityAreaKindName()));
                } else if (item instanceof FacilityInfoBean) {
                    text.setText(StrUtil.getDefaultValue(((FacilityInfoBean) item).getFacilityName()));
                } else if (item instanceof SupplierInfoListBean) {
                    text.setText(StrUtil.getDefaultValue(((SupplierInfoListBean) item).getSupplierName()));
                } else if (item instanceof SafeSelfCheckGetAddrBean) {
                    text.setText(StrUtil.getDefaultValue(((SafeSelfCheckGetAddrBean) item).getMainName()));
                } else if (item instanceof GetContractLockContrastBean) {
                    text.setText(StrUtil.getDefaultValue(((GetContractLockContrastBean) item).getSdDesc()));
                } else if (item instanceof DictListBean) {
                    text.setText(StrUtil.getDefaultValue(((DictListBean) item).getDataName()));
                } else if (item instanceof FeedbackHandleTypeListBean) {
                    text.setText(StrUtil.getDefaultValue(((FeedbackHandleTypeListBean) item).getFeedbackHandleTypeName()));
                } else if (item instanceof QualityEventTypeBean) {
                    text.setText(StrUtil.getDefaultValue(((QualityEventTypeBean) item).getEventTypeName()));
                } else if (item instanceof QualityAreaBean) {
                    text.setText(StrUtil.getDefaultValue(((QualityAreaBean) item).getAreaName()));
                } else if (item instanceof QualityEventPriorityBean) {
                    text.setText(StrUtil.getDefaultValue(((QualityEventPriorityBean) item).getPriorityName()));
                } else if (item instanceof GetApproveListBean) {
                    text.setText(StrUtil.getDefaultValue(((GetApproveListBean) item).getRealName()));
                } else if (item instanceof SysDicListInfoBean) {
                    text.setText(StrUtil.getDefaultValue(((SysDicListInfoBean) item).getSdDesc()));
                } else if (item instanceof CarHouseSysDicBean) {
                    text.setText(StrUtil.getDefaultValue(((CarHouseSysDicBean) item).getSdDesc()));
                } else if (item instanceof LcPhoneBean) {
                    LcPhoneBean bean = (LcPhoneBean) item;
                    // The name and phone are joined before getDefaultValue is called, so that call
                    // only ever sees the combined string, never either part alone.
                    text.setText(StrUtil.getDefaultValue(bean.getName() + "  " + bean.getPhone()));
                } else if (item instanceof AreasListBean.RowsBean) {
                    AreasListBean.RowsBean bean = (AreasListBean.RowsBean) item;
                    text.setText(StrUtil.getDefaultValue(bean.getKeyAreasName()));
                } else if (item instanceof ProjectAuditorEmpBean.RowsBean) {
                    ProjectAuditorEmpBean.RowsBean bean = (ProjectAuditorEmpBean.RowsBean) item;
                    text.setText(StrUtil.getDefaultValue(bean.getRealName()));
                } else if (item instanceof QualityEventTransferListBean.RowsBean) {
                    QualityEventTransferListBean.RowsBean bean = (QualityEventTransferListBean.RowsBean) item;
                    text.setText(StrUtil.getDefaultValue(bean.getRealName()));
                }
            }
        };
        this.rvList.setAdapter(this.adapter);
        // Every tap updates the selection state first, then tells the caller, and only then may
        // dismiss. The listener therefore sees the toggled flag or the new selectPosition.
        this.adapter.setOnItemClickListener((adapter, view, position) -> {
            if (this.multipleChoice) {
                // Only these three bean types carry a checked flag. Tapping an item of any other
                // type in multiple-choice mode changes no state, though the listener is still
                // called.
                if (list.get(position) instanceof CarGroupBean) {
                    CarGroupBean bean = (CarGroupBean) this.list.get(position);
                    bean.setChecked(!bean.isChecked());
                } else if (list.get(position) instanceof PeopleInfoBean) {
                    PeopleInfoBean bean = (PeopleInfoBean) this.list.get(position);
                    bean.setChecked(!bean.isChecked());
                } else if (list.get(position) instanceof com.elmelio.network_library.model.location.footprint.GetSurveyMapGroupBean) {
                    com.elmelio.network_library.model.location.footprint.GetSurveyMapGroupBean bean = (com.elmelio.network_library.model.location.footprint.GetSurveyMapGroupBean) this.list.get(position);
                    bean.setChecked(!bean.isChecked());
                }
                // Only the tapped row is rebound, which is enough because in multiple-choice mode
                // no other row's highlight depends on this tap.
                adapter.notifyItemChanged(position);
            } else {
                // A full refresh is used here because the previously highlighted row must also be
                // redrawn back to white.
                selectPosition = position;
                adapter.notifyDataSetChanged();
            }
            // The listener gets the dialog's live list, so in multiple-choice mode it can read the
            // checked flags directly from the beans.
            if (this.onItemClickListener != null) {
                this.onItemClickListener.onItemClickListener(adapter, MySelectDialog.this.list, position);
            }
            // Single-choice closes after one tap; multiple-choice stays open until cancel, confirm
            // or a touch outside.
            if (!this.multipleChoice) {
                dismiss();
            }
        });
    }

    private void initView() {
        this.titleTextView = findViewById(R.id.titleTextView);
        this.linSearch = findViewById(R.id.lin_search);
        this.etSearch = findViewById(R.id.et_search);
        this.rvList = findViewById(R.id.rv_list);
        this.linCleanInput = findViewById(R.id.lin_close);
        this.tvConfirm = findViewById(R.id.tv_confirm);
        // Clearing the text goes through the TextWatcher, which hides this button again and, while
        // the dialog is showing, passes "" to the search listener.
        this.linCleanInput.setOnClickListener(view -> {
            this.etSearch.setText("");
        });
        findViewById(R.id.tv_cancel).setOnClickListener(view -> {
            this.dismiss();
        });
        // Confirm only dismisses. A multiple-choice result is read afterwards from the checked
        // flags on the items returned by getData.
        this.tvConfirm.setOnClickListener(view -> {
            this.dismiss();
        });
    }

    /**
     * The dialog is centred and spans the full screen width, with its height wrapping the content.
     * Without a window nothing is changed.
     */
    private void initWindow() {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        window.setGravity(Gravity.CENTER);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    public MyBaseQuickAdapter getAdapter() {
        return this.adapter;
    }

    /**
     * Returns the live list, not a copy; it is replaced only by setData.
     */
    public List<T> getData() {
        return this.list == null ? new ArrayList<>() : this.list;
    }

    /**
     * Returns "" before onCreate or while the search bar is hidden. Otherwise every whitespace
     * character is stripped, so " a b " becomes "ab". This differs from the raw text given to
     * OnSearchListener.
     */
    public String getEtText() {
        if (this.linSearch == null) {
            return "";
        }
        if (this.linSearch.getVisibility() == View.VISIBLE) {
            return this.etSearch.getText().toString().replaceAll("\\s", "");
        }
        return "";
    }

    /**
     * Returns null when the list is empty or nothing is selected. selectPosition is not checked
     * against the list size, so it must stay below the number of items.
     */
    public T getPositionInfo() {
        if (this.list == null || this.list.size() == 0 || selectPosition == -1) {
            return null;
        }
        return this.list.get(selectPosition);
    }

    public int getSelectPosition() {
        return this.selectPosition;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before initWindow and initView, because findViewById and
        // the window layout both work on this layout.
        setContentView(R.layout.common_dialog_multiple_select);
        initWindow();
        ImmersiveHelper.getInstance().applyTo(getWindow().getDecorView());
        initView();
        // Sets the clear button's first visibility from whatever text the layout starts with.
        // After this, the watcher keeps it in step.
        if (!this.etSearch.getText().toString().equals("")) {
            this.linCleanInput.setVisibility(View.VISIBLE);
        } else {
            this.linCleanInput.setVisibility(View.GONE);
        }
        this.etSearch.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable editable) {
                if (!editable.toString().equals("")) {
                    MySelectDialog.this.linCleanInput.setVisibility(View.VISIBLE);
                } else {
                    MySelectDialog.this.linCleanInput.setVisibility(View.GONE);
                }
                // The isShowing check keeps text changes made while the dialog is not showing,
                // such as pushing the stored search text, from reaching the search listener.
                if (MySelectDialog.this.isShowing() && MySelectDialog.this.onSearchListener != null) {
                    MySelectDialog.this.onSearchListener.onTextChanged(editable.toString());
                }
            }

            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }
        });
        // Calls setTitle again with the buffered title, now that titleTextView exists, so a title
        // set before showing finally appears.
        setTitle(titleText);
        this.etSearch.setText(this.textSearch);
        this.etSearch.setHint(this.hintText);
        this.linSearch.setVisibility(this.isShowSearch ? View.VISIBLE : View.GONE);
        this.tvConfirm.setVisibility(this.showConfirm ? View.VISIBLE : View.GONE);

        // The search text size is set in raw pixels (60 px) only when the host's simple class name
        // matches that activity.
        if (this.context != null && this.context.getClass() != null && TextUtils.equals(this.context.getClass().getSimpleName(), "AddOilDriverActivity3")) {
            etSearch.setTextSize(TypedValue.COMPLEX_UNIT_PX, 60);
        }

        // A touch outside dismisses the dialog just like cancel, so no listener is told.
        setCanceledOnTouchOutside(true);
        // Built after the views and flags are in place; the stored text, hint and visibility are
        // then applied once more and the current list is loaded.
        initAdapter();
        this.etSearch.setText(this.textSearch);
        this.etSearch.setHint(this.hintText);
        this.linSearch.setVisibility(this.isShowSearch ? View.VISIBLE : View.GONE);
        this.tvConfirm.setVisibility(this.showConfirm ? View.VISIBLE : View.GONE);
        this.adapter.setNewData(this.list);
    }

    /**
     * Resets the single-choice selection. A previously held list object other than the new one is
     * cleared in place before being replaced. Because the dialog keeps the caller's reference rather than a copy, a
     * caller still holding that old list will see it empty.
     */
    public void setData(List<T> list) {
        // Selection is reset because the old index could point past the end of the new list and
        // make getPositionInfo fail.
        this.selectPosition = -1;
        if (this.list != null && this.list != list && this.list.size() != 0) {
            this.list.clear();
        }
        this.list = list;
        if (this.adapter != null) {
            this.adapter.setNewData(list);
        }
    }

    public void setEtHintText(String hintText) {
        this.hintText = hintText;
        if (this.etSearch != null) {
            this.etSearch.setHint(hintText);
        }
    }

    public void setEtText(String textSearch) {
        this.textSearch = textSearch;
        if (this.etSearch != null) {
            this.etSearch.setText(textSearch);
        }
    }

    /**
     * Switches to a three-column grid. rvList and adapter exist only after onCreate, so this must
     * be called once the dialog has been shown.
     */
    public void setGridLayout() {
        rvList.setLayoutManager(new GridLayoutManager(context, 3));
        adapter.notifyDataSetChanged();
    }

    /**
     * Changes click and highlight behaviour from the next tap or rebind on; rows already drawn
     * keep their look until they are refreshed.
     */
    public void setMultipleChoice(boolean multipleChoice) {
        this.multipleChoice = multipleChoice;
    }

    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnSearchListener(OnSearchListener onSearchListener) {
        this.onSearchListener = onSearchListener;
    }

    /**
     * Once the views exist, the search text is cleared as well as shown or hidden. If the dialog
     * is showing, that clear reaches the search listener as "".
     */
    public void setSearchShow(boolean isShowSearch) {
        this.isShowSearch = isShowSearch;
        if (this.linSearch != null) {
            etSearch.setText("");
        }
        if (this.linSearch != null) {
            this.linSearch.setVisibility(isShowSearch ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The single-choice selection index; -1 means nothing is selected, which is the value at start
     * and after setData.
     */
    private int selectPosition = -1;

    /**
     * No bounds check is made. The full refresh moves the highlight to the new row when the
     * adapter exists; otherwise the value is just kept for when the rows are first drawn.
     */
    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        if (this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        }
    }

    /**
     * Only shows or hides the confirm button; it does not change whether taps dismiss, which
     * depends on multipleChoice alone.
     */
    public void setShowConfirm(boolean showConfirm) {
        this.showConfirm = showConfirm;
        if (this.tvConfirm != null) {
            this.tvConfirm.setVisibility(showConfirm ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * An empty or null title is stored but leaves the text already on screen unchanged.
     */
    public void setTitle(String titleText) {
        this.titleText = titleText;
        if (this.titleTextView != null && !TextUtils.isEmpty(titleText)) {
            this.titleTextView.setText(titleText);
        }
    }

    /**
     * Called once per tap, after the selection state changes and before any dismiss; the list is
     * the dialog's own instance.
     */
    public interface OnItemClickListener<T> {
        void onItemClickListener(MyBaseQuickAdapter adapter, List<T> list, int position);
    }

    /**
     * Receives the raw search text, whitespace included, after every edit made while the dialog is
     * showing.
     */
    public interface OnSearchListener {
        void onTextChanged(String text);
    }
}
