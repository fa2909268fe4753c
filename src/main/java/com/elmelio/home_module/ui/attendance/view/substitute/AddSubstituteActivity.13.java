package com.elmelio.home_module.ui.attendance.view.substitute;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import widget.ToastUtils;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.common_library.adapters.upload.GridImageAdapter;
import com.elmelio.common_library.utils.FileUtil;
import com.elmelio.common_library.widgets.dialog.PubDialog;
import com.elmelio.common_library.widgets.dialog.select.CommonSelectDialog;
import com.elmelio.common_library.widgets.dialog.select.MySelectDialog;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.attendance.adapters.AdapterSubsitutePeopleList;
import com.elmelio.home_module.ui.attendance.bean.AddSubstituteSubmitBean;
import com.elmelio.home_module.ui.attendance.presenter.IAttendanceContract;
import com.elmelio.home_module.ui.attendance.view.overtime.OvertimePeoplesToDialog;
import com.elmelio.home_module.ui.todo.view.ToDoModuleActivity;
import com.elmelio.network_library.model.ApproverListBean;
import com.elmelio.network_library.model.LocalMedia;
import com.elmelio.network_library.model.OvertimeDetailBean;
import com.elmelio.network_library.model.OvertimeTypeBean;
import com.elmelio.network_library.model.ProjectOrgListBean;
import com.elmelio.network_library.model.SingleOrgEmpListBean;
import com.elmelio.network_library.model.substitute.OvertimePointLeaveBean;
import com.elmelio.network_library.model.upload.UploadBean;
import com.google.gson.Gson;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Form for adding a substitute/overtime request. The presenter reports every server reply through
 * showResult, keyed by method name. modelType 0 starts a new request from defaults. modelType 1
 * and 2 restore the values from detailBean.
 */
public class AddSubstituteActivity extends BaseMvpActivity<IAttendanceContract.Presenter> implements IAttendanceContract.View {
    private GridImageAdapter adapterPhoto;
    private AdapterSubsitutePeopleList adapterSubsitutePeopleList;
    private boolean autoShowApprover;
    private boolean autoShowDialogOrg;
    private boolean autoShowWorkType;
    private int day;
    private OvertimeDetailBean detailBean;
    private OvertimeDetailBean detailBeanAll;
    private MySelectDialog<ApproverListBean> dialogApprover;
    private CommonSelectDialog dialogOrg;
    private OvertimePeoplesToDialog dialogPeoples;
    private CommonSelectDialog dialogWorkType;
    @BindView(4601)
    EditText etMoney;
    @BindView(4629)
    EditText etTimes;
    @BindView(5418)
    LinearLayout linFinishDate;
    @BindView(5419)
    LinearLayout linFinshTime;
    @BindView(5467)
    LinearLayout linModel;
    @BindView(5468)
    LinearLayout linMoney;
    @BindView(5559)
    LinearLayout linStartTime;
    @BindView(5595)
    LinearLayout linTimes;
    @BindView(5601)
    LinearLayout linTotalMoney;
    @BindView(5602)
    LinearLayout linTotalTimes;
    private int month;
    private List<OvertimeTypeBean> overtimeTypeBeanList;
    private int peoples;
    private List<SingleOrgEmpListBean> peoplesList;
    List<ProjectOrgListBean> projectOrgListBeanList;
    @BindView(6171)
    RadioGroup rgModel;
    @BindView(6325)
    LinearLayout selectLin;
    public List<LocalMedia> selectList;
    @BindView(6799)
    TextView tvApprover;
    @BindView(6926)
    TextView tvDate;
    @BindView(6928)
    TextView tvDateName;
    @BindView(6997)
    TextView tvFinishDate;
    @BindView(6999)
    TextView tvFinishTime;
    @BindView(7186)
    TextView tvOrg;
    @BindView(7206)
    TextView tvPeopleCount;
    @BindView(7209)
    TextView tvPeoples;
    @BindView(7353)
    TextView tvStartTime;
    @BindView(7443)
    TextView tvTimeUnit;
    @BindView(7546)
    TextView tvWorkType;
    private int year;
    private String orgId = "";
    private String approverId = "";
    private String approverName = "";
    private String workTypeId = "";
    private String timeHint = "请输入加班时长";
    /**
     * 0 for a new request. 1 and 2 restore org, type and approver from detailBean.
     */
    private int modelType;
    /**
     * Set to "1" only after the user confirms the needSelfPoint prompt. It is then sent with the
     * repeated submission.
     */
    private String deleteWeekendFlag;
    private Boolean hasLeave;
    private String uploadType;
    /**
     * Chooses how an uploadPhoto reply is used: a single selected photo, or entries added to the
     * photo grid.
     */
    private Boolean selectPhotoTag;

