/*
 * Reuses OperatingReportFragment's page for writing a daily report. newInstance stores the page
 * address under "URL", and photos chosen by the host are forwarded to the inherited hybridHelper.
 */
package com.elmelio.message_module.ui.daily.view.fragments;

import android.os.Bundle;

import com.elmelio.message_module.ui.operate.fragment.OperatingReportFragment;

import java.util.List;

/**
 * 日报-填写：填写日报的页面；宿主上传好的照片交给页面
 */
public class WriteDailyFragment extends OperatingReportFragment {

    public static WriteDailyFragment newInstance(String url) {
        WriteDailyFragment fragment = new WriteDailyFragment();
        Bundle args = new Bundle();
        args.putString("URL", url);
        fragment.setArguments(args);
        return fragment;
    }

    public void onSelectPhoto(List photos) {
        // Photos that arrive before hybridHelper is set are dropped.
        if (hybridHelper != null) {
            hybridHelper.onSelectPhoto(photos);
        }
    }
}
