/*
 * View contract for the welcome screen. It adds showAdvertising, which the presenter calls when
 * the login request fails.
 */
package com.elmelio.dgds.ui.welcome.contract;

import com.elmelio.base_library.base.mvp.view.IBaseView;

public interface WelcomeView extends IBaseView {

    void showAdvertising();
}
