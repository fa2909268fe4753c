/*
 * Drives a paged alarm list screen whose alarm type, title, preset date range and network calls
 * come from subclasses, while this class builds the request parameters and feeds results into the
 * list adapter. Tab clicks, searches, the date popup, removing the date chip and the read
 * checkboxes each update the shared filter fields (startTime, endTime, keyWords,
 * selectTopNavBarBean, isRead) and then call refresh. refresh waits 150 ms and then fires both the
 * list request and the unhandled-count request. Responses come back through showResult, which
 * routes them by request URL either to loadData and setData or to the tab badge. EventBus events
 * update single items in place, and on the unhandled tab they can reload just the page that held
 * the handled item and merge it into the earlier pages.
 */
package com.elmelio.home_module.ui.alert.car_alert.abstracts;

import com.elmelio.common_library.widgets.interfaces.FilterLayoutItemClickListener;
import com.elmelio.common_library.widgets.interfaces.CommonPullDownTimePopWindowCallBack;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.utils.eventbus.AnyEventType;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.common_library.ui.base.BaseLoadDataActivity;
import com.elmelio.common_library.widgets.AutoToolbar;
import com.elmelio.common_library.widgets.CommonSearchBar;
import com.elmelio.common_library.widgets.CommonTopNavBar;
import com.elmelio.common_library.widgets.FilterLayout;
import com.elmelio.common_library.widgets.interfaces.FilterLayoutItemClickListener;
import com.elmelio.common_library.widgets.MySwipeRefreshLayout;
import com.elmelio.common_library.widgets.bean.FilterBean;
import com.elmelio.common_library.widgets.bean.TopNavBarBean;
import com.elmelio.common_library.widgets.interfaces.CustomSearchBarCallBack;
import com.elmelio.common_library.widgets.interfaces.CustomTopNavBarOnItemListener;
import com.elmelio.common_library.widgets.interfaces.NoDoubleClickListener;
import com.elmelio.common_library.widgets.popupwindow.CommonPullDownTimePopWindow;
import com.elmelio.home_module.R;
import com.elmelio.home_module.R2;
import com.elmelio.home_module.ui.alert.car_alert.presenter.CarAlertPresenter;
import com.elmelio.home_module.ui.alert.car_alert.presenter.ICarAlertContract;
import com.elmelio.network_library.model.AlarmHandleCountBean;
import com.elmelio.network_library.model.EventRefreshBean;
import com.elmelio.network_library.model.OperateSpecialAlarmListBean;
import com.elmelio.network_library.model.notice.AlarmListBean;
import com.elmelio.network_library.request.ApiUrls;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 消息列表页面基类
 */
public abstract class AbstractAlertListActivity extends BaseLoadDataActivity<ICarAlertContract.Presenter> implements ICarAlertContract.View {
    private String TAG = AbstractAlertListActivity.class.getSimpleName();

    @BindView(R2.id.auto_toolbar)
    AutoToolbar autoToolbar;
    @BindView(R2.id.topLinearLayout)
    LinearLayout topLinearLayout;
    @BindView(R2.id.commonTopNavBar)
    CommonTopNavBar commonTopNavBar;
    @BindView(R2.id.checkLinearLayout)
    LinearLayout checkLinearLayout;
    @BindView(R2.id.checkImageView)
    public ImageView checkImageView;
    @BindView(R2.id.topLinearLayout2)
    LinearLayout topLinearLayout2;
    @BindView(R2.id.checkLinearLayout2)
    LinearLayout checkLinearLayout2;
    @BindView(R2.id.checkImageView2)
    public ImageView checkImageView2;

    @BindView(R2.id.filterConstraintLayout)
    ConstraintLayout filterConstraintLayout;
    @BindView(R2.id.redImageView)
    ImageView redImageView;
    @BindView(R2.id.searchLinearLayout)
    LinearLayout searchLinearLayout;
    @BindView(R2.id.commonSearchBar)
    CommonSearchBar commonSearchBar;
    @BindView(R2.id.filterLayout)
    FilterLayout filterLayout;
    private CommonPullDownTimePopWindow commonPullDownTimePopWindow;
    /**
     * Tab currently selected. Its service type is "0" for unhandled, "1" for handled or "-1" for
     * all, and "-1" leaves handleStatus out of the list request.
     */
    public TopNavBarBean selectTopNavBarBean;
    /**
     * Fixed tabs. initEvent selects the first one ("0", unhandled), and showResult writes the
     * unhandled count onto badge index 0.
     */
    private List<TopNavBarBean> topNavBarBeanList = Arrays.asList(new TopNavBarBean("未处理", "0", true),
            new TopNavBarBean("已处理", "1"),
            new TopNavBarBean("全部", "-1"));
    protected boolean isRead = false;//为true时按readFlag为"0"筛选，默认是false

