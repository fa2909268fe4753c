/*
 * Multi-type adapter for the personnel section of the home page. Each HomePagePersonBean carries a
 * view type and an untyped payload from getObject. convert dispatches on the view type to one
 * binder per card, and each binder checks or casts the payload before filling views. Card clicks
 * are forwarded to a HomePagePersonAdapterInterface supplied through the setter. The
 * important-personnel card (type 3) owns a lazily created nested adapter and leaves its list and
 * empty views in fields. notifyItem later uses those fields to refresh that card without a rebind,
 * so it depends on a type-3 item having been bound first.
 */
package com.elmelio.home_module.ui.home.adapters;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ObjectUtils;
import com.elmelio.base_library.utils.MLog;
import com.elmelio.common_library.adapters.helper.MyBaseMultiItemQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.utils.CollectionUtils;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.widgets.CircleProgressBar;
import com.elmelio.common_library.widgets.HorizontalBigAndSmallTextView;
import com.elmelio.common_library.widgets.interfaces.NoDoubleClickListener;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.home.bean.HomePagePersonBean;
import com.elmelio.home_module.ui.home.bean.QualityBean;
import com.elmelio.home_module.ui.home.interfaces.HomePagePersonAdapterInterface;
import com.elmelio.network_library.model.home.GetEmpCountListByEmpBean;
import com.elmelio.network_library.model.home.GetEmpCountListByImportantJodBean;
import com.elmelio.network_library.model.home.HomeOvertimeStaticBean;
import com.elmelio.network_library.model.home.SelectRegisterCountBean;
import com.elmelio.network_library.model.work.InspectionCountBean;
import com.elmelio.network_library.model.work.ProjectIdGroupBean;

import java.util.List;

/**
 * 描述：HomePagePersonAdapter 首页人员模块
 */
public class HomePagePersonAdapter extends MyBaseMultiItemQuickAdapter<HomePagePersonBean, MyBaseViewHolder> {

    /**
     * Nested adapter for the important-personnel list. It is created on the first type-3 bind,
     * reused on every later bind, and also fed by notifyItem.
     */
    private HomePagePersonImportPersonAdapter homePagePersonImportPersonAdapter;
    /**
     * Receives every card click. Listeners read this field at click time, so a value set after
     * binding still takes effect; while it is null, clicks do nothing.
     */
    private HomePagePersonAdapterInterface homePagePersonAdapterInterface;
    /**
     * Views from the most recent type-3 bind, captured in convertImportantAttendance so that
     * showImportantList can toggle them from notifyItem.
     */
    private RecyclerView importantRecyclerView;
    private TextView importantEmptyTextView;

    public HomePagePersonAdapter() {
        // Starts with no data. Each addItemType call maps a view-type code from the beans to a
        // layout, so every bean's type must be one of the codes registered here.
        super(null);
        addItemType(2, R.layout.home_fragment_home_page_model_p_project_attendance);
        addItemType(3, R.layout.home_fragment_home_page_model_p_important_attendance);
        addItemType(4, R.layout.home_fragment_home_page_model_p_attendance_clock);
        addItemType(5, R.layout.home_fragment_home_page_model_p_quality);
        addItemType(6, R.layout.home_fragment_home_page_model_p_overtime);
        // Types 0 and 1 have layouts but no case in convert, so those items show their layout with
        // nothing bound.
        addItemType(0, R.layout.home_fragment_home_model_default);
        addItemType(1, R.layout.home_fragment_home_model_default_100);
    }

    public void setHomePersonAdapterInterface(HomePagePersonAdapterInterface homePagePersonAdapterInterface) {
        this.homePagePersonAdapterInterface = homePagePersonAdapterInterface;
    }

    /**
     * Refreshes only the important-personnel card in place; beans with any other permission code
     * are ignored. A non-empty payload is treated as the list of important-personnel beans and
     * shown. A null or empty payload clears the nested adapter and shows the empty text.
     */
    public void notifyItem(HomePagePersonBean homePagePersonBean) {
        if (homePagePersonBean == null) {
            return;
        }
        if (TextUtils.equals(homePagePersonBean.getPermissionCode(), "APPCGJ061400103")) {
            Object o = homePagePersonBean.getObject();
            // ObjectUtils.isNotEmpty is false for null and for an empty collection, so both cases
            // take the clearing branch.
            if (ObjectUtils.isNotEmpty(o)) {
                List<GetEmpCountListByImportantJodBean> list = (List<GetEmpCountListByImportantJodBean>) o;
                homePagePersonImportPersonAdapter.setNewData(list);
                showImportantList(true);
            } else {
                homePagePersonImportPersonAdapter.setNewData(null);
                showImportantList(false);
            }
        }
    }

