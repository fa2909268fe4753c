/*
 * Lets the user pick several event handlers across six category tabs and returns them as a list of
 * LcHandleSelectBean when confirm is pressed. Each tab is a SelectEventHandlerListFragment seeded
 * with the initial selection as JSON; tapping a row there posts a -1306 event, which this dialog
 * turns into adding or removing a chip in the flexbox. Removing a chip, whether through such an
 * event or its delete button, posts -1307 with the removed bean so every tab clears that row's
 * selection. listFlexBox and the flexbox children are kept in the same order, since removal by
 * event uses one index for both. The dialog only listens for events between show and dismiss.
 */
package com.elmelio.home_module.ui.cityPatrolGong.dialog.handler;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import common.view.helper.ImmersiveHelper;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.utils.eventbus.AnyEventType;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.common_library.adapters.SaveStatePagerAdapter;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.cityPatrolGong.dialog.interfaces.IEventHandlerCallBack;
import com.elmelio.network_library.model.home.cityPatrol.LcHandleSelectBean;
import com.elmelio.network_library.model.home.cityPatrol.WgEventHandleBean;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;

public class SelectEventHandlerDialog extends Dialog {

    private FlexboxLayout flexBoxLayout;
    private TextView cancelTextView;
    private TextView confirmTextView;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private FragmentManager fragmentManager;
    private List<Fragment> listFragment;
    /**
     * Tab labels in page order. tabView uses the index i for both this array and the fragment
     * list, so the array needs at least as many entries as listFragment.
     */
    private String[] titles = new String[]{"管家", "街道", "社区", "街区", "三方机构", "包点干部"};
    /**
     * Per-tab flag, filled in initTable, recording whether that tab's list has been requested. Tab
     * 0 starts true because its fragment loads itself.
     */
    private List<Boolean> listShow = new ArrayList<>();
    /**
     * listFlexBox is the live selection and matches the flexbox children one for one.
     * listFlexBoxTemp is the selection passed in, used to build the first chips and to seed each
     * tab.
     */
    private List<LcHandleSelectBean> listFlexBox = new ArrayList<>(), listFlexBoxTemp = new ArrayList<>();//新数据 旧数据

    private IEventHandlerCallBack iEventHandlerCallBack;

    public SelectEventHandlerDialog(@NonNull Context context, FragmentManager fragmentManager, List<LcHandleSelectBean> listFlexBoxTemp, IEventHandlerCallBack iEventHandlerCallBack) {
        super(context, R.style.common_dialogstyle);
        this.fragmentManager = fragmentManager;
        // Stored by reference; showHandleName adds these same bean objects to listFlexBox.
        this.listFlexBoxTemp = listFlexBoxTemp;
        this.iEventHandlerCallBack = iEventHandlerCallBack;

    }

    @Override
    public void dismiss() {
        super.dismiss();

        // Pairs with the register in show, so a dialog that is shown again is registered once per
        // showing.
        EventBusUtils.unregister(this);
    }

    @Override
    public void show() {
        super.show();

        EventBusUtils.register(this);
    }