    /**
     * Set on every refresh and sent with each page request, so load-more pages reuse the value of
     * the refresh that started them.
     */
    private long timeStamp;
    private String startTime;
    private String endTime;
    /**
     * Id of the item to drop from the list once a page merge finishes. setData clears it
     * afterwards.
     */
    private String removeId;
    /**
     * Copy of every page before the one being reloaded in merge mode. New items are appended to it
     * before it replaces the adapter data.
     */
    private List oldList;
    private boolean zipData = false;//是否合并数据

    /**
     * 获取提醒类型名称，用作标题
     */
    protected abstract String getAlarmRemindModelName();

    /**
     * 获取提醒类型值
     */
    protected abstract String getAlarmRemindModel();

    /**
     * 获取开始时间
     */
    protected abstract String getStartDate();

    /**
     * 获取结束时间
     */
    protected abstract String getEndDate();

    /**
     * 通过网络请求获取数据
     */
    protected abstract void getDataFormNet(Map params);

    /**
     * 通过网络请求获取消息数量
     */
    protected abstract void getHandleCountFormNet(Map params);

    @Override
    protected MySwipeRefreshLayout createMySwipeRefreshLayout() {
        return findViewById(R.id.mSwipeRefreshLayout);
    }

    @Override
    protected RecyclerView createRecyclerView() {
        return findViewById(R.id.contentRecyclerView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_abstract_alert_list;
    }

    @Override
    protected View getStatusBarView() {
        return autoToolbar;
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        // Needed for onEvent to receive item updates. It is paired with the unregister in
        // onDestroy.
        EventBusUtils.register(this);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        autoToolbar.setTitle(getAlarmRemindModelName());
        commonSearchBar.setSearchHint(getHint());
        // A preset range is used only when both ends are non-empty. The chip is built without a
        // refresh here.
        if (!TextUtils.isEmpty(getStartDate()) && !TextUtils.isEmpty(getEndDate())) {
            startTime = getStartDate();
            endTime = getEndDate();
            addFilterLayout(startTime, endTime, false);
        }

        /**
         * 设置顶部导航条
         */
        selectTopNavBarBean = topNavBarBeanList.get(0);
        commonTopNavBar.setList(topNavBarBeanList);
        // Any tab click stores the bean and reloads from page 1 with the loading dialog.
        commonTopNavBar.setCommonTopNavBarOnItemListener(new CustomTopNavBarOnItemListener() {
            @Override
            public void setOnItemClick(TopNavBarBean topNavBarBean) {
                selectTopNavBarBean = topNavBarBean;
                refresh(true);
            }
        });

        commonSearchBar.setCommonSearchBarCallBack(new CustomSearchBarCallBack() {

            @Override
            public void filterOnClick() {
                if (null == commonPullDownTimePopWindow) {
                    initPullDownTimePopWindow();
                }
                showPop();
            }

            @Override
            public void getSearchStr(String searchStr) {
                // keyWords is an inherited field read by getData and getHandleCount. A search
                // reloads without the dialog.
                keyWords = searchStr;
                refresh(false);
            }
        });

        /**
         * 筛选框
         * 弹出选择时间筛选框
         */
        filterConstraintLayout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (null == commonPullDownTimePopWindow) {
                    initPullDownTimePopWindow();
                }
                showPop();
            }
        });

        // The time chip is the only chip ever added, so any chip click clears both dates and
        // reloads; the list argument is not read.
        filterLayout.setFilterLayoutItemClickListener(new FilterLayoutItemClickListener<FilterBean>() {
            @Override
            public void onItemClick(List<FilterBean> list) {
                startTime = "";
                endTime = "";
                addFilterLayout(startTime, endTime, true);
            }
        });

        // Both checkboxes flip the same isRead flag. When it is set, getData sends readFlag "0".
        checkLinearLayout.setOnClickListener(v -> {
            isRead = !isRead;
            checkImageView.setBackgroundResource(isRead ? R.mipmap.icon_check_green : R.mipmap.icon_check_grey);
            refresh(true);
        });

        checkLinearLayout2.setOnClickListener(v -> {
            isRead = !isRead;
            checkImageView2.setBackgroundResource(isRead ? R.mipmap.icon_check_green : R.mipmap.icon_check_grey);
            refresh(true);
        });

    }

    /**
     * Builds a single "start到end" time chip only when both dates are non-empty, and otherwise
     * passes an empty list so the chips are cleared. The red dots on the search bar and the filter
     * button follow whether a chip exists.
     */
    private void addFilterLayout(String startTimeStr, String endTimeStr, boolean isRefresh) {
        List list = new ArrayList<FilterBean>();
        if (!TextUtils.isEmpty(startTimeStr) && !TextUtils.isEmpty(endTimeStr)) {
            FilterBean filterBean = new FilterBean();
            filterBean.setTitle(startTimeStr + "到" + endTimeStr);
            filterBean.setType("time");
            filterBean.setObjStr1(startTimeStr);
            filterBean.setObjStr2(endTimeStr);
            list.add(filterBean);
        }
        filterLayout.setList(list);

        if (CollectionUtils.isNotEmpty(list)) {
            commonSearchBar.setRedImageViewVisibility(true);
            redImageView.setVisibility(View.VISIBLE);
        } else {
            commonSearchBar.setRedImageViewVisibility(false);
            redImageView.setVisibility(View.INVISIBLE);
        }

        if (isRefresh) {
            refresh(true);
        }
    }

    /**
     * 初始化选择日期弹窗
     */
    private void initPullDownTimePopWindow() {
        // Created lazily on the first filter click. A picked range is stored, shown as a chip and
        // reloaded from page 1.
        commonPullDownTimePopWindow = new CommonPullDownTimePopWindow(this);
        commonPullDownTimePopWindow.setCommonPullDownTimePopWindowCallBack(new CommonPullDownTimePopWindowCallBack() {
            @Override
            public void getFilterList(String startStr, String endStr) {
                startTime = startStr;
                endTime = endStr;
                addFilterLayout(startTime, endTime, true);
            }
        });
    }

    /**
     * 显示pop
     */
    private void showPop() {
        // Picks the anchor by checking, in order, the search row, then topLinearLayout2, then
        // topLinearLayout. If none is visible, the popup is not shown.
        LinearLayout currentLinearLayout = null;
        if (searchLinearLayout.getVisibility() == View.VISIBLE) {
            currentLinearLayout = searchLinearLayout;
        } else if (topLinearLayout2.getVisibility() == View.VISIBLE) {
            currentLinearLayout = topLinearLayout2;
        } else if (topLinearLayout.getVisibility() == View.VISIBLE) {
            currentLinearLayout = topLinearLayout;
        }
        if (null != commonPullDownTimePopWindow && null != currentLinearLayout) {
            commonPullDownTimePopWindow.show(currentLinearLayout);
        }
    }

    @Override
    protected void refresh(boolean isShowDialog) {
        // Resets paging to page 1, leaves merge mode, takes a fresh timestamp and turns off
        // load-more until loadData turns it on again for the first page.
        current = 1;
        isRefresh = true;
        zipData = false;
        timeStamp = System.currentTimeMillis();
        adapter.setEnableLoadMore(false);
        // Both requests start 150 ms later on the thread that called refresh, so parameters read
        // at that point include any changes made during the delay.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getData(isShowDialog);
                getHandleCount();
            }
        }, 150);
    }

    @Override
    protected void getData(boolean isShowDialog) {
        if (isShowDialog) {
            showDialog();
        }
        // startDate and endDate are sent only as a pair. handleStatus is left out for the "all"
        // tab, and alarmRemindModel is left out for type "11", whose list uses its own endpoint.
        // For example, unhandled tab, no dates, keyword "A", page 1: handleStatus "0", keywords
        // "A", alarmRemindModel, timeStamp, current 1, rowCount.
        Map params = new HashMap<String, Object>();
        if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
            params.put("startDate", startTime);
            params.put("endDate", endTime);
        }

        if (null != selectTopNavBarBean && !TextUtils.equals(selectTopNavBarBean.getServiceType(), "-1")) {
            params.put("handleStatus", selectTopNavBarBean.getServiceType());
        }
        if (!TextUtils.isEmpty(keyWords)) {
            params.put("keywords", keyWords);
        }
        if (!getAlarmRemindModel().equals("11")) {
            params.put("alarmRemindModel", getAlarmRemindModel());
        }
        params.put("timeStamp", timeStamp);
        params.put("current", current);
        params.put("rowCount", rowCount);
        if (isRead) {
            params.put("readFlag", "0");
        }
        getDataFormNet(params);
    }

    @Override
    protected void setData(List list) {
        if (isRefresh) {
            current = 1;
        }
        current++;
        int size = CollectionUtils.size(list);
        if (isRefresh) {
            adapter.setNewData(list);
        } else {
            if (size > 0 || zipData) {
                // Merge path. Items already in oldList are matched by id and skipped. The adapter
                // is replaced with oldList plus the new items, and then the item named by removeId
                // is dropped. This also runs when the reloaded page is empty.
                if (!zipData) {
                    adapter.addData(list);
                } else {
                    if (CollectionUtils.isNotEmpty(oldList)) {
                        List contentList = new ArrayList<>();
                        for (Object object : list) {
                            if (!isContinue(object, oldList)) {
                                contentList.add(object);
                            }
                        }
                        if (CollectionUtils.isNotEmpty(contentList)) {
                            oldList.addAll(contentList);
                        }
                        adapter.replaceData(oldList);
                    }

                    // Runs even when oldList is empty, so the handled item is still removed from
                    // whatever the adapter holds.
                    int removePosition = getRemovePosition(removeId, adapter.getData());
                    if (removePosition != -1) {
                        adapter.remove(removePosition);
                    }
                    zipData = false;
                    removeId = null;
                }
            }
        }
        // A short page marks the end of the data. For example, with rowCount 20, 20 items allow
        // another load, while 7 items call loadMoreEnd with the current isRefresh value.
        if (size < rowCount) {
            adapter.loadMoreEnd(isRefresh);
        } else {
            adapter.loadMoreComplete();
        }
    }

    /**
     * Returns true when oldList already holds an item of the same bean type with an equal id.
     * Items of different bean types never match, and each new item is checked with a linear scan
     * of oldList.
     */
    private boolean isContinue(Object object, List oldList) {

        for (Object obj : oldList) {
            if (obj instanceof AlarmListBean && object instanceof AlarmListBean) {
                AlarmListBean item = (AlarmListBean) obj;
                AlarmListBean listBean = (AlarmListBean) object;
                if (item.getAlarmId().equals(listBean.getAlarmId())) {
                    return true;
                }
            }
            if (obj instanceof OperateSpecialAlarmListBean && object instanceof OperateSpecialAlarmListBean) {
                OperateSpecialAlarmListBean item = (OperateSpecialAlarmListBean) obj;
                OperateSpecialAlarmListBean listBean = (OperateSpecialAlarmListBean) object;
                if (item.getId().equals(listBean.getId())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The cast is chosen from the alarm type alone: "11" is treated as OperateSpecialAlarmListBean
     * items and anything else as AlarmListBean items. The elements themselves are not checked.
     */
    protected List getResultList(Object content) {
        if (TextUtils.equals(getAlarmRemindModel(), "11")) {
            List<OperateSpecialAlarmListBean> list = (List<OperateSpecialAlarmListBean>) content;
            return list;
        } else {
            List<AlarmListBean> list = (List<AlarmListBean>) content;
            return list;
        }
    }

    /**
     * A null list, or an empty first page, clears the adapter and shows the empty view. Otherwise
     * the page goes to setData.
     */
    @Override
    protected void loadData(List list) {
        closeSwipeRefreshLayout();
        if (list == null || (isRefresh && list.size() <= 0)) {
            adapter.setNewData(null);
            loadEmptyView();
        } else {
            if (isRefresh) {
                // Re-enables the load-more that refresh turned off.
                adapter.setEnableLoadMore(true);
            }
            setData(list);
        }
    }

    /**
     * 获取提示语
     * 当为特殊异常消息时需要显示搜索类型
     * 否则显示原本的提示语
     */
    private String getHint() {
        // Type "11" is the special alarm list, which is searched by alarm name.
        if (TextUtils.equals(getAlarmRemindModel(), "11")) {
            return "请输入异常名称";
        }
        return getString(R.string.gps_list_hint);
    }

    /**
     * 通过网络获取消息数量
     */
    private void getHandleCount() {
        // Unlike getData, the dates are added one by one and no tab, read flag or paging is sent,
        // so the badge count does not change with the selected tab.
        Map params = new HashMap<String, Object>();
        if (!TextUtils.isEmpty(startTime)) {
            params.put("startDate", startTime);
        }
        if (!TextUtils.isEmpty(endTime)) {
            params.put("endDate", endTime);
        }
        if (!TextUtils.isEmpty(keyWords)) {
            params.put("keywords", keyWords);
        }
        if (!TextUtils.equals(getAlarmRemindModel(), "11")) {
            params.put("alarmRemindModel", getAlarmRemindModel());
        }
        getHandleCountFormNet(params);
    }

    /**
     * 设置顶部选框显示
     * viewType = 1，显示topLinearLayout、checkLinearLayout和searchLinearLayout
     * viewType = 2，显示topLinearLayout2
     * viewType = 3，显示topLinearLayout和topLinearLayout2，隐藏checkLinearLayout
     */
    protected void setViewVisible(int viewType) {
        // Only sets the views listed for each type and leaves the others as the layout defines
        // them. Any other value changes nothing. showPop reads these visibilities to choose its
        // anchor.
        if (viewType == 1) {
            topLinearLayout.setVisibility(View.VISIBLE);
            checkLinearLayout.setVisibility(View.VISIBLE);
            searchLinearLayout.setVisibility(View.VISIBLE);
        } else if (viewType == 2) {
            topLinearLayout2.setVisibility(View.VISIBLE);
        } else if (viewType == 3) {
            topLinearLayout.setVisibility(View.VISIBLE);
            checkLinearLayout.setVisibility(View.GONE);
            topLinearLayout2.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }

    /**
     * Codes -1193 and -1194 carry an EventRefreshBean for one item. Code -1224 reloads the whole
     * list, and other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AnyEventType anyEventType) {
        if (null == anyEventType) {
            return;
        }
        switch (anyEventType.getEventCode()) {
            case -1194:
            case -1193:
                Object anyData = anyEventType.getAnyData();
                if (anyData instanceof EventRefreshBean) {
                    EventRefreshBean eventRefreshBean = (EventRefreshBean) anyData;
                    String alarmId = eventRefreshBean.getAlarmId();
                    // With no id, or an unread state, the list is not touched here and isStart is
                    // called instead.
                    if (StringUtils.isEmpty(alarmId) || !eventRefreshBean.isRead()) {
                        isStart();
                        return;
                    }
                    // Changes the matching adapter item in place, so only its row needs redrawing.
                    int position = getItemPosition(alarmId, eventRefreshBean.isRead(), eventRefreshBean.getCustomHandleStatus(), eventRefreshBean.getCustomHandleName());
                    if (position == -1) {
                        return;
                    }

                    if (null != adapter && CollectionUtils.isNotEmpty(adapter.getData()) && position < adapter.getData().size()) {
                        adapter.notifyItemChanged(position);
                    }
                    // Only a -1194 event whose handle status is not 5 reloads data, and only on
                    // the visible unhandled tab, where the handled item must leave the list.
                    if (commonTopNavBar.getVisibility() == View.VISIBLE && null != selectTopNavBarBean && TextUtils.equals(selectTopNavBarBean.getServiceType(), "0") && anyEventType.getEventCode() == -1194 && eventRefreshBean.getCustomHandleStatus() != 5) {
                        //未处理列表中需要更新个数
                        getHandleCount();

                        // The reload covers just the page holding the item. With rowCount 20 and
                        // position 45, page is 2, oldList keeps items 0–39, and page 3 is
                        // requested. setData then merges that page and removes the item. Any
                        // position below 20 falls back to a full refresh.
                        int page = position / rowCount;
                        if (page < 1) {
                            refresh(false);
                        } else {
                            removeId = alarmId;
                            oldList = new ArrayList();
                            oldList.addAll(adapter.getData().subList(0, page * rowCount));
                            current = page + 1;
                            zipData = true;
                            isRefresh = false;
                            getData(true);
                        }
                    }

                }
                break;
            case -1224:
                refresh(true);
                break;
        }
    }

    @Override
    public void showError(String errorinfo) {
        // Also hides the loading dialog that getData may have shown.
        super.showError(errorinfo);
        hiddenDialog();
    }

    @Override
    public void showResult(Object object, String requestUrl) {
        // Responses are matched by request URL. List results reach loadData, count results set the
        // unhandled badge, and any other URL is ignored.
        if (TextUtils.equals(requestUrl, getListMethodName())) {
            hiddenDialog();
            loadData(getResultList(object));
        } else if (TextUtils.equals(requestUrl, getHandleCountMethodName()) && object instanceof AlarmHandleCountBean) {
            AlarmHandleCountBean alarmHandleCountBean = (AlarmHandleCountBean) object;
            String unHandleCount = alarmHandleCountBean.getUnHandleCount();
            commonTopNavBar.setRedCount(0, unHandleCount);
        }
    }

    protected String getListMethodName() {
        if (TextUtils.equals(getAlarmRemindModel(), "11")) {
            return ApiUrls.SPECIAL_ALARM_LIST;
        }
        return ApiUrls.ALARM_LIST;
    }

    protected String getHandleCountMethodName() {
        if (TextUtils.equals(getAlarmRemindModel(), "11")) {
            return ApiUrls.SPECIAL_ALARM_HANDLE_COUNT;
        }
        return ApiUrls.ALARM_HANDLE_COUNT;
    }

    /**
     * 通过id获取位置，并更新该条的阅读和处理状态
     */
    private int getItemPosition(String id, boolean isRead, int customHandleStatus, String customHandleName) {
        if (null == adapter) {
            return -1;
        }
        List data = adapter.getData();
        if (CollectionUtils.isEmpty(data)) {
            return -1;
        }
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i) instanceof OperateSpecialAlarmListBean) {
                OperateSpecialAlarmListBean operateSpecialAlarmListBean = (OperateSpecialAlarmListBean) data.get(i);
                if (operateSpecialAlarmListBean.getId().equals(id)) {
                    operateSpecialAlarmListBean.setRead(isRead);
                    if (customHandleStatus != 0 && !StringUtils.isEmpty(customHandleName)) {
                        operateSpecialAlarmListBean.setCustomHandleStatus(customHandleStatus);
                        operateSpecialAlarmListBean.setCustomHandleName(customHandleName);
                    }
                    return i;
                }
            } else if (data.get(i) instanceof AlarmListBean) {
                AlarmListBean alarmListBean = (AlarmListBean) data.get(i);
                if (alarmListBean.getAlarmId().equals(id)) {
                    alarmListBean.setRead(isRead);
                    if (customHandleStatus != 0 && !StringUtils.isEmpty(customHandleName)) {
                        alarmListBean.setCustomHandleStatus(customHandleStatus);
                        alarmListBean.setCustomHandleName(customHandleName);
                    }
                    return i;
                }
            } else {
                return -1;
            }
        }
        return -1;
    }

    @Override
    protected ICarAlertContract.Presenter initPresenter() {
        return new CarAlertPresenter(this);
    }

    /**
     * 获取删除位置
     */
    private int getRemovePosition(String removeId, List list) {
        if (!CollectionUtils.isNotEmpty(list) || TextUtils.isEmpty(removeId)) {
            return -1;
        }
        for (int i = 0; i < list.size(); i++) {
            Object object = list.get(i);
            if ((object instanceof AlarmListBean && TextUtils.equals(((AlarmListBean) object).getAlarmId(), removeId))
                    || (object instanceof OperateSpecialAlarmListBean && TextUtils.equals(((OperateSpecialAlarmListBean) object).getId(), removeId))) {
                return i;
            }
        }
        return -1;
    }
}
