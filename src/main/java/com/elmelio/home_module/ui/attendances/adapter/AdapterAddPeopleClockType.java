/*
 * Binds each clock entry of an employee to one of two row layouts, chosen for the whole adapter by
 * the type flag: lin_type1 shows a divider only from the third row on, and lin_type2 shows one on
 * every other row. Each bind first resets the time text, color, underline and click state, then
 * styles the entry from three inputs: whether it has a clock id, whether a clock can be added, and
 * roleType. In both layouts a row forwards taps to iAdapter.myOnClick only when the entry has a
 * clock id, or when roleType is false and a clock can be added. Entries that are missing but can
 * be added show red "缺卡" text and an underlined label on a transparent background; recorded
 * entries show an underlined time and a filled label.
 */
package com.elmelio.home_module.ui.attendances.adapter;

import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.attendances.presenter.IAdapter;
import com.elmelio.network_library.model.attendances.RegisterPointListBean;

public class AdapterAddPeopleClockType extends MyBaseQuickAdapter<RegisterPointListBean.EmpListBean.ClockListBean, MyBaseViewHolder> {
    /**
     * Receives the current adapter position and the entry when an enabled row is tapped.
     */
    private IAdapter iAdapter;
    /**
     * Set in the constructor and not changed afterwards: true shows the lin_type1 views and false
     * shows the lin_type2 views.
     */
    private boolean type = true;
    private boolean hasAuth = false;
    /**
     * Selects which rule decides whether a row is clickable; see convert.
     */
    private boolean roleType = false;

    /**
     * Every item uses the same layout, which holds both variants; type only decides which variant
     * is made visible.
     */
    public AdapterAddPeopleClockType(boolean type, boolean hasAuth, boolean roleType,IAdapter iAdapter) {
        super(R.layout.item_add_people_types);
        this.type = type;
        this.hasAuth = hasAuth;
        this.roleType = roleType;
        this.iAdapter = iAdapter;
    }

