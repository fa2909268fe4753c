/*
 * Shows three clock-in switches as check or uncheck images: auto clock-in at start of work, auto
 * clock-in at end of work, and sound plus vibration. isStart fetches the settings tagged
 * "getClockSet". The reply stores the ClockSetBean, redraws the images and copies the three values
 * into the "ClockIn" SPUtils store. A click flips one value and sends it tagged "setClockSet". On
 * success the settings are fetched again, so the images follow the returned state rather than the
 * local guess.
 */
package com.elmelio.message_module.ui.clockin.view.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import widget.ToastUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.base.BaseFragment;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.message_module.R;
import com.elmelio.message_module.R2;
import com.elmelio.message_module.ui.clockin.presenter.ClockInPresenter;
import com.elmelio.message_module.ui.clockin.presenter.IClockInContract;
import com.elmelio.network_library.model.clockin.ClockSetBean;

import java.util.HashMap;
import java.util.Map;

/**
 * 考勤-设置
 */
public class ClockInSettingFragment extends BaseFragment<IClockInContract.Presenter> implements IClockInContract.View {
    @BindView(R2.id.img_go_work)
    ImageView imgGoWork;  // 上班自动打卡
    @BindView(R2.id.img_after_work)
    ImageView imgAfterWork; // 下班自动打卡
    @BindView(R2.id.img_automatic)
    ImageView imgAutomatic; // 自动打卡提示音和震动
    /**
     * Null until the first getClockSet reply arrives; clicks are rejected with a toast while it is
     * null.
     */
    private ClockSetBean clockSetBean;

    @Override
    public int bindLayout() {
        return R.layout.message_fragment_clock_in_setting;
    }

    @Override
    public void initView(Bundle savedInstanceState, View view) {

    }

    @Override
    public void isStart() {
        // Sends an empty parameter map; the reply comes back through showResult with the action
        // "getClockSet".
        mPresenter.getClockSet(new HashMap<>(), "getClockSet");
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void doBusiness() {

    }

    @Override
    public void onWidgetClick(View view) {

    }

    @OnClick({R2.id.img_go_work, R2.id.img_after_work, R2.id.img_automatic})
    public void onViewClicked(View view) {
        // Adds a second debounce on top of the DebouncingOnClickListener that the binding
        // attaches.
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        if (clockSetBean == null) {
            ToastUtils.show("获取配置详情数据为空");
            return;
        }
        // Only the tapped setting's key is put in the map, so each request carries one field.
        Map<String, Object> map = new HashMap<>();

        int viewId = view.getId();
        if (viewId == R.id.img_go_work) {
            // A value of 1 is sent as 0, and any other value, 0 included, is sent as 1; e.g.
            // autoTo 1 sends autoTo=0.
            if (clockSetBean.getAutoTo() == 1) {
                map.put("autoTo", 0);
            } else {
                map.put("autoTo", 1);
            }

            // The bean itself is not changed here; the new state shows only after the refetch that
            // follows a successful set.
            mPresenter.setClockSet(map, "setClockSet");

        } else if (viewId == R.id.img_after_work) {
            if (clockSetBean.getAutoOff() == 1) {
                map.put("autoOff", 0);
            } else {
                map.put("autoOff", 1);
            }
            mPresenter.setClockSet(map, "setClockSet");

        } else if (viewId == R.id.img_automatic) {
            if (clockSetBean.getSoundShake() == 1) {
                map.put("soundShake", 0);
            } else {
                map.put("soundShake", 1);
            }
           mPresenter.setClockSet(map, "setClockSet");
        }
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showResult(Object obj) {

    }

    @Override
    public void showResult(Object obj, String action) {
        // Action strings must match the ones passed to getClockSet and setClockSet, or the reply
        // is dropped.
        if (StringUtils.equals("setClockSet", action)) {
            ToastUtils.show("设置成功！");
           //设置成功后刷新界面数据
            isStart();

        } else if (StringUtils.equals("getClockSet", action)) {
            // Replies that are not a ClockSetBean are ignored, and an empty bean leaves the
            // previous state and images in place.
            if(obj instanceof ClockSetBean){
                if(ObjectUtils.isEmpty(obj)) return;
                clockSetBean = (ClockSetBean) obj;
                if (clockSetBean.getAutoTo() == 1) {//设置成功后返回响应结果刷新按钮状态
                    imgGoWork.setImageResource(R.mipmap.icon_cb_oil_check);
                } else {
                    imgGoWork.setImageResource(R.mipmap.icon_cb_oil_uncheck);
                }

                if (clockSetBean.getAutoOff() == 1) {
                    imgAfterWork.setImageResource(R.mipmap.icon_cb_oil_check);
                } else {
                    imgAfterWork.setImageResource(R.mipmap.icon_cb_oil_uncheck);
                }

                if (clockSetBean.getSoundShake() == 1) {
                    imgAutomatic.setImageResource(R.mipmap.icon_cb_oil_check);
                } else {
                    imgAutomatic.setImageResource(R.mipmap.icon_cb_oil_uncheck);
                }

                // Saved under the same key names used in the request maps, one put per value.
                SPUtils.getInstance("ClockIn").put("autoTo", clockSetBean.getAutoTo());
                SPUtils.getInstance("ClockIn").put("autoOff", clockSetBean.getAutoOff());
                SPUtils.getInstance("ClockIn").put("soundShake", clockSetBean.getSoundShake());
            }

        }
    }

    @Override
    protected IClockInContract.Presenter initPresenter() {
        return new ClockInPresenter();
    }
}
