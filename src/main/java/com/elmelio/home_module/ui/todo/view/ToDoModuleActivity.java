/*
 * Hosts three tab fragments in one frame, plus two badge views. initEventAndData injects
 * showPosition from the intent, registers with EventBus, builds the fragment list in a fixed tab
 * order and shows the one at showPosition. Each tab click calls checkShowImg with the matching
 * index. Several EventBus events, matched by numeric or string code, send a count request through
 * the presenter, and onDestroy unregisters. showNumber fills the count badge and showReard toggles
 * the dot.
 */
package com.elmelio.home_module.ui.todo.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.constant.TimeConstants;
import com.blankj.utilcode.util.FragmentUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.base_library.utils.eventbus.AnyEventType;
import com.elmelio.base_library.utils.eventbus.AnyEventTypes;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.common_library.widgets.RedPointTextView;
import com.elmelio.home_module.R;
import com.elmelio.home_module.R2;
import com.elmelio.home_module.ui.todo.fragment.ToDoFunctionFragment;
import com.elmelio.home_module.ui.todo.presenter.ITodoContract;
import com.elmelio.home_module.ui.todo.presenter.TodoPresenter;
import com.elmelio.network_library.request.ApiUrls;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 待办事宜页面
 */
public class ToDoModuleActivity extends BaseMvpActivity<ITodoContract.Presenter> implements ITodoContract.View {

    private String TAG = ToDoModuleActivity.class.getSimpleName();

    /**
     * Index into list of the fragment shown first, read from the intent by the ARouter injector;
     * tabs exist only for 0, 1 and 2.
     */
    int showPosition = 0;// 显示的fragment的index

    @BindView(R2.id.frameLayout)
    FrameLayout frameLayout;
    @BindView(R2.id.img_apply)
    ImageView imgApply;
    @BindView(R2.id.text_apply)
    TextView textApply;
    @BindView(R2.id.lin_apply)
    LinearLayout linApply;
    @BindView(R2.id.img_center)
    ImageView imgCenter;
    @BindView(R2.id.text_center)
    TextView textCenter;
    @BindView(R2.id.lin_center)
    LinearLayout linCenter;
    @BindView(R2.id.img_read)
    ImageView imgRead;
    @BindView(R2.id.text_read)
    TextView textRead;
    @BindView(R2.id.lin_read)
    LinearLayout linRead;
    @BindView(R2.id.redPointView)
    TextView redPointView;
    @BindView(R2.id.redPointTextView)
    RedPointTextView redPointTextView;
    /**
     * Fragments in tab order: index 0 is apply, 1 is process center, 2 is the to-read fragment.
     * checkShowImg and onViewClicked both depend on this order.
     */
    private List<Fragment> list;

