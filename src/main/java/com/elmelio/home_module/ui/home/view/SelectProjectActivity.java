/*
 * Lets the user pick a working project from the logged-in user's project list, and optionally make
 * one the default. initEventAndData builds the views and listeners; isStart fills the recently
 * used section and calls initData, which marks the current selection, sorts the projects by pinyin
 * initial and splits them into two titled groups. Typing swaps the grouped lists for name-filtered
 * search results. A normal tap goes through myOnItemClick, which stores the project, posts an
 * event and finishes. In settings mode a tap instead toggles a single check flag on the shared
 * project beans, and confirming sends a request whose reply in showResult(data, from) updates
 * flags and storage before finishing.
 */
package com.elmelio.home_module.ui.home.view;
import com.alibaba.android.arouter.launcher.ARouter;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import widget.ToastUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.common_library.utils.CollectionUtils;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.utils.storage.Storage;
import com.elmelio.common_library.widgets.adapters.HomePopSearchAdapter;
import com.elmelio.common_library.widgets.contacts.utils.CharacterParser;
import com.elmelio.common_library.widgets.contacts.utils.PinyinComparator;
import com.elmelio.common_library.widgets.dialog.PubDialog;
import com.elmelio.common_library.widgets.interfaces.NoDoubleClickListener;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.home.adapters.NewSelectProjectAdapter;
import com.elmelio.home_module.ui.home.adapters.SelectProjectAdapter;
import com.elmelio.home_module.ui.home.bean.SelectProjectBean;
import com.elmelio.home_module.ui.home.presenter.HomePresenter;
import com.elmelio.home_module.ui.home.presenter.IHomeContract;
import com.elmelio.home_module.ui.home.utils.HomeUtils;
import com.elmelio.network_library.model.login.LoginBean;
import com.elmelio.network_library.model.login.LoginBean.ProjectListBean;
import com.elmelio.network_library.request.ApiUrls;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The presenter from initPresenter is used here only for the default-project request, whose reply
 * comes back through the showResult(Object, String) override.
 */
public class SelectProjectActivity extends BaseMvpActivity<IHomeContract.Presenter> implements IHomeContract.View {

    /**
     * Holds the grouped project lists; afterTextChanged hides it while the search box has text and
     * shows it again when the box is empty.
     */
    private ConstraintLayout contentConstraintLayout;
    //输入框
    private EditText etSearch;
    //关闭
    private ImageView cancelImageView;
    //清除文本
    private LinearLayout linCleanInput;
    //使用RecyclerView
    private RecyclerView useRecyclerView;
    //设置文本
    private TextView settingTextView;
    //使用文本
    private TextView useTextView;
    //内容RecyclerView
    private RecyclerView contentRecyclerView;
    //搜索RecyclerView
    private RecyclerView searchRecyclerView;
    // 名字排序
    private PinyinComparator pinyinComparator;
    // 汉字转换成拼音的类
    private CharacterParser characterParser;
    //直接项目
    private List<ProjectListBean> directProjectList;
    //非直接项目
    private List<ProjectListBean> noDirectProjectList;

    /**
     * The search results are taken from projectListBeanList, so they are the same bean objects as
     * the grouped lists and share their check flags.
     */
    private HomePopSearchAdapter homePopSearchAdapter;
    /**
     * Shows the recently used projects read from Storage in isStart.
     */
    private SelectProjectAdapter selectProjectAdapter;
    /**
     * Shows the SelectProjectBean sections held in newList.
     */
    private NewSelectProjectAdapter newSelectProjectAdapter;

    //选择的项目
    private LoginBean.ProjectListBean selectProjectBean;
    //设置默认项目
    private LoginBean.ProjectListBean checkBean;
    //是否处于设置状态
    private boolean isSettingState;
    //搜索空数据View
    private View emptyView;

    /**
     * Floating header that the scroll listener fills with the title of the newList entry at the
     * first visible position.
     */
    private TextView headTextView;

    /**
     * The sections given to newSelectProjectAdapter; it has zero, one or two entries, because
     * initData adds a section only when its group is non-empty.
     */
    List<SelectProjectBean> newList;
    /**
     * Kept as a field so the scroll listener can ask it for the first visible position.
     */
    private LinearLayoutManager linearLayoutManager;

    //所有项目集合
    private List<ProjectListBean> projectListBeanList;

    /**
     * 布局文件
     */
    @Override
    protected int getLayoutId() {
        return R.layout.home_ac_select_project;
    }

