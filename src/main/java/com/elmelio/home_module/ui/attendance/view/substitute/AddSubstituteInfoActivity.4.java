package com.elmelio.home_module.ui.attendance.view.substitute;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.common_library.utils.DateUtils;
import com.elmelio.common_library.utils.MyToaster;
import com.elmelio.common_library.widgets.dialog.select.CommonSelectDialog;
import com.elmelio.common_library.widgets.dialog.select.interfaces.OnSelectSingleItemListener;
import com.elmelio.home_module.R2;
import com.elmelio.home_module.ui.attendance.adapters.AdapterSubsitutePeopleList;
import com.elmelio.home_module.ui.attendance.adapters.SubstituteSelectPhotoAdapter;
import com.elmelio.home_module.ui.attendance.presenter.IAttendanceContract;
import com.elmelio.home_module.ui.attendance.view.overtime.OvertimePeoplesToDialog;
import com.elmelio.network_library.model.ProjectOrgListBean;
import com.elmelio.network_library.model.SingleOrgEmpListBean;
import com.elmelio.network_library.model.SubsitutePeopleListBean;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Form for substitute entries. The times and money fields are checked on every keystroke, and
 * rejected edits go back to the previous text. For workTypeId "3", "5" and "6", the money cap
 * exceedStr is rebuilt from the selected people.
 */
public class AddSubstituteInfoActivity extends BaseMvpActivity<IAttendanceContract.Presenter> implements IAttendanceContract.View {

    @BindView(R2.id.etTimes)
    EditText etTimes;
    @BindView(R2.id.etMoney)
    EditText etMoney;
    @BindView(R2.id.rvSub)
    RecyclerView rvSub;
    @BindView(R2.id.tvDate)
    TextView tvDate;
    @BindView(R2.id.tvExceed)
    TextView tvExceed;
    @BindView(R2.id.tvFinishDate)
    TextView tvFinishDate;
    @BindView(R2.id.tvFinishTime)
    TextView tvFinishTime;
    @BindView(R2.id.tvFollowingDay)
    TextView tvFollowingDay;
    @BindView(R2.id.tvOrg)
    TextView tvOrg;
    @BindView(R2.id.tvPeopleCount)
    TextView tvPeopleCount;
    @BindView(R2.id.tvPeoples)
    TextView tvPeoples;
    @BindView(R2.id.tvStartTime)
    TextView tvStartTime;
    @BindView(R2.id.tvTotalTimes)
    TextView tvTotalTimes;
    private AdapterSubsitutePeopleList adapterSubsitutePeopleList;
    private CommonSelectDialog dialogOrg;
    private OvertimePeoplesToDialog dialogPeoples;
    private SubstituteSelectPhotoAdapter selectPhotoAdapter;
    private List<SingleOrgEmpListBean> peopleList;
    private List<SingleOrgEmpListBean> peoplesList;
    private String orgId = "";
    private String workTypeId = "";
    private String strMoney;
    private String strTimes;
    /**
     * Unrounded cap total as a string. It stays "0" when no people are selected, and is divided
     * per person in the money watcher.
     */
    private String exceedStr;
    /**
     * Number of selected people. When it is 0, the per-person money cap is skipped.
     */
    private int peoples;

