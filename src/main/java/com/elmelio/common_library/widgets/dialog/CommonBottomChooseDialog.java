/*
 * Bottom sheet that lists text options and reports the tapped position. The constructor pins the
 * window to the bottom at full width with no decor padding. onCreate builds the views and always
 * loads two default photo-source entries. setTitle and setList act only after onCreate has created
 * the views; called earlier, they return without effect. A tap on an item goes to
 * OnItemClickLister, and the dialog then closes.
 */
package com.elmelio.common_library.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import common.view.helper.ImmersiveHelper;
import com.elmelio.common_library.R;
import com.elmelio.common_library.adapters.BottomChooseDialogAdapter;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.widgets.interfaces.NoDoubleClickListener;

import java.util.ArrayList;
import java.util.List;

public class CommonBottomChooseDialog extends Dialog {

    private LinearLayout titleLinearLayout;
    private RecyclerView recyclerView;
    private BottomChooseDialogAdapter bottomChooseDialogAdapter;
    private Button cancelButton;

    private TextView titleTextView;
    private List menuList;

    private CommonBottomChooseDialog.OnItemClickLister onItemClickLister;

    /**
     * The window is configured here rather than in onCreate; with no window, the default layout
     * stays.
     */
    public CommonBottomChooseDialog(Context context) {
        super(context, R.style.common_DialogStyles);
        Window window = getWindow();
        if (window == null) {
            return;
        }
        View decorView = window.getDecorView();
        decorView.setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        window.setAttributes(layoutParams);
    }

    private void initEvent() {
        // A tap is ignored when no listener is set or when NoDoubleClickUtils reports a rapid
        // repeat, and in those cases the dialog stays open; otherwise the position is reported and
        // the dialog closes.
        bottomChooseDialogAdapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            if (onItemClickLister == null) return;
            if (NoDoubleClickUtils.isDoubleClick()) return;
            onItemClickLister.onItemClick(position);
            dismiss();
        });
        // Cancel only closes the dialog; the listener is not notified.
        cancelButton.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_dialog_choose_bottom_common);
        ImmersiveHelper.getInstance().applyTo(getWindow().getDecorView());
        titleLinearLayout = findViewById(R.id.titleLinearLayout);
        titleTextView = findViewById(R.id.titleTextView);
        recyclerView = findViewById(R.id.recyclerView);
        bottomChooseDialogAdapter = new BottomChooseDialogAdapter();
        recyclerView.setAdapter(bottomChooseDialogAdapter);
        cancelButton = findViewById(R.id.cancelButton);
        // Default entries; these replace any list passed to setList before the dialog was created.
        menuList = new ArrayList();
        menuList.add("拍摄照片");
        menuList.add("从相册选择");
        bottomChooseDialogAdapter.setNewData(menuList);
        initEvent();
    }

    /**
     * A null or empty title hides the title row; any other title is shown after passing through
     * StrUtil.getDefaultValue.
     */
    public void setTitle(String title) {
        if (titleLinearLayout == null) {
            return;
        }
        if (TextUtils.isEmpty(title)) {
            titleLinearLayout.setVisibility(View.GONE);
        } else {
            titleTextView.setText(StrUtil.getDefaultValue(title));
            titleLinearLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Replaces the items; the positions reported to the listener index into this list.
     */
    public void setList(List list) {
        if (bottomChooseDialogAdapter != null) {
            bottomChooseDialogAdapter.setNewData(list);
        }
    }

    public void setOnItemClickLister(CommonBottomChooseDialog.OnItemClickLister onItemClickLister) {
        this.onItemClickLister = onItemClickLister;
    }

    public interface OnItemClickLister {
        void onItemClick(int position);
    }

}
