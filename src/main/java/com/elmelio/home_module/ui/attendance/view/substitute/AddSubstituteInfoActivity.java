/*
 * Runs an Android form that adds or edits an overtime or substitute record. initEventAndData reads
 * modelType, orgId and a detail bean from the intent, and isStart either fills the form from that
 * bean or asks the attendance presenter for the org, overtime-type and approver lists, whose
 * replies arrive in showResult keyed by a TAG string. The workTypeId string decides which rows are
 * shown, whether duration counts hours, days or months, how the money cap exceedStr is built from
 * each chosen person's day or hour cost, and whether photos are kept per person or in a shared
 * grid. Pickers, dialogs and text watchers all write into the same views and shared fields
 * (peoples, peoplesList, peopleList, selectList, photoList), and check(), submit() and submits()
 * read the form back from those views. submit() sends the record to the server, while submits()
 * posts a built bean over EventBus and closes the screen.
 */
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
import androidx.recyclerview.widget.RecyclerView;
import butterknife.BindView;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.common_library.adapters.upload.GridImageAdapter;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.widgets.AutoToolbar;
import com.elmelio.common_library.widgets.dialog.select.CommonSelectDialog;
import com.elmelio.common_library.widgets.dialog.select.MySelectDialog;
import com.elmelio.home_module.R;
import com.elmelio.home_module.R2;
import com.elmelio.home_module.ui.attendance.adapters.AdapterSubsitutePeopleList;
import com.elmelio.home_module.ui.attendance.adapters.SubstituteSelectPhotoAdapter;
import com.elmelio.home_module.ui.attendance.presenter.IAttendanceContract;
import com.elmelio.home_module.ui.attendance.view.overtime.OvertimePeoplesToDialog;
import com.elmelio.network_library.model.ApproverListBean;
import com.elmelio.network_library.model.LocalMedia;
import com.elmelio.network_library.model.OvertimeDetailBean;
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
import android.annotation.SuppressLint;
import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;
import widget.ToastUtils;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.constant.TimeConstants;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.utils.FileUtil;
import com.elmelio.common_library.utils.ImageUtils;
import com.elmelio.common_library.utils.LuBanUtils;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.utils.TimeUtil;
import com.elmelio.common_library.utils.storage.Storage;
import com.elmelio.common_library.widgets.dialog.CommonBottomChooseDialog;
import com.elmelio.common_library.widgets.dialog.CommonImageDialog;
import com.elmelio.common_library.widgets.dialog.select.interfaces.OnSelectSingleItemListener;
import com.elmelio.network_library.request.ApiUrls;
import com.elmelio.network_library.model.location.LocationInfo;
import com.obravik.photo.view.ImageSelectorActivity;
import java.io.File;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import okhttp3.MultipartBody;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.elmelio.common_library.utils.DateUtils;
import com.elmelio.common_library.utils.MyToaster;
import com.elmelio.network_library.model.SubsitutePeopleListBean;
import java.util.Iterator;
import picker.widget.TwoColumnPicker;
import picker.widget.DatePicker;
import picker.util.PickerTextUtils;
import com.elmelio.common_library.utils.PickerUtils;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import butterknife.OnClick;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.common_library.widgets.dialog.PubDialog;
import com.elmelio.base_library.utils.eventbus.AnyEventType;
import org.greenrobot.eventbus.Subscribe;
import android.app.Activity;
import android.os.Handler;
import android.text.Spanned;
import com.alibaba.android.arouter.facade.Postcard;
import com.blankj.utilcode.util.ActivityUtils;
import com.elmelio.home_module.ui.attendance.presenter.AttendancePresenter;
import com.elmelio.home_module.ui.todo.view.ToDoModuleActivity;
import com.elmelio.network_library.model.substitute.OvertimePointLeaveBean;
import com.elmelio.network_library.model.upload.UploadBean;

/**
 * Form for a substitute entry built on the attendance contract. check() turns the views into an
 * OvertimeDetailBean, and checkToValues() compares that result with the loaded detailBean.
 * Screen for filling in a substitute or overtime entry; defaultValue() copies a loaded
 * OvertimeDetailBean into every field of the form.
 * Overtime entry screen. The work type id decides which rows are shown, how days are counted and
 * whether photos come from a picker or the plain grid.
 * Form for substitute entries. The times and money fields are checked on every keystroke, and
 * rejected edits go back to the previous text. For workTypeId "3", "5" and "6", the money cap
 * exceedStr is rebuilt from the selected people.
 * Screen for entering or editing an overtime record. submits() hands the entered data back to the
 * previous screen as an event; submit() sends it to the server through the presenter.
 * Form for adding a substitute overtime request. Every tap handler first drops repeated taps. It
 * then stops when checkDeleteFlag() returns true, before any field is touched.
 */
public class AddSubstituteInfoActivity extends BaseMvpActivity<IAttendanceContract.Presenter> implements IAttendanceContract.View {
    //选择部门 开始
    @BindView(R.id.tv_org)
    TextView tvOrg;
    //加班日期
    @BindView(R.id.tv_finish_date)
    TextView tvFinishDate;
    //选择加班类型dialog 开始
    //日期选择
    @BindView(R.id.tv_date)
    TextView tvDate;
    //组织机构
    @BindView(R.id.tv_people_count)
    TextView tvPeopleCount;
    /**
     * Per-person post rows. initSubPeopleAdapter builds them for workTypeId "3", "5" and "6", and
     * initSubPeopleAdapterInfo fills them from a loaded bean's post detail list; submits() copies
     * their data into the bean.
     */
    @BindView(R.id.rv_sub)
    RecyclerView rvSub;
    /**
     * Shows the chosen approver's name, while the matching id is kept in approverId and sent as
     * handlerId by submit().
     */
    @BindView(R.id.tv_approver)
    TextView tvApprover;
    // ---- view binding ----
    @BindView(R.id.tv_work_type)
    TextView tvWorkType;
    /**
     * Shows the remark length as "n/200". The watcher in configEtRemark recounts it after every
     * change, programmatic setText included.
     */
    @BindView(R.id.count_text_view)
    TextView countTextView;
    /**
     * First of the two settlement checkbox images; settlementType(Boolean) swaps its resource with
     * the one on imgSettlementTypes, so exactly one of the pair carries each icon.
     */
    @BindView(R.id.img_settlement_type)
    ImageView imgSettlementType;
    //结束时间
    @BindView(R.id.lin_settlementType)
    LinearLayout linSettlementType;
    /**
     * Divider that hasLeave() shows and hides together with linSettlement.
     */
    @BindView(R.id.view_settlement)
    View viewSettlement;
    /**
     * Row holding the mode radio group. onSubmit() and submits() both reject the form while it is
     * GONE, and initEventAndData hides it until a work type is known.
     */
    @BindView(R.id.lin_model)
    LinearLayout linModel;
    /**
     * radio0 is the duration mode, sent as "1", and radio1 the money mode, sent as "2"; check(),
     * submit() and submits() read the checked id back directly from this group.
     */
    @BindView(R.id.rg_model)
    RadioGroup rgModel;
    //重复标志
    @BindView(R.id.et_money)
    EditText etMoney;
    //加班模式
    @BindView(R.id.et_times)
    EditText etTimes;
    /**
     * List of per-person start and end photos. hasLeave() shows its section instead of the shared
     * grid when uploadType is "1" and the type is "1" or "4".
     */
    @BindView(R.id.rv_select_photo)
    RecyclerView rvSelectPhoto;
    //金额
    @BindView(R.id.et_remark)
    EditText etRemark;
    /**
     * Shows the money cap built from exceedStr, rounded half-up to two decimals in most places
     * where it is written.
     */
    @BindView(R.id.tv_exceed)
    TextView tvExceed;
    //备注
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    /**
     * In modelType 1, isStart replaces its left button handler so leaving with unsaved changes
     * asks first.
     */
    @BindView(R.id.auto_toolbar)
    AutoToolbar autoToolbar;
    /**
     * Second settlement checkbox image, the counterpart of imgSettlementType.
     */
    @BindView(R.id.img_settlement_types)
    ImageView imgSettlementTypes;
    /**
     * End-date row. getTimeDay counts days only while this row is visible, except for type "4",
     * which always counts from the two date texts.
     */
    @BindView(R.id.lin_finish_date)
    LinearLayout linFinishDate;
    /**
     * End-time row; onModel0 to onModel3 and the type branches show or hide it together with
     * linStartTime.
     */
    @BindView(R.id.lin_finish_time)
    LinearLayout linFinshTime;
    /**
     * Money input row, visible in money modes and for type "7", hidden by onModel0 and onModel2.
     */
    @BindView(R.id.lin_money)
    LinearLayout linMoney;
    /**
     * Shared photo grid section, shown whenever the per-person photo section is not.
     */
    @BindView(R.id.lin_photo)
    LinearLayout linPhoto;
    /**
     * Mode radio row. settlementType(true) hides it after forcing radio0, and the false branch
     * shows it again.
     */
    @BindView(R.id.lin_rg_model)
    LinearLayout linRgModel;
    /**
     * Per-person photo section, toggled against linPhoto by hasLeave().
     */
    @BindView(R.id.lin_select_photo)
    LinearLayout linSelectPhoto;
    /**
     * Settlement choice row, shown only when the leave flag is true and the type is neither empty
     * nor "7".
     */
    @BindView(R.id.lin_settlement)
    LinearLayout linSettlement;
    /**
     * Row whose tap selects the second settlement option through linSettlementTypes().
     */
    @BindView(R.id.lin_settlementTypes)
    LinearLayout linSettlementTypes;
    /**
     * Start-time row; for type "6" it opens the half-day dialog instead of a time picker.
     */
    @BindView(R.id.lin_start_time)
    LinearLayout linStartTime;
    /**
     * Duration row holding etTimes and its unit label.
     */
    @BindView(R.id.lin_times)
    LinearLayout linTimes;
    /**
     * Row for tvTotalMoney, shown in the money modes.
     */
    @BindView(R.id.lin_total_money)
    LinearLayout linTotalMoney;
    /**
     * Row for tvTotalTimes, shown in the duration modes.
     */
    @BindView(R.id.lin_total_times)
    LinearLayout linTotalTimes;
    /**
     * Four-column attachment grid backed by selectList through adapterPhoto.
     */
    @BindView(R.id.rv_photo)
    RecyclerView rvPhoto;
    //时间单位
    @BindView(R.id.selectLin)
    LinearLayout selectLin;
    /**
     * Label of the start date row; the type dialog and the type list reply switch its text per
     * type.
     */
    @BindView(R.id.tv_date_name)
    TextView tvDateName;
    //开始时间
    @BindView(R.id.tv_finish_time)
    TextView tvFinishTime;
    /**
     * Next-day marker, shown when the end time's minute count is below the start's, for example
     * end 02:00 (120) after start 22:00 (1320).
     */
    @BindView(R.id.tv_following_day)
    TextView tvFollowingDay;
    /**
     * Spanned list of chosen names. The photo dialogs treat GONE here as "no people chosen" and
     * stop with a toast.
     */
    @BindView(R.id.tv_peoples)
    TextView tvPeoples;
    //时长
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    //日期汉字
    @BindView(R.id.tv_time_unit)
    TextView tvTimeUnit;
    /**
     * Total money: per-person money times peoples, two decimals.
     */
    @BindView(R.id.tv_total_money)
    TextView tvTotalMoney;
    /**
     * Total duration: duration times peoples, multiplied by 8 for day-based modes, or set directly
     * by initSubPeopleAdapter for type "6".
     */
    @BindView(R.id.tv_total_times)
    TextView tvTotalTimes;
    //参与人弹框
    private GridImageAdapter adapterPhoto;
    // ---- adapter & dialogs ----
    private AdapterSubsitutePeopleList adapterSubsitutePeopleList;
    //审核人
    private boolean autoShowApprover;
    /**
     * Set when a tap on the org row had to fetch the list first, so the projectOrgList reply opens
     * the dialog or shows a not-found toast.
     */
    private boolean autoShowDialogOrg;
    /**
     * Same as autoShowDialogOrg, but for the overtime type list: the codeGetOvertimeType reply
     * opens the type dialog when this is true.
     */
    private boolean autoShowWorkType;
    //按钮状态 0:保存 1：提交
    //日期选择
    private int day;
    //开始年、月、日
    private int dayFinish;
    //图片信息
    private OvertimeDetailBean detailBean;
    //人员dialog开始
    //选择审核人dialog 开始
    private MySelectDialog<ApproverListBean> dialogApprover;
    //金额
    //组织机构
    private CommonSelectDialog dialogOrg;
    //参与人员
    private OvertimePeoplesToDialog dialogPeoples;
    //加班类型
    private CommonSelectDialog dialogWorkType;
    /**
     * 当前操作的人员图片数据
     */
    private OvertimeGetEmpPhotoBean empPhotoBean;
    //按钮状态 0:保存 1：提交
    //日期选择
    private int month;
    //开始年、月、日
    private int monthFinish;
    /**
     * Cached overtime types from the codeGetOvertimeType reply; onWorkType fetches again while it
     * is null or empty.
     */
    private List<OvertimeTypeBean> overtimeTypeBeanList;
    //上报方式
    private List<SingleOrgEmpListBean> peopleList;
    //结束年、月、日
    private int peoples;
    //加班类型id
    private List<SingleOrgEmpListBean> peoplesList;
    /**
     * One-item list reused for every camera shot so handlePhoto1, which takes a list, can be
     * called with a single path.
     */
    private List<String> photoCamera;
    //超标金额
    private List<OvertimeOrgPhotoItemBean> photoList = new ArrayList<>();
    /**
     * Cached org list; while null, onOrg fetches it instead of opening the dialog.
     */
    private List<ProjectOrgListBean> projectOrgListBeanList;
    /**
     * Backing list of the attachment grid. It is created in iniPhoto, so defaultValue, which
     * appends to it, must run after iniPhoto; check(), submit() and submits() collect each
     * non-empty path url from it.
     */
    public List<LocalMedia> selectList;
    /**
     * 上下班图片选择适配器
     */
    private SubstituteSelectPhotoAdapter selectPhotoAdapter;
    /**
     * Text of etMoney before the current edit; the money watcher puts it back when an edit is
     * rejected.
     */
    private String strMoney;
    /**
     * Text of etTimes before the current edit, restored by the duration watcher when an edit is
     * rejected.
     */
    private String strTimes;
    /**
     * Year of the start date; with month and day it sets the initial selection of the start
     * pickers.
     */
    private int year;
    //开始年、月、日
    private int yearFinish;
    /**
     * Selected org id. initEventAndData overwrites this "" default with the intent's orgId extra,
     * and picking an org or matching one in the projectOrgList reply replaces it.
     */
    private String orgId = "";
    //审批人id
    private String approverId = "";
    //部门ID
    private String workTypeId = "";
    //加班类型
    private String timeHint = "\u8bf7\u8f93\u5165\u52a0\u73ed\u65f6\u957f";
    /**
     * Attachment limit of 60, the same count that the grid sets with setSelectMax and that the
     * album and photo-page options subtract from.
     */
    private final int maxSelectPhoto = 60;
    /**
     * Screen mode from the intent extra, -1 when absent. 0 is a new entry, 1 an edit whose back
     * button compares changes, and 2 a loaded entry filled directly in initEventAndData.
     */
    private int modelType = -1;
    /**
     * Named value of mode 0; checkDeleteFlagShow compares against it, while most other methods
     * compare modelType with the raw numbers.
     */
    private final int MODEL_TYPE_ADD = 0;
    private final int MODEL_TYPE_EDIT = 1;
    private final int MODEL_TYPE_SAVE = 2;
    //页面进来模式 0--》无数据录入进来的 1--》有数据录入进来的
    private int buttonType = 0;
    /**
     * Sent to the server only for type "1". It becomes true when the user confirms the dialog
     * shown after a failed submit, and submit() is then sent again.
     */
    private boolean repeatFlag = false;
    /**
     * Unrounded cap total as a string, "0" when no one is chosen. The money watcher and
     * defaultValue divide it by peoples to get the per-person limit.
     */
    private String exceedStr = "0";
    //详情
    private Boolean settlementType = Boolean.FALSE;
    //是否二次结算 false：一次结算 true：二次结算
    private Boolean hasLeave = Boolean.FALSE;
    //是否有调休
    private String uploadType = "";
    //加班类型id
    private Boolean selectPhotoTag = Boolean.FALSE;
    /**
     * true：选择上班图片，false：选择下班图片
     */
    private Boolean imgTag = Boolean.TRUE;
    /**
     * Lock marker taken from the bean. In modes other than 0, the value "2" makes
     * checkDeleteFlag() return true and checkDeleteFlagShow() disable the inputs.
     */
    private String deleteFlag = "";



    /**
     * 收集表单数据并返回参数对象
     */
    private OvertimeDetailBean check() {

        // Only entries with a non-empty path url are kept, so grid items without a url never reach
        // the bean.
        List<String> imgList = new ArrayList<>();
        for (int i = 0; i < selectList.size(); i++) {
            if (!StringUtils.isEmpty(selectList.get(i).getPathUrl())) {
                imgList.add(selectList.get(i).getPathUrl());
            }
        }

        // Each checked person gives both an id for employeeIdList and a member entry; members are
        // marked red so setPeoples colours them when the bean is shown again.
        List<String> peoplesList1 = new ArrayList<>();
        List<OvertimeDetailBean.OverTimeMemberListNewBean> overTimeMemberListNew = new ArrayList<>();
        // peoplesList is null-checked here, so the member list stays empty when no people were
        // loaded.
        if (peoplesList != null) {
            for (int i = 0; i < peoplesList.size(); i++) {
                if (peoplesList.get(i).isChecked()) {
                    peoplesList1.add(peoplesList.get(i).getEmployeeId());
                    OvertimeDetailBean.OverTimeMemberListNewBean member = new OvertimeDetailBean.OverTimeMemberListNewBean();
                    member.setRed(true);
                    member.setAvgOvertimeHours(peoplesList.get(i).getAvgOvertimeHours());
                    member.setEmployeeId(peoplesList.get(i).getEmployeeId());
                    member.setEmployeeName(peoplesList.get(i).getEmployeeName());
                    member.setDayConfCost(peoplesList.get(i).getDayConfCost());
                    member.setHourConfCost(peoplesList.get(i).getHourConfCost());
                    overTimeMemberListNew.add(member);
                }
            }
        }

        OvertimeDetailBean bean = new OvertimeDetailBean();
        bean.setOrgId(orgId);
        bean.setOverTimeMemberListNew(overTimeMemberListNew);
        bean.setEmployeeIdList(peoplesList1);
        bean.setOvertimeDate(tvDate.getText().toString());
        bean.setOvertimeEndDate(tvFinishDate.getText().toString());
        bean.setOvertimeTypeCode(workTypeId);
        bean.setOvertimeTypeName(tvWorkType.getText().toString());
        // Any checked id other than radio0, including no selection (-1), is stored as mode "2".
        bean.setOvertimeMode(rgModel.getCheckedRadioButtonId() == R.id.radio0 ? "1" : "2");
        // Hours and start and end times are stored only for type "1" in duration mode and for type
        // "5"; every other case, type "1" in money mode included, stores the etTimes text as days.
        if (workTypeId.equals("1") && rgModel.getCheckedRadioButtonId() == R.id.radio0) {
            bean.setOvertimeCalc(etTimes.getText().toString());
            bean.setStartOvertime(tvStartTime.getText().toString());
            bean.setEndOvertime(tvFinishTime.getText().toString());
        } else if (workTypeId.equals("5")) {
            bean.setOvertimeCalc(etTimes.getText().toString());
            bean.setStartOvertime(tvStartTime.getText().toString());
            bean.setEndOvertime(tvFinishTime.getText().toString());

        } else {
            bean.setOvertimeDays(etTimes.getText().toString());

        }
        // Type "7" also stores the etTimes text as months, in addition to the days stored by the
        // else branch above.
        if (workTypeId.equals("7")) {
            bean.setOvertimeMonths(etTimes.getText().toString());
        }

        // Salary is stored only in money mode, so a value left in etMoney under duration mode is
        // ignored.
        if (rgModel.getCheckedRadioButtonId() == R.id.radio1) {
            bean.setOvertimeSalary(etMoney.getText().toString());
        }
        // The image list is set only when at least one url exists; otherwise the bean's image list
        // is left as the bean leaves it.
        if (!ObjectUtils.isEmpty(imgList)) {
            bean.setImgList(imgList);
        }


        // The remark is copied as typed, empty text included.
        bean.setRemark(etRemark.getText().toString());

        return bean;
    }



    /**
     * 根据删除标识切换表单的可编辑状态
     */
    private void checkDeleteFlagShow() {

        //添加时不处理
        if (modelType == MODEL_TYPE_ADD) {
            // New entries are never locked, so the lock handling applies only to loaded records.
            return;
        }
        // A deleteFlag of "2" hides the submit button, disables the three inputs, hides the grid's
        // add item and disables every mode radio. The else branch re-enables money, remark and
        // radios but leaves etTimes as the type handling set it.
        if (StringUtils.equals(deleteFlag, "2")) {

            btnSubmit.setVisibility(View.GONE);
            //输入框不能输入
            etMoney.setEnabled(false);
            etTimes.setEnabled(false);
            etRemark.setEnabled(false);
            //图片不能编辑
            if (adapterPhoto != null) {
                // The hint flag changes how the grid draws, so notifyDataSetChanged is needed for
                // the change to appear.
                adapterPhoto.setHintAddImg(true);
                adapterPhoto.notifyDataSetChanged();
            }
            //类型不能点击
            for (int i = 0; i < rgModel.getChildCount(); i++) {
                // Each child of rgModel is disabled, because disabling only the group would leave
                // its radio buttons clickable.
                rgModel.getChildAt(i).setEnabled(false);
            }


        }
        else {
            etRemark.setEnabled(true);
            etMoney.setEnabled(true);
            btnSubmit.setVisibility(View.VISIBLE);
            //图片编辑
            if (adapterPhoto != null) {
                adapterPhoto.setHintAddImg(false);
                adapterPhoto.notifyDataSetChanged();
            }
            //类型可以点击
            for (int i = 0; i < rgModel.getChildCount(); i++) {
                rgModel.getChildAt(i).setEnabled(true);
            }
        }
    }


