/*
 * Binds one attendance row per RegisterLogListBean: four time-slot inputs, four status labels and,
 * for one leave case, per-slot check areas. convert first resets the recycled views, then decides
 * from the project's time type and the row's status which inputs stay editable, highlights the
 * label that matches the status, and fills each input from its slot's setting time. Each input
 * gets a TextWatcher that validates the typed hours and writes accepted text back into the item's
 * slot; the watcher is attached only while the input has focus and is kept in the view's tag so
 * the next bind can detach it. The adapter-wide beforeText fields hold the text to revert to and
 * are shared by every row.
 */
package com.elmelio.home_module.ui.attendance.adapters;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.StringUtils;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.utils.MyToaster;
import com.elmelio.common_library.utils.storage.Storage;
import com.elmelio.home_module.R;
import com.elmelio.network_library.model.RegisterLogListBean;

import java.util.List;

/**
 * 出勤人员打卡适配器
 */
public class PeopleClockAdapter extends MyBaseQuickAdapter<RegisterLogListBean, MyBaseViewHolder> {
    /**
     * Used for every drawable, colour and toast lookup in convert.
     */
    private Context context;
    /**
     * Read once in the constructor, so later changes to the stored project info are not seen by
     * this adapter; convert only compares it with "1" to decide whether the time inputs row is
     * shown.
     */
    private String type;
    /**
     * Text of the slot 0 input before the current edit, used as the revert target when validation
     * fails. It is a field of the adapter, so all rows share it; convert resets it to the freshly
     * filled text and beforeTextChanged overwrites it on every change.
     */
    private String beforeText0 = "";
    private String beforeText1 = "";
    private String beforeText2 = "";
    private String beforeText3 = "";

    /**
     * Inflates every row from the same layout, which holds four copies of each slot view suffixed
     * 0 to 3.
     */
    public PeopleClockAdapter(Context context) {
        super(R.layout.adapter_people_clock1);
        this.context = context;
        // Must not be null, since convert calls type.equals on it for every row.
        type = Storage.getInstance().getProjectInfo().getRegisterTimeType();
    }

