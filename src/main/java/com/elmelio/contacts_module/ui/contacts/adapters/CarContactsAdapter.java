/*
 * Binds each CarInfoBean to one row of the car contacts list. convert fills the plate, type, team
 * and model text, then picks a driver layout by how many drivers the car has. Missing values are
 * shown as grey placeholder text built with Html.fromHtml. Rows are reused, so every text and
 * visibility is set again on each call and nothing from a previous car stays on screen. The phone
 * icon, phone text and multi-driver text are registered as child-click targets for the host to
 * handle.
 */
package com.elmelio.contacts_module.ui.contacts.adapters;

import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.utils.PermissionCodeUtils;
import com.elmelio.contacts_module.R;
import com.elmelio.network_library.model.manage.CarInfoBean;

import java.util.ArrayList;

public class CarContactsAdapter extends MyBaseQuickAdapter<CarInfoBean, MyBaseViewHolder> {
    public CarContactsAdapter() {
        // Starts with an empty list, and each row is inflated from contacts_adapter_car_contacts.
        super(R.layout.contacts_adapter_car_contacts, new ArrayList<CarInfoBean>());
    }


    @Override
    protected void convert(MyBaseViewHolder helper, CarInfoBean item) {
        LinearLayout linDriverSingle = (LinearLayout) helper.getView(R.id.lin_driver_single);
        TextView tvDriverMore = (TextView) helper.getView(R.id.tv_driver_more);
        // Both driver views are reset here, and each branch below then sets them again for this
        // car.
        linDriverSingle.setVisibility(View.INVISIBLE);
        tvDriverMore.setVisibility(View.GONE);
        ImageView iconPhone = (ImageView) helper.getView(R.id.icon_phone);
        // 车号/车牌
        TextView tvPlate = (TextView) helper.getView(R.id.tv_plate);
        // Plate text prefers both values: inner number 07 and licence AB123 give "07(AB123)". With
        // only one of them, only that one is shown, and with neither a grey placeholder is shown.
        if (!StringUtils.isEmpty(item.getProjectInnerNo()) && !StringUtils.isEmpty(item.getVehLicense())) {
            tvPlate.setText(item.getProjectInnerNo() + "(" + item.getVehLicense() + ")");
        } else {
            if (!StringUtils.isEmpty(item.getProjectInnerNo())) {
                tvPlate.setText(item.getProjectInnerNo());
            } else {
                if (!StringUtils.isEmpty(item.getVehLicense())) {
                    tvPlate.setText(item.getVehLicense());
                } else {
                    tvPlate.setText(Html.fromHtml("<font color=\"#999999\">" + "暂无车牌" + "</font>"));
                }
            }
        }


        // 车辆类型vehClassName  车类型
        TextView tvType = (TextView) helper.getView(R.id.tv_type);
        if (StringUtils.isEmpty(item.getVehClassName())) {
            tvType.setText(Html.fromHtml("<font color=\"#999999\">" + "暂无类型" + "</font>"));
        } else {
            tvType.setText(item.getVehClassName());
        }
        // 车队vehGroupName
        TextView tvTeam = (TextView) helper.getView(R.id.tv_team);
        if (StringUtils.isEmpty(item.getVehGroupName())) {
            tvTeam.setText(Html.fromHtml("<font color=\"#999999\">" + "暂无车队" + "</font>"));
        } else {
            tvTeam.setText(item.getVehGroupName());
        }
        // 型号
        TextView tvNumber = (TextView) helper.getView(R.id.tv_number);
        if (StringUtils.isEmpty(item.getVtiName())) {
            tvNumber.setText(Html.fromHtml("<font color=\"#999999\">" + "暂无型号" + "</font>"));
        } else {
            tvNumber.setText(item.getVtiName());
        }
        TextView tvDevice = (TextView) helper.getView(R.id.tv_device); // 司机
        TextView tvPhone = (TextView) helper.getView(R.id.tv_phone);   // 电话号码
        // Cleared first so a reused row never shows the previous car's driver, phone or name list.
        tvDevice.setText("");
        tvPhone.setText("");
        tvDriverMore.setText("");


        // A null or empty driver list takes the no-driver branch. One driver fills the
        // single-driver row, and two or more fill only the comma-joined name line.
        if (item.getDrivers() != null
                && item.getDrivers().size() != 0) {
            iconPhone.setVisibility(View.VISIBLE);
            if (item.getDrivers().size() == 1) {
                linDriverSingle.setVisibility(View.VISIBLE);
                tvDriverMore.setVisibility(View.GONE);
                tvDevice.setText(item.getDrivers().get(0).getEmpName());
                tvPhone.setText(item.getDrivers().get(0).getPhoneNum());
            } else {
                linDriverSingle.setVisibility(View.GONE);
                tvDriverMore.setVisibility(View.VISIBLE);
                String s = "";
                // Each name is added with a leading comma and substring(1) drops the first one, so
                // drivers A and B give ",A,B" and then "A,B".
                for (int i = 0; i < item.getDrivers().size(); i++) {
                    s = s + "," + item.getDrivers().get(i).getEmpName();
                }
                tvDriverMore.setText(StringUtils.isEmpty(s) ? "" : s.substring(1));
            }
        } else {
            iconPhone.setVisibility(View.GONE);
            linDriverSingle.setVisibility(View.VISIBLE);
            tvDriverMore.setVisibility(View.GONE);
            tvDevice.setText(Html.fromHtml("<font color=\"#999999\">" + "暂无司机" + "</font>"));
            // When the role check for this code passes, the phone placeholder has no
            // tap-to-maintain hint; otherwise it invites the user to tap and maintain the number.
            if (PermissionCodeUtils.checkRoleCode("10002")) {
                tvPhone.setText(Html.fromHtml("<font color=\"#999999\">" + "暂无电话" + "</font>"));
            } else {
                tvPhone.setText(Html.fromHtml("<font color=\"#999999\">" + "暂无电话，点击维护" + "</font>"));
            }
        }

        // Registered on every bind, whatever the branch, though the icon is visible only when the
        // car has drivers.
        helper.addOnClickListener(R.id.icon_phone);
        helper.addOnClickListener(R.id.tv_phone);
        helper.addOnClickListener(R.id.tv_driver_more);
    }
}
