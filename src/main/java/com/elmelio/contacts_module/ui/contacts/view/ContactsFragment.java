/*
 * Hosts the contacts tab as a BaseFragment without a presenter. Its only work is to add a
 * ContactsPeopleFragment into contactsFrameLayout when doBusiness runs and the container is still
 * empty. Every contract callback is left empty.
 */
package com.elmelio.contacts_module.ui.contacts.view;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.elmelio.base_library.base.BaseFragment;
import com.elmelio.contacts_module.R;
import com.elmelio.contacts_module.ui.contacts.presenter.IContactsContract;

/**
 * 首页底部"通讯录"页：标题栏下承载内部通讯录 ContactsPeopleFragment，数据由它自己请求
 */
public class ContactsFragment extends BaseFragment<IContactsContract.Presenter> implements IContactsContract.View {

    @Override
    public int bindLayout() {
        return R.layout.contacts_fragment_contacts;
    }

    @Override
    protected IContactsContract.Presenter initPresenter() {
        // Returns null, so mPresenter stays unset; nothing in this class uses it.
        return null;
    }

    @Override
    public void initData(@Nullable Bundle bundle) {

    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState, View contentView) {

    }

    @Override
    public void doBusiness() {
        // The container is checked first because, after the fragment is recreated, the child
        // fragment manager restores the earlier child; adding again would stack a second
        // ContactsPeopleFragment in the same container.
        if (getChildFragmentManager().findFragmentById(R.id.contactsFrameLayout) == null) {
            // commitAllowingStateLoss lets the add go through even after state has been saved; the
            // trade-off is that this add can be lost if that saved state is later restored.
            getChildFragmentManager().beginTransaction()
                    .add(R.id.contactsFrameLayout, ContactsPeopleFragment.newInstance())
                    .commitAllowingStateLoss();
        }
    }

    @Override
    public void onWidgetClick(View view) {

    }

    @Override
    public void isStart() {

    }

    @Override
    public void showResult(Object result) {

    }

    @Override
    public void showResult(Object result, String tag) {

    }

    @Override
    public void showError(String errorMsg) {

    }
}