    /**
     * 比较当前表单与原数据是否一致
     */
    private boolean checkToValues() {
        // Compares a fresh check() result with detailBean one field at a time using null-safe
        // StringUtils.equals, and the first mismatch returns false. Members, end date, type name,
        // months and settlement are not part of the compare.
        if (!StringUtils.equals(check().getOrgId(), detailBean.getOrgId())) {
            return false;
        }
        if (!StringUtils.equals(check().getOvertimeDate(), detailBean.getOvertimeDate())) {
            return false;
        }
        if (!StringUtils.equals(check().getOvertimeCalc(), detailBean.getOvertimeCalc())) {
            return false;
        }
        if (!StringUtils.equals(check().getOvertimeDays(), detailBean.getOvertimeDays())) {
            return false;
        }
        if (!StringUtils.equals(check().getStartOvertime(), detailBean.getStartOvertime())) {
            return false;
        }
        if (!StringUtils.equals(check().getEndOvertime(), detailBean.getEndOvertime())) {
            return false;
        }
        if (!StringUtils.equals(check().getOvertimeSalary(), detailBean.getOvertimeSalary())) {
            return false;
        }
        if (!StringUtils.equals(check().getOvertimeTypeCode(), detailBean.getOvertimeTypeCode())) {
            return false;
        }
        if (!StringUtils.equals(check().getOvertimeMode(), detailBean.getOvertimeMode())) {
            return false;
        }

        if (!StringUtils.equals(check().getRemark(), detailBean.getRemark())) {
            return false;
        }
        // Image lists are compared through their Gson JSON, so order matters and a null list
        // ("null") differs from an empty one ("[]").
        if (!StringUtils.equals(new Gson().toJson(check().getImgList()), new Gson().toJson(detailBean.getImgList()))) {
            return false;
        }
        return true;

    }


    /**
     * Keeps the remark counter current for typed and programmatic changes alike.
     */
    private void configEtRemark() {
        etRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the field rather than the Editable argument; both hold the same text
                // inside afterTextChanged.
                String text = StrUtil.getDefaultValue(etRemark.getText());
                countTextView.setText(text.length() + "/200");
            }
        });
    }
