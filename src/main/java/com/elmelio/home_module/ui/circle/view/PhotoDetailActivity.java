/*
 * Shows a paged list of photos grouped by their searchDate, either for a group album or, when the
 * "tag" extra is 1, for a personal album from which photos can be picked and sent back. Each list
 * request goes through CirclePresenter with a map built from intent extras plus mPage, mSize,
 * evaluateType and createTime. The reply arrives in showResult under a tag string, and setData
 * folds consecutive photos of the same date into groups on an IO thread before giving them to the
 * adapter on the main thread. The shared fields mPage and isRefresh decide whether a reply
 * replaces the list or is appended to it. The picked photos arrive as EventBus events, and a
 * separate evaluate-type list fills a popup whose choice reloads the list from page 1.
 */
package com.elmelio.home_module.ui.circle.view;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.base_library.utils.MLog;
import com.elmelio.base_library.utils.eventbus.AnyEventType;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.ui.webview.hybrid.entity.HybridEntity;
import com.elmelio.common_library.utils.DateUtils;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.widgets.AutoToolbar;
import com.elmelio.common_library.widgets.MySwipeRefreshLayout;
import com.elmelio.home_module.R;
import com.elmelio.home_module.R2;
import com.elmelio.home_module.ui.circle.adapter.JobPhotoDetailAdapter;
import com.elmelio.home_module.ui.circle.adapter.JobPhotoImgAdapter;
import com.elmelio.home_module.ui.circle.dialog.SelectPhotoTypePopWindow;
import com.elmelio.home_module.ui.circle.presenter.CirclePresenter;
import com.elmelio.home_module.ui.circle.presenter.ICircleContract;
import com.elmelio.network_library.model.SelfPhotoEvaluateTypeBean;
import com.elmelio.network_library.model.work.GroupPhotoDetailBean;
import com.elmelio.network_library.request.ApiUrls;

import common.view.helper.ImmersiveHelper;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the view side of the circle contract: the presenter answers through showResult with a
 * tag string, and each request made here uses one of three tags to find its branch.
 */
public class PhotoDetailActivity extends BaseMvpActivity<ICircleContract.Presenter> implements ICircleContract.View {

    @BindView(R2.id.auto_toolbar)
    AutoToolbar autoToolbar;

