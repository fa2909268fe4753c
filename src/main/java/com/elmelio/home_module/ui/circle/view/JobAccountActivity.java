/*
 * Shows a filtered list of work records in three swipeable pages and reloads whenever a filter
 * changes. Every filter (day, keyword, page, sort field and direction) lives in fields or views,
 * and getList reads them all at call time to build one request. The day picker, the page listener,
 * the text watcher and the sort headers each update only their own part and then call getList.
 * Replies come back tagged with the page index that asked, and showResult puts each list into that
 * page's adapter.
 */
package com.elmelio.home_module.ui.circle.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.widgets.AutoToolbar;
import com.elmelio.common_library.widgets.CustomDaysView;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.circle.adapter.WorkWorldAdapters;
import com.elmelio.home_module.ui.circle.presenter.CirclePresenter;
import com.elmelio.home_module.ui.circle.presenter.ICircleContract;
import com.elmelio.network_library.model.work.InspectionWorkBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 工作台账: the work photos of the project's group on a day (groupId, searchDate from the home page),
 * in three pages (all, by work type 1 and 2) chosen by the tabs, searched by name, sorted by time or
 * by place (each tap turns the order). The group of the project is the stored proGroupId the
 * presenter adds.
 */
public class JobAccountActivity extends BaseMvpActivity<ICircleContract.Presenter> implements ICircleContract.View {
    AutoToolbar autoToolbar;
    CustomDaysView customDayView;
    LinearLayout linTimeDay;
    EditText editText;
    LinearLayout linInputClean;
    LinearLayout linSearch;
    TextView tvRepairTypeAll;
    View viewRepairTypeAll;
    LinearLayout linRepairTypeAll;
    TextView tvRepairTypeCourse;
    View viewRepairTypeCourse;
    LinearLayout linRepairTypeCourse;
    TextView tvRepairTypeUse;
    View viewRepairTypeUse;
    LinearLayout linRepairTypeUse;
    ViewPager viewPager;
    ImageView timeImageView;
    ImageView pointImageView;
    ImageView timeSortImageView;
    ImageView tab3SortImageView;
    ImageView tab4SortImageView;
    ImageView pointSortImageView;
    ImageView tab6SortImageView;

