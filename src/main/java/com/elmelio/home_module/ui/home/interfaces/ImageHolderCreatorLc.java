/*
 * Inflates one banner page per event item and fills in the event code, address, start time and
 * reporter name. A tap asks for location permission before routing to the real-time map screen
 * with the event id. The list passed at construction is only stored; each page reads its own data
 * object.
 */
package com.elmelio.home_module.ui.home.interfaces;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.utils.permiss.Permission2MessageUtils;
import com.elmelio.common_library.utils.permiss.PermissionData;
import com.elmelio.home_module.R;
import com.elmelio.network_library.model.LcEventIngListBean;
import com.to.aboomy.banner.HolderCreator;

import java.util.List;

import permission.PermissionUtils2;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

public class ImageHolderCreatorLc implements HolderCreator {
    private List<LcEventIngListBean> list;
    public ImageHolderCreatorLc(List<LcEventIngListBean> list) {
        this.list = list;
    }

    @Override
    public View createView(Context context, int position, Object data) {
        View view = View.inflate(context, R.layout.home_banner_item_lc, null);
        // If data is not an LcEventIngListBean, the cast throws and the exception is printed, so
        // the inflated view is returned unfilled and without a click handler.
        try {
            LcEventIngListBean bean = (LcEventIngListBean) data;
            TextView tv_code = view.findViewById(R.id.tv_code);
            TextView tv_address = view.findViewById(R.id.tv_address);
            TextView tv_time = view.findViewById(R.id.tv_time);
            TextView tv_report_name = view.findViewById(R.id.tv_report_name1);
            // Missing values are replaced by an empty string through StrUtil, so the text views
            // never show a placeholder.
            tv_code.setText(StrUtil.getDefaultValue(bean.getEventCode(), ""));
            tv_address.setText(StrUtil.getDefaultValue(bean.getPositionAddress(), ""));
            tv_time.setText(StrUtil.getDefaultValue(bean.getStartTime(), ""));
            tv_report_name.setText(StrUtil.getDefaultValue(bean.getReportPersonName(), ""));
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The route is built inside the callback handed to requestPermissions, so
                    // navigation happens only when that utility invokes it for the location group;
                    // the bean captured here supplies the event id.
                    PermissionUtils2.requestPermissions(context, Permission2MessageUtils.LOCATION_TIPS, () -> {
                        Postcard postcard = ARouter.getInstance().build("/longcheng/LcMapRealtimeActivity");
                        postcard.withString("eventId", bean.getId());
                        // Navigation is called without a context, so no activity from this banner
                        // is passed to the router.
                        postcard.navigation();
                    }, PermissionData.Group.LOCATION);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

}
