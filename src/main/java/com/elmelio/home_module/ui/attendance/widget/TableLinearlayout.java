/*
 * Renders one row of a daily clock-in statistics table, either as a header through setTitles or as
 * a data row through setValues, over eight text cells and a nested clock list inflated from one
 * layout. Cells three to five and the duration and step cells turn the bean's string flags "true"
 * and "false" into colored, underlined or HTML-tagged text, and any other value falls back to "/"
 * with no underline. A tap on the row and a tap on any entry of the nested clock list both go
 * through onViewItemClick to the single registered callback, which receives the whole row bean.
 */
package com.elmelio.home_module.ui.attendance.widget;

import android.content.Context;
import android.graphics.Paint;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import widget.ToastUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.widgets.interfaces.NoDoubleClickListener;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.attendance.table_adapter.TableCellClockAdapter;
import com.elmelio.home_module.ui.attendance.widget.interfaces.TableLinearlayoutClickCallback;
import com.elmelio.network_library.model.home.GetClockDailyStatisticsListBean;

import java.util.List;

/**
 * 打卡日统计表格行
 */
public class TableLinearlayout extends LinearLayout {
    private String TAG = TableLinearlayout.class.getSimpleName();

    /**
     * Kept from construction so setValues can resolve color resources with ContextCompat.getColor.
     */
    private Context context;

    /**
     * Row container whose background setContentColor changes and which receives the row click
     * listener in setValues.
     */
    private LinearLayout contentLinearLayout;

    private TextView cellTextView1;
    private TextView cellTextView2;
    private TextView cellTextView3;
    private TextView cellTextView4;
    private TextView cellTextView5;
    private TextView cellTextView6;
    private TextView cellTextView7;
    private TextView cellTextView8;

    /**
     * Shows the row's clock times. It is visible only when the bean's clock list has entries;
     * otherwise cell 6 shows "/" in its place.
     */
    private RecyclerView cellRecyclerView;

    /**
     * The icon and its container are set up only by setTitles; setValues never touches them.
     */
    private ImageView questionImageView;
    private LinearLayout questionLinearLayout;

    //监听点击事件
    private TableLinearlayoutClickCallback tableLinearlayoutClickCallback;


    public TableLinearlayout(Context context) {
        this(context, null);
    }

    /**
     * Both constructors end here, so every instance inflates its layout before any setter runs.
     * The one-argument form passes null attributes.
     */
    public TableLinearlayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        // Inflating with this as the root attaches the layout's children to this view, which is
        // why the findViewById calls below can find them.
        inflate(context, R.layout.home_view_table_linearlayout, this);

        contentLinearLayout = (LinearLayout) findViewById(R.id.contentLinearLayout);

        this.cellTextView1 = (TextView) findViewById(R.id.cellTextView1);
        this.cellTextView2 = (TextView) findViewById(R.id.cellTextView2);
        this.cellTextView3 = (TextView) findViewById(R.id.cellTextView3);
        this.cellTextView4 = (TextView) findViewById(R.id.cellTextView4);
        this.cellTextView5 = (TextView) findViewById(R.id.cellTextView5);
        this.cellTextView6 = (TextView) findViewById(R.id.cellTextView6);
        this.cellTextView7 = (TextView) findViewById(R.id.cellTextView7);
        this.cellTextView8 = (TextView) findViewById(R.id.cellTextView8);
        this.cellRecyclerView = (RecyclerView) findViewById(R.id.cellRecyclerView);

