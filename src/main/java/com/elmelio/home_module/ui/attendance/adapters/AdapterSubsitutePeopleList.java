/*
 * Shows one row per SubsitutePeopleListBean post slot and lets the user pick who covers it.
 * Tapping the chosen name or the prompt runs onItem, which builds request parameters from the
 * hosting AddSubstituteActivity or AddSubstituteInfoActivity. getOvertimePostEmpList then fetches
 * the candidates and opens SubstitutePeopleDialog. The selection is written back into that row's
 * bean, the row is refreshed, and AddSubstituteActivity is asked to saveValue. Rows whose
 * changeFlag is "1" also get an instruction icon that opens a small popup just above it.
 */
package com.elmelio.home_module.ui.attendance.adapters;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.widget.PopupWindowCompat;

import widget.ToastUtils;
import common.view.helper.ImmersiveHelper;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.utils.ECodeUtils;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.base_library.widgets.dialog.LoadingDialog;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.attendance.dialog.SubstitutePeopleDialog;
import com.elmelio.home_module.ui.attendance.view.substitute.AddSubstituteActivity;
import com.elmelio.home_module.ui.attendance.view.substitute.AddSubstituteInfoActivity;
import com.elmelio.network_library.ApiClient;
import com.elmelio.network_library.ResponseObserver;
import com.elmelio.network_library.exception.ApiException;
import com.elmelio.network_library.request.ApiUrls;
import com.elmelio.network_library.model.SubsitutePeopleListBean;
import com.elmelio.network_library.model.substitute.OvertimePostEmpListBean;
import com.elmelio.network_library.response.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdapterSubsitutePeopleList extends MyBaseQuickAdapter<SubsitutePeopleListBean, MyBaseViewHolder> {

    public AdapterSubsitutePeopleList() {
        super(R.layout.adapter_substitute_item_list);
    }
    /**
     * Defaults to true, so the no-argument constructor gives the selectable form; false disables
     * onItem and drops the remaining-hours suffix from the chosen name.
     */
    private boolean infoType=true;

    public AdapterSubsitutePeopleList(boolean infoType) {
        super(R.layout.adapter_substitute_item_list);
        this.infoType=infoType;
    }

    /**
     * Turns a PopupWindow width or height into a measure spec: WRAP_CONTENT becomes UNSPECIFIED so
     * the content reports its natural size, and any other value is measured EXACTLY.
     */
    private int makeDropDownMeasureSpec(int measureSpec) {
        int mode;
        if (measureSpec == ViewGroup.LayoutParams.WRAP_CONTENT) {
            mode = View.MeasureSpec.UNSPECIFIED;
        } else {
            mode = View.MeasureSpec.EXACTLY;
        }
        return View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(measureSpec), mode);
    }

    /**
     * Both host activities follow the same rules: a set delete flag stops the flow, the work type
     * picks the hours parameter, and a non-empty task id is added. Example: work type "3" sends
     * hours "8", "6" sends "4", and "5" sends the activity's entered times; any other type sends
     * no hours.
     */
    private void onItem(int position, SubsitutePeopleListBean item){
        // Rows in the non-info form never open the picker.
        if (!infoType){
            return;
        }
        // searchDate is sent even when the context is neither host activity, in which case it is
        // the only parameter.
        Map map = new HashMap<>();
        map.put("searchDate", item.getPostDate());
        if (mContext instanceof AddSubstituteActivity) {
            AddSubstituteActivity addSubstituteActivity = (AddSubstituteActivity) mContext;
            if (addSubstituteActivity.checkDeleteFlag()) {
                return;
            }
            if (StringUtils.equals(addSubstituteActivity.getWorkTypeId(), "3")) {
                map.put("hours", "8");
            } else if (StringUtils.equals(addSubstituteActivity.getWorkTypeId(), "5")) {
                map.put("hours", addSubstituteActivity.getEtTimes());
            } else if (StringUtils.equals(addSubstituteActivity.getWorkTypeId(), "6")) {
                map.put("hours", "4");
            }
            if (!StringUtils.isEmpty(addSubstituteActivity.getTaskIdValue())) {
                map.put("taskId", addSubstituteActivity.getTaskIdValue());
            }
        } else if (mContext instanceof AddSubstituteInfoActivity) {
            AddSubstituteInfoActivity addSubstituteActivity = (AddSubstituteInfoActivity) mContext;
            if (addSubstituteActivity.checkDeleteFlag()) {
                return;
            }
            if (StringUtils.equals(addSubstituteActivity.getWorkTypeId(), "3")) {
                map.put("hours", "8");
            } else if (StringUtils.equals(addSubstituteActivity.getWorkTypeId(), "5")) {
                map.put("hours", addSubstituteActivity.getEtTimes());
            } else if (StringUtils.equals(addSubstituteActivity.getWorkTypeId(), "6")) {
                map.put("hours", "4");
            }
            if (!StringUtils.isEmpty(addSubstituteActivity.getTaskIdValue())) {
                map.put("taskId", addSubstituteActivity.getTaskIdValue());
            }
        }
        // The position comes from the tapped holder, so the dialog's result is written back to
        // that same row.
        getOvertimePostEmpList(map, position);
    }

    /**
     * Measures the popup content before showing it, so the offsets can centre it on the anchor and
     * lift it above the anchor.
     */
    private void setPopWindow(View tvType) {

        final PopupWindow popupWindow = new SubPopWindow(mContext);
        View contentView = popupWindow.getContentView();
        contentView.measure(makeDropDownMeasureSpec(popupWindow.getWidth()),
                makeDropDownMeasureSpec(popupWindow.getHeight()));

        // Example: a 40x40 anchor and 200x60 content give an x offset of (40-200)/2 = -80 and a y
        // offset of -(40+60) = -100, so the popup's bottom edge meets the anchor's top.
        PopupWindowCompat.showAsDropDown(
                popupWindow,
                tvType, (tvType.getWidth() - contentView.getMeasuredWidth()) / 2,//偏移量，让它居中
                -(tvType.getHeight() + contentView.getMeasuredHeight()),
                Gravity.START);
    }
    /**
     * Sends the parameters to OVERTIME_POST_EMP_LIST, passed through ECodeUtils.encryptionCode,
     * while a LoadingDialog is shown; on error it only shows a toast with the display message.
     */
    public void getOvertimePostEmpList(Map map, int itemPosition){
        HttpParams httpParams = new HttpParams(ApiUrls.OVERTIME_POST_EMP_LIST);
        // The caller's entries are merged in, so a caller key replaces any existing entry of the
        // same name.
        httpParams.getMap().putAll(map);
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().getOvertimePostEmpList(ApiUrls.OVERTIME_POST_EMP_LIST, ECodeUtils.encryptionCode(httpParams.getMap())), new LoadingDialog(mContext), new ResponseObserver<Response<List<OvertimePostEmpListBean>>>() {
            @Override
            public void onError(ApiException apiEx) {
                ToastUtils.show(apiEx.getDisplayMessage());
            }

            @Override
            public void onSuccess(Response<List<OvertimePostEmpListBean>> response) {
                List<OvertimePostEmpListBean> commonSalaryMonthBeanList = response.module;
                // An empty or null candidate list takes the else branch below.
                if (CollectionUtils.isNotEmpty(commonSalaryMonthBeanList)) {
                    // Repeats onItem's hours choice for the dialog: "8", "4" or the entered times,
                    // and "0" when the work type matches none or the host is some other context.
                    String startHours = "0";
                    if (mContext instanceof AddSubstituteActivity) {
                        AddSubstituteActivity addSubstituteActivity = (AddSubstituteActivity) mContext;
                        if (StringUtils.equals(addSubstituteActivity.getWorkTypeId(), "3")) {
                            startHours = "8";
                        } else if (StringUtils.equals(addSubstituteActivity.getWorkTypeId(), "5")) {
                            startHours = addSubstituteActivity.getEtTimes();
                        } else if (StringUtils.equals(addSubstituteActivity.getWorkTypeId(), "6")) {
                            startHours = "4";
                        }
                    } else if (mContext instanceof AddSubstituteInfoActivity) {
                        AddSubstituteInfoActivity addSubstituteActivity = (AddSubstituteInfoActivity) mContext;
                        if (StringUtils.equals(addSubstituteActivity.getWorkTypeId(), "3")) {
                            startHours = "8";
                        } else if (StringUtils.equals(addSubstituteActivity.getWorkTypeId(), "5")) {
                            startHours = addSubstituteActivity.getEtTimes();
                        } else if (StringUtils.equals(addSubstituteActivity.getWorkTypeId(), "6")) {
                            startHours = "4";
                        }
                    }
                    // The dialog gets the adapter's whole row list along with the start hours.
                    SubstitutePeopleDialog dialog = new SubstitutePeopleDialog(mContext, getData(), startHours);
                    dialog.show();
                    dialog.setAllPeoples(commonSalaryMonthBeanList);
                    dialog.setOnSelectedListener(new SubstitutePeopleDialog.OnSelectedListener() {
                        @Override
                        public void onClick(List<OvertimePostEmpListBean> list) {
                            // Only the first entry of the returned selection is used.
                            OvertimePostEmpListBean bean = list.get(0);
                            // Name, id, surplus hours and status are copied into the row bean at
                            // the captured position, then notifyItemChanged redraws only that row
                            // so convert shows the new name.
                            getData().get(itemPosition).setPlacedPostEmployeeName(bean.getRealName());
                            getData().get(itemPosition).setPlacedPostEmployeeId(bean.getEmployeeId());
                            getData().get(itemPosition).setSurplusHours(bean.getSurplusHours());
                            getData().get(itemPosition).setStatus(bean.getStatus());
                            notifyItemChanged(itemPosition);
                            // AddSubstituteInfoActivity gets no save call from this adapter.
                            if (mContext instanceof AddSubstituteActivity) {
                                AddSubstituteActivity addSubstituteActivity = (AddSubstituteActivity) mContext;
                                addSubstituteActivity.saveValue();
                            }
                        }
                    });
                } else {
                    // With no candidates the dialog still opens, with an empty list and start
                    // hours "0", and no selection listener is attached.
                    SubstitutePeopleDialog dialog = new SubstitutePeopleDialog(mContext, getData(), "0");
                    dialog.show();
                    dialog.setAllPeoples(new ArrayList<OvertimePostEmpListBean>());
                }

            }
        });
    }

    @Override
    protected void convert(MyBaseViewHolder helper, SubsitutePeopleListBean item) {
        // Without a half-day flag only the date is shown. Otherwise flag "1" appends 上午 (morning)
        // and any other value appends 下午 (afternoon). Example: date D with flag "2" becomes "D
        // (下午)"; an empty date gives " (上午)" for flag "1".
        if (StringUtils.isEmpty(item.getHalfDayFlag())){
            helper.setText(R.id.date,StringUtils.isEmpty(item.getPostDate()) ? "" : item.getPostDate());
        }else {
            String halfDayFlag = item.getHalfDayFlag();

            if (StringUtils.equals("1",halfDayFlag)){
                halfDayFlag="上午";
            }else {
                halfDayFlag="下午";
            }
            helper.setText(R.id.date,StringUtils.isEmpty(item.getPostDate()) ? " ("+halfDayFlag+")" : item.getPostDate()+" (" + halfDayFlag + ")");
        }

        String postEmployeeName = StringUtils.isEmpty(item.getPostEmployeeName()) ? "" : item.getPostEmployeeName();
        // Missing hours read as "(0.0)", so a post employee A with no hours shows "A(0.0)".
        String avgOvertimeHours = StringUtils.isEmpty(item.getAvgOvertimeHours()) ? "(0.0)" : "(" + item.getAvgOvertimeHours() + ")";
        helper.setText(R.id.name, postEmployeeName + avgOvertimeHours);
        TextView tvSubName = helper.getView(R.id.subName);
        TextView tvSelect = helper.getView(R.id.select);

        // No cover chosen yet: the name view is hidden and the underlined 请选择 (please select)
        // prompt is shown instead.
        if (StringUtils.isEmpty(item.getPlacedPostEmployeeName())) {//为空
            tvSubName.setVisibility(View.GONE);
            tvSelect.setVisibility(View.VISIBLE);
            tvSelect.setText("请选择");
            // setFlags replaces every paint flag, which is why anti-aliasing is turned back on
            // right after.
            tvSelect.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
            tvSelect.getPaint().setAntiAlias(true);
        } else {
            tvSubName.setVisibility(View.VISIBLE);
            tvSelect.setVisibility(View.GONE);
            String name = StringUtils.isEmpty(item.getPlacedPostEmployeeName()) ? "" : item.getPlacedPostEmployeeName();
            String surplusHours = StringUtils.isEmpty(item.getSurplusHours()) ? "" : item.getSurplusHours();
            // With infoType on, a chosen name N with "3" hours left reads "N(剩余3h)"; otherwise it
            // reads just N.
            tvSubName.setText(infoType?name + "(剩余" + surplusHours + "h)":name);
        }
        // Listeners are reattached on every bind because holders are recycled; the position is
        // read at click time, while the item is the one captured at bind time.
        tvSubName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = helper.getPosition();
                onItem(position, item);
            }});
        tvSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = helper.getPosition();
                onItem(position, item);
            }});
        ImageView imgInstruction = helper.getView(R.id.img_instruction);
        // With changeFlag "1", tapping the chosen name opens the instruction popup instead of the
        // picker, because this listener replaces the one set on subName above; the prompt view
        // still opens the picker.
        if (StringUtils.equals(item.getChangeFlag(), "1")) {
            imgInstruction.setVisibility(View.VISIBLE);
            helper.getView(R.id.subName).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setPopWindow(imgInstruction);
                }
            });
            imgInstruction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setPopWindow(imgInstruction);
                }
            });

        } else {
            // Without the flag, subName keeps the picker listener set earlier in this bind.
            imgInstruction.setVisibility(View.GONE);
        }
    }

    /**
     * A wrap-content popup that is focusable and closes on outside touch. The transparent
     * background drawable lets outside touches dismiss it on older platform releases, and the
     * inflated layout supplies the visible shape.
     */
    public class SubPopWindow extends PopupWindow {
        public SubPopWindow(Context context) {
            super(context);
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            setOutsideTouchable(true);
            setFocusable(true);
            setBackgroundDrawable(new ColorDrawable(0x00000000));
            View contentView =
                    LayoutInflater.from(context).inflate(R.layout.item_substitute_layout_popbg, null, false);
            setContentView(contentView);

            ImmersiveHelper.getInstance().apply(contentView);
        }
    }
}
