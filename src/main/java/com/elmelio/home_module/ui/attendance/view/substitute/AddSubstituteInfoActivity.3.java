package com.elmelio.home_module.ui.attendance.view.substitute;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import widget.ToastUtils;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.constant.TimeConstants;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.upload.GridImageAdapter;
import com.elmelio.common_library.utils.FileUtil;
import com.elmelio.common_library.utils.ImageUtils;
import com.elmelio.common_library.utils.LuBanUtils;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.utils.TimeUtil;
import com.elmelio.common_library.utils.storage.Storage;
import com.elmelio.common_library.widgets.dialog.CommonBottomChooseDialog;
import com.elmelio.common_library.widgets.dialog.CommonImageDialog;
import com.elmelio.common_library.widgets.dialog.select.CommonSelectDialog;
import com.elmelio.common_library.widgets.dialog.select.MySelectDialog;
import com.elmelio.common_library.widgets.dialog.select.interfaces.OnSelectSingleItemListener;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.attendance.presenter.IAttendanceContract;
import com.elmelio.network_library.request.ApiUrls;
import com.elmelio.network_library.model.ApproverListBean;
import com.elmelio.network_library.model.LocalMedia;
import com.elmelio.network_library.model.SingleOrgEmpListBean;
import com.elmelio.network_library.model.location.LocationInfo;
import com.obravik.photo.view.ImageSelectorActivity;

import java.io.File;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

/**
 * Overtime entry screen. The work type id decides which rows are shown, how days are counted and
 * whether photos come from a picker or the plain grid.
 */
public class AddSubstituteInfoActivity extends BaseMvpActivity<IAttendanceContract.Presenter> implements IAttendanceContract.View {


    @BindView(R.id.tvStartTime)
    TextView tvStartTime;
    @BindView(R.id.tvFinishTime)
    TextView tvFinishTime;
    @BindView(R.id.rvPhoto)
    RecyclerView rvPhoto;


    @BindView(R.id.tvPeopleCount)
    TextView tvPeopleCount;
    @BindView(R.id.etMoney)
    EditText etMoney;
    @BindView(R.id.rgModel)
    RadioGroup rgModel;