    /**
     * Holds the work type for each page index: page 0 sends an empty type, and pages 1 and 2 send
     * "1" and "2". Its length also sets how many pages and adapters are built, so it must match
     * the three tabs in showTab.
     */
    private static final String[] WORK_TYPES = {"", "1", "2"};
    private final List<WorkWorldAdapters> adapters = new ArrayList<>();
    private String groupId = "";
    private String searchDate = "";
    /** "time" or "point"; the order of each flips on its header's tap. */
    private String sortField = "time";
    /**
     * Holds a direction flag for each field, where false means descending; each flag keeps its
     * value while the other field is active.
     */
    private boolean timeAsc;
    private boolean pointAsc;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_job_account;
    }

    @Override
    protected ICircleContract.Presenter initPresenter() {
        return new CirclePresenter(this);
    }

    @Override
    protected View getStatusBarView() {
        return findViewById(R.id.auto_toolbar);
    }

    @Override
    protected void initEventAndData() {
        groupId = StrUtil.getDefaultValue(getIntent().getStringExtra("groupId"));
        searchDate = StrUtil.getDefaultValue(getIntent().getStringExtra("searchDate"));
        customDayView.setInitDate(searchDate);
        // Picking a day replaces searchDate and reloads, with the other filters unchanged.
        customDayView.setOnDayClickListener(day -> {
            searchDate = day;
            getList();
        });
        List<RecyclerView> pages = new ArrayList<>();
        for (int i = 0; i < WORK_TYPES.length; i++) {
            RecyclerView page = new RecyclerView(this);
            page.setLayoutManager(new LinearLayoutManager(this));
            WorkWorldAdapters adapter = new WorkWorldAdapters();
            page.setAdapter(adapter);
            adapters.add(adapter);
            pages.add(page);
        }
        // The pager shows the prebuilt views directly. instantiateItem adds a view and returns it
        // as the key, isViewFromObject compares by identity, and destroyItem only detaches it, so
        // the views and their adapters' data survive leaving the pager's range.
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                container.addView(pages.get(position));
                return pages.get(position);
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        // Both tab taps and swipes land here, so switching pages restyles the tabs and loads that
        // page's work type.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showTab(position);
                getList();
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Every edit, including a clear, refreshes the list with the trimmed keyword. The
            // clear button shows only while there is text.
            @Override
            public void afterTextChanged(Editable s) {
                linInputClean.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                getList();
            }
        });
        showTab(0);
    }

    @Override
    protected void isStart() {
        getList();
    }

    /**
     * Handles the layout's click targets. The clear button empties the text, whose watcher then
     * reloads. The tab rows move the pager, whose listener reloads. The two sort headers reload by
     * themselves.
     */
    public void onTabClick(View view) {
        int id = view.getId();
        if (id == R.id.lin_input_clean) {
            editText.setText("");
        } else if (id == R.id.lin_repair_type_all) {
            viewPager.setCurrentItem(0);
        } else if (id == R.id.lin_repair_type_course) {
            viewPager.setCurrentItem(1);
        } else if (id == R.id.lin_repair_type_use) {
            viewPager.setCurrentItem(2);
        } else if (id == R.id.timeLinearLayout) {
            // Tapping the active field flips its direction, while tapping the other field switches
            // to it and keeps that field's last direction. Example: with time descending active, a
            // tap on time gives time ascending; a tap on point then gives point with pointAsc
            // unchanged (false, descending); a second tap on point gives point ascending.
            timeAsc = "time".equals(sortField) != timeAsc;
            sortField = "time";
            showSort();
            getList();
        } else if (id == R.id.pointLinearLayout) {
            pointAsc = "point".equals(sortField) != pointAsc;
            sortField = "point";
            showSort();
            getList();
        }
    }

    private void showTab(int position) {
        TextView[] texts = {tvRepairTypeAll, tvRepairTypeCourse, tvRepairTypeUse};
        View[] lines = {viewRepairTypeAll, viewRepairTypeCourse, viewRepairTypeUse};
        for (int i = 0; i < texts.length; i++) {
            // Only the current tab gets the main color and a visible underline. The others are
            // INVISIBLE rather than GONE, so they keep their space and the row does not shift.
            texts[i].setTextColor(ContextCompat.getColor(this, i == position ? R.color.base_color_main_color : R.color.base_color_333333));
            lines[i].setVisibility(i == position ? View.VISIBLE : View.INVISIBLE);
        }
        showSort();
    }

    private void showSort() {
        timeImageView.setSelected("time".equals(sortField));
        pointImageView.setSelected("point".equals(sortField));
        // An arrow turns 180 degrees when its field is ascending, and each arrow shows its own
        // flag even while the other field is active.
        timeSortImageView.setRotation(timeAsc ? 180 : 0);
        pointSortImageView.setRotation(pointAsc ? 180 : 0);
    }

    private void getList() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("groupId", groupId);
        params.put("searchDate", searchDate);
        params.put("keywords", editText.getText().toString().trim());
        // The current page index picks both the work type and the reply tag, so a page 2 request
        // sends workType "2" with the tag "getPersonWorkList2".
        params.put("workType", WORK_TYPES[viewPager.getCurrentItem()]);
        params.put("sortField", sortField);
        // Only the active field's flag sets the direction: with point active and pointAsc true,
        // sortType is "asc" whatever timeAsc holds.
        params.put("sortType", ("time".equals(sortField) ? timeAsc : pointAsc) ? "asc" : "desc");
        mPresenter.getPersonWorkList(params, "getPersonWorkList" + viewPager.getCurrentItem());
    }

    @Override
    public void showResult(Object result) {
    }

    @Override
    public void showResult(Object result, String tag) {
        // Matches the tag against each page index, so a reply lands in the page that asked even if
        // the user has swiped away since. Any other tag is ignored.
        for (int i = 0; i < adapters.size(); i++) {
            if (("getPersonWorkList" + i).equals(tag)) {
                adapters.get(i).setNewData((List<InspectionWorkBean>) result);
            }
        }
    }

    @Override
    public void showError(String msg) {
    }
}