//人数

    private void defaultValue() {
        // Fills every form field from detailBean. It must run after iniPhoto, because it appends
        // to selectList and notifies adapterPhoto, and the equals calls on getOvertimeTypeCode()
        // below need that code to be non-null.
        tvOrg.setText(detailBean.getOrgName());//部门
        orgId = detailBean.getOrgId();
        // peoples becomes the member count, or 0 when there are none; the per-person money limit
        // below divides by it.
        peoples = ObjectUtils.isEmpty(detailBean.getOverTimeMemberListNew()) ? 0 : detailBean.getOverTimeMemberListNew().size();
        // The count text doubles as the "people chosen" check in onSubmit() and submits(), so an
        // empty member list leaves it "".
        tvPeopleCount.setText(ObjectUtils.isEmpty(detailBean.getOverTimeMemberListNew()) ? "" : detailBean.getOverTimeMemberListNew().size() + "人");//显示人数
        if (ObjectUtils.isEmpty(detailBean.getOverTimeMemberListNew())) {
            tvPeoples.setText("");
            tvPeoples.setVisibility(View.GONE);
        } else {
            // setPeoples builds the coloured name list from the member beans.
            setPeoples(detailBean.getOverTimeMemberListNew());
        }
        //开始日期
        if (detailBean.getOvertimeTypeCode().equals("7")) {
            //按月
            if (!StringUtils.isEmpty(detailBean.getOvertimeDate())) {
                // Type "7" dates are "yyyy-MM": chars 0-3 give the year and chars 5-6 the month,
                // so "2024-03" gives 2024 and 3. The day has no source in the string and is taken
                // from today.
                year = Integer.parseInt(detailBean.getOvertimeDate().substring(0, 4));
                month = Integer.parseInt(detailBean.getOvertimeDate().substring(5, 7));
                day = getIntDate("dd");
                tvDate.setText(detailBean.getOvertimeDate());
            } else {
                // An empty start month falls back to the current month in "yyyy-MM" form.
                year = getIntDate("yyyy");
                month = getIntDate("MM");
                day = getIntDate("dd");
                tvDate.setText(TimeUtils.getNowString(new SimpleDateFormat("yyyy-MM")));
            }
            //结束日期
            if (!StringUtils.isEmpty(detailBean.getOvertimeEndDate())) {
                // The end month is parsed the same way; when it is empty the picker fields are
                // seeded from today but the end text is cleared.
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
            // Other types need at least ten chars ("yyyy-MM-dd") before they are parsed by
            // position; shorter or empty values fall back to today.
            if (!StringUtils.isEmpty(detailBean.getOvertimeDate()) && detailBean.getOvertimeDate().length() >= 10) {
                year = Integer.parseInt(detailBean.getOvertimeDate().substring(0, 4));
                month = Integer.parseInt(detailBean.getOvertimeDate().substring(5, 7));
                // Chars 8-9 give the day, for example "2024-03-07" gives 7.
                day = Integer.parseInt(detailBean.getOvertimeDate().substring(8, 10));
                tvDate.setText(detailBean.getOvertimeDate());
            } else {
                year = getIntDate("yyyy");
                month = getIntDate("MM");
                day = getIntDate("dd");
                tvDate.setText(TimeUtils.getNowString(new SimpleDateFormat("yyyy-MM-dd")));
            }
            //结束日期
            if (!StringUtils.isEmpty(detailBean.getOvertimeEndDate()) && detailBean.getOvertimeEndDate().length() >= 10) {
                // The end date is parsed the same way. An empty value clears the text but still
                // seeds yearFinish, monthFinish and dayFinish so the end picker opens on today.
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
        // Logs both date texts after parsing.
        MLog.e("月结==" + tvDate.getText().toString() + "==detailBean.getOvertimeEndDate()==" + tvFinishDate.getText().toString());

        // Both the name and the code are restored, so later type checks read workTypeId rather
        // than the label.
        tvWorkType.setText(detailBean.getOvertimeTypeName());
        workTypeId = detailBean.getOvertimeTypeCode();
        // Traced: a non-null code other than "1" takes this branch, and "1" takes the next one;
        // the later branches need a null code. etTimes is read-only in both reachable branches.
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

        // Every optional row is hidden first, and the type blocks below reopen only the rows their
        // mode needs.
        linTimes.setVisibility(View.GONE);
        linMoney.setVisibility(View.GONE);
        linTotalTimes.setVisibility(View.GONE);
        linTotalMoney.setVisibility(View.GONE);//超标金额

        // With no type the mode row stays hidden, which makes both submit checks reject the form.
        if (StringUtils.isEmpty(workTypeId)) {
            linModel.setVisibility(View.GONE);
        } else {
            // For types "1" and "5", the stored start, end and hours are written after onModel0 or
            // onModel1, because those calls clear etMoney and recompute etTimes from whatever
            // times are on screen.
            if (workTypeId.equals("1") || workTypeId.equals("5")) {
                linModel.setVisibility(View.VISIBLE);
                if (detailBean.getOvertimeMode() != null) {
                    if (detailBean.getOvertimeMode().equals("1")) {
                        // rgModel.check also triggers the listener from initModel, which runs the
                        // same onModel method for these types.
                        rgModel.check(R.id.radio0);
                        onModel0();
                        if (!StringUtils.isEmpty(detailBean.getStartOvertime())) {
                            tvStartTime.setText(detailBean.getStartOvertime());
                        }
                        if (!StringUtils.isEmpty(detailBean.getEndOvertime())) {
                            tvFinishTime.setText(detailBean.getEndOvertime());
                        }
                        if (!StringUtils.isEmpty(detailBean.getOvertimeCalc())) {//加班时长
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
                        if (!StringUtils.isEmpty(detailBean.getOvertimeCalc())) {//加班时长
                            etTimes.setText(detailBean.getOvertimeCalc());
                        }
                    }
                } else {
                    // A record without a mode starts in duration mode.
                    rgModel.check(R.id.radio0);
                    onModel0();
                }
                // Type "5" cap is the sum over people of hourConfCost times the hours in etTimes.
                // For example, 30 and 40 per hour at 2 hours gives 60 + 80 = 140, shown as
                // "140.00".
                if (workTypeId.equals("5")) {
                    selectLin.setVisibility(View.VISIBLE);
                    //按小时计算超标金额
                    if (CollectionUtils.isNotEmpty(detailBean.getOverTimeMemberListNew())) {//加班人员
                        List<SingleOrgEmpListBean> list = new ArrayList<>();
                        // Hours come from etTimes as filled just above; an empty field counts as
                        // 0, which makes the cap 0.
                        double hours = StringUtils.isEmpty(etTimes.getText().toString()) ? 0.0 : Double.valueOf(etTimes.getText().toString());
                        BigDecimal totalBD = new BigDecimal("0");
                        for (OvertimeDetailBean.OverTimeMemberListNewBean item : detailBean.getOverTimeMemberListNew()) {
                            SingleOrgEmpListBean bean = new SingleOrgEmpListBean();
                            bean.setAvgOvertimeHours(item.getAvgOvertimeHours());
                            bean.setEmployeeId(item.getEmployeeId());
                            bean.setEmployeeName(item.getEmployeeName());
                            bean.setRed(item.isRed());
                            // The chosen state of each rebuilt person comes from the member's
                            // isMore flag.
                            bean.setChecked(item.isMore());
                            bean.setDayConfCost(item.getDayConfCost());
                            bean.setHourConfCost(item.getHourConfCost());
                            // People without an hour cost are skipped, so they add nothing to the
                            // cap and are left out of peopleList.
                            if (StringUtils.isEmpty(bean.getHourConfCost())) {
                                continue;
                            }
                            totalBD = totalBD.add(new BigDecimal(bean.getHourConfCost()).multiply(new BigDecimal(hours)));
                            list.add(bean);
                        }
                        // The label is rounded to two decimals, while exceedStr keeps the full
                        // value for the per-person division below.
                        tvExceed.setText("(不超过" + totalBD.setScale(2, BigDecimal.ROUND_HALF_UP) + "元)");
                        exceedStr = totalBD + "";
                        peopleList = list;
                    }
                    //岗位明细
                    if (CollectionUtils.isNotEmpty(detailBean.getPostDetailList())) {
                        // Saved post rows are shown as stored instead of being rebuilt from dates
                        // and costs.
                        initSubPeopleAdapterInfo(detailBean.getPostDetailList());
                    }
                }
            } else if (workTypeId.equals("7")) {//按月
                // Type "7" shows the months and money rows and forces money mode. Its people are
                // copied into peopleList with no cap.
                linModel.setVisibility(View.VISIBLE);
                linMoney.setVisibility(View.VISIBLE);
                linTotalMoney.setVisibility(View.VISIBLE);
                rgModel.check(R.id.radio1);
                linTimes.setVisibility(View.VISIBLE);
                if (CollectionUtils.isNotEmpty(detailBean.getOverTimeMemberListNew())) {//加班人员
                    List<SingleOrgEmpListBean> list = new ArrayList<>();
                    for (OvertimeDetailBean.OverTimeMemberListNewBean item : detailBean.getOverTimeMemberListNew()) {
                        SingleOrgEmpListBean bean = new SingleOrgEmpListBean();
                        bean.setAvgOvertimeHours(item.getAvgOvertimeHours());
                        bean.setEmployeeId(item.getEmployeeId());
                        bean.setEmployeeName(item.getEmployeeName());
                        bean.setRed(item.isRed());
                        bean.setChecked(item.isMore());
                        bean.setDayConfCost(item.getDayConfCost());
                        bean.setHourConfCost(item.getHourConfCost());
                        list.add(bean);
                    }
                    peopleList = list;
                }
            } else {
                // Remaining types use days. radio0 runs onModel2 (days plus total time) and radio1
                // runs onModel3 (days plus money).
                linModel.setVisibility(View.VISIBLE);
                if (detailBean.getOvertimeMode() != null) {
                    if (detailBean.getOvertimeMode().equals("1")) {
                        rgModel.check(R.id.radio0);
                        onModel2();
                    } else if (detailBean.getOvertimeMode().equals("2")) {
                        rgModel.check(R.id.radio1);
                        onModel3();
                    }
                    // For type "6", the start and end rows hold half-day labels: flag "1" shows 上午
                    // and any other value shows 下午.
                    if (workTypeId.equals("6")) {//按天，单独处理时间的上午下午展示
                        if (!StringUtils.isEmpty(detailBean.getStartHalfDayFlag())) {
                            tvStartTime.setText(StringUtils.equals("1", detailBean.getStartHalfDayFlag()) ? "上午" : "下午");
                        }
                        if (!StringUtils.isEmpty(detailBean.getEndHalfDayFlag())) {
                            tvFinishTime.setText(StringUtils.equals("1", detailBean.getEndHalfDayFlag()) ? "上午" : "下午");
                        }
                        if (!StringUtils.isEmpty(detailBean.getOvertimeDays())) {
                            // The stored day count is written after onModel2 or onModel3, which
                            // would otherwise derive it from the labels or the dates.
                            etTimes.setText(detailBean.getOvertimeDays());
                        }
                    }
                } else {
                    rgModel.check(R.id.radio0);
                    onModel2();
                }

                // Type "3" cap is the sum of day costs times the day count in etTimes. For
                // example, 200 and 300 per day over 3 days gives 500 × 3 = 1500. etTimes must hold
                // a number here, because BigDecimal cannot parse empty text.
                if (workTypeId.equals("3")) {
                    selectLin.setVisibility(View.VISIBLE);
                    //按天数计算超标金额
                    if (CollectionUtils.isNotEmpty(detailBean.getOverTimeMemberListNew())) {//加班人员
                        List<SingleOrgEmpListBean> list = new ArrayList<>();
                        BigDecimal totalBD = new BigDecimal("0");
                        for (OvertimeDetailBean.OverTimeMemberListNewBean item : detailBean.getOverTimeMemberListNew()) {
                            SingleOrgEmpListBean bean = new SingleOrgEmpListBean();
                            bean.setAvgOvertimeHours(item.getAvgOvertimeHours());
                            bean.setEmployeeId(item.getEmployeeId());
                            bean.setEmployeeName(item.getEmployeeName());
                            bean.setRed(item.isRed());
                            bean.setChecked(item.isMore());
                            bean.setDayConfCost(item.getDayConfCost());
                            bean.setHourConfCost(item.getHourConfCost());
                            // People without a day cost are skipped for both the cap and
                            // peopleList.
                            if (StringUtils.isEmpty(bean.getDayConfCost())) {
                                continue;
                            }
                            totalBD = totalBD.add(new BigDecimal(bean.getDayConfCost()));
                            list.add(bean);
                        }
                        BigDecimal bdExceed = totalBD.multiply(new BigDecimal(etTimes.getText().toString()));
                        tvExceed.setText("(不超过" + bdExceed.setScale(2, BigDecimal.ROUND_HALF_UP) + "元)");
                        exceedStr = bdExceed + "";
                        peopleList = list;
                    }
                    //岗位明细
                    if (CollectionUtils.isNotEmpty(detailBean.getPostDetailList())) {
                        initSubPeopleAdapterInfo(detailBean.getPostDetailList());
                    }
                } else if (workTypeId.equals("6")) {
                    // Type "6" charges half a day cost per person when the start and end flags
                    // match, and a full day cost otherwise. For example, a cost of 300 gives
                    // 150.00 for one half and 300 for both halves.
                    selectLin.setVisibility(View.VISIBLE);
                    if (CollectionUtils.isNotEmpty(detailBean.getOverTimeMemberListNew())) {//加班人员
                        List<SingleOrgEmpListBean> list = new ArrayList<>();
                        BigDecimal totalBD = new BigDecimal("0").setScale(2, BigDecimal.ROUND_HALF_UP);
                        for (OvertimeDetailBean.OverTimeMemberListNewBean item : detailBean.getOverTimeMemberListNew()) {
                            SingleOrgEmpListBean bean = new SingleOrgEmpListBean();
                            bean.setAvgOvertimeHours(item.getAvgOvertimeHours());
                            bean.setEmployeeId(item.getEmployeeId());
                            bean.setEmployeeName(item.getEmployeeName());
                            bean.setRed(item.isRed());
                            bean.setChecked(item.isMore());
                            bean.setDayConfCost(item.getDayConfCost());
                            bean.setHourConfCost(item.getHourConfCost());
                            if (StringUtils.isEmpty(bean.getDayConfCost())) {
                                continue;
                            }
                            BigDecimal dayConfCost = new BigDecimal(bean.getDayConfCost()).setScale(2, BigDecimal.ROUND_HALF_UP);
                            // Dividing by 2 without a scale is safe for BigDecimal because half of
                            // any finite decimal also terminates.
                            BigDecimal halfConfCost = dayConfCost.divide(new BigDecimal(2)).setScale(2, BigDecimal.ROUND_HALF_UP);
                            //计算超标金额
                            if (StringUtils.equals(detailBean.getStartHalfDayFlag(), detailBean.getEndHalfDayFlag())) {//如果两者相等,算半天的钱
                                totalBD = totalBD.add(halfConfCost);
                            } else {
                                totalBD = totalBD.add(dayConfCost);
                            }
                            list.add(bean);
                        }
                        tvExceed.setText("(不超过" + totalBD.setScale(2, BigDecimal.ROUND_HALF_UP) + "元)");
                        exceedStr = totalBD + "";
                        peopleList = list;
                    }
                    //岗位明细
                    if (CollectionUtils.isNotEmpty(detailBean.getPostDetailList())) {
                        initSubPeopleAdapterInfo(detailBean.getPostDetailList());
                    }
                }
            }
        }
        // Sets the unit and duration source per type: hours from the calc field for "1" and "5",
        // days for "6" and the remaining types, and months for "7". Types "7" and the day types
        // other than "6" also hide the start and end time rows.
        if (detailBean.getOvertimeTypeCode().equals("1") || detailBean.getOvertimeTypeCode().equals("5")) {
            //按小时计
            tvTimeUnit.setText("小时");
            etTimes.setText(StringUtils.isEmpty(detailBean.getOvertimeCalc()) ? "" : detailBean.getOvertimeCalc());
        } else {
            if (detailBean.getOvertimeTypeCode().equals("6")) {
                tvTimeUnit.setText("天");
                etTimes.setText(StringUtils.isEmpty(detailBean.getOvertimeDays()) ? "" : detailBean.getOvertimeDays());
            } else if (detailBean.getOvertimeTypeCode().equals("7")) {
                tvTimeUnit.setText("月");
                MLog.e("detailBean.getOvertimeMonths()=" + detailBean.getOvertimeMonths());
                etTimes.setText(StringUtils.isEmpty(detailBean.getOvertimeMonths()) ? "" : detailBean.getOvertimeMonths());
                linStartTime.setVisibility(View.GONE);//隐藏开始时间
                linFinshTime.setVisibility(View.GONE);//隐藏结束时间
            } else {
                tvTimeUnit.setText("天");
                linStartTime.setVisibility(View.GONE);//隐藏开始时间
                linFinshTime.setVisibility(View.GONE);//隐藏结束时间
                etTimes.setText(StringUtils.isEmpty(detailBean.getOvertimeDays()) ? "" : detailBean.getOvertimeDays());
            }
        }
        //计算加班金额
        if (workTypeId.equals("3") || workTypeId.equals("5") || workTypeId.equals("6")) {//金额不超过人均超标金额时才回填
            // With no salary, no people or no cap, etMoney keeps the value the onModel call left,
            // which is empty.
            if (!StringUtils.isEmpty(detailBean.getOvertimeSalary()) && peoples > 0 && !StringUtils.isEmpty(exceedStr)) {
                //金额除人数
                BigDecimal peolpleBD = new BigDecimal(peoples + "");
                BigDecimal bdOne = new BigDecimal(exceedStr).divide(peolpleBD, 2, BigDecimal.ROUND_HALF_UP).setScale(2, BigDecimal.ROUND_HALF_UP);
                if (Double.valueOf(detailBean.getOvertimeSalary()) > bdOne.doubleValue()) {
                    etMoney.setText("");
                } else {
                    etMoney.setText(StringUtils.isEmpty(detailBean.getOvertimeSalary()) ? "" : detailBean.getOvertimeSalary());
                }
            }
        } else {
            // Other types restore the saved salary directly; the money watcher still checks it
            // against the 50000 limit or, for type "7", skips the check.
            etMoney.setText(StringUtils.isEmpty(detailBean.getOvertimeSalary()) ? "" : detailBean.getOvertimeSalary());
        }

        // Saved image urls are appended as plain grid entries.
        if ( !ObjectUtils.isEmpty(detailBean.getImgList())) {
            for (int i = 0; i < detailBean.getImgList().size(); i++) {
                LocalMedia media = new LocalMedia();
                media.setPathUrl(detailBean.getImgList().get(i));
                selectList.add(media);
            }
        }
        //带上传时间的图片覆盖
        if ( !ObjectUtils.isEmpty(detailBean.getPhotoList()) && detailBean.getPhotoList().size() > 0) {
            photoList = detailBean.getPhotoList();
            for (int i = 0; i < selectList.size(); i++) {
                for (OvertimeOrgPhotoItemBean itemBean : detailBean.getPhotoList()) {
                    if (StringUtils.equals(detailBean.getImgList().get(i), itemBean.getFileMinUrl())) {
                        LocalMedia media = new LocalMedia();
                        media.setPathUrl(itemBean.getFileMinUrl() + "");
                        media.setOverTimeTag(true);
                        media.setOverTimeDateTime(itemBean.getUploadTime());
                        selectList.set(i, media);
                    }
                }
            }
        } else {
            photoList = new ArrayList<>();
        }
        // adapterPhoto comes from iniPhoto, which initEventAndData runs before any call to this
        // method.
        adapterPhoto.notifyDataSetChanged();
        etRemark.setText(StringUtils.isEmpty(detailBean.getRemark()) ? "" : detailBean.getRemark());//备注
        // "2" selects the second settlement option and "1" the first; any other value keeps the
        // current settlementType.
        if ( !StringUtils.isEmpty(detailBean.getSettlementType()) && StringUtils.equals(detailBean.getSettlementType(), "2")) {//二次结算
            settlementType = true;
        } else if ( !StringUtils.isEmpty(detailBean.getSettlementType()) && StringUtils.equals(detailBean.getSettlementType(), "1")) {//一次结算
            settlementType = false;
        }
        hasLeave = detailBean.getHasLeave();
        uploadType = detailBean.getUploadType();
        //是否有调休
        hasLeave(hasLeave, workTypeId, uploadType);
        // Per-person photos are shown only when the bean carries some; otherwise the list keeps
        // its current adapter.
        if (CollectionUtils.isNotEmpty(detailBean.getEmpPhotoList())) {
            selectPhotoAdapterValue(detailBean.getEmpPhotoList());
        }
        //结束时间早于开始时间时显示次日
        if (workTypeId.equals("1") || workTypeId.equals("5")) {
            // The next-day marker is recomputed from the minute counts, for example start 22:00
            // (1320) and end 02:00 (120) shows it.
            if ( !StringUtils.isEmpty(detailBean.getStartOvertime()) && !StringUtils.isEmpty(detailBean.getEndOvertime())) {
                Integer sMin = getMinuteDate(detailBean.getStartOvertime());
                Integer eMin = getMinuteDate(detailBean.getEndOvertime());
                if (eMin < sMin) {
                    tvFollowingDay.setVisibility(View.VISIBLE);
                } else {
                    tvFollowingDay.setVisibility(View.INVISIBLE);
                }
            }
        }
    }


    private void getApproverList() {
        // Asks for users holding the listed approver role code; selfIncludeFlag "1" is passed as
        // given.
        List<String> roleCodeList = new ArrayList<>();
        roleCodeList.add("OVERTIME_APPROVER");
        HttpParams httpParams = new HttpParams(ApiUrls.APPROVER_LIST);
        httpParams.put("roleCodeList", roleCodeList);
        httpParams.put("selfIncludeFlag", "1");
        mPresenter.getApproverList(httpParams);
    }


    /**
     * Asks for the org list with the given query flags. The explicit "projectOrgList" tag routes
     * the reply to the matching branch of showResult.
     */
    private void getProjectOrgList() {
        HttpParams httpParams = new HttpParams(ApiUrls.PROJECT_ORG_LIST);
        httpParams.put("queryType", "0");
        httpParams.put("showSelf", true);
        httpParams.put("onlyMyGroup", true);
        mPresenter.getProjectOrgList(httpParams, "projectOrgList");
    }


    /**
     * Requests overtime types with no extra parameters.
     */
    private void getOvertimeType() {
        HttpParams httpParams = new HttpParams(ApiUrls.OVERTIME_TYPE);
        mPresenter.getOvertimeType(httpParams);
    }


    /**
     * Formats the current time with the given pattern and parses it as an int, so "MM" yields 1 to
     * 12 after the leading zero is dropped. Only all-digit patterns parse.
     */
    private int getIntDate(String formatStr) {
        SimpleDateFormat sf = new SimpleDateFormat(formatStr);
        String dateString = sf.format(new Date());
        return Integer.parseInt(dateString);
    }


    /**
     * Loads the people of the chosen org for a search date. Type "7" and an empty start date send
     * today as "yyyy-MM-dd", because a type "7" start text has no day part.
     */
    private void getPeoplesList() {
        HttpParams httpParams = new HttpParams(ApiUrls.SINGLE_ORG_EMP_LIST);
        httpParams.put("groupId", orgId);
        if (workTypeId.equals("7")) {
            httpParams.put("searchDate", TimeUtils.getNowString(new SimpleDateFormat("yyyy-MM-dd")));
        } else if (StringUtils.isEmpty(tvDate.getText().toString())) {
            httpParams.put("searchDate", TimeUtils.getNowString(new SimpleDateFormat("yyyy-MM-dd")));
        } else {
            httpParams.put("searchDate", tvDate.getText().toString());
        }
        mPresenter.getSingleOrgEmpList(httpParams);
    }


    /**
     * Fetches the listed people with the "getSingleOrgEmpList" tag; that reply copies fresh costs
     * into the loaded members and then runs defaultValue.
     */
    private void getSingleOrgEmpList(String groupId, List<String> empIdList, String searchDate) {
        HttpParams httpParams = new HttpParams(ApiUrls.SINGLE_ORG_EMP_LIST);
        httpParams.put("groupId", groupId);
        httpParams.put("searchDate", searchDate);
        httpParams.put("empIdList", empIdList);
        mPresenter.getSingleOrgEmpList(httpParams, "getSingleOrgEmpList");
    }


    /**
     * Asks for the org's leave and upload settings; the reply sets hasLeave and uploadType and
     * reruns hasLeave().
     */
    private void getOvertimePointLeave() {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("orgId", orgId);
        mPresenter.getOvertimePointLeave(hashMap, "getOvertimePointLeave");
    }


    /**
     * Shows the settlement rows when the leave flag is set and the type is neither empty nor "7",
     * reapplying the current settlementType. It also picks per-person or grid photos, then
     * reapplies the lock state because the visibility changes above can undo it.
     */
    private void hasLeave(Boolean leave, String typeId, String photoUploadType) {
        // leave is unboxed here, so the flag passed in must be non-null.
        if (leave && !typeId.equals("") && !typeId.equals("7")) {
            linSettlement.setVisibility(View.VISIBLE);
            viewSettlement.setVisibility(View.VISIBLE);
            settlementType(settlementType);
        } else {
            linSettlement.setVisibility(View.GONE);
            viewSettlement.setVisibility(View.GONE);
            linRgModel.setVisibility(View.VISIBLE);
        }
        // Per-person photos apply only when uploadType is "1" and the type is "1" or "4"; every
        // other combination uses the shared grid.
        if (StringUtils.equals("1", photoUploadType) && (typeId.equals("1") || typeId.equals("4"))) {
            linPhoto.setVisibility(View.GONE);
            linSelectPhoto.setVisibility(View.VISIBLE);
        } else {
            linPhoto.setVisibility(View.VISIBLE);
            linSelectPhoto.setVisibility(View.GONE);
        }
        // Runs last so a locked record stays read-only after the rows change.
        checkDeleteFlagShow();
    }



    /**
     * Builds the attachment grid. It creates photoCamera and selectList, so it must run before
     * defaultValue and before any photo result arrives.
     */
    private void iniPhoto() {
        photoCamera = new ArrayList<>();
        selectList = new ArrayList<>();
        rvPhoto.setFocusable(false);
        rvPhoto.setLayoutManager(new GridLayoutManager(this, 4));
        adapterPhoto = new GridImageAdapter(this, selectList, new GridImageAdapter.onAddPicClickListener() {
            @Override
            public void onAddPicClick() {
                // A locked record ignores the add item.
                if (checkDeleteFlag()) {
                    return;
                }
                //添加附件
                selectPhotoTag = false;
                // The three choices are matched by index below: 0 opens the overtime photo page, 1
                // the camera and 2 the gallery.
                List<String> strings = Arrays.asList(StringUtils.getString(R.string.add_overtime_photo), StringUtils.getString(R.string.take_photo), StringUtils.getString(R.string.select_photo_from_album));
                CommonBottomChooseDialog actionSheetDialog = new CommonBottomChooseDialog(atys);
                actionSheetDialog.setOnItemClickLister(which -> {
                    if (which == 0) {
                        //添加附件
                        Bundle bundle = new Bundle();
                        // Hidden names mean no people are chosen, and the photo page needs them.
                        if (tvPeoples.getVisibility() == View.GONE) {
                            ToastUtils.show("\u8bf7\u9009\u62e9\u52a0\u73ed\u4eba\u5458");
                            return;
                        }
                        // Only checked people are passed to the photo page.
                        if (peoplesList != null && peoplesList.size() > 0) {
                            ArrayList<SingleOrgEmpListBean> chooseList = new ArrayList<>();
                            for (SingleOrgEmpListBean bean : peoplesList) {
                                if (bean.isChecked()) {
                                    chooseList.add(bean);
                                }
                            }
                            bundle.putSerializable("employeeIdList", chooseList);
                        }
                        String date;
                        // Types "3" and "4" look photos up by the end date, and the others by the
                        // start date.
                        if (workTypeId.equals("3") || workTypeId.equals("4")) {
                            date = tvFinishDate.getText().toString();
                            if (StringUtils.isEmpty(date)) {
                                ToastUtils.show("\u8bf7\u9009\u62e9\u7ed3\u675f\u65f6\u95f4\u540e\u9009\u62e9\u52a0\u73ed\u76f8\u518c\u96c6");
                                return;
                            }
                        } else {
                            date = tvDate.getText().toString();
                            if (StringUtils.isEmpty(date)) {
                                ToastUtils.show("\u8bf7\u9009\u62e9\u5f00\u59cb\u65f6\u95f4\u540e\u9009\u62e9\u52a0\u73ed\u76f8\u518c\u96c6");
                                return;
                            }
                        }
                        bundle.putString("overtimeDate", date);
                        bundle.putString("eventType", "1");
                        bundle.putString("overtimeDate", date);
                        // The remaining count is 60 minus (item count - 1), floored at 0; for
                        // example, 11 items gives 50.
                        bundle.putInt("max", Math.max(60 - (adapterPhoto.getItemCount() - 1), 0));
                        ARouter.getInstance().build("/message/overTimePhotosActivity").with(bundle).navigation(atys);
                    } else if (which == 1) {
                        takeSystemPhoto();
                    } else if (which == 2) {
                        // The gallery limit uses the same remaining count, without the floor.
                        int size = 60 - (adapterPhoto.getItemCount() - 1);
                        selectPhotoFromAlbum(ImageSelectorActivity.createIntent(atys, size, 1, false, true, true));
                    }
                });
                actionSheetDialog.show();
                actionSheetDialog.setList(strings);
            }
        });
        // Caps the grid at 60 entries.
        adapterPhoto.setSelectMax(60);
        rvPhoto.setAdapter(adapterPhoto);
        adapterPhoto.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Opens a preview of every grid image at the tapped position; repeated taps are
                // dropped first.
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    if (selectList.size() > 0) {
                        List<LocalMedia> listUrl = new ArrayList<>();
                        for (int index = 0; index < selectList.size(); index++) {
                            // Each url goes through ImageUtils.urlPath before preview.
                            LocalMedia localMedia = new LocalMedia(0, "", "", ImageUtils.urlPath(selectList.get(index).getPathUrl()));
                            listUrl.add(localMedia);
                        }
                        CommonImageDialog dialog = new CommonImageDialog(AddSubstituteInfoActivity.this, listUrl, position);
                        dialog.show();
                    }
                }
            }
        });
    }



    /**
     * Compresses the chosen images, then uploads them with the stored address, the login user name
     * and the current minute. The reply arrives under the "uploadPhoto" tag, where the progress
     * dialog opened here is dismissed; a compression error dismisses it here.
     */
    @SuppressLint("CheckResult")
    private void handlePhoto1(boolean isShow, List<String> imgList) {
        getDialog("\u56fe\u7247\u5904\u7406\u4e2d...").show();
        LuBanUtils.getInstance().compress(this, imgList, new LuBanUtils.LuBanCallbackListener() {

            @Override
            public void onError(Throwable e) {
                getDialog().dismiss();
                ToastUtils.show(getString(R.string.zip_exception));
            }

            @Override
            public void onSuccess(List<File> files) {
                List<MultipartBody.Part> params = FileUtil.file2Parts(files);
                HttpParams httpParams = new HttpParams(ApiUrls.UPLOAD_PHOTOS);
                LocationInfo locationInfo = Storage.getInstance().getLocationInfo();
                // The camera path passes true and the gallery path false, sent as "1" or "0".
                httpParams.put("isShow", isShow ? "1" : "0");
                httpParams.put("address", locationInfo.getAddress());
                httpParams.put("userName", Storage.getInstance().getLoginInfo().getEmployerName());
                httpParams.put("dateTime", TimeUtils.getNowString(new SimpleDateFormat("yyyy-MM-dd HH:mm")));
                mPresenter.uploadPhotos(params, httpParams, "uploadPhoto");
            }
        });
    }


    /**
     * Turns "HH:mm" into minutes since midnight and adds 24 hours when the hour part carries the
     * next-day marker prefixed by the pickers and onModel methods. "22:00" gives 1320 and the
     * marked "02:30" gives (2 + 24) × 60 + 30 = 1590. Text that is empty or has no colon gives 0.
     */
    private int getMinuteDate(String dateTime) {
        if (StringUtils.isEmpty(dateTime)) return 0;
        if (!dateTime.contains(":")) return 0;
        String[] dateArray = dateTime.split(":");
        if (ObjectUtils.isEmpty(dateArray) || dateArray.length < 2) return 0;
        Integer date;
        if (dateArray[0].contains("\u6b21\u65e5")) {
            date = Integer.parseInt(dateArray[0].replace("\u6b21\u65e5", "")) + 24;
        } else {
            date = Integer.parseInt(dateArray[0]);
        }
        int hour = date * 60;
        int minute = Integer.parseInt(dateArray[1]);
        return hour + minute;
    }


    /**
     * Opens the two-label half-day dialog; type 1 sets the start and type 2 the end, and the end
     * can be chosen only after a start exists.
     */
    private void halfDay(int type) {
        if (type == 2) {
            if (StringUtils.isEmpty(tvStartTime.getText().toString())) {
                ToastUtils.show("\u8bf7\u9009\u62e9\u52a0\u73ed\u5f00\u59cb\u65f6\u95f4");
                return;
            }
        }
        CommonSelectDialog<String> dialog = new CommonSelectDialog<>(this);
        dialog.show();
        List<String> data = new ArrayList<>();
        // The first label added here is what flag "1" maps to elsewhere, and the second maps to
        // "2".
        data.add("\u4e0a\u5348");
        data.add("\u4e0b\u5348");
        dialog.setList(data);
        dialog.setOnSelectSingleItemListener(new OnSelectSingleItemListener() {
            @Override
            public void onItemClickListener(List list, Object o, int postion) {
                String str = (String) o;
                if (type == 1) {
                    tvStartTime.setText(str);
                } else if (type == 2) {
                    // Rejects an end holding the first label when the start holds the second, so
                    // the end never comes before the start.
                    if (StringUtils.equals(tvStartTime.getText().toString(), "\u4e0b\u5348") && StringUtils.equals(str, "\u4e0a\u5348")) {
                        ToastUtils.show("\u52a0\u73ed\u5f00\u59cb\u65f6\u95f4\u4e3a\u4e0b\u5348\uff0c\u4e0d\u5141\u8bb8\u7ed3\u675f\u65f6\u95f4\u4e3a\u4e0a\u5348");
                        return;
                    }
                    tvFinishTime.setText(str);
                }
                // Every pick rebuilds the post rows and cap; initSubPeopleAdapter acts only for
                // types "3", "5" and "6".
                initSubPeopleAdapter();
            }
        });
    }


    /**
     * Registers two listeners: the people count watcher refreshes the total for the current mode,
     * and the radio listener picks onModel0 to onModel3 from the type and the checked id.
     */
    private void initModel() {
        tvPeopleCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Both totals depend on peoples, so any change to the count text recomputes the
                // total for the current mode.
                if (rgModel.getCheckedRadioButtonId() == R.id.radio0) {
                    getTotalTimes();
                } else if (rgModel.getCheckedRadioButtonId() == R.id.radio1) {
                    getTotalMoney();
                }
            }
        });

        rgModel.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (i == R.id.radio0) {
                    // Types "1" and "5" use the hour modes, type "7" is forced back to money mode,
                    // and the remaining types use the day modes.
                    if (workTypeId.equals("1")) {
                        onModel0();
                    } else if (workTypeId.equals("7")) {
                        // Re-checking radio1 fires this listener again with radio1, where type "7"
                        // does nothing.
                        rgModel.check(R.id.radio1);
                    } else if (workTypeId.equals("5")) {
                        onModel0();
                    } else {
                        onModel2();
                    }
                } else if (i == R.id.radio1) {
                    if (workTypeId.equals("1")) {
                        onModel1();
                    } else if (workTypeId.equals("7")) {
                    } else if (workTypeId.equals("5")) {
                        onModel1();
                    } else {
                        onModel3();
                    }
                }
            }
        });
    }


    /**
     * Multiplies peoples by the duration text. Type "1" in duration mode and type "5" keep hours,
     * so 3 people at 1.5 gives 4.50. Other cases count days at 8 hours, so 3 people over 2 days
     * gives 48.00.
     */
    private void getTotalTimes() {
        if (peoples >= 0 && !StringUtils.isEmpty(etTimes.getText().toString())) {
            BigDecimal people = new BigDecimal(peoples + "");
            // The text must parse as a number; the duration watcher that calls this catches the
            // exception when it does not.
            BigDecimal times = new BigDecimal(etTimes.getText().toString());
            BigDecimal totalTimes = people.multiply(times).setScale(2, BigDecimal.ROUND_HALF_UP);
            if ((workTypeId.equals("1") && rgModel.getCheckedRadioButtonId() == R.id.radio0) || (workTypeId.equals("5"))) {
                tvTotalTimes.setText(totalTimes.toString());
            } else {
                // counted in days: 8 hours per day
                BigDecimal hours = new BigDecimal("8");
                totalTimes = people.multiply(times).multiply(hours).setScale(2, BigDecimal.ROUND_HALF_UP);
                tvTotalTimes.setText(totalTimes.toString());
            }
        } else {
            tvTotalTimes.setText("");
        }
    }


    /**
     * Multiplies peoples by the per-person money, for example 3 × 120.5 = 361.50; empty money
     * clears the total.
     */
    private void getTotalMoney() {
        if (peoples >= 0 && !StringUtils.isEmpty(etMoney.getText().toString())) {
            BigDecimal people = new BigDecimal(peoples + "");
            BigDecimal times = new BigDecimal(etMoney.getText().toString());
            BigDecimal totalMoney = people.multiply(times).setScale(2, BigDecimal.ROUND_HALF_UP);
            tvTotalMoney.setText(totalMoney.toString());
        } else {
            tvTotalMoney.setText("");
        }
    }


    /**
     * Single-choice approver dialog without search; a tap copies the name to the view and the id
     * to approverId.
     */
    private void initApprover() {
        dialogApprover = new MySelectDialog<>(this);
        dialogApprover.setSearchShow(false);
        dialogApprover.setMultipleChoice(false);
        dialogApprover.setOnItemClickListener(new MySelectDialog.OnItemClickListener() {
            @Override
            public void onItemClickListener(MyBaseQuickAdapter adapter, List data, int postion) {
                ApproverListBean bean = (ApproverListBean) data.get(postion);
                tvApprover.setText(bean.getHandlerEmpName());
                approverId = bean.getHandlerEmpId();
            }
        });
    }


    /**
     * Loads per-person photos only when uploadType is "1" and the type is "1" or "4". Type "1"
     * needs people, a date and both times; type "4" needs people and both dates. Only checked ids
     * are sent.
     */
    private void getOvertimeGetEmpPhoto() {
        if (!StringUtils.equals("1", uploadType) || (!workTypeId.equals("1") && !workTypeId.equals("4"))) {
            return;
        }
        if (workTypeId.equals("1")) {
            if (CollectionUtils.isEmpty(peoplesList) || StringUtils.isEmpty(tvDate.getText().toString())
                    || StringUtils.isEmpty(tvStartTime.getText().toString())
                    || StringUtils.isEmpty(tvFinishTime.getText().toString())) {
                return;
            }
        } else if (workTypeId.equals("4")) {
            if (CollectionUtils.isEmpty(peoplesList) || StringUtils.isEmpty(tvDate.getText().toString()) || StringUtils.isEmpty(tvFinishDate.getText().toString())) {
                return;
            }
        }
        List<String> peoples = new ArrayList<>();
        for (SingleOrgEmpListBean bean : peoplesList) {
            if (bean.isChecked()) {
                peoples.add(bean.getEmployeeId());
            }
        }
        // Stops when no person is checked, even if peoplesList has entries.
        if (CollectionUtils.isEmpty(peoples)) return;
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("employeeIdList", peoples);
        hashMap.put("overtimeDate", tvDate.getText().toString());
        // Type "4" sends only the date, and type "1" adds the start and end times.
        if (workTypeId.equals("4")) {
            //只传日期
        } else {
            //加班开始时间、结束时间
            hashMap.put("startOvertime", tvStartTime.getText().toString());
            hashMap.put("endOvertime", tvFinishTime.getText().toString());
        }
        mPresenter.getOvertimeGetEmpPhoto(hashMap, "getOvertimeGetEmpPhoto");
    }


    /**
     * Counts days inclusively from the two date texts, for example dates two days apart give 3.
     * Types "5", "6" and "7" are skipped, and missing dates clear etTimes.
     */
    private void getTimeDay() {
        if (workTypeId.equals("6") || workTypeId.equals("5") || workTypeId.equals("7")) {
            //这些类型不统计天数
        } else {
            if (workTypeId.equals("4")) {
                String startDate = tvDate.getText().toString();
                String endDate = tvFinishDate.getText().toString();
                if (StringUtils.isEmpty(startDate) || StringUtils.isEmpty(endDate)) {
                    etTimes.setText("");
                    return;
                }
                // The span uses Math.abs, so the result does not depend on which date comes first.
                int day = (int) Math.abs(TimeUtils.
                        getTimeSpan(startDate, endDate, new SimpleDateFormat("yyyy-MM-dd"), TimeConstants.DAY));
                etTimes.setText((day + 1) + "");
            } else {
                String startDate = tvDate.getText().toString();
                String endDate = tvFinishDate.getText().toString();
                // Except for type "4", days are counted only while the end-date row is visible;
                // otherwise the duration is cleared.
                if (linFinishDate.getVisibility() != View.VISIBLE) {
                    etTimes.setText("");
                    return;
                }
                if (StringUtils.isEmpty(startDate) || StringUtils.isEmpty(endDate)) {
                    etTimes.setText("");
                    return;
                }
                int day = (int) Math.abs(TimeUtils.
                        getTimeSpan(startDate, endDate, new SimpleDateFormat("yyyy-MM-dd"), TimeConstants.DAY));
                etTimes.setText((day + 1) + "");
            }
        }
    }



    /**
     * Sets etTimes to the month difference from TimeUtil.getDifferMonth plus one; a missing month
     * clears it.
     */
    private void getTimeMonth() {
        String time1 = tvDate.getText().toString();
        String time2 = tvFinishDate.getText().toString();
        if (StringUtils.isEmpty(time1) || StringUtils.isEmpty(time2)) {
            etTimes.setText("");
            return;
        }
        Long times = TimeUtil.getDifferMonth(TimeUtils.string2Date(time1, "yyyy-MM"), TimeUtils.string2Date(time2, "yyyy-MM"));
        etTimes.setText("" + (times + 1));
    }


    /**
     * Validates the duration and money fields on every change. Each watcher keeps the previous
     * text in beforeTextChanged and writes it back when the new text breaks a rule.
     */
    private void initModelEt() {
        etTimes.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // s 变化前的内容
                strTimes = s.toString();

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // Types "1" and "5" only cap the value at 24 hours. The remaining types get
                    // the format rules below instead: no leading ".", no "00", one dot, one
                    // decimal digit, and a leading 0 followed only by a dot.
                    String hours = s.toString();
                    // A value that does not parse as a float throws here; the catch below swallows
                    // it and skips the total refresh.
                    if (workTypeId.equals("1")) {
                        if (!StringUtils.isEmpty(hours) && Float.valueOf(hours) > 24) {
                            MyToaster.showToastNoRepeat(AddSubstituteInfoActivity.this, "填写不能超过24小时");
                            etTimes.setText(strTimes);
                        }
                    }else if (workTypeId.equals("5")){//时长填写不能超过24小时
                        if (!StringUtils.isEmpty(hours) && Float.valueOf(hours) > 24) {
                            MyToaster.showToastNoRepeat(AddSubstituteInfoActivity.this, "填写不能超过24小时");
                            etTimes.setText(strTimes);
                        }
                    }else { //不能以小数点开头
                        // For example "1.25" fails the one-decimal rule and restores "1.2", while
                        // "05" fails the leading-zero rule.
                        if (hours.startsWith(".")) {
                            MyToaster.showToastNoRepeat(AddSubstituteInfoActivity.this, "不能以小数点开头");
                            etTimes.setText(strTimes);
                        }else if (hours.startsWith("00")) {
                            MyToaster.showToastNoRepeat(AddSubstituteInfoActivity.this, "不能以00开头");
                            etTimes.setText(strTimes);
                        } else if (hours.indexOf(".") != hours.lastIndexOf(".")) {
                            MyToaster.showToastNoRepeat(AddSubstituteInfoActivity.this, "只能有一个小数点");
                            etTimes.setText(strTimes);
                        } else if (hours.contains(".") && hours.substring(hours.lastIndexOf(".") + 1).length() >= 2) { //小数点后只能一位
                            MyToaster.showToastNoRepeat(AddSubstituteInfoActivity.this, "小数点后只能有一位小数");
                            etTimes.setText(strTimes);
                        } else if (hours.length() >= 2 && hours.startsWith("0")) { //0开头只能0.x
                            if (!("" + hours.charAt(1)).equals(".")) {
                                MyToaster.showToastNoRepeat(AddSubstituteInfoActivity.this, "0后面只能是小数点");
                                etTimes.setText(strTimes);
                            }
                        }
                    }
                    // setText moves the cursor, so it is put back at the end after any restore.
                    etTimes.setSelection(etTimes.getText().toString().length());

                    // The total is refreshed after validation so it uses the accepted text.
                    getTotalTimes();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        etMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // s 变化前的内容
                strMoney = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Money allows two decimals; otherwise the rules match the duration field.
                String text = s.toString();

                // For example "12.345" restores "12.34", and "0.5" passes because the dot follows
                // the zero.
                if (text.startsWith(".")) {
                    MyToaster.showToastNoRepeat(AddSubstituteInfoActivity.this, "不能以小数点开头");
                    etMoney.setText(strMoney);
                }else if (text.startsWith("00")) {
                    MyToaster.showToastNoRepeat(AddSubstituteInfoActivity.this, "不能以00开头");
                    etMoney.setText(strMoney);
                }  else if (text.indexOf(".") != text.lastIndexOf(".")) {
                    MyToaster.showToastNoRepeat(AddSubstituteInfoActivity.this, "只能有一个小数点");
                    etMoney.setText(strMoney);
                } else if (text.contains(".") && text.substring(text.lastIndexOf(".") + 1).length() >= 3) { //小数点后一位或者两位
                    MyToaster.showToastNoRepeat(AddSubstituteInfoActivity.this, "小数点后只能有两位小数");
                    etMoney.setText(strMoney);
                } else if (text.length() >= 2 && text.startsWith("0")) { //0开头只能0.xx
                    if (!("" + text.charAt(1)).equals(".")) {
                        MyToaster.showToastNoRepeat(AddSubstituteInfoActivity.this, "0后面只能是小数点");
                        etMoney.setText(strMoney);
                    }
                }
                // Re-read after a possible restore, so the cap check sees the text that stays.
                text = etMoney.getText().toString();

                // Types "3", "5" and "6" limit each person's amount to exceedStr divided by
                // peoples, rounded half-up to two places. Type "7" has no limit, and every other
                // type is limited to 50000.
                if (workTypeId.equals("3")||workTypeId.equals("5")||workTypeId.equals("6")) {
                    //人均金额不能大于上限总额/人数
                    if (!StringUtils.isEmpty(text)) {
                        // With no people or no cap the per-person limit is not applied.
                        if (peoples > 0&&!StringUtils.isEmpty(exceedStr)) {
                            BigDecimal peoples2 = new BigDecimal("" + peoples);

                            // For example "1500" over 3 people gives 500.00, so 500.5 is rejected
                            // and the old text returns.
                            BigDecimal a = new BigDecimal(exceedStr).divide(peoples2, 2, BigDecimal.ROUND_HALF_UP);
                            BigDecimal multiply = a.setScale(2, BigDecimal.ROUND_HALF_UP);

                            if (Double.valueOf(text) > multiply.doubleValue()) {
                                MyToaster.showToastNoRepeat(AddSubstituteInfoActivity.this, "累计总金额不能大于" + exceedStr);
                                etMoney.setText(strMoney);
                            }
                        }

                    }
                }else if (workTypeId.equals("7")) {
                    //不限制金额
                } else {
                    //金额不能大于50000
                    if (!StringUtils.isEmpty(text) && Double.valueOf(text) > 50000) {
                        MyToaster.showToastNoRepeat(AddSubstituteInfoActivity.this, "金额不能大于50000");
                        etMoney.setText(strMoney);
                    }
                }
                // The cursor goes back to the end before the total money refresh.
                etMoney.setSelection(etMoney.getText().toString().length());
                getTotalMoney();
            }
        });
    }


    /**
     * Picking an org resets the chosen people, their names, the post rows and the per-person
     * photos, then reloads the people list and the org's leave settings.
     */
    private void initOrg() {
        dialogOrg = new CommonSelectDialog(this);
        dialogOrg.setOnSelectSingleItemListener(new OnSelectSingleItemListener() {
            @Override
            public void onItemClickListener(List data, Object str, int position) {
                tvFollowingDay.setVisibility(View.INVISIBLE);

                ProjectOrgListBean org = (ProjectOrgListBean) data.get(position);
                tvOrg.setText(org.getOrgName());
                orgId = org.getId();
                // The shared list is emptied in place rather than replaced.
                peoplesList.clear();

                // Resetting peoples also drops the per-person money limit until people are chosen
                // again.
                peoples = 0;//重置
                tvPeopleCount.setText("");
                tvPeoples.setText("");
                tvPeoples.setVisibility(View.GONE);

                if (adapterSubsitutePeopleList != null) {
                    adapterSubsitutePeopleList.setNewData(new ArrayList<>());
                }

                if (selectPhotoAdapter != null) {
                    selectPhotoAdapterValue(new ArrayList<>());
                }

                getPeoplesList();//人员列表
                getOvertimePointLeave();

            }

        });
    }


    /**
     * Handles the people dialog's result: it updates the count and names, keeps the selection in
     * peopleList, rebuilds the cap for types "3", "5" and "6", and then asks for per-person
     * photos.
     */
    private void initPeoplesDialog() {
        dialogPeoples = new OvertimePeoplesToDialog(this);

        dialogPeoples.setOnSelectedListener(new OvertimePeoplesToDialog.OnSelectedListener() {
            @Override
            public void onClick(List<SingleOrgEmpListBean> selectData) {
                try {
                    // The count drives both the totals and the per-person money limit.
                    peoples = ObjectUtils.isEmpty(selectData) ? 0 : selectData.size();//人数，用于金额上限计算


                    tvPeopleCount.setText(ObjectUtils.isEmpty(selectData) ? "" : selectData.size() + "人");
                    if (ObjectUtils.isEmpty(selectData)) {
                        tvPeoples.setText("");
                        tvPeoples.setVisibility(View.GONE);
                    } else {
                        setPeoples(selectData);
                    }
                    // peopleList now refers to the list handed back by the dialog.
                    peopleList = selectData;
                    if (workTypeId.equals("3")||workTypeId.equals("5")||workTypeId.equals("6")) {
                        initSubPeopleAdapter();
                    }

                    getOvertimeGetEmpPhoto();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Rebuilds the post rows and the cap exceedStr from peopleList for types "3", "5" and "6", and
     * clears etMoney first because the old amount may exceed the new cap. Other types do nothing,
     * and any exception is swallowed.
     */
    private void initSubPeopleAdapter() {
        try {

            // Type "3" needs both dates and writes one row per person per day.
            if (workTypeId.equals("3")) {

                String strDate = tvDate.getText().toString();
                String strDate2 = tvFinishDate.getText().toString();


                etMoney.setText("");

                // The adapter and its layout manager are created on first use and reused
                // afterwards.
                if (adapterSubsitutePeopleList == null) {
                    adapterSubsitutePeopleList = new AdapterSubsitutePeopleList();
                    rvSub.setLayoutManager(new LinearLayoutManager(this));
                    rvSub.setAdapter(adapterSubsitutePeopleList);
                }
                // With a date missing, the rows and the cap stay as they were.
                if (!StringUtils.isEmpty(strDate) && !StringUtils.isEmpty(strDate2)) {
                    List<SubsitutePeopleListBean> list = new ArrayList<>();

                    int times;
                    //上限为每人天薪总和*天数，并按天数为每人逐日添加记录
                    if (CollectionUtils.isNotEmpty(peopleList)) {
                        // An empty duration counts as zero days; a decimal such as "1.5" fails
                        // Integer.valueOf and ends in the catch.
                        if (StringUtils.isEmpty(etTimes.getText().toString())) {
                            times = 0;//初始化天数为0
                        } else {
                            times = Integer.valueOf(etTimes.getText().toString());
                        }

                        // The sum of day costs for people who have one; it is multiplied by the
                        // day count below.
                        BigDecimal b = new BigDecimal("0");
                        for (SingleOrgEmpListBean singleOrgEmpListBean : peopleList) {

                            // People without a day cost get no rows and add nothing to the cap.
                            if (StringUtils.isEmpty(singleOrgEmpListBean.getDayConfCost())) {
                                continue;
                            }

                            b = b.add(new BigDecimal(singleOrgEmpListBean.getDayConfCost()));

                            // Each day i gets a row dated start + i days, so 2 people over 3 days
                            // make 6 rows.
                            for (int i = 0; i < times; i++) {
                                String newDate = DateUtils.afterDay(strDate, i);//计算当前record日期
                                SubsitutePeopleListBean reo = new SubsitutePeopleListBean();
                                reo.setPostDate(newDate);
                                reo.setPostEmployeeName(singleOrgEmpListBean.getEmployeeName());
                                reo.setAvgOvertimeHours(singleOrgEmpListBean.getAvgOvertimeHours());

                                reo.setPostEmployeeId(singleOrgEmpListBean.getEmployeeId());

                                list.add(reo);

                            }
                        }
                        // For example day costs 200 and 300 over 3 days give a cap of 1500.
                        BigDecimal bigDecimal = b.multiply(new BigDecimal(times));
                        tvExceed.setText("(不超过" + bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP) + "元)");
                        exceedStr = "" + bigDecimal;

                        adapterSubsitutePeopleList.setNewData(list);

                    } else {
                        // With no people the cap resets to "0", which the money watcher treats as
                        // no cap because peoples is also 0 then.
                        tvExceed.setText("");
                        exceedStr = "0";
                        adapterSubsitutePeopleList.setNewData(new ArrayList<>());
                    }



                }
            } else if (workTypeId.equals("5")) {

                //上限为每人时薪*小时数之和

                String strDate = tvStartTime.getText().toString();
                // Type "5" needs both times and writes one row per person on the start date.
                String strDate2 = tvFinishTime.getText().toString();

                // Clearing money here also refreshes the total money through the watcher.
                etMoney.setText("");

                if (adapterSubsitutePeopleList == null) {
                    adapterSubsitutePeopleList = new AdapterSubsitutePeopleList();
                    rvSub.setLayoutManager(new LinearLayoutManager(this));
                    rvSub.setAdapter(adapterSubsitutePeopleList);
                }
                // With a time missing, the rows and the cap stay as they were.
                if (!StringUtils.isEmpty(strDate) && !StringUtils.isEmpty(strDate2)) {
                    List<SubsitutePeopleListBean> list = new ArrayList<>();

                    Double times;
                    // The hours come from etTimes, which the time pickers fill before calling
                    // this.
                    if (CollectionUtils.isNotEmpty(peopleList)) {
                        if (StringUtils.isEmpty(etTimes.getText().toString())) {
                            times = 0.0;//初始化小时为0
                        } else {
                            times = Double.valueOf(etTimes.getText().toString());
                        }

                        BigDecimal b = new BigDecimal("0");
                        for (SingleOrgEmpListBean singleOrgEmpListBean : peopleList) {

                            if (StringUtils.isEmpty(singleOrgEmpListBean.getHourConfCost())) {
                                continue;
                            }
                            // For example 30 and 40 per hour at 2.5 hours give 75 + 100 = 175.00.
                            BigDecimal bigDecimal = new BigDecimal(singleOrgEmpListBean.getHourConfCost());
                            BigDecimal multiply = bigDecimal.multiply(new BigDecimal(times));
                            b = b.add(multiply);

                            SubsitutePeopleListBean reo = new SubsitutePeopleListBean();
                            // Each row uses the single overtime date.
                            reo.setPostDate(tvDate.getText().toString());
                            reo.setPostEmployeeName(singleOrgEmpListBean.getEmployeeName());
                            reo.setAvgOvertimeHours(singleOrgEmpListBean.getAvgOvertimeHours());

                            reo.setPostEmployeeId(singleOrgEmpListBean.getEmployeeId());

                            list.add(reo);

                        }
                        // The label is rounded while exceedStr keeps the exact product.
                        tvExceed.setText("(不超过" + b.setScale(2, BigDecimal.ROUND_HALF_UP) + "元)");
                        exceedStr = "" + b;

                        adapterSubsitutePeopleList.setNewData(list);

                    } else {
                        // Same reset as for type "3" when no one is chosen.
                        tvExceed.setText("");
                        exceedStr = "0";
                        adapterSubsitutePeopleList.setNewData(new ArrayList<>());
                    }


                }
            }else if (workTypeId.equals("6")) {
                //开始与结束相同为半天（天薪/2），否则为全天（天薪）
                String strDate = tvStartTime.getText().toString();
                String strDate2 = tvFinishTime.getText().toString();

                // Type "6" needs both half-day labels; equal labels mean half a day and different
                // labels a full day.
                etMoney.setText("");

                if (adapterSubsitutePeopleList == null) {
                    adapterSubsitutePeopleList = new AdapterSubsitutePeopleList();
                    rvSub.setLayoutManager(new LinearLayoutManager(this));
                    rvSub.setAdapter(adapterSubsitutePeopleList);
                }
                // With a label missing, the rows and the cap stay as they were.
                if (!StringUtils.isEmpty(strDate) && !StringUtils.isEmpty(strDate2)) {
                    List<SubsitutePeopleListBean> list = new ArrayList<>();

                    if (CollectionUtils.isNotEmpty(peopleList)) {

                        BigDecimal b = new BigDecimal("0");
                        for (SingleOrgEmpListBean singleOrgEmpListBean : peopleList) {

                            // People without a day cost are skipped for the rows and the cap, but
                            // still count in the time totals below.
                            if (StringUtils.isEmpty(singleOrgEmpListBean.getDayConfCost())) {
                                continue;
                            }
                            BigDecimal bigDecimal = new BigDecimal(singleOrgEmpListBean.getDayConfCost());

                            // Halving needs no scale, since the result always terminates.
                            BigDecimal divide = bigDecimal.divide(new BigDecimal(2));

                            //半天：上午为1，下午为2
                            if (StringUtils.equals(strDate, strDate2)) {
                                b = b.add(divide);

                                SubsitutePeopleListBean reo = new SubsitutePeopleListBean();
                                reo.setPostDate(tvDate.getText().toString());
                                reo.setPostEmployeeName(singleOrgEmpListBean.getEmployeeName());
                                reo.setAvgOvertimeHours(singleOrgEmpListBean.getAvgOvertimeHours());
                                reo.setPostEmployeeId(singleOrgEmpListBean.getEmployeeId());
                                // A half-day row gets flag "1" when the start is 上午 and "2"
                                // otherwise.
                                reo.setHalfDayFlag(StringUtils.equals("上午", tvStartTime.getText().toString()) ? "1" : "2");
                                list.add(reo);
                            } else {
                                // A full day adds the whole cost and writes two rows, flags "1"
                                // and "2", one per half.
                                b = b.add(bigDecimal);

                                SubsitutePeopleListBean reo = new SubsitutePeopleListBean();
                                reo.setPostDate(tvDate.getText().toString());
                                reo.setPostEmployeeName(singleOrgEmpListBean.getEmployeeName());
                                reo.setAvgOvertimeHours(singleOrgEmpListBean.getAvgOvertimeHours());
                                reo.setPostEmployeeId(singleOrgEmpListBean.getEmployeeId());
                                reo.setHalfDayFlag("1");

                                SubsitutePeopleListBean reo2 = new SubsitutePeopleListBean();
                                reo2.setPostDate(tvDate.getText().toString());
                                reo2.setPostEmployeeName(singleOrgEmpListBean.getEmployeeName());
                                reo2.setAvgOvertimeHours(singleOrgEmpListBean.getAvgOvertimeHours());
                                reo2.setPostEmployeeId(singleOrgEmpListBean.getEmployeeId());
                                reo2.setHalfDayFlag("2");

                                list.add(reo);
                                list.add(reo2);
                            }


                        }
                        // For example day costs 200 and 300 give 250.00 for a half day or 500.00
                        // for a full day.
                        tvExceed.setText("(不超过" + b.setScale(2, BigDecimal.ROUND_HALF_UP) + "元)");

                        exceedStr = "" + b;

                        adapterSubsitutePeopleList.setNewData(list);

                        // The duration is forced to 0.5 or 1. tvTotalTimes is written after that
                        // setText so it replaces the value the etTimes watcher just computed from
                        // peoples.
                        if (StringUtils.equals(strDate, strDate2)) {

                            //半天：0.5天，每人4小时
                            etTimes.setText("0.5");


                            // A half day counts 4 hours per person, so 3 people give 12.00.
                            BigDecimal multiply = new BigDecimal("4").multiply(new BigDecimal(peopleList.size())).setScale(2, BigDecimal.ROUND_HALF_UP);
                            tvTotalTimes.setText(multiply + "");

                        } else {

                            //全天：1天，每人8小时
                            etTimes.setText("1");
                            // A full day counts 8 hours per person, so 3 people give 24.00.
                            BigDecimal multiply = new BigDecimal("8").multiply(new BigDecimal(peopleList.size())).setScale(2, BigDecimal.ROUND_HALF_UP);
                            tvTotalTimes.setText(multiply + "");
                        }


                    } else {
                        tvExceed.setText("");
                        exceedStr = "0";
                        adapterSubsitutePeopleList.setNewData(new ArrayList<>());
                    }


                }
            }
        } catch (Exception e) {
            // Any failure here, such as unparseable duration or cost text, is logged and leaves
            // the rows partly updated.
            e.printStackTrace();
        }
    }


    /**
     * 替休人员
     */
    private void initSubPeopleAdapterInfo(List<SubsitutePeopleListBean> list) {
        // Shows saved post rows, creating the adapter if needed and rebinding it to rvSub on each
        // call.
        if (adapterSubsitutePeopleList == null) {
            adapterSubsitutePeopleList = new AdapterSubsitutePeopleList();
        }
        rvSub.setLayoutManager(new LinearLayoutManager(this));
        rvSub.setAdapter(adapterSubsitutePeopleList);
        adapterSubsitutePeopleList.setNewData(list);
    }


    /**
     * Picking a type clears times, dates, the cap, every person's checked state, the selection and
     * the per-person photos, then sets the rows for the new type. Type "7" switches to money and
     * months; the others recount days, clear money and rerun the onModel method for the current
     * radio. hasLeave() then rechecks the settlement and photo rows.
     */
    private void initWorkType() {
        dialogWorkType = new CommonSelectDialog<>(this);
        dialogWorkType.setOnSelectSingleItemListener(new OnSelectSingleItemListener() {
            @Override
            public void onItemClickListener(List list, Object item, int position) {
                tvFollowingDay.setVisibility(View.INVISIBLE);
                OvertimeTypeBean type = (OvertimeTypeBean) list.get(position);
                tvWorkType.setText(type.getOvertimeTypeName());
                // From here workTypeId is the chosen code, which the later blocks compare.
                workTypeId = type.getOvertimeTypeCode();

                if (workTypeId != null) {
                    tvStartTime.setText("");
                    tvFinishTime.setText("");
                    tvExceed.setText("");
                    tvDate.setText("");
                    tvFinishDate.setText("");
                    // Unchecking in the shared list and pushing it to the dialog keeps the
                    // dialog's selection in step with the reset.
                    if (peoplesList != null) {
                        for (SingleOrgEmpListBean bean : peoplesList) {
                            bean.setChecked(false);
                        }
                        if (dialogPeoples != null) {
                            dialogPeoples.setAllPeoples(peoplesList);
                        }
                    }
                    if (peopleList != null) {
                        peopleList.clear();
                    }
                    if (selectPhotoAdapter != null) {
                        selectPhotoAdapterValue(new ArrayList<>());
                    }

                    tvPeopleCount.setText("");
                    peoples = 0;
                    tvPeoples.setText("");
                    tvPeoples.setVisibility(View.GONE);
                    // The default label; types "4", "5", "6" and "7" switch it to the single-date
                    // label.
                    tvDateName.setText("加班开始日期");

                    // Type "1" uses start and end times, so the end-date row hides; etTimes is
                    // enabled with the hint here, and the onModel call below sets its final state.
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
                        etTimes.setEnabled(true);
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
                        //时长
                        linTimes.setVisibility(View.VISIBLE);
                        //起始时间
                        linStartTime.setVisibility(View.GONE);
                        linFinshTime.setVisibility(View.GONE);
                        //数额
                        linMoney.setVisibility(View.VISIBLE);
                        //总金额
                        linTotalMoney.setVisibility(View.VISIBLE);
                        //总时长
                        linTotalTimes.setVisibility(View.GONE);
                    } else {
                        selectLin.setVisibility(View.GONE);
                        linFinishDate.setVisibility(View.VISIBLE);
                        etTimes.setEnabled(false);
                        etTimes.setHint("");
                    }
                }


                // Type "7" forces money mode, which also runs the radio listener.
                if (workTypeId.equals("7")) {
                    rgModel.check(R.id.radio1);
                    tvTimeUnit.setText("月");
                    etTimes.setText("");
                    //起始时间
                    linStartTime.setVisibility(View.GONE);
                    linFinshTime.setVisibility(View.GONE);
                    //数额
                    linMoney.setVisibility(View.VISIBLE);
                    //总时长
                    linTotalTimes.setVisibility(View.GONE);
                    //总金额
                    linTotalMoney.setVisibility(View.VISIBLE);
                } else {
                    // The dates were cleared above, so this recount clears etTimes for the day
                    // types.
                    getTimeDay();

                    etMoney.setText("");
                    //加班方式选择
                    linModel.setVisibility(View.VISIBLE);
                    // Hours for "1" and "5", days for the others; the current radio then picks the
                    // matching onModel method.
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
                //判断是否有请假记录
                hasLeave(hasLeave, workTypeId, uploadType);
            }
        });

    }


    /**
     * Day-count money mode: it shows duration, money and total money. Type "6" shows the half-day
     * rows and sets 0.5 when both labels match or 1 when they differ.
     */
    private void onModel3() {
        getTimeDay();

        // Clearing money also resets the total money through the watcher.
        etMoney.setText("");
        tvTimeUnit.setText("天");
        //时长
        linTimes.setVisibility(View.VISIBLE);
        //数额
        linMoney.setVisibility(View.VISIBLE);

        //总时长
        linTotalTimes.setVisibility(View.GONE);
        //总金额
        linTotalMoney.setVisibility(View.VISIBLE);

        // Only type "6" keeps the start and end rows in day modes; the other day types hide them.
        if (StringUtils.equals("6", workTypeId)) {
            //起始时间
            linStartTime.setVisibility(View.VISIBLE);
            linFinshTime.setVisibility(View.VISIBLE);
            String start = tvStartTime.getText().toString();
            String end = tvFinishTime.getText().toString();
            if (!StringUtils.isEmpty(start) && !StringUtils.isEmpty(end)) {
                if (StringUtils.equals(start, end)) {
                    etTimes.setText("0.5");
                } else {
                    etTimes.setText("1");
                }
            }

        } else {
            //起始时间
            linStartTime.setVisibility(View.GONE);
            linFinshTime.setVisibility(View.GONE);
        }
    }



    /**
     * Day-count duration mode: it shows duration and total time and hides money. Type "6" derives
     * 0.5 or 1 from the half-day labels as in onModel3.
     */
    private void onModel2() {
        getTimeDay();

        etMoney.setText("");
        tvTimeUnit.setText("天");
        //时长
        linTimes.setVisibility(View.VISIBLE);
        //数额
        linMoney.setVisibility(View.GONE);
        //总时长
        linTotalTimes.setVisibility(View.VISIBLE);
        //总金额
        linTotalMoney.setVisibility(View.GONE);

        if (StringUtils.equals("6", workTypeId)) {
            //起始时间
            linStartTime.setVisibility(View.VISIBLE);
            linFinshTime.setVisibility(View.VISIBLE);
            String start = tvStartTime.getText().toString();
            String end = tvFinishTime.getText().toString();
            if (!StringUtils.isEmpty(start) && !StringUtils.isEmpty(end)) {
                if (StringUtils.equals(start, end)) {
                    etTimes.setText("0.5");
                } else {
                    etTimes.setText("1");
                }
            }

        } else {
            //起始时间
            linStartTime.setVisibility(View.GONE);
            linFinshTime.setVisibility(View.GONE);
        }

    }


    /**
     * Hour-based money mode: the duration comes from the start and end times, adding a next-day
     * marker to the end when it is earlier than the start. For example 22:00 to 02:00 gives (26 ×
     * 60) - 1320 = 240 minutes, shown as "4.00".
     */
    private void onModel1() {
        getTimeDay();

        etMoney.setText("");
        tvTimeUnit.setText("小时");
        //结束时间早于开始时间时记为次日
        String day = "";
        // The marker applies only to types "1" and "5", which use clock times.
        if (StringUtils.equals("1", workTypeId) || StringUtils.equals("5", workTypeId)) {
            if (!StringUtils.isEmpty(tvStartTime.getText().toString()) && !StringUtils.isEmpty(tvFinishTime.getText().toString())) {
                Integer startTime = getMinuteDate(tvStartTime.getText().toString());
                Integer time = getMinuteDate(tvFinishTime.getText().toString());
                if (time < startTime) {
                    day = "次日";
                }
            }
        }
        // Type "5" also refreshes the cap label from exceedStr, unrounded, and leaves etTimes
        // enabled as it was.
        if (workTypeId.equals("5")) {
            //起始时间
            linStartTime.setVisibility(View.VISIBLE);
            linFinshTime.setVisibility(View.VISIBLE);

            //时长
            linTimes.setVisibility(View.VISIBLE);
            //金额上限
            tvExceed.setText("(不超过" + exceedStr + "元)");

            // The hours are written only when both times exist.
            String s = tvStartTime.getText().toString();
            String f = day + tvFinishTime.getText().toString();
            //起始时间，结束时间
            if (!StringUtils.isEmpty(s) && !StringUtils.isEmpty(f)) {

                //(结束分钟-开始分钟) / 60f
                Integer sint = getMinuteDate(s);
                Integer fint = getMinuteDate(f);
                Integer mins = fint - sint;
                // Minutes divided by 60 as a float, then formatted to two decimals.
                Float hours = mins / 60f;
                //保留两位小数
                String hour = String.format("%.2f", hours);
                if (StringUtils.equals("5", workTypeId)) {
                    etTimes.setText("" + hour);
                }
            }
            //数额
            linMoney.setVisibility(View.VISIBLE);

            //总时长
            linTotalTimes.setVisibility(View.GONE);
            //总金额
            linTotalMoney.setVisibility(View.VISIBLE);

        } else {
            //时长
            linTimes.setVisibility(View.VISIBLE);
            //数额
            linMoney.setVisibility(View.VISIBLE);
            //起始时间
            linStartTime.setVisibility(View.VISIBLE);
            linFinshTime.setVisibility(View.VISIBLE);
            // Other types lock etTimes, so the hours come only from the chosen times.
            etTimes.setEnabled(false);
            etTimes.setHint("");

            //时长
            linTimes.setVisibility(View.VISIBLE);
            //总时长
            linTotalTimes.setVisibility(View.GONE);
            //总金额
            linTotalMoney.setVisibility(View.VISIBLE);
            String s = tvStartTime.getText().toString();
            String f = day + tvFinishTime.getText().toString();

            //起始时间，结束时间
            if (!StringUtils.isEmpty(s) && !StringUtils.isEmpty(f)) {
                //(结束分钟-开始分钟) / 60f
                Integer sint = getMinuteDate(s);
                Integer fint = getMinuteDate(f);
                Integer mins = fint - sint;
                Float hours = mins / 60f;
                //保留两位小数
                String hour = String.format("%.2f", hours);
                if (StringUtils.equals("5", workTypeId)) {
                    etTimes.setText("" + hour);
                } else {
                    etTimes.setText("" + hour);
                }
            }
        }

    }


    /**
     * Hour-based duration mode: it shows the times, duration and total time, locks etTimes and
     * computes hours from the times with the same next-day rule as onModel1.
     */
    private void onModel0() {
        getTimeDay();
        // Clearing money here means switching modes drops any amount typed before.
        etMoney.setText("");
        tvTimeUnit.setText("小时");
        //结束时间早于开始时间时记为次日
        String day = "";
        // For example start 23:00 and end 01:30 gives the end a next-day marker, so (25 × 60 + 30)
        // - 1380 = 150 minutes, shown as "2.50".
        if (StringUtils.equals("1", workTypeId) || StringUtils.equals("5", workTypeId)) {
            if (!StringUtils.isEmpty(tvStartTime.getText().toString()) && !StringUtils.isEmpty(tvFinishTime.getText().toString())) {
                Integer startTime = getMinuteDate(tvStartTime.getText().toString());
                Integer time = getMinuteDate(tvFinishTime.getText().toString());
                if (time < startTime) {
                    day = "次日";
                }
            }
        }

        //时长
        linTimes.setVisibility(View.VISIBLE);
        //数额
        linMoney.setVisibility(View.GONE);
        //起始时间
        linStartTime.setVisibility(View.VISIBLE);
        linFinshTime.setVisibility(View.VISIBLE);
        // etTimes is locked here even for type "5", unlike the money mode.
        etTimes.setEnabled(false);
        etTimes.setHint("");

        //时长
        linTimes.setVisibility(View.VISIBLE);
        //总时长
        linTotalTimes.setVisibility(View.VISIBLE);
        linTotalMoney.setVisibility(View.GONE);
        String s = tvStartTime.getText().toString();
        String f = day + tvFinishTime.getText().toString();

        //起始时间，结束时间
        if (!StringUtils.isEmpty(s) && !StringUtils.isEmpty(f)) {
            //(结束分钟-开始分钟) / 60f
            Integer sint = getMinuteDate(s);
            Integer fint = getMinuteDate(f);
            Integer mins = fint - sint;
            Float hours = mins / 60f;
            //保留两位小数
            String hour = String.format("%.2f", hours);
            if (StringUtils.equals("5", workTypeId)) {
                etTimes.setText("" + hour);
            } else {
                etTimes.setText("" + hour);
            }
        }

    }


    private void selectDate() {
        // Day picker limited to 2000-01-01 through December 31 five years from now, opening on the
        // stored start date. A rejected pick returns without changing the date.
        DatePicker picker = new DatePicker(this, 0);
        picker.setContentPadding(10, 0);
        PickerUtils.setDatePickerType(this, picker);
        picker.setSubmitText("确定");
        picker.setCancelText("取消");
        /* 设置可选择的日期范围和默认选中项*/
        int maxYear = getIntDate("yyyy") + 5;
        picker.setRangeStart(2000, 1, 1);
        picker.setRangeEnd(maxYear, 12, 31);
        picker.setSelectedItem(year, month, day);

        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year1, String month1, String day1) {
                // Picked parts are joined with "-", so the "yyyy-MM-dd" parsing below depends on
                // the picker supplying two-digit parts.
                String eventTime1 = year1 + "-" + month1 + "-" + day1;//选择时间
                // For types "2", "3" and "4" a start after the current end is rejected, and
                // otherwise the inclusive day count is refreshed.
                if (StringUtils.equals("2", workTypeId) || StringUtils.equals("3", workTypeId) || StringUtils.equals("4", workTypeId)) {

                    if (!tvFinishDate.getText().toString().equals("")) {
                        Date select = new Date(TimeUtils.string2Millis(eventTime1, new SimpleDateFormat("yyyy-MM-dd")));
                        Date finish = new Date(TimeUtils.string2Millis(tvFinishDate.getText().toString(), new SimpleDateFormat("yyyy-MM-dd")));
                        if (finish.before(select)) {
                            ToastUtils.show("开始日期不能晚于结束日期");
                            return;
                        }
                    }
                    if (!StringUtils.isEmpty(tvFinishDate.getText().toString())) {
                        int days = (int) Math.abs(TimeUtils.getTimeSpan(eventTime1, tvFinishDate.getText().toString(), new SimpleDateFormat("yyyy-MM-dd"), TimeConstants.DAY));
                        etTimes.setText(days + 1 + "");
                    }
                }
                // The stored parts make the next open of the picker land on this date.
                year = Integer.parseInt(year1);
                month = Integer.parseInt(month1);
                day = Integer.parseInt(day1);
                tvDate.setText(eventTime1);
                // Type "4" uses a single day: the end copies the start and the count becomes 0 + 1
                // = 1.
                if (workTypeId.equals("4")) {
                    tvFinishDate.setText(eventTime1);
                    int days = (int) Math.abs(TimeUtils.getTimeSpan(eventTime1, eventTime1, new SimpleDateFormat("yyyy-MM-dd"), TimeConstants.DAY));
                    etTimes.setText(days + 1 + "");
                }
                // Cap types rebuild rows and caps for the new date, and per-person photos are
                // reloaded.
                if (workTypeId.equals("3") || workTypeId.equals("5") || workTypeId.equals("6")) {
                    initSubPeopleAdapter();
                }
                getOvertimeGetEmpPhoto();
            }
        });
        picker.show();
        PickerUtils.setPickerTypeface(picker);
    }



    /**
     * End-date picker. It opens on the stored end date when one is shown, otherwise on the start
     * date, and rejects an end before the start.
     */
    private void selectFinishDate() {
        DatePicker picker = new DatePicker(this, 0);
        picker.setContentPadding(10, 0);
        PickerUtils.setDatePickerType(this, picker);
        picker.setSubmitText("确定");
        picker.setCancelText("取消");
        /* 设置可选择的日期范围和默认选中项*/
        int maxYear = getIntDate("yyyy") + 5;
        picker.setRangeStart(2000, 1, 1);
        picker.setRangeEnd(maxYear, 12, 31);
        if (tvFinishDate != null && !StringUtils.isEmpty(tvFinishDate.getText().toString())) {
            picker.setSelectedItem(yearFinish, monthFinish, dayFinish);
        } else {
            picker.setSelectedItem(year, month, day);
        }
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year1, String month1, String day1) {
                String finishTime = year1 + "-" + month1 + "-" + day1;//选择时间
                // The comparison runs only when a start date exists.
                if (!tvDate.getText().toString().equals("")) {
                    Date select = new Date(TimeUtils.string2Millis(tvDate.getText().toString(), new SimpleDateFormat("yyyy-MM-dd")));
                    Date finish = new Date(TimeUtils.string2Millis(finishTime, new SimpleDateFormat("yyyy-MM-dd")));
                    if (finish.before(select)) {
                        ToastUtils.show("结束日期不能早于开始日期");
                        return;
                    }
                }
                yearFinish = Integer.parseInt(year1);
                monthFinish = Integer.parseInt(month1);
                dayFinish = Integer.parseInt(day1);
                tvFinishDate.setText(finishTime);

                // Inclusive count, so an end equal to the start gives 1.
                int days = (int) Math.abs(TimeUtils.getTimeSpan(tvDate.getText().toString(), finishTime, new SimpleDateFormat("yyyy-MM-dd"), TimeConstants.DAY));
                etTimes.setText(days + 1 + "");
                // Types "3" and "5" rebuild rows and caps here; type "6" has no end date.
                if (workTypeId.equals("3") || workTypeId.equals("5")) {
                    initSubPeopleAdapter();
                }
            }
        });
        picker.show();
        PickerUtils.setPickerTypeface(picker);
    }



    /**
     * Month picker for the type "7" end. It rejects a month before the start month, then recounts
     * months.
     */
    private void selectFinishMonth() {
        DatePicker picker = new DatePicker(this, 1);
        picker.setContentPadding(10, 0);
        PickerUtils.setDatePickerType(this, picker);
        picker.setSubmitText("确定");
        picker.setCancelText("取消");
        /* 设置可选择的日期范围和默认选中项*/
        int maxYear = getIntDate("yyyy") + 5;
        picker.setRangeStart(2000, 1);
        picker.setRangeEnd(maxYear, 12);
        if (tvFinishDate != null && !StringUtils.isEmpty(tvFinishDate.getText().toString())) {
            picker.setSelectedItem(yearFinish, monthFinish);
        } else {
            picker.setSelectedItem(year, month);
        }
        picker.setOnDatePickListener(new DatePicker.OnYearMonthPickListener() {
            @Override
            public void onDatePicked(String year1, String month1) {
                String finishTime = year1 + "-" + month1;//选择时间
                // Both texts are parsed as "yyyy-MM" for the comparison.
                if (!tvDate.getText().toString().equals("")) {
                    Date select = new Date(TimeUtils.string2Millis(tvDate.getText().toString(), new SimpleDateFormat("yyyy-MM")));
                    Date finish = new Date(TimeUtils.string2Millis(finishTime, new SimpleDateFormat("yyyy-MM")));
                    if (finish.before(select)) {
                        ToastUtils.show("结束日期不能早于开始日期");
                        return;
                    }
                }
                yearFinish = Integer.parseInt(year1);
                monthFinish = Integer.parseInt(month1);
                tvFinishDate.setText(finishTime);
                // Recounts months from the two texts.
                getTimeMonth();
            }
        });
        picker.show();
        PickerUtils.setPickerTypeface(picker);
    }


    /**
     * End-time picker in half-hour steps. Types "1" and "5" offer 00 to 23 followed by next-day 00
     * to 08, 33 hours in all, while other types get 00 to 23. The chosen hours are validated
     * against the start, written to etTimes, and the marker is stripped before storing.
     */
    private void selectFinishTime() {

        ArrayList<String> hours = new ArrayList<>();
        // The next-day entries let an end cross midnight, up to 08:30 next day.
        if (workTypeId.equals("1")) {
            for (int i = 0; i <= 23; i++) {
                hours.add(PickerTextUtils.formatNumber(i));
            }
            for (int i = 0; i <= 8; i++) {
                hours.add("次日" + PickerTextUtils.formatNumber(i));
            }
        } else if (workTypeId.equals("5")) {
            for (int i = 0; i <= 23; i++) {
                hours.add(PickerTextUtils.formatNumber(i));
            }
            for (int i = 0; i <= 8; i++) {
                hours.add("次日" + PickerTextUtils.formatNumber(i));
            }
        } else {
            for (int i = 0; i <= 23; i++) {
                hours.add(PickerTextUtils.formatNumber(i));
            }
        }
        // Only :00 and :30 can be picked.
        final ArrayList<String> minutes = new ArrayList<>();
        minutes.add("00");
        minutes.add("30");
        TwoColumnPicker picker = new TwoColumnPicker(this, hours, minutes);
        PickerUtils.setTimePickerType(this, picker);
        picker.setSubmitText("确定");
        picker.setCancelText("取消");
        picker.setFirstLabel("", "时");
        picker.setSecondLabel("", "分");
        // For types "1" and "5" the picker reopens on the current end, marked as next day when it
        // is earlier than the start, or else on the start time.
        if (workTypeId.equals("1") || workTypeId.equals("5")) {
            if (tvFinishTime != null && !StringUtils.isEmpty(tvFinishTime.getText().toString())) {
                String nextDay = "";
                if (!(StringUtils.isEmpty(tvStartTime.getText().toString()) || StringUtils.isEmpty(tvFinishTime.getText().toString()))) {
                    Integer startNum = getMinuteDate(tvStartTime.getText().toString());
                    Integer finishNum = getMinuteDate(tvFinishTime.getText().toString());

                    if (finishNum < startNum) {
                        //跨天
                        tvFollowingDay.setVisibility(View.VISIBLE);
                        nextDay = "次日";
                    } else {
                        tvFollowingDay.setVisibility(View.INVISIBLE);
                    }
                }

                // The stored end is plain "HH:mm", so the marker is added back before matching,
                // which selects the entry in the next-day part of the list.
                String[] finishTime = tvFinishTime.getText().toString().split(":");
                String finishHours = nextDay + finishTime[0];
                String finishMinute = finishTime[1];

                int hoursIndex = 0;
                int minuteIndex = 0;
                // No match leaves index 0 selected.
                for (int i = 0; i < hours.size(); i++) {
                    if (StringUtils.equals(finishHours, hours.get(i))) {
                        hoursIndex = i;
                    }
                }

                for (int i = 0; i < minutes.size(); i++) {
                    if (StringUtils.equals(finishMinute, minutes.get(i))) {
                        minuteIndex = i;
                    }
                }
                picker.setSelectedIndex(hoursIndex, minuteIndex);
            } else {
                // With no end yet, the picker opens on the start hour and minute.
                if (tvStartTime != null && !StringUtils.isEmpty(tvStartTime.getText().toString())) {
                    int hoursIndex = 0;

                    String[] startHoursArr = tvStartTime.getText().toString().split(":");
                    String startTime = startHoursArr[0];
                    String startMinuteTime = startHoursArr[1];
                    for (int i = 0; i < hours.size(); i++) {
                        if (StringUtils.equals(startTime, hours.get(i))) {
                            hoursIndex = i;
                        }
                    }

                    int minuteIndex = 0;
                    for (int i = 0; i < minutes.size(); i++) {
                        if (StringUtils.equals(startMinuteTime, minutes.get(i))) {
                            minuteIndex = i;
                        }
                    }
                    picker.setSelectedIndex(hoursIndex, minuteIndex);
                }
            }
        }
        // The picked indices map back into the hour and minute lists built above.
        picker.setOnPickListener((index3, index4) -> {
            //index3为小时，index4为分钟
            String finishTime = "";
            // A "24" hour is forced to ":00"; this hour list has no such entry.
            if (StringUtils.equals(hours.get(index3), "24")) {
                finishTime = hours.get(index3) + ":" + "00";
            } else {
                finishTime = hours.get(index3) + ":" + minutes.get(index4);//选择时间
            }
            // Type "1": the end must not come before the start, and the span must be 30 minutes to
            // 24 hours.
            if (StringUtils.equals("1", workTypeId)) {
                if (!tvStartTime.getText().toString().equals("")) {
                    Integer start = getMinuteDate(tvStartTime.getText().toString());
                    Integer finish = getMinuteDate(finishTime);
                    if (finish < start) {
                        ToastUtils.show("结束时间不能早于开始时间");
                        return;
                    } else {
                        // For example start 21:00 (1260) and a next-day 03:00 (1620) give 360
                        // minutes, shown as "6.00".
                        Integer d = finish - start;
                        MLog.e("结束时间的D:::" + d);
                        if (d < 30) {
                            ToastUtils.show("加班时间不能小于30分钟！");
                            return;
                        }
                        // Rejected picks return before the end text changes.
                        if (d > 24 * 60) {
                            ToastUtils.show("加班时间不能大于24小时！");
                            return;
                        }
                        String newD = String.format("%.2f", (float) d / 60);
                        etTimes.setText("" + newD);
                    }
                }
            } else if (StringUtils.equals("5", workTypeId)) {
                if (!tvStartTime.getText().toString().equals("")) {
                    Integer start = getMinuteDate(tvStartTime.getText().toString());
                    Integer finish = getMinuteDate(finishTime);
                    if (finish < start) {
                        ToastUtils.show("结束时间不能早于开始时间");
                        return;
                    } else {
                        // Type "5" uses the same rule with an 8-hour ceiling.
                        Integer d = finish - start;
                        MLog.e("结束时间的D:::" + d);
                        if (d < 30) {
                            ToastUtils.show("加班时间不能小于30分钟！");
                            return;
                        }
                        // 8 × 60 = 480 minutes.
                        if (d > 8 * 60) {
                            ToastUtils.show("顶岗按小时加班时间不能大于8小时！");
                            return;
                        }
                        String newD = String.format("%.2f", ((float) d / 60));
                        etTimes.setText(newD + "");
                    }
                }
            }
            // The marker only sets tvFollowingDay; the stored text drops it, and later code
            // rebuilds next-day state by comparing minute counts.
            if (finishTime.contains("次日")) {
                tvFollowingDay.setVisibility(View.VISIBLE);
            } else {
                tvFollowingDay.setVisibility(View.INVISIBLE);
            }
            tvFinishTime.setText(finishTime.replace("次日", ""));
            // Type "5" rebuilds the post rows and cap, since its cap depends on the hours just
            // set.
            if (workTypeId.equals("5")) {
                initSubPeopleAdapter();
            }
            // Per-person photos depend on the times, so they are reloaded.
            getOvertimeGetEmpPhoto();
        });
        picker.show();
        PickerUtils.setPickerTypeface(picker);
    }




    /**
     * Month picker for the type "7" start. It sets both start and end to the picked month, so the
     * count is 1 until an end is chosen.
     */
    private void selectMonth() {
        DatePicker picker = new DatePicker(this, 1);
        picker.setContentPadding(10, 0);
        PickerUtils.setDatePickerType(this, picker);
        picker.setSubmitText("确定");
        picker.setCancelText("取消");
        /* 设置可选择的日期范围和默认选中项*/
        int maxYear = getIntDate("yyyy") + 5;
        picker.setRangeStart(2000, 1);
        picker.setRangeEnd(maxYear, 12);
        // Opens on the stored start year and month.
        picker.setSelectedItem(year, month);
        picker.setOnDatePickListener(new DatePicker.OnYearMonthPickListener() {
            @Override
            public void onDatePicked(String year, String monthS) {

                String eventTime = year + "-" + monthS;//选择时间
                // The callback parameter named year hides the field, so the field is written
                // through the qualified this.
                AddSubstituteInfoActivity.this.year = Integer.parseInt(year);
                AddSubstituteInfoActivity.this.month = Integer.parseInt(monthS);

                tvDate.setText(eventTime);
                // The end mirrors the start so getTimeMonth has two values.
                tvFinishDate.setText(eventTime);
                getTimeMonth();
            }
        });
        picker.show();
        PickerUtils.setPickerTypeface(picker);
    }


    /**
     * Picks one photo for the person slot in empPhotoBean. Option 0 opens the photo page for that
     * person with a limit of 1, option 1 the camera and option 2 the gallery; results come back
     * through resetList or the upload reply.
     */
    private void selectPhoto() {
        if (checkDeleteFlag()) {
            return;
        }
        // true routes the result into the per-person slot instead of the grid.
        selectPhotoTag = true;
        List<String> data = Arrays.asList(StringUtils.getString(R.string.add_overtime_photo), StringUtils.getString(R.string.take_photo), StringUtils.getString(R.string.select_photo_from_album));
        CommonBottomChooseDialog cameraDialog = new CommonBottomChooseDialog(atys);
        cameraDialog.setOnItemClickLister(position -> {
            if (position == 0) {
                Bundle param = new Bundle();
                // No names shown means no people are chosen.
                if (tvPeoples.getVisibility() == View.GONE) {
                    ToastUtils.show("请选择加班人员");
                    return;
                }
                if (peoplesList != null && peoplesList.size() > 0) {
                    ArrayList<SingleOrgEmpListBean> selectPeoples = new ArrayList<>();
                    for (SingleOrgEmpListBean dataBean : peoplesList) {
                        // empPhotoBean must already be set by the row tap in
                        // selectPhotoAdapterValue, since only that person is passed on.
                        if (dataBean.isChecked() && StringUtils.equals(empPhotoBean.getEmpId(), dataBean.getEmployeeId())) {
                            selectPeoples.add(dataBean);
                        }
                    }
                    param.putSerializable("employeeIdList", selectPeoples);
                }

                String time = "";
                // Types "3" and "4" use the end date and the others the start date.
                if (workTypeId.equals("3") || workTypeId.equals("4")) {
                    time = tvFinishDate.getText().toString();
                    if (StringUtils.isEmpty(time)) {
                        ToastUtils.show("请选择结束时间后选择加班相册集");
                        return;
                    }
                } else {
                    time = tvDate.getText().toString();
                    if (StringUtils.isEmpty(time)) {
                        ToastUtils.show("请选择开始时间后选择加班相册集");
                        return;
                    }
                }
                param.putString("overtimeDate", time);
                // Type "1" adds the times and asks for start photos ("1") or end photos ("2")
                // according to imgTag.
                if (workTypeId.equals("1")) {
                    param.putString("startOvertime", tvStartTime.getText().toString());
                    param.putString("endOvertime", tvFinishTime.getText().toString());
                    param.putString("queryFlag", imgTag ? "1" : "2");
                }
                param.putString("eventType", "1");
                // Only one photo can be chosen per slot.
                param.putInt("max", 1);
                ARouter.getInstance()
                        .build("/message/overTimePhotosActivity")
                        .with(param)
                        .navigation(atys);
            } else if (position == 1) {
                takeSystemPhoto();
            } else if (position == 2) {
                // The gallery also allows a single image.
                selectPhotoFromAlbum(ImageSelectorActivity.createIntent(atys, 1, 1, false, true, true));
            }
        });
        cameraDialog.show();
        cameraDialog.setList(data);
    }


    /**
     * 查看工时图片选择适配器
     */
    private void selectPhotoAdapterValue(List<OvertimeGetEmpPhotoBean> carInfoRecordBean) {
        // Creates a new adapter on each call and binds it to rvSelectPhoto, replacing the old rows
        // with the given data or an empty list.
        selectPhotoAdapter = new SubstituteSelectPhotoAdapter();
        //加载布局
        rvSelectPhoto.setLayoutManager(new LinearLayoutManager(AddSubstituteInfoActivity.this));
        //绑定适配
        rvSelectPhoto.setAdapter(selectPhotoAdapter);
        //图片编辑点击事件
        selectPhotoAdapter.setOnItemChildClickListener(new MyBaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(MyBaseQuickAdapter adapter, View view, int position) {
                if (checkDeleteFlag()) {
                    return;
                }
                // The tapped row becomes the target of the next photo result.
                empPhotoBean = (OvertimeGetEmpPhotoBean) adapter.getData().get(position);
                // The row index is stored in the bean so showSelectPhoto can refresh just that
                // row.
                empPhotoBean.setPosition(position);
                if (view.getId() == R.id.img_start) {
                    // An empty start slot opens the picker with imgTag true, and a filled slot
                    // opens a preview.
                    if (StringUtils.isEmpty(empPhotoBean.getWorkPhoto())) {
                        imgTag = true;
                        selectPhoto();
                    } else {
                        showImg(empPhotoBean.getWorkPhoto());
                    }
                } else if (view.getId() == R.id.lin_del_start) {
                    // Deleting clears the slot in place and redraws that row.
                    empPhotoBean.setWorkPhoto("");
                    selectPhotoAdapter.notifyItemChanged(position);
                } else if (view.getId() == R.id.img_end) {
                    // The end slot works the same way with imgTag false.
                    if (StringUtils.isEmpty(empPhotoBean.getOffWorkPhoto())) {
                        imgTag = false;
                        selectPhoto();
                    } else {
                        showImg(empPhotoBean.getOffWorkPhoto());
                    }
                } else if (view.getId() == R.id.lin_del_end) {
                    empPhotoBean.setOffWorkPhoto("");
                    selectPhotoAdapter.notifyItemChanged(position);
                }
            }
        });
        //数组是否为空
        if (CollectionUtils.isNotEmpty(carInfoRecordBean)) {
            // Null and empty input both give an empty list.
            selectPhotoAdapter.setNewData(carInfoRecordBean);
        } else {
            selectPhotoAdapter.setNewData(new ArrayList<>());
        }
    }


    /**
     * 开始时间
     */
    private void selectStartTime() {
        //小时列表
        ArrayList<String> hourList = new ArrayList<>();
        // Types "1" and "5" offer 00 to 24, so a start can sit at the midnight boundary; others
        // get 00 to 23.
        if (workTypeId.equals("1")) {
            for (int i = 0; i <= 24; i++) {
                hourList.add(PickerTextUtils.formatNumber(i));
            }
        } else if (workTypeId.equals("5")) {
            for (int i = 0; i <= 24; i++) {
                hourList.add(PickerTextUtils.formatNumber(i));
            }
        } else {
            for (int i = 0; i <= 23; i++) {
                hourList.add(PickerTextUtils.formatNumber(i));
            }
        }

        // Only :00 and :30 can be picked.
        final ArrayList<String> minuteList = new ArrayList<>();
        minuteList.add("00");
        minuteList.add("30");
        //单位下面的文字显示
        final TwoColumnPicker pickerButton = new TwoColumnPicker(this, hourList, minuteList);
        PickerUtils.setTimePickerType(this, pickerButton);
        pickerButton.setFirstLabel("", "时");
        pickerButton.setSecondLabel("", "分");
        pickerButton.setSubmitText("确定");
        pickerButton.setCancelText("取消");
        //回显已选择的时间
        if (workTypeId.equals("1") || workTypeId.equals("5")) {
            // For types "1" and "5" the picker reopens on the current start.
            if (tvStartTime != null && !StringUtils.isEmpty(tvStartTime.getText().toString())) {
                String hour = tvStartTime.getText().toString().split(":")[0];
                String minute = tvStartTime.getText().toString().split(":")[1];
                int selectHour = 0;
                for (int i = 0; i < hourList.size(); i++) {
                    if (StringUtils.equals(hour, hourList.get(i))) {
                        selectHour = i;
                    }
                }
                int selectMinute = 0;
                for (int i = 0; i < minuteList.size(); i++) {
                    if (StringUtils.equals(minute, minuteList.get(i))) {
                        selectMinute = i;
                    }
                }
                pickerButton.setSelectedIndex(selectHour, selectMinute);
            }

        }

        //选择结束
        pickerButton.setOnPickListener(new TwoColumnPicker.OnPickListener() {
            @Override
            public void onPicked(int selectedHiddenPosition, int hiddenOptionsPosition) {
                String minute_1 = "";
                // Hour "24" is forced to ":00", so "24:30" cannot be produced.
                if (StringUtils.equals(hourList.get(selectedHiddenPosition), "24")) {
                    minute_1 = hourList.get(selectedHiddenPosition) + ":" + "00";
                } else {
                    minute_1 = hourList.get(selectedHiddenPosition) + ":" + minuteList.get(hiddenOptionsPosition);
                }

                //结束时间是否为次日
                String nextDay = "次日";
                // Type "1" with an end already chosen: the end is taken as next day when it is
                // earlier than the start currently on screen, before that start is replaced.
                if (StringUtils.equals("1", workTypeId)) {
                    if (!tvFinishTime.getText().toString().equals("")) {
                        //显示跨天
                        if (StringUtils.isEmpty(tvStartTime.getText().toString()) || StringUtils.isEmpty(tvFinishTime.getText().toString())) {
                            // With no start yet, the end is taken as same-day.
                            nextDay = "";
                        } else {
                            // For example, a current start 22:00 and end 02:00 keep the marker, so
                            // the end counts as 1560 minutes.
                            Integer startMinuteDate1 = getMinuteDate(tvStartTime.getText().toString());
                            Integer endMinuteDate1 = getMinuteDate(tvFinishTime.getText().toString());
                            Integer endMinuteDate2 = Integer.valueOf(endMinuteDate1);
                            if (endMinuteDate2 < startMinuteDate1) {
                                tvFollowingDay.setVisibility(View.VISIBLE);
                            } else {
                                nextDay = "";
                                tvFollowingDay.setVisibility(View.INVISIBLE);
                            }
                        }
                        // The new start is compared with the end, marked when needed; a start
                        // later than the end is rejected.
                        Integer minuteDate1 = getMinuteDate(minute_1);
                        Integer minuteDate2 = getMinuteDate(nextDay + tvFinishTime.getText().toString());
                        if (minuteDate1 > minuteDate2) {
                            ToastUtils.show("开始时间不能晚于结束时间");
                            return;
                        }
                        // For example a new start 23:00 against a next-day 02:00 gives 180
                        // minutes, shown as "3.00", while a new start 01:00 gives 1500 and is
                        // rejected as over 24 hours.
                        Integer D = minuteDate2 - minuteDate1;
                        MLog.e("开始时间的D:::" + D);
                        if (D < 30) {
                            ToastUtils.show("加班时间不能小于30分钟！");
                            return;
                        }
                        // Limits: at least 30 minutes and at most 24 × 60.
                        if (D > 24 * 60) {
                            ToastUtils.show("加班时间不能大于24小时！");
                            return;
                        }
                        //加班时长转化成小时
                        Float h = D / 60f;
                        // Hours with two decimals, as in the end-time picker.
                        String hourDate = String.format("%.2f", h);
                        etTimes.setText(hourDate + "");
                    }
                } else if (StringUtils.equals("5", workTypeId)) {
                    if (!tvFinishTime.getText().toString().equals("")) {
                        //显示跨天
                        if (StringUtils.isEmpty(tvStartTime.getText().toString()) || StringUtils.isEmpty(tvFinishTime.getText().toString())) {
                            nextDay = "";
                        } else {
                            Integer startMinuteDate1 = getMinuteDate(tvStartTime.getText().toString());
                            Integer endMinuteDate1 = getMinuteDate(tvFinishTime.getText().toString());
                            Integer endMinuteDate2 = Integer.valueOf(endMinuteDate1);
                            if (endMinuteDate2 < startMinuteDate1) {
                                tvFollowingDay.setVisibility(View.VISIBLE);
                            } else {
                                nextDay = "";
                                tvFollowingDay.setVisibility(View.INVISIBLE);
                            }
                        }
                        Integer minuteDate1 = getMinuteDate(minute_1);
                        Integer minuteDate2 = getMinuteDate(nextDay + tvFinishTime.getText().toString());
                        if (minuteDate1 > minuteDate2) {
                            ToastUtils.show("开始时间不能晚于结束时间");
                            return;
                        }
                        Integer D = minuteDate2 - minuteDate1;
                        MLog.e("开始时间的D:::" + D);
                        if (D < 30) {
                            ToastUtils.show("加班时间不能小于30分钟！");
                            return;
                        }
                        // Type "5" uses the same steps with a 480-minute ceiling.
                        if (D > 480) {
                            ToastUtils.show("顶岗按小时加班时间不能大于8小时！");
                            return;
                        }
                        //加班时长转化成小时
                        Float h = D / 60f;
                        String hourDate = String.format("%.2f", h);
                        etTimes.setText(hourDate + "");
                    }
                }
                // The start is stored only after the checks pass.
                tvStartTime.setText(minute_1);
                // Type "5" rebuilds the post rows and cap from the new hours; per-person photos
                // are then reloaded.
                if (workTypeId.equals("5")) {
                    initSubPeopleAdapter();
                }
                //获取人员图片信息
                getOvertimeGetEmpPhoto();
            }
        });
        //显示并设置字体
        pickerButton.show();
        PickerUtils.setPickerTypeface(pickerButton);

    }


    /**
     * 设置被加班人员显示数据
     */
    private <T> void setPeoples(List<T> t) {
        // Shows the chosen names joined by "/", adding "(avg)" when an average exists, and colours
        // the red ones. For selection beans it also warns about people whose cost for the current
        // type is missing.
        if (ObjectUtils.isEmpty(t)) {
            tvPeoples.setText("");
            tvPeoples.setVisibility(View.GONE);
            return;
        }
        // Collects the names that lack the cost needed for the type, each followed by "、".
        String configStr = "";
        //标红名字的起止位置，两两一组
        List<Integer> red = new ArrayList<>();
        StringBuilder stringBuilder = new StringBuilder();
        String name = "";
        // The element type is decided from the first item and applied to every item.
        for (int i = 0; i < t.size(); i++) {
            if (t.get(0) instanceof SingleOrgEmpListBean) {
                SingleOrgEmpListBean singleOrgEmpListBean = ((SingleOrgEmpListBean) t.get(i));
                // A "/" goes before every name and is stripped from the front at the end.
                stringBuilder.append("/");
                if (singleOrgEmpListBean.isRed()) {
                    // A red name records the index of its "/" and the length - 1 after the name.
                    // Once the leading "/" is removed, that pair is exactly the name's start and
                    // end, for example "/A(2)" gives 0 and 4, which covers "A(2)".
                    red.add(stringBuilder.toString().length() - 1);
                    name = singleOrgEmpListBean.getEmployeeName() == null ? "" : singleOrgEmpListBean.getEmployeeName();
                    String avg = singleOrgEmpListBean.getAvgOvertimeHours() == null ? "" : singleOrgEmpListBean.getAvgOvertimeHours();
                    if (!StringUtils.isEmpty(name) && !StringUtils.isEmpty(avg)) {
                        stringBuilder.append(name + "(" + avg + ")");
                    } else if (!StringUtils.isEmpty(name)) {
                        stringBuilder.append(name);
                    }
                    // The second index of the pair is taken after the name is appended.
                    red.add(stringBuilder.toString().length() - 1);
                } else {
                    name = singleOrgEmpListBean.getEmployeeName() == null ? "" : singleOrgEmpListBean.getEmployeeName();
                    String avg = singleOrgEmpListBean.getAvgOvertimeHours() == null ? "" : singleOrgEmpListBean.getAvgOvertimeHours();
                    if (!StringUtils.isEmpty(name) && !StringUtils.isEmpty(avg)) {
                        stringBuilder.append(name + "(" + avg + ")");
                    } else if (!StringUtils.isEmpty(name)) {
                        stringBuilder.append(name);
                    }
                }
                // Types "3" and "6" need a day cost and type "5" an hour cost; other types skip
                // the check.
                if ((StringUtils.equals(workTypeId, "3") || StringUtils.equals(workTypeId, "6"))) {
                    //判断是否配置
                    if (StringUtils.isEmpty(singleOrgEmpListBean.getDayConfCost())) {
                        configStr = configStr + singleOrgEmpListBean.getEmployeeName() + "、";
                    }
                } else if ((StringUtils.equals(workTypeId, "5"))) {
                    //顶岗按小时费用校验
                    if (StringUtils.isEmpty(singleOrgEmpListBean.getHourConfCost())) {
                        configStr = configStr + singleOrgEmpListBean.getEmployeeName() + "、";
                    }
                }
            } else if (t.get(0) instanceof OvertimeDetailBean.OverTimeMemberListNewBean) {
                // Loaded member beans are handled the same way, without the cost check.
                OvertimeDetailBean.OverTimeMemberListNewBean overTimeMemberListNewBean = ((OvertimeDetailBean.OverTimeMemberListNewBean) t.get(i));
                stringBuilder.append("/");
                if (overTimeMemberListNewBean.isRed()) {
                    red.add(stringBuilder.toString().length() - 1);

                    name = overTimeMemberListNewBean.getEmployeeName() == null ? "" : overTimeMemberListNewBean.getEmployeeName();
                    String avg = overTimeMemberListNewBean.getAvgOvertimeHours() == null ? "" : overTimeMemberListNewBean.getAvgOvertimeHours();
                    if (!StringUtils.isEmpty(name) && !StringUtils.isEmpty(avg)) {
                        stringBuilder.append(name + "(" + avg + ")");
                    } else if (!StringUtils.isEmpty(name)) {
                        stringBuilder.append(name);
                    }
                    red.add(stringBuilder.toString().length() - 1);
                } else {
                    name = overTimeMemberListNewBean.getEmployeeName() == null ? "" : overTimeMemberListNewBean.getEmployeeName();
                    String avg = overTimeMemberListNewBean.getAvgOvertimeHours() == null ? "" : overTimeMemberListNewBean.getAvgOvertimeHours();
                    if (!StringUtils.isEmpty(name) && !StringUtils.isEmpty(avg)) {
                        stringBuilder.append(name + "(" + avg + ")");
                    } else if (!StringUtils.isEmpty(name)) {
                        stringBuilder.append(name);
                    }
                }
            }
        }

        String str;
        // The leading "/" is removed only when something was appended.
        if (stringBuilder.toString().equals("")) {
            str = stringBuilder.toString();
        } else {
            str = stringBuilder.toString().substring(1);
        }
        SpannableStringBuilder style = new SpannableStringBuilder(str);
        // The indices come in start-end pairs, so only even positions start a span.
        if (!ObjectUtils.isEmpty(red)) {
            for (int i = 0; i < red.size(); i++) {
                if (i % 2 == 0) {
                    style.setSpan(new ForegroundColorSpan(Color.RED), red.get(i), red.get(i + 1), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        // The last "、" is dropped before the toast.
        if (!StringUtils.isEmpty(configStr)) {
            configStr = configStr.substring(0, configStr.length() - 1);
            // The warning names the day cost for types "3" and "6" and the hour cost otherwise.
            if (StringUtils.equals(workTypeId, "3") || StringUtils.equals(workTypeId, "6")) {
                MyToaster.showToastNoRepeat(AddSubstituteInfoActivity.this, configStr + "人的按天费用为空，请联系管理员配置");
            } else {
                MyToaster.showToastNoRepeat(AddSubstituteInfoActivity.this, configStr + "人的按小时费用为空，请联系管理员配置");
            }
        }
        tvPeoples.setText(style);
        // The names view hides when the text is empty; the photo dialogs rely on that.
        tvPeoples.setVisibility(tvPeoples.getText().toString().equals("") ? View.GONE : View.VISIBLE);
    }


    /**
     * 结算方式
     */
    private void settlementType(Boolean b) {
        // Records the choice that submits() turns into "1" or "2".
        settlementType = b;
        // true swaps the two checkbox images, forces duration mode and hides the mode row; false
        // swaps them back and shows the row.
        if (b) {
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


    /**
     * 图片预览
     */
    private void showImg(String showImageUrl) {
        // Previews one image through the same dialog the grid uses.
        List<LocalMedia> mData = new ArrayList<>();
        mData.add(new LocalMedia(0, "", "", ImageUtils.urlPath(showImageUrl)));
        CommonImageDialog imageDialog = new CommonImageDialog(AddSubstituteInfoActivity.this, mData, 0);
        imageDialog.show();
    }


    /**
     * 接收选择图片的返回信息
     *
     * @param compressPathAllImg  图片路径
     * @param localMediaUrlAllImg 上传类型
     */
    private void showSelectPhoto(String compressPathAllImg, String localMediaUrlAllImg) {
        // imgTag decides whether the result fills the start slot or the end slot; the second
        // argument is stored as that slot's upload type.
        if (imgTag) {
            empPhotoBean.setWorkPhoto(compressPathAllImg);
            empPhotoBean.setUploadType(localMediaUrlAllImg);
        } else {
            empPhotoBean.setOffWorkPhoto(compressPathAllImg);
            empPhotoBean.setOffUploadType(localMediaUrlAllImg);
        }
        // Refreshes only the row recorded by the last tap.
        selectPhotoAdapter.notifyItemChanged(empPhotoBean.getPosition());
    }


    /**
     * Sends the form to the server. The save button reaches this from onSubmit, and the error
     * dialog's retry calls it again with whatever buttonType is current.
     */
    private void submit() {
        HttpParams httpParams = null;
        // Save posts to the save endpoint with the task id. Submit uses the add endpoint for mode
        // 0 and the reapply endpoint with the task id for modes 1 and 2.
        if (buttonType == 0) {
            httpParams = new HttpParams(ApiUrls.SAVE_OVERTIME);
            httpParams.put("taskId", detailBean.getTaskId());
        } else if (buttonType == 1) {

            if (modelType == 0) {
                httpParams = new HttpParams(ApiUrls.ADD_OVERTIME);
            } else if (modelType == 1) {
                httpParams = new HttpParams(ApiUrls.REAPPLY_OVERTIME);
                httpParams.put("taskId", detailBean.getTaskId());
            } else if (modelType == 2) {
                httpParams = new HttpParams(ApiUrls.REAPPLY_OVERTIME);
                httpParams.put("taskId", detailBean.getTaskId());
            }
        }
        // Only checked people are sent.
        List<String> employeeIds = new ArrayList<>();
        if (peoplesList != null) {
            for (int i = 0; i < peoplesList.size(); i++) {
                if (peoplesList.get(i).isChecked()) {
                    employeeIds.add(peoplesList.get(i).getEmployeeId());
                }
            }
        }

        // Only non-empty urls are sent.
        List<String> imgUrlList = new ArrayList<>();
        for (int i = 0; i < selectList.size(); i++) {
            if (!StringUtils.isEmpty(selectList.get(i).getPathUrl()))
                imgUrlList.add(selectList.get(i).getPathUrl());
        }
        httpParams.put("orgId", orgId);

        httpParams.put("employeeIdList", employeeIds);
        httpParams.put("overtimeDate", tvDate.getText().toString());
        httpParams.put("handlerId", approverId);

        //加班类型
        httpParams.put("overtimeType", workTypeId);
        // The mode is sent as the number 1 or 2, while the beans use the strings "1" and "2".
        httpParams.put("overtimeMode", rgModel.getCheckedRadioButtonId() == R.id.radio0 ? 1 : 2);//1--》时长 2-》金额
        // repeatFlag is sent only for type "1" and removed from the parameters for every other
        // type.
        if (workTypeId.equals("1")) {
            httpParams.put("repeatFlag", repeatFlag);
        } else {
            if (httpParams.getMap().containsKey("repeatFlag")) {
                httpParams.getMap().remove("repeatFlag");
            }
        }
        // Time fields follow the same rule as check(): hours with start and end for type "1" in
        // duration mode and for type "5", and days otherwise.
        if (workTypeId.equals("1") && rgModel.getCheckedRadioButtonId() == R.id.radio0) {
            //当加班类型为普通加班，并且加班模式为时长加班时，需要录入开始时间，结束时间，时长
            httpParams.put("overtimes", etTimes.getText().toString());
            httpParams.put("startOvertime", tvStartTime.getText().toString());
            httpParams.put("endOvertime", tvFinishTime.getText().toString());
        } else if (workTypeId.equals("5")) {
            //法定节假日（法定节假日必须录入开始时间和结束时间且必须传）
            httpParams.put("overtimes", etTimes.getText().toString());
            httpParams.put("startOvertime", tvStartTime.getText().toString());
            httpParams.put("endOvertime", tvFinishTime.getText().toString());
        } else {
            httpParams.put("overtimeDays", etTimes.getText().toString());
        }


        // Salary is sent only in money mode.
        if (rgModel.getCheckedRadioButtonId() == R.id.radio1)
            //当加班模式为金额时，需要录入金额
            httpParams.put("overtimeSalary", etMoney.getText().toString());
        // The image list is added only when it is non-empty.
        if (!ObjectUtils.isEmpty(imgUrlList)) {
            httpParams.put("imgUrlList", imgUrlList);
        }
        httpParams.put("remark", etRemark.getText().toString());

        // The same buttonType and modelType choice as above picks the presenter call.
        if (buttonType == 0) {
            mPresenter.saveOvertime(httpParams);
        } else if (buttonType == 1) {
            if (modelType == 0) {
                mPresenter.addOvertime(httpParams);
            } else if (modelType == 1) {
                mPresenter.reapplyOvertime(httpParams);
            } else if (modelType == 2) {
                mPresenter.reapplyOvertime(httpParams);
            }
        }
    }


    //传回主界面
    private void submits() {
        // Validates the form and, if it passes, builds a bean, posts it over EventBus with code
        // -1217 and closes the screen without calling the server.
        List<String> imgUrlList = new ArrayList<>();
        for (int i = 0; i < selectList.size(); i++) {
            if (!StringUtils.isEmpty(selectList.get(i).getPathUrl()))
                imgUrlList.add(selectList.get(i).getPathUrl());
        }
        //选中人员id
        List<String> employeeIds = new ArrayList<>();

        //加班子项 加班人员信息
        List<OvertimeDetailBean.OverTimeMemberListNewBean> overTimeMemberListNew = new ArrayList<>();

        // Each checked person gives an id and a member entry marked red, as in check().
        if (peoplesList != null) {
            for (int i = 0; i < peoplesList.size(); i++) {
                if (peoplesList.get(i).isChecked()) {
                    employeeIds.add(peoplesList.get(i).getEmployeeId());


                    OvertimeDetailBean.OverTimeMemberListNewBean overTimeMemberListNewBean = new OvertimeDetailBean.OverTimeMemberListNewBean();
                    overTimeMemberListNewBean.setRed(true);
                    overTimeMemberListNewBean.setAvgOvertimeHours(peoplesList.get(i).getAvgOvertimeHours());
                    overTimeMemberListNewBean.setEmployeeId(peoplesList.get(i).getEmployeeId());
                    overTimeMemberListNewBean.setEmployeeName(peoplesList.get(i).getEmployeeName());
                    overTimeMemberListNewBean.setDayConfCost(peoplesList.get(i).getDayConfCost());
                    overTimeMemberListNewBean.setHourConfCost(peoplesList.get(i).getHourConfCost());
                    overTimeMemberListNew.add(overTimeMemberListNewBean);
                }
            }
        }

        // Checks run in this order and the first failure shows a toast and returns: org, type,
        // date, people, mode row, then duration or money.
        if (StringUtils.isEmpty(tvOrg.getText().toString())) {
            ToastUtils.show("请选择组织机构");
            return;
        } else if (StringUtils.isEmpty(tvWorkType.getText().toString())) {
            ToastUtils.show("请选择加班类型");
            return;
        } else if (StringUtils.isEmpty(tvDate.getText().toString())) {
            ToastUtils.show("请选择加班日期");
            return;
        } else if (StringUtils.isEmpty(tvPeopleCount.getText().toString()) || employeeIds.size() == 0) {
            ToastUtils.show("请选择加班人员");
            return;
        } else if (linModel.getVisibility() == View.GONE) {
            // A hidden mode row means no type was resolved.
            ToastUtils.show("加班模式不能为空");
            return;
        } else if (rgModel.getCheckedRadioButtonId() == R.id.radio0) {
            // Duration mode also needs both times for type "1".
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
            // Money mode needs an amount.
            if (StringUtils.isEmpty(etMoney.getText().toString())) {
                ToastUtils.show("请输入金额");
                return;
            }
        }
        // uploadType为1且加班类型为1或4时需校验人员图片，否则校验加班图片
        if (StringUtils.equals("1", uploadType) && (workTypeId.equals("1") || workTypeId.equals("4"))) {
            // In per-person photo mode every row needs both a start and an end photo.
            if (selectPhotoAdapter == null || !CollectionUtils.isNotEmpty(selectPhotoAdapter.getData())) {
                ToastUtils.show("加班人员图片不能为空");
                return;
            }
            for (OvertimeGetEmpPhotoBean datum : selectPhotoAdapter.getData()) {

                if (StringUtils.isEmpty(datum.getWorkPhoto()) || StringUtils.isEmpty(datum.getOffWorkPhoto())) {
                    ToastUtils.show("加班人员图片不能为空");
                    return;
                }
            }
        } else {
            // In grid mode at least one image is required.
            if (imgUrlList.size() == 0) {
                ToastUtils.show("加班图片不能为空");
                return;
            }
        }

        // An empty remark stops here with a toast.
        if (StringUtils.isEmpty(etRemark.getText())) {
            ToastUtils.show("加班事由不能为空");
        } else {

            // Keeps the first metadata entry whose small-image url matches each grid url, in grid
            // order.
            List<OvertimeOrgPhotoItemBean> photoLists = new ArrayList<>();
            for (int i = 0; i < selectList.size(); i++) {
                for (OvertimeOrgPhotoItemBean photo : photoList) {
                    if (StringUtils.equals(selectList.get(i).getPathUrl(), photo.getFileMinUrl())) {
                        photoLists.add(photo);
                        break;
                    }
                }
            }

            // Fields follow check(), except that type "1" stores hours and times in both modes.
            OvertimeDetailBean bean = new OvertimeDetailBean();
            bean.setOrgId(orgId);
            bean.setOverTimeMemberListNew(overTimeMemberListNew);//信息
            bean.setEmployeeIdList(employeeIds);//id
            bean.setOvertimeDate(tvDate.getText().toString());
            bean.setOvertimeEndDate(tvFinishDate.getText().toString());
            bean.setOvertimeTypeCode(workTypeId);
            bean.setOvertimeTypeName(tvWorkType.getText().toString());
            //加班模式 1：时长、2：金额,必填,参数名overtimeMode
            bean.setOvertimeMode(rgModel.getCheckedRadioButtonId() == R.id.radio0 ? "1" : "2");
            // Type "1" here ignores the radio, unlike check() and submit().
            if (workTypeId.equals("1")) {
                bean.setOvertimeCalc(etTimes.getText().toString());
                bean.setStartOvertime(tvStartTime.getText().toString());
                bean.setEndOvertime(tvFinishTime.getText().toString());
            } else if (workTypeId.equals("5")) {
                //法定节假日（法定节假日必须录入开始时间和结束时间且必须传）
                bean.setOvertimeCalc(etTimes.getText().toString());
                bean.setStartOvertime(tvStartTime.getText().toString());
                bean.setEndOvertime(tvFinishTime.getText().toString());
            } else {
                bean.setOvertimeDays(etTimes.getText().toString());//补助天数
            }

            // Type "7" also stores the duration as months.
            if (workTypeId.equals("7")) {
                bean.setOvertimeMonths(etTimes.getText().toString());
            }
            // Salary only in money mode.
            if (rgModel.getCheckedRadioButtonId() == R.id.radio1)
                //当加班模式为金额时，需要录入金额
                bean.setOvertimeSalary(etMoney.getText().toString());

            //半天标识 增加半天标识
            if (workTypeId.equals("6")) {
                // Type "6" stores half-day flags, "1" for 上午 and "2" otherwise, and blanks the
                // time strings, since its start and end texts are labels rather than clock times.
                bean.setStartHalfDayFlag(StringUtils.equals("上午", tvStartTime.getText().toString()) ? "1" : "2");
                bean.setEndHalfDayFlag(StringUtils.equals("上午", tvFinishTime.getText().toString()) ? "1" : "2");
                bean.setStartOvertime("");
                bean.setEndOvertime("");
            }
            // Image urls are set only when present.
            if (!ObjectUtils.isEmpty(imgUrlList)) {
                bean.setImgList(imgUrlList);  //传路径
            }
            // The matched metadata goes into both photo list fields of the bean.
            if (!ObjectUtils.isEmpty(photoLists)) {
                bean.setPhotoList(photoLists);
            }
            if (!ObjectUtils.isEmpty(photoLists)) {
                bean.setPhotoLists(photoLists);
            }
            bean.setRemark(etRemark.getText().toString());

            //加班类型为3、5、6时，实体里面需要PostDetailList
            if (workTypeId.equals("3") || workTypeId.equals("5") || workTypeId.equals("6")) {
                // Post rows are copied for the cap types when the adapter exists and has rows.
                if (adapterSubsitutePeopleList != null && adapterSubsitutePeopleList.getData().size() > 0) {
                    bean.setPostDetailList(adapterSubsitutePeopleList.getData());
                }
            }
            // Type "7" and records without leave send an empty settlement; otherwise false gives
            // "1" and true gives "2", the same codes defaultValue reads.
            if (workTypeId.equals("7")) {
                bean.setSettlementType("");
            } else {
                if (hasLeave) {
                    bean.setSettlementType(!settlementType ? "1" : "2");
                } else {
                    bean.setSettlementType("");
                }
            }
            // The leave flag is copied as is.
            bean.setHasLeave(hasLeave);
            // 需要判断当前环境下是否需要上传人员图片及当前上传图片状态
            if (StringUtils.equals("1", uploadType) && (workTypeId.equals("1") || workTypeId.equals("4"))) {
                // Per-person mode stores the upload type and the per-person photos and empties the
                // shared image list, so only one photo source travels with the bean.
                bean.setUploadType(uploadType);
                if (selectPhotoAdapter != null && CollectionUtils.isNotEmpty(selectPhotoAdapter.getData())) {
                    bean.setEmpPhotoList(selectPhotoAdapter.getData());
                    bean.setImgList(new ArrayList<>());
                }
            }

            // The lock marker is carried over unchanged from the loaded bean.
            bean.setDeleteFlag(detailBean.getDeleteFlag());

            // Code -1217 is the event code this bean is posted under.
            EventBusUtils.post(-1217, bean);

            // Closes right after posting.
            finish();

        }

    }


    /**
     * Returns true, after a toast, when a non-new record is marked "2"; every tap handler that
     * edits the form stops on true.
     */
    public boolean checkDeleteFlag() {
        if (modelType == 0) {
            return false;
        }
        if (StringUtils.equals(deleteFlag, "2")) {
            MyToaster.show(this, "当前为废弃订单不允许修改！");
            return true;
        }
        return false;
    }


    /**
     * Task id of the loaded bean; initEventAndData makes sure detailBean is not null.
     */
    public String getTaskIdValue() {
        return detailBean.getTaskId();
    }


    /**
     * Current duration text as shown.
     */
    public String getEtTimes() {
        return etTimes.getText().toString();
    }


    /**
     * Current type code, "" until a type is set.
     */
    public String getWorkTypeId() {
        return workTypeId;
    }



    /**
     * Layout inflated by the base activity.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_substitute_info;
    }


    /**
     * Registers for EventBus, reads the intent and sets up dialogs, watchers and the grid in a
     * fixed order, because iniPhoto must come before defaultValue. Mode 0 starts with today as
     * both dates, and mode 2 fills the form immediately; mode 1 is handled in isStart.
     */
    @Override
    protected void initEventAndData() {
        // Registration here is paired with unregister in onDestroy.
        EventBusUtils.register(this);

        if (getIntent() != null) {
            modelType = getIntent().getIntExtra("modelType", -1);
            orgId = getIntent().getStringExtra("orgId");
            // A missing extra leaves detailBean null, and the fallback below replaces it with an
            // empty bean so later getters do not hit null.
            detailBean = (OvertimeDetailBean) getIntent().getSerializableExtra("bean");
            MLog.e("对象==" + new Gson().toJson(detailBean));
        }
        if (detailBean == null) {
            detailBean = new OvertimeDetailBean();
        }

        // A new empty list, so the org handler's clear and the people reply's addAll have a list
        // to work on.
        peoplesList = new ArrayList<>();
        // Hidden until a type is resolved.
        linModel.setVisibility(View.GONE);
        configEtRemark();
        initOrg();
        initPeoplesDialog();
        initApprover();
        initWorkType();
        initModelEt();//金额和时长
        initModel();//加班模式
        // Must precede defaultValue, which appends to selectList.
        iniPhoto();
        // New entries start with today as both start and end date, and the pickers open on today.
        if (modelType == 0) {
            btnSubmit.setVisibility(View.VISIBLE);
            //日期初始化
            year = getIntDate("yyyy");
            month = getIntDate("MM");
            day = getIntDate("dd");
            tvDate.setText(TimeUtils.getNowString(new SimpleDateFormat("yyyy-MM-dd")));

            yearFinish = getIntDate("yyyy");
            monthFinish = getIntDate("MM");
            dayFinish = getIntDate("dd");
            tvFinishDate.setText(TimeUtils.getNowString(new SimpleDateFormat("yyyy-MM-dd")));
        } else if (modelType == 2) {
            // deleteFlag is read before defaultValue so the lock check inside hasLeave() sees it.
            deleteFlag = detailBean.getDeleteFlag();


            btnSubmit.setVisibility(View.VISIBLE);
            defaultValue();
        }
    }


    /**
     * Mode 1 installs a back handler that compares changes, then either refreshes the member costs
     * before filling the form (types "3", "5" and "6" with members) or fills it directly, and
     * loads the lists. Other modes only load the lists.
     */
    @Override
    protected void isStart() {
        if (modelType == 1) {
            autoToolbar.leftBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // A locked record closes without asking.
                    if (StringUtils.equals(deleteFlag, "2")) {
                        finish();
                        return;
                    }
                    // Unchanged forms close directly. Otherwise the user chooses: confirm runs
                    // submits(), which validates and posts the bean back, and cancel closes.
                    if (checkToValues()) {
                        finish();
                    } else {
                        PubDialog dialog = new PubDialog(AddSubstituteInfoActivity.this);
                        dialog.setTitle("提示");
                        dialog.setMessage("是否暂存编辑信息!");
                        dialog.setCancel("取消");
                        dialog.setConfirm("确定");

                        dialog.setConfirmCallback(new PubDialog.PubDialogCallback() {
                            @Override
                            public void onConfirmListener() {
                                dialog.dismiss();
                                submits();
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


            btnSubmit.setVisibility(View.VISIBLE);
            // Read before any fill so the lock applies.
            deleteFlag = detailBean.getDeleteFlag();
            // The code must be non-null here for the equals checks below.
            String workTypeCode = detailBean.getOvertimeTypeCode();
            if (workTypeCode.equals("3") || workTypeCode.equals("5") || workTypeCode.equals("6")) {
                //类型为3、5、6且已有加班人员时，按已有人员重新获取人员清单
                if (detailBean != null) {
                    // With members, their ids are sent to the server first; the
                    // getSingleOrgEmpList reply updates their costs and then runs defaultValue and
                    // the list loads, so the caps use current costs.
                    if (CollectionUtils.isNotEmpty(detailBean.getOverTimeMemberListNew())) {
                        List<String> idList = new ArrayList<>();
                        for (OvertimeDetailBean.OverTimeMemberListNewBean datum : detailBean.getOverTimeMemberListNew()) {
                            idList.add(datum.getEmployeeId());
                        }
                        getSingleOrgEmpList(detailBean.getOrgId(), idList, detailBean.getOvertimeDate());
                    } else {
                        defaultValue();
                        getProjectOrgList();
                        getOvertimeType();
                        getApproverList();
                    }
                } else {
                    defaultValue();
                    getProjectOrgList();
                    getOvertimeType();
                    getApproverList();
                }

            } else {
                defaultValue();
                getProjectOrgList();
                getOvertimeType();
                getApproverList();
            }
        } else {
            getProjectOrgList();
            getOvertimeType();
            getApproverList();
        }

    }


    /**
     * The toolbar is the view the base class uses for status bar handling.
     */
    @Override
    protected View getStatusBarView() {
        return findViewById(R.id.auto_toolbar);
    }



    /**
     * Selects the first settlement option (true), after the double-tap and lock checks.
     */
    @OnClick(R.id.lin_settlementType)
    void linSettlementType() {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }

        if (checkDeleteFlag()) {
            return;
        }
        settlementType(true);
    }


    /**
     * Selects the second settlement option (false) after the double-tap check.
     */
    @OnClick(R.id.lin_settlementTypes)
    void linSettlementTypes() {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        settlementType(false);
    }


    /**
     * Gallery picks are compressed and uploaded with isShow "0".
     */
    @Override
    protected void getPhotoSuccess(List<String> list) {
        if (CollectionUtils.isEmpty(list)) {
            return;
        }
        handlePhoto1(false, list);
    }


    /**
     * A camera shot goes through the reused single-item list with isShow "1".
     */
    @Override
    protected void getSystemCameraPhotoSuccess(String photoListsUrl) {
        photoCamera.clear();
        photoCamera.add(photoListsUrl);
        handlePhoto1(true, photoCamera);
    }



    /**
     * An empty approver list triggers a fetch whose reply opens the dialog; otherwise the dialog
     * opens at once.
     */
    @OnClick(R.id.tv_approver)
    void onApprover() {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        if (dialogApprover.getData() == null || dialogApprover.getData().size() == 0) {
            autoShowApprover = true;
            getApproverList();
        } else {
            autoShowApprover = false;
            dialogApprover.show();
        }
    }



    /**
     * Unregisters the EventBus subscription made in initEventAndData.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }



    /**
     * Opens the org dialog on the current org when the list is cached; otherwise it fetches the
     * list and lets the reply open it.
     */
    @OnClick(R.id.tv_org)
    void onOrg() {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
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
            for (int i = 0; i < projectOrgListBeanList.size(); i++) {
                if (orgId.equals(projectOrgListBeanList.get(i).getId())) {
                    dialogOrg.setSelectPosition(i);
                }
            }
        } else {
            autoShowDialogOrg = true;
            getProjectOrgList();
        }
    }


    /**
     * Opens the people dialog only when an org is chosen and has people. Type "3" also needs an
     * end date and types "5" and "6" an end time, since the cap and post rows are built from them.
     */
    @OnClick(R.id.tv_people_count)
    void onPeopleCount() {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        if (checkDeleteFlag()) {
            return;
        }
        if (dialogOrg == null || StringUtils.isEmpty(orgId)) {
            ToastUtils.showToast("请先选择组织机构");
            return;
        }
        if (peoplesList == null || peoplesList.size() == 0) {
            ToastUtils.showToast("该组织机构未配置人员");
            return;
        }
        if (workTypeId.equals("3") && StringUtils.isEmpty(tvFinishDate.getText().toString())) {
            ToastUtils.showToast("请选择结束时间后才能选择加班人员");
            return;
        }
        if ((workTypeId.equals("6") || workTypeId.equals("5")) && StringUtils.isEmpty(tvFinishTime.getText().toString())) {
            ToastUtils.showToast("请选择结束时间后才能选择加班人员");
            return;
        }
        if (dialogPeoples != null) {
            dialogPeoples.show();
        }
    }


    /**
     * Opens the type dialog on the current type, or fetches the list and opens it from the reply.
     */
    @OnClick(R.id.tv_work_type)
    void onWorkType() {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        if (checkDeleteFlag()) {
            return;
        }
        if (overtimeTypeBeanList == null
                || overtimeTypeBeanList.size() == 0) {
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


    /**
     * Type "7" picks months; other types pick days. Picker errors are logged.
     */
    @OnClick(R.id.tv_date)
    void onSelectDate() {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        if (checkDeleteFlag()) {
            return;
        }
        try {
            if (workTypeId.equals("7")) {//包月
                selectMonth();
            } else {
                selectDate();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Same split for the end picker.
     */
    @OnClick(R.id.tv_finish_date)
    void onSelectFinishDate() {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        if (checkDeleteFlag()) {
            return;
        }
        try {
            if (workTypeId.equals("7")) {//包月
                selectFinishMonth();
            } else {
                selectFinishDate();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Type "6" uses the half-day dialog, and other types the time picker.
     */
    @OnClick(R.id.lin_start_time)
    void onSelectSatrtTime() {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        if (checkDeleteFlag()) {
            return;
        }
        if (workTypeId.equals("6")) {
            halfDay(1);//加班开始
        } else {
            selectStartTime();
        }
    }


    /**
     * Types "1" and "5" need a start before an end; type "6" uses the half-day dialog.
     */
    @OnClick(R.id.lin_finish_time)
    void onSelectFinishTime() {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        if (checkDeleteFlag()) {
            return;
        }
        if (workTypeId.equals("6")) {
            halfDay(2);
        } else if (workTypeId.equals("1") || workTypeId.equals("5")) {
            if (StringUtils.isEmpty(tvStartTime.getText().toString())) {
                ToastUtils.showToast("请选择加班开始时间");
                return;
            }
            selectFinishTime();
        } else {
            selectFinishTime();
        }
    }


    /**
     * Both buttons validate the same fields. Save calls submit() directly, while submit shows a
     * confirmation with the type and head count and then runs submits() instead of calling the
     * server.
     */
    @OnClick({R.id.btn_save, R.id.btn_submit})
    void onSubmit(View view) {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        // buttonType records the button, and submit() reads it later, including on the retry after
        // an error.
        if (view.getId() == R.id.btn_save) {
            buttonType = 0;

        } else if (view.getId() == R.id.btn_submit) {
            buttonType = 1;
        }
        // Counts only checked people.
        List<String> endPeoples = new ArrayList<>();
        if (peoplesList != null) {
            for (int i = 0; i < peoplesList.size(); i++) {
                if (peoplesList.get(i).isChecked()) {
                    endPeoples.add(peoplesList.get(i).getEmployeeId());
                }
            }
        }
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
        if (StringUtils.isEmpty(tvPeopleCount.getText().toString()) || endPeoples.size() == 0) {
            ToastUtils.showToast("请选择加班人员");
            return;
        }
        if (StringUtils.isEmpty(tvPeopleCount.getText().toString()) || endPeoples.size() == 0) {
            ToastUtils.showToast("请选择加班人员");
            return;
        }
        // Type "6" also needs both half-day labels.
        if ((workTypeId.equals("3") || workTypeId.equals("5") || workTypeId.equals("6"))) {
            if (workTypeId.equals("6")) {
                if (StringUtils.isEmpty(tvStartTime.getText().toString())) {
                    ToastUtils.showToast("请选择加班开始时间");
                    return;
                }
                if (StringUtils.isEmpty(tvFinishTime.getText().toString())) {
                    ToastUtils.showToast("请选择加班结束时间");
                    return;
                }
            }
        }
        if (linModel.getVisibility() == View.GONE) {
            ToastUtils.showToast("加班模式不能为空");
            return;
        }
        // Type "1" needs both times in either mode; after that, duration mode needs a duration and
        // money mode an amount.
        if (rgModel.getCheckedRadioButtonId() == R.id.radio0) {//天数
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
        } else if (rgModel.getCheckedRadioButtonId() == R.id.radio1) {//金额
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
        // The remark is required for both buttons.
        if (StringUtils.isEmpty(etRemark.getText())) {
            ToastUtils.showToast("加班事由不能为空");
            return;
        }
        if (buttonType == 0) {//暂存按钮
            List<String> selectPic = new ArrayList<>();
            for (int i = 0; i < selectList.size(); i++) {
                if (!StringUtils.isEmpty(selectList.get(i).getPathUrl())) {
                    selectPic.add(selectList.get(i).getPathUrl());
                }
            }
            submit();
        } else if (buttonType == 1) {
            // The confirmation names the type label and the number of checked people.
            PubDialog dialog = new PubDialog(this);
            dialog.setMessage("您提交的加班申请类型为" + tvWorkType.getText().toString() + "，人员数量为" + endPeoples.size() + "，请核对后点击确定提交");
            dialog.setCancel("取消");
            dialog.setConfirm("确定");
            dialog.setConfirmCallback(new PubDialog.PubDialogCallback() {
                @Override
                public void onConfirmListener() {
                    dialog.dismiss();
                    submits();
                }
            });
            dialog.show();
        } else {
            ToastUtils.showToast("点击类型识别失败");
        }
    }


    /**
     * Receives the photo page's picks posted under code -1227. A per-person pick fills the current
     * slot with the first item's full url and upload type "1"; a grid pick appends each item's
     * small url tagged with its photo time, or its upload time when that is empty, and records the
     * item in photoList.
     */
    @Subscribe
    public void resetList(AnyEventType msg) {
        if (msg.getEventCode() == -1227) {// 加班照片选择结果
            Object data = msg.getAnyData();
            // Only a non-empty list whose first item is a photo item is used.
            if (data instanceof List) {
                List<OvertimeOrgPhotoItemBean> temp = (List<OvertimeOrgPhotoItemBean>) data;
                if (CollectionUtils.isNotEmpty(temp)) {
                    Object item = temp.get(0);
                    if (item instanceof OvertimeOrgPhotoItemBean) {
                        if (selectPhotoTag) {
                            showSelectPhoto(temp.get(0).getFileUrl(), "1");
                        } else {
                            for (OvertimeOrgPhotoItemBean itemNew : temp) {
                                LocalMedia itemTemp = new LocalMedia();
                                itemTemp.setPathUrl(itemNew.getFileMinUrl() + "");
                                itemTemp.setOverTimeTag(true);
                                itemTemp.setOverTimeDateTime(StringUtils.isEmpty(itemNew.getPhotoTime()) ? itemNew.getUploadTime() : itemNew.getPhotoTime());
                                selectList.add(itemTemp);
                                photoList.add(itemNew);
                            }
                            adapterPhoto.notifyDataSetChanged();
                        }
                    }
                }

            }
        }
    }


    /**
     * Closes the dialog returned by getDialog() on any untagged error.
     */
    @Override
    public void showError(String msg) {
        getDialog().dismiss();
    }


    /**
     * The attendance presenter backs every mPresenter call in this class.
     */
    @Override
    protected IAttendanceContract.Presenter initPresenter() {
        return new AttendancePresenter(this);
    }


    /**
     * Dispatches presenter replies by TAG. Each branch casts the reply to the type it expects, so
     * a reply under a tag must carry that type.
     */
    @Override
    public void showResult(Object o, String TAG) {

        // A non-empty reply replaces the per-person photo list.
        if ("getOvertimeGetEmpPhoto".equals(TAG)) {
            //加班图片显示
            if (!ObjectUtils.isEmpty(o)) {
                selectPhotoAdapterValue((List) o);
            }
        } else if ("getOvertimePointLeave".equals(TAG)) {
            // The leave flag and upload type from the org decide the settlement and photo rows.
            if (!ObjectUtils.isEmpty(o)) {
                OvertimePointLeaveBean bean = (OvertimePointLeaveBean) o;
                hasLeave = bean.getHasLeave();
                uploadType = bean.getUploadType();
                hasLeave(hasLeave, workTypeId, uploadType);
            }
        } else if ("getSingleOrgEmpList".equals(TAG)) {
            // Copies the current hour and day costs onto the loaded members by employee id, then
            // fills the form and loads the lists.
            List<SingleOrgEmpListBean> employeeList = (List<SingleOrgEmpListBean>) o;

            if (detailBean != null && CollectionUtils.isNotEmpty(detailBean.getOverTimeMemberListNew())) {
                for (OvertimeDetailBean.OverTimeMemberListNewBean overTimeMember : detailBean.getOverTimeMemberListNew()) {
                    for (SingleOrgEmpListBean singleOrgEmpListBean : employeeList) {
                        if (StringUtils.equals(overTimeMember.getEmployeeId(), singleOrgEmpListBean.getEmployeeId())) {
                            overTimeMember.setHourConfCost(singleOrgEmpListBean.getHourConfCost());
                            overTimeMember.setDayConfCost(singleOrgEmpListBean.getDayConfCost());
                        }
                    }
                }
            }

            defaultValue();
            getProjectOrgList();
            getOvertimeType();
            getApproverList();

        } else if ("projectOrgList".equals(TAG)) {
            //组织机构
            projectOrgListBeanList = (List<ProjectOrgListBean>) o;
            // The dialog is created if missing before it is used.
            if (dialogOrg == null) {
                initOrg();
            }
            // An empty reply clears the org, and only a user-started fetch shows the not-found
            // toast.
            if (ObjectUtils.isEmpty(projectOrgListBeanList)) {
                dialogOrg.setList(new ArrayList<>());
                tvOrg.setText("");
                orgId = "";

                if (autoShowDialogOrg) {
                    ToastUtils.show("未查询到组织机构");
                }
                return;
            }

            // A user-started fetch opens the dialog.
            if (autoShowDialogOrg) {
                if (!dialogOrg.isShowing()) {
                    dialogOrg.show();
                }
            }


            //默认选项
            dialogOrg.setList(projectOrgListBeanList);

            // New entries take the first org when none is set, or match the intent's org id.
            if (modelType == 0) {//新增的,默认第一的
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
                // Loaded records select the bean's org when it is in the list.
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


            // Once an org name shows, its people and leave settings are loaded.
            if (!StringUtils.isEmpty(tvOrg.getText().toString())) {
                getPeoplesList();//查询参与人列表
                getOvertimePointLeave();
            }


        } else if ("codeGetOvertimeType".equals(TAG)) {
            //加班类型
            overtimeTypeBeanList = (List<OvertimeTypeBean>) o;

            // Creates the type dialog if missing.
            if (dialogWorkType == null) {
                initWorkType();
            }

            // An empty reply clears the type and enables free duration entry.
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

            // New entries take the first type. The end-date row follows whether its code is "1",
            // and the form starts in hour duration mode whatever the type.
            if (modelType == 0) {//新增的,默认第一的
                dialogWorkType.setSelectPosition(0);
                tvWorkType.setText(overtimeTypeBeanList.get(0).getOvertimeTypeName());
                workTypeId = overtimeTypeBeanList.get(0).getOvertimeTypeCode();

                if (overtimeTypeBeanList.get(0).getOvertimeTypeCode() != null && overtimeTypeBeanList.get(0).getOvertimeTypeCode().equals("1")) {
                    linFinishDate.setVisibility(View.GONE);
                    etTimes.setEnabled(false);
                    etTimes.setHint("");
                } else {
                    linFinishDate.setVisibility(View.VISIBLE);
                    etTimes.setEnabled(false);
                    etTimes.setHint("");
                }
                getTimeDay();
                etMoney.setText("");
                linModel.setVisibility(View.VISIBLE);
                tvTimeUnit.setText("小时");

                onModel0();

            } else if (modelType == 1 || modelType == 2) {

                // Loaded records match by type name, not code, and take the code from the list;
                // rows are then set per type as in the type dialog.
                if (!StringUtils.isEmpty(detailBean.getOvertimeTypeName())) {
                    for (int i = 0; i < overtimeTypeBeanList.size(); i++) {
                        if (overtimeTypeBeanList.get(i).getOvertimeTypeName().equals(detailBean.getOvertimeTypeName())) {
                            dialogWorkType.setSelectPosition(i);
                            tvWorkType.setText(overtimeTypeBeanList.get(i).getOvertimeTypeName());
                            workTypeId = overtimeTypeBeanList.get(i).getOvertimeTypeCode();

                            tvDateName.setText("加班开始日期");
                            if (workTypeId != null && workTypeId.equals("1")) {
                                selectLin.setVisibility(View.GONE);
                                linFinishDate.setVisibility(View.GONE);
                                etTimes.setEnabled(false);
                                etTimes.setHint("");
                            } else if (workTypeId != null && workTypeId.equals("4")) {
                                selectLin.setVisibility(View.GONE);
                                linFinishDate.setVisibility(View.GONE);
                                etTimes.setEnabled(false);
                                etTimes.setHint("");
                                tvDateName.setText("加班日期");
                            } else if (workTypeId != null && workTypeId.equals("3")) {
                                selectLin.setVisibility(View.VISIBLE);
                                linFinishDate.setVisibility(View.VISIBLE);
                                etTimes.setEnabled(false);
                            } else if (workTypeId != null && workTypeId.equals("6")) {
                                selectLin.setVisibility(View.VISIBLE);
                                linFinishDate.setVisibility(View.GONE);
                                etTimes.setEnabled(false);
                                tvDateName.setText("加班日期");
                            } else if (workTypeId != null && workTypeId.equals("5")) {
                                selectLin.setVisibility(View.VISIBLE);
                                linFinishDate.setVisibility(View.GONE);
                                etTimes.setEnabled(false);
                                etTimes.setHint(timeHint);
                                tvDateName.setText("加班日期");
                            } else if (workTypeId != null && workTypeId.equals("7")) {
                                tvDateName.setText("加班日期");
                                selectLin.setVisibility(View.GONE);
                                linFinishDate.setVisibility(View.GONE);
                                etTimes.setEnabled(false);
                                etTimes.setHint("");
                            } else {
                                selectLin.setVisibility(View.GONE);
                                linFinishDate.setVisibility(View.VISIBLE);
                                etTimes.setEnabled(false);
                                etTimes.setHint("");
                            }

                            break;
                        }
                    }
                }

            }

            // A user-started fetch opens the dialog, and the settlement and photo rows are
            // rechecked for the resolved type.
            if (autoShowWorkType) {
                dialogWorkType.show();
            }
            dialogWorkType.setList(overtimeTypeBeanList);
            hasLeave(hasLeave, workTypeId, uploadType);

        } else if ("codeGetSingleOrgEmpList".equals(TAG)) {
            //参与人弹框
            List<SingleOrgEmpListBean> singleOrgEmpListBeanList = (List<SingleOrgEmpListBean>) o;

            // Creates the people dialog if missing.
            if (dialogPeoples == null) {
                initPeoplesDialog();
            }
            // An empty reply clears the count, the names and the shared list.
            if (ObjectUtils.isEmpty(singleOrgEmpListBeanList)) {
                peoples = 0;
                tvPeopleCount.setText("");
                tvPeoples.setText("");
                tvPeoples.setVisibility(View.GONE);
                peoplesList.clear();
                dialogPeoples.setAllPeoples(peoplesList);
                return;
            }

            // The shared list is refilled in place with the reply.
            peoplesList.clear();
            peoplesList.addAll(singleOrgEmpListBeanList);

            StringBuilder stringBuilder = new StringBuilder();

            List<Integer> indexList = new ArrayList<>();

            int index = 0;


            // Loaded records mark each person found among the bean's members as checked and build
            // the coloured name text as setPeoples does.
            if (modelType == 1 || modelType == 2) {//编辑和查看的需要加上颜色
                //查找选中的人员
                if (detailBean.getOverTimeMemberListNew() != null) {
                    for (int i = 0; i < singleOrgEmpListBeanList.size(); i++) {
                        for (int j = 0; j < detailBean.getOverTimeMemberListNew().size(); j++) {
                            if (singleOrgEmpListBeanList.get(i).getEmployeeId().equals(detailBean.getOverTimeMemberListNew().get(j).getEmployeeId())) {

                                // Each matched person adds a "/" and a name, with red ones
                                // recording a start and end index pair.
                                stringBuilder.append("/");

                                if (singleOrgEmpListBeanList.get(i).isRed()) {
                                    indexList.add(stringBuilder.toString().length() - 1);//颜色在人名字符串中的角标


                                    String userName = singleOrgEmpListBeanList.get(i).getEmployeeName() == null ? "" : singleOrgEmpListBeanList.get(i).getEmployeeName();
                                    String moth = singleOrgEmpListBeanList.get(i).getAvgOvertimeHours() == null ? "" : singleOrgEmpListBeanList.get(i).getAvgOvertimeHours();
                                    if (!StringUtils.isEmpty(userName) && !StringUtils.isEmpty(moth)) {
                                        stringBuilder.append(userName + "(" + moth + ")");
                                    } else if (!StringUtils.isEmpty(userName)) {
                                        stringBuilder.append(userName);
                                    }


                                    indexList.add(stringBuilder.toString().length() - 1);
                                } else {


                                    //名字
                                    String userName = singleOrgEmpListBeanList.get(i).getEmployeeName() == null ? "" : singleOrgEmpListBeanList.get(i).getEmployeeName();
                                    //平均加班时长
                                    String moth = singleOrgEmpListBeanList.get(i).getAvgOvertimeHours() == null ? "" : singleOrgEmpListBeanList.get(i).getAvgOvertimeHours();

                                    if (!StringUtils.isEmpty(userName) && !StringUtils.isEmpty(moth)) {
                                        stringBuilder.append(userName + "(" + moth + ")");
                                    } else if (!StringUtils.isEmpty(userName)) {
                                        stringBuilder.append(userName);
                                    }
                                }

                                // Checked people are what check(), submit() and submits() send.
                                singleOrgEmpListBeanList.get(i).setChecked(true);//选中
                                index++;
                                // The inner loop stops at the first match, so each person counts
                                // once.
                                break;
                            }
                        }
                    }
                }
            }


            String res;
            if (stringBuilder.toString().equals("")) {
                res = stringBuilder.toString();
            } else {
                res = stringBuilder.toString().substring(1);
            }

            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(res);
            ForegroundColorSpan foregroundColorSpan;

            if (!ObjectUtils.isEmpty(indexList)) {
                for (int i = 0; i < indexList.size(); i++) {
                    // Even positions start a span that ends at the next index.
                    if (i % 2 == 0) {
                        foregroundColorSpan = new ForegroundColorSpan(Color.RED);
                        spannableStringBuilder.setSpan(foregroundColorSpan, indexList.get(i), indexList.get(i + 1), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            }

            // peoples is the matched count, so new entries start at 0.
            peoples = index;

            tvPeopleCount.setText(index == 0 ? "" : index + "人");
            tvPeoples.setText(spannableStringBuilder);
            tvPeoples.setVisibility(tvPeoples.getText().toString().equals("") ? View.GONE : View.VISIBLE);
            // The dialog gets the full list with checked states.
            dialogPeoples.setAllPeoples(peoplesList);

        } else if ("codeGetApproverList".equals(TAG)) {
            //审批人
            List<ApproverListBean> approverListBean = (List<ApproverListBean>) o;

            if (dialogApprover == null) {
                initApprover();
            }

            // An empty reply clears the approver, and only a user-started fetch shows the toast.
            if (ObjectUtils.isEmpty(approverListBean)) {
                dialogApprover.setData(null);
                tvApprover.setText("");
                approverId = "";

                if (autoShowApprover) {
                    ToastUtils.show("未查询到审批人");
                }

                return;
            }
            dialogApprover.setData(approverListBean);

            // Loaded records preselect the entry whose id equals approverId.
            if (modelType == 1 || modelType == 2) {//编辑或查看,显示默认的选项

                for (int i = 0; i < approverListBean.size(); i++) {
                    if (approverListBean.get(i).getHandlerEmpId().equals(approverId)) {
                        dialogApprover.setSelectPosition(i);
                        tvApprover.setText(approverListBean.get(i).getHandlerEmpName());
                        approverId = approverListBean.get(i).getHandlerEmpId();
                        break;
                    }
                }

            }

            // A user-started fetch opens the dialog.
            if (autoShowApprover) {
                dialogApprover.show();
            }


        } else if ("uploadPhoto".equals(TAG)) {
            // An empty upload reply just closes the progress dialog.
            if (ObjectUtils.isEmpty(o)) {
                getDialog().dismiss();
                return;
            }

            List<UploadBean> urlList = (List<UploadBean>) o;
            if (CollectionUtils.isEmpty(urlList)) {
                getDialog().dismiss();
                return;
            }

            // A per-person pick fills the current slot with the first url and upload type "2";
            // otherwise every url is appended to the grid.
            if (selectPhotoTag) {
                showSelectPhoto(urlList.get(0).getUrl(), "2");
            } else {
                for (UploadBean uploadBean : urlList) {
                    LocalMedia localMedia = new LocalMedia();
                    localMedia.setPathUrl(uploadBean.getUrl() + "");
                    selectList.add(localMedia);
                }
                adapterPhoto.notifyDataSetChanged();
            }


            // The cache cleanup runs one second later on the main thread.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    FileUtil.RemoveFile();//清除没有用的图片缓存
                }
            }, 1000);

            // Closes the progress dialog on success. Empty results close it before returning early
            // above.
            getDialog().dismiss();
        } else if ("codeAddOvertime".equals(TAG) || "codeReapplyOvertime".equals(TAG) || "codeSaveOvertime".equals(TAG)) {
            // Posts code -1147 with an empty payload, then closes new entries after a toast.
            EventBusUtils.post(-1147, "");

            if (modelType == 0) {
                ToastUtils.show("提交成功");
                finish();
            } else if (modelType == 1 || modelType == 2) {
                if (modelType == 1) {

                    ToastUtils.show("操作成功");
                } else {
                    ToastUtils.show("操作成功");
                }

                boolean homePage = false;
                for (Activity appActivity : ActivityUtils.getActivityList()) {
                    if (appActivity instanceof ToDoModuleActivity) {
                        homePage = true;
                    }
                }

                if (homePage) {
                    Postcard routerPostcard = ARouter.getInstance()
                            .build("/home/toDoModuleActivity");
                    routerPostcard.withInt("showPosition", 1);
                    routerPostcard.navigation(AddSubstituteInfoActivity.this);
                } else {

                    ARouter.getInstance()
                            .build("/home/attendanceManageActivity")
                            .navigation(AddSubstituteInfoActivity.this);
                }


            }


        }
    }


    @Override
    public void showResult(Object o) {

    }


    @Override
    public void showError(String msg, String TAG) {

        MLog.e("弹出错误窗口了");
        // Save or submit failures show the server message. Confirming sets repeatFlag and sends
        // again through submit(), so a type "1" retry carries repeatFlag true.
        if ("codeAddOvertime".equals(TAG)||"codeReapplyOvertime".equals(TAG)||"codeSaveOvertime".equals(TAG)){
            PubDialog dialog = new PubDialog(AddSubstituteInfoActivity.this);
            dialog.setMessage(""+msg);
            dialog.setCancel("取消");
            dialog.setConfirm("确定");
            dialog.setConfirmCallback(new PubDialog.PubDialogCallback() {
                @Override
                public void onConfirmListener() {
                    dialog.dismiss();
                    repeatFlag = true;
                    submit();
                }
            });
            dialog.show();
        }


    }
}
