/*
 * Binds each daily time entry of the personnel card. The start text, status name and a third text
 * are filled directly. The type string picks a label and background colour, and the status string
 * picks the status text colour. A click on the background layout opens, through ARouter, a page
 * chosen by the same type.
 */
package com.elmelio.home_module.ui.home.adapters;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.path.UrlPath;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.widgets.FilletRelativeLayout;
import com.elmelio.common_library.widgets.interfaces.NoDoubleClickListener;
import com.elmelio.home_module.R;
import com.elmelio.network_library.model.home.PersonCardBean;

/**
 * 描述：HomePersonnelInformationAdapter
 */
public class HomePersonnelInformationAdapter extends MyBaseQuickAdapter<PersonCardBean.TimeDailyBean, MyBaseViewHolder> {

    public HomePersonnelInformationAdapter() {
        super(R.layout.home_item_home_model_personnel_information);
    }

    @Override
    protected void convert(MyBaseViewHolder viewHolder, PersonCardBean.TimeDailyBean timeDailyBean) {
        TextView oneTextView = (TextView) viewHolder.getView(R.id.oneTextView);
        TextView stateTextView = (TextView) viewHolder.getView(R.id.stateTextView);
        TextView threeTextView = (TextView) viewHolder.getView(R.id.threeTextView);
        TextView goTextView = (TextView) viewHolder.getView(R.id.goTextView);
        viewHolder.addOnClickListener(R.id.backgroundLayout);
        RelativeLayout backgroundLayout = (FilletRelativeLayout) viewHolder.getView(R.id.backgroundLayout);
        // The three plain texts go through the one-argument StrUtil.getDefaultValue.
        oneTextView.setText(StrUtil.getDefaultValue(timeDailyBean.getTypeStart()));
        stateTextView.setText(StrUtil.getDefaultValue(timeDailyBean.getStatusName()));
        threeTextView.setText(StrUtil.getDefaultValue(timeDailyBean.getSoup()));
        // Only types "1", "2" and "3" set the label and background. For any other type, a recycled
        // holder keeps the label and colour of the row it showed before.
        String type = timeDailyBean.getType();
        // 1、考勤；2、日报；3、异常
        if (TextUtils.equals(type, "1")) {
            goTextView.setText("考勤");
            backgroundLayout.setBackgroundResource(R.color.base_color_main_color);
        } else if (TextUtils.equals(type, "2")) {
            goTextView.setText("日报");
            backgroundLayout.setBackgroundResource(R.color.base_color_main_color);
        } else if (TextUtils.equals(type, "3")) {
            goTextView.setText("异常");
            backgroundLayout.setBackgroundResource(R.color.base_color_FF5306);
        }
        String status = timeDailyBean.getStatus();

        // The colour is reset to the main colour before the status check. Without this reset, the
        // status "2" colour would stay on a recycled row whose status differs.
        stateTextView.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_main_color));
        if (TextUtils.equals("2", status)) {
            stateTextView.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_FF8F06));
        }
        // The listener is rebuilt on each bind and captures this row's type. Type "1" opens the
        // clock-in page with no extras, and type "2" opens the daily-manager page with
        // showPosition set to "1". Type "3" opens the hybrid web view with toUrl from
        // UrlPath.getAbnormalStatistics, and any other type does nothing.
        backgroundLayout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (TextUtils.equals(type, "1")) { // 考勤
                    ARouter.getInstance().build("/message/clockInActivity").navigation(mContext);
                } else if (TextUtils.equals(type, "2")) {// 日报
                    Postcard postcard = ARouter.getInstance().build("/message/dailyManagerActivity");
                    postcard.withString("showPosition", "1");
                    postcard.navigation(mContext);
                } else if (TextUtils.equals(type, "3")) {// 异常
                    String abnormalStatistics = UrlPath.getInstance().getAbnormalStatistics();
                    Postcard postcard = ARouter.getInstance().build("/common/hybridWebViewActivity");
                    postcard.withString("toUrl", abnormalStatistics);
                    postcard.navigation(mContext);
                }
            }
        });
    }
}
