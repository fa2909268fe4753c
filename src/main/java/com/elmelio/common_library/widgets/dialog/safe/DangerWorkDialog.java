/*
 * Form dialog that collects a team name typed by the user and a category picked from a
 * caller-supplied list, then passes both to a DangerWorkDialogCallBack. Tapping the category opens
 * a CommonSelectDialog, which is created on first use and reshown afterwards. The picked item is
 * kept in selectT, and for FilterBean items its title is shown in the label. The next button
 * checks that both the text field and the category label are non-empty, closes the dialog, then
 * reports the item and the text.
 */
package com.elmelio.common_library.widgets.dialog.safe;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import widget.ToastUtils;
import common.view.helper.ImmersiveHelper;

import com.elmelio.common_library.R;
import com.elmelio.common_library.utils.CollectionUtils;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.widgets.bean.FilterBean;
import com.elmelio.common_library.widgets.dialog.safe.interfaces.DangerWorkDialogCallBack;
import com.elmelio.common_library.widgets.dialog.select.CommonSelectDialog;
import com.elmelio.common_library.widgets.interfaces.NoDoubleClickListener;

import java.util.List;

public class DangerWorkDialog<T> extends Dialog {

    private Context context;
    private DangerWorkDialogCallBack<T> dangerWorkDialogCallBack;
    private EditText editText;
    private TextView nextTextView;
    private TextView typeTextView;
    private CommonSelectDialog commonSelectDialog;
    private List<T> list;
    /**
     * Last item picked in the selection dialog; it stays null until a pick happens.
     */
    private T selectT;

    public DangerWorkDialog(@NonNull Context context) {
        // Delegates with a null option list; the category tap checks the list through
        // CollectionUtils.isEmpty before opening anything.
        this(context, null);
    }

    public DangerWorkDialog(@NonNull Context context, List<T> list) {
        super(context, R.style.common_dialogstyle);
        this.context = context;
        this.list = list;
    }

    private void initCommonSelectDialog() {
        commonSelectDialog = new CommonSelectDialog(context);
        commonSelectDialog.show();
        commonSelectDialog.setList(list);
        // The pick is cast unchecked to T. Items that are not FilterBean are stored but leave the
        // label text unchanged.
        commonSelectDialog.setOnSelectSingleItemListener((list, t, i) -> {
            selectT = (T) t;
            if (t instanceof FilterBean) {
                typeTextView.setText(StrUtil.getDefaultValue(((FilterBean) t).getTitle()));
            }
        });
    }

    private void initEvent() {
        findViewById(R.id.cancelTextView).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                dismiss();
            }
        });

        typeTextView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // An empty option list stops here with a toast, and no selection dialog is
                // created.
                if (CollectionUtils.isEmpty(list)) {
                    ToastUtils.show("选项为空");
                    return;
                }
                // The selection dialog is built once and the same instance is shown again on later
                // taps.
                if (commonSelectDialog == null) {
                    initCommonSelectDialog();
                } else {
                    commonSelectDialog.show();
                }
            }
        });

        nextTextView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                String text = StrUtil.getDefaultValue(editText.getText());
                // Validation runs in order, team text first and then the category label; each
                // failure shows a toast and keeps the dialog open.
                if (TextUtils.isEmpty(text)) {
                    ToastUtils.show("请输入申请班组");
                    return;
                }
                // The category is judged by the label's text, not by selectT.
                if (TextUtils.isEmpty(StrUtil.getDefaultValue(typeTextView.getText()))) {
                    ToastUtils.show("请选择类别");
                    return;
                }
                // Closes first, then calls back with the stored pick and the trimmed-to-default
                // text.
                dismiss();
                if (dangerWorkDialogCallBack != null) {
                    dangerWorkDialogCallBack.getResult(selectT, text);
                }
            }
        });
    }

    private void initView() {
        editText = (EditText) findViewById(R.id.editText);
        typeTextView = (TextView) findViewById(R.id.typeTextView);
        nextTextView = (TextView) findViewById(R.id.nextTextView);
    }

    private void initWindow() {
        Window dialogWindow = getWindow();
        if (dialogWindow == null) {
            return;
        }
        //获得窗体对象
        //设置位置---中央
        dialogWindow.setGravity(Gravity.CENTER);
        //设置大小
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_dialog_danger_work);

        initWindow();
        ImmersiveHelper.getInstance().apply(getWindow().getDecorView());

        initView();
        initEvent();
    }

    public void setDangerWorkDialogCallBack(DangerWorkDialogCallBack<T> dangerWorkDialogCallBack) {
        this.dangerWorkDialogCallBack = dangerWorkDialogCallBack;
    }

}
