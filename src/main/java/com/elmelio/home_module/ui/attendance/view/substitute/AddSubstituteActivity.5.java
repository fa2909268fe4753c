package com.elmelio.home_module.ui.attendance.view.substitute;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.common_library.utils.MyToaster;
import com.elmelio.common_library.widgets.dialog.select.CommonSelectDialog;
import com.elmelio.common_library.widgets.dialog.select.interfaces.OnSelectSingleItemListener;
import com.elmelio.home_module.R2;
import com.elmelio.home_module.ui.attendance.adapters.AdapterSubsitutePeopleList;
import com.elmelio.home_module.ui.attendance.adapters.SubstituteSelectPhotoAdapter;
import com.elmelio.home_module.ui.attendance.presenter.IAttendanceContract;
import com.elmelio.home_module.ui.attendance.view.overtime.OvertimePeoplesToDialog;
import com.elmelio.network_library.model.ProjectOrgListBean;
import com.elmelio.network_library.model.SingleOrgEmpListBean;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Screen for entering a substitute record: pick an organisation, then people, then hours and an
 * amount. Input rules depend on workTypeId.
 */
public class AddSubstituteActivity extends BaseMvpActivity<IAttendanceContract.Presenter> implements IAttendanceContract.View {

    private CommonSelectDialog dialogOrg;
    private OvertimePeoplesToDialog dialogPeoples;
    /**
     * Both start empty, so before a work type is set, hours get the format checks and the amount
     * gets the 50000 cap.
     */
    private String orgId = "", workTypeId = "";    //组织id

    private List<SingleOrgEmpListBean> peoplesList;

    private int peoples;    //选择人数

    private String strTimes, strMoney;

    private AdapterSubsitutePeopleList adapterSubsitutePeopleList;
    private SubstituteSelectPhotoAdapter selectPhotoAdapter;

    @BindView(R2.id.tvOrg)
    TextView tvOrg;
    @BindView(R2.id.etTimes)
    EditText etTimes;
    @BindView(R2.id.tvFollowingDay)
    TextView tvFollowingDay;

    @BindView(R2.id.tvPeoples)
    TextView tvPeoples;
    @BindView(R2.id.tvPeopleCount)
    TextView tvPeopleCount;

    @BindView(R2.id.etMoney)
    EditText etMoney;

    private List<SingleOrgEmpListBean> peopleList;
    private String exceedStr;

