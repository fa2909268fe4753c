/*
 * Lets the user type a place keyword, asks the presenter for matching locations, lists them, and
 * hands the tapped entry back to the caller. Each text change from the search view stores the
 * keyword and either clears the list or starts a request. The answer arrives in showResult, tagged
 * with the request URL, and replaces the adapter data. The stored keyword is shared with the empty
 * view, whose tap repeats the last search.
 */
package com.elmelio.location_module.ui.location.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.BarUtils;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.widgets.CommonSearchView;
import com.elmelio.common_library.widgets.interfaces.CommonSearchViewInterface;
import com.elmelio.common_library.widgets.interfaces.NoDoubleClickListener;
import com.elmelio.location_module.R;
import com.elmelio.location_module.ui.location.adapters.LocationSearchAdapter;
import com.elmelio.location_module.ui.location.presenter.ILocationContract;
import com.elmelio.location_module.ui.location.presenter.LocationPresenter;
import com.elmelio.network_library.model.location.GetLocateSearchBean;
import com.elmelio.network_library.request.ApiUrls;

import java.util.List;

public class LocationSearchActivity extends BaseMvpActivity<ILocationContract.Presenter> implements ILocationContract.View {

    private CommonSearchView commonSearchView;
    private RecyclerView recyclerView;

    private LocationSearchAdapter locationSearchAdapter;
    private View emptyView;

    /**
     * Latest text from the search view. Both getData and the empty view's retry tap read it, so it
     * must be set before either runs.
     */
    private String keyWords;

    @Override
    protected ILocationContract.Presenter initPresenter() {
        return new LocationPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.location_ac_location_search;
    }

    @Override
    protected View getStatusBarView() {
        return findViewById(R.id.topLinearLayout);
    }

    @Override
    protected void initEventAndData() {
        BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white));
        BarUtils.setStatusBarLightMode(this, true);

        commonSearchView = (CommonSearchView) findViewById(R.id.commonSearchView);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);

        locationSearchAdapter = new LocationSearchAdapter();
        recyclerView.setAdapter(locationSearchAdapter);

        commonSearchView.setSearchViewInterface(new CommonSearchViewInterface() {
            @Override
            public void getText(String text) {
                // An empty keyword clears the list locally without a request, and any other text
                // sends a new request.
                keyWords = text;
                if (TextUtils.isEmpty(keyWords)) {
                    locationSearchAdapter.setNewData(null);
                } else {
                    getData();
                }
            }

            @Override
            public void getShowMode(boolean isShow) {
            }
        });

        // Returns the tapped location as the extra "result" with result code 200, then closes the
        // screen.
        locationSearchAdapter.setOnItemClickListener((adapter, view, position) -> {
            GetLocateSearchBean bean = locationSearchAdapter.getItem(position);
            Intent intent = new Intent();
            intent.putExtra("result", bean);
            setResult(200, intent);
            finish();
        });

        // The empty view is built only if not already present and is handed to the adapter's
        // setEmptyView, which shows it in place of an empty list.
        if (emptyView == null) {
            emptyView = createEmptyView((ViewGroup) recyclerView.getParent());
        }
        if (emptyView != null) {
            emptyView.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    // Retries the search only when a keyword is stored, so tapping the empty view
                    // before typing does nothing.
                    if (!TextUtils.isEmpty(keyWords)) {
                        getData();
                    }
                }
            });
            locationSearchAdapter.setEmptyView(emptyView);
        }
    }

    protected View createEmptyView(ViewGroup container) {
        // The view is inflated against the container to get layout parameters but is not attached,
        // because the adapter takes the view.
        View _view = getLayoutInflater().inflate(R.layout.common_view_empty_for_aty, container, false);
        TextView tv_info = _view.findViewById(R.id.tv_info);
        tv_info.setText(getString(R.string.base_emptview_msg));
        TextView tv_content = _view.findViewById(R.id.tv_content);
        tv_content.setText(getString(R.string.base_emptview_msgs));
        ImageView iv_empty = _view.findViewById(R.id.iv_empty);
        iv_empty.setImageResource(R.mipmap.base_empty_failure_ico2);
        return _view;
    }

    @Override
    protected void isStart() {
        // Puts focus in the search field once the screen starts, so the user can type right away.
        commonSearchView.requestEditTextFocus();
    }

    /**
     * Closes the screen, ignoring taps that NoDoubleClickUtils treats as a repeat.
     */
    public void cancelTextViewOnClick(View view) {
        if (NoDoubleClickUtils.isNotDoubleClick()) {
            finish();
        }
    }

    private void getData() {
        // showResult compares the result type against this same URL constant, so the two must stay
        // in step.
        mPresenter.getLocateSearchList(keyWords, ApiUrls.GET_LOCATE_SEARCH_LIST);
    }

    @Override
    public void showError(String message) {

    }

    @Override
    public void showResult(Object object) {

    }

    @Override
    public void showResult(Object object, String type) {
        // Only search-list results are handled. The object is cast unchecked to a list of
        // GetLocateSearchBean and replaces whatever the list showed before.
        if (TextUtils.equals(type, ApiUrls.GET_LOCATE_SEARCH_LIST)) {
            List<GetLocateSearchBean> getLocateSearchBeans = (List<GetLocateSearchBean>) object;
            locationSearchAdapter.setNewData(getLocateSearchBeans);
        }
    }
}
