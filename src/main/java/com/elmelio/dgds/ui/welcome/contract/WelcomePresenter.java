/*
 * Defines what the welcome screen presenter does: it loads the advertising payload, runs a login
 * request that decides navigation, and refreshes the stored login data.
 */
package com.elmelio.dgds.ui.welcome.contract;

import com.elmelio.base_library.base.mvp.presenter.IPresenter;

public interface WelcomePresenter extends IPresenter<WelcomeView> {

    void fetchAdvertising();

    void login();

    void checkLogin(String requestTag);
}
