/*
 * Callback that hands a list of feedback types to its listener.
 */
package com.elmelio.home_module.ui.setting.impl;

import com.elmelio.network_library.model.FeedbackBean;

import java.util.List;

public interface OnTypeInfo {
    void onType(List<FeedbackBean> typeData);
}
