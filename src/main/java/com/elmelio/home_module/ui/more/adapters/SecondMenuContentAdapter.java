/*
 * Binds the cards of a second-level dashboard menu in a RecyclerView. Each SecondMenuBean has a
 * view type registered in the constructor and an untyped payload. convert sends each row to one
 * convertXxx method by view type; that method casts the payload, fills the card's views and
 * attaches click listeners. Most clicks are passed to a host-supplied SecondMenuAdapterInterface,
 * and the rest go straight to ARouter routes. Several cards hold a nested list adapter in a field
 * that is created on first bind and shared by every row of that type. The overtime card draws a
 * line chart by calling XwangGe, YwangGe, drawLine and setData in that order.
 */
package com.elmelio.home_module.ui.more.adapters;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

import com.bin.david.form.utils.StringUtil;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.elmelio.common_library.adapters.helper.MyBaseMultiItemQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.constant.BuryingPointConstant;
import com.elmelio.common_library.utils.BuryingPointUtils;
import com.elmelio.common_library.utils.CollectionUtils;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.utils.PermissionCodeUtils;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.utils.permiss.Permission2MessageUtils;
import com.elmelio.common_library.utils.permiss.PermissionData;
import com.elmelio.common_library.widgets.CircleProgressBar;
import com.elmelio.common_library.widgets.HorizontalBigAndSmallTextView;
import com.elmelio.common_library.widgets.HorizontalTextView;
import com.elmelio.common_library.widgets.NumberProgressBar;
import com.elmelio.common_library.widgets.interfaces.NoDoubleClickListener;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.home.adapters.HomePageCarAttendanceAdapter;
import com.elmelio.home_module.ui.home.adapters.HomePageCarBigFixAdapter;
import com.elmelio.home_module.ui.home.adapters.HomePageCarExceptionAdapter;
import com.elmelio.home_module.ui.home.adapters.HomePagePersonImportPersonAdapter;
import com.elmelio.home_module.ui.home.bean.OverTimeCostBean;
import com.elmelio.home_module.ui.home.bean.QualityBean;
import com.elmelio.home_module.ui.home.interfaces.ImageHolderCreatorLc;
import com.elmelio.home_module.ui.more.adapters.interfaces.SecondMenuAdapterInterface;
import com.elmelio.home_module.ui.more.bean.SecondMenuBean;
import com.elmelio.home_module.ui.more.chart.CustomYAxisRenderer;
import com.elmelio.home_module.ui.more.chart.DateAxisValueFormatter;
import com.elmelio.home_module.ui.more.chart.DateYxisValueFormatter;
import com.elmelio.home_module.ui.more.chart.MyLineChartRenderer;
import com.elmelio.network_library.model.LcWgEventCountBean;
import com.elmelio.network_library.model.home.GetCarDutyToadyBean;
import com.elmelio.network_library.model.home.GetEmpCountListByEmpBean;
import com.elmelio.network_library.model.home.GetEmpCountListByImportantJodBean;
import com.elmelio.network_library.model.home.GetHomeWarningCountBean;
import com.elmelio.network_library.model.home.GetLargeMaintainBean;
import com.elmelio.network_library.model.home.GetMaintainTotalInfoBean;
import com.elmelio.network_library.model.home.GetOilUseBean;
import com.elmelio.network_library.model.home.GetOvertimeBudgetChartBean;
import com.elmelio.network_library.model.home.HomeOvertimeStaticBean;
import com.elmelio.network_library.model.home.SelectRegisterCountBean;
import com.elmelio.network_library.model.home.cityPatrol.GongEventCountBean;
import com.elmelio.network_library.model.work.InspectionCountBean;
import com.elmelio.network_library.model.work.ProjectIdGroupBean;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.to.aboomy.banner.Banner;
import com.to.aboomy.banner.IndicatorView;

import permission.PermissionUtils2;
import java.util.ArrayList;
import java.util.List;

public class SecondMenuContentAdapter extends MyBaseMultiItemQuickAdapter<SecondMenuBean, MyBaseViewHolder> {
    /**
     * Host callback that receives most card clicks. It can be null, and every place that forwards
     * a click checks it first. Listeners read this field when the click happens, so a callback set
     * after binding still takes effect.
     */
    private SecondMenuAdapterInterface secondMenuAdapterInterface;
    /**
     * Nested adapter for the type-3 list, created on the first bind of that type and reused
     * afterwards. Every type-3 row therefore shows and shares the same adapter and data.
     */
    private HomePagePersonImportPersonAdapter homePagePersonImportPersonAdapter;
    /**
     * Shared nested adapter for the vehicle attendance detail list, created lazily in
     * convertCarAttendance.
     */
    private HomePageCarAttendanceAdapter homePageCarAttendanceAdapter;
    /**
     * Shared nested adapter for the vehicle alarm list, created lazily in convertCarException.
     */
    private HomePageCarExceptionAdapter homePageCarExceptionAdapter;
    /**
     * Shared nested adapter for the type-11 list, created lazily in convertBigFix.
     */
    private HomePageCarBigFixAdapter homePageCarBigFixAdapter;
    /**
     * Shown on the vehicle attendance card. While it is empty (its starting value), that card
     * shows a fixed placeholder label instead.
     */
    private String selectedProjectName = "";
    /**
     * Created lazily like the other nested adapters, but convertOperationAnalysis attaches it to
     * the RecyclerView on every bind, not only when no adapter is set.
     */
    private SecondMenuOperationAnalysisAdapter secondMenuOperationAnalysisAdapter;

    /**
     * Stores the host callback. Nothing is rebound here, because the existing listeners read the
     * field at click time.
     */
    public void setHomePersonAdapterInterface(SecondMenuAdapterInterface secondMenuAdapterInterface) {
        this.secondMenuAdapterInterface = secondMenuAdapterInterface;
    }

    /**
     * Stores the name and rebinds every row, not just the vehicle attendance row, so the new name
     * appears at once. A null or empty name makes that card show the placeholder again, because
     * TextUtils.isEmpty treats both as empty.
     */
    public void setSelectedProjectName(String projectName) {
        selectedProjectName = projectName;
        notifyDataSetChanged();
    }

    /**
     * Starts with no data (super(null)) and maps each view type to its layout. Types 0 and 1 have
     * layouts but no branch in convert, so their rows show the layout unchanged. A row's
     * SecondMenuBean type must be one of these registered values.
     */
    public SecondMenuContentAdapter() {
        super(null);
        addItemType(2, R.layout.home_fragment_home_page_model_p_project_attendance);
        addItemType(3, R.layout.home_fragment_home_page_model_p_important_attendance);
        addItemType(4, R.layout.home_fragment_home_page_model_p_attendance_clock);
        addItemType(5, R.layout.home_fragment_home_page_model_p_quality);
        addItemType(6, R.layout.home_fragment_home_page_model_p_overtime);
        addItemType(7, R.layout.home_fragment_home_page_model_c_car_attendance);
        addItemType(8, R.layout.home_fragment_home_page_model_c_car_exception);
        addItemType(9, R.layout.home_fragment_home_page_model_c_use_oil);
        addItemType(10, R.layout.home_fragment_home_page_model_c_maintenance);
        addItemType(11, R.layout.home_fragment_home_page_model_c_big_fix);
        addItemType(0, R.layout.home_fragment_home_model_default);
        addItemType(1, R.layout.home_fragment_home_model_default_100);
        addItemType(12, R.layout.home_fragment_home_page_model_operation_analysis);
        addItemType(13, R.layout.home_fragment_home_page_model_lc_event);
        addItemType(14, R.layout.home_fragment_home_page_model_lc_daily_event);
    }


