/*
 * Shows a list of items in a centred dialog and reports the tapped item through
 * CommonListItemDialogCallBack. Text and visibility setters store their value and update the view
 * only once it exists, so they can be called before or after show(). initView replays the stored
 * values after the layout is inflated. A tap dismisses the dialog before the callback runs, and
 * taps are ignored when no callback was passed.
 */
package com.elmelio.common_library.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import common.view.helper.ImmersiveHelper;
import com.elmelio.common_library.R;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.widgets.dialog.adapters.CommonListAdapter;
import com.elmelio.common_library.widgets.interfaces.NoDoubleClickListener;

import java.util.List;

public class CommonListDialog<T> extends Dialog {

    /*发送接口*/
    public interface CommonListItemDialogCallBack<T> {
        void selectOnItemCallBack(T data);
    }

    private CommonListItemDialogCallBack commonListItemDialogCallBack;




    private CommonListAdapter commonListAdapter;
    private List<T> list;

    private TextView dTitleTextView;
    private RecyclerView recyclerView;
    private TextView dCancelTextView;
    private TextView dConfirmTextView;

    private View lineCenterView;


    private String title = "";
    private String cancel = "取消";
    private String confirm = "确定";

    private boolean showCancel = true;
    private boolean showConfirm = true;

    public CommonListDialog(Context context, List<T> list, CommonListItemDialogCallBack commonListItemDialogCallBack) {
        super(context, R.style.common_dialogstyle);
        this.list = list;
        this.commonListItemDialogCallBack = commonListItemDialogCallBack;
    }


    private void initEvent() {
        dCancelTextView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                dismiss();
            }
        });
        dConfirmTextView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {

            }
        });


    }


    private void initView() {
        dTitleTextView = findViewById(R.id.dTitleTextView);
        recyclerView = findViewById(R.id.recyclerView);
        dCancelTextView = findViewById(R.id.dCancelTextView);
        dConfirmTextView = findViewById(R.id.dConfirmTextView);
        lineCenterView = findViewById(R.id.lineCenterView);


        commonListAdapter = new CommonListAdapter();
        // NoDoubleClickUtils filters out rapid repeat taps. With a null callback, a tap neither
        // dismisses the dialog nor reports anything.
        commonListAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (NoDoubleClickUtils.isNotDoubleClick()) {
                Object object = commonListAdapter.getItem(position);
                if (commonListItemDialogCallBack != null) {
                    dismiss();
                    commonListItemDialogCallBack.selectOnItemCallBack(object);
                }
            }
        });
        recyclerView.setAdapter(commonListAdapter);

        commonListAdapter.setNewData(list);

        // Replays values stored by setters called before onCreate, now that the views exist. Each
        // visibility call also recomputes the centre divider from both flags.
        setTitle(title);
        setCancel(cancel);
        setConfirm(confirm);

        setShowConfirm(showConfirm);
        setShowCancel(showCancel);


    }

    private void initWindow() {
        Window window = getWindow();
        if (window == null)
            return;
        window.setGravity(Gravity.CENTER);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_dialog_list);
        // Touching outside the dialog closes it.
        setCanceledOnTouchOutside(true);

        ImmersiveHelper.getInstance().apply(getWindow().getDecorView());
        initWindow();
        initView();
        initEvent();
    }

    /**
     * Stores the text even before the view exists so initView can apply it later, and returns this
     * for chaining.
     */
    public CommonListDialog setTitle(String title) {
        this.title = title;
        if (dTitleTextView != null) {
            dTitleTextView.setText(StrUtil.getDefaultValue(title));
        }
        return this;
    }

    public CommonListDialog setCancel(String cancel) {
        this.cancel = cancel;
        if (dCancelTextView != null) {
            dCancelTextView.setText(StrUtil.getDefaultValue(cancel));
        }
        return this;
    }

    public CommonListDialog setConfirm(String confirm) {
        this.confirm = confirm;
        if (dConfirmTextView != null) {
            dConfirmTextView.setText(StrUtil.getDefaultValue(confirm));
        }
        return this;
    }


    /**
     * The centre divider shows only when both buttons are visible; hiding either one hides it too.
     */
    private void viewIsChange() {
        if (lineCenterView != null) {
            if (showConfirm && showCancel) {
                lineCenterView.setVisibility(View.VISIBLE);
            } else {
                lineCenterView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Calls viewIsChange so the divider follows the new set of buttons.
     */
    public CommonListDialog setShowCancel(boolean showCancel) {
        this.showCancel = showCancel;
        if (dCancelTextView != null) {
            dCancelTextView.setVisibility(showCancel ? View.VISIBLE : View.GONE);
        }
        viewIsChange();
        return this;
    }


    /**
     * Same pattern as setShowCancel: store the flag, update the view if bound, then recompute the
     * divider.
     */
    public CommonListDialog setShowConfirm(boolean showConfirm) {
        this.showConfirm = showConfirm;
        if (dConfirmTextView != null) {
            dConfirmTextView.setVisibility(showConfirm ? View.VISIBLE : View.GONE);
        }
        viewIsChange();
        return this;
    }


}
