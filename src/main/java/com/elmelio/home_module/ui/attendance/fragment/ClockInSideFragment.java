/*
 * Shows attendance check-in data for a project: a calendar that marks registered and unregistered
 * days, counts for the selected day, pending overtime and leave counts, and a paged list of
 * organizations with their check-in status. The base class calls findView and then initEvent;
 * after that, onResume and user actions (calendar moves, search, organization filter) send
 * requests through the presenter. Each request carries a tag string, and every reply comes back to
 * showResult, which uses that tag to decide which views to update. Most requests share one mutable
 * requestMap that holds the project id, month, selected day, organization ids and keyword, so any
 * change to it affects every later request that reads it.
 */
package com.elmelio.home_module.ui.attendance.fragment;
import com.alibaba.android.arouter.facade.Postcard;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.Html;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import widget.ToastUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.elmelio.base_library.utils.MLog;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.constant.BuryingPointConstant;
import com.elmelio.common_library.ui.base.BaseLoadDataFragment;
import com.elmelio.common_library.utils.BuryingPointUtils;
import com.elmelio.common_library.utils.DateUtils;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.utils.PermissionCodeUtils;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.utils.storage.Storage;
import com.elmelio.common_library.widgets.CommonSearchBar;
import com.elmelio.common_library.widgets.FilletRelativeLayout;
import com.elmelio.common_library.widgets.FilterLayout;
import com.elmelio.common_library.widgets.MySwipeRefreshLayout;
import com.elmelio.common_library.widgets.bean.FilterBean;
import com.elmelio.common_library.widgets.dialog.select.CommonSelectDialog;
import com.elmelio.common_library.widgets.dialog.select.MySelectDialog;
import com.elmelio.common_library.widgets.dialog.select.interfaces.OnSelectSingleItemListener;
import com.elmelio.common_library.widgets.interfaces.CustomSearchBarCallBack;
import com.elmelio.common_library.widgets.interfaces.NoDoubleClickListener;
import com.elmelio.common_library.widgets.popupwindow.CommonPullDownPopWindow;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.attendance.adapters.ClockInSideAdapter;
import com.elmelio.home_module.ui.attendance.dialog.PointAddClockDialog;
import com.elmelio.home_module.ui.attendance.help.CustomInnerPainter;
import com.elmelio.home_module.ui.attendance.presenter.AttendancePresenter;
import com.elmelio.home_module.ui.attendance.presenter.IAttendanceContract;
import com.elmelio.home_module.ui.attendance.view.AttendanceManagerActivity;
import com.elmelio.home_module.ui.attendances.view.ClockDetailsActivity;
import com.elmelio.network_library.model.ProjectOrgListBean;
import com.elmelio.network_library.model.clockin.GetPointOrgStaticListBean;
import com.elmelio.network_library.model.home.attendance.GetOrgNotPointDateBean;
import com.elmelio.network_library.model.home.attendance.GetOrgProcessNumBean;
import com.elmelio.network_library.model.home.attendance.GetRegisterCalendarPeriodBean;
import com.elmelio.network_library.model.home.attendance.GetRegisterCalendarPeriodItemBean;
import com.elmelio.network_library.model.home.attendance.GetRegisterOrgListBean;
import com.elmelio.network_library.model.home.attendance.GetRegisterStatusOrgBean;
import com.elmelio.network_library.model.home.attendance.GetSignAuthOrgListBean;
import com.elmelio.network_library.model.home.attendance.GetSignAuthOrgListItemBean;
import com.necer.calendar.Miui10Calendar;
import com.necer.enumeration.CalendarState;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements the contract's view: every presenter reply comes back through showResult with the tag
 * given at request time, and the paged organization list runs through getData, createAdapter and
 * refresh.
 */
public class ClockInSideFragment extends BaseLoadDataFragment<IAttendanceContract.Presenter> implements IAttendanceContract.View {
	private String TAG = ClockInSideFragment.class.getSimpleName();
	@Override
	public int bindLayout() {
		return R.layout.home_fragment_clock_inside;
	}

	@Override
	public void initData(Bundle savedInstanceState) {

	}
	/**
	 * The selected month and day on this calendar drive searchMonth and registerDate; its painter
	 * is set again after each period reply.
	 */
	private Miui10Calendar calendar;
	private TextView monthTextView;
	/** 顶部搜索 */
	private CommonSearchBar commonSearchBar;
	/** 展示筛选文案的 */
	private FilterLayout filterLayout;
	/**
	 * Switches between up and down icons as the calendar moves between month and week view.
	 */
	private ImageView pullImageView;
	/**
	 * Holds the checked/total count as coloured HTML built by getStaticText.
	 */
	private TextView clockInTextView;
	/**
	 * Shows the supplement count; clicking it, like tvCard, requests the supplement list and opens
	 * it in a dialog.
	 */
	private TextView fillCardTextView;

