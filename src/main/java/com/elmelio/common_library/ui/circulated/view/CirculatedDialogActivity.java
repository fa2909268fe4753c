/*
 * Shows a dialog-style screen for choosing the employees a process is circulated to. getData
 * builds a page query from the base class's keyWords, current and rowCount and asks the presenter
 * for it. showResult re-marks earlier choices with processingList and then hands the page to
 * loadData. Row taps flip a bean's select flag and keep employeeIds in step, so choices survive
 * searches and reloads. Confirm sends the collected ids with the injected businessKey and
 * processId, and success closes the screen. A rotating overlay covers the list until a result or
 * error arrives, and again on retry.
 */
package com.elmelio.common_library.ui.circulated.view;

import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import widget.ToastUtils;
import com.elmelio.common_library.R;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.ui.base.BaseLoadDataActivity;
import com.elmelio.common_library.ui.circulated.adapters.CirculatedDialogAdapter;
import com.elmelio.common_library.ui.circulated.presenter.CirculatedPresenter;
import com.elmelio.common_library.ui.circulated.presenter.ICirculatedContract;
import com.elmelio.common_library.utils.CollectionUtils;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.widgets.CommonSearchBar;
import com.elmelio.common_library.widgets.MySwipeRefreshLayout;
import com.elmelio.common_library.widgets.interfaces.NoDoubleClickListener;
import com.elmelio.network_library.model.message.toberead.GetPerusalEmployeeListBean;
import com.elmelio.network_library.request.ApiUrls;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 传阅-弹出框
 */
public class CirculatedDialogActivity extends BaseLoadDataActivity<ICirculatedContract.Presenter> implements ICirculatedContract.View {
    /**
     * Injected from the "processId" extra; sent as "procInstId" only when not empty.
     */
    public String processId;

    /**
     * Injected from the "businessKey" extra; sent only when not empty.
     */
    public String businessKey;

    private String TAG = CirculatedDialogActivity.class.getSimpleName();

    private MySwipeRefreshLayout mySwipeRefreshLayout;
    private LinearLayout loadLinearLayout;
    private ImageView loadingImageView;
    private Animation operatingAnim;

    /**
     * Ids of the chosen employees. It lives outside the adapter's data, so it keeps choices that
     * are not on the page currently loaded.
     */
    private List<String> employeeIds = new ArrayList<>();