    @Override
    public void showResult(Object obj, String method) {
        if ("getOvertimeGetEmpPhoto".equals(method)) {
            if (!ObjectUtils.isEmpty(obj)) {
                selectPhotoAdapterValue((List) obj);
            }

            saveValue();

        } else if ("getOvertimePointLeave".equals(method)) {
            // An empty reply leaves hasLeave and uploadType unchanged.
            if (!ObjectUtils.isEmpty(obj)) {
                OvertimePointLeaveBean bean = (OvertimePointLeaveBean) obj;
                hasLeave = bean.getHasLeave();
                uploadType = bean.getUploadType();
                hasLeave(hasLeave, workTypeId, uploadType);
            }
        } else if ("getSingleOrgEmpList".equals(method)) {
            List<SingleOrgEmpListBean> list = (List<SingleOrgEmpListBean>) obj;
            // Cost rates are copied onto the members of the last entry in detailBeanAll's overtime
            // list. getValues runs after the copy so that it sees the updated rates. Org, type and
            // approver lists are only requested after that.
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
            projectOrgListBeanList = (List<ProjectOrgListBean>) obj;
            if (dialogOrg == null) {
                initOrg();
            }
            // An empty org list clears the selection and shows the toast only when the user opened
            // the picker. The method returns before any staff lookup.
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
            if (modelType == 0) {
                if (StringUtils.isEmpty(orgId)) {
                    dialogOrg.setSelectPosition(0);
                    tvOrg.setText(projectOrgListBeanList.get(0).getOrgName());
                    orgId = projectOrgListBeanList.get(0).getId();
                } else {
                    // No break: if ids repeat, the last match wins. If nothing matches, tvOrg
                    // keeps its previous text.
                    for (int i = 0; i < projectOrgListBeanList.size(); i++) {
                        if (orgId.equals(projectOrgListBeanList.get(i).getId())) {
                            dialogOrg.setSelectPosition(i);
                            tvOrg.setText(projectOrgListBeanList.get(i).getOrgName());
                            orgId = projectOrgListBeanList.get(i).getId();
                        }
                    }
                }

            } else if (modelType == 1 || modelType == 2) {
                // modelType 1 and 2 restore the org from detailBean instead of defaulting to the
                // first entry.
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

            // The org text is only non-empty once an org has been selected above. Staff and
            // point-leave lookups are made only for a selected org.
            if (!StringUtils.isEmpty(tvOrg.getText().toString())) {
                getPeoplesList();
                getOvertimePointLeave();
            }

        } else if ("codeGetOvertimeType".equals(method)) {
            overtimeTypeBeanList = (List<OvertimeTypeBean>) obj;
            if (dialogWorkType == null) {
                initWorkType();
            }
            // An empty type list clears the type and re-enables free entry of the duration with
            // the default hint.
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


            // With modelType 0 and a type name in detailBean, the saved type is restored by name.
            // Otherwise a default type is chosen and the whole form is reset.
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
                        // No break: if several types carry defaultFlag, the last one wins.
                        if (overtimeTypeBeanList.get(i).getDefaultFlag()) {
                            dialogWorkType.setSelectPosition(i);
                            tvWorkType.setText(overtimeTypeBeanList.get(i).getOvertimeTypeName());
                            workTypeId = overtimeTypeBeanList.get(i).getOvertimeTypeCode();
                        }
                    }
                    // No type is flagged as default, so the first entry is used. The list is
                    // non-empty here, so workTypeId ends up set.
                    if (StringUtils.isEmpty(workTypeId) && overtimeTypeBeanList != null && overtimeTypeBeanList.size() > 0) {
                        dialogWorkType.setSelectPosition(0);
                        tvWorkType.setText(overtimeTypeBeanList.get(0).getOvertimeTypeName());
                        workTypeId = overtimeTypeBeanList.get(0).getOvertimeTypeCode();
                    }


                    if (!StringUtils.isEmpty(workTypeId)) {
                        // Changing type clears the start and finish times, so values entered for
                        // the previous type are not kept.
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

                            // For codes 5, 3 and 6 the substitute list is emptied, because entries
                            // picked for the previous type do not carry over.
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
                            // Code 7 forces radio1, is counted in months, and hides the
                            // start/finish time rows. Month, not day, is the unit the date shows.
                            rgModel.check(R.id.radio1);
                            tvTimeUnit.setText("月");

                            linStartTime.setVisibility(View.GONE);
                            linFinshTime.setVisibility(View.GONE);
                            linMoney.setVisibility(View.VISIBLE);
                            linTotalMoney.setVisibility(View.VISIBLE);
                            linTotalTimes.setVisibility(View.GONE);

                            // year, month and day are set to today so that later picks have a
                            // starting point. tvDate shows only "yyyy-MM", for example "2024-03".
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
                    getTimeDay();
                    etMoney.setText("");
                    linModel.setVisibility(View.VISIBLE);
                    // Codes 1 and 5 are counted in hours and code 7 in months. All other codes are
                    // counted in days. The checked radio button chooses onModel0/onModel1 for
                    // hours and onModel2/onModel3 for days. Code 7 calls neither.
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
                // modelType 1 and 2 only restore the saved type by name. No default is chosen, and
                // fields outside the finish date and duration input are not reset.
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

            // The dialog is shown only when the user asked for the type picker, not on the initial
            // load.
            if (autoShowWorkType) {
                dialogWorkType.show();
            }

            dialogWorkType.setList(overtimeTypeBeanList);

            // hasLeave and uploadType keep the last getOvertimePointLeave reply, or null if none
            // has arrived. This call and the one in that reply share one method, so whichever
            // reply comes second applies both the leave flag and the work type.
            hasLeave(hasLeave, workTypeId, uploadType);


        } else if ("codeGetSingleOrgEmpList".equals(method)) {
            List<SingleOrgEmpListBean> list = (List<SingleOrgEmpListBean>) obj;

            if (dialogPeoples == null) {
                initPeoplesDialog();
            }

            // An empty staff list resets the count, the text and the dialog's list. The checked
            // flags from detailBean are not applied.
            if (ObjectUtils.isEmpty(list)) {
                peoples = 0;
                tvPeopleCount.setText("");
                tvPeoples.setText("");
                tvPeoples.setVisibility(View.GONE);
                peoplesList.clear();
                dialogPeoples.setAllPeoples(peoplesList);
                return;
            }

            // The same peoplesList object is passed to dialogPeoples every time, so it is cleared
            // and refilled in place rather than replaced.
            peoplesList.clear();
            peoplesList.addAll(list);


            StringBuilder stringBuilder = new StringBuilder();

            // start/end offsets of the names to be shown in red, stored in pairs
            List<Integer> selectPeople = new ArrayList<>();
            // This local shadows the field on purpose; the field is set only after the text is
            // built.
            int peoples = 0;
            if (detailBean != null && detailBean.getOverTimeMemberListNew() != null) {
                for (int i = 0; i < list.size(); i++) {
                    for (int j = 0; j < detailBean.getOverTimeMemberListNew().size(); j++) {
                        // Employees are matched by employeeId. The break below stops at the first
                        // match, so an employee listed twice in detailBean is checked and counted
                        // once.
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

                                // Stays paired with the add above in the same branch, so
                                // selectPeople always has an even size and selectPeople.get(i + 1)
                                // below is in range. If the name is empty, both offsets are equal
                                // and the span has zero length.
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
            // Every entry starts with "/", so the first character is dropped to leave "A/B" rather
            // than "/A/B".
            if (stringBuilder.toString().equals("")) {
                words = stringBuilder.toString();
            } else {
                words = stringBuilder.toString().substring(1);
            }

            SpannableStringBuilder builder = new SpannableStringBuilder(words);

            // Only even indexes start a span; each odd entry is the end of the pair before it.
            if (!ObjectUtils.isEmpty(selectPeople)) {
                for (int i = 0; i < selectPeople.size(); i++) {
                    if (i % 2 == 0) {
                        ForegroundColorSpan blackSpan = new ForegroundColorSpan(Color.RED);// 需要设置的字体颜色
                        builder.setSpan(blackSpan, selectPeople.get(i), selectPeople.get(i + 1), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            }


            // The count label shows "N人", or is blank for zero. tvPeoples is hidden when no names
            // were built.
            this.peoples = peoples;
            tvPeopleCount.setText(peoples == 0 ? "" : peoples + "人");
            tvPeoples.setText(builder);
            tvPeoples.setVisibility(tvPeoples.getText().toString().equals("") ? View.GONE : View.VISIBLE);
            dialogPeoples.setAllPeoples(peoplesList);

        } else if ("codeGetApproverList".equals(method)) {
            List<ApproverListBean> list = (List<ApproverListBean>) obj;
            if (dialogApprover == null) {
                initApprover();
            }

            // An empty approver list clears the selection, and the toast shows only when the user
            // opened the picker.
            if (ObjectUtils.isEmpty(list)) {
                dialogApprover.setData(null);
                tvApprover.setText("");
                approverId = "";
                if (autoShowApprover)
                    ToastUtils.show("未查询到审批人");
                return;
            }

            dialogApprover.setData(list);

            // The approver is restored from approverId only for modelType 1 and 2. With modelType
            // 0 nothing is preselected.
            if (modelType == 1 || modelType == 2) {
                for (int i = 0; i < list.size(); i++) {
                    // approverId is reassigned from the matched entry, so the id and the displayed
                    // name always come from the same list item.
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
            if (ObjectUtils.isEmpty(obj)) {
                return;
            }

            List<UploadBean> singleOrgEmpListBeans = (List<UploadBean>) obj;
            if (CollectionUtils.isEmpty(singleOrgEmpListBeans)) {
                return;
            }

            // With selectPhotoTag set, only the first returned URL is used and it is passed on
            // with type "2". Otherwise every URL is appended to selectList and the form is saved.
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

            // Temporary files are removed one second later on this thread's Looper, not at once.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    FileUtil.RemoveFile();
                }
            }, 1000);

            getDialog().dismiss();

        } else if ("codeAddOvertime".equals(method) || "codeReapplyOvertime".equals(method) || "codeSaveOvertime".equals(method)) {
            // An empty reply from add, reapply or save means success.
            if (ObjectUtils.isEmpty(obj)) {
                EventBusUtils.post(-1147, "");
                if (modelType == 0) {
                    ToastUtils.show("提交成功");
                    // After a new submission the chosen approver is kept in SPUtils under
                    // handlerId/handlerName and the stored saveOverTime value is emptied.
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
                // A non-empty reply is parsed as AddSubstituteSubmitBean. When needSelfPoint is
                // "1", the user must confirm. Confirming sets deleteWeekendFlag to "1" and calls
                // submits() again, and that reply comes back through this same branch.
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
}