    private void initModelEt() {
        //时间录入小时
        etTimes.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Keeps the text as it was before this edit, so afterTextChanged can put it back
                // when the new value is rejected.
                strTimes = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                try {
                    String s = editable.toString();
                    // Types "1" and "5" only cap the value at 24 hours. All other types check the
                    // format instead and set no upper limit.
                    if (workTypeId.equals("1")) {
                        if (!StringUtils.isEmpty(s)) {
                            // Input such as "." throws NumberFormatException here. The catch below
                            // then skips moving the cursor and recomputing the total.
                            if (Float.valueOf(s) > 24) {
                                MyToaster.showToastNoRepeat(AddSubstituteActivity.this, "填写不能超过24小时");
                                // Calling setText from afterTextChanged runs this watcher again
                                // with the restored text.
                                etTimes.setText(strTimes);
                            }
                        }
                    } else if (workTypeId.equals("5")) {
                        if (!StringUtils.isEmpty(s)) {
                            if (Float.valueOf(s) > 24) {
                                MyToaster.showToastNoRepeat(AddSubstituteActivity.this, "填写不能超过24小时");
                                etTimes.setText(strTimes);
                            }
                        }
                    } else {
                        if (s.startsWith(".")) {
                            MyToaster.showToastNoRepeat(AddSubstituteActivity.this, "不能以小数点开头");
                            etTimes.setText(strTimes);
                        } else if (s.startsWith("00")) {
                            MyToaster.showToastNoRepeat(AddSubstituteActivity.this, "不能以00开头");
                            etTimes.setText(strTimes);
                        } else if (s.indexOf(".") != s.lastIndexOf(".")) {
                            MyToaster.showToastNoRepeat(AddSubstituteActivity.this, "只能有一个小数点");
                            etTimes.setText(strTimes);
                        } else if (s.contains(".") && s.substring(s.lastIndexOf(".") + 1).length() >= 2) {
                            MyToaster.showToastNoRepeat(AddSubstituteActivity.this, "小数点后只能有一位小数");
                            etTimes.setText(strTimes);
                        } else if (s.length() >= 2 && s.startsWith("0") && !(s.charAt(1) + "").equals(".")) {
                            MyToaster.showToastNoRepeat(AddSubstituteActivity.this, "0后面只能是小数点");
                            etTimes.setText(strTimes);
                        }
                    }
                    // Putting text back with setText resets the cursor, so it is moved to the end
                    // again.
                    etTimes.setSelection(etTimes.getText().toString().length());

                    getTotalTimes();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        //金额录入
        etMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                strMoney = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                try {
                    String s = editable.toString();
                    if (s.startsWith(".")) {
                        MyToaster.showToastNoRepeat(AddSubstituteActivity.this, "不能以小数点开头");
                        etMoney.setText(strMoney);
                    } else if (s.startsWith("00")) {
                        MyToaster.showToastNoRepeat(AddSubstituteActivity.this, "不能以00开头");
                        etMoney.setText(strMoney);
                    } else if (s.indexOf(".") != s.lastIndexOf(".")) {
                        MyToaster.showToastNoRepeat(AddSubstituteActivity.this, "只能有一个小数点");
                        etMoney.setText(strMoney);
                    } else if (s.contains(".") && s.substring(s.lastIndexOf(".") + 1).length() >= 3) {
                        MyToaster.showToastNoRepeat(AddSubstituteActivity.this, "小数点后只能有两位小数");
                        etMoney.setText(strMoney);
                    } else if (s.length() >= 2 && s.startsWith("0") && !(s.charAt(1) + "").equals(".")) {
                        MyToaster.showToastNoRepeat(AddSubstituteActivity.this, "0后面只能是小数点");
                        etMoney.setText(strMoney);
                    }
                    // Type "7" has no amount cap. Types "3", "5" and "6" use a per-person cap. All
                    // others are capped at 50000.
                    if (!(workTypeId.equals("3") || workTypeId.equals("5") || workTypeId.equals("6"))) {
                        if (!workTypeId.equals("7")) {
                            if (!StringUtils.isEmpty(s)) {
                                if (Double.valueOf(s) > 50000) {
                                    MyToaster.showToastNoRepeat(AddSubstituteActivity.this, "金额不能大于50000");
                                    etMoney.setText(strMoney);
                                }
                            }
                        }
                    } else {
                        if (!StringUtils.isEmpty(s)) {
                            // Without selected people or a total limit, no per-person cap applies.
                            // The peoples > 0 test also keeps divide from getting a zero divisor.
                            if (peoples > 0 && !StringUtils.isEmpty(exceedStr)) {
                                BigDecimal b1 = new BigDecimal(peoples + "");
                                // The per-person cap is the total limit split evenly, rounded
                                // half-up to 2 decimals. For example, exceedStr "1000" with 3
                                // people gives 333.33, so 333.34 is rejected.
                                BigDecimal b2 = new BigDecimal(exceedStr).divide(b1, 2, BigDecimal.ROUND_HALF_UP);
                                if (Double.valueOf(s) > b2.doubleValue()) {
                                    MyToaster.showToastNoRepeat(AddSubstituteActivity.this, "累计总金额不能大于" + exceedStr);
                                    etMoney.setText(strMoney);
                                }
                            }
                        }
                    }
                    etMoney.setSelection(etMoney.getText().toString().length());

                    getTotalMoney();
                    saveValue();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void initOrg() {
        dialogOrg = new CommonSelectDialog<>(this);
        dialogOrg.setOnSelectSingleItemListener(new OnSelectSingleItemListener() {
            @Override
            public void onItemClickListener(List list, Object bean, int position) {
                // Choosing an organisation resets everything that depended on the previous one.
                tvFollowingDay.setVisibility(View.INVISIBLE);

                ProjectOrgListBean projectOrgListBean = (ProjectOrgListBean) list.get(position);
                tvOrg.setText(projectOrgListBean.getOrgName());
                orgId = projectOrgListBean.getId();

                peoplesList.clear();

                // With peoples at 0, the amount cap for types "3", "5" and "6" is not applied
                // until people are chosen again.
                peoples = 0;
                tvPeopleCount.setText("");//人数置空
                tvPeoples.setText("");
                tvPeoples.setVisibility(View.GONE);
                if (adapterSubsitutePeopleList != null) {
                    adapterSubsitutePeopleList.setNewData(new ArrayList<>());
                }
                if (selectPhotoAdapter != null) {
                    selectPhotoAdapterValue(new ArrayList<>());
                }

                getPeoplesList();
                getOvertimePointLeave();
                saveValue();
            }
        });
    }

    private void initPeoplesDialog() {
        dialogPeoples = new OvertimePeoplesToDialog(this);
        dialogPeoples.setOnSelectedListener(new OvertimePeoplesToDialog.OnSelectedListener() {
            @Override
            public void onClick(List<SingleOrgEmpListBean> result) {
                try {
                    // A null or empty result counts as zero people and hides the names row.
                    peoples = ObjectUtils.isEmpty(result) ? 0 : result.size();
                    tvPeopleCount.setText(ObjectUtils.isEmpty(result) ? "" : (result.size() + "人"));

                    if (ObjectUtils.isEmpty(result)) {
                        tvPeoples.setText("");
                        tvPeoples.setVisibility(View.GONE);
                    } else {
                        setPeoples(result);
                    }
                    peopleList = result;

                    // The per-person list is rebuilt only for the types that use the per-person
                    // amount cap.
                    if (workTypeId.equals("3") || workTypeId.equals("5") || workTypeId.equals("6")) {
                        initSubPeopleAdapter();
                    }
                    getOvertimeGetEmpPhoto();
                    bottomType();
                    saveValue();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