    /**
     * 监听EventBus事件,选中或取消选中处理人
     *
     * @param eventType 事件
     */
    @Subscribe
    public void onEventBus(AnyEventType eventType) {
        // Only -1306 events, posted by a tab when a row is tapped, are handled. The bean is
        // matched by keyCode, so the same handler listed under two tabs toggles one chip.
        if (eventType.getEventCode() == -1306) {
            if (!(eventType.getAnyData() instanceof WgEventHandleBean)) {
                return;
            }
            WgEventHandleBean wgEventHandleBean = (WgEventHandleBean) eventType.getAnyData();
            if (ObjectUtils.isEmpty(wgEventHandleBean)) {
                return;
            }
            // Works as a toggle: a keyCode not yet chosen adds a chip, and one already chosen
            // removes it. For example, tapping a row whose keyCode belongs to the second chip
            // removes index 1 from both the flexbox and the list.
            int index = -1;
            for (int i = 0; i < listFlexBox.size(); i++) {
                if (StringUtils.equals(listFlexBox.get(i).getKeyCode(), wgEventHandleBean.getKeyCode())) {
                    index = i;
                    break;
                }
            }
            if (index == -1) {
                LcHandleSelectBean lcHandleSelectBean = new LcHandleSelectBean();
                lcHandleSelectBean.setType(wgEventHandleBean.getType());
                lcHandleSelectBean.setKeyName(wgEventHandleBean.getKeyName());
                lcHandleSelectBean.setKeyCode(wgEventHandleBean.getKeyCode());
                lcHandleSelectBean.setPhone(wgEventHandleBean.getUserContact());
                addHandler(lcHandleSelectBean);
            } else {
                // Posting -1307 before removal lets the tabs clear the row's selected mark. The
                // tab that sent the event has already cleared it, so nothing changes there.
                EventBusUtils.post(-1307, listFlexBox.get(index));
                // Relies on the child index matching the list index, since addHandler appends the
                // chip and the bean together.
                View view = flexBoxLayout.getChildAt(index);
                flexBoxLayout.removeView(view);
                listFlexBox.remove(index);
            }
        }
    }