    @Override
    protected void convert(MyBaseViewHolder helper, RegisterPointListBean.EmpListBean.ClockListBean item) {
        // The else branch mirrors this one using the ids ending in s. The two differ in the
        // divider rule and in how a missing entry's label is hidden when roleType is true.
        if (type) {
            helper.getView(R.id.lin_type1).setVisibility(View.VISIBLE);
            helper.getView(R.id.lin_type2).setVisibility(View.GONE);
            View view_line = helper.getView(R.id.view_line);
            // Divider rule for layout one, counting rows from 1: rows 1 and 2 never show it, and
            // from row 3 on only odd rows do. So positions 2, 4 and 6 show it, and positions 3 and
            // 5 hide it.
            if ((helper.getPosition() + 1) >= 3) {
                if ((helper.getPosition() + 1) % 2 == 0) {
                    view_line.setVisibility(View.GONE);
                } else {
                    view_line.setVisibility(View.VISIBLE);
                }
            } else {
                view_line.setVisibility(View.GONE);
            }
            // Node codes are compared as strings: "1", "2" and "0" map to their labels, and any
            // other value clears the label.
            if (StringUtils.equals("1",item.getClockNode())){
                helper.setText(R.id.tv_c1,"上班");
            }else if (StringUtils.equals("2",item.getClockNode())){
                helper.setText(R.id.tv_c1,"下班");
            }else if (StringUtils.equals("0",item.getClockNode())){
                helper.setText(R.id.tv_c1,"签到");
            }else {
                helper.setText(R.id.tv_c1,"");
            }
            TextView tv_time = helper.getView(R.id.tv_time1);
            // Reset step: the time, grey color and cleared underline are applied before the
            // branches, so a holder bound before does not keep an earlier entry's styling.
            tv_time.setText(StringUtils.isEmpty(item.getClockTime()) ? "" : item.getClockTime());
            tv_time.setTextColor(mContext.getResources().getColor(R.color.base_color_5C6771));
            tv_time.setPaintFlags(tv_time.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
            // setOnClickListener makes a view clickable even when given null, so clickable is
            // cleared after it. Branches below that attach a listener make the row clickable
            // again.
            helper.getView(R.id.lin_type1).setOnClickListener(null);
            helper.getView(R.id.lin_type1).setClickable(false);
            TextView tv_type1 = helper.getView(R.id.tv_type1);
            // With roleType true, only an existing clock id makes the row clickable; canAddClock
            // only changes how a missing entry's time is shown.
            if (roleType){
                if (StringUtils.isEmpty(item.getClockId())){
                    // INVISIBLE keeps the label's space in the row. No listener is attached in
                    // this case, so the row stays unclickable.
                    tv_type1.setVisibility(View.INVISIBLE);
                    if (item.isCanAddClock()) {
                        tv_time.setText("缺卡");
                        tv_time.setTextColor(mContext.getResources().getColor(R.color.base_color_FF5306));
                    }else {
                        tv_time.setText(StringUtils.isEmpty(item.getClockTime()) ? "" : item.getClockTime());
                        tv_time.setTextColor(mContext.getResources().getColor(R.color.base_color_5C6771));
                    }
                    tv_type1.setText("补卡");
                    // Paint.setFlags replaces the whole flag set with only the underline bit,
                    // which also drops anti-aliasing, so anti-aliasing is turned back on next.
                    tv_type1.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 下划线
                    tv_type1.getPaint().setAntiAlias(true);//抗锯齿
                    tv_type1.setTextColor(mContext.getResources().getColor(R.color.base_color_FF5306));
                    tv_type1.setBackground(mContext.getResources().getDrawable(R.color.base_transparent));
                }else {//已有打卡记录
                    tv_type1.setVisibility(View.VISIBLE);
                    tv_time.setTextColor(mContext.getResources().getColor(R.color.base_color_main_color));
                    tv_time.setText(StringUtils.isEmpty(item.getClockTime()) ? "" : item.getClockTime());
                    tv_time.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 下划线
                    tv_time.getPaint().setAntiAlias(true);//抗锯齿
                    tv_type1.setText("补卡");
                    tv_type1.setTextColor(mContext.getResources().getColor(R.color.white));
                    tv_type1.setBackground(mContext.getResources().getDrawable(R.drawable.home_add_people_type1s_12dp));
                    helper.getView(R.id.lin_type1).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The position is read when the tap happens, not when the row is
                            // bound, so it reflects the holder's position at that moment.
                            iAdapter.myOnClick(helper.getPosition(), item);
                        }
                    });
                }
            }else {
                // With roleType false, canAddClock makes the row clickable whether or not a clock
                // id exists; otherwise only an existing id does.
                if (item.isCanAddClock()) {//可补卡
                    tv_type1.setVisibility(View.VISIBLE);
                    if (StringUtils.isEmpty(item.getClockId())) {
                        tv_time.setText("缺卡");
                            tv_time.setTextColor(mContext.getResources().getColor(R.color.base_color_FF5306));
                        tv_type1.setText("补卡");
                        tv_type1.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 下划线
                        tv_type1.getPaint().setAntiAlias(true);//抗锯齿
                        tv_type1.setTextColor(mContext.getResources().getColor(R.color.base_color_FF5306));
                        tv_type1.setBackground(mContext.getResources().getDrawable(R.color.base_transparent));
                    } else {//已有打卡记录
                        tv_time.setTextColor(mContext.getResources().getColor(R.color.base_color_main_color));
                        tv_time.setText(StringUtils.isEmpty(item.getClockTime()) ? "" : item.getClockTime());
                        tv_time.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 下划线
                        tv_time.getPaint().setAntiAlias(true);//抗锯齿
                        tv_type1.setText("补卡");
                        tv_type1.setTextColor(mContext.getResources().getColor(R.color.white));
                        tv_type1.setBackground(mContext.getResources().getDrawable(R.drawable.home_add_people_type1s_12dp));
                    }
                    // Attached after both styling cases, so the row is clickable whether the entry
                    // is missing or recorded.
                    helper.getView(R.id.lin_type1).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            iAdapter.myOnClick(helper.getPosition(), item);
                        }
                    });
                } else {//不可补卡
                    // With no record and no right to add one, the label hides, the time keeps the
                    // reset text and grey color, and no listener is attached.
                    if (StringUtils.isEmpty(item.getClockId())){
                        tv_type1.setVisibility(View.INVISIBLE);
                    }else {//已有打卡记录
                        tv_type1.setVisibility(View.VISIBLE);
                        tv_time.setTextColor(mContext.getResources().getColor(R.color.base_color_main_color));
                        tv_time.setText(StringUtils.isEmpty(item.getClockTime()) ? "" : item.getClockTime());
                        tv_time.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 下划线
                        tv_time.getPaint().setAntiAlias(true);//抗锯齿
                        tv_type1.setText("补卡");
                        tv_type1.setTextColor(mContext.getResources().getColor(R.color.white));
                        tv_type1.setBackground(mContext.getResources().getDrawable(R.drawable.home_add_people_type1s_12dp));
                        helper.getView(R.id.lin_type1).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                iAdapter.myOnClick(helper.getPosition(), item);
                            }
                        });
                    }
                }
            }
        } else {
            helper.getView(R.id.lin_type1).setVisibility(View.GONE);
            helper.getView(R.id.lin_type2).setVisibility(View.VISIBLE);
            View view_lines = helper.getView(R.id.view_lines);
            // Divider rule for layout two, counting rows from 1: even rows hide it with INVISIBLE,
            // which keeps its space. So positions 0, 2 and 4 show it and 1 and 3 do not; unlike
            // layout one, the first two rows get no special case.
            if ((helper.getPosition() + 1) % 2 == 0) {
                view_lines.setVisibility(View.INVISIBLE);
            } else {
                view_lines.setVisibility(View.VISIBLE);
            }
            if (StringUtils.equals("1",item.getClockNode())){
                helper.setText(R.id.tv_c1s,"上班");
            }else if (StringUtils.equals("2",item.getClockNode())){
                helper.setText(R.id.tv_c1s,"下班");
            }else if (StringUtils.equals("0",item.getClockNode())){
                helper.setText(R.id.tv_c1s,"签到");
            }else {
                helper.setText(R.id.tv_c1s,"");
            }
            TextView tv_time = helper.getView(R.id.tv_time1s);
            // Same reset as layout one, applied to this layout's time view and row container.
            tv_time.setText(StringUtils.isEmpty(item.getClockTime()) ? "" : item.getClockTime());
            tv_time.setTextColor(mContext.getResources().getColor(R.color.base_color_5C6771));
            tv_time.setPaintFlags(tv_time.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
            helper.getView(R.id.lin_type2).setOnClickListener(null);
            helper.getView(R.id.lin_type2).setClickable(false);
            TextView tv_type = helper.getView(R.id.tv_type1s);
            // Same rule as layout one, except that a missing entry's label is removed with GONE
            // instead of INVISIBLE.
            if (roleType){
                if (StringUtils.isEmpty(item.getClockId())) {
                    if (item.isCanAddClock()) {
                        tv_time.setText("缺卡");
                        tv_time.setTextColor(mContext.getResources().getColor(R.color.base_color_FF5306));
                    }else {
                        tv_time.setText(StringUtils.isEmpty(item.getClockTime()) ? "" : item.getClockTime());
                        tv_time.setTextColor(mContext.getResources().getColor(R.color.base_color_5C6771));
                    }
                    tv_type.setText("补卡");
                    tv_type.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 下划线
                    tv_type.getPaint().setAntiAlias(true);//抗锯齿
                    tv_type.setTextColor(mContext.getResources().getColor(R.color.base_color_FF5306));
                    tv_type.setBackground(mContext.getResources().getDrawable(R.color.base_transparent));
                    // GONE here, unlike INVISIBLE in layout one, also gives up the label's space
                    // in the row.
                    tv_type.setVisibility(View.GONE);
                } else {//已有打卡记录
                    tv_type.setVisibility(View.VISIBLE);
                    tv_time.setTextColor(mContext.getResources().getColor(R.color.base_color_main_color));
                    tv_time.setText(StringUtils.isEmpty(item.getClockTime()) ? "" : item.getClockTime());
                    tv_time.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 下划线
                    tv_time.getPaint().setAntiAlias(true);//抗锯齿
                    tv_type.setText("补卡");
                    tv_type.setTextColor(mContext.getResources().getColor(R.color.white));
                    tv_type.setBackground(mContext.getResources().getDrawable(R.drawable.home_add_people_type1s_12dp));
                    helper.getView(R.id.lin_type2).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            iAdapter.myOnClick(helper.getPosition(), item);
                        }
                    });
                }
            }else {
                if (item.isCanAddClock()) {//可补卡
                    tv_type.setVisibility(View.VISIBLE);
                    // Here the listener is attached before the clock id check, so both the missing
                    // case and the recorded case are clickable.
                    helper.getView(R.id.lin_type2).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            iAdapter.myOnClick(helper.getPosition(), item);
                        }
                    });
                    if (StringUtils.isEmpty(item.getClockId())) {
                        tv_time.setText("缺卡");
                            tv_time.setTextColor(mContext.getResources().getColor(R.color.base_color_FF5306));
                        tv_type.setText("补卡");
                        tv_type.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 下划线
                        tv_type.getPaint().setAntiAlias(true);//抗锯齿
                        tv_type.setTextColor(mContext.getResources().getColor(R.color.base_color_FF5306));
                        tv_type.setBackground(mContext.getResources().getDrawable(R.color.base_transparent));
                    } else {//已有打卡记录
                        tv_time.setTextColor(mContext.getResources().getColor(R.color.base_color_main_color));
                        tv_time.setText(StringUtils.isEmpty(item.getClockTime()) ? "" : item.getClockTime());
                        tv_time.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 下划线
                        tv_time.getPaint().setAntiAlias(true);//抗锯齿
                        tv_type.setText("补卡");
                        tv_type.setTextColor(mContext.getResources().getColor(R.color.white));
                        tv_type.setBackground(mContext.getResources().getDrawable(R.drawable.home_add_people_type1s_12dp));
                    }
                } else {//不可补卡
                    // As in layout one, with no record and no right to add one, the label hides
                    // and no listener is attached.
                    if (StringUtils.isEmpty(item.getClockId())){
                        tv_type.setVisibility(View.INVISIBLE);
                    }else {//已有打卡记录
                        tv_type.setVisibility(View.VISIBLE);
                        tv_time.setTextColor(mContext.getResources().getColor(R.color.base_color_main_color));
                        tv_time.setText(StringUtils.isEmpty(item.getClockTime()) ? "" : item.getClockTime());
                        tv_time.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 下划线
                        tv_time.getPaint().setAntiAlias(true);//抗锯齿
                        tv_type.setText("补卡");
                        tv_type.setTextColor(mContext.getResources().getColor(R.color.white));
                        tv_type.setBackground(mContext.getResources().getDrawable(R.drawable.home_add_people_type1s_12dp));
                    }
                }
            }
        }
    }
}