    /**
     * 是否有沉浸式布局
     */
    @Override
    protected View getStatusBarView() {
        return null;
    }

    /**
     * 创建Presenter
     */
    @Override
    protected IHomeContract.Presenter initPresenter() {
        // Supplies the mPresenter that setNetDefaultProject calls.
        return new HomePresenter();
    }

    /**
     * 初始化AndEvent
     */
    @Override
    protected void initEventAndData() {
        //注入依赖
        ARouter.getInstance().inject(this);
        // initView must run before initEvent, because every listener is attached to a view or
        // adapter created in initView.
        initView();
        initEvent();
    }

    @Override
    public void showResult(Object data) {

    }

    /**
     * Uses useTextView and selectProjectAdapter, so it depends on initView having already run; it
     * rebuilds the grouped data through initData on each call.
     */
    @Override
    protected void isStart() {
        List<ProjectListBean> useProjectList = Storage.getInstance().getUseProjectList();
        // With no stored recent projects, both the section label and its list are hidden, so no
        // empty block is shown.
        if (CollectionUtils.isEmpty(useProjectList)) {
            useTextView.setVisibility(View.GONE);
            useRecyclerView.setVisibility(View.GONE);
        } else {
            useTextView.setVisibility(View.VISIBLE);
            useRecyclerView.setVisibility(View.VISIBLE);
            selectProjectAdapter.setNewData(useProjectList);
        }
        initData();
    }

    @Override
    public void showError(String msg) {

    }

    /**
     * 初始化视图
     */
    private void initView() {
        //输入框
        etSearch = findViewById(R.id.et_search);
        //清除文本
        linCleanInput = findViewById(R.id.lin_close);
        //关闭 ImageView
        cancelImageView = findViewById(R.id.cancelImageView);
        //设置文本
        settingTextView = findViewById(R.id.settingTextView);
        //内容ConstraintLayout
        contentConstraintLayout = findViewById(R.id.contentConstraintLayout);
        //使用文本
        useTextView = findViewById(R.id.useTextView);
        //使用recyclerView
        useRecyclerView = findViewById(R.id.useRecyclerView);
        //使用Adapter
        selectProjectAdapter = new SelectProjectAdapter();
        useRecyclerView.setAdapter(selectProjectAdapter);
        //内容RecyclerView
        contentRecyclerView = findViewById(R.id.contentRecyclerView);
        //项目Adapter
        newSelectProjectAdapter = new NewSelectProjectAdapter();
        //LayoutManager
        linearLayoutManager = new LinearLayoutManager(this);
        contentRecyclerView.setLayoutManager(linearLayoutManager);
        //设置adapter
        contentRecyclerView.setAdapter(newSelectProjectAdapter);
        //搜索RecyclerView
        searchRecyclerView = findViewById(R.id.searchRecyclerView);
        //HomePopSearchAdapter
        homePopSearchAdapter = new HomePopSearchAdapter();
        //设置adapter
        searchRecyclerView.setAdapter(homePopSearchAdapter);

        // Inflated with no parent; its content and refresh children are hidden, and filter
        // attaches it to the search adapter only when nothing matches.
        emptyView = LayoutInflater.from(atys).inflate(R.layout.common_view_empty_for_aty, null);
        emptyView.findViewById(R.id.tv_content).setVisibility(View.GONE);
        emptyView.findViewById(R.id.tv_refresh).setVisibility(View.GONE);
        //headTextView
        headTextView = (TextView) findViewById(R.id.headTextView);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Both groups are recreated as empty lists before filling, so a repeated call does not add
        // duplicates to them.
        Intent intent = getIntent();
        directProjectList = new ArrayList<>();
        noDirectProjectList = new ArrayList<>();
        // The project list and the current selection are read only when an intent exists;
        // otherwise projectListBeanList keeps its previous value, which is null on first use, and
        // nothing is grouped.
        if (intent != null) {
            //项目集合
            projectListBeanList = Storage.getInstance().getLoginInfo().getProjectList();
            //选择的项目
            selectProjectBean = (LoginBean.ProjectListBean) intent.getSerializableExtra("SELECT_PROJECT");
        }
        if (CollectionUtils.isNotEmpty(projectListBeanList)) {
            //获得汉字转拼音实例
            characterParser = CharacterParser.getInstance();
            //初始化排序类
            pinyinComparator = new PinyinComparator();
            for (ProjectListBean projectListBean : projectListBeanList) {
                // The select flag is recomputed only when a selected project was passed; without
                // one, each bean keeps its existing flag.
                if (selectProjectBean != null) {
                    //校验是否选择项目
                    projectListBean.setSelect(TextUtils.equals(projectListBean.getProjectId(), selectProjectBean.getProjectId()));
                }
                //提取前单字符，并转换为大写字母
                String firstLetter = characterParser.getSelling(projectListBean.getProjectName()).substring(0, 1).toUpperCase();
                // 正则表达式，判断首字母是否为英文字母
                if (firstLetter.matches("[A-Z]")) {
                    projectListBean.setSortLetters(firstLetter);
                } else {
                    projectListBean.setSortLetters("#");
                }
            }
            // 根据a-z进行排序
            Collections.sort(projectListBeanList, pinyinComparator);
            // Operating model "0" or "1" sends a bean to the Z group and any other value,
            // including null, sends it to the P group; each bean lands in exactly one group.
            for (ProjectListBean projectListBean : projectListBeanList) {
                //运营模式为0或1的归为直接项目
                if (TextUtils.equals(projectListBean.getOperatingModel(), "0")
                        || TextUtils.equals(projectListBean.getOperatingModel(), "1")) {
                    directProjectList.add(projectListBean);
                } else {
                    noDirectProjectList.add(projectListBean);
                }
            }
            // The Z section always comes before the P section when both exist, which fixes the
            // index order the scroll listener relies on.
            newList = new ArrayList<>();
            if (CollectionUtils.isNotEmpty(directProjectList)) {
                newList.add(new SelectProjectBean("Z类项目", directProjectList));
            }
            if (CollectionUtils.isNotEmpty(noDirectProjectList)) {
                newList.add(new SelectProjectBean("P类项目", noDirectProjectList));
            }
            newSelectProjectAdapter.setNewData(newList);
        }
    }

