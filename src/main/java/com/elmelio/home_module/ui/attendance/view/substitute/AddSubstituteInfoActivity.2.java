package com.elmelio.home_module.ui.attendance.view.substitute;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.base_library.utils.MLog;
import com.elmelio.common_library.adapters.upload.GridImageAdapter;
import com.elmelio.home_module.R;
import com.elmelio.home_module.R2;
import com.elmelio.home_module.ui.attendance.presenter.IAttendanceContract;
import com.elmelio.network_library.model.LocalMedia;
import com.elmelio.network_library.model.OvertimeDetailBean;
import com.elmelio.network_library.model.SingleOrgEmpListBean;
import com.elmelio.network_library.model.message.overtimephotos.OvertimeOrgPhotoItemBean;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Screen for filling in a substitute or overtime entry; defaultValue() copies a loaded
 * OvertimeDetailBean into every field of the form.
 */
public class AddSubstituteInfoActivity extends BaseMvpActivity<IAttendanceContract.Presenter> implements IAttendanceContract.View {

    @BindView(R2.id.linModel)
    LinearLayout linModel;
    @BindView(R2.id.rgModel)
    RadioGroup rgModel;
    @BindView(R2.id.tvOrg)
    TextView tvOrg;
    @BindView(R2.id.etTimes)
    EditText etTimes;
    @BindView(R2.id.tvTimeUnit)
    TextView tvTimeUnit;
    @BindView(R2.id.etMoney)
    EditText etMoney;
    @BindView(R2.id.tvDate)
    TextView tvDate;
    @BindView(R2.id.tvStartTime)
    TextView tvStartTime;
    @BindView(R2.id.tvFinishTime)
    TextView tvFinishTime;
    @BindView(R2.id.tvFinishDate)
    TextView tvFinishDate;

    @BindView(R2.id.linStartTime)
    LinearLayout linStartTime;
    @BindView(R2.id.linFinshTime)
    LinearLayout linFinshTime;
    @BindView(R2.id.linFinishDate)
    LinearLayout linFinishDate;
    @BindView(R2.id.tvFollowingDay)
    TextView tvFollowingDay;
    @BindView(R2.id.tvWorkType)
    TextView tvWorkType;
    @BindView(R2.id.tvPeoples)
    TextView tvPeoples;
    @BindView(R2.id.selectLin)
    LinearLayout selectLin;
    @BindView(R2.id.tvPeopleCount)
    TextView tvPeopleCount;
    @BindView(R2.id.linMoney)
    LinearLayout linMoney;
    @BindView(R2.id.linTotalMoney)
    LinearLayout linTotalMoney;
    @BindView(R2.id.tvExceed)
    TextView tvExceed;
    @BindView(R2.id.etRemark)
    EditText etRemark;
    @BindView(R2.id.linTimes)
    LinearLayout linTimes;
    @BindView(R2.id.linTotalTimes)
    LinearLayout linTotalTimes;


    /**
     * defaultValue() adds to this list by index, so it must already exist and should be empty when
     * that method runs.
     */
    public List<LocalMedia> selectList;
    private GridImageAdapter adapterPhoto;
    private String orgId = "";//部门ID
    private String workTypeId = "";//加班类型

    private String timeHint = "请输入加班时长";

    private String exceedStr;//超标金额

    private List<OvertimeOrgPhotoItemBean> photoList;//图片信息
    private OvertimeDetailBean detailBean;//详情


    /**
     * Stays null unless the detail's settlement type is "1" or "2"; any other value keeps the
     * previous setting.
     */
    private Boolean settlementType;//是否二次结算 false：一次结算 true：二次结算
    private Boolean hasLeave;//是否有调休
    private String uploadType;//上报方式
    private List<SingleOrgEmpListBean> peopleList;

    private int year, month, day;//开始年、月、日
    private int yearFinish, monthFinish, dayFinish;//结束年、月、日
    private int peoples;//人数

