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
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.base_library.utils.MLog;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.common_library.adapters.upload.GridImageAdapter;
import com.elmelio.common_library.utils.FileUtil;
import com.elmelio.common_library.widgets.dialog.PubDialog;
import com.elmelio.common_library.widgets.dialog.select.CommonSelectDialog;
import com.elmelio.common_library.widgets.dialog.select.MySelectDialog;
import com.elmelio.home_module.ui.attendance.presenter.AttendancePresenter;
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
import java.util.ArrayList;
import java.util.List;

public class AddSubstituteInfoActivity extends BaseMvpActivity<IAttendanceContract.Presenter>
        implements IAttendanceContract.View {
    @BindView(7186)
    TextView tvOrg;
    @BindView(6799)
    TextView tvApprover;
    @BindView(7546)
    TextView tvWorkType;
    @BindView(4629)
    EditText etTimes;

    @BindView(4601)
    EditText etMoney;//金额

    //组织机构
    private CommonSelectDialog dialogOrg;
    /**
     * The autoShow flags mean the user tapped the field. Only then do results open the picker or
     * toast when it is empty.
     */
    private boolean autoShowDialogOrg;
    private List<ProjectOrgListBean> projectOrgListBeanList;
    /**
     * The ids start as "" rather than null, so isEmpty checks and orgId.equals work before any
     * selection.
     */
    private String orgId = "";
    //审批人员
    private MySelectDialog<ApproverListBean> dialogApprover;
    private boolean autoShowApprover;
    private String approverId = "";

    //加班类型
    private CommonSelectDialog dialogWorkType;
    private boolean autoShowWorkType;
    private List<OvertimeTypeBean> overtimeTypeBeanList;
    private String workTypeId = "";
    private String timeHint = "请输入加班时长";//本次加班时长

    private List<SingleOrgEmpListBean> peoplesList;//参与人员
    private OvertimePeoplesToDialog dialogPeoples;//参与人弹框
    private GridImageAdapter adapterPhoto;
    public List<LocalMedia> selectList;

    private String uploadType;
    /**
     * Number of preselected participants, set from the member match in edit and view.
     */
    private int peoples;

    @BindView(6928)
    TextView tvDateName;//日期汉字
    @BindView(7443)
    TextView tvTimeUnit;//时间单位
    @BindView(6325)
    LinearLayout selectLin;
    @BindView(5418)
    LinearLayout linFinishDate;
    @BindView(7209)
    TextView tvPeoples;//参与人列表显示
    @BindView(7206)
    TextView tvPeopleCount;
    @BindView(5467)
    LinearLayout linModel;

    private OvertimeDetailBean detailBean;
    private Boolean hasLeave;
    private int modelType;//0是新增加班,1是编辑,2是查看
    private Boolean selectPhotoTag;

    /**
     * Set only when the user confirms a retry after a failed submit.
     */
    private boolean repeatFlag;

    @Override
    protected IAttendanceContract.Presenter initPresenter() {
        return new AttendancePresenter(this);
    }

    /**
     * Results arrive tagged by request name. Each branch below handles one request.
     */
    @Override
    public void showResult(Object o, String TAG) {

        if ("getOvertimeGetEmpPhoto".equals(TAG)) {
            //加班图片显示
            if (!ObjectUtils.isEmpty(o)) {
                selectPhotoAdapterValue((List) o);
            }
        } else if ("getOvertimePointLeave".equals(TAG)) {
            if (!ObjectUtils.isEmpty(o)) {
                OvertimePointLeaveBean bean = (OvertimePointLeaveBean) o;
                hasLeave = bean.getHasLeave();
                uploadType = bean.getUploadType();
                hasLeave(hasLeave, workTypeId, uploadType);
            }
        } else if ("getSingleOrgEmpList".equals(TAG)) {
            List<SingleOrgEmpListBean> employeeList = (List<SingleOrgEmpListBean>) o;

            // Cost rates from the fresh employee list are copied onto the members of the loaded
            // detail, matched by employeeId. Only after that do the defaults and the three lookups
            // run.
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
            if (dialogOrg == null) {
                initOrg();
            }
            // An empty or null result clears the choice. The toast appears only when the user
            // opened the picker.
            if (ObjectUtils.isEmpty(projectOrgListBeanList)) {
                dialogOrg.setList(new ArrayList<>());
                tvOrg.setText("");
                orgId = "";

                if (autoShowDialogOrg) {
                    ToastUtils.show("未查询到组织机构");
                }
                return;
            }

            if (autoShowDialogOrg) {
                if (!dialogOrg.isShowing()) {
                    dialogOrg.show();
                }
            }


            //默认选项
            dialogOrg.setList(projectOrgListBeanList);

            // In new mode an org chosen earlier is kept if it is still in the list. With no
            // earlier choice the first org is used. This loop does not break, so the last entry
            // with that id wins.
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


            // Participants and the leave settings are requested only once an org is shown. With an
            // empty org list the method has already returned.
            if (!StringUtils.isEmpty(tvOrg.getText().toString())) {
                getPeoplesList();//查询参与人列表
                getOvertimePointLeave();
            }


        } else if ("codeGetOvertimeType".equals(TAG)) {
            //加班类型
            overtimeTypeBeanList = (List<OvertimeTypeBean>) o;

            if (dialogWorkType == null) {
                initWorkType();
            }

            // With no overtime types, the duration field becomes editable again and shows the
            // default hint.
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

            // Unlike the org, new mode always resets to the first type and clears the amount,
            // whatever was chosen before.
            if (modelType == 0) {//新增的,默认第一的
                dialogWorkType.setSelectPosition(0);
                tvWorkType.setText(overtimeTypeBeanList.get(0).getOvertimeTypeName());
                workTypeId = overtimeTypeBeanList.get(0).getOvertimeTypeCode();

                // Type code "1" hides the finish date. Every other code shows it. The duration
                // stays read-only either way.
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

                // Edit and view match the type by its name, not its code. The code found here then
                // drives the layout below.
                if (!StringUtils.isEmpty(detailBean.getOvertimeTypeName())) {
                    for (int i = 0; i < overtimeTypeBeanList.size(); i++) {
                        if (overtimeTypeBeanList.get(i).getOvertimeTypeName().equals(detailBean.getOvertimeTypeName())) {
                            dialogWorkType.setSelectPosition(i);
                            tvWorkType.setText(overtimeTypeBeanList.get(i).getOvertimeTypeName());
                            workTypeId = overtimeTypeBeanList.get(i).getOvertimeTypeCode();

                            tvDateName.setText("加班开始日期");
                            // Each code sets which rows are visible and the date label. Any code
                            // not listed falls back to showing the finish date without the
                            // selector row.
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

            if (autoShowWorkType) {
                dialogWorkType.show();
            }
            dialogWorkType.setList(overtimeTypeBeanList);
            // Re-run with the current type, because the leave result and the type result can
            // arrive in either order.
            hasLeave(hasLeave, workTypeId, uploadType);

        } else if ("codeGetSingleOrgEmpList".equals(TAG)) {
            //参与人弹框
            List<SingleOrgEmpListBean> singleOrgEmpListBeanList = (List<SingleOrgEmpListBean>) o;

            if (dialogPeoples == null) {
                initPeoplesDialog();
            }
            if (ObjectUtils.isEmpty(singleOrgEmpListBeanList)) {
                peoples = 0;
                tvPeopleCount.setText("");
                tvPeoples.setText("");
                tvPeoples.setVisibility(View.GONE);
                peoplesList.clear();
                dialogPeoples.setAllPeoples(peoplesList);
                return;
            }

            // peoplesList is the dialog's backing list. It is cleared and refilled rather than
            // replaced, and it must already be non-null here.
            peoplesList.clear();
            peoplesList.addAll(singleOrgEmpListBeanList);

            StringBuilder stringBuilder = new StringBuilder();

            List<Integer> indexList = new ArrayList<>();

            int index = 0;


            // Only edit and view preselect participants. In new mode nothing is checked and the
            // count stays empty.
            if (modelType == 1 || modelType == 2) {//编辑和查看的需要加上颜色
                //查找选中的人员
                if (detailBean.getOverTimeMemberListNew() != null) {
                    for (int i = 0; i < singleOrgEmpListBeanList.size(); i++) {
                        for (int j = 0; j < detailBean.getOverTimeMemberListNew().size(); j++) {
                            // A member counts once per listed employee: the inner break stops
                            // after the first match. index is the number of preselected
                            // participants.
                            if (singleOrgEmpListBeanList.get(i).getEmployeeId().equals(detailBean.getOverTimeMemberListNew().get(j).getEmployeeId())) {

                                stringBuilder.append("/");

                                if (singleOrgEmpListBeanList.get(i).isRed()) {
                                    // Pairs of indexes mark each red name. The start is taken just
                                    // after the "/" is appended, so it points at that slash. Once
                                    // the leading slash is cut off below, everything shifts left
                                    // by one, and the start lands on the first letter of the name.
                                    // Example: builder "/Xy(2)" gives the pair (0, 6), res is
                                    // "Xy(2)", and the span [0, 6) covers the whole entry.
                                    indexList.add(stringBuilder.toString().length() - 1);//颜色在人名字符串中的角标


                                    String userName = singleOrgEmpListBeanList.get(i).getEmployeeName() == null ? "" : singleOrgEmpListBeanList.get(i).getEmployeeName();
                                    String moth = singleOrgEmpListBeanList.get(i).getAvgOvertimeHours() == null ? "" : singleOrgEmpListBeanList.get(i).getAvgOvertimeHours();
                                    if (!StringUtils.isEmpty(userName) && !StringUtils.isEmpty(moth)) {
                                        stringBuilder.append(userName + "(" + moth + ")");
                                    } else if (!StringUtils.isEmpty(userName)) {
                                        stringBuilder.append(userName);
                                    }


                                    // The end is the index of the last character in the builder.
                                    // After the one-character shift it becomes the exclusive end
                                    // of the name. If the name is empty the pair is equal and the
                                    // span colours nothing.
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

                                singleOrgEmpListBeanList.get(i).setChecked(true);//选中
                                index++;
                                break;
                            }
                        }
                    }
                }
            }


            // Every matched member is appended as "/" plus the name, so the first slash is dropped
            // here. An empty builder is left alone because substring(1) would throw on it.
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
                    // Entries always come in start/end pairs, so the list length is even and get(i
                    // + 1) stays in range on the even steps.
                    if (i % 2 == 0) {
                        foregroundColorSpan = new ForegroundColorSpan(Color.RED);
                        spannableStringBuilder.setSpan(foregroundColorSpan, indexList.get(i), indexList.get(i + 1), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            }

            peoples = index;

            tvPeopleCount.setText(index == 0 ? "" : index + "人");
            tvPeoples.setText(spannableStringBuilder);
            tvPeoples.setVisibility(tvPeoples.getText().toString().equals("") ? View.GONE : View.VISIBLE);
            dialogPeoples.setAllPeoples(peoplesList);

        } else if ("codeGetApproverList".equals(TAG)) {
            //审批人
            List<ApproverListBean> approverListBean = (List<ApproverListBean>) o;

            if (dialogApprover == null) {
                initApprover();
            }

            // A null list is passed to the dialog to clear it.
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

            // In edit and view, approverId must already hold the saved approver for it to be
            // preselected. If it isn't found, the text is left unchanged.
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

            if (autoShowApprover) {
                dialogApprover.show();
            }


        } else if ("uploadPhoto".equals(TAG)) {
            if (ObjectUtils.isEmpty(o)) {
                return;
            }

            List<UploadBean> urlList = (List<UploadBean>) o;
            if (CollectionUtils.isEmpty(urlList)) {
                return;
            }

            // In single-photo mode only the first uploaded URL is used. Otherwise every URL is
            // appended to the grid.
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


            // Cache files are removed a second later, after the adapter has been refreshed with
            // the uploaded URLs.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    FileUtil.RemoveFile();//清除没有用的图片缓存
                }
            }, 1000);

            // Closes the progress dialog on success. Empty results return early above and leave it
            // open.
            getDialog().dismiss();
        } else if ("codeAddOvertime".equals(TAG) || "codeReapplyOvertime".equals(TAG) || "codeSaveOvertime".equals(TAG)) {
            // Add, reapply and save share one success path. New mode just closes. Edit and view
            // route back to a list.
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
                // If the to-do screen is anywhere in the stack, go back to it on tab 1. Otherwise
                // open attendance management.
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
        // Only submit failures get a dialog. Other errors are just logged.
        if ("codeAddOvertime".equals(TAG)||"codeReapplyOvertime".equals(TAG)||"codeSaveOvertime".equals(TAG)){
            PubDialog dialog = new PubDialog(AddSubstituteInfoActivity.this);
            dialog.setMessage(""+msg);
            dialog.setCancel("取消");
            dialog.setConfirm("确定");
            dialog.setConfirmCallback(new PubDialog.PubDialogCallback() {
                @Override
                public void onConfirmListener() {
                    dialog.dismiss();
                    // Confirming marks the retry through repeatFlag before calling submit() again.
                    // Cancel only closes the dialog.
                    repeatFlag = true;
                    submit();
                }
            });
            dialog.show();
        }


    }

}
