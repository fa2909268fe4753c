/*
 * Shows a centred list of streets in a dialog and reports one chosen street through the callback
 * given to the constructor. The list and a preselected index can be set before or after the dialog
 * is created. Before onCreate they are only stored and handed to the adapter in initView;
 * afterwards they are pushed to the adapter at once. A street is reported in one of two ways:
 * tapping a row closes the dialog immediately, and confirm falls back to the preselected index
 * when no row was tapped.
 */
package com.elmelio.home_module.ui.cityPatrolGong.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import widget.ToastUtils;
import common.view.helper.ImmersiveHelper;

import com.elmelio.common_library.widgets.interfaces.NoDoubleClickListener;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.cityPatrolGong.adapters.StreetDialogAdapter;
import com.elmelio.home_module.ui.cityPatrolGong.dialog.interfaces.SingleResultCallBack;
import com.elmelio.network_library.model.home.cityPatrol.StreetBean;

import java.util.ArrayList;
import java.util.List;

public class StreetDialog extends Dialog {

    private RecyclerView contentRecyclerView;
    /**
     * Set by an item click, or on confirm from the preselected index; confirm refuses to report
     * while it is null.
     */
    private StreetBean.ListBean selectStreetBean;

    private List<StreetBean.ListBean> list = new ArrayList<>();
    private StreetDialogAdapter streetDialogAdapter;
    private SingleResultCallBack<StreetBean.ListBean> singleResultCallBack;
    /**
     * -1 means no preselected row; confirm only uses this index when it lies between 0 and
     * list.size() - 1.
     */
    private int selectIndex = -1;


    public StreetDialog(@NonNull Context context, SingleResultCallBack<StreetBean.ListBean> singleResultCallBack) {
        super(context, R.style.common_dialogstyle);
        this.singleResultCallBack = singleResultCallBack;
    }

    /**
     * 初始化事件
     */
    private void initEvent() {

        //取消
        findViewById(R.id.cancelTextView).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                dismiss();
            }
        });

        //确认
        findViewById(R.id.confirmTextView).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {

                // Falls back to the preselection. With selectIndex 2 and five streets, the third
                // street becomes the result; an index of -1 or 5 leaves the field null, and the
                // toast below is shown instead.
                if (selectStreetBean == null && list != null && selectIndex >= 0 && selectIndex < list.size()) {
                    selectStreetBean = list.get(selectIndex);
                }
                if (selectStreetBean == null) {
                    ToastUtils.show("请先选择处理部门后再试");
                    return;
                }

                // The dialog is dismissed before the callback runs, so the callback sees it
                // already closing.
                dismiss();
                if (singleResultCallBack != null) {
                    singleResultCallBack.getResult(selectStreetBean);
                }

            }
        });


    }


    private void initView() {
        contentRecyclerView = findViewById(R.id.contentRecyclerView);
        //街道适配器
        streetDialogAdapter = new StreetDialogAdapter(selectStreetBean -> {
            //处理部门数据
            this.selectStreetBean = selectStreetBean;
            //点击后关闭dialog
            dismiss();
            // A tap both selects and closes, so without a preselected index confirm only has a
            // street to report when the dialog is shown again after a pick.
            if (singleResultCallBack != null) {
                singleResultCallBack.getResult(this.selectStreetBean);
            }
        });
        contentRecyclerView.setAdapter(streetDialogAdapter);
        streetDialogAdapter.setNewData(list);
        streetDialogAdapter.setSelectIndex(selectIndex);
    }

    private void initWindow() {
        Window window = this.getWindow();
        if (window == null) {
            return;
        }
        window.setGravity(Gravity.CENTER);   //使dialog中心显示
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Returns the adapter's data, or null until onCreate has built the adapter, even if setList
     * was called earlier.
     */
    public List<StreetBean.ListBean> getList() {
        if (streetDialogAdapter != null) {
            return streetDialogAdapter.getData();
        }

        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first, because initWindow, initView and initEvent all read the
        // window or views it produces.
        setContentView(R.layout.home_dialog_street);
        initWindow();
        ImmersiveHelper.getInstance().applyTo(getWindow().getDecorView());
        initView();
        initEvent();
    }

    /**
     * Stores the list by reference. A null list makes confirm skip the preselected-index fallback.
     */
    public void setList(List<StreetBean.ListBean> list) {
        this.list = list;
        if (streetDialogAdapter != null) {
            streetDialogAdapter.setNewData(list);
        }
    }

    /**
     * @description: 设置选择项
     */
    public void setSelectStreetBean(int selectIndex) {
        this.selectIndex = selectIndex;
        if (streetDialogAdapter != null) {
            streetDialogAdapter.setSelectIndex(selectIndex);
        }

    }
}