    /**
     * Precondition: detailBean, selectList and adapterPhoto are set and getOvertimeTypeCode() is
     * non-null, since it is dereferenced without a null check. The order matters: both cost
     * ceilings are computed from whatever etTimes holds at that point, and the value is
     * overwritten further down.
     */
    private void defaultValue() {
        tvOrg.setText(detailBean.getOrgName());//部门
        orgId = detailBean.getOrgId();
        // An empty member list gives 0 people, and that 0 later blocks the per-person salary
        // check.
        peoples = ObjectUtils.isEmpty(detailBean.getOverTimeMemberListNew()) ? 0 : detailBean.getOverTimeMemberListNew().size();
        tvPeopleCount.setText(ObjectUtils.isEmpty(detailBean.getOverTimeMemberListNew()) ? "" : detailBean.getOverTimeMemberListNew().size() + "人");//显示人数
        if (ObjectUtils.isEmpty(detailBean.getOverTimeMemberListNew())) {
            tvPeoples.setText("");
            tvPeoples.setVisibility(View.GONE);
        } else {
            setPeoples(detailBean.getOverTimeMemberListNew());
        }
        //开始日期
        if (detailBean.getOvertimeTypeCode().equals("7")) {
            //按月
            if (!StringUtils.isEmpty(detailBean.getOvertimeDate())) {
                // A monthly date is read as "yyyy-MM": characters 0–3 give the year and 5–6 the
                // month. It has no day, so the day comes from today. A string shorter than 7
                // characters throws here, because this branch has no length guard.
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
            //结束日期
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
            // The guard of at least 10 characters protects the substring(8, 10) day read from a
            // "yyyy-MM-dd" value.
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
            //结束日期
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
        MLog.e("月结==" + tvDate.getText().toString() + "==detailBean.getOvertimeEndDate()==" + tvFinishDate.getText().toString());

        tvWorkType.setText(detailBean.getOvertimeTypeName());
        workTypeId = detailBean.getOvertimeTypeCode();
        // A non-null code other than "1" takes the first branch and "1" takes the second. So the
        // finish-date row shows for every type except "1", and the duration field is read-only for
        // every non-null code.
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

        // Hide all four amount rows first, so only the branch for the current type shows them
        // again.
        linTimes.setVisibility(View.GONE);
        linMoney.setVisibility(View.GONE);
        linTotalTimes.setVisibility(View.GONE);
        linTotalMoney.setVisibility(View.GONE);//超标金额

        if (StringUtils.isEmpty(workTypeId)) {
            linModel.setVisibility(View.GONE);
        } else {
            if (workTypeId.equals("1") || workTypeId.equals("5")) {
                linModel.setVisibility(View.VISIBLE);
                if (detailBean.getOvertimeMode() != null) {
                    if (detailBean.getOvertimeMode().equals("1")) {
                        rgModel.check(R.id.radio0);
                        // The mode switch runs before the saved times and duration are applied, so
                        // the saved values are what the fields end up holding.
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
                    rgModel.check(R.id.radio0);
                    onModel0();
                }
                if (workTypeId.equals("5")) {
                    selectLin.setVisibility(View.VISIBLE);
                    //按小时计算超标金额
                    if (CollectionUtils.isNotEmpty(detailBean.getOverTimeMemberListNew())) {//加班人员
                        List<SingleOrgEmpListBean> list = new ArrayList<>();
                        // The hour count comes from the field as it stands now. It is filled only
                        // when the mode is "1" or "2", otherwise it counts as 0. Text that is not
                        // a number makes Double.valueOf throw.
                        double hours = StringUtils.isEmpty(etTimes.getText().toString()) ? 0.0 : Double.valueOf(etTimes.getText().toString());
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
                            // Members without an hourly cost add nothing to the ceiling and are
                            // also left out of peopleList.
                            if (StringUtils.isEmpty(bean.getHourConfCost())) {
                                continue;
                            }
                            // The ceiling is the sum of hourly cost × hours. Example: costs 30 and
                            // 25 with 2 hours give 110.
                            totalBD = totalBD.add(new BigDecimal(bean.getHourConfCost()).multiply(new BigDecimal(hours)));
                            list.add(bean);
                        }
                        // The label shows two decimals, while exceedStr keeps the unrounded sum
                        // for the per-person division below.
                        tvExceed.setText("(不超过" + totalBD.setScale(2, BigDecimal.ROUND_HALF_UP) + "元)");
                        exceedStr = totalBD + "";
                        peopleList = list;
                    }
                    //岗位明细
                    if (CollectionUtils.isNotEmpty(detailBean.getPostDetailList())) {
                        initSubPeopleAdapterInfo(detailBean.getPostDetailList());
                    }
                }
            } else if (workTypeId.equals("7")) {//按月
                linModel.setVisibility(View.VISIBLE);
                linMoney.setVisibility(View.VISIBLE);
                linTotalMoney.setVisibility(View.VISIBLE);
                // Monthly entries always select radio1, whatever mode was saved. Every member is
                // kept, because no cost is needed here.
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
                linModel.setVisibility(View.VISIBLE);
                if (detailBean.getOvertimeMode() != null) {
                    if (detailBean.getOvertimeMode().equals("1")) {
                        rgModel.check(R.id.radio0);
                        onModel2();
                    } else if (detailBean.getOvertimeMode().equals("2")) {
                        rgModel.check(R.id.radio1);
                        onModel3();
                    }
                    if (workTypeId.equals("6")) {//按天，单独处理时间的上午下午展示
                        if (!StringUtils.isEmpty(detailBean.getStartHalfDayFlag())) {
                            // A flag of "1" shows morning; any other non-empty flag shows
                            // afternoon.
                            tvStartTime.setText(StringUtils.equals("1", detailBean.getStartHalfDayFlag()) ? "上午" : "下午");
                        }
                        if (!StringUtils.isEmpty(detailBean.getEndHalfDayFlag())) {
                            tvFinishTime.setText(StringUtils.equals("1", detailBean.getEndHalfDayFlag()) ? "上午" : "下午");
                        }
                        if (!StringUtils.isEmpty(detailBean.getOvertimeDays())) {
                            etTimes.setText(detailBean.getOvertimeDays());
                        }
                    }
                } else {
                    rgModel.check(R.id.radio0);
                    onModel2();
                }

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
                            // Members without a day cost are skipped and left out of peopleList.
                            if (StringUtils.isEmpty(bean.getDayConfCost())) {
                                continue;
                            }
                            totalBD = totalBD.add(new BigDecimal(bean.getDayConfCost()));
                            list.add(bean);
                        }
                        // The summed day costs are multiplied by the number of days in the field,
                        // which must hold a number here, since empty text makes new BigDecimal
                        // throw. Example: day costs 200 and 150 over 2 days give 700.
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
                            // Dividing by 2 always terminates, so no rounding mode is needed.
                            // Example: 201 becomes 100.50.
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
        // This sets the unit and overwrites etTimes with the saved duration, after the ceilings
        // above have been computed.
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
            // The saved salary is filled in only when it is no more than the per-person ceiling.
            // If salary, people or ceiling is missing, the field is left as it was.
            if (!StringUtils.isEmpty(detailBean.getOvertimeSalary()) && peoples > 0 && !StringUtils.isEmpty(exceedStr)) {
                //金额除人数
                BigDecimal peolpleBD = new BigDecimal(peoples + "");
                // Per-person ceiling = total ceiling ÷ member count, rounded half up. Example: 700
                // over 3 people gives 233.33. The count includes members that were skipped for
                // having no cost.
                BigDecimal bdOne = new BigDecimal(exceedStr).divide(peolpleBD, 2, BigDecimal.ROUND_HALF_UP).setScale(2, BigDecimal.ROUND_HALF_UP);
                if (Double.valueOf(detailBean.getOvertimeSalary()) > bdOne.doubleValue()) {
                    etMoney.setText("");
                } else {
                    etMoney.setText(StringUtils.isEmpty(detailBean.getOvertimeSalary()) ? "" : detailBean.getOvertimeSalary());
                }
            }
        } else {
            etMoney.setText(StringUtils.isEmpty(detailBean.getOvertimeSalary()) ? "" : detailBean.getOvertimeSalary());
        }

        // One entry is appended per image URL, so entry i lines up with getImgList().get(i) only
        // if the list started empty.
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
        // Refresh once, after both passes have changed selectList.
        adapterPhoto.notifyDataSetChanged();
        etRemark.setText(StringUtils.isEmpty(detailBean.getRemark()) ? "" : detailBean.getRemark());//备注
        // "2" means second settlement (true) and "1" means first (false).
        if ( !StringUtils.isEmpty(detailBean.getSettlementType()) && StringUtils.equals(detailBean.getSettlementType(), "2")) {//二次结算
            settlementType = true;
        } else if ( !StringUtils.isEmpty(detailBean.getSettlementType()) && StringUtils.equals(detailBean.getSettlementType(), "1")) {//一次结算
            settlementType = false;
        }
        hasLeave = detailBean.getHasLeave();
        uploadType = detailBean.getUploadType();
        //是否有调休
        hasLeave(hasLeave, workTypeId, uploadType);
        if (CollectionUtils.isNotEmpty(detailBean.getEmpPhotoList())) {
            selectPhotoAdapterValue(detailBean.getEmpPhotoList());
        }
        //结束时间早于开始时间时显示次日
        if (workTypeId.equals("1") || workTypeId.equals("5")) {
            if ( !StringUtils.isEmpty(detailBean.getStartOvertime()) && !StringUtils.isEmpty(detailBean.getEndOvertime())) {
                Integer sMin = getMinuteDate(detailBean.getStartOvertime());
                Integer eMin = getMinuteDate(detailBean.getEndOvertime());
                // An end earlier than the start means the shift runs past midnight, so the
                // next-day label is shown. Equal times do not show it.
                if (eMin < sMin) {
                    tvFollowingDay.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE rather than GONE keeps the label's space, so the row layout does
                    // not shift.
                    tvFollowingDay.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

}