    /**
     * Rebuilds one row from scratch; every view state is reset first because holders are reused
     * for other items.
     */
    @Override
    protected void convert(final MyBaseViewHolder helper, final RegisterLogListBean item) {
        // The code reads indices 0 to 3 without checking the size, so every item needs at least
        // four calendar entries; index n drives tv_textn, et_inputn, lin_checkn and icon_checkn.
        List<RegisterLogListBean.WorkcalendarInfoListBean> workcalendarInfoList = item.getWorkcalendarInfoList();
        boolean isEdit0 = workcalendarInfoList.get(0).isEditable();
        boolean isEdit1 = workcalendarInfoList.get(1).isEditable();
        boolean isEdit2 = workcalendarInfoList.get(2).isEditable();
        boolean isEdit3 = workcalendarInfoList.get(3).isEditable();
        final TextView tv_text0 = helper.getView(R.id.tv_text0);
        final EditText et_input0 = helper.getView(R.id.et_input0);
        final TextView tv_text1 = helper.getView(R.id.tv_text1);
        final EditText et_input1 = helper.getView(R.id.et_input1);
        final TextView tv_text2 = helper.getView(R.id.tv_text2);
        final EditText et_input2 = helper.getView(R.id.et_input2);
        final TextView tv_text3 = helper.getView(R.id.tv_text3);
        final EditText et_input3 = helper.getView(R.id.et_input3);
        // Must run before any setText below: a watcher left over from the previous bind of this
        // holder would otherwise fire on the prefill, show toasts and write into the data at the
        // holder's current position.
        removeBoundWatcher(et_input0);
        removeBoundWatcher(et_input1);
        removeBoundWatcher(et_input2);
        removeBoundWatcher(et_input3);
        final LinearLayout lin_check0 = helper.getView(R.id.lin_check0);
        final LinearLayout lin_check1 = helper.getView(R.id.lin_check1);
        final LinearLayout lin_check2 = helper.getView(R.id.lin_check2);
        final LinearLayout lin_check3 = helper.getView(R.id.lin_check3);
        final ImageView icon_check0 = helper.getView(R.id.icon_check0);
        final ImageView icon_check1 = helper.getView(R.id.icon_check1);
        final ImageView icon_check2 = helper.getView(R.id.icon_check2);
        final ImageView icon_check3 = helper.getView(R.id.icon_check3);
        //复选框默认不选中
        icon_check0.setBackground(ContextCompat.getDrawable(context, R.mipmap.icon_cb_clock_uncheck));
        icon_check1.setBackground(ContextCompat.getDrawable(context, R.mipmap.icon_cb_clock_uncheck));
        icon_check2.setBackground(ContextCompat.getDrawable(context, R.mipmap.icon_cb_clock_uncheck));
        icon_check3.setBackground(ContextCompat.getDrawable(context, R.mipmap.icon_cb_clock_uncheck));
        // Hidden by default; only the leave branch shows them.
        lin_check0.setVisibility(View.GONE);
        lin_check1.setVisibility(View.GONE);
        lin_check2.setVisibility(View.GONE);
        lin_check3.setVisibility(View.GONE);
        // Re-enabled on each bind so a lock from a previously bound item does not carry over; the
        // branches below disable again where needed.
        et_input0.setEnabled(true);
        et_input1.setEnabled(true);
        et_input2.setEnabled(true);
        et_input3.setEnabled(true);
        // Slot names take each slot's editable flag directly, whatever branch runs below.
        tv_text0.setEnabled(isEdit0);
        tv_text1.setEnabled(isEdit1);
        tv_text2.setEnabled(isEdit2);
        tv_text3.setEnabled(isEdit3);

        LinearLayout lin_times = helper.getView(R.id.lin_times);
        // Stays hidden unless one of the two branches below applies; any other type or status
        // shows no time inputs.
        lin_times.setVisibility(View.GONE);
        // Normal case: only slots flagged non-editable are locked. getRegisterStatus must be
        // non-null because equals is called on it.
        if (type.equals("1") && item.getRegisterStatus().equals("1")) {
            //正常出勤
            lin_times.setVisibility(View.VISIBLE);
            if (!workcalendarInfoList.get(0).isEditable()) {
                et_input0.setEnabled(false);
                // Writes through getData at the adapter position, which is the same entry as item
                // during a bind, so a locked slot always stores "0" whatever time the item carried
                // in.
                getData().get(helper.getAdapterPosition()).getWorkcalendarInfoList().get(0).setSettingTime("0");
            }
            if (!workcalendarInfoList.get(1).isEditable()) {
                et_input1.setEnabled(false);
                getData().get(helper.getAdapterPosition()).getWorkcalendarInfoList().get(1).setSettingTime("0");
            }
            if (!workcalendarInfoList.get(2).isEditable()) {
                et_input2.setEnabled(false);
                getData().get(helper.getAdapterPosition()).getWorkcalendarInfoList().get(2).setSettingTime("0");
            }
            if (!workcalendarInfoList.get(3).isEditable()) {
                et_input3.setEnabled(false);
                getData().get(helper.getAdapterPosition()).getWorkcalendarInfoList().get(3).setSettingTime("0");
            }
        } else if (type.equals("1") && item.getRegisterStatus().equals("3") && item.getRegisterStatusSecond().equals("34")) {
            //请假,勾选的时段不允许改
            lin_times.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the area's space, so the four columns stay aligned
            // when some slots are not editable.
            lin_check0.setVisibility(isEdit0 ? View.VISIBLE : View.INVISIBLE);
            lin_check1.setVisibility(isEdit1 ? View.VISIBLE : View.INVISIBLE);
            lin_check2.setVisibility(isEdit2 ? View.VISIBLE : View.INVISIBLE);
            lin_check3.setVisibility(isEdit3 ? View.VISIBLE : View.INVISIBLE);
            // The isCheck flags decide the image; this class never flips them itself, it only
            // reads them here and when prefilling the inputs.
            if (item.isCheck0()) {
                icon_check0.setBackground(ContextCompat.getDrawable(context, R.mipmap.icon_cb_clock_checked));
            }
            if (item.isCheck1()) {
                icon_check1.setBackground(ContextCompat.getDrawable(context, R.mipmap.icon_cb_clock_checked));
            }
            if (item.isCheck2()) {
                icon_check2.setBackground(ContextCompat.getDrawable(context, R.mipmap.icon_cb_clock_checked));
            }
            if (item.isCheck3()) {
                icon_check3.setBackground(ContextCompat.getDrawable(context, R.mipmap.icon_cb_clock_checked));
            }
            // A checked slot is locked just like a non-editable one. Example: slot 1 editable with
            // isCheck1 true gives a disabled input, a stored time of "0", and the prefill below
            // shows "0".
            if (!workcalendarInfoList.get(0).isEditable() || item.isCheck0()) {
                et_input0.setEnabled(false);
                getData().get(helper.getAdapterPosition()).getWorkcalendarInfoList().get(0).setSettingTime("0");
            }
            if (!workcalendarInfoList.get(1).isEditable() || item.isCheck1()) {
                et_input1.setEnabled(false);
                getData().get(helper.getAdapterPosition()).getWorkcalendarInfoList().get(1).setSettingTime("0");
            }
            if (!workcalendarInfoList.get(2).isEditable() || item.isCheck2()) {
                et_input2.setEnabled(false);
                getData().get(helper.getAdapterPosition()).getWorkcalendarInfoList().get(2).setSettingTime("0");
            }
            if (!workcalendarInfoList.get(3).isEditable() || item.isCheck3()) {
                et_input3.setEnabled(false);
                getData().get(helper.getAdapterPosition()).getWorkcalendarInfoList().get(3).setSettingTime("0");
            }
        }
        ((TextView) helper.getView(R.id.tv_number)).setText((helper.getAdapterPosition() + 1) + "");
        ((TextView) helper.getView(R.id.tv_name)).setText(StringUtils.isEmpty(item.getEmployeeName()) ? "" : item.getEmployeeName());
        // The four status labels act as a selector: one label gets a coloured background and white
        // text according to the status.
        final TextView tv_state0 = helper.getView(R.id.tv_state0);
        final TextView tv_state1 = helper.getView(R.id.tv_state1);
        final TextView tv_state2 = helper.getView(R.id.tv_state2);
        final TextView tv_state3 = helper.getView(R.id.tv_state3);
        // Background and colour are reset because a recycled holder may still show another item's
        // highlight.
        tv_state0.setBackground(null);
        tv_state0.setTextColor(ContextCompat.getColor(context, R.color.base_color_333333));
        tv_state1.setBackground(null);
        tv_state1.setTextColor(ContextCompat.getColor(context, R.color.base_color_333333));
        tv_state2.setBackground(null);
        tv_state2.setTextColor(ContextCompat.getColor(context, R.color.base_color_333333));
        tv_state3.setBackground(null);
        tv_state3.setTextColor(ContextCompat.getColor(context, R.color.base_color_333333));
        // Default captions are restored on each bind because the status "4" and "3" branches below
        // may replace the second or fourth caption with the item's second status name.
        tv_state0.setText("出勤");
        tv_state1.setText("休息");
        tv_state2.setText("旷工");
        tv_state3.setText("请假");
        // Status "1" highlights the first label, "4" the second, "2" the third and "3" the fourth;
        // any other value leaves all four plain.
        if (item.getRegisterStatus().equals("1")) {
            tv_state0.setBackground(ContextCompat.getDrawable(context, R.drawable.common_bg_main_color_radius_10));
            tv_state0.setTextColor(ContextCompat.getColor(context, R.color.white));
        } else if (item.getRegisterStatus().equals("4")) {
            if (!StringUtils.isEmpty(item.getRegisterStatusSecondName())) {
                tv_state1.setText(item.getRegisterStatusSecondName());
            }
            tv_state1.setBackground(ContextCompat.getDrawable(context, R.drawable.common_bg_3e99f6_radius_10));
            tv_state1.setTextColor(ContextCompat.getColor(context, R.color.white));
        } else if (item.getRegisterStatus().equals("2")) {
            tv_state2.setBackground(ContextCompat.getDrawable(context, R.drawable.common_bg_df0000_radius_10));
            tv_state2.setTextColor(ContextCompat.getColor(context, R.color.white));
        } else if (item.getRegisterStatus().equals("3")) {
            if (!StringUtils.isEmpty(item.getRegisterStatusSecondName())) {
                tv_state3.setText(item.getRegisterStatusSecondName());
            }
            tv_state3.setBackground(ContextCompat.getDrawable(context, R.drawable.common_bg_ff9037_radius_10));
            tv_state3.setTextColor(ContextCompat.getColor(context, R.color.white));
        }
        // Slot captions come straight from each calendar entry's setting name.
        tv_text0.setText(item.getWorkcalendarInfoList().get(0).getSettingname());
        tv_text1.setText(item.getWorkcalendarInfoList().get(1).getSettingname());
        tv_text2.setText(item.getWorkcalendarInfoList().get(2).getSettingname());
        tv_text3.setText(item.getWorkcalendarInfoList().get(3).getSettingname());

        // Validates slot 0 input as it is typed; each failing rule restores beforeText0, and that
        // setText fires this watcher again, so the restored text passes through the same checks.
        final TextWatcher watcher0 = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Also runs for the revert's own setText, so the value only needs to be right for
                // the edit in progress.
                beforeText0 = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The rules form one else-if chain, so at most one rule reverts per change and its
                // toast is the only one shown before the sum check.
                String text = s.toString();
                //  第一步:第一个为点，不允许
                if (text.startsWith(".")) {
                    MyToaster.showToastNoRepeat(context, "不能以小数点开头");
                    et_input0.setText(beforeText0);
                } else
                    //  第二步:不能以00开头
                    if (text.startsWith("00")) {
                        MyToaster.showToastNoRepeat(context, "不能以00开头");
                        et_input0.setText(beforeText0);
                    } else
                        //  第三步:只允许一个点
                        if (text.indexOf(".") != text.lastIndexOf(".")) {
                            MyToaster.showToastNoRepeat(context, "只能有一个小数点");
                            et_input0.setText(beforeText0);
                        } else
                            //  第四步:点后只能有一位数字
                            if (text.contains(".") && text.substring(text.lastIndexOf(".") + 1).length() >= 2) {
                                MyToaster.showToastNoRepeat(context, "小数点后只能有一位小数");
                                et_input0.setText(beforeText0);
                            } else
                                //  第五步:0后面只能是点
                                if (text.length() >= 2 && text.startsWith("0") && !(text.charAt(1) + "").equals(".")) {
                                    MyToaster.showToastNoRepeat(context, "0后面只能是小数点");
                                    et_input0.setText(beforeText0);
                                }
                                //不能大于24
                                else if (!StringUtils.isEmpty(text) && Double.parseDouble(text) > 24) {
                                    MyToaster.showToastNoRepeat(context, "时长不能大于24小时");
                                    et_input0.setText(beforeText0);
                                }

                // Reads all four inputs after any revert above, with an empty field counting as 0.
                // Example: fields "", "8", "8", "8"; typing "1" in slot 0 gives 25, which is over
                // 24, so slot 0 goes back to "".
                double time0 = StringUtils.isEmpty(et_input0.getText().toString()) ? 0 : Double.parseDouble(et_input0.getText().toString());
                double time1 = StringUtils.isEmpty(et_input1.getText().toString()) ? 0 : Double.parseDouble(et_input1.getText().toString());
                double time2 = StringUtils.isEmpty(et_input2.getText().toString()) ? 0 : Double.parseDouble(et_input2.getText().toString());
                double time3 = StringUtils.isEmpty(et_input3.getText().toString()) ? 0 : Double.parseDouble(et_input3.getText().toString());
                //总和不能大于24
                if ((time0 + time1 + time2 + time3) > 24) {
                    MyToaster.showToastNoRepeat(context, "时长和不能大于24小时");
                    et_input0.setText(beforeText0);
                }
                // Puts the cursor at the end after the text may have been replaced, so further
                // typing appends.
                et_input0.setSelection(et_input0.getText().toString().length());
                // Stores whatever text ended up in the field, reverted or not, in slot 0 of the
                // entry at the holder's layout position.
                getData().get(helper.getLayoutPosition()).getWorkcalendarInfoList().get(0).setSettingTime(et_input0.getText().toString());
            }
        };
        // Keyed by the view's own id so removeBoundWatcher can find and detach this watcher when
        // the holder is bound again.
        et_input0.setTag(et_input0.getId(), watcher0);
        // Attaches the watcher on focus and detaches it on blur, so text set from code while the
        // field is unfocused never runs validation.
        et_input0.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // The text is re-set before the watcher is attached, so it runs no checks;
                    // selecting all makes the first keystroke replace the whole value.
                    et_input0.setText(et_input0.getText().toString());
                    et_input0.setSelectAllOnFocus(true);
                    et_input0.selectAll();
                    et_input0.setHighlightColor(ContextCompat.getColor(context, R.color.base_color_main_color));
                    // From here each keystroke runs watcher0 until the field loses focus.
                    et_input0.addTextChangedListener(watcher0);
                } else {
                    // Detached first, so neither re-setting the text nor the "0" fill-in below
                    // runs validation or writes to the item; the "0" shows on screen only.
                    et_input0.removeTextChangedListener(watcher0);
                    if (!StringUtils.isEmpty(et_input0.getText().toString())) {
                        et_input0.setText(et_input0.getText().toString());
                    } else {
                        et_input0.setText("0");
                    }
                }
            }
        });
        // Same rules as watcher0 but for slot 1: reverts touch only et_input1 and beforeText1,
        // while the sum check still reads all four inputs.
        final TextWatcher watcher1 = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                beforeText1 = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                //  第一步:第一个为点，不允许
                if (text.startsWith(".")) {
                    MyToaster.showToastNoRepeat(context, "不能以小数点开头");
                    et_input1.setText(beforeText1);
                } else
                    //  第二步:不能以00开头
                    if (text.startsWith("00")) {
                        MyToaster.showToastNoRepeat(context, "不能以00开头");
                        et_input1.setText(beforeText1);
                    } else
                        //  第三步:只允许一个点
                        if (text.indexOf(".") != text.lastIndexOf(".")) {
                            MyToaster.showToastNoRepeat(context, "只能有一个小数点");
                            et_input1.setText(beforeText1);
                        } else
                            //  第四步:点后只能有一位数字
                            if (text.contains(".") && text.substring(text.lastIndexOf(".") + 1).length() >= 2) {
                                MyToaster.showToastNoRepeat(context, "小数点后只能有一位小数");
                                et_input1.setText(beforeText1);
                            } else
                                //  第五步:0后面只能是点
                                if (text.length() >= 2 && text.startsWith("0") && !(text.charAt(1) + "").equals(".")) {
                                    MyToaster.showToastNoRepeat(context, "0后面只能是小数点");
                                    et_input1.setText(beforeText1);
                                }
                                //不能大于24
                                else if (!StringUtils.isEmpty(text) && Double.parseDouble(text) > 24) {
                                    MyToaster.showToastNoRepeat(context, "时长不能大于24小时");
                                    et_input1.setText(beforeText1);
                                }

                double time0 = StringUtils.isEmpty(et_input0.getText().toString()) ? 0 : Double.parseDouble(et_input0.getText().toString());
                double time1 = StringUtils.isEmpty(et_input1.getText().toString()) ? 0 : Double.parseDouble(et_input1.getText().toString());
                double time2 = StringUtils.isEmpty(et_input2.getText().toString()) ? 0 : Double.parseDouble(et_input2.getText().toString());
                double time3 = StringUtils.isEmpty(et_input3.getText().toString()) ? 0 : Double.parseDouble(et_input3.getText().toString());
                //总和不能大于24
                if ((time0 + time1 + time2 + time3) > 24) {
                    MyToaster.showToastNoRepeat(context, "时长和不能大于24小时");
                    et_input1.setText(beforeText1);
                }
                et_input1.setSelection(et_input1.getText().toString().length());
                // Stores the slot 1 text at index 1 of the entry at the holder's layout position.
                getData().get(helper.getLayoutPosition()).getWorkcalendarInfoList().get(1).setSettingTime(et_input1.getText().toString());
            }
        };
        // Tagged for removeBoundWatcher, like slot 0.
        et_input1.setTag(et_input1.getId(), watcher1);
        // Same focus handling as slot 0: select all and attach on focus, detach and fill an empty
        // field with "0" on blur.
        et_input1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    et_input1.setText(et_input1.getText().toString());
                    et_input1.setSelectAllOnFocus(true);
                    et_input1.selectAll();
                    et_input1.setHighlightColor(ContextCompat.getColor(context, R.color.base_color_main_color));
                    et_input1.addTextChangedListener(watcher1);
                } else {
                    et_input1.removeTextChangedListener(watcher1);
                    if (!StringUtils.isEmpty(et_input1.getText().toString())) {
                        et_input1.setText(et_input1.getText().toString());
                    } else {
                        et_input1.setText("0");
                    }
                }
            }
        });
        // Same rules as watcher0 but for slot 2, reverting et_input2 to beforeText2.
        final TextWatcher watcher2 = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                beforeText2 = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                //  第一步:第一个为点，不允许
                if (text.startsWith(".")) {
                    MyToaster.showToastNoRepeat(context, "不能以小数点开头");
                    et_input2.setText(beforeText2);
                } else
                    //  第二步:不能以00开头
                    if (text.startsWith("00")) {
                        MyToaster.showToastNoRepeat(context, "不能以00开头");
                        et_input2.setText(beforeText2);
                    } else
                        //  第三步:只允许一个点
                        if (text.indexOf(".") != text.lastIndexOf(".")) {
                            MyToaster.showToastNoRepeat(context, "只能有一个小数点");
                            et_input2.setText(beforeText2);
                        } else
                            //  第四步:点后只能有一位数字
                            if (text.contains(".") && text.substring(text.lastIndexOf(".") + 1).length() >= 2) {
                                MyToaster.showToastNoRepeat(context, "小数点后只能有一位小数");
                                et_input2.setText(beforeText2);
                            } else
                                //  第五步:0后面只能是点
                                if (text.length() >= 2 && text.startsWith("0") && !(text.charAt(1) + "").equals(".")) {
                                    MyToaster.showToastNoRepeat(context, "0后面只能是小数点");
                                    et_input2.setText(beforeText2);
                                }
                                //不能大于24
                                else if (!StringUtils.isEmpty(text) && Double.parseDouble(text) > 24) {
                                    MyToaster.showToastNoRepeat(context, "时长不能大于24小时");
                                    et_input2.setText(beforeText2);
                                }

                double time0 = StringUtils.isEmpty(et_input0.getText().toString()) ? 0 : Double.parseDouble(et_input0.getText().toString());
                double time1 = StringUtils.isEmpty(et_input1.getText().toString()) ? 0 : Double.parseDouble(et_input1.getText().toString());
                double time2 = StringUtils.isEmpty(et_input2.getText().toString()) ? 0 : Double.parseDouble(et_input2.getText().toString());
                double time3 = StringUtils.isEmpty(et_input3.getText().toString()) ? 0 : Double.parseDouble(et_input3.getText().toString());
                //总和不能大于24
                if ((time0 + time1 + time2 + time3) > 24) {
                    MyToaster.showToastNoRepeat(context, "时长和不能大于24小时");
                    et_input2.setText(beforeText2);
                }
                et_input2.setSelection(et_input2.getText().toString().length());
                // Stores the slot 2 text at index 2.
                getData().get(helper.getLayoutPosition()).getWorkcalendarInfoList().get(2).setSettingTime(et_input2.getText().toString());
            }
        };
        // Tagged for removeBoundWatcher, like slot 0.
        et_input2.setTag(et_input2.getId(), watcher2);
        // Same focus handling as slot 0, using watcher2.
        et_input2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    et_input2.setText(et_input2.getText().toString());
                    et_input2.setSelectAllOnFocus(true);
                    et_input2.selectAll();
                    et_input2.setHighlightColor(ContextCompat.getColor(context, R.color.base_color_main_color));
                    et_input2.addTextChangedListener(watcher2);
                } else {
                    et_input2.removeTextChangedListener(watcher2);
                    if (!StringUtils.isEmpty(et_input2.getText().toString())) {
                        et_input2.setText(et_input2.getText().toString());
                    } else {
                        et_input2.setText("0");
                    }
                }
            }
        });
        // Same rules as watcher0 but for slot 3, reverting et_input3 to beforeText3.
        final TextWatcher watcher3 = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                beforeText3 = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                //  第一步:第一个为点，不允许
                if (text.startsWith(".")) {
                    MyToaster.showToastNoRepeat(context, "不能以小数点开头");
                    et_input3.setText(beforeText3);
                } else
                    //  第二步:不能以00开头
                    if (text.startsWith("00")) {
                        MyToaster.showToastNoRepeat(context, "不能以00开头");
                        et_input3.setText(beforeText3);
                    } else
                        //  第三步:只允许一个点
                        if (text.indexOf(".") != text.lastIndexOf(".")) {
                            MyToaster.showToastNoRepeat(context, "只能有一个小数点");
                            et_input3.setText(beforeText3);
                        } else
                            //  第四步:点后只能有一位数字
                            if (text.contains(".") && text.substring(text.lastIndexOf(".") + 1).length() >= 2) {
                                MyToaster.showToastNoRepeat(context, "小数点后只能有一位小数");
                                et_input3.setText(beforeText3);
                            } else
                                //  第五步:0后面只能是点
                                if (text.length() >= 2 && text.startsWith("0") && !(text.charAt(1) + "").equals(".")) {
                                    MyToaster.showToastNoRepeat(context, "0后面只能是小数点");
                                    et_input3.setText(beforeText3);
                                }
                                //不能大于24
                                else if (!StringUtils.isEmpty(text) && Double.parseDouble(text) > 24) {
                                    MyToaster.showToastNoRepeat(context, "时长不能大于24小时");
                                    et_input3.setText(beforeText3);
                                }

                double time0 = StringUtils.isEmpty(et_input0.getText().toString()) ? 0 : Double.parseDouble(et_input0.getText().toString());
                double time1 = StringUtils.isEmpty(et_input1.getText().toString()) ? 0 : Double.parseDouble(et_input1.getText().toString());
                double time2 = StringUtils.isEmpty(et_input2.getText().toString()) ? 0 : Double.parseDouble(et_input2.getText().toString());
                double time3 = StringUtils.isEmpty(et_input3.getText().toString()) ? 0 : Double.parseDouble(et_input3.getText().toString());
                //总和不能大于24
                if ((time0 + time1 + time2 + time3) > 24) {
                    MyToaster.showToastNoRepeat(context, "时长和不能大于24小时");
                    et_input3.setText(beforeText3);
                }
                et_input3.setSelection(et_input3.getText().toString().length());
                // Stores the slot 3 text at index 3.
                getData().get(helper.getLayoutPosition()).getWorkcalendarInfoList().get(3).setSettingTime(et_input3.getText().toString());
            }
        };
        // Tagged for removeBoundWatcher, like slot 0.
        et_input3.setTag(et_input3.getId(), watcher3);
        // Same focus handling as slot 0, using watcher3.
        et_input3.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    et_input3.setText(et_input3.getText().toString());
                    et_input3.setSelectAllOnFocus(true);
                    et_input3.selectAll();
                    et_input3.setHighlightColor(ContextCompat.getColor(context, R.color.base_color_main_color));
                    et_input3.addTextChangedListener(watcher3);
                } else {
                    et_input3.removeTextChangedListener(watcher3);
                    if (!StringUtils.isEmpty(et_input3.getText().toString())) {
                        et_input3.setText(et_input3.getText().toString());
                    } else {
                        et_input3.setText("0");
                    }
                }
            }
        });

        // Prefill runs while the watchers are detached, so none of these setText calls validate or
        // write back. Unlike the leave branch above, this test does not require type "1".
        et_input0.setText("");
        if (item.getRegisterStatus().equals("3") && item.getRegisterStatusSecond().equals("34")) {
            if (item.isCheck0()) {
                et_input0.setText("0");
            } else {
                // For slot 0 in this case an empty setting time shows "0".
                et_input0.setText(StringUtils.isEmpty(item.getWorkcalendarInfoList().get(0).getSettingTime()) ? "0" : item.getWorkcalendarInfoList().get(0).getSettingTime());
            }
        } else {
            // For other statuses an empty setting time shows a blank field.
            et_input0.setText(StringUtils.isEmpty(item.getWorkcalendarInfoList().get(0).getSettingTime()) ? "" : item.getWorkcalendarInfoList().get(0).getSettingTime());
        }
        // The baseline becomes the freshly filled text, so the first failed edit reverts to the
        // item's own value and not to another row's text.
        beforeText0 = "";
        beforeText0 = et_input0.getText().toString();
        // If the field still has focus after rebinding, the focus listener will not fire again, so
        // the watcher is attached here instead.
        if (et_input0.hasFocus()) {
            et_input0.addTextChangedListener(watcher0);
        }


        et_input1.setText("");
        if (item.getRegisterStatus().equals("3") && item.getRegisterStatusSecond().equals("34")) {
            if (item.isCheck1()) {
                et_input1.setText("0");
            } else {
                // For slot 1 an empty setting time stays blank here, unlike slot 0 above.
                et_input1.setText(StringUtils.isEmpty(item.getWorkcalendarInfoList().get(1).getSettingTime()) ? "" : item.getWorkcalendarInfoList().get(1).getSettingTime());
            }
        } else {
            et_input1.setText(StringUtils.isEmpty(item.getWorkcalendarInfoList().get(1).getSettingTime()) ? "" : item.getWorkcalendarInfoList().get(1).getSettingTime());
        }

        // Baseline for slot 1 reverts, as for slot 0.
        beforeText1 = "";
        beforeText1 = et_input1.getText().toString();
        // Re-attaches watcher1 if slot 1 kept focus across the rebind.
        if (et_input1.hasFocus()) {
            et_input1.addTextChangedListener(watcher1);
        }

        // Prefill for slot 2 follows slot 1: checked shows "0", empty stays blank.
        et_input2.setText("");
        if (item.getRegisterStatus().equals("3") && item.getRegisterStatusSecond().equals("34")) {
            if (item.isCheck2()) {
                et_input2.setText("0");
            } else {
                et_input2.setText(StringUtils.isEmpty(item.getWorkcalendarInfoList().get(2).getSettingTime()) ? "" : item.getWorkcalendarInfoList().get(2).getSettingTime());
            }
        } else {
            et_input2.setText(StringUtils.isEmpty(item.getWorkcalendarInfoList().get(2).getSettingTime()) ? "" : item.getWorkcalendarInfoList().get(2).getSettingTime());
        }

        // Baseline for slot 2 reverts.
        beforeText2 = "";
        beforeText2 = et_input2.getText().toString();
        // Re-attaches watcher2 if slot 2 kept focus across the rebind.
        if (et_input2.hasFocus()) {
            et_input2.addTextChangedListener(watcher2);
        }

        // Prefill for slot 3 follows slot 1: checked shows "0", empty stays blank.
        et_input3.setText("");
        if (item.getRegisterStatus().equals("3") && item.getRegisterStatusSecond().equals("34")) {
            if (item.isCheck3()) {
                et_input3.setText("0");
            } else {
                et_input3.setText(StringUtils.isEmpty(item.getWorkcalendarInfoList().get(3).getSettingTime()) ? "" : item.getWorkcalendarInfoList().get(3).getSettingTime());
            }
        } else {
            et_input3.setText(StringUtils.isEmpty(item.getWorkcalendarInfoList().get(3).getSettingTime()) ? "" : item.getWorkcalendarInfoList().get(3).getSettingTime());
        }

        // Baseline for slot 3 reverts.
        beforeText3 = "";
        beforeText3 = et_input3.getText().toString();
        // Re-attaches watcher3 if slot 3 kept focus across the rebind.
        if (et_input3.hasFocus()) {
            et_input3.addTextChangedListener(watcher3);
        }

        // Registers the status labels, check areas and name area for child clicks. This class only
        // registers them; whatever changes the status or isCheck flags on a click is handled
        // elsewhere, and a rebind then shows the result.
        helper.addOnClickListener(R.id.tv_state0);
        helper.addOnClickListener(R.id.tv_state1);
        helper.addOnClickListener(R.id.tv_state2);
        helper.addOnClickListener(R.id.tv_state3);
        helper.addOnClickListener(R.id.lin_check0);
        helper.addOnClickListener(R.id.lin_check1);
        helper.addOnClickListener(R.id.lin_check2);
        helper.addOnClickListener(R.id.lin_check3);
        helper.addOnClickListener(R.id.lin_name);
    }

    /**
     * Reads the watcher stored under the view-id key; on a first bind the tag is null, the
     * instanceof test fails, and nothing is removed.
     */
    private void removeBoundWatcher(EditText editText) {
        Object bound = editText.getTag(editText.getId());
        if (bound instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher) bound);
        }
    }

}
