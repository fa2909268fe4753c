/*
 * Asks the user whether to switch to a project in the city they were located in. With exactly one
 * project it shows a sentence naming it and selects it. With more than one it shows a list whose
 * first item is checked, and a tap moves the check. Confirm passes the selected project to the
 * callback. Both confirm and cancel store the city through Storage and then dismiss. With a null
 * or empty list neither view is set up and no project is selected.
 */
package com.elmelio.home_module.ui.home.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.recyclerview.widget.RecyclerView;

import common.view.helper.ImmersiveHelper;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.utils.CollectionUtils;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.utils.storage.Storage;
import com.elmelio.common_library.widgets.interfaces.NoDoubleClickListener;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.home.dialog.adapters.ChangeProjectAdapter;
import com.elmelio.home_module.ui.home.dialog.interfaces.ChangeProjectDialogCallBack;
import com.elmelio.network_library.model.login.LoginBean;

import java.util.List;

/**
 * Description: 切换项目弹窗
 */
public class ChangeProjectDialog extends AppCompatDialog {
    private TextView tipsTextView;
    private RecyclerView contentRecyclerView;
    private TextView contentTextView;
    private TextView cancelTextView, confirmTextView;
    /**
     * Owned by the caller. genList changes the check flag of these objects in place.
     */
    private List<LoginBean.ProjectListBean> projectListBeans;
    /**
     * The project handed to the callback on confirm. It stays null when the list is null or empty.
     */
    private LoginBean.ProjectListBean selectProjectListBean;
    private ChangeProjectDialogCallBack changeProjectDialogCallBack;
    private String city;

    public ChangeProjectDialog(Context context, List<LoginBean.ProjectListBean> projectListBeans, String city, ChangeProjectDialogCallBack changeProjectDialogCallBack) {
        super(context, R.style.common_dialogstyle);
        this.projectListBeans = projectListBeans;
        this.changeProjectDialogCallBack = changeProjectDialogCallBack;
        this.city = city;
    }

    /**
     * Marks exactly the item at selectedIndex as checked and clears every other item, then records
     * it as the selection. Returns without change when the list is empty or the index is at or
     * past the end. For example, index 3 on a three-item list changes nothing.
     */
    private void genList(int selectedIndex) {
        if (!CollectionUtils.isNotEmpty(projectListBeans) || CollectionUtils.size(projectListBeans) <= selectedIndex) {
            return;
        }
        for (int i = 0; i < projectListBeans.size(); i++) {
            LoginBean.ProjectListBean bean = projectListBeans.get(i);
            bean.setCheck(i == selectedIndex);
        }
        selectProjectListBean = projectListBeans.get(selectedIndex);
    }

    private void initData() {
        // A single project needs no choice, so it is selected directly and only the sentence view
        // is shown.
        if (CollectionUtils.size(projectListBeans) == 1) {
            contentTextView.setVisibility(View.VISIBLE);
            contentRecyclerView.setVisibility(View.GONE);
            tipsTextView.setVisibility(View.GONE);
            selectProjectListBean = projectListBeans.get(0);
            String str = "系统定位您在" + city + ",是否切换至" + StrUtil.getDefaultValue(selectProjectListBean.getProjectName());
            contentTextView.setText(str);
        } else if (CollectionUtils.size(projectListBeans) > 1) {
            final ChangeProjectAdapter changeProjectAdapter = new ChangeProjectAdapter();
            String str = "系统定位您在" + city + ",是否切换至当前城市下的项目。";
            tipsTextView.setText(str);
            tipsTextView.setVisibility(View.VISIBLE);
            contentTextView.setVisibility(View.GONE);
            contentRecyclerView.setVisibility(View.VISIBLE);
            contentRecyclerView.setAdapter(changeProjectAdapter);
            // Runs before setNewData so the first item is already checked when the list first
            // binds.
            genList(0);
            changeProjectAdapter.setNewData(projectListBeans);
            changeProjectAdapter.setOnItemClickListener(new MyBaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(MyBaseQuickAdapter adapter, View view, int position) {
                    // Rebuilds all check flags and then refreshes the whole list. Refreshing only
                    // the tapped row would leave the previous check showing.
                    genList(position);
                    changeProjectAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    private void initEvent() {
        cancelTextView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Cancel stores the city as well, so it is recorded whichever button closes the
                // dialog.
                Storage.getInstance().setCityLocation(city);
                dismiss();
            }
        });
        confirmTextView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The callback is skipped when nothing is selected or no callback was given. The
                // city is still stored.
                if (selectProjectListBean != null) {
                    if (changeProjectDialogCallBack != null) {
                        changeProjectDialogCallBack.getResult(selectProjectListBean);
                    }
                }
                Storage.getInstance().setCityLocation(city);
                dismiss();
            }
        });
    }

    private void initView() {
        tipsTextView = findViewById(R.id.tipsTextView);
        contentRecyclerView = findViewById(R.id.contentRecyclerView);
        contentTextView = findViewById(R.id.contentTextView);
        cancelTextView = findViewById(R.id.cancelTextView);
        confirmTextView = findViewById(R.id.confirmTextView);
    }

    /**
     * initView must run before initEvent and initData, because both use the view fields it
     * assigns.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_dialog_change_project);
        initWindow();
        ImmersiveHelper.getInstance().apply(getWindow().getDecorView());
        initView();
        initEvent();
        initData();
    }

    /**
     * 初始化窗口
     */
    private void initWindow() {
        Window dialogWindow = getWindow();
        if (dialogWindow == null) {
            return;
        }
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT); //宽高可设置具体大小
    }
}
