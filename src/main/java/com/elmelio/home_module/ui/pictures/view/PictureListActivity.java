/*
 * Shows the user's photos in a paged list of date groups, with an optional start/end date filter,
 * photo selection and a confirm step. initEventAndData fills the injected fields and wires the
 * list, and isStart runs the first query. Each query goes through the presenter under the tag
 * "getMyAppPhotolList", and showResult passes the returned photos to setData. setData groups them
 * by date on an io thread and hands the groups to the adapter on the main thread. mPage and
 * isRefresh are shared across these calls: refresh resets them, loadMore flips isRefresh, and
 * setData advances mPage. On confirm, the selected photos are submitted, and routUtils then posts
 * them on the event bus or opens another route before finishing.
 */
package com.elmelio.home_module.ui.pictures.view;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import widget.ToastUtils;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.base_library.utils.MLog;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.utils.DateUtils;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.utils.PickerUtils;
import com.elmelio.common_library.widgets.MySwipeRefreshLayout;
import com.elmelio.home_module.R;
import com.elmelio.home_module.R2;
import com.elmelio.home_module.ui.pictures.adapter.HomePictureAdapter;
import com.elmelio.home_module.ui.pictures.adapter.HomePictureImgAdapter;
import com.elmelio.home_module.ui.pictures.presenter.IPictureContract;
import com.elmelio.home_module.ui.pictures.presenter.PicturePresenter;
import com.elmelio.network_library.model.upload.UploadBean;
import com.elmelio.network_library.model.work.GroupPhotoDetailBean;
import com.elmelio.network_library.model.work.PhotoListBeans;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import picker.widget.DatePicker;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class PictureListActivity extends BaseMvpActivity<IPictureContract.Presenter> implements IPictureContract.View {

    /**
     * Confirm button; dataSelectImg rewrites its label with the number of selected photos.
     */
    @BindView(R2.id.btn_add)
    TextView btnAdd;
    @BindView(R2.id.mSwipeRefreshLayout)
    MySwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Shown in initEventAndData; a click on it finishes the activity.
     */
    @BindView(R2.id.btn_cancel)
    TextView btnCancel;

    /**
     * Photos the user has selected, kept in selection order; dataSelectImg fills it and the
     * confirm click sends it as "photoList".
     */
    List<PhotoListBeans.PhotoListBean> imgList = new ArrayList<>();
    private HomePictureAdapter adapter;
    /**
     * Inflated once in adapterData and reused for every empty or failed load; a tap on it reloads
     * from page 1.
     */
    private View emptView;

    /**
     * Page number sent as "current". refresh sets it to 1 and setData adds one after each
     * response, so the next loadMore asks for the following page.
     */
    private int mPage = 1;
    /**
     * Rows per page. A response shorter than this ends load-more; for example, 12 rows against 30
     * means no further page is requested.
     */
    private int mSize = 30;
    /**
     * True while the pending response should replace the list, false while it should be appended;
     * refresh and loadMore set it, and showResult and setData read it.
     */
    private boolean isRefresh = true;
    @BindView(R2.id.tv_startDate)
    TextView tvStartDate;
    @BindView(R2.id.tv_endDate)
    TextView tvEndDate;
    /**
     * Date bounds in yyyy-MM-dd form, sent unchanged in every query; an empty string appears when
     * no bound is chosen or after a reset.
     */
    private String startDate = "";
    private String endDate = "";
    /**
     * These three formats read today's year, month and day as ints, which become the last
     * selectable date in the picker.
     */
    private SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy");
    private SimpleDateFormat sdf2 = new SimpleDateFormat("MM");
    private SimpleDateFormat sdf3 = new SimpleDateFormat("dd");
    private SimpleDateFormat sdfDay = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Earliest selectable date in the picker. It is cut at fixed offsets, giving 2018, 1 and 1.
     */
    private String defaultDay = "2018-01-01";

    @Override
    protected int getLayoutId() {
        return R.layout.home_ac_picture_list;
    }

    @Override
    protected View getStatusBarView() {
        return findViewById(R.id.auto_toolbar);
    }

    @Override
    protected IPictureContract.Presenter initPresenter() {
        return new PicturePresenter();
    }

    /**
     * Filled from intent extras by the injector; initEventAndData copies them into startDate and
     * endDate only when they are non-empty.
     */
    String newStartDate = "", newEndDate = "";
    /**
     * Chooses the uploadType on confirm and the destination in routUtils; it stays 0 when no
     * "type" extra is given.
     */
    int type = 0;
    /**
     * Limit taken from the "max" extra; getMaxs returns it.
     */
    int max = 0;

    @Override
    protected void initEventAndData() {
        // Has to run first, because the checks below read the fields it fills.
        ARouter.getInstance().inject(this);

        // A null or empty extra leaves the bound empty. A non-empty one sets the bound and its
        // label, so the first query in isStart already uses it.
        if (!StringUtils.isEmpty(newStartDate)) {
            startDate = newStartDate;
            tvStartDate.setText(startDate);
        }
        if (!StringUtils.isEmpty(newEndDate)) {
            endDate = newEndDate;
            tvEndDate.setText(endDate);
        }

        // The confirm label set here is the base text that dataSelectImg later extends with a
        // count.
        btnCancel.setVisibility(View.VISIBLE);
        btnAdd.setText("确认");

        // The adapter, empty view and listeners must exist before any result reaches showResult,
        // which uses them without checks in most branches.
        adapterData();
    }

    /**
     * Builds the empty view, the list adapter and the pull-to-refresh and load-more listeners.
     */
    private void adapterData() {
        //下拉刷新、上拉加载
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.base_color_main_color));
        // The RecyclerView's parent is passed so the view gets matching layout params, and false
        // keeps it detached; setEmptyView later attaches it.
        emptView = getLayoutInflater().inflate(R.layout.common_view_empty_for_aty, (ViewGroup) recyclerView.getParent(), false);
        emptView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!NoDoubleClickUtils.isDoubleClick()){
                    mPage = 1;
                    isRefresh = true;
                    // Load-more stays off during a reload and is switched back on in showResult
                    // after a refresh that returned photos.
                    adapter.setEnableLoadMore(false);
                    refresh();
                }
            }
        });

        adapter = new HomePictureAdapter(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Scrolling near the end of recyclerView calls loadMore, which requests page mPage.
        adapter.setOnLoadMoreListener(new MyBaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        }, recyclerView);
        // Pull-to-refresh reloads page 1 with the current date bounds.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });

    }

    /**
     * First query. It uses the field defaults (page 1, isRefresh true) and the dates set in
     * initEventAndData.
     */
    @Override
    protected void isStart() {
        getPhotoList();
    }

    /**
     * Every listed click goes through NoDoubleClickUtils, so a second tap in quick succession is
     * ignored.
     */
    @OnClick({R2.id.lin_startDate, R2.id.lin_endDate, R2.id.tv_reset, R2.id.tv_search, R2.id.btn_cancel, R2.id.btn_add})
    public void onViewClicked(View view) {
        int id = view.getId();
        if(!NoDoubleClickUtils.isDoubleClick()){
            if (id == R.id.lin_startDate) {
                // Opens on today when no start is set, otherwise on the current start.
                // getDatePicker slices fixed offsets, so both values must be yyyy-MM-dd.
                if (StringUtils.isEmpty(startDate)) {
                    getDatePicker(DateUtils.getNowDate(), 0);
                } else {
                    getDatePicker(startDate, 0);
                }
            } else if (id == R.id.lin_endDate) {
                // An end date can only be picked after a start date. The end picker first opens on
                // the start date, so its initial selection is never before the start.
                if (StringUtils.isEmpty(startDate)) {
                    ToastUtils.show("请输入开始时间");
                    return;
                }
                if (StringUtils.isEmpty(endDate)) {
                    getDatePicker(startDate, 1);
                } else {
                    getDatePicker(endDate, 1);
                }
            } else if (id == R.id.tv_reset) {
                // Clears both bounds and their labels, then reloads from page 1 without a date
                // filter.
                startDate = "";
                endDate = "";
                tvStartDate.setText("");
                tvEndDate.setText("");
                refresh();
            } else if (id == R.id.tv_search) {
                // Dates chosen in the picker only change the list once a search, reset or refresh
                // reloads it.
                refresh();


            } else if (id == R.id.btn_cancel) {
                finish();
            } else if (id == R.id.btn_add) {
                // With photos selected, the presenter submits them and the reply returns through
                // showResult under "selectPhotoFromAppCamera". With none selected, routUtils
                // receives an empty list and moves on without photos.
                HashMap<String, Object> params = new HashMap<>();
                if (imgList.size() > 0) {
                    params.put("photoList", imgList);
                    // Maps type to uploadType: 0 and 3 give "1"; 1 and 4 give "2"; 5, 6 and 9 give
                    // "9"; 7 and 8 give "3". Any other type, such as 2, sends no uploadType key.
                    switch (type) {
                        case 0:
                        case 3:
                            params.put("uploadType", "1");
                            break;
                        case 1:
                        case 4:
                            params.put("uploadType", "2");
                            break;
                        case 5:
                        case 6:
                        case 9:
                            params.put("uploadType", "9");
                            break;
                        case 7:
                        case 8:
                            params.put("uploadType", "3");
                            break;
                        default:
                            break;
                    }
                    mPresenter.selectPhotoFromAppCamera(params, "selectPhotoFromAppCamera");
                } else {
                    routUtils(new ArrayList<>());
                }
            }
        }
    }

    /**
     * Toggles a photo in imgList according to its select tag. An unselected bean is removed by
     * equals, and removing one that is absent changes nothing.
     */
    public void dataSelectImg(PhotoListBeans.PhotoListBean bean) {
        if (bean.getSelectTag()) {
            imgList.add(bean);
        } else {
            imgList.remove(bean);
        }

        // The label carries the count once something is selected; with three photos it shows 3
        // inside the brackets.
        if (imgList.size() > 0) {
            btnAdd.setText("确认（" + imgList.size() + "）");
        } else {
            btnAdd.setText("确认");
        }
    }

    /**
     * Despite the name, this returns how many photos are currently selected; the limit from the
     * intent comes from getMaxs.
     */
    public int getMax() {
        return imgList.size();
    }

    public int getMaxs() {
        return max;
    }

    /**
     * Opens a year-month-day picker limited to the range from defaultDay to today. mTimeDay must
     * be zero-padded yyyy-MM-dd; for example, "2020-03-15" becomes 2020, 3 and 15. The int
     * parameter shadows the field type: 0 edits the start date and any other value edits the end
     * date.
     */
    private void getDatePicker(String mTimeDay, int type) {
        DatePicker picker = new DatePicker(this, DatePicker.YEAR_MONTH_DAY);
        PickerUtils.setDatePickerType(this, picker);
        // Today's date becomes the end of the range, so future days cannot be picked.
        int currentYear = Integer.parseInt(sdf1.format(new Date()));
        int currentMonth = Integer.parseInt(sdf2.format(new Date()));
        int currentDay = Integer.parseInt(sdf3.format(new Date()));
        picker.setCycleDisable(false);
        picker.setRangeStart(Integer.parseInt(defaultDay.substring(0, 4)), Integer.parseInt(defaultDay.substring(5, 7)), Integer.parseInt(defaultDay.substring(8, 10)));
        picker.setRangeEnd(currentYear, currentMonth, currentDay);
        picker.setSelectedItem(Integer.parseInt(mTimeDay.substring(0, 4)), Integer.parseInt(mTimeDay.substring(5, 7)), Integer.parseInt(mTimeDay.substring(8, 10)));//初始日期
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // The picked parts are joined with hyphens, the form parseDateLong reads below and
                // the form the next getDatePicker call slices.
                String mTimeDay = year + "-" + month + "-" + day;
                MLog.e("mTimeDay====" + mTimeDay);
                // Picking a start clears the end date and its label.
                if (type == 0) {
                    startDate = mTimeDay;
                    tvStartDate.setText(startDate);
                    endDate = "";
                    tvEndDate.setText("");
                } else {
                    // Both dates are parsed to millis with the same pattern. An end on the start
                    // day passes (2020-03-15 to 2020-03-15). An earlier end only shows a toast and
                    // leaves endDate unchanged.
                    long timeDay1 = DateUtils.parseDateLong(mTimeDay, "yyyy-MM-dd");
                    long timeDay2 = DateUtils.parseDateLong(startDate, "yyyy-MM-dd");
                    if (timeDay1 >= timeDay2) {
                        endDate = mTimeDay;
                        tvEndDate.setText(endDate);
                    } else {
                        ToastUtils.show("结束时间必须大于等于开始时间");
                    }
                }
            }
        });
        picker.show();

        // The typeface is applied after show, once the picker's views exist.
        PickerUtils.setPickerTypeface(picker);
    }

    @Override
    public void showResult(Object result) {

    }

    /**
     * Dispatches on the tag passed with each request. Both the refresh and the load-more queries
     * use "getMyAppPhotolList", and isRefresh tells them apart.
     */
    @Override
    public void showResult(Object result, String method) {
        if (method.equals("selectPhotoFromAppCamera")) {
            // A non-empty submit result moves on through routUtils. A null or empty one shows a
            // failure toast and leaves the screen and selection as they are.
            List<UploadBean> list = (List<UploadBean>) result;
            if (list != null && list.size() > 0) {
                routUtils(list);
            } else {
                ToastUtils.show("图片提交失败");
            }
        } else if (method.equals("getMyAppPhotolList")) {
            // A null result ends the refresh; on a refresh with nothing shown, the empty view
            // shows the failure icon. Groups already shown are kept.
            if (result == null) {
                mSwipeRefreshLayout.setRefreshing(false);
                if (adapter != null && (isRefresh && adapter.getData().size() <= 0)) {
                    adapter.setNewData(null);
                    adapter.setEmptyView(emptView);
                    ((TextView) emptView.findViewById(R.id.tv_info)).setText(getResources().getString(R.string.base_emptview_msg));
                    ((TextView) emptView.findViewById(R.id.tv_content)).setText(getResources().getString(R.string.base_emptview_msgs));
                    ((ImageView) emptView.findViewById(R.id.iv_empty)).setImageResource(R.mipmap.base_empty_failure_ico2);
                    emptView.setVisibility(View.VISIBLE);
                }

            } else {
                // result is non-null in this branch, so the cast list is never null below.
                List<GroupPhotoDetailBean.PhotoListBean> newList = (List<GroupPhotoDetailBean.PhotoListBean>) result;

                // On a refresh, an empty page falls to the empty view. On a load-more, any list
                // goes to setData, including an empty one, which then ends load-more because 0 is
                // less than mSize.
                if (newList != null && (isRefresh ? newList.size() > 0 : true)) {
                    if (isRefresh) {
                        setData(newList);
                        // Load-more is switched back on only after a refresh that returned photos.
                        adapter.setEnableLoadMore(true);
                        mSwipeRefreshLayout.setRefreshing(false);
                    } else {
                        setData(newList);
                    }
                } else {
                    // Reached only on a refresh with an empty page: the data is cleared and the
                    // empty view shows the failure icon and messages.
                    mSwipeRefreshLayout.setRefreshing(false);
                    adapter.setNewData(null);
                    adapter.setEmptyView(emptView);
                    ((TextView) emptView.findViewById(R.id.tv_info)).setText(getResources().getString(R.string.base_emptview_msg));
                    ((TextView) emptView.findViewById(R.id.tv_content)).setText(getResources().getString(R.string.base_emptview_msgs));
                    ((ImageView) emptView.findViewById(R.id.iv_empty)).setImageResource(R.mipmap.base_empty_failure_ico2);
                    emptView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void showError(String msg) {

    }

    /**
     * Resets to page 1 and turns load-more off, so a scroll cannot start a page-2 load while page
     * 1 is reloading. The query itself runs 100 ms later on the main looper.
     */
    private void refresh() {
        isRefresh = true;
        mPage = 1;
        adapter.setEnableLoadMore(false);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getPhotoList();
            }
        }, 100);
    }

    /**
     * Keeps mPage as setData left it, so the request asks for the next unseen page.
     */
    private void loadMore() {
        isRefresh = false;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getPhotoLists();
            }
        }, 100);
    }


    /**
     * Query for a refresh, built from the current page, size and date bounds.
     */
    private void getPhotoList() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("current", mPage);
        params.put("rowCount", mSize);
        params.put("startDate", startDate);
        params.put("endDate", endDate);
        mPresenter.getMyAppPhotolList(params, "getMyAppPhotolList");
    }
    /**
     * Same parameters as getPhotoList but through getMyAppPhotolLists. It reuses the
     * "getMyAppPhotolList" tag, so showResult handles both replies in one branch.
     */
    private void getPhotoLists() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("current", mPage);
        params.put("rowCount", mSize);
        params.put("startDate", startDate);
        params.put("endDate", endDate);
        mPresenter.getMyAppPhotolLists(params, "getMyAppPhotolList");
    }

    /**
     * Groups consecutive photos with the same search date and shows them.
     */
    private void setData(List<GroupPhotoDetailBean.PhotoListBean> newList) {
        // Advances on every response, even an empty load-more page. For example, a first refresh
        // moves mPage from 1 to 2, and the next loadMore then sends current=2.
        mPage++;
        // Captured before the async work, because the delayed checks below compare it with mSize
        // after newList is out of scope.
        final int size = newList == null ? 0 : newList.size();
        if (isRefresh) {
            // Refresh path: grouping runs on an io thread, and the groups then replace the adapter
            // data on the main thread.
            Observable.create(new ObservableOnSubscribe<List<PhotoListBeans>>() {
                @Override
                public void subscribe(ObservableEmitter<List<PhotoListBeans>> e) throws Exception {
                    List<PhotoListBeans> allList = new ArrayList<>();
                    List<PhotoListBeans.PhotoListBean> itemList = new ArrayList<>();
                    PhotoListBeans item = new PhotoListBeans();
                    // Walks the photos in order, closing a group whenever searchDate changes, so
                    // only adjacent equal dates share a group. Example: dates A, A, B. At i=0
                    // photo 0 goes into the open list; at i=1 the date matches, so photo 1 is
                    // added; at i=2 the date changes on the last index. The result is group A with
                    // photos 0 and 1, followed by group B with photo 2.
                    for (int i = 0; i < newList.size(); i++) {
                        if(i==0){
                            // A one-photo page is closed as a group right away, because the loop
                            // will not reach the i>0 branches.
                            if (newList.size() == 1) {
                                PhotoListBeans.PhotoListBean bean = new PhotoListBeans.PhotoListBean();
                                bean.setCreateTime(newList.get(i).getCreateTime());
                                bean.setId(newList.get(i).getId());
                                bean.setLat(newList.get(i).getLat());
                                bean.setLon(newList.get(i).getLon());
                                bean.setMinUrl(newList.get(i).getMinUrl());
                                bean.setUrl(newList.get(i).getUrl());
                                bean.setAddress(newList.get(i).getAddress());
                                itemList.add(bean);
                                item.setSearchDate(newList.get(i).getSearchDate());
                                item.setPhotoList(itemList);
                                allList.add(item);
                            } else {
                                PhotoListBeans.PhotoListBean bean = new PhotoListBeans.PhotoListBean();
                                bean.setCreateTime(newList.get(i).getCreateTime());
                                bean.setId(newList.get(i).getId());
                                bean.setLat(newList.get(i).getLat());
                                bean.setLon(newList.get(i).getLon());
                                bean.setMinUrl(newList.get(i).getMinUrl());
                                bean.setUrl(newList.get(i).getUrl());
                                bean.setAddress(newList.get(i).getAddress());
                                itemList.add(bean);
                            }
                        }else{
                            // StringUtils.equals treats two null dates as equal, so photos without
                            // a date also group together.
                            if(StringUtils.equals(newList.get(i - 1).getSearchDate(), newList.get(i).getSearchDate())){
                                MLog.e("1111日志"+newList.get(i - 1).getSearchDate());
                                MLog.e("2222日志"+newList.get(i).getSearchDate());
                                // On the last index the open group has to be added here, since
                                // nothing runs after the loop to close it.
                                if(i == newList.size() - 1){
                                    PhotoListBeans.PhotoListBean bean = new PhotoListBeans.PhotoListBean();
                                    bean.setCreateTime(newList.get(i).getCreateTime());
                                    bean.setId(newList.get(i).getId());
                                    bean.setLat(newList.get(i).getLat());
                                    bean.setLon(newList.get(i).getLon());
                                    bean.setMinUrl(newList.get(i).getMinUrl());
                                    bean.setUrl(newList.get(i).getUrl());
                                    bean.setAddress(newList.get(i).getAddress());
                                    itemList.add(bean);
                                    item.setSearchDate(newList.get(i).getSearchDate());
                                    item.setPhotoList(itemList);
                                    allList.add(item);
                                }else{
                                    MLog.e("******日志"+newList.get(i - 1).getSearchDate());
                                    MLog.e("******日志"+newList.get(i).getSearchDate());
                                    PhotoListBeans.PhotoListBean bean = new PhotoListBeans.PhotoListBean();
                                    bean.setCreateTime(newList.get(i).getCreateTime());
                                    bean.setId(newList.get(i).getId());
                                    bean.setLat(newList.get(i).getLat());
                                    bean.setLon(newList.get(i).getLon());
                                    bean.setMinUrl(newList.get(i).getMinUrl());
                                    bean.setUrl(newList.get(i).getUrl());
                                    bean.setAddress(newList.get(i).getAddress());
                                    itemList.add(bean);
                                }

                            }else{
                                MLog.e("3333日志"+newList.get(i - 1).getSearchDate());
                                MLog.e("4444日志"+newList.get(i).getSearchDate());

                                if(i == newList.size() - 1){
                                    MLog.e("5555日志"+newList.get(i - 1).getSearchDate());
                                    MLog.e("6666日志"+newList.get(i).getSearchDate());

                                    // The finished group takes the previous photo's date. The new
                                    // last photo then forms a one-photo group that is added at
                                    // once, because the loop ends.
                                    item.setSearchDate(newList.get(i-1).getSearchDate());
                                    item.setPhotoList(itemList);
                                    allList.add(item);
                                    MLog.e("22222222**************日志"+allList.size());

                                    item = new PhotoListBeans();
                                    itemList = new ArrayList<>();
                                    PhotoListBeans.PhotoListBean bean = new PhotoListBeans.PhotoListBean();
                                    bean.setCreateTime(newList.get(i).getCreateTime());
                                    bean.setId(newList.get(i).getId());
                                    bean.setLat(newList.get(i).getLat());
                                    bean.setLon(newList.get(i).getLon());
                                    bean.setMinUrl(newList.get(i).getMinUrl());
                                    bean.setUrl(newList.get(i).getUrl());
                                    bean.setAddress(newList.get(i).getAddress());
                                    itemList.add(bean);
                                    item.setSearchDate(newList.get(i).getSearchDate());
                                    item.setPhotoList(itemList);
                                    allList.add(item);
                                    MLog.e("1111**************日志"+allList.size());
                                }else{
                                    MLog.e("7777日志"+newList.get(i - 1).getSearchDate());
                                    MLog.e("8888日志"+newList.get(i).getSearchDate());

                                    // Closes the finished group under the previous photo's date
                                    // and opens a new group with the current photo, which later
                                    // photos with the same date will join.
                                    item.setSearchDate(newList.get(i-1).getSearchDate());
                                    item.setPhotoList(itemList);
                                    allList.add(item);
                                    MLog.e("22222222**************日志"+allList.size());

                                    item = new PhotoListBeans();
                                    itemList = new ArrayList<>();
                                    PhotoListBeans.PhotoListBean bean = new PhotoListBeans.PhotoListBean();
                                    bean.setCreateTime(newList.get(i).getCreateTime());
                                    bean.setId(newList.get(i).getId());
                                    bean.setLat(newList.get(i).getLat());
                                    bean.setLon(newList.get(i).getLon());
                                    bean.setMinUrl(newList.get(i).getMinUrl());
                                    bean.setUrl(newList.get(i).getUrl());
                                    bean.setAddress(newList.get(i).getAddress());
                                    itemList.add(bean);
                                }
                            }
                        }
                    }
                    MLog.e("99999日志"+allList.size());
                    // Emits exactly one list of groups and completes, so the consumer runs once
                    // per call.
                    e.onNext(allList);
                    e.onComplete();

                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<PhotoListBeans>>() {
                @Override
                public void accept(List<PhotoListBeans> allList) {
                    // Replaces the whole list. 500 ms later, load-more is ended for a short page
                    // (for example 12 of 30) or marked complete so another page can load.
                    adapter.setNewData(allList);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (size < mSize) {
                                adapter.loadMoreEnd(isRefresh);
                            } else {
                                adapter.loadMoreComplete();
                            }
                        }
                    }, 500);

                }
            });
        }else{
            // Load-more path. An empty page skips grouping entirely and reaches only the shared
            // timer at the end of this method.
            if(size > 0){
                Observable.create(new ObservableOnSubscribe<List<PhotoListBeans>>() {
                    @Override
                    public void subscribe(ObservableEmitter<List<PhotoListBeans>> e) throws Exception {
                        List<PhotoListBeans> allList = new ArrayList<>();
                        List<PhotoListBeans.PhotoListBean> itemList = new ArrayList<>();
                        PhotoListBeans item = new PhotoListBeans();
                        // Same grouping as the refresh path, applied to the new page alone.
                        for (int i = 0; i < newList.size(); i++) {
                            if(i==0){
                                if (newList.size() == 1) {
                                    PhotoListBeans.PhotoListBean bean = new PhotoListBeans.PhotoListBean();
                                    bean.setCreateTime(newList.get(i).getCreateTime());
                                    bean.setId(newList.get(i).getId());
                                    bean.setLat(newList.get(i).getLat());
                                    bean.setLon(newList.get(i).getLon());
                                    bean.setMinUrl(newList.get(i).getMinUrl());
                                    bean.setUrl(newList.get(i).getUrl());
                                    bean.setAddress(newList.get(i).getAddress());
                                    itemList.add(bean);
                                    item.setSearchDate(newList.get(i).getSearchDate());
                                    item.setPhotoList(itemList);
                                    allList.add(item);
                                } else {
                                    PhotoListBeans.PhotoListBean bean = new PhotoListBeans.PhotoListBean();
                                    bean.setCreateTime(newList.get(i).getCreateTime());
                                    bean.setId(newList.get(i).getId());
                                    bean.setLat(newList.get(i).getLat());
                                    bean.setLon(newList.get(i).getLon());
                                    bean.setMinUrl(newList.get(i).getMinUrl());
                                    bean.setUrl(newList.get(i).getUrl());
                                    bean.setAddress(newList.get(i).getAddress());
                                    itemList.add(bean);
                                }
                            }else{
                                if(StringUtils.equals(newList.get(i - 1).getSearchDate(), newList.get(i).getSearchDate())){
                                    if(i == newList.size() - 1){
                                        PhotoListBeans.PhotoListBean bean = new PhotoListBeans.PhotoListBean();
                                        bean.setCreateTime(newList.get(i).getCreateTime());
                                        bean.setId(newList.get(i).getId());
                                        bean.setLat(newList.get(i).getLat());
                                        bean.setLon(newList.get(i).getLon());
                                        bean.setMinUrl(newList.get(i).getMinUrl());
                                        bean.setUrl(newList.get(i).getUrl());
                                        bean.setAddress(newList.get(i).getAddress());
                                        itemList.add(bean);
                                        item.setSearchDate(newList.get(i).getSearchDate());
                                        item.setPhotoList(itemList);
                                        allList.add(item);
                                    }else{
                                        PhotoListBeans.PhotoListBean bean = new PhotoListBeans.PhotoListBean();
                                        bean.setCreateTime(newList.get(i).getCreateTime());
                                        bean.setId(newList.get(i).getId());
                                        bean.setLat(newList.get(i).getLat());
                                        bean.setLon(newList.get(i).getLon());
                                        bean.setMinUrl(newList.get(i).getMinUrl());
                                        bean.setUrl(newList.get(i).getUrl());
                                        bean.setAddress(newList.get(i).getAddress());
                                        itemList.add(bean);
                                    }

                                }else{
                                    if(i == newList.size() - 1){
                                        item.setSearchDate(newList.get(i-1).getSearchDate());
                                        item.setPhotoList(itemList);
                                        allList.add(item);

                                        item = new PhotoListBeans();
                                        itemList = new ArrayList<>();
                                        PhotoListBeans.PhotoListBean bean = new PhotoListBeans.PhotoListBean();
                                        bean.setCreateTime(newList.get(i).getCreateTime());
                                        bean.setId(newList.get(i).getId());
                                        bean.setLat(newList.get(i).getLat());
                                        bean.setLon(newList.get(i).getLon());
                                        bean.setMinUrl(newList.get(i).getMinUrl());
                                        bean.setUrl(newList.get(i).getUrl());
                                        bean.setAddress(newList.get(i).getAddress());
                                        itemList.add(bean);
                                        item.setSearchDate(newList.get(i).getSearchDate());
                                        item.setPhotoList(itemList);
                                        allList.add(item);
                                    }else{
                                        item.setSearchDate(newList.get(i-1).getSearchDate());
                                        item.setPhotoList(itemList);
                                        allList.add(item);

                                        item = new PhotoListBeans();
                                        itemList = new ArrayList<>();
                                        PhotoListBeans.PhotoListBean bean = new PhotoListBeans.PhotoListBean();
                                        bean.setCreateTime(newList.get(i).getCreateTime());
                                        bean.setId(newList.get(i).getId());
                                        bean.setLat(newList.get(i).getLat());
                                        bean.setLon(newList.get(i).getLon());
                                        bean.setMinUrl(newList.get(i).getMinUrl());
                                        bean.setUrl(newList.get(i).getUrl());
                                        bean.setAddress(newList.get(i).getAddress());
                                        itemList.add(bean);
                                    }
                                }
                            }
                        }
                        e.onNext(allList);
                        e.onComplete();

                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<PhotoListBeans>>() {
                    @Override
                    public void accept(List<PhotoListBeans> allList) {
                        MLog.e("11111111111111===="+allList.size());
                        // A date can be split across a page boundary. The first new group is
                        // therefore compared with the last group already shown.
                        PhotoListBeans item = adapter.getData().get(adapter.getData().size()-1);
                        MLog.e("item.getSearchDate()=="+item.getSearchDate());
                        MLog.e("allList.get(0).getSearchDate()"+allList.get(0).getSearchDate());
                        // Same date as the last shown group: append the photos to that group
                        if (StringUtils.equals(item.getSearchDate(), allList.get(0).getSearchDate())) {
                            try {
                                // If that row's view is not bound, getViewByPosition yields null,
                                // the NullPointerException is caught, and remove(0) is skipped.
                                // The group is then appended below as its own row.
                                RecyclerView itemRecycler = (RecyclerView) adapter.getViewByPosition(adapter.getData().size() - 1, R.id.rv_list);
                                if(itemRecycler.getAdapter()!=null){
                                    HomePictureImgAdapter mItemAdapter = (HomePictureImgAdapter) itemRecycler.getAdapter();
                                    mItemAdapter.addData(allList.get(0).getPhotoList());

                                    ((TextView)adapter.getViewByPosition(adapter.getData().size() - 1, R.id.tv_pn)).setText("/"+mItemAdapter.getData().size()+"张照片");
                                    // The merged group is dropped so addData does not show its
                                    // photos a second time.
                                    allList.remove(0);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // After 500 ms the remaining groups are appended and the load-more state
                        // is set from the page size.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                MLog.e("222222222===="+allList.size());

                                adapter.addData(allList);
                                if (size < mSize) {
                                    adapter.loadMoreEnd(isRefresh);
                                } else {
                                    adapter.loadMoreComplete();
                                }
                            }
                        }, 500);

                    }
                });
            }
        }

        // Runs for both paths, including an empty load-more page, so every response ends or
        // completes load-more. On the paths that group photos, this timer and the subscriber's own
        // timer both fire.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (size < mSize) {
                    adapter.loadMoreEnd(isRefresh);
                } else {
                    adapter.loadMoreComplete();
                }
            }
        }, 500);
    }

    /**
     * Routes by type. Types 0 and 1 open a route, passing the list as "imgList" when it is
     * non-empty. Types 3 to 9 post a non-empty list on the event bus, with code -1251 for 6 and 8,
     * -1252 for 9 and -1250 for the rest, then finish and return without navigating.
     */
    private void routUtils(List<UploadBean> list) {
        String str = "";
        switch (type) {
            case 0:
                str = "/home/newTheirEventActivity";
                break;
            case 1:
                str = "/message/addSafeEventActivity";
                break;
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
                if (list !=null && list.size() > 0) {
                    if (type == 6 || type == 8) {
                        EventBusUtils.post(-1251,list);
                    }else if (type == 9) {
                        EventBusUtils.post(-1252,list);
                    } else {
                        EventBusUtils.post(-1250,list);
                    }
                }
                finish();
                return;
            default:
                break;
        }

        if (list != null && list.size() > 0) {
            Postcard postcard = ARouter.getInstance().build(str);
            // The cast needs the runtime list to implement Serializable; otherwise it throws
            // ClassCastException before navigating.
            postcard.withSerializable("imgList", (Serializable) list);
            postcard.navigation(this);
        } else {
            ARouter.getInstance().build(str).navigation(this);
        }
        // Finishing after navigation takes this screen off the back stack, so going back does not
        // return to the selection.
        finish();
    }
}
