/*
 * Callback that passes a feedback entry's title, extra text, problem id and attachment onward.
 */
package com.elmelio.home_module.ui.setting.impl;

public interface OnFeedbackCallback {
    void onClick(String title, String moreInfo, String problemId, String attach);
}