        this.questionImageView = (ImageView) findViewById(R.id.questionImageView);
        this.questionLinearLayout = (LinearLayout) findViewById(R.id.questionLinearLayout);
    }



    /**
     * 返回点击的item数据
     */
    private void onViewItemClick(GetClockDailyStatisticsListBean data) {
        // With no callback registered, clicks are dropped silently. Both the row click and nested
        // list item clicks pass the full row bean here, not a single clock entry.
        if (null != tableLinearlayoutClickCallback) {
            tableLinearlayoutClickCallback.onItemClick(data);
        }
    }




    /**
     * 修改背景色
     */
    public void setContentColor(int color) {
        // The argument goes to setBackgroundResource, so it must be a resource id such as a color
        // resource, not a packed ARGB int.
        this.contentLinearLayout.setBackgroundResource(color);
    }







    /**
     * 设置点击监听事件
     */
    public void setTableLinearlayoutClickCallback(TableLinearlayoutClickCallback tableLinearlayoutClickCallback) {
        this.tableLinearlayoutClickCallback = tableLinearlayoutClickCallback;
    }




    /**
     * 表格头
     */
    public void setTitles(List<String> titles) {
        // Header-only setup: the icon is made visible, and its container shows a toast saying that
        // clock duration is the day's latest clock time minus its earliest.
        questionImageView.setVisibility(VISIBLE);
        //打卡时长说明
        questionLinearLayout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                ToastUtils.show("打卡时长=当天最晚1次打卡时间-当天最早1次打卡时间");
            }
        });

        this.setContentColor(R.color.base_color_C5C5C5);
        // Cells are filled only when exactly eight titles are given; with seven or nine, every
        // cell keeps its previous text.
        if (CollectionUtils.size(titles) == 8) {
            cellTextView1.setText(titles.get(0));
            cellTextView2.setText(titles.get(1));
            cellTextView3.setText(titles.get(2));
            cellTextView4.setText(titles.get(3));
            cellTextView5.setText(titles.get(4));
            cellTextView6.setText(titles.get(5));
            cellTextView7.setText(titles.get(6));
            cellTextView8.setText(titles.get(7));
        }
    }



    public void setValues(final GetClockDailyStatisticsListBean item) {
        // A null item leaves the row exactly as it was, including any click listener set by an
        // earlier call.
        if (item != null) {
            this.contentLinearLayout.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    onViewItemClick(item);
                }
            });

            // Resets styling that the branches below set only in some cases, so colors from an
            // earlier call on this view do not carry over. For example, the "/" branch of cell 3
            // sets no color and relies on this reset, and cell 6 is shown again only when the
            // clock list is empty.
            cellTextView3.setTextColor(ContextCompat.getColor(context, R.color.base_color_1C2C4A));//恢复原来颜色
            cellTextView4.setTextColor(ContextCompat.getColor(context, R.color.base_color_1C2C4A));//恢复原来颜色
            cellTextView5.setTextColor(ContextCompat.getColor(context, R.color.base_color_1C2C4A));//恢复原来颜色
            cellTextView6.setVisibility(GONE);//恢复原来

            //姓名
            this.cellTextView1.setText(StrUtil.getDefaultValue(item.getEmpName()));
            //组织架构
            this.cellTextView2.setText(StrUtil.getDefaultValue(item.getOrgName()));

            //是否完成打卡 boolean字段
            String clockFlagStr = item.getClockFlag();
            // This is a string comparison, not parsing. Only the exact texts "true" and "false"
            // are recognized, and TextUtils.equals accepts null, so null or "TRUE" falls through
            // to the "/" branch.
            if (TextUtils.equals("true", clockFlagStr)) {
                cellTextView3.setText("已完成");
                cellTextView3.setTextColor(ContextCompat.getColor(context, R.color.base_color_main_color));
                // Only the underline bit is changed; other paint flags are kept.
                cellTextView3.setPaintFlags(cellTextView3.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG); // 下划线
            } else if (TextUtils.equals("false", clockFlagStr)) {
                cellTextView3.setText("未完成");
                cellTextView3.setTextColor(ContextCompat.getColor(context, R.color.base_color_FF5306));
                cellTextView3.setPaintFlags(cellTextView3.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG); // 下划线
            } else {
                cellTextView3.setText("/");
                cellTextView3.setPaintFlags(cellTextView3.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG); // 清除下划线
            }

            //打卡次数
            String clockTimesStr = item.getClockTimes();
            // The text comes from the clock count, but the color and underline below follow the
            // completion flag, so this cell is styled like cell 3.
            cellTextView4.setText(StrUtil.getDefaultValue(clockTimesStr,"/"));
            if (TextUtils.equals("true", clockFlagStr)) {
                cellTextView4.setTextColor(ContextCompat.getColor(context, R.color.base_color_main_color));
                cellTextView4.setPaintFlags(cellTextView4.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG); // 下划线
            } else if (TextUtils.equals("false", clockFlagStr)) {
                cellTextView4.setTextColor(ContextCompat.getColor(context, R.color.base_color_FF5306));
                cellTextView4.setPaintFlags(cellTextView4.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG); // 下划线
            } else {
                // For an unrecognized completion flag, the count keeps the default color set by
                // the reset at the top.
                cellTextView4.setPaintFlags(cellTextView4.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG); // 清除下划线
            }

            //是否在打卡网格内
            String isInGridStr = item.getIsInGrid();
            if (TextUtils.equals("true", isInGridStr)) {
                cellTextView5.setTextColor(ContextCompat.getColor(context, R.color.base_color_main_color));
                cellTextView5.setPaintFlags(cellTextView5.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG); // 下划线
                cellTextView5.setText("是");
            } else if (TextUtils.equals("false", isInGridStr)) {
                cellTextView5.setTextColor(ContextCompat.getColor(context, R.color.base_color_FF5306));
                cellTextView5.setPaintFlags(cellTextView5.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG); // 下划线
                cellTextView5.setText("否");
            } else {
                cellTextView5.setText("/");
                cellTextView5.setPaintFlags(cellTextView5.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG); // 清除下划线
            }

            //打卡时间
            List<GetClockDailyStatisticsListBean.ClockListBean> clockList = item.getClockList();
            // A new adapter is built on every call, so no list state is shared between rows or
            // between calls.
            if (CollectionUtils.isNotEmpty(clockList)) {
                //显示
                cellRecyclerView.setVisibility(VISIBLE);

                TableCellClockAdapter tableCellClockAdapter = new TableCellClockAdapter();
                cellRecyclerView.setAdapter(tableCellClockAdapter);
                tableCellClockAdapter.setNewData(clockList);
                // Tapping any clock entry reports the whole row bean, the same as tapping the row
                // itself.
                tableCellClockAdapter.setOnItemClickListener(new MyBaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(MyBaseQuickAdapter baseAdapter, View view, int position) {
                        onViewItemClick(item);
                    }
                });
            } else {
                //取消显示
                cellRecyclerView.setVisibility(GONE);
                // The placeholder cell appears only in the empty case; with a non-empty list it
                // stays hidden by the reset above.
                cellTextView6.setText("/");
                cellTextView6.setVisibility(VISIBLE);
            }


            //打卡时长
            String clockHoursValue = StrUtil.getDefaultValue(item.getClockHours(),"/");
            // The flag is compared as text: "false" adds the blue normal tag, "true" the orange
            // abnormal tag, and any other value adds no tag.
            String clockHourFlagStr = StrUtil.getDefaultValue(item.getClockHourFlag());
            String clockHourFlagStr2 = "";
            if (TextUtils.equals("false", clockHourFlagStr)) {
                clockHourFlagStr2 = "<font color='#3370FF'>(正常)</font>";
            }else if (TextUtils.equals("true", clockHourFlagStr)) {
                clockHourFlagStr2 = "<font color='#FF5306'>(异常)</font>";
            }
            // Example: hours "8.5" with flag "true" gives "8.5<br/><font
            // color='#FF5306'>(异常)</font>", which shows as two lines; with flag "x" only "8.5"
            // remains. If the hours value is empty, only the tag is shown.
            if (!TextUtils.isEmpty(clockHoursValue)) {
                if (!TextUtils.isEmpty(clockHourFlagStr2)) {
                    clockHoursValue = clockHoursValue + "<br/>" + clockHourFlagStr2;
                }
            } else {
                clockHoursValue = clockHourFlagStr2;
            }
            // The text is parsed as HTML, so the font tag colors the status and <br/> breaks the
            // line.
            cellTextView7.setText(Html.fromHtml(clockHoursValue));




            //运动步数
            String exerciseStepsValue = StrUtil.getDefaultValue(item.getSteps(),"/");
            String stepsFlagStr = StrUtil.getDefaultValue(item.getStepsFlag());
            String stepsFlagStr2 = "";
            if (TextUtils.equals("true", stepsFlagStr)) {
                stepsFlagStr2 = "<font color='#FF5306'>(异常)</font>";
            }else if (TextUtils.equals("false", stepsFlagStr)) {
                stepsFlagStr2 = "<font color='#3370FF'>(正常)</font>";
            }
            if (!TextUtils.isEmpty(exerciseStepsValue)) {
                if (!TextUtils.isEmpty(stepsFlagStr2)) {
                    exerciseStepsValue = exerciseStepsValue + "<br/>" + stepsFlagStr2;
                }
            } else {
                exerciseStepsValue = stepsFlagStr2;
            }
            cellTextView8.setText(Html.fromHtml(exerciseStepsValue));

        }
    }
}
