package com.elmelio.home_module.ui.attendance.view.substitute;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.BindView;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.common_library.adapters.upload.GridImageAdapter;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.widgets.AutoToolbar;
import com.elmelio.common_library.widgets.MyRecyclerView;
import com.elmelio.common_library.widgets.amap.location.LocationUtil;
import com.elmelio.common_library.widgets.dialog.PubDialog;
import com.elmelio.common_library.widgets.dialog.select.CommonSelectDialog;
import com.elmelio.common_library.widgets.dialog.select.MySelectDialog;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.attendance.adapters.AdapterSubsitutePeopleList;
import com.elmelio.home_module.ui.attendance.adapters.AddOvertimeAdapter;
import com.elmelio.home_module.ui.attendance.adapters.SubstituteSelectPhotoAdapter;
import com.elmelio.home_module.ui.attendance.dialog.AddOvertimeDialog;
import com.elmelio.home_module.ui.attendance.presenter.IAttendanceContract;
import com.elmelio.home_module.ui.attendance.view.overtime.OvertimePeoplesToDialog;
import com.elmelio.network_library.model.ApproverListBean;
import com.elmelio.network_library.model.LocalMedia;
import com.elmelio.network_library.model.OvertimeDetailBean;
import com.elmelio.network_library.model.OvertimeListBean;
import com.elmelio.network_library.model.OvertimeTypeBean;
import com.elmelio.network_library.model.ProjectOrgListBean;
import com.elmelio.network_library.model.SingleOrgEmpListBean;
import com.elmelio.network_library.model.attendances.OvertimeGetEmpPhotoBean;
import com.elmelio.network_library.model.message.overtimephotos.OvertimeOrgPhotoItemBean;
import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.List;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.elmelio.base_library.utils.MLog;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import android.os.Bundle;
import widget.ToastUtils;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.constant.TimeConstants;
import com.blankj.utilcode.util.SPUtils;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.common_library.utils.TimeUtil;
import com.elmelio.home_module.R2;
import com.elmelio.network_library.request.ApiUrls;
import com.google.gson.reflect.TypeToken;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import android.annotation.SuppressLint;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.utils.FileUtil;
import com.elmelio.common_library.utils.ImageUtils;
import com.elmelio.common_library.utils.LuBanUtils;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.utils.storage.Storage;
import com.elmelio.common_library.widgets.dialog.CommonBottomChooseDialog;
import com.elmelio.common_library.widgets.dialog.CommonImageDialog;
import com.elmelio.common_library.widgets.dialog.select.interfaces.OnSelectSingleItemListener;
import com.elmelio.home_module.ui.attendance.adapters.IAddOverTimeAdapter;
import com.elmelio.network_library.model.location.LocationInfo;
import com.obravik.photo.view.ImageSelectorActivity;
import java.io.File;
import java.util.Arrays;
import okhttp3.MultipartBody;
import com.elmelio.common_library.utils.MyToaster;
import com.elmelio.common_library.utils.DateUtils;
import com.elmelio.network_library.model.SubsitutePeopleListBean;
import java.util.Iterator;
import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.elmelio.common_library.utils.LocationServiceUtils;
import com.elmelio.common_library.utils.permiss.IPermissionService;
import com.elmelio.common_library.utils.permiss.PermissionData;
import com.elmelio.common_library.utils.permiss.UtilPermission;
import com.elmelio.common_library.widgets.amap.commons.LocationError;
import com.elmelio.common_library.widgets.amap.location.ILocationListener;
import picker.widget.TwoColumnPicker;
import picker.widget.DatePicker;
import picker.util.PickerTextUtils;
import com.elmelio.common_library.utils.PickerUtils;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import butterknife.OnClick;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import android.os.Handler;
import com.elmelio.base_library.utils.eventbus.AnyEventType;
import org.greenrobot.eventbus.Subscribe;
import android.app.Activity;
import com.blankj.utilcode.util.ActivityUtils;
import com.elmelio.home_module.ui.attendance.bean.AddSubstituteSubmitBean;
import com.elmelio.home_module.ui.todo.view.ToDoModuleActivity;
import com.elmelio.network_library.model.substitute.OvertimePointLeaveBean;
import com.elmelio.network_library.model.upload.UploadBean;
import com.elmelio.home_module.ui.attendance.presenter.AttendancePresenter;

/**
 * Overtime sheet form. defaultValue() fills every field from detailBean and derives the per-type
 * pay cap shown in tvExceed.
 * Form that builds a set of overtime entries. All but the last are held in
 * addOverTimeGroupBeanList and shown by addOvertimeAdapter. The last is edited in the form fields
 * through detailBean.
 * Screen for entering a substitute record: pick an organisation, then people, then hours and an
 * amount. Input rules depend on workTypeId.
 * Form for adding a substitute overtime request. The selected mode (rgModel) and workTypeId decide
 * which rows are shown, what etTimes holds, and which checks onClickSubmit runs before the
 * approver dialog opens.
 * Form for adding a record. The overtime type code in workTypeId decides which rows are visible,
 * whether the duration is typed or computed, and which pickers and checks apply.
 * 加班页面新增 添加替班记录页面
 * Form screen that collects overtime entries one at a time into addOverTimeGroupBeanList; each add
 * validates the form, appends an entry and resets the form for the next one.
 * Form for adding a substitute/overtime request. The presenter reports every server reply through
 * showResult, keyed by method name. modelType 0 starts a new request from defaults. modelType 1
 * and 2 restore the values from detailBean.
 */
