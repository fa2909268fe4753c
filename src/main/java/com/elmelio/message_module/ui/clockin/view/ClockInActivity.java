/*
 * Hosts the attendance screen: a bottom tab bar switches among clock-in, approval or overtime,
 * statistics and settings fragments that share one container. On start the presenter is asked for
 * the user's team data under the tag "getUserOldTeam". The reply arrives in showResult, which
 * builds the fragment list, decides which tabs appear, and adds all fragments at once with the
 * first one showing. Tab taps then go through onPageChange, which maps each tab to an index in
 * that list and shows only that fragment. The list, the permission flag read at construction and
 * the type set from outside are shared by these steps, so no fragment can be switched until the
 * team reply has arrived.
 */
package com.elmelio.message_module.ui.clockin.view;
import com.alibaba.android.arouter.launcher.ARouter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import widget.ToastUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.FragmentUtils;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.common_library.path.UrlPath;
import com.elmelio.common_library.ui.webview.view.WebFragment;
import com.elmelio.common_library.utils.PermissionCodeUtils;
import com.elmelio.common_library.utils.storage.Storage;
import com.elmelio.message_module.R;
import com.elmelio.message_module.R2;
import com.elmelio.message_module.ui.clockin.presenter.ClockInPresenter;
import com.elmelio.message_module.ui.clockin.presenter.IClockInContract;
import com.elmelio.message_module.ui.clockin.view.fragments.ClockInApproveFragment;
import com.elmelio.message_module.ui.clockin.view.fragments.ClockInFragment;
import com.elmelio.message_module.ui.clockin.view.fragments.ClockInOverTimeFragment;
import com.elmelio.message_module.ui.clockin.view.fragments.ClockInSettingFragment;
import com.elmelio.message_module.ui.clockin.view.fragments.PunchClockInFragment;
import com.elmelio.network_library.model.checkin.OldTeamBean;

import java.util.ArrayList;
import java.util.List;

public class ClockInActivity extends BaseMvpActivity<IClockInContract.Presenter> implements IClockInContract.View, View.OnClickListener {


    /**
     * Keys passed to onPageChange. Each key maps to a list index that is worked out there, not to
     * a fixed position.
     */
    private static final String CLOCKIN_PAGE = "clockIn";
    private static final String APPROVE_PAGE = "approve";
    private static final String STATISTICAL_PAGE = "statistical";
    private static final String SET_PAGE = "set";
    @BindView(R2.id.bottomMenuLinearLayout)
    LinearLayout bottomMenuLinearLayout;
    @BindView(R2.id.clockInLinearLayout)
    LinearLayout clockInLinearLayout;
    @BindView(R2.id.approveLinearLayout)
    LinearLayout approveLinearLayout;
    @BindView(R2.id.approveImageView)
    ImageView approveImageView;
    @BindView(R2.id.approveTextView)
    TextView approveTextView;
    @BindView(R2.id.statisticalLayout)
    LinearLayout statisticalLayout;
    @BindView(R2.id.setLinearLayout)
    LinearLayout setLinearLayout;


    /**
     * Fragments in tab order: clock-in (only with the punch permission), then approval or
     * overtime, then statistics (only with its permission), then settings last. Null until the
     * first team reply.
     */
    private List<Fragment> list;
    private String TAG = ClockInActivity.class.getSimpleName();
    private ClockInFragment clockInFragment;
    /**
     * Pushed in by setTimeGroupType. While it is "3" and the check flag is off, the approval tab
     * is blocked. It starts empty, so the block cannot apply before it is set.
     */
    private String type = "";
    /**
     * Read once when the instance is built. It decides whether the clock-in tab and fragment
     * exist, and it moves the approval index from 0 to 1.
     */
    private boolean hasClockInPunch = PermissionCodeUtils.checkPermissionCodeList("APPCGJ0150006");

    @Override
    protected int getLayoutId() {
        return R.layout.message_ac_clock_in;
    }

    @Override
    protected void initEventAndData() {
        ARouter.getInstance().inject(this);
    }

    @Override
    protected void isStart() {
        // The tag is handed back to showResult, which only reacts to this exact value.
        mPresenter.getUserOldTeam("getUserOldTeam");
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Set only when the team value is not "1". The punch fragment used for team "1" gets no
        // results forwarded.
        if (clockInFragment != null) {
            clockInFragment.onActivityResultValue(requestCode, resultCode, data);
        }
    }

    @OnClick({R2.id.clockInLinearLayout, R2.id.approveLinearLayout, R2.id.setLinearLayout, R2.id.statisticalLayout})
    public void onViewClicked(View view) {
        // Each of the four bound tabs maps to its page key. Any other id is ignored.
        int i = view.getId();
        if (i == R.id.clockInLinearLayout) {
            onPageChange(CLOCKIN_PAGE);
        } else if (i == R.id.approveLinearLayout) {
            onPageChange(APPROVE_PAGE);
        } else if (i == R.id.statisticalLayout) {
            onPageChange(STATISTICAL_PAGE);
        } else if (i == R.id.setLinearLayout) {
            onPageChange(SET_PAGE);
        }
    }