	/**
	 * Together with topSpace, shown only when the stored monitor flag is set.
	 */
	private ConstraintLayout topConstraintLayout;
	private Space topSpace;
	private TextView tvCard;
	/** 考勤 */
	private TextView attendanceTextView;
	/** 缺勤 */
	private TextView absenteeismTextView;
	/** 公休 */
	private TextView holidayTextView;
	/** 调休 */
	private TextView restTextView;
	/** 加班待审批 */
	private TextView overTimeTextView;
	/** 加班被驳回 */
	private TextView overTimeRejectTextView;
	/** 请假待审批 */
	private TextView leaveTextView;
	/** 请假被驳回 */
	private TextView leaveRejectTextView;
	/** 待点到 */
	private TextView clockDayTextView;
	/** 签字 */
	private FilletRelativeLayout signFilletRelativeLayout;
	/** 点到统计 */
	private TextView tv_clock_statistics;
	/**
	 * Holds the two day lists from the latest period reply; setData2Calendar hands it back to the
	 * calendar after every update.
	 */
	private CustomInnerPainter innerPainter;
	/**
	 * Created on the first filter click once filterBeans exists, then reused, so the check states
	 * the user chose stay in place.
	 */
	private CommonPullDownPopWindow<FilterBean> commonPullDownPopWindow;
	/** 可筛选的组织列表 */
	private List<FilterBean> filterBeans;
	/**
	 * Month in yyyy-MM form with a zero-padded month; the calendar listener rewrites it in the
	 * same form.
	 */
	private String searchMonth = new SimpleDateFormat("yyyy-MM").format(new Date());
	/**
	 * Replaced by the calendar's selected LocalDate string whenever the two differ.
	 */
	private String registerDate = DateUtils.getNowDate();
	/**
	 * Read once, when the fragment is created.
	 */
	private String searchProjectId = Storage.getInstance().getProjectId();
	/**
	 * The same list instance is placed in requestMap and in the maps built by getOrgNotPointDate
	 * and getOrgProcessNum. calculateFilterList clears and refills it in place, so every map
	 * holding it sees the new ids.
	 */
	private List<String> orgIdList = new ArrayList<>();
	/**
	 * Shared query parameters: keys searchProjectId, searchMonth, registerDate, orgIdList and,
	 * only while a search is active, keyWord. Some requests send it as is; others send a copy
	 * without searchMonth.
	 */
	private Map requestMap = new HashMap();
	@Override
	protected void findView() {
		super.findView();
		tv_clock_statistics = findViewById(R.id.tv_clock_statistics);
		// setFlags replaces all paint flags with the underline flag alone, so anti-aliasing has to
		// be switched back on after it.
		TextPaint textPaint = tv_clock_statistics.getPaint();
		//下划线
		textPaint.setFlags(Paint.UNDERLINE_TEXT_FLAG);
		//设置抗锯齿
		textPaint.setAntiAlias(true);
		calendar = findViewById(R.id.calendar);
		pullImageView = findViewById(R.id.pullImageView);
		// The painter is given the calendar instance, so it must be built after the calendar view
		// is found.
		innerPainter = new CustomInnerPainter(requireActivity(),calendar);
		monthTextView = findViewById(R.id.monthTextView);
		commonSearchBar = findViewById(R.id.commonSearchBar);
		filterLayout = findViewById(R.id.filterLayout);
		clockInTextView = findViewById(R.id.clockInTextView);
		fillCardTextView = findViewById(R.id.fillCardTextView);
		topConstraintLayout = findViewById(R.id.topConstraintLayout);
		topSpace = findViewById(R.id.topSpace);
		tvCard = findViewById(R.id.tvCard);
		attendanceTextView = findViewById(R.id.attendanceTextView);
		absenteeismTextView = findViewById(R.id.absenteeismTextView);
		holidayTextView = findViewById(R.id.holidayTextView);
		restTextView = findViewById(R.id.restTextView);
		overTimeTextView = findViewById(R.id.overTimeTextView);
		overTimeRejectTextView = findViewById(R.id.overTimeRejectTextView);
		leaveTextView = findViewById(R.id.leaveTextView);
		leaveRejectTextView = findViewById(R.id.leaveRejectTextView);
		clockDayTextView = findViewById(R.id.clockDayTextView);
		signFilletRelativeLayout = findViewById(R.id.signFilletRelativeLayout);
		// The label takes the form "<n>月", the same form the calendar listener compares against.
		// While the calendar reports that month, the listener therefore does not reload month
		// data.
		int currentMonth = DateUtils.getCurrentMonth();
		monthTextView.setText(currentMonth+"月");
		// Seeds requestMap before any request; onResume later sends it for the first time.
		requestMap.put("searchProjectId",searchProjectId);
		requestMap.put("searchMonth",searchMonth);
		requestMap.put("registerDate",registerDate);
		requestMap.put("orgIdList",orgIdList);
		// The statistics link is shown only when the permission check on this code passes.
		if (PermissionCodeUtils.checkPermissionCodeList("APPCGJ0128002")){
			tv_clock_statistics.setVisibility(View.VISIBLE);
		}else {
			tv_clock_statistics.setVisibility(View.GONE);
		}
		boolean monitorFlag = Storage.getInstance().getMonitorFlag();
		topConstraintLayout.setVisibility(monitorFlag?View.VISIBLE:View.GONE);
		topSpace.setVisibility(monitorFlag?View.VISIBLE:View.GONE);
	}
	@Override
	protected void initEvent() {
		super.initEvent();
		// Logs a tracking event, then routes to the statistics screen.
		tv_clock_statistics.setOnClickListener(new NoDoubleClickListener() {
			@Override
			protected void onNoDoubleClick(View view) {
				BuryingPointUtils.onEventObject(requireActivity(),BuryingPointConstant.CLOCK_STATISTICS_CLICK);
				ARouter.getInstance()
						.build("/home/clockStatisticInSideActivity")
						.navigation(requireActivity());
			}
		});
		calendar.setWeekHoldEnable(true);
		// Keeps the arrow icon in step with the calendar's month or week state.
		calendar.setOnCalendarStateChangedListener(calendarState -> {
			if (calendarState == CalendarState.MONTH){
				pullImageView.setBackgroundResource(R.mipmap.common_grey_up_width);
			}else {
				pullImageView.setBackgroundResource(R.mipmap.common_grey_down_width);
			}
		});
		// The month and the day are checked separately. A month change reloads data scoped to the
		// month: period marks, the signing organization list and undone dates. A day change
		// reloads the day's counts and refreshes the list. Moving to a day in another month
		// triggers both.
		calendar.setOnCalendarChangedListener((baseCalendar, year, month, localDate, dateChangeBehavior) -> {
			MLog.e(TAG,"日期重新变化了year:"+year+",month:"+month+",localDate:"+localDate+",isResumed:"+isResumed());
			String monthStr = month + "月";
			if (!TextUtils.equals(monthStr,StrUtil.getDefaultValue(monthTextView.getText()))) {
				monthTextView.setText(monthStr);
				// Zero-pads single-digit months, so month 3 of year Y becomes "Y-03", matching the
				// yyyy-MM form of the initial value.
				searchMonth = year + "-" + (month < 10 ? ("0" + month) : (month + ""));
				MLog.e(TAG,"变化 当前的月份：："+searchMonth);
				requestMap.put("searchMonth",searchMonth);
				getRegisterCalendarPeriod(true);
				getSignAuthOrgList();
				getOrgNotPointDate();
			}
			// A null localDate changes only the month data; registerDate keeps its old value.
			if (localDate!=null) {
				String localDateString = localDate.toString();
				if (!TextUtils.equals(localDateString, registerDate)) {
					registerDate = localDateString;
					requestMap.put("registerDate", registerDate);
					MLog.e(TAG, "变化 当前的日期：：：" + registerDate);
					getPointOrgStaticList();
					// refresh(true) restarts the paged list, which rebuilds its request in getData
					// from the updated registerDate.
					refresh(true);
				}
			}
		});
		// Toggles between week and month view on each tap, based on the current state.
		findViewById(R.id.exFrameLayout).setOnClickListener(new NoDoubleClickListener() {
			@Override
			protected void onNoDoubleClick(View view) {
				if (calendar.getCalendarState() == CalendarState.WEEK){
					calendar.toMonth();
				}else {
					calendar.toWeek();
				}
			}
		});
		commonSearchBar.setCommonSearchBarCallBack(new CustomSearchBarCallBack() {
			@Override
			public void getSearchStr(String string) {
				// keyWord is removed first and added back only when the text is non-empty, so
				// clearing the search drops the key from requests instead of sending an empty
				// string.
				keyWords = string;
				requestMap.remove("keyWord");
				if(!TextUtils.isEmpty(keyWords)){
					requestMap.put("keyWord",keyWords);
				}
				// Reloads calendar marks, counts, list and signing organizations with isTakeDate
				// false.
				getDataAndSendEvent(false);
			}

			@Override
			public void filterOnClick() {
				// On the first use, the organization list is fetched, using the projectId from
				// SPUtils; the reply fills filterBeans and opens the popup. Later clicks open the
				// cached popup directly.
				if (CollectionUtils.isEmpty(filterBeans)){
					Map map = new HashMap();
					String projectId = SPUtils.getInstance().getString("projectId","");
					map.put("searchProjectId",projectId);
					mPresenter.getRegisterOrgList(map,"getRegisterOrgList");
				}else {
					initPullDownPopWindow();
				}
			}
		});
		// Receives the chips still shown after the user edits the filter row. Each master entry is
		// checked only if a remaining chip has the same title; for example, with A, B, C and
		// remaining [A, C], B is unchecked. The popup is then redrawn and the organization ids
		// recomputed.
		filterLayout.setFilterLayoutItemClickListener(filterBeans -> {
			for (FilterBean filterBean : this.filterBeans) {
				filterBean.setCheck(false);
				for (FilterBean bean : (List<FilterBean>) filterBeans) {
					if (TextUtils.equals(filterBean.getTitle(),bean.getTitle())){
						filterBean.setCheck(true);
					}
				}
			}
			if (commonPullDownPopWindow!=null){
				commonPullDownPopWindow.notifyAdapterData();
			}
			calculateFilterList(filterBeans);
		});
		// All of these clicks go to onWidgetClick, which dispatches on the view id.
		signFilletRelativeLayout.setOnClickListener(this::onWidgetClick);
		findViewById(R.id.staticLinearLayout).setOnClickListener(this::onWidgetClick);
		tvCard.setOnClickListener(this::onWidgetClick);
		fillCardTextView.setOnClickListener(this::onWidgetClick);
		findViewById(R.id.overTimeLinearLayout).setOnClickListener(this::onWidgetClick);
		findViewById(R.id.overTimeRejectLinearLayout).setOnClickListener(this::onWidgetClick);
		findViewById(R.id.leaveLinearLayout).setOnClickListener(this::onWidgetClick);
		findViewById(R.id.leaveRejectLinearLayout).setOnClickListener(this::onWidgetClick);
		findViewById(R.id.clockDayLinearLayout).setOnClickListener(this::onWidgetClick);
	}

