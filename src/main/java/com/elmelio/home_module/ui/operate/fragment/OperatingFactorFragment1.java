/*
 * Shows an attendance-rate line chart and a stacked bar chart of per-class totals for the car type
 * read from the hosting activity. Checking a radio tab stores a tab index both here and in the
 * presenter, and getData builds a request whose dateType follows that index. showResult receives
 * the answer, rebuilds both charts, and either fills them or shows the empty view. The tab index
 * is read again while drawing to choose how axis labels are cut, so it must already be set when a
 * result arrives. A bus event, a tap on the empty view or the tag flag can also trigger a reload.
 */
package com.elmelio.home_module.ui.operate.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import widget.ToastUtils;
import com.elmelio.base_library.base.BaseFragment;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.base_library.utils.eventbus.AnyEventType;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.common_library.widgets.chart.ChartHelper;
import com.elmelio.common_library.widgets.chart.MPAndroidChartUtils;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.operate.presenter.IOperateContract;
import com.elmelio.home_module.ui.operate.presenter.OperatePresenter;
import com.elmelio.home_module.ui.operate.view.CarOperateActivity;
import com.elmelio.home_module.ui.table.ChartBigActivity;
import com.elmelio.network_library.request.ApiUrls;
import com.elmelio.network_library.model.operation.CarAnalyzeBean1;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class OperatingFactorFragment1 extends BaseFragment<IOperateContract.Presenter>
        implements IOperateContract.View , RadioGroup.OnCheckedChangeListener{

    @BindView(R.id.rg_tab)
    RadioGroup rgTab;
    @BindView(R.id.lin_line)
    LinearLayout linLine;
    @BindView(R.id.lin_bar)
    LinearLayout linBar;
    @BindView(R.id.view_empty)
    View emptView;

    private LineChart mChart;
    private BarChart mChartBar;
    /**
     * Index of the checked tab, 0 to 2. It picks the dateType sent by getData and the label format
     * used by both chart builders.
     */
    private int tabPosition;
    private MPAndroidChartUtils chartUtils;
    /**
     * Last result received by showResult, kept so onDiffuse can pass it to the full-size chart
     * screen. It stays null until the first result.
     */
    private CarAnalyzeBean1 carAnalyzeBean1;
    /**
     * One-shot flag set through setTag. When true, the next isStart call loads data and then
     * clears the flag.
     */
    private boolean tag = false;


    @Override
    public int bindLayout() {
        return R.layout.fragment_operating_factor2;
    }

    @Override
    public void initView(Bundle savedInstanceState, View v) {

    }

    public static OperatingFactorFragment1 newInstance() {
        OperatingFactorFragment1 fragment = new OperatingFactorFragment1();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void doBusiness() {
        EventBusUtils.register(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        chartUtils = new MPAndroidChartUtils();
    }

    @Override
    public void onWidgetClick(View view) {

    }

    /**
     * The tab listener is attached here rather than in initView. Data loads here only when the tag
     * flag is set, so each setTag(true) yields one load.
     */
    @Override
    public void isStart() {
        rgTab.setOnCheckedChangeListener(this);
        if (tag) {
            getData();
            tag = false;
        }
    }

    /**
     * Each of the three tabs records its index locally and in the presenter before requesting
     * data. Any other id is ignored and nothing loads.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.radio1) {
            tabPosition = 0;
            mPresenter.setTabPosition(0);
            getData();
        } else if (checkedId == R.id.radio2) {
            tabPosition = 1;
            mPresenter.setTabPosition(1);
            getData();
        } else if (checkedId == R.id.radio3) {
            tabPosition = 2;
            mPresenter.setTabPosition(2);
            getData();
        }
    }

    /**
     * Maps the tab index to dateType: 0 sends "3", 1 sends "4", 2 sends "2". Any other index sends
     * an empty string.
     */
    private void getData() {
        String type = "";
        if (tabPosition == 0) {
            type = "3";
        } else if (tabPosition == 1) {
            type = "4";
        } else if (tabPosition == 2) {
            type = "2";
        }
        // The host activity must be a CarOperateActivity, otherwise this cast throws
        // ClassCastException.
        String vehCode = ((CarOperateActivity) getActivity()).getCarType();
        HttpParams params = new HttpParams(ApiUrls.carUseAnalyze);
        params.put("dateType", type);
        params.put("vehCode", vehCode);
        mPresenter.getDataUseAnalyze(params);
    }

    /**
     * Reloads only when the event code is -1110 and the payload is the integer 1. The cast throws
     * if the payload is not an Integer.
     */
    @Subscribe
    public void onReset(AnyEventType eventType) {
        if (eventType.getEventCode() == -1110) {
            int date = (int) eventType.getAnyData();
            if (date == 1) {
                getData();
            }
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with the register call in doBusiness, so the bus stops delivering to this fragment
        // once it is destroyed.
        super.onDestroy();
        EventBusUtils.unregister(this);
    }

    @Override
    public void showResult(Object data, String type) {
        // Only a result tagged "3" redraws anything. Any other type leaves the current charts
        // untouched.
        if ("3".equals(type)) {
            // The old charts are detached and replaced by fresh instances on every result, so no
            // data or settings carry over from the previous draw.
            if (mChart != null) {
                if (linLine != null) {
                    linLine.removeView(mChart);
                }
                mChart = null;
            }
            mChart = new LineChart(getContext());
            linLine.addView(mChart);
            // Layout params are read after addView, which gives the chart the container's default
            // params. Read before addView they would be null.
            ViewGroup.LayoutParams params = mChart.getLayoutParams();
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            mChart.setLayoutParams(params);

            if (mChartBar != null) {
                if (linBar != null) {
                    linBar.removeView(mChartBar);
                }
                mChartBar = null;
            }
            mChartBar = new BarChart(getContext());
            linBar.addView(mChartBar);
            ViewGroup.LayoutParams params1 = mChartBar.getLayoutParams();
            params1.height = ViewGroup.LayoutParams.MATCH_PARENT;
            params1.width = ViewGroup.LayoutParams.MATCH_PARENT;
            mChartBar.setLayoutParams(params1);

            // The field is assigned even when the result is null, so onDiffuse then shows its
            // toast. If the result, its date list, rate list or class list is null or empty, the
            // empty view appears and both new charts stay attached but blank.
            carAnalyzeBean1 = (CarAnalyzeBean1) data;
            if (carAnalyzeBean1 == null) {
                emptView.setVisibility(View.VISIBLE);
                return;
            }
            if (carAnalyzeBean1.getDateList() == null|| carAnalyzeBean1.getDateList().size() == 0) {
                emptView.setVisibility(View.VISIBLE);
                return;
            }
            if (carAnalyzeBean1.getAttendanceRateList() == null || carAnalyzeBean1.getAttendanceRateList().size() == 0) {
                emptView.setVisibility(View.VISIBLE);
                return;
            }

            if (carAnalyzeBean1.getVehClassWorkList() == null || carAnalyzeBean1.getVehClassWorkList().size() == 0) {
                emptView.setVisibility(View.VISIBLE);
                return;
            }
            emptView.setVisibility(View.GONE);

            initLineChar(carAnalyzeBean1);
            initBarChart(carAnalyzeBean1);
        }

    }

    @Override
    public void showResult(Object data) {

    }

    @Override
    public void showError(String message) {

    }

    /**
     * Builds one point per non-null rate item, using the item's index i as x, and tracks the
     * largest rate for the top of the axis.
     */
    private void initLineChar(CarAnalyzeBean1 carAnalyzeBean) {
        List<String> xValues = new ArrayList<>();
        ArrayList<Entry> mEntries = new ArrayList<>();

        List<CarAnalyzeBean1.AttendanceRateListBean> selfStatisIndexList = carAnalyzeBean.getAttendanceRateList();
        float mMaxValue = 0;
        for (int i = 0; i < selfStatisIndexList.size(); i++) {
            CarAnalyzeBean1.AttendanceRateListBean selfStatisIndexGatherListBean = selfStatisIndexList.get(i);
            if (selfStatisIndexGatherListBean != null) {
                if (tabPosition == 0) {
                    // Tabs 0 and 2 drop the first four characters of the work date; tab 1 keeps it
                    // whole. A date shorter than four characters makes substring throw.
                    xValues.add(selfStatisIndexGatherListBean.getWorkDate().substring(4, selfStatisIndexGatherListBean.getWorkDate().length()));
                } else if (tabPosition == 1) {
                    xValues.add(selfStatisIndexGatherListBean.getWorkDate());
                }
                else if (tabPosition == 2) {
                    xValues.add(selfStatisIndexGatherListBean.getWorkDate().substring(4, selfStatisIndexGatherListBean.getWorkDate().length()));
                }

                 // Converting through a string accepts any rate type whose text parses as a float.
                 // A null rate becomes "null" and throws NumberFormatException.
                 float farness = Float.parseFloat("" + selfStatisIndexGatherListBean.getAttendanceRate());
                if (mMaxValue>farness){

                }else {
                    mMaxValue= farness;
                }

                mEntries.add(new Entry(i, farness));
            }
        }
        ArrayList<String> statisKeyId = new ArrayList<>();
        statisKeyId.add("出勤率");

        // The axis maximum is the top rate plus 2; for example, rates 80 and 95.5 give 97.5.
        chartUtils.mLineChar(getContext(), mChart, xValues, mEntries, null, null, statisKeyId , mMaxValue+2);

    }

    //柱状图
    private void initBarChart(CarAnalyzeBean1 carAnalyzeBean) {
        ArrayList<String> xVals = new ArrayList<>();//x轴的数据
        ArrayList<BarEntry> barEntries = new ArrayList<>();

        // Holds one name per vehicle class in list order and goes to ChartHelper as the colors
        // argument, matching the order of the values in each stacked bar.
        String[] colors = new String[carAnalyzeBean.getVehClassWorkList().size()];
        for (int j = 0; j < carAnalyzeBean.getVehClassWorkList().size(); j++) {
            colors[j] = carAnalyzeBean.getVehClassWorkList().get(j).getVehClass();
        }

        // Builds one stacked bar per date. Here only tab 0 cuts the label; tabs 1 and 2 keep the
        // full date.
        for (int i = 0; i < carAnalyzeBean.getDateList().size(); i++) {

            if (tabPosition == 0) {
                xVals.add(carAnalyzeBean.getDateList().get(i).substring(4, carAnalyzeBean.getDateList().get(i).length()));
            } else if (tabPosition == 1) {
                xVals.add(carAnalyzeBean.getDateList().get(i));
            }
            else if (tabPosition == 2) {
                xVals.add(carAnalyzeBean.getDateList().get(i));
            }
            // With a single class, the array still gets two slots and the second stays 0, so every
            // bar has at least two stack values.
            float[] value = null;
            if (carAnalyzeBean.getVehClassWorkList().size() == 1) {
                value = new float[2];
            } else {
                value = new float[carAnalyzeBean.getVehClassWorkList().size()];
            }

            for (int j = 0; j < carAnalyzeBean.getVehClassWorkList().size(); j++) {
                if (carAnalyzeBean.getVehClassWorkList().size() == 1) {
                    value[1] = 0;
                }
                // Each slot is that class's total for date i plus 2; for example, totals 5, 0, 7
                // become 7, 2, 9. Every class's attendance list needs at least as many items as
                // the date list, or get(i) throws.
                value[j] = carAnalyzeBean.getVehClassWorkList().get(j).getAttendanceList().get(i).getTotal() + 2;
            }
            barEntries.add(new BarEntry(i, value));
        }
        ChartHelper.createChart(mChartBar, xVals, barEntries, colors);

    }

    /**
     * Both expand buttons send the last result with type "line" or "bar" to ChartBigActivity. With
     * no result yet, only a toast appears.
     */
    @OnClick({R.id.lin_diffuse1, R.id.lin_diffuse2})
    void onDiffuse(View view) {
        if (carAnalyzeBean1 == null) {
            ToastUtils.showToast("没有查到表格数据!");
            return;
        }
        Bundle bundle;
        if (view.getId() == R.id.lin_diffuse1) {
            bundle = new Bundle();
            bundle.putSerializable("bean", carAnalyzeBean1);
            bundle.putString("type", "line");
            readyGo(ChartBigActivity.class, bundle);
        } else if (view.getId() == R.id.lin_diffuse2) {
            bundle = new Bundle();
            bundle.putSerializable("bean", carAnalyzeBean1);
            bundle.putString("type", "bar");
            readyGo(ChartBigActivity.class, bundle);
        }
    }

    /**
     * Tapping the empty view retries the request for the current tab.
     */
    @OnClick(R.id.view_empty)
    void onEmpty(){
        getData();
    }
    @Override
    protected IOperateContract.Presenter initPresenter() {
        return new OperatePresenter(getContext());
    }

    public void setTag(boolean tag) {
        this.tag = tag;
    }

}
