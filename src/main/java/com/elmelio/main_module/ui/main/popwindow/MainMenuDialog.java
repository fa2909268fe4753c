/*
 * Bottom dialog showing menu names in a four-column grid. setData fills it with a copy of the
 * list, and a tap closes the dialog, then routes through FunctionRouterHelper with the tapped
 * bean. The adapter is built in the constructor, so setData works before or after show.
 */
package com.elmelio.main_module.ui.main.popwindow;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.routerManager.FunctionRouterHelper;
import com.elmelio.main_module.R;
import com.elmelio.network_library.model.home.HomePageMenuBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部快捷菜单弹框：宫格展示 postHomePageMenus 返回的菜单，点击后按菜单编码跳转并关闭
 */
public class MainMenuDialog extends Dialog {

    private final Activity activity;
    private MyBaseQuickAdapter<HomePageMenuBean, MyBaseViewHolder> adapter;

    public MainMenuDialog(Activity activity) {
        super(activity, R.style.main_menu_dialog);
        this.activity = activity;
        setContentView(R.layout.main_dialog_menu);
        initWindow();
        initView();
    }

    private void initWindow() {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        window.setGravity(Gravity.BOTTOM);
        // Anchored at the bottom, full screen width, as tall as its content.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    private void initView() {
        RecyclerView recyclerView = findViewById(R.id.menuRecyclerView);
        ImageView closeImageView = findViewById(R.id.closeImageView);
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 4));
        adapter = new MyBaseQuickAdapter<HomePageMenuBean, MyBaseViewHolder>(R.layout.main_item_menu, new ArrayList<>()) {
            @Override
            protected void convert(MyBaseViewHolder helper, HomePageMenuBean item) {
                // Only the menu name is bound to each cell.
                helper.setText(R.id.menuNameTextView, item.getMenuName());
            }
        };
        adapter.setOnItemClickListener((adapter, view, position) -> {
            HomePageMenuBean bean = (HomePageMenuBean) adapter.getItem(position);
            // dismiss runs before routing, so the dialog is already closing when the next page
            // opens.
            dismiss();
            FunctionRouterHelper.goFunctionModule(activity, bean);
        });
        recyclerView.setAdapter(adapter);
        closeImageView.setOnClickListener(v -> dismiss());
    }

    public void setData(List<HomePageMenuBean> list) {
        // The copy keeps later changes to the caller's list out of the grid; a null list throws
        // from the ArrayList constructor.
        adapter.setNewData(new ArrayList<>(list));
    }
}