    public void showNumber(String counts){

        // StringUtils.isEmpty treats both null and "" as empty, so either case hides the badge
        // instead of showing blank text.
        if(StringUtils.isEmpty(counts)){
            redPointTextView.setVisibility(View.GONE);
        }else{
            redPointTextView.setVisibility(View.VISIBLE);
            redPointTextView.setText(counts);
        }
    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void showResult(Object o) {

    }

    @Override
    public void showResult(Object o, String flag) {
    }

    // 设置选中图片
    private void checkShowImg(int position) {

        // Shows list[position] and hides the others, then marks only the matching tab layout as
        // selected; a position outside 0..2 selects no tab.
        FragmentUtils.showHide(position, list);
        linApply.setSelected(position == 0);
        linCenter.setSelected(position == 1);
        linRead.setSelected(position == 2);
    }

    private void refreshCornerMark(){
        getProcessCenterListCount();
    }

    // 收到以下事件码时刷新角标数量
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(AnyEventType anyEventType) {
        // Each listed code leads to the same count refresh, and any other code is ignored here.
        // onEvent also takes AnyEventType, so both handlers receive every such event.
        if (-1147 == anyEventType.getEventCode() || -1152 == anyEventType.getEventCode() || -1150 == anyEventType.getEventCode()
                || -1148 == anyEventType.getEventCode() || -1153 == anyEventType.getEventCode() ||
                -1206 == anyEventType.getEventCode() ||
                -1166 == anyEventType.getEventCode()) {
            refreshCornerMark();
        }
    }

    public void getProcessCenterListCount() {
        // 获取待办事宜数量
        HttpParams httpParams = new HttpParams(ApiUrls.TO_DO_COUNT);
        // The count window runs from 30 days before now up to now; both ends are formatted by
        // TimeUtils' default pattern.
        httpParams.put("searchStartDate", TimeUtils.getStringByNow(-30L, TimeConstants.DAY));
        httpParams.put("searchEndDate", TimeUtils.getNowString());
        // The second argument is a flag string passed to the presenter along with the request
        // params.
        mPresenter.getProcessCenterListCount(httpParams,"getProcessCenterListCounts");
    }

    /**
     * 消息通知
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AnyEventType anyEventType) {

        // Only code -1255 is handled. Its payload is cast to Boolean and unboxed for showReard, so
        // a null payload throws NullPointerException and a non-Boolean one throws
        // ClassCastException.
        switch (anyEventType.getEventCode()) {

            // 红点消息
            case -1255:
                showReard((Boolean) anyEventType.getAnyData());
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_ac_to_do_module;
    }

    public void showReard(boolean result) {
        if (result) {
            redPointView.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the dot's layout space, unlike the GONE used for the count badge.
            redPointView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected ITodoContract.Presenter initPresenter() {
        return new TodoPresenter();
    }

    @Override
    protected void initEventAndData() {
        // Injection must run before the fragments are added, so that showPosition holds the intent
        // value when the first fragment is chosen.
        ARouter.getInstance().inject(this);
        // Registration here is undone in onDestroy; events posted before this call do not reach
        // this activity.
        EventBusUtils.register(this);
        if(list==null){
            list = new ArrayList<>();
        }

        list.add(new ToDoFunctionFragment());
        // The fragments at indices 1 and 2 come from ARouter paths; navigation returns Object, so
        // each result is cast to Fragment.
        list.add((Fragment) ARouter.getInstance().build("/home/homeFragment/toDoFragment").navigation());
        Fragment fragment = (Fragment) ARouter.getInstance().build("/toboread/toBeReadFragment").navigation();
        list.add(fragment);

        // 添加并显示fragment
        FragmentUtils.add(getSupportFragmentManager(), list, R.id.frameLayout, showPosition);
        // Syncs the tab selection state with the fragment added as visible at start.
        checkShowImg(showPosition);
    }

    @Override
    protected View getStatusBarView() {
        return null;
    }

    @Override
    protected void isStart() {

    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy so that no posted event reaches the activity while it
        // is being destroyed.
        EventBusUtils.unregister(this);
        super.onDestroy();
    }

    @OnClick({R2.id.lin_apply, R2.id.lin_center, R2.id.lin_read})
    public void onViewClicked(View view) {
        // Each tab layout maps to its index in list: apply to 0, center to 1, read to 2.
        int id = view.getId();
        if (id == R.id.lin_apply) {
            //  发起申请
            checkShowImg(0);
        } else if (id == R.id.lin_center) {
            // 流程中心
            checkShowImg(1);
        } else if (id == R.id.lin_read) {
            checkShowImg(2);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(AnyEventTypes anyEventTypes) {
        // Returns early on a null event. Either string code leads to the same count refresh, and
        // any other code is ignored.
        if(anyEventTypes == null){
            return;
        }
        if (TextUtils.equals(anyEventTypes.getEventCode(), "REFRESH_TO_DO_LIST")) {
            refreshCornerMark();
        }else if(TextUtils.equals(anyEventTypes.getEventCode(),  "REFRESH_LIST")){
            refreshCornerMark();
        }
    }
}
