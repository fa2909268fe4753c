package com.elmelio.home_module.ui.attendance.view.substitute;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.common_library.utils.DateUtils;
import com.elmelio.common_library.widgets.dialog.select.CommonSelectDialog;
import com.elmelio.common_library.widgets.dialog.select.interfaces.OnSelectSingleItemListener;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.attendance.adapters.AdapterSubsitutePeopleList;
import com.elmelio.home_module.ui.attendance.adapters.SubstituteSelectPhotoAdapter;
import com.elmelio.home_module.ui.attendance.presenter.IAttendanceContract;
import com.elmelio.home_module.ui.attendance.view.overtime.OvertimePeoplesToDialog;
import com.elmelio.network_library.model.OvertimeTypeBean;
import com.elmelio.network_library.model.SingleOrgEmpListBean;
import com.elmelio.network_library.model.SubsitutePeopleListBean;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AddSubstituteActivity extends BaseMvpActivity<IAttendanceContract.Presenter> implements IAttendanceContract.View {
    @BindView(7353)
    TextView tvStartTime;
    @BindView(6999)
    TextView tvFinishTime;
    @BindView(7443)
    TextView tvTimeUnit;
    @BindView(5419)
    LinearLayout linFinshTime;
    @BindView(5559)
    LinearLayout linStartTime;
    @BindView(5595)
    LinearLayout linTimes;
    @BindView(5468)
    LinearLayout linMoney;
    @BindView(5602)
    LinearLayout linTotalTimes;
    @BindView(5601)
    LinearLayout linTotalMoney;
    @BindView(5418)
    LinearLayout linFinishDate;
    @BindView(5467)
    LinearLayout linModel;
    @BindView(6926)
    TextView tvDate;
    @BindView(6928)
    TextView tvDateName;
    @BindView(6997)
    TextView tvFinishDate;
    @BindView(7546)
    TextView tvWorkType;
    @BindView(7009)
    TextView tvFollowingDay;
    @BindView(6988)
    TextView tvExceed;
    @BindView(7206)
    TextView tvPeopleCount;
    @BindView(7209)
    TextView tvPeoples;
    @BindView(7473)
    TextView tvTotalTimes;
    @BindView(4629)
    EditText etTimes;
    @BindView(4601)
    EditText etMoney;
    @BindView(6171)
    RadioGroup rgModel;
    @BindView(6251)
    RecyclerView rvSub;
    @BindView(6325)
    LinearLayout selectLin;
    // 选择类型dialog
    private CommonSelectDialog dialogWorkType;
    private OvertimePeoplesToDialog dialogPeoples;
    private SubstituteSelectPhotoAdapter selectPhotoAdapter;
    // 替班加班方式
    private String workTypeId = "";
    // 替班加班方式hint
    private String timeHint = "请输入加班时长";
    /**
     * Holds the unrounded cap as text, and "0" when no people are selected.
     */
    private String exceedStr;
    private List<SingleOrgEmpListBean> peopleList;
    private List<SingleOrgEmpListBean> peoplesList;
    private int peoples;
    private Boolean hasLeave;

    private String uploadType;

    /**
     * 替班加班适配器
     */
    private AdapterSubsitutePeopleList adapterSubsitutePeopleList;



    /**
     * Rebuilds the per-person substitute rows and the "不超过" cap for type codes "3" (days), "5"
     * (hours) and "6" (half or full day). Other codes only reach saveValue(). Any exception, such
     * as a non-numeric hours or cost string, is printed and ends the method before saveValue()
     * runs.
     */
    private void initSubPeopleAdapter() {

        try {
            if (workTypeId.equals("3")) {
                String dateStart = tvDate.getText().toString();
                String dateEnd = tvFinishDate.getText().toString();
                // The entered amount is cleared on every recompute, so it must be entered again
                // against the new cap.
                etMoney.setText("");
                if (adapterSubsitutePeopleList == null) {
                    adapterSubsitutePeopleList = new AdapterSubsitutePeopleList();
                    rvSub.setLayoutManager(new LinearLayoutManager(this));
                    rvSub.setAdapter(adapterSubsitutePeopleList);
                }

                // If either boundary is empty, the previous rows, cap and exceedStr stay as they
                // were.
                if (!StringUtils.isEmpty(dateStart) && !StringUtils.isEmpty(dateEnd)) {
                    List<SubsitutePeopleListBean> list = new ArrayList<>();
                    if (CollectionUtils.isNotEmpty(peopleList)) {
                        int times = 0;
                        if (StringUtils.isEmpty(etTimes.getText().toString())) {
                            times = 0;
                        } else {
                            // intValue() drops the fraction, so "2.7" builds rows for 2 days and
                            // multiplies the cap by 2.
                            times = new BigDecimal(etTimes.getText().toString()).intValue();
                        }

                        BigDecimal totalCon = new BigDecimal("0");
                        for (SingleOrgEmpListBean bean : peopleList) {
                            // A person without a day cost gets no rows and adds nothing to the
                            // cap.
                            if (StringUtils.isEmpty(bean.getDayConfCost())) {
                                continue;
                            }
                            totalCon = totalCon.add(new BigDecimal(bean.getDayConfCost()));
                            // This adds one row per day, dated dateStart plus 0 to times-1 days.
                            // With times = 3 and two costed people there are 6 rows.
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
                        // The cap is the sum of the day costs multiplied by the day count. For
                        // example, costs of 100 and 150 over 3 days give 750. Only the label is
                        // rounded to 2 places; exceedStr keeps the unrounded value.
                        BigDecimal exceed = totalCon.multiply(new BigDecimal(times));
                        tvExceed.setText("(不超过" + exceed.setScale(2, BigDecimal.ROUND_HALF_UP) + "元)");
                        exceedStr = exceed + "";
                        adapterSubsitutePeopleList.setNewData(list);
                    } else {
                        // With nobody selected, the cap label is blank, exceedStr is "0" and the
                        // list is emptied.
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
                if (!StringUtils.isEmpty(dateStart) && !StringUtils.isEmpty(dateFinish)) {
                    List<SubsitutePeopleListBean> list = new ArrayList<>();
                    if (CollectionUtils.isNotEmpty(peopleList)) {
                        Double times;
                        if (StringUtils.isEmpty(etTimes.getText().toString())) {
                            times = 0.0;
                        } else {
                            // new BigDecimal(double) takes the exact binary value of the hours. A
                            // value like 1.1 can therefore leave a long digit tail in exceedStr,
                            // while the label is rounded.
                            times = Double.valueOf(etTimes.getText().toString());
                        }
                        BigDecimal totalCon = new BigDecimal("0");
                        for (SingleOrgEmpListBean bean : peopleList) {
                            // A person without an hourly cost gets no row and adds nothing to the
                            // cap.
                            if (StringUtils.isEmpty(bean.getHourConfCost())) {
                                continue;
                            }
                            // Each person adds hourly cost times hours and gets one row dated
                            // tvDate. For example, 30 per hour for 2.5 hours over two people gives
                            // 150.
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
                if (!StringUtils.isEmpty(dateStart) && !StringUtils.isEmpty(dateFinish)) {
                    List<SubsitutePeopleListBean> list = new ArrayList<>();
                    if (CollectionUtils.isNotEmpty(peopleList)) {
                        BigDecimal totalCon = new BigDecimal("0");
                        for (SingleOrgEmpListBean bean : peopleList) {
                            // A person without a day cost gets no rows and adds nothing to the
                            // cap.
                            if (StringUtils.isEmpty(bean.getDayConfCost())) {
                                continue;
                            }
                            BigDecimal bigDecimal = new BigDecimal(bean.getDayConfCost());
                            // Halving always ends in a finite decimal, so divide() without a
                            // MathContext cannot throw here. A day cost of 150 gives 75.
                            BigDecimal divide = bigDecimal.divide(new BigDecimal(2));
                            // In this branch the two values are the start and finish half-day
                            // labels, not dates. Equal labels mean a single half day at half the
                            // day cost. Different labels mean a full day, which becomes two rows
                            // flagged "1" and "2" at the full cost.
                            if (StringUtils.equals(dateStart, dateFinish)) {
                                totalCon = totalCon.add(divide);
                                SubsitutePeopleListBean subsitutePeopleListBean = new SubsitutePeopleListBean();
                                subsitutePeopleListBean.setPostDate(tvDate.getText().toString());
                                subsitutePeopleListBean.setPostEmployeeName(bean.getEmployeeName());
                                subsitutePeopleListBean.setAvgOvertimeHours(bean.getAvgOvertimeHours());
                                subsitutePeopleListBean.setPostEmployeeId(bean.getEmployeeId());
                                // The half-day flag is "1" only when the start label is exactly
                                // "上午". Any other label is stored as "2".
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
                            // The total counts 4 hours per person for a half day and 8 for a full
                            // day. It uses every selected person, including those skipped above
                            // for having no day cost. For example, 3 people on a full day give
                            // 24.00.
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
     * Shows the given rows as they are, without recomputing the cap or exceedStr. It creates the
     * adapter the first time, as initSubPeopleAdapter does.
     */
    private void initSubPeopleAdapterInfo(List<SubsitutePeopleListBean> bean) {

        if (adapterSubsitutePeopleList == null) {
            adapterSubsitutePeopleList = new AdapterSubsitutePeopleList();
            rvSub.setLayoutManager(new LinearLayoutManager(this));
            rvSub.setAdapter(adapterSubsitutePeopleList);
        }
        adapterSubsitutePeopleList.setNewData(bean);

    }

    /**
     * Builds the type picker. Each pick resets dates, selected people, photos and cap, then lays
     * out the form for the new code.
     */
    private void initWorkType() {
        dialogWorkType = new CommonSelectDialog<>(this);
        dialogWorkType.setOnSelectSingleItemListener(new OnSelectSingleItemListener() {

            @Override
            public void onItemClickListener(List data, Object item, int pos) {
                // The item is read from data by position rather than from item. The list must
                // therefore hold OvertimeTypeBean entries.
                OvertimeTypeBean bean = (OvertimeTypeBean) data.get(pos);
                tvWorkType.setText(bean.getOvertimeTypeName());
                workTypeId = bean.getOvertimeTypeCode();
                tvFollowingDay.setVisibility(View.INVISIBLE);
                if (workTypeId != null) {
                    tvStartTime.setText("");
                    tvFinishTime.setText("");
                    tvExceed.setText("");
                    tvDate.setText("");
                    tvFinishDate.setText("");
                    // Unchecks everyone and hands the list back to the people dialog, so no
                    // earlier selection carries over to the new type.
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
                    // This empties the selected subset, which keeps the count label and peoples at
                    // zero to match.
                    if (peopleList != null) {
                        peopleList.clear();
                    }
                    tvPeopleCount.setText("");
                    peoples = 0;
                    tvPeoples.setText("");
                    tvPeoples.setVisibility(View.GONE);
                    // This is the default label. Codes "4", "5", "6" and "7" replace it below.
                    tvDateName.setText("加班开始日期");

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

                // Code "7" is counted in months and always switches to radio1, with money fields
                // shown and time fields hidden.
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
                    // Codes "1" and "5" are measured in hours and every other code in days. The
                    // checked radio button chooses among onModel0 to onModel3.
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

                // saveValue() runs last so that the stored state reflects the reset and the new
                // layout.
                bottomType();

                hasLeave(hasLeave, workTypeId, uploadType);

                saveValue();

            }
        });


    }
}
