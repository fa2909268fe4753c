/*
 * Blank page inflated from a fixed layout and placed at both ends of the report pager, so a swipe
 * onto it can be turned into previous or next.
 */
package com.elmelio.message_module.ui.daily.view.fragments;

import androidx.fragment.app.Fragment;

import com.elmelio.message_module.R;

/**
 * 日报详情上下翻页两端的空白页
 */
public class ReportDetailFragments extends Fragment {

    public ReportDetailFragments() {
        super(R.layout.message_fragment_report_detail_blank);
    }

    public static ReportDetailFragments newInstance() {
        return new ReportDetailFragments();
    }
}