    @Override
    protected View getStatusBarView() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_ac_dialog_circulated;
    }

    @Override
    protected CommonSearchBar createCommonSearchBar() {
        return findViewById(R.id.commonSearchBar);
    }

    @Override
    protected MyBaseQuickAdapter createAdapter() {
        CirculatedDialogAdapter circulatedDialogAdapter = new CirculatedDialogAdapter();
        circulatedDialogAdapter.setOnItemClickListener(new MyBaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(MyBaseQuickAdapter adapter, View view, int position) {
                // Rapid repeat taps are dropped, so one tap flips the flag once and does not flip
                // it back.
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    GetPerusalEmployeeListBean getPerusalEmployeeListBean = circulatedDialogAdapter.getItem(position);
                    getPerusalEmployeeListBean.setSelect(!getPerusalEmployeeListBean.isSelect());
                    circulatedDialogAdapter.notifyItemChanged(position);
                    // Must run after setSelect, because addList decides between adding and
                    // removing from the bean's new flag.
                    addList(getPerusalEmployeeListBean);
                }
            }
        });
        return circulatedDialogAdapter;
    }

    @Override
    protected MySwipeRefreshLayout createMySwipeRefreshLayout() {
        mySwipeRefreshLayout = findViewById(R.id.mySwipeRefreshLayout);
        return mySwipeRefreshLayout;
    }

    @Override
    protected RecyclerView createRecyclerView() {
        //去除条目刷新时的闪动效果
        RecyclerView.ItemAnimator animator = ((RecyclerView) findViewById(R.id.recyclerView)).getItemAnimator();
        if (animator != null) {
            animator.setChangeDuration(0);
        }
        return findViewById(R.id.recyclerView);
    }

    @Override
    protected void findView() {
        super.findView();
        // Fills processId and businessKey, which are first read when Confirm is pressed.
        ARouter.getInstance().inject(this);

        loadLinearLayout = findViewById(R.id.loadLinearLayout);
        loadingImageView = findViewById(R.id.loadingImageView);

        //载入动画
        operatingAnim = AnimationUtils.loadAnimation(this, R.anim.base_anim_rotate_dialog);
        LinearInterpolator linearInterpolator = new LinearInterpolator();
        operatingAnim.setInterpolator(linearInterpolator);
        // The spinner starts at once so the first load shows it; showLinearLayout(false) later
        // hides the overlay and stops it.
        loadingImageView.startAnimation(operatingAnim);

        //确定
        findViewById(R.id.confirmTextView).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                addProcessPerusal();
            }
        });
        //取消
        findViewById(R.id.cancelTextView).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void getData(boolean showLoadingLayout) {
        Map maps = new HashMap();
        if (!TextUtils.isEmpty(keyWords)) {
            maps.put("keyWord", keyWords);
        }
        maps.put("current", current);
        maps.put("rowCount", rowCount);

        // Passing false makes the presenter attach no dialog, leaving the overlay as this screen's
        // loading indicator. The same model constant is what showResult matches on, so both places
        // must name the same ApiUrls value.
        mPresenter.getPerusalEmployeeList(maps, ApiUrls.postHomePageMenus, false);
    }

    @Override
    protected void emptyViewOnClick() {
        super.emptyViewOnClick();
        // A retry from the empty view brings the overlay back over the list until the next reply.
        showLinearLayout(true);
    }

    @Override
    protected void errorViewOnClick() {
        super.errorViewOnClick();
        showLinearLayout(true);
    }

    @Override
    public void showError(String msg) {
        super.showError(msg);
        // Clears the overlay so the base class's error state is not hidden beneath it.
        showLinearLayout(false);
    }

    @Override
    public void showResult(Object module, String model) {
        // The presenter echoes the model string of each request, which selects the branch here.
        if (TextUtils.equals(model, ApiUrls.postHomePageMenus)) {
            showLinearLayout(false);
            List<GetPerusalEmployeeListBean> beans = (List<GetPerusalEmployeeListBean>) module;
            // Selections are restored before loadData, so a reloaded row that was chosen before
            // shows its mark.
            loadData(processingList(beans));

        } else if (TextUtils.equals(model, ApiUrls.postWithoutResult9)) {
            ToastUtils.show("新增传阅成功");
            // A successful add ends the screen; finish also plays the fade transition.
            finish();
        }
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the spinner's animation when the screen is destroyed.
        loadingImageView.clearAnimation();
        operatingAnim.cancel();
    }

    @Override
    protected ICirculatedContract.Presenter initPresenter() {
        return new CirculatedPresenter();
    }

    /**
     * With true, the list is made INVISIBLE rather than GONE, so it keeps its space under the
     * overlay. With false, nothing changes unless the overlay is visible, so repeated calls are
     * harmless.
     */
    private void showLinearLayout(boolean show) {
        if (show) {
            loadLinearLayout.setVisibility(View.VISIBLE);
            mySwipeRefreshLayout.setVisibility(View.INVISIBLE);
            loadingImageView.startAnimation(operatingAnim);
        } else {
            if (loadLinearLayout.getVisibility() == View.VISIBLE) {
                loadLinearLayout.setVisibility(View.GONE);
                loadingImageView.clearAnimation();
                mySwipeRefreshLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Sets the flag in place on the same list it returns, checking every bean against every stored
     * id. For example, with employeeIds ["7"] and a page holding ids "5" and "7", only bean "7"
     * becomes selected.
     */
    private List<GetPerusalEmployeeListBean> processingList(List<GetPerusalEmployeeListBean> beans) {
        for (String employeeId : employeeIds) {
            for (GetPerusalEmployeeListBean bean : beans) {
                if (TextUtils.equals(bean.getId(), employeeId)) {
                    bean.setSelect(true);
                }
            }
        }
        return beans;
    }

    /**
     * Every matching id is removed when the bean is now unselected, and one copy is appended when
     * it is now selected. For example, with ["3","7"], unselecting "7" leaves ["3"], and selecting
     * "9" gives ["3","9"].
     */
    private void addList(GetPerusalEmployeeListBean bean) {
        Iterator<String> iterator = employeeIds.iterator();
        while (iterator.hasNext()) {
            if (TextUtils.equals(iterator.next(), bean.getId())) {
                if (!bean.isSelect()) {
                    iterator.remove();
                }
            }
        }
        if (bean.isSelect()) {
            employeeIds.add(bean.getId());
        }
    }

    private void addProcessPerusal() {
        // No request is sent without at least one chosen employee; a toast asks for a choice
        // instead.
        if (CollectionUtils.isEmpty(employeeIds)) {
            ToastUtils.show("请选择传阅人后再试");
            return;
        }

        Map maps = new HashMap();
        // The whole id list goes in as one value under "employeeIds".
        maps.put("employeeIds", employeeIds);
        if (!TextUtils.isEmpty(businessKey)) {
            maps.put("businessKey", businessKey);
        }
        if (!TextUtils.isEmpty(processId)) {
            maps.put("procInstId", processId);
        }

        mPresenter.addProcessPerusal(maps, ApiUrls.postWithoutResult9);
    }

}
