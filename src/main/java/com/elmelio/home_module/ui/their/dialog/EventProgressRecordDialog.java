/*
 * Shows a timeline of event progress records in a dialog with a close button. onCreate binds the
 * list view and the close view, then calls initAdapter, which builds the row adapter and hands it
 * the list given to the constructor. Each row shows the person's name, the time and the process
 * name, a nested list of message strings and an optional elapsed-time label. Rows are recycled, so
 * every optional part sets both its text and its visibility on each bind.
 */
package com.elmelio.home_module.ui.their.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import common.view.helper.ImmersiveHelper;
import com.blankj.utilcode.util.ObjectUtils;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.home_module.R;
import com.elmelio.network_library.model.EventProgressRecordBean;

import java.util.List;

public class EventProgressRecordDialog extends Dialog {

    private RecyclerView rvList;
    private List<EventProgressRecordBean> progressRecordBeanList;

    private MyBaseQuickAdapter adapter;

    public EventProgressRecordDialog(Context context, List<EventProgressRecordBean> beanList) {
        super(context, R.style.common_dialogstyle);
        progressRecordBeanList = beanList;
    }

    private void initAdapter() {
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        // convert runs for every row bound; because rows are reused, each branch below resets what
        // an earlier record may have left.
        adapter = new MyBaseQuickAdapter<EventProgressRecordBean, MyBaseViewHolder>(R.layout.adapter_item_event_progress_record) {

            @Override
            protected void convert(MyBaseViewHolder helper, EventProgressRecordBean bean) {
                View v_line_top = helper.getView(R.id.v_line_top);
                // The connector line above a row is hidden only at position 0, so the timeline
                // starts at the first record.
                v_line_top.setVisibility(helper.getAdapterPosition() == 0 ? View.GONE : View.VISIBLE);

                TextView tv_username = helper.getView(R.id.tv_username);
                tv_username.setText(StrUtil.getDefaultValue(bean.getRealName()));

                TextView tv_time = helper.getView(R.id.tv_time);
                tv_time.setText(StrUtil.getDefaultValue(bean.getCreateTime1()));

                TextView tv_process_name = helper.getView(R.id.tv_process_name);
                tv_process_name.setText(StrUtil.getDefaultValue(bean.getProcessName()));

                RecyclerView rv_message = helper.getView(R.id.rv_message);
                // A new layout manager and message adapter are built on every bind, then filled
                // with that record's messages.
                rv_message.setLayoutManager(new LinearLayoutManager(EventProgressRecordDialog.this.getContext()));
                MyBaseQuickAdapter<String, MyBaseViewHolder> msgAdp = new MyBaseQuickAdapter<String, MyBaseViewHolder>(R.layout.adapter_item_event_progress_record_message) {
                    @Override
                    protected void convert(MyBaseViewHolder helper, String item) {
                        TextView tv_message = helper.getView(R.id.tv_message);
                        tv_message.setText(StrUtil.getDefaultValue(item));
                        // Blank message strings are hidden so they take no space in the list.
                        if (!TextUtils.isEmpty(item)) {
                            tv_message.setVisibility(View.VISIBLE);
                        } else {
                            tv_message.setVisibility(View.GONE);
                        }
                    }
                };
                rv_message.setAdapter(msgAdp);
                msgAdp.setNewData(bean.getMessages());
                // The nested list is hidden when the record has no messages, whether the list is
                // null or empty.
                if (ObjectUtils.isNotEmpty(bean.getMessages())) {
                    rv_message.setVisibility(View.VISIBLE);
                } else {
                    rv_message.setVisibility(View.GONE);
                }
                TextView tv_time_consuming = helper.getView(R.id.tv_time_consuming);
                String time_consuming = StrUtil.getDefaultValue(bean.getInterval());
                // A non-empty interval gets the "耗时：" prefix, for example "5分钟" shows "耗时：5分钟";
                // otherwise the label is cleared and hidden.
                if (!TextUtils.isEmpty(time_consuming)) {
                    tv_time_consuming.setText("耗时：" + time_consuming);
                    tv_time_consuming.setVisibility(View.VISIBLE);
                } else {
                    tv_time_consuming.setText("");
                    tv_time_consuming.setVisibility(View.GONE);
                }
            }
        };

        rvList.setAdapter(adapter);
        // Data is set after the adapter is attached, so the rows are built from this list.
        adapter.setNewData(progressRecordBeanList);
    }

    private void initWindow() {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        window.setGravity(Gravity.CENTER);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_adapter_event_progress_record);
        initWindow();
        ImmersiveHelper.getInstance().applyToDecorView(getWindow().getDecorView());
        rvList = findViewById(R.id.rv_list);
        findViewById(R.id.tv_close).setOnClickListener(view -> dismiss());
        // Must follow the rvList lookup, since initAdapter sets rvList's layout manager and
        // adapter.
        initAdapter();
    }
}
