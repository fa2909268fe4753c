/*
 * Drives a multi-type home list of SecondMenuBean rows, where each row's view type picks one of
 * four bind routines and the row's payload object feeds it. Each routine binds only when the
 * payload is of the statistics bean type it expects, and it reads the counts from that bean's
 * result. Two pieces of state are kept across binds: the selected project name, which the
 * attendance row shows, and one nested GroupDutyAdapter, which lists duty groups inside the
 * important-attendance row. The owner supplies the click callback and the project name through
 * setters.
 */
package com.elmelio.home_module.ui.operational_analysis.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elmelio.common_library.adapters.helper.MyBaseMultiItemQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.utils.CollectionUtils;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.widgets.CircleProgressBar;
import com.elmelio.common_library.widgets.HorizontalBigAndSmallTextView;
import com.elmelio.common_library.widgets.interfaces.NoDoubleClickListener;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.more.adapters.interfaces.SecondMenuAdapterInterface;
import com.elmelio.home_module.ui.more.bean.SecondMenuBean;
import com.elmelio.network_library.model.home.attendance.EmpStatisticsBean;
import com.elmelio.network_library.model.home.attendance.GroupStatisticsBean;
import com.elmelio.network_library.model.home.attendance.InspectedStatisticsBean;

import java.util.List;

public class PeopleAnalysisAdapter extends MyBaseMultiItemQuickAdapter<SecondMenuBean, MyBaseViewHolder> {

    /**
     * Starts empty, so the attendance row shows its prompt text until a name is set.
     */
    private String selectedProjectName = "";
    private SecondMenuAdapterInterface secondMenuAdapterInterface;
    /**
     * Created lazily on the first important-attendance bind and reused on every later bind, so its
     * data is replaced rather than the adapter being recreated.
     */
    private GroupDutyAdapter groupDutyAdapter;

    public PeopleAnalysisAdapter() {
        // Passes null for the data, so the list starts with no rows until data is supplied later.
        super(null);
        addItemType(2, R.layout.home_fragment_home_page_model_p_project_attendance);
        addItemType(3, R.layout.home_fragment_home_page_model_p_important_attendance);
        addItemType(4, R.layout.home_fragment_home_page_model_p_attendance_clock);
        addItemType(5, R.layout.home_fragment_home_page_model_analysis_p_quality);
        // Type 1 has a layout but no case in convert, so those rows are inflated and never bound.
        addItemType(1, R.layout.home_fragment_home_model_default_100);
    }

    /**
     * 设置适配器点击事件
     * @param secondMenuAdapterInterface
     */
    public void setSecondMenuAdapterInterface(SecondMenuAdapterInterface secondMenuAdapterInterface) {
        this.secondMenuAdapterInterface = secondMenuAdapterInterface;
    }

    public void setSelectedProjectName(String selectedProjectName) {
        this.selectedProjectName = selectedProjectName;
        // Rebinds every row, not just the attendance row, so the new name reaches
        // convertAttendance however many rows exist.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(MyBaseViewHolder helper, SecondMenuBean item) {
        // 数据列表
        Object object = item.getObject();
        // The payload's class is checked inside each routine, so a row whose type and payload
        // disagree is simply left as it was.
        switch (helper.getItemViewType()) {
            case 2:
                // 项目及考勤
                convertAttendance(helper, object);
                break;
            case 3:
                // 重要工种及考勤
                convertImportantAttendance(helper, object);
                break;
            case 4:
                // 班组及考勤打卡
                convertAttendanceClock(helper, object);
                break;
            case 5:
                // 质量
                convertQuality(helper, object);
                break;
        }
    }