    @BindView(R2.id.rv_photo_list)
    RecyclerView recyclerView;
    @BindView(R2.id.swipe_refresh_layout)
    MySwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R2.id.tv_submit)
    TextView tvSubmit;

    @BindView(R2.id.tv_number)
    TextView tvNumber;

    @BindView(R2.id.lin_photo)
    LinearLayout linPhoto;

    /**
     * Outer list adapter with one GroupPhotoDetailBean per date group; the load-more merge expects
     * each row to hold an inner RecyclerView with id rv_list driven by a JobPhotoImgAdapter.
     */
    private JobPhotoDetailAdapter adapter;

    /**
     * Inflated once in adapterData and reused by every empty branch of showResult; tapping it
     * reloads page 1.
     */
    private View emptView;

    /**
     * Limit from the "max" extra, -1 when absent; it is read only through getMaxs.
     */
    private int max=-1;

    /**
     * Picked photos in the order they were picked; onEvent adds and removes entries,
     * pull-to-refresh clears it, and the submit button sends it.
     */
    private List<GroupPhotoDetailBean.PhotoListBean> photoListBeanList=new ArrayList<>();

    /**
     * Next page to request, counted from 1; every reload resets it to 1 and setData advances it
     * once per reply, so a load-more asks for the page after the last one shown.
     */
    private int mPage = 1;
    /**
     * Sent as rowCount; a reply with fewer photos than this is taken as the last page.
     */
    private int mSize = 40;
    /**
     * True while the pending request reloads from page 1 and false for a load-more; showResult and
     * setData read it to choose between replacing and appending.
     */
    private boolean isRefresh = true;
    /**
     * Mode from the "tag" extra: 1 enables picking, the submit button and the userCode request; -1
     * also makes isStart send showSelf "0".
     */
    private int tag = -1;

    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.ll_photo_select)
    LinearLayout llPhotoSelect;
    @BindView(R2.id.iv_top)
    ImageView ivTop;
    private SelectPhotoTypePopWindow selectPhotoTypePopWindow;
    private List<SelfPhotoEvaluateTypeBean> selfPhotoEvaluateTypeBeanList;
    /**
     * Filter sent with every list request; it starts empty and changes only when a type is picked
     * in the popup.
     */
    private String evaluateType="";
    /**
     * Sent only with the evaluate-type request; isStart turns it to "0" when tag is -1.
     */
    private String showSelf="1";
    /**
     * Date filter from the "date" extra; the list requests send it only when it is non-empty.
     */
    private String searchDate =null;
    /**
     * Taken once when the activity is created and never reassigned, so every page, including the
     * pages loaded after a pull-to-refresh, is requested with the same time.
     */
    private String createTime = DateUtils.getFullNowTime();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo_detail;
    }

    @Override
    protected View getStatusBarView() {
        return findViewById(R.id.auto_toolbar);
    }

    @Override
    protected ICircleContract.Presenter initPresenter() {
        return new CirclePresenter(this);
    }


    /**
     * Builds the outer list and wires its three reload paths: tapping the empty view,
     * pull-to-refresh and load-more. It must run after tag is read, because the adapter is created
     * with it.
     */
    private void adapterData() {
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.base_color_main_color));
        emptView = getLayoutInflater().inflate(R.layout.common_view_empty_for_aty, (ViewGroup) recyclerView.getParent(), false);
        emptView.setOnClickListener(view -> {
            // Ignores a second tap that NoDoubleClickUtils counts as a double click, so one tap
            // starts only one reload.
            if (!NoDoubleClickUtils.isDoubleClick()) {
                mPage = 1;
                isRefresh = true;
                // Load-more stays off until showResult turns it back on after page 1 arrives, so a
                // scroll can't ask for a later page while the reload is pending.
                adapter.setEnableLoadMore(false);
                refresh();
            }
        });
        adapter = new JobPhotoDetailAdapter(tag);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MyBaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(MyBaseQuickAdapter adapter, View view, int position) {

            }
        });

        adapter.setOnLoadMoreListener(new MyBaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // mPage is left as it is, because setData already advanced it to the next page.
                isRefresh = false;
                loadMore();
            }
        }, recyclerView);

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isRefresh = true;
                mPage = 1;
                adapter.setEnableLoadMore(false);
                // Pull-to-refresh drops the photos picked so far, with their ticks, and resets the
                // button text to match.
                photoListBeanList.clear();
                adapter.clearSelected();
                tvSubmit.setText("确定");
                refresh();

            }
        });
    }



    @Override
    protected void initEventAndData() {
        // Paired with the unregister in onDestroy; registration is needed before any pick events
        // can reach onEvent.
        EventBusUtils.register(this);

        // Read before adapterData runs, since the adapter is constructed with this value.
        tag = getIntent().getExtras().getInt("tag", -1);
        searchDate = getIntent().getStringExtra("date");
        if (getIntent() != null) {
            max = getIntent().getExtras().getInt("max", -1);
        }
        MLog.e("PhotoDetailActivity", "接收到的参数：：：tag:" + tag + ",searchDate:::" + searchDate);


        // The title set here is replaced by the first evaluate type's name once that list arrives.
        if (tag == 1) {
            tvSubmit.setVisibility(View.VISIBLE);
            linPhoto.setVisibility(View.GONE);
            tvTitle.setText("个人相册");
            tvSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With a selection, an "h5" source wraps the list in a HybridEntity carrying
                    // the "uuid" extra and posts it under -1185; any other source posts the bare
                    // list under -1183. Both paths finish, and so does an empty selection, which
                    // posts nothing.
                    if (photoListBeanList.size() > 0) {
                        if ("h5".equals(getIntent().getStringExtra("source"))) {
                            HybridEntity entity = new HybridEntity();
                            entity.setUuid(getIntent().getStringExtra("uuid"));
                            entity.setData(photoListBeanList);
                            EventBusUtils.post(-1185, entity);
                            finish();
                        } else {
                            EventBusUtils.post(-1183, photoListBeanList);
                            finish();
                        }
                    } else {
                        finish();
                    }
                }
            });
        }


        // Shows the "photoCount" extra, "0" when absent, followed by a unit suffix; the value is
        // shown as sent and never recounted.
        tvNumber.setText(getIntent().getExtras().getString("photoCount", "0") + "张");

        adapterData();

        // Does nothing until the evaluate-type reply has built the popup; opening it swaps the
        // arrow icon and dims the window to half alpha, which the dismiss listener restores.
        llPhotoSelect.setOnClickListener(view -> {
            if (selectPhotoTypePopWindow != null) {
                selectPhotoTypePopWindow.show(autoToolbar);
                ivTop.setBackgroundResource(R.mipmap.ic_top_whte);
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 0.5f;
                getWindow().setAttributes(params);
            }
        });
    }

    /**
     * Starts two independent requests: the first photo page through getData and the evaluate-type
     * list for the popup.
     */
    @Override
    protected void isStart() {

        getData();


        Map<String, Object> params = new HashMap<>();
        // This local searchDate hides the field and is read again from the intent; when it is
        // absent the key is left out of the map.
        String searchDate = StringUtils.isEmpty(getIntent().getStringExtra("date")) ? "" : getIntent().getStringExtra("date");
        if (!StringUtils.isEmpty(searchDate)) {
            params.put("searchDate", searchDate);
        }
        String groupId= getIntent().getStringExtra("groupId");
        if (!StringUtils.isEmpty(groupId)) {
            params.put("groupId", groupId);
        }
        // The field keeps "0" from here on, but getData sends its own "1" for tag 1, so this only
        // affects the evaluate-type request.
        if(tag==-1){
            showSelf="0";
        }
        params.put("showSelf", showSelf);
        mPresenter.getSelfPhotoEvaluateTypeList(params, ApiUrls.SELF_PHOTO_EVALUATE_TYPE_LIST);
    }

    /**
     * Builds the request for the page in mPage. Tag 1 sends groupId and userCode from the intent
     * and a fixed showSelf of "1"; other modes send groupId from the extras ("" when missing) and
     * no userCode. The second argument is the tag that the reply carries back to showResult.
     */
    private void getData() {

        MLog.e("请求数据列表的tag:" + tag);

        if (tag == 1) {
            HashMap params = new HashMap();
            params.put("groupId", getIntent().getStringExtra("groupId"));
            params.put("userCode", getIntent().getStringExtra("userCode"));
            if (!StringUtils.isEmpty(searchDate)) {
                params.put("searchDate", searchDate);
            }
            // current comes from mPage at send time, so reloads must reset mPage to 1 before
            // calling this.
            params.put("current", mPage);
            params.put("rowCount", mSize);
            params.put("showSelf","1");
            params.put("createTime",createTime);
            params.put("evaluateType", evaluateType);
            mPresenter.getNewGroupPhotoDetailList(params, "getPhotoList");
        } else {
            HashMap params = new HashMap();
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                params.put("groupId", bundle.getString("groupId", ""));
            }
            if (!StringUtils.isEmpty(searchDate)) {
                params.put("searchDate", searchDate);
            }
            params.put("current", mPage);
            params.put("rowCount", mSize);
            params.put("evaluateType", evaluateType);
            params.put("createTime",createTime);
            mPresenter.getNewGroupPhotoDetailList(params, "GroupPhotoDetailList");
        }
    }


    /**
     * Sends the same parameters as getData but through getNewGroupPhotoDetailLists, and only
     * loadMore uses it. Both methods reply under the same tags, so showResult tells a first page
     * from a later one only by isRefresh.
     */
    private void getDatas() {
        if (tag == 1) {
            HashMap params = new HashMap();
            params.put("groupId", getIntent().getStringExtra("groupId"));
            params.put("userCode", getIntent().getStringExtra("userCode"));
            if (!StringUtils.isEmpty(searchDate)) {
                params.put("searchDate", searchDate);
            }
            params.put("current", mPage);
            params.put("rowCount", mSize);
            params.put("showSelf","1");
            params.put("createTime",createTime);
            params.put("evaluateType", evaluateType);
            mPresenter.getNewGroupPhotoDetailLists(params, "getPhotoList");
        } else {
            HashMap params = new HashMap();
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                params.put("groupId", bundle.getString("groupId", ""));
            }
            if (!StringUtils.isEmpty(searchDate)) {
                params.put("searchDate", searchDate);
            }
            params.put("current", mPage);
            params.put("rowCount", mSize);
            params.put("createTime",createTime);
            params.put("evaluateType", evaluateType);
            mPresenter.getNewGroupPhotoDetailLists(params, "GroupPhotoDetailList");
        }
    }

    /**
     * Waits 100 ms on a Handler bound to the calling thread's looper, so getDatas reads mPage and
     * the filters when the delay ends, not when the load was asked for.
     */
    private void loadMore() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getDatas();
            }
        }, 100);
    }

    /**
     * Same 100 ms delay as loadMore, but it sends through getData; every reload path sets mPage
     * and isRefresh first.
     */
    private void refresh() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getData();
            }
        }, 100);
    }

    /**
     * Turns one page of PhotoListBean into date groups. A reload replaces the adapter's data; a
     * load-more appends the groups after first topping up the last shown group when the dates
     * continue. Either way the load-more state is set 500 ms later.
     */
    private void setData(List newList) {
        // Runs before anything else, so a page that comes back empty still advances the page
        // number.
        mPage++;
        // Counts photos, not groups, because it is compared with the requested rowCount.
        int size = newList == null ? 0 : newList.size();
        if (isRefresh) {
            Observable.create(new ObservableOnSubscribe<List>() {
                @Override
                public void subscribe(ObservableEmitter<List> emitter) {
                    // group consecutive photos with the same searchDate
                    List<GroupPhotoDetailBean> tempList = new ArrayList<>();
                    List photoList = new ArrayList();


                    GroupPhotoDetailBean groupPhotoDetailBean = new GroupPhotoDetailBean();
                    // Groups close when the date changes, and the last index always closes the
                    // open group. For example, dates [A, A, B] give [A:{p0,p1}, B:{p2}], and dates
                    // [A, B, B] give [A:{p0}, B:{p1,p2}]. An empty page gives no groups.
                    for (int i = 0; i < newList.size(); i++) {
                        if (i == 0) {
                            // A one-photo page is closed right away, since the loop has no later
                            // index to close it.
                            if (newList.size() == 1) {
                                photoList.add((GroupPhotoDetailBean.PhotoListBean) newList.get(i));
                                groupPhotoDetailBean.setSearchDate(((GroupPhotoDetailBean.PhotoListBean) newList.get(i)).getSearchDate());
                                groupPhotoDetailBean.setPhotoList(photoList);
                                tempList.add(groupPhotoDetailBean);
                            } else {
                                photoList.add((GroupPhotoDetailBean.PhotoListBean) newList.get(i));
                            }
                        } else {
                            if (StringUtils.equals(((GroupPhotoDetailBean.PhotoListBean) newList.get(i - 1)).getSearchDate(), ((GroupPhotoDetailBean.PhotoListBean) newList.get(i)).getSearchDate())) {
                                // Same date at the last index: the photo joins the open group,
                                // which is closed with that date.
                                if (i == (newList.size() - 1)) {
                                    photoList.add((GroupPhotoDetailBean.PhotoListBean) newList.get(i));
                                    groupPhotoDetailBean.setSearchDate(((GroupPhotoDetailBean.PhotoListBean) newList.get(i - 1)).getSearchDate());
                                    groupPhotoDetailBean.setPhotoList(photoList);
                                    tempList.add(groupPhotoDetailBean);
                                } else {
                                    photoList.add((GroupPhotoDetailBean.PhotoListBean) newList.get(i));
                                }
                            } else {
                                // Date changes at the last index: the open group is closed, and
                                // the last photo forms a one-photo group of its own.
                                if (i == (newList.size() - 1)) {
                                    groupPhotoDetailBean.setSearchDate(((GroupPhotoDetailBean.PhotoListBean) newList.get(i - 1)).getSearchDate());
                                    groupPhotoDetailBean.setPhotoList(photoList);
                                    tempList.add(groupPhotoDetailBean);
                                    groupPhotoDetailBean = new GroupPhotoDetailBean();
                                    photoList = new ArrayList();
                                    photoList.add((GroupPhotoDetailBean.PhotoListBean) newList.get(i));
                                    groupPhotoDetailBean.setSearchDate(((GroupPhotoDetailBean.PhotoListBean) newList.get(i)).getSearchDate());
                                    groupPhotoDetailBean.setPhotoList(photoList);
                                    tempList.add(groupPhotoDetailBean);
                                } else {
                                    // Date changes before the end: the open group is closed with
                                    // the previous photo's date, and a new group starts with this
                                    // photo; its date is set when it closes.
                                    groupPhotoDetailBean.setSearchDate(((GroupPhotoDetailBean.PhotoListBean) newList.get(i - 1)).getSearchDate());
                                    groupPhotoDetailBean.setPhotoList(photoList);
                                    tempList.add(groupPhotoDetailBean);
                                    groupPhotoDetailBean = new GroupPhotoDetailBean();
                                    photoList = new ArrayList();
                                    photoList.add((GroupPhotoDetailBean.PhotoListBean) newList.get(i));
                                }
                            }
                        }

                    }


                    emitter.onNext(tempList);
                    emitter.onComplete();
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List>() {
                @Override
                public void accept(List list) {
                    // Replaces every group, which drops the rows of earlier pages.
                    adapter.setNewData(list);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // For example, a full 40-photo page keeps load-more available, while
                            // 25 photos end it; isRefresh is read when the delay fires.
                            if (size < mSize) {
                                adapter.loadMoreEnd(isRefresh);
                            } else {
                                adapter.loadMoreComplete();
                            }
                        }
                    }, 500);
                }
            });

        } else {
            // An empty load-more page changes nothing here apart from the page number advanced
            // above.
            if (size > 0) {
                Observable.create(new ObservableOnSubscribe<List<GroupPhotoDetailBean>>() {
                    @Override
                    public void subscribe(ObservableEmitter<List<GroupPhotoDetailBean>> emitter) {
                        List<GroupPhotoDetailBean> tempList = new ArrayList<>();
                        List photoList = new ArrayList();
                        GroupPhotoDetailBean groupPhotoDetailBean = new GroupPhotoDetailBean();
                        for (int i = 0; i < newList.size(); i++) {
                            if (i == 0) {
                                if (newList.size() == 1) {
                                    photoList.add((GroupPhotoDetailBean.PhotoListBean) newList.get(i));
                                    groupPhotoDetailBean.setSearchDate(((GroupPhotoDetailBean.PhotoListBean) newList.get(i)).getSearchDate());
                                    groupPhotoDetailBean.setPhotoList(photoList);
                                    tempList.add(groupPhotoDetailBean);
                                } else {
                                    photoList.add((GroupPhotoDetailBean.PhotoListBean) newList.get(i));
                                }
                            } else {
                                if (StringUtils.equals(((GroupPhotoDetailBean.PhotoListBean) newList.get(i - 1)).getSearchDate(), ((GroupPhotoDetailBean.PhotoListBean) newList.get(i)).getSearchDate())) {
                                    if (i == (newList.size() - 1)) {
                                        photoList.add((GroupPhotoDetailBean.PhotoListBean) newList.get(i));
                                        groupPhotoDetailBean.setSearchDate(((GroupPhotoDetailBean.PhotoListBean) newList.get(i - 1)).getSearchDate());
                                        groupPhotoDetailBean.setPhotoList(photoList);
                                        tempList.add(groupPhotoDetailBean);
                                    } else {
                                        photoList.add((GroupPhotoDetailBean.PhotoListBean) newList.get(i));
                                    }
                                } else {
                                    if (i == (newList.size() - 1)) {
                                        groupPhotoDetailBean.setSearchDate(((GroupPhotoDetailBean.PhotoListBean) newList.get(i - 1)).getSearchDate());
                                        groupPhotoDetailBean.setPhotoList(photoList);
                                        tempList.add(groupPhotoDetailBean);
                                        groupPhotoDetailBean = new GroupPhotoDetailBean();
                                        photoList = new ArrayList();
                                        photoList.add((GroupPhotoDetailBean.PhotoListBean) newList.get(i));
                                        groupPhotoDetailBean.setSearchDate(((GroupPhotoDetailBean.PhotoListBean) newList.get(i)).getSearchDate());
                                        groupPhotoDetailBean.setPhotoList(photoList);
                                        tempList.add(groupPhotoDetailBean);
                                    } else {
                                        groupPhotoDetailBean.setSearchDate(((GroupPhotoDetailBean.PhotoListBean) newList.get(i - 1)).getSearchDate());
                                        groupPhotoDetailBean.setPhotoList(photoList);
                                        tempList.add(groupPhotoDetailBean);
                                        groupPhotoDetailBean = new GroupPhotoDetailBean();
                                        photoList = new ArrayList();
                                        photoList.add((GroupPhotoDetailBean.PhotoListBean) newList.get(i));
                                    }
                                }
                            }

                        }


                        emitter.onNext(tempList);
                        emitter.onComplete();
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<GroupPhotoDetailBean>>() {
                    @Override
                    public void accept(List<GroupPhotoDetailBean> allList) {
                        // The last group on screen; a load-more only follows a reload that showed
                        // data, so the list is not empty here.
                        GroupPhotoDetailBean groupPhotoDetailBeans = adapter.getData().get(adapter.getData().size() - 1);
                        if (StringUtils.equals(groupPhotoDetailBeans.getSearchDate(), allList.get(0).getSearchDate())) {//相等
                            // fill up the last row (4 per row) of the existing group with the first new photos
                            int i = groupPhotoDetailBeans.getPhotoList().size() % 4;

                            int quyu = 0;
                            List photoLists = new ArrayList();
                            List<GroupPhotoDetailBean.PhotoListBean> newPhotoList = allList.get(0).getPhotoList();
                            if (i != 0) {
                                // For example, with 6 photos in the last group, 6 % 4 = 2 leaves 2
                                // free slots; given 5 new photos of that date, 2 are moved, and
                                // given 1 photo, only 1 is moved. A multiple of 4 keeps quyu at 0,
                                // and nothing moves.
                                quyu = 4 - i;

                                quyu = allList.get(0).getPhotoList().size() > quyu ? quyu : allList.get(0).getPhotoList().size();

                                for (int j = 0; j < quyu; j++) {
                                    photoLists.add(newPhotoList.get(j));
                                }
                            }

                            try {
                                // Removal happens only after the inner adapter is found, so when
                                // the lookup throws, the exception is printed and the photos stay
                                // in the first new group.
                                RecyclerView rvList = (RecyclerView) adapter.getViewByPosition(adapter.getData().size() - 1, R.id.rv_list);

                                if (rvList.getAdapter() != null) {

                                    for (int j = 0; j < quyu; j++) {
                                        // Removing index 0 quyu times drops exactly the photos
                                        // that were copied into photoLists.
                                        newPhotoList.remove(0);
                                    }
                                    JobPhotoImgAdapter imgAdapter = (JobPhotoImgAdapter) rvList.getAdapter();
                                    imgAdapter.addData(photoLists);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                // The first new group is appended as its own row even when its
                                // date matched, now holding only the photos that were not moved.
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
    }

    //选择的图片数量
    public int getMax() {
        // Returns how many photos are picked now, not the limit; the limit from the intent comes
        // from getMaxs.
        return photoListBeanList.size();
    }


    public int getMaxs() {
        // Returns the "max" extra, or -1 when it was absent.
        return max;
    }
    /**
     * Without a thread mode, EventBus calls this on the posting thread; each event also rewrites
     * the submit label.
     */
    @Subscribe
    public void onEvent(AnyEventType code) {
        // Appends with no duplicate check, so the same photo posted twice is counted twice.
        if (code.getEventCode() == -1184) {
            GroupPhotoDetailBean.PhotoListBean photoListBean = (GroupPhotoDetailBean.PhotoListBean) code.getAnyData();
            photoListBeanList.add(photoListBean);

        } else if(code.getEventCode() == -1189){
            GroupPhotoDetailBean.PhotoListBean photoListBean = (GroupPhotoDetailBean.PhotoListBean) code.getAnyData();

            // Removes only the first entry with an equal id; an id not in the list leaves it
            // unchanged.
            if (photoListBeanList.size() > 0) {
                int po=-1;
                for(int k=0;k<photoListBeanList.size();k++){
                    if(StringUtils.equals(photoListBean.getId(),photoListBeanList.get(k).getId())){
                        po=k;
                        break;
                    }
                }
                if(po!=-1){
                    photoListBeanList.remove(po);
                }
            }
        }

        // Shows the count in brackets while anything is picked, and the plain label otherwise.
        if (photoListBeanList.size() > 0) {
            tvSubmit.setText("确定(" + photoListBeanList.size() + ")");
        } else {
            tvSubmit.setText("确定");
        }

    }


    @Override
    protected void onDestroy() {
        // Unregisters before the base teardown, so no event reaches views that are being
        // destroyed.
        EventBusUtils.unregister(this);
        super.onDestroy();
    }


    @Override
    public void showResult(Object result) {

    }

    @Override
    public void showResult(Object result, String tag) {
        // Replies for the personal album; the GroupPhotoDetailList branch below handles group
        // albums the same way.
        if (tag.equals("getPhotoList")) {
            if (result == null) {
                // A null result keeps the list as it is when it already has data or comes from a
                // load-more; only an empty first load switches to the empty view.
                if (adapter == null || !isRefresh || adapter.getData().size() > 0) {
                    mSwipeRefreshLayout.setRefreshing(false);
                    return;
                }
                mSwipeRefreshLayout.setRefreshing(false);
                adapter.setNewData(null);
                adapter.setEmptyView(emptView);
                ((TextView) emptView.findViewById(R.id.tv_info)).setText(getResources().getString(R.string.base_emptview_msg));
                ((TextView) emptView.findViewById(R.id.tv_content)).setText(getResources().getString(R.string.base_emptview_msgs));
                ((ImageView) emptView.findViewById(R.id.iv_empty)).setImageResource(R.mipmap.base_empty_failure_ico2);
                emptView.setVisibility(View.VISIBLE);
                return;
            }
            List list = (List) result;
            // Only an empty reload shows the empty view; an empty load-more page goes to setData,
            // which only advances mPage.
            if (list == null || (isRefresh && list.size() <= 0)) {
                mSwipeRefreshLayout.setRefreshing(false);
                adapter.setNewData(null);
                adapter.setEmptyView(emptView);
                ((TextView) emptView.findViewById(R.id.tv_info)).setText(getResources().getString(R.string.base_emptview_msg));
                ((TextView) emptView.findViewById(R.id.tv_content)).setText(getResources().getString(R.string.base_emptview_msgs));
                ((ImageView) emptView.findViewById(R.id.iv_empty)).setImageResource(R.mipmap.base_empty_failure_ico2);
                emptView.setVisibility(View.VISIBLE);
                return;
            }
            if (isRefresh) {
                setData(list);
                // Runs before setData's async grouping has reached the adapter, so load-more is
                // turned back on while page 1 is still being grouped.
                adapter.setEnableLoadMore(true);
                mSwipeRefreshLayout.setRefreshing(false);
            } else {
                setData(list);
            }
        } else if (tag.equals("GroupPhotoDetailList")) {
            if (result == null) {
                // Same rule as the personal branch: the list is kept unless an empty first load
                // has nothing to show.
                if (adapter == null || !isRefresh || adapter.getData().size() > 0) {
                    mSwipeRefreshLayout.setRefreshing(false);
                    return;
                }
                mSwipeRefreshLayout.setRefreshing(false);
                adapter.setNewData(null);
                adapter.setEmptyView(emptView);
                ((TextView) emptView.findViewById(R.id.tv_info)).setText(getResources().getString(R.string.base_emptview_msg));
                ((TextView) emptView.findViewById(R.id.tv_content)).setText(getResources().getString(R.string.base_emptview_msgs));
                ((ImageView) emptView.findViewById(R.id.iv_empty)).setImageResource(R.mipmap.base_empty_failure_ico2);
                emptView.setVisibility(View.VISIBLE);
                return;
            }
            List list = (List) result;
            // Same as above: only an empty reload shows the empty view.
            if (list == null || (isRefresh && list.size() <= 0)) {
                mSwipeRefreshLayout.setRefreshing(false);
                adapter.setNewData(null);
                adapter.setEmptyView(emptView);
                ((TextView) emptView.findViewById(R.id.tv_info)).setText(getResources().getString(R.string.base_emptview_msg));
                ((TextView) emptView.findViewById(R.id.tv_content)).setText(getResources().getString(R.string.base_emptview_msgs));
                ((ImageView) emptView.findViewById(R.id.iv_empty)).setImageResource(R.mipmap.base_empty_failure_ico2);
                emptView.setVisibility(View.VISIBLE);
                return;
            }
            if (isRefresh) {
                setData(list);
                adapter.setEnableLoadMore(true);
                mSwipeRefreshLayout.setRefreshing(false);
            } else {
                setData(list);
            }
        } else if (tag.equals(ApiUrls.SELF_PHOTO_EVALUATE_TYPE_LIST)) {
            if (result == null) {
                return;
            }
            selfPhotoEvaluateTypeBeanList = (List<SelfPhotoEvaluateTypeBean>) result;
            if (CollectionUtils.isNotEmpty(selfPhotoEvaluateTypeBeanList)) {
                // The first type is shown and marked selected, but evaluateType stays empty until
                // the user picks a type in the popup.
                SelfPhotoEvaluateTypeBean bean = selfPhotoEvaluateTypeBeanList.get(0);
                tvTitle.setText(bean.getEvaluateTypeName() + "");
                bean.setSelect(true);
                // The popup is built once and holds this first list; later replies only change the
                // field and the title.
                if (selectPhotoTypePopWindow == null) {
                    int heights;
                    // More than 4 types give a fixed height scaled from 1096; fewer types let the
                    // popup wrap its content.
                    if (selfPhotoEvaluateTypeBeanList.size() > 4) {
                        heights = ImmersiveHelper.getInstance().scaleSize(1096);
                    } else {
                        heights = ViewGroup.LayoutParams.WRAP_CONTENT;
                    }
                    // Picking a type sets the filter, scrolls to the top and reloads page 1 with
                    // the same steps as pull-to-refresh, but keeps the current selection.
                    selectPhotoTypePopWindow = new SelectPhotoTypePopWindow(this, ViewGroup.LayoutParams.MATCH_PARENT, heights, selectedBean -> {
                        tvTitle.setText(selectedBean.getEvaluateTypeName() + "");
                        evaluateType= selectedBean.getEvaluateType();
                        if (recyclerView != null
                                && recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                            recyclerView.getLayoutManager().scrollToPosition(0);
                        }
                        isRefresh = true;
                        mPage = 1;
                        adapter.setEnableLoadMore(false);
                        refresh();
                    }, selfPhotoEvaluateTypeBeanList);
                    selectPhotoTypePopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            // Undoes what the open handler did: the down arrow returns and the
                            // window goes back to full alpha.
                            ivTop.setBackgroundResource(R.mipmap.ic_down_whte);
                            WindowManager.LayoutParams params = getWindow().getAttributes();
                            params.alpha = 1f;
                            getWindow().setAttributes(params);
                        }
                    });
                }
            }

        }
    }

    @Override
    public void showError(String msg) {

    }

}