    /**
     * Reads the payload once and sends it to the method for this row's view type. The payload's
     * class is not checked here; each convert method checks or casts it itself. Types 0, 1 and any
     * unregistered type fall to default and bind nothing.
     */
    @Override
    protected void convert(MyBaseViewHolder helper, SecondMenuBean item) {
        Object obj = item.getObject();
        switch (helper.getItemViewType()) {
            case 2:
                convertAttendance(helper, obj);
                break;
            case 3:
                convertImportantAttendance(helper, obj);
                break;
            case 4:
                convertAttendanceClock(helper, obj);
                break;
            case 5:
                convertQuality(helper, obj);
                break;
            case 6:
                convertOverTime(helper, obj);
                break;
            case 7:
                convertCarAttendance(helper, obj);
                break;
            case 8:
                convertCarException(helper, obj);
                break;
            case 9:
                convertUseOil(helper, obj);
                break;
            case 10:
                convertMaintenance(helper, obj);
                break;
            case 11:
                convertBigFix(helper, obj);
                break;
            case 12:
                convertOperationAnalysis(helper, obj);
                break;
            case 13:
                convertLcEvent(helper, obj);
                break;
            case 14:
                convertLcDailyEvent(helper, obj);
                break;
            default:
                break;
        }
    }

    /**
     * Fills the project attendance card from a GetEmpCountListByEmpBean. The click listener is
     * replaced on every bind, so a recycled holder never keeps a stale one. If the payload is
     * another type, no text is set and the views keep what the recycled holder last showed.
     */
    private void convertAttendance(MyBaseViewHolder helper, Object object) {
        ConstraintLayout constraintLayout = helper.getView(R.id.contentConstraintLayout);
        constraintLayout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                if (secondMenuAdapterInterface != null) {
                    secondMenuAdapterInterface.projectPersonAttendanceOnClick();
                }
            }
        });

        HorizontalBigAndSmallTextView totalPersonCountView = helper.getView(R.id.totalPersonCountView);
        HorizontalBigAndSmallTextView attendancePersonCountView = helper.getView(R.id.attendancePersonCountView);
        TextView attendanceRateTextView = helper.getView(R.id.attendanceRateTextView);
        HorizontalBigAndSmallTextView missCardView = helper.getView(R.id.missCardView);
        HorizontalBigAndSmallTextView leaveView = helper.getView(R.id.leaveView);
        HorizontalBigAndSmallTextView lateView = helper.getView(R.id.lateView);
        HorizontalBigAndSmallTextView fieldworkView = helper.getView(R.id.fieldworkView);
        HorizontalBigAndSmallTextView restView = helper.getView(R.id.restView);

        CircleProgressBar personCircleProgressBar = helper.getView(R.id.personCircleProgressBar);

        if (object instanceof GetEmpCountListByEmpBean) {
            GetEmpCountListByEmpBean getEmpCountListByEmpBean = (GetEmpCountListByEmpBean) object;
            String total = getEmpCountListByEmpBean.getTotal();
            String attendance = getEmpCountListByEmpBean.getAttendance();
            // The rate is given "0" as its fallback, unlike the other counts, because the same
            // string is parsed into the progress circle below.
            String rate = StrUtil.getDefaultValue(getEmpCountListByEmpBean.getAttendanceRate(), "0");
            String missCard = getEmpCountListByEmpBean.getMissCard();
            String leave = getEmpCountListByEmpBean.getLeave();
            String late = getEmpCountListByEmpBean.getLate();
            String fieldwork = getEmpCountListByEmpBean.getFieldwork();
            String rest = getEmpCountListByEmpBean.getRest();

            totalPersonCountView.setText(StrUtil.getDefaultValue(total));
            attendancePersonCountView.setText(StrUtil.getDefaultValue(attendance));
            attendanceRateTextView.setText(rate);
            missCardView.setText(StrUtil.getDefaultValue(missCard));
            leaveView.setText(StrUtil.getDefaultValue(leave));
            lateView.setText(StrUtil.getDefaultValue(late));
            fieldworkView.setText(StrUtil.getDefaultValue(fieldwork));
            restView.setText(StrUtil.getDefaultValue(rest));

            try {
                // The rate is parsed as a double and truncated, so "87.6" sets the circle to 87.
                // Text that does not parse, such as "87.6%", throws; the throw is swallowed and
                // the circle keeps its previous value.
                personCircleProgressBar.setCurrent((int) Double.parseDouble(rate));
            } catch (Exception e) {
            }

        }
    }

    /**
     * Shows the list of important-personnel attendance, or an empty-state text when there is no
     * data. The shared adapter and its click listener are created only once, so the listener must
     * look up its item from the adapter at click time rather than capture it.
     */
    private void convertImportantAttendance(MyBaseViewHolder helper, Object object) {
        TextView emptyTextView = helper.getView(R.id.emptyTextView);
        RecyclerView importPersonRecyclerView = helper.getView(R.id.importPersonRecyclerView);
        if (homePagePersonImportPersonAdapter == null) {
            homePagePersonImportPersonAdapter = new HomePagePersonImportPersonAdapter();
            homePagePersonImportPersonAdapter.setOnItemClickListener(new MyBaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(MyBaseQuickAdapter adapter, View view, int position) {
                    // getItem can return null for a position outside the current data, which is
                    // why the callback below is only reached when the bean is non-null. The
                    // callback receives the tapped bean together with the adapter's whole current
                    // list.
                    GetEmpCountListByImportantJodBean getEmpCountListByImportantJodBean = homePagePersonImportPersonAdapter.getItem(position);
                    if (NoDoubleClickUtils.isNotDoubleClick()) {
                        if (secondMenuAdapterInterface != null && getEmpCountListByImportantJodBean != null) {
                            secondMenuAdapterInterface.importantAttendanceOnClick(getEmpCountListByImportantJodBean, homePagePersonImportPersonAdapter.getData());
                        }
                    }
                }
            });
        }
        // The adapter is attached only when the RecyclerView has none, so rebinding does not
        // reattach the same adapter.
        if (importPersonRecyclerView.getAdapter() == null) {
            importPersonRecyclerView.setAdapter(homePagePersonImportPersonAdapter);
        }

        // A null or empty payload skips straight to the empty state below. A non-empty payload is
        // cast without a check, so it must be a List of GetEmpCountListByImportantJodBean.
        if (ObjectUtils.isNotEmpty(object)) {
            List<GetEmpCountListByImportantJodBean> data = (List<GetEmpCountListByImportantJodBean>) object;

            if (CollectionUtils.isNotEmpty(data)) {
                // Visibility is changed only when it differs from the target, in both the list and
                // empty-state branches.
                if (importPersonRecyclerView.getVisibility() != View.VISIBLE) {
                    importPersonRecyclerView.setVisibility(View.VISIBLE);
                }
                if (emptyTextView.getVisibility() == View.VISIBLE) {
                    emptyTextView.setVisibility(View.GONE);
                }

                // The return stops the empty-state handling below from running once data has been
                // shown.
                homePagePersonImportPersonAdapter.setNewData(data);
                return;
            }

        }

        // Reached for a null payload, an empty payload or an empty list. It hides the list, shows
        // the empty text and clears the shared adapter, so a later non-empty bind starts clean.
        if (importPersonRecyclerView.getVisibility() == View.VISIBLE) {
            importPersonRecyclerView.setVisibility(View.GONE);
        }
        if (emptyTextView.getVisibility() != View.VISIBLE) {
            emptyTextView.setVisibility(View.VISIBLE);
        }
        homePagePersonImportPersonAdapter.setNewData(null);
    }

    /**
     * Fills the attendance clock card with clocked and unclocked counts, showing "-" when either
     * is missing. The whole content area forwards to attendanceClockInOnClick.
     */
    private void convertAttendanceClock(MyBaseViewHolder helper, Object object) {
        View contentConstraintLayout = helper.getView(R.id.contentConstraintLayout);
        contentConstraintLayout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                if (secondMenuAdapterInterface != null) {
                    secondMenuAdapterInterface.attendanceClockInOnClick();
                }
            }
        });
        if (object instanceof SelectRegisterCountBean) {
            SelectRegisterCountBean selectRegisterCountBean = (SelectRegisterCountBean) object;
            String clockCount = selectRegisterCountBean.getPointAmount();
            String noClockCount = selectRegisterCountBean.getUnPointAmount();
            helper.setText(R.id.noClockTextView, StrUtil.getDefaultValue(noClockCount, "-"));
            helper.setText(R.id.clockTextView, StrUtil.getDefaultValue(clockCount, "-"));

        }
    }

    /**
     * Binds the quality card. It has two click targets: the group name label calls
     * selectQualityOnClick, and the content area calls qualityOnClick. QualityBean wraps two beans
     * that may each be null.
     */
    private void convertQuality(MyBaseViewHolder helper, Object object) {
        View groupNameTextView = helper.getView(R.id.groupNameTextView);
        groupNameTextView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                if (secondMenuAdapterInterface != null) {
                    secondMenuAdapterInterface.selectQualityOnClick();
                }
            }
        });

        View contentConstraintLayout = helper.getView(R.id.contentConstraintLayout);
        contentConstraintLayout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                if (secondMenuAdapterInterface != null) {
                    secondMenuAdapterInterface.qualityOnClick();
                }
            }
        });

        if (object instanceof QualityBean) {
            QualityBean qualityBean = (QualityBean) object;
            InspectionCountBean tasBean = qualityBean.getInspectionCountBean();
            ProjectIdGroupBean projectIdGroupBean = qualityBean.getProjectIdGroupBean();
            // A missing group bean shows "/". A missing inspection bean sets each of the six
            // counts below to "0" directly rather than through StrUtil.
            helper.setText(R.id.groupNameTextView, projectIdGroupBean == null ? "/" : StrUtil.getDefaultValue(projectIdGroupBean.getWorkGroupName()));
            helper.setText(R.id.tv_task_finish, tasBean == null ? "0" : StrUtil.getDefaultValue(tasBean.getExecuteTaskCount()));
            helper.setText(R.id.tv_task_all, tasBean == null ? "0" : StrUtil.getDefaultValue(tasBean.getAllTaskCount()));
            helper.setText(R.id.tv_photo_people_finish, tasBean == null ? "0" : StrUtil.getDefaultValue(tasBean.getPhotographCount()));
            helper.setText(R.id.tv_photo_people_all, tasBean == null ? "0" : StrUtil.getDefaultValue(tasBean.getAllPhotographCount()));
            helper.setText(R.id.tv_photo_count, tasBean == null ? "0" : StrUtil.getDefaultValue(tasBean.getPhotosCount()));
            helper.setText(R.id.tv_uncheck_area, tasBean == null ? "0" : StrUtil.getDefaultValue(tasBean.getUnKeyAreaCount()));

        }
    }

    /**
     * Binds the overtime card. The top area calls overtimeOnClick(1) and the bottom area calls
     * overtimeOnClick(2). The OverTimeCostBean payload holds an optional statistics bean for the
     * text fields and an optional chart bean for the line chart; each is handled separately.
     */
    private void convertOverTime(MyBaseViewHolder helper, Object object) {
        helper.getView(R.id.topView).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                if (secondMenuAdapterInterface != null) {
                    secondMenuAdapterInterface.overtimeOnClick(1);
                }
            }
        });
        helper.getView(R.id.bottomView).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                if (secondMenuAdapterInterface != null) {
                    secondMenuAdapterInterface.overtimeOnClick(2);
                }
            }
        });

        if (object instanceof OverTimeCostBean) {
            OverTimeCostBean overTimeCostBean = (OverTimeCostBean) object;
            HomeOvertimeStaticBean homeOvertimeStaticBean = overTimeCostBean.getHomeOvertimeStaticBean();
            // Without the statistics bean, the six amount fields are left as the recycled holder
            // last showed them.
            if (homeOvertimeStaticBean != null) {
                helper.setText(R.id.totalTextView, StrUtil.getDefaultValue(homeOvertimeStaticBean.getTotalSalaryMonth(), "-"));
                helper.setText(R.id.totalYarTextView, StrUtil.getDefaultValue(homeOvertimeStaticBean.getTotalSalary(), "-"));
                helper.setText(R.id.hasMoneyTotalTextView, StrUtil.getDefaultValue(homeOvertimeStaticBean.getApprovedAmountMonth()));
                helper.setText(R.id.noMoneyTotalTextView, StrUtil.getDefaultValue(homeOvertimeStaticBean.getUnApprovedAmountMonth()));
                helper.setText(R.id.hasMoneyTotalYearTextView, StrUtil.getDefaultValue(homeOvertimeStaticBean.getApprovedAmount()));
                helper.setText(R.id.noMoneyTotalYearTextView, StrUtil.getDefaultValue(homeOvertimeStaticBean.getUnApprovedAmount()));
            }

            LineChart lineChart = helper.getView(R.id.lineChart);
            GetOvertimeBudgetChartBean getOvertimeBudgetChartBean = overTimeCostBean.getGetOvertimeBudgetChartBean();
            // The chart container and title are toggled by whether the chart bean exists, and the
            // chart view itself is shown or hidden by the same test.
            helper.setGone(R.id.chartConstraintLayout, getOvertimeBudgetChartBean != null);
            helper.setGone(R.id.chartTitleTextView, getOvertimeBudgetChartBean != null);


            lineChart.setVisibility(getOvertimeBudgetChartBean == null ? View.GONE : View.VISIBLE);
            if (getOvertimeBudgetChartBean != null) {
                // When configType is "2", the labels are switched to fixed texts and the money
                // fields are copied into the hour fields, so the rest of the method reads only the
                // hour fields. This changes the bean stored in the item, but the copy can run
                // again on a rebind with the same result, because the money fields are not
                // changed.
                if (TextUtils.equals(getOvertimeBudgetChartBean.getConfigType(), "2")) {
                    helper.setText(R.id._configuredHoursTextView, "\u914d\u7f6e\u9884\u7b97(\u5143)");
                    helper.setText(R.id._currentHourTextView, "\u52a0\u73ed\u8d39\u7528(\u5143)");
                    helper.setText(R.id._currentSurplusHoursTextView, "\u5269\u4f59\u9884\u7b97(\u5143)");
                    helper.setText(R.id.chartTitleTextView, "\u52a0\u73ed\u8d39\u7528(\u5143)");

                    // Money-based configuration: show the money values in the hour fields
                    getOvertimeBudgetChartBean.setConfiguredHours(getOvertimeBudgetChartBean.getConfiguredMoney());
                    getOvertimeBudgetChartBean.setCurrentHour(getOvertimeBudgetChartBean.getCurrentMoney());
                    getOvertimeBudgetChartBean.setCurrentSurplusHours(getOvertimeBudgetChartBean.getCurrentSurplusMoney());
                    getOvertimeBudgetChartBean.setHourList(getOvertimeBudgetChartBean.getMoneyList());
                }
                // The configured value, defaulting to "0", is reused below for the y-axis range,
                // the budget line and the half or double reference line.
                String configuredHourString = StrUtil.getDefaultValue(getOvertimeBudgetChartBean.getConfiguredHours(), "0");
                helper.setText(R.id.configuredHoursTextView, configuredHourString);
                helper.setText(R.id.currentHourTextView, StrUtil.getDefaultValue(getOvertimeBudgetChartBean.getCurrentHour()));
                String currentSurplusHours = StrUtil.getDefaultValue(getOvertimeBudgetChartBean.getCurrentSurplusHours());
                TextView currentSurplusHoursTextView = helper.getView(R.id.currentSurplusHoursTextView);
                currentSurplusHoursTextView.setText(currentSurplusHours);
                // A negative remaining value such as "-3.5" turns the text red; zero or positive
                // values use the normal colour.
                if (StrUtil.parserFloat(currentSurplusHours) < 0) {
                    currentSurplusHoursTextView.setTextColor(ContextCompat.getColor(mContext, R.color.base_red));
                } else {
                    currentSurplusHoursTextView.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_1C2C4A));
                }

                String overDate = getOvertimeBudgetChartBean.getOverDate();
                // The legend is off and touch is disabled, so the chart is a static picture.
                lineChart.getLegend().setEnabled(false);
                lineChart.setTouchEnabled(false);
                ArrayList<Entry> pvValues = new ArrayList<>();
                List<String> dateList = getOvertimeBudgetChartBean.getDateList();
                List<String> hourList = getOvertimeBudgetChartBean.getHourList();
                try {
                    // Both lists must be non-empty, or no entries, axes, limit lines or data are
                    // set in this bind. Any exception thrown while building the chart is swallowed
                    // by the surrounding try.
                    if (CollectionUtils.isNotEmpty(dateList) && CollectionUtils.isNotEmpty(hourList)) {

                        float currentValue = 0;
                        // max starts at the configured budget so the y range covers the budget
                        // line even when every point lies below it.
                        float max = StrUtil.parserFloat(configuredHourString);
                        int over_date_index = -1;

                        // With an overDate set, max is doubled so the double-budget line drawn
                        // later fits. The loop stops at the first date equal to overDate and
                        // records its index and hour value, but only if hourList is long enough
                        // for that index. Example: budget "100", overDate matching dateList[4] and
                        // hourList[4] = "130" give max 200, over_date_index 4 and currentValue
                        // 130.
                        if (!TextUtils.isEmpty(overDate)) {
                            max = max * 2;
                            for (int i = 0; i < dateList.size(); i++) {
                                String date = dateList.get(i);
                                if (TextUtils.equals(date, overDate)) {
                                    if (CollectionUtils.size(hourList) > i) {
                                        over_date_index = i;
                                        currentValue = StrUtil.parserFloat(hourList.get(i));
                                    }
                                    break;
                                }
                            }
                        }

                        // Entries with an empty source value are flagged as having no data
                        for (int i = 0; i < hourList.size(); i++) {
                            String data = hourList.get(i);
                            float value = StrUtil.parserFloat(data);
                            Entry e = new Entry(i, value);
                            if (!TextUtils.isEmpty(data)) {
                                e.setData(true);
                            } else {
                                e.setData(false);
                            }
                            pvValues.add(e);
                            max = Math.max(max, value);
                        }

                        // The axes are set before the limit lines. Old limit lines are removed
                        // first because the chart view is recycled, and drawLine only adds lines,
                        // so they would otherwise pile up over binds.
                        XwangGe(lineChart, dateList);
                        YwangGe(lineChart, max);
                        lineChart.getAxisLeft().removeAllLimitLines();
                        // The budget line sits at the configured value. drawLine ignores values of
                        // zero or less, so a budget of "0" draws no lines at all.
                        drawLine(lineChart, StrUtil.parserFloat(configuredHourString), "\u914d\u7f6e\u9884\u7b97(" + configuredHourString + ")", "#3370FF", "#3370FF");
                        // Without an overDate, a grey reference line is drawn at half the budget:
                        // 100 gives a line at 50 labelled "50.0", because the float is joined to a
                        // string. With an overDate, a red line is drawn at double the budget: 100
                        // gives 200, labelled "200.0".
                        if (TextUtils.isEmpty(overDate)) {
                            drawLine(lineChart, StrUtil.parserFloat(configuredHourString) / 2f, "" + StrUtil.parserFloat(configuredHourString) / 2f, "#5C6771", "#B1BACB");
                        } else {
                            drawLine(lineChart, StrUtil.parserFloat(configuredHourString) * 2, "" + StrUtil.parserFloat(configuredHourString) * 2, "#ff0000", "#ff0000");

                        }
                        // currentValue becomes the heart value that setData uses both to label the
                        // over-date point and to configure the custom renderer.
                        setData(lineChart, pvValues, overDate, currentValue, over_date_index);
                    }
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Binds the vehicle attendance card: a project label that also acts as a picker button, an
     * online-rate figure, a progress bar and a detail list. The label and every list row both
     * forward to carAttendanceOnClick.
     */
    private void convertCarAttendance(MyBaseViewHolder helper, Object object) {
        TextView tvCarProject = helper.getView(R.id.tvCarProject);
        if (!TextUtils.isEmpty(selectedProjectName)) {
            tvCarProject.setText(selectedProjectName);
        } else {
            tvCarProject.setText("\u8bf7\u9009\u62e9\u9879\u76ee");
        }
        tvCarProject.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                if (secondMenuAdapterInterface != null) {
                    secondMenuAdapterInterface.carAttendanceOnClick();
                }
            }
        });

        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        HorizontalTextView chuQinRateHorizontalTextView = helper.getView(R.id.chuQinRateHorizontalTextView);
        ProgressBar progressBar = helper.getView(R.id.progressBar);

        // The shared adapter's row listener ignores the position; every row click triggers the
        // same callback as the project label.
        if (homePageCarAttendanceAdapter == null) {
            homePageCarAttendanceAdapter = new HomePageCarAttendanceAdapter();
            homePageCarAttendanceAdapter.setOnItemClickListener(new MyBaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(MyBaseQuickAdapter adapter, View view, int position) {
                    if (NoDoubleClickUtils.isNotDoubleClick()) {
                        if (secondMenuAdapterInterface != null) {
                            secondMenuAdapterInterface.carAttendanceOnClick();
                        }
                    }
                }
            });
        }
        if (recyclerView.getAdapter() == null) {
            recyclerView.setAdapter(homePageCarAttendanceAdapter);
        }


        if (object instanceof GetCarDutyToadyBean) {
            GetCarDutyToadyBean getCarDutyToadyBean = (GetCarDutyToadyBean) object;
            // The online rate is shown with a "%" suffix and falls back to "0%".
            helper.setText(R.id.onLineRateTextView, StrUtil.getDefaultValue(getCarDutyToadyBean.getOnLineRate(), "0") + "%");

            String onLineCount = StrUtil.getDefaultValue(getCarDutyToadyBean.getOnLineCount(), "0");
            String allCount = StrUtil.getDefaultValue(getCarDutyToadyBean.getAllCount(), "0");
            // The progress is the online share as a whole percentage: 37 online out of 50 gives
            // (37 / 50) * 100 = 74. Division is skipped when either count is exactly "0", and a
            // parse failure also leaves progress at 0.
            int progress = 0;
            if (!TextUtils.equals(allCount, "0") && !TextUtils.equals(onLineCount, "0")) {
                try {
                    progress = (int) ((Double.parseDouble(onLineCount) / Double.parseDouble(allCount)) * 100);
                } catch (Exception e) {
                }
            }
            progressBar.setProgress(progress);
            // The online and total counts are passed to the custom view as two separate strings.
            chuQinRateHorizontalTextView.setText(StrUtil.getDefaultValue(getCarDutyToadyBean.getOnLineCount()), StrUtil.getDefaultValue(getCarDutyToadyBean.getAllCount()));
            List<GetCarDutyToadyBean.GetCarDutyToadyItemBean> list = getCarDutyToadyBean.getDetailList();
            // The detail list replaces the shared adapter's data, so every row of this type shows
            // the latest list.
            homePageCarAttendanceAdapter.setNewData(list);
        }
    }

    /**
     * Binds the vehicle exception card. The alert area and the record area both open the same
     * notice route after logging an event through BuryingPointUtils. The record area also passes
     * position 1, and the alert area passes no position.
     */
    private void convertCarException(MyBaseViewHolder helper, Object object) {
        helper.getView(R.id.alertLinearLayout).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                BuryingPointUtils.onEventObject(mContext, BuryingPointConstant.SUB_INDEX_EVEN_VEH_ABNORMAL_WARNING);
                ARouter.getInstance().build("/message/noticeActivity").navigation(mContext);
            }
        });
        helper.getView(R.id.recordLinearLayout).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                BuryingPointUtils.onEventObject(mContext, BuryingPointConstant.SUB_INDEX_EVEN_VEH_ABNORMAL_TIP);
                Postcard routerPostcard = ARouter.getInstance().build("/message/noticeActivity");
                routerPostcard.withInt("position", 1);
                routerPostcard.navigation(mContext);
            }
        });
        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        // Row clicks log the same event as the alert area and open the same route without a
        // position extra.
        if (homePageCarExceptionAdapter == null) {
            homePageCarExceptionAdapter = new HomePageCarExceptionAdapter();
            homePageCarExceptionAdapter.setOnItemClickListener(new MyBaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(MyBaseQuickAdapter adapter, View view, int position) {
                    if (NoDoubleClickUtils.isNotDoubleClick()) {
                        BuryingPointUtils.onEventObject(mContext, BuryingPointConstant.SUB_INDEX_EVEN_VEH_ABNORMAL_WARNING);
                        ARouter.getInstance().build("/message/noticeActivity").navigation(mContext);
                    }
                }
            });
        }
        if (recyclerView.getAdapter() == null) {
            recyclerView.setAdapter(homePageCarExceptionAdapter);
        }
        if (object instanceof GetHomeWarningCountBean) {
            GetHomeWarningCountBean getHomeWarningCountBean = (GetHomeWarningCountBean) object;
            // The alarm and alert counts fall back to "-". The alarm list replaces the shared
            // adapter's data.
            helper.setText(R.id.alertCountTextView, StrUtil.getDefaultValue(getHomeWarningCountBean.getAlarmAbnormalCount(), "-"));
            helper.setText(R.id.remindCountTextView, StrUtil.getDefaultValue(getHomeWarningCountBean.getAlarmAlertCount(), "-"));
            List<GetHomeWarningCountBean.AlarmListBean> list = getHomeWarningCountBean.getAlarmList();
            homePageCarExceptionAdapter.setNewData(list);

        }

    }

    /**
     * Binds the fuel-cost card. The four period tiles send click types 1 to 4 (today, yesterday,
     * this month, last month), and the three bottom areas send 0, all through setUseOilClick.
     */
    private void convertUseOil(MyBaseViewHolder helper, Object object) {
        helper.getView(R.id.todayLinearLayoutCompat).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                setUseOilClick(1);
            }
        });
        helper.getView(R.id.yesterdayLinearLayoutCompat).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                setUseOilClick(2);
            }
        });
        helper.getView(R.id.monthLinearLayoutCompat).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                setUseOilClick(3);
            }
        });
        helper.getView(R.id.lastMonthLinearLayoutCompat).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                setUseOilClick(4);
            }
        });
        helper.getView(R.id.bottomConstraintLayout).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                setUseOilClick(0);
            }
        });
        helper.getView(R.id.oilBottomLinearLayout).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                setUseOilClick(0);
            }
        });
        helper.getView(R.id.type2LinearLayout).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                setUseOilClick(0);
            }
        });

        HorizontalBigAndSmallTextView todayView = helper.getView(R.id.todayView);
        HorizontalBigAndSmallTextView yesterdayView = helper.getView(R.id.yesterdayView);
        HorizontalBigAndSmallTextView monthView = helper.getView(R.id.monthView);
        HorizontalBigAndSmallTextView lastMonthView = helper.getView(R.id.lastMonthView);

        ConstraintLayout bottomConstraintLayout = helper.getView(R.id.bottomConstraintLayout);
        LinearLayout oilBottomLinearLayout = helper.getView(R.id.oilBottomLinearLayout);

        LinearLayout type2LinearLayout = helper.getView(R.id.type2LinearLayout);

        TextView oilRemainingView = helper.getView(R.id.oilRemainingView);
        NumberProgressBar oilNumberProgressBar = helper.getView(R.id.oilNumberProgressBar);
        TextView alertTipsTextView = helper.getView(R.id.alertTipsTextView);
        TextView descTextView = helper.getView(R.id.descTextView);
        HorizontalBigAndSmallTextView moneyView = helper.getView(R.id.moneyView);

        // The bottom sections are first reset to their default visibility because the holder may
        // be recycled from a row where they were changed.
        bottomConstraintLayout.setVisibility(View.VISIBLE);
        oilBottomLinearLayout.setVisibility(View.VISIBLE);
        type2LinearLayout.setVisibility(View.GONE);


        if (object instanceof GetOilUseBean) {
            GetOilUseBean useOilBean = (GetOilUseBean) object;
            String todayFee = useOilBean.getTodayOilUseFee();
            String yesterdayFee = useOilBean.getYesterdayOilUseFee();
            String monthFee = useOilBean.getThisMonthOilUseFee();
            String lastMonthFee = useOilBean.getLastMonthOilUseFee();
            String fee = useOilBean.getRemainingFee();
            String exceedFlag = useOilBean.getExceedFlag();
            String color = useOilBean.getColor();

            todayView.setText(StrUtil.getDefaultValue(todayFee, "-"));
            yesterdayView.setText(StrUtil.getDefaultValue(yesterdayFee, "-"));
            monthView.setText(StrUtil.getDefaultValue(monthFee, "-"));
            lastMonthView.setText(StrUtil.getDefaultValue(lastMonthFee, "-"));

            // The progress bar receives the remaining-fee rate both as its value and as its text,
            // made by joining the value to an empty string.
            oilNumberProgressBar.setmCurrentDrawTextAndProgress(useOilBean.getRemainingFeeRate(), useOilBean.getRemainingFeeRate() + "");

            // An empty colour hides the bar. Otherwise the string is parsed with ColorUtils; if
            // parsing fails, the bar keeps its previous colours.
            if (TextUtils.isEmpty(color)) {
                oilNumberProgressBar.setVisibility(View.GONE);
            } else {
                oilNumberProgressBar.setVisibility(View.VISIBLE);
                try {
                    int colorInt = ColorUtils.string2Int(color);
                    oilNumberProgressBar.setmRoundColor(colorInt);
                    oilNumberProgressBar.setReachedBarColor(colorInt);
                } catch (Exception e) {
                }
            }

            // exceedFlag "1" shows the over-limit style: warning colour and icon, moneyView
            // showing the remaining fee, and "0" in the remaining field. "0" shows the normal
            // style, with the fee in the remaining field and moneyView hidden. Any other value,
            // including null, shows the type2 section instead of the two bottom sections.
            if (TextUtils.equals(exceedFlag, "1")) {
                oilRemainingView.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_FF6969));
                helper.setBackgroundRes(R.id.alertImageView, R.mipmap.home_ic_cost_exception);
                alertTipsTextView.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_FF6969));
                alertTipsTextView.setText("\u5f02\u5e38\u63d0\u9192");
                descTextView.setText("\u5f53\u6708\u7d2f\u8ba1\u52a0\u6cb9\u8d39\u7528\u8d85\u6807\uff0c\u8d85\u51fa\u6807\u51c6");
                descTextView.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_1A2833));
                moneyView.setVisibility(View.VISIBLE);
                moneyView.setText(StrUtil.getDefaultValue(fee));
                oilRemainingView.setText("0");
            } else if (TextUtils.equals(exceedFlag, "0")) {
                oilRemainingView.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_1A2833));
                helper.setBackgroundRes(R.id.alertImageView, R.mipmap.home_ic_cost_normal);
                alertTipsTextView.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_1A2833));
                alertTipsTextView.setText("\u5f53\u6708\u7d2f\u8ba1\u52a0\u6cb9\u8d39\u7528");
                descTextView.setText("\u6b63\u5e38");
                descTextView.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_main_color));
                oilRemainingView.setText(StrUtil.getDefaultValue(fee));
                moneyView.setVisibility(View.GONE);
            } else {
                bottomConstraintLayout.setVisibility(View.GONE);
                oilBottomLinearLayout.setVisibility(View.GONE);
                type2LinearLayout.setVisibility(View.VISIBLE);
            }
        }

        // The role check result is not applied; the bottom sections always stay hidden
        String roleCode = "10000";
        PermissionCodeUtils.checkRoleCode(roleCode);
        bottomConstraintLayout.setVisibility(View.GONE);
        oilBottomLinearLayout.setVisibility(View.GONE);
        type2LinearLayout.setVisibility(View.GONE);
    }

    /**
     * Passes the fuel-card click type to the host: 0 for the bottom areas, 1 to 4 for the period
     * tiles. Nothing happens if no callback is set.
     */
    private void setUseOilClick(int clickType) {
        if (secondMenuAdapterInterface != null) {
            secondMenuAdapterInterface.useOilOnClick(clickType);
        }
    }

    /**
     * Binds the maintenance-cost card in the same way as convertUseOil, but with maintenance view
     * ids, maintenance fields from GetMaintainTotalInfoBean and clicks sent through
     * setMaintenanceOnClick. The same click-type numbering applies: 1 to 4 for the period tiles
     * and 0 for the bottom areas.
     */
    private void convertMaintenance(MyBaseViewHolder helper, Object object) {
        helper.getView(R.id.todayLinearLayoutCompat).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                setMaintenanceOnClick(1);
            }
        });
        helper.getView(R.id.yesterdayLinearLayoutCompat).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                setMaintenanceOnClick(2);
            }
        });
        helper.getView(R.id.monthLinearLayoutCompat).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                setMaintenanceOnClick(3);
            }
        });
        helper.getView(R.id.lastMonthLinearLayoutCompat).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                setMaintenanceOnClick(4);
            }
        });
        helper.getView(R.id.bottomConstraintLayout).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                setMaintenanceOnClick(0);
            }
        });
        helper.getView(R.id.maintenanceBottomLinearLayout).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                setMaintenanceOnClick(0);
            }
        });
        helper.getView(R.id.type2LinearLayout).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                setMaintenanceOnClick(0);
            }
        });
        HorizontalBigAndSmallTextView todayView = helper.getView(R.id.todayMaintenanceView);
        HorizontalBigAndSmallTextView yesterdayView = helper.getView(R.id.yesterdayMaintenanceView);
        HorizontalBigAndSmallTextView monthView = helper.getView(R.id.monthMaintenanceView);
        HorizontalBigAndSmallTextView lastMonthView = helper.getView(R.id.lastMonthMaintenanceView);
        ConstraintLayout bottomConstraintLayout = helper.getView(R.id.bottomConstraintLayout);
        LinearLayout maintenanceBottomLinearLayout = helper.getView(R.id.maintenanceBottomLinearLayout);
        LinearLayout type2LinearLayout = helper.getView(R.id.type2LinearLayout);
        TextView remainingTextView = helper.getView(R.id.remainingTextView);
        NumberProgressBar maintenanceNumberProgressBar = helper.getView(R.id.maintenanceNumberProgressBar);
        TextView maintenanceTipsTextView = helper.getView(R.id.maintenanceTipsTextView);
        TextView descTextView = helper.getView(R.id.descTextView);
        HorizontalBigAndSmallTextView moneyView = helper.getView(R.id.moneyView);

        // The visibility is reset before branching because the holder may come from a row where
        // the sections were hidden or swapped.
        bottomConstraintLayout.setVisibility(View.VISIBLE);
        maintenanceBottomLinearLayout.setVisibility(View.VISIBLE);
        type2LinearLayout.setVisibility(View.GONE);

        if (object instanceof GetMaintainTotalInfoBean) {
            GetMaintainTotalInfoBean maintainBean = (GetMaintainTotalInfoBean) object;
            String todayMaintainFee = maintainBean.getTodayMaintainFee();
            String yesterdayMaintainFee = maintainBean.getYesterdayMaintainFee();
            String thisMonthMaintainFee = maintainBean.getThisMonthMaintainFee();
            String lastMonthMaintainFee = maintainBean.getLastMonthMaintainFee();
            String fee = maintainBean.getRemainingFee();
            String exceedFlag = maintainBean.getExceedFlag();
            String color = maintainBean.getColor();

            todayView.setText(StrUtil.getDefaultValue(todayMaintainFee, "-"));
            yesterdayView.setText(StrUtil.getDefaultValue(yesterdayMaintainFee, "-"));
            monthView.setText(StrUtil.getDefaultValue(thisMonthMaintainFee, "-"));
            lastMonthView.setText(StrUtil.getDefaultValue(lastMonthMaintainFee, "-"));

            // The rate is passed as both the progress value and its text form, as in the fuel
            // card.
            maintenanceNumberProgressBar.setmCurrentDrawTextAndProgress(maintainBean.getRemainingFeeRate(), maintainBean.getRemainingFeeRate() + "");

            // An empty colour hides the bar. A colour that fails to parse keeps the bar's previous
            // colours.
            if (TextUtils.isEmpty(color)) {
                maintenanceNumberProgressBar.setVisibility(View.GONE);
            } else {
                maintenanceNumberProgressBar.setVisibility(View.VISIBLE);
                try {
                    int colorInt = ColorUtils.string2Int(color);
                    maintenanceNumberProgressBar.setmRoundColor(colorInt);
                    maintenanceNumberProgressBar.setReachedBarColor(colorInt);
                } catch (Exception e) {
                }
            }

            // "1" shows the over-limit style with moneyView showing the remaining fee. "0" shows
            // the normal style, with a different tips colour from the fuel card. Any other flag,
            // including null, swaps to the type2 section.
            if (TextUtils.equals(exceedFlag, "1")) {
                remainingTextView.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_FF6969));
                helper.setBackgroundRes(R.id.maintenanceImageView, R.mipmap.home_ic_cost_exception);
                maintenanceTipsTextView.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_FF6969));
                maintenanceTipsTextView.setText("\u5f02\u5e38\u63d0\u9192");
                descTextView.setText("\u5f53\u6708\u7d2f\u8ba1\u7ef4\u4fdd\u8d39\u7528\u8d85\u6807\uff0c\u8d85\u51fa\u6807\u51c6");
                descTextView.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_1A2833));
                moneyView.setVisibility(View.VISIBLE);
                moneyView.setText(StrUtil.getDefaultValue(fee));
                remainingTextView.setText("0");
            } else if (TextUtils.equals(exceedFlag, "0")) {
                remainingTextView.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_1A2833));
                helper.setBackgroundRes(R.id.maintenanceImageView, R.mipmap.home_ic_cost_normal);
                maintenanceTipsTextView.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_5E656A));
                maintenanceTipsTextView.setText("\u5f53\u6708\u7d2f\u8ba1\u7ef4\u4fdd\u8d39\u7528");
                descTextView.setText("\u6b63\u5e38");
                descTextView.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_main_color));
                moneyView.setVisibility(View.GONE);
                remainingTextView.setText(StrUtil.getDefaultValue(fee));
            } else {
                bottomConstraintLayout.setVisibility(View.GONE);
                maintenanceBottomLinearLayout.setVisibility(View.GONE);
                type2LinearLayout.setVisibility(View.VISIBLE);
            }
        }

        // The role check result is not applied; the bottom sections always stay hidden
        String roleCode = "10000";
        PermissionCodeUtils.checkRoleCode(roleCode);
        bottomConstraintLayout.setVisibility(View.GONE);
        maintenanceBottomLinearLayout.setVisibility(View.GONE);
        type2LinearLayout.setVisibility(View.GONE);
    }

    /**
     * Passes the maintenance-card click type to the host: 0 for the bottom areas, 1 to 4 for the
     * period tiles. Nothing happens if no callback is set.
     */
    private void setMaintenanceOnClick(int clickType) {
        if (secondMenuAdapterInterface != null) {
            secondMenuAdapterInterface.maintenanceOnClick(clickType);
        }
    }

    /**
     * Binds the list card for GetLargeMaintainBean. Its tips icon opens a popup with a fixed text,
     * anchored to that icon.
     */
    private void convertBigFix(MyBaseViewHolder helper, Object object) {
        ImageView tipsImageView = helper.getView(R.id.tipsImageView);
        tipsImageView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {

                mPopupWindow(tipsImageView, "\u91d1\u989d\u5927\u4e8e2000\u7684\u7ef4\u4fee\u8d39");

            }
        });

        RecyclerView bigRecyclerView = helper.getView(R.id.bigRecyclerView);
        // The row listener maps the bean's date type to the callback argument: dateType "1" sends
        // 0, and any other value, including null, sends 1. A null bean or a missing callback makes
        // the click do nothing.
        if (homePageCarBigFixAdapter == null) {
            homePageCarBigFixAdapter = new HomePageCarBigFixAdapter();
            homePageCarBigFixAdapter.setOnItemClickListener(new MyBaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(MyBaseQuickAdapter adapter, View view, int position) {
                    GetLargeMaintainBean bean = homePageCarBigFixAdapter.getItem(position);
                    if (NoDoubleClickUtils.isNotDoubleClick()) {
                        if (bean != null && secondMenuAdapterInterface != null) {
                            secondMenuAdapterInterface.bigFixOnClick(!TextUtils.equals(bean.getDateType(), "1") ? 1 : 0);
                        }
                    }
                }
            });
        }
        if (bigRecyclerView.getAdapter() == null) {
            bigRecyclerView.setAdapter(homePageCarBigFixAdapter);
        }

        // A null or empty payload clears the shared adapter. Otherwise the payload is cast without
        // a check and must be a List of GetLargeMaintainBean.
        if (ObjectUtils.isNotEmpty(object)) {
            List<GetLargeMaintainBean> data = (List<GetLargeMaintainBean>) object;
            homePageCarBigFixAdapter.setNewData(data);
        } else {
            homePageCarBigFixAdapter.setNewData(null);
        }
    }

    /**
     * Binds the operation-analysis list, hiding the RecyclerView when there is no data. The
     * payload is cast to a raw List and passed through, so its elements must be what
     * SecondMenuOperationAnalysisAdapter expects.
     */
    private void convertOperationAnalysis(MyBaseViewHolder helper, Object object) {
        if (secondMenuOperationAnalysisAdapter == null) {
            secondMenuOperationAnalysisAdapter = new SecondMenuOperationAnalysisAdapter();
        }
        RecyclerView operationAnalysisRecyclerView = helper.getView(R.id.operationAnalysisRecyclerView);
        operationAnalysisRecyclerView.setAdapter(secondMenuOperationAnalysisAdapter);
        if (ObjectUtils.isNotEmpty(object)) {
            List data = (List) object;
            secondMenuOperationAnalysisAdapter.setNewData(data);
            operationAnalysisRecyclerView.setVisibility(View.VISIBLE);
        } else {
            secondMenuOperationAnalysisAdapter.setNewData(null);
            operationAnalysisRecyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Binds the event banner card. The "more" link opens the event list route, and the add button
     * opens the map add-event route behind a location permission request. These lambdas return
     * early on a double click, using NoDoubleClickUtils.isDoubleClick rather than
     * NoDoubleClickListener.
     */
    private void convertLcEvent(MyBaseViewHolder helper, Object object) {
        helper.getView(R.id.lin_more).setOnClickListener(view -> {
            if (NoDoubleClickUtils.isDoubleClick()) {
                return;
            }
            ARouter.getInstance().build("/longcheng/LcEventListActivity").navigation();
        });
        RelativeLayout relBanner = helper.getView(R.id.rel_banner);
        Banner banner = helper.getView(R.id.banner);
        TextView tvCount = helper.getView(R.id.tv_count);

        RelativeLayout relBannerEmpty = helper.getView(R.id.rel_banner_empty);
        // The cast comes before the empty check. A null payload casts without error and goes to
        // the empty state, while a non-list payload throws ClassCastException and also ends in the
        // empty state through the catch.
        try {
            List result = (List) object;
            if (!ObjectUtils.isEmpty(object)) {
                relBanner.setVisibility(View.VISIBLE);
                relBannerEmpty.setVisibility(View.GONE);
                // The count text is the number of banner pages, for example "5" for a five-item
                // list.
                tvCount.setText(result.size() + "");
                // A new indicator is built and set on every bind, replacing the one the recycled
                // banner had.
                IndicatorView indicatorView = new IndicatorView(mContext);
                indicatorView.setIndicatorColor(Color.parseColor("#D7DADB"));
                indicatorView.setIndicatorSelectorColor(Color.parseColor("#3370FF"));
                banner.setIndicator(indicatorView);
                banner.setRoundCorners(12);
                // The holder creator is given the same list that setPages then shows.
                banner.setHolderCreator(new ImageHolderCreatorLc(result));

                banner.setPages(result, 0);
            } else {
                relBanner.setVisibility(View.GONE);
                relBannerEmpty.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            relBanner.setVisibility(View.GONE);
            relBannerEmpty.setVisibility(View.VISIBLE);
        }
        helper.getView(R.id.tv_add).setOnClickListener(view -> {
            if (NoDoubleClickUtils.isDoubleClick()) {
                return;
            }
            // Adding an event requires the location permission
            PermissionUtils2.request(mContext, Permission2MessageUtils.LOCATION_TIPS,
                    () -> ARouter.getInstance().build("/longcheng/LcMapAddEventActivity").navigation(), PermissionData.Group.LOCATION);
        });

    }

    /**
     * Binds the daily event-count card. The more link and both to-do entries open the manager
     * route with showPosition 1 and showEventChildPosition 0. Both overtime entries use child
     * position 3, and the add entry opens the add-event route.
     */
    private void convertLcDailyEvent(MyBaseViewHolder helper, Object object) {
        helper.getView(R.id.lin_more).setOnClickListener(view -> {
            if (NoDoubleClickUtils.isDoubleClick()) {
                return;
            }
            Postcard routerPostcard = ARouter.getInstance().build("/home/cityPatrolGongManagerActivity");
            routerPostcard.withInt("showPosition", 1);
            routerPostcard.withInt("showEventChildPosition", 0);
            routerPostcard.navigation();
        });

        LinearLayout linProject = helper.getView(R.id.lin_project);

        TextView tvTodoHandleProject = helper.getView(R.id.tv_todo_handle_project);
        LinearLayout linTodoHandleProject = helper.getView(R.id.lin_todo_handle_project);

        linTodoHandleProject.setOnClickListener(view -> {
            if (NoDoubleClickUtils.isDoubleClick()) {
                return;
            }
            Postcard routerPostcard = ARouter.getInstance().build("/home/cityPatrolGongManagerActivity");
            routerPostcard.withInt("showPosition", 1);
            routerPostcard.withInt("showEventChildPosition", 0);
            routerPostcard.navigation();
        });

        TextView tvOvertimeProject = helper.getView(R.id.tv_overtime_project);
        LinearLayout linOvertimeProject = helper.getView(R.id.lin_overtime_project);

        linOvertimeProject.setOnClickListener(view -> {
            if (NoDoubleClickUtils.isDoubleClick()) {
                return;
            }
            Postcard routerPostcard = ARouter.getInstance().build("/home/cityPatrolGongManagerActivity");
            routerPostcard.withInt("showPosition", 1);
            routerPostcard.withInt("showEventChildPosition", 3);
            routerPostcard.navigation();
        });

        LinearLayout linMe = helper.getView(R.id.lin_me);


        TextView tvTodoHandleMe = helper.getView(R.id.tv_todo_handle_me);
        LinearLayout linTodoHandleMe = helper.getView(R.id.lin_todo_handle_me);

        linTodoHandleMe.setOnClickListener(view -> {
            if (NoDoubleClickUtils.isDoubleClick()) {
                return;
            }
            Postcard routerPostcard = ARouter.getInstance().build("/home/cityPatrolGongManagerActivity");
            routerPostcard.withInt("showPosition", 1);
            routerPostcard.withInt("showEventChildPosition", 0);
            routerPostcard.navigation();
        });

        TextView tvOvertimeMe = helper.getView(R.id.tv_overtime_me);
        LinearLayout linOvertimeMe = helper.getView(R.id.lin_overtime_me);

        linOvertimeMe.setOnClickListener(view -> {
            if (NoDoubleClickUtils.isDoubleClick()) {
                return;
            }
            Postcard routerPostcard = ARouter.getInstance().build("/home/cityPatrolGongManagerActivity");
            routerPostcard.withInt("showPosition", 1);
            routerPostcard.withInt("showEventChildPosition", 3);
            routerPostcard.navigation();
        });

        View linAdd = helper.getView(R.id.lin_add);
        linAdd.setOnClickListener(view -> {
            if (NoDoubleClickUtils.isDoubleClick()) {
                return;
            }
            ARouter.getInstance().build("/home/addEventGongActivity").navigation();
        });

        // Two payload types are accepted. LcWgEventCountBean fills only the project counts, and
        // GongEventCountBean fills only the personal counts. Both show the project section and the
        // first personal background when isManager is true, and hide the section and use the
        // alternate background otherwise. Counts not filled in this bind keep the recycled views'
        // text.
        if (object instanceof LcWgEventCountBean) {
            LcWgEventCountBean lcWgEventCountBean = (LcWgEventCountBean) object;
            tvTodoHandleProject.setText(StrUtil.getDefaultValue(lcWgEventCountBean.getHandleNum(), "0"));
            tvOvertimeProject.setText(StrUtil.getDefaultValue(lcWgEventCountBean.getTimeOutNum(), "0"));


            if (lcWgEventCountBean.isManager()) {
                linProject.setVisibility(View.VISIBLE);
                linMe.setBackground(ContextCompat.getDrawable(mContext, R.mipmap.home_lc_bg_event_count_me));
            } else {
                linProject.setVisibility(View.GONE);
                linMe.setBackground(ContextCompat.getDrawable(mContext, R.mipmap.home_lc_bg_event_count_me1));
            }
        } else if (object instanceof GongEventCountBean) {

            GongEventCountBean gongEventCountBean = (GongEventCountBean) object;

            tvTodoHandleMe.setText(StrUtil.getDefaultValue(gongEventCountBean.getWaitCount(), "0"));
            tvOvertimeMe.setText(StrUtil.getDefaultValue(gongEventCountBean.getTimeOutCount(), "0"));

            if (gongEventCountBean.isManager()) {
                linProject.setVisibility(View.VISIBLE);
                linMe.setBackground(ContextCompat.getDrawable(mContext, R.mipmap.home_lc_bg_event_count_me));
            } else {
                linProject.setVisibility(View.GONE);
                linMe.setBackground(ContextCompat.getDrawable(mContext, R.mipmap.home_lc_bg_event_count_me1));
            }
        }

    }

    /**
     * Sets up the x axis of the overtime chart with one label slot per date name.
     * DateAxisValueFormatter turns each entry index into its name, and granularity 1 stops
     * fractional indexes from getting their own labels.
     */
    private void XwangGe(LineChart chart, List<String> names) {
        XAxis xAxis = chart.getXAxis();
        xAxis.enableGridDashedLine(10f, 10f, 0f);
        int count = 31;
        xAxis.setAxisMaximum(count);
        xAxis.setAxisMinimum(0);
        // The reset calls clear the maximum and minimum set just above, so the axis range is
        // computed from the data again.
        xAxis.resetAxisMaximum();
        xAxis.resetAxisMinimum();
        xAxis.setLabelCount(CollectionUtils.size(names));
        xAxis.setGranularity(1f);
        xAxis.setAxisLineWidth(1f);
        xAxis.setAxisLineColor(Color.parseColor("#B1BACB"));
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setValueFormatter(new DateAxisValueFormatter(names));
        // Grid lines are turned off on both the x axis and the left axis, so the dashed grid
        // settings have no visible effect.
        chart.getXAxis().setDrawGridLines(false);
        chart.getAxisLeft().setDrawGridLines(false);
    }


    /**
     * Sets up the left y axis from 0 to max + 10, so a max of 250 gives a top of 260 and the
     * highest point and limit lines are not drawn on the top edge. The right axis and the chart
     * description are turned off.
     */
    private void YwangGe(LineChart chart, float max) {
        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setAxisMaximum(max + 10);
        leftAxis.setAxisMinimum(0f);
        leftAxis.setDrawZeroLine(false);
        leftAxis.enableGridDashedLine(10f, 10f, 0f);
        leftAxis.setDrawLabels(true);
        leftAxis.setValueFormatter(new DateYxisValueFormatter());
        leftAxis.setAxisLineWidth(1f);
        leftAxis.setAxisLineColor(Color.parseColor("#B1BACB"));
        chart.getAxisRight().setEnabled(false);
        Description description = new Description();
        description.setEnabled(false);
        chart.setDescription(description);
    }


    /**
     * Adds one dashed horizontal limit line to the left axis with its label at the bottom left. A
     * value of zero or less adds nothing. Lines are only ever added here, so callers must clear
     * old ones first, as convertOverTime does.
     */
    private void drawLine(LineChart chart, float heart, String heartString, String textColor, String lineColor) {
        if (heart <= 0) {
            return;
        }
        LimitLine ll = new LimitLine(heart, heartString);
        ll.setTextColor(Color.parseColor(textColor));
        ll.setLineColor(Color.parseColor(lineColor));
        ll.enableDashedLine(10f, 10f, 0f);
        ll.setLabelPosition(LimitLine.LimitLabelPosition.LEFT_BOTTOM);
        ll.setTextSize(10f);
        chart.getAxisLeft().addLimitLine(ll);
        ll.setEnabled(true);
    }


    /**
     * Puts the entries into a single line data set with no point circles, no fill and a
     * transparent highlight. The data set's label is never shown because the legend is disabled.
     * The over-date point is labelled with overDate through the value formatter, and the heart
     * value with two colours goes to MyLineChartRenderer.
     */
    private void setData(LineChart lineChart, ArrayList<Entry> values, String overDate, float heart, int over_date_index) {
        LineDataSet set1;

        set1 = new LineDataSet(values, "\u6807\u7b7e");
        set1.setHighlightEnabled(true);
        set1.setDrawCircles(false);
        set1.setHighLightColor(Color.TRANSPARENT);
        set1.setDrawFilled(false);

        LineData data;
        data = new LineData(set1);
        data.setValueTextColor(Color.parseColor("#ff0000"));
        data.setValueTextSize(8);
        // Only the point on the over date whose value equals the heart line gets a label
        data.setValueFormatter((value, entry, dataSetIndex, viewPortHandler) -> {
            // The float comparison matches because heart and the entry value were both parsed by
            // StrUtil.parserFloat from the same hourList string. In the earlier example, the entry
            // at x 4 with value 130 gets the overDate label, and every other point gets an empty
            // label. With an index of -1, no point is labelled.
            if (value == heart) {
                if (over_date_index != -1 && !TextUtils.isEmpty(overDate) && entry.getX() == over_date_index) {
                    return overDate;
                }
            }
            return "";
        });


        lineChart.setData(data);
        lineChart.setScaleEnabled(false);


        // A new custom line renderer and left-axis renderer are installed on every bind, replacing
        // those the recycled chart had. invalidate then redraws with the new data.
        MyLineChartRenderer renderer = new MyLineChartRenderer(lineChart, lineChart.getAnimator(), lineChart.getViewPortHandler());
        int[] heartColors = {Color.parseColor("#ff0000"), Color.parseColor("#2D2D2D")};
        renderer.setHeartLine(heart, heartColors);
        lineChart.setRenderer(renderer);

        lineChart.setRendererLeftYAxis(new CustomYAxisRenderer(lineChart.getViewPortHandler(), lineChart.getAxisLeft(), lineChart.getTransformer(YAxis.AxisDependency.LEFT)));

        lineChart.invalidate();
    }


    /**
     * Shows a small tip popup beside an anchor view. The popup is focusable and touchable outside
     * and has a background drawable, so a touch outside dismisses it.
     */
    private void mPopupWindow(View v, String name) {
        PopupWindow popupWindow;
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_oilsingle_layout, null);
        TextView textView = view.findViewById(R.id.text);
        // Text longer than 20 characters gets a space inserted at its middle index by
        // StringUtil.addSpaceInMiddle: a 24-character text is split at index 12.
        if (name.length() > 20) {
            String address = StringUtil.addSpaceInMiddle(name, name.length() / 2);
            textView.setText(address);
        } else {
            textView.setText(name);
        }

        // measure(0, 0) measures with unspecified size, so getMeasuredHeight below returns the
        // height the content needs. The vertical centring depends on that height.
        view.measure(0, 0);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());


        // Show the popup to the right of the anchor, vertically centred on it
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        int popupHeight = view.getMeasuredHeight();
        int viewHeight = v.getHeight();
        int viewWidth = v.getWidth();

        int gravity = Gravity.START | Gravity.LEFT | Gravity.TOP;
        int offsetX = location[0] + viewWidth;
        // Worked numbers: an anchor at screen (100, 500), 40 by 40 pixels, and a popup 60 pixels
        // tall give offsetX 100 + 40 = 140 and offsetY 500 + 20 - 30 = 490.
        int offsetY = location[1] + viewHeight / 2 - popupHeight / 2;
        popupWindow.showAtLocation(v, gravity, offsetX, offsetY);
    }

}
