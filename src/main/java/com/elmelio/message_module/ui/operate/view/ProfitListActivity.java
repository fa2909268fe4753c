/*
 * Shows profit data for a set of ids in a RecyclerView through ProfitListAdapter. initEventAndData
 * reads the "ids" list from the Intent, closes the screen when that list is absent or empty, then
 * wires the adapter and inflates an empty-state view. isStart sends the ids to the presenter under
 * the tag "getProfitDataList". showResult either hands the list to the adapter or shows the empty
 * view, and a click on that view calls isStart again.
 */
package com.elmelio.message_module.ui.operate.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;

import widget.ToastUtils;
import com.alibaba.fastjson.JSON;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.common_library.utils.CollectionUtils;
import com.elmelio.common_library.widgets.interfaces.NoDoubleClickListener;
import com.elmelio.message_module.R;
import com.elmelio.message_module.ui.operate.adapters.ProfitListAdapter;
import com.elmelio.message_module.ui.operate.presenter.IOperatingContract;
import com.elmelio.message_module.ui.operate.presenter.OperatingPresenter;
import com.elmelio.network_library.request.ApiUrls;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 运营-利润表
 */
public class ProfitListActivity extends BaseMvpActivity<OperatingPresenter> implements IOperatingContract.View {

    private RecyclerView recyclerView;
    private ProfitListAdapter profitListAdapter;
    private View emptyView;
    /**
     * Null when the Intent has no extras.
     */
    private List<String>ids=null;
    @Override
    protected int getLayoutId() {
        return R.layout.message_ac_profit_list;
    }

    @Override
    protected View getStatusBarView() {
        return findViewById(R.id.auto_toolbar);
    }

    @Override
    protected void initEventAndData() {
        ARouter.getInstance().inject(this);
        Bundle extras = getIntent().getExtras();
        if (extras!=null){
            ids = extras.getStringArrayList("ids");
        }
        // finish() only schedules closing, so the RecyclerView setup below still runs.
        if (CollectionUtils.isEmpty(ids)) {
            ToastUtils.show("ids为空");
            finish();
        }
        recyclerView=findViewById(R.id.recyclerView);
        profitListAdapter = new ProfitListAdapter();
        recyclerView.setAdapter(profitListAdapter);
        // Inflated against the RecyclerView's parent with attachToRoot false. This resolves layout
        // params without adding the view to that parent; the adapter hosts it later.
        emptyView = getLayoutInflater().inflate(R.layout.common_view_empty_for_aty, (ViewGroup) recyclerView.getParent(), false);
        //空页面点击事件
        emptyView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                isStart();
            }
        });
    }

    @Override
    protected void isStart() {
        Map<String, Object> params=new HashMap<>();
        params.put("ids",ids);
        // The ids are serialized by fastjson into one JSON string under "intfParam", for example
        // {"ids":["a"]} for a single id.
        HttpParams httpParams = new HttpParams(ApiUrls.K5);
        httpParams.put("intfParam", JSON.toJSONString(params));
        // This tag must match the one compared in showResult.
        mPresenter.getProfitDataList(httpParams,"getProfitDataList");
    }

    @Override
    protected OperatingPresenter initPresenter() {
        return new OperatingPresenter();
    }

    /*————————————————————————————————————————————————————————————————————————————
     *                                  网络状态
     */


    @Override
    public void showError(String error) {

    }

    @Override
    public void showResult(Object obj, String tag) {
        // A non-empty result is passed to the adapter as a raw List, with no check of item types.
        // On an empty or null result the adapter data is cleared, and emptyView is set as the
        // adapter's empty view, filled with the shared empty-state texts and image, and made
        // visible.
        if (TextUtils.equals(tag,"getProfitDataList")){
            List datas = (List) obj;
            if (CollectionUtils.isNotEmpty(datas)){
                profitListAdapter.setNewData(datas);
            }else {
                profitListAdapter.setNewData(null);
                profitListAdapter.setEmptyView(emptyView);
                TextView info = emptyView.findViewById(R.id.tv_info);
                info.setText(getResources().getString(R.string.base_emptview_msg));
                TextView content = emptyView.findViewById(R.id.tv_content);
                content.setText(getResources().getString(R.string.base_emptview_msgs));
                ImageView iv_empty = emptyView.findViewById(R.id.iv_empty);
                iv_empty.setImageResource(R.mipmap.base_empty_failure_ico2);
                emptyView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void showResult(Object obj) {

    }
}