    private void initModelEt() {
        etTimes.addTextChangedListener(new TextWatcher() {
            // Saves the text before the edit so afterTextChanged can restore it.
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
                // Float.valueOf throws on text such as "." because types "1" and "5" skip the
                // format rules. The catch then drops setSelection and getTotalTimes for that edit.
                try {
                    String s2 = s.toString();
                    if (workTypeId.equals("1")) {
                        if (!StringUtils.isEmpty(s2) && Float.valueOf(s2) > 24) {
                            MyToaster.showToastNoRepeat(AddSubstituteInfoActivity.this, "填写不能超过24小时");
                            // setText runs this watcher again at once, so the nested call checks
                            // the restored text. For types "1" and "5" the only rule is the
                            // 24-hour cap, so 24.5 is rejected and 24 is kept.
                            etTimes.setText(strTimes);
                        }
                    }else if (workTypeId.equals("5")){//时长填写不能超过24小时
                        if (!StringUtils.isEmpty(s2) && Float.valueOf(s2) > 24) {
                            MyToaster.showToastNoRepeat(AddSubstituteInfoActivity.this, "填写不能超过24小时");
                            etTimes.setText(strTimes);
                        }
                    }else { //不能以小数点开头
                        if (s2.startsWith(".")) {
                            MyToaster.showToastNoRepeat(AddSubstituteInfoActivity.this, "不能以小数点开头");
                            etTimes.setText(strTimes);
                        }else if (s2.startsWith("00")) {
                            MyToaster.showToastNoRepeat(AddSubstituteInfoActivity.this, "不能以00开头");
                            etTimes.setText(strTimes);
                        } else if (s2.indexOf(".") != s2.lastIndexOf(".")) {
                            MyToaster.showToastNoRepeat(AddSubstituteInfoActivity.this, "只能有一个小数点");
                            etTimes.setText(strTimes);
                        } else if (s2.contains(".") && s2.substring(s2.lastIndexOf(".") + 1).length() >= 2) { //小数点后只能一位
                            MyToaster.showToastNoRepeat(AddSubstituteInfoActivity.this, "小数点后只能有一位小数");
                            etTimes.setText(strTimes);
                        } else if (s2.length() >= 2 && s2.startsWith("0")) { //0开头只能0.x
                            if (!("" + s2.charAt(1)).equals(".")) {
                                MyToaster.showToastNoRepeat(AddSubstituteInfoActivity.this, "0后面只能是小数点");
                                etTimes.setText(strTimes);
                            }
                        }
                    }
                    // setText puts the cursor at position 0, so it is moved back to the end. This
                    // runs for accepted input as well as restored input.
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
                // s 变化前的内容
                strMoney = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String s1 = s.toString();

                if (s1.startsWith(".")) {
                    MyToaster.showToastNoRepeat(AddSubstituteInfoActivity.this, "不能以小数点开头");
                    etMoney.setText(strMoney);
                }else if (s1.startsWith("00")) {
                    MyToaster.showToastNoRepeat(AddSubstituteInfoActivity.this, "不能以00开头");
                    etMoney.setText(strMoney);
                }  else if (s1.indexOf(".") != s1.lastIndexOf(".")) {
                    MyToaster.showToastNoRepeat(AddSubstituteInfoActivity.this, "只能有一个小数点");
                    etMoney.setText(strMoney);
                } else if (s1.contains(".") && s1.substring(s1.lastIndexOf(".") + 1).length() >= 3) { //小数点后一位或者两位
                    MyToaster.showToastNoRepeat(AddSubstituteInfoActivity.this, "小数点后只能有两位小数");
                    etMoney.setText(strMoney);
                } else if (s1.length() >= 2 && s1.startsWith("0")) { //0开头只能0.xx
                    if (!("" + s1.charAt(1)).equals(".")) {
                        MyToaster.showToastNoRepeat(AddSubstituteInfoActivity.this, "0后面只能是小数点");
                        etMoney.setText(strMoney);
                    }
                }

                if (workTypeId.equals("3")||workTypeId.equals("5")||workTypeId.equals("6")) {
                    //人均金额不能大于上限总额/人数
                    if (!StringUtils.isEmpty(s1)) {
                        // With no people selected, or no total computed yet, no amount cap applies
                        // for these types.
                        if (peoples > 0&&!StringUtils.isEmpty(exceedStr)) {
                            BigDecimal peoples2 = new BigDecimal("" + peoples);

                            // The per-person cap is the cap total divided by the number of people,
                            // rounded half-up to 2 places. With exceedStr "1000" and 3 people the
                            // cap is 333.33, so 333.34 is restored. The toast quotes the whole
                            // total, not the per-person figure.
                            BigDecimal a = new BigDecimal(exceedStr).divide(peoples2, 2, BigDecimal.ROUND_HALF_UP);
                            BigDecimal multiply = a.setScale(2, BigDecimal.ROUND_HALF_UP);

                            if (Double.valueOf(s1) > multiply.doubleValue()) {
                                MyToaster.showToastNoRepeat(AddSubstituteInfoActivity.this, "累计总金额不能大于" + exceedStr);
                                etMoney.setText(strMoney);
                            }
                        }

                    }
                }else if (workTypeId.equals("7")) {
                    //不限制金额
                } else {
                    //金额不能大于50000
                    if (!StringUtils.isEmpty(s1) && Double.valueOf(s1) > 50000) {
                        MyToaster.showToastNoRepeat(AddSubstituteInfoActivity.this, "金额不能大于50000");
                        etMoney.setText(strMoney);
                    }
                }
                etMoney.setSelection(etMoney.getText().toString().length());
                getTotalMoney();
            }
        });
    }

