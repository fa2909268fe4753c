/*
 * Drives a form that files an overtime request as a new entry, a rework of an existing task, or a
 * resubmitted draft; the last two are prefilled from a detail bean passed in the intent.
 * initEventAndData wires dialogs, watchers and the radio listener before prefilling. isStart then
 * requests organizations, overtime types and approvers, and every answer returns through
 * showResult by request flag, with the organization answer chaining the staff request. workTypeId
 * and the checked radio button decide hours versus days and count versus money, and the head count
 * in peoples multiplies either into a total. onSubmit validates, then submit sends the form to a
 * save, add or reapply call.
 */
package com.elmelio.home_module.ui.attendance.view.overtime;

import picker.widget.TwoColumnPicker;

import picker.widget.DatePicker;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import picker.util.PickerTextUtils;

import butterknife.BindView;
import butterknife.OnClick;

import widget.ToastUtils;
import com.blankj.utilcode.constant.TimeConstants;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.base_library.utils.MLog;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.upload.GridImageAdapter;
import com.elmelio.common_library.utils.FileUtil;
import com.elmelio.common_library.utils.ImageUtils;
import com.elmelio.common_library.utils.LuBanUtils;
import com.elmelio.common_library.utils.MyToaster;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.utils.PickerUtils;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.utils.storage.Storage;
import com.elmelio.common_library.widgets.dialog.CommonBottomChooseDialog;
import com.elmelio.common_library.widgets.dialog.CommonImageDialog;
import com.elmelio.common_library.widgets.dialog.PubDialog;
import com.elmelio.common_library.widgets.dialog.select.MySelectDialog;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.attendance.presenter.AttendancePresenter;
import com.elmelio.home_module.ui.attendance.presenter.IAttendanceContract;
import com.elmelio.home_module.ui.todo.view.ToDoModuleActivity;
import com.elmelio.network_library.model.ApproverListBean;
import com.elmelio.network_library.model.LocalMedia;
import com.elmelio.network_library.model.OvertimeDetailBean;
import com.elmelio.network_library.model.OvertimeTypeBean;
import com.elmelio.network_library.model.ProjectOrgListBean;
import com.elmelio.network_library.model.SingleOrgEmpListBean;
import com.elmelio.network_library.model.location.LocationInfo;
import com.elmelio.network_library.model.upload.UploadBean;
import com.elmelio.network_library.request.ApiUrls;
import com.obravik.photo.view.ImageSelectorActivity;

import java.io.File;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.MultipartBody;

/**
 * 新增加班
 */