    /**
     * 项目人员考勤
     * @param baseViewHolder
     * @param object
     */
    private void convertAttendance(MyBaseViewHolder baseViewHolder, Object object) {
        // 项目选择
        TextView projectView = baseViewHolder.getView(R.id.tvProject);
        // An empty name shows the prompt "请选择项目" instead of a blank field.
        if(!TextUtils.isEmpty(selectedProjectName)){
            projectView.setText(selectedProjectName);
        }else{
            projectView.setText("请选择项目");
        }
        // A new listener replaces the old one on each bind, and it reads the callback field when
        // tapped, so a callback set after binding is still used.
        projectView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Taps do nothing until setSecondMenuAdapterInterface has been called.
                if (null != secondMenuAdapterInterface) {
                    secondMenuAdapterInterface.projectPersonAttendanceOnClick();
                }
            }
        });


        // 应到总人数
        HorizontalBigAndSmallTextView totalPersonCountView = baseViewHolder.getView(R.id.totalPersonCountView);
        // 出勤人数
        HorizontalBigAndSmallTextView attendancePersonCountView = baseViewHolder.getView(R.id.attendancePersonCountView);
        // 出勤率
        TextView attendanceRateView = baseViewHolder.getView(R.id.attendanceRateTextView);
        // 缺卡人数
        HorizontalBigAndSmallTextView missCardView = baseViewHolder.getView(R.id.missCardView);
        // 离岗人数
        HorizontalBigAndSmallTextView leaveView = baseViewHolder.getView(R.id.leaveView);
        // 休息待命
        HorizontalBigAndSmallTextView restView = baseViewHolder.getView(R.id.restView);
        // 加班人数
        HorizontalBigAndSmallTextView overtimeView = baseViewHolder.getView(R.id.overtimeView);
        // 工伤停工
        HorizontalBigAndSmallTextView injuredView = baseViewHolder.getView(R.id.injuredView);
        // 文明加班
        HorizontalBigAndSmallTextView civilizedOvertimeView = baseViewHolder.getView(R.id.civilizedOvertimeView);
        // 查看明细
        TextView seePersonTextView = baseViewHolder.getView(R.id.seePersonTextView);
        // INVISIBLE hides the detail link but keeps its space in the layout.
        seePersonTextView.setVisibility(View.INVISIBLE);
        // 出勤率圆
        CircleProgressBar personCircleProgressBar = baseViewHolder.getView(R.id.personCircleProgressBar);


        // 赋值
        if (object instanceof EmpStatisticsBean) {
            EmpStatisticsBean empStatisticsBean = (EmpStatisticsBean) object;
            EmpStatisticsBean.ResultBean resultBean = empStatisticsBean.getResult();
            // When the payload is of another type or its result is null, none of the views below
            // are written, so a recycled row keeps the values it showed before.
            if (null != resultBean) {
                // 应到总人数
                totalPersonCountView.setText(StrUtil.getDefaultValue(resultBean.getAttendCount(), "0"));
                // 出勤人数
                attendancePersonCountView.setText(StrUtil.getDefaultValue(resultBean.getRealAttendCount(), "0"));
                // 出勤率
                String attendRate = StrUtil.getDefaultValue(resultBean.getAttendRate(), "0");
                // The rate is stripped of "%" so the same string can be shown beside the circle
                // and parsed for it. For example, "87.5%" becomes "87.5".
                attendRate = attendRate.replace("%", "");
                attendanceRateView.setText(attendRate);
                // 缺卡人数
                missCardView.setText(StrUtil.getDefaultValue(resultBean.getAbsenteeismCount(), "0"));
                // 离岗人数
                leaveView.setText(StrUtil.getDefaultValue(resultBean.getOffWorkCount(), "0"));
                // 休息待命
                restView.setText(StrUtil.getDefaultValue(resultBean.getRestCount(), "0"));
                // 加班人数
                overtimeView.setText(StrUtil.getDefaultValue(resultBean.getOverTimeCount(), "0"));
                // 工伤停工
                injuredView.setText(StrUtil.getDefaultValue(resultBean.getInjuredCount(), "0"));
                // 文明加班
                civilizedOvertimeView.setText(StrUtil.getDefaultValue(resultBean.getCivilizedOverTimeCount(), "0"));
                // 出勤率
                try {
                    // The parsed double is truncated to an int, so "87.5" sets the circle to 87. A
                    // value that cannot be parsed, such as "--", throws and falls to 0 instead.
                    personCircleProgressBar.setCurrent((int) Double.parseDouble(attendRate));
                }catch (Exception ignore){
                    personCircleProgressBar.setCurrent(0d);
                }
            }
        }
    }

    /**
     * 班组及考勤打卡
     * @param helper
     * @param object
     */
    private void convertAttendanceClock(MyBaseViewHolder helper, Object object) {
        // 没有长期班组
        LinearLayout layCQTitle = helper.getView(R.id.layCQTitle);
        // The long-term group title is hidden on every bind, whatever the payload.
        layCQTitle.setVisibility(View.GONE);
        if (object instanceof GroupStatisticsBean) {
            GroupStatisticsBean groupStatisticsBean = (GroupStatisticsBean) object;
            GroupStatisticsBean.ResultBean resultBean = groupStatisticsBean.getResult();
            if (null != resultBean) {
                // 已打卡班组
                String dutyGroupCount = StrUtil.getDefaultValue(resultBean.getDutyGroupCount(), "0");
                // 未打卡班组
                String notDutyGroupCount = StrUtil.getDefaultValue(resultBean.getNotDutyGroupCount(), "0");


                // 赋值
                helper.setText(R.id.clockTextView, dutyGroupCount);
                // The two counts are written only when a GroupStatisticsBean with a result
                // arrives; otherwise the text views keep their previous values.
                helper.setText(R.id.noClockTextView, notDutyGroupCount);
            }
        }
    }

    /**
     * 重要工种及考勤
     * @param helper
     * @param object
     */
    private void convertImportantAttendance(MyBaseViewHolder helper, Object object) {
        // 暂无数据
        TextView emptyTextView = helper.getView(R.id.emptyTextView);
        // 列表
        RecyclerView importPersonRecyclerView = helper.getView(R.id.importPersonRecyclerView);

        // 适配器
        if (null == groupDutyAdapter) {
            groupDutyAdapter = new GroupDutyAdapter();
        }

        // The nested adapter is attached only to a RecyclerView that has none, so a recycled row
        // view keeps its existing adapter and is not reset on each bind.
        if (importPersonRecyclerView.getAdapter() == null) {
            importPersonRecyclerView.setAdapter(groupDutyAdapter);
        }



        if (object instanceof GroupStatisticsBean) {
            GroupStatisticsBean groupStatisticsBean = (GroupStatisticsBean) object;
            if (null != groupStatisticsBean && groupStatisticsBean.getResult() != null) {
                GroupStatisticsBean.ResultBean groupStatisticsResultBean = groupStatisticsBean.getResult();
                List<GroupStatisticsBean.ResultBean.DutyGroupBean> dutyGroupBeanList = groupStatisticsResultBean.getDutyGroup();
                // Only a non-empty duty-group list shows the nested list. An empty or null list, a
                // missing result, or a payload of another type all take the same path: they show
                // "暂无数据", hide the list and clear the shared adapter's data.
                if (CollectionUtils.isNotEmpty(dutyGroupBeanList)) {
                    emptyTextView.setVisibility(View.GONE);
                    importPersonRecyclerView.setVisibility(View.VISIBLE);
                    groupDutyAdapter.setNewData(dutyGroupBeanList);
                }else {
                    emptyTextView.setVisibility(View.VISIBLE);
                    emptyTextView.setText("暂无数据");
                    importPersonRecyclerView.setVisibility(View.GONE);
                    groupDutyAdapter.setNewData(null);
                }
            }else {
                emptyTextView.setVisibility(View.VISIBLE);
                emptyTextView.setText("暂无数据");
                importPersonRecyclerView.setVisibility(View.GONE);
                groupDutyAdapter.setNewData(null);
            }
        }else {
            emptyTextView.setVisibility(View.VISIBLE);
            emptyTextView.setText("暂无数据");
            importPersonRecyclerView.setVisibility(View.GONE);
            groupDutyAdapter.setNewData(null);
        }
    }


    /**
     * 质量
     * @param helper
     * @param object
     */
    private void convertQuality(MyBaseViewHolder helper, Object object) {
        // The group name is hidden in this row type before any data check, so it stays hidden even
        // when the payload is missing.
        helper.setVisible(R.id.groupNameTextView, false);

        // All four counts fall back to "0" individually. If the payload is not an
        // InspectedStatisticsBean, or its result is null, the row keeps whatever it showed before.
        if (object instanceof InspectedStatisticsBean) {
            InspectedStatisticsBean inspectedStatisticsBean = (InspectedStatisticsBean) object;
            InspectedStatisticsBean.ResultBean resultBean = inspectedStatisticsBean.getResult();
            if (null != resultBean) {
                // 未检查人数
                String notInspectedEmpNum = StrUtil.getDefaultValue(resultBean.getNotInspectedEmpNum(), "0");
                helper.setText(R.id.tvNotInspectedEmpNum, notInspectedEmpNum);
                // 已检查人数
                String inspectedEmpNum = StrUtil.getDefaultValue(resultBean.getInspectedEmpNum(), "0");
                helper.setText(R.id.tvInspectedEmpNum, inspectedEmpNum);

                // 未检查区域数量
                String notInspectedAreaNum = StrUtil.getDefaultValue(resultBean.getNotInspectedAreaNum(), "0");
                helper.setText(R.id.tvNotInspectedAreaNum, notInspectedAreaNum);

                // 已检查区域数量
                String inspectedAreaNum = StrUtil.getDefaultValue(resultBean.getInspectedAreaNum(), "0");
                helper.setText(R.id.tvInspectedAreaNum, inspectedAreaNum);
            }
        }
    }

}
