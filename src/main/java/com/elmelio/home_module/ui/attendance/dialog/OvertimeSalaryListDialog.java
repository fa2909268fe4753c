/*
 * Shows a centered, full-width dialog titled with a person's name that lists
 * PersonOvertimeSalaryListBean entries. The constructor only stores the name and the list.
 * onCreate inflates the layout, sizes the window, applies ImmersiveHelper, and then calls
 * initView. initView sets the title, attaches a vertical RecyclerView with an
 * OvertimeSalaryListAdapter fed the stored list, and makes the close area dismiss the dialog.
 */
package com.elmelio.home_module.ui.attendance.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import common.view.helper.ImmersiveHelper;
import com.elmelio.common_library.widgets.interfaces.NoDoubleClickListener;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.attendance.dialog.adapters.OvertimeSalaryListAdapter;
import com.elmelio.network_library.model.attendances.PersonOvertimeSalaryListBean;

import java.util.List;

public class OvertimeSalaryListDialog extends AppCompatDialog {

    private RecyclerView rvList;
    private OvertimeSalaryListAdapter adapter;
    /**
     * The "" default is always overwritten by the constructor, so a null name reaches the title
     * through string concatenation as the text "null".
     */
    private String name = "";
    private List<PersonOvertimeSalaryListBean> listBeans;

    public OvertimeSalaryListDialog(Context context, String name, List<PersonOvertimeSalaryListBean> listBeans) {
        super(context, R.style.common_dialogstyle);
        this.name = name;
        this.listBeans = listBeans;
    }

    private void initView() {
        TextView titleTextView = findViewById(R.id.titleTextView);
        // The title is the name followed by a fixed suffix; for example, name "A" gives "A" plus
        // that suffix.
        titleTextView.setText(name + "的本月加班记录");

        rvList = (RecyclerView) findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new OvertimeSalaryListAdapter();
        rvList.setAdapter(adapter);
        // listBeans is passed to the adapter as given, with no substitution for null or empty.
        adapter.setNewData(listBeans);
        // The close area dismisses the dialog through NoDoubleClickListener's onNoDoubleClick
        // rather than a plain click handler.
        findViewById(R.id.closeFilletRelativeLayout).setOnClickListener(new NoDoubleClickListener() {

            @Override
            protected void onNoDoubleClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_overtime_salarylist_dialog);
        // Sizing happens after setContentView and before initView; initWindow returns without
        // changes when the dialog has no window.
        initWindow();
        ImmersiveHelper.getInstance().apply(getWindow().getDecorView());
        initView();

    }

    private void initWindow() {
        Window dialogWindow = this.getWindow();
        if (dialogWindow == null) {
            return;
        }
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
