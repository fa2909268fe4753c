/*
 * Lays out a top bar with one date strip (a day, month or week view), a search box that can
 * collapse, and a filter button with a red marker, and passes the user's picks to one
 * CommonSearchBarCallBack. The XML attributes are read once at construction, and the public
 * setters change the same fields at run time. Date mode and search mode exclude each other:
 * switching one on through its setter switches the other off, and taps on a date view or on the
 * search icon go through those setters. showDataType and showDataFormat together choose which date
 * view is in use, so set them before relying on setShowDataView or setShowDataType.
 */
package com.elmelio.common_library.widgets;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.elmelio.common_library.R;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.widgets.interfaces.CommonSearchBarCallBack;
import com.elmelio.common_library.widgets.interfaces.CommonSearchViewInterface;
import com.elmelio.common_library.widgets.interfaces.NoDoubleClickListener;

/**
 * description: 顶部功能条
 */
public class CommonSearchBar extends LinearLayout {
    private String TAG = CommonSearchBar.class.getSimpleName();
    private CommonDataView commonDataView;
    private CustomWeekView customWeekView;
    private CommonSearchView commonSearchView;
    private ImageView filterImageView;
    private ImageView redImageView;
    /**
     * Receives dates, week ranges, search text and filter taps. Each forward checks it for null,
     * so events that arrive before it is set are dropped.
     */
    private CommonSearchBarCallBack mCommonSearchBarCallBack;
    /******************************* 属性相关开始 **********************************/
    // 搜索框显示的hint文字
    private String searchHint = "";
    // 顶部时间是否显示
    private boolean showDataView = false;
    // 选择的时间是否显示选中的默认背景
    private boolean dataViewMode = false;
    // 搜索框是否显示
    private boolean showSearchView = false;
    // 搜索中心模式是否显示
    private boolean searchViewMode = false;
    // 是否开启自动搜索
    private boolean autoSearch = false;
    //是否显示筛选框
    private boolean showFilter = true;
    //日期是否以月份样式显示
    private boolean showDataFormat = false;
    // 显示的时间类型 0天/月  其他为周
    private int showDataType = 0;
    /**
     * Used in place of commonDataView when showDataType is 0 and showDataFormat is true.
     */
    private CommonMonthView commonMonthsView;
    /******************************* 属性相关结束 **********************************/

    /******************************* 生命周期相关开始 **********************************/

    public CommonSearchBar(Context context) {
        this(context, null);
    }