    /**
     * 初始化事件
     */
    private void initEvent() {
        // Clearing the text fires afterTextChanged with an empty string, which restores the
        // grouped view.
        linCleanInput.setOnClickListener(v -> etSearch.setText(""));
        cancelImageView.setOnClickListener(v -> finish());


        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any non-empty text shows the clear button and search list, hides the grouped
                // content and re-filters on every change.
                if (!StringUtils.isEmpty(editable.toString())) {
                    linCleanInput.setVisibility(View.VISIBLE);
                    searchRecyclerView.setVisibility(View.VISIBLE);
                    contentConstraintLayout.setVisibility(View.GONE);
                    filter(editable.toString());
                } else {
                    linCleanInput.setVisibility(View.GONE);
                    searchRecyclerView.setVisibility(View.GONE);
                    contentConstraintLayout.setVisibility(View.VISIBLE);
                }
            }
        });

        newSelectProjectAdapter.setOnMyItemClickListener(new NewSelectProjectAdapter.OnMyItemClickListener() {
            @Override
            public void onItemClick(ProjectListBean projectListBean) {
                // In settings mode a tap flips the bean's check flag and setItemCheck clears every
                // other bean, so the button reads "取消" when nothing is checked and "完成" when one
                // bean is.
                if (isSettingState) {
                    projectListBean.setCheck(!projectListBean.isCheck());
                    setItemCheck(projectListBean);
                    if (getCheckBean() == null) {
                        settingTextView.setText("取消");
                    } else {
                        settingTextView.setText("完成");
                    }
                } else {
                    // Outside settings mode a tap selects the project and closes the screen
                    // without setting a default.
                    myOnItemClick(projectListBean, false);
                }
            }
        });

        //搜索结果点击回调
        homePopSearchAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Ignores rapid repeated taps as judged by NoDoubleClickUtils.
            if (!NoDoubleClickUtils.isNotDoubleClick()) {
                return;
            }
            // Guards against a stale position left over from a list that was just replaced by
            // filter.
            if (homePopSearchAdapter == null
                    || homePopSearchAdapter.getItemCount() <= position) {
                return;
            }
            ProjectListBean projectListBean = homePopSearchAdapter.getItem(position);
            if (isSettingState) {
                projectListBean.setCheck(!projectListBean.isCheck());
                setItemCheck(projectListBean);
                // Same toggling as in the grouped list, after which the search list is redrawn.
                homePopSearchAdapter.notifyDataSetChanged();
                if (getCheckBean() == null) {
                    settingTextView.setText("取消");
                } else {
                    settingTextView.setText("完成");
                }
            } else {
                myOnItemClick(projectListBean, false);
            }
        });

        // The button works as a three-state switch read from its own text: "设置" enters settings
        // mode, "完成" submits the checked project, and any other text ("取消") leaves settings mode.
        settingTextView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Without any grouped data there is nothing to configure, so the click is ignored.
                if (newSelectProjectAdapter == null
                        || CollectionUtils.isEmpty(newSelectProjectAdapter.getData())) {
                    return;
                }
                CharSequence text = settingTextView.getText();
                if (TextUtils.equals("设置", text)) {
                    //取反
                    isSettingState = !isSettingState;
                    if (isSettingState) {
                        settingTextView.setText(getCheckBean() == null ? "取消" : "完成");
                    }
                    // Both adapters get the same edit mode so the grouped and search lists behave
                    // alike.
                    newSelectProjectAdapter.setEditMode(isSettingState);
                    homePopSearchAdapter.setEditMode(isSettingState);
                } else if (TextUtils.equals(text, "完成")) {
                    ProjectListBean projectListBean = getCheckBean();
                    if (projectListBean == null) {
                        ToastUtils.show("请选择需要设置的默认项目后再提交");
                        return;
                    }
                    // Finds the first bean currently flagged as the default in the sorted list.
                    ProjectListBean defaultBean = null;
                    for (ProjectListBean bean : projectListBeanList) {
                        if (bean.isDefaultProject()) {
                            defaultBean = bean;
                            break;
                        }
                    }
                    // Choosing the project that is already the default skips the request and
                    // selects it directly with SET_DEFAULT_PROJECT false.
                    if (defaultBean != null
                            && TextUtils.equals(defaultBean.getProjectId(), projectListBean.getProjectId())) {
                        myOnItemClick(projectListBean, false);
                        return;
                    }
                    // The request is sent only after the user confirms in the dialog.
                    PubDialog pubDialog = new PubDialog(atys);
                    pubDialog.setTitle("提示")
                            .setMessage("是否将“" + projectListBean.getProjectName() + "”项目设置为默认选中项目")
                            .setCancel("取消")
                            .setConfirm("确定")
                            .setConfirmCallback(() -> {
                                pubDialog.dismiss();
                                setNetDefaultProject(projectListBean);
                            })
                            .show();
                } else {
                    //取反
                    isSettingState = !isSettingState;
                    settingTextView.setText("设置");
                    newSelectProjectAdapter.setEditMode(isSettingState);
                    homePopSearchAdapter.setEditMode(isSettingState);
                }
            }
        });

        // Recent projects are always selected directly, whatever the settings mode is.
        selectProjectAdapter.setOnItemClickListener((adapter, view, position) -> {
            myOnItemClick(selectProjectAdapter.getItem(position), false);
        });


        contentRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {//滚动时更新悬浮标题
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The header is updated only when grouped data exists; it is made visible on the
                // first scroll.
                if (CollectionUtils.isEmpty(newList)) {
                    return;
                }
                if (headTextView.getVisibility() != View.VISIBLE) {
                    headTextView.setVisibility(View.VISIBLE);
                }
                //获取当前第一个可见position
                int position = linearLayoutManager.findFirstVisibleItemPosition();
                // The first visible adapter position is used as an index into newList, and
                // positions beyond its size are skipped.
                if (position >= CollectionUtils.size(newList)) {
                    return;
                }
                SelectProjectBean baseMultiItemData = newList.get(position);
                headTextView.setText(baseMultiItemData.getTitle());
            }
        });
    }

    /**
     * 按项目名过滤搜索结果
     */
    private void filter(String keyWords) {
        // Case-sensitive substring match on the project name, e.g. "花园" matches "花园一期", while "a"
        // does not match a name containing only "A".
        List<ProjectListBean> filterDateList = new ArrayList<>();
        if (homePopSearchAdapter != null
                && CollectionUtils.isNotEmpty(projectListBeanList)) {
            for (ProjectListBean bean : projectListBeanList) {
                String userName = bean.getProjectName();
                if (userName.contains(keyWords)) {
                    filterDateList.add(bean);
                }
            }
        }
        // The search list is replaced even when empty, and the empty view is attached only when no
        // name matched.
        homePopSearchAdapter.replaceData(filterDateList);
        if (CollectionUtils.isEmpty(filterDateList)) {
            homePopSearchAdapter.setEmptyView(emptyView);
        }
    }

    /**
     * 设置默认项目
     *
     * @param checkBean 要设为默认的项目
     */
    private void setNetDefaultProject(LoginBean.ProjectListBean checkBean) {
        // Kept in a field because showResult needs to know which project the request was for.
        this.checkBean = checkBean;
        Map<String, Object> paramsMap = new HashMap<>(2);
        paramsMap.put("operation", "1");
        paramsMap.put("defaultProjectId", checkBean.getProjectId());
        // showResult handles the reply when its from argument equals this URL.
        mPresenter.setOrCancelDefaultProject(paramsMap, ApiUrls.SET_OR_CANCEL_DEFAULT_PROJECT);
    }

    /**
     * item 点击
     *
     * @param projectListBean item
     */
    private void myOnItemClick(LoginBean.ProjectListBean projectListBean, boolean b) {
        // The event is posted only for a non-null bean when the project list is loaded, but the
        // screen finishes in every case.
        if (projectListBean != null
                && CollectionUtils.isNotEmpty(projectListBeanList)) {
            System.out.println(GsonUtils.toJson(projectListBean));
            HomeUtils.saveUseProject(projectListBean);
            Map<String, Object> map = new HashMap<>();
            // SELECT_PROJECT is included only when the tapped project differs from the one passed
            // in, so re-tapping the current project posts the map with just SET_DEFAULT_PROJECT.
            if (selectProjectBean == null
                    || !TextUtils.equals(selectProjectBean.getProjectId(), projectListBean.getProjectId())) {
                map.put("SELECT_PROJECT", projectListBean);
            }
            map.put("SET_DEFAULT_PROJECT", b);
            // b is passed as SET_DEFAULT_PROJECT: true only from showResult after a default was
            // set, false for every normal tap.
            EventBusUtils.post(-1264, map);
        }
        finish();
    }

    /**
     * 获得选择的值
     */
    public ProjectListBean getCheckBean() {
        // Returns the first checked bean in projectListBeanList, or null; because setItemCheck
        // clears every other bean in the grouped lists, which hold every loaded bean, at most one
        // stays checked.
        if (newSelectProjectAdapter == null
                || CollectionUtils.isEmpty(projectListBeanList)) {
            return null;
        }
        for (ProjectListBean bean : projectListBeanList) {
            if (bean.isCheck()) {
                return bean;
            }
        }
        return null;
    }

    /**
     * 同步搜索列表与分组列表中项目的勾选状态，只保留一个勾选项
     */
    public void setItemCheck(ProjectListBean setValue) {
        // The search items are the same objects as the grouped items, so the first loop mainly
        // refreshes the search list, while the second loop covers every loaded bean.
        if (homePopSearchAdapter != null) {
            List<ProjectListBean> oldList = homePopSearchAdapter.getData();
            if (CollectionUtils.isNotEmpty(oldList)) {
                for (ProjectListBean projectListBean : oldList) {
                    // The chosen bean copies the flag of setValue, which is true or false after
                    // the toggle, and every other bean is set to false.
                    if (TextUtils.equals(projectListBean.getProjectId(), setValue.getProjectId())) {
                        projectListBean.setCheck(setValue.isCheck());
                    } else {
                        projectListBean.setCheck(false);
                    }
                }
            }
            homePopSearchAdapter.notifyDataSetChanged();
        }
        if (newSelectProjectAdapter != null) {
            List<SelectProjectBean> newList = newSelectProjectAdapter.getData();
            if (CollectionUtils.isNotEmpty(newList)) {
                for (SelectProjectBean selectProjectBean : newList) {
                    List<ProjectListBean> contentList = selectProjectBean.getContentList();
                    if (CollectionUtils.isNotEmpty(contentList)) {
                        for (ProjectListBean projectListBean : contentList) {
                            if (TextUtils.equals(projectListBean.getProjectId(), setValue.getProjectId())) {
                                projectListBean.setCheck(setValue.isCheck());
                            } else {
                                projectListBean.setCheck(false);
                            }
                        }
                    }
                }
            }
            newSelectProjectAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showResult(Object data, String from) {
        // Only the default-project reply is handled; for the chosen bean, select and default are
        // both set to true, and all other beans get false.
        if (TextUtils.equals(from, ApiUrls.SET_OR_CANCEL_DEFAULT_PROJECT)) {
            for (ProjectListBean projectListBean : projectListBeanList) {
                projectListBean.setSelect(TextUtils.equals(checkBean.getProjectId(), projectListBean.getProjectId()));
                projectListBean.setDefaultProject(TextUtils.equals(checkBean.getProjectId(), projectListBean.getProjectId()));
            }
            // The updated flags are written to storage before the event is posted and the screen
            // finishes.
            HomeUtils.updateStorageProjectList(projectListBeanList);
            myOnItemClick(checkBean, true);
        }
    }
}