	/**
	 * True until the first getDataAndSendEvent, so only the first load passes true; later resumes
	 * and search reloads pass false.
	 */
	private boolean isStartLoadData = true;
	@Override
	public void onResume() {
		super.onResume();
		if(calendar.getVisibility() == View.INVISIBLE){
			calendar.setVisibility(View.VISIBLE);
		}
		// Every resume reloads the data in requestMap, plus the undone dates and the pending
		// process counts, which getDataAndSendEvent does not cover.
		getDataAndSendEvent(isStartLoadData);
		getOrgNotPointDate();
		getOrgProcessNum();
	}

	/**
	 * The popup is created once. Its callback copies the chosen beans into the filter row and
	 * recomputes the ids and all data.
	 */
	private void initPullDownPopWindow() {
		if (commonPullDownPopWindow==null){
			commonPullDownPopWindow = new CommonPullDownPopWindow<>(requireActivity(), filterBeans,"请选择组织(可多选)",true);
			commonPullDownPopWindow.setCommonPullDownPopWindowCallBack(filterBeans -> {
				filterLayout.setList(filterBeans);
				calculateFilterList(filterBeans);
			});
		}

		if (commonPullDownPopWindow!=null){
			commonPullDownPopWindow.show(commonSearchBar);
		}
	}
	/**
	 * Rebuilds orgIdList from each chosen bean's service type value and shows the search bar's red
	 * dot while any are chosen. For example, two chosen beans give a two-element list and the key
	 * in requestMap; none give an empty list, the key removed and the dot hidden.
	 */
	private void calculateFilterList(List<FilterBean> beans) {
		orgIdList.clear();
		if (CollectionUtils.isNotEmpty(beans)) {
			for (FilterBean bean : beans) {
				orgIdList.add(bean.getServiceType());
			}
			commonSearchBar.setRedImageViewVisibility(true);
		}else {
			commonSearchBar.setRedImageViewVisibility(false);
		}
		requestMap.remove("orgIdList");
		if (CollectionUtils.isNotEmpty(orgIdList)){
			requestMap.put("orgIdList",orgIdList);
		}
		//更换了组织，所有信息都需要重新查
		getDataAndSendEvent(true);
		getOrgNotPointDate();
		getOrgProcessNum();
	}
	/**
	 * Clears the first-load flag, then sends four requests. isTakeDate goes to the calendar period
	 * request and to refresh; the counts and signing requests do not take it.
	 */
	private void getDataAndSendEvent(boolean isTakeDate) {
		isStartLoadData = false;
		getRegisterCalendarPeriod(isTakeDate);
		getPointOrgStaticList();
		refresh(isTakeDate);
		getSignAuthOrgList();
	}
	private void getPointAddClockList() {
		// Sends the full requestMap; the reply opens the supplement dialog in showResult.
		mPresenter.getPointAddClockList(requestMap,"getPointAddClockList");
	}
	/** 获取有权查看签字的组织列表 */
	private void getSignAuthOrgList() {
		mPresenter.getSignAuthOrgList(requestMap,"getSignAuthOrgList");
	}
	/** 点到数据统计 */
	private void getPointOrgStaticList() {
		// Works on a copy, so searchMonth is dropped from this request while requestMap keeps it
		// for the others.
		Map map = new HashMap();
		map.putAll(requestMap);
		map.remove("searchMonth");
		mPresenter.getPointOrgStaticList(map,"getPointOrgStaticList");
	}
	/** 获取组织未点到的日期列表 */
	private void getOrgNotPointDate(){
		// Builds its own map with month, project and ids only. The ids are sent even when the list
		// is empty, and registerDate and keyWord are left out.
		Map map = new HashMap();
		map.put("searchMonth",searchMonth);
		map.put("orgIdList",orgIdList);
		map.put("searchProjectId",searchProjectId);
		mPresenter.getOrgNotPointDate(map,"getOrgNotPointDate");
	}
	/** 获取组织审批中加班、假数量 */
	private void getOrgProcessNum() {
		// Sends only the ids and the project, so these counts don't change with the selected
		// month, day or keyword.
		Map map = new HashMap();
		map.put("orgIdList",orgIdList);
		map.put("searchProjectId",searchProjectId);
		mPresenter.getOrgProcessNum(map,"getOrgProcessNum");
	}
	/**
	 * Lets only the first period reply set the calendar's allowed date range.
	 */
	private boolean setRangerFlag = true;
	/** 获取考勤日历日期区间 */
	private void getRegisterCalendarPeriod(boolean isTakeDate) {
		mPresenter.getRegisterCalendarPeriod(requestMap,"getRegisterCalendarPeriod",isTakeDate);
	}
	private CommonSelectDialog commonSelectDialog;
	/** 有权查看签字的组织列表 */
	private List<GetSignAuthOrgListItemBean> signAuthOrgListItemBeans = new ArrayList<>();
	/**
	 * Dispatches on the tag, and for most tags also on the result type; a reply with an unknown
	 * tag or a wrong type changes nothing. The list tag has no type check and passes its result
	 * straight to loadData.
	 */
	@Override
	public void showResult(Object result, String From) {
		if (TextUtils.equals(From, "getPointAddClockList") && ObjectUtils.isNotEmpty(result)) {
			//补卡
			List key = (List) result;
			if (CollectionUtils.isNotEmpty(key)) {
				new PointAddClockDialog(mActivity, key).show();
			} else {
				ToastUtils.show("没有补卡数据！");
			}
		}else if (TextUtils.equals(From, "getRegisterOrgList") && ObjectUtils.isNotEmpty(result)){
			List<GetRegisterOrgListBean> registerOrgListBeans = (List<GetRegisterOrgListBean>) result;
			if (CollectionUtils.isNotEmpty(registerOrgListBeans)){
				// A new list of entries, each built from the organization name and id, then shown
				// in the popup.
				filterBeans = new ArrayList<>();
				for (GetRegisterOrgListBean bean : registerOrgListBeans) {
					FilterBean filterBean = new FilterBean(bean.getOrgName(),bean.getOrgId());
					filterBeans.add(filterBean);
				}
				initPullDownPopWindow();
			}
		}else if (TextUtils.equals(From,"getRegisterCalendarPeriod") && result instanceof GetRegisterCalendarPeriodBean){
			GetRegisterCalendarPeriodBean registerCalendarPeriodBean = (GetRegisterCalendarPeriodBean)result;
			int periodLength = registerCalendarPeriodBean.getPeriodLength();
			// Later period replies only repaint the marks; the date range set first stays.
			if (setRangerFlag){
				setRangerFlag = false;
				setCalendarViewStartAndEndDate(periodLength);
			}
			setData2Calendar(registerCalendarPeriodBean.getCalendarList());
		}else if (TextUtils.equals(From,"getPointOrgStaticList") && result instanceof GetPointOrgStaticListBean){
			GetPointOrgStaticListBean bean = (GetPointOrgStaticListBean)result;
			// Missing values show as "0". For example, clockNum "5" and totalNum "8" render "5" in
			// the first colour and "/8" in the second.
			String clockNum = StrUtil.getDefaultValue(bean.getClockNum(),"0");
			String totalNum = StrUtil.getDefaultValue(bean.getTotalNum(),"0");
			String staticText = getStaticText(clockNum, totalNum);
			clockInTextView.setText(Html.fromHtml(staticText));
			fillCardTextView.setText(StrUtil.getDefaultValue(bean.getSupplyNum(),"0"));
			attendanceTextView.setText(StrUtil.getDefaultValue(bean.getAttendanceNum(),"0"));
			absenteeismTextView.setText(StrUtil.getDefaultValue(bean.getAbsentNum(),"0"));
			holidayTextView.setText(StrUtil.getDefaultValue(bean.getHolidayNum(),"0"));
			restTextView.setText(StrUtil.getDefaultValue(bean.getRestNum(),"0"));
		}else if (TextUtils.equals(From,"getSignAuthOrgList") && result instanceof GetSignAuthOrgListBean){
			GetSignAuthOrgListBean bean = (GetSignAuthOrgListBean)result;
			boolean showSignFlag = bean.isShowSignFlag();
			// INVISIBLE rather than GONE keeps the space in the layout when signing is hidden.
			signFilletRelativeLayout.setVisibility(showSignFlag?View.VISIBLE:View.INVISIBLE);
			// The list is replaced, not added to, so the dialog opened from the sign button always
			// reflects the latest reply.
			signAuthOrgListItemBeans.clear();
			List<GetSignAuthOrgListItemBean> orgList = bean.getOrgList();
			if (CollectionUtils.isNotEmpty(orgList)){
				signAuthOrgListItemBeans.addAll(orgList);
			}
		}else if (TextUtils.equals(From,"getPointStatusOrgList")) {
			List<GetRegisterStatusOrgBean> orgBeans = (List<GetRegisterStatusOrgBean>) result;
			loadData(orgBeans);
		}else if (TextUtils.equals(From,"getOrgNotPointDate") && result instanceof GetOrgNotPointDateBean){
			GetOrgNotPointDateBean orgNotPointDateBean = (GetOrgNotPointDateBean)result;
			// Kept for the day-selection dialog. A null list counts as 0 in the label.
			orgNotPointList = orgNotPointDateBean.getDateList();
			int size = CollectionUtils.size(orgNotPointList);
			clockDayTextView.setText(String.valueOf(size));
		}else if (TextUtils.equals(From,"getOrgProcessNum") && result instanceof GetOrgProcessNumBean){
			GetOrgProcessNumBean orgProcessNumBean = (GetOrgProcessNumBean)result;
			// Missing process counts show "-" rather than "0".
			overTimeTextView.setText(StrUtil.getDefaultValue(orgProcessNumBean.getOvertimeRunningNum(),"-"));
			overTimeRejectTextView.setText(StrUtil.getDefaultValue(orgProcessNumBean.getOvertimeRejectNum(),"-"));
			leaveTextView.setText(StrUtil.getDefaultValue(orgProcessNumBean.getLeaveRunningNum(),"-"));
			leaveRejectTextView.setText(StrUtil.getDefaultValue(orgProcessNumBean.getLeaveRejectNum(),"-"));
		}
	}