    public CommonSearchBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The order matters: initView binds the child views, init pushes the attribute values into
        // them, and initEvent wires the listeners. Running init first would dereference null
        // children.
        initView(context);
        init(context, attrs);
        initEvent();
    }


    /******************************* 生命周期相关结束 **********************************/

    /******************************* 初始化相关开始 **********************************/
    private void init(Context context, AttributeSet attrs) {
        // showDataType and showDataFormat are read before show_data because setShowDataView and
        // the setLengthTag branch below use them to pick the date view.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CommonSearchBar);
        if (null != typedArray) {
            //输入框hint
            searchHint = typedArray.getString(R.styleable.CommonSearchBar_common_hint_text);
            if (!TextUtils.isEmpty(searchHint)) {
                commonSearchView.setHintText(searchHint);
            }
            //输入字体大小
            float textSize = typedArray.getDimension(R.styleable.CommonSearchBar_search_text_size, 0);
            if (textSize > 0) {
                commonSearchView.setTextSize(textSize);
            }
            //数据时间选择类型
            showDataType = typedArray.getInt(R.styleable.CommonSearchBar_show_data_type, 0);
            //时间样式及是否显示
            showDataFormat = typedArray.getBoolean(R.styleable.CommonSearchBar_show_data_format, false);
            showDataView = typedArray.getBoolean(R.styleable.CommonSearchBar_show_data, false);
            setShowDataView(showDataView);
            //时间是否有长条样式
            dataViewMode = typedArray.getBoolean(R.styleable.CommonSearchBar_data_view_mode, false);
            // The active date view starts with its length tag equal to showDataView, not
            // dataViewMode. For example, show_data true with data_view_mode false still passes
            // true here.
            if (showDataType == 0) {
                if (showDataFormat) {
                    commonMonthsView.setLengthTag(showDataView);
                } else {
                    commonDataView.setLengthTag(showDataView);
                }
            } else {
                customWeekView.setLengthTag(showDataView);
            }
            //如果需要显示时间
            if (showDataView) {
                // Repeats the visibility choice made in setShowDataView, so that the unused date
                // views end up GONE.
                if (showDataType == 0) {
                    customWeekView.setVisibility(GONE);
                    if (showDataFormat) {
                        commonDataView.setVisibility(GONE);
                        commonMonthsView.setVisibility(VISIBLE);
                    } else {
                        commonDataView.setVisibility(VISIBLE);
                        commonMonthsView.setVisibility(GONE);
                    }

                } else {
                    commonDataView.setVisibility(GONE);
                    customWeekView.setVisibility(GONE);
                    customWeekView.setVisibility(VISIBLE);
                }
            }
            //是否显示搜索框
            showSearchView = typedArray.getBoolean(R.styleable.CommonSearchBar_show_search, true);
            setShowSearchView(showSearchView);
            //搜索框是长条还是小图标
            searchViewMode = typedArray.getBoolean(R.styleable.CommonSearchBar_search_view_mode, false);
            // CommonSearchView starts expanded (true). Passing false collapses it without touching
            // the keyboard, and passing true changes nothing, because setSearchViewMode only
            // reacts to a change.
            commonSearchView.setSearchViewMode(searchViewMode, false);
            //是否开启自动搜索
            autoSearch = typedArray.getBoolean(R.styleable.CommonSearchBar_auto_search, false);
            commonSearchView.setAutoSearch(autoSearch);
            //是否显示筛选框
            showFilter = typedArray.getBoolean(R.styleable.CommonSearchBar_show_filter, true);
            // The filter is visible by default, and setRedImageViewVisibility later checks this
            // same flag.
            filterImageView.setVisibility(showFilter ? VISIBLE : GONE);
            typedArray.recycle();
        }
    }

    private void initEvent() {
        // Tapping the day view collapses the search box and enters date mode. The checks skip
        // setters whose state is already set.
        commonDataView.setOnViewClickListener(() -> {
            if (searchViewMode) {
                setSearchViewMode(false);
            }
            if (!dataViewMode) {
                setDataViewMode(true);
            }
        });
        // Day picks go straight to getDate.
        commonDataView.setOnDayClickListener(s -> {
            if (mCommonSearchBarCallBack != null) {
                mCommonSearchBarCallBack.getDate(s);
            }
        });

        commonMonthsView.setOnViewClickListener(() -> {
            if (searchViewMode) {
                setSearchViewMode(false);
            }
            if (!dataViewMode) {
                setDataViewMode(true);
            }
        });
        commonMonthsView.setOnMonthClickListener(s -> {
            if (mCommonSearchBarCallBack != null) {
                mCommonSearchBarCallBack.getDate(s);
            }
        });

        // Uses the same tap rule as the day and month views, so whichever date view is active can
        // claim date mode.
        customWeekView.setOnViewClickListener(() -> {
            if (searchViewMode) {
                setSearchViewMode(false);
            }
            if (!dataViewMode) {
                setDataViewMode(true);
            }
        });
        // Week picks carry a start string and an end string and go to getWeekDate rather than
        // getDate.
        customWeekView.setOnWeekClickListener(new CustomWeekView.OnWeekClickListener() {
            @Override
            public void onClick(String weekStart, String weekend) {
                if (mCommonSearchBarCallBack != null) {
                    mCommonSearchBarCallBack.getWeekDate(weekStart, weekend);
                }
            }
        });
        // getShowMode is raised by the search icon while the box is collapsed. The bar responds by
        // leaving date mode and expanding the search box, which also raises the keyboard because
        // setSearchViewMode passes autoKeyboard true.
        commonSearchView.setSearchViewInterface(new CommonSearchViewInterface() {
            @Override
            public void getShowMode(boolean showMode) {
                //自动关闭时间选择条
                if (dataViewMode) {
                    setDataViewMode(false);
                }
                //如果当前不是搜索框模式
                if (!searchViewMode) {
                    setSearchViewMode(true);
                }
            }

            @Override
            public void getText(String text) {
                // getText covers the IME search key, icon taps in expanded mode and debounced
                // auto-search, and all of them are forwarded as getSearchStr.
                if (mCommonSearchBarCallBack != null) {
                    mCommonSearchBarCallBack.getSearchStr(text);
                }
            }
        });
        filterImageView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // Hides the keyboard before the callback runs, so whatever the callback opens is
                // not covered by it.
                if (commonSearchView != null) {
                    commonSearchView.hideKeyboard();
                }
                if (mCommonSearchBarCallBack != null) {
                    mCommonSearchBarCallBack.filterOnClick();
                }
            }
        });
    }

    private void initView(Context context) {
        // Inflates into this bar itself, so the children are looked up under this bar.
        View view = View.inflate(context, R.layout.common_layout_search_bar, this);
        commonDataView = view.findViewById(R.id.commonDataView);
        // The context is cast to Activity, so the bar must be created with an Activity context;
        // any other context fails the cast here.
        commonDataView.setActivity((Activity) context);
        customWeekView = view.findViewById(R.id.customWeekView);
        commonMonthsView = view.findViewById(R.id.commonMonthsView);
        commonMonthsView.setActivity((Activity) context);
        commonSearchView = view.findViewById(R.id.commonSearchView);
        filterImageView = view.findViewById(R.id.filterImageView);
        redImageView = view.findViewById(R.id.redImageView);
    }


    public void setAutoSearch(boolean autoSearch) {
        this.autoSearch = autoSearch;
        commonSearchView.setAutoSearch(autoSearch);
    }

    public void setCommonSearchBarCallBack(CommonSearchBarCallBack mCommonSearchBarCallBack) {
        this.mCommonSearchBarCallBack = mCommonSearchBarCallBack;
    }

    public void setCustomDaysData(String dateTime) {
        // Null or empty strings are ignored and the day view keeps its current date.
        // setMonthStartDate, setMonthToast, setStartDate and setToast use the same guard.
        if (!TextUtils.isEmpty(dateTime)) {
            commonDataView.setTimeDay(dateTime);
        }
    }

    /**
     * Works as a pair with setSearchViewMode. Each calls the other only when switching itself on,
     * and only with false, so the recursion stops after one step. For example,
     * setDataViewMode(true) calls setSearchViewMode(false), which does not call back.
     */
    public void setDataViewMode(boolean dataViewMode) {
        this.dataViewMode = dataViewMode;
        // Only the date view chosen by showDataType and showDataFormat receives the new length
        // tag; the other two keep their old state.
        if (showDataType == 0) {
            if (showDataFormat) {
                commonMonthsView.setLengthTag(dataViewMode);
            } else {
                commonDataView.setLengthTag(dataViewMode);
            }
        } else {
            customWeekView.setLengthTag(dataViewMode);
        }
        if (this.dataViewMode) {
            setSearchViewMode(false);
        }
    }

    public void setMonthStartDate(String startDate) {
        if (!TextUtils.isEmpty(startDate)) {
            commonMonthsView.setStartDate(startDate);
        }
    }

    public void setMonthToast(String startDate) {
        if (!TextUtils.isEmpty(startDate)) {
            commonMonthsView.setToastText(startDate);
        }
    }

    public void setRedImageViewVisibility(boolean show) {
        // Does nothing while the filter is hidden. INVISIBLE rather than GONE keeps the marker's
        // space in the layout.
        if (showFilter) {
            redImageView.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public void setSearchHint(String hint) {
        hint = StrUtil.getDefaultValue(hint);
        commonSearchView.setHintText(hint);
    }

    public void setSearchText(String text) {
        text = StrUtil.getDefaultValue(text);
        commonSearchView.setText(text);
    }

    public void setSearchViewMode(boolean searchViewMode) {
        this.searchViewMode = searchViewMode;
        // Passes autoKeyboard true, so switching at run time shows or hides the keyboard, unlike
        // the attribute path in init.
        commonSearchView.setSearchViewMode(searchViewMode, true);
        if (this.searchViewMode) {
            setDataViewMode(false);
        }
    }

    public void setShowDataFormat(boolean showDataFormat) {
        // Only stores the flag. It takes effect at the next call to setShowDataType,
        // setShowDataView or setDataViewMode.
        this.showDataFormat = showDataFormat;
    }

    /**
     * Picks the date view again for the new type: the active view gets showDataView as its length
     * tag and, when dates are shown, becomes the only visible one. For example, type 1 makes the
     * week view VISIBLE and hides the day and month views.
     */
    public void setShowDataType(int showDataType) {
        this.showDataType = showDataType;
        if (showDataType == 0) {
            if (showDataFormat) {
                commonMonthsView.setLengthTag(showDataView);
            } else {
                commonDataView.setLengthTag(showDataView);
            }
        } else {
            customWeekView.setLengthTag(showDataView);
        }
        //如果需要显示时间
        if (showDataView) {
            if (showDataType == 0) {
                customWeekView.setVisibility(GONE);
                if (showDataFormat) {
                    commonDataView.setVisibility(GONE);
                    commonMonthsView.setVisibility(View.VISIBLE);
                } else {
                    commonDataView.setVisibility(View.VISIBLE);
                    commonMonthsView.setVisibility(GONE);
                }
            } else {
                commonDataView.setVisibility(GONE);
                commonMonthsView.setVisibility(GONE);
                customWeekView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Sets only the chosen view's visibility, and hides the others only when that view became
     * visible. With showDataView false, the other views keep whatever visibility they had.
     */
    public void setShowDataView(boolean showDataView) {
        this.showDataView = showDataView;
        if (showDataType == 0) {
            if (showDataFormat) {
                commonMonthsView.setVisibility(showDataView ? VISIBLE : GONE);
                if (commonMonthsView.getVisibility() == VISIBLE) {
                    commonDataView.setVisibility(GONE);
                }
            } else {
                commonDataView.setVisibility(showDataView ? VISIBLE : GONE);
                if (commonDataView.getVisibility() == VISIBLE) {
                    commonMonthsView.setVisibility(GONE);
                }
            }
        } else {
            customWeekView.setVisibility(showDataView ? VISIBLE : GONE);
            if (customWeekView.getVisibility() == VISIBLE) {
                commonDataView.setVisibility(GONE);
                commonMonthsView.setVisibility(GONE);
            }
        }
    }

    public void setShowFilter(boolean showFilter) {
        this.showFilter = showFilter;
        filterImageView.setVisibility(showFilter ? VISIBLE : GONE);
    }

    public void setShowSearchView(boolean showSearchView) {
        this.showSearchView = showSearchView;
        // INVISIBLE keeps the search box's width, so the filter button does not move when the box
        // is hidden.
        commonSearchView.setVisibility(showSearchView ? VISIBLE : INVISIBLE);
    }

    public void setStartDate(String startDate) {
        if (!TextUtils.isEmpty(startDate)) {
            commonDataView.setStartDate(startDate);
        }
    }

    public void setToast(String toast) {
        if (!TextUtils.isEmpty(toast)) {
            commonDataView.setToastText(toast);
        }
    }

    public void setWeekViewDefaultStartTime(String dateTime) {
        // Unlike the day and month setters, the week setters pass the value on without checking
        // for an empty string.
        customWeekView.setDefaultStartTime(dateTime);
    }

    public void setWeekViewToast(String toast) {
        customWeekView.setToastText(toast);
    }


    /******************************* 初始化相关结束 **********************************/


    public void setSearchText(String text, boolean run) {
        // run is passed through to CommonSearchView.setText; false keeps this text from starting
        // a search.
        text = StrUtil.getDefaultValue(text);
        commonSearchView.setText(text, run);
    }
}
