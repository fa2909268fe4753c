package com.elmelio.home_module.ui.attendance.view.substitute;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.common_library.widgets.dialog.select.CommonSelectDialog;
import com.elmelio.common_library.widgets.dialog.select.interfaces.OnSelectSingleItemListener;
import com.elmelio.home_module.R;
import com.elmelio.home_module.R2;
import com.elmelio.home_module.ui.attendance.adapters.AdapterSubsitutePeopleList;
import com.elmelio.home_module.ui.attendance.adapters.SubstituteSelectPhotoAdapter;
import com.elmelio.home_module.ui.attendance.presenter.IAttendanceContract;
import com.elmelio.home_module.ui.attendance.view.overtime.OvertimePeoplesToDialog;
import com.elmelio.network_library.model.OvertimeTypeBean;
import com.elmelio.network_library.model.SingleOrgEmpListBean;
import com.elmelio.network_library.model.SubsitutePeopleListBean;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AddSubstituteInfoActivity extends BaseMvpActivity<IAttendanceContract.Presenter>
        implements IAttendanceContract.View {

    // ---- view binding ----
    @BindView(R2.id.tv_work_type) TextView tvWorkType;
    @BindView(R2.id.tv_start_time) TextView tvStartTime;
    @BindView(R2.id.lin_start_time) LinearLayout linStartTime;
    @BindView(R2.id.tv_finish_time) TextView tvFinishTime;
    @BindView(R2.id.lin_finsh_time) LinearLayout linFinshTime;
    @BindView(R2.id.lin_money) LinearLayout linMoney;
    @BindView(R2.id.lin_times) LinearLayout linTimes;
    @BindView(4601) EditText etMoney;
    @BindView(4629) EditText etTimes;
    @BindView(5418) LinearLayout linFinishDate;
    @BindView(5467) LinearLayout linModel;
    @BindView(5601) LinearLayout linTotalMoney;
    @BindView(5602) LinearLayout linTotalTimes;
    @BindView(6171) RadioGroup rgModel;
    @BindView(6251) RecyclerView rvSub;
    @BindView(6325) LinearLayout selectLin;
    @BindView(6926) TextView tvDate;
    @BindView(6928) TextView tvDateName;
    @BindView(6988) TextView tvExceed;
    @BindView(6997) TextView tvFinishDate;
    @BindView(7009) TextView tvFollowingDay;
    @BindView(7206) TextView tvPeopleCount;
    @BindView(7209) TextView tvPeoples;
    @BindView(7443) TextView tvTimeUnit;

    // ---- adapter & dialogs ----
    private AdapterSubsitutePeopleList adapterSubsitutePeopleList;
    private SubstituteSelectPhotoAdapter selectPhotoAdapter;
    private OvertimePeoplesToDialog dialogPeoples;
    private CommonSelectDialog dialogWorkType;

    // ---- selected people ----
    private List<SingleOrgEmpListBean> peopleList;
    /**
     * Count of selected people. It is reset to 0 whenever the work type changes.
     */
    private int peoples;
    private List<SingleOrgEmpListBean> peoplesList;

    // ---- work-type specific state ----
    private String workTypeId = "";

    private Boolean hasLeave;
    private String uploadType;
    /**
     * Hint restored on etTimes only for types 1 and 5, where the field is set enabled. Other types
     * clear the hint.
     */
    private String timeHint = "请输入加班时长";
    private String exceedStr;

    /**
     * 替休人员
     */
    private void initSubPeopleAdapterInfo(List<SubsitutePeopleListBean> list) {
        // The adapter is created once and reused. Each call reattaches it and replaces its data
        // with the given list.
        if (adapterSubsitutePeopleList == null) {
            adapterSubsitutePeopleList = new AdapterSubsitutePeopleList();
        }
        rvSub.setLayoutManager(new LinearLayoutManager(this));
        rvSub.setAdapter(adapterSubsitutePeopleList);
        adapterSubsitutePeopleList.setNewData(list);
    }

    private void initWorkType() {
        dialogWorkType = new CommonSelectDialog<>(this);
        dialogWorkType.setOnSelectSingleItemListener(new OnSelectSingleItemListener() {
            @Override
            public void onItemClickListener(List list, Object item, int position) {
                tvFollowingDay.setVisibility(View.INVISIBLE);
                // The picker list must hold OvertimeTypeBean items; any other element type makes
                // this cast throw ClassCastException.
                OvertimeTypeBean type = (OvertimeTypeBean) list.get(position);
                tvWorkType.setText(type.getOvertimeTypeName());
                workTypeId = type.getOvertimeTypeCode();

                // Everything the user entered under the previous type is cleared here, before the
                // per-type layout is applied. So the onModel calls below always see empty start
                // and finish times and leave etTimes unfilled on a type switch.
                if (workTypeId != null) {
                    tvStartTime.setText("");
                    tvFinishTime.setText("");
                    tvExceed.setText("");
                    tvDate.setText("");
                    tvFinishDate.setText("");
                    // Unchecks every candidate and passes the list back to the people dialog, so
                    // its checks match the cleared selection.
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
                    // Photos are reset only once the photo adapter exists.
                    if (selectPhotoAdapter != null) {
                        selectPhotoAdapterValue(new ArrayList<>());
                    }

                    tvPeopleCount.setText("");
                    peoples = 0;
                    tvPeoples.setText("");
                    tvPeoples.setVisibility(View.GONE);
                    tvDateName.setText("加班开始日期");

                    // workTypeId is compared as a string code. Codes not listed below fall to the
                    // final branch, which shows the finish-date row and disables etTimes.
                    if (workTypeId.equals("1")) {
                        selectLin.setVisibility(View.GONE);
                        linFinishDate.setVisibility(View.GONE);
                        // etTimes stays enabled for type 1 only until onModel0 or onModel1 runs
                        // below, because both reach a branch that disables it again.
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
                        // With radio1 checked, type 5 stays editable, since onModel1's type-5
                        // branch never disables etTimes. With radio0 checked, onModel0 disables
                        // it.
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


                // This second branch runs after the per-type setup above and overrides some of its
                // visibility. Type 7 forces radio1 and a monthly unit. Every other type keeps the
                // currently checked mode and re-applies it.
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
                    getTimeDay();

                    etMoney.setText("");
                    //加班方式选择
                    linModel.setVisibility(View.VISIBLE);
                    // Types 1 and 5 count in hours through onModel0 or onModel1. All other types
                    // count in days through onModel2 or onModel3. radio0 gives the total-duration
                    // layout and radio1 gives the amount layout.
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
     * Day-based amount layout. The amount and total-amount rows are shown and the total-duration
     * row is hidden.
     */
    private void onModel3() {
        getTimeDay();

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

        // For type 6 the duration comes from the two time fields. An equal start and end gives
        // "0.5", any other pair gives "1". If either field is empty, etTimes keeps its current
        // text.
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
     * Day-based total-duration layout. The amount row is hidden and the total-duration row is
     * shown.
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

        // Same type-6 rule as onModel3: equal start and end give "0.5", different ones give "1",
        // and an empty field leaves etTimes untouched.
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
     * Hour-based amount layout. For types 1 and 5 it also derives the duration in hours from the
     * start and finish fields.
     */
    private void onModel1() {
        getTimeDay();

        etMoney.setText("");
        tvTimeUnit.setText("小时");
        //结束时间早于开始时间时记为次日
        String day = "";
        if (StringUtils.equals("1", workTypeId) || StringUtils.equals("5", workTypeId)) {
            if (!StringUtils.isEmpty(tvStartTime.getText().toString()) && !StringUtils.isEmpty(tvFinishTime.getText().toString())) {
                Integer startTime = getMinuteDate(tvStartTime.getText().toString());
                Integer time = getMinuteDate(tvFinishTime.getText().toString());
                // Only a finish strictly earlier than the start gets the next-day prefix. Equal
                // times keep no prefix and give a duration of 0.00.
                if (time < startTime) {
                    day = "次日";
                }
            }
        }
        if (workTypeId.equals("5")) {
            //起始时间
            linStartTime.setVisibility(View.VISIBLE);
            linFinshTime.setVisibility(View.VISIBLE);

            //时长
            linTimes.setVisibility(View.VISIBLE);
            //金额上限
            tvExceed.setText("(不超过" + exceedStr + "元)");

            String s = tvStartTime.getText().toString();
            // The next-day prefix is part of the string handed to getMinuteDate, so the finish
            // value below depends on how that method reads it.
            String f = day + tvFinishTime.getText().toString();
            //起始时间，结束时间
            if (!StringUtils.isEmpty(s) && !StringUtils.isEmpty(f)) {

                //(结束分钟-开始分钟) / 60f
                Integer sint = getMinuteDate(s);
                Integer fint = getMinuteDate(f);
                // Worked example: sint 510 and fint 600 give mins 90, then 1.5f, formatted as
                // "1.50". A 20-minute span gives 0.333…, shown as "0.33".
                Integer mins = fint - sint;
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
                // Same minutes-to-hours conversion as the type-5 branch, for example 90 minutes
                // gives "1.50".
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
     * Hour-based total-duration layout. etTimes is always disabled here and filled from the start
     * and finish fields when both are set.
     */
    private void onModel0() {
        getTimeDay();
        etMoney.setText("");
        tvTimeUnit.setText("小时");
        //结束时间早于开始时间时记为次日
        String day = "";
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
            // Same minutes-to-hours conversion as in onModel1, for example 45 minutes gives 0.75f,
            // shown as "0.75".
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
