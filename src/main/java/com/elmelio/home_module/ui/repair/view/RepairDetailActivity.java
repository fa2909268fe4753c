/*
 * Lists the files attached to one DataBaseInfoBean, passed as the serializable extra "item", and
 * opens a file when it is tapped. Type "2" files play in WebViewActivity through the server's
 * video viewer page. Type "1" files open in PdfActivity once the storage permission group is
 * granted. Other types do nothing on tap. A presenter is created, but no request is made, and the
 * view callbacks are empty.
 */
package com.elmelio.home_module.ui.repair.view;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.base_library.utils.Consts;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.ui.webview.view.WebViewActivity;
import com.elmelio.common_library.utils.ImageUtils;
import com.elmelio.common_library.utils.permiss.PermissionData;
import com.elmelio.home_module.R;
import com.elmelio.home_module.R2;
import com.elmelio.home_module.ui.repair.adapters.RepairDetailAdapter;
import com.elmelio.home_module.ui.repair.presenter.IRepairContract;
import com.elmelio.home_module.ui.repair.presenter.RepairPresenter;
import com.elmelio.network_library.model.DataBaseInfoBean;

import permission.PermissionUtils2;

public class RepairDetailActivity extends BaseMvpActivity<IRepairContract.Presenter> implements IRepairContract.View {
    @BindView(R2.id.rv_list)
    RecyclerView rvList;
    private RepairDetailAdapter adapter;

    @Override
    protected IRepairContract.Presenter initPresenter() {
        return new RepairPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_repair_detail;
    }

    @Override
    protected View getStatusBarView() {
        return findViewById(R.id.auto_toolbar);
    }

    @Override
    protected void isStart() {
    }

    @Override
    protected void initEventAndData() {
        // The adapter is attached before any data arrives, so an item with no files shows an empty
        // list.
        adapter = new RepairDetailAdapter();
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(adapter);
        if (getIntent() != null) {
            DataBaseInfoBean item = (DataBaseInfoBean) getIntent().getExtras().getSerializable("item");
            // ObjectUtils.isEmpty already covers null and empty lists, so the click listener
            // exists only when there are files.
            if (!ObjectUtils.isEmpty(item.getFileList()) && item.getFileList().size() > 0) {
                adapter.setNewData(item.getFileList());
                adapter.setOnItemClickListener(new MyBaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(MyBaseQuickAdapter adapter, View view, int position) {
                        // The bean is read from the adapter's current data at the tapped position.
                        DataBaseInfoBean.FileListBean bean = (DataBaseInfoBean.FileListBean) adapter.getData().get(position);
                        Bundle bundle = new Bundle();
                        // Type "2" is sent to the web view with the extras business, id, title and
                        // toUrl. The file url is appended unchanged as the videoUrl query value.
                        if (StringUtils.equals(bean.getFileType(), "2")) {
                            bundle.putString("business", "维修使用");
                            bundle.putString("id", item.getId());
                            bundle.putString("title", "视频");
                            bundle.putString("toUrl", Consts.HOST + "/fssystem/html/videoViewer.html?videoUrl=" + bean.getFileUrl());
                            readyGo(WebViewActivity.class, bundle);
                        } else if (StringUtils.equals(bean.getFileType(), "1")) {
                            // PdfActivity starts only inside the granted callback, and the "url"
                            // extra is set at that moment. PdfActivity reads that extra as
                            // ImageUtils.urlPath of the file url.
                            PermissionUtils2.request(RepairDetailActivity.this, "请添加所需的权限！", () -> {
                                bundle.putString("url", ImageUtils.urlPath(bean.getFileUrl()));
                                readyGo(PdfActivity.class, bundle);
                            }, PermissionData.Group.STORAGE);
                        }
                    }
                });
            }
        }
    }

    @Override
    public void showError(String errorMsg) {

    }

    @Override
    public void showResult(Object result) {

    }

    @Override
    public void showResult(Object result, String code) {

    }

}
