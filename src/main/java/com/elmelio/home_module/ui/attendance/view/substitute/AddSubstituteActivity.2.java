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
import com.elmelio.home_module.ui.attendance.adapters.AddOvertimeAdapter;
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
 * Overtime sheet form. defaultValue() fills every field from detailBean and derives the per-type
 * pay cap shown in tvExceed.
 */
public class AddSubstituteActivity extends BaseMvpActivity<IAttendanceContract.Presenter>
        implements IAttendanceContract.View {
    private GridImageAdapter adapterPhoto;
    private AddOvertimeAdapter addOvertimeAdapter;
    private int day;
    private int dayFinish;
    private OvertimeDetailBean detailBean;
    @BindView(4601)
    EditText etMoney;
    @BindView(4614)
    EditText etRemark;
    @BindView(4629)
    EditText etTimes;
    @BindView(5374)
    LinearLayout linDel;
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
    private int monthFinish;
    private List<SingleOrgEmpListBean> peopleList;
    private int peoples;
    @BindView(6171)
    RadioGroup rgModel;
    @BindView(6325)
    LinearLayout selectLin;
    /**
     * This list has no initializer, so it must be assigned before defaultValue() runs, which adds
     * to it.
     */
    public List<LocalMedia> selectList;
    @BindView(6905)
    TextView tvContents;
    @BindView(6926)
    TextView tvDate;
    @BindView(6988)
    TextView tvExceed;
    @BindView(6997)
    TextView tvFinishDate;
    @BindView(6999)
    TextView tvFinishTime;
    @BindView(7009)
    TextView tvFollowingDay;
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
    private int yearFinish;
    private String orgId = "";
    private String workTypeId = "";
    /**
     * Shown only when the time field is left editable.
     */
    private String timeHint = "请输入加班时长";
    public List<OvertimeOrgPhotoItemBean> photoLists = new ArrayList<>();
    private String exceedStr;
    /**
     * Boxed, so both are null until a record sets them; settlementType can remain null after
     * defaultValue().
     */
    private Boolean settlementType;
    private Boolean hasLeave;
    private String uploadType;
    private String deleteFlag;

    /**
     * 默认值
     */
    private void defaultValue() {
        // Copies detailBean into the form. detailBean, selectList and adapterPhoto must all be set
        // before this runs.
        String overTName = StringUtils.isEmpty(detailBean.getOvertimeTypeName()) ? "" : detailBean.getOvertimeTypeName();
        // The header shows "0人" for a null list, while the count label below shows nothing for a
        // null or empty one.
        String peopleNum = detailBean.getOverTimeMemberListNew() == null ? "0人" : detailBean.getOverTimeMemberListNew().size() + "人";
        String contentTopic = "";
        if (addOvertimeAdapter != null) {
            // The next sheet number is the adapter's entry count plus one; the addition happens
            // before the string concatenation, so 2 entries give "3" and the header "加班单3 | …".
            // The delete row shows only when at least one entry already exists.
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
        orgId = detailBean.getOrgId();
        // peoples counts all members and later serves as the divisor of the per-person cap.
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
        // getOvertimeTypeCode() must not be null here, since equals is called on it. Type 7 works
        // by month: a saved start date needs at least 7 characters ("yyyy-MM") or substring
        // throws, and the day is always taken from today.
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
                // With no saved date, type 7 shows the current month as "yyyy-MM"; other types
                // show today as "yyyy-MM-dd".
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
                // The end date label stays blank even though yearFinish, monthFinish and dayFinish
                // default to today.
                tvFinishDate.setText("");
            }
        } else {
            // Empty or shorter dates fall back to today instead of failing in substring; parseInt
            // still throws if positions 0–3, 5–6 or 8–9 are not digits.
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
        // All four amount and time rows are hidden first, and the type branches below decide which
        // come back.
        linTimes.setVisibility(View.GONE);
        linMoney.setVisibility(View.GONE);
        linTotalTimes.setVisibility(View.GONE);
        linTotalMoney.setVisibility(View.GONE);


        if (StringUtils.isEmpty(workTypeId)) {
            linModel.setVisibility(View.GONE);
        } else if (workTypeId.equals("1") || workTypeId.equals("5")) {
            linModel.setVisibility(View.VISIBLE);
            // Mode "1" selects radio0 and "2" selects radio1; any other non-null mode checks
            // neither and leaves the time fields as they are.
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

            if (workTypeId.equals("5")) {
                selectLin.setVisibility(View.VISIBLE);
                // peopleList keeps only members with an hourly cost, while peoples still counts
                // every member.
                if (CollectionUtils.isNotEmpty(detailBean.getOverTimeMemberListNew())) {
                    List<SingleOrgEmpListBean> more_list = new ArrayList<>();
                    // Hours are read from etTimes as it stands after the mode branch above; the
                    // field is refilled from the record further down. Non-numeric text makes
                    // Double.valueOf throw.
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
                        // Each member adds hourly cost times hours, e.g. 20 × 2.5 for two members
                        // gives 100, shown as "(不超过100.00元)". BigDecimal(double) keeps the
                        // double's exact binary value, so exceedStr can carry many digits while
                        // only the label is rounded to 2 places.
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
            linModel.setVisibility(View.VISIBLE);
            linMoney.setVisibility(View.VISIBLE);
            linTotalMoney.setVisibility(View.VISIBLE);
            // Type 7 always selects radio1 whatever getOvertimeMode() says, computes no cap, and
            // keeps every member in peopleList whether or not a cost is set.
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
                // The type 3 cap is the sum of members' day costs times the value in etTimes,
                // rounded half-up to 2 places. For example, day costs 150 and 200 with 2 in
                // etTimes give 350 × 2 = 700.00. The field must hold a decimal number at this
                // point, since empty text makes the BigDecimal constructor throw.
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
            if (detailBean.getOvertimeMode() != null) {
                if (detailBean.getOvertimeMode().equals("1")) {
                    rgModel.check(R.id.radio0);
                    onModel2();
                } else if (detailBean.getOvertimeMode().equals("2")) {
                    rgModel.check(R.id.radio1);
                    onModel3();
                }
                if (!StringUtils.isEmpty(detailBean.getStartHalfDayFlag())){
                    // Flag "1" reads as 上午; any other non-empty value reads as 下午.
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

            if (CollectionUtils.isNotEmpty(detailBean.getOverTimeMemberListNew())) {
                List<SingleOrgEmpListBean> more_list = new ArrayList<>();
                // The type 6 cap adds one day's cost per member, or half of it when the flags
                // match. For example, two members at 300 with matching flags give 150.00 + 150.00
                // = 300.00.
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
                    // Dividing by 2 always has a terminating result, so divide() without a
                    // rounding mode cannot throw here. The half is then rounded half-up, e.g.
                    // 100.05 → 50.025 → 50.03.
                    BigDecimal moneyHalf = money.divide(new BigDecimal(2)).setScale(2, BigDecimal.ROUND_HALF_UP);
                    // 起止同为上午或同为下午时按半天计
                    if (StringUtils.equals(detailBean.getStartHalfDayFlag(),detailBean.getEndHalfDayFlag())){
                        // StringUtils.equals also treats two null flags as equal, so with no flags
                        // saved each member adds half a day.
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


        // This runs after the type branches and overwrites etTimes again from the record: hours
        // for types 1 and 5, days for 6 and every other type. Type 7 instead hides the start and
        // finish time rows and calls getTimeMonth().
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
        // Only types 3, 5 and 6 have a computed cap. It is split evenly over peoples, which counts
        // every member, including those skipped for a missing cost. For example, with exceedStr
        // 700 and peoples 2, singleMax is 350.00: a saved salary of 400 clears etMoney, while 300
        // is kept. If the salary or cap is empty, or peoples is zero, etMoney is not touched at
        // all.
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
        if (!ObjectUtils.isEmpty(detailBean.getImgList())) {
            for (int i = 0; i < detailBean.getImgList().size(); i++) {
                LocalMedia media = new LocalMedia();
                media.setPathUrl(detailBean.getImgList().get(i));
                selectList.add(media);
            }
            // getPhotoList() takes precedence; getPhotoLists() is used only when the first is null
            // or empty. Either way photoLists is appended to, not replaced.
            if (!ObjectUtils.isEmpty(detailBean.getPhotoList()) && detailBean.getPhotoList().size() > 0){
                photoLists.addAll(detailBean.getPhotoList());
                // Index i addresses both selectList and getImgList(), so entries line up only when
                // selectList was empty before the loop above. A URL match swaps in a new
                // LocalMedia carrying the overtime tag and upload time; unmatched entries stay
                // plain.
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
        // Notified even when no images were added.
        adapterPhoto.notifyDataSetChanged();
        etRemark.setText(StringUtils.isEmpty(detailBean.getRemark()) ? "" : detailBean.getRemark());
        // "2" sets settlementType to true and "1" to false; any other value leaves it unchanged,
        // which is null if it was never set.
        if (!StringUtils.isEmpty(detailBean.getSettlementType()) && StringUtils.equals(detailBean.getSettlementType(), "2")) {
            settlementType = true;
        } else if (!StringUtils.isEmpty(detailBean.getSettlementType()) && StringUtils.equals(detailBean.getSettlementType(), "1")) {
            settlementType = false;
        }
        hasLeave = detailBean.getHasLeave();
        uploadType = detailBean.getUploadType();
        deleteFlag = detailBean.getDeleteFlag();
        // The three fields are stored before hasLeave(...) is called, so they already hold this
        // record's values when it runs.
        hasLeave(hasLeave, workTypeId, uploadType);
        if (CollectionUtils.isNotEmpty(detailBean.getEmpPhotoList())) {
            selectPhotoAdapterValue(detailBean.getEmpPhotoList());
        }
        if (workTypeId.equals("1") || workTypeId.equals("5")) { //结束时间早于开始时间时显示次日
            // Nothing changes when either time is missing, and equal times count as the same day.
            // INVISIBLE keeps the label's space in the layout, unlike GONE.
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
}