    private void onPageChange(String toPage) {
        // This runs before any selection is cleared, so a blocked tap leaves the current tab
        // highlighted and only shows the toast asking the user to contact an administrator.
        if (TextUtils.equals(toPage, APPROVE_PAGE) && TextUtils.equals("3", type) && !Storage.getInstance().getCheckFlag()) {
            ToastUtils.show("签到人员无法使用当前功能，请联系管理员！");
            return;
        }
        // Clock-in and statistics are deselected only when visible, since either can be absent.
        // Approval and settings always exist.
        if (clockInLinearLayout.getVisibility() == View.VISIBLE) {
            clockInLinearLayout.setSelected(false);
        }
        approveLinearLayout.setSelected(false);
        if (statisticalLayout.getVisibility() == View.VISIBLE) {
            statisticalLayout.setSelected(false);
        }
        setLinearLayout.setSelected(false);
        // The tabs are already deselected at this point, so an empty key or an empty list before
        // the team reply leaves no tab highlighted.
        if (TextUtils.isEmpty(toPage) || CollectionUtils.isEmpty(list)) {
            return;
        }
        switch (toPage) {
            // 打卡
            case CLOCKIN_PAGE: {
                FragmentUtils.showHide(0, list);
                clockInLinearLayout.setSelected(true);
            }
            break;
            // 审批
            case APPROVE_PAGE: {
                // Approval sits at index 1 when a clock-in fragment occupies index 0, and at index
                // 0 otherwise.
                FragmentUtils.showHide((hasClockInPunch ? 1 : 0), list);
                approveLinearLayout.setSelected(true);
            }
            break;
            //统计
            case STATISTICAL_PAGE: {
                // Statistics is second from the end, just before settings. With all four
                // fragments, a size of 4 gives index 2.
                FragmentUtils.showHide(list.size() - 2, list);
                statisticalLayout.setSelected(true);
            }
            break;
            //设置
            case SET_PAGE: {
                // Settings is always appended last. With only [approval, settings] this gives
                // index 1.
                FragmentUtils.showHide(list.size() - 1, list);
                setLinearLayout.setSelected(true);
            }
            break;
            default:
                break;
        }
    }

    /**
     * Read only by the approval guard in onPageChange.
     */
    public void setTimeGroupType(String type) {
        this.type = type;
    }

    @Override
    public void showResult(Object data, String method) {
        // Any other tag or payload type is ignored.
        if (StringUtils.equals("getUserOldTeam", method) && data instanceof OldTeamBean) {
            bottomMenuLinearLayout.setVisibility(View.VISIBLE);
            OldTeamBean oldTeamBean = (OldTeamBean) data;
            if (list == null) {
                list = new ArrayList<>();
            }
            // Empties a list left over from an earlier reply, so entries are not appended twice.
            if (CollectionUtils.isNotEmpty(list)) {
                list.clear();
            }
            if (hasClockInPunch) {
                clockInLinearLayout.setVisibility(View.VISIBLE);
                // A team value of "1" selects the punch fragment, which onActivityResult does not
                // reach. Any other value keeps a ClockInFragment reference so results can be
                // forwarded to it.
                if (TextUtils.equals("1", oldTeamBean.getOldTeam())) {
                    list.add(new PunchClockInFragment());
                } else {
                    clockInFragment = new ClockInFragment();
                    list.add(clockInFragment);
                }
            } else {
                clockInLinearLayout.setVisibility(View.GONE);
            }

            // The same check flag picks overtime or approval here and also lifts the approval
            // block in onPageChange. The shared tab's label and icon follow the choice.
            if (Storage.getInstance().getCheckFlag()) {
                list.add(new ClockInOverTimeFragment());
                approveTextView.setText("加班");
                approveImageView.setBackgroundResource(R.drawable.message_clock_in_over_time_select);
            } else {
                list.add(new ClockInApproveFragment());
                approveTextView.setText("OA审批");
                approveImageView.setBackgroundResource(R.drawable.message_clock_in_approve_select);
            }
            // Only this branch makes the statistics tab visible. Its web page URL is built from
            // the login's team statistics flag.
            if (PermissionCodeUtils.checkPermissionCodeList("APPCGJ0150001")) {
                statisticalLayout.setVisibility(View.VISIBLE);
                String teamStatisticsFlag = Storage.getInstance().getLoginInfo().getTeamStatisticsFlag();

                String url = UrlPath.getInstance().getStatistics(teamStatisticsFlag);
                // 统计
                list.add(WebFragment.newInstance(url, false, false));
            }
            list.add(new ClockInSettingFragment());

            // Adds every fragment to the container and shows index 0. That is clock-in when
            // present, otherwise approval or overtime, and the tab selected below matches it.
            FragmentUtils.add(getSupportFragmentManager(), list, R.id.clockFrameLayout, 0);
            if (clockInLinearLayout.getVisibility() == View.VISIBLE) {
                clockInLinearLayout.setSelected(true);
            } else {
                approveLinearLayout.setSelected(true);
            }
        }
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showResult(Object data) {

    }

    /**
     * Tab taps arrive through onViewClicked instead, so this listener does nothing.
     */
    @Override
    public void onClick(View view) {

    }

    @Override
    protected IClockInContract.Presenter initPresenter() {
        return new ClockInPresenter();
    }

    @Override
    protected View getStatusBarView() {
        return null;
    }

    /**
     * True only while the clock-in tab is both shown and selected, which means the clock-in page
     * is current. It returns a boxed value that is never null.
     */
    public Boolean getClockInLinearLayout() {
        if (clockInLinearLayout.getVisibility() == View.VISIBLE && clockInLinearLayout.isSelected()) {
            return Boolean.TRUE;
        }
        return Boolean.FALSE;
    }
}