    /**
     * Keeps the two views mutually exclusive: when one is VISIBLE the other is GONE.
     */
    private void showImportantList(boolean show) {
        importantRecyclerView.setVisibility(show ? View.VISIBLE : View.GONE);
        importantEmptyTextView.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void convert(MyBaseViewHolder viewHolder, HomePagePersonBean homePagePersonBean) {
        // The payload is read once and handed to the binder, which decides whether its type fits.
        Object o = homePagePersonBean.getObject();
        MLog.e("=======convert======"+viewHolder.getItemViewType());
        // Dispatch goes by the holder's view type, not the bean, and view types without a case
        // fall through untouched.
        switch (viewHolder.getItemViewType()) {
            case 2:
                convertAttendance(viewHolder, o);
                break;
            case 3:
                convertImportantAttendance(viewHolder, o);
                break;
            case 5:
                convertQuality(viewHolder, o);
                break;
            case 6:
                convertOverTime(viewHolder, o);
                break;
            case 4:
                convertAttendanceClock(viewHolder, o);
                break;
        }
    }

    // 1. 重点人员
    private void convertImportantAttendance(MyBaseViewHolder viewHolder, Object o) {
        TextView emptyTextView = (TextView) viewHolder.getView(R.id.emptyTextView);
        RecyclerView importPersonRecyclerView = (RecyclerView) viewHolder.getView(R.id.importPersonRecyclerView);
        // Reassigned on every bind so that notifyItem always targets the currently bound holder
        // rather than a recycled one.
        importantRecyclerView = importPersonRecyclerView;
        importantEmptyTextView = emptyTextView;
        // Built once. On a click it looks up the item by position in the nested adapter. It calls
        // the interface only when the NoDoubleClickUtils check passes, an interface is set, and
        // the item is non-null, passing both the item and the nested adapter's full data list.
        if (homePagePersonImportPersonAdapter == null) {
            homePagePersonImportPersonAdapter = new HomePagePersonImportPersonAdapter();
            homePagePersonImportPersonAdapter.setOnItemClickListener(new MyBaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(MyBaseQuickAdapter adapter, View view, int position) {
                    GetEmpCountListByImportantJodBean getEmpCountListByImportantJodBean = homePagePersonImportPersonAdapter.getItem(position);
                    if (NoDoubleClickUtils.isNotDoubleClick() && homePagePersonAdapterInterface != null && getEmpCountListByImportantJodBean != null) {
                        homePagePersonAdapterInterface.importantAttendanceOnClick(getEmpCountListByImportantJodBean,homePagePersonImportPersonAdapter.getData());
                    }
                }
            });
        }
        // 1.1 初始化Adapter
        if (importPersonRecyclerView.getAdapter() == null) {
            // Attached only when the RecyclerView has none yet, so a rebind keeps the existing
            // adapter instead of setting it again.
            importPersonRecyclerView.setAdapter(homePagePersonImportPersonAdapter);
        }
        // 1.2 有数据
        if (ObjectUtils.isNotEmpty(o)) {
            // The cast assumes a list of important-personnel beans. Only a non-empty list reaches
            // the data branch; anything else falls to the no-data branch below.
            List<GetEmpCountListByImportantJodBean> list = (List<GetEmpCountListByImportantJodBean>) o;
            if (CollectionUtils.isNotEmpty(list)) {
                // Visibility is changed only when it differs, and the return skips the no-data
                // branch.
                if (importPersonRecyclerView.getVisibility() != View.VISIBLE) {
                    importPersonRecyclerView.setVisibility(View.VISIBLE);
                }
                if (emptyTextView.getVisibility() == View.VISIBLE) {
                    emptyTextView.setVisibility(View.GONE);
                }
                homePagePersonImportPersonAdapter.setNewData(list);
                return;
            }
        }
        // 1.3 无数据
        if (importPersonRecyclerView.getVisibility() == View.VISIBLE) {
            // No-data state: the list is hidden, the empty text is shown, and the nested adapter
            // is cleared with null.
            importPersonRecyclerView.setVisibility(View.GONE);
        }
        if (emptyTextView.getVisibility() != View.VISIBLE) {
            emptyTextView.setVisibility(View.VISIBLE);
        }
        homePagePersonImportPersonAdapter.setNewData(null);
    }

