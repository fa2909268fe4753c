/*
 * Defers data loading until the fragment is both created and visible. setUserVisibleHint records
 * visibility, and onCreateView inflates and binds the layout once, then marks the view as
 * initialised. Both paths call setParam, so loadData runs once, whichever of the two happens last.
 * Arguments reach initArgs in onCreate, and the ButterKnife binding is released in onDestroy.
 */
package com.elmelio.base_library.base;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import common.view.helper.ImmersiveHelper;
import com.trello.rxlifecycle3.components.support.RxFragment;

@SuppressLint("CheckResult")
public abstract class LazyFragment extends RxFragment {
    public boolean isVisible = false;
    public boolean isInit = false;
    /**
     * Once true, loadData is never called again for this instance, even if the fragment is hidden
     * and shown again.
     */
    public boolean isLoadOver = false;
    private View view;

    private Unbinder unbinder;


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        this.isVisible = isVisibleToUser;
        setParam();
    }

    private void setParam() {
        // Example: a visible hint arriving before onCreateView finds isInit false and does
        // nothing; onCreateView then sets isInit, and this check passes and loads.
        if (isInit
                && !isLoadOver
                && isVisible) {
            isLoadOver = true;
            loadData();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // 避免反复创建实例并且处理ButterKnife的重复绑定
        if (view == null) {
            // The cached view is reused on later calls, so binding and initView run only once per
            // instance.
            view = View.inflate(getActivity(), getLayoutId(), null);
            unbinder = ButterKnife.bind(this, view);
            ImmersiveHelper.getInstance().apply(view);
            isInit = true;
            setParam();
            initView();
        }

        return view;
    }

    protected abstract int getLayoutId();

    //加载数据
    protected abstract void loadData();


    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // Fragments created without arguments skip initArgs entirely.
        if (arguments != null) {
            initArgs(arguments);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulled after unbinding so a second onDestroy does not unbind again.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    protected void initArgs(Bundle bundle) {
    }

    public void initView() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