    private void initOrg() {
        dialogOrg = new CommonSelectDialog(this);
        dialogOrg.setOnSelectSingleItemListener(new OnSelectSingleItemListener() {
            @Override
            public void onItemClickListener(List data, Object str, int position) {
                // A new org makes earlier selections invalid. The people, counts, people records
                // and photos are cleared before the new org's lists are requested.
                tvFollowingDay.setVisibility(View.INVISIBLE);

                ProjectOrgListBean str1 = (ProjectOrgListBean) data.get(position);
                tvOrg.setText(str1.getOrgName());
                orgId = str1.getId();
                peoplesList.clear();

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

    private void initPeoplesDialog() {
        dialogPeoples = new OvertimePeoplesToDialog(this);

        dialogPeoples.setOnSelectedListener(new OvertimePeoplesToDialog.OnSelectedListener() {
            @Override
            public void onClick(List<SingleOrgEmpListBean> selectData) {
                try {
                    // A null or empty selection counts as 0 people, which turns off the per-person
                    // cap.
                    peoples = ObjectUtils.isEmpty(selectData) ? 0 : selectData.size();//人数，用于金额上限计算


                    tvPeopleCount.setText(ObjectUtils.isEmpty(selectData) ? "" : selectData.size() + "人");
                    if (ObjectUtils.isEmpty(selectData)) {
                        tvPeoples.setText("");
                        tvPeoples.setVisibility(View.GONE);
                    } else {
                        setPeoples(selectData);
                    }
                    // Must be assigned before initSubPeopleAdapter, which builds its records and
                    // cap from peopleList.
                    peopleList = selectData;
                    // Only these types have a cap built from people, which matches the types
                    // checked in the money watcher.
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

    private void initSubPeopleAdapter() {
        try {

            if (workTypeId.equals("3")) {

                String strDate = tvDate.getText().toString();
                String strDate2 = tvFinishDate.getText().toString();


                // An amount entered under the old cap could exceed the new one, so it is cleared
                // before rebuilding.
                etMoney.setText("");

                // The adapter is created once and reused by all three types.
                if (adapterSubsitutePeopleList == null) {
                    adapterSubsitutePeopleList = new AdapterSubsitutePeopleList();
                    rvSub.setLayoutManager(new LinearLayoutManager(this));
                    rvSub.setAdapter(adapterSubsitutePeopleList);
                }
                // Without both dates the previous cap and records are left as they were.
                if (!StringUtils.isEmpty(strDate) && !StringUtils.isEmpty(strDate2)) {
                    List<SubsitutePeopleListBean> list = new ArrayList<>();

                    int times;
                    //上限为每人天薪总和*天数，并按天数为每人逐日添加记录
                    if (CollectionUtils.isNotEmpty(peopleList)) {
                        if (StringUtils.isEmpty(etTimes.getText().toString())) {
                            times = 0;//初始化天数为0
                        } else {
                            // Integer.valueOf throws on "1.5". The catch then leaves the old cap
                            // and records in place, but etMoney has already been cleared.
                            times = Integer.valueOf(etTimes.getText().toString());
                        }

                        // Cap = sum of day costs × days. Example: costs 200 and 300 over 3 days
                        // give 1500.00 and 6 records. Each person gets one record per day,
                        // starting from tvDate.
                        BigDecimal b = new BigDecimal("0");
                        for (SingleOrgEmpListBean singleOrgEmpListBean : peopleList) {

                            // People without a day cost add nothing to the cap and get no records.
                            if (StringUtils.isEmpty(singleOrgEmpListBean.getDayConfCost())) {
                                continue;
                            }

                            b = b.add(new BigDecimal(singleOrgEmpListBean.getDayConfCost()));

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
                        BigDecimal bigDecimal = b.multiply(new BigDecimal(times));
                        tvExceed.setText("(不超过" + bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP) + "元)");
                        exceedStr = "" + bigDecimal;

                        adapterSubsitutePeopleList.setNewData(list);

                    } else {
                        tvExceed.setText("");
                        exceedStr = "0";
                        adapterSubsitutePeopleList.setNewData(new ArrayList<>());
                    }



                }
            } else if (workTypeId.equals("5")) {

                //上限为每人时薪*小时数之和

                String strDate = tvStartTime.getText().toString();
                String strDate2 = tvFinishTime.getText().toString();

                etMoney.setText("");

                if (adapterSubsitutePeopleList == null) {
                    adapterSubsitutePeopleList = new AdapterSubsitutePeopleList();
                    rvSub.setLayoutManager(new LinearLayoutManager(this));
                    rvSub.setAdapter(adapterSubsitutePeopleList);
                }
                if (!StringUtils.isEmpty(strDate) && !StringUtils.isEmpty(strDate2)) {
                    List<SubsitutePeopleListBean> list = new ArrayList<>();

                    Double times;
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
                            BigDecimal bigDecimal = new BigDecimal(singleOrgEmpListBean.getHourConfCost());
                            // new BigDecimal(double) takes the exact binary value, so 0.1 hours
                            // gives a long fraction. The label is rounded to 2 places, but
                            // exceedStr keeps every digit. Example: rates 30 and 40 over 2.5 hours
                            // give 75 + 100 = 175.00.
                            BigDecimal multiply = bigDecimal.multiply(new BigDecimal(times));
                            b = b.add(multiply);

                            // One record per person, dated with tvDate.
                            SubsitutePeopleListBean reo = new SubsitutePeopleListBean();
                            reo.setPostDate(tvDate.getText().toString());
                            reo.setPostEmployeeName(singleOrgEmpListBean.getEmployeeName());
                            reo.setAvgOvertimeHours(singleOrgEmpListBean.getAvgOvertimeHours());

                            reo.setPostEmployeeId(singleOrgEmpListBean.getEmployeeId());

                            list.add(reo);

                        }
                        tvExceed.setText("(不超过" + b.setScale(2, BigDecimal.ROUND_HALF_UP) + "元)");
                        exceedStr = "" + b;

                        adapterSubsitutePeopleList.setNewData(list);

                    } else {
                        tvExceed.setText("");
                        exceedStr = "0";
                        adapterSubsitutePeopleList.setNewData(new ArrayList<>());
                    }


                }
            }else if (workTypeId.equals("6")) {
                //开始与结束相同为半天（天薪/2），否则为全天（天薪）
                String strDate = tvStartTime.getText().toString();
                String strDate2 = tvFinishTime.getText().toString();

                etMoney.setText("");

                if (adapterSubsitutePeopleList == null) {
                    adapterSubsitutePeopleList = new AdapterSubsitutePeopleList();
                    rvSub.setLayoutManager(new LinearLayoutManager(this));
                    rvSub.setAdapter(adapterSubsitutePeopleList);
                }
                if (!StringUtils.isEmpty(strDate) && !StringUtils.isEmpty(strDate2)) {
                    List<SubsitutePeopleListBean> list = new ArrayList<>();

                    if (CollectionUtils.isNotEmpty(peopleList)) {

                        BigDecimal b = new BigDecimal("0");
                        for (SingleOrgEmpListBean singleOrgEmpListBean : peopleList) {

                            if (StringUtils.isEmpty(singleOrgEmpListBean.getDayConfCost())) {
                                continue;
                            }
                            BigDecimal bigDecimal = new BigDecimal(singleOrgEmpListBean.getDayConfCost());

                            // Dividing by 2 always gives a finite decimal, so no scale is needed.
                            // Example: 300 becomes 150.
                            BigDecimal divide = bigDecimal.divide(new BigDecimal(2));

                            //半天：上午为1，下午为2
                            if (StringUtils.equals(strDate, strDate2)) {
                                b = b.add(divide);

                                SubsitutePeopleListBean reo = new SubsitutePeopleListBean();
                                reo.setPostDate(tvDate.getText().toString());
                                reo.setPostEmployeeName(singleOrgEmpListBean.getEmployeeName());
                                reo.setAvgOvertimeHours(singleOrgEmpListBean.getAvgOvertimeHours());
                                reo.setPostEmployeeId(singleOrgEmpListBean.getEmployeeId());
                                // Any start value other than "上午" is flagged as "2".
                                reo.setHalfDayFlag(StringUtils.equals("上午", tvStartTime.getText().toString()) ? "1" : "2");
                                list.add(reo);
                            } else {
                                // A full day costs the whole day rate and adds two half-day
                                // records, flagged "1" and "2", per person.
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
                        tvExceed.setText("(不超过" + b.setScale(2, BigDecimal.ROUND_HALF_UP) + "元)");

                        exceedStr = "" + b;

                        adapterSubsitutePeopleList.setNewData(list);

                        if (StringUtils.equals(strDate, strDate2)) {

                            //半天：0.5天，每人4小时
                            etTimes.setText("0.5");


                            // Hours count every selected person, including those skipped for a
                            // missing day cost. Example: 3 people on a half day give 12.00.
                            BigDecimal multiply = new BigDecimal("4").multiply(new BigDecimal(peopleList.size())).setScale(2, BigDecimal.ROUND_HALF_UP);
                            // etTimes.setText above runs the watcher at once, and the watcher
                            // calls getTotalTimes. Writing this value afterwards makes it the
                            // final one.
                            tvTotalTimes.setText(multiply + "");

                        } else {

                            //全天：1天，每人8小时
                            etTimes.setText("1");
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
            e.printStackTrace();
        }
    }

}