    // 2. 工钱统计
    private void convertOverTime(MyBaseViewHolder viewHolder, Object o) {
        // The click listener on the whole content area is replaced on every bind and calls
        // overtimeOnClick.
        ConstraintLayout contentConstraintLayout = (ConstraintLayout) viewHolder.getView(R.id.contentConstraintLayout);
        contentConstraintLayout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if(homePagePersonAdapterInterface != null){
                    homePagePersonAdapterInterface.overtimeOnClick();
                }
            }
        });
        // Texts are written only for a HomeOvertimeStaticBean payload; otherwise the views keep
        // whatever a recycled holder last showed.
        if (o instanceof HomeOvertimeStaticBean) {
            HomeOvertimeStaticBean homeOvertimeStaticBean = (HomeOvertimeStaticBean) o;
            // The two totals show "-" as their default, while the four approved and unapproved
            // amounts use the one-argument default.
            viewHolder.setText(R.id.totalTextView, StrUtil.getDefaultValue(homeOvertimeStaticBean.getTotalSalaryMonth(), "-"));
            viewHolder.setText(R.id.totalYarTextView, StrUtil.getDefaultValue(homeOvertimeStaticBean.getTotalSalary(), "-"));
            viewHolder.setText(R.id.hasMoneyTotalTextView, StrUtil.getDefaultValue(homeOvertimeStaticBean.getApprovedAmountMonth()));
            viewHolder.setText(R.id.noMoneyTotalTextView, StrUtil.getDefaultValue(homeOvertimeStaticBean.getUnApprovedAmountMonth()));
            viewHolder.setText(R.id.hasMoneyTotalYearTextView, StrUtil.getDefaultValue(homeOvertimeStaticBean.getApprovedAmount()));
            viewHolder.setText(R.id.noMoneyTotalYearTextView, StrUtil.getDefaultValue(homeOvertimeStaticBean.getUnApprovedAmount()));
        }
    }


    // 3. 班组质量
    private void convertQuality(MyBaseViewHolder viewHolder, Object o) {

        // The card has two click targets: the group name calls selectQualityOnClick and the
        // content area calls qualityOnClick.
        viewHolder.getView(R.id.groupNameTextView).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if(homePagePersonAdapterInterface != null){
                    homePagePersonAdapterInterface.selectQualityOnClick();
                }
            }
        });
        viewHolder.getView(R.id.contentConstraintLayout).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if(homePagePersonAdapterInterface != null){
                    homePagePersonAdapterInterface.qualityOnClick();
                }
            }
        });
        // QualityBean holds two optional parts. A missing group part shows "/" as the name, and a
        // missing inspection part shows "0" for all six counts; values that are present go through
        // getDefaultValue.
        if (o instanceof QualityBean) {
            QualityBean qualityBean = (QualityBean) o;
            InspectionCountBean inspectionCountBean = qualityBean.getInspectionCountBean();
            ProjectIdGroupBean projectIdGroupBean = qualityBean.getProjectIdGroupBean();
            viewHolder.setText(R.id.groupNameTextView, projectIdGroupBean == null?"/":StrUtil.getDefaultValue(projectIdGroupBean.getWorkGroupName()));
            viewHolder.setText(R.id.tv_task_finish, inspectionCountBean == null ? "0" : StrUtil.getDefaultValue(inspectionCountBean.getExecuteTaskCount()));
            viewHolder.setText(R.id.tv_task_all, inspectionCountBean == null ? "0" : StrUtil.getDefaultValue(inspectionCountBean.getAllTaskCount()));
            viewHolder.setText(R.id.tv_photo_people_finish, inspectionCountBean == null ? "0" : StrUtil.getDefaultValue(inspectionCountBean.getPhotographCount()));
            viewHolder.setText(R.id.tv_photo_people_all, inspectionCountBean == null ? "0" : StrUtil.getDefaultValue(inspectionCountBean.getAllPhotographCount()));
            viewHolder.setText(R.id.tv_photo_count, inspectionCountBean == null ? "0" : StrUtil.getDefaultValue(inspectionCountBean.getPhotosCount()));
            viewHolder.setText(R.id.tv_uncheck_area, inspectionCountBean == null ? "0" : StrUtil.getDefaultValue(inspectionCountBean.getUnKeyAreaCount()));
        }
    }

    // 4. 项目考勤
    private void convertAttendance(MyBaseViewHolder viewHolder, Object o) {
        // Tapping the content area calls projectPersonAttendanceOnClick; the listener is reset on
        // each bind.
        ConstraintLayout contentConstraintLayout = (ConstraintLayout) viewHolder.getView(R.id.contentConstraintLayout);
        contentConstraintLayout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if(homePagePersonAdapterInterface != null){
                    homePagePersonAdapterInterface.projectPersonAttendanceOnClick();
                }
            }
        });
        HorizontalBigAndSmallTextView totalPersonCountView = (HorizontalBigAndSmallTextView) viewHolder.getView(R.id.totalPersonCountView);
        HorizontalBigAndSmallTextView attendancePersonCountView = (HorizontalBigAndSmallTextView) viewHolder.getView(R.id.attendancePersonCountView);
        TextView attendanceRateTextView = (TextView) viewHolder.getView(R.id.attendanceRateTextView);
        HorizontalBigAndSmallTextView missCardView = (HorizontalBigAndSmallTextView) viewHolder.getView(R.id.missCardView);
        HorizontalBigAndSmallTextView leaveView = (HorizontalBigAndSmallTextView) viewHolder.getView(R.id.leaveView);
        HorizontalBigAndSmallTextView lateView = (HorizontalBigAndSmallTextView) viewHolder.getView(R.id.lateView);
        HorizontalBigAndSmallTextView fieldworkView = (HorizontalBigAndSmallTextView) viewHolder.getView(R.id.fieldworkView);
        HorizontalBigAndSmallTextView restView = (HorizontalBigAndSmallTextView) viewHolder.getView(R.id.restView);
        CircleProgressBar personCircleProgressBar = (CircleProgressBar) viewHolder.getView(R.id.personCircleProgressBar);
        if (o instanceof GetEmpCountListByEmpBean) {
            GetEmpCountListByEmpBean getEmpCountListByEmpBean = (GetEmpCountListByEmpBean) o;
            totalPersonCountView.setText(StrUtil.getDefaultValue(getEmpCountListByEmpBean.getTotal()));
            attendancePersonCountView.setText(StrUtil.getDefaultValue(getEmpCountListByEmpBean.getAttendance()));
            // The rate defaults to "0" and serves twice: as the displayed text and as the source
            // of the progress value.
            String rate = StrUtil.getDefaultValue(getEmpCountListByEmpBean.getAttendanceRate(), "0");
            attendanceRateTextView.setText(rate);
            missCardView.setText(StrUtil.getDefaultValue(getEmpCountListByEmpBean.getMissCard()));
            leaveView.setText(StrUtil.getDefaultValue(getEmpCountListByEmpBean.getLeave()));
            lateView.setText(StrUtil.getDefaultValue(getEmpCountListByEmpBean.getLate()));
            fieldworkView.setText(StrUtil.getDefaultValue(getEmpCountListByEmpBean.getFieldwork()));
            restView.setText(StrUtil.getDefaultValue(getEmpCountListByEmpBean.getRest()));
            try {
                // Parses the rate and truncates it, so "87.6" becomes 87 and the default "0"
                // becomes 0. A non-numeric rate throws, the exception is swallowed, and the
                // progress bar keeps its previous value.
                personCircleProgressBar.setCurrent((int)Double.parseDouble(rate));
            } catch (Exception e) {

            }
        }
    }

    // 5. 考勤补卡
    private void convertAttendanceClock(MyBaseViewHolder viewHolder, Object o) {
        // Tapping the content area calls attendanceClockInOnClick.
        viewHolder.getView(R.id.contentConstraintLayout).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if(homePagePersonAdapterInterface != null){
                    homePagePersonAdapterInterface.attendanceClockInOnClick();
                }
            }
        });
        // Both amounts show "-" as their default, and are written only when the payload is a
        // SelectRegisterCountBean.
        if (o instanceof SelectRegisterCountBean) {
            SelectRegisterCountBean selectRegisterCountBean = (SelectRegisterCountBean) o;
            viewHolder.setText(R.id.noClockTextView, StrUtil.getDefaultValue(selectRegisterCountBean.getUnPointAmount(), "-"));
            viewHolder.setText(R.id.clockTextView, StrUtil.getDefaultValue(selectRegisterCountBean.getPointAmount(), "-"));
        }
    }
}
