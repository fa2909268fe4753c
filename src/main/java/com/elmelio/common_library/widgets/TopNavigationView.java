/*
 * A header bar of four tabs, inflated from a layout, labelled from XML attributes, and keeping at
 * most one tab marked selected. The constructor runs its steps in a fixed order. initView finds
 * the tabs, init reads the attributes and applies the starting selection, initData pushes titles
 * and badge flags, and initEvent wires the clicks. A click on an unselected tab stores its 1-based
 * position in defaultSelectPosition, redraws the selection through setSelectPosition and reports
 * that position to the registered listener. setCount lets callers push a badge string to one tab
 * by the same 1-based numbering.
 */
package com.elmelio.common_library.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.elmelio.common_library.R;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.widgets.interfaces.NoDoubleClickListener;
import com.elmelio.common_library.widgets.interfaces.TopNavigationOnClick;

public class TopNavigationView extends LinearLayout {

    private TabView tabView1, tabView2, tabView3, tabView4;
    /**
     * Titles and badge flags are read once in init and handed to the tabs in initData; nothing
     * reapplies them later.
     */
    private String oneText, twoText, threeText, fourText;
    private boolean oneShowCount, twoShowCount, threeShowCount, fourShowCount;
    /**
     * 1-based index of the selected tab, taken from an attribute (default 1) and then changed by
     * clicks; any value outside 1 to 4 leaves every tab unselected.
     */
    private int defaultSelectPosition;
    /**
     * Optional; while null, clicks still move the selection but nobody is told.
     */
    private TopNavigationOnClick topNavigationOnClick;

    public TopNavigationView(Context context) {
        // Delegates with no attributes, so the tabs are inflated and the attribute defaults apply.
        this(context, null);
    }

    public TopNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // initView must come first, because init ends in setSelectPosition, which calls
        // setSelected on the tab fields and would hit null references before inflation.
        initView(context);
        init(context, attrs);
        initData();
        initEvent();
    }

    private void initView(Context context) {
        View view = View.inflate(context, R.layout.common_view_navigation_top, this);
        tabView1 = view.findViewById(R.id.tabView1);
        tabView2 = view.findViewById(R.id.tabView2);
        tabView3 = view.findViewById(R.id.tabView3);
        tabView4 = view.findViewById(R.id.tabView4);
    }

    private void initData() {
        tabView1.setTitle(StrUtil.getDefaultValue(oneText));
        tabView2.setTitle(StrUtil.getDefaultValue(twoText));
        tabView3.setTitle(StrUtil.getDefaultValue(threeText));
        tabView4.setTitle(StrUtil.getDefaultValue(fourText));

        tabView1.setShowCount(oneShowCount);
        tabView2.setShowCount(twoShowCount);
        tabView3.setShowCount(threeShowCount);
        tabView4.setShowCount(fourShowCount);
    }

    private void init(Context context, AttributeSet atts) {
        // With null attrs the array holds no values, so each getter below returns its default:
        // null titles, false badge flags and position 1.
        TypedArray ta = context.obtainStyledAttributes(atts, R.styleable.Common_TopNavigationView);
        if (ta != null) {

            oneText = ta.getString(R.styleable.Common_TopNavigationView_common_text_1);
            twoText = ta.getString(R.styleable.Common_TopNavigationView_common_text_2);
            threeText = ta.getString(R.styleable.Common_TopNavigationView_common_text_3);
            fourText = ta.getString(R.styleable.Common_TopNavigationView_common_text_4);

            oneShowCount = ta.getBoolean(R.styleable.Common_TopNavigationView_common_one_show_count, false);
            twoShowCount = ta.getBoolean(R.styleable.Common_TopNavigationView_common_two_show_count, false);
            threeShowCount = ta.getBoolean(R.styleable.Common_TopNavigationView_common_three_show_count, false);
            fourShowCount = ta.getBoolean(R.styleable.Common_TopNavigationView_common_four_show_count, false);

            defaultSelectPosition = ta.getInt(R.styleable.Common_TopNavigationView_common_default_select_position1, 1);

            // Recycled only after every value is read, since a recycled TypedArray must not be
            // read again.
            ta.recycle();
            setSelectPosition();
        }
    }

    private void initEvent() {
        tabView1.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Tapping the tab that is already selected returns early, so the listener fires
                // only when the selection actually changes.
                if (defaultSelectPosition == 1) {
                    return;
                }
                defaultSelectPosition = 1;
                setSelectPosition();
                if (topNavigationOnClick != null) {
                    topNavigationOnClick.topNavigationClick(defaultSelectPosition);
                }
            }
        });
        tabView2.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (defaultSelectPosition == 2) {
                    return;
                }
                defaultSelectPosition = 2;
                setSelectPosition();
                if (topNavigationOnClick != null) {
                    topNavigationOnClick.topNavigationClick(defaultSelectPosition);
                }
            }
        });
        tabView3.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (defaultSelectPosition == 3) {
                    return;
                }
                defaultSelectPosition = 3;
                setSelectPosition();
                if (topNavigationOnClick != null) {
                    topNavigationOnClick.topNavigationClick(defaultSelectPosition);
                }
            }
        });
        tabView4.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (defaultSelectPosition == 4) {
                    return;
                }
                defaultSelectPosition = 4;
                setSelectPosition();
                if (topNavigationOnClick != null) {
                    topNavigationOnClick.topNavigationClick(defaultSelectPosition);
                }
            }
        });
    }

    private void setSelectPosition() {
        // Every tab is cleared before one is set, so the previous selection never stays lit next
        // to the new one.
        tabView1.setSelected(false);
        tabView2.setSelected(false);
        tabView3.setSelected(false);
        tabView4.setSelected(false);

        if (defaultSelectPosition == 1) {
            tabView1.setSelected(true);
        } else if (defaultSelectPosition == 2) {
            tabView2.setSelected(true);
        } else if (defaultSelectPosition == 3) {
            tabView3.setSelected(true);
        } else if (defaultSelectPosition == 4) {
            tabView4.setSelected(true);
        }
    }

    /**
     * viewPosition uses the same 1-based numbering as the tabs; any other value is silently
     * ignored, e.g. 0 or 5 changes nothing.
     */
    public void setCount(String count, int viewPosition) {
        if (viewPosition == 1) {
            tabView1.setCount(count);
        } else if (viewPosition == 2) {
            tabView2.setCount(count);
        } else if (viewPosition == 3) {
            tabView3.setCount(count);
        } else if (viewPosition == 4) {
            tabView4.setCount(count);
        }
    }

    public void setTopNavigationOnClick(TopNavigationOnClick topNavigationOnClick) {
        this.topNavigationOnClick = topNavigationOnClick;
    }
}
