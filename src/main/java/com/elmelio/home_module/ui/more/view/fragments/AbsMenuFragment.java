/*
 * Base for the second-level menu tabs: it lays out a scrolling page with a menu grid whose items
 * open their function module, a hidden bottom list, a back-to-top button and a watermark
 * background. Subclasses supply refreshData and use the shared views and adapter declared here.
 * refreshData runs whenever the fragment resumes while visible or is shown again. Each instance
 * gets a MorePresenter, and the view callbacks are left empty.
 */
package com.elmelio.home_module.ui.more.view.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.elmelio.base_library.base.BaseFragment;
import com.elmelio.common_library.adapters.home.HomeMenuAdapter;
import com.elmelio.common_library.routerManager.FunctionRouterHelper;
import com.elmelio.common_library.widgets.interfaces.NoDoubleClickListener;
import com.elmelio.common_library.widgets.watermark.NewWaterMarkDrawable;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.more.presenter.IMoreContract;
import com.elmelio.home_module.ui.more.presenter.MorePresenter;
import com.elmelio.network_library.model.home.HomePageMenuBean;

public abstract class AbsMenuFragment extends BaseFragment<IMoreContract.Presenter> implements IMoreContract.View {
    /**
     * Taken from the runtime class, so each subclass logs under its own name.
     */
    protected String TAG = this.getClass().getSimpleName();
    protected RecyclerView topContentRecyclerView;
    protected RecyclerView bottomContentRecyclerView;
    protected NestedScrollView nestedScrollView;
    protected HomeMenuAdapter homeMenuAdapter;
    protected View lineView;
    protected ImageView keyTopImageView;

    @Override
    public int bindLayout() {
        return R.layout.home_fragment_menu_second;
    }


    @Override
    public void initView(Bundle savedInstanceState, View rootView) {
        nestedScrollView = rootView.findViewById(R.id.nestedScrollView);
        topContentRecyclerView = rootView.findViewById(R.id.topContentRecyclerView);
        homeMenuAdapter = new HomeMenuAdapter();
        homeMenuAdapter.setShowNum(true);
        topContentRecyclerView.setAdapter(homeMenuAdapter);

        homeMenuAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The tapped menu is passed with the host activity to
            // FunctionRouterHelper.goFunctionModule to open that function.
            HomePageMenuBean homePageMenuBean = homeMenuAdapter.getItem(position);
            FunctionRouterHelper.goFunctionModule(requireActivity(), homePageMenuBean);
        });
        lineView = rootView.findViewById(R.id.lineView);
        bottomContentRecyclerView = rootView.findViewById(R.id.bottomContentRecyclerView);
        // The divider and bottom list start GONE, so they take no space until shown.
        lineView.setVisibility(View.GONE);
        bottomContentRecyclerView.setVisibility(View.GONE);
        // A null item animator turns off the default add, change and move animations on the bottom
        // list.
        bottomContentRecyclerView.setItemAnimator(null);

        keyTopImageView = rootView.findViewById(R.id.keyTopImageView);
        keyTopImageView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                if (nestedScrollView != null) {
                    // scrollTo jumps straight to the top with no smooth scrolling.
                    nestedScrollView.scrollTo(0, 0);
                }
            }
        });
        nestedScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // The button shows once the scroll offset passes 1800 pixels and turns INVISIBLE,
            // keeping its space, at or below it; e.g. scrollY 1801 shows it and 1800 hides it.
            if (scrollY > 1800) {
                keyTopImageView.setVisibility(View.VISIBLE);
            } else {
                keyTopImageView.setVisibility(View.INVISIBLE);
            }
        });
        NewWaterMarkDrawable newWaterMarkDrawable = new NewWaterMarkDrawable();
        rootView.findViewById(R.id.waterView).setBackground(newWaterMarkDrawable);
    }

    @Override
    public void doBusiness() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Fragments hidden through showHide skip the refresh here. They refresh in onHiddenChanged
        // instead, so each tab switch reloads the newly shown tab. The shown tab's view joins the
        // window only after its first onResume (the fragment library's effects), so hidden-ness
        // alone is asked.
        if (!isHidden()) {
            refreshData();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A tab coming back into view reloads its data; being hidden triggers nothing.
        if (!isHidden()) {
            refreshData();
        }
    }

    /**
     * May run many times for one instance, once per visible resume and once per reveal.
     */
    public abstract void refreshData();

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    protected IMoreContract.Presenter initPresenter() {
        return new MorePresenter();
    }

    @Override
    public void showResult(Object result) {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void onWidgetClick(View view) {

    }

    @Override
    public void isStart() {

    }
}