    /**
     * Inflates a chip for the handler, tags it with the keyCode and appends both the chip and the
     * bean, keeping the two in step.
     */
    private void addHandler(LcHandleSelectBean lcHandleSelectBean) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.flex_box_layout_item_event, null, false);
        view.setTag(lcHandleSelectBean.getKeyCode());
        TextView tvName = view.findViewById(R.id.tv_name);
        // The label is "name phone" when both are present, the name alone when only the name is
        // present, and empty otherwise; a phone without a name is not shown.
        if (!StringUtils.isEmpty(lcHandleSelectBean.getKeyName()) && !StringUtils.isEmpty(lcHandleSelectBean.getPhone())) {
            tvName.setText(lcHandleSelectBean.getKeyName() + " " + lcHandleSelectBean.getPhone());
        } else if (!StringUtils.isEmpty(lcHandleSelectBean.getKeyName())) {
            tvName.setText(StrUtil.getDefaultValue(lcHandleSelectBean.getKeyName(), ""));
        } else {
            tvName.setText("");
        }
        LinearLayout linDelete = view.findViewById(R.id.lin_delete);
        linDelete.setOnClickListener(v -> {
            // Looks the bean up by the chip's tag at click time rather than capturing an index,
            // because earlier removals shift positions.
            int index = -1;
            for (int i = 0; i < listFlexBox.size(); i++) {
                if (StringUtils.equals(listFlexBox.get(i).getKeyCode(), (String) view.getTag())) {
                    index = i;
                    break;
                }
            }
            if (index != -1) {
                EventBusUtils.post(-1307, listFlexBox.get(index));
                listFlexBox.remove(listFlexBox.get(index));
            }

            // The chip is removed even when no matching bean is found in the list.
            flexBoxLayout.removeView(view);

        });
        listFlexBox.add(lcHandleSelectBean);
        flexBoxLayout.addView(view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_dialog_select_event_handler_gong);

        ImmersiveHelper.getInstance().applyTo(getWindow().getDecorView());
        initWindow();

        initView();
        initClick();
        // initTable must run after initView so tabLayout and viewPager exist. showHandleName runs
        // last and rebuilds the chips from listFlexBoxTemp.
        initTable();
        showHandleName();
    }

    private void showHandleName() {
        // Clearing both first makes the chips and the list start empty and in step before the
        // initial selection is added.
        flexBoxLayout.removeAllViews();
        listFlexBox.clear();
        for (int i = 0; i < listFlexBoxTemp.size(); i++) {
            addHandler(listFlexBoxTemp.get(i));
        }
    }

    private void initView() {
        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.view_pager);
        flexBoxLayout = findViewById(R.id.flex_box_layout);
        cancelTextView = findViewById(R.id.cancelTextView);
        confirmTextView = findViewById(R.id.confirmTextView);
    }

    private void initClick() {
        cancelTextView.setOnClickListener(view -> dismiss());
        confirmTextView.setOnClickListener(view -> {
            // Passes the live listFlexBox itself, then closes. The callback is called without a
            // null check, so the constructor needs a non-null one.
            iEventHandlerCallBack.result(listFlexBox);
            dismiss();
        });
    }

    private void initTable() {
        listFragment = new ArrayList<>();
        // The same JSON copy of the initial selection goes to every tab, so each tab can mark its
        // chosen rows when its results arrive.
        String json = JSON.toJSONString(listFlexBoxTemp);
        //管家
        listFragment.add(SelectEventHandlerListFragment.newInstance(0, json));
        //街道
        listFragment.add(SelectEventHandlerListFragment.newInstance(1, json));
        //社区
        listFragment.add(SelectEventHandlerListFragment.newInstance(2, json));
        // Positions 3 to 5 follow the titles array; the fragment maps each position to a request
        // type.
        listFragment.add(SelectEventHandlerListFragment.newInstance(3, json));
        listFragment.add(SelectEventHandlerListFragment.newInstance(4, json));
        listFragment.add(SelectEventHandlerListFragment.newInstance(5, json));

        // One flag per fragment, in the same order; only the first tab is marked as loaded at the
        // start.
        listShow.add(true);
        listShow.add(false);
        listShow.add(false);
        listShow.add(false);
        listShow.add(false);
        listShow.add(false);
        SaveStatePagerAdapter adapter = new SaveStatePagerAdapter(fragmentManager, viewPager, listFragment);

        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                changeView(tab);
                // Requests a tab's list only on its first selection; later selections reuse what
                // was loaded. Selecting tab 2 twice sends one request.
                if (!listShow.get(tab.getPosition())) {
                    ((SelectEventHandlerListFragment) listFragment.get(tab.getPosition())).getHandleList();
                }
                listShow.set(tab.getPosition(), true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // Keeps every page within the offscreen limit, so the pager does not tear pages down as
        // the user moves between tabs.
        viewPager.setOffscreenPageLimit(listFragment.size());//设置缓存页面个数
        // Must run after setupWithViewPager, which creates the tabs that tabView gives custom
        // views. A null tab from getTabAt would throw there.
        tabView();
    }

    private void tabView() {
        for (int i = 0; i < listFragment.size(); i++) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.view_tab_event, null);
            ImmersiveHelper.getInstance().applyTo(view);
            TextView tvText = view.findViewById(R.id.tv_text);
            View vIndicator = view.findViewById(R.id.v_indicator);

            tvText.setText(titles[i]);
            // The first tab starts styled as selected, matching the pager's initial page, before
            // any selection callback fires.
            if (i == 0) {
                tvText.setTextColor(getContext().getResources().getColor(R.color.base_color_main_color));
                tvText.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                vIndicator.setVisibility(View.VISIBLE);
            } else {
                tvText.setTextColor(getContext().getResources().getColor(R.color.base_color_333333));
                tvText.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                vIndicator.setVisibility(View.INVISIBLE);
            }
            Objects.requireNonNull(tabLayout.getTabAt(i)).setCustomView(view);
        }
    }

    /**
     * 切换选项卡UI
     */
    private void changeView(TabLayout.Tab tab) {
        // Restyles every tab: the selected one is bold in the main colour with its indicator
        // visible, and the rest are normal with the indicator INVISIBLE, so it still keeps its
        // space.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TextView textView = Objects.requireNonNull(Objects.requireNonNull(tabLayout.getTabAt(i)).getCustomView()).findViewById(R.id.tv_text);
            View vIndicator = Objects.requireNonNull(Objects.requireNonNull(tabLayout.getTabAt(i)).getCustomView()).findViewById(R.id.v_indicator);
            if (i == tab.getPosition()) {
                textView.setTextColor(getContext().getResources().getColor(R.color.base_color_main_color));
                textView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                vIndicator.setVisibility(View.VISIBLE);
            } else {
                textView.setTextColor(getContext().getResources().getColor(R.color.base_color_333333));
                textView.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                vIndicator.setVisibility(View.INVISIBLE);
            }
        }
    }

    private void initWindow() {
        Window window = this.getWindow();
        if (window == null) {
            return;
        }
        window.setGravity(Gravity.CENTER);   //使dialog中心显示
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