public class AddSubstituteActivity extends BaseMvpActivity<IAttendanceContract.Presenter> implements IAttendanceContract.View {
    @BindView(R.id.auto_toolbar)
    AutoToolbar autoToolbar;
    @BindView(R.id.tv_contents)
    TextView tvContents;
    @BindView(R.id.tv_peoples)
    TextView tvPeoples;
    /**
     * Shown when the picked end time is earlier than the start time, marking the end as falling on
     * the next day; it is set INVISIBLE rather than GONE otherwise, so the row keeps its space.
     * Pickers and defaultValue recompute it from minutes of day, because tvFinishTime itself never
     * stores the next-day prefix.
     */
    @BindView(R.id.tv_following_day)
    TextView tvFollowingDay;
    @BindView(R.id.tv_org)
    TextView tvOrg;
    @BindView(R.id.tv_approver)
    TextView tvApprover;
    @BindView(R.id.tv_work_type)
    TextView tvWorkType;
    @BindView(R.id.tv_time_unit)
    TextView tvTimeUnit;
    /**
     * Duration field whose unit follows the type (hours, days or months, see tvTimeUnit). For most
     * types it is locked and filled by code from pickers or date spans; its text is what every
     * entry builder copies into the calc, days or months value, so anything written here is
     * submitted.
     */
    @BindView(R.id.et_times)
    EditText etTimes;
    @BindView(R.id.lin_total_times)
    LinearLayout linTotalTimes;
    @BindView(R.id.lin_times)
    LinearLayout linTimes;
    /**
     * Shows the pay cap computed for types 3, 5 and 6 as "(不超过X元)" with two decimals; the
     * unrounded value is kept separately in exceedStr and is what the money watcher divides by the
     * people count.
     */
    @BindView(R.id.tv_exceed)
    TextView tvExceed;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_date_name)
    TextView tvDateName;
    @BindView(R.id.tv_finish_time)
    TextView tvFinishTime;
    @BindView(R.id.lin_start_time)
    LinearLayout linStartTime;
    @BindView(R.id.lin_finish_time)
    LinearLayout linFinshTime;
    /**
     * Total duration label filled by getTotalTimes, or directly by initSubPeopleAdapter for type 6
     * half-day picks.
     */
    @BindView(R.id.tv_total_times)
    TextView tvTotalTimes;
    //替工列表
    @BindView(R.id.tv_finish_date)
    TextView tvFinishDate;
    @BindView(R.id.rv_photo)
    RecyclerView rvPhoto;
    @BindView(R.id.count_text_view)
    TextView countTextView;
    @BindView(R.id.et_remark)
    EditText etRemark;
    /**
     * Per-person amount, read only when radio1 is checked; its watcher in initModelEt enforces the
     * format and cap rules, and every onModel method clears it because the cap may have changed.
     */
    @BindView(R.id.et_money)
    EditText etMoney;
    /**
     * "N人" people-count label. Its text changes drive the total recalculation set up in initModel,
     * and onAdd and onClickSubmit refuse the form while it is empty.
     */
    @BindView(R.id.tv_people_count)
    TextView tvPeopleCount;
    @BindView(R.id.tv_total_money)
    TextView tvTotalMoney;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.lin_finish_date)
    LinearLayout linFinishDate;
    @BindView(R.id.lin_settlement)
    LinearLayout linSettlement;
    /**
     * Bound to btn_save; made visible only in edit modes, and onSubmit maps a click on it to
     * buttonType 0, which submits always route to the save endpoint.
     */
    @BindView(R.id.btn_save)
    TextView tvSave;
    /**
     * Lists the finished entries held in addOverTimeGroupBeanList; each row can be deleted or
     * opened for editing through the callbacks set in initAdapter.
     */
    @BindView(R.id.rv_list)
    MyRecyclerView rvList;
    @BindView(R.id.lin_total_money)
    LinearLayout linTotalMoney;
    @BindView(R.id.lin_model)
    LinearLayout linModel;
    /**
     * radio0 stands for mode "1" (duration-based) and radio1 for mode "2" (amount-based); every
     * entry builder turns the checked id into that string, and the listener in initModel swaps the
     * visible rows when it changes.
     */
    @BindView(R.id.rg_model)
    RadioGroup rgModel;
    @BindView(R.id.lin_rg_model)
    LinearLayout linRgModel;
    /**
     * Shows the substitute detail rows (person, date, half-day flag) built by initSubPeopleAdapter
     * or restored by initSubPeopleAdapterInfo; its adapter data is what gets sent as
     * postDetailList for types 3, 5 and 6.
     */
    @BindView(R.id.rv_sub)
    RecyclerView rvSub;
    @BindView(R.id.lin_money)
    LinearLayout linMoney;
    /**
     * Container of rvSub; only types 3, 5 and 6 make it visible.
     */
    @BindView(R.id.selectLin)
    LinearLayout selectLin;
    /**
     * General photo grid row; hasLeave swaps it with linSelectPhoto when per-person start and end
     * photos are required.
     */
    @BindView(R.id.lin_photo)
    LinearLayout linPhoto;
    /**
     * Per-person photo row, shown instead of linPhoto for types 1 and 4 when uploadType is "1".
     */
    @BindView(R.id.lin_select_photo)
    LinearLayout linSelectPhoto;
    @BindView(R.id.rv_select_photo)
    RecyclerView rvSelectPhoto;
    @BindView(R.id.view_settlement)
    View viewSettlement;
    @BindView(R.id.lin_settlement_type)
    LinearLayout linSettlementType;
    @BindView(R.id.lin_settlement_types)
    LinearLayout linSettlementTypes;
    @BindView(R.id.img_settlement_types)
    ImageView imgSettlementTypes;
    @BindView(R.id.img_settlement_type)
    ImageView imgSettlementType;
    @BindView(R.id.lin_del)
    LinearLayout linDel;
    @BindView(R.id.nested_scrollView)
    NestedScrollView nestedScrollView;
    /**
     * Banner shown when the loaded record carries deleteFlag "2"; checkDeleteFlagShow toggles it
     * together with the locked inputs.
     */
    @BindView(R.id.text_delete_flag)
    TextView textDeleteFlag;
    /**
     * Single-choice approver picker; its data comes from the approver reply in showResult, and an
     * empty data set makes every opener fetch the list first.
     */
    private MySelectDialog<ApproverListBean> dialogApprover;
    /**
     * Selected organisation id. It is sent as groupId for the people list and orgId for the leave
     * lookup, and copied into every entry; an empty value blocks the people picker.
     */
    private String orgId = "";
    /**
     * Approver chosen for submission; it is restored from the "handlerId" preference at start-up
     * and written back after a successful new submission, and the confirm button refuses to submit
     * while it is empty.
     */
    private String approverId = "";
    private String approverName = "";
    // 选择类型dialog
    private CommonSelectDialog dialogWorkType;
    private CommonSelectDialog dialogOrg;
    /**
     * Set when the user opened the organisation picker before the list had loaded, so the reply
     * opens the dialog and toasts when nothing is found.
     */
    private boolean autoShowDialogOrg;
    /**
     * Same role as autoShowDialogOrg for the approver picker.
     */
    private boolean autoShowApprover;
    /**
     * Same role as autoShowDialogOrg for the type picker.
     */
    private boolean autoShowWorkType;
    /**
     * Gate for saveValue: nothing is written to the draft until this is true. It turns on at the
     * first remark change (including a restore through setText) or when getSaveValue finds no
     * draft.
     */
    private boolean saveTag = false;
    /**
     * Number of people currently chosen. getTotalTimes and getTotalMoney multiply by it, and the
     * money watcher and defaultValue divide exceedStr by it to get the per-person cap, which is
     * why those checks require it to be above 0.
     */
    private int peoples;
    private OvertimePeoplesToDialog dialogPeoples;
    /**
     * Chosen people used for cap and substitute-row calculations; it is the people dialog's result
     * or the list rebuilt in defaultValue. The full organisation list with checked flags is the
     * separate peoplesList, which is what the entry builders read.
     */
    private List<SingleOrgEmpListBean> peopleList;
    /**
     * Overtime type code driving almost every branch; codes 1, 3, 4, 5, 6 and 7 get distinct
     * handling and any other code falls into the generic day-based branches.
     */
    private String workTypeId = "";
    /**
     * Hint restored on etTimes when a type lets the user type the duration.
     */
    private String timeHint = "请输入加班时长";
    /**
     * One-element list reused for each camera capture so handlePhoto1 can take a list.
     */
    private List<String> photoCamera;
    /**
     * select photo adapter
     */
    private SubstituteSelectPhotoAdapter selectPhotoAdapter;
    /**
     * year, month and day hold the start date picker's selection; yearFinish, monthFinish and
     * dayFinish do the same for the end picker and are preferred when an end date is already
     * shown.
     */
    private int year;
    //日期选择
    private int yearFinish;
    private int month;
    //日期选择
    private int monthFinish;
    private int day;
    //日期选择
    private int dayFinish;
    //人数
    private GridImageAdapter adapterPhoto;
    /**
     * Album photo metadata collected from the album route; entry builders keep only the items
     * whose FileMinUrl is still in selectList, matched by URL.
     */
    public List<OvertimeOrgPhotoItemBean> photoLists = new ArrayList<>();
    /**
     * Backing list of adapterPhoto. It is created in iniPhoto and then only cleared or appended,
     * because both photo adapters hold the same list object.
     */
    public List<LocalMedia> selectList;
    private final int maxSelectPhoto = 60;
    /**
     * -1 until initEventAndData reads the intent; 0 starts a new request, 1 resubmits an existing
     * task and 2 edits a stored one. Only mode 0 writes drafts and skips the deleteFlag lock.
     */
    private int modelType = -1;
    private final int MODEL_TYPE_ADD = 0;
    //新增
    private final int MODEL_TYPE_EDIT = 1;
    //修改
    private final int MODEL_TYPE_SAVE = 2;
    //暂存
    private AddOvertimeDialog addOvertimeDialog;
    /**
     * 0 for save and 1 for submit; submits picks the endpoint from this and modelType, and any
     * other value makes onClickSubmit stop with a toast.
     */
    private int buttonType = 0;
    /*******************  提交人员列表 ****************************/
    private List<SingleOrgEmpListBean> peoplesList;
    /**
     * Entry whose values defaultValue pushes into the form. getSaveValue, getValues and onDel
     * replace it; onAdd sets it to an empty bean so the type reply falls back to the default type.
     */
    private OvertimeDetailBean detailBean;
    //日期选择 结束
    /*******************  提交信息 ****************************/
    private String taskId = "";
    /**
     * 替班加班适配器
     */
    private AdapterSubsitutePeopleList adapterSubsitutePeopleList;
    /**
     * Set to true only after the user confirms an error dialog for a submission; submits sends it
     * as the top-level repeatFlag and it is also put on type 1 entries.
     */
    private boolean repeatFlag = false;
    //假期是否重复申请
    private String deleteWeekendFlag = "";
    //是否剔除节假日
    private List<OvertimeDetailBean> addOverTimeGroupBeanList = new ArrayList<>();
    /**
     * Index of the saved entry opened in AddSubstituteInfoActivity, or -1; event -1217 replaces
     * the entry at this index and resets it to -1.
     */
    private int mPosition = -1;
    private AddOvertimeAdapter addOvertimeAdapter;
    /**
     * Request passed in the intent under "bean", holding the entries in getOvertimeList and the
     * taskId; it is replaced by an empty bean when missing, so later reads need no null check on
     * the bean itself.
     */
    private OvertimeDetailBean detailBeanAll;
    /**
     * Total pay cap as an unrounded decimal string, "0" when no costed people; per-person cap =
     * exceedStr / peoples at two decimals, e.g. "1500" with 3 people allows 500.00.
     */
    private String exceedStr = "0";
    /**
     * Types from the server; its first element becomes the type after onAdd, and an empty list
     * makes the type picker fetch it again.
     */
    private List<OvertimeTypeBean> overtimeTypeBeanList;
    // 0 保存  1 提交
    private OvertimeGetEmpPhotoBean empPhotoBean;
    /**
     * true selects settlement option "2" and false option "1"; settlementType(...) keeps this
     * field and the check icons in step.
     */
    private Boolean settlementType = false;
    /**
     * 是否请假
     */
    private Boolean hasLeave = false;
    //是否有调休
    private String uploadType = "";
    /**
     * true when the next uploaded or album photo belongs to a per-person row (empPhotoBean) rather
     * than the general grid; the upload reply and event -1226 branch on it.
     */
    private Boolean selectPhotoTag = false;
    /**
     * Which slot of empPhotoBean the next per-person photo fills: true for the start photo, false
     * for the end photo.
     */
    private Boolean imgTag = true;
    /**
     * Copied from the loaded entry; "2" marks a voided record, making checkDeleteFlag block edits
     * in non-new modes. onAdd and onDel reset it to empty.
     */
    private String deleteFlag = "";
    //替工人员  加班人员
    private LocationUtil locationUtils;
    /**
     * Organisation list from the server; onAdd resets the form to its first element, and onOrg
     * fetches it when still null.
     */
    List<ProjectOrgListBean> projectOrgListBeanList;
    //选择人数
    private String strMoney;
    //选择人数
    private String strTimes;
    /**
     * Location-permission dialog created on the first failed fix and reused, so repeated failures
     * do not stack dialogs.
     */
    private PubDialog dialogs = null;
    /**
     * Set when the user has to grant the location permission in system settings or when an upload
     * lacks coordinates; onResume then asks once more and clears it.
     */
    private boolean settingUpTag = false;
    /**
     * Counts successful location fixes; continuous location stops after the seventh one.
     */
    private int locationTag = 0;


    /**
     * 更新底部加班单摘要（序号、类型名、人数）
     */
    private void bottomType() {
        // Number = saved entries plus one, since the form entry comes after them; the type name
        // comes from matching workTypeId against the type list, and the count from checked people
        // in peoplesList. Example: two saved entries, type X, three people checked gives "加班单3 | X
        // | 3人". The delete row shows only while at least one saved entry exists; exceptions are
        // printed and swallowed.
        try {
            List<String> l = new ArrayList<>();
            if (peoplesList != null) {
                for (int i = 0; i < peoplesList.size(); i++) {
                    if (peoplesList.get(i).isChecked()) {
                        l.add(peoplesList.get(i).getEmployeeId());
                    }
                }
            }

            String typeName = "";
            if (overtimeTypeBeanList != null) {
                for (OvertimeTypeBean bean : overtimeTypeBeanList) {
                    if (StringUtils.equals(bean.getOvertimeTypeCode(), workTypeId)) {
                        typeName = bean.getOvertimeTypeName();
                    }
                }
            }

            if (addOvertimeAdapter != null) {
                tvContents.setText("加班单" + (addOvertimeAdapter.getData().size() + 1) + " | " + typeName + " | " + l.size() + "人");
                linDel.setVisibility(View.VISIBLE);
                if (addOvertimeAdapter.getData().size() > 0) {
                    linDel.setVisibility(View.VISIBLE);
                } else {
                    linDel.setVisibility(View.GONE);
                }
            } else {
                tvContents.setText("加班单1" + " | " + typeName + " | " + l.size() + "人");
                linDel.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 根据删除标记切换各输入控件的可编辑状态
     */
    private void checkDeleteFlagShow() {
        // New requests are never locked. In other modes deleteFlag "2" disables money, duration,
        // remark and mode radios and hides the add tile; any other value re-enables money, remark
        // and radios and rebuilds the photo grid, leaving etTimes as the type logic set it.
        if (modelType == MODEL_TYPE_ADD) {
            return;
        }
        if (StringUtils.equals(deleteFlag, "2")) {
            etMoney.setEnabled(false);
            etTimes.setEnabled(false);
            etRemark.setEnabled(false);
            textDeleteFlag.setVisibility(View.VISIBLE);
            if (adapterPhoto != null) {
                adapterPhoto.setHintAddImg(true);
                adapterPhoto.notifyDataSetChanged();
            }
            for (int i = 0; i < rgModel.getChildCount(); i++) {
                rgModel.getChildAt(i).setEnabled(false);
            }

        } else {
            etRemark.setEnabled(true);
            etMoney.setEnabled(true);
            textDeleteFlag.setVisibility(View.GONE);
            iniPhotos();
            for (int i = 0; i < rgModel.getChildCount(); i++) {
                rgModel.getChildAt(i).setEnabled(true);
            }
        }
    }


    /**
     * 判断list是否一样
     *
     * @return
     */
    private boolean checkToValues() {
        // Decides whether the resubmit form still matches the record it opened with: check()
        // (saved entries plus the form) is compared with checks() (the intent's entries) element
        // by element. Sizes must match, then orgId, dates, calc, days, times, salary, type, mode,
        // remark and the JSON form of the image list; a different image order counts as a change.
        // Employee ids are not compared. Each call rebuilds both lists.
        if (check().size() != checks().size()) {
            return false;
        }

        for (int i = 0; i < checks().size(); i++) {
            if (!StringUtils.equals(check().get(i).getOrgId(), checks().get(i).getOrgId())) {
                return false;
            }

            if (!StringUtils.equals(check().get(i).getOvertimeDate(), checks().get(i).getOvertimeDate())) {
                return false;
            }

            if (!StringUtils.equals(check().get(i).getOvertimeCalc(), checks().get(i).getOvertimeCalc())) {
                return false;
            }

            if (!StringUtils.equals(check().get(i).getOvertimeDays(), checks().get(i).getOvertimeDays())) {
                return false;
            }

            if (!StringUtils.equals(check().get(i).getStartOvertime(), checks().get(i).getStartOvertime())) {
                return false;
            }

            if (!StringUtils.equals(check().get(i).getEndOvertime(), checks().get(i).getEndOvertime())) {
                return false;
            }

            if (!StringUtils.equals(check().get(i).getOvertimeSalary(), checks().get(i).getOvertimeSalary())) {
                return false;
            }

            if (!StringUtils.equals(check().get(i).getOvertimeTypeCode(), checks().get(i).getOvertimeTypeCode())) {
                return false;
            }

            if (!StringUtils.equals(check().get(i).getOvertimeMode(), checks().get(i).getOvertimeMode())) {
                return false;
            }

            if (!StringUtils.equals(check().get(i).getRemark(), checks().get(i).getRemark())) {
                return false;
            }

            if (!StringUtils.equals(new Gson().toJson(check().get(i).getImgList()), new Gson().toJson(checks().get(i).getImgList()))) {
                return false;
            }
        }

        return true;
    }


    /**
     * 获取列表数据列表
     *
     * @return
     */
    private List<OvertimeListBean> checks() {
        // Converts the intent's entries into OvertimeListBean items, deriving employee ids from
        // each entry's member list because the stored beans may not carry an id list; an empty
        // overtime list yields an empty result.
        List<OvertimeListBean> list = new ArrayList<>();
        if (detailBeanAll != null && detailBeanAll.getOvertimeList().size() > 0) {
            for (OvertimeDetailBean bean : detailBeanAll.getOvertimeList()) {
                OvertimeListBean overtimeListBean = new OvertimeListBean();
                List<String> l = new ArrayList<>();
                if (bean.getOverTimeMemberListNew() != null) {
                    for (int j = 0; j < bean.getOverTimeMemberListNew().size(); j++) {
                        l.add(bean.getOverTimeMemberListNew().get(j).getEmployeeId());
                    }
                }

                overtimeListBean.setEmployeeIdList(l);
                overtimeListBean.setOrgId(bean.getOrgId());
                overtimeListBean.setOvertimeDate(bean.getOvertimeDate());
                overtimeListBean.setOvertimes(bean.getOvertimeCalc());
                overtimeListBean.setOvertimeCalc(bean.getOvertimeCalc());
                overtimeListBean.setOvertimeDays(bean.getOvertimeDays());
                overtimeListBean.setStartOvertime(bean.getStartOvertime());
                overtimeListBean.setEndOvertime(bean.getEndOvertime());
                overtimeListBean.setOvertimeSalary(bean.getOvertimeSalary());
                overtimeListBean.setOvertimeType(bean.getOvertimeTypeCode());
                overtimeListBean.setOvertimeMode(bean.getOvertimeMode());

                overtimeListBean.setRemark(bean.getRemark());
                overtimeListBean.setImgUrlList(bean.getImgList());
                overtimeListBean.setImgList(bean.getImgList());
                list.add(overtimeListBean);
            }
        }
        return list;
    }


    /**
     * 获取列表数据列表
     *
     * @return
     */
    private List<OvertimeListBean> check() {
        // Builds the current set for comparison: saved entries first, then one item built from the
        // form. Checked people become members flagged red, and only non-empty image URLs are kept.
        List<OvertimeListBean> list = new ArrayList<>();
        for (OvertimeDetailBean bean : addOverTimeGroupBeanList) {
            OvertimeListBean overtimeListBean = new OvertimeListBean();
            overtimeListBean.setOrgId(bean.getOrgId());
            overtimeListBean.setOvertimeDate(bean.getOvertimeDate());
            overtimeListBean.setOvertimes(bean.getOvertimeCalc());
            overtimeListBean.setOvertimeCalc(bean.getOvertimeCalc());
            overtimeListBean.setOvertimeDays(bean.getOvertimeDays());
            overtimeListBean.setStartOvertime(bean.getStartOvertime());
            overtimeListBean.setEndOvertime(bean.getEndOvertime());
            overtimeListBean.setOvertimeSalary(bean.getOvertimeSalary());
            overtimeListBean.setOvertimeType(bean.getOvertimeTypeCode());
            overtimeListBean.setOvertimeMode(bean.getOvertimeMode());

            overtimeListBean.setRemark(bean.getRemark());
            overtimeListBean.setEmployeeIdList(bean.getEmployeeIdList());
            overtimeListBean.setImgUrlList(bean.getImgList());
            overtimeListBean.setImgList(bean.getImgList());
            list.add(overtimeListBean);
        }

        /*
         * 员工数据
         */
        List<String> employeeIds = new ArrayList<>();
        List<OvertimeDetailBean.OverTimeMemberListNewBean> memberList = new ArrayList<>();

        if (peoplesList != null) {
            for (int i = 0; i < peoplesList.size(); i++) {
                if (peoplesList.get(i).isChecked()) {
                    employeeIds.add(peoplesList.get(i).getEmployeeId());

                    OvertimeDetailBean.OverTimeMemberListNewBean overTimeMemberListNew = new OvertimeDetailBean.OverTimeMemberListNewBean();
                    overTimeMemberListNew.setRed(true);
                    overTimeMemberListNew.setAvgOvertimeHours(peoplesList.get(i).getAvgOvertimeHours());
                    overTimeMemberListNew.setEmployeeId(peoplesList.get(i).getEmployeeId());
                    overTimeMemberListNew.setEmployeeName(peoplesList.get(i).getEmployeeName());
                    overTimeMemberListNew.setDayConfCost(peoplesList.get(i).getDayConfCost());
                    overTimeMemberListNew.setHourConfCost(peoplesList.get(i).getHourConfCost());
                    memberList.add(overTimeMemberListNew);
                }
            }
        }

        /*
         * 图片数据
         */
        List<String> imgList = new ArrayList<>();
        if (selectList.size() > 0) {
            for (int i = 0; i < selectList.size(); i++) {
                if (!StringUtils.isEmpty(selectList.get(i).getPathUrl())) {
                    imgList.add(selectList.get(i).getPathUrl());

                }
            }
        }

        OvertimeDetailBean bean = new OvertimeDetailBean();
        bean.setOrgId(orgId);
        bean.setOverTimeMemberListNew(memberList);
        bean.setEmployeeIdList(employeeIds);
        bean.setOvertimeDate(tvDate.getText().toString());
        bean.setOvertimeEndDate(tvFinishDate.getText().toString());
        bean.setOvertimeTypeCode(workTypeId);
        bean.setOvertimeTypeName(tvWorkType.getText().toString());
        // radio0 maps to mode "1", anything else to "2", matching every other entry builder.
        bean.setOvertimeMode(rgModel.getCheckedRadioButtonId() == R.id.radio0 ? "1" : "2");

        if (workTypeId.equals("1")) {
            bean.setRepeatFlag(repeatFlag);
        }

        // Type 1 in radio0 and types 5 and 6 keep the duration as calc with start and end; every
        // other case keeps it as days. Type 6 also records half-day flags, "1" for 上午 and "2"
        // otherwise.
        if (workTypeId.equals("1") && rgModel.getCheckedRadioButtonId() == R.id.radio0) {
            bean.setOvertimeCalc(etTimes.getText().toString());
            bean.setStartOvertime(tvStartTime.getText().toString());
            bean.setEndOvertime(tvFinishTime.getText().toString());
        } else {
            if (workTypeId.equals("5") || workTypeId.equals("6")) {

                bean.setOvertimeCalc(etTimes.getText().toString());
                bean.setStartOvertime(tvStartTime.getText().toString());
                bean.setEndOvertime(tvFinishTime.getText().toString());

                if (workTypeId.equals("6")) {
                    bean.setStartHalfDayFlag(StringUtils.equals("上午", tvStartTime.getText().toString()) ? "1" : "2");
                    bean.setEndHalfDayFlag(StringUtils.equals("上午", tvFinishTime.getText().toString()) ? "1" : "2");
                }

            } else {
                bean.setOvertimeDays(etTimes.getText().toString());
            }
        }

        // Salary is only taken in amount mode, so a duration-mode entry compares with a null
        // salary.
        if (rgModel.getCheckedRadioButtonId() == R.id.radio1) {
            bean.setOvertimeSalary(etMoney.getText().toString());
        }

        /*
         * 添加照片列表
         */
        if (!ObjectUtils.isEmpty(imgList)) {
            bean.setImgList(imgList);
        }

        bean.setRemark(etRemark.getText().toString());

        OvertimeListBean overtimeListBean = new OvertimeListBean();
        overtimeListBean.setOrgId(bean.getOrgId());
        overtimeListBean.setOvertimeDate(bean.getOvertimeDate());
        overtimeListBean.setOvertimes(bean.getOvertimeCalc());
        overtimeListBean.setOvertimeCalc(bean.getOvertimeCalc());
        overtimeListBean.setOvertimeDays(bean.getOvertimeDays());
        overtimeListBean.setStartOvertime(bean.getStartOvertime());
        overtimeListBean.setEndOvertime(bean.getEndOvertime());
        overtimeListBean.setOvertimeSalary(bean.getOvertimeSalary());
        overtimeListBean.setOvertimeType(bean.getOvertimeTypeCode());
        overtimeListBean.setOvertimeMode(bean.getOvertimeMode());

        overtimeListBean.setRemark(bean.getRemark());
        overtimeListBean.setEmployeeIdList(bean.getEmployeeIdList());
        overtimeListBean.setImgUrlList(bean.getImgList());
        overtimeListBean.setImgList(bean.getImgList());
        list.add(overtimeListBean);
        return list;
    }


    /**
     * 为备注输入框添加监听：更新字数显示（最多200），标记已修改并保存
     */
    private void configEtRemark() {
        // Keeps the character counter in step with the remark and saves the draft; setting saveTag
        // here means a remark change, including a restore through setText, is what first enables
        // drafts in new mode.
        etRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String trim = StrUtil.getDefaultValue(etRemark.getText());
                countTextView.setText(trim.length() + "/200");
                saveTag = true;
                saveValue();
            }
        });
    }


    /**
     * 默认值
     */
    private void defaultValue() {
        // Requires detailBean to be set and, because it appends to selectList and refreshes
        // adapterPhoto, requires iniPhoto to have run. It also resets peopleList, exceedStr and
        // the substitute rows, so it is called whenever a whole entry moves into the form (draft
        // restore, edit load, onDel). The header counts saved entries plus one, as in bottomType.
        String overTName = StringUtils.isEmpty(detailBean.getOvertimeTypeName()) ? "" : detailBean.getOvertimeTypeName();
        String peopleNum = detailBean.getOverTimeMemberListNew() == null ? "0人" : detailBean.getOverTimeMemberListNew().size() + "人";
        String contentTopic = "";
        if (addOvertimeAdapter != null) {
            contentTopic = addOvertimeAdapter.getData().size() + 1 + "";
            if (addOvertimeAdapter.getData().size() > 0) {
                linDel.setVisibility(View.VISIBLE);
            } else {
                linDel.setVisibility(View.GONE);
            }
        } else {
            linDel.setVisibility(View.GONE);
            contentTopic = "1";
        }
        tvContents.setText("加班单" + contentTopic + " | " + overTName + " | " + peopleNum);
        //组织
        tvOrg.setText(detailBean.getOrgName());
        // orgId is taken straight from the entry so later people and leave requests use it before
        // the organisation list arrives.
        orgId = detailBean.getOrgId();
        // peoples feeds the totals and the per-person cap below; a null or empty member list gives
        // 0, an empty count label and a hidden names row.
        peoples = ObjectUtils.isEmpty(detailBean.getOverTimeMemberListNew()) ? 0 : detailBean.getOverTimeMemberListNew().size();
        tvPeopleCount.setText(ObjectUtils.isEmpty(detailBean.getOverTimeMemberListNew()) ? "" : detailBean.getOverTimeMemberListNew().size() + "人");
        if (ObjectUtils.isEmpty(detailBean.getOverTimeMemberListNew())) {
            tvPeoples.setText("");
            tvPeoples.setVisibility(View.GONE);
        } else {
            setPeoples(detailBean.getOverTimeMemberListNew());
        }

        //工作类型
        tvWorkType.setText(detailBean.getOvertimeTypeName());
        workTypeId = detailBean.getOvertimeTypeCode();
        // Type 7 stores months as "yyyy-MM", so only characters 0–4 and 5–7 are parsed and the day
        // comes from today; an empty start shows the current month and an empty end stays blank.
        if (workTypeId.equals("7")) {
            if (!StringUtils.isEmpty(detailBean.getOvertimeDate())) {
                year = Integer.parseInt(detailBean.getOvertimeDate().substring(0, 4));
                month = Integer.parseInt(detailBean.getOvertimeDate().substring(5, 7));
                day = getIntDate("dd");
                tvDate.setText(detailBean.getOvertimeDate());
            } else {
                year = getIntDate("yyyy");
                month = getIntDate("MM");
                day = getIntDate("dd");
                tvDate.setText(TimeUtils.getNowString(new SimpleDateFormat("yyyy-MM")));
            }
            if (!StringUtils.isEmpty(detailBean.getOvertimeEndDate())) {
                yearFinish = Integer.parseInt(detailBean.getOvertimeEndDate().substring(0, 4));
                monthFinish = Integer.parseInt(detailBean.getOvertimeEndDate().substring(5, 7));
                dayFinish = getIntDate("dd");
                tvFinishDate.setText(detailBean.getOvertimeEndDate());
            } else {
                yearFinish = getIntDate("yyyy");
                monthFinish = getIntDate("MM");
                dayFinish = getIntDate("dd");
                tvFinishDate.setText("");
            }
        } else {
            // Other types need a full "yyyy-MM-dd" value (at least ten characters) to be parsed;
            // otherwise the picker state falls back to today, the start label shows today and the
            // end label is cleared.
            if (!StringUtils.isEmpty(detailBean.getOvertimeDate()) && detailBean.getOvertimeDate().length() >= 10) {
                year = Integer.parseInt(detailBean.getOvertimeDate().substring(0, 4));
                month = Integer.parseInt(detailBean.getOvertimeDate().substring(5, 7));
                day = Integer.parseInt(detailBean.getOvertimeDate().substring(8, 10));
                tvDate.setText(detailBean.getOvertimeDate());
            } else {
                year = getIntDate("yyyy");
                month = getIntDate("MM");
                day = getIntDate("dd");
                tvDate.setText(TimeUtils.getNowString(new SimpleDateFormat("yyyy-MM-dd")));
            }
            if (!StringUtils.isEmpty(detailBean.getOvertimeEndDate()) && detailBean.getOvertimeEndDate().length() >= 10) {
                yearFinish = Integer.parseInt(detailBean.getOvertimeEndDate().substring(0, 4));
                monthFinish = Integer.parseInt(detailBean.getOvertimeEndDate().substring(5, 7));
                dayFinish = Integer.parseInt(detailBean.getOvertimeEndDate().substring(8, 10));
                tvFinishDate.setText(detailBean.getOvertimeEndDate());
            } else {
                yearFinish = getIntDate("yyyy");
                monthFinish = getIntDate("MM");
                dayFinish = getIntDate("dd");
                tvFinishDate.setText("");
            }
        }
        if (detailBean.getOvertimeTypeCode() != null && !detailBean.getOvertimeTypeCode().equals("1")) {
            linFinishDate.setVisibility(View.VISIBLE);
            etTimes.setEnabled(false);
            etTimes.setHint("");
        } else if (detailBean.getOvertimeTypeCode() != null && !detailBean.getOvertimeTypeCode().equals("5")) {
            linFinishDate.setVisibility(View.GONE);
            etTimes.setEnabled(false);
            etTimes.setHint("");
        } else if (detailBean.getOvertimeTypeCode() != null && !detailBean.getOvertimeTypeCode().equals("6")) {
            linFinishDate.setVisibility(View.GONE);
            etTimes.setEnabled(false);
            etTimes.setHint("");
        } else if (detailBean.getOvertimeTypeCode() != null && !detailBean.getOvertimeTypeCode().equals("7")) {
            linFinishDate.setVisibility(View.GONE);
            etTimes.setEnabled(false);
            etTimes.setHint("");
        } else {
            linFinishDate.setVisibility(View.GONE);
            etTimes.setEnabled(true);
            etTimes.setHint(timeHint);
        }
        // All duration and amount rows are hidden first; the onModel call chosen below reopens the
        // ones its mode needs.
        linTimes.setVisibility(View.GONE);
        linMoney.setVisibility(View.GONE);
        linTotalTimes.setVisibility(View.GONE);
        linTotalMoney.setVisibility(View.GONE);


        // An empty type leaves the mode row hidden, which makes onAdd and onClickSubmit refuse the
        // form with "加班模式不能为空".
        if (StringUtils.isEmpty(workTypeId)) {
            linModel.setVisibility(View.GONE);
        } else if (workTypeId.equals("1") || workTypeId.equals("5")) {
            linModel.setVisibility(View.VISIBLE);
            // onModel0 and onModel1 clear etMoney and recompute etTimes from the pickers, which
            // are still empty at this point, so the stored start, end and calc are written back
            // after each call. A missing mode falls back to radio0.
            if (detailBean.getOvertimeMode() != null) {
                if (detailBean.getOvertimeMode().equals("1")) {
                    rgModel.check(R.id.radio0);
                    onModel0();
                    if (!StringUtils.isEmpty(detailBean.getStartOvertime())) {
                        tvStartTime.setText(detailBean.getStartOvertime());
                    }

                    if (!StringUtils.isEmpty(detailBean.getEndOvertime())) {
                        tvFinishTime.setText(detailBean.getEndOvertime());
                    }

                    if (!StringUtils.isEmpty(detailBean.getOvertimeCalc())) {
                        etTimes.setText(detailBean.getOvertimeCalc());
                    }
                } else if (detailBean.getOvertimeMode().equals("2")) {
                    rgModel.check(R.id.radio1);
                    onModel1();
                    if (!StringUtils.isEmpty(detailBean.getStartOvertime())) {
                        tvStartTime.setText(detailBean.getStartOvertime());
                    }

                    if (!StringUtils.isEmpty(detailBean.getEndOvertime())) {
                        tvFinishTime.setText(detailBean.getEndOvertime());
                    }

                    if (!StringUtils.isEmpty(detailBean.getOvertimeCalc())) {
                        etTimes.setText(detailBean.getOvertimeCalc());
                    }
                }
            } else {
                rgModel.check(R.id.radio0);
                onModel0();
            }

            // For type 5 the cap is the sum of each member's hourly cost times the hours now in
            // etTimes; members without an hourly cost are dropped from peopleList too. Example:
            // hourly costs 20 and 30 with etTimes "3" give 150, shown as "(不超过150.00元)".
            if (workTypeId.equals("5")) {
                selectLin.setVisibility(View.VISIBLE);
                if (CollectionUtils.isNotEmpty(detailBean.getOverTimeMemberListNew())) {
                    List<SingleOrgEmpListBean> more_list = new ArrayList<>();
                    Double times = StringUtils.isEmpty(etTimes.getText().toString()) ? 0.00 : Double.valueOf(etTimes.getText().toString());
                    BigDecimal money = new BigDecimal("0");
                    for (OvertimeDetailBean.OverTimeMemberListNewBean dataBean : detailBean.getOverTimeMemberListNew()) {
                        SingleOrgEmpListBean bean = new SingleOrgEmpListBean();
                        bean.setAvgOvertimeHours(dataBean.getAvgOvertimeHours());
                        bean.setEmployeeId(dataBean.getEmployeeId());
                        bean.setEmployeeName(dataBean.getEmployeeName());
                        bean.setRed(dataBean.isRed());
                        bean.setChecked(dataBean.isMore());
                        bean.setDayConfCost(dataBean.getDayConfCost());
                        bean.setHourConfCost(dataBean.getHourConfCost());
                        // 没有时薪的人员不计入
                        if (StringUtils.isEmpty(bean.getHourConfCost())) {
                            continue;
                        }
                        money = money.add(new BigDecimal(bean.getHourConfCost()).multiply(new BigDecimal(times)));
                        more_list.add(bean);
                    }
                    tvExceed.setText("(不超过" + money.setScale(2, BigDecimal.ROUND_HALF_UP) + "元)");
                    exceedStr = money + "";
                    peopleList = more_list;
                }
                if (CollectionUtils.isNotEmpty(detailBean.getPostDetailList())) {
                    initSubPeopleAdapterInfo(detailBean.getPostDetailList());
                }
            }
        } else if (workTypeId.equals("7")) {
            // Type 7 is always amount-based with no cap, so its money rows are opened directly and
            // peopleList is rebuilt without cost filtering.
            linModel.setVisibility(View.VISIBLE);
            linMoney.setVisibility(View.VISIBLE);
            linTotalMoney.setVisibility(View.VISIBLE);
            rgModel.check(R.id.radio1);
            linTimes.setVisibility(View.VISIBLE);
            if (CollectionUtils.isNotEmpty(detailBean.getOverTimeMemberListNew())) {
                List<SingleOrgEmpListBean> more_list = new ArrayList<>();
                for (OvertimeDetailBean.OverTimeMemberListNewBean dataBean : detailBean.getOverTimeMemberListNew()) {
                    SingleOrgEmpListBean bean = new SingleOrgEmpListBean();
                    bean.setAvgOvertimeHours(dataBean.getAvgOvertimeHours());
                    bean.setEmployeeId(dataBean.getEmployeeId());
                    bean.setEmployeeName(dataBean.getEmployeeName());
                    bean.setRed(dataBean.isRed());
                    bean.setChecked(dataBean.isMore());
                    bean.setDayConfCost(dataBean.getDayConfCost());
                    bean.setHourConfCost(dataBean.getHourConfCost());
                    more_list.add(bean);
                }
                peopleList = more_list;
            }
        } else if (workTypeId.equals("3")) {
            linModel.setVisibility(View.VISIBLE);
            if (detailBean.getOvertimeMode() != null) {
                if (detailBean.getOvertimeMode().equals("1")) {
                    rgModel.check(R.id.radio0);
                    onModel2();
                } else if (detailBean.getOvertimeMode().equals("2")) {
                    rgModel.check(R.id.radio1);
                    onModel3();
                }
            } else {
                rgModel.check(R.id.radio0);
                onModel2();
            }
            MLog.e("顶岗==defaultValue==");
            selectLin.setVisibility(View.VISIBLE);
            // Type 3 cap is the sum of members' daily costs times the day count that onModel2 or
            // onModel3 just put in etTimes from the date span. Example: daily costs 200 and 300
            // over 2 days give 1000.00; members without a daily cost are skipped.
            if (CollectionUtils.isNotEmpty(detailBean.getOverTimeMemberListNew())) {
                List<SingleOrgEmpListBean> more_list = new ArrayList<>();
                BigDecimal money = new BigDecimal("0");
                for (OvertimeDetailBean.OverTimeMemberListNewBean dataBean : detailBean.getOverTimeMemberListNew()) {
                    SingleOrgEmpListBean bean = new SingleOrgEmpListBean();
                    bean.setAvgOvertimeHours(dataBean.getAvgOvertimeHours());
                    bean.setEmployeeId(dataBean.getEmployeeId());
                    bean.setEmployeeName(dataBean.getEmployeeName());
                    bean.setRed(dataBean.isRed());
                    bean.setChecked(dataBean.isMore());
                    bean.setDayConfCost(dataBean.getDayConfCost());
                    bean.setHourConfCost(dataBean.getHourConfCost());
                    if (StringUtils.isEmpty(bean.getDayConfCost())) {
                        continue;
                    }
                    money = money.add(new BigDecimal(bean.getDayConfCost()));
                    more_list.add(bean);
                }
                BigDecimal total_money = money.multiply(new BigDecimal(etTimes.getText().toString())).setScale(2, BigDecimal.ROUND_HALF_UP);
                tvExceed.setText("(不超过" + total_money.setScale(2, BigDecimal.ROUND_HALF_UP) + "元)");
                exceedStr = total_money + "";
                peopleList = more_list;
            }
            if (CollectionUtils.isNotEmpty(detailBean.getPostDetailList())) {
                initSubPeopleAdapterInfo(detailBean.getPostDetailList());
            }
        } else if (workTypeId.equals("6")) {
            linModel.setVisibility(View.VISIBLE);
            // Type 6 restores its half-day picks (flag "1" shows 上午, any other shows 下午) and the
            // day count, but only when a mode is stored.
            if (detailBean.getOvertimeMode() != null) {
                if (detailBean.getOvertimeMode().equals("1")) {
                    rgModel.check(R.id.radio0);
                    onModel2();
                } else if (detailBean.getOvertimeMode().equals("2")) {
                    rgModel.check(R.id.radio1);
                    onModel3();
                }
                if (!StringUtils.isEmpty(detailBean.getStartHalfDayFlag())){
                    tvStartTime.setText(StringUtils.equals("1",detailBean.getStartHalfDayFlag()) ? "上午" : "下午");
                }
                if (!StringUtils.isEmpty(detailBean.getEndHalfDayFlag())){
                    tvFinishTime.setText(StringUtils.equals("1",detailBean.getEndHalfDayFlag()) ? "上午" : "下午");
                }
                if (!StringUtils.isEmpty(detailBean.getOvertimeDays())){
                    etTimes.setText(detailBean.getOvertimeDays());
                }
            } else {
                rgModel.check(R.id.radio0);
                onModel2();
            }
            MLog.e("顶岗==defaultValue==");
            selectLin.setVisibility(View.VISIBLE);

            // Each costed member adds a full daily cost, or half of it when the start and end
            // flags match (both in the same half). Example: a daily cost of 200 adds 100.00 with
            // flags "1" and "1", and 200.00 with "1" and "2".
            if (CollectionUtils.isNotEmpty(detailBean.getOverTimeMemberListNew())) {
                List<SingleOrgEmpListBean> more_list = new ArrayList<>();
                BigDecimal dayMoney = new BigDecimal("0").setScale(2, BigDecimal.ROUND_HALF_UP);
                for (OvertimeDetailBean.OverTimeMemberListNewBean dataBean : detailBean.getOverTimeMemberListNew()) {
                    SingleOrgEmpListBean bean = new SingleOrgEmpListBean();
                    bean.setAvgOvertimeHours(dataBean.getAvgOvertimeHours());
                    bean.setEmployeeId(dataBean.getEmployeeId());
                    bean.setEmployeeName(dataBean.getEmployeeName());
                    bean.setRed(dataBean.isRed());
                    bean.setChecked(dataBean.isMore());
                    bean.setDayConfCost(dataBean.getDayConfCost());
                    bean.setHourConfCost(dataBean.getHourConfCost());
                    if (StringUtils.isEmpty(bean.getDayConfCost())) {
                        continue;
                    }
                    BigDecimal money = new BigDecimal(bean.getDayConfCost()).setScale(2, BigDecimal.ROUND_HALF_UP);
                    BigDecimal moneyHalf = money.divide(new BigDecimal(2)).setScale(2, BigDecimal.ROUND_HALF_UP);
                    // 起止同为上午或同为下午时按半天计
                    if (StringUtils.equals(detailBean.getStartHalfDayFlag(),detailBean.getEndHalfDayFlag())){
                        dayMoney = dayMoney.add(moneyHalf);
                    }else {
                        dayMoney = dayMoney.add(money);
                    }
                    more_list.add(bean);
                }
                exceedStr = dayMoney + "";
                tvExceed.setText("(不超过" + dayMoney.setScale(2, BigDecimal.ROUND_HALF_UP) + "元)");
                peopleList = more_list;
            }
            if (CollectionUtils.isNotEmpty(detailBean.getPostDetailList())) {
                initSubPeopleAdapterInfo(detailBean.getPostDetailList());
            }
        } else {
            linModel.setVisibility(View.VISIBLE);
            if (detailBean.getOvertimeMode() != null) {
                if (detailBean.getOvertimeMode().equals("1")) {
                    rgModel.check(R.id.radio0);
                    onModel2();
                } else if (detailBean.getOvertimeMode().equals("2")) {
                    rgModel.check(R.id.radio1);
                    onModel3();
                }
            } else {
                rgModel.check(R.id.radio0);
                onModel2();
            }
            MLog.e("顶岗==defaultValue==");
        }


        // Units and etTimes are set once more from the entry: types 1 and 5 show hours from the
        // calc value, type 6 and other day types show the stored days, and type 7 hides the time
        // rows and recomputes months from the two dates.
        if (detailBean.getOvertimeTypeCode().equals("1") || detailBean.getOvertimeTypeCode().equals("5")) {
            tvTimeUnit.setText("小时");
            etTimes.setText(StringUtils.isEmpty(detailBean.getOvertimeCalc()) ? "" : detailBean.getOvertimeCalc());
        } else if (detailBean.getOvertimeTypeCode().equals("6")) {
            tvTimeUnit.setText("天");
            etTimes.setText(StringUtils.isEmpty(detailBean.getOvertimeDays()) ? "" : detailBean.getOvertimeDays());

        } else if (detailBean.getOvertimeTypeCode().equals("7")) {
            tvTimeUnit.setText("月");
            linStartTime.setVisibility(View.GONE);
            linFinshTime.setVisibility(View.GONE);
            getTimeMonth();
        } else {
            tvTimeUnit.setText("天");
            linStartTime.setVisibility(View.GONE);
            linFinshTime.setVisibility(View.GONE);
            etTimes.setText(StringUtils.isEmpty(detailBean.getOvertimeDays()) ? "" : detailBean.getOvertimeDays());
        }
        // For capped types a stored per-person amount above exceedStr divided by the people count
        // (two decimals, half-up) is dropped. Example: exceedStr "1000" with 2 people allows
        // 500.00, so a stored 600 leaves etMoney empty. Without a stored amount or people, etMoney
        // keeps the empty text the onModel call left.
        if (workTypeId.equals("3") || workTypeId.equals("5") || workTypeId.equals("6")) {
            // 单人金额超过上限时清空
            if (!StringUtils.isEmpty(detailBean.getOvertimeSalary()) && peoples > 0 && !StringUtils.isEmpty(exceedStr)) {
                BigDecimal peoples_big = new BigDecimal(peoples + "");
                BigDecimal singleMax = new BigDecimal(exceedStr).divide(peoples_big, 2, BigDecimal.ROUND_HALF_UP);
                if (Double.valueOf(detailBean.getOvertimeSalary()) > singleMax.doubleValue()) {
                    etMoney.setText("");
                } else {
                    etMoney.setText(StringUtils.isEmpty(detailBean.getOvertimeSalary()) ? "" : detailBean.getOvertimeSalary());
                }
            }
        } else {
            etMoney.setText(StringUtils.isEmpty(detailBean.getOvertimeSalary()) ? "" : detailBean.getOvertimeSalary());
        }
        // Each stored URL becomes a LocalMedia. When the entry carries album metadata (photoList
        // first, photoLists otherwise), a slot whose URL matches a FileMinUrl is replaced with a
        // tagged item carrying the upload time, so album photos keep their timestamp and imgList
        // order is kept; the metadata also goes into photoLists for later submission.
        if (!ObjectUtils.isEmpty(detailBean.getImgList())) {
            for (int i = 0; i < detailBean.getImgList().size(); i++) {
                LocalMedia media = new LocalMedia();
                media.setPathUrl(detailBean.getImgList().get(i));
                selectList.add(media);
            }
            if (!ObjectUtils.isEmpty(detailBean.getPhotoList()) && detailBean.getPhotoList().size() > 0){
                photoLists.addAll(detailBean.getPhotoList());
                for (int i = 0; i < selectList.size(); i++) {
                    for (OvertimeOrgPhotoItemBean photoBean : detailBean.getPhotoList()) {
                        if (StringUtils.equals(detailBean.getImgList().get(i), photoBean.getFileMinUrl())){
                            LocalMedia media = new LocalMedia();
                            media.setPathUrl(photoBean.getFileMinUrl() + "");
                            media.setOverTimeTag(true);
                            media.setOverTimeDateTime(photoBean.getUploadTime());
                            selectList.set(i, media);
                        }
                    }
                }

            }else if (!ObjectUtils.isEmpty(detailBean.getPhotoLists()) && detailBean.getPhotoLists().size() > 0){
                photoLists.addAll(detailBean.getPhotoLists());
                for (int i = 0; i < selectList.size(); i++) {
                    for (OvertimeOrgPhotoItemBean photoBean : detailBean.getPhotoLists()) {
                        if (StringUtils.equals(detailBean.getImgList().get(i), photoBean.getFileMinUrl())){
                            LocalMedia media = new LocalMedia();
                            media.setPathUrl(photoBean.getFileMinUrl() + "");
                            media.setOverTimeTag(true);
                            media.setOverTimeDateTime(photoBean.getUploadTime());
                            selectList.set(i, media);
                        }
                    }
                }

            }
        }
        adapterPhoto.notifyDataSetChanged();
        etRemark.setText(StringUtils.isEmpty(detailBean.getRemark()) ? "" : detailBean.getRemark());
        // settlementType only changes for "2" (true) or "1" (false); any other stored value keeps
        // the current choice.
        if (!StringUtils.isEmpty(detailBean.getSettlementType()) && StringUtils.equals(detailBean.getSettlementType(), "2")) {
            settlementType = true;
        } else if (!StringUtils.isEmpty(detailBean.getSettlementType()) && StringUtils.equals(detailBean.getSettlementType(), "1")) {
            settlementType = false;
        }
        // These three must be assigned before hasLeave(...), which picks the settlement row, the
        // photo mode and, through checkDeleteFlagShow, the read-only state from them.
        hasLeave = detailBean.getHasLeave();
        uploadType = detailBean.getUploadType();
        deleteFlag = detailBean.getDeleteFlag();
        hasLeave(hasLeave, workTypeId, uploadType);
        if (CollectionUtils.isNotEmpty(detailBean.getEmpPhotoList())) {
            selectPhotoAdapterValue(detailBean.getEmpPhotoList());
        }
        // For hour types the next-day marker is recomputed from minutes of day: for example a
        // start of 22:00 (1320) and an end of 02:00 (120) shows it.
        if (workTypeId.equals("1") || workTypeId.equals("5")) { //结束时间早于开始时间时显示次日
            if (!StringUtils.isEmpty(detailBean.getStartOvertime()) && !StringUtils.isEmpty(detailBean.getEndOvertime())) {
                Integer startHour = getMinuteDate(detailBean.getStartOvertime());
                Integer endHour = Integer.valueOf(getMinuteDate(detailBean.getEndOvertime()));
                if (endHour < startHour) {
                    tvFollowingDay.setVisibility(View.VISIBLE);
                } else {
                    tvFollowingDay.setVisibility(View.INVISIBLE);
                }
            }
        }
    }



    /**
     * Restores a new-mode draft. The stored JSON is the list saveValue writes: saved entries
     * first, the form entry last. With more than one element, all are copied into
     * addOverTimeGroupBeanList and the last is then removed; the last element always becomes
     * detailBean and fills the form through defaultValue. Example: three stored entries give two
     * list rows and one form entry.
     */
    private void getSaveValue() {
        String value = SPUtils.getInstance().getString("saveOverTime", "");
        MLog.e("value2222=" + value);
        if (!StringUtils.isEmpty(value)) {
            Gson gson = new Gson();
            List<OvertimeListBean> applyListBeans = gson.fromJson(value,
                    new TypeToken<List<OvertimeListBean>>() {
                    }.getType());
            if (applyListBeans.size() != 1) {
                for (OvertimeListBean list : applyListBeans) {
                    OvertimeDetailBean bean = new OvertimeDetailBean();
                    bean.setOrgId(list.getOrgId());
                    bean.setOverTimeMemberListNew(list.getOverTimeMemberListNew());
                    bean.setEmployeeIdList(list.getEmployeeIdList());
                    bean.setOvertimeDate(list.getOvertimeDate());
                    bean.setOvertimeTypeCode(list.getOvertimeTypeCode());
                    bean.setOvertimeTypeName(list.getOvertimeTypeName());
                    bean.setOvertimeMode(list.getOvertimeMode());
                    bean.setOvertimeCalc(list.getOvertimeCalc());
                    bean.setStartOvertime(list.getStartOvertime());
                    bean.setEndOvertime(list.getEndOvertime());
                    bean.setOvertimeDays(list.getOvertimeDays());
                    bean.setOvertimeMonths(list.getOvertimeMonths());
                    bean.setOvertimeSalary(list.getOvertimeSalary());
                    bean.setImgList(list.getImgList());
                    bean.setRemark(list.getRemark());
                    bean.setOvertimeEndDate(list.getOvertimeEndDate());
                    bean.setPhotoLists(list.getPhotoLists());
                    bean.setPhotoList(list.getPhotoList());
                    bean.setPostDetailList(list.getPostDetailList());
                    bean.setStartHalfDayFlag(list.getStartHalfDayFlag());
                    bean.setEndHalfDayFlag(list.getEndHalfDayFlag());
                    bean.setSettlementType(list.getSettlementType());
                    bean.setHasLeave(list.getHasLeave());
                    bean.setUploadType(list.getUploadType());
                    bean.setEmpPhotoList(list.getEmpPhotoList());
                    bean.setDeleteFlag(list.getDeleteFlag());
                    addOverTimeGroupBeanList.add(bean);
                }
                addOverTimeGroupBeanList.remove(addOverTimeGroupBeanList.size() - 1);
                addOvertimeAdapter.setNewData(addOverTimeGroupBeanList);
            }

            // Only the last stored element's fields are copied here; photoList is not among them,
            // so defaultValue tags album photos from photoLists for the form entry.
            OvertimeDetailBean bean = new OvertimeDetailBean();
            bean.setOrgId(applyListBeans.get(applyListBeans.size() - 1).getOrgId());
            bean.setOverTimeMemberListNew(applyListBeans.get(applyListBeans.size() - 1).getOverTimeMemberListNew());
            bean.setEmployeeIdList(applyListBeans.get(applyListBeans.size() - 1).getEmployeeIdList());
            bean.setOvertimeDate(applyListBeans.get(applyListBeans.size() - 1).getOvertimeDate());
            bean.setOvertimeTypeCode(applyListBeans.get(applyListBeans.size() - 1).getOvertimeTypeCode());
            bean.setOvertimeTypeName(applyListBeans.get(applyListBeans.size() - 1).getOvertimeTypeName());

            bean.setOvertimeMode(applyListBeans.get(applyListBeans.size() - 1).getOvertimeMode());
            bean.setOvertimeCalc(applyListBeans.get(applyListBeans.size() - 1).getOvertimeCalc());
            bean.setStartOvertime(applyListBeans.get(applyListBeans.size() - 1).getStartOvertime());
            bean.setEndOvertime(applyListBeans.get(applyListBeans.size() - 1).getEndOvertime());
            bean.setOvertimeDays(applyListBeans.get(applyListBeans.size() - 1).getOvertimeDays());
            bean.setOvertimeMonths(applyListBeans.get(applyListBeans.size() - 1).getOvertimeMonths());
            bean.setOvertimeSalary(applyListBeans.get(applyListBeans.size() - 1).getOvertimeSalary());

            bean.setImgList(applyListBeans.get(applyListBeans.size() - 1).getImgList());
            bean.setRemark(applyListBeans.get(applyListBeans.size() - 1).getRemark());
            bean.setOvertimeEndDate(applyListBeans.get(applyListBeans.size() - 1).getOvertimeEndDate());
            bean.setPhotoLists(applyListBeans.get(applyListBeans.size() - 1).getPhotoLists());
            bean.setPostDetailList(applyListBeans.get(applyListBeans.size() - 1).getPostDetailList());
            bean.setStartHalfDayFlag(applyListBeans.get(applyListBeans.size() - 1).getStartHalfDayFlag());
            bean.setEndHalfDayFlag(applyListBeans.get(applyListBeans.size() - 1).getEndHalfDayFlag());
            bean.setSettlementType(applyListBeans.get(applyListBeans.size() - 1).getSettlementType());
            bean.setHasLeave(applyListBeans.get(applyListBeans.size() - 1).getHasLeave());
            bean.setUploadType(applyListBeans.get(applyListBeans.size() - 1).getUploadType());
            bean.setEmpPhotoList(applyListBeans.get(applyListBeans.size() - 1).getEmpPhotoList());
            bean.setDeleteFlag(applyListBeans.get(applyListBeans.size() - 1).getDeleteFlag());

            detailBean = bean;

            orgId = bean.getOrgId();
            defaultValue();
        } else {
            // With no draft, saveTag is turned on at once so the first edit is saved, and both
            // dates and picker states default to today.
            saveTag = true;
            year = getIntDate("yyyy");
            month = getIntDate("MM");
            day = getIntDate("dd");
            tvDate.setText(TimeUtils.getNowString(new SimpleDateFormat("yyyy-MM-dd")));
            yearFinish = getIntDate("yyyy");
            monthFinish = getIntDate("MM");
            dayFinish = getIntDate("dd");
            tvFinishDate.setText(TimeUtils.getNowString(new SimpleDateFormat("yyyy-MM-dd")));
        }
    }


    /**
     * Fills etTimes with an inclusive day count taken from the two date labels. Types 5, 6 and 7
     * are left untouched because their durations come from time pickers, half-day picks or months.
     */
    private void getTimeDay() {

        // 类型 6、5、7 不按开始结束日期计算天数
        if (workTypeId.equals("6") || workTypeId.equals("5") || workTypeId.equals("7")) {
        } else if (workTypeId.equals("4")) {
            // Type 4 counts whenever both dates exist: the same date twice gives |0| + 1 = 1;
            // otherwise etTimes is cleared.
            String start = tvDate.getText().toString();
            String end = tvFinishDate.getText().toString();
            if (!StringUtils.isEmpty(start) && !StringUtils.isEmpty(end)) {
                long diff = TimeUtils.getTimeSpan(start, end, new SimpleDateFormat("yyyy-MM-dd"), TimeConstants.DAY);
                etTimes.setText((Math.abs(diff) + 1) + "");
            } else
                etTimes.setText("");
        } else {
            //几天 = 结束 - 开始 +1
            String start = tvDate.getText().toString();
            String end = tvFinishDate.getText().toString();
            // Remaining types count only while the end-date row is visible, so type 1 (row hidden)
            // gets a cleared etTimes that onModel0 or onModel1 then refills from the time pickers.
            // Example: a span of 2 days gives "3".
            if (linFinishDate.getVisibility() == View.VISIBLE && !StringUtils.isEmpty(start) && !StringUtils.isEmpty(end)) {
                long diff = TimeUtils.getTimeSpan(start, end, new SimpleDateFormat("yyyy-MM-dd"), TimeConstants.DAY);
                etTimes.setText((Math.abs(diff) + 1) + "");
            } else
                etTimes.setText("");
        }
    }


    /**
     * Used for type 7: both labels are parsed as "yyyy-MM" and etTimes gets the month difference
     * from TimeUtil.getDifferMonth plus one, so the starting month is counted; a missing date
     * clears etTimes.
     */
    private void getTimeMonth() {
        String start = tvDate.getText().toString();
        String end = tvFinishDate.getText().toString();
        if (!StringUtils.isEmpty(start) && !StringUtils.isEmpty(end)) {
            Date startD = TimeUtils.string2Date(start, "yyyy-MM");
            Date endD = TimeUtils.string2Date(end, "yyyy-MM");
            long months = TimeUtil.getDifferMonth(startD, endD);
            etTimes.setText((months + 1) + "");
        } else
            etTimes.setText("");
    }


    /**
     * Total duration = peoples × etTimes, two decimals half-up, with empty etTimes clearing the
     * label.
     */
    private void getTotalTimes() {
        //共计时间= 加班人数x时间，按小时计时再 x 8（固定值）
        if (peoples >= 0 && !StringUtils.isEmpty(etTimes.getText().toString())) {
            BigDecimal bPeoples = new BigDecimal("" + peoples);
            BigDecimal bTimes = new BigDecimal(etTimes.getText().toString());
            BigDecimal bMonth = new BigDecimal("8");
            BigDecimal bTotalTimes = bPeoples.multiply(bTimes).setScale(2, BigDecimal.ROUND_HALF_UP);

            // Type 1 in radio0 and type 5 keep the plain product, read as hours; every other case
            // multiplies by 8 more. Example: 3 people × 2.5 hours give 7.50, while 3 people × 2
            // days give 3 × 2 × 8 = 48.00.
            if ((workTypeId.equals("1") && rgModel.getCheckedRadioButtonId() == R.id.radio0)
                    || workTypeId.equals("5")) {//天

            } else {//小时
                bTotalTimes = bPeoples.multiply(bTimes).multiply(bMonth).setScale(2, BigDecimal.ROUND_HALF_UP);
            }
            tvTotalTimes.setText(bTotalTimes.toString());
        } else {
            tvTotalTimes.setText("");
        }
    }


    /**
     * Total amount = peoples × per-person amount, two decimals half-up: 3 people at 120.5 give
     * 361.50. An empty amount clears the label. Called from the money watcher and, in radio1, from
     * the people-count watcher.
     */
    private void getTotalMoney() {
        //共计金额=加班人数*单价
        if (peoples >= 0 && !StringUtils.isEmpty(etMoney.getText().toString())) {
            BigDecimal bPeoples = new BigDecimal("" + peoples);
            BigDecimal bMoney = new BigDecimal(etMoney.getText().toString());
            BigDecimal bTotalMoney = bPeoples.multiply(bMoney).setScale(2, BigDecimal.ROUND_HALF_UP);
            tvTotalMoney.setText(bTotalMoney.toString());
        } else {
            tvTotalMoney.setText("");
        }
    }


    /**
     * Loads the intent's entries for the edit modes. An empty or absent overtime list does
     * nothing. taskId is copied first; then, as in getSaveValue, every entry but the last is
     * copied into addOverTimeGroupBeanList with employee ids rebuilt from its member list.
     */
    private void getValues() {
        if (!ObjectUtils.isEmpty(detailBeanAll.getOvertimeList()) && detailBeanAll.getOvertimeList().size() > 0) {
            taskId = detailBeanAll.getTaskId();
            if (detailBeanAll.getOvertimeList().size() != 1) {
                for (OvertimeDetailBean pBean : detailBeanAll.getOvertimeList()) {
                    OvertimeDetailBean bean = new OvertimeDetailBean();
                    bean.setOrgId(pBean.getOrgId());
                    bean.setOverTimeMemberListNew(pBean.getOverTimeMemberListNew());
                    List<String> employeeIdList = new ArrayList<>();
                    if (pBean.getOverTimeMemberListNew() != null) {
                        for (int i = 0; i < pBean.getOverTimeMemberListNew().size(); i++) {
                            employeeIdList.add(pBean.getOverTimeMemberListNew().get(i).getEmployeeId());
                        }
                    }
                    bean.setEmployeeIdList(employeeIdList);
                    bean.setOvertimeDate(pBean.getOvertimeDate());
                    bean.setOvertimeEndDate(pBean.getOvertimeEndDate());
                    bean.setOvertimeTypeCode(pBean.getOvertimeTypeCode());
                    bean.setOvertimeTypeName(pBean.getOvertimeTypeName());
                    bean.setOvertimeMode(pBean.getOvertimeMode());
                    bean.setOvertimeCalc(pBean.getOvertimeCalc());
                    bean.setStartOvertime(pBean.getStartOvertime());
                    bean.setEndOvertime(pBean.getEndOvertime());
                    bean.setOvertimeDays(pBean.getOvertimeDays());
                    bean.setOvertimeMonths(pBean.getOvertimeMonths());
                    bean.setOvertimeSalary(pBean.getOvertimeSalary());
                    bean.setImgList(pBean.getImgList());
                    bean.setPhotoList(pBean.getPhotoList());
                    bean.setRemark(pBean.getRemark());
                    bean.setTaskId(pBean.getTaskId());
                    bean.setPostDetailList(pBean.getPostDetailList());
                    bean.setStartHalfDayFlag(pBean.getStartHalfDayFlag());
                    bean.setEndHalfDayFlag(pBean.getEndHalfDayFlag());
                    bean.setSettlementType(pBean.getSettlementType());
                    bean.setHasLeave(pBean.getHasLeave());
                    bean.setUploadType(pBean.getUploadType());
                    bean.setEmpPhotoList(pBean.getEmpPhotoList());
                    bean.setDeleteFlag(pBean.getDeleteFlag());
                    addOverTimeGroupBeanList.add(bean);
                }
                addOverTimeGroupBeanList.remove(addOverTimeGroupBeanList.size() - 1);
                addOvertimeAdapter.setNewData(addOverTimeGroupBeanList);
            }
            // The last entry itself, not a copy, becomes detailBean, so cost values refreshed on
            // it by the getSingleOrgEmpList reply are what defaultValue reads.
            detailBean = detailBeanAll.getOvertimeList().get(detailBeanAll.getOvertimeList().size() - 1);
            defaultValue();
        }

    }


    /**
     * Requests the employee list of orgId for a given day: type 7 always uses today, other types
     * the start date or today when it is empty, so the list follows the chosen day. The reply
     * replaces peoplesList in showResult.
     */
    private void getPeoplesList() {
        HttpParams params = new HttpParams(ApiUrls.SINGLE_ORG_EMP_LIST);
        params.put("groupId", orgId);
        if (workTypeId.equals("7")) {
            params.put("searchDate", TimeUtils.getNowString(new SimpleDateFormat("yyyy-MM-dd")));
        } else {
            if (StringUtils.isEmpty(tvDate.getText().toString())) {
                params.put("searchDate", TimeUtils.getNowString(new SimpleDateFormat("yyyy-MM-dd")));
            } else {
                params.put("searchDate", tvDate.getText().toString());
            }
        }
        mPresenter.getSingleOrgEmpList(params);
    }


    /**
     * Variant tagged "getSingleOrgEmpList" that also passes explicit employee ids; the reply only
     * refreshes the members' hourly and daily costs on the last intent entry before the form is
     * loaded.
     */
    private void getSingleOrgEmpList(String groupId, List<String> empIdList, String searchDate) {
        HttpParams params = new HttpParams(ApiUrls.SINGLE_ORG_EMP_LIST);
        params.put("groupId", groupId);
        params.put("searchDate", searchDate);
        params.put("empIdList", empIdList);
        mPresenter.getSingleOrgEmpList(params, "getSingleOrgEmpList");
    }


    /**
     * Asks for employees holding the OVERTIME_APPROVER role, including the user (selfIncludeFlag
     * "1"); the reply fills dialogApprover and opens it when autoShowApprover is set.
     */
    private void getApproverList() {
        List<String> codeList = new ArrayList<>();
        codeList.add("OVERTIME_APPROVER");
        HttpParams params = new HttpParams(ApiUrls.APPROVER_LIST);
        params.put("roleCodeList", codeList);
        params.put("selfIncludeFlag", "1");
        mPresenter.getApproverList(params);
    }


    /**
     * Requests the user's own organisations (queryType "0", showSelf, onlyMyGroup); the
     * "projectOrgList" reply fills the picker and, once an organisation is shown, requests its
     * people and leave settings.
     */
    private void getProjectOrgList(){
        HttpParams params = new HttpParams(ApiUrls.PROJECT_ORG_LIST);
        params.put("queryType","0");
        params.put("showSelf",true);
        params.put("onlyMyGroup",true);
        mPresenter.getProjectOrgList(params, "projectOrgList");
    }



    /**
     * Opens the album route for the general photo grid. People must be shown, and a date is
     * needed: the end date for types 3 and 4, the start date for the others, with a toast and no
     * navigation when it is missing. The checked people go along under "employeeIdList".
     */
    private void goAddOverTimePhoto() {
        Bundle bundle = new Bundle();
        if (tvPeoples.getVisibility() == View.GONE) {
            ToastUtils.show("\u8bf7\u9009\u62e9\u52a0\u73ed\u4eba\u5458");
            return;
        }
        if (peoplesList != null && peoplesList.size() > 0) {
            ArrayList<SingleOrgEmpListBean> overTimePeoples = new ArrayList<>();
            for (SingleOrgEmpListBean list : peoplesList) {
                if (list.isChecked()) {
                    overTimePeoples.add(list);
                }
            }
            bundle.putSerializable("employeeIdList", overTimePeoples);
        }
        String overtimeDate = "";
        if (workTypeId.equals("3") || workTypeId.equals("4")) {
            overtimeDate = tvFinishDate.getText().toString();
            if (StringUtils.isEmpty(overtimeDate)) {
                ToastUtils.show("\u8bf7\u9009\u62e9\u7ed3\u675f\u65f6\u95f4\u540e\u9009\u62e9\u52a0\u73ed\u76f8\u518c\u96c6");
                return;
            }
        } else {
            overtimeDate = tvDate.getText().toString();
            if (StringUtils.isEmpty(overtimeDate)) {
                ToastUtils.show("\u8bf7\u9009\u62e9\u5f00\u59cb\u65f6\u95f4\u540e\u9009\u62e9\u52a0\u73ed\u76f8\u518c\u96c6");
                return;
            }
        }
        bundle.putString("overtimeDate", overtimeDate);
        // Example: an adapter item count of 11 passes 60 − 10 = 50; the value never goes below 0.
        bundle.putInt("max", Math.max(60 - (adapterPhoto.getItemCount() - 1), 0));//最大可以返回图片 是越来越少的
        Postcard postcard = ARouter.getInstance().build("/message/overTimePhotosActivity");
        postcard.with(bundle);
        postcard.navigation(atys);
    }



    /**
     * Formats the current time with the pattern and parses the result as an int, so "MM" and "dd"
     * lose leading zeros (for example "03" becomes 3); the pattern must yield digits only or
     * parseInt throws.
     */
    private int getIntDate(String format) {
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        Date date = new Date();//获取当前时间
        String dateTime = formatter.format(date);//将当前时间格式化为字符串
        int intTime = Integer.parseInt(dateTime);//字符串转整型
        return intTime;
    }


    /**
     * Requests the overtime type list used by the type picker.
     */
    private void getOvertimeType() {
        HttpParams httpParams = new HttpParams(ApiUrls.OVERTIME_TYPE);
        mPresenter.getOvertimeType(httpParams);
    }



    /**
     * Asks about the organisation's leave setup; the "getOvertimePointLeave" reply sets hasLeave
     * and uploadType and re-applies the settlement and photo rows.
     */
    private void getOvertimePointLeave() {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("orgId", orgId);
        mPresenter.getOvertimePointLeave(paramsMap, "getOvertimePointLeave");
    }


    /**
     * Turns an "HH:mm" time into minutes since midnight, e.g. "18:30" gives 18 × 60 + 30 = 1110.
     * An hour part carrying the prefix literal checked below gets 24 added before the
     * multiplication, which lets next-day ends compare larger than same-day starts. Empty text or
     * text without a colon gives 0.
     */
    private int getMinuteDate(String time) {
        if (StringUtils.isEmpty(time)) {
            return 0;
        } else if (!time.contains(":")) {
            return 0;
        }
        int h = 0;
        int m = 0;
        int minute = 0;
        String[] t = time.split(":");
        if (!ObjectUtils.isEmpty(t) && t.length >= 2) {
            if (t[0].contains("\u6b21\u65e5")) {
                String splitTime = t[0].replace("\u6b21\u65e5", "");
                h = Integer.parseInt(splitTime) + 24;
            } else {
                h = Integer.parseInt(t[0]);
            }
            m = Integer.parseInt(t[1]);
            minute = h * 60 + m;
        }
        return minute;
    }


    // 查询已选人员在加班时间内的照片
    private void getOvertimeGetEmpPhoto() {
        // Only uploadType "1" with type 1 or 4 uses per-person photos, so every other case returns
        // at once. Type 1 also needs a date and both times, type 4 both dates, and both need a
        // non-empty peoplesList.
        if (!StringUtils.equals("1", uploadType)) {
            return;
        }
        if (workTypeId.equals("1") || workTypeId.equals("4")) {
            if (workTypeId.equals("1")) {
                if (CollectionUtils.isEmpty(peoplesList)
                        || StringUtils.isEmpty(tvDate.getText().toString())
                        || StringUtils.isEmpty(tvStartTime.getText().toString())
                        || StringUtils.isEmpty(tvFinishTime.getText().toString())) {
                    return;
                }
            } else {
                if (workTypeId.equals("4")) {
                    if (CollectionUtils.isEmpty(peoplesList)
                            || StringUtils.isEmpty(tvDate.getText().toString())
                            || StringUtils.isEmpty(tvFinishDate.getText().toString())) {
                        return;
                    }
                }
            }
        } else {
            return;
        }
        // Only checked people are sent, and nothing is requested when none are checked; type 4
        // sends the date alone while type 1 adds the time window.
        List<String> employees = new ArrayList<>();
        for (SingleOrgEmpListBean bean : peoplesList) {
            if (bean.isChecked()) {
                employees.add(bean.getEmployeeId());
            }
        }
        if (CollectionUtils.isEmpty(employees)) {
            return;
        }
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("employeeIdList", employees);
        paramsMap.put("overtimeDate", tvDate.getText().toString());
        if (!workTypeId.equals("4")) {
            paramsMap.put("startOvertime", tvStartTime.getText().toString());
            paramsMap.put("endOvertime", tvFinishTime.getText().toString());
        }
        mPresenter.getOvertimeGetEmpPhoto(paramsMap, "getOvertimeGetEmpPhoto");
    }


    // 开始半天 结束半天
    private void halfDay(int type) {
        // type 1 picks the start half and type 2 the end half; the end needs a start first. An
        // afternoon start with a morning end is refused with a toast, leaving the label unchanged.
        // An accepted pick rebuilds the type 6 substitute rows, day count and cap, then saves the
        // draft.
        if (type == 2 && StringUtils.isEmpty(tvStartTime.getText().toString())) {
            ToastUtils.show("请选择加班开始时间");
            return;
        }
        CommonSelectDialog dialog = new CommonSelectDialog(this);
        dialog.show();
        List<String> list = new ArrayList<>();
        list.add("上午");
        list.add("下午");
        dialog.setList(list);
        dialog.setOnSelectSingleItemListener(new OnSelectSingleItemListener() {
            @Override
            public void onItemClickListener(List list, Object data, int position) {
                String string = (String) data;
                if (type == 1) {
                    tvStartTime.setText(string);
                } else if (type == 2) {
                    if (StringUtils.equals(tvStartTime.getText().toString(), "下午") && StringUtils.equals(string, "上午")) {
                        ToastUtils.show("加班开始时间为下午，不允许结束时间为上午");
                        return;
                    }
                    tvFinishTime.setText(string);

                }
                initSubPeopleAdapter();
                saveValue();
            }
        });
    }


    @SuppressLint("CheckResult")
    private void handlePhoto1(boolean isShow, List<String> dataList) {
        // Compresses the chosen files and uploads them with the stored address, the login name and
        // the current time; isShow is "1" for camera shots and "0" for gallery picks. Both stored
        // coordinates must be non-zero; otherwise settingUpTag is set and onResume runs so the
        // location permission is requested again. The loading dialog opened here is closed by the
        // "uploadPhoto" reply or on a compression error.
        LocationInfo locationInfo = Storage.getInstance().getLocationInfo();
        if (locationInfo.getLon() != 0d && locationInfo.getLat() != 0d) {
            getDialog("加载中...").show();
            LuBanUtils.getInstance().compress(this, dataList, new LuBanUtils.LuBanCallbackListener() {
                @Override
                public void onError(Throwable e) {
                    getDialog().dismiss();
                    ToastUtils.show(getString(R.string.zip_exception));
                }

                @Override
                public void onSuccess(List<File> fileList) {
                    List<MultipartBody.Part> bodyList = FileUtil.file2Parts(fileList);
                    HttpParams params = new HttpParams(ApiUrls.UPLOAD_PHOTO);
                    params.put("isShow", isShow?"1":"0");
                    // 定位信息
                    params.put("address", locationInfo.getAddress());
                    params.put("userName", Storage.getInstance().getLoginInfo().getEmployerName());
                    String currentTime = TimeUtils.getNowString(new SimpleDateFormat("yyyy-MM-dd HH:mm"));
                    params.put("dateTime", currentTime);
                    mPresenter.uploadPhotos(bodyList, params, "uploadPhoto");
                }
            });
        } else {
            ToastUtils.show("上传图片需要经纬度，请允许使用您的定位服务。");
            settingUpTag = true;
            onResume();
        }
    }


    /**
     * The settlement choice appears only when hasLeave is true and the type is set and not 7;
     * settlementType(...) then re-applies the stored choice, which can hide the mode selector. In
     * every other case the mode selector is shown again.
     */
    private void hasLeave(Boolean hasLeave, String billType, String isHoliday) {
        if (hasLeave && !billType.equals("") && !billType.equals("7")) {
            linSettlement.setVisibility(View.VISIBLE);
            viewSettlement.setVisibility(View.VISIBLE);
            settlementType(settlementType);
        } else {
            linSettlement.setVisibility(View.GONE);
            viewSettlement.setVisibility(View.GONE);
            linRgModel.setVisibility(View.VISIBLE);
        }

        // With isHoliday (uploadType) "1", types 1 and 4 switch from the general photo grid to
        // per-person start and end photos.
        if (StringUtils.equals("1", isHoliday) && (billType.equals("1") || billType.equals("4"))) {
            linPhoto.setVisibility(View.GONE);
            linSelectPhoto.setVisibility(View.VISIBLE);
        } else {
            linPhoto.setVisibility(View.VISIBLE);
            linSelectPhoto.setVisibility(View.GONE);
        }
        // The read-only state is applied last, which in non-new modes also rebuilds the photo
        // adapter.
        checkDeleteFlagShow();

    }


    /**
     * Creates selectList and photoCamera, so it must run before getSaveValue or getValues, whose
     * defaultValue appends to selectList. The add tile offers three sources: 0 the album route, 1
     * the system camera, 2 the gallery with room for 60 minus (item count − 1) pictures. Deleting
     * a picture saves the draft; tapping one previews every picture starting at that position.
     */
    private void iniPhoto() {
        photoCamera = new ArrayList<>();
        selectList = new ArrayList<>();
        rvPhoto.setFocusable(false);
        rvPhoto.setLayoutManager(new GridLayoutManager(this, 4));
        adapterPhoto = new GridImageAdapter(this, selectList, new GridImageAdapter.onAddPicClickListener() {
            @Override
            public void onAddPicClick() {
                if (checkDeleteFlag()) return;
                // false routes the coming upload or album result into selectList rather than into
                // a per-person row.
                selectPhotoTag = false;
                List<String> list = Arrays.asList(StringUtils.getString(R.string.add_overtime_photo), StringUtils.getString(R.string.take_photo), StringUtils.getString(R.string.select_photo_from_album));
                CommonBottomChooseDialog dialog = new CommonBottomChooseDialog(atys);
                dialog.setOnItemClickLister(i -> {
                    if (i == 0) {
                        goAddOverTimePhoto();
                    } else if (i == 1) {
                        takeSystemPhoto();
                    } else if (i == 2) {
                        int maxSelectNum = 60;
                        maxSelectNum = (maxSelectNum - (adapterPhoto.getItemCount() - 1));
                        selectPhotoFromAlbum(ImageSelectorActivity.createIntent(atys, maxSelectNum, 1, false, true, true));
                    }
                });
                dialog.show();
                dialog.setList(list);
            }
        });

        adapterPhoto.setSelectMax(60);

        rvPhoto.setAdapter(adapterPhoto);
        adapterPhoto.setOnDelClickListener(new GridImageAdapter.OnDelClickListener() {
            @Override
            public void onDelClick(int p) {
                saveValue();
            }
        });
        adapterPhoto.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                // Preview items are built from the URLs through ImageUtils.urlPath, so the dialog
                // shows the same order as the grid.
                if (selectList.size() > 0) {
                    List<LocalMedia> imageList = new ArrayList<>();
                    for (int i = 0; i < selectList.size(); i++) {
                        LocalMedia localMedia = new LocalMedia(0, "", "", ImageUtils.urlPath(selectList.get(i).getPathUrl()));
                        imageList.add(localMedia);
                    }
                    CommonImageDialog commonImageDialog = new CommonImageDialog(AddSubstituteActivity.this, imageList, position);
                    commonImageDialog.show();
                }
            }
        });
    }


    /**
     * Rebuilds the grid over the existing selectList without recreating it, so pictures survive;
     * checkDeleteFlagShow calls it for editable records, which also brings back the add tile that
     * was hidden for voided ones.
     */
    private void iniPhotos() {
        rvPhoto.setFocusable(false);
        rvPhoto.setLayoutManager(new GridLayoutManager(this, 4));
        adapterPhoto = new GridImageAdapter(this, selectList, new GridImageAdapter.onAddPicClickListener() {
            @Override
            public void onAddPicClick() {
                if (checkDeleteFlag()) return;
                selectPhotoTag = false;
                List<String> list = Arrays.asList(StringUtils.getString(R.string.add_overtime_photo), StringUtils.getString(R.string.take_photo), StringUtils.getString(R.string.select_photo_from_album));
                CommonBottomChooseDialog dialog = new CommonBottomChooseDialog(atys);
                dialog.setOnItemClickLister(i -> {
                    if (i == 0) {
                        goAddOverTimePhoto();
                    } else if (i == 1) {
                        takeSystemPhoto();
                    } else if (i == 2) {
                        int maxSelectNum = 60;
                        maxSelectNum = (maxSelectNum - (adapterPhoto.getItemCount() - 1));
                        selectPhotoFromAlbum(ImageSelectorActivity.createIntent(atys, maxSelectNum, 1, false, true, true));
                    }
                });
                dialog.show();
                dialog.setList(list);
            }
        });

        adapterPhoto.setSelectMax(60);

        rvPhoto.setAdapter(adapterPhoto);
        adapterPhoto.setOnDelClickListener(new GridImageAdapter.OnDelClickListener() {
            @Override
            public void onDelClick(int p) {
                saveValue();
            }
        });
        adapterPhoto.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                if (selectList.size() > 0) {
                    List<LocalMedia> imageList = new ArrayList<>();

                    for (int i = 0; i < selectList.size(); i++) {
                        LocalMedia localMedia = new LocalMedia(0, "", "", ImageUtils.urlPath(selectList.get(i).getPathUrl()));
                        imageList.add(localMedia);
                    }
                    CommonImageDialog commonImageDialog = new CommonImageDialog(atys, imageList, position);
                    commonImageDialog.show();
                }

            }
        });
    }


    /**
     * delete asks for confirmation, removes the saved entry at that position, then refreshes the
     * header and the draft. info opens the entry in AddSubstituteInfoActivity: in mode 1 it passes
     * modelType 1 and stamps the intent's taskId on the bean, otherwise it passes 2; mPosition
     * records which row event -1217 should replace.
     */
    private void initAdapter() {
        rvList.setFocusable(false);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        addOvertimeAdapter = new AddOvertimeAdapter(new IAddOverTimeAdapter() {
            @Override
            public void delete(int p) {
                PubDialog mDialog = new PubDialog(AddSubstituteActivity.this);
                mDialog.setTitle("提示");
                mDialog.setMessage("您确定是否删除加班单!");
                mDialog.setCancel("取消");
                mDialog.setConfirm("确定");
                mDialog.setConfirmCallback(new PubDialog.PubDialogCallback() {
                    @Override
                    public void onConfirmListener() {
                        mDialog.dismiss();
                        addOverTimeGroupBeanList.remove(p);
                        addOvertimeAdapter.notifyDataSetChanged();
                        bottomType();
                        saveValue();
                    }
                });
                mDialog.show();
            }

            @Override
            public void info(int p) {
                mPosition = p;
                OvertimeDetailBean bean = addOvertimeAdapter.getData().get(p);
                Bundle bundle = new Bundle();
                if (modelType == 1) {
                    bundle.putInt("modelType", 1);
                    bean.setTaskId(detailBeanAll.getTaskId());
                } else {
                    bundle.putInt("modelType", 2);
                }
                MLog.e("对象1111==" + new Gson().toJson(bean));
                bundle.putSerializable("bean", bean);
                readyGo(AddSubstituteInfoActivity.class, bundle);
            }
        });
        rvList.setAdapter(addOvertimeAdapter);
    }


    /**
     * Single-choice picker; a selection stores the approver's id and name for submission and, if
     * the confirmation dialog exists, updates its handler text as well.
     */
    private void initApprover() {
        dialogApprover = new MySelectDialog(this);
        dialogApprover.setSearchShow(false);
        dialogApprover.setMultipleChoice(false);// 单选
        dialogApprover.setOnItemClickListener(new MySelectDialog.OnItemClickListener() {
            @Override
            public void onItemClickListener(MyBaseQuickAdapter mAdapter, List list, int position) {
                ApproverListBean bean = (ApproverListBean) list.get(position);
                tvApprover.setText(bean.getHandlerEmpName());
                approverId = bean.getHandlerEmpId();
                approverName = bean.getHandlerEmpName();
                if (addOvertimeDialog != null) {
                    addOvertimeDialog.tvHandler.setText(bean.getHandlerEmpName());
                }
            }
        });
    }


    /**
     * Whenever the people-count label changes, radio0 recomputes total duration and radio1 total
     * amount, then the draft is saved.
     */
    private void initModel() {
        tvPeopleCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (rgModel.getCheckedRadioButtonId() == R.id.radio0) {
                    getTotalTimes();
                } else if (rgModel.getCheckedRadioButtonId() == R.id.radio1) {
                    getTotalMoney();
                }
                saveValue();
            }
        });
        // Maps the radio choice to layouts by type: types 1 and 5 use the hour layouts onModel0
        // and onModel1, type 7 cannot leave radio1 (checking radio1 re-enters this listener), and
        // other types use the day layouts onModel2 and onModel3.
        rgModel.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.radio0) {
                    if (workTypeId.equals("1")) {
                        onModel0();

                    } else if (workTypeId.equals("7")) {
                        rgModel.check(R.id.radio1);

                    } else if (workTypeId.equals("5")) {
                        onModel0();

                    } else {
                        onModel2();
                    }
                } else if (checkedId == R.id.radio1) {

                    if (workTypeId.equals("1")) {
                        onModel1();

                    } else if (workTypeId.equals("7")) {
                        // 类型7不切换模式

                    } else if (workTypeId.equals("5")) {
                        onModel1();

                    } else {
                        onModel3();
                    }
                }
                saveValue();
            }
        });

    }


    /**
     * Attaches the input guards for duration and amount; each guard restores the previous text on
     * a rejected edit and then recomputes totals.
     */
    private void initModelEt() {
        //时间录入小时
        etTimes.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // The text before each edit is kept so a rejected edit can be rolled back; the
                // rollback setText re-enters this watcher with the old, valid text.
                strTimes = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Types 1 and 5 only limit the value to 24. Other types enforce the format rules
                // in order: no leading ".", no "00", a single dot, at most one decimal, and "0"
                // followed only by ".". Example: typing "1.25" after "1.2" breaks the one-decimal
                // rule and restores "1.2". Text Float.valueOf cannot parse throws into the catch.
                try {
                    String s = editable.toString();
                    if (workTypeId.equals("1")) {
                        if (!StringUtils.isEmpty(s)) {
                            if (Float.valueOf(s) > 24) {
                                MyToaster.showToastNoRepeat(AddSubstituteActivity.this, "填写不能超过24小时");
                                etTimes.setText(strTimes);
                            }
                        }
                    } else if (workTypeId.equals("5")) {
                        if (!StringUtils.isEmpty(s)) {
                            if (Float.valueOf(s) > 24) {
                                MyToaster.showToastNoRepeat(AddSubstituteActivity.this, "填写不能超过24小时");
                                etTimes.setText(strTimes);
                            }
                        }
                    } else {
                        if (s.startsWith(".")) {
                            MyToaster.showToastNoRepeat(AddSubstituteActivity.this, "不能以小数点开头");
                            etTimes.setText(strTimes);
                        } else if (s.startsWith("00")) {
                            MyToaster.showToastNoRepeat(AddSubstituteActivity.this, "不能以00开头");
                            etTimes.setText(strTimes);
                        } else if (s.indexOf(".") != s.lastIndexOf(".")) {
                            MyToaster.showToastNoRepeat(AddSubstituteActivity.this, "只能有一个小数点");
                            etTimes.setText(strTimes);
                        } else if (s.contains(".") && s.substring(s.lastIndexOf(".") + 1).length() >= 2) {
                            MyToaster.showToastNoRepeat(AddSubstituteActivity.this, "小数点后只能有一位小数");
                            etTimes.setText(strTimes);
                        } else if (s.length() >= 2 && s.startsWith("0") && !(s.charAt(1) + "").equals(".")) {
                            MyToaster.showToastNoRepeat(AddSubstituteActivity.this, "0后面只能是小数点");
                            etTimes.setText(strTimes);
                        }
                    }
                    // The cursor is moved to the end because the rollback setText would otherwise
                    // leave it at the start.
                    etTimes.setSelection(etTimes.getText().toString().length());

                    getTotalTimes();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        //金额录入
        etMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Previous amount kept for rollback, as strTimes does for the duration.
                strMoney = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Same format rules as the duration but with two decimals: "10.555" reverts to
                // "10.55".
                try {
                    String s = editable.toString();
                    if (s.startsWith(".")) {
                        MyToaster.showToastNoRepeat(AddSubstituteActivity.this, "不能以小数点开头");
                        etMoney.setText(strMoney);
                    } else if (s.startsWith("00")) {
                        MyToaster.showToastNoRepeat(AddSubstituteActivity.this, "不能以00开头");
                        etMoney.setText(strMoney);
                    } else if (s.indexOf(".") != s.lastIndexOf(".")) {
                        MyToaster.showToastNoRepeat(AddSubstituteActivity.this, "只能有一个小数点");
                        etMoney.setText(strMoney);
                    } else if (s.contains(".") && s.substring(s.lastIndexOf(".") + 1).length() >= 3) {
                        MyToaster.showToastNoRepeat(AddSubstituteActivity.this, "小数点后只能有两位小数");
                        etMoney.setText(strMoney);
                    } else if (s.length() >= 2 && s.startsWith("0") && !(s.charAt(1) + "").equals(".")) {
                        MyToaster.showToastNoRepeat(AddSubstituteActivity.this, "0后面只能是小数点");
                        etMoney.setText(strMoney);
                    }
                    // Types 3, 5 and 6 limit the per-person amount to exceedStr divided by peoples
                    // (two decimals, half-up), checked only when people are chosen; type 7 has no
                    // limit; other types stop at 50000. Example: exceedStr "1000" and 4 people
                    // allow 250.00, so entering 260 restores the previous text.
                    if (!(workTypeId.equals("3") || workTypeId.equals("5") || workTypeId.equals("6"))) {
                        if (!workTypeId.equals("7")) {
                            if (!StringUtils.isEmpty(s)) {
                                if (Double.valueOf(s) > 50000) {
                                    MyToaster.showToastNoRepeat(AddSubstituteActivity.this, "金额不能大于50000");
                                    etMoney.setText(strMoney);
                                }
                            }
                        }
                    } else {
                        if (!StringUtils.isEmpty(s)) {
                            if (peoples > 0 && !StringUtils.isEmpty(exceedStr)) {
                                BigDecimal b1 = new BigDecimal(peoples + "");
                                BigDecimal b2 = new BigDecimal(exceedStr).divide(b1, 2, BigDecimal.ROUND_HALF_UP);
                                if (Double.valueOf(s) > b2.doubleValue()) {
                                    MyToaster.showToastNoRepeat(AddSubstituteActivity.this, "累计总金额不能大于" + exceedStr);
                                    etMoney.setText(strMoney);
                                }
                            }
                        }
                    }
                    // Every accepted or rolled-back edit recomputes the total and saves the draft.
                    etMoney.setSelection(etMoney.getText().toString().length());

                    getTotalMoney();
                    saveValue();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Picking an organisation drops everything tied to the previous one: the next-day marker,
     * peoplesList, the count and names, the substitute rows and the per-person photos. It then
     * requests the new organisation's people and leave settings and saves the draft.
     */
    private void initOrg() {
        dialogOrg = new CommonSelectDialog<>(this);
        dialogOrg.setOnSelectSingleItemListener(new OnSelectSingleItemListener() {
            @Override
            public void onItemClickListener(List list, Object bean, int position) {
                tvFollowingDay.setVisibility(View.INVISIBLE);

                ProjectOrgListBean projectOrgListBean = (ProjectOrgListBean) list.get(position);
                tvOrg.setText(projectOrgListBean.getOrgName());
                orgId = projectOrgListBean.getId();

                peoplesList.clear();

                peoples = 0;
                tvPeopleCount.setText("");//人数置空
                tvPeoples.setText("");
                tvPeoples.setVisibility(View.GONE);
                if (adapterSubsitutePeopleList != null) {
                    adapterSubsitutePeopleList.setNewData(new ArrayList<>());
                }
                if (selectPhotoAdapter != null) {
                    selectPhotoAdapterValue(new ArrayList<>());
                }

                getPeoplesList();
                getOvertimePointLeave();
                saveValue();
            }
        });
    }


    private void initPeoplesDialog() {
        dialogPeoples = new OvertimePeoplesToDialog(this);
        dialogPeoples.setOnSelectedListener(new OvertimePeoplesToDialog.OnSelectedListener() {
            @Override
            public void onClick(List<SingleOrgEmpListBean> result) {
                // An empty result counts as 0 people and hides the names. peopleList keeps the
                // returned list for cap calculations; types 3, 5 and 6 rebuild substitute rows and
                // cap from it, then photos are looked up, the header refreshed and the draft
                // saved. Exceptions are printed and swallowed.
                try {
                    peoples = ObjectUtils.isEmpty(result) ? 0 : result.size();
                    tvPeopleCount.setText(ObjectUtils.isEmpty(result) ? "" : (result.size() + "人"));

                    if (ObjectUtils.isEmpty(result)) {
                        tvPeoples.setText("");
                        tvPeoples.setVisibility(View.GONE);
                    } else {
                        setPeoples(result);
                    }
                    peopleList = result;

                    if (workTypeId.equals("3") || workTypeId.equals("5") || workTypeId.equals("6")) {
                        initSubPeopleAdapter();
                    }
                    getOvertimeGetEmpPhoto();
                    bottomType();
                    saveValue();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }




    private void initSubPeopleAdapter() {

        // Builds the substitute rows and pay cap from peopleList for types 3, 5 and 6; other types
        // only save the draft. Each branch clears etMoney because the cap it was checked against
        // changes, and creates the adapter on first use. Missing dates or times leave rows and cap
        // untouched; no chosen people clears them and sets exceedStr to "0".
        try {
            if (workTypeId.equals("3")) {
                String dateStart = tvDate.getText().toString();
                String dateEnd = tvFinishDate.getText().toString();
                etMoney.setText("");
                if (adapterSubsitutePeopleList == null) {
                    adapterSubsitutePeopleList = new AdapterSubsitutePeopleList();
                    rvSub.setLayoutManager(new LinearLayoutManager(this));
                    rvSub.setAdapter(adapterSubsitutePeopleList);
                }

                // Type 3: the integer part of etTimes is the day count, and each person with a
                // daily cost gets one row per day starting at the start date. Example: daily costs
                // 200 and 300 over 3 days give 6 rows and a cap of (200 + 300) × 3 = 1500.00.
                // People without a daily cost get no rows and add nothing.
                if (!StringUtils.isEmpty(dateStart) && !StringUtils.isEmpty(dateEnd)) {
                    List<SubsitutePeopleListBean> list = new ArrayList<>();
                    if (CollectionUtils.isNotEmpty(peopleList)) {
                        int times = 0;
                        if (StringUtils.isEmpty(etTimes.getText().toString())) {
                            times = 0;
                        } else {
                            times = new BigDecimal(etTimes.getText().toString()).intValue();
                        }

                        BigDecimal totalCon = new BigDecimal("0");
                        for (SingleOrgEmpListBean bean : peopleList) {
                            if (StringUtils.isEmpty(bean.getDayConfCost())) {
                                continue;
                            }
                            totalCon = totalCon.add(new BigDecimal(bean.getDayConfCost()));
                            for (int a = 0; a < times; a++) {
                                String afterDay = DateUtils.afterDay(dateStart, a);
                                SubsitutePeopleListBean subsitutePeopleListBean = new SubsitutePeopleListBean();
                                subsitutePeopleListBean.setPostDate(afterDay);
                                subsitutePeopleListBean.setPostEmployeeName(bean.getEmployeeName());
                                subsitutePeopleListBean.setAvgOvertimeHours(bean.getAvgOvertimeHours());
                                subsitutePeopleListBean.setPostEmployeeId(bean.getEmployeeId());
                                list.add(subsitutePeopleListBean);
                            }
                        }
                        BigDecimal exceed = totalCon.multiply(new BigDecimal(times));
                        tvExceed.setText("(不超过" + exceed.setScale(2, BigDecimal.ROUND_HALF_UP) + "元)");
                        exceedStr = exceed + "";
                        adapterSubsitutePeopleList.setNewData(list);
                    } else {
                        tvExceed.setText("");
                        exceedStr = "0";
                        adapterSubsitutePeopleList.setNewData(new ArrayList<>());
                    }
                }
            } else if (workTypeId.equals("5")) {
                String dateStart = tvStartTime.getText().toString();
                String dateFinish = tvFinishTime.getText().toString();
                etMoney.setText("");
                if (adapterSubsitutePeopleList == null) {
                    adapterSubsitutePeopleList = new AdapterSubsitutePeopleList();
                    rvSub.setLayoutManager(new LinearLayoutManager(this));
                    rvSub.setAdapter(adapterSubsitutePeopleList);
                }
                // Type 5: one row per person with an hourly cost, dated tvDate, and a cap of Σ
                // hourly cost × hours. Example: hourly costs 25 and 40 at 2 hours give 130.00.
                if (!StringUtils.isEmpty(dateStart) && !StringUtils.isEmpty(dateFinish)) {
                    List<SubsitutePeopleListBean> list = new ArrayList<>();
                    if (CollectionUtils.isNotEmpty(peopleList)) {
                        Double times;
                        if (StringUtils.isEmpty(etTimes.getText().toString())) {
                            times = 0.0;
                        } else {
                            times = Double.valueOf(etTimes.getText().toString());
                        }
                        BigDecimal totalCon = new BigDecimal("0");
                        for (SingleOrgEmpListBean bean : peopleList) {
                            if (StringUtils.isEmpty(bean.getHourConfCost())) {
                                continue;
                            }
                            totalCon = totalCon.add(new BigDecimal(bean.getHourConfCost()).multiply(new BigDecimal(times)));
                            SubsitutePeopleListBean subsitutePeopleListBean = new SubsitutePeopleListBean();
                            subsitutePeopleListBean.setPostDate(tvDate.getText().toString());
                            subsitutePeopleListBean.setPostEmployeeName(bean.getEmployeeName());
                            subsitutePeopleListBean.setAvgOvertimeHours(bean.getAvgOvertimeHours());
                            subsitutePeopleListBean.setPostEmployeeId(bean.getEmployeeId());
                            list.add(subsitutePeopleListBean);
                        }
                        BigDecimal exceed = totalCon;
                        tvExceed.setText("(不超过" + exceed.setScale(2, BigDecimal.ROUND_HALF_UP) + "元)");
                        exceedStr = exceed + "";
                        adapterSubsitutePeopleList.setNewData(list);
                    } else {
                        tvExceed.setText("");
                        exceedStr = "0";
                        adapterSubsitutePeopleList.setNewData(new ArrayList<>());
                    }
                }

            } else if (workTypeId.equals("6")) {
                String dateStart = tvStartTime.getText().toString();
                String dateFinish = tvFinishTime.getText().toString();
                etMoney.setText("");
                if (adapterSubsitutePeopleList == null) {
                    adapterSubsitutePeopleList = new AdapterSubsitutePeopleList();
                    rvSub.setLayoutManager(new LinearLayoutManager(this));
                    rvSub.setAdapter(adapterSubsitutePeopleList);
                }
                // Type 6: matching half-day picks cost half a day and give one row flagged "1" for
                // 上午 or "2" otherwise; different picks cost a full day and give two rows, flags
                // "1" and "2". Example: daily costs 200 and 300 on the same half give a cap of
                // 250.00.
                if (!StringUtils.isEmpty(dateStart) && !StringUtils.isEmpty(dateFinish)) {
                    List<SubsitutePeopleListBean> list = new ArrayList<>();
                    if (CollectionUtils.isNotEmpty(peopleList)) {
                        BigDecimal totalCon = new BigDecimal("0");
                        for (SingleOrgEmpListBean bean : peopleList) {
                            if (StringUtils.isEmpty(bean.getDayConfCost())) {
                                continue;
                            }
                            BigDecimal bigDecimal = new BigDecimal(bean.getDayConfCost());
                            // Dividing by 2 with no scale is exact for decimal costs, so no
                            // rounding mode is needed here.
                            BigDecimal divide = bigDecimal.divide(new BigDecimal(2));
                            if (StringUtils.equals(dateStart, dateFinish)) {
                                totalCon = totalCon.add(divide);
                                SubsitutePeopleListBean subsitutePeopleListBean = new SubsitutePeopleListBean();
                                subsitutePeopleListBean.setPostDate(tvDate.getText().toString());
                                subsitutePeopleListBean.setPostEmployeeName(bean.getEmployeeName());
                                subsitutePeopleListBean.setAvgOvertimeHours(bean.getAvgOvertimeHours());
                                subsitutePeopleListBean.setPostEmployeeId(bean.getEmployeeId());
                                subsitutePeopleListBean.setHalfDayFlag(StringUtils.equals("上午", tvStartTime.getText().toString()) ? "1" : "2");
                                list.add(subsitutePeopleListBean);
                            } else {
                                totalCon = totalCon.add(bigDecimal);
                                SubsitutePeopleListBean subsitutePeopleListBean = new SubsitutePeopleListBean();
                                subsitutePeopleListBean.setPostDate(tvDate.getText().toString());
                                subsitutePeopleListBean.setPostEmployeeName(bean.getEmployeeName());
                                subsitutePeopleListBean.setAvgOvertimeHours(bean.getAvgOvertimeHours());
                                subsitutePeopleListBean.setPostEmployeeId(bean.getEmployeeId());
                                subsitutePeopleListBean.setHalfDayFlag("1");
                                SubsitutePeopleListBean subsitutePeopleListBean1 = new SubsitutePeopleListBean();
                                subsitutePeopleListBean1.setPostDate(tvDate.getText().toString());
                                subsitutePeopleListBean1.setPostEmployeeName(bean.getEmployeeName());
                                subsitutePeopleListBean1.setAvgOvertimeHours(bean.getAvgOvertimeHours());
                                subsitutePeopleListBean1.setPostEmployeeId(bean.getEmployeeId());
                                subsitutePeopleListBean1.setHalfDayFlag("2");
                                list.add(subsitutePeopleListBean);
                                list.add(subsitutePeopleListBean1);

                            }
                        }
                        BigDecimal exceed = totalCon;
                        tvExceed.setText("(不超过" + exceed.setScale(2, BigDecimal.ROUND_HALF_UP) + "元)");
                        exceedStr = exceed + "";
                        adapterSubsitutePeopleList.setNewData(list);
                        // 开始与结束相同为半天，否则为一天
                        if (StringUtils.equals(dateStart, dateFinish)) {
                            etTimes.setText("0.5");
                            // Total hours are 4 per person for a half day and 8 for a full day,
                            // counted over all of peopleList including people skipped for a
                            // missing cost; e.g. 3 people on one half give 12.00.
                            BigDecimal multiply = new BigDecimal("4").multiply(new BigDecimal(peopleList.size()));
                            tvTotalTimes.setText(multiply.setScale(2, BigDecimal.ROUND_HALF_UP) + "");
                        } else {
                            etTimes.setText("1");
                            BigDecimal multiply = new BigDecimal("8").multiply(new BigDecimal(peopleList.size()));
                            tvTotalTimes.setText(multiply.setScale(2, BigDecimal.ROUND_HALF_UP) + "");
                        }

                    } else {
                        tvExceed.setText("");
                        exceedStr = "0";
                        adapterSubsitutePeopleList.setNewData(new ArrayList<>());
                    }
                }
            }
            saveValue();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Shows stored substitute rows as they are, without recomputing the cap, and creates the
     * adapter on first use.
     */
    private void initSubPeopleAdapterInfo(List<SubsitutePeopleListBean> bean) {

        if (adapterSubsitutePeopleList == null) {
            adapterSubsitutePeopleList = new AdapterSubsitutePeopleList();
            rvSub.setLayoutManager(new LinearLayoutManager(this));
            rvSub.setAdapter(adapterSubsitutePeopleList);
        }
        adapterSubsitutePeopleList.setNewData(bean);

    }


    private void initWorkType() {
        dialogWorkType = new CommonSelectDialog<>(this);
        dialogWorkType.setOnSelectSingleItemListener(new OnSelectSingleItemListener() {

            @Override
            public void onItemClickListener(List data, Object item, int pos) {
                OvertimeTypeBean bean = (OvertimeTypeBean) data.get(pos);
                tvWorkType.setText(bean.getOvertimeTypeName());
                workTypeId = bean.getOvertimeTypeCode();
                tvFollowingDay.setVisibility(View.INVISIBLE);
                // A new type invalidates what depended on the old one: dates, times and cap are
                // cleared, every person in peoplesList is unchecked and pushed back into the
                // people dialog, and per-person photos and peopleList are emptied before the
                // type-specific rows are set.
                if (workTypeId != null) {
                    tvStartTime.setText("");
                    tvFinishTime.setText("");
                    tvExceed.setText("");
                    tvDate.setText("");
                    tvFinishDate.setText("");
                    if (peoplesList != null) {
                        Iterator<SingleOrgEmpListBean> iterator = peoplesList.iterator();
                        while (iterator.hasNext()) {
                            SingleOrgEmpListBean next = iterator.next();
                            next.setChecked(false);
                        }
                        if (dialogPeoples != null) {
                            dialogPeoples.setAllPeoples(peoplesList);
                        }
                    }
                    if (selectPhotoAdapter != null) {
                        selectPhotoAdapterValue(new ArrayList<>());
                    }
                    if (peopleList != null) {
                        peopleList.clear();
                    }
                    tvPeopleCount.setText("");
                    peoples = 0;
                    tvPeoples.setText("");
                    tvPeoples.setVisibility(View.GONE);
                    tvDateName.setText("加班开始日期");

                    // Per-type visibility: only type 1 leaves etTimes editable, types 3, 5 and 6
                    // show the substitute rows, and types 4, 5, 6 and 7 relabel the start date.
                    if (workTypeId.equals("1")) {
                        selectLin.setVisibility(View.GONE);
                        linFinishDate.setVisibility(View.GONE);
                        etTimes.setEnabled(true);
                        etTimes.setHint(timeHint);
                    } else if (workTypeId.equals("4")) {
                        selectLin.setVisibility(View.GONE);
                        linFinishDate.setVisibility(View.GONE);
                        etTimes.setEnabled(false);
                        etTimes.setHint("");
                        tvDateName.setText("加班日期");
                    } else if (workTypeId.equals("5")) {
                        selectLin.setVisibility(View.VISIBLE);
                        linFinishDate.setVisibility(View.GONE);
                        etTimes.setEnabled(false);
                        etTimes.setHint(timeHint);
                        tvFinishDate.setText("");
                        tvDateName.setText("加班日期");
                        if (adapterSubsitutePeopleList != null) {
                            adapterSubsitutePeopleList.setNewData(new ArrayList<>());
                        }
                    } else if (workTypeId.equals("3")) {
                        selectLin.setVisibility(View.VISIBLE);
                        linFinishDate.setVisibility(View.VISIBLE);
                        tvFinishDate.setText("");
                        etTimes.setEnabled(false);
                        etTimes.setHint("");
                        if (adapterSubsitutePeopleList != null) {
                            adapterSubsitutePeopleList.setNewData(new ArrayList<>());
                        }
                    } else if (workTypeId.equals("6")) {
                        selectLin.setVisibility(View.VISIBLE);
                        linFinishDate.setVisibility(View.GONE);
                        etTimes.setEnabled(false);
                        etTimes.setHint("");
                        tvFinishDate.setText("");
                        tvDateName.setText("加班日期");
                        if (adapterSubsitutePeopleList != null) {
                            adapterSubsitutePeopleList.setNewData(new ArrayList<>());
                        }
                    } else if (workTypeId.equals("7")) {
                        tvDateName.setText("加班日期");
                        selectLin.setVisibility(View.GONE);
                        linFinishDate.setVisibility(View.GONE);
                        tvDate.setText("");
                        tvFinishDate.setText("");
                        etTimes.setEnabled(false);
                        etTimes.setHint("");
                        linTimes.setVisibility(View.VISIBLE);
                        linStartTime.setVisibility(View.GONE);
                        linFinshTime.setVisibility(View.GONE);
                        linMoney.setVisibility(View.VISIBLE);
                        linTotalMoney.setVisibility(View.VISIBLE);
                        linTotalTimes.setVisibility(View.GONE);
                    } else {
                        selectLin.setVisibility(View.GONE);
                        linFinishDate.setVisibility(View.VISIBLE);
                        etTimes.setEnabled(false);
                        etTimes.setHint("");
                    }
                }

                // Type 7 forces radio1 and month units without an onModel call; other types
                // recompute days, clear the amount and apply the layout of the current radio with
                // hour units for types 1 and 5 and day units otherwise.
                if (workTypeId.equals("7")) {
                    rgModel.check(R.id.radio1);
                    tvTimeUnit.setText("月");
                    etTimes.setText("");
                    linStartTime.setVisibility(View.GONE);
                    linFinshTime.setVisibility(View.GONE);
                    linMoney.setVisibility(View.VISIBLE);
                    linTotalMoney.setVisibility(View.VISIBLE);
                    linTotalTimes.setVisibility(View.GONE);


                } else {
                    getTimeDay();
                    etMoney.setText("");
                    linModel.setVisibility(View.VISIBLE);
                    if (workTypeId.equals("1") || workTypeId.equals("5")) {
                        tvTimeUnit.setText("小时");
                        if (rgModel.getCheckedRadioButtonId() == R.id.radio0) {
                            onModel0();
                        } else if (rgModel.getCheckedRadioButtonId() == R.id.radio1) {
                            onModel1();
                        }
                    } else {
                        tvTimeUnit.setText("天");
                        if (rgModel.getCheckedRadioButtonId() == R.id.radio0) {
                            onModel2();
                        } else if (rgModel.getCheckedRadioButtonId() == R.id.radio1) {
                            onModel3();
                        }
                    }

                }

                // Header, settlement rows and draft are refreshed last so they see the new type.
                bottomType();

                hasLeave(hasLeave, workTypeId, uploadType);

                saveValue();

            }
        });


    }


    private void locationUtils() {
        // Starts continuous location once and only restarts it afterwards. A failed fix shows the
        // permission dialog only once because dialogs is kept; confirming requests the permission
        // and opens GPS settings when GPS is off, or sets settingUpTag so onResume asks again.
        if (locationUtils == null) {
            locationUtils = new LocationUtil(new ILocationListener() {
                @Override
                public void gaodeLocationFailt() {
                    if (dialogs == null) {
                        dialogs = new PubDialog(AddSubstituteActivity.this, true);
                        dialogs.show();
                        dialogs.setTitle("当前缺少定位权限");
                        dialogs.setMessage("请允许使用您的定位服务，方便您正常使用当前功能");
                        dialogs.setConfirmCallback(new PubDialog.PubDialogCallback() {
                            @Override
                            public void onConfirmListener() {
                                dialogs.dismiss();
                                UtilPermission.requestPermission(AddSubstituteActivity.this, getResources().getString(R.string.permission_location), new IPermissionService() {
                                    @Override
                                    public void Successful() {
                                        if (!LocationServiceUtils.getGpsStatus(AddSubstituteActivity.this)) {
                                            LocationServiceUtils.getToOpenGps(AddSubstituteActivity.this);
                                        }
                                    }

                                    @Override
                                    public void settingUp() {
                                        settingUpTag = true;
                                    }
                                }, PermissionData.Group.LOCATION);
                            }
                        });
                    }
                }

                @Override
                public void gaodeLocationSuccessful(AMapLocation amapLocation) {
                    // Each good fix (error code 0) is stored as JSON in Storage, where
                    // handlePhoto1 reads the coordinates and address; after the seventh fix
                    // updates stop.
                    if (amapLocation != null && amapLocation.getErrorCode() == 0) {
                        //解析定位结果
                        MLog.e("========定位成功！！==========");
                        LocationInfo locationInfo = new LocationInfo();
                        locationInfo.setErrorCode(amapLocation.getErrorCode());
                        locationInfo.setErrorMsg(LocationError.errorMsg(amapLocation.getErrorCode()));
                        locationInfo.setLat(amapLocation.getLatitude());
                        locationInfo.setLon(amapLocation.getLongitude());
                        locationInfo.setProvinceName(amapLocation.getProvince());
                        locationInfo.setCityName(amapLocation.getCity());
                        locationInfo.setDistrictName(amapLocation.getDistrict());
                        locationInfo.setAddress(amapLocation.getAddress());
                        locationInfo.setDistrictName(amapLocation.getDistrict());
                        locationInfo.setStreet(amapLocation.getStreet());
                        locationInfo.setStreetNum(amapLocation.getStreetNum());
                        Storage.getInstance().setLocationInfo(JSON.toJSONString(locationInfo));
                        locationTag++;
                        if (locationTag > 6) {
                            locationUtils.stopContinueLocation();
                        }
                    } else {
                        if (amapLocation != null) {
                            // Error code 12 gets a permission or service toast; other codes show
                            // their number and message.
                            if (amapLocation.getErrorCode() == 12) {
                                ToastUtils.show("缺少定位权限、未开启定位服务！");
                            } else {
                                ToastUtils.show("定位失败" + "location Error, ErrCode:"
                                        + amapLocation.getErrorCode() + ", errInfo:"
                                        + amapLocation.getErrorInfo());
                            }
                        }
                    }
                }
            }, 2);
            locationUtils.startContinueLocation();
        } else if (locationUtils != null) {
            locationUtils.startContinueLocation();
        }
    }



    private void onClickSubmit() {
        // Checked people are collected first because the people check below needs their ids.
        List<String> peopleIds = new ArrayList<>();
        List<OvertimeDetailBean.OverTimeMemberListNewBean> memberList = new ArrayList<>();


        if (peoplesList != null) {
            for (int i = 0; i < peoplesList.size(); i++) {
                if (peoplesList.get(i).isChecked()) {
                    peopleIds.add(peoplesList.get(i).getEmployeeId());
                    OvertimeDetailBean.OverTimeMemberListNewBean member = new OvertimeDetailBean.OverTimeMemberListNewBean();
                    member.setRed(true);
                    member.setAvgOvertimeHours(peoplesList.get(i).getAvgOvertimeHours());
                    member.setEmployeeId(peoplesList.get(i).getEmployeeId());
                    member.setEmployeeName(peoplesList.get(i).getEmployeeName());
                    member.setDayConfCost(peoplesList.get(i).getDayConfCost());
                    member.setHourConfCost(peoplesList.get(i).getHourConfCost());
                    memberList.add(member);
                }
            }
        }
        // Checks run in this order and stop at the first failure with a toast: organisation, type,
        // start date (plus end month for type 7), people, half-day picks for type 6, a visible
        // mode row, then mode fields: radio0 needs both times for type 1 and a duration, radio1 an
        // amount.
        if (StringUtils.isEmpty(tvOrg.getText().toString())) {
            ToastUtils.show("请选择组织机构");
            return;
        }
        if (StringUtils.isEmpty(tvWorkType.getText().toString())) {
            ToastUtils.show("请选择加班类型");
            return;
        }
        if (StringUtils.isEmpty(tvDate.getText().toString())) {
            ToastUtils.show("请选择加班日期");
            return;
        }
        if (workTypeId.equals("7")) {
            if (StringUtils.isEmpty(tvFinishDate.getText().toString())) {
                ToastUtils.show("请选择加班日期");
                return;
            }
        }

        if (StringUtils.isEmpty(tvPeopleCount.getText().toString()) || peopleIds.size() == 0) {
            ToastUtils.show("请选择加班人员");
            return;
        }


        if (workTypeId.equals("3") || workTypeId.equals("5") || workTypeId.equals("6")) {
            if (workTypeId.equals("6")) {
                if (StringUtils.isEmpty(tvStartTime.getText().toString())) {
                    ToastUtils.show("请选择加班开始时间");
                    return;
                }
                if (StringUtils.isEmpty(tvFinishTime.getText().toString())) {
                    ToastUtils.show("请选择加班结束时间");
                    return;
                }
            }


        }
        if (linModel.getVisibility() == View.GONE) {
            ToastUtils.show("加班模式不能为空");
            return;
        }
        if (rgModel.getCheckedRadioButtonId() == R.id.radio0) {
            if (workTypeId.equals("1")) {
                if (StringUtils.isEmpty(tvStartTime.getText().toString())) {
                    ToastUtils.show("请选择加班开始时间");
                    return;
                }
                if (StringUtils.isEmpty(tvFinishTime.getText().toString())) {
                    ToastUtils.show("请选择加班结束时间");
                    return;
                }
            }

            if (StringUtils.isEmpty(etTimes.getText().toString())) {
                ToastUtils.show("请输入加班时长");
                return;
            }
        } else if (rgModel.getCheckedRadioButtonId() == R.id.radio1) {
            if (StringUtils.isEmpty(etMoney.getText().toString())) {
                ToastUtils.show("请输入金额");
                return;
            }
        }

        // With uploadType "1", types 1 and 4 need every per-person row to hold both a start and an
        // end photo; all other cases need at least one non-empty URL in the grid. A remark is
        // required last.
        if (StringUtils.equals("1", uploadType) && (workTypeId.equals("1") || workTypeId.equals("4"))) {
            if (selectPhotoAdapter == null || !CollectionUtils.isNotEmpty(selectPhotoAdapter.getData())) {
                ToastUtils.show("加班人员图片不能为空");
                return;
            }
            for (OvertimeGetEmpPhotoBean selectPhotoMode : selectPhotoAdapter.getData()) {
                if (StringUtils.isEmpty(selectPhotoMode.getWorkPhoto())
                        || StringUtils.isEmpty(selectPhotoMode.getOffWorkPhoto())) {
                    ToastUtils.show("加班人员图片不能为空");
                    return;
                }
            }
        } else {
            List<String> urls = new ArrayList<>();
            for (int i = 0; i < selectList.size(); i++) {
                if (!StringUtils.isEmpty(selectList.get(i).getPathUrl())) {
                    urls.add(selectList.get(i).getPathUrl());
                }
            }
            if (urls.size() == 0) {
                ToastUtils.show("加班图片不能为空");
                return;
            }
        }
        if (StringUtils.isEmpty(etRemark.getText())) {
            ToastUtils.show("加班事由不能为空");
            return;
        }

        // Both button types open the same approver dialog; its handler row loads approvers on
        // first use, and confirm requires approverId before submits picks the endpoint from
        // buttonType and modelType.
        if (buttonType == 0) {
            addOvertimeDialog = new AddOvertimeDialog(this, approverName);
            addOvertimeDialog.show();

            addOvertimeDialog.linHandler.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {   //选择审批人
                    if (NoDoubleClickUtils.isDoubleClick()) return;
                    if (dialogApprover.getData() == null || dialogApprover.getData().size() == 0) {
                        autoShowApprover = true;
                        getApproverList();
                    } else {
                        autoShowApprover = false;
                        dialogApprover.show();
                    }
                }
            });
            addOvertimeDialog.tvConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (StringUtils.isEmpty(approverId)) {
                        ToastUtils.show("请选择审批人员");
                        return;
                    }
                    addOvertimeDialog.dismiss();
                    submits();
                }
            });
        } else if (buttonType == 1) {
            addOvertimeDialog = new AddOvertimeDialog(this, approverName);
            addOvertimeDialog.show();

            addOvertimeDialog.linHandler.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {   //选择审批人
                    if (NoDoubleClickUtils.isDoubleClick()) return;
                    if (dialogApprover.getData() == null || dialogApprover.getData().size() == 0) {
                        autoShowApprover = true;
                        getApproverList();
                    } else {
                        autoShowApprover = false;
                        dialogApprover.show();
                    }
                }
            });
            addOvertimeDialog.tvConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (StringUtils.isEmpty(approverId)) {
                        ToastUtils.show("请选择审批人员");
                        return;
                    }
                    addOvertimeDialog.dismiss();
                    submits();
                }
            });
        } else {
            ToastUtils.show("点击类型识别失败");
        }
    }



    /**
     * Hour-duration layout for types 1 and 5: clears the amount, locks etTimes and shows the time
     * rows and total duration. getTimeDay runs first, and for type 1 (end-date row hidden) it
     * clears etTimes, which is refilled below when both times are set.
     */
    private void onModel0() {
        getTimeDay();
        etMoney.setText("");
        tvTimeUnit.setText("小时");

        linTimes.setVisibility(View.VISIBLE);
        linMoney.setVisibility(View.GONE);
        linStartTime.setVisibility(View.VISIBLE);
        linFinshTime.setVisibility(View.VISIBLE);
        etTimes.setEnabled(false);    //    锁定输入框
        etTimes.setHint("");
        linTimes.setVisibility(View.VISIBLE);
        linTotalTimes.setVisibility(View.VISIBLE);
        linTotalMoney.setVisibility(View.GONE);

        final float interval;   //    时间的间隔
        final String startTime; //    开始时间
        String day = "";
        // When the end is earlier than the start, "次日" is put before the end before conversion so
        // it is read as next-day.
        if ((StringUtils.equals("1", workTypeId) || StringUtils.equals("5", workTypeId)) &&
                !StringUtils.isEmpty(tvStartTime.getText().toString()) && !StringUtils.isEmpty(tvFinishTime.getText().toString())) {
            final Integer start = getMinuteDate(tvStartTime.getText().toString());
            final int finish_Time = getMinuteDate(tvFinishTime.getText().toString());
            if (finish_Time < start) {
                day = "次日";
            }
        }
        startTime = tvStartTime.getText().toString();
        final String finishTime = (day + tvFinishTime.getText().toString());
        // Hours = (end − start) / 60 with two decimals. Example: 18:00 to 20:30 is 150 minutes,
        // written as "2.50".
        if (!StringUtils.isEmpty(startTime) && !StringUtils.isEmpty(finishTime)) {
            final Integer finish_Time = getMinuteDate(finishTime);
            final Integer start = getMinuteDate(startTime);
            final Integer i = Integer.valueOf(finish_Time - start);
            interval = (float) i / (float) 60;
            final String interval_price_S = String.format("%.2f", interval);
            if (StringUtils.equals("5", workTypeId)) {
                etTimes.setText("" + interval_price_S);
            } else {
                etTimes.setText("" + interval_price_S);    //计算得到的时长
            }
        }
    }



    /**
     * Hour-amount layout: the hours are still computed from the pickers as in onModel0 so the
     * amount has a duration beside it. Type 5 shows amount and total amount and leaves etTimes'
     * enabled state alone; other types also lock etTimes.
     */
    private void onModel1() {
        getTimeDay();
        etMoney.setText("");
        tvTimeUnit.setText("小时");
        final float interval;   //    时间的间隔
        final String startTime; //    开始时间

        String day = "";
        if ((StringUtils.equals("1", workTypeId) || StringUtils.equals("5", workTypeId)) &&
                !StringUtils.isEmpty(tvStartTime.getText().toString()) && !StringUtils.isEmpty(tvFinishTime.getText().toString())) {
            final Integer start = getMinuteDate(tvStartTime.getText().toString());
            final int finish_Time = getMinuteDate(tvFinishTime.getText().toString());

            if (finish_Time < start) {
                day = "次日";
            }
        }
        if (workTypeId.equals("5")) {
            linStartTime.setVisibility(View.VISIBLE);
            linFinshTime.setVisibility(View.VISIBLE);
            linTimes.setVisibility(View.VISIBLE);

            startTime = tvStartTime.getText().toString();
            final String finishTime = (day + tvFinishTime.getText().toString());
            if (!StringUtils.isEmpty(startTime) && !StringUtils.isEmpty(finishTime)) {
                final Integer finish_Time = getMinuteDate(finishTime);
                final Integer start = getMinuteDate(startTime);
                final Integer i = Integer.valueOf(finish_Time - start);
                interval = (float) i / (float) 60;  //算得到的时长
                final String interval_price_S = String.format("%.2f", interval);
                if (StringUtils.equals("5", workTypeId)) {
                    etTimes.setText("" + interval_price_S);
                }

            }
            linMoney.setVisibility(View.VISIBLE);
            linTotalTimes.setVisibility(View.GONE);
            linTotalMoney.setVisibility(View.VISIBLE);
        } else {
            linTimes.setVisibility(View.VISIBLE);
            linMoney.setVisibility(View.VISIBLE);
            linStartTime.setVisibility(View.VISIBLE);
            linFinshTime.setVisibility(View.VISIBLE);
            etTimes.setEnabled(false);   //    锁定输入框
            etTimes.setHint("");
            linTimes.setVisibility(View.VISIBLE);
            linTotalTimes.setVisibility(View.GONE);
            linTotalMoney.setVisibility(View.VISIBLE);

            startTime = tvStartTime.getText().toString();
            final String finishTime = (day + tvFinishTime.getText().toString());
            if (!StringUtils.isEmpty(startTime) && !StringUtils.isEmpty(finishTime)) {
                final Integer finish_Time = getMinuteDate(finishTime);
                final Integer start = getMinuteDate(startTime);
                final Integer i = Integer.valueOf(finish_Time - start);
                interval = (float) i / (float) 60;
                final String interval_price_S = String.format("%.2f", interval);
                if (StringUtils.equals("5", workTypeId)) {
                    etTimes.setText("" + interval_price_S);
                } else {
                    etTimes.setText("" + interval_price_S);    //计算得到的时长
                }

            }
        }

    }


    /**
     * Day-duration layout: the day count comes from getTimeDay, the amount is hidden and the total
     * duration shown. Type 6 keeps its half-day rows and writes 0.5 when both picks match and 1
     * otherwise; other types hide the time rows.
     */
    private void onModel2() {
        getTimeDay();
        etMoney.setText("");
        tvTimeUnit.setText("天");

        linTimes.setVisibility(View.VISIBLE);
        linMoney.setVisibility(View.GONE);

        linTotalTimes.setVisibility(View.VISIBLE);
        linTotalMoney.setVisibility(View.GONE);
        if (StringUtils.equals("6", workTypeId)) {
            linStartTime.setVisibility(View.VISIBLE);
            linFinshTime.setVisibility(View.VISIBLE);

            String startTime, finishTime;
            startTime = tvStartTime.getText().toString();
            finishTime = tvFinishTime.getText().toString();
            if (!StringUtils.isEmpty(startTime) && !StringUtils.isEmpty(finishTime)) {

                if (StringUtils.equals(startTime, finishTime)) {
                    etTimes.setText("0.5");
                } else {
                    etTimes.setText("1");
                }
            }
        } else {
            linStartTime.setVisibility(View.GONE);
            linFinshTime.setVisibility(View.GONE);
        }

    }


    /**
     * Day-amount layout: time rows are hidden first and reopened only for type 6, which applies
     * the same 0.5 or 1 rule; amount and total amount are shown.
     */
    private void onModel3() {
        getTimeDay();
        etMoney.setText("");
        tvTimeUnit.setText("天");


        linStartTime.setVisibility(View.GONE);
        linFinshTime.setVisibility(View.GONE);
        linTimes.setVisibility(View.VISIBLE);
        linMoney.setVisibility(View.VISIBLE);
        linTotalTimes.setVisibility(View.GONE);
        linTotalMoney.setVisibility(View.VISIBLE);

        if (StringUtils.equals("6", workTypeId)) {
            linStartTime.setVisibility(View.VISIBLE);
            linFinshTime.setVisibility(View.VISIBLE);

            String startTime, finishTime;
            startTime = tvStartTime.getText().toString();
            finishTime = tvFinishTime.getText().toString();
            if (!StringUtils.isEmpty(startTime) && !StringUtils.isEmpty(finishTime)) {
                if (StringUtils.equals(startTime, finishTime)) {
                    etTimes.setText("0.5");
                } else {
                    etTimes.setText("1");
                }
            }
        } else {
            linStartTime.setVisibility(View.GONE);
            linFinshTime.setVisibility(View.GONE);
        }
    }


    private void overtimeType() {
        // Resets the type to the first entry of overtimeTypeBeanList, used after onAdd; nothing
        // happens when the list is empty. Only codes 1, 5, 3 and 6 get their own visibility here;
        // any other code shows the end-date row, locks etTimes and takes day units.
        if (!ObjectUtils.isEmpty(overtimeTypeBeanList) && overtimeTypeBeanList.size() > 0) {
            OvertimeTypeBean overtimeTypeBean = overtimeTypeBeanList.get(0);
            tvWorkType.setText(overtimeTypeBean.getOvertimeTypeName());
            workTypeId = overtimeTypeBean.getOvertimeTypeCode();
            if (workTypeId != null) {
                if (workTypeId.equals("1")) {
                    selectLin.setVisibility(View.GONE);
                    linFinishDate.setVisibility(View.GONE);
                    etTimes.setEnabled(true);
                    etTimes.setHint(timeHint);
                } else if (workTypeId.equals("5")) {
                    selectLin.setVisibility(View.VISIBLE);
                    linFinishDate.setVisibility(View.GONE);
                    etTimes.setEnabled(true);
                    etTimes.setHint(timeHint);
                    tvFinishTime.setText("");
                    tvFinishDate.setText("");
                    if (adapterSubsitutePeopleList != null) {
                        adapterSubsitutePeopleList.setNewData(new ArrayList<>());
                    }
                } else if (workTypeId.equals("3")) {
                    selectLin.setVisibility(View.VISIBLE);
                    linFinishDate.setVisibility(View.VISIBLE);
                    tvFinishDate.setText("");
                    etTimes.setEnabled(false);
                    etTimes.setHint("");
                    if (adapterSubsitutePeopleList != null) {
                        adapterSubsitutePeopleList.setNewData(new ArrayList<>());
                    }
                } else if (workTypeId.equals("6")) {
                    selectLin.setVisibility(View.VISIBLE);
                    linFinishDate.setVisibility(View.GONE);
                    etTimes.setEnabled(false);
                    etTimes.setHint("");
                    tvFinishTime.setText("");
                    tvFinishDate.setText("");
                } else {
                    linFinishDate.setVisibility(View.VISIBLE);
                    etTimes.setEnabled(false);
                    etTimes.setHint("");
                }
            }
            // After visibility, days are recomputed, the amount cleared and the layout of the
            // current radio applied, with hour units for types 1 and 5.
            getTimeDay();
            etMoney.setText("");
            linModel.setVisibility(View.VISIBLE);
            if (workTypeId.equals("1")) {
                tvTimeUnit.setText("小时");
                if (rgModel.getCheckedRadioButtonId() == R.id.radio0) {
                    onModel0();
                } else if (rgModel.getCheckedRadioButtonId() == R.id.radio1) {
                    onModel1();
                }
            } else if (workTypeId.equals("5")) {
                tvTimeUnit.setText("小时");
                if (rgModel.getCheckedRadioButtonId() == R.id.radio0) {
                    onModel0();
                } else if (rgModel.getCheckedRadioButtonId() == R.id.radio1) {
                    onModel1();
                }
            } else {
                tvTimeUnit.setText("天");
                if (rgModel.getCheckedRadioButtonId() == R.id.radio0) {
                    onModel2();
                } else if (rgModel.getCheckedRadioButtonId() == R.id.radio1) {
                    onModel3();
                }
            }
        }
    }

    /**
     * Day picker from the year 2000 to the end of the year five years ahead, opened on the stored
     * start selection.
     */
    private void selectDate() {
        DatePicker picker = new DatePicker(this, 0);
        picker.setContentPadding(10, 0);
        PickerUtils.setDatePickerType(this,picker);
        picker.setSubmitText("确定");
        picker.setCancelText("取消");
        picker.setRangeStart(2000, 1, 1);
        picker.setRangeEnd(getIntDate("yyyy") + 5, 12, 31);
        picker.setSelectedItem(year, month, day);
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // The date is assembled from the picker's strings. For types 2 and 3 a start after
                // the shown end is refused, and otherwise the inclusive day count is recomputed.
                String date = year + "-" + month + "-" + day;
                if (StringUtils.equals("2", workTypeId) || StringUtils.equals("3", workTypeId)) {
                    if (!tvFinishDate.getText().toString().equals("")) {
                        @SuppressLint("SimpleDateFormat") java.util.Date date1 = new java.util.Date(TimeUtils.string2Millis(date, new SimpleDateFormat("yyyy-MM-dd")));
                        @SuppressLint("SimpleDateFormat") java.util.Date date2 = new java.util.Date(TimeUtils.string2Millis(tvFinishDate.getText().toString(), new SimpleDateFormat("yyyy-MM-dd")));
                        if (date2.before(date1)) {
                            ToastUtils.show("开始日期不能晚于结束日期");
                            return;
                        }
                    }
                    if (!StringUtils.isEmpty(tvFinishDate.getText().toString())) {
                        @SuppressLint("SimpleDateFormat") long date3 = TimeUtils.getTimeSpan(date, tvFinishDate.getText().toString(), new SimpleDateFormat("yyyy-MM-dd"), TimeConstants.DAY);
                        String moneyFormat = String.valueOf((int) Math.abs(date3) + 1);
                        etTimes.setText("" + moneyFormat);
                    }
                }
                // The picker fields are updated only after the checks, so a refused pick leaves
                // the previous selection.
                AddSubstituteActivity.this.year = Integer.parseInt(year);
                AddSubstituteActivity.this.month = Integer.parseInt(month);
                AddSubstituteActivity.this.day = Integer.parseInt(day);
                tvDate.setText(date);
                // Type 4 is a single day: the end date copies the start and the span of 0 gives
                // "1".
                if (workTypeId.equals("4")) {
                    tvFinishDate.setText(date);
                    @SuppressLint("SimpleDateFormat") long date6 = TimeUtils.getTimeSpan(date, date, new SimpleDateFormat("yyyy-MM-dd"), TimeConstants.DAY);
                    String moneyFormat = String.valueOf((int) Math.abs(date6) + 1);
                    etTimes.setText("" + moneyFormat);
                }
                // Types 3, 5 and 6 rebuild rows and cap, then per-person photos are looked up and
                // the draft saved.
                if (workTypeId.equals("3") || workTypeId.equals("5") || workTypeId.equals("6")) {
                    initSubPeopleAdapter();
                }
                getOvertimeGetEmpPhoto();
                saveValue();
            }
        });
        picker.show();
        PickerUtils.setPickerTypeface(picker);
    }

    /**
     * End-day picker, opened on the last picked end date when one is shown, otherwise on the start
     * selection.
     */
    private void selectFinishDate() {
        DatePicker picker = new DatePicker(this, 0);
        picker.setContentPadding(10, 0);
        PickerUtils.setDatePickerType(this,picker);
        picker.setSubmitText("确定");
        picker.setCancelText("取消");
        picker.setRangeStart(2000, 1, 1);
        picker.setRangeEnd(getIntDate("yyyy") + 5, 12, 31);
        if (tvFinishDate != null && !StringUtils.isEmpty(tvFinishDate.getText().toString())) {
            picker.setSelectedItem(yearFinish, monthFinish, dayFinish);
        } else {
            picker.setSelectedItem(year, month, day);
        }
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                String date = year + "-" + month + "-" + day;
                // An end before the start is refused. Otherwise the count is |span| + 1 for every
                // type, e.g. a 4-day span gives "5", and types 3, 5 and 6 rebuild rows and cap.
                if (!tvDate.getText().toString().equals("")) {
                    @SuppressLint("SimpleDateFormat") java.util.Date date1 = new java.util.Date(TimeUtils.string2Millis(tvDate.getText().toString(), new SimpleDateFormat("yyyy-MM-dd")));
                    @SuppressLint("SimpleDateFormat") java.util.Date date2 = new java.util.Date(TimeUtils.string2Millis(date, new SimpleDateFormat("yyyy-MM-dd")));
                    if (date2.before(date1)) {
                        ToastUtils.show("结束日期不能早于开始日期");
                        return;
                    }
                }
                AddSubstituteActivity.this.yearFinish = Integer.parseInt(year);
                AddSubstituteActivity.this.monthFinish = Integer.parseInt(month);
                AddSubstituteActivity.this.dayFinish = Integer.parseInt(day);
                tvFinishDate.setText(date);
                @SuppressLint("SimpleDateFormat") long date3 = TimeUtils.getTimeSpan(tvDate.getText().toString(), date, new SimpleDateFormat("yyyy-MM-dd"), TimeConstants.DAY);
                String moneyFormat = String.valueOf((int) Math.abs(date3) + 1);
                etTimes.setText("" + moneyFormat);
                if (workTypeId.equals("3") || workTypeId.equals("6") || workTypeId.equals("5")) {
                    initSubPeopleAdapter();
                }
                saveValue();
            }
        });
        picker.show();
        PickerUtils.setPickerTypeface(picker);
    }


    /**
     * End-month picker for type 7 (mode 1 shows years and months); dates are compared as "yyyy-MM"
     * and the month count recomputed.
     */
    private void selectFinishMonth() {
        DatePicker picker = new DatePicker(this, 1);
        picker.setContentPadding(10, 0);
        PickerUtils.setDatePickerType(this,picker);
        picker.setSubmitText("确定");
        picker.setCancelText("取消");
        picker.setRangeStart(2000, 1);
        picker.setRangeEnd(getIntDate("yyyy") + 5, 12);
        if (tvFinishDate != null && !StringUtils.isEmpty(tvFinishDate.getText().toString())) {
            picker.setSelectedItem(yearFinish, monthFinish);
        } else {
            picker.setSelectedItem(year, month);
        }
        picker.setOnDatePickListener(new DatePicker.OnYearMonthPickListener() {

            @Override
            public void onDatePicked(String year, String month) {
                String date = year + "-" + month;
                if (!tvDate.getText().toString().equals("")) {
                    @SuppressLint("SimpleDateFormat") java.util.Date date5 = new java.util.Date(TimeUtils.string2Millis(tvDate.getText().toString(), new SimpleDateFormat("yyyy-MM")));
                    @SuppressLint("SimpleDateFormat") java.util.Date date6 = new java.util.Date(TimeUtils.string2Millis(date, new SimpleDateFormat("yyyy-MM")));
                    if (date6.before(date5)) {
                        ToastUtils.show("结束日期不能早于开始日期");
                        return;
                    }
                }
                AddSubstituteActivity.this.yearFinish = Integer.parseInt(year);
                AddSubstituteActivity.this.monthFinish = Integer.parseInt(month);
                tvFinishDate.setText(date);
                getTimeMonth();
                saveValue();
            }
        });
        picker.show();
        PickerUtils.setPickerTypeface(picker);
    }


    private void selectFinishTime() {
        ArrayList<String> hourOne = new ArrayList<>();
        // Types 1 and 5 can end on the next morning, so their hour list holds 00–23 followed by
        // nine prefixed values, 33 in all; other types offer 00–23. Minutes are 00 or 30.
        if (workTypeId.equals("1")) {
            for (int i = 0; i <= 23; i++) {
                hourOne.add(PickerTextUtils.formatNumber(i));
            }
            // hourly overtime may end on the following morning
            for (int i = 0; i <= 8; i++) {
                hourOne.add("次日" + PickerTextUtils.formatNumber(i));
            }
        } else if (workTypeId.equals("5")) {
            for (int i = 0; i <= 23; i++) {
                hourOne.add(PickerTextUtils.formatNumber(i));
            }
            for (int i = 0; i <= 8; i++) {
                hourOne.add("次日" + PickerTextUtils.formatNumber(i));
            }
        } else {
            for (int i = 0; i <= 23; i++) {
                hourOne.add(PickerTextUtils.formatNumber(i));
            }
        }
        ArrayList<String> monthTwo = new ArrayList<>();
        monthTwo.add("00");
        monthTwo.add("30");
        TwoColumnPicker picker = new TwoColumnPicker(this, hourOne, monthTwo);
        PickerUtils.setTimePickerType(this,picker);
        picker.setSubmitText("确定");
        picker.setCancelText("取消");
        picker.setFirstLabel("", "时");
        picker.setSecondLabel("", "分");
        // For types 1 and 5 an existing end is preselected, looked up with the prefix when it is
        // earlier than the start (which also refreshes the marker); otherwise the start time is
        // preselected. Unmatched values stay at index 0.
        if (workTypeId.equals("1") || workTypeId.equals("5")) {
            if (tvFinishTime != null && !StringUtils.isEmpty(tvFinishTime.getText().toString())) {
                String str = "";
                if (!StringUtils.isEmpty(tvStartTime.getText().toString()) && !StringUtils.isEmpty(tvFinishTime.getText().toString())) {
                    Integer startTime = getMinuteDate(tvStartTime.getText().toString());
                    Integer finishTime = getMinuteDate(tvFinishTime.getText().toString());
                    if (finishTime < startTime) {
                        str = "次日";
                        tvFollowingDay.setVisibility(View.VISIBLE);
                    } else {
                        tvFollowingDay.setVisibility(View.INVISIBLE);
                    }
                }
                String[] tempTime = tvFinishTime.getText().toString().split(":");
                String hour = str + tempTime[0];
                String mun = tempTime[1];
                int hourPosition = 0;
                for (int i = 0; i < hourOne.size(); i++) {
                    if (StringUtils.equals(hour, hourOne.get(i))) {
                        hourPosition = i;
                    }
                }
                int monPosition = 0;
                for (int j = 0; j < monthTwo.size(); j++) {
                    if (StringUtils.equals(mun, monthTwo.get(j))) {
                        monPosition = j;
                    }
                }
                picker.setSelectedIndex(hourPosition, monPosition);
            } else if (tvStartTime != null && !StringUtils.isEmpty(tvStartTime.getText().toString())) {
                String[] tempTime = tvStartTime.getText().toString().split(":");
                String hour = tempTime[0];
                String mun = tempTime[1];
                int hourPosition = 0;
                for (int i = 0; i < hourOne.size(); i++) {
                    if (StringUtils.equals(hour, hourOne.get(i))) {
                        hourPosition = i;
                    }
                }
                int monPosition = 0;
                for (int j = 0; j < monthTwo.size(); j++) {
                    if (StringUtils.equals(mun, monthTwo.get(j))) {
                        monPosition = j;
                    }
                }
                picker.setSelectedIndex(hourPosition, monPosition);
            }
        }
        picker.setOnPickListener(new TwoColumnPicker.OnPickListener() {
            @Override
            public void onPicked(int index1, int index2) {
                // The picked value may carry the next-day prefix, which getMinuteDate accounts
                // for. Type 1 requires 30 to 1440 minutes after the start and type 5 30 to 480; an
                // end earlier than the start is refused. Example: a start of 18:00 and a pick of
                // 20:30 give 150 minutes and "2.50". Other types accept the pick without a
                // duration.
                String str;
                if (workTypeId.equals("1") || workTypeId.equals("5")) {
                    str = hourOne.get(index1) + ":" + monthTwo.get(index2);
                } else if (StringUtils.equals(hourOne.get(index1), "24")) {
                    str = hourOne.get(index1) + ":00";
                } else {
                    str = hourOne.get(index1) + ":" + monthTwo.get(index2);
                }
                if (StringUtils.equals("1", workTypeId)) {
                    if (!tvStartTime.getText().toString().equals("")) {
                        Integer startTime = getMinuteDate(tvStartTime.getText().toString());
                        Integer finishTime = getMinuteDate(str);
                        if (finishTime < startTime) {
                            ToastUtils.show("结束时间不能早于开始时间");
                            return;
                        }
                        Integer finishDate = finishTime - startTime;
                        if (finishDate < 30) {
                            ToastUtils.show("加班时间不能小于30分钟！");
                            return;
                        } else if (finishDate > 1440) {
                            ToastUtils.show("加班时间不能大于24小时！");
                            return;
                        } else {
                            Float aFloat = finishDate / 60.0f;
                            @SuppressLint("DefaultLocale") String moneyFormat = String.format("%.2f", aFloat);
                            etTimes.setText("" + moneyFormat);
                        }
                    }
                } else if (StringUtils.equals("5", workTypeId)) {
                    if (!tvStartTime.getText().toString().equals("")) {
                        Integer startTime = getMinuteDate(tvStartTime.getText().toString());
                        Integer finishTime = getMinuteDate(str);
                        if (finishTime < startTime) {
                            ToastUtils.show("结束时间不能早于开始时间");
                            return;
                        }
                        Integer finishDate = finishTime - startTime;
                        if (finishDate < 30) {
                            ToastUtils.show("加班时间不能小于30分钟！");
                            return;
                        } else if (finishDate > 480) {
                            ToastUtils.show("顶岗按小时加班时间不能大于8小时！");
                            return;
                        } else {
                            Float aFloat = finishDate / 60.0f;
                            @SuppressLint("DefaultLocale") String moneyFormat = String.format("%.2f", aFloat);
                            etTimes.setText("" + moneyFormat);
                        }
                    }
                }
                // The label stores the time without the prefix; the marker carries the next-day
                // state, and later checks rebuild it by comparing minutes.
                if (str.contains("次日")) {
                    tvFollowingDay.setVisibility(View.VISIBLE);
                } else {
                    tvFollowingDay.setVisibility(View.INVISIBLE);
                }
                tvFinishTime.setText(str.replace("次日", ""));
                if (workTypeId.equals("5")) {
                    initSubPeopleAdapter();
                }
                getOvertimeGetEmpPhoto();
                saveValue();
            }
        });
        picker.show();
        PickerUtils.setPickerTypeface(picker);
    }

    /**
     * Start-month picker for type 7; the end is set to the same month, so the count is 1 until the
     * end is changed.
     */
    private void selectMonth() {
        DatePicker picker = new DatePicker(this, 1);
        picker.setContentPadding(10, 0);
        PickerUtils.setDatePickerType(this,picker);
        picker.setSubmitText("确定");
        picker.setCancelText("取消");
        picker.setRangeStart(2000, 1);
        picker.setRangeEnd(getIntDate("yyyy") + 5, 12);
        picker.setSelectedItem(year, month);
        picker.setOnDatePickListener(new DatePicker.OnYearMonthPickListener() {

            @Override
            public void onDatePicked(String year, String month) {
                String date = year + "-" + month;
                AddSubstituteActivity.this.year = Integer.parseInt(year);
                AddSubstituteActivity.this.month = Integer.parseInt(month);
                tvDate.setText(date);
                tvFinishDate.setText(date);
                getTimeMonth();
                saveValue();
            }
        });
        picker.show();
        PickerUtils.setPickerTypeface(picker);
    }


    /**
     * 处理加班人员
     */
    private <T> void setPeoples(List<T> peoples) {
        // Builds the names label "name(avg hours)/name…" from either bean type, choosing the cast
        // from the first element's class. An empty list hides the row.
        if (ObjectUtils.isEmpty(peoples)) {
            tvPeoples.setText("");
            tvPeoples.setVisibility(View.GONE);
            return;
        }
        /**
         * 记录标记起始索引的指针
         */
        List<Integer> pointerList = new ArrayList<>();
        /**
         * 用来拼接字符串
         */
        StringBuilder stringBuilder = new StringBuilder();
        String noCost = "";
        /**
         * 循环得到加班人员组成的字符串
         */
        for (int i = 0; i < peoples.size(); i++) {
            // For a red person the index of the slash before the name and the index of the name's
            // last character are recorded; trimming the leading slash later shifts both by one so
            // the pair spans exactly the name. Example: "/A(2)" records 0 and 4, and after
            // trimming "A(2)" is coloured from 0 to 4, all four characters.
            if (peoples.get(0) instanceof SingleOrgEmpListBean) {
                SingleOrgEmpListBean peopleBean = (SingleOrgEmpListBean) peoples.get(i);

                stringBuilder.append("/");
                if (peopleBean.isRed()) {
                    pointerList.add(stringBuilder.toString().length() - 1);
                    String employeeName = peopleBean.getEmployeeName() == null ? "" : peopleBean.getEmployeeName();
                    String avageTime = peopleBean.getAvgOvertimeHours() == null ? "" : peopleBean.getAvgOvertimeHours();
                    if (!StringUtils.isEmpty(employeeName) && !StringUtils.isEmpty(avageTime)) {
                        stringBuilder
                                .append(employeeName)
                                .append("(")
                                .append(avageTime)
                                .append(")");
                    } else if (!StringUtils.isEmpty(employeeName)) {
                        stringBuilder
                                .append(employeeName);
                    }
                    pointerList.add(stringBuilder.toString().length() - 1);
                } else {

                    String employeeName = peopleBean.getEmployeeName() == null ? "" : peopleBean.getEmployeeName();
                    String avageTime = peopleBean.getAvgOvertimeHours() == null ? "" : peopleBean.getAvgOvertimeHours();
                    if (!StringUtils.isEmpty(employeeName) && !StringUtils.isEmpty(avageTime)) {
                        stringBuilder.append(employeeName)
                                .append("(")
                                .append(avageTime)
                                .append(")");
                    } else if (!StringUtils.isEmpty(employeeName)) {
                        stringBuilder.append(employeeName);
                    }
                }
                /**
                 * 判断人员的人天/人时是否为空
                 */
                if (StringUtils.equals(workTypeId, "3") || StringUtils.equals(workTypeId, "6")) {
                    // Types 3 and 6 need a daily cost and type 5 an hourly cost; names lacking it
                    // are joined with "、" and reported in one toast after the loop.
                    if (StringUtils.isEmpty(((SingleOrgEmpListBean) peoples.get(i)).getDayConfCost())) {
                        noCost += ((SingleOrgEmpListBean) peoples.get(i)).getEmployeeName() + "、";
                    }

                } else if (StringUtils.equals(workTypeId, "5")) {
                    if (StringUtils.isEmpty(((SingleOrgEmpListBean) peoples.get(i)).getHourConfCost())) {
                        noCost += ((SingleOrgEmpListBean) peoples.get(i)).getEmployeeName() + "、";
                    }
                }
            } else if (peoples.get(0) instanceof OvertimeDetailBean.OverTimeMemberListNewBean) {
                OvertimeDetailBean.OverTimeMemberListNewBean peopleBean = (OvertimeDetailBean.OverTimeMemberListNewBean) peoples.get(i);
                stringBuilder.append("/");
                if (peopleBean.isRed()) {
                    pointerList.add(stringBuilder.toString().length() - 1);
                    String employeeName = peopleBean.getEmployeeName() == null ? "" : peopleBean.getEmployeeName();
                    String avageTime = peopleBean.getAvgOvertimeHours() == null ? "" : peopleBean.getAvgOvertimeHours();
                    if (!StringUtils.isEmpty(employeeName) && !StringUtils.isEmpty(avageTime)) {
                        stringBuilder
                                .append(employeeName)
                                .append("(")
                                .append(avageTime)
                                .append(")");
                    } else if (!StringUtils.isEmpty(employeeName)) {
                        stringBuilder
                                .append(employeeName);
                    }
                    pointerList.add(stringBuilder.toString().length() - 1);
                } else {
                    String employeeName = peopleBean.getEmployeeName() == null ? "" : peopleBean.getEmployeeName();
                    String avageTime = peopleBean.getAvgOvertimeHours() == null ? "" : peopleBean.getAvgOvertimeHours();
                    if (!StringUtils.isEmpty(employeeName) && !StringUtils.isEmpty(avageTime)) {
                        stringBuilder
                                .append(employeeName)
                                .append("(")
                                .append(avageTime)
                                .append(")");
                    } else if (!StringUtils.isEmpty(employeeName)) {
                        stringBuilder
                                .append(employeeName);
                    }
                }
            }

        }
        /**
         * 拼接后的字符串
         */
        String allPeoples = stringBuilder.toString().equals("") ? stringBuilder.toString() : stringBuilder.toString().substring(1);
        SpannableStringBuilder s = new SpannableStringBuilder(allPeoples);
        /**
         * 循环找出并设置标记为红色的字体
         */
        if (!ObjectUtils.isEmpty(pointerList)) {
            // Entries come in start/end pairs, so only even indexes open a span.
            for (int i = 0; i < pointerList.size(); i++) {
                if (i % 2 == 0) {
                    s.setSpan(new ForegroundColorSpan(Color.RED), pointerList.get(i), pointerList.get(i + 1),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        if (!StringUtils.isEmpty(noCost)) {
            noCost = noCost.substring(0, noCost.length() - 1);
            if (StringUtils.equals(workTypeId, "3") || StringUtils.equals(workTypeId, "6")) {
                MyToaster.showToastNoRepeat(this, noCost + "人的按天费用为空，请联系管理员配置");
            } else {
                MyToaster.showToastNoRepeat(this, noCost + "人的按小时费用为空，请联系管理员配置");
            }
        }
        tvPeoples.setText(s);
        tvPeoples.setVisibility(tvPeoples.getText().toString().equals("") ? View.GONE : View.VISIBLE);

    }


    /**
     * 选择开始时间
     */
    private void selectStartTime() {
        // Types 1 and 5 offer hours 00–24, a pick of 24 becoming "24:00"; other types offer 00–23.
        // Minutes are 00 or 30, and the current start is preselected.
        List<String> hours = new ArrayList<>();
        if (workTypeId.equals("1")) {
            for (int i = 0; i <= 24; i++) {
                hours.add(PickerTextUtils.formatNumber(i));
            }
        } else if (workTypeId.equals("5")) {
            for (int i = 0; i <= 24; i++) {
                hours.add(PickerTextUtils.formatNumber(i));
            }
        } else {
            for (int i = 0; i <= 23; i++) {
                hours.add(PickerTextUtils.formatNumber(i));
            }
        }
        List<String> minutes = new ArrayList<>();
        minutes.add("00");
        minutes.add("30");
        TwoColumnPicker timePicker = new TwoColumnPicker(this, hours, minutes);
        PickerUtils.setTimePickerType(this, timePicker);
        timePicker.setFirstLabel("", "时");
        timePicker.setSecondLabel("", "分");
        timePicker.setSubmitText("确定");
        timePicker.setCancelText("取消");

        if (workTypeId.equals("1") || workTypeId.equals("5")) {
            if (tvStartTime != null && !StringUtils.isEmpty(tvStartTime.getText().toString())) {
                /**
                 * 设置默认选中
                 */
                String hour = tvStartTime.getText().toString().split(":")[0];
                String minute = tvStartTime.getText().toString().split(":")[1];
                int iH = 0;
                int iM = 0;
                for (int i = 0; i < hours.size(); i++) {
                    if (StringUtils.equals(hour, hours.get(i))) {
                        iH = i;
                    }
                }
                for (int i = 0; i < minutes.size(); i++) {
                    if (StringUtils.equals(minute, minutes.get(i))) {
                        iM = i;
                    }
                }
                timePicker.setSelectedIndex(iH, iM);
            }
        }

        /**
         * 设置监听
         */
        timePicker.setOnPickListener((selectedHour, selectedMinute) -> {
            String time = StringUtils.equals(hours.get(selectedHour), "24") ? hours.get(selectedHour) + ":00"
                    : hours.get(selectedHour) + ":" + minutes.get(selectedMinute);
            /**
             * 设置所选时间
             */
            if (StringUtils.equals("1", workTypeId)) {
                // Type 1 with an end set: whether the current end is next-day is re-derived first,
                // and the end is prefixed accordingly. A new start later than the end is refused
                // unless the end is already next-day; the duration must be 30 to 1440 minutes.
                // Example: start 18:00 with end 20:30 gives 150 minutes, "2.50".
                String pre = "";
                if (!tvFinishTime.getText().toString().equals("")) {
                    if (!StringUtils.isEmpty(tvStartTime.getText().toString()) && !StringUtils.isEmpty(tvFinishTime.getText().toString())) {
                        Integer startM = getMinuteDate(tvStartTime.getText().toString());
                        Integer endM = getMinuteDate(tvFinishTime.getText().toString());
                        /**
                         * 起始/结束时间比较
                         */
                        if (endM < startM) {
                            tvFollowingDay.setVisibility(View.VISIBLE);
                            pre = "次日";
                        } else {
                            pre = "";
                            tvFollowingDay.setVisibility(View.INVISIBLE);
                        }
                    }
                    /**
                     * 计算时间差
                     */
                    Integer timeS = getMinuteDate(time);
                    Integer end1 = getMinuteDate(pre + tvFinishTime.getText().toString());
                    if (timeS > end1 && tvFollowingDay.getVisibility() != View.VISIBLE) {
                        ToastUtils.show("开始时间不能晚于结束时间");
                        return;
                    }
                    Integer time2 = end1 - timeS;
                    if (time2 < 30) {
                        ToastUtils.show("加班时间不能小于30分钟！");
                        return;
                    } else if (time2 > 1440) {
                        ToastUtils.show("加班时间不能大于24小时！");
                        return;
                    }
                    float timesConfig = (float) time2 / 60;
                    String times = String.format("%.2f", timesConfig);
                    /**
                     * 将两个时间相差的小时数注入
                     */
                    etTimes.setText("" + times);

                }
            } else if (StringUtils.equals("5", workTypeId)) {
                // Type 5 follows the same steps with a 30 to 480 minute range and no next-day
                // exception.
                if (!tvFinishTime.getText().toString().equals("")) {
                    String pre = "";
                    if (!StringUtils.isEmpty(tvStartTime.getText().toString()) && !StringUtils.isEmpty(tvFinishTime.getText().toString())) {
                        Integer startM = getMinuteDate(tvStartTime.getText().toString());
                        Integer endM = getMinuteDate(tvFinishTime.getText().toString());

                        /**
                         * 起始/结束时间比较
                         */
                        if (endM < startM) {
                            tvFollowingDay.setVisibility(View.VISIBLE);
                            pre = "次日";
                        } else {
                            pre = "";
                            tvFollowingDay.setVisibility(View.INVISIBLE);
                        }
                    }
                    /**
                     * 计算时间差
                     */
                    Integer timeS = getMinuteDate(time);
                    Integer end1 = getMinuteDate(pre + tvFinishTime.getText().toString());
                    if (timeS > end1) {
                        ToastUtils.show("开始时间不能晚于结束时间");
                        return;
                    }
                    Integer time2 = end1 - timeS;
                    if (time2 < 30) {
                        ToastUtils.show("加班时间不能小于30分钟！");
                        return;
                    } else if (time2 > 480) {
                        ToastUtils.show("顶岗按小时加班时间不能大于8小时！");
                        return;
                    }
                    float timesConfig = (float) time2 / 60;
                    String times = String.format("%.2f", timesConfig);
                    etTimes.setText("" + times);
                }

            }
            // The label is set only after the checks pass; type 5 rebuilds rows and cap, then
            // photos are looked up and the draft saved.
            tvStartTime.setText(time);
            if (workTypeId.equals("5")) {
                initSubPeopleAdapter();
            }
            /**
             * 请求加班照片并保存当前数据
             */
            getOvertimeGetEmpPhoto();
            saveValue();

        });
        /**
         * 显示
         */
        timePicker.show();
        /**
         * 设置字体
         */
        PickerUtils.setPickerTypeface(timePicker);
    }


    /**
     * Creates a fresh per-person adapter on every call with the given rows, or an empty list.
     * Every click is refused for voided records.
     */
    private void selectPhotoAdapterValue(List<OvertimeGetEmpPhotoBean> data) {
        selectPhotoAdapter = new SubstituteSelectPhotoAdapter();
        rvSelectPhoto.setLayoutManager(new LinearLayoutManager(this));
        rvSelectPhoto.setAdapter(selectPhotoAdapter);
        /**
         * item点击事件
         */
        selectPhotoAdapter.setOnItemChildClickListener(new MyBaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(MyBaseQuickAdapter adapter, View view, int position) {
                /**
                 * 是否删除或作废
                 */
                if (checkDeleteFlag()) {
                    return;
                }
                // The clicked row and its position are remembered so showSelectPhoto can write the
                // result into it.
                empPhotoBean = (OvertimeGetEmpPhotoBean) adapter.getData().get(position);
                empPhotoBean.setPosition(position);
                // Start and end images pick a photo when empty (imgTag true for start, false for
                // end) or preview it when set; the delete links clear that photo in place.
                if (view.getId() == R.id.img_start) {
                    /**
                     * 选择照片
                     */
                    if (StringUtils.isEmpty(empPhotoBean.getWorkPhoto())) {
                        imgTag = true;
                        selectPhoto();
                    } else {
                        // 显示照片
                        showImg(empPhotoBean.getWorkPhoto());

                    }
                } else if (view.getId() == R.id.lin_del_start) {
                    /**
                     * 删除照片
                     */
                    empPhotoBean.setWorkPhoto("");
                    selectPhotoAdapter.notifyItemChanged(position);
                } else if (view.getId() == R.id.img_end) {
                    /**
                     * 选择照片
                     */
                    if (StringUtils.isEmpty(empPhotoBean.getOffWorkPhoto())) {
                        imgTag = false;
                        selectPhoto();
                    } else {
                        // 显示照片
                        showImg(empPhotoBean.getOffWorkPhoto());
                    }
                } else if (view.getId() == R.id.lin_del_end) {
                    /**
                     * 删除照片
                     */
                    empPhotoBean.setOffWorkPhoto("");
                    selectPhotoAdapter.notifyItemChanged(position);
                }

            }
        });
        /**
         * 初始化数据
         */
        if (CollectionUtils.isNotEmpty(data)) {
            selectPhotoAdapter.setNewData(data);
        } else {
            selectPhotoAdapter.setNewData(new ArrayList<>());
        }

    }

    /**
     * 选择照片
     */
    private void selectPhoto() {
        /**
         * 是否删除或作废
         */
        if (checkDeleteFlag()) {
            return;
        }
        // Picks one photo for empPhotoBean: source 0 is the album route with only that person and
        // a limit of 1, where type 1 also sends the time window and queryFlag "1" for start or "2"
        // for end; source 1 is the camera and source 2 the gallery limited to one picture.
        selectPhotoTag = true;
        List<String> list = Arrays.asList(StringUtils.getString(R.string.add_overtime_photo), StringUtils.getString(R.string.take_photo), StringUtils.getString(R.string.select_photo_from_album));
        CommonBottomChooseDialog dialog = new CommonBottomChooseDialog(atys);
        dialog.setOnItemClickLister((selectPosition) -> {
            if (selectPosition == 0) {
                Bundle bundle = new Bundle();
                /**
                 * 未选择加班人员时提示
                 */
                if (tvPeoples.getVisibility() == View.GONE) {
                    ToastUtils.show("请选择加班人员");
                    return;
                }
                /**
                 * 传递当前照片对应的加班人员
                 */
                if (peoplesList != null && peoplesList.size() > 0) {
                    ArrayList<SingleOrgEmpListBean> checkedPeople = new ArrayList<>();

                    for (SingleOrgEmpListBean item : peoplesList) {
                        if (item.isChecked() && StringUtils.equals(empPhotoBean.getEmpId(), item.getEmployeeId())) {
                            checkedPeople.add(item);
                        }
                    }
                    bundle.putSerializable("employeeIdList", checkedPeople);
                }
                String overtimeDate;
                if (workTypeId.equals("3") || workTypeId.equals("4")) {
                    overtimeDate = tvFinishDate.getText().toString();
                    if (StringUtils.isEmpty(overtimeDate)) {
                        ToastUtils.show("请选择结束时间后选择加班相册集");
                        return;
                    }
                } else {
                    overtimeDate = tvDate.getText().toString();
                    if (StringUtils.isEmpty(overtimeDate)) {
                        ToastUtils.show("请选择开始时间后选择加班相册集");
                        return;
                    }
                }


                bundle.putString("overtimeDate", overtimeDate);
                if (workTypeId.equals("1")) {
                    bundle.putString("startOvertime", tvStartTime.getText().toString());
                    bundle.putString("endOvertime", tvFinishTime.getText().toString());
                    bundle.putString("queryFlag", imgTag ? "1" : "2");
                }
                bundle.putInt("max", 1);
                ARouter.getInstance().build("/message/overTimePhotosActivity").with(bundle).navigation(atys);
            } else if (selectPosition == 1) {
                takeSystemPhoto();
            } else if (selectPosition == 2) {
                selectPhotoFromAlbum(ImageSelectorActivity.createIntent(atys, 1, 1, false, true, true));
            }
        });
        dialog.show();
        dialog.setList(list);
    }


    /**
     * 切换结算方式
     */
    private void settlementType(Boolean type) {
        // true selects option "2": its box is checked, radio0 is forced and the mode selector
        // hidden; false selects option "1" and shows the selector again. Entry builders send "2"
        // or "1" from this field when hasLeave is true.
        settlementType = type;
        if (type) {
            imgSettlementType.setImageResource(R.mipmap.common_checkbox_icons);
            imgSettlementTypes.setImageResource(R.mipmap.common_checkbox_icon);
            rgModel.check(R.id.radio0);
            linRgModel.setVisibility(View.GONE);
        } else {
            imgSettlementType.setImageResource(R.mipmap.common_checkbox_icon);
            imgSettlementTypes.setImageResource(R.mipmap.common_checkbox_icons);
            linRgModel.setVisibility(View.VISIBLE);

        }

    }


    public String getEtTimes() {
        return etTimes.getText().toString();
    }


    public String getWorkTypeId() {

        return workTypeId;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_substitute;
    }


    /**
     * 是否为废弃订单(不可修改)
     */
    public boolean checkDeleteFlag() {
        // Guard run before edits: new requests are always editable; in other modes deleteFlag "2"
        // shows a toast and returns true so the caller stops.
        if (modelType == 0) {
            // 如果是新增 默认是可以修改的(不做限制)
            return false;
        }

        if (StringUtils.equals(deleteFlag, "2")) {
            MyToaster.show(this, "当前为废弃订单不允许修改！");
            return true;
        }

        return false;

    }


    public String getTaskIdValue() {
        // detailBeanAll is replaced by an empty bean when the intent lacks one, so this returns
        // null rather than failing when no task was passed.
        return detailBeanAll.getTaskId();
    }


    @Override
    protected View getStatusBarView() {
        return findViewById(R.id.auto_toolbar);
    }


    @Override
    protected void initEventAndData() {
        // Routing injection and event-bus registration come first; the bus delivers the -1217 and
        // -1226 events handled in resetList.
        ARouter.getInstance().inject(this);
        EventBusUtils.register(this);
        // The approver used by the last successful new submission is the default.
        approverId = SPUtils.getInstance().getString("handlerId", "");
        approverName = SPUtils.getInstance().getString("handlerName", "");
        if (getIntent() != null) {
            // modelType stays -1 when the extra is missing, which leaves both buttons hidden.
            modelType = getIntent().getIntExtra("modelType", -1);
            orgId = getIntent().getStringExtra("orgId");
            detailBeanAll = (OvertimeDetailBean) getIntent().getSerializableExtra("bean");

            MLog.e("编辑对象=" + new Gson().toJson(detailBeanAll));
        }

        if (detailBeanAll == null) {
            detailBeanAll = new OvertimeDetailBean();
        }

        // peoplesList is created before the dialogs and listeners that read it.
        peoplesList = new ArrayList<>();



        linModel.setVisibility(View.GONE);
        // Watchers are attached before any data is loaded, so restoring values through setText
        // already runs them; the remark watcher in particular turns on saveTag.
        configEtRemark();
        initOrg();
        initPeoplesDialog();
        initApprover();
        initWorkType();
        initModelEt();
        initModel();
        // iniPhoto and initAdapter must precede the loads below, which append to selectList and
        // fill addOvertimeAdapter.
        iniPhoto();
        initAdapter();

        // New mode restores the draft and edit mode 2 loads the intent entries at once; resubmit
        // mode 1 loads in isStart.
        if (modelType == 0) {
            btnSubmit.setVisibility(View.VISIBLE);
            getSaveValue();
        } else if (modelType == 2) {
            autoToolbar.setTitle("编辑加班");
            tvSave.setVisibility(View.VISIBLE);
            getValues();
            btnSubmit.setVisibility(View.VISIBLE);
        }

    }


    @Override
    protected void isStart() {


        // In resubmit mode the back button closes at once when check() still matches checks();
        // otherwise it asks whether to store the edits, where confirm sets buttonType 0 and runs
        // the full validation and save, and cancel closes.
        if (modelType == 1) {
            autoToolbar.setTitle("重新提交加班");
            autoToolbar.leftBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (checkToValues()) {
                        finish();
                    } else {
                        PubDialog dialog = new PubDialog(AddSubstituteActivity.this);
                        dialog.setTitle("提示");
                        dialog.setMessage("是否暂存编辑信息!");
                        dialog.setCancel("取消");
                        dialog.setConfirm("确定");
                        dialog.setConfirmCallback(new PubDialog.PubDialogCallback() {
                            @Override
                            public void onConfirmListener() {
                                dialog.dismiss();
                                buttonType = 0;
                                onClickSubmit();
                            }
                        });
                        dialog.setCancelCallback(new PubDialog.PubDialogCallback() {
                            @Override
                            public void onConfirmListener() {
                                finish();
                            }
                        });
                        dialog.show();
                    }
                }
            });
            tvSave.setVisibility(View.VISIBLE);
            // For types 3, 5 and 6 with stored members, current costs are fetched first; that
            // reply runs getValues and the list requests, so they are not called here in that
            // case.
            OvertimeDetailBean detailBean = detailBeanAll.getOvertimeList().get(detailBeanAll.getOvertimeList().size() - 1);
            String workTypeId = detailBean.getOvertimeTypeCode();
            if (workTypeId.equals("3") || workTypeId.equals("5") || workTypeId.equals("6")) {
                if (detailBean != null && CollectionUtils.isNotEmpty(detailBean.getOverTimeMemberListNew())) {
                    List<String> selectPeoples = new ArrayList<>();
                    for (OvertimeDetailBean.OverTimeMemberListNewBean memberListNewBean : detailBean.getOverTimeMemberListNew()) {
                        selectPeoples.add(memberListNewBean.getEmployeeId());
                    }
                    getSingleOrgEmpList(detailBean.getOrgId(), selectPeoples, detailBean.getOvertimeDate());
                } else {
                    getValues();
                    getProjectOrgList();
                    getOvertimeType();
                    getApproverList();
                }
            } else {
                getValues();
                getProjectOrgList();
                getOvertimeType();
                getApproverList();
            }
            btnSubmit.setVisibility(View.VISIBLE);
        } else {
            // New mode and edit mode 2 only fetch the picker lists here.
            getProjectOrgList();
            getOvertimeType();
            getApproverList();
        }
        // Location runs for every mode because uploads need stored coordinates.
        locationUtils();

    }


    private void showSelectPhoto(String base64Data, String uploadType) {
        // Writes the URL and its source into the start or end slot chosen by imgTag; callers pass
        // "1" for album photos and "2" for uploaded ones. Only that row is refreshed before the
        // draft is saved.
        if (imgTag) {
            empPhotoBean.setWorkPhoto(base64Data);
            empPhotoBean.setUploadType(uploadType);
        } else {
            empPhotoBean.setOffWorkPhoto(base64Data);
            empPhotoBean.setOffUploadType(uploadType);
        }

        selectPhotoAdapter.notifyItemChanged(empPhotoBean.getPosition());
        saveValue();
    }


    private void showImg(String url) {
        // Previews one photo through the same dialog and URL conversion the grid uses.
        List<LocalMedia> list = new ArrayList<>();
        list.add(new LocalMedia(0, "", "", ImageUtils.urlPath(url)));
        new CommonImageDialog(this, list, 0).show();
    }


    private void submits() {
        // Builds the request: each saved entry is copied into an OvertimeListBean with the current
        // project id, then the form is turned into one more item; checked people become red
        // members.
        try {
            List<OvertimeListBean> overtimeListBeans = new ArrayList<>();
            for (OvertimeDetailBean groupBean : addOverTimeGroupBeanList) {
                OvertimeListBean overtimeListBean = new OvertimeListBean();
                overtimeListBean.setProjectId(Storage.getInstance().getProjectId());
                overtimeListBean.setOrgId(groupBean.getOrgId());
                overtimeListBean.setOvertimeDate(groupBean.getOvertimeDate());
                overtimeListBean.setOvertimeEndDate(groupBean.getOvertimeEndDate());
                overtimeListBean.setOvertimes(groupBean.getOvertimeCalc());
                overtimeListBean.setOvertimeCalc(groupBean.getOvertimeCalc());
                overtimeListBean.setOvertimeDays(groupBean.getOvertimeDays());
                overtimeListBean.setOvertimeMonths(groupBean.getOvertimeMonths());//加班月数
                overtimeListBean.setStartOvertime(groupBean.getStartOvertime());
                overtimeListBean.setEndOvertime(groupBean.getEndOvertime());
                overtimeListBean.setOvertimeSalary(groupBean.getOvertimeSalary());
                overtimeListBean.setOvertimeType(groupBean.getOvertimeTypeCode());
                overtimeListBean.setOvertimeMode(groupBean.getOvertimeMode());
                overtimeListBean.setTotalHours(groupBean.getTotalHours());
                overtimeListBean.setRemark(groupBean.getRemark());
                overtimeListBean.setEmployeeIdList(groupBean.getEmployeeIdList());
                overtimeListBean.setImgUrlList(groupBean.getImgList());
                overtimeListBean.setPhotoLists(groupBean.getPhotoLists());
                overtimeListBean.setPhotoList(groupBean.getPhotoList());
                overtimeListBean.setPostDetailList(groupBean.getPostDetailList());
                overtimeListBean.setStartHalfDayFlag(groupBean.getStartHalfDayFlag());
                overtimeListBean.setEndHalfDayFlag(groupBean.getEndHalfDayFlag());
                overtimeListBean.setSettlementType(groupBean.getSettlementType());
                overtimeListBean.setHasLeave(groupBean.getHasLeave());
                overtimeListBean.setUploadType(groupBean.getUploadType());
                overtimeListBean.setEmpPhotoList(groupBean.getEmpPhotoList());
                overtimeListBean.setDeleteFlag(groupBean.getDeleteFlag());
                overtimeListBeans.add(overtimeListBean);
            }

            List<String> employeeIdList = new ArrayList<>();
            List<OvertimeDetailBean.OverTimeMemberListNewBean> overTimeMemberListNews = new ArrayList<>();
            if (peoplesList != null) {
                for (int i = 0; i < peoplesList.size(); i++) {
                    if (peoplesList.get(i).isChecked()) {
                        employeeIdList.add(peoplesList.get(i).getEmployeeId());

                        OvertimeDetailBean.OverTimeMemberListNewBean memberListNewBean = new OvertimeDetailBean.OverTimeMemberListNewBean();
                        memberListNewBean.setRed(true);
                        memberListNewBean.setAvgOvertimeHours(peoplesList.get(i).getAvgOvertimeHours());
                        memberListNewBean.setEmployeeId(peoplesList.get(i).getEmployeeId());
                        memberListNewBean.setEmployeeName(peoplesList.get(i).getEmployeeName());
                        memberListNewBean.setDayConfCost(peoplesList.get(i).getDayConfCost());
                        memberListNewBean.setHourConfCost(peoplesList.get(i).getHourConfCost());
                        overTimeMemberListNews.add(memberListNewBean);

                    }
                }
            }

            // Only non-empty grid URLs are sent.
            List<String> lists = new ArrayList<>();
            for (int i = 0; i < selectList.size(); i++) {
                if (!StringUtils.isEmpty(selectList.get(i).getPathUrl())) {
                    lists.add(selectList.get(i).getPathUrl());
                }
            }

            // Album metadata is matched to the grid by URL, taking the first match for each
            // picture.
            List<OvertimeOrgPhotoItemBean> list = new ArrayList<>();
            for (int i = 0; i < selectList.size(); i++) {
                for (OvertimeOrgPhotoItemBean photobean : photoLists) {
                    if (StringUtils.equals(selectList.get(i).getPathUrl(), photobean.getFileMinUrl())) {
                        list.add(photobean);
                        break;
                    }
                }
            }

            OvertimeDetailBean overtimeDetailBean = new OvertimeDetailBean();
            overtimeDetailBean.setOrgId(orgId);
            overtimeDetailBean.setOverTimeMemberListNew(overTimeMemberListNews);
            overtimeDetailBean.setEmployeeIdList(employeeIdList);
            overtimeDetailBean.setOvertimeDate(tvDate.getText().toString());
            overtimeDetailBean.setOvertimeEndDate(tvFinishDate.getText().toString());
            overtimeDetailBean.setOvertimeTypeCode(workTypeId);
            overtimeDetailBean.setOvertimeTypeName(tvWorkType.getText().toString());

            overtimeDetailBean.setOvertimeMode(rgModel.getCheckedRadioButtonId() == R.id.radio0 ? "1" : "2");

            if (workTypeId.equals("1")) {
                overtimeDetailBean.setRepeatFlag(repeatFlag);
            }

            // Types 1 and 5 send duration as calc plus start and end; all others send it as days,
            // with type 7 also sending it as months.
            if (workTypeId.equals("1")) {
                overtimeDetailBean.setOvertimeCalc(etTimes.getText().toString());
                overtimeDetailBean.setStartOvertime(tvStartTime.getText().toString());
                overtimeDetailBean.setEndOvertime(tvFinishTime.getText().toString());
            } else if (workTypeId.equals("5")) {
                overtimeDetailBean.setOvertimeCalc(etTimes.getText().toString());
                overtimeDetailBean.setStartOvertime(tvStartTime.getText().toString());
                overtimeDetailBean.setEndOvertime(tvFinishTime.getText().toString());
            } else {
                overtimeDetailBean.setOvertimeDays(etTimes.getText().toString());
            }

            if (workTypeId.equals("7")) {
                overtimeDetailBean.setOvertimeMonths(etTimes.getText().toString());
            }

            if (rgModel.getCheckedRadioButtonId() == R.id.radio1) {
                overtimeDetailBean.setOvertimeSalary(etMoney.getText().toString());
            }

            // 记录半天的标记
            if (workTypeId.equals("6")) {
                // Half-day flags are "1" for 上午 and "2" otherwise, and the times are blanked.
                overtimeDetailBean.setStartHalfDayFlag(StringUtils.equals("上午", tvStartTime.getText().toString()) ? "1" : "2");
                overtimeDetailBean.setEndHalfDayFlag(StringUtils.equals("上午", tvFinishTime.getText().toString()) ? "1" : "2");
                overtimeDetailBean.setStartOvertime("");
                overtimeDetailBean.setEndOvertime("");
            }

            if (!ObjectUtils.isEmpty(lists)) {
                overtimeDetailBean.setImgList(lists);
            }

            overtimeDetailBean.setRemark(etRemark.getText().toString());

            // Settlement is sent only when hasLeave is true and the type is not 7; otherwise it is
            // an empty string.
            if (workTypeId.equals("7")) {
                overtimeDetailBean.setSettlementType("");
            } else {
                if (hasLeave) {
                    overtimeDetailBean.setSettlementType(!settlementType ? "1" : "2");
                } else {
                    overtimeDetailBean.setSettlementType("");
                }
            }
            overtimeDetailBean.setHasLeave(hasLeave);
            overtimeDetailBean.setDeleteFlag(deleteFlag);

            // With uploadType "1", types 1 and 4 send the per-person photos and an empty image
            // list.
            if ((StringUtils.equals("1", uploadType))) {
                if (workTypeId.equals("1") || workTypeId.equals("4")) {
                    overtimeDetailBean.setUploadType(uploadType);
                    if (selectPhotoAdapter != null && CollectionUtils.isNotEmpty(selectPhotoAdapter.getData())) {
                        overtimeDetailBean.setEmpPhotoList(selectPhotoAdapter.getData());
                        overtimeDetailBean.setImgList(new ArrayList<>());
                    }
                }
            }

            OvertimeListBean overtimeListBean = new OvertimeListBean();
            overtimeListBean.setProjectId(Storage.getInstance().getProjectId());
            overtimeListBean.setOrgId(overtimeDetailBean.getOrgId());
            overtimeListBean.setOvertimeDate(overtimeDetailBean.getOvertimeDate());
            overtimeListBean.setOvertimeEndDate(overtimeDetailBean.getOvertimeEndDate());
            overtimeListBean.setOvertimes(overtimeDetailBean.getOvertimeCalc());
            overtimeListBean.setOvertimeCalc(overtimeDetailBean.getOvertimeCalc());
            overtimeListBean.setOvertimeDays(overtimeDetailBean.getOvertimeDays());//加班天数
            overtimeListBean.setOvertimeMonths(overtimeDetailBean.getOvertimeMonths());//加班月数
            overtimeListBean.setStartOvertime(overtimeDetailBean.getStartOvertime());
            overtimeListBean.setEndOvertime(overtimeDetailBean.getEndOvertime());
            overtimeListBean.setOvertimeSalary(overtimeDetailBean.getOvertimeSalary());
            overtimeListBean.setOvertimeType(overtimeDetailBean.getOvertimeTypeCode());
            overtimeListBean.setOvertimeMode(overtimeDetailBean.getOvertimeMode());
            overtimeListBean.setTotalHours(overtimeDetailBean.getTotalHours());
            overtimeListBean.setRemark(overtimeDetailBean.getRemark());
            overtimeListBean.setEmployeeIdList(overtimeDetailBean.getEmployeeIdList());
            overtimeListBean.setImgUrlList(overtimeDetailBean.getImgList());
            overtimeListBean.setPostDetailList(overtimeDetailBean.getPostDetailList());
            overtimeListBean.setStartHalfDayFlag(overtimeDetailBean.getStartHalfDayFlag());
            overtimeListBean.setEndHalfDayFlag(overtimeDetailBean.getEndHalfDayFlag());
            overtimeListBean.setSettlementType(overtimeDetailBean.getSettlementType());
            overtimeListBean.setHasLeave(overtimeDetailBean.getHasLeave());
            overtimeListBean.setUploadType(overtimeDetailBean.getUploadType());
            overtimeListBean.setEmpPhotoList(overtimeDetailBean.getEmpPhotoList());
            overtimeListBean.setDeleteFlag(overtimeDetailBean.getDeleteFlag());
            overtimeListBean.setPhotoList(list);


            // Types 3, 5 and 6 send the substitute rows when the adapter holds any.
            if (workTypeId.equals("3") || workTypeId.equals("5") || workTypeId.equals("6")) {
                if (adapterSubsitutePeopleList != null && adapterSubsitutePeopleList.getData().size() > 0) {
                    overtimeListBean.setPostDetailList(adapterSubsitutePeopleList.getData());
                }
            }
            overtimeListBeans.add(overtimeListBean);
            // Save goes to SAVE_OVERTIMES with the taskId; submit goes to ADD_OVERTIMES in new
            // mode, REAPPLY_OVERTIMES with the taskId in mode 1, and SAVE_OVERTIMES with the
            // taskId in mode 2.
            HttpParams params = null;
            if (buttonType == 0) {
                params = new HttpParams(ApiUrls.SAVE_OVERTIMES);
                params.put("taskId", detailBeanAll.getTaskId());
            } else if (buttonType == 1) {
                if (modelType == 0) {
                    params = new HttpParams(ApiUrls.ADD_OVERTIMES);
                } else if (modelType == 1) {
                    params = new HttpParams(ApiUrls.REAPPLY_OVERTIMES);
                    params.put("taskId", detailBeanAll.getTaskId());
                } else if (modelType == 2) {
                    params = new HttpParams(ApiUrls.SAVE_OVERTIMES);
                    params.put("taskId", detailBeanAll.getTaskId());
                }
            }
            // repeatFlag and deleteWeekendFlag are top-level; deleteWeekendFlag is sent only after
            // the user confirmed the needSelfPoint dialog.
            params.put("overtimeList", overtimeListBeans);
            params.put("handlerId", approverId);
            params.put("repeatFlag", repeatFlag);
            if (StringUtils.equals(deleteWeekendFlag, "1")) {
                params.put("deleteWeekendFlag", deleteWeekendFlag);
            }
            if (buttonType == 0) {
                mPresenter.saveOvertimes(params);
            } else if (buttonType == 1) {
                if (modelType == 0) {
                    mPresenter.addOvertimes(params);
                } else if (modelType == 1) {
                    mPresenter.reapplyOvertimes(params);
                } else if (modelType == 2) {
                    mPresenter.saveOvertimes(params);
                }
            }
        } catch (Exception e) {
            // Any exception while building or sending is shown as a toast with its message.
            ToastUtils.show("异常：" + e.getMessage());
        }
    }


    @OnClick(R.id.lin_settlement_type)
    void linSettlementType() {
        // Selects settlement option "2" and saves the draft; refused for voided records.
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        if (checkDeleteFlag()) {
            return;
        }
        settlementType(true);
        saveValue();
    }


    @OnClick(R.id.lin_settlement_types)
    void linSettlementTypes() {
        // Selects settlement option "1" and saves the draft.
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        settlementType(false);
        saveValue();
    }


    @Override
    protected void getSystemCameraPhotoSuccess(String picPath) {
        // Camera shots go through the reused one-element list and are uploaded with isShow "1".
        photoCamera.clear();
        photoCamera.add(picPath);
        handlePhoto1(true, photoCamera);
    }


    @Override
    protected void getPhotoSuccess(List<String> pathList) {
        // Gallery picks are uploaded with isShow "0"; an empty pick does nothing.
        if (CollectionUtils.isEmpty(pathList)) {
            return;
        }
        handlePhoto1(false, pathList);
    }


    /**
     * Validates the current form, appends it as a new overtime entry and resets the form.
     */
    @OnClick(R.id.btn_add)
    void onAdd(final View view) {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        // Checked people are collected first; their ids and red member beans go into the new
        // entry.
        List<String> employeeIds = new ArrayList<>();
        List<OvertimeDetailBean.OverTimeMemberListNewBean> overTimeMemberListNews = new ArrayList<>();
        if (peoplesList != null) {
            for (int i = 0; i < peoplesList.size(); i++) {
                if (peoplesList.get(i).isChecked()) {
                    employeeIds.add(peoplesList.get(i).getEmployeeId());
                    OvertimeDetailBean.OverTimeMemberListNewBean bean = new OvertimeDetailBean.OverTimeMemberListNewBean();
                    bean.setRed(true);
                    bean.setAvgOvertimeHours(peoplesList.get(i).getAvgOvertimeHours());
                    bean.setEmployeeId(peoplesList.get(i).getEmployeeId());
                    bean.setEmployeeName(peoplesList.get(i).getEmployeeName());
                    bean.setDayConfCost(peoplesList.get(i).getDayConfCost());
                    bean.setHourConfCost(peoplesList.get(i).getHourConfCost());
                    overTimeMemberListNews.add(bean);

                }
            }
        }
        // Checks run in this order and stop at the first failure: organisation, type, start date
        // (plus end month for type 7), people, a visible mode row, then mode fields. Both radios
        // need start and end for type 1; radio0 also needs a duration and radio1 an amount.
        if (StringUtils.isEmpty(tvOrg.getText().toString())) {
            ToastUtils.showToast("请选择组织机构");
            return;
        }
        if (StringUtils.isEmpty(tvWorkType.getText().toString())) {
            ToastUtils.showToast("请选择加班类型");
            return;
        }
        if (StringUtils.isEmpty(tvDate.getText().toString())) {
            ToastUtils.showToast("请选择加班日期");
            return;
        }
        if (workTypeId.equals("7")) {
            if (StringUtils.isEmpty(tvFinishDate.getText().toString())) {
                ToastUtils.showToast("请选择加班日期");
                return;
            }
        }

        if (StringUtils.isEmpty(tvPeopleCount.getText().toString()) || employeeIds.size() == 0) {
            ToastUtils.showToast("请选择加班人员");
            return;
        }

        if (linModel.getVisibility() == View.GONE) {
            ToastUtils.showToast("加班模式不能为空");
            return;
        }


        if (rgModel.getCheckedRadioButtonId() == R.id.radio0) {
            if (workTypeId.equals("1")) {
                if (StringUtils.isEmpty(tvStartTime.getText().toString())) {
                    ToastUtils.showToast("请选择加班开始时间");
                    return;
                }
                if (StringUtils.isEmpty(tvFinishTime.getText().toString())) {
                    ToastUtils.showToast("请选择加班结束时间");
                    return;
                }
            }
            if (StringUtils.isEmpty(etTimes.getText().toString())) {
                ToastUtils.showToast("请输入加班时长");
                return;
            }

        } else if (rgModel.getCheckedRadioButtonId() == R.id.radio1) {
            if (workTypeId.equals("1")) {
                if (StringUtils.isEmpty(tvStartTime.getText().toString())) {
                    ToastUtils.showToast("请选择加班开始时间");
                    return;
                }
                if (StringUtils.isEmpty(tvFinishTime.getText().toString())) {
                    ToastUtils.showToast("请选择加班结束时间");
                    return;
                }
            }
            if (StringUtils.isEmpty(etMoney.getText().toString())) {
                ToastUtils.showToast("请输入金额");
                return;
            }
        }


        List<String> imgPaths = new ArrayList<>();
        for (int i = 0; i < selectList.size(); i++) {
            if (!StringUtils.isEmpty(selectList.get(i).getPathUrl())) {
                imgPaths.add(selectList.get(i).getPathUrl());
            }
        }

        // With uploadType "1", types 1 and 4 need every per-person row to hold both photos;
        // otherwise at least one grid URL is required. A remark is required last.
        if (StringUtils.equals("1", uploadType) && (workTypeId.equals("1") || workTypeId.equals("4"))) {
            if (selectPhotoAdapter == null || !CollectionUtils.isNotEmpty(selectPhotoAdapter.getData())) {
                ToastUtils.showToast("加班人员图片不能为空");
                return;
            } else {
                List<OvertimeGetEmpPhotoBean> data = selectPhotoAdapter.getData();
                for (OvertimeGetEmpPhotoBean bean : data) {
                    if (StringUtils.isEmpty(bean.getWorkPhoto()) || StringUtils.isEmpty(bean.getOffWorkPhoto())) {
                        ToastUtils.showToast("加班人员图片不能为空");
                        return;
                    }
                }
            }
        } else {
            if (imgPaths.size() == 0) {
                ToastUtils.showToast("加班图片不能为空");
                return;
            }
        }

        if (StringUtils.isEmpty(etRemark.getText())) {
            ToastUtils.showToast("加班事由不能为空");
            return;
        }

        // Only metadata of pictures still in the grid is kept, first match per URL.
        List<OvertimeOrgPhotoItemBean> photoList = new ArrayList<>();

        for (int i = 0; i < selectList.size(); i++) {
            for (OvertimeOrgPhotoItemBean bean : photoLists) {
                if (StringUtils.equals(selectList.get(i).getPathUrl(), bean.getFileMinUrl())) {
                    photoList.add(bean);
                    break;
                }
            }
        }

        OvertimeDetailBean bean = new OvertimeDetailBean();
        bean.setOrgId(orgId);
        bean.setOverTimeMemberListNew(overTimeMemberListNews);
        bean.setEmployeeIdList(employeeIds);
        bean.setOvertimeDate(tvDate.getText().toString());
        bean.setOvertimeEndDate(tvFinishDate.getText().toString());
        bean.setOvertimeTypeCode(workTypeId);
        bean.setOvertimeTypeName(tvWorkType.getText().toString());
        bean.setOvertimeMode(rgModel.getCheckedRadioButtonId() == R.id.radio0 ? "1" : "2");
        // Duration fields follow the same rules as submits: calc plus times for types 1 and 5,
        // days for the rest, type 6 with blank times and type 7 also as months.
        if (workTypeId.equals("1")) {
            bean.setRepeatFlag(repeatFlag);
        }
        if (workTypeId.equals("1")) {
            bean.setOvertimeCalc(etTimes.getText().toString());
            bean.setStartOvertime(tvStartTime.getText().toString());
            bean.setEndOvertime(tvFinishTime.getText().toString());
        } else {
            if (workTypeId.equals("5")) {
                bean.setOvertimeCalc(etTimes.getText().toString());
                bean.setStartOvertime(tvStartTime.getText().toString());
                bean.setEndOvertime(tvFinishTime.getText().toString());
            } else {
                if (workTypeId.equals("6")) {
                    bean.setOvertimeDays(etTimes.getText().toString());
                    bean.setStartOvertime("");
                    bean.setEndOvertime("");
                } else {
                    bean.setOvertimeDays(etTimes.getText().toString());
                }
            }
        }
        if (workTypeId.equals("7")) {
            bean.setOvertimeMonths(etTimes.getText().toString());
        }
        if (rgModel.getCheckedRadioButtonId() == R.id.radio1) {
            bean.setOvertimeSalary(etMoney.getText().toString());
        }
        if (!ObjectUtils.isEmpty(imgPaths)) {
            bean.setImgList(imgPaths);
        }
        // photoLists holds all album metadata collected so far, while photoList holds only the
        // items still shown.
        if (!ObjectUtils.isEmpty(photoLists)) {
            bean.setPhotoLists(photoLists);
        }
        bean.setPhotoList(photoList);

        bean.setRemark(etRemark.getText().toString());
        if (workTypeId.equals("3") || workTypeId.equals("5") || workTypeId.equals("6")) {
            if (adapterSubsitutePeopleList != null && adapterSubsitutePeopleList.getData().size() > 0) {
                bean.setPostDetailList(adapterSubsitutePeopleList.getData());
            }
        }
        if (workTypeId.equals("6")) {
            String halfDayStartCheck = tvStartTime.getText().toString();
            String halfDayEndCheck = tvFinishTime.getText().toString();
            bean.setStartHalfDayFlag(StringUtils.equals("上午", halfDayStartCheck) ? "1" : "2");
            bean.setEndHalfDayFlag(StringUtils.equals("上午", halfDayEndCheck) ? "1" : "2");
        }
        // Settlement "2" or "1" only when hasLeave is true and the type is not 7.
        if (workTypeId.equals("7")) {
            bean.setSettlementType("");
        } else {
            if (hasLeave) {
                bean.setSettlementType(settlementType ? "2" : "1");
            } else {
                bean.setSettlementType("");
            }
        }
        bean.setHasLeave(hasLeave);
        bean.setDeleteFlag(deleteFlag);
        if (StringUtils.equals("1", uploadType) && (workTypeId.equals("1") || workTypeId.equals("4"))) {
            bean.setUploadType(uploadType);
            if (selectPhotoAdapter != null && CollectionUtils.isNotEmpty(selectPhotoAdapter.getData())) {
                bean.setEmpPhotoList(selectPhotoAdapter.getData());
                bean.setImgList(new ArrayList<>());
            }
        }

        // Appending and handing the list to the adapter makes the new entry visible as a saved
        // row.
        addOverTimeGroupBeanList.add(bean);
        addOvertimeAdapter.setNewData(addOverTimeGroupBeanList);
        // An empty detailBean makes a later type reply choose the default type rather than a
        // stored name.
        detailBean = new OvertimeDetailBean();

        // The form resets to the first organisation and reloads its people.
        if (!ObjectUtils.isEmpty(projectOrgListBeanList) && projectOrgListBeanList.size() > 0) {
            ProjectOrgListBean projectOrgListBean = projectOrgListBeanList.get(0);
            dialogOrg.setSelectPosition(0);
            tvOrg.setText(projectOrgListBean.getOrgName());
            orgId = projectOrgListBean.getId();
            peoplesList.clear();
            peoples = 0;
            tvPeopleCount.setText("");
            tvPeoples.setText("");
            tvPeoples.setVisibility(View.GONE);
            getPeoplesList();

        }

        // The type resets to the first in the list with its layout.
        overtimeType();

        // Both dates reset to today; only the start picker fields are reset here.
        String nowString = TimeUtils.getNowString(new SimpleDateFormat("yyyy-MM-dd"));
        tvDate.setText(nowString);
        year = getIntDate("yyyy");
        month = getIntDate("MM");
        day = getIntDate("dd");
        tvFinishDate.setText(TimeUtils.getNowString(new SimpleDateFormat("yyyy-MM-dd")));


        tvStartTime.setText("");
        tvFinishTime.setText("");
        etTimes.setText("");
        // radio0 is checked and the duration layout applied, hours for types 1 and 5 and days
        // otherwise.
        rgModel.check(R.id.radio0);
        if (workTypeId.equals("1")) {
            onModel0();
        } else {
            if (workTypeId.equals("5")) {
                onModel0();
            } else {
                onModel2();
            }
        }
        if (workTypeId.equals("3") || workTypeId.equals("5") || workTypeId.equals("6")) {
            if (adapterSubsitutePeopleList != null && adapterSubsitutePeopleList.getData().size() > 0) {
                adapterSubsitutePeopleList.setNewData(new ArrayList<>());
            }
        }
        etMoney.setText("");
        tvTotalTimes.setText("");
        tvTotalMoney.setText("");
        // Pictures, metadata and the void flag are cleared and settlement returns to option "1",
        // so nothing leaks into the next entry.
        selectList.clear();
        photoLists.clear();
        deleteFlag = "";
        adapterPhoto.notifyDataSetChanged();
        etRemark.setText("");
        settlementType(false);
        if (selectPhotoAdapter != null) {
            selectPhotoAdapterValue(new ArrayList<>());
        }
        // Rows are re-applied with the current leave settings and the header shows the next
        // number.
        hasLeave(hasLeave, workTypeId, uploadType);
        bottomType();

        tvFollowingDay.setVisibility(View.INVISIBLE);

        // Scrolls back to the top after 300 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                nestedScrollView.scrollTo(0, 0);
            }
        }, 300);
    }


    @OnClick(R.id.tv_approver)
    void onApprover() {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }

        // Opens the approver list when loaded; otherwise fetches it and opens it on arrival.
        if (dialogApprover.getData() == null || dialogApprover.getData().size() == 0) {
            autoShowApprover = true;
            getApproverList();
        } else {
            autoShowApprover = false;
            dialogApprover.show();
        }
    }


    @OnClick(R.id.tv_del)
    void onDel(View view) {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        // Only works when at least one saved entry exists; a single form entry cannot be deleted.
        // Confirming moves the last saved entry into the form in place of the current one.
        if (addOvertimeAdapter != null && addOvertimeAdapter.getData().size() > 0) {

            PubDialog dialog = new PubDialog(this);
            dialog.setTitle("提示");
            dialog.setMessage("您确定是否删除加班单!");
            dialog.setCancel("取消");
            dialog.setConfirm("确定");
            dialog.setConfirmCallback(new PubDialog.PubDialogCallback() {
                @Override
                public void onConfirmListener() {
                    dialog.dismiss();
                    // The last saved entry becomes the form entry and is removed from the list;
                    // the grid is emptied because defaultValue refills it from the entry's images.
                    detailBean = addOverTimeGroupBeanList.get(addOverTimeGroupBeanList.size() - 1);
                    addOverTimeGroupBeanList.remove(addOverTimeGroupBeanList.size() - 1);
                    addOvertimeAdapter.notifyDataSetChanged();
                    if (selectList != null) {
                        selectList.clear();
                    }
                    deleteFlag = "";
                    MLog.e("detailBean==" + new Gson().toJson(detailBean));
                    defaultValue();
                    // Lists are fetched again so the pickers preselect the moved entry's
                    // organisation, type and approver, and the view scrolls to the top after 300
                    // ms.
                    getProjectOrgList();
                    getOvertimeType();
                    getApproverList();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            nestedScrollView.scrollTo(0, 0);
                        }
                    }, 300);
                }
            });
            dialog.show();
        } else {
            ToastUtils.showToast("单张加班单不能删除！");
        }
    }


    @OnClick(R.id.tv_org)
    void onOrg() {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        // Refused for voided records. A loaded list is shown with the current organisation
        // preselected; otherwise it is fetched and opened on arrival.
        if (checkDeleteFlag()) {
            return;
        }
        if (dialogOrg == null) {
            ToastUtils.showToast("控件未找到");
            return;
        }
        if (projectOrgListBeanList != null) {
            dialogOrg.show();
            dialogOrg.setList(projectOrgListBeanList);
            try {
                for (int i = 0; i < projectOrgListBeanList.size(); i++) {
                    if (StringUtils.equals(orgId, projectOrgListBeanList.get(i).getId())) {
                        dialogOrg.setSelectPosition(i);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            autoShowDialogOrg = true;
            getProjectOrgList();
        }
    }



    @Override
    protected void onDestroy() {
        // Location is released before the activity is torn down, and the event bus is unregistered
        // last.
        if (locationUtils != null) {
            locationUtils.onDestroy();
        }
        super.onDestroy();
        EventBusUtils.unregister(this);
    }



    @Override
    protected void onPause() {
        // Location updates stop while the screen is in the background and restart in onResume.
        if (locationUtils != null) {
            locationUtils.stopContinueLocation();
        }
        super.onPause();
    }


    @OnClick(R.id.tv_people_count)
    void onPeopleCount() {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        // People can be picked only after an organisation with people is chosen, an end date for
        // types 3 and 4, and an end time for types 1, 5 and 6; each missing step shows its own
        // toast.
        if (checkDeleteFlag()) return;
        if (dialogOrg != null && !StringUtils.isEmpty(orgId)) {
            if (peoplesList != null && peoplesList.size() != 0) {
                if ((workTypeId.equals("3") || workTypeId.equals("4")) && StringUtils.isEmpty(tvFinishDate.getText().toString())) {
                    ToastUtils.show("请选择结束日期后才能选择加班人员");
                } else if ((workTypeId.equals("1") || workTypeId.equals("6") || workTypeId.equals("5")) && StringUtils.isEmpty(tvFinishTime.getText().toString())) {
                    ToastUtils.show("请选择结束时间后才能选择加班人员");
                } else if (dialogPeoples != null) {
                    dialogPeoples.show();
                }
            } else {
                ToastUtils.show("该组织机构未配置人员");
            }
        } else {
            ToastUtils.show("请先选择组织机构");
        }

    }


    @Override
    protected void onResume() {
        // Location restarts on every resume. When settingUpTag was set, the permission is
        // requested once more and the permission dialog shown again on success.
        if (locationUtils != null) {
            locationUtils.startContinueLocation();
        }
        if (settingUpTag) {
            settingUpTag = false;
            UtilPermission.requestPermission(this, getResources().getString(R.string.permission_location), new IPermissionService() {
                @Override
                public void Successful() {
                    if (dialogs != null) {
                        dialogs.show();
                    }
                }

                @Override
                public void settingUp() {
                    settingUpTag = true;
                }
            }, PermissionData.Group.LOCATION);
        }
        super.onResume();
    }


    @OnClick(R2.id.tv_date)
    void onSelectDate() {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        if (checkDeleteFlag()) return;
        // Type 7 picks a month, other types a day; exceptions from the pickers are printed and
        // swallowed.
        try {
            //判断选择一天仍是一月
            if (workTypeId.equals("7")) {
                selectMonth();
            } else {
                selectDate();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    @OnClick(R2.id.tv_finish_date)
    void onSelectFinishDate() {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        if (checkDeleteFlag()) return;
        // Type 7 picks the end month, other types the end day.
        try {
            //判断选择一天仍是一月
            if (workTypeId.equals("7")) {
                selectFinishMonth();
            } else {
                selectFinishDate();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @OnClick(R.id.lin_finish_time)
    void onSelectFinishTime() {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        if (checkDeleteFlag()) return;
        // Type 6 picks the end half-day; types 1 and 5 need a start time first; other types open
        // the time picker directly.
        if (workTypeId.equals("6")) {
            //判断半天
            halfDay(2);
        } else if (workTypeId.equals("1") || workTypeId.equals("5")) {
            //需先选开始时间
            if (StringUtils.isEmpty(tvStartTime.getText().toString())) {
                ToastUtils.show("请选择加班开始时间");
            } else {
                selectFinishTime();
            }
        } else {
            selectFinishTime();
        }
    }


    @OnClick(R.id.lin_start_time)
    void onSelectSatrtTime() {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        if (checkDeleteFlag()) return;

        // Type 6 picks the start half-day; every other type opens the time picker.
        if (workTypeId.equals("6")) {
            //判断半天
            halfDay(1);
        } else {
            selectStartTime();
        }

    }


    @Override
    public void showError(String errMsg) {
        // Closes the loading dialog opened for photo uploads.
        getDialog().dismiss();
    }


    @Subscribe
    public void resetList(AnyEventType anyEventType) {
        // Event -1217 carries an entry edited in AddSubstituteInfoActivity and replaces the row
        // recorded in mPosition. Event -1226 carries album photos.
        if (anyEventType.getEventCode() == -1217) {
            OvertimeDetailBean bean = (OvertimeDetailBean) anyEventType.getAnyData();
            if (mPosition != -1 && addOvertimeAdapter != null) {
                addOvertimeAdapter.getData().set(mPosition, bean);
                addOvertimeAdapter.notifyDataSetChanged();
                mPosition = -1;
                saveValue();
            }
        } else if (anyEventType.getEventCode() == -1226) {
            Object object = anyEventType.getAnyData();
            if (object instanceof List) {
                List list = (List) object;
                if (CollectionUtils.isNotEmpty(list)) {
                    if (list.get(0) instanceof OvertimeOrgPhotoItemBean) {
                        // A per-person pick takes the first photo's full URL with source "1"; a
                        // grid pick appends every photo's thumbnail URL, tagged with the photo
                        // time or, if empty, the upload time, and records its metadata.
                        if (selectPhotoTag) {
                            showSelectPhoto(((OvertimeOrgPhotoItemBean) list.get(0)).getFileUrl(), "1");
                        } else {
                            for (OvertimeOrgPhotoItemBean photoItemBean : (List<OvertimeOrgPhotoItemBean>) list) {
                                LocalMedia localMedia = new LocalMedia();
                                localMedia.setPathUrl(photoItemBean.getFileMinUrl() + "");
                                localMedia.setOverTimeTag(true);
                                localMedia.setOverTimeDateTime(StringUtils.isEmpty(photoItemBean.getPhotoTime()) ? photoItemBean.getUploadTime() : photoItemBean.getPhotoTime());
                                selectList.add(localMedia);
                                photoLists.add(photoItemBean);
                            }
                            adapterPhoto.notifyDataSetChanged();
                            saveValue();
                        }
                    }
                }
            }
        }
    }


    @OnClick({R2.id.btn_save, R2.id.btn_submit})
    void onSubmit(View view) {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        // The button decides save or submit before the same validation runs.
        if (view.getId() == R.id.btn_save) {
            buttonType = 0;
        } else if (view.getId() == R.id.btn_submit) {
            buttonType = 1;
        }
        onClickSubmit();
    }


    @OnClick(R2.id.tv_work_type)
    void onWorkType() {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        if (checkDeleteFlag()) return;

        // Refused for voided records. Without a type list it is fetched and opened on arrival;
        // otherwise the list is shown with the current type preselected.
        if (overtimeTypeBeanList == null || overtimeTypeBeanList.size() == 0) {
            autoShowWorkType = true;
            getOvertimeType();
        } else {
            autoShowWorkType = false;
            dialogWorkType.show();
            dialogWorkType.setList(overtimeTypeBeanList);

            for (int i = 0; i < overtimeTypeBeanList.size(); i++) {
                if (workTypeId.equals(overtimeTypeBeanList.get(i).getOvertimeTypeCode())) {
                    dialogWorkType.setSelectPosition(i);
                }
            }
        }
    }


    //暂存
    public void saveValue() {
        // Writes the draft only in new mode and only once saveTag is on. Saved entries are copied
        // first with every field, including names, members and photo metadata, so getSaveValue can
        // rebuild them.
        if (!saveTag) return;
        if (modelType != 0) return;
        List<OvertimeListBean> list = new ArrayList<>();

        if (addOverTimeGroupBeanList.size() > 0) {
            for (OvertimeDetailBean bean : addOverTimeGroupBeanList) {
                OvertimeListBean overtimeListBean = new OvertimeListBean();
                overtimeListBean.setProjectId(Storage.getInstance().getProjectId());
                overtimeListBean.setOrgId(bean.getOrgId());
                overtimeListBean.setOrgName(bean.getOrgName());
                overtimeListBean.setOvertimeDate(bean.getOvertimeDate());
                overtimeListBean.setOvertimes(bean.getOvertimeCalc());
                overtimeListBean.setOvertimeCalc(bean.getOvertimeCalc());
                overtimeListBean.setOvertimeDays(bean.getOvertimeDays());
                overtimeListBean.setOvertimeMonths(bean.getOvertimeMonths());
                overtimeListBean.setStartOvertime(bean.getStartOvertime());
                overtimeListBean.setEndOvertime(bean.getEndOvertime());
                overtimeListBean.setOvertimeSalary(bean.getOvertimeSalary());
                overtimeListBean.setOvertimeType(bean.getOvertimeTypeCode());
                overtimeListBean.setOvertimeMode(bean.getOvertimeMode());
                overtimeListBean.setTotalHours(bean.getTotalHours());
                overtimeListBean.setRemark(bean.getRemark());
                overtimeListBean.setEmployeeIdList(bean.getEmployeeIdList());
                overtimeListBean.setImgUrlList(bean.getImgList());
                overtimeListBean.setImgList(bean.getImgList());
                overtimeListBean.setOverTimeMemberListNew(bean.getOverTimeMemberListNew());
                overtimeListBean.setOvertimeTypeName(bean.getOvertimeTypeName());
                overtimeListBean.setOvertimeTypeCode(bean.getOvertimeTypeCode());
                overtimeListBean.setOvertimeEndDate(bean.getOvertimeEndDate());
                overtimeListBean.setPhotoLists(bean.getPhotoLists());
                overtimeListBean.setPhotoList(bean.getPhotoList());
                overtimeListBean.setPostDetailList(bean.getPostDetailList());
                overtimeListBean.setStartHalfDayFlag(bean.getStartHalfDayFlag());
                overtimeListBean.setEndHalfDayFlag(bean.getEndHalfDayFlag());
                overtimeListBean.setSettlementType(bean.getSettlementType());
                overtimeListBean.setHasLeave(bean.getHasLeave());
                overtimeListBean.setUploadType(bean.getUploadType());
                overtimeListBean.setEmpPhotoList(bean.getEmpPhotoList());
                overtimeListBean.setDeleteFlag(bean.getDeleteFlag());
                list.add(overtimeListBean);
            }

        }
        // The form entry is then built from checked people and non-empty grid URLs.
        List<String> employeeIds = new ArrayList<>();
        List<OvertimeDetailBean.OverTimeMemberListNewBean> memberList = new ArrayList<>();
        if (peoplesList != null) {
            for (int i = 0; i < peoplesList.size(); i++) {
                if (peoplesList.get(i).isChecked()) {
                    employeeIds.add(peoplesList.get(i).getEmployeeId());
                    OvertimeDetailBean.OverTimeMemberListNewBean memberListNewBean = new OvertimeDetailBean.OverTimeMemberListNewBean();
                    memberListNewBean.setRed(true);
                    memberListNewBean.setAvgOvertimeHours(peoplesList.get(i).getAvgOvertimeHours());
                    memberListNewBean.setEmployeeId(peoplesList.get(i).getEmployeeId());
                    memberListNewBean.setEmployeeName(peoplesList.get(i).getEmployeeName());
                    memberListNewBean.setDayConfCost(peoplesList.get(i).getDayConfCost());
                    memberListNewBean.setHourConfCost(peoplesList.get(i).getHourConfCost());
                    memberList.add(memberListNewBean);
                }
            }
        }

        List<String> imgPaths = new ArrayList<>();
        for (int i = 0; i < selectList.size(); i++) {
            if (!StringUtils.isEmpty(selectList.get(i).getPathUrl())) {
                imgPaths.add(selectList.get(i).getPathUrl());
            }
        }


        OvertimeDetailBean bean = new OvertimeDetailBean();
        bean.setOrgId(orgId);
        bean.setOverTimeMemberListNew(memberList);
        bean.setEmployeeIdList(employeeIds);
        //加班开始日期
        bean.setOvertimeDate(tvDate.getText().toString());
        //结束日期
        bean.setOvertimeEndDate(tvFinishDate.getText().toString());
        bean.setOvertimeTypeCode(workTypeId);
        bean.setOvertimeTypeName(tvWorkType.getText().toString());
        bean.setOvertimeMode(rgModel.getCheckedRadioButtonId() == R.id.radio0 ? "1" : "2");
        if (workTypeId.equals("1")) {
            bean.setRepeatFlag(repeatFlag);
        }
        // Substitute rows are kept for types 3, 5 and 6.
        if (workTypeId.equals("3") || workTypeId.equals("5") || workTypeId.equals("6")) {
            if (adapterSubsitutePeopleList != null && adapterSubsitutePeopleList.getData().size() > 0) {
                bean.setPostDetailList(adapterSubsitutePeopleList.getData());
            }
        }
        // Duration fields follow submits: calc plus times for types 1 and 5, days for the rest,
        // months for type 7.
        if (workTypeId.equals("1")) {
            bean.setOvertimeCalc(etTimes.getText().toString());
            bean.setStartOvertime(tvStartTime.getText().toString());
            bean.setEndOvertime(tvFinishTime.getText().toString());
        } else if (workTypeId.equals("5")) {
            bean.setOvertimeCalc(etTimes.getText().toString());
            bean.setStartOvertime(tvStartTime.getText().toString());
            bean.setEndOvertime(tvFinishTime.getText().toString());
        } else if (workTypeId.equals("6")) {
            //半天
            bean.setOvertimeDays(etTimes.getText().toString());
            bean.setStartOvertime(tvStartTime.getText().toString());
            bean.setEndOvertime(tvFinishTime.getText().toString());
        } else {
            bean.setOvertimeDays(etTimes.getText().toString());
        }
        if (workTypeId.equals("7")) {
            bean.setOvertimeMonths(etTimes.getText().toString());
        }
        // Type 6 keeps half-day flags and blank times, matching what defaultValue restores.
        if (workTypeId.equals("6")) {
            //半天
            bean.setStartHalfDayFlag(StringUtils.equals("上午", tvStartTime.getText().toString()) ? ("1") : ("2"));
            bean.setEndHalfDayFlag(StringUtils.equals("上午", tvFinishTime.getText().toString()) ? ("1") : ("2"));
            bean.setStartOvertime("");
            bean.setEndOvertime("");
        }
        if (rgModel.getCheckedRadioButtonId() == R.id.radio1) {
            bean.setOvertimeSalary(etMoney.getText().toString());
        }
        //图片信息
        if (!ObjectUtils.isEmpty(imgPaths)) {
            bean.setImgList(imgPaths);
        }
        bean.setRemark(etRemark.getText().toString());
        // Settlement is kept whenever hasLeave is true, without the type 7 exception used by
        // submits and onAdd.
        if (hasLeave) {
            bean.setSettlementType(settlementType ? ("2") : ("1"));
        } else {
            bean.setSettlementType("");
        }
        bean.setHasLeave(hasLeave);

        // uploadType and deleteFlag are stored so the restored form picks the same photo mode and
        // lock state.
        bean.setUploadType(uploadType);
        bean.setDeleteFlag(deleteFlag);

        // Per-person photos are stored whenever the adapter holds rows, and the grid list is then
        // stored empty.
        if (selectPhotoAdapter != null && CollectionUtils.isNotEmpty(selectPhotoAdapter.getData())) {
            bean.setEmpPhotoList(selectPhotoAdapter.getData());
            bean.setImgList(new ArrayList<>());
        }

        OvertimeListBean overtimeListBean = new OvertimeListBean();
        overtimeListBean.setProjectId(Storage.getInstance().getProjectId());
        overtimeListBean.setOrgId(bean.getOrgId());
        overtimeListBean.setOvertimeDate(bean.getOvertimeDate());
        overtimeListBean.setOvertimes(bean.getOvertimeCalc());
        overtimeListBean.setOvertimeCalc(bean.getOvertimeCalc());
        overtimeListBean.setOvertimeDays(bean.getOvertimeDays());
        overtimeListBean.setOvertimeMonths(bean.getOvertimeMonths());
        overtimeListBean.setStartOvertime(bean.getStartOvertime());
        overtimeListBean.setEndOvertime(bean.getEndOvertime());
        overtimeListBean.setOvertimeSalary(bean.getOvertimeSalary());
        overtimeListBean.setOvertimeType(bean.getOvertimeTypeCode());
        overtimeListBean.setOvertimeMode(bean.getOvertimeMode());
        overtimeListBean.setTotalHours(bean.getTotalHours());
        overtimeListBean.setRemark(bean.getRemark());
        overtimeListBean.setEmployeeIdList(bean.getEmployeeIdList());
        overtimeListBean.setImgUrlList(bean.getImgList());
        overtimeListBean.setImgList(bean.getImgList());
        overtimeListBean.setOverTimeMemberListNew(bean.getOverTimeMemberListNew());
        overtimeListBean.setOvertimeTypeName(bean.getOvertimeTypeName());
        overtimeListBean.setOvertimeTypeCode(bean.getOvertimeTypeCode());
        overtimeListBean.setOvertimeEndDate(bean.getOvertimeEndDate());
        // The whole collected metadata list is stored so defaultValue can tag album photos after a
        // restore.
        overtimeListBean.setPhotoLists(photoLists);
        overtimeListBean.setPostDetailList(bean.getPostDetailList());
        overtimeListBean.setStartHalfDayFlag(bean.getStartHalfDayFlag());
        overtimeListBean.setEndHalfDayFlag(bean.getEndHalfDayFlag());
        overtimeListBean.setSettlementType(bean.getSettlementType());
        overtimeListBean.setHasLeave(bean.getHasLeave());
        overtimeListBean.setUploadType(bean.getUploadType());

        overtimeListBean.setEmpPhotoList(bean.getEmpPhotoList());
        overtimeListBean.setDeleteFlag(bean.getDeleteFlag());

        list.add(overtimeListBean);

        // The key is cleared after a successful new submission.
        SPUtils.getInstance().put("saveOverTime", new Gson().toJson(list));
        MLog.e("json11111=" + new Gson().toJson(list));
    }


    @Override
    public void showResult(Object obj, String method) {
        // Per-person photo rows are rebuilt only from a non-empty reply; an empty one keeps the
        // current rows.
        if ("getOvertimeGetEmpPhoto".equals(method)) {
            if (!ObjectUtils.isEmpty(obj)) {
                selectPhotoAdapterValue((List) obj);
            }

            saveValue();

        } else if ("getOvertimePointLeave".equals(method)) {
            // Leave settings decide the settlement row and photo mode for the chosen organisation.
            if (!ObjectUtils.isEmpty(obj)) {
                OvertimePointLeaveBean bean = (OvertimePointLeaveBean) obj;
                hasLeave = bean.getHasLeave();
                uploadType = bean.getUploadType();
                hasLeave(hasLeave, workTypeId, uploadType);
            }
        } else if ("getSingleOrgEmpList".equals(method)) {
            // Refreshes hourly and daily costs on the members of the last intent entry by employee
            // id, then loads the form and the picker lists; the form reads these refreshed costs
            // when computing caps.
            List<SingleOrgEmpListBean> list = (List<SingleOrgEmpListBean>) obj;
            OvertimeDetailBean hasGoneBean = detailBeanAll.getOvertimeList().get(detailBeanAll.getOvertimeList().size() - 1);
            if (hasGoneBean != null) {
                if (CollectionUtils.isNotEmpty(hasGoneBean.getOverTimeMemberListNew())) {
                    for (OvertimeDetailBean.OverTimeMemberListNewBean detailMemberBean : hasGoneBean.getOverTimeMemberListNew()) {
                        for (SingleOrgEmpListBean listBean : list) {
                            if (StringUtils.equals(detailMemberBean.getEmployeeId(), listBean.getEmployeeId())) {
                                detailMemberBean.setHourConfCost(listBean.getHourConfCost());
                                detailMemberBean.setDayConfCost(listBean.getDayConfCost());
                            }
                        }
                    }
                }
            }
            getValues();

            getProjectOrgList();
            getOvertimeType();
            getApproverList();

        } else if ("projectOrgList".equals(method)) {
            // Organisation list arrived: an empty list clears the choice and toasts only when the
            // user asked for the picker.
            projectOrgListBeanList = (List<ProjectOrgListBean>) obj;
            if (dialogOrg == null) {
                initOrg();
            }
            if (ObjectUtils.isEmpty(projectOrgListBeanList)) {
                dialogOrg.setList(new ArrayList<>());
                tvOrg.setText("");
                orgId = "";
                if (autoShowDialogOrg) {
                    ToastUtils.show("未查询到组织机构");
                }
                return;
            }
            if (autoShowDialogOrg && !dialogOrg.isShowing()) {
                dialogOrg.show();
            }

            dialogOrg.setList(projectOrgListBeanList);
            // New mode shows the first organisation when none is set, otherwise the one matching
            // orgId; edit modes match detailBean's organisation and stop at the first match.
            if (modelType == 0) {
                if (StringUtils.isEmpty(orgId)) {
                    dialogOrg.setSelectPosition(0);
                    tvOrg.setText(projectOrgListBeanList.get(0).getOrgName());
                    orgId = projectOrgListBeanList.get(0).getId();
                } else {
                    for (int i = 0; i < projectOrgListBeanList.size(); i++) {
                        if (orgId.equals(projectOrgListBeanList.get(i).getId())) {
                            dialogOrg.setSelectPosition(i);
                            tvOrg.setText(projectOrgListBeanList.get(i).getOrgName());
                            orgId = projectOrgListBeanList.get(i).getId();
                        }
                    }
                }

            } else if (modelType == 1 || modelType == 2) {
                if (!StringUtils.isEmpty(detailBean.getOrgId())) {
                    for (int i = 0; i < projectOrgListBeanList.size(); i++) {
                        if (projectOrgListBeanList.get(i).getId().equals(detailBean.getOrgId())) {
                            dialogOrg.setSelectPosition(i);
                            tvOrg.setText(projectOrgListBeanList.get(i).getOrgName());
                            orgId = projectOrgListBeanList.get(i).getId();
                            break;
                        }
                    }
                }
            }

            // People and leave settings are requested only when an organisation is shown.
            if (!StringUtils.isEmpty(tvOrg.getText().toString())) {
                getPeoplesList();
                getOvertimePointLeave();
            }

        } else if ("codeGetOvertimeType".equals(method)) {
            // Type list arrived: an empty list clears the type and makes the duration editable,
            // toasting only when the user asked for the picker.
            overtimeTypeBeanList = (List<OvertimeTypeBean>) obj;
            if (dialogWorkType == null) {
                initWorkType();
            }
            if (ObjectUtils.isEmpty(overtimeTypeBeanList)) {
                dialogWorkType.setList(new ArrayList<>());
                tvWorkType.setText("");
                workTypeId = "";
                linFinishDate.setVisibility(View.GONE);
                etTimes.setEnabled(true);
                etTimes.setHint(timeHint);
                if (autoShowWorkType) {
                    ToastUtils.show("未查询到加班类型");
                }
                return;
            }


            // New mode with a stored type name matches it by name and applies that type's
            // visibility; the rest of the layout was set by defaultValue.
            if (modelType == 0) {
                if (detailBean != null && !StringUtils.isEmpty(detailBean.getOvertimeTypeName())) {
                    for (int i = 0; i < overtimeTypeBeanList.size(); i++) {
                        if (overtimeTypeBeanList.get(i).getOvertimeTypeName().equals(detailBean.getOvertimeTypeName())) {
                            dialogWorkType.setSelectPosition(i);
                            tvWorkType.setText(overtimeTypeBeanList.get(i).getOvertimeTypeName());
                            workTypeId = overtimeTypeBeanList.get(i).getOvertimeTypeCode();
                            tvDateName.setText("加班开始日期");
                            if (workTypeId != null && workTypeId.equals("1")) {
                                linFinishDate.setVisibility(View.GONE);
                                etTimes.setEnabled(false);
                                etTimes.setHint("");

                            } else if (workTypeId != null && workTypeId.equals("4")) {
                                selectLin.setVisibility(View.GONE);
                                linFinishDate.setVisibility(View.GONE);
                                etTimes.setEnabled(false);
                                etTimes.setHint("");
                                tvDateName.setText("加班日期");

                            } else if (workTypeId != null && workTypeId.equals("5")) {
                                linFinishDate.setVisibility(View.GONE);
                                etTimes.setEnabled(false);
                                etTimes.setHint(timeHint);
                                tvDateName.setText("加班日期");
                            } else if (workTypeId != null && workTypeId.equals("6")) {
                                linFinishDate.setVisibility(View.GONE);
                                etTimes.setEnabled(false);
                                etTimes.setHint("");
                                tvDateName.setText("加班日期");

                            } else if (workTypeId != null && workTypeId.equals("7")) {
                                tvDateName.setText("加班日期");
                                selectLin.setVisibility(View.GONE);
                                linFinishDate.setVisibility(View.GONE);
                                etTimes.setEnabled(false);
                                etTimes.setHint("");
                                linTimes.setVisibility(View.VISIBLE);
                                tvTimeUnit.setText("月");
                            } else {
                                linFinishDate.setVisibility(View.VISIBLE);
                                etTimes.setEnabled(false);
                                etTimes.setHint("");
                            }


                            break;
                        }
                    }
                } else {
                    // 设置默认加班类型
                    for (int i = 0; i < overtimeTypeBeanList.size(); i++) {
                        // Without a stored name the type flagged as default is chosen, and when
                        // several are flagged the last one wins.
                        if (overtimeTypeBeanList.get(i).getDefaultFlag()) {
                            dialogWorkType.setSelectPosition(i);
                            tvWorkType.setText(overtimeTypeBeanList.get(i).getOvertimeTypeName());
                            workTypeId = overtimeTypeBeanList.get(i).getOvertimeTypeCode();
                        }
                    }
                    // With no default flag, the first type is used.
                    if (StringUtils.isEmpty(workTypeId) && overtimeTypeBeanList != null && overtimeTypeBeanList.size() > 0) {
                        dialogWorkType.setSelectPosition(0);
                        tvWorkType.setText(overtimeTypeBeanList.get(0).getOvertimeTypeName());
                        workTypeId = overtimeTypeBeanList.get(0).getOvertimeTypeCode();
                    }


                    // The chosen type's times are cleared and its rows set; type 7 also forces
                    // radio1 and shows the current month.
                    if (!StringUtils.isEmpty(workTypeId)) {
                        tvStartTime.setText("");
                        tvFinishTime.setText("");
                        tvDateName.setText("加班开始日期");
                        if (workTypeId.equals("1")) {
                            selectLin.setVisibility(View.GONE);
                            linFinishDate.setVisibility(View.GONE);
                            etTimes.setEnabled(true);
                            etTimes.setHint(timeHint);

                        } else if (workTypeId.equals("5")) {
                            selectLin.setVisibility(View.VISIBLE);
                            linFinishDate.setVisibility(View.GONE);
                            etTimes.setEnabled(false);
                            etTimes.setHint(timeHint);

                            tvFinishDate.setText("");
                            tvDateName.setText("加班日期");

                            if (adapterSubsitutePeopleList != null)
                                adapterSubsitutePeopleList.setNewData(new ArrayList<>());

                        } else if (workTypeId.equals("3")) {
                            selectLin.setVisibility(View.VISIBLE);
                            linFinishDate.setVisibility(View.VISIBLE);
                            tvFinishDate.setText("");
                            etTimes.setEnabled(false);
                            etTimes.setHint("");
                            if (adapterSubsitutePeopleList != null)
                                adapterSubsitutePeopleList.setNewData(new ArrayList<>());


                        } else if (workTypeId.equals("4")) {
                            selectLin.setVisibility(View.GONE);
                            linFinishDate.setVisibility(View.GONE);
                            etTimes.setEnabled(false);
                            etTimes.setHint("");
                            tvDateName.setText("加班日期");

                        } else if (workTypeId.equals("6")) {
                            selectLin.setVisibility(View.VISIBLE);
                            linFinishDate.setVisibility(View.GONE);
                            etTimes.setEnabled(false);
                            etTimes.setHint("");
                            tvFinishDate.setText("");
                            tvDateName.setText("加班日期");
                            if (adapterSubsitutePeopleList != null)
                                adapterSubsitutePeopleList.setNewData(new ArrayList<>());


                        } else if (workTypeId.equals("7")) {
                            selectLin.setVisibility(View.GONE);
                            linFinishDate.setVisibility(View.GONE);
                            tvDate.setText("");
                            tvFinishDate.setText("");
                            etTimes.setEnabled(false);
                            etTimes.setHint("");
                            linTimes.setVisibility(View.VISIBLE);
                            linStartTime.setVisibility(View.GONE);
                            linFinshTime.setVisibility(View.GONE);
                            linMoney.setVisibility(View.VISIBLE);
                            linTotalMoney.setVisibility(View.VISIBLE);
                            linTotalTimes.setVisibility(View.GONE);
                            rgModel.check(R.id.radio1);
                            tvTimeUnit.setText("月");

                            linStartTime.setVisibility(View.GONE);
                            linFinshTime.setVisibility(View.GONE);
                            linMoney.setVisibility(View.VISIBLE);
                            linTotalMoney.setVisibility(View.VISIBLE);
                            linTotalTimes.setVisibility(View.GONE);

                            year = getIntDate("yyyy");
                            month = getIntDate("MM");
                            day = getIntDate("dd");
                            tvDate.setText(TimeUtils.getNowString(new SimpleDateFormat("yyyy-MM")));
                        } else {
                            selectLin.setVisibility(View.GONE);
                            linFinishDate.setVisibility(View.VISIBLE);
                            etTimes.setEnabled(false);
                            etTimes.setHint("");

                        }
                    }
                    // Then days are recomputed, the amount cleared and the current radio's layout
                    // applied, with month units for type 7.
                    getTimeDay();
                    etMoney.setText("");
                    linModel.setVisibility(View.VISIBLE);
                    if (workTypeId.equals("1") || workTypeId.equals("5")) {
                        tvTimeUnit.setText("小时");

                        if (rgModel.getCheckedRadioButtonId() == R.id.radio0) {
                            onModel0();
                        } else if (rgModel.getCheckedRadioButtonId() == R.id.radio1) {
                            onModel1();
                        }
                    } else if (workTypeId.equals("7")) {
                        tvTimeUnit.setText("月");
                    } else {
                        tvTimeUnit.setText("天");
                        if (rgModel.getCheckedRadioButtonId() == R.id.radio0) {
                            onModel2();
                        } else if (rgModel.getCheckedRadioButtonId() == R.id.radio1) {
                            onModel3();
                        }
                    }
                }

            } else if (modelType == 1 || modelType == 2) {
                // Edit modes only match the stored type by name and set its date row and duration
                // lock.
                if (!StringUtils.isEmpty(detailBean.getOvertimeTypeName())) {
                    for (int i = 0; i < overtimeTypeBeanList.size(); i++) {
                        if (overtimeTypeBeanList.get(i).getOvertimeTypeName().equals(detailBean.getOvertimeTypeName())) {
                            dialogWorkType.setSelectPosition(i);
                            tvWorkType.setText(overtimeTypeBeanList.get(i).getOvertimeTypeName());
                            workTypeId = overtimeTypeBeanList.get(i).getOvertimeTypeCode();
                            if (workTypeId != null && workTypeId.equals("1")) {
                                linFinishDate.setVisibility(View.GONE);
                                etTimes.setEnabled(true);
                                etTimes.setHint(timeHint);

                            } else if (workTypeId != null && workTypeId.equals("4")) {
                                linFinishDate.setVisibility(View.GONE);
                                etTimes.setEnabled(false);
                                etTimes.setHint(timeHint);

                            } else if (workTypeId != null && workTypeId.equals("5")) {
                                linFinishDate.setVisibility(View.GONE);
                                etTimes.setEnabled(false);
                                etTimes.setHint("");

                            } else if (workTypeId != null && workTypeId.equals("7")) {
                                linFinishDate.setVisibility(View.GONE);
                                etTimes.setEnabled(false);
                                etTimes.setHint("");
                            } else {
                                linFinishDate.setVisibility(View.VISIBLE);
                                etTimes.setEnabled(false);
                                etTimes.setHint("");
                            }
                            break;
                        }
                    }
                }

            }

            // The picker opens when the user asked for it; the settlement and photo rows are
            // re-applied for the chosen type.
            if (autoShowWorkType) {
                dialogWorkType.show();
            }

            dialogWorkType.setList(overtimeTypeBeanList);

            hasLeave(hasLeave, workTypeId, uploadType);


        } else if ("codeGetSingleOrgEmpList".equals(method)) {
            // Organisation people arrived: an empty list clears the count, names and peoplesList,
            // and pushes the empty list into the dialog.
            List<SingleOrgEmpListBean> list = (List<SingleOrgEmpListBean>) obj;

            if (dialogPeoples == null) {
                initPeoplesDialog();
            }

            if (ObjectUtils.isEmpty(list)) {
                peoples = 0;
                tvPeopleCount.setText("");
                tvPeoples.setText("");
                tvPeoples.setVisibility(View.GONE);
                peoplesList.clear();
                dialogPeoples.setAllPeoples(peoplesList);
                return;
            }

            // peoplesList is replaced in place so the dialog and entry builders keep the same list
            // object.
            peoplesList.clear();
            peoplesList.addAll(list);


            StringBuilder stringBuilder = new StringBuilder();

            // start/end offsets of the names to be shown in red, stored in pairs
            List<Integer> selectPeople = new ArrayList<>();
            int peoples = 0;
            // Each employee who is also a member of detailBean is checked and added to a red-aware
            // label built as in setPeoples; the local count shadows the field until it is assigned
            // below.
            if (detailBean != null && detailBean.getOverTimeMemberListNew() != null) {
                for (int i = 0; i < list.size(); i++) {
                    for (int j = 0; j < detailBean.getOverTimeMemberListNew().size(); j++) {
                        if (list.get(i).getEmployeeId().equals(detailBean.getOverTimeMemberListNew().get(j).getEmployeeId())) {
                            stringBuilder.append("/");

                            if (list.get(i).isRed()) {
                                selectPeople.add(stringBuilder.toString().length() - 1);
                                String name;
                                if (list.get(i).getEmployeeName() == null) {
                                    name = "";
                                } else {
                                    name = list.get(i).getEmployeeName();
                                }

                                String value;
                                if (list.get(i).getAvgOvertimeHours() == null) {
                                    value = "";
                                } else {
                                    value = list.get(i).getAvgOvertimeHours();
                                }

                                if (!StringUtils.isEmpty(name) && !StringUtils.isEmpty(value)) {
                                    stringBuilder.append(name + "(" + value + ")");
                                } else if (!StringUtils.isEmpty(name)) {
                                    stringBuilder.append(name);
                                }

                                selectPeople.add(stringBuilder.toString().length() - 1);
                            } else {
                                String name;
                                if (list.get(i).getEmployeeName() == null) {
                                    name = "";
                                } else {
                                    name = list.get(i).getEmployeeName();
                                }

                                String value;
                                if (list.get(i).getAvgOvertimeHours() == null) {
                                    value = "";
                                } else {
                                    value = list.get(i).getAvgOvertimeHours();
                                }

                                if (!StringUtils.isEmpty(name) && !StringUtils.isEmpty(value)) {
                                    stringBuilder.append(name + "(" + value + ")");
                                } else if (!StringUtils.isEmpty(name)) {
                                    stringBuilder.append(name);
                                }
                            }


                            list.get(i).setChecked(true);
                            peoples++;
                            break;
                        }
                    }
                }

            }

            String words = "";
            if (stringBuilder.toString().equals("")) {
                words = stringBuilder.toString();
            } else {
                words = stringBuilder.toString().substring(1);
            }

            SpannableStringBuilder builder = new SpannableStringBuilder(words);

            if (!ObjectUtils.isEmpty(selectPeople)) {
                for (int i = 0; i < selectPeople.size(); i++) {
                    if (i % 2 == 0) {
                        ForegroundColorSpan blackSpan = new ForegroundColorSpan(Color.RED);// 需要设置的字体颜色
                        builder.setSpan(blackSpan, selectPeople.get(i), selectPeople.get(i + 1), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            }


            // The count label update also recomputes totals through the watcher from initModel.
            this.peoples = peoples;
            tvPeopleCount.setText(peoples == 0 ? "" : peoples + "人");
            tvPeoples.setText(builder);
            tvPeoples.setVisibility(tvPeoples.getText().toString().equals("") ? View.GONE : View.VISIBLE);
            dialogPeoples.setAllPeoples(peoplesList);

        } else if ("codeGetApproverList".equals(method)) {
            // Approvers arrived: an empty list clears the choice; edit modes preselect the stored
            // approverId.
            List<ApproverListBean> list = (List<ApproverListBean>) obj;
            if (dialogApprover == null) {
                initApprover();
            }

            if (ObjectUtils.isEmpty(list)) {
                dialogApprover.setData(null);
                tvApprover.setText("");
                approverId = "";
                if (autoShowApprover)
                    ToastUtils.show("未查询到审批人");
                return;
            }

            dialogApprover.setData(list);

            if (modelType == 1 || modelType == 2) {
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getHandlerEmpId().equals(approverId)) {
                        dialogApprover.setSelectPosition(i);
                        tvApprover.setText(list.get(i).getHandlerEmpName());
                        approverId = list.get(i).getHandlerEmpId();
                        break;
                    }
                }
            }
            if (autoShowApprover) {
                dialogApprover.show();
            }


        } else if ("uploadPhoto".equals(method)) {
            // Upload reply: a per-person upload fills the current slot with source "2"; otherwise
            // every URL is appended to the grid and the draft saved. Temporary files are removed
            // after one second and the loading dialog closed.
            if (ObjectUtils.isEmpty(obj)) {
                return;
            }

            List<UploadBean> singleOrgEmpListBeans = (List<UploadBean>) obj;
            if (CollectionUtils.isEmpty(singleOrgEmpListBeans)) {
                return;
            }

            if (selectPhotoTag) {
                showSelectPhoto(singleOrgEmpListBeans.get(0).getUrl(), "2");
            } else {
                for (UploadBean picBean : singleOrgEmpListBeans) {
                    LocalMedia localMedia = new LocalMedia();
                    localMedia.setPathUrl(picBean.getUrl() + "");
                    selectList.add(localMedia);
                }
                adapterPhoto.notifyDataSetChanged();

                saveValue();

            }

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    FileUtil.RemoveFile();
                }
            }, 1000);

            getDialog().dismiss();

        } else if ("codeAddOvertime".equals(method) || "codeReapplyOvertime".equals(method) || "codeSaveOvertime".equals(method)) {
            // An empty reply is success: event -1147 is posted; new mode stores the approver for
            // next time, clears the draft and closes, while edit modes go to the to-do screen's
            // second tab when it is open or to attendance management otherwise.
            if (ObjectUtils.isEmpty(obj)) {
                EventBusUtils.post(-1147, "");
                if (modelType == 0) {
                    ToastUtils.show("提交成功");
                    SPUtils.getInstance().put("handlerId", approverId);
                    SPUtils.getInstance().put("handlerName", approverName);
                    SPUtils.getInstance().put("saveOverTime", "");
                    finish();
                } else if (modelType == 1 || modelType == 2) {
                    ToastUtils.show("操作成功");
                    boolean hasToDo = false;
                    for (Activity act : ActivityUtils.getActivityList()) {
                        if (act instanceof ToDoModuleActivity) {
                            hasToDo = true;
                        }
                    }
                    if (hasToDo) {
                        Postcard build = ARouter.getInstance().build("/home/toDoModuleActivity");
                        build.withInt("showPosition", 1);
                        build.navigation(this);
                    } else {
                        ARouter.getInstance().build("/home/attendanceManageActivity").navigation(this);
                    }
                }
            } else {
                // A non-empty reply is parsed; needSelfPoint "1" shows the server message, and
                // confirming sets deleteWeekendFlag "1" and submits again. Any other content is
                // handled as success.
                AddSubstituteSubmitBean bean = new Gson().fromJson(obj.toString(), AddSubstituteSubmitBean.class);
                if (!StringUtils.isEmpty(bean.getNeedSelfPoint()) && StringUtils.equals("1", bean.getNeedSelfPoint())) {
                    final PubDialog dialog = new PubDialog(this);
                    dialog.setMessage(bean.getMsg() + "");
                    dialog.setCancel("取消");
                    dialog.setConfirm("确定");
                    dialog.setConfirmCallback(new PubDialog.PubDialogCallback() {
                        @Override
                        public void onConfirmListener() {
                            dialog.dismiss();
                            deleteWeekendFlag = "1";
                            submits();
                        }
                    });
                    dialog.show();
                } else {
                    EventBusUtils.post(-1147, "");
                    if (modelType == 0) {
                        ToastUtils.show("提交成功");
                        SPUtils.getInstance().put("handlerId", approverId);
                        SPUtils.getInstance().put("handlerName", approverName);
                        SPUtils.getInstance().put("saveOverTime", "");
                        finish();
                    } else if (modelType == 1 || modelType == 2) {
                        ToastUtils.show("操作成功");
                        boolean hasToDo = false;
                        for (Activity act : ActivityUtils.getActivityList()) {
                            if (act instanceof ToDoModuleActivity) {
                                hasToDo = true;
                            }
                        }
                        if (hasToDo) {
                            Postcard build = ARouter.getInstance().build("/home/toDoModuleActivity");
                            build.withInt("showPosition", 1);
                            build.navigation(this);
                        } else {
                            ARouter.getInstance().build("/home/attendanceManageActivity").navigation(this);
                        }
                    }
                }


            }
        }
    }


    @Override
    protected IAttendanceContract.Presenter initPresenter() {
        // The presenter reports back through the two showResult overloads and showError.
        return new AttendancePresenter(this);
    }


    @Override
    public void showResult(Object data) {

    }


    /**
     * For overtime submission errors, offers a dialog that resubmits with the repeat flag set.
     */
    @Override
    public void showError(String message , String code) {
        // Only the three submission codes open the dialog; confirming sets repeatFlag and submits
        // the same form again, while other codes are ignored here.
        if ( "codeAddOvertime".equals(code) || "codeReapplyOvertime".equals(code) || "codeSaveOvertime".equals(code) ){
            PubDialog dialog = new PubDialog(this);
            dialog.setMessage(message+"");
            dialog.setCancel("取消");
            dialog.setConfirm("确定");
            dialog.setConfirmCallback(new PubDialog.PubDialogCallback() {
                @Override
                public void onConfirmListener() {
                    dialog.dismiss();
                    repeatFlag = true;
                    submits();
                }
            });
            dialog.show();
        }
    }
}