public class AddOvertimeActivity extends BaseMvpActivity<IAttendanceContract.Presenter> implements IAttendanceContract.View {

    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.count_text_view)
    TextView countTextView;
    @BindView(R.id.tv_org)
    TextView tvOrg;
    @BindView(R.id.tv_peopleCount)
    TextView tvPeopleCount;
    @BindView(R.id.tv_peoples)
    TextView tvPeoples;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.lin_finishDate)
    LinearLayout linFinishDate;
    @BindView(R.id.tv_finishDate)
    TextView tvFinishDate;
    @BindView(R.id.tv_approver)
    TextView tvApprover;
    @BindView(R.id.tv_workType)
    TextView tvWorkType;
    @BindView(R.id.lin_changeModel)
    LinearLayout linModel;
    @BindView(R.id.rgModel)
    RadioGroup rgModel;
    @BindView(R.id.lin_startTime)
    LinearLayout linStartTime;
    @BindView(R.id.tv_startTime)
    TextView tvStartTime;
    @BindView(R.id.lin_finshTime)
    LinearLayout linFinshTime;
    @BindView(R.id.tv_finishTime)
    TextView tvFinishTime;
    @BindView(R.id.lin_times)
    LinearLayout linTimes;
    @BindView(R.id.et_times)
    EditText etTimes;
    @BindView(R.id.tv_timeUnit)
    TextView tvTimeUnit;
    @BindView(R.id.lin_money)
    LinearLayout linMoney;
    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.lin_totalTimes)
    LinearLayout linTotalTimes;
    @BindView(R.id.tv_totalTimes)
    TextView tvTotalTimes;
    @BindView(R.id.lin_totalMoney)
    LinearLayout linTotalMoney;
    @BindView(R.id.tv_totalMoney)
    TextView tvTotalMoney;
    @BindView(R.id.btn_save)
    Button tvSave;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.rv_photo)
    RecyclerView rvPhoto;

    /**
     * Id of the chosen organization. It may arrive null from the intent, and showResult treats
     * that like empty, picking the first organization in add mode.
     */
    private String orgId = "";
    private String approverId = "";
    private String workTypeId = "";
    /**
     * Year, month and day preselected in the start-date picker. They are set to today in add mode
     * or parsed from the stored date, and updated on each accepted pick.
     */
    private int year;
    private int month;
    private int day;
    /**
     * Finish-date counterparts of the fields above, feeding the finish-date picker in the same
     * way.
     */
    private int yearFinish;
    private int monthFinish;
    private int dayFinish;
    /**
     * Hint restored on the duration field whenever type code "1" or "5" re-enables typing;
     * day-based types clear it because their value comes from the date span.
     */
    private String timeHint = "请输入加班时长";
    /**
     * Set when the organization row is tapped before the list is loaded, so the loaded list opens
     * its dialog and an empty result shows a toast; it is not cleared afterwards.
     */
    private boolean autoShowDialogOrg;
    private MySelectDialog<ProjectOrgListBean> dialogOrg;
    private OvertimePeoplesDialog dialogPeoples;
    private MySelectDialog<ApproverListBean> dialogApprover;
    private MySelectDialog<OvertimeTypeBean> dialogWorkType;
    /**
     * Same role for the approver and type dialogs. onApprover and onWorkType clear these flags
     * when data is already present, so a later background load does not open the dialog.
     */
    private boolean autoShowApprover;
    private boolean autoShowWorkType;
    /**
     * Staff of the current organization as returned by the server; the list is handed to the
     * people dialog, and onSubmit and submit send the ids of items whose checked flag is set.
     */
    private List<SingleOrgEmpListBean> peoplesList;
    /**
     * Text of the duration and amount fields captured in beforeTextChanged, so afterTextChanged
     * can put back the last value when an edit breaks a rule.
     */
    private String strTimes;
    private String strMoney;
    /**
     * Selected head count, zero when nobody is selected; it is the multiplier in getTotalTimes and
     * getTotalMoney.
     */
    private int peoples;//总人次
    private GridImageAdapter adapterPhoto;

    /**
     * Stays -1 unless the intent supplies a mode. Any value other than the three below leaves both
     * buttons in their layout state and skips the prefill.
     */
    private int modelType = -1;//模式
    private final int MODEL_TYPE_ADD = 0;//新增
    private final int MODEL_TYPE_EDIT = 1;//编辑
    private final int MODEL_TYPE_SAVE = 2;//操作暂存
    private OvertimeDetailBean detailBean;
    
    /**
     * Set to 0 by the save button and 1 by submit. submit reads it again after the confirm dialog,
     * so it must be set before that dialog opens.
     */
    private int buttonType = 0;//提交按钮操作
    /**
     * Cap passed to the photo adapter; the album picker computes its own remaining allowance from
     * the same figure of 30.
     */
    private final int maxSelectPhoto = 30;
    /**
     * Photos as LocalMedia entries carrying only a path URL, filled from the stored image list and
     * from upload results; the adapter renders this same list, so changes need
     * notifyDataSetChanged.
     */
    public List<LocalMedia> selectList;
    /**
     * One-item list reused for each camera shot, so handlePhoto1 receives the same list shape as
     * album picks.
     */
    private List<String> photoCamera;
    /**
     * Sent only for type code "1". It becomes true after the user confirms the server's error
     * dialog and stays true for later submits from this screen.
     */
    private boolean repeatFlag = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_overtime;
    }

    @Override
    protected IAttendanceContract.Presenter initPresenter() {
        return new AttendancePresenter(this);
    }

    /**
     * Keeps the counter under the remark field in the form "n/200", where n is the current text
     * length; it only displays the count and does not cut the text.
     */
    private void configEtRemark() {
        etRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String result = StrUtil.getDefaultValue(etRemark.getText());
                countTextView.setText(result.length() + "/200");
            }
        });
    }

    /**
     * Reads the mode, organization id and detail bean from the intent, and falls back to an empty
     * bean so later getters never run on null. Dialogs, watchers and the radio listener are set up
     * before any field is filled, so the prefill in defaultValue already fires the total
     * calculations and mode switches; moving the prefill ahead of them would skip those
     * recalculations.
     */
    @Override
    protected void initEventAndData() {
        if (getIntent() != null) {
            modelType = getIntent().getIntExtra("modelType", -1);
            orgId = getIntent().getStringExtra("orgId");
            detailBean = (OvertimeDetailBean) getIntent().getSerializableExtra("bean");
        }
        if (detailBean == null) {
            detailBean = new OvertimeDetailBean();
        }
        peoplesList = new ArrayList<>();
        //初始隐藏模式选择
        linModel.setVisibility(View.GONE);

        configEtRemark();

        initOrg();
        initPeoplesDialog();
        initApprover();
        initWorkType();
        //人次计数更改时，总人次、总金额数值可能会变化
        initModelEt();
        //模式改变弹回设置
        initModel();
        //初始化照片
        iniPhoto();

        // Add mode starts both dates at today; edit and draft modes take them, with every other
        // field, from the detail bean.
        if (modelType == MODEL_TYPE_ADD) {
            tvSave.setVisibility(View.VISIBLE);
            btnSubmit.setVisibility(View.VISIBLE);
            // 设置选择的默认时间
            year = getIntDate("yyyy");
            month = getIntDate("MM");
            day = getIntDate("dd");
            tvDate.setText(TimeUtils.getNowString(new SimpleDateFormat("yyyy-MM-dd")));
            yearFinish = getIntDate("yyyy");
            monthFinish = getIntDate("MM");
            dayFinish = getIntDate("dd");
            tvFinishDate.setText(TimeUtils.getNowString(new SimpleDateFormat("yyyy-MM-dd")));
        } else if (modelType == MODEL_TYPE_EDIT) {
            tvSave.setVisibility(View.VISIBLE);
            btnSubmit.setVisibility(View.VISIBLE);
            defaultValue();
        } else if (modelType == MODEL_TYPE_SAVE) {
            tvSave.setVisibility(View.VISIBLE);
            btnSubmit.setVisibility(View.VISIBLE);
            defaultValue();
        }
    }

    /**
     * Fires the three lookups that fill the organization, type and approver selectors; their
     * results arrive in showResult, which also preselects stored values in edit and draft modes.
     */
    @Override
    protected void isStart() {
        getProjectOrgList();
        getOvertimeType();
        getApproverList();
    }

    /**
     * Builds a four-column photo grid over selectList. The add tile offers the camera at choice 0
     * and the album at choice 1, and tapping a photo opens a preview of all photos starting at
     * that index.
     */
    private void iniPhoto() {
        photoCamera = new ArrayList<>();
        selectList = new ArrayList<>();
        rvPhoto.setFocusable(false);
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        rvPhoto.setLayoutManager(manager);
        adapterPhoto = new GridImageAdapter(this, selectList, new GridImageAdapter.onAddPicClickListener() {
            @Override
            public void onAddPicClick() {
                CommonBottomChooseDialog dialog = new CommonBottomChooseDialog(atys);
                dialog.setOnItemClickLister(position -> {
                    if (position == 0) {
                        takeSystemPhoto();
                    }
                    // 相册
                    else if (position == 1) {
                        // The allowance is 30 minus one less than the adapter's item count: with 5
                        // items it is 30 − 4 = 26, and when it drops to zero or below the album is
                        // not opened.
                        int maxCanSelectPhotoNum = 30 - (adapterPhoto.getItemCount() - 1);
                        if (maxCanSelectPhotoNum > 0) {
                            Intent intent = ImageSelectorActivity.createIntent(atys, maxCanSelectPhotoNum, 1, false, true, true);
                            selectPhotoFromAlbum(intent);
                        }
                    }
                });
                dialog.show();
            }
        });
        adapterPhoto.setSelectMax(maxSelectPhoto);
        rvPhoto.setAdapter(adapterPhoto);
        adapterPhoto.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // A tap that NoDoubleClickUtils flags as a double click is ignored, so one tap
                // opens one preview.
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                if (selectList.size() > 0) {
                    // Preview entries are rebuilt with only the path run through
                    // ImageUtils.urlPath, so the dialog gets its own list rather than the
                    // adapter's.
                    List<LocalMedia> ls = new ArrayList<>();
                    for (int i = 0; i < selectList.size(); i++) {
                        ls.add(new LocalMedia(0, "", "", ImageUtils.urlPath(selectList.get(i).getPathUrl())));
                    }
                    CommonImageDialog dialog = new CommonImageDialog(AddOvertimeActivity.this, ls, position);
                    dialog.show();
                }
            }
        });
    }

    /**
     * 处理调用系统照片选择之后的调用回调
     *
     * @param isAdd 是否直接调取系统相机
     */
    @SuppressLint("CheckResult")
    private void handlePhoto1(boolean isAdd, final List<String> list) {
        //压缩加载弹窗
        getDialog(getString(R.string.dialog_compress)).show();
        //压缩
        LuBanUtils.getInstance().compress(this, list, new LuBanUtils.LuBanCallbackListener() {
            // Runs once compression finishes: the files become multipart parts, the progress
            // dialog is closed, and the upload is tagged "uploadPhoto" so showResult appends the
            // returned URLs to the grid.
            @Override
            public void onSuccess(List<File> files) {
                List<MultipartBody.Part> ls = FileUtil.file2Parts(files);

                getDialog().dismiss();
                //上传图片
                HttpParams params = new HttpParams(ApiUrls.UPLOAD_PHOTOS);
                // Position is sent as longitude then latitude joined by a comma, with the stored
                // address, the logged-in user's name and the current minute; isShow is "1" for a
                // camera shot and "0" for album picks.
                LocationInfo info = Storage.getInstance().getLocationInfo();
                String position = info.getLon() + "," + info.getLat();
                params.put("isShow", isAdd ? "1" : "0");
                params.put("position", position);
                params.put("address", info.getAddress());
                params.put("userName", Storage.getInstance().getLoginInfo().getEmployerName());
                params.put("dateTime", TimeUtils.getNowString(new SimpleDateFormat("yyyy-MM-dd HH:mm")));

                mPresenter.uploadPhotos(ls, params, "uploadPhoto");
            }

            @Override
            public void onError(Throwable e) {
                getDialog().dismiss();
                ToastUtils.show(getString(R.string.zip_exception));
            }
        });
    }

    /**
     * Album result hook; an empty or null pick list is dropped before any dialog opens.
     */
    @Override
    protected void getPhotoSuccess(List<String> list) {
        if (CollectionUtils.isEmpty(list)) {
            return;
        }

        handlePhoto1(false, list);
    }

    /**
     * Camera result hook; the single path is wrapped in the reused list and uploaded with the
     * camera flag set.
     */
    @Override
    protected void getSystemCameraPhotoSuccess(String path) {
        photoCamera.clear();
        photoCamera.add(path);
        handlePhoto1(true, photoCamera);
    }

    /**
     * Fills every field from the detail bean for edit and draft modes. The member list sets both
     * the head count and the names line. Dates of at least ten characters are cut as yyyy-MM-dd,
     * with the year from characters 0–3, the month from 5–6 and the day from 8–9; shorter or empty
     * dates fall back to today. The mode is chosen next, and only after that are the duration,
     * amount, photos and remark restored, because each onModel method clears the duration and
     * amount fields.
     */
    private void defaultValue() {
        tvOrg.setText(detailBean.getOrgName());
        orgId = detailBean.getOrgId();
        peoples = ObjectUtils.isEmpty(detailBean.getOverTimeMemberListNew()) ? 0 : detailBean.getOverTimeMemberListNew().size();
        tvPeopleCount.setText(ObjectUtils.isEmpty(detailBean.getOverTimeMemberListNew()) ? "" : detailBean.getOverTimeMemberListNew().size() + "人");
        if (ObjectUtils.isEmpty(detailBean.getOverTimeMemberListNew())) {
            tvPeoples.setText("");
            tvPeoples.setVisibility(View.GONE);
        } else {
            setPeoples(detailBean.getOverTimeMemberListNew());
        }
        //开始时间
        if (StringUtils.isEmpty(detailBean.getOvertimeDate()) || detailBean.getOvertimeDate().length() < 10) {
            // 设置选择的默认时间
            year = getIntDate("yyyy");
            month = getIntDate("MM");
            day = getIntDate("dd");
            tvDate.setText(TimeUtils.getNowString(new SimpleDateFormat("yyyy-MM-dd")));
        } else {
            year = Integer.parseInt(detailBean.getOvertimeDate().substring(0, 4));
            month = Integer.parseInt(detailBean.getOvertimeDate().substring(5, 7));
            day = Integer.parseInt(detailBean.getOvertimeDate().substring(8, 10));
            tvDate.setText(detailBean.getOvertimeDate());
        }
        //结束时间
        if (StringUtils.isEmpty(detailBean.getOvertimeEndDate()) || detailBean.getOvertimeEndDate().length() < 10) {
            yearFinish = getIntDate("yyyy");
            monthFinish = getIntDate("MM");
            dayFinish = getIntDate("dd");
            tvFinishDate.setText(TimeUtils.getNowString(new SimpleDateFormat("yyyy-MM-dd")));
        } else {
            yearFinish = Integer.parseInt(detailBean.getOvertimeEndDate().substring(0, 4));
            monthFinish = Integer.parseInt(detailBean.getOvertimeEndDate().substring(5, 7));
            dayFinish = Integer.parseInt(detailBean.getOvertimeEndDate().substring(8, 10));
            tvFinishDate.setText(detailBean.getOvertimeEndDate());
        }

        // The approver id kept here is what showResult later matches against the loaded approver
        // list to mark the dialog selection.
        tvApprover.setText(detailBean.getNextHandlerName());
        approverId = detailBean.getNextHandlerId();


        tvWorkType.setText(detailBean.getOvertimeTypeName());
        workTypeId = detailBean.getOvertimeTypeCode();
        // Codes other than "1" and "5" show the finish-date row and lock the duration, which then
        // comes from the date span; "1" and "5" hide the row and allow typing.
        if (detailBean.getOvertimeTypeCode() != null && !detailBean.getOvertimeTypeCode().equals("1")
                && !detailBean.getOvertimeTypeCode().equals("5")) {
            linFinishDate.setVisibility(View.VISIBLE);
            etTimes.setEnabled(false);
            etTimes.setHint("");
        } else if (detailBean.getOvertimeTypeCode() != null && !detailBean.getOvertimeTypeCode().equals("5")
                && !detailBean.getOvertimeTypeCode().equals("1")) {
            linFinishDate.setVisibility(View.GONE);
            etTimes.setEnabled(false);
            etTimes.setHint("");
        } else {
            linFinishDate.setVisibility(View.GONE);
            etTimes.setEnabled(true);
            etTimes.setHint(timeHint);
        }

        // All four value rows are hidden first, so only the onModel method picked below decides
        // which ones show.
        linTimes.setVisibility(View.GONE);
        linMoney.setVisibility(View.GONE);
        linTotalTimes.setVisibility(View.GONE);
        linTotalMoney.setVisibility(View.GONE);
        if (StringUtils.isEmpty(workTypeId)) {
            linModel.setVisibility(View.GONE);
        } else if (workTypeId.equals("1")) {
            linModel.setVisibility(View.VISIBLE);
            if (detailBean.getOvertimeMode() != null) {
                if (detailBean.getOvertimeMode().equals("1")) {
                    rgModel.check(R.id.radio0);
                    onModel0();
                    // Start, finish and duration are set after onModel0, because that call empties
                    // the duration field and would wipe them.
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
                }
            } else {
                rgModel.check(R.id.radio0);
                onModel0();
            }
        } else if (workTypeId.equals("5")) {
            linModel.setVisibility(View.VISIBLE);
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
                }
            } else {
                rgModel.check(R.id.radio0);
                onModel0();
            }
        }else {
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
        }

        // Duration is restored from the calculated hours for codes "1" and "5" and from the stored
        // day count otherwise, each with its matching unit label.
        if (detailBean.getOvertimeTypeCode().equals("1")) {
            tvTimeUnit.setText("小时");
            etTimes.setText(StringUtils.isEmpty(detailBean.getOvertimeCalc()) ? "" : detailBean.getOvertimeCalc());
        } else if (detailBean.getOvertimeTypeCode().equals("5")) {
            tvTimeUnit.setText("小时");
            etTimes.setText(StringUtils.isEmpty(detailBean.getOvertimeCalc()) ? "" : detailBean.getOvertimeCalc());
        } else {
            tvTimeUnit.setText("天");
            linStartTime.setVisibility(View.GONE);
            linFinshTime.setVisibility(View.GONE);
            etTimes.setText(StringUtils.isEmpty(detailBean.getOvertimeDays())?"":detailBean.getOvertimeDays());
        }


        // The stored amount goes in last, after the mode calls have emptied the field, and its
        // watcher recomputes the money total.
        etMoney.setText(StringUtils.isEmpty(detailBean.getOvertimeSalary())?"":detailBean.getOvertimeSalary());

        // Stored image URLs become path-only entries in selectList and appear once the adapter is
        // notified.
        if (!ObjectUtils.isEmpty(detailBean.getImgList())) {
            for (int i = 0; i < detailBean.getImgList().size(); i++) {
                LocalMedia media = new LocalMedia();
                media.setPathUrl(detailBean.getImgList().get(i));
                selectList.add(media);
            }
        }
        adapterPhoto.notifyDataSetChanged();
        etRemark.setText(!StringUtils.isEmpty(detailBean.getRemark())?detailBean.getRemark():"");
    }

    /**
     * Attaches the watchers that keep totals current and enforce the rules for the duration and
     * amount fields. A rejected edit shows a toast and puts back the text saved in
     * beforeTextChanged. That setText runs the watcher again with the earlier value, which passes,
     * and the cursor is then moved to the end because setText resets it.
     */
    private void initModelEt() {
        tvPeopleCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A new head count recomputes whichever total the checked mode shows: total
                // duration for the first button, total amount for the second.
                if (rgModel.getCheckedRadioButtonId() == R.id.radio0) {
                    getTotalTimes();
                } else if (rgModel.getCheckedRadioButtonId() == R.id.radio1) {
                    getTotalMoney();
                }
            }
        });
        etTimes.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                strTimes = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    String input = s.toString();
                    // Hour types only cap the value at 24, so typing 25 reverts to the previous
                    // text. A non-numeric value makes Float.valueOf throw; the catch below absorbs
                    // it and skips the cursor move and the total.
                    if (workTypeId.equals("1")) {
                        if (!StringUtils.isEmpty(input) && Float.valueOf(input) > 24){
                            MyToaster.showToastNoRepeat(AddOvertimeActivity.this, "填写不能超过24小时");
                            etTimes.setText(strTimes);
                        }
                    }else if (workTypeId.equals("5")) {
                        if (!StringUtils.isEmpty(input) && Float.valueOf(input) > 24){
                            MyToaster.showToastNoRepeat(AddOvertimeActivity.this, "填写不能超过24小时");
                            etTimes.setText(strTimes);
                        }
                    }else {
                        if (input.startsWith(".")) {
                            MyToaster.showToastNoRepeat(AddOvertimeActivity.this, "不能以小数点开头");
                            etTimes.setText(strTimes);
                        } else if (input.startsWith("00")) {
                            MyToaster.showToastNoRepeat(AddOvertimeActivity.this, "不能以00开头");
                            etTimes.setText(strTimes);
                        } else if (input.indexOf(".") != input.lastIndexOf(".")) {
                            MyToaster.showToastNoRepeat(AddOvertimeActivity.this, "只能有一个小数点");
                            etTimes.setText(strTimes);
                        } else if (input.contains(".") && input.substring(input.lastIndexOf(".") + 1).length() >= 2) {
                            MyToaster.showToastNoRepeat(AddOvertimeActivity.this, "小数点后只能有一位小数");
                            etTimes.setText(strTimes);
                        } else if (input.length() >= 2 && input.startsWith("0") && !(input.charAt(1) + "").equals(".")) {
                            MyToaster.showToastNoRepeat(AddOvertimeActivity.this, "0后面只能是小数点");
                            etTimes.setText(strTimes);
                        }
                    }

                    etTimes.setSelection(etTimes.getText().toString().length());
                    getTotalTimes();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        etMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                strMoney = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String input = s.toString();
                MLog.e("input===" + input);
                // The amount follows the same rules but allows two decimal places and a ceiling of
                // 50000: "120.55" passes, while "120.555" and "50000.01" revert to the prior text.
                if (input.startsWith(".")) {
                    MyToaster.showToastNoRepeat(AddOvertimeActivity.this, "不能以小数点开头");
                    etMoney.setText(strMoney);
                } else if (input.startsWith("00")) {
                    MyToaster.showToastNoRepeat(AddOvertimeActivity.this, "不能以00开头");
                    etMoney.setText(strMoney);
                } else if (input.indexOf(".") != input.lastIndexOf(".")) {
                    MyToaster.showToastNoRepeat(AddOvertimeActivity.this, "只能有一个小数点");
                    etMoney.setText(strMoney);
                } else if (input.contains(".") && input.substring(input.lastIndexOf(".") + 1).length() >= 3) {
                    MyToaster.showToastNoRepeat(AddOvertimeActivity.this, "小数点后只能有两位小数");
                    etMoney.setText(strMoney);
                } else if (input.length() >= 2 && input.startsWith("0") && !(input.charAt(1) + "").equals(".")) {
                    MyToaster.showToastNoRepeat(AddOvertimeActivity.this, "0后面只能是小数点");
                    etMoney.setText(strMoney);
                }else if (!StringUtils.isEmpty(input) && Double.valueOf(input) > 50000){
                    MyToaster.showToastNoRepeat(AddOvertimeActivity.this, "金额不能大于50000");
                    etMoney.setText(strMoney);
                }
                etMoney.setSelection(etMoney.getText().toString().length());
                getTotalMoney();
            }
        });
    }

    /**
     * 切换模式
     */
    private void initModel() {
        // The first button is the count mode and the second the money mode. Type codes "1" and "5"
        // map them to the hour layouts onModel0 and onModel1, and every other code to the day
        // layouts onModel2 and onModel3.
        rgModel.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (i == R.id.radio0) {//次数
                    if (workTypeId.equals("1")) {
                        onModel0();
                    }else if (workTypeId.equals("5")) {
                        onModel0();
                    } else {
                        onModel2();
                    }
                } else if (i == R.id.radio1) {//金额
                    if (workTypeId.equals("1")) {
                        onModel1();
                    }else if (workTypeId.equals("5")) {
                        onModel1();
                    } else {
                        onModel3();
                    }
                }
            }
        });
    }

    /**
     * Hour count layout: the time rows, duration and total duration show, and the amount row
     * hides. The duration field is locked and, when both times are set, filled from them: start
     * 08:00 and finish 17:30 give (1050 − 480) / 60 = 9.50. getTimeDay runs first and, with the
     * finish-date row hidden for hour types, empties the duration before it is recomputed.
     */
    private void onModel0() {
        MLog.e("===切换到临时加班了111===");
        getTimeDay();
        etMoney.setText("");
        tvTimeUnit.setText("小时");
        linTimes.setVisibility(View.VISIBLE);
        linMoney.setVisibility(View.GONE);
        linStartTime.setVisibility(View.VISIBLE);
        linFinshTime.setVisibility(View.VISIBLE);
        etTimes.setEnabled(false);
        etTimes.setHint("");
        linTimes.setVisibility(View.VISIBLE);
        linTotalTimes.setVisibility(View.VISIBLE);
        linTotalMoney.setVisibility(View.GONE);
        String strStartTime = tvStartTime.getText().toString();
        String strFinishTime = tvFinishTime.getText().toString();
        MLog.e("===切换到临时加班了222===");
        if (!StringUtils.isEmpty(strStartTime) && !StringUtils.isEmpty(strFinishTime)) {
            String floatEndTime = String.format("%.2f",(Float.valueOf((getMinuteDate(strFinishTime)-getMinuteDate(strStartTime)))/60));
            MLog.e("===设置时间了===");
            if(StringUtils.equals("5",workTypeId)){
                etTimes.setText("" + floatEndTime);
            }else{
                etTimes.setText("" + floatEndTime);
            }
        }
    }

    /**
     * Hour money layout: only the amount and total amount rows stay visible, and the time rows and
     * duration row are hidden.
     */
    private void onModel1() {
        getTimeDay();
        etMoney.setText("");
        tvTimeUnit.setText("小时");
        linStartTime.setVisibility(View.GONE);
        linFinshTime.setVisibility(View.GONE);
        linTimes.setVisibility(View.GONE);
        linMoney.setVisibility(View.VISIBLE);
        linTotalTimes.setVisibility(View.GONE);
        linTotalMoney.setVisibility(View.VISIBLE);
    }

    /**
     * Day count layout: the duration row shows with the day unit and the total duration, and
     * getTimeDay refills it from the date span while the finish-date row is visible.
     */
    private void onModel2() {
        getTimeDay();
        etMoney.setText("");
        tvTimeUnit.setText("天");
        linTimes.setVisibility(View.VISIBLE);
        linMoney.setVisibility(View.GONE);
        linStartTime.setVisibility(View.GONE);
        linFinshTime.setVisibility(View.GONE);
        linTotalTimes.setVisibility(View.VISIBLE);
        linTotalMoney.setVisibility(View.GONE);
    }

    /**
     * Day money layout: the duration and amount rows both show with the total amount row, and the
     * duration still comes from the date span.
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
    }

    /**
     * 计算总时长
     */
    private void getTotalTimes() {
        // Multiplies head count by duration with BigDecimal, rounded half-up to two places. Only
        // the hour types in the first mode keep hours as they are: 3 people at 2.5 hours give
        // 7.50. Every other combination is scaled by 8, so 3 people for 2 days give 48.00. An
        // empty duration clears the total.
        if (peoples >= 0 && !StringUtils.isEmpty(etTimes.getText().toString())) {
            BigDecimal peopleNum = new BigDecimal("" + peoples);
            BigDecimal times = new BigDecimal(etTimes.getText().toString());
            BigDecimal total = peopleNum.multiply(times).setScale(2, BigDecimal.ROUND_HALF_UP);
            //非按小时计时模式时乘以8
            if ((!workTypeId.equals("1") || rgModel.getCheckedRadioButtonId() != R.id.radio0)
                    && (!workTypeId.equals("5") || rgModel.getCheckedRadioButtonId() != R.id.radio0)) {
                total = peopleNum.multiply(times).multiply(new BigDecimal("8")).setScale(2, BigDecimal.ROUND_HALF_UP);
            }
            tvTotalTimes.setText(total.toString());
            return;
        }
        tvTotalTimes.setText("");
    }

    /**
     * 计算总金额
     */
    private void getTotalMoney() {
        // Head count times amount, rounded half-up to two places: 3 people at 150.5 give 451.50;
        // an empty amount clears the total.
        if (peoples >= 0 && !StringUtils.isEmpty(etMoney.getText().toString())) {
            BigDecimal total = new BigDecimal("" + peoples).multiply(new BigDecimal(etMoney.getText().toString()))
                    .setScale(2, BigDecimal.ROUND_HALF_UP);
            tvTotalMoney.setText(total.toString());
            return;
        }
        tvTotalMoney.setText("");
    }

    /**
     * Single-choice approver dialog without search; a pick stores the display name and the id that
     * submit sends as handlerId.
     */
    private void initApprover() {
        dialogApprover = new MySelectDialog<>(this);
        dialogApprover.setSearchShow(false);
        dialogApprover.setMultipleChoice(false);
        dialogApprover.setOnItemClickListener(new MySelectDialog.OnItemClickListener() {
            @Override
            public void onItemClickListener(MyBaseQuickAdapter adapter, List list, int position) {
                ApproverListBean bean = (ApproverListBean) list.get(position);
                tvApprover.setText(bean.getHandlerEmpName());
                approverId = bean.getHandlerEmpId();
            }
        });
    }

    /**
     * Single-choice type dialog. The finish-date row must be shown or hidden before getTimeDay
     * runs, because getTimeDay refills the duration from the date span only while that row is
     * visible. Switching to code "5" also clears the finish time. The layout is then rebuilt for
     * the currently checked mode.
     */
    private void initWorkType() {
        dialogWorkType = new MySelectDialog<>(this);
        dialogWorkType.setSearchShow(false);
        dialogWorkType.setMultipleChoice(false);
        dialogWorkType.setOnItemClickListener(new MySelectDialog.OnItemClickListener() {
            @Override
            public void onItemClickListener(MyBaseQuickAdapter adapter, List list, int position) {
                OvertimeTypeBean bean = (OvertimeTypeBean) list.get(position);
                tvWorkType.setText(bean.getOvertimeTypeName());
                workTypeId = bean.getOvertimeTypeCode();
                if (workTypeId != null) {
                    if (workTypeId.equals("1")) {
                        linFinishDate.setVisibility(View.GONE);
                        etTimes.setEnabled(true);
                        etTimes.setHint(timeHint);
                    } else if (workTypeId.equals("5")) {
                        linFinishDate.setVisibility(View.GONE);
                        etTimes.setEnabled(true);
                        etTimes.setHint(timeHint);
                        tvFinishTime.setText("");
                    } else {
                        linFinishDate.setVisibility(View.VISIBLE);
                        etTimes.setEnabled(false);
                        etTimes.setHint("");
                    }
                }
                getTimeDay();
                etMoney.setText("");
                linModel.setVisibility(View.VISIBLE);
                if (workTypeId.equals("1")) {
                    tvTimeUnit.setText("小时");
                    if (rgModel.getCheckedRadioButtonId() == R.id.radio0) {//次数
                        onModel0();
                    } else if (rgModel.getCheckedRadioButtonId() == R.id.radio1) {//金额
                        onModel1();
                    }
                } else if (workTypeId.equals("5")) {
                    tvTimeUnit.setText("小时");
                    if (rgModel.getCheckedRadioButtonId() == R.id.radio0) {//次数
                        onModel0();
                    } else if (rgModel.getCheckedRadioButtonId() == R.id.radio1) {//金额
                        onModel1();
                    }
                } else {
                    tvTimeUnit.setText("天");
                    if (rgModel.getCheckedRadioButtonId() == R.id.radio0) {//次数
                        onModel2();
                    } else if (rgModel.getCheckedRadioButtonId() == R.id.radio1) {//金额
                        onModel3();
                    }
                }
            }
        });
    }

    /**
     * A confirmed people pick replaces the head count and the names line, and an empty pick hides
     * the line; the count text change also fires the total watcher.
     */
    private void initPeoplesDialog() {
        dialogPeoples = new OvertimePeoplesDialog(this);
        dialogPeoples.setOnSelectedListener(new OvertimePeoplesDialog.OnSelectedListener() {
            @Override
            public void onClick(List<SingleOrgEmpListBean> ls) {
                peoples = ObjectUtils.isEmpty(ls) ? 0 : ls.size();
                tvPeopleCount.setText(ObjectUtils.isEmpty(ls) ? "" : ls.size() + "人");
                if (ObjectUtils.isEmpty(ls)) {
                    tvPeoples.setText("");
                    tvPeoples.setVisibility(View.GONE);
                } else {
                    setPeoples(ls);
                }
            }
        });
    }

    /**
     * Choosing an organization resets the head count and names and fetches that organization's
     * staff, since earlier selections belong to the previous group.
     */
    private void initOrg() {
        dialogOrg = new MySelectDialog<>(this);
        dialogOrg.setSearchShow(false);
        dialogOrg.setMultipleChoice(false);
        dialogOrg.setOnItemClickListener(new MySelectDialog.OnItemClickListener() {
            @Override
            public void onItemClickListener(MyBaseQuickAdapter adapter, List list, int position) {
                ProjectOrgListBean bean = (ProjectOrgListBean) list.get(position);
                tvOrg.setText(bean.getOrgName());
                orgId = bean.getId();
                peoplesList.clear();
                peoples = 0;
                tvPeopleCount.setText("");
                tvPeoples.setText("");
                tvPeoples.setVisibility(View.GONE);
                getPeoplesList();
            }
        });
    }

    /**
     * Builds the names line from either staff items or stored member items, checking the type of
     * the first element. Each person is written as name(average hours), or just the name when
     * hours are missing, separated by "/". For red-flagged people two offsets are recorded in the
     * string that still has its leading "/". Dropping that slash shifts each pair onto exactly the
     * name: with plain "A(2)" and red "Bo(3)", offsets 5 and 10 colour "Bo(3)" in "A(2)/Bo(3)".
     */
    private <T> void setPeoples(List<T> ls) {
        if (ObjectUtils.isEmpty(ls)) {
            tvPeoples.setText("");
            tvPeoples.setVisibility(View.GONE);
        } else {
            List<Integer> textPosition =  new ArrayList<>();
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < ls.size(); i++) {
                if(ls.get(0) instanceof SingleOrgEmpListBean){
                    SingleOrgEmpListBean peoples = (SingleOrgEmpListBean) ls.get(i);
                    stringBuilder.append("/");
                    if(peoples.isRed()){
                        // The first offset is the index of the slash just written; once the
                        // leading slash is cut off, it lands on the name's first character.
                        textPosition.add(stringBuilder.toString().length() - 1);
                        String emplName = peoples.getEmployeeName() == null ? "" : peoples.getEmployeeName();
                        String avgHours = peoples.getAvgOvertimeHours() == null
                                ? "" : peoples.getAvgOvertimeHours();
                        if(!StringUtils.isEmpty(emplName) && !StringUtils.isEmpty(avgHours)){
                            stringBuilder.append(emplName + "(" + avgHours + ")");
                        }else if (!StringUtils.isEmpty(emplName)) {
                            stringBuilder.append(emplName);
                        }
                        // The second offset is the index of the name's last character, which after
                        // the shift serves as the exclusive end; an empty name gives a zero-length
                        // span.
                        textPosition.add(stringBuilder.toString().length() - 1);
                    }else{
                        String emplName = peoples.getEmployeeName() == null ? "" : peoples.getEmployeeName();
                        String avgHours = peoples.getAvgOvertimeHours() == null
                                ? "" : peoples.getAvgOvertimeHours();
                        if(!StringUtils.isEmpty(emplName) && !StringUtils.isEmpty(avgHours)){
                            stringBuilder.append(emplName + "(" + avgHours + ")");
                        }else if (!StringUtils.isEmpty(emplName)) {
                            stringBuilder.append(emplName);
                        }
                    }
                }else if(ls.get(0) instanceof OvertimeDetailBean.OverTimeMemberListNewBean){
                    OvertimeDetailBean.OverTimeMemberListNewBean peoples = (OvertimeDetailBean.OverTimeMemberListNewBean) ls.get(i);
                    stringBuilder.append("/");
                    if(peoples.isRed()){
                        textPosition.add(stringBuilder.toString().length() - 1);
                        String emplName = peoples.getEmployeeName() == null ? "" : peoples.getEmployeeName();
                        String avgHours = peoples.getAvgOvertimeHours() == null
                                ? "" : peoples.getAvgOvertimeHours();
                        if(!StringUtils.isEmpty(emplName) && !StringUtils.isEmpty(avgHours)){
                            stringBuilder.append(emplName + "(" + avgHours + ")");
                        }else if (!StringUtils.isEmpty(emplName)) {
                            stringBuilder.append(emplName);
                        }
                        textPosition.add(stringBuilder.toString().length() - 1);
                    }else{
                        String emplName = peoples.getEmployeeName() == null ? "" : peoples.getEmployeeName();
                        String avgHours = peoples.getAvgOvertimeHours() == null
                                ? "" : peoples.getAvgOvertimeHours();
                        if(!StringUtils.isEmpty(emplName) && !StringUtils.isEmpty(avgHours)){
                            stringBuilder.append(emplName + "(" + avgHours + ")");
                        }else if (!StringUtils.isEmpty(emplName)) {
                            stringBuilder.append(emplName);
                        }
                    }
                }

            }
            // Only the leading separator is cut; an empty builder stays empty.
            String tpStr = "";
            if(stringBuilder.toString().equals("")){
                tpStr = stringBuilder.toString();
            }else{
                tpStr = stringBuilder.toString().substring(1);
            }
            SpannableStringBuilder tagString = new SpannableStringBuilder(tpStr);
            if(!ObjectUtils.isEmpty(textPosition)){
                // Offsets come in start and end pairs, so only even positions start a span.
                for (int i = 0; i < textPosition.size(); i++) {
                    if(i % 2 == 0){
                        tagString.setSpan(new ForegroundColorSpan(Color.RED), textPosition.get(i), textPosition.get(i+1), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            }
            tvPeoples.setText(tagString);
            tvPeoples.setVisibility(tvPeoples.getText().toString().equals("") ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * 按格式获取当前日期的数值
     */
    private int getIntDate(String format) {
        // Formats the current time with the given pattern and parses the result as an int, so
        // "yyyy" gives the year and "MM" a month from 1 to 12, with any leading zero lost in the
        // parse.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        Date date = new Date();
        return Integer.parseInt(simpleDateFormat.format(date));
    }

    private int getMinuteDate(String str) {
        // Turns "HH:mm" into minutes since midnight: "08:30" gives 510 and "24:00" gives 1440.
        // Empty text, or text without a colon, gives 0.
        if (StringUtils.isEmpty(str)){
            return 0;
        }
        if(!str.contains(":")){
            return 0;
        }
        String[] strings = str.split(":");
        if (ObjectUtils.isEmpty(strings) || strings.length < 2) {
            return 0;
        }
        return Integer.parseInt(strings[0])*60 + Integer.parseInt(strings[1]);
    }

    @OnClick(R.id.tv_org)
    void onOrg() {
        // Opens the organization dialog once its data is set; otherwise it marks the dialog for
        // automatic display and refetches, so showResult opens it when the list arrives.
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        if (dialogOrg == null) {
            ToastUtils.show("控件未找到");
            return;
        }
        if (dialogOrg.getData() != null) {
            dialogOrg.show();
        } else {
            autoShowDialogOrg = true;
            getProjectOrgList();
        }
    }

    @OnClick({R.id.btn_save, R.id.btn_submit})
    void onSubmit(View view) {
        // Validates in a fixed order and stops at the first gap with a toast: organization, at
        // least one checked person, date, approver, type and a visible mode row. It then checks,
        // per mode, either the start and finish times (code "1" only) plus the duration, or the
        // amount, and finally the remark. Save sends at once; submit first shows a confirmation
        // with the type name and head count.
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        if (view.getId() == R.id.btn_save) {
            buttonType = 0;
        } else if (view.getId() == R.id.btn_submit) {
            buttonType = 1;
        }

        List<String> selectPerson = new ArrayList<>();
        if (peoplesList != null) {
            //找出选中的人员
            for (int i = 0; i < peoplesList.size(); i++) {
                if (peoplesList.get(i).isChecked()) {
                    selectPerson.add(peoplesList.get(i).getEmployeeId());
                }
            }
        }

        if (StringUtils.isEmpty(tvOrg.getText().toString())) {
            ToastUtils.show("请选择组织机构");
            return;
        } else if (StringUtils.isEmpty(tvPeopleCount.getText().toString()) || selectPerson.size() == 0) {
            ToastUtils.show("请选择加班人员");
            return;
        } else if (StringUtils.isEmpty(tvDate.getText().toString())) {
            ToastUtils.show("请选择加班日期");
            return;
        } else if (StringUtils.isEmpty(tvApprover.getText().toString())) {
            ToastUtils.show("请选择审批人员");
            return;
        } else if (StringUtils.isEmpty(tvWorkType.getText().toString())) {
            ToastUtils.show("请选择加班类型");
            return;
        } else if (linModel.getVisibility() == View.GONE) {
            ToastUtils.show("加班模式不能为空");
            return;
        } else if (rgModel.getCheckedRadioButtonId() == R.id.radio0) {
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

        if (StringUtils.isEmpty(etRemark.getText())) {
            ToastUtils.show("加班事由不能为空");
            return;
        }

        if (buttonType == 0) {
            List<String> pics = new ArrayList<>();
            for (int i = 0; i < selectList.size(); i++) {
                if (!StringUtils.isEmpty(selectList.get(i).getPathUrl())) {
                    pics.add(selectList.get(i).getPathUrl());
                }
            }
            submit();
        } else if (buttonType == 1) {
            PubDialog dialog = new PubDialog(this);
            dialog.setMessage("您提交的加班申请类型为" + tvWorkType.getText().toString() + "，人员数量为" + selectPerson.size() + "，请核对后点击确定提交");
            dialog.setCancel("取消");
            dialog.setConfirm("确定");
            dialog.setConfirmCallback(new PubDialog.PubDialogCallback() {
                @Override
                public void onConfirmListener() {
                    dialog.dismiss();
                    submit();
                }
            });
            dialog.show();
        } else {
            ToastUtils.show("点击类型识别失败");
        }
    }

    private void submit() {
        // Chooses the endpoint from buttonType and modelType. Save always goes to the save call
        // with the task id; submit goes to add for a new request, and to reapply with the task id
        // for edit and draft modes. The checked staff and non-empty photo URLs are gathered again
        // here because this method also runs from the confirm dialog and the retry dialog.
        HttpParams params = null;
        if (buttonType == 0) {//暂存
            params = new HttpParams(ApiUrls.SAVE_OVERTIME);
            params.put("taskId", detailBean.getTaskId());
        } else if (buttonType == 1) {
            if (modelType == MODEL_TYPE_ADD) {//新增
                params = new HttpParams(ApiUrls.ADD_OVERTIME);
            } else if (modelType == MODEL_TYPE_EDIT) {//编辑
                params = new HttpParams(ApiUrls.REAPPLY_OVERTIME);
                params.put("taskId", detailBean.getTaskId());
            } else if (modelType == MODEL_TYPE_SAVE) {//暂存
                params = new HttpParams(ApiUrls.REAPPLY_OVERTIME);
                params.put("taskId", detailBean.getTaskId());
            }
        }

        List<String> selectPerson = new ArrayList<>();
        if (peoplesList != null) {
            //找出选中的人员
            for (int i = 0; i < peoplesList.size(); i++) {
                if (peoplesList.get(i).isChecked()) {
                    selectPerson.add(peoplesList.get(i).getEmployeeId());
                }
            }
        }
        List<String> pics = new ArrayList<>();
        for (int i = 0; i < selectList.size(); i++) {
            if (!StringUtils.isEmpty(selectList.get(i).getPathUrl())) {
                pics.add(selectList.get(i).getPathUrl());
            }
        }
        params.put("orgId", orgId);
        params.put("employeeIdList", selectPerson);
        params.put("overtimeDate", tvDate.getText().toString());
        params.put("handlerId", approverId);
        params.put("overtimeType", workTypeId);
        // The first button is sent as mode 1 and the second as 2, matching how defaultValue reads
        // a stored mode.
        params.put("overtimeMode", rgModel.getCheckedRadioButtonId() == R.id.radio0 ? 1 : 2);
        if (workTypeId.equals("1")) {
            params.put("repeatFlag", repeatFlag);
        } else {
            if (params.getMap().containsKey("repeatFlag")) {
                params.getMap().remove("repeatFlag");
            }
        }
        // Hour types in the count mode send the hours and both times; every other case sends the
        // duration field as overtimeDays.
        if (workTypeId.equals("1") && rgModel.getCheckedRadioButtonId() == R.id.radio0) {
            params.put("overtimes", etTimes.getText().toString());
            params.put("startOvertime", tvStartTime.getText().toString());
            params.put("endOvertime", tvFinishTime.getText().toString());
        } else if (workTypeId.equals("5") && rgModel.getCheckedRadioButtonId() == R.id.radio0) {
            params.put("overtimes", etTimes.getText().toString());
            params.put("startOvertime", tvStartTime.getText().toString());
            params.put("endOvertime", tvFinishTime.getText().toString());
        } else {
            params.put("overtimeDays", etTimes.getText().toString());
        }

        // An amount goes out only in the money mode, and photos only when at least one URL exists.
        if (rgModel.getCheckedRadioButtonId() == R.id.radio1) {
            params.put("overtimeSalary", etMoney.getText().toString());
        }

        if (!ObjectUtils.isEmpty(pics)) {
            params.put("imgUrlList", pics);
        }
        params.put("remark", etRemark.getText().toString());

        if (buttonType == 0) {//暂存
            mPresenter.saveOvertime(params);
        } else if (buttonType == 1) {//提交
            if (modelType == MODEL_TYPE_ADD) {//新增
                mPresenter.addOvertime(params);
            } else if (modelType == MODEL_TYPE_EDIT) {//编辑
                mPresenter.reapplyOvertime(params);
            } else if (modelType == MODEL_TYPE_SAVE) {//暂存
                mPresenter.reapplyOvertime(params);
            }
        }
    }

    /**
     * 计算选择日期的天
     */
    private void getTimeDay(){
        // Refills the duration with the inclusive day count between start and finish: the same day
        // gives 1, and three days apart gives 4. With either date empty, or the finish-date row
        // hidden, the field is emptied, which is why hour-type callers see it blank.
        String dateStar = tvDate.getText().toString();
        String dateEnd = tvFinishDate.getText().toString();
        if(linFinishDate.getVisibility() == View.VISIBLE){
            if(!StringUtils.isEmpty(dateStar) && !StringUtils.isEmpty(dateEnd)){
                int d = (int) Math.abs(TimeUtils.getTimeSpan(dateStar, dateEnd, new SimpleDateFormat("yyyy-MM-dd"),TimeConstants.DAY));
                etTimes.setText(""+(d+1));
            }else{
                etTimes.setText("");
            }
        }else{
            etTimes.setText("");
        }


    }

    @OnClick(R.id.tv_date)
    void onSelectDate() {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        selectDate();
    }

    /**
     * 选择开始日期
     */
    private void selectDate() {
        // Start-date picker bounded from year 2000 to the end of five years past the current year,
        // and opened on the stored year, month and day.
        DatePicker datePickerView = new DatePicker(this, 0);
        datePickerView.setContentPadding(10, 0);
        PickerUtils.setDatePickerType(this, datePickerView);
        datePickerView.setSubmitText("确定");
        datePickerView.setCancelText("取消");
        datePickerView.setRangeStart(2000, 1, 1);
        datePickerView.setRangeEnd(getIntDate("yyyy") + 5, 12, 31);
        datePickerView.setSelectedItem(year, month, day);
        datePickerView.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                String date = year + "-" + month + "-" + day;
                // This check is keyed on the finish-date row. While it is shown, the picked start
                // date is compared with the finish date and the day count is refilled. A start
                // after the finish is refused and nothing is stored.
                if (linFinishDate.getVisibility() == View.VISIBLE) {
                    if (!tvFinishDate.getText().toString().equals("")) {
                        // 结束日期和开始日期做比较,结束时间不能小于开始时间
                        Date endDate = new Date(TimeUtils.string2Millis(date, new SimpleDateFormat("yyyy-MM-dd")));
                        Date startDate = new Date(TimeUtils.string2Millis(tvFinishDate.getText().toString(), new SimpleDateFormat("yyyy-MM-dd")));
                        if (startDate.before(endDate)) {
                            ToastUtils.show("开始日期不能晚于结束日期");
                            return;
                        }
                    }
                    // A start and finish on the same day give a duration of 1.
                    int d = (int) Math.abs(TimeUtils.getTimeSpan(date, tvFinishDate.getText().toString(), new SimpleDateFormat("yyyy-MM-dd"), TimeConstants.DAY));
                    etTimes.setText("" + (d + 1));
                }
                // The qualified names are needed because the listener's parameters shadow these
                // fields.
                AddOvertimeActivity.this.year = Integer.parseInt(year);
                AddOvertimeActivity.this.month = Integer.parseInt(month);
                AddOvertimeActivity.this.day = Integer.parseInt(day);
                tvDate.setText(date);
            }
        });
        datePickerView.show();
        PickerUtils.setPickerTypeface(datePickerView);
    }

    @OnClick(R.id.tv_finishDate)
    void onSelectFinishDate() {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        selectFinishDate();
    }

    /**
     * 选择结束日期
     */
    private void selectFinishDate() {
        // Finish-date picker with the same bounds, opened on the stored finish year, month and
        // day.
        DatePicker datePickerView = new DatePicker(this, 0);
        datePickerView.setContentPadding(10, 0);
        PickerUtils.setDatePickerType(this, datePickerView);
        datePickerView.setSubmitText("确定");
        datePickerView.setCancelText("取消");
        datePickerView.setRangeStart(2000, 1, 1);
        datePickerView.setRangeEnd(getIntDate("yyyy") + 5, 12, 31);
        datePickerView.setSelectedItem(yearFinish, monthFinish, dayFinish);
        datePickerView.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                String date = year + "-" + month + "-" + day;
                // startDate holds the picked finish and endDate the current start. A finish before
                // the start is refused, and with no start set the pick is taken unchecked.
                if (!tvDate.getText().toString().equals("")) {
                    // 结束日期和开始日期做比较,结束时间不能小于开始时间
                    Date endDate = new Date(TimeUtils.string2Millis(tvDate.getText().toString(), new SimpleDateFormat("yyyy-MM-dd")));
                    Date startDate = new Date(TimeUtils.string2Millis(date, new SimpleDateFormat("yyyy-MM-dd")));
                    if (startDate.before(endDate)) {
                        ToastUtils.show("结束日期不能早于开始日期");
                        return;
                    }
                }
                // A valid pick stores the finish, then refills the duration as the inclusive span,
                // so a start and a same-day finish give 1.
                yearFinish = Integer.parseInt(year);
                monthFinish = Integer.parseInt(month);
                dayFinish = Integer.parseInt(day);
                tvFinishDate.setText(date);
                //算出日期差
                int d = (int) Math.abs(TimeUtils.getTimeSpan(tvDate.getText().toString(), date, new SimpleDateFormat("yyyy-MM-dd"),TimeConstants.DAY));
                etTimes.setText(""+(d+1));
            }
        });
        datePickerView.show();
        PickerUtils.setPickerTypeface(datePickerView);
    }

    @OnClick(R.id.lin_startTime)
    void onSelectSatrtTime() {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        selectStartTime();
    }

    private void selectStartTime() {
        // The hour column runs from 0 to 24 for codes "1" and "5" and from 0 to 23 for the others;
        // minutes offer only 00 and 30, so every duration is a multiple of half an hour.
        ArrayList<String> hours = new ArrayList<>();
        //类型1和5可以选到24，其他类型只能选择到23
        if (workTypeId.equals("1")) {
            for (int i = 0; i <= 24; i++) {
                hours.add(PickerTextUtils.formatNumber(i));
            }
        }else if (workTypeId.equals("5")) {
            for (int i = 0; i <= 24; i++) {
                hours.add(PickerTextUtils.formatNumber(i));
            }
        } else {
            for (int i = 0; i <= 23; i++) {
                hours.add(PickerTextUtils.formatNumber(i));
            }
        }
        //半小时取一次
        ArrayList<String> minutes = new ArrayList<>();
        minutes.add("00");
        minutes.add("30");

        TwoColumnPicker timePickerView = new TwoColumnPicker(this, hours, minutes);
        PickerUtils.setTimePickerType(this, timePickerView);
        timePickerView.setFirstLabel("", "时");
        timePickerView.setSecondLabel("", "分");
        timePickerView.setSubmitText("确定");
        timePickerView.setCancelText("取消");
        timePickerView.setOnPickListener(new TwoColumnPicker.OnPickListener() {
            @Override
            public void onPicked(int hourPosition, int minutePosition) {
                // Here endD holds the picked start and startD the existing finish. For code "1", a
                // start after the finish or a gap under 30 minutes is refused; 09:00 to 09:30
                // passes and fills 0.50. Code "5" also refuses gaps over 480 minutes, so 08:00 to
                // 17:00 (540) is refused. Other codes store the time unchecked, and with no finish
                // set any start is taken.
                String date = hours.get(hourPosition) + ":" + minutes.get(minutePosition);
                if(StringUtils.equals("1",workTypeId)){
                    if (!tvFinishTime.getText().toString().equals("")) {
                        // 结束时间和开始时间做比较,结束时间不能小于开始时间（分钟比较）
                        Integer endD = getMinuteDate(date);
                        Integer startD = getMinuteDate(tvFinishTime.getText().toString());
                        if (endD > startD) {
                            ToastUtils.show("开始时间不能晚于结束时间");
                            return;
                        }
                        Integer timeD = startD - endD;
                        MLog.e("开始时间的D:::" + timeD);
                        if (timeD < 30) {
                            ToastUtils.show("加班时间不能小于30分钟！");
                            return;
                        }
                        if (timeD > 1440) {
                            ToastUtils.show("加班时间不能大于24小时！");
                        }
                        String floatEndTime = String.format("%.2f",Float.valueOf(timeD / 60.0F));
                        etTimes.setText("" + floatEndTime);
                    }
                }else if (StringUtils.equals("5",workTypeId)){
                    if (!tvFinishTime.getText().toString().equals("")) {
                        // 结束时间和开始时间做比较,结束时间不能小于开始时间（分钟比较）
                        Integer endD = getMinuteDate(date);
                        Integer startD = getMinuteDate(tvFinishTime.getText().toString());
                        if (endD > startD) {
                            ToastUtils.show("开始时间不能晚于结束时间");
                            return;
                        }
                        Integer timeD = startD - endD;
                        MLog.e("开始时间的D:::" + timeD);
                        if (timeD < 30) {
                            ToastUtils.show("加班时间不能小于30分钟！");
                            return;
                        }
                        if (timeD > 480) {
                            ToastUtils.show("代班按小时加班时间不能大于8小时！");
                            return;
                        }
                        String floatEndTime = String.format("%.2f",Float.valueOf(timeD / 60.0F));
                        etTimes.setText("" + floatEndTime);
                    }
                }
                tvStartTime.setText(date);

            }
        });

        timePickerView.show();
        PickerUtils.setPickerTypeface(timePickerView);
    }

    @OnClick(R.id.lin_finshTime)
    void onSelectFinishTime() {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        selectFinishTime();
    }

    private void selectFinishTime() {
        // Same hour and half-hour columns as the start picker, so both ends use one grid.
        ArrayList<String> hours = new ArrayList<>();
        //类型1和5可以选到24，其他类型只能选择到23
        if (workTypeId.equals("1")) {
            for (int i = 0; i <= 24; i++) {
                hours.add(PickerTextUtils.formatNumber(i));
            }
        }else if (workTypeId.equals("5")) {
            for (int i = 0; i <= 24; i++) {
                hours.add(PickerTextUtils.formatNumber(i));
            }
        } else {
            for (int i = 0; i <= 23; i++) {
                hours.add(PickerTextUtils.formatNumber(i));
            }
        }
        //半小时取一次
        ArrayList<String> minutes = new ArrayList<>();
        minutes.add("00");
        minutes.add("30");

        TwoColumnPicker timePickerView = new TwoColumnPicker(this, hours, minutes);
        PickerUtils.setTimePickerType(this, timePickerView);
        timePickerView.setSubmitText("确定");
        timePickerView.setCancelText("取消");
        timePickerView.setFirstLabel("", "时");
        timePickerView.setSecondLabel("", "分");
        timePickerView.setOnPickListener(new TwoColumnPicker.OnPickListener() {
            @Override
            public void onPicked(int hourPosition, int minutePosition) {
                // Mirrors the start check with the names in their natural roles. A finish before
                // the start, or less than 30 minutes after it, is refused, and code "5" caps the
                // span at 480 minutes; 13:00 to 17:30 fills 4.50. The text is set only after the
                // checks, so a refused pick keeps the old finish.
                String date = hours.get(hourPosition) + ":" + minutes.get(minutePosition);
                if(StringUtils.equals("1",workTypeId)){
                    if (!tvStartTime.getText().toString().equals("")) {
                        // 结束时间和开始时间做比较,结束时间不能小于开始时间（分钟比较）
                        Integer startD = getMinuteDate(tvStartTime.getText().toString());
                        Integer endD = getMinuteDate(date);
                        if (endD < startD) {
                            ToastUtils.show("结束时间不能早于开始时间");
                            return;
                        }
                        Integer timeD =  endD - startD;
                        MLog.e("结束时间的D:::" + timeD);
                        if (timeD < 30) {
                            ToastUtils.show("加班时间不能小于30分钟！");
                            return;
                        }
                        if (timeD > 1440) {
                            ToastUtils.show("加班时间不能大于24小时！");
                        }
                        String floatEndTime = String.format("%.2f",Float.valueOf(timeD / 60.0F));
                        etTimes.setText("" + floatEndTime);
                    }
                }else if (StringUtils.equals("5",workTypeId)){
                    if (!tvStartTime.getText().toString().equals("")) {
                        // 结束时间和开始时间做比较,结束时间不能小于开始时间（分钟比较）
                        Integer startD = getMinuteDate(tvStartTime.getText().toString());
                        Integer endD = getMinuteDate(date);
                        if (endD < startD) {
                            ToastUtils.show("结束时间不能早于开始时间");
                            return;
                        }
                        Integer timeD = endD - startD;
                        MLog.e("结束时间的D:::" + timeD);
                        if (timeD < 30) {
                            ToastUtils.show("加班时间不能小于30分钟！");
                            return;
                        }
                        if (timeD > 480) {
                            ToastUtils.show("代班按小时加班时间不能大于8小时！");
                            return;
                        }
                        String floatEndTime = String.format("%.2f",Float.valueOf(timeD / 60.0F));
                        etTimes.setText("" + floatEndTime);
                    }
                }
                tvFinishTime.setText(date);

            }
        });
        timePickerView.show();
        PickerUtils.setPickerTypeface(timePickerView);
    }

    @OnClick(R.id.tv_approver)
    void onApprover() {
        // Shows the approver dialog when a non-empty list is loaded; otherwise it refetches and
        // lets showResult open the dialog.
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        if (dialogApprover.getData() != null && dialogApprover.getData().size() != 0) {
            autoShowApprover = false;
            dialogApprover.show();
        } else {
            autoShowApprover = true;
            getApproverList();
        }
    }

    @OnClick(R.id.tv_workType)
    void onWorkType() {
        // Same pattern for the type dialog: show a loaded list, or refetch and open it on arrival.
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        if (dialogWorkType.getData() != null && dialogWorkType.getData().size() != 0) {
            autoShowWorkType = false;
            dialogWorkType.show();
        } else {
            autoShowWorkType = true;
            getOvertimeType();
        }
    }

    @OnClick(R.id.tv_peopleCount)
    void onPeopleCount() {
        // People can be chosen only after the organization dialog has a recorded selection and a
        // non-empty staff list has loaded; each missing step gets its own toast.
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        if (dialogOrg == null || dialogOrg.getPositionInfo() == null) {
            ToastUtils.show("请先选择组织机构");
        } else {
            if (peoplesList == null || peoplesList.size() == 0) {
                ToastUtils.show("该组织机构未配置人员");
            } else if (dialogPeoples != null) {
                dialogPeoples.show();
            }
        }
    }

    /**
     * 获取项目下的所有组织
     */
    private void getProjectOrgList() {
        // The result is tagged "projectOrgList", which showResult matches to fill the organization
        // dialog.
        HttpParams params = new HttpParams(ApiUrls.PROJECT_ORG_LIST);
        params.put("queryType", "0");
        params.put("showSelf", true);
        params.put("onlyMyGroup", true);
        mPresenter.getProjectOrgList(params, "projectOrgList");
    }

    private void getPeoplesList() {
        // Staff are requested for the chosen organization as of the start date shown at the time
        // of the call.
        HttpParams params = new HttpParams(ApiUrls.SINGLE_ORG_EMP_LIST);
        params.put("groupId", orgId);
        params.put("searchDate", tvDate.getText().toString());
        mPresenter.getSingleOrgEmpList(params);
    }

    private void getOvertimeType() {
        HttpParams params = new HttpParams(ApiUrls.OVERTIME_TYPE);
        mPresenter.getOvertimeType(params);
    }

    private void getApproverList() {
        // Approvers are requested for the single role code in this list.
        List<String> roleType = new ArrayList<>();
        roleType.add("OVERTIME_APPROVER");
        HttpParams params = new HttpParams(ApiUrls.APPROVER_LIST);
        params.put("roleCodeList", roleType);
        params.put("selfIncludeFlag", "1");
        mPresenter.getApproverList(params);
    }

    /**
     * Routes each presenter answer by its flag. Organization and type lists fill their dialogs
     * and, in add mode, select the first entry or the organization id passed in, while edit and
     * draft modes select the stored entry. Staff, approver and upload answers follow the same
     * pattern, and a save, add or reapply answer ends the flow.
     */
    @Override
    public void showResult(Object object, String requestFlag) {
        if ("projectOrgList".equals(requestFlag)) {//获取项目下组织机构成功
            List<ProjectOrgListBean> ls = (List<ProjectOrgListBean>) object;
            if (dialogOrg == null) {
                initOrg();
            }
            // An empty organization list clears the choice, and the toast shows only when the user
            // asked for the dialog.
            if (ObjectUtils.isEmpty(ls)) {
                dialogOrg.setData(null);
                tvOrg.setText("");
                orgId = "";
                if (autoShowDialogOrg) {
                    ToastUtils.show("未查询到组织机构");
                }
            } else {
                dialogOrg.setData(ls);
                if (modelType == MODEL_TYPE_ADD) {//新增
                    // With no id from the intent, the first organization is preselected; a given
                    // id is matched against the list and left as is if absent.
                    if (StringUtils.isEmpty(orgId)) {
                        dialogOrg.setSelectPosition(0);
                        tvOrg.setText(ls.get(0).getOrgName());
                        orgId = ls.get(0).getId();
                    } else {
                        for (int i = 0; i < ls.size(); i++) {
                            if (orgId.equals(ls.get(i).getId())) {
                                dialogOrg.setSelectPosition(i);
                                tvOrg.setText(ls.get(i).getOrgName());
                                orgId = ls.get(i).getId();
                            }
                        }
                    }
                } else if (modelType == MODEL_TYPE_EDIT || modelType == MODEL_TYPE_SAVE) {//编辑、暂存
                    if (!StringUtils.isEmpty(detailBean.getOrgId())) {
                        for (int i = 0; i < ls.size(); i++) {
                            if (ls.get(i).getId().equals(detailBean.getOrgId())) {
                                dialogOrg.setSelectPosition(i);
                                tvOrg.setText(ls.get(i).getOrgName());
                                orgId = ls.get(i).getId();
                                break;
                            }
                        }
                    }
                }
                if (autoShowDialogOrg && !dialogOrg.isShowing()) {
                    dialogOrg.show();
                }

                // Staff are fetched only once an organization name is shown, which chains the
                // staff request after every successful organization load.
                if (!StringUtils.isEmpty(tvOrg.getText().toString())) {
                    getPeoplesList();
                }

            }
        } else if ("codeGetOvertimeType".equals(requestFlag)) {
            List<OvertimeTypeBean> ls = (List<OvertimeTypeBean>) object;
            if (dialogWorkType == null) {
                initWorkType();
            }
            if (ObjectUtils.isEmpty(ls)) {
                dialogWorkType.setData(null);
                tvWorkType.setText("");
                workTypeId = "";
                linFinishDate.setVisibility(View.GONE);
                etTimes.setEnabled(true);
                etTimes.setHint(timeHint);
                if (autoShowWorkType) {
                    ToastUtils.show("未查询到加班类型");
                }
            } else {
                dialogWorkType.setData(ls);
                // Add mode always preselects the first type and starts in the hour count layout;
                // the finish-date row is set before getTimeDay, so the span is used only for day
                // types.
                if (modelType == MODEL_TYPE_ADD) {
                    dialogWorkType.setSelectPosition(0);
                    tvWorkType.setText(ls.get(0).getOvertimeTypeName());
                    workTypeId = ls.get(0).getOvertimeTypeCode();
                    if (ls.get(0).getOvertimeTypeCode() != null && ls.get(0).getOvertimeTypeCode().equals("1")) {
                        linFinishDate.setVisibility(View.GONE);
                        etTimes.setEnabled(true);
                        etTimes.setHint(timeHint);
                    } else if (ls.get(0).getOvertimeTypeCode() != null && ls.get(0).getOvertimeTypeCode().equals("5")) {
                        linFinishDate.setVisibility(View.GONE);
                        etTimes.setEnabled(true);
                        etTimes.setHint(timeHint);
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
                } else if (modelType == MODEL_TYPE_EDIT || modelType == MODEL_TYPE_SAVE) {
                    // Stored types are matched by display name, not code; the first equal name
                    // wins.
                    if (!StringUtils.isEmpty(detailBean.getOvertimeTypeName())) {
                        for (int i = 0; i < ls.size(); i++) {
                            if (ls.get(i).getOvertimeTypeName().equals(detailBean.getOvertimeTypeName())) {
                                dialogWorkType.setSelectPosition(i);
                                tvWorkType.setText(ls.get(i).getOvertimeTypeName());
                                workTypeId = ls.get(i).getOvertimeTypeCode();
                                if (workTypeId != null && workTypeId.equals("1")) {
                                    linFinishDate.setVisibility(View.GONE);
                                    etTimes.setEnabled(true);
                                    etTimes.setHint(timeHint);
                                } else if (workTypeId != null && workTypeId.equals("5")) {
                                    linFinishDate.setVisibility(View.GONE);
                                    etTimes.setEnabled(true);
                                    etTimes.setHint(timeHint);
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
                if (autoShowWorkType) {
                    dialogWorkType.show();
                }
            }
        } else if ("codeGetSingleOrgEmpList".equals(requestFlag)) {
            List<SingleOrgEmpListBean> ls = (List<SingleOrgEmpListBean>) object;
            if (dialogPeoples == null) {
                initPeoplesDialog();
            }
            // An empty staff list resets the count and names and hands the dialog an empty list.
            if (ObjectUtils.isEmpty(ls)) {
                peoples = 0;
                tvPeopleCount.setText("");
                tvPeoples.setText("");
                tvPeoples.setVisibility(View.GONE);

                peoplesList.clear();
                dialogPeoples.setAllPeoples(peoplesList);
            } else {
                peoplesList.clear();
                peoplesList.addAll(ls);
                int tempPeoples = 0;
                StringBuilder stringBuilder = new StringBuilder();
                List<Integer> textPosition =  new ArrayList<>();
                //编辑模式之将上次已经选中的人员选中
                if (modelType == MODEL_TYPE_EDIT || modelType == MODEL_TYPE_SAVE) {
                    if(detailBean.getOverTimeMemberListNew() != null){
                        for (int i = 0; i < ls.size(); i++) {
                            for (int j = 0; j < detailBean.getOverTimeMemberListNew().size(); j++) {
                                if (ls.get(i).getEmployeeId().equals(detailBean.getOverTimeMemberListNew().get(j).getEmployeeId())) {
                                    stringBuilder.append("/");
                                    if( ls.get(i).isRed()){
                                        textPosition.add(stringBuilder.toString().length() - 1);
                                        String emplName = ls.get(i).getEmployeeName() == null ? "" : ls.get(i).getEmployeeName();
                                        String avgHours = ls.get(i).getAvgOvertimeHours() == null
                                                ? "" : ls.get(i).getAvgOvertimeHours();
                                        if(!StringUtils.isEmpty(emplName) && !StringUtils.isEmpty(avgHours)){
                                            stringBuilder.append(emplName + "(" + avgHours + ")");
                                        }else if (!StringUtils.isEmpty(emplName)) {
                                            stringBuilder.append(emplName);
                                        }
                                        textPosition.add(stringBuilder.toString().length() - 1);
                                    }else{
                                        String emplName = ls.get(i).getEmployeeName() == null ? "" : ls.get(i).getEmployeeName();
                                        String avgHours = ls.get(i).getAvgOvertimeHours() == null
                                                ? "" : ls.get(i).getAvgOvertimeHours();
                                        if(!StringUtils.isEmpty(emplName) && !StringUtils.isEmpty(avgHours)){
                                            stringBuilder.append(emplName + "(" + avgHours + ")");
                                        }else if (!StringUtils.isEmpty(emplName)) {
                                            stringBuilder.append(emplName);
                                        }
                                    }
                                    ls.get(i).setChecked(true);
                                    tempPeoples++;
                                    break;
                                }
                            }
                        }
                    }
                }

                String tpStr = "";
                if(stringBuilder.toString().equals("")){
                    tpStr = stringBuilder.toString();
                }else{
                    tpStr = stringBuilder.toString().substring(1);
                }
                SpannableStringBuilder tagString = new SpannableStringBuilder(tpStr);
                if(!ObjectUtils.isEmpty(textPosition)){
                    for (int i = 0; i < textPosition.size(); i++) {
                        if(i % 2 == 0){
                            tagString.setSpan(new ForegroundColorSpan(Color.RED), textPosition.get(i), textPosition.get(i+1), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }
                }
                // In add mode nothing is checked, so the count resets to 0, the count text clears
                // and the count watcher recomputes the totals.
                peoples = tempPeoples;
                tvPeopleCount.setText(tempPeoples == 0 ? "" : tempPeoples + "人");
                tvPeoples.setText(tagString);
                tvPeoples.setVisibility(tvPeoples.getText().toString().equals("") ? View.GONE : View.VISIBLE);

                dialogPeoples.setAllPeoples(peoplesList);
            }
        } else if ("codeGetApproverList".equals(requestFlag)) {
            List<ApproverListBean> ls = (List<ApproverListBean>) object;
            if (dialogApprover == null) {
                initApprover();
            }
            if (ObjectUtils.isEmpty(ls)) {
                dialogApprover.setData(null);
                tvApprover.setText("");
                approverId = "";
                if (autoShowApprover) {
                    ToastUtils.show("未查询到审批人");
                }
            } else {
                dialogApprover.setData(ls);
                // In edit and draft modes, the id taken from the detail bean selects the matching
                // approver.
                if (modelType == MODEL_TYPE_EDIT || modelType == MODEL_TYPE_SAVE) {
                    for (int i = 0; i < ls.size(); i++) {
                        if (ls.get(i).getHandlerEmpId().equals(approverId)) {
                            dialogApprover.setSelectPosition(i);
                            tvApprover.setText(ls.get(i).getHandlerEmpName());
                            approverId = ls.get(i).getHandlerEmpId();
                            break;
                        }
                    }
                }
                if (autoShowApprover) {
                    dialogApprover.show();
                }
            }
        } else if ("uploadPhoto".equals(requestFlag)) {
            // Each returned URL is appended to the grid after any earlier photos.
            if (ObjectUtils.isEmpty(object)) return;
            List<UploadBean> ls = (List<UploadBean>) object;
            if (CollectionUtils.isEmpty(ls)) return;
            for (UploadBean bean : ls) {
                LocalMedia media = new LocalMedia();
                media.setPathUrl(bean.getUrl() + "");
                selectList.add(media);
            }
            adapterPhoto.notifyDataSetChanged();
        } else if ("codeAddOvertime".equals(requestFlag)
                || "codeReapplyOvertime".equals(requestFlag)
                || "codeSaveOvertime".equals(requestFlag)) {
            // Success of any of the three write calls posts a bus event before the screen moves
            // on.
            EventBusUtils.post(-1147, "");
            if (modelType == MODEL_TYPE_ADD) {
                ToastUtils.show("提交成功");
                finish();
            } else if (modelType == MODEL_TYPE_EDIT || modelType == MODEL_TYPE_SAVE) {
                // Edit and draft modes route to the to-do screen with showPosition 1 when one is
                // already in the activity stack, and otherwise to the attendance management route;
                // this branch does not call finish.
                ToastUtils.show("操作成功");
                boolean alredlyActivity = false;
                for (Activity activity : ActivityUtils.getActivityList()) {
                    if (activity instanceof ToDoModuleActivity) {
                        alredlyActivity = true;
                    }
                }
                if (alredlyActivity) {
                    Postcard postcard = ARouter.getInstance().build("/home/toDoModuleActivity");
                    postcard.withInt("showPosition", 1);
                    postcard.navigation(this);
                } else {
                    ARouter.getInstance()
                            .build("/home/attendanceManageActivity")
                            .navigation(this);
                }
            }

        }
    }

    @Override
    public void showResult(Object object) {

    }

    @Override
    public void showError(String errorMsg) {

    }

    /**
     * Only the three write flags get the dialog, and errors from lookups are ignored. Once
     * confirmed, repeatFlag stays true, so each later submission from this screen also carries it
     * for type "1".
     */
    @Override
    public void showError(String errorMsg, String mFlag) {
        //点击确定时把重复申请标识repeatFlag传为true后重新提交
        MLog.e("弹出错误窗口了");
        if ("codeAddOvertime".equals(mFlag)
                || "codeReapplyOvertime".equals(mFlag)
                || "codeSaveOvertime".equals(mFlag)) {
            PubDialog dialog = new PubDialog(this);
            dialog.setMessage(errorMsg + "");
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

    /**
     * Returns the view with id auto_toolbar as the status-bar view for the base activity.
     */
    @Override
    protected View getStatusBarView() {
        return findViewById(R.id.auto_toolbar);
    }
}