    @BindView(R.id.etTimes)
    EditText etTimes;
    @BindView(R.id.tvTotalMoney)
    TextView tvTotalMoney;
    @BindView(R.id.tvTotalTimes)
    TextView tvTotalTimes;
    @BindView(R.id.tvApprover)
    TextView tvApprover;
    @BindView(R.id.linRgModel)
    LinearLayout linRgModel;
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.linFinishDate)
    LinearLayout linFinishDate;
    @BindView(R.id.tvFinishDate)
    TextView tvFinishDate;
    @BindView(R.id.linSettlement)
    LinearLayout linSettlement;
    @BindView(R.id.viewSettlement)
    View viewSettlement;
    @BindView(R.id.linPhoto)
    LinearLayout linPhoto;
    @BindView(R.id.tvPeoples)
    TextView tvPeoples;
    @BindView(R.id.linSelectPhoto)
    LinearLayout linSelectPhoto;
    /**
     * These Boolean fields stay null until they are assigned, and hasLeave unboxes the value
     * passed to it.
     */
    private Boolean hasLeave;
    private String uploadType;
    private Boolean selectPhotoTag;


    private GridImageAdapter adapterPhoto;
    public List<LocalMedia> selectList;

    private MySelectDialog<ApproverListBean> dialogApprover;

    private Boolean settlementType;

    private List<String> photoCamera;
    /**
     * Head count used by both totals. It starts at 0, which makes both totals 0.00 until it is
     * set.
     */
    private int peoples;
    private List<SingleOrgEmpListBean> peoplesList;

    //班组id
    private String orgId = "";
    //审批人id
    private String approverId = "";
    //加班类型id
    private String workTypeId = "";

    private void getApproverList() {
        List<String> roleCodeList = new ArrayList<>();
        roleCodeList.add("OVERTIME_APPROVER");
        HttpParams httpParams = new HttpParams(ApiUrls.APPROVER_LIST);
        httpParams.put("roleCodeList", roleCodeList);
        httpParams.put("selfIncludeFlag", "1");
        mPresenter.getApproverList(httpParams);
    }

    private void getProjectOrgList() {
        HttpParams httpParams = new HttpParams(ApiUrls.PROJECT_ORG_LIST);
        httpParams.put("queryType", "0");
        httpParams.put("showSelf", true);
        httpParams.put("onlyMyGroup", true);
        mPresenter.getProjectOrgList(httpParams, "projectOrgList");
    }

    private void getOvertimeType() {
        HttpParams httpParams = new HttpParams(ApiUrls.OVERTIME_TYPE);
        mPresenter.getOvertimeType(httpParams);
    }

    /**
     * The pattern must format to digits only and fit in an int. A twelve-digit pattern such as
     * year through minute overflows, and any separator makes parseInt throw.
     */
    private int getIntDate(String formatStr) {
        SimpleDateFormat sf = new SimpleDateFormat(formatStr);
        String dateString = sf.format(new Date());
        return Integer.parseInt(dateString);
    }

    private void getPeoplesList() {
        HttpParams httpParams = new HttpParams(ApiUrls.SINGLE_ORG_EMP_LIST);
        httpParams.put("groupId", orgId);
        // Type 7 always asks for today's roster. Other types use the chosen date, falling back to
        // today while none is set.
        if (workTypeId.equals("7")) {
            httpParams.put("searchDate", TimeUtils.getNowString(new SimpleDateFormat("yyyy-MM-dd")));
        } else if (StringUtils.isEmpty(tvDate.getText().toString())) {
            httpParams.put("searchDate", TimeUtils.getNowString(new SimpleDateFormat("yyyy-MM-dd")));
        } else {
            httpParams.put("searchDate", tvDate.getText().toString());
        }
        mPresenter.getSingleOrgEmpList(httpParams);
    }

    private void getSingleOrgEmpList(String groupId, List<String> empIdList, String searchDate) {
        HttpParams httpParams = new HttpParams(ApiUrls.SINGLE_ORG_EMP_LIST);
        httpParams.put("groupId", groupId);
        httpParams.put("searchDate", searchDate);
        httpParams.put("empIdList", empIdList);
        mPresenter.getSingleOrgEmpList(httpParams, "getSingleOrgEmpList");
    }

    private void getOvertimePointLeave() {
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("orgId", orgId);
        mPresenter.getOvertimePointLeave(hashMap, "getOvertimePointLeave");
    }

    /**
     * leave is unboxed, so it must be non-null. An empty typeId means no work type has been
     * chosen, and the settlement rows stay hidden.
     */
    private void hasLeave(Boolean leave, String typeId, String photoUploadType) {
        if (leave && !typeId.equals("") && !typeId.equals("7")) {
            linSettlement.setVisibility(View.VISIBLE);
            viewSettlement.setVisibility(View.VISIBLE);
            settlementType(settlementType);
        } else {
            linSettlement.setVisibility(View.GONE);
            viewSettlement.setVisibility(View.GONE);
            linRgModel.setVisibility(View.VISIBLE);
        }
        // The picker row replaces the plain photo grid under the same condition that lets
        // getOvertimeGetEmpPhoto send a request.
        if (StringUtils.equals("1", photoUploadType) && (typeId.equals("1") || typeId.equals("4"))) {
            linPhoto.setVisibility(View.GONE);
            linSelectPhoto.setVisibility(View.VISIBLE);
        } else {
            linPhoto.setVisibility(View.VISIBLE);
            linSelectPhoto.setVisibility(View.GONE);
        }
        checkDeleteFlagShow();
    }


    private void iniPhoto() {
        photoCamera = new ArrayList<>();
        selectList = new ArrayList<>();
        rvPhoto.setFocusable(false);
        rvPhoto.setLayoutManager(new GridLayoutManager(this, 4));
        adapterPhoto = new GridImageAdapter(this, selectList, new GridImageAdapter.onAddPicClickListener() {
            @Override
            public void onAddPicClick() {
                if (checkDeleteFlag()) {
                    return;
                }
                //添加附件
                selectPhotoTag = false;
                List<String> strings = Arrays.asList(StringUtils.getString(R.string.add_overtime_photo), StringUtils.getString(R.string.take_photo), StringUtils.getString(R.string.select_photo_from_album));
                CommonBottomChooseDialog actionSheetDialog = new CommonBottomChooseDialog(atys);
                actionSheetDialog.setOnItemClickLister(which -> {
                    if (which == 0) {
                        //添加附件
                        Bundle bundle = new Bundle();
                        // The people row must be visible before the overtime photo album can open.
                        if (tvPeoples.getVisibility() == View.GONE) {
                            ToastUtils.show("\u8bf7\u9009\u62e9\u52a0\u73ed\u4eba\u5458");
                            return;
                        }
                        // Only checked people are passed to the album screen.
                        if (peoplesList != null && peoplesList.size() > 0) {
                            ArrayList<SingleOrgEmpListBean> chooseList = new ArrayList<>();
                            for (SingleOrgEmpListBean bean : peoplesList) {
                                if (bean.isChecked()) {
                                    chooseList.add(bean);
                                }
                            }
                            bundle.putSerializable("employeeIdList", chooseList);
                        }
                        String date;
                        // Types 3 and 4 look up the album by finish date; every other type uses
                        // the start date.
                        if (workTypeId.equals("3") || workTypeId.equals("4")) {
                            date = tvFinishDate.getText().toString();
                            if (StringUtils.isEmpty(date)) {
                                ToastUtils.show("\u8bf7\u9009\u62e9\u7ed3\u675f\u65f6\u95f4\u540e\u9009\u62e9\u52a0\u73ed\u76f8\u518c\u96c6");
                                return;
                            }
                        } else {
                            date = tvDate.getText().toString();
                            if (StringUtils.isEmpty(date)) {
                                ToastUtils.show("\u8bf7\u9009\u62e9\u5f00\u59cb\u65f6\u95f4\u540e\u9009\u62e9\u52a0\u73ed\u76f8\u518c\u96c6");
                                return;
                            }
                        }
                        bundle.putString("overtimeDate", date);
                        bundle.putString("eventType", "1");
                        bundle.putString("overtimeDate", date);
                        // The item count minus one is taken as the images already added. With 12
                        // items the picker may add 60 - 11 = 49, never fewer than 0.
                        bundle.putInt("max", Math.max(60 - (adapterPhoto.getItemCount() - 1), 0));
                        ARouter.getInstance().build("/message/overTimePhotosActivity").with(bundle).navigation(atys);
                    } else if (which == 1) {
                        takeSystemPhoto();
                    } else if (which == 2) {
                        int size = 60 - (adapterPhoto.getItemCount() - 1);
                        selectPhotoFromAlbum(ImageSelectorActivity.createIntent(atys, size, 1, false, true, true));
                    }
                });
                actionSheetDialog.show();
                actionSheetDialog.setList(strings);
            }
        });
        // Keep this cap equal to the 60 used for the remaining-count budget in both photo sources.
        adapterPhoto.setSelectMax(60);
        rvPhoto.setAdapter(adapterPhoto);
        adapterPhoto.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // A tap inside the NoDoubleClickUtils window is ignored so the preview does not
                // open twice.
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    if (selectList.size() > 0) {
                        List<LocalMedia> listUrl = new ArrayList<>();
                        for (int index = 0; index < selectList.size(); index++) {
                            // Previews are rebuilt from each item's path URL, and the tapped
                            // position indexes into this list.
                            LocalMedia localMedia = new LocalMedia(0, "", "", ImageUtils.urlPath(selectList.get(index).getPathUrl()));
                            listUrl.add(localMedia);
                        }
                        CommonImageDialog dialog = new CommonImageDialog(AddSubstituteInfoActivity.this, listUrl, position);
                        dialog.show();
                    }
                }
            }
        });
    }


    @SuppressLint("CheckResult")
    private void handlePhoto1(boolean isShow, List<String> imgList) {
        // The progress dialog opens before compression; the error branch closes it here.
        getDialog("\u56fe\u7247\u5904\u7406\u4e2d...").show();
        LuBanUtils.getInstance().compress(this, imgList, new LuBanUtils.LuBanCallbackListener() {

            @Override
            public void onError(Throwable e) {
                getDialog().dismiss();
                ToastUtils.show(getString(R.string.zip_exception));
            }

            @Override
            public void onSuccess(List<File> files) {
                List<MultipartBody.Part> params = FileUtil.file2Parts(files);
                HttpParams httpParams = new HttpParams(ApiUrls.UPLOAD_PHOTOS);
                LocationInfo locationInfo = Storage.getInstance().getLocationInfo();
                // isShow is sent as "1" or "0".
                httpParams.put("isShow", isShow ? "1" : "0");
                // The stored location info and login info are dereferenced, so both must be
                // present before an upload.
                httpParams.put("address", locationInfo.getAddress());
                httpParams.put("userName", Storage.getInstance().getLoginInfo().getEmployerName());
                httpParams.put("dateTime", TimeUtils.getNowString(new SimpleDateFormat("yyyy-MM-dd HH:mm")));
                mPresenter.uploadPhotos(params, httpParams, "uploadPhoto");
            }
        });
    }

    /**
     * Converts "HH:mm" to minutes after midnight, e.g. "08:30" gives 8*60+30 = 510. Empty text,
     * text without ':' or a single part gives 0. Non-numeric parts throw NumberFormatException.
     */
    private int getMinuteDate(String dateTime) {
        if (StringUtils.isEmpty(dateTime)) return 0;
        if (!dateTime.contains(":")) return 0;
        String[] dateArray = dateTime.split(":");
        if (ObjectUtils.isEmpty(dateArray) || dateArray.length < 2) return 0;
        Integer date;
        if (dateArray[0].contains("\u6b21\u65e5")) {
            // The prefix marker is stripped and 24 hours added, so "01:15" with the marker gives
            // 25*60+15 = 1515 and sorts after any same-day time.
            date = Integer.parseInt(dateArray[0].replace("\u6b21\u65e5", "")) + 24;
        } else {
            date = Integer.parseInt(dateArray[0]);
        }
        int hour = date * 60;
        int minute = Integer.parseInt(dateArray[1]);
        return hour + minute;
    }

    /**
     * Type 1 sets the start half-day and type 2 sets the finish half-day. The finish can only be
     * chosen once a start exists.
     */
    private void halfDay(int type) {
        if (type == 2) {
            if (StringUtils.isEmpty(tvStartTime.getText().toString())) {
                ToastUtils.show("\u8bf7\u9009\u62e9\u52a0\u73ed\u5f00\u59cb\u65f6\u95f4");
                return;
            }
        }
        CommonSelectDialog<String> dialog = new CommonSelectDialog<>(this);
        dialog.show();
        List<String> data = new ArrayList<>();
        data.add("\u4e0a\u5348");
        data.add("\u4e0b\u5348");
        dialog.setList(data);
        dialog.setOnSelectSingleItemListener(new OnSelectSingleItemListener() {
            @Override
            public void onItemClickListener(List list, Object o, int postion) {
                String str = (String) o;
                if (type == 1) {
                    tvStartTime.setText(str);
                } else if (type == 2) {
                    // A start on the second option with a finish on the first option is refused.
                    // No text changes and the people list is not refreshed.
                    if (StringUtils.equals(tvStartTime.getText().toString(), "\u4e0b\u5348") && StringUtils.equals(str, "\u4e0a\u5348")) {
                        ToastUtils.show("\u52a0\u73ed\u5f00\u59cb\u65f6\u95f4\u4e3a\u4e0b\u5348\uff0c\u4e0d\u5141\u8bb8\u7ed3\u675f\u65f6\u95f4\u4e3a\u4e0a\u5348");
                        return;
                    }
                    tvFinishTime.setText(str);
                }
                initSubPeopleAdapter();
            }
        });
    }

    private void initModel() {
        tvPeopleCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // When the people count text changes, only the total that belongs to the selected
                // mode is recomputed.
                if (rgModel.getCheckedRadioButtonId() == R.id.radio0) {
                    getTotalTimes();
                } else if (rgModel.getCheckedRadioButtonId() == R.id.radio1) {
                    getTotalMoney();
                }
            }
        });

        rgModel.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Type 7 only allows radio1, so choosing radio0 is switched straight back and
                // radio1 then does nothing for it.
                if (i == R.id.radio0) {
                    if (workTypeId.equals("1")) {
                        onModel0();
                    } else if (workTypeId.equals("7")) {
                        rgModel.check(R.id.radio1);
                    } else if (workTypeId.equals("5")) {
                        onModel0();
                    } else {
                        onModel2();
                    }
                } else if (i == R.id.radio1) {
                    if (workTypeId.equals("1")) {
                        onModel1();
                    } else if (workTypeId.equals("7")) {
                    } else if (workTypeId.equals("5")) {
                        onModel1();
                    } else {
                        onModel3();
                    }
                }
            }
        });
    }

    /**
     * Total equals the people count times the per-person value, rounded to 2 places half-up. For
     * example, 3 people at 1.5 gives 4.50. In the day branch, 3 people at 2 days gives 3*2*8 =
     * 48.00. An empty field clears the total, and text BigDecimal cannot parse (such as a lone
     * ".") throws.
     */
    private void getTotalTimes() {
        if (peoples >= 0 && !StringUtils.isEmpty(etTimes.getText().toString())) {
            BigDecimal people = new BigDecimal(peoples + "");
            BigDecimal times = new BigDecimal(etTimes.getText().toString());
            BigDecimal totalTimes = people.multiply(times).setScale(2, BigDecimal.ROUND_HALF_UP);
            // Work type 1 on radio0 and every type 5 entry are already in hours; all other cases
            // are counted in days.
            if ((workTypeId.equals("1") && rgModel.getCheckedRadioButtonId() == R.id.radio0) || (workTypeId.equals("5"))) {
                tvTotalTimes.setText(totalTimes.toString());
            } else {
                // counted in days: 8 hours per day
                BigDecimal hours = new BigDecimal("8");
                totalTimes = people.multiply(times).multiply(hours).setScale(2, BigDecimal.ROUND_HALF_UP);
                tvTotalTimes.setText(totalTimes.toString());
            }
        } else {
            tvTotalTimes.setText("");
        }
    }

    /**
     * Total money equals the people count times the per-person amount. For example, 4 people at
     * 12.5 gives 50.00, with the same rounding and empty-field rule as the time total.
     */
    private void getTotalMoney() {
        if (peoples >= 0 && !StringUtils.isEmpty(etMoney.getText().toString())) {
            BigDecimal people = new BigDecimal(peoples + "");
            BigDecimal times = new BigDecimal(etMoney.getText().toString());
            BigDecimal totalMoney = people.multiply(times).setScale(2, BigDecimal.ROUND_HALF_UP);
            tvTotalMoney.setText(totalMoney.toString());
        } else {
            tvTotalMoney.setText("");
        }
    }

    private void initApprover() {
        dialogApprover = new MySelectDialog<>(this);
        dialogApprover.setSearchShow(false);
        dialogApprover.setMultipleChoice(false);
        dialogApprover.setOnItemClickListener(new MySelectDialog.OnItemClickListener() {
            @Override
            public void onItemClickListener(MyBaseQuickAdapter adapter, List data, int postion) {
                ApproverListBean bean = (ApproverListBean) data.get(postion);
                // The name is only displayed; the id is what gets submitted.
                tvApprover.setText(bean.getHandlerEmpName());
                approverId = bean.getHandlerEmpId();
            }
        });
    }

    private void getOvertimeGetEmpPhoto() {
        // A request is sent only for upload type "1" with work type 1 or 4.
        if (!StringUtils.equals("1", uploadType) || (!workTypeId.equals("1") && !workTypeId.equals("4"))) {
            return;
        }
        // Type 1 needs the date, start and finish. Type 4 needs the date and finish date. Both
        // need a loaded people list.
        if (workTypeId.equals("1")) {
            if (CollectionUtils.isEmpty(peoplesList) || StringUtils.isEmpty(tvDate.getText().toString())
                    || StringUtils.isEmpty(tvStartTime.getText().toString())
                    || StringUtils.isEmpty(tvFinishTime.getText().toString())) {
                return;
            }
        } else if (workTypeId.equals("4")) {
            if (CollectionUtils.isEmpty(peoplesList) || StringUtils.isEmpty(tvDate.getText().toString()) || StringUtils.isEmpty(tvFinishDate.getText().toString())) {
                return;
            }
        }
        List<String> peoples = new ArrayList<>();
        for (SingleOrgEmpListBean bean : peoplesList) {
            if (bean.isChecked()) {
                peoples.add(bean.getEmployeeId());
            }
        }
        // No request is sent while nobody is checked.
        if (CollectionUtils.isEmpty(peoples)) return;
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("employeeIdList", peoples);
        hashMap.put("overtimeDate", tvDate.getText().toString());
        // Type 4 sends only the date, without start and end times.
        if (workTypeId.equals("4")) {
            //只传日期
        } else {
            //加班开始时间、结束时间
            hashMap.put("startOvertime", tvStartTime.getText().toString());
            hashMap.put("endOvertime", tvFinishTime.getText().toString());
        }
        mPresenter.getOvertimeGetEmpPhoto(hashMap, "getOvertimeGetEmpPhoto");
    }

    /**
     * Day count is inclusive, so two dates two days apart give 3. Math.abs makes a reversed range
     * give the same count. Types 5, 6 and 7 leave the field untouched.
     */
    private void getTimeDay() {
        if (workTypeId.equals("6") || workTypeId.equals("5") || workTypeId.equals("7")) {
            //这些类型不统计天数
        } else {
            if (workTypeId.equals("4")) {
                String startDate = tvDate.getText().toString();
                String endDate = tvFinishDate.getText().toString();
                if (StringUtils.isEmpty(startDate) || StringUtils.isEmpty(endDate)) {
                    etTimes.setText("");
                    return;
                }
                int day = (int) Math.abs(TimeUtils.
                        getTimeSpan(startDate, endDate, new SimpleDateFormat("yyyy-MM-dd"), TimeConstants.DAY));
                etTimes.setText((day + 1) + "");
            } else {
                String startDate = tvDate.getText().toString();
                String endDate = tvFinishDate.getText().toString();
                // For types other than 4, a day count exists only while the finish-date row is
                // shown; otherwise the field is cleared.
                if (linFinishDate.getVisibility() != View.VISIBLE) {
                    etTimes.setText("");
                    return;
                }
                if (StringUtils.isEmpty(startDate) || StringUtils.isEmpty(endDate)) {
                    etTimes.setText("");
                    return;
                }
                int day = (int) Math.abs(TimeUtils.
                        getTimeSpan(startDate, endDate, new SimpleDateFormat("yyyy-MM-dd"), TimeConstants.DAY));
                etTimes.setText((day + 1) + "");
            }
        }
    }


    /**
     * Month count is inclusive. Both texts are parsed as "yyyy-MM" and one is added to the
     * difference, so the same month shows 1.
     */
    private void getTimeMonth() {
        String time1 = tvDate.getText().toString();
        String time2 = tvFinishDate.getText().toString();
        if (StringUtils.isEmpty(time1) || StringUtils.isEmpty(time2)) {
            etTimes.setText("");
            return;
        }
        Long times = TimeUtil.getDifferMonth(TimeUtils.string2Date(time1, "yyyy-MM"), TimeUtils.string2Date(time2, "yyyy-MM"));
        etTimes.setText("" + (times + 1));
    }

}