	private String getStaticText(String clockNum, String totalNum) {
		// Two font spans: the checked count in one colour, and "/" plus the total in another.
		return "<font color=#3370FF>" + clockNum + "</font>" + "<font color=#1C2C4A>" +"/"+ totalNum + "</font>";
	}

	/**
	 * Computes today as yyyy-MM-dd and asks DateUtils for the date periodLength months earlier.
	 * The range starts on the first day of that month and ends today; for example, an earlier date
	 * in month 07 gives a start of "<year>-07-01". The substring indexes expect the returned
	 * string to begin with yyyy-MM.
	 */
	private void setCalendarViewStartAndEndDate(int periodLength) {
		String now = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis()));
		// 获取n月前的日期
		String old = DateUtils.queryNewMonth(now, -periodLength);
		if (!TextUtils.isEmpty(old)&&!TextUtils.isEmpty(now)){
			int yearInt = 0;
			int monthInt = 0;
			String year = old.substring(0,4);
			String month = old.substring(5,7);
			yearInt = Integer.parseInt(year);
			monthInt = Integer.parseInt(month);
			//设置日历时间期间
			String startDate = (yearInt + "-"+(monthInt < 10 ? ("0" + monthInt) : (monthInt + ""))+"-01");
			MLog.e(TAG,"得到开始时间："+ startDate +",得到结束时间："+ now);
			calendar.setDateInterval(startDate, now);
		}
	}

	/**
	 * Filled by the undone-dates reply and read by the day-selection dialog; it may be null before
	 * that reply arrives.
	 */
	private List<String> orgNotPointList;
	/** 给日历设置数据 */
	private void setData2Calendar(List<GetRegisterCalendarPeriodItemBean> list) {
		List<String> notPointList = new ArrayList<>();
		List<String> pointList = new ArrayList<>();
		if (CollectionUtils.isNotEmpty(list)) {
			for (GetRegisterCalendarPeriodItemBean itemBean : list) {
				String calendarTime = itemBean.getCalendarTime();
				String registerFlag = itemBean.getRegisterFlag();
				if (TextUtils.equals("1", registerFlag)) {
					pointList.add(calendarTime);
				}else if (TextUtils.equals("0", registerFlag)){
					notPointList.add(calendarTime);
				}
			}
		}
		innerPainter.setPointList(notPointList, pointList);
		calendar.setCalendarPainter(innerPainter);
	}

	@Override
	public void onWidgetClick(View view) {
		// One global double-click guard covers every widget routed here.
		if (NoDoubleClickUtils.isDoubleClick()) {
			return;
		}
		int id = view.getId();
		if (id == R.id.tvCard || id == R.id.fillCardTextView) {
			getPointAddClockList();
		} else if (id == R.id.signFilletRelativeLayout) {
			// With no signing organizations, the click does nothing.
			if (CollectionUtils.isNotEmpty(signAuthOrgListItemBeans)){
				commonSelectDialog = new CommonSelectDialog(requireActivity());
				commonSelectDialog.show();
				commonSelectDialog.setList(signAuthOrgListItemBeans);
				// Choosing an organization opens the signing confirmation screen for the current
				// searchMonth with that organization's id, name and auth flag.
				commonSelectDialog.setOnSelectSingleItemListener((OnSelectSingleItemListener<GetSignAuthOrgListItemBean>) (list1, beans, position) -> {
					Postcard signConfirmRouter = ARouter.getInstance().build("/home/signConfirmActivity");
					signConfirmRouter.withString("searchMonth",searchMonth);
					signConfirmRouter.withString("orgId", beans.getOrgId());
					signConfirmRouter.withString("orgName", beans.getOrgName());
					signConfirmRouter.withBoolean("hasAuth", beans.isHasAuth());
					signConfirmRouter.navigation(requireActivity());
				});
			}
		} else if (id == R.id.staticLinearLayout) {
			//跳转到人员统计界面
			BuryingPointUtils.onEventObject(requireActivity(),BuryingPointConstant.CLOCK_RECORD_CENTER_CLICK);
			Postcard peopleStatisticalActivity = ARouter.getInstance().build("/home/peopleStatisticalActivity");
			peopleStatisticalActivity.withInt("type",2);
			peopleStatisticalActivity.withString("workDate",registerDate);
			// The cast works because the field is always the ArrayList created at declaration and
			// is only cleared and refilled in place.
			peopleStatisticalActivity.withStringArrayList("orgIdList",(ArrayList<String>)orgIdList);
			peopleStatisticalActivity.navigation(requireActivity());
		} else if (id == R.id.overTimeLinearLayout) {
			// Switches the host activity's page only when it is an AttendanceManagerActivity; the
			// same applies to the three branches below.
			if (getActivity() instanceof AttendanceManagerActivity){
				((AttendanceManagerActivity) getActivity()).changeOverTimeFragmentPage(4);
			}
		} else if (id == R.id.overTimeRejectLinearLayout) {
			if (getActivity() instanceof AttendanceManagerActivity){
				((AttendanceManagerActivity) getActivity()).changeOverTimeFragmentPage(3);
			}
		} else if (id == R.id.leaveLinearLayout) {
			if (getActivity() instanceof AttendanceManagerActivity){
				((AttendanceManagerActivity) getActivity()).changeLeaveFragmentPage(3);
			}
		} else if (id == R.id.leaveRejectLinearLayout) {
			if (getActivity() instanceof AttendanceManagerActivity){
				((AttendanceManagerActivity) getActivity()).changeLeaveFragmentPage(2);
			}
		} else if (id == R.id.clockDayLinearLayout) {
			//展示待点到天数的选择
			if (CollectionUtils.isEmpty(orgNotPointList)){
				ToastUtils.show("您没有待点到天数");
				return;
			}
			MySelectDialog selectDialog = new MySelectDialog<String>(requireActivity());
			selectDialog.show();
			selectDialog.setTitle("请选择点到日期");
			selectDialog.setData(orgNotPointList);
			selectDialog.setOnItemClickListener(onItemClickListener);
		}
	}

	/**
	 * Reads the date from orgNotPointList by position, ignoring the list argument, and moves the
	 * calendar to that date. Any exception thrown by the move is caught and ignored.
	 */
	private MySelectDialog.OnItemClickListener onItemClickListener = new MySelectDialog.OnItemClickListener<String>() {
		@Override
		public void onItemClickListener(MyBaseQuickAdapter adapter, List<String> list, int position) {
			String date = orgNotPointList.get(position);
			MLog.e(TAG,"点击了哪一个：：："+date);
			if (!TextUtils.isEmpty(date)){
				try {
					calendar.setInitializeDate(date);
				}catch (Exception e){}
			}
		}
	};
	/** 获取点到状态组织列表 */
	@Override
	protected void getData(boolean isRefresh) {
		// Copies requestMap without searchMonth, then adds the base class's page number and page
		// size for this page of the organization list.
		Map map = new HashMap();
		map.putAll(requestMap);
		map.remove("searchMonth");
		map.put("page",current);
		map.put("pageSize",rowCount);
		mPresenter.getPointStatusOrgList(map,"getPointStatusOrgList",isRefresh);
	}

	@Override
	protected MyBaseQuickAdapter createAdapter() {
		// Routes an item tap by two flags. With clockFlag set, it opens the supplementary check-in
		// screen and passes registerFlag as infoTag. Otherwise, with registerFlag set, it opens
		// ClockDetailsActivity with modelType 3; with neither flag, it opens the add check-in
		// screen with modelType 1. Every route carries registerDate and the organization's auth
		// flag.
		ClockInSideAdapter adapter = new ClockInSideAdapter();
		adapter.setOnItemClickListener((adapter1, view, position) -> {
			GetRegisterStatusOrgBean orgBean = adapter.getItem(position);
			// Skips double taps and positions that return no item.
			if (NoDoubleClickUtils.isNotDoubleClick()&&orgBean!=null){
				boolean registerFlag = orgBean.isRegisterFlag();
				boolean clockFlag = orgBean.isClockFlag();
				if (clockFlag) {
					//补点到
					ARouter.getInstance()
							.build("/home/addPeopleClockToActivity")
							.withString("registerDate", registerDate)
							.withBoolean("hasAuth",orgBean.isHasAuth())
							.withString("orgId", orgBean.getOrgId())
							.withString("orgName",orgBean.getOrgName())
							.withBoolean("infoTag",registerFlag)
							.navigation(requireActivity());
				} else {
					if (registerFlag){
						//点到详情
						Bundle bundle = new Bundle();
						bundle.putInt("modelType",3);
						bundle.putString("createTime",registerDate);
						ProjectOrgListBean peopleOrgListBean = new ProjectOrgListBean();
						peopleOrgListBean.setId(orgBean.getOrgId());
						peopleOrgListBean.setOrgName(orgBean.getOrgName());
						bundle.putSerializable("orgBean",peopleOrgListBean);
						bundle.putBoolean("hasAuth",orgBean.isHasAuth());
						readyGo(ClockDetailsActivity.class,bundle);
					}else {
						//添加点到
						ARouter.getInstance()
								.build("/home/peopleClockActivity")
								.withString("registerDate", registerDate)
								.withBoolean("hasAuth",orgBean.isHasAuth())
								.withString("orgId", orgBean.getOrgId())
								.withString("orgName",orgBean.getOrgName())
								.withInt("modelType",1)
								.navigation(requireActivity());
					}
				}
			}
		});
		return adapter;
	}

	@Override
	protected MySwipeRefreshLayout createMySwipeRefreshLayout(View view) {
		// Supplies the base class's pull-to-refresh view from this layout.
		return findViewById(R.id.mSwipeRefreshLayout);
	}

	@Override
	protected RecyclerView createRecyclerView(View view) {
		// Supplies the base class's list view from this layout.
		return findViewById(R.id.bottomRecyclerView);
	}
	@Override
	protected IAttendanceContract.Presenter initPresenter() {
		// Each view creates its own presenter, and every request above goes through it.
		return new AttendancePresenter();
	}
	@Override
	public void showError(String msg, String From) {

	}

	@Override
	public void isStart() {

	}
}
